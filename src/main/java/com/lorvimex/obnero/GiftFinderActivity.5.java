package com.lorvimex.obnero;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.obnero.reusable.StorePreference;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * Every list row is a HashMap with "value", "CODE" (not in category rows) and "Status", where "1"
 * marks a selected row and "0" an unselected one; the toggle methods read "Status" and "value"
 * without null checks, so each row must carry both.
 */
public class GiftFinderActivity extends ActivityManager implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	
	/**
	 * CODE of the single brand chosen in the brand list; an empty string means no brand is
	 * selected.
	 */
	String mySelectedBrandsID = "";

	/**
	 * Separator between brand codes in the string returned by myPreference.getBrandsList().
	 */
	String SPLIT_TEXT_CAT = "#######";
	
	
	ArrayList<String> mySearchBrandsTempList;

	ArrayList<String> myCategoryListTemp;
	
	ArrayList<String> myBrandTempList;
	
	ArrayList<String> myEditSearchListTemp;
	
	// Loads the icons into the image views from the URLs stored in preferences

	private void setImagesFromUrl() {
		// The same reset icon is shown on both reset buttons.
		Picasso.with(getApplicationContext()).load(prefs.getString("icon_reset", "")).noFade().into(myResetAllIMG);
		Picasso.with(getApplicationContext()).load(prefs.getString("icon_reset", "")).noFade().into(myResetCategoryIMG); 
		Picasso.with(getApplicationContext()).load(prefs.getString("icon_undo", "")).noFade().into(myUndoIMG);
		Picasso.with(getApplicationContext()).load(prefs.getString("help_icon", "")).noFade().into(myHelpIMG);
		Picasso.with(getApplicationContext()).load(prefs.getString("icon_home", "")).noFade().into(myHomeIMG);
		universalImageLoader.displayImage(prefs.getString("basket_icon_details_topbar_empty", null), myGiftFinder_press_basketIMG);
		Picasso.with(getApplicationContext()).load(prefs.getString("gift_basket_icon", "")).noFade().into(myWishListIMG);
		Picasso.with(getApplicationContext()).load(prefs.getString("gift_accept_icon", "")).noFade().into(myLikeIMG);
		Picasso.with(getApplicationContext()).load(prefs.getString("gift_reject_icon", "")).noFade().into(myDisLikeIMG);
		Picasso.with(getApplicationContext()).load(prefs.getString("gift_finder_filter_3", "")).noFade().into(myGiftFinder_no_card_categoriesIMG);
		Picasso.with(getApplicationContext()).load(prefs.getString("gift_finder_filter_1", "")).noFade().into(myLastCardIMG);
		Picasso.with(getApplicationContext()).load(prefs.getString("gift_finder_filter_2", "")).noFade().into(myGiftFinder_no_card_separatorIMG);
		Picasso.with(getApplicationContext()).load(prefs.getString("gift_finder_appplyfilter_grey", "")).noFade().into(myApplyFilter);
     	// The logo is a bundled drawable, not a URL from preferences.
     	myGiftFinderIMG.setImageResource(R.drawable.gift_finder_logo);
		}

	
	ArrayList<HashMap<String, String>> myCategoryList;

	ArrayList<HashMap<String, String>> myBrandArrayList;
	
	ArrayList<HashMap<String, String>> myEditSearchArrayList;

	public void setListViewAdapterForCategory(
			ArrayList<HashMap<String, String>> aCatList) {
		// With an empty list the previous adapter stays attached, but the height and click
		// listener below are still applied.
		if (aCatList.size() > 0) {
			myAdapterMultiSelectionForCategory = new CustomAdapterMultiSelection(
					GiftFinderActivity.this, aCatList);
			myCatLST.setAdapter(myAdapterMultiSelectionForCategory);

		}

		setListViewHeightBasedOnItems(myCatLST, aCatList);

		// Replaces any listener set by an earlier call, so calling this again does not stack
		// handlers.
		myCatLST.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				changeValueCategory(position);
			}
		});

		changeValueCategoryBasedOnPreference();
	}

	public void setListViewAdapterForSearchBrands() {
		
	}

	/**
	 * Only rows whose CODE is in mySearchBrandsTempList are forced to "1"; other rows keep their
	 * current Status.
	 */
	private void changeValuesBasedListOnSearchOnPref() {

		for (int i = 0; i < mySearchBrandsArrayList.size(); i++) {

			HashMap<String, String> aMap = mySearchBrandsArrayList.get(i);
			HashMap<String, String> aReplaceMap = new HashMap<String, String>();
			aReplaceMap.put("value", aMap.get("value"));
			aReplaceMap.put("CODE", aMap.get("CODE"));

			if (mySearchBrandsTempList.contains(aMap.get("CODE"))) {

				aReplaceMap.put("Status", "1");
				// Swapping in a new map at the same index keeps row order and the loop index
				// valid, since the list size is unchanged.
				mySearchBrandsArrayList.remove(i);
				mySearchBrandsArrayList.add(i, aReplaceMap);

			}

		}

		if (myAdapterMultiSelectionForSearchBrands != null)
			myAdapterMultiSelectionForSearchBrands.notifyDataSetChanged();

	}

	/**
	 * The text is updated in both branches, so the hidden card already holds the latest message
	 * when it is shown again; disabling the layout stops it from taking taps while hidden.
	 */
	public void setLastCardVisibility(boolean status, String message) {
		if (status) {

			System.out.println("Status  in setLastCardVisibility " + message);
			myLastCardTXT.setText(message);
			myLastCardLayout.setEnabled(true);
			myLastCardTXT.setVisibility(View.VISIBLE);
			myLastCardIMG.setVisibility(View.VISIBLE);
			myGiftFinder_no_card_separatorIMG.setVisibility(View.VISIBLE);
			myGiftFinder_no_card_categoriesIMG.setVisibility(View.VISIBLE);
		} else {
			myLastCardLayout.setEnabled(false);
			myLastCardTXT.setText(message);
			myLastCardTXT.setVisibility(View.GONE);
			myLastCardIMG.setVisibility(View.GONE);
			myGiftFinder_no_card_separatorIMG.setVisibility(View.GONE);
			myGiftFinder_no_card_categoriesIMG.setVisibility(View.GONE);
		}
	}

	private void callingBrandList(
			ArrayList<HashMap<String, String>> aBrandList) {

		// All three lists are rebuilt from scratch on every call.
		myBrandTempList.clear();
		myBrandArrayList.clear();
		mySearchBrandsTempList.clear();
		// For example, "A#######B#######A" splits into A, B, A, and the loop below keeps A, B in
		// first-seen order.
		String[] aSplitText = myPreference.getBrandsList().split(SPLIT_TEXT_CAT);

		for (int i = 0; i < aSplitText.length; i++) {

			System.out.println(i + "--" + aSplitText[i].toString());
			if (!myBrandTempList.contains(aSplitText[i].toString())) {
				// Round-tripping through a LinkedHashSet drops duplicates while keeping insertion
				// order; nulls and empty strings are then stripped before the new code is
				// appended.
				LinkedHashSet<String> lhs = new LinkedHashSet<String>();
				lhs.addAll(myBrandTempList);
				myBrandTempList.clear();
				myBrandTempList.addAll(lhs);

				System.out.println("BRAND TEMP--" + myBrandTempList);
				myBrandTempList.removeAll(Arrays.asList(new String[] { null, "" }));
				myBrandTempList.add(aSplitText[i].toString());
			}

			if (!mySearchBrandsArrayList.contains(aSplitText[i].toString())) {
				mySearchBrandsTempList.add(aSplitText[i].toString());
			}
		}

		for (int i = 0; i < aBrandList.size(); i++) {

			HashMap<String, String> aMap = aBrandList.get(i);
			HashMap<String, String> aReplaceMap = new HashMap<String, String>();
			aReplaceMap.put("value", aMap.get("value"));
			aReplaceMap.put("CODE", aMap.get("CODE"));

			// Only brands whose CODE appears in the stored list enter myBrandArrayList, and all
			// start unselected; the preference pass in setListViewAdapterBrands sets the selected
			// one.
			if (myBrandTempList.contains(aMap.get("CODE"))) {

				aReplaceMap.put("Status", "0");
				myBrandArrayList.add(aReplaceMap);

				if (!mySearchBrandsArrayList.contains(aMap.get("CODE"))) {
					mySearchBrandsTempList.add(aMap.get("CODE"));
				}

			} else {

				aReplaceMap.put("Status", "0");
			}

		}

		// Any exception while building the brand list is printed and swallowed, leaving the screen
		// as it was.
		try {
			setListViewAdapterBrands(myBrandArrayList);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setListViewAdapterBrands(
			ArrayList<HashMap<String, String>> aBrandList) {

		myAdapterMultiSelectionForBrands = new CustomAdapterForBrands(GiftFinderActivity.this, aBrandList);
		myBrandsLST.setAdapter(myAdapterMultiSelectionForBrands);

		setListViewHeightBasedOnItems(myBrandsLST);

		myBrandsLST.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				changeValueBrands(position);
			}
		});

		changeValueForBrandsBasedOnPreference(myPreference.getBrands());

	}

	/**
	 * Toggles one category. Deselecting drops its value from myCategoryListTemp; selecting adds it
	 * only when the value is non-empty.
	 */
	public void changeValueCategory(int position) {
		HashMap<String, String> aMap = myCategoryList.get(position);
		HashMap<String, String> aReplaceMap = new HashMap<String, String>();
		aReplaceMap.put("value", aMap.get("value"));

		if (!aMap.get("Status").equals("0")) {

			aReplaceMap.put("Status", "0");

			for (int i = 0; i < myCategoryListTemp.size(); i++) {

				if (aMap.get("value").equals(myCategoryListTemp.get(i))) {
					myCategoryListTemp.remove(i);
				}
			}

		} else {
			if (!aMap.get("value").toString().isEmpty()) {
				myCategoryListTemp.add(aMap.get("value"));
			}

			aReplaceMap.put("Status", "1");
		}
		myCategoryList.remove(position);
		myCategoryList.add(position, aReplaceMap);

		if (myAdapterMultiSelectionForCategory != null)
			myAdapterMultiSelectionForCategory.notifyDataSetChanged();
		// Offline, this only shows a warning; the selection change above has already been applied.
		if (!getconnection().isConnectingToInternet()) {
			showMessage1("Check your Internet connection", "Connection error!",R.drawable.alert_internet, true, "OK");
		}

		System.out.println("Selected category ==> myCategoryList" + myCategoryList);
		System.out.println("Selected category ==> myCategoryListTemp" + myCategoryListTemp);
	}

	/**
	 * Single selection: tapping the selected brand clears it, tapping another selects it and
	 * clears the rest. The result is written to myPreference as the chosen brand CODE, "" when
	 * none.
	 */
	public void changeValueBrands(int position) {
		for (int i = 0; i < myBrandArrayList.size(); i++) {

			HashMap<String, String> aMap = myBrandArrayList.get(i);
			HashMap<String, String> aReplaceMap = new HashMap<String, String>();

			aReplaceMap.put("value", aMap.get("value"));
			aReplaceMap.put("CODE", aMap.get("CODE"));

			if (mySelectedBrandsID.equals(aMap.get("CODE"))) {
				mySelectedBrandsID = "";
				aReplaceMap.put("Status", "0");
			}

			else if (i == position) {
				aReplaceMap.put("Status", "1");
				mySelectedBrandsID = aMap.get("CODE");
			} else {
				aReplaceMap.put("Status", "0");
			}
			myBrandArrayList.remove(i);
			myBrandArrayList.add(i, aReplaceMap);

			myPreference.putBrands(mySelectedBrandsID);
		}

		if (myAdapterMultiSelectionForBrands != null)
			myAdapterMultiSelectionForBrands.notifyDataSetChanged();

		// Re-measured after the rows change so the list height stays in step with its items.
		setListViewHeightBasedOnItems(myBrandsLST);

		// Articles are reloaded only when a connection is present.
		if (getconnection().isConnectingToInternet()) {
			callingWebservicesForArticles();
		} else {
			showMessage1("Check your Internet connection", "Connection error!",
					R.drawable.alert_internet, true, "OK");
		}

	}

	/**
	 * Toggles a brand in the search list. If it is also the brand stored as the single brand
	 * preference, that preference is cleared whichever way the toggle goes.
	 */
	public void changeValueBrandsSearch(int position) {

		HashMap<String, String> aMap = mySearchBrandsArrayList.get(position);
		HashMap<String, String> aReplaceMap = new HashMap<String, String>();
		aReplaceMap.put("value", aMap.get("value"));
		aReplaceMap.put("CODE", aMap.get("CODE"));

		if (myPreference.getBrands().equals(aMap.get("CODE"))) {

			myPreference.putBrands("");
		}

		if (!aMap.get("Status").equals("0")) {

			aReplaceMap.put("Status", "0");
			mySearchBrandsTempList.removeAll(Arrays.asList(new String[] { null,
					"" }));
			for (int i = 0; i < mySearchBrandsTempList.size(); i++) {

				if (aMap.get("CODE").equals(mySearchBrandsTempList.get(i))) {

					// Duplicates are removed first so index i still points at the matched code
					// when it is removed.
					LinkedHashSet<String> lhs = new LinkedHashSet<String>();
					lhs.addAll(mySearchBrandsTempList);
					mySearchBrandsTempList.clear();
					mySearchBrandsTempList.addAll(lhs);
					System.out.println(mySearchBrandsTempList.get(i));
					mySearchBrandsTempList.remove(i);
					mySearchBrandsTempList.removeAll(Collections
							.singleton(null));
					mySearchBrandsTempList.removeAll(Arrays
							.asList(new String[] { null, "" }));
					System.out.println("REMOVE" + mySearchBrandsTempList);
				}

			}
		}

		else {

			mySearchBrandsTempList.removeAll(Arrays.asList(new String[] { null,
					"" }));

			if (!mySearchBrandsArrayList.contains(aMap.get("CODE"))) {
				LinkedHashSet<String> lhs = new LinkedHashSet<String>();
				lhs.addAll(mySearchBrandsTempList);
				mySearchBrandsTempList.clear();
				mySearchBrandsTempList.addAll(lhs);
				mySearchBrandsTempList.add(aMap.get("CODE"));
			}

			aReplaceMap.put("Status", "1");

		}
		mySearchBrandsArrayList.remove(position);
		mySearchBrandsArrayList.add(position, aReplaceMap);

		if (myAdapterMultiSelectionForSearchBrands != null)
			myAdapterMultiSelectionForSearchBrands.notifyDataSetChanged();
	}

	/**
	 * Toggles a row in myEditSearchArrayList. Deselecting removes its CODE from
	 * myEditSearchListTemp; selecting appends it to mySearchBrandsTempList unless already present.
	 */
	public void changeValueBrandsSearchOnSearch(int position) {
		
		HashMap<String, String> aMap = myEditSearchArrayList.get(position);
		HashMap<String, String> aReplaceMap = new HashMap<String, String>();
		aReplaceMap.put("value", aMap.get("value"));
		aReplaceMap.put("CODE", aMap.get("CODE"));

		if (myPreference.getBrands().equals(aMap.get("CODE"))) {

			myPreference.putBrands("");
		}

		if (!aMap.get("Status").equals("0")) {

			aReplaceMap.put("Status", "0");
			myEditSearchListTemp.removeAll(Arrays.asList(new String[] { null, "" }));
			for (int i = 0; i < myEditSearchListTemp.size(); i++) {

				if (aMap.get("CODE").equals(myEditSearchListTemp.get(i))) {

					LinkedHashSet<String> lhs = new LinkedHashSet<String>();
					lhs.addAll(myEditSearchListTemp);
					myEditSearchListTemp.clear();
					myEditSearchListTemp.addAll(lhs);
					System.out.println(myEditSearchListTemp.get(i));
					myEditSearchListTemp.remove(i);
					myEditSearchListTemp.removeAll(Collections.singleton(null));
					myEditSearchListTemp.removeAll(Arrays.asList(new String[] { null, "" }));
					System.out.println("REMOVE" + myEditSearchListTemp);
				}

			}
		}

		else {

			mySearchBrandsTempList.removeAll(Arrays.asList(new String[] { null,
					"" }));

			if (!mySearchBrandsTempList.contains(aMap.get("CODE"))) {
				LinkedHashSet<String> lhs = new LinkedHashSet<String>();
				lhs.addAll(mySearchBrandsTempList);
				mySearchBrandsTempList.clear();
				mySearchBrandsTempList.addAll(lhs);
				mySearchBrandsTempList.add(aMap.get("CODE"));
			}
			System.out.println("ADD" + mySearchBrandsTempList);
			aReplaceMap.put("Status", "1");

		}
		myEditSearchArrayList.remove(position);
		myEditSearchArrayList.add(position, aReplaceMap);
		Log.e("LIST", "" + myCategoryList);
		if (myAdapterMultiSelectionForSearchBrands != null)
			myAdapterMultiSelectionForSearchBrands.notifyDataSetChanged();
	}

	/**
	 * Same toggle as changeValueBrandsSearch, applied to mySearchBrandsArrayList.
	 */
	public void changeValueBrandsSearchOnMainList(int position) {

		HashMap<String, String> aMap = mySearchBrandsArrayList.get(position);
		HashMap<String, String> aReplaceMap = new HashMap<String, String>();
		aReplaceMap.put("value", aMap.get("value"));
		aReplaceMap.put("CODE", aMap.get("CODE"));

		if (myPreference.getBrands().equals(aMap.get("CODE"))) {

			myPreference.putBrands("");
		}

		if (!aMap.get("Status").equals("0")) {

			aReplaceMap.put("Status", "0");
			mySearchBrandsTempList.removeAll(Arrays.asList(new String[] { null,
					"" }));
			for (int i = 0; i < mySearchBrandsTempList.size(); i++) {

				if (aMap.get("CODE").equals(mySearchBrandsTempList.get(i))) {

					LinkedHashSet<String> lhs = new LinkedHashSet<String>();
					lhs.addAll(mySearchBrandsTempList);
					mySearchBrandsTempList.clear();
					mySearchBrandsTempList.addAll(lhs);
					System.out.println(mySearchBrandsTempList.get(i));
					mySearchBrandsTempList.remove(i);
					mySearchBrandsTempList.removeAll(Collections
							.singleton(null));
					mySearchBrandsTempList.removeAll(Arrays
							.asList(new String[] { null, "" }));
					System.out.println("REMOVE" + mySearchBrandsTempList);
				}

			}
		}

		else {

			mySearchBrandsTempList.removeAll(Arrays.asList(new String[] { null,
					"" }));

			if (!mySearchBrandsArrayList.contains(aMap.get("CODE"))) {
				LinkedHashSet<String> lhs = new LinkedHashSet<String>();
				lhs.addAll(mySearchBrandsTempList);
				mySearchBrandsTempList.clear();
				mySearchBrandsTempList.addAll(lhs);
				mySearchBrandsTempList.add(aMap.get("CODE"));
			}
			System.out.println("ADD" + mySearchBrandsTempList);
			aReplaceMap.put("Status", "1");

		}
		mySearchBrandsArrayList.remove(position);
		mySearchBrandsArrayList.add(position, aReplaceMap);
		Log.e("LIST", "" + myCategoryList);
		if (myAdapterMultiSelectionForSearchBrands != null)
			myAdapterMultiSelectionForSearchBrands.notifyDataSetChanged();
	}

	/**
	 * Exactly the rows whose CODE equals aValue become "1"; if none match, every row ends up "0".
	 * aValue must not be null.
	 */
	public void changeValueForBrandsBasedOnPreference(String aValue) {
		for (int i = 0; i < myBrandArrayList.size(); i++) {

			HashMap<String, String> aMap = myBrandArrayList.get(i);
			HashMap<String, String> aReplaceMap = new HashMap<String, String>();
			aReplaceMap.put("value", aMap.get("value"));
			aReplaceMap.put("CODE", aMap.get("CODE"));

			if (aValue.equals(aMap.get("CODE"))) {
				aReplaceMap.put("Status", "1");
			} else {
				aReplaceMap.put("Status", "0");
			}
			myBrandArrayList.remove(i);
			myBrandArrayList.add(i, aReplaceMap);

			Log.e("LIST", "" + myBrandArrayList);
		}
		if (myAdapterMultiSelectionForBrands != null)
			myAdapterMultiSelectionForBrands.notifyDataSetChanged();
		setListViewHeightBasedOnItems(myBrandsLST);
	}

	/**
	 * The category rows already carry their Status, so this only asks the adapter to redraw them.
	 */
	public void changeValueCategoryBasedOnPreference() {
		if (myAdapterMultiSelectionForCategory != null)
			myAdapterMultiSelectionForCategory.notifyDataSetChanged();
	}

	/**
	 * Both checked state and typeface are reset, since unchecking alone does not change the
	 * typeface; setChecked(false) on a checked button also notifies any registered
	 * OnCheckedChangeListener.
	 */
	private void ageSubMenuClear() {

		my0To6MnthsTGLBTN.setChecked(false);
		my6To18MnthsTGLBTN.setChecked(false);
		my18To3YrsTGLBTN.setChecked(false);

		my3To5YrsTGLBTN.setChecked(false);
		my6To8YrsTGLBTN.setChecked(false);
		my9To11YrsTGLBTN.setChecked(false);
		myBigKidsTGLBTN.setChecked(false);

		my0To6MnthsTGLBTN.setTypeface(null, Typeface.NORMAL);
		my6To18MnthsTGLBTN.setTypeface(null, Typeface.NORMAL);
		my18To3YrsTGLBTN.setTypeface(null, Typeface.NORMAL);

		my3To5YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
		my6To8YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
		my9To11YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
		myBigKidsTGLBTN.setTypeface(null, Typeface.NORMAL);

	}

	// ////////// BUTTONS/////////////////////
	ImageView myResetAllIMG;
	ImageView myResetCategoryIMG;

	ImageView myUndoIMG;
	ImageView myHelpIMG;
	ImageView myHomeIMG;
	ImageView myGiftFinderIMG;
	ImageView myGiftFinder_press_basketIMG;
	ImageView myWishListIMG;

	ImageView myGiftFinder_no_card_categoriesIMG;
	ImageView myGiftFinder_no_card_separatorIMG;
	LinearLayout myLastCardLayout;
	ImageView myLastCardIMG;

	TextView myLastCardTXT;
	PictureButton myApplyFilter;
	ImageView myDisLikeIMG;
	ImageView myLikeIMG;

	ToggleButton my0To6MnthsTGLBTN;
	ToggleButton my6To18MnthsTGLBTN;
	ToggleButton my18To3YrsTGLBTN;

	ToggleButton my3To5YrsTGLBTN;
	ToggleButton my6To8YrsTGLBTN;
	ToggleButton my9To11YrsTGLBTN;
	ToggleButton myBigKidsTGLBTN;

	// ///////////////////////// LIST&ADAPTER///////////////

	CustomAdapterMultiSelection myAdapterMultiSelectionForCategory;

	CustomAdapterMultiSelection myAdapterMultiSelectionForSearchBrands;

	ArrayList<HashMap<String, String>> mySearchBrandsArrayList;

	CustomAdapterForBrands myAdapterMultiSelectionForBrands;

	ListView myCatLST;
	ListView myBrandsLST;

	StorePreference myPreference;

	}
