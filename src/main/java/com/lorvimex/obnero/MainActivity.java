/*
 * Shows a staggered grid of toy articles and, above it, a detail panel for the article the user
 * taps. The list can come from a category, a keyword, a brand, a banner, a promotion or a "Find
 * similar" request. Requests go out through executeService or the inner AsyncTasks. Replies arrive
 * in processOnOutput or in onPostExecute, which parse the JSON into HashMaps added to the static
 * lists myArticles and newMyArticles and then bind a fresh STGVAdapter. The paging fields pageNo,
 * previousPageNo, totalPages and lastId decide when scrolling fetches more. The stacks led by
 * similarQueue let back navigation return to earlier lists, and the state-saving overrides carry
 * all of this across recreation.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;
import com.bulletnoid.android.widget.StaggeredGridView.STGVImageView;
import com.etsy.android.grid.StaggeredGridView;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.obnero.imageloader.ImageLoaderCustom;
import com.obnero.imageloader.ImageManager;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.common.ImageLoader1;
import com.obnero.obnero.common.ImageLoaderBrandSearch;
import com.obnero.obnero.common.ImageLoaderColor;
import com.obnero.obnero.common.ImageLoaderNew;
import com.obnero.obnero.common.Util;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.model.BazarVoice;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.model.BrandOutput;
import com.obnero.obnero.model.BuyForNow;
import com.obnero.obnero.model.BuyNowItem;
import com.obnero.obnero.model.CommentOutput;
import com.obnero.obnero.model.HomeData;
import com.obnero.obnero.model.HomeOutput;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.CircleLayout;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.Constants.RequestCode;
import com.obnero.obnero.util.Constants.RequestType;
import com.obnero.obnero.util.CustomTypefaceSpan;
import com.obnero.obnero.util.HorizontalPager;
import com.obnero.obnero.util.ModelUtil;
import com.obnero.reusable.CompatibilityUtil;
import com.obnero.reusable.RoundedTransformationBuilder;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, touch and editor-action listener, so onClick, onTouch and
 * onEditorAction dispatch on view ids. Many of those ids are numbers set in code with setId rather
 * than R.id values: for example 1 for price labels, 43 for the search box, 54 and 56 for wishlist
 * controls, 60 for brand icons and 74, 80, 100, 101 and 126 for settings rows. A new view that
 * reuses one of these numbers and gets this activity as its listener will fall into that case.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements
		OnClickListener, OnTouchListener,
		OnEditorActionListener {

	// Root layout. The no-network banner and the dimmed search overlay are added to it at run
	// time, so they are drawn above the grid.
	private RelativeLayout container;
	private LocationManager locationManager;

	// Top Action views...
	private ImageView imgHamburger, imgBack, imgSimilarBack, imgWish, imgMap, imgBasket, imgBlur;
	private ImageLoader1 imgLoader;

	// RelativeLayout
	private RelativeLayout rlHamburg, rlBack, detailView, rlBrandsContainer;
	// Top bar. Its height is used as the grid's top padding and as the offset of every overlay
	// placed below it, so it must be sized in init before those overlays are built.
	LinearLayout topLayout;

	// Category Views/...
	private LinearLayout llCategory, llSideMenu;
	private LinearLayout llOtherOpt;
	// Pull-to-refresh wrapper around the category side column. Pulling it runs
	// RefreshCatAsyncTask, which refetches the categories and rebuilds the column.
	private PullToRefreshScrollView catScrollView,svBrandsContainer;
	private LinearLayout llBrandsContainer;

	// TextView
	private TextView txtWishCount, txtbasketCount;

	// GestureDetector
	private GestureDetector gestureDetector,brandGestureDetector,GestureNew,listGestureDetector;

	// SharedPreferences
	private SharedPreferences columnsCount;

	// StaggeredGrid
	STGVAdapter mAdapter;

	SharedPreferences count;

	ImageLoaderConfiguration config, config2;

	DisplayImageOptions myDisplayImageOptions;
	DisplayImageOptions myDisplayImageOptions2;
	ImageLoader myImageLoader;
	ImageLoader myImageLoader2;

	ImageLoaderBrandSearch imageLoaderBrandSearch;
	// Raw JSON read from the "localResponse" preference in onCreate. When present, getLocalList
	// turns it into localArticles for search suggestions.
	public String response;
	// Cached brand JSON, first taken from the "resultArrayBrand" preference. BrandAsyncTask
	// overwrites it with a fresh server reply, and it is saved and restored with the instance
	// state.
	public String resultArrayBrand;

	// Every list reply string, in arrival order. The list-reply branch of processOnOutput and the
	// search tasks add to it, cleanResponse and SearchAsyncTask empty it, and getSelectedResponses
	// searches it.
	private List<String> responses;
	// EditText/ /...
	private EditText searchBox;
	// keyboard manager.// /...
	private InputMethodManager keyboardManager;
	// ImageLoader...// /...
	private ImageLoaderColor imageLoaderColor;

	// boolean specifications...
	public boolean isSearching ; 
	
	// isLogin makes onCreate start the basket sync only once. isLocalSearch marks a fresh keyword
	// search whose reply replaces the list instead of adding to it. isShowPrice hides or shows
	// prices in rows and in the detail panel. isNeedBackToHome makes back finish the activity.
	// isPromo routes list requests to promotions. isBasketBack asks onStart to resync the basket
	// after the basket screen.
	private boolean isLogin, isLocalSearch, isShowPrice,isNeedBackToHome ,isPromo,isBasketBack;

	// Pairs of article_id and title parsed from the cached local response. afterTextChanged
	// matches typed text against these titles, and getOriginalId maps a chosen title back to its
	// id.
	private ArrayList<HashMap<String, String>> localArticles;

	// Layouts...
	public static StaggeredGridView mGridView;

	// Article id sent with promotion requests. In promotion mode it also becomes productArticleId,
	// so the first reply can include that article's detail.
	protected String selectedDiscountArticle;

	// String holders...
	protected String bannerLinkId, bannerType;

	// integer specification...
	private int pageNo, 

	detailHeight, pricePad, priceSize, selectedRecentInd;
	// Currency sign chosen in init from the "country_code" preference: 1 gives the euro sign, any
	// other value the pound sign.
	private Spanned currencySymbol ; 
	// Launch extra sent as "id" in banner list requests, together with bannerLinkId and
	// bannerType. A non-empty value also hides the category pane in the filter panel.
	private String bannerId;
	// Category of the plain list. It starts from the DEFAULT_CAT extra and is replaced by
	// categoryItemClick. A "Find similar" reply pushes it onto catIDList, and the similar back
	// arrow pops it back.
	private String category_id;
	// An empty string means the list is not a keyword search. initAPIOnProductList and
	// pagingAPIOnProductList choose KeyBoardAsyncTask whenever it is not empty, so it has to be
	// cleared before switching to another mode.
	private String searchKeyword;
	// Brands parsed from BrandOutput. The tag of each brand icon in addBrands is its index here,
	// and onClick case 60 looks the brand up by that tag.
	private List<BrandData> brands;
	HashMap<String, Bitmap> myHashMapBitMap;

	// Raw category JSON. doProcessOnCategory parses it into CategoryIconlist and saves it again
	// under "back_up" in prefsForCache.
	private String resultArrayCategory;
	// Static list of the rows the grid adapter shows. While a detail is open it holds only the
	// articles after the shown one. Both parsers add each article here and to newMyArticles, and
	// several places replace the list object outright, so an adapter must be rebuilt after each
	// replacement.
	protected static ArrayList<HashMap<String, String>> myArticles=new ArrayList<HashMap<String, String>>();;
	// Static list of the whole current product list, in server order. currentListIndex indexes it.
	// resetList copies it back into myArticles, and a "Find similar" reply pushes it onto
	// similarQueue.
	protected static ArrayList<HashMap<String, String>> newMyArticles=new ArrayList<HashMap<String, String>>();;
CustomAdapterMultiSelection myAdapterMultiSelection;
	// One map per sub-category, with keys "value" (name), "CODE" (sub id) and "Status" ("0"
	// unchecked, "1" checked). getArticlesForCategoryWithFilter fills it only while it is empty.
	// categoryItemClick clears it so the next category's reply can fill it again.
	ArrayList<HashMap<String, String>>myFilterCategoryList;
	// Names of the checked sub-categories, kept in step with myFilterCatCode. Adding and removing
	// at the same index keeps a name and its code in the same position in both lists.
	ArrayList<String> myFilterCategoryTempList;
	// Codes of the checked sub-categories. The request builders join them with commas into
	// filter_categories.
	ArrayList<String> myFilterCatCode;
	ListView myCategoriesLST;
	// Index in newMyArticles of the article shown in the detail panel. It moves with each tapped
	// grid position and is pushed onto currentDetailIndexes when a similar list opens.
	int currentListIndex;

	// A non-empty brand id sends list requests through SearchAsyncTask, as long as no promotion,
	// banner or keyword mode comes first.
	String selectedBrandID;

	private LinearLayout rlIconParent, footerView, price_layout, filterLayout;
	LinearLayout myFilterLin, myFilterCategoriesListLin;
	private ImageView img_close, imgTriangle,filterIcon;
	private RelativeLayout main_Layout, test1, testLayout, detailLayout;
	protected boolean isDetailEndReached;
	private TextView txt_price_value, txt_category, txt_age, txt_price,
			txt_age_selected,txt_go, txt_sort;
	TextView myItemSelectedCatTxt, myCategoriesTitleTXT;
	Button myOkBTN, myResetBTN;
	private ImageView img_male, img_female, img_arrow;
	private SharedPreferences preferences;
	private List<BazarVoice> comments = new ArrayList<BazarVoice>();
	// Set by resetList after a state restore (isShowGrid) and cleared by the next list reply.
	// Nothing else in this code reads it.
	boolean isDoubleTap = false;
	// Sum of tapped grid positions, used by resetList to scroll back with resetToPrevious. For
	// example, tapping position 2 adds 1 and tapping position 7 adds 7. resetList and
	// categoryItemClick set it back to 0.
	protected int currentChildIndex;
	protected float animatePositionX, animatePositionY;
	// Age id taken from ageId at the index of the tapped age entry. The list request builders send
	// it as "age".
	String ages;
	// Screen position of the tapped grid cell, filled by getLocationOnScreen.
	int ab[] = new int[2];

	// Gender filter toggles flipped by the male and female icons in onTouch. Requests send them as
	// "1" or "0".
	private boolean isMale, isFemale;
	private LinearLayout similarProductLayout;
	 public ArrayAdapter<String> searchAdapter;
	private RelativeLayout rlSearchBox;
	// Indexes of the tapped price labels. The smallest and largest index choose price_from and
	// price_to from the price array. A third tap starts a new selection made of that tap alone.
	ArrayList<Integer> bgColor = new ArrayList<Integer>();
	// Declared as Object so it can hold either an entry of the price array or the literal "0". The
	// request builders send it with toString().
	private Object minValue = 0;
	private Object maxValue = 0;
	// Avatar and kid chosen in the wishlist circle. onTouch sets them before posting message 2,
	// and addInputForWishList reads them.
	private String avatar_id, kid_id;
	// isBlue holds the filter icon state: 0 grey settings icon with the panel closed, 1 panel
	// open, 2 close-cross while the search box has text. The icon's click handler and filterOpt
	// switch on it. isFirstTouchOnSearchBox is set to 1 on the first tap of the box and is saved
	// and restored.
	private  int isBlue, isFirstTouchOnSearchBox;
	// Suggestion titles, and the backing list of searchAdapter. afterTextChanged clears and
	// refills it in place; replacing the object would leave the adapter showing the old list.
	public ArrayList<String> searchableList = new ArrayList<String>();
	// Dimmed overlay below the top bar that holds the suggestion list. Tapping the search box
	// shows it, and cancelSearch hides it.
	private RelativeLayout searchContainer;

    // Categories parsed from resultArrayCategory. A view's id is its index here, both in the side
    // column and in the footer icons.
    List<HomeData> CategoryIconlist;
    private RelativeLayout descriptionLayout;
    private TextView descriptionTitle;
    private HorizontalPager detailImagePager;
    protected ImageLoaderNew detailImgLoader;
    private LinearLayout feat;
    private LinearLayout grayLayout;
    boolean isShownRadial;
    private boolean isaddedFooter;
    private LinearLayout likeAndView;
    private RelativeLayout secondMainLayout;
    private TextView showMore;
    // Page count from "total_pages" in the last list reply. When pageNo reaches it,
    // loadMoreProducts adds the footer instead of asking for another page.
    protected int totalPages;
    private RelativeLayout videoViewLayout;
    // Stack of the lists left when "Find similar" opened a new one. Each push goes with one push
    // to pageNoOfPages, noOfPages, catIDList, lastIDList, currentDetailIndexes and
    // similarNameLists, and onSimilarBackArrowPressed pops all seven together, so their sizes must
    // stay equal.
    private ArrayList<ArrayList<HashMap<String, String>>> similarQueue = new ArrayList<>();
    // True while the detail panel is open. It changes how a grid tap moves currentListIndex and
    // what back does.
    private boolean isDetailShow = false;
    // Page most recently asked for; -1 means none yet. loadMoreProducts asks only when pageNo
    // differs from it. The scroll listener calls it many times per second near the end of the
    // list, so this stops the same page being requested twice.
    private int previousPageNo = -1;

	protected LinearLayout  settingLayout;
	// isCategoryEndReached makes addFooterNavigation log the "End of Page" event. isFooterClick
	// tells categoryItemClick whether the footer icons made the pick.
	protected boolean isCategoryEndReached, isFooterClick;
	boolean isShowCategory; 
	private TextView txtLogin, txtNoNetwork;
	private LinearLayout selectedIcons, selectedIcons1;
	private String selectImgType;
	private double ratio;
	private boolean isShowGrid;
	// Icon URLs of recently picked categories, at most 3. categoryItemClick moves or adds entries
	// and then reverses the order.
	private ArrayList<String> iconList = new ArrayList<String>();
	// Ids of picked categories, newest first. It is saved and restored under "key".
	private ArrayList<Integer> iconCat_Id = new ArrayList<Integer>();
	// Index in CategoryIconlist of the last picked category; -1 after a search result.
	private int selectedCategoryIndex = -1;
	// Like and view counts of the shown article; -1 means not fetched. applyDataOnView starts the
	// stock, view and comment request chain only when both are -1, and otherwise just shows the
	// stored values.
	private int countProLike = -1, countProView = -1;
	Handler handler;
	// Search broadcasts SearchActivity.ACTION_CLOSE before it opens a new list, which closes this one.
	private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	// -1 once hideSideMenu has run. It is saved and restored with the instance state.
	private int isShowMenu = -1;
	/**
	 * Radial Menu views
	 */
	private RelativeLayout parentRadial;
	/**
	 * Strings
	 */
	protected String categoryPosition = "1";
	// Page number saved for each level of similarQueue.
	private ArrayList<Integer> pageNoOfPages = new ArrayList<Integer>();
	private ArrayList<Integer> noOfPages = new ArrayList<Integer>();
	private ArrayList<String> catIDList = new ArrayList<String>(), lastIDList = new ArrayList<String>();
	// Detail index saved for each level of similarQueue, restored into currentListIndex on back.
	private ArrayList<Integer> currentDetailIndexes = new ArrayList<Integer>();
	// Header text ("similar to" name) saved for each level of similarQueue, so going back shows
	// the previous product name.
	ArrayList<String> similarNameLists = new ArrayList<String>();
	/**
	 * Radial/Checkbox set up
	 */
	private boolean circleEnable = false, isArrow;
	/*
	 * Category List View
	 */
	private ListView lst_category, lst_age;

	// True while the email dialog is open. onStart and onRestoreInstanceState reopen the dialog
	// when it is set.
	boolean isDialogVisible = false;
	// article_id of the last parsed detail. The single-item buy and the email request use it.
	String mySelectedDetailedArticleID = "";
	int widthGape;
	/**
	 * Radial Menu Layout Section
	 */
		private ImageView insideWishList;
		private CircleLayout circleLayout;
		// xPosForWish and yPosForWish are where the wishlist control sits on screen, and
		// radialLayout centres the circle on them. max is the last index read from
		// removeDupFromWishlist. totalAddedWishList counts the entries placed in the circle,
		// including the plus button.
		private int xPosForWish, max, totalAddedWishList, yPosForWish;
		private ImageView wishList;
		/**
		 * Detail initialization
		 */
		private HashMap<String, String> hmDetail;
		// Kids that apply to the current product, from getKidForProduct. Each map has "kid_id",
		// "avatar_id", "name", "icon_url" and "tick" ("yes" or "no").
		private ArrayList<HashMap<String, String>> removeDupFromWishlist = new ArrayList<HashMap<String,String>>();

	private float averageOverallRating;
	private ImageView aBuyAsingleProductBTN;
	private TextView buyNowTitle, countLike, countView, seeCommentsTitle,
	similarProductName;
	private ListView lstAvailableList;
	// global declaration
	private String commentResponse, articleListResponse, lastId;
	private int stockQuantity;
	// isBackVisible records that the similar back arrow is showing and is saved across recreation.
	// isReached is set once the footer is added. isStockAvailable is set by a positive stock reply
	// and turns the buy controls on.
	private boolean isBackVisible, isReached, isStockAvailable;
	// Set to 1 at the start of every processOnOutput call.
	int difference;
	private RatingBar ratingBar;
	private ArrayList<HashMap<String, String>> wishArrayList = new ArrayList<HashMap<String, String>>();;
	// Store rows (name, quantity, store_code) behind the AvailableStores adapter. The
	// STORE_AVAILABILITY reply refills it in place.
	private ArrayList<HashMap<String, String>> availableStores = new ArrayList<HashMap<String, String>>();
	// Counts "Find similar" levels opened. It is only saved and restored here.
	private int qPageIndex;
	private TextView txtRating;
	// Add-to-basket handler. The basket icon and text in the detail panel get it once stock is
	// confirmed, or at once for pre-orders.
	View.OnClickListener buyNowOnclick;

	String kidName;

	private LinearLayout mainLayout;
	private LinearLayout commentLayout;
	private LinearLayout wishListLayout;
	private LinearLayout wishListLayoutChild;
	private LinearLayout priceSplitDetailLayout;
	private LinearLayout optionsLayout;
	private LinearLayout availabilityLayout;
	private LinearLayout buyNowLayout;
	private LinearLayout buyNowLayoutChild;
	private ImageView buyNow;
	private TextView txtProductPriceWas;
	private ImageView pointer;
	private TextView wishListTitle;
	private TextView checkAvailability;
	private ScrollViewExt scrollView;
	RelativeLayout.LayoutParams expandLayoutParams;
	// Set by the single-item buy button so that onStart skips the basket resync once, on the
	// return from the web basket.
	boolean isBuyASingleItem = false;
	private TextView txtProductPrice;
	private TextView txtPriceFractionalNow;
	private TextView txtPriceFractional1;
	// Set once "more..." has been tapped. It is saved so the panel can be rebuilt after
	// recreation.
	private boolean isShownMoreDesc;

	EditText myEmailEDT;
	Button mySendEmailBTN;
	Button myCancelBTN;
	Dialog mySendEmailDialog;
	//Search
	String defaultCategory;
	private boolean hasTask;
	// First visible grid position saved in onSaveInstanceState. Handler message 6 scrolls back to
	// it after a restore.
	private int visibleItem;
	int selectCategoryVal = -1;
	ArrayList<HashMap<String, String>> videoList = new ArrayList<HashMap<String, String>>();
	String videoUrl;
	protected boolean isRefreshing = false;

	public boolean isLoadedSearchContent;
	private boolean isGoneSettingsPage;
	private boolean isGoneWishList;
	private String resultFromHome;

	// Static switch read by the DataAdapter constructors: false gives children 2, true gives 1.
	public static boolean visible=false;
	public int children; // no of childrens on screen
	// Image height last worked out by DataAdapter.getView. DataAdapter1 reads the same field when
	// it resizes its image.
	public int newHeight;

    private TextView txtDot, txtTitle;

	// Set when a keyword or brand search finds nothing, and cleared after a successful result.
	private boolean isBrandEnable = false;

	private ImageView selectImg;

	// Registers the close receiver, then either finishes at once or builds the screen. When there
	// is no saved state it also starts the first list request, because onRestoreInstanceState
	// rebuilds the list from the bundle otherwise.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fitOrientation();
		// The three-argument registerReceiver with RECEIVER_NOT_EXPORTED is used from API 33. The
		// receiver then gets only broadcasts sent from inside this app or by the system.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(closeReceiver, new IntentFilter(SearchActivity.ACTION_CLOSE), RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(closeReceiver, new IntentFilter(SearchActivity.ACTION_CLOSE));
		}
		Intent intent = getIntent();
		// An activity brought back to the front by an intent finishes straight away. The receiver
		// is still registered here, and onDestroy unregisters it.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {
			System.out.println("oncreate --- tab ---");
			// Default image options: disc and memory cache, in-sample decoding, a background
			// placeholder while loading and a 300 ms fade-in. applyDataOnView passes them for the
			// detail images.
			myDisplayImageOptions =  new DisplayImageOptions.Builder()
			.cacheOnDisc(true).cacheInMemory(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.showImageOnLoading(R.drawable.img_background)
			.showImageOnLoading(R.drawable.img_background)
		   .displayer(new FadeInBitmapDisplayer(300)).build();
			
			myDisplayImageOptions2 =  new DisplayImageOptions.Builder()
					.cacheOnDisc(false).cacheInMemory(false)
					.imageScaleType(ImageScaleType.EXACTLY)
				   .displayer(new FadeInBitmapDisplayer(30)).build();
			
			// Loader configuration with weak memory references and a disc cache of 100 * 1024 *
			// 1024 = 104,857,600 bytes.
			config = new ImageLoaderConfiguration
				    .Builder(getApplicationContext())
				    .defaultDisplayImageOptions(myDisplayImageOptions)
				    .memoryCache(new WeakMemoryCache())
				    .discCacheSize(100 * 1024 * 1024).build();	
			
			config2 = new ImageLoaderConfiguration
				    .Builder(getApplicationContext())
				    .defaultDisplayImageOptions(myDisplayImageOptions)
				    .build();
						
			// Both fields get the same ImageLoader singleton, so they share one configuration.
			myImageLoader=ImageLoader.getInstance();
			myImageLoader2=ImageLoader.getInstance();
			ImageLoader.getInstance().init(config);
			ImageLoader.getInstance().init(config2);
			
			
			addScreenView(this, "Detail Screen");
			imageLoaderColor = new ImageLoaderColor(getApplicationContext(),
					"TopIcon");
			// Shows prices unless the "show_hide_price" preference is false.
			isShowPrice = prefs.getBoolean("show_hide_price", true);
			columnsCount = getSharedPreferences("cols", MODE_PRIVATE);
			
			myFilterCategoryList=new ArrayList<HashMap<String,String>>();
			myFilterCategoryTempList=new ArrayList<String>();
			myFilterCatCode=new ArrayList<String>();
			locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
			prefsForCache = getSharedPreferences("obnero_data", MODE_PRIVATE);
			
			resultArrayBrand=prefs.getString("resultArrayBrand", "");
			// These extras choose the list mode. A missing extra becomes an empty string, except
			// DEFAULT_CAT, which becomes null, and selectedRecentInd, which becomes -1.
			Bundle b = getIntent().getExtras();
			if (b != null) {
				searchKeyword = b.getString("searchKeyword", "");
				category_id = b.getString("DEFAULT_CAT", null);
				productArticleId = b.getString("VIEWABLE_DET", "");
				selectedBrandID = b.getString("SELECTED_BRAND_ID", "");
				bannerLinkId = b.getString("BANNER_LINK_ID", "");
				bannerType = b.getString("BANNER_TYPE", "");
				bannerId = b.getString("bannerId", "");
				selectedDiscountArticle = b.getString("SELECTED_DISCOUNT_ARTICLE", "");
				isPromo = b.getBoolean("isPromo");
				selectedRecentInd = b.getInt("selectedRecentInd", -1);
				System.out.println("CATID" + category_id);
			}
			isBasketBack = false;
			// Logged-in users with a network connection get one basket sync at start-up. isLogin
			// makes sure only one is started.
			if (isInternetPresent) {
				if (prefs.getString("userid", null) != null) {
					if (!isLogin) {
						new BasketAsyncTask().execute();
						isLogin = true;
					}
				}
			}
			// Any article id other than "0" counts, including the empty string given by a missing
			// VIEWABLE_DET. Back then finishes instead of going to the list.
			isNeedBackToHome = !productArticleId.equals("0");

			response = prefs.getString("localResponse", null);
			if (response != null)
				localArticles = getLocalList(response);

			count = getSharedPreferences("counts", MODE_PRIVATE);
			responses = new ArrayList<String>();
			Runtime rt = Runtime.getRuntime();
			long maxMemory = rt.maxMemory();
			Log.v("onCreate", "maxMemory:" + Long.toString(maxMemory));
			imgLoader = new ImageLoader1(MainActivity.this, "selectedIcons");
			keyboardManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// initializing the gesture...
			gestureDetector = new GestureDetector(this, new GestureListener());
			brandGestureDetector = new GestureDetector(this,new BrandGestureListener());
			GestureNew=new GestureDetector(this,new SwipeGestureListener());
			listGestureDetector = new GestureDetector(this, new ListGestureListener());
			// Messages from callbacks and delayed posts are handled here on the main thread.
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 1: // a category was picked: its list replaces the current one
						isPromo = false;
						bannerLinkId = "";
						searchKeyword = "";
						selectedBrandID = "";
						productArticleId = "0";
						// With promotion, banner, keyword and brand cleared, initAPIOnProductList
						// falls through to the plain PRODUCT_LIST request for category_id, unless
						// selectedRecentInd is still set.
						initAPIOnProductList();
						break;
					case 2: // a child was picked in the wish-list circle
						executeService(RequestCode.ADD_PRODUCTS, addInputForWishList());
						break;
					case 4: // the detail pager moved to another image
						setPagingDots();
						break;
					case 5: // the filter panel has pushed the grid down
						// Sent by showFilterOptions 10 ms after it enlarged the grid's top
						// padding, so the grid scrolls to the top after the padding change.
						mGridView.resetToTop();
						break;
					case 6: // state restored: back to the saved scroll position
						// Sent by onRestoreInstanceState once the adapter has been rebound.
						mGridView.setSelection(visibleItem);
						break;
					}
				}
			};
			// Add to basket: the shown product goes into the local basket once.
			buyNowOnclick = new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A non-empty result means the article already has a basket row, so nothing is
					// added.
					if (ObneroBasketData.sharedInstance(getApplicationContext()).isArticleIdAvailable(productArticleId).size() > 0) {
						showMessage1("Selected item is previously added in basket", "", R.drawable.alert_info, true, "OK");
						return;
					}
					HashMap<String, String> hMap = new HashMap<String, String>();
					hMap.put("ARTICLE_ID", productArticleId);
					// A new basket entry starts with a count of "1".
					hMap.put("COUNT", "1");
					if (ObneroBasketData.sharedInstance(getApplicationContext()).addProductToBasket(hMap)) {
						Toast.makeText(getApplicationContext(), "Product Added to Basket", Toast.LENGTH_SHORT).show();
					}
					// The badge is shown and refreshed even when addProductToBasket returned
					// false.
					isBasketTextVisible(true);
					txtbasketCount.setText(getBasketCount());
				}
			};
			imageLoaderBrandSearch = new ImageLoaderBrandSearch(getApplicationContext(), "brands");
			// The content view has to be set before viewsCasting finds views in it. init uses
			// those views, and setEventListeners needs views that init creates.
			setContentView(R.layout.activity_main_list);
			viewsCasting();
			init();
			setEventListeners();
			txtbasketCount.setText(getBasketCount());
			if (getconnection().isConnectingToInternet()) {

				// A recreated activity skips the request here, because onRestoreInstanceState
				// rebuilds the list from the bundle.
				if (savedInstanceState == null) {
					cleanResponse();
					initAPIOnProductList();
					
				}
			}
			// Categories come from the cached "back_up" JSON, so the side column can be built
			// without a network call.
			resultArrayCategory = prefsForCache.getString("back_up", null);
			doProcessOnCategory();
			if (!getconnection().isConnectingToInternet())
				setNonetworkView();
			showHamburger();
			setWishCount();
			
			
			// Each tap on a sub-category row switches its checked state.
			myCategoriesLST.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
	
					changeValue(arg2);
				}
			});

		}
	}
	
	// Switches the checked state of the sub-category at arg2. A checked entry ("Status" other than
	// "0") becomes "0", and its name and code leave the temp lists. An unchecked entry becomes
	// "1", and its name and code are added to them.
	public void changeValue(int arg2)
	{
		HashMap<String, String>aMap=myFilterCategoryList.get(arg2);
		
		HashMap<String, String>aReplaceMap=new HashMap<String, String>();
				aReplaceMap.put("value",aMap.get("value"));
				aReplaceMap.put("CODE", aMap.get("CODE"));
		

		if(!aMap.get("Status").equals("0"))
		{
			aReplaceMap.put("Status","0" );
			// A name and its code share index i in the two parallel lists, so removing both at i
			// keeps the lists lined up.
			for(int i=0;i<myFilterCategoryTempList.size();i++)
			{
				if(aMap.get("value").equals(myFilterCategoryTempList.get(i))){
					myFilterCategoryTempList.remove(i);
					myFilterCatCode.remove(i);
					
				}
			}
		}else
		{
			myFilterCategoryTempList.add(aMap.get("value"));
			myFilterCatCode.add(aMap.get("CODE"));
			aReplaceMap.put("Status","1" );
		}
		
		// Removing and re-inserting at arg2 puts a fresh map in the same place, so the list keeps
		// its order and size.
		myFilterCategoryList.remove(arg2);
		myFilterCategoryList.add(arg2,aReplaceMap);
		
		Log.e("LIST", "" + myFilterCategoryTempList);
		myAdapterMultiSelection.notifyDataSetChanged();
		
	}		
	
	// Shows the basket count badge for true and removes it from the layout (GONE) for false.
	public void isBasketTextVisible(boolean aStatus)
	{
		if(aStatus)
		{
			txtbasketCount.setVisibility(View.VISIBLE);
		}
		else		
			txtbasketCount.setVisibility(View.GONE);
	}

	// Finds the top bar, side menu and grid views, sets their widths and creates the views made in
	// code. leftChildWidth and screenWidth set the side column and grid widths.
	private void viewsCasting() {
		txtbasketCount = (TextView) findViewById(R.id.txtbasketCount);
		llOtherOpt = (LinearLayout) findViewById(R.id.llOtherOpt);
		container = (RelativeLayout) findViewById(R.id.container);
		topLayout = (LinearLayout) findViewById(R.id.top_layout);
		imgHamburger = (ImageView) findViewById(R.id.imgHamburger);
		imgBack = (ImageView) findViewById(R.id.imgBack);
		rlHamburg = (RelativeLayout) findViewById(R.id.rlHamburg);
		rlBack = (RelativeLayout) findViewById(R.id.rlBack);
		imgSimilarBack = (ImageView) findViewById(R.id.imgSimilarBack);
		imgWish = (ImageView) findViewById(R.id.imgWish);
		imgMap = (ImageView) findViewById(R.id.imgMap);
		imgBasket = (ImageView) findViewById(R.id.imgBucket);
		ImageView aHomeFloatIMG=(ImageView)findViewById(R.id.IMG_BTM_HME);
		// The floating home icon is loaded from the "icon_home" preference URL, and tapping it
		// finishes the activity.
		Picasso.with(getApplicationContext()).load(prefs.getString("icon_home", "")).
		noFade().into(aHomeFloatIMG);
		txtWishCount = (TextView) findViewById(R.id.txtWishCount);
		llCategory = (LinearLayout) findViewById(R.id.llCategory);
		llSideMenu = (LinearLayout) findViewById(R.id.llSideMenu);
		catScrollView = (PullToRefreshScrollView) findViewById(R.id.svCategory);
		mGridView = (StaggeredGridView) findViewById(R.id.grid_home);
		llCategory.getLayoutParams().width = leftChildWidth;
		mGridView.getLayoutParams().width = screenWidth;

		rlBrandsContainer = (RelativeLayout) findViewById(R.id.rlBrandsContainer);
		llBrandsContainer = (LinearLayout) findViewById(R.id.llBrandsContainer);
		svBrandsContainer = (PullToRefreshScrollView) findViewById(R.id.svBrandsContainer);
		findViewById(R.id.historyContainer).setVisibility(View.GONE);
		// These two layouts are never attached to the window. categoryItemClick only empties them.
		selectedIcons = new LinearLayout(this);
		selectedIcons1 = new LinearLayout(this);
		imgBlur = (ImageView) findViewById(R.id.imgBlur);
		aHomeFloatIMG.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The search box is made in code, not inflated. setSearchBoxProperties later adds it to
		// the layout, and init reads its layout params only after that.
		searchBox = new EditText(this);
	}

	// Wires the top bar, navigation icons and the two pull-to-refresh views.
	private void setEventListeners() {
		// Returning true consumes every touch on the top bar. Any touch closes the side menu and,
		// while the grid is visible, runs resetList, which also closes an open detail.
		topLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (llSideMenu.getVisibility() == View.VISIBLE)
					hideSideMenu();
				if (mGridView.getVisibility() == View.VISIBLE)
					resetList();
				System.out.println("top layout clicked");
				return true;
			}
		});
		imgMap.setOnClickListener(this);
		imgWish.setOnClickListener(this);
		imgBasket.setOnClickListener(this);
		imgBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) { 
				onBackPressed();	
			}
		});
		imgHamburger.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		imgSimilarBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onSimilarBackArrowPressed();
			}
		});
		
		// Pulling the category column refetches categories in the background.
		catScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				new RefreshCatAsyncTask(catScrollView).execute();
			}
		});
		
		// Brands refresh only with a network connection.
		svBrandsContainer.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				if(getconnection().isConnectingToInternet()){
					new BrandAsyncTask().execute();
					}
			}
		});
	}

	// Starts the first page of the list the current mode calls for, after resetting pageNo to 0. A
	// recent-view index opens that article's detail. Otherwise the modes are tried in this order:
	// promotion, banner, keyword, plain category, brand. When several fields are set, the earlier
	// mode wins.
	private void initAPIOnProductList() {
		pageNo = 0;
		// Page 0 is asked for here, so scrolling the old list meanwhile asks for it no second time.
		previousPageNo = pageNo;

		// Recent-view mode opens the header at full size and asks for the detail of
		// productArticleId. It then lists only the recent views after the selected one: with
		// selectedRecentInd 2 and five recent views, entries 3 and 4 are added.
		if (selectedRecentInd != -1) {
			ViewGroup.LayoutParams lp = detailView.getLayoutParams();
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = detailHeight;
			detailView.requestLayout();
			executeService(RequestCode.DETAILS, setInputForDetails(productArticleId));
			currentListIndex = selectedRecentInd;
			newMyArticles = RecentViewOperations.sharedInstance(getApplicationContext()).getRecentViews();			
			for (int i = selectedRecentInd + 1; i < newMyArticles.size(); i++) {
				myArticles.add(newMyArticles.get(i));
			}
		} else {
			// Promotion mode uses the discounted article as the current article, so a reply with a
			// detail block opens it.
			if (isPromo){	
				productArticleId = selectedDiscountArticle;
				executeService(RequestCode.PROMOTIONS, setPromotionInput());
				System.out.println("promotions list");}			
			else if (!bannerLinkId.equals("")) {
				executeService(RequestCode.BANNER_LIST, setBannerInput());
				System.out.println("banner views ");
			} else if (!searchKeyword.equals("")) {
				            
				// A keyword search starts from empty lists. isLocalSearch makes
				// KeyBoardAsyncTask's reply clear old state and add the footer.
				myArticles = new ArrayList<HashMap<String, String>>();
				newMyArticles = new ArrayList<HashMap<String, String>>();
				isSearching = true;
				isLocalSearch = true;
				new KeyBoardAsyncTask().execute();
				System.out.println("keyboard views ");
			} else if(selectedBrandID.equals("")){
				executeService(RequestCode.PRODUCT_LIST, getArticlesInput());
				System.out.println("product views ");
			}else{
				// Brand mode starts from empty lists and queries by selectedBrandID.
				myArticles = new ArrayList<HashMap<String, String>>();
				newMyArticles = new ArrayList<HashMap<String, String>>();
				new SearchAsyncTask().execute();
				System.out.println("search views ");
			}

		}

	}

	// Scrolls the category column to the top, then slides the column and the grid in with the same
	// animation.
	private void showSideMenu() {
		catScrollView.scrollTo(0, 0);
		Animation slideRight = AnimationUtils.loadAnimation(this,
				R.anim.slide_right);
		llCategory.startAnimation(slideRight);
		mGridView.setAnimation(slideRight);

		llCategory.setVisibility(View.VISIBLE);
		llSideMenu.setVisibility(View.VISIBLE);
	}

	// Sizes the top bar, logo, search box and side column from screen percentages, creates the
	// search, grid, brand and filter views, and binds the grid adapter. Later steps use views and
	// sizes made by earlier ones.
	private void init() {

		// When launched for an article, the back arrow takes the place of the hamburger.
		if (isNeedBackToHome) {
			imgHamburger.setVisibility(View.GONE);
			rlHamburg.setVisibility(View.GONE);
		} else {
			rlBack.setVisibility(View.GONE);
		}

		// The hamburger icon is a fixed 70 px wide; both icon containers are 5 percent of the
		// width.
		imgHamburger.getLayoutParams().width = 70;
		rlHamburg.getLayoutParams().width = getWidthByPercentage(5.0);
		rlBack.getLayoutParams().width = getWidthByPercentage(5.0);

		// The top bar is 6 percent of the height in portrait and 10 percent in landscape.
		// Everything offset by topLayout's height depends on this value.
		topLayout.getLayoutParams().height = getHeightByPercentage(isPortrait? 6
				: 10);

		// Brand icons start below the top bar plus 2 percent of the height, with 40 percent bottom
		// padding.
		llBrandsContainer.setPadding(0,topLayout.getLayoutParams().height + getHeightByPercentage(2.0), 0,getHeightByPercentage(40.0));
		llCategory.setPadding(0, getHeightByPercentage(2.0), 0, 0);
		
		findViewById(R.id.rltopAndGrid).getLayoutParams().width = screenWidth;
		catScrollView.getLayoutParams().width = leftChildWidth;
		llSideMenu.getLayoutParams().width = leftChildWidth;
		myHashMapBitMap = new HashMap<String, Bitmap>();

		ImageView imgLogo = (ImageView) findViewById(R.id.imgLogo);

		LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) imgLogo.getLayoutParams();
		// Large tablets, and tablets that are not also reported as phones, get the smaller 12 x 4
		// percent logo; other devices get 18 x 6. Landscape uses width percentages and portrait
		// height percentages.
		if (CompatibilityUtil.isTablet(getApplicationContext())
				&& (CompatibilityUtil.isTabletLarge(getApplicationContext()) || !CompatibilityUtil
						.isPhone(getApplicationContext()))) {

			logoParams.width = !isPortrait ? getWidthByPercentage(12.0)
					: getHeightByPercentage(12.0);
			logoParams.height = !isPortrait ? getWidthByPercentage(4.0)
					: getHeightByPercentage(4.0);

		} else {

			logoParams.width = !isPortrait ? getWidthByPercentage(18.0)
					: getHeightByPercentage(18.0);
			logoParams.height = !isPortrait ? getWidthByPercentage(6.0)
					: getHeightByPercentage(6.0);

		}

		logoParams.gravity = Gravity.CENTER_HORIZONTAL;
		logoParams.topMargin = getHeightByPercentage(5.0);
		logoParams.bottomMargin = getHeightByPercentage(3.0);

		// Height of the detail area: 60 percent of the width in portrait, 90 percent of the height
		// in landscape. makeDetailSpace and addDetailLayout size from it.
		detailHeight = isPortrait ? getWidthByPercentage(60.0)
				: getHeightByPercentage(90.0);
		// doLocalSearch creates the overlay and searchAdapter before setSearchBoxProperties wires
		// the text watcher that notifies that adapter. setGridListProperties adds the header and
		// footer before the adapter is bound at the end of init.
		doLocalSearch();
		setSearchBoxProperties();
		setGridListProperties();

		// searchBox has layout params only after setSearchBoxProperties added it to rlSearchBox,
		// so this read must come after that call.
		ViewGroup.LayoutParams edtSearchLayoutParams = searchBox.getLayoutParams();
		// Phones in portrait get a narrower search box and a wider menu area.
		if (isPhoneBuild && isPortrait) {
			edtSearchLayoutParams.width = getWidthByPercentage(30.0);
			searchBox.requestLayout();
			findViewById(R.id.rlMenu).getLayoutParams().width = getWidthByPercentage(15.0);
			searchBox.setHint("Find Toys...");
		} else {
			edtSearchLayoutParams.width = getWidthByPercentage(isPortrait? 65: 70);
			edtSearchLayoutParams.height = getHeightByPercentage(isPortrait? 4 : 6);
			searchBox.requestLayout();
			findViewById(R.id.rlHamburg).getLayoutParams().width = getWidthByPercentage(5.0);
		}

		
		// Basket and wishlist icons are loaded from URLs stored in preferences.
		universalImageLoader.displayImage(prefs.getString("basket_icon_details_topbar_empty", null), imgBasket);	
		universalImageLoader.displayImage(prefs.getString("wishlist_nologin_icon", null), imgWish);
		txtWishCount.setGravity(Gravity.CENTER);
		txtWishCount.setTypeface(tfOpensans, Typeface.BOLD);
		txtWishCount.setTextColor(Color.WHITE);
		setWishCount();
		txtbasketCount.setGravity(Gravity.CENTER);
		txtbasketCount.setTypeface(tfOpensans, Typeface.BOLD);
		txtbasketCount.setTextColor(Color.RED);

		llCategory.getLayoutParams().width = leftChildWidth; 

		prefsForCache = getSharedPreferences("obnero_data", MODE_PRIVATE);

		pricePad = isPortrait ? getWidthByPercentage(1.0) : getHeightByPercentage(1.0);
		priceSize = isPortrait ? getHeightByPercentage(1.3) : getWidthByPercentage(1.6);
		// country_code 1 selects the euro entity; the default 2 and any other value select the
		// pound.
		currencySymbol = prefs.getInt("country_code", 2) == 1 ? Html.fromHtml("&#8364;") : Html.fromHtml("&pound");

		// Search Brand....
		resultArrayBrand = prefs.getString("resultArrayBrand", "");
		imageLoaderBrandSearch = new ImageLoaderBrandSearch(getApplicationContext(), "brands");
		// Brands are read from the cached JSON only when its status contains "EMSE00". A parse
		// error shows a message and leaves brands as it was.
		if (resultArrayBrand != null && !"".equals(resultArrayBrand)) {
			try {
				BrandOutput output = (BrandOutput) ModelUtil.deserialize(
						resultArrayBrand, BrandOutput.class);
				if (output.getStatus().contains("EMSE00")) {
					 brands = output.getData();
				} 
			} catch (Exception e) {
				showMessage1("Unknown error occured", "Error",R.drawable.alert_error, true, "Ok");
			}
		}
		addBrands();
			// The adapter wraps the static myArticles object. Code that replaces that object later
			// has to build a new STGVAdapter.
			mAdapter = new STGVAdapter(MainActivity.this, getApplication(),myArticles);
			mGridView.setAdapter(mAdapter);
			// Runs last because showFilterOptions needs filterIcon, which setSearchBoxProperties
			// creates, and handler, which onCreate created.
			makeFilterView();
	}
	
	// Consumes every touch in onTouch and ignores double taps.
	private class BrandGestureListener extends SimpleOnGestureListener
	implements OnTouchListener {
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return true;
		}
	}
	
	// Only logs flings and touches. onTouch returns true, which would consume touches on any view
	// it is attached to.
	private class ListGestureListener extends SimpleOnGestureListener
	implements OnTouchListener {
		private static final float SWIPE_MIN_DISTANCE = 200;
		private static final float SWIPE_MAX_OFF_PATH = 200;
		private static final float SWIPE_THRESHOLD_VELOCITY = 10;

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			System.out.println("flinged");
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			System.out.println("touched");
			return true;
		}
	}

	// Inflates filter_tab into a hidden layout inside filterContainer, finds its controls, opens
	// the panel through showFilterOptions and wires the gender, age, price, sort and sub-category
	// pickers. The inflated view is already attached, so the activity's findViewById finds its
	// children.
	private void makeFilterView() {

		filterLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParam.addRule(RelativeLayout.BELOW, topLayout.getId());
		filterLayout.setLayoutParams(layoutParam);
		filterLayout.setOrientation(LinearLayout.VERTICAL);
		filterLayout.setVisibility(View.GONE);
		LinearLayout filterContainer = (LinearLayout) findViewById(R.id.filterContainer);
		filterContainer.addView(filterLayout);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View filterView = inflater.inflate(R.layout.filter_tab, null);
		filterLayout.addView(filterView);

		img_male = (ImageView) findViewById(R.id.img_male);
		img_female = (ImageView) findViewById(R.id.img_female);
		img_arrow = (ImageView) findViewById(R.id.img_arrow);
		img_close = (ImageView) findViewById(R.id.img_close);

		txt_age = (TextView) findViewById(R.id.txt_age);
		txt_price = (TextView) findViewById(R.id.txt_price);
		txt_sort = (TextView) findViewById(R.id.txt_sort);
		txt_category = (TextView) findViewById(R.id.txt_category);
		txt_go = (TextView) findViewById(R.id.txt_go);
		txt_age_selected = (TextView) findViewById(R.id.txt_age_selected);

		main_Layout = (RelativeLayout) findViewById(R.id.main_Layout);

		price_layout = (LinearLayout) findViewById(R.id.llPrices);
		test1 = (RelativeLayout) findViewById(R.id.test1);
		testLayout = (RelativeLayout) findViewById(R.id.test);
		preferences = getSharedPreferences("test", 0);

		lst_age = (ListView) findViewById(R.id.lst_age);
		lst_category = (ListView) findViewById(R.id.lst_category);

		rlIconParent = (LinearLayout) findViewById(R.id.rlIconParent);
		imgTriangle = (ImageView) findViewById(R.id.imgTriangle);
		
		myFilterLin = (LinearLayout) findViewById(R.id.Lin_fltr_cat);
		myFilterCategoriesListLin = (LinearLayout) findViewById(R.id.Lin_cat_collections_list);
		myCategoriesTitleTXT = (TextView) findViewById(R.id.txt_fltr_cat_title);
		myItemSelectedCatTxt = (TextView) findViewById(R.id.TXT_fltr_categories);
		myResetBTN = (Button) findViewById(R.id.BTN_fltr_Reset);
		myOkBTN = (Button) findViewById(R.id.BTN_fltr_OK);
		myCategoriesLST = (ListView) findViewById(R.id.lst_fltr_category_collections);
		LinearLayout aCategoryLin = (LinearLayout) findViewById(R.id.Lin_Cat_Pane);
		
		// The filter panel opens as soon as the screen is built, which sets isBlue to 1.
		showFilterOptions();
		
		// The sub-category pane appears only for plain lists: no brand, keyword or banner id, and
		// selectedRecentInd other than 1.
		if(selectedRecentInd!=1 && selectedBrandID.equals("") && searchKeyword.equals("") && bannerId.equals("")){
			aCategoryLin.setVisibility(View.VISIBLE);
		}else{
			aCategoryLin.setVisibility(View.GONE);
		}
		
		if(selectedRecentInd==1) {
			filterIcon.setVisibility(View.GONE);
		} else {
			filterIcon.setVisibility(View.VISIBLE);
		}
		
		if(isPromo){
			myCategoriesTitleTXT.setText("Promotions :");
		}else{
			myCategoriesTitleTXT.setText("Categories :");
		}
		myFilterCategoriesListLin.setVisibility(View.GONE);
		// Tapping the category row opens the multi-select list.
		myFilterLin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myFilterCategoriesListLin.setVisibility(View.VISIBLE);
			}
		});
		// Reset unchecks every sub-category, empties the summary text and both parallel lists, and
		// closes the list.
		myResetBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myFilterCategoryTempList.clear();
				myItemSelectedCatTxt.setText("");
				if (myFilterCategoryList.size() > 0) {
					// Each entry is replaced by a fresh map with its "value", "CODE" and "Status" "0",
					// unchecking every category. Remove-then-add at the same index keeps order and
					// size.
					for (int aIndex = 0; aIndex < myFilterCategoryList.size(); aIndex++) {
						HashMap<String, String> aReplaceMap = new HashMap<String, String>();
						aReplaceMap.put("value",
								myFilterCategoryList.get(aIndex).get("value"));
						aReplaceMap.put("CODE", myFilterCategoryList.get(aIndex).get("CODE"));
						aReplaceMap.put("Status", "0");
						myFilterCategoryList.remove(aIndex);
						myFilterCategoryList.add(aIndex, aReplaceMap);
					}
					myAdapterMultiSelection.notifyDataSetChanged();
				}
				myFilterCatCode.clear();
				myFilterCategoryTempList.clear();
				 myFilterCategoriesListLin.setVisibility(View.GONE);
			}
		});
		// OK joins the checked names with commas into the summary. For example, ["Dolls","Games"]
		// becomes "Dolls,Games". With nothing checked, the summary keeps its previous text.
		myOkBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (myFilterCategoryTempList.size() > 0) {
					String aTextSTR = "";
					for (int aIndex = 0; aIndex < myFilterCategoryTempList.size(); aIndex++) {
						if (aIndex == 0) {
							aTextSTR = myFilterCategoryTempList.get(aIndex);
						} else {
							aTextSTR = aTextSTR
									+ ","
									+ myFilterCategoryTempList.get(aIndex);
						}
					}
					myItemSelectedCatTxt.setText(aTextSTR);
				}
				System.out.println("ITEMS SELECTS"
						+ myItemSelectedCatTxt.getText().toString());
				myFilterCategoriesListLin.setVisibility(View.GONE);
			}
		});

		// The age list shows the inherited age labels; ageId holds the matching ids at the same
		// indexes.
		ArrayAdapter<String> ageAdapter = new ArrayAdapter<String>(this,
				R.layout.row_view_filter, age);
		lst_age.setAdapter(ageAdapter);

		// The sort list shows the category labels; filterSortKeys holds the matching sort keys at
		// the same indexes.
		ArrayAdapter<String> filterSortsAdapter = new ArrayAdapter<String>(this,
				R.layout.row_view_filter, category);
		lst_category.setAdapter(filterSortsAdapter);
		
		// Builds the price labels, so it must run before txt_price_value is given a listener
		// below.
		resetFilterOptions();
		
		lst_age.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				 // The age id at the tapped index is sent as "age"; the label at that index is
				 // shown.
				 ages = ageId.get(arg2);//age parameter
				txt_age_selected.setText(age.get(arg2));
				System.out.println(age.get(arg2) + "--age id-->"
						+ ageId.get(arg2));
				lst_age.setVisibility(View.GONE);
			}

			
		});

		lst_category.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				 // Picking a sort closes the list, points the arrow down and stores the key that
				 // requests send as sort_by.
				 img_arrow.setBackgroundResource(R.drawable.smyth_sort_down);
				 isArrow = false;
				 categoryPosition = filterSortKeys.get(arg2);
				 txt_category.setText(category.get(arg2));
				 lst_category.setVisibility(View.GONE);
				
			}
		});

		txt_age_selected.setOnClickListener(this);
		img_arrow.setOnClickListener(this);
		txt_category.setOnClickListener(this);
		img_male.setOnTouchListener(this);
		img_female.setOnTouchListener(this);
		// txt_price_value is the last price label created, and each label already got this
		// listener inside resetFilterOptions.
		txt_price_value.setOnClickListener(this);
		txt_go.setOnClickListener(this);
		img_close.setOnClickListener(this);
		main_Layout.setOnClickListener(this);

	}

	// Restores the unselected gender icons, clears age and sort choices and rebuilds one label per
	// price bucket. Each label gets id 1, which sends its clicks to onClick's price case, and a
	// tag with its index as a string; with five buckets the tags are "0" to "4". bgColor is not
	// cleared here.
	private void resetFilterOptions(){
		
		Picasso.with(getApplicationContext())
				.load(prefs.getString("icon_male", null)).into(img_male);
		isMale = false;

		Picasso.with(getApplicationContext())
				.load(prefs.getString("icon_girl", null)).into(img_female);
		isFemale = false;

		txt_age_selected.setText("");
		txt_category.setText(category.get(0));
		price_layout.removeAllViews();

		for (int i = 0; i < price.length; i++) {
			txt_price_value = new TextView(getApplicationContext());
			LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			textViewLayoutParams.gravity = Gravity.CENTER;
			txt_price_value.setLayoutParams(textViewLayoutParams);
			txt_price_value.setTextSize(16f);
			txt_price_value.setTextColor(Color.BLACK);
			txt_price_value.setText(price[i]);
			txt_price_value.setId(1);
			txt_price_value.setPadding(3, 0, 3, 0);
			txt_price_value.setOnClickListener(this);
			txt_price_value.setTag(String.valueOf(i));
			price_layout.addView(txt_price_value);
		}


		// Unchecks every sub-category, the same way the Reset button does.
		myFilterCategoryTempList.clear();
		myItemSelectedCatTxt.setText("");
		if (myFilterCategoryList.size() > 0) {
			for (int aIndex = 0; aIndex < myFilterCategoryList.size(); aIndex++) {
				HashMap<String, String> aReplaceMap = new HashMap<String, String>();
				aReplaceMap
						.put("value", myFilterCategoryList.get(aIndex).get("value"));
				aReplaceMap.put("CODE", myFilterCategoryList.get(aIndex).get("CODE"));
				aReplaceMap.put("Status", "0");
				myFilterCategoryList.remove(aIndex);
				myFilterCategoryList.add(aIndex, aReplaceMap);
			}
			myAdapterMultiSelection.notifyDataSetChanged();
		}
		myFilterCatCode.clear();
		myFilterCategoryTempList.clear();
		myFilterCategoriesListLin.setVisibility(View.GONE);
	}

	// Styles the grid, adds the detail header and the footer, and sets its touch, click and scroll
	// listeners.
	private void setGridListProperties() {

		mGridView.getLayoutParams().width = screenWidth;
		mGridView.setDrawSelectorOnTop(false);
		mGridView.setSmoothScrollbarEnabled(true);
		mGridView.setScrollingCacheEnabled(false);
		mGridView.setAnimationCacheEnabled(false);
		// Top padding equal to the top bar keeps the first row below the bar.
		mGridView.setPadding(0, topLayout.getLayoutParams().height, 0, 0);

		// Header view that holds the detail panel. makeDetailSpace opens it to full size, and
		// refreshdetail shrinks it to 1 x 1 px to hide it while keeping it in the grid.
		detailView = new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(getWidthByPercentage(1.0), 0, 0, 0);
		detailView.setLayoutParams(lp);
		detailView.setId(1);
		mGridView.addHeaderView(detailView);

		// Footer for the end-of-list category shortcuts. It starts 1 percent tall, and
		// addFooterNavigation enlarges it.
		footerView = new LinearLayout(getApplicationContext());
		footerView.setOrientation(LinearLayout.VERTICAL);
		footerView.setGravity(Gravity.CENTER_HORIZONTAL);
		
		RelativeLayout.LayoutParams footerViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				isPortrait ? getHeightByPercentage(1.0)
						: getWidthByPercentage(1.0));
		footerViewParams.setMargins(getWidthByPercentage(1.0), 0, 0, 0);
		footerView.setLayoutParams(footerViewParams);
		footerView.setId(1);
		mGridView.addFooterView(footerView);

		// Forwards each touch to GestureNew and returns false, so the grid still scrolls and
		// handles item clicks.
		mGridView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				GestureNew.onTouchEvent(event);
				return false;
			}
		});

		// Opens the detail for the tapped item. Position 0 is the detail header, so only positions
		// above 0 act. When no detail is open, position p moves currentListIndex by p-1. With a
		// detail open the grid lists only the articles after the current one, so position 1 is the
		// next article: index 2 plus position 1 gives 3.
		mGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long arg3) {
				
				isBlue=0;

				if(!getconnection().isConnectingToInternet()) {
					setNonetworkView();
				} else {
					if(txtNoNetwork!=null) {
						txtNoNetwork.setVisibility(View.GONE);
					}
				}
				isDetailEndReached = false;

				if (myArticles.size() >= position) {
					v.getLocationOnScreen(ab); // stores the view's position on
												// the screen
					
					comments.clear();
					isDoubleTap = false;
					animatePositionX = (v.getX() + v.getWidth() / 2);
					animatePositionY = (v.getY() + v.getHeight() / 2);

					// Positions up to 3 add 1 to currentChildIndex; larger positions add the
					// position itself.
					if (position <= 3) {

						currentChildIndex = currentChildIndex + 1;

					} else {
						currentChildIndex = currentChildIndex + position;
					}

					hideSoftKeyboard();
					
					//hide menu
					
					if(llSideMenu.getVisibility()==View.VISIBLE) {

							hideSideMenu();

					}
					
					if(position!=0) {
						// clear the previous detail view

						if (detailLayout != null) {
							detailLayout.removeAllViews();
						}
						
						if(isDetailShow) {
							currentListIndex = currentListIndex+position;
						} else {
							currentListIndex = currentListIndex+(position-1);
						}

						// Clears the product fields so that nothing from the previous article
						// shows before the new detail arrives.
						productDesc = "";
						productVideo = "";
						productArticleId = "";
						productFirstImage = "";
						productInfoString = "";

						isNeedBackToHome = false;

						// The grid's list is emptied here; DetailsAsync refills it with the
						// articles after the new one.
						myArticles = new ArrayList<HashMap<String, String>>();
						
						// An index equal to the list size is moved back to the last article, for
						// example size 10 and index 10 give 9, and it never goes below 0.
						if(newMyArticles.size()==currentListIndex) {
							currentListIndex = currentListIndex-1;
							
							if(currentListIndex<0) {
								
								currentListIndex=0;
							}
						}

						productTitle = newMyArticles.get(currentListIndex).get(
								"title");
						productPrice = newMyArticles.get(currentListIndex)
								.get("price_euro");
						productPriceWas = newMyArticles.get(currentListIndex)
								.get("was_price_euro");
						
						productPriceSterling = newMyArticles.get(currentListIndex)
								.get("price_sterling");
						productPriceSterlingWas = newMyArticles.get(currentListIndex)
								.get("was_price_sterling");

						// Removing and then inserting keeps one recent-view row per article,
						// carrying the latest title, image and prices.
						boolean dup = RecentViewOperations
								.sharedInstance(getApplicationContext())
								.removeDuplicates(
										newMyArticles.get(currentListIndex).get(
												"article_id"));
						System.out.println("recent dup is deleted-->" + dup);
						boolean b = RecentViewOperations.sharedInstance(
								getApplicationContext())
								.insertRecentViews(
										newMyArticles.get(currentListIndex).get(
												"article_id"),
										newMyArticles.get(currentListIndex).get(
												"images"),
										newMyArticles.get(currentListIndex).get(
												"width"),
										newMyArticles.get(currentListIndex).get(
												"height"),
										newMyArticles.get(currentListIndex).get(
												"title"),
										newMyArticles.get(currentListIndex).get(
												"price_euro"),
										newMyArticles.get(currentListIndex).get(
												"was_price_euro"),
										newMyArticles.get(currentListIndex).get(
												"price_sterling"),
										newMyArticles.get(currentListIndex).get(
												"was_price_sterling"));

						System.out.println("recent is inserted" + b);
					
					showHamburger();

					new DetailsAsync().execute();
					}

				}
			}

		});

		// set scrolling listener
		mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {

			private int mLastFirstVisibleItem;

			Picasso picasso = Picasso.with(MainActivity.this);

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// Image requests tagged "PICASSO" resume when scrolling is idle or under the
				// finger and pause while the list flings, so rows that fly past start no
				// downloads.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					// Resume requests
					picasso.resumeTag("PICASSO");
				} else {
					// Pause requests
					picasso.pauseTag("PICASSO");
				}

				System.out.println("on scrl state change");

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// Asks for more when the last visible item is within 15 of the end. For example,
				// 40 items with first visible 20 and 6 visible gives 26, which is at least 25.
				// This callback repeats often, and previousPageNo in loadMoreProducts stops
				// repeated requests for one page.
				if (totalItemCount > 0
						&& (firstVisibleItem + visibleItemCount) >= (totalItemCount - 15)) {
					
					if(getconnection().isConnectingToInternet()){
						loadMoreProducts();	
					}else{
						setNonetworkView();
					}
					
				}

				// The scroll direction comes from the change in first visible position. While
				// isBlue is above 0, scrolling down hides the filter panel and scrolling up shows
				// it.
				if (mLastFirstVisibleItem < firstVisibleItem) {
		            Log.i("SCROLLING DOWN","TRUE");
		            if(isBlue>0){
		            filterLayout.setVisibility(View.GONE);
		            }
		        }
		        if (mLastFirstVisibleItem > firstVisibleItem) {
		            Log.i("SCROLLING UP","TRUE");
		            if(isBlue>0){	
		            filterLayout.setVisibility(View.VISIBLE);
		            }
		        }
		        mLastFirstVisibleItem=firstVisibleItem;

			}

		});
		
		// double tap gesture in main view
		mGridView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				GestureNew.onTouchEvent(event);
				return false;
			}
		});
	}

	// Empties the detail header and opens it to full width and the detail height, so
	// addDetailLayout has space to fill. It is the reverse of refreshdetail.
	protected void makeDetailSpace() {

		if (detailView != null) {
			detailView.removeAllViews();
		}

		ViewGroup.LayoutParams lp = detailView.getLayoutParams();
		lp.width = getWidthByPercentage(100.0);
		lp.height = isPortrait ? getWidthByPercentage(60.0)
				: getHeightByPercentage(90.0);
		detailView.requestLayout();
	}

	// Configures the search box and adds it to a new rlSearchBox inside llSearchBox. It also
	// creates filterIcon to the box's right and the hidden "Products similar to" header.
	private void setSearchBoxProperties() {

		searchBox.setHint("Find toys...");
		searchBox.setGravity(Gravity.CENTER_VERTICAL);

		searchBox.setBackgroundResource(R.drawable.edittext_corner);

		// Id 43 is what onEditorAction switches on.
		searchBox.setId(43);
		searchBox.setGravity(Gravity.CENTER_VERTICAL);
		searchBox.setPadding(10, 10, 10, 10);
		searchBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
		searchBox.setOnEditorActionListener(this);

		// A tap on the box hides the grid, shows the suggestion overlay and the back arrow, and
		// closes the filter panel and the side menu.
		searchBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mGridView.setVisibility(View.GONE);
				isNeedBackToHome = false;
				showBackArrow();
				filterLayout.setVisibility(View.GONE);
				isCategoryEndReached = false;
				if (llSideMenu.getVisibility() == View.VISIBLE) {
					hideSideMenu();
				}
				isFirstTouchOnSearchBox = 1;
				searchContainer.setVisibility(View.VISIBLE);
				filterIcon.setVisibility(View.GONE);
			}
		});

		// Returns false, so the tap still reaches the click listener above.
		searchBox.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				if (!getconnection().isConnectingToInternet()) {
					setNonetworkView();
				} else {
					if (txtNoNetwork != null) {
						txtNoNetwork.setVisibility(View.GONE);
					}
					final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromInputMethod(
							searchBox.getApplicationWindowToken(), 0);
				}

				return false;
			}
		});

		searchBox.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			// Rebuilds searchableList from localArticles after every edit. Titles starting with
			// the text are inserted at index 0, so the last such match comes first; other titles
			// that contain it are added at the end. Typing "ca" puts "Cars" at the front and adds
			// "Race car" after. Text that is blank after trimming closes the overlay instead.
			@Override
			public void afterTextChanged(Editable s) {

				if (searchableList != null)
					searchableList.clear();
				if (localArticles != null) {
					if (!searchBox.getText().toString().trim().equals("")) {
						// titles starting with the typed text go first, other matches after
						for (int i = 0; i < localArticles.size(); i++) {
							if (localArticles.get(i).get("title").trim()
									.toLowerCase().startsWith(s.toString().toLowerCase()))
							{
								searchableList.add(0, localArticles.get(i)
										.get("title"));
							} else if (localArticles.get(i).get("title")
									.trim().toLowerCase()
									.contains(s.toString().trim().toLowerCase())) {
								searchableList.add(localArticles.get(i).get(
										"title"));
							}

						}
					}else{
						cancelSearch();
					}
				}
				searchAdapter.notifyDataSetChanged();

				// Any text shows the close-cross (isBlue 2). Empty text removes the icon and
				// resets it to the grey settings image for next time.
				if (s.length() > 0) {
					filterIcon.setVisibility(View.VISIBLE);
					filterIcon.setBackgroundResource(R.drawable.closebttn_small);
					isBlue = 2;
				} else {
					isBlue = 0;
					if (filterIcon != null) {
						filterIcon.setVisibility(View.GONE);
						filterIcon.setBackgroundResource(R.drawable.setting_grey);
					}

				}

			}
		});
		searchBox.setCursorVisible(true);
		searchBox.setSingleLine(true);
		searchBox.setCompoundDrawablePadding(2);
		// Text size is 1.4 percent of the height in portrait and of the width in landscape.
		searchBox.setTextSize(isPortrait ? getHeightByPercentage(1.4)
				: getWidthByPercentage(1.4));
		searchBox.setCursorVisible(false);
		searchBox.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		searchBox.setHint("Find your favourite toys...");
		LinearLayout searchParent = (LinearLayout) findViewById(R.id.llSearchBox);
		rlSearchBox = new RelativeLayout(getApplicationContext());
		searchParent.addView(rlSearchBox);
		searchParent.setGravity(Gravity.CENTER_VERTICAL);

		rlSearchBox.addView(searchBox);

		filterIcon = new ImageView(this);

		// The icon is a fixed 30 x 25 px, centred vertically at the right end of the box.
		RelativeLayout.LayoutParams searchIconParams = new RelativeLayout.LayoutParams(
				30, 25);
		filterIcon.setLayoutParams(searchIconParams);

		searchIconParams.setMargins(0, 0,
				getWidthByPercentage(isPortrait ? 1 : 0.5), 0);
		filterIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		filterIcon.setVisibility(View.VISIBLE);
		filterIcon.setBackgroundResource(R.drawable.setting_grey);
		searchIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		searchIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlSearchBox.addView(filterIcon);
		// isBlue: 0 = grey filter icon, 1 = filter options shown, 2 = clear-text cross
		filterIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isBlue == 0) {
					showFilterOptions();
				} else if (isBlue == 1) {
					filterIcon.setVisibility(View.VISIBLE);
					filterIcon.setBackgroundResource(R.drawable.setting_grey);
					filterLayout.setVisibility(View.GONE);
					isBlue = 0;
					mGridView.setPadding(0, topLayout.getLayoutParams().height,
							0, 0);
				} else {
					isBlue = 0;
					searchBox.setText("");
					filterIcon.setVisibility(View.GONE);
					hideSoftKeyboard();
				}
			}
		});

		// Header shown in place of the search box while a similar list is open;
		// showSimilarBackArrow makes it visible.
		similarProductLayout = new LinearLayout(getApplicationContext());
		similarProductLayout.setLayoutParams(new ViewGroup.LayoutParams(
				getWidthByPercentage(60), ViewGroup.LayoutParams.MATCH_PARENT));
		similarProductLayout.setOrientation(LinearLayout.VERTICAL);
		similarProductLayout.setGravity(Gravity.CENTER_VERTICAL);
		similarProductLayout.setVisibility(View.GONE);
		searchParent.addView(similarProductLayout);

		TextView similarTo = new TextView(getApplicationContext());
		similarTo.setText("Products similar to");
		// && binds tighter than ||, so this reads isTablet || (isTabletLarge && !isPhone).
		if (CompatibilityUtil.isTablet(getApplicationContext())
				|| CompatibilityUtil.isTabletLarge(getApplicationContext())
				&& !CompatibilityUtil.isPhone(getApplicationContext())) {
			similarTo.setTextSize(isPortrait ? getHeightByPercentage(1.4)
					: getWidthByPercentage(1.4));

		} else if ((!CompatibilityUtil.isTablet(getApplicationContext())
				&& !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil
					.isPhone(getApplicationContext()))
				|| (diagonalInches > 6.5 && diagonalInches < 7.5)) {
			similarTo.setTextSize(setTextPixel(similarTo, 20));
		}
		similarTo.setTextColor(Color.WHITE);
		similarTo.setTypeface(tfOpensans);
		similarTo.setPadding(0, isPortrait ? getHeightByPercentage(0.5)
				: getWidthByPercentage(0.5), 0, 0);
		similarTo.setSingleLine();
		similarProductLayout.addView(similarTo);
		similarProductName = new TextView(getApplicationContext());
		if (CompatibilityUtil.isTablet(getApplicationContext())
				|| CompatibilityUtil.isTabletLarge(getApplicationContext())
				&& !CompatibilityUtil.isPhone(getApplicationContext())) {
			similarProductName.setTextSize(setTextPixel(similarProductName, 20));
		} else if ((!CompatibilityUtil.isTablet(getApplicationContext())
				&& !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil
					.isPhone(getApplicationContext()))
				|| (diagonalInches > 6.5 && diagonalInches < 7.5)) {
			similarProductName.setTextSize(setTextPixel(similarProductName, 20));
		}
		similarProductName.setTextColor(Color.WHITE);
		similarProductName.setSingleLine();
		similarProductName.setEllipsize(TextUtils.TruncateAt.END);
		similarProductName.setTypeface(tfOpensans);
		similarProductLayout.addView(similarProductName);

	}

	// Opens the filter panel, turns the icon to its selected image and sets isBlue to 1. It pushes
	// the grid down by the panel's height, larger on 7 to 9 inch screens, and posts message 5 so
	// the grid scrolls to the top after the padding change.
	protected void showFilterOptions() {
		handler.sendEmptyMessageDelayed(5, 10);
		filterIcon.setVisibility(View.VISIBLE);
		filterIcon.setBackgroundResource(R.drawable.setting_blue);
		filterLayout.setVisibility(View.VISIBLE);
		isBlue = 1;
		if (diagonalInches > 7 && diagonalInches < 9) {
			mGridView.setPadding(
					0,
					topLayout.getLayoutParams().height
							+ getHeightByPercentage(isPortrait ? 15 : 22), 0, 0);
		} else {
			mGridView.setPadding(
					0,
					topLayout.getLayoutParams().height
							+ getHeightByPercentage(isPortrait ? 10 : 18), 0, 0);
		}
	}

	// Builds the POST for one list page. While isSearching it targets the keyword URL with "q";
	// otherwise it targets ARTICLES_NEW with the category and article ids. Both share the filter
	// parameters: gender flags, age, price range, sort, country, page, last_id and sub-category
	// codes.
	private ServiceInput getArticlesInput() {

		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (isSearching) {
			input.setUrl(Constants.URLs.KEYBOARD_SEARCH_URL);
			params.add(new BasicNameValuePair("q", searchKeyword));
		} else {
			input.setUrl(Constants.URLs.ARTICLES_NEW);
			params.add(new BasicNameValuePair("category_id", category_id));
			params.add(new BasicNameValuePair("article_id", productArticleId
					+ "" == null ? "0" : productArticleId));
		}
		// With bgColor {3,1}, the range runs from price[1] to price[3]. With no price tapped, both
		// ends are "0".
		minValue = bgColor.size() > 0 ? price[Collections
				.min(bgColor)] : "0";
		maxValue = bgColor.size() > 0 ? price[Collections
				.max(bgColor)] : "0";
		params.add(new BasicNameValuePair("male", isMale ? "1" : "0"));
		params.add(new BasicNameValuePair("female", isFemale ? "1" : "0"));
		params.add(new BasicNameValuePair("age", ages + "" == null ? "0" : ages));
		params.add(new BasicNameValuePair("price_from", minValue.toString()));
		// The top bucket goes as it is shown, "300+", meaning no upper limit.
		params.add(new BasicNameValuePair("price_to", maxValue.toString()));
		params.add(new BasicNameValuePair("sort_by",
				categoryPosition == null ? "0" : categoryPosition));
		params.add(new BasicNameValuePair("country_id", prefs.getInt(
				"country_code", 2) + ""));

		params.add(new BasicNameValuePair("page", pageNo + ""));
		// Without a last id from an earlier page, "0" is sent.
		params.add(new BasicNameValuePair("last_id", lastId == null ? "0"
				: lastId));

		// Checked sub-category codes joined with commas: ["12","40"] becomes "12,40", and none
		// gives an empty string.
		String aDataForFilterCategories = "";
		if (myFilterCatCode.size() > 0) {
			for (int i = 0; i < myFilterCatCode.size(); i++) {
				if (i == 0) {
					aDataForFilterCategories = myFilterCatCode.get(i);
				} else {
					aDataForFilterCategories += "," + myFilterCatCode.get(i);
				}
			}
		}
		params.add(new BasicNameValuePair("filter_categories",
				aDataForFilterCategories));
		input.setUrlParams(params);
		return input;
	}

	// POST for a page of the promotions list, carrying the discounted article id and the same
	// filters as the category list.
	private ServiceInput setPromotionInput() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl(Constants.URLs.PROMOTIONS);
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("page", pageNo + ""));
		param.add(new BasicNameValuePair("last_id", lastId == null ? "0"
				: lastId));
		param.add(new BasicNameValuePair("country_id", prefs.getInt(
				"country_code", 2) + ""));
		param.add(new BasicNameValuePair("article_id",
				selectedDiscountArticle + ""));

		minValue = bgColor.size() > 0 ? price[Collections
				.min(bgColor)] : "0";
		maxValue = bgColor.size() > 0 ? price[Collections
				.max(bgColor)] : "0";
		param.add(new BasicNameValuePair("male", isMale ? "1" : "0"));
		param.add(new BasicNameValuePair("female", isFemale ? "1" : "0"));
		param.add(new BasicNameValuePair("age", ages + "" == null ? "0" : ages));
		param.add(new BasicNameValuePair("price_from", minValue.toString()));
		param.add(new BasicNameValuePair("price_to", maxValue.toString()));
		param.add(new BasicNameValuePair("sort_by",
				categoryPosition == null ? "0" : categoryPosition));
		param.add(new BasicNameValuePair("country_id", prefs.getInt(
				"country_code", 2) + ""));
		String aDataForFilterCategories = "";
		if (myFilterCatCode.size() > 0) {
			for (int i = 0; i < myFilterCatCode.size(); i++) {
				if (i == 0) {
					aDataForFilterCategories = myFilterCatCode.get(i);
				} else {
					aDataForFilterCategories += "," + myFilterCatCode.get(i);
				}
			}
		}
		param.add(new BasicNameValuePair("filter_categories",
				aDataForFilterCategories));

		input.setUrlParams(param);
		return input;
	}

	// POST for a page of a banner's list. The link, type and banner ids come from the launch
	// extras.
	private ServiceInput setBannerInput() {

		minValue = bgColor.size() > 0 ? price[Collections
				.min(bgColor)] : "0";
		maxValue = bgColor.size() > 0 ? price[Collections
				.max(bgColor)] : "0";

		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl(Constants.URLs.HOME_BANNER);
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair("page", pageNo + ""));
		param.add(new BasicNameValuePair("last_id", lastId == null ? "0"
				: lastId));
		param.add(new BasicNameValuePair("link_id", bannerLinkId));
		param.add(new BasicNameValuePair("type_id", bannerType));
		param.add(new BasicNameValuePair("id", bannerId));
		param.add(new BasicNameValuePair("country_id", prefs.getInt(
				"country_code", 2) + ""));
		param.add(new BasicNameValuePair("male", isMale ? "1" : "0"));
		param.add(new BasicNameValuePair("female", isFemale ? "1" : "0"));
		param.add(new BasicNameValuePair("age", ages + "" == null ? "0" : ages));
		param.add(new BasicNameValuePair("price_from", minValue.toString()));
		param.add(new BasicNameValuePair("price_to", maxValue.toString()));
		param.add(new BasicNameValuePair("sort_by",
				categoryPosition == null ? "0" : categoryPosition));

		input.setUrlParams(param);
		return input;
	}

	// Reviews request for the current article. The SEE_MORE_COMMENT branch of processOnOutput
	// parses its reply.
	private ServiceInput getInputForCommentList() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl(Constants.URLs.ARTICLE_COMMENT_LIST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("article_id", productArticleId));
		input.setUrlParams(params);
		return input;
	}

	// Wishlist add for the current article. The user id falls back to "0" when not logged in, and
	// avatar and kid come from the circle tap in onTouch.
	private ServiceInput addInputForWishList() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl(Constants.URLs.ADD_WISHLIST);

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("product_id", productID));
		params.add(new BasicNameValuePair("article_id", productArticleId));
		params.add(new BasicNameValuePair("user_id", prefs.getString("userid",
				null) == null ? "0" : prefs.getString("userid", null)));
		params.add(new BasicNameValuePair("device_id", deviceId));
		params.add(new BasicNameValuePair("avatar_id", avatar_id));
		params.add(new BasicNameValuePair("kid_id", kid_id));

		input.setUrlParams(params);
		return input;
	}

	// Put a like on the current product

	private ServiceInput putProductLike() {
		// Like request for the current article, always with kid id "0".
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl(Constants.URLs.PRODUCT_LIKE);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", prefs.getString("userid",
				null) == null ? "0" : prefs.getString("userid", null)));
		params.add(new BasicNameValuePair("article_id", productArticleId));
		params.add(new BasicNameValuePair("kid_id", "0"));
		input.setUrlParams(params);
		return input;
	}

	// Counting product view

	private ServiceInput countProductView() {
		// View-count request for the current article. Its reply carries both counts, which
		// setViewAndLikeCount shows.
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl(Constants.URLs.PRODUCT_VIEW);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", prefs.getString("userid",
				null) == null ? "0" : prefs.getString("userid", null)));
		params.add(new BasicNameValuePair("device_id", deviceId));
		params.add(new BasicNameValuePair("article_id", productArticleId));
		params.add(new BasicNameValuePair("kid_id", "0"));
		input.setUrlParams(params);
		return input;
	}

	// Creates the "No network" banner once, just below the top bar, and only shows it again on
	// later calls. Callers hide it again by setting it GONE once a connection exists.
	private void setNonetworkView() {
		if (txtNoNetwork == null) {
			txtNoNetwork = new TextView(getApplicationContext());
			RelativeLayout.LayoutParams noNetParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			noNetParams.topMargin = topLayout.getLayoutParams().height;
			txtNoNetwork.setLayoutParams(noNetParams);
			txtNoNetwork.setPadding(0, 10, 0, 10);
			txtNoNetwork.setText("No network Connection");
			txtNoNetwork.setBackgroundColor(Color.parseColor("#dd0081b6"));
			txtNoNetwork.setTextColor(Color.WHITE);
			txtNoNetwork.setGravity(Gravity.CENTER);
			container.addView(txtNoNetwork);
		} else {
			txtNoNetwork.setVisibility(View.VISIBLE);
		}
		
	}

	// Turns the cached list reply into id and title maps. One try surrounds the whole loop, so the
	// first malformed entry ends parsing: if entry 3 of 10 lacks a title, entries 0 to 2 are
	// returned. Unparseable text gives an empty list.
	private ArrayList<HashMap<String, String>> getLocalList(String response)
	{
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		try {
			JSONArray json = new JSONObject(response).getJSONArray("data");

			for (int i = 0; i < json.length(); i++) {
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put("article_id", json.getJSONObject(i).getString(
						"article_id"));
				hm.put("title", json.getJSONObject(i).getString("title"));
				list.add(hm);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

    // Reads the asset article_json.txt line by line and joins the lines without separators. A read
    // error is printed, and whatever was read so far is returned.
    public String loadJSONFromAsset() throws IOException {
        BufferedReader br = null;
        StringBuffer sb = new StringBuffer();
        try {
            br = new BufferedReader(new InputStreamReader(getAssets().open("article_json.txt")));
            String temp;
            while ((temp = br.readLine()) != null)
                sb.append(temp);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close(); // stop reading
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    // Back is checked in this order. Launched for an article with no detail open: finish. Grid
    // hidden by the search overlay: close the overlay and restore the filter state. Detail open:
    // close it. Side menu open: hide it. Similar stack not empty: go back one level. Otherwise:
    // finish.
    @Override
    public void onBackPressed() {
        System.out.println("ON BACK size" + similarQueue.size());
        if (isNeedBackToHome && !isDetailShow) {
            finish();

        } else if (mGridView.getVisibility() == View.GONE) {
            System.out.println("ON BACK 1");
            showHamburger();
            cancelSearch();
            filterOpt();
        } else if (isDetailShow) {
            System.out.println("ON BACK 2");
            resetList();
        } else if (llSideMenu.getVisibility() == View.VISIBLE
                ) {
            System.out.println("ON BACK 3");
            hideSideMenu();
        } else if (similarQueue.size() > 0) {
            System.out.println("4");
            onSimilarBackArrowPressed();
        } else {
            finish();
        }
    }

    // Puts the filter controls back as they were when the search overlay closes, based on isBlue.
    private void filterOpt() {
        if (isBlue == 1) {
            showFilterOptions();
            if (mGridView != null) {
                // Header rows are subtracted, so -1 means the detail header is the first visible
                // row, and the grid is then reset to the top.
                int firstVisiblePost = (mGridView.getFirstVisiblePosition() - mGridView.getHeaderViewsCount());
                int lastVisiblePost = (mGridView.getLastVisiblePosition() - mGridView.getHeaderViewsCount());
                int itemCount = lastVisiblePost - firstVisiblePost;
                mGridView.getChildAt(itemCount);
                System.out.println("First=" + firstVisiblePost + "  " + "Last visible=" + lastVisiblePost);
                if (firstVisiblePost == -1) {
                    mGridView.resetToTop();
                }
            }
        } else if (isBlue == 0) {
            filterIcon.setVisibility(View.VISIBLE);
            filterIcon.setBackgroundResource(R.drawable.setting_grey);
            filterLayout.setVisibility(View.GONE);
            isBlue = 0;
            mGridView.setPadding(0, topLayout.getLayoutParams().height, 0, 0);
        } else {
            isBlue = 0;
            searchBox.setText("");
            filterIcon.setVisibility(View.GONE);
            hideSoftKeyboard();
        }
    }

    // Marks the end of the list and replaces the footer's contents with a message and a
    // sideways-scrolling row of category icons. The footer becomes 15 percent tall. Each icon's id
    // is its index in CategoryIconlist, which its click passes to categoryItemClick.
    private void addFooterNavigation() {
        isReached = true;
        if (isCategoryEndReached) {
            addEventView(MainActivity.this, "Category Selection",
                    "Category View-End of Page", defaultCategory, null);
        }

        footerView.removeAllViews();

        isaddedFooter = true;

        // Footer View Configuration

        android.view.ViewGroup.LayoutParams lp = (footerView.getLayoutParams());

        lp.width = getWidthByPercentage(100);

        lp.height = (isPortrait) ? getHeightByPercentage(15)
                : getWidthByPercentage(15);

        footerView.requestLayout();

        TextView catText = new TextView(getApplicationContext());
        catText.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        catText.setPadding(
                0,
                (isPortrait) ? getHeightByPercentage(2)
                        : getWidthByPercentage(2),
                0,
                (isPortrait) ? getHeightByPercentage(2)
                        : getWidthByPercentage(2));
        catText.setText("There are more products in other categories");
        catText.setTypeface(tfOpensans);
        catText.setTextColor(Color.WHITE);
        footerView.addView(catText);

        if (CategoryIconlist != null) {

            HorizontalScrollView footerScroll = new HorizontalScrollView(
                    getApplicationContext());
            footerScroll.setHorizontalScrollBarEnabled(false);
            footerScroll.setLayoutParams(new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            footerView.addView(footerScroll);

            LinearLayout footer = new LinearLayout(getApplicationContext());
            footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            footer.setOrientation(LinearLayout.HORIZONTAL);

            footerScroll.addView(footer);

            System.out.println("ICON LIST" + CategoryIconlist);

            for (int i = 0; i < CategoryIconlist.size(); i++) {
                ImageView icon = new ImageView(getApplicationContext());
                final LinearLayout.LayoutParams iconsParams;
                if (CompatibilityUtil
                        .isTablet(getApplicationContext())
                        || CompatibilityUtil
                        .isTabletLarge(getApplicationContext())) {
                    iconsParams = new LinearLayout.LayoutParams(
                            !isPortrait ? getWidthByPercentage(4.5)
                                    : getHeightByPercentage(4.5),
                            !isPortrait ? getWidthByPercentage(5)
                                    : getHeightByPercentage(5));
                } else {
                    iconsParams = new LinearLayout.LayoutParams(
                            !isPortrait ? getWidthByPercentage(6)
                                    : getHeightByPercentage(5.5),
                            !isPortrait ? getWidthByPercentage(7.5)
                                    : getHeightByPercentage(7.5));
                }

                icon.setLayoutParams(iconsParams);
                icon.setId(i);
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isFooterClick = true;
                        categoryItemClick(v.getId());
                        System.out.println("footer id---->" + v.getId());
                    }
                });
                imageLoaderNew.DisplayImage(CategoryIconlist.get(i)
                        .getUrl(), icon, 2, 0);
                footer.addView(icon);
            }

        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    // Returns the first stored list reply whose text contains productArticleId anywhere, or null
    // when none does.
    private String getSelectedResponses() {
        for (int i = 0; i < responses.size(); i++) {
            if (responses.get(i).contains(productArticleId)) {
                return responses.get(i);
            }
        }
        return null;
    }

    // Loads the next page or, at the end, shows the footer. With no recent-view index it asks when
    // the list is not empty, pageNo differs from previousPageNo and pageNo is below totalPages.
    // For example, after the first reply pageNo is 1 and previousPageNo 0, so page 1 is requested.
    // In recent-view mode it only adds the footer.
    protected void loadMoreProducts() {
        if (selectedRecentInd == -1) {
            if (newMyArticles.size() > 0 && previousPageNo != pageNo && totalPages != pageNo) {
                pagingAPIOnProductList();
            } else if ((totalPages == pageNo) && newMyArticles.size() > 0) {
                addFooterNavigation();
            }
        } else {
            if (newMyArticles.size() > 0) {
                addFooterNavigation();
            }
        }
    }

    // Same mode order as initAPIOnProductList, but with the paging request codes, so replies are
    // added to the list. previousPageNo is recorded first so that scroll callbacks during the
    // request do not ask again.
    private void pagingAPIOnProductList() {
        previousPageNo = pageNo;
        if (isPromo) {
            executeService(Constants.RequestCode.PROMOTIONS_PAGING, setPromotionInput());
            System.out.println("promotions list paging");
        } else if (!bannerLinkId.equals("")) {
            executeService(Constants.RequestCode.BANNER_LIST_PAGING, setBannerInput());
            System.out.println("banner views paging");
        } else if (!searchKeyword.equals("")) {
            new KeyBoardAsyncTask().execute();
            System.out.println("keyboard views paging");
        } else if (selectedBrandID.equals("")) {
            executeService(Constants.RequestCode.PRODUCT_LIST_PAGING, getArticlesInput());
            System.out.println("product views paging");
        } else {
            new SearchAsyncTask().execute();
            System.out.println("search views paging");
        }
    }

    // Lifts the three-line limit, hides "more..." and shows the full HTML description. Unless
    // webFeature is empty, "null" or "empty", a "Features:" block lists each entry from
    // getFeatures after a dash.
    private void showMoreTextDescriptions() {
        addEventView(MainActivity.this, "Products",
                "Product Detail-More Detail", productTitle, null);
        descriptionTitle.setMaxLines(100);
        if (showMore != null) {
            showMore.setVisibility(View.GONE);
        }

        descriptionTitle.setText(Html.fromHtml(productDesc));
        if (webFeature.length() <= 0 || webFeature.equals("null")
                || webFeature.equals("empty")) {
            return;
        } else {
            feat = new LinearLayout(getApplicationContext());
            feat.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams featureLayoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            featureLayoutParams.addRule(RelativeLayout.BELOW,
                    descriptionTitle.getId());
            feat.setLayoutParams(featureLayoutParams);
            descriptionLayout.addView(feat);
            TextView txtFeatures = new TextView(getApplicationContext());
            txtFeatures.setTypeface(tfOpensansBold);
            txtFeatures.setTextColor(Color.BLACK);
            txtFeatures.setText("Features:");
            if (diagonalInches > 8 && diagonalInches < 9) {
                txtFeatures.setTextSize(setTextPixel(txtFeatures, 12));
            } else {
                txtFeatures.setTextSize(setTextPixel(txtFeatures, 14));
            }
            feat.addView(txtFeatures);
            for (String splitFeatures : getFeatures(webFeature)) {
                TextView txtFeatures1 = new TextView(getApplicationContext());
                txtFeatures1.setTypeface(tfOpensans);
                txtFeatures1.setTextColor(Color.BLACK);
                txtFeatures1.setText("-  "
                        + Html.fromHtml(splitFeatures));
                if (diagonalInches > 8 && diagonalInches < 9) {
                    txtFeatures1.setTextSize(setTextPixel(txtFeatures1, 12));
                } else {
                    txtFeatures1.setTextSize(setTextPixel(txtFeatures1, 14));
                }
                feat.addView(txtFeatures1);
            }

        }

    }

    // Switches the top bar to the back arrow, closes the filter panel and adds detailLayout to the
    // header: 98 percent wide and detailHeight plus 100 tall. It then runs a 700 ms zoom. The text
    // panel is built when the zoom starts; the image pager and counters are built when it ends,
    // and only then can applyDataOnView use them.
    private void addDetailLayout() {
        showBackArrow();
        filterIcon.setVisibility(View.GONE);
        filterLayout.setVisibility(View.GONE);
        mGridView.setPadding(0, topLayout.getLayoutParams().height, 0, 0);

        isDetailShow = true;

        detailLayout = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams detailLayoutParams = new RelativeLayout.LayoutParams(
                (getWidthByPercentage(98)), detailHeight + 100);
        detailLayout.setLayoutParams(detailLayoutParams);
        detailLayoutParams.setMargins(0, (
                !isPortrait) ? getHeightByPercentage(1)
                : getWidthByPercentage(1), 0, 0);
        detailLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        detailLayout.setBackgroundResource(R.drawable.transparent_back_dummy);
        detailView.addView(detailLayout);

        Animation zoomIn = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.zoomin);
        zoomIn.setDuration(700);
        zoomIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                addDetailView();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LinearLayout horizontalLayout = new LinearLayout(
                        getApplicationContext());
                horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                horizontalLayout
                        .setLayoutParams(new LayoutParams(
                                (!isPortrait) ? getWidthByPercentage(60)
                                        : getWidthByPercentage(60),
                                detailView.getLayoutParams().height - 3));
                secondMainLayout.addView(horizontalLayout);

                detailImagePager = new HorizontalPager(MainActivity.this, null);
                detailImagePager
                        .setLayoutParams(new LayoutParams(
                                (!isPortrait) ? getWidthByPercentage(60)
                                        : getWidthByPercentage(60),
                                detailView.getLayoutParams().height - 3));

                detailImagePager
                        .setId(27);
                // Touching the pager closes an open wishlist circle, then passes the event to
                // gestureDetector.
                detailImagePager
                        .setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                if (isShownRadial) {
                                    hideRadialMenu();
                                }
                                boolean result = gestureDetector
                                        .onTouchEvent(event);
                                return result;
                            }
                        });
                // Each page change posts message 4, which redraws the paging dots.
                detailImagePager
                        .setOnScreenSwitchListener(
                                new HorizontalPager.OnScreenSwitchListener() {
                                    @Override
                                    public void onScreenSwitched(
                                            final int screen) {
                                        handler.sendEmptyMessage(4);
                                    }
                                });
                horizontalLayout.addView(detailImagePager);

                likeAndView = new LinearLayout(getApplicationContext());
                RelativeLayout.LayoutParams likeAndViewParams = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                // setPagingDots aligns the dots to id 110.
                likeAndView.setId(110);
                likeAndViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                likeAndViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                likeAndView.setLayoutParams(likeAndViewParams);
                likeAndView.setOrientation(LinearLayout.HORIZONTAL);

                secondMainLayout.addView(likeAndView);

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout view = (LinearLayout) inflater.inflate(
                        R.layout.layout_like_view, likeAndView, false);

                likeAndView.addView(view);
                countLike = (TextView) view
                        .findViewById(R.id.txtLikeCount);
                countView = (TextView) view
                        .findViewById(R.id.txtViewCount);

                // Counts show "0" until setViewAndLikeCount writes real values.
                countLike.setText("0");
                countLike.setTypeface(tfOpensansBold);
                countView.setText("0");
                countView.setTypeface(tfOpensansBold);
                countView.setTextSize(setTextPixel(countView, 14));
                countLike.setTextSize(setTextPixel(countLike, 14));

                applyDataOnView();
            }
        });
        detailLayout.startAnimation(zoomIn);
    }

    // Fills the pager with one page per product image and starts the counts request chain. If the
    // article has a video, it adds a thumbnail with a play button.
    public void applyDataOnView() {
        getDetailImages();


        setPagingDots();

        // With neither count known, a stock check starts a chain in processOnOutput: stock, then
        // views, then reviews. Known counts, for example after a restore, are shown without a
        // request.
        if (countProLike == -1 && countProView == -1) {
            if (getconnection().isConnectingToInternet()) {
                executeService(Constants.RequestCode.STOCK_VERFIY,
                        getInputForStockVerify());
            }
        } else {
            setViewAndLikeCount(null);
        }

        for (int k = 0; k < proDetailImages.size(); k++) {
            RelativeLayout imageWithVideo = new RelativeLayout(this);
            RelativeLayout.LayoutParams imageWithVideoParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            imageWithVideo.setLayoutParams(imageWithVideoParams);
            imageWithVideo
                    .setBackgroundResource(R.drawable.detail_bg);
            detailImagePager.addView(imageWithVideo);

            ImageView imageView = new ImageView(this);

            // Image height is scaled to the pager width. An 800 x 600 image at width 480 gives a
            // ratio of 1.333 and a height of 360.
            RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(
                    detailImagePager.getLayoutParams().width,
                    getNewImageheight(
                            Integer.parseInt(proDetailImages.get(k).get(
                                    "width")),
                            Integer.parseInt(proDetailImages.get(k).get(
                                    "height")),
                            Integer.valueOf(detailImagePager.getLayoutParams().width))
            );
            int margin = 10;
            imageViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageViewLayoutParams.setMargins(margin, 5, 0, 20);
            myImageLoader.displayImage(proDetailImages.get(k)
                            .get("url"), imageView, myDisplayImageOptions,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String arg0, View arg1) {

                        }

                        @Override
                        public void onLoadingFailed(String arg0, View arg1,
                                                    FailReason arg2) {
                        }

                        @Override
                        public void onLoadingComplete(String arg0, View arg1,
                                                      Bitmap arg2) {

                        }

                        @Override
                        public void onLoadingCancelled(String arg0, View arg1) {
                        }
                    });
            imageView.setLayoutParams(imageViewLayoutParams);
            imageWithVideo.addView(imageView);
        }

        // "empty" is the marker getDetailForSingleArticle stores when the article has no video.
        if (productVideo != null
                && !productVideo
                .equals("empty")) {
            videoViewLayout.setVisibility(View.VISIBLE);
            ImageView videoView = new ImageView(
                    getApplicationContext());
            RelativeLayout.LayoutParams videoViewParams = new RelativeLayout.LayoutParams(
                    grayLayout.getLayoutParams().width
                            - ((isPortrait) ? getWidthByPercentage(4)
                            : getWidthByPercentage(10)),
                    grayLayout.getLayoutParams().width
                            - ((isPortrait) ? getWidthByPercentage(12)
                            : getWidthByPercentage(20)));
            videoView.setLayoutParams(videoViewParams);
            // The video thumbnail reuses the first product image.
            detailImgLoader.DisplayImage(
                    proDetailImages.get(
                            0).get("url"),
                    videoView, 2, 2);
            videoViewParams
                    .addRule(RelativeLayout.CENTER_IN_PARENT);
            videoViewLayout.addView(videoView);

            ImageView videoImage = new ImageView(this);
            RelativeLayout.LayoutParams videoImageParams = new RelativeLayout.LayoutParams(
                    (!isPortrait) ? getWidthByPercentage(3)
                            : getHeightByPercentage(3),
                    (!isPortrait) ? getWidthByPercentage(3)
                            : getHeightByPercentage(3));
            videoImage.setLayoutParams(videoImageParams);
            videoImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoImage.setImageResource(R.drawable.youtube);
            // Tapping the play button starts the video when online, otherwise shows the banner,
            // and returns false.
            videoImage.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!getconnection().isConnectingToInternet()) {

                        setNonetworkView();
                    } else {
                        if (txtNoNetwork != null) {
                            txtNoNetwork.setVisibility(View.GONE);
                        }

                        playVideo();
                    }
                    return false;
                }
            });
            videoViewLayout.addView(videoImage);
        }
    }

    // Turns hmDetail's "images" JSON array into url, width, height and is_default maps. A parse
    // error ends the loop quietly and keeps the entries already read. A null hmDetail leaves
    // proDetailImages unchanged.
    private void getDetailImages() {
        System.out.println("hmDetail->>" + hmDetail);
        if (hmDetail != null) {
            proDetailImages = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(hmDetail.get("images"));
                for (int i = 0; i < array.length(); i++) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    JSONObject jsonObject = array.getJSONObject(i);
                    String url = jsonObject.getString("url");
                    String width = jsonObject.getString("width");
                    String height = jsonObject.getString("height");
                    String is_default = jsonObject.getString("is_default");

                    hashMap.put("url", url);
                    hashMap.put("width", width);
                    hashMap.put("height", height);
                    hashMap.put("is_default", is_default);
                    proDetailImages.add(hashMap);
                }
            } catch (Exception e) {
            }

            System.out.println("prod images-->" + proDetailImages.size());
        }

    }

    // Shows the stored wishlist count when it is above 0. At 0 the text is emptied but the view's
    // visibility is not changed.
    private void setWishCount() {
        if (prefs.getInt("wishCount", 0) > 0) {
            txtWishCount.setVisibility(View.VISIBLE);
            txtWishCount.setText("" + prefs.getInt("wishCount", 0));
        } else {
            txtWishCount.setText("");
        }
    }

	// Rebuilds the side column: one row per category, then a settings block. Category JSON whose
	// status contains "EMSE00" is saved again under "back_up" and replaces CategoryIconlist;
	// otherwise the earlier list is kept. The logo is wired to finish the activity.
	public void doProcessOnCategory() {
		llCategory.removeAllViews();

		findViewById(R.id.imgLogo).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});
		if (resultArrayCategory != null && !resultArrayCategory.equals("")) {
			HomeOutput output = (HomeOutput) ModelUtil.deserialize(resultArrayCategory, HomeOutput.class);
				if (output.getStatus().contains("EMSE00")) {
					SharedPreferences.Editor editor = prefsForCache.edit();
					editor.putString("back_up", resultArrayCategory);
					editor.commit();
					CategoryIconlist = output.getData();

				}
			}
		
		if (CategoryIconlist != null) {
			// the extra last iteration builds the settings block below the categories
			for (int i = 0; i <= CategoryIconlist.size(); i++) {
				// Phones get larger icons than tablets, measured as screen percentages.
				LinearLayout.LayoutParams iconsParams;
				if (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())) {
					iconsParams = new LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(6): getHeightByPercentage(5.5), !isPortrait ? getWidthByPercentage(7.5): getHeightByPercentage(7.5));
				} else {
					iconsParams = new LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(4.5): getHeightByPercentage(4.5), !isPortrait ? getWidthByPercentage(5): getHeightByPercentage(5));
				}
				if (CategoryIconlist.size() != i) {
				
					LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

					View view = inflater.inflate(R.layout.category_row, null);

					ImageView categoryIcon = (ImageView) view.findViewById(R.id.imgIcon);
					TextView categoryText = (TextView) view.findViewById(R.id.txtCateName);

					categoryIcon.setLayoutParams(iconsParams);

					LinearLayout.LayoutParams iconNameParams = new LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(18) : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					categoryText.setLayoutParams(iconNameParams);

					categoryText.setTextColor(Color.WHITE);

					if ((diagonalInches > 6 && diagonalInches < 7.5) || (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))) {
						categoryText.setTextSize(!isPortrait ? getWidthByPercentage(1.6): getWidthByPercentage(2));

					} else if ((diagonalInches > 8 && diagonalInches < 9)) {
						categoryText.setTextSize(setTextPixel(categoryText,14));
					} else {
						categoryText.setTextSize(!isPortrait ? getWidthByPercentage(1.6): getWidthByPercentage(2));
					}
					categoryText.setTypeface(tfOpensans);

					iconNameParams.setMargins(!isPortrait ? getWidthByPercentage(0.6) : getHeightByPercentage(0.5), 0, 0, 0);

					universalImageLoader.displayImage(CategoryIconlist.get(i).getUrl()!= null ? CategoryIconlist.get(i).getUrl() : "",categoryIcon, options1);
					categoryText.setText(CategoryIconlist.get(i).getName() != null ? CategoryIconlist.get(i).getName():"");

					// The row's id is its category index, which the click passes to
					// categoryItemClick.
					view.setId(i);

					llCategory.addView(view);

					view.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Offline taps only show a toast.
							if (getconnection().isConnectingToInternet()) {
								categoryItemClick(v.getId());
							} else {
								Toast.makeText(
										getApplicationContext(),
										"Please check your network connection",
										Toast.LENGTH_LONG).show();
							}
						}

					});
				} else {

					settingLayout = new LinearLayout(getApplicationContext());

					LinearLayout.LayoutParams settingLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					settingLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(5): getHeightByPercentage(3), 0, 0);
					settingLayout.setLayoutParams(settingLayoutParams);
					settingLayout.setOrientation(LinearLayout.VERTICAL);

					llCategory.addView(settingLayout);

					LinearLayout settingMainLayout = new LinearLayout(getApplicationContext());

					LinearLayout.LayoutParams settingMainLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					settingMainLayout.setLayoutParams(settingMainLayoutParams);
					settingMainLayout.setOrientation(LinearLayout.HORIZONTAL);
					settingMainLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(2): getHeightByPercentage(2), 0, 0);
					settingMainLayout.setId(74);
					// Fixed ids 74, 80, 100, 101 and 126 route these rows to onClick's settings,
					// login/logout, terms, store locator and app tour cases.
					settingMainLayout.setOnClickListener(this);

					
					settingLayout.addView(settingMainLayout);

					ImageView settings = new ImageView(getApplicationContext());
					settings.setLayoutParams(iconsParams);
					
					universalImageLoader.displayImage(prefs.getString("setting_icon", ""),settings);
					settingMainLayout.addView(settings);
					TextView settingsName = new TextView(getApplicationContext());
					settingsName.setText("Settings");
					LinearLayout.LayoutParams settingsNameLayoutParams = new LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(18)
					: LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

					if ((diagonalInches > 6 && diagonalInches < 7.5) || (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))) {
						settingsName.setTextSize(setTextPixel(settingsName,
								14));

					} else if ((diagonalInches > 8 && diagonalInches < 9)) {
						settingsName.setTextSize(setTextPixel(settingsName,14));
					} else {
						settingsName.setTextSize(!isPortrait ? getWidthByPercentage(1.6): getWidthByPercentage(2));
					}
					settingsNameLayoutParams.gravity = Gravity.CENTER_VERTICAL;
					settingsName.setLayoutParams(settingsNameLayoutParams);
					settingsName.setPadding(isPortrait ? getWidthByPercentage(1): getHeightByPercentage(1), 0, 0, 0);
					settingsName.setTextColor(Color.WHITE);
					settingsName.setTypeface(tfOpensans);

					settingMainLayout.addView(settingsName);

					LinearLayout login_out_Layout = new LinearLayout(getApplicationContext());

					LinearLayout.LayoutParams login_out_LayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					login_out_Layout.setLayoutParams(login_out_LayoutParams);
					login_out_Layout.setId(80);
					login_out_Layout.setOnClickListener(this);

					settingLayout.addView(login_out_Layout);
					ImageView login_out = new ImageView(getApplicationContext());
					login_out.setLayoutParams(iconsParams);
					
					// The icon key depends on login: "login_icon" without a user id, "logout_icon"
					// with one.
					universalImageLoader.displayImage(prefs.getString(
							prefs.getString("userid", null) == null ? "login_icon"
									: "logout_icon", ""), login_out);
					login_out_Layout.addView(login_out);

					txtLogin = new TextView(getApplicationContext());


					if (prefs.getString("userid", null) != null) {
						txtLogin.setText("Logout");
					} else {
						txtLogin.setText("Login");
					}

					LinearLayout.LayoutParams login_out_txtLayout = new LinearLayout.LayoutParams(
							!isPortrait ? getWidthByPercentage(18)
									: getHeightByPercentage(20),
							LayoutParams.WRAP_CONTENT);
					if ((diagonalInches > 6 && diagonalInches < 7.5)
							|| (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil
									.isTabletLarge(getApplicationContext()) && CompatibilityUtil
									.isPhone(getApplicationContext()))) {
						txtLogin.setTextSize(setTextPixel(txtLogin, 14));
					} else if ((diagonalInches > 8 && diagonalInches < 9)) {
						txtLogin.setTextSize(setTextPixel(txtLogin, 14));
					} else {
						txtLogin.setTextSize(!isPortrait ? getWidthByPercentage(1.6) : getWidthByPercentage(2));
					}
					login_out_txtLayout.gravity = Gravity.CENTER_VERTICAL;
					txtLogin.setLayoutParams(login_out_txtLayout);
					txtLogin.setPadding(isPortrait ? getWidthByPercentage(1)
							: getHeightByPercentage(1), 0, 0, 0);
					txtLogin.setTextColor(Color.WHITE);
					txtLogin.setTypeface(tfOpensans);
					login_out_Layout.addView(txtLogin);

					LinearLayout TermsLayout = new LinearLayout(
							getApplicationContext());

					LinearLayout.LayoutParams TermsLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					TermsLayout.setLayoutParams(settingMainLayoutParams);
					TermsLayout.setOrientation(LinearLayout.HORIZONTAL);
					TermsLayout.setLayoutParams(TermsLayoutParams);
					TermsLayout.setId(100);
					TermsLayout.setOnClickListener(this);

					settingLayout.addView(TermsLayout);

					ImageView termsIcon = new ImageView(getApplicationContext());
					termsIcon.setLayoutParams(iconsParams);
					
					universalImageLoader.displayImage(prefs.getString("terms_icon", ""),termsIcon);
					TermsLayout.addView(termsIcon);

					TextView terms = new TextView(getApplicationContext());
					terms.setText("Terms & conditions");

					LinearLayout.LayoutParams termsLayoutParams = new LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(18)
									: LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);

					if ((diagonalInches > 6 && diagonalInches < 7.5)
							|| (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil
									.isTabletLarge(getApplicationContext()) && CompatibilityUtil
									.isPhone(getApplicationContext()))) {
						terms.setTextSize(setTextPixel(terms, 14));

					} else if ((diagonalInches > 8 && diagonalInches < 9)) {
						terms.setTextSize(setTextPixel(terms, 14));
					} else {
						terms.setTextSize(!isPortrait ? getWidthByPercentage(1.6)
										: getWidthByPercentage(2));
					}
					termsLayoutParams.gravity = Gravity.CENTER_VERTICAL;
					terms.setLayoutParams(termsLayoutParams);
					terms.setPadding(isPortrait ? getWidthByPercentage(1)
							: getHeightByPercentage(1), 0, 0, 0);
					terms.setTextColor(Color.WHITE);
					terms.setTypeface(tfOpensans);

					TermsLayout.addView(terms);

					LinearLayout storeLocatorLayout = new LinearLayout(
							getApplicationContext());

					storeLocatorLayout.setOrientation(LinearLayout.HORIZONTAL);

					LinearLayout.LayoutParams storeLocatorLayoutParams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					storeLocatorLayout.setLayoutParams(storeLocatorLayoutParams);
					storeLocatorLayout.setId(101);
					storeLocatorLayout.setOnClickListener(this);
					settingLayout.addView(storeLocatorLayout);

					ImageView storeIcon = new ImageView(getApplicationContext());
					storeIcon.setLayoutParams(iconsParams);
	
					universalImageLoader.displayImage(prefs.getString("store_locator_icon",""),storeIcon);
					storeLocatorLayout.addView(storeIcon);

					TextView store = new TextView(getApplicationContext());

					store.setText("Store locator");

					LinearLayout.LayoutParams storeLayoutParams = new LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(18)
									: LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);

					if ((diagonalInches > 6 && diagonalInches < 7.5)
							|| (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil
									.isTabletLarge(getApplicationContext()) && CompatibilityUtil
									.isPhone(getApplicationContext()))) {
						store.setTextSize(setTextPixel(store, 14));

					} else if ((diagonalInches > 8 && diagonalInches < 9)) {
						store.setTextSize(setTextPixel(store, 14));
					} else {
						store.setTextSize(!isPortrait ? getWidthByPercentage(1.6) : getWidthByPercentage(2));
					}
					storeLayoutParams.gravity = Gravity.CENTER_VERTICAL;
					store.setLayoutParams(storeLayoutParams);
					store.setPadding(isPortrait ? getWidthByPercentage(1)
							: getHeightByPercentage(1), 0, 0, 0);
					store.setTextColor(Color.WHITE);
					store.setTypeface(tfOpensans);

					storeLocatorLayout.addView(store);

					LinearLayout AppTourLayout = new LinearLayout(
							getApplicationContext());
					AppTourLayout.setOrientation(LinearLayout.HORIZONTAL);

					LinearLayout.LayoutParams AppTourLayoutParams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					if (!CompatibilityUtil.isTablet(getApplicationContext())
							&& !CompatibilityUtil
									.isTabletLarge(getApplicationContext())) {
						if(CompatibilityUtil.isPhone(getApplicationContext())) {
							AppTourLayoutParams.setMargins(0,getHeightByPercentage(1), 0,getHeightByPercentage(0));
						}else{
							AppTourLayoutParams.setMargins(0,
									!isPortrait ? getWidthByPercentage(0)
											: getHeightByPercentage(0), 0, getHeightByPercentage(0));
						}
					}
					AppTourLayout.setLayoutParams(AppTourLayoutParams);

					AppTourLayout.setId(126);
					AppTourLayout.setOnClickListener(this);
					settingLayout.addView(AppTourLayout);

					ImageView AppTourIcon = new ImageView(getApplicationContext());
					AppTourIcon.setLayoutParams(iconsParams);
					
					universalImageLoader.displayImage(prefs.getString("setting_icon", ""),AppTourIcon);
					AppTourLayout.addView(AppTourIcon);

					TextView AppTourView = new TextView(getApplicationContext());

					AppTourView.setText("App Tour");

					// App Tour's label reuses storeLayoutParams, so it shares one params object
					// with the store label.
					AppTourView.setLayoutParams(storeLayoutParams);

					if ((diagonalInches > 6 && diagonalInches < 7.5)
							|| (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil
									.isTabletLarge(getApplicationContext()) && CompatibilityUtil
									.isPhone(getApplicationContext()))) {
						AppTourView.setTextSize(setTextPixel(AppTourView, 14));

					} else if ((diagonalInches > 8 && diagonalInches < 9)) {
						AppTourView.setTextSize(setTextPixel(AppTourView, 14));
					} else {
						AppTourView.setTextSize(!isPortrait ? getWidthByPercentage(1.6) : getWidthByPercentage(2));
					}
					AppTourView.setPadding(isPortrait ? getWidthByPercentage(1)
							: getHeightByPercentage(1), 0, 0, 0);
					AppTourView.setTextColor(Color.WHITE);
					AppTourView.setTypeface(tfOpensans);

					AppTourLayout.addView(AppTourView);
				}

			}
		}
	}

	// Switches the list to the category at pos. It resets list and search state, logs whether the
	// footer, top or side menu made the pick, stores the category id and usually posts message 1
	// to load the list. If iconList is not empty and its last entry is already this category's
	// icon, nothing is posted.
	protected void categoryItemClick(int pos) {
		if (!getconnection().isConnectingToInternet()) {
			setNonetworkView();
		} else {
			if (txtNoNetwork != null) {
				txtNoNetwork.setVisibility(View.GONE);
			}
			cancelSearch();
			mGridView.resetToTop(); 
			isReached = false;
			isSearching = false;
			isDetailShow = false;
			isaddedFooter = false;
			isNeedBackToHome = false;
			currentListIndex = 0;
			currentChildIndex = 0;
			isCategoryEndReached = true;
			searchBox.setText("");
			defaultCategory = CategoryIconlist.get(pos).getName();
			// The log label is "Bottom Category" for footer picks, "Top Category" for picks
			// without the side menu and "Left Category" for side-menu picks.
			if (footerView != null && footerView.getVisibility() == View.VISIBLE && llSideMenu.getVisibility() == View.GONE) {
				if (isFooterClick) {
					addEventView(this, "Category Selection", "Bottom Category", defaultCategory, null);
				} else if (!isFooterClick) {
					addEventView(this, "Category Selection", "Top Category", defaultCategory, null);
				}
			} else if (!isFooterClick && llSideMenu.getVisibility() != View.VISIBLE) {
				addEventView(this, "Category Selection", "Top Category", defaultCategory, null);
			} else {
				addEventView(this, "Category Selection", "Left Category", defaultCategory, null);
			}
			if (llSideMenu.getVisibility() == View.VISIBLE) {
				hideSideMenu();
			}
			isShowCategory = true;
			selectedCategoryIndex = pos;
			isShowGrid = false;
			category_id = String.valueOf(CategoryIconlist.get(pos).getId());
			selectImgType = CategoryIconlist.get(pos).getUrl();

			// An icon already in iconList is moved to the end; a new one is added, and the oldest
			// is dropped beyond 3. The list is then reversed.
			if (iconList.size() >= 1) {
				if (!selectImgType
						.equals(iconList.get(iconList.size() - 1))) {

					footerView.removeAllViews();

					footerView.requestLayout();
					refreshdetail();
					if (iconList.contains(CategoryIconlist.get(pos).getUrl())) {

						for (int i = 0; i < iconList.size(); i++) {
							if (selectImgType.equals(iconList.get(i))) {
								iconList.remove(i);
								iconList.add(selectImgType);
							}
						}
						Collections.reverse(iconList);
						selectedIcons.removeAllViews();
						selectedIcons1.removeAllViews();
						handler.sendEmptyMessage(1);

					} else {
						isCategoryEndReached = true;
						iconList.add(CategoryIconlist.get(pos).getUrl());
						iconCat_Id.add(0,CategoryIconlist.get(pos).getId());
						// At most 3 recent icons: a fourth addition drops the first entry.
						if (iconList.size() > 3) {
							iconList.remove(0);
						}
						Collections.reverse(iconList);
						selectedIcons.removeAllViews();
						selectedIcons1.removeAllViews();
						handler.sendEmptyMessage(1);
					}
				}
			} else {
				isCategoryEndReached = true;
				handler.sendEmptyMessage(1);
			}
		}
		// Clears the sub-categories even when offline, so the next list reply fills them for the
		// new category.
		myFilterCategoryList.clear();
	}

	// Resets per-article state (comment reply, counts back to -1, stock, expanded description) and
	// shrinks the header to 1 x 1 px. The header stays in the grid, ready for makeDetailSpace.
	private void refreshdetail() {
		if (detailView != null) {
			commentResponse = null;
			countProLike = -1;
			isStockAvailable = false;
			countProView = -1;
			isShownMoreDesc = false;
			detailView.removeAllViews();
			LayoutParams lp = detailView.getLayoutParams();
			lp.width = 1;
			lp.height = 1;
			detailView.requestLayout();
		}
	}

	// Height for a given width that keeps the image's shape: screen / (oldWidth / oldHeight). A
	// 300 x 400 image at 160 gives a ratio of 0.75 and a height of 213. A height of 0 gives an
	// infinite ratio and a result of 0. Each call also stores the ratio in the field.
	private int getNewImageheight(int oldWidth, int oldHeight, int screen) {
		ratio = (double) oldWidth / oldHeight;
		int newHeight = (int) (screen / ratio);
		return newHeight;
	}

	// ////////////////////////////////////////////////////////////////////////////////
	/** *********************************************************************** */
	// *********************** Public Methods *******************************//* * ********************************************************************** */
	// ////////////////////////////////////////////////////////////////////////////////

	@Override
	public void onClick(View v) {
		// Ids set in code share this switch with R.id values. 77 and 76 are similar-products
		// controls, 52 the reviews, 61 like, 82 availability, 47 and 57 wishlist controls, 75 add
		// avatar, 60 brand icons, and 74, 80, 100, 101 and 126 the settings rows.
		switch (v.getId()) {

			case 77:
				onSimilarBackArrowPressed();
				break;

			case R.id.txt_age_selected:
				int[] loc1 = new int[2];
				txt_age_selected.getLocationOnScreen(loc1);
				lst_age.setVisibility(View.VISIBLE);
				lst_category.setVisibility(View.GONE);
				break;

			// The sort label and its arrow open or close the sort list; isArrow records whether it
			// is open.
			case R.id.txt_category:
			case R.id.img_arrow:
				int[] loc2 = new int[2];
				txt_category.getLocationOnScreen(loc2);
				if (!isArrow) {
					img_arrow.setBackgroundResource(R.drawable.smyth_sort_up);
					lst_age.setVisibility(View.GONE);
					lst_category.setVisibility(View.VISIBLE);
					isArrow = true;
				} else {
					img_arrow.setBackgroundResource(R.drawable.smyth_sort_down);
					lst_age.setVisibility(View.GONE);
					lst_category.setVisibility(View.GONE);
					isArrow = false;
				}
				break;
			// The first tap highlights one label. A second tap highlights every label from the
			// smaller to the larger index, so taps 1 and then 3 highlight 1, 2 and 3. A third tap
			// rebuilds the labels and starts again with that tap.
			case 1:
				// price_layout
				int a = Integer.valueOf(v.getTag().toString());

				bgColor.add(a);
				if (bgColor.size() == 1) {
					for (int i = 0; i < bgColor.size(); i++) {
						price_layout.getChildAt(bgColor.get(i)).setBackgroundColor(Color.parseColor("#009DE5"));
					}

				} else if (bgColor.size() == 2) {
					Object object1 = Collections.min(bgColor);
					Object object2 = Collections.max(bgColor);
					Integer.valueOf(object2.toString());
					for (int i = Integer.valueOf(String.valueOf(object1)); i <= Integer.valueOf(String.valueOf(object2)); i++) {
						price_layout.getChildAt(i).setBackgroundColor(Color.parseColor("#009DE5"));
					}
				} else if (bgColor.size() > 2) {
					price_layout.removeAllViews();
					for (int i = 0; i < price.length; i++) {
						LinearLayout.LayoutParams textViewLayoutParams = null;
						txt_price_value = new TextView(getApplicationContext());
						textViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						textViewLayoutParams.gravity = Gravity.CENTER;
						txt_price_value.setLayoutParams(textViewLayoutParams);
						txt_price_value.setTextSize(16);
						txt_price_value.setTextColor(Color.BLACK);
						txt_price_value.setText(price[i]);
						txt_price_value.setId(1);
						txt_price_value.setPadding(3, 0, 3, 0);
						txt_price_value.setOnClickListener(this);
						txt_price_value.setTag(String.valueOf(i));
						price_layout.addView(txt_price_value);
					}
					bgColor = new ArrayList<Integer>();
					bgColor.add(a);
					for (int i = 0; i < bgColor.size(); i++) {
						price_layout.getChildAt(bgColor.get(i)).setBackgroundColor(Color.parseColor("#009DE5"));
					}
				}
				break;
			// Go needs either no price or a full range. After a single tap it asks for a second
			// price; otherwise it closes the detail and reloads the list's first page.
			case R.id.txt_go:

				if (bgColor.size() == 0 || bgColor.size() > 1) {
					refreshdetail();
					productArticleId = "0";
					filterIcon.setVisibility(View.VISIBLE);
					initAPIOnProductList();
				} else {
					showMessage1("Please select one more Price", "", R.drawable.alert_info, true, "Ok");
				}

				break;

			// Close clears every filter: gender, age, sort (null, sent as "0"), sub-categories and
			// price taps. It then reloads the list without filters.
			case R.id.img_close:
				resetFilterOptions();
				refreshdetail();

				filterLayout.setVisibility(View.GONE);
				mGridView.setPadding(0, topLayout.getLayoutParams().height, 0, 0);
				/*
				 * Previous Selection Clear
				 */
				bgColor.clear();
				categoryPosition = null;
				ages = null;
				/*
				 * new refresh view
				 */
				initAPIOnProductList();

				break;

			// With GPS and network location both off, an alert offers the location settings
			// (function 1). With either on, the store locator opens. A null LocationManager does
			// nothing.
			case 101:
				if (llSideMenu.getVisibility() == View.VISIBLE) {
					hideSideMenu();
				}

				if (locationManager != null) {
					if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
						showAlertSingleButton("Location Services Not Active", "Please enable Location Services and GPS", 0, false, "OK", 1);
					}

					if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
						navigateTo(this, StoreLocator.class);
					}
				}
				break;

			case 36:
				finish();
				break;

			case 100:
				if (getconnection().isConnectingToInternet()) {
					if (txtNoNetwork != null)
						txtNoNetwork.setVisibility(View.GONE);
					if (llSideMenu.getVisibility() == View.VISIBLE) {
						hideSideMenu();
					}

					Intent termsIntent = new Intent(MainActivity.this, TermsConditions.class);
					startActivity(termsIntent);
				} else {
					setNonetworkView();
				}

				break;

			// Asks for similar products. The SIMILAR_PRODUCTS reply pushes the current list onto
			// the stack before showing the new one.
			case 76:
				isCategoryEndReached = false;
				isNeedBackToHome = false;
				if (getconnection().isConnectingToInternet()) {
					if (txtNoNetwork != null)
						txtNoNetwork.setVisibility(View.GONE);
					addEventView(this, "Products", "Product Detail-Find Similar", productTitle, null);
					executeService(RequestCode.SIMILAR_PRODUCTS, getSimilarArticlesInput());
				} else {
					setNonetworkView();
				}
				break;

			case 82:
				if (getconnection().isConnectingToInternet()) {
					if (txtNoNetwork != null)
						txtNoNetwork.setVisibility(View.GONE);
					executeService(RequestCode.STORE_AVAILABILITY, getInputStoreAvailability());
				} else {
					setNonetworkView();
				}

				break;

			// The avatar screen opens while fewer than 10 avatars have been placed; otherwise a
			// limit message is shown.
			case 75:
				if (getconnection().isConnectingToInternet()) {
					if (txtNoNetwork != null)
						txtNoNetwork.setVisibility(View.GONE);
					if (totalAddedWishList < 10) {
						Intent intent = new Intent(MainActivity.this, AvatarForWishList.class);
						startActivity(intent);


					} else {
						showMessage1("Limit exceeds. Delete existing Avatar or create new account", "Add Avatar", R.drawable.alert_avatar, true, "Ok");

					}
				} else {
					setNonetworkView();
				}

				break;

			case 57:
				hideRadialMenu();
				break;

			case 47:
				if (getconnection().isConnectingToInternet()) {
					hideRadialMenu();
					isGoneWishList = true;

					circleEnable = false;
					if (prefs.getString("userid", null) != null) {
						navigateTo(MainActivity.this, WishList.class);
					} else {
						showMsgnavigateTo("Please Login Your Account", "Toybox", MainActivity.this, LoginActivity.class);
					}
				} else {
					setNonetworkView();
				}

				break;

			// Reviews open only when the title reads neither "No Reviews yet" nor "Reviews"; the
			// reviews reply sets it to "View Reviews". At most 5 reviews are shown, so 8 reviews
			// give 5 boxes.
			case 52:

				if (!seeCommentsTitle.getText().toString().equalsIgnoreCase("No Reviews yet") && !seeCommentsTitle.getText().toString().equalsIgnoreCase("Reviews")) {

					// Old review boxes are removed only when there are reviews to show.
					if (comments.size() > 0) {
						commentLayout.removeAllViews();
					}
					commentLayout.setVisibility(View.VISIBLE);

					if (!isPortrait) {
						commentLayout.setPadding(0, 0, getWidthByPercentage(1), getHeightByPercentage(1));
					} else {
						commentLayout.setPadding(0, 0, getWidthByPercentage(1), getHeightByPercentage(1));
					}

					LinearLayout.LayoutParams lParams1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					lParams1.gravity = Gravity.LEFT;

					TextView txtComment;
					for (int i = 0; i < (comments.size() > 5 ? 5 : comments.size()); i++) {
						LinearLayout writeCmtLayout = new LinearLayout(getApplicationContext());
						writeCmtLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						writeCmtLayout.setBackgroundResource(R.drawable.white_commentbox);

						if (!isPortrait) {
							writeCmtLayout.setPadding(getWidthByPercentage(1), getWidthByPercentage(0.5), getWidthByPercentage(1), getWidthByPercentage(1));
						} else {
							writeCmtLayout.setPadding(getHeightByPercentage(1), getHeightByPercentage(0.5), getHeightByPercentage(1), getHeightByPercentage(1));
						}
						commentLayout.addView(writeCmtLayout);

						txtComment = new TextView(this);
						txtComment.setLayoutParams(lParams1);
						txtComment.setText(comments.get(i).getReviewText());
						txtComment.setTypeface(tfOpensans);
						txtComment.setTextColor(Color.BLACK);
						txtComment.setTextSize(setTextPixel(txtComment, 14));
						writeCmtLayout.addView(txtComment);
					}
				}
				break;

			// Likes need a network connection and a logged-in user; otherwise the banner or the
			// login prompt is shown.
			case 61:

				if (getconnection().isConnectingToInternet()) {
					if (txtNoNetwork != null)
						txtNoNetwork.setVisibility(View.GONE);
					if (prefs.getString("userid", null) != null) {
						executeService(RequestCode.PRODUCT_LIKE, putProductLike());
					} else {
						showMsgnavigateTo("Please Login Your Account", "Toybox", this, LoginActivity.class);
					}
				} else {
					setNonetworkView();
				}

				break;

			// An empty basket shows a message. Otherwise the basket session is requested, and
			// isBasketBack makes onStart resync the local basket on return.
			case R.id.imgBucket:

				if (getBasketCount().equals("0")) {
					showMessage1("No item(s) in your basket", "Information", R.drawable.alert_basket, true, "OK");
				} else {
					isBasketBack = true;
					executeService(RequestCode.BUY_FOR_NOW, getInputForBuyForNow());
				}

				break;

			case R.id.imgWish:
				navigateTo(this, WishList.class);
				break;

			// Phone builds open StoreLocatorPhone; others open StoreLocator.
			case R.id.imgMap:
				navigateTo(getApplicationContext(), isPhoneBuild ? StoreLocatorPhone.class : StoreLocator.class);
				break;

			case 60:
				isCategoryEndReached = false;
				if (getconnection().isConnectingToInternet()) {
					if (txtNoNetwork != null)
						txtNoNetwork.setVisibility(View.GONE);
					if (searchBox.getText().length() > 0)
						searchBox.setText("");
					InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.hideSoftInputFromWindow(searchBox.getApplicationWindowToken(), 0);
					searchBox.setCursorVisible(false);

					// The tag is the brand's index in brands. Setting selectedBrandID makes
					// initAPIOnProductList take the brand search branch, as long as no earlier
					// mode is set.
					selectedBrandID = brands.get((Integer) v.getTag()).getId();
					String brandName = brands.get((Integer) v.getTag()).getName();
					cancelSearch();
					pageNo = 0;
					addEventView(this, "Search by Brand", brandName, null, null);
					initAPIOnProductList();
				} else {
					setNonetworkView();
				}
				break;

			case 126:
				if (getconnection().isConnectingToInternet()) {
					Intent AppTourIntent = new Intent(MainActivity.this, AppTourActivity.class);
					startActivity(AppTourIntent);
					hideSideMenu();
				}
				break;

			// After confirmation, logging out clears the user id, sync flag and wishlist count. It
			// also wipes the local basket and recent views, updates the badge and reloads the
			// wishlist. Without a login, the login screen opens instead.
			case 80:
				if (prefs.getString("userid", null) != null) {
					new AlertDialog.Builder(this).setTitle("Logout now?").setCancelable(false).setNegativeButton("Cancel", null).setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							SharedPreferences.Editor edit = prefs.edit();
							edit.putString("userid", (String) null);
							edit.putInt("isSync", 0);
							edit.putInt("wishCount", 0);
							edit.commit();
							txtLogin.setText("Login");

							ObneroBasketData.sharedInstance(getApplicationContext()).removeTable();
							RecentViewOperations.sharedInstance(getApplicationContext()).deleteAll();

							if (getBasketCountInt() > 0) {
								isBasketTextVisible(true);
								txtbasketCount.setText(getBasketCount());
							} else
								isBasketTextVisible(false);
							executeService(RequestCode.GET_WISHANDPRODUCT, getWishList());
							hideSideMenu();
							setWishCount();
						}
					}).show();
				} else {
					navigateTo(getApplicationContext(), LoginActivity.class);
				}
				break;

			// isGoneSettingsPage makes onStart re-read the price preference and redraw on return.
			case 74:
				isGoneSettingsPage = true;
				if (llSideMenu.getVisibility() == View.VISIBLE) {
					hideSideMenu();
				}
				Intent settingIntent = new Intent(MainActivity.this, SettingsTablet.class);
				startActivity(settingIntent);
				break;
		}
	}

	// Shows a one-button custom dialog. The image shows only when aImageStatus is true and aResId
	// is not 0, and blank button text keeps the layout's label. On press, function 1 opens the
	// location settings and 2 finishes the activity; any other value only closes the dialog.
	public void showAlertSingleButton(String aTitleString, String aMessageString, int aResId, boolean aImageStatus, String aButtonTxt, final int aFunctionId) {

		final Dialog aDialog = new Dialog(this);
		aDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		aDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		aDialog.setContentView(R.layout.layout_alert_box);

		TextView aAlertTitle = (TextView) aDialog.findViewById(R.id.TXT_alert_title);
		ImageView aLogoImg = (ImageView) aDialog.findViewById(R.id.IMG_alert_title);
		TextView aAlertMessage = (TextView) aDialog.findViewById(R.id.TXT_alert_message);
		if (aImageStatus && aResId != 0) {
			aLogoImg.setImageResource(aResId);
			aLogoImg.setVisibility(View.VISIBLE);
		} else {
			aLogoImg.setVisibility(View.GONE);
		}
		aAlertTitle.setText(aTitleString);
		aAlertMessage.setText(aMessageString);
		aDialog.show();

		Button aButton = (Button) aDialog.findViewById(R.id.BTN_alert);
		if (!aButtonTxt.trim().toString().equals("")) {
			aButton.setText(aButtonTxt);
		}

		aButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				switch (aFunctionId) {
					case 1 :
						Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivity(intent);
						break;
					case 2 :
						finish();
						break;
				}
				aDialog.dismiss();
			}
		});
	}

	// ////////////////////////////////////////////////////////////////////////////////
	/** *********************************************************************** */
	// *********************** Private Methods *******************************//* * ********************************************************************** */
	// ////////////////////////////////////////////////////////////////////////////////

	private void onSimilarBackArrowPressed() {
		// Goes back one level of the similar stack. Page, total pages, category, last id and
		// detail index come off their stacks, the header name off similarNameLists, and
		// newMyArticles off similarQueue. It then asks for the detail at currentListIndex and
		// lists the articles after it. Once the stack is empty, the normal header returns.
		if (similarQueue.size() > 0) {
			pageNo = pageNoOfPages.get(pageNoOfPages.size() > 0 ? pageNoOfPages.size() - 1 : 0);
			totalPages = noOfPages.get(noOfPages.size() > 0 ? noOfPages.size() - 1 : 0);
			category_id = catIDList.get(catIDList.size() > 0 ? catIDList.size() - 1 : 0);
			lastId = lastIDList.get(lastIDList.size() > 0 ? lastIDList.size() - 1 : 0);
			currentListIndex = currentDetailIndexes.get(currentDetailIndexes.size() > 0 ? currentDetailIndexes.size() - 1 : 0);

			pageNoOfPages.remove(pageNoOfPages.size() - 1);
			noOfPages.remove(noOfPages.size() - 1);
			catIDList.remove(catIDList.size() - 1);
			lastIDList.remove(lastIDList.size() - 1);
			currentDetailIndexes.remove(currentDetailIndexes.size() - 1);
			similarProductName.setText(similarNameLists.get(similarNameLists.size() - 1));
			similarNameLists.remove(similarNameLists.size() - 1);
			myArticles = new ArrayList<HashMap<String, String>>();
			newMyArticles = new ArrayList<HashMap<String, String>>();
			newMyArticles.addAll(similarQueue.get(similarQueue.size() - 1));
			similarQueue.remove(similarQueue.size() - 1);
		}

		executeService(RequestCode.DETAILS, setInputForDetails(newMyArticles.get(currentListIndex).get("article_id")));

		this.makeDetailSpace();
		// Only the articles after the reopened one go into the grid, matching the layout used
		// while a detail is open.
		for (int i = currentListIndex + 1; i < newMyArticles.size(); i++) {
			myArticles.add(newMyArticles.get(i));
		}
		mAdapter = new STGVAdapter(this, this.getApplication(), myArticles);
		mGridView.setAdapter(mAdapter);
		if (similarQueue.size() == 0)
			resetSimilarProductView();
	}

	// Store stock request for the current article, with the country code sent as location_id.
	private ServiceInput getInputStoreAvailability() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(RequestType.POST);
		input.setUrl(Constants.URLs.STORE_AVAILABILITY);
		List<NameValuePair> args = new ArrayList<NameValuePair>();
		args.add(new BasicNameValuePair("article_id", productArticleId));
		args.add(new BasicNameValuePair("location_id", String.valueOf(prefs.getInt("country_code", 2))));
		input.setUrlParams(args);
		return input;
	}

	// Hides the suggestion overlay and the keyboard, without touching the search text.
	private void cancelSearch() {
		searchContainer.setVisibility(View.GONE);
		hideSoftKeyboard();
	}

	// Similar-products request for the current article in the user's country.
	private ServiceInput getSimilarArticlesInput() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(RequestType.POST);
		input.setUrl(Constants.URLs.ARTICLE_SIMILAR);

		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("article_id", productArticleId));
		urlParams.add(new BasicNameValuePair("country_id", prefs.getInt("country_code", 2) + ""));
		input.setUrlParams(urlParams);
		return input;
	}

	// Removes the container padding, slides the grid back from 25 percent of the width and the
	// column out by the same amount over 100 ms, and hides the menu. Grid focus is turned back on
	// 2 s later.
	private void hideSideMenu() {
		this.container.setPadding(0, 0, 0, 0);
		TranslateAnimation anim1 = new TranslateAnimation(getWidthByPercentage(25), 0.0f, 0.0f, 0.0f);
		anim1.setDuration(100);
		TranslateAnimation anim2 = new TranslateAnimation(0.0f, -getWidthByPercentage(25), 0.0f, 0.0f);
		anim2.setDuration(100);
		mGridView.setAnimation(anim1);
		catScrollView.startAnimation(anim2);
		llSideMenu.setVisibility(View.GONE);

		isShowMenu = -1;

		if (llSideMenu.getVisibility() == View.GONE) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mGridView.setFocusable(true);
				}
			}, 2000);
		}
	}

	// Resets the placed-entry count, shows the wishlist icon again and empties the circle
	// container.
	private void hideRadialMenu() {
		totalAddedWishList = 0;
		if (wishList != null)
			wishList.setVisibility(View.VISIBLE);
		if (parentRadial != null)
			parentRadial.removeAllViews();
	}

		// Copies one detail JSON object into hmDetail, updates recent views and builds the panel
		// through addDetailLayout. Keys are read in a fixed order, so a missing key stops the copy
		// at that point. Only a missing product_info is filled in, from the inherited product_info
		// field. addDetailLayout runs even after a parse error.
		private void getDetailForSingleArticle(JSONObject detail) {

			isDialogVisible = false;

			getDataForDetailView(detail);
			try {
				String article_id = detail.getString("article_id");
				mySelectedDetailedArticleID=article_id;
				
				String id = detail.getString("id");
				String title = detail.getString("title");
				String price_sterling = detail.getString("price_sterling");
				String price_euro = detail.getString("price_euro");
				String was_price_sterling = detail
						.getString("was_price_sterling");
				String was_price_euro = detail.getString("was_price_euro");
				String description = detail.getString("description");
				String exclusive = detail.getString("exclusive");
				String starbuy = detail.getString("starbuy");
				String liked = detail.getString("liked");
				String web_feature = detail.getString("web_feature");
				String barcode = detail.getString("barcode");
				String is_promotion = detail.getString("is_promotion");

				String images = detail.getString("images");
				String is_video = detail.getString("is_video");
				String video = detail.getString("video");

				hmDetail = new HashMap<String, String>();
				hmDetail.put("article_id", article_id);
				hmDetail.put("id", id);
				hmDetail.put("title", title);
				hmDetail.put("price_sterling", price_sterling);
				hmDetail.put("price_euro", price_euro);
				hmDetail.put("was_price_sterling", was_price_sterling);
				hmDetail.put("was_price_euro", was_price_euro);
				hmDetail.put("description", description);
				hmDetail.put("exclusive", exclusive);
				hmDetail.put("starbuy", starbuy);
				hmDetail.put("liked", liked);
				hmDetail.put("web_feature", web_feature);
				hmDetail.put("barcode", barcode);
				hmDetail.put("is_promotion", is_promotion);
				
				// Stored as a trimmed string here, then overwritten below with the boolean form,
				// "true" or "false".
				hmDetail.put("is_preorder", detail.getString("is_preorder").trim().toString());
				
				// Keep the first promotion's detail url
				if (is_promotion.equals("true")) {
					
					JSONObject promoOject = detail.getJSONArray("promotions").getJSONObject(0);
					
					hmDetail.put("promo_url", promoOject.getString("detail_url"));

				}
				hmDetail.put("images", images);
				// Articles without video store "empty", which applyDataOnView checks for.
				if (is_video.equals("true")) {

					hmDetail.put("is_video", is_video);
					hmDetail.put("video", video);
				} else {
					hmDetail.put("is_video", is_video);
					hmDetail.put("video", "empty");
				}
				hmDetail.put("is_preorder", ""+detail.getBoolean("is_preorder"));
				// Pre-orders store their expected date, text and label; other articles store
				// "Quantity" instead.
				if(detail.getBoolean("is_preorder"))
				{
					hmDetail.put("expected_date", detail.getString("expected_date"));
					
					hmDetail.put("preorder_text", detail.getString("preorder_text"));
					
					hmDetail.put("preorder_label", detail.getString("preorder_label"));
					
				}
				else
				{
					hmDetail.put("quantity", detail.getString("Quantity").trim().toString());
				}
				
				
				// Add to recent view
				boolean b = RecentViewOperations.sharedInstance(getApplicationContext()).updateRecentViews(
						hmDetail);
				System.out.println("recent is updated -->" + b);

				// Read after the recent-view update, so an article without product_info is still
				// recorded.
				String product_info = detail.getString("product_info");
				hmDetail.put("product_info", product_info);

			} catch (JSONException e) {
				System.out.println("exception on detail parsing");
				if (e.getMessage().contains("product_info")) {
					hmDetail.put("product_info", this.product_info);
				}
			}

			addDetailLayout();
		}

		// Builds the circle of kid avatars around the wishlist control. A counting pass takes
		// ticked kids first, then unticked ones not yet taken, up to 10, stores the count under
		// "avatars" and picks the circle size. A second pass adds the avatars as views, then a
		// plus button. The circle and the inner wish icon start hidden, and callers show them.
		private void radialLayout()
		{
			circleLayout = new CircleLayout(this);
			System.out.println("removeDupFromWishlist.size()--->"+removeDupFromWishlist.size());
			RelativeLayout.LayoutParams params;
			
			 // First pass only counts the avatars that will be shown
			 int totalAddedWishList1=0;
			 String addedKidID1="";
			
			 // max becomes the last index only with more than one entry; with exactly one, it
			 // keeps its previous value, which starts at 0.
			 if (removeDupFromWishlist.size() > 1) {
				 max = removeDupFromWishlist.size() - 1;
			 }
			  
			 
			 if (removeDupFromWishlist.size() != 0)
			 {
				 
				 for(int k=0;k<=max && totalAddedWishList1<10;k++)
				 {
					 if("yes".equals(removeDupFromWishlist.get(k).get("tick")))
					 {
						 addedKidID1=addedKidID1+removeDupFromWishlist.get(k).get("kid_id");
						 addedKidID1=addedKidID1+",";
						 totalAddedWishList1++;
					}
					 
				 }
				 for(int l=0;l<=max && totalAddedWishList1<10;l++)
				 {
					 // "Not yet taken" is a substring test on the comma-joined id string built in
					 // the first loop.
					 if(!addedKidID1.contains(removeDupFromWishlist.get(l).get("kid_id")) && "no".equals(removeDupFromWishlist.get(l).get("tick")))
					 {
						 addedKidID1=addedKidID1+removeDupFromWishlist.get(l).get("kid_id");
						 addedKidID1=addedKidID1+",";
						 totalAddedWishList1++;
					 }
				 }
			 }
			 
			 
			 	SharedPreferences.Editor ed = prefs.edit();
				ed.putInt("avatars",totalAddedWishList1);
				ed.commit();
				
				
				 System.out.println("totalAddedWishList1--->"+totalAddedWishList1);
				 
			 // Up to 6 avatars get a circle 20 percent of the screen across; more get 27 percent.
			 if (totalAddedWishList1 <= 6)  // larger circle layout when there are more than 6 wish list kids
			 {
				 params = new RelativeLayout.LayoutParams(!isPortrait ?
						 getWidthByPercentage(20) : getHeightByPercentage(20),
						 !isPortrait ? getWidthByPercentage(20) :getHeightByPercentage(20));
			 }
			 else
			 {
				 params = new RelativeLayout.LayoutParams(!isPortrait ?
						 getWidthByPercentage(27) : getHeightByPercentage(27),
						 !isPortrait ? getWidthByPercentage(27) : getHeightByPercentage(27));
			 }
			 // Centres the circle on the wishlist icon: icon x plus half the icon width, minus
			 // half the circle width. With x 100, icon 40 and circle 200, that gives 20.
			 params.leftMargin = xPosForWish + wishList.getLayoutParams().width / 2
						- params.width / 2;
			// Screen coordinates are moved into the panel by subtracting the top bar height, then
			// nudged down by 1 percent of the width.
			int topMarginForCircle = yPosForWish + wishList.getLayoutParams().height / 2
						- params.height / 2 - topLayout.getLayoutParams().height + getWidthByPercentage(1);
			 
			 	params.topMargin = topMarginForCircle;
			circleLayout.setLayoutParams(params);
			circleLayout.setBackgroundResource(R.drawable.round_circle_canvas);
			circleLayout.setVisibility(View.GONE);
			circleLayout.setId(66);
			circleLayout.setOnClickListener(this);
			parentRadial.addView(circleLayout);
			
			String addedKidID="";
			
			if (removeDupFromWishlist.size() != 0)
			 {
				 
				 // Ticked kids get an overlay mark whose click only reports that the item is
				 // already on their list. Their images get no id, so onTouch's case 54 does not
				 // react to them.
				 for(int k=0;k<=max && totalAddedWishList<10;k++)
				 {
					
					 if("yes".equals(removeDupFromWishlist.get(k).get("tick")))
					 {
						 
						 
						 RelativeLayout imageWithIndicate = new RelativeLayout(
									getApplicationContext());
							ViewGroup.LayoutParams imageWithIndicateParams = new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT);
							imageWithIndicate.setLayoutParams(imageWithIndicateParams);
							circleLayout.addView(imageWithIndicate);
							 
						 ImageView image = new ImageView(this);
						 image.setLayoutParams(new ViewGroup.LayoutParams(
									(isPortrait ? getHeightByPercentage(5)
											: getWidthByPercentage(5)),
									(isPortrait ? getHeightByPercentage(5)
											: getWidthByPercentage(5))));
						 image.setTag(removeDupFromWishlist.get(k).get("kid_id"));
						 image.setOnTouchListener(this);
						 
						 universalImageLoader.displayImage(removeDupFromWishlist.get(k).get("icon_url"), image, options1);
						 imageWithIndicate.addView(image);
						 
						 ImageView indicateWishlist = new ImageView(getApplicationContext());
						 
						 indicateWishlist.setLayoutParams(new ViewGroup.LayoutParams((isPortrait ? getHeightByPercentage(5) : getWidthByPercentage(5)),
								 (isPortrait ? getHeightByPercentage(5) : getWidthByPercentage(5))));
						 indicateWishlist.setImageResource(R.drawable.indicate_wishlist);
							indicateWishlist.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									showMessage1("Selected item is previously added to this avatar", "Information", R.drawable.alert_info, true, "Ok");
									
								}
							});
						 imageWithIndicate.addView(indicateWishlist);
						 
						 System.out.println("ticked id "+removeDupFromWishlist.get(k).get("kid_id"));
						 
						 addedKidID=addedKidID+removeDupFromWishlist.get(k).get("kid_id");
						 addedKidID=addedKidID+",";
						 
						 System.out.println("added ids:"+addedKidID);
						
						 totalAddedWishList++;
					}
					 
				 }
				 for(int l=0;l<=max && totalAddedWishList<10;l++)
				 {
					 if(!addedKidID.contains(removeDupFromWishlist.get(l).get("kid_id")) && "no".equals(removeDupFromWishlist.get(l).get("tick")))
					 {					
						 
						 RelativeLayout imageWithIndicate = new RelativeLayout(
									getApplicationContext());
							ViewGroup.LayoutParams imageWithIndicateParams = new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT);
							imageWithIndicate.setLayoutParams(imageWithIndicateParams);
							circleLayout.addView(imageWithIndicate);
						 
						 ImageView image = new ImageView(this);
						 image.setLayoutParams(new ViewGroup.LayoutParams(
									(isPortrait ? getHeightByPercentage(5)
											: getWidthByPercentage(5)),
									(isPortrait ? getHeightByPercentage(5)
											: getWidthByPercentage(5))));
						 image.setTag(removeDupFromWishlist.get(l).get("kid_id"));
						 // Id 54 sends touches on unticked avatars to onTouch, which reads the kid
						 // id from the tag.
						 image.setId(54);
						 image.setOnTouchListener(this);
						 
						 universalImageLoader.displayImage(removeDupFromWishlist.get(l).get("icon_url"), image, options1);
						 imageWithIndicate.addView(image);
						 
						 universalImageLoader.displayImage(removeDupFromWishlist.get(l).get("icon_url"), image, options1);

						 
						
						 addedKidID=addedKidID+removeDupFromWishlist.get(l).get("kid_id");
						 addedKidID=addedKidID+",";
						 System.out.println("added ids:"+addedKidID);
						 totalAddedWishList++;
					 }
				 }
			 }
			  
			 
			 // Default plus button
			 
			 RelativeLayout imageWithIndicate = new RelativeLayout(
						getApplicationContext());
				ViewGroup.LayoutParams imageWithIndicateParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				imageWithIndicate.setLayoutParams(imageWithIndicateParams);
				circleLayout.addView(imageWithIndicate);
			 
			 ImageView image = new ImageView(this);
			 image.setLayoutParams(new ViewGroup.LayoutParams(
						(isPortrait ? getHeightByPercentage(5)
								: getWidthByPercentage(5)),
						(isPortrait ? getHeightByPercentage(5)
								: getWidthByPercentage(5))));
			 
			 // Tag -111 marks the plus button; onTouch opens avatar creation for it.
			 image.setTag(-111);
			 image.setId(54);
			 image.setOnTouchListener(this);
			 image.setBackgroundResource(R.drawable.pluscircle);			 
			 circleLayout.addView(image);
			 totalAddedWishList++;
			
			insideWishList = new ImageView(getApplicationContext());
			RelativeLayout.LayoutParams imagLayoutParams = new RelativeLayout.LayoutParams
					(!isPortrait ? getWidthByPercentage(5) : getHeightByPercentage(4), 
							!isPortrait ? getWidthByPercentage(5) : getHeightByPercentage(4));
			// The inner wish icon sits at the control's x, moved left a little, and at the
			// circle's vertical centre.
			imagLayoutParams.leftMargin = xPosForWish
					-(int) (isPortrait ? getHeightByPercentage(0.8) : widthGape * 0.9);
			imagLayoutParams.topMargin = circleLayout.getLayoutParams().height/2 + topMarginForCircle - getHeightByPercentage(2);
			insideWishList.setLayoutParams(imagLayoutParams);
			insideWishList.setImageResource(R.drawable.wish_v);
			
			insideWishList.setId(57);
			insideWishList.setOnClickListener(this);
			insideWishList.setVisibility(View.GONE);
			parentRadial.addView(insideWishList);
		}

	/*
	 * Handler for processing the services response
	 */
	@Override
	public void processOnOutput(String outputString , RequestCode requestCode , String statusCode) 
	{
		// Reply handler for executeService and for the calls made inside this activity. Branches
		// run in order: basket HTML, then the wishlist tick check, then the status branch for any
		// non-null statusCode. Only replies with a null statusCode reach the list and per-request
		// branches after that. fitOrientation runs at the end.
		super.processOnOutput(outputString, requestCode, statusCode);
		
		difference = 1;

		
		if(RequestCode.BUY_FOR_NOW_HTML.equals(requestCode))
		{
			Bundle b = new Bundle();
			b.putString("htmlContent", outputString);
			b.putString("basketSessionKey", basketSessionKey);
			b.putString("basketUrl", basketURL);
			Intent i = new Intent(MainActivity.this,BuyNowWeb.class);
			i.putExtras(b);
			startActivity(i);
		}
		else if (RequestCode.GET_WISHANDPRODUCT_TICK.equals(requestCode)) 
		{
			// The reply mentioning the article id anywhere adds a tick mark to the detail panel.
			if (outputString.contains(productArticleId))
			{
				ImageView imgWishTickMark = new ImageView(getApplicationContext());
				imgWishTickMark.setImageResource(R.drawable.indicate_wishlist);

				RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(getWidthByPercentage(5), getWidthByPercentage(5));
				imgWishTickMark.setScaleType(ScaleType.CENTER_INSIDE);
				imageViewLayoutParams.leftMargin = getWidthByPercentage(3);
				imageViewLayoutParams.topMargin = getHeightByPercentage(1);

				imgWishTickMark.setLayoutParams(imageViewLayoutParams);
				detailLayout.addView(imgWishTickMark);
			}
		}
		else 
			if (statusCode != null)
		{

			// A stock check with a status still moves the chain on to the view count.
			if(RequestCode.STOCK_VERFIY == requestCode)
			{
				executeService(Constants.RequestCode.PRODUCT_VIEW, countProductView());
			}
					else if (statusCode.equals("no_records")
					&& RequestCode.GET_WISHANDPRODUCT.equals(requestCode))
			{
				SharedPreferences.Editor e = prefs.edit();
				e.putInt("wishCount", 0);
				e.putInt("removeDupWishList", removeDupFromWishlist.size());
				e.commit();

				setWishCount();
				removeDupFromWishlist = new ArrayList<HashMap<String, String>>();
				radialLayout();
				circleLayout.setVisibility(View.VISIBLE);
				insideWishList.setVisibility(View.VISIBLE);
				wishList.setVisibility(View.INVISIBLE);
			}
			else if (Constants.RequestCode.STOCK_VERFIY.equals(requestCode))
			{
				executeService(Constants.RequestCode.PRODUCT_VIEW, countProductView());
			}  
			else if (Constants.RequestCode.BUY_FOR_NOW.equals(requestCode) && outputString.contains("EMSE02"))
			{
				System.out.println(outputString);
				showMessage1("Server seems busy \nPlease try again later.", "Connection error", R.drawable.alert_internet, true,"Ok");
			} 
			else if (statusCode.equals("no_records") && RequestCode.SEE_MORE_COMMENT.equals(requestCode))
			{
				seeCommentsTitle.setText("No Reviews yet");
			} 
			else if (statusCode.equals("no_records" ) && !RequestCode.PRODUCT_VIEW.equals(requestCode) && !RequestCode.STORE_AVAILABILITY.equals(requestCode) && !RequestCode.PRODUCT_LIST_PAGING.equals(requestCode))
			{
				showMessage1("Product not Found", "Search" , 0, false, "Ok");
			} 
			else if (outputString.contains("Slim Application Error"))
			{
				showMessage1("Server seems busy, Please try again later.", "Connection error", R.drawable.alert_server_issue, true, "Ok");
			}
		} 
		else if (RequestCode.BANNER_LIST_PAGING.equals(requestCode) || RequestCode.PROMOTIONS_PAGING.equals(requestCode) || RequestCode.PROMOTIONS.equals(requestCode) || RequestCode.BANNER_LIST.equals(requestCode) || RequestCode.SIMILAR_PRODUCTS.equals(requestCode) || RequestCode.PRODUCT_LIST.equals(requestCode) || RequestCode.PRODUCT_LIST_PAGING.equals(requestCode)) 
		{
			System.out.println("product list api finished");
			String response = outputString;
			int gridVisible = mGridView.getVisibility();

			selectedRecentInd = -1;
			if (response != null && !response.equals(""))
			{
				// A successful similar reply first pushes the current page, total, category, last
				// id, detail index and header name onto the stacks. It then shows the current
				// product's title in the header and replaces the list.
				if (RequestCode.SIMILAR_PRODUCTS.equals(requestCode) && response.contains("EMSE00"))
				{
					pageNoOfPages.add(pageNo);
					noOfPages.add(totalPages);
					catIDList.add(category_id);
					lastIDList.add(lastId);
					currentDetailIndexes.add(currentListIndex);
					similarNameLists.add(similarProductName.getText().toString());
					isBackVisible = true;
					currentListIndex = 0;
					isNeedBackToHome = false;
					isDetailShow = false;
					similarProductName.setText(productTitle);
					refreshdetail();
					isReached = false;
					// The list object itself is pushed, and newMyArticles is reassigned straight
					// after, so the saved level is not changed by later parsing.
					similarQueue.add(newMyArticles);
					qPageIndex += 1;
					myArticles = new ArrayList<HashMap<String, String>>();
					newMyArticles = new ArrayList<HashMap<String, String>>();
					showSimilarBackArrow();

					this.articleListResponse = response;
					llOtherOpt.setVisibility(View.VISIBLE);
					searchBox.setVisibility(View.GONE);
					rlSearchBox.setVisibility(View.GONE);
					getDataFromSearchAPI();
					mAdapter = new STGVAdapter(MainActivity.this, getApplication(), myArticles);
					mGridView.setAdapter(mAdapter);
					mGridView.resetToTop();

					if (totalPages == pageNo && newMyArticles.size() > 0)
					{
						addFooterNavigation();
					}
				} 
				else if (RequestCode.BANNER_LIST == requestCode)
				{
					myArticles = new ArrayList<HashMap<String, String>>();
					newMyArticles = new ArrayList<HashMap<String, String>>();
					this.articleListResponse = response;
					getBannerDataFromAPI(response, false);
					mAdapter = new STGVAdapter(MainActivity.this, getApplication(), myArticles);
					mGridView.setAdapter(mAdapter);
					mGridView.resetToTop();
					if (totalPages == pageNo && newMyArticles.size() > 0)
					{
						addFooterNavigation();
					}
				}  
				else if (RequestCode.PRODUCT_LIST.equals(requestCode)) 
				{
					myArticles = new ArrayList<HashMap<String, String>>();
					newMyArticles = new ArrayList<HashMap<String, String>>();

					this.articleListResponse = response;					
					getPagingDataFromServerResponseSearch(articleListResponse, !"0".equals(productArticleId), false);
					mAdapter = new STGVAdapter(MainActivity.this, getApplication(), myArticles);
					mGridView.setAdapter(mAdapter);
					mGridView.resetToTop();
					if (totalPages == pageNo && newMyArticles.size() > 0)
					{
						addFooterNavigation();
					}
				}
				else if (RequestCode.BANNER_LIST_PAGING == requestCode)
				{
					this.articleListResponse = response;
					getBannerDataFromAPI(response, false);
				}  
				else if (RequestCode.PROMOTIONS_PAGING == requestCode)
				{
					this.articleListResponse = response;
					getPagingDataFromServerResponseSearch(articleListResponse, 
							!"0".equals(selectedDiscountArticle), true);
				} 
				else if (RequestCode.PROMOTIONS == requestCode) 
				{
					this.articleListResponse = response;
					myArticles = new ArrayList<HashMap<String, String>>();
					newMyArticles = new ArrayList<HashMap<String, String>>();

					getPagingDataFromServerResponseSearch(articleListResponse, !"0".equals(selectedDiscountArticle), true);
					mAdapter = new STGVAdapter(MainActivity.this, 
							getApplication(), myArticles);
					mGridView.setAdapter(mAdapter);
					mGridView.resetToTop();
					if (totalPages == pageNo && newMyArticles.size() > 0) 
					{
						addFooterNavigation();
					}
				} 
				else 
				{
					this.articleListResponse = response;
					getPagingDataFromServerResponseSearch(articleListResponse, false, false);
				}
				// First pages set pageNo to 1 and paging replies add 1. So after the first reply
				// the next request asks for page 1, and so on.
				if (!RequestCode.PRODUCT_LIST_PAGING.equals(requestCode) && !RequestCode.BANNER_LIST_PAGING.equals(requestCode) && !RequestCode.PROMOTIONS_PAGING.equals(requestCode)) 
				{
					pageNo = 1;
				} 
				else 
				{
					pageNo += 1;
				}
				if (isDoubleTap) 
				{
					isDoubleTap = false;
				}
				// The reply is kept in responses and cached under "response".
				responses.add(articleListResponse);	                       
				Editor edit = prefsForCache.edit();
				edit.putString("response", articleListResponse);
				edit.commit();     
				mAdapter.notifyDataSetChanged(); 

				if (totalPages == pageNo && newMyArticles.size() > 0) 
				{
					addFooterNavigation();
				}            
			}
			mGridView.setVisibility(gridVisible);
		} 
		else if (RequestCode.DETAILS_LOCAL.equals(requestCode)) 
		{
			try 
			{
				makeDetailSpace();
				getDetailForSingleArticle(new JSONObject(outputString));
			} catch (JSONException e) 
			{
				System.out.println("exception on local detail processing" + e.getMessage());
			}
		} 
		else if (RequestCode.DETAILS.equals(requestCode))
		{
			try 
			{
				JSONObject jsonObject = new JSONObject(outputString);
				String deResponse = jsonObject.getString("status");
				// Only an "EMSE00" status opens the panel; any error is logged.
				if (deResponse.equals("EMSE00"))
				{
					getDetailForSingleArticle(jsonObject.getJSONObject("data"));
				}
			} 
			catch (Exception e) 
			{
				System.out.println("exception on detail processing" + e.getMessage());
			}
		} 
		else if (RequestCode.STOCK_VERFIY.equals(requestCode))
		{
			JSONObject stockResults = null;
			try 
			{
				stockResults = new JSONObject(outputString);
				if (stockResults.getString("status").equalsIgnoreCase("EMSE00"))
				{
					stockQuantity = stockResults.getJSONObject("data").getInt("Quantity");
					// Positive stock switches the basket and buy controls to their active look and
					// gives them the add-to-basket handler. The view-count request follows in any
					// case.
					if (stockQuantity > 0)
					{
						System.out.println("STOCK VERIFYYY");
						isStockAvailable = true;
						universalImageLoader.displayImage(prefs.getString("basket_icon_details_on", ""), buyNow);
						buyNow.setOnClickListener(buyNowOnclick);
						buyNowTitle.setOnClickListener(buyNowOnclick);
						aBuyAsingleProductBTN.setBackgroundResource(R.drawable.buy_now_green);
						aBuyAsingleProductBTN.setEnabled(true);
					}
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			executeService(Constants.RequestCode.PRODUCT_VIEW, countProductView());
		} 
		else if (RequestCode.BUY_FOR_NOW.equals(requestCode))
		{
			System.out.println(outputString);
			if(outputString!=null)
			{
				try 
				{
					JSONObject json = new JSONObject(outputString);
					// The status check ignores case. Success stores the basket URL and session
					// key, then asks for the basket HTML. Any other status clears the user id,
					// opens login and finishes.
					if (json.getString("status").equalsIgnoreCase("emse00")) 
					{
						JSONObject data = new JSONObject(
								json.getString("data"));
						basketURL = data.getString("basket_url");
						basketSessionKey = data.getString("SessionKey");
						System.out.println("url---->" + basketURL
								+ "");
						executeService(RequestCode.BUY_FOR_NOW_HTML, getInputForHtmlBuyNow());
					} 
					else 
					{
						SharedPreferences.Editor e = prefs.edit();
						e.putString("userid", null);
						e.commit();
						navigateTo(this, LoginActivity.class);
						finish();
					}
				} catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
		} 
		else if (RequestCode.BUY_FOR_NOW_SINGLE.equals(requestCode))
		{
			System.out.println(outputString);
			if(outputString!=null)
			{
				try 
				{
					JSONObject json = new JSONObject(outputString);
					if (json.getString("status").equalsIgnoreCase("emse00")) 
					{
						JSONObject data = new JSONObject(
								json.getString("data"));
						basketURL = data.getString("basket_url");
						basketSessionKey = data.getString("SessionKey");
						System.out.println("url---->" + basketURL
								+ "");
						executeService(RequestCode.BUY_FOR_NOW_HTML, getInputForHtmlBuyNow());
					} 
					else 
					{
						SharedPreferences.Editor e = prefs.edit();
						e.putString("userid", null);
						e.commit();
						navigateTo(this, LoginActivity.class);
						finish();
					}
				} catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
		}
		else if (RequestCode.SEE_MORE_COMMENT.equals(requestCode))
		{
			seeCommentsTitle.setText("View Reviews");
			this.commentResponse = outputString;
			try 
			{
				CommentOutput c = (CommentOutput) ModelUtil.deserialize(commentResponse, CommentOutput.class);
				averageOverallRating = c.getAverageOverallRating();
				// The rating is rounded to one decimal: 4.27 shows as 4.3. If the rounded text
				// does not parse, the method returns early and the rating text and review list
				// stay unchanged.
				NumberFormat nf = NumberFormat.getNumberInstance();					
				nf.setMaximumFractionDigits(1);
				String s = nf.format(averageOverallRating);
				try 
				{
					averageOverallRating = (float) Double.parseDouble(s);
					ratingBar.setRating(averageOverallRating);
				} 
				catch (NumberFormatException e) 
				{
					return;
				}
				txtRating.setText("(" + averageOverallRating + ")");
				txtRating.setTextColor(Color.BLACK);
				comments = c.getData();
			} 
			catch (Exception e) 
			{
				System.out.println("exception on comment response-->"	+ commentResponse);
			}
		} 
		else if (RequestCode.ADD_PRODUCTS.equals(requestCode)) 
		{
			System.out.println("wishlist--->" + outputString);
			// circleEnable stops the next wishlist reply from reopening the circle after the add.
			circleEnable = true;

			SharedPreferences.Editor e = prefs.edit();
			e.putInt("wishCount", prefs.getInt("wishCount", 0) + 1);
			e.putInt("removeDupWishList", removeDupFromWishlist.size());
			e.commit();

			setWishCount();
			addEventView(this, "Products", "Product Detail-Add to Wishlist", productTitle, null);
		} 
		else if (RequestCode.GET_WISHANDPRODUCT.equals(requestCode))
		{
			wishArrayList = getwishList(outputString);
			removeDupFromWishlist = getKidForProduct(productArticleId,wishArrayList);
			System.out.println("removeDupFromWishlist----->"+ removeDupFromWishlist);

			SharedPreferences.Editor e = prefs.edit();
			e.putInt("wishCount", getWishlistCount(wishArrayList));
			e.putInt("removeDupWishList", removeDupFromWishlist.size());
			e.commit();

			setWishCount();

			// The circle opens only when the request came from the wishlist control; circleEnable
			// is set after an add.
			if (!circleEnable)
			{
				radialLayout();
				circleLayout.setVisibility(View.VISIBLE);
				insideWishList.setVisibility(View.VISIBLE);
				wishList.setVisibility(View.INVISIBLE);
			}	
		} 
		else if (RequestCode.PRODUCT_LIKE.equals(requestCode)) 
		{
			setViewAndLikeCount(outputString);
		}
		else if (RequestCode.STORE_AVAILABILITY.equals(requestCode)) 
		{

			JSONObject results;
			try 
			{
				// A parse error keeps the stores read so far, and the list is shown anyway.
				results = new JSONObject(outputString);
				JSONArray data = results.getJSONArray("data");
				if(availableStores !=null)
					availableStores.clear();
				for (int i = 0; i < data.length(); i++) 
				{
					HashMap<String, String> data1 = new HashMap<String, String>();
					JSONObject object = (JSONObject) data.get(i);
					data1.put("name", object.getString("name"));
					data1.put("quantity", object.getString("quantity"));
					data1.put("store_code", object.getString("store_code"));
					availableStores.add(data1);
				}
			} catch (JSONException e) 
			{
				e.printStackTrace();
			}
			if (!CompatibilityUtil.isTablet(getApplicationContext()))
			{
				CompatibilityUtil.isTabletLarge(getApplicationContext());
			}
			lstAvailableList.setAdapter(new AvailableStores());
			availabilityLayout.setVisibility(View.VISIBLE);
		} 
		else if  (RequestCode.PRODUCT_VIEW.equals(requestCode))
		{
			System.out.println("this like result---->" + outputString);
			setViewAndLikeCount(outputString);
			executeService(Constants.RequestCode.SEE_MORE_COMMENT, getInputForCommentList());
		}		
		fitOrientation();
	}

	// Replaces the hamburger with the back arrow and hides the similar arrow. The filter icon is
	// reset to grey only outside the detail view.
	private void showBackArrow() 
	{
		if (!isDetailShow) 
		{
			filterIcon.setVisibility(View.VISIBLE);
			filterIcon.setBackgroundResource(R.drawable.setting_grey);
		}
		llSideMenu.setVisibility(View.GONE);
		imgBack.setVisibility(View.VISIBLE);
		rlBack.setVisibility(View.VISIBLE);

		imgHamburger.setVisibility(View.GONE);
		rlHamburg.setVisibility(View.GONE);
		imgSimilarBack.setVisibility(View.GONE);
	}

	// Shows the grid, hamburger and search box. While the similar stack is not empty, the similar
	// header takes over again.
	private void showHamburger() 
	{
		if (!isDetailShow) 
		{
			filterIcon.setVisibility(View.VISIBLE);
		}
		mGridView.setVisibility(View.VISIBLE);
		imgHamburger.setVisibility(View.VISIBLE);
		rlHamburg.setVisibility(View.VISIBLE);

		rlBack.setVisibility(View.GONE);
		imgSimilarBack.setVisibility(View.GONE);
		searchBox.setVisibility(View.VISIBLE);
		if (similarQueue.size() > 0)
		{
			showSimilarBackArrow();
		}
	}

	// Shows the similar back arrow and header and hides the search, filter and other navigation
	// controls.
	private void showSimilarBackArrow() {
		imgSimilarBack.setVisibility(View.VISIBLE);
		similarProductLayout.setVisibility(View.VISIBLE);
		llOtherOpt.setVisibility(View.GONE);
		rlSearchBox.setVisibility(View.GONE);
		searchBox.setVisibility(View.GONE);
		filterIcon.setVisibility(View.GONE);
		imgHamburger.setVisibility(View.GONE);
		rlHamburg.setVisibility(View.GONE);
		rlBack.setVisibility(View.GONE);
	}

	// Builds a one-item basket (the current detail's article, quantity 1) with the session key and
	// the country code as store id, and sends it as serialized JSON in "data".
	protected ServiceInput getInputForBuyForSingleProduct() {
		ServiceInput input = new ServiceInput();
		input.setUrl(Constants.URLs.LIVE_BASKET);
		input.setRequestType(RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		BuyForNow data = new BuyForNow();
		List<BuyNowItem> items = new ArrayList<BuyNowItem>();
		BuyNowItem item = new BuyNowItem();
		item.setProductId(mySelectedDetailedArticleID);
		item.setQty(1);
		items.add(item);
		data.setItems(items);
		data.setSession_key(sessionKey);
		data.setStoreId(prefs.getInt("country_code", 2));
		params.add(new BasicNameValuePair("data", ModelUtil.serialize(data)));
		input.setUrlParams(params);
		return input;
	}

	// Stock check for the current article, with the country code as store id.
	private ServiceInput getInputForStockVerify() {
		ServiceInput input = new ServiceInput();
		input.setUrl(Constants.URLs.LIVE_STOCK);
		input.setRequestType(RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("store_id", String.valueOf(prefs
				.getInt("country_code", 2))));
		params.add(new BasicNameValuePair("article_id", productArticleId));
		input.setUrlParams(params);
		return input;
	}

	// With a reply, reads both counts from its "data" object; with null, shows the stored counts.
	// Each call also logs a like event. Any error is printed and the counters stay as they were.
	private void setViewAndLikeCount(String response) {
		try {
			if (response != null) {
				JSONObject jsonObject = new JSONObject(response);
				JSONObject jsonObjectData = jsonObject.getJSONObject("data");
				countProLike = jsonObjectData.getInt("product_like_count");
				countProView = jsonObjectData.getInt("product_view_count");
			}
			countLike.setText("" + countProLike);
			countView.setText("" + countProView);
			addEventView(this, "Products", "Product Detail-Like", productTitle,
					null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Only ids 54 (circle entries), 56 (wishlist row) and the gender icons act. The method
		// returns false in every case, so touches go on to other handlers.
		switch (v.getId()) {

		case 54:

			if (getconnection().isConnectingToInternet()) {

				if (txtNoNetwork != null)
					txtNoNetwork.setVisibility(View.GONE);

				int wishid = -1;

				if (v.getTag() != null)
					wishid = Integer.parseInt(v.getTag().toString());

				// The plus button opens avatar creation while fewer than 11 entries are placed;
				// that count includes the plus button itself.
				if (wishid == -111) {
					System.out.println("totalAddedWishList"
							+ totalAddedWishList);
					if (totalAddedWishList < 11) {
						Intent intent = new Intent(this,
								AvatarForWishList.class);
						intent.setAction("navigation_from_home");
						startActivity(intent);
						SharedPreferences.Editor edits = prefs.edit();
						edits.putInt("back", 1);
						edits.commit();
						hideRadialMenu();
					} else {
						showMessage1(
								"Limit exceeds. Delete existing Avatar or create new account",
								"Add Avatar", R.drawable.alert_avatar, true,
								"Ok");
					}
					return false;
				}

				int[] xy = new int[2];
				v.getLocationOnScreen(xy);
				int x = xy[0];
				int y = xy[1];

				ImageView img = new ImageView(getApplicationContext());
				img.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});

				RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(
						isPortrait ? getHeightByPercentage(5)
								: getWidthByPercentage(5),
						isPortrait ? getHeightByPercentage(5)
								: getWidthByPercentage(5));

				// The tick overlay is placed at the touched avatar's screen position, minus the
				// top bar height and 1 percent of the width.
				par.leftMargin = x - getWidthByPercentage(1);
				par.topMargin = y - topLayout.getLayoutParams().height
						- getWidthByPercentage(1);
				img.setLayoutParams(par);
				img.setBackgroundResource(R.drawable.indicate_wishlist);
				parentRadial.addView(img);

				// Compares the tag's kid id numerically with each entry. The first match supplies
				// avatar, kid and name, and posts message 2 to add the article to that kid's list.
				for (int i = 0; i <= removeDupFromWishlist.size() - 1; i++) {
					if (wishid == (Integer.valueOf(removeDupFromWishlist.get(i)
							.get("kid_id")))) {
						avatar_id = removeDupFromWishlist.get(i).get(
								"avatar_id");
						kid_id = removeDupFromWishlist.get(i).get("kid_id");
						kidName = removeDupFromWishlist.get(i).get("name");
						handler.sendEmptyMessage(2);
						break;
					}

				}

			} else {
				setNonetworkView();
			}
			break;

		case 56:
			if (getconnection().isConnectingToInternet()) {

				if (txtNoNetwork != null)
					txtNoNetwork.setVisibility(View.GONE);

				if (llSideMenu.getVisibility() == View.VISIBLE) {
					hideSideMenu();
				}

				int[] xy = new int[2];
				v.getLocationOnScreen(xy);
				// The control's screen position is recorded for radialLayout, lifted by 3 percent
				// of the width in landscape or 2 percent of the height in portrait.
				xPosForWish = xy[0];

				yPosForWish = xy[1]
						- (!isPortrait ? getWidthByPercentage(3)
								: getHeightByPercentage(2));

				isShownRadial = true;
				circleEnable = false;

				// A new container goes below the price row (id 100) when that row exists. The
				// GET_WISHANDPRODUCT reply fills it.
				parentRadial = new RelativeLayout(getApplicationContext());
				RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				if (priceSplitDetailLayout != null)
					parentLayoutParams
							.addRule(RelativeLayout.BELOW,
									priceSplitDetailLayout.getId());
				parentRadial.setLayoutParams(parentLayoutParams);
				parentRadial.setGravity(Gravity.CENTER);
				detailLayout.addView(parentRadial);
				executeService(Constants.RequestCode.GET_WISHANDPRODUCT,
						getWishList());
			} else {
				setNonetworkView();
			}

			break;

		case R.id.img_male:

			// Each tap flips the gender flag and swaps the normal and selected icons.
			if (isMale) {
				Picasso.with(getApplicationContext())
						.load(prefs.getString("icon_male", null))
						.into(img_male);
				isMale = false;
			} else {
				Picasso.with(getApplicationContext())
						.load(prefs.getString("icon_male_selected", null))
						.into(img_male);
				isMale = true;
			}

			break;

		case R.id.img_female:

			if (isFemale) {
				Picasso.with(getApplicationContext())
						.load(prefs.getString("icon_girl", null))
						.into(img_female);
				isFemale = false;
			} else {
				Picasso.with(getApplicationContext())
						.load(prefs.getString("icon_girl_selected", null))
						.into(img_female);
				isFemale = true;
			}

			break;

		default:
			break;
		}
		return false;
	}

	/**
	 * To set paging dots based on the number of products images in horizontal
	 * view pager.
	 */
	private void setPagingDots() {

		// Adds a row of dots, one per product image, to the image side of the panel. The dot for
		// the pager's current screen is blue and the others grey.
		RelativeLayout.LayoutParams pagingDotParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		pagingDotParams.bottomMargin = (!isPortrait ? getWidthByPercentage(1)
				: getHeightByPercentage(1));
		pagingDotParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		pagingDotParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		pagingDotParams.addRule(RelativeLayout.ALIGN_BASELINE, likeAndView.getId());
		LinearLayout pagingDotLayout = new LinearLayout(getApplicationContext());
		pagingDotLayout.setLayoutParams(pagingDotParams);
		pagingDotLayout.setOrientation(LinearLayout.HORIZONTAL);
		secondMainLayout.addView(pagingDotLayout);
		for (int i = 0; i < proDetailImages.size(); i++) {
			txtDot = new TextView(this);
			txtDot.setGravity(Gravity.TOP);
			txtDot.setText(".");
			if (detailImagePager.getCurrentScreen() == i) {
				txtDot.setTextColor(Color.BLUE);
			} else {
				txtDot.setTextColor(Color.GRAY);
			}
			txtDot.setTextSize(setTextPixel(txtDot, 32));
			txtDot.setTypeface(tfOpensans);
			pagingDotLayout.addView(txtDot);
		}

	}

	/**
	 * Builds the product detail panel: title, rating, price, buy, email,
	 * wishlist and basket options, store availability, description, reviews
	 * and product info.
	 */
	private void addDetailView() {
		// Builds the right-hand text panel inside detailLayout. addDetailLayout calls it when the
		// zoom starts, so it can use detailView's current height. Many of its views get fixed ids
		// that onClick and onTouch switch on.
		detailImgLoader = new ImageLoaderNew(getApplicationContext(),
				"DetaileLazyList");

		// The panel row holds an image side 60 percent wide (secondMainLayout) and a 38 percent
		// bordered text column (grayLayout).
		mainLayout = new LinearLayout(getApplicationContext());
		mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				detailView.getLayoutParams().height - 3));
		mainLayout.setOrientation(LinearLayout.HORIZONTAL);
		mainLayout
				.setPadding(
						0,
						0,
						0,
						isPortrait ? getHeightByPercentage(0.2)
								: getWidthByPercentage(0.2));
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout
				.getLayoutParams();
		detailLayout.addView(mainLayout);

		secondMainLayout = new RelativeLayout(getApplicationContext());
		secondMainLayout.setLayoutParams(new ViewGroup.LayoutParams(
				getWidthByPercentage(60), mainLayout.getLayoutParams().height));
		secondMainLayout.setId(70);
		mainLayout.addView(secondMainLayout);

		grayLayout = new LinearLayout(getApplicationContext());

		RelativeLayout.LayoutParams layoutParams123;
		layoutParams123 = new RelativeLayout.LayoutParams(
				getWidthByPercentage(38), detailView.getLayoutParams().height
						- getHeightByPercentage(0.5));
		grayLayout.setLayoutParams(layoutParams123);
		grayLayout.setOrientation(LinearLayout.VERTICAL);
		grayLayout.setBackgroundResource(R.drawable.gray_border);
		mainLayout.addView(grayLayout);

		scrollView = new ScrollViewExt(getApplicationContext(), hmDetail.get("title"), hmDetail.get("article_id"));
		scrollView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		scrollView.setVerticalScrollBarEnabled(false);
		grayLayout.addView(scrollView);

		LinearLayout contentView = new LinearLayout(getApplicationContext());
		contentView.setLayoutParams(new ViewGroup.LayoutParams(
				grayLayout.getLayoutParams().width,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		contentView.setOrientation(LinearLayout.VERTICAL);

		contentView.setPadding(0, 0, 0, !isPortrait ? getWidthByPercentage(2)
				: getHeightByPercentage(2));

		scrollView.addView(contentView);

		// Touching the text column closes the availability list and the wishlist circle. It also
		// stops the grid from taking the drag, so the column scrolls by itself.
		scrollView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				circleEnable = false;

				if (availabilityLayout.getVisibility() == View.VISIBLE) {
					availabilityLayout.setVisibility(View.GONE);
				}

				v.getParent().requestDisallowInterceptTouchEvent(true);
				hideRadialMenu();
				return gestureDetector.onTouchEvent(event);
			}
		});

		if (hmDetail != null) {
			productTitle = hmDetail.get("title");
			productDesc = hmDetail.get("description");
			webFeature = hmDetail.get("web_feature");
			productArticleId = hmDetail.get("article_id");
			productVideo = hmDetail.get("video");
		}


		// Title
		txtTitle = new TextView(getApplicationContext());
		LinearLayout.LayoutParams txtTitleParams = new LinearLayout.LayoutParams(
				grayLayout.getLayoutParams().width
						- getWidthByPercentage(2),
				LayoutParams.WRAP_CONTENT);
		txtTitleParams.setMargins(10, 10, 0, 0);
		txtTitle.setLayoutParams(txtTitleParams);
		if (diagonalInches > 8 && diagonalInches < 9) {
			txtTitle.setTextSize(setTextPixel(txtTitle, 19));
		} else {
			txtTitle.setTextSize(setTextPixel(txtTitle, 25));
		}

		txtTitle.setText(productTitle);

		txtTitle.setId(60);
		txtTitle.setTextColor(Color.BLACK);
		txtTitle.setMaxLines(3);
		txtTitle.setTypeface(tfOpensans);

		contentView.addView(txtTitle);

		LinearLayout rateLayout = new LinearLayout(getApplicationContext());
		rateLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentView.addView(rateLayout);

		// A small read-only rating bar with 0.1 steps, set by the reviews reply.
		ratingBar = new RatingBar(getApplicationContext(), null,
				android.R.attr.ratingBarStyleSmall);
		LinearLayout.LayoutParams ratingParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ratingParams.setMargins(10, 10, 0, 0);
		rateLayout.setLayoutParams(ratingParams);
		ratingBar.setClickable(false);
		ratingBar.setNumStars(5);
		ratingBar.setOnTouchListener(null);
		ratingBar.setStepSize((float) 0.1);
		rateLayout.addView(ratingBar);

		LinearLayout.LayoutParams txtEuroLayoutParams1 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtEuroLayoutParams1.setMargins(10, 10, 0, 0);
		txtRating = new TextView(getApplicationContext());

		txtRating.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		txtRating.setTypeface(tfOpensans);
		txtRating.setText("(0.0)");
		txtRating.setTextColor(Color.BLACK);
		txtRating.setTextSize(setTextPixel(txtRating, 14));
		txtRating.setGravity(Gravity.CENTER_VERTICAL);
		rateLayout.addView(txtRating);

		boolean isDot;
		boolean isDot1;
		// Prices are split at the dot: "12.99" gives ["12","99"] and shows as 12 with a smaller
		// .99. A price without a dot gives one part, and the whole string is shown with an empty
		// fraction.
		if (isShowPrice) {
			String[] price;
			if (prefs.getInt("country_code", 2) == 1) {
				productPrice = hmDetail.get("price_euro");
				isDot = productPrice.contains(".");
				price = productPrice.split("\\.");
			} else {
				productPriceSterling = hmDetail.get("price_sterling");
				isDot = productPriceSterling.contains(".");
				price = productPriceSterling.split("\\.");

			}
			String[] price1;
			if (prefs.getInt("country_code", 2) == 1) {
				productPriceWas = hmDetail.get("was_price_euro");
				isDot1 = productPriceWas.contains(".");
				price1 = productPriceWas.split("\\.");
			} else {
				productPriceSterlingWas = hmDetail.get("was_price_sterling");
				isDot1 = productPriceSterlingWas.contains(".");
				price1 = productPriceSterlingWas.split("\\.");
			}

			priceSplitDetailLayout = new LinearLayout(getApplicationContext());
			priceSplitDetailLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			priceParams.topMargin = (isPortrait ? getHeightByPercentage(3)
					: getWidthByPercentage(3));
			priceParams.leftMargin = getWidthByPercentage(2);
			priceSplitDetailLayout.setLayoutParams(ratingParams);
			// Id 100 is what the wishlist circle container is placed below.
			priceSplitDetailLayout.setId(100);

			contentView.addView(priceSplitDetailLayout);

			// Was/Now shows when the two split prices differ and the old price is not "0.00". For
			// example, 9.99 now and 14.99 before shows "Was £14.99 Now £9.99".
			if (!Arrays.equals(price, price1)
					&& !(prefs.getInt("country_code", 2) == 1 ? productPriceWas
							: productPriceSterlingWas).equals("0.00")) {
				TextView txtWas = new TextView(getApplicationContext());
				LinearLayout.LayoutParams txtWasLayoutParams = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				txtWas.setLayoutParams(txtWasLayoutParams);
				txtWas.setText("Was ");
				txtWas.setTextColor(Color.BLACK);
				txtWas.setTypeface(tfOpensansSemiBold);
				if (diagonalInches > 7 && diagonalInches < 9) {
					txtWas.setTextSize(setTextPixel(txtWas, 16));
				} else {
					txtWas.setTextSize(setTextPixel(txtWas, 25));
				}

				priceSplitDetailLayout.addView(txtWas);

				txtProductPriceWas = new TextView(getApplicationContext());
				txtProductPriceWas.setGravity(Gravity.CENTER);
				txtProductPriceWas.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				if (diagonalInches > 7 && diagonalInches < 9) {
					txtProductPriceWas.setTextSize(setTextPixel(txtProductPriceWas, 18));
				} else {
					txtProductPriceWas.setTextSize(setTextPixel(txtProductPriceWas, 25));
				}
				txtProductPriceWas.setTextColor(Color.BLACK);
				txtProductPriceWas.setTypeface(tfOpensansSemiBold);
				priceSplitDetailLayout.addView(txtProductPriceWas);

				txtPriceFractional1 = new TextView(getApplicationContext());
				txtPriceFractional1.setTypeface(tfOpensans);
				txtPriceFractional1.setTextColor(Color.BLACK);
				if (diagonalInches > 7 && diagonalInches < 9) {
					txtPriceFractional1.setTextSize(setTextPixel(txtPriceFractional1, 12));
				} else {
					txtPriceFractional1.setTextSize(setTextPixel(txtPriceFractional1, 14));
				}
				priceSplitDetailLayout.addView(txtPriceFractional1);

				TextView txtProductPriceLabel = new TextView(
						getApplicationContext());
				txtProductPriceLabel.setGravity(Gravity.CENTER);
				txtProductPriceLabel.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				txtProductPriceLabel.setText("Now ");
				txtProductPriceLabel.setPadding(
						!isPortrait ? getWidthByPercentage(1)
								: getHeightByPercentage(1), 0, 0, 0);
				if (diagonalInches > 7 && diagonalInches < 9) {
					txtProductPriceLabel.setTextSize(
							setTextPixel(txtProductPriceLabel, 16));
				} else {
					txtProductPriceLabel.setTextSize(
							setTextPixel(txtProductPriceLabel, 25));
				}
				txtProductPriceLabel.setTextColor(Color.RED);
				txtProductPriceLabel.setTypeface(tfOpensans);
				priceSplitDetailLayout.addView(txtProductPriceLabel);

				txtProductPrice = new TextView(getApplicationContext());
				txtProductPrice.setGravity(Gravity.CENTER);
				txtProductPrice.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				if (diagonalInches > 7 && diagonalInches < 9) {
					txtProductPrice.setTextSize(setTextPixel(txtProductPrice, 18));
				} else {
					txtProductPrice.setTextSize(setTextPixel(txtProductPrice, 25));
				}
				txtProductPrice.setTextColor(Color.RED);
				txtProductPrice.setTypeface(tfOpensansSemiBold);
				priceSplitDetailLayout.addView(txtProductPrice);

				txtPriceFractionalNow = new TextView(getApplicationContext());
				txtPriceFractionalNow.setTypeface(tfOpensans);
				txtPriceFractionalNow.setTextColor(Color.RED);
				if (diagonalInches > 8 && diagonalInches < 9) {
					txtPriceFractionalNow.setTextSize(setTextPixel(txtPriceFractionalNow, 12));
				} else {
					txtPriceFractionalNow.setTextSize(setTextPixel(txtPriceFractionalNow, 14));
				}
				priceSplitDetailLayout.addView(txtPriceFractionalNow);
				txtProductPriceWas
						.setText(prefs.getInt("country_code", 2) == 1 ? "" + Html.fromHtml("&euro")
								+ (isDot1 ? price1[0] : productPriceWas)
								: "" + Html.fromHtml("&pound")
										+ (isDot1 ? price1[0]
												: productPriceSterlingWas));
				txtPriceFractional1.setText("."
						+ (isDot1 ? price1[1] : ""));
				txtProductPrice
						.setText(prefs.getInt("country_code", 2) == 1 ? "" + Html.fromHtml("&euro")
								+ (isDot ? price[0] : productPrice)
								: "" + Html.fromHtml("&pound")
										+ (isDot ? price[0] : productPriceSterling));
				txtPriceFractionalNow.setText("."
						+ (isDot ? price[1] : ""));

			} else {
				// Without a distinct old price, one black price is shown.
				TextView txtProductPrice = new TextView(
						getApplicationContext());
				txtProductPrice.setGravity(Gravity.CENTER);
				txtProductPrice.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				txtProductPrice
						.setText(""
								+ Html.fromHtml(prefs.getInt(
										"country_code", 2) == 1 ? "&euro"
										: "&pound")
								+ (isDot ? price[0]
										: (prefs.getInt("country_code", 2) == 1 ? productPrice
												: productPriceSterling)));
				if (diagonalInches > 8 && diagonalInches < 9) {
					txtProductPrice.setTextSize(setTextPixel(txtProductPrice, 16));
				} else {
					txtProductPrice.setTextSize(setTextPixel(txtProductPrice, 25));
				}
				txtProductPrice.setTextColor(Color.BLACK);
				txtProductPrice.setTypeface(tfOpensansSemiBold);
				priceSplitDetailLayout.addView(txtProductPrice);

				TextView txtPriceFractional = new TextView(
						getApplicationContext());
				txtPriceFractional.setTypeface(tfOpensans);
				txtPriceFractional.setTextColor(Color.BLACK);
				if (diagonalInches > 8 && diagonalInches < 9) {
					txtPriceFractional.setTextSize(setTextPixel(txtPriceFractional, 12));
				} else {
					txtPriceFractional.setTextSize(setTextPixel(txtPriceFractional, 14));
				}
				txtPriceFractional.setText("."
						+ (isDot ? price[1] : ""));
				priceSplitDetailLayout.addView(txtPriceFractional);

			}

		}

		// buy button

		LinearLayout aBuyButtonLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams aBuyParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		aBuyParams.setMargins(10, 0, 0, 0);
		aBuyButtonLayout.setLayoutParams(aBuyParams);
		View aBuyButtonView = getLayoutInflater().inflate(R.layout.layout_buy_button_single_product,
				contentView, false);

		aBuyButtonLayout.addView(aBuyButtonView);
		contentView.addView(aBuyButtonLayout);

		aBuyAsingleProductBTN = (ImageView) aBuyButtonView.findViewById(R.id.BTN_Buy_single_product);
		// The buy button starts grey and disabled. It turns active when isStockAvailable is
		// already set (after a restore) or when the stock reply confirms stock.
		aBuyAsingleProductBTN.setBackgroundResource(R.drawable.buy_now_grey);
		aBuyAsingleProductBTN.setEnabled(false);

		if (hmDetail.get("is_preorder").equals("true")) {

		}

		if (isStockAvailable) {
			aBuyAsingleProductBTN.setBackgroundResource(R.drawable.buy_now_green);
			aBuyAsingleProductBTN.setEnabled(true);
		}

		aBuyAsingleProductBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				isBuyASingleItem = true;
				executeService(Constants.RequestCode.BUY_FOR_NOW_SINGLE, getInputForBuyForSingleProduct());
			}
		});

		optionsLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams optionsLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		optionsLayoutParams.setMargins(20, 10, 0, 0);
		optionsLayout.setLayoutParams(optionsLayoutParams);
		optionsLayout.setGravity(Gravity.CENTER_VERTICAL);
		optionsLayout.setId(12);
		optionsLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentView.addView(optionsLayout);

		// wishListLayout
		LinearLayout.LayoutParams wishListParams = new LinearLayout.LayoutParams(
				!isPortrait ? getWidthByPercentage(5) : getHeightByPercentage(4),
				!isPortrait ? getWidthByPercentage(5) : getHeightByPercentage(4));

		// Email a product option
		LinearLayout aEmailProductLayout = new LinearLayout(getApplicationContext());
		View aEmailProductView = getLayoutInflater().inflate(
				R.layout.layout_email_single_product, contentView, false);
		aEmailProductLayout.addView(aEmailProductView);
		contentView.addView(aEmailProductLayout);
		TextView aEmailProductDetailsTxt = (TextView) aEmailProductView.findViewById(R.id.TXT_Email_single_product_details);
		ImageView aEmailSheetImage = (ImageView) aEmailProductView.findViewById(R.id.IMG_DUMMY);
		aEmailSheetImage.setLayoutParams(wishListParams);

		aEmailProductDetailsTxt.setTypeface(tfOpensans);
		if (diagonalInches > 8 && diagonalInches < 9) {
			aEmailProductDetailsTxt.setTextSize(setTextPixel(wishListTitle, 12));
		} else {
			aEmailProductDetailsTxt.setTextSize(setTextPixel(wishListTitle, 14));
		}

		universalImageLoader.displayImage(prefs.getString("email_product_icon",""), aEmailSheetImage);

		aEmailProductDetailsTxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				dialogEmailAProduct();
			}
		});

		aEmailSheetImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				dialogEmailAProduct();
			}
		});

		wishListLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams wishListLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wishListLayout.setLayoutParams(wishListLayoutParams);
		wishListLayout.setOnTouchListener(this);
		wishListLayout.setOrientation(LinearLayout.HORIZONTAL);
		optionsLayout.addView(wishListLayout);

		wishListLayoutChild = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams wishListLayoutChildParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wishListLayoutChild.setLayoutParams(wishListLayoutChildParams);
		wishListLayoutChild.setGravity(Gravity.CENTER_VERTICAL);
		// Id 56 sends touches on this row to onTouch's wishlist case.
		wishListLayoutChild.setId(56);
		wishListLayoutChild.setOnTouchListener(this);
		wishListLayoutChild.setOrientation(LinearLayout.HORIZONTAL);
		wishListLayout.addView(wishListLayoutChild);

		wishList = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams wishListParamsChild = new LinearLayout.LayoutParams(
				getDpValue(30), getDpValue(30));
		wishList.setLayoutParams(wishListParams);
		wishList.setOnTouchListener(this);
		wishList.setImageResource(R.drawable.wish_v);
		wishListLayoutChild.addView(wishList);

		wishListTitle = new TextView(getApplicationContext());
		LinearLayout.LayoutParams wishListTitleParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		wishListTitle.setLayoutParams(wishListTitleParams);
		wishListTitle.setTypeface(tfOpensans);
		wishListTitle.setText("Add to \nWishlist");
		wishListTitle.setTextColor(Color.BLACK);
		wishListTitle.setOnTouchListener(this);
		if (diagonalInches > 8 && diagonalInches < 9) {
			wishListTitle.setTextSize(setTextPixel(wishListTitle, 12));
		} else {
			wishListTitle.setTextSize(setTextPixel(wishListTitle, 14));
		}
		wishListTitle.setPadding(isPortrait ? getHeightByPercentage(0.1)
				: getWidthByPercentage(0.1), 0, 0, 0);
		wishListLayoutChild.addView(wishListTitle);

		buyNowLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams buyNowLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buyNowLayout.setLayoutParams(buyNowLayoutParams);
		buyNowLayout.setOrientation(LinearLayout.HORIZONTAL);
		optionsLayout.addView(buyNowLayout);

		buyNowLayoutChild = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams buyNowLayoutChildParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buyNowLayoutChild.setLayoutParams(buyNowLayoutChildParams);
		buyNowLayoutChild.setGravity(Gravity.CENTER_VERTICAL);
		buyNowLayoutChild.setOnTouchListener(this);
		buyNowLayoutChild.setOrientation(LinearLayout.HORIZONTAL);
		buyNowLayoutChildParams
				.setMargins(
						!isPortrait ? getWidthByPercentage(2.5)
								: getHeightByPercentage(2.5), 0, 0, 0);

		buyNowLayout.addView(buyNowLayoutChild);

		buyNow = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams buyNowParams = new LinearLayout.LayoutParams(
				!isPortrait ? getWidthByPercentage(5) : getHeightByPercentage(4),
				!isPortrait ? getWidthByPercentage(5) : getHeightByPercentage(4));
		buyNow.setLayoutParams(buyNowParams);
		// The basket icon uses its "on" image when stock is known and "off" otherwise.
		if (isStockAvailable) {
			universalImageLoader.displayImage(prefs.getString("basket_icon_details_on", ""),buyNow);
		} else {
			universalImageLoader.displayImage(prefs.getString("basket_icon_details_off", ""),buyNow);
		}
		buyNowParams
				.setMargins(!isPortrait ? getWidthByPercentage(0.75)
						: getHeightByPercentage(0.0), 0, 0, 0);
		buyNowLayoutChild.addView(buyNow);

		buyNowTitle = new TextView(getApplicationContext());
		buyNowTitle.setTypeface(tfOpensans);
		if (diagonalInches > 8 && diagonalInches < 9) {
			buyNowTitle.setTextSize(setTextPixel(buyNowTitle, 12));
		} else {
			buyNowTitle.setTextSize(setTextPixel(buyNowTitle, 14));
		}
		buyNowTitle.setText("Add to\nBasket");
		buyNowTitle.setPadding(isPortrait ? getHeightByPercentage(0.1)
				: getWidthByPercentage(0.1), 0, 0, 0);
		buyNowTitle.setLayoutParams(wishListTitleParams);
		buyNowTitle.setTextColor(Color.BLACK);
		buyNowLayoutChild.addView(buyNowTitle);

		// Pre-orders use a currency-specific buy icon and the preorder text, take the basket
		// handler without a stock check, and add a label-and-date row.
		if (hmDetail.get("is_preorder").equals("true")) {
			universalImageLoader.displayImage(prefs.getString(prefs.getInt(
					"country_code", 2) == 1 ? "buy_now_euro"
					: "buy_now_sterling", ""), buyNow);

			buyNowTitle.setText(hmDetail.get("preorder_text"));
			buyNow.setOnClickListener(buyNowOnclick);
			buyNowTitle.setOnClickListener(buyNowOnclick);

			LinearLayout preOrderLayout;

			LinearLayout.LayoutParams preOrderParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			preOrderParams.leftMargin = getWidthByPercentage(2);
			preOrderParams.topMargin = getHeightByPercentage(2);
			preOrderLayout = new LinearLayout(getApplicationContext());
			preOrderLayout.setLayoutParams(preOrderParams);
			preOrderLayout.setGravity(Gravity.CENTER_VERTICAL);
			preOrderLayout.setOrientation(LinearLayout.HORIZONTAL);

			contentView.addView(preOrderLayout);

			TextView preOrderLabel = new TextView(getApplicationContext());
			preOrderLabel.setTypeface(tfOpensansSemiBold);
			preOrderLabel.setTextSize(setTextPixel(preOrderLabel, 12));

			preOrderLabel.setText(hmDetail.get("preorder_label"));
			preOrderLabel.setPadding(getHeightByPercentage(1), 0, 0, 0);
			preOrderLabel.setLayoutParams(wishListTitleParams);
			preOrderLabel.setTextColor(Color.BLACK);
			preOrderLayout.addView(preOrderLabel);

			TextView preOrderDate = new TextView(getApplicationContext());
			preOrderDate.setTypeface(tfOpensans);
			preOrderDate.setTextSize(setTextPixel(preOrderDate, 12));

			preOrderDate.setText(hmDetail.get("expected_date"));
			preOrderDate.setPadding(getHeightByPercentage(1), 0, 0, 0);
			preOrderDate.setLayoutParams(wishListTitleParams);
			preOrderDate.setTextColor(Color.BLACK);
			preOrderLayout.addView(preOrderDate);
		}

		// check availability
		RelativeLayout countLayout = new RelativeLayout(getApplicationContext());
		countLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		contentView.addView(countLayout);


		checkAvailability = new TextView(getApplicationContext());
		RelativeLayout.LayoutParams checkAvailabilityLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		checkAvailabilityLayoutParams
				.setMargins(
						-getWidthByPercentage(2),
						!isPortrait ? getWidthByPercentage(1.6)
								: getHeightByPercentage(1.6), 0, 0);
		checkAvailabilityLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		checkAvailability.setLayoutParams(checkAvailabilityLayoutParams);

		checkAvailability.setText("Check availability in stores");

		if (diagonalInches > 8 && diagonalInches < 9) {
			checkAvailability.setTextSize(setTextPixel(checkAvailability, 15));
		} else {
			checkAvailability.setTextSize(setTextPixel(checkAvailability, 18));
		}
		checkAvailability.setTextColor(Color.parseColor("#006CE9"));
		// Id 82 is the store-availability case in onClick.
		checkAvailability.setId(82);
		checkAvailability.setOnClickListener(this);
		checkAvailability.setTypeface(tfOpensansSemiBold);
		countLayout.addView(checkAvailability);




		LinearLayout LikeLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams likeAndView = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		likeAndView.setMargins(getWidthByPercentage(2), !isPortrait ? getWidthByPercentage(1.6) : getWidthByPercentage(1.6), 0, 0);
		LikeLayout.setLayoutParams(likeAndView);
		likeAndView.addRule(RelativeLayout.BELOW, checkAvailability.getId());
		LikeLayout.setGravity(Gravity.CENTER_VERTICAL);
		LikeLayout.setId(83);
		LikeLayout.setOrientation(LinearLayout.HORIZONTAL);
		countLayout.addView(LikeLayout);


		LinearLayout like = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams likeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		like.setLayoutParams(likeParams);
		like.setGravity(Gravity.CENTER_VERTICAL);
		like.setOrientation(LinearLayout.HORIZONTAL);
		// Id 61 is the like case; the similar icon and title below both use 76.
		like.setId(61);
		like.setOnClickListener(this);
		LikeLayout.addView(like);

		ImageView likeToy = new ImageView(this);
		LinearLayout.LayoutParams likeToyParams = new LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(2.5), !isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(2.5));
		likeToy.setLayoutParams(likeToyParams);
		detailImgLoader.DisplayImage(prefs.getString("like_toy_icon", ""), likeToy, 0, 0);
		like.addView(likeToy);

		TextView likeToyTitle = new TextView(this);
		LinearLayout.LayoutParams likeToyTitleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		likeToyTitle.setLayoutParams(likeToyTitleParams);
		likeToyTitle.setTypeface(tfOpensans);
		likeToyTitle.setTextColor(Color.BLACK);
		if (diagonalInches > 8 && diagonalInches < 9) {
			likeToyTitle.setTextSize(setTextPixel(likeToyTitle, 12));
		} else {
			likeToyTitle.setTextSize(setTextPixel(likeToyTitle, 14));
		}
		likeToyTitle.setText("Like this ");
		likeToyTitle.setPadding(!isPortrait ? getWidthByPercentage(0.5) : getHeightByPercentage(0.5), 0, 0, 0);
		like.addView(likeToyTitle);

		ImageView smilarToy = new ImageView(this);
		LinearLayout.LayoutParams smilarToyParams = new LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(2.5), !isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(2.5));
		smilarToyParams.setMargins(!isPortrait ? (grayLayout.getLayoutParams().width / 5) : (grayLayout.getLayoutParams().width / 8), 0, 0, 0);
		smilarToy.setLayoutParams(smilarToyParams);
		smilarToy.setId(76);
		smilarToy.setOnClickListener(this);
		detailImgLoader.DisplayImage(prefs.getString("find_similar_toy_icon", ""), smilarToy, 0, 0);
		LikeLayout.addView(smilarToy);

		TextView smilarToyTitle = new TextView(this);
		smilarToyTitle.setTypeface(tfOpensans);
		smilarToyTitle.setTextColor(Color.BLACK);
		smilarToyTitle.setId(76);
		smilarToyTitle.setOnClickListener(this);
		if (diagonalInches > 8 && diagonalInches < 9) {
			smilarToyTitle.setTextSize(setTextPixel(smilarToyTitle, 12));
		} else {
			smilarToyTitle.setTextSize(setTextPixel(smilarToyTitle, 14));
		}
		smilarToyTitle.setText("Find similar ");
		smilarToyTitle.setPadding(!isPortrait ? getWidthByPercentage(0.5) : getHeightByPercentage(0.5), 0, 0, 0);
		LikeLayout.addView(smilarToyTitle);


		// Video area, hidden until applyDataOnView finds a video.
		videoViewLayout = new RelativeLayout(getApplicationContext());

		RelativeLayout.LayoutParams videoViewLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, isPortrait ? (grayLayout.getLayoutParams().width - getWidthByPercentage(12)) : (grayLayout.getLayoutParams().width - getWidthByPercentage(20)));


		videoViewLayoutParams.topMargin = getHeightByPercentage(1);
		videoViewLayoutParams.topMargin = getHeightByPercentage(2);
		videoViewLayoutParams.leftMargin = (!isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(1));
		videoViewLayoutParams.rightMargin = (!isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(1));
		videoViewLayout.setBackgroundResource(R.drawable.video_bg);
		videoViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		videoViewLayout.setId(84);
		videoViewLayoutParams.addRule(RelativeLayout.BELOW, LikeLayout.getId());
		videoViewLayout.setLayoutParams(videoViewLayoutParams);

		videoViewLayout.setVisibility(View.GONE);

		countLayout.addView(videoViewLayout);

		descriptionLayout = new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams descLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		descLayoutParams.addRule(RelativeLayout.BELOW, videoViewLayout.getId());
		descriptionLayout.setLayoutParams(descLayoutParams);
		descriptionLayout.setId(86);
		descriptionLayout
				.setPadding(
						getWidthByPercentage(2),
						!isPortrait ? getWidthByPercentage(1)
								: getHeightByPercentage(1), getWidthByPercentage(1), 0);
		countLayout.addView(descriptionLayout);

		descriptionTitle = new TextView(getApplicationContext());
		expandLayoutParams = new RelativeLayout.LayoutParams(
				grayLayout.getLayoutParams().width,
				LayoutParams.WRAP_CONTENT);
		descriptionTitle.setLayoutParams(expandLayoutParams);
		descriptionTitle.setTypeface(tfOpensans);

		descriptionTitle.setTextColor(Color.BLACK);

		// The description starts at 3 lines. After layout, a text with a line count minus 2 above
		// 3, so 6 or more lines, or any web features, gets "more..." through
		// setArticleDescriptions. The showMore check means this happens once per build.
		if (!isShownMoreDesc) {
			descriptionTitle.setText(Html.fromHtml(productDesc));
			ViewTreeObserver vto = descriptionTitle.getViewTreeObserver();

			showMore = null;

			// Once laid out, long descriptions or ones with web features get the expandable view
			vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {

					if (showMore == null && descriptionTitle.getLayout() != null && (descriptionTitle.getLayout().getLineCount() - 2 > 3 || !webFeature.equalsIgnoreCase("empty")) && showMore == null) {
						setArticleDescriptions();
					}
				}
			});
			descriptionTitle.setMaxLines(3);

		} else {

			descriptionTitle.setText(Html.fromHtml(productDesc));
			ViewTreeObserver vto = descriptionTitle.getViewTreeObserver();

			showMore = null;

			vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {

					if (showMore == null && descriptionTitle.getLayout() != null && (descriptionTitle.getLayout().getLineCount() - 2 > 3 || !webFeature.equalsIgnoreCase("empty")) && showMore == null) {
						setArticleDescriptions();
					}
				}
			});
			descriptionTitle.setMaxLines(3);

		}
		descriptionTitle.setId(1);
		if (diagonalInches > 8 && diagonalInches < 9) {
			descriptionTitle.setTextSize(setTextPixel(descriptionTitle, 12));
		} else {
			descriptionTitle.setTextSize(setTextPixel(descriptionTitle, 14));
		}

		descriptionLayout.addView(descriptionTitle);
		

		commentLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams commentLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		commentLayout.setLayoutParams(commentLayoutParams);
		commentLayoutParams.addRule(RelativeLayout.BELOW,
				descriptionLayout.getId());
		commentLayoutParams
				.setMargins(
						getWidthByPercentage(2),
						!isPortrait ? getWidthByPercentage(0.5)
								: getHeightByPercentage(0.5),
						0,
						!isPortrait ? getWidthByPercentage(1)
								: getHeightByPercentage(1));
		commentLayout.setOrientation(LinearLayout.VERTICAL);
		commentLayout.setId(87);
		// The reviews area stays invisible until onClick case 52 fills it.
		commentLayout.setVisibility(View.INVISIBLE);
		commentLayout.setGravity(Gravity.CENTER_VERTICAL);
		countLayout.addView(commentLayout);

		LinearLayout commentsLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams commentsLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		commentsLayoutParams.setMargins(20, 0, 0, 0);
		commentsLayout.setLayoutParams(commentsLayoutParams);
		commentsLayoutParams.addRule(RelativeLayout.BELOW,
				commentLayout.getId());
		commentsLayout.setOrientation(LinearLayout.HORIZONTAL);
		commentsLayout.setId(88);
		commentsLayout.setGravity(Gravity.CENTER_VERTICAL);
		countLayout.addView(commentsLayout);

		ImageView seeComments = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams seeCommentsParams = new LinearLayout.LayoutParams(
				getWidthByPercentage(3), getWidthByPercentage(3));
		seeComments.setLayoutParams(seeCommentsParams);
		detailImgLoader.DisplayImage(prefs.getString("view_review_icon", ""),
				seeComments, 0, 0);
		// The icon and title share id 52, so both open the reviews.
		seeComments.setId(52);
		seeComments.setOnClickListener(this);
		commentsLayout.addView(seeComments);

		seeCommentsTitle = new TextView(getApplicationContext());
		seeCommentsTitle.setTypeface(tfOpensans);
		seeCommentsTitle.setId(52);
		seeCommentsTitle.setOnClickListener(this);
		seeCommentsTitle.setTextColor(Color.BLACK);
		seeCommentsTitle.setText("No Reviews yet");
		seeCommentsTitle.setPadding(10, 0, 0, 0);
		if (diagonalInches > 8 && diagonalInches < 9) {
			seeCommentsTitle.setTextSize(setTextPixel(seeCommentsTitle, 12));
		} else {
			seeCommentsTitle.setTextSize(setTextPixel(seeCommentsTitle, 14));
		}
		seeCommentsTitle.setGravity(Gravity.CENTER);
		commentsLayout.addView(seeCommentsTitle);

		LinearLayout ProductLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams ProductLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ProductLayoutParams
				.setMargins(
						getWidthByPercentage(1),
						!isPortrait ? getHeightByPercentage(2.5)
								: getWidthByPercentage(2.5), 0, 0);
		ProductLayout.setLayoutParams(ProductLayoutParams);
		ProductLayoutParams.addRule(RelativeLayout.BELOW, commentsLayout.getId());
		ProductLayout.setOrientation(LinearLayout.HORIZONTAL);
		ProductLayout.setId(93);
		countLayout.addView(ProductLayout);

		// Brand name and product code
		LinearLayout brandLayout1;
		RelativeLayout.LayoutParams addressLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addressLayoutParams.addRule(RelativeLayout.BELOW, ProductLayout.getId());

		LinearLayout infoContainer = new LinearLayout(getApplicationContext());
		infoContainer.setLayoutParams(addressLayoutParams);
		infoContainer.setOrientation(LinearLayout.VERTICAL);
		infoContainer.setPadding(getWidthByPercentage(2), 0, 0, 0);

		countLayout.addView(infoContainer);

		brandLayout1 = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams brandLayoutParams1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		brandLayout1.setOrientation(LinearLayout.HORIZONTAL);
		infoContainer.addView(brandLayout1);

		TextView productIdTitle = new TextView(getApplicationContext());
		productIdTitle.setTypeface(tfOpensansSemiBold);
		productIdTitle.setTextColor(Color.BLACK);
		productIdTitle.setText("Product Code: ");
		if (diagonalInches > 8 && diagonalInches < 9) {
			productIdTitle.setTextSize(12);
		} else {
			productIdTitle.setTextSize(setTextPixel(productIdTitle, 14));
		}
		brandLayout1.addView(productIdTitle);

		TextView productId = new TextView(getApplicationContext());
		productId.setTypeface(tfOpensans);
		productId.setTextColor(Color.parseColor("#3C4754"));
		productId.setText(productArticleId);
		if (diagonalInches > 8 && diagonalInches < 9) {
			productId.setTextSize(setTextPixel(productId, 12));
		} else {
			productId.setTextSize(setTextPixel(productId, 14));
		}
		brandLayout1.addView(productId);

		// Each product info pair is drawn as "name: value", with the name semi-bold and the value
		// regular.
		productInfoString = hmDetail.get("product_info");
		if (productInfoString != null && productInfoString.length() > 0) {
			for (int j = 0; j < getProductDetails(productInfoString).size(); j++) {

				LinearLayout brandLayout = new LinearLayout(
						getApplicationContext());
				LinearLayout.LayoutParams brandLayoutParams = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				brandLayout.setLayoutParams(brandLayoutParams);
				brandLayoutParams
						.setMargins(0, !isPortrait ? getWidthByPercentage(1)
								: getHeightByPercentage(1), 0, 0);
				brandLayout.setOrientation(LinearLayout.HORIZONTAL);
				infoContainer.addView(brandLayout);

				TextView brandTitle = new TextView(getApplicationContext());
				brandTitle.setPadding(0, 0, getWidthByPercentage(2.5), 0);
				brandTitle.setTypeface(tfOpensansSemiBold);
				brandTitle.setTextColor(Color.BLACK);
				String firstWord = getProductDetails(productInfoString).get(j).get("name")
						+ ": ";
				String secondWord = getProductDetails(productInfoString).get(j).get("value");
				// Name in semi-bold, value in regular type
				Spannable spannable = new SpannableString(firstWord
						+ secondWord);
				spannable.setSpan(new CustomTypefaceSpan("", tfOpensansSemiBold), 0, firstWord
						.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannable.setSpan(
						new CustomTypefaceSpan("", tfOpensans),
						firstWord.length(),
						firstWord.length() + secondWord.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				brandTitle.setText(spannable);
				if (diagonalInches > 8 && diagonalInches < 9) {
					brandTitle.setTextSize(setTextPixel(brandTitle, 12));
				} else {
					brandTitle.setTextSize(setTextPixel(brandTitle, 14));
				}
				brandLayout.addView(brandTitle);
			}
		}


		// Store availability list, hidden until the STORE_AVAILABILITY reply fills and shows it
		// below the "Check availability" link.
		availabilityLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams availabilityLayoutLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		availabilityLayoutLayoutParams
				.addRule(RelativeLayout.CENTER_HORIZONTAL);
		availabilityLayoutLayoutParams.addRule(RelativeLayout.BELOW,
				checkAvailability.getId());

		availabilityLayout.setLayoutParams(availabilityLayoutLayoutParams);
		availabilityLayout.setOrientation(LinearLayout.VERTICAL);
		availabilityLayout.setVisibility(View.GONE);

		countLayout.addView(availabilityLayout);

		pointer = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams pointerLayoutParams = new LinearLayout.LayoutParams(
				!isPortrait ? getWidthByPercentage(5)
						: getHeightByPercentage(5),
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2));
		pointer.setLayoutParams(pointerLayoutParams);
		pointerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		pointer.setBackgroundResource(R.drawable.arrow_wishlist);

		availabilityLayout.addView(pointer);

		lstAvailableList = new ListView(getApplicationContext());
		LinearLayout.LayoutParams lstAvailableListLayoutParams = new LinearLayout.LayoutParams(
				grayLayout.getLayoutParams().width - getWidthByPercentage(2),
				!isPortrait ? getWidthByPercentage(25)
						: getHeightByPercentage(20));

		lstAvailableListLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

		lstAvailableList.setLayoutParams(lstAvailableListLayoutParams);
		lstAvailableList.setDivider(new ColorDrawable(Color.TRANSPARENT));
		lstAvailableList.setVerticalScrollBarEnabled(false);
		lstAvailableList.setSelector(R.drawable.availability_bg);
		lstAvailableList.setBackgroundResource(R.drawable.round_whiteborder_availability);

		// Stops the parent scroll view from taking the drag, so the store list scrolls.
		lstAvailableList.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		availabilityLayout.addView(lstAvailableList);

		// product promotion tag in the detail layout
		if (hmDetail.get("is_promotion").equals("true")) {
			ImageView imgDetailPromotion = new ImageView(getApplicationContext());
			RelativeLayout.LayoutParams imageViewLayoutParams1 = new RelativeLayout.LayoutParams(getWidthByPercentage(10), getWidthByPercentage(10));

			imgDetailPromotion.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageViewLayoutParams1.leftMargin = getWidthByPercentage(50);
			imageViewLayoutParams1.topMargin = getHeightByPercentage((isPortrait ? 1 : 3));
			Picasso.with(getApplicationContext())
					.load(hmDetail.get("promo_url") != null && hmDetail.get("promo_url").startsWith("/") ? "http:" + hmDetail.get("promo_url") : hmDetail.get("promo_url"))
					.into(imgDetailPromotion);

			imgDetailPromotion.setLayoutParams(imageViewLayoutParams1);

			detailLayout.addView(imgDetailPromotion);

		}

	}

	// Logged-in users get the email dialog. Others get a two-button alert whose OK (function 1)
	// opens login.
	private void dialogEmailAProduct() {
		if( prefs.getString("userid", null) != null){
			isDialogVisible = true;
			addDialogView();
		}else{
			alertCustomTwoButton("Obnero", "Please Login Your Account", R.drawable.alert_email, true, "Ok","Cancel",1);	
		}
	}

	// Shows a non-cancelable two-button dialog; the local dialog hides the field of the same name.
	// Blank button texts keep the layout's labels. OK runs aFunctionId (1 opens login), and Cancel
	// only closes the dialog.
	private void alertCustomTwoButton(String aTitle, String aMsg, int resId, boolean aImgStatus, String aOkBTNTxt, String aCanacelBTNTxt, final int aFunctionId) {

		@SuppressWarnings("static-access")
		final Dialog mySendEmailDialog = new Dialog(this);
		mySendEmailDialog.requestWindowFeature(mySendEmailDialog.getWindow().FEATURE_NO_TITLE);
		mySendEmailDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		mySendEmailDialog.setCancelable(false);
		mySendEmailDialog.setContentView(R.layout.layout_alert_two_btn_box);

		TextView aAlertTitle = (TextView) mySendEmailDialog.findViewById(R.id.TXT_alert_title);
		ImageView aLogoImg = (ImageView) mySendEmailDialog.findViewById(R.id.IMG_alert_title);

		TextView aAlertMessage = (TextView) mySendEmailDialog.findViewById(R.id.TXT_alert_message);

		final Button myOKBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_alert_ok);
		final Button myCancelBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_alert_cancel);

		mySendEmailDialog.show();

		aAlertTitle.setText(aTitle);
		aAlertMessage.setText(aMsg);

		if (aImgStatus == true && resId != 0) {
			aLogoImg.setImageResource(resId);
			aLogoImg.setVisibility(View.VISIBLE);
		} else {
			aLogoImg.setVisibility(View.GONE);
		}

		if (!aOkBTNTxt.trim().toString().equals("")) {
			myOKBTN.setText(aOkBTNTxt);
		}
		if (!aCanacelBTNTxt.trim().toString().equals("")) {
			myCancelBTN.setText(aCanacelBTNTxt);
		}

		myOKBTN.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 1: open the login screen
				switch (aFunctionId) {
				case 1:
					navigateTo(MainActivity.this, LoginActivity.class);
					break;
				
				}
				mySendEmailDialog.dismiss();
			}
		});



		myCancelBTN.setOnClickListener(new View.OnClickListener() {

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

	// Builds the email dialog into the shared fields so EmailAsyncTask can read the address and
	// close it. Send with an address starts the task; send with a blank field closes the dialog
	// and shows a message.
	private void addDialogView() {
		mySendEmailDialog = new Dialog(this);
		mySendEmailDialog.requestWindowFeature(mySendEmailDialog.getWindow().FEATURE_NO_TITLE);
		mySendEmailDialog.setContentView(R.layout.layout_email_send);

		myEmailEDT = (EditText) mySendEmailDialog.findViewById(R.id.EDT_emlsnd_address);
		mySendEmailBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_emlsnd_alert_snd);
		myCancelBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_emlsnd_alert_cancel);

		mySendEmailDialog.show();

		myCancelBTN.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				isDialogVisible = false;
				mySendEmailDialog.dismiss();
			}
		});

		mySendEmailBTN.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!myEmailEDT.getText().toString().trim().equals("")) {
					new EmailAsyncTask().execute();
				} else {
					mySendEmailDialog.dismiss();
					showMessage1("Enter the email Id(s)", "Information", R.drawable.alert_exclamation, true, "Ok");

				}
			}
		});
	}

	// Adds the "more..." link at the right, under the description. It shows for descriptions
	// longer than 3 characters and is hidden for empty ones; 1 to 3 characters keep the default.
	// Tapping it expands the text.
	private void setArticleDescriptions() {		
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		showMore = new TextView(getApplicationContext());
		showMore.setText("more...");
		if (diagonalInches > 8 && diagonalInches < 9) {
			showMore.setTextSize(setTextPixel(showMore, 12));
		} else {
			showMore.setTextSize(setTextPixel(showMore, 14));
		}
		showMore.setTextColor(Color.parseColor("#006CE9"));
		showMore.setTypeface(tfOpensans);
		showMore.setLayoutParams(buttonParams);
		buttonParams.rightMargin = isPortrait ?getHeightByPercentage(1) : getWidthByPercentage(1);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		buttonParams.addRule(RelativeLayout.BELOW, descriptionTitle.getId());


		if (descriptionTitle.length() > 3) {
			showMore.setVisibility(View.VISIBLE);
		} else if (descriptionTitle.length() <= 0) {
			showMore.setVisibility(View.GONE);
		}
		descriptionLayout.addView(showMore);

		showMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isShownMoreDesc = true;
				showMoreTextDescriptions();

			}
		});



	}

	// The stored video value is JSON with a "url". Values not containing "youtube" open
	// VideoViewClass with extra "video"; others open YouTubeActivity with "videoID". If the JSON
	// does not parse, the activity still starts, without the extra.
	protected void playVideo() {
		productVideo = hmDetail.get("video");
		addEventView(this, "Products", "Product Detail-Video Played", productTitle, null);
		System.out.println("video url-->>" + productVideo);
		if(!productVideo.contains("youtube")) {
			Intent intent = new Intent(MainActivity.this, VideoViewClass.class);
			try {
				intent.putExtra("video", new JSONObject(productVideo).getString("url"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			startActivity(intent);
		}
		else {
			Intent intent = new Intent(MainActivity.this, YouTubeActivity.class);
			try {
				intent.putExtra("videoID", new JSONObject(productVideo).getString("url"));
				System.out.println(new JSONObject(productVideo).getString("url"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			startActivity(intent);
		}
	} 

	// Handles the IME action of the search box (id 43). Non-blank text is logged and searched.
	// Returning false leaves the IME's default handling in place.
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		switch (v.getId()) {
		case 43:
			if(!searchBox.getText().toString().trim().equals("")){
				isCategoryEndReached = false;
				addEventView(MainActivity.this, "Search by Text", searchBox.getText().toString().trim(),null,null);
				doKeywordSearch();
			}
			break;

		default:
			break;
		}
		return false;
	}

	// Hides the keyboard and stores the untrimmed text as searchKeyword. A non-empty keyword makes
	// initAPIOnProductList take the keyword branch.
	private void doKeywordSearch() {

		keyboardManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
		searchKeyword=searchBox.getText().toString();

		if(!searchKeyword.equals(""))
		{
			isSearching=true;
			initAPIOnProductList();
		}
		else 
		{
			Toast.makeText(MainActivity.this, "Please enter valid keyword", Toast.LENGTH_SHORT).show();
		}

	}

	// Closes the detail. It collapses the header, copies the full newMyArticles back into a new
	// myArticles and rebinds. It then scrolls back by currentChildIndex and zeroes the index
	// fields.
	public void resetList() {
		refreshdetail();
		if (!getconnection().isConnectingToInternet()) {
			setNonetworkView();
		} else if (txtNoNetwork != null) {

			txtNoNetwork.setVisibility(View.GONE);
		}
		hideSoftKeyboard();
		if (llSideMenu.getVisibility() == View.VISIBLE) {
			hideSideMenu();
		}
		if (isShowGrid) {
			isDoubleTap = true;
			isShowGrid = false;
		}
		filterIcon.setVisibility(View.VISIBLE);

		myArticles = new ArrayList<HashMap<String, String>>();
		myArticles.addAll(newMyArticles);


		mAdapter = new  STGVAdapter(this, getApplication(), myArticles);
		mGridView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

		mGridView.resetToPrevious(currentChildIndex);
		System.out.println("focused art ind----->" + currentChildIndex);

		currentChildIndex = 0;
		totalAddedWishList = 0;
		currentListIndex = 0;
		isDetailShow = false;
		showHamburger();


	}

	// Sets pageNo back to 0. The static lists and responses are emptied in place only when
	// myArticles has entries, so adapters holding those objects see the change.
	private void cleanResponse() {


		pageNo = 0;		

		if (myArticles.size() > 0) {
			myArticles.clear();
			newMyArticles.clear();
			responses.clear();
		}
	}

	// Saves list, paging, filter, search, stack and detail state. Some stacks are stored twice, as
	// typed lists and as serializables under other keys; onRestoreInstanceState reads the
	// serializable keys later, so those values win.
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		System.out.println("on>> saved");

		outState.putBoolean("isLoadedSearchContent",isLoadedSearchContent);
		
		outState.putInt("mGridView_visible", mGridView.getVisibility());
		outState.putInt("filterIcon", filterIcon.getVisibility());
		outState.putInt("filterLayout", filterLayout.getVisibility());
		outState.putBoolean("isStockAvailable", isStockAvailable);
		outState.putBoolean("isRefreshing", isRefreshing);
		outState.putInt("countProLike", countProLike);
		outState.putInt("countProView", countProView);
		outState.putString("defaultCategory", defaultCategory);
		outState.putStringArrayList("similarNameLists", similarNameLists);
		outState.putString("resultArrayBrand", resultArrayBrand);
		outState.putBoolean("isReached", isReached);
		outState.putBoolean("isBUYSINGLEITEM", isBuyASingleItem);
		outState.putBoolean("isShownMoreDesc", isShownMoreDesc);
		outState.putStringArrayList("catIDList", catIDList);
		outState.putIntegerArrayList("noOfPages", noOfPages);
		outState.putStringArrayList("lastIDList", lastIDList);
		outState.putIntegerArrayList("currentDetailIndexes", currentDetailIndexes);

		outState.putString("back_up_category", resultArrayCategory);
		outState.putString("back_up_wishlist", resultFromHome);
		outState.putString("back_up_comment", commentResponse);
		outState.putStringArrayList("obnero_data", (ArrayList<String>) responses);

		outState.putBoolean("task_status", hasTask);
		outState.putBoolean("back_view", isBackVisible);
		System.out.println("onsave back" + isBackVisible);
		outState.putSerializable("page_no_of", pageNoOfPages);
		outState.putSerializable("no_pages", noOfPages);
		outState.putSerializable("last_id_list", lastIDList);
		outState.putSerializable("cat_id_list", catIDList);

		outState.putSerializable("FILTER_MAIN_DATA", myFilterCategoryList);
		outState.putSerializable("FILTER_DATA", myFilterCategoryTempList);
		outState.putInt("page_no", pageNo);

		outState.putInt("page_index", qPageIndex );  
		outState.putInt("totalPages", totalPages);
		outState.putInt("pageNo", pageNo);
		outState.putInt("previousPageNo", previousPageNo);
		outState.putInt("selectedRecentInd", selectedRecentInd);
		outState.putString("product_info", productInfoString);
		outState.putSerializable("icon_list", iconList);
		outState.putInt("showMenu", isShowMenu);
		outState.putSerializable("key", iconCat_Id);
		outState.putString("category_id", category_id);

		outState.putInt("visible", llSideMenu.getVisibility());
		outState.putInt("selected", selectedCategoryIndex);

		outState.putInt("cat", selectCategoryVal);
		outState.putSerializable("videoList", videoList);
		outState.putBoolean("isDoubleTap", isDoubleTap);
		outState.putString("video", videoUrl);
		outState.putString("list", articleListResponse);
		outState.putBoolean("isDetailShow", isDetailShow);

		outState.putString("productID", productID);
		outState.putString("productFirstImage", productFirstImage);
		outState.putString("productDesc", productDesc);
		outState.putString("productArticleId", productArticleId);
		outState.putString("productTitle", productTitle);
		outState.putString("productPrice", productPrice);

		outState.putString("productPriceWasSterling", productPriceWas);
		outState.putString("productPriceSterling", productPriceSterling);
		outState.putString("productPriceSterlingWas", productPriceSterlingWas);

		outState.putString("productVideo", productVideo);
		outState.putSerializable("proDetailImages", proDetailImages);
		outState.putSerializable("localResponse", localArticles);
		outState.putSerializable("product_list", myArticles);
		outState.putSerializable("newMyArticles", newMyArticles);
		outState.putSerializable("pro_info", productInfo);
		outState.putInt("currentListIndex", currentListIndex);
		outState.putInt("currentChildIndex", currentChildIndex);
		outState.putString("similarProductName", similarProductName.getText().toString());

		outState.putBoolean("MAIL", isDialogVisible);
		outState.putBoolean("isRefreshing", isRefreshing);
		// visibleItem is saved so that message 6 can scroll back to it after a restore.
		if(mGridView!=null){
			visibleItem = mGridView.getFirstVisiblePosition();
			outState.putInt("first",visibleItem);
			System.out.println("onsaved visibleItem--->"+visibleItem);
		}

		outState.putBoolean("isaddedFooter", isaddedFooter);

		if (seeCommentsTitle != null)
			outState.putString("seeCommentsTitle_text", seeCommentsTitle.getText().toString());

		outState.putString("searchBox", searchBox.getText().toString());
		outState.putStringArrayList("searchableList", searchableList);
		outState.putInt("isFirstTouchOnSearchBox", isFirstTouchOnSearchBox);
		outState.putInt("burgVis", rlHamburg.getVisibility());
		outState.putInt("backVis", rlBack.getVisibility());
		outState.putSerializable("hmDetail", hmDetail);
		outState.putSerializable("similarQueue", similarQueue);

		outState.putSerializable("FILTER_CAT_CODE", myFilterCatCode);

	}

	// Restores the saved state and rebinds the grid to the saved myArticles. When a detail was
	// open, it rebuilds the panel from the saved hmDetail. The counts are restored after
	// addDetailLayout but before its zoom ends, so applyDataOnView shows them instead of starting
	// a request. Finally message 6 restores the scroll position after 10 ms.
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		System.out.println("on>> restored");

		/* Restore Buttons Visibility */
		rlHamburg.setVisibility(savedInstanceState.getInt("burgVis"));
		rlBack.setVisibility(savedInstanceState.getInt("backVis"));

		/* backup for refreshing */
		isRefreshing = savedInstanceState.getBoolean("isRefreshing");

		/* backup for articles */
		isLoadedSearchContent = savedInstanceState
				.getBoolean("isLoadedSearchContent");
		isFirstTouchOnSearchBox = savedInstanceState
				.getInt("isFirstTouchOnSearchBox");
		isReached = savedInstanceState.getBoolean("isReached");

		catIDList = savedInstanceState.getStringArrayList("catIDList");
		noOfPages = savedInstanceState.getIntegerArrayList("noOfPages");
		lastIDList = savedInstanceState.getStringArrayList("lastIDList");
		isDialogVisible = savedInstanceState.getBoolean("MAIL");
		currentDetailIndexes = savedInstanceState
				.getIntegerArrayList("currentDetailIndexes");
		isDoubleTap = savedInstanceState.getBoolean("isDoubleTap");
		isRefreshing = savedInstanceState.getBoolean("isRefreshing");
		isDetailShow = savedInstanceState.getBoolean("isDetailShow");
		defaultCategory = savedInstanceState.getString("defaultCategory");
		isBuyASingleItem = savedInstanceState.getBoolean("isBUYSINGLEITEM");

		/* Restore filter items */
		myFilterCategoryList = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable("FILTER_MAIN_DATA");
		myFilterCategoryTempList = (ArrayList<String>) savedInstanceState
				.getSerializable("FILTER_DATA");
		myFilterCatCode = (ArrayList<String>) savedInstanceState
				.getSerializable("FILTER_CAT_CODE");

		/* also restore similar items until finished */
		similarNameLists = savedInstanceState
				.getStringArrayList("similarNameLists");

		/* resource category */
		localArticles = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable("localResponse");
		// Makes the next resetList set isDoubleTap.
		isShowGrid = true;
		resultArrayCategory = savedInstanceState
				.getString("back_up_category");
		doProcessOnCategory();

		/* resource related */
		hasTask = savedInstanceState.getBoolean("task_status");
		pageNo = savedInstanceState.getInt("pageNo");
		previousPageNo = savedInstanceState.getInt("previousPageNo");
		totalPages = savedInstanceState.getInt("totalPages");
		selectedRecentInd = savedInstanceState.getInt("selectedRecentInd");

		/* Restore wishlist data */
		resultFromHome = savedInstanceState.getString("back_up_wishlist");
		/* Restore comments from bazaarvoice */
		commentResponse = savedInstanceState.getString("back_up_comment");
		responses = savedInstanceState.getStringArrayList("obnero_data");
		isShowMenu = savedInstanceState.getInt("showMenu");
		productInfo = (ArrayList) savedInstanceState
				.getSerializable("pro_info");
		productInfoString = savedInstanceState.getString("product_info");
		if (resultArrayCategory != null) {
			HomeOutput homeOutput = (HomeOutput) ModelUtil.deserialize(
					resultArrayCategory, HomeOutput.class);
			if (homeOutput != null) {
				CategoryIconlist = homeOutput.getData();
			}
		}
		iconList = (ArrayList<String>) savedInstanceState
				.getSerializable("icon_list");
		Collections.reverse(iconList);
		iconCat_Id = (ArrayList<Integer>) savedInstanceState
				.getSerializable("key");
		llSideMenu.setVisibility(savedInstanceState.getInt("visible"));
		category_id = savedInstanceState.getString("category_id");
		selectedCategoryIndex = savedInstanceState.getInt("selected");
		selectCategoryVal = savedInstanceState.getInt("cat");
		videoUrl = savedInstanceState.getString("video");

		/* Restre other articles related to category */
		pageNoOfPages = (ArrayList<Integer>) savedInstanceState
				.getSerializable("page_no_of");
		noOfPages = (ArrayList<Integer>) savedInstanceState
				.getSerializable("no_pages");
		lastIDList = (ArrayList<String>) savedInstanceState
				.getSerializable("last_id_list");
		catIDList = (ArrayList<String>) savedInstanceState
				.getSerializable("cat_id_list");
		/* Restore list page index */
		qPageIndex = savedInstanceState.getInt("page_index");

		/* video */
		videoList = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable("videoList");

		/* Response list */
		articleListResponse = savedInstanceState.getString("list");
		/* product list */
		myArticles = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable("product_list");
		currentListIndex = savedInstanceState.getInt("currentListIndex");
		currentChildIndex = savedInstanceState.getInt("currentChildIndex");
		visibleItem = savedInstanceState.getInt("first");
		System.out.println("onrestore visibleItem--->" + visibleItem);
		productFirstImage = savedInstanceState.getString("productFirstImage");
		/* Restore article list */
		newMyArticles = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable("newMyArticles");
		System.out.println("article list--->" + newMyArticles);

		System.out.println("my article list--->" + myArticles
				+ "adapter will be setted here");
		// setting adapter
		mAdapter = new STGVAdapter(this, getApplication(), myArticles);
		mGridView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

		/* Restore similar queue */
		isBackVisible = savedInstanceState.getBoolean("back_view");
		similarQueue = (ArrayList<ArrayList<HashMap<String, String>>>) savedInstanceState
				.getSerializable("similarQueue");
		if (isBackVisible) {
			showSimilarBackArrow();
			searchBox.setVisibility(View.GONE);
			filterIcon.setVisibility(View.GONE);
			similarProductLayout.setVisibility(View.VISIBLE);

			if (similarNameLists.size() > 0) {
				similarProductName.setText(savedInstanceState
						.getString("similarProductName"));
			}
		}

		resultArrayBrand = savedInstanceState.getString("resultArrayBrand");

		// restore detail view if detail shown //
		if (isDetailShow) {
			hmDetail = (HashMap<String, String>) savedInstanceState
					.getSerializable("hmDetail");
			isStockAvailable = savedInstanceState
					.getBoolean("isStockAvailable");
			productArticleId = savedInstanceState
					.getString("productArticleId");
			productDesc = savedInstanceState.getString("productDesc");
			productID = savedInstanceState.getString("productID");
			productTitle = savedInstanceState.getString("productTitle");
			productVideo = savedInstanceState.getString("productVideo");
			productPrice = savedInstanceState.getString("productPrice");
			productPriceSterling = savedInstanceState
					.getString("productPriceSterling");
			productPriceWas = savedInstanceState
					.getString("productPriceWasSterling");
			productPriceSterlingWas = savedInstanceState
					.getString("productPriceSterlingWas");

			proDetailImages = (ArrayList) savedInstanceState
					.getSerializable("proDetailImages");

			isShownMoreDesc = savedInstanceState.getBoolean("isShownMoreDesc");

			// if detail shown, set up its layout //
			makeDetailSpace();
			addDetailLayout();

			countProView = savedInstanceState.getInt("countProView");
			countProLike = savedInstanceState.getInt("countProLike");
			if (seeCommentsTitle != null) {
				seeCommentsTitle.setText(savedInstanceState
						.getString("seeCommentsTitle_text"));
			}
			if (commentResponse != null) {
				CommentOutput commentOutput = (CommentOutput) ModelUtil
						.deserialize(commentResponse, CommentOutput.class);
				averageOverallRating = commentOutput
						.getAverageOverallRating();
				comments = commentOutput.getData();
				averageOverallRating = commentOutput
						.getAverageOverallRating();
				if (ratingBar != null)
					ratingBar.setRating(averageOverallRating);
				NumberFormat nf = NumberFormat.getNumberInstance();
				nf.setMaximumFractionDigits(1);
				String numString = nf.format(averageOverallRating);
				averageOverallRating = (float) Double
						.parseDouble(numString);
				if (txtRating != null) {
					txtRating.setTextColor(Color.BLACK);
					txtRating.setText("(" + averageOverallRating + ")");
				}
			}
			// Reopens the email dialog that was open before recreation.
			if (isDialogVisible) {
				addDialogView();
			}

		}

		// Rebuilds the footer when it had been added.
		if (savedInstanceState.getBoolean("isaddedFooter")) {
			addFooterNavigation();
		}

		mGridView.setVisibility(savedInstanceState.getInt("mGridView_visible"));
		filterIcon.setVisibility(savedInstanceState.getInt("filterIcon"));

		// Reopens the filter panel when it was showing, which also restores the grid padding.
		if (savedInstanceState.getInt("filterLayout") == View.VISIBLE) {
			showFilterOptions();
		}
		// The multi-select adapter is bound again to the restored sub-category list.
		if(myFilterCategoryList.size() > 0){
			myAdapterMultiSelection = new CustomAdapterMultiSelection(this, myFilterCategoryList);
			myCategoriesLST.setAdapter(myAdapterMultiSelection);
		}
		handler.sendEmptyMessageDelayed(6, 10);
	}

	/* start the activity */
	@Override
	protected void onStart() {
		// Refreshes the login label and basket badge on each start. It resyncs the basket after
		// the basket screen (but not after a single buy) and re-reads settings after the settings
		// screen. It reopens the email dialog once a user is logged in and reloads the session
		// key.
		super.onStart();
		if (txtLogin != null) {
			if (prefs.getString("userid", null) != null) {
				txtLogin.setText("Logout");
			} else {
				txtLogin.setText("Login");
			}
		}
		if (isBasketBack && !isBuyASingleItem && isInternetPresent) {
			new BasketAsyncTask().execute();
			isBasketBack = false;
		}
		if (isBuyASingleItem) {
			isBuyASingleItem = false;
		}
		System.out.println("onStart");
		if (isGoneWishList) {
			isGoneWishList = false;
			// After the wishlist screen, prefs is switched to the "backup_key" file before the
			// count is read.
			prefs = getSharedPreferences("backup_key", Context.MODE_PRIVATE);
			setWishCount();
		} else if (isGoneSettingsPage) {
			isGoneSettingsPage = false;
			isShowPrice = prefs.getBoolean("show_hide_price", true);
			if (isDetailShow) {
				addDetailLayout();

			}
			mAdapter.notifyDataSetChanged();
		}

		if (getBasketCountInt() > 0) {
			isBasketTextVisible(true);
			txtbasketCount.setText(getBasketCount());
		} else {
			isBasketTextVisible(false);
		}

		if (prefs.getString("userid", null) != null && isDialogVisible) {
			addDialogView();

		}

		sessionKey = prefs.getString("SessionKey", "");
	}

	/* resume the activity */
	@Override
	protected void onResume() {
		System.out.println("onResume");
		super.onResume();
	}

	/* pause the activity */
	@Override
	protected void onPause() {
		System.out.println("onPause");
		super.onPause();
	}

	/* to add brands icon in the home */
	private void addBrands() {
		// Lays brand icons in rows of 3 in portrait or 4 in landscape. i moves on only when an
		// icon is added, so 7 brands in portrait give rows of 3, 3 and 1. Each icon has id 60 and
		// its index as tag for onClick.
		if (brands != null) {
			llBrandsContainer.removeAllViews();
			for (int i = 0; i < brands.size();) {
				LinearLayout llBrandRow = new LinearLayout(this);
				ViewGroup.LayoutParams llParenttoRow = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				llBrandRow.setLayoutParams(llParenttoRow);
				llBrandRow.setOrientation(LinearLayout.HORIZONTAL);
				llBrandsContainer.addView(llBrandRow);

				for (int j = 0; j < (isPortrait ? 3 : 4); j++) {
					if (i < brands.size()) {

						// brand icon image //
						ImageView imgSearch = new ImageView(
								getApplicationContext());
						LinearLayout.LayoutParams imgseLayoutParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						imgSearch.setLayoutParams(imgseLayoutParams);

						imageLoaderBrandSearch.DisplayImage(brands.get(i)
								.getIcon_url(), imgSearch);
						imgSearch.setId(60);

						imgseLayoutParams.gravity = Gravity.CENTER;

						imgseLayoutParams
								.setMargins(
										isPortrait ? getHeightByPercentage(3.0)
												: getWidthByPercentage(4.0),
										0, 0, 0);
						imgSearch.setTag(i);
						imgSearch.setOnClickListener(MainActivity.this);
						llBrandRow.addView(imgSearch);
						i++;
					}
				}

			}
		}
	}

	/**
	 * to set similar product view
	 */
	protected void resetSimilarProductView() {
		// Empties all seven similar-navigation stacks and brings back the normal header with the
		// search box.
		pageNoOfPages.clear();
		noOfPages.clear();
		lastIDList.clear();
		currentDetailIndexes.clear();
		catIDList.clear();
		currentDetailIndexes.clear();
		similarQueue.clear();
		similarNameLists.clear();
		showHamburger();
		similarProductLayout.setVisibility(View.GONE);
		llOtherOpt.setVisibility(View.VISIBLE);
		searchBox.setVisibility(View.VISIBLE);
		rlSearchBox.setVisibility(View.VISIBLE);
		isBackVisible = false;

	}

	/**
	 * to set local search articles
	 */
	public void doLocalSearch() {
		// search container - dim background //
		searchContainer = new RelativeLayout(getApplicationContext());
		// Builds the dimmed suggestion overlay and its list. Any touch on the overlay closes it,
		// and a suggestion tap becomes a new search.
		searchContainer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				cancelSearch();
				return false;
			}
		});
		// The overlay starts below the top bar, so the bar stays usable. The list is 90 percent
		// wide, inside a strip 30 percent of the height in portrait or 50 in landscape.
		RelativeLayout.LayoutParams searchContainerParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// search container must be placed below above container //
		searchContainerParams.topMargin = topLayout.getLayoutParams().height;
		searchContainer.setLayoutParams(searchContainerParams);
		searchContainer.setBackgroundColor(Color.parseColor("#99000000"));
		searchContainer.setVisibility(View.GONE);
		container.addView(searchContainer);

		RelativeLayout tempSearchContainer = new RelativeLayout(
				getApplicationContext());
		ViewGroup.LayoutParams tempSearchParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				isPortrait ? getHeightByPercentage(30.0)
						: getHeightByPercentage(50.0));

		tempSearchContainer.setLayoutParams(tempSearchParams);
		searchContainer.addView(tempSearchContainer);

		ListView searchList = new ListView(getApplicationContext());
		RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(
				getWidthByPercentage(90.0), ViewGroup.LayoutParams.WRAP_CONTENT);
		searchParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// get search box location //
		int xy[] = new int[2];
		searchBox.getLocationInWindow(xy);
		// search list
		searchList.setLayoutParams(searchParams);
		searchList.setBackgroundColor(Color.rgb(0, 129, 182));
		tempSearchContainer.addView(searchList);

		// adapter
		searchAdapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.row_view_search, searchableList);
		searchList.setAdapter(searchAdapter);
		searchList.setDivider(new ColorDrawable(Color.TRANSPARENT));
		// click item listener on list //
		searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (getconnection().isConnectingToInternet()) {
					isReached = false;
					isLocalSearch = true;
					isCategoryEndReached = false;
					// The chosen title is mapped to its article id, which becomes the search
					// keyword sent as "q".
					searchKeyword = getOriginalId(searchableList.get(position));
					String searchName = searchableList.get(position);
					addEventView(MainActivity.this, "Search by Text",
							searchName, null, null);
					System.out.println("local searched id----->" + searchKeyword);
					cancelSearch();
					// A new search asks for its first page, and only once (as initAPIOnProductList).
					pageNo = 0;
					previousPageNo = pageNo;
					// search result //
					new KeyBoardAsyncTask().execute();
				} else {
					setNonetworkView();
				}

			}
		});
	}

	/**
	 * to check duplicate name for search suggestions
	 */
	protected boolean removeDuplicateName(String string) {
		// Returns true as soon as any suggestion differs from string, ignoring case. It returns
		// false for an empty list or when every entry matches.
		boolean isContain = false;
		for (int j = 0; j < searchableList.size(); j++) {
			if (!searchableList.get(j).equalsIgnoreCase(string)) {
				isContain = true;
				break;
			}
		}
		return isContain;
	}

	/**
	 * to get id of searched actual title
	 */
	protected String getOriginalId(String string) {
		// Returns the id of the first local article whose title exactly equals string, or "" when
		// none does.
		for (HashMap<String, String> list : localArticles) {
			if (list.get("title").equals(string)) {
				return list.get("article_id");
			}
		}
		return "";
	}

	// Unregisters the receiver registered in onCreate, including when onCreate finished at once.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(closeReceiver);
		System.out.println("onDestroy");
	}

	// Called by SwipeGestureListener for vertical flings; the swipe hooks do nothing.
	public void onSwipeTop() {
	}

	public void onSwipeBottom() {
	}

	protected void getArticlesForCategory(JSONArray articlesArray,
			boolean isPromoted) {
		// Turns each article into a map added to both myArticles and newMyArticles. The try is
		// inside the loop, so a malformed article is skipped and the rest still load.
		for (int i = 0; i < articlesArray.length(); i++) {
			try {
				JSONObject article = articlesArray.getJSONObject(i);
				HashMap<String, String> articleMap = new HashMap<String, String>();
				articleMap.put("title", article.getString("title"));
				articleMap.put("article_id", article.getString("article_id"));
				
				// Promoted lists carry "price" and "was_price"; others carry separate sterling and
				// euro prices. The row adapters check which keys exist.
				if(isPromoted){
					articleMap.put("price", article.getString("price"));
					articleMap.put("was_price", article.getString("was_price"));
				}else{
					articleMap.put("price_sterling",
							article.getString("price_sterling"));
					articleMap.put("was_price_sterling",
							article.getString("was_price_sterling"));
					articleMap.put("price_euro",
							article.getString("price_euro"));
					articleMap.put("was_price_euro",
							article.getString("was_price_euro"));
				}
				
				articleMap.put("exclusive", article.getString("exclusive"));
				articleMap.put("starbuy", article.getString("starbuy"));
				articleMap.put("images", article.getString("image_url"));
				int width = Integer.valueOf(article.getString("image_width"));
				int height = Integer.valueOf(article.getString("image_height"));
				articleMap.put("is_promotion", isPromoted ? "true" : (article.getBoolean("is_promotion") + ""));
				if (isPromoted) {
					JSONArray promotionsArray = article
							.getJSONArray("promotions");
					JSONObject promJson = promotionsArray.getJSONObject(0);
					articleMap.put("list_url", promJson.getString("list_url"));
				}else{
					// A promoted article's badge URLs come from its "promotion" JSON string. If
					// that fails, the list URL comes from the first element of "promotions".
					if(article.getBoolean("is_promotion")){
						try{
							JSONObject pro = new JSONObject(article.getString("promotion"));
							String list_url = pro.getString("list_url");
							String detail_url = pro.getString("detail_url");
							articleMap.put("list_url", list_url);
							articleMap.put("detail_url", detail_url);
						}catch(Exception e){
							JSONArray promotionsArray = article
									.getJSONArray("promotions");
							JSONObject promJson = promotionsArray.getJSONObject(0);
							articleMap.put("list_url", promJson.getString("list_url"));
						}
						
					}
				}
				articleMap.put("is_video", article.getBoolean("is_video") ? "true" : "false");
				articleMap.put("width", width + "");
				articleMap.put("height", height + "");
				myArticles.add(articleMap);
				newMyArticles.add(articleMap);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	// Parses a flat search reply ("data" is an array) into the lists, and sets totalPages only
	// when the status is "EMSE00".
	public void getDataFromSearchAPI() {
		if (articleListResponse != null) {
			try {
				JSONObject data = new JSONObject(articleListResponse);

				if (data.getString("status").equals("EMSE00")) {
					totalPages = Integer
							.valueOf(data.getString("total_pages"));
					JSONArray articlesArray = data.getJSONArray("data");
					boolean isExistArticle = false;
					if (articlesArray.length() > 0) {

						getArticlesForCategory(articlesArray, isExistArticle);
					}
				}
			} catch (JSONException e) {
				System.out.println(e.getMessage());

			}
		}
	}

	// Same as getDataFromSearchAPI for banner replies, with the caller choosing the promoted price
	// keys.
	protected void getBannerDataFromAPI(String articleListResponse, boolean isPromoted) {
		if (articleListResponse != null) {
			try {
				JSONObject jsonObject = new JSONObject(articleListResponse);
				if (jsonObject.getString("status").equals("EMSE00")) {
					totalPages = Integer.valueOf(jsonObject
							.getString("total_pages"));

					JSONArray articlesArray = jsonObject
							.getJSONArray("data");
					if (articlesArray.length() > 0) {
						getArticlesForCategory(articlesArray, isPromoted);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	class ViewHolder {
		TextView aText;
		ImageView aImge;
	}

	// Parses replies whose "data" is an object holding "articles" and "filter_categories". When
	// hasDetail is set, its "detail" block is passed to processOnOutput as DETAILS_LOCAL. A reply
	// without filter_categories throws before any article is parsed. A missing detail block is
	// fetched with a separate DETAILS request.
	protected void getPagingDataFromServerResponseSearch(
			String articleListResponse, boolean hasDetail, boolean isPromoted) {
		if (articleListResponse != null) {
			try {

				JSONObject data = new JSONObject(articleListResponse);

				if (data.getString("status").equals("EMSE00")) {

					totalPages = Integer.valueOf(data.getString("total_pages"));
					JSONObject obj = data.getJSONObject("data");

					JSONArray articlesArray = obj.getJSONArray("articles");

					JSONArray aCategoryArticles = obj
							.getJSONArray("filter_categories");

					System.out.println("FILTERR-" + aCategoryArticles);
					if (articlesArray.length() > 0) {
						getArticlesForCategoryWithFilter(articlesArray,
								aCategoryArticles, isPromoted);
					}

					if (hasDetail) {
						makeDetailSpace();
						JSONObject detail = obj.getJSONObject("detail");
						processOnOutput(detail.toString(),
								Constants.RequestCode.DETAILS_LOCAL, null);
					}
				}

			} catch (JSONException e) {
				System.out.println(e.getMessage());
				// The response carried no detail block, so fetch it separately
				if (e.getMessage().equals("No value for detail")) {
					executeService(Constants.RequestCode.DETAILS,
							setInputForDetails(productArticleId));
				}
			}
		}
	}

	// Fills the sub-category list only while it is empty: name goes to "value", sub_id to "CODE",
	// and "Status" starts at "0". It then parses articles the same way as getArticlesForCategory.
	protected void getArticlesForCategoryWithFilter(JSONArray articlesArray,
			JSONArray aCategoryFilter, boolean isPromoted) {

		System.out.println("FILTERR-" + aCategoryFilter.toString());

		if (myFilterCategoryList.size() == 0) {
			for (int i = 0; i < aCategoryFilter.length(); i++) {
				try {

					JSONObject aFilterJobj = aCategoryFilter
							.getJSONObject(i);

					HashMap<String, String> aMap = new HashMap<String, String>();

					aMap.put("value", aFilterJobj.getString("name"));
					aMap.put("Status", "0");
					aMap.put("CODE", aFilterJobj.getString("sub_id"));

					myFilterCategoryList.add(aMap);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (myFilterCategoryList.size() > 0) {
				myAdapterMultiSelection = new CustomAdapterMultiSelection(
						this, myFilterCategoryList);
				myCategoriesLST.setAdapter(myAdapterMultiSelection);
			}
		}
		for (int i = 0; i < articlesArray.length(); i++) {
			try {
				JSONObject article = articlesArray.getJSONObject(i);
				HashMap<String, String> articleMap = new HashMap<String, String>();
				articleMap.put("title", article.getString("title"));
				articleMap.put("article_id",
						article.getString("article_id"));
				if (isPromoted) {
					articleMap.put("price", article.getString("price"));
					articleMap.put("was_price",
							article.getString("was_price"));
				} else {
					articleMap.put("price_sterling",
							article.getString("price_sterling"));
					articleMap.put("was_price_sterling",
							article.getString("was_price_sterling"));
					articleMap.put("price_euro",
							article.getString("price_euro"));
					articleMap.put("was_price_euro",
							article.getString("was_price_euro"));
				}
				articleMap.put("exclusive",
						article.getString("exclusive"));
				articleMap.put("starbuy", article.getString("starbuy"));
				articleMap.put("images", article.getString("image_url"));

				int width, height;
				width = Integer.valueOf(article.getString("image_width"));
				height = Integer.valueOf(article.getString("image_height"));
				articleMap.put(
						"is_promotion",
						isPromoted ? "true" : "" +
								article.getBoolean("is_promotion"));

				if (isPromoted) {
					articleMap
							.put("list_url",
									article.getJSONArray("promotions")
											.getJSONObject(0)
											.getString("list_url"));
				} else {
					if (article.getBoolean("is_promotion")) {
						try {
							JSONObject json = new JSONObject(
									article.getString("promotion"));
							String list_url = "", detail_url = "";
							list_url = json.getString("list_url");
							detail_url = json.getString("detail_url");
							articleMap.put("list_url", list_url);
							articleMap.put("detail_url", detail_url);
						} catch (Exception e) {
							articleMap
									.put("list_url",
											article.getJSONArray(
													"promotions")
													.getJSONObject(0)
													.getString(
															"list_url"));
						}
					}
				}
				articleMap.put("is_video",
						article.getBoolean("is_video") ? "true" : "false");
				articleMap.put("width", "" + width);
				articleMap.put("height", "" + height);
				myArticles.add(articleMap);
				newMyArticles.add(articleMap);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	// Syncs the local basket with the server's. The request sends the basket session key, or the
	// stored SessionKey for logged-in users, else an empty string, plus the store id. A success
	// saves the new SessionKey and keeps the Items array.
	public class BasketAsyncTask extends AsyncTask<Void, Void, Void> {
		JSONArray array;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			String url_Basket = Constants.URLs.GET_BASKET;

			List<NameValuePair> args = new ArrayList<NameValuePair>();

			args.add(new BasicNameValuePair("session_key",
					!basketSessionKey.equals("") ? basketSessionKey : (prefs
							.getString("userid", null) != null ? prefs
							.getString("SessionKey", "") : "")));
			args.add(new BasicNameValuePair("StoreId", String.valueOf(prefs
					.getInt("country_code", 2))));
			HttpRequest.sharedInstance().doHttpRequest(url_Basket, args,
					MainActivity.this);

			String response = HttpRequest.sharedInstance().responseString;

			try {
				JSONObject jsonObject = new JSONObject(response);
				String status = jsonObject.getString("status");
				String data = jsonObject.getString("data");

				if (status.equals("EMSE00")) {

					JSONObject jsonObject2 = new JSONObject(data);

					sessionKey = jsonObject2.getString("SessionKey");
					SharedPreferences.Editor edidt = prefs.edit();
					edidt.putString("SessionKey",
							jsonObject2.getString("SessionKey"));
					edidt.commit();

					array = jsonObject2.getJSONArray("Items");

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// A null array, after a failed or non-"EMSE00" reply, leaves the local basket alone.
			// An empty array wipes it. A non-empty one replaces it with the server's items and
			// counts.
			if (null != array) {
				if (array.length() > 0) {
					ObneroBasketData.sharedInstance(getApplicationContext())
							.removeTable();
					// A malformed item stops the copy into the local basket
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

					if (getBasketCountInt() > 0) {
						isBasketTextVisible(true);
						txtbasketCount.setText(getBasketCount());
					} else {
						isBasketTextVisible(false);
					}

				} else {
					ObneroBasketData.sharedInstance(getApplicationContext())
							.removeTable();
					isBasketTextVisible(false);
				}

			}
		}
	}

	// Adapter behind the store list, reading availableStores by position.
	public class AvailableStores extends BaseAdapter {

		@Override
		public int getCount() {
			return availableStores.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.row_view_available_stores, null);
			}
			ImageView available = (ImageView) convertView
					.findViewById(R.id.img_available);
			TextView stores = (TextView) convertView
					.findViewById(R.id.txt_stores);

			if (diagonalInches > 8.0 && diagonalInches < 9.0) {
				stores.setTextSize(setTextPixel(descriptionTitle, 12));
			} else {
				stores.setTextSize(isPortrait ? getHeightByPercentage(1.2)
						: getWidthByPercentage(1.5));
			}
			stores.setTypeface(tfOpensans);
			// Quantity is parsed as a Double: 1 or more shows a tick, so "0.0" shows a cross.
			Double quantity = Double.valueOf(availableStores.get(position).get(
					"quantity"));
			if (quantity >= 1) {
				available.setImageResource(R.drawable.tick);
			} else {
				available.setImageResource(R.drawable.cross);
			}
			stores.setText(availableStores.get(position).get("name"));
			return convertView;
		}

	}

	// Fetches brands with a progress dialog. On the UI thread it ends the pull-to-refresh, redraws
	// the icons and replaces the search overlay.
	public class BrandAsyncTask extends AsyncTask<String, Void, String> {
		private int emptyBrand = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog(MainActivity.this);
		}

		@Override
		protected String doInBackground(String... params) {
			resultArrayBrand = servicehandler.makeServiceCall(
					Constants.URLs.BRAND_SEARCH,
					1, MainActivity.this);

			if (resultArrayBrand != null && !resultArrayBrand.equals("")) {
				BrandOutput output = (BrandOutput) ModelUtil.deserialize(
						resultArrayBrand, BrandOutput.class);
				if (output.getStatus().contains("EMSE00")) {
					brands = output.getData();
				} else {
					emptyBrand = 1;
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			dismissDialog();
			svBrandsContainer.onRefreshComplete();

			addBrands();
			// The old overlay is removed before doLocalSearch adds a new one, so only one overlay
			// stays in the container.
			if (searchContainer != null) {
				container.removeView(searchContainer);
			}
			
			doLocalSearch();
			
		}

	}

	// Adapter for the sub-category multi-select list. It reads the shared myFilterCategoryList, so
	// changes made by changeValue show after notifyDataSetChanged.
	public class CustomAdapterMultiSelection extends BaseAdapter {

		Context myCustomContext;
		ArrayList<HashMap<String, String>> myCustomList;
		ViewHolder myHolder;

		public CustomAdapterMultiSelection(Context aContext,
				ArrayList<HashMap<String, String>> aList) {

			myCustomContext = aContext;
			myCustomList = aList;
		}

		@Override
		public int getCount() {

			return myCustomList.size();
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

			// Rows are inflated once and reused through the ViewHolder tag.
			if (convertView == null) {

				LayoutInflater aLayoutIn = (LayoutInflater) myCustomContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = aLayoutIn.inflate(R.layout.layout_list_adapt,
						null);

				myHolder = new ViewHolder();

				myHolder.aText = (TextView) convertView
						.findViewById(R.id.TXT_pd_nme);
				myHolder.aImge = (ImageView) convertView
						.findViewById(R.id.IMG_checked);

				convertView.setTag(myHolder);

			} else {

				myHolder = (ViewHolder) convertView.getTag();
			}

			HashMap<String, String> aMap = myCustomList.get(position);

			myHolder.aText.setText(aMap.get("value"));

			// Selected entries are highlighted and show the check mark
			if (!aMap.get("Status").equals("0")) {

				myHolder.aText.setTextColor(Color.parseColor("#009DE5"));
				myHolder.aImge.setVisibility(View.VISIBLE);

			} else {

				myHolder.aText.setTextColor(Color.BLACK);
				myHolder.aImge.setVisibility(View.INVISIBLE);

			}

			return convertView;
		}

	}

	class DealHolder {
		DynamicHeightImageView image;
		TextView title, price, price1,txtWas,txtNow,txtWasPrice,
		txtWasPrice1,txtNowPrice,txtNowPrice1;
		DynamicHeightImageView imgExclusive;
		DynamicHeightImageView imgStarBy,imgVideo;
		LinearLayout priceContainer, priceContainer1;
	}

	// Grid row adapter using DynamicHeightImageView rows. It sizes images to a third of the screen
	// width and draws prices the same way as STGVAdapter.
	private class DataAdapter extends BaseAdapter {

		private Transformation mTransformation;
		Activity activity;
		int resource;
		
		ArrayList<HashMap<String, String>> arrayList=new ArrayList<HashMap<String, String>>();
		private static final long PICASSO_DISK_CACHE_SIZE = 1024 * 1024 * 10; // 10MB

		LruCache lruCache;

		LayoutInflater inflater;

		private Picasso picasso;
		private OkHttpDownloader okHttpClient;
		ImageLoaderCustom aImageLoaderCustom;
		ImageManager myImageManager;

		public DataAdapter(Activity activity1, int resource,ArrayList<HashMap<String, String>> objects) {
			lruCache = new LruCache(MainActivity.this);
			activity = activity1;
			this.resource = resource;
			arrayList=objects;
			mTransformation=new RoundedTransformationBuilder().build();
			
			inflater=activity1.getLayoutInflater();
			
			// The static visible switch sets children: 2 when false, 1 when true.
			if(visible==false)
			{
				children=2;
			}
			else
			{
				children=1;
			}
			lruCache.clear();

			new LruCache(MainActivity.this);
			aImageLoaderCustom = new com.obnero.imageloader.ImageLoaderCustom(activity1);
			myImageManager = new ImageManager(activity1, 3000L);
		}


		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public Object getItem(int position) {

			return position;
		}



		@Override
		public long getItemId(int position) {
			return position;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int pad;
			View row = convertView;

			if(isPortrait)
				pad = getWidthByPercentage(2);
			else
				pad = getHeightByPercentage(2);
			DealHolder holder = null;

			if (row == null) {


				LayoutInflater aInflater = (LayoutInflater) activity
						.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				row = aInflater.inflate(resource, parent, false);

				holder = new DealHolder();
				holder.image = (DynamicHeightImageView) row
						.findViewById(R.id.image);
				holder.title = (TextView) row.findViewById(R.id.txtTitle);
				holder.price = (TextView) row.findViewById(R.id.txtPrice);
				holder.price1 = (TextView) row.findViewById(R.id.txtPrice1);
				holder.txtWas = (TextView) row.findViewById(R.id.txtWas);
				holder.txtNow = (TextView) row.findViewById(R.id.txtNow);
				holder.txtWasPrice = (TextView) row
						.findViewById(R.id.txtPriceWas);
				holder.txtWasPrice1 = (TextView) row
						.findViewById(R.id.txtPriceWas1);
				holder.txtNowPrice = (TextView) row
						.findViewById(R.id.txtPriceNow);
				holder.txtNowPrice1 = (TextView) row
						.findViewById(R.id.txtPriceNow1);
				holder.priceContainer1 = (LinearLayout) row
						.findViewById(R.id.priceContainer1);
				holder.priceContainer = (LinearLayout) row
						.findViewById(R.id.priceContainer);
				holder.imgExclusive = (DynamicHeightImageView) row
						.findViewById(R.id.imgExclusive);
				holder.imgStarBy = (DynamicHeightImageView) row
						.findViewById(R.id.imgStarBy);
				holder.imgStarBy.getLayoutParams().width = getHeightByPercentage
						(isPortrait ? 6 : 10);
				holder.imgStarBy.getLayoutParams().height = getHeightByPercentage(
						isPortrait ? 4 : 6 );
				holder.priceContainer = (LinearLayout) row
						.findViewById(R.id.priceContainer);
				holder.imgVideo = (DynamicHeightImageView) row.findViewById(R.id.imgVideo);
				row.setTag(holder);
				
				row.setBackgroundResource(R.drawable.img_whiteback);
				


			} else {
				holder = (DealHolder) row.getTag();
			}


			/**-------------------- title data -------------------**/

			holder.title.setPadding(pad,pad,0,isShowPrice ? 0 :
					(isPortrait ? getWidthByPercentage(1) :getHeightByPercentage(1)));
			holder.title.setTextSize(isPortrait ? getHeightByPercentage(1.3) : getWidthByPercentage(1.6));
			holder.title.setMaxLines(2);
			holder.title.setEllipsize(TextUtils.TruncateAt.END);

			// Image height keeps the image's shape at a third of the screen width. A non-positive
			// result, such as from a zero height, is raised to 1.
			newHeight =getNewImageheight(Integer.valueOf(arrayList.get(position).get("width")), Integer.valueOf(arrayList.get(position).get("height")), (screenWidth/3));

			if(newHeight<=0)
			{
				newHeight=1;
			}



			Picasso.with(MainActivity.this).load(arrayList.get(position).get("images"))
			.tag("PICASSO")
			.placeholder(R.drawable.img_background).noFade().skipMemoryCache().transform(mTransformation).into(holder.image);
			holder.image.setMinimumWidth(screenWidth/3);
			holder.image.setMinimumHeight(newHeight);
			RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(screenWidth,newHeight);
			holder.image.setLayoutParams(parms);
			holder.image.setAdjustViewBounds(true);
			holder.title.setText(arrayList.get(position).get("title"));

			/**-------------------- end -------------------**/

			/**-------------------- price data -------------------**/
			holder.priceContainer.setPadding(pad,0,0,pad);
			holder.title.setTextColor(Color.parseColor("#3C4754"));
			holder.title.setTypeface(tfOpensans);
			
			boolean isDot;
			boolean isDot1;
			String price[];
			String wasPrice[];
			// Prices come from the currency's keys when present, else from the promoted "price"
			// keys.
			if(prefs.getInt("country_code",2)==1)
			{
				
				if(arrayList.get(position).get("price_euro")!=null)
				{
					isDot=arrayList.get(position).get("price_euro").contains(".");
					price=arrayList.get(position).get("price_euro").split("\\.");
					
					isDot1=arrayList.get(position).get("was_price_euro").contains(".");
					wasPrice=arrayList.get(position).get("was_price_euro").split("\\.");
				}
				else
				{
					isDot=arrayList.get(position).get("price").contains(".");
					price=arrayList.get(position).get("price").split("\\.");
					
					isDot1=arrayList.get(position).get("was_price").contains(".");
					wasPrice=arrayList.get(position).get("was_price").split("\\.");
				}
			}
			else
			{
				if(arrayList.get(position).get("price_sterling")!=null)
				{
					isDot=arrayList.get(position).get("price_sterling").contains(".");
					price=arrayList.get(position).get("price_sterling").split("\\.");
					
					isDot1=arrayList.get(position).get("was_price_sterling").contains(".");
					wasPrice=arrayList.get(position).get("was_price_sterling").split("\\.");
				}
				else
				{
					isDot=arrayList.get(position).get("price").contains(".");
					price=arrayList.get(position).get("price").split("\\.");
					
					isDot1=arrayList.get(position).get("was_price").contains(".");
					wasPrice=arrayList.get(position).get("was_price").split("\\.");
				}
			}

			// One price is shown when the old price's whole part is "0" or both split prices are
			// equal. Otherwise the Was/Now pair is shown.
			if( wasPrice[0].equals("0") || Arrays.equals(price, wasPrice))
			{
				holder.priceContainer1.setVisibility(View.GONE);


				holder.priceContainer.setVisibility(isShowPrice ? View.VISIBLE : View.GONE);
				holder.price.setText(new StringBuilder().append(prefs.getInt("country_code",2)==1? Html.fromHtml("&#8364;"):Html.fromHtml("&pound")).append(isDot? price[0]:productPrice).toString());
				if (diagonalInches > 8 && diagonalInches < 9) {
					holder.price.setTextSize(setTextPixel(holder.price, 16));
					holder.price1.setTextSize(setTextPixel(holder.price1, 12));
				} else {
					holder.price.setTextSize(isPortrait ? getHeightByPercentage(1.6) : getWidthByPercentage(1.6));
					holder.price1.setTextSize(isPortrait ? getHeightByPercentage(1) : getWidthByPercentage(1));
				}


				holder.price.setTextColor(Color.parseColor("#3C4754"));
				holder.price.setTypeface(tfOpensansSemiBold);
				holder.price1.setTypeface(tfOpensans);
				holder.price1.setTextColor(Color.parseColor("#3C4754"));
				holder.price1.setText(new StringBuilder(".")
						.append(isDot ? price[1]:"")
						.toString());
			}
			else {
				if (diagonalInches > 8 && diagonalInches < 9) {
					holder.txtWas.setTextSize(setTextPixel(holder.txtWas, 14));
					holder.txtWasPrice1.setTextSize(setTextPixel(holder.txtWasPrice1, 11));
					holder.txtWasPrice.setTextSize(setTextPixel(holder.txtWasPrice, 14));

					holder.txtNow.setTextSize(setTextPixel(holder.txtNow, 14));
					holder.txtNowPrice1.setTextSize(setTextPixel(holder.txtNowPrice1, 11));
					holder.txtNowPrice.setTextSize(setTextPixel(holder.txtNowPrice, 14));

					holder.txtNow.setPadding(isPortrait ? getHeightByPercentage(.7) : getWidthByPercentage(2), 0, 0, 0);

				} else {
					holder.txtWas.setTextSize(isPortrait ? getHeightByPercentage(1.3) : getWidthByPercentage(1.6));
					holder.txtWasPrice1.setTextSize(isPortrait ? getHeightByPercentage(1) : getWidthByPercentage(1));
					holder.txtWasPrice.setTextSize(isPortrait ? getHeightByPercentage(1.5) : getWidthByPercentage(1.6));

					holder.txtNow.setTextSize(isPortrait ? getHeightByPercentage(1.3) : getWidthByPercentage(1.6));
					holder.txtNowPrice1.setTextSize(isPortrait ? getHeightByPercentage(1) : getWidthByPercentage(1));
					holder.txtNowPrice.setTextSize(isPortrait ? getHeightByPercentage(1.6) : getWidthByPercentage(1.6));

					holder.txtNow.setPadding(isPortrait ? getHeightByPercentage(1.5) : getWidthByPercentage(2), 0, 0, 0);

				}

				holder.priceContainer.setVisibility(View.GONE);
				holder.priceContainer1.setVisibility(isShowPrice? View.VISIBLE:View.GONE);


				holder.txtWas.setText("Was ");
				holder.txtWas.setTextColor(Color.parseColor("#3C4754"));
				holder.priceContainer1.setPadding(isPortrait ? getHeightByPercentage(.8):getWidthByPercentage(.8), 0, 0, isPortrait ? getHeightByPercentage(1):getWidthByPercentage(1));
				holder.txtWasPrice1.setText(new StringBuilder(".")
						.append(isDot1 ? wasPrice[1]:"")
						.toString());
				holder.txtWas.setSingleLine();

				holder.txtWas.setTypeface(tfOpensans);
				holder.txtWasPrice.setText(prefs.getInt("country_code",2)==1? (new StringBuilder().append(Html.fromHtml("&#8364;")).append(
						isDot1 ? wasPrice[0]:arrayList.get(position).get("was_price_euro")).toString()):(new StringBuilder().append(Html.fromHtml("&pound")).append(
								isDot1 ? wasPrice[0]:arrayList.get(position).get("was_price_sterling")).toString()));
				holder.txtWasPrice.setTextColor(Color.parseColor("#3C4754"));
				holder.txtWasPrice.setSingleLine();
				holder.txtWasPrice.setTypeface(tfOpensansSemiBold);
				holder.txtWasPrice1.setTypeface(tfOpensans);
				holder.txtWasPrice1.setTextColor(Color.parseColor("#3C4754"));



				holder.txtNow.setText("Now ");
				holder.txtNow.setTextColor(Color.RED);
				holder.txtNow.setSingleLine();
				holder.txtNow.setTypeface(tfOpensans);

				holder.txtNowPrice.setText(prefs.getInt("country_code", 2) == 1 ?
						(new StringBuilder().append(Html.fromHtml("&#8364;")).append(isDot ? price[0] : arrayList.get(position).get("price_euro")).toString())
						: new StringBuilder().append(Html.fromHtml("&pound")).append(isDot ? price[0] : arrayList.get(position).get("price_sterling")).toString());
				holder.txtNowPrice.setTextColor(Color.RED);
				holder.txtNowPrice.setSingleLine();
				holder.txtNowPrice.setTypeface(tfOpensansSemiBold);
				holder.txtNowPrice1.setTypeface(tfOpensans);
				holder.txtNowPrice1.setTextColor(Color.RED);
				holder.txtNowPrice1.setSingleLine();
				holder.txtNowPrice1.setText(new StringBuilder(".")
						.append(isDot ? price[1]:"")
						.toString());

			}	

			if (arrayList.get(position).get("exclusive").equals("0")) {
				holder.imgExclusive.setVisibility(View.GONE);
			} else {
				holder.imgExclusive.setVisibility(View.VISIBLE);
			}

			if (arrayList.get(position).get("is_promotion").equals("true")) {
				holder.imgStarBy.setVisibility(View.VISIBLE);

				Picasso.with(activity)
						.load((arrayList.get(position).get("list_url") != null && arrayList.get(
								position).get("list_url").startsWith("/")) ? "http:"
								+ arrayList.get(position).get("list_url") : arrayList.get(position).get("list_url"))
						.placeholder(R.drawable.place_holder).into(holder.imgStarBy);
			} else {
				holder.imgStarBy.setVisibility(View.GONE);
			}

			if("true".equals(arrayList.get(position).get("is_video")))
			{
				holder.imgVideo.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.imgVideo.setVisibility(View.GONE);
			}

			
			return row;
		}	
	}

    // Row adapter for the phone layout. It builds a new row for each position, and its price rule
    // is the reverse form of DataAdapter's.
    private class DataAdapter1 extends BaseAdapter {
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
        Activity activity;
        int resource;
        LayoutInflater inflater;
        private Transformation mTransformation;

        public DataAdapter1(Activity context, int resource,
                            ArrayList<HashMap<String, String>> result) {
            this.activity = context;
            this.resource = resource;
            this.arrayList = result;
            this.mTransformation = new RoundedTransformationBuilder().build();
            if (!visible) {
                children = 2;
            } else {
                children = 1;
            }
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int pad;
            if (isPortrait) {
                pad = (int) getWidthByPercentage(2);
            } else {
                pad = (int) getHeightByPercentage(2);
            }
            // A new row is inflated for every position; convertView is not reused.
            View view = View.inflate(activity, R.layout.layout_list_phone, null);
            DealHolder1 newHolder = new DealHolder1();
            newHolder.image = (STGVImageView) view.findViewById(R.id.image);
            newHolder.title = (TextView) view.findViewById(R.id.txtTitle);
            newHolder.price = (TextView) view.findViewById(R.id.txtPrice);
            newHolder.price1 = (TextView) view.findViewById(R.id.txtPrice1);
            newHolder.txtWas = (TextView) view.findViewById(R.id.txtWas);
            newHolder.txtNow = (TextView) view.findViewById(R.id.txtNow);
            newHolder.txtWasPrice = (TextView) view
                    .findViewById(R.id.txtPriceWas);
            newHolder.txtWasPrice1 = (TextView) view
                    .findViewById(R.id.txtPriceWas1);
            newHolder.txtNowPrice = (TextView) view
                    .findViewById(R.id.txtPriceNow);
            newHolder.txtNowPrice1 = (TextView) view
                    .findViewById(R.id.txtPriceNow1);

            newHolder.priceContainer1 = (LinearLayout) view
                    .findViewById(R.id.priceContainer1);
            newHolder.priceContainer = (LinearLayout) view
                    .findViewById(R.id.priceContainer);

            newHolder.imgExclusive = (ImageView) view
                    .findViewById(R.id.imgExclusive);
            newHolder.imgStarBy = (ImageView) view
                    .findViewById(R.id.imgStarBy);
            newHolder.imgStarBy.getLayoutParams().width = (isPortrait ? getHeightByPercentage(6)
                    : getHeightByPercentage(10));
            newHolder.imgStarBy.getLayoutParams().height = (isPortrait ? getHeightByPercentage(4)
                    : getHeightByPercentage(6));

            newHolder.priceContainer = (LinearLayout) view
                    .findViewById(R.id.priceContainer);
            newHolder.imgVideo = (ImageView) view.findViewById(R.id.imgVideo);
            view.setTag(newHolder);
            view.setBackgroundResource(R.drawable.img_whiteback);

            final DealHolder1 holder = (DealHolder1) view.getTag();

            holder.title.setPadding(pad, pad, 0, isShowPrice ? 0
                    : (isPortrait ? (int) getWidthByPercentage(1)
                    : (int) getHeightByPercentage(1)));
            holder.title
                    .setTextSize(isPortrait ? getHeightByPercentage(1.3)
                            : getWidthByPercentage(1.6));
            holder.title.setMaxLines(2);

            holder.title.setEllipsize(TextUtils.TruncateAt.END);

            // The article's stored dimensions are handed to the STGVImageView.
            holder.image.mHeight = Integer.valueOf(arrayList.get(position).get("height"));
            holder.image.mWidth = Integer.valueOf(arrayList.get(position).get("width"));

            // The resize height is the shared newHeight field, as it was last set by DataAdapter.
            Picasso.with(MainActivity.this)
                    .load(arrayList.get(position).get("images"))

                    .tag("PICASSO").placeholder(R.drawable.img_background)
                    .noFade().transform(mTransformation)
                    .resize(screenWidth / 3, newHeight)
                    .into(holder.image);

            holder.title.setText(arrayList.get(position).get("title"));

            holder.priceContainer.setPadding(pad, 0, 0, pad);

            holder.title.setTextColor(Color.parseColor("#3C4754"));
            holder.title.setTypeface(tfOpensans);
            boolean isDot, isDot1;
            String[] intPrice, intPrice1;

            if (prefs.getInt("country_code", 2) == 1) {
                if (arrayList.get(position).get("price_euro") != null) {
                    isDot = arrayList.get(position).get("price_euro")
                            .contains(".");
                    intPrice = (arrayList.get(position).get("price_euro"))
                            .split("\\.");
                    isDot1 = arrayList.get(position).get("was_price_euro")
                            .contains(".");

                    intPrice1 = (arrayList.get(position).get("was_price_euro"))
                            .split("\\.");
                } else {
                    isDot = arrayList.get(position).get("price").contains(".");
                    intPrice = (arrayList.get(position).get("price"))
                            .split("\\.");
                    isDot1 = arrayList.get(position).get("was_price")
                            .contains(".");

                    intPrice1 = (arrayList.get(position).get("was_price"))
                            .split("\\.");
                }
            } else {
                if (arrayList.get(position).get("price_sterling") != null) {
                    isDot = arrayList.get(position).get("price_sterling")
                            .contains(".");
                    intPrice = (arrayList.get(position).get("price_sterling"))
                            .split("\\.");
                    isDot1 = arrayList.get(position).get("was_price_sterling")
                            .contains(".");
                    intPrice1 = (arrayList.get(position)
                            .get("was_price_sterling")).split("\\.");
                } else {
                    isDot = arrayList.get(position).get("price").contains(".");
                    intPrice = (arrayList.get(position).get("price"))
                            .split("\\.");
                    isDot1 = arrayList.get(position).get("was_price")
                            .contains(".");
                    intPrice1 = (arrayList.get(position).get("was_price"))
                            .split("\\.");
                }
            }
            if (!intPrice1[0].equals("0")
                    && !Arrays.equals(intPrice, intPrice1)) {

                if (diagonalInches > 8 && diagonalInches < 9) {
                    holder.txtWas
                            .setTextSize(setTextPixel(holder.txtWas, 14));
                    holder.txtWasPrice1.setTextSize(setTextPixel(
                            holder.txtWasPrice1, 11));
                    holder.txtWasPrice.setTextSize(setTextPixel(
                            holder.txtWasPrice, 14));
                    holder.txtNow
                            .setTextSize(setTextPixel(holder.txtNow, 14));
                    holder.txtNowPrice1.setTextSize(setTextPixel(
                            holder.txtNowPrice1, 11));
                    holder.txtNowPrice.setTextSize(setTextPixel(
                            holder.txtNowPrice, 14));

                    holder.txtNow.setPadding((isPortrait ? getHeightByPercentage(0.7)
                            : getWidthByPercentage(2)), 0, 0, 0);
                } else {
                    holder.txtWas
                            .setTextSize(isPortrait ? getHeightByPercentage(1.3)
                                    : getWidthByPercentage(1.6));
                    holder.txtWasPrice1
                            .setTextSize(isPortrait ? getHeightByPercentage(1.0f)
                                    : getWidthByPercentage(1.0f));
                    holder.txtWasPrice
                            .setTextSize(isPortrait ? getHeightByPercentage(1.5f)
                                    : getWidthByPercentage(1.6));
                    holder.txtNow
                            .setTextSize(isPortrait ? getHeightByPercentage(1.3)
                                    : getWidthByPercentage(1.6));
                    holder.txtNowPrice1
                            .setTextSize(isPortrait ? getHeightByPercentage(1.0f)
                                    : getWidthByPercentage(1.0f));
                    holder.txtNowPrice
                            .setTextSize(isPortrait ? getHeightByPercentage(1.6)
                                    : getWidthByPercentage(1.6));

                    holder.txtNow.setPadding((isPortrait ? getHeightByPercentage(1.5)
                            : getWidthByPercentage(2)), 0, 0, 0);
                }
                holder.priceContainer.setVisibility(View.GONE);
                holder.priceContainer1
                        .setVisibility(isShowPrice ? View.VISIBLE : View.GONE);
                holder.txtWas.setText("Was ");
                holder.txtWas.setTextColor(Color.parseColor("#3C4754"));
                holder.priceContainer1.setPadding(
                        (isPortrait ? (int) getHeightByPercentage(0.8) : (int) getWidthByPercentage(0.8)),
                        0,
                        0,
                        (isPortrait ? (int) getHeightByPercentage(1.0)
                                : (int) getWidthByPercentage(1.0)));

                holder.txtWasPrice1.setText("." + (isDot1 ? intPrice1[1] : ""));

                holder.txtWas.setSingleLine();
                holder.txtWas.setTypeface(tfOpensans);
                holder.txtWasPrice
                        .setText(prefs.getInt("country_code",
                                2) == 1 ? "" + Html.fromHtml("&#8364;")
                                + (isDot1 ? intPrice1[0]
                                : arrayList.get(position).get(
                                "was_price_euro"))
                                : "" + Html.fromHtml("&pound")
                                + (isDot1 ? intPrice1[0]
                                : arrayList.get(position).get(
                                "was_price_sterling")));
                holder.txtWasPrice.setTextColor(Color.parseColor("#3C4754"));
                holder.txtWasPrice.setSingleLine();
                holder.txtWasPrice.setTypeface(tfOpensansSemiBold);
                holder.txtWasPrice1.setTypeface(tfOpensans);
                holder.txtWasPrice1.setTextColor(Color.parseColor("#3C4754"));
                holder.txtNow.setText("Now ");
                holder.txtNow.setTextColor(Color.RED);
                holder.txtNow.setSingleLine();
                holder.txtNow.setTypeface(tfOpensans);

                holder.txtNowPrice
                        .setText(prefs.getInt("country_code",
                                2) == 1 ? "" + Html.fromHtml("&#8364;")
                                + (isDot ? intPrice[0] : arrayList.get(position)
                                .get("price_euro"))
                                : "" + Html.fromHtml("&pound")
                                + (isDot ? intPrice[0]
                                : arrayList.get(position).get(
                                "price_sterling")));
                holder.txtNowPrice.setTextColor(Color.RED);
                holder.txtNowPrice.setSingleLine();
                holder.txtNowPrice.setTypeface(tfOpensansSemiBold);
                holder.txtNowPrice1.setTypeface(tfOpensans);
                holder.txtNowPrice1.setTextColor(Color.RED);
                holder.txtNowPrice1.setSingleLine();
                holder.txtNowPrice1.setText("."
                        + (isDot ? intPrice[1] : ""));

            } else {
                holder.priceContainer1.setVisibility(View.GONE);
                holder.priceContainer
                        .setVisibility(isShowPrice ? View.VISIBLE : View.GONE);
                holder.price
                        .setText((prefs.getInt("country_code",
                                2) == 1 ? "" +
                                Html.fromHtml("&#8364;")
                                : "" + Html.fromHtml("&pound"))
                                + (isDot ? intPrice[0] : productPrice));

                if (diagonalInches > 8 && diagonalInches < 9) {
                    holder.price.setTextSize(setTextPixel(holder.price, 16));
                    holder.price1.setTextSize(setTextPixel(holder.price1, 12));
                } else {
                    holder.price.setTextSize(isPortrait ? getHeightByPercentage(1.6)
                            : getWidthByPercentage(1.6));
                    holder.price1.setTextSize(isPortrait ? getHeightByPercentage(1.0f)
                            : getWidthByPercentage(1.0f));
                }
                holder.price.setTextColor(Color.parseColor("#3C4754"));
                holder.price.setTypeface(tfOpensansSemiBold);
                holder.price1.setTypeface(tfOpensans);
                holder.price1.setTextColor(Color.parseColor("#3C4754"));
                holder.price1.setText("." + (isDot ? intPrice[1] : ""));
            }

            if (arrayList.get(position).get("exclusive").equals("0")) {
                holder.imgExclusive.setVisibility(View.GONE);
            } else {
                holder.imgExclusive.setVisibility(View.VISIBLE);
            }

            if (arrayList.get(position).get("is_promotion").equals("true")) {
                holder.imgStarBy.setVisibility(View.VISIBLE);
                Picasso.with(activity)
                        .load((arrayList.get(position).get("list_url") != null && arrayList.get(position).get("list_url").startsWith("/")) ? "http:" + arrayList.get(position).get("list_url") : arrayList.get(position).get("list_url"))

                        .placeholder(R.drawable.place_holder)

                        .into(holder.imgStarBy);
            } else {
                holder.imgStarBy.setVisibility(View.GONE);
            }
            if ("true".equals(arrayList.get(position).get("is_video"))) {
                holder.imgVideo.setVisibility(View.VISIBLE);
            } else {
                holder.imgVideo.setVisibility(View.GONE);
            }

            return view;
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int pos) {
            return pos;
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

    }

    class DealHolder1 {
        STGVImageView image;
        ImageView imgExclusive, imgStarBy, imgVideo;
        LinearLayout priceContainer1, priceContainer;
        TextView title, price, price1, txtWas, txtNowPrice, txtNowPrice1,
                txtWasPrice1, txtNow, txtWasPrice;
    }

    // Emails the current article to the typed addresses, with a progress dialog. The country code
    // defaults to 0 here.
    public class EmailAsyncTask extends AsyncTask<Void, Void, Void> {
        private String resultEmail;
        String country_id = "";

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            showProgressDialog(MainActivity.this);

            country_id = prefs.getInt("country_code", 0) + "";

            System.out.println("COUNTRT" + country_id + "--cat_id--"
                    + category_id + "--article+--" + mySelectedDetailedArticleID
                    + "--USER-" + prefs.getString("userid", null));

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            List<NameValuePair> args = new ArrayList<NameValuePair>();

            args.add(new BasicNameValuePair("article_id",
                    mySelectedDetailedArticleID));
            args.add(new BasicNameValuePair("country_id", country_id));
            args.add(new BasicNameValuePair("category_id", category_id));
            args.add(new BasicNameValuePair("user_id", prefs.getString("userid",
                    null)));
            args.add(new BasicNameValuePair("email", myEmailEDT.getText()
                    .toString().trim()));
            HttpRequest
                    .sharedInstance()
                    .doHttpRequest(
                            Constants.URLs.EMAIL_PRODUCT,
                            args, MainActivity.this);
            resultEmail = HttpRequest.sharedInstance().responseString;
            return null;

        }

        @Override
        protected void onPostExecute(Void resultEmail1) {
            super.onPostExecute(resultEmail1);
            System.out.println("EMAILRESULT" + resultEmail);

            myEmailEDT.setText("");
            dismissDialog();
            mySendEmailDialog.dismiss();
            isDialogVisible = false;
            // The dialog closes and the field clears either way; the success toast needs "EMSE00"
            // in the reply.
            if (resultEmail.contains("EMSE00")) {
                Util.sharedInstance(getApplicationContext()).showToast(
                        "Email sent successfully");
            }

        }

    }

    // Fetches the detail of newMyArticles at currentListIndex in the background. On the UI thread
    // it opens the header, lists the articles after it and passes the reply to processOnOutput as
    // DETAILS. When offline the reply stays null, and the DETAILS branch catches the parse error.
    public class DetailsAsync extends
            AsyncTask<Void, Void, Void> {

        private String detail, stockVerifyResponse, countResponse;
        PullToRefreshBase<ScrollView> refreshBase;
        private ServiceInput stockParams;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            showProgressDialog(MainActivity.this);
            setOrientation();
        }

        @Override
        protected Void doInBackground(Void... params) {

            if (getconnection().isConnectingToInternet()) {

                final ServiceInput detailsParam = setInputForDetails(newMyArticles
                        .get(currentListIndex).get("article_id"));

                HttpRequest.sharedInstance().doHttpRequest(
                        detailsParam.getUrl(), detailsParam.getUrlParams(),
                        MainActivity.this);

                detail = HttpRequest.sharedInstance().responseString;

            }
            return null;

        }

        @Override
        protected void onPostExecute(Void resultMain) {
            super.onPostExecute(resultMain);
            dismissDialog();
            makeDetailSpace();
            addEventView(MainActivity.this, "Products", "Category-"
                    + defaultCategory, productTitle, null);

            // The grid click emptied myArticles; it now gets only the articles after the opened
            // one.
            for (int i = currentListIndex + 1; i < newMyArticles.size(); i++) {
                myArticles.add(newMyArticles.get(i));
            }

            mAdapter = new STGVAdapter(MainActivity.this, getApplication(),
                    myArticles);
            mGridView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mGridView.resetToTop();

            processOnOutput(detail, Constants.RequestCode.DETAILS, null);

            fitOrientation();
        }

    }

    // Gesture handling for the detail panel. Flings with more than 200 px of vertical drift are
    // ignored. Horizontal flings over 100 px and 10 px/s change txtDot's background when its text
    // is longer than one character.
    private class GestureListener extends GestureDetector.SimpleOnGestureListener implements
            View.OnTouchListener {

        /*
         * Swipe Constants
         */
        private static final float SWIPE_MIN_DISTANCE = 100;
        private static final float SWIPE_MAX_OFF_PATH = 200;
        private static final float SWIPE_THRESHOLD_VELOCITY = 10;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            try {
                System.out
                        .println("max y---->" + Math.abs(e1.getY() - e2.getY()));
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;

                // right to left swipe
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY && txtDot.getText().length() > 1) {
                    txtDot.setBackgroundColor(Color.YELLOW);
                }
                // left to right swipe
                else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY && txtDot.getText().length() > 1) {
                    txtDot.setBackgroundColor(Color.GREEN);
                }
            } catch (Exception e) {
                // errors while handling the swipe are ignored
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {

            return false;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            return false;
        }
    }

	// Keyword search task. It fetches one page with the current filters; a new search
	// (isLocalSearch) replaces the list, and a later page adds to it.
	public class KeyBoardAsyncTask extends AsyncTask<Void, Void, Void>
	{
		private int emptyBrand = 0;

		/**
		 * The progress dialog shows only for the first page.
		 */
		protected void onPreExecute() 
		{
			super.onPreExecute();
			if(pageNo==0)
				showProgressDialog(MainActivity.this);
			setOrientation();
		}
		// gets data from the REST Urls
		protected Void doInBackground(Void... params)
		{
			List<NameValuePair> nameValuePairs = null;	
			nameValuePairs= new ArrayList<NameValuePair>();
			// Same price range and filters as the category request, with a null age sent as "0".
			minValue = bgColor.size()>0?price[(int) Collections.min(bgColor)]:"0";
			maxValue = bgColor.size()>0?price[(int) Collections.max(bgColor)]:"0";
			nameValuePairs.add(new BasicNameValuePair("q", searchKeyword));
			nameValuePairs.add(new BasicNameValuePair("page", pageNo+""));
			nameValuePairs.add(new BasicNameValuePair("last_id",lastId==null?"0":lastId));
			nameValuePairs.add(new BasicNameValuePair("male", isMale ? "1":"0"));
			nameValuePairs.add(new BasicNameValuePair("female", isFemale ? "1":"0"));
			nameValuePairs.add(new BasicNameValuePair("age", ages==null?"0":ages ));
			nameValuePairs.add(new BasicNameValuePair("price_from",minValue.toString()));
			nameValuePairs.add(new BasicNameValuePair("price_to",maxValue.toString()));
			nameValuePairs.add(new BasicNameValuePair("sort_by", categoryPosition==null?"0":categoryPosition));
			nameValuePairs.add(new BasicNameValuePair("country_id",prefs.getInt("country_code", 2)+""));

			HttpRequest.sharedInstance().doHttpRequest(Constants.URLs.KEYBOARD_SEARCH_URL,
					nameValuePairs,MainActivity. this);

			articleListResponse = HttpRequest.sharedInstance().responseString;
			// The request thread stores the reply in articleListResponse, which onPostExecute
			// reads.
			if (!articleListResponse.contains("EMSE00")) {
				emptyBrand = 1;
			}
			return null;
		}
		// runs on the UI thread once the search request has finished
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			dismissDialog();
			// "EMSE12" and any other failure both clear the keyword. With an empty list, the
			// alert's function 2 finishes the activity; otherwise a message is shown.
			if(articleListResponse.contains("EMSE00"))
			{ 

				fitOrientation();

				if(emptyBrand != 1)
				{
					refreshdetail();
					isLoadedSearchContent = true;
					// Only a new search (isLocalSearch) starts from an empty list; a further
					// page is appended.
					if (isLocalSearch)
						cleanResponse();



					// pageNo is raised before parsing, so the last-page check compares with the
					// next page to request.
					responses.add(articleListResponse);
					pageNo++;
					getDataFromSearchAPI();
					mAdapter = new STGVAdapter(MainActivity.this, getApplication(), myArticles);
					mGridView.setAdapter(mAdapter);
					mGridView.resetToTop();
					{
						if(totalPages==pageNo){
							if(newMyArticles.size()>0){
								addFooterNavigation();
							}	
						}}

					// Resets detail and search state, hides the brand grid and shows the list.
					isSearching = false;
					isBrandEnable = false;
					isShowGrid = false;
					currentListIndex = 0;
					currentChildIndex = 0;
					isDetailShow = false;
					searchBox.setText("");
					if(svBrandsContainer!=null)
						{
						svBrandsContainer.setVisibility(View.GONE);
						}
					mGridView.setVisibility(View.VISIBLE);
				

					cancelSearch();
				
					selectedCategoryIndex = -1;
					selectedRecentInd = -1;
					// A new search always gets the footer, whatever the page count;
					// isLocalSearch is cleared right after, so its further pages are appended.
					if(isLocalSearch)
						addFooterNavigation();
					isLocalSearch = false;
					searchBox.setText("");

				}
				
				filterIcon.setVisibility(View.VISIBLE);
				mAdapter.notifyDataSetChanged(); 
			}
			else if (articleListResponse.contains("EMSE12")) {
					// isBrandEnable records that the search found nothing.
					isBrandEnable = true;
					isSearching = false;
					searchBox.setText("");
					searchKeyword ="";
					if(myArticles.size()==0)
						showAlertSingleButton("Search","Product not Found", 0, false,"OK",2);
					else
						showMessage1("Product not Found", "Search", 0, false, "Ok");
				}

				else 
				{
				
					isBrandEnable = true;
					isSearching = false;
					searchBox.setText("");
					searchKeyword ="";
					if(myArticles.size()==0)
					showAlertSingleButton("Search","Product not Found", 0, false,"OK",2);
					else
						showMessage1("Product not Found", "Search", 0, false, "Ok");
				}
			}
	}

	// Refetches categories for the side column's pull-to-refresh and ends the refresh when done.
	public class RefreshCatAsyncTask extends
	AsyncTask<Void, Void, Void> {
		PullToRefreshBase<ScrollView> refreshBase;
		public RefreshCatAsyncTask(
				PullToRefreshBase<ScrollView> refreshView) {
			this.refreshBase = refreshView;
		}
		protected void onPreExecute() {

			super.onPreExecute();
			showProgressDialog(MainActivity.this);
			setOrientation();
		}

		protected Void doInBackground(Void... params) {

			if (getconnection().isConnectingToInternet())
			{
				resultArrayCategory = null;
				resultArrayCategory = servicehandler.makeServiceCall(Constants.URLs.CATEGORY_URL, 1, MainActivity.this);
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dismissDialog();
			fitOrientation();
			doProcessOnCategory();
			// defaultCategory becomes the first category's name, which analytics events use.
			if(CategoryIconlist.size() > 0)
			{
				defaultCategory = CategoryIconlist.get(0).getName();
			}
			refreshBase.onRefreshComplete();
		}
	}

	// The grid's adapter over the list object it was given. Because the code often replaces
	// myArticles, it builds a new STGVAdapter after each replacement.
	public class STGVAdapter extends BaseAdapter {

		private Transformation mTransformation;
		private int newPos =19;


		private Context mContext;
		private Application mAppContext;

		ArrayList<HashMap<String, String>> arrayList;


		public STGVAdapter(Context context, Application app, ArrayList<HashMap<String, String>> aMap) {

			mContext = context;
			mAppContext = app;
			arrayList = aMap;
			mTransformation = new RoundedTransformationBuilder().build();
			Log.e("TAG", ""+arrayList);
		}

		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return arrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if(isPortrait)
			{
				getWidthByPercentage(2);

			}
			else
			{
				getHeightByPercentage(2);
			}

			Holder holder;

			// Rows are inflated from layout_stgv_tab once and reused through the Holder tag.
			if (convertView == null ) {

				holder = new Holder();
				convertView = View.inflate(mContext, R.layout.layout_stgv_tab, null);
				holder.img_content = (STGVImageView) convertView.findViewById(R.id.image);
				holder.title=(TextView)convertView.findViewById(R.id.txtTitle);
				holder.price=(TextView)convertView.findViewById(R.id.txtPrice);
				holder.price1=(TextView)convertView.findViewById(R.id.txtPrice1);
				holder.txtWas=(TextView)convertView.findViewById(R.id.txtWas);
				holder.txtNow=(TextView)convertView.findViewById(R.id.txtNow);
				holder.txtWasPrice=(TextView)convertView.findViewById(R.id.txtPriceWas);
				holder.txtWasPrice1=(TextView)convertView.findViewById(R.id.txtPriceWas1);
				holder.txtNowPrice=(TextView)convertView.findViewById(R.id.txtPriceNow);
				holder.txtNowPrice1=(TextView)convertView.findViewById(R.id.txtPriceNow1);

				holder.priceContainer1=(LinearLayout)convertView.findViewById(R.id.priceContainer1);
				holder.priceContainer=(LinearLayout)convertView.findViewById(R.id.priceContainer);
				holder.imgExclusive=(ImageView)convertView.findViewById(R.id.imgExclusive);
				holder.imgStarBy=(ImageView)convertView.findViewById(R.id.imgStarBy);
				holder.priceContainer=(LinearLayout)convertView.findViewById(R.id.priceContainer);
				holder.imgVideo=(ImageView)convertView.findViewById(R.id.imgVideo);

				convertView.setBackgroundResource(R.drawable.img_whiteback);
				convertView.setTag(holder);


			} else {
				holder = (Holder) convertView.getTag();
			}
			// The article's stored dimensions are passed to the image view before loading.
			holder.img_content.mHeight = Integer.valueOf(arrayList.get(position).get("height"));
			holder.img_content.mWidth = Integer.valueOf(arrayList.get(position).get("width"));


			// Loads the image through the application context with the "PICASSO" tag that the
			// scroll listener pauses and resumes.
			Picasso.with(mAppContext).load(arrayList.get(position).get("images")).tag("PICASSO").noFade().transform(mTransformation).into(holder.img_content);

			holder.title.setText(arrayList.get(position).get("title"));
			holder.title.setTextColor(Color.parseColor("#3C4754"));
			holder.title.setTypeface(tfOpensans);
			String priceSplit,priceSplit1;
			// Uses the currency's price keys when present, else the promoted "price" keys.
			if(prefs.getInt("country_code", 2)==1){
				if(arrayList.get(position).get("price_euro")!=null){
					priceSplit=arrayList.get(position).get("price_euro");
					priceSplit1=arrayList.get(position).get("was_price_euro");
				}
				else{
					priceSplit=arrayList.get(position).get("price");
					priceSplit1=arrayList.get(position).get("was_price");
				
				}
			}
			else{
				if(arrayList.get(position).get("price_sterling")!=null){
					priceSplit=arrayList.get(position).get("price_sterling");
					priceSplit1=arrayList.get(position).get("was_price_sterling");
				}
				else{
					priceSplit=arrayList.get(position).get("price");
					priceSplit1=arrayList.get(position).get("was_price");
				
				}
			}

			// current price split into whole and fractional parts
			boolean HasSplitValue = priceSplit.contains(".");
			final String[] price_key = priceSplit.split("\\.");
			// previous ("was") price split into whole and fractional parts
			boolean HasSplitValue1 = priceSplit1.contains(".");
			final String[] price_value = priceSplit1.split("\\.");
			// Was/Now shows when the old price's whole part is not "0" and the split prices
			// differ. For example, "19.99" against "24.99" shows both, the new one in red.
			if(!price_value[0].equals("0") && !Arrays.equals(price_key, price_value)){
				//Only Single Screen Tablet
				if (diagonalInches > 8 && diagonalInches < 9 )
				{
					holder.txtWas.setTextSize(setTextPixel(holder.txtWas,14));
					holder.txtWasPrice1.setTextSize(setTextPixel(holder.txtWasPrice1, 11));
					holder.txtWasPrice.setTextSize(setTextPixel(holder.txtWasPrice, 14));
					holder.txtNow.setTextSize(setTextPixel(holder.txtNow,14));
					holder.txtNowPrice1.setTextSize(setTextPixel(holder.txtNowPrice1, 11));
					holder.txtNowPrice.setTextSize(setTextPixel(holder.txtNowPrice, 14));
				}
				else
				{
					holder.txtWas.setTextSize(!isPortrait ? getWidthByPercentage(1.6):getHeightByPercentage(1.3));
					holder.txtWasPrice1.setTextSize(isPortrait ?getHeightByPercentage(1):getWidthByPercentage(1));
					holder.txtWasPrice.setTextSize(isPortrait ?getHeightByPercentage(1.5):getWidthByPercentage(1.6));
					holder.txtNow.setTextSize(!isPortrait ? getWidthByPercentage(1.6):getHeightByPercentage(1.3));
					holder.txtNowPrice1.setTextSize(isPortrait ?getHeightByPercentage(1):getWidthByPercentage(1));
					holder.txtNowPrice.setTextSize(isPortrait ?getHeightByPercentage(1.6):getWidthByPercentage(1.6));
				}
				holder.priceContainer.setVisibility(View.GONE);
				holder.priceContainer1.setVisibility(isShowPrice ? View.VISIBLE :View.GONE);
				holder.txtWas.setText("Was ");
				holder.txtWas.setTextColor(Color.parseColor("#3C4754"));
				holder.txtWasPrice1.setText("."+(HasSplitValue1?price_value[1]:""));
				holder.txtWas.setSingleLine();
				holder.txtWas.setTypeface(tfOpensans);
				holder.txtWasPrice.setText(prefs.getInt("country_code", 2)==1?
						Html.fromHtml("&#8364;")+""+((HasSplitValue1)?(price_value[0]):arrayList.get(position).get("was_price_euro"))
						:Html.fromHtml("&pound")+""+((HasSplitValue1)?(price_value[0]):arrayList.get(position).get("was_price_sterling")));
				holder.txtWasPrice.setTextColor(Color.parseColor("#3C4754"));
				holder.txtWasPrice.setSingleLine();
				holder.txtWasPrice.setTypeface(tfOpensansSemiBold);
				holder.txtWasPrice1.setTypeface(tfOpensans);
				holder.txtWasPrice1.setTextColor(Color.parseColor("#3C4754"));
				holder.txtNow.setText("Now ");
				holder.txtNow.setTextColor(Color.RED);
				holder.txtNow.setSingleLine();
				holder.txtNow.setTypeface(tfOpensans);
				holder.txtNowPrice.setText(prefs.getInt("country_code", 2)==1?
						Html.fromHtml("&#8364;")+""+ ((HasSplitValue)?(price_key[0]):(arrayList.get(position).get("price_euro")))
						:Html.fromHtml("&pound")+""+ ((HasSplitValue)?(price_key[0]):(arrayList.get(position).get("price_sterling"))));
				holder.txtNowPrice.setTextColor(Color.RED);
				holder.txtNowPrice.setSingleLine();
				holder.txtNowPrice.setTypeface(tfOpensansSemiBold);
				holder.txtNowPrice1.setTypeface(tfOpensans);
				holder.txtNowPrice1.setTextColor(Color.RED);
				holder.txtNowPrice1.setSingleLine();
				holder.txtNowPrice1.setText("."+(HasSplitValue?price_key[1]:""));

			}

			else{ 
				holder.priceContainer1.setVisibility(View.GONE);
				holder.priceContainer.setVisibility(isShowPrice ? View.VISIBLE :View.GONE);
				// Without a dot, the text shown after the currency sign is the inherited
				// productPrice, not the row's own value.
				holder.price.setText(prefs.getInt("country_code", 2)==1?Html.fromHtml("&#8364;")+""+ ((HasSplitValue)?price_key[0]:productPrice)  
						:Html.fromHtml("&pound")+""+ ((HasSplitValue)?price_key[0]:productPrice));
				// for single tablet
				if (diagonalInches > 8 && diagonalInches < 9 )
				{

					holder.price.setTextSize(setTextPixel(holder.price, 16));
					holder.price1.setTextSize(setTextPixel(holder.price1,12));
				}
				else{
					holder.price.setTextSize(isPortrait ? getHeightByPercentage(1.6):getWidthByPercentage(1.6));
					holder.price1.setTextSize(isPortrait ? getHeightByPercentage(1):getWidthByPercentage(1));
				}
				holder.price.setTextColor(Color.parseColor("#3C4754"));
				holder.price.setTypeface(tfOpensansSemiBold);
				holder.price1.setTypeface(tfOpensans);
				holder.price1.setTextColor(Color.parseColor("#3C4754"));
				holder.price1.setText("."+(HasSplitValue?price_key[1]:""));
			}
			if(arrayList.get(position).get("exclusive").equals("0"))
			{
				holder.imgExclusive.setVisibility(View.GONE);
			}
			else
				holder.imgExclusive.setVisibility(View.VISIBLE);


			// Promoted rows show a badge. A URL beginning with "/" gets "http:" in front.
			if (arrayList.get(position).get("is_promotion").equals("true"))
			{
				holder.imgStarBy.setVisibility(View.VISIBLE);

				Picasso.with(MainActivity.this).load(arrayList.get(position).get("list_url")!=null&&arrayList.get(position).get("list_url").startsWith("/")?"http:"+arrayList.get(position).get("list_url"):arrayList.get(position).get("list_url")).placeholder(R.drawable.place_holder).into(holder.imgStarBy);

			}

			else
				holder.imgStarBy.setVisibility(View.GONE);

			if("true".equals(arrayList.get(position).get("is_video")))
			{
				holder.imgVideo.setVisibility(View.VISIBLE);
			}
			else
				holder.imgVideo.setVisibility(View.GONE);

			return convertView;

		}
		class Holder{

			STGVImageView img_content;
			TextView title,price,price1,txtWas,txtWasPrice,txtWasPrice1,txtNow,txtNowPrice,txtNowPrice1;
			LinearLayout priceContainer,priceContainer1;
			ImageView imgExclusive,imgVideo,imgStarBy;
		}
	}

	// Brand search task. It asks for one page of selectedBrandID's articles with the current
	// filters, using the same paging fields as the other lists.
	public class SearchAsyncTask extends AsyncTask<Void, Void, Void> {
		private int emptyBrand = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (pageNo == 0) {
				showProgressDialog(MainActivity.this);
			}

			setOrientation();
		}

		@Override
		protected Void doInBackground(Void... params) {
			List<NameValuePair> args = new ArrayList<NameValuePair>();
			isReached = false;

			// A null age or sort is sent as "0", and no price taps give a range of "0" to "0".
			minValue = (bgColor.size() > 0) ? (price[Collections
					.min(bgColor)]) : "0";

			maxValue = (bgColor.size() > 0) ? (price[Collections
					.max(bgColor)]) : "0";

			args.add(new BasicNameValuePair("brand_id", selectedBrandID));
			args.add(new BasicNameValuePair("male", (isMale) ? "1" : "0"));
			args.add(new BasicNameValuePair("female", (isFemale) ? "1"
					: "0"));
			args.add(new BasicNameValuePair("age", ages == null ? "0"
					: ages));
			args.add(new BasicNameValuePair("price_from", minValue
					.toString()));
			args.add(new BasicNameValuePair("price_to", maxValue.toString()));
			args.add(new BasicNameValuePair("sort_by",
					(categoryPosition == null) ? "0" : categoryPosition));
			args.add(new BasicNameValuePair("country_id", prefs.getInt(
					"country_code", 2) + ""));
			args.add(new BasicNameValuePair("page", String.valueOf(pageNo)));
			args.add(new BasicNameValuePair("last_id", (lastId == null) ? "0"
					: lastId));
			HttpRequest
					.sharedInstance()
					.doHttpRequest(
							Constants.URLs.BRAND_SEARCH_URL,
							args, MainActivity.this);
			articleListResponse = HttpRequest.sharedInstance().responseString;
			if (!articleListResponse.contains("EMSE00"))
				emptyBrand = 1;

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dismissDialog();

			// On success, the stored replies are replaced by this one, pageNo is raised and the
			// page is parsed. The grid is rebound, the footer is added on the last page, and the
			// similar stacks and detail state are cleared.
			if (emptyBrand != 1) {
				refreshdetail();
				isLoadedSearchContent = true;
				responses.clear();
				responses.add(articleListResponse);
				pageNo += 1;
				getDataFromSearchAPI();
				mAdapter = new STGVAdapter(MainActivity.this,
						getApplication(), myArticles);
				mGridView.setAdapter(mAdapter);
				mGridView.resetToTop();
				if (totalPages == pageNo) {
					if (newMyArticles.size() > 0) {
						addFooterNavigation();
					}
				}

				currentChildIndex = currentListIndex = 0;
				isBrandEnable = isShowGrid = isDetailShow = false;
				showHamburger();
				pageNoOfPages.clear();
				noOfPages.clear();
				lastIDList.clear();
				currentDetailIndexes.clear();
				currentDetailIndexes.clear();
				catIDList.clear();

				if (selectImg != null)
					selectImg.setVisibility(View.VISIBLE);
				isBackVisible = false;
				selectedCategoryIndex = selectedRecentInd = -1;
				mGridView.scrollTo(0, 0);
				fitOrientation();
			} else {
				// "EMSE12" and other failures both clear the search fields. With an empty list,
				// the alert's function 2 finishes the activity.
				if (articleListResponse.contains("EMSE12")) {
					isBrandEnable = true;
					isSearching = false;
					searchBox.setText("");
					searchKeyword = "";
					if (myArticles.size() == 0)
						showAlertSingleButton("Search", "Product not Found", 0,
								false, "OK", 2);
					else
						showMessage1("Product not Found", "Search", 0, false,
								"Ok");
				} else {
					isBrandEnable = true;
					isSearching = false;
					searchBox.setText("");
					searchKeyword = "";

					if (myArticles.size() == 0)
						showAlertSingleButton("Search", "Product not Found", 0,
								false, "OK", 2);
					else
						showMessage1("Product not Found", "Search", 0, false,
								"Ok");
				}
			}
			
			
			mAdapter.notifyDataSetChanged();
		}
	}

	// Grid swipe handling fed by GestureNew. It needs a horizontal fling longer than its vertical
	// drift, over 100 px and faster than 100 px/s.
	private class SwipeGestureListener extends
			GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

		private final int SWIPE_THRESHOLD = 100;

		private final int SWIPE_VELOCITY_THRESHOLD = 100;


		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			return false;
		}


		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			boolean result = false;
			try {
				float diffY = e2.getY() - e1.getY();
				float diffX = e2.getX() - e1.getX();
				if (Math.abs(diffX) > Math.abs(diffY)) {
					if (Math.abs(diffX) > SWIPE_THRESHOLD
							&& Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
						// A rightward fling over 150 px opens a closed side menu or closes an open
						// one. Leftward flings, and rightward ones of 100 to 150 px, close it.
						if (diffX > 150.0F) {
							if (llSideMenu.getVisibility() == View.GONE) {
								showSideMenu();
							} else if (llSideMenu.getVisibility() == View.VISIBLE) {
								hideSideMenu();
							}

						} else {
							if (llSideMenu.getVisibility() == View.VISIBLE) {
								hideSideMenu();
							}

						}

					}
					// Returns false so the grid goes on scrolling and handling clicks.
					result = false;

				} else if (Math.abs(diffY) > SWIPE_THRESHOLD
						&& Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {

					if (diffY > 0) {
						onSwipeBottom();
					} else {
						onSwipeTop();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}
	}

}
