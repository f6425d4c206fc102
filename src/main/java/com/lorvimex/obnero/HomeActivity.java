/*
 * Runs the home screen: a top bar with search and icons, a sliding side menu, and a list whose
 * header holds a banner carousel and a discount row above the category rows. onCreate requests
 * home data through executeService, whose reply processOnOutput hands to doProcessOnResponse to
 * fill the header and adapter; CategoriesTask and the cached "back_up" string feed
 * doProcessOnCategory for the menu. Each path to the list page calls clearNextPageparams, sets its
 * own selection fields, then goToListPage, which bundles them. On restore the saved home and
 * category JSON are parsed again instead of fetched.
 */
package com.lorvimex.obnero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.common.ImageLoaderBrandSearch;
import com.obnero.obnero.common.ServiceHandler;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.model.Articles;
import com.obnero.obnero.model.Banner;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.model.BrandOutput;
import com.obnero.obnero.model.Discount;
import com.obnero.obnero.model.HomeCategory;
import com.obnero.obnero.model.HomeData;
import com.obnero.obnero.model.HomeOutput;
import com.obnero.obnero.model.HomeResponse;
import com.obnero.obnero.model.HomeStatus;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.ModelUtil;
import com.obnero.reusable.CompatibilityUtil;
import com.obnero.reusable.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One click handler serves the wish and map icons plus the views this class creates with fixed
 * ids: brand icons (60), settings (74), login or logout (80), terms (100) and store locator (101).
 * While offline it handles none of them and shows a toast instead.
 */
public class HomeActivity extends ActivityManager implements View.OnClickListener{

	
	/**
	 * Adapter used only on a phone in portrait, with two articles per category row; on tablets and
	 * in landscape tAdapter is built instead, so only one of the two is made for a given device
	 * and orientation.
	 */
	private MobileDataAdapter madapter;

	/**
	 * Adapter used on tablets and in landscape, with five article slots per row, of which four are
	 * shown in portrait.
	 */
	private TabDataAdapter tAdapter;
	
	/**
	 * Rounded-corner transform shared by the article images; each adapter constructor replaces it,
	 * and showRecentHistories and addDiscountRow use it too, so an adapter must exist first, which
	 * init ensures.
	 */
	private Transformation mTransformation;
	
	private ListView aListView;
	
	/**
	 * The settings block at the end of the side menu; doProcessOnCategory makes a new one each
	 * time it rebuilds the menu.
	 */
	public LinearLayout settingLayout;
	private LinearLayout headerView;
	ScrollView mScrollView;
	private int bannerTop;
	/**
	 * Padding unit for price and title text: 1% of the screen width in portrait, 1% of the height
	 * in landscape, set in init before any row or tile is built.
	 */
	private int pricePad;
	/**
	 * Index of the clicked tile in the recent-views panel, or -1 after clearNextPageparams; passed
	 * on to the list page as "selectedRecentInd".
	 */
	private int selectedRecentInd;
	/**
	 * Articles per category row, used to divide the row width: 2 on a portrait phone, 4 on a
	 * portrait tablet, 5 in landscape.
	 */
	private int catCount;
	/**
	 * Width of one article cell: 42% of the screen on phones, otherwise 75% of the width split by
	 * catCount; a 1200 px wide landscape tablet gives 900 / 5 = 180 px.
	 */
	private int catArticleWidth;
	/**
	 * Side-menu categories from the last category reply whose status held EMSE00; a failed or
	 * empty reply leaves the previous list in place, so the menu is rebuilt from it.
	 */
	List<HomeData> CategoryIconlist;
	private ImageView imgHamburger,imgMap,filterIcon;
	
	private RelativeLayout rlHamburg,rlBack,rlSimilarBack;
	private LinearLayout llCategory,llMainContent;
	
	
	private RelativeLayout.LayoutParams llMainContentParams;
	/**
	 * Side of the square icons in the "See All Discounts" cell and the tablet category rows: 25%
	 * of the width on phones, and on tablets 12% of the width in portrait or of the height in
	 * landscape.
	 */
	private int moreWidth;
	private RelativeLayout rlBrandsContainer;

	private LinearLayout llBrandsContainer;

	private PullToRefreshScrollView svBrandsContainer;

	private RelativeLayout searchContainer;

	/**
	 * Height of the red discount strip, set in init: 43% (phone) or 26% (tablet) of the screen
	 * height in portrait, 45% in landscape.
	 */
	private int discountRowHeight;

	/**
	 * Article ids and titles used for search suggestions, each map holding "article_id" and
	 * "title"; while it is null, typing filters nothing.
	 */
	public ArrayList<HashMap<String, String>> localArticles;

	/**
	 * Preferences file holding the last good category JSON under "back_up"; init opens it, and
	 * onCreate runs init before it reads that key.
	 */
	public SharedPreferences prefsForCache;

	/**
	 * Raw JSON of the downloadable article list, read from the "localResponse" preference or
	 * written by LocalAsyncTask on its worker thread, and parsed by getLocalList on the main
	 * thread.
	 */
	public String responseString;

	private LinearLayout llSideMenu;

	/**
	 * The one timer allowed to animate the side menu; showSideMenu and hideSideMenu cancel it and
	 * install their own, and a tick already queued by an older timer sees that it is no longer
	 * current and does nothing.
	 */
	private Timer sideMenuTimer;

	private CategoriesTask categoriesTask;

	private LinearLayout topLayout;

	private RelativeLayout rltopAndGrid;

	private TranslateAnimation backAnimation,frontAnimation;

	private GestureDetector listGestureDetector;

	private GestureDetector bannerGestureDetector;

	/**
	 * Set just before the web basket opens; onStart then resyncs the basket once from the server
	 * and clears the flag.
	 */
	private boolean isBasketBack;
	private ImageView imgBasket;

	private RelativeLayout bannerLayout;

	private ImageView imgBack,imgWish;

	private TextView txtbasketCount,txtWishCount,txtLogin;

	/**
	 * Index into tempBannerArray of the banner the next carousel tick puts on bannerView1; each
	 * tick adds one and the handler wraps it past the end.
	 */
	protected int currentAnimation;

	/**
	 * True from the start of the slide-out animation until the slide-back animation ends; a swipe
	 * on the banner does not advance the carousel meanwhile.
	 */
	protected boolean isBannerMoving;

	/**
	 * Set when the settings screen is opened; onStart then rereads the show-price preference and
	 * reloads the home data once.
	 */
	private boolean isGoneSettings;

	private RelativeLayout rlSearchBox;

	private EditText searchBox;

	private ArrayAdapter<String> searchAdapter;

	PullToRefreshScrollView sGridView;

	private PullToRefreshScrollView catScrollView;

	private LinearLayout footerView;

	/**
	 * Five banner views stacked at the same spot in bannerLayout, later ones drawn on top. Each
	 * tick puts the next image on bannerView4 and bannerView0 and the one after it on bannerView3,
	 * which is left in view once bannerView4 slides off and is hidden.
	 */
	private ImageView bannerView0;
	private ImageView bannerView1;
	private ImageView bannerView2;
	private ImageView bannerView3;

	private ImageView bannerView4;

	/**
	 * Article id handed to the list page; "0" opens a category without a chosen article, "" means
	 * none.
	 */
	protected String selectedArticle;

	/**
	 * Category id handed to the list page; -1 means none, and goToListPage then sends an empty
	 * "DEFAULT_CAT".
	 */
	protected int selectedCategory;

	/**
	 * Banner image URLs in server order: the mobile URL on phones, the tablet URL otherwise.
	 */
	private String[] tempBannerArray;

	protected String bannerId;

	protected String bannerLinkId="";

	protected String bannerType="";

	/**
	 * Index in banners of the image on bannerView3, the banner a tap on the carousel opens.
	 */
	protected int selectedBannerIndex;

	private float x1;
	private float x2;
	private float y1;
	private float y2;

	private List<Banner> banners;

	private List<Discount> discounts;

	protected String selectedDiscountArticle="";

	/**
	 * Category rows shown in the list; each adapter keeps a reference to the list it was built
	 * with, so doProcessOnResponse makes a new adapter whenever it replaces this field.
	 */
	private List<HomeCategory> cateogries=new ArrayList<HomeCategory>();

	/**
	 * Number of discount tiles in the discount row: 1 on a portrait phone, 3 on a portrait tablet,
	 * 4 in landscape; tile i shows discounts.get(i).
	 */
	private int disCount;

	/**
	 * Height of each article image in the category rows: 25% (phone) or 12% (tablet) of the screen
	 * height in portrait, 22% in landscape.
	 */
	private int articleImageHight;

	private LinearLayout llRecentHistories;

	/**
	 * Height of a discount tile image, set by addDiscountRow and reused for the recent-view tiles;
	 * it stays 0 until the first discount row has been built.
	 */
	private int disArticleImage;


	private ImageLoaderBrandSearch imageLoaderBrandSearch;

	private ImageView imgRecentHistories;

	private List<BrandData> brands;

	private String selectedBrandID="";

	protected String searchKeyword="";

	/**
	 * Backing list of searchAdapter; it is changed in place and the adapter notified afterwards,
	 * so this same instance must stay in use.
	 */
	public  ArrayList<String> searchableList=new ArrayList<String>();

	private LinearLayout llDiscount;

	private LinearLayout.LayoutParams llDiscArticleParams;

	private HomeStatus status;

	private RelativeLayout.LayoutParams catRowParams;

	private LinearLayout.LayoutParams moreLayoutParams;

	private LinearLayout.LayoutParams llCatArticleParams;

	
	/**
	 * Whether prices are drawn, from the "show_hide_price" preference with true as default; reread
	 * in onStart after the settings screen.
	 */
	private boolean isShowPrice;

	/**
	 * Tells the list page to open discounted articles; set by the discount tiles and by the "See
	 * All Discounts" cell.
	 */
	private boolean isPromo;

	
	private RelativeLayout container;

	private ImageView imgBlur;

	/**
	 * Slot last touched inside a category row, set by artTouchListener before the row click
	 * arrives: 0 to 4 for an article, 6 for the category icon or name, -1 for none.
	 */
	protected int selectedTag=-1;

	
	/**
	 * Same value as the tag put on category icon and name views, which the row click checks to
	 * open the whole category.
	 */
	private static final int CATEGORY_TAG = 6;

	/**
	 * Category JSON from the network, the "back_up" cache or the saved instance state, parsed by
	 * doProcessOnCategory.
	 */
	private String resultArrayCategory;

	/**
	 * Raw home JSON, kept so it can be saved with the instance state and parsed again on restore
	 * without a new request.
	 */
	private String homeAPIResponse;

	private HomeResponse response;

	/**
	 * Brand list JSON from the "resultArrayBrand" preference, replaced by BrandAsyncTask on a
	 * pull-to-refresh.
	 */
	private String resultArrayBrand;


