package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import com.etsy.android.grid.StaggeredGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.model.BazarVoice;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		OnClickListener, OnTouchListener,OnEditorActionListener
 {

	private RelativeLayout menuIconLayout;

	private TextView txtLogin;

	private TextView txtNoNetwork;
	public static StaggeredGridView mGridView;

	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();

	private boolean isGoneWishList, isGoneSettingsPage, isMale, isFemale;
	private int pageNo;

	int currentListIndex;

	
	List<BrandData> brands;

	protected String categoryPosition = "1";

	private boolean isBrandEnable = false;

	private TextView txt_price_value;


	private LinearLayout price_layout;

	private PullToRefreshScrollView svBrandsContainer;
	private LinearLayout parentBrandLayout;
	private int emptyBrand;

	private RelativeLayout rlSearchBox;
	private EditText searchBox;
	public static ImageView window;
	private LocationManager locationManager;
	
	private LinearLayout age_layout;

	private RelativeLayout backIconLayout;
	private LinearLayout childLeft;
	private LinearLayout commentLayout;
	private RelativeLayout container;
	private int id;
	private boolean isArrow;
	protected boolean isCategoryEndReached;
	private int isFirstTouchOnSearchBox;
	private DataAdapter1 mAdapter;
	private DataAdapterForTab mAdapterForTAB;
	private int max;
	private ImageView menuIcon;
	private RelativeLayout parentRadial;
	protected String productArticleId;
	protected String productTitle;
	private LinearLayout radialContentLayout;
	private RelativeLayout rlWish;
	private RelativeLayout searchContainer;
	private TextView seeCommentsTitle;
	private String selectedBrandID;
	private LinearLayout similarProductLayout;
	private TextView txtbasketCount;
	private List<BazarVoice> comments = new ArrayList<BazarVoice>();
	private ArrayList<HashMap<String, String>> removeDupFromWishlist = new ArrayList<HashMap<String, String>>();
	private int showBackArrow = 0;

	/*for filter*/
	
	private LinearLayout llOtherOpt;

	private ListView lst_age,lst_category;
	private TextView txt_age_selected; 
	private TextView txt_category;
	
	LinearLayout myFilterCategoriesListLin;
	CustomAdapterMultiSelection myAdapterMultiSelection;
	ArrayList<String> myFilterCatCode;
	ArrayList<HashMap<String, String>> myFilterCategoryList;
	ArrayList<String> myFilterCategoryTempList;
	TextView myItemSelectedCatTxt;

	String ages;
	
	private TextView txt_go;

	private ImageView img_arrow,filterIcon,img_close;
	private ImageView img_male;
	private ImageView img_female;
	ArrayList<Integer> bgColor = new ArrayList<Integer>();

	private SharedPreferences prefs;
	private int totalAddedWishList;
	private String avatar_id;
	private String kid_id;

	Handler handler;
	

	private boolean isNeedBackToHome=true;
	boolean isFilterSearchClicked=false;


	String kidName;
	// Dispatches every click by view id. Views built in code carry small fixed ids (1, 43, 60, 72
	// and so on), so those cases sit next to the R.id cases from the layouts.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case 1:
			// Every price label is given id 1 and its index as a String tag, so the tag says which
			// label was tapped.
			int a = Integer.valueOf(v.getTag().toString());
			bgColor.add(a);
			// With one tap only that label is highlighted.
			if(bgColor.size()==1)
			{
				for(int i=0;i<bgColor.size();i++)
				{
					price_layout.getChildAt(bgColor.get(i)).setBackgroundColor(Color.parseColor("#009DE5"));
				}
			}
			else if(bgColor.size()==2)
			{
				// With two taps, every label from the lower index to the higher one is
				// highlighted, ends included. For example, taps on 3 then 1 highlight labels 1, 2
				// and 3.
				Object object1 = Collections.min(bgColor);  
		         Object object2 = Collections.max(bgColor);  
		         int test = Integer.valueOf(object2.toString());  
		        
		         for(int i=Integer.valueOf(String.valueOf(object1));i<=Integer.valueOf(String.valueOf(object2));i++)
					{
					 price_layout.getChildAt(i).setBackgroundColor(Color.parseColor("#009DE5"));
					}
					
			}
			else if(bgColor.size()>2)
			{
				price_layout.removeAllViews();
				for (int nIndex = 0; nIndex < price.length; nIndex++) {

					txt_price_value = new TextView(getApplicationContext());
					LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					textViewLayoutParams.gravity = Gravity.CENTER;
					textViewLayoutParams.setMargins(10, 0, 0, 0);
					
					txt_price_value.setLayoutParams(textViewLayoutParams);
					txt_price_value.setTextColor(Color.BLACK);
					txt_price_value.setText(price[nIndex]);
					txt_price_value.setId(1);
					txt_price_value.setPadding(10, 0, 10, 0);
					txt_price_value.setOnClickListener(this);
					txt_price_value.setTag(String.valueOf(nIndex));
					price_layout.addView(txt_price_value);
				}
				bgColor = new ArrayList<Integer>();
				bgColor.add(a);
				for(int i=0;i<bgColor.size();i++)
				{
					price_layout.getChildAt(bgColor.get(i)).setBackgroundColor(Color.parseColor("#009DE5"));
				}
			}
			
			break;

		case R.id.txt_category: case R.id.img_arrow:

			// isArrow records whether the category list is open. Each tap flips it and swaps the
			// arrow icon. The age list is hidden either way.
			if (isArrow == false) {

				img_arrow.setBackgroundResource(R.drawable.smyth_sort_up);
				lst_age.setVisibility(View.GONE);
				lst_category.setVisibility(View.VISIBLE);
				isArrow = true;
			}

			else {
				img_arrow.setBackgroundResource(R.drawable.smyth_sort_down);
				lst_age.setVisibility(View.GONE);
				lst_category.setVisibility(View.GONE);
				
				isArrow = false;
			}
			break;

		// Resets every filter to its default and then reloads the product list.
		case R.id.img_close:
			hideFilterOpt();
			Picasso.with(getApplicationContext()).load(prefs.getString("icon_male", null)).into(img_male);
			isMale = false;

			Picasso.with(getApplicationContext()).load(prefs.getString("icon_girl", null)).into(img_female);
			isFemale = false;
			
			isFilterSearchClicked=false;
			txt_age_selected.setText("");
			txt_category.setText(category.get(0));
			
			myFilterCategoryTempList.clear();
			
			myItemSelectedCatTxt.setText("");
			
			if(myFilterCategoryList.size()>0)
			{
				// Each category entry is replaced at its own index with Status "0". Removing and
				// then inserting at the same index keeps the list order the adapter shows.
				for(int aIndex =0; aIndex<myFilterCategoryList.size(); aIndex++)
				{
					HashMap<String, String> aReplaceMap = new HashMap<String, String>();
					HashMap< String, String > aMap = myFilterCategoryList.get(aIndex);
					aReplaceMap.put("value", aMap.get("value"));
					aReplaceMap.put("Status", "0");
					
					myFilterCategoryList.remove(aIndex);
					
					myFilterCategoryList.add(aIndex, aReplaceMap);
				}
				
				myAdapterMultiSelection.notifyDataSetChanged();
			}
			
			
			myFilterCatCode.clear();
			myFilterCategoryTempList.clear();
			
			myFilterCategoriesListLin.setVisibility(View.GONE);
			
			// The price labels are rebuilt so no range stays highlighted. bgColor is cleared below
			// to match.
			price_layout.removeAllViews();
			for (int nIndex = 0; nIndex < price.length; nIndex++) {

				txt_price_value = new TextView(getApplicationContext());
				LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				textViewLayoutParams.gravity = Gravity.CENTER;
				
				txt_price_value.setLayoutParams(textViewLayoutParams);
				txt_price_value.setTextSize(18);
				txt_price_value.setTextColor(Color.BLACK);
				txt_price_value.setText(price[nIndex]);
				txt_price_value.setId(1);
				txt_price_value.setPadding(10, 0, 10, 0);
				txt_price_value.setOnClickListener(this);
				txt_price_value.setTag(String.valueOf(nIndex));
				price_layout.addView(txt_price_value);
			}
			hideFilterOpt();
			bgColor.clear();
			// These are cleared before refreshdetail and initAPIOnProductList, so both run once
			// every filter field is back at its default.
			categoryPosition=null;
			ages=null;
			refreshdetail();
			initAPIOnProductList();
			break;

		case R.id.age_layout:
			lst_age.setVisibility(View.VISIBLE);
			lst_category.setVisibility(View.GONE);
			break;

			

		// Search box

		case 43:
			
			llOtherOpt.setVisibility(View.GONE);
			searchBox.getLayoutParams().width=getWidthByPercentage(70);
			rlSearchBox.getLayoutParams().width=getWidthByPercentage(70);
			
			hideFilterOpt();
			filterIcon.setVisibility(View.GONE);
			isCategoryEndReached=false;
			isNeedBackToHome=false;
			if (childLeft.getVisibility() == View.VISIBLE)
				setHideMenu();
			mGridView.setVisibility(View.GONE);
			
			// A null svBrandsContainer means the brand list has not been built yet. It is built
			// once here together with the local search.
			if(svBrandsContainer==null){
			addBrands();
			addbackGround();
			doLocalSearch();
			isFirstTouchOnSearchBox =1;
			container.setPadding(0, 0, 0, 0);
			}
			if(searchContainer==null)
				doLocalSearch();
			
			if(svBrandsContainer!=null){
				svBrandsContainer.setVisibility(View.VISIBLE);
				searchContainer.setVisibility(View.VISIBLE);
				parentBrandLayout.setVisibility(View.VISIBLE);
			}
			if(searchContainer!=null)
				searchContainer.setVisibility(View.VISIBLE);
			// showBackArrow keeps this setup to the first search tap. Case 60 sets it back to 0.
			if(showBackArrow==0){
				backIconLayout.setVisibility(View.VISIBLE);
				similarProductLayout.setVisibility(View.GONE);
				// From here on the back control is dispatched under id 49 rather than R.id.rlBack.
				backIconLayout.setId(49);
				menuIcon.setVisibility(View.GONE);
				showBackArrow++;
			}
			
			break;

		case R.id.rlHamburg:
			finish();
			break;

		case 72:
			if (CompatibilityUtil.isPhone(getApplicationContext())) {
				backIconLayout.setVisibility(View.VISIBLE);
				menuIconLayout.setVisibility(View.GONE);
				searchBox.setVisibility(View.VISIBLE);
				rlSearchBox.setVisibility(View.VISIBLE);
				searchBox.setCursorVisible(true);
				window.setVisibility(View.GONE);
				mGridView.setVisibility(View.GONE);
				if(showBackArrow==0){
					showBackArrow++;
				}
				if (childLeft.getVisibility() == View.VISIBLE)
					setHideMenu();
				// The brand list is added only when brands are not enabled and emptyBrand is not
				// 1. Otherwise the existing container is just shown again.
				if(!isBrandEnable)
				{
					if (emptyBrand != 1) {
						if (!isBrandEnable) {
							addBrands();
							svBrandsContainer.setVisibility(View.VISIBLE);
						}
						addbackGround();
					}
					// The previous search container is taken out of container before doLocalSearch
					// runs.
					if (searchContainer != null)
						container.removeView(searchContainer);
					doLocalSearch();
				}
				else{
					svBrandsContainer.setVisibility(View.VISIBLE);
				}
				
				container.setPadding(0, 0, 0, 0);
			}
			// Screens between 6.5 and 7.5 inches, and devices that are neither tablet class, also
			// hide the similar-products panel.
			if ((diagonalInches > 6.5 && diagonalInches < 7.5)
					|| (!CompatibilityUtil.isTablet(getApplicationContext())
							&& !CompatibilityUtil
									.isTabletLarge(getApplicationContext()))
					|| CompatibilityUtil.isPhone(getApplicationContext())) {
				similarProductLayout.setVisibility(View.GONE);
			}

			break;

		case 74:
			isGoneSettingsPage = true;
			if (childLeft.getVisibility() == View.VISIBLE)
				setHideMenu();
			// Screens between 6.0 and 7.5 inches, or phones that are neither tablet class, open
			// SettingsPhone. All other devices open SettingsTablet.
			if ((diagonalInches > 6.0 && diagonalInches < 7.5)
					|| (!CompatibilityUtil.isTablet(getApplicationContext())
							&& !CompatibilityUtil.isTabletLarge(getApplicationContext())
							&& CompatibilityUtil.isPhone(getApplicationContext()))) {
				Intent settingTablet = new Intent(this,
						SettingsPhone.class);
				startActivity(settingTablet);
			} else {
				Intent settingPhone = new Intent(this, SettingsTablet.class);
				startActivity(settingPhone);
			}
			
			break;

		case R.id.rlWish:
			if (getconnection().isConnectingToInternet()) {
			hideRadialForPhone();
			hideRadialMenu();
			isGoneWishList = true;
			navigateTo(this, WishList.class);
			} else {
				setNonetworkView();
			}
			break;

			
			
		case R.id.rlBack:
			onBackArrowPressed();
			break;

		case R.id.imgCols:

			try {
				// column_count toggles between 1 and 2 and defaults to 1, so the first tap
				// switches to two columns. The icon always shows the layout the next tap will
				// switch to.
				if (prefs.getInt("column_count", 1) == 1) {
					SharedPreferences.Editor edit = prefs.edit();
					edit.putInt("column_count", 2);
					edit.commit();
					mGridView.setColumnCount(2);
					mGridView.requestLayout();
					window.setImageResource(R.drawable.one_column);
				} else {
					window.setImageResource(R.drawable.two_column);
					mGridView.setColumnCount(1);

					mGridView.requestLayout();

					SharedPreferences.Editor edit = prefs.edit();
					edit.putInt("column_count", 1);
					edit.commit();
				}
				
					// A new adapter is set so the items are bound again for the new column count.
					if(isPhoneBuild1)
					{
						mAdapter = new DataAdapter1(this, R.layout.list_item_sample,
								myArticles);
						mGridView.setAdapter(mAdapter);
						mAdapter.notifyDataSetChanged();
					}
					else
					{
				mAdapterForTAB = new DataAdapterForTab(this, R.layout.list_item_sample,
						myArticles);
				mGridView.setAdapter(mAdapterForTAB);
				mAdapterForTAB.notifyDataSetChanged();
					}
					
				
			} catch (Exception e) {
				System.out.println("---Exception on library---");

				// On failure the icon is set from the stored count, and the grid goes back to the
				// top.
				if (prefs.getInt("column_count", 1) == 1) {
					mGridView.requestLayout();
					window.setImageResource(R.drawable.two_column);
				} else {
					window.setImageResource(R.drawable.one_column);
					mGridView.requestLayout();
				}
				mGridView.resetToTop();
			}

			break;

		case R.id.rlMap:
			if (childLeft.getVisibility() == View.VISIBLE)
				setHideMenu();

			if (locationManager != null) {

				LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				boolean gps_enabled = lm
						.isProviderEnabled(LocationManager.GPS_PROVIDER);
				boolean network_enabled = lm
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

				// If either provider is off, the alert is shown. If at least one is on, the store
				// locator still opens, so with one provider off both happen.
				if (!gps_enabled || !network_enabled) {
					showAlertSingleButton("Location Services Not Active",
							"Please enable Location Services and GPS", 0,
							false, "OK", 1);
				}
				if (gps_enabled || network_enabled) {
					navigateTo(this, StoreLocatorPhone.class);
				}
			}
			break;

		case 76:
			
			isCategoryEndReached=false;
			isNeedBackToHome=false;
			if (getconnection().isConnectingToInternet()) {
				if (txtNoNetwork != null)
					txtNoNetwork.setVisibility(View.GONE);
				addEventView(this, "Products", "Product Detail-Find Similar",
						productTitle,null);
				executeService(Constants.RequestCode.SIMILAR_PRODUCTS,
						getSimilarArticlesInput());
			} else {
				setNonetworkView();
			}
			break;
		case 77:
			if (svBrandsContainer != null && svBrandsContainer.getVisibility()==View.VISIBLE) {
				svBrandsContainer.setVisibility(View.GONE);
			}
			onSimilarBackArrowPressed();
			break;
		case R.id.txt_go:
			System.out.println("PRICE TAG"+bgColor);
			// Exactly one selected price means an open range, so a second one is asked for. Zero
			// or two selections go ahead with the search.
			if(bgColor.size()!=0 && bgColor.size() <= 1)
			{
				showMessage1("Please select one more Price", "Toyland", R.drawable.alert_info, true, "Ok");
			}
			else
			{
					hideFilterOpt();
					refreshdetail();
					productArticleId = "0";
					isFilterSearchClicked=true;
					filterIcon.setVisibility(View.VISIBLE);
					filterIcon.setBackgroundResource(R.drawable.setting_grey);
					
					initAPIOnProductList();
					}
			break;
		case 75:
			if (getconnection().isConnectingToInternet()) {
				if (txtNoNetwork != null)
					txtNoNetwork.setVisibility(View.GONE);
				hideRadialForPhone();
				// At most 10 avatars. The screen still opens when 9 exist.
				if(totalAddedWishList<10){
					Intent intent = new Intent(this, AvatarForWishList.class);
					startActivity(intent);
				}else{
					showMessage1(
							"Limit exceeds. Delete existing Avatar or create new account",
							"Add Avatar", R.drawable.alert_avatar, true, "Ok");
					
				}
				
			} else {
				setNonetworkView();
			}
			break;
		case 60:
			isCategoryEndReached=false;
			if (getconnection().isConnectingToInternet()) {
				if (txtNoNetwork != null)
					txtNoNetwork.setVisibility(View.GONE);
				if (searchBox.getText().length() > 0) {
					searchBox.setText("");
				}
				showBackArrow=0;
				clearInitAPIparams();
				InputMethodManager brandKeypad = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				brandKeypad.hideSoftInputFromWindow(searchBox.getApplicationWindowToken(), 0);
				searchBox.setCursorVisible(false);
				// Brand views carry an Integer tag used as an index into brands. This differs from
				// the price labels, which carry String tags.
				id = (Integer) v.getTag();
				selectedBrandID = brands.get(id).getId();
				String brandName=brands.get(id).getName();
				cancelSearch();

				// Paging starts again from the first page for the new brand.
				pageNo = 0;
				currentListIndex = 0;
				addEventView(this, "Search by Brand", brandName,null,null);
				new SearchAsyncTask().execute();

			} else {
				setNonetworkView();
			}
			break;
		case 57:
			hideRadialMenu();
			break;

		case 79:
			if (getconnection().isConnectingToInternet()) {
				if (txtNoNetwork != null)
					txtNoNetwork.setVisibility(View.GONE);

				// Without a tag kidID stays -1, which only matches an entry whose kid_id is "-1".
				int kidID = -1;
				if (v.getTag() != null)
					kidID = Integer.parseInt(v.getTag().toString());

				ImageView img = new ImageView(getApplicationContext());
				img.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						System.out.println("img clicj");
					}
				});
				int[] xy = new int[2];
				int[] xy1 = new int[2];
				v.getLocationOnScreen(xy);
				radialContentLayout.getLocationOnScreen(xy1);
				RelativeLayout.LayoutParams par;
				// The indicator is a square, 10% of the width in landscape or 10% of the height in
				// portrait.
				par = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(!isPortrait?getWidthByPercentage(10):getHeightByPercentage(10), !isPortrait?getWidthByPercentage(10):getHeightByPercentage(10)));
				img.setLayoutParams(par);
				img.setBackgroundResource(R.drawable.indicate_wishlist);
				// The indicator is placed where the tapped view is, relative to
				// radialContentLayout. For example, a view at (300, 500) with the layout at (100,
				// 200) gives (200, 300).
				img.setX(xy[0] - xy1[0]);
				img.setY(xy[1] - xy1[1]);
				parentRadial.addView(img);
				// Only the first entry whose kid_id matches is used. Its avatar, kid id and name
				// are stored before handler message 2 is sent.
				for (int i = 0; i <= removeDupFromWishlist.size() - 1; i++) {
					if (kidID == Integer.valueOf(removeDupFromWishlist.get(i)
							.get("kid_id"))) {
						avatar_id = removeDupFromWishlist.get(i).get(
								"avatar_id");
						kid_id = removeDupFromWishlist.get(i).get("kid_id");
						kidName=removeDupFromWishlist.get(i).get("name");
						handler.sendEmptyMessage(2);
						break;
					}
				}
			} else {
				setNonetworkView();
			}

			break;
		// Comments
		case 52:
			// "No Reviews yet" and "Reviews" are the titles shown when there is nothing to expand,
			// so the tap does nothing for them.
			if (!seeCommentsTitle.getText().toString()
					.equalsIgnoreCase("No Reviews yet")&&
					!seeCommentsTitle.getText().toString()
					.equalsIgnoreCase("Reviews")) {
				// Old comment views are removed only when there are comments to replace them.
				if (comments.size() > 0)
					commentLayout.removeAllViews();
				commentLayout.setVisibility(View.VISIBLE);
				commentLayout.setPadding(0, 0, getWidthByPercentage(1), getHeightByPercentage(1));
				LinearLayout c_paretLayout = null;
				TextView txtComment = null;
				LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lParams.gravity = android.view.Gravity.LEFT;
				// At most 5 comments are shown, even when more are loaded.
				for (int i = 0; i < (comments.size() > 5 ? 5 : comments.size()); i++) {
					c_paretLayout = new LinearLayout(
							getApplicationContext());
					c_paretLayout.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					c_paretLayout
							.setBackgroundResource(R.drawable.white_commentbox);
					c_paretLayout.setPadding(!isPortrait?getWidthByPercentage(1):(getHeightByPercentage(1)),!isPortrait?getWidthByPercentage(0.5):(getHeightByPercentage(0.5)),
							 !isPortrait?getWidthByPercentage(1):(getHeightByPercentage(1)), !isPortrait?getWidthByPercentage(1):(getHeightByPercentage(1)));
					commentLayout.addView(c_paretLayout);
					txtComment = new TextView(this);
					txtComment.setLayoutParams(lParams);
					txtComment.setText(comments.get(i)
							.getReviewText());
					txtComment.setTypeface(tfOpensans);
					txtComment.setTextColor(Color.BLACK);
					
					txtComment.setTextSize(setTextPixel(txtComment,14));
					
					c_paretLayout.addView(txtComment);

				}
			}
			break;
		case 61:
			if (getconnection().isConnectingToInternet()) {
				if (txtNoNetwork != null)
					txtNoNetwork.setVisibility(View.GONE);
				if (prefs.getString("userid", null) != null) {

					executeService(Constants.RequestCode.PRODUCT_LIKE,
							putProductLike());

				} else {
					showMsgnavigateTo("Please Login Your Account",
							"Toyland", this,
							LoginActivity.class);

				}
			} else {
				setNonetworkView();
			}
			break;
		case 80:
			
				// A logged-in user is asked to confirm logout. Anyone else is sent to the login
				// screen and this activity finishes.
				if (prefs.getString("userid", null) != null) {

					AlertDialog.Builder alert = new AlertDialog.Builder(this);
					alert.setTitle("Logout now?").setCancelable(false)
							.setNegativeButton("Cancel", null)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							SharedPreferences.Editor edit;
							
									// Logout clears the user id, the sync flag and the wish count,
									// then empties the basket table and the recent views.
									edit = prefs.edit();
									edit.putString("userid", null);
									edit.putInt("isSync", 0);
									edit.putInt("wishCount", 0);
									edit.commit();
									
									
									txtLogin.setText("Login");
									
									ObneroBasketData.sharedInstance(getApplicationContext()).removeTable();
									RecentViewOperations.sharedInstance(getApplicationContext()).deleteAll();
									// The basket count is read after the table is cleared, so the
									// badge reflects the emptied basket.
									if(getBasketCountInt()>0)
									{
										isBasketTextVisible(true);
										txtbasketCount.setText(getBasketCount());
									}
									else
									{
										isBasketTextVisible(false);
									}
									
									executeService(
											Constants.RequestCode.GET_WISHANDPRODUCT,
											getWishList());
									setHideMenu();
									setWishCount();
								}
							}).show();
					

				} else {
					
					navigateTo(getApplicationContext(), LoginActivity.class);
					finish();
				}
			
			break;
		case 82:
			if (getconnection().isConnectingToInternet()) {
				if (txtNoNetwork != null)
					txtNoNetwork.setVisibility(View.GONE);
				executeService(Constants.RequestCode.STORE_AVAILABILITY,
						getInputStoreAvailability());
			} else {
				setNonetworkView();
			}
			break;
			
		case 100:
			if (getconnection().isConnectingToInternet()) {
				if (txtNoNetwork != null)
					txtNoNetwork.setVisibility(View.GONE);
				if (childLeft.getVisibility() == View.VISIBLE)
					setHideMenu();
				Intent termsIntent = new Intent(this, TermsConditions.class);
				startActivity(termsIntent);
			} else {
				setNonetworkView();
			}
			break;

		case 126:
			// Unlike the other online-only actions, this one shows no no-network view when
			// offline. The tap is simply ignored.
			if (getconnection().isConnectingToInternet()) {
				Intent AppTourIntent = new Intent(this, AppTourActivity.class);
				startActivity(AppTourIntent);
				setHideMenu();
			}
			break;

			
	}

	}


}
