/*
 * Holds the view references and state flags of the phone activity; implementing the click, touch
 * and editor-action listener interfaces lets one instance handle all three kinds of event.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.squareup.picasso.Picasso;

/**
 * Turns off the lint checks for hard-coded left/right gravity, non-static Handler subclasses and
 * locale-dependent formatting for the whole class.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {


	private RelativeLayout container;
	// Package-private, unlike its neighbours, so other classes in this package can reach it.
	LinearLayout topLayout;
	private LinearLayout childLeft;
	private ImageView menuIcon;
	private ImageView store;
	private TextView txtbasketCount;
	private RelativeLayout menuIconLayout, backIconLayout, rlSimilarBack;
	private ImageView filterIcon;
	private EditText searchBox;
	// Static, so one grid reference is shared by every instance and reachable from other classes.
	public static StaggeredGridView mGridView;
	private ListView lst_category, lst_age;
	private boolean isBasketBack;
	private int id;

	private SharedPreferences prefs;

    // The explicit false matches a boolean field's default, as do isBasketBack's false and id's
    // zero.
    private boolean isDetailShow=false;
}
