package com.lorvimex.obnero;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnero.reusable.JsonParser;
import com.obnero.obnero.model.ProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(17)
public class HomeActivity1 extends ActivityManager implements View.OnClickListener {
	
	private DrawerLayout mDrawerLayout;
	
	JsonParser myJsonParser;
	
	LinearLayout myLeftLayoutLin;
	
	/************************ Home Screen **************************/
	@SuppressWarnings("deprecation")
	ListView myMainListView;
	
	
	/************ Phone Home Adapter ************/
	HomeAdapter myHomeAdapter;
	
	/************ Tablet Home Adapter ************/
	HomeTabAdapter myHomeTabAdapter;
	
	
	/************************ Category List **************************/
	ArrayList<HashMap<String, String>> myCategoryDataList;
	ArrayList<HashMap<String, String>> myCategoryTempList;
	CategoryAdapter myCategoryAdapter;
	@SuppressWarnings("deprecation")
	private PullToRefreshListView myCategoryList;
	
	
	
	/************************ Discount List **************************/
	ArrayList<HashMap<String, String>> myDiscountTempList;
	ArrayList<HashMap<String, String>> myDiscountList;
	HashMap<String, String> myDiscountMap;
	
	private Handler myHandlerSideMenu = new Handler();
	boolean isAnimMove = true;
	
	
	ArrayList<String> myTempMobRefreshBannerURL;
	ArrayList<String> myTempTabRefreshBannerUrl;
	
	/************ Response Parameter ************/
	String TAG_BANNER = "banners";
	String TAG_DISCOUNT = "discount";
	String TAG_CATEGORIES = "categories";
	String SUCCESS_CODE = "EMSE00";
	
	String BANNER_ID = "id";
	String BANNER_NAME = "name";
	String BANNER_MOB_URL = "mobile_url";
	String BANNER_TAB_URL = "tab_url";
	String BANNER_TYPE = "banner_type";
	String BANNER_LINK_ID = "link_id";
	
	String ARTICLE_ID = "article_id";
	String ARTICLE_TITLE = "title";
	String ARTICLE_Price = "price";
	String ARTICLE_WAS_PRICE = "was_price";
	String ARTICLE_STORE_LOCATION = "store_location";
	String ARTICLE_NAME = "name";
	String ARTICLE_IMAGE_URL = "image_url";
	String ARTICLE_IMG_WIDTH = "image_width";
	String ARTICLE_IMG_HEIGHT = "image_height";
	
	String CAT_ID = "id";
	String CAT_NAME = "name";
	String CAT_ICN_URL = "icon_url";
	String CAT_COLOR_CDE = "color_code";
	String CAT_ARTICLE_ID = "article_id";
	String CAT_ARTICLE_TITLE = "title";
	String CAT_ARTICLE_PRICE_STERLING = "price_sterling";
	String CAT_ARTICLE_PRICE_EURO = "price_euro";
	String CAT_ARTICLE_PRICE_WAS_STERLING = "was_price_sterling";
	String CAT_ARTICLE_PRICE_WAS_EURO = "was_price_euro";
	String CAT_ARTICLE_IMAGE_URL = "image_url";
	String CAT_ARTICLE_IMG_WIDTH = "image_width";
	String CAT_ARTICLE_IMG_HEIGHT = "image_height";
	
	String myCountryCode = "";
	
	
	/**
	 * Reloads the home screen from the home endpoint. The raw response is kept in aResponseStr
	 * rather than returned, so onPostExecute ignores its result argument.
	 */
	private class HomeRefreshAsyncTask extends AsyncTask<String, Void, String> {
		
		@SuppressWarnings("unused")
		ProgressDialog myProgressDialog;
		String aResponseStr = "";
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			ProgressHUD.show(HomeActivity1.this, "", true, false, null);
			// Paired with fitOrientation in the delayed runnable of onPostExecute.
			setOrientation();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				List<NameValuePair> aList = new ArrayList<NameValuePair>();
				// Sends the stored country code, or 2 when none is saved.
				aList.add(new BasicNameValuePair("country_id", "" + prefs.getInt("country_code", 2)));
				aResponseStr = myJsonParser.postTypeCall("https://www.toystore.example/mobileapi/v2.1/home", aList);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Always returns null. An exception leaves aResponseStr as "", and the refresh step
			// then skips parsing.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			ProgressHUD.dismissDialog();
			mDrawerLayout.closeDrawer(myLeftLayoutLin);
			// Runs 300 ms after closing the drawer. The pull-to-refresh state is finished and
			// myCountryCode updated even when the response is empty.
			myHandlerSideMenu.postDelayed(new Runnable() {
				@Override
				public void run() {
					fitOrientation();
					isAnimMove = true;
					myCountryCode = "" + prefs.getInt("country_code", 2);
					myCategoryList.onRefreshComplete();
					// An empty response means the call failed, so the current lists and adapters
					// are kept.
					if (!aResponseStr.equals("")) {
						setHomeScreenDataRefresh();
					}
				}
			}, 300L);
		}
		
