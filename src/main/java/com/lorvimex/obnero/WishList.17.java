package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.obnero.recycler.IRecyclerViewIntermediary;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Wish list screen. Its row population sizes text and images and fills in
 * prices and labels.
 */
@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat", "InflateParams", "ShowToast" })
public class WishList extends ActivityManager implements View.OnClickListener,View.OnTouchListener{

	public int columns;
	// When false, every price view and both price containers are hidden for each row.
	private boolean isShowPrice;
	private SharedPreferences prefs;
	protected String productPrice;
	// Starts true, so close buttons stay hidden until this is cleared.
	boolean isDefaultSelect=true;
	// Zero shows the avatar name on each row. Any other value hides it.
	int zoomVal=0;
	// Starts at -1, which no row position takes, until a close button is tapped.
	private int selectRemoveList = -1;
	boolean isDetailShow=false;
	// Binds one wish-list row from a string map in arrayList. It reads the keys image_width,
	// image_height, image_url, title, the price keys, name, exclusive, is_promotion and list_url.
	class ExampleIntermediary implements IRecyclerViewIntermediary {

		ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
		int width;
		int height;
		int newHeight;
		private Context context;
		private Transformation mTransformation;
		/**
		 * The rounded transformation is built once and reused for every row image.
		 */
		public ExampleIntermediary() {
			this.mTransformation = new RoundedTransformationBuilder()
					.build();
		}


