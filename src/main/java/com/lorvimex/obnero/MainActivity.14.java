package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.obnero.imageloader.ImageLoaderCustom;
import com.obnero.imageloader.ImageManager;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {

	public static boolean visible=false;
	// Static, so the list is shared by all instances and outlives any one activity.
	protected static ArrayList<HashMap<String,String>> myArticles=new ArrayList<HashMap<String,String>>();

	private boolean isShowPrice = false;
	public int children; // no of childrens on screen
	public int newHeight;
	private TextView txtTitle;

	class DealHolder {
		DynamicHeightImageView image;
		TextView title, price, price1,txtWas,txtNow,txtWasPrice,
		txtWasPrice1,txtNowPrice,txtNowPrice1;
		DynamicHeightImageView imgExclusive;
		DynamicHeightImageView imgStarBy,imgVideo;
		LinearLayout priceContainer, priceContainer1;
	}

	// Binds one row per map in arrayList. Each map holds string values read by key.
	private class DataAdapter extends BaseAdapter {

		private Transformation mTransformation;
		Activity activity;
		int resource;
		
		ArrayList<HashMap<String, String>> arrayList=new ArrayList<HashMap<String, String>>();
		private static final long PICASSO_DISK_CACHE_SIZE = 1024 * 1024 * 10; // 10MB

		LruCache lruCache;

		LayoutInflater inflater;

		private Picasso picasso;
		private OkHttpDownloader okHttpClient;
		ImageLoaderCustom aImageLoaderCustom;
		ImageManager myImageManager;

		public DataAdapter(Activity activity1, int resource,ArrayList<HashMap<String, String>> objects) {
			lruCache = new LruCache(MainActivity.this);
			activity = activity1;
			this.resource = resource;
			arrayList=objects;
			mTransformation=new RoundedTransformationBuilder().build();
			
			inflater=activity1.getLayoutInflater();
			
			// The static visible flag, shared by every instance, sets children to 1 when true and
			// 2 when false.
			if(visible==false)
			{
				children=2;
			}
			else
			{
				children=1;
			}
			lruCache.clear();

			new LruCache(MainActivity.this);
			aImageLoaderCustom = new com.obnero.imageloader.ImageLoaderCustom(activity1);
			myImageManager = new ImageManager(activity1, 3000L);
		}


		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public Object getItem(int position) {

			// Returns the position, not the map, so callers must index the list themselves.
			return position;
		}



		@Override
		public long getItemId(int position) {
			return position;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int pad;
			View row = convertView;

			// Padding is 2% of the width in portrait and 2% of the height in landscape.
			if(isPortrait)
				pad = getWidthByPercentage(2);
			else
				pad = getHeightByPercentage(2);
			DealHolder holder = null;

			// View-holder pattern: inflation and view lookups happen once per row. A recycled row
			// brings them back through its tag.
			if (row == null) {


				LayoutInflater aInflater = (LayoutInflater) activity
						.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				row = aInflater.inflate(resource, parent, false);

				holder = new DealHolder();
				holder.image = (DynamicHeightImageView) row
						.findViewById(R.id.image);
				holder.title = (TextView) row.findViewById(R.id.txtTitle);
				holder.price = (TextView) row.findViewById(R.id.txtPrice);
				holder.price1 = (TextView) row.findViewById(R.id.txtPrice1);
				holder.txtWas = (TextView) row.findViewById(R.id.txtWas);
				holder.txtNow = (TextView) row.findViewById(R.id.txtNow);
				holder.txtWasPrice = (TextView) row
						.findViewById(R.id.txtPriceWas);
				holder.txtWasPrice1 = (TextView) row
						.findViewById(R.id.txtPriceWas1);
				holder.txtNowPrice = (TextView) row
						.findViewById(R.id.txtPriceNow);
				holder.txtNowPrice1 = (TextView) row
						.findViewById(R.id.txtPriceNow1);
				holder.priceContainer1 = (LinearLayout) row
						.findViewById(R.id.priceContainer1);
				holder.priceContainer = (LinearLayout) row
						.findViewById(R.id.priceContainer);
				holder.imgExclusive = (DynamicHeightImageView) row
						.findViewById(R.id.imgExclusive);
				holder.imgStarBy = (DynamicHeightImageView) row
						.findViewById(R.id.imgStarBy);
				// Star badge size and the background are set only at inflation, so recycled rows
				// keep the values from when they were first built.
				holder.imgStarBy.getLayoutParams().width = getHeightByPercentage
						(isPortrait ? 6 : 10);
				holder.imgStarBy.getLayoutParams().height = getHeightByPercentage(
						isPortrait ? 4 : 6 );
				holder.priceContainer = (LinearLayout) row
						.findViewById(R.id.priceContainer);
				holder.imgVideo = (DynamicHeightImageView) row.findViewById(R.id.imgVideo);
				row.setTag(holder);
				
				row.setBackgroundResource(R.drawable.img_whiteback);
				


			} else {
				holder = (DealHolder) row.getTag();
			}


			/**-------------------- title data -------------------**/

			holder.title.setPadding(pad,pad,0,isShowPrice ? 0 :
					(isPortrait ? getWidthByPercentage(1) :getHeightByPercentage(1)));
			holder.title.setTextSize(isPortrait ? getHeightByPercentage(1.3) : getWidthByPercentage(1.6));
			holder.title.setMaxLines(2);
			holder.title.setEllipsize(TextUtils.TruncateAt.END);

			// "width" and "height" must be numeric strings. A missing or non-numeric value makes
			// Integer.valueOf throw and the row cannot be built.
			newHeight =getNewImageheight(Integer.valueOf(arrayList.get(position).get("width")), Integer.valueOf(arrayList.get(position).get("height")), (screenWidth/3));

			// Clamped to at least 1 so the minimum height and layout params never get zero or a
			// negative height.
			if(newHeight<=0)
			{
				newHeight=1;
			}



			// Loading into a recycled ImageView makes Picasso drop that view's earlier request, so
			// a row never shows a stale item's image. The "PICASSO" tag groups these requests so
			// they can be paused or cancelled together.
			Picasso.with(MainActivity.this).load(arrayList.get(position).get("images"))
			.tag("PICASSO")
			.placeholder(R.drawable.img_background).noFade().skipMemoryCache().transform(mTransformation).into(holder.image);
			holder.image.setMinimumWidth(screenWidth/3);
			holder.image.setMinimumHeight(newHeight);
			RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(screenWidth,newHeight);
			holder.image.setLayoutParams(parms);
			holder.image.setAdjustViewBounds(true);
			holder.title.setText(arrayList.get(position).get("title"));

			/**-------------------- end -------------------**/

			/**-------------------- price data -------------------**/
			holder.priceContainer.setPadding(pad,0,0,pad);
			holder.title.setTextColor(Color.parseColor("#3C4754"));
			holder.title.setTypeface(tfOpensans);
			
			boolean isDot;
			boolean isDot1;
			String price[];
			String wasPrice[];
			// country_code 1 reads the euro fields and any other value, or 2 when unset, reads
			// sterling. When the currency price is present, its matching was price must be present
			// too, or contains() throws. Without either, the plain "price" and "was_price" keys
			// are used.
			if(prefs.getInt("country_code",2)==1)
			{
				
				if(arrayList.get(position).get("price_euro")!=null)
				{
					isDot=arrayList.get(position).get("price_euro").contains(".");
					// split on a literal dot turns "12.99" into ["12","99"]. The whole part goes
					// to the large view and the decimals to the small one.
					price=arrayList.get(position).get("price_euro").split("\\.");
					
					isDot1=arrayList.get(position).get("was_price_euro").contains(".");
					wasPrice=arrayList.get(position).get("was_price_euro").split("\\.");
				}
				else
				{
					isDot=arrayList.get(position).get("price").contains(".");
					price=arrayList.get(position).get("price").split("\\.");
					
					isDot1=arrayList.get(position).get("was_price").contains(".");
					wasPrice=arrayList.get(position).get("was_price").split("\\.");
				}
			}
			else
			{
				if(arrayList.get(position).get("price_sterling")!=null)
				{
					isDot=arrayList.get(position).get("price_sterling").contains(".");
					price=arrayList.get(position).get("price_sterling").split("\\.");
					
					isDot1=arrayList.get(position).get("was_price_sterling").contains(".");
					wasPrice=arrayList.get(position).get("was_price_sterling").split("\\.");
				}
				else
				{
					isDot=arrayList.get(position).get("price").contains(".");
					price=arrayList.get(position).get("price").split("\\.");
					
					isDot1=arrayList.get(position).get("was_price").contains(".");
					wasPrice=arrayList.get(position).get("was_price").split("\\.");
				}
			}

			// A single price shows when the was price's whole part is "0" or both prices split the
			// same, so "12.99" against "12.99" gives two equal arrays. Otherwise the Was/Now pair
			// shows. Both containers get a visibility on every call because recycled rows keep the
			// previous item's state.
			if( wasPrice[0].equals("0") || Arrays.equals(price, wasPrice))
			{
				holder.priceContainer1.setVisibility(View.GONE);


				holder.priceContainer.setVisibility(isShowPrice ? View.VISIBLE : View.GONE);
				holder.price.setText(new StringBuilder().append(prefs.getInt("country_code",2)==1? Html.fromHtml("&#8364;"):Html.fromHtml("&pound")).append(isDot? price[0]:productPrice).toString());
				// Screens whose diagonal is strictly between 8 and 9 inches use fixed sizes
				// through setTextPixel. All others scale from a percentage of the screen.
				if (diagonalInches > 8 && diagonalInches < 9) {
					holder.price.setTextSize(setTextPixel(holder.price, 16));
					holder.price1.setTextSize(setTextPixel(holder.price1, 12));
				} else {
					holder.price.setTextSize(isPortrait ? getHeightByPercentage(1.6) : getWidthByPercentage(1.6));
					holder.price1.setTextSize(isPortrait ? getHeightByPercentage(1) : getWidthByPercentage(1));
				}


				holder.price.setTextColor(Color.parseColor("#3C4754"));
				holder.price.setTypeface(tfOpensansSemiBold);
				holder.price1.setTypeface(tfOpensans);
				holder.price1.setTextColor(Color.parseColor("#3C4754"));
				holder.price1.setText(new StringBuilder(".")
						.append(isDot ? price[1]:"")
						.toString());
			}
			else {
				if (diagonalInches > 8 && diagonalInches < 9) {
					holder.txtWas.setTextSize(setTextPixel(holder.txtWas, 14));
					holder.txtWasPrice1.setTextSize(setTextPixel(holder.txtWasPrice1, 11));
					holder.txtWasPrice.setTextSize(setTextPixel(holder.txtWasPrice, 14));

					holder.txtNow.setTextSize(setTextPixel(holder.txtNow, 14));
					holder.txtNowPrice1.setTextSize(setTextPixel(holder.txtNowPrice1, 11));
					holder.txtNowPrice.setTextSize(setTextPixel(holder.txtNowPrice, 14));

					holder.txtNow.setPadding(isPortrait ? getHeightByPercentage(.7) : getWidthByPercentage(2), 0, 0, 0);

				} else {
					holder.txtWas.setTextSize(isPortrait ? getHeightByPercentage(1.3) : getWidthByPercentage(1.6));
					holder.txtWasPrice1.setTextSize(isPortrait ? getHeightByPercentage(1) : getWidthByPercentage(1));
					holder.txtWasPrice.setTextSize(isPortrait ? getHeightByPercentage(1.5) : getWidthByPercentage(1.6));

					holder.txtNow.setTextSize(isPortrait ? getHeightByPercentage(1.3) : getWidthByPercentage(1.6));
					holder.txtNowPrice1.setTextSize(isPortrait ? getHeightByPercentage(1) : getWidthByPercentage(1));
					holder.txtNowPrice.setTextSize(isPortrait ? getHeightByPercentage(1.6) : getWidthByPercentage(1.6));

					holder.txtNow.setPadding(isPortrait ? getHeightByPercentage(1.5) : getWidthByPercentage(2), 0, 0, 0);

				}

				holder.priceContainer.setVisibility(View.GONE);
				holder.priceContainer1.setVisibility(isShowPrice? View.VISIBLE:View.GONE);


				holder.txtWas.setText("Was ");
				holder.txtWas.setTextColor(Color.parseColor("#3C4754"));
				holder.priceContainer1.setPadding(isPortrait ? getHeightByPercentage(.8):getWidthByPercentage(.8), 0, 0, isPortrait ? getHeightByPercentage(1):getWidthByPercentage(1));
				holder.txtWasPrice1.setText(new StringBuilder(".")
						.append(isDot1 ? wasPrice[1]:"")
						.toString());
				holder.txtWas.setSingleLine();

				holder.txtWas.setTypeface(tfOpensans);
				holder.txtWasPrice.setText(prefs.getInt("country_code",2)==1? (new StringBuilder().append(Html.fromHtml("&#8364;")).append(
						isDot1 ? wasPrice[0]:arrayList.get(position).get("was_price_euro")).toString()):(new StringBuilder().append(Html.fromHtml("&pound")).append(
								isDot1 ? wasPrice[0]:arrayList.get(position).get("was_price_sterling")).toString()));
				holder.txtWasPrice.setTextColor(Color.parseColor("#3C4754"));
				holder.txtWasPrice.setSingleLine();
				holder.txtWasPrice.setTypeface(tfOpensansSemiBold);
				holder.txtWasPrice1.setTypeface(tfOpensans);
				holder.txtWasPrice1.setTextColor(Color.parseColor("#3C4754"));



				holder.txtNow.setText("Now ");
				holder.txtNow.setTextColor(Color.RED);
				holder.txtNow.setSingleLine();
				holder.txtNow.setTypeface(tfOpensans);

				holder.txtNowPrice.setText(prefs.getInt("country_code", 2) == 1 ?
						(new StringBuilder().append(Html.fromHtml("&#8364;")).append(isDot ? price[0] : arrayList.get(position).get("price_euro")).toString())
						: new StringBuilder().append(Html.fromHtml("&pound")).append(isDot ? price[0] : arrayList.get(position).get("price_sterling")).toString());
				holder.txtNowPrice.setTextColor(Color.RED);
				holder.txtNowPrice.setSingleLine();
				holder.txtNowPrice.setTypeface(tfOpensansSemiBold);
				holder.txtNowPrice1.setTypeface(tfOpensans);
				holder.txtNowPrice1.setTextColor(Color.RED);
				holder.txtNowPrice1.setSingleLine();
				holder.txtNowPrice1.setText(new StringBuilder(".")
						.append(isDot ? price[1]:"")
						.toString());

			}	

			// "exclusive" and "is_promotion" must be present, since equals is called on the map
			// value. Only "0" hides the exclusive badge.
			if (arrayList.get(position).get("exclusive").equals("0")) {
				holder.imgExclusive.setVisibility(View.GONE);
			} else {
				holder.imgExclusive.setVisibility(View.VISIBLE);
			}

			if (arrayList.get(position).get("is_promotion").equals("true")) {
				holder.imgStarBy.setVisibility(View.VISIBLE);

				Picasso.with(activity)
						.load((arrayList.get(position).get("list_url") != null && arrayList.get(
								position).get("list_url").startsWith("/")) ? "http:"
								+ arrayList.get(position).get("list_url") : arrayList.get(position).get("list_url"))
						.placeholder(R.drawable.place_holder).into(holder.imgStarBy);
			} else {
				holder.imgStarBy.setVisibility(View.GONE);
			}

			// Constant-first equals lets a missing "is_video" simply hide the icon.
			if("true".equals(arrayList.get(position).get("is_video")))
			{
				holder.imgVideo.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.imgVideo.setVisibility(View.GONE);
			}

			
			return row;
		}	
	}
}
