/*
 * Declares a screen class that serves as its own click and touch listener and holds its display
 * state (column count, price visibility, preferences, zoom level, a removal index), plus a nested
 * recycler intermediary that keeps row data as string maps alongside size values, a context and a
 * Picasso transformation.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.obnero.recycler.IRecyclerViewIntermediary;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Wish list screen. Its row population sizes text and images and fills in
 * prices and labels.
 */
@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat", "InflateParams", "ShowToast" })
public class WishList extends ActivityManager implements View.OnClickListener,View.OnTouchListener{

	public int columns;
	private boolean isShowPrice;
	private SharedPreferences prefs;
	protected String productPrice;
	boolean isDefaultSelect=true;
	int zoomVal=0;
	// Starts at -1, which no list index can equal, so it marks no row until assigned.
	private int selectRemoveList = -1;
	boolean isDetailShow=false;
	// Being a non-static inner class, each instance keeps an implicit reference to its enclosing
	// WishList.
	class ExampleIntermediary implements IRecyclerViewIntermediary {

		/**
		 * Created empty rather than null, so it can be read before any rows are added.
		 */
		ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
		int width;
		int height;
		int newHeight;
		private Context context;
		private Transformation mTransformation;

	}

}
