/*
 * Declares a screen class that extends ActivityManager and handles clicks itself, holding lists,
 * adapters and string-keyed row data. Its rows are HashMap<String, String> entries read through
 * the key constants below, with separate collections for categories, recently viewed items and
 * banners.
 */
package com.lorvimex.obnero;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.obnero.reusable.JsonParser;
import com.obnero.obnero.common.ImageHelper;
import com.obnero.obnero.dao.RecentViewOperations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells Android lint the class is written against API level 17, so calls from that level are not
 * flagged.
 */
@TargetApi(17)
public class HomeActivity1 extends ActivityManager implements
		View.OnClickListener {

	private PullToRefreshListView myCategoryList;

	private Context myContext;
	JsonParser myJsonParser;
	CategoryAdapter myCategoryAdapter;
	HomeAdapter myHomeAdapter;
	HomeTabAdapter myHomeTabAdapter;
	View m_view;
	ListView myMainListView;
	/**
	 * Each row is one item whose values are read by the key strings declared below.
	 */
	ArrayList<HashMap<String, String>> myCategoryDataList,myRecentMapList;
	HashMap<String, String> myDiscountMap;
	DisplayImageOptions myDisplayImageOptions;
	protected Typeface tfOpensans;
	/**
	 * Keys for reading category article rows; euro and sterling prices, current and previous, are
	 * kept as separate entries.
	 */
	String CAT_ARTICLE_IMAGE_URL = "image_url";
	String CAT_ARTICLE_PRICE_EURO = "price_euro";
	String CAT_ARTICLE_PRICE_STERLING = "price_sterling";
	String CAT_ARTICLE_PRICE_WAS_EURO = "was_price_euro";
	String CAT_ARTICLE_PRICE_WAS_STERLING = "was_price_sterling";
	String CAT_ARTICLE_TITLE = "title";

	ArrayList<String> myUrlImagesList,myBannerNameList;
	ArrayList<HashMap<String, String>> myBannerList;
	/**
	 * Starts as an empty string rather than null.
	 */
	String myYouTubeURL = "";
	String BANNER_ID = "id";
	String BANNER_NAME = "name";
	String BANNER_MOB_URL = "mobile_url";
	String BANNER_TAB_URL = "tab_url";
	String BANNER_TYPE = "banner_type";
	String BANNER_LINK_ID = "link_id";
	HashMap<String, Bitmap> myHashMapRecent;

	/**
	 * Java fields default to false, so this stays false until it is set.
	 */
	boolean isShowPrice;

	/**
	 * Groups four image slots, a header image and the header layout of one list row so they can be
	 * kept together.
	 */
	class ViewHolderOpt {
		NetworkImageView aImage1, aImage2, aImage3, aImage4;
		NetworkImageView aHeaderImage;
		LinearLayout myHeaderLayout;
	}

}
