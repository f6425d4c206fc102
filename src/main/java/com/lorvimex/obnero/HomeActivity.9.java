package com.lorvimex.obnero;

import android.graphics.Color;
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
import android.widget.TextView;
import com.obnero.obnero.model.HomeCategory;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * This screen lists home categories, with each row built by TabDataAdapter.
 */
public class HomeActivity extends ActivityManager implements View.OnClickListener {

	private Transformation mTransformation;
	private boolean isShowPrice;
	private int pricePad;
	private int moreWidth;
	private int catArticleWidth;
	private LinearLayout.LayoutParams llCatArticleParams;
	private int articleImageHight;

	// Remembers the tag of the article view that was last touched.
	View.OnTouchListener artTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			selectedTag = Integer.valueOf(v.getTag().toString());
			System.out.println("art toched tag-->" + selectedTag);
			return false;
		}
	};

	/**
	 * This adapter binds one category per row. Each row shows the category's name, icon and
	 * background colour, plus up to five article slots with image, title and price.
	 */
	public class TabDataAdapter extends BaseAdapter {

		List<HomeCategory> arrayList;
		int resource;
		private int priceSize;
		private Spanned currencySymbol;
		private int titleSize;

		/**
		 * arrayList must be set before the adapter is attached, because a null list throws here.
		 */
		public int getCount() {
			return arrayList.size();
		}

		/**
		 * This returns the position itself, not the HomeCategory. Callers must look the item up in
		 * arrayList.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			final DealHolder holder;

			View row = convertView;

			// Only a freshly inflated row gets this styling and sizing. A recycled convertView
			// keeps what was set when it was first made, so anything that depends on the item has
			// to be set after this block.
			if (row == null) {

				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(resource, parent, false);

				holder = new DealHolder();
				holder.llDynamicRow = (LinearLayout) row
						.findViewById(R.id.llDynamicRow);

				holder.lltitle = (LinearLayout) row.findViewById(R.id.lltitle);
				holder.llRow = (LinearLayout) row.findViewById(R.id.llRow);
				holder.txtCatName = (TextView) row
						.findViewById(R.id.txtCategory_M);
				holder.imgCat = (ImageView) row.findViewById(R.id.imgCategory);
				holder.llArt1 = (RelativeLayout) row.findViewById(R.id.llArt1);
				holder.llArt2 = (RelativeLayout) row.findViewById(R.id.llArt2);
				holder.llArt3 = (RelativeLayout) row.findViewById(R.id.llArt3);
				holder.llArt4 = (RelativeLayout) row.findViewById(R.id.llArt4);
				holder.llArt5 = (RelativeLayout) row.findViewById(R.id.llArt5);

				holder.imgArt1 = (ImageView) row.findViewById(R.id.imgArt1);
				holder.imgArt2 = (ImageView) row.findViewById(R.id.imgArt2);
				holder.imgArt3 = (ImageView) row.findViewById(R.id.imgArt3);
				holder.imgArt4 = (ImageView) row.findViewById(R.id.imgArt4);
				holder.imgArt5 = (ImageView) row.findViewById(R.id.imgArt5);

				holder.txtTitle1 = (TextView) row.findViewById(R.id.txtTitle1);
				holder.txtTitle2 = (TextView) row.findViewById(R.id.txtTitle2);
				holder.txtTitle3 = (TextView) row.findViewById(R.id.txtTitle3);
				holder.txtTitle4 = (TextView) row.findViewById(R.id.txtTitle4);
				holder.txtTitle5 = (TextView) row.findViewById(R.id.txtTitle5);

				row.setTag(holder);

				holder.txtTitle1.setTextColor(Color.BLACK);
				holder.txtTitle1.setTypeface(tfOpensans);
				holder.txtTitle1
						.setPadding(pricePad, pricePad, 0, 0);
				holder.txtTitle1.setTextSize(titleSize);

				holder.txtTitle1.setMaxLines(2);
				holder.txtTitle1.setEllipsize(TextUtils.TruncateAt.END);

				holder.txtTitle2.setTextColor(Color.BLACK);
				holder.txtTitle2.setTypeface(tfOpensans);
				holder.txtTitle2
						.setPadding(pricePad, pricePad, 0, 0);
				holder.txtTitle2.setTextSize(titleSize);
				holder.txtTitle2.setMaxLines(2);
				holder.txtTitle2.setEllipsize(TextUtils.TruncateAt.END);

				holder.txtTitle3.setTextColor(Color.BLACK);
				holder.txtTitle3.setTypeface(tfOpensans);
				holder.txtTitle3
						.setPadding(pricePad, pricePad, 0, 0);
				holder.txtTitle3.setTextSize(titleSize);
				holder.txtTitle3.setMaxLines(2);
				holder.txtTitle3.setEllipsize(TextUtils.TruncateAt.END);

				holder.txtTitle4.setTextColor(Color.BLACK);
				holder.txtTitle4.setTypeface(tfOpensans);
				holder.txtTitle4
						.setPadding(pricePad, pricePad, 0, 0);
				holder.txtTitle4.setTextSize(titleSize);
				holder.txtTitle4.setMaxLines(2);
				holder.txtTitle4.setEllipsize(TextUtils.TruncateAt.END);

				holder.llWasContainer1 = (LinearLayout) row
						.findViewById(R.id.llWasPrice1);
				holder.llWasContainer2 = (LinearLayout) row
						.findViewById(R.id.llWasPrice2);
				holder.llWasContainer3 = (LinearLayout) row
						.findViewById(R.id.llWasPrice3);
				holder.llWasContainer4 = (LinearLayout) row
						.findViewById(R.id.llWasPrice4);
				holder.llWasContainer5 = (LinearLayout) row
						.findViewById(R.id.llWasPrice5);

				holder.llPrice1 = (LinearLayout) row.findViewById(R.id.llPrice1);
				holder.llPrice2 = (LinearLayout) row.findViewById(R.id.llPrice2);

				holder.txtPrice1 = (TextView) row.findViewById(R.id.txtPrice1);
				holder.txtFloatPrice1 = (TextView) row
						.findViewById(R.id.txtFloatPrice1);
				holder.txtNowPrice1 = (TextView) row
						.findViewById(R.id.txtNowPrice1);
				holder.txtNowFloatPrice1 = (TextView) row
						.findViewById(R.id.txtNowFloatPrice1);

				holder.txtPrice2 = (TextView) row.findViewById(R.id.txtPrice2);
				holder.txtFloatPrice2 = (TextView) row
						.findViewById(R.id.txtFloatPrice2);
				holder.txtNowPrice2 = (TextView) row
						.findViewById(R.id.txtNowPrice2);
				holder.txtNowFloatPrice2 = (TextView) row
						.findViewById(R.id.txtNowFloatPrice2);

				holder.txtPrice3 = (TextView) row.findViewById(R.id.txtPrice3);
				holder.txtFloatPrice3 = (TextView) row
						.findViewById(R.id.txtFloatPrice3);
				holder.txtNowPrice3 = (TextView) row
						.findViewById(R.id.txtNowPrice3);
				holder.txtNowFloatPrice3 = (TextView) row
						.findViewById(R.id.txtNowFloatPrice3);

				holder.llWasPrice3 = (LinearLayout) row
						.findViewById(R.id.llWasPrice3);

				holder.llPrice3 = (LinearLayout) row.findViewById(R.id.llPrice3);

				holder.txtPrice4 = (TextView) row.findViewById(R.id.txtPrice4);
				holder.txtFloatPrice4 = (TextView) row
						.findViewById(R.id.txtFloatPrice4);
				holder.txtNowPrice4 = (TextView) row
						.findViewById(R.id.txtNowPrice4);
				holder.txtNowFloatPrice4 = (TextView) row
						.findViewById(R.id.txtNowFloatPrice4);

				holder.llWasPrice4 = (LinearLayout) row
						.findViewById(R.id.llWasPrice4);
				holder.llPrice4 = (LinearLayout) row.findViewById(R.id.llPrice4);

				holder.txtPrice5 = (TextView) row.findViewById(R.id.txtPrice5);
				holder.txtFloatPrice5 = (TextView) row
						.findViewById(R.id.txtFloatPrice5);
				holder.txtNowPrice5 = (TextView) row
						.findViewById(R.id.txtNowPrice5);
				holder.txtNowFloatPrice5 = (TextView) row
						.findViewById(R.id.txtNowFloatPrice5);

				holder.llWasPrice5 = (LinearLayout) row
						.findViewById(R.id.llWasPrice5);
				holder.llPrice5 = (LinearLayout) row.findViewById(R.id.llPrice5);

				holder.txtWas1 = (TextView) row.findViewById(R.id.txtWas1);
				holder.txtNow1 = (TextView) row.findViewById(R.id.txtNow1);
				holder.txtWas2 = (TextView) row.findViewById(R.id.txtWas2);
				holder.txtNow2 = (TextView) row.findViewById(R.id.txtNow2);
				holder.txtWas3 = (TextView) row.findViewById(R.id.txtWas3);
				holder.txtNow3 = (TextView) row.findViewById(R.id.txtNow3);
				holder.txtWas4 = (TextView) row.findViewById(R.id.txtWas4);
				holder.txtNow4 = (TextView) row.findViewById(R.id.txtNow4);
				holder.txtWas5 = (TextView) row.findViewById(R.id.txtWas5);
				holder.txtNow5 = (TextView) row.findViewById(R.id.txtNow5);

				holder.txtWas1.setTextSize(priceSize);
				holder.txtWas2.setTextSize(priceSize);
				holder.txtWas3.setTextSize(priceSize);
				holder.txtWas4.setTextSize(priceSize);
				holder.txtWas5.setTextSize(priceSize);

				holder.txtNow1.setTextSize(priceSize);
				holder.txtNow2.setTextSize(priceSize);
				holder.txtNow3.setTextSize(priceSize);
				holder.txtNow4.setTextSize(priceSize);
				holder.txtNow5.setTextSize(priceSize);

				holder.llWasContainer1.setPadding(pricePad, 0, 0, 0);
				holder.llWasContainer2.setPadding(pricePad, 0, 0, 0);
				holder.llWasContainer3.setPadding(pricePad, 0, 0, 0);
				holder.llWasContainer4.setPadding(pricePad, 0, 0, 0);
				holder.llWasContainer5.setPadding(pricePad, 0, 0, 0);

				holder.txtPrice1.setTextColor(Color.BLACK);
				holder.txtPrice1.setTypeface(tfOpensansSemiBold);
				holder.txtPrice1.setTextSize(setTextPixel(holder.txtPrice1,
						priceSize));

				holder.txtFloatPrice1.setTextColor(Color.BLACK);
				holder.txtFloatPrice1.setTypeface(tfOpensans);
				// The fractional part is drawn 3 units smaller than the whole part, so ".99" sits
				// visually below "£12".
				holder.txtFloatPrice1.setTextSize(setTextPixel(
						holder.txtFloatPrice1, priceSize - 3));
				holder.txtNowPrice1.setTextColor(Color.RED);
				holder.txtNowPrice1.setTypeface(tfOpensansSemiBold);
				holder.txtNowPrice1.setTextSize(setTextPixel(
						holder.txtNowPrice1, priceSize));
				holder.txtNowFloatPrice1.setTextColor(Color.RED);
				holder.txtNowFloatPrice1.setTypeface(tfOpensans);
				holder.txtNowFloatPrice1.setTextSize(setTextPixel(
						holder.txtNowFloatPrice1, priceSize - 3));

				holder.txtTitle2.setTextColor(Color.BLACK);
				holder.txtTitle2.setTypeface(tfOpensans);
				holder.txtTitle2
						.setPadding(pricePad, pricePad, 0, 0);
				holder.txtTitle2
						.setTextSize(setTextPixel(holder.txtTitle2, titleSize));
				holder.txtTitle2.setMaxLines(2);
				holder.txtTitle2.setEllipsize(TextUtils.TruncateAt.END);

				holder.txtPrice2.setTextColor(Color.BLACK);
				holder.txtPrice2.setTypeface(tfOpensansSemiBold);
				holder.txtPrice2.setTextSize(setTextPixel(holder.txtPrice2,
						priceSize));
				holder.txtFloatPrice2.setTextColor(Color.BLACK);
				holder.txtFloatPrice2.setTypeface(tfOpensans);
				holder.txtFloatPrice2.setTextSize(setTextPixel(
						holder.txtFloatPrice2, priceSize - 3));
				holder.txtNowPrice2.setTypeface(tfOpensansSemiBold);
				holder.txtNowPrice2.setTextSize(setTextPixel(holder.txtNowPrice2,
						priceSize));
				holder.txtNowFloatPrice2.setTypeface(tfOpensans);
				holder.txtNowFloatPrice2.setTextSize(setTextPixel(
						holder.txtNowFloatPrice2, priceSize - 3));

				holder.txtPrice3.setTextColor(Color.BLACK);
				holder.txtPrice3.setTypeface(tfOpensansSemiBold);
				holder.txtPrice3.setTextSize(setTextPixel(holder.txtPrice3,
						priceSize));
				holder.txtFloatPrice3.setTextColor(Color.BLACK);
				holder.txtFloatPrice3.setTypeface(tfOpensans);
				holder.txtFloatPrice3.setTextSize(setTextPixel(
						holder.txtFloatPrice3, priceSize - 3));
				holder.txtNowPrice3.setTextColor(Color.RED);
				holder.txtNowPrice3.setTypeface(tfOpensansSemiBold);
				holder.txtNowPrice3.setTextSize(setTextPixel(
						holder.txtNowPrice3, priceSize));
				holder.txtNowFloatPrice3.setTextColor(Color.RED);
				holder.txtNowFloatPrice3.setTypeface(tfOpensans);
				holder.txtNowFloatPrice3.setTextSize(setTextPixel(
						holder.txtNowFloatPrice1, priceSize - 3));

				holder.txtTitle4.setTextColor(Color.BLACK);
				holder.txtTitle4.setTypeface(tfOpensans);
				holder.txtTitle4
						.setPadding(pricePad, pricePad, 0, 0);
				holder.txtTitle4
						.setTextSize(setTextPixel(holder.txtTitle4, titleSize));
				holder.txtTitle4.setMaxLines(2);
				holder.txtTitle4.setEllipsize(TextUtils.TruncateAt.END);

				holder.txtPrice4.setTextColor(Color.BLACK);
				holder.txtPrice4.setTypeface(tfOpensansSemiBold);
				holder.txtPrice4.setTextSize(setTextPixel(holder.txtPrice4,
						priceSize));
				holder.txtFloatPrice4.setTextColor(Color.BLACK);
				holder.txtFloatPrice4.setTypeface(tfOpensans);
				holder.txtFloatPrice4.setTextSize(setTextPixel(
						holder.txtFloatPrice4, priceSize - 3));
				holder.txtNowPrice4.setTextColor(Color.RED);
				holder.txtNowPrice4.setTypeface(tfOpensansSemiBold);
				holder.txtNowPrice4.setTextSize(setTextPixel(
						holder.txtNowPrice4, priceSize));
				holder.txtNowFloatPrice4.setTextColor(Color.RED);
				holder.txtNowFloatPrice4.setTypeface(tfOpensans);
				holder.txtNowFloatPrice4.setTextSize(setTextPixel(
						holder.txtNowFloatPrice4, priceSize - 3));

				// The icon is square, with moreWidth used as both its width and its height.
				holder.imgCat.getLayoutParams().width = moreWidth;
				holder.imgCat.getLayoutParams().height = moreWidth;

				holder.llDynamicRow.setPadding(getWidthByPercentage(2.5), 0, 0,
						0);
				holder.llDynamicRow.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
				// Row height is a percentage of the screen height: 48 on a phone in portrait, 24
				// on a tablet in portrait and 41 in landscape.
				holder.llDynamicRow.getLayoutParams().height = getHeightByPercentage(isPortrait ? (isPhoneBuild ? 48
						: 24)
						: 41);

				// One LayoutParams instance is shared by every article slot in every row. A change
				// to llCatArticleParams resizes all of them together.
				holder.llArt1.setLayoutParams(llCatArticleParams);
				holder.llArt2.setLayoutParams(llCatArticleParams);
				holder.llArt3.setLayoutParams(llCatArticleParams);
				holder.llArt4.setLayoutParams(llCatArticleParams);

				// The image sizes are written straight into the existing layout params. This takes
				// effect because the row has not been laid out yet.
				holder.imgArt1.getLayoutParams().width = catArticleWidth;
				holder.imgArt1.getLayoutParams().height = articleImageHight;
				holder.imgArt2.getLayoutParams().width = catArticleWidth;
				holder.imgArt2.getLayoutParams().height = articleImageHight;
				holder.imgArt3.getLayoutParams().width = catArticleWidth;
				holder.imgArt3.getLayoutParams().height = articleImageHight;
				holder.imgArt4.getLayoutParams().width = catArticleWidth;
				holder.imgArt4.getLayoutParams().height = articleImageHight;
				holder.imgArt5.getLayoutParams().width = catArticleWidth;
				holder.imgArt5.getLayoutParams().height = articleImageHight;

				// The article slots are tagged 0 to 4 in display order and the category image is
				// tagged 6. The touch listener reads these tags back, so they must stay distinct.
				holder.llRow.setTag(position);
				holder.llArt1.setTag(0);
				holder.llArt2.setTag(1);
				holder.llArt3.setTag(2);
				holder.llArt4.setTag(3);
				holder.imgCat.setTag(6);

				holder.llArt1.setOnTouchListener(artTouchListener);
				holder.llArt2.setOnTouchListener(artTouchListener);
				holder.llArt3.setOnTouchListener(artTouchListener);
				holder.llArt4.setOnTouchListener(artTouchListener);
				holder.imgCat.setOnTouchListener(artTouchListener);

				// The fifth article slot is laid out and made touchable only in landscape. In
				// portrait it is GONE, although its image and title are still loaded below.
				if (!isPortrait) {

					holder.llArt5.setLayoutParams(llCatArticleParams);

					holder.txtPrice5.setTextColor(Color.BLACK);
					holder.txtPrice5.setTypeface(tfOpensans);
					holder.txtPrice5.setTextSize(titleSize);

					holder.txtTitle5.setTextColor(Color.BLACK);
					holder.txtTitle5.setTypeface(tfOpensans);
					holder.txtTitle5.setPadding(pricePad,
							pricePad, 0, 0);
					holder.txtTitle5.setTextSize(titleSize);
					holder.txtTitle5.setMaxLines(2);
					holder.txtTitle5.setEllipsize(TextUtils.TruncateAt.END);

					holder.txtPrice5.setTextColor(Color.BLACK);
					holder.txtPrice5.setTypeface(tfOpensansSemiBold);
					holder.txtPrice5.setTextSize(setTextPixel(holder.txtPrice5,
							priceSize));
					holder.txtFloatPrice5.setTextColor(Color.BLACK);
					holder.txtFloatPrice5.setTypeface(tfOpensans);
					holder.txtFloatPrice5.setTextSize(setTextPixel(
							holder.txtFloatPrice5, priceSize - 3));
					holder.txtNowPrice5.setTextColor(Color.RED);
					holder.txtNowPrice5.setTypeface(tfOpensansSemiBold);
					holder.txtNowPrice5.setTextSize(setTextPixel(
							holder.txtNowPrice5, priceSize));
					holder.txtNowFloatPrice5.setTextColor(Color.RED);
					holder.txtNowFloatPrice5.setTypeface(tfOpensans);
					holder.txtNowFloatPrice5.setTextSize(setTextPixel(
							holder.txtNowFloatPrice5, priceSize - 3));

					holder.imgArt5.setMinimumWidth(catArticleWidth);
					holder.imgArt5.setMinimumHeight(articleImageHight);

					holder.llArt5.setOnTouchListener(artTouchListener);

					holder.llArt5.setTag(4);
				} else
					holder.llArt5.setVisibility(View.GONE);
			} else {
				holder = (DealHolder) row.getTag();
			}

			// The adapter keeps the currency symbol in a field, and it is set again on every bind.
			// A country_code of 1 selects the euro entity, and any other value selects the pound
			// entity. When the preference is unset the default of 2 gives pounds.
			if (prefs.getInt("country_code", 2) == 1)
				currencySymbol = Html.fromHtml("&#8364;");
			else
				currencySymbol = Html.fromHtml("&pound");

			// parseColor accepts only "#RRGGBB", "#AARRGGBB" or a named colour. Any other colour
			// code from the category throws IllegalArgumentException and aborts the bind.
			holder.llDynamicRow.setBackgroundColor(Color
					.parseColor(arrayList.get(position).getColor_code()));

			// Every row reads articles 0 to 4 of its category, in portrait too, where the fifth
			// slot is gone. A category with fewer than five articles makes get() throw here.
			Picasso.with(getApplicationContext())
					.load(arrayList.get(position).getArticles().get(0)
							.getImage_url()).noFade()
					.placeholder(R.drawable.place_holder)
					.transform(mTransformation).into(holder.imgArt1);
			// noFade stops a recycled row from fading in over the previous item's image. Picasso
			// shows the placeholder until the new image arrives.
			holder.imgArt1.setScaleType(ImageView.ScaleType.FIT_CENTER);

			Picasso.with(getApplicationContext())
					.load(arrayList.get(position).getArticles().get(1)
							.getImage_url()).noFade()
					.placeholder(R.drawable.place_holder)
					.transform(mTransformation).into(holder.imgArt2);
			holder.imgArt2.setScaleType(ImageView.ScaleType.FIT_CENTER);

			Picasso.with(getApplicationContext())
					.load(arrayList.get(position).getArticles().get(2)
							.getImage_url()).noFade()
					.placeholder(R.drawable.place_holder)
					.transform(mTransformation).into(holder.imgArt3);
			holder.imgArt3.setScaleType(ImageView.ScaleType.FIT_CENTER);

			Picasso.with(getApplicationContext())
					.load(arrayList.get(position).getArticles().get(3)
							.getImage_url()).noFade()
					.placeholder(R.drawable.place_holder)
					.transform(mTransformation).into(holder.imgArt4);
			holder.imgArt4.setScaleType(ImageView.ScaleType.FIT_CENTER);

			Picasso.with(getApplicationContext())
					.load(arrayList.get(position).getArticles().get(4)
							.getImage_url()).noFade()
					.placeholder(R.drawable.place_holder)
					.transform(mTransformation).into(holder.imgArt5);
			holder.imgArt5.setScaleType(ImageView.ScaleType.FIT_CENTER);

			holder.txtTitle1.setText(arrayList.get(position).getArticles()
					.get(0).getTitle());
			holder.txtTitle2.setText(arrayList.get(position).getArticles()
					.get(1).getTitle());
			holder.txtTitle3.setText(arrayList.get(position).getArticles()
					.get(2).getTitle());
			holder.txtTitle4.setText(arrayList.get(position).getArticles()
					.get(3).getTitle());
			holder.txtTitle5.setText(arrayList.get(position).getArticles()
					.get(4).getTitle());

			if (isShowPrice) {

				holder.llPrice1.setVisibility(View.VISIBLE);
				holder.llPrice2.setVisibility(View.VISIBLE);

				String[] nowPrice1 = null, wasPrice1 = null, nowPrice2 = null, wasPrice2 = null, nowPrice3 = null, wasPrice3 = null, nowPrice4 = null, wasPrice4 = null, nowPrice5 = null, wasPrice5 = null;

				if (prefs.getInt("country_code", 2) == 1) {

					currencySymbol = Html.fromHtml("&#8364;");

					// Prices are split on a literal dot; Pattern.quote is needed because split
					// takes a regex and a bare "." would match every character. Each price must
					// hold a dot with digits after it, since index 1 is read below. For example
					// "12.99" gives ["12", "99"], but "12" gives a one-element array and the read
					// of index 1 throws.
					nowPrice1 = arrayList.get(position).getArticles().get(0)
							.getPrice_euro().split(Pattern.quote("."));
					wasPrice1 = arrayList.get(position).getArticles().get(0)
							.getWas_price_euro().split(Pattern.quote("."));

					nowPrice2 = arrayList.get(position).getArticles().get(1)
							.getPrice_euro().split(Pattern.quote("."));
					wasPrice2 = arrayList.get(position).getArticles().get(1)
							.getWas_price_euro().split(Pattern.quote("."));

					nowPrice3 = arrayList.get(position).getArticles().get(2)
							.getPrice_euro().split(Pattern.quote("."));
					wasPrice3 = arrayList.get(position).getArticles().get(2)
							.getWas_price_euro().split(Pattern.quote("."));

					nowPrice4 = arrayList.get(position).getArticles().get(3)
							.getPrice_euro().split(Pattern.quote("."));
					wasPrice4 = arrayList.get(position).getArticles().get(3)
							.getWas_price_euro().split(Pattern.quote("."));

					nowPrice5 = arrayList.get(position).getArticles().get(4)
							.getPrice_euro().split(Pattern.quote("."));
					wasPrice5 = arrayList.get(position).getArticles().get(4)
							.getWas_price_euro().split(Pattern.quote("."));

				} else {

					currencySymbol = Html.fromHtml("&pound");

					nowPrice1 = arrayList.get(position).getArticles().get(0)
							.getPrice_sterling().split(Pattern.quote("."));
					wasPrice1 = arrayList.get(position).getArticles().get(0)
							.getWas_price_sterling().split(Pattern.quote("."));

					nowPrice2 = arrayList.get(position).getArticles().get(1)
							.getPrice_sterling().split(Pattern.quote("."));
					wasPrice2 = arrayList.get(position).getArticles().get(1)
							.getWas_price_sterling().split(Pattern.quote("."));

					nowPrice3 = arrayList.get(position).getArticles().get(2)
							.getPrice_sterling().split(Pattern.quote("."));
					wasPrice3 = arrayList.get(position).getArticles().get(2)
							.getWas_price_sterling().split(Pattern.quote("."));

					nowPrice4 = arrayList.get(position).getArticles().get(3)
							.getPrice_sterling().split(Pattern.quote("."));
					wasPrice4 = arrayList.get(position).getArticles().get(3)
							.getWas_price_sterling().split(Pattern.quote("."));

					nowPrice5 = arrayList.get(position).getArticles().get(4)
							.getPrice_sterling().split(Pattern.quote("."));
					wasPrice5 = arrayList.get(position).getArticles().get(4)
							.getWas_price_sterling().split(Pattern.quote("."));

				}

				// The was-price is hidden when its whole part is "0" or both halves match the
				// now-price exactly. For example was "0.00" or was "0.50" against now "3.99" is
				// hidden, and so is was "9.99" against now "9.99". The comparison is on strings,
				// so "9.90" and "9.9" count as different.
				if (wasPrice1[0].equals("0")
						|| Arrays.equals(nowPrice1, wasPrice1)) {

					// Both branches set visibility, colour and padding, because a recycled row may
					// still hold the other state from an earlier item. The left pad lines up the
					// lone price with the titles, and the sale branch sets it back to zero.
					holder.llWasContainer1.setVisibility(View.GONE);

					holder.txtNowPrice1.setTextColor(Color.BLACK);
					holder.txtNowFloatPrice1.setTextColor(Color.BLACK);

					// The whole part carries the currency symbol, for example "£12", and the
					// fractional view adds ".99" beside it.
					holder.txtNowPrice1.setText(currencySymbol + nowPrice1[0]);
					holder.txtNowFloatPrice1.setText("." + nowPrice1[1]);
					holder.txtNowPrice1.setPadding(pricePad, 0, 0,
							0);
				} else {

					holder.llWasContainer1.setVisibility(View.VISIBLE);

					holder.txtPrice1.setText(currencySymbol + wasPrice1[0]);
					holder.txtFloatPrice1.setText("." + wasPrice1[1]);

					holder.txtNowPrice1.setText(currencySymbol + nowPrice1[0]);
					holder.txtNowFloatPrice1.setText("." + nowPrice1[1]);

					holder.txtNowPrice1.setTextColor(Color.RED);
					holder.txtNowFloatPrice1.setTextColor(Color.RED);

					holder.txtNowPrice1.setPadding(0, 0, 0, 0);
				}

				if (wasPrice2[0].equals("0")
						|| Arrays.equals(nowPrice2, wasPrice2)) {

					holder.llWasContainer2.setVisibility(View.GONE);

					holder.txtNowPrice2.setTextColor(Color.BLACK);
					holder.txtNowFloatPrice2.setTextColor(Color.BLACK);

					holder.txtNowPrice2.setText(currencySymbol + nowPrice2[0]);
					holder.txtNowFloatPrice2.setText("." + nowPrice2[1]);
					holder.txtNowPrice2.setPadding(pricePad, 0, 0,
							0);
				} else {
					holder.llWasContainer2.setVisibility(View.VISIBLE);

					holder.txtPrice2.setText(currencySymbol + wasPrice2[0]);
					holder.txtFloatPrice2.setText("." + wasPrice2[1]);
					holder.txtNowPrice2.setText(currencySymbol + nowPrice2[0]);
					holder.txtNowFloatPrice2.setText("." + nowPrice2[1]);
					holder.txtNowPrice2.setTextColor(Color.RED);
					holder.txtNowFloatPrice2.setTextColor(Color.RED);

					holder.txtNowPrice2.setPadding(0, 0, 0, 0);
				}

				if (wasPrice3[0].equals("0")
						|| Arrays.equals(nowPrice3, wasPrice3)) {
					holder.llWasContainer3.setVisibility(View.GONE);

					holder.txtNowPrice3.setTextColor(Color.BLACK);
					holder.txtNowFloatPrice3.setTextColor(Color.BLACK);

					holder.txtNowPrice3.setText(currencySymbol + nowPrice3[0]);
					holder.txtNowFloatPrice3.setText("." + nowPrice3[1]);
					holder.txtNowPrice3.setPadding(pricePad, 0, 0,
							0);
				} else {
					holder.llWasContainer3.setVisibility(View.VISIBLE);

					holder.txtPrice3.setText(currencySymbol + wasPrice3[0]);
					holder.txtFloatPrice3.setText("." + wasPrice3[1]);
					holder.txtNowPrice3.setText(currencySymbol + nowPrice3[0]);
					holder.txtNowFloatPrice3.setText("." + nowPrice3[1]);

					holder.txtNowPrice3.setTextColor(Color.RED);
					holder.txtNowFloatPrice3.setTextColor(Color.RED);

					holder.txtNowPrice3.setPadding(0, 0, 0, 0);
				}

				if (wasPrice4[0].equals("0")
						|| Arrays.equals(nowPrice4, wasPrice4)) {
					holder.llWasContainer4.setVisibility(View.GONE);

					holder.txtNowPrice4.setTextColor(Color.BLACK);
					holder.txtNowFloatPrice4.setTextColor(Color.BLACK);

					holder.txtNowPrice4.setText(currencySymbol + nowPrice4[0]);
					holder.txtNowFloatPrice4.setText("." + nowPrice4[1]);
					holder.txtNowPrice4.setPadding(pricePad, 0, 0,
							0);
				} else {
					holder.llWasContainer4.setVisibility(View.VISIBLE);

					holder.txtPrice4.setText(currencySymbol + wasPrice4[0]);
					holder.txtFloatPrice4.setText("." + wasPrice4[1]);
					holder.txtNowPrice4.setText(currencySymbol + nowPrice4[0]);
					holder.txtNowFloatPrice4.setText("." + nowPrice4[1]);

					holder.txtNowPrice4.setTextColor(Color.RED);
					holder.txtNowFloatPrice4.setTextColor(Color.RED);

					holder.txtNowPrice4.setPadding(0, 0, 0, 0);
				}

				if (wasPrice5[0].equals("0")
						|| Arrays.equals(nowPrice5, wasPrice5)) {
					holder.llWasContainer5.setVisibility(View.GONE);

					holder.txtNowPrice5.setTextColor(Color.BLACK);
					holder.txtNowFloatPrice5.setTextColor(Color.BLACK);

					holder.txtNowPrice5.setText(currencySymbol + nowPrice5[0]);
					holder.txtNowFloatPrice5.setText("." + nowPrice5[1]);
					holder.txtNowPrice5.setPadding(pricePad, 0, 0,
							0);
				} else {
					holder.llWasContainer5.setVisibility(View.VISIBLE);

					holder.txtPrice5.setText(currencySymbol + wasPrice5[0]);
					holder.txtFloatPrice5.setText("." + wasPrice5[1]);
					holder.txtNowPrice5.setText(currencySymbol + nowPrice5[0]);
					holder.txtNowFloatPrice5.setText("." + nowPrice5[1]);

					holder.txtNowPrice5.setTextColor(Color.RED);
					holder.txtNowFloatPrice5.setTextColor(Color.RED);

					holder.txtNowPrice5.setPadding(0, 0, 0, 0);
				}

			} else {
				// Prices are hidden when isShowPrice is false. The images and titles above are
				// still bound.
				holder.llPrice1.setVisibility(View.GONE);
				holder.llPrice2.setVisibility(View.GONE);
				holder.llPrice3.setVisibility(View.GONE);
				holder.llPrice4.setVisibility(View.GONE);
				holder.llPrice5.setVisibility(View.GONE);
			}

			// The " >>" suffix is appended to the category name on every bind, so the stored name
			// must not already contain it.
			holder.txtCatName.setText(arrayList.get(position).getName() + " " + ">>");
			// The category icon loads without a placeholder or transformation. Until the new icon
			// arrives, a recycled row can still show the previous icon.
			Picasso.with(getApplicationContext())
					.load(arrayList.get(position).getIcon_url())
					.into(holder.imgCat);

			return row;
		}

		/**
		 * The holder caches the view lookups for one inflated row and is stored as that row's tag.
		 */
		class DealHolder {

			LinearLayout llRow, lltitle, llDynamicRow;
			public LinearLayout llWasContainer1, llWasContainer2,
					llWasContainer3, llWasContainer4, llWasContainer5,
					llPrice1, llPrice2, llPrice3, llPrice4, llPrice5,
					llWasPrice3, llWasPrice4, llWasPrice5;
			TextView txtNow1, txtNow2, txtNow3, txtNow4, txtNow5, txtWas1,
					txtWas2, txtWas3, txtWas4, txtWas5;

			TextView txtTitle1, txtTitle2, txtTitle3, txtTitle4, txtTitle5,
					txtPrice1, txtPrice2, txtPrice3, txtPrice4, txtPrice5;
			public TextView txtFloatPrice1, txtFloatPrice2, txtFloatPrice3,
					txtFloatPrice4, txtFloatPrice5;
			public TextView txtNowPrice1, txtNowPrice2, txtNowPrice3, txtNowPrice4,
					txtNowPrice5;
			public TextView txtNowFloatPrice1, txtNowFloatPrice2, txtNowFloatPrice3,
					txtNowFloatPrice4, txtNowFloatPrice5;
			TextView txtCatName;

			RelativeLayout llArt1, llArt2, llArt3, llArt4, llArt5;
			ImageView imgCat, imgArt1, imgArt2, imgArt3, imgArt4, imgArt5;
		}
	}
}
