/*
 * Declares the activity's state: view references for a search box, a recent-history panel, a
 * filter icon, a pull-to-refresh scroll view and layout containers, plus the search keyword,
 * searchable strings and article records stored as string maps.
 */
package com.lorvimex.obnero;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ActivityManager resolves to this package because no import names it, and implementing
 * OnClickListener lets the activity itself be passed to setOnClickListener.
 */
public class HomeActivity extends ActivityManager implements OnClickListener {
	private ImageView imgRecentHistories;
	/**
	 * With no access modifier, this field is visible to other classes in the same package.
	 */
	PullToRefreshScrollView sGridView;
	private LinearLayout llRecentHistories;
	private EditText searchBox;
	/**
	 * Starts as an empty string rather than null.
	 */
	protected String searchKeyword = "";
	/**
	 * Created empty when the activity object is constructed, and public.
	 */
	public ArrayList<String> searchableList = new ArrayList<String>();
	private ArrayAdapter<String> searchAdapter;
	private ImageView filterIcon;
	private RelativeLayout rlSearchBox, searchContainer;
	private RelativeLayout container;
	private LinearLayout topLayout;

	/**
	 * Stays null until something assigns it; each entry maps string keys to string values.
	 */
	public ArrayList<HashMap<String, String>> localArticles;
}
