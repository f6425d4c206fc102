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
	
	public class AddHeaderFooter {

		// Zero-sized placeholder header that later hosts the detail view
		public View getHeaderView(Context context) {
			wishDetail=new RelativeLayout(getApplicationContext());
			RelativeLayout.LayoutParams paramss = new RelativeLayout.LayoutParams(0,0);
			wishDetail.setLayoutParams(paramss);
			wishDetail.setId(1);
			return wishDetail; 
		}
		
		public View getHeaderView(Context context,int layout) {
			View aHeaderView = View.inflate(context, layout, null);
			return aHeaderView; 
		}

		public View getFooterView(Context context, int layout) {
			View aFooterView = View.inflate(context, layout, null);
			return aFooterView;
		}
	}
	
	private void addMainContentPhone() {
		if (contentLayout != null)
			contentLayout.removeAllViews();
		contentLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 
				!isPortrait ? getWidthByPercentage(90) : getHeightByPercentage(100));
		contentLayoutParams.setMargins(0, !isPortrait ? 
				getWidthByPercentage(.50) : getHeightByPercentage(.50), 0, 0);
		contentLayoutParams.addRule(RelativeLayout.BELOW, avatarScroll.getId());
		contentLayout.setLayoutParams(contentLayoutParams);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		avatarWithProlist.addView(contentLayout);
		
		View MergedView = getLayoutInflater().inflate(R.layout.activity_main, null);
		mGridView = (RecyclerView) MergedView.findViewById(R.id.recycler_view);
		
		 // Phone builds use wider item spacing than other builds.
		 if(isPhoneBuild){
	    	 mSpacing =10;
		 }else{
			 mSpacing =5;
		 }
	     SpacesItemDecoration decoration = new SpacesItemDecoration(mSpacing);
	     mGridView.addItemDecoration(decoration);
		 aHeaderFooter = new AddHeaderFooter();
	     setAdapter();
		contentLayout.addView(MergedView);
		

		setAdapter();
		
		if(isShowPrice==true){
			// Reset before summing so that rebuilding the content does not add to an earlier
			// total.
			totalEuro=0;
			for(int i=0; i<getRemoveProList.size();i++){			
				// Country code 1 sums price_euro and any other code sums price_sterling. A missing
				// or non-numeric price makes parseDouble throw.
				totalEuro= totalEuro +Double.parseDouble((prefs.getInt("country_code", 2)==1)?
						getRemoveProList.get(i).get("price_euro"):getRemoveProList.get(i).get("price_sterling"));			
			}	
			
			// Rounds the total to two decimals, e.g. 12.345 becomes 1234.5, rounds to 1235, giving
			// 12.35. Country code 1 gets the euro sign and any other value gets the pound sign.
			// The default is 2 when no code is stored.
			String tot =(prefs.getInt("country_code", 2)==1)?Html.fromHtml("&euro;")+""+String.valueOf(Math.round(totalEuro * 100.0) / 100.0)
					:Html.fromHtml("&pound")+""+String.valueOf(Math.round(totalEuro * 100.0) / 100.0);
			System.out.println("Avatara Filter Email=vaalll=="+String.valueOf(Math.round(totalEuro * 100.0) / 100.0));
			String strVal=""+String.valueOf(Math.round(totalEuro * 100.0) / 100.0).trim().toString();
			// String.valueOf of a zero double gives "0.0", so a total that rounds to zero hides
			// the price label instead of showing a zero amount.
			if((strVal).equals("0.0")){
				System.out.println("Avatara Filter Email=vaalll=if="+String.valueOf(Math.round(totalEuro * 100.0) / 100.0));
				buyNowToyName.setVisibility(LinearLayout.GONE);
			}else{
				System.out.println("Avatara Filter Email=vaalll=elsse="+String.valueOf(Math.round(totalEuro * 100.0) / 100.0));
				buyNowToyName.setText(tot); //get total price of all items in the wish list
				buyNowToyName.setVisibility(LinearLayout.VISIBLE);
			}
		}else{
			buyNowToyName.setVisibility(LinearLayout.GONE);
		}
		
		mAdapter.notifyDataSetChanged();
		getItemsForBuyCollect();
	}
	
	private void getItemsForBuyCollect() {
		// Rebuilt on every call, with one item per wish-list product at quantity 1. Each
		// article_id is appended to addedBuyNowID with a trailing comma, e.g. "A,B,".
		buyNowitems = new ArrayList<BuyNowItem>();

		for (int j = 0; j < getRemoveProList.size(); j++) {
			BuyNowItem item = new BuyNowItem();
			item.setProductId(getRemoveProList.get(j).get("article_id"));
			item.setQty(1);
			buyNowitems.add(item);
			addedBuyNowID = addedBuyNowID + getRemoveProList.get(j)
					.get("article_id") + ",";
		}
	}
	
	
	
	protected void addDetailLayoutPhone() {
		isDetailShow = true;
		if (wishDetail != null)
			wishDetail.removeAllViews();
		// Expects wishDetail to come from getHeaderView. The zero-sized header is widened to full
		// width with wrapped height, and requestLayout makes the new size take effect.
		ViewGroup.LayoutParams lp = wishDetail.getLayoutParams();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		wishDetail.requestLayout();
		
		detailLayout = new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams detailLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		detailLayout.setLayoutParams(detailLayoutParams);
		detailLayoutParams.setMargins(getHeightByPercentage(1), getHeightByPercentage(1), getHeightByPercentage(1), 0);
		wishDetail.addView(detailLayout);
		Animation zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
		zoomIn.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});

		// A product view is only reported while online. The detail view is built either way.
		if (getconnection().isConnectingToInternet()) {
			executeService(Constants.RequestCode.PRODUCT_VIEW,countProductView());
		}
		addDetailViewPhone();
		// The zoom starts only after the detail content has been added.
		detailLayout.startAnimation(zoomIn);
	}
	private String user_id;

	private ServiceInput countProductView() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		   input.setUrl("https://mobileapi.example/api/v2.1/putproductview");
		   List<NameValuePair> params = new ArrayList<NameValuePair>();
		    // A missing user id is sent as "0". kid_id is always "0".
		    params.add(new BasicNameValuePair("user_id",(user_id==null?"0":user_id)));
		    params.add(new BasicNameValuePair("device_id",deviceId));
		    params.add(new BasicNameValuePair("article_id", productArticleId));
			params.add(new BasicNameValuePair("kid_id","0"));
		    input.setUrlParams(params);
		return input;
	}

protected String productArticleId;
	
	
}
