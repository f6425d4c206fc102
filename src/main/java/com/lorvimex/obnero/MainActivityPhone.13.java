package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.model.BazarVoice;
import com.obnero.obnero.model.CommentOutput;
import com.obnero.obnero.util.CircleLayout;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants.RequestCode;
import com.obnero.obnero.util.ModelUtil;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {

	// These lists are static and shared by every instance. The handlers below replace them with
	// new lists rather than clearing them, so adapters and similarQueue entries that hold the old
	// list keep their contents.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();

	private TextView txtTitle, seeCommentsTitle;
	private ImageView buyNow, store, filterIcon;
	private int stockQuantity;
	private TextView buyNowTitle;
	private CircleLayout circleLayout;
	private ImageView wishList, insideWishList;
	private RelativeLayout rlSearchBox, detailLayout, backIconLayout;
	public static StaggeredGridView mGridView;

	private float averageOverallRating;
	private TextView txtRating;
	private RatingBar ratingBar;
	private String commentResponse;
	private List<BazarVoice> comments = new ArrayList<BazarVoice>();
	private DataAdapter1 mAdapter;
	private DataAdapterForTab mAdapterForTAB;

	private SharedPreferences prefs, prefsForCache;
	private String articleListResponse;
	boolean isDoubleTap = false;
	private ArrayList<HashMap<String, String>> wishArrayList = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> removeDupFromWishlist = new ArrayList<HashMap<String, String>>();
	private LinearLayout availabilityLayout;
	private ListView lstAvailableList;

	private ArrayList<HashMap<String, String>> availableStores = new ArrayList<HashMap<String, String>>();

	Button aBuyAsingleProductBTN;
	private ArrayList<Integer> pageNoOfPages = new ArrayList<Integer>();
	private ArrayList<Integer> noOfPages = new ArrayList<Integer>();
	private ArrayList<String> lastIDList = new ArrayList<String>();
	private ArrayList<Integer> currentDetailIndexes = new ArrayList<Integer>();
	private ArrayList<String> catIDList = new ArrayList<String>();
	private boolean isDetailShow = false;
	ArrayList<String> similarNameLists = new ArrayList<String>();
	private ArrayList<ArrayList<HashMap<String, String>>> similarQueue = new ArrayList<ArrayList<HashMap<String, String>>>();
	private LinearLayout similarProductLayout;
	private TextView similarProductName;
	boolean isFilterSearchClicked = false;
	private List<String> responses;

	private String category_id;
	int currentListIndex;
	int difference;
	private boolean isBackVisible;
	private boolean isBasketBack;
	private boolean isReached;
	private boolean isStockAvailable;
	private String lastId;
	private int pageNo;
	protected String productArticleId;
	protected String productTitle;
	protected String selectedDiscountArticle;
	private int selectedRecentInd;
	protected int totalPages;
	View.OnClickListener buyNowOnclick;

	// Dispatches every service reply. BUY_FOR_NOW_HTML, BUY_FOR_NOW_SINGLE and
	// GET_WISHANDPRODUCT_TICK are handled whatever the error code is. Other replies go to the
	// error branch when aErrorCode is non-null, and to the success branch otherwise.
	@Override
	public void processOnOutput(String aOutput, RequestCode aRequestCode,
			String aErrorCode) {
		super.processOnOutput(aOutput, aRequestCode, aErrorCode);
		difference = 1;
		fitOrientation();
		if (RequestCode.BUY_FOR_NOW_HTML.equals(aRequestCode)) {
			Bundle b = new Bundle();
			b.putString("htmlContent", aOutput);
			b.putString("basketSessionKey", basketSessionKey);
			b.putString("basketUrl", basketURL);
			isBasketBack = true;
			Intent i = new Intent(this, BuyNowWeb.class);
			i.putExtras(b);
			startActivity(i);
		} else if (RequestCode.BUY_FOR_NOW_SINGLE.equals(aRequestCode)) {
			if (aOutput != null) {
				try {
					JSONObject json = new JSONObject(aOutput);
					// The status check ignores case. Any other status wipes the stored userid,
					// opens the login screen and closes this activity.
					if (json.getString("status").equalsIgnoreCase("emse00")) {
						JSONObject data = new JSONObject(json.getString("data"));
						basketURL = data.getString("basket_url");
						basketSessionKey = data.getString("SessionKey");
						// The basket URL and session key must be set before this request, because
						// its reply hands both to BuyNowWeb.
						executeService(RequestCode.BUY_FOR_NOW_HTML,
								getInputForHtmlBuyNow());
					} else {
						SharedPreferences.Editor e = prefs.edit();
						e.putString("userid", null);
						e.commit();
						navigateTo(this, LoginActivity.class);
						finish();
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}
		} else if (RequestCode.GET_WISHANDPRODUCT_TICK.equals(aRequestCode)) {
			// This is a plain substring test on the raw reply, so any occurrence of the article id
			// text counts as a match.
			if (aOutput.contains(productArticleId)) {
				ImageView imgWishTickMark = new ImageView(
						getApplicationContext());
				imgWishTickMark.setImageResource(R.drawable.indicate_wishlist);
				RelativeLayout.LayoutParams imageViewLayoutParams1 = new RelativeLayout.LayoutParams(
						getWidthByPercentage(15), getWidthByPercentage(15));
				imgWishTickMark.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageViewLayoutParams1.leftMargin = getWidthByPercentage(3);
				imageViewLayoutParams1.topMargin = getHeightByPercentage(1);
				imgWishTickMark.setLayoutParams(imageViewLayoutParams1);
				detailLayout.addView(imgWishTickMark);
			}
		} else if (aErrorCode != null) {

			// A failed stock check still sends PRODUCT_VIEW, so the view count and reviews load
			// either way.
			if (RequestCode.STOCK_VERFIY == aRequestCode) {

				executeService(RequestCode.PRODUCT_VIEW, countProductView());
			} else if (aErrorCode.equals("no_records")
					&& RequestCode.GET_WISHANDPRODUCT.equals(aRequestCode)) {
				SharedPreferences.Editor e = prefs.edit();
				e.putInt("wishCount", 0);
				e.putInt("removeDupWishList", removeDupFromWishlist.size());
				e.commit();
				setWishCount();
				removeDupFromWishlist = new ArrayList<HashMap<String, String>>();

				// Screens between 6.5 and 7.5 inches get the phone radial layout, as do devices
				// that report as a phone and as neither tablet size.
				if ((diagonalInches > 6.5 && diagonalInches < 7.5)
						|| (!CompatibilityUtil.isTablet(getApplicationContext())
								&& !CompatibilityUtil
										.isTabletLarge(getApplicationContext()) && CompatibilityUtil
									.isPhone(getApplicationContext()))) {

					radialLayoutPhone();
				} else {
					radialLayout();

					circleLayout.setVisibility(View.VISIBLE);
					insideWishList.setVisibility(View.VISIBLE);
					wishList.setVisibility(View.INVISIBLE);
				}

			} else if (RequestCode.BUY_FOR_NOW.equals(aRequestCode)
					&& aOutput.contains("EMSE02")) {
				System.out.println(aOutput);
				showMessage1("Server seems busy "
						+ "\nPlease try again later.", "Connection error",
						R.drawable.alert_server_issue, true, "Ok");

			} else if (aErrorCode.equals("no_records")
					&& RequestCode.SEE_MORE_COMMENT.equals(aRequestCode)) {

				seeCommentsTitle.setText("No Reviews yet");

			} else if (aErrorCode.equals("no_records")
					&& !RequestCode.PRODUCT_VIEW.equals(aRequestCode)
					&& !RequestCode.STORE_AVAILABILITY.equals(aRequestCode)
					&& !RequestCode.PRODUCT_LIST_PAGING.equals(aRequestCode)) {
				// The filter flag is consumed by the first empty result after a filter search.
				if (isFilterSearchClicked) {
					isFilterSearchClicked = false;
					showMessage1("Change filter criteria", "Product not Found !", R.drawable.setting_blue, true, "Ok");
				} else {
					showMessage1("Product not Found", "Search", 0, false, "Ok");
				}
				// For SIMILAR_PRODUCTS this message follows the one shown just above.
				if (RequestCode.SIMILAR_PRODUCTS.equals(aRequestCode)) {
					showMessage1("No similar toys,try by browsing categories",
							"Search result", R.drawable.alert_resultsissue,
							true, "Ok");
				}

			} else {
				// Any other error is shown only when the body carries this text; otherwise it is
				// dropped silently.
				if (aOutput.contains("Slim Application Error")) {
					showMessage1("Server seems busy, Please try again later.",
							"Connection error", R.drawable.alert_server_issue,
							true, "Ok");
				}

			}

		} else {
			if (RequestCode.BANNER_LIST_PAGING.equals(aRequestCode)
					|| RequestCode.PROMOTIONS_PAGING.equals(aRequestCode)
					|| RequestCode.PROMOTIONS.equals(aRequestCode)
					|| RequestCode.BANNER_LIST.equals(aRequestCode)
					|| RequestCode.SIMILAR_PRODUCTS.equals(aRequestCode)
					|| RequestCode.PRODUCT_LIST.equals(aRequestCode)
					|| RequestCode.PRODUCT_LIST_PAGING.equals(aRequestCode)) {
				System.out.println("product list api finished");
				// List replies are read from the shared HttpRequest's responseString, not from
				// aOutput.
				String responseString = HttpRequest.sharedInstance().responseString;
				// The grid's visibility is saved here and restored after the adapter swaps, so
				// rebuilding the list never shows or hides the grid.
				int gridViewStatus = mGridView.getVisibility();
				if (responseString != null && !responseString.equals("")) {
					// A similar-products reply containing "EMS00" skips this branch. It reaches
					// the final else and is parsed into the current list without opening a new
					// level.
					if (RequestCode.SIMILAR_PRODUCTS.equals(aRequestCode)
							&& !responseString.contains("EMS00")) {

						// These pushes keep the paging state of the list being left. Each
						// similar-products level adds exactly one entry to each of these lists,
						// and to similarQueue and similarNameLists, so the lists stay in step.
						pageNoOfPages.add(pageNo);
						noOfPages.add(totalPages);
						catIDList.add(category_id);
						lastIDList.add(lastId);
						currentDetailIndexes.add(currentListIndex);
						isBackVisible = true;
						currentListIndex = 0;// initializing for new
												// similar product
												// list.
						isDetailShow = false;
						refreshdetail();
						isReached = false;
						// The current list object is queued before both statics are replaced, so
						// the new results cannot overwrite the saved level.
						similarQueue.add(newMyArticles);
						myArticles = new ArrayList<HashMap<String, String>>();
						newMyArticles = new ArrayList<HashMap<String, String>>();
						backIconLayout.setVisibility(View.VISIBLE);
						backIconLayout.setId(77);
						backIconLayout.requestLayout();
						String aProductName;
						// Titles longer than 12 characters are cut to 12 plus "...". For example,
						// "Wooden Train Set" becomes "Wooden Train...".
						if (txtTitle.getText().toString().length() > 12) {
							aProductName = txtTitle.getText().toString()
									.substring(0, 12)
									+ "...";
						} else
							aProductName = txtTitle.getText().toString();
						similarProductName.setText(aProductName);
						similarNameLists.add(similarProductName.getText()
								.toString());
						similarProductLayout.setVisibility(View.VISIBLE);
						rlSearchBox.setVisibility(View.GONE);
						// FIND SIMILAR PRODUCT
						articleListResponse = responseString;
						getDataFromSearchAPI();

						if (isPhoneBuild1) {
							mAdapter = new DataAdapter1(this,
									R.layout.list_item_sample, myArticles);
							mGridView.setAdapter(mAdapter);
						} else {
							mAdapterForTAB = new DataAdapterForTab(this,
									R.layout.list_item_sample, myArticles);
							mGridView.setAdapter(mAdapterForTAB);
						}
						mGridView.resetToTop();
					} else if (RequestCode.BANNER_LIST == aRequestCode) {
						// A first banner page starts fresh lists and a fresh adapter.
						// BANNER_LIST_PAGING below appends to the existing lists and relies on the
						// notify calls further down.
						myArticles = new ArrayList<HashMap<String, String>>();
						newMyArticles = new ArrayList<HashMap<String, String>>();
						articleListResponse = responseString;
						getBannerDataFromServerResponse(responseString, false);
						if (isPhoneBuild1) {
							mAdapter = new DataAdapter1(this,
									R.layout.list_item_sample, myArticles);
							mGridView.setAdapter(mAdapter);
							mAdapter.notifyDataSetChanged();
						} else {
							mAdapterForTAB = new DataAdapterForTab(this,
									R.layout.list_item_sample, myArticles);
							mGridView.setAdapter(mAdapterForTAB);
							mAdapterForTAB.notifyDataSetChanged();
						}
						mGridView.resetToTop();
					} else if (RequestCode.BANNER_LIST_PAGING == aRequestCode) {
						articleListResponse = responseString;
						getBannerDataFromServerResponse(responseString, false);

					} else if (RequestCode.PRODUCT_LIST.equals(aRequestCode)) {
						myArticles = new ArrayList<HashMap<String, String>>();
						newMyArticles = new ArrayList<HashMap<String, String>>();
						articleListResponse = responseString;
						// The second argument is true whenever productArticleId is not "0". The
						// third is false for product lists and true for promotions.
						getPagingDataFromServerResponseSearch(
								articleListResponse,
								!"0".equals(productArticleId), false);
						if (isPhoneBuild1) {
							mAdapter = new DataAdapter1(this,
									R.layout.list_item_sample, myArticles);
							mGridView.setAdapter(mAdapter);
						} else {
							mAdapterForTAB = new DataAdapterForTab(this,
									R.layout.list_item_sample, myArticles);
							mGridView.setAdapter(mAdapterForTAB);

						}
						mGridView.resetToTop();
					} else if (RequestCode.PROMOTIONS_PAGING == aRequestCode) {
						articleListResponse = responseString;
						getPagingDataFromServerResponseSearch(
								articleListResponse,
								!"0".equals(selectedDiscountArticle), true);

					} else if (RequestCode.PROMOTIONS == aRequestCode) {
						articleListResponse = responseString;
						myArticles = new ArrayList<HashMap<String, String>>();
						newMyArticles = new ArrayList<HashMap<String, String>>();
						getPagingDataFromServerResponseSearch(
								articleListResponse,
								!"0".equals(selectedDiscountArticle), true);
						if (isPhoneBuild1) {
							mAdapter = new DataAdapter1(this,
									R.layout.list_item_sample, myArticles);
							mGridView.setAdapter(mAdapter);
						} else {
							mAdapterForTAB = new DataAdapterForTab(this,
									R.layout.list_item_sample, myArticles);
							mGridView.setAdapter(mAdapterForTAB);

						}
						mGridView.resetToTop();
					} else {
						articleListResponse = responseString;
						getPagingDataFromServerResponseSearch(
								articleListResponse, false, false);

					}
					// paging requests move on to the next page, others start again at page one
					if (RequestCode.PRODUCT_LIST_PAGING.equals(aRequestCode)
							|| RequestCode.BANNER_LIST_PAGING
									.equals(aRequestCode)
							|| RequestCode.PROMOTIONS_PAGING
									.equals(aRequestCode)) {
						pageNo++;

					} else {
						pageNo = 1;
					}

					if (isDoubleTap) {
						isDoubleTap = false;
					}

					// Every list reply is appended to responses. The cache keeps only the latest
					// one under "response", overwriting the previous one.
					responses.add(articleListResponse);
					SharedPreferences.Editor e = prefsForCache.edit();
					e.putString("response", articleListResponse);
					e.commit();
					if (mGridView == null) {
						addListContent();
					}
					// Either adapter may exist depending on the build, so both are notified when
					// present.
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					if (mAdapterForTAB != null) {
						mAdapterForTAB.notifyDataSetChanged();
					}
				}

				mGridView.setVisibility(gridViewStatus);
			} else if (RequestCode.DETAILS_LOCAL.equals(aRequestCode)) {
				try {
					getDetailForSingleArticle(new JSONObject(aOutput));

				} catch (JSONException e) {
					System.out.println("exception on local detail processing"
							+ e.getMessage());
				}
			} else if (RequestCode.DETAILS.equals(aRequestCode)) {
				// The grid is rebound to myArticles before the detail is parsed. The detail is
				// read only when the status equals "EMSE00" exactly, with case respected here.
				if (isPhoneBuild1) {
					mAdapter = new DataAdapter1(this,
							R.layout.list_item_sample, myArticles);
					mGridView.setAdapter(mAdapter);
					mAdapter.notifyDataSetChanged();
				} else {
					mAdapterForTAB = new DataAdapterForTab(this,
							R.layout.list_item_sample, myArticles);
					mGridView.setAdapter(mAdapterForTAB);
					mAdapterForTAB.notifyDataSetChanged();
				}
				mGridView.resetToTop();
				try {
					JSONObject jsonObject = new JSONObject(aOutput);
					String status = jsonObject.getString("status");
					if (status.equals("EMSE00")) {
						getDetailForSingleArticle(jsonObject
								.getJSONObject("data"));

					}

				} catch (Exception e) {
					System.out.println("exception on detail processing"
							+ e.getMessage());
				}
				if (selectedRecentInd == 1) {
					filterIcon.setVisibility(View.GONE);
				} else {
					filterIcon.setVisibility(View.GONE);
				}
			} else if (RequestCode.STOCK_VERFIY.equals(aRequestCode)) {
				try {
					System.out.println("STOCK--" + aOutput);
					JSONObject stockResults = new JSONObject(aOutput);
					if (stockResults.getString("status").equalsIgnoreCase(
							"EMSE00")) {
						stockQuantity = stockResults.getJSONObject("data")
								.getInt("Quantity");

						// Only a positive quantity enables the buy controls. Zero, or a
						// non-success status, leaves them as they were.
						if (stockQuantity > 0) {
							System.out.println("STOCK VERIFYING");
							isStockAvailable = true;
							universalImageLoader.displayImage(prefs.getString(
									"basket_icon_details_on", ""), buyNow);
							buyNow.setOnClickListener(buyNowOnclick);
							buyNowTitle.setOnClickListener(buyNowOnclick);
							aBuyAsingleProductBTN
									.setBackgroundResource(R.drawable.buy_now_green);
							aBuyAsingleProductBTN.setEnabled(true);
						}
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// This runs after stock handling even when parsing failed. It continues the chain
				// STOCK_VERFIY, then PRODUCT_VIEW, then SEE_MORE_COMMENT.
				executeService(RequestCode.PRODUCT_VIEW, countProductView());
			} else if (RequestCode.BUY_FOR_NOW.equals(aRequestCode)) {
				System.out.println(aOutput);
				if (aOutput != null) {
					try {
						JSONObject json = new JSONObject(aOutput);
						if (json.getString("status").equalsIgnoreCase("emse00")) {
							JSONObject data = new JSONObject(json
									.getString("data"));
							basketURL = data.getString("basket_url");
							basketSessionKey = data.getString("SessionKey");
							System.out.println("url---->" + basketURL);
							executeService(RequestCode.BUY_FOR_NOW_HTML,
									getInputForHtmlBuyNow());
						} else {
							SharedPreferences.Editor e = prefs.edit();
							e.putString("userid", null);
							e.commit();
							navigateTo(this, LoginActivity.class);
							finish();
						}
					} catch (JSONException e) {

						e.printStackTrace();
					}
				}
			} else if (RequestCode.SEE_MORE_COMMENT.equals(aRequestCode)) {
				seeCommentsTitle.setText("View Reviews");
				commentResponse = aOutput;
				try {

					CommentOutput outputFromService = (CommentOutput) ModelUtil
							.deserialize(commentResponse, CommentOutput.class);
					averageOverallRating = outputFromService
							.getAverageOverallRating();
					// The average is rounded to one decimal by formatting and parsing back. For
					// example, 4.26 becomes "4.3" and then 4.3f.
					NumberFormat nf = NumberFormat.getNumberInstance();
					nf.setMaximumFractionDigits(1);
					averageOverallRating = (float) Double.parseDouble(nf
							.format(averageOverallRating));
					ratingBar.setRating(averageOverallRating);
					txtRating.setText("  (" + averageOverallRating + ")");
					txtRating.setTextColor(Color.BLACK);
					comments = outputFromService.getData();

				}

				catch (NumberFormatException e1) {
					System.out.println("number exception---->" + e1);
					// Returning here skips the tablet orientation pass at the end of the method.
					return;
				} catch (Exception e1) {
					System.out.println("comment serializer exception---->"
							+ e1);
				}

			} else if (RequestCode.ADD_PRODUCTS.equals(aRequestCode)) {

				System.out.println("wishlist--->" + aOutput);
				SharedPreferences.Editor e = prefs.edit();
				// The count is bumped locally by one rather than re-fetched after adding.
				e.putInt("wishCount", prefs.getInt("wishCount", 0) + 1);
				e.putInt("removeDupWishList", removeDupFromWishlist.size());
				e.commit();
				setWishCount();
				addEventView(this, "Products", "Product Detail-Add to Wishlist",
						productTitle, null);

			} else if (RequestCode.GET_WISHANDPRODUCT.equals(aRequestCode)) {
				wishArrayList = getwishList(aOutput);
				// removeDupFromWishlist holds only the wishlist entries for the current product.
				// wishCount covers the whole wishlist.
				removeDupFromWishlist = getKidForProduct(productArticleId,
						wishArrayList);

				System.out.println("removeDupFromWishlist----->"
						+ removeDupFromWishlist);

				SharedPreferences.Editor e = prefs.edit();
				e.putInt("wishCount", getWishlistCount(wishArrayList));
				e.putInt("removeDupWishList", removeDupFromWishlist.size());
				e.commit();

				setWishCount();

				radialLayoutPhone();
			} else if (RequestCode.PRODUCT_LIKE.equals(aRequestCode)) {
				setViewAndLikeCount(aOutput);

			} else if (RequestCode.STORE_AVAILABILITY.equals(aRequestCode)) {
				try {
					JSONObject results = new JSONObject(aOutput);
					JSONArray data = results.getJSONArray("data");
					// The list is cleared so that repeated lookups do not stack stores. The panel
					// is shown even if parsing stops partway, with whatever entries were added
					// before that.
					if (availableStores != null) {
						availableStores.clear();
					}
					for (int i = 0; i < data.length(); i++) {

						HashMap<String, String> store = new HashMap<String, String>();
						JSONObject object = (JSONObject) data.get(i);
						store.put("name", object.getString("name"));
						store.put("quantity", object.getString("quantity"));
						store.put("store_code", object.getString("store_code"));

						availableStores.add(store);
					}

				} catch (JSONException e) {

					e.printStackTrace();
				}

				lstAvailableList.setAdapter(new AvailableStores());
				availabilityLayout.setVisibility(View.VISIBLE);

			} else if (RequestCode.PRODUCT_VIEW.equals(aRequestCode)) {
				System.out.println("this like result---->" + aOutput);
				setViewAndLikeCount(aOutput);
				executeService(RequestCode.SEE_MORE_COMMENT,
						getInputForCommentList());
			}
		}
		// The second orientation pass runs only on large tablets, after the views above have
		// changed.
		if (CompatibilityUtil.isTablet(getApplicationContext())
				&& CompatibilityUtil.isTabletLarge(getApplicationContext())
				&& !CompatibilityUtil.isPhone(getApplicationContext()))	
			fitOrientation();
	}
}
