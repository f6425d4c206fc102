package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import com.obnero.obnero.common.ImageLoaderNew;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.CustomTypefaceSpan;
import com.squareup.picasso.Picasso;
import java.util.Arrays;
import java.util.HashMap;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		OnClickListener, OnTouchListener, OnEditorActionListener {
	private TextView txtTitle;
	private TextView txtRating;
	private RatingBar ratingBar;
	private ListView lstAvailableList;
	private TextView checkAvailability, seeCommentsTitle;
	private LinearLayout wishListLayout, wishListLayoutChild;
	private LinearLayout buyNowLayout, buyNowLayoutChild;
	private ImageView wishList, buyNow;
	private RelativeLayout detailLayout, videoViewLayout, descriptionLayout;
	private RelativeLayout secondMainLayout, countLayout;
	private LinearLayout optionsLayout, availabilityLayout;
	private LinearLayout commentLayout, priceSplitDetailLayout,
			priceSplitDetailLayout1;

	protected String productPrice = "", productPriceSterling = "";
	protected String webFeature = "empty";
	private String productPriceWas = "", productPriceSterlingWas = "";
	private String productInfoString;
	private TextView wishListTitle, buyNowTitle;
	protected String productVideo;

	private HashMap<String, String> hmDetail;
	private TextView descriptionTitle;

	private GestureDetector gestureDetector;
	private SharedPreferences prefs;
	protected String productTitle;
	protected String productDesc;
	private boolean isShowPrice;
	protected String productArticleId;
	private int id;
	private String productArticleIdBasket;
	private TextView showMore;
	private boolean isShownMoreDesc;
	private LinearLayout findSimilarLayout;
	private ImageView pointer;
	protected ImageLoaderNew detailImgLoader;
	Button aBuyAsingleProductBTN;
	RelativeLayout.LayoutParams expandLayoutParams;
	boolean isBuyASingleItem = false;
	View.OnClickListener buyNowOnclick;

	// Builds the whole phone product-detail screen in code and adds it to detailLayout. It
	// requires detailLayout, prefs, gestureDetector and buyNowOnclick to be assigned first.
	// hmDetail must be non-null and must hold "is_preorder" and "is_promotion", because those keys
	// are read without a null check. When isShowPrice is set, the selected currency's price fields
	// are needed as well.
	@SuppressWarnings("deprecation")
	private void addDetailViewPhone() {

		detailImgLoader = new ImageLoaderNew(
				this.getApplicationContext(), "DetaileLazyList");

		LinearLayout main = new LinearLayout(getApplicationContext());
		android.widget.RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		main.setLayoutParams(mainLayoutParams);
		main.setOrientation(LinearLayout.VERTICAL);

		GradientDrawable drawable = new GradientDrawable();
		// ARGB with alpha 0x5C (92 of 255, about 36%) gives a translucent white panel over the
		// background.
		drawable.setColor(Color.parseColor("#5CFFFFFF"));
		drawable.setCornerRadius(15);
		main.setBackgroundDrawable(drawable);
		detailLayout.addView(main);
		// Unlike the content wrapper, this returns the detector's result, so touches the detector
		// ignores stay unconsumed. gestureDetector must be assigned before the first touch.
		detailLayout.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				hideRadialForPhone();
				return gestureDetector.onTouchEvent(event);
			}
		});
		secondMainLayout = new RelativeLayout(getApplicationContext());
		android.view.ViewGroup.LayoutParams secondMainLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT,
				(int) (!isPortrait ? getWidthByPercentage(30.0)
						: getHeightByPercentage(50.0)));
		secondMainLayout.setLayoutParams(new LayoutParams(
				secondMainLayoutParams));
		secondMainLayout.setId(70);
		main.addView(secondMainLayout);

		LinearLayout contentWrapper = new LinearLayout(getApplicationContext());
		android.widget.LinearLayout.LayoutParams contentWrapperParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		contentWrapper.setLayoutParams(contentWrapperParams);
		// Setting the margin after setLayoutParams still works because the view keeps this same
		// object and reads it at layout time. The same holds for the later margins set this way.
		contentWrapperParams.setMargins(0,
				0,
				0,
				(int) (!isPortrait ? getWidthByPercentage(0.5)
						: getHeightByPercentage(0.5)));
		contentWrapper.setOrientation(LinearLayout.VERTICAL);

		GradientDrawable drawable1 = new GradientDrawable();
		drawable1.setColor(Color.parseColor("#5CFFFFFF"));
		drawable1.setCornerRadius(15);
		contentWrapper.setBackgroundDrawable(drawable1);

		// Returning true consumes every touch that reaches the content area, so nothing behind it
		// sees the gesture. A touch here also closes the store availability popup.
		// availabilityLayout is only assigned near the end of this method, which works because
		// touches can only arrive after the method has returned.
		contentWrapper.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (availabilityLayout.getVisibility() == View.VISIBLE) {
					availabilityLayout.setVisibility(View.GONE);
				}
				hideRadialForPhone();
				gestureDetector.onTouchEvent(event);
				return true;
			}
		});
		main.addView(contentWrapper);

		LinearLayout contentView = new LinearLayout(getApplicationContext());
		contentView.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		contentView.setOrientation(LinearLayout.VERTICAL);
		contentView.setPadding(0,
				0,
				0,
				(int) (!isPortrait ? getWidthByPercentage(2.0)
						: getHeightByPercentage(2.0)));
		contentWrapper.addView(contentView);

		// If hmDetail is null, these fields keep whatever values they already had.
		if (hmDetail != null) {
			productTitle = hmDetail.get("title");
			productDesc = hmDetail.get("description");
			webFeature = hmDetail.get("web_feature");
			productArticleIdBasket = hmDetail.get("article_id");
		}

		txtTitle = new TextView(getApplicationContext());
		android.widget.LinearLayout.LayoutParams txtTitleParams = new LinearLayout.LayoutParams(
				(int) (!isPortrait ? getWidthByPercentage(12.0)
						: getHeightByPercentage(50.0)),
				LayoutParams.WRAP_CONTENT);
		txtTitleParams.setMargins(
				(int) getHeightByPercentage(3),
				(int) (!isPortrait ? getHeightByPercentage(4.0)
						: getHeightByPercentage(3.0)), 0, 0);
		txtTitle.setLayoutParams(txtTitleParams);
		txtTitle.setText(productTitle);
		txtTitle.setId(60);
		txtTitle.setTextColor(Color.BLACK);
		txtTitle.setMaxLines(3);
		txtTitle.setTextSize(setTextPixel(txtTitle, 22));
		txtTitle.setTypeface(tfOpensans);
		contentView.addView(txtTitle);

		LinearLayout rateLayout = new LinearLayout(getApplicationContext());
		rateLayout.setGravity(Gravity.CENTER_VERTICAL);
		if (!CompatibilityUtil.isTablet(getApplicationContext())
				&& (!CompatibilityUtil.isTabletLarge(getApplicationContext()) || CompatibilityUtil
						.isPhone(getApplicationContext()))) {
			rateLayout.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		} else {
			rateLayout.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}

		rateLayout.setPadding(0, 0, 0, 0);
		rateLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentView.addView(rateLayout);

		ratingBar = new RatingBar(getApplicationContext(), null,
				android.R.attr.ratingBarStyleSmall);
		android.widget.LinearLayout.LayoutParams ratingParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ratingParams.leftMargin = (int) getHeightByPercentage(4.0);
		ratingBar.setLayoutParams(ratingParams);
		// The bar is shown for display, so it is not made clickable.
		ratingBar.setClickable(false);
		ratingBar.setNumStars(5);
		ratingBar.setOnTouchListener(null);
		// A step of 0.1 lets the bar show fractional ratings such as 3.7 instead of snapping to
		// whole or half stars.
		ratingBar.setStepSize(0.1f);
		rateLayout.addView(ratingBar);

		android.widget.LinearLayout.LayoutParams ratingTextParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		ratingTextParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(0.5) : 0),
						(int) getHeightByPercentage(0.5),
						(int) (!isPortrait ? getWidthByPercentage(1.0) : 0), 0);
		txtRating = new TextView(getApplicationContext());
		txtRating.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT));
		txtRating.setTypeface(tfOpensans);
		txtRating.setGravity(Gravity.CENTER_VERTICAL);
		// The rating text starts at "(0.0)". The leading spaces separate it from the stars.
		txtRating.setText("  (0.0)");
		txtRating.setTextColor(Color.BLACK);
		txtRating.setTextSize(setTextPixel(txtRating, 14));
		rateLayout.addView(txtRating);

		// A Buy button
		LinearLayout aBuyButtonLayout = new LinearLayout(getApplicationContext());
		// Passing contentView with attachToRoot false only supplies the parent type for reading
		// layout attributes. The view is then attached to aBuyButtonLayout instead.
		View aBuyButtonView = getLayoutInflater().inflate(
				R.layout.layout_buy_button_single_product, contentView, false);
		aBuyButtonLayout.addView(aBuyButtonView);
		rateLayout.addView(aBuyButtonLayout);

		aBuyAsingleProductBTN = (Button) aBuyButtonView
				.findViewById(R.id.BTN_Buy_single_product);
		// The single-product Buy button starts grey and disabled, so taps do nothing until it is
		// enabled.
		aBuyAsingleProductBTN
				.setBackgroundResource(R.drawable.buy_now_grey);
		aBuyAsingleProductBTN.setEnabled(false);

		hmDetail.get("is_preorder").equals("true");

		aBuyAsingleProductBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is set before the request is issued, so it is already true when the
				// BUY_FOR_NOW_SINGLE response comes back.
				isBuyASingleItem = true;
				executeService(Constants.RequestCode.BUY_FOR_NOW_SINGLE,
						getInputForBuyForSingleProduct());
			}
		});

		if (isShowPrice) {
			boolean isDot, wasIsDot;
			String price[], wasPrice[];

			// country_code 1 selects the euro fields. Any other value, including the default 2,
			// selects sterling. Only the selected currency's field is loaded, so the other keeps
			// its earlier value.
			if (prefs.getInt("country_code", 2) == 1) {
				productPrice = hmDetail.get("price_euro");
				isDot = productPrice.contains(".");
				// The price is split at the dot so that the whole part can be drawn large and the
				// fraction small. For example, "12.99" becomes ["12", "99"], shown as the symbol
				// plus "12" and then ".99".
				price = productPrice.split("\\.");
			} else {
				productPriceSterling = hmDetail.get("price_sterling");
				isDot = productPriceSterling.contains(".");
				price = productPriceSterling.split("\\.");
			}

			if (prefs.getInt("country_code", 2) == 1) {
				productPriceWas = hmDetail.get("was_price_euro");
				wasIsDot = productPriceWas.contains(".");
				wasPrice = productPriceWas.split("\\.");
			} else {
				productPriceSterlingWas = hmDetail.get("was_price_sterling");
				wasIsDot = productPriceSterlingWas.contains(".");
				wasPrice = productPriceSterlingWas.split("\\.");
			}

			priceSplitDetailLayout = new LinearLayout(getApplicationContext());
			priceSplitDetailLayout.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout.LayoutParams priceParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			priceParams.addRule(RelativeLayout.BELOW, txtTitle.getId());
			priceParams.topMargin = (int) getHeightByPercentage(5.0);
			priceParams.leftMargin = (int) getHeightByPercentage(3.0);
			priceSplitDetailLayout.setLayoutParams(priceParams);
			priceSplitDetailLayout.setId(250);

			if (getScreenHeightPixel() > 3000) {
				priceSplitDetailLayout
						.setPadding(
								(int) ((isPortrait) ? getWidthByPercentage(2.0)
										: getHeightByPercentage(2.0)),
								(int) ((isPortrait) ? getWidthByPercentage(2.0)
										: getHeightByPercentage(2.0)), 0, 0);
			} else {
				priceSplitDetailLayout
						.setPadding(
								(int) ((isPortrait) ? getWidthByPercentage(2.0)
										: getHeightByPercentage(2.0)),
								(int) ((isPortrait) ? getWidthByPercentage(2.0)
										: getHeightByPercentage(2.0)), 0, 0);
			}
			contentView.addView(priceSplitDetailLayout);
			// The two price rows start in opposite states: the single-price row hidden and the
			// Was/Now row shown. Only the single-price branch below swaps them.
			priceSplitDetailLayout.setVisibility(View.GONE);

			priceSplitDetailLayout1 = new LinearLayout(getApplicationContext());
			priceSplitDetailLayout1.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout.LayoutParams priceParams1 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			priceParams1.addRule(RelativeLayout.BELOW, txtTitle.getId());
			priceParams1.topMargin = (int) getHeightByPercentage(10.0);
			priceParams1.leftMargin = (int) getHeightByPercentage(2.0);
			priceSplitDetailLayout1.setLayoutParams(priceParams1);
			priceSplitDetailLayout1.setId(250);
			contentView.addView(priceSplitDetailLayout1);

			if (productPriceWas != null) {

				// Was/Now pricing appears only when the current and previous prices split into
				// different parts and the previous price is not "0.00". For example, now "9.99"
				// and was "14.99" show "Was" 14 .99 followed by "Now" 9 .99 in red. Equal prices,
				// or a was price of "0.00", fall through to the single-price row.
				if (!Arrays.equals(price, wasPrice)
						&& (prefs.getInt("country_code", 2) == 1 ? !productPriceWas
								.equals("0.00")
								: !productPriceSterlingWas.equals("0.00"))) {

					TextView txtWas = new TextView(getApplicationContext());
					android.widget.LinearLayout.LayoutParams txtWasLayoutParams = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					txtWasLayoutParams.leftMargin = (int) (!isPortrait ? getWidthByPercentage(3.0)
							: getHeightByPercentage(3.0));

					txtWas.setLayoutParams(txtWasLayoutParams);
					txtWas.setText("Was");
					txtWas.setTextColor(Color.BLACK);
					txtWas.setTypeface(tfOpensansSemiBold);
					if (CompatibilityUtil.isPhone(this.getApplicationContext())) {
						txtWas.setTextSize(18);
					} else {
						txtWas.setTextSize(18);
					}
					priceSplitDetailLayout1.addView(txtWas);

					TextView txtProductPriceWas = new TextView(
							getApplicationContext());
					txtProductPriceWas.setGravity(Gravity.CENTER);
					txtProductPriceWas.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					txtProductPriceWas.setTextColor(Color.BLACK);
					txtProductPriceWas.setTextSize(18);
					txtProductPriceWas.setPadding(10, 0, 0, 0);
					txtProductPriceWas.setTypeface(tfOpensansSemiBold);
					priceSplitDetailLayout1.addView(txtProductPriceWas);

					TextView txtPriceFractionalWas = new TextView(
							getApplicationContext());
					txtPriceFractionalWas.setTypeface(tfOpensans);
					txtPriceFractionalWas.setTextColor(Color.BLACK);
					txtPriceFractionalWas.setTextSize(13);
					priceSplitDetailLayout1.addView(txtPriceFractionalWas);

					TextView txtNow = new TextView(getApplicationContext());
					android.widget.LinearLayout.LayoutParams txtNowLayoutParams = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					txtNowLayoutParams.leftMargin = (int) (!isPortrait ? getWidthByPercentage(2.0)
							: getHeightByPercentage(2.0));
					txtNow.setLayoutParams(txtNowLayoutParams);
					txtNow.setText("Now");
					txtNow.setTextColor(Color.RED);
					txtNow.setTypeface(tfOpensansSemiBold);
					if (CompatibilityUtil.isPhone(this.getApplicationContext())) {
						txtNow.setTextSize(18);
					}
					priceSplitDetailLayout1.addView(txtNow);

					TextView txtProductPriceNow = new TextView(
							getApplicationContext());
					txtProductPriceNow.setGravity(Gravity.CENTER);
					txtProductPriceNow.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					txtProductPriceNow.setTextColor(Color.RED);
					txtProductPriceNow.setTextSize(18);
					txtProductPriceNow.setPadding(10, 0, 0, 0);
					txtProductPriceNow.setTypeface(tfOpensansSemiBold);
					priceSplitDetailLayout1.addView(txtProductPriceNow);

					TextView txtPriceFractionalNow = new TextView(
							getApplicationContext());
					txtPriceFractionalNow.setTypeface(tfOpensans);
					txtPriceFractionalNow.setTextColor(Color.RED);
					txtPriceFractionalNow.setTextSize(13);
					priceSplitDetailLayout1.addView(txtPriceFractionalNow);

					txtProductPriceWas
							.setText(prefs.getInt("country_code", 2) == 1 ? new StringBuilder()
									.append(Html.fromHtml("&euro"))
									.append(wasIsDot ? wasPrice[0]
											: productPriceWas).toString()
									: new StringBuilder().append(
											Html.fromHtml("&pound")).append(
											wasIsDot ? wasPrice[0]
													: productPriceWas)
											.toString());
					txtPriceFractionalWas.setText(new StringBuilder(".")
							.append(wasIsDot ? wasPrice[1] : "").toString());

					txtProductPriceNow
							.setText(prefs.getInt("country_code", 2) == 1 ? new StringBuilder()
									.append(Html.fromHtml("&euro"))
									.append(isDot ? price[0] : productPrice)
									.toString()
									: new StringBuilder()
											.append(Html.fromHtml("&pound"))
											.append(isDot ? price[0]
													: productPrice).toString());
					txtPriceFractionalNow.setText(new StringBuilder(".")
							.append(isDot ? price[1] : "").toString());
				} else {

					priceSplitDetailLayout.setVisibility(View.VISIBLE);
					priceSplitDetailLayout1.setVisibility(View.GONE);
					TextView txtProductPrice = new TextView(
							getApplicationContext());
					txtProductPrice.setGravity(Gravity.CENTER);
					txtProductPrice.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					txtProductPrice
							.setText(new StringBuilder()
									.append(Html.fromHtml(prefs.getInt(
											"country_code", 2) == 1 ? "&euro"
											: "&pound"))
									.append(isDot ? price[0] : productPrice)
									.toString());
					txtProductPrice.setTextSize(setTextPixel(txtProductPrice,
							28));
					txtProductPrice.setTextColor(Color.BLACK);
					txtProductPrice
							.setPadding(
									(int) (!isPortrait ? getWidthByPercentage(3.0)
											: getHeightByPercentage(2.0)), 0,
									0, 0);
					txtProductPrice.setTypeface(tfOpensansSemiBold);
					priceSplitDetailLayout.addView(txtProductPrice);

					TextView txtPriceFractional = new TextView(
							getApplicationContext());
					txtPriceFractional.setTypeface(tfOpensans);
					txtPriceFractional.setTextColor(Color.BLACK);
					txtPriceFractional.setTextSize(setTextPixel(
							txtPriceFractional, 14));
					txtPriceFractional.setText(new StringBuilder(".")
							.append(isDot ? price[1] : "").toString());
					priceSplitDetailLayout.addView(txtPriceFractional);

				}

			}
		}

		optionsLayout = new LinearLayout(getApplicationContext());
		android.widget.RelativeLayout.LayoutParams optionsLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		optionsLayoutParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(1.5)
								: getHeightByPercentage(3.0)),
						(int) (!isPortrait ? getHeightByPercentage(3.0)
								: getHeightByPercentage(2.0)), 0, 0);
		optionsLayout.setLayoutParams(optionsLayoutParams);
		optionsLayout.setGravity(Gravity.CENTER_VERTICAL);
		optionsLayout.setId(12);
		optionsLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentView.addView(optionsLayout);

		countLayout = new RelativeLayout(getApplicationContext());
		countLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		contentView.addView(countLayout);

		TextView checkAvailabilityTop = new TextView(getApplicationContext());
		RelativeLayout.LayoutParams checkAvailabilityTopParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 30);
		checkAvailabilityTopParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		checkAvailabilityTopParams.addRule(RelativeLayout.BELOW,
				optionsLayout.getId());
		checkAvailabilityTop.setGravity(Gravity.CENTER);
		checkAvailabilityTopParams.topMargin = (int) getHeightByPercentage(5);
		checkAvailabilityTopParams.setMargins(10, 40, 0, 0);
		checkAvailabilityTop.setLayoutParams(checkAvailabilityTopParams);
		checkAvailabilityTop.setTextSize(18);
		checkAvailabilityTop.setTypeface(tfOpensansSemiBold);
		checkAvailabilityTop.setTextColor(Color.parseColor("#006CE9"));
		checkAvailabilityTop.setId(82);
		checkAvailabilityTop.setOnClickListener(this);
		checkAvailabilityTop.setTypeface(tfOpensans, Typeface.BOLD);

		wishListLayout = new LinearLayout(getApplicationContext());
		android.widget.LinearLayout.LayoutParams wishListLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wishListLayout.setLayoutParams(wishListLayoutParams);
		wishListLayout.setOnTouchListener(this);
		wishListLayout.setOrientation(LinearLayout.HORIZONTAL);
		optionsLayout.addView(wishListLayout);

		wishListLayoutChild = new LinearLayout(getApplicationContext());
		android.widget.LinearLayout.LayoutParams wishListLayoutChildParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wishListLayoutChild.setLayoutParams(wishListLayoutChildParams);
		wishListLayoutChildParams.topMargin = (int) getHeightByPercentage(3.0);
		wishListLayoutChildParams.leftMargin = (int) getHeightByPercentage(2.0);
		wishListLayoutChild.setGravity(Gravity.CENTER_VERTICAL);
		wishListLayoutChild.setId(56);
		wishListLayoutChild.setOnTouchListener(this);
		wishListLayoutChild.setOrientation(LinearLayout.HORIZONTAL);
		wishListLayout.addView(wishListLayoutChild);

		wishList = new ImageView(getApplicationContext());
		android.widget.LinearLayout.LayoutParams wishListParams = new LinearLayout.LayoutParams(
				(int) (!isPortrait ? getWidthByPercentage(6.0)
						: getHeightByPercentage(6.0)),
				(int) (!isPortrait ? getWidthByPercentage(6.0)
						: getHeightByPercentage(6.0)));
		wishList.setLayoutParams(wishListParams);
		wishList.setImageResource(R.drawable.wish_v);
		wishListLayoutChild.addView(wishList);

		wishListTitle = new TextView(getApplicationContext());
		android.widget.LinearLayout.LayoutParams wishListTitleParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wishListTitle.setLayoutParams(wishListTitleParams);
		wishListTitle.setTypeface(tfOpensans);
		wishListTitle.setText("Add to \nWishlist");
		wishListTitle.setPadding((int) getHeightByPercentage(1.0), 0, 0, 0);
		wishListTitle.setTextColor(Color.BLACK);
		wishListLayoutChild.addView(wishListTitle);

		buyNowLayout = new LinearLayout(getApplicationContext());
		// Zero width with weight 1 gives the basket group all the row width left over after the
		// wishlist group.
		android.widget.LinearLayout.LayoutParams buyNowLayoutParams = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, 1.0f);
		buyNowLayout.setLayoutParams(buyNowLayoutParams);
		buyNowLayout.setOrientation(LinearLayout.HORIZONTAL);
		optionsLayout.addView(buyNowLayout);

		buyNowLayoutChild = new LinearLayout(getApplicationContext());
		android.widget.LinearLayout.LayoutParams buyNowLayoutChildParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buyNowLayoutChild.setLayoutParams(buyNowLayoutChildParams);
		buyNowLayoutChildParams.topMargin = (int) getHeightByPercentage(3.0);
		buyNowLayoutChild.setGravity(Gravity.CENTER_VERTICAL);
		buyNowLayoutChild.setOnTouchListener(this);
		buyNowLayoutChild.setOrientation(LinearLayout.HORIZONTAL);
		buyNowLayout.addView(buyNowLayoutChild);

		buyNow = new ImageView(getApplicationContext());
		android.widget.LinearLayout.LayoutParams buyNowParams = new LinearLayout.LayoutParams(
				(int) (!isPortrait ? getWidthByPercentage(6.0)
						: getHeightByPercentage(6.0)),
				(int) (!isPortrait ? getWidthByPercentage(6.0)
						: getHeightByPercentage(6.0)));
		buyNow.setLayoutParams(buyNowParams);
		// The margin pushes the basket icon away from the wishlist group. The params object is
		// already attached, so this change still applies.
		buyNowParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(6.0)
								: getHeightByPercentage(6.0)), 0, 0, 0);
		universalImageLoader.displayImage(
				prefs.getString("basket_icon_details_off", ""), buyNow);
		buyNowLayoutChild.addView(buyNow);

		buyNowTitle = new TextView(getApplicationContext());
		buyNowTitle.setTypeface(tfOpensans);
		buyNowTitle.setTextSize(setTextPixel(buyNowTitle, 14));
		buyNowTitle.setText("Add to\nBasket");
		buyNowTitle.setPadding((int) getHeightByPercentage(1.0), 0, 0, 0);
		// wishListTitleParams is one shared instance: the wishlist title, basket title, pre-order
		// label and pre-order date all use it. A change to it moves all four.
		buyNowTitle.setLayoutParams(wishListTitleParams);
		buyNowTitle.setTextColor(Color.BLACK);
		buyNowLayoutChild.addView(buyNowTitle);

		// Pre order for phone
		if (hmDetail.get("is_preorder").equals("true")) {
			universalImageLoader.displayImage(
					prefs.getString(
							prefs.getInt("country_code", 2) == 1 ? "buy_now_euro"
									: "buy_now_sterling", ""), buyNow);
			buyNowTitle.setText(hmDetail.get("preorder_text"));
			// setOnClickListener stores the listener object held by buyNowOnclick at this moment.
			// Assigning the field after this method runs does not reach these views.
			buyNow.setOnClickListener(buyNowOnclick);
			buyNowTitle.setOnClickListener(buyNowOnclick);

			android.widget.RelativeLayout.LayoutParams preOrderParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			preOrderParams.leftMargin = (int) getHeightByPercentage(3.0);
			preOrderParams.topMargin = (int) getHeightByPercentage(1.0);
			preOrderParams.addRule(RelativeLayout.BELOW, optionsLayout.getId());
			LinearLayout preOrderDateLayout = new LinearLayout(
					getApplicationContext());
			preOrderDateLayout.setLayoutParams(preOrderParams);
			preOrderDateLayout.setGravity(Gravity.CENTER_VERTICAL);
			preOrderDateLayout.setOrientation(LinearLayout.HORIZONTAL);
			countLayout.addView(preOrderDateLayout);

			TextView preOrderLabel = new TextView(getApplicationContext());
			preOrderLabel.setTypeface(tfOpensansSemiBold);
			preOrderLabel.setText(hmDetail.get("preorder_label"));
			preOrderLabel.setPadding((int) getHeightByPercentage(1.0), 0, 0, 0);
			preOrderLabel.setLayoutParams(wishListTitleParams);
			preOrderLabel.setTextColor(Color.BLACK);
			preOrderDateLayout.addView(preOrderLabel);

			TextView preOrderDate = new TextView(getApplicationContext());
			preOrderDate.setTypeface(tfOpensans);
			preOrderDate.setText(hmDetail.get("expected_date"));
			preOrderDate
					.setPadding((int) getHeightByPercentage(1.0), 0, 0, 0);
			preOrderDate.setLayoutParams(wishListTitleParams);
			preOrderDate.setTextColor(Color.BLACK);
			preOrderDateLayout.addView(preOrderDate);
		}

		checkAvailability = new TextView(getApplicationContext());
		android.widget.RelativeLayout.LayoutParams checkAvailabilityLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		checkAvailabilityLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		checkAvailabilityLayoutParams.addRule(RelativeLayout.BELOW,
				optionsLayout.getId());
		checkAvailability.setGravity(Gravity.CENTER);
		// The larger top margin leaves room for the pre-order date row. That row is anchored below
		// optionsLayout in the same countLayout, so this link would otherwise overlap it.
		if (hmDetail.get("is_preorder").equals("true")) {
			checkAvailabilityLayoutParams.setMargins(10, 130, 0, 0);
		} else {
			checkAvailabilityLayoutParams.setMargins(10, 40, 0, 0);
		}
		checkAvailability.setLayoutParams(checkAvailabilityLayoutParams);
		checkAvailability.setText("Check availability in stores");
		checkAvailability.setTextSize(18);
		checkAvailability.setTypeface(tfOpensansSemiBold);
		checkAvailability.setTextColor(Color.parseColor("#006CE9"));
		// Id 82 is the anchor that the email row and the availability popup use for their BELOW
		// rules.
		checkAvailability.setId(82);
		checkAvailability.setOnClickListener(this);
		checkAvailability.setTypeface(tfOpensans, Typeface.BOLD);
		countLayout.addView(checkAvailability);

		// The email buttons are here and added into the main UI layout

		LinearLayout aEmailProductLayout = new LinearLayout(getApplicationContext());
		View aEmailProductView = getLayoutInflater().inflate(
				R.layout.layout_email_single_product, contentView, false);

		RelativeLayout.LayoutParams aEmailProductParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		aEmailProductParams.addRule(RelativeLayout.BELOW,
				checkAvailability.getId());
		aEmailProductParams.setMargins(10, 0, 0, 0);
		aEmailProductLayout.setLayoutParams(aEmailProductParams);
		aEmailProductLayout.setId(125);
		aEmailProductLayout.addView(aEmailProductView);
		countLayout.addView(aEmailProductLayout);

		TextView aEmailProductDetailsTxt = (TextView) aEmailProductView
				.findViewById(R.id.TXT_Email_single_product_details);
		ImageView aEmailSheetImage = (ImageView) aEmailProductView
				.findViewById(R.id.IMG_DUMMY);
		universalImageLoader.displayImage(
				prefs.getString("email_product_icon", ""), aEmailSheetImage);

		aEmailProductDetailsTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogEmailAProduct();
			}
		});

		aEmailSheetImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogEmailAProduct();
			}
		});

		LinearLayout LikeAndSimilar = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams LikeAndSimilarParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		LikeAndSimilarParams.addRule(RelativeLayout.BELOW,
				aEmailProductLayout.getId());
		LikeAndSimilarParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(3.0)
								: getHeightByPercentage(3.0)), 20, 0, 0);
		LikeAndSimilar.setLayoutParams(LikeAndSimilarParams);
		LikeAndSimilar.setGravity(Gravity.CENTER_VERTICAL);
		LikeAndSimilar.setId(119);
		LikeAndSimilarParams.addRule(RelativeLayout.BELOW,
				aEmailProductLayout.getId());
		LikeAndSimilar.setOrientation(LinearLayout.HORIZONTAL);
		countLayout.addView(LikeAndSimilar);

		LinearLayout LikeLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams likeLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		LikeLayout.setLayoutParams(likeLayoutParams);
		LikeLayout.setId(61);
		LikeLayout.setOnClickListener(this);
		LikeLayout.setGravity(Gravity.CENTER_VERTICAL);
		LikeLayout.setOrientation(LinearLayout.HORIZONTAL);
		LikeAndSimilar.addView(LikeLayout);

		ImageView likeToy = new ImageView(this);
		LinearLayout.LayoutParams likeToyParams = new LinearLayout.LayoutParams(
				(int) getHeightByPercentage(5), (int) getHeightByPercentage(5));
		likeToy.setLayoutParams(likeToyParams);
		detailImgLoader.DisplayImage(
				prefs.getString("like_toy_icon", ""), likeToy, 0, 0);
		LikeLayout.addView(likeToy);

		TextView likeToyTitle = new TextView(this);
		LinearLayout.LayoutParams likeToyTitleParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		likeToyTitle.setLayoutParams(likeToyTitleParams);
		likeToyTitle.setTypeface(tfOpensans);
		likeToyTitle.setTextColor(Color.BLACK);
		likeToyTitle.setText(" Like this");
		likeToyTitle.setPadding((int) getHeightByPercentage(1.0), 0, 0, 0);
		LikeLayout.addView(likeToyTitle);

		findSimilarLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams findSimilarLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		findSimilarLayoutParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(6.0)
								: getHeightByPercentage(6.0)), 0, 0, 0);

		findSimilarLayout.setLayoutParams(findSimilarLayoutParams);
		findSimilarLayout.setId(76);
		findSimilarLayout.setOnClickListener(this);
		findSimilarLayout.setGravity(Gravity.CENTER_VERTICAL);
		findSimilarLayout.setOrientation(LinearLayout.HORIZONTAL);
		LikeAndSimilar.addView(findSimilarLayout);

		ImageView smilarToy = new ImageView(this);
		LinearLayout.LayoutParams smilarToyParams = new LinearLayout.LayoutParams(
				(int) getHeightByPercentage(5), (int) getHeightByPercentage(5));
		smilarToy.setLayoutParams(smilarToyParams);
		detailImgLoader.DisplayImage(
				prefs.getString("find_similar_toy_icon", ""), smilarToy, 0, 0);
		findSimilarLayout.addView(smilarToy);

		TextView smilarToyTitle = new TextView(this);
		smilarToyTitle.setTypeface(tfOpensans);
		smilarToyTitle.setTextColor(Color.BLACK);
		smilarToyTitle.setSingleLine(true);
		smilarToyTitle.setPadding((int) getHeightByPercentage(1.0), 0, 0, 0);
		smilarToyTitle.setText(" Find similar");
		findSimilarLayout.addView(smilarToyTitle);

		// Called before the video block, which reads the first entry of proDetailImages.
		getDetailImages();

		videoViewLayout = new RelativeLayout(getApplicationContext());
		// Unlike most sizes here, the video box uses height in landscape and width in portrait.
		android.widget.RelativeLayout.LayoutParams videoViewLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, (int) (!isPortrait ? getHeightByPercentage(50.0)
						: getWidthByPercentage(50.0)));
		videoViewLayout.setId(84);
		videoViewLayoutParams.addRule(RelativeLayout.BELOW,
				LikeAndSimilar.getId());
		videoViewLayoutParams.topMargin = (int) getHeightByPercentage(2.0);
		videoViewLayoutParams.leftMargin = (int) getHeightByPercentage(2.0);
		videoViewLayoutParams.rightMargin = (int) getHeightByPercentage(2.0);
		videoViewLayout.setBackgroundResource(R.drawable.video_bg);
		videoViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The video box is hidden by default and is shown only when a video value is present.
		videoViewLayout.setVisibility(View.GONE);
		videoViewLayout.setLayoutParams(videoViewLayoutParams);
		countLayout.addView(videoViewLayout);

		if (hmDetail != null) {
			productVideo = hmDetail.get("video");
		}

		// The string "empty" is the marker for no video, the same marker that webFeature defaults
		// to. The thumbnail reads proDetailImages.get(0), so at least one detail image must exist
		// by this point.
		if (productVideo != null && !productVideo.equals("empty")) {
			videoViewLayout.setVisibility(View.VISIBLE);
			ImageView videoView = new ImageView(getApplicationContext());
			RelativeLayout.LayoutParams videoPlayerParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, (int) (!isPortrait ? getHeightByPercentage(50.0)
							: getWidthByPercentage(50.0)));
			videoView.setLayoutParams(videoPlayerParams);
			detailImgLoader.DisplayImage(
					proDetailImages.get(0).get("url"), videoView, 2, 2);
			videoPlayerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			videoViewLayout.addView(videoView);

			ImageView videoImage = new ImageView(this);
			android.widget.RelativeLayout.LayoutParams videoImageParams = new RelativeLayout.LayoutParams(
					(int) (!isPortrait ? getWidthByPercentage(5.0)
							: getHeightByPercentage(5.0)), (int) (!isPortrait ? getWidthByPercentage(5.0)
							: getHeightByPercentage(5.0)));
			videoImage.setLayoutParams(videoImageParams);
			videoImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			videoImage.setImageResource(R.drawable.youtube);
			// This ImageView is not clickable and the listener returns false. A view in that state
			// receives no further events after ACTION_DOWN, so playVideo runs once per touch.
			videoImage.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					playVideo();
					return false;
				}
			});
			videoViewLayout.addView(videoImage);
		}

		descriptionLayout = new RelativeLayout(getApplicationContext());
		android.widget.RelativeLayout.LayoutParams descLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		descLayoutParams.addRule(RelativeLayout.BELOW, videoViewLayout.getId());
		descriptionLayout.setLayoutParams(descLayoutParams);
		descriptionLayout.setId(86);

		descLayoutParams.topMargin = (int) getHeightByPercentage(3.0);
		descLayoutParams.leftMargin = (int) getHeightByPercentage(3.0);

		countLayout.addView(descriptionLayout);
		descriptionTitle = new TextView(getApplicationContext());

		// Kept in a field so the description's layout params can be changed after this method
		// returns.
		expandLayoutParams = new RelativeLayout.LayoutParams((int) getHeightByPercentage(50), LayoutParams.WRAP_CONTENT);
		descriptionTitle.setLayoutParams(expandLayoutParams);

		descriptionTitle.setTypeface(tfOpensans);
		descriptionTitle.setTextColor(Color.BLACK);
		descriptionTitle.setId(85);

		// isShownMoreDesc chooses between the collapsed description with its show-more check and
		// the already expanded text.
		if (!isShownMoreDesc) {
			if (hmDetail != null) {
				descriptionTitle.setText(Html.fromHtml(productDesc));
			} else {
				descriptionTitle.setText(productDesc);
			}
			ViewTreeObserver vto = descriptionTitle.getViewTreeObserver();
			showMore = null;
			// The line count is read in a global layout callback because getLayout() returns null
			// until the view has been measured. This listener is never removed and runs on every
			// layout pass. Only a non-null showMore stops it from calling setArticleDescriptions
			// again, which is why showMore is cleared just above.
			vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if ((showMore == null)
							&& (descriptionTitle.getLayout() != null)) {
						// Subtracting 2 means the text counts as long only past five layout lines.
						// For example, 6 lines gives 4, which is more than 3 and takes the
						// show-more path, while 5 lines gives 3, which does not. Any webFeature
						// other than "empty" takes that path regardless of length.
						int lineCount = descriptionTitle.getLayout()
								.getLineCount() - 2;

						if ((lineCount > 3 || !webFeature
								.equalsIgnoreCase("empty"))
								&& showMore == null) {
							setArticleDescriptions();
						}
					}
				}
			});

			// Collapsed state: the description is capped at three visible lines until it is
			// expanded.
			descriptionTitle.setMaxLines(3);
		} else {
			showMoreTextDescriptions();
		}
		descriptionLayout.addView(descriptionTitle);

		commentLayout = new LinearLayout(getApplicationContext());
		android.widget.RelativeLayout.LayoutParams commentLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		commentLayout.setLayoutParams(commentLayoutParams);
		commentLayoutParams.addRule(RelativeLayout.BELOW,
				descriptionLayout.getId());
		commentLayoutParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(2.0)
								: getHeightByPercentage(2.0)),
						(int) (!isPortrait ? getWidthByPercentage(1.5)
								: getHeightByPercentage(1.5)),
						(int) (!isPortrait ? getWidthByPercentage(2.0)
								: getHeightByPercentage(2.0)),
						(int) (!isPortrait ? getWidthByPercentage(1.5)
								: getHeightByPercentage(1.5)));
		commentLayout.setOrientation(LinearLayout.VERTICAL);
		commentLayout.setId(87);
		// The comment list starts hidden.
		commentLayout.setVisibility(View.GONE);
		countLayout.addView(commentLayout);

		LinearLayout commentsLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams commentsLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		commentsLayout.setLayoutParams(commentsLayoutParams);
		commentsLayout.setOrientation(LinearLayout.HORIZONTAL);
		commentsLayoutParams.addRule(RelativeLayout.BELOW,
				commentLayout.getId());
		commentsLayout.setId(88);
		commentsLayoutParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(2.0)
								: getHeightByPercentage(2.0)),
						(int) (!isPortrait ? getWidthByPercentage(2.0)
								: getHeightByPercentage(2.0)), 0, 0);
		countLayout.addView(commentsLayout);

		ImageView seeComments = new ImageView(getApplicationContext());
		android.widget.LinearLayout.LayoutParams seeCommentsParams = new LinearLayout.LayoutParams(
				(int) (!isPortrait ? getWidthByPercentage(6.0)
						: getHeightByPercentage(4.0)), (int) (!isPortrait ? getWidthByPercentage(6.0)
						: getHeightByPercentage(4.0)));
		seeCommentsParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(1.0)
								: getHeightByPercentage(2.0)), 0, 0, 0);
		seeComments.setLayoutParams(seeCommentsParams);
		detailImgLoader.DisplayImage(
				prefs.getString("view_review_icon", ""), seeComments, 0, 0);
		// The icon and its label share id 52 and this activity's listener, so a getId() check in
		// onClick treats them as one target.
		seeComments.setId(52);
		seeComments.setOnClickListener(this);
		commentsLayout.addView(seeComments);

		seeCommentsTitle = new TextView(getApplicationContext());
		seeCommentsTitle.setTypeface(tfOpensans);
		seeCommentsTitle.setId(52);
		seeCommentsTitle.setOnClickListener(this);
		seeCommentsTitle.setTextColor(Color.BLACK);
		// ratingTextParams was created beside the rating text but is first applied here. These
		// margins replace the ones set there.
		ratingTextParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(0.7)
								: getHeightByPercentage(1.0)), 0, 0, 0);
		seeCommentsTitle.setGravity(Gravity.CENTER);
		seeCommentsTitle.setLayoutParams(ratingTextParams);
		// The gravity is set after setLayoutParams and still applies, because the view holds this
		// same params object until the next layout.
		ratingTextParams.gravity = Gravity.CENTER;
		seeCommentsTitle.setText("Reviews");
		commentsLayout.addView(seeCommentsTitle);

		LinearLayout ProductLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams ProductLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ProductLayoutParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(3.0)
								: getHeightByPercentage(3.0)),
						(int) (!isPortrait ? getWidthByPercentage(3.0)
								: getHeightByPercentage(3.0)), 0, 0);
		ProductLayout.setLayoutParams(ProductLayoutParams);
		ProductLayoutParams.addRule(RelativeLayout.BELOW,
				commentsLayout.getId());
		ProductLayout.setOrientation(LinearLayout.HORIZONTAL);
		ProductLayout.setId(89);
		countLayout.addView(ProductLayout);

		TextView productIdTitle = new TextView(getApplicationContext());
		productIdTitle.setTypeface(tfOpensansSemiBold);
		productIdTitle.setTextColor(Color.BLACK);
		productIdTitle.setText("Product Code: ");

		ProductLayout.addView(productIdTitle);

		TextView productId = new TextView(getApplicationContext());
		productId.setTypeface(tfOpensans);
		productId.setTextColor(Color.parseColor("#3C4754"));
		// productArticleId is not assigned in this method, so it must already hold the code to
		// display.
		productId.setText(productArticleId);

		ProductLayout.addView(productId);
		LinearLayout infoContainer = new LinearLayout(getApplicationContext());
		android.widget.RelativeLayout.LayoutParams infoLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		infoContainer.setLayoutParams(infoLayoutParams);
		infoLayoutParams.addRule(RelativeLayout.BELOW, ProductLayout.getId());
		infoLayoutParams
				.setMargins(
						(int) (!isPortrait ? getWidthByPercentage(3.0)
								: getHeightByPercentage(3.0)), 0, 0, 0);
		infoContainer.setOrientation(LinearLayout.VERTICAL);
		countLayout.addView(infoContainer);

		productInfoString = hmDetail.get("product_info");
		if (productInfoString != null) {
			for (int j = 0; j < getProductDetails(productInfoString).size(); j++) {

				LinearLayout brandLayout = new LinearLayout(
						getApplicationContext());
				LinearLayout.LayoutParams brandLayoutParams = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				brandLayout.setLayoutParams(brandLayoutParams);
				brandLayoutParams
						.setMargins(
								0,
								(int) (!isPortrait ? getWidthByPercentage(0.5)
										: getHeightByPercentage(0.5)), 0, 0);
				brandLayout.setOrientation(LinearLayout.HORIZONTAL);
				infoContainer.addView(brandLayout);

				TextView brandTitle = new TextView(getApplicationContext());
				brandTitle.setTypeface(tfOpensansSemiBold);
				brandTitle.setTextColor(Color.BLACK);
				// Name in semi-bold, value in regular type
				String firstWord = getProductDetails(productInfoString).get(j)
						.get("name") + ": ";
				String secondWord = getProductDetails(productInfoString).get(j)
						.get("value");

				Spannable spannable = new SpannableString(
						new StringBuilder().append(firstWord)
								.append(secondWord).toString());
				// Both spans are EXCLUSIVE_EXCLUSIVE, so neither typeface extends onto text
				// inserted at its edges.
				spannable.setSpan(new CustomTypefaceSpan("", tfOpensansSemiBold), 0,
						firstWord.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannable.setSpan(new CustomTypefaceSpan("", tfOpensans),
						firstWord.length(), firstWord.length()
								+ secondWord.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				brandTitle.setText(spannable);
				brandLayout.addView(brandTitle);
			}
		}

		// The store availability popup starts hidden and is closed again by any touch on the
		// content area.
		availabilityLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams availabilityLayoutLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		availabilityLayoutLayoutParams.addRule(RelativeLayout.BELOW,
				checkAvailability.getId());
		availabilityLayout.setLayoutParams(availabilityLayoutLayoutParams);
		availabilityLayout.setOrientation(LinearLayout.VERTICAL);
		availabilityLayout.setVisibility(View.GONE);
		countLayout.addView(availabilityLayout);

		pointer = new ImageView(getApplicationContext());
		android.widget.LinearLayout.LayoutParams pointerLayoutParams = new LinearLayout.LayoutParams(
				(int) (!isPortrait ? getWidthByPercentage(5.0)
						: getHeightByPercentage(5.0)),
				(int) (!isPortrait ? getWidthByPercentage(3.0)
						: getHeightByPercentage(3.0)));
		pointer.setLayoutParams(pointerLayoutParams);
		pointerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		pointer.setBackgroundResource(R.drawable.arrow_wishlist);
		availabilityLayout.addView(pointer);

		lstAvailableList = new ListView(getApplicationContext());
		android.widget.LinearLayout.LayoutParams lstAvailableListLayoutParams = new LinearLayout.LayoutParams(
				(int) (!isPortrait ? getWidthByPercentage(50.0)
						: getHeightByPercentage(50.0)),
				(int) (!isPortrait ? getWidthByPercentage(15.0)
						: getHeightByPercentage(30.0)));
		lstAvailableListLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		lstAvailableList.setLayoutParams(lstAvailableListLayoutParams);
		lstAvailableList.setSelector(R.drawable.availability_bg);
		lstAvailableList.setDivider(new ColorDrawable(Color.TRANSPARENT));
		lstAvailableList.setVerticalScrollBarEnabled(false);
		lstAvailableList
				.setBackgroundResource(R.drawable.round_whiteborder_availability);
		// The list asks its parent not to intercept the gesture, so it can scroll inside the
		// scrolling detail screen. Returning false still lets the list handle the event itself.
		lstAvailableList.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		availabilityLayout.addView(lstAvailableList);
		lstAvailableList.setAdapter(new AvailableStores());
		// A transparent cache colour hint keeps the list from painting a solid colour behind rows
		// while it scrolls over its custom background.
		lstAvailableList.setCacheColorHint(0);

		if (hmDetail.get("is_promotion").equals("true")) {
			ImageView imgDetailPromotion = new ImageView(
					getApplicationContext());
			RelativeLayout.LayoutParams promoLayoutParams = new RelativeLayout.LayoutParams(
					getWidthByPercentage(15),
					getWidthByPercentage(15));
			imgDetailPromotion.setScaleType(ScaleType.CENTER_INSIDE);
			// The badge is 15% of the screen width and starts at 80%, so it sits near the right
			// edge with about 5% to spare.
			promoLayoutParams.leftMargin = (int) getWidthByPercentage(80);
			promoLayoutParams.topMargin = (int) getHeightByPercentage(1);
			Picasso.with(getApplicationContext())
					.load((hmDetail.get("promo_url") != null && hmDetail
							.get("promo_url").startsWith("/")) ? new StringBuilder()
							.append("http:").append(hmDetail.get("promo_url"))
							.toString() : hmDetail.get("promo_url"))
					.into(imgDetailPromotion);
			imgDetailPromotion.setLayoutParams(promoLayoutParams);
			detailLayout.addView(imgDetailPromotion);
		}

		// Issued last, once every view on the screen has been built.
		executeService(Constants.RequestCode.GET_WISHANDPRODUCT_TICK,
				getWishList());
	}
}
