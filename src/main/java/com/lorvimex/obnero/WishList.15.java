package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.etsy.android.grid.util.DynamicHeightImageView;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@SuppressLint({"HandlerLeak", "RtlHardcoded", "SimpleDateFormat",
        "InflateParams", "ShowToast"})
public class WishList extends ActivityManager implements View.OnClickListener,
        View.OnTouchListener {


    private boolean isShowPrice;
    public int columns;
    protected String productPrice;
    private SharedPreferences prefs;
    public int children;
    private TextView txtTitle;
    // While true, close buttons stay hidden.
    boolean isDefaultSelect = true;
    // At 0 avatar names are shown on rows. Any other value hides them.
    int zoomVal = 0;
    // While true, remove taps are ignored and close buttons are hidden.
    boolean isDetailShow = false;

    // Adapter that binds each wish-list map to a grid cell. It sizes text and image for the device
    // class and column count, then fills in price, badges and the remove control.
    public class DataAdapter extends BaseAdapter {

        Activity activity;
        /**
         * Each row is a map of string fields. image_width and image_height must parse as integers.
         * Those parses at sizing time are outside any try, so a bad value throws out of getView.
         */
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
        int resource;
        private Transformation mTransformation;

        int newHeight;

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
            // Ids are positions, so they change when an item before them is removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            DealHolder holder = null;
            if (rowView == null) {
                LayoutInflater inflater = activity.getLayoutInflater();
                rowView = inflater.inflate(resource, parent, false);
                holder = new DealHolder();
                holder.image = (DynamicHeightImageView) rowView
                        .findViewById(R.id.image);
                // The tag is set only at inflation, so a recycled row keeps the position it was
                // created for.
                holder.image.setTag(position);
                holder.title = (TextView) rowView
                        .findViewById(R.id.txtTitle);
                holder.price = (TextView) rowView.findViewById(R.id.txtPrice);
                holder.price1 = (TextView) rowView.findViewById(R.id.txtPrice1);
                holder.txtWas = (TextView) rowView.findViewById(R.id.txtWas);
                holder.txtNow = (TextView) rowView.findViewById(R.id.txtNow);
                holder.txtWasBracket = (TextView) rowView.findViewById(R.id.txtWas_bracket);
                holder.txtWasPrice = (TextView) rowView.findViewById(R.id.txtPriceWas);
                holder.txtWasPrice1 = (TextView) rowView.findViewById(R.id.txtPriceWas1);
                holder.txtNowPrice = (TextView) rowView.findViewById(R.id.txtPriceNow);
                holder.txtNowPrice1 = (TextView) rowView.findViewById(R.id.txtPriceNow1);

                holder.priceContainer1 = (LinearLayout) rowView.findViewById(R.id.priceContainer1);
                holder.priceContainer = (LinearLayout) rowView.findViewById(R.id.priceContainer);


                holder.avatarName = (TextView) rowView.findViewById(R.id.txtAvatarName);
                holder.close = (ImageView) rowView
                        .findViewById(R.id.close_wish_list);
                holder.aTickIMG = (DynamicHeightImageView) rowView
                        .findViewById(R.id.imgTick);
                holder.aExclusiveIMG = (DynamicHeightImageView) rowView
                        .findViewById(R.id.imgExclusive);
                holder.aVideoIMG = (DynamicHeightImageView) rowView
                        .findViewById(R.id.imgVideo);

                holder.aStarby = (DynamicHeightImageView) rowView
                        .findViewById(R.id.imgStarBy);


                holder.priceContainer = (LinearLayout) rowView.findViewById(R.id.priceContainer);

                rowView.setTag(holder);
            }
            else {
                holder = (DealHolder) rowView.getTag();

            }
            // The badges are reset on each bind because views are recycled. The exclusive badge is
            // set again below.
            holder.aTickIMG.setVisibility(View.GONE);
            holder.aExclusiveIMG.setVisibility(View.GONE);
            holder.aVideoIMG.setVisibility(View.GONE);
            // The listener is replaced on every bind so a recycled row removes the item at its
            // current position, not the one it was inflated for. Taps do nothing while
            // isDetailShow is true.
            holder.close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!isDetailShow) {
                        selectRemoveList = position;
                        executeService(
                                Constants.RequestCode.REMOVE_WISHLIST,
                                removeWishList());
                    }
                }
            });

            // This branch covers screens of 6.5–7.5 inches, plus devices that are a phone and
            // neither tablet size. Everything else falls through to the tablet branch below.
            if ((((diagonalInches > 6.5) && (diagonalInches <= 7.5)))
                    || (!CompatibilityUtil.isTablet(activity) && !CompatibilityUtil.isTabletLarge(activity)
                    && CompatibilityUtil.isPhone(activity))) {

                // Sizes and newHeight are recomputed only when children > 0. Otherwise newHeight,
                // an adapter field, keeps the value from the previously bound row. The same
                // happens when columns is neither 1 nor 2 outside the 6.5–7.5 inch range.
                if (children > 0) {
                    // The column count comes from preferences on each bind, with 2 as the default.
                    columns = prefs.getInt("column_count", 2);
                    if ((diagonalInches > 6.5) && (diagonalInches <= 7.5)) {
                        // On 6.5–7.5 inch screens the image always gets a third of the screen
                        // width, whatever columns holds.
                        newHeight = getNewImageheight(
                                Integer.parseInt(arrayList.get(position)
                                        .get("image_width")),
                                Integer.parseInt(arrayList.get(position)
                                        .get("image_height")),
                                screenWidth / 3);

                        holder.title.setTextSize(setTextPixel(holder.title, 15));

                        holder.txtWas.setTextSize(setTextPixel(holder.txtWas, 13));
                        holder.txtNow.setTextSize(setTextPixel(holder.txtNow, 13));


                        holder.txtWasBracket.setTextSize(setTextPixel(holder.txtWasBracket, 13));
                        holder.txtNowPrice.setTextSize(setTextPixel(holder.txtNowPrice, 13));
                        holder.txtWasPrice.setTextSize(setTextPixel(holder.txtWasPrice, 13));

                        holder.price.setTextSize(setTextPixel(holder.txtWasPrice, 13));
                        holder.price1.setTextSize(setTextPixel(holder.txtWasPrice, 10));
                        holder.txtNowPrice1.setTextSize(setTextPixel(holder.txtNowPrice1, 10));
                        holder.txtWasPrice1.setTextSize(setTextPixel(holder.txtWasPrice1, 10));
                    }
                    else if (columns == 1) {
                        // One column gives the image the full screen width.
                        newHeight = getNewImageheight(
                                Integer.parseInt(arrayList.get(position)
                                        .get("image_width")),
                                Integer.parseInt(arrayList.get(position)
                                        .get("image_height")), screenWidth);
                        holder.title.setTextSize(setTextPixel(holder.title, 16));
                        holder.txtWas.setTextSize(setTextPixel(holder.txtWas, 15));
                        holder.txtNow.setTextSize(setTextPixel(holder.txtNow, 15));
                        holder.txtWasBracket.setTextSize(setTextPixel(holder.txtWasBracket, 15));
                        holder.txtNowPrice.setTextSize(setTextPixel(holder.txtNowPrice, 15));
                        holder.txtWasPrice.setTextSize(setTextPixel(holder.txtWasPrice, 15));
                        holder.price.setTextSize(setTextPixel(holder.txtWasPrice, 15));
                        holder.price1.setTextSize(setTextPixel(holder.txtWasPrice, 12));
                        holder.txtNowPrice1.setTextSize(setTextPixel(holder.txtNowPrice1, 12));
                        holder.txtWasPrice1.setTextSize(setTextPixel(holder.txtWasPrice1, 12));
                        holder.title.setMinHeight(getDpValue(35));
                    }
                    else if (columns == 2) {
                        holder.title.setMinHeight(getDpValue(25));
                        holder.title.setTextSize(setTextPixel(holder.title, 12));
                        holder.txtWas.setTextSize(setTextPixel(holder.txtWas, 12));
                        holder.txtNow.setTextSize(setTextPixel(holder.txtNow, 12));

                        holder.txtWasBracket.setTextSize(setTextPixel(holder.txtWasBracket, 12));
                        holder.txtNowPrice.setTextSize(setTextPixel(holder.txtNowPrice, 12));
                        holder.txtWasPrice.setTextSize(setTextPixel(holder.txtWasPrice, 12));
                        holder.price.setTextSize(setTextPixel(holder.txtWasPrice, 12));
                        holder.price1.setTextSize(setTextPixel(holder.txtWasPrice, 10));
                        holder.txtNowPrice1.setTextSize(setTextPixel(holder.txtNowPrice1, 10));
                        holder.txtWasPrice1.setTextSize(setTextPixel(holder.txtWasPrice1, 10));

                        // Two columns give each image half the screen width.
                        newHeight = getNewImageheight(
                                Integer.parseInt(arrayList.get(position)
                                        .get("image_width")),
                                Integer.parseInt(arrayList.get(position)
                                        .get("image_height")),
                                screenWidth / 2);

                    }
                }

                try {
                    // A blank value or the literal text "null" in image_url gets the not-found
                    // image. A missing key throws here and is caught by the outer catch, so the
                    // row binds without an image request.
                    if (arrayList.get(position).get("image_url").toString()
                            .trim().equals("")
                            || arrayList.get(position).get("image_url")
                            .toString().trim().equals("null")
                            || arrayList.get(position).get("image_url")
                            .toString().trim().equals(null)) {
                        try {
                            // This branch resizes to the item's own image_width and image_height.
                            // The tablet branch resizes to a third of the screen width.
                            Picasso.with(activity)
                                    .load("http://cdn.example/b4nimages/list/image-not-found.png")
                                    .placeholder(R.drawable.img_background)
                                    .noFade()
                                    .transform(mTransformation)
                                    .resize(Integer.parseInt(arrayList.get(position).get("image_width")), Integer.parseInt(arrayList.get(position).get("image_height")))
                                    .into(holder.image);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            Picasso.with(activity)

                                    .load(arrayList.get(position).get("image_url"))
                                    .placeholder(R.drawable.img_background)
                                    .noFade()
                                    .transform(mTransformation)
                                    .resize(Integer.parseInt(arrayList.get(position).get("image_width")), Integer.parseInt(arrayList.get(position).get("image_height"))).into(holder.image);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                // Screens strictly between 8 and 9 inches use fixed sizes. Other tablets size text
                // from the screen dimensions.
                if ((((diagonalInches > 8.0) && (diagonalInches < 9.0)))) {

                    holder.txtWas.setTextSize(setTextPixel(holder.txtWas, 14));
                    holder.txtWasBracket.setTextSize(setTextPixel(holder.txtWasBracket, 14));
                    holder.txtWasPrice1.setTextSize(setTextPixel(holder.txtWasPrice1, 11));
                    holder.txtWasPrice.setTextSize(setTextPixel(holder.txtWasPrice, 14));
                    holder.txtNow.setTextSize(setTextPixel(holder.txtNow, 14));
                    holder.txtNowPrice1.setTextSize(setTextPixel(holder.txtNowPrice1, 11));
                    holder.txtNowPrice.setTextSize(setTextPixel(holder.txtNowPrice, 14));
                    // The left padding of "Now" depends on orientation.
                    holder.txtNow.setPadding((!isPortrait) ? getWidthByPercentage(2.0) : getHeightByPercentage(.7), 0, 0, 0);
                    holder.price.setTextSize(setTextPixel(holder.txtWasPrice, 14));
                    holder.price1.setTextSize(setTextPixel(holder.txtWasPrice, 11));
                }
                else {
                    // Landscape sizes are taken from the width and portrait sizes from the height.
                    holder.txtWas.setTextSize((!isPortrait) ? getWidthByPercentage(1.6) : getHeightByPercentage(1.3));
                    holder.txtWasBracket.setTextSize((!isPortrait) ? getWidthByPercentage(1.6) : getHeightByPercentage(1.3));
                    holder.txtWasPrice1.setTextSize((isPortrait) ? getHeightByPercentage(1.0) : getWidthByPercentage(1.0));
                    holder.price.setTextSize((!isPortrait) ? getWidthByPercentage(1.6) : getHeightByPercentage(1.3));
                    holder.price1.setTextSize((isPortrait) ? getHeightByPercentage(1.0) : getWidthByPercentage(1.0));
                    holder.txtWasPrice.setTextSize((isPortrait) ? getHeightByPercentage(1.5) : getWidthByPercentage(1.6));
                    holder.txtNow.setTextSize((!isPortrait) ? getWidthByPercentage(1.6) : getHeightByPercentage(1.3));
                    holder.txtNowPrice1.setTextSize((isPortrait) ? getHeightByPercentage(1.0) : getWidthByPercentage(1.0));
                    holder.txtNowPrice.setTextSize((isPortrait) ? getHeightByPercentage(1.6) : getWidthByPercentage(1.6));
                    holder.txtNow.setPadding((!isPortrait) ? getWidthByPercentage(2.0) : getHeightByPercentage(1.5), 0, 0, 0);

                }
                // The tablet branch always lays images out at a third of the screen width, and the
                // resize below uses the same width.
                newHeight = getNewImageheight(
                        Integer.parseInt(arrayList.get(position).get("image_width")),
                        Integer.parseInt(arrayList.get(position).get("image_height")),
                        screenWidth / 3);
                try {
                    if (arrayList.get(position).get("image_url").toString()
                            .trim().equals("")
                            || arrayList.get(position).get("image_url")
                            .toString().trim().equals("null")
                            || arrayList.get(position).get("image_url")
                            .toString().trim().equals(null)) {
                        try {
                            Picasso.with(activity)
                                    .load("http://cdn.example/b4nimages/list/image-not-found.png")
                                    .placeholder(R.drawable.img_background)
                                    .skipMemoryCache()
                                    .transform(mTransformation)
                                    .resize(screenWidth / 3, newHeight)
                                    .into(holder.image);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    else {
                        try {
                            Picasso.with(activity)
                                    .load(arrayList.get(position).get("image_url"))
                                    .placeholder(R.drawable.img_background)
                                    .skipMemoryCache()
                                    .transform(mTransformation)
                                    .resize(screenWidth / 3, newHeight)
                                    .into(holder.image);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The height is set both as the minimum and in the layout params, so the row reserves
            // space before the image arrives. The width always matches the parent.
            holder.image.setMinimumHeight(newHeight);

            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, newHeight);
            holder.image.setLayoutParams(parms);

            holder.title.setText(arrayList.get(position).get("title"));
            int padding = isPortrait ? getWidthByPercentage(2.0) : getHeightByPercentage(2.0);
            holder.title.setText(arrayList.get(position).get("title"));
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.title.setTextColor(Color.parseColor("#3C4754"));
            holder.title.setTypeface(tfOpensans);
            holder.title.setEllipsize(TextUtils.TruncateAt.END);
            holder.title.setMaxLines(2);

            if (isShowPrice) {
                boolean isDot;
                String[] price;
                boolean isDot1 = false;
                String[] price1 = null;

                // country_code 1 selects the euro fields, and any other value, including the
                // default 2, selects sterling. Prices are split on the dot, so "12.99" gives
                // ["12","99"]. The whole part goes in the large view and ".99" in the small one.
                if (prefs.getInt("country_code", 2) == 1) {
                    isDot = arrayList.get(position)
                            .get("price_euro").contains(".");
                    price = arrayList.get(position).get("price_euro")
                            .split("\\.");
                    isDot1 = arrayList.get(position).get("was_price_euro")
                            .contains(".");
                    price1 = arrayList.get(position).get("was_price_euro").split("\\.");
                } else {
                    isDot = arrayList.get(position)
                            .get("price_sterling").contains(".");
                    price = arrayList.get(position).get("price_sterling")
                            .split("\\.");
                    isDot1 = arrayList.get(position).get("was_price_sterling")
                            .contains(".");
                    price1 = arrayList.get(position).get("was_price_sterling").split("\\.");
                }
                // The sale layout is used only when the was-price has a whole part other than "0"
                // and its split parts differ from the current price. For example, price "9.99"
                // with was "12.99" shows the sale layout. Was "0.00", or a was equal to the price,
                // shows the plain layout.
                if ((!price1[0].equals("0") && !Arrays.equals(price, price1))) {

                    holder.priceContainer.setVisibility(View.GONE);
                    holder.priceContainer1.setVisibility(View.VISIBLE);
                    if ((((diagonalInches > 6.5) && (diagonalInches <= 7.5)))
                            || (CompatibilityUtil.isTablet(activity) || CompatibilityUtil
                            .isTabletLarge(activity))
                            || CompatibilityUtil.isPhone(activity)) {
                    }

                    holder.txtWas.setText("(was: ");
                    holder.txtWas.setSingleLine();
                    holder.txtWas.setTypeface(tfOpensansSemiBold);
                    holder.txtWasBracket.setTypeface(tfOpensansSemiBold);
                    // The currency sign is built from an HTML entity. Concatenating it with a
                    // String keeps only its text.
                    holder.txtWasPrice
                            .setText(prefs.getInt("country_code", 2) == 1 ? Html.fromHtml("&#8364;")
                                    + (isDot1 ? price1[0] : arrayList.get(position).get("was_price_euro")) : Html.fromHtml("&pound") + (isDot1 ? price1[0] : arrayList.get(position).get("was_price_sterling")));
                    holder.txtWasPrice.setSingleLine();
                    holder.txtWasPrice.setTypeface(tfOpensansSemiBold);
                    holder.txtWasPrice1.setTypeface(tfOpensans);
                    holder.txtWasPrice1.setSingleLine();

                    holder.txtWasPrice1.setText("." + ((isDot1 ? price1[1] : "")));
                    holder.txtNow.setText("Now ");
                    holder.txtNow.setSingleLine();
                    holder.txtNow.setTypeface(tfOpensansSemiBold);

                    holder.txtNowPrice
                            .setText(prefs.getInt("country_code", 2) == 1 ? Html.fromHtml("&#8364;")
                                    + (isDot ? price[0] : arrayList.get(position).get("price_euro")) : Html.fromHtml("&pound")
                                    + ((isDot ? price[0] : arrayList.get(position).get("price_sterling"))));
                    holder.txtNowPrice.setTextColor(Color.RED);
                    holder.txtNowPrice.setSingleLine();
                    holder.txtNowPrice.setTypeface(tfOpensansSemiBold);
                    holder.txtNowPrice1.setTypeface(tfOpensans);
                    holder.txtNowPrice1.setTextColor(Color.RED);
                    holder.txtNowPrice1.setSingleLine();
                    holder.txtNow.setTextColor(Color.RED);
                    // With no dot the suffix is just ".", and the full unsplit value is shown in
                    // txtNowPrice.
                    holder.txtNowPrice1.setText("." + ((isDot ? price[1] : "")));

                } else {

                    holder.priceContainer1.setVisibility(View.GONE);
                    holder.priceContainer.setVisibility(View.VISIBLE);
                    // Single-column phone and 7-inch layouts enlarge the title and price over the
                    // sizes set earlier. This runs only when no sale price is shown.
                    if (((((diagonalInches > 6.5) && (diagonalInches <= 7.5)))
                            || (!CompatibilityUtil.isTablet(activity) && !CompatibilityUtil
                            .isTabletLarge(activity)
                            && CompatibilityUtil.isPhone(activity))) && columns == 1) {
                        holder.title.setTextSize(setTextPixel(holder.txtWasPrice, 18));
                        holder.price.setTextSize(setTextPixel(holder.txtWasPrice, 15));
                        holder.price1.setTextSize(setTextPixel(holder.txtWasPrice1, 12));
                    }
                    if (prefs.getInt("country_code", 2) == 1) {
                        // When the price has no dot, this shows the outer productPrice field
                        // rather than the row's own value.
                        holder.price.setText(Html.fromHtml("&#8364;")
                                + (isDot ? price[0] : productPrice));
                    } else {
                        holder.price.setText(Html.fromHtml("&pound")
                                + (isDot ? price[0] : productPrice));
                    }
                    holder.price.setTextColor(Color.parseColor("#3C4754"));
                    holder.price.setTypeface(tfOpensansSemiBold);
                    holder.price1.setTypeface(tfOpensans);
                    holder.price1.setTextColor(Color.parseColor("#3C4754"));
                    holder.price1.setText("." + ((isDot ? price[1] : "")));
                }

            } else {
                // This hides every price view, so rows show only image, title and badges.
                holder.price.setVisibility(View.GONE);
                holder.price1.setVisibility(View.GONE);
                holder.txtWas.setVisibility(View.GONE);
                holder.txtNow.setVisibility(View.GONE);
                holder.txtWasPrice.setVisibility(View.GONE);
                holder.txtWasPrice1.setVisibility(View.GONE);
                holder.txtNowPrice.setVisibility(View.GONE);
                holder.txtNowPrice1.setVisibility(View.GONE);
                holder.priceContainer1.setVisibility(View.GONE);
                holder.priceContainer.setVisibility(View.GONE);
            }

            // At zoomVal 0 the name is shown in blue. The close button's visibility is decided
            // again below.
            if (zoomVal == 0) {
                holder.close.setVisibility(View.GONE);
                holder.avatarName.setText(arrayList.get(position).get("name"));
                holder.avatarName.setTextColor(Color.BLUE);
            }
            else {
                holder.avatarName.setVisibility(View.GONE);
            }

            // The close button is shown only when neither detail view nor default selection is
            // active. This overrides the zoom branch above.
            if (!isDetailShow && !isDefaultSelect) {
                holder.close.setVisibility(View.VISIBLE);
            }
            else {
                holder.close.setVisibility(View.GONE);
            }

            holder.avatarName.setTypeface(tfOpensans);
            // Any value other than "0" shows the exclusive badge.
            if (arrayList.get(position).get("exclusive").equals("0")) {
                holder.aExclusiveIMG.setVisibility(View.GONE);
            }
            else {
                holder.aExclusiveIMG.setVisibility(View.VISIBLE);
            }

            // The promotion badge appears only when is_promotion is exactly "true".
            if(arrayList.get(position).get("is_promotion").equals("true")){

                holder.aStarby.setVisibility(View.VISIBLE);

                System.out.println("PROMOTION=="+arrayList.get(position));

                try {
                    // Protocol-relative list URLs get an http: scheme
                    String url=arrayList.get(position).get("list_url") != null && arrayList.get(position).get("list_url").startsWith("/") ? "http:"+arrayList.get(position).get("list_url") : arrayList.get(position).get("list_url");
                    Picasso.with(activity)
                            .load(url)
                            .placeholder(R.drawable.place_holder)
                            .into(holder.aStarby);
                } catch (Exception exp) {
                    exp.printStackTrace();
                }

            }else{

                holder.aStarby.setVisibility(View.GONE);

            }


            return rowView;
        }

    }

    // Caches the row's child views in the row tag, so recycled rows skip the findViewById lookups.
    private class DealHolder {
        TextView txtWas;
        TextView txtNow;
        TextView txtWasPrice;
        TextView txtWasPrice1;
        TextView txtNowPrice;
        TextView txtNowPrice1;
        TextView txtWasBracket;

        LinearLayout priceContainer;
        LinearLayout priceContainer1;

         ImageView close;
         DynamicHeightImageView image, aTickIMG, aStarby, aExclusiveIMG, aVideoIMG;
         TextView title, price, price1, avatarName;

    }

    // Set from the close button to the tapped row's position before the remove request is sent. It
    // stays -1 until a row is picked.
    private int selectRemoveList = -1;

}
