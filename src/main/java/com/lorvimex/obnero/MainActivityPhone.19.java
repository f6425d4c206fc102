/*
 * Declares the phone activity's state: title view, preferences, an email dialog with its input
 * field, identifiers for an item, a selected article and a category, a price-display flag, and an
 * article list, plus two view-holder types for grid cells. The class implements the click, touch
 * and editor-action listener interfaces so the activity itself can handle those events. Both
 * holders carry the same title, price, was/now and badge fields and differ in their image widget
 * types.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bulletnoid.android.widget.StaggeredGridView.STGVImageView;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.common.Util;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {
	private TextView txtTitle;
	protected String productPrice = "";

	private SharedPreferences prefs;

	Dialog mySendEmailDialog;
	EditText myEmailEDT;

	private int id;

	public int newHeight;

	String mySelectedDetailedArticleID = "";

	private String category_id;

	private boolean isShowPrice;

	// Static, so one list is shared by every instance and lasts as long as the class stays loaded;
	// each article is a map of string keys to string values.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();

	// Holds one cell's views with an STGVImageView main image; here the badge fields are plain
	// ImageViews.
	class DealHolder1 {
		STGVImageView image;
		TextView title, price, price1;
		TextView txtWas, txtWasPrice, txtNow, txtNowPrice;
		TextView txtWasPrice1, txtNowPrice1;

		ImageView imgExclusive, imgStarBy, imgVideo;

		LinearLayout priceContainer, priceContainer1;
	}

	// Same fields as DealHolder1, but the main image and all badges are DynamicHeightImageViews.
	class DealHolder {
		DynamicHeightImageView image;
		TextView title, price, price1;
		TextView txtWas, txtWasPrice, txtNow, txtNowPrice;
		TextView txtWasPrice1, txtNowPrice1;

		DynamicHeightImageView imgExclusive, imgStarBy, imgVideo;

		LinearLayout priceContainer, priceContainer1;
	}
}
