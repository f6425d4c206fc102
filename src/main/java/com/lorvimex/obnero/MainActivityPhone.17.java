/*
 * Holds the state for a phone screen that shows items in a staggered grid: image loading options,
 * a title view, preferences, a price-display flag and a nested adapter whose rows are string maps.
 * The class also takes click, touch and editor-action callbacks.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.obnero.reusable.ImageHelper;
import com.obnero.obnero.util.CompatibilityUtil;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {

	private boolean isShowPrice;
	private LinearLayout childLeft;
	DisplayImageOptions myDisplayImageOptions;
	private TextView txtTitle;
	// Static, so every instance shares one column count; it stays zero until assigned.
	public static int columns = 0;
	// Also static, so all instances share one grid reference.
	public static StaggeredGridView mGridView;
	// Starts as an empty string, not null.
	protected String productPrice = "";
	private SharedPreferences prefs;
	private int id;
	ImageLoader imageLoader;

	private class DataAdapter1 extends BaseAdapter {
		int resource;
		/**
		 * Each row maps string keys to string values; the list is created here, so it is empty
		 * rather than null before rows are added.
		 */
		ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
		Activity activity;


	}

}
