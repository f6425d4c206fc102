/*
 * Declares a screen class, extending ActivityManager, that keeps records as lists of
 * string-to-string maps, plus string constants naming the map keys for banners, articles and
 * categories.
 */
package com.lorvimex.obnero;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.android.volley.toolbox.NetworkImageView;
import com.obnero.reusable.JsonParser;
import com.obnero.obnero.model.ProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation only silences lint checks for API 17 calls; it adds no runtime version check, so
 * such calls still need guarding on older devices.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class HomeActivity1 extends ActivityManager implements View.OnClickListener{
	JsonParser myJsonParser;
	/**
	 * Every value in these maps is a String, so prices and image sizes must be parsed before doing
	 * arithmetic.
	 */
	ArrayList<HashMap<String, String>> myBannerList,myCategoryDataList;
	HashMap<String, String> myDiscountMap;
	private SharedPreferences.Editor edit;

	String BANNER_ID="id";

	String ARTICLE_ID="article_id";
	String ARTICLE_TITLE="title";
	String ARTICLE_Price="price";
	String ARTICLE_WAS_PRICE="was_price";
	String ARTICLE_NAME="name";
	String ARTICLE_IMAGE_URL="image_url";
	String ARTICLE_IMG_WIDTH="image_width";
	String ARTICLE_IMG_HEIGHT="image_height";

	/**
	 * Shares the value "id" with BANNER_ID, so a map holding both would keep only one of them.
	 */
	String CAT_ID="id";
	String CAT_NAME="name";
	String CAT_ICN_URL="icon_url";
	String CAT_COLOR_CDE="color_code";
	String CAT_ARTICLE_ID="article_id";
	String CAT_ARTICLE_TITLE="title";
	/**
	 * Sterling and euro prices use separate keys, each with its own was-price key.
	 */
	String CAT_ARTICLE_PRICE_STERLING="price_sterling";
	String CAT_ARTICLE_PRICE_EURO="price_euro";
	String CAT_ARTICLE_PRICE_WAS_STERLING="was_price_sterling";
	String CAT_ARTICLE_PRICE_WAS_EURO="was_price_euro";
	String CAT_ARTICLE_IMAGE_URL="image_url";
	String CAT_ARTICLE_IMG_WIDTH="image_width";
	String CAT_ARTICLE_IMG_HEIGHT="image_height";
	/**
	 * Starts non-null, so string calls on it before assignment do not throw.
	 */
	String myYouTubeURL="";

}
