/*
 * Declares a class that extends ActivityManager and implements the click and touch listener
 * interfaces, keeping view references, a dialog, preferences and several flags as fields; only the
 * flags, the list and the ID string get initial values.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The listed lint warnings are suppressed for the whole class, so none of its members report them.
 */
@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat", "InflateParams", "ShowToast" })
public class WishList extends ActivityManager implements OnClickListener,
		OnTouchListener {

	// Main Layout
	private RelativeLayout container, innerLayout;
	private RelativeLayout topLayout;

	// Top Layout
	private LinearLayout buyNowLayout, buyLayout;
	private TextView buyNowTitle, buyNowToyName;
	private ImageView whishList;
	TextView myBasketCountTxt;
	RelativeLayout myBasketRel;

	// Buy Now Dialog
	private Dialog buyNowDialog;
	private LinearLayout mainBuyNowDialogLayout;
	private LinearLayout subLayoutBuyNow;
	private TextView buyWishListItems, buyWithBasket, cancelBasket;
	private TextView txtWishCount;

	// Public and starting false, so other classes can read or set it directly.
	public boolean isBuyASingleItem = false;

	// Package-private and starting true, unlike the private fields around it.
	boolean isDefaultSelect = true;
	private SharedPreferences prefs;
	protected boolean isBackBasket;
	// Each element maps string keys to string values; the list is created with the object, so it
	// is not null unless reassigned.
	private ArrayList<HashMap<String, String>> getRemoveProListTemp = new ArrayList<>();
	private String addedBuyNowID = "";
	

}
