package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity with a product grid, a search box with suggestions and a filter icon. It also builds
 * the POST inputs for the store API calls.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements View.OnClickListener, View.OnTouchListener,
		TextView.OnEditorActionListener {

	LinearLayout topLayout;
	private RelativeLayout container;
	public static StaggeredGridView mGridView;
	private boolean isMale, isFemale;

	private String lastId;
	private String category_id, searchKeyword;
	String ages;

	private boolean isNeedBackToHome;

	private LinearLayout similarProductLayout;
	private TextView similarProductName;

	 public ArrayAdapter<String> searchAdapter;
	private RelativeLayout rlSearchBox;
	private ImageView filterIcon;

	private EditText searchBox;

	// Holds indexes into price for the selected price ranges. Only its minimum and maximum are
	// used.
	ArrayList<Integer> bgColor = new ArrayList<Integer>();

	private Object minValue = 0;

	private Object maxValue = 0;

	private String avatar_id, kid_id;

	// isBlue tracks the state of the filter icon.
	private  int isBlue, isFirstTouchOnSearchBox;

	private ArrayList<HashMap<String, String>> localArticles;

	public ArrayList<String> searchableList;

	private TextView txtNoNetwork;

	private LinearLayout filterLayout;

	ArrayList<String> myFilterCatCode;

	private RelativeLayout searchContainer;

	protected String categoryPosition = "1", selectedDiscountArticle;// Ads
																		// ArticleID
																		// from
																		// discount
																		// item

	private int pageNo;
	protected String bannerType, bannerLinkId;// banner--type,link
	private String bannerId;

	protected boolean isCategoryEndReached;

	Handler handler;

	public boolean isSearching;

	private LinearLayout llSideMenu;

	private void setSearchBoxProperties() {

		searchBox.setHint("Find toys...");
		searchBox.setGravity(Gravity.CENTER_VERTICAL);

		searchBox.setBackgroundResource(R.drawable.edittext_corner);

		searchBox.setId(43);
		searchBox.setGravity(Gravity.CENTER_VERTICAL);
		searchBox.setPadding(10, 10, 10, 10);
		searchBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
		searchBox.setOnEditorActionListener(this);

		searchBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the box enters search mode: the grid, filter panel and side menu close,
				// and the search container opens.
				mGridView.setVisibility(View.GONE);
				isNeedBackToHome = false;
				showBackArrow();
				filterLayout.setVisibility(View.GONE);
				isCategoryEndReached = false;
				if (llSideMenu.getVisibility() == View.VISIBLE) {
					hideSideMenu();
				}
				isFirstTouchOnSearchBox = 1;
				searchContainer.setVisibility(View.VISIBLE);
				filterIcon.setVisibility(View.GONE);
			}
		});

		searchBox.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				// Offline, the touch shows the no-network banner. Online, it hides the banner if
				// one exists.
				if (!getconnection().isConnectingToInternet()) {
					setNonetworkView();
				} else {
					if (txtNoNetwork != null) {
						txtNoNetwork.setVisibility(View.GONE);
					}
					final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromInputMethod(
							searchBox.getApplicationWindowToken(), 0);
				}

				// Returning false leaves the touch unconsumed, so the box still takes focus and
				// its click listener still runs.
				return false;
			}
		});

		searchBox.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				if (searchableList != null)
					searchableList.clear();
				if (localArticles != null) {
					if (!searchBox.getText().toString().trim().equals("")) {
						// titles starting with the typed text go first, other matches after
						for (int i = 0; i < localArticles.size(); i++) {
							// The prefix test lowercases the typed text without trimming it, while
							// the contains test below trims it. A leading space can therefore move
							// a title from the first group to the second.
							if (localArticles.get(i).get("title").trim()
									.toLowerCase().startsWith(s.toString().toLowerCase()))
							{
								// Each prefix match is inserted at index 0, so prefix matches end
								// up in reverse list order. "Ball A" then "Ball B", typed "ba",
								// show as "Ball B", "Ball A".
								searchableList.add(0, localArticles.get(i)
										.get("title"));
							} else if (localArticles.get(i).get("title")
									.trim().toLowerCase()
									.contains(s.toString().trim().toLowerCase())) {
								searchableList.add(localArticles.get(i).get(
										"title"));
							}

						}
					}else{
						// Clearing the box to blank ends the search, but only once localArticles
						// has been loaded.
						cancelSearch();
					}
				}
				// Runs on every edit, including a cleared box, so the suggestion list always
				// reflects searchableList.
				searchAdapter.notifyDataSetChanged();

				// Any text turns the icon into the clear cross (state 2), so the next tap empties
				// the box rather than opening the filters.
				if (s.length() > 0) {
					filterIcon.setVisibility(View.VISIBLE);
					filterIcon.setBackgroundResource(R.drawable.closebttn_small);
					isBlue = 2;
				} else {
					isBlue = 0;
					if (filterIcon != null) {
						filterIcon.setVisibility(View.GONE);
						filterIcon.setBackgroundResource(R.drawable.setting_grey);
					}

				}

			}
		});
		// The cursor visibility and the hint are set again further down. Those later calls decide
		// the final state.
		searchBox.setCursorVisible(true);
		searchBox.setSingleLine(true);
		searchBox.setCompoundDrawablePadding(2);
		searchBox.setTextSize(isPortrait ? getHeightByPercentage(1.4)
				: getWidthByPercentage(1.4));
		searchBox.setCursorVisible(false);
		searchBox.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		searchBox.setHint("Find your favourite toys...");
		LinearLayout searchParent = (LinearLayout) findViewById(R.id.llSearchBox);
		rlSearchBox = new RelativeLayout(getApplicationContext());
		searchParent.addView(rlSearchBox);
		searchParent.setGravity(Gravity.CENTER_VERTICAL);

		rlSearchBox.addView(searchBox);

		filterIcon = new ImageView(this);

		RelativeLayout.LayoutParams searchIconParams = new RelativeLayout.LayoutParams(
				30, 25);
		filterIcon.setLayoutParams(searchIconParams);

		// These margins and rules change the params object already given to filterIcon, so they
		// apply at the next layout.
		searchIconParams.setMargins(0, 0,
				getWidthByPercentage(isPortrait ? 1 : 0.5), 0);
		filterIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		filterIcon.setVisibility(View.VISIBLE);
		filterIcon.setBackgroundResource(R.drawable.setting_grey);
		searchIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		searchIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlSearchBox.addView(filterIcon);
		// isBlue: 0 = grey filter icon, 1 = filter options shown, 2 = clear-text cross
		filterIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap on the grey icon opens the filters, and a tap on the blue icon closes
				// them. Any other state clears the typed text.
				if (isBlue == 0) {
					showFilterOptions();
				} else if (isBlue == 1) {
					filterIcon.setVisibility(View.VISIBLE);
					filterIcon.setBackgroundResource(R.drawable.setting_grey);
					filterLayout.setVisibility(View.GONE);
					isBlue = 0;
					// With the filter panel gone, the grid is padded by the header height alone.
					mGridView.setPadding(0, topLayout.getLayoutParams().height,
							0, 0);
				} else {
					isBlue = 0;
					searchBox.setText("");
					filterIcon.setVisibility(View.GONE);
					hideSoftKeyboard();
				}
			}
		});

		similarProductLayout = new LinearLayout(getApplicationContext());
		similarProductLayout.setLayoutParams(new ViewGroup.LayoutParams(
				getWidthByPercentage(60), ViewGroup.LayoutParams.MATCH_PARENT));
		similarProductLayout.setOrientation(LinearLayout.VERTICAL);
		similarProductLayout.setGravity(Gravity.CENTER_VERTICAL);
		similarProductLayout.setVisibility(View.GONE);
		searchParent.addView(similarProductLayout);

		TextView similarTo = new TextView(getApplicationContext());
		similarTo.setText("Products similar to");
		// && binds tighter than ||, so isTablet alone picks this branch. The phone check applies
		// only to isTabletLarge.
		if (CompatibilityUtil.isTablet(getApplicationContext())
				|| CompatibilityUtil.isTabletLarge(getApplicationContext())
				&& !CompatibilityUtil.isPhone(getApplicationContext())) {
			similarTo.setTextSize(isPortrait ? getHeightByPercentage(1.4)
					: getWidthByPercentage(1.4));

		} else if ((!CompatibilityUtil.isTablet(getApplicationContext())
				&& !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil
					.isPhone(getApplicationContext()))
				|| (diagonalInches > 6.5 && diagonalInches < 7.5)) {
			similarTo.setTextSize(setTextPixel(similarTo, 20));
		}
		similarTo.setTextColor(Color.WHITE);
		similarTo.setTypeface(tfOpensans);
		similarTo.setPadding(0, isPortrait ? getHeightByPercentage(0.5)
				: getWidthByPercentage(0.5), 0, 0);
		similarTo.setSingleLine();
		similarProductLayout.addView(similarTo);
		similarProductName = new TextView(getApplicationContext());
		if (CompatibilityUtil.isTablet(getApplicationContext())
				|| CompatibilityUtil.isTabletLarge(getApplicationContext())
				&& !CompatibilityUtil.isPhone(getApplicationContext())) {
			similarProductName.setTextSize(setTextPixel(similarProductName, 20));
		} else if ((!CompatibilityUtil.isTablet(getApplicationContext())
				&& !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil
					.isPhone(getApplicationContext()))
				|| (diagonalInches > 6.5 && diagonalInches < 7.5)) {
			similarProductName.setTextSize(setTextPixel(similarProductName, 20));
		}
		similarProductName.setTextColor(Color.WHITE);
		similarProductName.setSingleLine();
		similarProductName.setEllipsize(TextUtils.TruncateAt.END);
		similarProductName.setTypeface(tfOpensans);
		similarProductLayout.addView(similarProductName);

	}

	protected void showFilterOptions() {
		handler.sendEmptyMessageDelayed(5, 10);
		filterIcon.setVisibility(View.VISIBLE);
		filterIcon.setBackgroundResource(R.drawable.setting_blue);
		filterLayout.setVisibility(View.VISIBLE);
		isBlue = 1;
		// Shows the filter panel and pushes the grid below it. The extra top padding is a share of
		// screen height, larger for 7 to 9 inch screens. At 1000 px height in portrait, that is
		// 150 px there and 100 px elsewhere.
		if (diagonalInches > 7 && diagonalInches < 9) {
			mGridView.setPadding(
					0,
					topLayout.getLayoutParams().height
							+ getHeightByPercentage(isPortrait ? 15 : 22), 0, 0);
		} else {
			mGridView.setPadding(
					0,
					topLayout.getLayoutParams().height
							+ getHeightByPercentage(isPortrait ? 10 : 18), 0, 0);
		}
	}

	// While searching, this posts the keyword to the search endpoint. Otherwise it posts the
	// category and article to the articles endpoint. Both share the filter, sort and paging fields
	// below.
	private ServiceInput getArticlesInput() {

		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (isSearching) {
			input.setUrl("https://api.toystore.example/storeapi/v2.1/search/keyword");
			params.add(new BasicNameValuePair("q", searchKeyword));
		} else {
			input.setUrl("https://api.toystore.example/storeapi/v2.1/articles");
			params.add(new BasicNameValuePair("category_id", category_id));
			params.add(new BasicNameValuePair("article_id", productArticleId
					+ "" == null ? "0" : productArticleId));
		}
		// With no entries in bgColor, both bounds are "0". Otherwise the lowest and highest stored
		// indexes pick the bounds from price, so bgColor [3, 1] sends price[1] to price[3].
		minValue = bgColor.size() > 0 ? price[Collections
				.min(bgColor)] : "0";
		maxValue = bgColor.size() > 0 ? price[Collections
				.max(bgColor)] : "0";
		params.add(new BasicNameValuePair("male", isMale ? "1" : "0"));
		params.add(new BasicNameValuePair("female", isFemale ? "1" : "0"));
		params.add(new BasicNameValuePair("age", ages + "" == null ? "0" : ages));
		params.add(new BasicNameValuePair("price_from", minValue.toString()));
		// A bound containing "+" loses its last two characters before it is sent, so "50 +"
		// becomes "50". Other values go unchanged.
		params.add(new BasicNameValuePair("price_to", maxValue.toString()
				.contains("+") ? maxValue.toString().substring(0,
				maxValue.toString().length() - 2) : maxValue.toString()));
		params.add(new BasicNameValuePair("sort_by",
				categoryPosition == null ? "0" : categoryPosition));
		// With no stored country code, 2 is sent.
		params.add(new BasicNameValuePair("country_id", prefs.getInt(
				"country_code", 2) + ""));

		params.add(new BasicNameValuePair("page", pageNo + ""));
		// A missing lastId is sent as "0".
		params.add(new BasicNameValuePair("last_id", lastId == null ? "0"
				: lastId));

		String aDataForFilterCategories = "";
		// Codes are joined with commas, so ["a", "b"] sends "a,b". An empty list sends an empty
		// string, but the parameter is still added.
		if (myFilterCatCode.size() > 0) {
			for (int i = 0; i < myFilterCatCode.size(); i++) {
				if (i == 0) {
					aDataForFilterCategories = myFilterCatCode.get(i);
				} else {
					aDataForFilterCategories += "," + myFilterCatCode.get(i);
				}
			}
		}
		params.add(new BasicNameValuePair("filter_categories",
				aDataForFilterCategories));
		input.setUrlParams(params);
		return input;
	}

	// Builds the promotions request for the selected discount article. It carries the same filter
	// and paging fields as the article list.
	private ServiceInput setPromotionInput() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl("https://api.toystore.example/storeapi/v2.1/promotions");
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("page", pageNo + ""));
		param.add(new BasicNameValuePair("last_id", lastId == null ? "0"
				: lastId));
		param.add(new BasicNameValuePair("country_id", prefs.getInt(
				"country_code", 2) + ""));
		param.add(new BasicNameValuePair("article_id",
				selectedDiscountArticle + ""));

		minValue = bgColor.size() > 0 ? price[Collections
				.min(bgColor)] : "0";
		maxValue = bgColor.size() > 0 ? price[Collections
				.max(bgColor)] : "0";
		param.add(new BasicNameValuePair("male", isMale ? "1" : "0"));
		param.add(new BasicNameValuePair("female", isFemale ? "1" : "0"));
		param.add(new BasicNameValuePair("age", ages + "" == null ? "0" : ages));
		param.add(new BasicNameValuePair("price_from", minValue.toString()));
		param.add(new BasicNameValuePair("price_to", maxValue.toString()
				.contains("+") ? maxValue.toString().substring(0,
				maxValue.toString().length() - 2) : maxValue.toString()));
		param.add(new BasicNameValuePair("sort_by",
				categoryPosition == null ? "0" : categoryPosition));
		param.add(new BasicNameValuePair("country_id", prefs.getInt(
				"country_code", 2) + ""));
		String aDataForFilterCategories = "";
		if (myFilterCatCode.size() > 0) {
			for (int i = 0; i < myFilterCatCode.size(); i++) {
				if (i == 0) {
					aDataForFilterCategories = myFilterCatCode.get(i);
				} else {
					aDataForFilterCategories += "," + myFilterCatCode.get(i);
				}
			}
		}
		param.add(new BasicNameValuePair("filter_categories",
				aDataForFilterCategories));

		input.setUrlParams(param);
		return input;
	}

	// Builds the banner request from the banner's link, type and id. It carries filters and sort
	// but no category filter.
	private ServiceInput setBannerInput() {

		minValue = bgColor.size() > 0 ? price[Collections
				.min(bgColor)] : "0";
		maxValue = bgColor.size() > 0 ? price[Collections
				.max(bgColor)] : "0";

		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl("https://api.toystore.example/storeapi/v2.1/home/banner");
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair("page", pageNo + ""));
		param.add(new BasicNameValuePair("last_id", lastId == null ? "0"
				: lastId));
		param.add(new BasicNameValuePair("link_id", bannerLinkId));
		param.add(new BasicNameValuePair("type_id", bannerType));
		param.add(new BasicNameValuePair("id", bannerId));
		param.add(new BasicNameValuePair("country_id", prefs.getInt(
				"country_code", 2) + ""));
		param.add(new BasicNameValuePair("male", isMale ? "1" : "0"));
		param.add(new BasicNameValuePair("female", isFemale ? "1" : "0"));
		param.add(new BasicNameValuePair("age", ages + "" == null ? "0" : ages));
		param.add(new BasicNameValuePair("price_from", minValue.toString()));
		param.add(new BasicNameValuePair("price_to", maxValue.toString()
				.contains("+") ? maxValue.toString().substring(0,
				maxValue.toString().length() - 2) : maxValue.toString()));
		param.add(new BasicNameValuePair("sort_by",
				categoryPosition == null ? "0" : categoryPosition));

		input.setUrlParams(param);
		return input;
	}

	private ServiceInput getInputForCommentList() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl("https://api.toystore.example/storeapi/v2.1/live/article/comments");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("article_id", productArticleId));
		input.setUrlParams(params);
		return input;
	}

	private ServiceInput addInputForWishList() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl("https://api.toystore.example/storeapi/v2.1/wishlist/add");

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("product_id", productID));
		params.add(new BasicNameValuePair("article_id", productArticleId));
		// With no stored user id, "0" is sent.
		params.add(new BasicNameValuePair("user_id", prefs.getString("userid",
				null) == null ? "0" : prefs.getString("userid", null)));
		params.add(new BasicNameValuePair("device_id", deviceId));
		params.add(new BasicNameValuePair("avatar_id", avatar_id));
		params.add(new BasicNameValuePair("kid_id", kid_id));

		input.setUrlParams(params);
		return input;
	}

	// Put a like on the current product

	private ServiceInput putProductLike() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl("https://api.toystore.example/storeapi/v2.1/putproductlike");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The kid is always sent as "0" here, unlike the wishlist call.
		params.add(new BasicNameValuePair("user_id", prefs.getString("userid",
				null) == null ? "0" : prefs.getString("userid", null)));
		params.add(new BasicNameValuePair("article_id", productArticleId));
		params.add(new BasicNameValuePair("kid_id", "0"));
		input.setUrlParams(params);
		return input;
	}

	// Counting product view

	private ServiceInput countProductView() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl("https://api.toystore.example/storeapi/v2.1/putproductview");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", prefs.getString("userid",
				null) == null ? "0" : prefs.getString("userid", null)));
		params.add(new BasicNameValuePair("device_id", deviceId));
		params.add(new BasicNameValuePair("article_id", productArticleId));
		params.add(new BasicNameValuePair("kid_id", "0"));
		input.setUrlParams(params);
		return input;
	}

	// The banner is created once, below the header, and added to the container. Later calls only
	// show it again.
	private void setNonetworkView() {
		if (txtNoNetwork == null) {
			txtNoNetwork = new TextView(getApplicationContext());
			RelativeLayout.LayoutParams noNetParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			noNetParams.topMargin = topLayout.getLayoutParams().height;
			txtNoNetwork.setLayoutParams(noNetParams);
			txtNoNetwork.setPadding(0, 10, 0, 10);
			txtNoNetwork.setText("No network Connection");
			txtNoNetwork.setBackgroundColor(Color.parseColor("#dd0081b6"));
			txtNoNetwork.setTextColor(Color.WHITE);
			txtNoNetwork.setGravity(Gravity.CENTER);
			container.addView(txtNoNetwork);
		} else {
			txtNoNetwork.setVisibility(View.VISIBLE);
		}
		
	}
	// Maps each entry under "data" to its article_id and title. On malformed JSON, the entries
	// parsed so far are returned, possibly none, so the result is never null.
	private ArrayList<HashMap<String, String>> getLocalList(String response)
	{
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		try {
			JSONArray json = new JSONObject(response).getJSONArray("data");

			for (int i = 0; i < json.length(); i++) {
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put("article_id", json.getJSONObject(i).getString(
						"article_id"));
				hm.put("title", json.getJSONObject(i).getString("title"));
				list.add(hm);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

}
