/*
 * Holds view references and one flag for a class that extends ActivityManager and acts as its own
 * click, touch and editor-action listener; no code here assigns them.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import com.obnero.obnero.util.HorizontalPager;
import com.obnero.obnero.util.HorizontalPager.OnScreenSwitchListener;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * These suppressions only silence Android lint checks for hardcoded left/right gravity, handler
 * leaks and locale-free formatting, with no effect at runtime.
 */
@SuppressLint({"RtlHardcoded", "HandlerLeak", "DefaultLocale"})
public class MainActivityPhone extends ActivityManager implements OnClickListener, OnTouchListener,
		OnEditorActionListener {
	private RelativeLayout backIconLayout;
	private ImageView filterIcon;
	// Stays null until assigned, and a GestureDetector reports gestures only for MotionEvents
	// passed to its onTouchEvent.
	private GestureDetector gestureDetector;
	private RelativeLayout detailView;
	private RelativeLayout detailLayout;
	// Starts false, so the detail view counts as hidden until code sets it.
	private boolean isDetailShow = false;
	private ImageView menuIcon;
	private int id;
}
