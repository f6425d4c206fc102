/*
 * Holds the state of the app's main screen activity: a staggered grid view and its adapter,
 * category filter lists, search flags and keyword, page counters, and article records kept as
 * string-to-string maps. The article lists myArticles and newMyArticles and the grid view are
 * static, so every instance of the class shares them. The filter lists, localArticles, responses,
 * hmDetail and searchableList start null until assigned, while the other collections are created
 * empty here.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.etsy.android.grid.StaggeredGridView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppressions silence warnings about hardcoded left/right gravity, Handler subclasses
 * that may leak the activity, and locale-dependent formatting; the three interfaces let the
 * activity act as its own click, touch and keyboard editor-action listener.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" }) public class MainActivity extends ActivityManager implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {

	//Adapter
	STGVAdapter mAdapter;
	
	//GridView
	public static StaggeredGridView mGridView;

	//Category Filter
	ArrayList<HashMap<String, String>> myFilterCategoryList;
	ArrayList<String> myFilterCatCode;
	ArrayList<String> myFilterCategoryTempList;

	private boolean isReached;

	protected int currentChildIndex;
	int currentListIndex;

	private String searchKeyword;
	public boolean isSearching, isLoadedSearchContent;
	private InputMethodManager keyboardManager;

	private int qPageIndex;

	// Static, so both lists outlive any single activity instance within the process; each article
	// is one HashMap of string fields.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>(), newMyArticles = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> localArticles;

	private String resultArrayCategory, resultFromHome, commentResponse;
	private String articleListResponse;
	private List<String> responses;

	private LinearLayout filterLayout, llSideMenu;
	private boolean isStockAvailable;
	private boolean isaddedFooter;
	private boolean isBackVisible;
	private TextView descriptionTitle;

	private RelativeLayout descriptionLayout, rlBack, rlHamburg;
	private ImageView filterIcon;
	private TextView seeCommentsTitle;
	private EditText searchBox;
	private TextView similarProductName;

	private int isFirstTouchOnSearchBox;
	private int totalAddedWishList;

	private boolean isShowGrid;

	protected boolean isCategoryEndReached;

	//Filter Category Response
	public String resultArrayBrand;

	private String category_id;
	private ArrayList<String> iconList = new ArrayList<String>();
	private ArrayList<Integer> iconCat_Id = new ArrayList<Integer>();
	boolean isDoubleTap = false;

	private int pageNo;
	protected int totalPages;
	private ArrayList<Integer> pageNoOfPages = new ArrayList<Integer>();
	private ArrayList<Integer> noOfPages = new ArrayList<Integer>();
	private ArrayList<String> lastIDList = new ArrayList<String>();
	private ArrayList<Integer> currentDetailIndexes = new ArrayList<Integer>();
	// Each inner list holds article maps in the same shape as myArticles.
	private ArrayList<ArrayList<HashMap<String, String>>> similarQueue = new ArrayList<ArrayList<HashMap<String, String>>>();
	private ArrayList<String> catIDList = new ArrayList<String>();

	// The -1 starting values here and below (selectedCategoryIndex, countProLike, countProView,
	// previousPageNo) can be told apart from any non-negative index or count.
	private int isShowMenu = -1;

	private boolean isDetailShow = false;

	private TextView showMore;

	private int selectedCategoryIndex = -1;

	ArrayList<String> similarNameLists = new ArrayList<String>();
	private HashMap<String, String> hmDetail;
	private boolean isShownMoreDesc;
	private int selectedRecentInd;
	private int countProLike = -1, countProView = -1;

	private int previousPageNo = -1;
	private TextView txtNoNetwork;

	boolean isDialogVisible = false;
	boolean isBuyASingleItem = false;

	public ArrayList<String> searchableList;

}
