package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.common.ImageLoaderBrandSearch;
import com.obnero.obnero.model.BazarVoice;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.model.CommentOutput;
import com.obnero.obnero.model.HomeData;
import com.obnero.obnero.model.HomeOutput;
import com.obnero.obnero.util.ModelUtil;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements View.OnClickListener,
		View.OnTouchListener, TextView.OnEditorActionListener {

	Handler handler;
	public static StaggeredGridView mGridView;
	public String resultArrayBrand;
	private EditText searchBox;
	private RelativeLayout rlHamburg;
	private List<BrandData> brands;
	private LinearLayout llBrandsContainer;
	ImageLoaderBrandSearch imageLoaderBrandSearch;
	private boolean isBackVisible;
	private ImageView filterIcon;
	private LinearLayout similarProductLayout;
	private TextView similarProductName;
	private float averageOverallRating;
	private boolean isShowGrid;
	private boolean isReached;
	private boolean isLocalSearch;
	public boolean isLoadedSearchContent;
	private boolean isStockAvailable;
	private List<String> responses;
	private boolean isGoneSettingsPage;
	private boolean isGoneWishList;
	private TextView txtLogin;
	private LinearLayout llSideMenu;
	private boolean hasTask;
	private boolean isShowPrice;
	private LinearLayout llOtherOpt;
	private String resultArrayCategory;
	private RelativeLayout container;
	private RelativeLayout searchContainer;
	private boolean isShownMoreDesc;
	private boolean isBasketBack;
	public ArrayAdapter<String> searchAdapter;
	private String resultFromHome;
	private String commentResponse;
	private RelativeLayout rlSearchBox;
	private String category_id;
	private List<BazarVoice> comments = new ArrayList<BazarVoice>();
	private RatingBar ratingBar;
	private TextView txtRating;
	private TextView seeCommentsTitle;
	protected int currentChildIndex;
	private ArrayList<Integer> currentDetailIndexes = new ArrayList<Integer>();
	LinearLayout topLayout;
	private int visibleItem;
	private RelativeLayout rlBack;
	protected boolean isCategoryEndReached;
	private TextView txtbasketCount;
	boolean isDoubleTap = false;
	private boolean isDetailShow = false;
	private HashMap<String, String> hmDetail;
	String defaultCategory;
	private ArrayList<Integer> iconCat_Id = new ArrayList<Integer>();
	private String searchKeyword;
	private ArrayList<HashMap<String, String>> localArticles;
	private int selectedCategoryIndex = -1;
	private int isFirstTouchOnSearchBox;
	private int isShowMenu = -1;
	List<HomeData> CategoryIconlist;
	private ArrayList<String> iconList = new ArrayList<String>();
	int selectCategoryVal = -1;
	ListView myCategoriesLST;
	String videoUrl;
	private int qPageIndex;
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> videoList = new ArrayList<HashMap<String, String>>();
	STGVAdapter mAdapter;
	int currentListIndex;
	private String articleListResponse;
	private int pageNo;
	protected int totalPages;
	protected boolean isRefreshing = false;
	boolean isDialogVisible = false;
	boolean isBuyASingleItem = false;
	private int countProLike = -1;
	private int countProView = -1;

	public ArrayList<String> searchableList;

	private ArrayList<Integer> pageNoOfPages = new ArrayList<Integer>();
	private ArrayList<Integer> noOfPages = new ArrayList<Integer>();
	private ArrayList<String> lastIDList = new ArrayList<String>();
	private ArrayList<String> catIDList = new ArrayList<String>();
	private ArrayList<ArrayList<HashMap<String, String>>> similarQueue = new ArrayList<ArrayList<HashMap<String, String>>>();

	ArrayList<HashMap<String, String>> myFilterCategoryList;
	ArrayList<String> myFilterCategoryTempList;
	ArrayList<String> myFilterCatCode;
	CustomAdapterMultiSelection myAdapterMultiSelection;
	private int selectedRecentInd;
	ArrayList<String> similarNameLists = new ArrayList<String>();
	private int previousPageNo = -1;

	// Every key read here must match the key used when the state was saved. A key that is missing
	// gives 0, false or null.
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
		// resultArrayCategory is assigned before doProcessOnCategory is called.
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
		// The icon list comes back reversed from the saved order. Running this restore twice would
		// flip it back, so it must happen exactly once per restore.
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
		// In similar-product mode the search box and filter stay hidden. The product name is
		// restored only while similarNameLists is non-empty.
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
				// The bar gets the raw average, while the text shows it rounded to one decimal
				// place, so 4.26 becomes "(4.3)".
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
			// The dialog is rebuilt only inside the detail view.
			if (isDialogVisible) {
				addDialogView();
			}

		}

		if (savedInstanceState.getBoolean("isaddedFooter")) {
			addFooterNavigation();
		}

		mGridView.setVisibility(savedInstanceState.getInt("mGridView_visible"));
		filterIcon.setVisibility(savedInstanceState.getInt("filterIcon"));

		if (savedInstanceState.getInt("filterLayout") == View.VISIBLE) {
			showFilterOptions();
		}
		if(myFilterCategoryList.size() > 0){
			myAdapterMultiSelection = new CustomAdapterMultiSelection(this, myFilterCategoryList);
			myCategoriesLST.setAdapter(myAdapterMultiSelection);
		}
		// Message 6 is posted 10 ms later, so the handler must already exist at this point.
		handler.sendEmptyMessageDelayed(6, 10);
	}

	/* start the activity */
	@Override
	protected void onStart() {
		super.onStart();
		if (txtLogin != null) {
			if (prefs.getString("userid", null) != null) {
				txtLogin.setText("Logout");
			} else {
				txtLogin.setText("Login");
			}
		}
		// The basket is refreshed once per return and only when online. A single-item purchase
		// skips that refresh and clears its own flag.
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
			// From here on, prefs reads the "backup_key" file, and the userid and SessionKey
			// lookups below read from it as well.
			prefs = getSharedPreferences("backup_key", Context.MODE_PRIVATE);
			setWishCount();
		} else if (isGoneSettingsPage) {
			isGoneSettingsPage = false;
			// Prices are shown when the setting has never been stored.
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

		// sessionKey is an empty string when none is stored, never null.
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
		if (brands != null) {
			llBrandsContainer.removeAllViews();
			// An empty brand list still clears the container but adds no rows, and a null list
			// leaves the old icons in place.
			for (int i = 0; i < brands.size();) {
				LinearLayout llBrandRow = new LinearLayout(this);
				ViewGroup.LayoutParams llParenttoRow = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				llBrandRow.setLayoutParams(llParenttoRow);
				llBrandRow.setOrientation(LinearLayout.HORIZONTAL);
				llBrandsContainer.addView(llBrandRow);

				// Brands are laid out as rows of 3 in portrait and 4 in landscape. The outer loop
				// has no increment because i only advances when an icon is added, so 7 brands in
				// portrait give rows of 3, 3 and 1.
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

						// Only the left margin is set. Portrait takes it from screen height and
						// landscape from screen width.
						imgseLayoutParams
								.setMargins(
										isPortrait ? getHeightByPercentage(3.0)
												: getWidthByPercentage(4.0),
										0, 0, 0);
						// Every icon shares id 60, so the tag holding the brand's index in brands
						// is the only thing that tells one icon from another.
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
		// This clears all per-level paging and similar-product state so the next browse starts
		// from the top level.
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
		// Any touch on the dimmed area closes the suggestions. Returning false leaves the event
		// unconsumed.
		searchContainer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				cancelSearch();
				return false;
			}
		});
		RelativeLayout.LayoutParams searchContainerParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// search container must be placed below above container //
		searchContainerParams.topMargin = topLayout.getLayoutParams().height;
		searchContainer.setLayoutParams(searchContainerParams);
		// Black at alpha 0x99, roughly 60% opaque.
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
					// searchKeyword holds the article id, not the typed text. The title must match
					// exactly, case included, or the id is an empty string.
					searchKeyword = getOriginalId(searchableList.get(position));
					String searchName = searchableList.get(position);
					addEventView(MainActivity.this, "Search by Text",
							searchName, null, null);
					System.out.println("local searched id----->" + searchKeyword);
					cancelSearch();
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
		// localArticles must not be null. When titles repeat, the first match wins.
		for (HashMap<String, String> list : localArticles) {
			if (list.get("title").equals(string)) {
				return list.get("article_id");
			}
		}
		return "";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy");
	}

	public void onSwipeTop() {
	}

	public void onSwipeBottom() {
	}
	
	// Each article is parsed on its own, so a JSONException on one, such as a missing key, drops
	// only that article and the loop continues.
	protected void getArticlesForCategory(JSONArray articlesArray,
			boolean isPromoted) {
		for (int i = 0; i < articlesArray.length(); i++) {
			try {
				JSONObject article = articlesArray.getJSONObject(i);
				HashMap<String, String> articleMap = new HashMap<String, String>();
				articleMap.put("title", article.getString("title"));
				articleMap.put("article_id", article.getString("article_id"));
				
				// Promoted articles carry "price" and "was_price". All others carry sterling and
				// euro price pairs, so readers of the map must check which keys exist.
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
				// A promoted article is always marked "true". Otherwise the flag comes from the
				// JSON boolean, stored as "true" or "false".
				articleMap.put("is_promotion", isPromoted ? "true" : (article.getBoolean("is_promotion") + ""));
				if (isPromoted) {
					JSONArray promotionsArray = article
							.getJSONArray("promotions");
					// Only the first promotion's list_url is kept. An empty "promotions" array
					// throws, and the article is dropped.
					JSONObject promJson = promotionsArray.getJSONObject(0);
					articleMap.put("list_url", promJson.getString("list_url"));
				}else{
					if(article.getBoolean("is_promotion")){
						try{
							// "promotion" is expected to be a JSON object encoded as a string. If
							// reading it fails for any reason, list_url comes from the first
							// "promotions" entry and no detail_url is stored.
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
				// The same map instance goes into both the static lists, so a change made through
				// one list shows in the other.
				myArticles.add(articleMap);
				newMyArticles.add(articleMap);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	

	public void getDataFromSearchAPI() {
		if (articleListResponse != null) {
			try {
				JSONObject data = new JSONObject(articleListResponse);

				// Only status "EMSE00" is processed. Any other status leaves totalPages and both
				// article lists unchanged.
				if (data.getString("status").equals("EMSE00")) {
					totalPages = Integer
							.valueOf(data.getString("total_pages"));
					JSONArray articlesArray = data.getJSONArray("data");
					// Search results are always parsed as non-promoted, so they carry sterling and
					// euro prices.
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
	
	// The parameter hides the field of the same name, so the field is neither read nor changed
	// here.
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

}
