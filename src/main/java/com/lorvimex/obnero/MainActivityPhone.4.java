/*
 * Declares the state of a phone main screen that extends ActivityManager and serves as its own
 * click, touch and editor-action listener. It keeps a staggered grid and image view in static
 * fields, static article lists shared across instances, layout and adapter references, and paging,
 * search and selection values.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.model.BazarVoice;
import com.obnero.obnero.model.HomeData;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns off the RtlHardcoded, HandlerLeak and DefaultLocale lint checks for the whole class.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {
	// Static, so the grid reference is shared by every instance and reachable without one.
	public static StaggeredGridView mGridView;
	List<HomeData> CategoryIconlist;
	private SharedPreferences prefs;
	int currentListIndex;

	protected boolean isCategoryEndReached;

	private boolean isDetailShow = false;

	// Created once when the class loads and shared by all instances; each article is a map from
	// string keys to string values.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();

	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();
	private InputMethodManager keyboardManager;

	LinearLayout topLayout;
	private RelativeLayout container, detailLayout, detailView,
			innerLayout, backIconLayout;
	private LinearLayout childLeft;
	private TextView txtNoNetwork;
	private DataAdapterForTab mAdapterForTAB;
	private DataAdapter1 mAdapter;
	private boolean isaddedFooter, isShowGrid;
	private List<String> responses;
	private boolean isPromo;

	private String bannerLinkId;
	private String selectedBrandID;
	private int selectedRecentInd;
	private ImageView menuIcon;
	private String searchKeyword;

	// As an int field it starts at 0 until assigned.
	private int pageNo;

	protected String productArticleId;
	private int id;
	// Static like mGridView, so one view reference is shared by all instances.
	public static ImageView window;

}
