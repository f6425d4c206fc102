/*
 * Declares a phone-layout activity that handles clicks, touches and editor actions and keeps state
 * for a staggered grid of articles, including price display settings and stored preferences.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bulletnoid.android.widget.StaggeredGridView.STGVImageView;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {
	public int newHeight;
	// Static, so every instance of this activity and its subclasses share one grid reference.
	public static StaggeredGridView mGridView;
	public int children;
	private int id;
	protected String productPrice = "";
	// As a Java boolean field it is false until something assigns it.
	private boolean isShowPrice;

	// Each article is one map of string keys to string values; the list is static, so all
	// instances share it, and it starts empty.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
	private TextView txtTitle;
	private LinearLayout childLeft;
	private SharedPreferences prefs;
}
