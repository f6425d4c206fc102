package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.squareup.picasso.Picasso;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {

	protected boolean isCategoryEndReached;


	private RelativeLayout container;
	LinearLayout topLayout;
	private LinearLayout childLeft;
	private ImageView imgBack;
	private ImageView menuIcon;
	public static ImageView window;
	private ImageView imgWishList;
	private TextView txtWishCount;
	private ImageView store;
	private ImageView basket;
	private TextView txtbasketCount;

	private RelativeLayout storeLocatorLayout, basketLayout, rlWish;
	private RelativeLayout menuIconLayout, backIconLayout, rlSimilarBack;
	private ImageView filterIcon;
	private EditText searchBox;
	private LinearLayout llOtherOpt, filterLayout;
	public static StaggeredGridView mGridView;
	private View topView;
	private TextView similarProductName;
	private LinearLayout similarProductLayout;
	private ListView lst_category, lst_age;
	private RelativeLayout rlSearchBox, innerLayout;
	private boolean isShownClose, isBlue;
	private boolean isBasketBack;
	private int id;

	private SharedPreferences prefs;

    private boolean isDetailShow=false;

	private void insideTopLayoutPhone() {

		// The container is created once and kept, so a second call reuses it instead of adding
		// another.
		if (innerLayout == null) {
			innerLayout = new RelativeLayout(getApplicationContext());
			innerLayout.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			container.addView(innerLayout);
		}

		/*
		 * Floating home button
		 */
		RelativeLayout.LayoutParams aHomeButtParams = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// Pins the home button to the bottom-right corner of container.
		aHomeButtParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		aHomeButtParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		LinearLayout aHomeButtonLayout = new LinearLayout(getApplicationContext());
		// The inflate call passes container only to resolve layout params. attachToRoot is false
		// because the view goes into aHomeButtonLayout instead.
		View aHomeButtonView = getLayoutInflater().inflate(
				R.layout.layout_home_icon, container, false);
		aHomeButtonLayout.addView(aHomeButtonView);
		aHomeButtonLayout.setLayoutParams(aHomeButtParams);
		container.addView(aHomeButtonLayout);

		ImageView aHomeFloatIMG = (ImageView) aHomeButtonView
				.findViewById(R.id.IMG_BTM_HME);
		Picasso.with(getApplicationContext())
		.load(prefs.getString("icon_home", "")).noFade()
		.into(aHomeFloatIMG);

		aHomeFloatIMG.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                // The home button closes this activity.
                finish();
			}
		});

		/*
		 * Floating home button ends
		 */

		LayoutInflater inflater = getLayoutInflater();
		// With a null root, the layout_ attributes of the XML root are not applied. The container
		// supplies default params when the view is added.
		topView = inflater
				.inflate(R.layout.include_top_main_phone, null);
		// addSearchBoxAndFilter() places filterLayout BELOW this id, so the id must be set before
		// that call at the end of this method. Any fixed id other than View.NO_ID works, as long
		// as no sibling in container shares it.
		topView.setId(1);
		topLayout = (LinearLayout) topView.findViewById(R.id.sub_topLayout);
		container.addView(topView);

		imgBack = (ImageView) topView.findViewById(R.id.imgBack);
		menuIcon = (ImageView) topView.findViewById(R.id.imgHamburger);
		window = (ImageView) topView.findViewById(R.id.imgCols);
		imgWishList = (ImageView) topView.findViewById(R.id.imgWish);
		txtWishCount = (TextView) topView.findViewById(R.id.txtWishCount);
		store = (ImageView) topView.findViewById(R.id.imgMap);
		basket = (ImageView) topView.findViewById(R.id.imgBucket);
		txtbasketCount = (TextView) topView.findViewById(R.id.txtbasketCount);
		menuIconLayout = (RelativeLayout) topView.findViewById(R.id.rlHamburg);
		rlWish = (RelativeLayout) topView.findViewById(R.id.rlWish);
		backIconLayout = (RelativeLayout) topView.findViewById(R.id.rlBack);
		rlSimilarBack = (RelativeLayout) topView
				.findViewById(R.id.rlSimilarBack);
		storeLocatorLayout = (RelativeLayout) topView.findViewById(R.id.rlMap);
		basketLayout = (RelativeLayout) topView.findViewById(R.id.rlBucket);
		llOtherOpt = (LinearLayout) topView.findViewById(R.id.llOtherOpt);
		topView.findViewById(R.id.rlMenu).getLayoutParams().width = getWidthByPercentage(10);
		llOtherOpt.getLayoutParams().width = getWidthByPercentage(60);
		llOtherOpt.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		// One quarter of the 60% options strip. If that strip is 648 px wide, w is 162 and the
		// icons become 121 px square.
		int w = getWidthByPercentage(60) / 4;
		universalImageLoader.displayImage(
				prefs.getString("wishlist_nologin_icon", null),
				imgWishList);

		topLayout.setPadding(getWidthByPercentage(3), 0,
				getWidthByPercentage(1), 0);

		// Returning true consumes every touch on the bar. If a detail is shown, the grid scrolls
		// to the top; otherwise the list is reset.
		topLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (childLeft.getVisibility() == View.VISIBLE) {
					setHideMenu();
				}
				if (mGridView.getVisibility() == View.VISIBLE) {
					if(isDetailShow){
                        mGridView.resetToTop();
                        mGridView.scrollTo(0,0);
                    }else {
						resetList();
					}
				}
				System.out.println("top layout clicked");
				return true;
			}
		});

		// An empty basket shows the empty-bar icon and hides the count text.
		if (getBasketCountInt()==0) {
			universalImageLoader.displayImage(
					prefs.getString("basket_icon_details_topbar_empty",
							null),
					basket);
			isBasketTextVisible(false);
		} else {
			isBasketTextVisible(true);
		}

		topLayout.getLayoutParams().width = getWidthByPercentage(100);
		// Diagonals strictly between 6.5 and 7.5 inches get an 8% bar; all other sizes get 12%.
		if (diagonalInches > 6.5 && diagonalInches < 7.5) {
			topLayout.getLayoutParams().height = getHeightByPercentage(8);
		} else {
			topLayout.getLayoutParams().height = getHeightByPercentage(12);
		}

		LinearLayout searchParent = (LinearLayout) topView
				.findViewById(R.id.llSearchBox);

		rlSearchBox = new RelativeLayout(getApplicationContext());

		// On phone builds the holder is 8% of the height, otherwise 6%.
		if (isPhoneBuild1) {
			rlSearchBox.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, getHeightByPercentage(8)));
		} else {
			rlSearchBox.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, getHeightByPercentage(6)));
		}

		searchParent.addView(rlSearchBox);

		searchBox = new EditText(this);

		rlSearchBox.addView(searchBox);

		filterIcon = new ImageView(this);
		RelativeLayout.LayoutParams searchIconParams;

		System.out.println("Screen sizes" + diagonalInches);
		if (isPhoneBuild1) {
			// These sizes are raw pixels, not dp: 70 above 4.7 inches, 40 at or below it on phone
			// builds, and 25 elsewhere.
			if (diagonalInches > 4.7) {
				searchIconParams = new RelativeLayout.LayoutParams(70, 70);
			} else {
				searchIconParams = new RelativeLayout.LayoutParams(40, 40);
			}
		} else {
			searchIconParams = new RelativeLayout.LayoutParams(25, 25);
		}

		filterIcon.setLayoutParams(searchIconParams);
		// The margin and rules are set after setLayoutParams but still take effect, because the
		// same params object is used when the icon is laid out after addView.
		searchIconParams.setMargins(0, 0, getHeightByPercentage(1.5), 0);
		filterIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		filterIcon.setVisibility(View.VISIBLE);
		filterIcon.setBackgroundResource(R.drawable.setting_grey);
		searchIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		searchIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlSearchBox.addView(filterIcon);

		// Shows the close action while isShownClose is set, and otherwise opens or closes the
		// filter panel. isBlue records whether that panel is open.
		filterIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every tap on the icon resets the category paging flag.
				isCategoryEndReached = false;
				if (isShownClose) {

					clearTextOnSearch();
				} else {
					if (!isBlue) {

						// Opening the panel always starts with both lists collapsed.
						lst_age.setVisibility(View.GONE);
						lst_category.setVisibility(View.GONE);
						filterIcon
								.setBackgroundResource(R.drawable.setting_blue);
						filterLayout.setVisibility(View.VISIBLE);
						isBlue = true;
					} else {
						hideFilterOpt();
					}
				}
			}
		});

		similarProductLayout = new LinearLayout(getApplicationContext());
		similarProductLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		similarProductLayout.setOrientation(LinearLayout.VERTICAL);
		similarProductLayout.setGravity(Gravity.CENTER_VERTICAL);
		similarProductLayout.setVisibility(View.GONE);
		searchParent.addView(similarProductLayout);

		TextView similarTo = new TextView(getApplicationContext());

		LinearLayout.LayoutParams aSimilarToLin;
		if (isPhoneBuild1) {
			aSimilarToLin = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		}else{
			aSimilarToLin = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		similarTo.setLayoutParams(aSimilarToLin);

		similarTo.setText("Products similar to");
		similarTo.setTextSize(setTextPixel(similarTo, 11));
		similarTo.setTextColor(Color.WHITE);
		similarTo.setTypeface(tfOpensans);
		// The top padding is half a percent of the height in portrait and of the width in
		// landscape.
		similarTo.setPadding(0, isPortrait ? getHeightByPercentage(.5)
				: getWidthByPercentage(.5), 0, 0);
		similarTo.setSingleLine();
		similarProductLayout.addView(similarTo);

		similarProductName = new TextView(getApplicationContext());

		// When the outer test passes but neither inner case holds, the name keeps the default text
		// size.
		if (!CompatibilityUtil.isTablet(getApplicationContext())
				&& (!CompatibilityUtil.isTabletLarge(getApplicationContext())
				|| CompatibilityUtil.isPhone(getApplicationContext()))) {
			if (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())
					&& CompatibilityUtil.isPhone(getApplicationContext())
					|| diagonalInches > 6.5 && diagonalInches < 7.5) {
				if (isPortrait) {
					similarProductName.setTextSize(setTextPixel(similarTo, 11));
				}else {
					similarProductName.setTextSize(setTextPixel(similarTo, 11));
				}
			}
		} else {
			similarProductName.setTextSize(setTextPixel(similarTo, 15));
		}
		similarProductName.setTextColor(Color.WHITE);
		similarProductName.setSingleLine();
		// Limit the length of the product name
		int maxLength = 16;
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(maxLength);
		similarProductName.setFilters(FilterArray);
		similarProductName.setEllipsize(TextUtils.TruncateAt.END);

		similarProductName.setTypeface(tfOpensans);

		similarProductLayout.addView(similarProductName);
		addSearchBoxAndFilter();

		storeLocatorLayout.setOnClickListener(this);

		rlWish.setOnClickListener(this);

		
		window.setVisibility(View.VISIBLE);
		window.setOnClickListener(this);
		basketLayout.setOnClickListener(this);

		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("BACK Arrow pressesese");
				onBackPressed();
			}
		});

		menuIconLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// llParams1 is one object shared by imgWishList, store and basket on phone builds, so a
		// later change to it resizes all three icons.
		RelativeLayout.LayoutParams llParams1 = (android.widget.RelativeLayout.LayoutParams) imgWishList
				.getLayoutParams();

		if (isPhoneBuild1) {
			llParams1.width = (int) (w * .75);
			llParams1.height = (int) (w * .75);
			store.setLayoutParams(llParams1);
			basket.setLayoutParams(llParams1);
			window.getLayoutParams().width = (int) (w * .75);
			window.getLayoutParams().height = (int) (w * .75);
			window.setPadding(5, 0, 5, 0);
		}

		basket.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The count is compared as the string "0". Any other value sends the buy-now
				// request and marks the basket as the back target.
				if (getBasketCount().equals("0")) {
					showMessage1("No item(s) in your basket", "Information",
							R.drawable.alert_basket, true, "OK");
				} else {

					executeService(Constants.RequestCode.BUY_FOR_NOW, getInputForBuyForNow());

					isBasketBack = true;

				}
			}
		});

		txtWishCount.setGravity(Gravity.CENTER);
		txtWishCount.setTypeface(tfOpensans, Typeface.BOLD);
		txtWishCount.setTextColor(android.graphics.Color.WHITE);
		setWishCount();

		txtbasketCount.setGravity(Gravity.CENTER);
		txtbasketCount.setTypeface(tfOpensans, Typeface.BOLD);
		txtbasketCount.setTextColor(android.graphics.Color.RED);

	}

	// Builds the hidden filter panel under the top bar and styles the search box. It must run
	// after topView, rlSearchBox and searchBox exist.
	private void addSearchBoxAndFilter() {

		filterLayout = new LinearLayout(getApplicationContext());

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.BELOW, topView.getId());
		filterLayout.setLayoutParams(layoutParams);

		filterLayout.setOrientation(LinearLayout.VERTICAL);
		filterLayout.setVisibility(View.GONE);
		container.addView(filterLayout);

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View filterView = layoutInflater.inflate(R.layout.activity_main_portrait, null);
		filterLayout.addView(filterView);

		RelativeLayout.LayoutParams searchBoxParams;

		if (isPhoneBuild1) {
			searchBoxParams = new RelativeLayout.LayoutParams(
					getWidthByPercentage(25), getHeightByPercentage(8));
			rlSearchBox.getLayoutParams().width = getWidthByPercentage(25);
			searchBoxParams.leftMargin = getHeightByPercentage(2);
			// The wide right padding keeps typed text clear of filterIcon, which sits at the right
			// edge of the same rlSearchBox.
			searchBox.setPadding(10, 0, getWidthByPercentage(10), 0);

		} else {
			searchBoxParams = new RelativeLayout.LayoutParams(getWidthByPercentage(25), getHeightByPercentage(8));
			rlSearchBox.getLayoutParams().width = getWidthByPercentage(25);
		}
		
		searchBox.setLayoutParams(searchBoxParams);
		searchBox.setGravity(Gravity.CENTER_VERTICAL);
		searchBox.setBackgroundResource(R.drawable.edt_bg);
		searchBox.setId(43);
		searchBox.setHint("Find Toys");
		
		// This reduces to "neither tablet check holds". Only then is the 18-point size applied;
		// otherwise the EditText keeps its default size.
		if (!CompatibilityUtil.isTablet(getApplicationContext())
				&& !CompatibilityUtil.isTabletLarge(getApplicationContext())
				&& (!CompatibilityUtil.isTablet(getApplicationContext())
				|| !CompatibilityUtil.isTabletLarge(getApplicationContext())
				&& CompatibilityUtil.isPhone(getApplicationContext()))) {
			searchBox.setTextSize(setTextPixel(searchBox, 18));
		}
		// The Done key is handled by onEditorAction in this class.
		searchBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
		searchBox.setOnEditorActionListener(this);
		searchBox.setOnClickListener(this);
		searchBox.setOnTouchListener(this);
		searchBox.setSingleLine();
		searchBox.setTypeface(tfOpensans);
		searchBox.setCursorVisible(false);
		searchBox.setVisibility(View.VISIBLE);
		rlSearchBox.setVisibility(View.VISIBLE);
		searchBox.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

	}

	// hideFilterOpt() makes filterIcon VISIBLE, so hiding the icon has to come after that call or
	// the icon would reappear.
	protected void clearTextOnSearch() {
		isShownClose = false;
		searchBox.setText("");

		hideFilterOpt();
		filterIcon.setVisibility(View.GONE);
		hideSoftKeyboard();
	}

	// Closes the filter panel and both lists, and restores the grey icon.
	protected void hideFilterOpt() {
		filterIcon.setVisibility(View.VISIBLE);
		filterIcon.setBackgroundResource(R.drawable.setting_grey);
		lst_age.setVisibility(View.GONE);
		lst_category.setVisibility(View.GONE);
		// filterLayout exists only once addSearchBoxAndFilter() has run.
		if (filterLayout != null) {
			filterLayout.setVisibility(View.GONE);
		}

		isBlue = false;
	}
}
