package com.lorvimex.obnero;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.common.ImageLoaderBrandSearch;
import com.obnero.obnero.common.ServiceHandler;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.model.Banner;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.model.Discount;
import com.obnero.obnero.model.HomeCategory;
import com.obnero.obnero.model.HomeData;
import com.obnero.obnero.model.HomeResponse;
import com.obnero.obnero.model.HomeStatus;
import com.obnero.obnero.util.Constants;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home screen: a banner carousel, discount and category rows, a slide-in side menu and a cached
 * local article list. Network work runs in AsyncTasks, and the results come back through fields
 * rather than task return values.
 */
public class HomeActivity extends ActivityManager implements View.OnClickListener{

	
	private MobileDataAdapter madapter;

	private TabDataAdapter tAdapter;
	
	private Transformation mTransformation;
	
	private ListView aListView;
	
	public LinearLayout settingLayout;
	private LinearLayout headerView;
	ScrollView mScrollView;
	private int bannerTop;
	private int pricePad;
	private int selectedRecentInd;
	private int catCount;
	private int catArticleWidth;
	List<HomeData> CategoryIconlist;
	private ImageView imgHamburger,imgMap,filterIcon;
	
	private RelativeLayout rlHamburg,rlBack,rlSimilarBack;
	private LinearLayout llCategory,llMainContent;
	
	
	private RelativeLayout.LayoutParams llMainContentParams;
	private int moreWidth;
	private RelativeLayout rlBrandsContainer;

	private LinearLayout llBrandsContainer;

	private PullToRefreshScrollView svBrandsContainer;

	private RelativeLayout searchContainer;

	private int discountRowHeight;

	public ArrayList<HashMap<String, String>> localArticles;

	public SharedPreferences prefsForCache;

	public String responseString;

	private LinearLayout llSideMenu;

	private CategoriesTask categoriesTask;

	private LinearLayout topLayout;

	private RelativeLayout rltopAndGrid;

	private TranslateAnimation backAnimation,frontAnimation;

	private GestureDetector listGestureDetector;

	private GestureDetector bannerGestureDetector;

	private boolean isBasketBack;
	private ImageView imgBasket;

	private RelativeLayout bannerLayout;

	private ImageView imgBack,imgWish;

	private TextView txtbasketCount,txtWishCount,txtLogin;

	protected int currentAnimation;

	protected boolean isBannerMoving;

	private boolean isGoneSettings;

	private RelativeLayout rlSearchBox;

	private EditText searchBox;

	private ArrayAdapter<String> searchAdapter;

	PullToRefreshScrollView sGridView;

	private PullToRefreshScrollView catScrollView;

	private LinearLayout footerView;

	private ImageView bannerView0;
	private ImageView bannerView1;
	private ImageView bannerView2;
	private ImageView bannerView3;

	private ImageView bannerView4;

	protected String selectedArticle;

	protected int selectedCategory;

	private String[] tempBannerArray;

	protected String bannerId;

	protected String bannerLinkId="";

	protected String bannerType="";

	protected int selectedBannerIndex;

	private float x1;
	private float x2;
	private float y1;
	private float y2;

	private List<Banner> banners;

	private List<Discount> discounts;

	protected String selectedDiscountArticle="";

	private List<HomeCategory> cateogries=new ArrayList<HomeCategory>();

	private int disCount;

	private int articleImageHight;

	private LinearLayout llRecentHistories;

	private int disArticleImage;


	private ImageLoaderBrandSearch imageLoaderBrandSearch;

	private ImageView imgRecentHistories;

	private List<BrandData> brands;

	private String selectedBrandID="";

	protected String searchKeyword="";

	public  ArrayList<String> searchableList=new ArrayList<String>();

	private LinearLayout llDiscount;

	private LinearLayout.LayoutParams llDiscArticleParams;

	private HomeStatus status;

	private RelativeLayout.LayoutParams catRowParams;

	private LinearLayout.LayoutParams moreLayoutParams;

	private LinearLayout.LayoutParams llCatArticleParams;

	
	private boolean isShowPrice;

	private boolean isPromo;

	
	private RelativeLayout container;

	private ImageView imgBlur;

	protected int selectedTag=-1;

	
	private static final int CATEGORY_TAG = 6;

	private String resultArrayCategory;

	private String homeAPIResponse;

	private HomeResponse response;

	private String resultArrayBrand;


