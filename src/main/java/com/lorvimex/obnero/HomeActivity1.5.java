package com.lorvimex.obnero;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.obnero.reusable.JsonParser;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.model.HomeResponse;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only silences lint for API 17 calls made in this class; it adds no runtime version check.
 */
@TargetApi(17)
public class HomeActivity1 extends ActivityManager implements
		View.OnClickListener {

	private SharedPreferences.Editor edit;

	TextView myBasketCount;

	ArrayList<HashMap<String, String>> myBannerList;

	TextView myYouTubeTitleTxt4;

	ArrayList<HashMap<String, String>> myCategoryTempList;

	private HomeResponse response;

	protected Typeface tfOpensans;

	JsonParser myJsonParser;
	SharedPreferences.Editor editor;
	/**
	 * Index into myBannerList of the banner a tap opens; it must stay a valid index, or a single
	 * tap throws.
	 */
	int myFirstPositionINT = 0;
	/**
	 * Map keys shared by the banner and category entries and read back in the adapters and tap
	 * handler.
	 */
	String BANNER_ID = "id";
	String CAT_NAME = "name";
	String CAT_ICN_URL = "icon_url";
	String responseString = "";

	public void onClick(View aView) {

		if (aView.getId() == R.id.IMG_Actionbar_wish_list) {

			navigateTo(this, WishList.class);
		}

		else if (aView.getId() == R.id.IMG_Actionbar_basket) {
			// The count comes back as a string, so an empty basket is matched as "0". The event
			// below is logged in both cases.
			if (getBasketCount().equals("0"))
				showMessage1("No item(s) in your basket", "Information",
						R.drawable.alert_basket, true, "OK");
			else{

				executeService(Constants.RequestCode.BUY_FOR_NOW, getInputForBuyForNow());
			}
			addEventView(this, "Buy Basket", "Selected", null, null);
			
		}

		else if (aView.getId() == R.id.IMG_Actionbar_store_locator) {
			addEventView(this, "Store Locater", "Selected From Home", null,
					null);
			navigateToStoreLocator();
		}

	}

	public class HomeAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		Context aHomeAdapterContext;
		ArrayList<HashMap<String, String>> aHomeArrayDataList;
		HashMap<String, String> aDiscountDataList;
		ImageLoader imageLoader = AppController.getInstance().getImageLoader();
		ViewHolderHome myHolder;

		private Transformation mTransformation;


		public HomeAdapter(Context aContext,
				ArrayList<HashMap<String, String>> aMapList,HashMap<String, String> aDiscountList) {
			aHomeAdapterContext = aContext;
			aHomeArrayDataList = aMapList;
			aDiscountDataList = aDiscountList;
			mTransformation = new RoundedTransformationBuilder().build();
			
		}

		public int getCount() {
			return aHomeArrayDataList.size();
		}

		public Object getItem(int arg0) {
			return aHomeArrayDataList.get(arg0);
		}

		public long getItemId(int arg0) {
			return arg0;
		}
	}

	public class BasketAsyncTask extends AsyncTask<Void, Void, Void> {

		JSONArray array;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// Paired with fitOrientation at the end of onPostExecute.
			setOrientation();
			showProgressDialog(HomeActivity1.this);

		}

		@Override
		protected Void doInBackground(Void... params) {
			String aResponseString;
			List<NameValuePair> nameValuePairs;
			nameValuePairs = new ArrayList<NameValuePair>();
			// Prefer the basket session; fall back to the stored session only for logged-in users
			nameValuePairs.add(new BasicNameValuePair("session_key",
					!basketSessionKey.equals("") ? basketSessionKey 
							: prefs.getString("userid",null) != null ? prefs.getString(
									"SessionKey", "") : ""));
			// Falls back to 2 when no country_code is stored.
			nameValuePairs.add(new BasicNameValuePair("StoreId", String
					.valueOf(prefs.getInt("country_code", 2))));
			HttpRequest aHttpRequest = HttpRequest.sharedInstance();
			aHttpRequest
					.doHttpRequest(
							"https://www.mobileapp.example/api/v2.1/live/get_basket",
							nameValuePairs, HomeActivity1.this);
			// The response is read from the shared HttpRequest instance after the call returns,
			// not from a return value.
			aResponseString = HttpRequest.sharedInstance().responseString;
			JSONObject jsonObject;

			try {
				jsonObject = new JSONObject(aResponseString);
				String myStatus = jsonObject.getString("status");
				String myData = jsonObject.getString("data");
				// Only this status updates the session key and sets array. Any other status, or a
				// parse error, leaves array null.
				if (myStatus.equals("EMSE00")) {

					jsonObject = new JSONObject(myData);
					// The returned key replaces both the in-memory session and the stored one, so
					// later requests reuse it.
					sessionKey = jsonObject.getString("SessionKey");
					SharedPreferences.Editor edidt = prefs.edit();
					edidt.putString("SessionKey", jsonObject
							.getString("SessionKey"));
					edidt.commit();
					array = jsonObject.getJSONArray("Items");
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
			// A null array (failed call or other status) leaves the local basket and badge
			// untouched. An empty array clears them.
			if (array != null) {
				if (array.length() > 0) {
					// The local table is wiped before rows are re-added, so it mirrors the server
					// list. A row that fails to parse ends the loop, keeping only the rows before
					// it.
					ObneroBasketData.sharedInstance(getApplicationContext())
							.removeTable();
					try {
						for (int i = 0; i < array.length(); i++) {
							HashMap<String, String> hMap = new HashMap<String, String>();
							JSONObject jsonObject = array.getJSONObject(i);
							String ProductId = jsonObject
									.getString("ProductId");
							String Qty = jsonObject.getString("Qty");

							hMap.put("ARTICLE_ID", ProductId);
							hMap.put("COUNT", Qty);
							ObneroBasketData
									.sharedInstance(getApplicationContext())
									.addProductToBasket(hMap);
						}
					} catch (Exception e) {
					}
					// The badge follows the rebuilt local table rather than the server's item
					// count.
					if (getBasketCountInt() > 0) {
						isBasketTextVisible(true);
						myBasketCount.setText(getBasketCount());
					} else
						isBasketTextVisible(false);
				} else {
					ObneroBasketData.sharedInstance(getApplicationContext())
					.removeTable();
					isBasketTextVisible(false);
				}
			}
			fitOrientation();
		}
	}
	private class CategoriesTask extends AsyncTask<String, Void, String> {

		String aResponseStr = "";

		ProgressDialog myProgressDialog;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			
			System.out.println("WEBSERVICW cat pre");
			
		}

		@Override
		protected String doInBackground(String... params) {

			try {

				aResponseStr = myJsonParser
				.getTypeServiceCall("https://www.mobileapp.example/api/v2.1/categories");

			} catch (Exception e) {

				e.printStackTrace();

			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Stays empty when the call throws, so parsing is skipped.
			if (!aResponseStr.equals("")) {
				try {
					JSONObject aJsonObject = new JSONObject(aResponseStr);
					String aStatus = aJsonObject.getString("status");
					// Cleared whenever the response parses, even when the status is not a success.
					myCategoryTempList.clear();

					if (aStatus.equals("EMSE00")) {
						// Keep the raw category response as a backup
						editor.putString("back_up", aResponseStr);
						// The backup is written only for a success status, so a failed call keeps
						// the previous one.
						editor.commit();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			fitOrientation();
			System.out.println("WEBSERVICW cat");
			// Runs whether or not categories loaded, so the wish list request always follows this
			// task.
			executeService(Constants.RequestCode.GET_WISHANDPRODUCT_ON_SPLASH, getWishList());
			
		}
	}

	public class CategoryAdapter extends BaseAdapter {
		private Context aContext;

		ArrayList<HashMap<String, String>> myListData;

		public CategoryAdapter(Context c,
				ArrayList<HashMap<String, String>> aListData) {
			this.aContext = c;
			this.myListData = aListData;

		}

		public int getCount() {
			return myListData.size();
		}

		public Object getItem(int position) {
			return myListData.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder myHolder;

			// Rows are inflated once and recycled. The holder saves repeated findViewById calls.
			if (convertView == null) {

				LayoutInflater inflater = (LayoutInflater) aContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.layout_category_items, null);
				myHolder = new ViewHolder();
				myHolder.aImgIcon = (ImageView) convertView
						.findViewById(R.id.IMG_HME_CTGRY_lyut_icon);

				myHolder.aTxtTitle = (TextView) convertView
						.findViewById(R.id.TXT_HME_CTGRY_lyut_catname);
				convertView.setTag(myHolder);
			}

			else {
				myHolder = (ViewHolder) convertView.getTag();
			}

			HashMap<String, String> aHashMap = new HashMap<String, String>();
			aHashMap = (HashMap<String, String>) getItem(position);
			try {

				Picasso.with(HomeActivity1.this)
						.load(aHashMap.get(CAT_ICN_URL))
						.into(myHolder.aImgIcon);
			} catch (Exception e) {
				e.printStackTrace();
			}

			myHolder.aTxtTitle.setTypeface(tfOpensans);
			myHolder.aTxtTitle.setText(aHashMap.get(CAT_NAME));

			return convertView;

		}

		class ViewHolder {
			ImageView aImgIcon;
			TextView aTxtTitle;
		}
	}

	
	private class GestureListener extends GestureDetector.SimpleOnGestureListener {

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			// Only a right-to-left swipe starts the animation
			if (e1.getX() - e2.getX() > 10 && Math.abs(velocityX) > 100) {

				swipeAnimationStart();

			} else if (e2.getX() - e1.getX() > 10 && Math.abs(velocityX) > 100) {
				

			} else if (e1.getY() - e2.getY() > 10 && Math.abs(velocityY) > 100) {
			

			} else if (e2.getY() - e1.getY() > 10 && Math.abs(velocityY) > 100) {
				

			}
			return false;

		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			System.out.println("+" + myFirstPositionINT);
			HashMap<String, String> aTempBannerMap = myBannerList
					.get(myFirstPositionINT);
					// Appends the current banner's id to the YouTube embed path.
					String aUrl="https://www.youtube.com/embed/" + aTempBannerMap.get(BANNER_ID);
					swithToYouTube(aUrl);
			addEventView(HomeActivity1.this, "Banner Selected",
					"" + myYouTubeTitleTxt4.getText().toString(),
					null, null);

			return super.onSingleTapConfirmed(e);
		}
	}

}
