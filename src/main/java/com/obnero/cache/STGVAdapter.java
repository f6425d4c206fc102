/*
 * Feeds a staggered grid from a list of string maps, one cell per map. Each cell is inflated from
 * a layout once and reused through a Holder kept as the view's tag. Every bind shows the position
 * and the map's width and height in the label, parses those two values into the image view's size
 * fields, and has Picasso load the map's "images" URL with one shared rounding transformation.
 */
package com.obnero.cache;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bulletnoid.android.widget.StaggeredGridView.STGVImageView;
import com.obnero.reusable.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.lorvimex.obnero.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for the staggered grid that shows images with their size.
 */
public class STGVAdapter extends BaseAdapter {

	ArrayList<HashMap<String, String>> aListMapAdapter;
	/**
	 * Caches the two child views so a recycled cell skips findViewById.
	 */
	class Holder {
		STGVImageView img_content;
		TextView tv_info;
	}
	private int newPos = 19;
	private Context mContext;
	private Application mAppContext;
	private Transformation mTransformation;

	public STGVAdapter(Context context, Application app, ArrayList<HashMap<String, String>> aMap) {
		this.mContext = context;
		this.mAppContext = app;
		this.aListMapAdapter = aMap;
		mTransformation = new RoundedTransformationBuilder().build();
		Log.e("TAG",""+aListMapAdapter);
	}
	@Override
	public int getCount() {
		return aListMapAdapter.size();
	}

	@Override
	public Object getItem(int position) {
		return aListMapAdapter.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			view = View.inflate(mContext, R.layout.cell_stgv, null);
			holder.img_content =  (STGVImageView) view.findViewById(R.id.img_content);
			holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		HashMap<String, String>aMap = (HashMap<String, String>) getItem(position);
		holder.tv_info.setText(""+position + " : " + aListMapAdapter.get(position).get("width") + "/" + aListMapAdapter.get(position).get("height"));
		// Integer.valueOf throws NumberFormatException when the entry is missing or not a whole
		// number, so every map needs both "height" and "width" as integer strings such as "300".
		holder.img_content.mHeight = Integer.valueOf(aListMapAdapter.get(position).get("height"));
		holder.img_content.mWidth = Integer.valueOf(aListMapAdapter.get(position).get("width"));
		// skipMemoryCache makes each bind fetch the image again instead of using Picasso's
		// in-memory copy.
		Picasso.with(mAppContext).load(aListMapAdapter.get(position).get("images")).skipMemoryCache().noFade().transform(mTransformation).into(holder.img_content);
		return view;
	}
}
