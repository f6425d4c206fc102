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
 * Gift finder screen. It holds the gender, age, price, brand and category filters as toggle
 * states, strings and selectable lists.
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
	 * An empty string marks a filter with nothing chosen. resetAll writes these starting values
	 * back.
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
	ArrayList<HashMap<String, String>> myBrandArrayList,
			mySearchBrandsArrayList, myEditSearchArrayList;
	CustomAdapterForBrands myAdapterMultiSelectionForBrands;
	ArrayList<HashMap<String, String>> myCategoryList;
	ArrayList<String> myCategoryListTemp, mySearchBrandsTempList,
			myEditSearchListTemp;
	CustomAdapterMultiSelection myAdapterMultiSelectionForCategory,
			myAdapterMultiSelectionForSearchBrands;
	String mySelectedBrandsID = "";

	/**
	 * Clears every filter string and the selected brand IDs. It then unchecks each toggle and sets
	 * its typeface to normal and its text colour to white.
	 */
	public void resetAll() {
		myMaleSTR = "";
		myFemaleSTR = "";
		my0To6MnthsSTR = "";
		my6To18MnthsSTR = "";
		my18To3YrsSTR = "";
		my3To5YrsSTR = "";
		my6To8YrsSTR = "";
		my9To11YrsSTR = "";
		myBigKidsSTR = "";
		myPriceAllSTR = "";
		myPriceSingleSTR = "";
		myPriceTwoSTR = "";
		myPriceThreeSTR = "";
		mySelectedBrandsID = "";
		myMaleRDBTN.setChecked(false);
		myFemaleRDBTN.setChecked(false);
		myAbove3YrsRDBTN.setChecked(false);
		myBelow3YrsRDBTN.setChecked(false);
		my0To6MnthsTGLBTN.setChecked(false);
		my6To18MnthsTGLBTN.setChecked(false);
		my18To3YrsTGLBTN.setChecked(false);
		my3To5YrsTGLBTN.setChecked(false);
		my6To8YrsTGLBTN.setChecked(false);
		my9To11YrsTGLBTN.setChecked(false);
		myBigKidsTGLBTN.setChecked(false);
		myPriceAllTGLBTN.setChecked(false);
		myPriceSingleTGLBTN.setChecked(false);
		myPriceTwoTGLBTN.setChecked(false);
		myPriceThreeTGLBTN.setChecked(false);
		myMaleRDBTN.setEnabled(true);
		myFemaleRDBTN.setEnabled(true);
		my0To6MnthsTGLBTN.setEnabled(true);
		my6To18MnthsTGLBTN.setEnabled(true);
		my18To3YrsTGLBTN.setEnabled(true);
		my3To5YrsTGLBTN.setEnabled(true);
		my6To8YrsTGLBTN.setEnabled(true);
		my9To11YrsTGLBTN.setEnabled(true);
		myBigKidsTGLBTN.setEnabled(true);
		myGiftFinderPriceSingleTXT.setEnabled(true);
		myGiftFinderPriceTwoTXT.setEnabled(true);
		myGiftFinderPriceThreeTXT.setEnabled(true);
		myPriceSingleTGLBTN.setEnabled(true);
		myPriceTwoTGLBTN.setEnabled(true);
		myPriceThreeTGLBTN.setEnabled(true);
		myMaleRDBTN.setTypeface(null, Typeface.NORMAL);
		myFemaleRDBTN.setTypeface(null, Typeface.NORMAL);
		myAbove3YrsRDBTN.setTypeface(null, Typeface.NORMAL);
		myBelow3YrsRDBTN.setTypeface(null, Typeface.NORMAL);
		my0To6MnthsTGLBTN.setTypeface(null, Typeface.NORMAL);
		my6To18MnthsTGLBTN.setTypeface(null, Typeface.NORMAL);
		my18To3YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
		my3To5YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
		my6To8YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
		my6To18MnthsTGLBTN.setTypeface(null, Typeface.NORMAL);
		my9To11YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
		myBigKidsTGLBTN.setTypeface(null, Typeface.NORMAL);

		myPriceSingleTGLBTN.setTypeface(null, Typeface.NORMAL);
		myPriceTwoTGLBTN.setTypeface(null, Typeface.NORMAL);
		myPriceThreeTGLBTN.setTypeface(null, Typeface.NORMAL);
		myMaleRDBTN.setTextColor(Color.WHITE);
		myFemaleRDBTN.setTextColor(Color.WHITE);
		myAbove3YrsRDBTN.setTextColor(Color.WHITE);
		myBelow3YrsRDBTN.setTextColor(Color.WHITE);
		my0To6MnthsTGLBTN.setTextColor(Color.WHITE);
		my6To18MnthsTGLBTN.setTextColor(Color.WHITE);
		my18To3YrsTGLBTN.setTextColor(Color.WHITE);
		my3To5YrsTGLBTN.setTextColor(Color.WHITE);
		my6To8YrsTGLBTN.setTextColor(Color.WHITE);
		my9To11YrsTGLBTN.setTextColor(Color.WHITE);
		myBigKidsTGLBTN.setTextColor(Color.WHITE);
		myPriceAllTGLBTN.setTextColor(Color.WHITE);
		myPriceSingleTGLBTN.setTextColor(Color.WHITE);
		myPriceTwoTGLBTN.setTextColor(Color.WHITE);
		myPriceThreeTGLBTN.setTextColor(Color.WHITE);

		// The age sub-panels are hidden only after their toggles have been cleared.
		ageSubMenuClear();
		myBelow3Yrs.setVisibility(View.GONE);
		myAbove3YrsLin.setVisibility(View.GONE);
		isBelowAndAfterYrsInVisible();
		System.out.println("I am reset all");
	}

	/**
	 * Clears the stored brand search and sets every search entry's Status to "0". It empties both
	 * temporary selection lists.
	 */
	private void resetSearchBrand() {

		myPreference.putBrandsList("");
		for (int i = 0; i < mySearchBrandsArrayList.size(); i++) {

			HashMap<String, String> aMap = mySearchBrandsArrayList.get(i);
			HashMap<String, String> aReplaceMap = new HashMap<String, String>();
			aReplaceMap.put("value", aMap.get("value"));
			aReplaceMap.put("CODE", aMap.get("CODE"));
			aReplaceMap.put("Status", "0");
			// Removing and re-adding at the same index keeps every entry in place, so the loop
			// visits each one once. The same new map, with its value and CODE kept and Status "0",
			// goes into both lists.
			mySearchBrandsArrayList.remove(i);
			mySearchBrandsArrayList.add(i, aReplaceMap);
			// myEditSearchArrayList must hold at least as many entries as mySearchBrandsArrayList,
			// or remove(i) throws IndexOutOfBoundsException.
			myEditSearchArrayList.remove(i);
			myEditSearchArrayList.add(i, aReplaceMap);

		}
		mySearchBrandsTempList.clear();
		myEditSearchListTemp.clear();
		System.out.println(myEditSearchArrayList);
		System.out.println(mySearchBrandsArrayList);

		// With no adapter set, the refresh is skipped, but the list data is still reset.
		if (myAdapterMultiSelectionForSearchBrands != null) {

			myAdapterMultiSelectionForSearchBrands.notifyDataSetChanged();

		}
	}

	public void resetBrands() {

		for (int i = 0; i < myBrandArrayList.size(); i++) {

			HashMap<String, String> aMap = myBrandArrayList.get(i);
			HashMap<String, String> aReplaceMap = new HashMap<String, String>();
			aReplaceMap.put("value", aMap.get("value"));
			aReplaceMap.put("CODE", aMap.get("CODE"));
			mySelectedBrandsID = "";
			aReplaceMap.put("Status", "0");
			myBrandArrayList.remove(i);
			myBrandArrayList.add(i, aReplaceMap);

		}

		// Clears the stored brands, then empties the brand list itself.
		myPreference.putBrands("");
		myBrandArrayList.clear();
		if (myAdapterMultiSelectionForBrands != null) {

			myAdapterMultiSelectionForBrands.notifyDataSetChanged();

		}
		// This runs after the adapter refresh, so the list view's height is measured against the
		// emptied brand list.
		GiftFinderActivity.setListViewHeightBasedOnItems(myBrandsLST);
	}

	/**
	 * Sets every category's Status to "0" and clears both the temporary selections and the stored
	 * categories.
	 */
	public void resetCategory() {

		for (int i = 0; i < myCategoryList.size(); i++) {

			HashMap<String, String> aMap = myCategoryList.get(i);
			HashMap<String, String> aReplaceMap = new HashMap<String, String>();
			aReplaceMap.put("value", aMap.get("value"));
			aReplaceMap.put("Status", "0");
			myCategoryList.remove(i);
			myCategoryList.add(i, aReplaceMap);

		}
		myCategoryListTemp.clear();
		myPreference.putCategories("");
		if (myAdapterMultiSelectionForCategory != null) {
			myAdapterMultiSelectionForCategory.notifyDataSetChanged();

		}
		// The reset above has already happened. Being offline only adds a connection alert and
		// does not stop the reset.
		if (!(getconnection().isConnectingToInternet())) {

			showMessage1("Check your Internet connection",
					"Connection error!", R.drawable.alert_internet, true, "OK");
		}
	}

	/**
	 * Same reset as resetCategory, but each rebuilt entry also keeps its CODE, and no connection
	 * alert is shown.
	 */
	public void resetCategoryNoCallService() {

		for (int i = 0; i < myCategoryList.size(); i++) {

			HashMap<String, String> aMap = myCategoryList.get(i);
			HashMap<String, String> aReplaceMap = new HashMap<String, String>();
			aReplaceMap.put("value", aMap.get("value"));
			aReplaceMap.put("CODE", aMap.get("CODE"));
			aReplaceMap.put("Status", "0");
			myCategoryList.remove(i);
			myCategoryList.add(i, aReplaceMap);

		}
		myCategoryListTemp.clear();
		myPreference.putCategories("");
		if (myAdapterMultiSelectionForCategory != null) {

			myAdapterMultiSelectionForCategory.notifyDataSetChanged();

		}

	}

}
