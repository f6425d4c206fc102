/*
 * Declares a screen class, built on ActivityManager and registered for view clicks, that holds a
 * basket count label, banner and category lists of string maps, a typeface, a JSON parser and two
 * SharedPreferences editors.
 */
package com.lorvimex.obnero;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.obnero.reusable.JsonParser;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.model.HomeResponse;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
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
 * TargetApi(17) only tells lint to accept API 17 calls in this class; it does not stop them
 * running on older devices.
 */
@TargetApi(17)
public class HomeActivity1 extends ActivityManager implements
		View.OnClickListener {

	/**
	 * Edits made through either editor persist only after commit or apply is called.
	 */
	private SharedPreferences.Editor edit;

	TextView myBasketCount;

	ArrayList<HashMap<String, String>> myBannerList;

	TextView myYouTubeTitleTxt4;

	/**
	 * Each list element is one row of string fields keyed by name.
	 */
	ArrayList<HashMap<String, String>> myCategoryTempList;

	protected Typeface tfOpensans;

	JsonParser myJsonParser;
	SharedPreferences.Editor editor;
	int myFirstPositionINT = 0;
	/**
	 * Not final, so this key can be reassigned at runtime.
	 */
	String CAT_NAME = "name";

}
