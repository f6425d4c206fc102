/*
 * Declares the fields of an Android activity that displays a swipeable card stack, filter toggles
 * and several list views, and acts as its own click and checked-change listener. Its state is made
 * of view references, lists of string-keyed maps for list data, and helper objects for stored
 * preferences and JSON parsing. A handler, an integer cursor, a card-visibility flag and three
 * query strings are the only fields with initial values.
 */
package com.lorvimex.obnero;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.obnero.reusable.JsonParser;
import com.obnero.reusable.StorePreference;
import com.obnero.obnero.dao.ObneroGiftFinderData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implementing both listener interfaces lets the activity itself be registered as the handler for
 * its buttons and its toggle buttons.
 */
public class GiftFinderActivity extends ActivityManager implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	TextView myGiftFinderTXT, myResetAllTXT, myBrandsTXT, myPricesTXT, myCategoriesTXT, myLikeCountTXT, myResetTXT;
	TextView myGiftFinderPriceSingleTXT, myGiftFinderPriceTwoTXT, myGiftFinderPriceThreeTXT;
	TextView myGenderHeaderTXT, myAgeHeaderTXT, myPriceHeaderTXT, myCategoryHeaderTXT;
	ImageView myGiftFinderIMG, myResetAllIMG, myUndoIMG, myHomeIMG, myWishListIMG, myLikeIMG,
	myDisLikeIMG, myResetCategoryIMG, myHelpIMG, myBackIMG, myGiftFinder_press_basketIMG, myGiftFinder_no_card_separatorIMG, myGiftFinder_no_card_categoriesIMG;

	EditText mySearchEDT;

	LinearLayout myLastCardLayout, myLastCardHomeLayout, myLastCardParentLinLayout ;
	Button myRefineBtn, mySearchForBrandsBTN;
	PictureButton myApplyFilter;

	RelativeLayout myMainLayout;

	LinearLayout myLeftLinLayout, mySearchLayout, myAbove3YrsLin, myBelow3Yrs;

	ToggleButton myMaleRDBTN, myFemaleRDBTN, myBelow3YrsRDBTN, myAbove3YrsRDBTN;
	ToggleButton my0To6MnthsTGLBTN, my6To18MnthsTGLBTN, my18To3YrsTGLBTN, my3To5YrsTGLBTN, my6To8YrsTGLBTN, my9To11YrsTGLBTN, myBigKidsTGLBTN;
	ToggleButton myPriceAllTGLBTN, myPriceSingleTGLBTN, myPriceTwoTGLBTN, myPriceThreeTGLBTN ;
	ListView myBrandsLST, myCatLST, myBrandSearchListView;

	/**
	 * Each list element is a HashMap from String keys to String values, so every record in these
	 * lists stores all of its fields as text.
	 */
	ArrayList<HashMap<String, String>> myBrandArrayList, myEditSearchArrayList, aTempArrMapList;
	ArrayList<HashMap<String, String>> myCategoryList;
	ArrayList<HashMap<String, String>> mySearchBrandsArrayList;
	ArrayList<HashMap<String, String>> myBasketDetails;

	ArrayList<String> myEditSearchListTemp, myDummyArrayListForBransearch, mySearchBrandsTempList, myBrandTempList;

	CustomAdapterMultiSelection myAdapterMultiSelectionForSearchBrands;

	DrawerLayout myDrawer;

	ArrayList<HashMap<String, String>> myProductsList;
	ArrayList<HashMap<String, String>> myAddProducts;
	ArrayList<HashMap<String, String>> myRemainingProductList;
	ArrayList<HashMap<String, String>> myPriceEuroList;
	ArrayList<HashMap<String, String>> myPriceSterlingList;
	ArrayList<HashMap<String, String>> myArticlesListDataArrayList;
	
	ArrayList<String> myCategoryListTemp;

	StorePreference myPreference;
	JsonParser myJsonParser;

	ArrayList<HashMap<String, String>> myArticlesListFromDB;

	private SwipeFlingAdapterView myFlingContainer;

	/**
	 * Starts false, so the last-card flag is unset until code assigns it.
	 */
	boolean isLastCardVisibility = false;
	/**
	 * Created during field initialization with the no-argument constructor, so the handler binds
	 * to the looper of the thread that constructs the activity.
	 */
	private Handler myHandlerSideMenu = new Handler();
	/**
	 * Starts at zero.
	 */
	int myCursor=0;

	ImageView myLastCardIMG;
	TextView myLastCardTXT, myBasketCountTXT;

	/**
	 * All three start as empty strings rather than null, so they can be concatenated or compared
	 * before any value is assigned.
	 */
	String  myAnalyticsQueryGender = "", myAnalyticsQueryAge = "", myAnalyticsQueryPrice = "";
}
