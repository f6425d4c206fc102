/*
 * Declares the main screen activity, an ActivityManager subclass that also serves as click, touch
 * and editor-action listener, along with the view references and state fields it keeps.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.HorizontalPager;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * These lint suppressions cover every member of the class.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements View.OnClickListener,
		View.OnTouchListener, TextView.OnEditorActionListener {

	private TextView txtNoNetwork, txtDot;

	private HorizontalPager detailImagePager;

	private ImageView img_male, img_female;

	private LinearLayout priceSplitDetailLayout, likeAndView, llSideMenu;

	private RelativeLayout detailLayout, secondMainLayout, parentRadial;

	// Starts as an empty list, not null, so entries can be added without a null check.
	private ArrayList<HashMap<String, String>> removeDupFromWishlist = new ArrayList<HashMap<String, String>>();

	// The initializer binds only to circleEnable, but all three booleans start false, since false
	// is also the field default.
	private boolean isFemale, isMale, circleEnable = false;
	boolean isShownRadial;

	private String avatar_id, kid_id;

	private int totalAddedWishList;

	LinearLayout topLayout;
	// Both coordinates are zero until something assigns them.
	private int xPosForWish, yPosForWish;

	// Stays null until assigned.
	Handler handler;

}
