package com.lorvimex.obnero;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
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
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.model.Articles;
import com.obnero.obnero.model.Banner;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.model.BrandOutput;
import com.obnero.obnero.model.HomeCategory;
import com.obnero.obnero.model.HomeStatus;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.ModelUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * Home activity class
 * 
 */

public class HomeActivity extends ActivityManager implements
		View.OnClickListener {

	public SharedPreferences prefsForCache;
	private LinearLayout llCategory;
	private PullToRefreshScrollView catScrollView;
	private ListView aListView;
	private List<HomeCategory> cateogries = new ArrayList<HomeCategory>();
	private LinearLayout llMainContent;
	private LinearLayout llSideMenu;
	private RelativeLayout.LayoutParams catRowParams;
	private android.widget.LinearLayout.LayoutParams llCatArticleParams;
	private RelativeLayout.LayoutParams llMainContentParams;
	protected int selectedCategory;
	protected String selectedArticle;
	protected int selectedTag = -1;
	private HomeStatus status;

	private List<Banner> banners;
	private String[] tempBannerArray;
	private ImageView bannerView0;
	private ImageView bannerView1;
	private ImageView bannerView2;
	private ImageView bannerView3;
	private ImageView bannerView4;
	private List<BrandData> brands;
	private boolean isShowPrice;
	protected boolean isBannerMoving;
	private LinearLayout llBrandsContainer;
	private MobileDataAdapter madapter;
	private TabDataAdapter tAdapter;
	private RelativeLayout rlBack;
	private int catArticleWidth;
	private String resultArrayBrand;
	private int discountRowHeight;
	private int catCount;
	private int disCount;
	private int moreWidth;
	private TextView txtWishCount;
	private TextView txtbasketCount;
	private int pricePad;
	private int articleImageHight;
	private RelativeLayout rltopAndGrid;
	private EditText searchBox;
	private ImageView imgHamburger;
	private RelativeLayout rlHamburg;
	private ImageLoaderBrandSearch imageLoaderBrandSearch;
	private LinearLayout topLayout;
	private LinearLayout headerView;
	private ImageView imgWish;
	private ImageView imgMap;
	private ImageView imgBasket;
	private RelativeLayout bannerLayout;
	private TranslateAnimation backAnimation;
	private TranslateAnimation frontAnimation;
	private ImageView imgRecentHistories;
	ScrollView mScrollView;
	PullToRefreshScrollView sGridView;


	private void init() {

		rlBack.setVisibility(View.GONE);
		catScrollView.getLayoutParams().width = leftChildWidth;
		llCategory.getLayoutParams().width = leftChildWidth;
		findViewById(R.id.rltopAndGrid).getLayoutParams().width = screenWidth;

		topLayout.getLayoutParams().height = getHeightByPercentage(isPhoneBuild ? 12
																					: (isPortrait ? 6 : 10));
		topLayout.getLayoutParams().width = getWidthByPercentage(100);
		
		discountRowHeight = getHeightByPercentage(isPortrait ? (isPhoneBuild ? 43 : 26) : 45);

		doLocalSearch();
		setSearchBoxProperties();

		ImageView imgLogo = (ImageView) findViewById(R.id.imgLogo);
		LinearLayout.LayoutParams logoParams = (android.widget.LinearLayout.LayoutParams) imgLogo.getLayoutParams();
		
		if(CompatibilityUtil.isTablet(getApplicationContext()) && (CompatibilityUtil.isTabletLarge(getApplicationContext()) || !CompatibilityUtil.isPhone(getApplicationContext()))){
			logoParams.width = !isPortrait ? getWidthByPercentage(12) : getHeightByPercentage(12);//WIDTH
			logoParams.height =  !isPortrait ? getWidthByPercentage(4) : getHeightByPercentage(4);//HEIGHT
		}else{
			logoParams.width = !isPortrait ? getWidthByPercentage(18) : getHeightByPercentage(18);//WIDTH
			logoParams.height =  !isPortrait ? getWidthByPercentage(6) : getHeightByPercentage(6);//HEIGHT
		}
		
		// This centres the logo horizontally within the left column.
		logoParams.leftMargin=(leftChildWidth/2)-(logoParams.width/2);
		logoParams.topMargin=getHeightByPercentage(5);
		logoParams.bottomMargin=getHeightByPercentage(3);
		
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
		
		// The three top-bar slots split llOtherOpt's width evenly. This must run after the branch
		// above has set that width.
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

		// imgWish, imgMap and imgBasket share one LayoutParams object, so a change to it resizes
		// all three.
		imgMap.setLayoutParams(llParams);
		imgBasket.setLayoutParams(llParams);

		Picasso.with(getApplicationContext())
				.load(prefs.getString("basket_icon_details_topbar_filled", null)).into(imgBasket);


		txtWishCount.setGravity(Gravity.CENTER);
		// Both count labels use a single params object the size of the icon, so their centred text
		// sits inside the icon's bounds.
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

		
		// The side menu starts collapsed at zero width.
		llSideMenu.getLayoutParams().width=0;


		prefsForCache = getSharedPreferences("obnero_data", MODE_PRIVATE);
		// Prices are shown unless the preference has been set to false.
		isShowPrice = prefs.getBoolean("show_hide_price", true);

		disCount = isPortrait ? (isPhoneBuild ? 1 : 3) : 4;
		catCount = isPortrait ? (isPhoneBuild ? 2 : 4) : 5;
		// Phones use 42% of the width per article. Tablets split 75% of the width by catCount; for
		// example, landscape gives 75 / 5 = 15% each.
		catArticleWidth = isPhoneBuild ? getWidthByPercentage(42) : getWidthByPercentage(75) / catCount;

		moreWidth = isPhoneBuild ? getWidthByPercentage(25) : (isPortrait ? getWidthByPercentage(12)
																			: getHeightByPercentage(12));
		pricePad = isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1);

		resultArrayBrand = prefs.getString("resultArrayBrand", "");

		imageLoaderBrandSearch = new ImageLoaderBrandSearch(getApplicationContext(), "brands");
		// The cached brand list is parsed only when it is non-empty, and it is kept only if its
		// status contains "EMSE00". Any exception shows a generic error dialog.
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

		llBrandsContainer.setPadding(0, topLayout.getLayoutParams().height + getHeightByPercentage(2), 0, getHeightByPercentage(40));
		llBrandsContainer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the touch go on to the brand icons after the keyboard is
				// hidden.
				hideSoftKeyboard();
				return false;
			}
		});

		addBrands();
		catRowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHeightByPercentage(isPortrait ? (isPhoneBuild ? 48 : 24) : 41));
		catRowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		llCatArticleParams = new LinearLayout.LayoutParams(catArticleWidth, getHeightByPercentage(isPortrait ? (isPhoneBuild ? 35 : 20) : 35));
		llCatArticleParams.leftMargin = isPortrait && isPhoneBuild ? getWidthByPercentage(4) : getWidthByPercentage(1);
		if (!isPhoneBuild)
			llCatArticleParams.gravity = Gravity.CENTER_VERTICAL;

		articleImageHight = getHeightByPercentage(isPortrait ? (isPhoneBuild ? 25 : 12) : 22);

		headerView = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams detailViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		detailViewParams.leftMargin = getWidthByPercentage(1);
		headerView.setOrientation(LinearLayout.VERTICAL);
		headerView.setLayoutParams(detailViewParams);
		headerView.setId(1);

		sGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// A refresh reloads the data and the icons only when a connection is available;
				// otherwise only a message is shown.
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

		ViewGroup aHeader = (ViewGroup) aInflater.inflate(R.layout.list_header_view, aListView, false);
		// The header is pushed down by the top bar's height, the same offset used for the brands
		// container.
		aHeader.setPadding(0, topLayout.getLayoutParams().height, 0, 0);
		aListView.addHeaderView(aHeader, null, false);
		
		aHeader.addView(headerView);
		registerForContextMenu(aListView);

		bannerLayout = new RelativeLayout(getApplicationContext());
		bannerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		headerView.addView(bannerLayout);


		bannerLayout.setPadding(0, getHeightByPercentage(isPortrait ? 1 : 2), 0, getHeightByPercentage(isPortrait ? 1 : 2));

		if (isPhoneBuild && isPortrait) {
			madapter = new MobileDataAdapter(R.layout.home_list_item_mobile, cateogries);
		} else {
			tAdapter = new TabDataAdapter(R.layout.home_list_item_tab, cateogries);
		}

		// Exactly one adapter is created: the mobile layout for a phone in portrait, the tab
		// layout otherwise.
		aListView.setAdapter(madapter != null ? madapter : tAdapter);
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
					// On press, the parent is told not to intercept, so the list scrolls instead
					// of the enclosing scroll view.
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
		aListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				System.out.println("clicked pos-->"+pos);
				// Position 0 is the header added with addHeaderView, so data rows start at 1 and
				// the category index is pos - 1.
				if (pos>0) {
					int ind=pos-1;
					clearNextPageparams();
					// Tag 6 opens the category with article "0". Any other tag except -1 is used
					// as an index into that category's articles list.
					if (6 == selectedTag) {
						selectedArticle = "0";
						selectedCategory = Integer.valueOf(cateogries.get(ind).getId());
						goToListPage();
					} else if (selectedTag != -1) {
						selectedArticle = cateogries.get(ind).getArticles().get(selectedTag).getArticle_id();
						Articles art = cateogries.get(ind).getArticles().get(selectedTag);
						// The existing entry for this article is removed first, so it is stored
						// only once in the recent views.
						boolean dup = RecentViewOperations.sharedInstance(getApplicationContext()).removeDuplicates(selectedArticle);
						System.out.println("recent dup is deleted-->"+dup);
						boolean inserted = RecentViewOperations
								.sharedInstance(getApplicationContext())
								.insertRecentViews(art.getArticle_id(), art.getImage_url(), art.getImage_width(), art.getImage_height(), art.getTitle(), art.getPrice_euro(),art.getWas_price_euro(),art.getPrice_sterling(), art.getWas_price_sterling());
						System.out.println("recent is inserted"+ inserted);
						selectedCategory = Integer.valueOf(cateogries.get(ind).getId());
						goToListPage();
					}
					// The tag is reset after every row click, so a later click on a row does
					// nothing until a tag is set again.
					selectedTag = -1;
				}

			}
		});

		llMainContentParams = (RelativeLayout.LayoutParams) llMainContent.getLayoutParams();
		// The main content spans the left column plus one full screen width.
		llMainContentParams.width = leftChildWidth + getWidthByPercentage(100);
	}

	private void addBrands() {
		// brands stays null when nothing was cached, when the cached status did not match, or when
		// parsing failed. In those cases the container is left as it is.
		if (brands != null) {
			llBrandsContainer.removeAllViews();
			
			int n;
			
			if(isPortrait){
				n=3;
			}else{
				n=4;
			}
			
			// Icons share 80% of the screen width, and the other 20% is split into n * 2 margin
			// slices. For example, with 1080 px and n = 3, w = 288 and m = 36.
			int w = (int) ((screenWidth * 0.8) / n);
			int m = (int) ((screenWidth * 0.2) / (n * 2));
			// The counter i advances only in the inner loop. Each row takes up to n icons, and the
			// last row may be shorter; for example, 7 brands in portrait give rows of 3, 3 and 1.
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
					imgSearch.setId(60);
					imgseLayoutParams.gravity = Gravity.CENTER;
					imgseLayoutParams.leftMargin = m;
					// The tag holds the brand's index in brands; every icon has the same id.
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
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl("https://www.mobileapp.example/storeapi/v2.1/home");
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		// The country code defaults to 2 when no value is stored, and it is sent as a string.
		param.add(new BasicNameValuePair("country_id", ""
				+ prefs.getInt("country_code", 2)));
		input.setUrlParams(param);

		return input;
	}

	private void addBannerViews() {
		// status, banners and bannerLayout must be set before this runs. Five image views are
		// stacked in the banner layout, and only views 1 to 4 respond to touch.
		if (status.getBanners().equals("EMSE00")) {

			tempBannerArray = new String[banners.size()];

			for (int i = 0; i < banners.size(); i++) {
				// Phones load each banner's mobile URL, and other builds load its tab URL.
				tempBannerArray[i] = isPhoneBuild ? banners.get(i)
						.getMobile_url() : banners.get(i).getTab_url();

			}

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
				// These changes reach every banner view, because all five hold the same params
				// object.
				bannerParams3.height = getHeightByPercentage(30);
				bannerParams3.topMargin = getHeightByPercentage(2);
				bannerParams3.leftMargin = getWidthByPercentage(5);
			}


			bannerView1.setId(0);
			bannerView2.setId(1);
			bannerView3.setId(2);
			handler.sendEmptyMessage(0);

			RelativeLayout.LayoutParams temp=(RelativeLayout.LayoutParams) bannerView3.getLayoutParams();

			int from = 0;
			// The slide distance is the banner width plus its left margin. For example, on a 1080
			// px phone this is -(972 + 54) = -1026; on other builds the left margin is 0.
			int to = -(bannerView3.getLayoutParams().width + temp.leftMargin);

			frontAnimation = new TranslateAnimation(from, to, 0, 0);
			frontAnimation.setDuration(1000);
			backAnimation = new TranslateAnimation(to, from, 0, 0);
			backAnimation.setDuration(1000);
			bannerView4.setAnimation(frontAnimation);
			frontAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					// isBannerMoving stays true from the start of the front slide until the back
					// slide ends.
					isBannerMoving = true;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// When the front slide ends, view 4 is hidden and view 0 slides back in from
					// the offset to its place.
					bannerView4.setVisibility(View.GONE);
					bannerView0.clearAnimation();
					bannerView4.clearAnimation();
					frontAnimation.cancel();
					bannerView0.startAnimation(backAnimation);
				}
			});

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
					// Pending messages are removed first, so only one delayed message is queued.
					// The interval preference is in seconds and defaults to 1, giving 1000 ms.
					handler.removeMessages(0);
					handler.sendEmptyMessageDelayed(0, prefs.getInt(
							"banner_animation_interval",
							1) * 1000);

				}
			});
		}

		// The discount row depends only on the discount status, not on whether the banners were
		// added.
		if (status.getDiscount().equals("EMSE00")) {
			addDiscountRow();

		}
	}

}
