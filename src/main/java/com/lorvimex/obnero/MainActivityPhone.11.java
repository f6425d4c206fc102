/*
 * Holds the state of an activity that extends ActivityManager and serves as its own click, touch
 * and editor-action listener: view references, article lists kept as string-keyed maps, paging and
 * category trackers, a wishlist count, and int and boolean flags for the menu, detail view and
 * back navigation. No methods are declared here, so no call order is fixed.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.Constants;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The lint suppressions cover hardcoded left/right gravity, non-static Handler subclasses and
 * locale-default formatting throughout the class.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {

	// Being static, this grid reference is shared by every instance and outlives any single
	// activity instance.
	public static StaggeredGridView mGridView;
	// Each article is one map of string keys to string values; as static fields these lists keep
	// their contents across instances.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String,String>>();
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String,String>>();

	private TextView similarProductName;
	private LinearLayout subContainer;
	private ImageView menuIcon;
	private EditText searchBox;
	private SharedPreferences prefs;

	private RelativeLayout container;

	private LinearLayout childLeft;
	private LinearLayout childRight;

	private LinearLayout llOtherOpt;

	private ImageView filterIcon;
	private RelativeLayout menuIconLayout;
	private RelativeLayout backIconLayout;
	private RelativeLayout searchContainer;

	private RelativeLayout parentRadial;
	private RelativeLayout detailView;
	private DataAdapter1 mAdapter;

	private DataAdapterForTab mAdapterForTAB;

	private LinearLayout similarProductLayout;
	// Unlike the static article lists, this list and the paging and category lists below start
	// empty for each new instance.
	private ArrayList<HashMap<String , String>> removeDupFromWishlist = new ArrayList<HashMap<String , String>>();
	private PullToRefreshScrollView svBrandsContainer;
	private RelativeLayout rlSearchBox;
	private ArrayList<Integer> pageNoOfPages=new ArrayList<Integer>();
	private ArrayList<Integer> noOfPages=new ArrayList<Integer>();
	private ArrayList<String> lastIDList=new ArrayList<String>();
	private ArrayList<Integer> currentDetailIndexes=new ArrayList<Integer>();
	private ArrayList<String> catIDList=new ArrayList<String>();
	private ImageView wishList;
	private int totalAddedWishList;

	private LinearLayout radialContentLayout;
	protected int totalPages;
	private int pageNo;
	private String lastId;
	private String category_id;
	int currentListIndex;
	private int id;
	// The deprecation suppression applies only to this field declaration.
	@SuppressWarnings("deprecation")
	private InputMethodManager keyboardManager;
	private int max;
	protected String productArticleId;
	private int selectedRecentInd;

	// An int rather than a boolean, so it can take more than two states; it starts at -1.
	private int isShowMenu = -1;

	private boolean isDetailShow = false;

	private int showBackArrow = 0;
	private boolean isNeedBackToHome = true;
	// Each element is a whole article list, so several lists can be queued at once.
	private ArrayList<ArrayList<HashMap<String, String>>> similarQueue = new ArrayList<ArrayList<HashMap<String, String>>>();

}
