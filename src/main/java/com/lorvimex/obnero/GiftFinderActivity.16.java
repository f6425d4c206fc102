package com.lorvimex.obnero;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The nested adapters read prefs, diagonalInches and the Open Sans typefaces from this activity,
 * so they must be created from a live instance.
 */
public class GiftFinderActivity extends ActivityManager implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    String TAG_ARTICLE_TITLE = "title";
    /**
     * Stays empty until set, and while empty every row uses the standard item layout.
     */
    String aLayoutCategoryFallen = "";

    /**
     * Binds product maps keyed by title, image_url and the country-specific price and was-price
     * keys to grid or list rows.
     */
    public class CustomAdapter extends BaseAdapter implements View.OnClickListener {

        boolean isShowPrice;
        List<HashMap<String, String>> productsList = new ArrayList<HashMap<String, String>>();

        private Context activity;

        private LayoutInflater inflater = null;
        public Resources res;

        Resources Resource;
        List<HashMap<String, String>> tempValues = null;
        int i = 0;
        String currentImage = "", currentTitle = "", currentPrice = "";
        boolean isPriceShow = true;
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true).cacheInMemory(true)
                .cacheOnDisc(true).postProcessor(null)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(0)).build();

        final ImageLoader imageLoader = ImageLoader.getInstance();

        /*************
         * CustomAdapter Constructor
         *****************/
        public CustomAdapter(Context context, List<HashMap<String, String>> values, Resources res, boolean isPriceToShow) {
            activity = context;
            productsList = values;
            Resource = res;
            isPriceShow = isPriceToShow;
            // Initialize UniversalImageLoader class object
            imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return productsList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the product map, so callers of getItem get a boxed
            // Integer.
            return position;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Colours the whole price text and makes the digits before the first dot bold. The part
         * after the dot is styled by status: normal weight for "Red", smaller text otherwise.
         */
        public void setPrisceStyle(TextView styleTextView, String formatText, String status) {

            SpannableStringBuilder aSpanText = null;
            ForegroundColorSpan aSelectedColor;
            aSpanText = new SpannableStringBuilder(formatText);
            StyleSpan aSetBold;
            if (status == "Red") {
                aSelectedColor = new ForegroundColorSpan(Color.rgb(255, 0, 0));
            } else {
                aSelectedColor = new ForegroundColorSpan(Color.rgb(139, 137,
                        137));
            }
            aSetBold = new StyleSpan(Typeface.BOLD);
            StyleSpan aSetNormal;
            aSetNormal = new StyleSpan(Typeface.NORMAL);
            if (formatText != null && formatText != "0" && formatText != "0.00"
                    && formatText != "") {
                if (formatText.contains(".")) {
                    // Only the first dot matters; for "12.99" the bold span covers "12".
                    int aDotIndex = formatText.indexOf(".");
                    aSpanText
                            .setSpan(aSetBold, 0, aDotIndex,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    aSpanText.setSpan(aSelectedColor, 0, formatText.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    if (status == "Red") {
                        aSpanText.setSpan(aSetNormal, aDotIndex + 1,
                                formatText.length(),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    } else {

                        aSpanText.setSpan(new RelativeSizeSpan(0.8f),
                                aDotIndex + 1, formatText.length() - 1,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }

                } else {
                    aSpanText.setSpan(aSelectedColor, 0, formatText.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                }

            } else {
                aSpanText.setSpan(aSelectedColor, 0, formatText.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            }

            styleTextView.setText(aSpanText);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Uses the same country_code test as the price branch below, so the symbol and the
            // price fields always come from the same country.
            Spanned aCountryCurrencyCode = prefs.getInt("country_code", 2) == 1 ? Html.fromHtml("&#8364;") : Html.fromHtml("&pound");

            ViewHolder myHolder;
            View vi = convertView;
            // The layout is inflated and looked up only for a fresh row. Recycled views reuse the
            // holder stored in the tag, so they keep the layout variant they were first inflated
            // with.
            if (convertView == null) {

                // Smaller tablets in the xlarge layout get the 8 inch item layout
                if (!(diagonalInches < 8.5)
                        || (!aLayoutCategoryFallen.equals("layout-xlarge") && !aLayoutCategoryFallen
                        .equals("layout-xlarge-land"))) {
                    // The standard item layout is used at 8.5 inches and above, or for any layout
                    // category other than the two xlarge ones. This includes the empty default of
                    // aLayoutCategoryFallen.
                    vi = inflater.inflate(R.layout.item, parent, false);
                } else {
                    // Only screens under 8.5 inches whose category is layout-xlarge or
                    // layout-xlarge-land get this layout.
                    vi = inflater.inflate(R.layout.item_8inch, parent, false);
                }

                myHolder = new ViewHolder();
                myHolder.cardTitle = (TextView) vi.findViewById(R.id.title);
                myHolder.cardImage = (ImageView) vi.findViewById(R.id.image);

                myHolder.aDiscountWasPriceTXT = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_Product_Name_was_price_0);
                myHolder.aDiscountWasSymbolTxt = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_Product_Name_was_price_symbol_0);
                myHolder.aDiscountWasPriceDecimalTXT = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_Product_Name_was_price_decimal_0);
                myHolder.aDiscountNowPriceDecimal = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_Product_Name_now_price_decimal_0);

                myHolder.aDiscountNow = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_now);
                myHolder.aDiscountWAS = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_was_txt);

                myHolder.aDiscountNowPriceSymbol = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_Product_Name_now_price_symbol_0);

                myHolder.myDiscountNowLin = (LinearLayout) vi
                        .findViewById(R.id.GF_Lin_discount_now);

                myHolder.aDiscountNowPrice = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_Product_Name_now_price_0);

                myHolder.myDiscountNowPriceContainer1SymbolTXT = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_Product_Name_now_container_price_symbol_0);

                myHolder.myDiscountNowPriceContainer1PriceTXT = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_Product_Name__now_container_price_0);

                myHolder.myDiscountNowPriceContainer1PriceDecimalTXT = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_Product_Name_now_container_price_decimal_0);

                myHolder.aDiscountPriceLayout = (LinearLayout) vi
                        .findViewById(R.id.GF_LIN_Price);

                myHolder.myDiscountNowContainer = (LinearLayout) vi
                        .findViewById(R.id.GF_LIN_Discount_now_container);

                myHolder.amoreInfoTxt = (TextView) vi
                        .findViewById(R.id.GF_TXT_MoreInfo);
                myHolder.aWasEnd = (TextView) vi
                        .findViewById(R.id.GF_TXT_was_end);

                vi.setTag(myHolder);
            } else
                myHolder = (ViewHolder) vi.getTag();

            String[] aNowPrice;
            String[] aWasPrice;
            // country_code 1 selects the euro fields; any other value, including the default 2
            // when the preference is unset, selects sterling. This must match the symbol choice at
            // the top of getView.
            if (prefs.getInt("country_code", 2) == 1) {// Ireland Country
                // setting
                System.out.println("WAS PRICE IN IRELAND DATA" + String.valueOf(productsList.get(position)));

                String aNowPriceValue = productsList.get(position)
                        .get("price_euro");
                // Adding ".00" when there is no dot makes the split below always give at least two
                // parts, so aNowPrice[1] exists; "15" becomes "15.00", which splits into "15" and
                // "00". Each item must carry price_euro and was_price_euro, since a missing key
                // gives null and contains() throws.
                if (!aNowPriceValue.contains(".")) {
                    aNowPriceValue = aNowPriceValue + ".00";
                }

                String aWasPriceValue = productsList.get(position)
                        .get("was_price_euro");
                if (!aWasPriceValue.contains(".")) {
                    aWasPriceValue = aWasPriceValue + ".00";
                }

                aNowPrice = aNowPriceValue.split("\\.");
                aWasPrice = aWasPriceValue.split("\\.");

            } else {// UK Country setting
                System.out.println("WAS PRICE IN UK DATA" + String.valueOf(productsList.get(position)));
                System.out.println("WAS PRICE IN UK " + productsList.get(position).get("was_price_sterling"));
                String aNowPriceValue = productsList.get(position)
                        .get("price_sterling");

                // Same padding as the euro branch; each item must carry price_sterling and
                // was_price_sterling. "9.99" is left as is and splits into "9" and "99".
                if (!aNowPriceValue.contains(".")) {
                    aNowPriceValue = aNowPriceValue + ".00";
                }

                String aWasPriceValue = productsList.get(position)
                        .get("was_price_sterling");

                if (!aWasPriceValue.contains(".")) {
                    aWasPriceValue = aWasPriceValue + ".00";
                }
                aNowPrice = aNowPriceValue.split("\\.");
                aWasPrice = aWasPriceValue.split("\\.");
            }

            myHolder.aDiscountNowPrice
                    .setTypeface(tfOpensansSemiBold);
            myHolder.aDiscountNowPriceSymbol
                    .setTypeface(tfOpensansSemiBold);
            myHolder.aDiscountNowPrice
                    .setTypeface(tfOpensansSemiBold);
            myHolder.aDiscountNowPriceDecimal
                    .setTypeface(tfOpensansSemiBold);

            myHolder.aDiscountWAS
                    .setTypeface(tfOpensansSemiBold);
            myHolder.aDiscountWasSymbolTxt
                    .setTypeface(tfOpensansSemiBold);
            myHolder.aDiscountWasPriceTXT
                    .setTypeface(tfOpensansSemiBold);
            myHolder.aDiscountWasPriceDecimalTXT
                    .setTypeface(tfOpensansSemiBold);

            myHolder.myDiscountNowPriceContainer1SymbolTXT
                    .setTypeface(tfOpensansSemiBold);
            myHolder.myDiscountNowPriceContainer1PriceTXT
                    .setTypeface(tfOpensansSemiBold);
            myHolder.myDiscountNowPriceContainer1PriceDecimalTXT
                    .setTypeface(tfOpensansSemiBold);
            myHolder.myDiscountNowPriceContainer1PriceDecimalTXT
                    .setTypeface(tfOpensansSemiBold);

            myHolder.cardTitle.setTypeface(tfOpensans);
            myHolder.amoreInfoTxt
                    .setTypeface(tfOpensansSemiBold);
            myHolder.aWasEnd.setTypeface(tfOpensansSemiBold);
            // / set the value to the respective view
            myHolder.cardTitle
                    .setText(productsList.get(position).get(
                            TAG_ARTICLE_TITLE));
            // Index 0 is the whole-unit part and index 1 the part after the dot. For "12.99" this
            // shows "12" here and ".99" in the decimal view, because the split drops the dot.
            myHolder.aDiscountNowPrice.setText(aNowPrice[0]);
            myHolder.aDiscountNowPriceDecimal.setText("." + aNowPrice[1]);
            myHolder.aDiscountNowPriceSymbol.setText(aCountryCurrencyCode);

            /**********
             * For Displaying WAS PRICE
             ****************/
            myHolder.aDiscountWasPriceDecimalTXT
                    .setText("." + aWasPrice[1]);
            myHolder.aDiscountWasPriceTXT.setText(aWasPrice[0]);
            myHolder.aDiscountWasSymbolTxt.setText(aCountryCurrencyCode);

            /********
             * For DISPLAYING NOW PRICE WHEN WAS PRICE IS ZERO
             *****************/
            myHolder.myDiscountNowPriceContainer1SymbolTXT
                    .setText(aCountryCurrencyCode);
            // These three views make up the single price shown when there is no discount. They
            // hold the same now value as the discount layout.
            myHolder.myDiscountNowPriceContainer1PriceTXT
                    .setText(aNowPrice[0]);
            myHolder.myDiscountNowPriceContainer1PriceDecimalTXT
                    .setText("." + aNowPrice[1]);

            // Read on every bind, so a changed preference shows up the next time rows are drawn.
            isShowPrice = prefs.getBoolean(
                    "show_hide_price", true);
            // ***** Hide WAs price if there is no discount in product
            // price ********//
            if ((aWasPrice[0].equals("0") && aWasPrice[1].equals("00"))
                    || (aWasPrice[0].equals(aNowPrice[0]) && (aWasPrice[1]
                    .equals(aNowPrice[1])))) {
                // No discount means a was price of exactly "0" and "00", or was and now parts
                // equal as text. The comparison is on strings, so "10.5" and "10.50" count as
                // different prices.
                myHolder.aDiscountPriceLayout
                        .setVisibility(View.GONE);
                // show_hide_price hides every price. When it is true, exactly one of the discount
                // layout and the plain now container is visible; when false, neither is.
                if (isShowPrice) {
                    myHolder.myDiscountNowContainer
                            .setVisibility(View.VISIBLE);
                } else {
                    myHolder.myDiscountNowContainer
                            .setVisibility(View.GONE);
                }
            } else {
                if (isShowPrice) {
                    myHolder.aDiscountPriceLayout
                            .setVisibility(View.VISIBLE);
                } else {
                    myHolder.aDiscountPriceLayout
                            .setVisibility(View.GONE);
                }
                myHolder.myDiscountNowContainer
                        .setVisibility(View.GONE);
            }
            // The field is overwritten on every bind, so afterwards it holds the URL of the last
            // row drawn, not of any particular position.
            currentImage = productsList.get(position).get("image_url");

            System.out.println("Current image details -->"
                    + String.valueOf(productsList.get(position)));
            // Picasso replaces any pending load on a recycled ImageView, so a reused row does not
            // end up with the previous item's image. noFade() skips the fade-in on every bind.
            Picasso.with(getApplicationContext()).load((currentImage))
                    .noFade()
                    .into(myHolder.cardImage);

            return vi;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.image) {
                System.out.println("IM HASBDH");
            }
        }

        /**
         * Only the fields looked up in getView are assigned; every other field stays null.
         */
        public class ViewHolder {
            TextView cardTitle, aCatNameTxt, aProductNowPrice0,
                    aProductNowPrice1, aProductNowPriceFloat0,
                    aProductNowPriceFloat1, aDiscountNowPrice,
                    aDiscountNowPriceDecimal, aDiscountNowPriceSymbol,
                    aProductNowCurrency0, aProductNowCurrency1,
                    aNowText0, aNowText1, aWASText0, aWASText1,
                    aDiscountText, aProductWasPrice0, aProductWasPrice1,
                    aProductWasCurrency0, aProductWasCurrency1,
                    aProductName0, aProductName1, aProductWasPriceFloat0,
                    aProductWasPriceFloat1, DiscountTXT, aGiftFindTXT,
                    aDiscountNow, aDiscountWAS, aWasEnd;
            ImageView cardImage;

            NetworkImageView aDiscountProductIMG, aIconImg, aFindGiftsIMG,
                    aProductImg1, aProductImg2, aDiscountSeeAllImg;
            // Linearlayouts //

            LinearLayout myGiftFinderLin,
                    myNowPriceContainer1, myNowPriceContainer0, myCatLin1,
                    myCatLin2, myDiscountLayout, myDiscountNowLin,
                    aLinNowLayout0, aLinNowLayout1, aDiscountPriceLayout,
                    myHeaderLayout, aArticlePriceLayout1, aArticlePriceLayout2,
                    aContentChildLayoutClicked, aBannerLayoutClicked,
                    aBackGroundLayout, myDiscountNowContainer;

            // Textviews//

            TextView myNowPriceContainer0PriceTXT,
                    myNowPriceContainer0SymbolTXT,
                    myNowPriceContainer0PriceDecimalTXT,
                    myNowPriceContainer1PriceTXT,
                    myNowPriceContainer1SymbolTXT,
                    myNowPriceContainer1PriceDecimalTXT,
                    myDiscountNowPriceContainer1PriceTXT,
                    myDiscountNowPriceContainer1SymbolTXT,
                    myDiscountNowPriceContainer1PriceDecimalTXT,
                    amoreInfoTxt,
                    aDiscountWasPriceDecimalTXT, aDiscountWasPriceTXT,
                    aDiscountWasSymbolTxt;

        }
    }

    /**
     * Rows come from maps with "value" and "Status" keys and use the same row layout as
     * CustomAdapterMultiSelection.
     */
    public class CustomAdapterForBrands extends BaseAdapter {
        Context myCustomContext;
        ArrayList<HashMap<String, String>> myCustomList;
        ViewHolder myHolder;

        public CustomAdapterForBrands(Context aContext,
                                      ArrayList<HashMap<String, String>> aList) {
            myCustomContext = aContext;
            myCustomList = aList;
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

            if (convertView == null) {
                LayoutInflater inflator = (LayoutInflater) myCustomContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflator.inflate(
                        R.layout.layout_gftfndr_multiselect, null);
                myHolder = new ViewHolder();
                myHolder.aText = (TextView) convertView
                        .findViewById(R.id.TXT_pd_nme);
                myHolder.aImge = (ImageView) convertView
                        .findViewById(R.id.IMG_checked);

                convertView.setTag(myHolder);
            } else {
                myHolder = (ViewHolder) convertView.getTag();
            }

            HashMap<String, String> aMap = new HashMap<String, String>();
            aMap = myCustomList.get(position);

            myHolder.aText.setText(aMap.get("value"));
            // Every row map needs a "Status" entry; any value other than "0" marks the entry as
            // selected and shows it in bold.
            if (!aMap.get("Status").equals("0")) {
                myHolder.aText.setTypeface(tfOpensansBold);
            } else {
                myHolder.aText.setTypeface(tfOpensans);
            }
            // The check icon is always hidden here, whatever the status. INVISIBLE keeps its
            // space, so rows line up with the multi-select list.
            myHolder.aImge.setVisibility(View.INVISIBLE);

            return convertView;
        }

    }

    /**
     * Shared by CustomAdapterForBrands and CustomAdapterMultiSelection. Inside CustomAdapter the
     * name resolves to its own nested ViewHolder instead.
     */
    class ViewHolder {
        TextView aText;
        ImageView aImge;
    }

