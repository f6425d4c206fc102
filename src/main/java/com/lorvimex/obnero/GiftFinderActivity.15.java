/*
 * Holds the state of a gift-finder screen that handles clicks and checkbox changes: labels for a
 * basket count and three price bands, euro and sterling price ranges with numeric bounds, text
 * values for gender and age filters, and a list of products kept as string-keyed maps.
 */
package com.lorvimex.obnero;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.obnero.reusable.JsonParser;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.dao.ObneroGiftFinderDB;
import com.obnero.obnero.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftFinderActivity extends ActivityManager implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	int myBeforeVisitDetail = 0;
	boolean isBackFromBasket = false;

	JsonParser myJsonParser;
	TextView myBasketCountTXT;
	TextView myGiftFinderPriceSingleTXT;
	TextView myGiftFinderPriceTwoTXT;
	TextView myGiftFinderPriceThreeTXT;
	// price range
	String[] singlePrice_euro;
	String[] doublePrice_euro;
	String[] triplePrice_euro;

	/**
	 * Each euro bound starts at zero; the triple band keeps one value rather than a start and end
	 * pair.
	 */
	int mySinglePriceEuroStart = 0;
	int mySinglePriceEuroEnd = 0;
	int myDoublePriceEuroStart = 0;
	int myDoublePriceEuroEnd = 0;
	int myTriplePriceEuro = 0;

	String[] singlePrice_sterling;
	String[] doublePrice_sterling;
	String[] triplePrice_sterling;

	/**
	 * The sterling bounds follow the euro layout, also starting at zero.
	 */
	int mySinglePriceSterlingStart = 0;
	int mySinglePriceSterlingEnd = 0;
	int myDoublePriceSterlingStart = 0;
	int myDoublePriceSterlingEnd = 0;
	int myTriplePriceSterling = 0;

	// Gender and age filter values

	String TAG_myMaleValue = "";
	/**
	 * Each gender and age filter value starts as an empty string.
	 */
	String TAG_myFemaleValue = "";
	String TAG_myOpenValue = "";

	String TAG_my0To6MnthsValue = "";
	String TAG_my6To18MnthsValue = "";
	String TAG_my18To3YrsValue = "";
	String TAG_my3To5YrsValue = "";
	String TAG_my6To8YrsValue = "";
	String TAG_my9To11YrsValue = "";
	String TAG_myBigKidsValue = "";
	String TAG_myAllAges = "";
	/**
	 * Each product is one map from string keys to string values.
	 */
	ArrayList<HashMap<String, String>> myRemainingProductList;

	/**
	 * These have no initializer, so as int fields both start at zero.
	 */
	int myBeforeVisitBasket;
	int myBeforeAddingBasketCount;
}
