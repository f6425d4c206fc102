/*
 * Declares an activity that serves as its own click, touch and editor-action listener, keeping its
 * screen's state in instance fields: views, product text, a string detail map, a gesture detector
 * and preferences.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import com.obnero.obnero.common.ImageLoaderNew;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.CustomTypefaceSpan;
import com.squareup.picasso.Picasso;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Suppresses lint warnings for hardcoded left/right gravity, Handler subclasses that may leak the
 * activity, and formatting that uses the default locale.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		OnClickListener, OnTouchListener, OnEditorActionListener {
	private ImageView wishList, buyNow;
	private RelativeLayout secondMainLayout, countLayout;
	protected String productVideo;

	private HashMap<String, String> hmDetail;

	// A GestureDetector turns raw MotionEvent streams into gesture callbacks such as flings and
	// taps.
	private GestureDetector gestureDetector;
	// SharedPreferences stores key-value data that persists across app restarts.
	private SharedPreferences prefs;
	protected String productTitle;
	// Starts as false, as Java boolean fields do, until assigned.
	private boolean isShowPrice;
	protected String productArticleId;
	private int id;
	// Kept apart from productArticleId, so the two values can differ.
	private String productArticleIdBasket;
}
