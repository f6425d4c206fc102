package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.model.BazarVoice;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.Constants.RequestCode;
import com.obnero.obnero.util.Constants.RequestType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager  implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {
	// These are static, so they are shared by every instance of this activity and outlive it.
	public static StaggeredGridView mGridView;
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();
	STGVAdapter mAdapter;
	/**
	 * Mainscreen Layout
	 */
	LinearLayout topLayout;
	private int isShowMenu = -1;
	private boolean isBasketBack;
	/**
	 * Search Layout
	 */
	private RelativeLayout searchContainer, container;
	/**
	 * side Menu
	 */
	private LinearLayout llSideMenu;

	/**
	 * Radial Menu views
	 */
	private RelativeLayout parentRadial;

	/**
	 * CategoryView
	 */
	private PullToRefreshScrollView catScrollView;
	/**
	 * LIsts
	 */
	private List<BrandData> brands;
	private List<BazarVoice> comments = new ArrayList<BazarVoice>();

	/**
	 * Strings
	 */
	protected String categoryPosition = "1";
	private String category_id, lastId;
	String selectedBrandID;
	private ArrayList<ArrayList<HashMap<String, String>>> similarQueue = new ArrayList<ArrayList<HashMap<String, String>>>();
	private ArrayList<Integer> pageNoOfPages = new ArrayList<Integer>();
	private ArrayList<Integer> noOfPages = new ArrayList<Integer>();
	private ArrayList<String> catIDList = new ArrayList<String>(), lastIDList = new ArrayList<String>();
	private ArrayList<Integer> currentDetailIndexes = new ArrayList<Integer>();
	ArrayList<String> similarNameLists = new ArrayList<String>();
	// This holds the picked price indices, at most two once a tap has been handled.
	ArrayList<Integer> bgColor = new ArrayList<Integer>();

	/**
	 * Integers
	 */
	private int pageNo, max;
	protected int totalPages;
	/**
	 * Images
	 */
	private ImageView imgWish, imgMap, wishList, img_close, filterIcon, img_arrow;
	/**
	 * TextViews
	 */
	private TextView txt_go, txt_category, txt_price_value, txt_age_selected, similarProductName, seeCommentsTitle, txtNoNetwork, 
	txtLogin;
	private TextView txtbasketCount;
	/**
	 * Radial/Checkbox set up
	 */
	private boolean circleEnable = false, isArrow;
	/**
	 * Linear-Layout
	 */
	private LinearLayout commentLayout, price_layout, filterLayout;

	private LocationManager locationManager;
	/*
	 * Category List View
	 */
	private ListView lst_category, lst_age;
	/**
	 * Search Bar
	 */
	private EditText searchBox;
	private boolean isNeedBackToHome, isGoneWishList, isGoneSettingsPage;
	int currentListIndex;
	private int totalAddedWishList;
	protected boolean isCategoryEndReached;
	String ages;

	// ////////////////////////////////////////////////////////////////////////////////
	/** *********************************************************************** */
	// *********************** Public Methods *******************************//* * ********************************************************************** */
	// ////////////////////////////////////////////////////////////////////////////////

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case 77:
				onSimilarBackArrowPressed();
				break;

			case R.id.txt_age_selected:
				int[] loc1 = new int[2];
				txt_age_selected.getLocationOnScreen(loc1);
				lst_age.setVisibility(View.VISIBLE);
				lst_category.setVisibility(View.GONE);
				break;

			case R.id.txt_category:
			case R.id.img_arrow:
				int[] loc2 = new int[2];
				txt_category.getLocationOnScreen(loc2);
				// isArrow records whether the category list is open. Each tap flips it, and the
				// age list is hidden in both states.
				if (!isArrow) {
					img_arrow.setBackgroundResource(R.drawable.smyth_sort_up);
					lst_age.setVisibility(View.GONE);
					lst_category.setVisibility(View.VISIBLE);
					isArrow = true;
				} else {
					img_arrow.setBackgroundResource(R.drawable.smyth_sort_down);
					lst_age.setVisibility(View.GONE);
					lst_category.setVisibility(View.GONE);
					isArrow = false;
				}
				break;
			// Children of price_layout are tagged with their own index, so the tag is the child
			// position. The first pick highlights one child. The second highlights every child
			// from the lower to the higher pick inclusive, whatever the tap order: picks 4 then 1
			// highlight children 1, 2, 3 and 4. A third pick rebuilds the row, which clears all
			// highlights, and starts a new selection holding only that pick.
			case 1:
				// price_layout
				int a = Integer.valueOf(v.getTag().toString());

				bgColor.add(a);
				if (bgColor.size() == 1) {
					for (int i = 0; i < bgColor.size(); i++) {
						price_layout.getChildAt(bgColor.get(i)).setBackgroundColor(Color.parseColor("#009DE5"));
					}

				} else if (bgColor.size() == 2) {
					Object object1 = Collections.min(bgColor);
					Object object2 = Collections.max(bgColor);
					Integer.valueOf(object2.toString());
					for (int i = Integer.valueOf(String.valueOf(object1)); i <= Integer.valueOf(String.valueOf(object2)); i++) {
						price_layout.getChildAt(i).setBackgroundColor(Color.parseColor("#009DE5"));
					}
				} else if (bgColor.size() > 2) {
					price_layout.removeAllViews();
					for (int i = 0; i < price.length; i++) {
						LinearLayout.LayoutParams textViewLayoutParams = null;
						txt_price_value = new TextView(getApplicationContext());
						textViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						textViewLayoutParams.gravity = Gravity.CENTER;
						txt_price_value.setLayoutParams(textViewLayoutParams);
						txt_price_value.setTextSize(16);
						txt_price_value.setTextColor(Color.BLACK);
						txt_price_value.setText(price[i]);
						// Rebuilt children take id 1 and their index as tag, so later taps come
						// back to this case with a usable position.
						txt_price_value.setId(1);
						txt_price_value.setPadding(3, 0, 3, 0);
						txt_price_value.setOnClickListener(this);
						txt_price_value.setTag(String.valueOf(i));
						price_layout.addView(txt_price_value);
					}
					// A fresh list replaces the old picks, so after any tap bgColor holds one or
					// two indices.
					bgColor = new ArrayList<Integer>();
					bgColor.add(a);
					for (int i = 0; i < bgColor.size(); i++) {
						price_layout.getChildAt(bgColor.get(i)).setBackgroundColor(Color.parseColor("#009DE5"));
					}
				}
				break;
			case R.id.txt_go:

				// Zero picks or a full two-pick range are accepted. A single pick is half a range
				// and only shows a prompt.
				if (bgColor.size() == 0 || bgColor.size() > 1) {
					refreshdetail();
					productArticleId = "0";
					filterIcon.setVisibility(View.VISIBLE);
					initAPIOnProductList();
				} else {
					showMessage1("Please select one more Price", "", R.drawable.alert_info, true, "Ok");
				}

				break;

			case R.id.img_close:
				resetFilterOptions();
				refreshdetail();

				filterLayout.setVisibility(View.GONE);
				// With the filter bar hidden, the grid's top padding is set to the height of
				// topLayout.
				mGridView.setPadding(0, topLayout.getLayoutParams().height, 0, 0);
				/*
				 * Previous Selection Clear
				 */
				bgColor.clear();
				// Selections are cleared before initAPIOnProductList so the reload runs with no
				// category, age or price set.
				categoryPosition = null;
				ages = null;
				/*
				 * new refresh view
				 */
				initAPIOnProductList();

				break;

			case 101:
				if (llSideMenu.getVisibility() == View.VISIBLE) {
					hideSideMenu();
				}

				if (locationManager != null) {
					// The two conditions below are complements. With both providers off only the
					// alert shows, and with either on only the store locator opens.
					if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
						// Function id 1 makes the alert button open the system location settings.
						showAlertSingleButton("Location Services Not Active", "Please enable Location Services and GPS", 0, false, "OK", 1);
					}

					if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
						navigateTo(this, StoreLocator.class);
					}
				}
				break;

			case 36:
				finish();
				break;

			case 100:
				if (getconnection().isConnectingToInternet()) {
					if (txtNoNetwork != null)
						txtNoNetwork.setVisibility(View.GONE);
					if (llSideMenu.getVisibility() == View.VISIBLE) {
						hideSideMenu();
					}

					Intent termsIntent = new Intent(MainActivity.this, TermsConditions.class);
					startActivity(termsIntent);
				} else {
					setNonetworkView();
				}

				break;

			case 76:
				isCategoryEndReached = false;
				isNeedBackToHome = false;
				if (getconnection().isConnectingToInternet()) {
					if (txtNoNetwork != null)
						txtNoNetwork.setVisibility(View.GONE);
					addEventView(this, "Products", "Product Detail-Find Similar", productTitle, null);
					executeService(RequestCode.SIMILAR_PRODUCTS, getSimilarArticlesInput());
				} else {
					setNonetworkView();
				}
				break;

			case 82:
				if (getconnection().isConnectingToInternet()) {
					if (txtNoNetwork != null)
						txtNoNetwork.setVisibility(View.GONE);
					executeService(RequestCode.STORE_AVAILABILITY, getInputStoreAvailability());
				} else {
					setNonetworkView();
				}

				break;

			case 75:
				if (getconnection().isConnectingToInternet()) {
					if (txtNoNetwork != null)
						txtNoNetwork.setVisibility(View.GONE);
					// New avatars are allowed only while the count is below 10. hideRadialMenu
					// resets this count to 0.
					if (totalAddedWishList < 10) {
						Intent intent = new Intent(MainActivity.this, AvatarForWishList.class);
						startActivity(intent);


					} else {
						showMessage1("Limit exceeds. Delete existing Avatar or create new account", "Add Avatar", R.drawable.alert_avatar, true, "Ok");

					}
				} else {
					setNonetworkView();
				}

				break;

			case 57:
				hideRadialMenu();
				break;

			case 47:
				if (getconnection().isConnectingToInternet()) {
					hideRadialMenu();
					isGoneWishList = true;

					circleEnable = false;
					if (prefs.getString("userid", null) != null) {
						navigateTo(MainActivity.this, WishList.class);
					} else {
						showMsgnavigateTo("Please Login Your Account", "Toybox", MainActivity.this, LoginActivity.class);
					}
				} else {
					setNonetworkView();
				}

				break;

			case 52:

				// Comments open only when the title is neither "No Reviews yet" nor "Reviews".
				if (!seeCommentsTitle.getText().toString().equalsIgnoreCase("No Reviews yet") && !seeCommentsTitle.getText().toString().equalsIgnoreCase("Reviews")) {

					if (comments.size() > 0) {
						// Earlier comment rows are removed only when there are comments to show.
						commentLayout.removeAllViews();
					}
					commentLayout.setVisibility(View.VISIBLE);

					if (!isPortrait) {
						commentLayout.setPadding(0, 0, getWidthByPercentage(1), getHeightByPercentage(1));
					} else {
						commentLayout.setPadding(0, 0, getWidthByPercentage(1), getHeightByPercentage(1));
					}

					LinearLayout.LayoutParams lParams1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					lParams1.gravity = Gravity.LEFT;

					TextView txtComment;
					// At most five comments are shown, even when more are loaded.
					for (int i = 0; i < (comments.size() > 5 ? 5 : comments.size()); i++) {
						LinearLayout writeCmtLayout = new LinearLayout(getApplicationContext());
						writeCmtLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						writeCmtLayout.setBackgroundResource(R.drawable.white_commentbox);

						if (!isPortrait) {
							writeCmtLayout.setPadding(getWidthByPercentage(1), getWidthByPercentage(0.5), getWidthByPercentage(1), getWidthByPercentage(1));
						} else {
							writeCmtLayout.setPadding(getHeightByPercentage(1), getHeightByPercentage(0.5), getHeightByPercentage(1), getHeightByPercentage(1));
						}
						commentLayout.addView(writeCmtLayout);

						txtComment = new TextView(this);
						txtComment.setLayoutParams(lParams1);
						txtComment.setText(comments.get(i).getReviewText());
						txtComment.setTypeface(tfOpensans);
						txtComment.setTextColor(Color.BLACK);
						txtComment.setTextSize(setTextPixel(txtComment, 14));
						writeCmtLayout.addView(txtComment);
					}
				}
				break;

			case 61:

				if (getconnection().isConnectingToInternet()) {
					if (txtNoNetwork != null)
						txtNoNetwork.setVisibility(View.GONE);
					if (prefs.getString("userid", null) != null) {
						executeService(RequestCode.PRODUCT_LIKE, putProductLike());
					} else {
						showMsgnavigateTo("Please Login Your Account", "Toybox", this, LoginActivity.class);
					}
				} else {
					setNonetworkView();
				}

				break;

			case R.id.imgBucket:

				// The basket counts as empty only when its count string is exactly "0".
				if (getBasketCount().equals("0")) {
					showMessage1("No item(s) in your basket", "Information", R.drawable.alert_basket, true, "OK");
				} else {
					// This flag is set before the buy request starts.
					isBasketBack = true;
					executeService(RequestCode.BUY_FOR_NOW, getInputForBuyForNow());
				}

				break;

			case R.id.imgWish:
				navigateTo(this, WishList.class);
				break;

			case R.id.imgMap:
				navigateTo(getApplicationContext(), isPhoneBuild ? StoreLocatorPhone.class : StoreLocator.class);
				break;

			case 60:
				isCategoryEndReached = false;
				if (getconnection().isConnectingToInternet()) {
					if (txtNoNetwork != null)
						txtNoNetwork.setVisibility(View.GONE);
					if (searchBox.getText().length() > 0)
						searchBox.setText("");
					InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.hideSoftInputFromWindow(searchBox.getApplicationWindowToken(), 0);
					searchBox.setCursorVisible(false);

					// The brand tag must be an Integer index into brands, since it is cast
					// directly and used with get.
					selectedBrandID = brands.get((Integer) v.getTag()).getId();
					String brandName = brands.get((Integer) v.getTag()).getName();
					cancelSearch();
					// Page count restarts at 0 so the brand listing loads from its first page.
					pageNo = 0;
					addEventView(this, "Search by Brand", brandName, null, null);
					initAPIOnProductList();
				} else {
					setNonetworkView();
				}
				break;

			case 126:
				if (getconnection().isConnectingToInternet()) {
					Intent AppTourIntent = new Intent(MainActivity.this, AppTourActivity.class);
					startActivity(AppTourIntent);
					hideSideMenu();
				}
				break;

			case 80:
				if (prefs.getString("userid", null) != null) {
					// Logging out clears the stored user id and resets the sync and wish counters.
					// It then drops the local basket table and recent views, refreshes the basket
					// badge, and reloads the wish and product data.
					new AlertDialog.Builder(this).setTitle("Logout now?").setCancelable(false).setNegativeButton("Cancel", null).setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							SharedPreferences.Editor edit = prefs.edit();
							edit.putString("userid", (String) null);
							edit.putInt("isSync", 0);
							edit.putInt("wishCount", 0);
							edit.commit();
							txtLogin.setText("Login");

							ObneroBasketData.sharedInstance(getApplicationContext()).removeTable();
							RecentViewOperations.sharedInstance(getApplicationContext()).deleteAll();

							if (getBasketCountInt() > 0) {
								isBasketTextVisible(true);
								txtbasketCount.setText(getBasketCount());
							} else
								isBasketTextVisible(false);
							executeService(RequestCode.GET_WISHANDPRODUCT, getWishList());
							hideSideMenu();
							setWishCount();
						}
					}).show();
				} else {
					navigateTo(getApplicationContext(), LoginActivity.class);
				}
				break;

			case 74:
				isGoneSettingsPage = true;
				if (llSideMenu.getVisibility() == View.VISIBLE) {
					hideSideMenu();
				}
				Intent settingIntent = new Intent(MainActivity.this, SettingsTablet.class);
				startActivity(settingIntent);
				break;
		}
	}

	// aFunctionId picks the button action: 1 opens location settings, 2 finishes this activity,
	// and any other value only dismisses. The dialog is dismissed in every case.
	public void showAlertSingleButton(String aTitleString, String aMessageString, int aResId, boolean aImageStatus, String aButtonTxt, final int aFunctionId) {

		final Dialog aDialog = new Dialog(this);
		aDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		aDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		aDialog.setContentView(R.layout.layout_alert_box);

		TextView aAlertTitle = (TextView) aDialog.findViewById(R.id.TXT_alert_title);
		ImageView aLogoImg = (ImageView) aDialog.findViewById(R.id.IMG_alert_title);
		TextView aAlertMessage = (TextView) aDialog.findViewById(R.id.TXT_alert_message);
		// The logo shows only when aImageStatus is true and aResId is a real resource, meaning not
		// 0.
		if (aImageStatus && aResId != 0) {
			aLogoImg.setImageResource(aResId);
			aLogoImg.setVisibility(View.VISIBLE);
		} else {
			aLogoImg.setVisibility(View.GONE);
		}
		aAlertTitle.setText(aTitleString);
		aAlertMessage.setText(aMessageString);
		aDialog.show();

		Button aButton = (Button) aDialog.findViewById(R.id.BTN_alert);
		// Blank button text keeps the label from the layout.
		if (!aButtonTxt.trim().toString().equals("")) {
			aButton.setText(aButtonTxt);
		}

		aButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				switch (aFunctionId) {
					case 1 :
						Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivity(intent);
						break;
					case 2 :
						finish();
						break;
				}
				aDialog.dismiss();
			}
		});
	}

	// ////////////////////////////////////////////////////////////////////////////////
	/** *********************************************************************** */
	// *********************** Private Methods *******************************//* * ********************************************************************** */
	// ////////////////////////////////////////////////////////////////////////////////

	private void onSimilarBackArrowPressed() {
		// The six lists and similarNameLists act as parallel stacks, one entry per
		// similar-products level. Each back press pops the top of all of them together, so they
		// must always be pushed and popped in step to stay the same length.
		if (similarQueue.size() > 0) {
			pageNo = pageNoOfPages.get(pageNoOfPages.size() > 0 ? pageNoOfPages.size() - 1 : 0);
			totalPages = noOfPages.get(noOfPages.size() > 0 ? noOfPages.size() - 1 : 0);
			category_id = catIDList.get(catIDList.size() > 0 ? catIDList.size() - 1 : 0);
			lastId = lastIDList.get(lastIDList.size() > 0 ? lastIDList.size() - 1 : 0);
			currentListIndex = currentDetailIndexes.get(currentDetailIndexes.size() > 0 ? currentDetailIndexes.size() - 1 : 0);

			pageNoOfPages.remove(pageNoOfPages.size() - 1);
			noOfPages.remove(noOfPages.size() - 1);
			catIDList.remove(catIDList.size() - 1);
			lastIDList.remove(lastIDList.size() - 1);
			currentDetailIndexes.remove(currentDetailIndexes.size() - 1);
			similarProductName.setText(similarNameLists.get(similarNameLists.size() - 1));
			similarNameLists.remove(similarNameLists.size() - 1);
			myArticles = new ArrayList<HashMap<String, String>>();
			newMyArticles = new ArrayList<HashMap<String, String>>();
			newMyArticles.addAll(similarQueue.get(similarQueue.size() - 1));
			similarQueue.remove(similarQueue.size() - 1);
		}

		// This runs even when no level was popped, using the current newMyArticles and
		// currentListIndex.
		executeService(RequestCode.DETAILS, setInputForDetails(newMyArticles.get(currentListIndex).get("article_id")));

		this.makeDetailSpace();
		// The grid gets only the articles after the one being detailed. With 10 articles and index
		// 3, it shows items 4 to 9.
		for (int i = currentListIndex + 1; i < newMyArticles.size(); i++) {
			myArticles.add(newMyArticles.get(i));
		}
		mAdapter = new STGVAdapter(this, this.getApplication(), myArticles);
		mGridView.setAdapter(mAdapter);
		// Once the last level is popped, the similar-products view goes back to its normal state.
		if (similarQueue.size() == 0)
			resetSimilarProductView();
	}

	private ServiceInput getInputStoreAvailability() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(RequestType.POST);
		input.setUrl("https://shop-api.example/api/v2.1/article/stores");
		List<NameValuePair> args = new ArrayList<NameValuePair>();
		args.add(new BasicNameValuePair("article_id", productArticleId));
		// When no country code is stored, 2 is sent.
		args.add(new BasicNameValuePair("location_id", String.valueOf(prefs.getInt("country_code", 2))));
		input.setUrlParams(args);
		return input;
	}

	private void cancelSearch() {
		searchContainer.setVisibility(View.GONE);
		hideSoftKeyboard();
	}

	private ServiceInput getSimilarArticlesInput() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(RequestType.POST);
		input.setUrl("https://shop-api.example/api/v2.1/article/similar");

		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("article_id", productArticleId));
		// The same stored country code, with the same default, goes out here as country_id.
		urlParams.add(new BasicNameValuePair("country_id", prefs.getInt("country_code", 2) + ""));
		input.setUrlParams(urlParams);
		return input;
	}

	private void hideSideMenu() {
		this.container.setPadding(0, 0, 0, 0);
		// The grid slides in from 25% of the screen width to 0 while the category scroll slides
		// out to -25%, each over 100 ms.
		TranslateAnimation anim1 = new TranslateAnimation(getWidthByPercentage(25), 0.0f, 0.0f, 0.0f);
		anim1.setDuration(100);
		TranslateAnimation anim2 = new TranslateAnimation(0.0f, -getWidthByPercentage(25), 0.0f, 0.0f);
		anim2.setDuration(100);
		mGridView.setAnimation(anim1);
		catScrollView.startAnimation(anim2);
		llSideMenu.setVisibility(View.GONE);

		// -1 marks the side menu as hidden.
		isShowMenu = -1;

		// This always holds, since visibility was set to GONE just above. The grid regains focus
		// only after a 2 second delay.
		if (llSideMenu.getVisibility() == View.GONE) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mGridView.setFocusable(true);
				}
			}, 2000);
		}
	}

	private void hideRadialMenu() {
		// Resetting this count lifts the avatar limit checked in the case for view id 75.
		totalAddedWishList = 0;
		if (wishList != null)
			wishList.setVisibility(View.VISIBLE);
		if (parentRadial != null)
			parentRadial.removeAllViews();
	}
}
