/*
 * Declares the state of an Android activity that also serves as its own click and checked-change
 * listener: image, text and custom button views, toggle buttons grouped by sex, age band and price
 * band, lists of string-keyed rows, euro and sterling price bounds, and integer filter fields.
 * Every int field starts at 0 and every boolean at false, whether set explicitly or by Java's
 * field defaults, and every tag string starts as the empty string. View, button and list
 * references stay null until assigned.
 */
package com.lorvimex.obnero;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obnero.obnero.dao.ObneroGiftFinderData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implementing both listener interfaces lets this one instance be registered on plain views for
 * clicks and on compound buttons, such as the toggle buttons declared below, for checked-state
 * changes.
 */
public class GiftFinderActivity extends ActivityManager implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	ImageView myUndoIMG, myResetAllIMG;
	TextView myResetAllTXT, myCategoriesTXT, myBasketCountTXT;
	PictureButton myApplyFilter;
	TextView myGiftFinderPriceSingleTXT, myGiftFinderPriceTwoTXT,
			myGiftFinderPriceThreeTXT;

	boolean isLastCardVisibility = false;
	int myCurrentPosition = 0, myCursor = 0, myBeforeVisitDetail = 0;
	int myStartingPosition = 0;
	boolean isBackFromBasket = false;

	int myBeforeAddingBasketCount;
	int myBeforeVisitBasket;

	/*********************** TG List **************************/
	ToggleButton myMaleRDBTN, myFemaleRDBTN, myAbove3YrsRDBTN,
			myBelow3YrsRDBTN, my0To6MnthsTGLBTN, my6To18MnthsTGLBTN,
			my18To3YrsTGLBTN, my3To5YrsTGLBTN, my6To8YrsTGLBTN,
			my9To11YrsTGLBTN, myBigKidsTGLBTN;

	/*********************** Price TG *************************/
	ToggleButton myPriceSingleTGLBTN, myPriceTwoTGLBTN, myPriceThreeTGLBTN;

	/*********************** List **************************/
	ArrayList<HashMap<String, String>> myBrandArrayList,
			myEditSearchArrayList, mySearchBrandsArrayList, myCategoryList;
	/**
	 * Each row in these lists is a map from string keys to string values, and each list reference
	 * is null until a list is assigned.
	 */
	ArrayList<HashMap<String, String>> myArticlesListFromDB,
			myArticlesListDataArrayList, myAddProducts, myProductsList,
			myRemainingProductList;

	/**
	 * These lists hold plain strings rather than maps, unlike the row lists above.
	 */
	ArrayList<String> myBrandTempList;
	ArrayList<String> myCategoryListTemp, myDummyArrayListForBransearch;

	boolean myChangeCategory = false;

	boolean isBackFromDetailPage = false;
	ArrayList<HashMap<String, String>> myBasketDetails;

	/*********************** Euro ****************************/
	int mySinglePriceEuroStart = 0, mySinglePriceEuroEnd = 0,
			myDoublePriceEuroStart = 0, myDoublePriceEuroEnd = 0,
			myTriplePriceEuro = 0;

	/*********************** Sterling ************************/
	int mySinglePriceSterlingStart = 0, mySinglePriceSterlingEnd = 0,
			myDoublePriceSterlingStart = 0, myDoublePriceSterlingEnd = 0,
			myTriplePriceSterling = 0;

	// Setting Null equivalent ID for Female,Male,Age Numbers, Price

	String TAG_myMaleValue = "", TAG_myFemaleValue = "",
			TAG_my0To6MnthsValue = "", TAG_my6To18MnthsValue = "",
			TAG_my18To3YrsValue = "", TAG_my3To5YrsValue = "",
			TAG_my6To8YrsValue = "", TAG_my9To11YrsValue = "",
			TAG_myBigKidsValue = "";

	/**
	 * Twelve filter fields, all starting at 0.
	 */
	int myFilterMale = 0, myFilterFemale = 0, myFilter0to6Mnths = 0,
			myFilter6to18Mnths = 0, myFilter18MnthsAbove = 0,
			myFilter3to5yrs = 0, myFilter6to8yrs = 0, myFilter9to11yrs = 0,
			myFilterBigKids = 0, myFilter1DigitPrice = 0,
			myFilter2DigitPrice = 0, myFilter3DigitPrice = 0;

	int myLastCallingFilter = 0;

}
