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
    ArrayList<HashMap<String, String>> myCategoryList;
    ToggleButton myMaleRDBTN, myFemaleRDBTN,
    myBelow3YrsRDBTN, myAbove3YrsRDBTN,
    myPriceSingleTGLBTN, myPriceTwoTGLBTN, myPriceThreeTGLBTN,
    my0To6MnthsTGLBTN, my6To18MnthsTGLBTN, my18To3YrsTGLBTN,
    my3To5YrsTGLBTN, my6To8YrsTGLBTN, my9To11YrsTGLBTN, myBigKidsTGLBTN;
    TextView myCategoriesTXT;
    ArrayList<String> myCategoryListTemp;
    PictureButton myApplyFilter;
    int mySinglePriceEuroStart = 0, mySinglePriceEuroEnd = 0, myDoublePriceEuroStart = 0,
    myDoublePriceEuroEnd = 0, myTriplePriceEuro = 0, mySinglePriceSterlingStart = 0,
    mySinglePriceSterlingEnd = 0, myDoublePriceSterlingStart = 0,
    myDoublePriceSterlingEnd = 0, myTriplePriceSterling = 0;
    String TAG_myMaleValue = "", TAG_myFemaleValue = "", TAG_myOpenValue = "";
    String TAG_my0To6MnthsValue = "", TAG_my6To18MnthsValue = "", TAG_my18To3YrsValue = "", TAG_my3To5YrsValue = "", TAG_my6To8YrsValue = "", TAG_my9To11YrsValue = "", TAG_myBigKidsValue = "";
    String myResetmyQueryGender = "", myResetmyQueryAge = "",
    myResetmyQueryPrice = "", myQueryGender = "", myQueryAge = "",
    myQueryPrice = "", myQueryCategory = "", myQueryString = "",
    myAnalyticsQueryGender = "", myAnalyticsQueryAge = "",
    myAnalyticsQueryPrice = "";

    /**
     * Rebuilds the full WHERE-style filter from the current toggle states. Every part is reset
     * first because these fields outlive each call, and stale text would otherwise be appended to.
     */
    public String queryBuilder() {
        myQueryGender = "";
        myQueryAge = "";
        myQueryPrice = "";
        myQueryCategory = "";
        myQueryString = "";
        myAnalyticsQueryGender = "";
        myAnalyticsQueryAge = "";
        myAnalyticsQueryPrice = "";

        System.out.println("called in query builder begining");
        // Products with an empty gender, or one matching the open value, always match. The chosen
        // genders are then OR-ed onto this base.
        myQueryGender = "(gender like '' or gender like '%" + escapeLiteral(TAG_myOpenValue)
                + "%'";
        myAnalyticsQueryGender = "Gender = (";
        if (!myMaleRDBTN.isChecked() && !myFemaleRDBTN.isChecked()) {
            // With no gender chosen, the base is replaced by a match-all pattern.
            myQueryGender = "(gender like '%%'";
            myAnalyticsQueryGender = "Gender = (ALL";
        }
        if (myMaleRDBTN.isChecked()) {
            myAnalyticsQueryGender = myAnalyticsQueryGender + " Male ";
            myQueryGender = myQueryGender + " or gender like '%"
                    + escapeLiteral(TAG_myMaleValue) + "%'";
            System.out.println("called in query male begining");

        }
        if (myFemaleRDBTN.isChecked()) {
            myAnalyticsQueryGender = myAnalyticsQueryGender + " Female ";
            myQueryGender = myQueryGender + " or gender like '%"
                    + escapeLiteral(TAG_myFemaleValue) + "%'";
            System.out.println("called in query builder begining");
        }
        // Placed after both appends so that choosing both genders replaces the " Male  Female "
        // analytics text with ALL. The SQL clause keeps both terms.
        if (myMaleRDBTN.isChecked() && myFemaleRDBTN.isChecked()) {
            myAnalyticsQueryGender = "Gender = (ALL";

        }
        myAnalyticsQueryGender = myAnalyticsQueryGender + ")";
        myQueryGender = myQueryGender + ")";
        System.out.println("Google Analytics Parameter Gender "
                + myAnalyticsQueryGender);
        // The finished clauses are kept in the myReset* fields as well.
        myResetmyQueryGender = myQueryGender;
        /**** Gender Query Ends *******/

        System.out.println("called in query builder begining 1");

        /**** Age Query Starts ******/
        myQueryAge = " (age_code !=null ";
        myAnalyticsQueryAge = "Age = (";
        if (myBelow3YrsRDBTN.isChecked()) {
            // With the below-3 range chosen but no sub-range, this expands to all three sub-range
            // codes and replaces the analytics text with the range name.
            if (!my0To6MnthsTGLBTN.isChecked()
                    && !my6To18MnthsTGLBTN.isChecked()
                    && !my18To3YrsTGLBTN.isChecked()) {

                myQueryAge = myQueryAge + " or age_code like '%"
                        + escapeLiteral(TAG_my0To6MnthsValue) + "%'  or age_code like '%"
                        + escapeLiteral(TAG_my6To18MnthsValue) + "%'  or age_code like '%"
                        + escapeLiteral(TAG_my18To3YrsValue) + "%'";
                myAnalyticsQueryAge = "Age = (Below 3years";

            }
        }

        if (my0To6MnthsTGLBTN.isChecked()) {
            myQueryAge = myQueryAge + " or age_code like '%"
                    + escapeLiteral(TAG_my0To6MnthsValue) + "%'";
            myAnalyticsQueryAge = myAnalyticsQueryAge + " 0 to 6 Months ";

        }
        if (my6To18MnthsTGLBTN.isChecked()) {
            myQueryAge = myQueryAge + " or age_code like '%"
                    + escapeLiteral(TAG_my6To18MnthsValue) + "%'";
            myAnalyticsQueryAge = myAnalyticsQueryAge + " 6 to 18 Months ";

        }
        if (my18To3YrsTGLBTN.isChecked()) {
            myQueryAge = myQueryAge + " or age_code like '%"
                    + escapeLiteral(TAG_my18To3YrsValue) + "%'";
            myAnalyticsQueryAge = myAnalyticsQueryAge + " 18 Months to 3 Years ";

        }
        if (myAbove3YrsRDBTN.isChecked()) {
            // Same expansion for the above-3 range, covering all four older sub-range codes.
            if (!my3To5YrsTGLBTN.isChecked() && !my6To8YrsTGLBTN.isChecked()
                    && !my9To11YrsTGLBTN.isChecked()
                    && !myBigKidsTGLBTN.isChecked()) {
                myAnalyticsQueryAge = "Age = (Above 3 Years";
                myQueryAge = myQueryAge + " or age_code like '%"
                        + escapeLiteral(TAG_my3To5YrsValue) + "%'  or age_code like '%"
                        + escapeLiteral(TAG_my6To8YrsValue) + "%'  or age_code like '%"
                        + escapeLiteral(TAG_my9To11YrsValue) + "%'  or age_code like '%"
                        + escapeLiteral(TAG_myBigKidsValue) + "%'";
            }
        }
        if (my3To5YrsTGLBTN.isChecked()) {
            myAnalyticsQueryAge = myAnalyticsQueryAge + " 3 to 5 Years ";
            myQueryAge = myQueryAge + " or age_code like '%"
                    + escapeLiteral(TAG_my3To5YrsValue) + "%'";

        }
        if (my6To8YrsTGLBTN.isChecked()) {
            myAnalyticsQueryAge = myAnalyticsQueryAge + " 6 to 8 Years ";
            myQueryAge = myQueryAge + " or age_code like '%" + escapeLiteral(TAG_my6To8YrsValue)
                    + "%'";

        }
        if (my9To11YrsTGLBTN.isChecked()) {
            myAnalyticsQueryAge = myAnalyticsQueryAge + " 9 to 11 Years ";
            myQueryAge = myQueryAge + " or age_code like '%"
                    + escapeLiteral(TAG_my9To11YrsValue) + "%'";

        }
        if (myBigKidsTGLBTN.isChecked()) {
            myAnalyticsQueryAge = myAnalyticsQueryAge + " Big kids ";
            myQueryAge = myQueryAge + " or age_code like '%" + escapeLiteral(TAG_myBigKidsValue)
                    + "%'";

        }
        // Runs after every age toggle on purpose: with neither age range chosen, the whole age
        // clause becomes a match-all and any clauses added by the sub-toggles above are discarded.
        if (!myBelow3YrsRDBTN.isChecked() && !myAbove3YrsRDBTN.isChecked()) {
            myAnalyticsQueryAge = "Age = (ALL";
            myQueryAge = " (age_code like '%%' ";

        }

        myQueryAge = myQueryAge + ")";
        myResetmyQueryAge = myQueryAge;
        myAnalyticsQueryAge = myAnalyticsQueryAge + ")";
        System.out.println("Google Analytics Parameter Age "
                + myAnalyticsQueryAge);

        /**** Age Query Ends *******/

        /**** Currency Query Starts ******/
        if (prefs.getInt("country_code", 2) == 2) {
            myAnalyticsQueryPrice = "SterlingPrice = (";
            if (myPriceSingleTGLBTN.isChecked()) {

                myAnalyticsQueryPrice = myAnalyticsQueryPrice + " Single ";
                // The first chosen band starts the clause and each later band is OR-ed and
                // wrapped. For example, Single then Double gives "( (price_sterling between s1 and
                // e1) or (price_sterling between s2 and e2))".
                if (myQueryPrice == "") {
                    myQueryPrice = " (price_sterling between "
                            + mySinglePriceSterlingStart + " and "
                            + mySinglePriceSterlingEnd + ")";
                } else {
                    myQueryPrice = "(" + myQueryPrice
                            + " or (price_sterling between "
                            + mySinglePriceSterlingStart + " and "
                            + mySinglePriceSterlingEnd + "))";
                }
            }
            if (myPriceTwoTGLBTN.isChecked()) {

                myAnalyticsQueryPrice = myAnalyticsQueryPrice + " Double ";
                if (myQueryPrice == "") {
                    myQueryPrice = " (price_sterling between "
                            + myDoublePriceSterlingStart + " and "
                            + myDoublePriceSterlingEnd + ")";
                } else {
                    myQueryPrice = "(" + myQueryPrice
                            + " or (price_sterling between "
                            + myDoublePriceSterlingStart + " and "
                            + myDoublePriceSterlingEnd + "))";
                }
            }
            if (myPriceThreeTGLBTN.isChecked()) {

                myAnalyticsQueryPrice = myAnalyticsQueryPrice + " Triple ";
                if (myQueryPrice == "") {
                    // 100000 is the fixed upper bound, so the top band is open-ended from its
                    // start price.
                    myQueryPrice = " (price_sterling between "
                            + myTriplePriceSterling + " and 100000)";
                } else {
                    myQueryPrice = "(" + myQueryPrice
                            + " or (price_sterling between "
                            + myTriplePriceSterling + " and 100000))";
                }
            }
            myAnalyticsQueryPrice = myAnalyticsQueryPrice + ")";
            // With all three price bands chosen, the price clause is dropped entirely, so no price
            // filter applies rather than an OR of every band.
            if ((myPriceSingleTGLBTN.isChecked()
                    && myPriceTwoTGLBTN.isChecked() && myPriceThreeTGLBTN
                        .isChecked())) {
                myQueryPrice = "";
                myAnalyticsQueryPrice = "SterlingPrice = (ALL)";
            }
            // No band chosen leaves the price clause empty, and only the analytics text records
            // ALL.
            if (!myPriceSingleTGLBTN.isChecked()
                    && !myPriceTwoTGLBTN.isChecked()
                    && !myPriceThreeTGLBTN.isChecked()) {
                myAnalyticsQueryPrice = "SterlingPrice = (ALL)";
            }
            System.out.println("called in query builder begining 2");
        }
        else{
            myAnalyticsQueryPrice = "EuroPrice = (";
            if (myPriceSingleTGLBTN.isChecked()) {

                myAnalyticsQueryPrice = myAnalyticsQueryPrice + " Single ";
                if (myQueryPrice == "") {
                    myQueryPrice = " (price_euro between "
                            + mySinglePriceEuroStart + " and "
                            + mySinglePriceEuroEnd + ")";
                } else {
                    myQueryPrice = "(" + myQueryPrice
                            + " or (price_euro between "
                            + mySinglePriceEuroStart + " and "
                            + mySinglePriceEuroEnd + "))";
                }
            }
            if (myPriceTwoTGLBTN.isChecked()) {

                myAnalyticsQueryPrice = myAnalyticsQueryPrice + " Double ";
                if (myQueryPrice == "") {
                    myQueryPrice = " (price_euro between "
                            + myDoublePriceEuroStart + " and "
                            + myDoublePriceEuroEnd + ")";
                } else {
                    myQueryPrice = "(" + myQueryPrice
                            + " or (price_euro between "
                            + myDoublePriceEuroStart + " and "
                            + myDoublePriceEuroEnd + "))";
                }
            }
            if (myPriceThreeTGLBTN.isChecked()) {

                myAnalyticsQueryPrice = myAnalyticsQueryPrice + " Triple ";
                if (myQueryPrice == "") {
                    myQueryPrice = " (price_euro between " + myTriplePriceEuro
                            + " and 100000)";
                } else {
                    myQueryPrice = "(" + myQueryPrice
                            + " or (price_euro between " + myTriplePriceEuro
                            + " and 100000))";
                }
            }
            myAnalyticsQueryPrice = myAnalyticsQueryPrice + ")";
            if ((myPriceSingleTGLBTN.isChecked()
                    && myPriceTwoTGLBTN.isChecked() && myPriceThreeTGLBTN
                        .isChecked())) {
                myQueryPrice = "";
                myAnalyticsQueryPrice = "EuroPrice = (ALL)";
            }
            if (!myPriceSingleTGLBTN.isChecked()
                    && !myPriceTwoTGLBTN.isChecked()
                    && !myPriceThreeTGLBTN.isChecked()) {
                myAnalyticsQueryPrice = "EuroPrice = (ALL)";
            }
        }
        System.out.println("Google Analytics Parameter Price "
                + myAnalyticsQueryPrice);
        myResetmyQueryPrice = myQueryPrice;
        /**** Currency Query Ends *******/

        /**** Category String Query Starts ******/
        System.out.println("myCategoryListTemp size "+myCategoryListTemp
                .size()+"myCategoryListTemp -->"+myCategoryListTemp);
        if (myCategoryListTemp.size() > 0) {

            // Empty entries add nothing. Index 0 opens the parenthesis, and every other index adds
            // an OR term.
            for (int aIndex = 0; aIndex < myCategoryListTemp.size(); aIndex++) {
                if (myCategoryListTemp.get(aIndex) != "") {
                    if (aIndex == 0) {
                        myQueryCategory = "(category_name like '%"
                                + escapeLiteral(myCategoryListTemp.get(aIndex)) + "%'";
                    } else {
                        myQueryCategory = myQueryCategory
                                + " or category_name like '%"
                                + escapeLiteral(myCategoryListTemp.get(aIndex)) + "%'";
                    }
                }
            }

        } else {
            // An empty selection matches every category. The closing parenthesis below is shared
            // by both branches.
            myQueryCategory = " (category_name like '%%'";
        }
        myQueryCategory = myQueryCategory + ")";
        System.out.println("query myQueryCategory -->" + myQueryCategory);
        /**** Category String Query Ends ******/

        /**** Main String Query Starts ******/
        if (myQueryPrice == "") {
            // The price clause is left out when no band or all three bands are chosen, so only
            // gender, age and category remain, joined by "and".
            myQueryString = myQueryGender + " and " + myQueryAge + " and "
                    + myQueryCategory;
        } else {
            myQueryString = myQueryGender + " and " + myQueryAge + " and "
                    + myQueryPrice + " and " + myQueryCategory;
        }
        /**** Main String Query Ends ******/

        return myQueryString;

    }

    /**
     * Doubles single quotes so a value cannot end the SQL string literal early, e.g. it's becomes
     * it''s. Null is returned unchanged.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Despite the name, status goes straight to setEnabled, so true enables the button.
     */
    public void disableApplyFilter(boolean status) {
        myApplyFilter.setEnabled(status);
    }

    /**
     * Clears both category lists, then sets the apply button's enabled state and image from the
     * current choices.
     */
    public void loadCategory(String myQueryString) {
        myCategoryList.clear();
        myCategoryListTemp.clear();
        // Choosing the below-3 range hides the category UI and always enables the apply button.
        if (myBelow3YrsRDBTN.isChecked()) {
            myCategoriesTXT.setVisibility(View.GONE);
            myCatLST.setVisibility(View.GONE);
            // Both category lists were just cleared, so the category clause built here matches
            // every category.
            queryBuilder();
            myApplyFilter.setEnabled(true);
            Picasso.with(getApplicationContext()).load(prefs.getString("gift_finder_appplyfilter_green", ""))
            .noFade().into(myApplyFilter);

        } else {
            // Nothing chosen at all disables the apply button and shows its grey image.
            if (!myMaleRDBTN.isChecked() && !myFemaleRDBTN.isChecked()
                    && !myAbove3YrsRDBTN.isChecked()
                    && !myPriceSingleTGLBTN.isChecked()
                    && !myPriceTwoTGLBTN.isChecked()
                    && !myPriceThreeTGLBTN.isChecked()) {
                myCategoriesTXT.setVisibility(View.GONE);
                myApplyFilter.setEnabled(false);
                myCatLST.setVisibility(View.GONE);
                Picasso.with(getApplicationContext()).load(prefs.getString("gift_finder_appplyfilter_grey", ""))
                .noFade().into(myApplyFilter);
            } else {
                myApplyFilter.setEnabled(true);
                Picasso.with(getApplicationContext()).load(prefs.getString("gift_finder_appplyfilter_green", ""))
                .noFade().into(myApplyFilter);

            }
            // Clears the stored category selection in the non-below-3 paths.
            myPreference.putCategories("");
            System.out.println("mycategory list items ==> "+myCategoryList);
        }

    }
}
