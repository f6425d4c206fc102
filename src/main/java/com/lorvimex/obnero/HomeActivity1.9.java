/*
 * Holds the state of a home screen activity: string constants with key names for banners, discount
 * articles and categories, lists of string maps for row data, and the adapters and list views that
 * show them. HomeTabAdapter is an inner adapter that keeps an inflater, a context, its own row
 * list and a Volley image loader.
 */
package com.lorvimex.obnero;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.toolbox.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnero.imageloader.ImageLoaderCustom;
import com.obnero.reusable.JsonParser;
import com.obnero.obnero.model.ProgressHUD;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells lint to treat this class as built for API level 17, which silences newer-API warnings; it
 * does not stop the class loading on older devices.
 */
@TargetApi(17)
public class HomeActivity1 extends ActivityManager implements View.OnClickListener

{
	JsonParser myJsonParser;
	HomeAdapter myHomeAdapter;
	HomeTabAdapter myHomeTabAdapter;
	ArrayList<HashMap<String, String>> myDiscountList;
	ArrayList<HashMap<String, String>> myDiscountTempList;
	ArrayList<HashMap<String, String>> myCategoryTempList;
	HashMap<String, String> myDiscountMap;
	ListView myMainListView;
	ArrayList<String> myTempMobRefreshBannerURL;
	ArrayList<String> myTempTabRefreshBannerUrl;
	boolean isAnimMove = true;

	CategoryAdapter myCategoryAdapter;
	ArrayList<HashMap<String, String>> myCategoryDataList;
	private PullToRefreshListView myCategoryList;

	String TAG_BANNER = "banners";
	String TAG_DISCOUNT = "discount";
	String TAG_CATEGORIES = "categories";
	String SUCCESS_CODE = "EMSE00";

	/**
	 * BANNER_ID and CAT_ID both equal "id", and BANNER_NAME, ARTICLE_NAME and CAT_NAME all equal
	 * "name", so one HashMap written through two of these keys keeps only the last value.
	 */
	String BANNER_ID = "id";
	String BANNER_NAME = "name";
	String BANNER_MOB_URL = "mobile_url";
	String BANNER_TAB_URL = "tab_url";
	String BANNER_TYPE = "banner_type";
	String BANNER_LINK_ID = "link_id";

	String ARTICLE_ID = "article_id";
	String ARTICLE_TITLE = "title";
	String ARTICLE_Price = "price";
	String ARTICLE_WAS_PRICE = "was_price";
	String ARTICLE_STORE_LOCATION = "store_location";
	String ARTICLE_NAME = "name";
	String ARTICLE_IMAGE_URL = "image_url";
	String ARTICLE_IMG_WIDTH = "image_width";
	String ARTICLE_IMG_HEIGHT = "image_height";

	String CAT_ID = "id";
	String CAT_NAME = "name";
	String CAT_ICN_URL = "icon_url";
	String CAT_COLOR_CDE = "color_code";

	String CAT_ARTICLE_ID = "article_id";
	String CAT_ARTICLE_TITLE = "title";
	String CAT_ARTICLE_PRICE_STERLING = "price_sterling";
	String CAT_ARTICLE_PRICE_EURO = "price_euro";
	String CAT_ARTICLE_PRICE_WAS_STERLING = "was_price_sterling";
	String CAT_ARTICLE_PRICE_WAS_EURO = "was_price_euro";
	String CAT_ARTICLE_IMAGE_URL = "image_url";
	String CAT_ARTICLE_IMG_WIDTH = "image_width";
	String CAT_ARTICLE_IMG_HEIGHT = "image_height";
	/**
	 * Starts as an empty string rather than null, so string methods can be called on it before it
	 * is assigned.
	 */
	String myCountryCode = "";

	/**
	 * A non-static inner class, so each adapter holds a reference to its enclosing activity.
	 */
	public class HomeTabAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		Context aHomeAdapterContext;
		ArrayList<HashMap<String, String>> aHomeArrayDataList;
		HashMap<String, String> aDiscountDataList;
		/**
		 * A field initializer, so the loader is fetched from the AppController instance each time
		 * an adapter is created, before any constructor body runs.
		 */
		ImageLoader imageLoader = AppController.getInstance().getImageLoader();
		ViewHolderHomeTAB myHolder;
	}
}
