package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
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

/**
 * Activity that shows a single product's detail card: image pager, like and view counts, rating,
 * prices, buy, basket and email actions, description, reviews link, product info rows and a store
 * availability list. It also acts as click and touch listener for its own views.
 */
@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat",
		"InflateParams", "ShowToast" })
public class WishList extends ActivityManager implements OnClickListener,
OnTouchListener {

	protected String productArticleId, productTitle, productDesc;
	private boolean isShownMoreDesc = false;
	private TextView seeCommentsTitle;
	protected TextView descriptionTitle;
	private RelativeLayout videoViewLayout;
	private ImageView imageViewDetail;
	private TextView countView;
	private TextView countLike;
	private LinearLayout main, main2, likeAndView;
	private LinearLayout priceSplitDetailLayout;
	private LinearLayout priceSplitDetailLayout1;
	private RelativeLayout detailLayout;
	protected RelativeLayout.LayoutParams expandLayoutParams;
	private RelativeLayout secondMainLayout;
	private HashMap<String, String> hmDetail;
	// Static, so every WishList instance reads the same list; a detail view built later uses
	// whatever list was stored last.
	private static ArrayList<HashMap<String, String>> proDetailImages;
	private TextView txtTitle, txtRating;
	private RatingBar ratingBar;
	private LinearLayout optionsLayout,
	product_like, availabilityLayout,
	product_view;
	private TextView checkAvailability;
	private ListView lstAvailableList;
	private HorizontalPager horizontalScrollView;
	private RelativeLayout descriptionLayout;
	private GestureDetector gestureDetector;
	protected ImageLoaderNew detailImgLoader;
	protected String productVideo,myEmailProductID;
	private ImageView pointer;
	private LinearLayout commentLayout;
	private TextView showMore;
	ImageView aBuyAsingleProductBTN;
	TextView aAddtoBasketTXT;
	TextView aEmailaProductTXT;
	ImageView myAddToBasket,myEmailaProduct;
	protected String productPrice;
	private String productPriceSterling;
	private TextView txtProductPrice;
	private TextView txtPriceFractionalNow;
	private TextView txtProductPriceWas;
	// "empty" means no web feature. The value is overwritten from hmDetail when the card is built
	// and must stay non-null, because it is compared with equalsIgnoreCase after layout.
	protected String webFeature = "empty";
	private ViewGroup countLayout;
	private boolean isShowPrice;
	RecyclerView mGridView;
	private SharedPreferences prefs;
	private String productInfoString;
	
	
	// Builds the whole product detail card inside detailLayout from hmDetail and the static
	// proDetailImages list. detailLayout, hmDetail, prefs, gestureDetector and detailImgLoader
	// must be set before it runs. hmDetail must hold non-null "is_preorder", "quantity", "video"
	// and "web_feature" values, because they are compared or parsed without a null check.
	private void addDetailViewPhone() {
		ImageLoaderNew imgLoaderNew = new ImageLoaderNew(
				this.getApplicationContext(), "DetaileLazyList");
		this.main = new LinearLayout(this.getApplicationContext());
		RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.main.setLayoutParams(mainLayoutParams);
		this.main.setOrientation(LinearLayout.VERTICAL);

		// A six-digit colour is fully opaque. The corner radius of 15 is in pixels, not dp, so the
		// corners look smaller on denser screens.
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(Color.parseColor("#B3E2F8")); // background
		// color
		gradientDrawable.setCornerRadius(15); 
		main.setBackgroundDrawable(gradientDrawable);

		this.detailLayout.addView(this.main);

		// Returning false leaves every touch to detailLayout's own handling.
		this.detailLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		this.productArticleId = this.hmDetail.get("article_id");
		this.productTitle = this.hmDetail.get("title");
		this.productDesc = this.hmDetail.get("description");
		this.webFeature = this.hmDetail.get("web_feature");

		this.secondMainLayout = new RelativeLayout(
				this.getApplicationContext());
		// The image area is 30% of screen width tall in landscape and 50% of screen height tall in
		// portrait.
		this.secondMainLayout
		.setLayoutParams(new ViewGroup.LayoutParams(
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						(!isPortrait ? this
								.getWidthByPercentage(30.0)
								: this.getHeightByPercentage(50.0)))));

		this.secondMainLayout.setId(70);
		this.main.addView(this.secondMainLayout);

		LinearLayout horizontalLayout = new LinearLayout(
				this.getApplicationContext());
		horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.secondMainLayout.addView(horizontalLayout);
		this.horizontalScrollView = new HorizontalPager(this, this.mGridView);
		this.horizontalScrollView
		.setLayoutParams(new ViewGroup.LayoutParams(
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT)));

		this.horizontalScrollView.setId(27);
		// Returning the detector's result means events it consumes never reach HorizontalPager's
		// own onTouchEvent. Only events it declines fall through to the pager's own handling.
		this.horizontalScrollView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean result = gestureDetector.onTouchEvent(event);
				return result;
			}
		});
		this.horizontalScrollView
		.setOnScreenSwitchListener(new HorizontalPager.OnScreenSwitchListener() {
			@Override
			public void onScreenSwitched(int screen) {
				setPagingDots();
			}
		});
		horizontalLayout.addView(this.horizontalScrollView);

		// Adds one page per entry of proDetailImages, in list order. Every page's click listener
		// gets the full URL list and opens the zoom at the pager's current screen at click time,
		// not at the loop index i.
		for (int i = 0; i < WishList.proDetailImages.size(); i++) {
			System.out.println("PROOO" + WishList.proDetailImages.get(i).get("url"));

			RelativeLayout imageWithVideo = new RelativeLayout(this);
			RelativeLayout.LayoutParams imageWithVideoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			imageWithVideo.setLayoutParams(imageWithVideoParams);
			imageWithVideo.setBackgroundResource(R.drawable.detail_round_border_phone);

			this.horizontalScrollView.addView(imageWithVideo);
			// After the loop this field refers to the last page's ImageView.
			this.imageViewDetail = new ImageView(this);
			horizontalScrollView.getLayoutParams();
			horizontalScrollView.getLayoutParams();

			RelativeLayout.LayoutParams imageViewLayoutParams1 = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			imageViewLayoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);

			// Exceptions thrown while starting the load are printed and the page is kept without
			// an image, so one bad URL does not stop the remaining pages from being built.
			try {
				Picasso.with(this).load(WishList.proDetailImages.get(i).get("url")).into(this.imageViewDetail);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			this.imageViewDetail.setLayoutParams(imageViewLayoutParams1);
			imageWithVideo.addView(this.imageViewDetail);

			final ArrayList<String> imagesList = new ArrayList<String>();
			for (int j = 0; j < WishList.proDetailImages.size(); j++) {

				imagesList.add(WishList.proDetailImages.get(j).get("url") );

			}

			this.imageViewDetail.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showProductZoomView(WishList.this,imagesList, horizontalScrollView.getCurrentScreen());

				}
			});
		}
		/***
		 * Layout to set like and view
		 */
		this.likeAndView = new LinearLayout(this.getApplicationContext());
		RelativeLayout.LayoutParams likeAndViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.likeAndView.setId(110);
		this.likeAndView.setLayoutParams(likeAndViewParams);
		likeAndViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// Pinned to the bottom-right corner of the image area, inset by 1% of the screen width on
		// the right and bottom. Rules added after setLayoutParams still apply because it is the
		// same params object.
		likeAndViewParams.setMargins(0, 0, this.getWidthByPercentage(1), this.getWidthByPercentage(1));
		likeAndViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		this.likeAndView.setOrientation(LinearLayout.HORIZONTAL);
		this.secondMainLayout.addView(this.likeAndView);

		/**
		 * Product Like Button
		 */

		this.product_like = new LinearLayout(this);
		// In landscape the size is square at 12% of screen width. In portrait it is 7.3% by 3.5%
		// of screen height.
		int relVideoLayoutWidth1 = (!isPortrait ? this.getWidthByPercentage(12) : this.getHeightByPercentage(7.3));
		int relVideoLayoutHeight1 = (!isPortrait ? this.getWidthByPercentage(12) : this.getHeightByPercentage(3.5));
		RelativeLayout.LayoutParams product_likeParams = new RelativeLayout.LayoutParams(relVideoLayoutWidth1, relVideoLayoutHeight1);
		this.product_like.setLayoutParams(product_likeParams);

		this.product_like.setId(63);
		this.product_like.setGravity(Gravity.CENTER);

		this.product_like.setBackgroundResource(R.drawable.pro_like);
		this.countLike = new TextView(this.getApplicationContext());
		RelativeLayout.LayoutParams countLikeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.countLike.setLayoutParams(countLikeParams);
		this.countLike
		.setPadding((!isPortrait ? this.getWidthByPercentage(2)
				: this.getHeightByPercentage(2)), 0, 0, 0);
		this.countLike.setTextColor(Color.WHITE);

		this.countLike.setTypeface(this.tfOpensansBold);

		/**
		 * Product View Button
		 */
		this.product_view = new LinearLayout(this);
		int relVideoLayoutWidth2 = (!isPortrait ? this.getWidthByPercentage(12) : this.getHeightByPercentage(9));
		int relVideoLayoutHeight2 = (!isPortrait ? this.getWidthByPercentage(12) : this.getHeightByPercentage(3.5));
		LinearLayout.LayoutParams product_viewParams = new LinearLayout.LayoutParams(relVideoLayoutWidth2, relVideoLayoutHeight2);
		this.product_view.setLayoutParams(product_viewParams);
		product_viewParams.setMargins(this.getWidthByPercentage(0.5), 0, 0, 0);

		this.product_view.setGravity(Gravity.CENTER);
		this.product_view.setBackgroundResource(R.drawable.pro_view);
		this.countView = new TextView(this.getApplicationContext());
		RelativeLayout.LayoutParams countViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.countView.setLayoutParams(countViewParams);

		this.countView.setPadding((!isPortrait ? this.getWidthByPercentage(2)
				: this.getHeightByPercentage(2.5)), 0, 0, 0);
		this.countView.setTextColor(Color.WHITE);
		this.countView.setTypeface(this.tfOpensansBold);

		LayoutInflater ltInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout convertView = (LinearLayout) ltInflater.inflate(
				R.layout.layout_like_view, likeAndView, false);

		this.likeAndView.addView(convertView);
		// From here countLike and countView point at the TextViews inside the inflated
		// layout_like_view. The TextViews built above for these fields are no longer referenced by
		// them.
		this.countLike = (TextView) convertView
				.findViewById(R.id.txtLikeCount);
		countLike.setTypeface(tfOpensansBold);
		this.countView = (TextView) convertView
				.findViewById(R.id.txtViewCount);
		countView.setTypeface(tfOpensansBold);

		// Runs after the pager has all its pages, so the dots match the image count. The
		// screen-switch listener above refreshes them on every page change.
		this.setPagingDots();

		// Layout that 2 content text title rating and title
		this.main2 = new LinearLayout(this.getApplicationContext());
		LinearLayout.LayoutParams main2LayoutParams = new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		main2.setLayoutParams(main2LayoutParams);

		main2LayoutParams.setMargins(0,
				0,
				0,
				(!isPortrait ? this
						.getWidthByPercentage(0.5)
						: this
						.getHeightByPercentage(0.5)));

		this.main2.setOrientation(LinearLayout.VERTICAL);

		this.main2.setBackgroundResource(R.drawable.bg_detailed_blue_light);
		// Any touch on the title and price area first hides an open store-availability list, then
		// goes to the gesture detector. availabilityLayout is read at touch time, so it only has
		// to exist by then; it is created further down in this method.
		this.main2.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(availabilityLayout.getVisibility() == View.VISIBLE){
					availabilityLayout.setVisibility(View.GONE);
				}
				boolean result = gestureDetector.onTouchEvent(event);
				return result;
			}
		});
		this.main.addView(this.main2);


		// Linear layout under semi transparent part
		LinearLayout contentView = new LinearLayout(
				this.getApplicationContext());
		contentView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		contentView.setOrientation(LinearLayout.VERTICAL);

		contentView
		.setPadding(
				0,
				0,
				0,
				(!isPortrait ? this
						.getWidthByPercentage(2.0) : this
						.getHeightByPercentage(2.0)));

		// This drawable replaces the background resource set on main2 a few lines up. #70FFFFFF is
		// ARGB with alpha 0x70, which is 112 of 255, about 44% opaque white.
		GradientDrawable gradientDrawable2 = new GradientDrawable();
		gradientDrawable2.setColor(Color.parseColor("#70FFFFFF")); // background color
		gradientDrawable2.setCornerRadius(15); 
		main2.setBackgroundDrawable(gradientDrawable2);
		this.main2.addView(contentView);

		this.txtTitle = new TextView(this.getApplicationContext());
		LinearLayout.LayoutParams txtTitleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		txtTitleParams
		.setMargins(
				this.getHeightByPercentage(2.0),
				(!isPortrait ? this
						.getHeightByPercentage(4.0)
						: this.getHeightByPercentage(3)), 0, 0);
		this.txtTitle.setLayoutParams(txtTitleParams);
		this.txtTitle.setText(this.productTitle);
		this.txtTitle.setId(60);
		this.txtTitle.setTextColor(Color.BLACK);
		this.txtTitle.setMaxLines(3);

		this.txtTitle.setTextSize(this.setTextPixel(this.txtTitle, 20));
		this.txtTitle.setTypeface(this.tfOpensans);
		contentView.addView(this.txtTitle);

		LinearLayout ratingLayout = new LinearLayout(this.getApplicationContext());
		ratingLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams ratingLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ratingLayoutParams
		.setMargins(
				this.getHeightByPercentage(2.0),
				this.getDpValue(10), 0, 0);
		ratingLayout.setLayoutParams(ratingLayoutParams);
		ratingLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentView.addView(ratingLayout);

		Context contextThemeWrapper = new ContextThemeWrapper(this,
				R.style.customRatingBar);
		// The rating bar style comes from the themed context. Passing 0 as defStyleAttr skips the
		// platform ratingBarStyle lookup.
		this.ratingBar = new RatingBar(contextThemeWrapper, null, 0);

		LinearLayout.LayoutParams ratinBarStarLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		this.ratingBar.setLayoutParams(ratinBarStarLayoutParams);
		// Display only: not clickable, no touch listener and disabled. A step of 0.1 lets a
		// fractional rating such as 3.7 fill part of a star.
		this.ratingBar.setClickable(false);
		this.ratingBar.setNumStars(5);
		this.ratingBar.setOnTouchListener(null);
		this.ratingBar.setStepSize((float) 0.1);
		this.ratingBar.setEnabled(false);
		ratingLayout.addView(this.ratingBar);

		LinearLayout.LayoutParams txtEuroLayoutParams1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		txtEuroLayoutParams1
		.setMargins(
				(!isPortrait ? this
						.getWidthByPercentage(0.5) : 0),
						this.getHeightByPercentage(0.5),
						(!isPortrait ? this
								.getWidthByPercentage(1.0) : 0),
								0);

		this.txtRating = new TextView(this.getApplicationContext());


		ViewGroup.LayoutParams txtRatingLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		this.txtRating.setLayoutParams(txtRatingLayoutParams);
		this.txtRating.setTypeface(this.tfOpensans);
		this.txtRating.setGravity(Gravity.CENTER_VERTICAL);
		this.txtRating.setTextColor(Color.BLACK);
		this.txtRating.setMinWidth(this.getDpValue(45));
		this.txtRating.setText(" (0.0) ");

		this.txtRating.setTextSize(this.setTextPixel(this.txtRating, 17));
		ratingLayout.addView(this.txtRating);

		LinearLayout aBuyButtonLayout = new LinearLayout(this.getApplicationContext());

		//Inflater
		View aBuyButtonView=getLayoutInflater().inflate(R.layout.layout_buy_button_single_product,contentView, false);


		aBuyButtonLayout.addView(aBuyButtonView);

		//For Phone:lay buy now button along with rating  bar
		//For Tablet: Lay buy now button in seperate layout
		if(isPhoneBuild){
			ratingLayout.addView(aBuyButtonLayout);
		}else{
			contentView.addView(aBuyButtonLayout);

		}

		// The Buy button starts grey and disabled; only the in-stock branch further down turns it
		// green and enables it.
		this.aBuyAsingleProductBTN = (ImageView) aBuyButtonView.findViewById(R.id.BTN_Buy_single_product);
		this.aBuyAsingleProductBTN.setImageResource(R.drawable.buy_now_grey);
		this.aBuyAsingleProductBTN.setEnabled(false);
		// && binds tighter than ||, so this reads isTablet || (isTabletLarge && !isPhone). A
		// device reporting isTablet gets size 16 even if isPhone is also true. Either branch
		// overrides the size 17 set just above.
		if (CompatibilityUtil
				.isTablet(WishList.this.getApplicationContext())
				|| CompatibilityUtil
				.isTabletLarge(getApplicationContext())
				&& !CompatibilityUtil
				.isPhone(getApplicationContext())) {

			this.txtRating.setTextSize(this.setTextPixel(this.txtRating, 16));

		} else {
			this.txtRating.setTextSize(this.setTextPixel(this.txtRating, 15));
		}

		// Prices arrive from hmDetail as text. country_code 1 selects the euro fields; any other
		// value, including the default 2 when the key is missing, selects sterling. The chosen
		// strings must be non-null. split takes a regular expression, so the dot is escaped:
		// "12.99" becomes ["12", "99"]. An unescaped "." would match every character and leave an
		// empty array.
		if(isShowPrice==true){
			boolean isContains=false;
			String[] campaignPriceAfterSplit=null;
			if(prefs.getInt("country_code",2)==1){
				this.productPrice =this.hmDetail.get("price_euro");
				isContains=this.productPrice.contains(".");
				campaignPriceAfterSplit=this.productPrice.split("\\.");

			}else{
				this.productPriceSterling =this.hmDetail.get("price_sterling");
				isContains=this.productPriceSterling.contains(".");
				campaignPriceAfterSplit=this.productPriceSterling.split("\\.");
			}
			boolean isContainsWas=false;
			String[] wacPriceAfterSplit=null;
			if(prefs.getInt("country_code",2)==1){
				this.productPriceWas=this.hmDetail.get("was_price_euro");
				isContainsWas=this.productPriceWas.contains(".");
				wacPriceAfterSplit=this.productPriceWas.split("\\.");

			}else{
				this.productPriceSterlingWas=this.hmDetail.get("was_price_sterling");
				isContainsWas=this.productPriceSterlingWas.contains(".");
				wacPriceAfterSplit=this.productPriceSterlingWas.split("\\.");
			}

			this.priceSplitDetailLayout = new LinearLayout(this.getApplicationContext());
			this.priceSplitDetailLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams priceDetailsParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			priceDetailsParams.topMargin = this.getDpValue(15);
			priceDetailsParams.leftMargin = (this
					.getHeightByPercentage(2.0));
			this.priceSplitDetailLayout.setLayoutParams(priceDetailsParams);
			this.priceSplitDetailLayout.setId(250);
			contentView.addView(this.priceSplitDetailLayout);
			// Both price rows sit in contentView. The single-price row starts GONE and the sale
			// row starts visible; the single-price branch below swaps their visibility.
			this.priceSplitDetailLayout.setVisibility(View.GONE);

			this.priceSplitDetailLayout1 = new LinearLayout(this.getApplicationContext());
			this.priceSplitDetailLayout1.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams priceDetailsParams1 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			priceDetailsParams1.topMargin = this.getDpValue(15);
			priceDetailsParams1.leftMargin = (this
					.getHeightByPercentage(2.0));
			this.priceSplitDetailLayout1.setLayoutParams(priceDetailsParams1);
			this.priceSplitDetailLayout1.setId(250);
			contentView.addView(this.priceSplitDetailLayout1);


			if (this.productPriceWas !=null) {
				// The sale row (now price, then "(was: ... )") is used only when the split now and
				// was prices differ element by element and the was price is not "0.00". For
				// example, now "9.99" and was "14.99" give currency sign + "9", ".99", "(was:",
				// currency sign + "14", ".99", ")". When both are "12.99", the single-price row is
				// used instead.
				if (!Arrays.equals(campaignPriceAfterSplit,(wacPriceAfterSplit)) && (prefs.getInt("country_code",2) ==1 ? !productPriceWas.equals("0.00") : !productPriceSterlingWas.equals("0.00"))) {


					TextView txtNow = new TextView(this.getApplicationContext());
					LinearLayout.LayoutParams transView3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
					// This is a raw 10 pixels, unlike the dp-based margins around it.
					transView3.leftMargin=(int) 10;
					txtNow.setLayoutParams(transView3);
					txtNow.setText("");
					txtNow.setTextColor(Color.RED);
					txtNow.setTypeface(this.tfOpensans);
					if (CompatibilityUtil.isPhone(getApplicationContext())) {
						txtNow.setTextSize(this.setTextPixel(txtNow, 20));
					}

					priceSplitDetailLayout1.addView(txtNow);
					TextView txtProductPriceNow = new TextView(this.getApplicationContext());
					txtProductPriceNow.setGravity(Gravity.CENTER);
					txtProductPriceNow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					txtProductPriceNow.setTextColor(Color.RED);
					txtProductPriceNow.setTextSize(this.setTextPixel(txtProductPriceNow, 20));
					txtProductPriceNow.setTypeface(this.tfOpensansSemiBold);
					this.priceSplitDetailLayout1.addView(txtProductPriceNow);
					TextView txtPriceFractionalNow = new TextView(this.getApplicationContext());
					txtPriceFractionalNow.setTypeface(this.tfOpensans);
					txtPriceFractionalNow.setTextColor(Color.RED);
					txtPriceFractionalNow.setTextSize(this.setTextPixel(txtPriceFractionalNow, 13));
					this.priceSplitDetailLayout1.addView(txtPriceFractionalNow);
					TextView txtWas = new TextView(this.getApplicationContext());
					LinearLayout.LayoutParams transView5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
					transView5.leftMargin=this.getDpValue(5);
					txtWas.setLayoutParams(transView5);
					txtWas.setText("(was:");
					txtWas.setTextColor(Color.GRAY);
					txtWas.setTypeface(this.tfOpensans);
					if (CompatibilityUtil.isPhone(getApplicationContext())) {
						txtWas.setTextSize(this.setTextPixel(txtWas, 20));
					} else {
						txtWas.setTextSize(this.setTextPixel(txtWas, 20));
					}
					this.priceSplitDetailLayout1.addView(txtWas);
					TextView txtProductPriceWas = new TextView(this.getApplicationContext());
					txtProductPriceWas.setGravity(Gravity.CENTER);
					txtProductPriceWas.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					txtProductPriceWas.setTextColor(Color.GRAY);
					txtProductPriceWas.setTextSize(this.setTextPixel(txtProductPriceWas, 20));
					txtProductPriceWas.setPadding(this.getDpValue(3),0,0,0);
					txtProductPriceWas.setTypeface(this.tfOpensansSemiBold);
					this.priceSplitDetailLayout1.addView(txtProductPriceWas);
					TextView txtPriceFractionalWas = new TextView(this.getApplicationContext());
					txtPriceFractionalWas.setTypeface(this.tfOpensans);
					txtPriceFractionalWas.setTextColor(Color.GRAY);
					txtPriceFractionalWas.setTextSize(this.setTextPixel(txtPriceFractionalWas, 13));
					this.priceSplitDetailLayout1.addView(txtPriceFractionalWas);
					TextView txtWasBracket = new TextView(this.getApplicationContext());
					txtProductPriceWas.setTextSize(this.setTextPixel(txtProductPriceWas, 20));
					txtWasBracket.setText(")");
					txtWasBracket.setTextColor(Color.GRAY);
					txtWasBracket.setTypeface(this.tfOpensansSemiBold);
					if (CompatibilityUtil.isPhone(getApplicationContext())) {
						// Plain setTextSize takes sp, not the setTextPixel conversion used for the
						// other price texts.
						txtWasBracket.setTextSize(20);
					} else {
						txtWasBracket.setTextSize(20);
					}
					this.priceSplitDetailLayout1.addView(txtWasBracket);
					// The currency sign comes from an HTML entity: euro for country code 1, pound
					// otherwise. When the price has no dot, the whole string is shown as the whole
					// part.
					txtProductPriceWas.setText(
							prefs.getInt("country_code",2)==1?Html.fromHtml("&euro")+(isContainsWas?wacPriceAfterSplit[0]:productPriceWas):
								Html.fromHtml("&pound")+(isContainsWas?wacPriceAfterSplit[0]:productPriceWas));
					txtPriceFractionalWas.setText("."+(isContainsWas?wacPriceAfterSplit[1]:""));
					txtProductPriceNow.setText(prefs.getInt("country_code",2)==1?Html.fromHtml("&euro")+(isContains?campaignPriceAfterSplit[0]:productPrice):
						Html.fromHtml("&pound")+(isContains?campaignPriceAfterSplit[0]:productPrice));
					txtPriceFractionalNow.setText("."+(isContains?campaignPriceAfterSplit[1]:""));
				} else {
					priceSplitDetailLayout.setVisibility(View.VISIBLE);
					priceSplitDetailLayout1.setVisibility(View.GONE);
					TextView txtProductPrice = new TextView(this.getApplicationContext());
					txtProductPrice.setGravity(Gravity.CENTER);
					txtProductPrice.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					txtProductPrice.setText(
							Html.fromHtml(prefs.getInt("country_code",2)==1?"&euro":"&pound")+(isContains?campaignPriceAfterSplit[0]:productPrice));
					txtProductPrice.setTextSize(this.setTextPixel(txtProductPrice, 20));
					txtProductPrice.setTextColor(Color.BLACK);
					txtProductPrice.setPadding( !isPortrait?this.getWidthByPercentage(3.0):this.getHeightByPercentage(2.0),0,0,0);
					txtProductPrice.setTypeface(this.tfOpensansSemiBold);
					this.priceSplitDetailLayout.addView(txtProductPrice);
					TextView txtPriceFractional = new TextView(this.getApplicationContext());txtPriceFractional.setTypeface(this.tfOpensans);
					txtPriceFractional.setTextColor(Color.BLACK);
					txtPriceFractional.setTextSize(this.setTextPixel(txtPriceFractional, 13));
					txtPriceFractional.setText("."+(isContains?campaignPriceAfterSplit[1]:""));
					this.priceSplitDetailLayout.addView(txtPriceFractional);
				}
			}
		}

		LinearLayout aAddToBasket = new LinearLayout(this.getApplicationContext());

		//Another Button Layout
		View aEmailAndAddToBasket=getLayoutInflater().inflate(R.layout.layout_add_basket_email_product_mob,contentView, false);
		aAddToBasket.addView(aEmailAndAddToBasket);
		contentView.addView(aAddToBasket);

		TextView aTextAvailableLabelTXT=(TextView) aEmailAndAddToBasket.findViewById(R.id.TXT_AVAIL_DATE_label);
		TextView aTextAvailableDateLabelTXT=(TextView) aEmailAndAddToBasket.findViewById(R.id.TXT_AVAIL_DATE);
		LinearLayout aAvailableDateLin=(LinearLayout)aEmailAndAddToBasket.findViewById(R.id.LIN_Available_date);
		aTextAvailableLabelTXT.setTypeface(this.tfOpensansSemiBold);
		aTextAvailableDateLabelTXT.setTypeface(this.tfOpensans);
		aTextAvailableLabelTXT.setTextColor(Color.BLACK);
		aTextAvailableDateLabelTXT.setTextColor(Color.BLACK);
		this.myAddToBasket = (ImageView) aEmailAndAddToBasket.findViewById(R.id.IMG_ADD_TO_BASKET);

		this.myEmailaProduct = (ImageView) aEmailAndAddToBasket.findViewById(R.id.IMG_EMAIL_A_SINGLE_PRODUCT);

		aAddtoBasketTXT = (TextView) aEmailAndAddToBasket.findViewById(R.id.TXT_ADD_TO_BASKET);

		aEmailaProductTXT = (TextView) aEmailAndAddToBasket.findViewById(R.id.TXT_EMAIL_A_SINGLE_PRODUCT);
		aAddtoBasketTXT.setTypeface(this.tfOpensans);
		aAddtoBasketTXT.setTextColor(Color.BLACK);
		// txtProductPrice here is the field, not the local TextView of the same name in the
		// single-price branch above.
		aAddtoBasketTXT.setTextSize(this.setTextPixel(this.txtProductPrice, 14));
		aEmailaProductTXT.setTypeface(this.tfOpensans);
		aEmailaProductTXT.setTextColor(Color.BLACK);
		aEmailaProductTXT.setTextSize(this.setTextPixel(this.txtProductPrice, 14));

		universalImageLoader.displayImage(prefs.getString("email_product_icon",""), myEmailaProduct);
		universalImageLoader.displayImage(prefs.getString("basket_icon_details_off",""), this.myAddToBasket);
		// The basket starts disabled with the "off" icon; only the preorder and in-stock branches
		// below enable it.
		myAddToBasket.setEnabled(false);
		aAddtoBasketTXT.setEnabled(false);
		// Only the exact string "true" counts as a preorder. A preorder enables the basket
		// regardless of quantity, swaps the basket icon for the country's buy-now icon and shows
		// the expected-date row. The single Buy button stays grey and disabled.
		if(hmDetail.get("is_preorder").equals("true")){
			universalImageLoader.displayImage(  prefs.getString(prefs.getInt("country_code",2)==1?"buy_now_euro":"buy_now_sterling",""), this.myAddToBasket);
			aTextAvailableLabelTXT.setText(hmDetail.get("preorder_label"));
			aTextAvailableDateLabelTXT.setText(hmDetail.get("expected_date"));
			aAddtoBasketTXT.setText(hmDetail.get("preorder_text"));
			myAddToBasket.setEnabled(true);
			aAddtoBasketTXT.setEnabled(true);
			aAvailableDateLin.setVisibility(View.VISIBLE);
		}else{
			aAvailableDateLin.setVisibility(View.GONE);
			//Checking to display Buy button enable/disable
			System.out.println("CALLING");
			// quantity must parse as a whole number; text such as "5.0" throws
			// NumberFormatException. Zero or a negative value leaves both Buy and basket disabled.
			if(Integer.valueOf(Integer.parseInt(hmDetail.get("quantity")))>0){
				this.aBuyAsingleProductBTN.setImageResource(R.drawable.buy_now_green);
				this.aBuyAsingleProductBTN.setEnabled(true);
				universalImageLoader.displayImage(prefs.getString("basket_icon_details_on",""), this.myAddToBasket);
				myAddToBasket.setEnabled(true);
				aAddtoBasketTXT.setEnabled(true);

			}else{
				this.aBuyAsingleProductBTN.setImageResource(R.drawable.buy_now_grey);
				this.aBuyAsingleProductBTN.setEnabled(false);
				universalImageLoader.displayImage(prefs.getString("basket_icon_details_off",""), this.myAddToBasket);
				myAddToBasket.setEnabled(false);
				aAddtoBasketTXT.setEnabled(false);
			}
		}
		// The email dialog identifies the product by its article id.
		this.myEmailProductID=this.productArticleId;


		// Taps on a disabled view do not reach its OnClickListener, so the setEnabled calls above
		// are what gate the basket and Buy actions. The icon and the label fire the same tracking
		// event and the same addToBasket call.
		this.myAddToBasket.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				addEventView(WishList.this, "Product Detail", "Add to Basket Selected", "Id=" + hmDetail.get("article_id") + " and Title=" + hmDetail.get("title"),null);
				addToBasket();
			}
		});

		this.aAddtoBasketTXT.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				addEventView(WishList.this, "Product Detail", "Add to Basket Selected", "Id=" + hmDetail.get("article_id") + " and Title=" + hmDetail.get("title"),null);
				addToBasket();
			}
		});

		this.aEmailaProductTXT.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogEmailAProduct();
			}
		});
		this.myEmailaProduct.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogEmailAProduct();
			}
		});


		this.aBuyAsingleProductBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//Event Tracking
				addEventView(WishList.this, "Product Detail", "Buy Now Selected", "Id=" + hmDetail.get("article_id") + " and Title=" + hmDetail.get("title"),null);
				executeService(Constants.RequestCode.BUY_FOR_NOW_SINGLE, getInputForBuyForSingleProduct());

			}
		});

		/*
		 *
		 * AvailabilityTXT and it's parent RelativeLayout
		 *
		 */
		this.countLayout = new RelativeLayout(this.getApplicationContext());
		this.countLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		contentView.addView(this.countLayout);

		/*
		 *
		 * Options layout, a horizontal LinearLayout.
		 */
		this.optionsLayout = new LinearLayout(
				this.getApplicationContext());

		RelativeLayout.LayoutParams optionsLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		optionsLayoutParams
		.setMargins(
				(!isPortrait ? this
						.getWidthByPercentage(1.5) : this
						.getHeightByPercentage(3.0)),
						0, 0, 0);
		this.optionsLayout.setLayoutParams(optionsLayoutParams);
		this.optionsLayout.setGravity(Gravity.CENTER_VERTICAL);
		this.optionsLayout.setId(12);

		this.optionsLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.countLayout.addView(this.optionsLayout);

		this.checkAvailability = new TextView(this.getApplicationContext());

		RelativeLayout.LayoutParams checkAvailabilityLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		checkAvailabilityLayoutParams
		.addRule(RelativeLayout.CENTER_HORIZONTAL);
		checkAvailabilityLayoutParams.addRule(RelativeLayout.BELOW,
				this.optionsLayout.getId());
		checkAvailabilityLayoutParams
		.setMargins(
				0,
				0,
				0,
				0);
		this.checkAvailability.setLayoutParams(checkAvailabilityLayoutParams);
		this.checkAvailability.setText("Check availability in stores");
		this.checkAvailability.setTextSize(this.setTextPixel(this.checkAvailability, 23));
		this.checkAvailability.setTextColor(Color.BLUE);
		this.checkAvailability.setVisibility(View.GONE);
		this.checkAvailability.setId(82);
		this.checkAvailability
		.setOnClickListener(this);
		this.checkAvailability.setTypeface(this.tfOpensans);

		/*
		 * Video Layout.
		 */
		this.videoViewLayout = new RelativeLayout(getApplicationContext());
		int relVideoLayoutWidth =this.getWidthByPercentage(30.0); 
		RelativeLayout.LayoutParams videoViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,relVideoLayoutWidth);

		this.videoViewLayout.setId(84);
		videoViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		this.videoViewLayout.setVisibility(View.GONE);
		this.videoViewLayout.setBackgroundResource(R.drawable.video_bg);

		this.videoViewLayout.setLayoutParams(videoViewLayoutParams);
		this.productVideo=hmDetail.get("video");

		// The literal "empty" marks a product without video. When there is a video, the first
		// entry of proDetailImages is used as its thumbnail, so that list must not be empty.
		if (!this.productVideo.equals("empty")) {
			this.videoViewLayout.setVisibility(View.VISIBLE);
			ImageView videoView = new ImageView(getApplicationContext());
			// Landscape takes 50% of screen height and portrait 50% of screen width.
			int videoLayoutHeight = (!isPortrait ? this
                    .getHeightByPercentage(50) : this
                    .getWidthByPercentage(50));
			RelativeLayout.LayoutParams videoViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,videoLayoutHeight);
			videoView.setLayoutParams(videoViewParams);
			this.detailImgLoader.DisplayImage(proDetailImages.get(0).get("url"),
                    videoView, 2, 2);
			videoViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);

			ImageView videoImage = new ImageView(this);
			int relVideoWidth = (!isPortrait ? this
                    .getWidthByPercentage(5.0) : this
                    .getHeightByPercentage(5));

			int relVideoHeight = (!isPortrait ? this
                    .getWidthByPercentage(5.0) : this
                    .getHeightByPercentage(5));
			RelativeLayout.LayoutParams videoImageParams = new RelativeLayout.LayoutParams(relVideoWidth, relVideoHeight);
			videoImage.setLayoutParams(videoImageParams);
			videoImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

			videoImage.setImageResource(R.drawable.youtube);
			videoImage.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					playVideo();
					return false;
				}
			});

		}

		/*
		 *
		 * Product detail and its infoContainer
		 */
		this.descriptionLayout = new RelativeLayout(
				this.getApplicationContext());
		RelativeLayout.LayoutParams descLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		descLayoutParams
		.addRule(RelativeLayout.BELOW, this.videoViewLayout.getId());
		descLayoutParams.setMargins(0, this.getDpValue(15), 0, 0);
		this.descriptionLayout.setLayoutParams(descLayoutParams);
		this.descriptionLayout.setId(86);
		this.descriptionLayout
		.setPadding(
				(!isPortrait ? this
						.getWidthByPercentage(3.0) : this
						.getHeightByPercentage(3.0)),
						0,
						(!isPortrait ? this
								.getWidthByPercentage(5.0) : this
								.getHeightByPercentage(3.0)),
								0);
		this.countLayout.addView(this.descriptionLayout);

		this.descriptionTitle = new TextView(
				this.getApplicationContext());
		int descTitleLayoutWidth =(!isPortrait ? this
                .getWidthByPercentage(5.0) : this
                .getHeightByPercentage(50.0));
		this.expandLayoutParams = new RelativeLayout.LayoutParams(descTitleLayoutWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);

		this.descriptionTitle.setLayoutParams(this.expandLayoutParams);
		this.descriptionTitle.setTypeface(this.tfOpensans);
		this.descriptionTitle.setTextColor(Color.BLACK);
		this.descriptionTitle.setText(Html.fromHtml(this.productDesc));
		this.descriptionTitle.setMaxLines(3);

		this.descriptionTitle.setId(85);

		// While the description is collapsed it is limited to 3 lines, and a global layout
		// listener decides after layout whether to add the expand control. The listener is never
		// removed, so it runs on every layout pass. The showMore == null checks keep
		// setArticleDescriptions from being called again once showMore has been assigned.
		if (this.isShownMoreDesc == false) {
			this.descriptionTitle.setText(Html
					.fromHtml(this.productDesc));
			ViewTreeObserver vto = this.descriptionTitle.getViewTreeObserver();
			showMore = null;
			vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					System.out
					.println("bef lines------>"
							+ WishList.this.descriptionTitle
							.getLayout().getLineCount());
					// Precedence: (showMore is null and lineCount - 2 > 3) or webFeature is not
					// "empty". A lineCount of 6 gives 4 > 3, which is true; 5 gives 3, which is
					// false.
					if ((showMore == null && WishList.this.descriptionTitle
							.getLayout().getLineCount() - 2 > 3)
							|| !WishList.this.webFeature
							.equalsIgnoreCase("empty")) {
						System.out.println("true lines-2------>"
								+ (WishList.this.descriptionTitle
										.getLayout().getLineCount() - 2));
						if (showMore == null) {
							setArticleDescriptions();
						}
					}
				}
			});
			this.descriptionTitle.setMaxLines(3);
		} else {
			this.showMoreTextDescriptions();
		}

		// The smaller size 12 is used only strictly between 8 and 9 inches. A diagonal of 8.4
		// gives 12; exactly 8.0 or 9.0 gives 14.
		if ((this.diagonalInches) > 8 && (this.diagonalInches < 9)) {
			this.descriptionTitle.setTextSize(this.setTextPixel(this.descriptionTitle, 12));
		} else {
			this.descriptionTitle.setTextSize(this.setTextPixel(this.descriptionTitle,14));
		}
		this.descriptionLayout.addView(this.descriptionTitle);

		/**
		 * COMMENT LAYOUT: FOR SEE ALL COMMENT.
		 */
		this.commentLayout = new LinearLayout(
				this.getApplicationContext());
		RelativeLayout.LayoutParams commentLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.commentLayout.setLayoutParams(commentLayoutParams);
		commentLayoutParams.addRule(RelativeLayout.BELOW,
				this.descriptionLayout.getId());
		commentLayoutParams.setMargins(

				(!isPortrait ? this
						.getWidthByPercentage(3.0) : this
						.getHeightByPercentage(3.0)),
						this.getDpValue(15),

						(!isPortrait ? this
								.getWidthByPercentage(2.0) : this
								.getHeightByPercentage(2.0)),
								(!isPortrait ? this
										.getWidthByPercentage(1.5) : this
										.getHeightByPercentage(1.5)));
		this.commentLayout.setOrientation(LinearLayout.VERTICAL);
		this.commentLayout.setId(87);
		this.commentLayout.setVisibility(View.GONE);
		this.countLayout.addView(this.commentLayout);

		LinearLayout commentsLayout = new LinearLayout(
				this.getApplicationContext());
		RelativeLayout.LayoutParams commentsLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		commentsLayout.setLayoutParams(commentsLayoutParams);
		commentsLayout.setOrientation(LinearLayout.HORIZONTAL);

		// RelativeLayout follows the anchor chain past views that are GONE. While commentLayout
		// stays hidden, this row is therefore placed directly below descriptionLayout and no gap
		// is left.
		commentsLayoutParams.addRule(RelativeLayout.BELOW,
				this.commentLayout.getId());
		commentsLayout.setId(88);
		commentsLayoutParams.setMargins(
				(!isPortrait ? this
						.getWidthByPercentage(3.0) : this
						.getHeightByPercentage(3.0)),
						this.getDpValue(15), 0, 0);
		this.countLayout.addView(commentsLayout);

		final ImageView seeComments = new ImageView(getApplicationContext());
		final int sizeSeeComments = !isPortrait ? this
				.getWidthByPercentage(3.0)
				: this.getHeightByPercentage(3.0);
		LinearLayout.LayoutParams seeCommentsParams = new LinearLayout.LayoutParams(
				sizeSeeComments, sizeSeeComments);
		seeComments.setLayoutParams(seeCommentsParams);
		imgLoaderNew.DisplayImage(prefs.getString(
				"view_review_icon",""), seeComments, 0, 0);
		// seeComments and seeCommentsTitle share id 52 and the activity as click listener, so
		// onClick sees the same id from either view.
		seeComments.setId(52);
		seeComments.setOnClickListener(this);
		commentsLayout.addView(seeComments);

		this.seeCommentsTitle = new TextView(this.getApplicationContext());
		this.seeCommentsTitle.setTypeface(tfOpensans);
		this.seeCommentsTitle.setId(52);
		this.seeCommentsTitle.setOnClickListener(this);
		this.seeCommentsTitle.setTextColor(Color.BLACK);
		this.seeCommentsTitle.setText("Reviews");
		// txtEuroLayoutParams1 has not been attached to any view before this point, so these
		// margins replace the ones set when it was created. Its gravity is set after
		// setLayoutParams on the same object and still applies at the next layout.
		txtEuroLayoutParams1
		.setMargins(
				!isPortrait ? getWidthByPercentage(0.7)
						: getHeightByPercentage(1),
						0,
						0,
						0);
		if ((this.diagonalInches) > 8 && (this.diagonalInches < 9)) {
			this.seeCommentsTitle.setTextSize(this.setTextPixel(
					this.seeCommentsTitle, 12));
		} else {
			this.seeCommentsTitle.setTextSize(this.setTextPixel(
					this.seeCommentsTitle, 14));
		}
		this.seeCommentsTitle.setGravity(Gravity.CENTER);
		this.seeCommentsTitle.setLayoutParams(txtEuroLayoutParams1);
		txtEuroLayoutParams1.gravity = Gravity.CENTER; 
		commentsLayout.addView(this.seeCommentsTitle);

		LinearLayout ProductLayout = new LinearLayout(this.getApplicationContext());
		RelativeLayout.LayoutParams ProductLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		ProductLayoutParams.setMargins(
				(!isPortrait ? this
						.getWidthByPercentage(3.0) : this
						.getHeightByPercentage(3.0)),
						this.getDpValue(15), 0, 0);
		ProductLayout.setLayoutParams(ProductLayoutParams);
		ProductLayoutParams.addRule(RelativeLayout.BELOW,
				commentsLayout.getId());
		ProductLayout.setOrientation(LinearLayout.HORIZONTAL);

		ProductLayout.setId(89);
		this.countLayout.addView(ProductLayout);

		TextView productIdTitle = new TextView(this.getApplicationContext());
		productIdTitle.setTypeface(this.tfOpensansSemiBold);
		productIdTitle.setTextColor(Color.BLACK);
		String productIdTitleString = "Product Code:    ";
		productIdTitle.setText(productIdTitleString);
		if ((this.diagonalInches) > 8 && (this.diagonalInches < 9)) {
			productIdTitle.setTextSize(this.setTextPixel(productIdTitle, 12));
		} else {
			productIdTitle.setTextSize(this.setTextPixel(productIdTitle, 14));
		}
		ProductLayout.addView(productIdTitle);

		this.productInfoString = this.hmDetail.get("product_info");
		this.productArticleId = this.hmDetail.get("article_id");

		final TextView productId = new TextView(this.getApplicationContext());
		productId.setTypeface(this.tfOpensans);
		productId.setTextColor(Color.parseColor("#3C4754"));
		productId.setText(this.productArticleId);
		if ((this.diagonalInches) > 8 && (this.diagonalInches < 9)) {
			productId.setTextSize(this.setTextPixel(productId, 12));
		} else {
			productId.setTextSize(this.setTextPixel(productId, 14));
		}
		ProductLayout.addView(productId);

		/*
		 *
		 * InfoContainer will contain all the Product's details.
		 */
		LinearLayout infoContainer = new LinearLayout(
				this.getApplicationContext());
		RelativeLayout.LayoutParams infoLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		infoContainer.setLayoutParams(infoLayoutParams);

		infoLayoutParams.addRule(RelativeLayout.BELOW,
				ProductLayout.getId());
		infoLayoutParams.setMargins(
				(!isPortrait ? this
						.getWidthByPercentage(3.0) : this
						.getHeightByPercentage(3.0)),
						0, 0, 0);
		infoContainer.setOrientation(LinearLayout.VERTICAL);
		this.countLayout.addView(infoContainer);

		/*
		 *
		 * Here's the code to setup dynamic info layout.
		 */

		if (this.productInfoString != null) {
			// getProductDetails is called again for the size and for each field of each row. It
			// must therefore return the same rows in the same order on every call for a given
			// string.
			for (int i = 0; i < this
					.getProductDetails(this.productInfoString).size(); i++) {

				LinearLayout brandLayout = new LinearLayout(
						this.getApplicationContext());
				LinearLayout.LayoutParams brandLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				brandLayout.setLayoutParams(brandLayoutParams);
				brandLayout.setOrientation(LinearLayout.HORIZONTAL);
				infoContainer.addView(brandLayout);

				TextView brandTitle = new TextView(this.getApplicationContext());
				brandTitle.setTypeface(this.tfOpensansSemiBold);
				brandTitle.setTextColor(Color.BLACK);
				// String.valueOf turns a missing name into "null". The value must be non-null,
				// because its length sets the end of the second span. Example: name "Colour" and
				// value "Red" give "Colour:     Red", with semibold over 0 to 12 and regular over
				// 12 to 15.
				String firstWord = String.valueOf((String) ((HashMap) this
						.getProductDetails(this.productInfoString).get(i))
						.get("name"))
						+ ":     ";
				String secondWord = (String) ((HashMap) this
						.getProductDetails(this.productInfoString).get(i))
						.get("value");
				// Rows whose name contains "EU Warning" get 25 dp above them instead of 5 dp. The
				// params object is already on the view, so the change takes effect at layout.
				if (firstWord.contains("EU Warning")) {
					brandLayoutParams.setMargins(0, this.getDpValue(25), 0, 0);
				} else {
					brandLayoutParams.setMargins(0, this.getDpValue(5), 0, 0);
				}

				String ConnectionToString = firstWord + secondWord;
				Spannable spannable = new SpannableString(ConnectionToString);
				spannable.setSpan(new CustomTypefaceSpan("",
						this.tfOpensansSemiBold), 0, firstWord.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannable.setSpan(new CustomTypefaceSpan("", this.tfOpensans),
						firstWord.length(), firstWord.length()
						+ secondWord.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				brandTitle.setText(spannable);
				if ((this.diagonalInches) > 8 && (this.diagonalInches < 9)) {
					brandTitle.setTextSize(this.setTextPixel(brandTitle, 12));
				} else {
					brandTitle.setTextSize(this.setTextPixel(brandTitle, 14));
				}
				brandLayout.addView(brandTitle);
			}
		}

		/*
		 * For checking in avaibility
		 */
		this.availabilityLayout = new LinearLayout(
				this.getApplicationContext());
		RelativeLayout.LayoutParams availabilityLayoutLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Placed under the "Check availability" text by its id 82. It starts GONE and is hidden
		// again by any touch on main2.
		availabilityLayoutLayoutParams.addRule(RelativeLayout.BELOW, this.checkAvailability.getId());
		this.availabilityLayout.setLayoutParams(availabilityLayoutLayoutParams);
		this.availabilityLayout.setOrientation(LinearLayout.VERTICAL);
		this.availabilityLayout.setVisibility(View.GONE);
		this.countLayout.addView(this.availabilityLayout);

		/*
		 *
		 * Pointer of available stores of a product.
		 */
		this.pointer = new ImageView(this.getApplicationContext());
		int relPointerLayoutWidth = (!isPortrait ? this.getWidthByPercentage(5.0) : this.getHeightByPercentage(5.0));
		int relPointerLayoutHeight = (!isPortrait ? this.getWidthByPercentage(3.0) : this.getHeightByPercentage(3.0));
		LinearLayout.LayoutParams pointerLayoutParams = new LinearLayout.LayoutParams(relPointerLayoutWidth, relPointerLayoutHeight);
		this.pointer.setLayoutParams(pointerLayoutParams);
		pointerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		this.pointer
		.setBackgroundResource(R.drawable.arrow_wishlist);
		this.availabilityLayout.addView(this.pointer);

		/*
		 *
		 * AvailableList layout.
		 */
		this.lstAvailableList = new ListView(
				this.getApplicationContext());
		// In portrait the list is 50% of screen height wide and 30% tall; in landscape it is 50%
		// and 15% of screen width.
		final int avaLWidth = !isPortrait ? this
				.getWidthByPercentage(50.0)
				: this.getHeightByPercentage(50.0);
		final int avaLHeight = !isPortrait ? this
				.getWidthByPercentage(15.0)
				: this.getHeightByPercentage(30.0);
		LinearLayout.LayoutParams lstAvailableListLayoutParams = new LinearLayout.LayoutParams(
				avaLWidth, avaLHeight);
		lstAvailableListLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		this.lstAvailableList
		.setLayoutParams(lstAvailableListLayoutParams);
		// The divider is fully transparent (alpha 0). A cache colour hint of 0 is transparent too,
		// so the list does not paint a solid colour behind rows while it scrolls over the rounded
		// background.
		this.lstAvailableList.setDivider(new ColorDrawable(
				0x00000000));
		this.lstAvailableList
		.setVerticalScrollBarEnabled(false);
		this.lstAvailableList
		.setBackgroundResource(R.drawable.round_whiteborder_availability);
		// requestDisallowInterceptTouchEvent(true) is passed up the whole parent chain, so
		// enclosing scroll containers stop taking over the gesture and the nested list scrolls
		// itself. Returning false leaves the event to the ListView.
		this.lstAvailableList
		.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v,
					MotionEvent event) {
				v.getParent()
				.requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		this.availabilityLayout
		.addView(this.lstAvailableList);
		this.lstAvailableList
		.setAdapter(new AvailableStores());
		this.lstAvailableList.setCacheColorHint(0);

	}

}
