package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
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
import android.view.animation.Animation.AnimationListener;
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
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.common.ImageLoader1;
import com.obnero.obnero.common.ImageLoaderBrandSearch;
import com.obnero.obnero.common.ImageLoaderColor;
import com.obnero.obnero.common.ImageLoaderNew;
import com.obnero.obnero.common.ServiceHandler;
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
import com.obnero.obnero.util.CustomTypefaceSpan;
import com.obnero.obnero.util.HorizontalPager;
import com.obnero.obnero.util.HorizontalPager.OnScreenSwitchListener;
import com.obnero.obnero.util.ModelUtil;
import com.obnero.reusable.CompatibilityUtil;
import com.obnero.reusable.ImageHelper;
import com.obnero.reusable.RoundedTransformationBuilder;
import com.squareup.picasso.LruCache;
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

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		OnClickListener, OnTouchListener, OnEditorActionListener {

	public static StaggeredGridView mGridView;

	private ArrayList<String> iconList = new ArrayList<String>();

	// Static lists outlive a single activity instance. Their contents carry over to the next one
	// unless cleared.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();

	protected String productVideo;
	private String productArticleIdBasket;

	DisplayImageOptions myDisplayImageOptions;
	DisplayImageOptions myDisplayImageOptions2;

	ImageLoaderConfiguration config;
	ImageLoaderConfiguration config2;

	ImageLoader imageLoader;
	ImageLoader imageLoader2;
	private ImageLoader1 imgLoader;
	private ImageLoaderColor imageLoaderColor;
	ImageLoaderBrandSearch imageLoaderBrandSearch;

	HashMap<String, Bitmap> myHashMapBitMap;

	protected String selectedDiscountArticle;

	private LinearLayout main;
	private LinearLayout childLeft;

	private LinearLayout childRight;

	private RelativeLayout container;

	private View sliderView;

	private RelativeLayout.LayoutParams sliderViewParams;

	private LinearLayout.LayoutParams leftParams;

	// Below is used for Find height and width of right part
	private LinearLayout.LayoutParams rightParams;

	public String response;
	private ArrayList<HashMap<String, String>> localResponse;

	// Keyword passed in from the previous screen.
	private String searchKeyword;

	private InputMethodManager keyboardManager;

	private int pageNo;

	LinearLayout topLayout;

	private GestureDetector gestureDetector;
	private GestureDetector GestureNew;

	int tempWidth;
	int widthGape;

	private String selectedBrandID;
	public String resultArrayBrand;

	private int selectedRecentInd;
	private String category_id;

	private String bannerLinkId;
	private String bannerType;
	private boolean isLocalSearch;
	private String bannerId;

	private boolean isPromo;

	ListView myCategoriesLST;
	ArrayList<HashMap<String, String>> myFilterCategoryList;
	ArrayList<String> myFilterCategoryTempList;

	int currentListIndex;
	CustomAdapterMultiSelection myAdapterMultiSelection;
	public boolean isSearching;

	private DataAdapter1 mAdapter;
	private DataAdapterForTab mAdapterForTAB;

	List<HomeData> CategoryIconlist;
	private SharedPreferences prefs;

	protected String productArticleId;
	private RelativeLayout backIconLayout;
	private String resultArrayCategory;
	private ImageView menuIcon;

	private List<String> responses;

	private boolean isLogin;
	private boolean isBasketBack;
	private int emptyBrand;
	private boolean isShowPrice;

	SharedPreferences count;

	private RelativeLayout detailView;

	List<BrandData> brands;

	ArrayList<String> myFilterCatCode;

	private SharedPreferences prefsForCache;

	private LocationManager locationManager;

	private GestureDetector brandGestureDetector;

	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();
	private SharedPreferences preferences;
	private RelativeLayout testLayout;
	private RelativeLayout test1;
	private ImageView imgTriangle;
	private TextView txtNoNetwork;
	private boolean isDetailShow = false;
	private int showBackArrow = 0;
	private ImageView img_arrow;
	private ImageView img_close;
	private TextView txt_go;
	private ListView lst_age;
	private ListView lst_category;
	private TextView txt_sort;
	private int id;
	String ages;
	private ImageView img_male;
	private ImageView img_female;
	private boolean isArrow;
	private TextView txt_age;
	private TextView txt_age_selected;
	private TextView txt_price;
	private TextView txt_price_value;
	private TextView txt_category;
	private LinearLayout price_layout;
	private LinearLayout age_layout;
	private LinearLayout main_Layout;
	private ArrayList<ArrayList<HashMap<String, String>>> similarQueue = new ArrayList<ArrayList<HashMap<String, String>>>();
	private PullToRefreshScrollView svBrandsContainer;
	private EditText searchBox;
	LinearLayout myFilterLin, myFilterCategoriesListLin;
	TextView myItemSelectedCatTxt, myCategoriesTitleTXT;
	Button myResetBTN, myOkBTN;
	protected boolean isCategoryEndReached;
	private ImageView imgBack;
	public static ImageView window;
	private ImageView imgWishList;
	private TextView txtWishCount;
	private ImageView basket;
	private RelativeLayout storeLocatorLayout, basketLayout, rlWish;
	private RelativeLayout rlSimilarBack;
	private LinearLayout llOtherOpt, filterLayout;
	private View topView;
	private TextView similarProductName;
	private LinearLayout similarProductLayout;
	private RelativeLayout rlSearchBox, innerLayout;
	private boolean isShownClose, isBlue;
	boolean isDoubleTap = false;
	String defaultCategory;

	/** current index of the child view in the list **/
	protected int currentChildIndex;
	protected float animatePositionX;
	protected float animatePositionY;
	protected boolean isDetailEndReached;
	protected boolean isFooterClick;
	int[] ab = new int[2];
	private LinearLayout footerView;
	View headerView;
	private List<BazarVoice> comments = new ArrayList<BazarVoice>();
	private LinearLayout subContainer;
	EditText Commentfeedback;
	private boolean isNeedBackToHome = true;
	private int previousPageNo = -1;
	protected int totalPages;
	protected String productTitle;
	private int totalAddedWishList;
	private RelativeLayout secondMainLayout;
	private HorizontalPager horizontalScrollView;
	private ImageView imageViewDetail;
	boolean isShownRadial;
	private TextView txtCountView;
	private TextView countLike;
	private LinearLayout likeAndView;
	private int countProLike = -1;
	private int countProView = -1;
	private HashMap<String, String> hmDetail;
	private TextView txtTitle;
	private TextView txtRating;
	private RatingBar ratingBar;
	private ListView lstAvailableList;
	private TextView checkAvailability, seeCommentsTitle;
	private LinearLayout wishListLayout, wishListLayoutChild;
	private LinearLayout buyNowLayout, buyNowLayoutChild;
	private RelativeLayout detailLayout, videoViewLayout, descriptionLayout;
	private LinearLayout optionsLayout, availabilityLayout;
	private LinearLayout commentLayout, priceSplitDetailLayout,
			priceSplitDetailLayout1;
	protected String productPrice = "", productPriceSterling = "";
	protected String webFeature = "empty";
	private String productPriceWas = "", productPriceSterlingWas = "";
	private String productInfoString;
	private TextView wishListTitle, buyNowTitle;
	private TextView descriptionTitle;
	protected String productDesc;
	private TextView showMore;
	private boolean isShownMoreDesc;
	private LinearLayout findSimilarLayout;
	private ImageView pointer;
	protected ImageLoaderNew detailImgLoader;
	ImageView aBuyAsingleProductBTN;
	RelativeLayout.LayoutParams expandLayoutParams;
	boolean isBuyASingleItem = false;
	View.OnClickListener buyNowOnclick;
	private LinearLayout feat;
	boolean isDialogVisible = false;
	String mySelectedDetailedArticleID = "";
	Dialog mySendEmailDialog;
	Button mySendEmailBTN,myCancelBTN;
	EditText myEmailEDT;
	private LinearLayout catLayout, logoLayout;
	private ImageView imgLogo;
	protected LinearLayout settingLayout;
	private TextView txtLogin;
	private PullToRefreshScrollView catScrollView;
	private boolean isMale = false, isFemale = false;
	private String lastId;
	private boolean isStockAvailable = false;
	private String selectImgType;
	private String commentResponse;
	private boolean isShowGrid;
	private boolean isaddedFooter;
	private Object maxValue = 0;
	Handler handler;
	// Finishes this list when search opens a new one (SearchActivity.ACTION_CLOSE).
	private BroadcastReceiver closeReceiver;
	boolean isShowCategory=false;
	private int selectedCategoryIndex=-1;
	private double ratio;
	private RelativeLayout menuIconLayout;
	protected String categoryPosition = "1";
	private boolean isBrandEnable = false;
	private LinearLayout parentBrandLayout;
	private int isFirstTouchOnSearchBox;
	private int max;
	private RelativeLayout parentRadial;
	private LinearLayout radialContentLayout;
	private RelativeLayout searchContainer;
	private ArrayList<HashMap<String, String>> removeDupFromWishlist = new ArrayList<HashMap<String, String>>();
	ArrayList<Integer> bgColor = new ArrayList<Integer>();
	private String avatar_id;
	private String kid_id;
	boolean isFilterSearchClicked=false;
	String kidName;
	private boolean isBackVisible;
	protected CategoryIconsAsync categoryAsync;
	ArrayList<String> similarNameLists = new ArrayList<String>();
	int aAvatarIndex = 0;
	private ImageView wishList, insideWishList;
	private CircleLayout circleLayout;
	private int xPosForWish, yPosForWish;
	private ImageView buyNow, store, filterIcon;
	private int stockQuantity;
	private float averageOverallRating;
	private String articleListResponse;
	private ArrayList<HashMap<String, String>> wishArrayList = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> availableStores = new ArrayList<HashMap<String, String>>();
	private ArrayList<Integer> pageNoOfPages = new ArrayList<Integer>();
	private ArrayList<Integer> noOfPages = new ArrayList<Integer>();
	private ArrayList<String> lastIDList = new ArrayList<String>();
	private ArrayList<Integer> currentDetailIndexes = new ArrayList<Integer>();
	private ArrayList<String> catIDList = new ArrayList<String>();
	int difference;
	private boolean isReached;
	private RelativeLayout countLayout;
	private boolean isGoneWishList;
	private boolean isGoneSettingsPage;

	//For Basket
	private TextView txtbasketCount;
	boolean is_video = false;
	private boolean isDoubleTapped = false;
	public ArrayList<String> searchableList = new ArrayList<String>();
	public ArrayAdapter<String> searchAdapter;
	private ArrayList<Integer> iconCat_Id=new ArrayList<Integer>();
	public int children;
	private LinearLayout borderLayout;
	protected boolean isRefreshing=false;
	public LocalAsyncTask localAsyncTask;
	public int newHeight;

	// Set in getView from the grid's current width. It decides between one-column and multi-column
	// text sizes.
	public static int columns = 0;
	protected boolean isLoadedSearchContent;
	private ImageView selectImg;
	private TextView txtDot;

    // -1 means the side menu is closed and 0 means it is open.
    private int isShowMenu = -1;

    // These are Objects because they hold either a price entry or the string "0". Only toString is
    // used when sending them.
    private Object minValue = 0;

	private class BrandGestureListener extends
			GestureDetector.SimpleOnGestureListener implements OnTouchListener {

		/**
		 * Returning false leaves double taps unconsumed, while onTouch below consumes every event.
		 */
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return true;
		}
	}

	// Downloads the local article list and parses it into localResponse.
	public class LocalAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			ServiceHandler serviceHandler = new ServiceHandler();
			response = "";
			response = serviceHandler.makeServiceCall(
					Constants.URLs.ARTICLE_DOWNLOAD,
					1, MainActivityPhone.this);
			System.out.println("local response on refresh---->" + response);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// makeServiceCall may leave response null. The list is parsed only when a body came
			// back. response is an activity field shared with onCreate.
			if (response != null) {
				localResponse = getLocalList(response);
			}
		}
	}

	/**
	 * Sets up the image loaders, the layout and its touch listeners, reads
	 * the values passed from the previous screen and starts loading the
	 * product list.
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		fitOrientation();
		// Close the activity when it was only brought to front.

		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			// All remaining setup sits in the else branch, so a finishing instance builds no
			// views, reads no extras and starts no tasks.
			finish();
		}

		else {

			// 1: a category was tapped, load its whole list (no product's detail); 2: a child was
			// picked in the wish-list circle, add the product to that child's wishes.
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 1:
						productArticleId = "0";
						executeService(RequestCode.PRODUCT_LIST, getArticlesInput());
						break;
					case 2:
						executeService(RequestCode.ADD_PRODUCTS, addInputForWishList());
						break;
					default:
						break;
					}
				}
			};
			// Adds the article of the detail panel to the basket once, with count 1.
			buyNowOnclick = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ObneroBasketData.sharedInstance(getApplicationContext()).isArticleIdAvailable(productArticleIdBasket).size() > 0) {
						showMessage1("Selected item is previously added in basket", "", R.drawable.alert_info, true, "OK");
					} else {
						HashMap<String, String> hMap = new HashMap<String, String>();
						hMap.put("ARTICLE_ID", productArticleIdBasket);
						hMap.put("COUNT", "1");
						if (ObneroBasketData.sharedInstance(getApplicationContext()).addProductToBasket(hMap)) {
							Toast.makeText(getApplicationContext(), "Product Added to Basket", Toast.LENGTH_SHORT).show();
						}
						txtbasketCount.setText(getBasketCount());
						isBasketTextVisible(getBasketCountInt() > 0);
					}
				}
			};
			closeReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					finish();
				}
			};
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(closeReceiver, new IntentFilter(SearchActivity.ACTION_CLOSE), Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(closeReceiver, new IntentFilter(SearchActivity.ACTION_CLOSE));
			}

			isLogin = false;
			addScreenView(this, "Detail Screen");
			imageLoaderColor = new ImageLoaderColor(getApplicationContext(),
					"TopIcon");
			prefs = getSharedPreferences("backup_key", 0);
			isShowPrice = prefs.getBoolean("show_hide_price", true);
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			prefsForCache = getSharedPreferences("obnero_data", 0);
			resultArrayBrand = prefs.getString("resultArrayBrand", "");
			myHashMapBitMap = new HashMap<String, Bitmap>();
			myFilterCategoryList = new ArrayList<HashMap<String, String>>();
			myFilterCategoryTempList = new ArrayList<String>();
			myFilterCatCode = new ArrayList<String>();
			myDisplayImageOptions = new DisplayImageOptions.Builder()
					.cacheOnDisc(true)
					.cacheInMemory(true)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					.showImageOnLoading(R.drawable.img_background)
					.displayer(new FadeInBitmapDisplayer(300)).build();
			myDisplayImageOptions2 = new DisplayImageOptions.Builder()
					.cacheOnDisc(false).cacheInMemory(false)
					.imageScaleType(ImageScaleType.EXACTLY)
					.displayer(new FadeInBitmapDisplayer(30)).build();

			config = new ImageLoaderConfiguration.Builder(
					getApplicationContext())
					.defaultDisplayImageOptions(myDisplayImageOptions)
					.memoryCache(new WeakMemoryCache())
					.discCacheSize(100 * 1024 * 1024).build();
			config2 = new ImageLoaderConfiguration.Builder(
					getApplicationContext())
					.defaultDisplayImageOptions(myDisplayImageOptions).build();

			// Both fields hold the same singleton. Universal Image Loader applies only the first
			// init call, so config (with the weak memory cache and the disc cache limit) is the
			// one in force and config2 is not applied.
			imageLoader = ImageLoader.getInstance();
			imageLoader2 = ImageLoader.getInstance();
			ImageLoader.getInstance().init(config);
			ImageLoader.getInstance().init(config2);

			// "empty" marks that no product video is set yet.
			productVideo = "empty";
			// Getting value from previous Activity or application running
			// environment.
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {

				searchKeyword = bundle.getString("searchKeyword", "");
				category_id = bundle.getString("DEFAULT_CAT", null);
				productArticleId = bundle.getString("VIEWABLE_DET", "");
				selectedBrandID = bundle.getString("SELECTED_BRAND_ID", "");
				bannerLinkId = bundle.getString("BANNER_LINK_ID", "");
				bannerType = bundle.getString("BANNER_TYPE", "");
				bannerId = bundle.getString("bannerId");
				selectedDiscountArticle = bundle.getString(
						"SELECTED_DISCOUNT_ARTICLE", "");
				isPromo = bundle.getBoolean("isPromo");
				// -1 means no recent-view item was selected.
				selectedRecentInd = bundle.getInt("selectedRecentInd", -1);
				// Keeps the article id from the extras before any branch below changes
				// productArticleId.
				productArticleIdBasket = productArticleId;
			}

			isBasketBack = false;
			if (isInternetPresent) {
				// Runs the basket load at most once per creation, and only when a user id is
				// stored and the device is online.
				if (!(prefs.getString("userid", null) == null) && !isLogin) {
					new BasketAsyncTask().execute();
					isLogin = true;
				}
			}
			// emptyBrand is 1 when no brand JSON was cached.
			if (resultArrayBrand == null || "".equals(resultArrayBrand)) {
				emptyBrand = 1;
			} else {

				try {
					BrandOutput brandOutput = (BrandOutput) ModelUtil
							.deserialize(resultArrayBrand, BrandOutput.class);
					// brands is set only for a status containing "EMSE00". Otherwise it stays
					// null, as it does when parsing fails and the error dialog is shown.
					if (brandOutput.getStatus().contains("EMSE00")) {
						brands = brandOutput.getData();
					}
				} catch (Exception ex) {
					showMessage1("Unknown error occured", "Error",
							R.drawable.alert_error, true, "Ok");
				}
			}
			response = prefs.getString("localResponse", null);

			if (response != null) {
				localResponse = getLocalList(response);
			} else {
				// AsyncTask.execute must run on the UI thread, so this background thread only
				// posts the task back to it.
				new Thread(new Runnable() {

					@Override
					public void run() {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								new LocalAsyncTask().execute();
							}
						});

					}
				}).start();
			}
			count = getSharedPreferences("counts", 0);
			responses = new ArrayList<String>();
			Runtime rt = Runtime.getRuntime();
			long maxMemory = rt.maxMemory();
			Log.v("onCreate", "maxMemory:" + Long.toString(maxMemory));
			imgLoader = new ImageLoader1(this, "selectedIcons");
			keyboardManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			gestureDetector = new GestureDetector(this, new GestureListener());
			brandGestureDetector = new GestureDetector(this,
					new BrandGestureListener());
			GestureNew = new GestureDetector(this, new SwipeGestureListener());
			container = new RelativeLayout(getApplicationContext());
			RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			container.setLayoutParams(containerParams);
			imageLoaderBrandSearch = new ImageLoaderBrandSearch(
					getApplicationContext(), "brands");

			main = new LinearLayout(getApplicationContext());
			main.setBackgroundColor(Color.rgb(0, 129, 182));
			setContentView(main);
			ImageView listbg = new ImageView(getApplicationContext());
			listbg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			imageLoaderNew.DisplayImage(
					prefs.getString("list_background", ""), listbg,2,2);
			listbg.setAdjustViewBounds(true);
			listbg.setScaleType(ScaleType.FIT_XY);
			container.addView(listbg);

			childLeft = new LinearLayout(getApplicationContext());
			// #0081b6 is the same colour as Color.rgb(0, 129, 182) used on main: 0x81 = 129 and
			// 0xb6 = 182.
			childLeft.setBackgroundColor(Color.parseColor("#0081b6"));

			// Screens strictly between 6.5 and 7.5 inches get a left pane 30 percent of the height
			// wide and full height.
			if (diagonalInches > 6.5 && diagonalInches < 7.5) {
				leftParams = new LinearLayout.LayoutParams(
						getHeightByPercentage(30.0), LayoutParams.MATCH_PARENT);
			} else {
				leftParams = new LinearLayout.LayoutParams(leftChildWidth,
						getHeightByPercentage(100.0));
			}
			leftParams.gravity = Gravity.LEFT;
			childLeft.setVisibility(View.GONE);

			childLeft
					.setPadding(
							isPortrait ? getWidthByPercentage(1.0)
									: getWidthByPercentage(1.0), 0, 0, 0);
			childLeft.setLayoutParams(leftParams);
			childLeft.setBackgroundColor(Color.rgb(0, 129, 182));

			childRight = new LinearLayout(getApplicationContext());
			rightParams = new LinearLayout.LayoutParams(
					getWidthByPercentage(100.0), getHeightByPercentage(100.0));
			rightParams.gravity = Gravity.RIGHT;
			childRight.setLayoutParams(rightParams);

			childRight.addView(container);

			main.addView(childLeft);
			main.addView(childRight);


			// One third of the screen width less a 1.4 percent gap. On a 1080 px wide screen that
			// is 360 minus getWidthByPercentage(1.4).
			tempWidth = ((getScreenWidth() / 3) - getWidthByPercentage(1.4));
			widthGape = getWidthByPercentage(1.0);

			// The phone top bar is built for 6.0 to 7.5 inch screens and for devices that report
			// phone but neither tablet size.
			if ((diagonalInches > 6.0 && diagonalInches < 7.5)
					|| (CompatibilityUtil.isPhone(getApplicationContext())
							&& !CompatibilityUtil
									.isTablet(getApplicationContext()) && !CompatibilityUtil
								.isTabletLarge(getApplicationContext()))) {
				insideTopLayoutPhone();
			}


			addListContent();
			cleanResponse();
			if (isPhoneBuild1) {
				mAdapter = new DataAdapter1(MainActivityPhone.this,
						R.layout.list_item_sample, myArticles);
				// mGridView must be assigned by this point. It is static, so the last created
				// instance's grid is the one held.
				mGridView.setAdapter(mAdapter);
			} else {
				mAdapterForTAB = new DataAdapterForTab(this,
						R.layout.list_item_sample, myArticles);
				mGridView.setAdapter(mAdapterForTAB);
			}

			// Execute Async Task for pull Product list

			if (getconnection().isConnectingToInternet()
					&& savedInstanceState == null) {
				initAPIOnProductList();
			}

			resultArrayCategory = prefsForCache.getString("back_up", null);
			if (resultArrayCategory != null) {

				HomeOutput categoryIconOutput = (HomeOutput) ModelUtil
						.deserialize(resultArrayCategory, HomeOutput.class);

				CategoryIconlist = categoryIconOutput.getData();
				// Reading index 0 outside a try means a cached back_up with an empty data list
				// throws here.
				iconList.add(CategoryIconlist.get(0).getUrl());
				categoryList();
			}

			if (!getconnection().isConnectingToInternet()) {
				setNonetworkView();
			}
			sliderView = new View(getApplicationContext());
			sliderViewParams = new RelativeLayout.LayoutParams(isPortrait ? getWidthByPercentage(5.0) : getWidthByPercentage(5.0), LayoutParams.MATCH_PARENT);
			// topLayout must already exist with its height set so the slider starts below it.
			sliderViewParams.topMargin = topLayout.getLayoutParams().height;
			sliderView.setLayoutParams(sliderViewParams);

			container.addView(sliderView);
			sliderView.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					GestureNew.onTouchEvent(event);
					return true;
				}
			});

			mGridView.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					GestureNew.onTouchEvent(event);
					return false;
				}
			});

			makeFilterView();

			// menuIcon, backIconLayout and myCategoriesLST must be created before this point.
			menuIcon.setVisibility(View.VISIBLE);
			backIconLayout.setVisibility(View.GONE);
			setWishCount();
			myCategoriesLST.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> l, View v, int position,
						long id) {
					changeValue(position);
				}
			});
		}

	}

	public void changeValue(int position) {
		// Toggles Status between "0" and "1" and swaps in a new map at the same position. The
		// entry must have a non-null Status and position must be within the list.
		HashMap<String, String> aMap = myFilterCategoryList.get(position);
		HashMap<String, String> aReplaceMap = new HashMap<String, String>();
		aReplaceMap.put("value", aMap.get("value"));
		aReplaceMap.put("CODE", aMap.get("CODE"));
		if (!(aMap.get("Status")).equals("0")) {
			aReplaceMap.put("Status", "0");
			// myFilterCategoryTempList and myFilterCatCode are parallel lists. Every add and
			// remove must touch both at the same index, or a value gets paired with the wrong
			// code.
			for (int i = 0; i < myFilterCategoryTempList.size(); i++) {
				if ((aMap.get("value")).equals(myFilterCategoryTempList.get(i))) {
					myFilterCategoryTempList.remove(i);
					myFilterCatCode.remove(i);
				}
			}
		} else {
			myFilterCategoryTempList.add(aMap.get("value"));
			myFilterCatCode.add(aMap.get("CODE"));
			aReplaceMap.put("Status", "1");
		}

		myFilterCategoryList.remove(position);
		myFilterCategoryList.add(position, aReplaceMap);
		Log.e("LIST", myFilterCategoryList + "--" + myFilterCatCode);
		myAdapterMultiSelection.notifyDataSetChanged();
	}

	private void initAPIOnProductList() {
		pageNo = 0;

		// The first matching source wins, in this order: recent view, promotion, banner, keyword,
		// no brand (full product list), then brand search. bannerLinkId, searchKeyword and
		// selectedBrandID must be non-null here. They default to "" only when extras were present.
		if (selectedRecentInd != -1) {
			System.out.println("TAP VIEWS 1");
			ViewGroup.LayoutParams lp = detailView.getLayoutParams();
			lp.width = LayoutParams.MATCH_PARENT;
			lp.height = getHeightByPercentage(100.0);

			detailView.requestLayout();
			executeService(RequestCode.DETAILS,
					setInputForDetails(productArticleId));
			currentListIndex = selectedRecentInd;

			newMyArticles = RecentViewOperations.sharedInstance(
					getApplicationContext()).getRecentViews();
			// Appends the recent views after the tapped one to the shared static list. For
			// example, index 2 of 6 entries adds entries 3, 4 and 5.
			for (int i = selectedRecentInd + 1; i < newMyArticles.size(); i++) {
				myArticles.add(newMyArticles.get(i));
			}

		} else if (isPromo) {
			System.out.println("TAP VIEWS 2");
			// productArticleId now points at the discount article. productArticleIdBasket keeps
			// the id from the extras.
			productArticleId = selectedDiscountArticle;
			executeService(RequestCode.PROMOTIONS, setPromotionInput());
			System.out.println("promotions list");
		} else if (!bannerLinkId.equals("")) {
			System.out.println("TAP VIEWS 3");
			executeService(RequestCode.BANNER_LIST, setBannerInput());
			System.out.println("banner views ");

		} else if (!searchKeyword.equals("")) {
			System.out.println("TAP VIEWS 4");
			isSearching = true;
			isLocalSearch = true;
			new KeyBoardAsyncTask().execute();
			System.out.println("keyboard views ");
		} else if (selectedBrandID.equals("")) {
			System.out.println("TAP VIEWS 5");

			executeService(RequestCode.PRODUCT_LIST, getArticlesInput());
			System.out.println("product views ");
		} else {
			System.out.println("TAP VIEWS 6");

			new SearchAsyncTask().execute();
			System.out.println("search views ");
		}
	}

	/** Sets up the filter panel views and their listeners. */
	private void makeFilterView() {

		img_male = (ImageView) findViewById(R.id.img_male);
		img_female = (ImageView) findViewById(R.id.img_female);
		img_arrow = (ImageView) findViewById(R.id.img_arrow);
		img_close = (ImageView) findViewById(R.id.img_close);

		Picasso.with(getApplicationContext())
				.load(prefs.getString("icon_male", null)).into(img_male);
		Picasso.with(getApplicationContext())
				.load(prefs.getString("icon_girl", null)).into(img_female);

		txt_age = (TextView) findViewById(R.id.txt_age);
		txt_price = (TextView) findViewById(R.id.txt_price);
		txt_sort = (TextView) findViewById(R.id.txt_sort);
		txt_category = (TextView) findViewById(R.id.txt_category);
		txt_go = (TextView) findViewById(R.id.txt_go);
		txt_age_selected = (TextView) findViewById(R.id.txt_age_selected);

		main_Layout = (LinearLayout) findViewById(R.id.main_Layout);
		price_layout = (LinearLayout) findViewById(R.id.price_layout);
		age_layout = (LinearLayout) findViewById(R.id.age_layout);
		test1 = (RelativeLayout) findViewById(R.id.test1);
		testLayout = (RelativeLayout) findViewById(R.id.test);
		imgTriangle = (ImageView) findViewById(R.id.imgTriangle);
		preferences = getSharedPreferences("test", MODE_PRIVATE);
		lst_age = (ListView) findViewById(R.id.lst_age);
		lst_category = (ListView) findViewById(R.id.lst_category);
		
		
		//Initializing Filter Category
				myFilterLin = (LinearLayout) findViewById(R.id.Lin_fltr_cat);
				myFilterCategoriesListLin = (LinearLayout) findViewById(R.id.Lin_cat_collections_list);
				myCategoriesTitleTXT = (TextView) findViewById(R.id.txt_fltr_cat_title);
				myItemSelectedCatTxt = (TextView) findViewById(R.id.TXT_fltr_categories);
				myResetBTN = (Button) findViewById(R.id.BTN_fltr_Reset);
				myOkBTN = (Button) findViewById(R.id.BTN_fltr_OK);
				myCategoriesLST = (ListView) findViewById(R.id.lst_fltr_category_collections);

				
				// Hide or Show filter
				LinearLayout aCategoryLin = (LinearLayout) findViewById(R.id.Lin_Cat_Pane);
				// The category pane shows only outside the recent view and when no brand, search
				// keyword or banner is set. All three strings must be non-null before this method
				// runs.
				if (selectedRecentInd != 1
						&& selectedBrandID.equals("")
						&& searchKeyword.equals("") && bannerId.equals("")) {
					aCategoryLin.setVisibility(View.VISIBLE);
				} else {
					aCategoryLin.setVisibility(View.GONE);
				}

				
				// The recent view has no filter icon, so filterIcon must already be set up here.
				if (selectedRecentInd == 1) {
					filterIcon.setVisibility(View.GONE); // hide  filter icon
				} else {
					filterIcon.setVisibility(View.VISIBLE);
				}
				
				
				if(isPromo){
					myCategoriesTitleTXT.setText("Promotions :");
				}
				else{
					myCategoriesTitleTXT.setText("Categories :");
				}
				
				
				// The category list starts hidden. Tapping the filter row opens it, and OK or
				// Reset closes it.
				myFilterCategoriesListLin.setVisibility(View.GONE);
				
				
				myFilterLin.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						myFilterCategoriesListLin.setVisibility(View.VISIBLE);
					}
				});
				
				
				myResetBTN.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Reset clears both the selected names and their codes, and empties the
						// label.
						myFilterCategoryTempList.clear();
						myItemSelectedCatTxt.setText("");
						
						// Reset adapter list.
						
						if(myFilterCategoryList.size()>0){
							
							// Each entry is swapped for a fresh map that keeps "value" and "CODE" and
							// sets "Status" to "0". Removing and re-adding at the same index keeps the
							// list's order and size.
							for(int aIndex=0;aIndex<myFilterCategoryList.size();aIndex++){
								HashMap<String, String> aReplaceMap = new HashMap<String, String>();
								aReplaceMap.put("value", myFilterCategoryList.get(aIndex).get("value"));
								aReplaceMap.put("CODE", myFilterCategoryList.get(aIndex).get("CODE"));
								aReplaceMap.put("Status", "0");
								myFilterCategoryList.remove(aIndex);
								myFilterCategoryList.add(aIndex, aReplaceMap);
							}
							myAdapterMultiSelection.notifyDataSetChanged();
						}
						
						// Reset Variables.
						myFilterCatCode.clear();
						myFilterCategoryTempList.clear();
						
						
						myFilterCategoriesListLin.setVisibility(View.GONE);
					}
				});
				
				myOkBTN.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						
						// Joins the chosen names with commas, so ["A","B"] shows as "A,B". With
						// nothing chosen, the previous text stays.
						if(myFilterCategoryTempList.size()>0){
							String aTextSTR = "";
							for(int aIndex = 0;aIndex<myFilterCategoryTempList.size();aIndex++){
								if(aIndex == 0){
									aTextSTR	=	myFilterCategoryTempList.get(aIndex);
								}else{
									aTextSTR	=	 aTextSTR+","+myFilterCategoryTempList.get(aIndex);
								}
							}
							myItemSelectedCatTxt.setText(aTextSTR);
						}
						
						
						myFilterCategoriesListLin.setVisibility(View.GONE);
					}
				});
				

		for (int i = 0; i < price.length; i++) {

			txt_price_value = new TextView(getApplicationContext());
			LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			textViewLayoutParams.gravity = Gravity.CENTER;
			textViewLayoutParams.setMargins(10, 0, 0, 0);
			txt_price_value.setLayoutParams(textViewLayoutParams);
			txt_price_value.setTextColor(Color.BLACK);
			txt_price_value.setText(price[i]);
			// Every price label gets the same id 1. The tag carries its position instead, so the
			// third entry has tag "2".
			txt_price_value.setId(1);
			txt_price_value.setPadding(10, 0, 10, 0);
			txt_price_value.setOnClickListener(this);
			txt_price_value.setTag(String.valueOf(i));
			price_layout.addView(txt_price_value);

		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.row_view_filter, age);
		lst_age.setAdapter(adapter);

		ArrayAdapter<String> adapterPrice = new ArrayAdapter<String>(this,
				R.layout.row_view_filter, category);
		lst_category.setAdapter(adapterPrice);

		lst_age.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// ageId and age are parallel lists, so the tapped row's position picks both the id
				// and the label.
				ages = ageId.get(arg2);
				txt_age_selected.setText(age.get(arg2));
				System.out.println(age.get(arg2)+"--age id-->"+ageId.get(arg2));
				lst_age.setVisibility(View.GONE);

			}
		});

		lst_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				img_arrow
						.setBackgroundResource(R.drawable.smyth_sort_down);
				isArrow = false;
				
				// filterSortKeys is read by the same position as category and must stay aligned
				// with it.
				categoryPosition=filterSortKeys.get(arg2);
				txt_category.setText(category.get(arg2));
				lst_category.setVisibility(View.GONE);
			}
		});
		
		

		age_layout.setOnClickListener(this);
		img_arrow.setOnClickListener(this);
		txt_category.setOnClickListener(this);

		img_male.setOnTouchListener(this);
		img_female.setOnTouchListener(this);
		// After the loop this holds only the last price label, so price must have at least one
		// entry.
		txt_price_value.setOnClickListener(this);
		txt_go.setOnClickListener(this);

		img_close.setOnClickListener(this);

		main_Layout.setOnClickListener(this);
	}

	private void setNonetworkView() {

		// The banner is built and added only once. Later calls just make it visible again. It sits
		// below topLayout, so topLayout needs a valid id.
		if (txtNoNetwork == null) {
			txtNoNetwork = new TextView(getApplicationContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.BELOW, topLayout.getId());

			txtNoNetwork.setLayoutParams(params);

			txtNoNetwork.setPadding(0, 10, 0, 10);
			txtNoNetwork.setText("No network Connection");
			txtNoNetwork.setBackgroundColor(Color.parseColor("#dd0081b6"));
			txtNoNetwork.setTextColor(Color.WHITE);
			txtNoNetwork.setGravity(Gravity.CENTER);
			container.addView(txtNoNetwork);
		}

		else {
			txtNoNetwork.setVisibility(View.VISIBLE);
		}
	}

	// Builds one map per entry of "data", holding "article_id" and "title". A JSON error stops
	// parsing. Entries read before it are returned, otherwise the list is empty.
	private ArrayList<HashMap<String, String>> getLocalList(String response) {

		JSONArray json;

		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		try {
			json = (new JSONObject(response)).getJSONArray("data");
			for (int i = 0; i < json.length(); i++) {
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put("article_id", json.getJSONObject(i)
						.getString("article_id"));
				hm.put("title",
						json.getJSONObject(i).getString("title"));
				list.add(hm);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}

	// Lines are joined without newlines. On a read failure the text read so far is returned,
	// possibly an empty string.
	public String loadJSONFromAsset() throws IOException {
		StringBuffer buffer = new StringBuffer();
		BufferedReader reader = null;

		try {
			reader = new BufferedReader(new InputStreamReader(getAssets()
					.open("article_json.txt")));

			// read the asset line by line until end of file
			String mLine;
			while ((mLine = reader.readLine()) != null) {
				buffer.append(mLine);

			}
		} catch (IOException e) {
			// log the exception
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					// log the exception
					e.printStackTrace();
				}
			}
		}

		return buffer.toString();

	}

	// The checks run in priority order. An open side menu closes first. Next, a detail-free screen
	// that may go home finishes. Then search or brand results return to the grid, and then a
	// detail view resets its list. After that, similar items are popped, the menu is hidden, or
	// the back arrow is handled. Only if none applies does the activity finish.
	@Override
	public void onBackPressed() {
		
		if (childLeft.getVisibility() == View.VISIBLE) {

			setHideMenu();

		}
		else if (isNeedBackToHome &&!isDetailShow) {
			finish();
		}
		else if (isDetailShow&&mGridView.getVisibility() == View.GONE) {
			
			filterIcon.setVisibility(View.VISIBLE);
			
			llOtherOpt.setVisibility(View.VISIBLE);
			// Restores the collapsed search box to 25% of the width before the grid shows again.
			searchBox.getLayoutParams().width=getWidthByPercentage(25.0);
			rlSearchBox.getLayoutParams().width=getWidthByPercentage(25.0);
			searchBox.setText("");
			searchBox.requestLayout();
			
			// The brands container may not exist yet, so it is only hidden when present.
			if(svBrandsContainer!=null)
			svBrandsContainer.setVisibility(View.GONE);
			mGridView.setVisibility(View.VISIBLE);
			cancelSearch();
			
		}else if (isDetailShow) { // showing detail view
			
			filterIcon.setVisibility(View.VISIBLE);

			if (similarQueue.size() == 0) {
				menuIcon.setVisibility(View.GONE);
				backIconLayout.setVisibility(View.VISIBLE);
				resetList();

			} else {
				resetList();
				menuIcon.setVisibility(View.GONE);
				backIconLayout.setVisibility(View.VISIBLE);
			}

		} else if (similarQueue.size() > 0) {
			onSimilarBackArrowPressed();
		} else if (isShowMenu == 0) {
			setHideMenu();
		} else if (showBackArrow != 0) {

			onBackArrowPressed();

		}
		else {
			finish();
		}
	}

	private void insideTopLayoutPhone() {

		// The container is created once and kept, so a second call reuses it instead of adding
		// another.
		if (innerLayout == null) {
			innerLayout = new RelativeLayout(getApplicationContext());
			innerLayout.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			container.addView(innerLayout);
		}

		/*
		 * Floating home button
		 */
		RelativeLayout.LayoutParams aHomeButtParams = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// Pins the home button to the bottom-right corner of container.
		aHomeButtParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		aHomeButtParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		LinearLayout aHomeButtonLayout = new LinearLayout(getApplicationContext());
		// The inflate call passes container only to resolve layout params. attachToRoot is false
		// because the view goes into aHomeButtonLayout instead.
		View aHomeButtonView = getLayoutInflater().inflate(
				R.layout.layout_home_icon, container, false);
		aHomeButtonLayout.addView(aHomeButtonView);
		aHomeButtonLayout.setLayoutParams(aHomeButtParams);
		container.addView(aHomeButtonLayout);

		ImageView aHomeFloatIMG = (ImageView) aHomeButtonView
				.findViewById(R.id.IMG_BTM_HME);
		Picasso.with(getApplicationContext())
		.load(prefs.getString("icon_home", "")).noFade()
		.into(aHomeFloatIMG);

		aHomeFloatIMG.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                // The home button closes this activity.
                finish();
			}
		});

		/*
		 * Floating home button ends
		 */

		LayoutInflater inflater = getLayoutInflater();
		// With a null root, the layout_ attributes of the XML root are not applied. The container
		// supplies default params when the view is added.
		topView = inflater
				.inflate(R.layout.include_top_main_phone, null);
		// addSearchBoxAndFilter() places filterLayout BELOW this id, so the id must be set before
		// that call at the end of this method. Any fixed id other than View.NO_ID works, as long
		// as no sibling in container shares it.
		topView.setId(1);
		topLayout = (LinearLayout) topView.findViewById(R.id.sub_topLayout);
		container.addView(topView);

		imgBack = (ImageView) topView.findViewById(R.id.imgBack);
		menuIcon = (ImageView) topView.findViewById(R.id.imgHamburger);
		window = (ImageView) topView.findViewById(R.id.imgCols);
		imgWishList = (ImageView) topView.findViewById(R.id.imgWish);
		txtWishCount = (TextView) topView.findViewById(R.id.txtWishCount);
		store = (ImageView) topView.findViewById(R.id.imgMap);
		basket = (ImageView) topView.findViewById(R.id.imgBucket);
		txtbasketCount = (TextView) topView.findViewById(R.id.txtbasketCount);
		menuIconLayout = (RelativeLayout) topView.findViewById(R.id.rlHamburg);
		rlWish = (RelativeLayout) topView.findViewById(R.id.rlWish);
		backIconLayout = (RelativeLayout) topView.findViewById(R.id.rlBack);
		rlSimilarBack = (RelativeLayout) topView
				.findViewById(R.id.rlSimilarBack);
		storeLocatorLayout = (RelativeLayout) topView.findViewById(R.id.rlMap);
		basketLayout = (RelativeLayout) topView.findViewById(R.id.rlBucket);
		llOtherOpt = (LinearLayout) topView.findViewById(R.id.llOtherOpt);
		topView.findViewById(R.id.rlMenu).getLayoutParams().width = getWidthByPercentage(10);
		llOtherOpt.getLayoutParams().width = getWidthByPercentage(60);
		llOtherOpt.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		// One quarter of the 60% options strip. If that strip is 648 px wide, w is 162 and the
		// icons become 121 px square.
		int w = getWidthByPercentage(60) / 4;
		universalImageLoader.displayImage(
				prefs.getString("wishlist_nologin_icon", null),
				imgWishList);

		topLayout.setPadding(getWidthByPercentage(3), 0,
				getWidthByPercentage(1), 0);

		// Returning true consumes every touch on the bar. If a detail is shown, the grid scrolls
		// to the top; otherwise the list is reset.
		topLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (childLeft.getVisibility() == View.VISIBLE) {
					setHideMenu();
				}
				if (mGridView.getVisibility() == View.VISIBLE) {
					if(isDetailShow){
                        mGridView.resetToTop();
                        mGridView.scrollTo(0,0);
                    }else {
						resetList();
					}
				}
				System.out.println("top layout clicked");
				return true;
			}
		});

		// An empty basket shows the empty-bar icon and hides the count text.
		if (getBasketCountInt()==0) {
			universalImageLoader.displayImage(
					prefs.getString("basket_icon_details_topbar_empty",
							null),
					basket);
			isBasketTextVisible(false);
		} else {
			isBasketTextVisible(true);
		}

		topLayout.getLayoutParams().width = getWidthByPercentage(100);
		// Diagonals strictly between 6.5 and 7.5 inches get an 8% bar; all other sizes get 12%.
		if (diagonalInches > 6.5 && diagonalInches < 7.5) {
			topLayout.getLayoutParams().height = getHeightByPercentage(8);
		} else {
			topLayout.getLayoutParams().height = getHeightByPercentage(12);
		}

		LinearLayout searchParent = (LinearLayout) topView
				.findViewById(R.id.llSearchBox);

		rlSearchBox = new RelativeLayout(getApplicationContext());

		// On phone builds the holder is 8% of the height, otherwise 6%.
		if (isPhoneBuild1) {
			rlSearchBox.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, getHeightByPercentage(8)));
		} else {
			rlSearchBox.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, getHeightByPercentage(6)));
		}

		searchParent.addView(rlSearchBox);

		searchBox = new EditText(this);

		rlSearchBox.addView(searchBox);

		filterIcon = new ImageView(this);
		RelativeLayout.LayoutParams searchIconParams;

		System.out.println("Screen sizes" + diagonalInches);
		if (isPhoneBuild1) {
			// These sizes are raw pixels, not dp: 70 above 4.7 inches, 40 at or below it on phone
			// builds, and 25 elsewhere.
			if (diagonalInches > 4.7) {
				searchIconParams = new RelativeLayout.LayoutParams(70, 70);
			} else {
				searchIconParams = new RelativeLayout.LayoutParams(40, 40);
			}
		} else {
			searchIconParams = new RelativeLayout.LayoutParams(25, 25);
		}

		filterIcon.setLayoutParams(searchIconParams);
		// The margin and rules are set after setLayoutParams but still take effect, because the
		// same params object is used when the icon is laid out after addView.
		searchIconParams.setMargins(0, 0, getHeightByPercentage(1.5), 0);
		filterIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		filterIcon.setVisibility(View.VISIBLE);
		filterIcon.setBackgroundResource(R.drawable.setting_grey);
		searchIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		searchIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlSearchBox.addView(filterIcon);

		// Shows the close action while isShownClose is set, and otherwise opens or closes the
		// filter panel. isBlue records whether that panel is open.
		filterIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every tap on the icon resets the category paging flag.
				isCategoryEndReached = false;
				if (isShownClose) {

					clearTextOnSearch();
				} else {
					if (!isBlue) {

						// Opening the panel always starts with both lists collapsed.
						lst_age.setVisibility(View.GONE);
						lst_category.setVisibility(View.GONE);
						filterIcon
								.setBackgroundResource(R.drawable.setting_blue);
						filterLayout.setVisibility(View.VISIBLE);
						isBlue = true;
					} else {
						hideFilterOpt();
					}
				}
			}
		});

		similarProductLayout = new LinearLayout(getApplicationContext());
		similarProductLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		similarProductLayout.setOrientation(LinearLayout.VERTICAL);
		similarProductLayout.setGravity(Gravity.CENTER_VERTICAL);
		similarProductLayout.setVisibility(View.GONE);
		searchParent.addView(similarProductLayout);

		TextView similarTo = new TextView(getApplicationContext());

		LinearLayout.LayoutParams aSimilarToLin;
		if (isPhoneBuild1) {
			aSimilarToLin = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		}else{
			aSimilarToLin = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		similarTo.setLayoutParams(aSimilarToLin);

		similarTo.setText("Products similar to");
		similarTo.setTextSize(setTextPixel(similarTo, 11));
		similarTo.setTextColor(Color.WHITE);
		similarTo.setTypeface(tfOpensans);
		// The top padding is half a percent of the height in portrait and of the width in
		// landscape.
		similarTo.setPadding(0, isPortrait ? getHeightByPercentage(.5)
				: getWidthByPercentage(.5), 0, 0);
		similarTo.setSingleLine();
		similarProductLayout.addView(similarTo);

		similarProductName = new TextView(getApplicationContext());

		// When the outer test passes but neither inner case holds, the name keeps the default text
		// size.
		if (!CompatibilityUtil.isTablet(getApplicationContext())
				&& (!CompatibilityUtil.isTabletLarge(getApplicationContext())
				|| CompatibilityUtil.isPhone(getApplicationContext()))) {
			if (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())
					&& CompatibilityUtil.isPhone(getApplicationContext())
					|| diagonalInches > 6.5 && diagonalInches < 7.5) {
				if (isPortrait) {
					similarProductName.setTextSize(setTextPixel(similarTo, 11));
				}else {
					similarProductName.setTextSize(setTextPixel(similarTo, 11));
				}
			}
		} else {
			similarProductName.setTextSize(setTextPixel(similarTo, 15));
		}
		similarProductName.setTextColor(Color.WHITE);
		similarProductName.setSingleLine();
		// Limit the length of the product name
		int maxLength = 16;
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(maxLength);
		similarProductName.setFilters(FilterArray);
		similarProductName.setEllipsize(TextUtils.TruncateAt.END);

		similarProductName.setTypeface(tfOpensans);

		similarProductLayout.addView(similarProductName);
		addSearchBoxAndFilter();

		storeLocatorLayout.setOnClickListener(this);

		rlWish.setOnClickListener(this);

		
		window.setVisibility(View.VISIBLE);
		window.setOnClickListener(this);
		basketLayout.setOnClickListener(this);

		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("BACK Arrow pressesese");
				onBackPressed();
			}
		});

		menuIconLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// llParams1 is one object shared by imgWishList, store and basket on phone builds, so a
		// later change to it resizes all three icons.
		RelativeLayout.LayoutParams llParams1 = (android.widget.RelativeLayout.LayoutParams) imgWishList
				.getLayoutParams();

		if (isPhoneBuild1) {
			llParams1.width = (int) (w * .75);
			llParams1.height = (int) (w * .75);
			store.setLayoutParams(llParams1);
			basket.setLayoutParams(llParams1);
			window.getLayoutParams().width = (int) (w * .75);
			window.getLayoutParams().height = (int) (w * .75);
			window.setPadding(5, 0, 5, 0);
		}

		basket.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The count is compared as the string "0". Any other value sends the buy-now
				// request and marks the basket as the back target.
				if (getBasketCount().equals("0")) {
					showMessage1("No item(s) in your basket", "Information",
							R.drawable.alert_basket, true, "OK");
				} else {

					executeService(Constants.RequestCode.BUY_FOR_NOW, getInputForBuyForNow());

					isBasketBack = true;

				}
			}
		});

		txtWishCount.setGravity(Gravity.CENTER);
		txtWishCount.setTypeface(tfOpensans, Typeface.BOLD);
		txtWishCount.setTextColor(android.graphics.Color.WHITE);
		setWishCount();

		txtbasketCount.setGravity(Gravity.CENTER);
		txtbasketCount.setTypeface(tfOpensans, Typeface.BOLD);
		txtbasketCount.setTextColor(android.graphics.Color.RED);

	}

	// Builds the hidden filter panel under the top bar and styles the search box. It must run
	// after topView, rlSearchBox and searchBox exist.
	private void addSearchBoxAndFilter() {

		filterLayout = new LinearLayout(getApplicationContext());

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.BELOW, topView.getId());
		filterLayout.setLayoutParams(layoutParams);

		filterLayout.setOrientation(LinearLayout.VERTICAL);
		filterLayout.setVisibility(View.GONE);
		container.addView(filterLayout);

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View filterView = layoutInflater.inflate(R.layout.activity_main_portrait, null);
		filterLayout.addView(filterView);

		RelativeLayout.LayoutParams searchBoxParams;

		if (isPhoneBuild1) {
			searchBoxParams = new RelativeLayout.LayoutParams(
					getWidthByPercentage(25), getHeightByPercentage(8));
			rlSearchBox.getLayoutParams().width = getWidthByPercentage(25);
			searchBoxParams.leftMargin = getHeightByPercentage(2);
			// The wide right padding keeps typed text clear of filterIcon, which sits at the right
			// edge of the same rlSearchBox.
			searchBox.setPadding(10, 0, getWidthByPercentage(10), 0);

		} else {
			searchBoxParams = new RelativeLayout.LayoutParams(getWidthByPercentage(25), getHeightByPercentage(8));
			rlSearchBox.getLayoutParams().width = getWidthByPercentage(25);
		}
		
		searchBox.setLayoutParams(searchBoxParams);
		searchBox.setGravity(Gravity.CENTER_VERTICAL);
		searchBox.setBackgroundResource(R.drawable.edt_bg);
		searchBox.setId(43);
		searchBox.setHint("Find Toys");
		
		// This reduces to "neither tablet check holds". Only then is the 18-point size applied;
		// otherwise the EditText keeps its default size.
		if (!CompatibilityUtil.isTablet(getApplicationContext())
				&& !CompatibilityUtil.isTabletLarge(getApplicationContext())
				&& (!CompatibilityUtil.isTablet(getApplicationContext())
				|| !CompatibilityUtil.isTabletLarge(getApplicationContext())
				&& CompatibilityUtil.isPhone(getApplicationContext()))) {
			searchBox.setTextSize(setTextPixel(searchBox, 18));
		}
		// The Done key is handled by onEditorAction in this class.
		searchBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
		searchBox.setOnEditorActionListener(this);
		searchBox.setOnClickListener(this);
		searchBox.setOnTouchListener(this);
		searchBox.setSingleLine();
		searchBox.setTypeface(tfOpensans);
		searchBox.setCursorVisible(false);
		searchBox.setVisibility(View.VISIBLE);
		rlSearchBox.setVisibility(View.VISIBLE);
		searchBox.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

	}

	// hideFilterOpt() makes filterIcon VISIBLE, so hiding the icon has to come after that call or
	// the icon would reappear.
	protected void clearTextOnSearch() {
		isShownClose = false;
		searchBox.setText("");

		hideFilterOpt();
		filterIcon.setVisibility(View.GONE);
		hideSoftKeyboard();
	}

	// Closes the filter panel and both lists, and restores the grey icon.
	protected void hideFilterOpt() {
		filterIcon.setVisibility(View.VISIBLE);
		filterIcon.setBackgroundResource(R.drawable.setting_grey);
		lst_age.setVisibility(View.GONE);
		lst_category.setVisibility(View.GONE);
		// filterLayout exists only once addSearchBoxAndFilter() has run.
		if (filterLayout != null) {
			filterLayout.setVisibility(View.GONE);
		}

		isBlue = false;
	}

	private void addListContent() {

		// The grid, header, footer and comment row are built once; later calls only reset the
		// adapter and the scroll listener.
		if (subContainer == null) {
			subContainer = new LinearLayout(getApplicationContext());
			RelativeLayout.LayoutParams subContainerLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			subContainer.setLayoutParams(subContainerLayoutParams);
			subContainer.setId(100);
			subContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			container.addView(subContainer);
			subContainer.setVisibility(View.GONE);
			View gridMainView = null;

			if (CompatibilityUtil.isTablet(getApplicationContext())
					|| (CompatibilityUtil
							.isTabletLarge(getApplicationContext()) && !isPortrait)) {

				gridMainView = getLayoutInflater().inflate(
						R.layout.activity_main, null);
				innerLayout.addView(gridMainView);

				mGridView = (StaggeredGridView) gridMainView
						.findViewById(R.id.grid_view);
			} else {

				LayoutInflater inflater = getLayoutInflater();
				if (isPhoneBuild1) {

					// column_count defaults to 2; the icon shows the layout the user can switch
					// to, not the current one.
					if (prefs.getInt("column_count", 2) == 1) {
						gridMainView = inflater.inflate(
								R.layout.activity_main_phone_portrait, null);
						window.setImageResource(R.drawable.two_column);

					} else {
						gridMainView = inflater.inflate(
								R.layout.main_two_column, null);
						window.setImageResource(R.drawable.one_column);

					}
				} else {
					gridMainView = inflater
							.inflate(R.layout.activity_main, null);
					window.setVisibility(View.INVISIBLE);
				}
				innerLayout.addView(gridMainView);

				mGridView = (StaggeredGridView) gridMainView
						.findViewById(R.id.grid_view);

			}
			mGridView.setDrawSelectorOnTop(false);
			mGridView.setFastScrollEnabled(true);

			mGridView.setSmoothScrollbarEnabled(true);

			mGridView.setScrollingCacheEnabled(false);
			mGridView.setAnimationCacheEnabled(false);
			// Top padding equals the height of topLayout, so the first row starts below it.
			mGridView.setPadding(0, topLayout.getLayoutParams().height, 0, 0);

			headerView = getLayoutInflater().inflate(
					R.layout.layout_detailed_view_mobile, null, false);
			detailView = new RelativeLayout(getApplicationContext());
			RelativeLayout.LayoutParams detailViewParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			detailViewParams.setMargins(getWidthByPercentage(1.0), 0, 0, 0);

			detailView.setLayoutParams(detailViewParams);
			detailView.setId(1);

			mGridView.addHeaderView(detailView);

			footerView = new LinearLayout(getApplicationContext());
			footerView.setOrientation(LinearLayout.VERTICAL);
			footerView.setGravity(Gravity.CENTER_HORIZONTAL);
			// The footer starts at 1% of the screen and is enlarged by addFooterNavigation.
			RelativeLayout.LayoutParams footerViewParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, isPortrait ? //
							getHeightByPercentage(1.0)
							: getWidthByPercentage(1.0));
			footerViewParams.setMargins(getWidthByPercentage(1.0), 0, 0, 0);
			footerView.setLayoutParams(footerViewParams);
			footerView.setId(1);

			mGridView.addFooterView(footerView);

			mGridView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View v, int position, long rowId) {
							System.out.println("DET POSTT--" + position);

							isNeedBackToHome = false;
							menuIcon.setVisibility(View.VISIBLE);
							backIconLayout.setVisibility(View.GONE);
							if (!getconnection().isConnectingToInternet())
								setNonetworkView();
							else {
								if (txtNoNetwork != null)
									txtNoNetwork.setVisibility(View.GONE);
							}

							isDetailEndReached = false;
							if (myArticles.size() >= position) {

								v.getLocationOnScreen(ab);
								comments.clear();
								isDoubleTap = false;

								// Centre of the tapped cell; e.g. x 100 and width 200 gives 200.
								animatePositionX = v.getX() + v.getWidth() / 2;
								animatePositionY = v.getY() + v.getHeight() / 2;

								if (CompatibilityUtil
										.isTablet(getApplicationContext())
										|| (CompatibilityUtil
												.isTabletLarge(getApplicationContext()) && !CompatibilityUtil
												.isPhone(getApplicationContext())))

								{
									// On tablets the first few positions advance the child index
									// by one; later positions advance it by the position itself.
									if (position <= 3) {
										currentChildIndex = currentChildIndex + 1;

									} else
										currentChildIndex = currentChildIndex
												+ position;

								} else if ((diagonalInches > 6.5 && diagonalInches <= 7.5)
										|| (!CompatibilityUtil
												.isTablet(getApplicationContext())
												&& !CompatibilityUtil
														.isTabletLarge(getApplicationContext()) && CompatibilityUtil
													.isPhone(getApplicationContext())))

									currentChildIndex = currentChildIndex
											+ position;
								System.out.println("Position with detail "
										+ position);
								// The comment input and its keyboard are closed before a new
								// detail opens.
								if (subContainer.getVisibility() == View.VISIBLE) {
									subContainer.setVisibility(View.GONE);
									keyboardManager
											.hideSoftInputFromWindow(
													subContainer
															.getApplicationWindowToken(),
													0);

								}
								if (childLeft.getVisibility() == View.VISIBLE) {
									setHideMenu();
								}

								// Position 0 is the detail header added as the grid header, so
								// taps on it open nothing.
								if (position != 0) {
									if (detailLayout != null)
										detailLayout.removeAllViews();

									// Moves the index by the tapped position; while no detail is
									// shown, position 0 is the header, so one is subtracted. E.g.
									// index 0 and position 3 with no detail gives 2; with detail
									// shown it gives 3.
									currentListIndex = currentListIndex
											+ (isDetailShow ? position : ((position - 1)));

									// An index equal to the list size is stepped back to the last
									// item, and never below 0.
									if (newMyArticles.size() == currentListIndex) {
										currentListIndex = currentListIndex - 1;
										if (currentListIndex < 0) {
											currentListIndex = 0;
										}

									}

									System.out
											.println("bef det cur list ind --------->"
													+ currentListIndex);

									isNeedBackToHome = false;
									productArticleId = newMyArticles.get(
											currentListIndex).get(
											"article_id");

									addEventView(MainActivityPhone.this,
											"Products", "Category-"
													+ defaultCategory,
											productTitle, null);
									totalAddedWishList = 0;
									// The old entry is removed first so the product appears once
									// in the recent views, as the newest insert.
									boolean isDuplicateRemoved = RecentViewOperations
											.sharedInstance(
													getApplicationContext())
											.removeDuplicates(productArticleId);

									System.out
											.println("recent dup is deleted-->"
													+ isDuplicateRemoved);

									boolean isRecentInserted = RecentViewOperations
											.sharedInstance(
													getApplicationContext())
											.insertRecentViews(
													newMyArticles
															.get(currentListIndex)
															.get("article_id"),
													newMyArticles
															.get(currentListIndex)
															.get("images"),
													newMyArticles
															.get(currentListIndex)
															.get("width"),
													newMyArticles
															.get(currentListIndex)
															.get("height"),
													newMyArticles
															.get(currentListIndex)
															.get("title"),
													newMyArticles
															.get(currentListIndex)
															.get("price_euro"),
													newMyArticles
															.get(currentListIndex)
															.get("was_price_euro"),
													newMyArticles
															.get(currentListIndex)
															.get("price_sterling"),
													newMyArticles
															.get(currentListIndex)
															.get("was_price_sterling"));
									System.out.println("recent is inserted"
											+ isRecentInserted);
									executeService(
											Constants.RequestCode.DETAILS,
											setInputForDetails(productArticleId));

									// A new list holding only the articles after the opened one,
									// so the grid under the detail header continues from the next
									// product.
									myArticles = new ArrayList<HashMap<String, String>>();

									for (int i = currentListIndex + 1; i < newMyArticles
											.size(); i++) {
										myArticles.add(newMyArticles.get(i));
									}

									System.out.println("list refreshed with "
											+ myArticles.size() + "articles");
								}

							}
						}
					});
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View convertView = inflater.inflate(R.layout.sms_row, null);
			Commentfeedback = (EditText) convertView.findViewById(R.id.text);
			Button btnSend = (Button) convertView.findViewById(R.id.button);
			// The button is told apart by this id in onClick.
			btnSend.setId(51);
			btnSend.setOnClickListener(this);
			subContainer.addView(convertView);

		}
		// The adapter is rebuilt over myArticles only while isShowGrid is false.
		if (!isShowGrid) {

			if (isPhoneBuild1) {
				mAdapter = new DataAdapter1(this, R.layout.list_item_sample,
						myArticles);
				mGridView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();

			} else {

				mAdapterForTAB = new DataAdapterForTab(this,
						R.layout.list_item_sample, myArticles);
				mGridView.setAdapter(mAdapterForTAB);
				mAdapterForTAB.notifyDataSetChanged();
			}

		}

		// Replaced on every call, so only one scroll listener is active.
		mGridView
				.setOnScrollListener(new AbsListView.OnScrollListener() {

					Picasso picasso = Picasso.with(MainActivityPhone.this);

					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {

						switch (scrollState) {
						// Images load while idle or under a finger and pause only during a fling.
						case SCROLL_STATE_IDLE:
						case SCROLL_STATE_TOUCH_SCROLL:
							picasso.resumeTag("PICASSO");

							break;
						default:
							picasso.pauseTag("PICASSO");
							break;
						}
					}

					@Override
					public void onScroll(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {

						// load the next page when close to the end of the list
						if (totalItemCount > 0) {

							// Paging starts once the visible range reaches within 15 items of the
							// end; e.g. 60 items, first visible 40 and 6 visible gives 46 >= 45,
							// so the next page is requested. This fires on every scroll callback,
							// so loadMoreProducts must reject repeats.
							if (firstVisibleItem + visibleItemCount >= totalItemCount - 15) {

								if (getconnection().isConnectingToInternet())
									loadMoreProducts();
								else
									setNonetworkView();
							}
						}

					}
				});

	}

	// Rebuilds the end-of-list footer with a note and one icon per category.
	private void addFooterNavigation() {

		if (isCategoryEndReached)
			addEventView(this, "Category Selection",
					"Category View-End of Page", defaultCategory, null);
		// Cleared first so repeated calls do not stack footer content.
		footerView.removeAllViews();

		isaddedFooter = true;

		ViewGroup.LayoutParams lp = footerView.getLayoutParams();

		// Full width, with a height of 15% of the screen height in portrait or of the width in
		// landscape.
		lp.width = getWidthByPercentage(100.0);
		lp.height = isPortrait ? getHeightByPercentage(15.0)
				: getWidthByPercentage(15.0);

		footerView.requestLayout();

		TextView catText = new TextView(getApplicationContext());
		ViewGroup.LayoutParams textViewParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		catText.setLayoutParams(textViewParams);
		catText.setPadding(
				0,
				isPortrait ? getHeightByPercentage(2.0)
						: getWidthByPercentage(2.0),
				0,
				isPortrait ? getHeightByPercentage(2.0)
						: getWidthByPercentage(2.0));
		catText.setText("There are more products in other categories");
		catText.setTypeface(tfOpensans);
		catText.setTextColor(Color.WHITE);

		footerView.addView(catText);
		if (CategoryIconlist != null) {
			HorizontalScrollView footerScroll = new HorizontalScrollView(
					getApplicationContext());
			footerScroll.setHorizontalScrollBarEnabled(false);
			footerScroll.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			footerView.addView(footerScroll);

			LinearLayout footer = new LinearLayout(getApplicationContext());
			footer.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			footer.setGravity(Gravity.CENTER);
			footer.setOrientation(LinearLayout.HORIZONTAL);
			footerScroll.addView(footer);

			for (int i = 0; i < CategoryIconlist.size(); i++) {

				ImageView icon = new ImageView(getApplicationContext());
				LinearLayout.LayoutParams iconsParams;
				if (CompatibilityUtil.isTablet(getApplicationContext())
						|| CompatibilityUtil
								.isTabletLarge(getApplicationContext()))
					iconsParams = new LinearLayout.LayoutParams(
							isPortrait ? getHeightByPercentage(4.5)
									: getWidthByPercentage(4.5),
							isPortrait ? getHeightByPercentage(5.0)
									: getWidthByPercentage(5.0));
				else
					iconsParams = new LinearLayout.LayoutParams(
							isPortrait ? getHeightByPercentage(5.5)
									: getWidthByPercentage(6.0),
							isPortrait ? getHeightByPercentage(7.5)
									: getWidthByPercentage(7.5));

				icon.setLayoutParams(iconsParams);
				// the view id carries the category position
				icon.setId(i);
				icon.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						isFooterClick = true;

						categoryItemClick(v, v.getId());
						System.out.println("footer id---->" + v.getId());

					}
				});

				imageLoaderNew.DisplayImage(CategoryIconlist.get(i).getUrl(),
						icon, 2, 0);

				footer.addView(icon);
			}

		}
		// Adapters are notified so the grid measures the resized footer.
		if (mAdapter != null)
			mAdapter.notifyDataSetChanged();
		if (mAdapterForTAB != null)
			mAdapterForTAB.notifyDataSetChanged();

	}

	// Returns the first response whose text contains productArticleId as a substring, or null when
	// none does.
	private String getSelectedResponses() {
		String response = null;

		for (int i = 0; i < responses.size(); i++) {
			if (responses.get(i).contains(productArticleId)) {
				response = responses.get(i);
				break;
			}
		}

		return response;

	}

	protected void loadMoreProducts() {
		// With selectedRecentInd other than -1 no paging happens and only the footer is added.
		if (selectedRecentInd == -1) {

			// Pages only while articles exist, this page was not already requested, the first
			// page (0, asked for by the list's own request) has come back, and the last page is
			// not yet reached; on the last page the footer is shown instead.
			if (newMyArticles.size() > 0
					&& previousPageNo != pageNo && pageNo > 0
					&& totalPages != pageNo)
				pagingAPIOnProductList();
			else if (totalPages == pageNo && newMyArticles.size() > 0)
				addFooterNavigation();
		} else if (newMyArticles.size() > 0)
			addFooterNavigation();

	}

	// Paging source by priority: promotions, banner, search keyword, product list when no brand is
	// selected, otherwise brand search. bannerLinkId, searchKeyword and selectedBrandID must be
	// non-null; an empty string means not set.
	private void pagingAPIOnProductList() {
		// Recorded before the request so loadMoreProducts skips further calls for the same page
		// until pageNo changes.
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

	protected void addDetailLayoutPhone() {

		backIconLayout.setVisibility(View.VISIBLE);
		menuIcon.setVisibility(View.GONE);
		hideFilterOpt();
		filterIcon.setVisibility(View.GONE);
		isDetailShow = true;
		if (detailView != null) {
			detailView.removeAllViews();
		}
		ViewGroup.LayoutParams lp = detailView.getLayoutParams();
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		detailView.requestLayout();

		detailLayout = new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams detailLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		detailLayout.setLayoutParams(detailLayoutParams);
		// In portrait the left, top and right margins are 1% of the height. In landscape they are
		// 10% of the width. The bottom margin is always 0.
		detailLayoutParams.setMargins(
				isPortrait ? getHeightByPercentage(1) : getWidthByPercentage(10),
				isPortrait ? getHeightByPercentage(1) : getWidthByPercentage(10),
				isPortrait ? getHeightByPercentage(1) : getWidthByPercentage(10), 0);
		detailView.addView(detailLayout);

		Animation zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
		zoomIn.setDuration(250);

		// The image pager and the like/view counters are built once the zoom-in has finished.
		zoomIn.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				
				LinearLayout horizontalLayout = new LinearLayout(
						getApplicationContext());
				horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
				secondMainLayout.addView(horizontalLayout);
				
				horizontalScrollView = new HorizontalPager(getApplicationContext(), null);
				horizontalScrollView
						.setLayoutParams(new ViewGroup.LayoutParams(
								new ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT,
										ViewGroup.LayoutParams.WRAP_CONTENT)));
				horizontalScrollView.setId(27);
				// Any touch on the pager dismisses the radial menus first. The event is then
				// passed to the gesture detector, whose result decides whether it is consumed.
				horizontalScrollView.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (isShownRadial) {
							hideRadialMenu();
						}
						hideRadialForPhone();
						boolean result = gestureDetector.onTouchEvent(event);
						return result;
					}
				});
				horizontalScrollView
						.setOnScreenSwitchListener(new OnScreenSwitchListener() {
							@Override
							public void onScreenSwitched(int screen) {
								setPagingDots();
							}
						});
				horizontalLayout.addView(horizontalScrollView);
				for (int k = 0; k < proDetailImages.size(); k++) {
					RelativeLayout imageWithVideo = new RelativeLayout(getApplicationContext());
					RelativeLayout.LayoutParams imageWithVideoParams = new RelativeLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					imageWithVideo.setLayoutParams(imageWithVideoParams);
					imageWithVideo.setBackgroundResource(R.drawable.detail_round_border_phone);
					horizontalScrollView.addView(imageWithVideo);
					// The field is reassigned on every page, so afterwards it refers to the last
					// image only.
					imageViewDetail = new ImageView(getApplicationContext());
					// The width comes from the pager's params, which were just set to
					// MATCH_PARENT, so each image spans the pager.
					RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(
							horizontalScrollView.getLayoutParams().width,
							LayoutParams.MATCH_PARENT);
					imageViewLayoutParams.addRule(   RelativeLayout.CENTER_IN_PARENT);
					if (proDetailImages.get(k).get("width")
							.equals(proDetailImages.get(k).get("height"))) {
						Picasso.with(MainActivityPhone.this)
								.load((proDetailImages.get(k).get("url")))
								.into(imageViewDetail);
					} else {
						Picasso.with(MainActivityPhone.this)
								.load((proDetailImages.get(k).get("url")))
								.into(imageViewDetail);
					}
					imageViewDetail.setLayoutParams(imageViewLayoutParams);
					imageWithVideo.addView(imageViewDetail);
					
					
				}
				likeAndView = new LinearLayout(getApplicationContext());
				RelativeLayout.LayoutParams likeAndViewParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				likeAndView.setId(110);
				likeAndView.setLayoutParams(likeAndViewParams);
				// Pins the counters to the bottom-right corner, inset by 1% of the width.
				likeAndViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				likeAndViewParams.setMargins(0, 0, getWidthByPercentage(1),
						getWidthByPercentage(1));
				likeAndViewParams
						.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				likeAndView
				.setOrientation(LinearLayout.HORIZONTAL);
				secondMainLayout.addView(likeAndView);
				
				LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				// Inflated with the parent's params but not attached, so it is added explicitly on
				// the next line.
				LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_like_view, likeAndView,false);
				likeAndView.addView(view);
				countLike = (TextView) view.findViewById(R.id.txtLikeCount);
				countLike.setTypeface(tfOpensansBold);
				txtCountView = (TextView) view.findViewById(R.id.txtViewCount);
				txtCountView.setTypeface(tfOpensansBold);
				
			// Draws the dots for the first page. Later page switches refresh them through the
			// listener above.
			setPagingDots();
				// -1 marks a count not yet fetched. If either count is already known it is shown
				// again without a new request; otherwise a request is made.
				if (countProLike != -1 || countProView != -1) {
					setViewAndLikeCount(null);
				} else {
					// Compared as the string "true". Preorder items request the view count
					// directly, while others first run a stock check, and only when online.
					// Offline, nothing is requested here.
					if (hmDetail.get("is_preorder").equals("true")) {
						executeService(
								com.obnero.obnero.util.Constants.RequestCode.PRODUCT_VIEW,
								countProductView());
					} else {
						if (getconnection().isConnectingToInternet()) {
							/*
							 * Execute the service only when internet is
							 * available.
							 */
							executeService(
									com.obnero.obnero.util.Constants.RequestCode.STOCK_VERFIY,
									getInputForStockVerify());
						}
					}
				}

			}
		});
		// The detail view is added before the zoom starts. The pager, images and counters are only
		// added when the 250 ms animation ends.
		addDetailViewPhone();
		detailLayout.startAnimation(zoomIn);
	}

	protected void getDetailImages() {
		proDetailImages = new ArrayList<HashMap<String, String>>();
		try {
			// Each image needs all four keys. The first entry missing one, or any parse error,
			// ends the loop. The list keeps only the entries parsed before it, but it is never
			// null, so the pager loop can still run over it.
			JSONArray imagesArray = new JSONArray(hmDetail.get("images"));
			for (int i = 0; i < imagesArray.length(); i++) {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				JSONObject jsonObject = imagesArray.getJSONObject(i);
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
	}

	// Builds the whole phone product-detail screen in code and adds it to detailLayout. It
	// requires detailLayout, prefs, gestureDetector and buyNowOnclick to be assigned first.
	// hmDetail must be non-null and must hold "is_preorder" and "is_promotion", because those keys
	// are read without a null check. When isShowPrice is set, the selected currency's price fields
	// are needed as well.
	@SuppressWarnings("deprecation")
	private void addDetailViewPhone() {

		detailImgLoader = new ImageLoaderNew(
				this.getApplicationContext(), "DetaileLazyList");

		LinearLayout main = new LinearLayout(getApplicationContext());
		android.widget.RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		main.setLayoutParams(mainLayoutParams);
		main.setOrientation(LinearLayout.VERTICAL);

		GradientDrawable drawable = new GradientDrawable();
		// ARGB with alpha 0x5C (92 of 255, about 36%) gives a translucent white panel over the
		// background.
		drawable.setColor(Color.parseColor("#5CFFFFFF"));
		drawable.setCornerRadius(15);
		main.setBackgroundDrawable(drawable);
		detailLayout.addView(main);
		// Unlike the content wrapper, this returns the detector's result, so touches the detector
		// ignores stay unconsumed. gestureDetector must be assigned before the first touch.
		detailLayout.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				hideRadialForPhone();
				return gestureDetector.onTouchEvent(event);
			}
		});
		secondMainLayout = new RelativeLayout(getApplicationContext());
		android.view.ViewGroup.LayoutParams secondMainLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT,
				(int) (!isPortrait ? getWidthByPercentage(30.0)
						: getHeightByPercentage(50.0)));
		secondMainLayout.setLayoutParams(new LayoutParams(
				secondMainLayoutParams));
		secondMainLayout.setId(70);
		main.addView(secondMainLayout);

		LinearLayout contentWrapper = new LinearLayout(getApplicationContext());
		android.widget.LinearLayout.LayoutParams contentWrapperParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		contentWrapper.setLayoutParams(contentWrapperParams);
		// Setting the margin after setLayoutParams still works because the view keeps this same
		// object and reads it at layout time. The same holds for the later margins set this way.
		contentWrapperParams.setMargins(0,
				0,
				0,
				(int) (!isPortrait ? getWidthByPercentage(0.5)
						: getHeightByPercentage(0.5)));
		contentWrapper.setOrientation(LinearLayout.VERTICAL);

		GradientDrawable drawable1 = new GradientDrawable();
		drawable1.setColor(Color.parseColor("#5CFFFFFF"));
		drawable1.setCornerRadius(15);
		contentWrapper.setBackgroundDrawable(drawable1);

		// Returning true consumes every touch that reaches the content area, so nothing behind it
		// sees the gesture. A touch here also closes the store availability popup.
		// availabilityLayout is only assigned near the end of this method, which works because
		// touches can only arrive after the method has returned.
		contentWrapper.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (availabilityLayout.getVisibility() == View.VISIBLE) {
					availabilityLayout.setVisibility(View.GONE);
				}
				hideRadialForPhone();
				gestureDetector.onTouchEvent(event);
				return true;
			}
		});
		main.addView(contentWrapper);

		LinearLayout contentView = new LinearLayout(getApplicationContext());
		contentView.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		contentView.setOrientation(LinearLayout.VERTICAL);
		contentView.setPadding(0,
				0,
				0,
				(int) (!isPortrait ? getWidthByPercentage(2.0)
						: getHeightByPercentage(2.0)));
		contentWrapper.addView(contentView);

		// If hmDetail is null, these fields keep whatever values they already had.
		if (hmDetail != null) {
			productTitle = hmDetail.get("title");
			productDesc = hmDetail.get("description");
			webFeature = hmDetail.get("web_feature");
			productArticleIdBasket = hmDetail.get("article_id");
		}

		txtTitle = new TextView(getApplicationContext());
		android.widget.LinearLayout.LayoutParams txtTitleParams = new LinearLayout.LayoutParams(
				(int) (!isPortrait ? getWidthByPercentage(12.0)
						: getHeightByPercentage(50.0)),
				LayoutParams.WRAP_CONTENT);
		txtTitleParams.setMargins(
				(int) getHeightByPercentage(3),
				(int) (!isPortrait ? getHeightByPercentage(4.0)
						: getHeightByPercentage(3.0)), 0, 0);
		txtTitle.setLayoutParams(txtTitleParams);
		txtTitle.setText(productTitle);
		txtTitle.setId(60);
		txtTitle.setTextColor(Color.BLACK);
		txtTitle.setMaxLines(3);
		txtTitle.setTextSize(setTextPixel(txtTitle, 22));
		txtTitle.setTypeface(tfOpensans);
		contentView.addView(txtTitle);

		LinearLayout rateLayout = new LinearLayout(getApplicationContext());
		rateLayout.setGravity(Gravity.CENTER_VERTICAL);
		if (!CompatibilityUtil.isTablet(getApplicationContext())
				&& (!CompatibilityUtil.isTabletLarge(getApplicationContext()) || CompatibilityUtil
						.isPhone(getApplicationContext()))) {
			rateLayout.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		} else {
			rateLayout.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}

		rateLayout.setPadding(0, 0, 0, 0);
		rateLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentView.addView(rateLayout);

		ratingBar = new RatingBar(getApplicationContext(), null,
				android.R.attr.ratingBarStyleSmall);
		android.widget.LinearLayout.LayoutParams ratingParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ratingParams.leftMargin = (int) getHeightByPercentage(4.0);
		ratingBar.setLayoutParams(ratingParams);
		// The bar is shown for display, so it is not made clickable.
		ratingBar.setClickable(false);
		ratingBar.setNumStars(5);
		ratingBar.setOnTouchListener(null);
		// A step of 0.1 lets the bar show fractional ratings such as 3.7 instead of snapping to
		// whole or half stars.
		ratingBar.setStepSize(0.1f);
		rateLayout.addView(ratingBar);

		android.widget.LinearLayout.LayoutParams ratingTextParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		ratingTextParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(0.5) : 0),
						(int) getHeightByPercentage(0.5),
						(int) (!isPortrait ? getWidthByPercentage(1.0) : 0), 0);
		txtRating = new TextView(getApplicationContext());
		txtRating.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT));
		txtRating.setTypeface(tfOpensans);
		txtRating.setGravity(Gravity.CENTER_VERTICAL);
		// The rating text starts at "(0.0)". The leading spaces separate it from the stars.
		txtRating.setText("  (0.0)");
		txtRating.setTextColor(Color.BLACK);
		txtRating.setTextSize(setTextPixel(txtRating, 14));
		rateLayout.addView(txtRating);

		// A Buy button
		LinearLayout aBuyButtonLayout = new LinearLayout(getApplicationContext());
		// Passing contentView with attachToRoot false only supplies the parent type for reading
		// layout attributes. The view is then attached to aBuyButtonLayout instead.
		View aBuyButtonView = getLayoutInflater().inflate(
				R.layout.layout_buy_button_single_product, contentView, false);
		aBuyButtonLayout.addView(aBuyButtonView);
		rateLayout.addView(aBuyButtonLayout);

		aBuyAsingleProductBTN = (ImageView) aBuyButtonView
				.findViewById(R.id.BTN_Buy_single_product);
		// The single-product Buy button starts grey and disabled, so taps do nothing until it is
		// enabled.
		aBuyAsingleProductBTN
				.setBackgroundResource(R.drawable.buy_now_grey);
		aBuyAsingleProductBTN.setEnabled(false);

		hmDetail.get("is_preorder").equals("true");

		aBuyAsingleProductBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is set before the request is issued, so it is already true when the
				// BUY_FOR_NOW_SINGLE response comes back.
				isBuyASingleItem = true;
				executeService(Constants.RequestCode.BUY_FOR_NOW_SINGLE,
						getInputForBuyForSingleProduct());
			}
		});

		if (isShowPrice) {
			boolean isDot, wasIsDot;
			String price[], wasPrice[];

			// country_code 1 selects the euro fields. Any other value, including the default 2,
			// selects sterling. Only the selected currency's field is loaded, so the other keeps
			// its earlier value.
			if (prefs.getInt("country_code", 2) == 1) {
				productPrice = hmDetail.get("price_euro");
				isDot = productPrice.contains(".");
				// The price is split at the dot so that the whole part can be drawn large and the
				// fraction small. For example, "12.99" becomes ["12", "99"], shown as the symbol
				// plus "12" and then ".99".
				price = productPrice.split("\\.");
			} else {
				productPriceSterling = hmDetail.get("price_sterling");
				isDot = productPriceSterling.contains(".");
				price = productPriceSterling.split("\\.");
			}

			if (prefs.getInt("country_code", 2) == 1) {
				productPriceWas = hmDetail.get("was_price_euro");
				wasIsDot = productPriceWas.contains(".");
				wasPrice = productPriceWas.split("\\.");
			} else {
				productPriceSterlingWas = hmDetail.get("was_price_sterling");
				wasIsDot = productPriceSterlingWas.contains(".");
				wasPrice = productPriceSterlingWas.split("\\.");
			}

			priceSplitDetailLayout = new LinearLayout(getApplicationContext());
			priceSplitDetailLayout.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout.LayoutParams priceParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			priceParams.addRule(RelativeLayout.BELOW, txtTitle.getId());
			priceParams.topMargin = (int) getHeightByPercentage(5.0);
			priceParams.leftMargin = (int) getHeightByPercentage(3.0);
			priceSplitDetailLayout.setLayoutParams(priceParams);
			priceSplitDetailLayout.setId(250);

			if (getScreenHeightPixel() > 3000) {
				priceSplitDetailLayout
						.setPadding(
								(int) ((isPortrait) ? getWidthByPercentage(2.0)
										: getHeightByPercentage(2.0)),
								(int) ((isPortrait) ? getWidthByPercentage(2.0)
										: getHeightByPercentage(2.0)), 0, 0);
			} else {
				priceSplitDetailLayout
						.setPadding(
								(int) ((isPortrait) ? getWidthByPercentage(2.0)
										: getHeightByPercentage(2.0)),
								(int) ((isPortrait) ? getWidthByPercentage(2.0)
										: getHeightByPercentage(2.0)), 0, 0);
			}
			contentView.addView(priceSplitDetailLayout);
			// The two price rows start in opposite states: the single-price row hidden and the
			// Was/Now row shown. Only the single-price branch below swaps them.
			priceSplitDetailLayout.setVisibility(View.GONE);

			priceSplitDetailLayout1 = new LinearLayout(getApplicationContext());
			priceSplitDetailLayout1.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout.LayoutParams priceParams1 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			priceParams1.addRule(RelativeLayout.BELOW, txtTitle.getId());
			priceParams1.topMargin = (int) getHeightByPercentage(10.0);
			priceParams1.leftMargin = (int) getHeightByPercentage(2.0);
			priceSplitDetailLayout1.setLayoutParams(priceParams1);
			priceSplitDetailLayout1.setId(250);
			contentView.addView(priceSplitDetailLayout1);

			if (productPriceWas != null) {

				// Was/Now pricing appears only when the current and previous prices split into
				// different parts and the previous price is not "0.00". For example, now "9.99"
				// and was "14.99" show "Was" 14 .99 followed by "Now" 9 .99 in red. Equal prices,
				// or a was price of "0.00", fall through to the single-price row.
				if (!Arrays.equals(price, wasPrice)
						&& (prefs.getInt("country_code", 2) == 1 ? !productPriceWas
								.equals("0.00")
								: !productPriceSterlingWas.equals("0.00"))) {

					TextView txtWas = new TextView(getApplicationContext());
					android.widget.LinearLayout.LayoutParams txtWasLayoutParams = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					txtWasLayoutParams.leftMargin = (int) (!isPortrait ? getWidthByPercentage(3.0)
							: getHeightByPercentage(3.0));

					txtWas.setLayoutParams(txtWasLayoutParams);
					txtWas.setText("Was");
					txtWas.setTextColor(Color.BLACK);
					txtWas.setTypeface(tfOpensansSemiBold);
					if (CompatibilityUtil.isPhone(this.getApplicationContext())) {
						txtWas.setTextSize(18);
					} else {
						txtWas.setTextSize(18);
					}
					priceSplitDetailLayout1.addView(txtWas);

					TextView txtProductPriceWas = new TextView(
							getApplicationContext());
					txtProductPriceWas.setGravity(Gravity.CENTER);
					txtProductPriceWas.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					txtProductPriceWas.setTextColor(Color.BLACK);
					txtProductPriceWas.setTextSize(18);
					txtProductPriceWas.setPadding(10, 0, 0, 0);
					txtProductPriceWas.setTypeface(tfOpensansSemiBold);
					priceSplitDetailLayout1.addView(txtProductPriceWas);

					TextView txtPriceFractionalWas = new TextView(
							getApplicationContext());
					txtPriceFractionalWas.setTypeface(tfOpensans);
					txtPriceFractionalWas.setTextColor(Color.BLACK);
					txtPriceFractionalWas.setTextSize(13);
					priceSplitDetailLayout1.addView(txtPriceFractionalWas);

					TextView txtNow = new TextView(getApplicationContext());
					android.widget.LinearLayout.LayoutParams txtNowLayoutParams = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					txtNowLayoutParams.leftMargin = (int) (!isPortrait ? getWidthByPercentage(2.0)
							: getHeightByPercentage(2.0));
					txtNow.setLayoutParams(txtNowLayoutParams);
					txtNow.setText("Now");
					txtNow.setTextColor(Color.RED);
					txtNow.setTypeface(tfOpensansSemiBold);
					if (CompatibilityUtil.isPhone(this.getApplicationContext())) {
						txtNow.setTextSize(18);
					}
					priceSplitDetailLayout1.addView(txtNow);

					TextView txtProductPriceNow = new TextView(
							getApplicationContext());
					txtProductPriceNow.setGravity(Gravity.CENTER);
					txtProductPriceNow.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					txtProductPriceNow.setTextColor(Color.RED);
					txtProductPriceNow.setTextSize(18);
					txtProductPriceNow.setPadding(10, 0, 0, 0);
					txtProductPriceNow.setTypeface(tfOpensansSemiBold);
					priceSplitDetailLayout1.addView(txtProductPriceNow);

					TextView txtPriceFractionalNow = new TextView(
							getApplicationContext());
					txtPriceFractionalNow.setTypeface(tfOpensans);
					txtPriceFractionalNow.setTextColor(Color.RED);
					txtPriceFractionalNow.setTextSize(13);
					priceSplitDetailLayout1.addView(txtPriceFractionalNow);

					txtProductPriceWas
							.setText(prefs.getInt("country_code", 2) == 1 ? new StringBuilder()
									.append(Html.fromHtml("&euro"))
									.append(wasIsDot ? wasPrice[0]
											: productPriceWas).toString()
									: new StringBuilder().append(
											Html.fromHtml("&pound")).append(
											wasIsDot ? wasPrice[0]
													: productPriceWas)
											.toString());
					txtPriceFractionalWas.setText(new StringBuilder(".")
							.append(wasIsDot ? wasPrice[1] : "").toString());

					txtProductPriceNow
							.setText(prefs.getInt("country_code", 2) == 1 ? new StringBuilder()
									.append(Html.fromHtml("&euro"))
									.append(isDot ? price[0] : productPrice)
									.toString()
									: new StringBuilder()
											.append(Html.fromHtml("&pound"))
											.append(isDot ? price[0]
													: productPrice).toString());
					txtPriceFractionalNow.setText(new StringBuilder(".")
							.append(isDot ? price[1] : "").toString());
				} else {

					priceSplitDetailLayout.setVisibility(View.VISIBLE);
					priceSplitDetailLayout1.setVisibility(View.GONE);
					TextView txtProductPrice = new TextView(
							getApplicationContext());
					txtProductPrice.setGravity(Gravity.CENTER);
					txtProductPrice.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					txtProductPrice
							.setText(new StringBuilder()
									.append(Html.fromHtml(prefs.getInt(
											"country_code", 2) == 1 ? "&euro"
											: "&pound"))
									.append(isDot ? price[0] : productPrice)
									.toString());
					txtProductPrice.setTextSize(setTextPixel(txtProductPrice,
							28));
					txtProductPrice.setTextColor(Color.BLACK);
					txtProductPrice
							.setPadding(
									(int) (!isPortrait ? getWidthByPercentage(3.0)
											: getHeightByPercentage(2.0)), 0,
									0, 0);
					txtProductPrice.setTypeface(tfOpensansSemiBold);
					priceSplitDetailLayout.addView(txtProductPrice);

					TextView txtPriceFractional = new TextView(
							getApplicationContext());
					txtPriceFractional.setTypeface(tfOpensans);
					txtPriceFractional.setTextColor(Color.BLACK);
					txtPriceFractional.setTextSize(setTextPixel(
							txtPriceFractional, 14));
					txtPriceFractional.setText(new StringBuilder(".")
							.append(isDot ? price[1] : "").toString());
					priceSplitDetailLayout.addView(txtPriceFractional);

				}

			}
		}

		optionsLayout = new LinearLayout(getApplicationContext());
		android.widget.RelativeLayout.LayoutParams optionsLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		optionsLayoutParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(1.5)
								: getHeightByPercentage(3.0)),
						(int) (!isPortrait ? getHeightByPercentage(3.0)
								: getHeightByPercentage(2.0)), 0, 0);
		optionsLayout.setLayoutParams(optionsLayoutParams);
		optionsLayout.setGravity(Gravity.CENTER_VERTICAL);
		optionsLayout.setId(12);
		optionsLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentView.addView(optionsLayout);

		countLayout = new RelativeLayout(getApplicationContext());
		countLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		contentView.addView(countLayout);

		TextView checkAvailabilityTop = new TextView(getApplicationContext());
		RelativeLayout.LayoutParams checkAvailabilityTopParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 30);
		checkAvailabilityTopParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		checkAvailabilityTopParams.addRule(RelativeLayout.BELOW,
				optionsLayout.getId());
		checkAvailabilityTop.setGravity(Gravity.CENTER);
		checkAvailabilityTopParams.topMargin = (int) getHeightByPercentage(5);
		checkAvailabilityTopParams.setMargins(10, 40, 0, 0);
		checkAvailabilityTop.setLayoutParams(checkAvailabilityTopParams);
		checkAvailabilityTop.setTextSize(18);
		checkAvailabilityTop.setTypeface(tfOpensansSemiBold);
		checkAvailabilityTop.setTextColor(Color.parseColor("#006CE9"));
		checkAvailabilityTop.setId(82);
		checkAvailabilityTop.setOnClickListener(this);
		checkAvailabilityTop.setTypeface(tfOpensans, Typeface.BOLD);

		wishListLayout = new LinearLayout(getApplicationContext());
		android.widget.LinearLayout.LayoutParams wishListLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wishListLayout.setLayoutParams(wishListLayoutParams);
		wishListLayout.setOnTouchListener(this);
		wishListLayout.setOrientation(LinearLayout.HORIZONTAL);
		optionsLayout.addView(wishListLayout);

		wishListLayoutChild = new LinearLayout(getApplicationContext());
		android.widget.LinearLayout.LayoutParams wishListLayoutChildParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wishListLayoutChild.setLayoutParams(wishListLayoutChildParams);
		wishListLayoutChildParams.topMargin = (int) getHeightByPercentage(3.0);
		wishListLayoutChildParams.leftMargin = (int) getHeightByPercentage(2.0);
		wishListLayoutChild.setGravity(Gravity.CENTER_VERTICAL);
		wishListLayoutChild.setId(56);
		wishListLayoutChild.setOnTouchListener(this);
		wishListLayoutChild.setOrientation(LinearLayout.HORIZONTAL);
		wishListLayout.addView(wishListLayoutChild);

		wishList = new ImageView(getApplicationContext());
		android.widget.LinearLayout.LayoutParams wishListParams = new LinearLayout.LayoutParams(
				(int) (!isPortrait ? getWidthByPercentage(6.0)
						: getHeightByPercentage(6.0)),
				(int) (!isPortrait ? getWidthByPercentage(6.0)
						: getHeightByPercentage(6.0)));
		wishList.setLayoutParams(wishListParams);
		wishList.setImageResource(R.drawable.wish_v);
		wishListLayoutChild.addView(wishList);

		wishListTitle = new TextView(getApplicationContext());
		android.widget.LinearLayout.LayoutParams wishListTitleParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wishListTitle.setLayoutParams(wishListTitleParams);
		wishListTitle.setTypeface(tfOpensans);
		wishListTitle.setText("Add to \nWishlist");
		wishListTitle.setPadding((int) getHeightByPercentage(1.0), 0, 0, 0);
		wishListTitle.setTextColor(Color.BLACK);
		wishListLayoutChild.addView(wishListTitle);

		buyNowLayout = new LinearLayout(getApplicationContext());
		// Zero width with weight 1 gives the basket group all the row width left over after the
		// wishlist group.
		android.widget.LinearLayout.LayoutParams buyNowLayoutParams = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, 1.0f);
		buyNowLayout.setLayoutParams(buyNowLayoutParams);
		buyNowLayout.setOrientation(LinearLayout.HORIZONTAL);
		optionsLayout.addView(buyNowLayout);

		buyNowLayoutChild = new LinearLayout(getApplicationContext());
		android.widget.LinearLayout.LayoutParams buyNowLayoutChildParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buyNowLayoutChild.setLayoutParams(buyNowLayoutChildParams);
		buyNowLayoutChildParams.topMargin = (int) getHeightByPercentage(3.0);
		buyNowLayoutChild.setGravity(Gravity.CENTER_VERTICAL);
		buyNowLayoutChild.setOnTouchListener(this);
		buyNowLayoutChild.setOrientation(LinearLayout.HORIZONTAL);
		buyNowLayout.addView(buyNowLayoutChild);

		buyNow = new ImageView(getApplicationContext());
		android.widget.LinearLayout.LayoutParams buyNowParams = new LinearLayout.LayoutParams(
				(int) (!isPortrait ? getWidthByPercentage(6.0)
						: getHeightByPercentage(6.0)),
				(int) (!isPortrait ? getWidthByPercentage(6.0)
						: getHeightByPercentage(6.0)));
		buyNow.setLayoutParams(buyNowParams);
		// The margin pushes the basket icon away from the wishlist group. The params object is
		// already attached, so this change still applies.
		buyNowParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(6.0)
								: getHeightByPercentage(6.0)), 0, 0, 0);
		universalImageLoader.displayImage(
				prefs.getString("basket_icon_details_off", ""), buyNow);
		buyNowLayoutChild.addView(buyNow);

		buyNowTitle = new TextView(getApplicationContext());
		buyNowTitle.setTypeface(tfOpensans);
		buyNowTitle.setTextSize(setTextPixel(buyNowTitle, 14));
		buyNowTitle.setText("Add to\nBasket");
		buyNowTitle.setPadding((int) getHeightByPercentage(1.0), 0, 0, 0);
		// wishListTitleParams is one shared instance: the wishlist title, basket title, pre-order
		// label and pre-order date all use it. A change to it moves all four.
		buyNowTitle.setLayoutParams(wishListTitleParams);
		buyNowTitle.setTextColor(Color.BLACK);
		buyNowLayoutChild.addView(buyNowTitle);

		// Pre order for phone
		if (hmDetail.get("is_preorder").equals("true")) {
			universalImageLoader.displayImage(
					prefs.getString(
							prefs.getInt("country_code", 2) == 1 ? "buy_now_euro"
									: "buy_now_sterling", ""), buyNow);
			buyNowTitle.setText(hmDetail.get("preorder_text"));
			// setOnClickListener stores the listener object held by buyNowOnclick at this moment.
			// Assigning the field after this method runs does not reach these views.
			buyNow.setOnClickListener(buyNowOnclick);
			buyNowTitle.setOnClickListener(buyNowOnclick);

			android.widget.RelativeLayout.LayoutParams preOrderParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			preOrderParams.leftMargin = (int) getHeightByPercentage(3.0);
			preOrderParams.topMargin = (int) getHeightByPercentage(1.0);
			preOrderParams.addRule(RelativeLayout.BELOW, optionsLayout.getId());
			LinearLayout preOrderDateLayout = new LinearLayout(
					getApplicationContext());
			preOrderDateLayout.setLayoutParams(preOrderParams);
			preOrderDateLayout.setGravity(Gravity.CENTER_VERTICAL);
			preOrderDateLayout.setOrientation(LinearLayout.HORIZONTAL);
			countLayout.addView(preOrderDateLayout);

			TextView preOrderLabel = new TextView(getApplicationContext());
			preOrderLabel.setTypeface(tfOpensansSemiBold);
			preOrderLabel.setText(hmDetail.get("preorder_label"));
			preOrderLabel.setPadding((int) getHeightByPercentage(1.0), 0, 0, 0);
			preOrderLabel.setLayoutParams(wishListTitleParams);
			preOrderLabel.setTextColor(Color.BLACK);
			preOrderDateLayout.addView(preOrderLabel);

			TextView preOrderDate = new TextView(getApplicationContext());
			preOrderDate.setTypeface(tfOpensans);
			preOrderDate.setText(hmDetail.get("expected_date"));
			preOrderDate
					.setPadding((int) getHeightByPercentage(1.0), 0, 0, 0);
			preOrderDate.setLayoutParams(wishListTitleParams);
			preOrderDate.setTextColor(Color.BLACK);
			preOrderDateLayout.addView(preOrderDate);
		}

		checkAvailability = new TextView(getApplicationContext());
		android.widget.RelativeLayout.LayoutParams checkAvailabilityLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		checkAvailabilityLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		checkAvailabilityLayoutParams.addRule(RelativeLayout.BELOW,
				optionsLayout.getId());
		checkAvailability.setGravity(Gravity.CENTER);
		// The larger top margin leaves room for the pre-order date row. That row is anchored below
		// optionsLayout in the same countLayout, so this link would otherwise overlap it.
		if (hmDetail.get("is_preorder").equals("true")) {
			checkAvailabilityLayoutParams.setMargins(10, 130, 0, 0);
		} else {
			checkAvailabilityLayoutParams.setMargins(10, 40, 0, 0);
		}
		checkAvailability.setLayoutParams(checkAvailabilityLayoutParams);
		checkAvailability.setText("Check availability in stores");
		checkAvailability.setTextSize(18);
		checkAvailability.setTypeface(tfOpensansSemiBold);
		checkAvailability.setTextColor(Color.parseColor("#006CE9"));
		// Id 82 is the anchor that the email row and the availability popup use for their BELOW
		// rules.
		checkAvailability.setId(82);
		checkAvailability.setOnClickListener(this);
		checkAvailability.setTypeface(tfOpensans, Typeface.BOLD);
		countLayout.addView(checkAvailability);

		// The email buttons are here and added into the main UI layout

		LinearLayout aEmailProductLayout = new LinearLayout(getApplicationContext());
		View aEmailProductView = getLayoutInflater().inflate(
				R.layout.layout_email_single_product, contentView, false);

		RelativeLayout.LayoutParams aEmailProductParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		aEmailProductParams.addRule(RelativeLayout.BELOW,
				checkAvailability.getId());
		aEmailProductParams.setMargins(10, 0, 0, 0);
		aEmailProductLayout.setLayoutParams(aEmailProductParams);
		aEmailProductLayout.setId(125);
		aEmailProductLayout.addView(aEmailProductView);
		countLayout.addView(aEmailProductLayout);

		TextView aEmailProductDetailsTxt = (TextView) aEmailProductView
				.findViewById(R.id.TXT_Email_single_product_details);
		ImageView aEmailSheetImage = (ImageView) aEmailProductView
				.findViewById(R.id.IMG_DUMMY);
		universalImageLoader.displayImage(
				prefs.getString("email_product_icon", ""), aEmailSheetImage);

		aEmailProductDetailsTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogEmailAProduct();
			}
		});

		aEmailSheetImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogEmailAProduct();
			}
		});

		LinearLayout LikeAndSimilar = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams LikeAndSimilarParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		LikeAndSimilarParams.addRule(RelativeLayout.BELOW,
				aEmailProductLayout.getId());
		LikeAndSimilarParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(3.0)
								: getHeightByPercentage(3.0)), 20, 0, 0);
		LikeAndSimilar.setLayoutParams(LikeAndSimilarParams);
		LikeAndSimilar.setGravity(Gravity.CENTER_VERTICAL);
		LikeAndSimilar.setId(119);
		LikeAndSimilarParams.addRule(RelativeLayout.BELOW,
				aEmailProductLayout.getId());
		LikeAndSimilar.setOrientation(LinearLayout.HORIZONTAL);
		countLayout.addView(LikeAndSimilar);

		LinearLayout LikeLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams likeLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		LikeLayout.setLayoutParams(likeLayoutParams);
		LikeLayout.setId(61);
		LikeLayout.setOnClickListener(this);
		LikeLayout.setGravity(Gravity.CENTER_VERTICAL);
		LikeLayout.setOrientation(LinearLayout.HORIZONTAL);
		LikeAndSimilar.addView(LikeLayout);

		ImageView likeToy = new ImageView(this);
		LinearLayout.LayoutParams likeToyParams = new LinearLayout.LayoutParams(
				(int) getHeightByPercentage(5), (int) getHeightByPercentage(5));
		likeToy.setLayoutParams(likeToyParams);
		detailImgLoader.DisplayImage(
				prefs.getString("like_toy_icon", ""), likeToy, 0, 0);
		LikeLayout.addView(likeToy);

		TextView likeToyTitle = new TextView(this);
		LinearLayout.LayoutParams likeToyTitleParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		likeToyTitle.setLayoutParams(likeToyTitleParams);
		likeToyTitle.setTypeface(tfOpensans);
		likeToyTitle.setTextColor(Color.BLACK);
		likeToyTitle.setText(" Like this");
		likeToyTitle.setPadding((int) getHeightByPercentage(1.0), 0, 0, 0);
		LikeLayout.addView(likeToyTitle);

		findSimilarLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams findSimilarLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		findSimilarLayoutParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(6.0)
								: getHeightByPercentage(6.0)), 0, 0, 0);

		findSimilarLayout.setLayoutParams(findSimilarLayoutParams);
		findSimilarLayout.setId(76);
		findSimilarLayout.setOnClickListener(this);
		findSimilarLayout.setGravity(Gravity.CENTER_VERTICAL);
		findSimilarLayout.setOrientation(LinearLayout.HORIZONTAL);
		LikeAndSimilar.addView(findSimilarLayout);

		ImageView smilarToy = new ImageView(this);
		LinearLayout.LayoutParams smilarToyParams = new LinearLayout.LayoutParams(
				(int) getHeightByPercentage(5), (int) getHeightByPercentage(5));
		smilarToy.setLayoutParams(smilarToyParams);
		detailImgLoader.DisplayImage(
				prefs.getString("find_similar_toy_icon", ""), smilarToy, 0, 0);
		findSimilarLayout.addView(smilarToy);

		TextView smilarToyTitle = new TextView(this);
		smilarToyTitle.setTypeface(tfOpensans);
		smilarToyTitle.setTextColor(Color.BLACK);
		smilarToyTitle.setSingleLine(true);
		smilarToyTitle.setPadding((int) getHeightByPercentage(1.0), 0, 0, 0);
		smilarToyTitle.setText(" Find similar");
		findSimilarLayout.addView(smilarToyTitle);

		// Called before the video block, which reads the first entry of proDetailImages.
		getDetailImages();

		videoViewLayout = new RelativeLayout(getApplicationContext());
		// Unlike most sizes here, the video box uses height in landscape and width in portrait.
		android.widget.RelativeLayout.LayoutParams videoViewLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, (int) (!isPortrait ? getHeightByPercentage(50.0)
						: getWidthByPercentage(50.0)));
		videoViewLayout.setId(84);
		videoViewLayoutParams.addRule(RelativeLayout.BELOW,
				LikeAndSimilar.getId());
		videoViewLayoutParams.topMargin = (int) getHeightByPercentage(2.0);
		videoViewLayoutParams.leftMargin = (int) getHeightByPercentage(2.0);
		videoViewLayoutParams.rightMargin = (int) getHeightByPercentage(2.0);
		videoViewLayout.setBackgroundResource(R.drawable.video_bg);
		videoViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The video box is hidden by default and is shown only when a video value is present.
		videoViewLayout.setVisibility(View.GONE);
		videoViewLayout.setLayoutParams(videoViewLayoutParams);
		countLayout.addView(videoViewLayout);

		if (hmDetail != null) {
			productVideo = hmDetail.get("video");
		}

		// The string "empty" is the marker for no video, the same marker that webFeature defaults
		// to. The thumbnail reads proDetailImages.get(0), so at least one detail image must exist
		// by this point.
		if (productVideo != null && !productVideo.equals("empty")) {
			videoViewLayout.setVisibility(View.VISIBLE);
			ImageView videoView = new ImageView(getApplicationContext());
			RelativeLayout.LayoutParams videoPlayerParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, (int) (!isPortrait ? getHeightByPercentage(50.0)
							: getWidthByPercentage(50.0)));
			videoView.setLayoutParams(videoPlayerParams);
			detailImgLoader.DisplayImage(
					proDetailImages.get(0).get("url"), videoView, 2, 2);
			videoPlayerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			videoViewLayout.addView(videoView);

			ImageView videoImage = new ImageView(this);
			android.widget.RelativeLayout.LayoutParams videoImageParams = new RelativeLayout.LayoutParams(
					(int) (!isPortrait ? getWidthByPercentage(5.0)
							: getHeightByPercentage(5.0)), (int) (!isPortrait ? getWidthByPercentage(5.0)
							: getHeightByPercentage(5.0)));
			videoImage.setLayoutParams(videoImageParams);
			videoImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			videoImage.setImageResource(R.drawable.youtube);
			// This ImageView is not clickable and the listener returns false. A view in that state
			// receives no further events after ACTION_DOWN, so playVideo runs once per touch.
			videoImage.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					playVideo();
					return false;
				}
			});
			videoViewLayout.addView(videoImage);
		}

		descriptionLayout = new RelativeLayout(getApplicationContext());
		android.widget.RelativeLayout.LayoutParams descLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		descLayoutParams.addRule(RelativeLayout.BELOW, videoViewLayout.getId());
		descriptionLayout.setLayoutParams(descLayoutParams);
		descriptionLayout.setId(86);

		descLayoutParams.topMargin = (int) getHeightByPercentage(3.0);
		descLayoutParams.leftMargin = (int) getHeightByPercentage(3.0);

		countLayout.addView(descriptionLayout);
		descriptionTitle = new TextView(getApplicationContext());

		// Kept in a field so the description's layout params can be changed after this method
		// returns.
		expandLayoutParams = new RelativeLayout.LayoutParams((int) getHeightByPercentage(50), LayoutParams.WRAP_CONTENT);
		descriptionTitle.setLayoutParams(expandLayoutParams);

		descriptionTitle.setTypeface(tfOpensans);
		descriptionTitle.setTextColor(Color.BLACK);
		descriptionTitle.setId(85);

		// isShownMoreDesc chooses between the collapsed description with its show-more check and
		// the already expanded text.
		if (!isShownMoreDesc) {
			if (hmDetail != null) {
				descriptionTitle.setText(Html.fromHtml(productDesc));
			} else {
				descriptionTitle.setText(productDesc);
			}
			ViewTreeObserver vto = descriptionTitle.getViewTreeObserver();
			showMore = null;
			// The line count is read in a global layout callback because getLayout() returns null
			// until the view has been measured. This listener is never removed and runs on every
			// layout pass. Only a non-null showMore stops it from calling setArticleDescriptions
			// again, which is why showMore is cleared just above.
			vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if ((showMore == null)
							&& (descriptionTitle.getLayout() != null)) {
						// Subtracting 2 means the text counts as long only past five layout lines.
						// For example, 6 lines gives 4, which is more than 3 and takes the
						// show-more path, while 5 lines gives 3, which does not. Any webFeature
						// other than "empty" takes that path regardless of length.
						int lineCount = descriptionTitle.getLayout()
								.getLineCount() - 2;

						if ((lineCount > 3 || !webFeature
								.equalsIgnoreCase("empty"))
								&& showMore == null) {
							setArticleDescriptions();
						}
					}
				}
			});

			// Collapsed state: the description is capped at three visible lines until it is
			// expanded.
			descriptionTitle.setMaxLines(3);
		} else {
			showMoreTextDescriptions();
		}
		descriptionLayout.addView(descriptionTitle);

		commentLayout = new LinearLayout(getApplicationContext());
		android.widget.RelativeLayout.LayoutParams commentLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		commentLayout.setLayoutParams(commentLayoutParams);
		commentLayoutParams.addRule(RelativeLayout.BELOW,
				descriptionLayout.getId());
		commentLayoutParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(2.0)
								: getHeightByPercentage(2.0)),
						(int) (!isPortrait ? getWidthByPercentage(1.5)
								: getHeightByPercentage(1.5)),
						(int) (!isPortrait ? getWidthByPercentage(2.0)
								: getHeightByPercentage(2.0)),
						(int) (!isPortrait ? getWidthByPercentage(1.5)
								: getHeightByPercentage(1.5)));
		commentLayout.setOrientation(LinearLayout.VERTICAL);
		commentLayout.setId(87);
		// The comment list starts hidden.
		commentLayout.setVisibility(View.GONE);
		countLayout.addView(commentLayout);

		LinearLayout commentsLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams commentsLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		commentsLayout.setLayoutParams(commentsLayoutParams);
		commentsLayout.setOrientation(LinearLayout.HORIZONTAL);
		commentsLayoutParams.addRule(RelativeLayout.BELOW,
				commentLayout.getId());
		commentsLayout.setId(88);
		commentsLayoutParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(2.0)
								: getHeightByPercentage(2.0)),
						(int) (!isPortrait ? getWidthByPercentage(2.0)
								: getHeightByPercentage(2.0)), 0, 0);
		countLayout.addView(commentsLayout);

		ImageView seeComments = new ImageView(getApplicationContext());
		android.widget.LinearLayout.LayoutParams seeCommentsParams = new LinearLayout.LayoutParams(
				(int) (!isPortrait ? getWidthByPercentage(6.0)
						: getHeightByPercentage(4.0)), (int) (!isPortrait ? getWidthByPercentage(6.0)
						: getHeightByPercentage(4.0)));
		seeCommentsParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(1.0)
								: getHeightByPercentage(2.0)), 0, 0, 0);
		seeComments.setLayoutParams(seeCommentsParams);
		detailImgLoader.DisplayImage(
				prefs.getString("view_review_icon", ""), seeComments, 0, 0);
		// The icon and its label share id 52 and this activity's listener, so a getId() check in
		// onClick treats them as one target.
		seeComments.setId(52);
		seeComments.setOnClickListener(this);
		commentsLayout.addView(seeComments);

		seeCommentsTitle = new TextView(getApplicationContext());
		seeCommentsTitle.setTypeface(tfOpensans);
		seeCommentsTitle.setId(52);
		seeCommentsTitle.setOnClickListener(this);
		seeCommentsTitle.setTextColor(Color.BLACK);
		// ratingTextParams was created beside the rating text but is first applied here. These
		// margins replace the ones set there.
		ratingTextParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(0.7)
								: getHeightByPercentage(1.0)), 0, 0, 0);
		seeCommentsTitle.setGravity(Gravity.CENTER);
		seeCommentsTitle.setLayoutParams(ratingTextParams);
		// The gravity is set after setLayoutParams and still applies, because the view holds this
		// same params object until the next layout.
		ratingTextParams.gravity = Gravity.CENTER;
		seeCommentsTitle.setText("Reviews");
		commentsLayout.addView(seeCommentsTitle);

		LinearLayout ProductLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams ProductLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ProductLayoutParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(3.0)
								: getHeightByPercentage(3.0)),
						(int) (!isPortrait ? getWidthByPercentage(3.0)
								: getHeightByPercentage(3.0)), 0, 0);
		ProductLayout.setLayoutParams(ProductLayoutParams);
		ProductLayoutParams.addRule(RelativeLayout.BELOW,
				commentsLayout.getId());
		ProductLayout.setOrientation(LinearLayout.HORIZONTAL);
		ProductLayout.setId(89);
		countLayout.addView(ProductLayout);

		TextView productIdTitle = new TextView(getApplicationContext());
		productIdTitle.setTypeface(tfOpensansSemiBold);
		productIdTitle.setTextColor(Color.BLACK);
		productIdTitle.setText("Product Code: ");

		ProductLayout.addView(productIdTitle);

		TextView productId = new TextView(getApplicationContext());
		productId.setTypeface(tfOpensans);
		productId.setTextColor(Color.parseColor("#3C4754"));
		// productArticleId is not assigned in this method, so it must already hold the code to
		// display.
		productId.setText(productArticleId);

		ProductLayout.addView(productId);
		LinearLayout infoContainer = new LinearLayout(getApplicationContext());
		android.widget.RelativeLayout.LayoutParams infoLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		infoContainer.setLayoutParams(infoLayoutParams);
		infoLayoutParams.addRule(RelativeLayout.BELOW, ProductLayout.getId());
		infoLayoutParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(3.0)
								: getHeightByPercentage(3.0)), 0, 0, 0);
		infoContainer.setOrientation(LinearLayout.VERTICAL);
		countLayout.addView(infoContainer);

		productInfoString = hmDetail.get("product_info");
		if (productInfoString != null) {
			for (int j = 0; j < getProductDetails(productInfoString).size(); j++) {

				LinearLayout brandLayout = new LinearLayout(
						getApplicationContext());
				LinearLayout.LayoutParams brandLayoutParams = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				brandLayout.setLayoutParams(brandLayoutParams);
				brandLayoutParams
						.setMargins(
								0,
								(int) (!isPortrait ? getWidthByPercentage(0.5)
										: getHeightByPercentage(0.5)), 0, 0);
				brandLayout.setOrientation(LinearLayout.HORIZONTAL);
				infoContainer.addView(brandLayout);

				TextView brandTitle = new TextView(getApplicationContext());
				brandTitle.setTypeface(tfOpensansSemiBold);
				brandTitle.setTextColor(Color.BLACK);
				// Name in semi-bold, value in regular type
				String firstWord = getProductDetails(productInfoString).get(j)
						.get("name") + ": ";
				String secondWord = getProductDetails(productInfoString).get(j)
						.get("value");

				Spannable spannable = new SpannableString(
						new StringBuilder().append(firstWord)
								.append(secondWord).toString());
				// Both spans are EXCLUSIVE_EXCLUSIVE, so neither typeface extends onto text
				// inserted at its edges.
				spannable.setSpan(new CustomTypefaceSpan("", tfOpensansSemiBold), 0,
						firstWord.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannable.setSpan(new CustomTypefaceSpan("", tfOpensans),
						firstWord.length(), firstWord.length()
								+ secondWord.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				brandTitle.setText(spannable);
				brandLayout.addView(brandTitle);
			}
		}

		// The store availability popup starts hidden and is closed again by any touch on the
		// content area.
		availabilityLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams availabilityLayoutLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		availabilityLayoutLayoutParams.addRule(RelativeLayout.BELOW,
				checkAvailability.getId());
		availabilityLayout.setLayoutParams(availabilityLayoutLayoutParams);
		availabilityLayout.setOrientation(LinearLayout.VERTICAL);
		availabilityLayout.setVisibility(View.GONE);
		countLayout.addView(availabilityLayout);

		pointer = new ImageView(getApplicationContext());
		android.widget.LinearLayout.LayoutParams pointerLayoutParams = new LinearLayout.LayoutParams(
				(int) (!isPortrait ? getWidthByPercentage(5.0)
						: getHeightByPercentage(5.0)),
				(int) (!isPortrait ? getWidthByPercentage(3.0)
						: getHeightByPercentage(3.0)));
		pointer.setLayoutParams(pointerLayoutParams);
		pointerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		pointer.setBackgroundResource(R.drawable.arrow_wishlist);
		availabilityLayout.addView(pointer);

		lstAvailableList = new ListView(getApplicationContext());
		android.widget.LinearLayout.LayoutParams lstAvailableListLayoutParams = new LinearLayout.LayoutParams(
				(int) (!isPortrait ? getWidthByPercentage(50.0)
						: getHeightByPercentage(50.0)),
				(int) (!isPortrait ? getWidthByPercentage(15.0)
						: getHeightByPercentage(30.0)));
		lstAvailableListLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		lstAvailableList.setLayoutParams(lstAvailableListLayoutParams);
		lstAvailableList.setSelector(R.drawable.availability_bg);
		lstAvailableList.setDivider(new ColorDrawable(Color.TRANSPARENT));
		lstAvailableList.setVerticalScrollBarEnabled(false);
		lstAvailableList
				.setBackgroundResource(R.drawable.round_whiteborder_availability);
		// The list asks its parent not to intercept the gesture, so it can scroll inside the
		// scrolling detail screen. Returning false still lets the list handle the event itself.
		lstAvailableList.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		availabilityLayout.addView(lstAvailableList);
		lstAvailableList.setAdapter(new AvailableStores());
		// A transparent cache colour hint keeps the list from painting a solid colour behind rows
		// while it scrolls over its custom background.
		lstAvailableList.setCacheColorHint(0);

		if (hmDetail.get("is_promotion").equals("true")) {
			ImageView imgDetailPromotion = new ImageView(
					getApplicationContext());
			RelativeLayout.LayoutParams promoLayoutParams = new RelativeLayout.LayoutParams(
					getWidthByPercentage(15),
					getWidthByPercentage(15));
			imgDetailPromotion.setScaleType(ScaleType.CENTER_INSIDE);
			// The badge is 15% of the screen width and starts at 80%, so it sits near the right
			// edge with about 5% to spare.
			promoLayoutParams.leftMargin = (int) getWidthByPercentage(80);
			promoLayoutParams.topMargin = (int) getHeightByPercentage(1);
			Picasso.with(getApplicationContext())
					.load((hmDetail.get("promo_url") != null && hmDetail
							.get("promo_url").startsWith("/")) ? new StringBuilder()
							.append("http:").append(hmDetail.get("promo_url"))
							.toString() : hmDetail.get("promo_url"))
					.into(imgDetailPromotion);
			imgDetailPromotion.setLayoutParams(promoLayoutParams);
			detailLayout.addView(imgDetailPromotion);
		}

		// Issued last, once every view on the screen has been built.
		executeService(Constants.RequestCode.GET_WISHANDPRODUCT_TICK,
				getWishList());
	}

	private void dialogEmailAProduct(){
		// A stored "userid" counts as logged in; otherwise a login prompt is shown in place of the
		// email dialog.
		if (prefs.getString("userid", null) != null) {
			isDialogVisible = true;
			addDialogView();
		}else{
			alertCustomTwoButton("Toy Shop", "Please Login Your Account", R.drawable.alert_email, true, "Ok", "Cancel", 1);
		}
	}

	private void alertCustomTwoButton(String aTitle, String aMsg,
			int resId, boolean aImgStatus, String aOkBTNTxt,
			String aCanacelBTNTxt, int aFunctionId) {
		Dialog myAlertCustomTwoButtonDialog = new Dialog(this);
		myAlertCustomTwoButtonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myAlertCustomTwoButtonDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		myAlertCustomTwoButtonDialog.setCancelable(false);
		myAlertCustomTwoButtonDialog.setContentView(R.layout.layout_alert_two_btn_box);
		TextView aAlertTitle = (TextView) myAlertCustomTwoButtonDialog
				.findViewById(R.id.TXT_alert_title);
		ImageView aLogoImg = (ImageView) myAlertCustomTwoButtonDialog
				.findViewById(R.id.IMG_alert_title);
		TextView aAlertMessage = (TextView) myAlertCustomTwoButtonDialog
				.findViewById(R.id.TXT_alert_message);
		Button myOKBTN = (Button) myAlertCustomTwoButtonDialog
				.findViewById(R.id.BTN_alert_ok);
		Button myCancelBTN = (Button) myAlertCustomTwoButtonDialog
				.findViewById(R.id.BTN_alert_cancel);
		myAlertCustomTwoButtonDialog.show();
		aAlertTitle.setText(aTitle);
		aAlertMessage.setText(aMsg);
		// The image is shown only when the flag is set and a non-zero resource is given; otherwise
		// it takes no space.
		if (aImgStatus && resId != 0) {
			aLogoImg.setImageResource(resId);
			aLogoImg.setVisibility(View.VISIBLE);
		} else {
			aLogoImg.setVisibility(View.GONE);
		}
		// Blank or whitespace-only button text keeps the label from the layout.
		if (!aOkBTNTxt.trim().toString().equals("")) {
			myOKBTN.setText(aOkBTNTxt);
		}
		if (!aCanacelBTNTxt.trim().toString().equals("")) {
			myCancelBTN.setText(aCanacelBTNTxt);
		}
		myOKBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Function id 1 opens the login screen; any other id only closes the dialog.
				switch (aFunctionId) {
				case 1:
					navigateTo(MainActivityPhone.this, LoginActivity.class);
					break;
				}
				myAlertCustomTwoButtonDialog.dismiss();
			}
		});
		myCancelBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Every function id currently takes the default branch and just dismisses the
				// dialog.
				switch (aFunctionId) {
				default:
					myAlertCustomTwoButtonDialog.dismiss();
					break;
				}
			}
		});
	}

	private void addDialogView(){
		mySendEmailDialog = new Dialog(MainActivityPhone.this);
		mySendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mySendEmailDialog.setContentView(R.layout.layout_email_send);
		myEmailEDT = (EditText) mySendEmailDialog.findViewById(R.id.EDT_emlsnd_address);
		mySendEmailBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_emlsnd_alert_snd);
		myCancelBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_emlsnd_alert_cancel);
		mySendEmailDialog.show();
		
		myCancelBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mySendEmailDialog.dismiss();
			}
		});
		
		mySendEmailBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Whitespace-only input counts as empty. The email dialog is closed before the
				// information message opens.
				if (!myEmailEDT.getText().toString().trim().equals("")){
					new EmailAsyncTask().execute();
				}else{
					mySendEmailDialog.dismiss();
					showMessage1("Enter the email Id(s)", "Information", R.drawable.alert_exclamation, true, "Ok");
				}
			}
		});
	}

	private void showMoreTextDescriptions() {
		addEventView(MainActivityPhone.this, "Products",
				"Product Detail-More Detail", productTitle, null);
		// Lifts the line limit so the full description shows once "show more" is used.
		descriptionTitle.setMaxLines(100);
		if (showMore != null) {
			showMore.setVisibility(View.GONE);
		}
		descriptionTitle.setText(Html.fromHtml(productDesc));
		// The field starts as the sentinel "empty", and a literal "null" string is treated the
		// same, so the Features block is built only for real feature text.
		if (webFeature.length() > 0	&& !webFeature.equals("null") && !webFeature.equals("empty")) {
			feat = new LinearLayout(getApplicationContext());
			feat.setOrientation(LinearLayout.VERTICAL);
			android.widget.RelativeLayout.LayoutParams featureLayoutParams = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,	ViewGroup.LayoutParams.WRAP_CONTENT);
			// Margins use a width percentage in landscape and a height percentage in portrait, so
			// the spacing follows the shorter screen side.
			featureLayoutParams.setMargins(getWidthByPercentage(1.0), !isPortrait ? getWidthByPercentage(0.5): getHeightByPercentage(0.5), 0, !isPortrait ? getWidthByPercentage(1.0) :	getHeightByPercentage(1.0));
			// Anchors the Features block under the description text, so descriptionTitle must
			// carry a view id.
			featureLayoutParams.addRule(RelativeLayout.BELOW, descriptionTitle.getId());
			feat.setLayoutParams(featureLayoutParams);
			descriptionLayout.addView(feat);
			
			TextView txtFeatures = new TextView(getApplicationContext());
			txtFeatures.setTypeface(tfOpensansBold);
			txtFeatures.setTextColor(Color.BLACK);
			txtFeatures.setText("Features:");
			txtFeatures.setTextSize(setTextPixel(txtFeatures, 14));
			feat.addView(txtFeatures);
			
			List<String> feautreList = this.getFeatures(webFeature);
			for (String string : feautreList) {
				TextView txtFeatures1 = new TextView(getApplicationContext());
				// Left padding is 1% of the screen width. Top padding is 1.5% of the width or
				// height, depending on orientation.
				txtFeatures1.setPadding((int) (screenWidth * 0.01), !isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5), 0, 0);
				txtFeatures1.setTypeface(tfOpensans);
				txtFeatures1.setTextColor(Color.BLACK);
				txtFeatures1.setText("-  " + Html.fromHtml(string));
				if (CompatibilityUtil.isPhone(getApplicationContext())) {
					txtFeatures1.setTextSize(setTextPixel(txtFeatures1, 14));
				} else {
					txtFeatures1.setTextSize(setTextPixel(txtFeatures1, 14));
				}
				feat.addView(txtFeatures1);
			}
		}
	}

	protected void hideRadialForPhone() {
		if (parentRadial != null) {
			parentRadial.removeAllViews();
			// The wish counter is reset only when the radial container exists.
			totalAddedWishList = 0;
		}
	}

	protected ServiceInput getInputForBuyForSingleProduct() {
		ServiceInput input = new ServiceInput();
		input.setUrl(Constants.URLs.LIVE_BASKET);
		input.setRequestType(Constants.RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		BuyForNow data = new BuyForNow();
		List<BuyNowItem> items = new ArrayList<BuyNowItem>();
		
		BuyNowItem item = new BuyNowItem();
		item.setProductId(mySelectedDetailedArticleID);
		// Builds a basket with exactly one line for the selected article, always with quantity 1.
		item.setQty(1);
		items.add(item);
		data.setItems(items);
		data.setSession_key(sessionKey);
		// Falls back to store id 2 when no country_code has been saved.
		data.setStoreId(prefs.getInt("country_code", 2));
		// The whole basket is serialized into a single "data" form parameter of the POST.
		params.add(new BasicNameValuePair("data", ModelUtil.serialize(data)));
		input.setUrlParams(params);
		return input;
	}

	private void setWishCount() {
		// A missing or zero count hides the badge and clears its text.
		if (prefs.getInt("wishCount", 0) > 0) {
			txtWishCount.setText("" + prefs.getInt("wishCount", 0));
			isWishCountVisible(true);
		} else {
			isWishCountVisible(false);
			txtWishCount.setText("");
		}
	}

	private void isWishCountVisible(boolean aStatus) {
		if (aStatus) {
			txtWishCount.setVisibility(View.VISIBLE);
		} else {
			txtWishCount.setVisibility(View.GONE);
		}
	}

	/** Create left side category list **/
	@SuppressWarnings("unused")
	private void categoryList() {

		// childLeft and prefs must be set before this runs. A null CategoryIconlist adds only the
		// logo and an empty scroll area, with no settings block. An empty list still builds the
		// settings block.
		borderLayout = new LinearLayout(this);

		android.widget.LinearLayout.LayoutParams borderLayoutParams;

		// && binds tighter than ||, so isTablet alone picks the tablet width, while isTabletLarge
		// counts only when isPhone is false.
		if (CompatibilityUtil.isTablet(getApplicationContext()) || CompatibilityUtil.isTabletLarge(getApplicationContext()) && !CompatibilityUtil.isPhone(getApplicationContext())) {

			// Tablets give the sidebar 25% in landscape and 30% in portrait; phones take the full
			// width in portrait and 35% in landscape.
			borderLayoutParams = new android.widget.LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(25) : getWidthByPercentage(30),
					LayoutParams.MATCH_PARENT);

		} else {

			borderLayoutParams = new android.widget.LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(35) : LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);

		}

		borderLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		borderLayout.setLayoutParams(borderLayoutParams);
		borderLayout.setOrientation(LinearLayout.VERTICAL);
		borderLayout.setId(R.id.borderLayout);

		childLeft.addView(borderLayout);

		// Create layout for logo
		logoLayout = new LinearLayout(getApplicationContext());

		android.widget.LinearLayout.LayoutParams logoLayoutParams;

		if (CompatibilityUtil.isTablet(getApplicationContext()) || CompatibilityUtil.isTabletLarge(getApplicationContext())) {
			logoLayoutParams = new android.widget.LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(24) : LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		} else {

			logoLayoutParams = new android.widget.LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(24) : LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		}

		if (CompatibilityUtil.isTablet(getApplicationContext()) || CompatibilityUtil.isTabletLarge(getApplicationContext())) {

			// Landscape sizes use the width helper and portrait sizes the height helper, so each
			// margin scales with the longer side of the screen.
			logoLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(3), 0, 0);
		} else {

			if (CompatibilityUtil.isTablet(getApplicationContext()) || CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext())) {

			} else {
				// Phones get a smaller top margin in landscape (1% of width) than in portrait (5%
				// of height).
				logoLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(5), 0, 0);

			}

		}

		logoLayout.setLayoutParams(logoLayoutParams);

		logoLayout.setOrientation(LinearLayout.VERTICAL);
		logoLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		borderLayout.addView(logoLayout);

		// FOR LOGO
		imgLogo = new ImageView(this);

		android.widget.LinearLayout.LayoutParams logoParams;

		// Only a tablet that is also large, or is not a phone, gets the smaller 12x4 logo; every
		// other device gets 18x6.
		if (CompatibilityUtil.isTablet(getApplicationContext()) && (CompatibilityUtil.isTabletLarge(getApplicationContext()) || !CompatibilityUtil.isPhone(getApplicationContext()))) {

			logoParams = new android.widget.LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(12) : getHeightByPercentage(12),
					!isPortrait ? getWidthByPercentage(4) : getHeightByPercentage(4));

		} else {

			logoParams = new android.widget.LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(18) : getHeightByPercentage(18),
					!isPortrait ? getWidthByPercentage(6) : getHeightByPercentage(6));

		}

		logoParams.gravity = Gravity.CENTER_HORIZONTAL;

		imgLogo.setBackgroundColor(Color.GRAY);
		imgLogo.setLayoutParams(logoParams);
		imgLogo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {

				// Tapping the logo closes this activity.
				finish();

			}
		});
		// The background resource replaces the gray colour set above.
		imgLogo.setBackgroundResource(R.drawable.obnero_logo);
		logoLayout.addView(imgLogo);

		catScrollView = new PullToRefreshScrollView(this);
		catScrollView.setVerticalScrollBarEnabled(false);

		android.widget.LinearLayout.LayoutParams catNameWithImgParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		catNameWithImgParams.setMargins(0, !isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(3), 0, 0);
		catScrollView.setLayoutParams(catNameWithImgParams);

		catScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(final PullToRefreshBase<ScrollView> refreshView) {

				// With no connection no task is started for this pull.
				if (getconnection().isConnectingToInternet()) {
					new CatAsyncTask(refreshView).execute();
				}
			}

		});

		borderLayout.addView(catScrollView);

		catLayout = new LinearLayout(this);
		catLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		catLayout.setOrientation(LinearLayout.VERTICAL);

		// All rows go into catLayout, because a ScrollView holds only one direct child.
		catScrollView.addView(catLayout);

		if (!(CategoryIconlist == null)) {
			// One extra pass after the categories builds the settings block
			for (int i = 0; i <= CategoryIconlist.size(); i++) {

				android.widget.LinearLayout.LayoutParams iconNameParams;

				// Screens between 6.5 and 7.5 inches get a narrower name column in portrait (25%
				// of height instead of 30%).
				if (diagonalInches > 6.5 && diagonalInches < 7.5) {

					// To get small category name
					iconNameParams = new android.widget.LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(18) : getHeightByPercentage(25),
							LayoutParams.WRAP_CONTENT);

				} else {

					iconNameParams = new android.widget.LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(18) : getHeightByPercentage(30),
							LayoutParams.WRAP_CONTENT);
				}

				// Center names vertically
				iconNameParams.gravity = Gravity.CENTER_VERTICAL;

				// Icons are square, 12% of the screen width on each side. This one instance is
				// shared by every icon built in this pass.
				android.widget.LinearLayout.LayoutParams iconsParams = new android.widget.LinearLayout.LayoutParams(getWidthByPercentage(12), getWidthByPercentage(12));

				// i equals size only on the final pass, which builds the settings block instead of
				// a category row.
				if (CategoryIconlist.size() != i) {

					LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

					// With a null root, the layout_ attributes on the row's root element are not
					// applied, so the sizes set here are what count.
					View view = inflater.inflate(R.layout.category_row, null);

					ImageView categoryIcon = (ImageView) view.findViewById(R.id.imgIcon);

					TextView categoryText = (TextView) view.findViewById(R.id.txtCateName);

					categoryIcon.setLayoutParams(iconsParams);

					categoryText.setLayoutParams(iconNameParams);

					categoryText.setTextColor(Color.WHITE);

					// Same precedence as above: isTablet alone is enough for the tablet text size.
					if (CompatibilityUtil.isTablet(getApplicationContext()) || CompatibilityUtil.isTabletLarge(getApplicationContext())
							&& !CompatibilityUtil.isPhone(getApplicationContext())) {
						categoryText.setTextSize(!isPortrait ? getWidthByPercentage(1.6) : getWidthByPercentage(2));

					} else {

						if (CompatibilityUtil.isTablet(getApplicationContext()) || CompatibilityUtil.isTabletLarge(getApplicationContext())
								&& CompatibilityUtil.isPhone(getApplicationContext())) {
							if (diagonalInches > 6.5) {
							}
						}
					}

					categoryText.setTypeface(tfOpensans);

					// The margin still takes effect, because it changes the same params object
					// already set on categoryText.
					iconNameParams.setMargins(!isPortrait ? getWidthByPercentage(0.6) : getHeightByPercentage(0.5), 0, 0, 0);

					// A null URL or name is passed on as an empty string, never as null.
					universalImageLoader.displayImage(CategoryIconlist.get(i).getUrl() != null ? CategoryIconlist.get(i).getUrl() : "", categoryIcon,
							options1);

					categoryText.setText(CategoryIconlist.get(i).getName() != null ? CategoryIconlist.get(i).getName() : "");

					// The id is the row's index in CategoryIconlist. categoryItemClick receives it
					// through v.getId(), so the two must stay in step.
					view.setId(i);

					catLayout.addView(view);

					view.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(final View v) {
							categoryItemClick(v, v.getId());

						}
					});

				} else {

					// Create Layout for Setting
					settingLayout = new LinearLayout(getApplicationContext());

					android.widget.LinearLayout.LayoutParams settingLayoutParams;

					// The upper bound here includes 7.5, unlike the 6.5–7.5 check on the name
					// width.
					if ((diagonalInches > 6.5 && diagonalInches <= 7.5)
							|| (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())) && CompatibilityUtil.isPhone(getApplicationContext())) {
						settingLayoutParams = new android.widget.LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(24) : LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);

						settingLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(5) : getHeightByPercentage(5), 0, 0);
					} else {

						settingLayoutParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						settingLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(0), 0, 0);

					}

					settingLayout.setLayoutParams(settingLayoutParams);
					settingLayout.setOrientation(LinearLayout.VERTICAL);
					catLayout.addView(settingLayout);

					LinearLayout settingMainLayout = new LinearLayout(getApplicationContext());
					android.widget.LinearLayout.LayoutParams settingMainLayoutParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					settingMainLayout.setLayoutParams(settingMainLayoutParams);
					settingMainLayout.setOrientation(LinearLayout.HORIZONTAL);

					// These margins go on params already attached to settingMainLayout, so they
					// apply when it is laid out.
					if (CompatibilityUtil.isTablet(getApplicationContext()) || CompatibilityUtil.isTabletLarge(getApplicationContext()) && !CompatibilityUtil.isPhone(getApplicationContext())) {
						settingMainLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(2), 0, 0);
					} else {
						if ((diagonalInches > 6.5 && diagonalInches < 7.5)
								|| (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())) && CompatibilityUtil.isPhone(getApplicationContext())) {
							settingMainLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(0) : getHeightByPercentage(0), 0, 0);
						}
					}
					settingMainLayout.setId(R.id.settingMain);
					// All settings rows send clicks to this activity. Each row's id is what is set
					// to tell them apart.
					settingMainLayout.setOnClickListener(this);
					settingLayout.addView(settingMainLayout);
					// Initial View for Setting
					ImageView settings = new ImageView(getApplicationContext());
					settings.setLayoutParams(iconsParams);
					// Icon URLs come from prefs. A missing key gives an empty string.
					universalImageLoader.displayImage(prefs.getString("setting_icon", ""), settings);
					settingMainLayout.addView(settings);

					TextView settingsName = new TextView(getApplicationContext());
					settingsName.setText("Settings");
					// The settings-pass text views all share this one params object, which has no
					// left margin; padding spaces them instead.
					settingsName.setLayoutParams(iconNameParams);
					settingsName.setPadding(isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1), 0, 0, 0);
					settingsName.setTextColor(Color.WHITE);
					settingsName.setTypeface(tfOpensans);
					settingMainLayout.addView(settingsName);

					// Create Layout For Login

					LinearLayout login_out_Layout = new LinearLayout(getApplicationContext());
					android.widget.LinearLayout.LayoutParams login_out_LayoutParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					login_out_Layout.setLayoutParams(login_out_LayoutParams);

					if (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())) {
						if ((diagonalInches > 6.5 && diagonalInches <= 7.5)
								|| (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())) && CompatibilityUtil.isPhone(getApplicationContext())) {
							if (CompatibilityUtil.isPhone(getApplicationContext())) {
								login_out_LayoutParams.setMargins(0, getHeightByPercentage(1), 0, 0);
							} else {

								login_out_LayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(0) : getHeightByPercentage(0), 0, 0);
							}
						}
					}
					login_out_Layout.setId(R.id.login_out_Layout);

					login_out_Layout.setOnClickListener(this);

					settingLayout.addView(login_out_Layout);

					ImageView login_out = new ImageView(getApplicationContext());
					login_out.setLayoutParams(iconsParams);

					// Whether "userid" is stored picks both this icon and the label below. The two
					// tests must stay the same.
					universalImageLoader.displayImage(prefs.getString(prefs.getString("userid", null) == null ? "login_icon" : "logout_icon", ""), login_out);
					login_out_Layout.addView(login_out);

					txtLogin = new TextView(getApplicationContext());

					if (prefs.getString("userid", null) != null) {
						txtLogin.setText("Logout");
					} else {

						txtLogin.setText("Login");
					}
					txtLogin.setLayoutParams(iconNameParams);
					txtLogin.setPadding(isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1), 0, 0, 0);
					txtLogin.setTextColor(Color.WHITE);
					txtLogin.setTypeface(tfOpensans);
					login_out_Layout.addView(txtLogin);

					LinearLayout TermsLayout = new LinearLayout(getApplicationContext());

					android.widget.LinearLayout.LayoutParams TermsLayoutParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					// This is replaced below by TermsLayoutParams, so only the margins set on that
					// object take effect.
					TermsLayout.setLayoutParams(settingMainLayoutParams);
					TermsLayout.setOrientation(LinearLayout.HORIZONTAL);

					if (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())) {

						if ((diagonalInches > 6.5 && diagonalInches <= 7.5)
								|| (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())) && CompatibilityUtil.isPhone(getApplicationContext())) {

							if (CompatibilityUtil.isPhone(getApplicationContext())) {

								TermsLayoutParams.setMargins(0, getHeightByPercentage(1), 0, 0);

							}

							else {
								TermsLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(0) : getHeightByPercentage(0), 0, 0);
							}

						}

					}
					TermsLayout.setLayoutParams(TermsLayoutParams);
					TermsLayout.setId(R.id.termMainLayout);
					TermsLayout.setOnClickListener(this);
					settingLayout.addView(TermsLayout);

					// Initial View for terms and condition
					ImageView termsIcon = new ImageView(getApplicationContext());
					termsIcon.setLayoutParams(iconsParams);
					universalImageLoader.displayImage(prefs.getString("terms_icon", ""), termsIcon);
					TermsLayout.addView(termsIcon);

					TextView terms = new TextView(getApplicationContext());
					terms.setText("Terms & conditions");
					terms.setLayoutParams(iconNameParams);
					terms.setPadding(isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1), 0, 0, 0);
					terms.setTextColor(Color.WHITE);
					terms.setTypeface(tfOpensans);
					TermsLayout.addView(terms);

					// This local hides the RelativeLayout field of the same name. The field is not
					// assigned here.
					LinearLayout storeLocatorLayout = new LinearLayout(getApplicationContext());

					storeLocatorLayout.setOrientation(LinearLayout.HORIZONTAL);

					android.widget.LinearLayout.LayoutParams storeLocatorLayoutParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

					if (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())) {

						if (CompatibilityUtil.isPhone(getApplicationContext())) {

							storeLocatorLayoutParams.setMargins(0, getHeightByPercentage(1), 0, getHeightByPercentage(0));

						} else {
							storeLocatorLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(0) : getHeightByPercentage(0), 0,
									getHeightByPercentage(0));
						}

					}

					storeLocatorLayout.setLayoutParams(storeLocatorLayoutParams);
					storeLocatorLayout.setId(R.id.storeLocatorMain);
					storeLocatorLayout.setOnClickListener(this);
					settingLayout.addView(storeLocatorLayout);

					// Initial View for Store Locator
					ImageView storeIcon = new ImageView(getApplicationContext());
					storeIcon.setLayoutParams(iconsParams);
					universalImageLoader.displayImage(prefs.getString("store_locator_icon", ""), storeIcon);
					storeLocatorLayout.addView(storeIcon);

					TextView storeView = new TextView(getApplicationContext());
					storeView.setText("Store locator");
					storeView.setLayoutParams(iconNameParams);
					storeView.setPadding(isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1), 0, 0, 0);
					storeView.setTextColor(Color.WHITE);
					storeView.setTypeface(tfOpensans);
					storeLocatorLayout.addView(storeView);

					LinearLayout AppTourLayout = new LinearLayout(getApplicationContext());

					AppTourLayout.setOrientation(LinearLayout.HORIZONTAL);

					android.widget.LinearLayout.LayoutParams AppTourLayoutParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

					if (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())) {

						if (CompatibilityUtil.isPhone(getApplicationContext())) {

							AppTourLayoutParams.setMargins(0, getHeightByPercentage(1), 0, getHeightByPercentage(0));

						} else {
							AppTourLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(0) : getHeightByPercentage(0), 0,
									getHeightByPercentage(0));
						}

					}

					AppTourLayout.setLayoutParams(AppTourLayoutParams);
					AppTourLayout.setId(R.id.AppTourLayout);
					AppTourLayout.setOnClickListener(this);
					settingLayout.addView(AppTourLayout);

					// Initial View for App Tour
					ImageView AppTourIcon = new ImageView(getApplicationContext());
					AppTourIcon.setLayoutParams(iconsParams);
					universalImageLoader.displayImage(prefs.getString("setting_icon", ""), AppTourIcon);
					AppTourLayout.addView(AppTourIcon);

					TextView AppTourView = new TextView(getApplicationContext());
					AppTourView.setText("App Tour");
					AppTourView.setLayoutParams(iconNameParams);
					AppTourView.setPadding(isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1), 0, 0, 0);
					AppTourView.setTextColor(Color.WHITE);
					AppTourView.setTypeface(tfOpensans);
					AppTourLayout.addView(AppTourView);

				}

			}
		}
	}

	protected void categoryItemClick(View v, int index) {
		// When offline, only the no-network view is shown, and the current category, paging and
		// filters stay as they were.
		if (!getconnection().isConnectingToInternet()) {
			setNonetworkView();
		}

		else {

			if (txtNoNetwork != null) {
				txtNoNetwork.setVisibility(View.GONE);
			}

			cancelSearch();

			mGridView.resetToTop();
			isSearching = false;
			isDetailShow = false;
			isaddedFooter = false;
			isNeedBackToHome = false;
			isCategoryEndReached = true;
			currentListIndex = 0;
            currentChildIndex=0;

			searchBox.setText("");
			// index must be a valid position in CategoryIconlist, or this and the later lookups
			// throw.
			defaultCategory = CategoryIconlist.get(index).getName();

			// The analytics label depends on where the tap came from. With the footer showing and
			// the side menu hidden, isFooterClick picks Bottom or Top. Otherwise a non-footer tap
			// with the menu not visible is Top, and anything else is Left.
			if (footerView != null && footerView.getVisibility() == View.VISIBLE&& childLeft.getVisibility() == View.GONE) {
				if (isFooterClick) {
					addEventView(MainActivityPhone.this, "Category Selection","Bottom Category", defaultCategory, null);
				} else if (!isFooterClick) {
					addEventView(MainActivityPhone.this, "Category Selection","Top Category", defaultCategory, null);
				}
			} else if (!isFooterClick && childLeft.getVisibility() != View.VISIBLE) {
				addEventView(MainActivityPhone.this, "Category Selection","Top Category", defaultCategory, null);
			} else {
				addEventView(MainActivityPhone.this, "Category Selection","Left Category", defaultCategory, null);
			}

			if (childLeft.getVisibility() == View.VISIBLE) {
				setHideMenu();
			}

			// Drops promo, banner, brand and search selections so the new category request carries
			// none of them.
			clearInitAPIparams();

			isShowCategory = true;
			selectedCategoryIndex=index;

			isShowGrid= false;

			category_id = String.valueOf(CategoryIconlist.get(index).getId());
			selectImgType = CategoryIconlist.get(index).getUrl();

			footerView.removeAllViews();
			footerView.requestLayout();

			// Paging restarts from the first page with last id "0" before the handler is
			// signalled, so the next request starts a fresh list.
			pageNo = 0;
			lastId = String.valueOf(0);
			refreshdetail();

			// This only queues message 1. It is handled later on the handler's looper, not inside
			// this call.
			handler.sendEmptyMessage(1);

			myFilterCategoryList.clear();

		}
	}

	// Empty strings and -1 are the "nothing selected" values the request builders send.
	protected void clearInitAPIparams() {
		isPromo = false;
		selectedRecentInd = -1;
		selectedDiscountArticle = "";
		selectedBrandID = "";
		bannerLinkId = "";
		bannerType = "";
		searchKeyword = "";
		bannerId = "";
	}

	// Does nothing until the detail view exists. Otherwise it clears cached comments and counts
	// back to their initial -1 and collapses the view to 1x1 instead of removing it.
	private void refreshdetail() {
		if (detailView != null) {
			System.out.println("cur list ind --------->" + currentListIndex);
			commentResponse = null;
			countProLike = -1;
			isStockAvailable = false;
			countProView = -1;
			isShownMoreDesc = false;
			detailView.removeAllViews();
			ViewGroup.LayoutParams lp = detailView.getLayoutParams();
			lp.width = 1;
			lp.height = 1;
			detailView.requestLayout();
		}
	}

	// Scales the image to the grid width and keeps its aspect ratio. For example, 400x200 at a
	// grid width of 300 gives a ratio of 2.0 and a height of 150. A zero source height gives an
	// infinite ratio and returns 0. The ratio is also stored in the field.
	private int getNewImageheight(int orgimgWidth, int orgimgHeight, int gridwidth) {

		ratio = (double) orgimgWidth / (double) orgimgHeight;
		int height = (int) (((double) gridwidth) / ratio);
		return (height);

	}

	// ARTICLE IS USED FOR CATEGORY AND SEARCH BOX
	private ServiceInput getArticlesInput() {

		String aDataForFilterCategories = "";
		ServiceInput serviceInput = new ServiceInput();
		serviceInput.setRequestType(Constants.RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// The search endpoint takes the keyword in place of category_id, article_id and
		// filter_categories. Every other filter is sent the same way on both paths.
		if (isSearching) {
			System.out.println("SRCH views paging");
			serviceInput
					.setUrl(Constants.URLs.KEYBOARD_SEARCH_URL);
			params.add(new BasicNameValuePair("q", searchKeyword));

			// bgColor holds the selected positions in price. The lowest and highest positions give
			// the range, so a selection of [3, 1, 4] sends price[1] to price[4]. With nothing
			// selected, both ends are sent as "0".
			minValue = bgColor.size() > 0 ? price[Collections.min(bgColor)]
					: "0";
			maxValue = bgColor.size() > 0 ? price[Collections.max(bgColor)]
					: "0";
			params.add(new BasicNameValuePair("male", isMale ? "1" : "0"));
			params.add(new BasicNameValuePair("female", isFemale ? "1" : "0"));
			params.add(new BasicNameValuePair("age", "" + (ages == null ? "0"
					: ages)));
			params.add(new BasicNameValuePair("price_from", minValue
					.toString()));
			// The top price label "300+" is sent as it is: no upper bound.
			params.add(new BasicNameValuePair("price_to", maxValue.toString()));
			params.add(new BasicNameValuePair("sort_by", ""
					+ (categoryPosition == null ? "0" : categoryPosition)));
			// Country 2 is sent when no country_code has been stored.
			params.add(new BasicNameValuePair("country_id", "" + prefs.getInt("country_code", 2)));
			params.add(new BasicNameValuePair("page", String
					.valueOf(pageNo)));
			params.add(new BasicNameValuePair("last_id", "" + (lastId == null ? "0" : lastId)));

		} else {
			System.out.println("CAT views paging");

			serviceInput
					.setUrl(Constants.URLs.ARTICLES_NEW);
			params.add(new BasicNameValuePair("category_id", category_id));
			params.add(new BasicNameValuePair("article_id", ""
					+ (productArticleId == null ? "0" : productArticleId)));

			minValue = bgColor.size() > 0 ? price[Collections.min(bgColor)]
					: "0";
			maxValue = bgColor.size() > 0 ? price[Collections.max(bgColor)]
					: "0";
			System.out.println("Min" + minValue);
			System.out.println("Macx" + maxValue);
			params.add(new BasicNameValuePair("male", isMale ? "1" : "0"));
			params.add(new BasicNameValuePair("female", isFemale ? "1" : "0"));
			params.add(new BasicNameValuePair("age", "" + (ages == null ? "0"
					: ages)));
			params.add(new BasicNameValuePair("price_from", minValue
					.toString()));
			params.add(new BasicNameValuePair("price_to", maxValue.toString()));
			params.add(new BasicNameValuePair("sort_by", ""
					+ (categoryPosition == null ? "0" : categoryPosition)));
			params.add(new BasicNameValuePair("country_id", "" + prefs.getInt("country_code", 2)));
			params.add(new BasicNameValuePair("page", String
					.valueOf(pageNo)));
			params.add(new BasicNameValuePair("last_id", "" + (lastId == null ? "0" : lastId)));

			// The selected filter codes are joined with commas, so ["A", "B"] becomes "A,B". An
			// empty list sends an empty string.
			if (myFilterCatCode.size() > 0) {
				for (int i = 0; i < myFilterCatCode.size(); i++) {
					if (i == 0) {
						aDataForFilterCategories = myFilterCatCode.get(i);
					} else {
						aDataForFilterCategories = aDataForFilterCategories
								+ "," + myFilterCatCode.get(i);
					}
				}
			}
			params.add(new BasicNameValuePair("filter_categories",
					aDataForFilterCategories));
			System.out.println("Cat Id=" + category_id + "\nArticleId="
					+ productArticleId + "\nPrice from=" + minValue
					+ "\nPrice To=" + maxValue + "\nCategory position="
					+ categoryPosition + "\nCountry Id="
					+ prefs.getInt("country_code", 2) + "\n Page No="
					+ String.valueOf(pageNo) + "\n Last id" + lastId + "\n filter_rrrcategories"+aDataForFilterCategories);
		}

		serviceInput.setUrlParams(params);
		return serviceInput;

	}

	// Promotion listing request. It pages with pageNo and lastId, and applies the same gender,
	// age, price, sort and filter parameters as the category listing.
	private ServiceInput setPromotionInput() {
		String aDataForFilterCategories = "";

		minValue = bgColor.size() > 0 ? price[Collections.min(bgColor)] : "0";
		maxValue = bgColor.size() > 0 ? price[Collections.max(bgColor)] : "0";

		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl(Constants.URLs.PROMOTIONS);
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair("page", String.valueOf(pageNo)));
		param.add(new BasicNameValuePair("last_id", "" + (lastId == null ? "0"
				: lastId)));

		param.add(new BasicNameValuePair("country_id", "" + prefs.getInt("country_code", 2)));
		param.add(new BasicNameValuePair("article_id", "" + selectedDiscountArticle));

		param.add(new BasicNameValuePair("male", isMale ? "1" : "0"));
		param.add(new BasicNameValuePair("female", isFemale ? "1" : "0"));
		param.add(new BasicNameValuePair("age", "" + (ages == null ? "0" : ages)));
		param.add(new BasicNameValuePair("price_from", minValue.toString()));
		param.add(new BasicNameValuePair("price_to", maxValue.toString()));
		param.add(new BasicNameValuePair("sort_by", ""
				+ (categoryPosition == null ? "0" : categoryPosition)));

		if (myFilterCatCode.size() > 0) {
			for (int i = 0; i < myFilterCatCode.size(); i++) {
				if (i == 0) {
					aDataForFilterCategories = myFilterCatCode.get(i);
				} else {
					aDataForFilterCategories = aDataForFilterCategories + ","
							+ myFilterCatCode.get(i);
				}
			}
		}
		param.add(new BasicNameValuePair("filter_categories",
				aDataForFilterCategories));

		input.setUrlParams(param);
		return input;

	}

	// Banner listing request. The banner link, type and id come from the banner selection, and
	// clearInitAPIparams resets them to empty strings.
	private ServiceInput setBannerInput() {

		minValue = bgColor.size() > 0 ? price[Collections.min(bgColor)] : "0";
		maxValue = bgColor.size() > 0 ? price[Collections.max(bgColor)] : "0";

		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl(Constants.URLs.HOME_BANNER);
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair("page", String.valueOf(pageNo)));
		param.add(new BasicNameValuePair("last_id", "" + (lastId == null ? "0" : lastId)));

		param.add(new BasicNameValuePair("link_id", bannerLinkId));
		param.add(new BasicNameValuePair("type_id", bannerType));
		param.add(new BasicNameValuePair("id", bannerId));
		param.add(new BasicNameValuePair("country_id", "" + prefs.getInt("country_code", 2)));
		param.add(new BasicNameValuePair("male", isMale ? "1" : "0"));
		param.add(new BasicNameValuePair("female", isFemale ? "1" : "0"));
		param.add(new BasicNameValuePair("age", "" + (ages == null ? "0" : ages)));
		param.add(new BasicNameValuePair("price_from", minValue.toString()));
		param.add(new BasicNameValuePair("price_to", maxValue.toString()));
		param.add(new BasicNameValuePair("sort_by", ""
				+ (categoryPosition == null ? "0" : categoryPosition)));

		input.setUrlParams(param);
		return input;

	}

	private ServiceInput getInputForCommentList() {
		ServiceInput si = new ServiceInput();
		si.setRequestType(Constants.RequestType.POST);
		si.setUrl(Constants.URLs.ARTICLE_COMMENT_LIST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("article_id", productArticleId));
		si.setUrlParams(params);

		return si;
	}

	private ServiceInput addInputForWishList() {
		ServiceInput serviceInput = new ServiceInput();
		serviceInput.setRequestType(Constants.RequestType.POST);
		serviceInput
				.setUrl(Constants.URLs.ADD_WISHLIST);
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("product_id", productID));
		param.add(new BasicNameValuePair("article_id", productArticleId));
		// A missing stored userid is sent as "0".
		param.add(new BasicNameValuePair("user_id", ""
				+ (prefs.getString("userid", null) == null ? "0" : prefs
						.getString("userid", null))));
		param.add(new BasicNameValuePair("device_id", deviceId));
		param.add(new BasicNameValuePair("avatar_id", avatar_id));
		param.add(new BasicNameValuePair("kid_id", kid_id));
		serviceInput.setUrlParams(param);
		return serviceInput;
	}

	private ServiceInput putProductLike() {

		ServiceInput serviceInput = new ServiceInput();
		serviceInput.setRequestType(Constants.RequestType.POST);
		serviceInput
				.setUrl(Constants.URLs.PRODUCT_LIKE);
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair("user_id", ""
				+ (prefs.getString("userid", null) == null ? "0" : prefs
						.getString("userid", null))));
		param.add(new BasicNameValuePair("article_id", productArticleId));
		// Likes are always sent with kid_id "0", whatever kid_id the screen holds.
		param.add(new BasicNameValuePair("kid_id", "0"));
		serviceInput.setUrlParams(param);
		return serviceInput;

	}

	private ServiceInput countProductView() {

		ServiceInput serviceInput = new ServiceInput();
		serviceInput.setRequestType(Constants.RequestType.POST);
		serviceInput
				.setUrl(Constants.URLs.PRODUCT_VIEW);
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair("user_id", ""
				+ (prefs.getString("userid", null) == null ? "0" : prefs
						.getString("userid", null))));
		param.add(new BasicNameValuePair("device_id", deviceId));
		param.add(new BasicNameValuePair("article_id", productArticleId));
		param.add(new BasicNameValuePair("kid_id", "0"));
		serviceInput.setUrlParams(param);
		return serviceInput;
	}

	// Dispatches every click by view id. Views built in code carry small fixed ids (1, 43, 60, 72
	// and so on), so those cases sit next to the R.id cases from the layouts.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case 1:
			// Every price label is given id 1 and its index as a String tag, so the tag says which
			// label was tapped.
			int a = Integer.valueOf(v.getTag().toString());
			bgColor.add(a);
			// With one tap only that label is highlighted.
			if(bgColor.size()==1)
			{
				for(int i=0;i<bgColor.size();i++)
				{
					price_layout.getChildAt(bgColor.get(i)).setBackgroundColor(Color.parseColor("#009DE5"));
				}
			}
			else if(bgColor.size()==2)
			{
				// With two taps, every label from the lower index to the higher one is
				// highlighted, ends included. For example, taps on 3 then 1 highlight labels 1, 2
				// and 3.
				Object object1 = Collections.min(bgColor);  
		         Object object2 = Collections.max(bgColor);  
		         int test = Integer.valueOf(object2.toString());  
		        
		         for(int i=Integer.valueOf(String.valueOf(object1));i<=Integer.valueOf(String.valueOf(object2));i++)
					{
					 price_layout.getChildAt(i).setBackgroundColor(Color.parseColor("#009DE5"));
					}
					
			}
			else if(bgColor.size()>2)
			{
				price_layout.removeAllViews();
				for (int nIndex = 0; nIndex < price.length; nIndex++) {

					txt_price_value = new TextView(getApplicationContext());
					LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					textViewLayoutParams.gravity = Gravity.CENTER;
					textViewLayoutParams.setMargins(10, 0, 0, 0);
					
					txt_price_value.setLayoutParams(textViewLayoutParams);
					txt_price_value.setTextColor(Color.BLACK);
					txt_price_value.setText(price[nIndex]);
					txt_price_value.setId(1);
					txt_price_value.setPadding(10, 0, 10, 0);
					txt_price_value.setOnClickListener(this);
					txt_price_value.setTag(String.valueOf(nIndex));
					price_layout.addView(txt_price_value);
				}
				bgColor = new ArrayList<Integer>();
				bgColor.add(a);
				for(int i=0;i<bgColor.size();i++)
				{
					price_layout.getChildAt(bgColor.get(i)).setBackgroundColor(Color.parseColor("#009DE5"));
				}
			}
			
			break;

		case R.id.txt_category: case R.id.img_arrow:

			// isArrow records whether the category list is open. Each tap flips it and swaps the
			// arrow icon. The age list is hidden either way.
			if (isArrow == false) {

				img_arrow.setBackgroundResource(R.drawable.smyth_sort_up);
				lst_age.setVisibility(View.GONE);
				lst_category.setVisibility(View.VISIBLE);
				isArrow = true;
			}

			else {
				img_arrow.setBackgroundResource(R.drawable.smyth_sort_down);
				lst_age.setVisibility(View.GONE);
				lst_category.setVisibility(View.GONE);
				
				isArrow = false;
			}
			break;

		// Resets every filter to its default and then reloads the product list.
		case R.id.img_close:
			hideFilterOpt();
			Picasso.with(getApplicationContext()).load(prefs.getString("icon_male", null)).into(img_male);
			isMale = false;

			Picasso.with(getApplicationContext()).load(prefs.getString("icon_girl", null)).into(img_female);
			isFemale = false;
			
			isFilterSearchClicked=false;
			txt_age_selected.setText("");
			txt_category.setText(category.get(0));
			
			myFilterCategoryTempList.clear();
			
			myItemSelectedCatTxt.setText("");
			
			if(myFilterCategoryList.size()>0)
			{
				// Each category entry is replaced at its own index with Status "0". Removing and
				// then inserting at the same index keeps the list order the adapter shows.
				for(int aIndex =0; aIndex<myFilterCategoryList.size(); aIndex++)
				{
					HashMap<String, String> aReplaceMap = new HashMap<String, String>();
					HashMap< String, String > aMap = myFilterCategoryList.get(aIndex);
					aReplaceMap.put("value", aMap.get("value"));
					aReplaceMap.put("CODE", aMap.get("CODE"));
					aReplaceMap.put("Status", "0");
					
					myFilterCategoryList.remove(aIndex);
					
					myFilterCategoryList.add(aIndex, aReplaceMap);
				}
				
				myAdapterMultiSelection.notifyDataSetChanged();
			}
			
			
			myFilterCatCode.clear();
			myFilterCategoryTempList.clear();
			
			myFilterCategoriesListLin.setVisibility(View.GONE);
			
			// The price labels are rebuilt so no range stays highlighted. bgColor is cleared below
			// to match.
			price_layout.removeAllViews();
			for (int nIndex = 0; nIndex < price.length; nIndex++) {

				txt_price_value = new TextView(getApplicationContext());
				LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				textViewLayoutParams.gravity = Gravity.CENTER;
				
				txt_price_value.setLayoutParams(textViewLayoutParams);
				txt_price_value.setTextSize(18);
				txt_price_value.setTextColor(Color.BLACK);
				txt_price_value.setText(price[nIndex]);
				txt_price_value.setId(1);
				txt_price_value.setPadding(10, 0, 10, 0);
				txt_price_value.setOnClickListener(this);
				txt_price_value.setTag(String.valueOf(nIndex));
				price_layout.addView(txt_price_value);
			}
			hideFilterOpt();
			bgColor.clear();
			// These are cleared before refreshdetail and initAPIOnProductList, so both run once
			// every filter field is back at its default.
			categoryPosition=null;
			ages=null;
			refreshdetail();
			initAPIOnProductList();
			break;

		case R.id.age_layout:
			lst_age.setVisibility(View.VISIBLE);
			lst_category.setVisibility(View.GONE);
			break;

			

		// Search box

		case 43:
			
			llOtherOpt.setVisibility(View.GONE);
			searchBox.getLayoutParams().width=getWidthByPercentage(70);
			rlSearchBox.getLayoutParams().width=getWidthByPercentage(70);
			
			hideFilterOpt();
			filterIcon.setVisibility(View.GONE);
			isCategoryEndReached=false;
			isNeedBackToHome=false;
			if (childLeft.getVisibility() == View.VISIBLE)
				setHideMenu();
			mGridView.setVisibility(View.GONE);
			
			// A null svBrandsContainer means the brand list has not been built yet. It is built
			// once here together with the local search.
			if(svBrandsContainer==null){
			addBrands();
			addbackGround();
			doLocalSearch();
			isFirstTouchOnSearchBox =1;
			container.setPadding(0, 0, 0, 0);
			}
			if(searchContainer==null)
				doLocalSearch();
			
			if(svBrandsContainer!=null){
				svBrandsContainer.setVisibility(View.VISIBLE);
				searchContainer.setVisibility(View.VISIBLE);
				parentBrandLayout.setVisibility(View.VISIBLE);
			}
			if(searchContainer!=null)
				searchContainer.setVisibility(View.VISIBLE);
			// showBackArrow keeps this setup to the first search tap. Case 60 sets it back to 0.
			if(showBackArrow==0){
				backIconLayout.setVisibility(View.VISIBLE);
				similarProductLayout.setVisibility(View.GONE);
				// From here on the back control is dispatched under id 49 rather than R.id.rlBack.
				backIconLayout.setId(49);
				menuIcon.setVisibility(View.GONE);
				showBackArrow++;
			}
			
			break;

		case R.id.rlHamburg:
			finish();
			break;

		case 72:
			if (CompatibilityUtil.isPhone(getApplicationContext())) {
				backIconLayout.setVisibility(View.VISIBLE);
				menuIconLayout.setVisibility(View.GONE);
				searchBox.setVisibility(View.VISIBLE);
				rlSearchBox.setVisibility(View.VISIBLE);
				searchBox.setCursorVisible(true);
				window.setVisibility(View.GONE);
				mGridView.setVisibility(View.GONE);
				if(showBackArrow==0){
					showBackArrow++;
				}
				if (childLeft.getVisibility() == View.VISIBLE)
					setHideMenu();
				// The brand list is added only when brands are not enabled and emptyBrand is not
				// 1. Otherwise the existing container is just shown again.
				if(!isBrandEnable)
				{
					if (emptyBrand != 1) {
						if (!isBrandEnable) {
							addBrands();
							svBrandsContainer.setVisibility(View.VISIBLE);
						}
						addbackGround();
					}
					// The previous search container is taken out of container before doLocalSearch
					// runs.
					if (searchContainer != null)
						container.removeView(searchContainer);
					doLocalSearch();
				}
				else{
					svBrandsContainer.setVisibility(View.VISIBLE);
				}
				
				container.setPadding(0, 0, 0, 0);
			}
			// Screens between 6.5 and 7.5 inches, and devices that are neither tablet class, also
			// hide the similar-products panel.
			if ((diagonalInches > 6.5 && diagonalInches < 7.5)
					|| (!CompatibilityUtil.isTablet(getApplicationContext())
							&& !CompatibilityUtil
									.isTabletLarge(getApplicationContext()))
					|| CompatibilityUtil.isPhone(getApplicationContext())) {
				similarProductLayout.setVisibility(View.GONE);
			}

			break;

		case 74:
			isGoneSettingsPage = true;
			if (childLeft.getVisibility() == View.VISIBLE)
				setHideMenu();
			// Screens between 6.0 and 7.5 inches, or phones that are neither tablet class, open
			// SettingsPhone. All other devices open SettingsTablet.
			if ((diagonalInches > 6.0 && diagonalInches < 7.5)
					|| (!CompatibilityUtil.isTablet(getApplicationContext())
							&& !CompatibilityUtil.isTabletLarge(getApplicationContext())
							&& CompatibilityUtil.isPhone(getApplicationContext()))) {
				Intent settingTablet = new Intent(this,
						SettingsPhone.class);
				startActivity(settingTablet);
			} else {
				Intent settingPhone = new Intent(this, SettingsTablet.class);
				startActivity(settingPhone);
			}
			
			break;

		case R.id.rlWish:
			if (getconnection().isConnectingToInternet()) {
			hideRadialForPhone();
			hideRadialMenu();
			isGoneWishList = true;
			navigateTo(this, WishList.class);
			} else {
				setNonetworkView();
			}
			break;

			
			
		case R.id.rlBack:
			onBackArrowPressed();
			break;

		case R.id.imgCols:

			try {
				// column_count toggles between 1 and 2 and defaults to 2, as the grid was built
				// with, so the first tap switches to one column. The icon always shows the layout
				// the next tap will switch to.
				if (prefs.getInt("column_count", 2) == 1) {
					SharedPreferences.Editor edit = prefs.edit();
					edit.putInt("column_count", 2);
					edit.commit();
					mGridView.setColumnCount(2);
					mGridView.requestLayout();
					window.setImageResource(R.drawable.one_column);
				} else {
					window.setImageResource(R.drawable.two_column);
					mGridView.setColumnCount(1);

					mGridView.requestLayout();

					SharedPreferences.Editor edit = prefs.edit();
					edit.putInt("column_count", 1);
					edit.commit();
				}
				
					// A new adapter is set so the items are bound again for the new column count.
					if(isPhoneBuild1)
					{
						mAdapter = new DataAdapter1(this, R.layout.list_item_sample,
								myArticles);
						mGridView.setAdapter(mAdapter);
						mAdapter.notifyDataSetChanged();
					}
					else
					{
				mAdapterForTAB = new DataAdapterForTab(this, R.layout.list_item_sample,
						myArticles);
				mGridView.setAdapter(mAdapterForTAB);
				mAdapterForTAB.notifyDataSetChanged();
					}
					
				
			} catch (Exception e) {
				System.out.println("---Exception on library---");

				// On failure the icon is set from the stored count, and the grid goes back to the
				// top.
				if (prefs.getInt("column_count", 2) == 1) {
					mGridView.requestLayout();
					window.setImageResource(R.drawable.two_column);
				} else {
					window.setImageResource(R.drawable.one_column);
					mGridView.requestLayout();
				}
				mGridView.resetToTop();
			}

			break;

		case R.id.rlMap:
			if (childLeft.getVisibility() == View.VISIBLE)
				setHideMenu();

			if (locationManager != null) {

				LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				boolean gps_enabled = lm
						.isProviderEnabled(LocationManager.GPS_PROVIDER);
				boolean network_enabled = lm
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

				// If either provider is off, the alert is shown. If at least one is on, the store
				// locator still opens, so with one provider off both happen.
				if (!gps_enabled || !network_enabled) {
					showAlertSingleButton("Location Services Not Active",
							"Please enable Location Services and GPS", 0,
							false, "OK", 1);
				}
				if (gps_enabled || network_enabled) {
					navigateTo(this, StoreLocatorPhone.class);
				}
			}
			break;

		case 76:
			
			isCategoryEndReached=false;
			isNeedBackToHome=false;
			if (getconnection().isConnectingToInternet()) {
				if (txtNoNetwork != null)
					txtNoNetwork.setVisibility(View.GONE);
				addEventView(this, "Products", "Product Detail-Find Similar",
						productTitle,null);
				executeService(Constants.RequestCode.SIMILAR_PRODUCTS,
						getSimilarArticlesInput());
			} else {
				setNonetworkView();
			}
			break;
		case 77:
			if (svBrandsContainer != null && svBrandsContainer.getVisibility()==View.VISIBLE) {
				svBrandsContainer.setVisibility(View.GONE);
			}
			onSimilarBackArrowPressed();
			break;
		case R.id.txt_go:
			System.out.println("PRICE TAG"+bgColor);
			// Exactly one selected price means an open range, so a second one is asked for. Zero
			// or two selections go ahead with the search.
			if(bgColor.size()!=0 && bgColor.size() <= 1)
			{
				showMessage1("Please select one more Price", "Toyland", R.drawable.alert_info, true, "Ok");
			}
			else
			{
					hideFilterOpt();
					refreshdetail();
					productArticleId = "0";
					isFilterSearchClicked=true;
					filterIcon.setVisibility(View.VISIBLE);
					filterIcon.setBackgroundResource(R.drawable.setting_grey);
					
					initAPIOnProductList();
					}
			break;
		case 75:
			if (getconnection().isConnectingToInternet()) {
				if (txtNoNetwork != null)
					txtNoNetwork.setVisibility(View.GONE);
				hideRadialForPhone();
				// At most 10 avatars. The screen still opens when 9 exist.
				if(totalAddedWishList<10){
					Intent intent = new Intent(this, AvatarForWishList.class);
					startActivity(intent);
				}else{
					showMessage1(
							"Limit exceeds. Delete existing Avatar or create new account",
							"Add Avatar", R.drawable.alert_avatar, true, "Ok");
					
				}
				
			} else {
				setNonetworkView();
			}
			break;
		case 60:
			isCategoryEndReached=false;
			if (getconnection().isConnectingToInternet()) {
				if (txtNoNetwork != null)
					txtNoNetwork.setVisibility(View.GONE);
				if (searchBox.getText().length() > 0) {
					searchBox.setText("");
				}
				showBackArrow=0;
				clearInitAPIparams();
				InputMethodManager brandKeypad = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				brandKeypad.hideSoftInputFromWindow(searchBox.getApplicationWindowToken(), 0);
				searchBox.setCursorVisible(false);
				// Brand views carry an Integer tag used as an index into brands. This differs from
				// the price labels, which carry String tags.
				id = (Integer) v.getTag();
				selectedBrandID = brands.get(id).getId();
				String brandName=brands.get(id).getName();
				cancelSearch();

				// Paging starts again from the first page for the new brand.
				pageNo = 0;
				currentListIndex = 0;
				addEventView(this, "Search by Brand", brandName,null,null);
				new SearchAsyncTask().execute();

			} else {
				setNonetworkView();
			}
			break;
		case 57:
			hideRadialMenu();
			break;

		case 79:
			if (getconnection().isConnectingToInternet()) {
				if (txtNoNetwork != null)
					txtNoNetwork.setVisibility(View.GONE);

				// Without a tag kidID stays -1, which only matches an entry whose kid_id is "-1".
				int kidID = -1;
				if (v.getTag() != null)
					kidID = Integer.parseInt(v.getTag().toString());

				ImageView img = new ImageView(getApplicationContext());
				img.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						System.out.println("img clicj");
					}
				});
				int[] xy = new int[2];
				int[] xy1 = new int[2];
				v.getLocationOnScreen(xy);
				radialContentLayout.getLocationOnScreen(xy1);
				RelativeLayout.LayoutParams par;
				// The indicator is a square, 10% of the width in landscape or 10% of the height in
				// portrait.
				par = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(!isPortrait?getWidthByPercentage(10):getHeightByPercentage(10), !isPortrait?getWidthByPercentage(10):getHeightByPercentage(10)));
				img.setLayoutParams(par);
				img.setBackgroundResource(R.drawable.indicate_wishlist);
				// The indicator is placed where the tapped view is, relative to
				// radialContentLayout. For example, a view at (300, 500) with the layout at (100,
				// 200) gives (200, 300).
				img.setX(xy[0] - xy1[0]);
				img.setY(xy[1] - xy1[1]);
				parentRadial.addView(img);
				// Only the first entry whose kid_id matches is used. Its avatar, kid id and name
				// are stored before handler message 2 is sent.
				for (int i = 0; i <= removeDupFromWishlist.size() - 1; i++) {
					if (kidID == Integer.valueOf(removeDupFromWishlist.get(i)
							.get("kid_id"))) {
						avatar_id = removeDupFromWishlist.get(i).get(
								"avatar_id");
						kid_id = removeDupFromWishlist.get(i).get("kid_id");
						kidName=removeDupFromWishlist.get(i).get("name");
						handler.sendEmptyMessage(2);
						break;
					}
				}
			} else {
				setNonetworkView();
			}

			break;
		// Comments
		case 52:
			// "No Reviews yet" and "Reviews" are the titles shown when there is nothing to expand,
			// so the tap does nothing for them.
			if (!seeCommentsTitle.getText().toString()
					.equalsIgnoreCase("No Reviews yet")&&
					!seeCommentsTitle.getText().toString()
					.equalsIgnoreCase("Reviews")) {
				// Old comment views are removed only when there are comments to replace them.
				if (comments.size() > 0)
					commentLayout.removeAllViews();
				commentLayout.setVisibility(View.VISIBLE);
				commentLayout.setPadding(0, 0, getWidthByPercentage(1), getHeightByPercentage(1));
				LinearLayout c_paretLayout = null;
				TextView txtComment = null;
				LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lParams.gravity = android.view.Gravity.LEFT;
				// At most 5 comments are shown, even when more are loaded.
				for (int i = 0; i < (comments.size() > 5 ? 5 : comments.size()); i++) {
					c_paretLayout = new LinearLayout(
							getApplicationContext());
					c_paretLayout.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					c_paretLayout
							.setBackgroundResource(R.drawable.white_commentbox);
					c_paretLayout.setPadding(!isPortrait?getWidthByPercentage(1):(getHeightByPercentage(1)),!isPortrait?getWidthByPercentage(0.5):(getHeightByPercentage(0.5)),
							 !isPortrait?getWidthByPercentage(1):(getHeightByPercentage(1)), !isPortrait?getWidthByPercentage(1):(getHeightByPercentage(1)));
					commentLayout.addView(c_paretLayout);
					txtComment = new TextView(this);
					txtComment.setLayoutParams(lParams);
					txtComment.setText(comments.get(i)
							.getReviewText());
					txtComment.setTypeface(tfOpensans);
					txtComment.setTextColor(Color.BLACK);
					
					txtComment.setTextSize(setTextPixel(txtComment,14));
					
					c_paretLayout.addView(txtComment);

				}
			}
			break;
		case 61:
			if (getconnection().isConnectingToInternet()) {
				if (txtNoNetwork != null)
					txtNoNetwork.setVisibility(View.GONE);
				if (prefs.getString("userid", null) != null) {

					executeService(Constants.RequestCode.PRODUCT_LIKE,
							putProductLike());

				} else {
					showMsgnavigateTo("Please Login Your Account",
							"Toyland", this,
							LoginActivity.class);

				}
			} else {
				setNonetworkView();
			}
			break;
		case 80:
			
				// A logged-in user is asked to confirm logout. Anyone else is sent to the login
				// screen and this activity finishes.
				if (prefs.getString("userid", null) != null) {

					AlertDialog.Builder alert = new AlertDialog.Builder(this);
					alert.setTitle("Logout now?").setCancelable(false)
							.setNegativeButton("Cancel", null)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							SharedPreferences.Editor edit;
							
									// Logout clears the user id, the sync flag and the wish count,
									// then empties the basket table and the recent views.
									edit = prefs.edit();
									edit.putString("userid", null);
									edit.putInt("isSync", 0);
									edit.putInt("wishCount", 0);
									edit.commit();
									
									
									txtLogin.setText("Login");
									
									ObneroBasketData.sharedInstance(getApplicationContext()).removeTable();
									RecentViewOperations.sharedInstance(getApplicationContext()).deleteAll();
									// The basket count is read after the table is cleared, so the
									// badge reflects the emptied basket.
									if(getBasketCountInt()>0)
									{
										isBasketTextVisible(true);
										txtbasketCount.setText(getBasketCount());
									}
									else
									{
										isBasketTextVisible(false);
									}
									
									executeService(
											Constants.RequestCode.GET_WISHANDPRODUCT,
											getWishList());
									setHideMenu();
									setWishCount();
								}
							}).show();
					

				} else {
					
					navigateTo(getApplicationContext(), LoginActivity.class);
					finish();
				}
			
			break;
		case 82:
			if (getconnection().isConnectingToInternet()) {
				if (txtNoNetwork != null)
					txtNoNetwork.setVisibility(View.GONE);
				executeService(Constants.RequestCode.STORE_AVAILABILITY,
						getInputStoreAvailability());
			} else {
				setNonetworkView();
			}
			break;
			
		case 100:
			if (getconnection().isConnectingToInternet()) {
				if (txtNoNetwork != null)
					txtNoNetwork.setVisibility(View.GONE);
				if (childLeft.getVisibility() == View.VISIBLE)
					setHideMenu();
				Intent termsIntent = new Intent(this, TermsConditions.class);
				startActivity(termsIntent);
			} else {
				setNonetworkView();
			}
			break;

		case 126:
			// Unlike the other online-only actions, this one shows no no-network view when
			// offline. The tap is simply ignored.
			if (getconnection().isConnectingToInternet()) {
				Intent AppTourIntent = new Intent(this, AppTourActivity.class);
				startActivity(AppTourIntent);
				setHideMenu();
			}
			break;

			
	}

	}

	public void showAlertSingleButton(String aTitleString,String aMessageString, int aResId,boolean aImageStatus,String aButtonTxt,final int aFunctionId) {
		final Dialog aDialog=new Dialog(MainActivityPhone.this);
		aDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		aDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		aDialog.setContentView(R.layout.layout_alert_box);
		TextView aAlertTitle=(TextView) aDialog.findViewById(R.id.TXT_alert_title);
		ImageView aLogoImg=(ImageView) aDialog.findViewById(R.id.IMG_alert_title);
		TextView aAlertMessage=(TextView) aDialog.findViewById(R.id.TXT_alert_message);
		// The logo is shown only when an image is requested and a non-zero resource id is given.
		if(aImageStatus==true)
		{
			if(aResId!=0)
			{
				aLogoImg.setImageResource(aResId);
				aLogoImg.setVisibility(View.VISIBLE);
			}
			else
			{
				aLogoImg.setVisibility(View.GONE);
			}
		}
		else
		{
			aLogoImg.setVisibility(View.GONE);
		}

		aAlertTitle.setText(aTitleString);
		aAlertMessage.setText(aMessageString);
		aDialog.show();
		Button aButton = (Button)aDialog.findViewById(R.id.BTN_alert);
		// A blank button text keeps the label from the layout. aButtonTxt must not be null.
		if(!(aButtonTxt.trim().toString()).equals(""))
			aButton.setText(aButtonTxt);
		aButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Function id 1 opens the location settings and 2 closes the activity. Any other
				// id only dismisses the dialog.
				switch (aFunctionId) {
				case 1:
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
					break;
				case 2:
					finish();
					break;
				default:
					break;
				}
				aDialog.dismiss();
			}
		});
	}

	// Restores the state saved before the last similar-product jump. The five index and id lists,
	// similarNameLists and similarQueue are popped together as parallel stacks, so they must
	// always be pushed to the same depth.
	private void onSimilarBackArrowPressed() {
		if (similarQueue.size()>0) {
			pageNo=pageNoOfPages.get((pageNoOfPages.size()>0 ? pageNoOfPages.size()-1:0));
			totalPages=noOfPages.get((noOfPages.size()>0 ? noOfPages.size()-1:0));
			category_id=catIDList.get((catIDList.size()>0 ? catIDList.size()-1:0));
			lastId=lastIDList.get((lastIDList.size()>0 ? lastIDList.size()-1:0));
			currentListIndex=currentDetailIndexes.get((currentDetailIndexes.size()>0 ? currentDetailIndexes.size()-1:0));

			pageNoOfPages.remove(pageNoOfPages.size()-1);
			noOfPages.remove(noOfPages.size()-1);
			catIDList.remove(catIDList.size()-1);
			lastIDList.remove(lastIDList.size()-1);
			currentDetailIndexes.remove(currentDetailIndexes.size()-1);

			// Names longer than 12 characters are cut to 12 and get "...", e.g. "Lego Star Wars
			// Set" shows as "Lego Star Wa...".
			similarProductName.setText(similarNameLists.get(similarNameLists.size()-1).length()>12 ? new StringBuilder(similarNameLists.get(similarNameLists.size()-1).substring(0, 12)).append("...").toString() : similarNameLists.get(similarNameLists.size()-1));
			similarNameLists.remove(similarNameLists.size()-1);
			// New list objects replace the static lists instead of clearing them, so any other
			// holder of the old lists keeps the old contents.
			myArticles=new ArrayList<HashMap<String,String>>();
			newMyArticles=new ArrayList<HashMap<String,String>>();
			newMyArticles.addAll(similarQueue.get(similarQueue.size()-1));
			similarQueue.remove(similarQueue.size()-1);
		} 

		// currentListIndex must be a valid index into newMyArticles, because that article's
		// details are requested.
		executeService
		(Constants.RequestCode.DETAILS, setInputForDetails(newMyArticles.get(currentListIndex).get("article_id")));

		// Only the articles after the one shown in detail go into the grid.
		for(int i=currentListIndex+1;i<newMyArticles.size();i++)
		{
			myArticles.add(newMyArticles.get(i));
		}

		if(isPhoneBuild1)
		{
			mAdapter = new DataAdapter1(MainActivityPhone.this, R.layout.list_item_sample, myArticles);
			mGridView.setAdapter(mAdapter);
		}
		else
		{
			mAdapterForTAB = new DataAdapterForTab(MainActivityPhone.this, R.layout.list_item_sample, myArticles);
			mGridView.setAdapter(mAdapterForTAB);
		}


		// Once every saved level has been popped, the similar-products mode ends and the normal
		// toolbar, search box and grid are shown again.
		if (similarQueue.size()==0) {
			pageNoOfPages.clear();
			noOfPages.clear();
			lastIDList.clear();
			catIDList.clear();
			currentDetailIndexes.clear();
			similarQueue.clear();
			similarNameLists.clear();
			if(!isDetailShow)
			{
				if(selectedRecentInd==1)
				{
					filterIcon.setVisibility(View.GONE);
				}
				else
				{
					filterIcon.setVisibility(View.VISIBLE);
				}
				filterIcon.setBackgroundResource(R.drawable.setting_grey);
			}

			mGridView.setVisibility(View.VISIBLE);
			backIconLayout.setVisibility(View.GONE);
			backIconLayout.setId(49);
			menuIconLayout.setVisibility(View.VISIBLE);
			backIconLayout.requestLayout();
			llOtherOpt.setVisibility(View.VISIBLE);
			searchBox.setVisibility(View.VISIBLE);
			rlSearchBox.setVisibility(View.VISIBLE);
			similarProductLayout.setVisibility(View.GONE);
			isBackVisible = false;
		}
		refreshdetail();
		if(detailView!=null)
		{
			detailView.removeAllViews();
		}
		// The detail view is reset to full width and 90% of the height.
		ViewGroup.LayoutParams lp = detailView.getLayoutParams();
		lp.width = getWidthByPercentage(100);
		lp.height = getHeightByPercentage(90);
		detailView.requestLayout();
	}

	private void onBackArrowPressed() {
		// When no inner screen is open, back closes the activity. Otherwise it restores the home
		// grid, search bar and filter icon.
		if (isNeedBackToHome) {
			finish();
		} else {
			menuIcon.setVisibility(View.VISIBLE);
			backIconLayout.setVisibility(View.GONE);
			backIconLayout.setId(49);
			backIconLayout.requestLayout();
			showBackArrow = 0;
			searchBox.setText("");
			refreshdetail();
			resetList();
			if(svBrandsContainer!=null)
			{
				svBrandsContainer.setVisibility(View.GONE);
			}
			// The filter icon stays hidden while the recent selection (index 1) is active.
			if(selectedRecentInd==1)
			{
				filterIcon.setVisibility(View.GONE);
			}
			else
			{
				filterIcon.setVisibility(View.VISIBLE);
			}
			filterIcon.setBackgroundResource(R.drawable.setting_grey);
			mGridView.setVisibility(View.VISIBLE);
			llOtherOpt.setVisibility(View.VISIBLE);
			searchBox.getLayoutParams().width = getWidthByPercentage(25);
			rlSearchBox.getLayoutParams().width = getWidthByPercentage(25);
			hideFilterOpt();
			cancelSearch();
		}
	
	}

	private ServiceInput getInputStoreAvailability() {

		ServiceInput input = new ServiceInput();

		input.setRequestType(Constants.RequestType.POST);
		input.setUrl(Constants.URLs.STORE_AVAILABILITY);

		List<NameValuePair> args = new ArrayList<NameValuePair>();

		args.add(new BasicNameValuePair("article_id", productArticleId));
		// The location id comes from the saved country code and falls back to 2 when none is
		// stored.
		args.add(new BasicNameValuePair("location_id",String.valueOf(prefs.getInt("country_code", 2))));

		input.setUrlParams(args);

		return input;
	}

	private void cancelSearch() {
		if(searchContainer!=null)
		{
			searchContainer.setVisibility(View.GONE);
		}
		// The keyboard is hidden through subContainer's window token, so subContainer must already
		// be set up.
		keyboardManager.hideSoftInputFromWindow(subContainer.getApplicationWindowToken(), 0);
	}

	private ServiceInput getSimilarArticlesInput() {
		ServiceInput input = new ServiceInput();

		input.setRequestType(Constants.RequestType.POST);
		input.setUrl(Constants.URLs.ARTICLE_SIMILAR);

		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();

		urlParams.add(new BasicNameValuePair("article_id", productArticleId));

		input.setUrlParams(urlParams);

		return input;
	}

	private void radialLayoutPhone() {
		radialContentLayout = new LinearLayout(getApplicationContext());
		radialContentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		radialContentLayout.setOrientation(LinearLayout.VERTICAL);
		parentRadial.addView(radialContentLayout); 

		LinearLayout row1Layout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams row1LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		row1Layout.setLayoutParams(row1LayoutParams);
		row1Layout.setOrientation(LinearLayout.HORIZONTAL);
		row1Layout.setGravity(Gravity.CENTER_VERTICAL);
		radialContentLayout.addView(row1Layout);


		LinearLayout row2Layout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams row2LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		row2Layout.setLayoutParams(row2LayoutParams);
		row2Layout.setOrientation(LinearLayout.HORIZONTAL);
		row2Layout.setGravity(Gravity.CENTER_VERTICAL);
		radialContentLayout.addView(row2Layout);

		LinearLayout row3Layout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams row3LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		row3Layout.setLayoutParams(row3LayoutParams);
		row3Layout.setOrientation(LinearLayout.HORIZONTAL);
		row3Layout.setGravity(Gravity.CENTER_VERTICAL);
		radialContentLayout.addView(row3Layout);

		ImageView image;

		// max changes only when there are two or more entries. With one entry it keeps its earlier
		// value, which is 0 until first set.
		if(removeDupFromWishlist.size()>1)
		{
			max=removeDupFromWishlist.size()-1;
		}

		// comma-separated list of kid ids already shown
		String addedKidID="";
		// m is the slot number, with slots 0-3 in row 1, 4-7 in row 2 and 8-9 in row 3. For
		// example, 6 ticked and 5 unticked kids fill slots 0-5 and 6-9, and the last unticked kid
		// is dropped.
		int l,m=0;
		if(removeDupFromWishlist.size()!=0)
		{
			// Ticked kids are placed first, up to 10 in total, and the loop stops at whichever
			// comes first: max plus one or the list size. Each is recorded in addedKidID so the
			// second pass skips it.
			for(aAvatarIndex=0;aAvatarIndex<=max && totalAddedWishList<10 && removeDupFromWishlist.size()>aAvatarIndex;aAvatarIndex++)
			{
				if("yes".equals(removeDupFromWishlist.get(aAvatarIndex).get("tick")))
				{
					RelativeLayout imageWithIndicate=new RelativeLayout(getApplicationContext());
					LinearLayout.LayoutParams imageWithIndicateParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);  
					imageWithIndicateParams.setMargins(isPortrait?getHeightByPercentage(2.5):getWidthByPercentage(2.5), isPortrait?getHeightByPercentage(1):getWidthByPercentage(1), 0, isPortrait?getHeightByPercentage(1):getWidthByPercentage(1));
					imageWithIndicate.setLayoutParams(imageWithIndicateParams);
					if(m<4)
					{
						row1Layout.addView(imageWithIndicate);
					}
					else if(m<8)
					{
						row2Layout.addView(imageWithIndicate);
					}
					else if(m<10)
					{
						row3Layout.addView(imageWithIndicate);
					}

					// Ticked avatars react to touch, carrying id 54 and the kid id as tag. The
					// indicator laid on top of them takes clicks and shows the already-added
					// message.
					image=new ImageView(MainActivityPhone.this);
					image.setLayoutParams(new ViewGroup.LayoutParams(isPortrait?getHeightByPercentage(10):getWidthByPercentage(10), isPortrait?getHeightByPercentage(10):getWidthByPercentage(10)));
					image.setTag(removeDupFromWishlist.get(aAvatarIndex).get("kid_id"));
					image.setId(54);
					image.setOnTouchListener(this);
					universalImageLoader.displayImage(removeDupFromWishlist.get(aAvatarIndex).get("icon_url"), image, options1);
					imageWithIndicate.addView(image);

					ImageView indicateWishlist=new ImageView(getApplicationContext());
					indicateWishlist.setLayoutParams(new ViewGroup.LayoutParams(isPortrait?getHeightByPercentage(10):getWidthByPercentage(10), isPortrait?getHeightByPercentage(10):getWidthByPercentage(10)));
					indicateWishlist.setImageResource(R.drawable.indicate_wishlist);
					indicateWishlist.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View view)
						{
							showMessage1("Selected item is previously added to this avatar","Information", R.drawable.alert_info, true, "Ok");
						}

					});
					imageWithIndicate.addView(indicateWishlist);

					System.out.println("ticked id "+removeDupFromWishlist.get(aAvatarIndex).get("kid_id"));
					addedKidID=new StringBuilder(String.valueOf(addedKidID)).append(removeDupFromWishlist.get(aAvatarIndex).get("kid_id")).toString();
					addedKidID=new StringBuilder(String.valueOf(addedKidID)).append(",").toString();
					System.out.println("added ids:"+addedKidID);
					m++;
					totalAddedWishList++;
				}
			}
			for(l=0;l<=max && totalAddedWishList<10 && removeDupFromWishlist.size()>l;l++)
			{
				// The leading comma turns "3,12," into ",3,12," so kid "2" is searched as ",2,"
				// and cannot match inside "12"; each id is then matched whole.
				if(!("," + addedKidID).contains("," + removeDupFromWishlist.get(l).get("kid_id") + ","))
				{
					if("no".equals(removeDupFromWishlist.get(l).get("tick")))
					{
						// Unticked avatars react to clicks, carrying id 79 and the kid id as tag.
						image=new ImageView(MainActivityPhone.this);
						LinearLayout.LayoutParams image1LayoutParams = new LinearLayout.LayoutParams(isPortrait?getHeightByPercentage(10):getWidthByPercentage(10), isPortrait?getHeightByPercentage(10):getWidthByPercentage(10));  
						image1LayoutParams.setMargins(isPortrait?getHeightByPercentage(2.5):getWidthByPercentage(2.5), isPortrait?getHeightByPercentage(1):getWidthByPercentage(1), 0, isPortrait?getHeightByPercentage(1):getWidthByPercentage(1));
						image.setLayoutParams(image1LayoutParams);
						image.setId(79);
						image.setOnClickListener(this);

						if(m<4)
						{
							row1Layout.addView(image);
						}
						else if(m<8)
						{
							row2Layout.addView(image);
						}
						else if(m<10)
						{
							row3Layout.addView(image);
						}
						image.setTag(removeDupFromWishlist.get(l).get("kid_id"));

						universalImageLoader.displayImage(removeDupFromWishlist.get(l).get("icon_url"), image, options1);
						addedKidID=new StringBuilder(String.valueOf(addedKidID)).append(removeDupFromWishlist.get(l).get("kid_id")).toString();
						addedKidID=new StringBuilder(String.valueOf(addedKidID)).append(",").toString();
						System.out.println("added ids:"+addedKidID);
						totalAddedWishList++;
						m++;
					} 
				}
			}
		}

		image=new ImageView(MainActivityPhone.this);
		LinearLayout.LayoutParams image1LayoutParams = new LinearLayout.LayoutParams(isPortrait?getHeightByPercentage(10):getWidthByPercentage(10), isPortrait?getHeightByPercentage(10):getWidthByPercentage(10));  
		image1LayoutParams.setMargins(isPortrait?getHeightByPercentage(2.5):getWidthByPercentage(2.5), isPortrait?getHeightByPercentage(1):getWidthByPercentage(1), 0, isPortrait?getHeightByPercentage(1):getWidthByPercentage(1));
		image.setLayoutParams(image1LayoutParams);
		image.setId(75);
		image.setOnClickListener(this);
		image.setBackgroundResource(R.drawable.pluscircle);
		// The plus button takes the next slot. When all 10 slots are used (m is 10), it still
		// lands in row 3.
		if(m<4)
		{
			row1Layout.addView(image);
		}
		else if(m<8)
		{
			row2Layout.addView(image);
		}
		else 
		{
			row3Layout.addView(image);
		}

	}

	private void setHideMenu() {

		// A category load that is still running is cancelled so it does not fill the menu after
		// the menu is hidden.
		if(categoryAsync!= null && categoryAsync.getStatus()==AsyncTask.Status.RUNNING)
		{
			categoryAsync.cancel(true);
		}

		container.setPadding(0,0,0,0);

		// The right pane slides in from 25% of the screen width to 0 while the left pane slides
		// out by 25%. Both take 200 ms.
		TranslateAnimation slideOut=new TranslateAnimation(getWidthByPercentage(25),0.0f,0.0f,0.0f);  
		slideOut.setDuration(200);  

		TranslateAnimation slideOut1=new TranslateAnimation(0.0f,-getWidthByPercentage(25),0.0f,0.0f);  
		slideOut1.setDuration(200);  

		childRight.setAnimation(slideOut);
		childLeft.startAnimation(slideOut1);  
		// The left pane is set to GONE at once, and the animation already started plays over it.
		childLeft.setVisibility(View.GONE);

		// -1 marks the side menu as hidden.
		isShowMenu = -1;
	}

	private void hideRadialMenu() {
		// The counter is reset so the next radialLayoutPhone call can place up to 10 avatars
		// again. Without this, a rebuild would show fewer avatars or none.
		totalAddedWishList=0;
		if(wishList!=null)
		{
			wishList.setVisibility(View.VISIBLE);
		}
		if(parentRadial!=null)
		{
			parentRadial.removeAllViews();
		}
	}

	// to set selected icons on circle
	private void radialLayout() {
		circleLayout = new CircleLayout(this);
		System.out.println("removeDupFromWishlist.size()--->"
				+ removeDupFromWishlist.size());

		// number of avatars that will be placed on the circle (at most ten)
		int totalAddedWishList1 = 0;
		String addedKidID1 = "";

		// index of the last entry
		if (removeDupFromWishlist.size() > 1) {
			// max is only updated when there are two or more entries. With exactly one entry it
			// keeps its earlier value, which is 0 until first set.
			max = removeDupFromWishlist.size() - 1;
		}

		if (removeDupFromWishlist.size() != 0) {
			// ticked kids first
			for (int j = 0; j <= max && totalAddedWishList1 < 10; j++) {
				if ("yes".equals(removeDupFromWishlist.get(j).get("tick"))) {
					addedKidID1 = addedKidID1
							+ removeDupFromWishlist.get(j).get("kid_id");
					addedKidID1 = addedKidID1 + ",";
					totalAddedWishList1++;
				}
			}
			// then unticked kids that are not counted yet
			for (int j = 0; j <= max && totalAddedWishList1 < 10; j++) {
				// The leading and trailing commas make this an exact ID match. With "12," already
				// added, ",2," is not found in ",12,", so ID 2 still counts.
				if (!("," + addedKidID1).contains(","
						+ removeDupFromWishlist.get(j).get("kid_id") + ",")) {
					if ("no".equals(removeDupFromWishlist.get(j).get(
							"tick"))) {
						addedKidID1 = addedKidID1
								+ removeDupFromWishlist.get(j).get(
										"kid_id");
						addedKidID1 = addedKidID1 + ",";
						totalAddedWishList1++;
					}
				}
			}
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("avatars", totalAddedWishList1);
		// commit() writes synchronously, so "avatars" is stored before the layout below is built.
		editor.commit();
		System.out.println("totalAddedWishList1--->" + totalAddedWishList1);
		RelativeLayout.LayoutParams lp = null;
		// Six avatars or fewer use a circle 20% of the reference side; more use 27%. The reference
		// side is the height in portrait and the width otherwise.
		if (totalAddedWishList1 <= 6) {
			lp = new RelativeLayout.LayoutParams(!isPortrait ? (int) getWidthByPercentage(20)
					: (int) getHeightByPercentage(20), !isPortrait ? (int) getWidthByPercentage(20)
					: (int) getHeightByPercentage(20));
		} else {
			lp = new RelativeLayout.LayoutParams(!isPortrait ? (int) getWidthByPercentage(27)
					: (int) getHeightByPercentage(27), !isPortrait ? (int) getWidthByPercentage(27)
					: (int) getHeightByPercentage(27));
		}
		// Centres the circle on the wish-list button. For example, with xPosForWish 100, a button
		// 60 wide and a circle 200 wide, the margin is 100 + 30 - 100 = 30.
		lp.leftMargin = xPosForWish + wishList.getLayoutParams().width / 2
				- lp.width / 2;
		// The top margin is shifted up by the top bar's height and down by 1% of the width.
		int topMarginForCircle = yPosForWish + wishList.getLayoutParams().height / 2
				- lp.height / 2 - topLayout.getLayoutParams().height
				+ (int) getWidthByPercentage(1);
		lp.topMargin = topMarginForCircle;
		circleLayout.setLayoutParams(lp);
		circleLayout.setBackgroundResource(R.drawable.round_circle_canvas);
		// The circle starts hidden and is clicked through id 66.
		circleLayout.setVisibility(View.GONE);
		circleLayout.setId(66);
		circleLayout.setOnClickListener(this);
		parentRadial.addView(circleLayout);
		// Staring template icon added on the circle
		String addedKidID = "";

		if (removeDupFromWishlist.size() != 0) {
			// totalAddedWishList is a field and is not reset here. The cap of 10 applies to its
			// running value, which also includes the plus icon counted at the end of each call.
			for (int j = 0; j <= max && totalAddedWishList < 10; j++) {
				if ("yes".equals(removeDupFromWishlist.get(j).get("tick"))) {
					// ticked kids get the wish-list indicator over their icon
					RelativeLayout imageWithIndicate = new RelativeLayout(
							getApplicationContext());
					ViewGroup.LayoutParams imagLayoutParams = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					imageWithIndicate.setLayoutParams(imagLayoutParams);
					circleLayout.addView(imageWithIndicate);

					ImageView image = new ImageView(this);
					image.setLayoutParams(new ViewGroup.LayoutParams(
							isPortrait ? (int) getHeightByPercentage(5)
									: (int) getWidthByPercentage(5), isPortrait ? (int) getHeightByPercentage(5)
									: (int) getWidthByPercentage(5)));
					image.setTag(removeDupFromWishlist.get(j).get("kid_id"));
					image.setOnTouchListener(this);
					universalImageLoader.displayImage(
							removeDupFromWishlist.get(j).get("icon_url"),
							image, options1);
					imageWithIndicate.addView(image);
					ImageView indicateWishlist = new ImageView(
							getApplicationContext());
					indicateWishlist.setLayoutParams(new ViewGroup.LayoutParams(
							isPortrait ? (int) getHeightByPercentage(5)
									: (int) getWidthByPercentage(5), isPortrait ? (int) getHeightByPercentage(5)
									: (int) getWidthByPercentage(5)));
					indicateWishlist
							.setImageResource(R.drawable.indicate_wishlist);
					// The indicator is added after the image at the same size, so it is drawn over
					// the icon.
					imageWithIndicate.addView(indicateWishlist);

					System.out.println("ticked id "
							+ removeDupFromWishlist.get(j).get("kid_id"));
					addedKidID = addedKidID
							+ removeDupFromWishlist.get(j).get("kid_id");
					addedKidID = addedKidID + ",";
					System.out.println("added ids:" + addedKidID);
					totalAddedWishList++;
				}
			}
			for (int l = 0; l <= max && totalAddedWishList < 10; l++) {
				if (!("," + addedKidID).contains(","
						+ removeDupFromWishlist.get(l).get("kid_id") + ",")
						&& "no".equals(removeDupFromWishlist.get(l).get("tick"))) {
					// unticked kids are shown without the indicator
					RelativeLayout imageWithIndicate = new RelativeLayout(
							getApplicationContext());
					ViewGroup.LayoutParams imagLayoutParams = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					imageWithIndicate.setLayoutParams(imagLayoutParams);
					circleLayout.addView(imageWithIndicate);

					ImageView image = new ImageView(this);
					image.setLayoutParams(new ViewGroup.LayoutParams(
							isPortrait ? (int) getHeightByPercentage(5)
									: (int) getWidthByPercentage(5), isPortrait ? (int) getHeightByPercentage(5)
									: (int) getWidthByPercentage(5)));
					image.setTag(removeDupFromWishlist.get(l).get("kid_id"));
					// Unticked icons share id 54 with the plus icon, while ticked icons get no id.
					// Touch handling can tell them apart by tag.
					image.setId(54);
					image.setOnTouchListener(this);
					universalImageLoader.displayImage(removeDupFromWishlist
							.get(l).get("icon_url"), image, options1);
					imageWithIndicate.addView(image);
					universalImageLoader.displayImage(removeDupFromWishlist
							.get(l).get("icon_url"), image, options1);

					addedKidID = addedKidID
							+ removeDupFromWishlist.get(l).get("kid_id");
					addedKidID = addedKidID + ",";
					System.out.println("added ids:" + addedKidID);
					totalAddedWishList++;
				}
			}
		}

		RelativeLayout imageWithIndicate = new RelativeLayout(
				getApplicationContext());
		ViewGroup.LayoutParams imagLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		imageWithIndicate.setLayoutParams(imagLayoutParams);
		circleLayout.addView(imageWithIndicate);

		// Adding a extra ImageView
		ImageView image = new ImageView(this);
		image.setLayoutParams(new ViewGroup.LayoutParams(
				isPortrait ? (int) getHeightByPercentage(5)
						: (int) getWidthByPercentage(5), isPortrait ? (int) getHeightByPercentage(5)
						: (int) getWidthByPercentage(5)));
		// An Integer tag of -111 marks the plus icon, unlike the String kid_id tags.
		image.setTag(-111);
		image.setId(54);
		image.setOnTouchListener(this);
		image.setBackgroundResource(R.drawable.pluscircle);
		circleLayout.addView(image);
		totalAddedWishList++;
		insideWishList = new ImageView(getApplicationContext());
		RelativeLayout.LayoutParams imagLayoutParams1 = new RelativeLayout.LayoutParams(!isPortrait ? (int) getWidthByPercentage(5)
				: (int) getHeightByPercentage(4), !isPortrait ? (int) getWidthByPercentage(5)
				: (int) getHeightByPercentage(4));
		imagLayoutParams1.leftMargin = xPosForWish
				- (int) (isPortrait ? (int) getHeightByPercentage(0.8) : widthGape * 0.9);
		// Vertically centres the inside wish icon on the circle, raised by 2% of the height.
		imagLayoutParams1.topMargin = topMarginForCircle
				+ circleLayout.getLayoutParams().height / 2
				- (int) getHeightByPercentage(2);
		insideWishList.setLayoutParams(imagLayoutParams1);
		insideWishList.setImageResource(R.drawable.wish_v);
		insideWishList.setId(57);
		insideWishList.setOnClickListener(this);
		insideWishList.setVisibility(View.GONE);
		parentRadial.addView(insideWishList);
	}

	// Dispatches every service reply. BUY_FOR_NOW_HTML, BUY_FOR_NOW_SINGLE and
	// GET_WISHANDPRODUCT_TICK are handled whatever the error code is. Other replies go to the
	// error branch when aErrorCode is non-null, and to the success branch otherwise.
	@Override
	public void processOnOutput(String aOutput, RequestCode aRequestCode,
			String aErrorCode) {
		super.processOnOutput(aOutput, aRequestCode, aErrorCode);
		difference = 1;
		fitOrientation();
		if (RequestCode.BUY_FOR_NOW_HTML.equals(aRequestCode)) {
			Bundle b = new Bundle();
			b.putString("htmlContent", aOutput);
			b.putString("basketSessionKey", basketSessionKey);
			b.putString("basketUrl", basketURL);
			isBasketBack = true;
			Intent i = new Intent(this, BuyNowWeb.class);
			i.putExtras(b);
			startActivity(i);
		} else if (RequestCode.BUY_FOR_NOW_SINGLE.equals(aRequestCode)) {
			if (aOutput != null) {
				try {
					JSONObject json = new JSONObject(aOutput);
					// The status check ignores case. Any other status wipes the stored userid,
					// opens the login screen and closes this activity.
					if (json.getString("status").equalsIgnoreCase("emse00")) {
						JSONObject data = new JSONObject(json.getString("data"));
						basketURL = data.getString("basket_url");
						basketSessionKey = data.getString("SessionKey");
						// The basket URL and session key must be set before this request, because
						// its reply hands both to BuyNowWeb.
						executeService(RequestCode.BUY_FOR_NOW_HTML,
								getInputForHtmlBuyNow());
					} else {
						SharedPreferences.Editor e = prefs.edit();
						e.putString("userid", null);
						e.commit();
						navigateTo(this, LoginActivity.class);
						finish();
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}
		} else if (RequestCode.GET_WISHANDPRODUCT_TICK.equals(aRequestCode)) {
			// This is a plain substring test on the raw reply, so any occurrence of the article id
			// text counts as a match.
			if (aOutput.contains(productArticleId)) {
				ImageView imgWishTickMark = new ImageView(
						getApplicationContext());
				imgWishTickMark.setImageResource(R.drawable.indicate_wishlist);
				RelativeLayout.LayoutParams imageViewLayoutParams1 = new RelativeLayout.LayoutParams(
						getWidthByPercentage(15), getWidthByPercentage(15));
				imgWishTickMark.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageViewLayoutParams1.leftMargin = getWidthByPercentage(3);
				imageViewLayoutParams1.topMargin = getHeightByPercentage(1);
				imgWishTickMark.setLayoutParams(imageViewLayoutParams1);
				detailLayout.addView(imgWishTickMark);
			}
		} else if (aErrorCode != null) {

			// A failed stock check still sends PRODUCT_VIEW, so the view count and reviews load
			// either way.
			if (RequestCode.STOCK_VERFIY == aRequestCode) {

				executeService(RequestCode.PRODUCT_VIEW, countProductView());
			} else if (aErrorCode.equals("no_records")
					&& RequestCode.GET_WISHANDPRODUCT.equals(aRequestCode)) {
				SharedPreferences.Editor e = prefs.edit();
				e.putInt("wishCount", 0);
				e.putInt("removeDupWishList", removeDupFromWishlist.size());
				e.commit();
				setWishCount();
				removeDupFromWishlist = new ArrayList<HashMap<String, String>>();

				// Screens between 6.5 and 7.5 inches get the phone radial layout, as do devices
				// that report as a phone and as neither tablet size.
				if ((diagonalInches > 6.5 && diagonalInches < 7.5)
						|| (!CompatibilityUtil.isTablet(getApplicationContext())
								&& !CompatibilityUtil
										.isTabletLarge(getApplicationContext()) && CompatibilityUtil
									.isPhone(getApplicationContext()))) {

					radialLayoutPhone();
				} else {
					radialLayout();

					circleLayout.setVisibility(View.VISIBLE);
					insideWishList.setVisibility(View.VISIBLE);
					wishList.setVisibility(View.INVISIBLE);
				}

			} else if (RequestCode.BUY_FOR_NOW.equals(aRequestCode)
					&& aOutput.contains("EMSE02")) {
				System.out.println(aOutput);
				showMessage1("Server seems busy "
						+ "\nPlease try again later.", "Connection error",
						R.drawable.alert_server_issue, true, "Ok");

			} else if (aErrorCode.equals("no_records")
					&& RequestCode.SEE_MORE_COMMENT.equals(aRequestCode)) {

				seeCommentsTitle.setText("No Reviews yet");

			} else if (aErrorCode.equals("no_records")
					&& !RequestCode.PRODUCT_VIEW.equals(aRequestCode)
					&& !RequestCode.STORE_AVAILABILITY.equals(aRequestCode)
					&& !RequestCode.PRODUCT_LIST_PAGING.equals(aRequestCode)) {
				// The filter flag is consumed by the first empty result after a filter search.
				if (isFilterSearchClicked) {
					isFilterSearchClicked = false;
					showMessage1("Change filter criteria", "Product not Found !", R.drawable.setting_blue, true, "Ok");
				} else {
					showMessage1("Product not Found", "Search", 0, false, "Ok");
				}
				// For SIMILAR_PRODUCTS this message follows the one shown just above.
				if (RequestCode.SIMILAR_PRODUCTS.equals(aRequestCode)) {
					showMessage1("No similar toys,try by browsing categories",
							"Search result", R.drawable.alert_resultsissue,
							true, "Ok");
				}

			} else {
				// Any other error is shown only when the body carries this text; otherwise it is
				// dropped silently.
				if (aOutput.contains("Slim Application Error")) {
					showMessage1("Server seems busy, Please try again later.",
							"Connection error", R.drawable.alert_server_issue,
							true, "Ok");
				}

			}

		} else {
			if (RequestCode.BANNER_LIST_PAGING.equals(aRequestCode)
					|| RequestCode.PROMOTIONS_PAGING.equals(aRequestCode)
					|| RequestCode.PROMOTIONS.equals(aRequestCode)
					|| RequestCode.BANNER_LIST.equals(aRequestCode)
					|| RequestCode.SIMILAR_PRODUCTS.equals(aRequestCode)
					|| RequestCode.PRODUCT_LIST.equals(aRequestCode)
					|| RequestCode.PRODUCT_LIST_PAGING.equals(aRequestCode)) {
				System.out.println("product list api finished");
				String responseString = aOutput;
				// The grid's visibility is saved here and restored after the adapter swaps, so
				// rebuilding the list never shows or hides the grid.
				int gridViewStatus = mGridView.getVisibility();
				if (responseString != null && !responseString.equals("")) {
					// A similar-products reply with status EMSE00 opens a new level.
					if (RequestCode.SIMILAR_PRODUCTS.equals(aRequestCode)
							&& responseString.contains("EMSE00")) {

						// These pushes keep the paging state of the list being left. Each
						// similar-products level adds exactly one entry to each of these lists,
						// and to similarQueue and similarNameLists, so the lists stay in step.
						pageNoOfPages.add(pageNo);
						noOfPages.add(totalPages);
						catIDList.add(category_id);
						lastIDList.add(lastId);
						currentDetailIndexes.add(currentListIndex);
						isBackVisible = true;
						currentListIndex = 0;// initializing for new
												// similar product
												// list.
						isDetailShow = false;
						refreshdetail();
						isReached = false;
						// The current list object is queued before both statics are replaced, so
						// the new results cannot overwrite the saved level.
						similarQueue.add(newMyArticles);
						myArticles = new ArrayList<HashMap<String, String>>();
						newMyArticles = new ArrayList<HashMap<String, String>>();
						backIconLayout.setVisibility(View.VISIBLE);
						backIconLayout.setId(77);
						backIconLayout.requestLayout();
						String aProductName;
						// Titles longer than 12 characters are cut to 12 plus "...". For example,
						// "Wooden Train Set" becomes "Wooden Train...".
						if (txtTitle.getText().toString().length() > 12) {
							aProductName = txtTitle.getText().toString()
									.substring(0, 12)
									+ "...";
						} else
							aProductName = txtTitle.getText().toString();
						similarProductName.setText(aProductName);
						similarNameLists.add(similarProductName.getText()
								.toString());
						similarProductLayout.setVisibility(View.VISIBLE);
						rlSearchBox.setVisibility(View.GONE);
						// FIND SIMILAR PRODUCT
						articleListResponse = responseString;
						getDataFromSearchAPI();

						if (isPhoneBuild1) {
							mAdapter = new DataAdapter1(this,
									R.layout.list_item_sample, myArticles);
							mGridView.setAdapter(mAdapter);
						} else {
							mAdapterForTAB = new DataAdapterForTab(this,
									R.layout.list_item_sample, myArticles);
							mGridView.setAdapter(mAdapterForTAB);
						}
						mGridView.resetToTop();
					} else if (RequestCode.BANNER_LIST == aRequestCode) {
						// A first banner page starts fresh lists and a fresh adapter.
						// BANNER_LIST_PAGING below appends to the existing lists and relies on the
						// notify calls further down.
						myArticles = new ArrayList<HashMap<String, String>>();
						newMyArticles = new ArrayList<HashMap<String, String>>();
						articleListResponse = responseString;
						getBannerDataFromServerResponse(responseString, false);
						if (isPhoneBuild1) {
							mAdapter = new DataAdapter1(this,
									R.layout.list_item_sample, myArticles);
							mGridView.setAdapter(mAdapter);
							mAdapter.notifyDataSetChanged();
						} else {
							mAdapterForTAB = new DataAdapterForTab(this,
									R.layout.list_item_sample, myArticles);
							mGridView.setAdapter(mAdapterForTAB);
							mAdapterForTAB.notifyDataSetChanged();
						}
						mGridView.resetToTop();
					} else if (RequestCode.BANNER_LIST_PAGING == aRequestCode) {
						articleListResponse = responseString;
						getBannerDataFromServerResponse(responseString, false);

					} else if (RequestCode.PRODUCT_LIST.equals(aRequestCode)) {
						myArticles = new ArrayList<HashMap<String, String>>();
						newMyArticles = new ArrayList<HashMap<String, String>>();
						articleListResponse = responseString;
						// The second argument is true whenever productArticleId is not "0". The
						// third is false for product lists and true for promotions.
						getPagingDataFromServerResponseSearch(
								articleListResponse,
								!"0".equals(productArticleId), false);
						if (isPhoneBuild1) {
							mAdapter = new DataAdapter1(this,
									R.layout.list_item_sample, myArticles);
							mGridView.setAdapter(mAdapter);
						} else {
							mAdapterForTAB = new DataAdapterForTab(this,
									R.layout.list_item_sample, myArticles);
							mGridView.setAdapter(mAdapterForTAB);

						}
						mGridView.resetToTop();
					} else if (RequestCode.PROMOTIONS_PAGING == aRequestCode) {
						articleListResponse = responseString;
						getPagingDataFromServerResponseSearch(
								articleListResponse,
								!"0".equals(selectedDiscountArticle), true);

					} else if (RequestCode.PROMOTIONS == aRequestCode) {
						articleListResponse = responseString;
						myArticles = new ArrayList<HashMap<String, String>>();
						newMyArticles = new ArrayList<HashMap<String, String>>();
						getPagingDataFromServerResponseSearch(
								articleListResponse,
								!"0".equals(selectedDiscountArticle), true);
						if (isPhoneBuild1) {
							mAdapter = new DataAdapter1(this,
									R.layout.list_item_sample, myArticles);
							mGridView.setAdapter(mAdapter);
						} else {
							mAdapterForTAB = new DataAdapterForTab(this,
									R.layout.list_item_sample, myArticles);
							mGridView.setAdapter(mAdapterForTAB);

						}
						mGridView.resetToTop();
					} else {
						articleListResponse = responseString;
						getPagingDataFromServerResponseSearch(
								articleListResponse, false, false);

					}
					// paging requests move on to the next page, others start again at page one
					if (RequestCode.PRODUCT_LIST_PAGING.equals(aRequestCode)
							|| RequestCode.BANNER_LIST_PAGING
									.equals(aRequestCode)
							|| RequestCode.PROMOTIONS_PAGING
									.equals(aRequestCode)) {
						pageNo++;

					} else {
						pageNo = 1;
					}

					if (isDoubleTap) {
						isDoubleTap = false;
					}

					// Every list reply is appended to responses. The cache keeps only the latest
					// one under "response", overwriting the previous one.
					responses.add(articleListResponse);
					SharedPreferences.Editor e = prefsForCache.edit();
					e.putString("response", articleListResponse);
					e.commit();
					if (mGridView == null) {
						addListContent();
					}
					// Either adapter may exist depending on the build, so both are notified when
					// present.
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					if (mAdapterForTAB != null) {
						mAdapterForTAB.notifyDataSetChanged();
					}
				}

				mGridView.setVisibility(gridViewStatus);
			} else if (RequestCode.DETAILS_LOCAL.equals(aRequestCode)) {
				try {
					getDetailForSingleArticle(new JSONObject(aOutput));

				} catch (JSONException e) {
					System.out.println("exception on local detail processing"
							+ e.getMessage());
				}
			} else if (RequestCode.DETAILS.equals(aRequestCode)) {
				// The grid is rebound to myArticles before the detail is parsed. The detail is
				// read only when the status equals "EMSE00" exactly, with case respected here.
				if (isPhoneBuild1) {
					mAdapter = new DataAdapter1(this,
							R.layout.list_item_sample, myArticles);
					mGridView.setAdapter(mAdapter);
					mAdapter.notifyDataSetChanged();
				} else {
					mAdapterForTAB = new DataAdapterForTab(this,
							R.layout.list_item_sample, myArticles);
					mGridView.setAdapter(mAdapterForTAB);
					mAdapterForTAB.notifyDataSetChanged();
				}
				mGridView.resetToTop();
				try {
					JSONObject jsonObject = new JSONObject(aOutput);
					String status = jsonObject.getString("status");
					if (status.equals("EMSE00")) {
						getDetailForSingleArticle(jsonObject
								.getJSONObject("data"));

					}

				} catch (Exception e) {
					System.out.println("exception on detail processing"
							+ e.getMessage());
				}
				if (selectedRecentInd == 1) {
					filterIcon.setVisibility(View.GONE);
				} else {
					filterIcon.setVisibility(View.GONE);
				}
			} else if (RequestCode.STOCK_VERFIY.equals(aRequestCode)) {
				try {
					System.out.println("STOCK--" + aOutput);
					JSONObject stockResults = new JSONObject(aOutput);
					if (stockResults.getString("status").equalsIgnoreCase(
							"EMSE00")) {
						stockQuantity = stockResults.getJSONObject("data")
								.getInt("Quantity");

						// Only a positive quantity enables the buy controls. Zero, or a
						// non-success status, leaves them as they were.
						if (stockQuantity > 0) {
							System.out.println("STOCK VERIFYING");
							isStockAvailable = true;
							universalImageLoader.displayImage(prefs.getString(
									"basket_icon_details_on", ""), buyNow);
							buyNow.setOnClickListener(buyNowOnclick);
							buyNowTitle.setOnClickListener(buyNowOnclick);
							aBuyAsingleProductBTN
									.setBackgroundResource(R.drawable.buy_now_green);
							aBuyAsingleProductBTN.setEnabled(true);
						}
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// This runs after stock handling even when parsing failed. It continues the chain
				// STOCK_VERFIY, then PRODUCT_VIEW, then SEE_MORE_COMMENT.
				executeService(RequestCode.PRODUCT_VIEW, countProductView());
			} else if (RequestCode.BUY_FOR_NOW.equals(aRequestCode)) {
				System.out.println(aOutput);
				if (aOutput != null) {
					try {
						JSONObject json = new JSONObject(aOutput);
						if (json.getString("status").equalsIgnoreCase("emse00")) {
							JSONObject data = new JSONObject(json
									.getString("data"));
							basketURL = data.getString("basket_url");
							basketSessionKey = data.getString("SessionKey");
							System.out.println("url---->" + basketURL);
							executeService(RequestCode.BUY_FOR_NOW_HTML,
									getInputForHtmlBuyNow());
						} else {
							SharedPreferences.Editor e = prefs.edit();
							e.putString("userid", null);
							e.commit();
							navigateTo(this, LoginActivity.class);
							finish();
						}
					} catch (JSONException e) {

						e.printStackTrace();
					}
				}
			} else if (RequestCode.SEE_MORE_COMMENT.equals(aRequestCode)) {
				seeCommentsTitle.setText("View Reviews");
				commentResponse = aOutput;
				try {

					CommentOutput outputFromService = (CommentOutput) ModelUtil
							.deserialize(commentResponse, CommentOutput.class);
					averageOverallRating = outputFromService
							.getAverageOverallRating();
					// The average is rounded to one decimal by formatting and parsing back. For
					// example, 4.26 becomes "4.3" and then 4.3f.
					NumberFormat nf = NumberFormat.getNumberInstance();
					nf.setMaximumFractionDigits(1);
					averageOverallRating = (float) Double.parseDouble(nf
							.format(averageOverallRating));
					ratingBar.setRating(averageOverallRating);
					txtRating.setText("  (" + averageOverallRating + ")");
					txtRating.setTextColor(Color.BLACK);
					comments = outputFromService.getData();

				}

				catch (NumberFormatException e1) {
					System.out.println("number exception---->" + e1);
					// Returning here skips the tablet orientation pass at the end of the method.
					return;
				} catch (Exception e1) {
					System.out.println("comment serializer exception---->"
							+ e1);
				}

			} else if (RequestCode.ADD_PRODUCTS.equals(aRequestCode)) {

				System.out.println("wishlist--->" + aOutput);
				SharedPreferences.Editor e = prefs.edit();
				// The count is bumped locally by one rather than re-fetched after adding.
				e.putInt("wishCount", prefs.getInt("wishCount", 0) + 1);
				e.putInt("removeDupWishList", removeDupFromWishlist.size());
				e.commit();
				setWishCount();
				addEventView(this, "Products", "Product Detail-Add to Wishlist",
						productTitle, null);

			} else if (RequestCode.GET_WISHANDPRODUCT.equals(aRequestCode)) {
				wishArrayList = getwishList(aOutput);
				// removeDupFromWishlist holds only the wishlist entries for the current product.
				// wishCount covers the whole wishlist.
				removeDupFromWishlist = getKidForProduct(productArticleId,
						wishArrayList);

				System.out.println("removeDupFromWishlist----->"
						+ removeDupFromWishlist);

				SharedPreferences.Editor e = prefs.edit();
				e.putInt("wishCount", getWishlistCount(wishArrayList));
				e.putInt("removeDupWishList", removeDupFromWishlist.size());
				e.commit();

				setWishCount();

				radialLayoutPhone();
			} else if (RequestCode.PRODUCT_LIKE.equals(aRequestCode)) {
				setViewAndLikeCount(aOutput);

			} else if (RequestCode.STORE_AVAILABILITY.equals(aRequestCode)) {
				try {
					JSONObject results = new JSONObject(aOutput);
					JSONArray data = results.getJSONArray("data");
					// The list is cleared so that repeated lookups do not stack stores. The panel
					// is shown even if parsing stops partway, with whatever entries were added
					// before that.
					if (availableStores != null) {
						availableStores.clear();
					}
					for (int i = 0; i < data.length(); i++) {

						HashMap<String, String> store = new HashMap<String, String>();
						JSONObject object = (JSONObject) data.get(i);
						store.put("name", object.getString("name"));
						store.put("quantity", object.getString("quantity"));
						store.put("store_code", object.getString("store_code"));

						availableStores.add(store);
					}

				} catch (JSONException e) {

					e.printStackTrace();
				}

				lstAvailableList.setAdapter(new AvailableStores());
				availabilityLayout.setVisibility(View.VISIBLE);

			} else if (RequestCode.PRODUCT_VIEW.equals(aRequestCode)) {
				System.out.println("this like result---->" + aOutput);
				setViewAndLikeCount(aOutput);
				executeService(RequestCode.SEE_MORE_COMMENT,
						getInputForCommentList());
			}
		}
		// The second orientation pass runs only on large tablets, after the views above have
		// changed.
		if (CompatibilityUtil.isTablet(getApplicationContext())
				&& CompatibilityUtil.isTabletLarge(getApplicationContext())
				&& !CompatibilityUtil.isPhone(getApplicationContext()))	
			fitOrientation();
	}

	//getting detail for selected article
	private void getDetailForSingleArticle(JSONObject detail) {
		getDataForDetailView(detail);
		try {
			String article_id = detail.getString("article_id");
			// Set before the remaining fields are read, so it holds the new article id even if
			// later parsing fails.
			mySelectedDetailedArticleID = detail.getString("article_id");
			String id = detail.getString("id");
			String title = detail.getString("title");
			String price_sterling = detail.getString("price_sterling");
			String price_euro = detail.getString("price_euro");
			String was_price_sterling = detail.getString("was_price_sterling");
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
			 hmDetail.put("is_preorder", detail.getString("is_preorder").trim().toString());
			 System.out.println("PREORDER"+detail. getString("is_preorder").trim().toString());
			 if (is_promotion.equals("true")) {
				// Only the first promotion is used, and only when is_promotion is exactly "true".
				JSONObject promoOject = detail.getJSONArray("promotions").getJSONObject(0);
				hmDetail.put("promo_url", promoOject.getString("detail_url"));
			}
			hmDetail.put("images", images);
			 if (is_video.equals("true")) {
				 hmDetail.put("is_video", is_video);
					hmDetail.put("video", video);
				
			}else {
				hmDetail.put("is_video", is_video);
				// Non-video products store the placeholder "empty" so the "video" key is always
				// present.
				hmDetail.put("video", "empty");
			}
			 // This second put replaces the trimmed string stored under "is_preorder" above, so
			 // the map ends up holding the boolean as "true" or "false".
			 hmDetail.put("is_preorder", detail.getBoolean("is_preorder")+"");
			// Preorder items carry date and label text; other items carry stock quantity, read
			// from the capitalised "Quantity" key.
			if (detail.getBoolean("is_preorder")) {
				hmDetail.put("expected_date", detail.getString("expected_date"));
				hmDetail.put("preorder_text", detail.getString("preorder_text"));
				hmDetail.put("preorder_label", detail.getString("preorder_label"));
			}else {
				hmDetail.put("quantity", detail.getString("Quantity").trim().toString());
			}
			 // At the time of this call hmDetail has no "product_info" entry yet; it is only added
			 // after the recent-views update.
			 boolean b = RecentViewOperations.sharedInstance(getApplicationContext()).updateRecentViews(hmDetail);
			 System.out.println("recent is updated -->"+b);
			String product_info = detail.getString("product_info");
			hmDetail.put("product_info", product_info);
		} catch (JSONException e) {
			System.out.println("exception on detail parsing");
			if (e.getMessage().contains("product_info")) {
				hmDetail.put("product_info", product_info);
			}
		}
		addDetailLayoutPhone();
	}

	private ServiceInput getInputForStockVerify() {
		final ServiceInput input = new ServiceInput();
		input.setUrl(Constants.URLs.LIVE_STOCK);
		input.setRequestType(Constants.RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Falls back to store 2 when no country_code has been saved.
		params.add(new BasicNameValuePair("store_id", String.valueOf(prefs.getInt("country_code", 2))));
		params.add(new BasicNameValuePair("article_id", productArticleId));
		input.setUrlParams(params);
		return input;
		}

	private void setViewAndLikeCount(String result){
		try {
			// With a null result the counts keep their previous values (-1 before any load), and
			// the analytics event is still sent.
			if (result!=null) {
				JSONObject data = new JSONObject(result).getJSONObject("data");
				countProLike = data.getInt("product_like_count");
				countProView = data.getInt("product_view_count");
		 }
				countLike.setText(""+countProLike);
				txtCountView.setText(""+countProView);
				addEventView(this, "Products", "Product Detail-Like", productTitle, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	   @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        switch (v.getId()) {
		        case 43:
		        	if (!getconnection().isConnectingToInternet()) {
						setNonetworkView();
					}else {
						if (txtNoNetwork!=null) {
							txtNoNetwork.setVisibility(View.GONE);
						}		
						
		        	InputMethodManager imm = (InputMethodManager) this
		                    .getSystemService(Context.INPUT_METHOD_SERVICE);
		            imm.hideSoftInputFromInputMethod(searchBox.getApplicationWindowToken(), 0);
					}
		            break;
		        case 54:
		        	
		        	if (!getconnection().isConnectingToInternet()) {
						setNonetworkView();
					}else {
						if (txtNoNetwork!=null) {

							txtNoNetwork.setVisibility(View.GONE);
						}
			
						//for getting avatar id on click of wish list
	        	Object object = v.getTag();
	        	// With no tag, -1 is kept and the else branch runs without matching any kid_id.
	        	int tags=-1;
	        	if (object!=null) {
					 tags = Integer.parseInt(object.toString());
				}
	        	 // A tag of -111 marks the add-avatar entry; any other tag is read as a kid_id and
	        	 // matched against removeDupFromWishlist.
	        	 if (tags == -111) {
	        		 
	        		System.out.println("totalAddedWishList"+totalAddedWishList);
	        		 // A new avatar may only be added while fewer than 11 exist; otherwise the
	        		 // limit message is shown.
	        		 if (totalAddedWishList < 11) {

	        		 Intent intent = new Intent(this, AvatarForWishList.class);
	        		 intent.setAction("navigation_from_home");
						startActivity(intent);
						SharedPreferences.Editor edits = prefs.edit();
			          edits.putInt("back", 1);
			          edits.commit();
			          hideRadialForPhone();
			          hideRadialMenu();
					 }else {
		                 showMessage1("Limit exceeds. Delete existing Avatar or create new account", "Add Avatar", R.drawable.alert_avatar, true, "Ok");

					}
				}
				else {

					 int[] xy = new int[2];
		        	 v.getLocationOnScreen(xy);

		    	 // Add ImageView object to the RelativeLayout
		        ImageView img = new ImageView(getApplicationContext());
		          img.setOnClickListener(new View.OnClickListener() {
				
		        	@Override
					public void onClick(View view) {
					}
				});
		          // A square indicator whose side is 5% of screen height in portrait and 5% of
		          // width in landscape.
		          RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(isPortrait ? getHeightByPercentage(5) : getWidthByPercentage(5), isPortrait ? getHeightByPercentage(5) : getWidthByPercentage(5));
		          par.leftMargin = xy[0]-getWidthByPercentage(1);
		          // Converts screen coordinates to margins inside parentRadial. For example, xy =
		          // (300, 500), a top layout 120 px high and 1% of width = 7 px give a left margin
		          // of 293 and a top margin of 373.
		          par.topMargin = xy[1] - topLayout.getLayoutParams().height - getWidthByPercentage(1);
		          img.setLayoutParams(par);

		          img.setBackgroundResource(R.drawable.indicate_wishlist);
		          parentRadial.addView(img);

		          // Only the first entry with a matching kid_id is used; message 2 is sent only
		          // when a match is found.
		          for(int i=0; i<=removeDupFromWishlist.size()-1; i++) {
		        	
		        	  if (tags == Integer.valueOf(removeDupFromWishlist.get(i).get("kid_id"))) {
		        		  avatar_id = removeDupFromWishlist.get(i).get("avatar_id");
		        		  kid_id = removeDupFromWishlist.get(i).get("kid_id");
		        		  kidName = removeDupFromWishlist.get(i).get("name");
		        		 
		        		  handler.sendEmptyMessage(2);
		        		  break;
		        	  }
		          }
		          
				}
	        	
					}
					break;
		        	
		          
		        case 56:
		        	if (!getconnection().isConnectingToInternet()) {
						setNonetworkView();
					}else {
					if (txtNoNetwork!=null) {

						txtNoNetwork.setVisibility(View.GONE);
					}
		        	if (childLeft.getVisibility() == View.VISIBLE) {
		    			setHideMenu();
		    		}
		    				// A new parentRadial is built and added to countLayout on every tap,
		    				// then the wish list is requested to fill it.
		    				parentRadial = new RelativeLayout(getApplicationContext());
		    				android.widget.RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
		    						RelativeLayout.LayoutParams.WRAP_CONTENT);
		    				parentRadial.setLayoutParams(parentLayoutParams);
		    				
		    				// The rule is added to the same params object already set on
		    				// parentRadial, so it still takes effect.
		    				if (priceSplitDetailLayout!=null) {
		    					parentLayoutParams.addRule(RelativeLayout.BELOW, priceSplitDetailLayout.getId());
							}
		    				parentRadial.setBackgroundResource(R.drawable.round_corner_wish_list);
		    				
		    				countLayout.addView(parentRadial);
		    				executeService(Constants.RequestCode.GET_WISHANDPRODUCT,getWishList());
					}
				break;
				
		        	case R.id.img_male:
		        		  
		        		// Each tap toggles the selection flag and reloads the matching selected or
		        		// unselected icon URL from preferences.
		        		if (!isMale) {
		        		Picasso.with(getApplicationContext())
						.load(prefs.getString("icon_male_selected", null)).into(img_male);
		        		isMale = true;
		        		}else {
		        		Picasso.with(getApplicationContext())
							.load(prefs.getString("icon_male", null)).into(img_male);
		        		isMale = false;
		        		}
		        		  break;
		        	case R.id.img_female:
		        		
		        		if (!isFemale) {	
		        			Picasso.with(getApplicationContext())
							.load(prefs.getString("icon_girl_selected", null)).into(img_female);
		        		isFemale = true;
		        		}else {
		        		Picasso.with(getApplicationContext())
							.load(prefs.getString("icon_girl", null)).into(img_female);
		        		isFemale = false;
		        		}
		        		  break;
		        	default:
		        		break;
		    }
		    
		    // Returning false leaves the touch unconsumed, so other listeners on the view still
		    // receive it.
		    return false;
		  }

		private void setPagingDots() {
		    RelativeLayout.LayoutParams pagingDotParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		    pagingDotParams.bottomMargin = !isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1);
		    pagingDotParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		    pagingDotParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    pagingDotParams.addRule(RelativeLayout.ALIGN_BASELINE, likeAndView.getId());
		    LinearLayout pagingDotLayout = new LinearLayout(getApplicationContext());
		    pagingDotLayout.setLayoutParams(pagingDotParams);
		    pagingDotLayout.setOrientation(LinearLayout.HORIZONTAL);
			    secondMainLayout.addView(pagingDotLayout);
		    // One dot per product image; the dot for the current pager screen is blue, the rest
		    // grey.
		    for (int i = 0; i < proDetailImages.size(); i++) {
		        txtDot = new TextView(this);
		        txtDot.setGravity(Gravity.TOP);
		        txtDot.setText(".");
		        if (horizontalScrollView.getCurrentScreen() == i) {
		            txtDot.setTextColor(Color.BLUE);
		        } else {
		            txtDot.setTextColor(Color.GRAY);
		        }

		        if(CompatibilityUtil.isTablet(getApplicationContext()) || (CompatibilityUtil.isTabletLarge(getApplicationContext()) && !CompatibilityUtil.isPhone(getApplicationContext())))
		        {
		        	txtDot.setTextSize(setTextPixel(txtDot, 32));
		        }
		        else
		        {
		        	// The 32-size text is applied to screens of more than 6.5 and up to 7.5
		        	// inches, or to plain phones; other devices keep the default size.
		        	if((diagonalInches>6.5 && diagonalInches<=7.5) || (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext())))
		        		txtDot.setTextSize(setTextPixel(txtDot, 32));
		        }
		        
		        txtDot.setTypeface(tfOpensans);
		        
		        pagingDotLayout.addView(txtDot);

		    }

		}

		private void setArticleDescriptions() {

			
			RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			showMore = new TextView(getApplicationContext());
			showMore.setText("more...");
			showMore.setTextSize(setTextPixel(showMore, 14));
			showMore.setTextColor(Color.parseColor("#006CE9"));
			showMore.setTypeface(tfOpensans);
			showMore.setLayoutParams(buttonParams);
			buttonParams.rightMargin = !isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1);
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			buttonParams.addRule(RelativeLayout.BELOW, descriptionTitle.getId());

			// A new TextView starts VISIBLE, so only an empty description hides "more..."; a
			// length of 1 to 3 also leaves it shown.
			if (descriptionTitle.length()>3) {
				showMore.setVisibility(View.VISIBLE);
			}else if (descriptionTitle.length()<=0){
				showMore.setVisibility(View.GONE);
			}
			descriptionLayout.addView(showMore);
		
			showMore.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					isShownMoreDesc = true;
					showMoreTextDescriptions();
				}
			});
		
		}

		/** PHONE: To play the product video in new player **/
		protected void playVideo() {
			productVideo = hmDetail.get("video");

			addEventView(this, "Products", "Product Detail-Video Played", productTitle, null);
			System.out.println("video url-->>"+productVideo);
			// productVideo is a JSON object with a "url" field; a value containing "youtube" is
			// routed to the YouTube player, anything else to VideoViewClass. If the JSON cannot be
			// parsed, the activity still starts without the extra.
			if (!productVideo.contains("youtube")) {	
				Intent intent = new Intent(this, VideoViewClass.class);
				try {
					intent.putExtra("video", new JSONObject(productVideo).getString("url"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				startActivity(intent);
			} else {
				
				Intent intent = new Intent(this, YouTubeActivity.class);						
				try {
					intent.putExtra("videoID",new JSONObject(productVideo).getString("url"));
					System.out.println(new JSONObject(productVideo).getString("url"));
				} catch (JSONException e) {	
					e.printStackTrace();
				}
				startActivity(intent);
			}
		}

			@Override
			public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
				switch (v.getId()) {
				case 43:
			    	// Blank or whitespace-only input is ignored; returning false lets the editor
			    	// continue its default action handling.
			    	if (!searchBox.getText().toString().trim().equals("")) {
			    		isCategoryEndReached = false;
						addEventView(this, "Search by Text", searchBox.getText().toString().trim(), null, null);
						doKeywordSearch();
					}
					break; 
				default:
					break;
				}	
				return false;
			}

			/** make a search call on entering a text **/
			private void doKeywordSearch() {
				keyboardManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
				// Parameters are cleared before the keyword is read, so the new search starts from
				// the first page.
				clearInitAPIparams();
				searchKeyword = searchBox.getText().toString();
				// The keyword is not trimmed here; the caller only checks that its trimmed form is
				// non-empty.
				if (!searchKeyword.equals("")) {
					isSearching = true;
						initAPIOnProductList();	
				} else {
					Toast.makeText(this, "Please enter valid keyword", Toast.LENGTH_SHORT)
							.show();
				}

			}

			/** reset the current page back to the product list **/
			public void resetList() {
				isDoubleTapped = true;
	    	refreshdetail();
	    	filterIcon.setVisibility(View.VISIBLE);
	    	filterIcon.setBackgroundResource(R.drawable.setting_grey);
			isDetailShow = false;
			if (!getconnection().isConnectingToInternet()) {
				setNonetworkView();
			}else {
				if (txtNoNetwork!=null) {
					txtNoNetwork.setVisibility(View.GONE);
				}		
			} 
				if (subContainer.getVisibility() == View.VISIBLE) {
					subContainer.setVisibility(View.GONE);
					keyboardManager.hideSoftInputFromWindow(subContainer.getApplicationWindowToken(), 0);
				}
				if (childLeft.getVisibility() == View.VISIBLE) {
	    		setHideMenu();
				}
				
				if (isShowGrid) {
					isDoubleTap = true;
					isShowGrid = false;
				}
			// A fresh list copied from newMyArticles, so later changes to this adapter's list do
			// not alter the static newMyArticles.
			myArticles = new ArrayList<HashMap<String, String>>();
				myArticles.addAll(newMyArticles);
			if (isPhoneBuild1) {
					mAdapter = new DataAdapter1(this, R.layout.list_item_sample, myArticles);
				mGridView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
			}else{
				mAdapterForTAB = new DataAdapterForTab(this, R.layout.list_item_sample, myArticles);
				mGridView.setAdapter(mAdapterForTAB);
				mAdapterForTAB.notifyDataSetChanged();
			}
			// This must run before currentChildIndex is zeroed, so the grid returns to the item
			// that was focused.
			mGridView.resetToPrevious(currentChildIndex);
			System.out.println("focused art ind----->"+currentChildIndex);
	    	currentChildIndex = 0;
			totalAddedWishList = 0;
	    	currentListIndex = 0;
			menuIcon.setVisibility(View.VISIBLE);
			backIconLayout.setVisibility(View.GONE);
			// The back icon layout is given id 49 whenever the list is restored.
			backIconLayout.setId(49);
			backIconLayout.requestLayout();
			// The filter icon stays hidden while the recent-views selection is 1.
			if (selectedRecentInd == 1) {
				filterIcon.setVisibility(View.GONE);
			}else {
				filterIcon.setVisibility(View.VISIBLE);
			}
		}

			/** refresh the veriables, so we can start fresh **/
			private void cleanResponse() {
	        	pageNo = 0;
				// Both lists are static and shared across instances; clearing myArticles also
				// empties the list the current adapter holds.
				myArticles.clear();
				newMyArticles.clear();
				
	            responses.clear();
	            
	           }

			/** Basket Count Line below the basket icon **/
			public void isBasketTextVisible(boolean aStatus)
			{
				if(aStatus)
				{
					txtbasketCount.setVisibility(View.VISIBLE);
						
				}
				else
				{
					txtbasketCount.setVisibility(View.GONE);
				}
			}

			@Override
			protected void onStart() {
			  super.onStart();
			  if(txtLogin != null)
				{
				  if (prefs.getString("userid", null) != null) {
					txtLogin.setText("Logout");

					}else { 
						txtLogin.setText("Login");
	
						}
				}
				isGoneWishList = false;
				setWishCount();
				
				// The basket is reloaded only when returning from the basket with a connection and
				// not after a single-item purchase; the single-item flag is cleared in either
				// case.
				if(isBasketBack && !isBuyASingleItem && isInternetPresent)
				{
					new BasketAsyncTask().execute();
					isBasketBack	= false;
				}
				if(isBuyASingleItem)
				{
					isBuyASingleItem	= false;
				}
				
				 System.out.println("onStart");

				// A non-zero showBackArrow hides the grid and skips the settings reload below.
				if (showBackArrow != 0) {
					if (mGridView != null) {
						mGridView.setVisibility(View.GONE);
					}
				}
				else if(isGoneSettingsPage  )
				{
					// back from the settings page: reload the price setting and rebuild the list
					isGoneSettingsPage = false;
					// Price visibility defaults to shown when the setting has never been saved.
					isShowPrice = prefs.getBoolean("show_hide_price", true);
					if (isDetailShow) {
								addDetailLayoutPhone();
							
						}
						if (isPhoneBuild1) {
							mAdapter = new DataAdapter1(this, R.layout.list_item_sample, myArticles);
						mGridView.setAdapter(mAdapter);
						mAdapter.notifyDataSetChanged();
					}else{
						mAdapterForTAB = new DataAdapterForTab(this, R.layout.list_item_sample, myArticles);
						mGridView.setAdapter(mAdapterForTAB);
						mAdapterForTAB.notifyDataSetChanged();
					}
				}
				// The basket count line appears only for a positive count.
				if (getBasketCountInt() > 0) {
					isBasketTextVisible(true);
					txtbasketCount.setText(getBasketCount());
				}else {
					isBasketTextVisible(false);
				}
				sessionKey = prefs.getString("SessionKey", "");
			}

	@Override
	protected void onResume() {
		System.out.println("onResume");
		super.onResume();

	}

	@Override
	protected void onPause() {
		System.out.println("onPause");
		super.onPause();

	}

	public void addbackGround() {
		if (brands != null) {
			parentBrandLayout.removeAllViews();
			int columns;
			if(isPortrait)
			{
				columns = 3;
			}
			else
			{
				columns = 4;
			}
			// Images take 80% of the width and the other 20% is split into 2*columns margins. With
			// screenWidth 1080 in portrait, itemSize is 288 and margin is 36. Only a left margin
			// is applied, so a full row uses 3*(36+288) = 972 px.
			int itemSize = (int) (screenWidth*0.8/columns);
			int margin = (int) (screenWidth*0.2/(columns*2));
			// i is advanced only by the inner loop, which fills one row with up to 'columns' brands
			int i = 0;
			while (i < brands.size()) {

				LinearLayout llBrandRow = new LinearLayout(this);
				llBrandRow.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				llBrandRow.setPadding(0, 0, 0, getHeightByPercentage(2));
				llBrandRow.setOrientation(LinearLayout.HORIZONTAL);
				parentBrandLayout.addView(llBrandRow);
				// This advances the outer i as well as j. Each image's tag is its index in brands.
				for (int j = 0; j < columns && (i < brands.size()); i++ ,j++) {
					ImageView imgSearch = new ImageView(
							getApplicationContext());
					imgSearch.setScaleType(ImageView.ScaleType.FIT_CENTER);
					LinearLayout.LayoutParams imgseLayoutParams = new LinearLayout.LayoutParams(
							itemSize,
							itemSize);
					imgSearch.setLayoutParams(imgseLayoutParams);
					imageLoaderBrandSearch.DisplayImage(brands.get(i).getIcon_url(), imgSearch);
					// Every brand image gets id 60, so clicks can't be told apart by id. The tag
					// carries the brand index.
					imgSearch.setId(60);					
					imgseLayoutParams.gravity = Gravity.CENTER;
					imgseLayoutParams.leftMargin = margin;
					imgSearch.setTag(i);
					imgSearch.setOnClickListener(this);
					llBrandRow.addView(imgSearch);
				}
			}

		}
	}

	public void doLocalSearch()
	{
		searchContainer = new RelativeLayout(getApplicationContext());
		// Touching the dimmed area closes the search. Returning false leaves the event unconsumed.
		searchContainer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				cancelSearch();
				return false;
			}
		});
		RelativeLayout.LayoutParams searchContainerParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The overlay starts below the top bar. This relies on topLayout's layout params holding a
		// pixel height rather than WRAP_CONTENT or MATCH_PARENT.
		searchContainerParams.topMargin = topLayout.getLayoutParams().height;
		searchContainer.setLayoutParams(searchContainerParams);
		// Black at alpha 0x99 (153/255, about 60%) dims the content behind the list.
		searchContainer.setBackgroundColor(Color.parseColor("#99000000"));
		searchContainer.setVisibility(View.GONE);
		container.addView(searchContainer);
		final RelativeLayout tempSearchContainer = new RelativeLayout(
				getApplicationContext());
		tempSearchContainer.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (isPortrait ? getHeightByPercentage(30)
						: getHeightByPercentage(50))));
		searchContainer.addView(tempSearchContainer);
		ListView searchList = new ListView(getApplicationContext());
		RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(
				getWidthByPercentage(90), ViewGroup.LayoutParams.WRAP_CONTENT);
		searchParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		int[] xy = new int[2];
		searchBox.getLocationInWindow(xy);
		searchList.setLayoutParams(searchParams);
		searchList.setBackgroundColor(Color.rgb(0, 129, 182));
		tempSearchContainer.addView(searchList);
		searchAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.row_view_search,
				searchableList);
		searchList.setAdapter(searchAdapter);
		searchList.setDivider(new ColorDrawable(Color.TRANSPARENT));
		searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (getconnection().isConnectingToInternet()) {
					// Paging flags and API parameters are reset before the new keyword search
					// starts.
					isReached=false;
					isLocalSearch=true;
					isCategoryEndReached=false;
					clearInitAPIparams();
					pageNo = 0;
					// The keyword sent is the article_id matched by title, not the title itself.
					searchKeyword=getOriginalId(searchableList.get(position));
					String searchName=searchableList.get(position);
					addEventView(MainActivityPhone.this, "Search by Text", searchName, null, null);
					System.out.println("local searched id----->"+searchKeyword);
					cancelSearch();
					new KeyBoardAsyncTask().execute();
				} else {
					setNonetworkView();
				}
				
			}
		});
		
		searchBox.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The suggestions are rebuilt from scratch on every text change.
				if (searchableList != null)
					searchableList.clear();
				if(localResponse!=null)
				{
					if(!searchBox.getText().toString().trim().equals(""))
					{
						// titles starting with the typed text go first, other matches are appended
						for (int i = 0; i < localResponse.size(); i++) {
							if(localResponse.get(i).get("title").trim().toLowerCase().startsWith(s.toString()))
							{
								// Inserting at 0 puts prefix matches ahead of contains-matches, in
								// reverse order of localResponse. If "Lego A" and then "Lego B"
								// match, the list becomes ["Lego B", "Lego A"].
								searchableList.add(0, localResponse.get(i).get("title"));
							}
							else if (localResponse.get(i).get("title").trim().toLowerCase().contains(s.toString().trim().toLowerCase())) 
							{
								searchableList.add(localResponse.get(i).get("title"));
							}
						}						
					}
					else
					{
						// Blank or whitespace-only text closes the overlay instead of listing
						// every title.
						cancelSearch();
					}
				}
				
				searchAdapter.notifyDataSetChanged();
				// While text is present, filterIcon acts as a close button, and isShownClose
				// records which role it has.
				if (s.length() > 0) {
					filterIcon.setVisibility(View.VISIBLE);
					filterIcon.setBackgroundResource(R.drawable.closebttn_small);
					isShownClose=true;
				} else {
					filterIcon.setVisibility(View.GONE);
					filterIcon.setBackgroundResource(R.drawable.setting_grey);
					isShownClose=false;
				}
			}
		});
		searchBox.setCursorVisible(true);
	}

	protected boolean removeDuplicateName(String title) {
		for (int j = 0; j < searchableList.size(); j++) {
			if(!searchableList.get(j).equalsIgnoreCase(title)){
    			return true;
    		}
		}
		return false;
	}

	// The first exact, case-sensitive title match wins, so duplicate titles resolve to the first
	// article. This returns "" when nothing matches.
	protected String getOriginalId(String title) {
		for(HashMap<String,String> list:localResponse){
			if(list.get("title").equals(title))
			{
				return list.get("article_id");
			}
		}
		
		return "";
	}

	public void addBrands() {
		
		isBrandEnable = true;
		svBrandsContainer = new PullToRefreshScrollView(getApplicationContext());
		RelativeLayout.LayoutParams horiLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		horiLayoutParams.topMargin = topLayout.getLayoutParams().height;
		svBrandsContainer.setLayoutParams(horiLayoutParams);
		horiLayoutParams.addRule(RelativeLayout.BELOW, topView.getId());
		svBrandsContainer.setHorizontalScrollBarEnabled(false);
		// setMargins replaces the topMargin set earlier. The scroll view is placed by the BELOW
		// rule with a top margin of 2% of the height.
		horiLayoutParams.setMargins(0, getHeightByPercentage(2), 0, 0);
		container.addView(svBrandsContainer);
		svBrandsContainer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

                        @Override
                        public void onRefresh(
                                        PullToRefreshBase<ScrollView> refreshView) 
                        {
            				// Without a connection a pull does not start a brand request.
            				if (getconnection().isConnectingToInternet()) 
            				{
            					new BrandAsyncTask().execute();

            				}

                        }
					});
		parentBrandLayout = new LinearLayout(this);
		parentBrandLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		parentBrandLayout.setOrientation(LinearLayout.VERTICAL);
		parentBrandLayout.setPadding(0, 0, 0, getHeightByPercentage(40));
		svBrandsContainer.addView(parentBrandLayout);
		parentBrandLayout.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				hideSoftKeyboard();
				return false;
			}
		});
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (closeReceiver != null) {
			unregisterReceiver(closeReceiver);
		}
		System.out.println("onDestroy");
	}

	public void onSwipeTop() {
		
	}

	public void onSwipeBottom() {
		
	}

	// The view must already be measured. A width or height of 0 makes Bitmap.createBitmap throw
	// IllegalArgumentException.
	public static Bitmap loadBitmapFromView(View v) {
	    Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(bitmap);
	    // This lays the view out at its layout-param size, while the bitmap uses the current
	    // measured size.
	    v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height) ; 
	    v.draw(canvas);
	    return bitmap;
	}

	// Results are appended to the static lists and nothing is cleared here. Promoted records carry
	// price/was_price; others carry sterling and euro price pairs. An article that raises
	// JSONException, such as one with a missing key, is skipped. A non-numeric image size raises
	// NumberFormatException, which is not caught here.
	protected void getArticlesForCategory(JSONArray articlesArray,
			boolean isPromoted) {
		for (int i = 0; i < articlesArray.length(); i++) {
			JSONObject article;
			try {
				article = articlesArray.getJSONObject(i);
				HashMap<String, String> map=new HashMap<String, String>();
				map.put("title", article.getString("title"));
				map.put("article_id",article.getString("article_id"));
				if (isPromoted) {
					map.put("price", article.getString("price"));
					map.put("was_price", article.getString("was_price"));
				} else {
					map.put("price_sterling", article.getString("price_sterling"));
					map.put("was_price_sterling", article.getString("was_price_sterling"));
					map.put("price_euro", article.getString("price_euro"));
					map.put("was_price_euro", article.getString("was_price_euro"));
				}
				map.put("exclusive", article.getString("exclusive"));
				map.put("starbuy", article.getString("starbuy"));
				map.put("images", article.getString("image_url"));
				int width = Integer.valueOf(article.getString("image_width"));
				int height = Integer.valueOf(article.getString("image_height"));
				
				// Promoted records are always marked as promotions. Others keep the server's flag
				// as the string "true" or "false".
				map.put("is_promotion",
						(isPromoted ? "true"
								: "" + article.getBoolean("is_promotion")));
				if (isPromoted) {
					
					// Only the first promotion's list_url is kept.
					map.put("list_url",article.getJSONArray("promotions").getJSONObject(0).getString("list_url"));
				}
				else if(article.getBoolean("is_promotion"))
				{
					// fall back to the first entry of "promotions" when "promotion" can't be parsed
					try
					{
						JSONObject json=new JSONObject(article.getString("promotion"));
						String list_url=json.getString("list_url");
						String detail_url=json.getString("detail_url");
						map.put("list_url", list_url);
						map.put("detail_url", detail_url);
					}
					catch(Exception e)
					{
						map.put("list_url",article.getJSONArray("promotions").getJSONObject(0).getString("list_url"));
					}
				}
				map.put("is_video",article.getBoolean("is_video")?"true":"false");
				map.put("width", "" + width);
				map.put("height", "" + height);
				myArticles.add(map);
				newMyArticles.add(map);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	// The filter list is built only while myFilterCategoryList is empty. Later pages therefore
	// leave existing filters and their Status values untouched. Every entry starts with Status
	// "0".
	protected void getArticlesForCategoryWithFilter(JSONArray articlesArray,JSONArray aCategoryFilter,
			boolean isPromoted) {
		System.out.println("FILTERR-"+aCategoryFilter.toString());
		if(myFilterCategoryList.size()==0)
		{
			for (int i = 0; i < aCategoryFilter.length(); i++) 
			{
				try 
				{
					JSONObject aFilterJobj=aCategoryFilter.getJSONObject(i);
					HashMap<String, String> aMap=new HashMap<String, String>();
					aMap.put("value", aFilterJobj.getString("name"));
					aMap.put("Status", "0");
					aMap.put("CODE", aFilterJobj.getString("sub_id"));
					myFilterCategoryList.add(aMap);
				} 
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			// The adapter is attached only if at least one filter parsed.
			if(myFilterCategoryList.size()>0)
			{
				myAdapterMultiSelection=new CustomAdapterMultiSelection(this, myFilterCategoryList);
				myCategoriesLST.setAdapter(myAdapterMultiSelection);
			}
		}
		
		
		// This uses the same article mapping and error handling as getArticlesForCategory.
		for (int i = 0; i < articlesArray.length(); i++) {
			JSONObject article;
			try {
				article = articlesArray.getJSONObject(i);
				HashMap<String, String> map=new HashMap<String, String>();
				map.put("title", article.getString("title"));
				map.put("article_id",article.getString("article_id"));
				if (isPromoted) {
					map.put("price", article.getString("price"));
					map.put("was_price", article.getString("was_price"));
				} else {
					map.put("price_sterling", article.getString("price_sterling"));
					map.put("was_price_sterling", article.getString("was_price_sterling"));
					map.put("price_euro", article.getString("price_euro"));
					map.put("was_price_euro", article.getString("was_price_euro"));
				}
				map.put("exclusive", article.getString("exclusive"));
				map.put("starbuy", article.getString("starbuy"));
				map.put("images", article.getString("image_url"));
				int width = Integer.valueOf(article.getString("image_width"));
				int height = Integer.valueOf(article.getString("image_height"));
				
				map.put("is_promotion",
						(isPromoted ? "true"
								: "" + article.getBoolean("is_promotion")));
				if (isPromoted) {
					
					map.put("list_url",article.getJSONArray("promotions").getJSONObject(0).getString("list_url"));
				}
				else if(article.getBoolean("is_promotion"))
				{
					try
					{
						JSONObject json=new JSONObject(article.getString("promotion"));
						String list_url=json.getString("list_url");
						String detail_url=json.getString("detail_url");
						map.put("list_url", list_url);
						map.put("detail_url", detail_url);
					}
					catch(Exception e)
					{
						map.put("list_url",article.getJSONArray("promotions").getJSONObject(0).getString("list_url"));
					}
				}
				map.put("is_video",article.getBoolean("is_video")?"true":"false");
				map.put("width", "" + width);
				map.put("height", "" + height);
				myArticles.add(map);
				newMyArticles.add(map);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
		}
	}

	public void getDataFromSearchAPI() {
		if (articleListResponse != null) {
			JSONObject data;
			try {
				data = new JSONObject(articleListResponse);
				// Only status "EMSE00" is processed. Any other status is ignored without output.
				if (data.getString("status").equals("EMSE00")) {

					// total_pages arrives as a string and is parsed. A non-numeric value throws
					// NumberFormatException, which escapes the catch below.
					totalPages = Integer.valueOf(data.getString("total_pages"));
					
					JSONArray articlesArray = data.getJSONArray("data");						
					if (articlesArray.length() > 0) {
								getArticlesForCategory(articlesArray,false);
					}

				}
			} catch (JSONException e) {
				System.out.println(e.getMessage());
			}
		}
	}

	protected void getBannerDataFromServerResponse(String articleListResponse,boolean isPromoted_Offers) {
		if (articleListResponse != null) {
			JSONObject data;
			try {
				 data = new JSONObject(articleListResponse);
				if (data.getString("status").equals("EMSE00")) {

					totalPages = Integer.valueOf(data.getString("total_pages"));
					
					JSONArray articlesArray = data.getJSONArray("data");	
					
					if (articlesArray.length() > 0) {
							getArticlesForCategory(articlesArray,isPromoted_Offers);
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			}
	}

	protected void getPagingDataFromServerResponseSearch(String Response, boolean isDetail, boolean isPromoted_Offers) {
		if (Response != null) {
			JSONObject data;
			try {
				data = new JSONObject(Response);
				System.out.println("DATA-->>"+data);
				if (data.getString("status").equals("EMSE00")) {

					totalPages = Integer.valueOf(data.getString("total_pages"));

					JSONObject obj=data.getJSONObject("data");
					
					JSONArray articlesArray = obj.getJSONArray("articles");
					JSONArray aCategoryArticles = obj.getJSONArray("filter_categories");
					// Filter categories are read only when the page has at least one article.
					if (articlesArray.length() > 0) {
						getArticlesForCategoryWithFilter(articlesArray,aCategoryArticles,isPromoted_Offers);
					}
					
					// The detail panel is sized to full height before the embedded detail is
					// processed as a local details response.
					if (isDetail) {
						ViewGroup.LayoutParams params = detailView
								.getLayoutParams();
						params.width = ViewGroup.LayoutParams.MATCH_PARENT;
						params.height = getHeightByPercentage(100);
						detailView.requestLayout();

						JSONObject detail = obj.getJSONObject("detail");
						processOnOutput(detail.toString(),
								Constants.RequestCode.DETAILS_LOCAL, null);
					}
				}
			} catch (JSONException e) {
				System.out.println(e.getMessage());
				// no embedded detail in the response: request it separately
				if(e.getMessage().equals("No value for detail"))
				{
					executeService(Constants.RequestCode.DETAILS,
							setInputForDetails(productArticleId));
				}
			}
		}
	}

	class ViewHolder
	{
		TextView aText;
		ImageView aImge;
	}

	// BRAND ASYNC TASK
	public class BrandAsyncTask extends AsyncTask<String, Void, String>
	{
		/**
		 * Set to 1 when the brands call returns a non-success status.
		 */
		private int emptyBrand=0; 
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Paired with dismissDialog in onPostExecute.
			showProgressDialog(MainActivityPhone.this);
		}

		@Override
		protected String doInBackground(String... params) 
		{
			resultArrayBrand = servicehandler.makeServiceCall(Constants.URLs.BRAND_SEARCH, 1,MainActivityPhone.this);
			if ((resultArrayBrand!= null) && !resultArrayBrand.equals("")) 
			{
				/**Parsing the json output*/
				BrandOutput output=(BrandOutput) ModelUtil.deserialize(resultArrayBrand, BrandOutput.class);
				// Success is a status that contains "EMSE00", not one that equals it. A null or
				// empty response leaves emptyBrand at 0 and brands keeps its previous value.
				if(output.getStatus().contains("EMSE00"))
				{
					brands=output.getData();
				}else{
					emptyBrand=1;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			super.onPostExecute(result);
			dismissDialog();
			
			// The refresh indicator is stopped and the brand views are cleared even when the call
			// failed, so a failed refresh shows no brands.
			svBrandsContainer.onRefreshComplete();
			parentBrandLayout.removeAllViews();
			if(emptyBrand!=1)
			{
				// Brands are only drawn while isBrandEnable is false, but the background is added
				// whenever the call did not report a failure.
				if(!isBrandEnable)
				{
					addBrands();
					svBrandsContainer.setVisibility(View.VISIBLE);
				}
				addbackGround();
			}
			if(searchContainer!=null){
				container.removeView(searchContainer);
			}
			doLocalSearch();
		}
	}

	public class CustomAdapterMultiSelection extends BaseAdapter
	{
		ViewHolder myHolder;
		Context myCustomContext;
		ArrayList<HashMap<String, String>> myCustomList;
		
		public CustomAdapterMultiSelection(Context aContext,ArrayList<HashMap<String, String>> aList)
		{
			this.myCustomContext=aContext;
			this.myCustomList=aList;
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
			if(convertView==null)
			{
				LayoutInflater myLayoutInflator=(LayoutInflater) myCustomContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView=myLayoutInflator.inflate(R.layout.layout_list_adapt, null);
				myHolder=new ViewHolder();
				myHolder.aText = (TextView) convertView.findViewById(R.id.TXT_pd_nme);
				myHolder.aImge = (ImageView) convertView.findViewById(R.id.IMG_checked);
				convertView.setTag(myHolder);
			}else{

				myHolder=(ViewHolder) convertView.getTag();
			}
			HashMap<String, String> aMap=myCustomList.get(position);
			myHolder.aText.setText(aMap.get("value"));
			// Every row map needs "value" and "Status" keys. Any status other than "0" marks the
			// row selected. INVISIBLE keeps the tick's space, so text stays aligned.
			if(!aMap.get("Status").equals("0"))
			{
				myHolder.aText.setTextColor(Color.parseColor("#009DE5"));
				myHolder.aImge.setVisibility(View.VISIBLE);
			}else{
				myHolder.aText.setTextColor(Color.BLACK);
				myHolder.aImge.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
	}

	public class AvailableStores extends BaseAdapter
	{
		public int getCount() {
			return availableStores.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView==null)
			{
				LayoutInflater myLayoutInflator=(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView=myLayoutInflator.inflate(R.layout.row_view_available_stores, null);
			}
			ImageView available = (ImageView) convertView.findViewById(R.id.img_available);
			ViewGroup.LayoutParams lp = available.getLayoutParams();
			TextView stores = (TextView) convertView.findViewById(R.id.txt_stores);
			// Phones and 7-inch tablets get 18-pixel text and an icon 2% of the screen height
			// square. Larger tablets size the text from a screen percentage that depends on
			// orientation.
			if(!CompatibilityUtil.isTablet(getApplicationContext())&&(!(CompatibilityUtil.isTabletLarge(getApplicationContext()))||CompatibilityUtil.isPhone(getApplicationContext()))){
				// 7 INCH TABLETS AND PHONES
				if((diagonalInches>6.5&&diagonalInches<=7.5) || (!CompatibilityUtil.isTablet(getApplicationContext())&&!(CompatibilityUtil.isTabletLarge(getApplicationContext()))&&CompatibilityUtil.isPhone(getApplicationContext()))){
					stores.setTextSize(setTextPixel(stores,18));
					lp.width = getHeightByPercentage(2.0);
					lp.height = getHeightByPercentage(2.0);
					available.requestLayout();
				}
			}
			else{
				stores.setTextSize(isPortrait?getHeightByPercentage(1.2):getWidthByPercentage(1.5));
			}
			stores.setTypeface(tfOpensans);
			// "quantity" is parsed as a decimal. For example, "0.5" shows a cross and "1" or more
			// shows a tick.
			Double quantity = Double.valueOf(availableStores.get(position).get("quantity"));
			if(quantity>=1)
				available.setImageResource(R.drawable.tick);
			else
				available.setImageResource(R.drawable.cross);
			stores.setText(availableStores.get(position).get("name"));
			return convertView;
		}

	}

	public class BasketAsyncTask extends AsyncTask<Void, Void, Void>
	{
		JSONArray array;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			List<NameValuePair> args = new ArrayList<NameValuePair>();
			// Session key rule: use basketSessionKey when it is not empty. Otherwise, if a
			// "userid" is stored, use the saved "SessionKey" (default ""). Anonymous users with no
			// basket key send "".
			args.add(new BasicNameValuePair("session_key",!basketSessionKey.equals("")?basketSessionKey:prefs.getString("userid",null)!=null?prefs.getString("SessionKey", ""):""));
			args.add(new BasicNameValuePair("StoreId",String.valueOf(prefs.getInt("country_code", 2))));
			HttpRequest.sharedInstance().doHttpRequest(Constants.URLs.GET_BASKET,args, MainActivityPhone.this);
			String response=HttpRequest.sharedInstance().responseString;
			try {
				JSONObject jsonObject=new JSONObject(response);
				String status=jsonObject.getString("status");
				String data=jsonObject.getString("data");
				// The session key is saved only on an exact "EMSE00" status. Items is read last,
				// so any earlier failure leaves array null.
				if(status.equals("EMSE00")){
					JSONObject jsonObject2=new JSONObject(data);
					sessionKey=jsonObject2.getString("SessionKey");
					
					//saving session key in preference
					SharedPreferences.Editor edidt = prefs.edit();
					edidt.putString("SessionKey", jsonObject2.getString("SessionKey"));
					// commit() writes synchronously, which is acceptable here because
					// doInBackground runs on a worker thread.
					edidt.commit();
					array=jsonObject2.getJSONArray("Items");
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// array stays null when the request fails, parsing throws, or the status is not
			// "EMSE00". In that case the local basket and badge are left untouched.
			if(array!=null){
				
				if(array.length()>0){
					// The local basket table is cleared before the server items are re-added, so
					// it mirrors the server. The catch below is empty, so a parse failure partway
					// leaves only the items added before it.
					ObneroBasketData.sharedInstance(getApplicationContext()).removeTable();
					try {
						for(int i=0;i<array.length();i++){
							HashMap<String, String> hMap=new HashMap<String, String>();
							JSONObject jsonObject=array.getJSONObject(i);
							String ProductId=jsonObject.getString("ProductId");
							String Qty=jsonObject.getString("Qty");
							hMap.put("ARTICLE_ID", ProductId);
							hMap.put("COUNT", Qty);
							ObneroBasketData.sharedInstance(getApplicationContext()).addProductToBasket(hMap);
						}
						
					} catch (Exception e) {
						
					}
					if(getBasketCountInt()>0){
			    		isBasketTextVisible(true);
			    		txtbasketCount.setText(getBasketCount());
			    	}else{
			    		isBasketTextVisible(false);
			    	}
				}else{
					// An empty Items array from the server empties the local basket.
					ObneroBasketData.sharedInstance(getApplicationContext()).removeTable();
					if(getBasketCountInt()>0){
			    		isBasketTextVisible(true);
			    		txtbasketCount.setText(getBasketCount());
			    	}else{
			    		isBasketTextVisible(false);
			    	}
				}
			}
			
		}
	}

	private class CategoryIconsAsync extends AsyncTask<String, Void, String>
	{
		@Override
		protected void onPreExecute() {
			System.out.println("category list api triggered");
			super.onPreExecute();
//			INITIALIZING ORIENTATION LAYOUT
			if((diagonalInches>6.5&&diagonalInches<=7.5)||(!CompatibilityUtil.isTablet(getApplicationContext())&&!(CompatibilityUtil.isTabletLarge(getApplicationContext()))&&CompatibilityUtil.isPhone(getApplicationContext()))){
				
			}else{
			if(CompatibilityUtil.isTablet(getApplicationContext())||(CompatibilityUtil.isTabletLarge(getApplicationContext()))||!CompatibilityUtil.isPhone(getApplicationContext())){
				setOrientation();
			}}
		}

		@Override
		protected String doInBackground(String... params) {
			if(getconnection().isConnectingToInternet()){
				resultArrayCategory = servicehandler.makeServiceCall(Constants.URLs.CATEGORY_URL, 1,MainActivityPhone.this);
				if ((resultArrayCategory != null) && !resultArrayCategory.equals("")) {
					// A raw text check for "EMSE00" runs before deserializing; the parsed status
					// is then checked again.
					if(resultArrayCategory.contains("EMSE00")){
					/**Parsing the json output*/
						HomeOutput output=(HomeOutput) ModelUtil.deserialize(resultArrayCategory, HomeOutput.class);
						if(output.getStatus().contains("EMSE00")){
							// The raw category JSON is cached under "back_up" only after a
							// successful status.
							SharedPreferences.Editor editor = prefsForCache.edit();
							editor.putString("back_up", resultArrayCategory);
							editor.commit();
							CategoryIconlist=output.getData();
							// The first category becomes the default. Its id and icon URL are
							// appended rather than replaced, so the lists grow on each run.
							if(CategoryIconlist!=null&&!CategoryIconlist.isEmpty()){
								iconCat_Id.add(Integer.valueOf(CategoryIconlist.get(0).getId()));
								iconList.add(CategoryIconlist.get(0).getUrl());
								category_id=String.valueOf(CategoryIconlist.get(0).getId());
							}
						}
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("category list api finished");
			// A refresh only updates the default category and restores orientation. The product
			// list is loaded only on a non-refresh run.
			if(!isRefreshing){
				if(getconnection().isConnectingToInternet()){
					if(borderLayout!=null){
						childLeft.removeView(borderLayout);
					}
					categoryList();
					// A null list (no connection during the call or a failed status) shows
					// nothing; an empty list shows a toast.
					if(CategoryIconlist!=null){
					if(CategoryIconlist.size()>0){
						defaultCategory=CategoryIconlist.get(0).getName();
						// LOADING PRODUCTS OF THE DEFAULT CATEGORY
						executeService(Constants.RequestCode.PRODUCT_LIST, getArticlesInput());
					}else{
						Toast.makeText(getApplicationContext(), "Unknown error occured. Please try again", Toast.LENGTH_SHORT).show();
					}
					}
				}else{
					setNonetworkView();
				}
			}else{
				if(CategoryIconlist.size()>0)
					defaultCategory=CategoryIconlist.get(0).getName();
				isRefreshing=false;
				// Phones and 7-inch devices (over 6.5 and up to 7.5 inches diagonal) skip the
				// orientation step; other devices call fitOrientation.
				if((diagonalInches>6.5&&diagonalInches<=7.5)||(!CompatibilityUtil.isTablet(getApplicationContext())&&!(CompatibilityUtil.isTabletLarge(getApplicationContext()))&&CompatibilityUtil.isPhone(getApplicationContext()))){
					
				}else{
				if(CompatibilityUtil.isTablet(getApplicationContext())||(CompatibilityUtil.isTabletLarge(getApplicationContext()))||!CompatibilityUtil.isPhone(getApplicationContext())){
					fitOrientation();
				}}
			}
		}
	}

	public class CatAsyncTask extends AsyncTask<Void, Void, Void>
	{
		PullToRefreshBase<ScrollView> refreshBase;
		public CatAsyncTask(PullToRefreshBase<ScrollView> refreshView) {
			refreshBase=refreshView;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog(MainActivityPhone.this);
			setOrientation();
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			if(getconnection().isConnectingToInternet()){
				resultArrayCategory=null;
				// Making a request to url and getting response
				resultArrayCategory = servicehandler.makeServiceCall(Constants.URLs.CATEGORY_URL, 1,MainActivityPhone.this);
				if ((resultArrayCategory != null) && !resultArrayCategory.equals("")) {
					/**Parsing the json output*/
					HomeOutput output=(HomeOutput) ModelUtil.deserialize(resultArrayCategory, HomeOutput.class);
					if(output.getStatus().contains("EMSE00")){
						SharedPreferences.Editor editor = prefsForCache.edit();
						editor.putString("back_up", resultArrayCategory);
						editor.commit();
						CategoryIconlist=output.getData();
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The dialog is dismissed and the pull-to-refresh is completed even when no categories
			// were fetched.
			dismissDialog();
			fitOrientation();
			childLeft.removeAllViews();
			categoryList();
			// CategoryIconlist keeps its previous value when offline or when the status is not
			// "EMSE00".
			if(CategoryIconlist.size()>0)
				defaultCategory=CategoryIconlist.get(0).getName();
			refreshBase.onRefreshComplete();
			// A new LocalAsyncTask is created on each refresh because an AsyncTask can run only
			// once.
			localAsyncTask=new LocalAsyncTask();
			localAsyncTask.execute();
		}
		
	}

	// Views looked up once per row layout and cached in the row's tag.
	class DealHolder {
		DynamicHeightImageView image;
		TextView title, txtWas;
		TextView txtWasPrice;
		TextView txtWasPrice1, txtNowPrice1, price, price1, txtNow;
		TextView txtNowPrice;

		LinearLayout priceContainer, priceContainer1;
		DynamicHeightImageView imgExclusive, imgStarBy, imgVideo;

	}

	// Each row is a map of strings read by key: images, width, height, title, prices, exclusive,
	// is_promotion, list_url and is_video.
	private class DataAdapter extends BaseAdapter {
		ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
		LayoutInflater inflater;
		Activity activity;
		int resource;
		private Transformation mTransformation;

		public DataAdapter(Activity activity, int resource, ArrayList<HashMap<String, String>> myArticles) {
			this.activity = activity;
			this.resource = resource;
			arrayList = myArticles;
			mTransformation =  new RoundedTransformationBuilder().build();
			// The column count comes from preferences, default 1, and is written to the activity's
			// children field.
			children = prefs.getInt("column_count",1);
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final DealHolder holder;

			// The holder and the touch listener are built only for a new row. Recycled rows reuse
			// them from the view's tag.
			if (convertView == null) {
				convertView = inflater.inflate(resource, parent, false);
				holder = new DealHolder();
				holder.image = (DynamicHeightImageView) convertView
						.findViewById(R.id.image);
				holder.title = (TextView) convertView
						.findViewById(R.id.txtTitle);
				holder.price = (TextView) convertView
						.findViewById(R.id.txtPrice);
				holder.price1 = (TextView) convertView
						.findViewById(R.id.txtPrice1);
				holder.txtWas = (TextView) convertView.findViewById(R.id.txtWas);
				holder.txtNow = (TextView) convertView.findViewById(R.id.txtNow);

				holder.txtWasPrice = (TextView) convertView
						.findViewById(R.id.txtPriceWas);
				holder.txtWasPrice1 = (TextView) convertView
						.findViewById(R.id.txtPriceWas1);
				holder.txtNowPrice = (TextView) convertView
						.findViewById(R.id.txtPriceNow);
				holder.txtNowPrice1 = (TextView) convertView
						.findViewById(R.id.txtPriceNow1);
				holder.priceContainer1 = (LinearLayout) convertView
						.findViewById(R.id.priceContainer1);
				holder.priceContainer = (LinearLayout) convertView
						.findViewById(R.id.priceContainer);

				holder.imgExclusive = (DynamicHeightImageView) convertView
						.findViewById(R.id.imgExclusive);
				holder.imgStarBy = (DynamicHeightImageView) convertView
						.findViewById(R.id.imgStarBy);
				holder.priceContainer = (LinearLayout) convertView
						.findViewById(R.id.priceContainer);
				holder.imgVideo = (DynamicHeightImageView) convertView
						.findViewById(R.id.imgVideo);
				// The badges become squares 5% of screen height on every device that is not a
				// large tablet.
				if (!CompatibilityUtil.isTabletLarge(getApplicationContext())
						|| (!CompatibilityUtil
								.isTabletLarge(getApplicationContext()) && CompatibilityUtil
								.isPhone(getApplicationContext()))) {

					ViewGroup.LayoutParams lp = holder.imgExclusive.getLayoutParams();
					lp.width = getHeightByPercentage(5.0);
					lp.height = getHeightByPercentage(5.0);
					holder.imgExclusive.requestLayout();

					ViewGroup.LayoutParams lp2 = holder.imgVideo.getLayoutParams();
					lp2.width = getHeightByPercentage(5.0);
					lp2.height = getHeightByPercentage(5.0);
					holder.imgVideo.requestLayout();

					ViewGroup.LayoutParams lp1 = holder.imgStarBy.getLayoutParams();
					lp1.width = getHeightByPercentage(5.0);
					lp1.height = getHeightByPercentage(5.0);
					holder.imgStarBy.requestLayout();

				}
				convertView.setTag(holder);
				convertView.setBackgroundResource(R.drawable.img_whiteback);

				convertView.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Returning false lets the touch continue to the grid for scrolling and
						// clicks. It only closes an open side menu first.
						if (childLeft.getVisibility() == View.VISIBLE) {
							setHideMenu();
						}
						return false;
					}
				});
			} else
				holder = (DealHolder) convertView.getTag();

			// Phones and 6 to 7.5 inch devices size cells from the grid's actual column count.
			// Other devices assume three columns of a third of the screen width.
			if (MainActivityPhone.this.diagonalInches > 6
					&& MainActivityPhone.this.diagonalInches < 7.5
					|| (!CompatibilityUtil
							.isTablet(getApplicationContext()))
					|| (!CompatibilityUtil
							.isTabletLarge(getApplicationContext()) && CompatibilityUtil
							.isPhone(getApplicationContext()))) {
				int width = mGridView.getColumnWidth();
				// The column count is stored in the static field, and the price text sizes below
				// read it. For example, a 1080 px grid with 540 px columns gives 2.
				columns = mGridView.getWidth() / width;

				// Only one or two columns set newHeight here. Any other count keeps the value set
				// by the previous row.
				if (diagonalInches > 6 && diagonalInches < 7.5) {
					if (columns == 1) {
						// Integer.valueOf throws NumberFormatException when "width" or "height" is
						// missing or not numeric.
						newHeight = getNewImageheight(
								Integer.valueOf(arrayList.get(position).get(
										"width")), Integer.valueOf(arrayList
										.get(position).get("height")), (int) screenWidth);

						holder.title.setTextSize(setTextPixel(holder.title, 18));
					} else if (columns == 2) {
						newHeight = getNewImageheight(
								Integer.valueOf(arrayList.get(position).get(
										"width")), Integer.valueOf(arrayList
										.get(position).get("height")),
								(int) screenWidth / 2);
						holder.title.setTextSize(setTextPixel(holder.title, 14));

					}
				} else {
					if (columns == 1) {
						newHeight = getNewImageheight(
								Integer.valueOf(arrayList.get(position).get(
										"width")), Integer.valueOf(arrayList
										.get(position).get("height")), (int) screenWidth);
						holder.title.setTextSize(setTextPixel(holder.title, 20));
					} else if (columns == 2) {
						newHeight = getNewImageheight(
								Integer.valueOf(arrayList.get(position).get(
										"width")), Integer.valueOf(arrayList
										.get(position).get("height")),
								(int) screenWidth / 2);
						holder.title.setTextSize(setTextPixel(holder.title, 16));

					}
				}

				try {

					imageLoader.displayImage(arrayList.get(position).get(
							"images"), holder.image, myDisplayImageOptions,
							new ImageLoadingListener() {

								@Override
								public void onLoadingStarted(String imageUri,
										View view) {

								}

								@Override
								public void onLoadingFailed(String imageUri,
										View view, FailReason failReason) {
								}

								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									// An empty URI or a missing bitmap leaves whatever the loader
									// has already put in the view.
									if (imageUri == null
											|| imageUri.equals("")
											|| loadedImage == null) {

									} else {

										System.out.println("bbbbbbb"
												+ position);

										// Only the top two corners are rounded, with a radius of
										// 20, so the image's bottom edge meets the text beneath
										// it.
										holder.image.setImageBitmap(ImageHelper
												.getRoundedTopTwoCornerBitmap(
														loadedImage, 20));
									}

								}

								@Override
								public void onLoadingCancelled(String imageUri,
										View view) {
								}
							});

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				// On the three-column layout, the title size follows the screen's height in
				// portrait and its width in landscape.
				holder.title.setTextSize(isPortrait ? getHeightByPercentage(1.3)
						: getWidthByPercentage(1.6));
				newHeight = getNewImageheight(
						Integer.valueOf(arrayList.get(position).get("width")),
						Integer.valueOf(arrayList.get(position).get("height")),
						(int) screenWidth / 3);
				try {
					imageLoader.displayImage(arrayList.get(position).get(
							"images"), holder.image, myDisplayImageOptions,
							new ImageLoadingListener() {

								@Override
								public void onLoadingStarted(String imageUri,
										View view) {

								}

								@Override
								public void onLoadingFailed(String imageUri,
										View view, FailReason failReason) {
								}

								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									if (imageUri == null
											|| imageUri.equals("")
											|| loadedImage == null) {

									} else {
										System.out.println("bbbbbbb"
												+ position);
										holder.image.setImageBitmap(ImageHelper
												.getRoundedTopTwoCornerBitmap(
														loadedImage, 20));
									}

								}

								@Override
								public void onLoadingCancelled(String imageUri,
										View view) {
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The image is given its final height before the bitmap arrives, so the staggered grid
			// can lay out the cell at once.
			holder.image.setMinimumHeight(newHeight);
			RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, newHeight);

			holder.image.setLayoutParams(parms);
			holder.title.setText(arrayList.get(position).get("title"));

			holder.title.setTextColor(Color.parseColor("#3C4754"));
			holder.title.setTypeface(tfOpensans);
			holder.title.setSingleLine(false);
			holder.title.setMaxLines(2);
			holder.title.setEllipsize(TextUtils.TruncateAt.END);

			String[] spli, splis;
			boolean isDot, isDot1;

			// Country code 1 selects euro fields. Anything else, including the default 2 when the
			// preference is unset, selects sterling.
			if (prefs.getInt("country_code", 2) == 1) {

				// Only the current price decides between the currency field and the plain "price"
				// fallback. When price_euro is present, was_price_euro must be present too, or
				// contains() throws.
				if (arrayList.get(position).get("price_euro") != null) {
					isDot = arrayList.get(position).get("price_euro")
							.contains(".");
					// Split takes a regex, so the dot is escaped. For example, "24.99" gives
					// ["24", "99"] and is shown as "24" plus ".99". A price without a dot gives
					// one element, and the text after the dot stays empty.
					spli = arrayList.get(position).get("price_euro")
							.split("\\.");
					isDot1 = arrayList.get(position).get("was_price_euro")
							.contains(".");
					splis = arrayList.get(position).get("was_price_euro")
							.split("\\.");
				} else {
					isDot = arrayList.get(position).get("price").contains(".");
					spli = arrayList.get(position).get("price").split("\\.");
					isDot1 = arrayList.get(position).get("was_price").contains(
							".");
					splis = arrayList.get(position).get("was_price").split(
							"\\.");
				}
			} else {

				if (arrayList.get(position).get("price_sterling") != null) {
					isDot = arrayList.get(position).get("price_sterling")
							.contains(".");
					spli = arrayList.get(position).get("price_sterling").split(
							"\\.");
					isDot1 = arrayList.get(position).get("was_price_sterling")
							.contains(".");
					splis = arrayList.get(position)
							.get("was_price_sterling").split("\\.");
				} else {
					isDot = arrayList.get(position).get("price").contains(".");
					spli = arrayList.get(position).get("price").split("\\.");
					isDot1 = arrayList.get(position).get("was_price").contains(
							".");
					splis = arrayList.get(position).get("was_price").split(
							"\\.");
				}

			}

			// A row counts as a sale only when the was price's whole part is not "0" and the split
			// prices differ. For example, was "29.99" against now "24.99" shows both, while a was
			// price of "0.00" shows the single price.
			if (!splis[0].equals("0") && !Arrays.equals(spli, splis)) {
				holder.priceContainer.setVisibility(View.GONE);

				holder.priceContainer1
						.setVisibility(isShowPrice ? View.VISIBLE : View.GONE);

				holder.txtWas.setText("Was ");
				holder.txtWas.setTextColor(Color.parseColor("#3C4754"));
				if ((!CompatibilityUtil.isTablet(getApplicationContext())
						&& !CompatibilityUtil
								.isTabletLarge(getApplicationContext()) && CompatibilityUtil
						.isPhone(getApplicationContext()))
						|| (diagonalInches > 6.5 && diagonalInches < 7.5)) {
					if (columns == 1) {

						holder.txtNow.setPadding(getHeightByPercentage(2.0), 0, 0, 0);
						holder.txtWas
								.setTextSize(setTextPixel(holder.txtWas, 16));
						holder.txtNow
								.setTextSize(setTextPixel(holder.txtNow, 16));
						holder.txtNowPrice
								.setTextSize(setTextPixel(holder.txtNowPrice,
										16));
						holder.txtWasPrice
								.setTextSize(setTextPixel(holder.txtWasPrice,
										16));
						holder.txtNowPrice1
								.setTextSize(setTextPixel(holder.txtNowPrice1,
										13));
						holder.txtWasPrice1
								.setTextSize(setTextPixel(holder.txtWasPrice1,
										13));
					} else {
						holder.txtNow.setPadding(getHeightByPercentage(1.0), 0, 0, 0);
						holder.txtWas
								.setTextSize(setTextPixel(holder.txtWas, 13));
						holder.txtNow
								.setTextSize(setTextPixel(holder.txtNow, 13));

						holder.txtNowPrice
								.setTextSize(setTextPixel(holder.txtNowPrice,
										13));
						holder.txtWasPrice
								.setTextSize(setTextPixel(holder.txtWasPrice,
										13));
						holder.txtNowPrice1
								.setTextSize(setTextPixel(holder.txtNowPrice1,
										10));
						holder.txtWasPrice1
								.setTextSize(setTextPixel(holder.txtWasPrice1,
										10));
					}

					holder.txtWasPrice1.setSingleLine();
				}
				// Only the part after the dot goes in the smaller view, with the dot prepended
				// here.
				holder.txtWasPrice1.setText("."
						+ (isDot1 ? splis[1] : ""));
				holder.txtWas.setSingleLine();
				holder.txtWas.setTypeface(tfOpensans);
				// Html.fromHtml turns the entity into a currency sign, and concatenation turns it
				// back into plain text.
				holder.txtWasPrice
						.setText(prefs.getInt("country_code", 2) == 1 ? Html.fromHtml("&#8364;")
								+ (isDot1 ? splis[0]
										: (arrayList.get(position)
												.get("was_price_euro")))
								: Html.fromHtml("&pound")
										+ (isDot1 ? splis[0]
												: (arrayList.get(position)
														.get("was_price_sterling"))));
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
						.setText(prefs.getInt("country_code", 2) == 1 ? Html
								.fromHtml("&#8364;")
								+ (isDot ? spli[0]
										: (arrayList.get(position).get(
												"price_euro")))
								: Html.fromHtml("&pound")
										+ (isDot ? spli[0]
												: (arrayList.get(position).get(
														"price_sterling"))));
				holder.txtNowPrice.setTextColor(Color.RED);
				holder.txtNowPrice.setSingleLine();
				holder.txtNowPrice.setTypeface(tfOpensansSemiBold);
				holder.txtNowPrice1.setTypeface(tfOpensans);
				holder.txtNowPrice1.setTextColor(Color.RED);
				holder.txtNowPrice1.setSingleLine();
				holder.txtNowPrice1.setText("." + (isDot ? spli[1] : ""));

			} else {
				holder.priceContainer1.setVisibility(View.GONE);
				holder.priceContainer
						.setVisibility(isShowPrice ? View.VISIBLE : View.GONE);
				// Without a dot, the whole-number text comes from the activity's productPrice
				// field, not from this row's map.
				holder.price.setText(prefs.getInt("country_code", 2) == 1 ? Html
						.fromHtml("&#8364;")
						+ (isDot ? spli[0] : (productPrice))
						: Html.fromHtml("&pound")
								+ (isDot ? spli[0] : (productPrice)));
				if ((!CompatibilityUtil.isTablet(activity) && !CompatibilityUtil
						.isTabletLarge(activity))
						&& CompatibilityUtil.isPhone(activity)
						|| (MainActivityPhone.this.diagonalInches > 6.5 && MainActivityPhone.this.diagonalInches < 7.5)) {
					if (columns == 1) {

						holder.price.setTextSize(setTextPixel(
								holder.txtWasPrice, 16));
						holder.price1.setTextSize(setTextPixel(
								holder.txtWasPrice1, 13));

					} else {
						holder.price.setTextSize(setTextPixel(
								holder.txtWasPrice, 13));
						holder.price1.setTextSize(setTextPixel(
								holder.txtWasPrice1, 10));
					}
				}
				holder.price.setTextColor(Color.parseColor("#3C4754"));
				holder.price.setTypeface(tfOpensansSemiBold);
				holder.price1.setTypeface(tfOpensans);
				holder.price1.setTextColor(Color.parseColor("#3C4754"));
				holder.price1.setText("." + (isDot ? spli[1] : ""));

			}
			// Any value other than "0" shows the badge. A missing "exclusive" key throws.
			if (arrayList.get(position).get("exclusive").equals("0"))
				holder.imgExclusive.setVisibility(View.GONE);
			else
				holder.imgExclusive.setVisibility(View.VISIBLE);
			// Each badge is set both visible and gone because recycled rows keep the previous
			// item's state.
			if(arrayList.get(position).get("is_promotion").equals("true")){
				holder.imgStarBy.setVisibility(View.VISIBLE);
				Picasso
				.with(activity)
				.load(arrayList.get(position).get("list_url")!=null && arrayList.get(position).get("list_url").startsWith("/")?"http:"+arrayList.get(position).get("list_url"):arrayList.get(position).get("list_url"))
				.placeholder(R.drawable.place_holder)
				.into(holder.imgStarBy);
			}
			else
				holder.imgStarBy.setVisibility(View.GONE);
			if(arrayList.get(position).get("is_video").equals("true"))
			holder.imgVideo.setVisibility(View.VISIBLE);
			else
				holder.imgVideo.setVisibility(View.GONE);

			return convertView;
		}

		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public Object getItem(int position) {
			// This returns the position, not the row's map.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}

	// Builds one product card per row, with image, title, price or Was/Now prices, and badges.
	private class DataAdapter1 extends BaseAdapter {
		ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
		Activity activity;
		int resource;
		LayoutInflater inflater;
		private Transformation mTransformation;

		public DataAdapter1(Activity activity1, int resource1,
				ArrayList<HashMap<String, String>> arrayList) {
			this.activity = activity1;
			this.resource = resource1;
			this.arrayList = arrayList;
			this.mTransformation = new RoundedTransformationBuilder().build();
			// prefs must already be set before the adapter is built. Without a stored
			// column_count, children is 1.
			children = prefs.getInt("column_count", 1);

			inflater = (LayoutInflater) activity1
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public Object getItem(int position) {
			// This returns the position, not the row's map, so callers look the data up in the
			// list themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DealHolder1 holder = null;
			// rows are always inflated fresh; convertView is never reused
			int recycle = 0;
			int padding = 0;
			// In portrait the padding is 2% of the width, in landscape 2% of the height.
			if (isPortrait){
				padding  = getWidthByPercentage(2);
			}else{
				padding = getHeightByPercentage(2);
			}
			if (recycle == 0) {
				convertView = inflater.inflate(R.layout.layout_list_phone,
						parent, false);
				holder = new DealHolder1();
				holder.image = (STGVImageView) convertView
						.findViewById(R.id.image);
				holder.title = (TextView) convertView
						.findViewById(R.id.txtTitle);
				holder.price = (TextView) convertView
						.findViewById(R.id.txtPrice);
				holder.price1 = (TextView) convertView
						.findViewById(R.id.txtPrice1);
				holder.txtWas = (TextView) convertView.findViewById(R.id.txtWas);
				holder.txtNow = (TextView) convertView.findViewById(R.id.txtNow);
				holder.txtWasPrice = (TextView) convertView
						.findViewById(R.id.txtPriceWas);
				holder.txtWasPrice1 = (TextView) convertView
						.findViewById(R.id.txtPriceWas1);
				holder.txtNowPrice = (TextView) convertView
						.findViewById(R.id.txtPriceNow);
				holder.txtNowPrice1 = (TextView) convertView
						.findViewById(R.id.txtPriceNow1);
				holder.priceContainer1 = (LinearLayout) convertView
						.findViewById(R.id.priceContainer1);
				holder.priceContainer = (LinearLayout) convertView
						.findViewById(R.id.priceContainer);
				holder.imgExclusive = (ImageView) convertView
						.findViewById(R.id.imgExclusive);
				holder.imgStarBy = (ImageView) convertView.findViewById(R.id.imgStarBy);
				holder.priceContainer = (LinearLayout) convertView
						.findViewById(R.id.priceContainer);
				holder.imgVideo = (ImageView) convertView.findViewById(R.id.imgVideo);
				
				// This is true on every device that is not a large tablet, because the second
				// clause already requires that.
				if (!CompatibilityUtil.isTabletLarge(getApplicationContext())
						|| (!CompatibilityUtil
								.isTabletLarge(getApplicationContext()) && CompatibilityUtil
								.isPhone(getApplicationContext()))) {
					ViewGroup.LayoutParams params = holder.imgExclusive
							.getLayoutParams();
					ViewGroup.LayoutParams params2 = holder.imgVideo
							.getLayoutParams();
					params2.width = getHeightByPercentage(5);
					params2.height = getHeightByPercentage(5);
					holder.imgVideo.requestLayout();
				
					params.width = getHeightByPercentage(5);
					params.height = getHeightByPercentage(5);
					holder.imgExclusive.requestLayout();
					params = holder.imgStarBy.getLayoutParams();
					params.width = getHeightByPercentage(5);
					params.height = getHeightByPercentage(5);
					holder.imgStarBy.requestLayout();
				}

				convertView.setBackgroundResource(R.drawable.img_whiteback);
				// Any touch on a row hides the side menu if it is open. Returning false lets the
				// touch still reach the grid's own handling.
				convertView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (childLeft.getVisibility() == View.VISIBLE) {
							setHideMenu();
						}
						return false;
					}
				});
				convertView.setTag(holder);
			} else {
				holder = (DealHolder1) convertView.getTag();
			}
			// Covers devices with a 6 to 7.5 inch diagonal, non-tablets, and phones that are not
			// large tablets. Every other device takes the percentage-based sizing in the else
			// branch.
			if ((diagonalInches > 6 && diagonalInches < 7.5)
					|| !CompatibilityUtil.isTablet(getApplicationContext())
					|| (!CompatibilityUtil
							.isTabletLarge(getApplicationContext()) && CompatibilityUtil
							.isPhone(getApplicationContext()))) {
				int columnWidth = mGridView.getColumnWidth();
				// Integer division of grid width by column width. Example: 1080 / 540 gives 2
				// columns. columns is static and is also read by the price sizing below. In the
				// other branch of the enclosing if it is not recomputed and keeps its last value.
				columns = mGridView.getWidth() / columnWidth;
				// The 6 to 7.5 inch band gets smaller title text than plain phones: 18 vs 20 for
				// one column and 14 vs 16 for two.
				if (diagonalInches > 6 && diagonalInches < 7.5) {
					if (columns == 1) {
						// The target width is the full screen width for one column and half of it
						// for two.
						newHeight = getNewImageheight(Integer
								.valueOf(arrayList.get(position).get("width")), Integer
								.valueOf(arrayList.get(position).get(
										"height")), screenWidth);
						// Bottom padding is 0 when prices are shown. Otherwise it keeps 2% of the
						// width as a gap under the title.
						holder.title.setPadding(padding + padding, padding, 0,
								isShowPrice ? 0: getWidthByPercentage(2));
						holder.title.setTextSize(setTextPixel(holder.title, 18));
					} else if (columns == 2) {
						newHeight = getNewImageheight(Integer
								.valueOf(arrayList.get(position).get("width")),  Integer
								.valueOf(arrayList.get(position).get(
										"height")), screenWidth / 2);
						holder.title.setTextSize(setTextPixel(holder.title, 14));
					}
				} else {
					if (columns == 1) {
						newHeight = getNewImageheight(Integer
								.valueOf(arrayList.get(position).get("width")),  Integer
								.valueOf(arrayList.get(position).get(
										"height")), screenWidth);
						holder.title.setPadding(padding + padding, padding, 0,
								isShowPrice ? 0: getWidthByPercentage(2));
						holder.title.setTextSize(setTextPixel(holder.title, 20));
					} else if (columns == 2) {
						newHeight = getNewImageheight(Integer
								.valueOf(arrayList.get(position).get("width")),  Integer
								.valueOf(arrayList.get(position).get(
										"height")), screenWidth / 2);
						holder.title.setPadding(padding, padding / 2, 0,
								isShowPrice ? 0: getWidthByPercentage(2));
						holder.title.setTextSize(setTextPixel(holder.title, 16));
					}
				}
				// The row's "width" and "height" must be numeric strings. Integer.valueOf throws
				// NumberFormatException on a missing or non-numeric value.
				holder.image.mHeight = Integer
						.valueOf(arrayList.get(position).get("height"));
				holder.image.mWidth = Integer
						.valueOf(arrayList.get(position).get("width"));
				
				// The image is resized to the row's own dimensions. The shared "PICASSO" tag lets
				// these grid loads be paused or cancelled as a group.
				Picasso.with(activity).load(arrayList.get(position).get("images"))
						.tag("PICASSO").noFade().transform(mTransformation).resize(
								 Integer
										.valueOf(arrayList.get(position).get("width")), Integer
										.valueOf(arrayList.get(position).get(
												"height"))).into(
								holder.image);

			} else {
				holder.title.setPadding(padding, padding, 0,
						isShowPrice ? 0 : isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1));
				// Here the text size is a direct screen percentage, not a scaled pixel size from
				// setTextPixel.
				holder.title
						.setTextSize(isPortrait ? getHeightByPercentage(1.3)
								: getWidthByPercentage(1.6));
				holder.image.mHeight = Integer
						.valueOf(arrayList.get(position).get("height"));
				holder.image.mWidth = Integer
						.valueOf(arrayList.get(position).get("width"));

				Picasso.with(activity).load(arrayList.get(position).get("images"))
						.tag("PICASSO").noFade().transform(mTransformation).resize(
								 Integer
										.valueOf(arrayList.get(position).get("width")), Integer
										.valueOf(arrayList.get(position).get(
												"height")))
								.into(holder.image);
			}
			holder.title.setText(arrayList.get(position).get("title"));
			holder.priceContainer.setPadding(padding, 0, 0, padding);
			holder.title.setTextColor(Color.parseColor("#3C4754"));
			holder.title.setTypeface(tfOpensans);
			holder.title.setSingleLine(false);
			holder.title.setMaxLines(2);
			holder.title.setEllipsize(TextUtils.TruncateAt.END);
			boolean isContainDecimalPrice = false, isContainDecimalPriceNow = false;
			String[] priceDecimal = null, priceDecimalNow = null;
			// country_code 1 reads the euro keys, and anything else reads the sterling keys. An
			// unset preference defaults to 2, which means sterling. If the currency-specific price
			// key is absent, the generic "price" and "was_price" keys are used instead.
			if (prefs.getInt("country_code", 2) == 1) {
				// When price_euro is present, was_price_euro is dereferenced as well, so the two
				// keys are expected together. The same holds for the sterling pair below.
				if (arrayList.get(position).get("price_euro") != null) {

					isContainDecimalPrice = arrayList.get(position)
							.get("price_euro").contains(".");
					priceDecimal = arrayList.get(position).get("price_euro")
							.split("\\.");
					isContainDecimalPriceNow = arrayList.get(position)
							.get("was_price_euro").contains(".");
					priceDecimalNow = arrayList.get(position)
							.get("was_price_euro").split("\\.");
				} else {
					isContainDecimalPrice = arrayList.get(position).get("price")
							.contains(".");
					priceDecimal = arrayList.get(position).get("price").split("\\.");
					isContainDecimalPriceNow = arrayList.get(position)
							.get("was_price").contains(".");
					priceDecimalNow = arrayList.get(position).get("was_price")
							.split("\\.");
				}

			} else {
				if (arrayList.get(position).get("price_sterling") != null) {

					isContainDecimalPrice = arrayList.get(position)
							.get("price_sterling").contains(".");
					priceDecimal = arrayList.get(position)
							.get("price_sterling").split("\\.");
					isContainDecimalPriceNow = arrayList.get(position)
							.get("was_price_sterling").contains(".");
					priceDecimalNow = arrayList.get(position)
							.get("was_price_sterling").split("\\.");
				} else {
					isContainDecimalPrice = arrayList.get(position).get("price")
							.contains(".");
					priceDecimal = arrayList.get(position).get("price").split("\\.");
					isContainDecimalPriceNow = arrayList.get(position)
							.get("was_price").contains(".");
					priceDecimalNow = arrayList.get(position).get("was_price")
							.split("\\.");
				}
			}

			// The Was/Now layout is used only when the was price's whole part is not "0" and the
			// split price differs from the split was price. Example: price "9.99" and was "14.99"
			// give ["9","99"] and ["14","99"], so Was/Now shows. A was price of "0.00" or one
			// equal to the price falls through to the single price.
			if (!priceDecimalNow[0].equals("0")
					&& !Arrays.equals(priceDecimal, priceDecimalNow)) {
				holder.priceContainer.setVisibility(View.GONE);
				// isShowPrice hides both price layouts when off. The title padding above also
				// depends on it.
				holder.priceContainer1.setVisibility(isShowPrice ? View.VISIBLE : View.GONE);
				holder.txtWas.setText("Was ");
				holder.txtWas.setTextColor(Color.parseColor("#3C4754"));
				// && binds tighter than ||, so this reads as (phone and neither tablet check) or a
				// 6.5 to 7.5 inch diagonal. The lower bound here is 6.5, not the 6 used for the
				// image layout.
				if (!CompatibilityUtil.isTablet(getApplicationContext())
						&& !CompatibilityUtil
								.isTabletLarge(getApplicationContext())
						&& CompatibilityUtil.isPhone(getApplicationContext())
						|| (diagonalInches > 6.5 && diagonalInches < 7.5)) {
					if (columns == 1) {
						holder.priceContainer1.setPadding(getHeightByPercentage(0.5 ) + padding, padding, 0,
								padding + padding);
						holder.txtNow.setPadding(getHeightByPercentage(2), 0, 0, 0);
						holder.txtWas.setTextSize(setTextPixel(holder.txtWas, 16));
						holder.txtNow.setTextSize(setTextPixel(holder.txtNow, 16));
						holder.txtNowPrice.setTextSize(setTextPixel(
								holder.txtNowPrice, 16));
						holder.txtWasPrice.setTextSize(setTextPixel(
								holder.txtWasPrice, 16));
						holder.txtNowPrice1.setTextSize(setTextPixel(
								holder.txtNowPrice1, 13));
						holder.txtWasPrice1.setTextSize(setTextPixel(
								holder.txtWasPrice1, 13));
					} else {
						holder.priceContainer1.setPadding(getHeightByPercentage(0.5 ), padding, 0,
								padding);
						holder.txtNow.setPadding(getHeightByPercentage(1), 0, 0, 0);
						holder.txtWas.setTextSize(setTextPixel(holder.txtWas, 13));
						holder.txtNow.setTextSize(setTextPixel(holder.txtNow, 13));
						holder.txtNowPrice.setTextSize(setTextPixel(
								holder.txtNowPrice, 13));
						holder.txtWasPrice.setTextSize(setTextPixel(
								holder.txtWasPrice, 13));
						holder.txtNowPrice1.setTextSize(setTextPixel(
								holder.txtNowPrice1, 10));
						holder.txtWasPrice1.setTextSize(setTextPixel(
								holder.txtWasPrice1, 10));
					}
					holder.txtWasPrice1.setSingleLine();
				}
				// The fraction view always starts with ".". Example: "14.99" gives ".99".
				holder.txtWasPrice1
						.setText("." + (isContainDecimalPriceNow ? priceDecimalNow[1] : ""));
				holder.txtWas.setSingleLine();
				holder.txtWas.setTypeface(tfOpensans);
				// With no "." in the was price, the whole string comes from the currency-specific
				// was key, not from the generic "was_price" fallback.
				holder.txtWasPrice
						.setText(prefs.getInt("country_code",
								2) == 1 ? Html
								.fromHtml("&#8364;")
								+ (isContainDecimalPriceNow ? priceDecimalNow[0] : arrayList.get(
										position).get("was_price_euro"))
								: Html.fromHtml("&pound")
										+ (isContainDecimalPriceNow ? priceDecimalNow[0] : arrayList
												.get(position).get(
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
						.setText(prefs.getInt(
								"country_code",
								2) == 1 ? Html.fromHtml("&#8364;") + (isContainDecimalPrice ? priceDecimal[0] : arrayList.get(position).get("price_euro"))
								: Html.fromHtml("&pound") + (isContainDecimalPrice? priceDecimal[0] : arrayList.get(position).get("price_sterling")));
				holder.txtNowPrice.setTextColor(Color.RED);
				holder.txtNowPrice.setSingleLine();
				holder.txtNowPrice.setTypeface(tfOpensansSemiBold);

				holder.txtNowPrice1.setTypeface(tfOpensans);
				holder.txtNowPrice1.setTextColor(Color.RED);
				holder.txtNowPrice1.setSingleLine();
				holder.txtNowPrice1.setText("."
						+  (isContainDecimalPrice? priceDecimal[1] : ""));

			} else {
				holder.priceContainer1.setVisibility(View.GONE);
				holder.priceContainer.setVisibility(isShowPrice ? View.VISIBLE : View.GONE);
				// With no "." in the price, the text after the currency sign is the productPrice
				// field rather than the row's own price.
				holder.price
						.setText(prefs.getInt("country_code", 2) == 1 ? Html
								.fromHtml("&#8364;") + (isContainDecimalPrice ? priceDecimal[0]: productPrice)
								: Html.fromHtml("&pound") + (isContainDecimalPrice ? priceDecimal[0]: productPrice));
				if (!CompatibilityUtil.isTablet(activity)
						&& !CompatibilityUtil.isTabletLarge(activity)
						&& CompatibilityUtil.isPhone(activity)
						|| (diagonalInches > 6.5 && diagonalInches < 7.5)) {
					if (columns == 1) {
						holder.price.setPadding(padding, 0, 0, 0);
						holder.price.setTextSize(setTextPixel(
								holder.txtWasPrice, 16));
						holder.price1.setTextSize(setTextPixel(
								holder.txtWasPrice1, 13));
					} else {
						holder.price.setTextSize(setTextPixel(
								holder.txtWasPrice, 13));
						holder.price1.setTextSize(setTextPixel(
								holder.txtWasPrice1, 10));
					}
				}
				holder.price.setTextColor(Color.parseColor("#3C4754"));
				holder.price.setTypeface(tfOpensansSemiBold);
				holder.price1.setTypeface(tfOpensans);
				holder.price1.setTextColor(Color.parseColor("#3C4754"));

				holder.price1.setText("." + (isContainDecimalPrice ? priceDecimal[1] : ""));
			}

			// The "exclusive", "is_promotion" and "is_video" keys must be present, since equals is
			// called on their values. Any "exclusive" value other than "0" shows the badge.
			if (arrayList.get(position).get("exclusive").equals("0")) {
				holder.imgExclusive.setVisibility(View.GONE);
			} else {
				holder.imgExclusive.setVisibility(View.VISIBLE);
			}

			// promotion badge image
			if (arrayList.get(position).get("is_promotion").equals("true")) {
				holder.imgStarBy.setVisibility(View.VISIBLE);
				Picasso.with(activity).load(arrayList.get(position).get("list_url") != null && arrayList.get(position).get("list_url").startsWith("/")
                        ? ("http:" + arrayList.get(position).get("list_url")) : (arrayList.get(position).get("list_url"))).placeholder(R.drawable.place_holder).into(holder.imgStarBy);
			} else {
				holder.imgStarBy.setVisibility(View.GONE);
			}

			// video
			if (arrayList.get(position).get("is_video").equals("true")) {
				holder.imgVideo.setVisibility(View.VISIBLE);
			} else {
				holder.imgVideo.setVisibility(View.GONE);
			}
			return convertView;
		}

	}

	// holds the views of one grid row
	class DealHolder1 {
		TextView title;
		STGVImageView image;
		TextView price;
		TextView price1;
		TextView txtWas, txtWasPrice, txtWasPrice1;
		TextView txtNow, txtNowPrice, txtNowPrice1;
		LinearLayout priceContainer1, priceContainer;
		ImageView imgExclusive, imgStarBy, imgVideo;

	}

	// Grid adapter over product maps. Each row shows an image scaled to a third of the screen
	// width, a title, optional exclusive, promotion and video badges, and either a single price or
	// a Was/Now pair, priced in euro or sterling by country.
	public class DataAdapterForTab extends BaseAdapter {
		LruCache lruCache;
		private Transformation mTransformation;
		private static final long PICASSO_DISK_CACHE_SIZE = 1024 * 1024 * 10;
		int resource;
		Activity activity;

		ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
		LayoutInflater inflater;

		Picasso picasso;

		public DataAdapterForTab(Activity activity, int resource,
				ArrayList<HashMap<String, String>> myArticles) {
			super();
			lruCache = new LruCache(MainActivityPhone.this);
			this.activity = activity;
			this.resource = resource;
			this.arrayList = myArticles;

			mTransformation = new RoundedTransformationBuilder().build();

			inflater = activity.getLayoutInflater();
			// The cache is emptied each time an adapter is built, so rows start without cached
			// bitmaps.
			lruCache.clear();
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
		public View getView(int position, View row, ViewGroup parent) {

			final DealHolder holder;

			int pad = 0;

			if (isPortrait)
				pad = getWidthByPercentage(2);
			else
				pad = getHeightByPercentage(2);

			// Views are looked up only when a row is first inflated and kept in a DealHolder tag.
			// The star badge size is also set only here, so reused rows keep the size from their
			// first orientation.
			if (row == null) {
				row = inflater.inflate(resource, parent, false);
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
				holder.imgStarBy.getLayoutParams().width = getHeightByPercentage(isPortrait ? 6
						: 10);
				holder.imgStarBy.getLayoutParams().height = getHeightByPercentage(isPortrait ? 4
						: 6);

				holder.priceContainer = (LinearLayout) row
						.findViewById(R.id.priceContainer);

				holder.imgVideo = (DynamicHeightImageView) row
						.findViewById(R.id.imgVideo);

				row.setTag(holder);

				row.setBackgroundResource(R.drawable.img_whiteback);

			} else {
				holder = (DealHolder) row.getTag();
			}

			// The title gets bottom padding only when prices are hidden, because the price block
			// otherwise provides that spacing.
			holder.title.setPadding(pad, pad, 0, isShowPrice ? 0
					: isPortrait ? getWidthByPercentage(1)
							: getHeightByPercentage(1));
			holder.title
					.setTextSize(isPortrait ? getHeightByPercentage(1.3)
							: getWidthByPercentage(1.6));

			holder.title.setMaxLines(2);
			holder.title.setEllipsize(TextUtils.TruncateAt.END);

			// The item's width and height are scaled so the width becomes screenWidth / 3, keeping
			// the aspect ratio. Both values must be integer strings.
			newHeight = getNewImageheight(Integer.valueOf(arrayList
					.get(position).get("width")), Integer.valueOf(arrayList
					.get(position).get("height")), screenWidth / 3);

			// Clamped to 1 so the image and its resize target never get a zero or negative height.
			if (newHeight <= 0)
				newHeight = 1;

			Picasso.with(MainActivityPhone.this)
					.load(arrayList.get(position).get("images"))
					.tag("PICASSO").placeholder(R.drawable.img_background)
					.noFade()
					.transform(mTransformation)
					.resize(screenWidth / 3, newHeight)
					.into(holder.image);
			holder.image.setMinimumWidth(screenWidth / 3);
			holder.image.setMinimumHeight(newHeight);

			RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
					screenWidth, newHeight);

			holder.image.setLayoutParams(parms);
			holder.image.setAdjustViewBounds(true);
			holder.title.setText(arrayList.get(position).get("title"));

			holder.priceContainer.setPadding(pad, 0, 0, pad);

			holder.title.setTextColor(Color.parseColor("#3C4754"));
			holder.title.setTypeface(tfOpensans);

			// Country code 1 selects euro prices. Any other value, including the default 2 when
			// nothing is stored, selects sterling.
			int id = prefs.getInt("country_code", 2);

			String[] price = null;
			String[] price1 = null;
			boolean isDot = false;
			boolean wasDot = false;

			// When the currency-specific price key is missing, the generic "price" and "was_price"
			// keys are used instead. Only the current price key is checked, so a map that has it
			// must also have the matching was-price key.
			if (id == 1) {
				if (arrayList.get(position).get("price_euro") != null) {
					isDot = arrayList.get(position).get("price_euro")
							.contains(".");
					price = arrayList.get(position).get("price_euro")
							.split("\\.");
					wasDot = arrayList.get(position).get("was_price_euro")
							.contains(".");
					price1 = arrayList.get(position).get("was_price_euro")
							.split("\\.");

				} else {
					isDot = arrayList.get(position).get("price").contains(".");
					price = arrayList.get(position).get("price").split("\\.");
					wasDot = arrayList.get(position).get("was_price").contains(
							".");
					price1 = arrayList.get(position).get("was_price").split(
							"\\.");
				}
			} else {
				if (arrayList.get(position).get("price_sterling") != null) {
					isDot = arrayList.get(position).get("price_sterling")
							.contains(".");
					price = arrayList.get(position).get("price_sterling")
							.split("\\.");
					wasDot = arrayList.get(position).get("was_price_sterling")
							.contains(".");
					price1 = arrayList.get(position).get("was_price_sterling")
							.split("\\.");
				} else {
					isDot = arrayList.get(position).get("price").contains(".");
					price = arrayList.get(position).get("price").split("\\.");
					wasDot = arrayList.get(position).get("was_price").contains(
							".");
					price1 = arrayList.get(position).get("was_price").split(
							"\\.");
				}
			}

			// A was-price of 0, or one identical to the current price after splitting, means there
			// is no reduction. In that case the single price layout is shown instead of Was/Now.
			if (price1[0].equals("0") || Arrays.equals(price, price1)) {

				holder.priceContainer1.setVisibility(View.GONE);
				holder.priceContainer
						.setVisibility(isShowPrice ? View.VISIBLE : View.GONE);

				// Prices are shown as whole part plus a separate ".decimals" view. For example,
				// "12.99" splits to ["12", "99"] and shows £12 and .99. Without a dot, this view
				// shows productPrice and the decimals view shows only ".".
				holder.price.setText((id == 1 ? Html.fromHtml("&#8364;") : Html
						.fromHtml("&pound"))
						+ (isDot ? price[0] : productPrice));

				// Screens with a diagonal between 8 and 9 inches use fixed sizes through
				// setTextPixel. All other screens size text as a percentage of the screen.
				if (diagonalInches > 8 && diagonalInches < 9) {
					holder.price.setTextSize(setTextPixel(holder.price, 16));
					holder.price1.setTextSize(setTextPixel(holder.price1, 12));
				} else {
					holder.price.setTextSize(isPortrait ? getHeightByPercentage(1.6)
							: getWidthByPercentage(1.6));

					holder.price1.setTextSize(isPortrait ? getHeightByPercentage(1)
							: getWidthByPercentage(1));
				}

				holder.price.setTextColor(Color.parseColor("#3C4754"));
				holder.price.setTypeface(tfOpensansSemiBold);

				holder.price1.setTypeface(tfOpensans);
				holder.price1.setTextColor(Color.parseColor("#3C4754"));

				holder.price1.setText("." + (isDot ? price[1] : ""));

			} else {

				// Was/Now layout replaces the single price layout
				holder.priceContainer.setVisibility(View.GONE);
				holder.priceContainer1
						.setVisibility(isShowPrice ? View.VISIBLE : View.GONE);

				if (diagonalInches > 8 && diagonalInches < 9) {

					holder.txtWas.setTextSize(setTextPixel(holder.txtWas, 14));
					holder.txtWasPrice1.setTextSize(setTextPixel(
							holder.txtWasPrice1, 11));
					holder.txtWasPrice.setTextSize(setTextPixel(
							holder.txtWasPrice, 14));
					holder.txtNow.setTextSize(setTextPixel(holder.txtNow, 14));
					holder.txtNowPrice1.setTextSize(setTextPixel(
							holder.txtNowPrice1, 11));
					holder.txtNowPrice.setTextSize(setTextPixel(
							holder.txtNowPrice, 14));

					holder.txtNow.setPadding(
							!isPortrait ? getWidthByPercentage(2)
									: getHeightByPercentage(0.7), 0, 0, 0);

				} else {
					holder.txtWas
							.setTextSize(!isPortrait ? getWidthByPercentage(1.6)
									: getHeightByPercentage(1.3));
					holder.txtWasPrice1.setTextSize(isPortrait ? getHeightByPercentage(1)
							: getWidthByPercentage(1));
					holder.txtWasPrice
							.setTextSize(isPortrait ? getHeightByPercentage(1.5)
									: getWidthByPercentage(1.6));

					holder.txtNow
							.setTextSize(!isPortrait ? getWidthByPercentage(1.6)
									: getHeightByPercentage(1.3));

					holder.txtNowPrice1.setTextSize(isPortrait ? getHeightByPercentage(1)
							: getWidthByPercentage(1));
					holder.txtNowPrice
							.setTextSize(isPortrait ? getHeightByPercentage(1.6)
									: getWidthByPercentage(1.6));

					holder.txtNow.setPadding(
							!isPortrait ? getWidthByPercentage(2)
									: getHeightByPercentage(1.5), 0, 0, 0);
				}

				holder.priceContainer1
						.setPadding(
								!isPortrait ? getWidthByPercentage(0.8)
										: getHeightByPercentage(0.8),
								0,
								0,
								!isPortrait ? getWidthByPercentage(1)
										: getHeightByPercentage(1));
				holder.txtWas.setText("Was ");
				holder.txtWas.setTextColor(Color.parseColor("#3C4754"));
				holder.txtWas.setSingleLine();

				holder.txtWas.setTypeface(tfOpensans);

				// Without a dot, the whole currency-specific was-price string is shown. This reads
				// the euro or sterling key even when the generic key supplied the price.
				holder.txtWasPrice
						.setText((id == 1 ? Html.fromHtml("&#8364;") : Html
								.fromHtml("&pound"))
								+ (wasDot ? price1[0] : arrayList.get(position)
										.get(id == 1 ? "was_price_euro"
												: "was_price_sterling")));
				holder.txtWasPrice.setTextColor(Color.parseColor("#3C4754"));
				holder.txtWasPrice.setSingleLine();
				holder.txtWasPrice.setTypeface(tfOpensansSemiBold);

				holder.txtWasPrice1.setTypeface(tfOpensans);
				holder.txtWasPrice1.setTextColor(Color.parseColor("#3C4754"));

				holder.txtWasPrice1.setText(".".concat(wasDot ? price1[1] : ""));

				holder.txtNow.setText("Now ");
				holder.txtNow.setTextColor(Color.RED);
				holder.txtNow.setSingleLine();
				holder.txtNow.setTypeface(tfOpensans);

				holder.txtNowPrice.setText((id == 1 ? Html.fromHtml("&#8364;")
						: Html.fromHtml("&pound"))
						+ (isDot ? price[0] : arrayList.get(position).get(
								id == 1 ? "price_euro" : "price_sterling")));
				holder.txtNowPrice.setTextColor(Color.RED);
				holder.txtNowPrice.setSingleLine();
				holder.txtNowPrice.setTypeface(tfOpensansSemiBold);

				holder.txtNowPrice1.setTypeface(tfOpensans);
				holder.txtNowPrice1.setTextColor(Color.RED);
				holder.txtNowPrice1.setSingleLine();
				holder.txtNowPrice1.setText(".".concat(isDot ? price[1] : ""));
			}

			// "exclusive" and "is_promotion" must be present in every item, because equals is
			// called on their values. A missing "is_video" only hides the video icon.
			if (arrayList.get(position).get("exclusive").equals("0"))
				holder.imgExclusive.setVisibility(View.GONE);
			else
				holder.imgExclusive.setVisibility(View.VISIBLE);

			if (arrayList.get(position).get("is_promotion").equals("true")) {
				holder.imgStarBy.setVisibility(View.VISIBLE);
				// protocol-relative URLs get an explicit scheme
				Picasso
						.with(activity)
						.load(arrayList.get(position).get("list_url") != null
								&& arrayList.get(position).get("list_url")
										.startsWith("/") ? "http:"
								+ arrayList.get(position).get("list_url")
								: arrayList.get(position).get("list_url"))
						.placeholder(R.drawable.place_holder)
						.into(holder.imgStarBy);

			} else {
				holder.imgStarBy.setVisibility(View.GONE);
			}

			if ("true".equals(arrayList.get(position).get("is_video")))
				holder.imgVideo.setVisibility(View.VISIBLE);
			else
				holder.imgVideo.setVisibility(View.GONE);

			return row;

		}
	}

	// Sends the selected article to the entered email address. The progress dialog is shown before
	// the request, and both dialogs are closed after it.
	public class EmailAsyncTask extends AsyncTask<Void, Void, Void> {
		String country_id = "";
		private String resultEmail;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			showProgressDialog(MainActivityPhone.this);
			// The default here is 0, unlike the adapter's 2, so an unset preference sends country
			// "0".
			country_id = "" + prefs.getInt("country_code", 0);
			System.out.println("COUNTRT"+country_id+"--cat_id--"+category_id
					+"--article+--"+	mySelectedDetailedArticleID+"--USER-"+	prefs.getString("userid", null));
		}

		@Override
		protected Void doInBackground(Void... params) {

			String url = Constants.URLs.EMAIL_PRODUCT;

			List<NameValuePair> arguments = new ArrayList<NameValuePair>();

			arguments.add(new BasicNameValuePair("article_id",
					mySelectedDetailedArticleID));
			arguments.add(new BasicNameValuePair("country_id", country_id));
			arguments.add(new BasicNameValuePair("category_id", category_id));
			arguments.add(new BasicNameValuePair("user_id", prefs.getString(
					"userid", null)));

			arguments.add(new BasicNameValuePair("email", myEmailEDT.getText()
					.toString().trim()));

			// Runs on the background thread. The response is then read from the shared HttpRequest
			// instance's responseString field, not from a return value.
			HttpRequest.sharedInstance().doHttpRequest(url, arguments,
					MainActivityPhone.this);

			resultEmail = HttpRequest.sharedInstance().responseString;

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			System.out.println("EMAILRESULT" + resultEmail);

			// The field is cleared only after doInBackground has read the address from it.
			myEmailEDT.setText("");

			dismissDialog();
			mySendEmailDialog.dismiss();

			// A toast is shown only when the response contains "EMSE00". For any other response,
			// the dialogs close with no message.
			if (resultEmail.contains("EMSE00")) {
				Util.sharedInstance(getApplicationContext()).showToast(
						"Email sent successfully");
			}

		}
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener implements
			View.OnTouchListener {
		private static final float SWIPE_MIN_DISTANCE = 100;
		private static final float SWIPE_THRESHOLD_VELOCITY = 10;
		private static final float SWIPE_MAX_OFF_PATH = 200;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				System.out.println("max y---->"
						+ Math.abs((e1.getY() - e2.getY())));
				// A fling drifting more than 200 px vertically is ignored. A left swipe over 100
				// px turns txtDot yellow and a right swipe turns it green, only when its text is
				// longer than one character. Errors are swallowed and the default result is
				// returned.
				if (Math.abs((e1.getY() - e2.getY())) > SWIPE_MAX_OFF_PATH) {
					return false;
				} else {
					if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
							&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

						if (MainActivityPhone.this.txtDot.getText().length() > 1)
							MainActivityPhone.this.txtDot
									.setBackgroundColor(Color.YELLOW);

					} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
							&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						if (MainActivityPhone.this.txtDot.getText().length() > 1)
							MainActivityPhone.this.txtDot
									.setBackgroundColor(Color.GREEN);

					}
				}
			} catch (Exception e) {
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// Returning true consumes double taps.
			return true;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning false lets touches pass on to other handlers.
			return false;
		}
	}

	// Runs a keyword search with the current filters. On success it rebuilds the grid from the
	// first result page and resets navigation and search controls.
	public class KeyBoardAsyncTask extends AsyncTask<Void, Void, Void> {
		// Set to 1 when the response lacks the "EMSE00" success code
		private int emptyBrand = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Only the first page shows a progress dialog, yet dismissDialog still runs after
			// every page.
			if (pageNo == 0)
				showProgressDialog(MainActivityPhone.this);

			setOrientation();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			
			List<NameValuePair> valueList = new ArrayList<NameValuePair>();
			
			// bgColor holds indexes into price. The smallest and largest selected index bound the
			// range, so selections [4, 1] send price[1] to price[4]. The size check keeps
			// Collections.min/max from throwing on an empty list. With nothing selected, both ends
			// are sent as "0".
			minValue = bgColor.size() > 0 ? price[Collections.min(bgColor)]:"0";
			maxValue = bgColor.size() > 0 ? price[Collections.max(bgColor)]:"0";
			
			// A local search resends the stored keyword; otherwise the text currently typed is
			// used. The box is cleared only afterwards, in onPostExecute.
			valueList.add(new BasicNameValuePair("q",isLocalSearch ? searchKeyword:searchBox.getText().toString()));
			valueList.add(new BasicNameValuePair("page", String.valueOf(pageNo)));
			// A missing last_id or age is sent as "0".
			valueList.add(new BasicNameValuePair("last_id", lastId == null ? "0"
					:lastId));
			valueList.add(new BasicNameValuePair("male", isMale ? "1" : "0"));
			valueList.add(new BasicNameValuePair("female", isFemale ? "1" : "0"));
            valueList.add(new BasicNameValuePair("age", ages == null ? "0"
							: ages));
            valueList.add(new BasicNameValuePair("price_from", minValue.toString()));
			valueList.add(new BasicNameValuePair("price_to", maxValue.toString()));
			valueList.add(new BasicNameValuePair("sort_by", categoryPosition == null ? "0"
							: categoryPosition));
			// Without a saved "country_code", country 2 is sent.
			valueList.add(new BasicNameValuePair("country_id", ""+prefs.getInt("country_code", 2)));
			HttpRequest
					.sharedInstance()
					.doHttpRequest(
							Constants.URLs.KEYBOARD_SEARCH_URL,
							valueList, MainActivityPhone.this);
			articleListResponse = HttpRequest.sharedInstance().responseString;
			// This is a plain substring check: any response text lacking "EMSE00" counts as a
			// failure and skips every screen update in the success branch.
			if (!articleListResponse.contains("EMSE00")) {
				emptyBrand = 1;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dismissDialog();
			if (emptyBrand != 1) {
				refreshdetail();
				isLoadedSearchContent = true;
				// A first page starts fresh lists; a later page is appended to them.
				if (pageNo == 0) {
					cleanResponse();
					// Fresh lists replace the static ones, which every instance shares, so the
					// adapters built below are bound to the new list objects.
					myArticles = new ArrayList<HashMap<String, String>>();
					newMyArticles = new ArrayList<HashMap<String, String>>();
				}
				responses.add(articleListResponse);

				// pageNo advances before the totalPages check. With totalPages 1, the first result
				// page (pageNo 0 to 1) already counts as the last and gets the footer when it has
				// new articles.
				pageNo = pageNo + 1;

				getDataFromSearchAPI();

				if (MainActivityPhone.this.isPhoneBuild1) {
					mAdapter = new DataAdapter1(MainActivityPhone.this,
							R.layout.list_item_sample, myArticles);
					mGridView.setAdapter(mAdapter);
				} else {
					mAdapterForTAB = new DataAdapterForTab(
							MainActivityPhone.this, R.layout.list_item_sample,
							myArticles);
					mGridView.setAdapter(mAdapterForTAB);
				}
				mGridView.resetToTop();

				if (totalPages == pageNo) {
					if (newMyArticles.size() > 0)
						addFooterNavigation();
				}

				isBrandEnable = false;
				isShowGrid = false;
				difference = 0;
				window.setVisibility(View.VISIBLE);
				currentListIndex = 0;
				currentChildIndex = 0;
				isDetailShow = false;
				if (parentBrandLayout != null) {
					parentBrandLayout.setVisibility(View.GONE);
				}

				addListContent();
				showBackArrow = 0;
				llOtherOpt.setVisibility(View.VISIBLE);

				searchBox.getLayoutParams().width = getWidthByPercentage(25d);
				rlSearchBox.getLayoutParams().width = getWidthByPercentage(25d);
				menuIcon.setVisibility(View.VISIBLE);
				menuIconLayout.setVisibility(View.VISIBLE);
				backIconLayout.setVisibility(View.GONE);
				backIconLayout.setId(49);
				backIconLayout.requestLayout();
				showBackArrow = 0;
				searchBox.setText("");

				if (svBrandsContainer != null) {
					svBrandsContainer.setVisibility(View.GONE);
				}

				mGridView.setVisibility(View.VISIBLE);
				cancelSearch();
				// The navigation history is emptied so back navigation starts from this result.
				// The selectedCategoryIndex of -1 below means no category, as at start.
				pageNoOfPages.clear();
				noOfPages.clear();
				lastIDList.clear();
				currentDetailIndexes.clear();
				currentDetailIndexes.clear();
				catIDList.clear();
				backIconLayout.setVisibility(View.GONE);
				backIconLayout.setId(49);
				menuIconLayout.setVisibility(View.VISIBLE);
				backIconLayout.requestLayout();

				if (selectImg != null) {
					selectImg.setVisibility(View.VISIBLE);

				}
				similarProductLayout.setVisibility(View.GONE);

				isBackVisible = false;
				selectedCategoryIndex = -1;
				selectedRecentInd = -1;
				filterIcon.setVisibility(View.VISIBLE);
				filterIcon.setBackgroundResource(R.drawable.setting_grey);
			} else if (articleListResponse.contains("EMSE12")) {
				isBrandEnable = true;
                isSearching = false;
                searchBox.setText("");
                searchKeyword = "";
				// An empty grid gets the single-button alert. Otherwise showMessage1 is used and
				// the current articles stay on screen.
				if (myArticles.size() == 0) {
					showAlertSingleButton("Search",
							"Product not Found", 0, false, "OK", 2);
				} else {
					showMessage1("Product not Found", "Search", 0,
							false, "Ok");
				}
			} else {
				isBrandEnable = true;
                isSearching = false;
                searchBox.setText("");
                searchKeyword = "";
				if (myArticles.size() == 0) {
					showAlertSingleButton("Search",
							"Product not Found", 0, false, "OK", 2);
				} else {
					showMessage1("Product not Found", "Search", 0,
							false, "Ok");
				}
			}

		}
	}

	// Requests articles for the current filters and article id. After the request only the
	// progress dialog is handled.
	public class IconsAsyncTask extends AsyncTask<Void, Void, Boolean> {
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			dialog = new ProgressDialog(MainActivityPhone.this);
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			minValue = bgColor.size() > 0 ? price[Collections.min(bgColor)]:"0";
			maxValue = bgColor.size() > 0 ? price[Collections.max(bgColor)]:"0";

			List<NameValuePair> valueList = new ArrayList<NameValuePair>();
			valueList.add(new BasicNameValuePair("category_id", "5"));
			// Choosing both genders sends the same as choosing neither, 0 and 0. The keyword
			// search sends both flags as they are.
			if (isMale && isFemale) {
				valueList.add(new BasicNameValuePair("male", "0"));
				valueList.add(new BasicNameValuePair("female", "0"));
			} else {
				valueList.add(new BasicNameValuePair("male", isMale ? "1" : "0"));
				valueList.add(new BasicNameValuePair("female", isFemale ? "1"
						: "0"));
			}
			valueList.add(new BasicNameValuePair("age", ages == null ? "0"
							: ages));
			valueList.add(new BasicNameValuePair("price_from", minValue.toString()));
			
			// When the top price contains "+", its last two characters are cut before sending, so
			// "100 +" goes out as "100". Exactly two characters are dropped, whatever they are.
			valueList.add(new BasicNameValuePair("price_to", maxValue.toString().contains("+") ? 
					maxValue.toString().substring(0, (maxValue.toString().length() -2)): maxValue.toString()));
			
			valueList.add(new BasicNameValuePair("sort_by", categoryPosition == null ? "0"
							: categoryPosition));
			valueList.add(new BasicNameValuePair("country_id", ""+prefs.getInt("country_code", 2)));
			
			valueList.add(new BasicNameValuePair("article_id", productArticleId == null ? "0"
					: productArticleId));
			valueList.add(new BasicNameValuePair("page", String.valueOf(pageNo)));
			valueList.add(new BasicNameValuePair("last_id", lastId == null ? "0"
					: lastId));
			HttpRequest
					.sharedInstance()
					.doHttpRequest(
							Constants.URLs.ARTICLES_NEW,
							valueList, MainActivityPhone.this);
			String responsestr = HttpRequest.sharedInstance().responseString;
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The dialog is dismissed only if it is still showing.
			if (dialog != null) {
				if (dialog.isShowing()) {
					dialog.dismiss();

				}
			}
		

		}
	}

    // Horizontal flings open or close the side menu, and vertical flings go to onSwipeTop or
    // onSwipeBottom. A fling must beat both thresholds on its dominant axis.
    private class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener
    {
        private final int SWIPE_THRESHOLD = 100;
        private final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDoubleTap(MotionEvent e)
        {
            // Double taps are consumed here and go no further.
            return true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // The touch is not consumed, so the view's own handling still runs.
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {

            boolean result = false;
            try
            {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The larger movement decides the axis, so a diagonal fling never triggers both a
                // menu and a vertical action.
                if (Math.abs(diffX) > Math.abs(diffY))
                {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD)
                    {
                        if (diffX > 0)
                        {
                            // isShowMenu is -1 while the menu is closed and becomes 0 once it
                            // opens, so repeated right flings do not replay the animation.
                            if (isShowMenu == -1)
                            {
                                Animation slideRight = AnimationUtils.loadAnimation(MainActivityPhone.this, R.anim.slide_right);
                                childLeft.startAnimation(slideRight);
                                childRight.setAnimation(slideRight);
                                childLeft.setVisibility(View.VISIBLE);
                                container.setPadding(getWidthByPercentage(1.0), 0, 0, 0);
                                isShowMenu = 0;
                                mAdapter.notifyDataSetChanged();
                            }

                        }
                        else if (childLeft.getVisibility() == View.VISIBLE)
                        {
                            setHideMenu();

                        }
                    }
                }
                else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD)
                {
                    if (diffY > 0)
                    {
                        onSwipeBottom();
                    }
                    else
                    {
                        onSwipeTop();
                    }

                }
                // The fling is always reported as not consumed, so other listeners still receive
                // it.
                result = false;
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            return result;
        }
    }

    // Runs one brand search. The request is built and sent on the background thread, and the UI is
    // updated in onPostExecute on the main thread.
    public class SearchAsyncTask extends AsyncTask<Void, Void, Void>
    {
        private int emptyBrand = 0;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The blocking progress dialog appears only for the first page, so later page loads
            // run without one.
            if (pageNo == 0)
            {

                showProgressDialog(MainActivityPhone.this);
            }
        }

        @Override
        protected Void doInBackground(Void... params)
        {

            List<NameValuePair> args = new ArrayList<NameValuePair>();
            // isReached is reset before every request so paging can start again for the new
            // search.
            isReached = false;
            // With no price buckets chosen, both bounds are sent as "0". Otherwise the lowest and
            // highest selected indexes pick the range: for bgColor [3, 1, 5], price_from is
            // price[1] and price_to is price[5], whatever order the entries were added in.
            minValue = bgColor.size() > 0 ? price[Collections.min(bgColor)] : "0";
            maxValue = bgColor.size() > 0 ? price[Collections.max(bgColor)] : "0";
            args.add(new BasicNameValuePair("page", String.valueOf(
                    pageNo)));
            // Null last_id and age are sent as "0" rather than omitted.
            args.add(new BasicNameValuePair("last_id", lastId == null ? "0" : lastId));
            args.add(new BasicNameValuePair("brand_id",
                    selectedBrandID));

            args.add(new BasicNameValuePair("male", isMale ? "1" : "0"));
            args.add(new BasicNameValuePair("female", isFemale ? "1" : "0"));
            args.add(new BasicNameValuePair("age", ages == null ? "0" : "" + ages));
            args.add(new BasicNameValuePair("price_from", minValue.toString()));
            args.add(new BasicNameValuePair("price_to", maxValue.toString()));
            args.add(new BasicNameValuePair("sort_by", categoryPosition == null ? "0" : categoryPosition));
            // Country 2 is used when no country_code preference has been saved.
            args.add(new BasicNameValuePair("country_id", "" + prefs.getInt("country_code", 2)));

            HttpRequest.sharedInstance().doHttpRequest(
                    Constants.URLs.BRAND_SEARCH_URL, args,
                    MainActivityPhone.this);
            articleListResponse = HttpRequest.sharedInstance().responseString;
            // Any response without "EMSE00" marks the result as empty, and onPostExecute then
            // shows only the not-found message instead of rebuilding the grid.
            if (!articleListResponse.contains("EMSE00"))
            {
                emptyBrand = 1;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            dismissDialog();
            if (emptyBrand != 1)
            {
                refreshdetail();
                isLoadedSearchContent = true;

                // A first page clears responses and replaces both article lists with empty ones
                // before getDataFromSearchAPI runs; a later page is appended to them.
                if (pageNo == 0)
                {
                    responses.clear();
                    myArticles = new ArrayList<HashMap<String, String>>();
                    newMyArticles = new ArrayList<HashMap<String, String>>();
                }
                responses.add(articleListResponse);
                // pageNo is advanced before getDataFromSearchAPI runs, and before the last-page
                // check below, so both see the page that was just fetched.
                pageNo++;

                getDataFromSearchAPI();

                // The adapter is rebuilt over the new myArticles list because that list was just
                // replaced.
                if (isPhoneBuild1)
                {
                    mAdapter = new DataAdapter1(
                            MainActivityPhone.this, R.layout.list_item_sample,
                            myArticles);
                    mGridView.setAdapter(mAdapter);
                }
                else
                {
                    mAdapterForTAB = new DataAdapterForTab(
                            MainActivityPhone.this, R.layout.list_item_sample,
                            myArticles);
                    mGridView.setAdapter(mAdapterForTAB);

                }
                mGridView.resetToTop();
                // The footer goes in only on the last page, and only if the parse produced items.
                // For example, totalPages 1 and a starting pageNo of 0 give pageNo 1 here, which
                // adds the footer.
                if (totalPages == pageNo && newMyArticles.size() > 0)
                {
                    addFooterNavigation();
                }

                isBrandEnable = false;
                isShowGrid = false;
                difference = 0;


                window.setVisibility(View.VISIBLE);
                currentListIndex = 0;
                currentChildIndex = 0;
                isDetailShow = false;

                if (parentBrandLayout != null)
                {
                    parentBrandLayout.setVisibility(View.GONE);
                }


                addListContent();
                llOtherOpt.setVisibility(View.VISIBLE);
                searchBox.getLayoutParams().width = getWidthByPercentage(25.0);

                rlSearchBox.getLayoutParams().width = getWidthByPercentage(25.0);
                menuIcon.setVisibility(View.VISIBLE);
                menuIconLayout.setVisibility(View.VISIBLE);
                backIconLayout.setVisibility(View.GONE);
                backIconLayout.setId(49);
                backIconLayout.requestLayout();
                showBackArrow = 0;

                searchBox.setText("");


                if (svBrandsContainer != null)
                {
                    svBrandsContainer.setVisibility(View.GONE);
                }
                mGridView.setVisibility(View.VISIBLE);
                // Paging and navigation history from any earlier browse is dropped, so the back
                // arrow starts fresh for the search results.
                cancelSearch();
                pageNoOfPages.clear();
                noOfPages.clear();
                lastIDList.clear();
                currentDetailIndexes.clear();
                currentDetailIndexes.clear();
                catIDList.clear();
                backIconLayout.setVisibility(View.GONE);
                backIconLayout.setId(49);
                menuIconLayout.setVisibility(View.VISIBLE);

                backIconLayout.requestLayout();
                if (selectImg != null)
                {
                    selectImg.setVisibility(View.VISIBLE);
                }
                similarProductLayout.setVisibility(View.GONE);
                isBackVisible = false;
                selectedCategoryIndex = -1;

                mGridView.resetToTop();
                filterIcon.setVisibility(View.VISIBLE);
                filterIcon.setBackgroundResource(R.drawable.setting_grey);

            }
            else if (articleListResponse.contains("EMSE12"))
            {
                isBrandEnable = true;
                isSearching = false;
                searchBox.setText("");
                searchKeyword = "";
                // A full alert is used when the grid has nothing to show yet; otherwise a lighter
                // message is shown over the existing items.
                if (myArticles.size() == 0)
                {
                    showAlertSingleButton("Search", "Product not Found", 0,
                            false, "OK", 2);
                }
                else
                {
                    showMessage1("Product not Found", "Search", 0, false, "Ok");
                }
            }
            else
            {
                isBrandEnable = true;
                isSearching = false;
                searchBox.setText("");
                searchKeyword = "";
                if (myArticles.size() == 0)
                {
                    showAlertSingleButton("Search", "Product not Found", 0,
                            false, "OK", 2);
                }
                else
                {
                    showMessage1("Product not Found", "Search", 0, false, "Ok");
                }
            }

        }
    }
}
