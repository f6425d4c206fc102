/*
 * Shows a staggered grid of images in which each row of data is a map of "Height", "Width" and
 * "Url" strings built from the arrays of a DataSet. onCreate fills aList and binds an STGVAdapter
 * to that same list object, so rows added to aList show up after notifyDataSetChanged.
 * onSaveInstanceState stores the list as a Serializable, and onRestoreInstanceState rebuilds the
 * adapter from it. Each item click shows a toast and calls addToTop, which adds a new header
 * container to the grid and moves the single inflated sample view into it.
 */
package com.lorvimex.obnero;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bulletnoid.android.widget.StaggeredGridView.STGVImageView;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.reusable.DataSet;
import com.obnero.reusable.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;

public class StaggeredGridActivity extends Activity implements AdapterView.OnItemClickListener {

    private static final String TAG = "StaggeredGridActivity";
    /**
     * Bundle key shared by onSaveInstanceState and onRestoreInstanceState; both must use the same
     * string or the restored list is null.
     */
    public static final String SAVED_DATA_KEY = "SAVED_DATA";

    private StaggeredGridView mGridView;
    private boolean mHasRequestedMore;

    protected int screenWidth;
	protected int screenHeight;
	LayoutInflater layoutInflater;
	STGVAdapter myAdapter;
	/**
	 * Source arrays for generateData, which reads url, width and height at the same index, so
	 * width and height must be at least as long as url.
	 */
	private DataSet mData = new DataSet();

	LinearLayout footerView;
	View headerView;
	LinearLayout myHeaderLin;

