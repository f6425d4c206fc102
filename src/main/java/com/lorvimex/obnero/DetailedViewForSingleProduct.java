/*
 * Shows one product's details and lets the user page its images, play its video, read reviews,
 * check store stock, email it, add it to the basket or buy it. On a fresh start DetailAsyncTask
 * loads the details into shared fields and setDataToContent renders them. A PRODUCT_VIEW request
 * then runs, and its reply triggers the comments request. Other requests go out through
 * executeService and come back to processOnOutput by request code; buy now chains into an HTML
 * request before opening BuyNowWeb. On recreation the fetch is skipped and onRestoreInstanceState
 * redraws from the saved bundle.
 */
package com.lorvimex.obnero;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.obnero.reusable.JsonParser;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.common.Util;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.model.BuyForNow;
import com.obnero.obnero.model.BuyNowItem;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.ModelUtil;
import com.obnero.viewpager.indicator.CirclePageIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the single onClick handles every tappable view registered in
 * initWidget, and ScrollViewListener for the callback of the custom scroll view.
 */
public class DetailedViewForSingleProduct extends ActivityManager implements
		View.OnClickListener, ScrollViewListener {
	/**
	 * Image URLs in server order, filled by DetailAsyncTask; the pager and zoom view use all of
	 * them, and setDataToContent also uses the first as the video thumbnail.
	 */
	ArrayList<String> myImageUrls;
	/**
	 * One map per store from the STORE_AVAILABILITY reply, with keys "name" and "status", where
	 * status is AVAIL or NOTAVAIL. AvailableStores reads this list directly, so replies clear and
	 * refill it rather than replacing it.
	 */
	ArrayList<HashMap<String, String>> myAvailableStoresListMap;
	Dialog mySendEmailDialog;
	int flag[];
	PagerAdapter myAdapter;
	/**
	 * Article id sent with every request; it keeps this default until the ARTICLE_ID intent extra
	 * or the saved bundle replaces it. The title only feeds the event labels.
	 */
	String myArticleNo = "136477", myArticleTitle = "";
	TextView myProductDescriptionTXT, myArticleNameTitleTXT,
			myReviewCommentsTXT, myRatingTxt, myMoreTextTXT, myProductCodeTXT,
			myBrandTXT, myNowPriceTXT, myWasPriceTXT, myPriceDecimalTXT,
			myPriceTXT, myAgeSustainTxt, mySupplierCareEmailTXT,
			mySupplierCareLineTXT, myEuWarningTXT, myAssemblyRequiredTXT,
			myFeaturesContentTXT, myAssemblyRequiredTitleTXT, myWasTXT,
			myNowPriceDecimalTXT, myWasPriceDecimalTXT, myNowTXT,
			myAgeSustainTitleTXT, mySupplierCareEmailTitleTXT,
			myEuWarningTitleTXT, myBrandTitleTXT, mySupplierCareLineTitleTXT,
			myProductCodeTitleTXT, myFeaturesTitleTXT, myCheckAvailStoresTXT,
			myProductViewCountTXT, myProductLikeCountTXT, myBasketTXT,
			myEmailTXT, myPreOrderTXT, myPreOrderDateTXT;
	RatingBar myRatingBar;
	float myRating;
	ImageView myCloseIMG, myReviewIMG, myHomeIMG, myYoutubeIMG, myBuyNowButton,
			myBasketIMG, myEmailProductIMG;
	LinearLayout myMainLin, mySubMainLin, myCommentsLin, myMoreLin,
			myStoreAvailLin, myNowAndWasPriceLin, myPriceLin, myFeaturesLin,
			myImageVideoLin, myBasketEmailLin, myPreOrderLinear;
	LinearLayout myBrandLin, myAgeLin, mySupplierCareLineLin,
			mySupplierCareEmailLin, myEuWarningLin, myAssemblyReqLin;
	EditText myEmailEDT;
	Button mySendEmailBTN, myCancelBTN;
	ListView myCheckAvailStoresLST;
	/**
	 * Flat detail fields keyed by their JSON names: prices, description, video, is_preorder, and
	 * either the preorder fields or quantity. A non-empty map is the signal that content can be
	 * rendered.
	 */
	HashMap<String, String> myDetailListWithMap;
	ViewPager myPager;
	CirclePageIndicator myCirclePageIndicator;
	JsonParser myJsonParser;
	/**
	 * Review texts from the comments reply, in reply order; setRatingAndCommentData shows at most
	 * the first five.
	 */
	ArrayList<String> myCommentsList;
	/**
	 * One map per product_info entry with keys PRODUCT_NAME and PRODUCT_VALUE; setDataToContent
	 * matches the names exactly against six fixed labels.
	 */
	ArrayList<HashMap<String, String>> myProductInfoWithMap;
	String myReviewAvailable = "View Reviews";
	String myNoReviewsAvailable = "No Reviews yet";
	/**
	 * myFeaturesStr holds one feature per line, each prefixed with a newline and a dash.
	 * myYouTubeURL is the url field of the video object and is passed to YouTubeActivity.
	 */
	String myFeaturesStr = "", myYouTubeURL = "";
	ScrollViewExt myScrollView;
	/**
	 * isStoreAvail mirrors whether the store list is showing and drives the show/hide toggle in
	 * onClick. isStockAvail and isStockWebserviceCalled record the stock result and are saved
	 * across recreation. isShowPrice comes from the show_hide_price preference.
	 */
	boolean isStockAvail, isStoreAvail, isStockWebserviceCalled, isShowPrice = true;
	/**
	 * Stays true from the email tap until a dialog button is pressed, including during a detour to
	 * LoginActivity, so onResume knows to reopen the dialog.
	 */
	boolean isDialogVisible = false;
	boolean isDialogEmailOrient = false;

	/**
	 * Status markers stored per store; the adapter compares against AVAIL to choose the tick or
	 * cross image.
	 */
	String AVAIL = "Avail", NOTAVAIL = "NotAvail";
	/**
	 * Each of these flags starts true and is cleared on the first matching tap, so the related
	 * addEventView call fires once per activity instance. myGABuyNow is also carried through the
	 * saved bundle.
	 */
	boolean myGACheckAvailabilty = true;
	boolean myGAViewReviews = true;
	boolean myGAVideoPlay = true;
	boolean myGABuyNow = true;

	/**
	 * Builds the views, reads the price preference and the article id and title from the intent
	 * extras, then fetches the details only on a fresh start. When savedInstanceState is non-null
	 * the framework later calls onRestoreInstanceState, which redraws from the bundle instead of
	 * the network.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detailed_view_for_single_product);
		initWidget(savedInstanceState);
		// Defaults to true; when false, setDataToContent hides both price layouts after filling
		// them.
		isShowPrice = prefs.getBoolean("show_hide_price", true);
		Intent in = getIntent();
		addScreenView(this, "Gift Finder Screen");
		Bundle aBundle = in.getExtras();
		// Without extras, the default article id and the empty title stay in place.
		if (aBundle != null) {
			myArticleNo = aBundle.getString("ARTICLE_ID");
			myArticleTitle = aBundle.getString("ARTICLE_TITLE");
		}
		if (savedInstanceState == null) {
			new DetailAsyncTask().execute();

		}

	}

	/**
	 * Looks up every view, creates the empty data holders, applies icons and fonts, sets the
	 * start-up visibility and registers this activity as the click listener. It must run before
	 * any data is rendered, because setDataToContent and the async tasks write straight into these
	 * fields.
	 */
	private void initWidget(Bundle savedInstanceState) {
		myPager = (ViewPager) findViewById(R.id.DTLVW_pager);
		myCirclePageIndicator = (CirclePageIndicator) findViewById(R.id.DTLVW_indicator);
		myCloseIMG = (ImageView) findViewById(R.id.IMG_DET_SNGVW_close);
		myReviewIMG = (ImageView) findViewById(R.id.IMG_detailed_single_product_reviews);
		myYoutubeIMG = (ImageView) findViewById(R.id.IMG_detailed_single_Image_video);
		myHomeIMG = (ImageView) findViewById(R.id.IMG_BTM_HME);
		myEmailProductIMG = (ImageView) findViewById(R.id.IMG_detailed_single_email);
		myBasketIMG = (ImageView) findViewById(R.id.IMG_detailed_single_basket);
		myRatingBar = (RatingBar) findViewById(R.id.RTNGBR_detailed_single_ratingBar1);
		myArticleNameTitleTXT = (TextView) findViewById(R.id.TXT_detailed_single_article_Title);
		myBasketTXT = (TextView) findViewById(R.id.TXT_detailed_single_basket);
		myEmailTXT = (TextView) findViewById(R.id.TXT_detailed_single_email);
		myRatingTxt = (TextView) findViewById(R.id.TXT_detailed_single_rating);
		myWasTXT = (TextView) findViewById(R.id.TXT_detailed_single_Was);
		myWasPriceTXT = (TextView) findViewById(R.id.TXT_detailed_single_was_price);
		myWasPriceDecimalTXT = (TextView) findViewById(R.id.TXT_detailed_single_was_price_decimal);
		myNowTXT = (TextView) findViewById(R.id.TXT_detailed_single_Now);
		myNowPriceTXT = (TextView) findViewById(R.id.TXT_detailed_single_now_price);
		myNowPriceDecimalTXT = (TextView) findViewById(R.id.TXT_detailed_single_now_price_decimal);

		myCheckAvailStoresTXT = (TextView) findViewById(R.id.TXT_detailed_single_check_avail_stores);
		myProductDescriptionTXT = (TextView) findViewById(R.id.TXT_detailed_single_check_about_stores);
		myMoreTextTXT = (TextView) findViewById(R.id.TXT_detailed_single_more);
		myReviewCommentsTXT = (TextView) findViewById(R.id.TXT_detailed_single_product_reviews);

		// TXT
		myProductCodeTitleTXT = (TextView) findViewById(R.id.TXT_detailed_single_product_code_title);
		myProductCodeTXT = (TextView) findViewById(R.id.TXT_detailed_single_product_code);
		myBrandTitleTXT = (TextView) findViewById(R.id.TXT_detailed_single_product_brand_title);
		myBrandTXT = (TextView) findViewById(R.id.TXT_detailed_single_product_brand);
		myAgeSustainTitleTXT = (TextView) findViewById(R.id.TXT_detailed_single_product_age_title);
		myAgeSustainTxt = (TextView) findViewById(R.id.TXT_detailed_single_product_age);
		mySupplierCareLineTitleTXT = (TextView) findViewById(R.id.TXT_detailed_single_product_supplier_care_line_title);
		mySupplierCareLineTXT = (TextView) findViewById(R.id.TXT_detailed_single_product_supplier_care_line);
		mySupplierCareEmailTitleTXT = (TextView) findViewById(R.id.TXT_detailed_single_product_supplier_care_email_title);
		mySupplierCareEmailTXT = (TextView) findViewById(R.id.TXT_detailed_single_product_supplier_care_email);
		myEuWarningTitleTXT = (TextView) findViewById(R.id.TXT_detailed_single_product_eu_warning_title);
		myEuWarningTXT = (TextView) findViewById(R.id.TXT_detailed_single_product_eu_warning);
		myAssemblyRequiredTitleTXT = (TextView) findViewById(R.id.TXT_detailed_single_product_assembly_required_title);
		myAssemblyRequiredTXT = (TextView) findViewById(R.id.TXT_detailed_single_product_assembly_required);
		myFeaturesTitleTXT = (TextView) findViewById(R.id.TXT_detailed_single_product_features_titles);
		myFeaturesContentTXT = (TextView) findViewById(R.id.TXT_detailed_single_product_features);
		myPriceTXT = (TextView) findViewById(R.id.TXT_detailed_single_price);
		myPriceDecimalTXT = (TextView) findViewById(R.id.TXT_detailed_single_price_decimal);

		myProductViewCountTXT = (TextView) findViewById(R.id.txtViewCount);
		myProductLikeCountTXT = (TextView) findViewById(R.id.txtLikeCount);

		myPreOrderTXT = (TextView) findViewById(R.id.TXT_detailed_preoder_txt);
		myPreOrderDateTXT = (TextView) findViewById(R.id.TXT_detailed_single_preoder_date);

		// LST
		myCheckAvailStoresLST = (ListView) findViewById(R.id.LST_detailed_single_availability_stores);

		// SCRWLVW
		myScrollView = (ScrollViewExt) findViewById(R.id.SCRL_DTVW);

		// IMGVW
		myBuyNowButton = (ImageView) findViewById(R.id.BTN_detailed_single_buy_now);

		// LIN
		myImageVideoLin = (LinearLayout) findViewById(R.id.LIN_detailed_single_Image_video);
		myCommentsLin = (LinearLayout) findViewById(R.id.LST_detailed_single_review_comments);
		myStoreAvailLin = (LinearLayout) findViewById(R.id.LIN_detailed_single_shop_available);
		myMoreLin = (LinearLayout) findViewById(R.id.LIN_detailed_single_more);
		myNowAndWasPriceLin = (LinearLayout) findViewById(R.id.LIN_detailed_single_Price_was_now);
		myPriceLin = (LinearLayout) findViewById(R.id.LIN_detailed_single_Price);
		myFeaturesLin = (LinearLayout) findViewById(R.id.Lin_detailed_single_product_features);
		myMainLin = (LinearLayout) findViewById(R.id.Lin_DET_SNGVW_main_contents);
		mySubMainLin = (LinearLayout) findViewById(R.id.Lin_main_scroll_in);
		myBasketEmailLin = (LinearLayout) findViewById(R.id.Lin_Email_add_to_basket);
		myBrandLin = (LinearLayout) findViewById(R.id.Lin_detailed_single_product_brand);
		myAgeLin = (LinearLayout) findViewById(R.id.Lin_detailed_single_product_age);
		mySupplierCareLineLin = (LinearLayout) findViewById(R.id.Lin_detailed_single_product_supplier_care_line);
		mySupplierCareEmailLin = (LinearLayout) findViewById(R.id.Lin_detailed_single_product_supplier_care_email);
		myEuWarningLin = (LinearLayout) findViewById(R.id.Lin_detailed_single_product_eu_warning);
		myAssemblyReqLin = (LinearLayout) findViewById(R.id.Lin_detailed_single_product_assembly_required);
		myPreOrderLinear = (LinearLayout) findViewById(R.id.LIN_detailed_single_preorder_date);

		// MAP or LIST(S)
		myJsonParser = new JsonParser(this);
		myImageUrls = new ArrayList<String>();
		myDetailListWithMap = new HashMap<String, String>();
		myCommentsList = new ArrayList<String>();
		myProductInfoWithMap = new ArrayList<HashMap<String, String>>();
		myAvailableStoresListMap = new ArrayList<HashMap<String, String>>();

		/** LISTENERS **/
		myCloseIMG.setOnClickListener(this);
		// Disabled so the bar only displays the average rating and ignores touches.
		myRatingBar.setEnabled(false);

		// Icon URLs come from preferences with an empty default, and the image loader is given
		// whatever string is stored.
		universalImageLoader.displayImage(prefs.getString("view_review_icon", ""),
				myReviewIMG);
		universalImageLoader.displayImage(prefs.getString("email_product_icon", ""),
				myEmailProductIMG);

		universalImageLoader.displayImage(prefs
				.getString("basket_icon_details_on", ""), myBasketIMG);
		setFonts();
		isVisibleStartup();
		// The main contents are INVISIBLE rather than GONE, so they keep their layout space until
		// DetailAsyncTask or onRestoreInstanceState reveals them.
		isVisibleLayoutStart(false);
		// The review link stays disabled until setRatingAndCommentData finds at least one comment.
		isReviewEnabled(false);
		myBuyNowButton.setOnClickListener(this);
		myMoreTextTXT.setOnClickListener(this);
		myReviewCommentsTXT.setOnClickListener(this);
		myImageVideoLin.setOnClickListener(this);
		myCheckAvailStoresTXT.setOnClickListener(this);
		myMainLin.setOnClickListener(this);
		myHomeIMG.setOnClickListener(this);
		mySubMainLin.setOnClickListener(this);
		myReviewIMG.setOnClickListener(this);
		myEmailTXT.setOnClickListener(this);
		myBasketTXT.setOnClickListener(this);
		myEmailProductIMG.setOnClickListener(this);
		myBasketIMG.setOnClickListener(this);
		myScrollView.setScrollViewListener(this);
		// A touch on the outer scroll view hands touch interception back to it and collapses the
		// store list. Returning false lets the scroll view still handle the touch itself.
		myScrollView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				Log.v("PARENT", "PARENT TOUCH");
				myCheckAvailStoresLST.getParent()
						.requestDisallowInterceptTouchEvent(false);
				isVisibleAvailStores(false);

				return false;
			}
		});

		// Touching the store list stops the enclosing scroll view from taking over the gesture, so
		// the list can scroll inside it; the scroll view listener above allows interception again.
		myCheckAvailStoresLST.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				Log.v("CHILD", "CHILD TOUCH");
				// Disallow the touch request for parent scroll on touch of child
				// view
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

	}

	/**
	 * Required by ScrollViewListener; scroll positions are not used here.
	 */
	@Override
	public void onScrollChanged(ScrollViewExt scrollView, int x, int y,
			int oldx, int oldy) {

	}

	/**
	 * true reveals the main contents; false hides them without freeing their space.
	 */
	private void isVisibleLayoutStart(boolean aStatus) {
		if (aStatus) {
			myMainLin.setVisibility(View.VISIBLE);
		} else

		{
			myMainLin.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Hides the video tile, store list, reviews and features until the loaded data decides which
	 * of them to show.
	 */
	private void isVisibleStartup() {
		myImageVideoLin.setVisibility(View.GONE);
		myStoreAvailLin.setVisibility(View.GONE);
		myCommentsLin.setVisibility(View.GONE);
		myFeaturesLin.setVisibility(View.GONE);
	}

	/**
	 * Always updates isStoreAvail together with the visibility, because the availability tap in
	 * onClick treats that flag as the list's current state.
	 */
	private void isVisibleAvailStores(boolean aStatus) {
		if (aStatus) {
			myStoreAvailLin.setVisibility(View.VISIBLE);
		} else {
			myStoreAvailLin.setVisibility(View.GONE);
		}
		isStoreAvail = aStatus;
	}

	/**
	 * true shows the single price layout and hides the was/now pair; false does the reverse.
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

	/**
	 * true shows the More link and hides the features; false, used once the description is
	 * expanded, hides the link and shows the features section.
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

	/** IMAGE SET FOR A GALLERY */
	private void setViewPagerAdapter() {
		// Does nothing for an empty list. Otherwise a new adapter wraps the shared URL list, and
		// the circle indicator is bound only after the pager has its adapter.
		if (myImageUrls.size() > 0) {
			myAdapter = new ViewPagerAdapter(DetailedViewForSingleProduct.this,
					myImageUrls);
			myPager.setAdapter(myAdapter);
			myCirclePageIndicator.setViewPager(myPager);
		}
	}

	/**
	 * Sets a fresh adapter on each call; the adapter reads myAvailableStoresListMap live, so the
	 * list must be filled first.
	 */
	private void callStoreListAdapter() {
		myCheckAvailStoresLST.setAdapter(new AvailableStores());
		isVisibleAvailStores(true);
		fitOrientation();
	}

	/**
	 * Semi-bold goes on titles, headline prices and the availability link; regular goes on values,
	 * decimals and counts.
	 */
	private void setFonts() {
		myArticleNameTitleTXT.setTypeface(tfOpensansSemiBold);
		myWasTXT.setTypeface(tfOpensansSemiBold);
		myWasPriceTXT.setTypeface(tfOpensansSemiBold);
		myNowTXT.setTypeface(tfOpensansSemiBold);
		myNowPriceTXT.setTypeface(tfOpensansSemiBold);
		myEuWarningTitleTXT.setTypeface(tfOpensansSemiBold);
		myAssemblyRequiredTitleTXT.setTypeface(tfOpensansSemiBold);
		myBrandTitleTXT.setTypeface(tfOpensansSemiBold);
		myAgeSustainTitleTXT.setTypeface(tfOpensansSemiBold);
		mySupplierCareLineTitleTXT.setTypeface(tfOpensansSemiBold);
		mySupplierCareEmailTitleTXT.setTypeface(tfOpensansSemiBold);
		myProductCodeTitleTXT.setTypeface(tfOpensansSemiBold);
		myReviewCommentsTXT.setTypeface(tfOpensans);
		myFeaturesTitleTXT.setTypeface(tfOpensansSemiBold);
		myRatingTxt.setTypeface(tfOpensans);
		myWasPriceDecimalTXT.setTypeface(tfOpensans);
		myNowPriceDecimalTXT.setTypeface(tfOpensans);
		myProductDescriptionTXT.setTypeface(tfOpensans);
		myMoreTextTXT.setTypeface(tfOpensans);
		myProductCodeTXT.setTypeface(tfOpensans);
		myBrandTXT.setTypeface(tfOpensans);
		myAgeSustainTxt.setTypeface(tfOpensans);
		mySupplierCareLineTXT.setTypeface(tfOpensans);
		mySupplierCareEmailTXT.setTypeface(tfOpensans);
		myEuWarningTXT.setTypeface(tfOpensans);
		myAssemblyRequiredTXT.setTypeface(tfOpensans);
		myFeaturesContentTXT.setTypeface(tfOpensans);
		myCheckAvailStoresTXT.setTypeface(tfOpensansSemiBold);
		myPriceTXT.setTypeface(tfOpensansSemiBold);
		myPriceDecimalTXT.setTypeface(tfOpensans);
		myProductViewCountTXT.setTypeface(tfOpensans);
		myProductLikeCountTXT.setTypeface(tfOpensans);

		myPreOrderTXT.setTypeface(tfOpensansSemiBold);
		myPreOrderDateTXT.setTypeface(tfOpensans);
	}

	/******************* SERVICE GETMETHODS *************************/
	/*************************************************************************************/

	/**** BUY NOW: SINGEL PRODUCT ****/
	protected ServiceInput getInputForBuyForSingleProduct() {
		// Builds the buy-now POST: a single data parameter holding the serialized BuyForNow, which
		// has one item of this article at quantity 1, the session key and the store id from
		// country_code (default 2). The reply is handled in processOnOutput under
		// BUY_FOR_NOW_SINGLE.
		ServiceInput input = new ServiceInput();
		input.setUrl(Constants.URLs.LIVE_BASKET);
		input.setRequestType(Constants.RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		BuyForNow data = new BuyForNow();
		List<BuyNowItem> items = new ArrayList<BuyNowItem>();
		BuyNowItem item = new BuyNowItem();
		item.setProductId(myArticleNo);
		item.setQty(1);
		items.add(item);
		data.setItems(items);
		data.setSession_key(sessionKey);
		data.setStoreId(prefs.getInt("country_code", 2));
		params.add(new BasicNameValuePair("data", ModelUtil.serialize(data)));
		input.setUrlParams(params);
		return input;
	}

	/** STORE AVAILABILITY */
	private ServiceInput getInputStoreAvailability() {
		// Posts the article id, plus the country_code preference as location_id; processOnOutput
		// turns the reply into the store list.
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl(Constants.URLs.STORE_LOCATOR);

		List<NameValuePair> args = new ArrayList<NameValuePair>();
		args.add(new BasicNameValuePair("article_id", myArticleNo));
		args.add(new BasicNameValuePair("location_id", String.valueOf(prefs
				.getInt("country_code", 2))));
		input.setUrlParams(args);
		return input;
	}

	/**
	 * Posts the article id, the stored userid ("0" when none is stored) and a fixed kid_id of "0";
	 * the reply fills the view and like counts.
	 */
	private ServiceInput getInputLikeAndViewCount() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl(Constants.URLs.PRODUCT_VIEW);
		List<NameValuePair> args = new ArrayList<NameValuePair>();
		args.add(new BasicNameValuePair("article_id", myArticleNo));
		args.add(new BasicNameValuePair("user_id",prefs.getString("userid","0")));
		args.add(new BasicNameValuePair("kid_id", "0"));
		input.setUrlParams(args);
		return input;

	}

	/**
	 * Asks for this article's reviews; the reply carries the average rating and the review texts.
	 */
	private ServiceInput getInputComments() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl(Constants.URLs.ARTICLE_COMMENT_LIST);

		List<NameValuePair> args = new ArrayList<NameValuePair>();
		args.add(new BasicNameValuePair("article_id", myArticleNo));
		input.setUrlParams(args);
		return input;
	}

	/*****************************************/
	/********** SET DATA TO ELEMENTS *********/
	private void setDataToContent() {

		// Renders myDetailListWithMap, myProductInfoWithMap, myFeaturesStr and myImageUrls into
		// the views. It reads the detail keys directly, so both callers run it only when the
		// detail map is non-empty.
		System.out.println("CONTENT");

		Spanned aCountryCurrencyCode;
		// Country code 1 selects the euro sign and the euro price fields; any other value selects
		// the pound sign and the sterling fields.
		if (prefs.getInt("country_code", 2) == 1) {
			aCountryCurrencyCode = Html.fromHtml("&#8364;");

		} else {
			aCountryCurrencyCode = Html.fromHtml("&pound");
		}

		// Each price is split at the dot into whole and fractional parts, so prices are expected
		// as text like "12.99", which gives ["12", "99"].
		String[] aWasPrice0, aNowPrice0;
		if (prefs.getInt("country_code", 2) == 1) {
			aWasPrice0 = myDetailListWithMap.get("was_price_euro").split("\\.");
			aNowPrice0 = myDetailListWithMap.get("price_euro").split("\\.");
		} else {
			aWasPrice0 = myDetailListWithMap.get("was_price_sterling").split(
					"\\.");
			aNowPrice0 = myDetailListWithMap.get("price_sterling")
					.split("\\.");
		}
		myArticleNameTitleTXT.setText(myDetailListWithMap.get("title"));
		// The single price layout is used when the was price is "0.00" or equals the now price.
		// For example, was "15.00" and now "12.99" differ, so the was/now pair shows "15" with
		// ".00" and "12" with ".99".
		if ((aWasPrice0[0].equals("0") && aWasPrice0[1].equals("00"))
				|| (aWasPrice0[0].equals(aNowPrice0[0]) && aWasPrice0[1]
						.equals(aNowPrice0[1]))) {
			myPriceLin.setVisibility(View.VISIBLE);
			myNowAndWasPriceLin.setVisibility(View.GONE);
			isPriceLayoutVisible(true);

			myPriceTXT.setText(String.valueOf(aCountryCurrencyCode)
					+ aNowPrice0[0]);

			if (aNowPrice0[1].equals("") && aNowPrice0[1].equals(null)) {
				myPriceDecimalTXT.setText(".00");
			} else {
				myPriceDecimalTXT.setText("." + aNowPrice0[1]);
			}

		} else {

			isPriceLayoutVisible(false);

			myWasPriceTXT.setText(String.valueOf(aCountryCurrencyCode)
					+ aWasPrice0[0]);
			if (aWasPrice0[1].equals("") && aWasPrice0[1].equals(null)) {
				myWasPriceDecimalTXT.setText(".00");
			} else {
				myWasPriceDecimalTXT.setText("." + aWasPrice0[1]);
			}
			myNowPriceTXT.setText(String.valueOf(aCountryCurrencyCode)
					+ aNowPrice0[0]);
			if (aNowPrice0[1].equals("") && aNowPrice0[1].equals(null)) {
				myNowPriceDecimalTXT.setText(".00");
			} else {
				myNowPriceDecimalTXT.setText("." + aNowPrice0[1]);
			}
		}

		// Applied after the price branch, so the preference overrides whichever layout was chosen.
		if (!isShowPrice) {
			myPriceLin.setVisibility(View.GONE);
			myNowAndWasPriceLin.setVisibility(View.GONE);
		}
		// The description is HTML and is rendered as styled text.
		myProductDescriptionTXT.setText(Html.fromHtml(myDetailListWithMap
				.get("description")));
		myProductCodeTXT.setText(myDetailListWithMap.get("article_id"));
		// aProbableMap only records which labels occurred; any of the six rows whose label is
		// missing is hidden. With an empty product_info list, no row is hidden.
		if (myProductInfoWithMap.size() > 0) {
			HashMap<String, String> aProbableMap = new HashMap<String, String>();
			for (int aIndex = 0; aIndex < myProductInfoWithMap.size(); aIndex++) {
				aProbableMap.put(
						myProductInfoWithMap.get(aIndex).get("PRODUCT_NAME"),
						myProductInfoWithMap.get(aIndex).get("PRODUCT_NAME"));
				if (myProductInfoWithMap.get(aIndex).get("PRODUCT_NAME")
						.equals("Brand")) {
					myBrandTXT
							.setText(myProductInfoWithMap.get(aIndex).get(
									"PRODUCT_VALUE"));
				}
				if (myProductInfoWithMap.get(aIndex).get("PRODUCT_NAME")
						.equals("Age Suitability")) {
					myAgeSustainTxt
							.setText(myProductInfoWithMap.get(aIndex).get(
									"PRODUCT_VALUE"));
				}
				if (myProductInfoWithMap.get(aIndex).get("PRODUCT_NAME")
						.equals("Supplier Care Line")) {
					mySupplierCareLineTXT
							.setText(myProductInfoWithMap.get(aIndex).get(
									"PRODUCT_VALUE"));
				}
				if (myProductInfoWithMap.get(aIndex).get("PRODUCT_NAME")
						.equals("Supplier Care Email")) {
					mySupplierCareEmailTXT
							.setText(myProductInfoWithMap.get(aIndex).get(
									"PRODUCT_VALUE"));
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

			if (!aProbableMap.containsKey("Brand")) {
				myBrandLin.setVisibility(View.GONE);
			}
			if (!aProbableMap.containsKey("Age Suitability")) {
				myAgeLin.setVisibility(View.GONE);
			}
			if (!aProbableMap.containsKey("Supplier Care Line")) {
				mySupplierCareLineLin.setVisibility(View.GONE);
			}
			if (!aProbableMap.containsKey("Supplier Care Email")) {
				mySupplierCareEmailLin.setVisibility(View.GONE);
			}
			if (!aProbableMap.containsKey("EU Warning")) {
				myEuWarningLin.setVisibility(View.GONE);
			}
			if (!aProbableMap.containsKey("Assembly Required")) {
				myAssemblyReqLin.setVisibility(View.GONE);
			}

		}

		// An empty features string hides both the features title and its content.
		if (myFeaturesStr.length() == 0) {
			myFeaturesTitleTXT.setVisibility(View.GONE);
			myFeaturesContentTXT.setVisibility(View.GONE);

		} else {
			myFeaturesTitleTXT.setVisibility(View.VISIBLE);
			myFeaturesContentTXT.setVisibility(View.VISIBLE);
			myFeaturesContentTXT.setText(myFeaturesStr);
		}

		// A preorder blocks buying: buy now turns grey and is disabled, the basket icon and text
		// are disabled, and the basket text shows the preorder text. The preorder label and
		// expected date fill the preorder row.
		if (myDetailListWithMap.get("is_preorder").equals("true")) {

			myPreOrderLinear.setVisibility(View.VISIBLE);
			isStockAvail = false;
			myBuyNowButton
					.setImageResource(R.drawable.buy_now_grey);
			myBuyNowButton.setEnabled(false);
			universalImageLoader.displayImage(prefs.getString(
					prefs.getInt("country_code", 2) == 1 ? "buy_now_euro"
							: "buy_now_sterling", ""), myBasketIMG);

			myPreOrderTXT
					.setText(myDetailListWithMap.get("preorder_label"));
			myPreOrderDateTXT.setText((myDetailListWithMap
					.get("expected_date")));
			myBasketTXT.setText(myDetailListWithMap.get("preorder_text"));
			myBasketTXT.setEnabled(false);
			myBasketIMG.setEnabled(false);

		}

		else {

			myPreOrderLinear.setVisibility(View.GONE);
			isStockAvail = true;
			// Items that are not preorders carry quantity, which must parse as a plain integer.
			// Any value above zero enables buy now and the basket; zero or below greys them out
			// and swaps the basket icon to its off variant.
			String aQuantitySTR = myDetailListWithMap.get("quantity").trim();
			int stockQuantity = Integer.parseInt(aQuantitySTR);
			if (stockQuantity > 0) {
				universalImageLoader.displayImage(prefs
						.getString("basket_icon_details_on", ""), myBasketIMG);
				myBuyNowButton
						.setImageResource(R.drawable.buy_now_green);
				myBuyNowButton.setEnabled(true);
				myBasketTXT.setEnabled(true);
				myBasketIMG.setEnabled(true);
			} else {
				universalImageLoader.displayImage(prefs
						.getString("basket_icon_details_off", ""), myBasketIMG);
				myBuyNowButton.setImageResource(R.drawable.buy_now_grey);
				myBuyNowButton.setEnabled(false);
				myBasketTXT.setEnabled(false);
				myBasketIMG.setEnabled(false);
			}

		}

		// The video field holds the text "false" when there is no video. Otherwise the tile
		// appears, but only if there is at least one image to serve as its thumbnail.
		if (!myDetailListWithMap.get("video").equals(false + "")) {
			if (myImageUrls.size() > 0) {
				myImageVideoLin.setVisibility(View.VISIBLE);
				universalImageLoader.displayImage(myImageUrls.get(0),
						myYoutubeIMG);
			}
		} else {

			myImageVideoLin.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows myRating on the read-only bar and as text in parentheses, then fills review rows, or
	 * the no-reviews label when there are none.
	 */
	private void setRatingAndCommentData() {
		myRatingBar.setRating(myRating);

		String aRating = "" + myRating;

		// Long float texts are cut to at most two decimals. A rating of 3.6666667 prints as nine
		// characters, so it shows "(3.67)"; 4.5 prints as "4.5", three characters, and is shown as
		// is.
		if (aRating.length() > 3) {
			DecimalFormat df = new DecimalFormat();
			df.setMaximumFractionDigits(2);
			myRatingTxt.setText("(" + df.format(myRating) + ")");
		}

		else {
			myRatingTxt.setText("(" + myRating + ")");
		}

		// Each call appends rows to myCommentsLin. It runs after the comments reply on a fresh
		// start, and after restore, when the activity has a new view tree.
		if (myCommentsList.size() > 0) {
			isReviewEnabled(true);
			// At most five comments are shown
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
	 * Only the review link's enabled state changes; while it is disabled, taps on it do not reach
	 * onClick.
	 */
	private void isReviewEnabled(boolean aStatus) {
		if (aStatus) {
			myReviewCommentsTXT.setEnabled(true);
		} else {
			myReviewCommentsTXT.setEnabled(false);
		}

	}

	/**
	 * Uses the email field's window token, so it works only after addDialogEmailView has created
	 * that field.
	 */
	private void hideSoftKeyboard1() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(myEmailEDT.getWindowToken(), 0);

	}

	/**
	 * Builds and shows a non-cancelable email dialog, so only its two buttons close it. Send with
	 * a non-blank address starts EmailASingleProductAsyncTask, which dismisses the dialog when it
	 * finishes; a blank address closes the dialog and shows a prompt instead. Both buttons clear
	 * the dialog flags first, so onResume will not reopen the dialog.
	 */
	private void addDialogEmailView() {
		isDialogVisible = true;
		isDialogEmailOrient = true;
		mySendEmailDialog = new Dialog(DetailedViewForSingleProduct.this);
		mySendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mySendEmailDialog.setContentView(R.layout.layout_email_send);
		mySendEmailDialog.getWindow().setBackgroundDrawableResource(
				R.drawable.round_whiteborder_availability);
		mySendEmailDialog.setCancelable(false);

		myEmailEDT = (EditText) mySendEmailDialog
				.findViewById(R.id.EDT_emlsnd_address);
		mySendEmailBTN = (Button) mySendEmailDialog
				.findViewById(R.id.BTN_emlsnd_alert_snd);
		myCancelBTN = (Button) mySendEmailDialog
				.findViewById(R.id.BTN_emlsnd_alert_cancel);

		mySendEmailDialog.show();

		myCancelBTN.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hideSoftKeyboard1();
				isDialogEmailOrient = false;
				isDialogVisible = false;
				mySendEmailDialog.dismiss();

			}
		});
		mySendEmailBTN.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hideSoftKeyboard1();
				isDialogEmailOrient = false;
				isDialogVisible = false;
				if (!myEmailEDT.getText().toString().trim().equals("")) {
					new EmailASingleProductAsyncTask().execute();
				} else {

					mySendEmailDialog.dismiss();
					showMessage1("Enter the email Id(s)", "Information",
							R.drawable.alert_exclamation, true,"Ok");

				}
			}
		});

	}

	/**
	 * Marks the dialog as wanted before checking login. With a stored userid the dialog opens now.
	 * Without one the user goes to LoginActivity, and onResume opens the dialog on return if a
	 * userid has been stored by then.
	 */
	private void dialogEmailAProduct() {
		isDialogEmailOrient = true;
		isDialogVisible = true;
		if (prefs.getString("userid", null) != null) {
			System.out.println("i am in dialogEmailAProduct if ");
			addDialogEmailView();
		} else {
			System.out.println("i am in dialogEmailAProduct else ");
			isDialogVisible = true;
			navigateTo(DetailedViewForSingleProduct.this, LoginActivity.class);
		}
	}

	/**
	 * Records the screen name each time the activity becomes visible.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		addScreenView(this, "Gift Finder Screen");	
		System.out.println("isDialogVisible status in onStart" + isDialogVisible
				+ "," + prefs.getString("userid", null));

	}

	/**
	 * Reopens the email dialog when it was wanted and a userid is now stored, for example after
	 * returning from LoginActivity, or after recreation when the old Dialog no longer exists. When
	 * no userid is stored, the flag is cleared instead.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		addScreenView(this, "Gift Finder Screen");
		System.out.println("isDialogVisible status in onResume" + isDialogVisible);

		// Reopen the email dialog after returning from login
		if (isDialogVisible) {
			if (prefs.getString("userid", null) != null) {
				if (mySendEmailDialog == null || !mySendEmailDialog.isShowing()) {
					addDialogEmailView();
				}
			} else {
				isDialogVisible = false;
			}

		} else {
			isDialogVisible = false;
		}
		System.out.println("myGABuyNow in Onresume " + myGABuyNow);

	}

	/**
	 * Checks the shared basket store for this article first. A non-empty match list means the
	 * article is already there, and only a message is shown. Otherwise one entry with COUNT "1" is
	 * added, and a toast confirms it when addProductToBasket reports success.
	 */
	private void addToBasket() {
		HashMap<String, String> hMap = new HashMap<String, String>();
		new ArrayList<HashMap<String, String>>();
		ArrayList<String> chkdata = new ArrayList<String>();
		chkdata = ObneroBasketData.sharedInstance(getApplicationContext())
				.isArticleIdAvailable(myArticleNo);
		System.out.println("Article form basket="
				+ ObneroBasketData.sharedInstance(getApplicationContext())
						.getArticleIds());
		if (chkdata.size() > 0) {
			showMessage1("Selected item is previously added in basket", "",
					R.drawable.alert_info, true, "OK");
		} else {
			System.out
					.println("When User Choose to see Product Detail Add to Basket Selected"
							+ "Id=" + myArticleNo + " and Title=" + myArticleTitle + ", " + "null");
			addEventView(DetailedViewForSingleProduct.this, "Product Detail",
					"Add to Basket Selected", "Id=" + myArticleNo + " and Title="
							+ myArticleTitle, null);
			hMap.put("ARTICLE_ID", myArticleNo);
			hMap.put("COUNT", "1");
			if (ObneroBasketData.sharedInstance(getApplicationContext())
					.addProductToBasket(hMap)) {
				// Duration 0 is Toast.LENGTH_SHORT.
				Toast.makeText(getApplicationContext(),
						"Product Added to Basket", 0).show();
			}
		}
	}

	/** ON CLICK LISTENER **/

	@Override
	public void onClick(View aView) {
		myEmailProductIMG = (ImageView) findViewById(R.id.IMG_detailed_single_email);
		myEmailTXT = (TextView) findViewById(R.id.TXT_detailed_single_email);

		// Dispatches on the view id; email and basket each have an image and a text view that map
		// to the same action.
		switch (aView.getId()) {
		case R.id.BTN_detailed_single_buy_now:
			// Clearing the dialog flags keeps onResume from reopening the email dialog on return
			// from the purchase screen.
			isDialogVisible = false;
			isDialogEmailOrient = false;
			System.out.println("myGABuyNow in clicking outter " + myGABuyNow);
			if (myGABuyNow) {
				myGABuyNow = false;
				System.out
						.println("myGABuyNow in clicking if " + myGABuyNow);
				System.out
						.println("When User Choose to see Product Detail Buy Now Selected"
								+ "Id=" + myArticleNo + " and Title=" + myArticleTitle + ", "
								+ "null");
				addEventView(DetailedViewForSingleProduct.this,
						"Product Detail", "Buy Now Selected", "Id="
								+ myArticleNo + " and Title=" + myArticleTitle, null);
			}
			// The request is sent on every tap; only the event call is limited to the first tap.
			executeService(Constants.RequestCode.BUY_FOR_NOW_SINGLE,
					getInputForBuyForSingleProduct());

			break;

		case R.id.TXT_detailed_single_check_avail_stores:
			// Acts as a toggle. With the list hidden, a connected device requests availability and
			// the reply shows the list; with the list shown, the tap hides it. Offline, only a
			// toast appears.
			if (!isStoreAvail) {
				if (getconnection().isConnectingToInternet()) {
					if (myGACheckAvailabilty) {
						System.out
								.println("When User Choose to see Product Detail"
										+ "Check Availability Selected"
										+ "Id=" + myArticleNo + " and Title="
										+ myArticleTitle + ", " + "null");
						addEventView(DetailedViewForSingleProduct.this,
								"Product Detail", "Check Availability Selected",
								"Id=" + myArticleNo + " and Title="
										+ myArticleTitle, null);
						myGACheckAvailabilty = false;
					}
					executeService(Constants.RequestCode.STORE_AVAILABILITY,
							getInputStoreAvailability());

				} else
					Toast.makeText(getApplicationContext(),
							"No internet available", 0).show();

			} else {
				isVisibleAvailStores(false);

			}
			break;

		case R.id.LIN_detailed_single_Image_video:
			if (myGAVideoPlay) {
				System.out
						.println("When User Choose to see Product Detail Video Visited"
								+ "Id=" + myArticleNo + " and Title=" + myArticleTitle + ", "
								+ "null");
				addEventView(DetailedViewForSingleProduct.this,
						"Product Detail", "Video Visited", "Id="
								+ myArticleNo + " and Title=" + myArticleTitle, null);
				myGAVideoPlay = false;
			}
			// Passes the video url stored from the detail reply under the key videoID.
			Intent aYouTubeIntent = new Intent(DetailedViewForSingleProduct.this,
					YouTubeActivity.class);
			aYouTubeIntent.putExtra("videoID", myYouTubeURL);
			startActivity(aYouTubeIntent);
			System.out.println("YOUTUBEURL--" + myYouTubeURL);

			break;
		case R.id.TXT_detailed_single_more:
			System.out.println("CLICK MORE");
			System.out
					.println("When User Choose to see Product Detail More Description Selected"
							+ "Id=" + myArticleNo + " and Title=" + myArticleTitle + ", "
							+ "null");
			addEventView(DetailedViewForSingleProduct.this, "Product Detail",
					"More Description Selected", "Id=" + myArticleNo
							+ " and Title=" + myArticleTitle, null);
			// Removing the line limit shows the full description, and the features section takes
			// the place of the More link.
			myProductDescriptionTXT.setMaxLines(Integer.MAX_VALUE);
			isMoreTxtVisible(false);
			break;
		case R.id.IMG_detailed_single_product_reviews:
			System.out
					.println("When User Choose to see Product Detail View Reviews Selected"
							+ "Id=" + myArticleNo + " and Title=" + myArticleTitle + ", "
							+ "null");
			addEventView(DetailedViewForSingleProduct.this, "Product Detail",
					"View Reviews Selected",
					"Id=" + myArticleNo + " and Title=" + myArticleTitle, null);
			// The review image shows the reviews section even when no comments loaded, whereas the
			// text link is disabled in that case.
			myCommentsLin.setVisibility(View.VISIBLE);
			break;
		case R.id.TXT_detailed_single_product_reviews:
			// The text link's event is sent only on its first tap.
			if (myGAViewReviews) {
				System.out
						.println("When User Choose to see Product Detail View Reviews Selected"
								+ "Id=" + myArticleNo + " and Title=" + myArticleTitle + ", "
								+ "null");
				addEventView(DetailedViewForSingleProduct.this,
						"Product Detail", "View Reviews Selected", "Id="
								+ myArticleNo + " and Title=" + myArticleTitle, null);
				myGAViewReviews = false;
			}
			myCommentsLin.setVisibility(View.VISIBLE);
			break;

		case R.id.IMG_DET_SNGVW_close:

			onBackPressed();
			break;

		// A tap on the inner scroll content collapses the store list.
		case R.id.Lin_main_scroll_in:

			isVisibleAvailStores(false);
			break;
		case R.id.IMG_detailed_single_email:
			dialogEmailAProduct();
			break;
		case R.id.TXT_detailed_single_email:
			dialogEmailAProduct();
			break;

		case R.id.IMG_detailed_single_basket:
			addToBasket();
			break;
		case R.id.TXT_detailed_single_basket:
			addToBasket();
			break;
		case R.id.IMG_BTM_HME:
			// CLEAR_TOP returns to an existing HomeActivity1 by finishing the activities above it,
			// and this activity finishes as well.
			Intent aHomeIntent = new Intent(DetailedViewForSingleProduct.this,
					HomeActivity1.class);
			aHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(aHomeIntent);
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// Back finishes the activity directly.
		System.out.println("BACAKBSVDGS");
		finish();
	}

	/** ON POST EXECUTE **/

	@Override
	public void processOnOutput(String result, Constants.RequestCode requestCode,
			String error) {
		// Receives the reply of each executeService request, and the request code selects the
		// branch. Every branch except BUY_FOR_NOW_HTML parses only when the result is non-empty
		// and contains one of the three EMSE codes.
		super.processOnOutput(result, requestCode, error);
		if (Constants.RequestCode.BUY_FOR_NOW_SINGLE.equals(requestCode)) {
			if (result != null && !result.equals("")
					&& (result.contains("EMSE10") || result.contains("EMSE01") || result
							.contains("EMSE00"))) {
				try {
					JSONObject json = new JSONObject(result);
					// A case-insensitive success status keeps the basket url and session key for
					// the follow-up HTML request. Any other status removes the stored userid
					// (putString with null removes the key), sends the user to LoginActivity and
					// closes this screen.
					if (json.getString("status").equalsIgnoreCase("emse00")) {
						JSONObject data = new JSONObject(json.getString("data"));
						basketURL = data.getString("basket_url");
						basketSessionKey = data.getString("SessionKey");
						executeService(Constants.RequestCode.BUY_FOR_NOW_HTML,
								getInputForHtmlBuyNow());
					} else {
						SharedPreferences.Editor edit = prefs.edit();
						edit.putString("userid", null);
						edit.commit();
						navigateTo(DetailedViewForSingleProduct.this,
								LoginActivity.class);
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (Constants.RequestCode.BUY_FOR_NOW_HTML.equals(requestCode)) {
			// Hands the HTML result to BuyNowWeb unparsed, together with the basket session key
			// and url kept from the previous reply.
			Bundle bundle = new Bundle();
			bundle.putString("htmlContent", result);
			bundle.putString("basketSessionKey", basketSessionKey);
			bundle.putString("basketUrl", basketURL);
			Intent i = new Intent(this, BuyNowWeb.class);
			i.putExtras(bundle);
			startActivity(i);
		} else if (Constants.RequestCode.STORE_AVAILABILITY.equals(requestCode)) {
			if (result != null && !result.equals("")
					&& (result.contains("EMSE10") || result.contains("EMSE01") || result
							.contains("EMSE00"))) {
				try {
					JSONObject results = new JSONObject(result);
					JSONArray data = results.getJSONArray("data");
					// The list is cleared in place rather than replaced, because AvailableStores
					// reads this same list.
					if (myAvailableStoresListMap != null) {
						myAvailableStoresListMap.clear();
					}
					for (int i = 0; i < data.length(); i++) {
						HashMap<String, String> store = new HashMap<String, String>();
						JSONObject object = (JSONObject) data.get(i);
						store.put("name", object.getString("name"));
						// Quantity arrives as text and may be fractional; it is truncated to int.
						// "2.0" counts as available, while "0.5" becomes 0 and counts as not
						// available.
						if ((int) Float.parseFloat(object.getString("quantity")) > 0) {
							store.put("status", AVAIL);
						} else {
							store.put("status", NOTAVAIL);
						}
						myAvailableStoresListMap.add(store);
					}
					// An empty reply list leaves the store list hidden.
					if (myAvailableStoresListMap.size() > 0) {
						callStoreListAdapter();
					}
					return;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (Constants.RequestCode.PRODUCT_VIEW.equals(requestCode)) {
			if (result != null && !result.equals("")
					&& (result.contains("EMSE10") || result.contains("EMSE01") || result
							.contains("EMSE00"))) {
				try {
					JSONObject results = new JSONObject(result);
					// data is a JSON object sent as a string, so it is parsed a second time.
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
			// Requested after every PRODUCT_VIEW reply, even a failed one, so the comments load
			// after the counts.
			executeService(Constants.RequestCode.SEE_MORE_COMMENT, getInputComments());
		} else if (Constants.RequestCode.SEE_MORE_COMMENT.equals(requestCode)
				&& result != null && !result.equals("")) {
			if (result.contains("EMSE10") || result.contains("EMSE01")
					|| result.contains("EMSE00")) {
				try {
					JSONObject results = new JSONObject(result);
					// AverageOverallRating is text parsed as a float; "3.5" gives 3.5.
					myRating = Float.parseFloat(results
							.getString("AverageOverallRating"));
					System.out.println("RATING--" + myRating);
					JSONArray aDataArray = results.getJSONArray("data");
					for (int aIndex = 0; aIndex < aDataArray.length(); aIndex++) {
						JSONObject aJsonObject = aDataArray
								.getJSONObject(aIndex);
						myCommentsList.add(aJsonObject
								.getString("ReviewText"));
					}
					setRatingAndCommentData();
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (error.equals("no_records")
					&& Constants.RequestCode.SEE_MORE_COMMENT.equals(requestCode)) {
				// When the reply lacks the EMSE codes and the error is no_records, the no-reviews
				// label is shown.
				myReviewCommentsTXT.setText(myNoReviewsAvailable);
			}
		}
	}

	/**
	 * Saves the data and visibility state that onRestoreInstanceState needs to redraw without the
	 * network. Every key here is read back there, so new state must be added in both places.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("ARTICLE_ID", myArticleNo);
		outState.putSerializable("COMMENTS_LIST", myCommentsList);
		outState.putFloat("RATING", myRating);
		// Visibility values are View constants: 0 is VISIBLE and 8 is GONE.
		outState.putInt("COMMENTS_VISIBILITY", myCommentsLin.getVisibility());
		outState.putString("VIEW_COUNT", myProductViewCountTXT.getText()
				.toString());
		outState.putString("LIKE_COUNT", myProductLikeCountTXT.getText()
				.toString());
		outState.putSerializable("AVAILABLE_STORES", myAvailableStoresListMap);
		outState.putInt("STORE_VISIBILITY", myStoreAvailLin.getVisibility());
		outState.putBoolean("IS_STOCK", isStockAvail);
		outState.putBoolean("IS_STOCK_SERVICE_CALL", isStockWebserviceCalled);
		outState.putBoolean("IS_CHECK_AVAIL", isStoreAvail);
		outState.putSerializable("DETAILED_DATA", myDetailListWithMap);
		outState.putSerializable("PRODUCT_DETAIL", myProductInfoWithMap);
		outState.putSerializable("IMAGE_URLS", myImageUrls);
		outState.putString("YOU_TUBE_URL", myYouTubeURL);
		outState.putString("FEATURES", myFeaturesStr);
		outState.putInt("MORE_VISIBILITY", myMoreTextTXT.getVisibility());
		// Saving the dialog flags lets onResume reopen the email dialog after recreation.
		outState.putBoolean("IS_DIALOG_VISIBLE", isDialogVisible);
		outState.putBoolean("IS_DIALOG_EMAIL_ORIENT", isDialogEmailOrient);
		System.out.println("isDialogVisible status in saved InstanceState"
				+ isDialogVisible);
		outState.putBoolean("MY_GA_BACK_FROM_BUYNOW", myGABuyNow);

	}

	/**
	 * Runs after onCreate and onStart on recreation, when DetailAsyncTask was not started, and
	 * rebuilds the screen from the bundle. It restores the data first, then redraws the pager, the
	 * content, the store list if it was open, and the rating and comments, and finally reveals the
	 * main layout. The restored lists replace the ones created in initWidget.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		myArticleNo = savedInstanceState.getString("ARTICLE_ID");
		myCommentsList = (ArrayList<String>) savedInstanceState
				.getSerializable("COMMENTS_LIST");
		myRating = savedInstanceState.getFloat("RATING");
		myCommentsLin.setVisibility(savedInstanceState.getInt("COMMENTS_VISIBILITY"));
		myProductViewCountTXT.setText(savedInstanceState.getString("VIEW_COUNT"));
		myProductLikeCountTXT.setText(savedInstanceState.getString("LIKE_COUNT"));
		myAvailableStoresListMap = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable("AVAILABLE_STORES");
		isStoreAvail = savedInstanceState.getBoolean("IS_CHECK_AVAIL");
		isStockAvail = savedInstanceState.getBoolean("IS_STOCK");
		isStockWebserviceCalled = savedInstanceState
				.getBoolean("IS_STOCK_SERVICE_CALL");
		isDialogVisible = savedInstanceState.getBoolean("IS_DIALOG_VISIBLE");
		isDialogEmailOrient = savedInstanceState
				.getBoolean("IS_DIALOG_EMAIL_ORIENT");
		myGABuyNow = savedInstanceState.getBoolean("MY_GA_BACK_FROM_BUYNOW");
		System.out.println("isDialogVisible status in RestoreInstanceState"
				+ isDialogVisible);

		myCommentsLin.setVisibility(savedInstanceState.getInt("COMMENTS_VISIBILITY"));
		myDetailListWithMap = (HashMap<String, String>) savedInstanceState
				.getSerializable("DETAILED_DATA");
		myProductInfoWithMap = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable("PRODUCT_DETAIL");
		myImageUrls = (ArrayList<String>) savedInstanceState
				.getSerializable("IMAGE_URLS");
		myYouTubeURL = savedInstanceState.getString("YOU_TUBE_URL");
		myFeaturesStr = savedInstanceState.getString("FEATURES");
		// A MORE_VISIBILITY other than VISIBLE (0) means the description had been expanded, so it
		// is expanded again and the features are shown.
		if (!(savedInstanceState.getInt("MORE_VISIBILITY") == 0)) {
			myMoreTextTXT.setVisibility(savedInstanceState
					.getInt("MORE_VISIBILITY"));
			myProductDescriptionTXT.setMaxLines(Integer.MAX_VALUE);
			isMoreTxtVisible(false);
		}
		if (myImageUrls.size() > 0) {
			setViewPagerAdapter();
		}

		// An empty map means the detail load failed before the save, so the content stays
		// unrendered.
		if (myDetailListWithMap.size() > 0) {

			setDataToContent();
		}

		// The store list is redrawn only if it was open and had entries.
		if ((myAvailableStoresListMap.size() > 0) && isStoreAvail) {
			callStoreListAdapter();
		}

		setRatingAndCommentData();

		isVisibleLayoutStart(true);
	}

	/**
	 * Adapter for the store list; it reads myAvailableStoresListMap live rather than a copy.
	 */
	public class AvailableStores extends BaseAdapter {

		@Override
		public int getCount() {
			return myAvailableStoresListMap.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the store map.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolderAvailStores aHolderAvailStores;
			// Reuses recycled rows: a new row is inflated, and its two child views cached in the
			// holder, only when there is no row to reuse.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) DetailedViewForSingleProduct.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.layout_avail_stores,
						null);
				aHolderAvailStores = new ViewHolderAvailStores();
				aHolderAvailStores.AvailableIMG = (ImageView) convertView
						.findViewById(R.id.img_available);
				aHolderAvailStores.StoresTXT = (TextView) convertView
						.findViewById(R.id.txt_stores);
				convertView.setTag(aHolderAvailStores);
			} else {
				aHolderAvailStores = (ViewHolderAvailStores) convertView.getTag();
				
			}
			// Font, image and text are set on every bind, so a recycled row always shows the store
			// at this position.
			aHolderAvailStores.StoresTXT
					.setTypeface(DetailedViewForSingleProduct.this.tfOpensans);
			if (myAvailableStoresListMap.get(position).get("status")
					.equals(AVAIL)) {
				aHolderAvailStores.AvailableIMG.setImageResource(R.drawable.tick);
			} else {
				aHolderAvailStores.AvailableIMG.setImageResource(R.drawable.cross);
			}
			aHolderAvailStores.StoresTXT.setText(myAvailableStoresListMap
					.get(position).get("name"));
			return convertView;
		}
	}

	/**
	 * Caches a store row's text and image views.
	 */
	class ViewHolderAvailStores {
		TextView StoresTXT;
		ImageView AvailableIMG;
	}

	/** LIVE STOCK AVAILABILITY **/
	public class LiveStockAvailAsyncTask1 extends AsyncTask<Void, Void, Void> {
		/**
		 * Posts the store id and article id to the live stock endpoint in the background. On an
		 * exact EMSE00 status, a Quantity above zero enables buy now with the green image and sets
		 * isStockAvail; any quantity with that status marks the stock service as called.
		 */
		String myResponse = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Paired with fitOrientation at the end of onPostExecute.
			setOrientation();
		}

		@Override
		protected Void doInBackground(Void... params) {
			List<NameValuePair> aList = new ArrayList<NameValuePair>();
			aList.add(new BasicNameValuePair("store_id", ""
					+ prefs.getInt("country_code", 2)));
			aList.add(new BasicNameValuePair("article_id", ""
					+ myArticleNo));
			myResponse = myJsonParser
					.postTypeCall(
							Constants.URLs.LIVE_STOCK,
							aList);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (!myResponse.equals("")) {
				try {
					JSONObject aHoleJson = new JSONObject(myResponse);
					if (aHoleJson.getString("status").equals("EMSE00")) {
						String aQuantity = new JSONObject(
								aHoleJson.getString("data"))
								.getString("Quantity");
						// Quantity must be integer text; any parse failure is caught and printed,
						// and the button keeps its state.
						int aQuantityINT = Integer.parseInt(aQuantity);
						if (aQuantityINT > 0) {
							isStockAvail = true;
							myBuyNowButton
									.setImageResource(R.drawable.buy_now_green);
							myBuyNowButton.setEnabled(true);

						} else {
							isStockAvail = false;
						}
						isStockWebserviceCalled = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			fitOrientation();

		}
	}

	/** EMAIL SINGLE PRODUCT **/

	public class EmailASingleProductAsyncTask extends
			AsyncTask<Void, Void, Void> {
		/**
		 * Emails the product. onPreExecute shows the progress dialog and reads country_code
		 * (default 0). doInBackground posts the article, country, an empty category, the user id
		 * and the trimmed address. onPostExecute closes both dialogs and reports success.
		 */
		private String resultEmail;
		String country_id = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog(DetailedViewForSingleProduct.this);
			country_id = "" + prefs.getInt("country_code", 0);

		}

		@Override
		protected Void doInBackground(Void... params) {
			List<NameValuePair> args = new ArrayList<NameValuePair>();
			args.add(new BasicNameValuePair("article_id",
					myArticleNo));
			args.add(new BasicNameValuePair("country_id", country_id));
			args.add(new BasicNameValuePair("category_id", ""));
			args.add(new BasicNameValuePair("user_id", prefs.getString(
					"userid", null)));
			args.add(new BasicNameValuePair("email", myEmailEDT.getText()
					.toString().trim()));

			HttpRequest.sharedInstance()
					.doHttpRequest(
							Constants.URLs.EMAIL_PRODUCT,
							args, DetailedViewForSingleProduct.this);
			// The response is taken from the shared HttpRequest instance's responseString after
			// doHttpRequest returns.
			resultEmail = HttpRequest.sharedInstance().responseString;
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The address is read before the field is cleared, for use in the event label.
			String aEmailSTR = myEmailEDT.getText().toString();
			myEmailEDT.setText("");
			dismissDialog();
			mySendEmailDialog.dismiss();
			// Only a reply containing EMSE00 produces the event and the success toast; other
			// replies just close the dialogs.
			if (resultEmail.contains("EMSE00")) {
				System.out
						.println("When User Choose to see Product Detail Email Single Product to "
								+ aEmailSTR
								+ "Id="
								+ myArticleNo
								+ " and Title="
								+ myArticleTitle
								+ ", "
								+ "null");
				addEventView(DetailedViewForSingleProduct.this,
						"Product Detail", "Email Single Product to ", aEmailSTR
								+ " ," + "Id=" + myArticleNo + " and Title="
								+ myArticleTitle, null);
				Util.sharedInstance(getApplicationContext()).showToast(
						"Email sent successfully");
			}
		}
	}

	/*********************** VIEW PAGER ADAPTER ******************************/

	public class ViewPagerAdapter extends PagerAdapter {

		/**
		 * Pager adapter that shows one image per URL; tapping an image opens the zoom view at its
		 * position.
		 */
		Context context;
		LayoutInflater inflater;
		private DisplayImageOptions options;
		ArrayList<String> myUrlList;

		public ViewPagerAdapter(Context context, ArrayList<String> urlList) {
			this.context = context;
			// Loader options: clear the view before loading, cache on disk, scale to the exact
			// view size, decode as RGB_565 (2 bytes per pixel instead of 4), respect EXIF
			// orientation, and fade in over 300 ms.
			options = new DisplayImageOptions.Builder()
					.resetViewBeforeLoading(true).cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.considerExifParams(true)
					.displayer(new FadeInBitmapDisplayer(300)).build();
			myUrlList = urlList;
		}

		public int getCount() {
			return myUrlList.size();
		}

		public boolean isViewFromObject(View view, Object object) {
			// Pages are the inflated layout roots, so each item object must be a LinearLayout.
			return view == ((LinearLayout) object);
		}

		/**
		 * Inflates a page and wires its tap to the zoom view with this position. It then starts
		 * loading with the spinner shown until the image completes, adds the page to the pager and
		 * returns it as the page's key object.
		 */
		public Object instantiateItem(ViewGroup container, final int position) {
			inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View itemView = inflater.inflate(R.layout.layout_detailed_vwpgr,
					container, false);
			final ImageView imgflag = (ImageView) itemView
					.findViewById(R.id.IMG_VWPGR_dtlvw_content);
			final ProgressBar spinner;
			spinner = (ProgressBar) itemView
					.findViewById(R.id.PRGBR_VWPGR_dtlvw_loading);
			imgflag.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					System.out.println("Position  in detailde " + position);
					showProductZoomView(DetailedViewForSingleProduct.this,
							myUrlList, position);

				}
			});
			ImageLoader.getInstance().displayImage(myUrlList.get(position),
					imgflag, options, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							spinner.setVisibility(View.VISIBLE);
							imgflag.setVisibility(View.GONE);

						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							spinner.setVisibility(View.GONE);
							imgflag.setVisibility(View.VISIBLE);
						}
					});
			((ViewPager) container).addView(itemView);

			return itemView;
		}

		/**
		 * Removes the page that instantiateItem returned for this position.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((LinearLayout) object);

		}

	}

	/************************************************************************************/
	/** DETAIL SCREEN: VIA ASYNC **/
	public class DetailAsyncTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Loads the product details. onPreExecute shows the progress dialog, doInBackground posts
		 * the country and article id, and onPostExecute parses the reply into the shared fields,
		 * renders them and starts the PRODUCT_VIEW chain.
		 */
		String myResponse = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			setOrientation();
			showProgressDialog(DetailedViewForSingleProduct.this);

		}

		@Override
		protected Void doInBackground(Void... params) {
			List<NameValuePair> aList = new ArrayList<NameValuePair>();
			aList.add(new BasicNameValuePair("country_id", ""
					+ prefs.getInt("country_code", 2)));
			aList.add(new BasicNameValuePair("article_id", "" + myArticleNo));
			myResponse = myJsonParser
					.postTypeCall(
							Constants.URLs.ARTICLE_DETAILS,
							aList);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			System.out.println("SINGLE daat" + myResponse);

			// An empty response shows the server-busy message instead of parsing.
			if (!myResponse.equals("")) {
				try {
					JSONObject aHoleJson = new JSONObject(myResponse);
					// Only an exact "EMSE00" status fills the detail map. A parse failure stops
					// where it happened, and the entries already added are cleared.
					if (aHoleJson.getString("status").equals("EMSE00")) {
						JSONObject aDataJSONOBJ = new JSONObject(
								aHoleJson.getString("data"));
						myDetailListWithMap.put("article_id",
								aDataJSONOBJ.getString("article_id"));
						myDetailListWithMap.put("title",
								aDataJSONOBJ.getString("title"));

						// The scroll view receives the title and article id as well.
						myScrollView.assignValues(
								aDataJSONOBJ.getString("title"),
								aDataJSONOBJ.getString("article_id"));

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
						myDetailListWithMap.put("is_preorder",
								aDataJSONOBJ.getString("is_preorder"));
						/**
						 * FEATURES & URL
						 * 
						 * **/
						System.out.println("--WEBFEATURE--"
								+ aDataJSONOBJ.getString("web_feature"));
						String aWabFeaturesSTR = aDataJSONOBJ
								.getString("web_feature").toString();
						// getString returns the text "null" for a JSON null, so only a real array
						// is read. For example, ["Soft","Washable"] appends "\n-Soft\n-Washable".
						if (!aWabFeaturesSTR.equals("null")) {
							JSONArray aWebFeatureArray = aDataJSONOBJ
									.getJSONArray("web_feature");
							for (int aIndex = 0; aIndex < aWebFeatureArray
									.length(); aIndex++) {
								myFeaturesStr += "\n" + "-"
										+ aWebFeatureArray.getString(aIndex);
							}

						}
						// A video value other than "false" is itself a JSON object, and its url
						// field is kept.
						if (!myDetailListWithMap.get("video").equals(false + "")) {
							JSONObject aJsonObjectYouTube = new JSONObject(
									myDetailListWithMap.get("video"));
							myYouTubeURL = aJsonObjectYouTube.getString("url");
						}

						// Preorders store the expected date, text and label; other items store the
						// trimmed Quantity as quantity, which setDataToContent parses.
						if (myDetailListWithMap.get("is_preorder").equals(
								"true")) {
							myDetailListWithMap.put("expected_date",
									aDataJSONOBJ.getString("expected_date"));
							myDetailListWithMap.put("preorder_text",
									aDataJSONOBJ.getString("preorder_text"));
							myDetailListWithMap.put("preorder_label",
									aDataJSONOBJ.getString("preorder_label"));
						} else {
							myDetailListWithMap.put("quantity",
									aDataJSONOBJ.getString("Quantity").trim()
											.toString());

						}

						/**
						 * PRODUCT STATUS/INFORMATION
						 * 
						 * **/
						JSONArray aProductInfoArray = aDataJSONOBJ
								.getJSONArray("product_info");
						// Each product_info entry becomes a name/value map, kept in order.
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

						/** ARTICLE images **/
						JSONArray aImagesArray = aDataJSONOBJ
								.getJSONArray("images");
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
			} else {

				showMessage1("Server busy. Please try again", "Information",
						R.drawable.alert_server_issue, true, "OK");

			}

			// Images added before any failure still fill the pager.
			if (myImageUrls.size() > 0) {
				setViewPagerAdapter();
			}

			// A non-empty detail map means the status was EMSE00 and parsing finished, since a
			// failure clears it. An empty map with a non-empty response, from a wrong status or a
			// parse error, shows the server-busy message.
			if (myDetailListWithMap.size() > 0) {
				setDataToContent();
				isVisibleLayoutStart(true);
			} else if (!myResponse.equals("")) {

				showMessage1("Server busy. Please try again", "Information",
						R.drawable.alert_server_issue, true, "OK");
			}

			fitOrientation();
			// The PRODUCT_VIEW request follows whether or not the load succeeded; its reply in
			// processOnOutput triggers the comments request.
			dismissDialog();
			// View count
			executeService(Constants.RequestCode.PRODUCT_VIEW, getInputLikeAndViewCount());
		}

	}

}
