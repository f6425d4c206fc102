/*
 * Holds the state of an activity built around a staggered grid: references to its menu and filter
 * icons, search box and side layouts, the current category, search, banner and brand selections
 * kept as strings, and the lists for a multi-select category filter. It also takes click, touch
 * and editor-action events through the listener interfaces it implements.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {
	private SharedPreferences prefs;

	// Static, so all instances of the class share one grid reference, and other classes can reach
	// it without an instance.
	public static StaggeredGridView mGridView;
	private RelativeLayout container;
	private RelativeLayout backIconLayout;
	private ImageView menuIcon;
	private ImageView filterIcon;
	private int isShowMenu = -1;
	private boolean isPromo=false;
	// The category is kept as a string, starting at "1".
	protected String categoryPosition="1";
	private String searchKeyword;
	private String bannerId;
	private String selectedBrandID;
	private RelativeLayout rlSearchBox;
	private int selectedRecentInd;
	private LinearLayout llOtherOpt;
	private LinearLayout childLeft;
	private boolean isNeedBackToHome=true;
	LinearLayout topLayout;
	
	
	// Items for Filter Category
	ArrayList<HashMap<String, String>> myFilterCategoryList;
	// These two string lists go with the map list above, for the filter categories.
	ArrayList<String> myFilterCategoryTempList, myFilterCatCode;
	CustomAdapterMultiSelection myAdapterMultiSelection;
	ListView myCategoriesLST;


}