	View.OnTouchListener bannerTouchListener=new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Stops the parent scroll container from claiming the swipe. The banner gesture
			// detector then receives every event, and returning true consumes them.
			headerView.getParent().requestDisallowInterceptTouchEvent(true);
			System.out.println("banner touched");
			bannerGestureDetector.onTouchEvent(event);
			return true;
		}
	};

	Handler handler=new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// advances the banner carousel by one image
				try{
					// The carousel slots wrap around the array. bannerView1 shows the current
					// banner, bannerView2 the next, bannerView3 the one after it, and
					// bannerView0/bannerView4 repeat the next. selectedBannerIndex always matches
					// bannerView3. With 5 banners and currentAnimation 3 the slots are 3,4,0
					// (selected 0). With 4 they are 4,0,1 (selected 1). At 5 the first branch
					// resets to 0,1,2.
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
					currentAnimation++;
					System.out.println("on handler--current anim ind>>"+currentAnimation);
					bannerView4.setVisibility(View.VISIBLE);
					bannerView4.startAnimation(frontAnimation);
				}catch(Exception e){
					System.out.println("banner list is size is less than 3");
				}
				break;
			case 1:
				showRecentHistories();
				break;
			default:
				break;
			}
		}
	};

	View.OnClickListener discountArticleClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (getconnection().isConnectingToInternet()) {
				clearNextPageparams();
				// The view id is used as the index into discounts, so each discount view's id must
				// equal its list position.
				selectedDiscountArticle=discounts.get(v.getId()).getArticle_id();
				isPromo=true;
				Discount art=discounts.get(v.getId());
				// The article is recorded as recently viewed before navigation. The last two
				// fields are stored empty.
				boolean b=RecentViewOperations.sharedInstance(getApplicationContext()).insertRecentViews(art.getArticle_id(), art.getImage_url(), art.getImage_width(), art.getImage_height(), art.getTitle(), art.getPrice(), art.getWas_price(), "", "");
				System.out.println("recent is inserted"+b);
				goToListPage();
			}else{
				Toast.makeText(getApplicationContext(),
						"Please check your network connection",
						Toast.LENGTH_LONG).show();
			}
		}
	};

	View.OnTouchListener artTouchListener=new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The tag must be an integer string, or valueOf throws. Returning false leaves the
			// touch for the normal click handling, so selectedTag is set before the click fires.
			selectedTag=Integer.valueOf(v.getTag().toString());
			System.out.println("art toched tag-->"+selectedTag);
			return false;
		}
	};

	View.OnClickListener moreClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			clearNextPageparams();
			selectedArticle="0";
			// The category index comes from the parent view's tag, not from the "more" view
			// itself. selectedArticle "0" marks a whole-category listing.
			selectedCategory=Integer.valueOf(((View)v.getParent()).getTag().toString());
		
			goToListPage();
		}
	};



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An instance started only to bring an existing task forward closes at once, so only the
		// running instance stays. None of the setup below runs in that case.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }else{
		setContentView(R.layout.activity_home);
		viewsCasting();
		
		if (getconnection().isConnectingToInternet()) {
			// Both requests run only on a fresh start, not when the activity is rebuilt from saved
			// state.
			if(savedInstanceState==null){
				executeService(Constants.RequestCode.HOME_API, setHomeInput());
				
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
	
		responseString = prefs.getString("localResponse",null);
		
		// downloads the local article list when none is stored
		if(responseString!=null){
		
			localArticles=getLocalList(responseString);
		}else{
		
		// This thread only hops back to the UI thread, so LocalAsyncTask is created and executed
		// there.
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
		
		// The cached category result is processed right away so the rows can be built without
		// waiting. CategoriesTask, started above, overwrites resultArrayCategory and calls
		// doProcessOnCategory again when it finishes.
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
	 * The result is kept in resultArrayCategory. doInBackground returns null, and onPostExecute
	 * ignores its argument.
	 */
	private class CategoriesTask extends AsyncTask<String, Void, String> {
		

		@Override
		protected void onPreExecute() {
			
			System.out.println("category list api triggered");
			 
			super.onPreExecute();
			
			setOrientation();
			
		}

		@Override
		protected String doInBackground(String... params) {

			// When offline, resultArrayCategory keeps its previous value, so onPostExecute
			// reprocesses whatever was already there.
			if (getconnection().isConnectingToInternet()) {

				resultArrayCategory=null;

				resultArrayCategory = servicehandler
						.makeServiceCall("https://api.toystore.example/mobileapi/v2.1/categories" , 1,HomeActivity.this);

			}

			
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			
			
			super.onPostExecute(result);
			System.out.println("category list api finished");

			doProcessOnCategory();

			fitOrientation();

		}

	}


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
					"https://api.toystore.example/mobileapi/v2.1/article/download" ,
					1,HomeActivity.this);
			System.out.println("local response on refresh---->"
					+ String.valueOf(response));
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (response!= null) {
				
			 localArticles=getLocalList(responseString);
			}

		}

	}
	
	private void setWishCount(){

		// A zero or missing count shows the empty-wishlist icon and a blank label.
		if(prefs.getInt("wishCount",0)>0){
			imgWish.setBackgroundResource(R.drawable.wishlist_no);
			txtWishCount.setText(""+prefs.getInt("wishCount",0));
		}else{
			imgWish.setBackgroundResource(R.drawable.wish_v);
			txtWishCount.setText("");
		}
	}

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
		
		// This box is created in code, not found in the layout, and this method does not add it to
		// any view.
		searchBox=new EditText(this);
	
	}


	/**
	 * Every 5 ms the menu grows by 10 px until its width passes leftChildWidth. A width of 0 or
	 * below counts as still growing. Starting from -2 with leftChildWidth 200, it stops at 208
	 * after 21 ticks. The timer thread only posts the change to the UI thread, and ticks already
	 * posted may still run after cancel.
	 */
	private void showSideMenu(){
		System.out.println("show menu");
		Timer timer=new Timer();
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				HomeActivity.this.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
					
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
	 * Shrinks the menu by 10 px every 5 ms and stops at the first width of 0 or below. From 208 it
	 * ends at -2.
	 */
	private void hideSideMenu(){
		System.out.println("hide menu");
		Timer timer=new Timer();
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				HomeActivity.this.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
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


}
