package com.lorvimex.obnero;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.obnero.reusable.JsonParser;
import com.obnero.obnero.common.ImageHelper;
import com.obnero.obnero.dao.RecentViewOperations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(17)
public class HomeActivity1 extends ActivityManager implements
		View.OnClickListener {

	private PullToRefreshListView myCategoryList;

	private Context myContext;
	JsonParser myJsonParser;
	CategoryAdapter myCategoryAdapter;
	HomeAdapter myHomeAdapter;
	HomeTabAdapter myHomeTabAdapter;
	View m_view;
	ListView myMainListView;
	ArrayList<HashMap<String, String>> myCategoryDataList,myRecentMapList;
	HashMap<String, String> myDiscountMap;
	DisplayImageOptions myDisplayImageOptions;
	protected Typeface tfOpensans;
	String CAT_ARTICLE_IMAGE_URL = "image_url";
	String CAT_ARTICLE_PRICE_EURO = "price_euro";
	String CAT_ARTICLE_PRICE_STERLING = "price_sterling";
	String CAT_ARTICLE_PRICE_WAS_EURO = "was_price_euro";
	String CAT_ARTICLE_PRICE_WAS_STERLING = "was_price_sterling";
	String CAT_ARTICLE_TITLE = "title";

	ArrayList<String> myUrlImagesList,myBannerNameList;
	ArrayList<HashMap<String, String>> myBannerList;
	String myYouTubeURL = "";
	ImageAdapter myImageAdapter;
	String BANNER_ID = "id";
	String BANNER_NAME = "name";
	String BANNER_MOB_URL = "mobile_url";
	String BANNER_TAB_URL = "tab_url";
	String BANNER_TYPE = "banner_type";
	String BANNER_LINK_ID = "link_id";
	HashMap<String, Bitmap> myHashMapRecent;

	boolean isShowPrice;

	class ViewHolderOpt {
		NetworkImageView aImage1, aImage2, aImage3, aImage4;
		NetworkImageView aHeaderImage;
		LinearLayout myHeaderLayout;
	}

	/**
	 * Slide menu item click listener
	 * */
	private class SlideMenuClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				final int position, long id) {

		}
	}

	/**
	 * Loads the YouTube items into the banner list, builds the home list header and adapters, then
	 * chains to the recent-views task or straight to the categories task.
	 */
	private class YouTubeAsyncTask extends AsyncTask<Void, Void, Void> {
		String myJsonYouTubeResponse = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			System.out.println(myYouTubeURL);
		}

		@Override
		protected Void doInBackground(Void... params) {

			myJsonYouTubeResponse = myJsonParser.getYouTubeData(myYouTubeURL);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			System.out.println("Youtube reponse" + myJsonYouTubeResponse);
			// The banner list is rebuilt on each run, but myUrlImagesList and myBannerNameList are
			// only appended to here.
			myBannerList = new ArrayList<HashMap<String, String>>();
			try {

				// A "Not found" reply or one without "items" leaves the banner list empty, so the
				// dummy header is added instead of the banner.
				if (!myJsonYouTubeResponse.equalsIgnoreCase("Not found")) {
					if (myJsonYouTubeResponse.contains("items")) {
						JSONObject aJsonObject = new JSONObject(
								myJsonYouTubeResponse);
						JSONArray aItems = new JSONArray(aJsonObject.getString(
								"items").toString());

						for (int aIndex = 0; aIndex < aItems.length(); aIndex++) {
							JSONObject aLocalJsonObj = aItems.getJSONObject(aIndex);
							HashMap<String, String> aMap = new HashMap<String, String>();

							String aIdSTR = aLocalJsonObj.getString("id");
							JSONObject aIdJsonObj = new JSONObject(aIdSTR);

							// Snippet
							String aSnippetSTR = aLocalJsonObj
									.getString("snippet");
							JSONObject aSnippetJsonObj = new JSONObject(
									aSnippetSTR);
							String aThumbnailsSTR = aSnippetJsonObj
									.getString("thumbnails");
							JSONObject aThumbNailJsonObj = new JSONObject(
									aThumbnailsSTR);
							// The "high" thumbnail URL is used for both the mobile and the tab
							// banner image.
							String aMediumSTR = aThumbNailJsonObj
									.getString("high");
							JSONObject aImageJsonObj = new JSONObject(
									aMediumSTR);

							// The videoId fills both the id and the link id; the banner type holds
							// the title.
							aMap.put(BANNER_LINK_ID,
									aIdJsonObj.getString("videoId"));
							aMap.put(BANNER_ID,
									aIdJsonObj.getString("videoId"));

							// These two lists get one entry per item, in the same order as
							// myBannerList.
							myUrlImagesList.add(aImageJsonObj.getString("url"));
							aMap.put(BANNER_MOB_URL,
									aImageJsonObj.getString("url"));
							aMap.put(BANNER_TAB_URL,
									aImageJsonObj.getString("url"));
							aMap.put(BANNER_NAME,
									aSnippetJsonObj.getString("title"));
							myBannerNameList.add(""+aSnippetJsonObj.getString("title"));
							aMap.put(BANNER_TYPE,
									aSnippetJsonObj.getString("title"));

							myBannerList.add(aMap);

						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The dialog is dismissed whether or not parsing succeeded.
			dismissDialog();
			if (myBannerList.size() > 0) {

				setUpBanner();
			} else {

				LayoutInflater aInflate = (LayoutInflater) myContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				m_view = aInflate.inflate(R.layout.layout_list_dummy_top, null);
				myMainListView.addHeaderView(m_view);
			}

			// Adapters are only set when category data exists; otherwise the list keeps its
			// previous adapter.
			if (myCategoryDataList.size() > 0) {
				myCategoryAdapter = new CategoryAdapter(HomeActivity1.this,
						myCategoryDataList);
				myCategoryList.setAdapter(myCategoryAdapter);

				// Phone builds use HomeAdapter; other builds use HomeTabAdapter plus an
				// ImageAdapter over the same category data.
				if (isPhoneBuild1) {

					myHomeAdapter = new HomeAdapter(HomeActivity1.this,
							myCategoryDataList, myDiscountMap);
					myMainListView.setAdapter(myHomeAdapter);
				} else {

					myHomeTabAdapter = new HomeTabAdapter(HomeActivity1.this,
							myCategoryDataList, myDiscountMap);
					myImageAdapter = new ImageAdapter(HomeActivity1.this,
							myCategoryDataList);
					myMainListView.setAdapter(myHomeTabAdapter);
				}
			}
			myRecentMapList.clear();
			// The stored recent views decide the next step, and the categories task runs at the
			// end of either path.
			myRecentMapList = RecentViewOperations.sharedInstance(
					getApplicationContext()).getRecentViews();
			if(myRecentMapList.size()>0){


				new RecentWebServiceAsyncTask().execute();

			}else{

                new CategoriesTask().execute();
			}

		}
	}

	/**
	 * Posts the stored recent article ids to the server and, on a good reply, replaces the stored
	 * recent views before reloading them and starting the categories task.
	 */
	public class RecentWebServiceAsyncTask extends
			AsyncTask<Void, Void, Void> {

		String aResponseStr = "";
		ArrayList<String> recentData = new ArrayList<String>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			recentData.clear();
			recentData = RecentViewOperations.sharedInstance(
		HomeActivity1.this).getRecentViewsArticleID();
		System.out.println("--RCNTT-" + recentData);

		setOrientation();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				String aArticleIDStr = "";

				if (recentData.size() > 0) {

					// Comma-separated list of the recently viewed article ids
					for (int aIndex = 0; aIndex < recentData.size(); aIndex++) {
						if (aIndex == 0) {
							// For ids [12, 40, 7] this builds "12,40,7"; with no ids the
							// article_id is sent empty.
							aArticleIDStr += recentData.get(aIndex);
						} else {
							aArticleIDStr += "," + recentData.get(aIndex);

						}
					}
				}

				List<NameValuePair> aList = new ArrayList<NameValuePair>();
				// The country code defaults to 2 when unset; 1 selects euro prices in the list
				// below.
				aList.add(new BasicNameValuePair("country_id", ""
						+ prefs.getInt("country_code", 2)));
				aList.add(new BasicNameValuePair("article_id", aArticleIDStr));

				aResponseStr = myJsonParser.postTypeCall(
						"https://www.mobileapp.example/api/v2.1/article/recent", aList);

			} catch (final Exception e) {
				e.printStackTrace();

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			System.out.println("RECENT DATA==" + aResponseStr);
			// An empty response, as left by a failed request, skips parsing, but the recent list
			// is still read from the database and the categories task still runs.
			if (!aResponseStr.equals("")) {
				try {
					JSONObject aJsonObject = new JSONObject(aResponseStr);

					// Only a reply whose status is "EMSE00" clears the stored recent views before
					// its articles are processed.
					if (aJsonObject.getString("status").equals("EMSE00")) {
						 RecentViewOperations.sharedInstance(HomeActivity1.this)
	                    .deleteAll();
						recentData.clear();
	                	JSONObject aHoleDataJsonObject = new JSONObject(
								aResponseStr);
						JSONObject aDataJsonObject = new JSONObject(
								aHoleDataJsonObject.getString("data"));

						JSONArray aArticlesJsonArray = new JSONArray(
								aDataJsonObject.getString("articles"));
						System.out.println("JSON DATA--"
								+ aArticlesJsonArray.toString());

						System.out.println("aArticlesJsonArray data "
								+ aArticlesJsonArray);
						for (int aArticleIndex = 0; aArticleIndex < aArticlesJsonArray
								.length(); aArticleIndex++) {
							JSONObject aJsonArticleObject = aArticlesJsonArray
									.getJSONObject(aArticleIndex);
							
							getGiftFinderArtclesResponseFromServer(aJsonArticleObject);
							
							System.out.println(aJsonObject);
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

            getRecentListFromDB();
            fitOrientation();
            new CategoriesTask().execute();

		}

	}
	/**
	 * Shows one row per recent view with its title, image, video marker and was/now prices.
	 */
	public class RecentListAdapter extends BaseAdapter {
		Context myContext;
		ArrayList<HashMap<String, String>> myRecentMapList;

		public RecentListAdapter(Context aContext,
				ArrayList<HashMap<String, String>> aMapList) {
			myContext = aContext;
			myRecentMapList = aMapList;

			System.out.println("RECENT" + myRecentMapList);
		}

		@Override
		public int getCount() {
			return myRecentMapList.size();
		}

		@Override
		public Object getItem(int position) {
			return myRecentMapList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final RecentViewHolder myHolder;
			// Rows are recycled, so every text, typeface and visibility below is set on each call
			// to avoid showing values from an earlier row.
			if (convertView == null) {

				LayoutInflater aInflater = (LayoutInflater) myContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = aInflater.inflate(
						R.layout.layout_home_recent_list, null);
				myHolder = new RecentViewHolder();

				myHolder.aImgRecentProduct = (ImageView) convertView
						.findViewById(R.id.IMG_recent_product);
				myHolder.aImgVideoEnable = (ImageView) convertView
						.findViewById(R.id.IMG_recent_video_represent);
				myHolder.aLinearLayoutProduct = (LinearLayout) convertView
						.findViewById(R.id.Lin_recent_Product);
				myHolder.aLinNowLayout = (LinearLayout) convertView
						.findViewById(R.id.Lin_recent_Hme_cat_Now);
				myHolder.aLinPriceLayout = (LinearLayout) convertView
						.findViewById(R.id.Lin_Recent_price);
				myHolder.myNowLayoutLIN = (LinearLayout) convertView
						.findViewById(R.id.Lin_Recent_price_now);
				myHolder.aRecentNowPriceText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_Now_layout_price);
				myHolder.aRecentNowPriceSymbolText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_Now_layout_price_symbol);
				myHolder.aRecentNowPriceDecimalText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_Now_layout_price_decimal);

				myHolder.aProductNameText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name);
				myHolder.aWasText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_was);
				myHolder.aWasPriceText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_was_price);
				myHolder.aWasPriceSymbolText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_was_price_symbol);
				myHolder.aWasPriceDecimalText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_was_price_decimal);
				myHolder.aRecentBracketClose = (TextView) convertView
						.findViewById(R.id.TXT_recent_bracket);

				myHolder.aNowText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_Now);

				myHolder.aNowPriceText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_Now_price);
				myHolder.aNowPriceSymbolText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_Now_price_symbol);
				myHolder.aNowPriceDecimalText = (TextView) convertView
						.findViewById(R.id.TXT_recent_Product_Name_Now_price_decimal);
				convertView.setTag(myHolder);


			} else {

				myHolder = (RecentViewHolder) convertView.getTag();
			}
            HashMap<String, String> aSpecificMap = new HashMap<String, String>();
			myHolder.aProductNameText.setTypeface(tfOpensans);
			myHolder.aWasText.setTypeface(tfOpensansSemiBold);
			myHolder.aWasPriceText.setTypeface(tfOpensansSemiBold);
			myHolder.aWasPriceSymbolText.setTypeface(tfOpensansSemiBold);
			myHolder.aWasPriceDecimalText.setTypeface(tfOpensans);
			myHolder.aNowText.setTypeface(tfOpensansSemiBold);
			myHolder.aNowPriceText.setTypeface(tfOpensansSemiBold);
			myHolder.aRecentBracketClose.setTypeface(tfOpensansSemiBold);
			myHolder.aNowPriceSymbolText.setTypeface(tfOpensansSemiBold);
			myHolder.aRecentNowPriceText.setTypeface(tfOpensansSemiBold);
			myHolder.aRecentNowPriceSymbolText.setTypeface(tfOpensansSemiBold);
			myHolder.aRecentNowPriceDecimalText.setTypeface(tfOpensans);
			myHolder.aNowPriceDecimalText.setTypeface(tfOpensans);
			aSpecificMap = myRecentMapList.get(position);
			Spanned aCountryCurrencyCode;
			// Country code 1 uses the euro sign and euro price keys; any other value uses the
			// pound sign and sterling keys.
			if (prefs.getInt("country_code", 2) == 1) {
				aCountryCurrencyCode = Html.fromHtml("&#8364;");
			} else {
				aCountryCurrencyCode = Html.fromHtml("&pound");
			}

			myHolder.aWasPriceSymbolText.setText(aCountryCurrencyCode);
			myHolder.aNowPriceSymbolText.setText(aCountryCurrencyCode);
			myHolder.aRecentNowPriceSymbolText.setText(aCountryCurrencyCode);
			myHolder.aProductNameText.setText(aSpecificMap
					.get(CAT_ARTICLE_TITLE));
			String[] aWasPrice = null;
			String[] aNowPrice = null;

			// Each price string must hold a dot with digits after it. For "12.99" the split gives
			// "12" and "99", shown as "12" and ".99".
			if (prefs.getInt("country_code", 2) == 1) {
				aWasPrice = aSpecificMap.get(CAT_ARTICLE_PRICE_WAS_EURO).split(
						"\\.");
				aNowPrice = aSpecificMap.get(CAT_ARTICLE_PRICE_EURO)
						.split("\\.");
			} else {
				aWasPrice = aSpecificMap.get(CAT_ARTICLE_PRICE_WAS_STERLING)
						.split("\\.");
				aNowPrice = aSpecificMap.get(CAT_ARTICLE_PRICE_STERLING).split(
						"\\.");
			}

			// The "is_video" value must be present; only "true" shows the video marker.
			if (aSpecificMap.get("is_video").equals("true")) {
				myHolder.aImgVideoEnable.setVisibility(View.VISIBLE);
			} else {
				myHolder.aImgVideoEnable.setVisibility(View.GONE);
			}

			System.out.println(aSpecificMap.get(CAT_ARTICLE_TITLE) + "--"
					+ aWasPrice + "---" + aNowPrice);
			myHolder.aRecentNowPriceText.setText(aNowPrice[0]);
			myHolder.aRecentNowPriceDecimalText.setText("." + aNowPrice[1]);

			myHolder.aWasPriceText.setText(aWasPrice[0]);
			myHolder.aWasPriceDecimalText.setText("." + aWasPrice[1]);

			myHolder.aNowPriceText.setText(aNowPrice[0]);
			myHolder.aNowPriceDecimalText.setText("." + aNowPrice[1]);

			// A was-price of "0.00" means there is no earlier price, so only the now-price layout
			// can show.
			if (aWasPrice[0].equals("0") && aWasPrice[1].equals("00")) {
				myHolder.aLinPriceLayout.setVisibility(View.GONE);
				// isShowPrice hides both price layouts when false.
				if (isShowPrice) {
					myHolder.myNowLayoutLIN.setVisibility(View.VISIBLE);

				} else {
					myHolder.myNowLayoutLIN.setVisibility(View.GONE);

				}
				System.out.println("+" + position);
			} else {
				myHolder.myNowLayoutLIN.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.aLinPriceLayout.setVisibility(View.VISIBLE);

				} else {
					myHolder.aLinPriceLayout.setVisibility(View.GONE);

				}

			}
			// This runs after the branch above and overrides it. When the was-price equals the
			// now-price, the was/now layout is hidden and only the plain now-price can show.
			if (aWasPrice[0].equals(aNowPrice[0])
					&& aWasPrice[1].equals(aNowPrice[1])) {

				myHolder.aLinPriceLayout.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.myNowLayoutLIN.setVisibility(View.VISIBLE);

				} else {
					myHolder.myNowLayoutLIN.setVisibility(View.GONE);

				}
			}

			// Bitmaps are cached by image URL. A miss is loaded through setImageFromLib with the
			// shared display options.
			if (!myHashMapRecent.containsKey(aSpecificMap
					.get(CAT_ARTICLE_IMAGE_URL))) {
				setImageFromLib(aSpecificMap.get(CAT_ARTICLE_IMAGE_URL),
						myHolder.aImgRecentProduct, myDisplayImageOptions,
						myHashMapRecent);
			} else {

				try {
					// A cached bitmap is shown with its top two corners rounded to radius 20; a
					// failure is only logged and leaves the image as it was.
					myHolder.aImgRecentProduct
							.setImageBitmap(ImageHelper.getRoundedTopTwoCornerBitmap(
									myHashMapRecent
											.get(aSpecificMap
													.get(CAT_ARTICLE_IMAGE_URL)),
									20));

				} catch (Exception e) {

					e.printStackTrace();
				}

			}
			return convertView;
		}

		public class RecentViewHolder {
			ImageView aImgRecentProduct, aImgVideoEnable;
			TextView aProductNameText, aWasText, aWasPriceText,
					aRecentBracketClose, aWasPriceSymbolText, aNowText,
					aNowPriceText, aNowPriceSymbolText;
			TextView aRecentNowPriceDecimalText, aWasPriceDecimalText,
					aNowPriceDecimalText;
			TextView aRecentNowPriceText, aRecentNowPriceSymbolText;
			LinearLayout aLinearLayoutProduct, aLinNowLayout, aLinPriceLayout,
					myNowLayoutLIN;
		}

	}

}
