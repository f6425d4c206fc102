/*
 * Persists filter selections and app-tour state in the private SharedPreferences file named by
 * MyPREFERENCESNAME. Each put writes one key through the single Editor made in the constructor and
 * commits at once, and each get reads that key with a fixed default. Boolean filters default to
 * false and strings to the empty string. The two first-launch flags default to true, so a fresh
 * install reads as a first launch.
 */
package com.obnero.reusable;

import android.content.Context;
import android.content.SharedPreferences;

public class StorePreference implements CommonValues{

	/**
	 * Each field holds the preference key for one filter. Changing a key's text leaves values
	 * saved under the old text unread.
	 */
	String TAG_FILTER_my0To6MnthsSTR="TAG_FILTER_my0To6MnthsSTR";
	String TAG_FILTER_my6To18MnthsSTR="TAG_FILTER_my6To18MnthsSTR";
	String TAG_FILTER_my18To3YrsSTR="TAG_FILTER_my18To3YrsSTR";
	String TAG_FILTER_my3To5YrsSTR="TAG_FILTER_my3To5YrsSTR";
	String TAG_FILTER_my6To8YrsSTR="TAG_FILTER_my6To8YrsSTR";
	String TAG_FILTER_my9To11YrsSTR="TAG_FILTER_my9To11YrsSTR";
	String TAG_FILTER_myBigKidsSTR="TAG_FILTER_myBigKidsSTR";
	String TAG_FILTER_myPriceAllSTR="TAG_FILTER_myPriceAllSTR";
	String TAG_FILTER_myPriceSingleSTR="TAG_FILTER_myPriceSingleSTR";
	String TAG_FILTER_myPriceTwoSTR="TAG_FILTER_myPriceTwoSTR";
	String TAG_FILTER_myPriceThreeSTR="TAG_FILTER_myPriceThreeSTR";
	String TAG_FILTER_myMaleSTR="TAG_FILTER_myMaleSTR";
	String TAG_FILTER_myFemaleSTR="TAG_FILTER_myFemaleSTR";
	/**
	 * The below and above three years choices are stored as two separate booleans, so this class
	 * does not keep them mutually exclusive.
	 */
	String TAG_FILTER_myBelow3YrsRDBTN = "TAG_FILTER_myBelow3YrsRDBTN";
	String TAG_FILTER_myAbove3YrsRDBTN = "TAG_FILTER_myAbove3YrsRDBTN";
	/**
	 * The field name and the stored key differ: values go under "TAG_FILTER_Brands".
	 */
	String TAG_FILTER_BrandsSTR="TAG_FILTER_Brands";
	String TAG_FILTER_CategoriesSTR="TAG_FILTER_Categories";
	/**
	 * A key separate from TAG_FILTER_BrandsSTR, so putBrands and putBrandsList keep independent
	 * strings.
	 */
	String TAG_FILTER_BrandsSTR_LIST="TAG_FILTER_BrandsSTR_LIST";
	
	SharedPreferences myPreferences;
	/**
	 * One Editor serves every put. commit writes whatever is staged on it, and since each put
	 * stages one key and commits at once, each call saves just that key.
	 */
	SharedPreferences.Editor myEditor;
	public static final String MyPREFERENCESNAME="ImatePref";
	Context myContext;

	public StorePreference(Context aContext) {
		myContext=aContext;
		// MODE_PRIVATE limits the file to this app. Any code opening the same name sees these
		// values.
		myPreferences = myContext.getSharedPreferences(MyPREFERENCESNAME, Context.MODE_PRIVATE);

		myEditor = myPreferences.edit();
	}
	
	public void put0To6Mnths(boolean aStatus) {

		myEditor.putBoolean(TAG_FILTER_my0To6MnthsSTR, aStatus);
		// commit writes synchronously, so the value is on disk when the call returns. Its success
		// flag is ignored here.
		myEditor.commit();
	}

