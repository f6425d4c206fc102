/*
 * Declares the state of a screen that lists brands: layout containers, a pull-to-refresh scroll
 * view for brands, a basket count label, lists of articles, stores and filter categories, and a
 * multi-selection adapter. A nested listener serves as both gesture and touch listener.
 */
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

/**
 * Silences lint warnings about hardcoded left/right gravity, Handler inner classes and
 * default-locale string formatting.
 */
@SuppressLint({"RtlHardcoded", "HandlerLeak", "DefaultLocale"})
public class MainActivity extends ActivityManager implements View.OnClickListener,
		 View.OnTouchListener, TextView.OnEditorActionListener {

	private RelativeLayout container, searchContainer;
	private PullToRefreshScrollView svBrandsContainer;
	private TextView descriptionTitle;
	public String resultArrayBrand, response;
	private List<BrandData> brands;

	// Static, so both article lists are shared by every instance and outlive a recreated activity
	// while the process lives.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();
	protected int totalPages;
	private TextView txtbasketCount;
	private ArrayList<HashMap<String, String>> availableStores = new ArrayList<HashMap<String, String>>();

	ListView myCategoriesLST;

	ArrayList<HashMap<String, String>> myFilterCategoryList;
	CustomAdapterMultiSelection myAdapterMultiSelection;

	private class BrandGestureListener extends GestureDetector.SimpleOnGestureListener
			implements View.OnTouchListener {

		/**
		 * Returns true for every event, marking it consumed so the view's own click and touch
		 * handling never sees it.
		 */
		public boolean onTouch(View v, MotionEvent event) {

			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// Returning false reports double taps as unhandled.
			return false;
		}
	}

}
