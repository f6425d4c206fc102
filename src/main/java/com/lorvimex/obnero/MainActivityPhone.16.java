/*
 * Keeps the screen's state in fields and defines two inner helpers. LocalAsyncTask fetches the
 * article download on a worker thread into the outer response field, then parses it on the main
 * thread into localResponse. BrandGestureListener's touch handler consumes every event it
 * receives.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.GestureDetector;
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
import android.widget.Toast;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.common.ServiceHandler;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.model.BrandOutput;
import com.obnero.obnero.model.HomeData;
import com.obnero.obnero.model.HomeOutput;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.ModelUtil;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements View.OnTouchListener,View.OnClickListener,TextView.OnEditorActionListener{
	
	// Static, so one list is shared by every instance of this activity and outlives any single
	// instance.
	protected static ArrayList<HashMap<String, String>> myArticles=new ArrayList<HashMap<String, String>>();
	private PullToRefreshScrollView svBrandsContainer;
	private LinearLayout parentBrandLayout;
	private TextView txtbasketCount;
	List<HomeData> CategoryIconlist;
	private ArrayList<String> iconList=new ArrayList<String>();
	private LinearLayout childLeft;
	List<BrandData> brands;
	
	private ArrayList<HashMap<String, String>> availableStores=new ArrayList<HashMap<String, String>>();
	private RelativeLayout container;
	public String response;
	public String resultArrayBrand;
	private String resultArrayCategory;
	
	private String category_id;
	private boolean isBrandEnable=false;
	private SharedPreferences prefs,prefsForCache;
	private RelativeLayout searchContainer;
	String defaultCategory;
	private int id;
	// Downloads the article list used for local search
	public class LocalAsyncTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) 
		{
			ServiceHandler sh=new ServiceHandler();
			// Making a request to url and getting response
			response="";
			// The body is kept in the activity's response field rather than returned, because the
			// task's result type is Void. onPostExecute reads the same field back after this
			// method finishes.
			response = sh.makeServiceCall("https://www.toyshop.example/shopapi/v2.1/article/download", 1,MainActivityPhone.this);
			System.out.println("local response on refresh---->"+response);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			// Only a null body is skipped. An empty string still goes to getLocalList.
			if(response!=null)
			{
				// onPostExecute runs on the main thread, so the parsed list replaces localResponse
				// there, after the worker thread has finished writing response.
				localResponse=getLocalList(response);
			}
		}
	}

	private class BrandGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning true marks each touch as handled, so the view it is set on does no further
			// handling of it. The event is not passed to any GestureDetector here.
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// Returning false reports a double tap as not handled.
			return false;
		}
	}
}
