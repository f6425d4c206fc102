package com.lorvimex.obnero;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bulletnoid.android.widget.StaggeredGridView.STGVImageView;
import com.etsy.android.grid.StaggeredGridView;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.obnero.reusable.DataSet;
import com.obnero.reusable.JsonParser;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.common.Util;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.dao.ObneroGiftFinderData;
import com.obnero.obnero.model.BuyForNow;
import com.obnero.obnero.model.BuyNowItem;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.Constants.RequestCode;
import com.obnero.obnero.util.Constants.RequestType;
import com.obnero.obnero.util.ModelUtil;
import com.obnero.reusable.RoundedTransformationBuilder;
import com.obnero.viewpager.indicator.CirclePageIndicator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftFinderWishList extends ActivityManager implements
		OnClickListener {
	private DataSet mData = new DataSet();
	// LIST TAB AND MOBILE
	MobileAdapterForWishList myMobileAdapterAdapter;
	/**
	 * Adapter used when isPhoneBuild1 is false, with the mobile adapter on the line above used
	 * when it is true. refreshAdapter notifies only the one for the current build, while
	 * removeDataFromDB notifies whichever of the two exists.
	 */
	TabAdapterForWishList myTabAdapterForWishList;
	/**
	 * Points to the two-column grid when isPhoneBuild1 is true and to the three-column grid
	 * otherwise; initWidget hides the grid that is not used, and every later call goes through
	 * this reference.
	 */
	StaggeredGridView myStaggeredGridView;

	ImageView myBackIMG, myBuyIMG, myEmailProductIMG, myBasketIMG;
	TextView myBuyNowTXT, myEmailProductTXT, myBasketCountTXT;
	/**
	 * Receives touch events from the detail panel's ScrollView on builds other than isPhoneBuild,
	 * through the touch listener set in initHeaderView.
	 */
	GestureDetector gestureDetector;
	// ALL ARRAY LIST DEFENITION
	ArrayList<HashMap<String, String>> myHoleDataMap;
	/**
	 * Display rows for the grid. In list mode there is one row per wish list entry; in detail mode
	 * there are rows only for the entries after the open article. myHoleDataMap above keeps every
	 * record from the database. The adapters hold this list by reference, so the refill methods
	 * clear and rebuild it in place before notifying them.
	 */
	ArrayList<HashMap<String, String>> myAdapterListMap;
	TextView myProductViewCountTXT, myProductLikeCountTXT;

	JsonParser myJsonParser;
	/**
	 * Local wish list store. It is read once in initWidget, and removeProduct is called on it when
	 * a card's delete icon is tapped.
	 */
	ObneroGiftFinderData myGiftFinderData;
	/**
	 * Review texts from the SEE_MORE_COMMENT response. DetailAsyncTask clears this list for each
	 * new article, and the list is saved across recreation.
	 */
	ArrayList<String> myCommentsList;
	/**
	 * Image URLs of the open article that feed the ViewPager. Each parsed detail response replaces
	 * this list with a new one instead of clearing it.
	 */
	ArrayList<String> myImageUrls;
	ArrayList<HashMap<String, String>> myAvailableStoresListMap;
	ArrayList<BuyNowItem> buyNowitems;

	/**
	 * Fields of the open article, parsed from the ARTICLE_DETAILS response. The panel is built
	 * only when this map is non-empty, and setDataToContent reads prices, title, description and
	 * the preorder fields from it.
	 */
	HashMap<String, String> myDetailListWithMap;
	/**
	 * One map per product_info entry, holding the keys PRODUCT_NAME and PRODUCT_VALUE.
	 * setDataToContent matches the names to fill the brand, age, supplier care, EU warning and
	 * assembly rows.
	 */
	ArrayList<HashMap<String, String>> myProductInfoWithMap;

	// LAYOUT DEFENITIOINS
	StaggeredGridView myTwoColumnStaggeredGridView,
			myThreeColumnStaggeredGridview;
	/**
	 * Detail panel, inflated once in initWidget from the mobile or tablet layout. initHeaderView
	 * looks up the detail widgets inside it, and addHeaderOnSTGV moves it into a fresh container
	 * each time an article opens.
	 */
	View headerView;
	/**
	 * Added to the grid as a header view, whatever its name says. The detail panel is placed
	 * inside this container, and removing its children hides the panel while the grid stays in
	 * place.
	 */
	LinearLayout footerView;
	// VIEW PAGER DEFENITIONS
	PagerAdapter myPagerAdapter;
	ViewPager myPager;
	CirclePageIndicator myCirclePageIndicator;
	// TOP LAYOUT DEFENITIONS
	ImageView myBasketaSingleProductIMG, myEmailaSingleProductIMG,
			myReviewIMG, myHomeIMG;
	TextView myBasketaSingleProductTXT, myEmailaSingleProductTXT,
			myArticleNameTitleTXT, myRatingTxt, myWasTXT, myWasPriceTXT,
			myWasPriceDecimalTXT, myNowTXT, myNowPriceTXT, myNowPriceDecimalTXT,
			myReviewCommentsTXT;
	LinearLayout myStoreAvailLin, myCommentsLin, myImageVideoLin,
			myFeaturesLin, myMoreLin, myNowAndWasPriceLin;
	// HOME PAGE VARIABLE DEFENITIONS
	TextView myAgeSustainTitleTXT, myBrandTitleTXT, mySupplierCareLineTitleTXT,
			mySupplierCareEmailTitleTXT, myEuWarningTitleTXT,
			myAssemblyRequiredTitleTXT, myFeaturesTitleTXT, myProductDescriptionTXT,
			myMoreTextTXT;
	TextView myAgeSustainTxt, myBrandTXT, mySupplierCareLineTXT,
			mySupplierCareEmailTXT, myEuWarningTXT, myAssemblyRequiredTXT,
			myFeaturesContentTXT;
	RatingBar myRatingBar;
	LinearLayout myMainLin, mySubMainLin;
	ScrollView myScroll;
	// DETAILED VIEW
	TextView myPriceTXT, myPriceDecimalTXT, myProductCodeTXT,
			myProductCodeTitleTXT;
	LinearLayout myPriceLin, myBrandLin, myAgeLin, mySupplierCareLineLin,
			mySupplierCareEmailLin, myEuWarningLin, myAssemblyReqLin,
			myBasketEmailLin;
	/**
	 * Shared by the email-one, email-all and buy-or-collect dialogs, so only the most recently
	 * created dialog is reachable through it. onStart checks isShowing on it so that it does not
	 * open a second email dialog.
	 */
	Dialog mySendEmailDialog;
	EditText myEmailEDT;
	Button mySendEmailBTN, myCancelBTN;
	// Buy Now Buttons
	Button myBuyNowButton;
	// String Dec
	String myArticleNoSTR = "";
	/**
	 * The first two strings are the two labels of the review link. myFeaturesStr holds the
	 * web_feature entries as newline-dash lines, and an empty string means there are no features
	 * to show.
	 */
	String myReviewAvailable = "View Reviews",
			myNoReviewsAvailable = "No Reviews yet", myFeaturesStr = "";
	// INTEGER
	// myPosition is the list position the detailed view was opened from
	int myLastIndex, myDeleteIndex = 0, myPosition = 0;
	// BOOLEAN DEFENITIONS

	boolean isDetailedView = false, isStockAvail = false,
			isStockWebserviceCalled = false, isStoreAvail = false;
	/**
	 * The two email flags let onStart and onRestoreInstanceState reopen a pending email dialog
	 * after a login round trip or a recreation. isBackFromBasket and isSingleProduct decide
	 * whether onStart refetches the online basket after a checkout.
	 */
	boolean isEmailaSingleProductDialogVisible = false,
			isEmailAllProductDialogVisible = false, isBackFromBasket = false,
			isSingleProduct = false;
	boolean isBasketBack;

	// float
	float myRating;

	String mySelectedDetailedArticleID="";
	/**
	 * Read from the show_hide_price preference in onCreate. When it is false, every price
	 * container in the grid and in the detail panel is hidden, whatever the single-price or
	 * was/now choice is.
	 */
	boolean isShowPrice=true;
	
	/**
	 * The price preference is read before initWidget builds the grid, so the adapters' getView
	 * calls see its value.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_finder_wish_list);
		isShowPrice=prefs.getBoolean("show_hide_price", true);
		initWidget(savedInstanceState);
	}

	/**
	 * Runs on every return to this screen. It refreshes the basket badge, may resync the local
	 * basket after a checkout, reopens an email dialog whose flag is still set, and reloads the
	 * session key.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (myBasketCountTXT != null) {
			myBasketCountTXT.setText(getBasketCount());
		}
		// The resync is skipped while isSingleProduct is set, which happens for the single-article
		// buy and the wish-list-only buy. The flags are cleared only when a sync actually starts,
		// so an offline return keeps isBackFromBasket set and tries again on the next onStart.
		// After a skipped resync, isSingleProduct is cleared just below while isBackFromBasket
		// stays set.
		if (isBackFromBasket && (!isSingleProduct)) {
			if (getconnection().isConnectingToInternet()) {
				new BasketAsyncTask().execute();
				isBackFromBasket = false;
				isSingleProduct = false;
			}
		}
		if (isSingleProduct) {
			isSingleProduct = false;
		}
		// The all-products dialog is reopened without a login check; emailAllProducts set its flag
		// only for a logged-in user.
		if (isEmailAllProductDialogVisible
				&& (mySendEmailDialog == null || !mySendEmailDialog.isShowing())) {
			dialogEmailAllProducts();
		}
		// The single-product dialog is reopened only when a userid is stored. Otherwise the
		// pending flag is dropped, because dialogEmailAProduct would send a logged-out user
		// straight back to the login screen.
		if (isEmailaSingleProductDialogVisible
				&& (mySendEmailDialog == null || !mySendEmailDialog.isShowing())) {
			if (prefs.getString("userid", null) != null) {
				dialogEmailAProduct();
			} else {
				isEmailaSingleProductDialogVisible = false;
			}
		}
		// BasketAsyncTask writes a new SessionKey to the preferences, so the in-memory key is
		// reloaded on each start before any checkout request is built.
		sessionKey=prefs.getString("SessionKey", "");
	}

	/**
	 * Binds the toolbar views, picks the grid and the detail layout for the build type, creates
	 * the data holders and, on a fresh start only, loads the wish list into the grid. After a
	 * recreation the lists come from onRestoreInstanceState instead.
	 */
	private void initWidget(Bundle savedInstanceState) {
		myBackIMG = (ImageView) findViewById(R.id.IMG_Gift_finder_wishlist_back);
		myBuyIMG = (ImageView) findViewById(R.id.IMG_Gift_finder_wishlist_buy);
		myEmailProductIMG = (ImageView) findViewById(R.id.IMG_Gift_finder_wishlist_email_product);
		myBasketIMG = (ImageView) findViewById(R.id.IMG_Gift_finder_wishlist_basket);
		myBuyNowTXT = (TextView) findViewById(R.id.TXT_Gift_finder_wishlist_buy);
		myEmailProductTXT = (TextView) findViewById(R.id.TXT_Gift_finder_wishlist_email_product);
		myBasketCountTXT = (TextView) findViewById(R.id.TXT_Gift_finder_wishlist_basket_Count);

		gestureDetector = new GestureDetector(this, new GestureListener());
		myTwoColumnStaggeredGridView = (StaggeredGridView) findViewById(R.id.STGV_Gift_finder_wishlist_2_column_grid_view);
		myThreeColumnStaggeredGridview = (StaggeredGridView) findViewById(R.id.STGV_Gift_finder_wishlist_3_column_grid_view);

		// isPhoneBuild1 selects the two-column grid with the mobile detail layout. Otherwise the
		// three-column grid is used, and isPhoneBuild picks between the mobile and tablet detail
		// layouts.
		if (isPhoneBuild1) {
			myStaggeredGridView = myTwoColumnStaggeredGridView;
			myThreeColumnStaggeredGridview.setVisibility(View.GONE);
			headerView = (View) getLayoutInflater().inflate(
					R.layout.layout_detailed_view_mobile, null, false);
			footerView = new LinearLayout(getApplicationContext());

			footerView.setOrientation(LinearLayout.VERTICAL);
			footerView.setGravity(Gravity.CENTER_HORIZONTAL);
			android.widget.RelativeLayout.LayoutParams footerViewParams = new android.widget.RelativeLayout.LayoutParams(
					android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
					android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
			footerViewParams.setMargins(5, 0, 0, 0);
			footerView.setLayoutParams(footerViewParams);
			footerView.setId(1);
			myStaggeredGridView.addHeaderView(footerView);

			// Looks up the detail widgets now so later code can use them before any article has
			// opened; the panel itself stays detached until addHeaderOnSTGV adds it.
			initHeaderView();

		} else {
			myStaggeredGridView = myThreeColumnStaggeredGridview;
			myTwoColumnStaggeredGridView.setVisibility(View.GONE);
			if (isPhoneBuild) {
				headerView = (View) getLayoutInflater().inflate(
						R.layout.layout_detailed_view_mobile, null, false);
			} else {
				headerView = (View) getLayoutInflater().inflate(
						R.layout.layout_detailed_view_tab, null, false);
			}

			footerView = new LinearLayout(getApplicationContext());

			footerView.setOrientation(LinearLayout.VERTICAL);
			footerView.setGravity(Gravity.CENTER_HORIZONTAL);
			android.widget.RelativeLayout.LayoutParams footerViewParams = new android.widget.RelativeLayout.LayoutParams(
					android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
					android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
			footerViewParams.setMargins(5, 0, 0, 0);
			footerView.setLayoutParams(footerViewParams);
			footerView.setId(1);
			myStaggeredGridView.addHeaderView(footerView);

			initHeaderView();

		}
		// The screen starts in list mode, with nothing inside the header container.
		footerView.removeAllViews();

		myGiftFinderData = new ObneroGiftFinderData();
		myJsonParser = new JsonParser(this);

		myHoleDataMap = new ArrayList<HashMap<String, String>>();
		myAdapterListMap = new ArrayList<HashMap<String, String>>();
		myImageUrls = new ArrayList<String>();
		myDetailListWithMap = new HashMap<String, String>();
		myCommentsList = new ArrayList<String>();
		myProductInfoWithMap = new ArrayList<HashMap<String, String>>();
		myAvailableStoresListMap = new ArrayList<HashMap<String, String>>();
		// IMAGE LOADER

		universalImageLoader.displayImage(prefs.getString(
				prefs.getInt("country_code", 2) == 1 ? "buy_now_euro"
						: "buy_now_sterling", ""), myBuyIMG);
		// Icon URLs come from preferences, and an empty default is used when a key is missing. For
		// the buy icon above, country_code 1 selects the euro image and any other value, including
		// the default 2, selects the sterling one.
		universalImageLoader.displayImage(
				prefs.getString("email_pdf_icon", ""), myEmailProductIMG);

		myBuyIMG.setOnClickListener(this);
		myBuyNowTXT.setOnClickListener(this);
		myBackIMG.setOnClickListener(this);
		myBasketIMG.setOnClickListener(this);
		myEmailProductIMG.setOnClickListener(this);
		myEmailProductTXT.setOnClickListener(this);

		setFonts();
		// Pauses image loading while the grid is flinging

		myStaggeredGridView.setOnScrollListener(new OnScrollListener() {
			 // One Picasso instance serves this listener. Both grid adapters tag their requests
			 // PICASSO, so pausing that tag pauses their card image loads while the grid moves.
			 Picasso picasso = Picasso.with(GiftFinderWishList.this);
			@Override
	        public void onScrollStateChanged(AbsListView view, int scrollState) {
		        // Only SCROLL_STATE_FLING falls through to the pause branch, because idle and
		        // finger-driven scrolling resume loading.
		        if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
		                picasso.resumeTag("PICASSO");
		        } else {
		                picasso.pauseTag("PICASSO");
		        }
		}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

		// Skipped on recreation: Android calls onRestoreInstanceState after onStart, and that
		// method rebuilds both lists from the bundle.
		if (savedInstanceState == null) {
			myHoleDataMap = myGiftFinderData.getWishList("1");
			System.out.println("HOLE MAP=" + myHoleDataMap);
			// SetValuesForAdapter also creates and sets the adapter, so with an empty wish list
			// the grid stays without an adapter.
			if (myHoleDataMap.size() > 0) {
				SetValuesForAdapter(myHoleDataMap);
			}

		}
	}

	/**
	 * Opens the detail view for a tapped card. The article id comes from the displayed row and not
	 * from myHoleDataMap, because in detail mode the grid rows are offset from the full list.
	 */
	private void onItemClicked(int aPosition) {
		myArticleNoSTR = myAdapterListMap.get(aPosition).get("card_id");
		System.out.println("CARDID--" + myArticleNoSTR);
		if (footerView != null) {
			footerView.removeAllViews();

		}
		// The header is emptied before the connectivity check, so an offline tap hides the current
		// panel and leaves myPosition and the grid rows unchanged.
		if (getconnection().isConnectingToInternet()) {
			myPosition = aPosition;
			// Binds the detail widgets again from the same headerView, which reinstalls the
			// listeners and resets the section visibility and the review link state before the new
			// data arrives.
			initHeaderView();
			new DetailAsyncTask().execute();
		}
	}

	/**
	 * Shares its name with the field it sets. The flag is true while the detail panel is in the
	 * grid header; it hides the delete icons and switches the index arithmetic in
	 * SetValuesForAdapterOnChange and removeDataFromDB.
	 */
	private void isDetailedView(boolean aStatus) {
		isDetailedView = aStatus;
	}

	/**
	 * Shows the panel for the article at myPosition. It resets the stock flags, so
	 * setDataToContent queries stock for the new article, wraps headerView in a new header
	 * container and rebuilds the grid rows. It must run before setDataToContent, which checks
	 * isStockWebserviceCalled.
	 */
	private void addHeaderOnSTGV() {
		isStockAvail = false;
		isStockWebserviceCalled = false;
		if (footerView != null) {
			footerView.removeAllViews();

		}

		footerView.requestLayout();
		// A new container replaces the old one each time. The old container has been emptied above
		// but stays in the grid's list of header views.
		footerView = new LinearLayout(getApplicationContext());
		footerView.setOrientation(LinearLayout.VERTICAL);
		footerView.setGravity(Gravity.CENTER_HORIZONTAL);
		android.widget.RelativeLayout.LayoutParams footerViewParams = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		footerViewParams.setMargins(5, 0, 0, 0);
		footerView.setLayoutParams(footerViewParams);
		footerView.setId(1);
		myStaggeredGridView.addHeaderView(footerView);
		// headerView can join the new container only because removeAllViews above detached it from
		// the previous one; Android refuses to add a view that still has a parent.
		footerView.addView(headerView);
		// Runs while isDetailedView still holds its previous value, which
		// SetValuesForAdapterOnChange uses to tell a first tap from a tap made inside detail mode.
		SetValuesForAdapterOnChange(myPosition);
		isDetailedView(true);

	}

	/**
	 * Recreation variant of addHeaderOnSTGV. The old container is not emptied and the grid rows
	 * are not recomputed here, because onRestoreInstanceState already restored myAdapterListMap
	 * and calls loadAdapter after setDataToContent.
	 */
	private void addHeaderOnSTGVonOrientation() {
		isStockAvail = false;
		isStockWebserviceCalled = false;
		footerView.requestLayout();
		footerView = new LinearLayout(getApplicationContext());
		footerView.setOrientation(LinearLayout.VERTICAL);
		footerView.setGravity(Gravity.CENTER_HORIZONTAL);
		android.widget.RelativeLayout.LayoutParams footerViewParams = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		footerViewParams.setMargins(5, 0, 0, 0);
		footerView.setLayoutParams(footerViewParams);
		footerView.setId(1);
		myStaggeredGridView.addHeaderView(footerView);
		footerView.addView(headerView);

		isDetailedView(true);

	}

	/**
	 * Looks up each detail widget inside headerView and wires its listeners, then applies the
	 * fonts and the startup visibility. Calling it again on the same headerView binds the same
	 * views again.
	 */
	private void initHeaderView() {
		myPager = (ViewPager) headerView.findViewById(R.id.DTLVW_pager);
		myCirclePageIndicator = (CirclePageIndicator) headerView
				.findViewById(R.id.DTLVW_indicator);

		myReviewIMG = (ImageView) headerView
				.findViewById(R.id.IMG_detailed_single_product_reviews);
		// LEFT SIDE BOTTOM ICONS
		myHomeIMG = (ImageView) headerView.findViewById(R.id.IMG_BTM_HME);
		myBasketaSingleProductIMG = (ImageView) headerView
				.findViewById(R.id.IMG_detailed_single_basket);
		myEmailaSingleProductIMG = (ImageView) headerView
				.findViewById(R.id.IMG_detailed_single_email);
		// TXTS
		myRatingBar = (RatingBar) headerView
				.findViewById(R.id.RTNGBR_detailed_single_ratingBar1);
		myBasketaSingleProductTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_basket);
		myEmailaSingleProductTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_email);
		myArticleNameTitleTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_article_Title);
		myRatingTxt = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_rating);
		// PRICE OR WAS - NOW BOTH lins
		myWasTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_Was);
		myWasPriceTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_was_price);
		myWasPriceDecimalTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_was_price_decimal);

		myNowTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_Now);
		myNowPriceTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_now_price);
		myNowPriceDecimalTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_now_price_decimal);
		// MORE TXT
		myCheckAvailStoresTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_check_avail_stores);
		myProductDescriptionTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_check_about_stores);
		myMoreTextTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_more);
		// PRODUCT CODE AND REVIEW TITLE
		myReviewCommentsTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_product_reviews);
		myProductCodeTitleTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_product_code_title);
		myProductCodeTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_product_code);

		// PRODUCT LAYOUT TEXT VIEW
		myBrandTitleTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_product_brand_title);
		myBrandTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_product_brand);

		// AGE SUSTAIN
		myAgeSustainTitleTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_product_age_title);
		myAgeSustainTxt = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_product_age);

		// SUPPLIER CARE LINE
		mySupplierCareLineTitleTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_product_supplier_care_line_title);
		mySupplierCareLineTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_product_supplier_care_line);

		// SUPPLIER CARE EMAIL
		mySupplierCareEmailTitleTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_product_supplier_care_email_title);
		mySupplierCareEmailTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_product_supplier_care_email);

		// EU WARNING
		myEuWarningTitleTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_product_eu_warning_title);
		myEuWarningTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_product_eu_warning);

		// ASSEMBLY REQUIRED
		myAssemblyRequiredTitleTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_product_assembly_required_title);
		myAssemblyRequiredTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_product_assembly_required);

		// FEATURES TITLE AND ITS CONTENTS
		myFeaturesTitleTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_product_features_titles);
		myFeaturesContentTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_product_features);

		myPriceTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_price);
		myPriceDecimalTXT = (TextView) headerView
				.findViewById(R.id.TXT_detailed_single_price_decimal);

		myProductViewCountTXT = (TextView) headerView
				.findViewById(R.id.txtViewCount);
		myProductLikeCountTXT = (TextView) headerView
				.findViewById(R.id.txtLikeCount);
		// On builds other than isPhoneBuild the panel has its own ScrollView. Its touch handler
		// asks the parent not to intercept the touch sequence, so the surrounding grid does not
		// take vertical drags meant for the inner scroll.
		if (!isPhoneBuild) {

			myScroll = (ScrollView) headerView
					.findViewById(R.id.SCRL_detailed_single_scrolls);
			myScroll.setOnTouchListener(new OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					Log.v("PARENT", "PARENT TOUCH");
					v.getParent().requestDisallowInterceptTouchEvent(true);
					return GiftFinderWishList.this.gestureDetector
							.onTouchEvent(event);
				}
			});

		}
		// IMAGE LAYOUTS
		myBuyNowButton = (Button) headerView
				.findViewById(R.id.BTN_detailed_single_buy_now);
		myImageVideoLin = (LinearLayout) headerView
				.findViewById(R.id.LIN_detailed_single_Image_video);
		myCommentsLin = (LinearLayout) headerView
				.findViewById(R.id.LST_detailed_single_review_comments);
		myStoreAvailLin = (LinearLayout) headerView
				.findViewById(R.id.LIN_detailed_single_shop_available);
		myCheckMyStoreAvail = (LinearLayout) headerView
				.findViewById(R.id.LIN_detailed_single_avail_stores);

		// TXT LAYOUT
		myMoreLin = (LinearLayout) headerView
				.findViewById(R.id.LIN_detailed_single_more);
		myNowAndWasPriceLin = (LinearLayout) headerView
				.findViewById(R.id.LIN_detailed_single_Price_was_now);
		myPriceLin = (LinearLayout) headerView
				.findViewById(R.id.LIN_detailed_single_Price);

		// PRODUCT LAYOUTS
		myFeaturesLin = (LinearLayout) headerView
				.findViewById(R.id.Lin_detailed_single_product_features);
		myMainLin = (LinearLayout) headerView
				.findViewById(R.id.Lin_DET_SNGVW_main_contents);

		mySubMainLin = (LinearLayout) headerView
				.findViewById(R.id.Lin_main_scroll_in);
		myBasketEmailLin = (LinearLayout) headerView
				.findViewById(R.id.Lin_Email_add_to_basket);

		// CONDITIONAL LAYOUTS
		myBrandLin = (LinearLayout) headerView
				.findViewById(R.id.Lin_detailed_single_product_brand);
		myAgeLin = (LinearLayout) headerView
				.findViewById(R.id.Lin_detailed_single_product_age);
		mySupplierCareLineLin = (LinearLayout) headerView
				.findViewById(R.id.Lin_detailed_single_product_supplier_care_line);
		mySupplierCareEmailLin = (LinearLayout) headerView
				.findViewById(R.id.Lin_detailed_single_product_supplier_care_email);
		myEuWarningLin = (LinearLayout) headerView
				.findViewById(R.id.Lin_detailed_single_product_eu_warning);
		myAssemblyReqLin = (LinearLayout) headerView
				.findViewById(R.id.Lin_detailed_single_product_assembly_required);
		// IMAGE LOADERS
		universalImageLoader.displayImage(
				prefs.getString("view_review_icon", ""), myReviewIMG);
		universalImageLoader.displayImage(
				prefs.getString("email_product_icon", ""), myEmailaSingleProductIMG);

		// IMAGE ONCLICK LISTENERS
		// Email and basket buttons of the detailed view
		myEmailaSingleProductIMG.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialogEmailAProduct();
			}
		});

		myEmailaSingleProductTXT.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialogEmailAProduct();
			}
		});

		myBasketaSingleProductIMG.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				addToBasket();

			}
		});
		myBasketaSingleProductTXT.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				addToBasket();

			}
		});

		// The below listeners are handled in onClick of this activity
		myBuyNowButton.setOnClickListener(this);
		myMoreTextTXT.setOnClickListener(this);
		myReviewCommentsTXT.setOnClickListener(this);
		myMainLin.setOnClickListener(this);
		// Header View fonts
		setFontsToHeader();
		// The comments, stores and media sections start collapsed. The review link stays disabled
		// until the SEE_MORE_COMMENT result brings at least one comment.
		isVisibleStartup();
		isReviewEnabled(false);
	}

	/**
	 * Adds the open article to the local basket with a count of 1, unless the basket already lists
	 * it. The addEventView call at the end runs in both cases.
	 */
	private void addToBasket() {
		HashMap<String, String> hMap = new HashMap<String, String>();
		ArrayList<String> myList = new ArrayList<String>();

		myList = ObneroBasketData.sharedInstance(
				getApplicationContext()).isArticleIdAvailable(
						myArticleNoSTR);

		// A non-empty result means the article is already in the basket, so this screen never
		// raises an existing count.
		if (myList.size() > 0) {
			Toast.makeText(getApplicationContext(), "Product Already Added",
					Toast.LENGTH_SHORT).show();
		} else {

			hMap.put("ARTICLE_ID", myArticleNoSTR);
			hMap.put("COUNT", "1");

			if (ObneroBasketData.sharedInstance(getApplicationContext()).addProductToBasket(hMap)) {
				Toast.makeText(getApplicationContext(), "Product Added to Basket",
						Toast.LENGTH_SHORT).show();
			}
			// The badge is refreshed even when addProductToBasket returns false.
			myBasketCountTXT.setText(getBasketCount());
		}
		addEventView(this, "Buy & Collect", "Product Details", "Authorized Users", null);
	}

	private void dialogEmailAProduct() {
		// The flag is set before the login check. Returning here from the login screen therefore
		// runs this method again from onStart once the user is logged in.
		isEmailaSingleProductDialogVisible = true;
		if (prefs.getString("userid", null) != null) {
			addDialogEmailaSingleProduct();
		} else {
			showMsgnavigateTo("Please Login Your Account", "Toy Store",
					GiftFinderWishList.this, LoginActivity.class);
		}
	}

	/**
	 * Builds the shared email dialog for the whole wish list. isEmailAllProductDialogVisible is
	 * cleared on cancel or send, so after a recreation or a return the dialog comes back only
	 * while the user has not acted.
	 */
	private void dialogEmailAllProducts() {
		mySendEmailDialog = new Dialog(this);
		mySendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mySendEmailDialog.getWindow().setBackgroundDrawableResource(
				R.drawable.round_whiteborder_availability);
		mySendEmailDialog
				.setContentView(R.layout.layout_email_send);

		myEmailEDT = (EditText) mySendEmailDialog
				.findViewById(R.id.EDT_emlsnd_address);
		mySendEmailBTN = (Button) mySendEmailDialog
				.findViewById(R.id.BTN_emlsnd_alert_snd);
		myCancelBTN = (Button) mySendEmailDialog
				.findViewById(R.id.BTN_emlsnd_alert_cancel);

		mySendEmailDialog.show();
		myCancelBTN.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				isEmailAllProductDialogVisible = false;
				mySendEmailDialog.dismiss();
			}
		});

		mySendEmailBTN.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				// An address that is blank after trimming closes the dialog and shows a message
				// instead of sending. EmailAllProductAsyncTask reads the field itself and
				// dismisses the dialog when it finishes.
				if (!myEmailEDT.getText().toString().trim().equals("")) {
					new EmailAllProductAsyncTask().execute();
				} else {
					mySendEmailDialog.dismiss();
					showMessage1("Enter the email id(s)", "Information",
							R.drawable.alert_email, true, "Ok");
				}
				isEmailAllProductDialogVisible = false;
			}
		});
	}

	LinearLayout myCheckMyStoreAvail;

	/**
	 * Offers two checkouts: the wish list alone, or the wish list together with the local basket.
	 * Both are sent as BUY_FOR_NOW, and processOnOutput turns the returned basket url into a
	 * BUY_FOR_NOW_HTML request that opens BuyNowWeb.
	 */
	private void dialogBuyOrCollect() {

		mySendEmailDialog = new Dialog(this);
		mySendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mySendEmailDialog.getWindow().setBackgroundDrawableResource(
				R.drawable.round_whiteborder_availability);
		mySendEmailDialog
				.setContentView(R.layout.layout_buy_collect);

		LinearLayout myGiftWishListLin = (LinearLayout) mySendEmailDialog
				.findViewById(R.id.LIN_Buy_only_gift_list);
		LinearLayout myGiftWishBasketLin = (LinearLayout) mySendEmailDialog
				.findViewById(R.id.LIN_Buy_only_gift_basket_list);
		myCancelBTN = (Button) mySendEmailDialog
				.findViewById(R.id.BTN_emlsnd_alert_cancel);

		mySendEmailDialog.show();
		myCancelBTN.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				mySendEmailDialog.dismiss();
			}
		});

		myGiftWishListLin.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				mySendEmailDialog.dismiss();
				if (myHoleDataMap.size() > 0) {
					isBackFromBasket = false;
					// Setting isSingleProduct makes the next onStart skip the online basket
					// resync.
					isSingleProduct = true;
					executeService(RequestCode.BUY_FOR_NOW, getInputForBuyWishList());
				} else {
					Toast.makeText(getApplicationContext(), "No Products",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		myGiftWishBasketLin.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				mySendEmailDialog.dismiss();
				ArrayList<HashMap<String, String>> artList = new ArrayList<HashMap<String, String>>();
				// Only the local basket's size is checked for this option, so an empty basket
				// blocks it even when the wish list has items.
				artList = ObneroBasketData.sharedInstance(
						getApplicationContext()).getArticleDetails();

				if (artList.size() > 0) {
					executeService(RequestCode.BUY_FOR_NOW, getInputForBuyForNowBasket());
				} else {
					Toast.makeText(getApplicationContext(), "No Products",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Builds the POST body for buying the wish list. Each wish list article found in the list that
	 * getOnlineArticles returns for the cached localResponse becomes one item with quantity 1,
	 * serialized together with the session key and store id into a single data parameter.
	 */
	private ServiceInput getInputForBuyWishList() {

		ServiceInput input = new ServiceInput();
		input.setUrl(Constants.URLs.LIVE_BASKET);
		input.setRequestType(RequestType.POST);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		BuyForNow data = new BuyForNow();
		data.setSession_key(sessionKey);
		// country_code is used as the store id, with 2 as the default.
		data.setStoreId(prefs.getInt("country_code", 2));

		ArrayList<String> aWishListArticle = new ArrayList<String>();
		ArrayList<String> aOnlineArticles = new ArrayList<String>();
		String responseString = prefs.getString("localResponse", null);
		aOnlineArticles = getOnlineArticles(responseString);
		for (int aIndex = 0; aIndex < myHoleDataMap.size(); aIndex++) {
			aWishListArticle.add(myHoleDataMap.get(aIndex).get("card_id"));
		}
		// Drop articles that are not available online
		for (int aIndex = 0; aIndex < aWishListArticle.size(); aIndex++) {
			if (!aOnlineArticles.contains(aWishListArticle.get(aIndex))) {
				aWishListArticle.remove(aIndex);
				// Stepping the index back means the element that shifted into this slot is tested
				// too. For example, with [A, B, C] and A not online, B moves to index 0 and is
				// checked next.
				aIndex--;
			}
		}

		List<BuyNowItem> list = new ArrayList<BuyNowItem>();

		for (int i = 0; i < aWishListArticle.size(); i++) {
			BuyNowItem item = new BuyNowItem();

			item.setProductId(aWishListArticle.get(i));
			item.setQty(1);
			list.add(item);
		}

		data.setItems(list);
		params.add(new BasicNameValuePair("data", ModelUtil.serialize(data)));
		input.setUrlParams(params);
		return input;
	}

	/**
	 * Same request as getInputForBuyWishList, but the items are the online wish list articles with
	 * quantity 1, followed by the online basket articles with their stored counts. The two lists
	 * are appended without merging.
	 */
	protected ServiceInput getInputForBuyForNowBasket() {
		ArrayList<String> aWishListArticle = new ArrayList<String>();
		ArrayList<HashMap<String, String>> aArticleBasketList = new ArrayList<HashMap<String, String>>();

		aArticleBasketList = ObneroBasketData.sharedInstance(
				getApplicationContext()).getArticleDetails();

		ServiceInput input = new ServiceInput();
		input.setUrl(Constants.URLs.LIVE_BASKET);
		input.setRequestType(RequestType.POST);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		BuyForNow data = new BuyForNow();
		data.setSession_key(sessionKey);
		data.setStoreId(prefs.getInt("country_code", 2));

		for (int aIndex = 0; aIndex < myHoleDataMap.size(); aIndex++) {
			aWishListArticle.add(myHoleDataMap.get(aIndex).get("card_id"));
		}

		String responseString = prefs.getString("localResponse", null);
		ArrayList<String> aOnlineArticles = new ArrayList<String>();

		aOnlineArticles = getOnlineArticles(responseString);

		// Drop wish list and basket articles that are not available online
		for (int aIndex = 0; aIndex < aWishListArticle.size(); aIndex++) {
			if (!aOnlineArticles.contains(aWishListArticle.get(aIndex))) {
				aWishListArticle.remove(aIndex);
				aIndex--;
			}
		}

		for (int aIndex = 0; aIndex < aArticleBasketList.size(); aIndex++) {
			if (!aOnlineArticles.contains(aArticleBasketList.get(aIndex).get(
					"article_id"))) {
				// Basket rows are read with the keys article_id and count, and a row whose article
				// is not online is removed with the same step-back as the wish list loop.
				aArticleBasketList.remove(aIndex);
				aIndex--;
			}
		}

		List<BuyNowItem> list = new ArrayList<BuyNowItem>();

		for (int i = 0; i < aWishListArticle.size(); i++) {

			BuyNowItem item = new BuyNowItem();

			item.setProductId(aWishListArticle.get(i));
			item.setQty(1);
			list.add(item);
		}

		for (int i = 0; i < aArticleBasketList.size(); i++) {
			BuyNowItem item = new BuyNowItem();
			item.setProductId(aArticleBasketList.get(i).get("article_id"));
			// Integer.valueOf throws NumberFormatException if a stored count is not a whole
			// number, which ends the method without a result.
			item.setQty(Integer.valueOf(aArticleBasketList.get(i).get("count")));
			list.add(item);
		}

		data.setItems(list);
		System.out.println("DATA--" + ModelUtil.serialize(data));
		params.add(new BasicNameValuePair("data", ModelUtil.serialize(data)));
		input.setUrlParams(params);
		return input;
	}

	/**
	 * Same dialog as dialogEmailAllProducts, but sending runs EmailAsyncTask for myArticleNoSTR.
	 * The pending flag set in dialogEmailAProduct is cleared on cancel or send.
	 */
	private void addDialogEmailaSingleProduct() {
		mySendEmailDialog = new Dialog(this);
		mySendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mySendEmailDialog.getWindow().setBackgroundDrawableResource(
				R.drawable.round_whiteborder_availability);
		mySendEmailDialog
				.setContentView(R.layout.layout_email_send);

		myEmailEDT = (EditText) mySendEmailDialog
				.findViewById(R.id.EDT_emlsnd_address);
		mySendEmailBTN = (Button) mySendEmailDialog
				.findViewById(R.id.BTN_emlsnd_alert_snd);
		myCancelBTN = (Button) mySendEmailDialog
				.findViewById(R.id.BTN_emlsnd_alert_cancel);

		mySendEmailDialog.show();
		myCancelBTN.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				isEmailaSingleProductDialogVisible = false;
				mySendEmailDialog.dismiss();
			}
		});

		mySendEmailBTN.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				if (!myEmailEDT.getText().toString().trim().equals("")) {
					new EmailAsyncTask().execute();
				} else {
					mySendEmailDialog.dismiss();
					showMessage1("Enter the email id(s)", "Information",
							R.drawable.alert_email, true, "Ok");
				}
				isEmailaSingleProductDialogVisible = false;
			}
		});
	}

	/**
	 * Titles get the semibold face, values the regular one, and the store availability link the
	 * bold one.
	 */
	private void setFontsToHeader() {

		myArticleNameTitleTXT.setTypeface(tfOpensansSemiBold);

		myWasTXT.setTypeface(tfOpensansSemiBold);
		myWasPriceTXT.setTypeface(tfOpensansSemiBold);

		myNowTXT.setTypeface(tfOpensansSemiBold);
		myNowPriceTXT.setTypeface(tfOpensansSemiBold);

		// PRODUCT LAYOUT FONTS
		myEuWarningTitleTXT.setTypeface(tfOpensansSemiBold);
		myAssemblyRequiredTitleTXT.setTypeface(tfOpensansSemiBold);
		myBrandTitleTXT.setTypeface(tfOpensansSemiBold);
		myAgeSustainTitleTXT.setTypeface(tfOpensansSemiBold);
		mySupplierCareLineTitleTXT.setTypeface(tfOpensansSemiBold);
		mySupplierCareEmailTitleTXT.setTypeface(tfOpensansSemiBold);
		myProductCodeTitleTXT.setTypeface(tfOpensansSemiBold);
		myReviewCommentsTXT.setTypeface(tfOpensansSemiBold);
		myFeaturesTitleTXT.setTypeface(tfOpensansSemiBold);

		// My Rating
		myRatingTxt.setTypeface(tfOpensans);
		// WAS AND NOW PRICES
		myWasPriceDecimalTXT.setTypeface(tfOpensans);
		myNowPriceDecimalTXT.setTypeface(tfOpensans);
		myProductDescriptionTXT.setTypeface(tfOpensans);
		myMoreTextTXT.setTypeface(tfOpensans);

		// PRODUCT CODE AND ITS CONTENT
		myProductCodeTXT.setTypeface(tfOpensans);

		// BRAND AND ITS CONTENTS
		myBrandTXT.setTypeface(tfOpensans);

		// AGE SUSTAIN AND ITS CONTENTS
		myAgeSustainTxt.setTypeface(tfOpensans);

		// SUPPLIER CARE LINE AND ITS CONTENTS
		mySupplierCareLineTXT.setTypeface(tfOpensans);

		// SUPPLIER CARE EMAIL AND ITS CONTENTS
		mySupplierCareEmailTXT.setTypeface(tfOpensans);

		// EU WARNING AND ITS CONTENT
		myEuWarningTXT.setTypeface(tfOpensans);
		// ASSEMBLY REQUIRED AND ITS CONTENTS
		myAssemblyRequiredTXT.setTypeface(tfOpensans);
		// FEATURES AND ITS CONTENTS
		myFeaturesContentTXT.setTypeface(tfOpensans);

		// LEFT BOTTOM IMAGE ICONS TITLE
		myBasketaSingleProductTXT.setTypeface(tfOpensans);
		myEmailaSingleProductTXT.setTypeface(tfOpensans);

		// Availabilities store
		myCheckAvailStoresTXT.setTypeface(tfOpensansBold);
	}

	/**
	 * true shows the single price row and hides the was/now row, and false does the reverse.
	 * setDataToContent may hide both afterwards when prices are switched off.
	 */
	private void isPriceLayoutVisible(boolean aStatus) {
		if (aStatus) {
			myNowAndWasPriceLin.setVisibility(View.GONE);
			myPriceLin.setVisibility(View.VISIBLE);
		} else {
			myNowAndWasPriceLin.setVisibility(View.VISIBLE);
			myPriceLin.setVisibility(View.GONE);
		}

	}

	TextView myCheckAvailStoresTXT;

	/**
	 * Fills the detail panel from myDetailListWithMap, myProductInfoWithMap and myFeaturesStr,
	 * then sets up the buy and basket controls. Preorder articles get a disabled buy button and
	 * the preorder text. Other articles keep the basket controls disabled until
	 * LiveStockAvailAsyncTask reports stock above zero.
	 */
	private void setDataToContent() {

		String aWasPrice[], aPrice[];
		Spanned aCountryCurrencyCode;
		// country_code 1 uses the euro sign and the euro price fields; any other value, including
		// the default 2, uses the pound sign and the sterling fields.
		if (prefs.getInt("country_code", 2) == 1) {
			aCountryCurrencyCode = Html.fromHtml("&#8364;");
		} else {
			aCountryCurrencyCode = Html.fromHtml("&pound");
		}

		if (prefs.getInt("country_code", 2) == 1) {
			// Prices are split at the dot into a whole part and a decimal part, so "12.99" becomes
			// ["12", "99"].
			aWasPrice = myDetailListWithMap.get("was_price_euro").split("\\.");
			aPrice = myDetailListWithMap.get("price_euro").split("\\.");

		} else {
			aWasPrice = myDetailListWithMap.get("was_price_sterling").split(
					"\\.");
			aPrice = myDetailListWithMap.get("price_sterling").split("\\.");

		}

		myArticleNameTitleTXT.setText(myDetailListWithMap.get("title"));
		// The single price row is shown when the was price is 0.00 or equals the current price,
		// for example was 12.99 and now 12.99. Only a different, non-zero was price produces the
		// was/now pair, such as was 15.00 and now 12.99.
		if ((aWasPrice[0].equals("0") && aWasPrice[1].equals("00"))
				|| ((aWasPrice[0].equals(aPrice[0]) && aWasPrice[1]
						.equals(aPrice[1])))) {
			myPriceLin.setVisibility(View.VISIBLE);
			myNowAndWasPriceLin.setVisibility(View.GONE);
			isPriceLayoutVisible(true);
			myPriceTXT.setText(aCountryCurrencyCode + aPrice[0]);
			if (aPrice[1].equals("") && aPrice[1].equals(null)) {
				myPriceDecimalTXT.setText(".00");
			} else {
				myPriceDecimalTXT.setText("." + aPrice[1]);
			}

		} else {
			isPriceLayoutVisible(false);
			myWasPriceTXT.setText(aCountryCurrencyCode + aWasPrice[0]);

			if (aWasPrice[1].equals("") && aWasPrice[1].equals(null)) {
				myWasPriceDecimalTXT.setText(".00");
			} else {
				myWasPriceDecimalTXT.setText("." + aWasPrice[1]);
			}
			myNowPriceTXT.setText(aCountryCurrencyCode + aPrice[0]);
			if (aPrice[1].equals("") && aPrice[1].equals(null)) {
				myNowPriceDecimalTXT.setText(".00");
			} else {
				myNowPriceDecimalTXT.setText("." + aPrice[1]);
			}
		}
		
		// The price preference overrides the choice above by hiding both price rows.
		if(!isShowPrice){
			myPriceLin.setVisibility(View.GONE);
			myNowAndWasPriceLin.setVisibility(View.GONE);
		}
		// The description is HTML and is rendered through Html.fromHtml.
		myProductDescriptionTXT.setText(Html.fromHtml(myDetailListWithMap
				.get("description")));
		myProductCodeTXT.setText(myDetailListWithMap.get("article_id"));

		// PRODUCT LAYOUT CONTENTS
		if (myProductInfoWithMap.size() > 0) {
			// Records which product_info names occurred. Each name is stored as its own value, so
			// only the keys matter for the visibility checks below.
			HashMap<String, String> aProbableMap = new HashMap<String, String>();
			for (int aIndex = 0; aIndex < myProductInfoWithMap.size(); aIndex++) {
				aProbableMap.put(
						myProductInfoWithMap.get(aIndex).get("PRODUCT_NAME"),
						myProductInfoWithMap.get(aIndex).get("PRODUCT_NAME"));
				// Names are matched exactly and with case. A name other than these six is recorded
				// but fills no field, and if a name repeats, the last value is the one shown.
				if (myProductInfoWithMap.get(aIndex).get("PRODUCT_NAME")
						.equals("Brand")) {
					myBrandTXT.setText(myProductInfoWithMap.get(aIndex).get(
							"PRODUCT_VALUE"));
				}
				if (myProductInfoWithMap.get(aIndex).get("PRODUCT_NAME")
						.equals("Age Suitability")) {
					myAgeSustainTxt.setText(myProductInfoWithMap.get(aIndex)
							.get("PRODUCT_VALUE"));
				}
				if (myProductInfoWithMap.get(aIndex).get("PRODUCT_NAME")
						.equals("Supplier Care Line")) {
					mySupplierCareLineTXT.setText(myProductInfoWithMap.get(
							aIndex).get("PRODUCT_VALUE"));
				}

				if (myProductInfoWithMap.get(aIndex).get("PRODUCT_NAME")
						.equals("Supplier Care Email")) {

					mySupplierCareEmailTXT.setText(myProductInfoWithMap.get(
							aIndex).get("PRODUCT_VALUE"));

				}
				if (myProductInfoWithMap.get(aIndex).get("PRODUCT_NAME")
						.equals("EU Warning")) {

					myEuWarningTXT.setText(myProductInfoWithMap.get(aIndex)
							.get("PRODUCT_VALUE"));

				}
				if (myProductInfoWithMap.get(aIndex).get("PRODUCT_NAME")
						.equals("Assembly Required")) {
					myAssemblyRequiredTXT.setText(myProductInfoWithMap.get(
							aIndex).get("PRODUCT_VALUE"));
				}
			}
			// A section is hidden when no entry in product_info carries its name, and shown when
			// one does. When product_info is empty, none are hidden.
			myBrandLin.setVisibility(aProbableMap.containsKey("Brand") ? View.VISIBLE : View.GONE);
			myAgeLin.setVisibility(aProbableMap.containsKey("Age Suitability") ? View.VISIBLE : View.GONE);
			mySupplierCareLineLin.setVisibility(aProbableMap.containsKey("Supplier Care Line") ? View.VISIBLE : View.GONE);
			mySupplierCareEmailLin.setVisibility(aProbableMap.containsKey("Supplier Care Email") ? View.VISIBLE : View.GONE);
			myEuWarningLin.setVisibility(aProbableMap.containsKey("EU Warning") ? View.VISIBLE : View.GONE);
			myAssemblyReqLin.setVisibility(aProbableMap.containsKey("Assembly Required") ? View.VISIBLE : View.GONE);
		}
		// myFeaturesStr is empty unless the response had entries in web_feature. Each entry adds a
		// newline-dash line, so the shown text starts with a line break.
		if (myFeaturesStr.length() == 0) {
			myFeaturesTitleTXT.setVisibility(View.GONE);
			myFeaturesContentTXT.setVisibility(View.GONE);
		} else {
			myFeaturesTitleTXT.setVisibility(View.VISIBLE);
			myFeaturesContentTXT.setVisibility(View.VISIBLE);
			myFeaturesContentTXT.setText(myFeaturesStr);
		}

		// Every article starts with the basket icon in its off state, the default label and
		// disabled basket controls; the preorder branch or the stock result changes them.
		universalImageLoader.displayImage(
				prefs.getString("basket_icon_details_off", ""),
				myBasketaSingleProductIMG);
		myBasketaSingleProductTXT.setText("Add to\nBasket");
		isBasketSingleProductEnable(false);
		// For a preorder, the buy button is greyed and disabled and the basket slot shows the
		// buy-now icon with preorder_text. The basket controls stay disabled and no stock request
		// is made.
		if (myDetailListWithMap.get("is_preorder").equals("true")) {
			myBuyNowButton.setBackgroundResource(R.drawable.buy_now_grey);
			myBuyNowButton.setEnabled(false);
			
			universalImageLoader.displayImage(prefs.getString(
					prefs.getInt("country_code", 2) == 1 ? 
							"buy_now_euro"
							: "buy_now_sterling",
							""), myBasketaSingleProductIMG);
			myBasketaSingleProductTXT.setText(myDetailListWithMap.get("preorder_text"));
		} else {
			// The flag prevents a second stock request for the same article. addHeaderOnSTGV and
			// addHeaderOnSTGVonOrientation both reset it before setDataToContent, so each opened
			// article and each recreation queries stock once.
			if (!isStockWebserviceCalled) {
				if (getconnection().isConnectingToInternet()) {
					new LiveStockAvailAsyncTask().execute();
				}
			}
		}

	}

	/**
	 * Enables or disables the basket label and icon together.
	 */
	private void isBasketSingleProductEnable(boolean aStatus) {
		if (aStatus) {
			myBasketaSingleProductTXT.setEnabled(true);
			myBasketaSingleProductIMG.setEnabled(true);
		} else {
			myBasketaSingleProductTXT.setEnabled(false);
			myBasketaSingleProductIMG.setEnabled(false);
		}
	}

	/**
	 * Shows the average rating and up to five review texts.
	 */
	private void setRatingAndCommentData() {
		myRatingBar.setRating(myRating);
		String aRating = "" + myRating;
		// The rating is rounded to two decimals only when its float text is longer than three
		// characters. For example, 4.3333335 shows "(4.33)" while 4.5 shows "(4.5)" and 3.0 shows
		// "(3.0)".
		if (aRating.length() > 3) {
			DecimalFormat df = new DecimalFormat();
			df.setMaximumFractionDigits(2);
			myRatingTxt.setText("(" + df.format(myRating) + ")");
		} else {
			myRatingTxt.setText("(" + myRating + ")");
		}
		// Comment rows are added to myCommentsLin without clearing it here; DetailAsyncTask clears
		// both the list and the layout when a new article loads.
		if (myCommentsList.size() > 0) {
			isReviewEnabled(true);
			myReviewCommentsTXT.setText(myReviewAvailable);
			// Both branches add min(size, 5) rows, so a list of 3 adds 3 and a list of 8 adds the
			// first 5.
			if (myCommentsList.size() < 5) {
				for (int aIndex = 0; aIndex < myCommentsList.size(); aIndex++) {
					View addView = getLayoutInflater().inflate(
							R.layout.layout_comments_txt, myCommentsLin, false);
					TextView aCommentsTXT = (TextView) addView
							.findViewById(R.id.TXT_SNGLDTVW_comments);
					aCommentsTXT.setTypeface(tfOpensans);
					aCommentsTXT.setText(myCommentsList.get(aIndex));
					myCommentsLin.addView(addView);
				}
			} else {
				for (int aIndex = 0; aIndex < 5; aIndex++) {
					View addView = getLayoutInflater().inflate(
							R.layout.layout_comments_txt, myCommentsLin, false);
					TextView aCommentsTXT = (TextView) addView
							.findViewById(R.id.TXT_SNGLDTVW_comments);
					aCommentsTXT.setTypeface(tfOpensans);
					aCommentsTXT.setText(myCommentsList.get(aIndex));
					myCommentsLin.addView(addView);
				}
			}
		} else {
			myReviewCommentsTXT.setText(myNoReviewsAvailable);
			isReviewEnabled(false);
		}
	}

	/**
	 * Starting state of a detail panel: the media, stores, comments and store-check rows are
	 * hidden, the More link is shown and the features are collapsed.
	 */
	private void isVisibleStartup() {
		myImageVideoLin.setVisibility(View.GONE);
		myStoreAvailLin.setVisibility(View.GONE);
		myCommentsLin.setVisibility(View.GONE);
		isMoreTxtVisible(true);
		myCheckMyStoreAvail.setVisibility(View.GONE);
	}

	/**
	 * A disabled review link ignores clicks, so the comments list cannot be opened while there are
	 * no reviews.
	 */
	private void isReviewEnabled(boolean aStatus) {
		if (aStatus) {
			myReviewCommentsTXT.setEnabled(true);
		} else {
			myReviewCommentsTXT.setEnabled(false);
		}
	}

	/**
	 * Builds the BUY_FOR_NOW_SINGLE body: one item, the open article with quantity 1, plus the
	 * session key and the store id taken from country_code.
	 */
	protected ServiceInput getInputForBuyForSingleProduct() {

		ServiceInput input = new ServiceInput();
		input.setUrl(Constants.URLs.LIVE_BASKET);
		input.setRequestType(RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		BuyForNow data = new BuyForNow();
		List<BuyNowItem> items = new ArrayList<BuyNowItem>();
		BuyNowItem item = new BuyNowItem();
		item.setProductId(myArticleNoSTR);
		item.setQty(1);
		items.add(item);
		data.setItems(items);
		data.setSession_key(sessionKey);
		data.setStoreId(prefs.getInt("country_code", 2));
		params.add(new BasicNameValuePair("data", ModelUtil.serialize(data)));
		input.setUrlParams(params);

		return input;

	}

	/**
	 * Request for the view and like counters of the open article. A missing userid is sent as "0",
	 * and kid_id is sent as "0".
	 */
	private ServiceInput getInputLikeAndViewCount() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(RequestType.POST);
		input.setUrl(Constants.URLs.PRODUCT_VIEW);

		List<NameValuePair> args = new ArrayList<NameValuePair>();
		args.add(new BasicNameValuePair("article_id", myArticleNoSTR));
		args.add(new BasicNameValuePair("user_id", prefs.getString("userid", "0")));
		args.add(new BasicNameValuePair("kid_id", "0"));
		input.setUrlParams(args);

		return input;
	}

	/**
	 * Requests the review list for the open article; the answer is handled in the SEE_MORE_COMMENT
	 * branch of processOnOutput.
	 */
	private ServiceInput getInputComments() {

		ServiceInput input = new ServiceInput();
		input.setRequestType(RequestType.POST);
		input.setUrl(Constants.URLs.ARTICLE_COMMENT_LIST);

		List<NameValuePair> args = new ArrayList<NameValuePair>();
		args.add(new BasicNameValuePair("article_id", myArticleNoSTR));

		input.setUrlParams(args);

		return input;
	}

	/**
	 * A new adapter is created for each article so the pager and its indicator show the new image
	 * list. With no URLs, the previous pager contents stay as they are.
	 */
	private void setViewPagerAdapter() {
		if (myImageUrls.size() > 0) {
			myPagerAdapter = new ViewPagerAdapter(this, myImageUrls);
			myPager.setAdapter(myPagerAdapter);
			myCirclePageIndicator.setViewPager(myPager);
		}
	}

	/**
	 * true shows the More link with the features collapsed. false, used after More is tapped,
	 * hides the link and shows the features block.
	 */
	private void isMoreTxtVisible(boolean aStatus) {
		if (aStatus) {
			myMoreTextTXT.setVisibility(View.VISIBLE);
			myFeaturesLin.setVisibility(View.GONE);
		} else {
			myMoreTextTXT.setVisibility(View.GONE);
			myFeaturesLin.setVisibility(View.VISIBLE);
		}

	}

	private void setFonts() {
		myBuyNowTXT.setTypeface(tfOpensans);
		myEmailProductTXT.setTypeface(tfOpensans);
		myBasketCountTXT.setTypeface(tfOpensans);
	}

	/**
	 * Turns raw wish list records into grid rows and creates a new adapter. It appends to
	 * myAdapterListMap without clearing it, so callers clear the list first when reusing it.
	 */
	private void SetValuesForAdapter(ArrayList<HashMap<String, String>> myHoleDataMap2) {
		String aWasPrice[], aPrice[];
		for (int aIndex = 0; aIndex < myHoleDataMap2.size(); aIndex++) {
			HashMap<String, String> aAdapterMap = new HashMap<String, String>();
			HashMap<String, String> aMap = myHoleDataMap2.get(aIndex);

			aAdapterMap.put("card_id", aMap.get("card_id"));
			aAdapterMap.put("card_title", aMap.get("card_title"));
			aAdapterMap.put("card_image_url", aMap.get("card_image_url"));
			// The record's image_height and image_width are stored as card_image_height and
			// card_image_width, which the adapters parse with Integer.valueOf.
			aAdapterMap.put("card_image_height", aMap.get("image_height"));
			aAdapterMap.put("card_image_width", aMap.get("image_width"));

			Spanned aCountryCurrencyCode;
			if (prefs.getInt("country_code", 2) == 1) {
				aCountryCurrencyCode = Html.fromHtml("&#8364;");
			} else {
				aCountryCurrencyCode = Html.fromHtml("&pound");
			}
			if (prefs.getInt("country_code", 2) == 1) {
				aWasPrice = aMap.get("card_was_price_euro").split("\\.");
				aPrice = aMap.get("card_price_euro").split("\\.");
			} else {
				aWasPrice = aMap.get("card_was_price_sterling").split("\\.");
				aPrice = aMap.get("card_price_sterling").split("\\.");
			}

			// The currency sign is joined to the whole part, so a pound sign and "12" give "£12";
			// the decimal part goes under its own key with a leading dot, such as ".99".
			aAdapterMap.put("now_price", aCountryCurrencyCode + aPrice[0]);

			if (aPrice[1].equals("") && aPrice[1].equals(null)) {
				aAdapterMap.put("now_price_decimal", ".00");
			} else {
				aAdapterMap.put("now_price_decimal", "." + aPrice[1]);
			}
			aAdapterMap.put("was_price", aCountryCurrencyCode + aWasPrice[0]);
			if (aWasPrice[1].equals("") && aWasPrice[1].equals(null)) {
				aAdapterMap.put("was_price_decimal", ".00");
			} else {
				aAdapterMap.put("was_price_decimal", "." + aWasPrice[1]);
			}

			// Same single-price rule as setDataToContent: "true" when the was price is 0.00 or
			// equals the now price, which the adapters read to pick the price container.
			if ((aWasPrice[0].equals("0") && aWasPrice[1].equals("00"))
					|| ((aWasPrice[0].equals(aPrice[0]) && aWasPrice[1]
							.equals(aPrice[1])))) {
				aAdapterMap.put("card_price_status", "true");
			} else {
				aAdapterMap.put("card_price_status", "false");
			}

			myAdapterListMap.add(aAdapterMap);
		}
		loadAdapter();
	}

	/**
	 * Rebuilds the rows for the whole list in place and notifies the current adapter when detail
	 * mode is left. Unlike SetValuesForAdapter, it clears the list first, creates no adapter and
	 * also sets card_status to "false".
	 */
	private void SetValuesForAdapterForBackPress(
			ArrayList<HashMap<String, String>> myHoleDataMap2) {
		myAdapterListMap.clear();

		String aWasPrice[], aPrice[];
		for (int aIndex = 0; aIndex < myHoleDataMap2.size(); aIndex++) {
			HashMap<String, String> aAdapterMap = new HashMap<String, String>();
			HashMap<String, String> aMap = myHoleDataMap2.get(aIndex);

			aAdapterMap.put("card_id", aMap.get("card_id"));
			aAdapterMap.put("card_title", aMap.get("card_title"));
			aAdapterMap.put("card_image_url", aMap.get("card_image_url"));
			aAdapterMap.put("card_image_height", aMap.get("image_height"));
			aAdapterMap.put("card_image_width", aMap.get("image_width"));
			aAdapterMap.put("card_status", "false");

			Spanned aCountryCurrencyCode;
			if (prefs.getInt("country_code", 2) == 1) {
				aCountryCurrencyCode = Html.fromHtml("&#8364;");
			} else {
				aCountryCurrencyCode = Html.fromHtml("&pound");
			}
			if (prefs.getInt("country_code", 2) == 1) {
				aWasPrice = aMap.get("card_was_price_euro").split("\\.");
				aPrice = aMap.get("card_price_euro").split("\\.");
			} else {
				aWasPrice = aMap.get("card_was_price_sterling").split("\\.");
				aPrice = aMap.get("card_price_sterling").split("\\.");
			}

			aAdapterMap.put("now_price", aCountryCurrencyCode + aPrice[0]);

			if (aPrice[1].equals("") && aPrice[1].equals(null)) {
				aAdapterMap.put("now_price_decimal", ".00");
			} else {
				aAdapterMap.put("now_price_decimal", "." + aPrice[1]);
			}
			aAdapterMap.put("was_price", aCountryCurrencyCode + aWasPrice[0]);
			if (aWasPrice[1].equals("") && aWasPrice[1].equals(null)) {
				aAdapterMap.put("was_price_decimal", ".00");
			} else {
				aAdapterMap.put("was_price_decimal", "." + aWasPrice[1]);
			}

			if ((aWasPrice[0].equals("0") && aWasPrice[1].equals("00"))
					|| ((aWasPrice[0].equals(aPrice[0]) && aWasPrice[1]
							.equals(aPrice[1])))) {
				aAdapterMap.put("card_price_status", "true");
			} else {
				aAdapterMap.put("card_price_status", "false");
			}

			myAdapterListMap.add(aAdapterMap);
		}

		// refreshAdapter is enough here because the existing adapter already holds this same list.
		refreshAdapter();
	}

	/**
	 * Refills the grid with the wish list entries after the article being opened. Together with
	 * removeDataFromDB it keeps this rule: myLastIndex is the myHoleDataMap index of the article
	 * in the panel, and grid row r maps to index myLastIndex + 1 + r.
	 */
	private void SetValuesForAdapterOnChange(int aPosition) {
		myAdapterListMap.clear();
		System.out.println("POST--" + aPosition);
		int aStartPosition = 0;
		// On a first tap from the list, the row equals the full index; on later taps, the row is
		// offset by myLastIndex + 1. With 10 entries, tapping row 3 gives myLastIndex 3 and the
		// grid shows 4..9; tapping row 2 next gives 3 + 2 + 1 = 6 and the grid shows 7..9.
		// isDetailedView tells a first tap from detail mode entered through row 0.
		if (myLastIndex == 0) {

			if (isDetailedView == false) {
				myLastIndex += aPosition;
				aStartPosition = aPosition + 1;

			} else {
				myLastIndex = myLastIndex + aPosition + 1;
				aStartPosition = myLastIndex + 1;

			}

		} else {
			myLastIndex = myLastIndex + aPosition + 1;
			aStartPosition = myLastIndex + 1;
		}

		System.out.println(myHoleDataMap.size() + "---" + aStartPosition);
		String aWasPrice[], aPrice[];
		// When the last entry is opened, the start lies past the end and the grid becomes empty;
		// the adapter is still notified.
		for (int aIndex = aStartPosition; aIndex < myHoleDataMap.size(); aIndex++) {
			HashMap<String, String> aAdapterMap = new HashMap<String, String>();
			HashMap<String, String> aMap = myHoleDataMap.get(aIndex);

			aAdapterMap.put("card_id", aMap.get("card_id"));
			aAdapterMap.put("card_title", aMap.get("card_title"));
			aAdapterMap.put("card_image_url", aMap.get("card_image_url"));
			aAdapterMap.put("card_image_height", aMap.get("image_height"));
			aAdapterMap.put("card_image_width", aMap.get("image_width"));

			Spanned aCountryCurrencyCode;
			if (prefs.getInt("country_code", 2) == 1) {
				aCountryCurrencyCode = Html.fromHtml("&#8364;");
			} else {
				aCountryCurrencyCode = Html.fromHtml("&pound");
			}
			if (prefs.getInt("country_code", 2) == 1) {
				aWasPrice = aMap.get("card_was_price_euro").split("\\.");
				aPrice = aMap.get("card_price_euro").split("\\.");
			} else {
				aWasPrice = aMap.get("card_was_price_sterling").split("\\.");
				aPrice = aMap.get("card_price_sterling").split("\\.");
			}

			aAdapterMap.put("now_price", aCountryCurrencyCode + aPrice[0]);

			if (aPrice[1].equals("") && aPrice[1].equals(null)) {
				aAdapterMap.put("now_price_decimal", ".00");
			} else {
				aAdapterMap.put("now_price_decimal", "." + aPrice[1]);
			}
			aAdapterMap.put("was_price", aCountryCurrencyCode + aWasPrice[0]);
			if (aWasPrice[1].equals("") && aWasPrice[1].equals(null)) {
				aAdapterMap.put("was_price_decimal", ".00");
			} else {
				aAdapterMap.put("was_price_decimal", "." + aWasPrice[1]);
			}

			if ((aWasPrice[0].equals("0") && aWasPrice[1].equals("00"))
					|| ((aWasPrice[0].equals(aPrice[0]) && aWasPrice[1]
							.equals(aPrice[1])))) {
				aAdapterMap.put("card_price_status", "true");
			} else {
				aAdapterMap.put("card_price_status", "false");
			}

			myAdapterListMap.add(aAdapterMap);
		}
		// refreshAdapter needs an adapter already created by loadAdapter, since it only notifies
		// the existing one.
		refreshAdapter();
	}

	/**
	 * Same index arithmetic as SetValuesForAdapterOnChange, but it creates a new adapter, and only
	 * when at least one row results.
	 */
	private void SetValuesForAdapterOnOrientation(int aPosition) {
		myAdapterListMap.clear();
		System.out.println("POST--" + aPosition);
		int aStartPosition = 0;
		if (myLastIndex == 0) {

			if (isDetailedView == false) {
				myLastIndex += aPosition;
				aStartPosition = aPosition + 1;

			} else {
				myLastIndex = myLastIndex + aPosition + 1;
				aStartPosition = myLastIndex + 1;

			}

		} else {
			myLastIndex = myLastIndex + aPosition + 1;
			aStartPosition = myLastIndex + 1;
		}

		System.out.println(myHoleDataMap.size() + "---" + aStartPosition);
		String aWasPrice[], aPrice[];
		for (int aIndex = aStartPosition; aIndex < myHoleDataMap.size(); aIndex++) {
			HashMap<String, String> aAdapterMap = new HashMap<String, String>();
			HashMap<String, String> aMap = myHoleDataMap.get(aIndex);

			aAdapterMap.put("card_id", aMap.get("card_id"));
			aAdapterMap.put("card_title", aMap.get("card_title"));
			aAdapterMap.put("card_image_url", aMap.get("card_image_url"));
			aAdapterMap.put("card_image_height", aMap.get("image_height"));
			aAdapterMap.put("card_image_width", aMap.get("image_width"));

			Spanned aCountryCurrencyCode;
			if (prefs.getInt("country_code", 2) == 1) {
				aCountryCurrencyCode = Html.fromHtml("&#8364;");
			} else {
				aCountryCurrencyCode = Html.fromHtml("&pound");
			}
			if (prefs.getInt("country_code", 2) == 1) {
				aWasPrice = aMap.get("card_was_price_euro").split("\\.");
				aPrice = aMap.get("card_price_euro").split("\\.");
			} else {
				aWasPrice = aMap.get("card_was_price_sterling").split("\\.");
				aPrice = aMap.get("card_price_sterling").split("\\.");
			}

			aAdapterMap.put("now_price", aCountryCurrencyCode + aPrice[0]);

			if (aPrice[1].equals("") && aPrice[1].equals(null)) {
				aAdapterMap.put("now_price_decimal", ".00");
			} else {
				aAdapterMap.put("now_price_decimal", "." + aPrice[1]);
			}
			aAdapterMap.put("was_price", aCountryCurrencyCode + aWasPrice[0]);
			if (aWasPrice[1].equals("") && aWasPrice[1].equals(null)) {
				aAdapterMap.put("was_price_decimal", ".00");
			} else {
				aAdapterMap.put("was_price_decimal", "." + aWasPrice[1]);
			}

			if ((aWasPrice[0].equals("0") && aWasPrice[1].equals("00"))
					|| ((aWasPrice[0].equals(aPrice[0]) && aWasPrice[1]
							.equals(aPrice[1])))) {
				aAdapterMap.put("card_price_status", "true");
			} else {
				aAdapterMap.put("card_price_status", "false");
			}

			myAdapterListMap.add(aAdapterMap);
		}
		if (myAdapterListMap.size() > 0) {
			loadAdapter();
		}
	}

	/**
	 * Creates a new adapter over myAdapterListMap and sets it on the active grid: the mobile
	 * adapter when isPhoneBuild1 is true and the tablet adapter otherwise. The adapter keeps a
	 * reference to the list, so later in-place changes appear after refreshAdapter.
	 */
	private void loadAdapter() {
		if (isPhoneBuild1) {
			myMobileAdapterAdapter = new MobileAdapterForWishList(this,
					R.layout.layout_stgv_gift_finder_itm_phone,
					myAdapterListMap);
			myStaggeredGridView.setAdapter(myMobileAdapterAdapter);
		} else {
			myTabAdapterForWishList = new TabAdapterForWishList(this,
					R.layout.layout_stgv_gift_finder_itm_tab, myAdapterListMap);
			myStaggeredGridView.setAdapter(myTabAdapterForWishList);
		}

	}

	/**
	 * Notifies only the adapter of the current build type, which must already exist.
	 */
	private void refreshAdapter() {
		if (isPhoneBuild1) {
			myMobileAdapterAdapter.notifyDataSetChanged();
		} else {
			myTabAdapterForWishList.notifyDataSetChanged();
		}
	}

	/**
	 * Grid adapter for isPhoneBuild1 builds. Each row shows the card image at its stored size, the
	 * title, and either the single price or the was/now pair, plus a delete icon in list mode.
	 * Clicks pass the row position to onItemClicked or removeDataFromDB.
	 */
	private class MobileAdapterForWishList extends BaseAdapter {
		ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
		Activity activity;
		LayoutInflater inflater;
		/**
		 * Built once per adapter from RoundedTransformationBuilder and applied to every card
		 * image.
		 */
		private Transformation mTransformation;

		public MobileAdapterForWishList(Activity activity, int resource,
				ArrayList<HashMap<String, String>> myArticles) {
			this.activity = activity;
			this.arrayList = myArticles;
			System.out.println("Articlesss" + myArticles);
			mTransformation = new RoundedTransformationBuilder().build();
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		public int getCount() {
			return arrayList.size();
		}

		/**
		 * Returns the position itself rather than the row map; the row data is read directly from
		 * arrayList in getView.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View row = convertView;
			DealHolder1 holder = null;

			// A new row looks up its views once and stores them in the tag, and a recycled row
			// reuses that holder.
			if (row == null) {
				row = inflater.inflate(R.layout.layout_stgv_gift_finder_itm_phone, parent, false);

				holder = new DealHolder1();
				holder.image = (STGVImageView) row.findViewById(R.id.image);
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
				holder.myDataLin = (LinearLayout) row
						.findViewById(R.id.Lin_Stgv_data);

				holder.priceContainer = (LinearLayout) row
						.findViewById(R.id.priceContainer);
				holder.imgExclusive = (ImageView) row
						.findViewById(R.id.imgExclusive);
				holder.imgStarBy = (ImageView) row.findViewById(R.id.imgStarBy);
				holder.priceContainer = (LinearLayout) row
						.findViewById(R.id.priceContainer);
				holder.imgVideo = (ImageView) row.findViewById(R.id.imgVideo);
				holder.deleteImg = (ImageView) row
						.findViewById(R.id.IMG_DET_SNGVW_close);
				row.setBackgroundResource(R.drawable.img_whiteback);

				row.setTag(holder);
			} else {
				row = (View) convertView;
			}
			holder = (DealHolder1) row.getTag();

			holder.title.setTypeface(tfOpensansSemiBold);
			holder.price.setTypeface(tfOpensansSemiBold);
			holder.price1.setTypeface(tfOpensans);
			holder.txtWas.setTypeface(tfOpensansSemiBold);
			holder.txtNow.setTypeface(tfOpensansSemiBold);
			holder.txtWasPrice.setTypeface(tfOpensansSemiBold);
			holder.txtWasPrice1.setTypeface(tfOpensans);
			holder.txtNowPrice.setTypeface(tfOpensansSemiBold);
			holder.txtNowPrice1.setTypeface(tfOpensans);

			// The delete icon is hidden in detail mode, and the click handler below checks the
			// same flag.
			if (isDetailedView) {
				holder.deleteImg.setVisibility(View.GONE);
			} else {
				holder.deleteImg.setVisibility(View.VISIBLE);
			}

			// The image view receives the stored image size. A missing or non-numeric value makes
			// Integer.valueOf throw here.
			holder.image.mHeight = Integer.valueOf(arrayList.get(position).get(
					"card_image_height"));
			holder.image.mWidth = Integer.valueOf(arrayList.get(position).get(
					"card_image_width"));

			// Each load is tagged PICASSO so the scroll listener can pause it; it skips the memory
			// cache, applies the rounded transformation and is resized to the stored dimensions.
			Picasso.with(activity)
					.load(arrayList.get(position).get("card_image_url"))
					.tag("PICASSO")
					.skipMemoryCache().noFade().transform(mTransformation)
					.resize(Integer.valueOf(arrayList.get(position).get(
							"card_image_width")),
							Integer.valueOf(arrayList.get(position).get(
									"card_image_height"))).into(holder.image);

			holder.title.setText(arrayList.get(position).get("card_title"));

			holder.price.setText(arrayList.get(position).get("now_price"));
			holder.price1.setText(arrayList.get(position).get(
					"now_price_decimal"));
			holder.txtWasPrice.setText(arrayList.get(position).get("was_price"));
			holder.txtWasPrice1.setText(arrayList.get(position).get(
					"was_price_decimal"));
			holder.txtNowPrice.setText(arrayList.get(position).get("now_price"));
			holder.txtNowPrice1.setText(arrayList.get(position).get(
					"now_price_decimal"));
			// card_price_status "true" shows priceContainer with the single price, and otherwise
			// priceContainer1 with the was/now pair is used. isShowPrice false hides whichever
			// container would show.
			if (arrayList.get(position).get("card_price_status").equals("true")) {
				holder.priceContainer1.setVisibility(View.GONE);
				if (isShowPrice) {
					holder.priceContainer.setVisibility(View.VISIBLE);
				}else{
					holder.priceContainer.setVisibility(View.GONE);
				}
			} else {
				holder.priceContainer.setVisibility(View.GONE);
				if(isShowPrice){
					holder.priceContainer1.setVisibility(View.VISIBLE);
				}else{
					holder.priceContainer1.setVisibility(View.GONE);
				}
			}
			// The listeners capture this bind's final position. Since rows are recycled, each bind
			// installs new listeners for the current position.
			holder.deleteImg.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					if (!isDetailedView) {
						removeDataFromDB(position);
					}
				}
			});
			holder.myDataLin.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					onItemClicked(position);
				}
			});
			holder.myDataLin
					.setOnLongClickListener(new View.OnLongClickListener() {

						// The long press is consumed without any action, so the row's click does
						// not also fire.
						public boolean onLongClick(View v) {
							System.out.println("LONG--" + position);
							return true;
						}
					});
			holder.imgVideo.setVisibility(View.GONE);
			holder.imgExclusive.setVisibility(View.GONE);
			holder.imgStarBy.setVisibility(View.GONE);
			return row;
		}
	}

	/**
	 * View holder kept in each phone row's tag so getView looks up the row's views only when the
	 * row is first inflated.
	 */
	class DealHolder1 {
		STGVImageView image;

		TextView title;
		TextView price;
		TextView price1;
		TextView txtWas;
		TextView txtWasPrice;
		TextView txtWasPrice1;
		TextView txtNow;
		TextView txtNowPrice;
		TextView txtNowPrice1;
		LinearLayout priceContainer;
		LinearLayout priceContainer1;
		LinearLayout myDataLin;

		ImageView imgExclusive;
		ImageView imgStarBy;
		ImageView imgVideo;
		ImageView deleteImg;
	}

	/**
	 * Grid adapter for the other builds. It shows the same content with the same listeners as the
	 * mobile adapter, but each image is scaled to a third of the screen width, with a height that
	 * keeps the stored aspect ratio.
	 */
	private class TabAdapterForWishList extends BaseAdapter {
		ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
		Activity activity;
		LayoutInflater inflater;
		private Transformation mTransformation;
		/**
		 * Scratch value recomputed in each getView for the row being bound.
		 */
		int newHeight;

		public TabAdapterForWishList(Activity activity, int resource,
				ArrayList<HashMap<String, String>> myArticles) {
			this.activity = activity;
			this.arrayList = myArticles;
			mTransformation = new RoundedTransformationBuilder().build();
			inflater = activity.getLayoutInflater();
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

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View row = convertView;
			DealHolder holder = null;

			if (row == null) {
				row = inflater.inflate(R.layout.layout_stgv_gift_finder_itm_tab, parent, false);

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
				holder.DataLin = (LinearLayout) row
						.findViewById(R.id.Lin_Stgv_data);

				holder.priceContainer = (LinearLayout) row
						.findViewById(R.id.priceContainer);
				holder.deleteImg = (ImageView) row
						.findViewById(R.id.IMG_DET_SNGVW_close);
				holder.imgExclusive = (ImageView) row
						.findViewById(R.id.imgExclusive);
				holder.imgStarBy = (ImageView) row.findViewById(R.id.imgStarBy);
				holder.priceContainer = (LinearLayout) row
						.findViewById(R.id.priceContainer);
				holder.imgVideo = (ImageView) row.findViewById(R.id.imgVideo);

				row.setTag(holder);
			} else {
				row = (View) convertView;
			}

			holder = (DealHolder) row.getTag();
			// For example, a screenWidth of 1200 gives a 400-pixel column; a 600x900 image has a
			// ratio of about 0.667, so its height becomes 400 / 0.667 = 600.
			newHeight = getNewImageheight(Integer.valueOf(arrayList.get(
					position).get("card_image_width")), Integer
					.valueOf(arrayList.get(position).get("card_image_height")),
					(screenWidth / 3));
			if (isDetailedView) {
				holder.deleteImg.setVisibility(View.GONE);
			} else {
				holder.deleteImg.setVisibility(View.VISIBLE);
			}

			// A non-positive height is raised to 1 before it is used for the resize and the
			// layout. For example, a 5000x10 image in a 400-pixel column gives (int) 0.8 = 0.
			if (newHeight <=0) {
				newHeight=1;
				}
			Picasso.with(activity).load(arrayList.get(position).get("card_image_url"))
					.tag("PICASSO")
					.placeholder(R.drawable.img_background).noFade()
					.transform(mTransformation)
					.resize(screenWidth / 3,newHeight)
					.into(holder.image);

			holder.image.setMinimumWidth((screenWidth / 3));
			holder.image.setMinimumHeight(newHeight);
			// The params type requires the image's parent in the tab row layout to be a
			// RelativeLayout. Their width is the full screenWidth, while the minimum width and the
			// resize use a third of it.
			RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
					screenWidth, newHeight);
			holder.image.setLayoutParams(parms);

			holder.title.setTextColor(Color.parseColor("#3C4754"));

			holder.title.setTypeface(tfOpensans);
			holder.title.setTypeface(tfOpensansSemiBold);
			holder.price.setTypeface(tfOpensansSemiBold);
			holder.price1.setTypeface(tfOpensans);
			holder.txtWas.setTypeface(tfOpensansSemiBold);
			holder.txtNow.setTypeface(tfOpensansSemiBold);
			holder.txtWasPrice.setTypeface(tfOpensansSemiBold);
			holder.txtWasPrice1.setTypeface(tfOpensans);
			holder.txtNowPrice.setTypeface(tfOpensansSemiBold);
			holder.txtNowPrice1.setTypeface(tfOpensans);
			holder.title.setText(arrayList.get(position).get("card_title"));

			holder.price.setText(arrayList.get(position).get("now_price"));
			holder.price1.setText(arrayList.get(position).get(
					"now_price_decimal"));
			holder.txtWasPrice.setText(arrayList.get(position).get("was_price"));
			holder.txtWasPrice1.setText(arrayList.get(position).get(
					"was_price_decimal"));
			holder.txtNowPrice.setText(arrayList.get(position).get("now_price"));
			holder.txtNowPrice1.setText(arrayList.get(position).get(
					"now_price_decimal"));
			if (arrayList.get(position).get("card_price_status").equals("true")) {
				holder.priceContainer1.setVisibility(View.GONE);
				holder.priceContainer.setVisibility(isShowPrice ? View.VISIBLE : View.GONE);
			} else {
				holder.priceContainer1.setVisibility(isShowPrice ? View.VISIBLE : View.GONE);
				holder.priceContainer.setVisibility(View.GONE);
			}
			holder.deleteImg.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					if (!isDetailedView) {
						removeDataFromDB(position);
					}
				}
			});
			holder.DataLin.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					onItemClicked(position);
				}
			});
			holder.DataLin
					.setOnLongClickListener(new View.OnLongClickListener() {

						public boolean onLongClick(View v) {
							System.out.println("-->>" + position);
							return true;
						}
					});
			holder.imgVideo.setVisibility(View.GONE);
			holder.imgExclusive.setVisibility(View.GONE);
			holder.imgStarBy.setVisibility(View.GONE);
			return row;
		}
	}

	/**
	 * View holder for tablet rows, whose image is a DynamicHeightImageView.
	 */
	class DealHolder {
		DynamicHeightImageView image;
		TextView title;
		TextView price;
		TextView price1;
		TextView txtWas;
		TextView txtWasPrice;
		TextView txtWasPrice1;
		TextView txtNow;
		TextView txtNowPrice;
		TextView txtNowPrice1;
		LinearLayout DataLin;

		ImageView imgExclusive;
		ImageView imgStarBy;
		ImageView imgVideo;
		ImageView deleteImg;
		LinearLayout priceContainer;
		LinearLayout priceContainer1;
	}

	/**
	 * Handles the toolbar views and the detail panel's buy button, More link and review link by
	 * id; the detail email and basket controls have their own listeners.
	 */
	@Override
	public void onClick(View aView) {
		switch (aView.getId()) {
		case R.id.BTN_detailed_single_buy_now:
			// Marks the purchase as single-product so the next onStart skips the basket resync;
			// processOnOutput handles the BUY_FOR_NOW_SINGLE answer.
			isSingleProduct = true;
			executeService(RequestCode.BUY_FOR_NOW_SINGLE, getInputForBuyForSingleProduct());
			break;
		case R.id.TXT_detailed_single_more:
			// Removes the description's line limit and swaps the More link for the features block.
			myProductDescriptionTXT.setMaxLines(Integer.MAX_VALUE);
			isMoreTxtVisible(false);
			break;
		case R.id.TXT_detailed_single_product_reviews:
			// Reachable only after setRatingAndCommentData has enabled the link, which it does
			// when at least one comment exists.
			myCommentsLin.setVisibility(View.VISIBLE);
			break;
		case R.id.IMG_Gift_finder_wishlist_back:
			onBackPressed();
			break;
		case R.id.IMG_Gift_finder_wishlist_buy:
			dialogBuyOrCollect();
			break;
		case R.id.TXT_Gift_finder_wishlist_buy:
			dialogBuyOrCollect();
			break;
		case R.id.IMG_Gift_finder_wishlist_email_product:
			if (myHoleDataMap.size() > 0) {
				emailAllProducts();
			} else {
				showMessage1("No products available", "Wishlist", 0, false,
						"Ok");
			}
			break;
		case R.id.TXT_Gift_finder_wishlist_email_product:
			if (myHoleDataMap.size() > 0) {
				emailAllProducts();
			} else {
				showMessage1("No products available", "Wishlist", 0, false,
						"Ok");
			}
			break;
		// Toolbar basket checkout: it needs a non-empty local basket and builds its body with
		// getInputForBuyForNow.
		case R.id.IMG_Gift_finder_wishlist_basket:
			ArrayList<HashMap<String, String>> myArticleNosList = new ArrayList<HashMap<String, String>>();
			myArticleNosList = ObneroBasketData.sharedInstance(
					getApplicationContext()).getArticleDetails();

			if (myArticleNosList.size() == 0) {
				showMessage1("You have no item(s) in your basket",
						"Information", R.drawable.alert_basket, true, "OK");
			} else {
				executeService(RequestCode.BUY_FOR_NOW, getInputForBuyForNow());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Only a logged-in user, recognised by a stored userid, gets the dialog. The pending flag is
	 * set only in that case, so coming back from the login screen does not reopen the dialog by
	 * itself, unlike dialogEmailAProduct.
	 */
	private void emailAllProducts() {
		if (prefs.getString("userid", null) != null) {
			isEmailAllProductDialogVisible = true;
			dialogEmailAllProducts();
		} else {
			showMsgnavigateTo("Please Login Your Account", "Toy Store",
					GiftFinderWishList.this, LoginActivity.class);
		}

	}

	// ASYNCTASK FOR THE ARTICLE DETAILS
	public class DetailAsyncTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Raw response body. An empty string skips parsing, which leaves the detail map empty.
		 */
		String myResponse = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// setOrientation here is paired with fitOrientation in onPostExecute, and the progress
			// dialog is dismissed there as well.
			setOrientation();
			showProgressDialog(GiftFinderWishList.this);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			List<NameValuePair> aList = new ArrayList<NameValuePair>();
			aList.add(new BasicNameValuePair("country_id", ""
					+ prefs.getInt("country_code", 2)));
			aList.add(new BasicNameValuePair("article_id", ""
					+ myArticleNoSTR));
			// The request runs off the main thread; everything that touches views waits for
			// onPostExecute on the UI thread.
			myResponse = myJsonParser.postTypeCall(Constants.URLs.ARTICLE_DETAILS,
					aList);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// onItemClicked has already emptied the header, so a failed or rejected response
			// leaves no detail panel showing.
			myDetailListWithMap = new HashMap<String, String>();
			if (!myResponse.equals("")) {
				System.out.println("RESPONSESE--" + myResponse);
				try {
					JSONObject aHoleJson = new JSONObject(myResponse);
					// The detail map is filled only on status EMSE00. The header below is built
					// whenever the map is non-empty.
					if (aHoleJson.getString("status").equals("EMSE00")) {
						JSONObject aDataJSONOBJ = new JSONObject(aHoleJson
								.getString("data"));
						myDetailListWithMap = new HashMap<String, String>();
						// A product starts without the features, product info and reviews of the
						// one shown before it.
						myFeaturesStr = "";
						myProductInfoWithMap.clear();
						myCommentsList.clear();
						myCommentsLin.removeAllViews();
						myDetailListWithMap.put("article_id",
								aDataJSONOBJ.getString("article_id"));
						myDetailListWithMap.put("title",
								aDataJSONOBJ.getString("title"));
						myDetailListWithMap.put("price_sterling",
								aDataJSONOBJ.getString("price_sterling"));
						myDetailListWithMap.put("price_euro",
								aDataJSONOBJ.getString("price_euro"));
						myDetailListWithMap.put("was_price_sterling",
								aDataJSONOBJ.getString("was_price_sterling"));
						myDetailListWithMap.put("was_price_euro",
								aDataJSONOBJ.getString("was_price_euro"));
						myDetailListWithMap.put("description",
								aDataJSONOBJ.getString("description"));
						myDetailListWithMap.put("exclusive",
								aDataJSONOBJ.getString("exclusive"));
						myDetailListWithMap.put("starbuy",
								aDataJSONOBJ.getString("starbuy"));
						myDetailListWithMap.put("liked",
								aDataJSONOBJ.getString("liked"));

						myDetailListWithMap.put("is_promotion",
								aDataJSONOBJ.getString("is_promotion"));
						myDetailListWithMap.put("promotions",
								aDataJSONOBJ.getString("promotions"));
						myDetailListWithMap.put("is_video",
								aDataJSONOBJ.getString("is_video"));
						myDetailListWithMap.put("video",
								aDataJSONOBJ.getString("video"));
						// The preorder fields are read only for preorder articles;
						// setDataToContent reads preorder_text in that case.
						myDetailListWithMap.put("is_preorder", aDataJSONOBJ.getString("is_preorder"));
						if(aDataJSONOBJ.getString("is_preorder").equals("true")){
							myDetailListWithMap.put("expected_date", aDataJSONOBJ.getString("expected_date"));
							myDetailListWithMap.put("preorder_text", aDataJSONOBJ.getString("preorder_text"));
							myDetailListWithMap.put("preorder_label", aDataJSONOBJ.getString("preorder_label"));
						}
						
						// web_feature may come as the string "null"
						if (!aDataJSONOBJ.getString("web_feature").equals(
								"null")) {
							JSONArray aWebFeatureArray = aDataJSONOBJ
									.getJSONArray("web_feature");
							// Each feature adds a newline, a dash and its text, so ["Soft",
							// "Washable"] gives "\n-Soft\n-Washable".
							for (int aIndex = 0; aIndex < aWebFeatureArray.length(); aIndex++) {
								myFeaturesStr += "\n";
								myFeaturesStr += "-";
								myFeaturesStr += aWebFeatureArray
										.getString(aIndex);
							}
						}

						// PRODUCT ARRAY INFO
						JSONArray aProductInfoArray = aDataJSONOBJ
								.getJSONArray("product_info");
						// A missing product_info or images array makes getJSONArray throw. The
						// catch then clears the detail map, so no panel is built.
						for (int aProductIndex = 0; aProductIndex < aProductInfoArray
								.length(); aProductIndex++) {
							JSONObject aProductInfoJsonObj = aProductInfoArray
									.getJSONObject(aProductIndex);
							HashMap<String, String> aProductDetMap = new HashMap<String, String>();
							aProductDetMap.put("PRODUCT_NAME",
									aProductInfoJsonObj.getString("name"));
							aProductDetMap.put("PRODUCT_VALUE",
									aProductInfoJsonObj.getString("value"));
							myProductInfoWithMap.add(aProductDetMap);
						}

						// IMAGES IN DETAILED INFO
						JSONArray aImagesArray = aDataJSONOBJ
								.getJSONArray("images");

						// A new list replaces the old one, so a pager adapter built for the
						// previous article keeps its own list.
						myImageUrls = new ArrayList<String>();

						for (int aImageIndex = 0; aImageIndex < aImagesArray
								.length(); aImageIndex++) {
							JSONObject aImageJsonObj = aImagesArray
									.getJSONObject(aImageIndex);
							myImageUrls.add(aImageJsonObj.getString("url"));
						}

					}

				} catch (Exception e) {
					e.printStackTrace();
					myDetailListWithMap.clear();
				}
			}

			if (myImageUrls.size() > 0) {
				setViewPagerAdapter();
			}
			if (myDetailListWithMap.size() > 0) {
				// The grid rows and myLastIndex change only here, so a failed lookup leaves the
				// grid as it was.
				addHeaderOnSTGV();
				setDataToContent();

			}
			fitOrientation();
			dismissDialog();
			// The counters request starts even when the detail lookup failed, and its answer in
			// turn starts the comments request.
			if (getconnection().isConnectingToInternet()) {
				executeService(RequestCode.PRODUCT_VIEW, getInputLikeAndViewCount());
			}
		}

	}

	// ASYNCTASK FOR LIVE STOCK AVAILABILITY
	public class LiveStockAvailAsyncTask extends AsyncTask<Void, Void, Void> {
		String myResponse = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			setOrientation();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			List<NameValuePair> aList = new ArrayList<NameValuePair>();
			// country_code is sent as store_id, with 2 as the default, as in the checkout
			// requests.
			aList.add(new BasicNameValuePair("store_id", ""
					+ prefs.getInt("country_code", 2)));
			aList.add(new BasicNameValuePair("article_id", ""
					+ myArticleNoSTR));
			myResponse = myJsonParser
					.postTypeCall(Constants.URLs.LIVE_STOCK, aList);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (!myResponse.equals("")) {
				try {
					JSONObject aHoleJson = new JSONObject(myResponse);
					if (aHoleJson.getString("status").equals("EMSE00")) {
						JSONObject aDataJSONOBJ = new JSONObject(aHoleJson
								.getString("data"));
						String aQuantity = aDataJSONOBJ
								.getString("Quantity");
						// Quantity must parse as an int. A value such as "3.0" throws, is caught
						// below, and leaves the controls and isStockWebserviceCalled as they were.
						int aQuantityINT=Integer.parseInt(aQuantity);
						// Positive stock turns the buy button green and enables it and switches
						// the basket icon and controls on. Zero or less only greys and disables
						// the buy button, and the basket controls stay disabled from
						// setDataToContent.
						if(aQuantityINT>0) {
							isStockAvail = true;
							myBuyNowButton.setBackgroundResource(R.drawable.buy_now_green);
							myBuyNowButton.setEnabled(true);
							universalImageLoader.displayImage(prefs.getString(
									"basket_icon_details_on",
									""), myBasketaSingleProductIMG);
							myBasketaSingleProductTXT.setText("Add to\nBasket");
							isBasketSingleProductEnable(true);
						} else {
							isStockAvail = false;
							myBuyNowButton.setBackgroundResource(R.drawable.buy_now_grey);
							myBuyNowButton.setEnabled(false);
						}
						// Set only after an EMSE00 answer with a readable quantity.
						isStockWebserviceCalled = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			fitOrientation();

		}

	}

	/**
	 * Pager over the article's image URLs. Each page inflates layout_detailed_vwpgr, loads its URL
	 * with Picasso, and opens the zoom view at that page's index when tapped.
	 */
	public class ViewPagerAdapter extends PagerAdapter {
		Context context;
		LayoutInflater inflater;
		private DisplayImageOptions options;
		ArrayList<String> myUrlList;

		public ViewPagerAdapter(Context context, ArrayList<String> flag) {
			this.context = context;
			options = new DisplayImageOptions.Builder()
					.resetViewBeforeLoading(true)
					.cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.considerExifParams(true)
					.displayer(new FadeInBitmapDisplayer(300)).build();
			myUrlList = flag;
		}

		public int getCount() {
			return myUrlList.size();
		}

		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the inflated page as the key object, so the page layout's
			// root must be a LinearLayout for this cast and the one in destroyItem.
			return view == ((LinearLayout) object);
		}

		public Object instantiateItem(ViewGroup container, final int position) {

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View itemView = inflater.inflate(R.layout.layout_detailed_vwpgr,
					container, false);
			ImageView imgflag = (ImageView) itemView
					.findViewById(R.id.IMG_VWPGR_dtlvw_content);
			imgflag.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					System.out.println("Position  in detailde " + position);
					showProductZoomView(GiftFinderWishList.this, myUrlList, position);
				}
			});

			ProgressBar bar = (ProgressBar) itemView.findViewById(R.id.PRGBR_VWPGR_dtlvw_loading);
			// Pager images are loaded without the PICASSO tag, so pausing the grid on a fling does
			// not affect them.
			Picasso.with(GiftFinderWishList.this)
					.load(myUrlList.get(position))
					.into(imgflag);
			((ViewPager) container).addView(itemView);

			return itemView;
		}

		/**
		 * Removes the page object that instantiateItem returned for this position.
		 */
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((LinearLayout) object);
		}

	}

	// This asynctask sends the whole wish list by email
	public class EmailAllProductAsyncTask extends AsyncTask<Void, Void, Void> {
		/**
		 * myAllArticle is built in onPreExecute on the UI thread and then sent from
		 * doInBackground.
		 */
		String country_id = "", myAllArticle = "";
		private String resultEmail;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog(GiftFinderWishList.this);
			// Here country_code defaults to 0, unlike the default of 2 used by the other requests.
			country_id = "" + prefs.getInt("country_code", 0);
			// comma separated article ids of the wish list
			for (int aIndex = 0; aIndex < myHoleDataMap.size(); aIndex++) {
				HashMap<String, String> aMap = myHoleDataMap.get(aIndex);
				// The first id starts the string and later ids follow after a comma, so ids 11, 12
				// and 13 give "11,12,13".
				if (aIndex == 0) {
					myAllArticle = aMap.get("card_id");
				} else {
					myAllArticle += "," + aMap.get("card_id");
				}
			}
			System.out.println(myAllArticle);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			List<NameValuePair> args = new ArrayList<NameValuePair>();
			args.add(new BasicNameValuePair("article_id", myAllArticle));
			args.add(new BasicNameValuePair("country_id", country_id));
			args.add(new BasicNameValuePair("user_id", prefs.getString(
					"userid", null)));
			// The address is read from the dialog's field during the request; onPostExecute clears
			// the field afterwards.
			args.add(new BasicNameValuePair("email", myEmailEDT.getText()
					.toString().trim()));
			HttpRequest.sharedInstance().doHttpRequest(Constants.URLs.GIFT_FINDER_EMAIL_ALL_PRODUCTS,
					args, GiftFinderWishList.this);
			// The answer is read from the shared HttpRequest instance's responseString field right
			// after doHttpRequest returns.
			resultEmail = HttpRequest.sharedInstance().responseString;
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			System.out.println("EMAILRESULT" + resultEmail);
			myEmailEDT.setText("");
			dismissDialog();
			mySendEmailDialog.dismiss();
			// The confirmation toast shows only when the body contains EMSE00; any other answer
			// closes the dialog without a message.
			if (resultEmail.contains("EMSE00")) {
				Util.sharedInstance(getApplicationContext()).showToast(
						"Email sent successfully");
			}
		}

	}

	// This asynctask for sending email alert to single product
	public class EmailAsyncTask extends AsyncTask<Void, Void, Void> {
		String country_id = "", myAllArticle = "";
		private String resultEmail;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog(GiftFinderWishList.this);
			country_id = "" + prefs.getInt("country_code", 0);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			List<NameValuePair> args = new ArrayList<NameValuePair>();
			args.add(new BasicNameValuePair("article_id", myArticleNoSTR));
			args.add(new BasicNameValuePair("country_id", country_id));
			// Same request shape as the all-products email, but for the open article only, with
			// category_id sent as "0".
			args.add(new BasicNameValuePair("category_id", "0"));
			args.add(new BasicNameValuePair("user_id", prefs.getString(
					"userid", null)));
			args.add(new BasicNameValuePair("email", myEmailEDT.getText()
					.toString().trim()));
			HttpRequest.sharedInstance().doHttpRequest(Constants.URLs.EMAIL_PRODUCT,
					args, GiftFinderWishList.this);
			resultEmail = HttpRequest.sharedInstance().responseString;
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			System.out.println("EMAILRESULT" + resultEmail);
			myEmailEDT.setText("");
			dismissDialog();
			mySendEmailDialog.dismiss();
			if (resultEmail.contains("EMSE00")) {
				Util.sharedInstance(getApplicationContext()).showToast(
						"Email sent successfully");
			}
		}

	}

	// This asynctask fetches the online basket and copies it to the local basket
	public class BasketAsyncTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Items array from an EMSE00 response. It stays null otherwise, which leaves the local
		 * basket untouched.
		 */
		JSONArray array;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			setOrientation();
			showProgressDialog(GiftFinderWishList.this);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			List<NameValuePair> args = new ArrayList<NameValuePair>();
			// Session key choice: the basketSessionKey from the last checkout if it is non-empty;
			// else the stored SessionKey when a userid exists; else an empty string.
			args.add(new BasicNameValuePair("session_key",!basketSessionKey.equals("")?basketSessionKey:prefs.getString("userid",null)!=null? prefs.getString("SessionKey", ""):""));
			args.add(new BasicNameValuePair("StoreId", String.valueOf(prefs
					.getInt("country_code", 2))));

			HttpRequest.sharedInstance().doHttpRequest(
					Constants.URLs.GET_BASKET, args, GiftFinderWishList.this);

			String response = HttpRequest.sharedInstance().responseString;

			try {
				JSONObject jsonObject = new JSONObject(response);
				String status = jsonObject.getString("status");
				String data = jsonObject.getString("data");

				if (status.equals("EMSE00")) {

					JSONObject jsonObject2 = new JSONObject(data);

					// SessionKey

					sessionKey = jsonObject2.getString("SessionKey");
					// The returned SessionKey replaces both the in-memory key and the stored
					// preference, so later checkouts and the next onStart use it.
					SharedPreferences.Editor edidt = prefs.edit();
					edidt.putString("SessionKey", jsonObject2.getString("SessionKey"));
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
			dismissDialog();

			// A non-empty array replaces the whole local basket with the server's items, and an
			// empty array clears the basket and sets the badge to 0.
			if (array != null) {
				if (array.length() > 0) {
					ObneroBasketData.sharedInstance(getApplicationContext())
							.removeTable();

					// An unreadable item ends the copy at that point and keeps the items added
					// before it.
					try {
						for (int i = 0; i < array.length(); i++) {

							HashMap<String, String> hMap = new HashMap<String, String>();

							JSONObject jsonObject3 = array.getJSONObject(i);

							String ProductId = null, Qty = null;

							ProductId = jsonObject3.getString("ProductId");
							Qty = jsonObject3.getString("Qty");

							hMap.put("ARTICLE_ID", ProductId);
							hMap.put("COUNT", Qty);

							ObneroBasketData.sharedInstance(
									getApplicationContext()).addProductToBasket(
									hMap);

						}
					} catch (Exception e) {
					}
					myBasketCountTXT.setText(getBasketCount());
				} else {
					ObneroBasketData.sharedInstance(getApplicationContext())
							.removeTable();
					myBasketCountTXT.setText("0");
				}
			}
			fitOrientation();

		}

	}

	/**
	 * Receives executeService results by RequestCode and chains them. A checkout answer leads to
	 * BUY_FOR_NOW_HTML, whose result opens BuyNowWeb; PRODUCT_VIEW fills the counters and then
	 * requests the comments; SEE_MORE_COMMENT fills the rating and reviews.
	 */
	@Override
	public void processOnOutput(String result, RequestCode requestCode, String error) {
		
		super.processOnOutput(result, requestCode, error);
		
		if (RequestCode.BUY_FOR_NOW_SINGLE.equals(requestCode)) {
			if (result != null && !result.equals("")) {
				// Only bodies containing one of these three status texts are parsed. EMSE00,
				// compared without case, starts the HTML request; any other parsed status clears
				// userid, opens the login screen and finishes this activity.
				if (result.contains("EMSE00") || result.contains("EMSE01") || result.contains("EMSE10")) {
					try {

						JSONObject json = new JSONObject(result);
						if (json.getString("status").equalsIgnoreCase("emse00")) {
							JSONObject data = new JSONObject(json
									.getString("data"));
							basketURL = data.getString("basket_url");
							basketSessionKey = data.getString("SessionKey");
							executeService(RequestCode.BUY_FOR_NOW_HTML,
									getInputForHtmlBuyNow());
						} else {
							SharedPreferences.Editor edit = prefs.edit();
							edit.putString("userid", null);
							edit.commit();
							navigateTo(GiftFinderWishList.this, LoginActivity.class);
							finish();
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}

		} else if (RequestCode.BUY_FOR_NOW_HTML.equals(requestCode)) {
			// The basket page HTML, session key and url go to BuyNowWeb in the bundle.
			// isBackFromBasket is set so onStart can resync the basket when the user comes back.
			Bundle bundle = new Bundle();
			bundle.putString("htmlContent", result);
			bundle.putString("basketSessionKey", basketSessionKey);
			bundle.putString("basketUrl", basketURL);
			isBasketBack = true;
			isBackFromBasket = true;
			Intent i = new Intent(GiftFinderWishList.this, BuyNowWeb.class);
			i.putExtras(bundle);
			startActivity(i);
		} else if (RequestCode.BUY_FOR_NOW.equals(requestCode)) {
			// Unlike the single-product branch, a status other than EMSE00 here only shows an
			// error message and keeps the user logged in.
			if (result != null) {
				try {
					JSONObject json = new JSONObject(result);
					if (json.getString("status").equalsIgnoreCase("emse00")) {
						JSONObject data = new JSONObject(json
								.getString("data"));
						basketURL = data.getString("basket_url");
						basketSessionKey = data.getString("SessionKey");
						System.out.println("url---->" + basketURL);
						System.out.println("sess--->" + basketSessionKey);
						executeService(RequestCode.BUY_FOR_NOW_HTML,
								getInputForHtmlBuyNow());
					} else {
						showMessage1("Unknown error occured",
								"Error", R.drawable.alert_error, true, "Ok");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		else if (RequestCode.PRODUCT_VIEW .equals(requestCode)) {
			if (result != null && !result.equals("")) {
				if (result.contains("EMSE00") || result.contains("EMSE01") || result.contains("EMSE10")) {
					try {
						JSONObject results = new JSONObject(result);

						// data is read as text and parsed into its own object, which works whether
						// the response nests an object or a string holding JSON.
						String aDataSTR = results.getString("data").toString();

						JSONObject data = new JSONObject(aDataSTR);
						myProductViewCountTXT.setText(data
								.getString("product_view_count"));
						myProductLikeCountTXT.setText(data
								.getString("product_like_count"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// Requested after any PRODUCT_VIEW result, so the reviews load even when the counters
			// fail.
			executeService(RequestCode.SEE_MORE_COMMENT, getInputComments());
		} else if (RequestCode.SEE_MORE_COMMENT .equals(requestCode)) {
			if (result != null && !result.equals("")) {
				if (result.contains("EMSE00") || result.contains("EMSE01") || result.contains("EMSE10")) {
					try {
						JSONObject results = new JSONObject(result);
						// AverageOverallRating must parse as a float. A failure skips both the
						// comment list and the rating display.
						String myRatingSTR = results.getString("AverageOverallRating");
						myRating = Float.parseFloat(myRatingSTR);


						JSONArray aDataArray = results.getJSONArray("data");

						for (int aIndex = 0; aIndex < aDataArray.length(); aIndex++) {
							JSONObject aJsonObject = aDataArray
									.getJSONObject(aIndex);
							// Comments are appended to myCommentsList, which DetailAsyncTask
							// clears for each new article.
							myCommentsList.add(aJsonObject
									.getString("ReviewText"));
						}

						setRatingAndCommentData();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// A body without a known status, like the empty or null result below, resets
					// the rating text and disables the review link.
					myRatingTxt.setText("(0.0)");
					myReviewCommentsTXT.setText("No Reviews yet");
					isReviewEnabled(false);
				}

			} else {
				myRatingTxt.setText("(0.0)");
				myReviewCommentsTXT.setText("No Reviews yet");
				isReviewEnabled(false);
			}
		}
	
	}

	/**
	 * Used by the detail ScrollView's touch handler on builds other than isPhoneBuild. Its
	 * thresholds are in pixels and pixels per second, and onFling returns false for a gesture that
	 * drifts too far vertically.
	 */
	private class GestureListener extends GestureDetector.SimpleOnGestureListener
			implements OnTouchListener {
		
		private static final float SWIPE_MIN_DISTANCE = 100;
		private static final float SWIPE_MAX_OFF_PATH = 200;
		private static final float SWIPE_THRESHOLD_VELOCITY = 10;

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				System.out.println("max y---->" + Math.abs(e1.getY() - e2.getY()));
				// For example, a fling moving 250 pixels vertically exceeds SWIPE_MAX_OFF_PATH of
				// 200 and returns false; smaller drifts return the superclass result.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
					return false;
				}
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				}
			} catch (Exception e) {

			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}

	/**
	 * Deletes the tapped card from the database and from both lists. In list mode the row index
	 * equals the myHoleDataMap index.
	 */
	private void removeDataFromDB(int position) {
		String aCardNo = myAdapterListMap.get(position).get("card_id");
		myGiftFinderData.removeProduct(aCardNo);
		if (isDetailedView == false) {
			myHoleDataMap.remove(position);
			myAdapterListMap.remove(position);
		} else {
			myAdapterListMap.remove(position);
			// In detail mode the row maps to myLastIndex + 1 + row, so myLastIndex 3 and row 2
			// remove entry 6.
			myDeleteIndex = myLastIndex + position + 1;
			myHoleDataMap.remove(myDeleteIndex);
		}

		// Both adapters are notified if they exist, since only one of them is created for a given
		// build.
		if (myMobileAdapterAdapter != null) {
			myMobileAdapterAdapter.notifyDataSetChanged();
		}
		if (myTabAdapterForWishList != null) {
			myTabAdapterForWishList.notifyDataSetChanged();
		}

	}

	/**
	 * Height that keeps the aspect ratio at width screen: screen divided by width/height,
	 * truncated. A zero oldHeight makes the ratio infinite and the result 0, while a zero oldWidth
	 * gives Integer.MAX_VALUE.
	 */
	private int getNewImageheight(int oldWidth, int oldHeight, int screen) {
		double ratio = (double) oldWidth / oldHeight;
		int newHeight = (int) (screen / ratio);
		return newHeight;
	}

	/**
	 * In detail mode, Back closes the panel and shows the full wish list again, resetting
	 * myLastIndex so the next tap counts from the full list; otherwise it finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		if (isDetailedView) {
			footerView.removeAllViews();
			myLastIndex = 0;
			isDetailedView(false);
			SetValuesForAdapterForBackPress(myHoleDataMap);
		} else {
			finish();
		}
	}

	/**
	 * Saves the list state, detail mode, the open article's data, the panel visibilities and the
	 * pending email flags, so onRestoreInstanceState can rebuild the screen after recreation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		System.out.println("---POSITION---" + myPosition);
		// The lists below are stored as Serializable ArrayList and HashMap objects of strings and
		// are cast back when restored.
		outState.putString("MYARTICLENO", myArticleNoSTR);
		outState.putInt("LAST_INDEX", myLastIndex);
		outState.putInt("POSITION", myPosition);

		outState.putBoolean("DETAIL_SHOWING", isDetailedView);
		outState.putSerializable("ADAPTER_LIST_DATA", myAdapterListMap);
		outState.putSerializable("HOLE_DATA", myHoleDataMap);

		outState.putBoolean("IS_SINGLE_PRODUCT",
				isEmailaSingleProductDialogVisible);
		outState.putBoolean("IS_MULTIPLE_PRODUCT",
				isEmailAllProductDialogVisible);

		outState.putSerializable("COMMENTS_LIST", myCommentsList);
		outState.putFloat("RATING", myRating);
		outState.putInt("COMMENTS_VISIBILITY", myCommentsLin.getVisibility());

		outState.putString("VIEW_COUNT",
				myProductViewCountTXT.getText().toString());
		outState.putString("LIKE_COUNT",
				myProductLikeCountTXT.getText().toString());

		outState.putSerializable("AVAILABLE_STORES",
				myAvailableStoresListMap);
		outState.putInt("STORE_VISIBILITY", myStoreAvailLin.getVisibility());
		outState.putBoolean("IS_STOCK", isStockAvail);
		outState.putBoolean("IS_STOCK_SERVICE_CALL", isStockWebserviceCalled);
		outState.putBoolean("IS_CHECK_AVAIL", isStoreAvail);

		outState.putSerializable("DETAILED_DATA", myDetailListWithMap);
		outState.putSerializable("PRODUCT_DETAIL", myProductInfoWithMap);
		outState.putSerializable("IMAGE_URLS", myImageUrls);
		outState.putString("FEATURES", myFeaturesStr);
		outState.putInt("MORE_VISIBILITY", myMoreTextTXT.getVisibility());
	}

	/**
	 * Runs after onCreate and onStart have built a fresh, empty screen. It restores the lists and
	 * flags, reopens a pending email dialog, and then rebuilds either the detail panel with the
	 * shortened grid or the full list.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		myPosition = savedInstanceState.getInt("POSITION");
		myArticleNoSTR = savedInstanceState.getString("MYARTICLENO");
		myLastIndex = savedInstanceState.getInt("LAST_INDEX");
		isDetailedView = savedInstanceState.getBoolean("DETAIL_SHOWING");
		myAdapterListMap = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable("ADAPTER_LIST_DATA");
		myHoleDataMap = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable("HOLE_DATA");
		isEmailaSingleProductDialogVisible = savedInstanceState
				.getBoolean("IS_SINGLE_PRODUCT");
		isEmailAllProductDialogVisible = savedInstanceState
				.getBoolean("IS_MULTIPLE_PRODUCT");

		// onStart already ran with these flags still false, so the pending dialogs are reopened
		// here instead.
		if (isEmailAllProductDialogVisible) {
			dialogEmailAllProducts();
		}
		if (isEmailaSingleProductDialogVisible) {
			// dialogEmailAProduct sends a logged-out user to the login screen instead of showing
			// the dialog.
			dialogEmailAProduct();
		}
		myBasketCountTXT.setText(getBasketCount());

		if (isDetailedView) {
			System.out.println("---" + myAdapterListMap);

			myCommentsList = (ArrayList<String>) savedInstanceState
					.getSerializable("COMMENTS_LIST");
			myRating = savedInstanceState.getFloat("RATING");
			myCommentsLin.setVisibility(savedInstanceState
					.getInt("COMMENTS_VISIBILITY"));

			myProductViewCountTXT.setText(savedInstanceState
					.getString("VIEW_COUNT"));
			myProductLikeCountTXT.setText(savedInstanceState
					.getString("LIKE_COUNT"));

			myAvailableStoresListMap = (ArrayList<HashMap<String, String>>) savedInstanceState
					.getSerializable("AVAILABLE_STORES");
			isStoreAvail = savedInstanceState.getBoolean("IS_CHECK_AVAIL");
			isStockAvail = savedInstanceState.getBoolean("IS_STOCK");
			isStockWebserviceCalled = savedInstanceState
					.getBoolean("IS_STOCK_SERVICE_CALL");
			myCommentsLin.setVisibility(savedInstanceState
					.getInt("COMMENTS_VISIBILITY"));
			myDetailListWithMap = (HashMap<String, String>) savedInstanceState
					.getSerializable("DETAILED_DATA");
			myProductInfoWithMap = (ArrayList<HashMap<String, String>>) savedInstanceState
					.getSerializable("PRODUCT_DETAIL");
			myImageUrls = (ArrayList<String>) savedInstanceState
					.getSerializable("IMAGE_URLS");
			myFeaturesStr = savedInstanceState.getString("FEATURES");
			// A saved value of 0 is View.VISIBLE. Any other value means More had been tapped, so
			// the description is expanded and the features are shown.
			if (savedInstanceState.getInt("MORE_VISIBILITY") != 0) {
				myMoreTextTXT.setVisibility(savedInstanceState
						.getInt("MORE_VISIBILITY"));
				myProductDescriptionTXT.setMaxLines(Integer.MAX_VALUE);
				isMoreTxtVisible(false);
			}

			if (myImageUrls.size() > 0) {
				setViewPagerAdapter();

			}
			// The panel is rebuilt before the adapter is created, and the restored
			// myAdapterListMap already holds only the rows after the open article.
			if (myDetailListWithMap.size() > 0) {
				addHeaderOnSTGVonOrientation();
				setDataToContent();
				loadAdapter();

			}
			// Redraws the rating and the saved comments; the comment layout in the recreated views
			// starts empty, so no rows are duplicated.
			setRatingAndCommentData();
			if(isStockAvail){
				myBuyNowButton
				.setBackgroundResource(R.drawable.buy_now_green);
				myBuyNowButton.setEnabled(true);
			}
		} else {
			// In list mode, the saved rows are dropped and rebuilt from the saved full list, which
			// also creates the adapter.
			myAdapterListMap.clear();
			SetValuesForAdapter(myHoleDataMap);
		}

	}
}
