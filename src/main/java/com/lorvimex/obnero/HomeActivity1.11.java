package com.lorvimex.obnero;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.obnero.obnero.common.ServiceHandler;
import com.obnero.obnero.model.HomeResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per map in localArticles, keyed by CAT_ARTICLE_IMAGE_URL plus a suffix "_0" to "_3".
 */
@TargetApi(17)
public class HomeActivity1 extends ActivityManager implements View.OnClickListener{


	ArrayList<HashMap<String, String>> localArticles;


	/**
	 * Key prefix for image URLs in a row map. With the suffix it reads "image_url_0" to
	 * "image_url_3".
	 */
	String CAT_ARTICLE_IMAGE_URL 	= "image_url";

	private HomeResponse	response;
	String responseString					= "";
	private SharedPreferences.Editor edit;


	/**
	 * Caches the views of row_listview_item in the row's tag, so findViewById runs only when a row
	 * is first inflated, not each time it is recycled.
	 */
	class ViewHolderOpt{
		NetworkImageView aImage1,aImage2,aImage3,aImage4,aHeaderImage;
		LinearLayout	myHeaderLayout;
	}



	public class HomeTabAdapter extends BaseAdapter {

		class ViewHolderHomeTAB{
			TextView aArticleNowPrice0TXT,aArticleNowPrice1TXT,aArticleNowPrice2TXT,aArticleNowPrice3TXT,aArticleNowPrice4TXT;
			TextView aArticleNowPriceDecimal0TXT,aArticleNowPriceDecimal1TXT,aArticleNowPriceDecimal2TXT,aArticleNowPriceDecimal3TXT,aArticleNowPriceDecimal4TXT;
			TextView aArticleNowSymbol0TXT,aArticleNowSymbol1TXT,aArticleNowSymbol2TXT,aArticleNowSymbol3TXT,aArticleNowSymbol4TXT;
			LinearLayout aBackgroundLinLayout;
			NetworkImageView aBannerFindGiftsIMG;
			TextView aBracket0,aBracket1,aBracket2,aBracket3,aBracket4;
			TextView aCatNameTxt;
			NetworkImageView aDiscontProductImg0;
			LinearLayout aDiscountLayout;
			TextView aDiscountName0,aDiscountName1,aDiscountName2,aDiscountName3;
			TextView aDiscountNow0,aDiscountNow1,aDiscountNow2,aDiscountNow3;
			TextView aDiscountNowDecimalPrice0,aDiscountNowDecimalPrice1,aDiscountNowDecimalPrice2,aDiscountNowDecimalPrice3;
			TextView aDiscountNowPrice0,aDiscountNowPrice1,aDiscountNowPrice2,aDiscountNowPrice3;
			TextView aDiscountNowPriceSymbol0,aDiscountNowPriceSymbol2,aDiscountNowPriceSymbol3;
			TextView aDiscountNowPriceSymbolTXT,aDiscountNowPriceTXT,aDiscountPriceNowPriceDecimalTXT;
			NetworkImageView aDiscountProduceImg1,aDiscountProduceImg2,aDiscountProduceImg3;
			TextView aDiscountSeeAll;
			TextView aDiscountWas0,aDiscountWas1,aDiscountWas2,aDiscountWas3;
			TextView aDiscountWasDecimalPrice0,aDiscountWasDecimalPrice1,aDiscountWasDecimalPrice2,aDiscountWasDecimalPrice3;
			TextView aDiscountWasPrice0,aDiscountWasPrice1,aDiscountWasPrice2,aDiscountWasPrice3;
			TextView aDiscountWasPriceSymbol0,aDiscountWasPriceSymbol2,aDiscountWasPriceSymbol3;
			TextView aFindGiftsTxt;
			NetworkImageView aGiftFindImg,aIconImg;
			LinearLayout aLinArticlePriceLayout1,aLinArticlePriceLayout2,aLinArticlePriceLayout3,aLinArticlePriceLayout4,aLinArticlePriceLayout5;
			LinearLayout aLinCat1,aLinCat2,aLinCat3,aLinCat4,aLinCat5;
			LinearLayout aLinDiscount1,aLinDiscount2,aLinDiscount3,aLinDiscount4;
			LinearLayout aLinDiscountPriceLayout1,aLinDiscountPriceLayout2,aLinDiscountPriceLayout3,aLinDiscountPriceLayout4;
			LinearLayout aLinNow0,aLinNow1,aLinNow2,aLinNow3;
			LinearLayout aLinNowLayout0,aLinNowLayout1,aLinNowLayout2,aLinNowLayout3,aLinNowLayout4;
			TextView aNowText0,aNowText1,aNowText2,aNowText3,aNowText4;
			NetworkImageView aProductImg1,aProductImg2,aProductImg3,aProductImg4,aProductImg5;
			TextView aProductName0,aProductName1,aProductName2,aProductName3,aProductName4;
			TextView aProductNowCurrency0,aProductNowCurrency1,aProductNowCurrency2,aProductNowCurrency3,aProductNowCurrency4;
			TextView aProductNowPrice0,aProductNowPrice1,aProductNowPrice2,aProductNowPrice3,aProductNowPrice4;
			TextView aProductNowPriceFloat0,aProductNowPriceFloat1,aProductNowPriceFloat2,aProductNowPriceFloat3,aProductNowPriceFloat4;
			TextView aProductWasCurrency0,aProductWasCurrency1,aProductWasCurrency2,aProductWasCurrency3,aProductWasCurrency4;
			TextView aProductWasPrice0,aProductWasPrice1,aProductWasPrice2,aProductWasPrice3,aProductWasPrice4;
			TextView aProductWasPriceFloat0,aProductWasPriceFloat1,aProductWasPriceFloat2,aProductWasPriceFloat3,aProductWasPriceFloat4;
			NetworkImageView aSeeAllDiscountsImg;
			TextView aWASText0,aWASText1,aWASText2,aWASText3,aWASText4;
			TextView aaDiscountNowPriceSymbol1,aaDiscountWasPriceSymbol1;
			LinearLayout myDiscountLin,myGiftFinderLin,myHeaderLayout;
			LinearLayout myNowPriceArticle0,myNowPriceArticle1,myNowPriceArticle2,myNowPriceArticle3,myNowPriceArticle4;
			LinearLayout myNowPriceDiscount;
		}

