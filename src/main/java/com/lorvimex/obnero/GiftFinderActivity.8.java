/*
 * Holds the state of a gift-finder screen. The state includes a swipe-card container, a drawer,
 * header and reset labels, and toggle buttons for gender, age band and price. Each selectable
 * filter is paired with a selection string and a fixed tag code. Beside these sit strings for the
 * web-service filters on brands, category, age and price, and a string-to-string map for the
 * current product. Because the activity is its own click and checked-change listener, one instance
 * can receive events from all of its buttons.
 */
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
 * Implementing both listener interfaces lets this activity pass itself to setOnClickListener and
 * setOnCheckedChangeListener on its views.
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
	/**
	 * The map is created with each instance rather than on first use, so it is non-null from
	 * construction onward.
	 */
	HashMap<String, String> myCurrentProduct	= new HashMap<String, String>();
	
	/**
	 * Both counters start at zero, Java's default for int fields.
	 */
	int myCursor, myWishListCount;
	boolean myIsFlingPortrait;
	StorePreference myPreference;
	
	DrawerLayout myDrawer;
	/**
	 * Starts true for each new instance of the activity.
	 */
	boolean aScreenStart									= true;
	

	/**
	 * Each selection string matches, by name, a TAG_ constant declared on the next line.
	 */
	String my0To6MnthsSTR = "", my6To18MnthsSTR = "", my18To3YrsSTR = "", my3To5YrsSTR = "", my6To8YrsSTR = "", my9To11YrsSTR = "", myBigKidsSTR = "", myPriceAllSTR = "", myPriceSingleSTR = "", myPriceTwoSTR = "", myPriceThreeSTR = "", myMaleSTR="", myFemaleSTR="";
	/**
	 * The price tags come in two forms, a single number or two comma-separated numbers.
	 */
	String TAG_my0To6MnthsSTR = "SM020209", TAG_my6To18MnthsSTR = "SM020210", TAG_my18To3YrsSTR = "SM020202", TAG_my3To5YrsSTR = "SM020203", TAG_my6To8YrsSTR = "SM020204", TAG_my9To11YrsSTR = "SM020205", TAG_myBigKidsSTR = "SM020206", TAG_myPriceAllSTR = "9999", TAG_myPriceSingleSTR = "9", TAG_myPriceTwoSTR = "9.1,99", TAG_myPriceThreeSTR = "99.1,999",TAG_myMaleSTR = "1",TAG_myFemaleSTR = "1";
	String mySelectedBrandsID = "", myCategoryWebservice = "", myAgeStrWebservice = "", myPriceWebServiceStr = "";
	/**
	 * Holds the key text article_id as one shared constant instead of repeated literals.
	 */
	String TAG_CARD_ID   									  = "article_id";
	
}
