package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bulletnoid.android.widget.StaggeredGridView.STGVImageView;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Activity showing the product grid on phones, with sizes scaled to screen size and column count.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {
	public int newHeight;
	public static StaggeredGridView mGridView;
	public int children;
	private int id;
	protected String productPrice = "";
	private boolean isShowPrice;
	// Set in getView from the grid's current width. It decides between one-column and multi-column
	// text sizes.
	public static int columns = 0;

	// Static, so the list is shared by every instance of this activity.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
	private TextView txtTitle;
	private LinearLayout childLeft;
	private SharedPreferences prefs;

	// Builds one product card per row, with image, title, price or Was/Now prices, and badges.
	private class DataAdapter1 extends BaseAdapter {
		ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
		Activity activity;
		int resource;
		LayoutInflater inflater;
		private Transformation mTransformation;

		public DataAdapter1(Activity activity1, int resource1,
				ArrayList<HashMap<String, String>> arrayList) {
			this.activity = activity1;
			this.resource = resource1;
			this.arrayList = arrayList;
			this.mTransformation = new RoundedTransformationBuilder().build();
			// prefs must already be set before the adapter is built. Without a stored
			// column_count, children is 1.
			children = prefs.getInt("column_count", 1);

			inflater = (LayoutInflater) activity1
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public Object getItem(int position) {
			// This returns the position, not the row's map, so callers look the data up in the
			// list themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DealHolder1 holder = null;
			// rows are always inflated fresh; convertView is never reused
			int recycle = 0;
			int padding = 0;
			// In portrait the padding is 2% of the width, in landscape 2% of the height.
			if (isPortrait){
				padding  = getWidthByPercentage(2);
			}else{
				padding = getHeightByPercentage(2);
			}
			if (recycle == 0) {
				convertView = inflater.inflate(R.layout.layout_list_phone,
						parent, false);
				holder = new DealHolder1();
				holder.image = (STGVImageView) convertView
						.findViewById(R.id.image);
				holder.title = (TextView) convertView
						.findViewById(R.id.txtTitle);
				holder.price = (TextView) convertView
						.findViewById(R.id.txtPrice);
				holder.price1 = (TextView) convertView
						.findViewById(R.id.txtPrice1);
				holder.txtWas = (TextView) convertView.findViewById(R.id.txtWas);
				holder.txtNow = (TextView) convertView.findViewById(R.id.txtNow);
				holder.txtWasPrice = (TextView) convertView
						.findViewById(R.id.txtPriceWas);
				holder.txtWasPrice1 = (TextView) convertView
						.findViewById(R.id.txtPriceWas1);
				holder.txtNowPrice = (TextView) convertView
						.findViewById(R.id.txtPriceNow);
				holder.txtNowPrice1 = (TextView) convertView
						.findViewById(R.id.txtPriceNow1);
				holder.priceContainer1 = (LinearLayout) convertView
						.findViewById(R.id.priceContainer1);
				holder.priceContainer = (LinearLayout) convertView
						.findViewById(R.id.priceContainer);
				holder.imgExclusive = (ImageView) convertView
						.findViewById(R.id.imgExclusive);
				holder.imgStarBy = (ImageView) convertView.findViewById(R.id.imgStarBy);
				holder.priceContainer = (LinearLayout) convertView
						.findViewById(R.id.priceContainer);
				holder.imgVideo = (ImageView) convertView.findViewById(R.id.imgVideo);
				
				// This is true on every device that is not a large tablet, because the second
				// clause already requires that.
				if (!CompatibilityUtil.isTabletLarge(getApplicationContext())
						|| (!CompatibilityUtil
								.isTabletLarge(getApplicationContext()) && CompatibilityUtil
								.isPhone(getApplicationContext()))) {
					ViewGroup.LayoutParams params = holder.imgExclusive
							.getLayoutParams();
					ViewGroup.LayoutParams params2 = holder.imgVideo
							.getLayoutParams();
					params2.width = getHeightByPercentage(5);
					params2.height = getHeightByPercentage(5);
					holder.imgVideo.requestLayout();
				
					params.width = getHeightByPercentage(5);
					params.height = getHeightByPercentage(5);
					holder.imgExclusive.requestLayout();
					params = holder.imgStarBy.getLayoutParams();
					params.width = getHeightByPercentage(5);
					params.height = getHeightByPercentage(5);
					holder.imgStarBy.requestLayout();
				}

				convertView.setBackgroundResource(R.drawable.img_whiteback);
				// Any touch on a row hides the side menu if it is open. Returning false lets the
				// touch still reach the grid's own handling.
				convertView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (childLeft.getVisibility() == View.VISIBLE) {
							setHideMenu();
						}
						return false;
					}
				});
				convertView.setTag(holder);
			} else {
				holder = (DealHolder1) convertView.getTag();
			}
			// Covers devices with a 6 to 7.5 inch diagonal, non-tablets, and phones that are not
			// large tablets. Every other device takes the percentage-based sizing in the else
			// branch.
			if ((diagonalInches > 6 && diagonalInches < 7.5)
					|| !CompatibilityUtil.isTablet(getApplicationContext())
					|| (!CompatibilityUtil
							.isTabletLarge(getApplicationContext()) && CompatibilityUtil
							.isPhone(getApplicationContext()))) {
				int columnWidth = mGridView.getColumnWidth();
				// Integer division of grid width by column width. Example: 1080 / 540 gives 2
				// columns. columns is static and is also read by the price sizing below. In the
				// other branch of the enclosing if it is not recomputed and keeps its last value.
				columns = mGridView.getWidth() / columnWidth;
				// The 6 to 7.5 inch band gets smaller title text than plain phones: 18 vs 20 for
				// one column and 14 vs 16 for two.
				if (diagonalInches > 6 && diagonalInches < 7.5) {
					if (columns == 1) {
						// The target width is the full screen width for one column and half of it
						// for two.
						newHeight = getNewImageheight(Integer
								.valueOf(arrayList.get(position).get("width")), Integer
								.valueOf(arrayList.get(position).get(
										"height")), screenWidth);
						// Bottom padding is 0 when prices are shown. Otherwise it keeps 2% of the
						// width as a gap under the title.
						holder.title.setPadding(padding + padding, padding, 0,
								isShowPrice ? 0: getWidthByPercentage(2));
						holder.title.setTextSize(setTextPixel(holder.title, 18));
					} else if (columns == 2) {
						newHeight = getNewImageheight(Integer
								.valueOf(arrayList.get(position).get("width")),  Integer
								.valueOf(arrayList.get(position).get(
										"height")), screenWidth / 2);
						holder.title.setTextSize(setTextPixel(holder.title, 14));
					}
				} else {
					if (columns == 1) {
						newHeight = getNewImageheight(Integer
								.valueOf(arrayList.get(position).get("width")),  Integer
								.valueOf(arrayList.get(position).get(
										"height")), screenWidth);
						holder.title.setPadding(padding + padding, padding, 0,
								isShowPrice ? 0: getWidthByPercentage(2));
						holder.title.setTextSize(setTextPixel(holder.title, 20));
					} else if (columns == 2) {
						newHeight = getNewImageheight(Integer
								.valueOf(arrayList.get(position).get("width")),  Integer
								.valueOf(arrayList.get(position).get(
										"height")), screenWidth / 2);
						holder.title.setPadding(padding, padding / 2, 0,
								isShowPrice ? 0: getWidthByPercentage(2));
						holder.title.setTextSize(setTextPixel(holder.title, 16));
					}
				}
				// The row's "width" and "height" must be numeric strings. Integer.valueOf throws
				// NumberFormatException on a missing or non-numeric value.
				holder.image.mHeight = Integer
						.valueOf(arrayList.get(position).get("height"));
				holder.image.mWidth = Integer
						.valueOf(arrayList.get(position).get("width"));
				
				// The image is resized to the row's own dimensions. The shared "PICASSO" tag lets
				// these grid loads be paused or cancelled as a group.
				Picasso.with(activity).load(arrayList.get(position).get("images"))
						.tag("PICASSO").noFade().transform(mTransformation).resize(
								 Integer
										.valueOf(arrayList.get(position).get("width")), Integer
										.valueOf(arrayList.get(position).get(
												"height"))).into(
								holder.image);

			} else {
				holder.title.setPadding(padding, padding, 0,
						isShowPrice ? 0 : isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1));
				// Here the text size is a direct screen percentage, not a scaled pixel size from
				// setTextPixel.
				holder.title
						.setTextSize(isPortrait ? getHeightByPercentage(1.3)
								: getWidthByPercentage(1.6));
				holder.image.mHeight = Integer
						.valueOf(arrayList.get(position).get("height"));
				holder.image.mWidth = Integer
						.valueOf(arrayList.get(position).get("width"));

				Picasso.with(activity).load(arrayList.get(position).get("images"))
						.tag("PICASSO").noFade().transform(mTransformation).resize(
								 Integer
										.valueOf(arrayList.get(position).get("width")), Integer
										.valueOf(arrayList.get(position).get(
												"height")))
								.into(holder.image);
			}
			holder.title.setText(arrayList.get(position).get("title"));
			holder.priceContainer.setPadding(padding, 0, 0, padding);
			holder.title.setTextColor(Color.parseColor("#3C4754"));
			holder.title.setTypeface(tfOpensans);
			holder.title.setSingleLine(false);
			holder.title.setMaxLines(2);
			holder.title.setEllipsize(TextUtils.TruncateAt.END);
			boolean isContainDecimalPrice = false, isContainDecimalPriceNow = false;
			String[] priceDecimal = null, priceDecimalNow = null;
			// country_code 1 reads the euro keys, and anything else reads the sterling keys. An
			// unset preference defaults to 2, which means sterling. If the currency-specific price
			// key is absent, the generic "price" and "was_price" keys are used instead.
			if (prefs.getInt("country_code", 2) == 1) {
				// When price_euro is present, was_price_euro is dereferenced as well, so the two
				// keys are expected together. The same holds for the sterling pair below.
				if (arrayList.get(position).get("price_euro") != null) {

					isContainDecimalPrice = arrayList.get(position)
							.get("price_euro").contains(".");
					priceDecimal = arrayList.get(position).get("price_euro")
							.split("\\.");
					isContainDecimalPriceNow = arrayList.get(position)
							.get("was_price_euro").contains(".");
					priceDecimalNow = arrayList.get(position)
							.get("was_price_euro").split("\\.");
				} else {
					isContainDecimalPrice = arrayList.get(position).get("price")
							.contains(".");
					priceDecimal = arrayList.get(position).get("price").split("\\.");
					isContainDecimalPriceNow = arrayList.get(position)
							.get("was_price").contains(".");
					priceDecimalNow = arrayList.get(position).get("was_price")
							.split("\\.");
				}

			} else {
				if (arrayList.get(position).get("price_sterling") != null) {

					isContainDecimalPrice = arrayList.get(position)
							.get("price_sterling").contains(".");
					priceDecimal = arrayList.get(position)
							.get("price_sterling").split("\\.");
					isContainDecimalPriceNow = arrayList.get(position)
							.get("was_price_sterling").contains(".");
					priceDecimalNow = arrayList.get(position)
							.get("was_price_sterling").split("\\.");
				} else {
					isContainDecimalPrice = arrayList.get(position).get("price")
							.contains(".");
					priceDecimal = arrayList.get(position).get("price").split("\\.");
					isContainDecimalPriceNow = arrayList.get(position)
							.get("was_price").contains(".");
					priceDecimalNow = arrayList.get(position).get("was_price")
							.split("\\.");
				}
			}

			// The Was/Now layout is used only when the was price's whole part is not "0" and the
			// split price differs from the split was price. Example: price "9.99" and was "14.99"
			// give ["9","99"] and ["14","99"], so Was/Now shows. A was price of "0.00" or one
			// equal to the price falls through to the single price.
			if (!priceDecimalNow[0].equals("0")
					&& !Arrays.equals(priceDecimal, priceDecimalNow)) {
				holder.priceContainer.setVisibility(View.GONE);
				// isShowPrice hides both price layouts when off. The title padding above also
				// depends on it.
				holder.priceContainer1.setVisibility(isShowPrice ? View.VISIBLE : View.GONE);
				holder.txtWas.setText("Was ");
				holder.txtWas.setTextColor(Color.parseColor("#3C4754"));
				// && binds tighter than ||, so this reads as (phone and neither tablet check) or a
				// 6.5 to 7.5 inch diagonal. The lower bound here is 6.5, not the 6 used for the
				// image layout.
				if (!CompatibilityUtil.isTablet(getApplicationContext())
						&& !CompatibilityUtil
								.isTabletLarge(getApplicationContext())
						&& CompatibilityUtil.isPhone(getApplicationContext())
						|| (diagonalInches > 6.5 && diagonalInches < 7.5)) {
					if (columns == 1) {
						holder.priceContainer1.setPadding(getHeightByPercentage(0.5 ) + padding, padding, 0,
								padding + padding);
						holder.txtNow.setPadding(getHeightByPercentage(2), 0, 0, 0);
						holder.txtWas.setTextSize(setTextPixel(holder.txtWas, 16));
						holder.txtNow.setTextSize(setTextPixel(holder.txtNow, 16));
						holder.txtNowPrice.setTextSize(setTextPixel(
								holder.txtNowPrice, 16));
						holder.txtWasPrice.setTextSize(setTextPixel(
								holder.txtWasPrice, 16));
						holder.txtNowPrice1.setTextSize(setTextPixel(
								holder.txtNowPrice1, 13));
						holder.txtWasPrice1.setTextSize(setTextPixel(
								holder.txtWasPrice1, 13));
					} else {
						holder.priceContainer1.setPadding(getHeightByPercentage(0.5 ), padding, 0,
								padding);
						holder.txtNow.setPadding(getHeightByPercentage(1), 0, 0, 0);
						holder.txtWas.setTextSize(setTextPixel(holder.txtWas, 13));
						holder.txtNow.setTextSize(setTextPixel(holder.txtNow, 13));
						holder.txtNowPrice.setTextSize(setTextPixel(
								holder.txtNowPrice, 13));
						holder.txtWasPrice.setTextSize(setTextPixel(
								holder.txtWasPrice, 13));
						holder.txtNowPrice1.setTextSize(setTextPixel(
								holder.txtNowPrice1, 10));
						holder.txtWasPrice1.setTextSize(setTextPixel(
								holder.txtWasPrice1, 10));
					}
					holder.txtWasPrice1.setSingleLine();
				}
				// The fraction view always starts with ".". Example: "14.99" gives ".99".
				holder.txtWasPrice1
						.setText("." + (isContainDecimalPriceNow ? priceDecimalNow[1] : ""));
				holder.txtWas.setSingleLine();
				holder.txtWas.setTypeface(tfOpensans);
				// With no "." in the was price, the whole string comes from the currency-specific
				// was key, not from the generic "was_price" fallback.
				holder.txtWasPrice
						.setText(prefs.getInt("country_code",
								2) == 1 ? Html
								.fromHtml("&#8364;")
								+ (isContainDecimalPriceNow ? priceDecimalNow[0] : arrayList.get(
										position).get("was_price_euro"))
								: Html.fromHtml("&pound")
										+ (isContainDecimalPriceNow ? priceDecimalNow[0] : arrayList
												.get(position).get(
														"was_price_sterling")));
				holder.txtWasPrice.setTextColor(Color.parseColor("#3C4754"));
				holder.txtWasPrice.setSingleLine();
				holder.txtWasPrice.setTypeface(tfOpensansSemiBold);

				holder.txtWasPrice1.setTypeface(tfOpensans);
				holder.txtWasPrice1.setTextColor(Color.parseColor("#3C4754"));

				holder.txtNow.setText("Now ");
				holder.txtNow.setTextColor(Color.RED);
				holder.txtNow.setSingleLine();
				holder.txtNow.setTypeface(tfOpensans);

				holder.txtNowPrice
						.setText(prefs.getInt(
								"country_code",
								2) == 1 ? Html.fromHtml("&#8364;") + (isContainDecimalPrice ? priceDecimal[0] : arrayList.get(position).get("price_euro"))
								: Html.fromHtml("&pound") + (isContainDecimalPrice? priceDecimal[0] : arrayList.get(position).get("price_sterling")));
				holder.txtNowPrice.setTextColor(Color.RED);
				holder.txtNowPrice.setSingleLine();
				holder.txtNowPrice.setTypeface(tfOpensansSemiBold);

				holder.txtNowPrice1.setTypeface(tfOpensans);
				holder.txtNowPrice1.setTextColor(Color.RED);
				holder.txtNowPrice1.setSingleLine();
				holder.txtNowPrice1.setText("."
						+  (isContainDecimalPrice? priceDecimal[1] : ""));

			} else {
				holder.priceContainer1.setVisibility(View.GONE);
				holder.priceContainer.setVisibility(isShowPrice ? View.VISIBLE : View.GONE);
				// With no "." in the price, the text after the currency sign is the productPrice
				// field rather than the row's own price.
				holder.price
						.setText(prefs.getInt("country_code", 2) == 1 ? Html
								.fromHtml("&#8364;") + (isContainDecimalPrice ? priceDecimal[0]: productPrice)
								: Html.fromHtml("&pound") + (isContainDecimalPrice ? priceDecimal[0]: productPrice));
				if (!CompatibilityUtil.isTablet(activity)
						&& !CompatibilityUtil.isTabletLarge(activity)
						&& CompatibilityUtil.isPhone(activity)
						|| (diagonalInches > 6.5 && diagonalInches < 7.5)) {
					if (columns == 1) {
						holder.price.setPadding(padding, 0, 0, 0);
						holder.price.setTextSize(setTextPixel(
								holder.txtWasPrice, 16));
						holder.price1.setTextSize(setTextPixel(
								holder.txtWasPrice1, 13));
					} else {
						holder.price.setTextSize(setTextPixel(
								holder.txtWasPrice, 13));
						holder.price1.setTextSize(setTextPixel(
								holder.txtWasPrice1, 10));
					}
				}
				holder.price.setTextColor(Color.parseColor("#3C4754"));
				holder.price.setTypeface(tfOpensansSemiBold);
				holder.price1.setTypeface(tfOpensans);
				holder.price1.setTextColor(Color.parseColor("#3C4754"));

				holder.price1.setText("." + (isContainDecimalPrice ? priceDecimal[1] : ""));
			}

			// The "exclusive", "is_promotion" and "is_video" keys must be present, since equals is
			// called on their values. Any "exclusive" value other than "0" shows the badge.
			if (arrayList.get(position).get("exclusive").equals("0")) {
				holder.imgExclusive.setVisibility(View.GONE);
			} else {
				holder.imgExclusive.setVisibility(View.VISIBLE);
			}

			// promotion badge image
			if (arrayList.get(position).get("is_promotion").equals("true")) {
				holder.imgStarBy.setVisibility(View.VISIBLE);
				Picasso.with(activity).load(arrayList.get(position).get("list_url") != null && arrayList.get(position).get("list_url").startsWith("/")
                        ? ("http:" + arrayList.get(position).get("list_url")) : (arrayList.get(position).get("list_url"))).placeholder(R.drawable.place_holder).into(holder.imgStarBy);
			} else {
				holder.imgStarBy.setVisibility(View.GONE);
			}

			// video
			if (arrayList.get(position).get("is_video").equals("true")) {
				holder.imgVideo.setVisibility(View.VISIBLE);
			} else {
				holder.imgVideo.setVisibility(View.GONE);
			}
			return convertView;
		}

	}

	// holds the views of one grid row
	class DealHolder1 {
		TextView title;
		STGVImageView image;
		TextView price;
		TextView price1;
		TextView txtWas, txtWasPrice, txtWasPrice1;
		TextView txtNow, txtNowPrice, txtNowPrice1;
		LinearLayout priceContainer1, priceContainer;
		ImageView imgExclusive, imgStarBy, imgVideo;

	}
}
