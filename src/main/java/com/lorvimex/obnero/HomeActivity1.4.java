/*
 * Holds the state of a home screen activity: a preferences editor, two boolean flags, views for an
 * image, a list, a search field and a pull-to-refresh category list, two adapters, a runnable, and
 * lists of string maps for category, banner and article data.
 */
package com.lorvimex.obnero;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.util.Constants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only tells lint to check this class against API level 17; it adds no runtime version check.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class HomeActivity1 extends ActivityManager implements View.OnClickListener{
	private SharedPreferences.Editor edit;
	private boolean isBasketBack;
	
	/**
	 * Starts true, unlike the other fields, which start at Java defaults.
	 */
	boolean isAnimMove = true;
	
	ImageView myBlurImg;
	ListView myMainListView;
    View m_view;
    EditText mySearchEDT;
    HomeAdapter myHomeAdapter;
    HomeTabAdapter myHomeTabAdapter;
    public Runnable myRunnable;

    /**
     * Each map in the list is one record keyed by string field names.
     */
    ArrayList<HashMap<String, String>> myCategoryDataList;
    private PullToRefreshListView myCategoryList;
    HashMap<String, String> myDiscountMap;
    String myCountryCode = "";   
   
    ArrayList<HashMap<String, String>> myBannerList;
	ArrayList<HashMap<String, String>> localArticles;
    /**
     * Both lists share one declaration and start null.
     */
    ArrayList<String> myUrlImagesList,myBannerNameList;
}
