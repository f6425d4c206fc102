package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bulletnoid.android.widget.StaggeredGridView.STGVImageView;
import com.etsy.android.grid.StaggeredGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.model.HomeData;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener
{

	// Static lists, so article data is shared by every instance of this activity.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();

	private PullToRefreshScrollView svBrandsContainer;
	protected int currentChildIndex;
	public static StaggeredGridView mGridView;	
	private EditText searchBox;
	int currentListIndex;
	private boolean isBrandEnable = false;
	private boolean isDetailShow = false;
	private TextView txtTitle;

	STGVAdapter mAdapter;
	protected int totalPages;
	private boolean isLocalSearch;
	private String searchKeyword;

	private List<String> responses;
	public boolean isSearching;
	// -1 means no category is selected.
	private int selectedCategoryIndex = -1;
	String ages;

	List<HomeData> CategoryIconlist;
	String  defaultCategory;

	ArrayList<Integer> bgColor=new ArrayList<Integer>();
	private String articleListResponse;
	private Object minValue = 0;
	private Object maxValue = 0;
	private int selectedRecentInd;
	private String resultArrayCategory;
	private int pageNo;
	private ImageView filterIcon;
	private boolean isMale;
	private boolean isFemale;
	private String lastId;
	private boolean isShowGrid;
	protected String categoryPosition="1";
	private int max;
	private boolean isShowPrice;
	public boolean isLoadedSearchContent;

	private class ListGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener 
	{
		private static final float SWIPE_MIN_DISTANCE = 200;
		private static final float SWIPE_THRESHOLD_VELOCITY = 10;
		private static final float SWIPE_MAX_OFF_PATH = 200;

		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			System.out.println("flinged");
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		/**
		 * Returning true consumes every touch event this listener receives.
		 */
		public boolean onTouch(View v, MotionEvent event) 
		{
			System.out.println("touched");
			return true;
		}
	}

	public class KeyBoardAsyncTask extends AsyncTask<Void, Void, Void>
	{
		private int emptyBrand = 0;

		protected void onPreExecute() 
		{
			super.onPreExecute();
			// The progress dialog is shown only for the first page; later pages load without
			// blocking the screen.
			if(pageNo==0)
				showProgressDialog(MainActivity.this);
			// Paired with fitOrientation in onPostExecute; keep both calls together around the
			// request.
			setOrientation();
		}
		// gets data from the REST Urls
		protected Void doInBackground(Void... params)
		{
			List<NameValuePair> nameValuePairs = null;	
			nameValuePairs= new ArrayList<NameValuePair>();
			// The selected indices in bgColor pick the lowest and highest entries of price as the
			// range; with nothing selected both ends are sent as "0". For example, bgColor [3, 1]
			// sends price[1] to price[3].
			minValue = bgColor.size()>0?price[(int) Collections.min(bgColor)]:"0";
			maxValue = bgColor.size()>0?price[(int) Collections.max(bgColor)]:"0";
			nameValuePairs.add(new BasicNameValuePair("q", isLocalSearch ? searchKeyword:searchBox.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("page", pageNo+""));
			nameValuePairs.add(new BasicNameValuePair("last_id",lastId==null?"0":lastId));
			nameValuePairs.add(new BasicNameValuePair("male", isMale ? "1":"0"));
			nameValuePairs.add(new BasicNameValuePair("female", isFemale ? "1":"0"));
			nameValuePairs.add(new BasicNameValuePair("age", ages==null?"0":ages ));
			nameValuePairs.add(new BasicNameValuePair("price_from",minValue.toString()));
			// A maxValue containing "+" loses its last two characters before sending, so "100 +"
			// is sent as "100"; other values pass through unchanged.
			nameValuePairs.add(new BasicNameValuePair("price_to",maxValue.toString().contains("+")?maxValue.toString().substring(0, maxValue.toString().length()-2):maxValue.toString()));
			nameValuePairs.add(new BasicNameValuePair("sort_by", categoryPosition==null?"0":categoryPosition));
			nameValuePairs.add(new BasicNameValuePair("country_id",prefs.getInt("country_code", 2)+""));

			HttpRequest.sharedInstance().doHttpRequest("https://api.toystore.example/shopapi/v2.1/search/keyword",
					nameValuePairs,MainActivity. this);

			// This reads whatever the shared HttpRequest instance holds after the call above, so
			// the two lines must stay in this order and in the same thread.
			articleListResponse = HttpRequest.sharedInstance().responseString;
			// emptyBrand becomes 1 only when the response lacks "EMSE00", so inside the "EMSE00"
			// branch of onPostExecute it is always still 0 and the inner block always runs.
			if (!articleListResponse.contains("EMSE00")) {
				emptyBrand = 1;
			}
			return null;
		}
		// runs on the UI thread once the search request has finished
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			dismissDialog();
			if(articleListResponse.contains("EMSE00"))
			{ 

				fitOrientation();

				if(emptyBrand != 1)
				{
					refreshdetail();
					isLoadedSearchContent = true;
					cleanResponse();



					// cleanResponse runs before the new response is appended, and pageNo is
					// advanced before getDataFromSearchAPI, so that call sees the next page
					// number.
					responses.add(articleListResponse);
					pageNo++;
					getDataFromSearchAPI();
					mAdapter = new STGVAdapter(MainActivity.this, getApplication(), myArticles);
					mGridView.setAdapter(mAdapter);
					mGridView.resetToTop();
					{
						// The footer is added here only once the last page has been reached and
						// newMyArticles has entries.
						if(totalPages==pageNo){
							if(newMyArticles.size()>0){
								addFooterNavigation();
							}	
						}}

					isSearching = false;
					isBrandEnable = false;
					isShowGrid = false;
					currentListIndex = 0;
					currentChildIndex = 0;
					isDetailShow = false;
					searchBox.setText("");
					if(svBrandsContainer!=null)
						{
						svBrandsContainer.setVisibility(View.GONE);
						}
					mGridView.setVisibility(View.VISIBLE);
				

					cancelSearch();
				
					selectedCategoryIndex = -1;
					selectedRecentInd = -1;
					// A local search always gets the footer, whatever the page count;
					// isLocalSearch is cleared right after, so the next search starts as a keyword
					// search.
					if(isLocalSearch)
						addFooterNavigation();
					isLocalSearch = false;
					searchBox.setText("");

				}
				
				filterIcon.setVisibility(View.VISIBLE);
				mAdapter.notifyDataSetChanged(); 
			}
			else if (articleListResponse.contains("EMSE12")) {
					isBrandEnable = true;
					isSearching = false;
					searchBox.setText("");
					searchKeyword ="";
					if(myArticles.size()==0)
						showAlertSingleButton("Search","Product not Found", 0, false,"OK",2);
					else
						showMessage1("Product not Found", "Search", 0, false, "Ok");
				}

				else 
				{
				
					isBrandEnable = true;
					isSearching = false;
					searchBox.setText("");
					searchKeyword ="";
					if(myArticles.size()==0)
					showAlertSingleButton("Search","Product not Found", 0, false,"OK",2);
					else
						showMessage1("Product not Found", "Search", 0, false, "Ok");
				}
			}
	}



	public class RefreshCatAsyncTask extends
	AsyncTask<Void, Void, Void> {
		PullToRefreshBase<ScrollView> refreshBase;
		public RefreshCatAsyncTask(
				PullToRefreshBase<ScrollView> refreshView) {
			this.refreshBase = refreshView;
		}
		protected void onPreExecute() {

			super.onPreExecute();
			showProgressDialog(MainActivity.this);
			setOrientation();
		}

		protected Void doInBackground(Void... params) {

			// Without a connection no request is made and resultArrayCategory keeps its previous
			// value, yet doProcessOnCategory still runs.
			if (getconnection().isConnectingToInternet())
			{
				resultArrayCategory = null;
				resultArrayCategory = servicehandler.makeServiceCall("https://api.toystore.example/shopapi/v2.1/categories", 1, MainActivity.this);
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dismissDialog();
			fitOrientation();
			doProcessOnCategory();
			// CategoryIconlist must be non-null here; defaultCategory changes only when at least
			// one category is present.
			if(CategoryIconlist.size() > 0)
			{
				defaultCategory = CategoryIconlist.get(0).getName();
			}
			// Always called so the pull-to-refresh indicator stops, even when nothing was fetched.
			refreshBase.onRefreshComplete();
		}
	}

	public class STGVAdapter extends BaseAdapter {

		private Transformation mTransformation;
		private int newPos =19;


		private Context mContext;
		private Application mAppContext;

		ArrayList<HashMap<String, String>> arrayList;


		public STGVAdapter(Context context, Application app, ArrayList<HashMap<String, String>> aMap) {

			mContext = context;
			mAppContext = app;
			// The adapter keeps the list it is given, so changes to that list appear after
			// notifyDataSetChanged.
			arrayList = aMap;
			mTransformation = new RoundedTransformationBuilder().build();
			Log.e("TAG", ""+arrayList);
		}

		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return arrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if(isPortrait)
			{
				getWidthByPercentage(2);

			}
			else
			{
				getHeightByPercentage(2);
			}

			Holder holder;

			if (convertView == null ) {

				holder = new Holder();
				convertView = View.inflate(mContext, R.layout.layout_stgv_tab, null);
				holder.img_content = (STGVImageView) convertView.findViewById(R.id.image);
				holder.title=(TextView)convertView.findViewById(R.id.txtTitle);
				holder.price=(TextView)convertView.findViewById(R.id.txtPrice);
				holder.price1=(TextView)convertView.findViewById(R.id.txtPrice1);
				holder.txtWas=(TextView)convertView.findViewById(R.id.txtWas);
				holder.txtNow=(TextView)convertView.findViewById(R.id.txtNow);
				holder.txtWasPrice=(TextView)convertView.findViewById(R.id.txtPriceWas);
				holder.txtWasPrice1=(TextView)convertView.findViewById(R.id.txtPriceWas1);
				holder.txtNowPrice=(TextView)convertView.findViewById(R.id.txtPriceNow);
				holder.txtNowPrice1=(TextView)convertView.findViewById(R.id.txtPriceNow1);

				holder.priceContainer1=(LinearLayout)convertView.findViewById(R.id.priceContainer1);
				holder.priceContainer=(LinearLayout)convertView.findViewById(R.id.priceContainer);
				holder.imgExclusive=(ImageView)convertView.findViewById(R.id.imgExclusive);
				holder.imgStarBy=(ImageView)convertView.findViewById(R.id.imgStarBy);
				holder.priceContainer=(LinearLayout)convertView.findViewById(R.id.priceContainer);
				holder.imgVideo=(ImageView)convertView.findViewById(R.id.imgVideo);

				convertView.setBackgroundResource(R.drawable.img_whiteback);
				convertView.setTag(holder);


			} else {
				holder = (Holder) convertView.getTag();
			}
			// height and width must be present and numeric in every row, or Integer.valueOf
			// throws. They are set before the image load below.
			holder.img_content.mHeight = Integer.valueOf(arrayList.get(position).get("height"));
			holder.img_content.mWidth = Integer.valueOf(arrayList.get(position).get("width"));


			// Every grid image load carries the tag "PICASSO", so these loads can be paused or
			// cancelled as a group.
			Picasso.with(mAppContext).load(arrayList.get(position).get("images")).tag("PICASSO").noFade().transform(mTransformation).into(holder.img_content);

			holder.title.setText(arrayList.get(position).get("title"));
			holder.title.setTextColor(Color.parseColor("#3C4754"));
			holder.title.setTypeface(tfOpensans);
			String priceSplit,priceSplit1;
			// Country code 1 uses the euro fields and any other code (default 2) uses sterling.
			// When the currency-specific price is null it falls back to price and was_price; both
			// chosen values must be non-null, or the split below throws.
			if(prefs.getInt("country_code", 2)==1){
				if(arrayList.get(position).get("price_euro")!=null){
					priceSplit=arrayList.get(position).get("price_euro");
					priceSplit1=arrayList.get(position).get("was_price_euro");
				}
				else{
					priceSplit=arrayList.get(position).get("price");
					priceSplit1=arrayList.get(position).get("was_price");
				
				}
			}
			else{
				if(arrayList.get(position).get("price_sterling")!=null){
					priceSplit=arrayList.get(position).get("price_sterling");
					priceSplit1=arrayList.get(position).get("was_price_sterling");
				}
				else{
					priceSplit=arrayList.get(position).get("price");
					priceSplit1=arrayList.get(position).get("was_price");
				
				}
			}

			// current price split into whole and fractional parts
			boolean HasSplitValue = priceSplit.contains(".");
			// "12.99" splits into ["12", "99"], shown as "12" and ".99". With no dot, the whole
			// part comes from the currency-specific field and the fraction text is just ".".
			final String[] price_key = priceSplit.split("\\.");
			// previous ("was") price split into whole and fractional parts
			boolean HasSplitValue1 = priceSplit1.contains(".");
			final String[] price_value = priceSplit1.split("\\.");
			// The was/now layout is used only when the was price's whole part is not "0" and
			// differs from the current price. With price "9.99" and was "14.99" it shows "Was £14
			// .99 Now £9 .99"; a was of "0.00" or "9.99" shows a single price.
			if(!price_value[0].equals("0") && !Arrays.equals(price_key, price_value)){
				//Only Single Screen Tablet
				if (diagonalInches > 8 && diagonalInches < 9 )
				{
					holder.txtWas.setTextSize(setTextPixel(holder.txtWas,14));
					holder.txtWasPrice1.setTextSize(setTextPixel(holder.txtWasPrice1, 11));
					holder.txtWasPrice.setTextSize(setTextPixel(holder.txtWasPrice, 14));
					holder.txtNow.setTextSize(setTextPixel(holder.txtNow,14));
					holder.txtNowPrice1.setTextSize(setTextPixel(holder.txtNowPrice1, 11));
					holder.txtNowPrice.setTextSize(setTextPixel(holder.txtNowPrice, 14));
				}
				else
				{
					holder.txtWas.setTextSize(!isPortrait ? getWidthByPercentage(1.6):getHeightByPercentage(1.3));
					holder.txtWasPrice1.setTextSize(isPortrait ?getHeightByPercentage(1):getWidthByPercentage(1));
					holder.txtWasPrice.setTextSize(isPortrait ?getHeightByPercentage(1.5):getWidthByPercentage(1.6));
					holder.txtNow.setTextSize(!isPortrait ? getWidthByPercentage(1.6):getHeightByPercentage(1.3));
					holder.txtNowPrice1.setTextSize(isPortrait ?getHeightByPercentage(1):getWidthByPercentage(1));
					holder.txtNowPrice.setTextSize(isPortrait ?getHeightByPercentage(1.6):getWidthByPercentage(1.6));
				}
				holder.priceContainer.setVisibility(View.GONE);
				// Both price containers stay hidden unless isShowPrice is set.
				holder.priceContainer1.setVisibility(isShowPrice ? View.VISIBLE :View.GONE);
				holder.txtWas.setText("Was ");
				holder.txtWas.setTextColor(Color.parseColor("#3C4754"));
				holder.txtWasPrice1.setText("."+(HasSplitValue1?price_value[1]:""));
				holder.txtWas.setSingleLine();
				holder.txtWas.setTypeface(tfOpensans);
				holder.txtWasPrice.setText(prefs.getInt("country_code", 2)==1?
						Html.fromHtml("&#8364;")+""+((HasSplitValue1)?(price_value[0]):arrayList.get(position).get("was_price_euro"))
						:Html.fromHtml("&pound")+""+((HasSplitValue1)?(price_value[0]):arrayList.get(position).get("was_price_sterling")));
				holder.txtWasPrice.setTextColor(Color.parseColor("#3C4754"));
				holder.txtWasPrice.setSingleLine();
				holder.txtWasPrice.setTypeface(tfOpensansSemiBold);
				holder.txtWasPrice1.setTypeface(tfOpensans);
				holder.txtWasPrice1.setTextColor(Color.parseColor("#3C4754"));
				holder.txtNow.setText("Now ");
				holder.txtNow.setTextColor(Color.RED);
				holder.txtNow.setSingleLine();
				holder.txtNow.setTypeface(tfOpensans);
				holder.txtNowPrice.setText(prefs.getInt("country_code", 2)==1?
						Html.fromHtml("&#8364;")+""+ ((HasSplitValue)?(price_key[0]):(arrayList.get(position).get("price_euro")))
						:Html.fromHtml("&pound")+""+ ((HasSplitValue)?(price_key[0]):(arrayList.get(position).get("price_sterling"))));
				holder.txtNowPrice.setTextColor(Color.RED);
				holder.txtNowPrice.setSingleLine();
				holder.txtNowPrice.setTypeface(tfOpensansSemiBold);
				holder.txtNowPrice1.setTypeface(tfOpensans);
				holder.txtNowPrice1.setTextColor(Color.RED);
				holder.txtNowPrice1.setSingleLine();
				holder.txtNowPrice1.setText("."+(HasSplitValue?price_key[1]:""));

			}

			else{ 
				holder.priceContainer1.setVisibility(View.GONE);
				holder.priceContainer.setVisibility(isShowPrice ? View.VISIBLE :View.GONE);
				holder.price.setText(prefs.getInt("country_code", 2)==1?Html.fromHtml("&#8364;")+""+ ((HasSplitValue)?price_key[0]:productPrice)  
						:Html.fromHtml("&pound")+""+ ((HasSplitValue)?price_key[0]:productPrice));
				// for single tablet
				if (diagonalInches > 8 && diagonalInches < 9 )
				{

					holder.price.setTextSize(setTextPixel(holder.price, 16));
					holder.price1.setTextSize(setTextPixel(holder.price1,12));
				}
				else{
					holder.price.setTextSize(isPortrait ? getHeightByPercentage(1.6):getWidthByPercentage(1.6));
					holder.price1.setTextSize(isPortrait ? getHeightByPercentage(1):getWidthByPercentage(1));
				}
				holder.price.setTextColor(Color.parseColor("#3C4754"));
				holder.price.setTypeface(tfOpensansSemiBold);
				holder.price1.setTypeface(tfOpensans);
				holder.price1.setTextColor(Color.parseColor("#3C4754"));
				holder.price1.setText("."+(HasSplitValue?price_key[1]:""));
			}
			// exclusive must be non-null; any value other than "0" shows the badge. is_promotion
			// below must also be non-null, while is_video is compared null-safely.
			if(arrayList.get(position).get("exclusive").equals("0"))
			{
				holder.imgExclusive.setVisibility(View.GONE);
			}
			else
				holder.imgExclusive.setVisibility(View.VISIBLE);


			if (arrayList.get(position).get("is_promotion").equals("true"))
			{
				holder.imgStarBy.setVisibility(View.VISIBLE);

				Picasso.with(MainActivity.this).load(arrayList.get(position).get("list_url")!=null&&arrayList.get(position).get("list_url").startsWith("/")?"http:"+arrayList.get(position).get("list_url"):arrayList.get(position).get("list_url")).placeholder(R.drawable.place_holder).into(holder.imgStarBy);

			}

			else
				holder.imgStarBy.setVisibility(View.GONE);

			if("true".equals(arrayList.get(position).get("is_video")))
			{
				holder.imgVideo.setVisibility(View.VISIBLE);
			}
			else
				holder.imgVideo.setVisibility(View.GONE);

			return convertView;

		}
		/**
		 * Caches each row's child views in its tag so recycled rows skip findViewById.
		 */
		class Holder{

			STGVImageView img_content;
			TextView title,price,price1,txtWas,txtWasPrice,txtWasPrice1,txtNow,txtNowPrice,txtNowPrice1;
			LinearLayout priceContainer,priceContainer1;
			ImageView imgExclusive,imgVideo,imgStarBy;
		}
	}

}
