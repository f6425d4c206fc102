/*
 * Declares a screen class that acts as its own click and touch listener and keeps its state in
 * fields, such as dialogs, a header/footer recycler adapter, a JSON parser, detail data and a list
 * index, with a nested holder that gathers the views of one grid item.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.etsy.android.grid.util.DynamicHeightImageView;
import com.obnero.recycler.EndlessRecyclerOnScrollListener;
import com.obnero.recycler.IRecyclerViewIntermediary;
import com.obnero.recycler.RecyclerViewHeaderFooterAdapter;
import com.obnero.reusable.JsonParser;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.model.ProgressHUD;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The annotation turns off the listed Android lint checks for every member of this class.
 */
@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat", "InflateParams", "ShowToast" }) 
public class WishList extends ActivityManager implements View.OnClickListener, View.OnTouchListener{
	int zoomVal=0;
	// Each entry maps string keys to string values; the list starts empty, so any reader sees no
	// items until some are added.
	private ArrayList<HashMap<String, String>> getRemoveProList=new ArrayList<>();
	private SharedPreferences prefs;
	private String selectKid_id="";
	// Being public, the adapter can be reached directly from outside this class.
	public RecyclerViewHeaderFooterAdapter mAdapter;
	protected String myEmailProductID;
	protected String productArticleId;
	JsonParser myJsonParser;
	Dialog mySendEmailDialog;
	EditText myEmailEDT;
	private int country_id;
	private Dialog emailDialog;
	// No initializer, so this map is null until something assigns it.
	private HashMap<String, String> hmDetail;
	protected int currentListIndex = 0;
	boolean isDetailShow = false;
		static EditText myAvatarDOBEDT ;		
		// Keeps one item's views together, so code can reach all of them through a single object.
		private class DealHolder {
    		/**
    		 * These four use the same dynamic-height image type as the main image below.
    		 */
    		DynamicHeightImageView aStarby;DynamicHeightImageView aExclusiveIMG;DynamicHeightImageView aVideoIMG;DynamicHeightImageView aTickIMG;
			DynamicHeightImageView image;
			TextView title;
			TextView avatarName;
			TextView price;
			TextView price1;
			TextView txtNowPrice;
			TextView txtNowPrice1;
			TextView txtNow;
			TextView txtWas;
			TextView txtWasBracket;
			TextView txtWasPrice;
			TextView txtWasPrice1;
			LinearLayout priceContainer;
			LinearLayout priceContainer1;
			/**
			 * Unlike the images above, the close control is a plain ImageView.
			 */
			ImageView close;
		}
	    
}