	public boolean get0To6Mnths() {
		// A key that was never written reads as false.
		boolean aName=false;
		return myPreferences.getBoolean(TAG_FILTER_my0To6MnthsSTR, aName);
	}
	public void put6To18Mnths(boolean aStatus) {

		myEditor.putBoolean(TAG_FILTER_my6To18MnthsSTR, aStatus);
		myEditor.commit();
	}

	public boolean get6To18Mnths() {
		boolean aName=false;
		return myPreferences.getBoolean(TAG_FILTER_my6To18MnthsSTR, aName);
	}
	public void put18To3Yrs(boolean aStatus) {

		myEditor.putBoolean(TAG_FILTER_my18To3YrsSTR, aStatus);
		myEditor.commit();
	}

	public boolean get18To3Yrs() {
		boolean aName=false;
		return myPreferences.getBoolean(TAG_FILTER_my18To3YrsSTR, aName);
	}
	public void put3To5Yrs(boolean aStatus) {

		myEditor.putBoolean(TAG_FILTER_my3To5YrsSTR, aStatus);
		myEditor.commit();
	}

	public boolean get3To5Yrs() {
		boolean aName=false;
		return myPreferences.getBoolean(TAG_FILTER_my3To5YrsSTR, aName);
	}
	public void put6To8Yrs(boolean aStatus) {

		myEditor.putBoolean(TAG_FILTER_my6To8YrsSTR, aStatus);
		myEditor.commit();
	}

	public boolean get6To8Yrs() {
		boolean aName=false;
		return myPreferences.getBoolean(TAG_FILTER_my6To8YrsSTR, aName);
	}
	public void put9To11Yrs(boolean aStatus) {

		myEditor.putBoolean(TAG_FILTER_my9To11YrsSTR, aStatus);
		myEditor.commit();
	}

	public boolean get9To11Yrs() {
		boolean aName=false;
		return myPreferences.getBoolean(TAG_FILTER_my9To11YrsSTR, aName);
	}
	public void putBigKids(boolean aStatus) {

		myEditor.putBoolean(TAG_FILTER_myBigKidsSTR, aStatus);
		myEditor.commit();
	}

	public boolean getBigKids() {
		boolean aName=false;
		return myPreferences.getBoolean(TAG_FILTER_myBigKidsSTR, aName);
	}


	/**
	 * The price filters use the same one-boolean-per-key pattern as the age filters. Setting one
	 * never clears the others, so several can read true together.
	 */
	public void putPriceAll(boolean aStatus) {

		myEditor.putBoolean(TAG_FILTER_myPriceAllSTR, aStatus);
		myEditor.commit();
	}

	public boolean getPriceAll() {
		boolean aName=false;
		return myPreferences.getBoolean(TAG_FILTER_myPriceAllSTR, aName);
	}
	
	public void putPriceSingle(boolean aStatus) {

		myEditor.putBoolean(TAG_FILTER_myPriceSingleSTR, aStatus);
		myEditor.commit();
	}

	public boolean getPriceSingle() {
		boolean aName=false;
		return myPreferences.getBoolean(TAG_FILTER_myPriceSingleSTR, aName);
	}
	public void putPriceTwo(boolean aStatus) {

		myEditor.putBoolean(TAG_FILTER_myPriceTwoSTR, aStatus);
		myEditor.commit();
	}

	public boolean getPriceTwo() {
		boolean aName=false;
		return myPreferences.getBoolean(TAG_FILTER_myPriceTwoSTR, aName);
	}
	public void putPriceThree(boolean aStatus) {

		myEditor.putBoolean(TAG_FILTER_myPriceThreeSTR, aStatus);
		myEditor.commit();
	}

	public boolean getPriceThree() {
		boolean aName=false;
		return myPreferences.getBoolean(TAG_FILTER_myPriceThreeSTR, aName);
	}
	/**
	 * Male and female are independent keys, so both can read true at once.
	 */
	public void putMale(boolean aStatus) {

		myEditor.putBoolean(TAG_FILTER_myMaleSTR, aStatus);
		myEditor.commit();
	}

