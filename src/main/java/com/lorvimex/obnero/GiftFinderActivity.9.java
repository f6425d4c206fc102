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

public class GiftFinderActivity extends ActivityManager implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	ArrayList<HashMap<String, String>> myAddProducts;
	ArrayList<String> myCategoryListTemp;
	DrawerLayout myDrawer;
	CustomAdapter myGiftFinderAdapter;
	ArrayList<HashMap<String, String>> myRemainingProductList;
	ArrayList<String> mySearchBrandsTempList;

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

	String SPLIT_TEXT_CAT = "#######";
	ImageView myUndoIMG;


	public void callingWebservicesForArticles() {

		System.out.println("callingWebservicesForArticles called");

		//Hide undo imageview
		myUndoIMG.setVisibility(View.INVISIBLE);
		
		//Clear already added articles
		if (myAddProducts.size() > 0) {
			
			myAddProducts.clear();

			// The adapter may not exist yet on the first search, so it is only notified when
			// present.
			if (null != myGiftFinderAdapter)
				myGiftFinderAdapter.notifyDataSetChanged();

		}

		//Clear remaining products
		if (myRemainingProductList.size() > 0)
			myRemainingProductList.clear();

		//Remove duplicate, null and empty categories
		if (myCategoryListTemp.size() > 0) {

			// LinkedHashSet drops repeated categories but keeps first-seen order, e.g. [a, b, a]
			// becomes [a, b].
			LinkedHashSet<String> lhs = new LinkedHashSet<String>();
			lhs.addAll(myCategoryListTemp);
			myCategoryListTemp.clear();
			myCategoryListTemp.addAll(lhs);

			//Remove null entries
			myCategoryListTemp.removeAll(Collections.singleton(null));

			//Remove "" entries
			myCategoryListTemp.removeAll(Arrays.asList(new String[]{null, ""}));
		}

		//Validate and set category string to be sent to webservice for fetching product details
		if (myCategoryListTemp.size() > 0) {


			// Joins the remaining categories with commas and no trailing separator, e.g. [12, 7]
			// gives "12,7".
			for (int aIndex = 0; aIndex < myCategoryListTemp.size(); aIndex++) {

				System.out.println("check--" + myCategoryListTemp);

				if (aIndex == 0)
					myCategoryWebservice = myCategoryListTemp.get(aIndex);
				else
					myCategoryWebservice = myCategoryWebservice + ","
							+ myCategoryListTemp.get(aIndex);
			}

		} else {

			// "0" is sent when no category is left, including when every entry was null or empty.
			myCategoryWebservice = "0";
		}

		// Validate and set age string to be sent to webservice for fetching
		// product details
		if (!my0To6MnthsSTR.equals("0")) {

			myAgeStrWebservice = my0To6MnthsSTR;
		}

		if (!my6To18MnthsSTR.equals("0")) {

			// The empty check decides whether a comma is needed, so the list never starts with
			// one. For example, only 6 to 18 months and 3 to 5 years selected gives "x,y".
			if (myAgeStrWebservice.equals(""))
				myAgeStrWebservice = my6To18MnthsSTR;
			else
				myAgeStrWebservice = myAgeStrWebservice + ","
						+ my6To18MnthsSTR;

		}

		if (!my18To3YrsSTR.equals("0")) {

			if (myAgeStrWebservice.equals(""))
				myAgeStrWebservice = my18To3YrsSTR;
			else
				myAgeStrWebservice = myAgeStrWebservice + ","
						+ my18To3YrsSTR;
		}

		if (!my3To5YrsSTR.equals("0")) {

			if (myAgeStrWebservice.equals(""))
				myAgeStrWebservice = my3To5YrsSTR;
			else
				myAgeStrWebservice = myAgeStrWebservice + "," + my3To5YrsSTR;
		}

		if (!my6To8YrsSTR.equals("0")) {

			if (myAgeStrWebservice.equals(""))
				myAgeStrWebservice = my6To8YrsSTR;
			else
				myAgeStrWebservice = myAgeStrWebservice + "," + my6To8YrsSTR;
		}

		if (!my9To11YrsSTR.equals("0")) {

			if (myAgeStrWebservice.equals(""))
				myAgeStrWebservice = my9To11YrsSTR;
			else
				myAgeStrWebservice = myAgeStrWebservice + "," + my9To11YrsSTR;
		}

		if (!myBigKidsSTR.equals("0")) {

			if (myAgeStrWebservice.equals(""))
				myAgeStrWebservice = myBigKidsSTR;
			else
				myAgeStrWebservice = myAgeStrWebservice + "," + myBigKidsSTR;
		}

		// "0" is sent when no age slot is selected.
		if (myAgeStrWebservice.equals("")) {

			myAgeStrWebservice = "0";
		}

		// Validate and set price string to be sent to webservice for fetching
		// product details
		if (!myPriceAllSTR.equals("0")) {

			myPriceWebServiceStr = myPriceAllSTR;
		}

		if (!myPriceSingleSTR.equals("0")) {

			if (myPriceWebServiceStr.equals(""))
				myPriceWebServiceStr = myPriceSingleSTR;
			else
				myPriceWebServiceStr = myPriceWebServiceStr + ","
						+ myPriceSingleSTR;
		}

		if (!myPriceTwoSTR.equals("0")) {

			if (myPriceWebServiceStr.equals(""))
				myPriceWebServiceStr = myPriceTwoSTR;
			else
				myPriceWebServiceStr = myPriceWebServiceStr + ","
						+ myPriceTwoSTR;
		}

		if (!myPriceThreeSTR.equals("0")) {

			if (myPriceWebServiceStr.equals(""))
				myPriceWebServiceStr = myPriceThreeSTR;
			else
				myPriceWebServiceStr = myPriceWebServiceStr + ","
						+ myPriceThreeSTR;
		}

		// "0" is sent when no price slot is selected.
		if (myPriceWebServiceStr.equals(""))
			myPriceWebServiceStr = "0";


		System.out.println(prefs.getInt("country_code", 2) + "\n" + myMaleSTR + "\n" + myFemaleSTR + "\n" + myAgeStrWebservice + "\n" + myPriceWebServiceStr + "\n" + myCategoryWebservice + "\n" + mySelectedBrandsID);
		System.out.println("Before calling GetGiftFinderArticlesAsyncTask");

		//Call web service for product retrieval
		new GetGiftFinderArticlesAsyncTask().execute();

	}


	/**
	 * Drawer lock and unlock based on status
	 */
	private void isDrawerLock(boolean aStatus) {

		if (aStatus) {

			// true closes the drawer and locks it shut so it cannot be swiped open; false lets it
			// open again.
			myDrawer.closeDrawer(myLeftLinLayout);
			myDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
					myLeftLinLayout);
		} else
			// Unlock drawer
			myDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
					myLeftLinLayout);
	}


	/**
	 * Back arrow pressed: stores the de-duplicated brand list and shows the main layout
	 */
	private void backArrowPressed() {

		if (mySearchBrandsTempList.size() > 0) {
			// Removes repeated brands while keeping first-seen order before they are stored.
			LinkedHashSet<String> lhs = new LinkedHashSet<String>();
			lhs.addAll(mySearchBrandsTempList);
			mySearchBrandsTempList.clear();
			mySearchBrandsTempList.addAll(lhs);

			String aStr = "";
			for (int i = 0; i < mySearchBrandsTempList.size(); i++) {

				System.out.println("EMPTY DETECT" + mySearchBrandsTempList.get(i));
				// Every brand, the first included, is prefixed with SPLIT_TEXT_CAT, so [A, B] is
				// stored as "#######A#######B".
				aStr = aStr + SPLIT_TEXT_CAT + mySearchBrandsTempList.get(i);
			}
			myPreference.putBrandsList(aStr);

		} else
			myPreference.putBrandsList("");

		isMainLayoutVisible(true);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		System.out.println(isChecked);

		switch (buttonView.getId()) {

		case R.id.RDBTN_GFTFNDR_gender_male:
			System.out.println("MALE" + isChecked);
			break;

		case R.id.RDBTN_GFTFNDR_gender_female:
			System.out.println("FEMALE" + isChecked);
			break;

		default:
			break;
		}
	}
}
