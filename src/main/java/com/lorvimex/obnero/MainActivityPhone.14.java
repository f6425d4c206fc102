/*
 * Declares the state of a phone-layout activity that extends ActivityManager and is itself the
 * click, touch and editor-action listener, so one object receives all of those events from its
 * views. The state covers a staggered grid of article maps, two adapters, search text, detail and
 * description views, gender flags and like and view counters. The static members are shared by
 * every instance of the class.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.HorizontalPager;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences lint warnings about hardcoded left/right gravity, non-static Handler subclasses and
 * string case conversions that use the default locale.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {

	// Static, so other classes can reach the grid through the class name without holding a
	// reference to the activity.
	public static StaggeredGridView mGridView;
	
	// Each article is a map from string keys to string values. Because both lists are static, they
	// outlive any one activity instance and are shared by all of them.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();
	
	LinearLayout topLayout;
	private DataAdapter1 mAdapter;
	private DataAdapterForTab mAdapterForTAB;
	
	private TextView txtDot,showMore,descriptionTitle,txtCountView,txtLogin,countLike,txtNoNetwork;
	int currentListIndex;
	private int pageNo;
	public boolean isSearching;
	private ImageView menuIcon, filterIcon,img_male,img_female;
	private RelativeLayout descriptionLayout,backIconLayout,parentRadial;
	
	protected String productTitle,productVideo;
	protected String productArticleId;
	private LinearLayout likeAndView,priceSplitDetailLayout,subContainer;
	private RelativeLayout secondMainLayout;
	
	private EditText searchBox;
	protected boolean isCategoryEndReached;

	
	private String searchKeyword,avatar_id,kid_id;
	String kidName;
	// Not initialized here, unlike the map lists, so it stays null until it is assigned.
	private List<String> responses;
	
	protected int currentChildIndex;
	private boolean isBasketBack,isMale,isFemale;
	private InputMethodManager keyboardManager;
	private LinearLayout childLeft;
	private int totalAddedWishList;
	boolean isDoubleTap = false;
	// Set up per instance, unlike the static lists, so each new activity starts with it empty.
	private ArrayList<HashMap<String, String>> removeDupFromWishlist = new ArrayList<HashMap<String,String>>();
	private boolean isDetailShow= false;
	private int id;
	private HashMap<String, String> hmDetail;
	private boolean isShowGrid;
	private boolean isShownMoreDesc;
	private HorizontalPager horizontalScrollView;
	private boolean isShowPrice;
	private int showBackArrow = 0; 
	private SharedPreferences prefs;
	private int selectedRecentInd;
	// Both counters start at -1, which lies outside the range of counts that begin at zero.
	private int countProLike = -1,countProView = -1;
	boolean isBuyASingleItem = false;
	// Starts as an empty string rather than null, so string methods called on its initial value do
	// not throw a NullPointerException.
	String mySelectedDetailedArticleID = "";
	Handler handler;

}
