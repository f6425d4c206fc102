package com.lorvimex.obnero;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.obnero.reusable.StorePreference;
import com.obnero.obnero.dao.ObneroGiftFinderData;
import com.obnero.obnero.util.Constants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Gift Finder screen: swipeable product cards with a filter drawer for gender, age, price, brand
 * and category.
 */
public class GiftFinderActivity extends ActivityManager implements View.OnClickListener, CompoundButton.OnCheckedChangeListener { 

	/**********************Gift Finders  Declarations START************************/
	LinearLayout myLeftLinLayout,mySearchLayout, myAbove3YrsLin, myBelow3Yrs;
	private SwipeFlingAdapterView myFlingContainer;
	RelativeLayout myMainLayout;
	TextView myGiftFinderTXT, myGenderHeaderTXT, myAgeHeaderTXT, myPriceHeaderTXT, myCategoryHeaderTXT, myResetAllTXT, myBrandsTXT, myPricesTXT, myCategoriesTXT, myResetTXT;
	Button myRefineBtn, mySearchForBrandsBTN;
	ToggleButton myMaleRDBTN, myFemaleRDBTN, myBelow3YrsRDBTN, myAbove3YrsRDBTN;
	ToggleButton my0To6MnthsTGLBTN, my6To18MnthsTGLBTN, my18To3YrsTGLBTN, my3To5YrsTGLBTN, my6To8YrsTGLBTN, my9To11YrsTGLBTN, myBigKidsTGLBTN;
	ToggleButton myPriceAllTGLBTN, myPriceSingleTGLBTN, myPriceTwoTGLBTN, myPriceThreeTGLBTN;
	PictureButton myApplyFilter;
	HashMap<String, String> myCurrentProduct	= new HashMap<String, String>();
	
	int myCursor, myWishListCount;
	boolean myIsFlingPortrait;
	StorePreference myPreference;
	
	DrawerLayout myDrawer;
	boolean aScreenStart									= true;
	

