/*
 * Declares the shared state of an activity class that handles both view clicks and toggle check
 * changes: list data, views, flags, filter strings and price bounds.
 */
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
 * Implementing both listener interfaces lets this one object be registered as the handler for
 * plain clicks and for toggle state changes.
 */
public class GiftFinderActivity extends ActivityManager implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * The two fields without initialisers still start at 0, since Java zeroes every int instance
	 * field.
	 */
	int myCurrentPosition = 0, myCursor = 0, myStartingPosition = 0,
			myBeforeVisitBasket, myBeforeAddingBasketCount;

	/**
	 * Each list stays null until assigned, so code must store a list before reading it.
	 */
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
	 * Each tag starts as an empty string, never null.
	 */
	String TAG_myMaleValue = "", TAG_myFemaleValue = "",
			TAG_my0To6MnthsValue = "", TAG_my6To18MnthsValue = "",
			TAG_my18To3YrsValue = "", TAG_my3To5YrsValue = "",
			TAG_my6To8YrsValue = "", TAG_my9To11YrsValue = "",
			TAG_myBigKidsValue = "";

	/**
	 * All ten bounds start at 0 until set.
	 */
	int mySinglePriceEuroStart = 0, mySinglePriceEuroEnd = 0,
			myDoublePriceEuroStart = 0, myDoublePriceEuroEnd = 0,
			myTriplePriceEuro = 0, mySinglePriceSterlingStart = 0,
			mySinglePriceSterlingEnd = 0, myDoublePriceSterlingStart = 0,
			myDoublePriceSterlingEnd = 0, myTriplePriceSterling = 0;
}
