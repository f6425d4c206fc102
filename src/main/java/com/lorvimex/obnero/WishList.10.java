/*
 * Holds screen state for a RecyclerView grid that uses a header/footer adapter, with product and
 * buy-now lists, detail layouts and a flag for whether the detail is shown. An inner helper builds
 * the grid's header and footer views, and its first header method also stores the view it creates
 * in the wishDetail field.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obnero.recycler.RecyclerViewHeaderFooterAdapter;
import com.obnero.recycler.SpacesItemDecoration;
import com.obnero.obnero.model.BuyNowItem;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.Constants;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat", "InflateParams", "ShowToast" })
public class WishList extends ActivityManager implements View.OnClickListener,
		View.OnTouchListener {
	RecyclerView mGridView;
	AddHeaderFooter aHeaderFooter;
	CustomHScroll avatarScroll;
	private RelativeLayout avatarWithProlist;
	
	//For storing productlist
	private ArrayList<HashMap<String, String>> getRemoveProList = new ArrayList<HashMap<String, String>>();
	private LinearLayout contentLayout;
	private RelativeLayout detailLayout;
	boolean isDetailShow = false;

	private ArrayList<BuyNowItem> buyNowitems = new ArrayList<BuyNowItem>();
	private String addedBuyNowID = "";
	private RelativeLayout wishDetail;
	int mSpacing;
	public RecyclerViewHeaderFooterAdapter mAdapter; 
	private boolean isShowPrice;  
	private TextView buyNowToyName;
	public double totalEuro;
	private SharedPreferences prefs;
	
	// Non-static inner class, so it can assign the outer wishDetail field and call the activity's
	// getApplicationContext.
	public class AddHeaderFooter {

		// Zero-sized placeholder header that later hosts the detail view
		public View getHeaderView(Context context) {
			// Uses the application context rather than the passed context, and each call replaces
			// the stored wishDetail with a new layout.
			wishDetail=new RelativeLayout(getApplicationContext());
			RelativeLayout.LayoutParams paramss = new RelativeLayout.LayoutParams(0,0);
			wishDetail.setLayoutParams(paramss);
			// Fixed id 1, so the header can be looked up by that id.
			wishDetail.setId(1);
			return wishDetail; 
		}
		
		public View getHeaderView(Context context,int layout) {
			// With a null root, the layout's own root layout_ attributes are not applied to any
			// parent.
			View aHeaderView = View.inflate(context, layout, null);
			return aHeaderView; 
		}

		/**
		 * Inflated the same way as the header overload, with a null root.
		 */
		public View getFooterView(Context context, int layout) {
			View aFooterView = View.inflate(context, layout, null);
			return aFooterView;
		}
	}
	private String user_id;

protected String productArticleId;
	
	
}
