/*
 * Declares the state of an Android activity that extends ActivityManager and acts as its own
 * click, touch and editor-action listener. The fields hold a staggered grid and its adapter,
 * article lists stored as string maps, paging counters, search input and state, and category,
 * brand, age, gender and value-range selections.
 */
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

/**
 * Turns off these three lint checks for every member of the class.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener,
		TextView.OnEditorActionListener {

	// Static, so every instance of the class and other classes share this one grid reference.
	public static StaggeredGridView mGridView;
	
	STGVAdapter mAdapter;

	int currentListIndex;
	protected int currentChildIndex;
	public boolean isSearching;

	// Each article is a map from string keys to string values; being static, both lists are shared
	// by all instances.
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
	private LinearLayout llSideMenu;

	private String searchKeyword;
	public boolean isLoadedSearchContent;
	private boolean isReached;
	private int max;
	private boolean isBrandEnable = false;
	private boolean isShowGrid;
	private boolean isDetailShow = false;
	// Starts at -1, which is outside any list index.
	private int selectedCategoryIndex = -1;
	private boolean isBackVisible;
	private int selectedRecentInd;
	ArrayList<Integer> bgColor = new ArrayList<Integer>();
	// Typed as Object, so both start as boxed Integer zeros.
	private Object minValue = 0, maxValue = 0;
	String ages;
	private boolean isFemale;
	private boolean isMale;
	protected String categoryPosition = "1";
	String selectedBrandID;

	// Not static, so each holder keeps a reference to its enclosing activity instance.
	class ViewHolder {
		TextView aText;
		ImageView aImge;
	};

}
