/*
 * Holds the state of the app's main screen. This covers article lists, search state, category
 * selection, price bounds and paging fields, plus a nested gesture listener for list touches. The
 * two static article lists and the static grid view are shared by every instance of the class.
 * Other code can reach them without holding an activity. The nested listener prints a console line
 * for each fling or touch it receives.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bulletnoid.android.widget.StaggeredGridView.STGVImageView;
import com.etsy.android.grid.StaggeredGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.model.HomeData;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener
{

	// Static, so the list outlives any single activity instance. Each entry maps string keys to
	// string values for one article.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();

	private PullToRefreshScrollView svBrandsContainer;
	protected int currentChildIndex;
	public static StaggeredGridView mGridView;	
	private EditText searchBox;
	int currentListIndex;
	private boolean isDetailShow = false;
	private TextView txtTitle;

	STGVAdapter mAdapter;
	protected int totalPages;
	private boolean isLocalSearch;
	private String searchKeyword;

	private List<String> responses;
	public boolean isSearching;
	// Starts at -1, below any valid list position, so no category index matches until one is
	// assigned.
	private int selectedCategoryIndex = -1;
	String ages;

	List<HomeData> CategoryIconlist;
	String  defaultCategory;

	ArrayList<Integer> bgColor=new ArrayList<Integer>();
	private String articleListResponse;
	// Typed as Object but set to an autoboxed Integer zero, so readers must cast before doing
	// arithmetic.
	private Object minValue = 0;
	private Object maxValue = 0;
	private int selectedRecentInd;
	private String resultArrayCategory;
	private int pageNo;
	private ImageView filterIcon;
	private boolean isMale;
	private boolean isFemale;
	private String lastId;
	private boolean isShowGrid;
	protected String categoryPosition="1";
	private int max;
	private boolean isShowPrice;
	public boolean isLoadedSearchContent;

	// Extends SimpleOnGestureListener, whose default callbacks all return false, so only the
	// overridden ones change behaviour.
	private class ListGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener 
	{
		private static final float SWIPE_MIN_DISTANCE = 200;
		private static final float SWIPE_THRESHOLD_VELOCITY = 10;
		private static final float SWIPE_MAX_OFF_PATH = 200;

		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			// Returning false reports the double tap as not consumed.
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			System.out.println("flinged");
			// The superclass returns false, so a fling is logged but reported as not handled.
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		public boolean onTouch(View v, MotionEvent event) 
		{
			System.out.println("touched");
			// Returning true from an OnTouchListener consumes the event, so the view's own
			// onTouchEvent is not called for it.
			return true;
		}
	}

}
