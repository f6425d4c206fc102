package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.common.ServiceHandler;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.model.BrandOutput;
import com.obnero.obnero.model.HomeData;
import com.obnero.obnero.model.HomeOutput;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.ModelUtil;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements View.OnTouchListener,View.OnClickListener,TextView.OnEditorActionListener{
	
	// This list is static, so it is shared by every instance of the activity.
	protected static ArrayList<HashMap<String, String>> myArticles=new ArrayList<HashMap<String, String>>();
	private PullToRefreshScrollView svBrandsContainer;
	private LinearLayout parentBrandLayout;
	private TextView txtbasketCount;
	List<HomeData> CategoryIconlist;
	private ArrayList<String> iconList=new ArrayList<String>();
	private ArrayList<Integer> iconCat_Id=new ArrayList<Integer>();
	
	public int children;
	private LinearLayout childLeft;
	List<BrandData> brands;
	private LinearLayout borderLayout;
	
	private ArrayList<HashMap<String, String>> availableStores=new ArrayList<HashMap<String, String>>();
	private RelativeLayout container;
	public String response;
	public String resultArrayBrand;
	private String resultArrayCategory;
	
	private String category_id;
	private boolean isBrandEnable=false;
	private SharedPreferences prefs,prefsForCache;
	private RelativeLayout searchContainer;
	protected boolean isRefreshing=false;
	public LocalAsyncTask localAsyncTask;
	String defaultCategory;
	private int id;
	
	class ViewHolder
	{
		TextView aText;
		ImageView aImge;
	}
	// Downloads the article list used for local search
	public class LocalAsyncTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) 
		{
			ServiceHandler sh=new ServiceHandler();
			// Making a request to url and getting response
			response="";
			response = sh.makeServiceCall("https://www.toyshop.example/shopapi/v2.1/article/download", 1,MainActivityPhone.this);
			System.out.println("local response on refresh---->"+response);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			// getLocalList runs on the UI thread and only when the download returned non-null.
			if(response!=null)
			{
				localResponse=getLocalList(response);
			}
		}
	}
	
	// BRAND ASYNC TASK
	public class BrandAsyncTask extends AsyncTask<String, Void, String>
	{
		/**
		 * Set to 1 when the brands call returns a non-success status.
		 */
		private int emptyBrand=0; 
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Paired with dismissDialog in onPostExecute.
			showProgressDialog(MainActivityPhone.this);
		}

		@Override
		protected String doInBackground(String... params) 
		{
			resultArrayBrand = servicehandler.makeServiceCall("https://www.toyshop.example/shopapi/v2.1/brands", 1,MainActivityPhone.this);
			if ((resultArrayBrand!= null) && !resultArrayBrand.equals("")) 
			{
				/**Parsing the json output*/
				BrandOutput output=(BrandOutput) ModelUtil.deserialize(resultArrayBrand, BrandOutput.class);
				// Success is a status that contains "EMSE00", not one that equals it. A null or
				// empty response leaves emptyBrand at 0 and brands keeps its previous value.
				if(output.getStatus().contains("EMSE00"))
				{
					brands=output.getData();
				}else{
					emptyBrand=1;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			super.onPostExecute(result);
			dismissDialog();
			
			// The refresh indicator is stopped and the brand views are cleared even when the call
			// failed, so a failed refresh shows no brands.
			svBrandsContainer.onRefreshComplete();
			parentBrandLayout.removeAllViews();
			if(emptyBrand!=1)
			{
				// Brands are only drawn while isBrandEnable is false, but the background is added
				// whenever the call did not report a failure.
				if(!isBrandEnable)
				{
					addBrands();
					svBrandsContainer.setVisibility(View.VISIBLE);
				}
				addbackGround();
			}
			if(searchContainer!=null){
				container.removeView(searchContainer);
			}
			doLocalSearch();
		}
	}
	
	public class CustomAdapterMultiSelection extends BaseAdapter
	{
		ViewHolder myHolder;
		Context myCustomContext;
		ArrayList<HashMap<String, String>> myCustomList;
		
		public CustomAdapterMultiSelection(Context aContext,ArrayList<HashMap<String, String>> aList)
		{
			this.myCustomContext=aContext;
			this.myCustomList=aList;
		}
		@Override
		public int getCount() {
			return myCustomList.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView==null)
			{
				LayoutInflater myLayoutInflator=(LayoutInflater) myCustomContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView=myLayoutInflator.inflate(R.layout.layout_list_adapt, null);
				myHolder=new ViewHolder();
				myHolder.aText = (TextView) convertView.findViewById(R.id.TXT_pd_nme);
				myHolder.aImge = (ImageView) convertView.findViewById(R.id.IMG_checked);
				convertView.setTag(myHolder);
			}else{

				myHolder=(ViewHolder) convertView.getTag();
			}
			HashMap<String, String> aMap=myCustomList.get(position);
			myHolder.aText.setText(aMap.get("value"));
			// Every row map needs "value" and "Status" keys. Any status other than "0" marks the
			// row selected. INVISIBLE keeps the tick's space, so text stays aligned.
			if(!aMap.get("Status").equals("0"))
			{
				myHolder.aText.setTextColor(Color.parseColor("#009DE5"));
				myHolder.aImge.setVisibility(View.VISIBLE);
			}else{
				myHolder.aText.setTextColor(Color.BLACK);
				myHolder.aImge.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
	}
	
	public class AvailableStores extends BaseAdapter
	{
		public int getCount() {
			return availableStores.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView==null)
			{
				LayoutInflater myLayoutInflator=(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView=myLayoutInflator.inflate(R.layout.row_view_available_stores, null);
			}
			ImageView available = (ImageView) convertView.findViewById(R.id.img_available);
			ViewGroup.LayoutParams lp = available.getLayoutParams();
			TextView stores = (TextView) convertView.findViewById(R.id.txt_stores);
			// Phones and 7-inch tablets get 18-pixel text and an icon 2% of the screen height
			// square. Larger tablets size the text from a screen percentage that depends on
			// orientation.
			if(!CompatibilityUtil.isTablet(getApplicationContext())&&(!(CompatibilityUtil.isTabletLarge(getApplicationContext()))||CompatibilityUtil.isPhone(getApplicationContext()))){
				// 7 INCH TABLETS AND PHONES
				if((diagonalInches>6.5&&diagonalInches<=7.5) || (!CompatibilityUtil.isTablet(getApplicationContext())&&!(CompatibilityUtil.isTabletLarge(getApplicationContext()))&&CompatibilityUtil.isPhone(getApplicationContext()))){
					stores.setTextSize(setTextPixel(stores,18));
					lp.width = getHeightByPercentage(2.0);
					lp.height = getHeightByPercentage(2.0);
					available.requestLayout();
				}
			}
			else{
				stores.setTextSize(isPortrait?getHeightByPercentage(1.2):getWidthByPercentage(1.5));
			}
			stores.setTypeface(tfOpensans);
			// "quantity" is parsed as a decimal. For example, "0.5" shows a cross and "1" or more
			// shows a tick.
			Double quantity = Double.valueOf(availableStores.get(position).get("quantity"));
			if(quantity>=1)
				available.setImageResource(R.drawable.tick);
			else
				available.setImageResource(R.drawable.cross);
			stores.setText(availableStores.get(position).get("name"));
			return convertView;
		}

	}
	
	private class DataAdapter extends BaseAdapter
	{
		ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
		LayoutInflater inflater;
		Activity activity;
		int resource;
		private Transformation mTransformation;

		public DataAdapter(Activity activity, int resource, ArrayList<HashMap<String, String>> myArticles) {
			this.activity = activity;
			this.resource = resource;
			arrayList = myArticles;
			mTransformation =  new RoundedTransformationBuilder().build();
			// The column count comes from preferences, default 1, and is written to the activity's
			// children field.
			children = prefs.getInt("column_count",1);
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		}
	}
	public class BasketAsyncTask extends AsyncTask<Void, Void, Void>
	{
		JSONArray array;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			List<NameValuePair> args = new ArrayList<NameValuePair>();
			// Session key rule: use basketSessionKey when it is not empty. Otherwise, if a
			// "userid" is stored, use the saved "SessionKey" (default ""). Anonymous users with no
			// basket key send "".
			args.add(new BasicNameValuePair("session_key",!basketSessionKey.equals("")?basketSessionKey:prefs.getString("userid",null)!=null?prefs.getString("SessionKey", ""):""));
			args.add(new BasicNameValuePair("StoreId",String.valueOf(prefs.getInt("country_code", 2))));
			HttpRequest.sharedInstance().doHttpRequest("https://www.toyshop.example/shopapi/v2.1/live/get_basket",args, MainActivityPhone.this);
			String response=HttpRequest.sharedInstance().responseString;
			try {
				JSONObject jsonObject=new JSONObject(response);
				String status=jsonObject.getString("status");
				String data=jsonObject.getString("data");
				// The session key is saved only on an exact "EMSE00" status. Items is read last,
				// so any earlier failure leaves array null.
				if(status.equals("EMSE00")){
					JSONObject jsonObject2=new JSONObject(data);
					sessionKey=jsonObject2.getString("SessionKey");
					
					//saving session key in preference
					SharedPreferences.Editor edidt = prefs.edit();
					edidt.putString("SessionKey", jsonObject2.getString("SessionKey"));
					// commit() writes synchronously, which is acceptable here because
					// doInBackground runs on a worker thread.
					edidt.commit();
					array=jsonObject2.getJSONArray("Items");
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// array stays null when the request fails, parsing throws, or the status is not
			// "EMSE00". In that case the local basket and badge are left untouched.
			if(array!=null){
				
				if(array.length()>0){
					// The local basket table is cleared before the server items are re-added, so
					// it mirrors the server. The catch below is empty, so a parse failure partway
					// leaves only the items added before it.
					ObneroBasketData.sharedInstance(getApplicationContext()).removeTable();
					try {
						for(int i=0;i<array.length();i++){
							HashMap<String, String> hMap=new HashMap<String, String>();
							JSONObject jsonObject=array.getJSONObject(i);
							String ProductId=jsonObject.getString("ProductId");
							String Qty=jsonObject.getString("Qty");
							hMap.put("ARTICLE_ID", ProductId);
							hMap.put("COUNT", Qty);
							ObneroBasketData.sharedInstance(getApplicationContext()).addProductToBasket(hMap);
						}
						
					} catch (Exception e) {
						
					}
					if(getBasketCountInt()>0){
			    		isBasketTextVisible(true);
			    		txtbasketCount.setText(getBasketCount());
			    	}else{
			    		isBasketTextVisible(false);
			    	}
				}else{
					// An empty Items array from the server empties the local basket.
					ObneroBasketData.sharedInstance(getApplicationContext()).removeTable();
					if(getBasketCountInt()>0){
			    		isBasketTextVisible(true);
			    		txtbasketCount.setText(getBasketCount());
			    	}else{
			    		isBasketTextVisible(false);
			    	}
				}
			}
			
		}
	}

	private class BrandGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning true consumes every touch on the view it is attached to.
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}
	}
	
	private class CategoryIconsAsync extends AsyncTask<String, Void, String>
	{
		@Override
		protected void onPreExecute() {
			System.out.println("category list api triggered");
			super.onPreExecute();
//			INITIALIZING ORIENTATION LAYOUT
			if((diagonalInches>6.5&&diagonalInches<=7.5)||(!CompatibilityUtil.isTablet(getApplicationContext())&&!(CompatibilityUtil.isTabletLarge(getApplicationContext()))&&CompatibilityUtil.isPhone(getApplicationContext()))){
				
			}else{
			if(CompatibilityUtil.isTablet(getApplicationContext())||(CompatibilityUtil.isTabletLarge(getApplicationContext()))||!CompatibilityUtil.isPhone(getApplicationContext())){
				setOrientation();
			}}
		}

		@Override
		protected String doInBackground(String... params) {
			if(getconnection().isConnectingToInternet()){
				resultArrayCategory = servicehandler.makeServiceCall("https://www.toyshop.example/shopapi/v2.1/categories", 1,MainActivityPhone.this);
				if ((resultArrayCategory != null) && !resultArrayCategory.equals("")) {
					// A raw text check for "EMSE00" runs before deserializing; the parsed status
					// is then checked again.
					if(resultArrayCategory.contains("EMSE00")){
					/**Parsing the json output*/
						HomeOutput output=(HomeOutput) ModelUtil.deserialize(resultArrayCategory, HomeOutput.class);
						if(output.getStatus().contains("EMSE00")){
							// The raw category JSON is cached under "back_up" only after a
							// successful status.
							SharedPreferences.Editor editor = prefsForCache.edit();
							editor.putString("back_up", resultArrayCategory);
							editor.commit();
							CategoryIconlist=output.getData();
							// The first category becomes the default. Its id and icon URL are
							// appended rather than replaced, so the lists grow on each run.
							if(CategoryIconlist!=null&&!CategoryIconlist.isEmpty()){
								iconCat_Id.add(Integer.valueOf(CategoryIconlist.get(0).getId()));
								iconList.add(CategoryIconlist.get(0).getUrl());
								category_id=String.valueOf(CategoryIconlist.get(0).getId());
							}
						}
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("category list api finished");
			// A refresh only updates the default category and restores orientation. The product
			// list is loaded only on a non-refresh run.
			if(!isRefreshing){
				if(getconnection().isConnectingToInternet()){
					if(borderLayout!=null){
						childLeft.removeView(borderLayout);
					}
					categoryList();
					// A null list (no connection during the call or a failed status) shows
					// nothing; an empty list shows a toast.
					if(CategoryIconlist!=null){
					if(CategoryIconlist.size()>0){
						defaultCategory=CategoryIconlist.get(0).getName();
						// LOADING PRODUCTS OF THE DEFAULT CATEGORY
						executeService(Constants.RequestCode.PRODUCT_LIST, getArticlesInput());
					}else{
						Toast.makeText(getApplicationContext(), "Unknown error occured. Please try again", Toast.LENGTH_SHORT).show();
					}
					}
				}else{
					setNonetworkView();
				}
			}else{
				if(CategoryIconlist.size()>0)
					defaultCategory=CategoryIconlist.get(0).getName();
				isRefreshing=false;
				// Phones and 7-inch devices (over 6.5 and up to 7.5 inches diagonal) skip the
				// orientation step; other devices call fitOrientation.
				if((diagonalInches>6.5&&diagonalInches<=7.5)||(!CompatibilityUtil.isTablet(getApplicationContext())&&!(CompatibilityUtil.isTabletLarge(getApplicationContext()))&&CompatibilityUtil.isPhone(getApplicationContext()))){
					
				}else{
				if(CompatibilityUtil.isTablet(getApplicationContext())||(CompatibilityUtil.isTabletLarge(getApplicationContext()))||!CompatibilityUtil.isPhone(getApplicationContext())){
					fitOrientation();
				}}
			}
		}
	}
	
	public class CatAsyncTask extends AsyncTask<Void, Void, Void>
	{
		PullToRefreshBase<ScrollView> refreshBase;
		public CatAsyncTask(PullToRefreshBase<ScrollView> refreshView) {
			refreshBase=refreshView;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog(MainActivityPhone.this);
			setOrientation();
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			if(getconnection().isConnectingToInternet()){
				resultArrayCategory=null;
				// Making a request to url and getting response
				resultArrayCategory = servicehandler.makeServiceCall("https://www.toyshop.example/shopapi/v2.1/categories", 1,MainActivityPhone.this);
				if ((resultArrayCategory != null) && !resultArrayCategory.equals("")) {
					/**Parsing the json output*/
					HomeOutput output=(HomeOutput) ModelUtil.deserialize(resultArrayCategory, HomeOutput.class);
					if(output.getStatus().contains("EMSE00")){
						SharedPreferences.Editor editor = prefsForCache.edit();
						editor.putString("back_up", resultArrayCategory);
						editor.commit();
						CategoryIconlist=output.getData();
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The dialog is dismissed and the pull-to-refresh is completed even when no categories
			// were fetched.
			dismissDialog();
			fitOrientation();
			childLeft.removeAllViews();
			categoryList();
			// CategoryIconlist keeps its previous value when offline or when the status is not
			// "EMSE00".
			if(CategoryIconlist.size()>0)
				defaultCategory=CategoryIconlist.get(0).getName();
			refreshBase.onRefreshComplete();
			// A new LocalAsyncTask is created on each refresh because an AsyncTask can run only
			// once.
			localAsyncTask=new LocalAsyncTask();
			localAsyncTask.execute();
		}
		
	}
}
