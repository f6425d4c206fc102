/*
 * Declares the view references and state of an Android screen class that extends ActivityManager
 * and acts as its own click, touch and editor-action listener. It covers layouts, a list, images,
 * labels, a rating bar, a string detail map, stock and price flags and a gesture detector.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import com.obnero.obnero.common.ImageLoaderNew;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.CustomTypefaceSpan;
import com.squareup.picasso.Picasso;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Silences lint for hardcoded left/right gravity, Handler subclasses that may leak, and case or
 * formatting calls without a locale.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements OnClickListener, OnTouchListener, TextView.OnEditorActionListener {

	private RelativeLayout secondMainLayout;
	private RelativeLayout detailView;

	private LinearLayout grayLayout;

	private ListView lstAvailableList;

	private ImageView wishList;
	private ImageView aBuyAsingleProductBTN;

	private TextView txtTitle;
	private TextView txtRating;

	private TextView buyNowTitle;
	private TextView seeCommentsTitle;
	private TextView descriptionTitle;

	private RatingBar ratingBar;

	private RelativeLayout videoViewLayout;

	private RelativeLayout descriptionLayout;

	private TextView showMore;
	protected ImageLoaderNew detailImgLoader;

	// Keys and values are both strings, so readers must parse any numeric detail.
	private HashMap<String, String> hmDetail;

	private boolean isStockAvailable;
	private boolean isShowPrice;

	private GestureDetector gestureDetector;
	// The explicit false matches the default value of a boolean field.
	private boolean circleEnable = false;

	private RelativeLayout detailLayout;

	// Package-private with no initializer, so it stays null until assigned.
	View.OnClickListener buyNowOnclick;

}
