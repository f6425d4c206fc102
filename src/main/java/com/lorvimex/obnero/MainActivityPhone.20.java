package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.common.ServiceHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {

	
	public static StaggeredGridView mGridView;
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();
	
	private ArrayList<HashMap<String, String>> localResponse;
	private String articleListResponse;
	public String response;

	public static ImageView window;
	
	private PullToRefreshScrollView svBrandsContainer;
	private String searchKeyword;
	String ages;
	private DataAdapter1 mAdapter;
	private DataAdapterForTab mAdapterForTAB;

	int currentListIndex, difference;
	private LinearLayout llOtherOpt;
	protected boolean isLoadedSearchContent;
	protected int currentChildIndex;
	private boolean isShowGrid;
	public boolean isSearching;
	private List<String> responses;
	private boolean isBrandEnable = false;
	protected String productArticleId;
	Handler handler;
	private ImageView selectImg;
	private String lastId;
	protected int totalPages;
	private ArrayList<Integer> pageNoOfPages = new ArrayList<Integer>();
	private int showBackArrow = 0, pageNo, selectedCategoryIndex = -1;
	private ImageView menuIcon;
	private LinearLayout parentBrandLayout;
	private RelativeLayout backIconLayout;
	private RelativeLayout menuIconLayout;
	private ArrayList<Integer> noOfPages = new ArrayList<Integer>();
	private ArrayList<String> lastIDList = new ArrayList<String>();
	private ArrayList<Integer> currentDetailIndexes = new ArrayList<Integer>();
	private ArrayList<String> catIDList = new ArrayList<String>();
	private boolean isDetailShow = false, isMale, isFemale, isBackVisible,isLocalSearch;
	private EditText searchBox;
	private LinearLayout similarProductLayout;
	private ImageView filterIcon;
	private int max;
	private TextView txtDot;
	private SharedPreferences prefs;
	private RelativeLayout rlSearchBox;
	private int selectedRecentInd;

	private class GestureListener extends GestureDetector.SimpleOnGestureListener implements
			View.OnTouchListener {
		private static final float SWIPE_MIN_DISTANCE = 100;
		private static final float SWIPE_THRESHOLD_VELOCITY = 10;
		private static final float SWIPE_MAX_OFF_PATH = 200;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				System.out.println("max y---->"
						+ Math.abs((e1.getY() - e2.getY())));
				// A fling drifting more than 200 px vertically is ignored. A left swipe over 100
				// px turns txtDot yellow and a right swipe turns it green, only when its text is
				// longer than one character. Errors are swallowed and the default result is
				// returned.
				if (Math.abs((e1.getY() - e2.getY())) > SWIPE_MAX_OFF_PATH) {
					return false;
				} else {
					if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
							&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

						if (MainActivityPhone.this.txtDot.getText().length() > 1)
							MainActivityPhone.this.txtDot
									.setBackgroundColor(Color.YELLOW);

					} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
							&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						if (MainActivityPhone.this.txtDot.getText().length() > 1)
							MainActivityPhone.this.txtDot
									.setBackgroundColor(Color.GREEN);

					}
				}
			} catch (Exception e) {
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// Returning true consumes double taps.
			return true;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning false lets touches pass on to other handlers.
			return false;
		}
	}

	public class LocalAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			ServiceHandler obj = new ServiceHandler();
			// Clearing response first means no earlier value survives this call. localResponse is
			// rebuilt only when the call returns non-null.
			response = "";

			response = obj
					.makeServiceCall(
							"https://www.shopapp.example/api/v2.1/article/download",
							1, MainActivityPhone.this);
			System.out.println("local response on refresh---->" + response);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (response != null)
				localResponse = getLocalList(response);
		}
	}

	ArrayList<Integer> bgColor = new ArrayList<Integer>();
	private Object minValue = 0;
	private Object maxValue = 0;
	protected String categoryPosition = "1";

	// Runs a keyword search with the current filters. On success it rebuilds the grid from the
	// first result page and resets navigation and search controls.
	public class KeyBoardAsyncTask extends AsyncTask<Void, Void, Void> {
		// Set to 1 when the response lacks the "EMSE00" success code
		private int emptyBrand = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Only the first page shows a progress dialog, yet dismissDialog still runs after
			// every page.
			if (pageNo == 0)
				showProgressDialog(MainActivityPhone.this);

			setOrientation();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			
			List<NameValuePair> valueList = new ArrayList<NameValuePair>();
			
			// bgColor holds indexes into price. The smallest and largest selected index bound the
			// range, so selections [4, 1] send price[1] to price[4]. The size check keeps
			// Collections.min/max from throwing on an empty list. With nothing selected, both ends
			// are sent as "0".
			minValue = bgColor.size() > 0 ? price[Collections.min(bgColor)]:"0";
			maxValue = bgColor.size() > 0 ? price[Collections.max(bgColor)]:"0";
			
			// A local search resends the stored keyword; otherwise the text currently typed is
			// used. The box is cleared only afterwards, in onPostExecute.
			valueList.add(new BasicNameValuePair("q",isLocalSearch ? searchKeyword:searchBox.getText().toString()));
			valueList.add(new BasicNameValuePair("page", String.valueOf(pageNo)));
			// A missing last_id or age is sent as "0".
			valueList.add(new BasicNameValuePair("last_id", lastId == null ? "0"
					:lastId));
			valueList.add(new BasicNameValuePair("male", isMale ? "1" : "0"));
			valueList.add(new BasicNameValuePair("female", isFemale ? "1" : "0"));
            valueList.add(new BasicNameValuePair("age", ages == null ? "0"
							: ages));
            valueList.add(new BasicNameValuePair("price_from", minValue.toString()));
			valueList.add(new BasicNameValuePair("price_to", maxValue.toString()));
			valueList.add(new BasicNameValuePair("sort_by", categoryPosition == null ? "0"
							: categoryPosition));
			// Without a saved "country_code", country 2 is sent.
			valueList.add(new BasicNameValuePair("country_id", ""+prefs.getInt("country_code", 2)));
			HttpRequest
					.sharedInstance()
					.doHttpRequest(
							"https://www.shopapp.example/api/v2.1/search/keyword",
							valueList, MainActivityPhone.this);
			articleListResponse = HttpRequest.sharedInstance().responseString;
			// This is a plain substring check: any response text lacking "EMSE00" counts as a
			// failure and skips every screen update in the success branch.
			if (!articleListResponse.contains("EMSE00")) {
				emptyBrand = 1;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dismissDialog();
			if (emptyBrand != 1) {
				refreshdetail();
				isLoadedSearchContent = true;
				cleanResponse();
				responses.add(articleListResponse);
				// Fresh lists replace the static ones, which every instance shares, so the
				// adapters built below are bound to the new list objects.
				myArticles = new ArrayList<HashMap<String, String>>();
				newMyArticles = new ArrayList<HashMap<String, String>>();

				// pageNo advances before the totalPages check. With totalPages 1, the first result
				// page (pageNo 0 to 1) already counts as the last and gets the footer when it has
				// new articles.
				pageNo = pageNo + 1;

				getDataFromSearchAPI();

				if (MainActivityPhone.this.isPhoneBuild1) {
					mAdapter = new DataAdapter1(MainActivityPhone.this,
							R.layout.list_item_sample, myArticles);
					mGridView.setAdapter(mAdapter);
				} else {
					mAdapterForTAB = new DataAdapterForTab(
							MainActivityPhone.this, R.layout.list_item_sample,
							myArticles);
					mGridView.setAdapter(mAdapterForTAB);
				}
				mGridView.resetToTop();

				if (totalPages == pageNo) {
					if (newMyArticles.size() > 0)
						addFooterNavigation();
				}

				isBrandEnable = false;
				isShowGrid = false;
				difference = 0;
				window.setVisibility(View.VISIBLE);
				currentListIndex = 0;
				currentChildIndex = 0;
				isDetailShow = false;
				if (parentBrandLayout != null) {
					parentBrandLayout.setVisibility(View.GONE);
				}

				addListContent();
				showBackArrow = 0;
				llOtherOpt.setVisibility(View.VISIBLE);

				searchBox.getLayoutParams().width = getWidthByPercentage(25d);
				rlSearchBox.getLayoutParams().width = getWidthByPercentage(25d);
				menuIcon.setVisibility(View.VISIBLE);
				menuIconLayout.setVisibility(View.VISIBLE);
				backIconLayout.setVisibility(View.GONE);
				backIconLayout.setId(49);
				backIconLayout.requestLayout();
				showBackArrow = 0;
				searchBox.setText("");

				if (svBrandsContainer != null) {
					svBrandsContainer.setVisibility(View.GONE);
				}

				mGridView.setVisibility(View.VISIBLE);
				cancelSearch();
				// The navigation history is emptied so back navigation starts from this result.
				// The selectedCategoryIndex of -1 below means no category, as at start.
				pageNoOfPages.clear();
				noOfPages.clear();
				lastIDList.clear();
				currentDetailIndexes.clear();
				currentDetailIndexes.clear();
				catIDList.clear();
				backIconLayout.setVisibility(View.GONE);
				backIconLayout.setId(49);
				menuIconLayout.setVisibility(View.VISIBLE);
				backIconLayout.requestLayout();

				if (selectImg != null) {
					selectImg.setVisibility(View.VISIBLE);

				}
				similarProductLayout.setVisibility(View.GONE);

				isBackVisible = false;
				selectedCategoryIndex = -1;
				selectedRecentInd = -1;
				filterIcon.setVisibility(View.VISIBLE);
				filterIcon.setBackgroundResource(R.drawable.setting_grey);
			} else if (articleListResponse.contains("EMSE12")) {
				isBrandEnable = true;
                isSearching = false;
                searchBox.setText("");
                searchKeyword = "";
				// An empty grid gets the single-button alert. Otherwise showMessage1 is used and
				// the current articles stay on screen.
				if (myArticles.size() == 0) {
					showAlertSingleButton("Search",
							"Product not Found", 0, false, "OK", 2);
				} else {
					showMessage1("Product not Found", "Search", 0,
							false, "Ok");
				}
			} else {
				isBrandEnable = true;
                isSearching = false;
                searchBox.setText("");
                searchKeyword = "";
				if (myArticles.size() == 0) {
					showAlertSingleButton("Search",
							"Product not Found", 0, false, "OK", 2);
				} else {
					showMessage1("Product not Found", "Search", 0,
							false, "Ok");
				}
			}

		}
	}

	// Requests articles for the current filters and article id. After the request only the
	// progress dialog is handled.
	public class IconsAsyncTask extends AsyncTask<Void, Void, Boolean> {
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			dialog = new ProgressDialog(MainActivityPhone.this);
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			minValue = bgColor.size() > 0 ? price[Collections.min(bgColor)]:"0";
			maxValue = bgColor.size() > 0 ? price[Collections.max(bgColor)]:"0";

			List<NameValuePair> valueList = new ArrayList<NameValuePair>();
			valueList.add(new BasicNameValuePair("category_id", "5"));
			// Choosing both genders sends the same as choosing neither, 0 and 0. The keyword
			// search sends both flags as they are.
			if (isMale && isFemale) {
				valueList.add(new BasicNameValuePair("male", "0"));
				valueList.add(new BasicNameValuePair("female", "0"));
			} else {
				valueList.add(new BasicNameValuePair("male", isMale ? "1" : "0"));
				valueList.add(new BasicNameValuePair("female", isFemale ? "1"
						: "0"));
			}
			valueList.add(new BasicNameValuePair("age", ages == null ? "0"
							: ages));
			valueList.add(new BasicNameValuePair("price_from", minValue.toString()));
			
			// When the top price contains "+", its last two characters are cut before sending, so
			// "100 +" goes out as "100". Exactly two characters are dropped, whatever they are.
			valueList.add(new BasicNameValuePair("price_to", maxValue.toString().contains("+") ? 
					maxValue.toString().substring(0, (maxValue.toString().length() -2)): maxValue.toString()));
			
			valueList.add(new BasicNameValuePair("sort_by", categoryPosition == null ? "0"
							: categoryPosition));
			valueList.add(new BasicNameValuePair("country_id", ""+prefs.getInt("country_code", 2)));
			
			valueList.add(new BasicNameValuePair("article_id", productArticleId == null ? "0"
					: productArticleId));
			valueList.add(new BasicNameValuePair("page", String.valueOf(pageNo)));
			valueList.add(new BasicNameValuePair("last_id", lastId == null ? "0"
					: lastId));
			HttpRequest
					.sharedInstance()
					.doHttpRequest(
							"https://www.shopapp.example/api/v2.1/articles",
							valueList, MainActivityPhone.this);
			String responsestr = HttpRequest.sharedInstance().responseString;
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The dialog is dismissed only if it is still showing.
			if (dialog != null) {
				if (dialog.isShowing()) {
					dialog.dismiss();

				}
			}
		

		}
	}
}
