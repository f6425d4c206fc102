/*
 * Holds the state of a phone-layout activity: an article grid, search fields, paging lists and
 * detail-navigation indexes. LocalAsyncTask is the only behaviour here. It fetches the article
 * download endpoint on a background thread into the shared response field. Back on the UI thread,
 * it hands that text to getLocalList and stores the result in localResponse.
 */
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

	
	// Static, so this view reference is shared by every instance and outlives any single activity.
	public static StaggeredGridView mGridView;
	// Static lists are shared across instances, so their contents persist when the activity is
	// recreated.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();
	
	private ArrayList<HashMap<String, String>> localResponse;
	private String articleListResponse;
	// Written in doInBackground and read in onPostExecute; AsyncTask runs the background step
	// before the post step, so the read sees the fetched value.
	public String response;

	public static ImageView window;
	
	private PullToRefreshScrollView svBrandsContainer;
	private String searchKeyword;
	String ages;
	private DataAdapter1 mAdapter;
	private DataAdapterForTab mAdapterForTAB;

	int currentListIndex, difference;
	private LinearLayout llOtherOpt;
	protected int currentChildIndex;
	private boolean isShowGrid;
	public boolean isSearching;
	private List<String> responses;
	private boolean isBrandEnable = false;
	protected String productArticleId;
	Handler handler;
	private String lastId;
	protected int totalPages;
	private ArrayList<Integer> pageNoOfPages = new ArrayList<Integer>();
	// selectedCategoryIndex starts at -1, outside any valid list index.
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
	private SharedPreferences prefs;
	private RelativeLayout rlSearchBox;
	private int selectedRecentInd;

	// Inner (non-static) task that reaches activity fields through MainActivityPhone.this, so it
	// keeps the activity referenced while running.
	public class LocalAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			ServiceHandler obj = new ServiceHandler();
			response = "";

			// Blocks this worker thread until the service call returns, then replaces response
			// with its result.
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
			// A null result skips parsing, leaving localResponse at its previous value.
			if (response != null)
				localResponse = getLocalList(response);
		}
	}

	ArrayList<Integer> bgColor = new ArrayList<Integer>();
	// Both bounds hold a boxed Integer 0 typed as Object.
	private Object minValue = 0;
	private Object maxValue = 0;
	protected String categoryPosition = "1";
}
