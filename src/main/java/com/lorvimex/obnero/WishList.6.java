package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.obnero.obnero.common.ImageLoaderNew;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.CustomTypefaceSpan;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Screen that builds a product detail panel entirely in code from the hmDetail map: title, rating,
 * prices, stock-dependent buttons, an optional video thumbnail, the description, reviews and
 * product info rows.
 */
@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat", "InflateParams", "ShowToast" })
public class WishList extends ActivityManager implements View.OnClickListener, View.OnTouchListener
{

	protected ImageLoaderNew detailImgLoader;
	private boolean isShowPrice,isShownMoreDesc;

	private RelativeLayout wishDetail;
	private HashMap<String, String> hmDetail;
	private String productPriceSterling;
	protected String productPrice,productTitle,productDesc,productArticleId,productVideo;
	private TextView  txtTitle, txtRating;
	private LinearLayout mainLayout, grayLayout;

	private ScrollView scrollView;
	private TextView txtProductPrice;
	private TextView txtProductPriceWas;
	private GestureDetector gestureDetector;
	private TextView txtPriceFractionalNow;
	private RelativeLayout videoViewLayout;
	
	private TextView showMore;
	protected TextView descriptionTitle;
	private LinearLayout priceSplitDetailLayout;	private LinearLayout priceSplitDetailLayout1;

	ImageView myAddToBasket,myEmailaProduct;
	ImageView aBuyAsingleProductBTN;
	TextView aAddtoBasketTXT,aEmailaProductTXT;
	protected RelativeLayout.LayoutParams expandLayoutParams;
	private RatingBar ratingBar;
	private RelativeLayout descriptionLayout;
	private LinearLayout commentLayout;
	private TextView seeCommentsTitle;
	private RelativeLayout detailLayout;
	private RelativeLayout secondMainLayout;
	private SharedPreferences prefs;
	
	private String productInfoString;
	protected String myEmailProductID;
	private static ArrayList<HashMap<String, String>> proDetailImages;
	protected  String webFeature="empty";
	public boolean isBuyASingleItem = false;

	// Builds the whole detail view tree under detailLayout. Widths of later views are taken from
	// the layout params of views created earlier, so the creation order here matters. hmDetail,
	// prefs and wishDetail must be set before this runs.
	@SuppressWarnings("deprecation")
	private void addDetailView() 
	{
		/**
		 *  Detail image Lazy Loader
		 */
		detailImgLoader = new ImageLoaderNew(
				getApplicationContext(), "DetaileLazyList");
		
		/**
		 *  Main Layout add inside the relative Layout
		 */
		mainLayout = new LinearLayout(
				getApplicationContext());
		// Three pixels shorter than wishDetail so the row fits inside it.
		mainLayout
			.setLayoutParams(
					new RelativeLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							wishDetail.getLayoutParams().height - 3));
		mainLayout.setOrientation(LinearLayout.HORIZONTAL);
		mainLayout
			.setPadding(
					0,
					0,
					0,
					isPortrait ? 
							getHeightByPercentage(0.2) : getWidthByPercentage(0.2));
		detailLayout
			.addView(mainLayout);
		
		/**
		 *  Sub Layout add inside the Main Lay
		 */
		productArticleId = hmDetail.get("article_id");
		if (hmDetail != null) 
		{
			productTitle = hmDetail.get("title");
			productDesc = hmDetail.get("description");
			webFeature=hmDetail.get("web_feature");//value is empty means no web feature
		}

		secondMainLayout = new RelativeLayout(getApplicationContext());
		// The left column takes 60 percent of the width and the gray column below takes 38, so the
		// two columns together use 98 percent.
		secondMainLayout.setLayoutParams(new ViewGroup.LayoutParams(getWidthByPercentage(60), mainLayout.getLayoutParams().height));
		secondMainLayout.setId(70);
		mainLayout.addView(secondMainLayout);

		grayLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams relLayoutParms = new RelativeLayout.LayoutParams(getWidthByPercentage(38),
				wishDetail.getLayoutParams().height - getHeightByPercentage(0.5));
		grayLayout.setLayoutParams(relLayoutParms);
		grayLayout.setOrientation(LinearLayout.VERTICAL);
		grayLayout.setBackgroundResource(R.drawable.gray_border);
		mainLayout.addView(grayLayout);
		
		/**
		 * Scroll View inside gray layout
		 */

		scrollView = new ScrollView(getApplicationContext());
		ViewGroup.LayoutParams scrolLayoutParms = new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
	
		scrollView.setLayoutParams(scrolLayoutParms);
		scrollView.setVerticalScrollBarEnabled(false);
		grayLayout.addView(scrollView);