	public boolean getMale() {
		boolean aName=false;
		return myPreferences.getBoolean(TAG_FILTER_myMaleSTR, aName);
	}
	public void putFemale(boolean aStatus) {

		myEditor.putBoolean(TAG_FILTER_myFemaleSTR, aStatus);
		myEditor.commit();
	}

	public boolean getFemale() {
		boolean aName=false;
		return myPreferences.getBoolean(TAG_FILTER_myFemaleSTR, aName);
	}
	public void putBelow3Yrs(boolean aStatus) {

		myEditor.putBoolean(TAG_FILTER_myBelow3YrsRDBTN, aStatus);
		myEditor.commit();
	}

	public boolean getBelow3Yrs(){

		boolean aName=false;
		return myPreferences.getBoolean(TAG_FILTER_myBelow3YrsRDBTN, aName);
	}
	public void putAbove3Yrs(boolean aStatus) {

		myEditor.putBoolean(TAG_FILTER_myAbove3YrsRDBTN, aStatus);
		myEditor.commit();
	}
	public boolean getAbove3Yrs(){

		boolean aName=false;
		return myPreferences.getBoolean(TAG_FILTER_myAbove3YrsRDBTN, aName);
	}
	
	
	/**
	 * The string is stored as given, with no format imposed. Per SharedPreferences.Editor, putting
	 * null removes the key.
	 */
	public void putBrands(String aBrands) {

		myEditor.putString(TAG_FILTER_BrandsSTR, aBrands);
		myEditor.commit();
	}

	/**
	 * Returns the empty string when nothing has been saved.
	 */
	public String getBrands() {
		String aName="";
		return myPreferences.getString(TAG_FILTER_BrandsSTR,aName);
	}

	public void putBrandsList(String aBrands) {

		myEditor.putString(TAG_FILTER_BrandsSTR_LIST, aBrands);
		myEditor.commit();
	}

	public String getBrandsList() {
		String aName="";
		return myPreferences.getString(TAG_FILTER_BrandsSTR_LIST,aName);
	}

	public void putCategories(String aCategories) {

		myEditor.putString(TAG_FILTER_CategoriesSTR, aCategories);
		myEditor.commit();
	}

	public String getCategories() {
		String aName="";
		return myPreferences.getString(TAG_FILTER_CategoriesSTR,aName);
	}
	/**
	 * The app-tour keys are inline literals rather than fields, so the key text in each put and
	 * its matching get must stay identical.
	 */
	public void putAppTourData(String aCategories) {

		myEditor.putString("APP_TOUR_DATA", aCategories);
		myEditor.commit();
	}

	public String getAppTour() {
		String aName="";
		return myPreferences.getString("APP_TOUR_DATA",aName);
	}
	public void putAppTourGiftFinder(String aCategories) {

		myEditor.putString("APP_TOUR_GIFT_FINDER_DATA", aCategories);
		myEditor.commit();
	}

	public String getAppTourGiftFinder() {
		String aName="";
		return myPreferences.getString("APP_TOUR_GIFT_FINDER_DATA",aName);
	}
	
	
	public void putAppTourHomeFirstLaunch(boolean aCategories) {

		myEditor.putBoolean("APP_TOUR_HOME_FIRST_LAUNCH",aCategories);
		myEditor.commit();
	}

	/**
	 * Reads true until false is stored, so the first launch is detected without an earlier write.
	 */
	public boolean getAppTourHomeFirstLaunch() {
		boolean aName=true;
		return myPreferences.getBoolean("APP_TOUR_HOME_FIRST_LAUNCH",aName);
	}
	
	
	public void putAppTourGiftFinderFirstLaunch(boolean aCategories) {

		myEditor.putBoolean("APP_TOUR_GIFT_FINDER_FIRST_LAUNCH",aCategories);
		myEditor.commit();
	}

	/**
	 * Same default-true rule as the home flag, but under its own key, so the two tours are tracked
	 * separately.
	 */
	public boolean getAppTourGiftFinderFirstLaunch() {
		boolean aName=true;
		return myPreferences.getBoolean("APP_TOUR_GIFT_FINDER_FIRST_LAUNCH",aName);
	}
}