		/**
		 * Each section is parsed only when its own status equals SUCCESS_CODE. getString throws
		 * JSONException on a missing key, so one absent field stops every section after it.
		 */
		private void setHomeScreenDataRefresh() {
			HashMap<String, String> aMapDiscountTemp = null;
			try {
				JSONObject aJsonObjectMain = new JSONObject(aResponseStr);
				String aStatus = aJsonObjectMain.getString("status");
				// "status" and "data" are read as strings and parsed again as JSON objects.
				JSONObject aJsonObjectStatus = new JSONObject(aStatus);
				String aBannerStatus = aJsonObjectStatus.getString(TAG_BANNER);
				String aDiscountStatus = aJsonObjectStatus.getString(TAG_DISCOUNT);
				String aCategoriesStatus = aJsonObjectStatus.getString(TAG_CATEGORIES);
				String aData = aJsonObjectMain.getString("data");
				JSONObject aJsonObjectData = new JSONObject(aData);
				
				/**************************** BANNERS DATA ****************************/
				if (aBannerStatus.equals(SUCCESS_CODE)) {
					
					myTempMobRefreshBannerURL = new ArrayList<String>();
					myTempTabRefreshBannerUrl = new ArrayList<String>();

					String aBannerJsonDataSTR = aJsonObjectData.getString(TAG_BANNER);
					JSONArray aBannerJsonArray = new JSONArray(aBannerJsonDataSTR);
					for (int aIndex = 0; aIndex < aBannerJsonArray.length(); aIndex++) {
						JSONObject aJsonObjectLocalBanner = aBannerJsonArray.getJSONObject(aIndex);
						HashMap<String, String> aMap = new HashMap<String, String>();
						aMap.put(BANNER_LINK_ID, aJsonObjectLocalBanner.getString(BANNER_LINK_ID));
						aMap.put(BANNER_ID, aJsonObjectLocalBanner.getString(BANNER_ID));
						
						myTempMobRefreshBannerURL.add(aJsonObjectLocalBanner.getString(BANNER_MOB_URL));
						aMap.put(BANNER_MOB_URL, aJsonObjectLocalBanner.getString(BANNER_MOB_URL));
						
						myTempTabRefreshBannerUrl.add(aJsonObjectLocalBanner.getString(BANNER_TAB_URL));
						aMap.put(BANNER_TAB_URL, aJsonObjectLocalBanner.getString(BANNER_TAB_URL));
						aMap.put(BANNER_NAME, aJsonObjectLocalBanner.getString(BANNER_NAME));
						aMap.put(BANNER_TYPE, aJsonObjectLocalBanner.getString(BANNER_TYPE));
					}
				}
				
				/**************************** DISCOUNT DATA ****************************/
				if (aDiscountStatus.equals(SUCCESS_CODE)) {
					String aDiscountJsonDataSTR = aJsonObjectData.getString(TAG_DISCOUNT);
					JSONArray aDiscountJsonArray = new JSONArray(aDiscountJsonDataSTR);
					
					myDiscountTempList.clear();
					// Stays null when the discount status isn't SUCCESS_CODE, so the adapters then
					// receive a null map.
					aMapDiscountTemp = new HashMap<String, String>();
					// All discount items go into one map, keys suffixed with "_" and the item index
					for (int aIndex = 0; aIndex < aDiscountJsonArray.length(); aIndex++) {
						JSONObject aJsonObjectLocalDiscount = aDiscountJsonArray.getJSONObject(aIndex);
						// Example: two discount items give keys "article_id_0", "article_id_1",
						// "price_0", "price_1" and so on.
						aMapDiscountTemp.put(ARTICLE_ID + "_" + aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_ID));
						aMapDiscountTemp.put(ARTICLE_IMAGE_URL + "_" + aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_IMAGE_URL));
						aMapDiscountTemp.put(ARTICLE_IMG_HEIGHT + "_" + aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_IMG_HEIGHT));
						aMapDiscountTemp.put(ARTICLE_IMG_WIDTH + "_" + aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_IMG_WIDTH));
						aMapDiscountTemp.put(ARTICLE_NAME + "_" + aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_NAME));
						aMapDiscountTemp.put(ARTICLE_Price + "_" + aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_Price));
						aMapDiscountTemp.put(ARTICLE_STORE_LOCATION + "_" + aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_STORE_LOCATION));
						aMapDiscountTemp.put(ARTICLE_TITLE + "_" + aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_TITLE));
						aMapDiscountTemp.put(ARTICLE_WAS_PRICE + "_" + aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_WAS_PRICE));
					}
				}
				
				/**************************** CATEGORY DATA ****************************/
				if (aCategoriesStatus.equals(SUCCESS_CODE)) {
					String aCategoriesJsonDataSTR = aJsonObjectData.getString(TAG_CATEGORIES);
					JSONArray aCategoriesJsonArray = new JSONArray(aCategoriesJsonDataSTR);
					
					myCategoryTempList.clear();
					for (int aIndex = 0; aIndex < aCategoriesJsonArray.length(); aIndex++) {
						JSONObject aJsonObjectLocalDiscount = aCategoriesJsonArray.getJSONObject(aIndex);
						HashMap<String, String> aMap = new HashMap<String, String>();
						aMap.put(CAT_ID, aJsonObjectLocalDiscount.getString(CAT_ID));
						aMap.put(CAT_ICN_URL, aJsonObjectLocalDiscount.getString(CAT_ICN_URL));
						aMap.put(CAT_NAME, aJsonObjectLocalDiscount.getString(CAT_NAME));
						aMap.put(CAT_COLOR_CDE, aJsonObjectLocalDiscount.getString(CAT_COLOR_CDE));
						
						// Article fields go into the category's own map with the article index as
						// suffix. For example, article 0 adds "title_0" and "price_euro_0" next to
						// "id" and "name". No article key can clash with a category key because
						// every article key carries a suffix.
						JSONArray aJsonArticlesArray = new JSONArray(aJsonObjectLocalDiscount.getString("articles"));
						
						for (int aArticlesIndex = 0; aArticlesIndex < aJsonArticlesArray.length(); aArticlesIndex++) {
							JSONObject aJsonArticlesObject = aJsonArticlesArray.getJSONObject(aArticlesIndex);
							aMap.put(CAT_ARTICLE_ID + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_ID));
							aMap.put(CAT_ARTICLE_TITLE + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_TITLE));
							aMap.put(CAT_ARTICLE_IMAGE_URL + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_IMAGE_URL));
							aMap.put(CAT_ARTICLE_ID + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_ID));
							aMap.put(CAT_ARTICLE_IMG_HEIGHT + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_IMG_HEIGHT));
							aMap.put(CAT_ARTICLE_IMG_WIDTH + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_IMG_WIDTH));
							aMap.put(CAT_ARTICLE_PRICE_STERLING + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_PRICE_STERLING));
							aMap.put(CAT_ARTICLE_PRICE_WAS_STERLING + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_PRICE_WAS_STERLING));
							aMap.put(CAT_ARTICLE_PRICE_EURO + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_PRICE_EURO));
							aMap.put(CAT_ARTICLE_PRICE_WAS_EURO + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_PRICE_WAS_EURO));
						}
						myCategoryTempList.add(aMap);
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// New data replaces the shown data only when at least one category was parsed. With
			// zero categories the old adapters stay.
			if (myCategoryTempList.size() > 0) {
				// Both fields now point to the same list object, so the clear() on the next
				// refresh also empties the list this adapter holds.
				myCategoryDataList = myCategoryTempList;
				myDiscountList = myDiscountTempList;
				myDiscountMap = aMapDiscountTemp;
				myCategoryAdapter = new CategoryAdapter(HomeActivity1.this, myCategoryDataList);
				myCategoryList.setAdapter(myCategoryAdapter);
				// The phone and tablet builds use different adapters over the same category list
				// and discount map. setIncrementPosition runs only on the tablet path, and before
				// its adapter is built.
				if (isPhoneBuild1) {
					myHomeAdapter = new HomeAdapter(HomeActivity1.this, myCategoryDataList, myDiscountMap);
					myMainListView.setAdapter(myHomeAdapter);
				} else {
					setIncrementPosition();
					myHomeTabAdapter = new HomeTabAdapter(HomeActivity1.this, myCategoryDataList, myDiscountMap);
					myMainListView.setAdapter(myHomeTabAdapter);
				}
			}
		}
	}
	
}
