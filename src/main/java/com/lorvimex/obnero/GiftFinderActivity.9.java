/*
 * Declares a screen class that serves as its own listener for clicks and check-state changes, and
 * holds lists of string maps, an adapter, a drawer, a layout, an image view, a preference
 * reference and a set of string fields.
 */
package com.lorvimex.obnero;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.obnero.reusable.StorePreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * Because the class implements both listener interfaces, one instance can be registered for button
 * clicks and for check-state changes.
 */
public class GiftFinderActivity extends ActivityManager implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	ArrayList<HashMap<String, String>> myAddProducts;
	ArrayList<String> myCategoryListTemp;
	DrawerLayout myDrawer;
	CustomAdapter myGiftFinderAdapter;
	ArrayList<HashMap<String, String>> myRemainingProductList;
	ArrayList<String> mySearchBrandsTempList;

	/**
	 * Each string field starts as an empty string, so it is non-null before anything assigns it.
	 */
	String my0To6MnthsSTR = "";
	String my6To18MnthsSTR = "";
	String my18To3YrsSTR = "";
	String my3To5YrsSTR = "";
	String my6To8YrsSTR = "";
	String my9To11YrsSTR = "";
	String myBigKidsSTR = "";
	String myPriceAllSTR = "";
	String myPriceSingleSTR = "";
	String myPriceTwoSTR = "";
	String myPriceThreeSTR = "";
	String myMaleSTR = "";
	String myFemaleSTR = "";
	String mySelectedBrandsID = "";
	String myCategoryWebservice = "";

	String myAgeStrWebservice = "", myPriceWebServiceStr = "";

	 LinearLayout  myLeftLinLayout;

	
	StorePreference myPreference;

	/**
	 * This field is neither static nor final, so each instance holds its own copy and the value
	 * can be reassigned.
	 */
	String SPLIT_TEXT_CAT = "#######";
	ImageView myUndoIMG;
}
