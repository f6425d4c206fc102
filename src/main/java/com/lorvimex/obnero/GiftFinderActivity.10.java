/*
 * Holds the state of a gift-finder screen: toggle buttons for gender, age and price choices, a
 * category list with its backing rows, a preference store, euro and sterling price bounds, and the
 * text pieces of a filter query.
 */
package com.lorvimex.obnero;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.obnero.reusable.StorePreference;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the gift filter query from the selected gender, age, price and category options,
 * records analytics text for those choices, enables or disables the apply button, and loads
 * the category list.
 */
public class GiftFinderActivity extends ActivityManager implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    StorePreference myPreference;
    ListView myCatLST;
    /**
     * Each row is one map from string keys to string values.
     */
    ArrayList<HashMap<String, String>> myCategoryList;
    ToggleButton myMaleRDBTN, myFemaleRDBTN,
    myBelow3YrsRDBTN, myAbove3YrsRDBTN,
    myPriceSingleTGLBTN, myPriceTwoTGLBTN, myPriceThreeTGLBTN,
    my0To6MnthsTGLBTN, my6To18MnthsTGLBTN, my18To3YrsTGLBTN,
    my3To5YrsTGLBTN, my6To8YrsTGLBTN, my9To11YrsTGLBTN, myBigKidsTGLBTN;
    TextView myCategoriesTXT;
    ArrayList<String> myCategoryListTemp;
    PictureButton myApplyFilter;
    /**
     * Single and double price tiers keep a start and an end per currency, while the triple tier
     * keeps one value each; all begin at zero.
     */
    int mySinglePriceEuroStart = 0, mySinglePriceEuroEnd = 0, myDoublePriceEuroStart = 0,
    myDoublePriceEuroEnd = 0, myTriplePriceEuro = 0, mySinglePriceSterlingStart = 0,
    mySinglePriceSterlingEnd = 0, myDoublePriceSterlingStart = 0,
    myDoublePriceSterlingEnd = 0, myTriplePriceSterling = 0;
    String TAG_myMaleValue = "", TAG_myFemaleValue = "", TAG_myOpenValue = "";
    String TAG_my0To6MnthsValue = "", TAG_my6To18MnthsValue = "", TAG_my18To3YrsValue = "", TAG_my3To5YrsValue = "", TAG_my6To8YrsValue = "", TAG_my9To11YrsValue = "", TAG_myBigKidsValue = "";
    /**
     * Each query, reset and analytics string starts non-null, so appending to it never produces
     * the text null.
     */
    String myResetmyQueryGender = "", myResetmyQueryAge = "",
    myResetmyQueryPrice = "", myQueryGender = "", myQueryAge = "",
    myQueryPrice = "", myQueryCategory = "", myQueryString = "",
    myAnalyticsQueryGender = "", myAnalyticsQueryAge = "",
    myAnalyticsQueryPrice = "";
}