	/**
	 * Stops the list and other ancestors from taking over a drag that starts on a banner, then
	 * lets BannerGestureListener read swipes and taps; returning true keeps the whole gesture on
	 * the banner view.
	 */
	View.OnTouchListener bannerTouchListener=new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			headerView.getParent().requestDisallowInterceptTouchEvent(true);
			System.out.println("banner touched");
			bannerGestureDetector.onTouchEvent(event);
			return true;
		}
	};

	/**
	 * Created with the activity on the main thread, so both messages run there: 0 is one carousel
	 * tick, 1 opens the recent-views panel.
	 */
	Handler handler=new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// advances the banner carousel by one image
				try{
					// Traced with five banners: at index 2 the last branch shows 2, 3, 4 on views
					// 1 to 3; at 3 (length-2) the third view wraps to 0; at 4 (length-1) the views
					// show 4, 0, 1; at 5 the index resets to 0 and the views show 0, 1, 2.
					// selectedBannerIndex thus cycles 4, 0, 1, 2, 3 and so on.
					if(currentAnimation>=tempBannerArray.length){
						currentAnimation=0;
						imageLoaderNew.DisplayImage(tempBannerArray[currentAnimation], bannerView1, 0, 2);
						imageLoaderNew.DisplayImage(tempBannerArray[currentAnimation+1], bannerView2, 0, 2);
						imageLoaderNew.DisplayImage(tempBannerArray[currentAnimation+2], bannerView3, 0, 2);
						selectedBannerIndex=currentAnimation+2;
						imageLoaderNew.DisplayImage(tempBannerArray[currentAnimation+1], bannerView4, 0, 2);
						imageLoaderNew.DisplayImage(tempBannerArray[currentAnimation+1], bannerView0, 0, 2);
					}else if(currentAnimation==tempBannerArray.length-2){
						imageLoaderNew.DisplayImage(tempBannerArray[currentAnimation], bannerView1, 0, 2);
						imageLoaderNew.DisplayImage(tempBannerArray[currentAnimation+1], bannerView2, 0, 2);
						imageLoaderNew.DisplayImage(tempBannerArray[0], bannerView3, 0, 2);
						selectedBannerIndex=0;
						imageLoaderNew.DisplayImage(tempBannerArray[currentAnimation+1], bannerView4, 0, 2);
						imageLoaderNew.DisplayImage(tempBannerArray[currentAnimation+1], bannerView0, 0, 2);
					}else if(currentAnimation==tempBannerArray.length-1){
						imageLoaderNew.DisplayImage(tempBannerArray[currentAnimation], bannerView1, 0, 2);
						imageLoaderNew.DisplayImage(tempBannerArray[0], bannerView2, 0, 2);
						imageLoaderNew.DisplayImage(tempBannerArray[1], bannerView3, 0, 2);
						selectedBannerIndex=1;
						imageLoaderNew.DisplayImage(tempBannerArray[0], bannerView4, 0, 2);
						imageLoaderNew.DisplayImage(tempBannerArray[0], bannerView0, 0, 2);
					}else{
						imageLoaderNew.DisplayImage(tempBannerArray[currentAnimation], bannerView1, 0, 2);
						imageLoaderNew.DisplayImage(tempBannerArray[currentAnimation+1], bannerView2, 0, 2);
						imageLoaderNew.DisplayImage(tempBannerArray[currentAnimation+2], bannerView3, 0, 2);
						selectedBannerIndex=currentAnimation+2;
						imageLoaderNew.DisplayImage(tempBannerArray[currentAnimation+1], bannerView4, 0, 2);
						imageLoaderNew.DisplayImage(tempBannerArray[currentAnimation+1], bannerView0, 0, 2);
					}
					// The index moves on before the slide starts; bannerView4 then slides left,
					// and the animation listeners set up in addBannerViews schedule the following
					// tick.
					currentAnimation++;
					System.out.println("on handler--current anim ind>>"+currentAnimation);
					bannerView4.setVisibility(View.VISIBLE);
					bannerView4.startAnimation(frontAnimation);
				}catch(Exception e){
					System.out.println("banner list is size is less than 3");
				}
				break;
			case 1:
				// Sent with a short delay by onRestoreInstanceState to reopen the panel that was
				// open before the restart.
				showRecentHistories();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The clicked tile's view id is its index in discounts, set in addDiscountRow, so both lookups
	 * below read the same Discount.
	 */
	View.OnClickListener discountArticleClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (getconnection().isConnectingToInternet()) {
				clearNextPageparams();
				selectedDiscountArticle=discounts.get(v.getId()).getArticle_id();
				isPromo=true;
				Discount art=discounts.get(v.getId());
				// The article is recorded as recently viewed before navigation. Its one price pair
				// goes into both the euro and the sterling fields.
				boolean b=RecentViewOperations.sharedInstance(getApplicationContext()).insertRecentViews(art.getArticle_id(), art.getImage_url(), art.getImage_width(), art.getImage_height(), art.getTitle(), art.getPrice(), art.getWas_price(), art.getPrice(), art.getWas_price());
				System.out.println("recent is inserted"+b);
				goToListPage();
			}else{
				Toast.makeText(getApplicationContext(),
						"Please check your network connection",
						Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Returns false so the touch goes on to the list, whose item click then reads selectedTag to
	 * tell which slot was hit: 0 to 4 for an article slot, 6 for the category icon or name.
	 */
	View.OnTouchListener artTouchListener=new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			selectedTag=Integer.valueOf(v.getTag().toString());
			System.out.println("art toched tag-->"+selectedTag);
			return false;
		}
	};

	/**
	 * Reads the category id from the clicked view's parent tag, so that parent must carry a
	 * numeric tag; the article is set to "0" so the whole category opens.
	 */
	View.OnClickListener moreClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			clearNextPageparams();
			selectedArticle="0";
			selectedCategory=Integer.valueOf(((View)v.getParent()).getTag().toString());
		
			goToListPage();
		}
	};



	/**
	 * When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT the activity finishes at once without
	 * building views. Otherwise viewsCasting must run before init, since init sizes the views it
	 * finds, and init before the "back_up" read, since it opens prefsForCache.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }else{
		setContentView(R.layout.activity_home);
		viewsCasting();
		
		if (getconnection().isConnectingToInternet()) {
			// Requests run only on a fresh start; after a restart onRestoreInstanceState parses
			// the saved JSON instead.
			if(savedInstanceState==null){
				// The reply comes back in processOnOutput under HOME_API.
				executeService(Constants.RequestCode.HOME_API, setHomeInput());
				
				// Side-menu categories; the task parses its reply on the main thread in
				// onPostExecute.
				categoriesTask=new CategoriesTask();
				categoriesTask.execute();
			}
		} else {
			Toast.makeText(getApplicationContext(),
					"Please check your network connection",
					Toast.LENGTH_LONG).show();
		}
		init();
		setEventListeners();
		
		listGestureDetector=new GestureDetector(this, new ListGestureListener());
		bannerGestureDetector=new GestureDetector(this, new BannerGestureListener());
	
		// A stored article list is parsed at once; without one the list is downloaded.
		responseString = prefs.getString("localResponse",null);
		
		// downloads the local article list when none is stored
		if(responseString!=null){
		
			localArticles=getLocalList(responseString);
		}else{
		
		// The new thread only posts back to the main thread, where LocalAsyncTask is started, so
		// the download itself runs in the task's background step.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				HomeActivity.this.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						
						new LocalAsyncTask().execute();
						
					}
				});
			}
		}).start();
		}
		
		// Draws the menu from the last cached reply at once; CategoriesTask redraws it when its
		// own reply arrives.
		resultArrayCategory=prefsForCache.getString("back_up", null);
		doProcessOnCategory();
		
		RecentViewOperations.sharedInstance(getApplicationContext()).getRecentViews();
        }
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

	
	/**
	 * doInBackground returns the reply, and onPostExecute keeps it in resultArrayCategory on the
	 * UI thread, so onCreate's read of the cache cannot overwrite a reply that came back first.
	 */
	private class CategoriesTask extends AsyncTask<String, Void, String> {
		

		@Override
		protected void onPreExecute() {
			
			System.out.println("category list api triggered");
			 
			super.onPreExecute();
			
			// Paired with fitOrientation at the end of onPostExecute, which runs on every path,
			// including a null reply.
			setOrientation();
			
		}

		@Override
		protected String doInBackground(String... params) {

			// When offline, or when the request fails, null comes back and resultArrayCategory
			// keeps its previous value, so onPostExecute reprocesses whatever was already there.
			if (getconnection().isConnectingToInternet()) {

				return servicehandler
						.makeServiceCall(Constants.URLs.CATEGORY_URL , 1,HomeActivity.this);

			}

			
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			
			
			super.onPostExecute(result);
			System.out.println("category list api finished");

			if (result != null)
				resultArrayCategory = result;
			doProcessOnCategory();

			fitOrientation();

		}

	}


	/**
	 * Downloads the article ids and titles used for search suggestions; a null reply leaves
	 * localArticles as it was.
	 */
	public class LocalAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			ServiceHandler handler = new ServiceHandler();

			responseString="";
			responseString = handler.makeServiceCall(
					Constants.URLs.ARTICLE_DOWNLOAD ,
					1,HomeActivity.this);
			System.out.println("local response on refresh---->"
					+ String.valueOf(response));
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (responseString!= null) {
				
			 localArticles=getLocalList(responseString);
			}

		}

	}
	
	/**
	 * Picks the wish icon and label from the "wishCount" preference: a count above 0 is shown as a
	 * number, while 0 or an unset value clears the label.
	 */
	private void setWishCount(){

		if(prefs.getInt("wishCount",0)>0){
			imgWish.setBackgroundResource(R.drawable.wishlist_no);
			txtWishCount.setText(""+prefs.getInt("wishCount",0));
		}else{
			imgWish.setBackgroundResource(R.drawable.wish_v);
			txtWishCount.setText("");
		}
	}

	/**
	 * Looks up the layout views; searchBox is created here rather than found, and
	 * setSearchBoxProperties later adds it to the top bar, so its layout params exist only after
	 * that call.
	 */
	private void viewsCasting() {
		
		container=(RelativeLayout) findViewById(R.id.container);
		llMainContent=(LinearLayout) findViewById(R.id.llMainContent);
		imgHamburger=(ImageView) findViewById(R.id.imgHamburger);
		topLayout=(LinearLayout) findViewById(R.id.top_layout);
		llSideMenu=(LinearLayout) findViewById(R.id.llSideMenu);
		rltopAndGrid=(RelativeLayout) findViewById(R.id.rltopAndGrid);
		imgBack=(ImageView) findViewById(R.id.imgBack);
		imgWish=(ImageView) findViewById(R.id.imgWish);
		txtWishCount=(TextView) findViewById(R.id.txtWishCount);
		imgMap=(ImageView) findViewById(R.id.imgMap);
		imgBasket=(ImageView) findViewById(R.id.imgBucket);
		txtbasketCount=(TextView) findViewById(R.id.txtbasketCount);
		rlHamburg=(RelativeLayout) findViewById(R.id.rlHamburg);
		
		rlBack=(RelativeLayout) findViewById(R.id.rlBack);
		rlSimilarBack=(RelativeLayout) findViewById(R.id.rlSimilarBack);
		
		llCategory=(LinearLayout) findViewById(R.id.llCategory);
		sGridView=(PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		rlBrandsContainer=(RelativeLayout) findViewById(R.id.rlBrandsContainer);
		llBrandsContainer=(LinearLayout) findViewById(R.id.llBrandsContainer);
		svBrandsContainer=(PullToRefreshScrollView) findViewById(R.id.svBrandsContainer);
		catScrollView=(PullToRefreshScrollView) findViewById(R.id.svCategory);
		
		imgRecentHistories=(ImageView) findViewById(R.id.imgRecent);
		llRecentHistories=(LinearLayout) findViewById(R.id.llRecentHistories);
		
		imgBlur=(ImageView) findViewById(R.id.imgBlur);
		
		searchBox=new EditText(this);
	
	}


	/**
	 * Opens the side menu by widening it 10 px every 5 ms on the main thread until the width
	 * passes leftChildWidth. With leftChildWidth 300 it grows 0, 10, ..., 300, 310 and stops at
	 * 310, so the final width can exceed leftChildWidth by up to 10 px.
	 */
	private void showSideMenu(){
		System.out.println("show menu");
		if(sideMenuTimer!=null)
			sideMenuTimer.cancel();
		final Timer timer=new Timer();
		sideMenuTimer=timer;
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				HomeActivity.this.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
					
						// A tick from a timer that a later show or hide call replaced may already
						// be queued on the main thread; this check drops it so two animations
						// never change the width at once.
						if(timer!=sideMenuTimer)
							return;
						int parentLayoutWidth=llSideMenu.getLayoutParams().width;
						
						if(parentLayoutWidth<=0||parentLayoutWidth <= leftChildWidth){
							llSideMenu.getLayoutParams().width+=10;
							llSideMenu.requestLayout();
						}else{
							timer.cancel();
						}
					
					}
				});
				
			}
		}, 0, 5);
		
		
	}
	
	
	/**
	 * Closes the side menu by narrowing it 10 px every 5 ms; from 310 it steps 300, 290, ..., 10,
	 * 0 and stops, with the same current-timer check as showSideMenu.
	 */
	private void hideSideMenu(){
		System.out.println("hide menu");
		if(sideMenuTimer!=null)
			sideMenuTimer.cancel();
		final Timer timer=new Timer();
		sideMenuTimer=timer;
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				HomeActivity.this.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(timer!=sideMenuTimer)
							return;
						LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) llSideMenu.getLayoutParams();
						int parentLayoutWidth=params.width;
						
						if(parentLayoutWidth>0){
							
							params.width-=10;
							llSideMenu.requestLayout();
							
						}else{
							timer.cancel();
						}
					
					}
				});
				
			}
		}, 0, 5);
		
		
	}

	/**
	 * Wires the top bar, icons, side-menu toggles and pull-to-refresh views; the top bar's
	 * listener returns true so touches on it never reach the views beneath.
	 */
	private void setEventListeners() {

		topLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		imgMap.setOnClickListener(this);
		imgWish.setOnClickListener(this);
		
		// An empty basket only shows a notice; otherwise the BUY_FOR_NOW request starts once the
		// dialog is confirmed, and processOnOutput handles its reply.
		imgBasket.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// getBasketCount returns text, so the empty case is the exact string "0".
						if(getBasketCount().equals("0"))
						{
							AlertDialog.Builder ad = new AlertDialog.Builder(HomeActivity.this);
							ad.setTitle("Obnero");
							ad.setMessage("You have no items in your basket");
							ad.setPositiveButton("Ok", null);
							ad.setCancelable(false);
						    ad.show();
						}
						else
						{
							AlertDialog.Builder ad = new AlertDialog.Builder(HomeActivity.this);
							ad.setTitle("Obnero");
							ad.setMessage("Some products might be not available on basket");
							ad.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									executeService(Constants.RequestCode.BUY_FOR_NOW, getInputForBuyForNow());
								}
							});
							ad.setCancelable(false);
						    ad.show();
						}
						
					}
				});
		
		rlBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Both the hamburger area and its icon toggle the menu by its current width: any width
		// above 0 counts as open.
		rlHamburg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (llSideMenu.getLayoutParams().width > 0)
					hideSideMenu();
				else
					showSideMenu();

			}
		});

		imgHamburger.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (llSideMenu.getLayoutParams().width > 0)
					hideSideMenu();
				else
					showSideMenu();
			}
		});

		// Starts BrandAsyncTask only while online; the task ends the refresh indicator in its
		// onPostExecute.
		svBrandsContainer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				if(getconnection().isConnectingToInternet())
					new BrandAsyncTask().execute();
			}
		});

		// RefreshCatAsyncTask gets the pull view so it can end the refresh indicator when it
		// finishes.
		catScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				new RefreshCatAsyncTask(catScrollView).execute();
			}
		});

		imgRecentHistories.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRecentHistories();
			}
		});

		// Touching the blurred backdrop closes the recent-views panel together with the backdrop;
		// returning true keeps the touch from the content below.
		imgBlur.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				llRecentHistories.setVisibility(View.GONE);
				imgBlur.setVisibility(View.GONE);
				return true;
			}
		});

	}

	/**Toggles the recently viewed articles panel over a blurred copy of the main content,
	 * filling it with one tile per recent article
	 */
	protected void showRecentHistories()
    {
        Spanned currencySymbol;
        int priceSize = 9,titleSize = 12;
        // Country code 1 selects the euro sign and the euro price fields below; any other code,
        // including the default 2, selects sterling.
        if(prefs.getInt("country_code", 2)==1)
              currencySymbol = Html.fromHtml("&#8364;");
        else		
              currencySymbol = Html.fromHtml("&pound");

        // VISIBLE closes the panel and returns; GONE opens it and goes on to rebuild it; INVISIBLE
        // returns with nothing changed.
        if (llRecentHistories.getVisibility() == View.VISIBLE){
            llRecentHistories.setVisibility(View.GONE);
            imgBlur.setVisibility(View.GONE);
            return;
        } 
        else if (llRecentHistories.getVisibility() == View.GONE) 
        {
        	llRecentHistories.setVisibility(View.VISIBLE);
        	imgBlur.setVisibility(View.VISIBLE);
        }
        else
            return;

        // The backdrop is the current drawing cache of the main content, blurred with radius 20 by
        // RenderScript and written back into the same bitmap. Below API level 17 no blur runs and
        // imgBlur keeps whatever bitmap it already had.
        View view = findViewById(R.id.llMainContent);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap viewBitmap = view.getDrawingCache();

        RenderScript rs = RenderScript.create(getApplicationContext());

        final Allocation input = Allocation.createFromBitmap(rs, viewBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        final Allocation output = Allocation.createTyped(rs, input.getType());
        if(Build.VERSION.SDK_INT>=17){
            final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(20);
            script.setInput(input);
            script.forEach(output);

            output.copyTo(viewBitmap);
            imgBlur.setImageBitmap(viewBitmap);
            script.destroy();
        }
        // The allocations and the RenderScript context are released on both API paths.
        input.destroy();
        output.destroy();
        rs.destroy();

        // The panel is rebuilt from the recent-views table each time it opens.
        llRecentHistories.removeAllViews();

        int pad;
        if(isPortrait)
            pad = getWidthByPercentage(1);
        else
            pad = getHeightByPercentage(1);

        llRecentHistories.setPadding(pad, 0, pad, 0);

        //You have looked at text
        TextView txtHistoryTitle = new TextView(getApplicationContext());
        txtHistoryTitle.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        txtHistoryTitle.setGravity(Gravity.CENTER);
        txtHistoryTitle.setText("You have looked at:");
        txtHistoryTitle.setTextColor(Color.parseColor("#a9a9a9"));
        txtHistoryTitle.setTypeface(tfOpensans);
        txtHistoryTitle.setPadding(pricePad, pricePad, pricePad, pricePad);
        txtHistoryTitle.setTextSize(setTextPixel(txtHistoryTitle, 17));
        txtHistoryTitle.setMaxLines(2);
        llRecentHistories.addView(txtHistoryTitle);

        llRecentHistories.setGravity(Gravity.CENTER_HORIZONTAL);
        // Tile size: 42% of the screen width on phones and 22% of the width (portrait) or height
        // (landscape) on tablets; the height is 40% of the screen on portrait phones, 22% on
        // portrait tablets, 38% in landscape.
        int discArticleWidth;
        if(isPhoneBuild)
            discArticleWidth = getWidthByPercentage(42);
        else
            if(isPortrait)
                discArticleWidth = getWidthByPercentage(22);
            else
                discArticleWidth = getHeightByPercentage(22);
        int discArticleHeight = getHeightByPercentage(isPortrait ? (isPhoneBuild?40:22):38);
        LinearLayout.LayoutParams llHistoryArticleParams = new LinearLayout.LayoutParams(discArticleWidth, discArticleHeight);
        llHistoryArticleParams.topMargin = 5;
        llHistoryArticleParams.gravity = Gravity.CENTER;
        RecentViewOperations.sharedInstance(getApplicationContext()).removeImproperDetail();
        final ArrayList<HashMap<String, String>> recentArictles = RecentViewOperations.sharedInstance(getApplicationContext()).getRecentViews();
        System.out.println("RECNT LIST--"+recentArictles);
        for(int i = 0; i < recentArictles.size(); i++) 
        {
            LinearLayout llArticle = new LinearLayout(getApplicationContext());
            llArticle.setGravity(Gravity.CENTER_HORIZONTAL);
            llArticle.setLayoutParams(new ViewGroup.LayoutParams(catArticleWidth, disArticleImage));
            llArticle.setPadding(0, 5, 0, 5);
            llArticle.setBackgroundResource(R.drawable.bg_purewhite_gray_border);
            llArticle.setOrientation(LinearLayout.VERTICAL);
            llArticle.setLayoutParams(llHistoryArticleParams);
            llRecentHistories.addView(llArticle);
            // The tile id is its index in recentArictles, which the click listener reads back; the
            // list is final, so the listener keeps the snapshot taken when the panel opened.
            llArticle.setId(i);

            llArticle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	clearNextPageparams();
                    // Opening a recent article clears the other selections first and closes the
                    // panel after starting navigation.
                    selectedRecentInd = v.getId();
                    selectedArticle = recentArictles.get(selectedRecentInd).get("article_id");
                    goToListPage();
                    llRecentHistories.setVisibility(View.GONE);
                    imgBlur.setVisibility(View.GONE);
                }
            });

            ImageView img = new ImageView(getApplicationContext());
            img.setLayoutParams(new ViewGroup.LayoutParams(catArticleWidth - (isPortrait ? 15 : 20), disArticleImage));

            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Picasso.with(getApplicationContext())
                    .load(recentArictles.get(i).get("image_url"))
                    .placeholder(R.drawable.place_holder)
                    .transform(mTransformation).into(img);
            llArticle.addView(img);

            LinearLayout llTitleAndPrice = new LinearLayout(getApplicationContext());
            llTitleAndPrice.setOrientation(LinearLayout.VERTICAL);
            llTitleAndPrice.setGravity(Gravity.BOTTOM);
            android.widget.LinearLayout.LayoutParams llImgeParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            llTitleAndPrice.setLayoutParams(llImgeParams);
            llArticle.addView(llTitleAndPrice);

            TextView txtTitle = new TextView(getApplicationContext());
            txtTitle.setText(recentArictles.get(i).get("title"));
            txtTitle.setTextColor(Color.BLACK);
            txtTitle.setTypeface(tfOpensans);
            txtTitle.setPadding(pricePad, pricePad, 0, 0);
            txtTitle.setTextSize(setTextPixel(txtTitle,titleSize));
            txtTitle.setMaxLines(2);
            txtTitle.setEllipsize(TextUtils.TruncateAt.END);
            llTitleAndPrice.addView(txtTitle);
            if(isShowPrice)
            {
	            LinearLayout llPrice = new LinearLayout(getApplicationContext());
	            llPrice.setOrientation(LinearLayout.HORIZONTAL);
	            llTitleAndPrice.addView(llPrice);

	            // Prices are split at the dot: was "15.00" and now "12.99" give ["15","00"] and
	            // ["12","99"], drawn as Was £15 .00 Now £12 .99 with the now part in red. A was
	            // price whose whole part is "0", or one equal to the now price, leaves a single
	            // black price. The decimal shown is the last element of the split.
	            String[] nowPrice;
	            String[] wasPrice;
	            if(prefs.getInt("country_code", 2)==1)
	            {
	            	nowPrice = recentArictles.get(i).get("price_euro").split("\\.");
	            	wasPrice = recentArictles.get(i).get("was_price_euro").split("\\.");
	            }
	            else
	            {
	            	nowPrice = recentArictles.get(i).get("price_sterling").split("\\.");
	            	wasPrice = recentArictles.get(i).get("was_price_sterling").split("\\.");
	            }
	           
	            if (wasPrice[0].equals("0") || Arrays.equals(nowPrice,wasPrice)) 
	            {
	                TextView txtPrice = new TextView(getApplicationContext());
	                txtPrice.setText(currencySymbol + nowPrice[0]);
	                txtPrice.setTextColor(Color.BLACK);
	                txtPrice.setTypeface(tfOpensansSemiBold);
	                txtPrice.setPadding(pricePad, 0, 0, 0);
	                txtPrice.setTextSize(setTextPixel(txtPrice,isPhoneBuild?titleSize:priceSize));
	                llPrice.addView(txtPrice);

	                TextView txtPrice1 = new TextView(getApplicationContext());
	                txtPrice1.setText("." + nowPrice[nowPrice.length-1]);
	                txtPrice1.setTextColor(Color.BLACK);
	                txtPrice1.setTypeface(tfOpensans);
	                txtPrice1.setTextSize(setTextPixel(txtPrice1,(isPhoneBuild?titleSize:priceSize) - 3));
	                llPrice.addView(txtPrice1);
	            } 
	            else {

	                TextView txtWas = new TextView(getApplicationContext());
	                txtWas.setText("Was ");
	                txtWas.setTextColor(Color.BLACK);
	                txtWas.setTypeface(tfOpensans);
	                txtWas.setPadding(pricePad, 0, 0, 0);
	                txtWas.setTextSize(setTextPixel(txtWas,isPhoneBuild?titleSize:priceSize));
	                llPrice.addView(txtWas);

	                TextView txtWasPrice = new TextView(getApplicationContext());
	                txtWasPrice.setText(currencySymbol + wasPrice[0]);
	                txtWasPrice.setTextColor(Color.BLACK);
	                txtWasPrice.setTypeface(tfOpensansSemiBold);
	                txtWasPrice.setPadding(pricePad, 0, 0, 0);
	                txtWasPrice.setTextSize(setTextPixel(txtWasPrice,isPhoneBuild?titleSize:priceSize));
	                llPrice.addView(txtWasPrice);

	                TextView txtWasDecimal = new TextView(getApplicationContext());
	                txtWasDecimal.setText("." + wasPrice[wasPrice.length-1]);
	                txtWasDecimal.setTextColor(Color.BLACK);
	                txtWasDecimal.setTypeface(tfOpensans);
	                txtWasDecimal.setTextSize(setTextPixel(txtWasDecimal,(isPhoneBuild?titleSize:priceSize) - 3));
	                llPrice.addView(txtWasDecimal);

	                TextView txtNow = new TextView(getApplicationContext());
	                txtNow.setText("Now ");
	                txtNow.setTextColor(Color.RED);
	                txtNow.setTypeface(tfOpensans);
	                txtNow.setPadding(pricePad, 0, 0, 0);
	                txtNow.setTextSize(setTextPixel(txtNow,isPhoneBuild?titleSize:priceSize));
	                llPrice.addView(txtNow);

	                TextView txtPrice = new TextView(getApplicationContext());
	                txtPrice.setText(currencySymbol + nowPrice[0]);
	                txtPrice.setTextColor(Color.RED);
	                txtPrice.setTypeface(tfOpensansSemiBold);
	                txtPrice.setPadding(pricePad, 0, 0, 0);
	                txtPrice.setTextSize(setTextPixel(txtPrice,isPhoneBuild?titleSize:priceSize));
	                llPrice.addView(txtPrice);

	                TextView txtPriceDecimal = new TextView(getApplicationContext());
	                txtPriceDecimal.setText("." + nowPrice[nowPrice.length-1]);
	                txtPriceDecimal.setTextColor(Color.RED);
	                txtPriceDecimal.setTypeface(tfOpensans);
	                txtPriceDecimal.setTextSize(setTextPixel(txtPriceDecimal,(isPhoneBuild?titleSize:priceSize) - 3));
	                llPrice.addView(txtPriceDecimal);
	            }
            }
        }
    }

	/**
	 * Switches the top bar to search mode: shows the back arrow, hides the hamburger and sets the
	 * side menu width to 0 at once, without the timer animation.
	 */
	private void showBackArrow(){
		rlBack.setVisibility(View.VISIBLE);
		llSideMenu.getLayoutParams().width = 0;
		rlHamburg.setVisibility(View.GONE);
	}

	/**
	 * Configures the search box built in viewsCasting and adds it, with a clear icon, to the top
	 * bar. Its listeners use searchAdapter and searchContainer, which doLocalSearch creates, so
	 * init calls doLocalSearch first.
	 */
	private void setSearchBoxProperties() {
		searchBox.setHint("Find toys...");
		searchBox.setHintTextColor(Color.LTGRAY);
		final RelativeLayout.LayoutParams searchBoxParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				isPhoneBuild ? getHeightByPercentage(8.0) : !isPortrait ? getWidthByPercentage(4.0) : getHeightByPercentage(4.0));
		searchBox.setLayoutParams(searchBoxParams);
		searchBoxParams.addRule(RelativeLayout.CENTER_VERTICAL);
		searchBox.setGravity(Gravity.CENTER_VERTICAL);
		searchBoxParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		searchBox.setBackgroundResource(R.drawable.edittext_corner);
		searchBox.setPadding(getWidthByPercentage(2.0), 0, getWidthByPercentage(isPortrait ? 7 :3), 0);
		searchBox.setId(43);
		// Non-blank text opens the list page as a keyword search and empties the box; returning
		// false lets the default Done handling go on.
		searchBox.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (!searchBox.getText().toString().trim().equals("")) {
					clearNextPageparams();
					searchKeyword = v.getText().toString();
					goToListPage();
					v.setText("");
				}
				return false;
			}
		});
		// Touching the box enters search mode: the category list and recent views are hidden and
		// the back arrow replaces the hamburger; onBackPressed undoes this because it tests the
		// grid's visibility. Returning false keeps the normal focus and cursor handling.
		searchBox.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (sGridView.getVisibility() == View.VISIBLE) {
					sGridView.setVisibility(View.GONE);
					imgRecentHistories.setVisibility(View.GONE);
					llRecentHistories.setVisibility(View.GONE);
					showBackArrow();
				}
				return false;
			}
		});
		searchBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
		searchBox.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sGridView.setVisibility(View.GONE);
				imgRecentHistories.setVisibility(View.GONE);
				llRecentHistories.setVisibility(View.GONE);
				showBackArrow();
			}
		});
		searchBox.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// This sees the text before the edit, so it shows the overlay only when editing
				// text that was already there; afterTextChanged shows it for any non-blank text.
				if (s.toString().length() > 0) {
					if (searchContainer != null && searchContainer.getVisibility() == View.GONE)
						searchContainer.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Suggestions are rebuilt on every edit. For input "car" and titles "Car Park",
				// "Race car", "Cart" in that order, the list becomes [Car Park], then [Car Park,
				// Race car], then [Cart, Car Park, Race car]: prefix matches are inserted at the
				// front, so they end up in reverse order ahead of the other matches. The prefix
				// test uses the untrimmed input, the contains test the trimmed one.
				if (searchableList != null) {
					searchableList.clear();
				}
				String startWithResult = null, containingResult = null;
				if (localArticles != null) {
					if (!searchBox.getText().toString().trim().equals("")) {
						// Titles starting with the typed text go first, other matches after them
						for (int i = 0; i < localArticles.size(); i++) {
							if (localArticles.get(i).get("title").trim().toLowerCase().startsWith(s.toString().toLowerCase())) {
								startWithResult = localArticles.get(i).get("title");
								searchableList.add(0, startWithResult);
							} else if (localArticles.get(i).get("title").trim().toLowerCase().contains(s.toString().trim().toLowerCase())) {
								containingResult = localArticles.get(i).get("title");
								searchableList.add(containingResult);
							}
						}
						searchContainer.setVisibility(View.VISIBLE);
					} else {
						// Blank text hides the overlay and the keyboard.
						cancelSearch();
					}
				}
				// Called even when localArticles is null, after the list was cleared, so the shown
				// suggestions empty.
				searchAdapter.notifyDataSetChanged();
				// The clear icon shows only while there is text; tapping it empties the box, which
				// runs this listener again and hides the icon.
				if (s.length() > 0) {
					filterIcon.setVisibility(View.VISIBLE);
				} else {
					if (filterIcon != null)
						filterIcon.setVisibility(View.GONE);
				}
			}
		});
		searchBox.setSingleLine();
		if (isPhoneBuild)
			searchBox.setTextSize(setTextPixel(searchBox, 18));
		else
			searchBox.setTextSize(!isPortrait ? getWidthByPercentage(1.4) : getHeightByPercentage(1.4));
		searchBox.setCursorVisible(false);
		searchBox.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		LinearLayout llSearchBox = (LinearLayout) findViewById(R.id.llSearchBox);
		// The top-bar search area is 40% of the width on phones, 70% on portrait tablets and 80%
		// in landscape.
		llSearchBox.getLayoutParams().width = getWidthByPercentage(isPhoneBuild ? 40 : isPortrait ? 70 : 80);
		rlSearchBox = new RelativeLayout(getApplicationContext());
		rlSearchBox.setLayoutParams(new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		llSearchBox.addView(rlSearchBox);
		rlSearchBox.addView(searchBox);
		filterIcon = new ImageView(this);
		// The clear icon is a fixed 40 by 40 px, centred vertically at the right with a 5% right
		// margin, over the end of the box.
		final RelativeLayout.LayoutParams searchIconParams = new RelativeLayout.LayoutParams(40, 40);
		filterIcon.setLayoutParams(searchIconParams);
		searchIconParams.setMargins(0, 0, getWidthByPercentage(5.0), 0);
		filterIcon.setScaleType(ScaleType.FIT_CENTER);
		filterIcon.setVisibility(View.GONE);
		filterIcon.setBackgroundResource(isPhoneBuild ? R.drawable.closebttn_small : R.drawable.closebtn);
		searchIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		searchIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlSearchBox.addView(filterIcon);
		filterIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				searchBox.setText("");
				filterIcon.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Hides the suggestions overlay and the soft keyboard; searchContainer must already exist,
	 * which doLocalSearch ensures from init.
	 */
	private void cancelSearch() {
		searchContainer.setVisibility(View.GONE);
		hideSoftKeyboard();
	}

	/**
	 * Builds the suggestions overlay: a translucent layer starting below the top bar, holding a
	 * list 90% of the screen wide backed by searchableList. The top margin reads the top bar
	 * height, so init sets that height first. Touching the layer outside the list closes it
	 * without consuming the touch.
	 */
	public void doLocalSearch() {
		searchContainer = new RelativeLayout(getApplicationContext());
		searchContainer.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				cancelSearch();
				return false;
			}
		});
		RelativeLayout.LayoutParams searchContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		searchContainerParams.topMargin = topLayout.getLayoutParams().height;
		searchContainer.setLayoutParams(searchContainerParams);
		searchContainer.setBackgroundColor(Color.parseColor("#99000000"));
		searchContainer.setVisibility(View.GONE);
		container.addView(searchContainer);
		RelativeLayout tempSearchContainer = new RelativeLayout(getApplicationContext());
		// Holder for the list: 30% of the screen height in portrait, 50% in landscape; the list
		// wraps its content inside it.
		tempSearchContainer.setLayoutParams(new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, isPortrait ? getHeightByPercentage(30.0) : getHeightByPercentage(50.0)));
		searchContainer.addView(tempSearchContainer);
		ListView searchList = new ListView(getApplicationContext());
		RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(getWidthByPercentage(90.0), RelativeLayout.LayoutParams.WRAP_CONTENT);
		searchParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		final int[] xy = new int[2];
		searchBox.getLocationInWindow(xy);
		searchList.setLayoutParams(searchParams);
		searchList.setBackgroundColor(Color.rgb(0, 129, 182));
		tempSearchContainer.addView(searchList);
		searchAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.row_view_search, searchableList);
		searchList.setAdapter(searchAdapter);
		searchList.setDivider(new ColorDrawable(Color.TRANSPARENT));
		// A suggestion is a title; getOriginalId maps it back to its article id, which goes to the
		// list page as the search keyword.
		searchList.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (getconnection().isConnectingToInternet()) {
					clearNextPageparams();
					searchKeyword = getOriginalId(searchableList.get(position));
					goToListPage();
					searchBox.setText("");
				}
			}
		});
	}

	/**
	 * Returns the article id of the first entry whose title equals the given text exactly, or ""
	 * when none matches; with duplicate titles the first one wins.
	 */
	protected String getOriginalId(String string) {
		String originalTitle = "";
		for (HashMap<String, String> list : localArticles) {
			if (list.get("title").equals(string)) {
				originalTitle = list.get("article_id");
				break;
			}
		}
		return originalTitle;
	}

	/**
	 * Reads {"data":[{"article_id":...,"title":...}, ...]} into maps with the same two keys. On a
	 * JSON error it logs and returns the entries read before the error, possibly none, so the
	 * result is never null.
	 */
	private ArrayList<HashMap<String, String>> getLocalList(String jsondate) {
		ArrayList<HashMap<String, String>> locallist = new ArrayList<HashMap<String, String>>();
		String article_id, title;
		try {
			JSONObject sb = new JSONObject(jsondate);
			JSONArray json = sb.getJSONArray("data");
			for (int i = 0; i < json.length(); i++) {
				HashMap<String, String> hm = new HashMap<String, String>();
				article_id = json.getJSONObject(i).getString("article_id");
				title = json.getJSONObject(i).getString("title");
				hm.put("article_id", article_id);
				hm.put("title", title);
				locallist.add(hm);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return locallist;
	}

	/**
	 * Sizes the top bar, logo, icons and search box from screen percentages, opens prefsForCache,
	 * builds the brand grid from the cached brand JSON and sets up the list with its header and an
	 * adapter over the still-empty category list. Order matters: the top bar height before
	 * doLocalSearch, doLocalSearch before setSearchBoxProperties, and that before the search box's
	 * params are read.
	 */
	private void init() {

		rlBack.setVisibility(View.GONE);
		catScrollView.getLayoutParams().width = leftChildWidth;
		llCategory.getLayoutParams().width = leftChildWidth;
		findViewById(R.id.rltopAndGrid).getLayoutParams().width = screenWidth;

		// Top bar height: 12% of the screen height on phones, 6% on portrait tablets, 10% on
		// landscape tablets.
		topLayout.getLayoutParams().height = getHeightByPercentage(isPhoneBuild ? 12
																					: (isPortrait ? 6 : 10));
		topLayout.getLayoutParams().width = getWidthByPercentage(100);
		
		discountRowHeight = getHeightByPercentage(isPortrait ? (isPhoneBuild ? 43 : 26) : 45);

		doLocalSearch();
		setSearchBoxProperties();

		ImageView imgLogo = (ImageView) findViewById(R.id.imgLogo);
		LinearLayout.LayoutParams logoParams = (android.widget.LinearLayout.LayoutParams) imgLogo.getLayoutParams();
		
		// Tablets get a smaller logo than phones. It is centred in the side menu: with
		// leftChildWidth 300 and a logo 120 wide the left margin is 150 - 60 = 90.
		if(CompatibilityUtil.isTablet(getApplicationContext()) && (CompatibilityUtil.isTabletLarge(getApplicationContext()) || !CompatibilityUtil.isPhone(getApplicationContext()))){
			logoParams.width = !isPortrait ? getWidthByPercentage(12) : getHeightByPercentage(12);//WIDTH
			logoParams.height =  !isPortrait ? getWidthByPercentage(4) : getHeightByPercentage(4);//HEIGHT
		}else{
			logoParams.width = !isPortrait ? getWidthByPercentage(18) : getHeightByPercentage(18);//WIDTH
			logoParams.height =  !isPortrait ? getWidthByPercentage(6) : getHeightByPercentage(6);//HEIGHT
		}
		
		logoParams.leftMargin=(leftChildWidth/2)-(logoParams.width/2);
		logoParams.topMargin=getHeightByPercentage(5);
		logoParams.bottomMargin=getHeightByPercentage(3);
		
		// The hamburger icon is a fixed 170 px wide, while its touch area and the back area are
		// 15% of the screen width.
		imgHamburger.getLayoutParams().width = 170;
		rlHamburg.getLayoutParams().width = getWidthByPercentage(15);
		rlBack.getLayoutParams().width = getWidthByPercentage(15);
		imgRecentHistories.getLayoutParams().height = getHeightByPercentage(70);

		android.widget.RelativeLayout.LayoutParams edtSearchLayoutParams = (android.widget.RelativeLayout.LayoutParams) searchBox
				.getLayoutParams();
		
		if(isPhoneBuild && isPortrait){
			edtSearchLayoutParams.width = getWidthByPercentage(40);
			edtSearchLayoutParams.rightMargin = getWidthByPercentage(2);
			searchBox.requestLayout();
			findViewById(R.id.rlMenu).getLayoutParams().width = getWidthByPercentage(15);
			findViewById(R.id.llOtherOpt).getLayoutParams().width = getWidthByPercentage(40);
			searchBox.setHint("Find...");
		}else{
			edtSearchLayoutParams.width = getWidthByPercentage(isPortrait ? 65 : 70);
			edtSearchLayoutParams.leftMargin = getWidthByPercentage(2);
			edtSearchLayoutParams.rightMargin = getWidthByPercentage(4);
			searchBox.requestLayout();
			findViewById(R.id.rlMenu).getLayoutParams().width = getWidthByPercentage(5);
			findViewById(R.id.llOtherOpt).getLayoutParams().width = ( isPortrait)? getWidthByPercentage(24)
																	: getWidthByPercentage(15);
		}
		
		// The three top-bar icons split llOtherOpt evenly; at 400 px each cell is 133 px and each
		// icon (int)(133 * 0.8) = 106 px square.
		int w = findViewById(R.id.llOtherOpt).getLayoutParams().width/3;
		findViewById(R.id.rlWish).getLayoutParams().width = w; 
		findViewById(R.id.rlMap).getLayoutParams().width = w; 
		findViewById(R.id.rlBucket).getLayoutParams().width = w;

		
		RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) imgWish.getLayoutParams();

		if(isPortrait){
			llParams.width=(int) (w * 0.8);
			llParams.height=(int) (w * 0.8); 
		}else{
			llParams.width=(int) (w * 0.8);
			llParams.height=(int) (w * 0.8); 
		}

		// The map and basket icons get the wish icon's own params object, so all three share one
		// size and any change to it changes all three.
		imgMap.setLayoutParams(llParams);
		imgBasket.setLayoutParams(llParams);

		Picasso.with(getApplicationContext())
				.load(prefs.getString("basket_icon_details_topbar_filled", null)).into(imgBasket);


		txtWishCount.setGravity(Gravity.CENTER);
		// Both count labels share one params object sized like the icons, so each number sits over
		// its icon.
		RelativeLayout.LayoutParams txtNumberLayoutParams = new RelativeLayout.LayoutParams(llParams.width,llParams.height);
		txtWishCount.setLayoutParams(txtNumberLayoutParams);
		txtWishCount.setTypeface(tfOpensans, Typeface.BOLD);
		txtWishCount.setTextColor(Color.WHITE);
		txtWishCount.setPadding(0, 0, 0, isPortrait ? getHeightByPercentage(0.6)
													: getHeightByPercentage(1.5));
		txtWishCount.setTextSize(setTextPixel(txtWishCount, 15));


		txtbasketCount.setPadding(0, 0, 0,5);

		setWishCount();

		txtbasketCount.setLayoutParams(txtNumberLayoutParams);
		txtbasketCount.setGravity(Gravity.CENTER);
		txtbasketCount.setTypeface(tfOpensans, Typeface.BOLD);
		txtbasketCount.setTextColor(Color.RED);

		txtbasketCount.setPadding(0, 0, 0,isPhoneBuild?getHeightByPercentage(3)
														:  (isPortrait ? getHeightByPercentage(1.7) 
														: getHeightByPercentage(2.5)));
		txtbasketCount.setTextSize(setTextPixel(txtbasketCount, 15));

		
		// The side menu starts closed.
		llSideMenu.getLayoutParams().width=0;


		prefsForCache = getSharedPreferences("obnero_data", MODE_PRIVATE);
		isShowPrice = prefs.getBoolean("show_hide_price", true);

		disCount = isPortrait ? (isPhoneBuild ? 1 : 3) : 4;
		catCount = isPortrait ? (isPhoneBuild ? 2 : 4) : 5;
		catArticleWidth = isPhoneBuild ? getWidthByPercentage(42) : getWidthByPercentage(75) / catCount;

		moreWidth = isPhoneBuild ? getWidthByPercentage(25) : (isPortrait ? getWidthByPercentage(12)
																			: getHeightByPercentage(12));
		pricePad = isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1);

		// A non-empty cached brand JSON whose status contains EMSE00 fills brands; any exception
		// while reading it shows an error dialog and the grid stays empty.
		resultArrayBrand = prefs.getString("resultArrayBrand", "");

		imageLoaderBrandSearch = new ImageLoaderBrandSearch(getApplicationContext(), "brands");
		if (resultArrayBrand != null && !"".equals(resultArrayBrand)) {
			try {
				BrandOutput output = (BrandOutput) ModelUtil.deserialize(resultArrayBrand, BrandOutput.class);
				if ((output.getStatus()).contains("EMSE00")) {
					brands = output.getData();
				}
			} 
			catch (Exception e) {
				showMessage1("Unknown error occured", "Error",R.drawable.alert_error, true, "Ok");
			}
		}

		// Top padding of the top bar height plus 2% keeps the first brand row below the bar.
		llBrandsContainer.setPadding(0, topLayout.getLayoutParams().height + getHeightByPercentage(2), 0, getHeightByPercentage(40));
		llBrandsContainer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideSoftKeyboard();
				return false;
			}
		});

		addBrands();
		catRowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHeightByPercentage(isPortrait ? (isPhoneBuild ? 48 : 24) : 41));
		catRowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// One params object is shared by every article cell in both adapters: catArticleWidth wide
		// and 35%, 20% or 35% of the screen height tall, with a 4% left margin on portrait phones
		// and 1% otherwise.
		llCatArticleParams = new LinearLayout.LayoutParams(catArticleWidth, getHeightByPercentage(isPortrait ? (isPhoneBuild ? 35 : 20) : 35));
		llCatArticleParams.leftMargin = isPortrait && isPhoneBuild ? getWidthByPercentage(4) : getWidthByPercentage(1);
		if (!isPhoneBuild)
			llCatArticleParams.gravity = Gravity.CENTER_VERTICAL;

		articleImageHight = getHeightByPercentage(isPortrait ? (isPhoneBuild ? 25 : 12) : 22);

		// Header content: the banner carousel and, below it, the discount row that addDiscountRow
		// adds.
		headerView = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams detailViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		detailViewParams.leftMargin = getWidthByPercentage(1);
		headerView.setOrientation(LinearLayout.VERTICAL);
		headerView.setLayoutParams(detailViewParams);
		headerView.setId(1);

		// Pulling the list reloads the home data through GetDataTask and refreshes the icon
		// preferences through GET_ICONS.
		sGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				if (getconnection().isConnectingToInternet()) {
					new GetDataTask().execute();
					executeService(Constants.RequestCode.GET_ICONS, getInputForIcons());
				} else {
					showMessage1("Check your internet connection.",
							"Connnection error", R.drawable.alert_internet,
							true, "Ok");
				}
			}
		});
		mScrollView = sGridView.getRefreshableView();

		aListView = (ListView) findViewById(R.id.listView);
		
		aListView.getLayoutParams().height =screenHeight;
		
		System.out.println("HOME SCREEN HGHT-->>"+screenHeight);

		LayoutInflater aInflater = getLayoutInflater();

		// The header is padded by the top bar height so its content starts below the bar, and it
		// is added as non-selectable, which makes list position 0 the header and shifts each
		// category row by one.
		ViewGroup aHeader = (ViewGroup) aInflater.inflate(R.layout.list_header_view, aListView, false);
		aHeader.setPadding(0, topLayout.getLayoutParams().height, 0, 0);
		aListView.addHeaderView(aHeader, null, false);
		
		aHeader.addView(headerView);
		registerForContextMenu(aListView);

		bannerLayout = new RelativeLayout(getApplicationContext());
		bannerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		headerView.addView(bannerLayout);


		bannerLayout.setPadding(0, getHeightByPercentage(isPortrait ? 1 : 2), 0, getHeightByPercentage(isPortrait ? 1 : 2));

		// The first adapter wraps the empty category list; doProcessOnResponse replaces it when
		// data arrives.
		if (isPhoneBuild && isPortrait) {
			madapter = new MobileDataAdapter(R.layout.home_list_item_mobile, cateogries);
		} else {
			tAdapter = new TabDataAdapter(R.layout.home_list_item_tab, cateogries);
		}

		aListView.setAdapter(madapter != null ? madapter : tAdapter);
		// The event is passed to the list's own onTouchEvent, so scrolling and item clicks still
		// work, and true is returned because the list has already handled it.
		aListView.setOnTouchListener(new View.OnTouchListener() {
			// Setting on Touch Listener for handling the touch inside
			// ScrollView

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Disallow the touch request for parent scroll on touch of
				// child view
				int action = event.getAction();

				switch (action) {
				case MotionEvent.ACTION_DOWN:
					v.getParent().requestDisallowInterceptTouchEvent(true);
					break;

				case MotionEvent.ACTION_UP:
					// Allow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}

				// Handle ListView touch events.
				v.onTouchEvent(event);
				return true;
			}
		});
		// Position 0 is the header and is ignored. With selectedTag 6 the whole category opens;
		// with 0 to 4 the old recent entry for that article is removed, a fresh one inserted, and
		// the article opened within its category. A tap on the second article of the first row
		// gives pos 1, ind 0 and selectedTag 1, so article 1 of cateogries.get(0) opens.
		aListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				System.out.println("clicked pos-->"+pos);
				if (pos>0) {
					int ind=pos-1;
					clearNextPageparams();
					if (6 == selectedTag) {
						selectedArticle = "0";
						selectedCategory = Integer.valueOf(cateogries.get(ind).getId());
						goToListPage();
					} else if (selectedTag != -1) {
						selectedArticle = cateogries.get(ind).getArticles().get(selectedTag).getArticle_id();
						Articles art = cateogries.get(ind).getArticles().get(selectedTag);
						boolean dup = RecentViewOperations.sharedInstance(getApplicationContext()).removeDuplicates(selectedArticle);
						System.out.println("recent dup is deleted-->"+dup);
						boolean inserted = RecentViewOperations
								.sharedInstance(getApplicationContext())
								.insertRecentViews(art.getArticle_id(), art.getImage_url(), art.getImage_width(), art.getImage_height(), art.getTitle(), art.getPrice_euro(),art.getWas_price_euro(),art.getPrice_sterling(), art.getWas_price_sterling());
						System.out.println("recent is inserted"+ inserted);
						selectedCategory = Integer.valueOf(cateogries.get(ind).getId());
						goToListPage();
					}
					// Reset after every click so a later tap on an untagged spot, which leaves the
					// tag at -1, opens nothing.
					selectedTag = -1;
				}

			}
		});

		// The main content is made leftChildWidth plus one full screen wide, room for the side
		// menu beside a screen-wide area.
		llMainContentParams = (RelativeLayout.LayoutParams) llMainContent.getLayoutParams();
		llMainContentParams.width = leftChildWidth + getWidthByPercentage(100);
	}

	/**
	 * Lays the brand icons out in rows of n = 3 (portrait) or 4 (landscape): each icon is w = 80%
	 * of the screen width / n square with a left margin m = 20% / (2n). On a 1080 px portrait
	 * screen w = 288 and m = 36, so a row uses 3 * 324 = 972 px. The inner loop advances i, so the
	 * last row may be short.
	 */
	private void addBrands() {
		if (brands != null) {
			llBrandsContainer.removeAllViews();
			
			int n;
			
			if(isPortrait){
				n=3;
			}else{
				n=4;
			}
			
			int w = (int) ((screenWidth * 0.8) / n);
			int m = (int) ((screenWidth * 0.2) / (n * 2));
			for (int i = 0; i < brands.size();) {
				LinearLayout llBrandRow = new LinearLayout(this);
				llBrandRow.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				llBrandRow.setPadding(0, 0, 0, getHeightByPercentage(2));
				llBrandRow.setOrientation(LinearLayout.HORIZONTAL);
				llBrandsContainer.addView(llBrandRow);
				for (int j = 0; j < n && i < brands.size(); j++) {
					ImageView imgSearch = new ImageView(getApplicationContext());
					imgSearch
							.setScaleType(ImageView.ScaleType.FIT_CENTER);
					LinearLayout.LayoutParams imgseLayoutParams = new LinearLayout.LayoutParams(
							w, w);
					imgSearch.setLayoutParams(imgseLayoutParams);
					imageLoaderBrandSearch.DisplayImage(
							brands.get(i).getIcon_url(), imgSearch);
					// Every brand icon gets id 60, which onClick routes to the brand case, and its
					// tag is its index in brands.
					imgSearch.setId(60);
					imgseLayoutParams.gravity = Gravity.CENTER;
					imgseLayoutParams.leftMargin = m;
					imgSearch.setTag(i);
					imgSearch.setOnClickListener(this);
					llBrandRow.addView(imgSearch);
					i++;
				}
			}
		}
	}

	/**
	 * 
	 * @return service input
	 */
	private ServiceInput setHomeInput() {
		// POST request for the home data; "country_id" comes from the "country_code" preference, 2
		// when unset.
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl(Constants.URLs.HOME);
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("country_id", ""
				+ prefs.getInt("country_code", 2)));
		input.setUrlParams(param);

		return input;
	}

	/**
	 * Runs the carousel part only when the banner status is EMSE00; the discount status is checked
	 * separately below. It rebuilds the five banner views, queues the first tick and sets up the
	 * slide animations whose end schedules the next tick.
	 */
	private void addBannerViews() {
		if (status.getBanners().equals("EMSE00")) {

			tempBannerArray = new String[banners.size()];

			for (int i = 0; i < banners.size(); i++) {
				tempBannerArray[i] = isPhoneBuild ? banners.get(i)
						.getMobile_url() : banners.get(i).getTab_url();

			}

			bannerLayout.removeAllViews();
			bannerView0 = new ImageView(getApplicationContext());
			bannerLayout.addView(bannerView0);
			bannerView1 = new ImageView(getApplicationContext());
			bannerLayout.addView(bannerView1);
			bannerView2 = new ImageView(getApplicationContext());
			bannerLayout.addView(bannerView2);
			bannerView3 = new ImageView(getApplicationContext());
			bannerLayout.addView(bannerView3);
			bannerView4 = new ImageView(getApplicationContext());
			bannerLayout.addView(bannerView4);

			bannerView1.setOnTouchListener(bannerTouchListener);
			bannerView2.setOnTouchListener(bannerTouchListener);
			bannerView3.setOnTouchListener(bannerTouchListener);
			bannerView4.setOnTouchListener(bannerTouchListener);

			// All five views share one params object, so the phone-only changes below apply to all
			// of them even though they come after setLayoutParams.
			RelativeLayout.LayoutParams bannerParams3 = new RelativeLayout.LayoutParams(
					getWidthByPercentage(isPortrait ? 90 : 85), (getHeightByPercentage(isPhoneBuild ? 45 : (isPortrait ? 25 : 45))));

			bannerView1.setLayoutParams(bannerParams3);
			bannerView2.setLayoutParams(bannerParams3);
			bannerView3.setLayoutParams(bannerParams3);
			bannerView4.setLayoutParams(bannerParams3);
			bannerView0.setLayoutParams(bannerParams3);

			bannerView0.setScaleType(ImageView.ScaleType.FIT_XY);
			bannerView1.setScaleType(ImageView.ScaleType.FIT_XY);
			bannerView2.setScaleType(ImageView.ScaleType.FIT_XY);
			bannerView3.setScaleType(ImageView.ScaleType.FIT_XY);
			bannerView4.setScaleType(ImageView.ScaleType.FIT_XY);

			if (!isPhoneBuild) {
				bannerLayout.setGravity(Gravity.CENTER);
				bannerParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
			} else {
				bannerParams3.height = getHeightByPercentage(30);
				bannerParams3.topMargin = getHeightByPercentage(2);
				bannerParams3.leftMargin = getWidthByPercentage(5);
			}


			bannerView1.setId(0);
			bannerView2.setId(1);
			bannerView3.setId(2);
			// The first tick is queued to run once this method returns, after the animations below
			// exist.
			handler.sendEmptyMessage(0);

			RelativeLayout.LayoutParams temp=(RelativeLayout.LayoutParams) bannerView3.getLayoutParams();

			int from = 0;
			// The slide distance comes from the params, so it is known before the views are
			// measured: the view width plus its left margin, 972 + 54 = 1026 px left on a 1080 px
			// wide portrait phone, each slide taking 1000 ms.
			int to = -(bannerView3.getLayoutParams().width + temp.leftMargin);

			frontAnimation = new TranslateAnimation(from, to, 0, 0);
			frontAnimation.setDuration(1000);
			backAnimation = new TranslateAnimation(to, from, 0, 0);
			backAnimation.setDuration(1000);
			bannerView4.setAnimation(frontAnimation);
			// When the slide-out ends, bannerView4 is hidden and bannerView0 slides back in along
			// the same path.
			frontAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					isBannerMoving = true;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					bannerView4.setVisibility(View.GONE);
					bannerView0.clearAnimation();
					bannerView4.clearAnimation();
					frontAnimation.cancel();
					bannerView0.startAnimation(backAnimation);
				}
			});

			// The end of the slide-back clears the moving flag and schedules the next tick after
			// "banner_animation_interval" seconds, 1 when unset; queued ticks are removed first so
			// at most one stays pending.
			backAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					isBannerMoving = false;
					bannerView4.clearAnimation();
					bannerView0.clearAnimation();
					backAnimation.cancel();
					handler.removeMessages(0);
					handler.sendEmptyMessageDelayed(0, prefs.getInt(
							"banner_animation_interval",
							1) * 1000);

				}
			});
		}

		// Discount row only when the discount part of the status is EMSE00.
		if (status.getDiscount().equals("EMSE00")) {
			addDiscountRow();

		}
	}

	/**
	 * Handles executeService replies by request code; super.processOnOutput runs first for every
	 * code.
	 */
	@Override
	public void processOnOutput(String result, Constants.RequestCode resultCode,String connectionStatus) {
		super.processOnOutput(result, resultCode,connectionStatus);
		if (Constants.RequestCode.HOME_API == resultCode) {
            sGridView.onRefreshComplete();
            // The raw reply is kept so onSaveInstanceState can save it, then parsed.
            homeAPIResponse = result;
       	 	doProcessOnResponse();
		} else if (Constants.RequestCode.GET_WISHANDPRODUCT.equals(resultCode)) {
			// "no_records" sets the wish count to 0; otherwise the count comes from the parsed
			// list. Both paths store the raw reply under "tickForList" and refresh the icon.
			if (connectionStatus != null && connectionStatus.equals("no_records")) {
				SharedPreferences.Editor edits = prefs.edit();
				edits.putString("tickForList", result);
				edits.putInt("wishCount", 0);
				edits.commit();
			} else {
				ArrayList<HashMap<String, String>> wishlistArray = getwishList(result);
				SharedPreferences.Editor edits = prefs.edit();
				edits.putString("tickForList", result);
				edits.putInt("wishCount", getWishlistCount(wishlistArray));
				edits.commit();
			}
			setWishCount();
		}else if (Constants.RequestCode.BUY_FOR_NOW.equals(resultCode)) {
			if(result != null){
				try {
							JSONObject json = new JSONObject(result);
					// A status of emse00 in any letter case carries the basket URL and session key
					// used by the follow-up HTML request; any other status clears the stored user
					// id and sync flag and opens the login screen.
					if(json.getString("status").equalsIgnoreCase(
							"emse00")) {
							JSONObject data = new JSONObject(json.getString("data"));
							basketURL = data.getString("basket_url");
							basketSessionKey = data.getString("SessionKey");
							executeService(Constants.RequestCode.BUY_FOR_NOW_HTML, getInputForHtmlBuyNow());
						} else {
							SharedPreferences.Editor edit = prefs.edit();
							edit.putString("userid", null);
					        edit.putInt("isSync", 0);
					        edit.commit();
					        
							navigateTo(this, LoginActivity.class);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}else if (Constants.RequestCode.BUY_FOR_NOW_HTML.equals(resultCode)) {
			// Hands the basket HTML, session key and URL to the web basket; isBasketBack makes
			// onStart resync the basket when the user comes back.
			Bundle bundle = new Bundle();
			bundle.putString("htmlContent", result);
			bundle.putString("basketSessionKey", basketSessionKey);
			bundle.putString("basketUrl", basketURL);
			isBasketBack = true;
			Intent i = new Intent(this,BuyNowWeb.class);
			i.putExtras(bundle);
			startActivity(i);
		}else if (Constants.RequestCode.GET_ICONS.equals(resultCode)) {
			System.out.println("icons api finished");
			System.out.println("result---->"+result);
			if(result != null){
				try {
					JSONObject json = new JSONObject(result);
					// Each known name is stored under a preference key of the same name and
					// committed at once; "banner_animation_interval" is stored as an int, and
					// names not listed are ignored.
					if(json.getString("status").equalsIgnoreCase("EMSE00")){
						SharedPreferences.Editor edit = prefs.edit();
						JSONArray array = json.getJSONArray("data");
						for(int i=0;i<array.length();i++){
							JSONObject obj = array.getJSONObject(i);
							String name = obj.getString("name");
							if(name.equals("login_background")){
								edit.putString("login_background", obj.getString("value"));
								edit.commit();
							}else if(name.equals("list_background")){
								edit.putString("list_background", obj.getString("value"));
								edit.commit();
							}else if(name.equals("setting_icon")){
								edit.putString("setting_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("login_icon")){
								edit.putString("login_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("logout_icon")){
								edit.putString("logout_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("terms_icon")){
								edit.putString("terms_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("store_locator_icon")){
								edit.putString("store_locator_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("wishlist_nologin_icon")){
								edit.putString("wishlist_nologin_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("wishlist_login_icon")){
								edit.putString("wishlist_login_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("click_collect_icon")){
								edit.putString("click_collect_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("buy_now_euro")){
								edit.putString("buy_now_euro", obj.getString("value"));
								edit.commit();
							}else if(name.equals("buy_now_sterling")){
								edit.putString("buy_now_sterling", obj.getString("value"));
								edit.commit();
							}else if(name.equals("like_toy_icon")){
								edit.putString("like_toy_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("find_similar_toy_icon")){
								edit.putString("find_similar_toy_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("view_count_icon")){
								edit.putString("view_count_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("email_pdf_icon")){
								edit.putString("email_pdf_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("new_avatar_bg_image")){
								edit.putString("new_avatar_bg_image", obj.getString("value"));
								edit.commit();
							}else if(name.equals("view_review_icon")){
								edit.putString("view_review_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("wishlist_bg_image")){
								edit.putString("wishlist_bg_image", obj.getString("value"));
								edit.commit();
							}else if(name.equals("terms_condition")){
								edit.putString("terms_condition", obj.getString("value"));
								edit.commit();
							}else if(name.equals("icon_male")){
								edit.putString("icon_male", obj.getString("value"));
								edit.commit();
							}else if(name.equals("icon_male_selected")){
								edit.putString("icon_male_selected", obj.getString("value"));
								edit.commit();
							}else if(name.equals("icon_girl")){
								edit.putString("icon_girl", obj.getString("value"));
								edit.commit();
							}else if(name.equals("icon_girl_selected")){
								edit.putString("icon_girl_selected", obj.getString("value"));
								edit.commit();
							}else if(name.equals("filter_sort_list")){
								edit.putString("filter_sort_list", obj.getString("value"));
								edit.commit();
							}else if(name.equals("banner_animation_interval")){
								edit.putInt("banner_animation_interval", Integer.valueOf(obj.getString("value")));
								edit.commit();
							}else if(name.equals("ages")){
								edit.putString("ages", obj.getString("value"));
								edit.commit();
							}else if(name.equals("basket_icon_details_topbar_empty")){
								edit.putString("basket_icon_details_topbar_empty", obj.getString("value"));
								edit.commit();
							}else if(name.equals("basket_icon_details_topbar_filled")){
								edit.putString("basket_icon_details_topbar_filled", obj.getString("value"));
								edit.commit();
							}else if(name.equals("basket_icon_details_off")){
								edit.putString("basket_icon_details_off", obj.getString("value"));
								edit.commit();
							}else if(name.equals("basket_icon_details_off1")){
								edit.putString("basket_icon_details_off1", obj.getString("value"));
								edit.commit();
							}else if(name.equals("basket_icon_details_on")){
								edit.putString("basket_icon_details_on", obj.getString("value"));
								edit.commit();
							}else if(name.equals("discount_icon")){
								edit.putString("discount_icon", obj.getString("value"));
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
	 * Parses the saved home JSON; a null string or a failed parse changes nothing. Otherwise
	 * banners, discounts and categories are replaced, the header is rebuilt and a new adapter is
	 * made, since the old one still points at the previous category list.
	 */
	private void doProcessOnResponse() {
        if (homeAPIResponse != null) {
            response = (HomeResponse) ModelUtil.deserialize(homeAPIResponse, HomeResponse.class);
            if (response != null) {
                status = response.getStatus();
                banners = response.getData().getBanners();
                discounts = response.getData().getDiscount();
                cateogries = response.getData().getCategories();
                addBannerViews();
                if (isPhoneBuild && isPortrait) {
                    madapter = new MobileDataAdapter(R.layout.home_list_item_mobile, cateogries);
                } else {
                    tAdapter = new TabDataAdapter(R.layout.home_list_item_tab, cateogries);
                }
                aListView.setAdapter(isPhoneBuild && isPortrait ? madapter : tAdapter);
            }
        }
    }

    /**
     * to add discount row in home screen
     */

    private void addDiscountRow() {
        Spanned currencySymbol = null;
        if (prefs.getInt("country_code", 2) == 1) {
            currencySymbol = Html.fromHtml("&#8364;");
        } else {
            currencySymbol = Html.fromHtml("&pound");
        }
       
        // Tile width: 46% of the screen on phones, otherwise 75% split by disCount; a 1200 px wide
        // landscape tablet gives 900 / 4 = 225 px.
        int discArticleWidth;
        if (isPhoneBuild) {
            discArticleWidth = getWidthByPercentage(46);
        } else {
            discArticleWidth = getWidthByPercentage(75) / disCount;
        }

        RelativeLayout.LayoutParams discountRowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, discountRowHeight);
        discountRowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDiscArticleParams = new LinearLayout.LayoutParams(discArticleWidth, getHeightByPercentage(isPortrait ? (isPhoneBuild ? 40 : 22) : 38));
        llDiscArticleParams.leftMargin = getWidthByPercentage(1);
        llDiscArticleParams.gravity = Gravity.CENTER_VERTICAL;
        disArticleImage = getHeightByPercentage(isPortrait ? (isPhoneBuild ? 28 : 14) : 26);
        // A previous discount row is removed first, so a refresh replaces the row rather than
        // adding a second one.
        if (llDiscount != null) {
            headerView.removeView(llDiscount);
        }
        llDiscount = new LinearLayout(getApplicationContext());
        llDiscount.setId(22);
        llDiscount.setLayoutParams(new ViewGroup.LayoutParams(getWidthByPercentage(100), LinearLayout.LayoutParams.WRAP_CONTENT));
        llDiscount.setPadding(getWidthByPercentage(2.5), 0, 0, 0);
        llDiscount.setLayoutParams(discountRowParams);
        llDiscount.setBackgroundColor(Color.RED);
        headerView.addView(llDiscount);
        final int titleSize = isPhoneBuild ? 12 : 16;
        // Tablet price text is 10 (portrait) or 12 (landscape) above 9 inches and 8 or 10
        // otherwise; phones draw prices at titleSize.
        final int priceSize = isPhoneBuild ? 10 : ((diagonalInches > 9.0 ? (isPortrait ? 10 : 12) : (isPortrait ? 8 : 10)));
        /* Add Discount Articles
         * */
        for (int i = 0; i < disCount; i++) {
            // Each of the disCount slots reads discounts.get(i), so the reply must hold at least
            // disCount discounts; the tile id i is what discountArticleClickListener uses to find
            // its Discount.
            final LinearLayout llArticle = new LinearLayout(getApplicationContext());
            llArticle.setBackgroundResource(R.drawable.bg_purewhite);
            llArticle.setOrientation(LinearLayout.VERTICAL);
            llArticle.setLayoutParams(llDiscArticleParams);
            llArticle.setPadding(0, 0, 0, 5);
            llDiscount.addView(llArticle);
            llArticle.setId(i);
            llArticle.setOnClickListener(discountArticleClickListener);
            ImageView img = new ImageView(getApplicationContext());
            img.setLayoutParams(new ViewGroup.LayoutParams(discArticleWidth, disArticleImage));
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            img.setMinimumWidth(discArticleWidth);
            img.setMinimumHeight(disArticleImage);
            Picasso.with(getApplicationContext()).load(discounts.get(i).getImage_url())
                    .placeholder(R.drawable.place_holder).transform(mTransformation).into(img);
            llArticle.addView(img);
            final LinearLayout llTitleAndPrice = new LinearLayout(getApplicationContext());
            llTitleAndPrice.setOrientation(LinearLayout.VERTICAL);
            llTitleAndPrice.setGravity(Gravity.BOTTOM);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            llTitleAndPrice.setLayoutParams(titleParams);
            llArticle.addView(llTitleAndPrice);
            TextView txtTitle = new TextView(getApplicationContext());
            txtTitle.setText(discounts.get(i).getTitle());
            txtTitle.setTextColor(Color.BLACK);
            txtTitle.setTypeface(tfOpensans);
            txtTitle.setPadding(pricePad, pricePad, 0, 0);
            txtTitle.setTextSize(titleSize);
            txtTitle.setMaxLines(2);
            txtTitle.setEllipsize(TextUtils.TruncateAt.END);
            llTitleAndPrice.addView(txtTitle);
            if (isShowPrice) {
                LinearLayout llPrice = new LinearLayout(getApplicationContext());
                llPrice.setOrientation(LinearLayout.HORIZONTAL);
                llTitleAndPrice.addView(llPrice);
                // split prices into whole and decimal parts
                discounts.get(i).getPrice().contains(".");
                // Both prices must contain a dot, since index 1 is read after the split: was
                // "14.99" and now "9.99" show Was £14 .99 Now £9 .99, the now part in red. When
                // the was whole part is "0" or both prices match, only the now price is drawn, in
                // black.
                String[] price = discounts.get(i).getPrice().split("\\.");
                discounts.get(i).getWas_price().contains(".");
                String[] wasPrice = discounts.get(i).getWas_price().split("\\.");
                if (!wasPrice[0].equals("0") && !(Arrays.equals(price, wasPrice))) {
                    TextView txtWas = new TextView(getApplicationContext());
                    txtWas.setText("Was ");
                    txtWas.setTextColor(Color.BLACK);
                    txtWas.setTypeface(tfOpensans);
                    txtWas.setPadding(pricePad, 0, 0, 0);
                    txtWas.setTextSize(setTextPixel(txtWas, (isPhoneBuild ? titleSize : priceSize)));
                    llPrice.addView(txtWas);

                    TextView txtWasPrice = new TextView(getApplicationContext());
                    txtWasPrice.setText(currencySymbol + wasPrice[0]);
                    txtWasPrice.setTextColor(Color.BLACK);
                    txtWasPrice.setTypeface(tfOpensansSemiBold);
                    txtWasPrice.setPadding(pricePad, 0, 0, 0);
                    txtWasPrice.setTextSize(setTextPixel(txtWasPrice, (isPhoneBuild ? titleSize : priceSize)));
                    llPrice.addView(txtWasPrice);

                    TextView txtWasPrice1 = new TextView(getApplicationContext());
                    txtWasPrice1.setText("." + wasPrice[1]);
                    txtWasPrice1.setTextColor(Color.BLACK);
                    txtWasPrice1.setTypeface(tfOpensans);
                    txtWasPrice1.setTextSize(setTextPixel(txtWasPrice1, (((isPhoneBuild ? titleSize : priceSize) - 3))));
                    llPrice.addView(txtWasPrice1);

                    TextView txtNow = new TextView(getApplicationContext());
                    txtNow.setText("Now ");
                    txtNow.setTextColor(Color.RED);
                    txtNow.setTypeface(tfOpensans);
                    txtNow.setPadding(pricePad, 0, 0, 0);
                    txtNow.setTextSize(setTextPixel(txtNow, (isPhoneBuild ? titleSize : priceSize)));
                    llPrice.addView(txtNow);

                    TextView txtPrice = new TextView(getApplicationContext());
                    txtPrice.setText(currencySymbol + price[0]);
                    txtPrice.setTextColor(Color.RED);
                    txtPrice.setTypeface(tfOpensansSemiBold);
                    txtPrice.setPadding(pricePad, 0, 0, 0);
                    txtPrice.setTextSize(setTextPixel(txtPrice, isPhoneBuild ? titleSize : priceSize));
                    llPrice.addView(txtPrice);

                    TextView txtPrice1 = new TextView(getApplicationContext());
                    txtPrice1.setText("." + price[1]);
                    txtPrice1.setTextColor(Color.RED);
                    txtPrice1.setTypeface(tfOpensans);
                    txtPrice1.setTextSize(setTextPixel(txtPrice1, ((isPhoneBuild ? titleSize : priceSize) - 3)));
                    llPrice.addView(txtPrice1);
                } else {
                    TextView txtPrice = new TextView(getApplicationContext());
                    txtPrice.setText(currencySymbol + price[0]);
                    txtPrice.setTextColor(Color.BLACK);
                    txtPrice.setTypeface(tfOpensansSemiBold);
                    txtPrice.setPadding(pricePad, 0, 0, 0);
                    txtPrice.setTextSize(setTextPixel(txtPrice, (isPhoneBuild ? titleSize : priceSize)));
                    llPrice.addView(txtPrice);

                    TextView txtPrice1 = new TextView(getApplicationContext());
                    txtPrice1.setText("." + price[1]);
                    txtPrice1.setTextColor(Color.BLACK);
                    txtPrice1.setTypeface(tfOpensans);
                    txtPrice1.setTextSize(setTextPixel(txtPrice1, (((isPhoneBuild ? titleSize : priceSize) - 3))));
                    llPrice.addView(txtPrice1);
                }
            }
        }

        // The last cell opens the list page with every discount: promo mode with
        // selectedDiscountArticle "0".
        LinearLayout llMore = new LinearLayout(getApplicationContext());
        llMore.setOrientation(LinearLayout.VERTICAL);
        llMore.setGravity(Gravity.CENTER);
        moreLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llMore.setLayoutParams(moreLayoutParams);
        llDiscount.addView(llMore);
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearNextPageparams();
                selectedDiscountArticle = "0";
                isPromo = true;
                goToListPage();
            }
        });
        ImageView img = new ImageView(getApplicationContext());
        // The icon URL comes from the "discount_icon" preference stored by the GET_ICONS reply,
        // scaled to a moreWidth square.
        Picasso.with(getApplicationContext()).load(prefs.getString("discount_icon", ""))
                .resize(moreWidth, moreWidth).into(img);
        llMore.addView(img);
        TextView txtMore = new TextView(getApplicationContext());
        txtMore.setGravity(Gravity.CENTER);
        txtMore.setText("See All Discounts >>");
        txtMore.setTextColor(Color.WHITE);
        txtMore.setTypeface(tfOpensansBold);
        txtMore.setPadding(pricePad, pricePad, 0, pricePad);
        txtMore.setTextSize(setTextPixel(txtMore, (titleSize + 
        		(isPhoneBuild ? 2 : 1))));
        llMore.addView(txtMore);
    }

    /**
     * Resets every field goToListPage sends, so the next navigation carries only what its caller
     * sets: the category and recent index to -1, the promo flag to false and the strings to "".
     */
    protected void clearNextPageparams() {
        isPromo = false;
        selectedCategory = -1;
        selectedRecentInd = -1;
        selectedDiscountArticle = "";
        selectedArticle = "";
        selectedBrandID = "";
        bannerLinkId = "";
        bannerType = "";
        searchKeyword = "";
        bannerId = "";
    }

    /**
     * Packs every selection into one bundle for the list screen, MainActivityPhone on phones and
     * MainActivity otherwise. A category of -1 goes out as an empty "DEFAULT_CAT"; the other
     * values are sent as they are.
     */
    protected void goToListPage() {
        System.out.println("-SEl cat=" + selectedCategory + "--Sel Recent id=" + selectedRecentInd + "--Selected Article=" + selectedArticle + "--Search keyword=" + searchKeyword + "--SEl brand=" + selectedBrandID +
                "--Banner link ID=" + bannerLinkId + "--Banner type=" + bannerType + "--Banner ID=" + bannerId + "--SEL DISC ARTICLE=" + selectedDiscountArticle
                + "--Is promo=" + isPromo);
        Bundle bundle = new Bundle();
        bundle.putString("DEFAULT_CAT", "" + (selectedCategory == -1 ? "" : selectedCategory));
        bundle.putInt("selectedRecentInd", selectedRecentInd);
        bundle.putString("searchKeyword", "" + searchKeyword);
        bundle.putString("VIEWABLE_DET", "" + selectedArticle);
        bundle.putString("SELECTED_BRAND_ID", "" + selectedBrandID);
        bundle.putString("BANNER_LINK_ID", "" + bannerLinkId);
        bundle.putString("BANNER_TYPE", "" + bannerType);
        bundle.putString("bannerId", bannerId);
        bundle.putString("SELECTED_DISCOUNT_ARTICLE", "" + selectedDiscountArticle);
        bundle.putBoolean("isPromo", isPromo);
        navigateTo(getApplicationContext(), isPhoneBuild ? MainActivityPhone.class : MainActivity.class, bundle);
    }

 /**
  * Rebuilds the side menu. A reply whose status contains EMSE00 replaces CategoryIconlist and is
  * cached under "back_up"; otherwise the last good list is kept. Each category becomes a row and a
  * settings block follows; if no list was ever read, the menu stays empty, without a settings
  * block.
  */
 public void doProcessOnCategory() {
  llCategory.removeAllViews();
  if (resultArrayCategory != null && !resultArrayCategory.equals("")) {
   HomeOutput menuOutput = (HomeOutput) ModelUtil.deserialize(resultArrayCategory, HomeOutput.class);
   if(menuOutput != null && menuOutput.getStatus().contains("EMSE00")) {

    SharedPreferences.Editor ed = prefsForCache.edit();
    ed.putString("back_up", resultArrayCategory);
    ed.commit();
    CategoryIconlist = menuOutput.getData();

   }
  }
  if (CategoryIconlist != null) {

   // One pass past the last category builds the settings block at the end
   for (int i = 0; i <= CategoryIconlist.size(); i++) {

    LayoutParams ivSettingsIconParams;
    // Icons are 12% of the screen width square on phones, and 4.5% by 5% of the height (portrait)
    // or width (landscape) on tablets.
    if (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())) {

     ivSettingsIconParams = new LayoutParams(getWidthByPercentage(12), getWidthByPercentage(12));
    } else {
     ivSettingsIconParams = new LayoutParams(isPortrait ? getHeightByPercentage(4.5) : getWidthByPercentage(4.5), isPortrait ? getHeightByPercentage(5) : getWidthByPercentage(5));
    }

    final LayoutParams ivSettingsIcon_TextParams = new LayoutParams(!isPortrait ? getWidthByPercentage(18) : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    ivSettingsIcon_TextParams.gravity = Gravity.CENTER_VERTICAL;

    if (CategoryIconlist.size() != i) {
     LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
     View view = inflater.inflate(R.layout.category_row, null);
     ImageView categoryIcon = (ImageView) view.findViewById(R.id.imgIcon);
     TextView categoryText = (TextView) view.findViewById(R.id.txtCateName);
     categoryIcon.setLayoutParams(ivSettingsIconParams);
     categoryText.setLayoutParams(ivSettingsIcon_TextParams);

     categoryText.setTextColor(Color.WHITE);
     // Text is 14 scaled by setTextPixel on 6 to 7.5 inch screens, plain phones and 8 to 9 inch
     // screens; other sizes use 2% (portrait) or 1.6% (landscape) of the width. Each settings
     // label below repeats this rule.
     if ((diagonalInches > 6 && diagonalInches < 7.5) || (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))) {
      categoryText.setTextSize(setTextPixel(categoryText, 14));
     } else if (diagonalInches > 8 && diagonalInches < 9) {
      categoryText.setTextSize(setTextPixel(categoryText, 14));
     } else {
      categoryText.setTextSize(isPortrait ? getWidthByPercentage(2) : getWidthByPercentage(1.6));
     }
     categoryText.setTypeface(tfOpensans);
     if (isPortrait) {

      ivSettingsIcon_TextParams.setMargins(getHeightByPercentage(.5), 0, 0, 0);
     } else {
      ivSettingsIcon_TextParams.setMargins(getWidthByPercentage(.6), 0, 0, 0);
     }
     universalImageLoader.displayImage(CategoryIconlist.get(i).getUrl() == null ? "" : CategoryIconlist.get(i).getUrl(), categoryIcon, options1);
     categoryText.setText(CategoryIconlist.get(i).getName() == null ? "" : CategoryIconlist.get(i).getName());
     // The row id is the category's index in CategoryIconlist, which the click listener reads
     // back.
     view.setId(i);
     llCategory.addView(view);
     view.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
       if (getconnection().isConnectingToInternet()) {
        clearNextPageparams();
        selectedCategory = CategoryIconlist.get(v.getId()).getId();
        System.out.println("cat name-->" + CategoryIconlist.get(v.getId()).getName());
        selectedArticle = "0";
        goToListPage();
       } else {
        Toast.makeText(getApplicationContext(), "Please check your network connection", Toast.LENGTH_LONG).show();
       }
      }
     });

    } else {

     // Settings block: 55% of the screen height tall in portrait, 24% of the width in landscape,
     // holding four entries whose ids 74, 80, 100 and 101 route them to onClick.
     settingLayout = new LinearLayout(getApplicationContext());
     LayoutParams settingLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, isPortrait ? getHeightByPercentage(55) : getWidthByPercentage(24));
     settingLayoutParams.setMargins(0, isPortrait ? getHeightByPercentage(3) : getWidthByPercentage(5), 0, 0);
     settingLayout.setLayoutParams(settingLayoutParams);
     settingLayout.setOrientation(LinearLayout.VERTICAL);
     llCategory.addView(settingLayout);
     LinearLayout settingMainLayout = new LinearLayout(getApplicationContext());
     LayoutParams settingMainLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
     settingMainLayout.setLayoutParams(settingMainLayoutParams);
     settingMainLayout.setOrientation(LinearLayout.HORIZONTAL);

     LayoutParams settingMainLayoutParamsss = (LayoutParams) settingMainLayout.getLayoutParams();
     settingMainLayoutParamsss.setMargins(0, isPortrait ? getHeightByPercentage(2) : getWidthByPercentage(2), 0, 0);
     settingMainLayout.setId(74);
     settingMainLayout.setOnClickListener(this);
     settingLayout.addView(settingMainLayout);
     ImageView settings = new ImageView(getApplicationContext());
     settings.setLayoutParams(ivSettingsIconParams);
     universalImageLoader.displayImage(prefs.getString("setting_icon", ""), settings);
     settingMainLayout.addView(settings);
     TextView settingsName = new TextView(getApplicationContext());
     settingsName.setText("Settings");
     LayoutParams settingsNameLayoutParams = new LayoutParams(!isPortrait ? getWidthByPercentage(18) : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
     if ((diagonalInches > 6 && diagonalInches < 7.5) || (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))) {
      settingsName.setTextSize(setTextPixel(settingsName, 14));
     } else if (diagonalInches > 8 && diagonalInches < 9) {
      settingsName.setTextSize(setTextPixel(settingsName, 14));
     } else {
      settingsName.setTextSize(isPortrait ? getWidthByPercentage(2) : getWidthByPercentage(1.6));
     }
     settingsNameLayoutParams.gravity = Gravity.CENTER_VERTICAL;
     settingsName.setLayoutParams(settingsNameLayoutParams);
     settingsName.setPadding(isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1), 0, 0, 0);
     settingsName.setTextColor(Color.WHITE);
     settingsName.setTypeface(tfOpensans);
     settingMainLayout.addView(settingsName);
     LinearLayout login_out_Layout = new LinearLayout(getApplicationContext());
     LayoutParams login_out_LayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
     login_out_Layout.setLayoutParams(login_out_LayoutParams);
     login_out_Layout.setId(80);
     login_out_Layout.setOnClickListener(this);
     settingLayout.addView(login_out_Layout);
     ImageView login_out = new ImageView(getApplicationContext());
     login_out.setLayoutParams(ivSettingsIconParams);
     // The icon key depends on login: "login_icon" when no user id is stored, "logout_icon"
     // otherwise; onStart updates the label text on each return.
     universalImageLoader.displayImage(prefs.getString(prefs.getString("userid", null) == null ? "login_icon" : "logout_icon", ""), login_out);
     login_out_Layout.addView(login_out);
     txtLogin = new TextView(getApplicationContext());
     if (prefs.getString("userid", null) != null)
      txtLogin.setText("Logout");
     else
      txtLogin.setText("Login");
     LayoutParams login_out_txtLayout = new LayoutParams(!isPortrait ? getWidthByPercentage(18) : getHeightByPercentage(20), LayoutParams.WRAP_CONTENT);
     if ((diagonalInches > 6 && diagonalInches < 7.5) || (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))) {
      txtLogin.setTextSize(setTextPixel(txtLogin, 14));
     } else if (diagonalInches > 8 && diagonalInches < 9) {
      txtLogin.setTextSize(setTextPixel(txtLogin, 14));
     } else {
      txtLogin.setTextSize(isPortrait ? getWidthByPercentage(2) : getWidthByPercentage(1.6));
     }

     login_out_txtLayout.gravity = Gravity.CENTER_VERTICAL;
     txtLogin.setLayoutParams(login_out_txtLayout);
     txtLogin.setPadding(isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1), 0, 0, 0);
     txtLogin.setTextColor(Color.WHITE);
     txtLogin.setTypeface(tfOpensans);
     login_out_Layout.addView(txtLogin);
     LinearLayout TermsLayout = new LinearLayout(getApplicationContext());
     LayoutParams TermsLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
     TermsLayout.setLayoutParams(settingMainLayoutParams);
     TermsLayout.setOrientation(LinearLayout.HORIZONTAL);
     TermsLayout.setLayoutParams(TermsLayoutParams);
     TermsLayout.setId(100);
     TermsLayout.setOnClickListener(this);
     settingLayout.addView(TermsLayout);
     ImageView termsIcon = new ImageView(getApplicationContext());
     termsIcon.setLayoutParams(ivSettingsIconParams);
     universalImageLoader.displayImage(prefs.getString("terms_icon", ""), termsIcon);
     TermsLayout.addView(termsIcon);
     TextView terms = new TextView(getApplicationContext());
     terms.setText("Terms & conditions");
     LayoutParams termsLayoutParams = new LayoutParams(!isPortrait ? getWidthByPercentage(18) : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
     if ((diagonalInches > 6 && diagonalInches < 7.5) || (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))) {
      terms.setTextSize(setTextPixel(terms, 14));
     } else if (diagonalInches > 8 && diagonalInches < 9) {
      terms.setTextSize(setTextPixel(terms, 14));
     } else {
      terms.setTextSize(isPortrait ? getWidthByPercentage(2) : getWidthByPercentage(1.6));
     }

     termsLayoutParams.gravity = Gravity.CENTER_VERTICAL;
     terms.setLayoutParams(termsLayoutParams);
     terms.setPadding(isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1), 0, 0, 0);
     terms.setTextColor(Color.WHITE);
     terms.setTypeface(tfOpensans);
     TermsLayout.addView(terms);
     LinearLayout storeLocatorLayout = new LinearLayout(getApplicationContext());
     storeLocatorLayout.setOrientation(LinearLayout.HORIZONTAL);
     LayoutParams storeLocatorLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
     storeLocatorLayout.setLayoutParams(storeLocatorLayoutParams);
     storeLocatorLayout.setId(101);
     storeLocatorLayout.setOnClickListener(this);
     settingLayout.addView(storeLocatorLayout);
     ImageView storeIcon = new ImageView(getApplicationContext());
     storeIcon.setLayoutParams(ivSettingsIconParams);
     universalImageLoader.displayImage(prefs.getString("store_locator_icon", ""), storeIcon);
     storeLocatorLayout.addView(storeIcon);
     TextView store = new TextView(getApplicationContext());
     store.setText("Store locator");
     LayoutParams storeLayoutParams = new LayoutParams(!isPortrait ? getWidthByPercentage(18) : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
     if ((diagonalInches > 6 && diagonalInches < 7.5) || (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))) {
      store.setTextSize(setTextPixel(store, 14));
     } else if (diagonalInches > 8 && diagonalInches < 9) {
      store.setTextSize(setTextPixel(store, 14));
     } else {
      store.setTextSize(isPortrait ? getWidthByPercentage(2) : getWidthByPercentage(1.6));
     }

     storeLayoutParams.gravity = Gravity.CENTER_VERTICAL;
     store.setLayoutParams(storeLayoutParams);
     store.setPadding(isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1), 0, 0, 0);
     store.setTextColor(Color.WHITE);
     store.setTypeface(tfOpensans);
     storeLocatorLayout.addView(store);

    }
   }
  }
 }

 /**
  * Restores the visibility of the grid, hamburger and back arrow, and the side menu as closed or
  * open. The saved home and category JSON are parsed again in place of the requests onCreate skips
  * on a restart.
  */
 @Override
 protected void onRestoreInstanceState(Bundle savedInstanceState) {
  super.onRestoreInstanceState(savedInstanceState);
  sGridView.setVisibility(savedInstanceState.getInt("sgVis"));
  rlHamburg.setVisibility(savedInstanceState.getInt("burgVis"));
  rlBack.setVisibility(savedInstanceState.getInt("backVis"));
  // The saved value is the menu width, so 0 stays closed and any other width, even one caught
  // mid-animation, becomes leftChildWidth.
  llSideMenu.getLayoutParams().width = savedInstanceState.getInt("llcatVis") == 0 ? 0 : leftChildWidth;
  homeAPIResponse = savedInstanceState.getString("HOMEAPIRESPONSE");
  resultArrayCategory = savedInstanceState.getString("resultArrayCategory");
  doProcessOnCategory();
  doProcessOnResponse();
  // 0 is View.VISIBLE; the panel is reopened through handler message 1 after 10 ms, once this
  // method has returned.
  if (savedInstanceState.getInt("llRecentHistories") == 0) {
   handler.sendEmptyMessageDelayed(1, 10);
  }
 }

 /**
  * Saves the two raw JSON strings and the view states onRestoreInstanceState reads; "llcatVis"
  * holds the side menu width rather than a visibility.
  */
 @Override
 protected void onSaveInstanceState(Bundle outState) {
  super.onSaveInstanceState(outState);
  outState.putInt("sgVis", sGridView.getVisibility());
  outState.putInt("llcatVis", llSideMenu.getLayoutParams().width);
  outState.putInt("burgVis", rlHamburg.getVisibility());
  outState.putInt("backVis", rlBack.getVisibility());
  outState.putSerializable("HOMEAPIRESPONSE", homeAPIResponse);
  outState.putSerializable("resultArrayCategory", resultArrayCategory);
  outState.putInt("llRecentHistories", llRecentHistories.getVisibility());
 }

 /**
  * Runs on each return to the screen: updates the wish and basket counts and the login label,
  * closes an open side menu, resyncs the basket after the web basket and reloads home data after
  * settings.
  */
 @Override
 protected void onStart() {
  super.onStart();
  setWishCount();
  if (txtLogin != null) {
   if (prefs.getString("userid", null) != null)
    txtLogin.setText("Logout");
   else
    txtLogin.setText("Login");
  }
  if (llSideMenu.getLayoutParams().width > 0) {
   hideSideMenu();
  }
  txtbasketCount.setText(getBasketCount());
  // The flag is cleared only when the sync starts, so coming back offline leaves it set for the
  // next onStart.
  if (isBasketBack && getconnection().isConnectingToInternet()) {
   new BasketAsyncTask().execute();
   isBasketBack = false;
  }
  if (isGoneSettings) {
   isGoneSettings = false;
   isShowPrice = prefs.getBoolean("show_hide_price", true);
   new GetDataTask().execute();
  }
 }

 /**
  * Back works in three stages: leave search mode when the grid is hidden, else close an open side
  * menu, else ask before ending the process.
  */
 @Override
 public void onBackPressed() {
  if (sGridView.getVisibility() == View.GONE) {
   rlHamburg.setVisibility(View.VISIBLE);
   rlBack.setVisibility(View.GONE);
   sGridView.setVisibility(View.VISIBLE);
   imgRecentHistories.setVisibility(View.VISIBLE);
   cancelSearch();
  } else if (llSideMenu.getLayoutParams().width > 0) {
   hideSideMenu();
  } else {
   AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomeActivity.this);
   alertDialog.setTitle("Obnero");
   alertDialog.setMessage("Do you want to exit from Obnero app?");
   alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialog, int which) {
     android.os.Process.killProcess(android.os.Process.myPid());
    }
   });
   alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int which) {
     dialog.cancel();
    }
   });
   alertDialog.setCancelable(false);
   alertDialog.show();
  }
 }

	/**
	 * Reads horizontal flings: more than 200 px left or right with horizontal speed above 10 px/s
	 * and at most 200 px of vertical travel closes or opens the side menu. From x 400 to x 150
	 * with 50 px of vertical drift it closes an open menu.
	 */
	private class ListGestureListener extends
			GestureDetector.SimpleOnGestureListener implements View.OnTouchListener
	{


		private static final float SWIPE_MAX_OFF_PATH = 200;
		private static final float SWIPE_MIN_DISTANCE = 200;
		private static final float SWIPE_THRESHOLD_VELOCITY = 10;




		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			return false;
		}



		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY)
		{
			System.out.println("flinged");
			// Any exception in these checks, such as from a null start event, is swallowed and the
			// default result returned.
			try
			{
				System.out
						.println("max y---->" + Math.abs(e1.getY() - e2.getY()));
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;


				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
				{
					if (llSideMenu.getLayoutParams().width > 0)
					{

						hideSideMenu();
					}

					System.out.println("left---");
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
				{
					if (llSideMenu.getLayoutParams().width == 0)
					{
						showSideMenu();

					}

					System.out.println("right---");

				}
			} catch (Exception e)
			{
			}

			return super.onFling(e1, e2, velocityX, velocityY);
		}

	

		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			System.out.println("touched");
			return true;
		}
	}

	/** Async task to make call items in basket **/
	public class BasketAsyncTask extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Server basket items from the last successful request; null after a failed request or
		 * another status, and then the local basket is left alone.
		 */
		JSONArray array;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			setOrientation();
			showProgressDialog(HomeActivity.this);

		}

		@Override
		protected Void doInBackground(Void... params)
		{

			List<NameValuePair> args = new ArrayList<NameValuePair>();
			// The session key is the web basket's key when set, else the stored "SessionKey" for a
			// logged-in user, else ""; basketSessionKey must not be null here.
			args.add(new BasicNameValuePair("session_key",
					(!basketSessionKey.equals("")) ? basketSessionKey :

					(prefs.getString("userid", null) != null) ? prefs
							.getString("SessionKey", "") : ""
					));
			args.add(new BasicNameValuePair("StoreId", String.valueOf(prefs
					.getInt("country_code", 2))));

			HttpRequest.sharedInstance()
					.doHttpRequest(
							Constants.URLs.GET_BASKET, args,
							HomeActivity.this);

			String response = HttpRequest.sharedInstance().responseString;
			try
			{
				JSONObject jsonObject = new JSONObject(response);

				String status = jsonObject.getString("status");
				String data = jsonObject.getString("data");

				// On EMSE00 the new session key is kept in the field and in preferences before the
				// item list is read.
				if (status.equals("EMSE00"))
				{
					JSONObject jsonObject2 = new JSONObject(data);
					sessionKey = jsonObject2.getString("SessionKey");
					SharedPreferences.Editor edidt = prefs.edit();
					edidt.putString("SessionKey",
							jsonObject2.getString("SessionKey"));
					edidt.commit();

					array = jsonObject2.getJSONArray("Items");

				}

			} catch (Exception e)
			{
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			dismissDialog();
			HashMap<String, String> hMap;
			if (array != null)
			{

				// Replaces the local basket table with the server's ProductId and Qty pairs; an
				// empty server list clears it and sets the count to 0.
				if (array.length() > 0)
				{

					ObneroBasketData.sharedInstance(getApplicationContext())
							.removeTable();
					try
					{
						for (int i = 0; i < array.length(); i++)
						{
							hMap = new HashMap<String, String>();

							JSONObject jsonObject3 = array.getJSONObject(i);

							String ProductId = jsonObject3
									.getString("ProductId");
							String Qty = jsonObject3.getString("Qty");
							hMap.put("ARTICLE_ID", ProductId);
							hMap.put("COUNT", Qty);

							ObneroBasketData.sharedInstance(
									getApplicationContext())
									.addProductToBasket(hMap);
						}
					} catch (Exception e)
					{

					}
					txtbasketCount.setText(getBasketCount());

				} else
				{
					ObneroBasketData.sharedInstance(getApplicationContext())
							.removeTable();
					txtbasketCount.setText("0");
				}

			}
			fitOrientation();
		}
	}

	@Override
	public void onClick(View v)
	{
		// Every click routed here is refused while offline, with a toast.
		if (!getconnection().isConnectingToInternet())
		{
			Toast.makeText(getApplicationContext(),
					"Please check your network connection", Toast.LENGTH_LONG)
					.show();
			return;
		}

		switch (v.getId())
		{

			case R.id.imgWish :

				navigateTo(HomeActivity.this, WishList.class);

				break;
			case R.id.imgMap :

				navigateTo(getApplicationContext(), isPhoneBuild
						? StoreLocatorPhone.class
						: StoreLocator.class);

				break;






			// Brand icons clear any search text and hide the keyboard, then open the list for the
			// brand at the icon's tag index.
			case 60 : // brand item click

				if (getconnection().isConnectingToInternet())
				{
					if (searchBox.getText().length() > 0)
						searchBox.setText("");
					InputMethodManager brandKeypad = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					brandKeypad.hideSoftInputFromWindow(
							searchBox.getApplicationWindowToken(), 0);

					searchBox.setCursorVisible(false);

					clearNextPageparams();

					selectedBrandID = brands.get((Integer) v.getTag()).getId();
					goToListPage();
				}
				break;
			case 74 : // settings clicked
				// isGoneSettings makes onStart reload the home data on return. Screens of 6 to 7.5
				// inches and plain phones get SettingsPhone; all others get SettingsTablet.
				isGoneSettings = true;
				if ((diagonalInches > 6 && diagonalInches < 7.5)
						|| (!CompatibilityUtil.isTablet(getApplicationContext())
								&& !CompatibilityUtil
										.isTabletLarge(getApplicationContext())
								&& CompatibilityUtil
										.isPhone(getApplicationContext())))
				{
					Intent settingTablet = new Intent(this,
							SettingsPhone.class);
					startActivity(settingTablet);
				} else
				{
					Intent settingPhone = new Intent(this, SettingsTablet.class);
					startActivity(settingPhone);
				}

				break;
			case 80 :
				// A logged-in user must confirm; logging out clears the user id and sync flag, the
				// local basket and recent views, refreshes the wish count through
				// GET_WISHANDPRODUCT and closes the menu. Without a user the login screen opens.
				if (prefs.getString("userid", null) != null)
				{
					new AlertDialog.Builder(HomeActivity.this)
							.setTitle("Logout now?").setCancelable(false)
							.setNegativeButton("Cancel", null)
							.setPositiveButton("OK", new DialogInterface.OnClickListener()
							{

								@Override
								public void onClick(DialogInterface dialog,
										int which)
								{
									SharedPreferences.Editor edit = prefs.edit();
									edit.putString("userid", null);
									edit.putInt("isSync", 0);
									edit.commit();

									txtLogin.setText("Login");
									ObneroBasketData.sharedInstance(
											getApplicationContext())
											.removeTable();
									RecentViewOperations.sharedInstance(
											getApplicationContext())
											.deleteAll();
									txtbasketCount.setText(getBasketCount());

									executeService(
											Constants.RequestCode.GET_WISHANDPRODUCT,
											getWishList());
									hideSideMenu();
								}
							}).show();
				} else
				{
					navigateTo(getApplicationContext(), LoginActivity.class);

				}

				break;

			case 82 :

				getconnection().isConnectingToInternet();

				break;

			case 100 : // terms and conditions
				if (getconnection().isConnectingToInternet())
				{
					Intent termsIntent = new Intent(this,
							TermsConditions.class);
					startActivity(termsIntent);

				}

				break;
			case 101 : // store locator - 101
				final LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

				// The alert appears only when both GPS and network providers are off.
				if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
						&& !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Location Services Not Active");
					builder.setMessage("Please enable Location Services and GPS");
					builder.setPositiveButton("OK",
							new DialogInterface.OnClickListener()
							{

								@Override
								public void onClick(
										DialogInterface dialogInterface, int i)
								{
									// Show location settings when the user
									// acknowledges the alert dialog
									Intent intent = new Intent(
											Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									HomeActivity.this.startActivity(intent);
								}
							});

					// Create the alert dialog
					Dialog alertDialog = builder.create();

					alertDialog.setCanceledOnTouchOutside(false);
					// Show the dialog
					alertDialog.show();

				}

				// Navigation needs just one provider, so it never runs alongside the alert above.
				if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
						|| lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
				{

					navigateTo(HomeActivity.this, (isPhoneBuild)
							? StoreLocatorPhone.class
							: StoreLocator.class);

				}
				break;
		}

	}

	/**
	 * Reloads the brand grid from the network behind a progress dialog, then ends the
	 * pull-to-refresh.
	 */
	public class BrandAsyncTask extends AsyncTask<String, Void, String>
	{

		/**
		 * Set to 1 when the reply's status lacks EMSE00, which keeps the old grid; an empty or
		 * null reply leaves it 0, so the old brands are drawn again.
		 */
		private int emptyBrand = 0;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		
			showProgressDialog(HomeActivity.this);

		}

		@Override
		protected String doInBackground(String... params)
		{
			resultArrayBrand = servicehandler.makeServiceCall(
					Constants.URLs.BRAND_SEARCH,
					1, HomeActivity.this);
		
			if (resultArrayBrand != null && !resultArrayBrand.equals(""))
			{
				BrandOutput output = (BrandOutput) ModelUtil.deserialize(
						resultArrayBrand, BrandOutput.class);
				if (output.getStatus().contains("EMSE00"))
				{
					brands = output.getData();
				} else
				{
					emptyBrand = 1;
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			dismissDialog();

			svBrandsContainer.onRefreshComplete();

			if (emptyBrand != 1)
			{
				addBrands();
			}
		}
	}

	/**
	 * Reloads the home data for the pull-to-refresh and after settings, then parses it on the main
	 * thread through doProcessOnResponse.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]>
	{

		@Override
		protected void onPreExecute()
		{

			showProgressDialog(HomeActivity.this);
			setOrientation();

			super.onPreExecute();
		}

		@Override
		protected String[] doInBackground(Void... params)
		{
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("country_id", prefs.getInt(
					"country_code", 2)
					+ ""));
			HttpRequest.sharedInstance()
					.doHttpRequest(Constants.URLs.HOME, param,
							HomeActivity.this);

			// The reply is read from the HttpRequest singleton's last response string right after
			// the request call returns.
			homeAPIResponse=HttpRequest. sharedInstance().responseString;
			return null;
		}

		@Override
		protected void onPostExecute(String[] result)
		{

			sGridView.onRefreshComplete();
			
			dismissDialog();
			
			fitOrientation();

			doProcessOnResponse();

		
			super.onPostExecute(result);
		}
	}

	/**
	 * Swipes and taps on the banner: a left swipe over 100 px with horizontal speed above 10 px/s
	 * and at most 200 px of vertical travel advances the carousel at once; a right swipe does
	 * nothing.
	 */
	private class BannerGestureListener extends
		GestureDetector.SimpleOnGestureListener implements View.OnTouchListener
{

private static final float SWIPE_MAX_OFF_PATH = 200;
private static final float SWIPE_MIN_DISTANCE = 100;
private static final float SWIPE_THRESHOLD_VELOCITY = 10;





@Override
public boolean onDown(MotionEvent e)
{
	return false;
}


@Override
public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
		float velocityY)
{
	System.out.println("onfling----banner touched");
	try
	{
		System.out
				.println("max y---->" + Math.abs(e1.getY() - e2.getY()));
		if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)

			return false;
		
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
			{
				// Only when no slide is running, and the queued tick is removed first, so a swipe
				// never starts a second slide.
				if(!isBannerMoving)
				{
					handler.removeMessages(0);
					handler.sendEmptyMessage(0);
					
				}
			}
			else  if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
			{
				
			}
	


	} catch (Exception e)
	{
	}

	return super.onFling(e1, e2, velocityX, velocityY);
}