	/**
	 * Held by reference inside the adapter as well, so when this field is replaced with a new list
	 * a new adapter has to be built, as onRestoreInstanceState does.
	 */
	ArrayList<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sgv);
        mGridView = (StaggeredGridView) findViewById(R.id.grid_view);

		// Data and adapter are built only on first creation; the header container is built every
		// time. On recreation the list is reloaded in onRestoreInstanceState, which runs after onCreate.
		if (savedInstanceState == null) {
			aList = generateData();
		}
		layoutInflater = LayoutInflater.from(this);
		footerView = new LinearLayout(getApplicationContext());

		headerView = getLayoutInflater().inflate(R.layout.activity_detail_sample, null,false);

		footerView.setOrientation(LinearLayout.VERTICAL);
		footerView.setGravity(Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams footerViewParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		footerViewParams.setMargins(5, 0, 0, 0);

		footerView.setLayoutParams(footerViewParams);
		footerView.setId(1);


		// The first header container is attached before any adapter is set; addToTop adds more
		// containers after this one.
		mGridView.addHeaderView(footerView);

		if (savedInstanceState == null) {
			myAdapter = new STGVAdapter(this, getApplication(), aList);
			mGridView.setAdapter(myAdapter);
		}

		footerView.removeAllViews();

		mGridView.setDrawSelectorOnTop(false);
		mGridView.setSmoothScrollbarEnabled(true);
		mGridView.setScrollingCacheEnabled(false);
		mGridView.setAnimationCacheEnabled(false);
		getScreenOrientation();
		mGridView.setOnItemClickListener(this);
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Toast.makeText(this, "landscape", Toast.LENGTH_SHORT).show();
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Toast.makeText(this, "portrait", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Decides the orientation from the display size: 1080x1920 gives portrait, 1920x1080 gives
	 * landscape, and a square display counts as landscape because the test is a strict less-than.
	 */
	protected int getScreenOrientation() {
	    Display getOrient = getWindowManager().getDefaultDisplay();
	    Point size = new Point();
	    getOrient.getSize(size);
	    int orientation;
	    if (size.x < size.y) {
	        orientation = Configuration.ORIENTATION_PORTRAIT;
	    } else {
	        orientation = Configuration.ORIENTATION_LANDSCAPE;
	    }
	    return orientation;

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This can be stored as a Serializable because ArrayList and HashMap are serializable and
		// every key and value is a String.
		outState.putSerializable(SAVED_DATA_KEY, aList);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Unchecked cast that assumes the bundle holds the list written by onSaveInstanceState
		// under the same key.
		aList = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable(SAVED_DATA_KEY);

		// The adapter is created here on recreation because onCreate skips adapter setup whenever
		// savedInstanceState is non-null.
		myAdapter = new STGVAdapter(this, getApplication(), aList);
		mGridView.setAdapter(myAdapter);
	}

    private void onLoadMoreItems() {
        final ArrayList<HashMap<String, String>> sampleData = generateData();

		aList.addAll(sampleData);
		myAdapter.notifyDataSetChanged();

        mHasRequestedMore = false;
    }
	/**
	 * Builds one map per url index, storing the numbers as decimal strings (a height of 300
	 * becomes "300"), which getView later parses back with Integer.valueOf. Each call returns a
	 * new list, so appending its result repeats the whole data set.
	 */
	private ArrayList<HashMap<String, String>> generateData() {
		ArrayList<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < mData.url.length; i++) {
			HashMap<String, String> aMap = new HashMap<String, String>();
			com.bulletnoid.android.widget.StaggeredGridView.Item item = new com.bulletnoid.android.widget.StaggeredGridView.Item();
			item.url = mData.url[i];
			item.width = mData.width[i];
			item.height = mData.height[i];

			aMap.put("Height", "" + mData.height[i]);
			aMap.put("Width", "" + mData.width[i]);
			aMap.put("Url", "" + mData.url[i]);

			listData.add(aMap);
		}
		return listData;
	}

	public class STGVAdapter extends BaseAdapter {
		private ArrayList<com.bulletnoid.android.widget.StaggeredGridView.Item> mItems = new ArrayList<com.bulletnoid.android.widget.StaggeredGridView.Item>();
		private DataSet mData = new DataSet();

		private Context mContext;
		private Application mAppContext;

		ArrayList<HashMap<String, String>> aListMapAdapter;
		private int newPos = 19;
		private Transformation mTransformation;

		public STGVAdapter(final Context context, Application app,
							ArrayList<HashMap<String, String>> aMap) {
			this.mContext = context;
			this.mAppContext = app;

			aListMapAdapter = aMap;
			// One rounded-corner transformation is created per adapter and shared by every cell
			// that Picasso loads.
			mTransformation = new RoundedTransformationBuilder().build();
			Log.e("TAG", "" + aListMapAdapter);


		}

		@Override
		public int getCount() {
			// Reads the shared list at call time, so the count follows any additions to aList once
			// the adapter is notified.
			return aListMapAdapter.size();
		}

		@Override
		public Object getItem(int position) {
			return aListMapAdapter.get(position);
		}

		@Override
		public long getItemId(final int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder = null;

			// A cell is inflated and its Holder is stored as the tag only when there is no
			// recycled view; otherwise the recycled view's Holder is reused.
			if (convertView == null) {

				holder = new Holder();
				convertView = View.inflate(mContext, R.layout.cell_stgv, null);

				holder.img_content = (STGVImageView) convertView
						.findViewById(R.id.img_content);
				holder.tv_info = (TextView) convertView
						.findViewById(R.id.tv_info);

				convertView.setTag(holder);
			}

			holder = (Holder) convertView.getTag();
			HashMap<String, String> aMap = (HashMap<String, String>) getItem(position);
			// Builds the caption from position, width and height; for example, position 3 with
			// width 200 and height 300 gives "3 : 200/300".
			holder.tv_info.setText(new StringBuilder(String.valueOf(position)).append(" : ")
					.append(aMap.get("Width")).append("/")
					.append(aMap.get("Height")).toString());

			// The image view receives the item's dimensions parsed from the strings; a missing or
			// non-numeric value makes Integer.valueOf throw.
			holder.img_content.mHeight = Integer.valueOf(aMap.get("Height"));
			holder.img_content.mWidth = Integer.valueOf(aMap.get("Width"));

			// Uses the application context for loading and skips the fade-in, so a recycled cell
			// shows the new image directly.
			Picasso.with(mAppContext).load(aMap.get("Url")).noFade()
			.transform(mTransformation).into(holder.img_content);

			return convertView;

		}
		class Holder {
			STGVImageView img_content;
			TextView tv_info;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Toast.makeText(this, "Item Clicked: " + position, Toast.LENGTH_SHORT)
				.show();
		
		addToTop();

	}
	/**
	 * Replaces the footerView field with a new container each time, so earlier containers stay in
	 * the grid as headers and each click adds one more. requestLayout is called on the old
	 * container before the field is overwritten.
	 */
	private void addToTop() {
		footerView.requestLayout();

		footerView = new LinearLayout(getApplicationContext());
		footerView.setOrientation(LinearLayout.VERTICAL);
		footerView.setGravity(Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams footerViewParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		footerViewParams.setMargins(5, 0, 0, 0);

		footerView.setLayoutParams(footerViewParams);
		footerView.setId(1);

		mGridView.addHeaderView(footerView);

		TextView catText = new TextView(getApplicationContext());
		catText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		catText.setText("There are more products in other categories");

		catText.setTextColor(Color.WHITE);
		// The one sample view moves from the previous container into the newest one.
		if (headerView.getParent() != null)
			((ViewGroup) headerView.getParent()).removeView(headerView);
		footerView.addView(headerView);

		// Notifies the adapter so that the grid lays itself out again with the added header.
		myAdapter.notifyDataSetChanged();
	}
}
