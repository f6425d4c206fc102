/*
 * Holds the state of an activity screen made of toggle buttons and text views: widget references,
 * whole-number price bounds in two currencies, string values, counters and a category list. Every
 * number starts at zero, every string empty and the list null, so each needs setting before it
 * means anything.
 */
package com.lorvimex.obnero;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.obnero.obnero.dao.ObneroGiftFinderDB;

import java.util.ArrayList;

/**
 * Being both a click listener and a checked-change listener, one instance can be registered on its
 * own buttons.
 */
public class GiftFinderActivity extends ActivityManager implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

	// togglebutton variables
	ToggleButton myMaleRDBTN, myFemaleRDBTN;

	ToggleButton my0To6MnthsTGLBTN, my6To18MnthsTGLBTN,
	my18To3YrsTGLBTN, my3To5YrsTGLBTN, my6To8YrsTGLBTN,
	my9To11YrsTGLBTN, myBigKidsTGLBTN;

	ToggleButton myPriceSingleTGLBTN, myPriceTwoTGLBTN,
	myPriceThreeTGLBTN;

	TextView myGiftFinderPriceSingleTXT, myGiftFinderPriceTwoTXT,
	myGiftFinderPriceThreeTXT;

	/**
	 * Single and double price tiers each keep a start and an end, while the triple tier keeps one
	 * value.
	 */
	int mySinglePriceEuroStart=0;
	int mySinglePriceEuroEnd=0;
	int myDoublePriceEuroStart=0;
	int myDoublePriceEuroEnd=0;
	int myTriplePriceEuro=0;

	int mySinglePriceSterlingStart=0;
	int mySinglePriceSterlingEnd=0;
	int myDoublePriceSterlingStart=0;
	int myDoublePriceSterlingEnd=0;
	int myTriplePriceSterling=0;


	String TAG_myMaleValue="";
	String TAG_myFemaleValue="";
	String TAG_myOpenValue="";


	String TAG_my0To6MnthsValue="";
	String TAG_my6To18MnthsValue="";
	String TAG_my18To3YrsValue="";
	String TAG_my3To5YrsValue="";
	String TAG_my6To8YrsValue="";
	String TAG_my9To11YrsValue="";
	String TAG_myBigKidsValue="";


	String myResetmyQueryGender="";
	String myResetmyQueryAge="";
	String myResetmyQueryPrice="";


	String myQueryString="";

	// int  variables for counting categories..
	int myFilterMale=0;
	int myFilterFemale=0;

	int myFilter0to6Mnths=0;
	int myFilter6to18Mnths=0;
	int myFilter18MnthsAbove=0;
	int myFilter3to5yrs=0;
	int myFilter6to8yrs=0;
	int myFilter9to11yrs=0;
	int myFilterBigKids=0;


	int myFilter1DigitPrice=0;
	int myFilter2DigitPrice=0;
	int myFilter3DigitPrice=0;

	/**
	 * Stays null until assigned, so using it earlier would throw.
	 */
	ArrayList<String> categories = null;

}
