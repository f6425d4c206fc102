/*
 * Fetches home-screen data in two background tasks whose results go to the activity through fields
 * rather than through the task results. CategoriesTask calls setOrientation before its request.
 * Its worker thread stores the category response in resultArrayCategory only when a connection is
 * reported. Back on the UI thread it calls doProcessOnCategory and then fitOrientation.
 * LocalAsyncTask stores the article download response in responseString and, if that is non-empty,
 * turns it into localArticles through getLocalList.
 */
package com.lorvimex.obnero;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.common.ServiceHandler;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.model.Banner;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.model.BrandOutput;
import com.obnero.obnero.model.HomeResponse;
import com.obnero.obnero.model.HomeStatus;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.ModelUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class HomeActivity extends ActivityManager implements View.OnClickListener
{

	private LinearLayout llSideMenu;


	private boolean isGoneSettings;

	private TextView txtbasketCount, txtLogin;

	private ImageView imgWish, imgMap;


	private HomeResponse response;

	private HomeStatus status;

	/**
	 * Both are public and written by LocalAsyncTask: responseString holds the raw response and
	 * localArticles the list built from it.
	 */
	public ArrayList<HashMap<String, String>> localArticles;
	public String responseString;

	/*
	 * Category list
	 */
	private String resultArrayCategory;


	/*
	 * Brand list
	 */
	private String resultArrayBrand;

	private PullToRefreshScrollView svBrandsContainer;


	private List<BrandData> brands;
	private EditText searchBox;

	private List<Banner> banners;

	// variables for the banner management
	protected int selectedBannerIndex;
	protected int currentAnimation;

	protected boolean isBannerMoving;
	protected String bannerLinkId="";
	protected String bannerType = "";
	protected String bannerId;

	PullToRefreshScrollView sGridView;

	private String selectedBrandID = "";

	private String homeAPIResponse;

	/**
	 * The task result is always null, so doProcessOnCategory has to read resultArrayCategory,
	 * which doInBackground fills, rather than its argument.
	 */
	private class CategoriesTask extends AsyncTask<String, Void, String>
	{
		@Override
		protected void onPreExecute()
		{

			System.out.println("category list api triggered");
			super.onPreExecute();
			setOrientation();

		}

		@Override
		protected String doInBackground(String... params)
		{

			// When offline, resultArrayCategory keeps whatever value it already had, and
			// onPostExecute still calls doProcessOnCategory with that value.
			if (getconnection().isConnectingToInternet())
			{
				// Cleared first so that a call that throws leaves null rather than the previous
				// category response.
				resultArrayCategory = null;

				resultArrayCategory = servicehandler.makeServiceCall(
						"https://mobile.toyshop.example/api/v2.1/categories",
						1, HomeActivity.this);
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			System.out.println("category list api finished");
			// onPostExecute runs on the UI thread after doInBackground finishes, so the field
			// written on the worker thread is complete when it is read here.
			doProcessOnCategory();
			fitOrientation();

		}
	}

	/**
	 * Async task to download the local article
	 **/
	public class LocalAsyncTask extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{

			ServiceHandler handler = new ServiceHandler();
			responseString = "";
			responseString = handler.makeServiceCall(
					"https://mobile.toyshop.example/api/v2.1/article/download", 1,
					HomeActivity.this);
			System.out.println("local response on refresh---->" + response);
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			// A null or empty response leaves localArticles holding its earlier list instead of
			// replacing it with an empty one.
			if (responseString != null && responseString.length() > 0)
			{
				localArticles = getLocalList(responseString);
			}
		}

	}
}
