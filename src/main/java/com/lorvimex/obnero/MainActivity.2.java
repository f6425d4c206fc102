/*
 * Holds the fields of a screen activity: list views, layouts, a staggered grid, filter and article
 * lists, and search, banner and selection state. The class implements the click, touch and
 * editor-action listener interfaces, so the activity itself can be registered to receive those
 * events. Its static fields are shared across all instances of the class.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.model.BazarVoice;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements
		OnClickListener, OnTouchListener, OnEditorActionListener {

	ListView myCategoriesLST;
	private LinearLayout llSideMenu;
	LinearLayout topLayout;

	// Being public and static, the grid can be reached from other classes without an instance, and
	// the reference is not tied to any one activity object.
	public static StaggeredGridView mGridView;

	int currentListIndex;
	private boolean isArrow, isMale, isFemale;

	private ListView lst_age, lst_category;
	private RelativeLayout detailView;

	ArrayList<String> myFilterCatCode,myFilterCategoryTempList; 
	ArrayList<HashMap<String, String>> myFilterCategoryList;

	// These lists are static and created once when the class loads, so every instance shares them
	// and a new activity does not reset them.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();

	private GestureDetector GestureNew;

	CustomAdapterMultiSelection myAdapterMultiSelection;

	private String searchKeyword, bannerId;
	String selectedBrandID;
	// All three flags start false, since boolean fields default to false; the explicit initializer
	// on isDetailShow changes nothing.
	private boolean isNeedBackToHome, isDetailShow = false, isPromo;
	
	private int selectedRecentInd;
	
	protected String categoryPosition = "1";
	
	private TextView txtNoNetwork;
	private int isBlue=0;

}
