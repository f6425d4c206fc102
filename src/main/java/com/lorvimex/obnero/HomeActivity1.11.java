/*
 * Supplies an activity whose list shows one row, built by the inner adapter from the
 * row_hometab_item layout, and holds a list of string maps, a parsed home response, its raw text
 * and a preferences editor for later use.
 */
package com.lorvimex.obnero;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.obnero.obnero.common.ServiceHandler;
import com.obnero.obnero.model.HomeResponse;

import java.util.ArrayList;
import java.util.HashMap;

@TargetApi(17)
public class HomeActivity1 extends ActivityManager implements View.OnClickListener{


	ArrayList<HashMap<String, String>> localArticles;


	String CAT_ARTICLE_IMAGE_URL 	= "image_url";

	private HomeResponse	response;
	String responseString					= "";
	private SharedPreferences.Editor edit;



	/**
	 * Serves a single fixed row with no backing data, so item lookups return null and every id is
	 * 0.
	 */
	public class HomeTabAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A fixed count of 1 makes the list ask getView only for position 0.
			return 1;
		}

		@Override
		public Object getItem(int aItem) {
			return null;
		}

		@Override
		public long getItemId(int aItem) {
			return 0;
		}

		@Override
		public View getView(int aPosition, View aView, ViewGroup arg2) {
			ViewHolderHomeTAB aViewHolderHomeTAB;
			// Inflating happens only when the list gives no recycled view; a new holder is stored
			// on the view as its tag.
			if (aView == null) {
				LayoutInflater aLayoutInflater = (LayoutInflater) HomeActivity1.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				aView = aLayoutInflater.inflate(R.layout.row_hometab_item, null);
				aViewHolderHomeTAB = new ViewHolderHomeTAB();
				aView.setTag(aViewHolderHomeTAB);
			} else {
				// A recycled view already carries the holder set when it was first inflated.
				aViewHolderHomeTAB = (ViewHolderHomeTAB) aView.getTag();
			}

			return aView;
		}
	}

}
