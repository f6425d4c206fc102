/*
 * Holds the state of the main screen activity, which extends ActivityManager and acts as its own
 * listener for clicks, touches and keyboard editor actions. Its fields keep a staggered grid,
 * article lists stored as string maps, paging counters, and references to the search, filter,
 * comment and side-menu widgets.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.model.BazarVoice;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.Constants.RequestCode;
import com.obnero.obnero.util.Constants.RequestType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Silences the lint warnings for hard-coded left/right gravity, Handler classes that may leak, and
 * string case changes made without an explicit locale.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager  implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {
	// Static, so one grid reference is shared by every instance of the class and can be reached
	// from any class.
	public static StaggeredGridView mGridView;
	// Static lists are created once when the class loads and are shared across instances, so their
	// contents outlive any single activity; each row is a map of string keys to string values.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();
	STGVAdapter mAdapter;
	/**
	 * Mainscreen Layout
	 */
	LinearLayout topLayout;
	private boolean isBasketBack;
	/**
	 * Search Layout
	 */
	private RelativeLayout searchContainer, container;
	/**
	 * side Menu
	 */
	private LinearLayout llSideMenu;

	/**
	 * CategoryView
	 */
	private PullToRefreshScrollView catScrollView;
	/**
	 * LIsts
	 */
	private List<BrandData> brands;
	// Starts as an empty list rather than null.
	private List<BazarVoice> comments = new ArrayList<BazarVoice>();

	private String category_id, lastId;
	String selectedBrandID;
	// Each entry is a whole article list with the same row shape as myArticles.
	private ArrayList<ArrayList<HashMap<String, String>>> similarQueue = new ArrayList<ArrayList<HashMap<String, String>>>();
	ArrayList<Integer> bgColor = new ArrayList<Integer>();

	/**
	 * Integers
	 */
	private int pageNo, max;
	protected int totalPages;
	/**
	 * Images
	 */
	private ImageView imgWish, imgMap, wishList, img_close, filterIcon, img_arrow;
	/**
	 * TextViews
	 */
	private TextView txt_go, txt_category, txt_price_value, txt_age_selected, similarProductName, seeCommentsTitle, txtNoNetwork, 
	txtLogin;
	private TextView txtbasketCount;
	/**
	 * Linear-Layout
	 */
	private LinearLayout commentLayout, price_layout, filterLayout;

	private LocationManager locationManager;
	/**
	 * Search Bar
	 */
	private EditText searchBox;
	// All three flags start false, as Java boolean fields do.
	private boolean isNeedBackToHome, isGoneWishList, isGoneSettingsPage;
	int currentListIndex;
	private int totalAddedWishList;
	protected boolean isCategoryEndReached;
	// Holds null until it is assigned.
	String ages;

}
