/*
 * Declares a class extending ActivityManager that receives click, touch and editor-action
 * callbacks itself, and keeps several layout references, a preferences handle, an integer id and a
 * list of HomeData entries as fields.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.model.HomeData;
import com.obnero.obnero.util.CompatibilityUtil;
import java.util.List;

/**
 * Silences Android Lint warnings for the whole class: hardcoded left/right gravity, non-static
 * Handler subclasses, and string case or format calls without an explicit Locale.
 */
@SuppressLint( { "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements  OnClickListener, OnTouchListener,
		OnEditorActionListener {

	private LinearLayout catLayout, logoLayout, childLeft, borderLayout;
	private RelativeLayout storeLocatorLayout;
	private SharedPreferences prefs;
	private int id;
	// Has no access modifier, so unlike the other fields it is visible to any class in this
	// package.
	List<HomeData> CategoryIconlist;

}
