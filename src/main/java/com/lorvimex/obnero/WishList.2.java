package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat", "InflateParams", "ShowToast" })
public class WishList extends ActivityManager implements OnClickListener,
		OnTouchListener {

	// Main Layout
	private RelativeLayout container, innerLayout;
	private RelativeLayout topLayout;

	// Top Layout
	private LinearLayout buyNowLayout, buyLayout;
	private TextView buyNowTitle, buyNowToyName;
	private ImageView whishList;
	TextView myBasketCountTxt;
	RelativeLayout myBasketRel;

	// Buy Now Dialog
	private Dialog buyNowDialog;
	private LinearLayout mainBuyNowDialogLayout;
	private LinearLayout subLayoutBuyNow;
	private TextView buyWishListItems, buyWithBasket, cancelBasket;
	private TextView txtWishCount;

	public boolean isBuyASingleItem = false;

	// Chooses both the analytics label ("Default Avatar" or "Child Avatar") and the wording of the
	// empty-list message.
	boolean isDefaultSelect = true;
	private SharedPreferences prefs;
	protected boolean isBackBasket;
	// Its size alone decides whether the wish list counts as empty for the buy actions.
	private ArrayList<HashMap<String, String>> getRemoveProListTemp = new ArrayList<>();
	// An empty string means nothing to buy. Every buy path that needs wish items checks this
	// before sending a request.
	private String addedBuyNowID = "";

	// This Method is used to add Top View.
	private void insideTopLayoutPhone() {

		// container and prefs must be set before this method runs. container receives innerLayout
		// here, and prefs is read further down.
		innerLayout = new RelativeLayout(getApplicationContext());
		innerLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		container.addView(innerLayout);
		topLayout = new RelativeLayout(this);
		topLayout.setId(42);
		topLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("top layout clicked");

			}
		});
		innerLayout.addView(topLayout);

		LinearLayout.LayoutParams
		imagLayoutParams = new LinearLayout.LayoutParams(
				(!isPortrait ? getHeightByPercentage(10)
						: getHeightByPercentage(5)),
				(!isPortrait ? getHeightByPercentage(10)
						: getHeightByPercentage(5)));
		imagLayoutParams.leftMargin = getWidthByPercentage(2);

		LinearLayout optionsLayout = new LinearLayout(
				getApplicationContext());
		optionsLayout.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		optionsLayout.setOrientation(LinearLayout.HORIZONTAL);
		optionsLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		optionsLayout.setId(89);

		LayoutInflater inflaterTop = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is false, so topLayout only supplies the layout params. The view is then
		// added explicitly on the next line; passing true as well would add it twice.
		View TopView = inflaterTop.inflate(R.layout.layout_top_wishlist,
				topLayout, false);
		// topLayout.findViewById below only finds views inside the inflated layout once it has
		// been added here. Moving the lookups above this line would make them return null.
		topLayout.addView(TopView);

		LayoutParams params1 = new RelativeLayout.LayoutParams(
				(!isPortrait ? getWidthByPercentage(5)
						: getHeightByPercentage(5.5)),
				LayoutParams.MATCH_PARENT);

		// The back area and the back image both go back
		final LinearLayout dotLayout = (LinearLayout) TopView
				.findViewById(R.id.lin_back);
		dotLayout.setBackgroundColor(Color.TRANSPARENT);
		dotLayout.setOnClickListener(this);

		final ImageView aBackIMG = (ImageView) TopView
				.findViewById(R.id.wishlist_top_imgBack);
		aBackIMG.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		dotLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Buy all the wish items: straight to the service when the basket is
		// empty, otherwise ask whether to buy or collect
		buyNowLayout = (LinearLayout) TopView.findViewById(R.id.Lin_buy);
		buyNowLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Buy flow. With an empty wish list, show a message worded for the selected
				// avatar. With an empty basket, buy the wish items directly, but only when
				// addedBuyNowID is non-empty. Otherwise ask via dialogBuyOrCollect whether to
				// include the basket.
				if (getRemoveProListTemp.size() > 0) {
					if (getBasketCountInt() == 0) {
						if (!"".equals(addedBuyNowID)) {
							if (isDefaultSelect){
								addEventView(WishList.this,"Buy All","Selected", "Default Avatar",null);
							}
							else{
								addEventView(WishList.this,"Buy All","Selected", "Child Avatar",null);
							}
							// The flag is set before executeService, as in the basket path below.
							isBuyASingleItem = true;
							executeService(Constants.RequestCode.BUY_FOR_NOW,
									getInputForBuyForNow1());
						} else {
							Toast.makeText(getApplicationContext(),
									"No Products", Toast.LENGTH_LONG)
									.show();
						}
					} else {
						if (isDefaultSelect){
							addEventView(WishList.this,"Buy All","Selected", "Default Avatar",null);
						}
						else{
							addEventView(WishList.this,"Buy All","Selected", "Child Avatar",null);
						}
						dialogBuyOrCollect();
					}
				} else {
					if (isDefaultSelect) {
						showMessage1("No item(s) in your wishlist",
								"Information", R.drawable.alert_info, true,
								"OK");

					} else {
						showMessage1(
								"No item(s) in your selected avatar",
								"Information", R.drawable.alert_info, true,
								"OK");

					}

				}
				// Returning false leaves the touch unconsumed, so the view's normal touch and
				// click handling still runs.
				return false;
			}
		});
		ImageView buyNow = (ImageView) topLayout
				.findViewById(R.id.wishlist_buy_collect);
		// Missing key defaults to 2, so the sterling image is used unless the stored value is
		// exactly 1.
		int country_count = prefs.getInt("country_code", 2);
		if (country_count == 1) {
			universalImageLoader.displayImage(
					prefs.getString("buy_now_euro", ""), buyNow);
		} else {
			universalImageLoader.displayImage(
					prefs.getString("buy_now_sterling", ""), buyNow);
		}
		// Same decision tree as the Lin_buy touch handler above, logged as "Buy Multiple" instead
		// of "Buy All". Keep the two in step when changing either.
		buyNow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (getRemoveProListTemp.size() > 0) {
					if (getBasketCountInt() == 0) {
						if (!"".equals(addedBuyNowID)) {
							if (isDefaultSelect){
								addEventView(WishList.this,"Buy Multiple","Selected", "Default Avatar",null);
							}
							else{
								addEventView(WishList.this,"Buy Multiple","Selected", "Child Avatar",null);
							}
							isBuyASingleItem = true;
							executeService(Constants.RequestCode.BUY_FOR_NOW,
									getInputForBuyForNow1());
						} else {
							Toast.makeText(getApplicationContext(),
									"No Products", Toast.LENGTH_LONG)
									.show();
						}
					} else {
						if (isDefaultSelect){
							addEventView(WishList.this,"Buy Multiple","Selected", "Default Avatar",null);
						}
						else{
							addEventView(WishList.this,"Buy Multiple","Selected", "Child Avatar",null);
						}
						dialogBuyOrCollect();
					}
				} else {
					if (isDefaultSelect) {
						showMessage1("No item(s) in your wishlist",
								"Information", R.drawable.alert_info, true,
								"OK");

					} else {
						showMessage1(
								"No item(s) in your selected avatar",
								"Information", R.drawable.alert_info, true,
								"OK");

					}

				}
			}
		});
		buyLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buyLayout.setLayoutParams(layParam);
		buyLayout.setGravity(Gravity.CENTER);
		buyLayout.setOrientation(LinearLayout.VERTICAL);

		buyNowTitle = (TextView) topLayout
				.findViewById(R.id.TXT_wishlist_buy_collect);
		buyNowTitle.setTextColor(Color.WHITE);
		buyNowTitle.setText("Buy All");
		buyNowTitle.setTypeface(tfOpensans);
		buyNowTitle.setSingleLine();

		buyNowToyName = (TextView) TopView
				.findViewById(R.id.TXT_wishlist_buy_collect_price);
		buyNowToyName.setTextColor(Color.WHITE);

		buyNowToyName.setVisibility(View.GONE);
		buyNowToyName.setTypeface(tfOpensans);

		final ImageView emailWishList = (ImageView) topLayout
				.findViewById(R.id.wishlist_email);
		emailWishList.setId(111);
		emailWishList.setOnClickListener(this);

		ImageView searchPhone = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams searchPhonetParams = new LinearLayout.LayoutParams(
				(!isPortrait ? getHeightByPercentage(10)
						: getHeightByPercentage(4.5)),
				(!isPortrait ? getHeightByPercentage(10)
						: getHeightByPercentage(4.5)));
		searchPhone.setLayoutParams(searchPhonetParams);

		searchPhone.setVisibility(View.GONE);

		searchPhone.setImageResource(R.drawable.search_phone);
		searchPhonetParams.setMargins(
				(!isPortrait ? getWidthByPercentage(3)
						: getHeightByPercentage(5)), 0, 0, 0);

		optionsLayout.addView(searchPhone);

		RelativeLayout.LayoutParams whishListParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout wishLayout = new RelativeLayout(
				getApplicationContext());
		wishLayout.setLayoutParams(whishListParams);
		// The params object is already attached to wishLayout, so margins and rules set on it
		// afterwards still apply. wishLayout is only added to topLayout after them.
		whishListParams.setMargins(0, 0,
				(!isPortrait ? getWidthByPercentage(3)
						: getHeightByPercentage(3.5)), 0);
		whishListParams.addRule(RelativeLayout.CENTER_VERTICAL);
		whishListParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		topLayout.addView(wishLayout);

		whishList = (ImageView) topLayout
				.findViewById(R.id.wishlist_top_giftbox);
		
		myBasketCountTxt = (TextView) topLayout.findViewById(R.id.TXT_ACTBR_basket_Count);
		myBasketRel = (RelativeLayout) topLayout.findViewById(R.id.REL_basket);
		ImageView aBasketImg = (ImageView) topLayout.findViewById(R.id.IMG_Actionbar_basket);
		universalImageLoader.displayImage(prefs.getString("basket_icon_details_topbar_empty",null), aBasketImg);

		txtWishCount = (TextView) topLayout.findViewById(R.id.txtWishCount);
		
		RelativeLayout.LayoutParams txtNumberLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtWishCount.setLayoutParams(txtNumberLayoutParams);
		// Rule added to the params object already set on txtWishCount, so it still takes effect.
		txtNumberLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		txtWishCount.setTypeface(tfOpensans, Typeface.BOLD);
		txtWishCount.setTextColor(Color.WHITE);

		
		myBasketCountTxt.setTypeface(tfOpensansSemiBold);
		txtWishCount.setTypeface(tfOpensansSemiBold);
		
		myBasketRel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Compared as a string, so any value other than "0", including an empty string,
				// counts as a non-empty basket.
				if (getBasketCount().equals("0")) {
					showMessage1("No item(s) in your basket",
							"Information", R.drawable.alert_basket, true,
							"OK");
					
				} else {
					addEventView(WishList.this,"Buy From Basket","Selected",null,null);
					// The flag is set before the request is started, so it is already true when
					// the request runs.
					isBackBasket = true;
					executeService(Constants.RequestCode.BUY_FOR_NOW, getInputForBuyForNow());
				}

			}
		});
		// Runs last, once txtWishCount and the other top-bar views have been bound.
		setWishCount();

	}
	protected void addBuyNowDialog() {
		// buyNowDialog must already be created before this method is called; it is dereferenced
		// here without a check. The transparent window background lets the rounded drawable set
		// below show its own shape.
		buyNowDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		mainBuyNowDialogLayout = new LinearLayout(getApplicationContext());
		// Width is 30% of the height in portrait and 30% of the width in landscape.
		LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(
				(isPortrait ? getHeightByPercentage(30)
						: getWidthByPercentage(30)),
				LayoutParams.WRAP_CONTENT);
		mainBuyNowDialogLayout.setLayoutParams(mainLayoutParams);
		mainBuyNowDialogLayout.setOrientation(LinearLayout.VERTICAL);
		mainBuyNowDialogLayout
				.setBackgroundResource(R.drawable.round_whiteborder_availability);
		buyNowDialog.setContentView(mainBuyNowDialogLayout);
		// Back and outside taps do not close the dialog. The three rows below are the only way
		// out.
		buyNowDialog.setCancelable(false);

		subLayoutBuyNow = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams subLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		subLayoutBuyNow.setLayoutParams(subLayoutParams);
		subLayoutBuyNow.setOrientation(LinearLayout.VERTICAL);
		subLayoutBuyNow.setGravity(Gravity.CENTER_VERTICAL);
		mainBuyNowDialogLayout.addView(subLayoutBuyNow);

		TextView info = new TextView(getApplicationContext());
		LinearLayout.LayoutParams infoLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		info.setLayoutParams(infoLayoutParams);
		info.setText("Information");
		info.setTextSize(setTextPixel(info, 20));
		info.setTextColor(Color.BLACK);
		info.setTypeface(tfOpensansBold);
		// Operator precedence: && binds tighter than ||, so this reads as "diagonal over 6.5 and
		// up to 7.5 inches" OR "not a tablet, not a large tablet, and a phone". The same test
		// repeats for every row of this dialog.
		if( (diagonalInches > 6.5) && (diagonalInches <= 7.5) || !CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))
		{
			info.setPadding(0, (getHeightByPercentage(3)),0, 0);
		}
		else
		{
			info.setPadding(0, (!isPortrait ? getWidthByPercentage(3): getHeightByPercentage(3)), 0, 0);

		}

		info.setGravity(Gravity.CENTER_HORIZONTAL);
		subLayoutBuyNow.addView(info);

		TextView addresshint = new TextView(getApplicationContext());
		LinearLayout.LayoutParams addresshintLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addresshint.setLayoutParams(addresshintLayoutParams);
		addresshint
				.setText("Some products might be out of\nstock.Please review the Shopping\nBasket page");
		addresshint.setTextSize(setTextPixel(addresshint, 17));
		addresshint.setTextColor(Color.BLACK);
		addresshint.setTypeface(tfOpensans);
		if( (diagonalInches > 6.5) && (diagonalInches <= 7.5) || !CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))
		{
			addresshint.setPadding(0, (!isPortrait?getWidthByPercentage(1):getHeightByPercentage(1)), 0, 0);
		}
		else
		{
			addresshint.setPadding(0, (!isPortrait?getWidthByPercentage(1):getHeightByPercentage(1)), 0, 0);

		}
		addresshint.setGravity(Gravity.CENTER_HORIZONTAL);
		subLayoutBuyNow.addView(addresshint);

		View view = new View(getApplicationContext());
		LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		view.setLayoutParams(viewLayoutParams);
		if( (diagonalInches > 6.5) && (diagonalInches <= 7.5) || !CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))
		{
			viewLayoutParams.topMargin = getHeightByPercentage(2);
		}
		else
		{
			viewLayoutParams.topMargin = getHeightByPercentage(2);

		}
		subLayoutBuyNow.addView(view);
		
		buyWishListItems = new TextView(getApplicationContext());
		LinearLayout.LayoutParams buyWishListItemsLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		buyWishListItems.setLayoutParams(buyWishListItemsLayoutParams);
		buyWishListItems.setText("Buy Only Wishlist Items");
		buyWishListItems.setTextSize(setTextPixel(buyWishListItems, 20));
		// ARGB hex: alpha 0xCC is 204 of 255, about 80% opacity over the blue 009EE6.
		buyWishListItems.setTextColor(Color.parseColor("#CC009EE6"));
		buyWishListItems.setTypeface(tfOpensans);
		if( (diagonalInches > 6.5) && (diagonalInches <= 7.5) || !CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))
		{
			buyWishListItems.setPadding(0, (!isPortrait?getWidthByPercentage(1):getHeightByPercentage(1)), 0, 0);
		}
		else
		{
			buyWishListItems.setPadding(0, (!isPortrait?getWidthByPercentage(1):getHeightByPercentage(1)), 0, 0);
		}
		buyWishListItems.setGravity(Gravity.CENTER_HORIZONTAL);
		buyWishListItems.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The choice dialog is dismissed first, so only one dialog is on screen at a time.
				buyNowDialog.dismiss();
				if (!"".equals(addedBuyNowID)) {
					AlertDialog.Builder builder;
					builder = new AlertDialog.Builder(WishList.this);
					builder.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog, int which) {

									// The wish-only request uses getInputForBuyForNow, unlike the
									// empty-basket path above, which uses getInputForBuyForNow1.
									executeService(Constants.RequestCode.BUY_FOR_NOW,
											getInputForBuyForNow());
									dialog.dismiss();
								}

							});

					builder.setTitle("Obnero");
					// Not cancelable, so the buy request is sent only through OK; there is no path
					// that closes this alert without buying.
					builder.setCancelable(false);
					builder.setMessage("Some products might be out of stock.\nPlease review the Shopping Basket page");
					builder.show();
				} else {
					Toast.makeText(getApplicationContext(),
							"No Products", Toast.LENGTH_LONG).show();
				}
			}
		});
		subLayoutBuyNow.addView(buyWishListItems);
		
		View view1 = new View(getApplicationContext());
		LinearLayout.LayoutParams view1LayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		view1.setLayoutParams(view1LayoutParams);
		if( (diagonalInches > 6.5) && (diagonalInches <= 7.5) || !CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))
		{
			view1LayoutParams.topMargin = getHeightByPercentage(2);
		}
		else
		{
			view1LayoutParams.topMargin = getHeightByPercentage(2);
		}
		view1.setBackgroundColor(Color.BLACK);
		subLayoutBuyNow.addView(view1);
		
		buyWithBasket = new TextView(getApplicationContext());
		LinearLayout.LayoutParams buyWithBasketLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		buyWithBasket.setLayoutParams(buyWithBasketLayoutParams);
		buyWithBasket.setText("Buy Wishlist with Basket Items");
		buyWithBasket.setTextSize(setTextPixel(buyWithBasket, 20));
		buyWithBasket.setTextColor(Color.parseColor("#CC009EE6"));
		buyWithBasket.setTypeface(tfOpensans);
		if( (diagonalInches > 6.5) && (diagonalInches <= 7.5) || !CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))
		{
			buyWithBasket.setPadding(0, (!isPortrait?getWidthByPercentage(1):getHeightByPercentage(1)), 0, 0);
		}
		else
		{
			buyWithBasket.setPadding(0, (!isPortrait ? getWidthByPercentage(1):getHeightByPercentage(1)), 0, 0);

		}
		buyWithBasket.setGravity(Gravity.CENTER_HORIZONTAL);
		buyWithBasket.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				buyNowDialog.dismiss();
				ArrayList<HashMap<String, String>> getCustDetailTemp = new ArrayList<HashMap<String, String>>();
				getCustDetailTemp = ObneroBasketData.sharedInstance(
						getApplicationContext()).getArticleDetails();
				// Either a wish item ID or at least one stored basket article is enough to send
				// the combined request. Only when both are empty is "No Products" shown.
				if (!"".equals(addedBuyNowID) || getCustDetailTemp.size() > 0) {
					isBackBasket = true;
					executeService(Constants.RequestCode.BUY_FOR_NOW, getInputForBuyForNowBasket());
				} else {
					Toast.makeText(getApplicationContext(),
							"No Products", Toast.LENGTH_LONG).show();
				}
			}
		});
		subLayoutBuyNow.addView(buyWithBasket);

		View view2 = new View(getApplicationContext());
		LinearLayout.LayoutParams view2LayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		view2.setLayoutParams(view2LayoutParams);
		if( (diagonalInches > 6.5) && (diagonalInches <= 7.5) || !CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))
		{
			view2LayoutParams.topMargin = getHeightByPercentage(2);
		}
		else
		{
			view2LayoutParams.topMargin = getHeightByPercentage(2);

		}
		view2.setBackgroundColor(Color.BLACK);
		subLayoutBuyNow.addView(view2);
		
		cancelBasket = new TextView(getApplicationContext());
		LinearLayout.LayoutParams cancelBasketLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		cancelBasket.setLayoutParams(cancelBasketLayoutParams);
		cancelBasket.setText("Cancel");
		cancelBasket.setTextSize(setTextPixel(cancelBasket, 20));
		cancelBasket.setTextColor(Color.parseColor("#CC009EE6"));
		cancelBasket.setTypeface(tfOpensansBold);
		if( (diagonalInches > 6.5) && (diagonalInches <= 7.5) || !CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))
		{
			cancelBasket.setPadding(0, (!isPortrait?getWidthByPercentage(1):getHeightByPercentage(1)), 0, (!isPortrait?getWidthByPercentage(1):getHeightByPercentage(1)));
		}
		else
		{
			cancelBasket.setPadding(0, (!isPortrait ? getWidthByPercentage(1):getHeightByPercentage(1)), 0, (!isPortrait ? getWidthByPercentage(1):getHeightByPercentage(1)));

		}
		cancelBasket.setGravity(Gravity.CENTER_HORIZONTAL);
		subLayoutBuyNow.addView(cancelBasket);
		cancelBasket.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// cancel() rather than dismiss() also notifies any cancel listener. This is the
				// one row that closes the dialog without sending a request.
				buyNowDialog.cancel();
			}
		});

		// Shown only after every row has been added to subLayoutBuyNow.
		buyNowDialog.show();
	}
	

}
