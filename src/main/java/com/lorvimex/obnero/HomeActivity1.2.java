package com.lorvimex.obnero;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class HomeActivity1 extends ActivityManager implements OnClickListener {

	HashMap<String, String> myDiscountMap;
	ArrayList<HashMap<String, String>> myCategoryDataList;
	String selectedDiscountArticle,selectedArticle, selectedBrandID;
	TextView myWishListCount, myBasketCount, myLoginText, myTxt_Country;
	ImageView myImg_CountryCode;
	LinearLayout myLin_ROI, myLin_UK,myLeftLayoutLin;
	private DrawerLayout mDrawerLayout;
	private Context myContext;
	boolean isAnimMove=true;
	Thread myPauseBanner;
	private boolean isBasketBack;
	private SharedPreferences.Editor edit;
	int selectedCategory,selectedRecentInd;
	String searchKeyword, myArticlePosition="-1", bannerLinkId, bannerId, bannerType,ARTICLE_Price="price", ARTICLE_WAS_PRICE="was_price",
			ARTICLE_NAME="name", ARTICLE_IMAGE_URL="image_url", ARTICLE_IMG_WIDTH="image_width", ARTICLE_IMG_HEIGHT="image_height"
			,CAT_ARTICLE_TITLE="title",CAT_ARTICLE_PRICE_STERLING="price_sterling",CAT_ARTICLE_PRICE_EURO="price_euro",CAT_ARTICLE_PRICE_WAS_STERLING="was_price_sterling",CAT_ARTICLE_PRICE_WAS_EURO="was_price_euro",CAT_ARTICLE_IMAGE_URL="image_url", CAT_ARTICLE_IMG_WIDTH ="image_width", CAT_ARTICLE_IMG_HEIGHT="image_height",  myCountryCode="";
	boolean isShowPrice;
	boolean isPromo;


	/**
	 * Displays the alert box with a single button that opens the location settings
	 * @param aTitleString
	 * @param aMessageString
	 * @param aResId
	 * @param aImageStatus
	 * @param aButtonTxt
	 */
	public void showAlertSingleButton(String aTitleString, String aMessageString, int aResId, boolean aImageStatus, String aButtonTxt){
		final Dialog aDialog = new Dialog(myContext);
		aDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		aDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		aDialog.setContentView(R.layout.layout_alert_box);

		TextView aAlertTitle = (TextView)aDialog.findViewById(R.id.TXT_alert_title);
		ImageView aLogoImg = (ImageView) aDialog.findViewById(R.id.IMG_alert_title);
		TextView  aAlertMessage = (TextView) aDialog.findViewById(R.id.TXT_alert_message);

		// The image is shown only when it is requested and the resource id is non-zero.
		if(aImageStatus&&aResId!=0){
			aLogoImg.setImageResource(aResId);
			aLogoImg.setVisibility(View.VISIBLE);
		}else{
			aLogoImg.setVisibility(View.GONE);
		}
		aAlertTitle.setText(aTitleString);
		aAlertMessage.setText(aMessageString);
		aDialog.show();

		Button aButton = (Button)aDialog.findViewById(R.id.BTN_alert);
		// Blank or whitespace-only text keeps the label from the layout; a null argument throws
		// here.
		if(!aButtonTxt.trim().toString().equals("")){
			aButton.setText(aButtonTxt);
		}

		aButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {	
				// The button always opens the location settings, whatever title and message were
				// shown.
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(intent);

				aDialog.dismiss();

			}
		});
	}

	/**
	 * Displays the custom alert box
	 * @param aTitle
	 * @param aMsg
	 * @param resId
	 * @param aImgStatus
	 * @param aOkBTNTxt
	 * @param aCanacelBTNTxt
	 * @param aFunctionId : 1 logs the user out on OK, 3 kills the process on OK
	 */
	private void alertCustomTwoButton(String aTitle, String aMsg, int resId, boolean aImgStatus, String aOkBTNTxt, String aCanacelBTNTxt, final int aFunctionId) {
		final Dialog mySendEmailDialog = new Dialog(this);
		mySendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mySendEmailDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		// Not cancelable, so only the two buttons close this dialog.
		mySendEmailDialog.setCancelable(false);
		mySendEmailDialog.setContentView(R.layout.layout_alert_two_btn_box);

		TextView aAlertTitle = (TextView)mySendEmailDialog.findViewById(R.id.TXT_alert_title);
		ImageView aLogoImg = (ImageView) mySendEmailDialog.findViewById(R.id.IMG_alert_title);
		TextView  aAlertMessage = (TextView) mySendEmailDialog.findViewById(R.id.TXT_alert_message);

		Button myOKBTN = (Button)mySendEmailDialog.findViewById(R.id.BTN_alert_ok);
		Button myCancelBTN = (Button)mySendEmailDialog.findViewById(R.id.BTN_alert_cancel);

		mySendEmailDialog.show();

		aAlertTitle.setText(aTitle);
		aAlertMessage.setText(aMsg);
		if(aImgStatus&&resId!=0){
			aLogoImg.setImageResource(resId);
			aLogoImg.setVisibility(View.VISIBLE);
		}else{
			aLogoImg.setVisibility(View.GONE);
		}

		// Blank or whitespace-only text keeps the label from the layout; a null argument throws
		// here.
		if(!aOkBTNTxt.trim().toString().equals("")){
			myOKBTN.setText(aOkBTNTxt);
		}

		if(!aCanacelBTNTxt.trim().toString().equals("")){
			myCancelBTN.setText(aCanacelBTNTxt);
		}

		myOKBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				switch (aFunctionId) {
				case 1:

					// commit writes synchronously, so the user id is already cleared when the
					// basket count is read below.
					Editor aEDIT = prefs.edit();
					aEDIT.putString("userid", null);
					aEDIT.putInt("isSync", 0);
					aEDIT.commit();	
					myLoginText.setText("Login");
					// The basket table is cleared before the count is read again, so the badge
					// reflects the emptied basket.
					ObneroBasketData.sharedInstance(HomeActivity1.this.getApplicationContext()).removeTable();
					if(getBasketCountInt()>0){
						isBasketTextVisible(true);
						myBasketCount.setText(getBasketCount());
					}else{
						isBasketTextVisible(false);
					}


					addEventView(HomeActivity1.this, "Side Menu", "Logout Selected", null, null);
					executeService(Constants.RequestCode.GET_WISHANDPRODUCT, getWishList());
					break;

				case 3:
					// killProcess ends this process, so the fall-through into default and the
					// dismiss below are not reached.
					android.os.Process.killProcess(android.os.Process.myPid());

				default:
					break;
				}
				mySendEmailDialog.dismiss();
			}

		});

		myCancelBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The cancel button has no per-function action; it only dismisses.
				switch (aFunctionId) {

				default:
					break;
				}
				mySendEmailDialog.dismiss();

			}
		});
	}

	public void navigateToStoreLocator() {
		Class<?> aClass = (isPhoneBuild1) ? StoreLocatorPhone.class : StoreLocator.class;		
		navigateTo(this, aClass);
	}

	public void changeCountyCode(){
		int countryCodeSettings = prefs.getInt("country_code", 2);
		System.out.println("countryCodeSettings "+countryCodeSettings);
		if(countryCodeSettings == 2){
			myLin_ROI.setVisibility(View.GONE);
			myLin_UK.setVisibility(View.VISIBLE);
			myTxt_Country.setText("ROI");
			myImg_CountryCode.setBackgroundResource(R.drawable.roi_flag);
			Editor edit2=HomeActivity1.this.prefs.edit();
			// Toggles between the two codes: 2 becomes 1 and any other value becomes 2.
			// myCountryCode is not updated here, so the next onResume sees a different code and
			// refreshes again.
			edit2.putInt("country_code", 1).commit();
			addEventView(HomeActivity1.this, "Side Menu", "Country Switched", "Ireland", null);

		}else{
			myLin_ROI.setVisibility(View.VISIBLE);
			myLin_UK.setVisibility(View.GONE);
			myImg_CountryCode.setBackgroundResource(R.drawable.uk_flag);
			myTxt_Country.setText("UK ");
			Editor edit2=HomeActivity1.this.prefs.edit();
			edit2.putInt("country_code", 2).commit();
			addEventView(HomeActivity1.this, "Side Menu", "Country Switched", "United Kingdom", null);
		}
		
		// When offline, the country preference has already been switched but no refresh runs.
		if(getconnection().isConnectingToInternet()){

			new HomeRefreshAsyncTask().execute();
			getRecentListFromDB();

		}else{
			showMessage1("Check your Internet connection", "Connection error!", R.drawable.alert_internet, true, "OK");

		}
	}

	/**
	 * Displays country code image and label based on the user settings
	 */
	public void setCountryCode(){

		// Code 1 shows the ROI label and flag; any other value, including the default 2, shows UK.
		int code = prefs.getInt("country_code", 2);
		if(code == 1){
			myLin_ROI.setVisibility(View.GONE);
			myLin_UK.setVisibility(View.VISIBLE);
			myImg_CountryCode.setBackgroundResource(R.drawable.roi_flag);
			myTxt_Country.setText("ROI");
		}else{
			myLin_ROI.setVisibility(View.VISIBLE);
			myLin_UK.setVisibility(View.GONE);
			myTxt_Country.setText("UK  ");
			myImg_CountryCode.setBackgroundResource(R.drawable.uk_flag);
		}
	}

	/**
	 * Displays the count for wishlist
	 */
	private void setWishCount() {

		if(myWishListCount!=null){

			int aCompareInt= (prefs.getInt("wishCount", 0));

			// A zero or negative count hides the badge and clears its text.
			if(aCompareInt>0){
				myWishListCount.setVisibility(View.VISIBLE);	
				myWishListCount.setText(""+(prefs.getInt("wishCount", 0)));
			}else{
				myWishListCount.setVisibility(View.GONE);	
				myWishListCount.setText("");
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		addScreenView(this, "Home Screen");
	}

	/**
	 * To display or hide the basket count
	 * @param aStatus
	 */
	public void isBasketTextVisible(boolean aStatus){
		if(aStatus){
			myBasketCount.setVisibility(View.VISIBLE);
		}else{
			myBasketCount.setVisibility(View.GONE);
		}
	}

	/**
	 * Gets the fields filled and navigates to {@link ProductListScreen}  or {@link ProductListScreenTAB}
	 * @param aSelecetdDiscountArticleId
	 * @param aSelectedRecentIndex index of the discount article in the discount map
	 * @param aPosition
	 */
	public void discountClicked(String aSelecetdDiscountArticleId,int aSelectedRecentIndex,int aPosition){
		isPromo=true;
		selectedCategory = -1;
		selectedRecentInd = -1;
		selectedArticle = "";
		selectedBrandID = "";
		bannerLinkId = "";
		bannerType = "";
		searchKeyword = "";
		bannerId = "";
		selectedDiscountArticle =aSelecetdDiscountArticleId;
		myArticlePosition=""+aPosition;
		// A position of -1 means the click came without an image; the map is not read and
		// aSelectedRecentIndex is unused.
		if(aPosition!=-1){
			// The discount map is flat, with the index as a key suffix: ARTICLE_NAME and index 2
			// give the key "name_2".
			addEventView(HomeActivity1.this, "Discount Selected", "Through Image", "Id="+selectedDiscountArticle+" and Title="+myDiscountMap.get(ARTICLE_NAME+"_"+aSelectedRecentIndex), null);

			// Runs before the insert, so any entry with this id is cleared before the new one is
			// added.
			RecentViewOperations.sharedInstance(getApplicationContext()).removeDuplicates(aSelecetdDiscountArticleId);		

			// The discount map holds one price and one was-price per article, so the same two
			// values are passed for both price pairs.
			RecentViewOperations.sharedInstance(getApplicationContext()).insertRecentViews(
					aSelecetdDiscountArticleId, 
					myDiscountMap.get(ARTICLE_IMAGE_URL+"_"+aSelectedRecentIndex),
					myDiscountMap.get(ARTICLE_IMG_WIDTH+"_"+aSelectedRecentIndex),
					myDiscountMap.get(ARTICLE_IMG_HEIGHT+"_"+aSelectedRecentIndex),
					myDiscountMap.get(ARTICLE_NAME+"_"+aSelectedRecentIndex), 
					myDiscountMap.get(ARTICLE_Price+"_"+aSelectedRecentIndex),
					myDiscountMap.get(ARTICLE_WAS_PRICE+"_"+aSelectedRecentIndex),
					myDiscountMap.get(ARTICLE_Price+"_"+aSelectedRecentIndex),
					myDiscountMap.get(ARTICLE_WAS_PRICE+"_"+aSelectedRecentIndex));
		}else{
			addEventView(HomeActivity1.this, "Discount Selected", "Without Image", "Id="+"0", null);
		}



		goToListPage();

	}

	public void bannerClicked(String aBannerLink, String aBannerType, String aBannerID) {
		isPromo=false;
		this.selectedCategory = -1;
		this.selectedRecentInd = -1;
		this.selectedArticle = "";
		this.selectedDiscountArticle ="";
		this.selectedBrandID = "";
		this.searchKeyword = "";
		this.bannerType = aBannerType;
		this.bannerLinkId = aBannerLink;
		this.bannerId = aBannerID;
		goToListPage();
	}

	public void categoryArticleClicked(String aSelectedArticleId,int aSelectedCategoryInt, int aSelectedRecentIndex,int aPosition){

		HashMap<String, String> map;
		// Requires a non-empty list; with size 0 the clamped index is -1 and get throws.
		if(aSelectedRecentIndex>=myCategoryDataList.size()){
			// clamp to the last category
			aSelectedRecentIndex = myCategoryDataList.size() -1;
			map = myCategoryDataList.get(aSelectedRecentIndex);
		}else{
			map = myCategoryDataList.get(aSelectedRecentIndex);
		}

		String aCatName="";
		isPromo=false;
		selectedRecentInd=-1; 
		System.out.println("ARTICLE CLICKED POSITION="+aSelectedRecentIndex+"--"+aPosition+"  "+aCatName);
		selectedCategory = aSelectedCategoryInt;
		selectedArticle = aSelectedArticleId;
		selectedDiscountArticle ="";
		selectedBrandID = "";
		bannerLinkId = "";
		bannerType = "";
		searchKeyword = "";
		bannerId = "";
		myArticlePosition=""+aPosition;

		if(aPosition!=-1){
			String TITLE;
			
			HashMap<String, String> aTempMap = myCategoryDataList.get(aSelectedRecentIndex);

			RecentViewOperations.sharedInstance(getApplicationContext()).removeDuplicates(aSelectedArticleId);		

			// Category keys carry the article position as a suffix: CAT_ARTICLE_TITLE and position
			// 5 give "title_5". The euro pair is passed before the sterling pair.
			RecentViewOperations.sharedInstance(getApplicationContext()).insertRecentViews(
					aSelectedArticleId, 
					aTempMap.get(CAT_ARTICLE_IMAGE_URL+"_"+aPosition),
					aTempMap.get(CAT_ARTICLE_IMG_WIDTH+"_"+aPosition),
					aTempMap.get(CAT_ARTICLE_IMG_HEIGHT+"_"+aPosition),
					aTempMap.get(CAT_ARTICLE_TITLE+"_"+aPosition), 
					aTempMap.get(CAT_ARTICLE_PRICE_EURO+"_"+aPosition),
					aTempMap.get(CAT_ARTICLE_PRICE_WAS_EURO+"_"+aPosition),
					aTempMap.get(CAT_ARTICLE_PRICE_STERLING+"_"+aPosition),
					aTempMap.get(CAT_ARTICLE_PRICE_WAS_STERLING+"_"+aPosition));
						
			 TITLE = aTempMap.get(CAT_ARTICLE_TITLE+"_"+aPosition);			
			
			addEventView(HomeActivity1.this, "Home Category Selected="+aCatName, "Through Image", "Id="+selectedArticle+" and Title="+(TITLE), null);
		}else{
			addEventView(HomeActivity1.this, "Home Category Selected="+aCatName,"Without Image", "Category Id="+aSelectedCategoryInt, null);
		}

		goToListPage();
	}

	public void recentArticleClicked(String aSelecetdArticleId,HashMap<String, String> aTempMap,int aSelectedRecentIndex){
		
		isPromo=false;
		selectedCategory = -1;
		// Recent items are identified by selectedRecentInd, not by a list position, so the
		// position is reset to -1.
		myArticlePosition="-1";
		selectedRecentInd = aSelectedRecentIndex;			
		selectedArticle = aSelecetdArticleId;
		selectedDiscountArticle ="";
		selectedBrandID = "";
		bannerLinkId = "";
		bannerType = "";
		searchKeyword = "";
		bannerId = "";

		System.out.println("RECENT MAP="+aTempMap);

			addEventView(HomeActivity1.this, "Recent Products", "Product Selected ", "Id="+aTempMap.get("article_id")+" and Name="+aTempMap.get("title"), null);

		
		goToListPage();



	}

	protected void goToListPage() {

		System.out.println("-SEl cat-"+this.selectedCategory+"--Sel Recent id--"+this.selectedRecentInd+"--Selected Article--"+this.selectedArticle+"--Search keyword--"+this.searchKeyword+"--SEl brand--"+this.selectedBrandID+"--Banner link ID--"+this.bannerLinkId+"--Banner type--"+this.bannerType+"--Banner ID--"+this.bannerId+"--SEL DISC ARTICLE--"+this.selectedDiscountArticle+"--Is promo--"+isPromo);
		Bundle extras = new Bundle();
		// Every click handler resets all the other selection fields before calling this, because
		// all of them are sent on each time; a value left over from an earlier click would
		// otherwise reach the list screen.
		extras.putString("DEFAULT_CAT", (this.selectedCategory==-1)?"":""+this.selectedCategory);
		extras.putInt("selectedRecentInd", this.selectedRecentInd);	
		extras.putString("searchKeyword", ""+this.searchKeyword);	
		extras.putString("VIEWABLE_DET", ""+this.selectedArticle);
		extras.putString("SELECTED_BRAND_ID", ""+this.selectedBrandID);
		extras.putString("BANNER_LINK_ID", ""+this.bannerLinkId);
		extras.putString("BANNER_TYPE", ""+this.bannerType);
		// Unlike the neighbouring extras, this value is not prefixed with "", so a null stays null
		// here, while ""+null elsewhere becomes the text "null".
		extras.putString("bannerId",bannerId);
		extras.putString("SELECTED_DISCOUNT_ARTICLE", ""+this.selectedDiscountArticle);
		extras.putString("ARTICLE_POSITION", ""+this.myArticlePosition);
		extras.putBoolean("isPromo", isPromo);
		navigateTo(getApplicationContext(), isPhoneBuild ? ProductListScreen.class : ProductListScreenTAB.class, extras);
	}

	/**
	 * Sets the country code, the Wish List Count, the login label and the Basket Count
	 * Calls the Refresh Async task when the settings or the country code changed
	 */
	@Override
	protected void onResume() 
	{
		super.onResume();
		getRecentListFromDB();
		setCountryCode();
		setWishCount();
		sessionKey=prefs.getString("SessionKey", "");
		if(myLoginText!=null){
			if(prefs.getString("userid", null) != null ){
				myLoginText.setText("Logout");
			}else{
				myLoginText.setText("Login");

			}

		}

		if(myBasketCount!=null){

			if(getBasketCountInt()>0){
				isBasketTextVisible(true);
				myBasketCount.setText(getBasketCount());
			}else{
				isBasketTextVisible(false);
			}

		}

		// isBasketBack is cleared only when the basket task actually starts; while offline it
		// stays set and is retried on a later resume.
		if(isBasketBack&&getconnection().isConnectingToInternet()){

			new BasketAsyncTask().execute();
			isBasketBack = false;

		}


		// The settings flag is consumed once: it is cleared before the refresh so that later
		// resumes do not refresh again.
		if(prefs.getBoolean("user_settings_switch", false)){

			Editor edit2=prefs.edit();
			edit2.putBoolean("user_settings_switch", false).commit();
			myCountryCode = ""+prefs.getInt("country_code", 2);
			isShowPrice = prefs.getBoolean("show_hide_price", true);
			new HomeRefreshAsyncTask().execute();
			getRecentListFromDB();

		}else{
			// myCountryCode starts as "", which never equals "1" or "2", so the first resume
			// always refreshes the home data; later resumes refresh only when the stored country
			// differs from the one last loaded.
			if(!myCountryCode.equals(""+prefs.getInt("country_code", 2))){
				myCountryCode = ""+prefs.getInt("country_code", 2);
				isShowPrice = prefs.getBoolean("show_hide_price", true);
				new HomeRefreshAsyncTask().execute();
				getRecentListFromDB();
			}
		}
		
		
		// The flag is cleared before the drawer opens, so the drawer opens only on the first
		// resume after it was set.
		if(prefs.getBoolean("gift_finder_last_visit", false)){
			Editor edit2=prefs.edit();
			edit2.putBoolean("gift_finder_last_visit", false).commit();
			if(mDrawerLayout!=null){
				mDrawerLayout.openDrawer(myLeftLayoutLin);
			}
			
		}
		
		// pause the banner animation for a second after resuming
		isAnimMove = false;
		// Each resume starts a new one-second timer; isAnimMove is set back to true only when it
		// ends.
		myPauseBanner = new Thread(){

			@Override
			public void run() {
				try {
					sleep(1000);
					isAnimMove = true;
					myPauseBanner = null;
				} catch (Exception e) {
				}
			}

		};

		myPauseBanner.start();		
	}

	
	public int getActionBarHeight() {
		int actionBarHeight = 0;
		TypedValue tv = new TypedValue();
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Returns 0 if the theme does not define actionBarSize.
			if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
				actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
						getResources().getDisplayMetrics());
			}
		} else {
			// Below Honeycomb tv is never resolved, so its data is 0 and the result is 0.
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
					getResources().getDisplayMetrics());
		}
		return actionBarHeight;
	}

}