		@Override
		public void populateViewHolder(RecyclerView.ViewHolder rvHolder,
				final int position) {

			// Holders are recycled, so the badges are reset to GONE before anything else. The tick
			// and video badges are never shown again in this method.
			RecyclerStaggeredViewHolder holder=(RecyclerStaggeredViewHolder) rvHolder;
			
					((RecyclerStaggeredViewHolder) rvHolder).aTickIMG
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).aExclusiveIMG
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).aVideoIMG
							.setVisibility(View.GONE);

			
			((RecyclerStaggeredViewHolder) rvHolder).close
			.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!isDetailShow)
					{
						// This is the position captured when the row was bound. It is stored
						// before removeWishList() is evaluated, so anything reading
						// selectRemoveList sees this row.
						selectRemoveList = position;
						
						executeService(Constants.RequestCode.REMOVE_WISHLIST,
								removeWishList());
					}
				}
			});

			// Screens over 6.5 and up to 7.5 inches take this branch. So do devices that report as
			// a phone and as neither tablet nor large tablet. Everything else uses the tablet
			// branch.
			if ((diagonalInches > 6.5 && diagonalInches <= 7.5)
					|| ((!CompatibilityUtil
							.isTablet(this.context) && !CompatibilityUtil
							.isTabletLarge(this.context)) && CompatibilityUtil
							.isPhone(this.context))) {
				System.out.println("CHECKING IMAGE===phone if ");
				
					// Defaults to two columns when the preference was never saved.
					columns = prefs.getInt("column_count", 2);
				System.out.println("CHECKING IMAGE===child>0 ");
				// On 7-inch screens the third-of-width sizing is used whatever the column
				// preference says.
				if (diagonalInches > 6.5 && diagonalInches <= 7.5) {
					System.out
							.println("CHECKING IMAGE===IMAGE phone if ");
					// Integer.parseInt runs outside any try here. A missing or non-numeric
					// image_width or image_height throws out of populateViewHolder.
					newHeight = getNewImageheight(
							Integer.parseInt(arrayList.get(position).get(
									"image_width")),
							Integer.parseInt(arrayList.get(position).get(
									"image_height")),
							screenWidth / 3);

					holder.title.setTextSize(setTextPixel(holder.title, 15));
					holder.txtWas.setTextSize(setTextPixel(holder.txtWas, 13));
					holder.txtNow.setTextSize(setTextPixel(holder.txtNow, 13));
					holder.txtWasBracket.setTextSize(setTextPixel(
							holder.txtWasBracket, 13));
					holder.txtNowPrice.setTextSize(setTextPixel(
							holder.txtNowPrice, 13));
					holder.txtWasPrice.setTextSize(setTextPixel(
							holder.txtWasPrice, 13));
					holder.price.setTextSize(setTextPixel(holder.txtWasPrice,
							13));
					holder.price1.setTextSize(setTextPixel(holder.txtWasPrice,
							10));
					holder.txtNowPrice1.setTextSize(setTextPixel(
							holder.txtNowPrice1, 10));
					holder.txtWasPrice1.setTextSize(setTextPixel(
							holder.txtWasPrice1, 10));

				} else {// 1 or two column

					System.out
							.println("CHECKING IMAGE===IMAGE phone else ");
					// Only 1 and 2 are handled. Any other column count leaves newHeight and width
					// as the previous bind set them, because they are fields.
					if (columns == 1) {
						newHeight = getNewImageheight(
								Integer.parseInt(arrayList.get(position).get(
										"image_width")),
								Integer.parseInt(arrayList.get(position).get(
										"image_height")),
								screenWidth);
						width = screenWidth;
						holder.title
								.setTextSize(setTextPixel(holder.title, 16));
						holder.txtWas.setTextSize(setTextPixel(holder.txtWas,
								15));
						holder.txtNow.setTextSize(setTextPixel(holder.txtNow,
								15));
						holder.txtWasBracket.setTextSize(setTextPixel(
								holder.txtWasBracket, 15));
						holder.txtNowPrice.setTextSize(setTextPixel(
								holder.txtNowPrice, 15));
						holder.txtWasPrice.setTextSize(setTextPixel(
								holder.txtWasPrice, 15));
						holder.price
								.setTextSize(setTextPixel(holder.txtWasPrice,
										15));
						holder.price1.setTextSize(setTextPixel(
								holder.txtWasPrice, 12));
						holder.txtNowPrice1.setTextSize(setTextPixel(
								holder.txtNowPrice1, 12));
						holder.txtWasPrice1.setTextSize(setTextPixel(
								holder.txtWasPrice1, 12));
						holder.title
								.setMinHeight(getDpValue(isPortrait ? 35
										: 35));
					} else if (columns == 2)
					{
						holder.title
								.setMinHeight(getDpValue(isPortrait ? 25
										: 25));
						holder.title
								.setTextSize(setTextPixel(holder.title, 12));
						holder.txtWas.setTextSize(setTextPixel(holder.txtWas,
								12));
						holder.txtNow.setTextSize(setTextPixel(holder.txtNow,
								12));
						holder.txtWasBracket.setTextSize(setTextPixel(
								holder.txtWasBracket, 12));
						holder.txtNowPrice.setTextSize(setTextPixel(
								holder.txtNowPrice, 12));
						holder.txtWasPrice.setTextSize(setTextPixel(
								holder.txtWasPrice, 12));
						holder.price
								.setTextSize(setTextPixel(holder.txtWasPrice,
										12));
						holder.price1.setTextSize(setTextPixel(
								holder.txtWasPrice, 10));
						holder.txtNowPrice1.setTextSize(setTextPixel(
								holder.txtNowPrice1, 10));
						holder.txtWasPrice1.setTextSize(setTextPixel(
								holder.txtWasPrice1, 10));
						newHeight = getNewImageheight(
								Integer.parseInt(arrayList.get(position).get(
										"image_width")),
								Integer.parseInt(arrayList.get(position).get(
										"image_height")),
								screenWidth / 2);
						width = screenWidth / 2;
						System.out
								.println("CHECKING IMAGE===IMAGE before"
										+ width
										+ "--"
										+ this.height
										+ "---scr-->>"
										+ screenWidth);

					}

				}

				RelativeLayout.LayoutParams parms = null;
				// These params are replaced after the branch. The image ends up MATCH_PARENT wide
				// and newHeight tall.
				parms = new RelativeLayout.LayoutParams(width, this.height);
				((RecyclerStaggeredViewHolder) rvHolder).image
						.setLayoutParams(parms);
				((RecyclerStaggeredViewHolder) rvHolder).image
						.setAdjustViewBounds(true);

				((RecyclerStaggeredViewHolder) rvHolder).image
						.setBackgroundResource(R.drawable.img_whiteback);
				// A blank URL or the literal text "null" counts as missing. A missing image_url
				// key makes toString() throw. This catch swallows that, and the row keeps only the
				// white background.
				try {
					// missing image URLs fall back to the "not found" image
					if (arrayList.get(position).get("image_url")
							.toString().trim().equals("")
							|| arrayList.get(position).get("image_url")
									.toString().trim().equals("null")
							|| arrayList.get(position).get("image_url")
									.toString().trim().equals(null)) {
						try {
							System.out
									.println("CHECKING IMAGE===IMAGE LODINGGG FAILED");
							// The phone branch resizes to the raw image_width and image_height
							// from the data, not to newHeight.
							Picasso.with(this.context)
									.load("http://cdn.example/images/list/image-not-found.png")
									.placeholder(
											R.drawable.img_background)
									.noFade()
									.tag("PICASSO")
									.transform(mTransformation)
									.resize(Integer
											.parseInt(arrayList.get(
													position).get(
													"image_width")),
											Integer.parseInt(arrayList
													.get(position).get(
															"image_height")))

									.into(((RecyclerStaggeredViewHolder) rvHolder).image);
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						System.out
								.println("CHECKING IMAGE===IMAGE LODINGGG"
										+ width
										+ "--"
										+ this.height
										+ "---scr-->>"
										+ screenWidth);
						try {
							// The shared "PICASSO" tag groups these requests so they can be paused
							// or cancelled together.
							Picasso.with(this.context)
									.load(arrayList.get(position).get(
											"image_url"))
									.placeholder(
											R.drawable.img_background)
									.noFade()
									.tag("PICASSO")
									.transform(mTransformation)
									.resize(Integer
											.parseInt(arrayList.get(
													position).get(
													"image_width")),
											Integer.parseInt(arrayList
													.get(position).get(
															"image_height")))
									.into(((RecyclerStaggeredViewHolder) rvHolder).image);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// tablet
				if (diagonalInches > 8.0 && diagonalInches < 9.0) {

					holder.txtWas.setTextSize(setTextPixel(holder.txtWas, 14));
					holder.txtWasBracket.setTextSize(setTextPixel(
							holder.txtWasBracket, 14));
					holder.txtWasPrice1.setTextSize(setTextPixel(
							holder.txtWasPrice1, 11));
					holder.txtWasPrice.setTextSize(setTextPixel(
							holder.txtWasPrice, 14));
					holder.txtNow.setTextSize(setTextPixel(holder.txtNow, 14));
					holder.txtNowPrice1.setTextSize(setTextPixel(
							holder.txtNowPrice1, 11));
					holder.txtNowPrice.setTextSize(setTextPixel(
							holder.txtNowPrice, 14));
					holder.txtNow.setPadding(isPortrait ? getHeightByPercentage(.7) : getWidthByPercentage(2.0), 0, 0, 0);
					holder.price.setTextSize(setTextPixel(holder.txtWasPrice,
							14));
					holder.price1.setTextSize(setTextPixel(holder.txtWasPrice,
							11));

				} else {
					// These values go straight to setTextSize(float), which reads them as sp. The
					// other branches pass them through setTextPixel instead.
					holder.txtWas
							.setTextSize(isPortrait ? getHeightByPercentage(1.3)
									: getWidthByPercentage(1.6));
					holder.txtWasBracket
							.setTextSize(isPortrait ? getHeightByPercentage(1.3)
									: getWidthByPercentage(1.6));
					holder.txtWasPrice1
							.setTextSize(isPortrait ? getHeightByPercentage(1.0)
									: getWidthByPercentage(1.0));
					holder.price
							.setTextSize(isPortrait ? getHeightByPercentage(1.3)
									: getWidthByPercentage(1.6));
					holder.price1
							.setTextSize(isPortrait ? getHeightByPercentage(1.0)
									: getWidthByPercentage(1.0));
					holder.txtWasPrice
							.setTextSize(isPortrait ? getHeightByPercentage(1.5)
									: getWidthByPercentage(1.6));
					holder.txtNow
							.setTextSize(isPortrait ? getHeightByPercentage(1.3)
									: getWidthByPercentage(1.6));
					holder.txtNowPrice1
							.setTextSize(isPortrait ? getHeightByPercentage(1.0)
									: getWidthByPercentage(1.0));
					holder.txtNowPrice
							.setTextSize(isPortrait ? getHeightByPercentage(1.6)
									: getWidthByPercentage(1.6));
					holder.txtNow.setPadding((isPortrait ? getHeightByPercentage(1.5) : getWidthByPercentage(2.0)), 0, 0, 0);
				}

				// Tablets always size the image for a third of the screen width, whatever the
				// column preference is.
				newHeight = getNewImageheight(
						Integer.parseInt(arrayList.get(position).get(
								"image_width")),
						Integer.parseInt(arrayList.get(position).get(
								"image_height")), screenWidth
								/ 3);

				try {
					// missing image URLs fall back to the "not found" image
					if (arrayList.get(position).get("image_url").toString()
							.trim().equals("")
							|| arrayList.get(position).get("image_url")
									.toString().trim().equals("null")
							|| arrayList.get(position).get("image_url")
									.toString().trim().equals(null)) {
						try {
							// Tablet loads resize to the computed box and bypass Picasso's memory
							// cache on read.
							Picasso.with(this.context)
									.load("http://cdn.example/images/list/image-not-found.png")
									.placeholder(R.drawable.img_background)
									.tag("PICASSO")
									.skipMemoryCache()
									.transform(mTransformation)
									.resize(screenWidth / 3, newHeight)
									.into(((RecyclerStaggeredViewHolder) rvHolder).image);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						try {
							Picasso.with(this.context)
									.load(arrayList.get(position)
											.get("image_url"))
									.tag("PICASSO")
									.placeholder(R.drawable.img_background)
									.skipMemoryCache()
									.transform(mTransformation)
									.resize(screenWidth / 3, newHeight)
									.into(((RecyclerStaggeredViewHolder) rvHolder).image);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			((RecyclerStaggeredViewHolder) rvHolder).image
					.setMinimumHeight(newHeight);

			// These locals shadow the fields of the same name. Only the height is used, for the
			// final layout params.
			int width = screenWidth;
			int height = newHeight;
			RelativeLayout.LayoutParams elp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					height);
			((RecyclerStaggeredViewHolder) rvHolder).image
					.setLayoutParams(elp);

			((RecyclerStaggeredViewHolder) rvHolder).title
					.setText(arrayList.get(position).get("title"));
			int pad = isPortrait?getWidthByPercentage(2.0):getHeightByPercentage(2.0);
			((RecyclerStaggeredViewHolder) rvHolder).title.setText(arrayList
					.get(position).get("title"));
			((RecyclerStaggeredViewHolder) rvHolder).image
					.setScaleType(ImageView.ScaleType.FIT_XY);
			((RecyclerStaggeredViewHolder) rvHolder).title
					.setTextColor(Color.parseColor("#3C4754"));
			((RecyclerStaggeredViewHolder) rvHolder).title
					.setTypeface(tfOpensans);
			((RecyclerStaggeredViewHolder) rvHolder).title
			.setEllipsize(TextUtils.TruncateAt.END);
			((RecyclerStaggeredViewHolder) rvHolder).title.setMaxLines(2);
			// Prices are split at the dot. The whole part shows in the large view and ".fraction"
			// shows in the small one. "12.99" gives ["12","99"]. "15" has no dot, so the full
			// value shows large and the small view shows a lone ".".
			boolean isDot=false;
			boolean isDot1=false;
			String[] price=new String[2];
			String[] price1=new String[2];
			if(isShowPrice) {
				// Country code 1 selects the euro fields and sign. Any other value uses sterling,
				// including the default 2 when the preference is unset.
				if(prefs.getInt("country_code", 2)
						   ==1)
				{
					// When prices are shown, the price and was-price keys must be present. A
					// missing key throws here, outside any try.
					isDot=arrayList.get(position).get("price_euro").contains(".");
					price=arrayList.get(position).get("price_euro").split("\\.");
					isDot1=arrayList.get(position).get("was_price_euro").contains(".");
					price1 = arrayList.get(position).get("was_price_euro").split("\\.");
				}
				else
				{
					isDot=arrayList.get(position).get("price_sterling").contains(".");
					price=arrayList.get(position).get("price_sterling").split("\\.");
					isDot1=arrayList.get(position).get("was_price_sterling").contains(".");
					price1 = arrayList.get(position).get("was_price_sterling").split("\\.");
				}

				// The was/now layout is used only when the was price's whole part is not "0" and
				// the split parts differ. Was "12.99" and now "9.99" shows the sale. A was price
				// of "0.50" counts as no was price. "10" against "10.00" counts as different.
				if (!price1[0].equals("0") && !Arrays.equals( price, price1 )) {
					((RecyclerStaggeredViewHolder) rvHolder).priceContainer
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).priceContainer1
							.setVisibility(View.VISIBLE);
					if ((diagonalInches > 6.5 && diagonalInches <= 7.5)
							|| CompatibilityUtil.isTablet(context)
							|| CompatibilityUtil
									.isTabletLarge(context)
							|| CompatibilityUtil.isPhone(context))
					{
					} 

					((RecyclerStaggeredViewHolder) rvHolder).txtWas
							.setText("(was: ");
					((RecyclerStaggeredViewHolder) rvHolder).txtWas
							.setSingleLine();
					((RecyclerStaggeredViewHolder) rvHolder).txtWas
							.setTypeface(tfOpensansSemiBold);

					((RecyclerStaggeredViewHolder) rvHolder).txtWasBracket
							.setTypeface(tfOpensansSemiBold);

					((RecyclerStaggeredViewHolder) rvHolder).txtWasPrice
							.setText(prefs.getInt("country_code", 2) == 1
									?Html.fromHtml("&#8364;") + (isDot1 ?price1[0]:arrayList.get(position).get("was_price_euro")) : Html.fromHtml("&pound") + (isDot1 ?price1[0]:arrayList.get(position).get("was_price_sterling")));
					((RecyclerStaggeredViewHolder) rvHolder).txtWasPrice
							.setSingleLine();
					((RecyclerStaggeredViewHolder) rvHolder).txtWasPrice
							.setTypeface(tfOpensansSemiBold);

					((RecyclerStaggeredViewHolder) rvHolder).txtWasPrice1
							.setTypeface(tfOpensans);
					((RecyclerStaggeredViewHolder) rvHolder).txtWasPrice1
							.setSingleLine();
					((RecyclerStaggeredViewHolder) rvHolder).txtWasPrice1
							.setText(new StringBuilder(".").append(isDot1?price1[1]:"").toString());

					((RecyclerStaggeredViewHolder) rvHolder).txtNow
							.setText("Now ");
					((RecyclerStaggeredViewHolder) rvHolder).txtNow
					.setSingleLine();
					((RecyclerStaggeredViewHolder) rvHolder).txtNow
							.setTypeface(tfOpensansSemiBold);
					((RecyclerStaggeredViewHolder) rvHolder).txtNowPrice
							.setText(prefs.getInt("country_code", 2) == 1
									? Html.fromHtml("&#8364;") + (isDot?price[0]:arrayList.get(position).get("price_euro")) :
										Html.fromHtml("&pound") + (isDot?price[0]:arrayList.get(position).get("price_sterling")));
					((RecyclerStaggeredViewHolder) rvHolder).txtNowPrice
							.setTextColor(Color.RED);
					((RecyclerStaggeredViewHolder) rvHolder).txtNowPrice
							.setSingleLine();
					((RecyclerStaggeredViewHolder) rvHolder).txtNowPrice
							.setTypeface(tfOpensansSemiBold);

					((RecyclerStaggeredViewHolder) rvHolder).txtNowPrice1
							.setTypeface(tfOpensans);
					((RecyclerStaggeredViewHolder) rvHolder).txtNowPrice1
							.setTextColor(Color.RED);
					((RecyclerStaggeredViewHolder) rvHolder).txtNowPrice1
							.setSingleLine();

					((RecyclerStaggeredViewHolder) rvHolder).txtNow
							.setTextColor(Color.RED);
					((RecyclerStaggeredViewHolder) rvHolder).txtNowPrice1
							.setText(new StringBuilder(".").append(isDot?price[1]:"").toString());

				} else {
					((RecyclerStaggeredViewHolder) rvHolder).priceContainer1
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).priceContainer
							.setVisibility(View.VISIBLE);
					// Single-column phone layouts enlarge the title and plain price only for rows
					// without a was price.
					if (((diagonalInches > 6.5 && diagonalInches <= 7.5)
							|| ((!CompatibilityUtil
									.isTablet(context) && !CompatibilityUtil
									.isTabletLarge(context)) && CompatibilityUtil
									.isPhone(context))) && columns==1) {
						holder.title
								.setTextSize(setTextPixel(
										holder.txtWasPrice, 18));
						holder.price
								.setTextSize(setTextPixel(
										holder.txtWasPrice, 15));
						holder.price1
								.setTextSize(setTextPixel(
										holder.txtWasPrice1, 12));
					}
					
					((RecyclerStaggeredViewHolder) rvHolder).price
					.setText(new StringBuilder().append(prefs.getInt("country_code", 2)== 1
							? Html.fromHtml("&#8364;"):Html.fromHtml("&pound")).append((isDot?price[0]:productPrice)).toString());
					((RecyclerStaggeredViewHolder) rvHolder).price.setTextColor(Color.parseColor("#3C4754"));
					((RecyclerStaggeredViewHolder) rvHolder).price.setTypeface(tfOpensansSemiBold);

					((RecyclerStaggeredViewHolder) rvHolder).price1
							.setTypeface(tfOpensans);
					((RecyclerStaggeredViewHolder) rvHolder).price1
							.setTextColor(Color.parseColor("#3C4754"));
					((RecyclerStaggeredViewHolder) rvHolder).price1
							.setText(new StringBuilder(".").append(isDot?price[1]:"").toString());

				}
			}
				else {
					((RecyclerStaggeredViewHolder) rvHolder).price
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).price1
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).txtWas
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).txtNow
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).txtWasPrice
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).txtWasPrice1
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).txtNowPrice
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).txtNowPrice1
							.setVisibility(View.GONE);

					((RecyclerStaggeredViewHolder) rvHolder).priceContainer1
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).priceContainer
							.setVisibility(View.GONE);
				}

			// Close visibility set here is always overridden by the block below.
			if(zoomVal==0)
			{
				((RecyclerStaggeredViewHolder) rvHolder).close.setVisibility(View.GONE);
				((RecyclerStaggeredViewHolder) rvHolder).avatarName
				.setText(arrayList.get(position).get("name"));
				((RecyclerStaggeredViewHolder) rvHolder).avatarName.setTextColor(Color.BLUE);
			}
			else
			{
				((RecyclerStaggeredViewHolder) rvHolder).avatarName.setVisibility(View.GONE);			
			}
			// The close button shows only when neither the detail view nor the default selection
			// is active. This matches the isDetailShow guard in its click handler.
			if(isDetailShow||isDefaultSelect)
			{
				((RecyclerStaggeredViewHolder) rvHolder).close.setVisibility(View.GONE);
				
			}
			else
			{
				((RecyclerStaggeredViewHolder) rvHolder).close.setVisibility(View.VISIBLE);
				
			}
			((RecyclerStaggeredViewHolder) rvHolder).avatarName.setTypeface(tfOpensans);
			// The "exclusive" key must be present. Exactly "0" hides the badge and any other value
			// shows it.
			if (arrayList.get(position).get("exclusive").equals("0")) {
				((RecyclerStaggeredViewHolder) rvHolder).aExclusiveIMG
						.setVisibility(View.GONE);
			} else {
				((RecyclerStaggeredViewHolder) rvHolder).aExclusiveIMG
						.setVisibility(View.VISIBLE);
			}if (arrayList.get(position).get("is_promotion").equals("true"))
			{
					((RecyclerStaggeredViewHolder)rvHolder).aStarby.setVisibility(View.VISIBLE);
					System.out.println("PROMOTION=="+String.valueOf(arrayList.get(position)));
					try {
						Picasso.with(WishList.this)
								.load(arrayList.get(position).get("list_url")!=null && arrayList.get(position).get("list_url").startsWith("/")?"http:"+arrayList.get(position).get("list_url"):arrayList.get(position).get("list_url"))
								.placeholder(R.drawable.place_holder).into(((RecyclerStaggeredViewHolder)rvHolder).aStarby);
					} catch (Exception e) {
						
						e.printStackTrace();
					}
			}
			else
			{
				((RecyclerStaggeredViewHolder) rvHolder).aStarby.setVisibility(View.GONE);
			}
			
			

		}

	}

}
