/*
 * Declares the state of an activity screen that handles its own clicks and touches: product text
 * and price strings, lists of rows picked for removal, dialog visibility flags, a
 * header-and-footer list adapter, a horizontal pager and stored preferences. Nothing here runs;
 * the fields only hold values shared across the class's methods.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.obnero.recycler.RecyclerViewHeaderFooterAdapter;
import com.obnero.obnero.common.Util;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.model.BazarVoice;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.HorizontalPager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Placed on the class, these lint suppressions cover every member declared inside it.
 */
@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat",
		"InflateParams", "ShowToast" })
public class WishList extends ActivityManager implements View.OnClickListener,
		View.OnTouchListener {

	private HashMap<String, String> hmDetail;
	// Static, so one list is shared by every instance of this screen rather than held per
	// instance.
	private static ArrayList<HashMap<String, String>> proDetailImages;
	// Starts at -1, a value no zero-based list position can equal.
	private int selectRemoveList = -1;
	private RelativeLayout avatarWithProlist;
	private LinearLayout editDeleteBox;

	protected String productTitle, productDesc, productVideo, productPrice;
	private String productPriceSterling;
	protected String productPriceWasEuro;
	private String productPriceWasSterling;
	protected String productArticleId;
	private String productInfoString;
	// Defaults to the literal "empty" rather than null, so a read before any assignment still gets
	// a non-null string.
	protected String webFeature = "empty";

	private LinearLayout commentLayout;
	TextView myBasketCountTxt;

	private RelativeLayout secondMainLayout, descriptionLayout;
	private boolean isDialogVisible = false;
	private boolean isDialogVisiblePDF = false;
	private LinearLayout feat;
	public RecyclerViewHeaderFooterAdapter mAdapter;
	// Static and package-visible, so code in the package can reach this field without an instance.
	static EditText editDOB;
	private EditText editName, email_address;
	private String myAvatarName;
	private boolean isShownDetail;
	// These three lists are created with the object, so they are non-null and empty until filled
	// or reassigned.
	private ArrayList<HashMap<String, String>> avatars = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> getRemoveProListTemp = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> getRemoveProList = new ArrayList<HashMap<String, String>>();
	// Unlike the lists above, left null until assigned.
	private ArrayList<String> responses;
	private LinearLayout likeAndView;
	private TextView txtDot,showMore;
	boolean isDefaultSelect = true;
	private Dialog emailDialog;
	protected TextView descriptionTitle;

	private TextView seeCommentsTitle;
	private boolean isShownMoreDesc;

	int selectedIndex = 0;
	int zoomVal = 0;

	private HorizontalPager horizontalScrollView;
	private List<BazarVoice> comments = new ArrayList<BazarVoice>();
	private SharedPreferences prefs;
	private TextView txtWishCount;

}
