package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obnero.obnero.common.ImageLoaderNew;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.CustomTypefaceSpan;
import com.obnero.obnero.util.HorizontalPager;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat",
		"InflateParams", "ShowToast" })
public class WishList extends ActivityManager implements OnClickListener,
		OnTouchListener {

	private TextView checkAvailability;
	RecyclerView mGridView;
	private LinearLayout product_like, product_view;
	private ViewGroup countLayout;
	protected ImageLoaderNew detailImgLoader;
	private LinearLayout commentLayout, likeAndView, optionsLayout;
	private RelativeLayout descriptionLayout, videoViewLayout;
	private TextView showMore, countLike, countView;

	private TextView txtRating, seeCommentsTitle;

	private TextView txtTitle, txtProductPrice, txtProductPriceWas;
	private TextView txtPriceFractionalNow;

	// "empty" is the marker for no web feature. It is replaced from hmDetail in
	// addDetailViewFor7inch, and equalsIgnoreCase on it later needs a non-null value.
	protected String webFeature = "empty";

	private String productInfoString;

	private ListView lstAvailableList;
	private ImageView imageViewDetail, pointer;
	private LinearLayout availabilityLayout;
	// Static, so every instance of this activity shares the same image list.
	private static ArrayList<HashMap<String, String>> proDetailImages;
	private SharedPreferences prefs;
	private String productPriceSterling;

	private LinearLayout priceSplitDetailLayout, priceSplitDetailLayout1;
	private RelativeLayout secondMainLayout;
	private HorizontalPager horizontalScrollView;
	private RelativeLayout detailLayout;

	protected String productPrice;
	private RatingBar ratingBar;
	private boolean isShowPrice;
	protected String productVideo;
	protected TextView descriptionTitle;
	protected RelativeLayout.LayoutParams expandLayoutParams;
	private boolean isShownMoreDesc;
	TextView aAddtoBasketTXT, aEmailaProductTXT;
	ImageView myAddToBasket, myEmailaProduct, aBuyAsingleProductBTN;
	protected String myEmailProductID;
	private GestureDetector gestureDetector;
	private HashMap<String, String> hmDetail;

	protected String productDesc;

	protected String productArticleId;

	protected String productTitle;

	// Builds the whole product detail screen in code inside detailLayout from hmDetail and
	// proDetailImages. hmDetail must supply "is_preorder", "quantity", "video" and "description",
	// plus the price keys when prices are shown, or the lookups below throw.
	private void addDetailViewFor7inch() {
		Context context = getApplicationContext();
		ImageLoaderNew imgLoaderNew = new ImageLoaderNew(context, "DetaileLazyList");
		Context context1 = getApplicationContext();
		LinearLayout main = new LinearLayout(context1);
		RelativeLayout.LayoutParams maView = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		main.setLayoutParams(maView);
		main.setOrientation(LinearLayout.VERTICAL);
		main.setBackgroundResource(R.drawable.bg_detailed_blue_light);
		detailLayout.addView(main);

		// Returns false so touches on the container are not consumed and reach the views beneath.
		detailLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		productArticleId = hmDetail.get("article_id");
		productTitle = hmDetail.get("title");
		productDesc = hmDetail.get("description");
		webFeature = hmDetail.get("web_feature");

		Context context8 = getApplicationContext();

		secondMainLayout = new RelativeLayout(context8);

		int mainHeight;

		// In landscape the image area is 30% of the screen width; in portrait it is half the
		// screen height.
		if (!isPortrait)
			mainHeight = getWidthByPercentage(30);
		else
			mainHeight = getHeightByPercentage(50);

		secondMainLayout
				.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
						mainHeight));
		// Fixed ids give RelativeLayout rules a target. They are assigned by hand, so a new one
		// must not clash with the ids used below.
		secondMainLayout.setId(70);
		main.addView(secondMainLayout);

		Context context9 = getApplicationContext();

		LinearLayout gloing = new LinearLayout(context9);
		gloing.setOrientation(LinearLayout.HORIZONTAL);
		secondMainLayout.addView(gloing);

		horizontalScrollView = new HorizontalPager(WishList.this, mGridView);
		horizontalScrollView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		horizontalScrollView.setId(27);
		// Pager touches go straight to the gesture detector, and its result decides whether the
		// event is consumed.
		horizontalScrollView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				boolean retVal = gestureDetector.onTouchEvent(event);
				return retVal;
			}

		});

		// The dots are refreshed on every page change so the highlighted dot follows the visible
		// image.
		horizontalScrollView
				.setOnScreenSwitchListener(new HorizontalPager.OnScreenSwitchListener() {

					@Override
					public void onScreenSwitched(int screen) {

						setPagingDots();
					}

				});
		gloing.addView(horizontalScrollView);

		// One pager page is added per detail image. If proDetailImages is empty, the pager has no
		// pages.
		for (int k = 0; k < proDetailImages.size(); k++) {
			System.out.println("PROOO" + proDetailImages.get(k).get("url"));

			final RelativeLayout imageWithVideo = new RelativeLayout(this);
			android.widget.RelativeLayout.LayoutParams ll = new android.widget.RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			imageWithVideo.setLayoutParams(ll);
			imageWithVideo
					.setBackgroundResource(R.drawable.detail_round_border_phone);

			horizontalScrollView.addView(imageWithVideo);

			imageViewDetail = new ImageView(this);
			LayoutParams param = horizontalScrollView.getLayoutParams();
			horizontalScrollView.getLayoutParams();
			android.widget.RelativeLayout.LayoutParams linParam = new android.widget.RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			linParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			// An exception while starting the image load is only logged. The page and its
			// ImageView are still added, so the pager keeps one page per image.
			try {
				Picasso.with(WishList.this)
						.load(proDetailImages.get(k).get("url"))
						.into(imageViewDetail);
			} catch (Exception e) {
				e.printStackTrace();
			}
			imageViewDetail.setLayoutParams(linParam);
			imageWithVideo.addView(imageViewDetail);
			// Each page gets its own final list for its click listener to capture. Every list
			// holds all image URLs in pager order.
			final ArrayList<String> imagesList = new ArrayList<String>();
			for (int i = 0; i < proDetailImages.size(); i++) {
				imagesList.add(proDetailImages.get(i).get("url"));
			}

			imageViewDetail.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The current screen is read at click time rather than capturing k, so the
					// zoom view opens on whichever page is visible.
					showProductZoomView(WishList.this, imagesList,
							horizontalScrollView.getCurrentScreen());
				}
			});

		}
		Context context4 = getApplicationContext();

		likeAndView = new LinearLayout(context4);
		android.widget.RelativeLayout.LayoutParams llll = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		likeAndView.setId(110);

		likeAndView.setLayoutParams(llll);

		// Rules and margins added after setLayoutParams still apply, because the view holds this
		// same params object and reads it at the next layout.
		llll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		llll.setMargins(0, 0, getWidthByPercentage(1),
				getWidthByPercentage(1));
		llll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		likeAndView.setOrientation(LinearLayout.HORIZONTAL);
		secondMainLayout.addView(likeAndView);

		product_like = new LinearLayout(this);
		int quantityWidth = 0, quantityHeight = 0;
		if (!isPortrait)
			quantityWidth = getWidthByPercentage(12);
		else
			quantityWidth = getHeightByPercentage(7.3);
		if (!isPortrait)
			quantityHeight = getWidthByPercentage(12);
		else
			quantityHeight = getHeightByPercentage(3.5);
		android.widget.RelativeLayout.LayoutParams quantity_params = new android.widget.RelativeLayout.LayoutParams(
				quantityWidth, quantityHeight);

		product_like.setLayoutParams(quantity_params);
		product_like.setId(63);
		product_like.setGravity(Gravity.CENTER);
		product_like.setBackgroundResource(R.drawable.pro_like);
		likeAndView.addView(product_like);

		Context context7 = getApplicationContext();

		countLike = new TextView(context7);
		android.widget.RelativeLayout.LayoutParams countParams = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		countLike.setLayoutParams(countParams);
		int loc = 0;
		if (!isPortrait)
			loc = getWidthByPercentage(2);
		else
			loc = getHeightByPercentage(2);
		countLike.setPadding(loc, 0, 0, 0);
		countLike.setTextColor(Color.WHITE);
		countLike.setTypeface(tfOpensansBold);
		product_like.addView(countLike);

		product_view = new LinearLayout(this);
		int quantityWidth1 = 0, quantityHeight1 = 0;
		if (!isPortrait)
			quantityWidth1 = getWidthByPercentage(12);
		else
			quantityWidth1 = getHeightByPercentage(9);
		if (!isPortrait)
			quantityHeight1 = getWidthByPercentage(12);
		else
			quantityHeight1 = getHeightByPercentage(3.5);

		LinearLayout.LayoutParams quantity_params1 = new LinearLayout.LayoutParams(
				quantityWidth1, quantityHeight1);
		product_view.setLayoutParams(quantity_params1);
		quantity_params1.setMargins(getWidthByPercentage(0.5), 0, 0, 0);
		product_view.setGravity(Gravity.CENTER);
		product_view.setBackgroundResource(R.drawable.pro_view);
		likeAndView.addView(product_view);

		Context context77 = getApplicationContext();

		countView = new TextView(context77);
		android.widget.RelativeLayout.LayoutParams countParams1 = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		countView.setLayoutParams(countParams1);

		int loc1 = 0;
		if (!isPortrait)
			loc1 = getWidthByPercentage(2);
		else
			loc1 = getHeightByPercentage(2.5);

		countView.setPadding(loc1, 0, 0, 0);
		countView.setTextColor(Color.WHITE);
		countView.setTypeface(tfOpensansBold);
		product_view.addView(countView);

		// Called once the pager has all its pages, so the dot count matches the image count.
		setPagingDots();

		Context context6 = getApplicationContext();
		LinearLayout wrap = new LinearLayout(context6);
		LinearLayout.LayoutParams linParam2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		wrap.setLayoutParams(linParam2);
		linParam2.setMargins(0, 0, 0,
				!isPortrait ? getWidthByPercentage(0.5) : getHeightByPercentage(0.5));
		wrap.setOrientation(LinearLayout.VERTICAL);
		wrap.setBackgroundResource(R.drawable.bg_detailed_blue_light);
		// availabilityLayout is created near the end of this method. The listener only runs on a
		// later touch, by which time the field is set; tapping the info panel first hides an open
		// store list, then passes the event to the gesture detector.
		wrap.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (availabilityLayout.getVisibility() == View.VISIBLE)
					availabilityLayout.setVisibility(View.GONE);

				boolean retVal = gestureDetector.onTouchEvent(event);

				return retVal;
			}
		});
		main.addView(wrap);

		Context context5 = getApplicationContext();
		LinearLayout parent = new LinearLayout(context5);
		parent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		parent.setOrientation(LinearLayout.VERTICAL);

		parent.setPadding(0, 0, 0,
				!isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(2));
		wrap.addView(parent);

		Context context12 = getApplicationContext();
		txtTitle = new TextView(context12);

		LinearLayout.LayoutParams productTitleParam = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		productTitleParam.setMargins(getDpValue(10), getDpValue(10), 0, 0);
		txtTitle.setLayoutParams(productTitleParam);
		txtTitle.setText(productTitle);
		txtTitle.setId(60);

		txtTitle.setTextColor(Color.BLACK);
		txtTitle.setMaxLines(3);
		txtTitle.setTextSize(setTextPixel(txtTitle, 22));
		txtTitle.setTypeface(tfOpensans);
		parent.addView(txtTitle);

		Context context22 = getApplicationContext();

		LinearLayout rat = new LinearLayout(context22);
		rat.setGravity(Gravity.CENTER_VERTICAL);
		if (CompatibilityUtil.isTablet(getApplicationContext())
				|| (CompatibilityUtil.isTabletLarge(getApplicationContext()) && !CompatibilityUtil
				.isPhone(getApplicationContext())))
			rat.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
		else {

			rat.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
		}
		rat.setPadding(0, 0, 0, 0);
		rat.setOrientation(LinearLayout.HORIZONTAL);
		parent.addView(rat);

		ContextThemeWrapper cntw = new ContextThemeWrapper(this,
				R.style.customRatingBar);

		// A themed context is passed so the customRatingBar style applies. A defStyle of 0 avoids
		// overriding it with the default RatingBar style.
		ratingBar = new RatingBar(cntw, null, 0);
		LinearLayout.LayoutParams ratingBarParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ratingBarParams.leftMargin = getDpValue(10);
		ratingBar.setLayoutParams(ratingBarParams);
		// The bar is display-only: not clickable, no touch listener, disabled. A step size of 0.1
		// lets a rating such as 3.7 show as partly filled stars.
		ratingBar.setClickable(false);
		ratingBar.setNumStars(5);
		ratingBar.setOnTouchListener(null);
		ratingBar.setStepSize((float).1);
		ratingBar.setEnabled(false);
		rat.addView(ratingBar);

		LinearLayout.LayoutParams comments = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		int dtr = 0;
		if (!isPortrait)
			dtr = getWidthByPercentage(0.5);
		else
			dtr = 0;

		int topStr = 0;
		if (!isPortrait)
			topStr = getHeightByPercentage(0.5);
		else
			topStr = getHeightByPercentage(0.5);

		int r = 0;
		if (!isPortrait)
			r = getWidthByPercentage(1);
		else
			r = 0;
		comments.setMargins(dtr, topStr, r, 0);

		Context context2 = getApplicationContext();
		txtRating = new TextView(context2);

		txtRating.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT));
		txtRating.setTypeface(tfOpensans);
		txtRating.setGravity(Gravity.CENTER_VERTICAL);
		txtRating.setTextColor(Color.BLACK);
		txtRating.setTextSize(setTextPixel(txtRating, 17));
		rat.addView(txtRating);

		Context context13 = getApplicationContext();
		LinearLayout aBuyButtonLayout = new LinearLayout(context13);
		// The view is inflated against parent so its XML layout params resolve, but it is not
		// attached there. It is added to aBuyButtonLayout manually.
		View aBuyButtonView = getLayoutInflater().inflate(
				R.layout.layout_buy_button_single_product, parent, false);
		aBuyButtonLayout.addView(aBuyButtonView);
		// On phone builds the buy button sits in the rating row; otherwise it gets its own row
		// under it.
		if(isPhoneBuild){
			rat.addView(aBuyButtonLayout);	
		}else{
			parent.addView(aBuyButtonLayout);
		}
		aBuyAsingleProductBTN = (ImageView) aBuyButtonView
				.findViewById(R.id.BTN_Buy_single_product);
		// The buy button starts grey and disabled. Only the non-preorder path with stock above
		// zero turns it green and enables it.
		aBuyAsingleProductBTN.setImageResource(R.drawable.buy_now_grey);
		aBuyAsingleProductBTN.setEnabled(false);

		if (CompatibilityUtil.isTablet(getApplicationContext())
				|| (CompatibilityUtil.isTabletLarge(getApplicationContext()) && !CompatibilityUtil
				.isPhone(getApplicationContext())))
			txtRating.setTextSize(setTextPixel(txtRating, 16));
		else
			txtRating.setTextSize(setTextPixel(txtRating, 15));

		// Prices are split on the dot so the whole and fractional parts can be drawn at different
		// sizes. Example: "12.99" splits into ["12", "99"], shown as "£12" followed by a smaller
		// ".99".
		boolean articleContainsDot = false, articleDisWasContainsDot = false;

		String[] allPriceValues = null;
		String[] priceWasSplit = null;
		if (isShowPrice) {
			// country_code 1 selects the euro fields. Any other value, including the default 2
			// when the preference is unset, selects sterling.
			if (prefs.getInt("country_code", 2) == 1) {
				productPrice = hmDetail.get("price_euro");
				articleContainsDot = productPrice.contains(".");
				allPriceValues = productPrice.split("\\.");
			} else {
				productPriceSterling = hmDetail.get("price_sterling");
				articleContainsDot = productPriceSterling.contains(".");
				allPriceValues = productPriceSterling.split("\\.");
			}

			if (prefs.getInt("country_code", 2) == 1) {
				productPriceWas = hmDetail.get("was_price_euro");
				articleDisWasContainsDot = productPriceWas.contains(".");

				priceWasSplit = productPriceWas.split("\\.");
			} else {
				productPriceSterlingWas = hmDetail.get("was_price_sterling");
				articleDisWasContainsDot = productPriceSterlingWas.contains(".");

				priceWasSplit = productPriceSterlingWas.split("\\.");
			}

			Context context29 = getApplicationContext();
			priceSplitDetailLayout = new LinearLayout(context29);
			priceSplitDetailLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams linParam28 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			linParam28.leftMargin = getDpValue(10);
			priceSplitDetailLayout.setLayoutParams(linParam28);
			priceSplitDetailLayout.setId(250);
			parent.addView(priceSplitDetailLayout);
			// The single-price row starts hidden and is shown only when no distinct was price is
			// displayed. priceSplitDetailLayout1 holds the now/was pair.
			priceSplitDetailLayout.setVisibility(View.GONE);

			Context context18 = getApplicationContext();
			priceSplitDetailLayout1 = new LinearLayout(context18);
			priceSplitDetailLayout1.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams linParam11 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			linParam11.leftMargin = getDpValue(10);
			priceSplitDetailLayout1.setLayoutParams(linParam11);
			priceSplitDetailLayout1.setId(250);
			parent.addView(priceSplitDetailLayout1);

			// The now/was row is built only when a was price exists, its split pieces differ from
			// the current price, and it is not "0.00". Example: now "9.99", was "14.99" gives "£9"
			// ".99" "(was:" "£14" ".99" ")". When productPriceWas is null, neither price row gets
			// any content.
			if (productPriceWas != null) {
				if (!Arrays.equals(allPriceValues, priceWasSplit)
						&& !(prefs.getInt("country_code", 2) == 1 ? productPriceWas.equals("0.00")
						: productPriceSterlingWas.equals("0.00"))) {
					Context context33 = getApplicationContext();
					TextView nowLabelText = new TextView(context33);
					LinearLayout.LayoutParams linParamLabel33 = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

					nowLabelText.setLayoutParams(linParamLabel33);
					nowLabelText.setText("");
					nowLabelText.setTextColor(Color.RED);
					nowLabelText.setTypeface(tfOpensans);
					if (CompatibilityUtil
							.isPhone(getApplicationContext()))
						nowLabelText.setTextSize(setTextPixel(nowLabelText, 22));
					priceSplitDetailLayout1.addView(nowLabelText);

					Context context20 = getApplicationContext();
					TextView txtProductPriceNow = new TextView(context20);
					txtProductPriceNow.setGravity(Gravity.CENTER);
					txtProductPriceNow
							.setLayoutParams(new LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));
					txtProductPriceNow.setTextColor(Color.RED);

					txtProductPriceNow.setTextSize(setTextPixel(txtProductPriceNow, 22));
					txtProductPriceNow.setTypeface(tfOpensansSemiBold);
					priceSplitDetailLayout1.addView(txtProductPriceNow);

					Context context19 = getApplicationContext();
					TextView txtPriceFractionalNow = new TextView(context19);
					txtPriceFractionalNow.setTypeface(tfOpensans);
					txtPriceFractionalNow.setTextColor(Color.RED);
					txtPriceFractionalNow.setTextSize(setTextPixel(
							txtPriceFractionalNow, 14));
					priceSplitDetailLayout1.addView(txtPriceFractionalNow);

					Context context23 = getApplicationContext();
					TextView wasLabelText = new TextView(context23);
					LinearLayout.LayoutParams linParamLabel1 = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					linParamLabel1.leftMargin = getDpValue(5);
					wasLabelText.setLayoutParams(linParamLabel1);
					wasLabelText.setText("(was:");
					wasLabelText.setTextColor(Color.GRAY);
					wasLabelText.setTypeface(tfOpensans);
					if (CompatibilityUtil
							.isPhone(getApplicationContext()))
						wasLabelText.setTextSize(setTextPixel(wasLabelText, 22));
					else
						wasLabelText.setTextSize(setTextPixel(wasLabelText, 22));
					priceSplitDetailLayout1.addView(wasLabelText);

					Context context21 = getApplicationContext();
					TextView txtProductPriceWas = new TextView(context21);
					txtProductPriceWas.setGravity(Gravity.CENTER);
					txtProductPriceWas.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					txtProductPriceWas.setTextColor(Color.GRAY);
					txtProductPriceWas.setTextSize(setTextPixel(txtProductPriceWas,
							22));
					txtProductPriceWas.setPadding(getDpValue(3), 0, 0, 0);
					txtProductPriceWas.setTypeface(tfOpensansSemiBold);
					priceSplitDetailLayout1.addView(txtProductPriceWas);

					Context context24 = getApplicationContext();
					TextView txtPriceFractionalWas = new TextView(context24);
					txtPriceFractionalWas.setTypeface(tfOpensans);
					txtPriceFractionalWas.setTextColor(Color.GRAY);
					txtPriceFractionalWas.setTextSize(setTextPixel(
							txtPriceFractionalWas, 14));
					priceSplitDetailLayout1.addView(txtPriceFractionalWas);

					Context context25 = getApplicationContext();
					TextView wasLabelText1 = new TextView(context25);

					txtProductPriceWas.setTextSize(setTextPixel(txtProductPriceWas,
							22));
					wasLabelText1.setText(")");
					wasLabelText1.setTextColor(Color.GRAY);
					wasLabelText1.setTypeface(tfOpensansSemiBold);
					if (CompatibilityUtil
							.isPhone(getApplicationContext()))
						wasLabelText1.setTextSize(18);
					else
						wasLabelText1.setTextSize(18);
					priceSplitDetailLayout1.addView(wasLabelText1);

					txtProductPriceWas
							.setText(prefs.getInt("country_code", 2) == 1 ? ("" + Html.fromHtml("&euro") + ""
									+ (articleDisWasContainsDot ? priceWasSplit[0]
									: productPriceWas))
									: ("" + Html.fromHtml("&pound") + ""
									+ (articleDisWasContainsDot ? priceWasSplit[0]
									: productPriceWas)));

					txtPriceFractionalWas
							.setText("."
									+ ((articleDisWasContainsDot) ? priceWasSplit[1]
									: ""));

					txtProductPriceNow
							.setText(prefs.getInt("country_code", 2) == 1 ? ("" + Html.fromHtml("&euro") + ""
									+ (articleContainsDot ? allPriceValues[0]
									: productPrice))
									: ("" + Html.fromHtml("&pound") + ""
									+ (articleContainsDot ? allPriceValues[0]
									: productPrice)));

					txtPriceFractionalNow.setText("."
							+ ((articleContainsDot) ? allPriceValues[1] : ""));
				} else {

					priceSplitDetailLayout.setVisibility(View.VISIBLE);
					priceSplitDetailLayout1.setVisibility(View.GONE);
					Context context29991 = getApplicationContext();
					TextView txtProductPrice = new TextView(context29991);
					txtProductPrice.setGravity(Gravity.CENTER);
					txtProductPrice.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					txtProductPrice
							.setText(prefs.getInt("country_code", 2) == 1 ? (""
									+ Html.fromHtml("&euro") + "" + (articleContainsDot ? allPriceValues[0]
									: productPrice))
									: "" + Html.fromHtml("&pound") + ""
									+ (articleContainsDot ? allPriceValues[0]
									: productPrice));

					txtProductPrice.setTextSize(setTextPixel(txtProductPrice, 22));
					txtProductPrice.setTextColor(Color.BLACK);
					txtProductPrice.setTypeface(tfOpensansSemiBold);
					priceSplitDetailLayout.addView(txtProductPrice);

					Context context133 = getApplicationContext();
					TextView txtPriceFractional = new TextView(context133);
					txtPriceFractional.setTypeface(tfOpensans);
					txtPriceFractional.setTextColor(Color.BLACK);
					txtPriceFractional.setTextSize(setTextPixel(txtPriceFractional,
							14));
					txtPriceFractional.setText((".")
							+ ((articleContainsDot) ? allPriceValues[1] : ""));
					priceSplitDetailLayout.addView(txtPriceFractional);

				}
			}
		}

		Context context16 = getApplicationContext();
		final LinearLayout aAddToBasket = new LinearLayout(context16);
		LinearLayout.LayoutParams linParam15 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linParam15.leftMargin = getDpValue(10);
		linParam15.topMargin = getDpValue(10);
		aAddToBasket.setLayoutParams(linParam15);
		View aEmailAndAddToBasket = getLayoutInflater().inflate(
				R.layout.layout_addtobasket_email_7_inch, parent, false);
		aAddToBasket.addView(aEmailAndAddToBasket);
		parent.addView(aAddToBasket);

		final TextView aTextAvailableLabelTXT = (TextView) aEmailAndAddToBasket
				.findViewById(R.id.TXT_AVAIL_DATE_label);
		final TextView aTextAvailableDateLabelTXT = (TextView) aEmailAndAddToBasket
				.findViewById(R.id.TXT_AVAIL_DATE);
		final LinearLayout aAvailableDateLin =(LinearLayout) aEmailAndAddToBasket
				.findViewById(R.id.LIN_Available_date); 
		aTextAvailableLabelTXT.setTypeface(tfOpensansSemiBold);
		aTextAvailableDateLabelTXT.setTypeface(tfOpensans);
		aTextAvailableLabelTXT.setTextColor(Color.BLACK);
		aTextAvailableDateLabelTXT.setTextColor(Color.BLACK);
		myAddToBasket = (ImageView) aEmailAndAddToBasket
				.findViewById(R.id.IMG_ADD_TO_BASKET);
		myEmailaProduct = (ImageView) aEmailAndAddToBasket
				.findViewById(R.id.IMG_EMAIL_A_SINGLE_PRODUCT);
		aAddtoBasketTXT = (TextView) aEmailAndAddToBasket
				.findViewById(R.id.TXT_ADD_TO_BASKET);
		aEmailaProductTXT = (TextView) aEmailAndAddToBasket
				.findViewById(R.id.TXT_EMAIL_A_SINGLE_PRODUCT);
		aAddtoBasketTXT.setTypeface(tfOpensans);
		aAddtoBasketTXT.setTextColor(Color.BLACK);

		aAddtoBasketTXT.setTextSize(setTextPixel(txtProductPrice, 14));

		aEmailaProductTXT.setTypeface(tfOpensans);
		aEmailaProductTXT.setTextColor(Color.BLACK);
		aEmailaProductTXT.setTextSize(setTextPixel(txtProductPrice, 14));
		universalImageLoader.displayImage(prefs.getString("email_product_icon", ""),
				myEmailaProduct);
		universalImageLoader.displayImage(prefs.getString("basket_icon_details_off", ""),
				myAddToBasket);
		myAddToBasket.setEnabled(false);
		aAddtoBasketTXT.setEnabled(false);
		// "is_preorder" must be present, and it is matched case-sensitively against "true". A
		// preorder enables the basket with the buy now icon and shows the expected date, while the
		// single buy button keeps the grey, disabled state set above.
		if (hmDetail.get("is_preorder").equals("true")) {
			universalImageLoader
					.displayImage(
							prefs.getString(
									prefs.getInt("country_code", 2) == 1 ? "buy_now_euro" : "buy_now_sterling",
									""), myAddToBasket);
			aTextAvailableLabelTXT.setText(hmDetail.get("preorder_label"));
			aTextAvailableDateLabelTXT.setText(hmDetail.get("expected_date"));
			aAddtoBasketTXT.setText(hmDetail.get("preorder_text"));
			myAddToBasket.setEnabled(true);
			aAddtoBasketTXT.setEnabled(true);
			aAvailableDateLin.setVisibility(View.VISIBLE);
		} else {
			aAvailableDateLin.setVisibility(View.GONE);
			System.out.println("CALLING");
			// "quantity" must parse as an int, or parseInt throws NumberFormatException. Only a
			// positive stock count enables buy now and add to basket.
			if ((Integer.valueOf(Integer.parseInt(hmDetail.get("quantity")))) > 0) {
				aBuyAsingleProductBTN.setImageResource(R.drawable.buy_now_green);
				aBuyAsingleProductBTN.setEnabled(true);			
				universalImageLoader.displayImage(prefs.getString("basket_icon_details_on", ""),
						myAddToBasket);
				myAddToBasket.setEnabled(true);
				aAddtoBasketTXT.setEnabled(true);
			} else {
				aBuyAsingleProductBTN.setImageResource(R.drawable.buy_now_grey);
				aBuyAsingleProductBTN.setEnabled(false);
				universalImageLoader.displayImage(prefs.getString("basket_icon_details_off", ""),
						myAddToBasket);
				myAddToBasket.setEnabled(false);
				aAddtoBasketTXT.setEnabled(false);
			}
		}
		myEmailProductID = productArticleId;

		// The image and the label share the same analytics event and addToBasket call. Disabled
		// views do not deliver clicks, so this only fires once the stock or preorder state enabled
		// them.
		myAddToBasket.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				addEventView(WishList.this, "Product Detail",
						"Add to Basket Selected",
						"Id=" + hmDetail.get("article_id") + " and "
								+ "Title=" + hmDetail.get("title"), null);
				addToBasket();
			}
		});

		aAddtoBasketTXT.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				addEventView(WishList.this, "Product Detail",
						"Add to Basket Selected",
						"Id=" + hmDetail.get("article_id") + " and "
								+ "Title=" + hmDetail.get("title"), null);
				addToBasket();
			}
		});

		aEmailaProductTXT.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogEmailAProduct();
			}
		});
		myEmailaProduct.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogEmailAProduct();
			}
		});

		aBuyAsingleProductBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Logs the buy now event before sending the BUY_FOR_NOW_SINGLE request built from
				// this product.
				addEventView(WishList.this, "Product Detail",
						"Buy Now Selected",
						"Id=" + hmDetail.get("article_id") + " and "
								+ "Title=" + hmDetail.get("title"), null);
				executeService(
						Constants.RequestCode.BUY_FOR_NOW_SINGLE,
						getInputForBuyForSingleProduct());
			}
		});

		Context context10 = getApplicationContext();
		countLayout = new RelativeLayout(context10);
		LinearLayout.LayoutParams countLayoutParam = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		countLayoutParam.setMargins(getDpValue(10), getDpValue(10), 0, 0);
		countLayout.setLayoutParams(countLayoutParam);
		parent.addView(countLayout);

		Context context11 = getApplicationContext();

		optionsLayout = new LinearLayout(context11);
		RelativeLayout.LayoutParams optionsLayoutParam = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		optionsLayoutParam.setMargins(getDpValue(10), getDpValue(10), 0, 0);
		optionsLayout.setLayoutParams(optionsLayoutParam);
		optionsLayout.setGravity(Gravity.CENTER_VERTICAL);
		optionsLayout.setId(12);
		optionsLayout.setOrientation(LinearLayout.HORIZONTAL);
		countLayout.addView(optionsLayout);

		Context context88 = getApplicationContext();
		checkAvailability = new TextView(context88);
		final android.widget.RelativeLayout.LayoutParams checkAvailabilityParam = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		checkAvailabilityParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// optionsLayout must already have its id (12) set; a BELOW rule against an unset id has no
		// anchor.
		checkAvailabilityParam.addRule(RelativeLayout.BELOW, optionsLayout.getId());
		checkAvailabilityParam.setMargins(getDpValue(10), getDpValue(10), 0, 0);
		checkAvailability.setLayoutParams(checkAvailabilityParam);
		checkAvailability.setText("Check availability in stores");
		checkAvailability.setTextSize(setTextPixel(checkAvailability, 23));
		checkAvailability.setTextColor(Color.BLUE);
		checkAvailability.setVisibility(View.GONE);
		checkAvailability.setId(82);
		checkAvailability.setOnClickListener(this);
		checkAvailability.setTypeface(tfOpensans);
		countLayout.addView(checkAvailability);

		Context context40 = getApplicationContext();

		videoViewLayout = new RelativeLayout(context40);
		// The video area is 30% of the screen width in either orientation.
		int params = getWidthByPercentage(30);
		LinearLayout.LayoutParams param28 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				params);
		videoViewLayout.setId(84);
		param28.topMargin = getDpValue(30);

		videoViewLayout.setPadding(getDpValue(10), getDpValue(10),
				getDpValue(10), 0);
		videoViewLayout.setVisibility(View.GONE);

		videoViewLayout.setBackgroundResource(R.drawable.video_bg);
		videoViewLayout.setLayoutParams(param28);
		countLayout.addView(videoViewLayout);

		productVideo = hmDetail.get("video");

		// "video" must be non-null, and "empty" marks a product without a video. The first detail
		// image serves as the thumbnail, so proDetailImages must hold at least one entry on this
		// path.
		if (!productVideo.equals("empty")) {
			videoViewLayout.setVisibility(View.VISIBLE);
			Context context41 = getApplicationContext();
			ImageView imageView = new ImageView(context41);
			int videoImageWidth = 0, videoImageHeight = 0;
			if (!isPortrait)
				videoImageWidth = getHeightByPercentage(50);
			else
				videoImageWidth = getWidthByPercentage(50);
			RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					videoImageWidth);
			imageView.setLayoutParams(param2);
			detailImgLoader.DisplayImage(proDetailImages.get(0).get("url"),
					imageView, 2, 2);
			param2.addRule(RelativeLayout.CENTER_IN_PARENT);
			videoViewLayout.addView(imageView);

			ImageView imageView2 = new ImageView(this);
			if (!isPortrait)
				videoImageWidth = getWidthByPercentage(5);
			else
				videoImageWidth = getHeightByPercentage(5);
			if (!isPortrait)
				videoImageHeight = getWidthByPercentage(5);
			else
				videoImageHeight = getHeightByPercentage(5);
			RelativeLayout.LayoutParams param22 = new RelativeLayout.LayoutParams(
					videoImageWidth, videoImageHeight);
			imageView2.setLayoutParams(param22);
			param22.addRule(RelativeLayout.CENTER_IN_PARENT);
			imageView2.setImageResource(R.drawable.youtube);
			imageView2.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					playVideo();
					return false;
				}
			});
			videoViewLayout.addView(imageView2);

		}

		Context cont = getApplicationContext();
		descriptionLayout = new RelativeLayout(cont);

		android.widget.RelativeLayout.LayoutParams descriptionLayoutParam = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// The description, comments, product code and info rows form a chain of BELOW rules via
		// ids 84, 86, 87, 88 and 89. Reordering or dropping an id breaks the vertical stacking
		// inside countLayout.
		descriptionLayoutParam.addRule(RelativeLayout.BELOW,
				videoViewLayout.getId());
		descriptionLayout.setLayoutParams(descriptionLayoutParam);
		descriptionLayout.setId(86);
		descriptionLayout.setPadding(getDpValue(10), getDpValue(10), 0, 0);
		countLayout.addView(descriptionLayout);

		Context cont33 = getApplicationContext();
		descriptionTitle = new TextView(cont33);

		int descWidth = 0;
		if (!isPortrait)
			descWidth = getWidthByPercentage(5);
		else
			descWidth = getHeightByPercentage(50);
		expandLayoutParams = new android.widget.RelativeLayout.LayoutParams(
				descWidth, LayoutParams.WRAP_CONTENT);
		descriptionTitle.setLayoutParams(expandLayoutParams);
		descriptionTitle.setTypeface(tfOpensans);
		descriptionTitle.setTextColor(Color.BLACK);
		descriptionTitle.setText(Html.fromHtml(productDesc));
		descriptionTitle.setMaxLines(3);
		descriptionTitle.setId(85);
		// When collapsed, the description is capped at 3 lines and re-checked after each layout
		// pass. The listener is never removed, so the showMore == null guard decides whether
		// setArticleDescriptions may run. showMore is reset to null just before registering.
		if (!isShownMoreDesc) {
			descriptionTitle.setText(Html.fromHtml(productDesc));
			final ViewTreeObserver vto = descriptionTitle.getViewTreeObserver();
			showMore = null;
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@SuppressLint("NewApi")
				@SuppressWarnings("deprecation")

				@Override
				public void onGlobalLayout() {

					System.out
							.println("bef lines------>"
									+ descriptionTitle.getLayout()
									.getLineCount());
					// "lineCount - 2 > 3" means more than five laid-out lines. Example: 6 lines
					// gives 4 > 3 and triggers the check, while 5 lines gives 3 and does not. A
					// web feature other than "empty" triggers it regardless of length.
					if ((showMore == null
							&& descriptionTitle.getLayout().getLineCount() - 2 > 3)
							|| !webFeature.equalsIgnoreCase("empty")) {
						System.out.println("true lines-2------>"
								+ (descriptionTitle.getLayout().getLineCount() - 2));
						if (showMore == null)
							setArticleDescriptions();

					}
				}
			});
			descriptionTitle.setMaxLines(3);
		} else {
			showMoreTextDescriptions();
		}
		
		// Screens with a diagonal strictly between 8 and 9 inches get size 12 text; every other
		// size gets 14.
		if (diagonalInches > 8.0 && diagonalInches < 9.0) {
			descriptionTitle.setTextSize(setTextPixel(descriptionTitle, 12));
		} else {
			descriptionTitle.setTextSize(setTextPixel(descriptionTitle, 14));
		}

		descriptionLayout.addView(descriptionTitle);

		Context contex11 = getApplicationContext();
		commentLayout = new LinearLayout(contex11);
		android.widget.RelativeLayout.LayoutParams contexRelativeLayoutParam = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		commentLayout.setLayoutParams(contexRelativeLayoutParam);
		contexRelativeLayoutParam.addRule(RelativeLayout.BELOW,
				descriptionLayout.getId());
		contexRelativeLayoutParam.setMargins(getDpValue(10), getDpValue(10), 0, 0);
		commentLayout.setOrientation(LinearLayout.VERTICAL);
		commentLayout.setId(87);
		// The comment list stays hidden until something elsewhere makes it visible.
		commentLayout.setVisibility(View.GONE);
		countLayout.addView(commentLayout);

		Context context155 = getApplicationContext();
		LinearLayout commentsLayout = new LinearLayout(context155);

		android.widget.RelativeLayout.LayoutParams commentsRelativeLayoutParam = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		commentsLayout.setLayoutParams(commentsRelativeLayoutParam);
		commentsLayout.setOrientation(LinearLayout.HORIZONTAL);

		commentsRelativeLayoutParam.addRule(RelativeLayout.BELOW,
				commentLayout.getId());
		commentsLayout.setId(88);
		commentsRelativeLayoutParam.setMargins(getDpValue(10), getDpValue(10), 0, 0);
		countLayout.addView(commentsLayout);

		Context context22288 = getApplicationContext();

		ImageView imageView1 = new ImageView(context22288);
		int width = 0, height = 0;
		if (!isPortrait)
			width = getWidthByPercentage(3);
		else
			width = getHeightByPercentage(3);

		if (!isPortrait)
			height = getWidthByPercentage(3);
		else
			height = getHeightByPercentage(3);
		LinearLayout.LayoutParams param23 = new LinearLayout.LayoutParams(
				width, height);
		imageView1.setLayoutParams(param23);
		imgLoaderNew.DisplayImage(prefs.getString("view_review_icon", ""),
				imageView1, 0, 0);
		// The icon and the "Reviews" label both carry id 52 and use this activity as click
		// listener, so a handler keyed on the id treats both alike.
		imageView1.setId(52);
		imageView1.setOnClickListener(this);
		commentsLayout.addView(imageView1);

		Context context3388 = getApplicationContext();
		seeCommentsTitle = new TextView(context3388);
		seeCommentsTitle.setTypeface(tfOpensans);
		seeCommentsTitle.setId(52);
		seeCommentsTitle.setOnClickListener(this);
		seeCommentsTitle.setTextColor(Color.BLACK);

		seeCommentsTitle.setText("Reviews");
		int layoutParam = 0;
		if (!isPortrait)
			layoutParam = getWidthByPercentage(0.7);
		else
			layoutParam = getHeightByPercentage(1);

		comments.setMargins(layoutParam, 0, 0, 0);

		if (diagonalInches > 8.0 && diagonalInches < 9.0) {
			seeCommentsTitle.setTextSize(setTextPixel(seeCommentsTitle, 12));
		} else {
			seeCommentsTitle.setTextSize(setTextPixel(seeCommentsTitle, 14));
		}
		seeCommentsTitle.setGravity(Gravity.CENTER);
		seeCommentsTitle.setLayoutParams(comments);
		comments.gravity = Gravity.CENTER;
		
		commentsLayout.addView(seeCommentsTitle);

		Context context53 = getApplicationContext();
		LinearLayout ProductLayout = new LinearLayout(context53);
		android.widget.RelativeLayout.LayoutParams ProductLayoutParam = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ProductLayoutParam.setMargins(getDpValue(10), getDpValue(10), 0, 0);
		ProductLayout.setLayoutParams(ProductLayoutParam);
		ProductLayoutParam.addRule(RelativeLayout.BELOW,
				commentsLayout.getId());
		ProductLayout.setOrientation(LinearLayout.HORIZONTAL);
		ProductLayout.setId(89);
		countLayout.addView(ProductLayout);

		Context context114 = getApplicationContext();
		TextView productIdTitle = new TextView(context114);
		productIdTitle.setTypeface(tfOpensansSemiBold);
		productIdTitle.setTextColor(Color.BLACK);
		productIdTitle.setText("Product Code:    ");
		if (diagonalInches > 8.0 && diagonalInches < 9.0) {
			productIdTitle.setTextSize(setTextPixel(productIdTitle, 12));
		} else {
			productIdTitle.setTextSize(setTextPixel(productIdTitle, 14));
		}

		ProductLayout.addView(productIdTitle);

		productInfoString = hmDetail.get("product_info");
		productArticleId = hmDetail.get("article_id");

		Context context44444 = getApplicationContext();
		TextView productId = new TextView(context44444);
		productId.setTypeface(tfOpensans);
		productId.setTextColor(Color.parseColor("#3C4754"));
		productId.setText(productArticleId);
		if (diagonalInches > 8.0 && diagonalInches < 9.0) {
			productId.setTextSize(setTextPixel(productId, 12));
		} else {
			productId.setTextSize(setTextPixel(productId, 14));
		}
		ProductLayout.addView(productId);

		Context context45 = getApplicationContext();
		LinearLayout infoLayout = new LinearLayout(context45);
		android.widget.RelativeLayout.LayoutParams infoLayoutParam = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		infoLayout.setLayoutParams(infoLayoutParam);
		infoLayoutParam
				.addRule(RelativeLayout.BELOW, ProductLayout.getId());
		infoLayoutParam.setMargins(getDpValue(10), getDpValue(10),
				0, 0);
		infoLayout.setOrientation(LinearLayout.VERTICAL);
		countLayout.addView(infoLayout);
		if (productInfoString != null) {
			// getProductDetails(productInfoString) is evaluated on every loop test and again for
			// each field, so its result must be the same on every call for the indexes to line up.
			for (int j = 0; j < getProductDetails(productInfoString).size(); j++) {
				Context context4878 = getApplicationContext();
				LinearLayout brandLayout = new LinearLayout(context4878);

				LinearLayout.LayoutParams brandLayoutParam = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				brandLayout.setLayoutParams(brandLayoutParam);

				brandLayout.setOrientation(LinearLayout.HORIZONTAL);
				infoLayout.addView(brandLayout);

				Context context18 = getApplicationContext();
				TextView brandTitle = new TextView(context18);
				brandTitle.setTypeface(tfOpensansSemiBold);
				brandTitle.setTextColor(Color.BLACK);

				String description = String.valueOf((getProductDetails(productInfoString)
						.get(j)).get("name"));
				String boldText = description.toString() + ":     ";
				// A missing "value" makes description2 null and throws at the length call below. A
				// missing "name" becomes the text "null" through String.valueOf.
				String description2 = (getProductDetails(productInfoString)
						.get(j)).get("value");
				// Rows whose label contains "EU Warning" get a 25dp top gap to set them apart; all
				// other rows get 5dp.
				if (boldText.contains("EU Warning")) {
					brandLayoutParam.setMargins(0, getDpValue(25), 0, 0);
				} else {
					brandLayoutParam.setMargins(0, getDpValue(5), 0, 0);
				}
				// The label part is bold and the value part regular. Example: name "Brand", value
				// "Lego" gives boldText "Brand:     " of length 11, bold span 0–11 and regular
				// span 11–15.
				CharSequence text = boldText + description2;
				Spannable spannableString = new SpannableString(text);
				Typeface typefaceBold = tfOpensansSemiBold;
				spannableString.setSpan(new CustomTypefaceSpan("",
						typefaceBold), 0, boldText.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				int end = boldText.length() + description2.length();
				Typeface typefaceRegular = tfOpensans;
				spannableString.setSpan(new CustomTypefaceSpan("",
						typefaceRegular), boldText.length(), end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				brandTitle.setText(spannableString);

				if (diagonalInches > 8.0 && diagonalInches < 9.0) {
					brandTitle.setTextSize(setTextPixel(brandTitle, 12));
				} else {
					brandTitle.setTextSize(setTextPixel(brandTitle, 14));
				}
				brandLayout.addView(brandTitle);

			}
		}

		Context context46 = getApplicationContext();

		availabilityLayout = new LinearLayout(context46);
		android.widget.RelativeLayout.LayoutParams videoViewLayoutParams = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The store list popup is anchored below checkAvailability, which relies on id 82 having
		// been set on it earlier.
		videoViewLayoutParams.addRule(RelativeLayout.BELOW,
				checkAvailability.getId());
		availabilityLayout.setLayoutParams(videoViewLayoutParams);

		availabilityLayout.setOrientation(LinearLayout.VERTICAL);
		availabilityLayout.setVisibility(View.GONE);

		countLayout.addView(availabilityLayout);

		Context context47 = getApplicationContext();
		pointer = new ImageView(context47);
		int availabilityWidth = 0, availabilityHeight = 0;

		if (!isPortrait)
			availabilityWidth = getWidthByPercentage(5);
		else
			availabilityWidth = getHeightByPercentage(5);
		if (!isPortrait)
			availabilityHeight = getWidthByPercentage(3);
		else
			availabilityHeight = getHeightByPercentage(3);

		LinearLayout.LayoutParams availabilityParam = new LinearLayout.LayoutParams(
				availabilityWidth, availabilityHeight);
		pointer.setLayoutParams(availabilityParam);
		availabilityParam.gravity = Gravity.CENTER_HORIZONTAL;
		pointer.setBackgroundResource(R.drawable.arrow_wishlist);
		availabilityLayout.addView(pointer);

		Context context99 = getApplicationContext();
		lstAvailableList = new ListView(context99);

		int listWidth = 0, listHeight = 0;

		if (!isPortrait)
			listWidth = getWidthByPercentage(50);
		else
			listWidth = getHeightByPercentage(50);
		if (!isPortrait)
			listHeight = getWidthByPercentage(15);
		else
			listHeight = getHeightByPercentage(30);

		LinearLayout.LayoutParams lstAvailableListLayoutParam = new LinearLayout.LayoutParams(
				listWidth, listHeight);
		lstAvailableListLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
		lstAvailableList.setLayoutParams(lstAvailableListLayoutParam);
		lstAvailableList.setDivider(new ColorDrawable(Color.TRANSPARENT));
		lstAvailableList.setVerticalScrollBarEnabled(false);
		lstAvailableList
				.setBackgroundResource(R.drawable.round_whiteborder_availability);
		lstAvailableList.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				/** Disallow the touch request for parent scroll on touch of child view */
				v.getParent().requestDisallowInterceptTouchEvent(true);
				// Returning false leaves the event to the list's own scrolling after the parent
				// has been told not to intercept.
				return false;
			}
		});
		availabilityLayout.addView(lstAvailableList);
		lstAvailableList.setAdapter(new AvailableStores());
		lstAvailableList.setCacheColorHint(Color.TRANSPARENT);

	}

}
