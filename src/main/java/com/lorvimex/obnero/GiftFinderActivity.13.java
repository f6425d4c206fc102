package com.lorvimex.obnero;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Gift finder screen; it listens for both clicks and toggle changes and holds the filter, list and
 * basket state saved in onSaveInstanceState.
 */
public class GiftFinderActivity extends ActivityManager implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * myBeforeVisitBasket and myBeforeAddingBasketCount have no initializer and so start at 0 like
	 * the others.
	 */
	int myCurrentPosition = 0, myCursor = 0, myStartingPosition = 0,
			myBeforeVisitBasket, myBeforeAddingBasketCount;

	ArrayList<HashMap<String, String>> myArticlesListDataArrayList,
			mySearchBrandsArrayList, myArticlesListFromDB,
			myEditSearchArrayList, myBrandArrayList, myCategoryList,
			myAddProducts, myProductsList, myRemainingProductList,
			myBasketDetails;
	ArrayList<String> myDummyArrayListForBransearch, myCategoryListTemp,
			myBrandTempList;

	PictureButton myApplyFilter;
	ImageView myUndoIMG, myResetAllIMG;
	TextView myCategoriesTXT, myResetAllTXT, myGiftFinderPriceSingleTXT,
			myGiftFinderPriceTwoTXT, myGiftFinderPriceThreeTXT, myLastCardTXT;
	ToggleButton myMaleRDBTN, myFemaleRDBTN, myBelow3YrsRDBTN,
			myAbove3YrsRDBTN, my0To6MnthsTGLBTN, my6To18MnthsTGLBTN,
			my18To3YrsTGLBTN, my3To5YrsTGLBTN, my9To11YrsTGLBTN,
			myBigKidsTGLBTN, myPriceSingleTGLBTN, myPriceTwoTGLBTN,
			myPriceThreeTGLBTN;

	LinearLayout mySearchLayout;
	boolean isBackFromBasket = false, myChangeCategory = false,
			isBackFromDetailPage = false;

	int myFilterMale = 0, myLastCallingFilter = 0;

	/**
	 * These start as "" rather than null, so until a filter sets them the Bundle holds empty
	 * strings.
	 */
	String TAG_myMaleValue = "", TAG_myFemaleValue = "",
			TAG_my0To6MnthsValue = "", TAG_my6To18MnthsValue = "",
			TAG_my18To3YrsValue = "", TAG_my3To5YrsValue = "",
			TAG_my6To8YrsValue = "", TAG_my9To11YrsValue = "",
			TAG_myBigKidsValue = "";

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The lists are ArrayLists of HashMaps, both Serializable, so they fit in the Bundle as
		// is. Long product lists make the saved state large, and Android can reject an oversized
		// saved state.
		outState.putSerializable("CAT_LIST", myCategoryList);
		outState.putSerializable("SELECTED_CATEGORY", myCategoryListTemp);
		outState.putSerializable("SEARCH_BRAND_LIST", mySearchBrandsArrayList);
		outState.putSerializable("SEARCH_BRAND_LIST1",
				myEditSearchArrayList);
		outState.putSerializable("BRAND_LIST", myBrandArrayList);
		outState.putSerializable("BRAND_LIST_TEMP", myBrandTempList);
		outState.putSerializable("SEARCH_BRAND_TEMP",
				myDummyArrayListForBransearch);
		outState.putSerializable("ARTICLE_LIST",
				myArticlesListDataArrayList);
		outState.putSerializable("ARTICLES_FROM_DB", myArticlesListFromDB);
		// This stores the raw View constant (VISIBLE, INVISIBLE or GONE), so it must go back
		// through setVisibility, not be read as a flag.
		outState.putInt("SEARCH_LAYOUT_VISIBLE",
				mySearchLayout.getVisibility());
		outState.putSerializable("GIFTFINDER_LIST_ADDPRODUCTS",
				myAddProducts);
		outState.putSerializable("GIFTFINDER_LIST_PRODUCTSLIST",
				myProductsList);
		outState.putSerializable("GIFTFINDER_REMAINING_LIST",
				myRemainingProductList);
		outState.putInt("MYUNDO_VISIBILITY", myUndoIMG.getVisibility());
		outState.putInt("GIFTFINDER_CURSOR", myCursor);
		outState.putInt("GIFTFINDER_STARTING_POSITION", myStartingPosition);
		outState.putInt("GIFTFINDER_POSITION", myCurrentPosition);

		// Debug output to standard out, which Android routes to logcat; it does not affect the
		// saved state.
		System.out.println("value in male " + myFilterMale);
		outState.putBoolean("GIFTFINDER_CHANGECATEGORY", myChangeCategory);
		outState.putInt("GIFTFINDER_LASTCALLINGFILTER", myLastCallingFilter);

		// The price labels are saved as their displayed text, not as numbers; the numeric bounds
		// are saved separately below.
		outState.putString("PRICE_SINGLE", myGiftFinderPriceSingleTXT
				.getText().toString());
		outState.putString("PRICE_TWO", myGiftFinderPriceTwoTXT.getText()
				.toString());
		outState.putString("PRICE_THREE", myGiftFinderPriceThreeTXT
				.getText().toString());
		outState.putString("LASTCARDVISIBILITY", myLastCardTXT.getText()
				.toString());

		outState.putBoolean("MYBELOW3YRS", myBelow3YrsRDBTN.isChecked());
		outState.putBoolean("MYABOVE3YRS", myAbove3YrsRDBTN.isChecked());
		outState.putString("TAG_MYMALEVALUE", TAG_myMaleValue);
		outState.putString("TAG_MYFEMALEVALUE", TAG_myFemaleValue);
		outState.putString("TAG_MY0TO6MNTHSVALUE", TAG_my0To6MnthsValue);
		outState.putString("TAG_MY6TO18MNTHSVALUE", TAG_my6To18MnthsValue);
		outState.putString("TAG_MY18TO3YRSVALUE", TAG_my18To3YrsValue);
		outState.putString("TAG_MY3TO5YRSVALUE", TAG_my3To5YrsValue);
		outState.putString("TAG_MY6TO8YRSVALUE", TAG_my6To8YrsValue);
		outState.putString("TAG_MY9TO11YRSVALUE", TAG_my9To11YrsValue);
		outState.putString("TAG_MYBIGKIDSVALUE", TAG_myBigKidsValue);
		outState.putString("TAG_MYMALEVALUE", TAG_myMaleValue);

		outState.putBoolean("MYMALECHECKED", myMaleRDBTN.isChecked());
		outState.putBoolean("MYFEMALECHECKED", myFemaleRDBTN.isChecked());
		outState.putBoolean("MYBELOW3YRSCHECKED", myBelow3YrsRDBTN.isChecked());
		outState.putBoolean("MYABOVE3YRSCHECKED", myAbove3YrsRDBTN.isChecked());
		outState.putBoolean("MY0-6MONCHECKED", my0To6MnthsTGLBTN.isChecked());
		outState.putBoolean("MY6-18MONCHECKED", my6To18MnthsTGLBTN.isChecked());
		outState.putBoolean("MY18-3YRSCHECKED", my18To3YrsTGLBTN.isChecked());
		outState.putBoolean("MY3-5YRSCHECKED", my3To5YrsTGLBTN.isChecked());
		outState.putBoolean("MY6-8YRSCHECKED", my6To18MnthsTGLBTN.isChecked());
		outState.putBoolean("MY9-11YRSCHECKED", my9To11YrsTGLBTN.isChecked());
		outState.putBoolean("MYBIGKIDSCHECKED", myBigKidsTGLBTN.isChecked());

		// Checked and enabled are saved apart because a toggle can be checked while disabled, and
		// restoring one alone would lose that pairing.
		outState.putBoolean("MYMALEENABLED", myMaleRDBTN.isEnabled());
		outState.putBoolean("MYFEMALEENABLED", myFemaleRDBTN.isEnabled());
		outState.putBoolean("MYBELOW3YRSENABLED", myBelow3YrsRDBTN.isEnabled());
		outState.putBoolean("MYABOVE3YRSENABLED", myAbove3YrsRDBTN.isEnabled());
		outState.putBoolean("MY0-6MONENABLED", my0To6MnthsTGLBTN.isEnabled());
		outState.putBoolean("MY6-18MONENABLED", my6To18MnthsTGLBTN.isEnabled());
		outState.putBoolean("MY18-3YRSENABLED", my18To3YrsTGLBTN.isEnabled());
		outState.putBoolean("MY3-5YRSENABLED", my3To5YrsTGLBTN.isEnabled());
		outState.putBoolean("MY6-8YRSENABLED", my6To18MnthsTGLBTN.isEnabled());
		outState.putBoolean("MY9-11YRSENABLED", my9To11YrsTGLBTN.isEnabled());
		outState.putBoolean("MYBIGKIDSENABLED", myBigKidsTGLBTN.isEnabled());

		outState.putBoolean("PRICESINGLE_CHECKED",
				myPriceSingleTGLBTN.isChecked());
		outState.putBoolean("PRICEDOUBLE_CHECKED",
				myPriceTwoTGLBTN.isChecked());
		outState.putBoolean("PRICETRIPLE_CHECKED",
				myPriceThreeTGLBTN.isChecked());
		outState.putBoolean("PRICESINGLE_ENABLED",
				myPriceSingleTGLBTN.isEnabled());
		outState.putBoolean("PRICEDOUBLE_ENABLED",
				myPriceTwoTGLBTN.isEnabled());
		outState.putBoolean("PRICETRIPLE_ENABLED",
				myPriceThreeTGLBTN.isEnabled());

		outState.putBoolean("APPLY_FILTER", myApplyFilter.isEnabled());

		outState.putString("PRICE_SINGLE", myGiftFinderPriceSingleTXT
				.getText().toString());
		outState.putString("PRICE_TWO", myGiftFinderPriceTwoTXT.getText()
				.toString());
		outState.putString("PRICE_THREE", myGiftFinderPriceThreeTXT
				.getText().toString());

		// Country code 2 uses sterling price ranges, any other uses euro
		if (prefs.getInt("country_code", 2) == 2) {
			// With no stored country_code the default of 2 also lands here. Both branches write
			// the same five keys, so whoever reads them gets one set of ranges without knowing the
			// currency.
			outState.putInt("SINGLEPRICE_START",
					mySinglePriceSterlingStart);
			outState.putInt("SINGLEPRICE_END",
					mySinglePriceSterlingEnd);
			outState.putInt("DOUBLEPRICE_START",
					myDoublePriceSterlingStart);
			outState.putInt("DOUBLEPRICE_END",
					myDoublePriceSterlingEnd);
			outState.putInt("TRIPLEPRICE", myTriplePriceSterling);
		} else {
			outState.putInt("SINGLEPRICE_START",
					mySinglePriceEuroStart);
			outState.putInt("SINGLEPRICE_END", mySinglePriceEuroEnd);
			outState.putInt("DOUBLEPRICE_START",
					myDoublePriceEuroStart);
			outState.putInt("DOUBLEPRICE_END", myDoublePriceEuroEnd);
			outState.putInt("TRIPLEPRICE", myTriplePriceEuro);
		}
		outState.putInt("MYCATEGORYVISIBILITY", myCategoriesTXT.getVisibility());
		outState.putBoolean("MYRESETIMAGEENABLED", myResetAllIMG.isEnabled());
		outState.putBoolean("MYRESETTEXTENABLED", myResetAllTXT.isEnabled());
		outState.putInt("MY_BEFORE_ADDING", myBeforeAddingBasketCount);
		// myStartingPosition is also stored under GIFTFINDER_STARTING_POSITION, so either key
		// gives the same value.
		outState.putInt("MY_STARTING_POSITION", myStartingPosition);
		outState.putBoolean("IS_BACK_FROM_BASKET", isBackFromBasket);
		outState.putInt("MY_BEFORE_VISIT_BASKET", myBeforeVisitBasket);
		outState.putBoolean("IS_BACK_FROM_DETAIL_PAGE", isBackFromDetailPage);
		outState.putSerializable("GIFTFINDER_BASKETDETAILS",
				myBasketDetails);

		System.out.println("1111111111111isBackFromDetailPage status in save instance state"
						+ isBackFromDetailPage);
		System.out.println("I am in onstate");
		System.out.println("In save instatnce state values mycursor "
				+ myCursor + ", myStartingPosition " + myStartingPosition);
		System.out.println("Changed states are OnRestore");
	}

	/**
	 * All price bounds start at 0 and are saved as they stand, so a range never filled in is saved
	 * as 0 to 0.
	 */
	int mySinglePriceEuroStart = 0, mySinglePriceEuroEnd = 0,
			myDoublePriceEuroStart = 0, myDoublePriceEuroEnd = 0,
			myTriplePriceEuro = 0, mySinglePriceSterlingStart = 0,
			mySinglePriceSterlingEnd = 0, myDoublePriceSterlingStart = 0,
			myDoublePriceSterlingEnd = 0, myTriplePriceSterling = 0;
}
