package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.obnero.reusable.ImageHelper;
import com.obnero.obnero.util.CompatibilityUtil;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {

	private boolean isShowPrice;
	private LinearLayout childLeft;
	DisplayImageOptions myDisplayImageOptions;
	private TextView txtTitle;
	public static int columns = 0;
	public static StaggeredGridView mGridView;
	protected String productPrice = "";
	private SharedPreferences prefs;
	private int id;
	ImageLoader imageLoader;
	public int newHeight;

	// Views looked up once per row layout and cached in the row's tag.
	class DealHolder {
		DynamicHeightImageView image;
		TextView title, txtWas;
		TextView txtWasPrice;
		TextView txtWasPrice1, txtNowPrice1, price, price1, txtNow;
		TextView txtNowPrice;

		LinearLayout priceContainer, priceContainer1;
		DynamicHeightImageView imgExclusive, imgStarBy, imgVideo;

	}

	// Each row is a map of strings read by key: images, width, height, title, prices, exclusive,
	// is_promotion, list_url and is_video.
	private class DataAdapter extends BaseAdapter {
		int resource;
		ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
		LayoutInflater inflater;
		Activity activity;

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final DealHolder holder;

			// The holder and the touch listener are built only for a new row. Recycled rows reuse
			// them from the view's tag.
			if (convertView == null) {
				convertView = inflater.inflate(resource, parent, false);
				holder = new DealHolder();
				holder.image = (DynamicHeightImageView) convertView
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

				holder.imgExclusive = (DynamicHeightImageView) convertView
						.findViewById(R.id.imgExclusive);
				holder.imgStarBy = (DynamicHeightImageView) convertView
						.findViewById(R.id.imgStarBy);
				holder.priceContainer = (LinearLayout) convertView
						.findViewById(R.id.priceContainer);
				holder.imgVideo = (DynamicHeightImageView) convertView
						.findViewById(R.id.imgVideo);
				// The badges become squares 5% of screen height on every device that is not a
				// large tablet.
				if (!CompatibilityUtil.isTabletLarge(getApplicationContext())
						|| (!CompatibilityUtil
								.isTabletLarge(getApplicationContext()) && CompatibilityUtil
								.isPhone(getApplicationContext()))) {

					ViewGroup.LayoutParams lp = holder.imgExclusive.getLayoutParams();
					lp.width = getHeightByPercentage(5.0);
					lp.height = getHeightByPercentage(5.0);
					holder.imgExclusive.requestLayout();

					ViewGroup.LayoutParams lp2 = holder.imgVideo.getLayoutParams();
					lp2.width = getHeightByPercentage(5.0);
					lp2.height = getHeightByPercentage(5.0);
					holder.imgVideo.requestLayout();

					ViewGroup.LayoutParams lp1 = holder.imgStarBy.getLayoutParams();
					lp1.width = getHeightByPercentage(5.0);
					lp1.height = getHeightByPercentage(5.0);
					holder.imgStarBy.requestLayout();

				}
				convertView.setTag(holder);
				convertView.setBackgroundResource(R.drawable.img_whiteback);

				convertView.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Returning false lets the touch continue to the grid for scrolling and
						// clicks. It only closes an open side menu first.
						if (childLeft.getVisibility() == View.VISIBLE) {
							setHideMenu();
						}
						return false;
					}
				});
			} else
				holder = (DealHolder) convertView.getTag();

			// Phones and 6 to 7.5 inch devices size cells from the grid's actual column count.
			// Other devices assume three columns of a third of the screen width.
			if (MainActivityPhone.this.diagonalInches > 6
					&& MainActivityPhone.this.diagonalInches < 7.5
					|| (!CompatibilityUtil
							.isTablet(getApplicationContext()))
					|| (!CompatibilityUtil
							.isTabletLarge(getApplicationContext()) && CompatibilityUtil
							.isPhone(getApplicationContext()))) {
				int width = mGridView.getColumnWidth();
				// The column count is stored in the static field, and the price text sizes below
				// read it. For example, a 1080 px grid with 540 px columns gives 2.
				columns = mGridView.getWidth() / width;

				// Only one or two columns set newHeight here. Any other count keeps the value set
				// by the previous row.
				if (diagonalInches > 6 && diagonalInches < 7.5) {
					if (columns == 1) {
						// Integer.valueOf throws NumberFormatException when "width" or "height" is
						// missing or not numeric.
						newHeight = getNewImageheight(
								Integer.valueOf(arrayList.get(position).get(
										"width")), Integer.valueOf(arrayList
										.get(position).get("height")), (int) screenWidth);

						holder.title.setTextSize(setTextPixel(holder.title, 18));
					} else if (columns == 2) {
						newHeight = getNewImageheight(
								Integer.valueOf(arrayList.get(position).get(
										"width")), Integer.valueOf(arrayList
										.get(position).get("height")),
								(int) screenWidth / 2);
						holder.title.setTextSize(setTextPixel(holder.title, 14));

					}
				} else {
					if (columns == 1) {
						newHeight = getNewImageheight(
								Integer.valueOf(arrayList.get(position).get(
										"width")), Integer.valueOf(arrayList
										.get(position).get("height")), (int) screenWidth);
						holder.title.setTextSize(setTextPixel(holder.title, 20));
					} else if (columns == 2) {
						newHeight = getNewImageheight(
								Integer.valueOf(arrayList.get(position).get(
										"width")), Integer.valueOf(arrayList
										.get(position).get("height")),
								(int) screenWidth / 2);
						holder.title.setTextSize(setTextPixel(holder.title, 16));

					}
				}

				try {

					imageLoader.displayImage(arrayList.get(position).get(
							"images"), holder.image, myDisplayImageOptions,
							new ImageLoadingListener() {

								@Override
								public void onLoadingStarted(String imageUri,
										View view) {

								}

								@Override
								public void onLoadingFailed(String imageUri,
										View view, FailReason failReason) {
								}

								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									// An empty URI or a missing bitmap leaves whatever the loader
									// has already put in the view.
									if (imageUri == null
											|| imageUri.equals("")
											|| loadedImage == null) {

									} else {

										System.out.println("bbbbbbb"
												+ position);

										// Only the top two corners are rounded, with a radius of
										// 20, so the image's bottom edge meets the text beneath
										// it.
										holder.image.setImageBitmap(ImageHelper
												.getRoundedTopTwoCornerBitmap(
														loadedImage, 20));
									}

								}

								@Override
								public void onLoadingCancelled(String imageUri,
										View view) {
								}
							});

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				// On the three-column layout, the title size follows the screen's height in
				// portrait and its width in landscape.
				holder.title.setTextSize(isPortrait ? getHeightByPercentage(1.3)
						: getWidthByPercentage(1.6));
				newHeight = getNewImageheight(
						Integer.valueOf(arrayList.get(position).get("width")),
						Integer.valueOf(arrayList.get(position).get("height")),
						(int) screenWidth / 3);
				try {
					imageLoader.displayImage(arrayList.get(position).get(
							"images"), holder.image, myDisplayImageOptions,
							new ImageLoadingListener() {

								@Override
								public void onLoadingStarted(String imageUri,
										View view) {

								}

								@Override
								public void onLoadingFailed(String imageUri,
										View view, FailReason failReason) {
								}

								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									if (imageUri == null
											|| imageUri.equals("")
											|| loadedImage == null) {

									} else {
										System.out.println("bbbbbbb"
												+ position);
										holder.image.setImageBitmap(ImageHelper
												.getRoundedTopTwoCornerBitmap(
														loadedImage, 20));
									}

								}

								@Override
								public void onLoadingCancelled(String imageUri,
										View view) {
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The image is given its final height before the bitmap arrives, so the staggered grid
			// can lay out the cell at once.
			holder.image.setMinimumHeight(newHeight);
			RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, newHeight);

			holder.image.setLayoutParams(parms);
			holder.title.setText(arrayList.get(position).get("title"));

			holder.title.setTextColor(Color.parseColor("#3C4754"));
			holder.title.setTypeface(tfOpensans);
			holder.title.setSingleLine(false);
			holder.title.setMaxLines(2);
			holder.title.setEllipsize(TextUtils.TruncateAt.END);

			String[] spli, splis;
			boolean isDot, isDot1;

			// Country code 1 selects euro fields. Anything else, including the default 2 when the
			// preference is unset, selects sterling.
			if (prefs.getInt("country_code", 2) == 1) {

				// Only the current price decides between the currency field and the plain "price"
				// fallback. When price_euro is present, was_price_euro must be present too, or
				// contains() throws.
				if (arrayList.get(position).get("price_euro") != null) {
					isDot = arrayList.get(position).get("price_euro")
							.contains(".");
					// Split takes a regex, so the dot is escaped. For example, "24.99" gives
					// ["24", "99"] and is shown as "24" plus ".99". A price without a dot gives
					// one element, and the text after the dot stays empty.
					spli = arrayList.get(position).get("price_euro")
							.split("\\.");
					isDot1 = arrayList.get(position).get("was_price_euro")
							.contains(".");
					splis = arrayList.get(position).get("was_price_euro")
							.split("\\.");
				} else {
					isDot = arrayList.get(position).get("price").contains(".");
					spli = arrayList.get(position).get("price").split("\\.");
					isDot1 = arrayList.get(position).get("was_price").contains(
							".");
					splis = arrayList.get(position).get("was_price").split(
							"\\.");
				}
			} else {

				if (arrayList.get(position).get("price_sterling") != null) {
					isDot = arrayList.get(position).get("price_sterling")
							.contains(".");
					spli = arrayList.get(position).get("price_sterling").split(
							"\\.");
					isDot1 = arrayList.get(position).get("was_price_sterling")
							.contains(".");
					splis = arrayList.get(position)
							.get("was_price_sterling").split("\\.");
				} else {
					isDot = arrayList.get(position).get("price").contains(".");
					spli = arrayList.get(position).get("price").split("\\.");
					isDot1 = arrayList.get(position).get("was_price").contains(
							".");
					splis = arrayList.get(position).get("was_price").split(
							"\\.");
				}

			}

			// A row counts as a sale only when the was price's whole part is not "0" and the split
			// prices differ. For example, was "29.99" against now "24.99" shows both, while a was
			// price of "0.00" shows the single price.
			if (!splis[0].equals("0") && !Arrays.equals(spli, splis)) {
				holder.priceContainer.setVisibility(View.GONE);

				holder.priceContainer1
						.setVisibility(isShowPrice ? View.VISIBLE : View.GONE);

				holder.txtWas.setText("Was ");
				holder.txtWas.setTextColor(Color.parseColor("#3C4754"));
				if ((!CompatibilityUtil.isTablet(getApplicationContext())
						&& !CompatibilityUtil
								.isTabletLarge(getApplicationContext()) && CompatibilityUtil
						.isPhone(getApplicationContext()))
						|| (diagonalInches > 6.5 && diagonalInches < 7.5)) {
					if (columns == 1) {

						holder.txtNow.setPadding(getHeightByPercentage(2.0), 0, 0, 0);
						holder.txtWas
								.setTextSize(setTextPixel(holder.txtWas, 16));
						holder.txtNow
								.setTextSize(setTextPixel(holder.txtNow, 16));
						holder.txtNowPrice
								.setTextSize(setTextPixel(holder.txtNowPrice,
										16));
						holder.txtWasPrice
								.setTextSize(setTextPixel(holder.txtWasPrice,
										16));
						holder.txtNowPrice1
								.setTextSize(setTextPixel(holder.txtNowPrice1,
										13));
						holder.txtWasPrice1
								.setTextSize(setTextPixel(holder.txtWasPrice1,
										13));
					} else {
						holder.txtNow.setPadding(getHeightByPercentage(1.0), 0, 0, 0);
						holder.txtWas
								.setTextSize(setTextPixel(holder.txtWas, 13));
						holder.txtNow
								.setTextSize(setTextPixel(holder.txtNow, 13));

						holder.txtNowPrice
								.setTextSize(setTextPixel(holder.txtNowPrice,
										13));
						holder.txtWasPrice
								.setTextSize(setTextPixel(holder.txtWasPrice,
										13));
						holder.txtNowPrice1
								.setTextSize(setTextPixel(holder.txtNowPrice1,
										10));
						holder.txtWasPrice1
								.setTextSize(setTextPixel(holder.txtWasPrice1,
										10));
					}

					holder.txtWasPrice1.setSingleLine();
				}
				// Only the part after the dot goes in the smaller view, with the dot prepended
				// here.
				holder.txtWasPrice1.setText("."
						+ (isDot1 ? splis[1] : ""));
				holder.txtWas.setSingleLine();
				holder.txtWas.setTypeface(tfOpensans);
				// Html.fromHtml turns the entity into a currency sign, and concatenation turns it
				// back into plain text.
				holder.txtWasPrice
						.setText(prefs.getInt("country_code", 2) == 1 ? Html.fromHtml("&#8364;")
								+ (isDot1 ? splis[0]
										: (arrayList.get(position)
												.get("was_price_euro")))
								: Html.fromHtml("&pound")
										+ (isDot1 ? splis[0]
												: (arrayList.get(position)
														.get("was_price_sterling"))));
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
						.setText(prefs.getInt("country_code", 2) == 1 ? Html
								.fromHtml("&#8364;")
								+ (isDot ? spli[0]
										: (arrayList.get(position).get(
												"price_euro")))
								: Html.fromHtml("&pound")
										+ (isDot ? spli[0]
												: (arrayList.get(position).get(
														"price_sterling"))));
				holder.txtNowPrice.setTextColor(Color.RED);
				holder.txtNowPrice.setSingleLine();
				holder.txtNowPrice.setTypeface(tfOpensansSemiBold);
				holder.txtNowPrice1.setTypeface(tfOpensans);
				holder.txtNowPrice1.setTextColor(Color.RED);
				holder.txtNowPrice1.setSingleLine();
				holder.txtNowPrice1.setText("." + (isDot ? spli[1] : ""));

			} else {
				holder.priceContainer1.setVisibility(View.GONE);
				holder.priceContainer
						.setVisibility(isShowPrice ? View.VISIBLE : View.GONE);
				// Without a dot, the whole-number text comes from the activity's productPrice
				// field, not from this row's map.
				holder.price.setText(prefs.getInt("country_code", 2) == 1 ? Html
						.fromHtml("&#8364;")
						+ (isDot ? spli[0] : (productPrice))
						: Html.fromHtml("&pound")
								+ (isDot ? spli[0] : (productPrice)));
				if ((!CompatibilityUtil.isTablet(activity) && !CompatibilityUtil
						.isTabletLarge(activity))
						&& CompatibilityUtil.isPhone(activity)
						|| (MainActivityPhone.this.diagonalInches > 6.5 && MainActivityPhone.this.diagonalInches < 7.5)) {
					if (columns == 1) {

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
				holder.price1.setText("." + (isDot ? spli[1] : ""));

			}
			// Any value other than "0" shows the badge. A missing "exclusive" key throws.
			if (arrayList.get(position).get("exclusive").equals("0"))
				holder.imgExclusive.setVisibility(View.GONE);
			else
				holder.imgExclusive.setVisibility(View.VISIBLE);
			// Each badge is set both visible and gone because recycled rows keep the previous
			// item's state.
			if(arrayList.get(position).get("is_promotion").equals("true")){
				holder.imgStarBy.setVisibility(View.VISIBLE);
				Picasso
				.with(activity)
				.load(arrayList.get(position).get("list_url")!=null && arrayList.get(position).get("list_url").startsWith("/")?"http:"+arrayList.get(position).get("list_url"):arrayList.get(position).get("list_url"))
				.placeholder(R.drawable.place_holder)
				.into(holder.imgStarBy);
			}
			else
				holder.imgStarBy.setVisibility(View.GONE);
			if(arrayList.get(position).get("is_video").equals("true"))
			holder.imgVideo.setVisibility(View.VISIBLE);
			else
				holder.imgVideo.setVisibility(View.GONE);

			return convertView;
		}

		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public Object getItem(int position) {
			// This returns the position, not the row's map.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}

	private class DataAdapter1 extends BaseAdapter {
		int resource;
		ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
		Activity activity;


	}

}
