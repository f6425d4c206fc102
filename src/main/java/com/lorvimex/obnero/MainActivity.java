package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import com.etsy.android.grid.StaggeredGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.obnero.obnero.common.ImageLoader1;
import com.obnero.obnero.common.ImageLoaderBrandSearch;
import com.obnero.obnero.common.ImageLoaderColor;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.model.BrandOutput;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants.RequestCode;
import com.obnero.obnero.util.ModelUtil;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements
		OnClickListener, OnTouchListener,
		OnEditorActionListener {

	private RelativeLayout container;
	private LocationManager locationManager;

	// Top Action views...
	private ImageView imgHamburger, imgBack, imgSimilarBack, imgWish, imgMap, imgBasket, imgBlur;
	private ImageLoader1 imgLoader;

	// RelativeLayout
	private RelativeLayout rlHamburg, rlBack, detailView, rlBrandsContainer;
	LinearLayout topLayout;

	// Category Views/...
	private LinearLayout llCategory, llSideMenu;
	private LinearLayout llOtherOpt;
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
	public String response;
	public String resultArrayBrand;

	private List<String> responses;
	// EditText/ /...
	private EditText searchBox;
	// keyboard manager.// /...
	private InputMethodManager keyboardManager;
	// ImageLoader...// /...
	private ImageLoaderColor imageLoaderColor;

	// boolean specifications...
	public boolean isSearching ; 
	
	private boolean isLogin, isLocalSearch, isShowPrice,isNeedBackToHome ,isPromo,isBasketBack;

	private ArrayList<HashMap<String, String>> localArticles;

	// Layouts...
	public static StaggeredGridView mGridView;

	protected String selectedDiscountArticle;

	// String holders...
	protected String bannerLinkId, bannerType;

	// integer specification...
	private int pageNo, 

	detailHeight, pricePad, priceSize, selectedRecentInd;
	private Spanned currencySymbol ; 
	private String bannerId;
	private String category_id;
	private String searchKeyword;
	private List<BrandData> brands;
	HashMap<String, Bitmap> myHashMapBitMap;

	private String resultArrayCategory;
	// Static, so these lists are shared by every instance of this activity and keep their contents
	// after it finishes.
	protected static ArrayList<HashMap<String, String>> myArticles=new ArrayList<HashMap<String, String>>();;
	protected static ArrayList<HashMap<String, String>> newMyArticles=new ArrayList<HashMap<String, String>>();;
CustomAdapterMultiSelection myAdapterMultiSelection;
	ArrayList<HashMap<String, String>>myFilterCategoryList;
	ArrayList<String> myFilterCategoryTempList;
	ArrayList<String> myFilterCatCode;
	ListView myCategoriesLST;
	int currentListIndex;

	String selectedBrandID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fitOrientation();
		Intent intent = getIntent();
		// When an existing instance is brought to front by this launch, the new instance finishes
		// at once and none of the setup below runs, so its fields stay unset.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {
			System.out.println("oncreate --- tab ---");
			myDisplayImageOptions =  new DisplayImageOptions.Builder()
			.cacheOnDisc(true).cacheInMemory(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.showImageOnLoading(R.drawable.img_background)
			.showImageOnLoading(R.drawable.img_background)
		   .displayer(new FadeInBitmapDisplayer(300)).build();
			
			// The second option set skips both memory and disk caching, scales exactly, and fades
			// in over 30 ms instead of 300.
			myDisplayImageOptions2 =  new DisplayImageOptions.Builder()
					.cacheOnDisc(false).cacheInMemory(false)
					.imageScaleType(ImageScaleType.EXACTLY)
				   .displayer(new FadeInBitmapDisplayer(30)).build();
			
			config = new ImageLoaderConfiguration
				    .Builder(getApplicationContext())
				    .defaultDisplayImageOptions(myDisplayImageOptions)
				    .memoryCache(new WeakMemoryCache())
				    .discCacheSize(100 * 1024 * 1024).build();	
			
			config2 = new ImageLoaderConfiguration
				    .Builder(getApplicationContext())
				    .defaultDisplayImageOptions(myDisplayImageOptions)
				    .build();
						
			myImageLoader=ImageLoader.getInstance();
			myImageLoader2=ImageLoader.getInstance();
			// Both loader fields hold the same process-wide singleton. init only applies while the
			// loader is not yet initialized, so once config is applied the later config2 call has
			// no effect; the same holds on any later onCreate in this process.
			ImageLoader.getInstance().init(config);
			ImageLoader.getInstance().init(config2);
			
			
			addScreenView(this, "Detail Screen");
			imageLoaderColor = new ImageLoaderColor(getApplicationContext(),
					"TopIcon");
			// Prices are shown unless the preference has been set to false.
			isShowPrice = prefs.getBoolean("show_hide_price", true);
			columnsCount = getSharedPreferences("cols", MODE_PRIVATE);
			
			myFilterCategoryList=new ArrayList<HashMap<String,String>>();
			myFilterCategoryTempList=new ArrayList<String>();
			myFilterCatCode=new ArrayList<String>();
			locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
			prefsForCache = getSharedPreferences("obnero_data", MODE_PRIVATE);
			
			resultArrayBrand=prefs.getString("resultArrayBrand", "");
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
				// -1 means no recent item was chosen; initAPIOnProductList checks for it.
				selectedRecentInd = b.getInt("selectedRecentInd", -1);
				System.out.println("CATID" + category_id);
			}
			isBasketBack = false;
			// The basket is fetched at most once per instance, and only when online with a stored
			// user id; isLogin blocks repeats.
			if (isInternetPresent) {
				if (prefs.getString("userid", null) != null) {
					if (!isLogin) {
						new BasketAsyncTask().execute();
						isLogin = true;
					}
				}
			}
			// Any article id other than "0" switches the top bar to back-arrow mode, including the
			// "" default when the extra is missing.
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
			imageLoaderBrandSearch = new ImageLoaderBrandSearch(getApplicationContext(), "brands");
			// Order matters: the layout must be set before viewsCasting looks up views, and init
			// and setEventListeners use the views viewsCasting assigns.
			setContentView(R.layout.activity_main_list);
			viewsCasting();
			init();
			setEventListeners();
			txtbasketCount.setText(getBasketCount());
			if (getconnection().isConnectingToInternet()) {

				// Only a fresh creation clears the response and sends the first request; a
				// recreated activity with saved state skips both.
				if (savedInstanceState == null) {
					cleanResponse();
					initAPIOnProductList();
					
				}
			}
			resultArrayCategory = prefsForCache.getString("back_up", null);
			doProcessOnCategory();
			// The categories are processed from the "back_up" cache first, so the no-network view
			// is applied on top of them.
			if (!getconnection().isConnectingToInternet())
				setNonetworkView();
			showHamburger();
			setWishCount();
			
			
			myCategoriesLST.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
	
					changeValue(arg2);
				}
			});

		}
	}
	
	// Toggles the filter row at arg2. Any Status other than "0" counts as selected and is cleared;
	// "0" becomes "1". Each row map must carry "Status", "value" and "CODE", and the replacement
	// map keeps only those three keys.
	public void changeValue(int arg2)
	{
		HashMap<String, String>aMap=myFilterCategoryList.get(arg2);
		
		HashMap<String, String>aReplaceMap=new HashMap<String, String>();
				aReplaceMap.put("value",aMap.get("value"));
				aReplaceMap.put("CODE", aMap.get("CODE"));
		

		if(!aMap.get("Status").equals("0"))
		{
			aReplaceMap.put("Status","0" );
			// myFilterCategoryTempList and myFilterCatCode are index-aligned (value i goes with
			// code i), so every removal and add touches both lists at the same index.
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
		
		// Remove-then-add at the same index keeps the row's position while swapping in a new map
		// rather than editing the old one.
		myFilterCategoryList.remove(arg2);
		myFilterCategoryList.add(arg2,aReplaceMap);
		
		Log.e("LIST", "" + myFilterCategoryTempList);
		myAdapterMultiSelection.notifyDataSetChanged();
		
	}		
	
	public void isBasketTextVisible(boolean aStatus)
	{
		if(aStatus)
		{
			// GONE, not INVISIBLE, so the hidden count takes no space in the layout.
			txtbasketCount.setVisibility(View.VISIBLE);
		}
		else		
			txtbasketCount.setVisibility(View.GONE);
	}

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
		imgBlur = (ImageView) findViewById(R.id.imgBlur);
		aHomeFloatIMG.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		searchBox = new EditText(this);
	}

	private void setEventListeners() {
		// Touches on the top bar are always consumed. They close the side menu and reset the grid
		// when either is showing.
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
		
		catScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				new RefreshCatAsyncTask(catScrollView).execute();
			}
		});
		
		// A brand refresh request starts only with a connection; the category refresh above runs
		// regardless.
		svBrandsContainer.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				if(getconnection().isConnectingToInternet()){
					new BrandAsyncTask().execute();
					}
			}
		});
	}

	// Only one request path runs, in this priority: a selected recent item, then promo, banner
	// link, search keyword, plain product list (no brand), and finally brand search. The string
	// comparisons need non-null values; onCreate fills them from the intent extras with ""
	// defaults.
	private void initAPIOnProductList() {
		pageNo = 0;

		if (selectedRecentInd != -1) {
			ViewGroup.LayoutParams lp = detailView.getLayoutParams();
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = detailHeight;
			detailView.requestLayout();
			executeService(RequestCode.DETAILS, setInputForDetails(productArticleId));
			currentListIndex = selectedRecentInd;
			newMyArticles = RecentViewOperations.sharedInstance(getApplicationContext()).getRecentViews();			
			// Queues the recent items after the selected one. For example, with selectedRecentInd
			// 2 and five recent views, indices 3 and 4 are added to myArticles.
			for (int i = selectedRecentInd + 1; i < newMyArticles.size(); i++) {
				myArticles.add(newMyArticles.get(i));
			}
		} else {
			if (isPromo){	
				productArticleId = selectedDiscountArticle;
				executeService(RequestCode.PROMOTIONS, setPromotionInput());
				System.out.println("promotions list");}			
			else if (!bannerLinkId.equals("")) {
				executeService(RequestCode.BANNER_LIST, setBannerInput());
				System.out.println("banner views ");
			} else if (!searchKeyword.equals("")) {
				            
				// myArticles and newMyArticles are static and outlive this activity, so the search
				// and brand paths start from fresh lists instead of earlier results.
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
				myArticles = new ArrayList<HashMap<String, String>>();
				newMyArticles = new ArrayList<HashMap<String, String>>();
				new SearchAsyncTask().execute();
				System.out.println("search views ");
			}

		}

	}

	private void showSideMenu() {
		// Scrolls the category list back to the top before sliding it in, and the same animation
		// drives both the menu and the grid.
		catScrollView.scrollTo(0, 0);
		Animation slideRight = AnimationUtils.loadAnimation(this,
				R.anim.slide_right);
		llCategory.startAnimation(slideRight);
		mGridView.setAnimation(slideRight);

		llCategory.setVisibility(View.VISIBLE);
		llSideMenu.setVisibility(View.VISIBLE);
	}

	private void init() {

		if (isNeedBackToHome) {
			imgHamburger.setVisibility(View.GONE);
			rlHamburg.setVisibility(View.GONE);
		} else {
			rlBack.setVisibility(View.GONE);
		}

		imgHamburger.getLayoutParams().width = 70;
		rlHamburg.getLayoutParams().width = getWidthByPercentage(5.0);
		rlBack.getLayoutParams().width = getWidthByPercentage(5.0);

		// The top bar takes 6% of the height in portrait and 10% in landscape.
		topLayout.getLayoutParams().height = getHeightByPercentage(isPortrait? 6
				: 10);

		// Top padding is the top bar height plus 2% so the first brand starts below the bar; the
		// 40% bottom padding leaves room to scroll the last brands up.
		llBrandsContainer.setPadding(0,topLayout.getLayoutParams().height + getHeightByPercentage(2.0), 0,getHeightByPercentage(40.0));
		llCategory.setPadding(0, getHeightByPercentage(2.0), 0, 0);
		
		findViewById(R.id.rltopAndGrid).getLayoutParams().width = screenWidth;
		catScrollView.getLayoutParams().width = leftChildWidth;
		llSideMenu.getLayoutParams().width = leftChildWidth;
		myHashMapBitMap = new HashMap<String, Bitmap>();

		ImageView imgLogo = (ImageView) findViewById(R.id.imgLogo);

		LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) imgLogo.getLayoutParams();
		// The larger logo sizes apply to tablets that are either large or not reported as phones;
		// all other devices take the else branch.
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

		// detailHeight is used when a recent item opens the detail view in initAPIOnProductList.
		detailHeight = isPortrait ? getWidthByPercentage(60.0)
				: getHeightByPercentage(90.0);
		doLocalSearch();
		setSearchBoxProperties();
		setGridListProperties();

		// A new EditText has no layout params until it is added to a parent or given some, so
		// setSearchBoxProperties must run first and supply them.
		ViewGroup.LayoutParams edtSearchLayoutParams = searchBox.getLayoutParams();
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
		// country_code 1 selects the euro sign; any other value, including the default 2, selects
		// the pound sign.
		currencySymbol = prefs.getInt("country_code", 2) == 1 ? Html.fromHtml("&#8364;") : Html.fromHtml("&pound");

		// Search Brand....
		resultArrayBrand = prefs.getString("resultArrayBrand", "");
		imageLoaderBrandSearch = new ImageLoaderBrandSearch(getApplicationContext(), "brands");
		// The brand list is taken from the cached JSON only when the status contains "EMSE00". Any
		// parse failure shows an error dialog and leaves brands unchanged, and addBrands runs
		// either way.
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
			// The adapter is built over the static myArticles list as it stands when init runs.
			mAdapter = new STGVAdapter(MainActivity.this, getApplication(),myArticles);
			mGridView.setAdapter(mAdapter);
			makeFilterView();
	}
	
	private class BrandGestureListener extends SimpleOnGestureListener
	implements OnTouchListener {
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		/**
		 * Consumes every touch it receives; onDoubleTap returns false, so double taps are not
		 * consumed.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return true;
		}
	}
	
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
			// Defers to the default fling handling, which does not consume the event.
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			System.out.println("touched");
			return true;
		}
	}

}