	/**
	 * These start empty and become a tag or "0" once the preferences are restored.
	 */
	String my0To6MnthsSTR = "", my6To18MnthsSTR = "", my18To3YrsSTR = "", my3To5YrsSTR = "", my6To8YrsSTR = "", my9To11YrsSTR = "", myBigKidsSTR = "", myPriceAllSTR = "", myPriceSingleSTR = "", myPriceTwoSTR = "", myPriceThreeSTR = "", myMaleSTR="", myFemaleSTR="";
	/**
	 * These are the values used for selected options. Male and female both use "1", so the field,
	 * not the value, tells them apart.
	 */
	String TAG_my0To6MnthsSTR = "SM020209", TAG_my6To18MnthsSTR = "SM020210", TAG_my18To3YrsSTR = "SM020202", TAG_my3To5YrsSTR = "SM020203", TAG_my6To8YrsSTR = "SM020204", TAG_my9To11YrsSTR = "SM020205", TAG_myBigKidsSTR = "SM020206", TAG_myPriceAllSTR = "9999", TAG_myPriceSingleSTR = "9", TAG_myPriceTwoSTR = "9.1,99", TAG_myPriceThreeSTR = "99.1,999",TAG_myMaleSTR = "1",TAG_myFemaleSTR = "1";
	String mySelectedBrandsID = "", myCategoryWebservice = "", myAgeStrWebservice = "", myPriceWebServiceStr = "";
	String TAG_CARD_ID   									  = "article_id";
	/**********************Gift Finders  Declarations END************************/

	
	/************************ Bold integer part, smaller decimals; red for "Now" prices **********************/
		public void setPriceStyle (final TextView textView,final String articlePrice){
			String toFormatText				=	articlePrice;
			SpannableStringBuilder str		=	new SpannableStringBuilder(articlePrice);
			ForegroundColorSpan color		=	new ForegroundColorSpan(Color.rgb(255, 0, 0));
			StyleSpan boldSpan 				= 	new StyleSpan(Typeface.BOLD);
			// The price must contain a dot: bold runs from the start up to the dot and the 0.8
			// size from just after it to the end. For "Now £12.99" the dot is at 7, so "Now £12"
			// is bold and "99" is smaller.
			int dotIndex					= 	articlePrice.indexOf(".");
			str.setSpan(boldSpan, 0,dotIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);	
			// Only prices starting with "Now" are coloured red, and then the whole text is red.
			if(toFormatText.startsWith("Now"))
				{
					str.setSpan(color, 0,toFormatText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				}
	        str.setSpan(new RelativeSizeSpan(0.80F), dotIndex+1, toFormatText.length(), 
	                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			textView.setText(str);
		}
		
	/****************** Restores the filter selections from the stored preferences ***************/
	private void settingPropertiesForRadioActivites(){
		// Price and age strings are cleared here; each option below ends as either its tag or "0".
		myPriceWebServiceStr = "";
		myAgeStrWebservice = "";
		// An empty stored brand list becomes "0".
		if(myPreference.getBrands().equals("")){
			mySelectedBrandsID = "0";
		}else{
			mySelectedBrandsID = myPreference.getBrands();
		}
		if(myPreference.getMale()){
			myMaleRDBTN.setChecked(true);
			myMaleSTR = TAG_myMaleSTR;
		}else{
			myMaleSTR = "0";
			myMaleRDBTN.setChecked(false);
		}
		if(myPreference.getFemale()){
			myFemaleRDBTN.setChecked(true);
			myFemaleSTR = TAG_myFemaleSTR;
		}else{
			myFemaleSTR = "0";
			myFemaleRDBTN.setChecked(false);
		}
		if(myPreference.getBelow3Yrs()){
			myBelow3YrsRDBTN.setChecked(true);
			myAbove3YrsRDBTN.setChecked(false);
			isBelowThreeYearsVisible(true);
		}else{
			myBelow3YrsRDBTN.setChecked(false);
			// Both age panels are hidden here; the above-3 check that follows may show its own
			// panel again.
			isBelowAndAfterYrsInVisible();
		}
		// This check runs after the below-3 one, so if both are stored as true, above-3 wins:
		// below is unchecked and the above-3 panel replaces the below-3 panel.
		if(myPreference.getAbove3Yrs()){
			myAbove3YrsRDBTN.setChecked(true);
			myBelow3YrsRDBTN.setChecked(false);
			isBelowThreeYearsVisible(false);
		}else{
			myAbove3YrsRDBTN.setChecked(false);
		}
		if(myPreference.get0To6Mnths()){
			my0To6MnthsTGLBTN.setChecked(true);
			my0To6MnthsSTR = TAG_my0To6MnthsSTR;
		}else{
			my0To6MnthsSTR = "0";
			my0To6MnthsTGLBTN.setChecked(false);
		}
		if(myPreference.get6To18Mnths()){
			my6To18MnthsTGLBTN.setChecked(true);
			my6To18MnthsSTR = TAG_my6To18MnthsSTR;
		}else{
			my6To18MnthsSTR = "0";
			my6To18MnthsTGLBTN.setChecked(false);
		}
		if(myPreference.get18To3Yrs()){
			my18To3YrsTGLBTN.setChecked(true);
			my18To3YrsSTR = TAG_my18To3YrsSTR;
		}else{
			my18To3YrsSTR = "0";
			my18To3YrsTGLBTN.setChecked(false);
		}
		if(myPreference.get3To5Yrs()){
			my3To5YrsTGLBTN.setChecked(true);
			my3To5YrsSTR = TAG_my3To5YrsSTR;
		}else{
			my3To5YrsSTR = "0";
			my3To5YrsTGLBTN.setChecked(false);
		}
		if(myPreference.get6To8Yrs()){
			my6To8YrsTGLBTN.setChecked(true);
			my6To8YrsSTR = TAG_my6To8YrsSTR;
		}else{
			my6To8YrsSTR = "0";
			my6To8YrsTGLBTN.setChecked(false);
		}
		if(myPreference.get9To11Yrs()){
			my9To11YrsTGLBTN.setChecked(true);
			my9To11YrsSTR = TAG_my9To11YrsSTR;
		}else{
			my9To11YrsSTR = "0";
			my9To11YrsTGLBTN.setChecked(false);
		}
		if(myPreference.getBigKids()){
			myBigKidsTGLBTN.setChecked(true);
			myBigKidsSTR = TAG_myBigKidsSTR;
		}else{
			myBigKidsSTR = "0";
			myBigKidsTGLBTN.setChecked(false);
		}
		if(myPreference.getPriceAll()){
			myPriceAllTGLBTN.setChecked(true);
			myPriceAllSTR = TAG_myPriceAllSTR;
		}else{
			myPriceAllSTR = "0";
			myPriceAllTGLBTN.setChecked(false);
		}
		if(myPreference.getPriceSingle()){
			myPriceSingleTGLBTN.setChecked(true);
			myPriceSingleSTR = TAG_myPriceSingleSTR;
		}else{
			myPriceSingleSTR = "0";
			myPriceSingleTGLBTN.setChecked(false);
		}
		if(myPreference.getPriceTwo()){
			myPriceTwoTGLBTN.setChecked(true);
			myPriceTwoSTR = TAG_myPriceTwoSTR;
		}else{
			myPriceTwoSTR = "0";
			myPriceTwoTGLBTN.setChecked(false);
		}
		if(myPreference.getPriceThree()){
			myPriceThreeTGLBTN.setChecked(true);
			myPriceThreeSTR = TAG_myPriceThreeSTR;
		}else{
			myPriceThreeSTR = "0";
			myPriceThreeTGLBTN.setChecked(false);
		}
	}
	
	/****************** DRAWER SETUFLING START***************/
	private void isMainLayoutVisible(final boolean status){
		// The main layout and the brand search layout are never shown together.
		if(status){
			myMainLayout.setVisibility(View.VISIBLE);
			mySearchLayout.setVisibility(View.GONE);
		}else{
			myMainLayout.setVisibility(View.GONE);
			mySearchLayout.setVisibility(View.VISIBLE);
		}
		
		
	}
	
	/**
	 * Exactly one of the two age panels is visible after this call.
	 */
	private void isBelowThreeYearsVisible(final boolean isVisible){
		if(isVisible){
			myBelow3Yrs.setVisibility(View.VISIBLE);
			myAbove3YrsLin.setVisibility(View.GONE);
		}else{
			myBelow3Yrs.setVisibility(View.GONE);
			myAbove3YrsLin.setVisibility(View.VISIBLE);
		}
	}
	private void isBelowAndAfterYrsInVisible(){
		myBelow3Yrs.setVisibility(View.GONE);
		myAbove3YrsLin.setVisibility(View.GONE);
	}
	/****************** DRAWER SETUFLING END***************/
	
	/****************** FONT SETUFLING START***************/
	
	private void fontSetting(){
		myGiftFinderTXT.setText("Gift Finder");
		myGiftFinderTXT.setTypeface(tfOpensansSemiBold);

		myResetAllTXT.setTypeface(tfOpensans);
		myBrandsTXT.setTypeface(tfOpensansBold);
		myPricesTXT.setTypeface(tfOpensansBold);
		myCategoriesTXT.setTypeface(tfOpensansBold);
		myResetTXT.setTypeface(tfOpensans);
		myRefineBtn.setTypeface(tfOpensans);
		mySearchForBrandsBTN.setTypeface(tfOpensans);
		myMaleRDBTN.setTypeface(tfOpensans);
		myFemaleRDBTN.setTypeface(tfOpensans);
		myBelow3YrsRDBTN.setTypeface(tfOpensans);
		myAbove3YrsRDBTN.setTypeface(tfOpensans);
		my0To6MnthsTGLBTN.setTypeface(tfOpensans);
		my6To18MnthsTGLBTN.setTypeface(tfOpensans);
		my18To3YrsTGLBTN.setTypeface(tfOpensans);
		my3To5YrsTGLBTN.setTypeface(tfOpensans);
		my6To8YrsTGLBTN.setTypeface(tfOpensans);
		my9To11YrsTGLBTN.setTypeface(tfOpensans);
		myBigKidsTGLBTN.setTypeface(tfOpensans);

		myPriceAllTGLBTN.setTypeface(tfOpensans);
		myPriceSingleTGLBTN.setTypeface(tfOpensans);
		myPriceTwoTGLBTN.setTypeface(tfOpensans);
		myPriceThreeTGLBTN.setTypeface(tfOpensans);

		myGenderHeaderTXT.setTypeface(tfOpensansSemiBold);
		myAgeHeaderTXT.setTypeface(tfOpensansSemiBold);
		myPriceHeaderTXT.setTypeface(tfOpensansSemiBold);
		myCategoryHeaderTXT.setTypeface(tfOpensansSemiBold);


	}
	/**
	 * Sizes the list to show every row at once, so it does not scroll by itself.
	 */
	public static boolean setListViewHeightBasedOnItems(ListView listView, ArrayList<HashMap<String, String>> aListMap) {

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {

			int numberOfItems = listAdapter.getCount();

			// Get total height of all items.
			int totalItemsHeight = 0;
			for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
				View item = listAdapter.getView(itemPos, null, listView);

				// Zero specs are UNSPECIFIED in both directions, so each row reports its natural
				// height.
				item.measure(0, 0);

				// Long values wrap onto a second line, so count their height twice
				String aStrData = aListMap.get(itemPos).get("value");
				// The value for each row must exist in aListMap at the same index as the adapter
				// row, with a "value" key. Longer than 22 characters counts as two lines. For
				// example, 3 rows of 40px with one long row and a 2px divider give 40*4 + 2*2 =
				// 164.
				if (aStrData.length() > 22) {

					totalItemsHeight += item.getMeasuredHeight();
					
				} 
				totalItemsHeight += item.getMeasuredHeight();
			}

			// Get total height of all item dividers.
			int totalDividersHeight = listView.getDividerHeight() * (numberOfItems - 1);

			// Set list height.
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalItemsHeight + totalDividersHeight;
			listView.setLayoutParams(params);
			listView.requestLayout();

			return true;

		} else {
			// Without an adapter, the height is left as it was.
			return false;
		}

	}

	/****************** FONT SETUFLING END***************/

	@Override
	public void onBackPressed(){

			// Back only finishes this screen.
			finish();
	}
	
	/***********Add-on When User clicks on Any Button/image START************/
	
	@Override
	public void onClick(final View view) {
		switch(view.getId()){
		
		case R.id.IMG_GFTFNDR_press_hme:
			System.out.println("When User Clicks Home button Selectednull, null");
			addEventView(GiftFinderActivity.this, "Home Back", "Selected", null, null);
			
			onBackPressed();

			break;
			
			case R.id.IMG_GFTFNDR_back_icon:
				onBackPressed();
			break;
			case R.id.IMG_GFTFNDR_wishlist:
				int aCount = 0; 
				aCount = ObneroGiftFinderData.sharedInstance(this).getWishList("1").size();
			// The wishlist screen opens only when it holds at least one item.
			if(aCount > 0){
				
				aScreenStart = false;
				Intent aIntent = new Intent(this, GiftFinderWishList.class);
				startActivity(aIntent);
				}else{
					showMessage1("No item(s) in your Giftlist", "Information", R.drawable.alert_info, true, "OK");
				}
		  	break;
		case R.id.BTN_GFTFNDR_redefine:
			System.out.println("When User Visit Filter Via Button Openednull, null");
			addEventView(GiftFinderActivity.this, "Filter", "Via Button Opened", null, null);
			myDrawer.openDrawer(myLeftLinLayout);
		break;
		case R.id.BTN_GFTFNDR_search_brands:
				// The drawer is locked while the brand search replaces the main layout.
				isDrawerLock(true);
				isMainLayoutVisible(false);
		break;
		case R.id.TXT_GFTFNDR_reset_cat_name:
			resetCategory();
			break;
		case R.id.IMG_GFTFNDR_like:
			// Orientation is worked out again on each tap. Portrait stores the card with "1",
			// swipes it right and updates the count. Landscape stores it with "0" and does not
			// swipe.
			if(screenH > screenW){
				myIsFlingPortrait = true;
			}else{
				  myIsFlingPortrait = false;				
			}
			System.out.println("aWishListCount is "+myWishListCount);
			// At WISHLIST_LIMIT a like is refused and the popup is shown instead.
			if(myWishListCount < Constants.WISHLIST_LIMIT){
				if(myIsFlingPortrait){
					removeFirstCard(myCurrentProduct,"1");
					 myFlingContainer.getTopCardListener().selectRight();
					setLikeCount();
				}else{
					removeFirstCard(myCurrentProduct,"0");
					}
			}else{ 		// wishlist limit reached, show PopUp 
				popup();
			}
			break;
		case R.id.IMG_GFTFNDR_Dislike:
			if(screenH > screenW){
				myIsFlingPortrait = true;
			}else{
				  myIsFlingPortrait = false;				
			}
			if(myIsFlingPortrait){
				// In portrait, a dislike needs a card on screen; in landscape it is stored with
				// "0" straight away.
				if(myFlingContainer.getChildCount() != 0){
					removeFirstCard(myCurrentProduct,"0");
					myFlingContainer.getTopCardListener().selectLeft();
					
				}
			}else{
			removeFirstCard(myCurrentProduct,"0");
			}
			break;
			case R.id.IMG_GFTFNDR_apptour:
			System.out.println("When User Clicks Gift TourSelectednull, null");
			addEventView(GiftFinderActivity.this, "Gift Tour", "Selected", null, null);
				Intent aIntentAppTour = new Intent(GiftFinderActivity.this,AppTourGiftFinderActivity.class);
				startActivity(aIntentAppTour);
		break;
		case R.id.IMG_GFTFNDR_press_undo:
			// Undo needs at least one passed card.
			if(myCursor>0){
				System.out.println("When User Choose Undo " + "Undo" + "Id=" + myCurrentProduct.get(TAG_CARD_ID) + " and Title=" + myCurrentProduct.get("title"));
				addEventView(GiftFinderActivity.this, "Undo", "Deselected Product", "Id=" + myCurrentProduct.get(TAG_CARD_ID) + " and Title=" + myCurrentProduct.get("title"), null);
				undo(myCurrentProduct.get(TAG_CARD_ID), false);
			}
			break;
		case R.id.IMG_GFTFNDR_press_basket:
			System.out.println("When User select basket " + "Buy Basket" + "Selected");
			addEventView(GiftFinderActivity.this, "Buy Basket", "Selected", null, null);
					// The basket count is compared as a string, so only exactly "0" counts as
					// empty.
					if(getBasketCount().equals("0")){
						showMessage1("No item(s) in your basket", "Information", R.drawable.alert_basket, true, "OK");
					}else{
						executeService(Constants.RequestCode.BUY_FOR_NOW, getInputForBuyForNow());
		 			}
		break;

		case R.id.IMG_GFTFND_reset_all:
			// Reset only runs when a card has been passed or a gender, age-group or single price
			// toggle is checked; otherwise the tap does nothing. Afterwards Apply Filter is
			// disabled and shows its grey image.
			if(myCursor>0 || myMaleRDBTN.isChecked() || myFemaleRDBTN.isChecked() || myBelow3YrsRDBTN.isChecked() || myAbove3YrsRDBTN.isChecked()
					|| myPriceSingleTGLBTN.isChecked() || myPriceTwoTGLBTN.isChecked() || myPriceThreeTGLBTN.isChecked() || myPriceSingleTGLBTN.isChecked()
							|| myPriceTwoTGLBTN.isChecked() || myPriceThreeTGLBTN.isChecked()){
				System.out.println("When User select for reset all Reset All Selectednull, null");
				addEventView(GiftFinderActivity.this, "Filter", "Reset All Selected", null, null);
				resetAll();
				resetProducts();
				myApplyFilter.setEnabled(false);
				Picasso.with(getApplicationContext()).load(prefs.getString("gift_finder_appplyfilter_grey","" )).noFade().into(myApplyFilter);
			}
		break;
		case R.id.TXT_GFTFNDR_reset_text_name:
			if(myCursor>0 || myMaleRDBTN.isChecked() || myFemaleRDBTN.isChecked() || myBelow3YrsRDBTN.isChecked() || myAbove3YrsRDBTN.isChecked()
					|| myPriceSingleTGLBTN.isChecked() || myPriceTwoTGLBTN.isChecked() || myPriceThreeTGLBTN.isChecked() || myPriceSingleTGLBTN.isChecked()
							|| myPriceTwoTGLBTN.isChecked() || myPriceThreeTGLBTN.isChecked()){
				System.out.println("When User select for reset all Reset All Selectednull, null");
				addEventView(GiftFinderActivity.this, "Filter", "Reset All Selected", null, null);
				resetAll();
				resetProducts();
				myApplyFilter.setEnabled(false);
				Picasso.with(getApplicationContext()).load(prefs.getString("gift_finder_appplyfilter_grey","" )).noFade().into(myApplyFilter);
			}

		break;	

		case R.id.IMG_GFTFNDR_no_card_categories:
			System.out.println("From End of Product End of Product Home Clickednull, null");
			addEventView(GiftFinderActivity.this, "Filter", "End of Product Home Clicked", null, null);
			System.out.println("Home clicked last");
			// commit() writes synchronously, so the flag is stored before the screen finishes.
			SharedPreferences.Editor edit	=	prefs.edit();
			edit.putBoolean("gift_finder_last_visit", true);
			edit.commit();
			onBackPressed();
		break;
		
		// This end-of-cards reset runs without the check above and also hides the categories text.
		case R.id.Lin_no_card_avail:
			System.out.println("From End of Product End of Product Reset Clickednull, null");
			addEventView(GiftFinderActivity.this, "Filter","End of Product Reset Clicked", null, null);
			resetAll();
			resetProducts();
			myCategoriesTXT.setVisibility(View.GONE);
			myApplyFilter.setEnabled(false);
			Picasso.with(getApplicationContext()).load(prefs.getString("gift_finder_appplyfilter_grey","" )).noFade().into(myApplyFilter);
			break;
		case R.id.IMG_GFTFND_reset_cat:
			resetCategory();
			break;
		default:
			break;
		
		}
		
	}


	
	/***********Add-on When User clicks on Any Button/image END************/
	
	public void callingWebservicesForDB(){
		myMaleSTR = "0";
		myFemaleSTR = "0";
		myAgeStrWebservice = "0";
		myPriceWebServiceStr = "0";
		myCategoryWebservice = "0";
		mySelectedBrandsID = "0";
		// Country code falls back to 2 when none is stored.
		System.out.println(prefs.getInt("country_code", 2)+"\n"+myMaleSTR+"\n"+myFemaleSTR+"\n"+myAgeStrWebservice+"\n"+myPriceWebServiceStr+"\n"+myCategoryWebservice+"\n"+mySelectedBrandsID);
		new CreateGiftFinderDBAsynceTask().execute();
	}
	
}
