package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.model.BrandOutput;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.ModelUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"RtlHardcoded", "HandlerLeak", "DefaultLocale"})
public class MainActivity extends ActivityManager implements View.OnClickListener,
		 View.OnTouchListener, TextView.OnEditorActionListener {

	private RelativeLayout container, searchContainer;
	private PullToRefreshScrollView svBrandsContainer;
	private TextView descriptionTitle;
	public String resultArrayBrand, response;
	private List<BrandData> brands;

	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();
	protected int totalPages;
	private TextView txtbasketCount;
	private ArrayList<HashMap<String, String>> availableStores = new ArrayList<HashMap<String, String>>();

	ListView myCategoriesLST;

	ArrayList<HashMap<String, String>> myFilterCategoryList;
	CustomAdapterMultiSelection myAdapterMultiSelection;

	// Caches a row's views so they are looked up once per inflated row.
	class ViewHolder {
		TextView aText;
		ImageView aImge;
	}

	protected void getPagingDataFromServerResponseSearch(
			String articleListResponse, boolean hasDetail, boolean isPromoted) {
		if (articleListResponse != null) {
			try {

				JSONObject data = new JSONObject(articleListResponse);

				if (data.getString("status").equals("EMSE00")) {

					totalPages = Integer.valueOf(data.getString("total_pages"));
					JSONObject obj = data.getJSONObject("data");

					JSONArray articlesArray = obj.getJSONArray("articles");

					JSONArray aCategoryArticles = obj
							.getJSONArray("filter_categories");

					System.out.println("FILTERR-" + aCategoryArticles);
					if (articlesArray.length() > 0) {
						getArticlesForCategoryWithFilter(articlesArray,
								aCategoryArticles, isPromoted);
					}

					// Detail is read only after the articles are stored, so a response without it
					// keeps its articles. The JSONException it raises is what triggers the
					// separate DETAILS request below.
					if (hasDetail) {
						makeDetailSpace();
						JSONObject detail = obj.getJSONObject("detail");
						processOnOutput(detail.toString(),
								Constants.RequestCode.DETAILS_LOCAL, null);
					}
				}

			} catch (JSONException e) {
				System.out.println(e.getMessage());
				// The response carried no detail block, so fetch it separately
				if (e.getMessage().equals("No value for detail")) {
					executeService(Constants.RequestCode.DETAILS,
							setInputForDetails(productArticleId));
				}
			}
		}
	}
	

	protected void getArticlesForCategoryWithFilter(JSONArray articlesArray,
			JSONArray aCategoryFilter, boolean isPromoted) {

		System.out.println("FILTERR-" + aCategoryFilter.toString());

		// Filters are built only from the first response. Later pages reuse the existing entries,
		// so selections survive paging.
		if (myFilterCategoryList.size() == 0) {
			for (int i = 0; i < aCategoryFilter.length(); i++) {
				try {

					JSONObject aFilterJobj = aCategoryFilter
							.getJSONObject(i);

					HashMap<String, String> aMap = new HashMap<String, String>();

					aMap.put("value", aFilterJobj.getString("name"));
					// "0" means unselected; the adapter treats any other value as selected.
					aMap.put("Status", "0");
					aMap.put("CODE", aFilterJobj.getString("sub_id"));

					myFilterCategoryList.add(aMap);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (myFilterCategoryList.size() > 0) {
				myAdapterMultiSelection = new CustomAdapterMultiSelection(
						this, myFilterCategoryList);
				myCategoriesLST.setAdapter(myAdapterMultiSelection);
			}
		}
		// One bad article is skipped; the rest still load. The same map goes into both static
		// lists, so an edit through one list shows in the other.
		for (int i = 0; i < articlesArray.length(); i++) {
			try {
				JSONObject article = articlesArray.getJSONObject(i);
				HashMap<String, String> articleMap = new HashMap<String, String>();
				articleMap.put("title", article.getString("title"));
				articleMap.put("article_id",
						article.getString("article_id"));
				if (isPromoted) {
					articleMap.put("price", article.getString("price"));
					articleMap.put("was_price",
							article.getString("was_price"));
				} else {
					articleMap.put("price_sterling",
							article.getString("price_sterling"));
					articleMap.put("was_price_sterling",
							article.getString("was_price_sterling"));
					articleMap.put("price_euro",
							article.getString("price_euro"));
					articleMap.put("was_price_euro",
							article.getString("was_price_euro"));
				}
				articleMap.put("exclusive",
						article.getString("exclusive"));
				articleMap.put("starbuy", article.getString("starbuy"));
				articleMap.put("images", article.getString("image_url"));

				int width, height;
				width = Integer.valueOf(article.getString("image_width"));
				height = Integer.valueOf(article.getString("image_height"));
				// Concatenation binds tighter than the conditional, so promoted listings always
				// store "true" without reading the field, and others store "true" or "false" from
				// is_promotion.
				articleMap.put(
						"is_promotion",
						isPromoted ? "true" : "" +
								article.getBoolean("is_promotion"));

				// Takes list_url from the first entry of "promotions". An empty array skips the
				// article.
				if (isPromoted) {
					articleMap
							.put("list_url",
									article.getJSONArray("promotions")
											.getJSONObject(0)
											.getString("list_url"));
				} else {
					if (article.getBoolean("is_promotion")) {
						try {
							// "promotion" holds JSON as a string. Both URLs are read before either
							// is stored, so a partial promotion stores neither and falls back to
							// promotions[0].list_url with no detail_url.
							JSONObject json = new JSONObject(
									article.getString("promotion"));
							String list_url = "", detail_url = "";
							list_url = json.getString("list_url");
							detail_url = json.getString("detail_url");
							articleMap.put("list_url", list_url);
							articleMap.put("detail_url", detail_url);
						} catch (Exception e) {
							articleMap
									.put("list_url",
											article.getJSONArray(
													"promotions")
													.getJSONObject(0)
													.getString(
															"list_url"));
						}
					}
				}
				articleMap.put("is_video",
						article.getBoolean("is_video") ? "true" : "false");
				articleMap.put("width", "" + width);
				articleMap.put("height", "" + height);
				myArticles.add(articleMap);
				newMyArticles.add(articleMap);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	// Replaces the local basket with the server's basket and updates the count badge.
	public class BasketAsyncTask extends AsyncTask<Void, Void, Void> {
		JSONArray array;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			String url_Basket = "https://mobileapp.example/storeapi/v2.1/live/get_basket";

			List<NameValuePair> args = new ArrayList<NameValuePair>();

			// Uses basketSessionKey if set. Otherwise the stored SessionKey is used only when a
			// userid is stored, else an empty key is sent.
			args.add(new BasicNameValuePair("session_key",
					!basketSessionKey.equals("") ? basketSessionKey : (prefs
							.getString("userid", null) != null ? prefs
							.getString("SessionKey", "") : "")));
			// Store id defaults to 2 when no country_code is saved.
			args.add(new BasicNameValuePair("StoreId", String.valueOf(prefs
					.getInt("country_code", 2))));
			HttpRequest.sharedInstance().doHttpRequest(url_Basket, args,
					MainActivity.this);

			// Reads the shared instance's last response, so it must come straight after the
			// request above.
			String response = HttpRequest.sharedInstance().responseString;

			try {
				JSONObject jsonObject = new JSONObject(response);
				String status = jsonObject.getString("status");
				String data = jsonObject.getString("data");

				if (status.equals("EMSE00")) {

					JSONObject jsonObject2 = new JSONObject(data);

					// Saved only on status EMSE00. On any other status or a parse error, array
					// stays null and the local basket is left as it was.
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
			if (null != array) {
				if (array.length() > 0) {
					// The local table is cleared before copying, so a failing item leaves only the
					// items before it.
					ObneroBasketData.sharedInstance(getApplicationContext())
							.removeTable();
					// A malformed item stops the copy into the local basket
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

					// The badge count comes from the rebuilt local basket, not from the response.
					if (getBasketCountInt() > 0) {
						isBasketTextVisible(true);
						txtbasketCount.setText(getBasketCount());
					} else {
						isBasketTextVisible(false);
					}

				} else {
					// An empty Items list means the server basket is empty, so the local copy is
					// cleared too.
					ObneroBasketData.sharedInstance(getApplicationContext())
							.removeTable();
					isBasketTextVisible(false);
				}

			}
		}
	}

	public class AvailableStores extends BaseAdapter {

		@Override
		public int getCount() {
			return availableStores.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.row_view_available_stores, null);
			}
			ImageView available = (ImageView) convertView
					.findViewById(R.id.img_available);
			TextView stores = (TextView) convertView
					.findViewById(R.id.txt_stores);

			// Screens between 8 and 9 inches get a fixed size of 12. Others scale with screen
			// height in portrait and width in landscape.
			if (diagonalInches > 8.0 && diagonalInches < 9.0) {
				stores.setTextSize(setTextPixel(descriptionTitle, 12));
			} else {
				stores.setTextSize(isPortrait ? getHeightByPercentage(1.2)
						: getWidthByPercentage(1.5));
			}
			stores.setTypeface(tfOpensans);
			Double quantity = Double.valueOf(availableStores.get(position).get(
					"quantity"));
			// Quantity is parsed as a number, so 0.5 shows a cross and 1 or more shows a tick.
			if (quantity >= 1) {
				available.setImageResource(R.drawable.tick);
			} else {
				available.setImageResource(R.drawable.cross);
			}
			stores.setText(availableStores.get(position).get("name"));
			return convertView;
		}

	}

	public class BrandAsyncTask extends AsyncTask<String, Void, String> {
		private int emptyBrand = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog(MainActivity.this);
		}

		@Override
		protected String doInBackground(String... params) {
			resultArrayBrand = servicehandler.makeServiceCall(
					"https://mobileapp.example/storeapi/v2.1/brands",
					1, MainActivity.this);

			if (resultArrayBrand != null && !resultArrayBrand.equals("")) {
				BrandOutput output = (BrandOutput) ModelUtil.deserialize(
						resultArrayBrand, BrandOutput.class);
				// Success is checked with contains, not equals. On failure, brands keeps its
				// previous value.
				if (output.getStatus().contains("EMSE00")) {
					brands = output.getData();
				} else {
					emptyBrand = 1;
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// The dialog and the pull-to-refresh spinner are closed on every outcome, including a
			// failed request.
			dismissDialog();
			svBrandsContainer.onRefreshComplete();

			addBrands();
			if (searchContainer != null) {
				container.removeView(searchContainer);
			}
			
			doLocalSearch();
			
		}

	}

	private class BrandGestureListener extends GestureDetector.SimpleOnGestureListener
			implements View.OnTouchListener {

		/**
		 * Returning true consumes every touch passed to this listener.
		 */
		public boolean onTouch(View v, MotionEvent event) {

			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}
	}

	// Keeps a reference to the given list, so changes to its Status values appear when rows are
	// redrawn.
	public class CustomAdapterMultiSelection extends BaseAdapter {

		Context myCustomContext;
		ArrayList<HashMap<String, String>> myCustomList;
		ViewHolder myHolder;

		public CustomAdapterMultiSelection(Context aContext,
				ArrayList<HashMap<String, String>> aList) {

			myCustomContext = aContext;
			myCustomList = aList;
		}

		@Override
		public int getCount() {

			return myCustomList.size();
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

			if (convertView == null) {

				LayoutInflater aLayoutIn = (LayoutInflater) myCustomContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = aLayoutIn.inflate(R.layout.layout_list_adapt,
						null);

				myHolder = new ViewHolder();

				myHolder.aText = (TextView) convertView
						.findViewById(R.id.TXT_pd_nme);
				myHolder.aImge = (ImageView) convertView
						.findViewById(R.id.IMG_checked);

				convertView.setTag(myHolder);

			} else {

				myHolder = (ViewHolder) convertView.getTag();
			}

			HashMap<String, String> aMap = myCustomList.get(position);

			myHolder.aText.setText(aMap.get("value"));

			// Selected entries are highlighted and show the check mark
			if (!aMap.get("Status").equals("0")) {

				myHolder.aText.setTextColor(Color.parseColor("#009DE5"));
				myHolder.aImge.setVisibility(View.VISIBLE);

			} else {

				myHolder.aText.setTextColor(Color.BLACK);
				myHolder.aImge.setVisibility(View.INVISIBLE);

			}

			return convertView;
		}

	}
}
