package com.lorvimex.obnero;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.android.volley.toolbox.NetworkImageView;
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

/**
 * Marks the class for JELLY_BEAN_MR1 for lint only. It does not check the device's API level when
 * the app runs.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class HomeActivity1 extends ActivityManager implements View.OnClickListener{
	JsonParser myJsonParser;
	ArrayList<HashMap<String, String>> myBannerList,myCategoryDataList;
	HashMap<String, String> myDiscountMap;
	private SharedPreferences.Editor edit;

	/**
	 * Each tag is used twice: as a key in the "status" object and as a key in the "data" object.
	 */
	String TAG_BANNER="banners";
	String TAG_DISCOUNT="discount";
	String TAG_CATEGORIES="categories";
	String SUCCESS_CODE="EMSE00";

	String BANNER_ID="id";
	String BANNER_NAME="name";
	String BANNER_MOB_URL="mobile_url";
	String BANNER_TAB_URL="tab_url";
	String BANNER_TYPE="banner_type";
	String BANNER_LINK_ID="link_id";

	String ARTICLE_ID="article_id";
	String ARTICLE_TITLE="title";
	String ARTICLE_Price="price";
	String ARTICLE_WAS_PRICE="was_price";
	String ARTICLE_STORE_LOCATION="store_location";
	String ARTICLE_NAME="name";
	String ARTICLE_IMAGE_URL="image_url";
	String ARTICLE_IMG_WIDTH="image_width";
	String ARTICLE_IMG_HEIGHT="image_height";

	String CAT_ID="id";
	String CAT_NAME="name";
	String CAT_ICN_URL="icon_url";
	String CAT_COLOR_CDE="color_code";
	String CAT_ARTICLE_ID="article_id";
	String CAT_ARTICLE_TITLE="title";
	String CAT_ARTICLE_PRICE_STERLING="price_sterling";
	String CAT_ARTICLE_PRICE_EURO="price_euro";
	String CAT_ARTICLE_PRICE_WAS_STERLING="was_price_sterling";
	String CAT_ARTICLE_PRICE_WAS_EURO="was_price_euro";
	String CAT_ARTICLE_IMAGE_URL="image_url";
	String CAT_ARTICLE_IMG_WIDTH="image_width";
	String CAT_ARTICLE_IMG_HEIGHT="image_height";
	String myYouTubeURL="";

	public class HomeAdapter extends BaseAdapter{
		class ViewHolderHome{
			LinearLayout myHeaderLayout,myDiscountLayout,myGiftFinderLin,myCatLin1,
			myCatLin2,myNowPriceContainer0,myNowPriceContainer1;
			LinearLayout aLinNowLayout1,aLinNowLayout0,aDiscountPriceLayout,
			aArticlePriceLayout1,aArticlePriceLayout2,myDiscountNowLin,myDiscountNowContainer,aContentChildLayoutClicked,aBackGroundLayout,aBannerLayoutClicked;
			NetworkImageView aIconImg,aFindGiftsIMG,aDiscountSeeAllImg,aProductImg1,aProductImg2,aDiscountProductIMG;
			TextView aNowText1,aWASText1,aProductNowPrice1,aProductNowPriceFloat1,
			aProductNowCurrency1,aProductWasPrice1,aProductWasPriceFloat1,aProductWasCurrency1,
			aProductName1,aNowText0,aWASText0,aProductNowPrice0,aProductNowPriceFloat0,aProductNowCurrency0,
			aProductWasPrice0,aProductWasPriceFloat0,aProductWasCurrency0,aProductName0,aDiscountText,aGiftFindTXT,
			myNowPriceContainer0SymbolTXT,myNowPriceContainer0PriceTXT,myNowPriceContainer0PriceDecimalTXT,myNowPriceContainer1SymbolTXT,myNowPriceContainer1PriceTXT,myNowPriceContainer1PriceDecimalTXT,
			myDiscountNowPriceContainer1SymbolTXT,myDiscountNowPriceContainer1PriceTXT,myDiscountNowPriceContainer1PriceDecimalTXT,
			aDiscountNow ,aDiscountNowPriceSymbol,aDiscountNowPrice,aDiscountNowPriceDecimal,aDiscountWAS,aDiscountWasSymbolTxt,aDiscountWasPriceTXT,aDiscountWasPriceDecimalTXT,aCatNameTxt,DiscountTXT;
		}

	}

	/**
	 * The response is passed through the aResponseStr field, not the task result. doInBackground
	 * always returns null, and onPostExecute ignores its argument.
	 */
	private class HomeAsyncTask extends AsyncTask<String, Void, String>{
		/**
		 * This starts as "" so that onPostExecute skips parsing when the request throws and leaves
		 * it unset.
		 */
		String aResponseStr="";
		ProgressHUD myProgressHUD;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The progress dialog opened here is closed in onPostExecute, unless a YouTube URL is
			// set. In that case YouTubeAsyncTask is started and the dialog stays open.
			showProgressDialog(HomeActivity1.this);
			setOrientation();
		}
		@Override
		protected String doInBackground(String... params) {
			try{
				List<NameValuePair> aList=new ArrayList<NameValuePair>();
				// If no country code has been stored, 2 is sent.
				aList.add(new BasicNameValuePair("country_id", ""+prefs.getInt("country_code", 2)));
				aResponseStr=myJsonParser.postTypeCall("https://www.toyshop-mobile.example/shopapi/v2.1/home", aList);
			}catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(!aResponseStr.equals("")){
				setHomeScreenData();
			}
			// Runs whether or not any data arrived, so it always follows the setOrientation call
			// made in onPreExecute.
			fitOrientation();
			if(!myYouTubeURL.equals("") && !myYouTubeURL.equals(null)){
				new YouTubeAsyncTask().execute();
			}else{
				dismissDialog();
			}
		}
		/**
		 * Each section (banners, discount, categories) is replaced only when its own status code
		 * equals SUCCESS_CODE. A section with any other code keeps its previous contents. One
		 * JSONException stops all parsing after it, but sections already filled stay as they are.
		 */
		private void setHomeScreenData(){
			try{
				JSONObject aJsonObjectMain=new JSONObject(aResponseStr);
				String aStatus=aJsonObjectMain.getString("status");
				JSONObject aJsonObjectStatus=new JSONObject(aStatus);
				String aBannerStatus=aJsonObjectStatus.getString(TAG_BANNER);
				String aDiscountStatus=aJsonObjectStatus.getString(TAG_DISCOUNT);
				String aCategoriesStatus=aJsonObjectStatus.getString(TAG_CATEGORIES);

				String aData=aJsonObjectMain.getString("data");
				JSONObject aJsonObjectData=new JSONObject(aData);
				if(aBannerStatus.equals(SUCCESS_CODE)){
					String aBannerJsonDataSTR=aJsonObjectData.getString(TAG_BANNER);
					JSONArray aBannerJsonArray=new JSONArray(aBannerJsonDataSTR);
					// The list is cleared only after the banner array has parsed. A malformed
					// array therefore leaves the old banners in place.
					myBannerList.clear();
					for(int aIndex=0;aIndex<aBannerJsonArray.length();aIndex++){
						JSONObject aJsonObjectLocalBanner=aBannerJsonArray.getJSONObject(aIndex);
						HashMap<String, String> aMap=new HashMap<String, String>();
						aMap.put(BANNER_LINK_ID,aJsonObjectLocalBanner.getString(BANNER_LINK_ID));
						aMap.put(BANNER_ID,aJsonObjectLocalBanner.getString(BANNER_ID));
						aMap.put(BANNER_MOB_URL, aJsonObjectLocalBanner.getString(BANNER_MOB_URL));
						aMap.put(BANNER_TAB_URL, aJsonObjectLocalBanner.getString(BANNER_TAB_URL));
						aMap.put(BANNER_NAME, aJsonObjectLocalBanner.getString(BANNER_NAME));
						aMap.put(BANNER_TYPE, aJsonObjectLocalBanner.getString(BANNER_TYPE));
						myBannerList.add(aMap);
					}
				}
				if(aDiscountStatus.equals(SUCCESS_CODE)){

					String aDiscountJsonDataSTR=aJsonObjectData.getString(TAG_DISCOUNT);
					JSONArray aDiscountJsonArray=new JSONArray(aDiscountJsonDataSTR);
					myDiscountMap.clear();
					// keys are suffixed with the item index, e.g. "article_id_0"
					for(int aIndex=0;aIndex<aDiscountJsonArray.length();aIndex++){
						JSONObject aJsonObjectLocalDiscount=aDiscountJsonArray.getJSONObject(aIndex);

						myDiscountMap.put(ARTICLE_ID+"_"+aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_ID));
						myDiscountMap.put(ARTICLE_IMAGE_URL+"_"+aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_IMAGE_URL));
						myDiscountMap.put(ARTICLE_IMG_HEIGHT+"_"+aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_IMG_HEIGHT));
						myDiscountMap.put(ARTICLE_IMG_WIDTH+"_"+aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_IMG_WIDTH));
						myDiscountMap.put(ARTICLE_NAME+"_"+aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_NAME));
						myDiscountMap.put(ARTICLE_Price+"_"+aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_Price));
						myDiscountMap.put(ARTICLE_STORE_LOCATION+"_"+aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_STORE_LOCATION));
						myDiscountMap.put(ARTICLE_TITLE+"_"+aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_TITLE));
						myDiscountMap.put(ARTICLE_WAS_PRICE+"_"+aIndex, aJsonObjectLocalDiscount.getString(ARTICLE_WAS_PRICE));
					}
				}
				if(aCategoriesStatus.equals(SUCCESS_CODE)){
					String aCategoriesJsonDataSTR=aJsonObjectData.getString(TAG_CATEGORIES);
					// The raw category JSON is saved before it is parsed. It stays stored even if
					// parsing it below throws.
					edit.putString("category_data", aCategoriesJsonDataSTR);
					edit.commit();
					JSONArray aCategoriesJsonArray=new JSONArray(aCategoriesJsonDataSTR);
					myCategoryDataList.clear();
					for(int aIndex=0;aIndex<aCategoriesJsonArray.length();aIndex++){
						JSONObject aJsonObjectLocalDiscount=aCategoriesJsonArray.getJSONObject(aIndex);
						// One map per category. Its articles are flattened into this map with the
						// article index as a key suffix. For example, the second article's euro
						// price is stored under "price_euro_1".
						HashMap<String, String> aMap=new HashMap<String, String>();
						aMap.put(CAT_ID, aJsonObjectLocalDiscount.getString(CAT_ID));
						aMap.put(CAT_ICN_URL, aJsonObjectLocalDiscount.getString(CAT_ICN_URL));
						aMap.put(CAT_NAME, aJsonObjectLocalDiscount.getString(CAT_NAME));
						aMap.put(CAT_COLOR_CDE, aJsonObjectLocalDiscount.getString(CAT_COLOR_CDE));

						// A category without an "articles" key throws here. That ends parsing for
						// this category and for all categories after it.
						JSONArray aJsonArticlesArray=new JSONArray(aJsonObjectLocalDiscount.getString("articles"));
						for(int aArticlesIndex=0;aArticlesIndex<aJsonArticlesArray.length();aArticlesIndex++){
							JSONObject aJsonArticlesObject=aJsonArticlesArray.getJSONObject(aArticlesIndex);

							aMap.put(CAT_ARTICLE_ID+"_"+aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_ID));
							aMap.put(CAT_ARTICLE_TITLE+"_"+aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_TITLE));
							aMap.put(CAT_ARTICLE_IMAGE_URL+"_"+aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_IMAGE_URL));
							aMap.put(CAT_ARTICLE_ID+"_"+aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_ID));
							aMap.put(CAT_ARTICLE_IMG_HEIGHT+"_"+aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_IMG_HEIGHT));
							aMap.put(CAT_ARTICLE_IMG_WIDTH+"_"+aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_IMG_WIDTH));
							aMap.put(CAT_ARTICLE_PRICE_STERLING+"_"+aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_PRICE_STERLING));
							aMap.put(CAT_ARTICLE_PRICE_WAS_STERLING+"_"+aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_PRICE_WAS_STERLING));
							aMap.put(CAT_ARTICLE_PRICE_EURO+"_"+aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_PRICE_EURO));
							aMap.put(CAT_ARTICLE_PRICE_WAS_EURO+"_"+aArticlesIndex, aJsonArticlesObject.getString(CAT_ARTICLE_PRICE_WAS_EURO));
						}
						// A category is added only after all of its articles have parsed, so a
						// partly read category is never added.
						myCategoryDataList.add(aMap);
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
	}

}
