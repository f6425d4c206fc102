package com.lorvimex.obnero;

import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obnero.obnero.model.HomeCategory;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * HomeActivity will display Home Categories
 * 
 */
public class HomeActivity extends ActivityManager implements View.OnClickListener {

	private List<HomeCategory> cateogries = new ArrayList<HomeCategory>();

	private int catArticleWidth;
	private int articleImageHight;
	private LinearLayout.LayoutParams llCatArticleParams;
	private String resultArrayCategory;
	private boolean isShowPrice;
	private int pricePad;
	View.OnTouchListener artTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Every touchable view in a row carries an integer tag (0 and 1 for the two articles,
			// 6 for the category header), so the tag must always parse as an int. Returning false
			// leaves the touch unconsumed, so click handling on the same view still runs after
			// selectedTag is recorded.
			selectedTag = Integer.valueOf(v.getTag().toString());

			System.out.println("art toched tag-->" + selectedTag);

			return false;
		}
	};

	private  Transformation mTransformation; 

	/**
	 * Used For setting up adapter for Only Phone Device
	 * 
	 * 
	 */
	public class MobileDataAdapter extends BaseAdapter {

		int resource;
		List<HomeCategory> arrayList = new ArrayList<HomeCategory>();
		/**
		 * Computed once when the adapter is created. A later change in screen height is only
		 * picked up by a new adapter.
		 */
		private int moreIconMobile = getHeightByPercentage(7.0);
		private int titleSize = 12;
		private int priceSize = 10;
		private Spanned currencySymbol;

		public MobileDataAdapter(int resource,
				List<HomeCategory> cateogries) {
			this.resource = resource;
			this.arrayList = cateogries;
			// mTransformation is a field of the activity. Building either adapter replaces the
			// rounded transformation used by every row.
			mTransformation  = new RoundedTransformationBuilder().build();
		}

		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public Object getItem(int position) {
			// This returns the position, not the HomeCategory. Callers must index the list
			// themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			{
				DealHolder holder;
				// Sizing, fonts, tags and listeners are applied only when a row is inflated.
				// Everything that depends on the position is rebound below on every call, because
				// recycled rows keep the previous item's values.
				if (convertView == null || convertView.getTag() == null) {

					LayoutInflater inflater = getLayoutInflater();
					convertView = inflater.inflate(resource, parent, false);
					holder = new DealHolder();

					holder.llDynamicRow = (LinearLayout) convertView
							.findViewById(R.id.llDynamicRow);
					holder.lltitle = (LinearLayout) convertView
							.findViewById(R.id.lltitle);
					holder.llRow = (LinearLayout) convertView
							.findViewById(R.id.llRow);

					holder.rlArt1 = (RelativeLayout) convertView
							.findViewById(R.id.rlArt1);

					holder.rlArt2 = (RelativeLayout) convertView
							.findViewById(R.id.rlArt2);

					holder.imgCat = ((ImageView) convertView
							.findViewById(R.id.imgCategory));
					holder.imgArt1 = ((ImageView) convertView
							.findViewById(R.id.imgArt1));
					holder.imgArt2 = ((ImageView) convertView
							.findViewById(R.id.imgArt2));

					holder.txtCatName = (TextView) convertView
							.findViewById(R.id.txtCategory_M);

					holder.llWasContainer1 =  (LinearLayout) convertView
							.findViewById(R.id.llWasPrice1);
					holder.llWasContainer2 =  (LinearLayout) convertView
							.findViewById(R.id.llWasPrice2);
					
					holder.llPrice1 =  (LinearLayout) convertView
							.findViewById(R.id.llPrice1);
					
					holder.llPrice2 =  (LinearLayout) convertView
							.findViewById(R.id.llPrice2);
					
					holder.txtTitle1 = (TextView) convertView
							.findViewById(R.id.txtTitle1);
					holder.txtPrice1 = (TextView) convertView
							.findViewById(R.id.txtPrice1);
					holder.txtFloatPrice1 = (TextView) convertView
							.findViewById(R.id.txtFloatPrice1);

					
					holder.txtNowPrice1 = (TextView) convertView
							.findViewById(R.id.txtNowPrice1);
					holder.txtNowFloatPrice1 = (TextView) convertView
							.findViewById(R.id.txtNowFloatPrice1);
					
					
					holder.txtTitle2 = (TextView) convertView
							.findViewById(R.id.txtTitle2);
					holder.txtPrice2 = (TextView) convertView
							.findViewById(R.id.txtPrice2);
					holder.txtFloatPrice2 = (TextView) convertView
							.findViewById(R.id.txtFloatPrice2);

					holder.txtNowPrice2 = (TextView) convertView
							.findViewById(R.id.txtNowPrice2);
					holder.txtNowFloatPrice2 = (TextView) convertView
							.findViewById(R.id.txtNowFloatPrice2);
					// The holder is stored before the was/now labels are looked up. It is the same
					// object, so those later fields are still reachable through the tag.
					convertView.setTag(holder);
					
					holder.txtWas1 = (TextView) convertView
							.findViewById(R.id.txtWas1);
					holder.txtNow1 = (TextView) convertView
							.findViewById(R.id.txtNow1);
					holder.txtWas2 = (TextView) convertView
							.findViewById(R.id.txtWas2);
					holder.txtNow2 = (TextView) convertView
							.findViewById(R.id.txtNow2);
					
					//Configure text size of the was/now labels
					holder.txtWas1.setTextSize(priceSize);
					holder.txtWas2.setTextSize(priceSize);
					holder.txtNow1.setTextSize(priceSize);
					holder.txtNow2.setTextSize(priceSize);
					
					//Set left padding of the was price containers
					holder.llWasContainer1.setPadding(pricePad, 0, 0, 0);
					holder.llWasContainer2.setPadding(pricePad, 0, 0, 0);
					
					//Apply fonts and various property to TextView
					holder.txtTitle1.setTextColor(Color.BLACK);
					holder.txtTitle1.setTypeface(tfOpensans);
					holder.txtTitle1.setPadding(pricePad, pricePad, 0, 0);
					holder.txtTitle1.setTextSize(titleSize);
					holder.txtTitle1.setMaxLines(2);
					holder.txtTitle1.setEllipsize(TextUtils.TruncateAt.END);
					
					holder.txtPrice1.setTextColor(Color.parseColor("#3C4754"));
					holder.txtPrice1.setTypeface(tfOpensansSemiBold);
					// On phone builds the whole part uses titleSize (12) and the decimals use 12 -
					// 3 = 9. Otherwise they use priceSize (10) and 7.
					holder.txtPrice1.setTextSize(setTextPixel(holder.txtPrice1,isPhoneBuild ? titleSize : priceSize));
					
					holder.txtFloatPrice1.setTextColor(Color.parseColor("#3C4754"));
					holder.txtFloatPrice1.setTypeface(tfOpensans);
					holder.txtFloatPrice1.setTextSize(setTextPixel(holder.txtFloatPrice1, (isPhoneBuild ? titleSize : priceSize)-3));

					
					holder.txtNowPrice1.setTextColor(Color.RED);
					holder.txtNowPrice1.setTypeface(tfOpensansSemiBold);
					holder.txtNowPrice1.setTextSize(setTextPixel(holder.txtNowPrice1,isPhoneBuild ? titleSize : priceSize));
					
					
					holder.txtNowFloatPrice1.setTextColor(Color.RED);
					holder.txtNowFloatPrice1.setTypeface(tfOpensans);
					holder.txtNowFloatPrice1.setTextSize(setTextPixel(holder.txtNowFloatPrice1, (isPhoneBuild ? titleSize : priceSize)-3));

					
					holder.txtTitle2.setTextColor(Color.BLACK);
					holder.txtTitle2.setTypeface(tfOpensans);
					holder.txtTitle2.setPadding(pricePad, pricePad, 0, 0);
					holder.txtTitle2.setTextSize(titleSize);
					holder.txtTitle2.setMaxLines(2);
					holder.txtTitle2.setEllipsize(TextUtils.TruncateAt.END);
					
					holder.txtPrice2.setTextColor(Color.parseColor("#3C4754"));
					holder.txtPrice2.setTypeface(tfOpensansSemiBold);
					holder.txtPrice2.setTextSize(setTextPixel(holder.txtPrice2,isPhoneBuild ? titleSize : priceSize));
					
					holder.txtFloatPrice2.setTextColor(Color.parseColor("#3C4754"));
					holder.txtFloatPrice2.setTypeface(tfOpensans);
					holder.txtFloatPrice2.setTextSize(setTextPixel(holder.txtFloatPrice2, (isPhoneBuild ? titleSize : priceSize)-3));

					
					holder.txtNowPrice2.setTypeface(tfOpensansSemiBold);
					holder.txtNowPrice2.setTextSize(setTextPixel(holder.txtNowPrice2,isPhoneBuild ? titleSize : priceSize));
					
					holder.txtNowFloatPrice2.setTextColor(Color.RED);
					holder.txtNowFloatPrice2.setTypeface(tfOpensans);
					holder.txtNowFloatPrice2.setTextSize(setTextPixel(holder.txtNowFloatPrice2, (isPhoneBuild ? titleSize : priceSize)-3));

					
					//Set Dimension
					holder.imgCat.getLayoutParams().width = getWidthByPercentage(12.0);
					holder.imgCat.getLayoutParams().height = getWidthByPercentage(12.0);
					holder.llDynamicRow
							.setPadding(getWidthByPercentage(2.5), 0, 0, 0);
					holder.llDynamicRow.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
					// Row height as a share of screen height: 48% on a phone in portrait, 24% on
					// other devices in portrait, and 41% in landscape on any device.
					if(isPortrait)
						holder.llDynamicRow.getLayoutParams().height =isPhoneBuild ?getHeightByPercentage(48): getHeightByPercentage(24);
					else holder.llDynamicRow.getLayoutParams().height =getHeightByPercentage(41);
					holder.llDynamicRow.setId(position);
					holder.rlArt1.setPadding(0, 0, 0, 10);
					holder.rlArt2.setPadding(0, 0, 0, 10);
					holder.rlArt1.setLayoutParams(llCatArticleParams);
					holder.rlArt2.setLayoutParams(llCatArticleParams);
					holder.lltitle
							.setMinimumHeight(moreIconMobile
									+ getHeightByPercentage(4.0));

				
					holder.imgArt1.getLayoutParams().width = catArticleWidth;
					holder.imgArt1.getLayoutParams().height = articleImageHight;

					holder.imgArt2.getLayoutParams().width = catArticleWidth;
					holder.imgArt2.getLayoutParams().height = articleImageHight;

					holder.imgArt1.setTag(0);
					holder.imgArt2.setTag(1);
					holder.txtTitle1.setTag(0);
					holder.txtTitle2.setTag(1);
					holder.imgCat.setTag(6);
					holder.txtCatName.setTag(6);

					holder.lltitle.setPadding(getWidthByPercentage(5.0), 0,
							getWidthByPercentage(5.0), 0);

					holder.imgArt1.setOnTouchListener(artTouchListener);
					holder.imgArt2.setOnTouchListener(artTouchListener);
					holder.txtTitle1.setOnTouchListener(artTouchListener);
					holder.txtTitle2.setOnTouchListener(artTouchListener);
					holder.imgCat.setOnTouchListener(artTouchListener);
					holder.txtCatName.setOnTouchListener(artTouchListener);
				} else {
					holder = (DealHolder) convertView.getTag();

				}
				
				// getColor_code must be a string Color.parseColor accepts. Otherwise it throws
				// IllegalArgumentException while the row is bound.
				holder.llDynamicRow.setBackgroundColor(Color
						.parseColor(arrayList.get(position).getColor_code()));

				// Each category must have at least two articles, because the bind step always
				// reads articles 0 and 1. A shorter list throws IndexOutOfBoundsException.
				Picasso.with(getApplicationContext())
						.load(arrayList.get(
								position).getArticles().get(0).getImage_url())
						.noFade().placeholder(R.drawable.place_holder)
						.transform(mTransformation).into(holder.imgArt1);
				holder.imgArt1.setScaleType(ImageView.ScaleType.FIT_CENTER);
				
				Picasso.with(getApplicationContext())
				.load(arrayList.get(
						position).getArticles().get(1).getImage_url())
				.noFade().placeholder(R.drawable.place_holder)
				.transform(mTransformation).into(holder.imgArt2);
				holder.imgArt2.setScaleType(ImageView.ScaleType.FIT_CENTER);
				
				holder.txtCatName.setText(arrayList.get(position).getName()
						+ " >>");
				
				holder.txtTitle1.setText(arrayList.get(position).getArticles()
						.get(0).getTitle());
				holder.txtTitle2.setText(arrayList.get(position).getArticles()
						.get(1).getTitle());
				
				// When prices are off, both price blocks are hidden and no price field is read, so
				// missing price strings do no harm here.
				if(isShowPrice){
					holder.llPrice1.setVisibility(View.VISIBLE);
					holder.llPrice2.setVisibility(View.VISIBLE);
					
					String[] nowPrice1;
					String[] nowPrice2;
					String[] wasPrice1;
					String[] wasPrice2;
					
					// Country code 1 selects the euro fields. Any other value, including the
					// default 2 when the preference is unset, selects sterling.
					if(prefs.getInt("country_code", 2)==1){
						currencySymbol = Html.fromHtml("&#8364;");
						// Prices are split on the decimal point, and both halves are used below,
						// so every price string needs exactly one point. For example, "12.99"
						// becomes "12" and "99", shown as the symbol plus "12" and then ".99". A
						// value with no point makes index 1 throw.
						nowPrice1 = arrayList.get(position).getArticles()
								.get(0).getPrice_euro().split("\\.");
						wasPrice1 = arrayList.get(position).getArticles()
								.get(0).getWas_price_euro().split("\\.");
						nowPrice2 = arrayList.get(position).getArticles()
								.get(1).getPrice_euro().split("\\.");
						wasPrice2 = arrayList.get(position).getArticles()
								.get(1).getWas_price_euro().split("\\.");
					} else{
						currencySymbol = Html.fromHtml("&pound");
						nowPrice1 = arrayList.get(position).getArticles()
								.get(0).getPrice_sterling().split("\\.");
						wasPrice1= arrayList.get(position).getArticles()
								.get(0).getWas_price_sterling().split("\\.");
						
						nowPrice2 = arrayList.get(position).getArticles()
								.get(1).getPrice_sterling().split("\\.");
						wasPrice2 = arrayList.get(position).getArticles()
								.get(1).getWas_price_sterling().split("\\.");
					}
					
					// The was price is hidden when its whole part is "0" (for example "0.00") or
					// when it matches the now price in both parts. The now price then turns black
					// and takes the left pad the was column would have had.
					if(wasPrice1[0].equals("0") || Arrays.equals(nowPrice1,wasPrice1)){
						holder.llWasContainer1.setVisibility(View.GONE);
						holder.txtNowPrice1.setTextColor(Color.BLACK);
						holder.txtNowFloatPrice1.setTextColor(Color.BLACK);
						holder.txtNowPrice1.setText(currencySymbol
								+ nowPrice1[0]);
						holder.txtNowFloatPrice1.setText("." + nowPrice1[1]);
						
						// A visible was container already provides the left offset, so the now
						// price gets pricePad only when that container is gone.
						holder.txtNowPrice1.setPadding(pricePad, 0, 0, 0);
					} else{
						holder.llWasContainer1.setVisibility(View.VISIBLE);
						holder.txtPrice1.setText(currencySymbol + wasPrice1[0]);
						holder.txtFloatPrice1.setText("." + wasPrice1[1]);

						holder.txtNowPrice1.setText(currencySymbol
								+ nowPrice1[0]);
						holder.txtNowFloatPrice1.setText("." + nowPrice1[1]);
						
						holder.txtNowPrice1.setTextColor(Color.RED);
						holder.txtNowFloatPrice1.setTextColor(Color.RED);
						holder.txtNowPrice1.setPadding(0, 0, 0, 0);
					}
					
					if(wasPrice2[0].equals("0") || Arrays.equals(nowPrice2,wasPrice2)){
						holder.llWasContainer2.setVisibility(View.GONE);
						holder.txtNowPrice2.setTextColor(Color.BLACK);
						holder.txtNowFloatPrice2.setTextColor(Color.BLACK);
						holder.txtNowPrice2.setText(currencySymbol
								+ nowPrice2[0]);
						holder.txtNowFloatPrice2.setText("." + nowPrice2[1]);
						holder.txtNowPrice2.setPadding(pricePad, 0, 0, 0);
					} else{
						holder.llWasContainer2.setVisibility(View.VISIBLE);
						holder.txtPrice2.setText(currencySymbol + wasPrice2[0]);
						holder.txtFloatPrice2.setText("." + wasPrice2[1]);

						holder.txtNowPrice2.setText(currencySymbol
								+ nowPrice2[0]);
						holder.txtNowFloatPrice2.setText("." + nowPrice2[1]);
						holder.txtNowPrice2.setTextColor(Color.RED);
						holder.txtNowFloatPrice2.setTextColor(Color.RED);
						holder.txtNowPrice2.setPadding(0, 0, 0, 0);
					}
					
				} else{
					holder.llPrice1.setVisibility(View.GONE);
					holder.llPrice2.setVisibility(View.GONE);
				}
				Picasso.with(getApplicationContext()).load(arrayList.get(position).getIcon_url())
				.into(holder.imgCat);
				
				return convertView;
		}
		}

		class DealHolder {
			LinearLayout llDynamicRow;
			LinearLayout lltitle;
			RelativeLayout rlArt1, rlArt2;
			ImageView imgArt1, imgArt2, imgCat;
			LinearLayout llRow;
			TextView txtCatName, txtTitle1, txtPrice1, txtTitle2, txtPrice2,txtFloatPrice1,txtFloatPrice2;
			TextView txtWas1, txtWas2, txtNow1, txtNow2;
			TextView txtNowPrice1,txtNowPrice2,txtNowFloatPrice1,txtNowFloatPrice2;
			LinearLayout llWasContainer1,llWasContainer2,llPrice1,llPrice2;

		}
	}

	/**
	 * Used For setting up adapter for Only Tablet Device
	 * 
	 * 
	 */
	public class TabDataAdapter extends BaseAdapter {

		int resource;
		List<HomeCategory> arrayList = new ArrayList<HomeCategory>();
		private int titleSize = 14;
		/**
		 * Screens larger than 9 inches get 10 in portrait and 12 in landscape. Smaller tablets get
		 * 8 and 10.
		 */
		private int priceSize = diagonalInches > 9 ? (isPortrait ? 10
				: 12) : (isPortrait ? 8
				: 10);
		private Spanned currencySymbol;

		public TabDataAdapter(int resource,
				List<HomeCategory> cateogries) {
			// The resource argument is not used. This adapter always inflates home_list_item_tab.
			this.resource = R.layout.home_list_item_tab;
			this.arrayList = cateogries;
			mTransformation = new RoundedTransformationBuilder()
			.build();
		}
	}

	/**
	 * Used For Async Task For refresh the Category
	 * 
	 * 
	 */
	public class RefreshCatAsyncTask extends AsyncTask<Void, Void, Void> {

		PullToRefreshBase<ScrollView> refreshBase;

		public RefreshCatAsyncTask(PullToRefreshBase<ScrollView> refreshView) {
			this.refreshBase = refreshView;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// For setting the Progress dialog
			showProgressDialog(HomeActivity.this);
			// for setting the Screen orientation
			setOrientation();
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (getconnection().isConnectingToInternet()) {
				// The result is cleared only when a connection is available. Offline, the previous
				// response stays in place and doProcessOnCategory processes it again.
				resultArrayCategory = null;

				resultArrayCategory = servicehandler.makeServiceCall(
						"https://www.toyshop.example/shopapi/v2.1/categories", 1, HomeActivity.this);
				
			}

			return null;
		}

		/**
		 * The dialog is dismissed and the orientation restored before the list is rebuilt.
		 * onRefreshComplete comes last so the pull-to-refresh indicator stays until the new data
		 * is bound.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dismissDialog();
			fitOrientation();

			doProcessOnCategory();
			
			refreshBase.onRefreshComplete();
		}

	}

	
}
