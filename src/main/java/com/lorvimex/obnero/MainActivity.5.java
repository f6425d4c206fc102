/*
 * Declares the fields of an activity that handles its own clicks, touches and editor actions:
 * layout containers, a detail panel, a search box, a staggered grid, and flags, indexes and
 * strings kept between those callbacks.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.model.HomeData;
import com.obnero.obnero.model.HomeOutput;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.ModelUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Silences lint for hardcoded left/right gravity, Handler subclasses that may hold the activity,
 * and locale-default string formatting.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements
		OnClickListener, OnTouchListener, OnEditorActionListener {

	private LinearLayout footerView,
			llCategory , llSideMenu;
	private RelativeLayout detailView;
	private EditText searchBox;
	private boolean isShownMoreDesc,
			isReached, isStockAvailable, isaddedFooter,isNeedBackToHome;
	// Protected, so subclasses can read and set it directly.
	protected int currentChildIndex;
	int currentListIndex;
	String defaultCategory;
	private String resultArrayCategory;
	private String commentResponse;
	// Each entry is one string-keyed map of string values.
	ArrayList<HashMap<String, String>> myFilterCategoryList;
	private String category_id;

	// Set to false explicitly, though unset boolean fields also start false.
	private boolean isDetailShow = false;
	List<HomeData> CategoryIconlist;
	// Static, so every instance and outside classes share this one grid reference.
	public static StaggeredGridView mGridView;
	public boolean isSearching;

}