// CUSTOM ADAPTER CLASS FOR BINDING THE LIST WITH VIEW //

    public class CustomAdapterMultiSelection extends BaseAdapter {

        Context myCustomContext;


        ArrayList<HashMap<String, String>> myCustomList;
        ViewHolder myHolder;

        public CustomAdapterMultiSelection(Context aContext,
                                           ArrayList<HashMap<String, String>> aList) {
            myCustomContext = aContext;
            myCustomList = aList;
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

            if (convertView == null) {
                LayoutInflater inflator = (LayoutInflater) myCustomContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflator.inflate(
                        R.layout.layout_gftfndr_multiselect, null);
                myHolder = new ViewHolder();
                myHolder.aText = (TextView) convertView
                        .findViewById(R.id.TXT_pd_nme);
                myHolder.aImge = (ImageView) convertView
                        .findViewById(R.id.IMG_checked);

                convertView.setTag(myHolder);
            } else {
                myHolder = (ViewHolder) convertView.getTag();
            }

            HashMap<String, String> aMap = new HashMap<String, String>();
            aMap = myCustomList.get(position);

            myHolder.aText.setText(aMap.get("value"));
            // Both branches set both the typeface and the icon visibility, so a recycled row never
            // keeps the selected look of the item it showed before.
            if (!aMap.get("Status").equals("0")) {
                myHolder.aText.setTypeface(tfOpensansBold);
                myHolder.aImge.setVisibility(View.VISIBLE);
            } else {
                myHolder.aText.setTypeface(tfOpensans);
                myHolder.aImge.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

    }
}
