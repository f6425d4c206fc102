/*
 * Declares the state of a screen class that extends ActivityManager and registers as both click
 * and touch listener. The class body holds only field declarations: view references, lists of
 * string-keyed maps, selection ids and indexes, counters and boolean flags, with no methods that
 * read or write them.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obnero.recycler.RecyclerViewHeaderFooterAdapter;
import com.obnero.obnero.model.BazarVoice;
import com.obnero.obnero.model.CommentOutput;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants.RequestCode;
import com.obnero.obnero.util.ModelUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * These annotations silence the listed lint checks and deprecation warnings for the whole class;
 * they change tooling output only, not runtime behaviour.
 */
@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat",
		"InflateParams", "ShowToast" })
@SuppressWarnings("deprecation")
public class WishList extends ActivityManager implements View.OnClickListener,
		View.OnTouchListener {

	// Being static, this list is shared by every instance and outlives any single one; it has no
	// initializer, so it is null until assigned.
	private static ArrayList<HashMap<String, String>> proDetailImages;

	TextView aAddtoBasketTXT;

	ImageView aBuyAsingleProductBTN;

	private LinearLayout availabilityLayout;

	private RelativeLayout avatarWithProlist;

	private TextView buyNowToyName;

	private LinearLayout contentLayout;

	String editAvatarStatus;

	private LinearLayout editDeleteBox;

	private HashMap<String, String> hmDetail;

	protected boolean isBackBasket;

	private boolean isShowPrice;

	private ListView lstAvailableList;

	ImageView mView;

	ImageView myAddToBasket;

	private String myAvatarName;

	private SharedPreferences prefs;

	private RatingBar ratingBar;

	private TextView seeCommentsTitle;

	private int stockQuantity;

	public double totalEuro;

	private TextView txtRating;

	// Starts true, unlike isDetailShow, which starts false.
	boolean isDefaultSelect = true;

	int zoomVal = 0;

	private ArrayList<HashMap<String, String>> availableStores = new ArrayList<HashMap<String, String>>();

	boolean isDetailShow = false;

	private int myPosition = 0;

	private ArrayList<HashMap<String, String>> articleArrayList = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> getRemoveProListTemp = new ArrayList<HashMap<String, String>>();

	private ArrayList<HashMap<String, String>> avatars = new ArrayList<HashMap<String, String>>();

	private ArrayList<HashMap<String, String>> getRemoveProList = new ArrayList<HashMap<String, String>>();

	private String selectKidName;

	// Starts as an empty string, while selectKidName and selectAvatar_id start as null.
	private String selectKid_id = "";

	private String selectAvatar_id;

	private int removeListContainer = 0;

	// Starts at -1, which is outside any valid list index, whereas removeListContainer starts at
	// 0.
	private int selectRemoveList = -1;

	private ArrayList<HashMap<String, String>> filteredAvatars = new ArrayList<HashMap<String, String>>();

	private String articleResponse;

	private String commentResponse;

	private ArrayList<String> responses;

	protected int currentListIndex = 0;

	// Both id lists have no initializer and stay null until assigned, unlike the map lists above,
	// which start empty.
	ArrayList<Integer> productId;

	private ArrayList<Integer> productIdRemoveDup;

	public RecyclerViewHeaderFooterAdapter mAdapter;

	// isInitial starts true; isDeleted takes the default false.
	private boolean isInitial = true;

	private boolean isDeleted;

	// Starts as an empty list, so it is never null before first use.
	private List<BazarVoice> comments = new ArrayList<BazarVoice>();

	private float averageOverallRating;

	public boolean isBuyASingleItem = false;

	private boolean isDialogVisible = false;

	private boolean isDialogVisiblePDF = false;

}
