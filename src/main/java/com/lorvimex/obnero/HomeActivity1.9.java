package com.lorvimex.obnero;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.toolbox.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnero.imageloader.ImageLoaderCustom;
import com.obnero.reusable.JsonParser;
import com.obnero.obnero.model.ProgressHUD;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(17)
public class HomeActivity1 extends ActivityManager implements View.OnClickListener

{
	JsonParser myJsonParser;
	HomeAdapter myHomeAdapter;
	HomeTabAdapter myHomeTabAdapter;
	ArrayList<HashMap<String, String>> myDiscountList;
	ArrayList<HashMap<String, String>> myDiscountTempList;
	ArrayList<HashMap<String, String>> myCategoryTempList;
	HashMap<String, String> myDiscountMap;
	ListView myMainListView;
	ArrayList<String> myTempMobRefreshBannerURL;
	ArrayList<String> myTempTabRefreshBannerUrl;
	boolean isAnimMove = true;

	CategoryAdapter myCategoryAdapter;
	ArrayList<HashMap<String, String>> myCategoryDataList;
	private PullToRefreshListView myCategoryList;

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
	 * Reloads the home screen (banners, discount articles and categories) and swaps in new list
	 * adapters. The response is kept in aResponseStr, not returned, and onPostExecute reads it
	 * from there.
	 */
	private class HomeRefreshSideMenuAsyncTask extends AsyncTask<String, Void, String> 
	{
		String aResponseStr = "";
		ProgressDialog myProgressDialog;
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// Showing the HUD and locking orientation here must stay paired with the dismiss and
			// fitOrientation calls in onPostExecute.
			ProgressHUD.show(HomeActivity1.this, "", true, false, null);
			setOrientation();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// Building Parameters
				List<NameValuePair> aList = new ArrayList<NameValuePair>();
				// Falls back to country code 2 when no "country_code" preference is stored;
				// onPostExecute reads the same default into myCountryCode.
				aList.add(new BasicNameValuePair("country_id", "" + prefs.getInt("country_code", 2)));
				aResponseStr = myJsonParser.postTypeCall("https://api.example/mobileapi/v2.1/home", aList);
			} catch (Exception e) {
				// On any failure aResponseStr stays "", so onPostExecute skips the refresh and the
				// screen keeps its current data.
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			ProgressHUD.dismissDialog();
			fitOrientation();
			isAnimMove  = true;
			myCountryCode = ""+ prefs.getInt("country_code", 2);
			// Runs whether or not the call succeeded, so the pull-to-refresh indicator always
			// stops.
			myCategoryList.onRefreshComplete();
			if (!aResponseStr.equals("")) {
				setHomeScreenDataRefresh();
			}
		}

