/*
 * Declares the state of an activity screen that shows articles in a RecyclerView, alongside avatar
 * lists, price totals, like and view counters and buy-now items. A nested helper builds the header
 * and footer views for the adapter. The helper's programmatic header is also stored in the
 * activity's wishDetail field, so the activity and the helper share that view.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obnero.recycler.RecyclerViewHeaderFooterAdapter;
import com.obnero.recycler.SpacesItemDecoration;
import com.obnero.obnero.model.BuyForNow;
import com.obnero.obnero.model.BuyNowItem;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.HorizontalPager;
import com.obnero.obnero.util.ModelUtil;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Silences lint warnings for the listed categories across the whole class.
 */
@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat","InflateParams", "ShowToast" })
public class WishList extends ActivityManager implements View.OnClickListener, View.OnTouchListener
{
	// Static, so this list is shared by every instance of the activity rather than held per
	// screen.
	private static ArrayList<HashMap<String, String>> proDetailImages;
	Animation anim;
	CustomHScroll avatarScroll;
	private TextView buyNowToyName;
	public double totalEuro ;
	private HorizontalPager horizontalScrollView;	
	private GestureDetector gestureDetector;
	ArrayList<Integer> productId;
	private ArrayList<Integer> productIdRemoveDup;
	int zoomVal = 0;
	private String selectKidName;
	private String selectAvatar_id;
	// Starts as an empty string, unlike the kid name and avatar id fields, which start null.
	private String selectKid_id = "";
	private SharedPreferences prefs;
	public RecyclerViewHeaderFooterAdapter mAdapter;
	public ArrayList<HashMap<String, String>> newMyArticles;
	private boolean isShowPrice;
	// These lists are created at construction, so they are never null before first use.
	private ArrayList<HashMap<String, String>> avatars = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> articleArrayList = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> getRemoveProListTemp = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> filteredAvatars = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> getRemoveProList = new ArrayList<HashMap<String, String>>();
	private LinearLayout footerView;
	private  LinearLayout contentLayout;
	private LinearLayout likeAndView;
	private TextView countLike;
	private TextView countView;
	private RelativeLayout detailLayout;
	private RelativeLayout wishDetail;
	private RelativeLayout secondMainLayout;
	private String sessionKey;
	RecyclerView mGridView;	   
	int mSpacing;
	Handler handler;
	boolean isDetailShow = false;
	private int countProLike = -1;
	private int countProView = -1;
	private ArrayList<BuyNowItem> buyNowitems = new ArrayList<BuyNowItem>();
	private String addedBuyNowID = "";
	// Non-static inner class, so each instance needs an enclosing activity and can write that
	// activity's fields.
	public class AddHeaderFooter{
		/**
		 * Builds a 0-by-0 RelativeLayout with id 1 from the application context and assigns it to
		 * wishDetail. Each call therefore replaces the view that field refers to.
		 */
		public View getHeaderView(Context context) {
			View aHeaderView;
			wishDetail = new RelativeLayout(getApplicationContext());
			RelativeLayout.LayoutParams detailViewParams = new RelativeLayout.LayoutParams(0, 0);
			wishDetail.setLayoutParams(detailViewParams);
			wishDetail.setId(1);
			aHeaderView = wishDetail;
			return aHeaderView;
		}
		public View getHeaderView(Context context, int resource) {
			// Inflates with a null root, so the view comes back unattached and the root layout
			// params from the XML are not applied.
			View aHeaderView = View.inflate(context, resource, null);
			return aHeaderView;
		}
		public View getFooterView(Context context, int resource) {
			View aFooterView = View.inflate(context, resource, null);
			return aFooterView;
		}
	};
	AddHeaderFooter aHeaderFooter;
	private LinearLayout product_view;
	private RelativeLayout avatarWithProlist;
	protected String productArticleId;
}