		@Override
		public int getCount() {
			// The adapter has a single row, which holds the whole row_hometab_item layout.
			return 1;
		}

		@Override
		public Object getItem(int aItem) {
			return null;
		}

		@Override
		public long getItemId(int aItem) {
			return 0;
		}

		@Override
		public View getView(int aPosition, View aView, ViewGroup arg2) {
			ViewHolderHomeTAB aViewHolderHomeTAB;
			// Inflate only when there is no recycled view. A recycled view already carries its
			// holder in its tag.
			if (aView == null) {
				LayoutInflater aLayoutInflater = (LayoutInflater) HomeActivity1.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				aView = aLayoutInflater.inflate(R.layout.row_hometab_item, null);
				aViewHolderHomeTAB = new ViewHolderHomeTAB();
				aView.setTag(aViewHolderHomeTAB);
			} else {
				aViewHolderHomeTAB = (ViewHolderHomeTAB) aView.getTag();
			}

			return aView;
		}
	}

	/******************************
	 * 		LOCAL ARTICLE LIST
	 ***************************/
	public class LocalAsyncTask extends AsyncTask<Void, Void , Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		/**
		 * Runs off the UI thread. The blocking service call is allowed here, and its result is
		 * handed to onPostExecute through the responseString field.
		 */
		@Override
		protected Void doInBackground(Void... arg0) {

			ServiceHandler sh = new ServiceHandler();
			responseString  = "";

			responseString =  sh.makeServiceCall("https://api.toystore.example/mobileapi/v2.1/article/download", 1, HomeActivity1.this);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// The list is parsed only when response is set. Otherwise localArticles keeps its
			// previous value.
			if (response != null) {
				localArticles = getLocalList(responseString);
			}

			// The raw response is stored whether or not it was parsed. edit must be assigned
			// before this task finishes. commit() writes synchronously on the UI thread.
			edit.putString("localResponse", responseString);
			edit.commit();
		}
	}
	public class ImageAdapter extends BaseAdapter {
		Context mContext;

		// One map of image URLs per row
		ArrayList<HashMap<String, String>> myMapList;
		private Activity activity;
		private LayoutInflater inflater; 
		
		
		/**
		 * Shared loader from AppController, so all rows use one request queue and cache.
		 */
		ImageLoader imageLoader = AppController.getInstance().getImageLoader();


		// Constructor 
		public ImageAdapter(Context c,ArrayList<HashMap<String, String>> aMapList){
			inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			myMapList = aMapList;
			mContext = c;
		}

		@Override
		public int getCount() {

			// myMapList must not be null. An empty list gives no rows.
			return myMapList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (inflater == null)
				inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Fetched again if it was null when the field was initialised.
			if (imageLoader == null)
				imageLoader = AppController.getInstance().getImageLoader();
			
			ViewHolderOpt aViewHolderOpt;
			if (convertView== null) {
				convertView = inflater.inflate(R.layout.row_listview_item, null);
				aViewHolderOpt = new ViewHolderOpt();
				aViewHolderOpt.aImage1 = (NetworkImageView)convertView.findViewById(R.id.Img1);
				aViewHolderOpt.aImage2 = (NetworkImageView)convertView.findViewById(R.id.Img2);
				aViewHolderOpt.aImage3 = (NetworkImageView)convertView.findViewById(R.id.Img3);
				aViewHolderOpt.aImage4 = (NetworkImageView)convertView.findViewById(R.id.Img4);
				aViewHolderOpt.aHeaderImage = (NetworkImageView)convertView.findViewById(R.id.header_Img);
				aViewHolderOpt.myHeaderLayout = (LinearLayout)convertView.findViewById(R.id.Lin_header);
				
				convertView.setTag(aViewHolderOpt);
			} else {
				aViewHolderOpt = (ViewHolderOpt) convertView.getTag();
			}
			// getItem returns null and getItemId returns 0, so rows are always looked up by
			// position.
			HashMap<String, String> aHashMap = myMapList.get(position);
			
			// A missing key gives a null URL for that image.
			aViewHolderOpt.aImage1.setImageUrl(aHashMap.get(CAT_ARTICLE_IMAGE_URL+"_0"),imageLoader);
			aViewHolderOpt.aImage2.setImageUrl(aHashMap.get(CAT_ARTICLE_IMAGE_URL+"_1"),imageLoader);
			aViewHolderOpt.aImage3.setImageUrl(aHashMap.get(CAT_ARTICLE_IMAGE_URL+"_2"),imageLoader);
			aViewHolderOpt.aImage4.setImageUrl(aHashMap.get(CAT_ARTICLE_IMAGE_URL+"_3"),imageLoader);
			// The header shows the same URL as the first image ("image_url_0").
			aViewHolderOpt.aHeaderImage.setImageUrl(aHashMap.get(CAT_ARTICLE_IMAGE_URL+"_0"),imageLoader);
			// Both branches are needed. A recycled row keeps its old visibility, so only position
			// 0 shows the header and every other row must hide it explicitly.
			if (position==0) {
				aViewHolderOpt.myHeaderLayout.setVisibility(View.VISIBLE);

			}else {
				aViewHolderOpt.myHeaderLayout.setVisibility(View.GONE);
			}
			
			return convertView;
		}

	}

}
