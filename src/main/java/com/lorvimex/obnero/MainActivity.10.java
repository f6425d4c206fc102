package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import com.obnero.obnero.common.ImageLoaderNew;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.CustomTypefaceSpan;
import com.squareup.picasso.Picasso;
import java.util.Arrays;
import java.util.HashMap;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements OnClickListener, OnTouchListener, TextView.OnEditorActionListener {

	private LinearLayout mainLayout;
	private RelativeLayout secondMainLayout;
	private RelativeLayout detailView;

	private LinearLayout commentLayout;
	private LinearLayout grayLayout;
	private LinearLayout wishListLayout;
	private LinearLayout wishListLayoutChild;
	private LinearLayout priceSplitDetailLayout;
	private LinearLayout optionsLayout;
	private LinearLayout availabilityLayout;
	private LinearLayout buyNowLayout;
	private LinearLayout buyNowLayoutChild;

	private ListView lstAvailableList;

	private ImageView buyNow;
	private ImageView wishList;
	private ImageView aBuyAsingleProductBTN;
	private TextView txtProductPriceWas;

	private ImageView pointer;

	private TextView txtTitle;
	private TextView txtRating;

	private TextView wishListTitle;
	private TextView buyNowTitle;
	private TextView seeCommentsTitle;
	private TextView descriptionTitle;
	private TextView checkAvailability;

	private RatingBar ratingBar;

	private ScrollViewExt scrollView;

	private RelativeLayout videoViewLayout;

	private RelativeLayout descriptionLayout;

	private TextView showMore;
	protected ImageLoaderNew detailImgLoader;

	RelativeLayout.LayoutParams expandLayoutParams;

	private HashMap<String, String> hmDetail;

	private boolean isStockAvailable;
	private boolean isShowPrice;
	boolean isBuyASingleItem = false;

	private GestureDetector gestureDetector;
	private boolean circleEnable = false;

	private RelativeLayout detailLayout;
	private TextView txtProductPrice;
	private TextView txtPriceFractionalNow;
	private TextView txtPriceFractional1;

	private boolean isShownMoreDesc;
	View.OnClickListener buyNowOnclick;

	/**
	 * Builds the product detail panel: title, rating, price, buy, email,
	 * wishlist and basket options, store availability, description, reviews
	 * and product info.
	 */
	private void addDetailView() {
		// Before this runs, detailView and detailLayout must exist, and detailView must have
		// layout params with a fixed height. hmDetail must be non-null and must hold "is_preorder"
		// and "is_promotion", or the equals calls below throw. When isShowPrice is true, it also
		// needs the current and was prices for the selected currency.
		detailImgLoader = new ImageLoaderNew(getApplicationContext(),
				"DetaileLazyList");

		mainLayout = new LinearLayout(getApplicationContext());
		mainLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				detailView.getLayoutParams().height - 3));
		mainLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Offsets in this method mostly take the percentage from the height in portrait and from
		// the width in landscape, which is the long side of the screen in both cases.
		mainLayout
				.setPadding(
						0,
						0,
						0,
						isPortrait ? getHeightByPercentage(0.2)
								: getWidthByPercentage(0.2));
		LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout
				.getLayoutParams();
		detailLayout.addView(mainLayout);

		secondMainLayout = new RelativeLayout(getApplicationContext());
		// This is 60% of the width, beside the 38% grayLayout, so the two take 98% of the row.
		secondMainLayout.setLayoutParams(new ViewGroup.LayoutParams(
				getWidthByPercentage(60), mainLayout.getLayoutParams().height));
		secondMainLayout.setId(70);
		mainLayout.addView(secondMainLayout);

		grayLayout = new LinearLayout(getApplicationContext());

		RelativeLayout.LayoutParams layoutParams123;
		layoutParams123 = new RelativeLayout.LayoutParams(
				getWidthByPercentage(38), detailView.getLayoutParams().height
						- getHeightByPercentage(0.5));
		grayLayout.setLayoutParams(layoutParams123);
		grayLayout.setOrientation(LinearLayout.VERTICAL);
		grayLayout.setBackgroundResource(R.drawable.gray_border);
		mainLayout.addView(grayLayout);

		scrollView = new ScrollViewExt(getApplicationContext(), hmDetail.get("title"), hmDetail.get("article_id"));
		scrollView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		scrollView.setVerticalScrollBarEnabled(false);
		grayLayout.addView(scrollView);

		LinearLayout contentView = new LinearLayout(getApplicationContext());
		// The content matches grayLayout's width so text wraps to the panel. Its height wraps the
		// content, so the scroll view has something taller than itself to scroll.
		contentView.setLayoutParams(new ViewGroup.LayoutParams(
				grayLayout.getLayoutParams().width,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		contentView.setOrientation(LinearLayout.VERTICAL);

		contentView.setPadding(0, 0, 0, !isPortrait ? getWidthByPercentage(2)
				: getHeightByPercentage(2));

		scrollView.addView(contentView);

		scrollView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// availabilityLayout is assigned further down in this method. This listener only
				// runs for touches after the method has returned, when it is already set.
				// gestureDetector must also be non-null by then.
				circleEnable = false;

				if (availabilityLayout.getVisibility() == View.VISIBLE) {
					availabilityLayout.setVisibility(View.GONE);
				}

				// Keeps the parent from intercepting the rest of this gesture, so the panel keeps
				// the scroll instead of the outer view taking it.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				hideRadialMenu();
				// A false result lets the ScrollView handle the event and scroll. A true result
				// consumes it.
				return gestureDetector.onTouchEvent(event);
			}
		});

		if (hmDetail != null) {
			productTitle = hmDetail.get("title");
			productDesc = hmDetail.get("description");
			webFeature = hmDetail.get("web_feature");
			productArticleId = hmDetail.get("article_id");
			productVideo = hmDetail.get("video");
		}


		// Title
		txtTitle = new TextView(getApplicationContext());
		// The title is 2% of the width narrower than the panel, leaving room for its margin, and
		// is capped at 3 lines below.
		LinearLayout.LayoutParams txtTitleParams = new LinearLayout.LayoutParams(
				grayLayout.getLayoutParams().width
						- getWidthByPercentage(2),
				LayoutParams.WRAP_CONTENT);
		txtTitleParams.setMargins(10, 10, 0, 0);
		txtTitle.setLayoutParams(txtTitleParams);
		// Screens strictly between 8 and 9 inches get the smaller size, here and in most text
		// views below.
		if (diagonalInches > 8 && diagonalInches < 9) {
			txtTitle.setTextSize(setTextPixel(txtTitle, 19));
		} else {
			txtTitle.setTextSize(setTextPixel(txtTitle, 25));
		}

		txtTitle.setText(productTitle);

		txtTitle.setId(60);
		txtTitle.setTextColor(Color.BLACK);
		txtTitle.setMaxLines(3);
		txtTitle.setTypeface(tfOpensans);

		contentView.addView(txtTitle);

		LinearLayout rateLayout = new LinearLayout(getApplicationContext());
		rateLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentView.addView(rateLayout);

		ratingBar = new RatingBar(getApplicationContext(), null,
				android.R.attr.ratingBarStyleSmall);
		LinearLayout.LayoutParams ratingParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ratingParams.setMargins(10, 10, 0, 0);
		rateLayout.setLayoutParams(ratingParams);
		ratingBar.setClickable(false);
		// Five stars with a step of 0.1 let a rating such as 4.3 show as partly filled stars.
		ratingBar.setNumStars(5);
		ratingBar.setOnTouchListener(null);
		ratingBar.setStepSize((float) 0.1);
		rateLayout.addView(ratingBar);

		LinearLayout.LayoutParams txtEuroLayoutParams1 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtEuroLayoutParams1.setMargins(10, 10, 0, 0);
		txtRating = new TextView(getApplicationContext());

		txtRating.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		txtRating.setTypeface(tfOpensans);
		txtRating.setText("(0.0)");
		txtRating.setTextColor(Color.BLACK);
		txtRating.setTextSize(setTextPixel(txtRating, 14));
		txtRating.setGravity(Gravity.CENTER_VERTICAL);
		rateLayout.addView(txtRating);

		boolean isDot;
		boolean isDot1;
		if (isShowPrice) {
			String[] price;
			// Country code 1 selects the euro fields and sign. Any other value selects sterling,
			// including the default 2 used when the preference is unset. Every currency choice
			// below repeats this same test, so symbols and figures come from the same currency.
			if (prefs.getInt("country_code", 2) == 1) {
				productPrice = hmDetail.get("price_euro");
				isDot = productPrice.contains(".");
				// split takes a regex, so the dot is escaped. An unescaped "." would match every
				// character and leave no parts. For example, "19.99" gives ["19", "99"], shown as
				// the large "19" followed by a smaller ".99". Without a dot, the whole string
				// becomes the large part and the fraction view gets only ".".
				price = productPrice.split("\\.");
			} else {
				productPriceSterling = hmDetail.get("price_sterling");
				isDot = productPriceSterling.contains(".");
				price = productPriceSterling.split("\\.");

			}
			String[] price1;
			if (prefs.getInt("country_code", 2) == 1) {
				productPriceWas = hmDetail.get("was_price_euro");
				isDot1 = productPriceWas.contains(".");
				price1 = productPriceWas.split("\\.");
			} else {
				productPriceSterlingWas = hmDetail.get("was_price_sterling");
				isDot1 = productPriceSterlingWas.contains(".");
				price1 = productPriceSterlingWas.split("\\.");
			}

			priceSplitDetailLayout = new LinearLayout(getApplicationContext());
			priceSplitDetailLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			priceParams.topMargin = (isPortrait ? getHeightByPercentage(3)
					: getWidthByPercentage(3));
			priceParams.leftMargin = getWidthByPercentage(2);
			priceSplitDetailLayout.setLayoutParams(ratingParams);
			priceSplitDetailLayout.setId(100);

			contentView.addView(priceSplitDetailLayout);

			// Arrays.equals compares the split parts one by one. So "19.99" against "19.99" shows
			// a single price, while "19.9" against "19.90" counts as different and shows Was/Now.
			// A was-price of exactly "0.00" also falls back to the single price.
			if (!Arrays.equals(price, price1)
					&& !(prefs.getInt("country_code", 2) == 1 ? productPriceWas
							: productPriceSterlingWas).equals("0.00")) {
				TextView txtWas = new TextView(getApplicationContext());
				LinearLayout.LayoutParams txtWasLayoutParams = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				txtWas.setLayoutParams(txtWasLayoutParams);
				txtWas.setText("Was ");
				txtWas.setTextColor(Color.BLACK);
				txtWas.setTypeface(tfOpensansSemiBold);
				// The Was/Now views take their smaller sizes on the 7 to 9 inch range, while most
				// other text here uses 8 to 9.
				if (diagonalInches > 7 && diagonalInches < 9) {
					txtWas.setTextSize(setTextPixel(txtWas, 16));
				} else {
					txtWas.setTextSize(setTextPixel(txtWas, 25));
				}

				priceSplitDetailLayout.addView(txtWas);

				txtProductPriceWas = new TextView(getApplicationContext());
				txtProductPriceWas.setGravity(Gravity.CENTER);
				txtProductPriceWas.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				if (diagonalInches > 7 && diagonalInches < 9) {
					txtProductPriceWas.setTextSize(setTextPixel(txtProductPriceWas, 18));
				} else {
					txtProductPriceWas.setTextSize(setTextPixel(txtProductPriceWas, 25));
				}
				txtProductPriceWas.setTextColor(Color.BLACK);
				txtProductPriceWas.setTypeface(tfOpensansSemiBold);
				priceSplitDetailLayout.addView(txtProductPriceWas);

				txtPriceFractional1 = new TextView(getApplicationContext());
				txtPriceFractional1.setTypeface(tfOpensans);
				txtPriceFractional1.setTextColor(Color.BLACK);
				if (diagonalInches > 7 && diagonalInches < 9) {
					txtPriceFractional1.setTextSize(setTextPixel(txtPriceFractional1, 12));
				} else {
					txtPriceFractional1.setTextSize(setTextPixel(txtPriceFractional1, 14));
				}
				priceSplitDetailLayout.addView(txtPriceFractional1);

				TextView txtProductPriceLabel = new TextView(
						getApplicationContext());
				txtProductPriceLabel.setGravity(Gravity.CENTER);
				txtProductPriceLabel.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				txtProductPriceLabel.setText("Now ");
				txtProductPriceLabel.setPadding(
						!isPortrait ? getWidthByPercentage(1)
								: getHeightByPercentage(1), 0, 0, 0);
				if (diagonalInches > 7 && diagonalInches < 9) {
					txtProductPriceLabel.setTextSize(
							setTextPixel(txtProductPriceLabel, 16));
				} else {
					txtProductPriceLabel.setTextSize(
							setTextPixel(txtProductPriceLabel, 25));
				}
				txtProductPriceLabel.setTextColor(Color.RED);
				txtProductPriceLabel.setTypeface(tfOpensans);
				priceSplitDetailLayout.addView(txtProductPriceLabel);

				txtProductPrice = new TextView(getApplicationContext());
				txtProductPrice.setGravity(Gravity.CENTER);
				txtProductPrice.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				if (diagonalInches > 7 && diagonalInches < 9) {
					txtProductPrice.setTextSize(setTextPixel(txtProductPrice, 18));
				} else {
					txtProductPrice.setTextSize(setTextPixel(txtProductPrice, 25));
				}
				txtProductPrice.setTextColor(Color.RED);
				txtProductPrice.setTypeface(tfOpensansSemiBold);
				priceSplitDetailLayout.addView(txtProductPrice);

				txtPriceFractionalNow = new TextView(getApplicationContext());
				txtPriceFractionalNow.setTypeface(tfOpensans);
				txtPriceFractionalNow.setTextColor(Color.RED);
				if (diagonalInches > 8 && diagonalInches < 9) {
					txtPriceFractionalNow.setTextSize(setTextPixel(txtPriceFractionalNow, 12));
				} else {
					txtPriceFractionalNow.setTextSize(setTextPixel(txtPriceFractionalNow, 14));
				}
				priceSplitDetailLayout.addView(txtPriceFractionalNow);
				// Concatenating with "" turns the Spanned from Html.fromHtml into plain text. The
				// part before the dot goes here, and the digits after it go into the smaller
				// fraction view next to it.
				txtProductPriceWas
						.setText(prefs.getInt("country_code", 2) == 1 ? "" + Html.fromHtml("&euro")
								+ (isDot1 ? price1[0] : productPriceWas)
								: "" + Html.fromHtml("&pound")
										+ (isDot1 ? price1[0]
												: productPriceSterlingWas));
				txtPriceFractional1.setText("."
						+ (isDot1 ? price1[1] : ""));
				txtProductPrice
						.setText(prefs.getInt("country_code", 2) == 1 ? "" + Html.fromHtml("&euro")
								+ (isDot ? price[0] : productPrice)
								: "" + Html.fromHtml("&pound")
										+ (isDot ? price[0] : productPriceSterling));
				txtPriceFractionalNow.setText("."
						+ (isDot ? price[1] : ""));

			} else {
				TextView txtProductPrice = new TextView(
						getApplicationContext());
				txtProductPrice.setGravity(Gravity.CENTER);
				txtProductPrice.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				txtProductPrice
						.setText(""
								+ Html.fromHtml(prefs.getInt(
										"country_code", 2) == 1 ? "&euro"
										: "&pound")
								+ (isDot ? price[0]
										: (prefs.getInt("country_code", 2) == 1 ? productPrice
												: productPriceSterling)));
				if (diagonalInches > 8 && diagonalInches < 9) {
					txtProductPrice.setTextSize(setTextPixel(txtProductPrice, 16));
				} else {
					txtProductPrice.setTextSize(setTextPixel(txtProductPrice, 25));
				}
				txtProductPrice.setTextColor(Color.BLACK);
				txtProductPrice.setTypeface(tfOpensansSemiBold);
				priceSplitDetailLayout.addView(txtProductPrice);

				TextView txtPriceFractional = new TextView(
						getApplicationContext());
				txtPriceFractional.setTypeface(tfOpensans);
				txtPriceFractional.setTextColor(Color.BLACK);
				if (diagonalInches > 8 && diagonalInches < 9) {
					txtPriceFractional.setTextSize(setTextPixel(txtPriceFractional, 12));
				} else {
					txtPriceFractional.setTextSize(setTextPixel(txtPriceFractional, 14));
				}
				txtPriceFractional.setText("."
						+ (isDot ? price[1] : ""));
				priceSplitDetailLayout.addView(txtPriceFractional);

			}

		}

		// buy button

		LinearLayout aBuyButtonLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams aBuyParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		aBuyParams.setMargins(10, 0, 0, 0);
		aBuyButtonLayout.setLayoutParams(aBuyParams);
		View aBuyButtonView = getLayoutInflater().inflate(R.layout.layout_buy_button_single_product,
				contentView, false);

		aBuyButtonLayout.addView(aBuyButtonView);
		contentView.addView(aBuyButtonLayout);

		// The buy button starts grey and disabled. It is switched to green and enabled only when
		// isStockAvailable is true.
		aBuyAsingleProductBTN = (ImageView) aBuyButtonView.findViewById(R.id.BTN_Buy_single_product);
		aBuyAsingleProductBTN.setBackgroundResource(R.drawable.buy_now_grey);
		aBuyAsingleProductBTN.setEnabled(false);

		if (hmDetail.get("is_preorder").equals("true")) {

		}

		if (isStockAvailable) {
			aBuyAsingleProductBTN.setBackgroundResource(R.drawable.buy_now_green);
			aBuyAsingleProductBTN.setEnabled(true);
		}

		aBuyAsingleProductBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				isBuyASingleItem = true;
				executeService(Constants.RequestCode.BUY_FOR_NOW_SINGLE, getInputForBuyForSingleProduct());
			}
		});

		optionsLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams optionsLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		optionsLayoutParams.setMargins(20, 10, 0, 0);
		optionsLayout.setLayoutParams(optionsLayoutParams);
		optionsLayout.setGravity(Gravity.CENTER_VERTICAL);
		optionsLayout.setId(12);
		optionsLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentView.addView(optionsLayout);

		// wishListLayout
		LinearLayout.LayoutParams wishListParams = new LinearLayout.LayoutParams(
				!isPortrait ? getWidthByPercentage(5) : getHeightByPercentage(4),
				!isPortrait ? getWidthByPercentage(5) : getHeightByPercentage(4));

		// Email a product option
		LinearLayout aEmailProductLayout = new LinearLayout(getApplicationContext());
		View aEmailProductView = getLayoutInflater().inflate(
				R.layout.layout_email_single_product, contentView, false);
		aEmailProductLayout.addView(aEmailProductView);
		contentView.addView(aEmailProductLayout);
		TextView aEmailProductDetailsTxt = (TextView) aEmailProductView.findViewById(R.id.TXT_Email_single_product_details);
		ImageView aEmailSheetImage = (ImageView) aEmailProductView.findViewById(R.id.IMG_DUMMY);
		aEmailSheetImage.setLayoutParams(wishListParams);

		aEmailProductDetailsTxt.setTypeface(tfOpensans);
		if (diagonalInches > 8 && diagonalInches < 9) {
			aEmailProductDetailsTxt.setTextSize(setTextPixel(wishListTitle, 12));
		} else {
			aEmailProductDetailsTxt.setTextSize(setTextPixel(wishListTitle, 14));
		}

		universalImageLoader.displayImage(prefs.getString("email_product_icon",""), aEmailSheetImage);

		aEmailProductDetailsTxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				dialogEmailAProduct();
			}
		});

		aEmailSheetImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				dialogEmailAProduct();
			}
		});

		wishListLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams wishListLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wishListLayout.setLayoutParams(wishListLayoutParams);
		// The wishlist container, its row, icon and title all send their touches to this
		// activity's onTouch.
		wishListLayout.setOnTouchListener(this);
		wishListLayout.setOrientation(LinearLayout.HORIZONTAL);
		optionsLayout.addView(wishListLayout);

		wishListLayoutChild = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams wishListLayoutChildParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wishListLayoutChild.setLayoutParams(wishListLayoutChildParams);
		wishListLayoutChild.setGravity(Gravity.CENTER_VERTICAL);
		wishListLayoutChild.setId(56);
		wishListLayoutChild.setOnTouchListener(this);
		wishListLayoutChild.setOrientation(LinearLayout.HORIZONTAL);
		wishListLayout.addView(wishListLayoutChild);

		wishList = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams wishListParamsChild = new LinearLayout.LayoutParams(
				getDpValue(30), getDpValue(30));
		wishList.setLayoutParams(wishListParams);
		wishList.setOnTouchListener(this);
		wishList.setImageResource(R.drawable.wish_v);
		wishListLayoutChild.addView(wishList);

		wishListTitle = new TextView(getApplicationContext());
		LinearLayout.LayoutParams wishListTitleParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		wishListTitle.setLayoutParams(wishListTitleParams);
		wishListTitle.setTypeface(tfOpensans);
		wishListTitle.setText("Add to \nWishlist");
		wishListTitle.setTextColor(Color.BLACK);
		wishListTitle.setOnTouchListener(this);
		if (diagonalInches > 8 && diagonalInches < 9) {
			wishListTitle.setTextSize(setTextPixel(wishListTitle, 12));
		} else {
			wishListTitle.setTextSize(setTextPixel(wishListTitle, 14));
		}
		wishListTitle.setPadding(isPortrait ? getHeightByPercentage(0.1)
				: getWidthByPercentage(0.1), 0, 0, 0);
		wishListLayoutChild.addView(wishListTitle);

		buyNowLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams buyNowLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buyNowLayout.setLayoutParams(buyNowLayoutParams);
		buyNowLayout.setOrientation(LinearLayout.HORIZONTAL);
		optionsLayout.addView(buyNowLayout);

		buyNowLayoutChild = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams buyNowLayoutChildParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buyNowLayoutChild.setLayoutParams(buyNowLayoutChildParams);
		buyNowLayoutChild.setGravity(Gravity.CENTER_VERTICAL);
		buyNowLayoutChild.setOnTouchListener(this);
		buyNowLayoutChild.setOrientation(LinearLayout.HORIZONTAL);
		// Margins set on these params after setLayoutParams still take effect at the next layout,
		// because the view holds this same object.
		buyNowLayoutChildParams
				.setMargins(
						!isPortrait ? getWidthByPercentage(2.5)
								: getHeightByPercentage(2.5), 0, 0, 0);

		buyNowLayout.addView(buyNowLayoutChild);

		buyNow = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams buyNowParams = new LinearLayout.LayoutParams(
				!isPortrait ? getWidthByPercentage(5) : getHeightByPercentage(4),
				!isPortrait ? getWidthByPercentage(5) : getHeightByPercentage(4));
		buyNow.setLayoutParams(buyNowParams);
		// The on and off icon keys follow the stock state. For a pre-order, another icon is loaded
		// into this same view further down.
		if (isStockAvailable) {
			universalImageLoader.displayImage(prefs.getString("basket_icon_details_on", ""),buyNow);
		} else {
			universalImageLoader.displayImage(prefs.getString("basket_icon_details_off", ""),buyNow);
		}
		// As above, the view already holds buyNowParams, so this margin applies at the next
		// layout.
		buyNowParams
				.setMargins(!isPortrait ? getWidthByPercentage(0.75)
						: getHeightByPercentage(0.0), 0, 0, 0);
		buyNowLayoutChild.addView(buyNow);

		buyNowTitle = new TextView(getApplicationContext());
		buyNowTitle.setTypeface(tfOpensans);
		if (diagonalInches > 8 && diagonalInches < 9) {
			buyNowTitle.setTextSize(setTextPixel(buyNowTitle, 12));
		} else {
			buyNowTitle.setTextSize(setTextPixel(buyNowTitle, 14));
		}
		buyNowTitle.setText("Add to\nBasket");
		buyNowTitle.setPadding(isPortrait ? getHeightByPercentage(0.1)
				: getWidthByPercentage(0.1), 0, 0, 0);
		// wishListTitleParams is shared with the wishlist title and with the pre-order label and
		// date, so all of them take the full width of their row.
		buyNowTitle.setLayoutParams(wishListTitleParams);
		buyNowTitle.setTextColor(Color.BLACK);
		buyNowLayoutChild.addView(buyNowTitle);

		// For pre-orders, the basket icon is replaced with the buy-now icon for the current
		// currency, and the title with the pre-order text. buyNowOnclick is read at this point, so
		// it must be assigned before this method runs for these clicks to be handled.
		if (hmDetail.get("is_preorder").equals("true")) {
			universalImageLoader.displayImage(prefs.getString(prefs.getInt(
					"country_code", 2) == 1 ? "buy_now_euro"
					: "buy_now_sterling", ""), buyNow);

			buyNowTitle.setText(hmDetail.get("preorder_text"));
			buyNow.setOnClickListener(buyNowOnclick);
			buyNowTitle.setOnClickListener(buyNowOnclick);

			LinearLayout preOrderLayout;

			LinearLayout.LayoutParams preOrderParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			preOrderParams.leftMargin = getWidthByPercentage(2);
			preOrderParams.topMargin = getHeightByPercentage(2);
			preOrderLayout = new LinearLayout(getApplicationContext());
			preOrderLayout.setLayoutParams(preOrderParams);
			preOrderLayout.setGravity(Gravity.CENTER_VERTICAL);
			preOrderLayout.setOrientation(LinearLayout.HORIZONTAL);

			contentView.addView(preOrderLayout);

			TextView preOrderLabel = new TextView(getApplicationContext());
			preOrderLabel.setTypeface(tfOpensansSemiBold);
			preOrderLabel.setTextSize(setTextPixel(preOrderLabel, 12));

			preOrderLabel.setText(hmDetail.get("preorder_label"));
			preOrderLabel.setPadding(getHeightByPercentage(1), 0, 0, 0);
			preOrderLabel.setLayoutParams(wishListTitleParams);
			preOrderLabel.setTextColor(Color.BLACK);
			preOrderLayout.addView(preOrderLabel);

			TextView preOrderDate = new TextView(getApplicationContext());
			preOrderDate.setTypeface(tfOpensans);
			preOrderDate.setTextSize(setTextPixel(preOrderDate, 12));

			preOrderDate.setText(hmDetail.get("expected_date"));
			preOrderDate.setPadding(getHeightByPercentage(1), 0, 0, 0);
			preOrderDate.setLayoutParams(wishListTitleParams);
			preOrderDate.setTextColor(Color.BLACK);
			preOrderLayout.addView(preOrderDate);
		}

		// check availability
		RelativeLayout countLayout = new RelativeLayout(getApplicationContext());
		countLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		contentView.addView(countLayout);


		checkAvailability = new TextView(getApplicationContext());
		RelativeLayout.LayoutParams checkAvailabilityLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		checkAvailabilityLayoutParams
				.setMargins(
						-getWidthByPercentage(2),
						!isPortrait ? getWidthByPercentage(1.6)
								: getHeightByPercentage(1.6), 0, 0);
		checkAvailabilityLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		checkAvailability.setLayoutParams(checkAvailabilityLayoutParams);

		checkAvailability.setText("Check availability in stores");

		if (diagonalInches > 8 && diagonalInches < 9) {
			checkAvailability.setTextSize(setTextPixel(checkAvailability, 15));
		} else {
			checkAvailability.setTextSize(setTextPixel(checkAvailability, 18));
		}
		checkAvailability.setTextColor(Color.parseColor("#006CE9"));
		checkAvailability.setId(82);
		// Clicks arrive at this activity's onClick with id 82. The BELOW rules of the like row and
		// availabilityLayout also anchor on this id.
		checkAvailability.setOnClickListener(this);
		checkAvailability.setTypeface(tfOpensansSemiBold);
		countLayout.addView(checkAvailability);




		LinearLayout LikeLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams likeAndView = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		likeAndView.setMargins(getWidthByPercentage(2), !isPortrait ? getWidthByPercentage(1.6) : getWidthByPercentage(1.6), 0, 0);
		LikeLayout.setLayoutParams(likeAndView);
		// BELOW refers to a sibling by id, so checkAvailability's id has to be set before getId()
		// is read here. Rules added after setLayoutParams still apply, because the view holds this
		// same params object.
		likeAndView.addRule(RelativeLayout.BELOW, checkAvailability.getId());
		LikeLayout.setGravity(Gravity.CENTER_VERTICAL);
		LikeLayout.setId(83);
		LikeLayout.setOrientation(LinearLayout.HORIZONTAL);
		countLayout.addView(LikeLayout);


		LinearLayout like = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams likeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		like.setLayoutParams(likeParams);
		like.setGravity(Gravity.CENTER_VERTICAL);
		like.setOrientation(LinearLayout.HORIZONTAL);
		like.setId(61);
		like.setOnClickListener(this);
		LikeLayout.addView(like);

		ImageView likeToy = new ImageView(this);
		LinearLayout.LayoutParams likeToyParams = new LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(2.5), !isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(2.5));
		likeToy.setLayoutParams(likeToyParams);
		detailImgLoader.DisplayImage(prefs.getString("like_toy_icon", ""), likeToy, 0, 0);
		like.addView(likeToy);

		TextView likeToyTitle = new TextView(this);
		LinearLayout.LayoutParams likeToyTitleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		likeToyTitle.setLayoutParams(likeToyTitleParams);
		likeToyTitle.setTypeface(tfOpensans);
		likeToyTitle.setTextColor(Color.BLACK);
		if (diagonalInches > 8 && diagonalInches < 9) {
			likeToyTitle.setTextSize(setTextPixel(likeToyTitle, 12));
		} else {
			likeToyTitle.setTextSize(setTextPixel(likeToyTitle, 14));
		}
		likeToyTitle.setText("Like this ");
		likeToyTitle.setPadding(!isPortrait ? getWidthByPercentage(0.5) : getHeightByPercentage(0.5), 0, 0, 0);
		like.addView(likeToyTitle);

		ImageView smilarToy = new ImageView(this);
		LinearLayout.LayoutParams smilarToyParams = new LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(2.5), !isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(2.5));
		// The gap before the find-similar icon is a fraction of the panel width. For a 400 px
		// panel it is 400 / 5 = 80 px in landscape and 400 / 8 = 50 px in portrait.
		smilarToyParams.setMargins(!isPortrait ? (grayLayout.getLayoutParams().width / 5) : (grayLayout.getLayoutParams().width / 8), 0, 0, 0);
		smilarToy.setLayoutParams(smilarToyParams);
		// The icon and its label share id 76, as the review icon and its label share 52. Both
		// views of each pair hand this activity's onClick the same id. Both pairs sit in
		// LinearLayouts, where no layout rule reads these ids.
		smilarToy.setId(76);
		smilarToy.setOnClickListener(this);
		detailImgLoader.DisplayImage(prefs.getString("find_similar_toy_icon", ""), smilarToy, 0, 0);
		LikeLayout.addView(smilarToy);

		TextView smilarToyTitle = new TextView(this);
		smilarToyTitle.setTypeface(tfOpensans);
		smilarToyTitle.setTextColor(Color.BLACK);
		smilarToyTitle.setId(76);
		smilarToyTitle.setOnClickListener(this);
		if (diagonalInches > 8 && diagonalInches < 9) {
			smilarToyTitle.setTextSize(setTextPixel(smilarToyTitle, 12));
		} else {
			smilarToyTitle.setTextSize(setTextPixel(smilarToyTitle, 14));
		}
		smilarToyTitle.setText("Find similar ");
		smilarToyTitle.setPadding(!isPortrait ? getWidthByPercentage(0.5) : getHeightByPercentage(0.5), 0, 0, 0);
		LikeLayout.addView(smilarToyTitle);


		videoViewLayout = new RelativeLayout(getApplicationContext());

		RelativeLayout.LayoutParams videoViewLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, isPortrait ? (grayLayout.getLayoutParams().width - getWidthByPercentage(12)) : (grayLayout.getLayoutParams().width - getWidthByPercentage(20)));


		videoViewLayoutParams.topMargin = getHeightByPercentage(1);
		videoViewLayoutParams.topMargin = getHeightByPercentage(2);
		videoViewLayoutParams.leftMargin = (!isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(1));
		videoViewLayoutParams.rightMargin = (!isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(1));
		videoViewLayout.setBackgroundResource(R.drawable.video_bg);
		videoViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		videoViewLayout.setId(84);
		// LikeLayout's id was set above, before this getId() call, so the rule anchors on it.
		videoViewLayoutParams.addRule(RelativeLayout.BELOW, LikeLayout.getId());
		videoViewLayout.setLayoutParams(videoViewLayoutParams);

		// Starts GONE. While it is GONE, RelativeLayout resolves descriptionLayout's BELOW rule
		// through this view's own anchor, so the description sits under the like row.
		videoViewLayout.setVisibility(View.GONE);

		countLayout.addView(videoViewLayout);

		descriptionLayout = new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams descLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// This anchors on videoViewLayout even while that view is GONE. See the note where it is
		// hidden.
		descLayoutParams.addRule(RelativeLayout.BELOW, videoViewLayout.getId());
		descriptionLayout.setLayoutParams(descLayoutParams);
		descriptionLayout.setId(86);
		descriptionLayout
				.setPadding(
						getWidthByPercentage(2),
						!isPortrait ? getWidthByPercentage(1)
								: getHeightByPercentage(1), getWidthByPercentage(1), 0);
		countLayout.addView(descriptionLayout);

		descriptionTitle = new TextView(getApplicationContext());
		expandLayoutParams = new RelativeLayout.LayoutParams(
				grayLayout.getLayoutParams().width,
				LayoutParams.WRAP_CONTENT);
		descriptionTitle.setLayoutParams(expandLayoutParams);
		descriptionTitle.setTypeface(tfOpensans);

		descriptionTitle.setTextColor(Color.BLACK);

		if (!isShownMoreDesc) {
			descriptionTitle.setText(Html.fromHtml(productDesc));
			// getLayout() stays null until the TextView has been measured. The line count can
			// therefore only be read from a layout callback, not right after setText.
			ViewTreeObserver vto = descriptionTitle.getViewTreeObserver();

			showMore = null;

			// Once laid out, long descriptions or ones with web features get the expandable view
			vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {

					// This listener stays registered, so it runs on every layout pass. The
					// showMore null checks stop repeat calls only once showMore is non-null. A
					// layout of 6 lines gives 6 - 2 = 4, which is more than 3, so any description
					// over 5 lines leads to setArticleDescriptions. So does any webFeature other
					// than "empty", in any letter case. webFeature must be non-null here.
					if (showMore == null && descriptionTitle.getLayout() != null && (descriptionTitle.getLayout().getLineCount() - 2 > 3 || !webFeature.equalsIgnoreCase("empty")) && showMore == null) {
						setArticleDescriptions();
					}
				}
			});
			descriptionTitle.setMaxLines(3);

		} else {

			descriptionTitle.setText(Html.fromHtml(productDesc));
			ViewTreeObserver vto = descriptionTitle.getViewTreeObserver();

			showMore = null;

			vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {

					// This is the same test as in the branch above: more than 5 laid-out lines, or
					// a webFeature other than "empty".
					if (showMore == null && descriptionTitle.getLayout() != null && (descriptionTitle.getLayout().getLineCount() - 2 > 3 || !webFeature.equalsIgnoreCase("empty")) && showMore == null) {
						setArticleDescriptions();
					}
				}
			});
			descriptionTitle.setMaxLines(3);

		}
		descriptionTitle.setId(1);
		if (diagonalInches > 8 && diagonalInches < 9) {
			descriptionTitle.setTextSize(setTextPixel(descriptionTitle, 12));
		} else {
			descriptionTitle.setTextSize(setTextPixel(descriptionTitle, 14));
		}

		descriptionLayout.addView(descriptionTitle);
		

		commentLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams commentLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		commentLayout.setLayoutParams(commentLayoutParams);
		commentLayoutParams.addRule(RelativeLayout.BELOW,
				descriptionLayout.getId());
		commentLayoutParams
				.setMargins(
						getWidthByPercentage(2),
						!isPortrait ? getWidthByPercentage(0.5)
								: getHeightByPercentage(0.5),
						0,
						!isPortrait ? getWidthByPercentage(1)
								: getHeightByPercentage(1));
		commentLayout.setOrientation(LinearLayout.VERTICAL);
		commentLayout.setId(87);
		// INVISIBLE, unlike GONE, keeps the measured space. commentsLayout, anchored below it,
		// keeps the same position whether or not this is shown.
		commentLayout.setVisibility(View.INVISIBLE);
		commentLayout.setGravity(Gravity.CENTER_VERTICAL);
		countLayout.addView(commentLayout);

		LinearLayout commentsLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams commentsLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		commentsLayoutParams.setMargins(20, 0, 0, 0);
		commentsLayout.setLayoutParams(commentsLayoutParams);
		commentsLayoutParams.addRule(RelativeLayout.BELOW,
				commentLayout.getId());
		commentsLayout.setOrientation(LinearLayout.HORIZONTAL);
		commentsLayout.setId(88);
		commentsLayout.setGravity(Gravity.CENTER_VERTICAL);
		countLayout.addView(commentsLayout);

		ImageView seeComments = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams seeCommentsParams = new LinearLayout.LayoutParams(
				getWidthByPercentage(3), getWidthByPercentage(3));
		seeComments.setLayoutParams(seeCommentsParams);
		detailImgLoader.DisplayImage(prefs.getString("view_review_icon", ""),
				seeComments, 0, 0);
		seeComments.setId(52);
		seeComments.setOnClickListener(this);
		commentsLayout.addView(seeComments);

		seeCommentsTitle = new TextView(getApplicationContext());
		seeCommentsTitle.setTypeface(tfOpensans);
		seeCommentsTitle.setId(52);
		seeCommentsTitle.setOnClickListener(this);
		seeCommentsTitle.setTextColor(Color.BLACK);
		seeCommentsTitle.setText("No Reviews yet");
		seeCommentsTitle.setPadding(10, 0, 0, 0);
		if (diagonalInches > 8 && diagonalInches < 9) {
			seeCommentsTitle.setTextSize(setTextPixel(seeCommentsTitle, 12));
		} else {
			seeCommentsTitle.setTextSize(setTextPixel(seeCommentsTitle, 14));
		}
		seeCommentsTitle.setGravity(Gravity.CENTER);
		commentsLayout.addView(seeCommentsTitle);

		LinearLayout ProductLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams ProductLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ProductLayoutParams
				.setMargins(
						getWidthByPercentage(1),
						!isPortrait ? getHeightByPercentage(2.5)
								: getWidthByPercentage(2.5), 0, 0);
		ProductLayout.setLayoutParams(ProductLayoutParams);
		ProductLayoutParams.addRule(RelativeLayout.BELOW, commentsLayout.getId());
		ProductLayout.setOrientation(LinearLayout.HORIZONTAL);
		ProductLayout.setId(93);
		countLayout.addView(ProductLayout);

		// Brand name and product code
		LinearLayout brandLayout1;
		RelativeLayout.LayoutParams addressLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addressLayoutParams.addRule(RelativeLayout.BELOW, ProductLayout.getId());

		LinearLayout infoContainer = new LinearLayout(getApplicationContext());
		infoContainer.setLayoutParams(addressLayoutParams);
		infoContainer.setOrientation(LinearLayout.VERTICAL);
		infoContainer.setPadding(getWidthByPercentage(2), 0, 0, 0);

		countLayout.addView(infoContainer);

		brandLayout1 = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams brandLayoutParams1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		brandLayout1.setOrientation(LinearLayout.HORIZONTAL);
		infoContainer.addView(brandLayout1);

		TextView productIdTitle = new TextView(getApplicationContext());
		productIdTitle.setTypeface(tfOpensansSemiBold);
		productIdTitle.setTextColor(Color.BLACK);
		productIdTitle.setText("Product Code: ");
		if (diagonalInches > 8 && diagonalInches < 9) {
			productIdTitle.setTextSize(12);
		} else {
			productIdTitle.setTextSize(setTextPixel(productIdTitle, 14));
		}
		brandLayout1.addView(productIdTitle);

		TextView productId = new TextView(getApplicationContext());
		productId.setTypeface(tfOpensans);
		productId.setTextColor(Color.parseColor("#3C4754"));
		productId.setText(productArticleId);
		if (diagonalInches > 8 && diagonalInches < 9) {
			productId.setTextSize(setTextPixel(productId, 12));
		} else {
			productId.setTextSize(setTextPixel(productId, 14));
		}
		brandLayout1.addView(productId);

		productInfoString = hmDetail.get("product_info");
		if (productInfoString != null && productInfoString.length() > 0) {
			// Each entry needs a "name" and a "value". A missing value throws at the length call
			// on secondWord below.
			for (int j = 0; j < getProductDetails(productInfoString).size(); j++) {

				LinearLayout brandLayout = new LinearLayout(
						getApplicationContext());
				LinearLayout.LayoutParams brandLayoutParams = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				brandLayout.setLayoutParams(brandLayoutParams);
				brandLayoutParams
						.setMargins(0, !isPortrait ? getWidthByPercentage(1)
								: getHeightByPercentage(1), 0, 0);
				brandLayout.setOrientation(LinearLayout.HORIZONTAL);
				infoContainer.addView(brandLayout);

				TextView brandTitle = new TextView(getApplicationContext());
				brandTitle.setPadding(0, 0, getWidthByPercentage(2.5), 0);
				brandTitle.setTypeface(tfOpensansSemiBold);
				brandTitle.setTextColor(Color.BLACK);
				String firstWord = getProductDetails(productInfoString).get(j).get("name")
						+ ": ";
				String secondWord = getProductDetails(productInfoString).get(j).get("value");
				// Name in semi-bold, value in regular type
				Spannable spannable = new SpannableString(firstWord
						+ secondWord);
				// Semi-bold covers the name and colon, and regular covers the value. For "Age:
				// 3+", characters 0 to 5 are "Age: " and 5 to 7 are "3+".
				spannable.setSpan(new CustomTypefaceSpan("", tfOpensansSemiBold), 0, firstWord
						.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannable.setSpan(
						new CustomTypefaceSpan("", tfOpensans),
						firstWord.length(),
						firstWord.length() + secondWord.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				brandTitle.setText(spannable);
				if (diagonalInches > 8 && diagonalInches < 9) {
					brandTitle.setTextSize(setTextPixel(brandTitle, 12));
				} else {
					brandTitle.setTextSize(setTextPixel(brandTitle, 14));
				}
				brandLayout.addView(brandTitle);
			}
		}


		// This is anchored below checkAvailability, like LikeLayout, and added after it. When
		// shown, it is therefore drawn over the like row and the views under it, rather than
		// pushing them down. It starts GONE, and any touch on the scroll view hides it again.
		availabilityLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams availabilityLayoutLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		availabilityLayoutLayoutParams
				.addRule(RelativeLayout.CENTER_HORIZONTAL);
		availabilityLayoutLayoutParams.addRule(RelativeLayout.BELOW,
				checkAvailability.getId());

		availabilityLayout.setLayoutParams(availabilityLayoutLayoutParams);
		availabilityLayout.setOrientation(LinearLayout.VERTICAL);
		availabilityLayout.setVisibility(View.GONE);

		countLayout.addView(availabilityLayout);

		pointer = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams pointerLayoutParams = new LinearLayout.LayoutParams(
				!isPortrait ? getWidthByPercentage(5)
						: getHeightByPercentage(5),
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2));
		pointer.setLayoutParams(pointerLayoutParams);
		pointerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		pointer.setBackgroundResource(R.drawable.arrow_wishlist);

		availabilityLayout.addView(pointer);

		lstAvailableList = new ListView(getApplicationContext());
		// The list is 2% of the width narrower than the panel and has a fixed height: 25% of the
		// width in landscape, 20% of the height in portrait. Longer store lists scroll inside it.
		LinearLayout.LayoutParams lstAvailableListLayoutParams = new LinearLayout.LayoutParams(
				grayLayout.getLayoutParams().width - getWidthByPercentage(2),
				!isPortrait ? getWidthByPercentage(25)
						: getHeightByPercentage(20));

		lstAvailableListLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

		lstAvailableList.setLayoutParams(lstAvailableListLayoutParams);
		lstAvailableList.setDivider(new ColorDrawable(Color.TRANSPARENT));
		lstAvailableList.setVerticalScrollBarEnabled(false);
		lstAvailableList.setSelector(R.drawable.availability_bg);
		lstAvailableList.setBackgroundResource(R.drawable.round_whiteborder_availability);

		lstAvailableList.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The list sits inside the scroll view, so interception is turned off to let the
				// list scroll on its own. Returning false still hands the event to the ListView.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		availabilityLayout.addView(lstAvailableList);

		// product promotion tag in the detail layout
		if (hmDetail.get("is_promotion").equals("true")) {
			ImageView imgDetailPromotion = new ImageView(getApplicationContext());
			RelativeLayout.LayoutParams imageViewLayoutParams1 = new RelativeLayout.LayoutParams(getWidthByPercentage(10), getWidthByPercentage(10));

			// CENTER_INSIDE keeps the whole promotion image visible within the fixed square,
			// scaling it down only when it is larger.
			imgDetailPromotion.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageViewLayoutParams1.leftMargin = getWidthByPercentage(50);
			imageViewLayoutParams1.topMargin = getHeightByPercentage((isPortrait ? 1 : 3));
			Picasso.with(getApplicationContext())
					.load(hmDetail.get("promo_url") != null && hmDetail.get("promo_url").startsWith("/") ? "http:" + hmDetail.get("promo_url") : hmDetail.get("promo_url"))
					.into(imgDetailPromotion);

			imgDetailPromotion.setLayoutParams(imageViewLayoutParams1);

			// The tag is added to detailLayout rather than to the scrolling content, so it stays
			// in place while the panel scrolls. Being added after mainLayout, it is drawn on top
			// of it.
			detailLayout.addView(imgDetailPromotion);

		}

	}

}
