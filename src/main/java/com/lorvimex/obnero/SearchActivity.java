/*
 * Runs the search screen: an auto-complete box of article titles and a pull-to-refresh grid of
 * brand icons, plus top-bar shortcuts. The article list is read from JSON cached in preferences,
 * or downloaded once by LocalAsyncTask when no cache exists; brands come from cached JSON and are
 * reloaded by BrandAsyncTask on pull. Picking a brand, picking a suggestion or submitting typed
 * text resets the selection fields, broadcasts ACTION_CLOSE, opens the main activity with a bundle
 * describing the choice and finishes. The basket icon starts two chained requests handled in
 * processOnOutput that open BuyNowWeb; on return, onStart runs BasketAsyncTask once to resync the
 * local basket.
 */
package com.lorvimex.obnero;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.common.ImageLoaderBrandSearch;
import com.obnero.obnero.common.ServiceHandler;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.model.BrandOutput;
import com.obnero.obnero.model.HomeResponse;
import com.obnero.obnero.model.ProgressHUD;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.ModelUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends ActivityManager implements View.OnClickListener {

	RelativeLayout myRelativeForContentLayout;
	ImageView myCloseBtnIMG, myBackImg;
	PullToRefreshGridView myPullToRefreshGridView;
	AutoCompleteTextView mySearchboxEDT;
	/**
	 * Titles shown in the suggestion dropdown, appended by loadDataToAutoComplete in the same
	 * order as mySearchArrayData.
	 */
	ArrayList<String> mySearchArrayList;
	ArrayList<HashMap<String, String>> mySearchArrayData;
	/**
	 * Maps a suggestion title to its article_id; when two entries share a title, the later one
	 * wins because put replaces the earlier value.
	 */
	HashMap<String, String> myProductIDMap;
	private LinkedList<String> mListItems;
	/**
	 * Shared by CustomGrid and the grid click listener, so a grid position is always an index into
	 * this list; replaced only by addBrands or a successful BrandAsyncTask.
	 */
	private List<BrandData> brands;
	private ArrayAdapter<String> mAdapter;
	private GridView mGridView;
	/**
	 * Selection state that goToListPage copies into the navigation bundle; brandClicked and
	 * searchTextClicked set every one of these before navigating.
	 */
	String searchKeyword, selectedArticle, resultArrayBrand, selectedDiscountArticle, bannerId, bannerLinkId, bannerType;
	private ImageLoaderBrandSearch imageLoaderBrandSearch;
	public static final String ACTION_CLOSE = "com.lorvimex.obnero.ACTION_CLOSE";
	TextView myBasketCount, myWishListCount;
	// Rejects input containing surrogate characters (e.g. emoji)
	public static InputFilter EMOJI_FILTER = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			for (int index = start; index < end; index++) {

				int type = Character.getType(source.charAt(index));

				// Returning an empty string discards the whole inserted chunk, not just the
				// surrogate; returning null below keeps the input as typed.
				if (type == Character.SURROGATE) {
					return "";
				}
			}
			return null;
		}
	};
	/**
	 * -1 means no category or recent entry; goToListPage sends an empty string for a -1 category.
	 */
	int selectedCategory,selectedRecentInd;
	boolean isPromo;
	ImageView myBasketIMG, myWishListIMG, myStoreLocatorIMG;
	String responseString;
	HomeResponse response;
	SharedPreferences.Editor myEdit;
	String selectedBrandID;
	/**
	 * Set when the checkout web page is opened, so onStart resyncs the basket once on return.
	 */
	boolean isBasketBack;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search);
		// When the intent only brought an existing instance to the front, the screen closes at
		// once and InitWidget never runs.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {
			InitWidget(savedInstanceState);
		}
	}

	private void InitWidget(Bundle savedInstanceState) {
		myBackImg = (ImageView) findViewById(R.id.IMG_search_scrn_back);
		myCloseBtnIMG = (ImageView) findViewById(R.id.IMG_search_clr);
		myRelativeForContentLayout = (RelativeLayout) findViewById(R.id.REL_search_content);
		myPullToRefreshGridView = (PullToRefreshGridView) findViewById(R.id.pull_refresh_grid);
		mySearchboxEDT = (AutoCompleteTextView) findViewById(R.id.EDT_search_box_home_search);
		myBasketIMG = (ImageView) findViewById(R.id.IMG_srch_basket);
		myStoreLocatorIMG = (ImageView) findViewById(R.id.IMG_srch_store_locator);
		myWishListIMG = (ImageView) findViewById(R.id.IMG_srch_wish_list);
		myWishListCount=(TextView) findViewById(R.id.TXT_srch_wishlist_Count);
		myBasketCount=(TextView) findViewById(R.id.TXT_srch_basket_Count);
		mySearchArrayList = new ArrayList<String>();
		mySearchArrayData = new ArrayList<HashMap<String, String>>();
		myProductIDMap = new HashMap<String, String>();
		// Shared editor, later used by LocalAsyncTask to cache the downloaded article list.
		myEdit = prefs.edit();
		mySearchboxEDT.setFilters(new InputFilter[] { EMOJI_FILTER });
		// ORs the no-suggestions and filter flags into the existing input type so its other bits
		// are kept.
		mySearchboxEDT.setInputType(mySearchboxEDT.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_FILTER);
		
		loadImagesForTopIcons(); 
		
		myBackImg.setOnClickListener(this);
		myBasketIMG.setOnClickListener(this);
		myWishListIMG.setOnClickListener(this);
		myStoreLocatorIMG.setOnClickListener(this);
		myCloseBtnIMG.setOnClickListener(this);
		myRelativeForContentLayout.setOnClickListener(this);
		// The clear icon starts hidden; the TextWatcher below shows it while the box has text.
		isCloseBtnVisible(false);

		mGridView = myPullToRefreshGridView.getRefreshableView();
		// The article list is downloaded only when no cached copy exists under "localResponse".
		responseString = prefs.getString("localResponse", null);

		// On recreation this is skipped, and onRestoreInstanceState refills the suggestions from
		// the saved bundle instead.
		if (savedInstanceState == null) {
			if (responseString != null) {
				mySearchArrayData = getLocalList(responseString);
				loadDataToAutoComplete();
			} else {
				new LocalAsyncTask().execute();
			}
		}
		mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				System.out.println("ON SCROLL STTTT");
				// Any change of scroll state, including the start of a scroll, hides the keyboard.
				hideKeyboard();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				System.out.println("ON SCROLL");

			}
		});
		myPullToRefreshGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> GridView, View view, int position, long id) {
				// The position indexes brands directly, matching how CustomGrid lays out the
				// icons.
				brandClicked(brands.get(position).getId());
				addEventView(SearchActivity.this, "Searched Product", "Selected From Suggested Brand", "" + brands.get(position).getName(), null);
			}

		});

		myPullToRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView) {

				// Pulling the grid is the only way the brands are fetched from the network on this
				// screen.
				new BrandAsyncTask().execute();
			}

		});

		mySearchboxEDT.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					isCloseBtnVisible(true);
				} else {
					isCloseBtnVisible(false);
				}
			}
		});

		mySearchboxEDT.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Blank or whitespace-only input is ignored; returning false leaves default
				// handling of the editor action to the framework.
				if (!mySearchboxEDT.getText().toString().trim().equals("")) {
					searchKeyword = v.getText().toString();
					addEventView(SearchActivity.this, "Searched Product", "From text only", "" + searchKeyword, null);
					searchTextClicked(searchKeyword);
					v.setText("");
				}
				return false;
			}

		});
		mListItems = new LinkedList<String>();

		TextView tv = new TextView(this);
		tv.setGravity(Gravity.CENTER);
		// Shown while the grid has no adapter, which happens when no brands are cached.
		tv.setText("Empty View, Pull Down/Up to Add Items");
		myPullToRefreshGridView.setEmptyView(tv);

		// The adapter is set only for a non-empty brand list, so with no cache the grid shows the
		// empty view until a pull succeeds.
		addBrands();

		if (brands != null && brands.size() > 0) {
			CustomGrid aCustomGrid = new CustomGrid(this);
			mGridView.setAdapter(aCustomGrid);
		}

	}

	private void loadImagesForTopIcons() {
		// The basket icon URL comes from preferences; a missing key passes null to the loader.
		universalImageLoader.displayImage(prefs.getString("basket_icon_details_topbar_empty", null), myBasketIMG);
		
		myWishListCount.setTypeface(tfOpensans, Typeface.BOLD);
		myBasketCount.setTypeface(tfOpensans, Typeface.BOLD);
		
		setWishCount();
		myBasketCount.setText(getBasketCount());
	}
	private void setWishCount(){
		if(myWishListCount!=null){
			// The count comes from preferences with default 0; for example, 3 shows the badge with
			// "3", while 0 hides and clears it.
			if(prefs.getInt("wishCount", 0)>0){
				myWishListCount.setVisibility(View.VISIBLE);
				myWishListCount.setText(""+prefs.getInt("wishCount", 0));
			}else{
				myWishListCount.setVisibility(View.GONE);
				myWishListCount.setText("");
			}
		}
	}
	public void isCloseBtnVisible(boolean aStatus) {
		if (aStatus) {
			myCloseBtnIMG.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space, so the search box does not shift
			// as the icon toggles.
			myCloseBtnIMG.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Parses the cached brand JSON and replaces brands only when the status contains EMSE00; any
	 * other status leaves brands unchanged, and a parse failure shows an error dialog. It also
	 * creates the image loader CustomGrid uses.
	 */
	public void addBrands() {
		resultArrayBrand = prefs.getString("resultArrayBrand", "");
		imageLoaderBrandSearch = new ImageLoaderBrandSearch(getApplicationContext(), "brands");
		if (resultArrayBrand != null && !"".equals(resultArrayBrand)) {
			try {
				BrandOutput output = (BrandOutput) ModelUtil.deserialize(resultArrayBrand, BrandOutput.class);
				if (output.getStatus().contains("EMSE00")) {
					brands = output.getData();
				}
			} catch (Exception e) {
				showMessage1("Unknown error occured", "Error", R.drawable.alert_error, true, "Ok");
			}
		}
	}

	/**
	 * Clears every other criterion so that only the brand id drives the next screen.
	 */
	public void brandClicked(String aBrandId) {
		isPromo = false;
		selectedCategory =- 1;
		selectedRecentInd = -1;
		searchKeyword="";
		bannerId = "";
		bannerLinkId = "";
		bannerType = "";
		selectedDiscountArticle = "";
		selectedArticle="";
		selectedBrandID = aBrandId;
		goToListPage();
	}

	/**
	 * Also used for suggestion picks, where the caller passes the article id rather than the typed
	 * text.
	 */
	public void searchTextClicked(String aSearchKeyword) {
		isPromo = false;
		selectedCategory =-1;
		selectedRecentInd = -1;
		bannerId = "";
		bannerLinkId = "";
		bannerType = "";
		selectedDiscountArticle = "";
		selectedArticle="";
		selectedBrandID = "";
		searchKeyword=aSearchKeyword;
		goToListPage();
	}

	/**
	 * Broadcasts ACTION_CLOSE first, then opens the main activity with every selection field and
	 * finishes this screen.
	 */
	protected void goToListPage() {
		System.out.println("-SEl cat-" + selectedCategory + "--Sel Recent id--" + selectedRecentInd + "--Selected Article--" + selectedArticle + "--Search keyword--" + searchKeyword + "--SEl brand--" + selectedBrandID
				+ "--Banner link ID--" + bannerLinkId + "--Banner type--" + bannerType + "--Banner ID--" + bannerId + "--SEL DISC ARTICLE--" + selectedDiscountArticle+"--Is promo--"+isPromo);
		Intent myIntent = new Intent(SearchActivity.ACTION_CLOSE);
		sendBroadcast(myIntent);
		Bundle bundle = new Bundle();
		// A -1 category becomes an empty string; for example, 5 becomes "5".
		bundle.putString("DEFAULT_CAT", (selectedCategory == -1 ? "" : selectedCategory) + "");
		bundle.putInt("selectedRecentInd", selectedRecentInd);
		// Prefixing with "" would turn a null field into the text "null"; both callers set these
		// fields first, so they arrive as set.
		bundle.putString("searchKeyword", "" + searchKeyword);
		bundle.putString("VIEWABLE_DET", "" + selectedArticle);
		bundle.putString("SELECTED_BRAND_ID", "" + selectedBrandID);
		bundle.putString("BANNER_LINK_ID", "" + bannerLinkId);
		bundle.putString("BANNER_TYPE", "" + bannerType);
		bundle.putString("bannerId", bannerId);
		bundle.putString("SELECTED_DISCOUNT_ARTICLE", "" + selectedDiscountArticle);
		bundle.putBoolean("isPromo",isPromo);
		// Phone builds go to MainActivityPhone, others to MainActivity.
		navigateTo(getApplicationContext(), isPhoneBuild ?MainActivityPhone.class : MainActivity.class, bundle);
		finish();
	}
	public void loadDataToAutoComplete() {
		

		// For each parsed entry, adds its title to the dropdown list and records title to
		// article_id for lookup on click.
		for (int aIndex = 0; aIndex < mySearchArrayData.size(); aIndex++) {
			HashMap<String, String> aMap = new HashMap<String, String>();
			aMap = mySearchArrayData.get(aIndex);
			mySearchArrayList.add(aMap.get("title"));
			myProductIDMap.put(aMap.get("title"), aMap.get("article_id"));
		}
		if (mySearchArrayList.size() > 0) {
			// The adapter is replaced only when there is at least one title; with none, the box
			// keeps whatever adapter it had.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.layout_inflate_textview, mySearchArrayList);
			mySearchboxEDT.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

		// Suggestions appear after the first typed character.
		mySearchboxEDT.setThreshold(1);
		if(isPhoneBuild1){
			// The dropdown is narrower than the screen; for example, a width of 1080 gives 980
			// when isPhoneBuild1 is set and 880 otherwise.
			mySearchboxEDT.setDropDownWidth(screenWidth-100);
		}else{
			mySearchboxEDT.setDropDownWidth(screenWidth-200);
		}
		
		mySearchboxEDT.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Looks the article id up by the displayed title and sends it through
				// searchTextClicked as the keyword.
				searchTextClicked(myProductIDMap.get(parent.getItemAtPosition(position).toString()));
				addEventView(SearchActivity.this, "Searched Product", "Selected From Suggested List", "Id=" + myProductIDMap.get(parent.getItemAtPosition(position).toString()) + " and Title=" + parent.getItemAtPosition(position).toString(), null);

			}
		});
	}

	/**
	 * Expects an object with a "data" array of entries holding article_id and title; on a
	 * JSONException it returns the entries parsed before the failure, possibly none.
	 */
	private ArrayList<HashMap<String, String>> getLocalList(String response) {

		ArrayList<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

		try {
			JSONObject aJsonData = new JSONObject(response);
			JSONArray aDataArray = aJsonData.getJSONArray("data");
			for (int aIndex1 = 0; aIndex1 < aDataArray.length(); aIndex1++) {
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put("article_id", aDataArray.getJSONObject(aIndex1).getString("article_id"));
				hm.put("title", aDataArray.getJSONObject(aIndex1).getString("title"));
				aList.add(hm);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return aList;
	}

	

	@Override
	public void onClick(View aView) {
		switch (aView.getId()) {
		case R.id.IMG_search_scrn_back:
			hideKeyboard();
			onBackPressed();
			break;

		case R.id.IMG_search_clr:
			mySearchboxEDT.setText("");
			break;
		case R.id.IMG_srch_store_locator:
			navigateToStoreLocator();
			hideKeyboard();
			break;
		case R.id.IMG_srch_wish_list:
			navigateTo(this, WishList.class);
			hideKeyboard();
			break;
		case R.id.IMG_srch_basket:
			// With an empty basket, only an information dialog is shown; otherwise a BUY_FOR_NOW
			// request starts, and its reply arrives in processOnOutput.
			if (getBasketCount().equals("0")) {
				showMessage1("No item(s) in your basket", "Information", R.drawable.alert_basket, true, "OK");
			} else {
				executeService(Constants.RequestCode.BUY_FOR_NOW, getInputForBuyForNow());

			}
			hideKeyboard();
			break;
		case R.id.REL_search_content:
			hideKeyboard();
			break;
		case R.id.pull_refresh_grid:
			hideKeyboard();
			break;

		default:
			break;
		}
	}

	/**
	 * Alert whose button always opens the system location settings, whatever its text; the icon
	 * shows only when aImageStatus is true and aResId is non-zero.
	 */
	public void showAlertSingleButton(String aTitleString, String aMessageString, int aResId, boolean aImageStatus, String aButtonTxt) {
		final Dialog aDialog = new Dialog(SearchActivity.this);
		aDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		aDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		aDialog.setContentView(R.layout.layout_alert_box);
		TextView aAlertTitle = (TextView) aDialog.findViewById(R.id.TXT_alert_title);
		ImageView aLogoImg = (ImageView) aDialog.findViewById(R.id.IMG_alert_title);
		TextView aAlertMessage = (TextView) aDialog.findViewById(R.id.TXT_alert_message);
		if (aImageStatus && aResId != 0) {
			aLogoImg.setImageResource(aResId);
			aLogoImg.setVisibility(View.VISIBLE);
		} else {
			aLogoImg.setVisibility(View.GONE);
		}
		aAlertTitle.setText(aTitleString);
		aAlertMessage.setText(aMessageString);
		aDialog.show();
		Button aButton = (Button) aDialog.findViewById(R.id.BTN_alert);
		// The layout's default button text stays when the given text is blank.
		if (!aButtonTxt.trim().toString().equals("")) {
			aButton.setText(aButtonTxt);
		}
		aButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
				startActivity( intent );
				aDialog.dismiss();
			}
		});

	}
	public void navigateToStoreLocator() {
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// The two checks are complementary, so either the alert is shown or the store locator
		// opens, depending on whether a GPS or network provider is enabled.
		if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			showAlertSingleButton("Location Services Not Active", "Please enable Location Services and GPS", 0, false, "OK");
		}
		if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			navigateTo(this, isPhoneBuild?StoreLocatorPhone.class:StoreLocator.class);
		}
	}

	/**
	 * Fetches brands off the UI thread and keeps the result in task fields, so brands is swapped
	 * only in onPostExecute on the UI thread.
	 */
	public class BrandAsyncTask extends AsyncTask<String, Void, String> {
		private int emptyBrand = 0;
		private List<BrandData> newBrands;
		private boolean hasNewBrands = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog(SearchActivity.this);
		}

		@Override
		protected String doInBackground(String... params) {

			resultArrayBrand = servicehandler.makeServiceCall(Constants.URLs.BRAND_SEARCH, 1, SearchActivity.this);
			// A null or empty response sets neither flag, so onPostExecute rebuilds the grid from
			// the existing brands.
			if (resultArrayBrand != null && !resultArrayBrand.equals("")) {
				try {
					BrandOutput output = (BrandOutput) ModelUtil.deserialize(resultArrayBrand, BrandOutput.class);
					if (output.getStatus().contains("EMSE00")) {
						newBrands = output.getData();
						hasNewBrands = true;
					} else {
						// Marks a reply without the expected status so that onPostExecute leaves
						// the grid as it is.
						emptyBrand = 1;
					}
				} catch (Exception e) {
					e.printStackTrace();
					emptyBrand = 1;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dismissDialog();
			myPullToRefreshGridView.onRefreshComplete();
			// For example, a successful reply with 12 brands replaces the list and gives a fresh
			// 12-cell adapter; a failed parse keeps the old list and adapter.
			if (hasNewBrands) {
				brands = newBrands;
			}
			if (emptyBrand == 1) {

			} else {
				if (brands != null && brands.size() > 0) {
					CustomGrid aCustomGrid = new CustomGrid(SearchActivity.this);
					mGridView.setAdapter(aCustomGrid);
				}
			}
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// Saves only the parsed article list; brands are reread from preferences on restore.
		outState.putSerializable("SEARCH_ARRAY_DATA", mySearchArrayData);
		super.onSaveInstanceState(outState);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Runs after onStart, refilling the suggestions from the saved list and reloading brands
		// from the cache.
		mySearchArrayData = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("SEARCH_ARRAY_DATA");
		loadDataToAutoComplete();
		addBrands();
		if (brands != null && brands.size() > 0) {
			CustomGrid aCustomGrid = new CustomGrid(this);
			mGridView.setAdapter(aCustomGrid);
		}
		super.onRestoreInstanceState(savedInstanceState);

	}

	/**
	 * Downloads the article list and caches it under "localResponse", so later launches take the
	 * cached path in InitWidget.
	 */
	public class LocalAsyncTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			ProgressHUD.show(SearchActivity.this, "", true, false, null);
		}

		@Override
		protected Void doInBackground(Void... params) {
			ServiceHandler handler = new ServiceHandler();
			responseString = "";
			responseString = handler.makeServiceCall(Constants.URLs.ARTICLE_DOWNLOAD, 1, SearchActivity.this);
			System.out.println("local response on refresh---->" + responseString);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			ProgressHUD.dismissDialog();
			// The raw response is committed to preferences before it is parsed, so even an
			// unparseable reply is reused from the cache on the next launch.
			if (responseString != null) {
				myEdit.putString("localResponse", responseString);
				myEdit.commit();
				mySearchArrayData = getLocalList(responseString);
				loadDataToAutoComplete();
			}
		}

	}

	/**
	 * Grid adapter over the brands field; getCount reads the field on each call, so it reflects
	 * the current list.
	 */
	public class CustomGrid extends BaseAdapter {
		private Context mContext;

		
		public CustomGrid(Context c) {

			mContext = c;
		}

		@Override
		public int getCount() {
			return brands.size();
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
			ViewHolderGrid myHolderGrid;
			// Inflates a cell and its holder only when no recycled view is supplied, and otherwise
			// reuses the holder stored in the view's tag.
			if (convertView == null) {

				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				convertView = inflater.inflate(R.layout.layout_grid_image, null);
				myHolderGrid = new ViewHolderGrid();

				myHolderGrid.aProductIMG = (ImageView) convertView.findViewById(R.id.IMG_Grid_items);

				convertView.setTag(myHolderGrid);

			} else {

				myHolderGrid = (ViewHolderGrid) convertView.getTag();
			}

			// Loads the icon for the brand at this position into the cell, reused or new.
			imageLoaderBrandSearch.DisplayImage(brands.get(position).getIcon_url(), myHolderGrid.aProductIMG);
			
			return convertView;
		}

		public class ViewHolderGrid {

			ImageView aProductIMG;

			
		}

	}
	private void hideKeyboard() {
		// The keyboard is hidden only when some view has focus, because its window token is
		// needed.
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		setWishCount();
		if(myBasketCount!=null){
			myBasketCount.setText(getBasketCount());
			if(getBasketCountInt()>0){
				isBasketTextVisible(true);
			}else{
				isBasketTextVisible(false);
			}
		}
		// Requires connectivity; the flag is cleared so the basket is resynced only once per
		// checkout visit.
		if(isBasketBack &&getconnection().isConnectingToInternet() ){
			new BasketAsyncTask().execute();
			isBasketBack = false;
		}

			sessionKey = prefs.getString("SessionKey", "");
	}
	
	public void isBasketTextVisible(boolean aStatus) {
		if (aStatus) {
			myBasketCount.setVisibility(View.VISIBLE);
		} else {
			myBasketCount.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void processOnOutput(String result, Constants.RequestCode requestCode, String error) {
		super.processOnOutput(result, requestCode, error);
		
		if (Constants.RequestCode.BUY_FOR_NOW.equals(requestCode)) {

			System.out.println(result);
			if (result != null) {
				try {
					JSONObject json =new JSONObject(result);
					
					// The status is compared ignoring case; on any other status the saved user id
					// and sync flag are cleared and the login screen opens.
					if (json.getString("status").equalsIgnoreCase("emse00")) {
						JSONObject data=new JSONObject(json.getString("data"));
						basketURL = data.getString("basket_url");
						basketSessionKey = data.getString("SessionKey");
						executeService(Constants.RequestCode.BUY_FOR_NOW_HTML, getInputForHtmlBuyNow());
					} else {
						SharedPreferences.Editor edit = prefs.edit();
						edit.putString("userid", null);
						edit.putInt("isSync", 0);
						edit.commit();
						this.navigateTo(this, LoginActivity.class);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		} else if (Constants.RequestCode.BUY_FOR_NOW_HTML.equals(requestCode)) {

			Bundle bundle = new Bundle();
			bundle.putString("htmlContent", result);
			bundle.putString("basketSessionKey", basketSessionKey);
			bundle.putString("basketUrl", basketURL);
			// Set before starting BuyNowWeb so that onStart resyncs the basket when this screen is
			// shown again.
			isBasketBack=true;
			
			Intent i = new Intent(this, BuyNowWeb.class);
			i.putExtras(bundle);
			startActivity(i);
		}
	}
	/**
	 * Pulls the server basket and rewrites the local basket table from it; parsing runs in the
	 * background and table writes run in onPostExecute.
	 */
	public class BasketAsyncTask extends AsyncTask<Void, Void, Void> {
		JSONArray array;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			setOrientation();
			showProgressDialog(SearchActivity.this);
		}

		@Override
		protected Void doInBackground(Void... params) {

			List<NameValuePair> args = new ArrayList<NameValuePair>();
			// Uses basketSessionKey when non-empty; otherwise the stored SessionKey if a user id
			// is saved, else an empty key. The store id defaults to 2.
			args.add(new BasicNameValuePair("session_key", !basketSessionKey.equals("") ? basketSessionKey : prefs.getString("userid", null) != null ? prefs.getString("SessionKey", "") : ""));
			args.add(new BasicNameValuePair("StoreId", String.valueOf(prefs.getInt("country_code", 2))));

			HttpRequest.sharedInstance().doHttpRequest(Constants.URLs.GET_BASKET, args, SearchActivity.this);
			// Reads the reply from the shared HttpRequest instance once doHttpRequest has
			// returned.
			String response = HttpRequest.sharedInstance().responseString;
			try {
				JSONObject jsonObject = new JSONObject(response);
				String status = jsonObject.getString("status");
				String data = jsonObject.getString("data");

				// On success the new session key is kept both in memory and in preferences, and
				// the item array is kept for onPostExecute.
				if (status.equals("EMSE00")) {
					JSONObject jsonObject2 = new JSONObject(data);
					sessionKey = jsonObject2.getString("SessionKey");
					SharedPreferences.Editor edidt = prefs.edit();
					edidt.putString("SessionKey", jsonObject2.getString("SessionKey"));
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
			// A null array, from a failed request or parse, leaves the local basket untouched; an
			// empty one clears the table and shows 0; otherwise the table is rebuilt from each
			// item's ProductId and Qty.
			if (array != null) {
				if (array.length() > 0) {
					ObneroBasketData.sharedInstance(getApplicationContext()).removeTable();
					try {
						for (int i = 0; i < array.length(); i++) {
							HashMap<String, String> hMap = new HashMap<String, String>();
							JSONObject jsonObject3 = array.getJSONObject(i);
							String ProductId = jsonObject3.getString("ProductId");
							String Qty = jsonObject3.getString("Qty");
							hMap.put("ARTICLE_ID", ProductId);
							hMap.put("COUNT", Qty);
							ObneroBasketData.sharedInstance(getApplicationContext()).addProductToBasket(hMap);
						}
					} catch (Exception e) {

					}
					myBasketCount.setText(getBasketCount());
				} else {
					ObneroBasketData.sharedInstance(getApplicationContext()).removeTable();
					myBasketCount.setText("0");
				}

			}
			fitOrientation();
		}
	}
	@Override
	public void onBackPressed() {
		finish();
	}


}