		LinearLayout relativeLayout = new LinearLayout(
				getApplicationContext());
				relativeLayout
						.setLayoutParams(new ViewGroup.LayoutParams(
								grayLayout.getLayoutParams().width,
								android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
				relativeLayout.setOrientation(LinearLayout.VERTICAL);
				relativeLayout
						.setPadding(
								0,
								0,
								0,
								isPortrait ? 
										getHeightByPercentage(2):  getWidthByPercentage(2));

		scrollView.addView(relativeLayout);
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Stops the enclosing views from taking over the touch stream, so vertical drags
				// scroll this ScrollView. Returning false still lets the ScrollView handle the
				// event itself, and the gesture detector sees every event first.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				gestureDetector.onTouchEvent(event);
				return false;
			}
		});
		/**
		 * Text View Title
		 */
		txtTitle = new TextView(getApplicationContext());

		LinearLayout.LayoutParams textviewLayout = new LinearLayout.LayoutParams(grayLayout.getLayoutParams().width - getWidthByPercentage(2) , ViewGroup.LayoutParams.WRAP_CONTENT);
		textviewLayout.setMargins(10, 10, 0, 0);
		txtTitle.setLayoutParams(textviewLayout);

		// Screens with a diagonal strictly between 8 and 9 inches get the smaller title size (25).
		// All others get 35.
		if (diagonalInches>8 && diagonalInches <9)
		{
			txtTitle.setTextSize(setTextPixel(txtTitle, 25));
		}
		else
		{
			txtTitle.setTextSize(setTextPixel(txtTitle, 35));
		}
			
		txtTitle.setText(productTitle);
		txtTitle.setId(60);
		txtTitle.setTextColor(Color.BLACK);
		txtTitle.setMaxLines(3);
		txtTitle.setTypeface(tfOpensans);
		relativeLayout.addView(txtTitle);

		/**
		 *  RatingBar Layout
		 */
		LinearLayout relRateLayout = new LinearLayout(getApplicationContext());
		relRateLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		relRateLayout.setPadding(0, getDpValue(10), 0, 0);
	
		relRateLayout.setOrientation(LinearLayout.HORIZONTAL);
		relRateLayout.setId(118);
		relativeLayout.addView(relRateLayout);

		/**
		 *  RatingBar
		 */
		
	    ratingBar = new RatingBar(new ContextThemeWrapper(this, R.style.customRatingBar), null, 0);
		LinearLayout.LayoutParams ratingparams = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		ratingparams.leftMargin = 10;
		ratingBar.setLayoutParams(ratingparams);
		ratingBar.setClickable(false);
		ratingBar.setNumStars(5);
		ratingBar.setOnTouchListener(null);
		// A 0.1 step lets fractional ratings show as partly filled stars. Together with the
		// disabled state below, this makes the bar display-only.
		ratingBar.setStepSize((float) 0.1);
		ratingBar.setEnabled(false);
		relRateLayout.addView(ratingBar);


		LinearLayout.LayoutParams txtEuroLayoutParams1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		txtEuroLayoutParams1.setMargins(10, 0, 0, 0);
		
		txtRating = new TextView(getApplicationContext());

		txtRating.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));

		txtRating.setTypeface(
				tfOpensans);
		txtRating.setTextColor(Color.BLACK);
		if (diagonalInches>8 && diagonalInches <9)
		{
			txtRating.setTextSize(setTextPixel(txtRating, 14));
		}
		else
		{
			txtRating.setTextSize(16);
		}
		
		txtRating.setGravity(Gravity.CENTER_VERTICAL);

		relRateLayout.addView(txtRating);
		/**
		 *  Buy now button
		 */
		LinearLayout relBuyButtonLayout = new LinearLayout(
				getApplicationContext());
	
		LinearLayout.LayoutParams buyButtonParams =  new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
				buyButtonParams.setMargins(10, 10, 0, 0);
				relBuyButtonLayout.setLayoutParams(buyButtonParams);
		
		LayoutInflater layoutInflater = getLayoutInflater();
        // Passing the parent without attaching lets the inflated root get matching layout params.
        // It is then attached to relBuyButtonLayout instead.
        View v = layoutInflater.inflate(R.layout.layout_buy_button_single_product, relativeLayout, false);
        relBuyButtonLayout.addView(v);
       
		 aBuyAsingleProductBTN= (ImageView)v.findViewById(R.id.BTN_Buy_single_product);
		 // Buy now starts grey and disabled. Only the in-stock branch further down turns it green
		 // and enables it.
		 aBuyAsingleProductBTN.setImageResource(R.drawable.buy_now_grey);
		  aBuyAsingleProductBTN.setEnabled(false);

		if (isShowPrice) 
		{			
			String[] splitVal;
			boolean isFractionExistNow = false;
			// Country code 1 selects the euro fields. Any other value, including the default 2
			// when the key is absent, selects sterling.
			if (prefs.getInt("country_code", 2) == 1) 
			{
				productPrice = hmDetail.get("price_euro");
				isFractionExistNow = productPrice.contains(".");
				// split takes a regex, so the dot must be escaped; an unescaped "." would match
				// every character. For example, "19.99" gives ["19", "99"], and "20" gives ["20"]
				// with isFractionExistNow false.
				splitVal = productPrice.split("\\.");
			} 
			else 
			{ 
				productPriceSterling = hmDetail.get("price_sterling");
				isFractionExistNow = productPriceSterling.contains(".");
				splitVal = productPriceSterling.split("\\.");
			}
			
			String[] splitValWas;
			boolean isFractionExistWas = false;		
			if (prefs.getInt("country_code", 2) == 1) 
			{
				productPriceWas = hmDetail.get("was_price_euro");
				isFractionExistWas = productPriceWas.contains(".");
				splitValWas = productPriceWas.split("\\.");
			} 
			else 
			{
				productPriceSterlingWas = hmDetail.get("was_price_sterling");
				isFractionExistWas = productPriceSterlingWas.contains(".");
				splitValWas = productPriceSterlingWas.split("\\.");
			}
			
			 priceSplitDetailLayout = new LinearLayout(getApplicationContext());
				priceSplitDetailLayout.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams priceRelLayout =   new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				priceRelLayout.setMargins(10, getDpValue(10), 0, 0);
				priceSplitDetailLayout.setLayoutParams(priceRelLayout);
				priceSplitDetailLayout.setId(250);
			    relativeLayout.addView(priceSplitDetailLayout);
			    // The single-price row starts hidden and is shown only when there is no distinct
			    // was price. The now/was row stays visible otherwise.
			    priceSplitDetailLayout.setVisibility(View.GONE);
			    
			    
			     priceSplitDetailLayout1 = new LinearLayout(getApplicationContext());
				priceSplitDetailLayout1.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams priceRelLayoutWas =   new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				priceRelLayoutWas.setMargins(10, getDpValue(10), 0, 0);
				priceSplitDetailLayout1.setLayoutParams(priceRelLayoutWas);
				priceSplitDetailLayout1.setId(250);
			    relativeLayout.addView(priceSplitDetailLayout1);
			    
			    // Price rows are filled only when productPriceWas is non-null. Otherwise both
			    // price containers stay empty.
			    if(productPriceWas != null)
			    {
			    	// One plain price is shown when the now and was prices split into identical
			    	// parts, or when the was price is "0.00". Any other pair shows the red now
			    	// price next to a gray "(was: ...)" price. For example, now "12.99" and was
			    	// "15.99" take the second branch.
			    	if((Arrays.equals(splitVal,splitValWas)) || (prefs.getInt("country_code", 2)==1 ? productPriceWas.equals("0.00"):productPriceSterlingWas.equals("0.00")))
			    	{
			    		priceSplitDetailLayout.setVisibility(View.VISIBLE);
			    		priceSplitDetailLayout1.setVisibility(View.GONE);
			    		
			    		TextView txtProductPrice = new TextView(getApplicationContext());
			    		txtProductPrice.setGravity(Gravity.CENTER);

						txtProductPrice.setLayoutParams(new ViewGroup.LayoutParams(
								android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
								android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

						// Html.fromHtml turns the entity name into the currency sign. The whole
						// number part follows, or the full price string when it has no dot.
						txtProductPrice.setText((Html.fromHtml(prefs
								.getInt("country_code", 2) == 1 ? "&euro"
												: "&pound")).toString()
										+ (isFractionExistNow ? splitVal[0]
												: productPrice));
						txtProductPrice.setTextSize(setTextPixel(txtProductPrice, 22));
						txtProductPrice.setTextColor(Color.BLACK);
						txtProductPrice.setTypeface(tfOpensansSemiBold);
						priceSplitDetailLayout.addView(txtProductPrice);

						TextView txtPriceFractional = new TextView(getApplicationContext());
						txtPriceFractional.setTypeface(tfOpensans);
						txtPriceFractional.setTextColor(Color.BLACK);
						txtPriceFractional.setTextSize(setTextPixel(txtPriceFractional, 14));
						// The fraction goes in its own smaller TextView, so "19.99" renders as
						// "£19" at size 22 followed by ".99" at size 14. A price without a dot
						// shows a lone ".".
						txtPriceFractional
						.setText("."
								+ (isFractionExistNow ? splitVal[1]
										: ""));
						priceSplitDetailLayout.addView(txtPriceFractional);
					
			    	}
			    	else
			    	{
			    		TextView txtNow = new TextView(getApplicationContext());
			    		LinearLayout.LayoutParams txtNowLayoutParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
			    		txtNow.setLayoutParams(txtNowLayoutParams);
						// Holds an empty red slot ahead of the now price.
						txtNow.setText("");
						txtNow.setTextColor(Color.RED);
						txtNow.setTypeface(tfOpensans);
						if (diagonalInches>7 && diagonalInches <9)
						{
							txtNow.setTextSize(setTextPixel(txtNow, 18));
						}
						else
						{
							txtNow.setTextSize(setTextPixel(txtNow, 22));
						}
						priceSplitDetailLayout1.addView(txtNow);
						
						TextView txtProductPriceNow = new TextView(getApplicationContext());
						txtProductPriceNow.setGravity(Gravity.CENTER);
						txtProductPriceNow.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
					
							txtProductPriceNow.setTextColor(Color.RED);
							txtProductPriceNow.setTextSize(setTextPixel(txtProductPriceNow, 22));
							if (diagonalInches>7 && diagonalInches <9)
							{
								txtProductPriceNow.setTextSize(setTextPixel(txtProductPriceNow, 18));
							}
							else
							{
						txtProductPriceNow.setTextSize(setTextPixel(txtProductPriceNow, 22));
							}
						txtProductPriceNow.setTypeface(tfOpensansSemiBold);
						priceSplitDetailLayout1.addView(txtProductPriceNow);
						
						TextView txtPriceFractionalNow = new TextView(getApplicationContext());
						txtPriceFractionalNow.setTypeface(tfOpensans);
						txtPriceFractionalNow.setTextColor(Color.RED);
						txtPriceFractionalNow.setTextSize(setTextPixel(txtPriceFractionalNow, 14));
						if (diagonalInches>7 && diagonalInches <9)
						{
							txtPriceFractionalNow.setTextSize(setTextPixel(txtPriceFractionalNow, 12));
						}
						else
						{
							txtPriceFractionalNow.setTextSize(setTextPixel(txtPriceFractionalNow, 14));
						}
						
						priceSplitDetailLayout1.addView(txtPriceFractionalNow);
						
					
						TextView txtWas = new TextView(getApplicationContext());
						LinearLayout.LayoutParams txtWasLayoutParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						txtWasLayoutParams.leftMargin = 10;
						txtWas.setLayoutParams(txtWasLayoutParams);
						// This label and the ")" view further down wrap the was price as "(was:
						// €15.99)".
						txtWas.setText("(was:");
						txtWas.setTextColor(Color.GRAY);
						txtWas.setTypeface(tfOpensans);
						if (diagonalInches>7 && diagonalInches <9)
						{
							txtWas.setTextSize(setTextPixel(txtWas, 18));
						}	
						else
						{
							txtWas.setTextSize(setTextPixel(txtWas, 22));
						}
						priceSplitDetailLayout1.addView(txtWas);
					
						TextView txtProductPriceWas = new TextView(getApplicationContext());
						
						txtProductPriceWas.setGravity(Gravity.CENTER);
						txtProductPriceWas.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
						txtProductPriceWas.setTextColor(Color.GRAY);
						if (diagonalInches>7 && diagonalInches <9)
						{
							txtProductPriceWas.setTextSize(setTextPixel(txtWas, 18));
						}
						else
						{
							txtProductPriceWas.setTextSize(setTextPixel(txtWas, 22));
						}
						txtProductPriceWas.setPadding(5, 0, 0, 0);
						txtProductPriceWas.setTypeface(tfOpensansSemiBold);
						priceSplitDetailLayout1.addView(txtProductPriceWas);
						
						
					
						TextView txtPriceFractionalWas = new TextView(getApplicationContext());
						txtPriceFractionalWas.setTypeface(tfOpensans);
						txtPriceFractionalWas.setTextColor(Color.GRAY);
						if (diagonalInches>7 && diagonalInches <9)
						{
							txtPriceFractionalWas.setTextSize(setTextPixel(txtWas, 12));
						}
						else
						{
							txtPriceFractionalWas.setTextSize(setTextPixel(txtWas, 14));
						}
						
						priceSplitDetailLayout1.addView(txtPriceFractionalWas);
						
						
						TextView txtWasBracket = new TextView(getApplicationContext());
						
						txtWasBracket.setGravity(Gravity.CENTER);
						txtWasBracket.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
						txtWasBracket.setTextColor(Color.GRAY);
						if (diagonalInches>7 && diagonalInches <9)
						{
							txtWasBracket.setTextSize(setTextPixel(txtWas, 18));
						}
						else
						{
							txtWasBracket.setTextSize(setTextPixel(txtWas, 22));
						}
						txtWasBracket.setText(")");
						txtWasBracket.setTypeface(tfOpensansSemiBold);
						priceSplitDetailLayout1.addView(txtWasBracket);
						
						

						// The texts are set only after all views of the row are added. The order
						// of the addView calls above decides the left-to-right layout.
						txtProductPriceWas
								.setText((prefs
										.getInt("country_code", 2) == 1 ? (Html
														.fromHtml("&euro")).toString()
														: (Html.fromHtml("&pound")).toString())
														+ (isFractionExistWas ? splitValWas[0]
																: productPriceWas));
						txtPriceFractionalWas
						.setText("."
								+ (isFractionExistWas ? splitValWas[1] : ""));
						txtProductPriceNow
						.setText((prefs
								.getInt("country_code", 2) == 1 ? (Html
												.fromHtml("&euro")).toString()
												: (Html.fromHtml("&pound")).toString())
												+ (isFractionExistNow ? splitVal[0]
														: productPrice));
						txtPriceFractionalNow
						.setText("."
								+ (isFractionExistNow ? splitVal[1] : ""));
			    	}
			    }
		}
		// On phone builds the buy button sits beside the rating. Otherwise it gets its own line in
		// the text column.
		if (isPhoneBuild) 
		{
			relRateLayout.addView(relBuyButtonLayout);
			
		} else 
		{
			relativeLayout.addView(relBuyButtonLayout);
		}

		/**
		 *  Available Date
		 */
		LinearLayout relAddEmailBasketLayout = new LinearLayout(
				getApplicationContext());
		v = layoutInflater.inflate(R.layout.layout_add_basket_email_product,relativeLayout,false);
		
		// This reuses buyButtonParams, so both rows share one params object and a margin change
		// applies to both.
		relAddEmailBasketLayout.setLayoutParams(buyButtonParams);
		relAddEmailBasketLayout.addView(v);
		relativeLayout.addView(relAddEmailBasketLayout);
			 TextView aTextAvailableLabelTXT= (TextView)v.findViewById(R.id.TXT_AVAIL_DATE_label);
			 TextView aTextAvailableDateLabelTXT= (TextView)v.findViewById(R.id.TXT_AVAIL_DATE);
			 LinearLayout aAvailableDateLin= (LinearLayout)v.findViewById(R.id.LIN_Available_date);
		aTextAvailableLabelTXT.setTypeface(
				tfOpensansSemiBold);
		aTextAvailableDateLabelTXT.setTypeface(tfOpensans);
		aTextAvailableLabelTXT.setTextColor(Color.BLACK);
		aTextAvailableDateLabelTXT.setTextColor(Color.BLACK);

		 myAddToBasket = (ImageView)v.findViewById(R.id.IMG_ADD_TO_BASKET);
		 myEmailaProduct = (ImageView)v.findViewById(R.id.IMG_EMAIL_A_SINGLE_PRODUCT);
		 aAddtoBasketTXT = (TextView)v.findViewById(R.id.TXT_ADD_TO_BASKET);
		 aEmailaProductTXT = (TextView)v.findViewById(R.id.TXT_EMAIL_A_SINGLE_PRODUCT);
		 aAddtoBasketTXT.setTypeface(tfOpensans);
		 aAddtoBasketTXT.setTextColor(Color.BLACK);
		if (diagonalInches>8 && diagonalInches <9)
		{
			aAddtoBasketTXT.setTextSize(setTextPixel(aAddtoBasketTXT, 14));
		}
		else
		{
			aAddtoBasketTXT.setTextSize(setTextPixel(aAddtoBasketTXT, 14));
		}
		 aEmailaProductTXT.setTypeface(tfOpensans);
		 aEmailaProductTXT.setTextColor(Color.BLACK);
		if (diagonalInches>8 && diagonalInches <9)
		{
			aEmailaProductTXT.setTextSize(setTextPixel(aEmailaProductTXT, 14));
		}
		else
		{
			aEmailaProductTXT.setTextSize(setTextPixel(aEmailaProductTXT, 14));
		}	
		
		// An empty URL is passed when the icon preference is missing.
		universalImageLoader.displayImage(prefs
				.getString("email_product_icon",
						""), myEmailaProduct);
		universalImageLoader.displayImage(prefs.getString(
				"basket_icon_details_off", ""), myAddToBasket);
		// Add to basket starts disabled. Only a preorder or a positive quantity enables it below.
		myAddToBasket.setEnabled(false);
		aAddtoBasketTXT.setEnabled(false);
		// Preorder is checked first. When is_preorder is the string "true", the stock quantity is
		// not consulted and buy now stays grey and disabled.
		if (hmDetail.get("is_preorder").equals("true")){
			universalImageLoader.displayImage(
					prefs.getString(prefs.getInt("country_code", 2) == 1 ? "buy_now_euro"
									: "buy_now_sterling",""), myAddToBasket);
			aTextAvailableLabelTXT.setText(hmDetail.get("preorder_label"));
			aTextAvailableDateLabelTXT.setText((hmDetail.get("expected_date")));
			aAddtoBasketTXT.setText(hmDetail.get("preorder_text"));
			myAddToBasket.setEnabled(true);
			aAddtoBasketTXT.setEnabled(true);
			aAvailableDateLin.setVisibility(View.VISIBLE);
		} else {
			aAvailableDateLin.setVisibility(View.GONE);
			// quantity must be an integer string. A non-numeric value makes parseInt throw
			// NumberFormatException, and zero or negative values keep the buttons disabled.
			if (Integer.valueOf(Integer.parseInt(hmDetail.get("quantity"))) > 0 ) {
				aBuyAsingleProductBTN.setImageResource(R.drawable.buy_now_green);
				aBuyAsingleProductBTN.setEnabled(true);
				universalImageLoader.displayImage(prefs.getString(
						"basket_icon_details_on", ""), myAddToBasket);
				myAddToBasket.setEnabled(true);
				aAddtoBasketTXT.setEnabled(true);
				
			}else {
				aBuyAsingleProductBTN.setImageResource(R.drawable.buy_now_grey);
				aBuyAsingleProductBTN.setEnabled(false);
				universalImageLoader.displayImage(prefs.getString(
						"basket_icon_details_off", ""), myAddToBasket);
				myAddToBasket.setEnabled(false);
				aAddtoBasketTXT.setEnabled(false);
			}
		}

		// The icon and its label trigger the same analytics event and basket call.
		myAddToBasket.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addEventView(WishList.this,"Product Detail","Add to Basket Selected","Id="+hmDetail.get("article_id")+" and Title="+hmDetail.get("title"),null);
				addToBasket();
			}
		});
		
		aAddtoBasketTXT.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addEventView(WishList.this,"Product Detail","Add to Basket Selected","Id="+hmDetail.get("article_id")+" and Title="+hmDetail.get("title"),null);
				addToBasket();
			}
		});

		aEmailaProductTXT.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				dialogEmailAProduct();
			}
		});
		
		myEmailaProduct.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				dialogEmailAProduct();
			}
		});
		
		aBuyAsingleProductBTN.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The flag is set before the request goes out, so the single-item purchase can be
				// told apart. Nothing here sets it back to false.
				isBuyASingleItem = true;
				addEventView(WishList.this,"Product Detail","Buy Now Selected","Id="+hmDetail.get("article_id")+" and Title="+hmDetail.get("title"),null);
				executeService(Constants.RequestCode.BUY_FOR_NOW_SINGLE,
						getInputForBuyForSingleProduct());
			}
		});
		
		videoViewLayout = new RelativeLayout(getApplicationContext());

		LinearLayout.LayoutParams videoViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, isPortrait ? 
				grayLayout.getLayoutParams().width - getWidthByPercentage(12) :
					(grayLayout.getLayoutParams().width - getWidthByPercentage(20)));
		videoViewLayoutParams.topMargin = getHeightByPercentage(1);
		videoViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		videoViewLayout.setId(84);
		videoViewLayoutParams.topMargin = getDpValue(10);
		videoViewLayoutParams.leftMargin = getWidthByPercentage(2);
		videoViewLayoutParams.rightMargin = getWidthByPercentage(2);
		videoViewLayout.setBackgroundResource(R.drawable.video_bg);
		videoViewLayout.setLayoutParams(videoViewLayoutParams);
		videoViewLayout.setVisibility(View.GONE);
		
		relativeLayout.addView(videoViewLayout);
	
		productVideo = hmDetail.get("video");
		
		// The string "empty" marks a product with no video. Only then does the placeholder stay
		// hidden.
		if(!productVideo.equals("empty"))
		{
		videoViewLayout.setVisibility(View.VISIBLE);
		final ImageView videoView = new ImageView(getApplicationContext());
	
		RelativeLayout.LayoutParams videoViewParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, !isPortrait ? getHeightByPercentage(50) : getWidthByPercentage(50));
			videoView.setLayoutParams(videoViewParams);
			// The thumbnail is the first entry of the static proDetailImages list, which must hold
			// at least one item with a "url" here.
			detailImgLoader.DisplayImage(proDetailImages.get(0).get("url"),videoView,2,2);
		videoViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		videoViewLayout.addView(videoView);
		
		final ImageView videoImage = new ImageView(this);
		
		RelativeLayout.LayoutParams videoImageParams = new RelativeLayout.LayoutParams(
				isPortrait ? getHeightByPercentage(5): getWidthByPercentage(5), isPortrait ? getHeightByPercentage(5): getWidthByPercentage(5));
		videoImage.setLayoutParams(videoImageParams);
		videoImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	
		int bitMapImage = (R.drawable.youtube);
		videoImage.setImageResource(bitMapImage);
		// The play icon is not clickable and the listener returns false, so after ACTION_DOWN no
		// further events of that touch reach it. playVideo therefore runs once per touch.
		videoImage.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				playVideo();
				return false;
			}
		});

		videoViewLayout.addView(videoImage);
		
		}

		descriptionLayout = new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams relDescriptionLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		relDescriptionLayoutParams.addRule(RelativeLayout.BELOW, 84);
		descriptionLayout.setLayoutParams(relDescriptionLayoutParams);
		descriptionLayout.setId(86);
		descriptionLayout.setPadding(!isPortrait ? getHeightByPercentage(2): getWidthByPercentage(2), getDpValue(20), getWidthByPercentage(1), 0);
		relativeLayout.addView(descriptionLayout);

		descriptionTitle = new TextView(getApplicationContext());

		expandLayoutParams = new RelativeLayout.LayoutParams(grayLayout.getLayoutParams().width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
	
		descriptionTitle.setLayoutParams(expandLayoutParams);
		descriptionTitle
		.setTypeface(
				tfOpensans);
		descriptionTitle.setTextColor(Color.BLACK);
		// On the first build the description is limited to three lines and watched for layout.
		// When the full text was requested before, it is shown expanded straight away.
		if (!isShownMoreDesc) {
			if (hmDetail != null) {
				descriptionTitle.setText(Html.fromHtml(productDesc));
			} else {
				descriptionTitle.setText(productDesc);
			}
			ViewTreeObserver vto = descriptionTitle.getViewTreeObserver();
			showMore = null;
			// once laid out, switch to the expandable description when it is long or has a web feature
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				public void onGlobalLayout() {

					// Switches to the expandable description when the laid-out text has more than
					// five lines (line count minus 2 above 3; for example, 6 lines gives 4 > 3) or
					// when a web feature exists. Layout can be null before the first pass.
					// showMore being null is the only guard against repeat calls, since the
					// listener stays registered.
					if (showMore == null && descriptionTitle.getLayout() != null&&(descriptionTitle.getLayout().getLineCount() - 2 > 3 ||!webFeature.equalsIgnoreCase("empty"))) {
						if (showMore == null) {
							setArticleDescriptions();
						}
					}
				}
			});
			descriptionTitle.setMaxLines(3);
		}
		else
		{
			showMoreTextDescriptions();
		}

		descriptionTitle.setId(1);
		if (CompatibilityUtil.isPhone(getApplicationContext()))
		{
			descriptionTitle.setTextSize(setTextPixel(descriptionTitle, 14));
		}
		else
		{
			descriptionTitle.setTextSize(setTextPixel(descriptionTitle, 14));
		}
		descriptionLayout.addView(descriptionTitle);

		commentLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams relCommentLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		commentLayout.setLayoutParams(relCommentLayoutParams);
		relCommentLayoutParams.setMargins(isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(2), 
				getDpValue(10), 0, 0);
		commentLayout.setOrientation(LinearLayout.VERTICAL);
		commentLayout.setId(87);
		// Invisible rather than gone, so it still reserves its space in the column.
		commentLayout.setVisibility(View.INVISIBLE);
		commentLayout.setGravity(Gravity.CENTER_VERTICAL);
		relativeLayout.addView(commentLayout);
		LinearLayout commentsLayout = new LinearLayout(
				getApplicationContext());
		LinearLayout.LayoutParams commentsParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		commentsParams.setMargins(isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(2), getDpValue(10), 0, 0);
		commentsLayout.setLayoutParams(commentsParams);
		commentsLayout.setOrientation(LinearLayout.HORIZONTAL);
		commentsLayout.setId(88);
		commentsLayout.setGravity(Gravity.CENTER_VERTICAL);
		relativeLayout.addView(commentsLayout);
		ImageView seeComments = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams seeCommetsParams = new LinearLayout.LayoutParams(
				getDpValue(25),getDpValue(25));			
		seeComments.setLayoutParams(seeCommetsParams);
		detailImgLoader.DisplayImage(prefs.getString(
				"view_review_icon", ""), seeComments,0,0);
		
		
		seeComments.setId(52);
		// The icon and the text share id 52 and this activity's listener, so tapping either one
		// reaches onClick with the same id.
		seeComments.setOnClickListener(this);
		commentsLayout.addView(seeComments);
		seeCommentsTitle = new TextView(getApplicationContext());
		seeCommentsTitle.setTypeface(tfOpensans);
		seeCommentsTitle.setId(52);
		seeCommentsTitle.setOnClickListener(this);
		seeCommentsTitle.setTextColor(Color.BLACK);
		// This default text stays until review data replaces it.
		seeCommentsTitle.setText("No Reviews yet");
		seeCommentsTitle.setPadding(10, 0, 0, 0);
		seeCommentsTitle.setTextSize(setTextPixel(seeCommentsTitle, 14));
		seeCommentsTitle.setGravity(Gravity.CENTER);
		commentsLayout.addView(seeCommentsTitle);

		/**
		 *  Product code and product info
		 */
		LinearLayout brandLayout1 = new LinearLayout(
				getApplicationContext());
		LinearLayout.LayoutParams brandLayoutParams1 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		brandLayoutParams1.setMargins(
				getWidthByPercentage(1),
				getDpValue(5), 0, 0);
		brandLayout1.setLayoutParams(brandLayoutParams1);
		brandLayout1.setOrientation(LinearLayout.HORIZONTAL);
		brandLayout1.setId(93);
		relativeLayout.addView(brandLayout1);

		RelativeLayout.LayoutParams productLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		productLayoutParams.addRule(RelativeLayout.BELOW,
				brandLayout1.getId());
		LinearLayout layoutInfo = new LinearLayout(
				getApplicationContext());
		layoutInfo.setLayoutParams(productLayoutParams);
		layoutInfo.setOrientation(LinearLayout.VERTICAL);
		layoutInfo
				.setPadding(
						getWidthByPercentage(2),
						0,
						0,
						0);
		relativeLayout.addView(layoutInfo);
		
		LinearLayout layoutInfo1 = new LinearLayout(
				getApplicationContext());
		layoutInfo1.setOrientation(LinearLayout.HORIZONTAL);
		layoutInfo.addView(layoutInfo1);
		
		TextView productId = new TextView(getApplicationContext());


		productId.setTypeface(tfOpensansSemiBold);
		
		productId.setTextColor(Color.BLACK);

		productId.setText("Product Code: ");
				
		if (diagonalInches>8 && diagonalInches <9)
		{
			productId.setTextSize(setTextPixel(productId, 12));
		}
		else
		{
			productId.setTextSize(setTextPixel(productId, 14));
		}	
		layoutInfo1.addView(productId);

		productInfoString = hmDetail.get("product_info");
		productArticleId = (hmDetail.get("article_id"));
		
		TextView productId1 = new TextView(getApplicationContext());


		productId1.setTypeface(tfOpensans);
		
		productId1.setTextColor(Color.parseColor("#3C4754"));

		productId1.setText(productArticleId);
				
		if (diagonalInches>8 && diagonalInches <9)
		{
			productId1.setTextSize(setTextPixel(productId1, 12));
		}
		else
		{
			productId1.setTextSize(setTextPixel(productId1, 14));
		}	
		layoutInfo1.addView(productId1);
		myEmailProductID=productArticleId;
		
		// Each name/value entry from product_info becomes one row under the product code. A null
		// or empty string adds no rows.
		if(productInfoString!=null && productInfoString.length()>0)
		{
			for (int i = 0; i < getProductDetails(productInfoString).size(); i++) 
			{
				LinearLayout layoutBrand = new LinearLayout(
						getApplicationContext());
				LinearLayout.LayoutParams brandLayoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				
				layoutBrand.setLayoutParams(brandLayoutParams);
				layoutBrand.setOrientation(LinearLayout.HORIZONTAL);
				layoutInfo.addView(layoutBrand);

				TextView brandTitle = new TextView(getApplicationContext());
				brandTitle.setPadding(0, 0, getWidthByPercentage(2.5), 0);
				brandTitle.setTypeface(tfOpensansSemiBold);
				
				brandTitle.setTextColor(Color.BLACK);
				String firstWord = (getProductDetails(productInfoString).get(i).get("name") + ": ");
				String secondWord = getProductDetails(productInfoString).get(i).get("value");
				// Entries whose label contains "EU Warning" get a 25dp gap above them. All other
				// entries get 5dp.
				if(firstWord.contains("EU Warning"))
				{
					brandLayoutParams.setMargins(0,getDpValue(25), 0, 0);
				}
				else
				{
					brandLayoutParams.setMargins(0,getDpValue(5), 0, 0);
					}
				Spannable WordtoSpan = new SpannableString(firstWord+secondWord);  
				// The label including ": " is semibold and the value after it is regular. For
				// example, "Brand: " has length 7, so characters 0 to 7 are semibold and the value
				// starts at 7.
				WordtoSpan.setSpan(new CustomTypefaceSpan("", tfOpensansSemiBold), 0, firstWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				WordtoSpan.setSpan(new CustomTypefaceSpan("", tfOpensans), firstWord.length(), firstWord.length() + secondWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				brandTitle.setText(WordtoSpan);
						
				if (diagonalInches>8 && diagonalInches <9)
				{
					brandTitle.setTextSize(setTextPixel(brandTitle, 12));
				}
				else
				{
					brandTitle.setTextSize(setTextPixel(brandTitle, 14));
				}	
				layoutBrand.addView(brandTitle);
			}
		}
	}
}
