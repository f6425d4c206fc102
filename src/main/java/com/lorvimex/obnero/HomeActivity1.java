package com.lorvimex.obnero;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.obnero.reusable.CompatibilityUtil;
import com.obnero.reusable.ImageUtils;
import com.obnero.reusable.JsonParser;
import com.obnero.reusable.NetworkCheck;
import com.obnero.reusable.ObneroDb;
import com.obnero.reusable.StorePreference;
import com.obnero.obnero.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home screen with a left category drawer, which is a pull-to-refresh list followed by fixed
 * footers, and a right recent-products drawer.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class HomeActivity1 extends ActivityManager implements View.OnClickListener {

	ImageLoaderConfiguration config;
	boolean isShowPrice;
	ImageLoaderConfiguration config2;
	DisplayImageOptions myDisplayImageOptions;
	
	SharedPreferences.Editor editor;
	public SharedPreferences prefsForCache;
	private Context myContext;
	private PullToRefreshListView myCategoryList;
	HashMap<String, Bitmap> myDiscountBitMap;

	HashMap<String, String> myDiscountMap;

	boolean isDrawerOpen = false;
	String COUNTRY_CODE;
	DisplayImageOptions myDisplayImageOptions2;
	private Handler myHandlerSideMenu = new Handler();
	HashMap<String, Bitmap> myHashMapBitMap;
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
	ArrayList<HashMap<String, String>> myCategoryDataList;
	ArrayList<HashMap<String, String>> myBannerList;
	long myAnimDuration;
	HashMap<String, Bitmap> myBannerBitMapHashmap;

	// ********* for queries **********
	ObneroDb myDb;
	ArrayList<HashMap<String, String>> myBannerTempList;

	ArrayList<HashMap<String, String>> myCategoryTempList;
	ArrayList<HashMap<String, String>> myDiscountList;
	ArrayList<HashMap<String, String>> myRecentMapList;
	ArrayList<HashMap<String, String>> myListMapImages;

	ArrayList<HashMap<String, String>> myDiscountTempList;
	ArrayList<HashMap<String, String>> localArticles;

	ArrayList<String> myBannerNameList;

	JsonParser myJsonParser;
	ArrayList<String> myTempMobBannerURL;
	ArrayList<String> myTempTabBannerUrl;
	boolean isGoneSettings = false;
	String UK = "2";
	String CAT_ID = "id";
	String CAT_NAME = "name";
	String myYouTubeURL = "";

	ArrayList<String> myUrlImagesList;
	
	Animation myFrontAnimation, myBackAnimation;
	ImageView mySliderIMG, myStoreLocatorIMG, myBasketIMG, myWishListIMG;
	TextView myWishListCount, myBasketCount;
	View mySpaceHeadr;
	LinearLayout myHeaderAddLin;
	protected Typeface tfOpensans;

	EditText mySearchEDT;

	int myScreenWidth;
	TextView myLoginText;

	private SharedPreferences.Editor edit;



	GestureDetector myGestureDetector;

	/**
	 * Binds the home screen's views, builds the empty lists, maps and image-loader settings, adds
	 * the side-menu footers, and wires the drawer, search, country and menu listeners. It starts
	 * the home data request only on a fresh start.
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
		// The interval is stored in seconds and converted to milliseconds, with a default of 1
		// second. A stored 5 gives 5000. The multiplication is done in int before widening to
		// long.
		myAnimDuration = prefs.getInt("banner_animation_interval", 1) * 1000;
		myYouTubeURL=prefs.getString("youtube_settings", "");

		myResources = getResources();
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

		// maxMemory() returns bytes, so this is in kilobytes. A 64 MB heap gives 65536, and one
		// eighth of that is 8192.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

		edit = prefs.edit();

		// Use 1/8th of the available memory for this memory cache.
		final int cacheSize = maxMemory / 8;

		myScreenWidth = ImageUtils.getScreenWidth(this);
		isBlurViewVisible(false);
		// The country starts as UK, whose code is "2".
		COUNTRY_CODE=UK;
		// Default options cache images in memory and on disc, and fade them in over 300 ms.
		myDisplayImageOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc(true).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		// These options cache nothing and use a 30 ms fade, so each display fetches the image
		// again.
		myDisplayImageOptions2 = new DisplayImageOptions.Builder()
				.cacheOnDisc(false).cacheInMemory(false)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new FadeInBitmapDisplayer(30)).build();
		// The disc cache limit is 100 × 1024 × 1024 = 104,857,600 bytes. WeakMemoryCache lets the
		// garbage collector reclaim cached bitmaps under memory pressure.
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
		// The order of these addFooterView calls fixes each footer's list position, which the
		// item-click handler computes as category count plus an offset.
		myCategoryList.getRefreshableView().addFooterView(aSpaceFooter);
		
		//******** Added footer view for settings ****
			View aSettingsFooter = ((LayoutInflater) getApplicationContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.layout_category_footer__settings, null, true);
			ImageView aSettingsIMG = (ImageView) aSettingsFooter.findViewById(R.id.IMG_footer_settings);
			TextView aSettingTXT = (TextView) aSettingsFooter.findViewById(R.id.TXT_ftr_settings);
			aSettingTXT.setTypeface(tfOpensans);
			// An empty icon key yields an empty URI for the loader.
			universalImageLoader.displayImage(prefs.getString("setting_icon", ""), aSettingsIMG);
		myCategoryList.getRefreshableView().addFooterView(aSettingsFooter);
		
		//******** Added footer view for Login ****
			View aLoginFooter = ((LayoutInflater) getApplicationContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.layout_category_footer__login, null, true);
			myCategoryList.getRefreshableView().addFooterView(aLoginFooter);
			myLoginText = (TextView) aLoginFooter.findViewById(R.id.TXT_Login);
			myLoginText.setTypeface(tfOpensans);
			// A non-null "userid" means logged in. The footer label and, below, the icon key
			// ("logout_icon" versus "login_icon") both follow from it.
			if (prefs.getString("userid", null) != null) {
			    
				myLoginText.setText("Logout");
			} else {
				myLoginText.setText("Login");
			}

			ImageView aLoginIMG = (ImageView) aLoginFooter.findViewById(R.id.IMG_footer_login);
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
				
				// Pulling down reloads the side menu and requests the icon set again.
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
				
		
				// Prices are shown unless the preference is explicitly false.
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
                // every touch, so the field never takes focus or opens the keyboard; it only
                // launches SearchActivity.
                if(!mySearchEDT.getText().toString().equals("Updating...")){
                
                Intent aIntent = new Intent(HomeActivity1.this,
						SearchActivity.class);
				startActivity(aIntent);
                }
                
                return true;
            }
            
            
        });
	
		// A missing preference passes a null URI to the image loader.
		universalImageLoader.displayImage(
				prefs.getString("basket_icon_details_topbar_empty", null) ,
				myBasketIMG);

		universalImageLoader.displayImage(
				prefs.getString("wishlist_nologin_icon", null),
				myWishListIMG);
		
	

		myWishListIMG.setOnClickListener(this);
		myStoreLocatorIMG.setOnClickListener(this);
		myBasketIMG.setOnClickListener(this);

		myWishListCount.setTypeface(tfOpensansSemiBold);
		myBasketCount.setTypeface(tfOpensansSemiBold);

		setWishCount();
		// The basket badge is shown only for a positive count, and hidden for zero.
		if (getBasketCountInt() > 0) {
			isBasketTextVisible(true);
			myBasketCount.setText(getBasketCount());
		} else {
			isBasketTextVisible(false);

		}
		
		drawerUIMenu();
		myLin_CountrySwitcher=(LinearLayout) findViewById(R.id.Lin_switch);
		myLin_ROI=(LinearLayout) findViewById(R.id.Lin_roi);
		myLin_UK=(LinearLayout) findViewById(R.id.Lin_uk);
		myTxt_Country=(TextView) findViewById(R.id.TXT_Country);
		myImg_CountryCode=(ImageView) findViewById(R.id.IMG_Country);
		
		// Tapping the switcher changes the country code.
		myLin_CountrySwitcher.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				changeCountyCode();
				
			}
		});

		myRecentListIMG.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each drawer open or close is logged as an event with how it was triggered.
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
		
		mySliderIMG.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// If the right drawer is open, it is closed first. The left drawer is then toggled
				// independently of that.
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
		
		myCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int aPosition, long id) {

				// Side-menu positions are derived from the category count. Positions 1..N are
				// categories, stored at index position-1. The footers follow in the order they
				// were added in widgetInit: N+1 spacer, N+2 settings, N+3 login/logout, N+4 terms,
				// N+5 store locator, N+6 app tour. With 10 categories, settings is position 12.
				// Reordering the addFooterView calls breaks this mapping.
				final int aTotalArraySize = myCategoryDataList.size();
				
				final int aEmpty = aTotalArraySize + 1;
				final int aSettings = aTotalArraySize + 2;
				final int aLogout = aTotalArraySize + 3;
				final int aTermsCondition = aTotalArraySize + 4;
				final int aStoreLocator = aTotalArraySize + 5;
				final int aApptour = aTotalArraySize + 6;
				
			    // Tapping the spacer footer leaves the drawer open, and the delayed action below
			    // ignores it.
			    if(aPosition!=aEmpty){
				mDrawerLayout.closeDrawer(myLeftLayoutLin);
			    }
				
				// The action runs 250 ms after the tap, once the drawer has started closing.
				// aPosition and the computed positions are captured at tap time, but
				// myCategoryDataList is read again when the action runs.
				myHandlerSideMenu.postDelayed(new Runnable() {
					@Override
					public void run() {

						if (aPosition <= aTotalArraySize) {

							HashMap<String, String> aTempMap = myCategoryDataList
									.get(aPosition - 1);
							
							// The category map's "id" value must be a numeric string, or
							// Integer.parseInt throws NumberFormatException.
							final int aCatId = Integer.parseInt(aTempMap
									.get(CAT_ID));
							
							addEventView(HomeActivity1.this, "Side Menu", "Category Selected", ""+aTempMap
									.get(CAT_NAME), null);
							
							categoryArticleClicked("0", aCatId, aPosition, -1);

						} else {
							
							//******************* settings case *******************
						if(aPosition !=aEmpty){
							
						if(aPosition==aSettings){
							// This flag is set before the settings screen is launched.
							isGoneSettings=true;
							
							addEventView(HomeActivity1.this, "Side Menu", "Settings Selected", null, null);
							
							// Tablets are checked first. A device reported as neither tablet nor
							// phone also gets the tablet settings screen.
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
							// A logged-in user gets a confirmation dialog before logging out.
							// Otherwise, leftover session fields are cleared and committed before
							// LoginActivity opens.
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
							// Terms open only when a connection is available; otherwise the tap
							// does nothing.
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

		

		// Home data is fetched only on first creation. When the activity is recreated with saved
		// state, no request is made here.
		if (savedInstanceState == null) {
			if (getconnection().isConnectingToInternet()) {
				new HomeAsyncTask().execute();
			} else {
				showMessage1("Check your Internet connection",
						"Connection error!", R.drawable.alert_internet, true,
						"OK");
			}
		}


	}
}
