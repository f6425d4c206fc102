package com.lorvimex.obnero;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.obnero.imageloader.ImageLoaderCustom;
import com.obnero.reusable.CompatibilityUtil;
import com.obnero.reusable.ImageHelper;
import com.obnero.reusable.ImageUtils;
import com.obnero.reusable.JsonParser;
import com.obnero.reusable.NetworkCheck;
import com.obnero.reusable.ObneroDb;
import com.obnero.reusable.RoundedTransformationBuilder;
import com.obnero.reusable.StorePreference;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.common.ServiceHandler;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.model.HomeResponse;
import com.obnero.obnero.model.ProgressHUD;
import com.obnero.obnero.util.Constants;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets lint accept the API 17 calls in this class, such as the ScriptIntrinsicBlur path in
 * blurView, which also checks the running SDK level itself before using them.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class HomeActivity1 extends ActivityManager implements View.OnClickListener {

	/**
	 * Universal Image Loader configuration built in widgetInit from the caching display options,
	 * with a weak-reference memory cache and a disc cache of 100 * 1024 * 1024 = 104857600 bytes.
	 */
	ImageLoaderConfiguration config;
	/**
	 * When false, every adapter hides both the was/now price block and the now-only block. It is
	 * read from the "show_hide_price" preference, default true, in widgetInit, and again in
	 * onResume whenever a settings change or a country change starts a refresh.
	 */
	boolean isShowPrice;
	/**
	 * Second loader configuration, with the caching display options and library defaults for
	 * everything else.
	 */
	ImageLoaderConfiguration config2;
	/**
	 * Caching display options built in widgetInit: disc and memory caching on, exact scaling and a
	 * 300 ms fade-in.
	 */
	DisplayImageOptions myDisplayImageOptions;
	
	/**
	 * Editor on the separate "obnero_data" preference file; CategoriesTask writes the raw category
	 * response through it under "back_up".
	 */
	SharedPreferences.Editor editor;
	/**
	 * Preference file opened in widgetInit with mode 0, which is private to the app and separate
	 * from the inherited prefs.
	 */
	public SharedPreferences prefsForCache;
	private Context myContext;
	private PullToRefreshListView myCategoryList;
	HashMap<String, Bitmap> myDiscountBitMap;

	/**
	 * Flat map of every discount article from the home response, keyed by field name, an
	 * underscore and the item index, e.g. "price_0" or "title_1". Both home adapters receive this
	 * map but read only the entries ending in "_0"; discountClicked reads the entries for the
	 * index it is given.
	 */
	HashMap<String, String> myDiscountMap;

	boolean isDrawerOpen = false;
	/**
	 * Set to UK ("2") in widgetInit, the same value the "country_code" preference falls back to
	 * everywhere in this class.
	 */
	String COUNTRY_CODE;
	DisplayImageOptions myDisplayImageOptions2;
	/**
	 * Delays work until a drawer has had time to close: 250 ms after a left-menu tap, 100 ms after
	 * a recent-list tap, and 300 ms before a country or settings refresh is applied.
	 */
	private Handler myHandlerSideMenu = new Handler();
	HashMap<String, Bitmap> myHashMapBitMap;
	/**
	 * RecentListAdapter looks here for a bitmap by image URL; a hit is drawn with rounded top
	 * corners, and a miss goes through setImageFromLib.
	 */
	HashMap<String, Bitmap> myHashMapRecent;
	private DrawerLayout mDrawerLayout;
	RelativeLayout myContentRel;
	
	HashMap<String, Bitmap> myLogoBitMap;
	
	ImageView myRecentListIMG;
	ImageView myBlurImg;
	LinearLayout myLeftImageLayoutLin;
	LinearLayout myLeftLayoutLin;
	LinearLayout myRightLayout;
	LinearLayout myRightTextLayoutLin;
	LinearLayout myLin_CountrySwitcher;
	LinearLayout myLin_ROI;
	LinearLayout myLin_UK;
	TextView myTxt_Country;
	ImageView myImg_CountryCode;
	
	ListView myMainListView;
	ListView myRecentListview;
	TextView myRightRecentText;

	ImageView myRightDrawerCloseIMG;
	LinearLayout myRightDrawerCloseLIN;

	NetworkCheck myNetworkCheck;
	Resources myResources;

	StorePreference myPreference;
	/**
	 * One map per category, in server order, holding "id", "icon_url", "name", "color_code" and
	 * each article's fields with an index suffix, e.g. "price_sterling_0". CategoryAdapter,
	 * HomeAdapter and HomeTabAdapter keep a reference to this list, and left-menu rows 1 to size()
	 * map onto it.
	 */
	ArrayList<HashMap<String, String>> myCategoryDataList;
	/**
	 * One map per banner. YouTubeAsyncTask replaces it with one entry per video, added in the same
	 * loop that appends to myUrlImagesList, so a banner's index matches its image index; a single
	 * tap on the banner reads the entry at myFirstPositionINT.
	 */
	ArrayList<HashMap<String, String>> myBannerList;
	/**
	 * Milliseconds between banner steps: the "banner_animation_interval" preference, in seconds,
	 * times 1000. The default of 1 gives 1000 ms, and a stored 5 gives 5000 ms.
	 */
	long myAnimDuration;
	/**
	 * Bitmaps keyed by banner image URL; the banner setters draw a bitmap from here when the URL
	 * is present and otherwise load the URL with Picasso.
	 */
	HashMap<String, Bitmap> myBannerBitMapHashmap;

	// ********* for queries **********
	ObneroDb myDb;
	ArrayList<HashMap<String, String>> myBannerTempList;

	/**
	 * The refresh tasks parse categories into this list and assign it to myCategoryDataList only
	 * when it ends up non-empty. After that assignment both fields name one list, so the next
	 * refresh's clear() also empties the list the adapters are showing, until the parse loop
	 * refills it.
	 */
	ArrayList<HashMap<String, String>> myCategoryTempList;
	ArrayList<HashMap<String, String>> myDiscountList;
	ArrayList<HashMap<String, String>> myRecentMapList;
	ArrayList<HashMap<String, String>> myListMapImages;

	ArrayList<HashMap<String, String>> myDiscountTempList;
	/**
	 * Article id and title pairs that LocalAsyncTask parses from the article download; they are
	 * saved and restored with the instance state under "ARTICLES_SEARCH".
	 */
	ArrayList<HashMap<String, String>> localArticles;

	/**
	 * Banner titles kept parallel to myUrlImagesList: the same index gives a banner's name and its
	 * image URL, and the carousel reads both lists with its three position indexes.
	 */
	ArrayList<String> myBannerNameList;

	JsonParser myJsonParser;
	ArrayList<String> myTempMobBannerURL;
	ArrayList<String> myTempTabBannerUrl;
	/**
	 * Set to true when the Settings row of the left menu is chosen.
	 */
	boolean isGoneSettings = false;
	String UK = "2";
	/**
	 * Category map keys. CAT_ID values are parsed with Integer.parseInt on every category or
	 * article click, so the server must send numeric ids.
	 */
	String CAT_ID = "id";
	String CAT_NAME = "name";
	/**
	 * Value of the "youtube_settings" preference. When it is non-empty, HomeAsyncTask hands over
	 * to YouTubeAsyncTask, which builds the banner carousel from it.
	 */
	String myYouTubeURL = "";

	/**
	 * Banner image URLs in display order, appended by YouTubeAsyncTask. The three carousel
	 * positions index into it and wrap to 0 at its size, so it must not be empty when
	 * setImagesOnBanner runs.
	 */
	ArrayList<String> myUrlImagesList;
	
	/**
	 * Loaded in widgetInit from the right-to-left and left-to-right animation resources; animView
	 * plays the front one on myBannerLin5 and then the back one on myBannerLin1.
	 */
	Animation myFrontAnimation, myBackAnimation;
	ImageView mySliderIMG, myStoreLocatorIMG, myBasketIMG, myWishListIMG;
	/**
	 * Badge counts over the wish list and basket icons; each is hidden whenever its count is 0.
	 */
	TextView myWishListCount, myBasketCount;
	View mySpaceHeadr;
	LinearLayout myHeaderAddLin;

	EditText mySearchEDT;

	int myScreenWidth;
	/**
	 * Label of the login footer row. It reads "Logout" while a "userid" preference is stored and
	 * "Login" otherwise, and is set in widgetInit, in onResume and after a confirmed logout.
	 */
	TextView myLoginText;

	/**
	 * Editor on the main preferences, created in widgetInit and shared by HomeAsyncTask,
	 * LocalAsyncTask and the splash wish-list result; each of them commits after writing.
	 */
	private SharedPreferences.Editor edit;



	/**
	 * Receives every touch on myBannerLin4, so flings and single taps on the banner reach
	 * GestureListener.
	 */
	GestureDetector myGestureDetector;

	/**
	 * Selection state that the click handlers fill and goToListPage copies into the extras. Each
	 * of discountClicked, bannerClicked, categoryArticleClicked and recentArticleClicked sets
	 * every one of these fields, so values from an earlier click do not carry into the next
	 * navigation.
	 */
	String selectedDiscountArticle,selectedArticle, selectedBrandID;
	/**
	 * Set when BuyNowWeb is started from the basket flow; the next onResume, if online, reloads
	 * the basket from the server and clears it.
	 */
	private boolean isBasketBack;
	int selectedCategory,selectedRecentInd;
	/**
	 * "-1" in myArticlePosition means no particular article slot was tapped. The ARTICLE_* strings
	 * are field names in the discount map, and the CAT_ARTICLE_* strings are field names in each
	 * category map and in the recent-view rows.
	 */
	String searchKeyword, myArticlePosition="-1", bannerLinkId, bannerId, bannerType,ARTICLE_Price="price", ARTICLE_WAS_PRICE="was_price",
			ARTICLE_NAME="name", ARTICLE_IMAGE_URL="image_url", ARTICLE_IMG_WIDTH="image_width", ARTICLE_IMG_HEIGHT="image_height"
			,CAT_ARTICLE_TITLE="title",CAT_ARTICLE_PRICE_STERLING="price_sterling",CAT_ARTICLE_PRICE_EURO="price_euro",CAT_ARTICLE_PRICE_WAS_STERLING="was_price_sterling",CAT_ARTICLE_PRICE_WAS_EURO="was_price_euro",CAT_ARTICLE_IMAGE_URL="image_url", CAT_ARTICLE_IMG_WIDTH ="image_width", CAT_ARTICLE_IMG_HEIGHT="image_height",  myCountryCode="";
	/**
	 * True only for navigation started by discountClicked; it is sent as the "isPromo" extra.
	 */
	boolean isPromo;
	TextView myYouTubeTitleTxt1, myYouTubeTitleTxt2, myYouTubeTitleTxt3,myYouTubeTitleTxt4,myYouTubeTitleTxt5;
	/**
	 * Five banner image views in the inflated header: views 2, 3 and 4 show the banners at the
	 * first, second and third positions, and views 1 and 5 both show the banner being swiped away.
	 */
	ImageView myImageView1, myImageView2,myImageView3, myImageView4,myImageView5;
	
	/**
	 * Containers of the five banners; myBannerLin5 and myBannerLin1 are the animated ones, and
	 * myBannerLin4 receives the swipe and tap gestures.
	 */
	LinearLayout myBannerLin1, myBannerLin2, myBannerLin3, myBannerLin4,myBannerLin5;

	RecentListAdapter myRecentListAdapter;

	private CharSequence mTitle;

	View m_view;

	/**
	 * Gate for the carousel. swipeAnimationStart steps only while it is true and clears it at
	 * once, so a timer tick and a fling cannot start two swipes together; swipeAnimationEnd, the
	 * refresh tasks, removeAndAddHeaderView and the resume timer set it back.
	 */
	boolean isAnimMove = true;
	/**
	 * Thread that waits two seconds before posting the first banner step; onDestroy interrupts it.
	 */
	Thread myBackgroundThreadToStartBanner;
	/**
	 * Action bar height after addSpaceOnTop's adjustments, used as the drawer headers' top margin.
	 */
	int myActionBarHeightINT;

	/** Turns the banners one step and comes again after the banner interval. */
	public Runnable myRunnable = new Runnable() {
		@Override
		public void run() {
			swipeAnimationStart();
			// Re-posting itself keeps one loop going for as long as the screen lives. A tick
			// during a swipe or while paused is skipped by the gate in swipeAnimationStart, but
			// the next tick is still scheduled; only removeCallbacks, in onDestroy and
			// removeAndAddHeaderView, stops the loop.
			myHandler.postDelayed(this, myAnimDuration);
		}
	};

	/** Lets the banners turn again a second after resuming, unless a swipe is still running. */
	private final Runnable myResumeBannerRunnable = new Runnable() {
		@Override
		public void run() {
			// A null myBannerLin1 means the banner header was never inflated, so nothing can be
			// animating. Otherwise, an animation still attached to myBannerLin1 or myBannerLin5
			// means a swipe is under way, and swipeAnimationEnd sets the flag when that swipe
			// finishes.
			if (myBannerLin1 == null
					|| (myBannerLin1.getAnimation() == null && myBannerLin5.getAnimation() == null)) {
				isAnimMove = true;
			}
		}
	};

	/**
	 * Indexes into myUrlImagesList of the three visible banners, starting at 0, 1 and 2.
	 * setIncrementPosition advances all three by one and wraps each to 0 at the list size; they
	 * are saved and restored with the instance state.
	 */
	int myFirstPositionINT = 0;
	int mySecondPositionInt = 1;
	int myThirdPositionINT = 2;
	/**
	 * True while either drawer is open; saved as "SLIDER_OPEN".
	 */
	boolean isSlider = false;
    boolean isGiftFinder = false;
    
    /**
     * Created with the activity on the main thread, so the banner loop, the resume timer and the
     * posted first step all run where the views may be changed.
     */
    private Handler myHandler = new Handler();
    
    
    CategoryAdapter myCategoryAdapter;

	private HomeResponse response;
	String BANNER_ID = "id";
	String CAT_ICN_URL = "icon_url";
	/**
	 * Raw body of the article download, filled by LocalAsyncTask and stored in preferences as
	 * "localResponse".
	 */
	String responseString = "";

	ImageLoader imageLoader;

	/**
	 * JSON keys of the home response. The TAG_* names are sections in both "status" and "data",
	 * and a section is parsed only when its status equals SUCCESS_CODE. The BANNER_* names are
	 * fields of each banner object.
	 */
	String TAG_BANNER="banners";
	String TAG_DISCOUNT="discount";
	String TAG_CATEGORIES="categories";
	String SUCCESS_CODE="EMSE00";
	String BANNER_NAME="name";
	String BANNER_MOB_URL="mobile_url";
	String BANNER_TAB_URL="tab_url";
	String BANNER_TYPE="banner_type";
	String BANNER_LINK_ID="link_id";
	String ARTICLE_STORE_LOCATION="store_location";
	
	
	/************ Phone Home Adapter ************/
	HomeAdapter myHomeAdapter;
	
	/************ Tablet Home Adapter ************/
	HomeTabAdapter myHomeTabAdapter;
	
	
	/**
	 * Mobile and tablet banner image URLs from the latest refresh, replaced each time a refresh
	 * receives a successful banner section.
	 */
	ArrayList<String> myTempMobRefreshBannerURL;
	ArrayList<String> myTempTabRefreshBannerUrl;

	String ARTICLE_ID = "article_id";
	String ARTICLE_TITLE = "title";
	String CAT_COLOR_CDE = "color_code";

	String CAT_ARTICLE_ID = "article_id";
	/**
	 * Header layout of the most recently inflated tablet row, reassigned whenever HomeTabAdapter
	 * creates a new row view.
	 */
	LinearLayout myLinearLayoutHeader;
	ImageAdapter myImageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ActivityManager has already finished an instance that only brought the task to the
		// front, and left prefs unset, so nothing is built for it.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			return;
		}
		// The layout must be set before widgetInit, because its first statements look up the
		// drawers and lists by id.
		setContentView(R.layout.activity_home1);
		// The saved state is passed on so widgetInit fetches data only on a fresh start; after a
		// recreation, onRestoreInstanceState rebuilds the lists instead.
		widgetInit(savedInstanceState);
	}

	/**
	 * Looks up the views, creates the lists, maps and image options, adds the left-menu footers,
	 * wires every click handler and, on a fresh start, starts the home and article downloads. The
	 * order of the footers and the drawerUIMenu call both matter to the item-click listener set
	 * near the end.
	 */
	private void widgetInit(Bundle savedInstanceState) {

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		myCategoryList = (PullToRefreshListView) findViewById(R.id.list_slidermenu);
		myLeftLayoutLin = (LinearLayout) findViewById(R.id.left_drawer);
		myRightLayout = (LinearLayout) findViewById(R.id.Right_drawer);
		myRightDrawerCloseLIN = (LinearLayout) findViewById(R.id.LIN_Right_drawer_clse);
		myContentRel=(RelativeLayout) findViewById(R.id.REL_Hme_view);
		myRecentListIMG = (ImageView) findViewById(R.id.IMG_recent_views);
		myBlurImg=(ImageView) findViewById(R.id.IMG_home_blur);
		myRightDrawerCloseIMG = (ImageView) findViewById(R.id.IMG_Right_drawer_clse);
		myLeftImageLayoutLin = (LinearLayout) findViewById(R.id.Lin_Img_left_logo);
		myRightTextLayoutLin = (LinearLayout) findViewById(R.id.Lin_Txt_right);
		myMainListView = (ListView) findViewById(R.id.LST_HME_Category_main_data);
		myRecentListview = (ListView) findViewById(R.id.LST_HME_recent_list);
		myRightRecentText = (TextView) findViewById(R.id.TXT_hme_Recent);
		// Example: a stored interval of 3 gives 3000 ms between banner steps, and with nothing
		// stored the default of 1 gives 1000 ms. The value is read only here, so an interval saved
		// later by the icons request takes effect the next time the screen is created.
		myAnimDuration = prefs.getInt("banner_animation_interval", 1) * 1000;
		myYouTubeURL=prefs.getString("youtube_settings", "");

		myResources = getResources();
		// Kept so dialogs and the banner inflaters can use the activity as their context.
		myContext = this;

		myNetworkCheck = new NetworkCheck(HomeActivity1.this);

		myPreference = new StorePreference(this);
		myDb = new ObneroDb(HomeActivity1.this);

		myCategoryDataList = new ArrayList<HashMap<String, String>>();
		myCategoryTempList = new ArrayList<HashMap<String, String>>();
		myBannerList = new ArrayList<HashMap<String, String>>();
		myBannerTempList = new ArrayList<HashMap<String, String>>();
		myDiscountList = new ArrayList<HashMap<String, String>>();
		myDiscountTempList = new ArrayList<HashMap<String, String>>();
		myRecentMapList = new ArrayList<HashMap<String, String>>();

		localArticles = new ArrayList<HashMap<String, String>>();

		myLogoBitMap = new HashMap<String, Bitmap>();
		myHashMapBitMap = new HashMap<String, Bitmap>();
		myHashMapRecent = new HashMap<String, Bitmap>();
		myDiscountBitMap = new HashMap<String, Bitmap>();
		myDiscountMap = new HashMap<String, String>();

		// The detector gets its events only from the touch listener that addImagesToLayout sets on
		// myBannerLin4.
		myGestureDetector = new GestureDetector(new GestureListener());

		myUrlImagesList = new ArrayList<String>();
		myTempMobBannerURL = new ArrayList<String>();
		myTempTabBannerUrl = new ArrayList<String>();
		myBannerNameList = new ArrayList<String>();

		// Mode 0 is Context.MODE_PRIVATE. The "obnero_data" file is separate from prefs.
		prefsForCache = HomeActivity1.this.getSharedPreferences(
				"obnero_data", 0);
		editor = prefsForCache.edit();

		myBannerBitMapHashmap = new HashMap<String, Bitmap>();
		myListMapImages = new ArrayList<HashMap<String, String>>();

		// Runtime.maxMemory() is in bytes, so this is in kilobytes: a 256 MB heap gives 262144,
		// and the one-eighth cache size below is then 32768.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

		edit = prefs.edit();

		// Use 1/8th of the available memory for this memory cache.
		final int cacheSize = maxMemory / 8;

		myScreenWidth = ImageUtils.getScreenWidth(this);
		// Starts with the content shown and the blurred snapshot hidden.
		isBlurViewVisible(false);
		COUNTRY_CODE=UK;
		// Caching options, also the default for both loader configurations below.
		myDisplayImageOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc(true).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		// Options with all caching off and a 30 ms fade-in.
		myDisplayImageOptions2 = new DisplayImageOptions.Builder()
				.cacheOnDisc(false).cacheInMemory(false)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new FadeInBitmapDisplayer(30)).build();
		config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.defaultDisplayImageOptions(myDisplayImageOptions)
				.memoryCache(new WeakMemoryCache())
				.discCacheSize(100 * 1024 * 1024).build();
		
		config2 = new ImageLoaderConfiguration.Builder(getApplicationContext())
		    .defaultDisplayImageOptions(myDisplayImageOptions)
			.build();
	

		addScreenView(this, "Home Screen");
		myJsonParser = new JsonParser(this);
		mySpaceHeadr = ((LayoutInflater) getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.layout_grid_header, null, true);
		myHeaderAddLin = (LinearLayout) mySpaceHeadr.findViewById(R.id.Lin_child_hdr);

		View aSpaceFooter = ((LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.layout_category_footer__space, null, true);
		// Footers must be added in this order: space, settings, login, terms, store locator, app
		// tour. The item-click listener below finds each row by adding 1 to 6 to the category
		// count, so moving or adding a footer shifts every later row.
		myCategoryList.getRefreshableView().addFooterView(aSpaceFooter);
		
		//******** Added footer view for settings ****
			View aSettingsFooter = ((LayoutInflater) getApplicationContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.layout_category_footer__settings, null, true);
			ImageView aSettingsIMG = (ImageView) aSettingsFooter.findViewById(R.id.IMG_footer_settings);
			TextView aSettingTXT = (TextView) aSettingsFooter.findViewById(R.id.TXT_ftr_settings);
			aSettingTXT.setTypeface(tfOpensans);
			// Icon URLs come from preferences stored by the GET_ICONS branch of processOnOutput;
			// an icon the server never sent is requested with an empty URL.
			universalImageLoader.displayImage(prefs.getString("setting_icon", ""), aSettingsIMG);
		myCategoryList.getRefreshableView().addFooterView(aSettingsFooter);
		
		//******** Added footer view for Login ****
			View aLoginFooter = ((LayoutInflater) getApplicationContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.layout_category_footer__login, null, true);
			myCategoryList.getRefreshableView().addFooterView(aLoginFooter);
			myLoginText = (TextView) aLoginFooter.findViewById(R.id.TXT_Login);
			myLoginText.setTypeface(tfOpensans);
			if (prefs.getString("userid", null) != null) {
			    
				myLoginText.setText("Logout");
			} else {
				myLoginText.setText("Login");
			}

			ImageView aLoginIMG = (ImageView) aLoginFooter.findViewById(R.id.IMG_footer_login);
			// The icon key follows the same test as the label above: "login_icon" when no user id
			// is stored, "logout_icon" when one is.
			universalImageLoader.displayImage(prefs.getString((prefs.getString("userid",
					null) == null) ? "login_icon" : "logout_icon", ""), aLoginIMG);
		
		//************ Added footer view for terms and conditions ***********
		
			View aTermsFooter = ((LayoutInflater) getApplicationContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.layout_category_footer__terms, null, true);
			myCategoryList.getRefreshableView().addFooterView(aTermsFooter);
			ImageView aTermsAndCondiIMG = (ImageView) aTermsFooter.findViewById(R.id.IMG_footer_terms);
			TextView myTermsText = (TextView) aTermsFooter.findViewById(R.id.TXT_FTR_Terms);
			myTermsText.setTypeface(tfOpensans);
			universalImageLoader.displayImage(prefs.getString("terms_icon", ""), aTermsAndCondiIMG);
			
			//****** Added footer view for store locator ************
			
			View aStoreLocator = ((LayoutInflater) getApplicationContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.layout_category_footer__store_locator, null, true);
			myCategoryList.getRefreshableView().addFooterView(aStoreLocator);
			ImageView aStoreLocatorIMG = (ImageView) aStoreLocator.findViewById(R.id.IMG_footer_store_locator);
			TextView myStoreLocatorText = (TextView) aStoreLocator.findViewById(R.id.TXT_ftr_store_locator);
			myStoreLocatorText.setTypeface(tfOpensans);
				universalImageLoader.displayImage(prefs.getString("store_locator_icon", ""), aStoreLocatorIMG);
			
     //***************** app tour footer view ****************
			
			View aAPPTourFooter = ((LayoutInflater) getApplicationContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.layout_footer_app_tour, null, true);
			myCategoryList.getRefreshableView().addFooterView(aAPPTourFooter);
			ImageView aAppTourIMG = (ImageView) aAPPTourFooter.findViewById(R.id.IMG_footer_apptour);
			TextView myAPPTOURText = (TextView) aAPPTourFooter.findViewById(R.id.TXT_ftr_app_tour);
			myAPPTOURText.setTypeface(tfOpensans);
				universalImageLoader.displayImage(prefs.getString("app_tour_icon", ""), aAppTourIMG);
				
				// Pull-to-refresh on the category menu reloads the home data through
				// HomeRefreshSideMenuAsyncTask, which also ends the refresh indicator, and
				// requests the icon URLs again.
				myCategoryList
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						new HomeRefreshSideMenuAsyncTask()
								.execute();
						
						executeService(Constants.RequestCode.GET_ICONS, getInputForIcons());
					}
				});
				
		
				// Read here for the first render; onResume reads it again when a settings change
				// or a country change starts a refresh.
				isShowPrice = prefs.getBoolean("show_hide_price", true);

		myFrontAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_right_left);
		myBackAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_left_right);

		LayoutInflater.from(this);

		mySliderIMG = (ImageView) findViewById(R.id.IMG_Actionbar_slider_open);
		myStoreLocatorIMG = (ImageView) findViewById(R.id.IMG_Actionbar_store_locator);
		myBasketIMG = (ImageView) findViewById(R.id.IMG_Actionbar_basket);
		myWishListIMG = (ImageView) findViewById(R.id.IMG_Actionbar_wish_list);

		myWishListCount = (TextView) findViewById(R.id.TXT_ACTBR_wishlist_Count);
		myBasketCount = (TextView) findViewById(R.id.TXT_ACTBR_basket_Count);

		
		mySearchEDT = (EditText) findViewById(R.id.EDT_home_search);
		
		
		mySearchEDT.setTypeface(tfOpensans);
		mySearchEDT.setTextColor(Color.parseColor("#D6D6C2"));
		mySearchEDT.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                
                // While the box reads "Updating...", touches do nothing. Returning true consumes
                // every touch, so the field never takes focus or opens the keyboard; the finger
                // coming up launches SearchActivity, once a tap.
                if(event.getAction() == MotionEvent.ACTION_UP && !mySearchEDT.getText().toString().equals("Updating...")){
                
                Intent aIntent = new Intent(HomeActivity1.this,
						SearchActivity.class);
				startActivity(aIntent);
                }
                
                return true;
            }
            
            
        });
	
		// Icon URLs come from preferences, with null when none is stored.
		universalImageLoader.displayImage(
				prefs.getString("basket_icon_details_topbar_empty", null) ,
				myBasketIMG);

		universalImageLoader.displayImage(
				prefs.getString("wishlist_nologin_icon", null),
				myWishListIMG);
		
	

		// These three views share this activity's onClick, which tells them apart by view id.
		myWishListIMG.setOnClickListener(this);
		myStoreLocatorIMG.setOnClickListener(this);
		myBasketIMG.setOnClickListener(this);

		myWishListCount.setTypeface(tfOpensansSemiBold);
		myBasketCount.setTypeface(tfOpensansSemiBold);

		// Badges start from the stored wish count and the local basket count; onResume repeats
		// both checks each time the screen returns.
		setWishCount();
		if (getBasketCountInt() > 0) {
			isBasketTextVisible(true);
			myBasketCount.setText(getBasketCount());
		} else {
			isBasketTextVisible(false);

		}
		
		// drawerUIMenu installs SlideMenuClickListener on the category list, and the listener set
		// further down replaces it, since the list keeps a single item-click listener; this call
		// must stay before that one.
		drawerUIMenu();
		myLin_CountrySwitcher=(LinearLayout) findViewById(R.id.Lin_switch);
		myLin_ROI=(LinearLayout) findViewById(R.id.Lin_roi);
		myLin_UK=(LinearLayout) findViewById(R.id.Lin_uk);
		myTxt_Country=(TextView) findViewById(R.id.TXT_Country);
		myImg_CountryCode=(ImageView) findViewById(R.id.IMG_Country);
		
		myLin_CountrySwitcher.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Flips the stored country and reloads the home data for it.
				changeCountyCode();
				
			}
		});

		myRecentListIMG.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addEventView(HomeActivity1.this, "Recent Products", "Via Button Opened", null, null);
				mDrawerLayout.openDrawer(myRightLayout);
				

			}
		});
		myRightDrawerCloseIMG.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addEventView(HomeActivity1.this, "Recent Products", "Via Button Closed", null, null);
				mDrawerLayout.closeDrawer(myRightLayout);
			}
		});
		myRightDrawerCloseLIN.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mDrawerLayout.closeDrawer(myRightLayout);

			}
		});
		
		// The right drawer is closed first, so a tap never leaves both drawers open; the left
		// drawer then toggles.
		mySliderIMG.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if(mDrawerLayout.isDrawerOpen(myRightLayout)){

		            mDrawerLayout.closeDrawer(myRightLayout);
		            addEventView(HomeActivity1.this, "Side Menu", "Via Swipe Closed", null, null);
				}
		        
		        if(mDrawerLayout.isDrawerOpen(myLeftLayoutLin))
		        {
					mDrawerLayout.closeDrawer(myLeftLayoutLin);
					 addEventView(HomeActivity1.this, "Side Menu", "Via Button Closed", null, null);
					

				} else {
					mDrawerLayout.openDrawer(myLeftLayoutLin);
					 addEventView(HomeActivity1.this, "Side Menu", "Via Button Open", null, null);
					
				}
				
			}
		});
		
		// Replaces the listener set in drawerUIMenu. Rows are counted from 1 here: category rows
		// run from 1 to the category count and are read with aPosition - 1, and the footers follow
		// in the order they were added.
		myCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int aPosition, long id) {

				final int aTotalArraySize = myCategoryDataList.size();
				
				// Example with 5 categories: rows 1 to 5 are categories, 6 is the spacer, 7
				// settings, 8 login or logout, 9 terms, 10 store locator and 11 app tour.
				final int aEmpty = aTotalArraySize + 1;
				final int aSettings = aTotalArraySize + 2;
				final int aLogout = aTotalArraySize + 3;
				final int aTermsCondition = aTotalArraySize + 4;
				final int aStoreLocator = aTotalArraySize + 5;
				final int aApptour = aTotalArraySize + 6;
				
			    // A tap on the spacer row leaves the drawer open, and the delayed block then does
			    // nothing for it.
			    if(aPosition!=aEmpty){
				mDrawerLayout.closeDrawer(myLeftLayoutLin);
			    }
				
				// The 250 ms delay means the drawer is already closing when the new screen or
				// dialog appears.
				myHandlerSideMenu.postDelayed(new Runnable() {
					@Override
					public void run() {

						if (aPosition <= aTotalArraySize) {

							// Rows are one-based, so row 1 reads category index 0.
							HashMap<String, String> aTempMap = myCategoryDataList
									.get(aPosition - 1);
							
							final int aCatId = Integer.parseInt(aTempMap
									.get(CAT_ID));
							
							addEventView(HomeActivity1.this, "Side Menu", "Category Selected", ""+aTempMap
									.get(CAT_NAME), null);
							
							// The one-based row goes in as the index argument. With -1 as the
							// article position, categoryArticleClicked only clamps that index and
							// passes the category id on without an article.
							categoryArticleClicked("0", aCatId, aPosition, -1);

						} else {
							
							//******************* settings case *******************
						if(aPosition !=aEmpty){
							
						if(aPosition==aSettings){
							isGoneSettings=true;
							
							addEventView(HomeActivity1.this, "Side Menu", "Settings Selected", null, null);
							
							// Tablets of either size get SettingsTablet, phones get SettingsPhone,
							// and a device that matches neither test also gets SettingsTablet.
							if((CompatibilityUtil.isTablet(getApplicationContext())||CompatibilityUtil.isTabletLarge(getApplicationContext()))){
								Intent settingTablet = new Intent(
										HomeActivity1.this,
										SettingsTablet.class);
								startActivity(settingTablet);
								
							}else if(CompatibilityUtil.isPhone(getApplicationContext())){
								Intent settingPhone = new Intent(
										HomeActivity1.this,
										SettingsPhone.class);
								startActivity(settingPhone);
								
								
							}else{
								Intent settingTablet = new Intent(
										HomeActivity1.this,
										SettingsTablet.class);
								startActivity(settingTablet);
								
								
								
							}
							
						}else if(aPosition==aLogout){
							// A logged-in user is asked to confirm; function id 1 makes the
							// dialog's OK button perform the logout.
							if (prefs.getString("userid", null) != null) {
								
								alertCustomTwoButton("Logout now?", "Do you want to logout?", 0, false, "OK", "Cancel", 1);
								
								
							} else {
								
								addEventView(HomeActivity1.this, "Side Menu", "Login Selected", null, null);
								// Clear User data from prefernces 
								SharedPreferences.Editor edit = prefs.edit();
								edit.putString("userid", null);
								edit.putInt("isSync", 0);
								edit.putString("SessionKey", "");
								sessionKey = "";

								edit.commit();
								navigateTo(getApplicationContext(),
										LoginActivity.class);
							}
						}else if(aPosition==aTermsCondition){
							addEventView(HomeActivity1.this, "Side Menu", "Terms & Conditions Selected", null, null);
							addEventView(HomeActivity1.this,
									"Store Locater", "Selected From Side Menu", null, null);
							// Without a connection the terms row does nothing.
							if (getconnection()
									.isConnectingToInternet()) {
								
								Intent aIntent = new Intent(HomeActivity1.this, TermsConditions.class);
								startActivity(aIntent);
								
								}
								
						}else if(aPosition==aStoreLocator){
							addEventView(HomeActivity1.this, "Side Menu", "Store Locator Selected", null, null);
							navigateToStoreLocator();
													
						}else if(aPosition==aApptour){
							
							addEventView(HomeActivity1.this, "Side Menu", "AppTour Selected", null, null);
							
							Intent aIntent = new Intent(HomeActivity1.this,
									AppTourActivity.class);
							startActivity(aIntent);
						}
							
						
						}
						
					}
					}
				}, 250);

			}
		});

		

		// After a recreation the lists come back through onRestoreInstanceState, so no request is
		// made here.
		if (savedInstanceState == null) {
			if (getconnection().isConnectingToInternet()) {
				new HomeAsyncTask().execute();
				// Runs alongside the home request; its result goes into localArticles and into the
				// "localResponse" preference.
				new LocalAsyncTask().execute();
			} else {
				showMessage1("Check your Internet connection",
						"Connection error!", R.drawable.alert_internet, true,
						"OK");
			}
		}


	}


	/**
	 * Displays the alert box with a single button that opens the location settings
	 * @param aTitleString
	 * @param aMessageString
	 * @param aResId
	 * @param aImageStatus
	 * @param aButtonTxt
	 */
	public void showAlertSingleButton(String aTitleString, String aMessageString, int aResId, boolean aImageStatus, String aButtonTxt){
		// The dialog is built on myContext, so widgetInit must have run first.
		final Dialog aDialog = new Dialog(myContext);
		aDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		aDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		aDialog.setContentView(R.layout.layout_alert_box);

		TextView aAlertTitle = (TextView)aDialog.findViewById(R.id.TXT_alert_title);
		ImageView aLogoImg = (ImageView) aDialog.findViewById(R.id.IMG_alert_title);
		TextView  aAlertMessage = (TextView) aDialog.findViewById(R.id.TXT_alert_message);

		// The icon shows only when it is requested and a non-zero drawable id is given.
		if(aImageStatus&&aResId!=0){
			aLogoImg.setImageResource(aResId);
			aLogoImg.setVisibility(View.VISIBLE);
		}else{
			aLogoImg.setVisibility(View.GONE);
		}
		aAlertTitle.setText(aTitleString);
		aAlertMessage.setText(aMessageString);
		aDialog.show();

		Button aButton = (Button)aDialog.findViewById(R.id.BTN_alert);
		// A blank button text keeps the label from the layout.
		if(!aButtonTxt.trim().toString().equals("")){
			aButton.setText(aButtonTxt);
		}

		aButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {	
				// The button opens the system location settings and then dismisses the dialog.
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(intent);

				aDialog.dismiss();

			}
		});
	}

	/**
	 * Displays the custom alert box
	 * @param aTitle
	 * @param aMsg
	 * @param resId
	 * @param aImgStatus
	 * @param aOkBTNTxt
	 * @param aCanacelBTNTxt
	 * @param aFunctionId : 1 logs the user out on OK, 3 kills the process on OK
	 */
	private void alertCustomTwoButton(String aTitle, String aMsg, int resId, boolean aImgStatus, String aOkBTNTxt, String aCanacelBTNTxt, final int aFunctionId) {
		// setCancelable(false) means back or an outside tap cannot close it; only the OK and
		// Cancel buttons dismiss it.
		final Dialog mySendEmailDialog = new Dialog(this);
		mySendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mySendEmailDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		mySendEmailDialog.setCancelable(false);
		mySendEmailDialog.setContentView(R.layout.layout_alert_two_btn_box);

		TextView aAlertTitle = (TextView)mySendEmailDialog.findViewById(R.id.TXT_alert_title);
		ImageView aLogoImg = (ImageView) mySendEmailDialog.findViewById(R.id.IMG_alert_title);
		TextView  aAlertMessage = (TextView) mySendEmailDialog.findViewById(R.id.TXT_alert_message);

		Button myOKBTN = (Button)mySendEmailDialog.findViewById(R.id.BTN_alert_ok);
		Button myCancelBTN = (Button)mySendEmailDialog.findViewById(R.id.BTN_alert_cancel);

		mySendEmailDialog.show();

		aAlertTitle.setText(aTitle);
		aAlertMessage.setText(aMsg);
		if(aImgStatus&&resId!=0){
			aLogoImg.setImageResource(resId);
			aLogoImg.setVisibility(View.VISIBLE);
		}else{
			aLogoImg.setVisibility(View.GONE);
		}

		if(!aOkBTNTxt.trim().toString().equals("")){
			myOKBTN.setText(aOkBTNTxt);
		}

		if(!aCanacelBTNTxt.trim().toString().equals("")){
			myCancelBTN.setText(aCanacelBTNTxt);
		}

		myOKBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Case 1 logs out: it clears the stored user and sync flag, resets the login
				// label, empties the local basket table and updates its badge, then requests the
				// wish list again so the GET_WISHANDPRODUCT result resets the wish count. Case 3
				// ends the app's process.
				switch (aFunctionId) {
				case 1:

					Editor aEDIT = prefs.edit();
					aEDIT.putString("userid", null);
					aEDIT.putInt("isSync", 0);
					aEDIT.commit();	
					myLoginText.setText("Login");
					ObneroBasketData.sharedInstance(HomeActivity1.this.getApplicationContext()).removeTable();
					if(getBasketCountInt()>0){
						isBasketTextVisible(true);
						myBasketCount.setText(getBasketCount());
					}else{
						isBasketTextVisible(false);
					}


					addEventView(HomeActivity1.this, "Side Menu", "Logout Selected", null, null);
					executeService(Constants.RequestCode.GET_WISHANDPRODUCT, getWishList());
					break;

				case 3:
					android.os.Process.killProcess(android.os.Process.myPid());

				default:
					break;
				}
				mySendEmailDialog.dismiss();
			}

		});

		// Cancel only dismisses the dialog; no function id has a cancel action.
		myCancelBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				switch (aFunctionId) {

				default:
					break;
				}
				mySendEmailDialog.dismiss();

			}
		});
	}

	public void navigateToStoreLocator() {
		// Picks the phone or the full store locator screen from the inherited isPhoneBuild1 flag.
		Class<?> aClass = (isPhoneBuild1) ? StoreLocatorPhone.class : StoreLocator.class;		
		navigateTo(this, aClass);
	}

	/**
	 * Toggles the stored "country_code" between 2 and 1, starting from 2 when none is stored: 2
	 * becomes 1 and shows the ROI flag, and anything else becomes 2 and shows the UK flag. It then
	 * reloads the home data when online; HomeRefreshAsyncTask sets myCountryCode once it finishes,
	 * so the next onResume sees no change and does not refresh again.
	 */
	public void changeCountyCode(){
		int countryCodeSettings = prefs.getInt("country_code", 2);
		System.out.println("countryCodeSettings "+countryCodeSettings);
		if(countryCodeSettings == 2){
			myLin_ROI.setVisibility(View.GONE);
			myLin_UK.setVisibility(View.VISIBLE);
			myTxt_Country.setText("ROI");
			myImg_CountryCode.setBackgroundResource(R.drawable.roi_flag);
			Editor edit2=HomeActivity1.this.prefs.edit();
			edit2.putInt("country_code", 1).commit();
			addEventView(HomeActivity1.this, "Side Menu", "Country Switched", "Ireland", null);

		}else{
			myLin_ROI.setVisibility(View.VISIBLE);
			myLin_UK.setVisibility(View.GONE);
			myImg_CountryCode.setBackgroundResource(R.drawable.uk_flag);
			myTxt_Country.setText("UK ");
			Editor edit2=HomeActivity1.this.prefs.edit();
			edit2.putInt("country_code", 2).commit();
			addEventView(HomeActivity1.this, "Side Menu", "Country Switched", "United Kingdom", null);
		}
		
		if(getconnection().isConnectingToInternet()){

			new HomeRefreshAsyncTask().execute();
			// The recent list is rebuilt from the local table, and its prices now show in the
			// currency of the newly stored country.
			getRecentListFromDB();

		}else{
			showMessage1("Check your Internet connection", "Connection error!", R.drawable.alert_internet, true, "OK");

		}
	}

	/**
	 * Displays country code image and label based on the user settings
	 */
	public void setCountryCode(){

		int code = prefs.getInt("country_code", 2);
		if(code == 1){
			myLin_ROI.setVisibility(View.GONE);
			myLin_UK.setVisibility(View.VISIBLE);
			myImg_CountryCode.setBackgroundResource(R.drawable.roi_flag);
			myTxt_Country.setText("ROI");
		}else{
			myLin_ROI.setVisibility(View.VISIBLE);
			myLin_UK.setVisibility(View.GONE);
			myTxt_Country.setText("UK  ");
			myImg_CountryCode.setBackgroundResource(R.drawable.uk_flag);
		}
	}

	/**
	 * Displays the count for wishlist
	 */
	private void setWishCount() {

		// Shows the "wishCount" preference as the wish-list badge, or hides the badge at 0; the
		// null check lets it run before the badge view exists.
		if(myWishListCount!=null){

			int aCompareInt= (prefs.getInt("wishCount", 0));

			if(aCompareInt>0){
				myWishListCount.setVisibility(View.VISIBLE);	
				myWishListCount.setText(""+(prefs.getInt("wishCount", 0)));
			}else{
				myWishListCount.setVisibility(View.GONE);	
				myWishListCount.setText("");
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		addScreenView(this, "Home Screen");
	}

	/**
	 * To display or hide the basket count
	 * @param aStatus
	 */
	public void isBasketTextVisible(boolean aStatus){
		if(aStatus){
			myBasketCount.setVisibility(View.VISIBLE);
		}else{
			myBasketCount.setVisibility(View.GONE);
		}
	}

	/**
	 * Gets the fields filled and navigates to {@link MainActivityPhone}  or {@link MainActivity}
	 * @param aSelecetdDiscountArticleId
	 * @param aSelectedRecentIndex index of the discount article in the discount map
	 * @param aPosition
	 */
	public void discountClicked(String aSelecetdDiscountArticleId,int aSelectedRecentIndex,int aPosition){
		isPromo=true;
		selectedCategory = -1;
		selectedRecentInd = -1;
		selectedArticle = "";
		selectedBrandID = "";
		bannerLinkId = "";
		bannerType = "";
		searchKeyword = "";
		bannerId = "";
		selectedDiscountArticle =aSelecetdDiscountArticleId;
		myArticlePosition=""+aPosition;
		if(aPosition!=-1){
			addEventView(HomeActivity1.this, "Discount Selected", "Through Image", "Id="+selectedDiscountArticle+" and Title="+myDiscountMap.get(ARTICLE_NAME+"_"+aSelectedRecentIndex), null);

			// Removing the article first keeps one row per article in the recent views.
			RecentViewOperations.sharedInstance(getApplicationContext()).removeDuplicates(aSelecetdDiscountArticleId);		

			// A discount carries one price and one was price, so the same pair goes into both the
			// euro and the sterling arguments.
			RecentViewOperations.sharedInstance(getApplicationContext()).insertRecentViews(
					aSelecetdDiscountArticleId, 
					myDiscountMap.get(ARTICLE_IMAGE_URL+"_"+aSelectedRecentIndex),
					myDiscountMap.get(ARTICLE_IMG_WIDTH+"_"+aSelectedRecentIndex),
					myDiscountMap.get(ARTICLE_IMG_HEIGHT+"_"+aSelectedRecentIndex),
					myDiscountMap.get(ARTICLE_NAME+"_"+aSelectedRecentIndex), 
					myDiscountMap.get(ARTICLE_Price+"_"+aSelectedRecentIndex),
					myDiscountMap.get(ARTICLE_WAS_PRICE+"_"+aSelectedRecentIndex),
					myDiscountMap.get(ARTICLE_Price+"_"+aSelectedRecentIndex),
					myDiscountMap.get(ARTICLE_WAS_PRICE+"_"+aSelectedRecentIndex));
		}else{
			addEventView(HomeActivity1.this, "Discount Selected", "Without Image", "Id="+"0", null);
		}



		goToListPage();

	}

	/**
	 * Sets the selection for a banner's link, type and id, clears everything else, and opens the
	 * list page.
	 */
	public void bannerClicked(String aBannerLink, String aBannerType, String aBannerID) {
		isPromo=false;
		this.selectedCategory = -1;
		this.selectedRecentInd = -1;
		this.selectedArticle = "";
		this.selectedDiscountArticle ="";
		this.selectedBrandID = "";
		this.searchKeyword = "";
		this.bannerType = aBannerType;
		this.bannerLinkId = aBannerLink;
		this.bannerId = aBannerID;
		goToListPage();
	}

	/**
	 * Sets the selection for a category, or for one article in it, and opens the list page.
	 * aSelectedRecentIndex is the category's index in myCategoryDataList, and aPosition is the
	 * article slot, used as the key suffix. Example: the second article of row 2 passes 2 and 1,
	 * so the recent view reads "title_1", "price_euro_1" and so on from category 2.
	 */
	public void categoryArticleClicked(String aSelectedArticleId,int aSelectedCategoryInt, int aSelectedRecentIndex,int aPosition){

		HashMap<String, String> map;
		// An index past the end is clamped to the last category, e.g. 6 with 5 categories becomes
		// 4; this covers the one-based rows from the left menu.
		if(aSelectedRecentIndex>=myCategoryDataList.size()){
			// clamp to the last category
			aSelectedRecentIndex = myCategoryDataList.size() -1;
			map = myCategoryDataList.get(aSelectedRecentIndex);
		}else{
			map = myCategoryDataList.get(aSelectedRecentIndex);
		}

		String aCatName="";
		isPromo=false;
		selectedRecentInd=-1; 
		System.out.println("ARTICLE CLICKED POSITION="+aSelectedRecentIndex+"--"+aPosition+"  "+aCatName);
		selectedCategory = aSelectedCategoryInt;
		selectedArticle = aSelectedArticleId;
		selectedDiscountArticle ="";
		selectedBrandID = "";
		bannerLinkId = "";
		bannerType = "";
		searchKeyword = "";
		bannerId = "";
		myArticlePosition=""+aPosition;

		// Only an article tap, where aPosition is not -1, records a recent view.
		if(aPosition!=-1){
			String TITLE;
			
			HashMap<String, String> aTempMap = myCategoryDataList.get(aSelectedRecentIndex);

			RecentViewOperations.sharedInstance(getApplicationContext()).removeDuplicates(aSelectedArticleId);		

			// Euro prices come before sterling prices in this call, the same order
			// getGiftFinderArtclesResponseFromServer uses.
			RecentViewOperations.sharedInstance(getApplicationContext()).insertRecentViews(
					aSelectedArticleId, 
					aTempMap.get(CAT_ARTICLE_IMAGE_URL+"_"+aPosition),
					aTempMap.get(CAT_ARTICLE_IMG_WIDTH+"_"+aPosition),
					aTempMap.get(CAT_ARTICLE_IMG_HEIGHT+"_"+aPosition),
					aTempMap.get(CAT_ARTICLE_TITLE+"_"+aPosition), 
					aTempMap.get(CAT_ARTICLE_PRICE_EURO+"_"+aPosition),
					aTempMap.get(CAT_ARTICLE_PRICE_WAS_EURO+"_"+aPosition),
					aTempMap.get(CAT_ARTICLE_PRICE_STERLING+"_"+aPosition),
					aTempMap.get(CAT_ARTICLE_PRICE_WAS_STERLING+"_"+aPosition));
						
			 TITLE = aTempMap.get(CAT_ARTICLE_TITLE+"_"+aPosition);			
			
			addEventView(HomeActivity1.this, "Home Category Selected="+aCatName, "Through Image", "Id="+selectedArticle+" and Title="+(TITLE), null);
		}else{
			addEventView(HomeActivity1.this, "Home Category Selected="+aCatName,"Without Image", "Category Id="+aSelectedCategoryInt, null);
		}

		goToListPage();
	}

	/**
	 * Sets the selection to an article from the recent drawer; aSelectedRecentIndex is its row in
	 * the drawer and is sent as "selectedRecentInd".
	 */
	public void recentArticleClicked(String aSelecetdArticleId,HashMap<String, String> aTempMap,int aSelectedRecentIndex){
		
		isPromo=false;
		selectedCategory = -1;
		myArticlePosition="-1";
		selectedRecentInd = aSelectedRecentIndex;			
		selectedArticle = aSelecetdArticleId;
		selectedDiscountArticle ="";
		selectedBrandID = "";
		bannerLinkId = "";
		bannerType = "";
		searchKeyword = "";
		bannerId = "";

		System.out.println("RECENT MAP="+aTempMap);

			addEventView(HomeActivity1.this, "Recent Products", "Product Selected ", "Id="+aTempMap.get("article_id")+" and Name="+aTempMap.get("title"), null);

		
		goToListPage();



	}

	/**
	 * Copies the selection fields into extras and opens the phone or full main screen. An unset
	 * category (-1) goes out as an empty string. The other strings are concatenated with "", so a
	 * field still holding null would arrive as "null"; each click handler sets them all first.
	 */
	protected void goToListPage() {

		System.out.println("-SEl cat-"+this.selectedCategory+"--Sel Recent id--"+this.selectedRecentInd+"--Selected Article--"+this.selectedArticle+"--Search keyword--"+this.searchKeyword+"--SEl brand--"+this.selectedBrandID+"--Banner link ID--"+this.bannerLinkId+"--Banner type--"+this.bannerType+"--Banner ID--"+this.bannerId+"--SEL DISC ARTICLE--"+this.selectedDiscountArticle+"--Is promo--"+isPromo);
		Bundle extras = new Bundle();
		extras.putString("DEFAULT_CAT", (this.selectedCategory==-1)?"":""+this.selectedCategory);
		extras.putInt("selectedRecentInd", this.selectedRecentInd);	
		extras.putString("searchKeyword", ""+this.searchKeyword);	
		extras.putString("VIEWABLE_DET", ""+this.selectedArticle);
		extras.putString("SELECTED_BRAND_ID", ""+this.selectedBrandID);
		extras.putString("BANNER_LINK_ID", ""+this.bannerLinkId);
		extras.putString("BANNER_TYPE", ""+this.bannerType);
		extras.putString("bannerId",bannerId);
		extras.putString("SELECTED_DISCOUNT_ARTICLE", ""+this.selectedDiscountArticle);
		extras.putString("ARTICLE_POSITION", ""+this.myArticlePosition);
		extras.putBoolean("isPromo", isPromo);
		navigateTo(getApplicationContext(), isPhoneBuild ? MainActivityPhone.class : MainActivity.class, extras);
	}

	/**
	 * Sets the country code, the Wish List Count, the login label and the Basket Count
	 * Calls the Refresh Async task when the settings or the country code changed
	 */
	@Override
	protected void onResume() 
	{
		super.onResume();
		// The recent list and the country flag are read again first, because another screen may
		// have changed the recent views or the stored country.
		getRecentListFromDB();
		setCountryCode();
		setWishCount();
		// Picks up a session key that another screen stored.
		sessionKey=prefs.getString("SessionKey", "");
		if(myLoginText!=null){
			if(prefs.getString("userid", null) != null ){
				myLoginText.setText("Logout");
			}else{
				myLoginText.setText("Login");

			}

		}

		if(myBasketCount!=null){

			if(getBasketCountInt()>0){
				isBasketTextVisible(true);
				myBasketCount.setText(getBasketCount());
			}else{
				isBasketTextVisible(false);
			}

		}

		// After a visit to the web basket, the basket is read from the server once; the flag is
		// cleared so later resumes skip this.
		if(isBasketBack&&getconnection().isConnectingToInternet()){

			new BasketAsyncTask().execute();
			isBasketBack = false;

		}


		// A settings screen sets "user_settings_switch"; it is cleared here, and the home data is
		// reloaded with the stored country and price setting.
		if(prefs.getBoolean("user_settings_switch", false)){

			Editor edit2=prefs.edit();
			edit2.putBoolean("user_settings_switch", false).commit();
			myCountryCode = ""+prefs.getInt("country_code", 2);
			isShowPrice = prefs.getBoolean("show_hide_price", true);
			new HomeRefreshAsyncTask().execute();
			getRecentListFromDB();

		}else{
			// myCountryCode starts empty and is set only on restore and by the refresh tasks, so
			// the first resume after onCreate also finds a difference ("" against "2") and starts
			// a refresh.
			if(!myCountryCode.equals(""+prefs.getInt("country_code", 2))){
				myCountryCode = ""+prefs.getInt("country_code", 2);
				isShowPrice = prefs.getBoolean("show_hide_price", true);
				new HomeRefreshAsyncTask().execute();
				getRecentListFromDB();
			}
		}
		
		
		// Set by another screen so the left menu reopens on return; it is cleared so the menu
		// opens just once.
		if(prefs.getBoolean("gift_finder_last_visit", false)){
			Editor edit2=prefs.edit();
			edit2.putBoolean("gift_finder_last_visit", false).commit();
			if(mDrawerLayout!=null){
				mDrawerLayout.openDrawer(myLeftLayoutLin);
			}
			
		}
		
		// pause the banner animation for a second after resuming
		isAnimMove = false;
		// Each resume starts a new one-second timer on the main thread, which onPause cancels;
		// isAnimMove is set back to true when it ends, unless a swipe is still running.
		myHandler.removeCallbacks(myResumeBannerRunnable);
		myHandler.postDelayed(myResumeBannerRunnable, 1000);
	}

	
	/**
	 * Resolves the theme's action bar size in pixels, or 0 when the attribute is missing. Before
	 * Honeycomb it converts a fresh TypedValue, whose data is 0, so the result is 0 there too.
	 */
	public int getActionBarHeight() {
		int actionBarHeight = 0;
		TypedValue tv = new TypedValue();
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
				actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
						getResources().getDisplayMetrics());
			}
		} else {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
					getResources().getDisplayMetrics());
		}
		return actionBarHeight;
	}

	/**
	 * Replaces myRecentMapList with the rows from the recent-views table. The clear() empties the
	 * list the current RecentListAdapter shows. When rows exist, a new adapter is attached; when
	 * there are none, the drawer keeps the old adapter over the emptied list. The click listener
	 * is set again on each call and reads the field when tapped, so it always uses the latest
	 * list.
	 */
	public void getRecentListFromDB() {

		myRecentMapList.clear();
		myRecentMapList = RecentViewOperations.sharedInstance(getApplicationContext()).getRecentViews();

		if (myRecentMapList.size() > 0) {

			myRecentListAdapter = new RecentListAdapter(HomeActivity1.this, myRecentMapList);
			myRecentListview.setAdapter(myRecentListAdapter);
			myRecentListAdapter.notifyDataSetChanged();

		}

		myRecentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int aPosition, long arg3) {

				// The drawer closes first, and the article opens 100 ms later.
				mDrawerLayout.closeDrawer(myRightLayout);
				myHandlerSideMenu.postDelayed(new Runnable() {

					@Override
					public void run() {
						HashMap<String, String> aTempMap = myRecentMapList.get(aPosition);
						recentArticleClicked(aTempMap.get("article_id"), aTempMap, aPosition);

					}
				}, 100);

			}
		});
	}

	/**
	 * Sets the top margins of the left and right drawer headers from the action bar height.
	 * Example: a height of 56 px doubles to 112, the left margin is 112 - 20 = 92 and the right
	 * margin 92 - 20 = 72. Phone and other builds take the same steps.
	 */
	public void addSpaceOnTop() {

		myActionBarHeightINT = getActionBarHeight();
		if (isPhoneBuild) {
			myActionBarHeightINT *= 2;
		} else {

			myActionBarHeightINT *= 2;
		}
		LinearLayout.LayoutParams aLinearLeftParams = (android.widget.LinearLayout.LayoutParams) myLeftImageLayoutLin
				.getLayoutParams();
		if (isPhoneBuild) {
			myActionBarHeightINT = myActionBarHeightINT - 20;
		} else {
			myActionBarHeightINT = myActionBarHeightINT - 20;
		}
		aLinearLeftParams.setMargins(0, myActionBarHeightINT, 0, 0);
		myLeftImageLayoutLin.setLayoutParams(aLinearLeftParams);

		LinearLayout.LayoutParams aLinearRightParams = (android.widget.LinearLayout.LayoutParams) myRightTextLayoutLin
				.getLayoutParams();
		if (isPhoneBuild) {
			myActionBarHeightINT = myActionBarHeightINT - 20;
		} else {
			myActionBarHeightINT = myActionBarHeightINT - 20;
		}
		aLinearRightParams.setMargins(0, myActionBarHeightINT, 0, 0);
		myRightTextLayoutLin.setLayoutParams(aLinearRightParams);

	}

	/**
	 * Inflates the banner header, fills its three static slots and starts the carousel two seconds
	 * later. Each call adds another header view, so redoing the banner goes through
	 * removeAndAddHeaderView, which first removes the old header and the posted loop.
	 */
	public void setUpBanner() {
		addImagesToLayout();
		setImagesOnBanner();

		myBackgroundThreadToStartBanner = new Thread() {
			@Override
			public void run() {
				try {
					// SLEEP 2 SECONDS HERE ...
					sleep(2000);
					// The first step is posted to the main-thread handler; myRunnable then
					// re-posts itself.
					myHandler.post(myRunnable);
				} catch (Exception e) {
				}
			}
		};

		// START THREAD
		myBackgroundThreadToStartBanner.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the banner loop and the delayed start, so no step runs on a destroyed screen.
		myHandler.removeCallbacks(myRunnable);
		if (myBackgroundThreadToStartBanner != null) {
			myBackgroundThreadToStartBanner.interrupt();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancels the resume timer and blocks banner steps while the screen is hidden; the loop
		// keeps ticking, and onResume re-enables steps a second after returning.
		myHandler.removeCallbacks(myResumeBannerRunnable);

		isAnimMove = false;
	}

	/**
	 * Inflates the banner header and binds its five slots. Image 2 with title 4 shows the first
	 * position, image 3 with title 3 the second, and image 4 with title 2 the third. Images 1 and
	 * 5, with titles 1 and 5, show the banner being swiped away.
	 */
	public void addImagesToLayout() {

		LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		m_view = inflater.inflate(R.layout.layout_inflate_header_list, null);
		myImageView1 = (ImageView) m_view.findViewById(R.id.imageView5);
		myImageView2 = (ImageView) m_view.findViewById(R.id.imageView4);
		myImageView3 = (ImageView) m_view.findViewById(R.id.imageView3);
		myImageView4 = (ImageView) m_view.findViewById(R.id.imageView2);
		myImageView5 = (ImageView) m_view.findViewById(R.id.imageView1);

		myBannerLin1 = (LinearLayout) m_view.findViewById(R.id.Lin_bann1);
		myBannerLin2 = (LinearLayout) m_view.findViewById(R.id.Lin_bann2);
		myBannerLin3 = (LinearLayout) m_view.findViewById(R.id.Lin_bann3);
		myBannerLin4 = (LinearLayout) m_view.findViewById(R.id.Lin_bann4);
		myBannerLin5 = (LinearLayout) m_view.findViewById(R.id.Lin_bann5);
		
		myYouTubeTitleTxt1 = (TextView) m_view.findViewById(R.id.Txt_Banner_Name_1);
		myYouTubeTitleTxt2 = (TextView) m_view.findViewById(R.id.Txt_Banner_Name_2);
		myYouTubeTitleTxt3 = (TextView) m_view.findViewById(R.id.Txt_Banner_Name_3);
		myYouTubeTitleTxt4 = (TextView) m_view.findViewById(R.id.Txt_Banner_Name_4);
		myYouTubeTitleTxt5 = (TextView) m_view.findViewById(R.id.Txt_Banner_Name_5);

		TextView myYouTubeTxt4 = (TextView) m_view.findViewById(R.id.TXT_touch_4);
		TextView myYouTubeTxt5 = (TextView) m_view.findViewById(R.id.TXT_touch_5);

		myYouTubeTxt4.setTypeface(tfOpensansSemiBold);
		myYouTubeTxt5.setTypeface(tfOpensansSemiBold);
		
		myYouTubeTitleTxt1.setTypeface(tfOpensansSemiBold);
		myYouTubeTitleTxt2.setTypeface(tfOpensansSemiBold);
		myYouTubeTitleTxt3.setTypeface(tfOpensansSemiBold);
		myYouTubeTitleTxt4.setTypeface(tfOpensansSemiBold);
		myYouTubeTitleTxt5.setTypeface(tfOpensansSemiBold);

		myBannerLin4.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Returning true consumes the touch, so the detector receives the whole gesture
				// from down to up.
				myGestureDetector.onTouchEvent(event);
				return true;
			}
		});


		// The banner becomes the first row of the main list; on the fresh-start path this happens
		// before the adapters are set.
		myMainListView.addHeaderView(m_view);

	}

	/**
	 * Plays the two-stage swipe. myBannerLin5 slides out with the front animation; when that ends,
	 * Lin5 is hidden and myBannerLin1 plays the back animation, whose end calls swipeAnimationEnd
	 * to reopen the gate. The listeners are set again on each call and replace the previous ones.
	 */
	protected void animView() {

		myBannerLin5.startAnimation(myFrontAnimation);
		myFrontAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				myBannerLin5.setVisibility(View.GONE);
				myBannerLin5.clearAnimation();
				myFrontAnimation.cancel();
				myBannerLin1.startAnimation(myBackAnimation);
			}
		});

		myBackAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				swipeAnimationEnd();

			}
		});

	}

	/**
	 * Starts one carousel step if the gate is open. The swipe slots get the banner at the current
	 * first position before setIncrementPosition advances and redraws the static slots, so the
	 * outgoing banner is on top while the next one is already underneath.
	 */
	public void swipeAnimationStart() {

		System.out.println("SWIP ANIM START " + isAnimMove);
		if (isAnimMove) {

			isAnimMove = false;

			setImagesOnBannerSwipe();
			setIncrementPosition();
			myBannerLin5.setVisibility(View.VISIBLE);
			animView();

		}

	}

	public void swipeAnimationEnd() {

		myBannerLin1.clearAnimation();
		myBackAnimation.cancel();

		isAnimMove = true;

	}

	/**
	 * Advances the three positions by one, wraps each at the list size, and redraws. Example with
	 * 3 banners: 0, 1, 2 become 1, 2, 3, and the third wraps to 0, giving 1, 2, 0.
	 */
	public void setIncrementPosition() {
		myFirstPositionINT++;
		mySecondPositionInt++;
		myThirdPositionINT++;

		if (myUrlImagesList.size() <= myFirstPositionINT)
			myFirstPositionINT = 0;

		if (myUrlImagesList.size() <= mySecondPositionInt)
			mySecondPositionInt = 0;

		if (myUrlImagesList.size() <= myThirdPositionINT)
			myThirdPositionINT = 0;

		setImagesOnBanner();

	}

	/*
	 * Do Set Image using Libarary
	 */
	public void setImageUsingLib(String aUrlSTR, ImageView aImg) {

		// Any exception from Picasso is printed, and the view keeps its previous image.
		try {
			Picasso.with(this).load(aUrlSTR).into(aImg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the three static slots from the three positions. A position at or past the list size
	 * is reset to 0 and index 0 is used, so myUrlImagesList must hold at least one URL and
	 * myBannerNameList must be at least as long. A cached bitmap for the URL is drawn directly;
	 * otherwise Picasso loads the URL.
	 */
	public void setImagesOnBanner() {

		System.out.println(myBannerNameList.size() + "--" + myUrlImagesList.size());
		if (myUrlImagesList.size() > myFirstPositionINT) {

			String aUrlStr = myUrlImagesList.get(myFirstPositionINT);
			String aBannerName=myBannerNameList.get(myFirstPositionINT);
			
			

			if (!aBannerName.toString().equals(null)) {
						myYouTubeTitleTxt4.setText(aBannerName.toString());
					}

					if (!myBannerBitMapHashmap.containsKey(aUrlStr)) {
						setImageUsingLib(aUrlStr, myImageView2);
					} else {
						myImageView2.setImageBitmap(myBannerBitMapHashmap.get(aUrlStr));
					}
				
		} else {
			
			myFirstPositionINT = 0;
					
			
			System.out.println("SETIMAGESONBANNER " + myFirstPositionINT + ", IMAGE LIST SIZE="
					+ myUrlImagesList.size());
			String aUrlStr = myUrlImagesList.get(myFirstPositionINT);
			String aBannerName=myBannerNameList.get(myFirstPositionINT);

			if (!aBannerName.equals(null)) {
						myYouTubeTitleTxt4.setText(aBannerName.toString());
					}

					if (!myBannerBitMapHashmap.containsKey(aUrlStr)) {
						setImageUsingLib(aUrlStr, myImageView2);
					} else {
						myImageView2.setImageBitmap(myBannerBitMapHashmap.get(aUrlStr));
					}
					
		}

		if (myUrlImagesList.size() > mySecondPositionInt) {

			String aUrlStr = myUrlImagesList.get(mySecondPositionInt);
			String aBannerName=myBannerNameList.get(mySecondPositionInt);

			if (!aBannerName.equals(null)) {
						myYouTubeTitleTxt3.setText(aBannerName.toString());
					}

					if (!myBannerBitMapHashmap.containsKey(aUrlStr)) {
						setImageUsingLib(aUrlStr, myImageView3);
					} else {
						myImageView3.setImageBitmap(myBannerBitMapHashmap.get(aUrlStr));
					}					
									
		} else {
			mySecondPositionInt = 0;
			String aUrlStr = myUrlImagesList.get(mySecondPositionInt);
			String aBannerName=myBannerNameList.get(mySecondPositionInt);

			if (!aBannerName.equals(null)) {
						myYouTubeTitleTxt3.setText(aBannerName.toString());
					}

					if (!myBannerBitMapHashmap.containsKey(aUrlStr)) {
						setImageUsingLib(aUrlStr, myImageView3);
					} else {
						myImageView3.setImageBitmap(myBannerBitMapHashmap.get(aUrlStr));
					}
					
							}

		if (myUrlImagesList.size() > myThirdPositionINT) {

			String aUrlStr = myUrlImagesList.get(myThirdPositionINT);
			String aBannerName=myBannerNameList.get(myThirdPositionINT);

			if (!aBannerName.equals(null)) {
						myYouTubeTitleTxt2.setText(aBannerName.toString());
					}

					if (!myBannerBitMapHashmap.containsKey(aUrlStr)) {
						setImageUsingLib(aUrlStr, myImageView4);
					} else {
						myImageView4.setImageBitmap(myBannerBitMapHashmap.get(aUrlStr));
					}
								
		} else {
			myThirdPositionINT = 0;
			
			String aUrlStr = myUrlImagesList.get(myThirdPositionINT);
			String aBannerName=myBannerNameList.get(myThirdPositionINT);

			if (!aBannerName.equals(null)) {
						myYouTubeTitleTxt2.setText(aBannerName.toString());
					}

					if (!myBannerBitMapHashmap.containsKey(aUrlStr)) {
						setImageUsingLib(aUrlStr, myImageView4);
					} else {
						myImageView4.setImageBitmap(myBannerBitMapHashmap.get(aUrlStr));
					}
					
		}

	}

	/**
	 * Puts the banner at the first position into both swipe slots, images 1 and 5 with titles 1
	 * and 5, resetting the position to 0 if it is past the end; it is called just before the
	 * positions advance.
	 */
	public void setImagesOnBannerSwipe() {

		if (myUrlImagesList.size() > myFirstPositionINT) {

			String aUrlStr = myUrlImagesList.get(myFirstPositionINT);
			int BannerNameInt=myFirstPositionINT+1;
					
			if(myBannerNameList.size()==BannerNameInt)
			{
				
			}
			String aBannerName=myBannerNameList.get(myFirstPositionINT);

					if (!aBannerName.equals(null)) {
						myYouTubeTitleTxt1.setText(aBannerName.toString());
					}

					if (!myBannerBitMapHashmap.containsKey(aUrlStr)) {
						setImageUsingLib(aUrlStr, myImageView1);
					} else {
						myImageView1.setImageBitmap(myBannerBitMapHashmap.get(aUrlStr));
					}
					
					
					
					if (!aBannerName.equals(null)) {
						myYouTubeTitleTxt5.setText(aBannerName.toString());
					}

					if (!myBannerBitMapHashmap.containsKey(aUrlStr)) {
						setImageUsingLib(aUrlStr, myImageView5);
					} else {
						myImageView5.setImageBitmap(myBannerBitMapHashmap.get(aUrlStr));
					}
			
			
		} else {
			myFirstPositionINT = 0;
			String aUrlStr = myUrlImagesList.get(myFirstPositionINT);
			String aBannerName=myBannerNameList.get(myFirstPositionINT);

			if (!aBannerName.equals(null)) {
						myYouTubeTitleTxt1.setText(aBannerName.toString());
					}

					if (!myBannerBitMapHashmap.containsKey(aUrlStr)) {
						setImageUsingLib(aUrlStr, myImageView1);
					} else {
						myImageView1.setImageBitmap(myBannerBitMapHashmap.get(aUrlStr));
					}
					
					if (!aBannerName.equals(null)) {
						myYouTubeTitleTxt5.setText(aBannerName.toString());
					}

					if (!myBannerBitMapHashmap.containsKey(aUrlStr)) {
						setImageUsingLib(aUrlStr, myImageView5);
					} else {
						myImageView5.setImageBitmap(myBannerBitMapHashmap.get(aUrlStr));
					}
			
		}

	}

	/*
	 * Hooks up the category list clicks and the drawer open/close handling.
	 */
	private void drawerUIMenu() {

		// SlideMenuClickListener is replaced by the listener widgetInit sets afterwards.
		myCategoryList.setOnItemClickListener(new SlideMenuClickListener());

		mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {

			@Override
			public void onDrawerClosed(View view) {
				// Closing either drawer hides the blurred snapshot and shows the content again;
				// the isDrawerOpen calls here only read state.
				isSlider = false;

				if (view == myLeftLayoutLin) {

					isBlurViewVisible(false);
					if (!mDrawerLayout.isDrawerOpen(myLeftLayoutLin)) {
						mDrawerLayout.isDrawerOpen(myRightLayout);
					}

				} else {
					isBlurViewVisible(false);

					if (!mDrawerLayout.isDrawerOpen(myLeftLayoutLin)) {
						mDrawerLayout.isDrawerOpen(myRightLayout);
					}
				}

				// Rebuilds the options menu; onPrepareOptionsMenu returns false, so no menu is
				// shown.
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				if (drawerView == myLeftLayoutLin) {
					System.out.println("LEFT open");

				} else {
					System.out.println("RIGHT open");
				}

				isSlider = true;
				invalidateOptionsMenu();
			}
		});
	}

	/**
	 * Draws the main list into its drawing cache, blurs that bitmap in place with RenderScript at
	 * radius 20, and shows it in myBlurImg. The blur runs only on API 17 and later, where
	 * ScriptIntrinsicBlur exists; that script accepts radii up to 25.
	 */
	public void blurView() {
		View view = findViewById(R.id.LST_HME_Category_main_data);
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		RenderScript rs = RenderScript.create(getApplicationContext());
		Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
				Allocation.USAGE_SCRIPT);
		Allocation output = Allocation.createTyped(rs, input.getType());

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
			script.setRadius(20.f);
			script.setInput(input);
			script.forEach(output);
			output.copyTo(bitmap);
			myBlurImg.setImageBitmap(bitmap);
		}

	}

	/**
     * Returns a bitmap showing a screenshot of the view passed in.
     */
    private Bitmap getViewBitmap(View v)
    {
        v.clearFocus();
        v.setPressed(false);

        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);

        // Reuse the drawing cache if possible
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);
        if (color != 0)
        {
            v.destroyDrawingCache();
        }

        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        Bitmap bitmap;
        if (cacheBitmap == null) {
            Log.e("BTMOP", "failed getViewBitmap(" + v + ")", new RuntimeException());
            bitmap = null;
        } else {
            bitmap = Bitmap.createBitmap(cacheBitmap);
            v.destroyDrawingCache();
            v.setWillNotCacheDrawing(willNotCache);
            v.setDrawingCacheBackgroundColor(color);
        }


        return bitmap;
    }

	/**
	 * Scales the bitmap to the given width, keeping its aspect ratio, and shows it in the blur
	 * view. Example: 800 x 400 at a width of 1080 gives a height of 400 * 1080 / 800 = 540.
	 */
	private void updateView(int screenWidth, Bitmap aBitMap) {

		Bitmap bitmap = Bitmap.createScaledBitmap(aBitMap, screenWidth,
				(int) ((((float) aBitMap.getHeight()) * screenWidth) / aBitMap.getWidth()), false);
		myBlurImg.setImageBitmap(bitmap);

	}

	/**
	 * True shows the blurred snapshot in place of the content; false shows the content.
	 */
	public void isBlurViewVisible(boolean aStatus) {

		if (aStatus) {
			myContentRel.setVisibility(View.GONE);
			myBlurImg.setVisibility(View.VISIBLE);

		} else {
			myContentRel.setVisibility(View.VISIBLE);
			myBlurImg.setVisibility(View.GONE);

		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		item.getItemId();

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		mDrawerLayout.isDrawerOpen(myLeftLayoutLin);

		// Returning false keeps the options menu from being shown.
		return false;
	}



	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		// Wraps the title in an HTML font tag so it is drawn in white.
		getActionBar().setTitle(Html.fromHtml("<font color='" + "#FFFFFF" + "'>" + mTitle + "</font>"));
	}
    
    @Override
    public void onBackPressed() {
		
    	// Back asks before leaving; function id 3 ends the process when OK is pressed.
    	alertCustomTwoButton("Obnero", "Do you want to exit from Obnero app?", R.drawable.alert_exclamation, true, "OK", "Cancel",3);
		
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
  
    
    /**
     * Only the URL and the view are used: Picasso loads the image, and an exception is printed and
     * leaves the view as it was.
     */
    public void  setImageFromLib(String aImgUrl, ImageView aImageView, DisplayImageOptions aOptions, HashMap<String, Bitmap> aMapBitMap)
    {
    	
    	try {
    		
    		
    		Picasso.with(this).load(aImgUrl).into(aImageView);
    		
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	
    }

	/**
	 * Enlarges the text from the first "»" to the end by 1.2 times. The text must contain "»",
	 * because indexOf returns -1 otherwise and setSpan rejects a negative start; the callers
	 * append " »".
	 */
	public void setArrowText(TextView styleTextView,String formatText)
    {
    	String aArListFront = formatText;
    
    	SpannableStringBuilder aSpanText = new SpannableStringBuilder(aArListFront);

    	int aArrowIndex = aArListFront.indexOf("\u00bb");
    	aSpanText.setSpan(new RelativeSizeSpan(1.2f), aArrowIndex, aArListFront.length(),
    	Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    	
    	styleTextView.setText(aSpanText);
    }
    
    /**
     * Tablet variant, with the same rule that the text must contain "»".
     */
    public void setArrowTextTab(TextView styleTextView,String formatText)
    {
    	String aArListFront = formatText;
    	
    	SpannableStringBuilder aSpanText = new SpannableStringBuilder(aArListFront);
    	
    	int aArrowIndex = aArListFront.indexOf("\u00bb");
    	aSpanText.setSpan(new RelativeSizeSpan(1.2f), aArrowIndex, aArListFront.length(),
    			Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    	
    	styleTextView.setText(aSpanText);
    }
    
    /**
     * Inserts one article from a server JSON object into the recent-views table. A missing field
     * throws JSONException before the insert, so that article is skipped and the caller's loop
     * goes on; the id list read afterwards is only printed.
     */
    public void getGiftFinderArtclesResponseFromServer(JSONObject aJsonObject)
   	 {
   		ArrayList<String> aListData= new ArrayList<String>();
   			System.out.println("--RCNTT jData-"+aJsonObject.toString());
   		
   			try {
				HashMap<String, String> aMap = new HashMap<String, String>();
				
				aMap.put("article_id", aJsonObject.getString("article_id"));
				aMap.put("title", aJsonObject.getString("title"));
				aMap.put("price_euro", aJsonObject.getString("price_euro"));
				aMap.put("was_price_euro", aJsonObject.getString("was_price_euro"));
				aMap.put("price_sterling", aJsonObject.getString("price_sterling"));
				aMap.put("was_price_sterling", aJsonObject.getString("was_price_sterling"));
				
				RecentViewOperations.sharedInstance(getApplicationContext()).insertRecentViews(aJsonObject.getString("article_id"), aJsonObject.getString("image_url"), aJsonObject.getString("image_width"), aJsonObject.getString("image_height"), aJsonObject.getString("title"), aJsonObject.getString("price_euro"), aJsonObject.getString("was_price_euro"), aJsonObject.getString("price_sterling"), aJsonObject.getString("was_price_sterling"));
			} catch (Exception e) {
				e.printStackTrace();
			}
   			ArrayList<String> aListData1 = RecentViewOperations.sharedInstance(this).getRecentViewsArticleID();
   			
   			System.out.println("--RCNTjT-"+aListData1);
   	 }
   	 
    
   /**
    * Stops the banner loop, removes the current banner header and builds a new one; isAnimMove is
    * reopened so the new carousel can step right away.
    */
   public void removeAndAddHeaderView()
   {
	   if (null!=myHandler)
	   {
		   myHandler.removeCallbacks(myRunnable);
	   }
	myMainListView.removeHeaderView(m_view);
	
	isAnimMove = true;
	
	setUpBanner();
  
  
   }
   
   
   
   /**
    * Saves the lists, banner positions and flags, so onRestoreInstanceState can rebuild the screen
    * without a new request; the keys here must match the ones read there.
    */
   @Override
   protected void onSaveInstanceState(Bundle outState) {
  	 
  	 outState.putSerializable("CATEGORY_LIST",myCategoryDataList);
  	 outState.putSerializable("DISCOUNT_LIST",myDiscountMap);
  	 outState.putSerializable("BANNER_IMAGE_LIST",myUrlImagesList);
  	 outState.putSerializable("BANNER_WHOLE_LIST",myBannerList);
  	 outState.putSerializable("BANNER_IMAGE_NAME",myBannerNameList);
  	 outState.putInt("FIRST_BANNER_VALUE",myFirstPositionINT);
  	 outState.putInt("SECOND_BANNER_VALUE",mySecondPositionInt);
  	 outState.putInt("THIRD_BANNER_VALUE",myThirdPositionINT);
  	 outState.putBoolean("SLIDER_OPEN", isSlider);
  	 outState.putBoolean("IS_BACK_FROM_BASKET", isBasketBack);
  	 outState.putInt("BLUR_IMAGE_VISIBLE",myBlurImg.getVisibility());
  	 outState.putSerializable("ARTICLES_SEARCH", localArticles);
  	 outState.putString("COUNTRY_CODE_LOCAL",myCountryCode);
  	 outState.putString("TOPBAR_EDT",mySearchEDT.getText().toString());
  	 outState.putBoolean("is_GiftFinder_back", isGiftFinder);
   	 
    super.onSaveInstanceState(outState);
   }
   
   @Override
   protected void onRestoreInstanceState(Bundle savedInstanceState) {

  	 // The saved lists replace the ones widgetInit created, before any adapter is built from them.
  	 myCategoryDataList=  (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("CATEGORY_LIST");
  	 myDiscountMap=(HashMap<String, String>) savedInstanceState.getSerializable("DISCOUNT_LIST");
  	 myUrlImagesList=(ArrayList<String>) savedInstanceState.getSerializable("BANNER_IMAGE_LIST");
  	 myBannerList=(ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("BANNER_WHOLE_LIST");
  	 myBannerNameList=(ArrayList<String>) savedInstanceState.getSerializable("BANNER_IMAGE_NAME");
  	 localArticles = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("ARTICLES_SEARCH");
  	 isSlider = savedInstanceState.getBoolean("SLIDER_OPEN");
  	 isBasketBack =savedInstanceState.getBoolean("IS_BACK_FROM_BASKET");
  	 int aBlurVisibleInt=savedInstanceState.getInt("BLUR_IMAGE_VISIBLE");
  	 mySearchEDT.setText(savedInstanceState.getString("TOPBAR_EDT"));
  	 isGiftFinder = savedInstanceState.getBoolean("is_GiftFinder_back");
  	 
  	 myFirstPositionINT = savedInstanceState.getInt("FIRST_BANNER_VALUE");
  	 mySecondPositionInt = savedInstanceState.getInt("SECOND_BANNER_VALUE");
  	 myThirdPositionINT = savedInstanceState.getInt("THIRD_BANNER_VALUE");
  	 myCountryCode = savedInstanceState.getString("COUNTRY_CODE_LOCAL");
  	 
  	 
  	 
  	 // With categories restored, the drawer and the main list get new adapters, and the banner is
  	 // set up first when banner URLs were saved. Phone builds use HomeAdapter and the rest use
  	 // HomeTabAdapter.
  	 if(myCategoryDataList.size() > 0)
  	 {
  		 
  		myCategoryAdapter = new CategoryAdapter(this, myCategoryDataList);
  		myCategoryList.setAdapter(myCategoryAdapter);
  		myCategoryAdapter.notifyDataSetChanged();
  		
  		if(isPhoneBuild)
  		{
  		if(myUrlImagesList.size()>0)
      	{
      		setUpBanner();
      	}
  		
  		 myHomeAdapter = new HomeAdapter(this, myCategoryDataList, myDiscountMap);
     	 myMainListView.setAdapter(myHomeAdapter);
  		}
  		else
  		{
  			if(myUrlImagesList.size()>0)
  			{
  				setUpBanner();
  			}
  			
  			 myHomeTabAdapter = new HomeTabAdapter(this, myCategoryDataList, myDiscountMap);
        	 myMainListView.setAdapter(myHomeTabAdapter);
  		}
  		 
  	 }
  	 
  	// Clear a placeholder text left over from an interrupted update
  	if(mySearchEDT.getText().toString().equals("Updating..."))
  	{
  		// The clear is posted to the main-thread handler and runs 200 ms later.
  		myHandlerForFind.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					mySearchEDT.setText("");
				}
			}, 200);
  	}
  	 
    super.onRestoreInstanceState(savedInstanceState);
   }
   
   /**
    * Opens YouTubeActivity with the given address in the "videoID" extra.
    */
   private void swithToYouTube(String aUrl)
   {
	   Intent aYouTubeIntent = new Intent(HomeActivity1.this, YouTubeActivity.class);
	   aYouTubeIntent.putExtra("videoID", aUrl);
	   startActivity(aYouTubeIntent);
   }
   


   /**
    * Main-thread handler used to clear the restored search text.
    */
   private Handler myHandlerForFind = new Handler();
   
  
   
   /**
    * Blurs the content and shows the snapshot one second after the call.
    */
   private void blurFromOnRestore()
   {
	   new Handler().postDelayed(new Runnable() {
		
		@Override
		public void run() {
			blurView();
			isBlurViewVisible(true);
		}
	}, 1000);
   }
   
   /**
    * Handles the results of requests started with executeService; the base class handler runs
    * first. The first if/else chain covers the two buy-now steps and the wish list. A second chain
    * covers the splash wish list and the icon URLs.
    */
   @Override	
   public void processOnOutput(String result,Constants.RequestCode requestCode,String error) {
	   super.processOnOutput(result, requestCode,error);
	   // Buy-now step one. Status "emse00" stores the basket address and session key and starts
	   // the HTML request. Status "emse17" clears the login state, sets "basket_user_status" and
	   // opens the login screen. Any other status, or a null result, shows the busy message.
	   if (Constants.RequestCode.BUY_FOR_NOW.equals(requestCode)) 
	   {
		   System.out.println("BUY NOW RESULT"+result);
		   if(result!=null)
		   {
			   try {
				   JSONObject json = new JSONObject(result);
				   // equalsIgnoreCase means "EMSE00" and "emse00" both match here.
				   if(json.getString("status").equalsIgnoreCase("emse00"))
				   {
					   JSONObject data = new JSONObject(json.getString("data"));
					   basketURL =data.getString("basket_url");
					   basketSessionKey =data.getString("SessionKey");
					   
					   // The second request starts only after basketURL and basketSessionKey are
					   // stored, because BuyNowWeb receives both in its extras.
					   executeService(Constants.RequestCode.BUY_FOR_NOW_HTML, getInputForHtmlBuyNow());
				   
				   }
				   else if(json.getString("status").equalsIgnoreCase("emse17"))
				   {
					   SharedPreferences.Editor edit = prefs.edit();
					   edit.putString("userid", null);
					   edit.putInt("isSync",0);
					   edit.putString("SessionKey", "");
					   edit.putBoolean("basket_user_status", true);
					   sessionKey = "";
					   edit.commit();
					   navigateTo(this, LoginActivity.class);
				   }
				   else
				   {
					   showMessage1("Server seems busy \nPlease try again later.", "Connection error", R.drawable.alert_internet, true, "Ok");
				   }
			   } catch (JSONException e) {
				   e.printStackTrace();
			   }
		   }
		   else
		   {
			   showMessage1("Server seems busy \nPlease try again later.", "Connection error", R.drawable.alert_internet, true, "Ok");
		   }

	   }
	   else if (Constants.RequestCode.BUY_FOR_NOW_HTML.equals(requestCode)) 
	   {
		   // Buy-now step two: the HTML goes to BuyNowWeb with the basket address and session key,
		   // and isBasketBack makes the next onResume reload the basket.
		   Bundle bundle = new Bundle();
		   bundle.putString("htmlContent", result);
		   bundle.putString("basketSessionKey",basketSessionKey);
		   bundle.putString("basketUrl",basketURL);
		   isBasketBack = true;
		   Intent i = new Intent(this, BuyNowWeb.class);
		   i.putExtras(bundle);
		   startActivity(i);
	   } 
	   else if (Constants.RequestCode.GET_WISHANDPRODUCT.equals(requestCode)) 
	   {
		   
		   // An error of "no_records" sets the wish count and the avatar count to 0. Otherwise the
		   // count comes from the parsed wish list, and "avatars" is the number of entries
		   // removeDuplicateKid_id returns, minus one.
		   if(error != null && error.equals("no_records"))
	   		{
	   			SharedPreferences.Editor edits = prefs.edit();
	   			edits.putString("tickForList", result);
	   			edits.putInt("avatars", 0);
	   			edits.putInt("wishCount",0);
	   			edits.commit();
	   		}
	   		else
	   		{	
	   			ArrayList<HashMap<String, String>> wishlistArray = getwishList(result);
				SharedPreferences.Editor edits = prefs.edit();
				edits.putString("tickForList", result);
				edits.putInt("wishCount", getWishlistCount(wishlistArray));
				edits.putInt("avatars", removeDuplicateKid_id(wishlistArray).size()-1);
				edits.commit();	
				edits.commit();	
	   		}
		   setWishCount();
	   }
	   // This if starts a second chain, so its test runs after any branch above; a request code
	   // matches at most one branch in each chain.
	   if (Constants.RequestCode.GET_WISHANDPRODUCT_ON_SPLASH.equals(requestCode)) 
	   {
		   
		   ArrayList<HashMap<String, String>> wishlistArray = new ArrayList<HashMap<String,String>>();
		   // Uses the shared editor from widgetInit; unlike the branch above, it updates only the
		   // list and the count.
		   wishlistArray = getwishList(result);
		   edit.putString("tickForList", result);
		   edit.putInt("wishCount", getWishlistCount(wishlistArray));
		   edit.commit();
		   System.out.println("WEBSERVICW ");
		   setWishCount();
	   }
	   else if (Constants.RequestCode.GET_ICONS.equals(requestCode)) 
	   {
		   System.out.println("icons api finished");
		   System.out.println("result---->"+result);
		   if(result!=null)
		   {
			   try 
			   {
				   JSONObject json = new JSONObject(result);
				   
				   // Store each known icon/text value from the server under its own name
				   if(json.getString("status").equalsIgnoreCase("EMSE00"))
				   {
					   SharedPreferences.Editor edit =prefs.edit();
					   JSONArray array = json.getJSONArray("data");
					   for(int i=0;i<array.length();i++)
					   {
						   JSONObject obj = array.getJSONObject(i);
						   String name = obj.getString("name");
						   if(name.equals("login_background"))
						   {
							   edit.putString("login_background", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("list_background"))
						   {
							   edit.putString("list_background", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("setting_icon"))
						   {
							   edit.putString("setting_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("login_icon"))
						   {
							   edit.putString("login_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("logout_icon"))
						   {
							   edit.putString("logout_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("terms_icon"))
						   {
							   edit.putString("terms_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("store_locator_icon"))
						   {
							   edit.putString("store_locator_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("wishlist_nologin_icon"))
						   {
							   edit.putString("wishlist_nologin_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("wishlist_login_icon"))
						   {
							   edit.putString("wishlist_login_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("click_collect_icon"))
						   {
							   edit.putString("click_collect_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("buy_now_euro"))
						   {
							   edit.putString("buy_now_euro", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("buy_now_sterling"))
						   {
							   edit.putString("buy_now_sterling", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("like_toy_icon"))
						   {
							   edit.putString("like_toy_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("find_similar_toy_icon"))
						   {
							   edit.putString("find_similar_toy_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("view_count_icon"))
						   {
							   edit.putString("view_count_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("email_pdf_icon"))
						   {
							   edit.putString("email_pdf_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("new_avatar_bg_image"))
						   {
							   edit.putString("new_avatar_bg_image", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("view_review_icon"))
						   {
							   edit.putString("view_review_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("wishlist_bg_image"))
						   {
							   edit.putString("wishlist_bg_image", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("terms_condition"))
						   {
							   edit.putString("terms_condition", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("icon_male"))
						   {
							   edit.putString("icon_male", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("icon_male_selected"))
						   {
							   edit.putString("icon_male_selected", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("icon_girl"))
						   {
							   edit.putString("icon_girl", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("icon_girl_selected"))
						   {
							   edit.putString("icon_girl_selected", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("filter_sort_list"))
						   {
							   edit.putString("filter_sort_list", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("banner_animation_interval"))
						   {
							   // Stored as an int, so the value must be a whole number such as
							   // "5"; widgetInit turns that into 5000 ms the next time the screen
							   // is created.
							   edit.putInt("banner_animation_interval", Integer.valueOf(obj.getString("value")));
							   edit.commit();
						   }
						   else if(name.equals("ages"))
						   {
							   edit.putString("ages", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("basket_icon_details_topbar_empty"))
						   {
							   edit.putString("basket_icon_details_topbar_empty", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("basket_icon_details_topbar_filled"))
						   {
							   edit.putString("basket_icon_details_topbar_filled", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("basket_icon_details_off"))
						   {
							   edit.putString("basket_icon_details_off", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("basket_icon_details_off1"))
						   {
							   edit.putString("basket_icon_details_off1", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("basket_icon_details_on"))
						   {
							   edit.putString("basket_icon_details_on", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("discount_icon"))
						   {
							   edit.putString("discount_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("icon_undo"))
						   {
							   edit.putString("icon_undo", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("email_product_icon"))
						   {
							   edit.putString("email_product_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("gift_finder_icon"))
						   {
							   edit.putString("gift_finder_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("Gift_finder_home"))
						   {
							   edit.putString("Gift_finder_home", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("gift_finder_banner"))
						   {
							   edit.putString("gift_finder_banner", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("gift_accept_icon"))
						   {
							   edit.putString("gift_accept_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("gift_reject_icon"))
						   {
							   edit.putString("gift_reject_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("gift_basket_icon"))
						   {
							   edit.putString("gift_basket_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("icon_home"))
						   {
							   edit.putString("icon_home", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("icon_reset"))
						   {
							   edit.putString("icon_reset", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("help_icon"))
						   {
							   edit.putString("help_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("giftfinder_text"))
						   {
							   edit.putString("giftfinder_text", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("giftfinder_home_text"))
						   {
							   edit.putString("giftfinder_home_text", obj.getString("value"));
							   edit.commit();
						   }  
					   }
				   }
			} catch (JSONException e) {
				e.printStackTrace();
			}
		   
	   }
   }
  }

/**
 * Parses "data" into maps of article id and title. A JSONException is printed and the maps parsed
 * so far are returned, so bad input gives a partial or empty list, never null.
 */
private ArrayList<HashMap<String,String>> getLocalList(String response)
{
	ArrayList<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
	try {
		JSONObject jobj = new JSONObject(response);
		JSONArray json = jobj.getJSONArray("data");
		
		for(int i=0;i<json.length();i++)
		{
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("article_id", json.getJSONObject(i).getString("article_id"));
			hm.put("title", json.getJSONObject(i).getString("title"));
			list.add(hm);
		}
	} catch (JSONException e) {
		e.printStackTrace();
	}
	
	return list;
}

	/**
	 * Top-bar clicks. The wish list icon opens WishList. The basket icon shows a notice when the
	 * count is "0" and otherwise starts the buy-now request. The store locator icon opens the
	 * locator.
	 */
	public void onClick(View aView) {

		if (aView.getId() == R.id.IMG_Actionbar_wish_list) {

			navigateTo(this, WishList.class);
		}

		else if (aView.getId() == R.id.IMG_Actionbar_basket) {
			if (getBasketCount().equals("0"))
				showMessage1("No item(s) in your basket", "Information",
						R.drawable.alert_basket, true, "OK");
			else{

				executeService(Constants.RequestCode.BUY_FOR_NOW, getInputForBuyForNow());
			}
			addEventView(this, "Buy Basket", "Selected", null, null);
			
		}

		else if (aView.getId() == R.id.IMG_Actionbar_store_locator) {
			addEventView(this, "Store Locater", "Selected From Home", null,
					null);
			navigateToStoreLocator();
		}

	}
	
	// Home list adapter: every row shows a category with two articles; row 0 also
	// carries the header with the discount banner and the gift finder.
	public class HomeAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		Context aHomeAdapterContext;
		/**
		 * The same list object as myCategoryDataList when the adapter was built; getCount follows
		 * its size.
		 */
		ArrayList<HashMap<String, String>> aHomeArrayDataList;
		HashMap<String, String> aDiscountDataList;
		/**
		 * Volley loader used by every NetworkImageView in the rows.
		 */
		ImageLoader imageLoader = AppController.getInstance().getImageLoader();
		/**
		 * Holder of the row being bound; it is reassigned on each getView, and the click listeners
		 * do not use it.
		 */
		ViewHolderHome myHolder;

		private Transformation mTransformation;


		public HomeAdapter(Context aContext,
				ArrayList<HashMap<String, String>> aMapList,HashMap<String, String> aDiscountList) {
			aHomeAdapterContext = aContext;
			aHomeArrayDataList = aMapList;
			aDiscountDataList = aDiscountList;
			mTransformation = new RoundedTransformationBuilder().build();
			
		}

		public int getCount() {
			return aHomeArrayDataList.size();
		}

		public Object getItem(int arg0) {
			return aHomeArrayDataList.get(arg0);
		}

		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * Binds one category row; row 0 also shows the header with the first discount article and
		 * the gift finder, and other rows hide it. Each price string is split at the decimal
		 * point, so it must contain one with digits after it: "12.99" gives "12" and ".99", while
		 * "12" has no second part and throws.
		 */
		@Override
		public View getView(final int aPosition, View convertView, ViewGroup parent) {

			if (mInflater == null) {
				mInflater = (LayoutInflater) aHomeAdapterContext.getSystemService("layout_inflater");
			}
			
			if(imageLoader == null)
				imageLoader = AppController.getInstance().getImageLoader();

			// New rows get a holder stored as their tag, and recycled rows reuse it, so everything
			// below is set on every call.
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.layout_list_hme_item, null);

				myHolder = new ViewHolderHome();
				myHolder.aIconImg = (NetworkImageView) convertView.findViewById(R.id.IMG_Category);
				myHolder.aProductImg1 = (NetworkImageView) convertView.findViewById(R.id.IMG_Category_0);
				myHolder.aProductImg2 = (NetworkImageView) convertView.findViewById(R.id.IMG_Category_1);
				myHolder.aCatNameTxt = (TextView) convertView.findViewById(R.id.TXT_Cat_name);
				myHolder.aProductName0 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_0);
				myHolder.aProductName1 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_1);

				myHolder.aProductWasPrice0 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_was_price_0);
				myHolder.aProductWasCurrency0 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_was_price_symbol_0);
				myHolder.aProductWasPriceFloat0 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_was_price_decimal_0);

				
				myHolder.DiscountTXT = (TextView) convertView.findViewById(R.id.TXT_Discount_Product_Name_0);
				myHolder.aDiscountWasPriceTXT = (TextView) convertView.findViewById(R.id.TXT_Discount_Product_Name_was_price_0);
				myHolder.aDiscountWasSymbolTxt = (TextView) convertView.findViewById(R.id.TXT_Discount_Product_Name_was_price_symbol_0);
				myHolder.aDiscountWasPriceDecimalTXT = (TextView) convertView.findViewById(R.id.TXT_Discount_Product_Name_was_price_decimal_0);


				myHolder.myNowPriceContainer0SymbolTXT = (TextView) convertView
						.findViewById(R.id.TXT_Product_Name_Now_price_container_symbol_0);
				myHolder.myNowPriceContainer0PriceTXT = (TextView) convertView
						.findViewById(R.id.TXT_Product_Name_Now_price_container0);
				myHolder.myNowPriceContainer0PriceDecimalTXT = (TextView) convertView
						.findViewById(R.id.TXT_Product_Name_Now_price_decimal_container0);

				myHolder.myNowPriceContainer1SymbolTXT = (TextView) convertView
						.findViewById(R.id.TXT_Product_Name_Now_price_container_symbol_1);
				myHolder.myNowPriceContainer1PriceTXT = (TextView) convertView
						.findViewById(R.id.TXT_Product_Name_Now_price_container1);
				myHolder.myNowPriceContainer1PriceDecimalTXT = (TextView) convertView
						.findViewById(R.id.TXT_Product_Name_Now_price_decimal_container1);

				myHolder.aDiscountWAS = (TextView) convertView.findViewById(R.id.TXT_Discount_was_txt);
				myHolder.aDiscountNow= (TextView) convertView.findViewById(R.id.TXT_Discount_now);
				myHolder.aDiscountNowPrice = (TextView) convertView.findViewById(R.id.TXT_Discount_Product_Name_now_price_0);
				myHolder.aDiscountNowPriceDecimal = (TextView) convertView.findViewById(R.id.TXT_Discount_Product_Name_now_price_decimal_0);
				myHolder.aDiscountNowPriceSymbol = (TextView) convertView.findViewById(R.id.TXT_Discount_Product_Name_now_price_symbol_0);

				myHolder.aFindGiftsIMG = (NetworkImageView) convertView.findViewById(R.id.IMG_HME_gifts);
				myHolder.aGiftFindTXT = (TextView) convertView.findViewById(R.id.TXT_HME_gifts_text);
				myHolder.aDiscountProductIMG = (NetworkImageView) convertView.findViewById(R.id.IMG_Discount_Category_0);
				myHolder.aDiscountSeeAllImg = (NetworkImageView) convertView.findViewById(R.id.IMG_Discount_see_all);
				myHolder.aWASText0 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_was_0);
				myHolder.aNowText0 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_Now_0);
				myHolder.aWASText1 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_was_1);
				myHolder.aNowText1 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_Now_1);
				myHolder.aDiscountText = (TextView) convertView.findViewById(R.id.TXT_DISCOUNT_See_all);
				myHolder.aLinNowLayout0 = (LinearLayout) convertView.findViewById(R.id.Lin_Hme_cat_Now_0);
				
				myHolder.myDiscountLayout = (LinearLayout) convertView.findViewById(R.id.Lin_Discount);
				myHolder.myGiftFinderLin = (LinearLayout) convertView.findViewById(R.id.Lin_Gifts);
	
				myHolder.myDiscountNowLin = (LinearLayout) convertView.findViewById(R.id.Lin_discount_now);
				myHolder.aLinNowLayout1 = (LinearLayout) convertView.findViewById(R.id.Lin_Hme_cat_Now_1);
				
				myHolder.aBackGroundLayout = (LinearLayout) convertView.findViewById(R.id.Lin_whole_hme_inflate);

				myHolder.aProductNowPrice0 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_Now_price_0);
				myHolder.aProductNowCurrency0 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_Now_price_symbol_0);
				myHolder.aProductNowPriceFloat0 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_Now_price_decimal_0);

				myHolder.aProductWasPrice1 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_was_price_1);
				myHolder.aProductWasCurrency1 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_was_price_symbol_1);
				myHolder.aProductWasPriceFloat1 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_was_price_decimal_1);

				myHolder.aProductNowPrice1 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_Now_price_1);
				myHolder.aProductNowCurrency1 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_Now_price_symbol_1);
				myHolder.aProductNowPriceFloat1 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_Now_price_decimal_1);
				
				myHolder.myDiscountNowPriceContainer1SymbolTXT = (TextView) convertView
						.findViewById(R.id.TXT_Discount_Product_Name_now_container_price_symbol_0);
				myHolder.myDiscountNowPriceContainer1PriceTXT = (TextView) convertView
						.findViewById(R.id.TXT_Discount_Product_Name__now_container_price_0);
				myHolder.myDiscountNowPriceContainer1PriceDecimalTXT = (TextView) convertView
						.findViewById(R.id.TXT_Discount_Product_Name_now_container_price_decimal_0);
				
				myHolder.myHeaderLayout=(LinearLayout) convertView.findViewById(R.id.Lin_Banner_layout);
				myHolder.aContentChildLayoutClicked = (LinearLayout) convertView.findViewById(R.id.Lin_whole_hme_inflate);
				myHolder.myCatLin1= (LinearLayout)convertView.findViewById(R.id.Lin_Cat_0);
				myHolder.myCatLin2= (LinearLayout)convertView.findViewById(R.id.Lin_Cat_1);
				
				myHolder.aBannerLayoutClicked=(LinearLayout) convertView.findViewById(R.id.Lin_banner_content_0);
				myHolder.aDiscountPriceLayout=(LinearLayout)convertView.findViewById(R.id.LIN_Price);
				myHolder.aArticlePriceLayout1=(LinearLayout)convertView.findViewById(R.id.LIN_Price_1);
				myHolder.aArticlePriceLayout2=(LinearLayout)convertView.findViewById(R.id.LIN_Price_2);
				
				myHolder.myNowPriceContainer0=(LinearLayout)convertView.findViewById(R.id.Lin_Price_container_0);
				myHolder.myNowPriceContainer1=(LinearLayout)convertView.findViewById(R.id.Lin_Price_container_1);
				myHolder.myDiscountNowContainer=(LinearLayout) convertView.findViewById(R.id.LIN_Discount_now_container);

				convertView.setTag(myHolder);

			} else {

				myHolder = (ViewHolderHome) convertView.getTag();

			}

			myHolder.aProductNowPrice0.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowCurrency0.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPriceFloat0.setTypeface(tfOpensans);

			myHolder.aProductWasPrice1.setTypeface(tfOpensansSemiBold);
			myHolder.aProductWasCurrency1.setTypeface(tfOpensansSemiBold);
			myHolder.aProductWasPriceFloat1.setTypeface(tfOpensans);

			myHolder.aProductNowPrice1.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowCurrency1.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPriceFloat1.setTypeface(tfOpensans);

			myHolder.aDiscountWAS.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountNow.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountNowPrice.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountNowPriceDecimal.setTypeface(tfOpensans);
			myHolder.aDiscountNowPriceSymbol.setTypeface(tfOpensansSemiBold);



			myHolder.aCatNameTxt.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountText.setTypeface(tfOpensansSemiBold);
			myHolder.aProductName0.setTypeface(tfOpensans);
			myHolder.aProductName1.setTypeface(tfOpensans);
			myHolder.aProductWasPrice0.setTypeface(tfOpensansSemiBold);
			myHolder.aProductWasCurrency0.setTypeface(tfOpensansSemiBold);
			myHolder.aProductWasPriceFloat0.setTypeface(tfOpensans);
			myHolder.DiscountTXT.setTypeface(tfOpensans);
			myHolder.aDiscountWasPriceTXT.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountWasSymbolTxt.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountWasPriceDecimalTXT.setTypeface(tfOpensans);
			myHolder.aWASText0.setTypeface(tfOpensansSemiBold);
			myHolder.aNowText0.setTypeface(tfOpensansSemiBold);
			myHolder.aWASText1.setTypeface(tfOpensansSemiBold);
			myHolder.aNowText1.setTypeface(tfOpensansSemiBold);
			myHolder.aGiftFindTXT.setTypeface(tfBubbleSans);

			myHolder.myDiscountNowPriceContainer1SymbolTXT.setTypeface(tfOpensansSemiBold);
			myHolder.myDiscountNowPriceContainer1PriceTXT.setTypeface(tfOpensansSemiBold);
			myHolder.myDiscountNowPriceContainer1PriceDecimalTXT.setTypeface(tfOpensans);

			myHolder.myNowPriceContainer0SymbolTXT.setTypeface(tfOpensansSemiBold);
			myHolder.myNowPriceContainer0PriceTXT.setTypeface(tfOpensansSemiBold);
			myHolder.myNowPriceContainer0PriceDecimalTXT.setTypeface(tfOpensans);

			myHolder.myNowPriceContainer1SymbolTXT.setTypeface(tfOpensansSemiBold);
			myHolder.myNowPriceContainer1PriceTXT.setTypeface(tfOpensansSemiBold);
			myHolder.myNowPriceContainer1PriceDecimalTXT.setTypeface(tfOpensans);
			
		

				HashMap<String, String> aMap=new HashMap<String, String>();
				aMap = aHomeArrayDataList.get(aPosition);

				Spanned aCountryCurrencyCode;

				// Country 1 shows the euro sign; any other value shows the pound sign.
				if(prefs.getInt("country_code", 2)==1)
				{
					aCountryCurrencyCode= Html.fromHtml("&#8364;");
				}else
				{
					aCountryCurrencyCode=Html.fromHtml("&pound");
				}


				// The colour string must be one Color.parseColor accepts, such as the default
				// "#3d4e58"; an invalid one throws.
				myHolder.myGiftFinderLin.setBackgroundColor(Color.parseColor(prefs.getString("giftfinder_home_bgcolor","#3d4e58")));
				
				if(aPosition==0)
				{

					myHolder.myHeaderLayout.setVisibility(View.VISIBLE);

					// Only the discount entries ending in "_0" are read, so the discount map must
					// hold them whenever row 0 is drawn.
					myHolder.DiscountTXT.setText(aDiscountDataList.get(ARTICLE_TITLE+"_"+0));
					myHolder.aFindGiftsIMG.setImageUrl(prefs.getString("gift_finder_phone_banner", ""), imageLoader);
					myHolder.aGiftFindTXT.setText(prefs.getString("giftfinder_home_text", "Find Gifts"));
					myHolder.aGiftFindTXT.setTypeface(tfBubbleSans);
				

				
					String[] aNowPrice =aDiscountDataList.get(ARTICLE_Price+"_"+0).split("\\.");	
					String[] aWasPrice =aDiscountDataList.get(ARTICLE_WAS_PRICE+"_"+0).split("\\.");

					myHolder.aDiscountNowPrice.setText(aNowPrice[0]);
					myHolder.aDiscountNowPriceDecimal.setText("."+aNowPrice[1]);
					myHolder.aDiscountNowPriceSymbol.setText(aCountryCurrencyCode);

					myHolder.aDiscountWasPriceDecimalTXT.setText("."+aWasPrice[1]);
					myHolder.aDiscountWasPriceTXT.setText(aWasPrice[0]);
					myHolder.aDiscountWasSymbolTxt.setText(aCountryCurrencyCode);


					myHolder.myDiscountNowPriceContainer1SymbolTXT.setText(aCountryCurrencyCode);
					myHolder.myDiscountNowPriceContainer1PriceTXT.setText(aNowPrice[0]);
					myHolder.myDiscountNowPriceContainer1PriceDecimalTXT.setText("."+aNowPrice[1]);

					
					//No was price, or was and now equal: show only the now price
					if(aWasPrice[0].equals("0") && aWasPrice[1].equals("00")
							||aWasPrice[0].equals(aNowPrice[0]) && aWasPrice[1].equals(aNowPrice[1]))
					{
						// Example: a was price of "0.00", or "12.99" against a now price of
						// "12.99", hides the was/now block and shows only the now price; "15.00"
						// against "12.99" shows the block. With isShowPrice false, whichever block
						// would show is hidden too.
						myHolder.aDiscountPriceLayout.setVisibility(View.GONE);
					
						if(isShowPrice)
							myHolder.myDiscountNowContainer.setVisibility(View.VISIBLE);
						else
							myHolder.myDiscountNowContainer.setVisibility(View.GONE);
					}
					else
					{
						if(isShowPrice)
							myHolder.aDiscountPriceLayout.setVisibility(View.VISIBLE);
						else
							myHolder.aDiscountPriceLayout.setVisibility(View.GONE);
						
						
						myHolder.myDiscountNowContainer.setVisibility(View.GONE);
					}
					
					//Discount see-all icon
					myHolder.aDiscountSeeAllImg.setImageUrl(prefs.getString("discount_icon", ""), imageLoader);

					//Discount Product Image
					myHolder.aDiscountProductIMG.setImageUrl(aDiscountDataList.get(ARTICLE_IMAGE_URL+"_"+0), imageLoader);
	
					//Discount Header Click
					myHolder.myDiscountLayout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Header tap: "0" and -1 open the whole discount list without
							// recording a recent view.
							discountClicked("0", aPosition, -1);

						}
					});
	
					//Giftfinder Click
					myHolder.myGiftFinderLin.setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View v) {


							// Clears the flag that makes onResume reopen the left menu.
							SharedPreferences.Editor edit=prefs.edit();

							edit.putBoolean("gift_finder_last_visit", false);
							edit.commit();
							
							// On the first visit the gift finder tour is shown instead of the gift
							// finder.
							if(myPreference.getAppTourGiftFinderFirstLaunch())
							{
								Intent aIntent = new Intent(HomeActivity1.this, AppTourGiftFinderActivity.class);
								startActivity(aIntent);
							}
							else
							{
								addEventView(HomeActivity1.this, "Gift Finder", 
										"Selected", 
										null, null);
	
	
		
								
									Intent aIntent = new Intent(HomeActivity1.this, GiftFinderActivity.class);
									startActivity(aIntent);
							
							}
						
						}
					});

					//Discount Content Click
					myHolder.aBannerLayoutClicked.setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View v) {

							// Article tap: the first discount article's id with index 0, which
							// discountClicked uses to read the "_0" entries for the recent view.
							discountClicked(aDiscountDataList.get(ARTICLE_ID+"_"+0), aPosition, 0);
							

						}});
				}else
				{

					myHolder.myHeaderLayout.setVisibility(View.GONE);

				}


				// Listeners are set on every bind because rows are recycled; each one captures
				// this call's position.
				myHolder.aContentChildLayoutClicked.setOnClickListener(new View.OnClickListener() {
			
					@Override
					public void onClick(View v) {
						HashMap<String, String> aTempMap=new HashMap<String, String>();
						aTempMap=aHomeArrayDataList.get(aPosition);
						int aCatId=Integer.parseInt(aTempMap.get(CAT_ID));
						// "0" and -1 open the whole category without a particular article.
						categoryArticleClicked("0", aCatId, aPosition, -1);
						

					}
				});

				//Articles Click
				myHolder.myCatLin1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						HashMap<String, String> aTempMap=new HashMap<String, String>();
						aTempMap=aHomeArrayDataList.get(aPosition);

						int aCatId=Integer.parseInt(aTempMap.get(CAT_ID));


						String aSelecetdArticle = aTempMap.get(CAT_ARTICLE_ID+"_"+0);
						// First article slot: its id and slot 0 go to categoryArticleClicked for
						// the recent view and the list position.
						categoryArticleClicked(aSelecetdArticle, aCatId, aPosition, 0);	

					}
				});

				myHolder.myCatLin2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						HashMap<String, String> aTempMap=new HashMap<String, String>();
						aTempMap=aHomeArrayDataList.get(aPosition);

						int aCatId=Integer.parseInt(aTempMap.get(CAT_ID));


						String aSelecetdArticle = aTempMap.get(CAT_ARTICLE_ID+"_"+1);
						categoryArticleClicked(aSelecetdArticle, aCatId, aPosition, 1);	

					}
				});

				// The server's color_code must be a valid colour string; the category name gets
				// the "»" that setArrowText enlarges.
				myHolder.aBackGroundLayout.setBackgroundColor(Color.parseColor(aMap.get(CAT_COLOR_CDE)));
				setArrowText(myHolder.aCatNameTxt, aMap.get(CAT_NAME)+" \u00BB");
				setArrowText(myHolder.aDiscountText, "See All\nDiscounts \u00BB");

				myHolder.aProductName0.setText(aMap.get(CAT_ARTICLE_TITLE+"_"+0));
				myHolder.aProductName1.setText(aMap.get(CAT_ARTICLE_TITLE+"_"+1));
				myHolder.aIconImg.setImageUrl(aMap.get(CAT_ICN_URL), imageLoader);

				String[] aWasPrice0;
				String[] aNowPrice0;
				String[] aWasPrice1;
				String[] aNowPrice1;
		


				// Prices come from the euro fields for country 1 and from the sterling fields
				// otherwise, matching the symbol chosen above.
				if(prefs.getInt("country_code", 2)==1)
				{
					 aWasPrice0 =aMap.get(CAT_ARTICLE_PRICE_WAS_EURO+"_"+0).split("\\.");	
					 aNowPrice0 =aMap.get(CAT_ARTICLE_PRICE_EURO+"_"+0).split("\\.");
					 aWasPrice1 =aMap.get(CAT_ARTICLE_PRICE_WAS_EURO+"_"+1).split("\\.");	
					 aNowPrice1 =aMap.get(CAT_ARTICLE_PRICE_EURO+"_"+1).split("\\.");
				}else
				{
					aWasPrice0 =aMap.get(CAT_ARTICLE_PRICE_WAS_STERLING+"_"+0).split("\\.");	
					aNowPrice0 =aMap.get(CAT_ARTICLE_PRICE_STERLING+"_"+0).split("\\.");
					aWasPrice1 =aMap.get(CAT_ARTICLE_PRICE_WAS_STERLING+"_"+1).split("\\.");	
					aNowPrice1 =aMap.get(CAT_ARTICLE_PRICE_STERLING+"_"+1).split("\\.");
				}

	
				//Product Currency Code
				myHolder.aProductWasCurrency0.setText(aCountryCurrencyCode);
				myHolder.aProductNowCurrency0.setText(aCountryCurrencyCode);
				myHolder.aProductWasCurrency1.setText(aCountryCurrencyCode);
				myHolder.aProductNowCurrency1.setText(aCountryCurrencyCode);
				
				
				//Product Price 
				myHolder.myNowPriceContainer0SymbolTXT.setText(aCountryCurrencyCode);
				myHolder.myNowPriceContainer1SymbolTXT.setText(aCountryCurrencyCode);
				
				myHolder.myNowPriceContainer0PriceTXT.setText(aNowPrice0[0]);
				myHolder.myNowPriceContainer0PriceDecimalTXT.setText("."+aNowPrice0[1]);
			
				
				myHolder.myNowPriceContainer1PriceTXT.setText(aNowPrice1[0]);
				myHolder.myNowPriceContainer1PriceDecimalTXT.setText("."+aNowPrice1[1]);
		
				
				myHolder.aProductWasPrice0.setText(aWasPrice0[0]);
				myHolder.aProductWasPriceFloat0.setText("."+aWasPrice0[1]);

				myHolder.aProductNowPrice0.setText(aNowPrice0[0]);
				myHolder.aProductNowPriceFloat0.setText("."+aNowPrice0[1]);

				// Same rule as the discount: a was price of "0.00", or one equal to the now price,
				// shows the now-only block; otherwise the was/now block shows, subject to
				// isShowPrice.
				if(aWasPrice0[0].equals("0") && aWasPrice0[1].equals("00") ||
						aWasPrice0[0].equals(aNowPrice0[0]) && aWasPrice0[1].equals(aNowPrice0[1]))
				{
					myHolder.aArticlePriceLayout1.setVisibility(View.GONE);
				
					if(isShowPrice)
						myHolder.myNowPriceContainer0.setVisibility(View.VISIBLE);
					else
						myHolder.myNowPriceContainer0.setVisibility(View.GONE);
				}
				else
				{
					myHolder.myNowPriceContainer0.setVisibility(View.GONE);
					
					if(isShowPrice)
						myHolder.aArticlePriceLayout1.setVisibility(View.VISIBLE);
					else
						myHolder.aArticlePriceLayout1.setVisibility(View.GONE);
					
					
				}
				myHolder.aProductWasPrice1.setText(aWasPrice1[0]);
				myHolder.aProductWasPriceFloat1.setText("."+aWasPrice1[1]);

				myHolder.aProductNowPrice1.setText(aNowPrice1[0]);
				myHolder.aProductNowPriceFloat1.setText("."+aNowPrice1[1]);

				if(aWasPrice1[0].equals("0") && aWasPrice1[1].equals("00")||aWasPrice1[0].equals(aNowPrice1[0]) && aWasPrice1[1].equals(aNowPrice1[1]))
				{
					myHolder.aArticlePriceLayout2.setVisibility(View.GONE);
				
					if(isShowPrice)
						myHolder.myNowPriceContainer1.setVisibility(View.VISIBLE);
					else
						myHolder.myNowPriceContainer1.setVisibility(View.GONE);
					
				}
				else
				{
					
					if(isShowPrice)
						myHolder.aArticlePriceLayout2.setVisibility(View.VISIBLE);
					else
						myHolder.aArticlePriceLayout2.setVisibility(View.GONE);
					
					
					myHolder.myNowPriceContainer1.setVisibility(View.GONE);
				}

				//Product Image
				myHolder.aProductImg1.setImageUrl(aMap.get(CAT_ARTICLE_IMAGE_URL+"_"+0), imageLoader);
				myHolder.aProductImg2.setImageUrl(aMap.get(CAT_ARTICLE_IMAGE_URL+"_"+1), imageLoader);

			

			return convertView;
		}

		/**
		 * Cached view references for one phone row, so findViewById runs only when a row is
		 * inflated.
		 */
		class ViewHolderHome{
			LinearLayout myHeaderLayout,myDiscountLayout,myGiftFinderLin,myCatLin1,
			myCatLin2,myNowPriceContainer0,myNowPriceContainer1;
			LinearLayout aLinNowLayout1,aLinNowLayout0,aDiscountPriceLayout,
			aArticlePriceLayout1,aArticlePriceLayout2,myDiscountNowLin,myDiscountNowContainer,aContentChildLayoutClicked,aBackGroundLayout,aBannerLayoutClicked;
			NetworkImageView aIconImg,aFindGiftsIMG,aDiscountSeeAllImg,aProductImg1,aProductImg2,aDiscountProductIMG;
			TextView aNowText1,aWASText1,aProductNowPrice1,aProductNowPriceFloat1,
			aProductNowCurrency1,aProductWasPrice1,aProductWasPriceFloat1,aProductWasCurrency1,
			aProductName1,aNowText0,aWASText0,aProductNowPrice0,aProductNowPriceFloat0,aProductNowCurrency0,
			aProductWasPrice0,aProductWasPriceFloat0,aProductWasCurrency0,aProductName0,aDiscountText,aGiftFindTXT,
			myNowPriceContainer0SymbolTXT,myNowPriceContainer0PriceTXT,myNowPriceContainer0PriceDecimalTXT,myNowPriceContainer1SymbolTXT,myNowPriceContainer1PriceTXT,myNowPriceContainer1PriceDecimalTXT,
			myDiscountNowPriceContainer1SymbolTXT,myDiscountNowPriceContainer1PriceTXT,myDiscountNowPriceContainer1PriceDecimalTXT,
			aDiscountNow ,aDiscountNowPriceSymbol,aDiscountNowPrice,aDiscountNowPriceDecimal,aDiscountWAS,aDiscountWasSymbolTxt,aDiscountWasPriceTXT,aDiscountWasPriceDecimalTXT,aCatNameTxt,DiscountTXT;
		}

	}

	/**
	 * Reads the basket from the server and rebuilds the local basket table and badge from it. The
	 * request and parse run off the main thread; the table and badge change in onPostExecute.
	 * setOrientation in onPreExecute is paired with fitOrientation at the end.
	 */
	public class BasketAsyncTask extends AsyncTask<Void, Void, Void> {

		JSONArray array;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			setOrientation();
			showProgressDialog(HomeActivity1.this);

		}

		@Override
		protected Void doInBackground(Void... params) {
			String aResponseString;
			List<NameValuePair> nameValuePairs;
			nameValuePairs = new ArrayList<NameValuePair>();
			// Prefer the basket session; fall back to the stored session only for logged-in users
			nameValuePairs.add(new BasicNameValuePair("session_key",
					!basketSessionKey.equals("") ? basketSessionKey 
							: prefs.getString("userid",null) != null ? prefs.getString(
									"SessionKey", "") : ""));
			nameValuePairs.add(new BasicNameValuePair("StoreId", String
					.valueOf(prefs.getInt("country_code", 2))));
			HttpRequest aHttpRequest = HttpRequest.sharedInstance();
			aHttpRequest
					.doHttpRequest(
							Constants.URLs.GET_BASKET,
							nameValuePairs, HomeActivity1.this);
			// The body is read from the shared HttpRequest instance's responseString field after
			// doHttpRequest returns.
			aResponseString = HttpRequest.sharedInstance().responseString;
			JSONObject jsonObject;

			try {
				jsonObject = new JSONObject(aResponseString);
				String myStatus = jsonObject.getString("status");
				String myData = jsonObject.getString("data");
				// Only "EMSE00" stores the new session key and the items; any other status, or a
				// parse failure, leaves array null.
				if (myStatus.equals("EMSE00")) {

					jsonObject = new JSONObject(myData);
					// The session key is kept both in the inherited field and in preferences.
					sessionKey = jsonObject.getString("SessionKey");
					SharedPreferences.Editor edidt = prefs.edit();
					edidt.putString("SessionKey", jsonObject
							.getString("SessionKey"));
					edidt.commit();
					array = jsonObject.getJSONArray("Items");
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			dismissDialog();
			// A null array leaves the local basket as it was, and an empty array clears it;
			// otherwise the table is emptied and refilled with each item's ProductId and Qty.
			if (array != null) {
				if (array.length() > 0) {
					ObneroBasketData.sharedInstance(getApplicationContext())
							.removeTable();
					try {
						for (int i = 0; i < array.length(); i++) {
							HashMap<String, String> hMap = new HashMap<String, String>();
							JSONObject jsonObject = array.getJSONObject(i);
							String ProductId = jsonObject
									.getString("ProductId");
							String Qty = jsonObject.getString("Qty");

							hMap.put("ARTICLE_ID", ProductId);
							hMap.put("COUNT", Qty);
							ObneroBasketData
									.sharedInstance(getApplicationContext())
									.addProductToBasket(hMap);
						}
					} catch (Exception e) {
					}
					// An item that fails to parse ends the loop, and the items added before it are
					// kept.
					if (getBasketCountInt() > 0) {
						isBasketTextVisible(true);
						myBasketCount.setText(getBasketCount());
					} else
						isBasketTextVisible(false);
				} else {
					ObneroBasketData.sharedInstance(getApplicationContext())
					.removeTable();
					isBasketTextVisible(false);
				}
			}
			fitOrientation();
		}
	}
	/**
	 * Downloads the category list and, when its status is "EMSE00", keeps the raw response in the
	 * "obnero_data" file under "back_up". Whatever the outcome, it then requests the wish list
	 * with the splash request code, which processOnOutput uses to set the wish count.
	 */
	private class CategoriesTask extends AsyncTask<String, Void, String> {

		String aResponseStr = "";

		ProgressDialog myProgressDialog;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			
			System.out.println("WEBSERVICW cat pre");
			
		}

		@Override
		protected String doInBackground(String... params) {

			try {

				// The response is kept in the task's field; doInBackground returns null, and
				// onPostExecute does not use its argument.
				aResponseStr = myJsonParser
				.getTypeServiceCall(Constants.URLs.CATEGORY_URL);

			} catch (Exception e) {

				e.printStackTrace();

			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (!aResponseStr.equals("")) {
				try {
					JSONObject aJsonObject = new JSONObject(aResponseStr);
					String aStatus = aJsonObject.getString("status");

					if (aStatus.equals("EMSE00")) {
						// Keep the raw category response as a backup
						editor.putString("back_up", aResponseStr);
						editor.commit();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			fitOrientation();
			System.out.println("WEBSERVICW cat");
			executeService(Constants.RequestCode.GET_WISHANDPRODUCT_ON_SPLASH, getWishList());
			
		}
	}

	/**
	 * Rows of the left menu: an icon that Picasso loads from "icon_url", and the category name. It
	 * holds the list it was given, so replacing myCategoryDataList needs a new adapter, which the
	 * refresh tasks create.
	 */
	public class CategoryAdapter extends BaseAdapter {
		private Context aContext;

		ArrayList<HashMap<String, String>> myListData;

		public CategoryAdapter(Context c,
				ArrayList<HashMap<String, String>> aListData) {
			this.aContext = c;
			this.myListData = aListData;

		}

		public int getCount() {
			return myListData.size();
		}

		public Object getItem(int position) {
			return myListData.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder myHolder;

			if (convertView == null) {

				LayoutInflater inflater = (LayoutInflater) aContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.layout_category_items, null);
				myHolder = new ViewHolder();
				myHolder.aImgIcon = (ImageView) convertView
						.findViewById(R.id.IMG_HME_CTGRY_lyut_icon);

				myHolder.aTxtTitle = (TextView) convertView
						.findViewById(R.id.TXT_HME_CTGRY_lyut_catname);
				convertView.setTag(myHolder);
			}

			else {
				myHolder = (ViewHolder) convertView.getTag();
			}

			HashMap<String, String> aHashMap = new HashMap<String, String>();
			aHashMap = (HashMap<String, String>) getItem(position);
			try {

				Picasso.with(HomeActivity1.this)
						.load(aHashMap.get(CAT_ICN_URL))
						.into(myHolder.aImgIcon);
			} catch (Exception e) {
				e.printStackTrace();
			}

			myHolder.aTxtTitle.setTypeface(tfOpensans);
			myHolder.aTxtTitle.setText(aHashMap.get(CAT_NAME));

			return convertView;

		}

		class ViewHolder {
			ImageView aImgIcon;
			TextView aTxtTitle;
		}
	}

	
	/**
	 * Turns gestures on the banner into carousel steps and video playback.
	 */
	private class GestureListener extends GestureDetector.SimpleOnGestureListener {

		/**
		 * A fling counts when the finger moved more than 10 px and was faster than 100 px/s.
		 * Example: from x 300 to x 250 at -800 px/s starts a step. The other three directions are
		 * matched but do nothing, and returning false leaves the event unconsumed.
		 */
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			// Only a right-to-left swipe starts the animation
			if (e1.getX() - e2.getX() > 10 && Math.abs(velocityX) > 100) {

				swipeAnimationStart();

			} else if (e2.getX() - e1.getX() > 10 && Math.abs(velocityX) > 100) {
				

			} else if (e1.getY() - e2.getY() > 10 && Math.abs(velocityY) > 100) {
			

			} else if (e2.getY() - e1.getY() > 10 && Math.abs(velocityY) > 100) {
				

			}
			return false;

		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			System.out.println("+" + myFirstPositionINT);
			HashMap<String, String> aTempBannerMap = myBannerList
					.get(myFirstPositionINT);
					String aUrl="https://www.youtube.com/embed/" + aTempBannerMap.get(BANNER_ID);
					swithToYouTube(aUrl);
			addEventView(HomeActivity1.this, "Banner Selected",
					"" + myYouTubeTitleTxt4.getText().toString(),
					null, null);

			return super.onSingleTapConfirmed(e);
		}
	}

	/**
	 * Loads the home data for the stored country. onPostExecute parses it and then either hands
	 * over to YouTubeAsyncTask, which dismisses the progress dialog and attaches the adapters, or,
	 * with no YouTube setting, only dismisses the dialog.
	 */
	private class HomeAsyncTask extends AsyncTask<String, Void, String>{
		String aResponseStr="";
		ProgressHUD myProgressHUD;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			showProgressDialog(HomeActivity1.this);
			setOrientation();
		}
		@Override
		protected String doInBackground(String... params) {
			try{
				List<NameValuePair> aList=new ArrayList<NameValuePair>();
				// The country goes out as "country_id", 2 when none is stored.
				aList.add(new BasicNameValuePair("country_id", ""+prefs.getInt("country_code", 2)));
				aResponseStr=myJsonParser.postTypeCall(Constants.URLs.HOME, aList);
			}catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// An empty response from a failed call skips parsing and leaves the lists as they
			// were.
			if(!aResponseStr.equals("")){
				setHomeScreenData();
			}
			fitOrientation();
			if(!myYouTubeURL.equals("") && !myYouTubeURL.equals(null)){
				new YouTubeAsyncTask().execute();
			}else{
				dismissDialog();
			}
		}
		/**
		 * Expects "status" and "data" each to be an object with "banners", "discount" and
		 * "categories" members, e.g. a status of {"banners":"EMSE00",...}, and parses each section
		 * whose status equals SUCCESS_CODE. A JSONException stops parsing at that point: sections
		 * already parsed stay filled, and later ones are not touched.
		 */
		private void setHomeScreenData(){
			try{
				JSONObject aJsonObjectMain=new JSONObject(aResponseStr);
				String aStatus=aJsonObjectMain.getString("status");
				JSONObject aJsonObjectStatus=new JSONObject(aStatus);
				String aBannerStatus=aJsonObjectStatus.getString(TAG_BANNER);
				String aDiscountStatus=aJsonObjectStatus.getString(TAG_DISCOUNT);
				String aCategoriesStatus=aJsonObjectStatus.getString(TAG_CATEGORIES);

				String aData=aJsonObjectMain.getString("data");
				JSONObject aJsonObjectData=new JSONObject(aData);
				if(aBannerStatus.equals(SUCCESS_CODE)){
					String aBannerJsonDataSTR=aJsonObjectData.getString(TAG_BANNER);
					JSONArray aBannerJsonArray=new JSONArray(aBannerJsonDataSTR);
					// The banner list is cleared and refilled here; YouTubeAsyncTask later
					// replaces myBannerList with its own list when it runs.
					myBannerList.clear();
					for(int aIndex=0;aIndex<aBannerJsonArray.length();aIndex++){
						JSONObject aJsonObjectLocalBanner=aBannerJsonArray.getJSONObject(aIndex);
						HashMap<String, String> aMap=new HashMap<String, String>();
						aMap.put(BANNER_LINK_ID,aJsonObjectLocalBanner.getString(BANNER_LINK_ID));
						aMap.put(BANNER_ID,aJsonObjectLocalBanner.getString(BANNER_ID));
						aMap.put(BANNER_MOB_URL, aJsonObjectLocalBanner.getString(BANNER_MOB_URL));
						aMap.put(BANNER_TAB_URL, aJsonObjectLocalBanner.getString(BANNER_TAB_URL));
						aMap.put(BANNER_NAME, aJsonObjectLocalBanner.getString(BANNER_NAME));
						aMap.put(BANNER_TYPE, aJsonObjectLocalBanner.getString(BANNER_TYPE));
						myBannerList.add(aMap);
					}
				}
				if(aDiscountStatus.equals(SUCCESS_CODE)){

					String aDiscountJsonDataSTR=aJsonObjectData.getString(TAG_DISCOUNT);
					JSONArray aDiscountJsonArray=new JSONArray(aDiscountJsonDataSTR);
					// Discount entries are flattened into myDiscountMap with the index as suffix,
					// so the first article's fields end in "_0".
					myDiscountMap.clear();
					// keys are suffixed with the item index, e.g. "article_id_0"
					for(int aIndex=0;aIndex<aDiscountJsonArray.length();aIndex++){
						JSONObject aJsonObjectLocalDiscount=aDiscountJsonArray.getJSONObject(aIndex);

						myDiscountMap.put(ARTICLE_ID+"_"+aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_ID));
						myDiscountMap.put(ARTICLE_IMAGE_URL+"_"+aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_IMAGE_URL));
						myDiscountMap.put(ARTICLE_IMG_HEIGHT+"_"+aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_IMG_HEIGHT));
						myDiscountMap.put(ARTICLE_IMG_WIDTH+"_"+aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_IMG_WIDTH));
						myDiscountMap.put(ARTICLE_NAME+"_"+aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_NAME));
						myDiscountMap.put(ARTICLE_Price+"_"+aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_Price));
						myDiscountMap.put(ARTICLE_STORE_LOCATION+"_"+aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_STORE_LOCATION));
						myDiscountMap.put(ARTICLE_TITLE+"_"+aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_TITLE));
						myDiscountMap.put(ARTICLE_WAS_PRICE+"_"+aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_WAS_PRICE));
					}
				}
				if(aCategoriesStatus.equals(SUCCESS_CODE)){
					String aCategoriesJsonDataSTR=aJsonObjectData.getString(TAG_CATEGORIES);
					// The raw category JSON is also kept in preferences as "category_data".
					edit.putString("category_data", aCategoriesJsonDataSTR);
					edit.commit();
					JSONArray aCategoriesJsonArray=new JSONArray(aCategoriesJsonDataSTR);
					myCategoryDataList.clear();
					for(int aIndex=0;aIndex<aCategoriesJsonArray.length();aIndex++){
						JSONObject aJsonObjectLocalDiscount=aCategoriesJsonArray.getJSONObject(aIndex);
						HashMap<String, String> aMap=new HashMap<String, String>();
						aMap.put(CAT_ID, aJsonObjectLocalDiscount.getString(CAT_ID));
						aMap.put(CAT_ICN_URL, aJsonObjectLocalDiscount.getString(CAT_ICN_URL));
						aMap.put(CAT_NAME, aJsonObjectLocalDiscount.getString(CAT_NAME));
						aMap.put(CAT_COLOR_CDE, aJsonObjectLocalDiscount.getString(CAT_COLOR_CDE));

						JSONArray aJsonArticlesArray=new JSONArray(aJsonObjectLocalDiscount.getString("articles"));
						// Each article adds its fields with its index, e.g. a category with two
						// articles gets "article_id_0" and "article_id_1". Phone rows read slots 0
						// and 1 and tablet rows slots 0 to 4, so each category needs at least that
						// many articles.
						for(int aArticlesIndex=0;aArticlesIndex<aJsonArticlesArray.length();aArticlesIndex++){
							JSONObject aJsonArticlesObject=aJsonArticlesArray.getJSONObject(aArticlesIndex);

							aMap.put(CAT_ARTICLE_ID+"_"+aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_ID));
							aMap.put(CAT_ARTICLE_TITLE+"_"+aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_TITLE));
							aMap.put(CAT_ARTICLE_IMAGE_URL+"_"+aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_IMAGE_URL));
							aMap.put(CAT_ARTICLE_ID+"_"+aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_ID));
							aMap.put(CAT_ARTICLE_IMG_HEIGHT+"_"+aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_IMG_HEIGHT));
							aMap.put(CAT_ARTICLE_IMG_WIDTH+"_"+aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_IMG_WIDTH));
							aMap.put(CAT_ARTICLE_PRICE_STERLING+"_"+aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_PRICE_STERLING));
							aMap.put(CAT_ARTICLE_PRICE_WAS_STERLING+"_"+aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_PRICE_WAS_STERLING));
							aMap.put(CAT_ARTICLE_PRICE_EURO+"_"+aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_PRICE_EURO));
							aMap.put(CAT_ARTICLE_PRICE_WAS_EURO+"_"+aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_PRICE_WAS_EURO));
						}
						myCategoryDataList.add(aMap);
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Reloads the home data after a country or settings change. onPostExecute dismisses the
	 * progress HUD and closes the left menu, then waits 300 ms on the side-menu handler before
	 * updating myCountryCode, ending the pull-to-refresh state and applying the data, so the
	 * drawer has closed before the lists change.
	 */
	private class HomeRefreshAsyncTask extends AsyncTask<String, Void, String> {
		
		@SuppressWarnings("unused")
		ProgressDialog myProgressDialog;
		String aResponseStr = "";
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			ProgressHUD.show(HomeActivity1.this, "", true, false, null);
			setOrientation();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				List<NameValuePair> aList = new ArrayList<NameValuePair>();
				aList.add(new BasicNameValuePair("country_id", "" + prefs.getInt("country_code", 2)));
				aResponseStr = myJsonParser.postTypeCall(Constants.URLs.HOME, aList);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			ProgressHUD.dismissDialog();
			mDrawerLayout.closeDrawer(myLeftLayoutLin);
			myHandlerSideMenu.postDelayed(new Runnable() {
				@Override
				public void run() {
					fitOrientation();
					// Reopens the banner gate, which onPause or onResume may have closed.
					isAnimMove = true;
					myCountryCode = "" + prefs.getInt("country_code", 2);
					myCategoryList.onRefreshComplete();
					if (!aResponseStr.equals("")) {
						setHomeScreenDataRefresh();
					}
				}
			}, 300L);
		}
		
		/**
		 * Parses the same response format as setHomeScreenData into temporary holders and swaps
		 * them in only when at least one category was parsed. The discount map is swapped only
		 * when its section succeeded; otherwise the previous map stays.
		 */
		private void setHomeScreenDataRefresh() {
			HashMap<String, String> aMapDiscountTemp = null;
			try {
				JSONObject aJsonObjectMain = new JSONObject(aResponseStr);
				String aStatus = aJsonObjectMain.getString("status");
				JSONObject aJsonObjectStatus = new JSONObject(aStatus);
				String aBannerStatus = aJsonObjectStatus.getString(TAG_BANNER);
				String aDiscountStatus = aJsonObjectStatus.getString(TAG_DISCOUNT);
				String aCategoriesStatus = aJsonObjectStatus.getString(TAG_CATEGORIES);
				String aData = aJsonObjectMain.getString("data");
				JSONObject aJsonObjectData = new JSONObject(aData);
				
				/**************************** BANNERS DATA ****************************/
				if (aBannerStatus.equals(SUCCESS_CODE)) {
					
					myTempMobRefreshBannerURL = new ArrayList<String>();
					myTempTabRefreshBannerUrl = new ArrayList<String>();

					String aBannerJsonDataSTR = aJsonObjectData.getString(TAG_BANNER);
					JSONArray aBannerJsonArray = new JSONArray(aBannerJsonDataSTR);
					for (int aIndex = 0; aIndex < aBannerJsonArray.length(); aIndex++) {
						JSONObject aJsonObjectLocalBanner = aBannerJsonArray.getJSONObject(aIndex);
						HashMap<String, String> aMap = new HashMap<String, String>();
						aMap.put(BANNER_LINK_ID, aJsonObjectLocalBanner.getString(BANNER_LINK_ID));
						aMap.put(BANNER_ID, aJsonObjectLocalBanner.getString(BANNER_ID));
						
						myTempMobRefreshBannerURL.add(aJsonObjectLocalBanner.getString(BANNER_MOB_URL));
						aMap.put(BANNER_MOB_URL, aJsonObjectLocalBanner.getString(BANNER_MOB_URL));
						
						myTempTabRefreshBannerUrl.add(aJsonObjectLocalBanner.getString(BANNER_TAB_URL));
						aMap.put(BANNER_TAB_URL, aJsonObjectLocalBanner.getString(BANNER_TAB_URL));
						aMap.put(BANNER_NAME, aJsonObjectLocalBanner.getString(BANNER_NAME));
						aMap.put(BANNER_TYPE, aJsonObjectLocalBanner.getString(BANNER_TYPE));
					}
				}
				
				/**************************** DISCOUNT DATA ****************************/
				if (aDiscountStatus.equals(SUCCESS_CODE)) {
					String aDiscountJsonDataSTR = aJsonObjectData.getString(TAG_DISCOUNT);
					JSONArray aDiscountJsonArray = new JSONArray(aDiscountJsonDataSTR);
					
					myDiscountTempList.clear();
					// Stays null when the discount status isn't SUCCESS_CODE, and the previous map
					// is then kept.
					aMapDiscountTemp = new HashMap<String, String>();
					// All discount items go into one map, keys suffixed with "_" and the item index
					for (int aIndex = 0; aIndex < aDiscountJsonArray.length(); aIndex++) {
						JSONObject aJsonObjectLocalDiscount = aDiscountJsonArray.getJSONObject(aIndex);
						aMapDiscountTemp.put(ARTICLE_ID + "_" + aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_ID));
						aMapDiscountTemp.put(ARTICLE_IMAGE_URL + "_" + aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_IMAGE_URL));
						aMapDiscountTemp.put(ARTICLE_IMG_HEIGHT + "_" + aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_IMG_HEIGHT));
						aMapDiscountTemp.put(ARTICLE_IMG_WIDTH + "_" + aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_IMG_WIDTH));
						aMapDiscountTemp.put(ARTICLE_NAME + "_" + aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_NAME));
						aMapDiscountTemp.put(ARTICLE_Price + "_" + aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_Price));
						aMapDiscountTemp.put(ARTICLE_STORE_LOCATION + "_" + aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_STORE_LOCATION));
						aMapDiscountTemp.put(ARTICLE_TITLE + "_" + aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_TITLE));
						aMapDiscountTemp.put(ARTICLE_WAS_PRICE + "_" + aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_WAS_PRICE));
					}
				}
				
				/**************************** CATEGORY DATA ****************************/
				if (aCategoriesStatus.equals(SUCCESS_CODE)) {
					String aCategoriesJsonDataSTR = aJsonObjectData.getString(TAG_CATEGORIES);
					JSONArray aCategoriesJsonArray = new JSONArray(aCategoriesJsonDataSTR);
					
					myCategoryTempList.clear();
					for (int aIndex = 0; aIndex < aCategoriesJsonArray.length(); aIndex++) {
						JSONObject aJsonObjectLocalDiscount = aCategoriesJsonArray.getJSONObject(aIndex);
						HashMap<String, String> aMap = new HashMap<String, String>();
						aMap.put(CAT_ID, aJsonObjectLocalDiscount.getString(CAT_ID));
						aMap.put(CAT_ICN_URL, aJsonObjectLocalDiscount.getString(CAT_ICN_URL));
						aMap.put(CAT_NAME, aJsonObjectLocalDiscount.getString(CAT_NAME));
						aMap.put(CAT_COLOR_CDE, aJsonObjectLocalDiscount.getString(CAT_COLOR_CDE));
						
						JSONArray aJsonArticlesArray = new JSONArray(aJsonObjectLocalDiscount.getString("articles"));
						
						for (int aArticlesIndex = 0; aArticlesIndex < aJsonArticlesArray.length(); aArticlesIndex++) {
							JSONObject aJsonArticlesObject = aJsonArticlesArray.getJSONObject(aArticlesIndex);
							aMap.put(CAT_ARTICLE_ID + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_ID));
							aMap.put(CAT_ARTICLE_TITLE + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_TITLE));
							aMap.put(CAT_ARTICLE_IMAGE_URL + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_IMAGE_URL));
							aMap.put(CAT_ARTICLE_ID + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_ID));
							aMap.put(CAT_ARTICLE_IMG_HEIGHT + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_IMG_HEIGHT));
							aMap.put(CAT_ARTICLE_IMG_WIDTH + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_IMG_WIDTH));
							aMap.put(CAT_ARTICLE_PRICE_STERLING + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_PRICE_STERLING));
							aMap.put(CAT_ARTICLE_PRICE_WAS_STERLING + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_PRICE_WAS_STERLING));
							aMap.put(CAT_ARTICLE_PRICE_EURO + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_PRICE_EURO));
							aMap.put(CAT_ARTICLE_PRICE_WAS_EURO + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_PRICE_WAS_EURO));
						}
						myCategoryTempList.add(aMap);
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// No parsed categories means nothing changes on screen. On a swap the adapters are
			// rebuilt, because they still hold the old list and map objects.
			if (myCategoryTempList.size() > 0) {
				myCategoryDataList = myCategoryTempList;
				myDiscountList = myDiscountTempList;
				if (aMapDiscountTemp != null) {
					myDiscountMap = aMapDiscountTemp;
				}
				myCategoryAdapter = new CategoryAdapter(HomeActivity1.this, myCategoryDataList);
				myCategoryList.setAdapter(myCategoryAdapter);
				if (isPhoneBuild1) {
					myHomeAdapter = new HomeAdapter(HomeActivity1.this, myCategoryDataList, myDiscountMap);
					myMainListView.setAdapter(myHomeAdapter);
				} else {
					// On non-phone builds the carousel advances one step when the banner views and
					// URLs exist.
					if (myImageView2 != null && myUrlImagesList.size() > 0) {
						setIncrementPosition();
					}
					myHomeTabAdapter = new HomeTabAdapter(HomeActivity1.this, myCategoryDataList, myDiscountMap);
					myMainListView.setAdapter(myHomeTabAdapter);
				}
			}
		}
	}

	
	/**
	 * Same request and parsing as HomeRefreshAsyncTask, used by pull-to-refresh on the left menu;
	 * it applies the data at once, without closing the drawer or waiting.
	 */
	private class HomeRefreshSideMenuAsyncTask extends AsyncTask<String, Void, String> 
	{
		String aResponseStr = "";
		ProgressDialog myProgressDialog;
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			ProgressHUD.show(HomeActivity1.this, "", true, false, null);
			setOrientation();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// Building Parameters
				List<NameValuePair> aList = new ArrayList<NameValuePair>();
				aList.add(new BasicNameValuePair("country_id", "" + prefs.getInt("country_code", 2)));
				aResponseStr = myJsonParser.postTypeCall(Constants.URLs.HOME, aList);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			ProgressHUD.dismissDialog();
			fitOrientation();
			isAnimMove  = true;
			myCountryCode = ""+ prefs.getInt("country_code", 2);
			// Ends the pull-to-refresh indicator.
			myCategoryList.onRefreshComplete();
			if (!aResponseStr.equals("")) {
				setHomeScreenDataRefresh();
			}
		}

		/**
		 * Called from [HomeRefreshSideMenuAsyncTask <- onPostExecute]
		 */
		private void setHomeScreenDataRefresh() {
			// Stays null unless the discount section succeeds, so a failed section keeps the
			// current discount map.
			HashMap<String, String> aMapDiscountTemp = null;
			try {
				JSONObject aJsonObjectMain;
				aJsonObjectMain = new JSONObject(aResponseStr);
				String aStatus = aJsonObjectMain.getString("status");
				JSONObject aJsonObjectStatus = new JSONObject(aStatus);
				String aBannerStatus = aJsonObjectStatus
						.getString(TAG_BANNER);
				String aDiscountStatus = aJsonObjectStatus
						.getString(TAG_DISCOUNT);
				String aCategoriesStatus = aJsonObjectStatus
						.getString(TAG_CATEGORIES);
				
				String aData = aJsonObjectMain.getString("data");
				JSONObject aJsonObjectData = new JSONObject(aData);

				if (aBannerStatus.equals(SUCCESS_CODE)) {
					myTempMobRefreshBannerURL = new ArrayList<String>();
					myTempTabRefreshBannerUrl = new ArrayList<String>();
					String aBannerJsonDataSTR = aJsonObjectData
							.getString(TAG_BANNER);
					JSONArray aBannerJsonArray = new JSONArray(aBannerJsonDataSTR);
					HashMap<String, String> aMap;
					for (int aIndex = 0; aIndex < aBannerJsonArray
							.length(); aIndex++) {
						JSONObject aJsonObjectLocalBanner = aBannerJsonArray
								.getJSONObject(aIndex);
						aMap = new HashMap<String, String>();
						aMap.put(BANNER_LINK_ID, aJsonObjectLocalBanner
								.getString(BANNER_LINK_ID));
						aMap.put(BANNER_ID, aJsonObjectLocalBanner
								.getString(BANNER_ID));
						myTempMobRefreshBannerURL.add(aJsonObjectLocalBanner
								.getString(BANNER_MOB_URL));
						aMap.put(BANNER_MOB_URL, aJsonObjectLocalBanner
								.getString(BANNER_MOB_URL));
						myTempTabRefreshBannerUrl.add(aJsonObjectLocalBanner
								.getString(BANNER_TAB_URL));
						aMap.put(BANNER_TAB_URL, aJsonObjectLocalBanner
								.getString(BANNER_TAB_URL));
						aMap.put(BANNER_NAME, aJsonObjectLocalBanner
								.getString(BANNER_NAME));
						aMap.put(BANNER_TYPE, aJsonObjectLocalBanner
								.getString(BANNER_TYPE));
					}
				}

				if (aDiscountStatus.equals(SUCCESS_CODE)) {
					String aDiscountArticlesJsonDataSTR = aJsonObjectData
							.getString(TAG_DISCOUNT);
					JSONArray aDiscountJsonArray = new JSONArray(
							aDiscountArticlesJsonDataSTR);
					myDiscountTempList.clear();

					// All discount articles go into one flat map keyed by field name plus index,
					// e.g. "price_0", "price_1". If the discount status is not SUCCESS_CODE, this
					// stays null and the previous map is kept.
					aMapDiscountTemp = new HashMap<String, String>();
					for (int aIndex = 0; aIndex < aDiscountJsonArray
							.length(); aIndex++) {
						JSONObject aJsonObjectLocalDiscount = aDiscountJsonArray
								.getJSONObject(aIndex);
						aMapDiscountTemp.put(ARTICLE_ID + "_" + aIndex,
								aJsonObjectLocalDiscount
										.getString(ARTICLE_ID));
						aMapDiscountTemp.put(ARTICLE_IMAGE_URL + "_" + aIndex,
								aJsonObjectLocalDiscount
										.getString(ARTICLE_IMAGE_URL));
						aMapDiscountTemp.put(ARTICLE_IMG_HEIGHT + "_" + aIndex,
								aJsonObjectLocalDiscount
										.getString(ARTICLE_IMG_HEIGHT));
						aMapDiscountTemp.put(ARTICLE_IMG_WIDTH + "_" + aIndex,
								aJsonObjectLocalDiscount
										.getString(ARTICLE_IMG_WIDTH));
						aMapDiscountTemp.put(ARTICLE_NAME + "_" + aIndex,
								aJsonObjectLocalDiscount
										.getString(ARTICLE_NAME));
						aMapDiscountTemp.put(ARTICLE_Price + "_" + aIndex,
								aJsonObjectLocalDiscount
										.getString(ARTICLE_Price));
						aMapDiscountTemp.put(ARTICLE_STORE_LOCATION + "_"
								+ aIndex, aJsonObjectLocalDiscount
								.getString(ARTICLE_STORE_LOCATION));
						aMapDiscountTemp.put(ARTICLE_TITLE + "_" + aIndex,
								aJsonObjectLocalDiscount
										.getString(ARTICLE_TITLE));
						aMapDiscountTemp.put(ARTICLE_WAS_PRICE + "_" + aIndex,
								aJsonObjectLocalDiscount
										.getString(ARTICLE_WAS_PRICE));
					}
				}
				
				if (aCategoriesStatus.equals(SUCCESS_CODE)) {
					String aCategoriesJsonDataSTR = aJsonObjectData
							.getString(TAG_CATEGORIES);
					JSONArray aCategoriesJsonArray = new JSONArray(aCategoriesJsonDataSTR);
					myCategoryTempList.clear();
					HashMap<String, String> aMap; 
					for (int aIndex = 0; aIndex < aCategoriesJsonArray
							.length(); aIndex++) 
					{
						JSONObject aJsonObjectLocalDiscount = aCategoriesJsonArray
								.getJSONObject(aIndex);
						aMap = new HashMap<String, String>();
						
						aMap.put(CAT_ID, aJsonObjectLocalDiscount.getString(CAT_ID));
						aMap.put(CAT_ICN_URL, aJsonObjectLocalDiscount.getString(CAT_ICN_URL));
						aMap.put(CAT_NAME, aJsonObjectLocalDiscount.getString(CAT_NAME));
						aMap.put(CAT_COLOR_CDE, aJsonObjectLocalDiscount.getString(CAT_COLOR_CDE));
						JSONArray aJsonArticlesArray = new JSONArray(aJsonObjectLocalDiscount.getString("articles"));
						for(int aArticlesIndex = 0; aArticlesIndex < aJsonArticlesArray.length() ; aArticlesIndex++ )
						{
							JSONObject aJsonArticlesObject = aJsonArticlesArray.getJSONObject(aArticlesIndex);
							aMap.put(CAT_ARTICLE_ID + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_ID));
							aMap.put(CAT_ARTICLE_TITLE + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_TITLE));
							aMap.put(CAT_ARTICLE_IMAGE_URL+ "_" +aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_IMAGE_URL));
							aMap.put(CAT_ARTICLE_ID + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_ID));
							aMap.put(CAT_ARTICLE_IMG_HEIGHT + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_IMG_HEIGHT));
							aMap.put(CAT_ARTICLE_IMG_WIDTH + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_IMG_WIDTH));
							aMap.put(CAT_ARTICLE_PRICE_STERLING + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_PRICE_STERLING));
							aMap.put(CAT_ARTICLE_PRICE_WAS_STERLING + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_PRICE_WAS_STERLING));
							aMap.put(CAT_ARTICLE_PRICE_EURO + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_PRICE_EURO));
							aMap.put(CAT_ARTICLE_PRICE_WAS_EURO + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_PRICE_WAS_EURO));
						}
						myCategoryTempList.add(aMap);
					}
				}

			} catch (JSONException e) 
			{
				e.printStackTrace();
			}
			
			// Same swap rule as HomeRefreshAsyncTask: only a non-empty category list replaces the
			// data and the adapters.
			if(myCategoryTempList.size() > 0) 
			{
				myCategoryDataList = myCategoryTempList;
				myDiscountList = myDiscountTempList; 
				if (aMapDiscountTemp != null) {
					myDiscountMap = aMapDiscountTemp;
				}
				
				myCategoryAdapter = new CategoryAdapter(HomeActivity1.this, myCategoryDataList);
				myCategoryList.setAdapter(myCategoryAdapter);
				
				if (isPhoneBuild1) {
					myHomeAdapter = new HomeAdapter(HomeActivity1.this,
							myCategoryDataList, myDiscountMap);
					myMainListView.setAdapter(myHomeAdapter);
				} else {

					if (myImageView2 != null && myUrlImagesList.size() > 0) {
						setIncrementPosition();
					}
					myHomeTabAdapter = new HomeTabAdapter(HomeActivity1.this,
							myCategoryDataList,
							myDiscountMap);
					myMainListView.setAdapter(myHomeTabAdapter);
				}
			}
		}
	}

	/**
	 * Tablet variant of the home list. Each row shows a category with five articles, and row 0
	 * also shows the gift finder and the first discount article. It holds the list and map it was
	 * given, so the refresh tasks build a new adapter after replacing them.
	 */
	public class HomeTabAdapter extends BaseAdapter {

		LayoutInflater mInflater;
		ArrayList<HashMap<String, String>> aHomeArrayDataList;
		Context aHomeAdapterContext;
		ImageLoader imageLoader = AppController.getInstance().getImageLoader();
		ViewHolderHomeTAB myHolder;

		HashMap<String, String> aDiscountDataList;
		private Transformation mTransformation;
		public ImageLoaderCustom aImageLoaderCustom;

		public HomeTabAdapter(Context aContext,
				ArrayList<HashMap<String, String>> aMapList,
				HashMap<String, String> aDiscountData) {
			aHomeAdapterContext = aContext;
			aHomeArrayDataList = aMapList;
			aDiscountDataList = aDiscountData;
			mTransformation = new RoundedTransformationBuilder().build();
			// The inflater and loaders are created in the constructor; getView fetches them again
			// only if they are null.
			mInflater = (LayoutInflater) aHomeAdapterContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			aImageLoaderCustom = new ImageLoaderCustom(aContext);
		}

		@Override
		public int getCount() {
			return aHomeArrayDataList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return aHomeArrayDataList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			if (mInflater == null) {
				mInflater = (LayoutInflater) aHomeAdapterContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			if (imageLoader == null)
				imageLoader = AppController.getInstance().getImageLoader();
			// New rows get a holder as their tag, and recycled rows reuse it, so all texts,
			// visibilities and listeners are set on every bind.
			if (view == null) {
				view = mInflater.inflate(R.layout.layout_list_hme_item, null);
				myHolder = new ViewHolderHomeTAB();
				// Holder Bindings
				myHolder.aIconImg = (NetworkImageView) view
						.findViewById(R.id.IMG_Category);
				myHolder.aProductImg1 = (NetworkImageView) view
						.findViewById(R.id.IMG_Category_0);
				myHolder.aProductImg2 = (NetworkImageView) view
						.findViewById(R.id.IMG_Category_1);
				myHolder.aProductImg3 = (NetworkImageView) view
						.findViewById(R.id.IMG_Category_2);
				myHolder.aProductImg4 = (NetworkImageView) view
						.findViewById(R.id.IMG_Category_3);
				myHolder.aProductImg5 = (NetworkImageView) view
						.findViewById(R.id.IMG_Category_4);
				myHolder.aSeeAllDiscountsImg = (NetworkImageView) view
						.findViewById(R.id.IMG_Discount_see_all);

				myHolder.aCatNameTxt = (TextView) view
						.findViewById(R.id.TXT_Cat_name);
				myHolder.aBracket0 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_bracket_0);
				myHolder.aBracket1 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_bracket_1);
				myHolder.aBracket2 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_bracket_2);
				myHolder.aBracket3 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_bracket_3);
				myHolder.aBracket4 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_bracket_4);
				myHolder.aProductName0 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_0);
				myHolder.aProductName1 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_1);
				myHolder.aProductName2 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_2);
				myHolder.aProductName3 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_3);
				myHolder.aProductName4 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_4);

				myHolder.aProductWasPrice0 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_0);
				myHolder.aProductWasCurrency0 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_symbol_0);
				myHolder.aProductWasPriceFloat0 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_decimal_0);
				myHolder.aProductNowPrice0 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_0);
				myHolder.aProductNowCurrency0 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_symbol_0);
				myHolder.aProductNowPriceFloat0 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_decimal_0);

				myHolder.aDiscountSeeAll = (TextView) view
						.findViewById(R.id.TXT_DISCOUNT_See_all);
				myHolder.aWASText0 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_0);
				myHolder.aNowText0 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_0);
				myHolder.aWASText1 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_1);
				myHolder.aNowText1 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_1);
				myHolder.aWASText2 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_2);
				myHolder.aNowText2 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_2);
				myHolder.aWASText3 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_3);
				myHolder.aNowText3 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_3);
				myHolder.aWASText4 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_4);
				myHolder.aNowText4 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_4);
				myHolder.aLinNowLayout0 = (LinearLayout) view
						.findViewById(R.id.Lin_Hme_cat_Now_0);
				myHolder.aLinNowLayout1 = (LinearLayout) view
						.findViewById(R.id.Lin_Hme_cat_Now_1);
				myHolder.aLinNowLayout2 = (LinearLayout) view
						.findViewById(R.id.Lin_Hme_cat_Now_2);
				myHolder.aLinNowLayout3 = (LinearLayout) view
						.findViewById(R.id.Lin_Hme_cat_Now_3);
				myHolder.aLinNowLayout4 = (LinearLayout) view
						.findViewById(R.id.Lin_Hme_cat_Now_4);
				myHolder.aBackgroundLinLayout = (LinearLayout) view
						.findViewById(R.id.Lin_whole_hme_inflate);
				myHolder.myHeaderLayout = (LinearLayout) view
						.findViewById(R.id.Lin_Banner_layout);
				// The activity field always ends up naming the header of the newest inflated row.
				myLinearLayoutHeader = myHolder.myHeaderLayout;

				myHolder.myDiscountLin = (LinearLayout) view
						.findViewById(R.id.Lin_Discount);
				myHolder.myGiftFinderLin = (LinearLayout) view
						.findViewById(R.id.Lin_Gifts);
				myHolder.aProductWasPrice1 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_1);
				myHolder.aProductWasCurrency1 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_symbol_1);
				myHolder.aProductWasPriceFloat1 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_decimal_1);
				myHolder.aProductNowPrice1 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_1);
				myHolder.aProductNowCurrency1 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_symbol_1);
				myHolder.aProductNowPriceFloat1 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_decimal_1);

				myHolder.aProductWasPrice2 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_2);
				myHolder.aProductWasCurrency2 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_symbol_2);
				myHolder.aProductWasPriceFloat2 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_decimal_2);
				myHolder.aProductNowPrice2 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_2);
				myHolder.aProductNowCurrency2 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_symbol_2);
				myHolder.aProductNowPriceFloat2 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_decimal_2);
				myHolder.aDiscontProductImg0 = (NetworkImageView) view
						.findViewById(R.id.IMG_Discount_Category_0);

				myHolder.aGiftFindImg = (NetworkImageView) view
						.findViewById(R.id.IMG_HME_gifts);

				myHolder.aBannerFindGiftsIMG = (NetworkImageView) view
						.findViewById(R.id.IMG_Find_gift_banner);
				myHolder.aFindGiftsTxt = (TextView) view
						.findViewById(R.id.TXT_find_gifts_text);

				myHolder.aProductWasPrice3 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_3);
				myHolder.aProductWasCurrency3 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_symbol_3);
				myHolder.aProductWasPriceFloat3 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_decimal_3);
				myHolder.aProductNowPrice3 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_3);
				myHolder.aProductNowCurrency3 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_symbol_3);
				myHolder.aProductNowPriceFloat3 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_decimal_3);
				myHolder.aDiscountName0 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_0);
				myHolder.aDiscountWasPrice0 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_was_price_0);

				myHolder.aDiscountName1 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_1);
				myHolder.aDiscountWasPrice1 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_was_price_1);

				myHolder.aDiscountName2 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_2);
				myHolder.aDiscountWasPrice2 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_was_price_2);

				myHolder.aDiscountName3 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_3);
				myHolder.aDiscountWasPrice3 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_was_price_3);

				myHolder.aDiscountWasPriceSymbol0 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_was_price_symbol_0);
				myHolder.aaDiscountWasPriceSymbol1 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_was_price_symbol_1);
				myHolder.aDiscountWasPriceSymbol2 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_was_price_symbol_2);
				myHolder.aDiscountWasPriceSymbol3 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_was_price_symbol_3);

				myHolder.aProductWasPrice4 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_4);
				myHolder.aProductWasCurrency4 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_symbol_4);
				myHolder.aProductWasPriceFloat4 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_decimal_4);
				myHolder.aProductNowPrice4 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_4);
				myHolder.aProductNowCurrency4 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_symbol_4);
				myHolder.aProductNowPriceFloat4 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_decimal_4);
				myHolder.aDiscountNow0 = (TextView) view
						.findViewById(R.id.TXT_discount_Now_0);

				myHolder.aDiscountNowPriceSymbolTXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_discount_Now_article_price_symbol_0);
				myHolder.aDiscountNowPriceTXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_discount_Now_article_price_0);
				myHolder.aDiscountPriceNowPriceDecimalTXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_discount_Now_article_price_decimal_0);
				myHolder.aArticleNowSymbol0TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_symbol_0);
				myHolder.aArticleNowPrice0TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_0);
				myHolder.aArticleNowPriceDecimal0TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_decimal_0);

				myHolder.aArticleNowSymbol1TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_symbol_1);
				myHolder.aArticleNowPrice1TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_1);
				myHolder.aArticleNowPriceDecimal1TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_decimal_1);

				myHolder.aArticleNowSymbol2TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_symbol_2);
				myHolder.aArticleNowPrice2TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_2);
				myHolder.aArticleNowPriceDecimal2TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_decimal_2);

				myHolder.aArticleNowSymbol3TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_symbol_3);
				myHolder.aArticleNowPrice3TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_3);
				myHolder.aArticleNowPriceDecimal3TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_decimal_3);

				myHolder.aArticleNowSymbol4TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_symbol_4);
				myHolder.aArticleNowPrice4TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_4);
				myHolder.aArticleNowPriceDecimal4TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_decimal_4);
				myHolder.aLinNow0 = (LinearLayout) view
						.findViewById(R.id.Lin_dic_now_0);
				myHolder.aDiscountWas0 = (TextView) view
						.findViewById(R.id.TXT_Discount_was_0);
				myHolder.aDiscountNowPrice0 = (TextView) view
						.findViewById(R.id.TXT_discount_Now_price_0);
				myHolder.aDiscountNowPriceSymbol0 = (TextView) view
						.findViewById(R.id.TXT_discount_Now_price_symbol_0);
				myHolder.aDiscountNowDecimalPrice0 = (TextView) view
						.findViewById(R.id.TXT_discount_Now_price_decimal_0);

				myHolder.aDiscountWasDecimalPrice0 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_was_price_decimal_0);
				myHolder.aLinDiscount1 = (LinearLayout) view
						.findViewById(R.id.Lin_discount_cat_0);

				myHolder.aLinCat1 = (LinearLayout) view
						.findViewById(R.id.Lin_cat_0);
				myHolder.aLinCat2 = (LinearLayout) view
						.findViewById(R.id.Lin_cat_1);
				myHolder.aLinCat3 = (LinearLayout) view
						.findViewById(R.id.Lin_cat_2);
				myHolder.aLinCat4 = (LinearLayout) view
						.findViewById(R.id.Lin_cat_3);
				myHolder.aLinCat5 = (LinearLayout) view
						.findViewById(R.id.Lin_cat_4);
				myHolder.aLinDiscountPriceLayout1 = (LinearLayout) view
						.findViewById(R.id.LIN_Discount_Price);
				myHolder.aLinArticlePriceLayout1 = (LinearLayout) view
						.findViewById(R.id.LIN_article_price);
				myHolder.aLinArticlePriceLayout2 = (LinearLayout) view
						.findViewById(R.id.LIN_article_price_1);
				myHolder.aLinArticlePriceLayout3 = (LinearLayout) view
						.findViewById(R.id.LIN_article_price_2);
				myHolder.aLinArticlePriceLayout4 = (LinearLayout) view
						.findViewById(R.id.LIN_article_price_3);
				myHolder.aLinArticlePriceLayout5 = (LinearLayout) view
						.findViewById(R.id.LIN_article_price_4);

				myHolder.myNowPriceDiscount = (LinearLayout) view
						.findViewById(R.id.LIN_discount_article_price_now);
				myHolder.myNowPriceArticle0 = (LinearLayout) view
						.findViewById(R.id.LIN_article_price_now);
				myHolder.myNowPriceArticle1 = (LinearLayout) view
						.findViewById(R.id.LIN_article_price_now_1);
				myHolder.myNowPriceArticle2 = (LinearLayout) view
						.findViewById(R.id.LIN_article_price_now_2);
				myHolder.myNowPriceArticle3 = (LinearLayout) view
						.findViewById(R.id.LIN_article_price_now_3);
				myHolder.myNowPriceArticle4 = (LinearLayout) view
						.findViewById(R.id.LIN_article_price_now_4);

				view.setTag(myHolder);
			} else {
				myHolder = (ViewHolderHomeTAB) view.getTag();
			}
			/* Setting Typefaces */

			myHolder.aCatNameTxt.setTypeface(tfOpensansSemiBold);
			myHolder.aProductName0.setTypeface(tfOpensans);
			myHolder.aProductName1.setTypeface(tfOpensans);
			myHolder.aProductName2.setTypeface(tfOpensans);
			myHolder.aProductName3.setTypeface(tfOpensans);
			myHolder.aProductName4.setTypeface(tfOpensans);

			myHolder.aProductWasPrice0.setTypeface(tfOpensansSemiBold);
			myHolder.aProductWasPriceFloat0.setTypeface(tfOpensans);
			myHolder.aProductWasCurrency0.setTypeface(tfOpensansSemiBold);
			myHolder.aBracket0.setTypeface(tfOpensansSemiBold);
			myHolder.aBracket1.setTypeface(tfOpensansSemiBold);
			myHolder.aBracket2.setTypeface(tfOpensansSemiBold);
			myHolder.aBracket3.setTypeface(tfOpensansSemiBold);
			myHolder.aBracket4.setTypeface(tfOpensansSemiBold);

			myHolder.aProductNowPrice0.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPriceFloat0.setTypeface(tfOpensans);
			myHolder.aProductNowCurrency0.setTypeface(tfOpensansSemiBold);

			myHolder.aProductWasPrice1.setTypeface(tfOpensansSemiBold);
			myHolder.aProductWasPriceFloat1.setTypeface(tfOpensans);
			myHolder.aProductWasCurrency1.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPrice1.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPriceFloat1.setTypeface(tfOpensans);
			myHolder.aProductNowCurrency1.setTypeface(tfOpensansSemiBold);

			myHolder.aProductWasPrice2.setTypeface(tfOpensansSemiBold);
			myHolder.aProductWasPriceFloat2.setTypeface(tfOpensans);
			myHolder.aProductWasCurrency2.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPrice2.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPriceFloat2.setTypeface(tfOpensans);
			myHolder.aProductNowCurrency2.setTypeface(tfOpensansSemiBold);

			myHolder.aProductWasPrice3.setTypeface(tfOpensansSemiBold);
			myHolder.aProductWasPriceFloat3.setTypeface(tfOpensans);
			myHolder.aProductWasCurrency3.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPrice3.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPriceFloat3.setTypeface(tfOpensans);
			myHolder.aProductNowCurrency3.setTypeface(tfOpensansSemiBold);

			myHolder.aProductWasPrice4.setTypeface(tfOpensansSemiBold);
			myHolder.aProductWasPriceFloat4.setTypeface(tfOpensans);
			myHolder.aProductWasCurrency4.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPrice4.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPriceFloat4.setTypeface(tfOpensans);
			myHolder.aProductNowCurrency4.setTypeface(tfOpensansSemiBold);

			// Discount

			myHolder.aDiscountNowPriceSymbolTXT
					.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountNowPriceTXT.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountPriceNowPriceDecimalTXT.setTypeface(tfOpensans);

			myHolder.aArticleNowSymbol0TXT.setTypeface(tfOpensansSemiBold);
			myHolder.aArticleNowPrice0TXT.setTypeface(tfOpensansSemiBold);
			myHolder.aArticleNowPriceDecimal0TXT.setTypeface(tfOpensans);

			myHolder.aArticleNowSymbol1TXT.setTypeface(tfOpensansSemiBold);
			myHolder.aArticleNowPrice1TXT.setTypeface(tfOpensansSemiBold);
			myHolder.aArticleNowPriceDecimal1TXT.setTypeface(tfOpensans);

			myHolder.aArticleNowSymbol2TXT.setTypeface(tfOpensansSemiBold);
			myHolder.aArticleNowPrice2TXT.setTypeface(tfOpensansSemiBold);
			myHolder.aArticleNowPriceDecimal2TXT.setTypeface(tfOpensans);

			myHolder.aArticleNowSymbol3TXT.setTypeface(tfOpensansSemiBold);
			myHolder.aArticleNowPrice3TXT.setTypeface(tfOpensansSemiBold);
			myHolder.aArticleNowPriceDecimal3TXT.setTypeface(tfOpensans);

			myHolder.aArticleNowSymbol4TXT.setTypeface(tfOpensansSemiBold);
			myHolder.aArticleNowPrice4TXT.setTypeface(tfOpensansSemiBold);
			myHolder.aArticleNowPriceDecimal4TXT.setTypeface(tfOpensans);

			myHolder.aDiscountWas0.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountNowPrice0.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountNowPriceSymbol0.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountNowDecimalPrice0.setTypeface(tfOpensans);

			myHolder.aWASText0.setTypeface(tfOpensansSemiBold);
			myHolder.aNowText0.setTypeface(tfOpensansSemiBold);
			myHolder.aWASText1.setTypeface(tfOpensansSemiBold);
			myHolder.aNowText1.setTypeface(tfOpensansSemiBold);
			myHolder.aWASText2.setTypeface(tfOpensansSemiBold);
			myHolder.aNowText2.setTypeface(tfOpensansSemiBold);
			myHolder.aWASText3.setTypeface(tfOpensansSemiBold);
			myHolder.aNowText3.setTypeface(tfOpensansSemiBold);
			myHolder.aWASText4.setTypeface(tfOpensansSemiBold);
			myHolder.aNowText4.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountNow0.setTypeface(tfOpensansSemiBold);

			myHolder.aDiscountName0.setTypeface(tfOpensans);
			myHolder.aDiscountWasPrice0.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountWasPriceSymbol0.setTypeface(tfOpensansSemiBold);

			myHolder.aDiscountSeeAll.setTypeface(tfOpensansBold);

			myHolder.aDiscountWasDecimalPrice0.setTypeface(tfOpensansSemiBold);

			myHolder.aFindGiftsTxt.setTypeface(tfOpensansSemiBold);

			// The now-only price texts are set to black on every bind.
			myHolder.aDiscountNowPriceSymbolTXT.setTextColor(Color.BLACK);
			myHolder.aDiscountNowPriceTXT.setTextColor(Color.BLACK);
			myHolder.aDiscountPriceNowPriceDecimalTXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowSymbol0TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowPrice0TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowPriceDecimal0TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowSymbol1TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowPrice1TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowPriceDecimal1TXT.setTextColor(Color.BLACK);

			myHolder.aArticleNowSymbol2TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowPrice2TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowPriceDecimal2TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowSymbol3TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowPrice3TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowPriceDecimal3TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowSymbol4TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowPrice4TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowPriceDecimal4TXT.setTextColor(Color.BLACK);

			final HashMap<String, String> aMap = aHomeArrayDataList
					.get(position);
			myHolder.myGiftFinderLin.setBackgroundColor(Color.parseColor(prefs
					.getString("giftfinder_home_bgcolor", "#3d4e58")));
			myHolder.aBackgroundLinLayout.setBackgroundColor(Color
					.parseColor(aMap.get(CAT_COLOR_CDE)));

			Spanned aCountryCurrencyCode;
			if (prefs.getInt("country_code", 2) == 1) {
				aCountryCurrencyCode = Html.fromHtml("&#8364;");
			} else {
				aCountryCurrencyCode = Html.fromHtml("&pound");
			}
			// A row tap opens the category; each article slot tap below passes its slot number, 0
			// to 4, with that article's id.
			myHolder.aBackgroundLinLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							final HashMap<String, String> aTempMap = aHomeArrayDataList
									.get(position);
							int aCatId = Integer.parseInt(aTempMap
									.get(CAT_ID));
							categoryArticleClicked("0", aCatId, position, -1);
						}
					});
			myHolder.aLinCat1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final HashMap<String, String> aTempMap = aHomeArrayDataList
							.get(position);
					int aCatId = Integer.parseInt(aTempMap.get(CAT_ID));
					categoryArticleClicked(
							aTempMap.get(CAT_ARTICLE_ID + "_" + 0), aCatId,
							position, 0);
				}
			});
			myHolder.aLinCat2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final HashMap<String, String> aTempMap = aHomeArrayDataList
							.get(position);
					int aCatId = Integer.parseInt(aTempMap.get(CAT_ID));
					categoryArticleClicked(
							aTempMap.get(CAT_ARTICLE_ID + "_" + 1), aCatId,
							position, 1);
				}
			});
			myHolder.aLinCat3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final HashMap<String, String> aTempMap = aHomeArrayDataList
							.get(position);
					int aCatId = Integer.parseInt(aTempMap.get(CAT_ID));
					categoryArticleClicked(
							aTempMap.get(CAT_ARTICLE_ID + "_" + 2), aCatId,
							position, 2);
				}
			});
			myHolder.aLinCat4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final HashMap<String, String> aTempMap = aHomeArrayDataList
							.get(position);
					int aCatId = Integer.parseInt(aTempMap.get(CAT_ID));
					categoryArticleClicked(
							aTempMap.get(CAT_ARTICLE_ID + "_" + 3), aCatId,
							position, 3);
				}
			});
			myHolder.aLinCat5.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final HashMap<String, String> aTempMap = aHomeArrayDataList
							.get(position);
					int aCatId = Integer.parseInt(aTempMap.get(CAT_ID));
					categoryArticleClicked(
							aTempMap.get(CAT_ARTICLE_ID + "_" + 4), aCatId,
							position, 4);
				}
			});
			myHolder.aProductWasCurrency0.setText(aCountryCurrencyCode);
			myHolder.aProductNowCurrency0.setText(aCountryCurrencyCode);
			myHolder.aProductWasCurrency1.setText(aCountryCurrencyCode);
			myHolder.aProductNowCurrency1.setText(aCountryCurrencyCode);
			myHolder.aProductWasCurrency2.setText(aCountryCurrencyCode);
			myHolder.aProductNowCurrency2.setText(aCountryCurrencyCode);
			myHolder.aProductWasCurrency3.setText(aCountryCurrencyCode);
			myHolder.aProductNowCurrency3.setText(aCountryCurrencyCode);
			myHolder.aProductWasCurrency4.setText(aCountryCurrencyCode);
			myHolder.aProductNowCurrency4.setText(aCountryCurrencyCode);

			myHolder.aBannerFindGiftsIMG.setImageUrl(
					prefs.getString("gift_finder_banner", ""), imageLoader);
			// Only row 0 binds the header and other rows hide it, so the discount entries ending
			// in "_0" are needed only when row 0 is drawn.
			if (position == 0) {

				myHolder.myHeaderLayout.setVisibility(View.VISIBLE);
				myHolder.aFindGiftsTxt.setText(prefs.getString(
						"giftfinder_home_text", "Find Gifts"));
				myHolder.aFindGiftsTxt.setTypeface(tfBubbleSans);
				myHolder.myGiftFinderLin
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								SharedPreferences.Editor edit = prefs.edit();
								edit.putBoolean("gift_finder_last_visit", false);
								edit.commit();
								if (myPreference
										.getAppTourGiftFinderFirstLaunch()) {
									Intent aIntent = new Intent(
											HomeActivity1.this,
											AppTourGiftFinderActivity.class);
									startActivity(aIntent);
								} else {
									addEventView(HomeActivity1.this,
											"Gift Finder", "Selected", null,
											null);
									Intent aIntent = new Intent(
											HomeActivity1.this,
											GiftFinderActivity.class);
									startActivity(aIntent);
								}
							}
						});
				myHolder.myDiscountLin.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						discountClicked("0", position, -1);
					}
				});

				myHolder.aLinDiscount1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						discountClicked(
								aDiscountDataList.get(ARTICLE_ID + "_0"),
								position, 0);
					}
				});

				myHolder.aDiscountWasPriceSymbol0.setText(aCountryCurrencyCode);
				myHolder.aDiscountNowPriceSymbol0.setText(aCountryCurrencyCode);

				myHolder.aDiscountNowPriceSymbolTXT
						.setText(aCountryCurrencyCode);

				myHolder.aDiscountName0.setText(aDiscountDataList
						.get(ARTICLE_TITLE + "_0"));
				// Discount prices, like article prices, must contain a decimal point with digits
				// after it.
				String[] aWas0 = aDiscountDataList.get(
						ARTICLE_WAS_PRICE + "_0").split("\\.");
				String[] aNow0 = aDiscountDataList.get(ARTICLE_Price + "_0")
						.split("\\.");
				myHolder.aDiscountWasPrice0.setText(aWas0[0]);
				myHolder.aDiscountWasDecimalPrice0.setText("." + aWas0[1]);
				myHolder.aDiscountNowPrice0.setText(aNow0[0]);
				myHolder.aDiscountNowDecimalPrice0.setText("." + aNow0[1]);

				myHolder.aDiscountNowPriceTXT.setText(aNow0[0]);
				myHolder.aDiscountPriceNowPriceDecimalTXT
						.setText("." + aNow0[1]);

				// With no distinct was price, the was/now block is hidden, the was texts are
				// filled with the now price, and the now-only block shows if prices are shown.
				if ((aWas0[0].equals("0") && aWas0[1].equals("00"))
						|| (aWas0[0].equals(aNow0[0]) && aWas0[1]
								.equals(aNow0[1]))) {
					myHolder.aLinNow0.setVisibility(View.GONE);
					myHolder.aDiscountWas0.setVisibility(View.GONE);
					myHolder.aDiscountWasPrice0.setText(aNow0[0]);
					myHolder.aDiscountWasDecimalPrice0.setText("." + aNow0[1]);
					myHolder.aLinDiscountPriceLayout1.setVisibility(View.GONE);
					if (isShowPrice) {
						myHolder.myNowPriceDiscount.setVisibility(View.VISIBLE);
					} else
						myHolder.myNowPriceDiscount.setVisibility(View.GONE);

				} else {
					if (isShowPrice)
						myHolder.aLinDiscountPriceLayout1
								.setVisibility(View.VISIBLE);
					else
						myHolder.aLinDiscountPriceLayout1
								.setVisibility(View.GONE);
					myHolder.myNowPriceDiscount.setVisibility(View.GONE);
					myHolder.aLinNow0.setVisibility(View.VISIBLE);
					myHolder.aDiscountWas0.setVisibility(View.VISIBLE);
				}

				myHolder.aDiscontProductImg0
						.setImageUrl(
								aDiscountDataList.get(ARTICLE_IMAGE_URL + "_0"),
								imageLoader);
				myHolder.aSeeAllDiscountsImg.setImageUrl(
						prefs.getString("discount_icon", ""), imageLoader);

			} else {
				myHolder.myHeaderLayout.setVisibility(View.GONE);
			}
			setArrowTextTab(myHolder.aCatNameTxt, aMap.get(CAT_NAME) + " »");

			setArrowTextTab(myHolder.aDiscountSeeAll, "See All Discounts »");

			myHolder.aProductName0.setText(aMap.get(CAT_ARTICLE_TITLE
					+ "_" + 0));
			myHolder.aProductName1.setText(aMap.get(CAT_ARTICLE_TITLE
					+ "_" + 1));
			myHolder.aProductName2.setText(aMap.get(CAT_ARTICLE_TITLE
					+ "_" + 2));
			myHolder.aProductName3.setText(aMap.get(CAT_ARTICLE_TITLE
					+ "_" + 3));
			myHolder.aProductName4.setText(aMap.get(CAT_ARTICLE_TITLE
					+ "_" + 4));

			String[] aWasPrice0;
			String[] aWasPrice1;
			String[] aWasPrice2;
			String[] aWasPrice3;
			String[] aWasPrice4;
			String[] aNowPrice0;
			String[] aNowPrice1;
			String[] aNowPrice2;
			String[] aNowPrice3;
			String[] aNowPrice4;
			// Euro fields for country 1 and sterling for the rest; all five article slots are
			// read, so every category needs five articles.
			if (prefs.getInt("country_code", 2) == 1) {
				aWasPrice0 = aMap.get(CAT_ARTICLE_PRICE_WAS_EURO
						+ "_" + 0).split("\\.");
				aNowPrice0 = aMap.get(CAT_ARTICLE_PRICE_EURO + "_"
						+ 0).split("\\.");

				aWasPrice1 = aMap.get(CAT_ARTICLE_PRICE_WAS_EURO
						+ "_" + 1).split("\\.");
				aNowPrice1 = aMap.get(CAT_ARTICLE_PRICE_EURO + "_"
						+ 1).split("\\.");
				aWasPrice2 = aMap.get(CAT_ARTICLE_PRICE_WAS_EURO
						+ "_" + 2).split("\\.");
				aNowPrice2 = aMap.get(CAT_ARTICLE_PRICE_EURO + "_"
						+ 2).split("\\.");
				aWasPrice3 = aMap.get(CAT_ARTICLE_PRICE_WAS_EURO
						+ "_" + 3).split("\\.");
				aNowPrice3 = aMap.get(CAT_ARTICLE_PRICE_EURO + "_"
						+ 3).split("\\.");
				aWasPrice4 = aMap.get(CAT_ARTICLE_PRICE_WAS_EURO
						+ "_" + 4).split("\\.");
				aNowPrice4 = aMap.get(CAT_ARTICLE_PRICE_EURO + "_"
						+ 4).split("\\.");
			} else {
				aWasPrice0 = aMap.get(CAT_ARTICLE_PRICE_WAS_STERLING
						+ "_" + 0).split("\\.");
				aNowPrice0 = aMap.get(CAT_ARTICLE_PRICE_STERLING + "_"
						+ 0).split("\\.");

				aWasPrice1 = aMap.get(CAT_ARTICLE_PRICE_WAS_STERLING
						+ "_" + 1).split("\\.");
				aNowPrice1 = aMap.get(CAT_ARTICLE_PRICE_STERLING + "_"
						+ 1).split("\\.");
				aWasPrice2 = aMap.get(CAT_ARTICLE_PRICE_WAS_STERLING
						+ "_" + 2).split("\\.");
				aNowPrice2 = aMap.get(CAT_ARTICLE_PRICE_STERLING + "_"
						+ 2).split("\\.");
				aWasPrice3 = aMap.get(CAT_ARTICLE_PRICE_WAS_STERLING
						+ "_" + 3).split("\\.");
				aNowPrice3 = aMap.get(CAT_ARTICLE_PRICE_STERLING + "_"
						+ 3).split("\\.");
				aWasPrice4 = aMap.get(CAT_ARTICLE_PRICE_WAS_STERLING
						+ "_" + 4).split("\\.");
				aNowPrice4 = aMap.get(CAT_ARTICLE_PRICE_STERLING + "_"
						+ 4).split("\\.");

			}
			myHolder.aArticleNowSymbol0TXT.setText(aCountryCurrencyCode);
			myHolder.aArticleNowSymbol1TXT.setText(aCountryCurrencyCode);
			myHolder.aArticleNowSymbol2TXT.setText(aCountryCurrencyCode);
			myHolder.aArticleNowSymbol3TXT.setText(aCountryCurrencyCode);
			myHolder.aArticleNowSymbol4TXT.setText(aCountryCurrencyCode);

			myHolder.aArticleNowPrice0TXT.setText(aNowPrice0[0]);
			myHolder.aArticleNowPriceDecimal0TXT.setText("." + aNowPrice0[1]);

			myHolder.aArticleNowPrice1TXT.setText(aNowPrice1[0]);
			myHolder.aArticleNowPriceDecimal1TXT.setText("." + aNowPrice1[1]);
			myHolder.aArticleNowPrice2TXT.setText(aNowPrice2[0]);
			myHolder.aArticleNowPriceDecimal2TXT.setText("." + aNowPrice2[1]);
			myHolder.aArticleNowPrice3TXT.setText(aNowPrice3[0]);
			myHolder.aArticleNowPriceDecimal3TXT.setText("." + aNowPrice3[1]);
			myHolder.aArticleNowPrice4TXT.setText(aNowPrice4[0]);
			myHolder.aArticleNowPriceDecimal4TXT.setText("." + aNowPrice4[1]);

			// No was price, or was price equal to now price: show the now price only
			if ((aWasPrice0[0].equals("0") && aWasPrice0[1].equals("00"))
					|| (aWasPrice0[0].equals(aNowPrice0[0]) && aWasPrice0[1]
							.equals(aNowPrice0[1]))) {

				// Here the "Now" group is made INVISIBLE, which keeps its space, while the "Was"
				// label is removed; slots 1 and 4 do the same, while slots 2 and 3 only switch the
				// price blocks.
				myHolder.aLinArticlePriceLayout1.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.myNowPriceArticle0.setVisibility(View.VISIBLE);
				} else {
					myHolder.myNowPriceArticle0.setVisibility(View.GONE);
				}
				myHolder.aLinNowLayout0.setVisibility(View.INVISIBLE);
				myHolder.aWASText0.setVisibility(View.GONE);
				myHolder.aProductWasPrice0.setText(aNowPrice0[0]);
				if (!aNowPrice0[1].equals("") && aNowPrice0[1].equals(null)) {
					myHolder.aProductWasPriceFloat0.setText(".00");
				} else {
					myHolder.aProductWasPriceFloat0.setText("." + aNowPrice0[1]);
				}

			} else {
				myHolder.myNowPriceArticle0.setVisibility(View.GONE);

				if (isShowPrice) {
					myHolder.aLinArticlePriceLayout1.setVisibility(View.VISIBLE);
				} else
					myHolder.aLinArticlePriceLayout1.setVisibility(View.GONE);
				myHolder.aLinNowLayout0.setVisibility(View.VISIBLE);
				myHolder.aWASText0.setVisibility(View.VISIBLE);
				myHolder.aProductWasPrice0.setText(aWasPrice0[0]);

				if (!aWasPrice0[1].equals("") && aWasPrice0[1].equals(null))
					myHolder.aProductWasPriceFloat0.setText(".00");
				else {
					myHolder.aProductWasPriceFloat0.setText("." + aWasPrice0[1]);
				}
				myHolder.aProductNowPrice0.setText(aNowPrice0[0]);
				if (!aNowPrice0[1].equals("") && aNowPrice0[1].equals(null)) {
					myHolder.aProductNowPriceFloat0.setText(".00");
				} else
					myHolder.aProductNowPriceFloat0.setText("."
							+ aNowPrice0[1]);
			}

			// Now 2 Now 2 Now 2
			if ((aWasPrice1[0].equals("0") && aWasPrice1[1].equals("00"))
					|| (aWasPrice1[0].equals(aNowPrice1[0]) && aWasPrice1[1]
							.equals(aNowPrice1[1]))) {
				myHolder.aLinArticlePriceLayout2.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.myNowPriceArticle1.setVisibility(View.VISIBLE);
				} else {
					myHolder.myNowPriceArticle1.setVisibility(View.GONE);
				}
				myHolder.aLinNowLayout1.setVisibility(View.INVISIBLE);
				myHolder.aWASText1.setVisibility(View.GONE);
				myHolder.aProductWasPrice1.setText(aNowPrice1[0]);
				if (!aNowPrice1[1].equals("") && aNowPrice1[1].equals(null)) {
					myHolder.aProductWasPriceFloat1.setText(".00");
				} else {
					myHolder.aProductWasPriceFloat1.setText("." + aNowPrice1[1]);
				}
			} else {

				myHolder.myNowPriceArticle1.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.aLinArticlePriceLayout2.setVisibility(View.VISIBLE);
				} else
					myHolder.aLinArticlePriceLayout2.setVisibility(View.GONE);
				myHolder.aLinNowLayout1.setVisibility(View.VISIBLE);
				myHolder.aWASText1.setVisibility(View.VISIBLE);
				myHolder.aProductWasPrice1.setText(aWasPrice1[0]);
				if (!aWasPrice1[1].equals("") && aWasPrice1[1].equals(null))
					myHolder.aProductWasPriceFloat1.setText(".00");
				else {
					myHolder.aProductWasPriceFloat1.setText("."
							+ aWasPrice1[1]);
				}
				myHolder.aProductNowPrice1.setText(aNowPrice1[0]);
				if (!aWasPrice1[1].equals("") && aWasPrice1[1].equals(null)) {
					myHolder.aProductNowPriceFloat1.setText(".00");
				} else
					myHolder.aProductNowPriceFloat1.setText("."
							+ aNowPrice1[1]);

			}

			// NOW 3 NOW 3 NOW 3 NOW 3
			if ((aWasPrice2[0].equals("0") && aWasPrice2[1].equals("00"))
					|| (aWasPrice2[0].equals(aNowPrice2[0]) && aWasPrice2[1]
							.equals(aNowPrice2[1]))) {
				myHolder.aLinArticlePriceLayout3.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.myNowPriceArticle2.setVisibility(View.VISIBLE);
				} else {
					myHolder.myNowPriceArticle2.setVisibility(View.GONE);
				}
				myHolder.aProductWasPrice2.setText(aNowPrice2[0]);
				if (!aNowPrice2[1].equals("") && aNowPrice2[1].equals(null)) {
					myHolder.aProductWasPriceFloat2.setText(".00");
				} else {
					myHolder.aProductWasPriceFloat2.setText("." + aNowPrice2[1]);
				}

			} else {

				myHolder.myNowPriceArticle2.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.aLinArticlePriceLayout3.setVisibility(View.VISIBLE);
				} else {
					myHolder.aLinArticlePriceLayout3.setVisibility(View.GONE);
				}
				myHolder.aProductWasPrice2.setText(aWasPrice2[0]);
				if (!aWasPrice2[1].equals("") && aWasPrice2[1].equals(null))
					myHolder.aProductWasPriceFloat2.setText(".00");
				else {
					myHolder.aProductWasPriceFloat2.setText("."
							+ aWasPrice2[1]);
				}
				myHolder.aProductNowPrice2.setText(aNowPrice2[0]);
				if (!aNowPrice0[1].equals("") && aNowPrice2[1].equals(null)) {
					myHolder.aProductNowPriceFloat2.setText(".00");
				} else
					myHolder.aProductNowPriceFloat2.setText("."
							+ aNowPrice2[1]);

			}

			// NOW 4 NOW 4 NOW 4 NOW 4 NOW 4 NOW 4 NOW 4 NOW 4
			if ((aWasPrice3[0].equals("0") && aWasPrice3[1].equals("00"))
					|| (aWasPrice3[0].equals(aNowPrice3[0]) && aWasPrice3[1]
							.equals(aNowPrice3[1]))) {
				myHolder.aLinArticlePriceLayout4.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.myNowPriceArticle3.setVisibility(View.VISIBLE);
				} else {
					myHolder.myNowPriceArticle3.setVisibility(View.GONE);
				}
				myHolder.aProductWasPrice3.setText(aNowPrice3[0]);
				if (!aNowPrice3[1].equals("") && aNowPrice3[1].equals(null)) {
					myHolder.aProductWasPriceFloat3.setText(".00");
				} else {
					myHolder.aProductWasPriceFloat3.setText("." + aNowPrice3[1]);
				}

			} else {

				myHolder.myNowPriceArticle3.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.aLinArticlePriceLayout4.setVisibility(View.VISIBLE);
				} else {
					myHolder.aLinArticlePriceLayout4.setVisibility(View.GONE);
				}
				myHolder.aProductWasPrice3.setText(aWasPrice3[0]);
				if (!aWasPrice3[1].equals("") && aWasPrice3[1].equals(null))
					myHolder.aProductWasPriceFloat3.setText(".00");
				else {
					myHolder.aProductWasPriceFloat3.setText("."
							+ aWasPrice3[1]);
				}
				myHolder.aProductNowPrice3.setText(aNowPrice3[0]);
				if (!aNowPrice3[1].equals("") && aNowPrice3[1].equals(null)) {
					myHolder.aProductNowPriceFloat3.setText(".00");
				} else
					myHolder.aProductNowPriceFloat3.setText("."
							+ aNowPrice3[1]);

			}

			// NOW NOW NOW 5 NOW 5 NOW 5 NOW 5 NOW 5 NOW 5
			if ((aWasPrice4[0].equals("0") && aWasPrice4[1].equals("00"))
					|| (aWasPrice4[0].equals(aNowPrice4[0]) && aWasPrice4[1]
							.equals(aNowPrice4[1]))) {
				myHolder.aLinArticlePriceLayout5.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.myNowPriceArticle4.setVisibility(View.VISIBLE);
				} else {
					myHolder.myNowPriceArticle4.setVisibility(View.GONE);
				}
				myHolder.aLinNowLayout4.setVisibility(View.INVISIBLE);
				myHolder.aWASText4.setVisibility(View.GONE);

				myHolder.aProductWasPrice4.setText(aNowPrice4[0]);
				if (!aNowPrice4[1].equals("") && aNowPrice4[1].equals(null)) {
					myHolder.aProductWasPriceFloat4.setText(".00");
				} else {
					myHolder.aProductWasPriceFloat4.setText("." + aNowPrice4[1]);
				}

			} else {

				myHolder.myNowPriceArticle4.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.aLinArticlePriceLayout5.setVisibility(View.VISIBLE);
				} else {
					myHolder.aLinArticlePriceLayout5.setVisibility(View.GONE);
				}
				myHolder.aLinNowLayout4.setVisibility(View.VISIBLE);
				myHolder.aWASText4.setVisibility(View.VISIBLE);
				myHolder.aProductWasPrice4.setText(aWasPrice4[0]);
				if (!aWasPrice4[1].equals("") && aWasPrice4[1].equals(null))
					myHolder.aProductWasPriceFloat4.setText(".00");
				else {
					myHolder.aProductWasPriceFloat4.setText("."
							+ aWasPrice4[1]);
				}
				myHolder.aProductNowPrice4.setText(aNowPrice4[0]);
				if (!aNowPrice4[1].equals("") && aNowPrice4[1].equals(null)) {
					myHolder.aProductNowPriceFloat4.setText(".00");
				} else
					myHolder.aProductNowPriceFloat4.setText("."
							+ aNowPrice4[1]);

			}

			// Images for the five slots and the category icon load through Volley from the
			// articles' "image_url" entries.
			myHolder.aProductImg2.setImageUrl(
					aMap.get(CAT_ARTICLE_IMAGE_URL + "_" + 1),
					imageLoader);

			myHolder.aProductImg1.setImageUrl(
					aMap.get(CAT_ARTICLE_IMAGE_URL + "_" + 0),
					imageLoader);
			myHolder.aIconImg.setImageUrl(aMap.get(CAT_ICN_URL),
					imageLoader);
			myHolder.aProductImg3.setImageUrl(
					aMap.get(CAT_ARTICLE_IMAGE_URL + "_" + 2),
					imageLoader);
			myHolder.aProductImg4.setImageUrl(
					aMap.get(CAT_ARTICLE_IMAGE_URL + "_" + 3),
					imageLoader);
			myHolder.aProductImg5.setImageUrl(
					aMap.get(CAT_ARTICLE_IMAGE_URL + "_" + 4),
					imageLoader);

			return view;
		}

		/**
		 * Cached views of one tablet row; getView binds only some of the discount fields for
		 * indexes 1 to 3.
		 */
		class ViewHolderHomeTAB{
			TextView aArticleNowPrice0TXT,aArticleNowPrice1TXT,aArticleNowPrice2TXT,aArticleNowPrice3TXT,aArticleNowPrice4TXT;
			TextView aArticleNowPriceDecimal0TXT,aArticleNowPriceDecimal1TXT,aArticleNowPriceDecimal2TXT,aArticleNowPriceDecimal3TXT,aArticleNowPriceDecimal4TXT;
			TextView aArticleNowSymbol0TXT,aArticleNowSymbol1TXT,aArticleNowSymbol2TXT,aArticleNowSymbol3TXT,aArticleNowSymbol4TXT;
			LinearLayout aBackgroundLinLayout;
			NetworkImageView aBannerFindGiftsIMG;
			TextView aBracket0,aBracket1,aBracket2,aBracket3,aBracket4;
			TextView aCatNameTxt;
			NetworkImageView aDiscontProductImg0;
			LinearLayout aDiscountLayout;
			TextView aDiscountName0,aDiscountName1,aDiscountName2,aDiscountName3;
			TextView aDiscountNow0,aDiscountNow1,aDiscountNow2,aDiscountNow3;
			TextView aDiscountNowDecimalPrice0,aDiscountNowDecimalPrice1,aDiscountNowDecimalPrice2,aDiscountNowDecimalPrice3;
			TextView aDiscountNowPrice0,aDiscountNowPrice1,aDiscountNowPrice2,aDiscountNowPrice3;
			TextView aDiscountNowPriceSymbol0,aDiscountNowPriceSymbol2,aDiscountNowPriceSymbol3;
			TextView aDiscountNowPriceSymbolTXT,aDiscountNowPriceTXT,aDiscountPriceNowPriceDecimalTXT;
			NetworkImageView aDiscountProduceImg1,aDiscountProduceImg2,aDiscountProduceImg3;
			TextView aDiscountSeeAll;
			TextView aDiscountWas0,aDiscountWas1,aDiscountWas2,aDiscountWas3;
			TextView aDiscountWasDecimalPrice0,aDiscountWasDecimalPrice1,aDiscountWasDecimalPrice2,aDiscountWasDecimalPrice3;
			TextView aDiscountWasPrice0,aDiscountWasPrice1,aDiscountWasPrice2,aDiscountWasPrice3;
			TextView aDiscountWasPriceSymbol0,aDiscountWasPriceSymbol2,aDiscountWasPriceSymbol3;
			TextView aFindGiftsTxt;
			NetworkImageView aGiftFindImg,aIconImg;
			LinearLayout aLinArticlePriceLayout1,aLinArticlePriceLayout2,aLinArticlePriceLayout3,aLinArticlePriceLayout4,aLinArticlePriceLayout5;
			LinearLayout aLinCat1,aLinCat2,aLinCat3,aLinCat4,aLinCat5;
			LinearLayout aLinDiscount1,aLinDiscount2,aLinDiscount3,aLinDiscount4;
			LinearLayout aLinDiscountPriceLayout1,aLinDiscountPriceLayout2,aLinDiscountPriceLayout3,aLinDiscountPriceLayout4;
			LinearLayout aLinNow0,aLinNow1,aLinNow2,aLinNow3;
			LinearLayout aLinNowLayout0,aLinNowLayout1,aLinNowLayout2,aLinNowLayout3,aLinNowLayout4;
			TextView aNowText0,aNowText1,aNowText2,aNowText3,aNowText4;
			NetworkImageView aProductImg1,aProductImg2,aProductImg3,aProductImg4,aProductImg5;
			TextView aProductName0,aProductName1,aProductName2,aProductName3,aProductName4;
			TextView aProductNowCurrency0,aProductNowCurrency1,aProductNowCurrency2,aProductNowCurrency3,aProductNowCurrency4;
			TextView aProductNowPrice0,aProductNowPrice1,aProductNowPrice2,aProductNowPrice3,aProductNowPrice4;
			TextView aProductNowPriceFloat0,aProductNowPriceFloat1,aProductNowPriceFloat2,aProductNowPriceFloat3,aProductNowPriceFloat4;
			TextView aProductWasCurrency0,aProductWasCurrency1,aProductWasCurrency2,aProductWasCurrency3,aProductWasCurrency4;
			TextView aProductWasPrice0,aProductWasPrice1,aProductWasPrice2,aProductWasPrice3,aProductWasPrice4;
			TextView aProductWasPriceFloat0,aProductWasPriceFloat1,aProductWasPriceFloat2,aProductWasPriceFloat3,aProductWasPriceFloat4;
			NetworkImageView aSeeAllDiscountsImg;
			TextView aWASText0,aWASText1,aWASText2,aWASText3,aWASText4;
			TextView aaDiscountNowPriceSymbol1,aaDiscountWasPriceSymbol1;
			LinearLayout myDiscountLin,myGiftFinderLin,myHeaderLayout;
			LinearLayout myNowPriceArticle0,myNowPriceArticle1,myNowPriceArticle2,myNowPriceArticle3,myNowPriceArticle4;
			LinearLayout myNowPriceDiscount;
		}

	}


	/**
	 * Cached views of one ImageAdapter row: four images and a header image.
	 */
	class ViewHolderOpt{
		NetworkImageView aImage1,aImage2,aImage3,aImage4,aHeaderImage;
		LinearLayout	myHeaderLayout;
	}

	/******************************
	 * 		LOCAL ARTICLE LIST
	 ***************************/
	public class LocalAsyncTask extends AsyncTask<Void, Void , Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... arg0) {

			ServiceHandler sh = new ServiceHandler();
			responseString  = "";

			responseString =  sh.makeServiceCall(Constants.URLs.ARTICLE_DOWNLOAD, 1, HomeActivity1.this);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// The list is parsed only when responseString is set. Otherwise localArticles keeps its
			// previous value.
			if (responseString != null) {
				localArticles = getLocalList(responseString);
			}

			// The body is stored even when it is null.
			edit.putString("localResponse", responseString);
			edit.commit();
		}
	}
	/**
	 * Rows of four article images per category, with a header image from the first article on row
	 * 0 only. getItem returns null and getItemId returns 0 for every row.
	 */
	public class ImageAdapter extends BaseAdapter {
		Context mContext;

		// One map of image URLs per row
		ArrayList<HashMap<String, String>> myMapList;
		private Activity activity;
		private LayoutInflater inflater; 
		
		
		ImageLoader imageLoader = AppController.getInstance().getImageLoader();


		// Constructor 
		public ImageAdapter(Context c,ArrayList<HashMap<String, String>> aMapList){
			inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			myMapList = aMapList;
			mContext = c;
		}

		@Override
		public int getCount() {

			return myMapList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (inflater == null)
				inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			if (imageLoader == null)
				imageLoader = AppController.getInstance().getImageLoader();
			
			ViewHolderOpt aViewHolderOpt;
			if (convertView== null) {
				convertView = inflater.inflate(R.layout.row_listview_item, null);
				aViewHolderOpt = new ViewHolderOpt();
				aViewHolderOpt.aImage1 = (NetworkImageView)convertView.findViewById(R.id.Img1);
				aViewHolderOpt.aImage2 = (NetworkImageView)convertView.findViewById(R.id.Img2);
				aViewHolderOpt.aImage3 = (NetworkImageView)convertView.findViewById(R.id.Img3);
				aViewHolderOpt.aImage4 = (NetworkImageView)convertView.findViewById(R.id.Img4);
				aViewHolderOpt.aHeaderImage = (NetworkImageView)convertView.findViewById(R.id.header_Img);
				aViewHolderOpt.myHeaderLayout = (LinearLayout)convertView.findViewById(R.id.Lin_header);
				
				convertView.setTag(aViewHolderOpt);
			} else {
				aViewHolderOpt = (ViewHolderOpt) convertView.getTag();
			}
			HashMap<String, String> aHashMap = myMapList.get(position);
			
			aViewHolderOpt.aImage1.setImageUrl(aHashMap.get(CAT_ARTICLE_IMAGE_URL+"_0"),imageLoader);
			aViewHolderOpt.aImage2.setImageUrl(aHashMap.get(CAT_ARTICLE_IMAGE_URL+"_1"),imageLoader);
			aViewHolderOpt.aImage3.setImageUrl(aHashMap.get(CAT_ARTICLE_IMAGE_URL+"_2"),imageLoader);
			aViewHolderOpt.aImage4.setImageUrl(aHashMap.get(CAT_ARTICLE_IMAGE_URL+"_3"),imageLoader);
			aViewHolderOpt.aHeaderImage.setImageUrl(aHashMap.get(CAT_ARTICLE_IMAGE_URL+"_0"),imageLoader);
			// Row 0 shows the header, and the other rows hide it.
			if (position==0) {
				aViewHolderOpt.myHeaderLayout.setVisibility(View.VISIBLE);

			}else {
				aViewHolderOpt.myHeaderLayout.setVisibility(View.GONE);
			}
			
			return convertView;
		}

	}

	/**
	 * Slide menu item click listener
	 * */
	private class SlideMenuClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				final int position, long id) {

		}
	}

	/**
	 * Second stage of the fresh start. It fetches the YouTube data for myYouTubeURL and turns each
	 * item into a banner, then sets up the carousel or a placeholder header, attaches the
	 * adapters, and starts the recent-views refresh or, with no recent views, the category backup.
	 */
	private class YouTubeAsyncTask extends AsyncTask<Void, Void, Void> {
		String myJsonYouTubeResponse = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			System.out.println(myYouTubeURL);
		}

		@Override
		protected Void doInBackground(Void... params) {

			myJsonYouTubeResponse = myJsonParser.getYouTubeData(myYouTubeURL);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			System.out.println("Youtube reponse" + myJsonYouTubeResponse);
			// A new banner list replaces whatever the home response put there, so banner taps use
			// video ids.
			myBannerList = new ArrayList<HashMap<String, String>>();
			try {

				// "Not found", or a body without "items", counts as no videos. Each item must have
				// "id" with "videoId", and "snippet" with "title" and a "high" thumbnail "url".
				if (!myJsonYouTubeResponse.equalsIgnoreCase("Not found")) {
					if (myJsonYouTubeResponse.contains("items")) {
						JSONObject aJsonObject = new JSONObject(
								myJsonYouTubeResponse);
						JSONArray aItems = new JSONArray(aJsonObject.getString(
								"items").toString());

						for (int aIndex = 0; aIndex < aItems.length(); aIndex++) {
							JSONObject aLocalJsonObj = aItems.getJSONObject(aIndex);
							HashMap<String, String> aMap = new HashMap<String, String>();

							String aIdSTR = aLocalJsonObj.getString("id");
							JSONObject aIdJsonObj = new JSONObject(aIdSTR);

							// Snippet
							String aSnippetSTR = aLocalJsonObj
									.getString("snippet");
							JSONObject aSnippetJsonObj = new JSONObject(
									aSnippetSTR);
							String aThumbnailsSTR = aSnippetJsonObj
									.getString("thumbnails");
							JSONObject aThumbNailJsonObj = new JSONObject(
									aThumbnailsSTR);
							String aMediumSTR = aThumbNailJsonObj
									.getString("high");
							JSONObject aImageJsonObj = new JSONObject(
									aMediumSTR);

							aMap.put(BANNER_LINK_ID,
									aIdJsonObj.getString("videoId"));
							aMap.put(BANNER_ID,
									aIdJsonObj.getString("videoId"));

							// Image URLs and titles are appended, not reset, in the same loop as
							// the banner maps, so on this first fill all three lists share
							// indexes.
							myUrlImagesList.add(aImageJsonObj.getString("url"));
							aMap.put(BANNER_MOB_URL,
									aImageJsonObj.getString("url"));
							aMap.put(BANNER_TAB_URL,
									aImageJsonObj.getString("url"));
							aMap.put(BANNER_NAME,
									aSnippetJsonObj.getString("title"));
							myBannerNameList.add(""+aSnippetJsonObj.getString("title"));
							aMap.put(BANNER_TYPE,
									aSnippetJsonObj.getString("title"));

							myBannerList.add(aMap);

						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			dismissDialog();
			// With no banners, a placeholder header takes the banner's place at the top of the
			// list.
			if (myBannerList.size() > 0) {

				setUpBanner();
			} else {

				LayoutInflater aInflate = (LayoutInflater) myContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				m_view = aInflate.inflate(R.layout.layout_list_dummy_top, null);
				myMainListView.addHeaderView(m_view);
			}

			// On the fresh-start path the adapters are attached only here, after the banner header
			// has been added.
			if (myCategoryDataList.size() > 0) {
				myCategoryAdapter = new CategoryAdapter(HomeActivity1.this,
						myCategoryDataList);
				myCategoryList.setAdapter(myCategoryAdapter);

				if (isPhoneBuild1) {

					myHomeAdapter = new HomeAdapter(HomeActivity1.this,
							myCategoryDataList, myDiscountMap);
					myMainListView.setAdapter(myHomeAdapter);
				} else {

					myHomeTabAdapter = new HomeTabAdapter(HomeActivity1.this,
							myCategoryDataList, myDiscountMap);
					myImageAdapter = new ImageAdapter(HomeActivity1.this,
							myCategoryDataList);
					myMainListView.setAdapter(myHomeTabAdapter);
				}
			}
			myRecentMapList.clear();
			myRecentMapList = RecentViewOperations.sharedInstance(
					getApplicationContext()).getRecentViews();
			// When recent views exist they are refreshed from the server first; both paths end
			// with CategoriesTask.
			if(myRecentMapList.size()>0){


				new RecentWebServiceAsyncTask().execute();

			}else{

                new CategoriesTask().execute();
			}

		}
	}

	/**
	 * Refreshes the stored recent views for the current country. It sends their ids to the server
	 * and, on "EMSE00", replaces the table with the returned articles; it then rebuilds the drawer
	 * and starts CategoriesTask.
	 */
	public class RecentWebServiceAsyncTask extends
			AsyncTask<Void, Void, Void> {

		String aResponseStr = "";
		ArrayList<String> recentData = new ArrayList<String>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			recentData.clear();
			// The ids are read on the main thread in onPreExecute and used in doInBackground.
			recentData = RecentViewOperations.sharedInstance(
		HomeActivity1.this).getRecentViewsArticleID();
		System.out.println("--RCNTT-" + recentData);

		setOrientation();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				String aArticleIDStr = "";

				if (recentData.size() > 0) {

					// Comma-separated list of the recently viewed article ids
					for (int aIndex = 0; aIndex < recentData.size(); aIndex++) {
						// Example: ids "12", "34" and "56" give "12,34,56"; an empty table gives
						// "".
						if (aIndex == 0) {
							aArticleIDStr += recentData.get(aIndex);
						} else {
							aArticleIDStr += "," + recentData.get(aIndex);

						}
					}
				}

				List<NameValuePair> aList = new ArrayList<NameValuePair>();
				aList.add(new BasicNameValuePair("country_id", ""
						+ prefs.getInt("country_code", 2)));
				aList.add(new BasicNameValuePair("article_id", aArticleIDStr));

				aResponseStr = myJsonParser.postTypeCall(
						Constants.URLs.RECENT_LIST, aList);

			} catch (final Exception e) {
				e.printStackTrace();

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			System.out.println("RECENT DATA==" + aResponseStr);
			if (!aResponseStr.equals("")) {
				try {
					JSONObject aJsonObject = new JSONObject(aResponseStr);

					if (aJsonObject.getString("status").equals("EMSE00")) {
						 // The table is emptied before the returned articles are inserted, so
						 // articles the server no longer returns drop out; each article goes in
						 // through getGiftFinderArtclesResponseFromServer.
						 RecentViewOperations.sharedInstance(HomeActivity1.this)
	                    .deleteAll();
						recentData.clear();
	                	JSONObject aHoleDataJsonObject = new JSONObject(
								aResponseStr);
						JSONObject aDataJsonObject = new JSONObject(
								aHoleDataJsonObject.getString("data"));

						JSONArray aArticlesJsonArray = new JSONArray(
								aDataJsonObject.getString("articles"));
						System.out.println("JSON DATA--"
								+ aArticlesJsonArray.toString());

						System.out.println("aArticlesJsonArray data "
								+ aArticlesJsonArray);
						for (int aArticleIndex = 0; aArticleIndex < aArticlesJsonArray
								.length(); aArticleIndex++) {
							JSONObject aJsonArticleObject = aArticlesJsonArray
									.getJSONObject(aArticleIndex);
							
							getGiftFinderArtclesResponseFromServer(aJsonArticleObject);
							
							System.out.println(aJsonObject);
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

            // Runs whether or not the request worked, so the drawer always shows the table's
            // current rows.
            getRecentListFromDB();
            fitOrientation();
            new CategoriesTask().execute();

		}

	}
	/**
	 * Rows of the recent-views drawer, built from maps read out of the recent-views table. It
	 * keeps the list it was given; getRecentListFromDB creates a new adapter on each non-empty
	 * reload.
	 */
	public class RecentListAdapter extends BaseAdapter {
		Context myContext;
		ArrayList<HashMap<String, String>> myRecentMapList;

		public RecentListAdapter(Context aContext,
				ArrayList<HashMap<String, String>> aMapList) {
			myContext = aContext;
			myRecentMapList = aMapList;

			System.out.println("RECENT" + myRecentMapList);
		}

		@Override
		public int getCount() {
			return myRecentMapList.size();
		}

		@Override
		public Object getItem(int position) {
			return myRecentMapList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final RecentViewHolder myHolder;
			if (convertView == null) {

				LayoutInflater aInflater = (LayoutInflater) myContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = aInflater.inflate(
						R.layout.layout_home_recent_list, null);
				myHolder = new RecentViewHolder();

				myHolder.aImgRecentProduct = (ImageView) convertView
						.findViewById(R.id.IMG_recent_product);
				myHolder.aImgVideoEnable = (ImageView) convertView
						.findViewById(R.id.IMG_recent_video_represent);
				myHolder.aLinearLayoutProduct = (LinearLayout) convertView
						.findViewById(R.id.Lin_recent_Product);
				myHolder.aLinNowLayout = (LinearLayout) convertView
						.findViewById(R.id.Lin_recent_Hme_cat_Now);
				myHolder.aLinPriceLayout = (LinearLayout) convertView
						.findViewById(R.id.Lin_Recent_price);
				myHolder.myNowLayoutLIN = (LinearLayout) convertView
						.findViewById(R.id.Lin_Recent_price_now);
				myHolder.aRecentNowPriceText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_Now_layout_price);
				myHolder.aRecentNowPriceSymbolText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_Now_layout_price_symbol);
				myHolder.aRecentNowPriceDecimalText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_Now_layout_price_decimal);

				myHolder.aProductNameText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name);
				myHolder.aWasText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_was);
				myHolder.aWasPriceText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_was_price);
				myHolder.aWasPriceSymbolText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_was_price_symbol);
				myHolder.aWasPriceDecimalText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_was_price_decimal);
				myHolder.aRecentBracketClose = (TextView) convertView
						.findViewById(R.id.TXT_recent_bracket);

				myHolder.aNowText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_Now);

				myHolder.aNowPriceText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_Now_price);
				myHolder.aNowPriceSymbolText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_Now_price_symbol);
				myHolder.aNowPriceDecimalText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_Now_price_decimal);
				convertView.setTag(myHolder);


			} else {

				myHolder = (RecentViewHolder) convertView.getTag();
			}
            HashMap<String, String> aSpecificMap = new HashMap<String, String>();
			myHolder.aProductNameText.setTypeface(tfOpensans);
			myHolder.aWasText.setTypeface(tfOpensansSemiBold);
			myHolder.aWasPriceText.setTypeface(tfOpensansSemiBold);
			myHolder.aWasPriceSymbolText.setTypeface(tfOpensansSemiBold);
			myHolder.aWasPriceDecimalText.setTypeface(tfOpensans);
			myHolder.aNowText.setTypeface(tfOpensansSemiBold);
			myHolder.aNowPriceText.setTypeface(tfOpensansSemiBold);
			myHolder.aRecentBracketClose.setTypeface(tfOpensansSemiBold);
			myHolder.aNowPriceSymbolText.setTypeface(tfOpensansSemiBold);
			myHolder.aRecentNowPriceText.setTypeface(tfOpensansSemiBold);
			myHolder.aRecentNowPriceSymbolText.setTypeface(tfOpensansSemiBold);
			myHolder.aRecentNowPriceDecimalText.setTypeface(tfOpensans);
			myHolder.aNowPriceDecimalText.setTypeface(tfOpensans);
			aSpecificMap = myRecentMapList.get(position);
			Spanned aCountryCurrencyCode;
			// Country 1 shows the euro sign and euro prices; others show the pound sign and
			// sterling prices.
			if (prefs.getInt("country_code", 2) == 1) {
				aCountryCurrencyCode = Html.fromHtml("&#8364;");
			} else {
				aCountryCurrencyCode = Html.fromHtml("&pound");
			}

			myHolder.aWasPriceSymbolText.setText(aCountryCurrencyCode);
			myHolder.aNowPriceSymbolText.setText(aCountryCurrencyCode);
			myHolder.aRecentNowPriceSymbolText.setText(aCountryCurrencyCode);
			myHolder.aProductNameText.setText(aSpecificMap
					.get(CAT_ARTICLE_TITLE));
			String[] aWasPrice = null;
			String[] aNowPrice = null;

			if (prefs.getInt("country_code", 2) == 1) {
				aWasPrice = aSpecificMap.get(CAT_ARTICLE_PRICE_WAS_EURO).split(
						"\\.");
				aNowPrice = aSpecificMap.get(CAT_ARTICLE_PRICE_EURO)
						.split("\\.");
			} else {
				aWasPrice = aSpecificMap.get(CAT_ARTICLE_PRICE_WAS_STERLING)
						.split("\\.");
				aNowPrice = aSpecificMap.get(CAT_ARTICLE_PRICE_STERLING).split(
						"\\.");
			}

			// Every map must have "is_video"; the string "true" shows the video marker.
			if (aSpecificMap.get("is_video").equals("true")) {
				myHolder.aImgVideoEnable.setVisibility(View.VISIBLE);
			} else {
				myHolder.aImgVideoEnable.setVisibility(View.GONE);
			}

			System.out.println(aSpecificMap.get(CAT_ARTICLE_TITLE) + "--"
					+ aWasPrice + "---" + aNowPrice);
			myHolder.aRecentNowPriceText.setText(aNowPrice[0]);
			myHolder.aRecentNowPriceDecimalText.setText("." + aNowPrice[1]);

			myHolder.aWasPriceText.setText(aWasPrice[0]);
			myHolder.aWasPriceDecimalText.setText("." + aWasPrice[1]);

			myHolder.aNowPriceText.setText(aNowPrice[0]);
			myHolder.aNowPriceDecimalText.setText("." + aNowPrice[1]);

			// Two checks set the price blocks. A "0.00" was price hides the was/now block, and
			// then a was price equal to the now price hides it too. Example: "9.99" against "9.99"
			// passes the first check, which shows the block, and the second check hides it again.
			if (aWasPrice[0].equals("0") && aWasPrice[1].equals("00")) {
				myHolder.aLinPriceLayout.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.myNowLayoutLIN.setVisibility(View.VISIBLE);

				} else {
					myHolder.myNowLayoutLIN.setVisibility(View.GONE);

				}
				System.out.println("+" + position);
			} else {
				myHolder.myNowLayoutLIN.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.aLinPriceLayout.setVisibility(View.VISIBLE);

				} else {
					myHolder.aLinPriceLayout.setVisibility(View.GONE);

				}

			}
			if (aWasPrice[0].equals(aNowPrice[0])
					&& aWasPrice[1].equals(aNowPrice[1])) {

				myHolder.aLinPriceLayout.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.myNowLayoutLIN.setVisibility(View.VISIBLE);

				} else {
					myHolder.myNowLayoutLIN.setVisibility(View.GONE);

				}
			}

			// A cached bitmap for the image URL is drawn with its top two corners rounded at
			// radius 20; a miss loads the URL through setImageFromLib.
			if (!myHashMapRecent.containsKey(aSpecificMap
					.get(CAT_ARTICLE_IMAGE_URL))) {
				setImageFromLib(aSpecificMap.get(CAT_ARTICLE_IMAGE_URL),
						myHolder.aImgRecentProduct, myDisplayImageOptions,
						myHashMapRecent);
			} else {

				try {
					myHolder.aImgRecentProduct
							.setImageBitmap(ImageHelper.getRoundedTopTwoCornerBitmap(
									myHashMapRecent
											.get(aSpecificMap
													.get(CAT_ARTICLE_IMAGE_URL)),
									20));

				} catch (Exception e) {

					e.printStackTrace();
				}

			}
			return convertView;
		}

		/**
		 * Cached views of one recent-views row.
		 */
		public class RecentViewHolder {
			ImageView aImgRecentProduct, aImgVideoEnable;
			TextView aProductNameText, aWasText, aWasPriceText,
					aRecentBracketClose, aWasPriceSymbolText, aNowText,
					aNowPriceText, aNowPriceSymbolText;
			TextView aRecentNowPriceDecimalText, aWasPriceDecimalText,
					aNowPriceDecimalText;
			TextView aRecentNowPriceText, aRecentNowPriceSymbolText;
			LinearLayout aLinearLayoutProduct, aLinNowLayout, aLinPriceLayout,
					myNowLayoutLIN;
		}

	}
}
