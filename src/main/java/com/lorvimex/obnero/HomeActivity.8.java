/*
 * Holds the state for a screen showing home categories: a category list, layout sizes for article
 * views, a price display flag and an image transformation for Picasso. A shared touch listener
 * records which article view was touched in selectedTag.
 */
package com.lorvimex.obnero;

import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obnero.obnero.model.HomeCategory;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * HomeActivity will display Home Categories
 * 
 */
public class HomeActivity extends ActivityManager implements View.OnClickListener {

	/**
	 * Starts empty, so code that reads it sees no categories until items are added.
	 */
	private List<HomeCategory> cateogries = new ArrayList<HomeCategory>();

	private int catArticleWidth;
	private int articleImageHight;
	private LinearLayout.LayoutParams llCatArticleParams;
	private String resultArrayCategory;
	private boolean isShowPrice;
	private int pricePad;
	View.OnTouchListener artTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// The view's tag must print as a decimal integer, such as tag "3" giving 3; a null tag
			// or non-numeric text throws here.
			selectedTag = Integer.valueOf(v.getTag().toString());

			System.out.println("art toched tag-->" + selectedTag);

			// Returning false leaves the touch unconsumed, so the view's other handlers still
			// receive it.
			return false;
		}
	};

	/**
	 * Stays null until assigned.
	 */
	private  Transformation mTransformation; 
}
