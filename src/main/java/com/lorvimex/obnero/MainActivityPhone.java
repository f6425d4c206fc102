package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView.OnEditorActionListener;
import com.etsy.android.grid.StaggeredGridView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.obnero.obnero.common.ImageLoader1;
import com.obnero.obnero.common.ImageLoaderBrandSearch;
import com.obnero.obnero.common.ImageLoaderColor;
import com.obnero.obnero.common.ServiceHandler;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.model.BrandOutput;
import com.obnero.obnero.model.HomeData;
import com.obnero.obnero.model.HomeOutput;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants.RequestCode;
import com.obnero.obnero.util.ModelUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
					"https://app-api.example/api/v2.1/article/download",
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
}
