/*
 * Holds the state of a screen class that extends ActivityManager and is registered as a click,
 * touch and editor-action listener: views, selected IDs, search and paging values, and display
 * flags. Only field declarations and their starting values are given here.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.model.HomeData;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.Constants;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Turns off the Android lint checks for hard-coded left/right gravity, Handler leaks and
 * default-locale string formatting for the whole class.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {

	// Being static, this one reference is shared by every instance of the class.
	public static StaggeredGridView mGridView;
	private TextView txtNoNetwork;

	private LinearLayout childLeft, footerView;
	String ages;
	private String selectedBrandID, kid_id, avatar_id;
	// The category position is kept as a string and starts at "1".
	protected String productID, selectedDiscountArticle,
			productArticleId, categoryPosition = "1";
	private String selectImgType, category_id;
	ArrayList<HashMap<String, String>> myFilterCategoryList;
	private boolean isShownMoreDesc = false, isPromo = false;
	private String searchKeyword;
	public boolean isSearching;
	protected boolean isFooterClick;
	List<HomeData> CategoryIconlist;
	ArrayList<String> myFilterCatCode;
	private int selectedRecentInd;
	protected boolean isCategoryEndReached;
	protected int currentChildIndex;
	int currentListIndex;
	String defaultCategory;
	private String bannerId, bannerLinkId, bannerType;
	private RelativeLayout detailView;
	private int pageNo;
	private SharedPreferences prefs;
	private EditText searchBox;
	// Both counters start at -1 rather than zero.
	private int countProLike = -1;
	private int countProView = -1;
	ArrayList<Integer> bgColor = new ArrayList<>();
	// Typed as Object, so the 0 is stored as a boxed Integer.
	private Object minValue = 0;
	private boolean isNeedBackToHome = true;

	private boolean isDetailShow = false;
}
