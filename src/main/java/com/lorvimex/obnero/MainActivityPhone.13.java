/*
 * Declares the state of a phone screen that extends ActivityManager and also serves as click,
 * touch and editor-action listener. Article lists and the grid view are static, so every instance
 * shares them, while views, preferences, comment data and paging and selection values belong to
 * each instance.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.model.BazarVoice;
import com.obnero.obnero.model.CommentOutput;
import com.obnero.obnero.util.CircleLayout;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants.RequestCode;
import com.obnero.obnero.util.ModelUtil;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences the lint checks for hardcoded left/right gravity, Handler subclasses that may leak, and
 * locale-dependent string formatting.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {

	// Each article is a map of string keys to string values; being static, both lists outlive any
	// one activity instance and are visible to subclasses and the package.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();

	private TextView txtTitle, seeCommentsTitle;
	private TextView buyNowTitle;
	private CircleLayout circleLayout;
	private ImageView wishList, insideWishList;
	private RelativeLayout rlSearchBox, detailLayout, backIconLayout;
	// Public and static, so other classes can reach this one grid, and a later instance replaces
	// the reference.
	public static StaggeredGridView mGridView;
	private TextView txtRating;
	private RatingBar ratingBar;
	private String commentResponse;
	// Starts empty rather than null, so it can be read before any comments arrive.
	private List<BazarVoice> comments = new ArrayList<BazarVoice>();
	private DataAdapter1 mAdapter;
	private DataAdapterForTab mAdapterForTAB;

	private SharedPreferences prefs, prefsForCache;
	boolean isDoubleTap = false;
	private ArrayList<HashMap<String, String>> removeDupFromWishlist = new ArrayList<HashMap<String, String>>();
	private LinearLayout availabilityLayout;
	private ListView lstAvailableList;

	Button aBuyAsingleProductBTN;
	private boolean isDetailShow = false;
	ArrayList<String> similarNameLists = new ArrayList<String>();
	// Each entry is a whole list of article maps, so the outer list holds several article lists at
	// once.
	private ArrayList<ArrayList<HashMap<String, String>>> similarQueue = new ArrayList<ArrayList<HashMap<String, String>>>();
	private LinearLayout similarProductLayout;
	private TextView similarProductName;
	boolean isFilterSearchClicked = false;
	private List<String> responses;

	private String category_id;
	int currentListIndex;
	private boolean isBackVisible;
	private boolean isBasketBack;
	private boolean isStockAvailable;
	private String lastId;
	private int pageNo;
	protected String productArticleId;
	protected String productTitle;
	protected String selectedDiscountArticle;
	private int selectedRecentInd;
	protected int totalPages;
	// Stays null until something assigns a listener to it.
	View.OnClickListener buyNowOnclick;
}
