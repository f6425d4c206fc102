/*
 * Holds the state of the main screen activity, a subclass of ActivityManager that is its own
 * click, touch and editor-action listener. It keeps references to its layouts, image views, search
 * box, circle layout and a staggered grid, along with page counters, and lists of string-keyed
 * maps for articles and similar items.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.model.BazarVoice;
import com.obnero.obnero.model.BuyForNow;
import com.obnero.obnero.model.BuyNowItem;
import com.obnero.obnero.model.CommentOutput;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.CircleLayout;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.Constants.RequestCode;
import com.obnero.obnero.util.Constants.RequestType;
import com.obnero.obnero.util.ModelUtil;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences the lint warnings for hard-coded left/right gravity, Handler inner classes that may
 * leak, and formatting that uses the default locale.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements
		OnClickListener, OnTouchListener, OnEditorActionListener {

	// Global declaration for layouts
	private LinearLayout llSideMenu, availabilityLayout,similarProductLayout;
	private RelativeLayout rlSearchBox, rlBack, rlHamburg, detailLayout;
	// stagered grid view of products
	public static StaggeredGridView mGridView;
	// images
	private ImageView imgBack, imgSimilarBack, imgHamburger, buyNow,
	filterIcon, wishList, insideWishList;
	protected int totalPages;
	private int pageNo;
	int currentListIndex;
	boolean isDoubleTap = false;
	
	// Unlike the lists below, this one has no initializer, so it is null until something assigns
	// it.
	private List<String> responses;

	private List<BazarVoice> comments = new ArrayList<>();
	// Both article lists are static, so their contents are shared across instances rather than
	// reset with each new activity.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> removeDupFromWishlist = new ArrayList<HashMap<String, String>>();;

	private ArrayList<Integer> pageNoOfPages = new ArrayList<Integer>();
	private ArrayList<Integer> noOfPages = new ArrayList<Integer>();
	private ArrayList<String> lastIDList = new ArrayList<String>();
	private ArrayList<Integer> currentDetailIndexes = new ArrayList<Integer>();
	// Each element is a whole list of article maps, so this holds several item lists at once, not
	// single items.
	private ArrayList<ArrayList<HashMap<String, String>>> similarQueue = new ArrayList<ArrayList<HashMap<String, String>>>();
	private ArrayList<String> catIDList = new ArrayList<String>();
	private boolean circleEnable = false, isDetailShow = false;
	ArrayList<String> similarNameLists = new ArrayList<String>();
	String mySelectedDetailedArticleID = "";
	private LinearLayout llOtherOpt;
	// Both counts start at -1, below any real count, so an unset value stays distinct from zero.
	private int countProLike = -1, countProView = -1;
	private int selectedRecentInd;
	protected String selectedDiscountArticle;
	private EditText searchBox;
	private String category_id;
	private boolean isNeedBackToHome;
	private CircleLayout circleLayout;
	STGVAdapter mAdapter;

}
