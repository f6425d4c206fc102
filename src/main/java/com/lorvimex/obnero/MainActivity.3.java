/*
 * Declares the state of a screen that is its own click, touch and keyboard-action listener: views
 * for a staggered grid, search box, filter and side menu, plus the category, search, paging and
 * banner values that go with them.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences the lint warnings for hard-coded left/right gravity, Handler leaks and locale-default
 * string formatting.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements View.OnClickListener, View.OnTouchListener,
		TextView.OnEditorActionListener {

	LinearLayout topLayout;
	private RelativeLayout container;
	// Static, so one grid reference is shared by every instance and other classes can reach it
	// without holding this activity.
	public static StaggeredGridView mGridView;

	private String lastId;
	private String category_id, searchKeyword;
	String ages;

	private boolean isNeedBackToHome;

	private TextView similarProductName;

	private ImageView filterIcon;

	private EditText searchBox;

	// Each element is one record held as string keys mapped to string values.
	private ArrayList<HashMap<String, String>> localArticles;

	private TextView txtNoNetwork;

	private LinearLayout filterLayout;

	ArrayList<String> myFilterCatCode;

	// Category positions are kept as strings, and the first one defaults to "1".
	protected String categoryPosition = "1", selectedDiscountArticle;// Ads
																		// ArticleID
																		// from
																		// discount
																		// item

	private int pageNo;
	protected String bannerType, bannerLinkId;// banner--type,link
	private String bannerId;

	// Starts false, as Java's default for a boolean field.
	protected boolean isCategoryEndReached;

	Handler handler;

	public boolean isSearching;

	private LinearLayout llSideMenu;

}
