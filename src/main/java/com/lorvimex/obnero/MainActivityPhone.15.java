/*
 * Holds the state of a phone activity that extends ActivityManager and implements the click, touch
 * and editor-action listener interfaces: search keyword and search views, layout containers,
 * article lists, brand data, paging flags and a multi-selection filter category list.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.common.ImageLoaderBrandSearch;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.util.Constants;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * These annotations only silence the named Android lint checks and have no effect at runtime.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener
{

	private String searchKeyword;
	private RelativeLayout container;
	private View topView;
	
	// Package-private, so other classes in this package can read and replace this view, unlike the
	// private fields.
	LinearLayout topLayout;
	private RelativeLayout detailView;
	private ImageView filterIcon;
	ImageLoaderBrandSearch imageLoaderBrandSearch;
	private String articleListResponse;	
	protected boolean isCategoryEndReached;
	// Static, so this list and newMyArticles are shared by every instance of the activity and
	// survive after any one instance is destroyed.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>() ;
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>() ;
	protected int totalPages;
	private boolean isReached;
	List<BrandData> brands;
	private PullToRefreshScrollView svBrandsContainer;
	private LinearLayout parentBrandLayout;
	protected String productArticleId;
	// Java already defaults boolean fields to false, so this initializer matches isShownClose and
	// isLocalSearch, which start false too.
	private boolean isBrandEnable=false;
	private boolean isShownClose;
	private boolean isLocalSearch;
	// Stays null until assigned, unlike the static article lists, which start empty.
	private ArrayList<HashMap<String,String>> localResponse;
	private RelativeLayout searchContainer;
	private EditText searchBox;
	CustomAdapterMultiSelection myAdapterMultiSelection ;
	ArrayList<HashMap<String, String>> myFilterCategoryList ;
	ListView myCategoriesLST;
}
