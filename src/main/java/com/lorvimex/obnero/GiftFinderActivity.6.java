/*
 * Holds the state of a gift-finder screen that handles both clicks and toggle changes itself.
 * Toggle buttons cover gender, age range and price tier, and most have a matching string field.
 * Two layouts group the under-three and over-three age choices, and a brand list is backed by
 * lists of string maps and two adapter types.
 */
package com.lorvimex.obnero;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.obnero.reusable.StorePreference;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implementing both listener interfaces lets the activity pass itself as the handler for its
 * buttons and toggles.
 */
public class GiftFinderActivity extends ActivityManager implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	StorePreference myPreference;

	ToggleButton myMaleRDBTN, myFemaleRDBTN, myAbove3YrsRDBTN,
			myBelow3YrsRDBTN, my0To6MnthsTGLBTN, my6To18MnthsTGLBTN,
			my18To3YrsTGLBTN, my3To5YrsTGLBTN, my6To8YrsTGLBTN,
			my9To11YrsTGLBTN, myBigKidsTGLBTN, myPriceAllTGLBTN,
			myPriceSingleTGLBTN, myPriceTwoTGLBTN, myPriceThreeTGLBTN;
	/**
	 * Starting as empty strings rather than null lets these be concatenated or compared without a
	 * null check.
	 */
	String my0To6MnthsSTR = "", my6To18MnthsSTR = "", my18To3YrsSTR = "",
			my3To5YrsSTR = "", my6To8YrsSTR = "", my9To11YrsSTR = "",
			myBigKidsSTR = "", myPriceAllSTR = "", myPriceSingleSTR = "",
			myPriceTwoSTR = "", myPriceThreeSTR = "", myMaleSTR = "",
			myFemaleSTR = "";
	LinearLayout myBelow3Yrs, myAbove3YrsLin;

	TextView myGiftFinderPriceSingleTXT, myGiftFinderPriceTwoTXT,
			myGiftFinderPriceThreeTXT;

	ListView myBrandsLST;
	/**
	 * Each map holds one row's string values.
	 */
	ArrayList<HashMap<String, String>> myBrandArrayList,
			mySearchBrandsArrayList, myEditSearchArrayList;
	CustomAdapterForBrands myAdapterMultiSelectionForBrands;
	ArrayList<HashMap<String, String>> myCategoryList;
	ArrayList<String> myCategoryListTemp, mySearchBrandsTempList,
			myEditSearchListTemp;
	CustomAdapterMultiSelection myAdapterMultiSelectionForCategory,
			myAdapterMultiSelectionForSearchBrands;
	/**
	 * Starts empty, not null, before any brand is chosen.
	 */
	String mySelectedBrandsID = "";

}
