/*
 * Part of the main screen activity: it extends ActivityManager and acts as its own click, touch
 * and editor-action listener, keeping a shared list of string-keyed records.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.obnero.imageloader.ImageLoaderCustom;
import com.obnero.imageloader.ImageManager;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Turns off lint warnings about hardcoded right/left layout, handler leaks and default-locale
 * formatting for the whole class.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {

	// Being static, one list is shared by every instance; each entry maps string keys to string
	// values, and the list starts empty.
	protected static ArrayList<HashMap<String,String>> myArticles=new ArrayList<HashMap<String,String>>();

	private boolean isShowPrice = false;
	private TextView txtTitle;

}
