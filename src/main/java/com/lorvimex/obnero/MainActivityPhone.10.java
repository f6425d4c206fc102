/*
 * Declares a phone-screen class that extends the same-package ActivityManager and handles its own
 * click, touch and keyboard editor-action events. The class body holds only fields. They keep the
 * screen's views, article and brand data, filter selections, search box, wishlist and basket
 * counters, preferences and a Handler. Its methods would share this state.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import com.etsy.android.grid.StaggeredGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.model.BazarVoice;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * These suppress lint warnings for hard-coded left/right gravity, non-static Handler use and
 * default-locale string case conversion.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		OnClickListener, OnTouchListener,OnEditorActionListener
 {

	private TextView txtLogin;

	private TextView txtNoNetwork;
	// Being static, this one grid reference is shared by every instance and reachable from other
	// classes without an instance.
	public static StaggeredGridView mGridView;

	// Created once when the class loads and shared by all instances, so entries persist across
	// activity instances until cleared; each entry maps string keys to string values.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();

	// All four flags start false, as Java defaults boolean fields.
	private boolean isGoneWishList, isGoneSettingsPage, isMale, isFemale;
	// Starts at 0 by default.
	private int pageNo;

	int currentListIndex;

	
	List<BrandData> brands;

	private TextView txt_price_value;


	private LinearLayout price_layout;

	private PullToRefreshScrollView svBrandsContainer;
	private int emptyBrand;

	private RelativeLayout rlSearchBox;
	private EditText searchBox;
	// Static like mGridView, so one view reference is shared class-wide.
	public static ImageView window;
	private LocationManager locationManager;
	
	private LinearLayout age_layout;

	private RelativeLayout backIconLayout;
	private LinearLayout childLeft;
	private LinearLayout commentLayout;
	private RelativeLayout container;
	private int id;
	private boolean isArrow;
	protected boolean isCategoryEndReached;
	private DataAdapter1 mAdapter;
	private DataAdapterForTab mAdapterForTAB;
	private ImageView menuIcon;
	protected String productArticleId;
	protected String productTitle;
	private RelativeLayout rlWish;
	private TextView seeCommentsTitle;
	private String selectedBrandID;
	private LinearLayout similarProductLayout;
	private TextView txtbasketCount;
	// Initialized empty so the list is non-null before any comments are loaded.
	private List<BazarVoice> comments = new ArrayList<BazarVoice>();
	// Starts at 0 explicitly.
	private int showBackArrow = 0;

	/*for filter*/
	
	private LinearLayout llOtherOpt;

	private ListView lst_age,lst_category;
	private TextView txt_age_selected; 
	private TextView txt_category;
	
	LinearLayout myFilterCategoriesListLin;
	CustomAdapterMultiSelection myAdapterMultiSelection;
	// This and the next two lists stay null until assigned elsewhere.
	ArrayList<String> myFilterCatCode;
	ArrayList<HashMap<String, String>> myFilterCategoryList;
	ArrayList<String> myFilterCategoryTempList;
	TextView myItemSelectedCatTxt;

	String ages;
	
	private TextView txt_go;

	private ImageView img_arrow,filterIcon,img_close;
	private ImageView img_male;
	private ImageView img_female;

	private SharedPreferences prefs;
	private int totalAddedWishList;

	Handler handler;
	

	// Unlike the other boolean fields, this one starts true.
	private boolean isNeedBackToHome=true;


}
