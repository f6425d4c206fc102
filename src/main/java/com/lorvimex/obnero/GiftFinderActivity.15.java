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

/**
 * Gift finder screen: holds price ranges and filter values from the server and keeps the basket
 * count in step with the server.
 */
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

	int mySinglePriceEuroStart = 0;
	int mySinglePriceEuroEnd = 0;
	int myDoublePriceEuroStart = 0;
	int myDoublePriceEuroEnd = 0;
	int myTriplePriceEuro = 0;

	String[] singlePrice_sterling;
	String[] doublePrice_sterling;
	String[] triplePrice_sterling;

	int mySinglePriceSterlingStart = 0;
	int mySinglePriceSterlingEnd = 0;
	int myDoublePriceSterlingStart = 0;
	int myDoublePriceSterlingEnd = 0;
	int myTriplePriceSterling = 0;

	// Gender and age filter values

	String TAG_myMaleValue = "";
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
	ArrayList<HashMap<String, String>> myRemainingProductList;
	/**
	 * Fetches the server basket, mirrors it into ObneroBasketData, and refreshes the list when the
	 * basket count has changed.
	 */
	public class BasketAsyncTask extends AsyncTask<Void, Void, Void> {
		JSONArray array;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			setOrientation();
			showProgressDialog(GiftFinderActivity.this);
		}

		@Override
		protected Void doInBackground(Void... params) {

			List<NameValuePair> args = new ArrayList<NameValuePair>();
			// Session key order: a non-empty basketSessionKey wins. Otherwise the stored
			// SessionKey is sent, but only while a userid is stored. Otherwise an empty key is
			// sent.
			args.add(new BasicNameValuePair("session_key",
					(!(basketSessionKey.equals(""))) ? basketSessionKey
							: ((prefs.getString("userid", null) != null) ? prefs
									.getString("SessionKey", "") : "")));
			// StoreId comes from country_code, defaulting to 2.
			args.add(new BasicNameValuePair("StoreId", String.valueOf(prefs
					.getInt("country_code", 2))));
			HttpRequest.sharedInstance().doHttpRequest(
					"https://www.toyshop-app.example/shopapi/v2.1/live/get_basket",
					args, GiftFinderActivity.this);

			// The response is read from the shared instance's field right after the call returns.
			String response = HttpRequest.sharedInstance().responseString;
			try {
				JSONObject jsonObject = new JSONObject(response);
				String status = jsonObject.getString("status");
				String data = jsonObject.getString("data");

				// Only status EMSE00 stores the new session key and sets array. Any other status
				// leaves array null, and onPostExecute then leaves the basket table untouched.
				if (status.equals("EMSE00")) {
					JSONObject jsonObject2 = new JSONObject(data);
					sessionKey = jsonObject2.getString("SessionKey");
					SharedPreferences.Editor edidt = prefs.edit();
					edidt.putString("SessionKey",
							jsonObject2.getString("SessionKey"));
					edidt.commit();
					array = jsonObject2.getJSONArray("Items");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			dismissDialog();

			// A null array changes nothing. An empty array clears the basket and hides the count.
			// A non-empty array rebuilds the basket from the server items.
			if (array != null) {
				if (array.length() > 0) {
					ObneroBasketData.sharedInstance(getApplicationContext())
							.removeTable();

					try {
						// An item that fails to parse ends the loop; items already added stay in
						// the table.
						for (int i = 0; i < array.length(); i++) {
							HashMap<String, String> hMap = new HashMap<String, String>();
							JSONObject jsonObject3 = array.getJSONObject(i);
							String ProductId = jsonObject3
									.getString("ProductId");
							String Qty = jsonObject3.getString("Qty");
							hMap.put("ARTICLE_ID", ProductId);
							hMap.put("COUNT", Qty);
							// Add products to BasketData
							ObneroBasketData
									.sharedInstance(getApplicationContext())
									.addProductToBasket(hMap);
						}
					} catch (Exception e) {
					}

					// The count is read after the rebuild, so the badge reflects the server items.
					if (getBasketCountInt() > 0) {
						isBasketTextVisible(true);
						myBasketCountTXT.setText(getBasketCount());
					} else {
						isBasketTextVisible(false);
					}

				} else {

					ObneroBasketData.sharedInstance(getApplicationContext())
							.removeTable();
					isBasketTextVisible(false);
				}
			}
			System.out.println("onstart product details "
					+ myBeforeVisitDetail + "," + getBasketCountInt());
			System.out.println("before adding myAddProducts ==>"
					+ myRemainingProductList.size());

			// myRemainingProductList must be non-null and non-empty here, or this line throws.
			System.out.println("after adding myAddProducts ==>"
					+ myRemainingProductList.get(myRemainingProductList.size()
							- 1));
			// Runs only when the basket count differs from the count recorded in
			// myBeforeVisitBasket.
			if (myBeforeVisitBasket != getBasketCountInt()) {
				System.out.println("Basket item changed ");
				myBeforeAddingBasketCount = myRemainingProductList.size();
				myRemainingProductList.addAll(getRemovedBasketProducts());
				// Holds how many products were added back. E.g. 10 before and 13 after gives 3.
				myBeforeAddingBasketCount = myRemainingProductList.size()
						- myBeforeAddingBasketCount;
				refreshBasketProducts();
				getBasketDetails();
				fitOrientation();
			}

		}
	}

	/**
	 * Basket count compared against the current count after the basket is reloaded.
	 */
	int myBeforeVisitBasket;
	int myBeforeAddingBasketCount;
	@Override
	protected void onStart() {

		super.onStart();
		addScreenView(this, "Gift Finder Screen");
		System.out.println("I am onstart ");
	}

	public void popup() {
		showMessage1(
						"Limit exceeds. Delete existing gifts and add new one",
						"Gift List", R.drawable.alert_wish, true, "OK");
	}
	
	@Override
	public void processOnOutput(String result, Constants.RequestCode requestCode, String error) {
		super.processOnOutput(result, requestCode, error);
	
		if (Constants.RequestCode.BUY_FOR_NOW.equals(requestCode)) {

			// A null result is ignored without any message.
			if (result != null) {

				JSONObject json;
				try {
					json = new JSONObject(result);

					// Status is compared case-insensitively here, unlike the basket task.
					if (json.getString("status").equalsIgnoreCase("emse00")) {
						JSONObject data = new JSONObject(json
								.getString("data"));
						basketURL = data.getString("basket_url");
						basketSessionKey = data.getString("SessionKey");
						executeService(
								Constants.RequestCode.BUY_FOR_NOW_HTML,
								getInputForHtmlBuyNow());
					} else if (json.getString("status").equalsIgnoreCase(
							"emse17")) {
						// Clears the stored user, sync flag and session key, marks
						// basket_user_status, then sends the user to login.
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("userid", null);
						editor.putInt("isSync", 0);
						editor.putString("SessionKey", "");
						editor.putBoolean("basket_user_status", true);
						sessionKey = "";
						editor.commit();

						navigateTo(GiftFinderActivity.this,
								LoginActivity.class);
					} else {
						showMessage1(
								"Server seems busy \nPlease try again later.",
								"Connection error", R.drawable.alert_internet,
								true, "Ok");

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		} else if (Constants.RequestCode.BUY_FOR_NOW_HTML
				.equals(requestCode)) {
			// BuyNowWeb receives the HTML plus the session key and URL saved from the BUY_FOR_NOW
			// reply.
			Bundle bundle = new Bundle();
			bundle.putString("htmlContent", result);
			bundle.putString("basketSessionKey", basketSessionKey);
			bundle.putString("basketUrl", basketURL);
			// Set before BuyNowWeb starts, marking that the user went to the basket page.
			isBackFromBasket = true;
			Intent i = new Intent(GiftFinderActivity.this, BuyNowWeb.class);
			i.putExtras(bundle);
			startActivity(i);
		}
	}
	/**
	 * Downloads gift finder data, sets the price range labels and filter values, replaces the
	 * local gift table, then loads the listing from it.
	 */
	public class CreateGiftFinderDBAsynceTask extends
	AsyncTask<Void, Void, Void> {
			ProgressDialog myDialog;
			String myResponseSTR = "";
			
			@Override
			protected void onPreExecute() {
			super.onPreExecute();
			setOrientation();
			showProgressDialog(GiftFinderActivity.this);
			
			System.out
			.println("Inside CreateGiftFinderDBAsynceTask");
			}
			
			@Override
			protected Void doInBackground(Void... params) {
			
			try {
			
			List<NameValuePair> aList = new ArrayList<NameValuePair>();
			
			System.out
			.println("Inside doInBackground "
			+
			"https://www.toyshop-app.example/shopapi/v2.1/gift/data");
			// Sends country_code as text, defaulting to 2 like the basket request.
			aList.add(new BasicNameValuePair(
			"country_id", prefs.getInt(
			"country_code", 2)
			+ ""));
			System.out.println("in do in background start");
			// If the call throws, myResponseSTR stays "" and onPostExecute skips all parsing.
			myResponseSTR = myJsonParser.postTypeCall(
			
			"https://www.toyshop-app.example/shopapi/v2.1/gift/data", aList);
			System.out.println("in do in background end");
			System.out
			.println("Country id in " + aList);
			
			} catch (Exception e) {
			e.printStackTrace();
			}
			
			return null;
			}
			
			@Override
			protected void onPostExecute(Void result) {
			
			System.out
			.println("CreateGiftFinderDBAsynceTask onPostExecute");
			System.out.println("Getting time of the passing super start ");
			
			System.out.println("in on post executre " + result);
			super.onPostExecute(result);
			System.out.println("Getting time of the passing super end ");
			JSONObject aHoleDataJsonObject;

			System.out
			.println("CreateGiftFinderDBAsynceTask onPostExecute");
			
			// clear the old records before storing the new ones
			System.out.println("deleting process start ");
			// Old records are removed before the response is checked, so an empty or failed
			// download leaves the gift table empty.
			ObneroGiftFinderDB.sharedInstance(GiftFinderActivity.this)
			.removeAllRecords();
			System.out.println("deleting process end ");
			// The status check is a substring match anywhere in the raw response, not a read of
			// the status field.
			if (!myResponseSTR.equals("")
			&& !myResponseSTR.equals(null)
			
			&& myResponseSTR.contains("EMSE00")) {
			
			try {
			
			System.out.println("data transfer starts ==>");
			aHoleDataJsonObject = new JSONObject(
			myResponseSTR);
			JSONObject aDataJsonObject = new JSONObject(
			aHoleDataJsonObject
			.getString("data"));
			
			// Euro gift finder price ranges
			
			singlePrice_euro = aDataJsonObject
			.getJSONObject("price_euro")
			.get("single").toString()
			.split("\\,");
			doublePrice_euro = aDataJsonObject
			.getJSONObject("price_euro")
			.get("double").toString()
			.split("\\,");
			triplePrice_euro = aDataJsonObject
			.getJSONObject("price_euro")
			.get("triple").toString()
			.split("\\,");
			mySinglePriceEuroStart = Integer
			.parseInt(singlePrice_euro[0]);
			mySinglePriceEuroEnd = Integer
			.parseInt(singlePrice_euro[1]);
			myDoublePriceEuroStart = Integer
			.parseInt(doublePrice_euro[0]);
			myDoublePriceEuroEnd = Integer
			.parseInt(doublePrice_euro[1]);
			myTriplePriceEuro = Integer
			.parseInt(triplePrice_euro[0]);
			
			// Sterling gift finder price ranges
			singlePrice_sterling = aDataJsonObject
			.getJSONObject("price_sterling")
			.get("single").toString()
			.split("\\,");
			doublePrice_sterling = aDataJsonObject
			.getJSONObject("price_sterling")
			.get("double").toString()
			.split("\\,");
			triplePrice_sterling = aDataJsonObject
			.getJSONObject("price_sterling")
			.get("triple").toString()
			.split("\\,");
			mySinglePriceSterlingStart = Integer
			.parseInt(singlePrice_sterling[0]);
			mySinglePriceSterlingEnd = Integer
			.parseInt(singlePrice_sterling[1]);
			myDoublePriceSterlingStart = Integer
			.parseInt(doublePrice_sterling[0]);
			myDoublePriceSterlingEnd = Integer
			.parseInt(doublePrice_sterling[1]);
			myTriplePriceSterling = Integer
			.parseInt(triplePrice_sterling[0]);
			
			System.out.println("Sterling s d t "
			+ mySinglePriceSterlingStart + ","
			+ mySinglePriceSterlingEnd + ","
			+ myDoublePriceSterlingStart + ","
			+ myDoublePriceSterlingEnd + ","
			+ myTriplePriceEuro);
			// Filters
			TAG_myMaleValue = aDataJsonObject
			.getJSONObject("gender")
			.get("Male").toString();
			TAG_myFemaleValue = aDataJsonObject
			.getJSONObject("gender")
			.get("Female").toString();
			TAG_myOpenValue = aDataJsonObject
			.getJSONObject("gender")
			.get("Open").toString();
			
			TAG_my0To6MnthsValue = aDataJsonObject
			.getJSONObject("ages")
			.get("0 - 6 Months").toString();
			TAG_my6To18MnthsValue = aDataJsonObject
			.getJSONObject("ages")
			.get("6 - 18 Months").toString();
			TAG_my18To3YrsValue = aDataJsonObject
			.getJSONObject("ages")
			.get("18 Months - 3 Years")
			.toString();
			TAG_my3To5YrsValue = aDataJsonObject
			.getJSONObject("ages")
			.get("3 - 5 Years").toString();
			TAG_my6To8YrsValue = aDataJsonObject
			.getJSONObject("ages")
			.get("6 - 8 Years").toString();
			TAG_my9To11YrsValue = aDataJsonObject
			.getJSONObject("ages")
			.get("9 - 11 Years").toString();
			TAG_myBigKidsValue = aDataJsonObject
			.getJSONObject("ages")
			.get("Big Kids").toString();
			TAG_myAllAges = aDataJsonObject
			.getJSONObject("ages")
			.get("All ages").toString();
			
			System.out.println("data transfer end ==>");
			System.out
			.println("getting string before ");
			JSONArray aArticlesJsonArray = new JSONArray(
			aDataJsonObject
			.getString("articles"));
			System.out
			.println("getting string after ");
			
			// Currency follows country_code. 1 shows Euro ranges; any other value, including the
			// default 2, shows Sterling.
			if (prefs.getInt("country_code", 2) == 1) // 1 - Euro, otherwise Sterling
			{
			myGiftFinderPriceSingleTXT
			.setText(mySinglePriceEuroStart
			+ "-" + mySinglePriceEuroEnd
			+ " " + "");
			myGiftFinderPriceTwoTXT
			.setText(myDoublePriceEuroStart
			+ "-" + myDoublePriceEuroEnd
			+ "");
			myGiftFinderPriceThreeTXT
			.setText(myTriplePriceEuro + "+");
			
			} else {
			myGiftFinderPriceSingleTXT
			.setText(mySinglePriceSterlingStart
			+ "-"
			+ mySinglePriceSterlingEnd
			+ " " + "");
			myGiftFinderPriceTwoTXT
			.setText(myDoublePriceSterlingStart
			+ "-"
			+ myDoublePriceSterlingEnd
			+ "");
			myGiftFinderPriceThreeTXT
			.setText(myTriplePriceSterling
			+ "+");
			
			}
			System.out.println("Process webservice start");
			String aString = "";
			StringBuilder aQueryStringBuilder = new StringBuilder(
			aString);
			StringBuilder aInsertStringBuilder = new StringBuilder(
			aString);
			int count = 0;
			// build the insert values, flushed every 200 rows
			System.out.println("Process insertion start");
			// Rows are batched into one multi-row VALUES string of up to 200 entries. Each entry
			// is "(...)" joined by ","; numbers are parsed with Long/Double before appending, so
			// they go in unquoted, and single quotes in text fields are doubled. With 450
			// articles: two batches of 200 go through ExecuteBulkQuery and the last 50 go through
			// insertObneroDB. With exactly 400, both batches go through ExecuteBulkQuery. An empty
			// array inserts nothing.
			for (int aArticleIndex = 0; aArticleIndex < aArticlesJsonArray
			.length(); aArticleIndex++) {
			count++;
			aInsertStringBuilder.append("(");
			aInsertStringBuilder
			.append(Long.valueOf(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString("article_id").trim()));
			aInsertStringBuilder.append(",");
			aInsertStringBuilder.append("'");
			aInsertStringBuilder
			.append(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString("brand_code")
			.toString()
			.replaceAll("'", "''"));
			aInsertStringBuilder.append("',");
			aInsertStringBuilder.append("'");
			aInsertStringBuilder
			.append(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString("title")
			.replaceAll("'", "''"));
			aInsertStringBuilder.append("'");
			aInsertStringBuilder.append(",");
			aInsertStringBuilder
			.append(Double.valueOf(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString(
			"price_sterling")));
			aInsertStringBuilder.append(",");
			aInsertStringBuilder
			.append(Double.valueOf(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString("price_euro")));
			aInsertStringBuilder.append(",");
			
			aInsertStringBuilder
			.append(Double.valueOf(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString(
			"was_price_sterling")));
			aInsertStringBuilder.append(",");
			aInsertStringBuilder
			.append(Double.valueOf(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString(
			"was_price_euro")));
			aInsertStringBuilder.append(",");
			
			aInsertStringBuilder.append("'");
			aInsertStringBuilder
			.append(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString("image_url")
			.replaceAll("'", "''"));
			aInsertStringBuilder.append("'");
			aInsertStringBuilder.append(",");
			aInsertStringBuilder
			.append(Long.valueOf(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString("image_width").trim()));
			aInsertStringBuilder.append(",");
			aInsertStringBuilder
			.append(Long.valueOf(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString("image_height").trim()));
			aInsertStringBuilder.append(",'");
			aInsertStringBuilder
			.append(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString("age_code")
			.replaceAll("'", "''"));
			aInsertStringBuilder.append("',");
			aInsertStringBuilder.append("'");
			aInsertStringBuilder
			.append(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString("gender")
			.replaceAll("'", "''"));
			aInsertStringBuilder.append("'");
			aInsertStringBuilder.append(",");
			aInsertStringBuilder.append("'");
			aInsertStringBuilder
			.append(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString("category_id")
			.replaceAll("'", "''"));
			aInsertStringBuilder.append("',");
			aInsertStringBuilder.append("'");
			aInsertStringBuilder
			.append(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString(
			"category_name")
			.replaceAll("'", "''"));
			aInsertStringBuilder.append("'");
			
			// The batch is closed and inserted early only when the last article arrives before the
			// batch is full; otherwise the entry is left open with "),".
			if (count < 200) {
			if (aArticleIndex == aArticlesJsonArray
			.length() - 1) {
			aInsertStringBuilder
			.append(")");
			ObneroGiftFinderDB
			.sharedInstance(
			GiftFinderActivity.this)
			.insertObneroDB(
			aInsertStringBuilder
			.toString());
			
			} else {
			aInsertStringBuilder
			.append("),");
			
			}
			}
			// A full batch is closed without a trailing comma, flushed and started again, so the
			// next entry begins a fresh string.
			if (count == 200) {
			aInsertStringBuilder.append(")");
			ObneroGiftFinderDB.sharedInstance(
			GiftFinderActivity.this)
			.ExecuteBulkQuery(
			aInsertStringBuilder.toString());
			count = 0;
			
			aInsertStringBuilder = new StringBuilder(
			aString);
			
			}
			
			}
			
			System.out.println("Process insertion end");
			System.out.println("Process webservice end");
			
			// gettng the data from db for next step and listing
			String aQueryString = "SELECT article_id, "
			+ "brand_code"
			+ " ,"
			+ "title"
			+ " ,"
			+ "ROUND(price_sterling,2) AS price_sterling"
			+ " ,"
			+ "ROUND(price_euro,2) AS price_euro"
			+ " ,"
			+ "ROUND(was_price_sterling,2) AS was_price_sterling"
			+ " ,"
			+ "ROUND(was_price_euro,2) AS was_price_euro" + ","
			+ "image_url" + " ," + "image_width" + " ,"
			+ "image_height" + " ," + "promotions" + " ,"
			+ "brand_name" + " ,"
			+ "age_code" + " ," + "gender" + " ,"
			+ "category_id" + " ," + "category_name"
			+ "  FROM giftfinderDB";
			System.out.println("db loading time start");
			getProductsFromQuery(aQueryString);
			dismissDialog();
			System.out.println("db loading time end");
			
			} catch (JSONException e) {
			e.printStackTrace();
			}
			
			}
			// Runs on every path, whether or not the response was parsed.
			fitOrientation();
			}
			}
}