		/**
		 * Called from [HomeRefreshSideMenuAsyncTask <- onPostExecute]
		 */
		private void setHomeScreenDataRefresh() {
			HashMap<String, String> aMapDiscountTemp = null;
			try {
				JSONObject aJsonObjectMain;
				aJsonObjectMain = new JSONObject(aResponseStr);
				String aStatus = aJsonObjectMain.getString("status");
				JSONObject aJsonObjectStatus = new JSONObject(aStatus);
				String aBannerStatus = aJsonObjectStatus
						.getString(TAG_BANNER);
				String aDiscountStatus = aJsonObjectStatus
						.getString(TAG_DISCOUNT);
				String aCategoriesStatus = aJsonObjectStatus
						.getString(TAG_CATEGORIES);
				
				String aData = aJsonObjectMain.getString("data");
				JSONObject aJsonObjectData = new JSONObject(aData);

				if (aBannerStatus.equals(SUCCESS_CODE)) {
					// New lists on each refresh. Every banner adds exactly one entry to each, so
					// index i in both lists is the same banner.
					myTempMobRefreshBannerURL = new ArrayList<String>();
					myTempTabRefreshBannerUrl = new ArrayList<String>();
					String aBannerJsonDataSTR = aJsonObjectData
							.getString(TAG_BANNER);
					JSONArray aBannerJsonArray = new JSONArray(aBannerJsonDataSTR);
					HashMap<String, String> aMap;
					for (int aIndex = 0; aIndex < aBannerJsonArray
							.length(); aIndex++) {
						JSONObject aJsonObjectLocalBanner = aBannerJsonArray
								.getJSONObject(aIndex);
						aMap = new HashMap<String, String>();
						aMap.put(BANNER_LINK_ID, aJsonObjectLocalBanner
								.getString(BANNER_LINK_ID));
						aMap.put(BANNER_ID, aJsonObjectLocalBanner
								.getString(BANNER_ID));
						myTempMobRefreshBannerURL.add(aJsonObjectLocalBanner
								.getString(BANNER_MOB_URL));
						aMap.put(BANNER_MOB_URL, aJsonObjectLocalBanner
								.getString(BANNER_MOB_URL));
						myTempTabRefreshBannerUrl.add(aJsonObjectLocalBanner
								.getString(BANNER_TAB_URL));
						aMap.put(BANNER_TAB_URL, aJsonObjectLocalBanner
								.getString(BANNER_TAB_URL));
						aMap.put(BANNER_NAME, aJsonObjectLocalBanner
								.getString(BANNER_NAME));
						aMap.put(BANNER_TYPE, aJsonObjectLocalBanner
								.getString(BANNER_TYPE));
					}
				}

				if (aDiscountStatus.equals(SUCCESS_CODE)) {
					String aDiscountArticlesJsonDataSTR = aJsonObjectData
							.getString(TAG_DISCOUNT);
					JSONArray aDiscountJsonArray = new JSONArray(
							aDiscountArticlesJsonDataSTR);
					myDiscountTempList.clear();

					// All discount articles go into one flat map keyed by field name plus index,
					// e.g. "price_0", "price_1". If the discount status is not SUCCESS_CODE, this
					// stays null and the adapters receive a null discount map.
					aMapDiscountTemp = new HashMap<String, String>();
					for (int aIndex = 0; aIndex < aDiscountJsonArray
							.length(); aIndex++) {
						JSONObject aJsonObjectLocalDiscount = aDiscountJsonArray
								.getJSONObject(aIndex);
						aMapDiscountTemp.put(ARTICLE_ID + "_" + aIndex,
								aJsonObjectLocalDiscount
										.getString(ARTICLE_ID));
						aMapDiscountTemp.put(ARTICLE_IMAGE_URL + "_" + aIndex,
								aJsonObjectLocalDiscount
										.getString(ARTICLE_IMAGE_URL));
						aMapDiscountTemp.put(ARTICLE_IMG_HEIGHT + "_" + aIndex,
								aJsonObjectLocalDiscount
										.getString(ARTICLE_IMG_HEIGHT));
						aMapDiscountTemp.put(ARTICLE_IMG_WIDTH + "_" + aIndex,
								aJsonObjectLocalDiscount
										.getString(ARTICLE_IMG_WIDTH));
						aMapDiscountTemp.put(ARTICLE_NAME + "_" + aIndex,
								aJsonObjectLocalDiscount
										.getString(ARTICLE_NAME));
						aMapDiscountTemp.put(ARTICLE_Price + "_" + aIndex,
								aJsonObjectLocalDiscount
										.getString(ARTICLE_Price));
						aMapDiscountTemp.put(ARTICLE_STORE_LOCATION + "_"
								+ aIndex, aJsonObjectLocalDiscount
								.getString(ARTICLE_STORE_LOCATION));
						aMapDiscountTemp.put(ARTICLE_TITLE + "_" + aIndex,
								aJsonObjectLocalDiscount
										.getString(ARTICLE_TITLE));
						aMapDiscountTemp.put(ARTICLE_WAS_PRICE + "_" + aIndex,
								aJsonObjectLocalDiscount
										.getString(ARTICLE_WAS_PRICE));
					}
				}
				
				if (aCategoriesStatus.equals(SUCCESS_CODE)) {
					String aCategoriesJsonDataSTR = aJsonObjectData
							.getString(TAG_CATEGORIES);
					JSONArray aCategoriesJsonArray = new JSONArray(aCategoriesJsonDataSTR);
					myCategoryTempList.clear();
					HashMap<String, String> aMap; 
					// One map per category. Its articles are flattened into that map the same way,
					// e.g. the third article's sterling price is under "price_sterling_2".
					for (int aIndex = 0; aIndex < aCategoriesJsonArray
							.length(); aIndex++) 
					{
						JSONObject aJsonObjectLocalDiscount = aCategoriesJsonArray
								.getJSONObject(aIndex);
						aMap = new HashMap<String, String>();
						
						aMap.put(CAT_ID, aJsonObjectLocalDiscount.getString(CAT_ID));
						aMap.put(CAT_ICN_URL, aJsonObjectLocalDiscount.getString(CAT_ICN_URL));
						aMap.put(CAT_NAME, aJsonObjectLocalDiscount.getString(CAT_NAME));
						aMap.put(CAT_COLOR_CDE, aJsonObjectLocalDiscount.getString(CAT_COLOR_CDE));
						JSONArray aJsonArticlesArray = new JSONArray(aJsonObjectLocalDiscount.getString("articles"));
						for(int aArticlesIndex = 0; aArticlesIndex < aJsonArticlesArray.length() ; aArticlesIndex++ )
						{
							JSONObject aJsonArticlesObject = aJsonArticlesArray.getJSONObject(aArticlesIndex);
							aMap.put(CAT_ARTICLE_ID + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_ID));
							aMap.put(CAT_ARTICLE_TITLE + "_" + aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_TITLE));
							aMap.put(CAT_ARTICLE_IMAGE_URL+ "_" +aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_IMAGE_URL));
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

			} catch (JSONException e) 
			{
				e.printStackTrace();
			}
			
			// With no categories parsed, the previous lists and adapters are left in place.
			if(myCategoryTempList.size() > 0) 
			{
				// Assigned, not copied: after this the temp and data fields refer to the same
				// lists, so the clear() calls above also empty what the current adapter holds.
				myCategoryDataList = myCategoryTempList;
				myDiscountList = myDiscountTempList; 
				myDiscountMap = aMapDiscountTemp;
				
				myCategoryAdapter = new CategoryAdapter(HomeActivity1.this, myCategoryDataList);
				myCategoryList.setAdapter(myCategoryAdapter);
				
				if (isPhoneBuild1) {
					myHomeAdapter = new HomeAdapter(HomeActivity1.this,
							myCategoryDataList, myDiscountMap);
					myMainListView.setAdapter(myHomeAdapter);
				} else {

					// Needed only before building the tablet adapter; the phone layout uses
					// HomeAdapter without it.
					setIncrementPosition();
					myHomeTabAdapter = new HomeTabAdapter(HomeActivity1.this,
							myCategoryDataList,
							myDiscountMap);
					myMainListView.setAdapter(myHomeTabAdapter);
				}
			}
		}
	}

	/**
	 * Tablet list adapter: one row per category map, with discount articles read from the flat
	 * indexed map. It keeps references to the list and map it is given.
	 */
	public class HomeTabAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		Context aHomeAdapterContext;
		ArrayList<HashMap<String, String>> aHomeArrayDataList;
		HashMap<String, String> aDiscountDataList;
		private Transformation mTransformation;
		ImageLoader imageLoader = AppController.getInstance().getImageLoader();
		public ImageLoaderCustom aImageLoaderCustom;
		ViewHolderHomeTAB myHolder;

		public HomeTabAdapter(Context aContext,
				ArrayList<HashMap<String, String>> aMapList,
				HashMap<String, String> aDiscountData) {
			aHomeAdapterContext = aContext;
			aHomeArrayDataList = aMapList;
			aDiscountDataList = aDiscountData;
			mTransformation = new RoundedTransformationBuilder().build();
			mInflater = (LayoutInflater) aHomeAdapterContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			aImageLoaderCustom = new ImageLoaderCustom(aContext);
		}

		@Override
		public int getCount() {
			return aHomeArrayDataList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return aHomeArrayDataList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// Row ids are just positions, so they are not stable across refreshes.
			return arg0;
		}
	}
}
