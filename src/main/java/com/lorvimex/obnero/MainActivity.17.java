package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.common.HttpRequest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener,
		TextView.OnEditorActionListener {

	public static StaggeredGridView mGridView;
	
	STGVAdapter mAdapter;

	int currentListIndex;
	protected int currentChildIndex;
	public boolean isSearching;

	// These lists are static, so they outlive any single activity instance.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();
	
	private String lastId;
	private List<String> responses;
	private int pageNo;
	protected int totalPages;
	private String articleListResponse;
	
	private ArrayList<Integer> pageNoOfPages = new ArrayList<Integer>();
	private ArrayList<Integer> noOfPages = new ArrayList<Integer>();
	private ArrayList<String> lastIDList = new ArrayList<String>();
	private ArrayList<Integer> currentDetailIndexes = new ArrayList<Integer>();
	
	private ArrayList<String> catIDList = new ArrayList<String>();
	private EditText searchBox;
	private ImageView selectImg;
	private LinearLayout llSideMenu;

	private String searchKeyword;
	public boolean isLoadedSearchContent;
	private boolean isReached;
	private int max;
	private boolean isBrandEnable = false;
	private boolean isShowGrid;
	private boolean isDetailShow = false;
	private int selectedCategoryIndex = -1;
	private boolean isBackVisible;
	private int selectedRecentInd;
	ArrayList<Integer> bgColor = new ArrayList<Integer>();
	private Object minValue = 0, maxValue = 0;
	String ages;
	private boolean isFemale;
	private boolean isMale;
	protected String categoryPosition = "1";
	String selectedBrandID;

	public class SearchAsyncTask extends AsyncTask<Void, Void, Void> {
		private int emptyBrand = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog appears only for the first page, so later page loads stay
			// silent.
			if (pageNo == 0) {
				showProgressDialog(MainActivity.this);
			}

			setOrientation();
		}

		@Override
		protected Void doInBackground(Void... params) {
			List<NameValuePair> args = new ArrayList<NameValuePair>();
			isReached = false;

			// The price bounds come from the smallest and largest selected indexes in bgColor, so
			// [3, 1] gives price[1] and price[3]. With nothing selected, both bounds are "0".
			minValue = (bgColor.size() > 0) ? (price[Collections
					.min(bgColor)]) : "0";

			maxValue = (bgColor.size() > 0) ? (price[Collections
					.max(bgColor)]) : "0";

			args.add(new BasicNameValuePair("brand_id", selectedBrandID));
			args.add(new BasicNameValuePair("male", (isMale) ? "1" : "0"));
			args.add(new BasicNameValuePair("female", (isFemale) ? "1"
					: "0"));
			args.add(new BasicNameValuePair("age", ages == null ? "0"
					: ages));
			args.add(new BasicNameValuePair("price_from", minValue
					.toString()));
			// A value like "100 +" loses its two-character suffix
			args.add(new BasicNameValuePair("price_to",
					maxValue.toString().contains("+") ? maxValue.toString()
							.substring(
									0,
									maxValue.toString().length() - 2)
							: maxValue.toString()));
			args.add(new BasicNameValuePair("sort_by",
					(categoryPosition == null) ? "0" : categoryPosition));
			args.add(new BasicNameValuePair("country_id", prefs.getInt(
					"country_code", 2) + ""));
			args.add(new BasicNameValuePair("page", String.valueOf(pageNo)));
			args.add(new BasicNameValuePair("last_id", (lastId == null) ? "0"
					: lastId));
			HttpRequest
					.sharedInstance()
					.doHttpRequest(
							"https://api.toyshop.example/api/v2.1/search/brand",
							args, MainActivity.this);
			articleListResponse = HttpRequest.sharedInstance().responseString;
			// emptyBrand becomes 1 when the response lacks "EMSE00", so onPostExecute takes the
			// success path only for responses that contain it.
			if (!articleListResponse.contains("EMSE00"))
				emptyBrand = 1;

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dismissDialog();

			if (emptyBrand != 1) {
				refreshdetail();
				isLoadedSearchContent = true;
				responses.clear();
				responses.add(articleListResponse);
				// pageNo advances only after the response is stored. With totalPages 3, the footer
				// is added once the third page has loaded and pageNo reaches 3.
				pageNo += 1;
				getDataFromSearchAPI();
				mAdapter = new STGVAdapter(MainActivity.this,
						getApplication(), myArticles);
				mGridView.setAdapter(mAdapter);
				mGridView.resetToTop();
				if (totalPages == pageNo) {
					if (newMyArticles.size() > 0) {
						addFooterNavigation();
					}
				}

				// A successful search resets all navigation state, so the new results start at the
				// top with no category, detail or recent item selected.
				currentChildIndex = currentListIndex = 0;
				isBrandEnable = isShowGrid = isDetailShow = false;
				showHamburger();
				pageNoOfPages.clear();
				noOfPages.clear();
				lastIDList.clear();
				currentDetailIndexes.clear();
				currentDetailIndexes.clear();
				catIDList.clear();

				if (selectImg != null)
					selectImg.setVisibility(View.VISIBLE);
				isBackVisible = false;
				selectedCategoryIndex = selectedRecentInd = -1;
				mGridView.scrollTo(0, 0);
				fitOrientation();
			} else {
				// Any response without "EMSE00" clears the search box and keyword. A dialog is
				// shown if no articles are loaded, otherwise a message.
				if (articleListResponse.contains("EMSE12")) {
					isBrandEnable = true;
					isSearching = false;
					searchBox.setText("");
					searchKeyword = "";
					if (myArticles.size() == 0)
						showAlertSingleButton("Search", "Product not Found", 0,
								false, "OK", 2);
					else
						showMessage1("Product not Found", "Search", 0, false,
								"Ok");
				} else {
					isBrandEnable = true;
					isSearching = false;
					searchBox.setText("");
					searchKeyword = "";

					if (myArticles.size() == 0)
						showAlertSingleButton("Search", "Product not Found", 0,
								false, "OK", 2);
					else
						showMessage1("Product not Found", "Search", 0, false,
								"Ok");
				}
			}
			
			
			// This runs on both paths, so on failure it refreshes the adapter from an earlier
			// search, and mAdapter must already be set.
			mAdapter.notifyDataSetChanged();
		}
	}


	// A horizontal fling must exceed 100 px and 100 px/s. A rightward fling over 150 px toggles
	// the side menu, and any other horizontal fling only hides it. Vertical flings go to
	// onSwipeTop or onSwipeBottom.
	private class SwipeGestureListener extends
			GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

		private final int SWIPE_THRESHOLD = 100;

		private final int SWIPE_VELOCITY_THRESHOLD = 100;


		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			return false;
		}


		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			boolean result = false;
			try {
				float diffY = e2.getY() - e1.getY();
				float diffX = e2.getX() - e1.getX();
				// The larger of the two displacements decides whether the fling counts as
				// horizontal or vertical.
				if (Math.abs(diffX) > Math.abs(diffY)) {
					if (Math.abs(diffX) > SWIPE_THRESHOLD
							&& Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
						if (diffX > 150.0F) {
							if (llSideMenu.getVisibility() == View.GONE) {
								showSideMenu();
							} else if (llSideMenu.getVisibility() == View.VISIBLE) {
								hideSideMenu();
							}

						} else {
							if (llSideMenu.getVisibility() == View.VISIBLE) {
								hideSideMenu();
							}

						}

					}
					result = false;

				} else if (Math.abs(diffY) > SWIPE_THRESHOLD
						&& Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {

					if (diffY > 0) {
						onSwipeBottom();
					} else {
						onSwipeTop();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// This is always false, so the fling is never consumed.
			return result;
		}
	}

	class ViewHolder {
		TextView aText;
		ImageView aImge;
	};

}