/**
 * A tap opens the list page for the banner now on bannerView3, passing its type, link id and id.
 */
@Override
public boolean onSingleTapUp(MotionEvent e)
{
	clearNextPageparams();
	System.out.println("ontouch--current anim ind>>" + currentAnimation
			+ "---name-->" + banners.get(selectedBannerIndex).getName());
	bannerType = banners.get(selectedBannerIndex).getBanner_type();
	bannerLinkId = banners.get(selectedBannerIndex).getLink_id();

	bannerId = banners.get(selectedBannerIndex).getId();
	goToListPage();
	System.out.println("banner url--->"+banners.get(selectedBannerIndex).getName());
	return super.onSingleTapUp(e); 
}

@Override
public boolean onDoubleTap(MotionEvent e)
{
	return false;
}

@Override
public boolean onTouch(View v, MotionEvent event)
{

	return false;
}
}

	/**
	 * Used For setting up adapter for Only Phone Device
	 * 
	 * 
	 */
	public class MobileDataAdapter extends BaseAdapter {

		/**
		 * Phone adapter, two articles per category row. Each category must hold at least two
		 * articles whose prices contain a dot, since getView reads articles 0 and 1 and the
		 * decimal part of each price.
		 */
		int resource;
		List<HomeCategory> arrayList = new ArrayList<HomeCategory>();
		private int moreIconMobile = getHeightByPercentage(7.0);
		private int titleSize = 12;
		private int priceSize = 10;
		private Spanned currencySymbol;

		public MobileDataAdapter(int resource,
				List<HomeCategory> cateogries) {
			this.resource = resource;
			this.arrayList = cateogries;
			mTransformation  = new RoundedTransformationBuilder().build();
		}

		@Override
		public int getCount() {
			return arrayList.size();
		}

		/**
		 * The item is its position; row clicks are resolved from selectedTag and cateogries, not
		 * from getItem.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			{
				DealHolder holder;
				// A view is set up once: child lookups, fonts, sizes and tags happen here, and
				// later calls only bind data. Tags 0 and 1 mark the two articles and 6 the
				// category icon and name for artTouchListener.
				if (convertView == null || convertView.getTag() == null) {

					LayoutInflater inflater = getLayoutInflater();
					convertView = inflater.inflate(resource, parent, false);
					holder = new DealHolder();

					holder.llDynamicRow = (LinearLayout) convertView
							.findViewById(R.id.llDynamicRow);
					holder.lltitle = (LinearLayout) convertView
							.findViewById(R.id.lltitle);
					holder.llRow = (LinearLayout) convertView
							.findViewById(R.id.llRow);

					holder.rlArt1 = (RelativeLayout) convertView
							.findViewById(R.id.rlArt1);

					holder.rlArt2 = (RelativeLayout) convertView
							.findViewById(R.id.rlArt2);

					holder.imgCat = ((ImageView) convertView
							.findViewById(R.id.imgCategory));
					holder.imgArt1 = ((ImageView) convertView
							.findViewById(R.id.imgArt1));
					holder.imgArt2 = ((ImageView) convertView
							.findViewById(R.id.imgArt2));

					holder.txtCatName = (TextView) convertView
							.findViewById(R.id.txtCategory_M);

					holder.llWasContainer1 =  (LinearLayout) convertView
							.findViewById(R.id.llWasPrice1);
					holder.llWasContainer2 =  (LinearLayout) convertView
							.findViewById(R.id.llWasPrice2);
					
					holder.llPrice1 =  (LinearLayout) convertView
							.findViewById(R.id.llPrice1);
					
					holder.llPrice2 =  (LinearLayout) convertView
							.findViewById(R.id.llPrice2);
					
					holder.txtTitle1 = (TextView) convertView
							.findViewById(R.id.txtTitle1);
					holder.txtPrice1 = (TextView) convertView
							.findViewById(R.id.txtPrice1);
					holder.txtFloatPrice1 = (TextView) convertView
							.findViewById(R.id.txtFloatPrice1);

					
					holder.txtNowPrice1 = (TextView) convertView
							.findViewById(R.id.txtNowPrice1);
					holder.txtNowFloatPrice1 = (TextView) convertView
							.findViewById(R.id.txtNowFloatPrice1);
					
					
					holder.txtTitle2 = (TextView) convertView
							.findViewById(R.id.txtTitle2);
					holder.txtPrice2 = (TextView) convertView
							.findViewById(R.id.txtPrice2);
					holder.txtFloatPrice2 = (TextView) convertView
							.findViewById(R.id.txtFloatPrice2);

					holder.txtNowPrice2 = (TextView) convertView
							.findViewById(R.id.txtNowPrice2);
					holder.txtNowFloatPrice2 = (TextView) convertView
							.findViewById(R.id.txtNowFloatPrice2);
					convertView.setTag(holder);
					
					holder.txtWas1 = (TextView) convertView
							.findViewById(R.id.txtWas1);
					holder.txtNow1 = (TextView) convertView
							.findViewById(R.id.txtNow1);
					holder.txtWas2 = (TextView) convertView
							.findViewById(R.id.txtWas2);
					holder.txtNow2 = (TextView) convertView
							.findViewById(R.id.txtNow2);
					
					//Configure text size of the was/now labels
					holder.txtWas1.setTextSize(priceSize);
					holder.txtWas2.setTextSize(priceSize);
					holder.txtNow1.setTextSize(priceSize);
					holder.txtNow2.setTextSize(priceSize);
					
					//Set left padding of the was price containers
					holder.llWasContainer1.setPadding(pricePad, 0, 0, 0);
					holder.llWasContainer2.setPadding(pricePad, 0, 0, 0);
					
					//Apply fonts and various property to TextView
					holder.txtTitle1.setTextColor(Color.BLACK);
					holder.txtTitle1.setTypeface(tfOpensans);
					holder.txtTitle1.setPadding(pricePad, pricePad, 0, 0);
					holder.txtTitle1.setTextSize(titleSize);
					holder.txtTitle1.setMaxLines(2);
					holder.txtTitle1.setEllipsize(TextUtils.TruncateAt.END);
					
					holder.txtPrice1.setTextColor(Color.parseColor("#3C4754"));
					holder.txtPrice1.setTypeface(tfOpensansSemiBold);
					holder.txtPrice1.setTextSize(setTextPixel(holder.txtPrice1,isPhoneBuild ? titleSize : priceSize));
					
					holder.txtFloatPrice1.setTextColor(Color.parseColor("#3C4754"));
					holder.txtFloatPrice1.setTypeface(tfOpensans);
					holder.txtFloatPrice1.setTextSize(setTextPixel(holder.txtFloatPrice1, (isPhoneBuild ? titleSize : priceSize)-3));

					
					holder.txtNowPrice1.setTextColor(Color.RED);
					holder.txtNowPrice1.setTypeface(tfOpensansSemiBold);
					holder.txtNowPrice1.setTextSize(setTextPixel(holder.txtNowPrice1,isPhoneBuild ? titleSize : priceSize));
					
					
					holder.txtNowFloatPrice1.setTextColor(Color.RED);
					holder.txtNowFloatPrice1.setTypeface(tfOpensans);
					holder.txtNowFloatPrice1.setTextSize(setTextPixel(holder.txtNowFloatPrice1, (isPhoneBuild ? titleSize : priceSize)-3));

					
					holder.txtTitle2.setTextColor(Color.BLACK);
					holder.txtTitle2.setTypeface(tfOpensans);
					holder.txtTitle2.setPadding(pricePad, pricePad, 0, 0);
					holder.txtTitle2.setTextSize(titleSize);
					holder.txtTitle2.setMaxLines(2);
					holder.txtTitle2.setEllipsize(TextUtils.TruncateAt.END);
					
					holder.txtPrice2.setTextColor(Color.parseColor("#3C4754"));
					holder.txtPrice2.setTypeface(tfOpensansSemiBold);
					holder.txtPrice2.setTextSize(setTextPixel(holder.txtPrice2,isPhoneBuild ? titleSize : priceSize));
					
					holder.txtFloatPrice2.setTextColor(Color.parseColor("#3C4754"));
					holder.txtFloatPrice2.setTypeface(tfOpensans);
					holder.txtFloatPrice2.setTextSize(setTextPixel(holder.txtFloatPrice2, (isPhoneBuild ? titleSize : priceSize)-3));

					
					holder.txtNowPrice2.setTypeface(tfOpensansSemiBold);
					holder.txtNowPrice2.setTextSize(setTextPixel(holder.txtNowPrice2,isPhoneBuild ? titleSize : priceSize));
					
					holder.txtNowFloatPrice2.setTextColor(Color.RED);
					holder.txtNowFloatPrice2.setTypeface(tfOpensans);
					holder.txtNowFloatPrice2.setTextSize(setTextPixel(holder.txtNowFloatPrice2, (isPhoneBuild ? titleSize : priceSize)-3));

					
					//Set Dimension
					holder.imgCat.getLayoutParams().width = getWidthByPercentage(12.0);
					holder.imgCat.getLayoutParams().height = getWidthByPercentage(12.0);
					holder.llDynamicRow
							.setPadding(getWidthByPercentage(2.5), 0, 0, 0);
					holder.llDynamicRow.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
					if(isPortrait)
						holder.llDynamicRow.getLayoutParams().height =isPhoneBuild ?getHeightByPercentage(48): getHeightByPercentage(24);
					else holder.llDynamicRow.getLayoutParams().height =getHeightByPercentage(41);
					holder.llDynamicRow.setId(position);
					holder.rlArt1.setPadding(0, 0, 0, 10);
					holder.rlArt2.setPadding(0, 0, 0, 10);
					holder.rlArt1.setLayoutParams(llCatArticleParams);
					holder.rlArt2.setLayoutParams(llCatArticleParams);
					holder.lltitle
							.setMinimumHeight(moreIconMobile
									+ getHeightByPercentage(4.0));

				
					holder.imgArt1.getLayoutParams().width = catArticleWidth;
					holder.imgArt1.getLayoutParams().height = articleImageHight;

					holder.imgArt2.getLayoutParams().width = catArticleWidth;
					holder.imgArt2.getLayoutParams().height = articleImageHight;

					holder.imgArt1.setTag(0);
					holder.imgArt2.setTag(1);
					holder.txtTitle1.setTag(0);
					holder.txtTitle2.setTag(1);
					holder.imgCat.setTag(6);
					holder.txtCatName.setTag(6);

					holder.lltitle.setPadding(getWidthByPercentage(5.0), 0,
							getWidthByPercentage(5.0), 0);

					holder.imgArt1.setOnTouchListener(artTouchListener);
					holder.imgArt2.setOnTouchListener(artTouchListener);
					holder.txtTitle1.setOnTouchListener(artTouchListener);
					holder.txtTitle2.setOnTouchListener(artTouchListener);
					holder.imgCat.setOnTouchListener(artTouchListener);
					holder.txtCatName.setOnTouchListener(artTouchListener);
				} else {
					holder = (DealHolder) convertView.getTag();

				}
				
				// Row background from the category's colour code, which Color.parseColor must
				// accept, such as "#FF8800".
				holder.llDynamicRow.setBackgroundColor(Color
						.parseColor(arrayList.get(position).getColor_code()));

				Picasso.with(getApplicationContext())
						.load(arrayList.get(
								position).getArticles().get(0).getImage_url())
						.noFade().placeholder(R.drawable.place_holder)
						.transform(mTransformation).into(holder.imgArt1);
				holder.imgArt1.setScaleType(ImageView.ScaleType.FIT_CENTER);
				
				Picasso.with(getApplicationContext())
				.load(arrayList.get(
						position).getArticles().get(1).getImage_url())
				.noFade().placeholder(R.drawable.place_holder)
				.transform(mTransformation).into(holder.imgArt2);
				holder.imgArt2.setScaleType(ImageView.ScaleType.FIT_CENTER);
				
				holder.txtCatName.setText(arrayList.get(position).getName()
						+ " >>");
				
				holder.txtTitle1.setText(arrayList.get(position).getArticles()
						.get(0).getTitle());
				holder.txtTitle2.setText(arrayList.get(position).getArticles()
						.get(1).getTitle());
				
				if(isShowPrice){
					holder.llPrice1.setVisibility(View.VISIBLE);
					holder.llPrice2.setVisibility(View.VISIBLE);
					
					String[] nowPrice1;
					String[] nowPrice2;
					String[] wasPrice1;
					String[] wasPrice2;
					
					if(prefs.getInt("country_code", 2)==1){
						currencySymbol = Html.fromHtml("&#8364;");
						nowPrice1 = arrayList.get(position).getArticles()
								.get(0).getPrice_euro().split("\\.");
						wasPrice1 = arrayList.get(position).getArticles()
								.get(0).getWas_price_euro().split("\\.");
						nowPrice2 = arrayList.get(position).getArticles()
								.get(1).getPrice_euro().split("\\.");
						wasPrice2 = arrayList.get(position).getArticles()
								.get(1).getWas_price_euro().split("\\.");
					} else{
						currencySymbol = Html.fromHtml("&pound");
						nowPrice1 = arrayList.get(position).getArticles()
								.get(0).getPrice_sterling().split("\\.");
						wasPrice1= arrayList.get(position).getArticles()
								.get(0).getWas_price_sterling().split("\\.");
						
						nowPrice2 = arrayList.get(position).getArticles()
								.get(1).getPrice_sterling().split("\\.");
						wasPrice2 = arrayList.get(position).getArticles()
								.get(1).getWas_price_sterling().split("\\.");
					}
					
					// Same price rule as the recent panel: a was price with whole part "0" or
					// equal to the now price hides the was block and shows the now price in black;
					// otherwise both show and the now price turns red.
					if(wasPrice1[0].equals("0") || Arrays.equals(nowPrice1,wasPrice1)){
						holder.llWasContainer1.setVisibility(View.GONE);
						holder.txtNowPrice1.setTextColor(Color.BLACK);
						holder.txtNowFloatPrice1.setTextColor(Color.BLACK);
						holder.txtNowPrice1.setText(currencySymbol
								+ nowPrice1[0]);
						holder.txtNowFloatPrice1.setText("." + nowPrice1[1]);
						
						holder.txtNowPrice1.setPadding(pricePad, 0, 0, 0);
					} else{
						holder.llWasContainer1.setVisibility(View.VISIBLE);
						holder.txtPrice1.setText(currencySymbol + wasPrice1[0]);
						holder.txtFloatPrice1.setText("." + wasPrice1[1]);

						holder.txtNowPrice1.setText(currencySymbol
								+ nowPrice1[0]);
						holder.txtNowFloatPrice1.setText("." + nowPrice1[1]);
						
						holder.txtNowPrice1.setTextColor(Color.RED);
						holder.txtNowFloatPrice1.setTextColor(Color.RED);
						holder.txtNowPrice1.setPadding(0, 0, 0, 0);
					}
					
					if(wasPrice2[0].equals("0") || Arrays.equals(nowPrice2,wasPrice2)){
						holder.llWasContainer2.setVisibility(View.GONE);
						holder.txtNowPrice2.setTextColor(Color.BLACK);
						holder.txtNowFloatPrice2.setTextColor(Color.BLACK);
						holder.txtNowPrice2.setText(currencySymbol
								+ nowPrice2[0]);
						holder.txtNowFloatPrice2.setText("." + nowPrice2[1]);
						holder.txtNowPrice2.setPadding(pricePad, 0, 0, 0);
					} else{
						holder.llWasContainer2.setVisibility(View.VISIBLE);
						holder.txtPrice2.setText(currencySymbol + wasPrice2[0]);
						holder.txtFloatPrice2.setText("." + wasPrice2[1]);

						holder.txtNowPrice2.setText(currencySymbol
								+ nowPrice2[0]);
						holder.txtNowFloatPrice2.setText("." + nowPrice2[1]);
						holder.txtNowPrice2.setTextColor(Color.RED);
						holder.txtNowFloatPrice2.setTextColor(Color.RED);
						holder.txtNowPrice2.setPadding(0, 0, 0, 0);
					}
					
				} else{
					holder.llPrice1.setVisibility(View.GONE);
					holder.llPrice2.setVisibility(View.GONE);
				}
				Picasso.with(getApplicationContext()).load(arrayList.get(position).getIcon_url())
				.into(holder.imgCat);
				
				return convertView;
		}
		}

		/**
		 * View cache stored as the row's tag, so reused rows skip the child lookups.
		 */
		class DealHolder {
			LinearLayout llDynamicRow;
			LinearLayout lltitle;
			RelativeLayout rlArt1, rlArt2;
			ImageView imgArt1, imgArt2, imgCat;
			LinearLayout llRow;
			TextView txtCatName, txtTitle1, txtPrice1, txtTitle2, txtPrice2,txtFloatPrice1,txtFloatPrice2;
			TextView txtWas1, txtWas2, txtNow1, txtNow2;
			TextView txtNowPrice1,txtNowPrice2,txtNowFloatPrice1,txtNowFloatPrice2;
			LinearLayout llWasContainer1,llWasContainer2,llPrice1,llPrice2;

		}
	}

	/**
	 * Used For setting up adapter for Only Tablet Device
	 * 
	 * 
	 */
	public class TabDataAdapter extends BaseAdapter {

		/**
		 * Tablet and landscape adapter, five article slots per row; the fifth is hidden in
		 * portrait but still bound, so every category must hold at least five articles whose
		 * prices contain a dot.
		 */
		int resource;
		List<HomeCategory> arrayList = new ArrayList<HomeCategory>();
		private int titleSize = 14;
		private int priceSize = diagonalInches > 9 ? (isPortrait ? 10
				: 12) : (isPortrait ? 8
				: 10);
		private Spanned currencySymbol;

		public TabDataAdapter(int resource,
				List<HomeCategory> cateogries) {
			// The layout is fixed to home_list_item_tab whatever resource is passed in.
			this.resource = R.layout.home_list_item_tab;
			this.arrayList = cateogries;
			mTransformation = new RoundedTransformationBuilder()
			.build();
		}

		public int getCount() {
			return arrayList.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			final DealHolder holder;

			View row = convertView;

			// Holder setup runs only for a new row; a reused row keeps the fonts, sizes and tags
			// set then.
			if (row == null) {

				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(resource, parent, false);

				holder = new DealHolder();
				holder.llDynamicRow = (LinearLayout) row
						.findViewById(R.id.llDynamicRow);

				holder.lltitle = (LinearLayout) row.findViewById(R.id.lltitle);
				holder.llRow = (LinearLayout) row.findViewById(R.id.llRow);
				holder.txtCatName = (TextView) row
						.findViewById(R.id.txtCategory_M);
				holder.imgCat = (ImageView) row.findViewById(R.id.imgCategory);
				holder.llArt1 = (RelativeLayout) row.findViewById(R.id.llArt1);
				holder.llArt2 = (RelativeLayout) row.findViewById(R.id.llArt2);
				holder.llArt3 = (RelativeLayout) row.findViewById(R.id.llArt3);
				holder.llArt4 = (RelativeLayout) row.findViewById(R.id.llArt4);
				holder.llArt5 = (RelativeLayout) row.findViewById(R.id.llArt5);

				holder.imgArt1 = (ImageView) row.findViewById(R.id.imgArt1);
				holder.imgArt2 = (ImageView) row.findViewById(R.id.imgArt2);
				holder.imgArt3 = (ImageView) row.findViewById(R.id.imgArt3);
				holder.imgArt4 = (ImageView) row.findViewById(R.id.imgArt4);
				holder.imgArt5 = (ImageView) row.findViewById(R.id.imgArt5);

				holder.txtTitle1 = (TextView) row.findViewById(R.id.txtTitle1);
				holder.txtTitle2 = (TextView) row.findViewById(R.id.txtTitle2);
				holder.txtTitle3 = (TextView) row.findViewById(R.id.txtTitle3);
				holder.txtTitle4 = (TextView) row.findViewById(R.id.txtTitle4);
				holder.txtTitle5 = (TextView) row.findViewById(R.id.txtTitle5);

				row.setTag(holder);

				holder.txtTitle1.setTextColor(Color.BLACK);
				holder.txtTitle1.setTypeface(tfOpensans);
				holder.txtTitle1
						.setPadding(pricePad, pricePad, 0, 0);
				holder.txtTitle1.setTextSize(titleSize);

				holder.txtTitle1.setMaxLines(2);
				holder.txtTitle1.setEllipsize(TextUtils.TruncateAt.END);

				holder.txtTitle2.setTextColor(Color.BLACK);
				holder.txtTitle2.setTypeface(tfOpensans);
				holder.txtTitle2
						.setPadding(pricePad, pricePad, 0, 0);
				holder.txtTitle2.setTextSize(titleSize);
				holder.txtTitle2.setMaxLines(2);
				holder.txtTitle2.setEllipsize(TextUtils.TruncateAt.END);

				holder.txtTitle3.setTextColor(Color.BLACK);
				holder.txtTitle3.setTypeface(tfOpensans);
				holder.txtTitle3
						.setPadding(pricePad, pricePad, 0, 0);
				holder.txtTitle3.setTextSize(titleSize);
				holder.txtTitle3.setMaxLines(2);
				holder.txtTitle3.setEllipsize(TextUtils.TruncateAt.END);

				holder.txtTitle4.setTextColor(Color.BLACK);
				holder.txtTitle4.setTypeface(tfOpensans);
				holder.txtTitle4
						.setPadding(pricePad, pricePad, 0, 0);
				holder.txtTitle4.setTextSize(titleSize);
				holder.txtTitle4.setMaxLines(2);
				holder.txtTitle4.setEllipsize(TextUtils.TruncateAt.END);

				holder.llWasContainer1 = (LinearLayout) row
						.findViewById(R.id.llWasPrice1);
				holder.llWasContainer2 = (LinearLayout) row
						.findViewById(R.id.llWasPrice2);
				holder.llWasContainer3 = (LinearLayout) row
						.findViewById(R.id.llWasPrice3);
				holder.llWasContainer4 = (LinearLayout) row
						.findViewById(R.id.llWasPrice4);
				holder.llWasContainer5 = (LinearLayout) row
						.findViewById(R.id.llWasPrice5);

				holder.llPrice1 = (LinearLayout) row.findViewById(R.id.llPrice1);
				holder.llPrice2 = (LinearLayout) row.findViewById(R.id.llPrice2);

				holder.txtPrice1 = (TextView) row.findViewById(R.id.txtPrice1);
				holder.txtFloatPrice1 = (TextView) row
						.findViewById(R.id.txtFloatPrice1);
				holder.txtNowPrice1 = (TextView) row
						.findViewById(R.id.txtNowPrice1);
				holder.txtNowFloatPrice1 = (TextView) row
						.findViewById(R.id.txtNowFloatPrice1);

				holder.txtPrice2 = (TextView) row.findViewById(R.id.txtPrice2);
				holder.txtFloatPrice2 = (TextView) row
						.findViewById(R.id.txtFloatPrice2);
				holder.txtNowPrice2 = (TextView) row
						.findViewById(R.id.txtNowPrice2);
				holder.txtNowFloatPrice2 = (TextView) row
						.findViewById(R.id.txtNowFloatPrice2);

				holder.txtPrice3 = (TextView) row.findViewById(R.id.txtPrice3);
				holder.txtFloatPrice3 = (TextView) row
						.findViewById(R.id.txtFloatPrice3);
				holder.txtNowPrice3 = (TextView) row
						.findViewById(R.id.txtNowPrice3);
				holder.txtNowFloatPrice3 = (TextView) row
						.findViewById(R.id.txtNowFloatPrice3);

				holder.llWasPrice3 = (LinearLayout) row
						.findViewById(R.id.llWasPrice3);

				holder.llPrice3 = (LinearLayout) row.findViewById(R.id.llPrice3);

				holder.txtPrice4 = (TextView) row.findViewById(R.id.txtPrice4);
				holder.txtFloatPrice4 = (TextView) row
						.findViewById(R.id.txtFloatPrice4);
				holder.txtNowPrice4 = (TextView) row
						.findViewById(R.id.txtNowPrice4);
				holder.txtNowFloatPrice4 = (TextView) row
						.findViewById(R.id.txtNowFloatPrice4);

				holder.llWasPrice4 = (LinearLayout) row
						.findViewById(R.id.llWasPrice4);
				holder.llPrice4 = (LinearLayout) row.findViewById(R.id.llPrice4);

				holder.txtPrice5 = (TextView) row.findViewById(R.id.txtPrice5);
				holder.txtFloatPrice5 = (TextView) row
						.findViewById(R.id.txtFloatPrice5);
				holder.txtNowPrice5 = (TextView) row
						.findViewById(R.id.txtNowPrice5);
				holder.txtNowFloatPrice5 = (TextView) row
						.findViewById(R.id.txtNowFloatPrice5);

				holder.llWasPrice5 = (LinearLayout) row
						.findViewById(R.id.llWasPrice5);
				holder.llPrice5 = (LinearLayout) row.findViewById(R.id.llPrice5);

				holder.txtWas1 = (TextView) row.findViewById(R.id.txtWas1);
				holder.txtNow1 = (TextView) row.findViewById(R.id.txtNow1);
				holder.txtWas2 = (TextView) row.findViewById(R.id.txtWas2);
				holder.txtNow2 = (TextView) row.findViewById(R.id.txtNow2);
				holder.txtWas3 = (TextView) row.findViewById(R.id.txtWas3);
				holder.txtNow3 = (TextView) row.findViewById(R.id.txtNow3);
				holder.txtWas4 = (TextView) row.findViewById(R.id.txtWas4);
				holder.txtNow4 = (TextView) row.findViewById(R.id.txtNow4);
				holder.txtWas5 = (TextView) row.findViewById(R.id.txtWas5);
				holder.txtNow5 = (TextView) row.findViewById(R.id.txtNow5);

				holder.txtWas1.setTextSize(priceSize);
				holder.txtWas2.setTextSize(priceSize);
				holder.txtWas3.setTextSize(priceSize);
				holder.txtWas4.setTextSize(priceSize);
				holder.txtWas5.setTextSize(priceSize);

				holder.txtNow1.setTextSize(priceSize);
				holder.txtNow2.setTextSize(priceSize);
				holder.txtNow3.setTextSize(priceSize);
				holder.txtNow4.setTextSize(priceSize);
				holder.txtNow5.setTextSize(priceSize);

				holder.llWasContainer1.setPadding(pricePad, 0, 0, 0);
				holder.llWasContainer2.setPadding(pricePad, 0, 0, 0);
				holder.llWasContainer3.setPadding(pricePad, 0, 0, 0);
				holder.llWasContainer4.setPadding(pricePad, 0, 0, 0);
				holder.llWasContainer5.setPadding(pricePad, 0, 0, 0);

				holder.txtPrice1.setTextColor(Color.BLACK);
				holder.txtPrice1.setTypeface(tfOpensansSemiBold);
				holder.txtPrice1.setTextSize(setTextPixel(holder.txtPrice1,
						priceSize));

				holder.txtFloatPrice1.setTextColor(Color.BLACK);
				holder.txtFloatPrice1.setTypeface(tfOpensans);
				holder.txtFloatPrice1.setTextSize(setTextPixel(
						holder.txtFloatPrice1, priceSize - 3));
				holder.txtNowPrice1.setTextColor(Color.RED);
				holder.txtNowPrice1.setTypeface(tfOpensansSemiBold);
				holder.txtNowPrice1.setTextSize(setTextPixel(
						holder.txtNowPrice1, priceSize));
				holder.txtNowFloatPrice1.setTextColor(Color.RED);
				holder.txtNowFloatPrice1.setTypeface(tfOpensans);
				holder.txtNowFloatPrice1.setTextSize(setTextPixel(
						holder.txtNowFloatPrice1, priceSize - 3));

				holder.txtTitle2.setTextColor(Color.BLACK);
				holder.txtTitle2.setTypeface(tfOpensans);
				holder.txtTitle2
						.setPadding(pricePad, pricePad, 0, 0);
				holder.txtTitle2
						.setTextSize(setTextPixel(holder.txtTitle2, titleSize));
				holder.txtTitle2.setMaxLines(2);
				holder.txtTitle2.setEllipsize(TextUtils.TruncateAt.END);

				holder.txtPrice2.setTextColor(Color.BLACK);
				holder.txtPrice2.setTypeface(tfOpensansSemiBold);
				holder.txtPrice2.setTextSize(setTextPixel(holder.txtPrice2,
						priceSize));
				holder.txtFloatPrice2.setTextColor(Color.BLACK);
				holder.txtFloatPrice2.setTypeface(tfOpensans);
				holder.txtFloatPrice2.setTextSize(setTextPixel(
						holder.txtFloatPrice2, priceSize - 3));
				holder.txtNowPrice2.setTypeface(tfOpensansSemiBold);
				holder.txtNowPrice2.setTextSize(setTextPixel(holder.txtNowPrice2,
						priceSize));
				holder.txtNowFloatPrice2.setTypeface(tfOpensans);
				holder.txtNowFloatPrice2.setTextSize(setTextPixel(
						holder.txtNowFloatPrice2, priceSize - 3));

				holder.txtPrice3.setTextColor(Color.BLACK);
				holder.txtPrice3.setTypeface(tfOpensansSemiBold);
				holder.txtPrice3.setTextSize(setTextPixel(holder.txtPrice3,
						priceSize));
				holder.txtFloatPrice3.setTextColor(Color.BLACK);
				holder.txtFloatPrice3.setTypeface(tfOpensans);
				holder.txtFloatPrice3.setTextSize(setTextPixel(
						holder.txtFloatPrice3, priceSize - 3));
				holder.txtNowPrice3.setTextColor(Color.RED);
				holder.txtNowPrice3.setTypeface(tfOpensansSemiBold);
				holder.txtNowPrice3.setTextSize(setTextPixel(
						holder.txtNowPrice3, priceSize));
				holder.txtNowFloatPrice3.setTextColor(Color.RED);
				holder.txtNowFloatPrice3.setTypeface(tfOpensans);
				holder.txtNowFloatPrice3.setTextSize(setTextPixel(
						holder.txtNowFloatPrice1, priceSize - 3));

				holder.txtTitle4.setTextColor(Color.BLACK);
				holder.txtTitle4.setTypeface(tfOpensans);
				holder.txtTitle4
						.setPadding(pricePad, pricePad, 0, 0);
				holder.txtTitle4
						.setTextSize(setTextPixel(holder.txtTitle4, titleSize));
				holder.txtTitle4.setMaxLines(2);
				holder.txtTitle4.setEllipsize(TextUtils.TruncateAt.END);

				holder.txtPrice4.setTextColor(Color.BLACK);
				holder.txtPrice4.setTypeface(tfOpensansSemiBold);
				holder.txtPrice4.setTextSize(setTextPixel(holder.txtPrice4,
						priceSize));
				holder.txtFloatPrice4.setTextColor(Color.BLACK);
				holder.txtFloatPrice4.setTypeface(tfOpensans);
				holder.txtFloatPrice4.setTextSize(setTextPixel(
						holder.txtFloatPrice4, priceSize - 3));
				holder.txtNowPrice4.setTextColor(Color.RED);
				holder.txtNowPrice4.setTypeface(tfOpensansSemiBold);
				holder.txtNowPrice4.setTextSize(setTextPixel(
						holder.txtNowPrice4, priceSize));
				holder.txtNowFloatPrice4.setTextColor(Color.RED);
				holder.txtNowFloatPrice4.setTypeface(tfOpensans);
				holder.txtNowFloatPrice4.setTextSize(setTextPixel(
						holder.txtNowFloatPrice4, priceSize - 3));

				holder.imgCat.getLayoutParams().width = moreWidth;
				holder.imgCat.getLayoutParams().height = moreWidth;

				holder.llDynamicRow.setPadding(getWidthByPercentage(2.5), 0, 0,
						0);
				holder.llDynamicRow.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
				holder.llDynamicRow.getLayoutParams().height = getHeightByPercentage(isPortrait ? (isPhoneBuild ? 48
						: 24)
						: 41);

				holder.llArt1.setLayoutParams(llCatArticleParams);
				holder.llArt2.setLayoutParams(llCatArticleParams);
				holder.llArt3.setLayoutParams(llCatArticleParams);
				holder.llArt4.setLayoutParams(llCatArticleParams);

				holder.imgArt1.getLayoutParams().width = catArticleWidth;
				holder.imgArt1.getLayoutParams().height = articleImageHight;
				holder.imgArt2.getLayoutParams().width = catArticleWidth;
				holder.imgArt2.getLayoutParams().height = articleImageHight;
				holder.imgArt3.getLayoutParams().width = catArticleWidth;
				holder.imgArt3.getLayoutParams().height = articleImageHight;
				holder.imgArt4.getLayoutParams().width = catArticleWidth;
				holder.imgArt4.getLayoutParams().height = articleImageHight;
				holder.imgArt5.getLayoutParams().width = catArticleWidth;
				holder.imgArt5.getLayoutParams().height = articleImageHight;

				holder.llRow.setTag(position);
				holder.llArt1.setTag(0);
				holder.llArt2.setTag(1);
				holder.llArt3.setTag(2);
				holder.llArt4.setTag(3);
				// Tags 0 to 3 on the first four cells, 4 on the fifth in landscape and 6 on the
				// category icon tell the row click which slot was touched.
				holder.imgCat.setTag(6);

				holder.llArt1.setOnTouchListener(artTouchListener);
				holder.llArt2.setOnTouchListener(artTouchListener);
				holder.llArt3.setOnTouchListener(artTouchListener);
				holder.llArt4.setOnTouchListener(artTouchListener);
				holder.imgCat.setOnTouchListener(artTouchListener);

				if (!isPortrait) {

					holder.llArt5.setLayoutParams(llCatArticleParams);

					holder.txtPrice5.setTextColor(Color.BLACK);
					holder.txtPrice5.setTypeface(tfOpensans);
					holder.txtPrice5.setTextSize(titleSize);

					holder.txtTitle5.setTextColor(Color.BLACK);
					holder.txtTitle5.setTypeface(tfOpensans);
					holder.txtTitle5.setPadding(pricePad,
							pricePad, 0, 0);
					holder.txtTitle5.setTextSize(titleSize);
					holder.txtTitle5.setMaxLines(2);
					holder.txtTitle5.setEllipsize(TextUtils.TruncateAt.END);

					holder.txtPrice5.setTextColor(Color.BLACK);
					holder.txtPrice5.setTypeface(tfOpensansSemiBold);
					holder.txtPrice5.setTextSize(setTextPixel(holder.txtPrice5,
							priceSize));
					holder.txtFloatPrice5.setTextColor(Color.BLACK);
					holder.txtFloatPrice5.setTypeface(tfOpensans);
					holder.txtFloatPrice5.setTextSize(setTextPixel(
							holder.txtFloatPrice5, priceSize - 3));
					holder.txtNowPrice5.setTextColor(Color.RED);
					holder.txtNowPrice5.setTypeface(tfOpensansSemiBold);
					holder.txtNowPrice5.setTextSize(setTextPixel(
							holder.txtNowPrice5, priceSize));
					holder.txtNowFloatPrice5.setTextColor(Color.RED);
					holder.txtNowFloatPrice5.setTypeface(tfOpensans);
					holder.txtNowFloatPrice5.setTextSize(setTextPixel(
							holder.txtNowFloatPrice5, priceSize - 3));

					holder.imgArt5.setMinimumWidth(catArticleWidth);
					holder.imgArt5.setMinimumHeight(articleImageHight);

					holder.llArt5.setOnTouchListener(artTouchListener);

					holder.llArt5.setTag(4);
				} else
					holder.llArt5.setVisibility(View.GONE);
			} else {
				holder = (DealHolder) row.getTag();
			}

			if (prefs.getInt("country_code", 2) == 1)
				currencySymbol = Html.fromHtml("&#8364;");
			else
				currencySymbol = Html.fromHtml("&pound");

			holder.llDynamicRow.setBackgroundColor(Color
					.parseColor(arrayList.get(position).getColor_code()));

			Picasso.with(getApplicationContext())
					.load(arrayList.get(position).getArticles().get(0)
							.getImage_url()).noFade()
					.placeholder(R.drawable.place_holder)
					.transform(mTransformation).into(holder.imgArt1);
			holder.imgArt1.setScaleType(ImageView.ScaleType.FIT_CENTER);

			Picasso.with(getApplicationContext())
					.load(arrayList.get(position).getArticles().get(1)
							.getImage_url()).noFade()
					.placeholder(R.drawable.place_holder)
					.transform(mTransformation).into(holder.imgArt2);
			holder.imgArt2.setScaleType(ImageView.ScaleType.FIT_CENTER);

			Picasso.with(getApplicationContext())
					.load(arrayList.get(position).getArticles().get(2)
							.getImage_url()).noFade()
					.placeholder(R.drawable.place_holder)
					.transform(mTransformation).into(holder.imgArt3);
			holder.imgArt3.setScaleType(ImageView.ScaleType.FIT_CENTER);

			Picasso.with(getApplicationContext())
					.load(arrayList.get(position).getArticles().get(3)
							.getImage_url()).noFade()
					.placeholder(R.drawable.place_holder)
					.transform(mTransformation).into(holder.imgArt4);
			holder.imgArt4.setScaleType(ImageView.ScaleType.FIT_CENTER);

			Picasso.with(getApplicationContext())
					.load(arrayList.get(position).getArticles().get(4)
							.getImage_url()).noFade()
					.placeholder(R.drawable.place_holder)
					.transform(mTransformation).into(holder.imgArt5);
			holder.imgArt5.setScaleType(ImageView.ScaleType.FIT_CENTER);

			holder.txtTitle1.setText(arrayList.get(position).getArticles()
					.get(0).getTitle());
			holder.txtTitle2.setText(arrayList.get(position).getArticles()
					.get(1).getTitle());
			holder.txtTitle3.setText(arrayList.get(position).getArticles()
					.get(2).getTitle());
			holder.txtTitle4.setText(arrayList.get(position).getArticles()
					.get(3).getTitle());
			holder.txtTitle5.setText(arrayList.get(position).getArticles()
					.get(4).getTitle());

			if (isShowPrice) {

				holder.llPrice1.setVisibility(View.VISIBLE);
				holder.llPrice2.setVisibility(View.VISIBLE);

				String[] nowPrice1 = null, wasPrice1 = null, nowPrice2 = null, wasPrice2 = null, nowPrice3 = null, wasPrice3 = null, nowPrice4 = null, wasPrice4 = null, nowPrice5 = null, wasPrice5 = null;

				if (prefs.getInt("country_code", 2) == 1) {

					currencySymbol = Html.fromHtml("&#8364;");

					// Pattern.quote(".") splits at a literal dot, like "\\." in the phone adapter:
					// "24.50" gives ["24","50"].
					nowPrice1 = arrayList.get(position).getArticles().get(0)
							.getPrice_euro().split(Pattern.quote("."));
					wasPrice1 = arrayList.get(position).getArticles().get(0)
							.getWas_price_euro().split(Pattern.quote("."));

					nowPrice2 = arrayList.get(position).getArticles().get(1)
							.getPrice_euro().split(Pattern.quote("."));
					wasPrice2 = arrayList.get(position).getArticles().get(1)
							.getWas_price_euro().split(Pattern.quote("."));

					nowPrice3 = arrayList.get(position).getArticles().get(2)
							.getPrice_euro().split(Pattern.quote("."));
					wasPrice3 = arrayList.get(position).getArticles().get(2)
							.getWas_price_euro().split(Pattern.quote("."));

					nowPrice4 = arrayList.get(position).getArticles().get(3)
							.getPrice_euro().split(Pattern.quote("."));
					wasPrice4 = arrayList.get(position).getArticles().get(3)
							.getWas_price_euro().split(Pattern.quote("."));

					nowPrice5 = arrayList.get(position).getArticles().get(4)
							.getPrice_euro().split(Pattern.quote("."));
					wasPrice5 = arrayList.get(position).getArticles().get(4)
							.getWas_price_euro().split(Pattern.quote("."));

				} else {

					currencySymbol = Html.fromHtml("&pound");

					nowPrice1 = arrayList.get(position).getArticles().get(0)
							.getPrice_sterling().split(Pattern.quote("."));
					wasPrice1 = arrayList.get(position).getArticles().get(0)
							.getWas_price_sterling().split(Pattern.quote("."));

					nowPrice2 = arrayList.get(position).getArticles().get(1)
							.getPrice_sterling().split(Pattern.quote("."));
					wasPrice2 = arrayList.get(position).getArticles().get(1)
							.getWas_price_sterling().split(Pattern.quote("."));

					nowPrice3 = arrayList.get(position).getArticles().get(2)
							.getPrice_sterling().split(Pattern.quote("."));
					wasPrice3 = arrayList.get(position).getArticles().get(2)
							.getWas_price_sterling().split(Pattern.quote("."));

					nowPrice4 = arrayList.get(position).getArticles().get(3)
							.getPrice_sterling().split(Pattern.quote("."));
					wasPrice4 = arrayList.get(position).getArticles().get(3)
							.getWas_price_sterling().split(Pattern.quote("."));

					nowPrice5 = arrayList.get(position).getArticles().get(4)
							.getPrice_sterling().split(Pattern.quote("."));
					wasPrice5 = arrayList.get(position).getArticles().get(4)
							.getWas_price_sterling().split(Pattern.quote("."));

				}

				if (wasPrice1[0].equals("0")
						|| Arrays.equals(nowPrice1, wasPrice1)) {

					holder.llWasContainer1.setVisibility(View.GONE);

					holder.txtNowPrice1.setTextColor(Color.BLACK);
					holder.txtNowFloatPrice1.setTextColor(Color.BLACK);

					holder.txtNowPrice1.setText(currencySymbol + nowPrice1[0]);
					holder.txtNowFloatPrice1.setText("." + nowPrice1[1]);
					holder.txtNowPrice1.setPadding(pricePad, 0, 0,
							0);
				} else {

					holder.llWasContainer1.setVisibility(View.VISIBLE);

					holder.txtPrice1.setText(currencySymbol + wasPrice1[0]);
					holder.txtFloatPrice1.setText("." + wasPrice1[1]);

					holder.txtNowPrice1.setText(currencySymbol + nowPrice1[0]);
					holder.txtNowFloatPrice1.setText("." + nowPrice1[1]);

					holder.txtNowPrice1.setTextColor(Color.RED);
					holder.txtNowFloatPrice1.setTextColor(Color.RED);

					holder.txtNowPrice1.setPadding(0, 0, 0, 0);
				}

				if (wasPrice2[0].equals("0")
						|| Arrays.equals(nowPrice2, wasPrice2)) {

					holder.llWasContainer2.setVisibility(View.GONE);

					holder.txtNowPrice2.setTextColor(Color.BLACK);
					holder.txtNowFloatPrice2.setTextColor(Color.BLACK);

					holder.txtNowPrice2.setText(currencySymbol + nowPrice2[0]);
					holder.txtNowFloatPrice2.setText("." + nowPrice2[1]);
					holder.txtNowPrice2.setPadding(pricePad, 0, 0,
							0);
				} else {
					holder.llWasContainer2.setVisibility(View.VISIBLE);

					holder.txtPrice2.setText(currencySymbol + wasPrice2[0]);
					holder.txtFloatPrice2.setText("." + wasPrice2[1]);
					holder.txtNowPrice2.setText(currencySymbol + nowPrice2[0]);
					holder.txtNowFloatPrice2.setText("." + nowPrice2[1]);
					holder.txtNowPrice2.setTextColor(Color.RED);
					holder.txtNowFloatPrice2.setTextColor(Color.RED);

					holder.txtNowPrice2.setPadding(0, 0, 0, 0);
				}

				if (wasPrice3[0].equals("0")
						|| Arrays.equals(nowPrice3, wasPrice3)) {
					holder.llWasContainer3.setVisibility(View.GONE);

					holder.txtNowPrice3.setTextColor(Color.BLACK);
					holder.txtNowFloatPrice3.setTextColor(Color.BLACK);

					holder.txtNowPrice3.setText(currencySymbol + nowPrice3[0]);
					holder.txtNowFloatPrice3.setText("." + nowPrice3[1]);
					holder.txtNowPrice3.setPadding(pricePad, 0, 0,
							0);
				} else {
					holder.llWasContainer3.setVisibility(View.VISIBLE);

					holder.txtPrice3.setText(currencySymbol + wasPrice3[0]);
					holder.txtFloatPrice3.setText("." + wasPrice3[1]);
					holder.txtNowPrice3.setText(currencySymbol + nowPrice3[0]);
					holder.txtNowFloatPrice3.setText("." + nowPrice3[1]);

					holder.txtNowPrice3.setTextColor(Color.RED);
					holder.txtNowFloatPrice3.setTextColor(Color.RED);

					holder.txtNowPrice3.setPadding(0, 0, 0, 0);
				}

				if (wasPrice4[0].equals("0")
						|| Arrays.equals(nowPrice4, wasPrice4)) {
					holder.llWasContainer4.setVisibility(View.GONE);

					holder.txtNowPrice4.setTextColor(Color.BLACK);
					holder.txtNowFloatPrice4.setTextColor(Color.BLACK);

					holder.txtNowPrice4.setText(currencySymbol + nowPrice4[0]);
					holder.txtNowFloatPrice4.setText("." + nowPrice4[1]);
					holder.txtNowPrice4.setPadding(pricePad, 0, 0,
							0);
				} else {
					holder.llWasContainer4.setVisibility(View.VISIBLE);

					holder.txtPrice4.setText(currencySymbol + wasPrice4[0]);
					holder.txtFloatPrice4.setText("." + wasPrice4[1]);
					holder.txtNowPrice4.setText(currencySymbol + nowPrice4[0]);
					holder.txtNowFloatPrice4.setText("." + nowPrice4[1]);

					holder.txtNowPrice4.setTextColor(Color.RED);
					holder.txtNowFloatPrice4.setTextColor(Color.RED);

					holder.txtNowPrice4.setPadding(0, 0, 0, 0);
				}

				if (wasPrice5[0].equals("0")
						|| Arrays.equals(nowPrice5, wasPrice5)) {
					holder.llWasContainer5.setVisibility(View.GONE);

					holder.txtNowPrice5.setTextColor(Color.BLACK);
					holder.txtNowFloatPrice5.setTextColor(Color.BLACK);

					holder.txtNowPrice5.setText(currencySymbol + nowPrice5[0]);
					holder.txtNowFloatPrice5.setText("." + nowPrice5[1]);
					holder.txtNowPrice5.setPadding(pricePad, 0, 0,
							0);
				} else {
					holder.llWasContainer5.setVisibility(View.VISIBLE);

					holder.txtPrice5.setText(currencySymbol + wasPrice5[0]);
					holder.txtFloatPrice5.setText("." + wasPrice5[1]);
					holder.txtNowPrice5.setText(currencySymbol + nowPrice5[0]);
					holder.txtNowFloatPrice5.setText("." + nowPrice5[1]);

					holder.txtNowPrice5.setTextColor(Color.RED);
					holder.txtNowFloatPrice5.setTextColor(Color.RED);

					holder.txtNowPrice5.setPadding(0, 0, 0, 0);
				}

			} else {
				holder.llPrice1.setVisibility(View.GONE);
				holder.llPrice2.setVisibility(View.GONE);
				holder.llPrice3.setVisibility(View.GONE);
				holder.llPrice4.setVisibility(View.GONE);
				holder.llPrice5.setVisibility(View.GONE);
			}

			holder.txtCatName.setText(arrayList.get(position).getName() + " " + ">>");
			Picasso.with(getApplicationContext())
					.load(arrayList.get(position).getIcon_url())
					.into(holder.imgCat);

			return row;
		}

		/**
		 * View cache for the five-slot row; llWasPrice3 to llWasPrice5 are looked up by the same
		 * ids as llWasContainer3 to llWasContainer5, so each pair names one view.
		 */
		class DealHolder {

			LinearLayout llRow, lltitle, llDynamicRow;
			public LinearLayout llWasContainer1, llWasContainer2,
					llWasContainer3, llWasContainer4, llWasContainer5,
					llPrice1, llPrice2, llPrice3, llPrice4, llPrice5,
					llWasPrice3, llWasPrice4, llWasPrice5;
			TextView txtNow1, txtNow2, txtNow3, txtNow4, txtNow5, txtWas1,
					txtWas2, txtWas3, txtWas4, txtWas5;

			TextView txtTitle1, txtTitle2, txtTitle3, txtTitle4, txtTitle5,
					txtPrice1, txtPrice2, txtPrice3, txtPrice4, txtPrice5;
			public TextView txtFloatPrice1, txtFloatPrice2, txtFloatPrice3,
					txtFloatPrice4, txtFloatPrice5;
			public TextView txtNowPrice1, txtNowPrice2, txtNowPrice3, txtNowPrice4,
					txtNowPrice5;
			public TextView txtNowFloatPrice1, txtNowFloatPrice2, txtNowFloatPrice3,
					txtNowFloatPrice4, txtNowFloatPrice5;
			TextView txtCatName;

			RelativeLayout llArt1, llArt2, llArt3, llArt4, llArt5;
			ImageView imgCat, imgArt1, imgArt2, imgArt3, imgArt4, imgArt5;
		}
	}

	/**
	 * Used For Async Task For refresh the Category
	 * 
	 * 
	 */
	public class RefreshCatAsyncTask extends AsyncTask<Void, Void, Void> {

		/**
		 * The pull view whose refresh indicator is ended when the task finishes.
		 */
		PullToRefreshBase<ScrollView> refreshBase;

		public RefreshCatAsyncTask(PullToRefreshBase<ScrollView> refreshView) {
			this.refreshBase = refreshView;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// For setting the Progress dialog
			showProgressDialog(HomeActivity.this);
			// for setting the Screen orientation
			setOrientation();
		}

		/**
		 * Unlike CategoriesTask, this writes resultArrayCategory on the background thread; offline
		 * it keeps its value, a failed request leaves it null, and doProcessOnCategory then
		 * redraws the last good list.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			if (getconnection().isConnectingToInternet()) {
				resultArrayCategory = null;

				resultArrayCategory = servicehandler.makeServiceCall(
						Constants.URLs.CATEGORY_URL, 1, HomeActivity.this);
				
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dismissDialog();
			fitOrientation();

			doProcessOnCategory();
			
			// Ends the pull indicator only after the menu has been rebuilt.
			refreshBase.onRefreshComplete();
		}

	}

}
