/*
 * Holds the state for a phone-layout main screen: view references, paging and search fields,
 * selection flags, and two static article lists shared by every instance of the class. The class
 * is registered as a click, touch and editor-action listener through the interfaces it implements.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.common.HttpRequest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Suppresses lint warnings for hardcoded left/right gravity, Handler subclasses that may leak
 * their outer instance, and locale-dependent string formatting.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener

{

    // Non-static inner class, so each instance keeps a reference to its enclosing activity.
    class ViewHolder
    {

        ImageView aImge;
        TextView aText;

    }
    private LinearLayout childLeft, childRight;
    private RelativeLayout container;
    private RelativeLayout menuIconLayout;
    private RelativeLayout backIconLayout;
    private EditText searchBox;
    private ImageView menuIcon;
    private DataAdapter1 mAdapter;
    private DataAdapterForTab mAdapterForTAB;
    private LinearLayout parentBrandLayout;
    private RelativeLayout rlSearchBox;
    private int pageNo;
    private String searchKeyword;
    private String articleListResponse;
    public boolean isSearching;
    private List<String> responses;
    // Static, so the list is shared by all instances and outlives any single activity while the
    // process lives; protected also exposes it to the whole package.
    protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
    private PullToRefreshScrollView svBrandsContainer;
    private int max;
    // Public static view references outlive the activity that created them unless they are
    // cleared.
    public static StaggeredGridView mGridView;
    public static ImageView window;
    private boolean isBrandEnable = false;
    private boolean isDetailShow = false;
    private int showBackArrow = 0;
    private SharedPreferences prefs;
    private ImageView filterIcon;
    private LinearLayout llOtherOpt;
    protected int currentChildIndex;
    int currentListIndex;
    private boolean isReached;
    protected boolean isLoadedSearchContent;
    private String lastId;
    private boolean isMale, isFemale;
    private LinearLayout similarProductLayout;
    protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();
    private ImageView selectImg;
    private ArrayList<Integer> pageNoOfPages = new ArrayList<Integer>();
    private ArrayList<Integer> noOfPages = new ArrayList<Integer>();
    private ArrayList<String> lastIDList = new ArrayList<String>();
    private ArrayList<Integer> currentDetailIndexes = new ArrayList<Integer>();
    private ArrayList<String> catIDList = new ArrayList<String>();
    protected int totalPages;
    private boolean isShowGrid;
    // Starts at -1, below any valid list index, so no category counts as selected at first.
    private int selectedCategoryIndex = -1;
    private boolean isBackVisible;
    int difference;
    String ages;
    ArrayList<Integer> bgColor = new ArrayList<Integer>();
    private String selectedBrandID;
    // Declared as Object, so the literal 0 is autoboxed to an Integer.
    private Object maxValue = 0;
    // Kept as a String, starting at "1" rather than a number.
    protected String categoryPosition = "1";

}
