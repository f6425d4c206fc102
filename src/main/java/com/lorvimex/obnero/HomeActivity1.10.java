package com.lorvimex.obnero;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.obnero.reusable.StorePreference;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity for the home list. Each list row is one category with up to five article slots, and the
 * first row also carries the gift finder and discount header.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class HomeActivity1 extends ActivityManager implements OnClickListener {

	/**
	 * Keys for the discount map. Each key is used with a slot suffix, so the title of the first
	 * discount article is read as "title_0".
	 */
	String ARTICLE_ID = "article_id";
	String ARTICLE_TITLE = "title";
	String ARTICLE_Price = "price";
	String ARTICLE_WAS_PRICE = "was_price";
	String ARTICLE_IMAGE_URL = "image_url";

	/**
	 * Keys for a category row map that carry no slot suffix.
	 */
	String CAT_ID = "id";
	String CAT_NAME = "name";
	String CAT_ICN_URL = "icon_url";
	String CAT_COLOR_CDE = "color_code";

	/**
	 * Keys for a category row map that take a slot suffix from "_0" to "_4". Sterling and euro
	 * prices are stored side by side, and the stored country code picks which pair is read.
	 */
	String CAT_ARTICLE_ID = "article_id";
	String CAT_ARTICLE_TITLE = "title";
	String CAT_ARTICLE_PRICE_STERLING = "price_sterling";
	String CAT_ARTICLE_PRICE_EURO = "price_euro";
	String CAT_ARTICLE_PRICE_WAS_STERLING = "was_price_sterling";
	String CAT_ARTICLE_PRICE_WAS_EURO = "was_price_euro";
	String CAT_ARTICLE_IMAGE_URL = "image_url";
	/**
	 * Refers to the header layout of the most recently inflated row view, which is reassigned on
	 * every inflation.
	 */
	LinearLayout myLinearLayoutHeader;
	private SharedPreferences.Editor edit;
	ImageLoader imageLoader;
	/**
	 * When false, every price layout is hidden, whether or not a was price exists.
	 */
	boolean isShowPrice;
	StorePreference myPreference;
	protected Typeface tfOpensans;

	/**
	 * Adapter for the home list. Each element of aHomeArrayDataList is one category map, and
	 * position 0 also binds the discount and gift finder header from aDiscountDataList and prefs.
	 */
	public class HomeTabAdapter extends BaseAdapter {

		/**
		 * The inflater is created lazily from aHomeAdapterContext, so the context must be set
		 * before the first getView call.
		 */
		LayoutInflater mInflater;
		ArrayList<HashMap<String, String>> aHomeArrayDataList;
		Context aHomeAdapterContext;
		ImageLoader imageLoader = AppController.getInstance().getImageLoader();
		/**
		 * One shared holder field that is rebound on every getView. The click listeners below
		 * never read it, so reuse across rows does not leak into them.
		 */
		ViewHolderHomeTAB myHolder;

		/**
		 * Keys have the form ARTICLE_* + "_0". This map is read only while binding position 0, so
		 * it must be set before that row is bound.
		 */
		HashMap<String, String> aDiscountDataList;

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			if (mInflater == null) {
				mInflater = (LayoutInflater) aHomeAdapterContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			// The field initializer may have run before the controller's loader was available, so
			// it is fetched again here if needed.
			if (imageLoader == null)
				imageLoader = AppController.getInstance().getImageLoader();
			// Lookups run only when a view is first inflated. Recycled views get their holder back
			// from the tag.
			if (view == null) {
				view = mInflater.inflate(R.layout.layout_list_hme_item, null);
				myHolder = new ViewHolderHomeTAB();
				// Holder Bindings
				myHolder.aIconImg = (NetworkImageView) view
						.findViewById(R.id.IMG_Category);
				myHolder.aProductImg1 = (NetworkImageView) view
						.findViewById(R.id.IMG_Category_0);
				myHolder.aProductImg2 = (NetworkImageView) view
						.findViewById(R.id.IMG_Category_1);
				myHolder.aProductImg3 = (NetworkImageView) view
						.findViewById(R.id.IMG_Category_2);
				myHolder.aProductImg4 = (NetworkImageView) view
						.findViewById(R.id.IMG_Category_3);
				myHolder.aProductImg5 = (NetworkImageView) view
						.findViewById(R.id.IMG_Category_4);
				myHolder.aSeeAllDiscountsImg = (NetworkImageView) view
						.findViewById(R.id.IMG_Discount_see_all);

				myHolder.aCatNameTxt = (TextView) view
						.findViewById(R.id.TXT_Cat_name);
				myHolder.aBracket0 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_bracket_0);
				myHolder.aBracket1 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_bracket_1);
				myHolder.aBracket2 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_bracket_2);
				myHolder.aBracket3 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_bracket_3);
				myHolder.aBracket4 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_bracket_4);
				myHolder.aProductName0 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_0);
				myHolder.aProductName1 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_1);
				myHolder.aProductName2 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_2);
				myHolder.aProductName3 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_3);
				myHolder.aProductName4 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_4);

				myHolder.aProductWasPrice0 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_0);
				myHolder.aProductWasCurrency0 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_symbol_0);
				myHolder.aProductWasPriceFloat0 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_decimal_0);
				myHolder.aProductNowPrice0 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_0);
				myHolder.aProductNowCurrency0 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_symbol_0);
				myHolder.aProductNowPriceFloat0 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_decimal_0);

				myHolder.aDiscountSeeAll = (TextView) view
						.findViewById(R.id.TXT_DISCOUNT_See_all);
				myHolder.aWASText0 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_0);
				myHolder.aNowText0 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_0);
				myHolder.aWASText1 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_1);
				myHolder.aNowText1 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_1);
				myHolder.aWASText2 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_2);
				myHolder.aNowText2 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_2);
				myHolder.aWASText3 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_3);
				myHolder.aNowText3 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_3);
				myHolder.aWASText4 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_4);
				myHolder.aNowText4 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_0);
				myHolder.aLinNowLayout0 = (LinearLayout) view
						.findViewById(R.id.Lin_Hme_cat_Now_0);
				myHolder.aLinNowLayout1 = (LinearLayout) view
						.findViewById(R.id.Lin_Hme_cat_Now_1);
				myHolder.aLinNowLayout2 = (LinearLayout) view
						.findViewById(R.id.Lin_Hme_cat_Now_2);
				myHolder.aLinNowLayout3 = (LinearLayout) view
						.findViewById(R.id.Lin_Hme_cat_Now_3);
				myHolder.aLinNowLayout4 = (LinearLayout) view
						.findViewById(R.id.Lin_Hme_cat_Now_4);
				myHolder.aBackgroundLinLayout = (LinearLayout) view
						.findViewById(R.id.Lin_whole_hme_inflate);
				myHolder.myHeaderLayout = (LinearLayout) view
						.findViewById(R.id.Lin_Banner_layout);
				// Exposes the header layout to the activity. It tracks the last inflated view,
				// which is not necessarily the view currently at position 0.
				myLinearLayoutHeader = myHolder.myHeaderLayout;

				myHolder.myDiscountLin = (LinearLayout) view
						.findViewById(R.id.Lin_Discount);
				myHolder.myGiftFinderLin = (LinearLayout) view
						.findViewById(R.id.Lin_Gifts);
				myHolder.aProductWasPrice1 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_1);
				myHolder.aProductWasCurrency1 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_symbol_1);
				myHolder.aProductWasPriceFloat1 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_decimal_1);
				myHolder.aProductNowPrice1 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_1);
				myHolder.aProductNowCurrency1 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_symbol_1);
				myHolder.aProductNowPriceFloat1 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_decimal_1);

				myHolder.aProductWasPrice2 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_2);
				myHolder.aProductWasCurrency2 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_symbol_2);
				myHolder.aProductWasPriceFloat2 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_decimal_2);
				myHolder.aProductNowPrice2 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_2);
				myHolder.aProductNowCurrency2 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_symbol_2);
				myHolder.aProductNowPriceFloat2 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_decimal_2);
				myHolder.aDiscontProductImg0 = (NetworkImageView) view
						.findViewById(R.id.IMG_Discount_Category_0);

				myHolder.aGiftFindImg = (NetworkImageView) view
						.findViewById(R.id.IMG_HME_gifts);

				myHolder.aBannerFindGiftsIMG = (NetworkImageView) view
						.findViewById(R.id.IMG_Find_gift_banner);
				myHolder.aFindGiftsTxt = (TextView) view
						.findViewById(R.id.TXT_find_gifts_text);

				myHolder.aProductWasPrice3 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_3);
				myHolder.aProductWasCurrency3 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_symbol_3);
				myHolder.aProductWasPriceFloat3 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_decimal_3);
				myHolder.aProductNowPrice3 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_3);
				myHolder.aProductNowCurrency3 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_symbol_3);
				myHolder.aProductNowPriceFloat3 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_decimal_3);
				myHolder.aDiscountName0 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_0);
				myHolder.aDiscountWasPrice0 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_was_price_0);

				myHolder.aDiscountName1 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_1);
				myHolder.aDiscountWasPrice1 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_was_price_1);

				myHolder.aDiscountName2 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_2);
				myHolder.aDiscountWasPrice2 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_was_price_2);

				myHolder.aDiscountName3 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_3);
				myHolder.aDiscountWasPrice3 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_was_price_3);

				myHolder.aDiscountWasPriceSymbol0 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_was_price_symbol_0);
				myHolder.aaDiscountWasPriceSymbol1 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_was_price_symbol_1);
				myHolder.aDiscountWasPriceSymbol2 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_was_price_symbol_2);
				myHolder.aDiscountWasPriceSymbol3 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_was_price_symbol_3);

				myHolder.aProductWasPrice4 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_4);
				myHolder.aProductWasCurrency4 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_symbol_4);
				myHolder.aProductWasPriceFloat4 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_was_price_decimal_4);
				myHolder.aProductNowPrice4 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_4);
				myHolder.aProductNowCurrency4 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_symbol_4);
				myHolder.aProductNowPriceFloat4 = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_price_decimal_4);
				myHolder.aDiscountNow0 = (TextView) view
						.findViewById(R.id.TXT_discount_Now_0);

				myHolder.aDiscountNowPriceSymbolTXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_discount_Now_article_price_symbol_0);
				myHolder.aDiscountNowPriceTXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_discount_Now_article_price_0);
				myHolder.aDiscountPriceNowPriceDecimalTXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_discount_Now_article_price_decimal_0);
				myHolder.aArticleNowSymbol0TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_symbol_0);
				myHolder.aArticleNowPrice0TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_0);
				myHolder.aArticleNowPriceDecimal0TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_decimal_0);

				myHolder.aArticleNowSymbol1TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_symbol_1);
				myHolder.aArticleNowPrice1TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_1);
				myHolder.aArticleNowPriceDecimal1TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_decimal_1);

				myHolder.aArticleNowSymbol2TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_symbol_2);
				myHolder.aArticleNowPrice2TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_2);
				myHolder.aArticleNowPriceDecimal2TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_decimal_2);

				myHolder.aArticleNowSymbol3TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_symbol_3);
				myHolder.aArticleNowPrice3TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_3);
				myHolder.aArticleNowPriceDecimal3TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_decimal_3);

				myHolder.aArticleNowSymbol4TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_symbol_4);
				myHolder.aArticleNowPrice4TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_4);
				myHolder.aArticleNowPriceDecimal4TXT = (TextView) view
						.findViewById(R.id.TXT_Product_Name_Now_article_price_decimal_4);
				myHolder.aLinNow0 = (LinearLayout) view
						.findViewById(R.id.Lin_dic_now_0);
				myHolder.aDiscountWas0 = (TextView) view
						.findViewById(R.id.TXT_Discount_was_0);
				myHolder.aDiscountNowPrice0 = (TextView) view
						.findViewById(R.id.TXT_discount_Now_price_0);
				myHolder.aDiscountNowPriceSymbol0 = (TextView) view
						.findViewById(R.id.TXT_discount_Now_price_symbol_0);
				myHolder.aDiscountNowDecimalPrice0 = (TextView) view
						.findViewById(R.id.TXT_discount_Now_price_decimal_0);

				myHolder.aDiscountWasDecimalPrice0 = (TextView) view
						.findViewById(R.id.TXT_Discount_Product_Name_was_price_decimal_0);
				myHolder.aLinDiscount1 = (LinearLayout) view
						.findViewById(R.id.Lin_discount_cat_0);

				myHolder.aLinCat1 = (LinearLayout) view
						.findViewById(R.id.Lin_cat_0);
				myHolder.aLinCat2 = (LinearLayout) view
						.findViewById(R.id.Lin_cat_1);
				myHolder.aLinCat3 = (LinearLayout) view
						.findViewById(R.id.Lin_cat_2);
				myHolder.aLinCat4 = (LinearLayout) view
						.findViewById(R.id.Lin_cat_3);
				myHolder.aLinCat5 = (LinearLayout) view
						.findViewById(R.id.Lin_cat_4);
				myHolder.aLinDiscountPriceLayout1 = (LinearLayout) view
						.findViewById(R.id.LIN_Discount_Price);
				myHolder.aLinArticlePriceLayout1 = (LinearLayout) view
						.findViewById(R.id.LIN_article_price);
				myHolder.aLinArticlePriceLayout2 = (LinearLayout) view
						.findViewById(R.id.LIN_article_price_1);
				myHolder.aLinArticlePriceLayout3 = (LinearLayout) view
						.findViewById(R.id.LIN_article_price_2);
				myHolder.aLinArticlePriceLayout4 = (LinearLayout) view
						.findViewById(R.id.LIN_article_price_3);
				myHolder.aLinArticlePriceLayout5 = (LinearLayout) view
						.findViewById(R.id.LIN_article_price_4);

				myHolder.myNowPriceDiscount = (LinearLayout) view
						.findViewById(R.id.LIN_discount_article_price_now);
				myHolder.myNowPriceArticle0 = (LinearLayout) view
						.findViewById(R.id.LIN_article_price_now);
				myHolder.myNowPriceArticle1 = (LinearLayout) view
						.findViewById(R.id.LIN_article_price_now_1);
				myHolder.myNowPriceArticle2 = (LinearLayout) view
						.findViewById(R.id.LIN_article_price_now_2);
				myHolder.myNowPriceArticle3 = (LinearLayout) view
						.findViewById(R.id.LIN_article_price_now_3);
				myHolder.myNowPriceArticle4 = (LinearLayout) view
						.findViewById(R.id.LIN_article_price_now_4);

				// The tag stores the holder, so the else branch can skip every findViewById on
				// reuse.
				view.setTag(myHolder);
			} else {
				myHolder = (ViewHolderHomeTAB) view.getTag();
			}
			/* Setting Typefaces */

			myHolder.aCatNameTxt.setTypeface(tfOpensansSemiBold);
			// Typefaces and colours are applied on every bind, not only at inflation.
			myHolder.aProductName0.setTypeface(tfOpensans);
			myHolder.aProductName1.setTypeface(tfOpensans);
			myHolder.aProductName2.setTypeface(tfOpensans);
			myHolder.aProductName3.setTypeface(tfOpensans);
			myHolder.aProductName4.setTypeface(tfOpensans);

			myHolder.aProductWasPrice0.setTypeface(tfOpensansSemiBold);
			myHolder.aProductWasPriceFloat0.setTypeface(tfOpensans);
			myHolder.aProductWasCurrency0.setTypeface(tfOpensansSemiBold);
			myHolder.aBracket0.setTypeface(tfOpensansSemiBold);
			myHolder.aBracket1.setTypeface(tfOpensansSemiBold);
			myHolder.aBracket2.setTypeface(tfOpensansSemiBold);
			myHolder.aBracket3.setTypeface(tfOpensansSemiBold);
			myHolder.aBracket4.setTypeface(tfOpensansSemiBold);

			myHolder.aProductNowPrice0.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPriceFloat0.setTypeface(tfOpensans);
			myHolder.aProductNowCurrency0.setTypeface(tfOpensansSemiBold);

			myHolder.aProductWasPrice1.setTypeface(tfOpensansSemiBold);
			myHolder.aProductWasPriceFloat1.setTypeface(tfOpensans);
			myHolder.aProductWasCurrency1.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPrice1.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPriceFloat1.setTypeface(tfOpensans);
			myHolder.aProductNowCurrency1.setTypeface(tfOpensansSemiBold);

			myHolder.aProductWasPrice2.setTypeface(tfOpensansSemiBold);
			myHolder.aProductWasPriceFloat2.setTypeface(tfOpensans);
			myHolder.aProductWasCurrency2.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPrice2.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPriceFloat2.setTypeface(tfOpensans);
			myHolder.aProductNowCurrency2.setTypeface(tfOpensansSemiBold);

			myHolder.aProductWasPrice3.setTypeface(tfOpensansSemiBold);
			myHolder.aProductWasPriceFloat3.setTypeface(tfOpensans);
			myHolder.aProductWasCurrency3.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPrice3.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPriceFloat3.setTypeface(tfOpensans);
			myHolder.aProductNowCurrency3.setTypeface(tfOpensansSemiBold);

			myHolder.aProductWasPrice4.setTypeface(tfOpensansSemiBold);
			myHolder.aProductWasPriceFloat4.setTypeface(tfOpensans);
			myHolder.aProductWasCurrency4.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPrice4.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPriceFloat4.setTypeface(tfOpensans);
			myHolder.aProductNowCurrency4.setTypeface(tfOpensansSemiBold);

			// Discount

			myHolder.aDiscountNowPriceSymbolTXT
					.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountNowPriceTXT.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountPriceNowPriceDecimalTXT.setTypeface(tfOpensans);

			myHolder.aArticleNowSymbol0TXT.setTypeface(tfOpensansSemiBold);
			myHolder.aArticleNowPrice0TXT.setTypeface(tfOpensansSemiBold);
			myHolder.aArticleNowPriceDecimal0TXT.setTypeface(tfOpensans);

			myHolder.aArticleNowSymbol1TXT.setTypeface(tfOpensansSemiBold);
			myHolder.aArticleNowPrice1TXT.setTypeface(tfOpensansSemiBold);
			myHolder.aArticleNowPriceDecimal1TXT.setTypeface(tfOpensans);

			myHolder.aArticleNowSymbol2TXT.setTypeface(tfOpensansSemiBold);
			myHolder.aArticleNowPrice2TXT.setTypeface(tfOpensansSemiBold);
			myHolder.aArticleNowPriceDecimal2TXT.setTypeface(tfOpensans);

			myHolder.aArticleNowSymbol3TXT.setTypeface(tfOpensansSemiBold);
			myHolder.aArticleNowPrice3TXT.setTypeface(tfOpensansSemiBold);
			myHolder.aArticleNowPriceDecimal3TXT.setTypeface(tfOpensans);

			myHolder.aArticleNowSymbol4TXT.setTypeface(tfOpensansSemiBold);
			myHolder.aArticleNowPrice4TXT.setTypeface(tfOpensansSemiBold);
			myHolder.aArticleNowPriceDecimal4TXT.setTypeface(tfOpensans);

			myHolder.aDiscountWas0.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountNowPrice0.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountNowPriceSymbol0.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountNowDecimalPrice0.setTypeface(tfOpensans);

			myHolder.aWASText0.setTypeface(tfOpensansSemiBold);
			myHolder.aNowText0.setTypeface(tfOpensansSemiBold);
			myHolder.aWASText1.setTypeface(tfOpensansSemiBold);
			myHolder.aNowText1.setTypeface(tfOpensansSemiBold);
			myHolder.aWASText2.setTypeface(tfOpensansSemiBold);
			myHolder.aNowText2.setTypeface(tfOpensansSemiBold);
			myHolder.aWASText3.setTypeface(tfOpensansSemiBold);
			myHolder.aNowText3.setTypeface(tfOpensansSemiBold);
			myHolder.aWASText4.setTypeface(tfOpensansSemiBold);
			myHolder.aNowText4.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountNow0.setTypeface(tfOpensansSemiBold);

			myHolder.aDiscountName0.setTypeface(tfOpensans);
			myHolder.aDiscountWasPrice0.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountWasPriceSymbol0.setTypeface(tfOpensansSemiBold);

			myHolder.aDiscountSeeAll.setTypeface(tfOpensansBold);

			myHolder.aDiscountWasDecimalPrice0.setTypeface(tfOpensansSemiBold);

			myHolder.aFindGiftsTxt.setTypeface(tfOpensansSemiBold);

			// The now-price texts are forced to black on each bind so that a recycled view always
			// looks the same.
			myHolder.aDiscountNowPriceSymbolTXT.setTextColor(Color.BLACK);
			myHolder.aDiscountNowPriceTXT.setTextColor(Color.BLACK);
			myHolder.aDiscountPriceNowPriceDecimalTXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowSymbol0TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowPrice0TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowPriceDecimal0TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowSymbol1TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowPrice1TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowPriceDecimal1TXT.setTextColor(Color.BLACK);

			myHolder.aArticleNowSymbol2TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowPrice2TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowPriceDecimal2TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowSymbol3TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowPrice3TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowPriceDecimal3TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowSymbol4TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowPrice4TXT.setTextColor(Color.BLACK);
			myHolder.aArticleNowPriceDecimal4TXT.setTextColor(Color.BLACK);

			final HashMap<String, String> aMap = aHomeArrayDataList
					.get(position);
			// Falls back to "#3d4e58" when the preference is missing. A stored value that
			// Color.parseColor cannot read throws IllegalArgumentException.
			myHolder.myGiftFinderLin.setBackgroundColor(Color.parseColor(prefs
					.getString("giftfinder_home_bgcolor", "#3d4e58")));
			// The category must supply a colour string that Color.parseColor accepts, for example
			// "#ff0000". Anything else throws during bind.
			myHolder.aBackgroundLinLayout.setBackgroundColor(Color
					.parseColor(aMap.get(CAT_COLOR_CDE)));

			Spanned aCountryCurrencyCode;
			// Country code 1 selects the euro sign and euro price keys. Any other value, including
			// the default of 2, selects the pound sign and sterling keys. The same test is
			// repeated further down and must stay consistent with this one.
			if (prefs.getInt("country_code", 2) == 1) {
				aCountryCurrencyCode = Html.fromHtml("&#8364;");
			} else {
				aCountryCurrencyCode = Html.fromHtml("&pound");
			}
			// Tapping the row background opens the category itself. The article id "0" and slot -1
			// mean that no particular article was tapped.
			myHolder.aBackgroundLinLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// The row map is looked up again at click time through the captured
							// position. The id must be a decimal integer string, or parseInt
							// throws NumberFormatException inside the click handler.
							final HashMap<String, String> aTempMap = aHomeArrayDataList
									.get(position);
							int aCatId = Integer.parseInt(aTempMap
									.get(CAT_ID));
							categoryArticleClicked("0", aCatId, position, -1);
						}
					});
			// Slot listeners pass the article id for slot N together with N itself (0 to 4). Each
			// listener has to keep its key suffix and index in step.
			myHolder.aLinCat1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final HashMap<String, String> aTempMap = aHomeArrayDataList
							.get(position);
					int aCatId = Integer.parseInt(aTempMap.get(CAT_ID));
					categoryArticleClicked(
							aTempMap.get(CAT_ARTICLE_ID + "_" + 0), aCatId,
							position, 0);
				}
			});
			myHolder.aLinCat2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final HashMap<String, String> aTempMap = aHomeArrayDataList
							.get(position);
					int aCatId = Integer.parseInt(aTempMap.get(CAT_ID));
					categoryArticleClicked(
							aTempMap.get(CAT_ARTICLE_ID + "_" + 1), aCatId,
							position, 1);
				}
			});
			myHolder.aLinCat3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final HashMap<String, String> aTempMap = aHomeArrayDataList
							.get(position);
					int aCatId = Integer.parseInt(aTempMap.get(CAT_ID));
					categoryArticleClicked(
							aTempMap.get(CAT_ARTICLE_ID + "_" + 2), aCatId,
							position, 2);
				}
			});
			myHolder.aLinCat4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final HashMap<String, String> aTempMap = aHomeArrayDataList
							.get(position);
					int aCatId = Integer.parseInt(aTempMap.get(CAT_ID));
					categoryArticleClicked(
							aTempMap.get(CAT_ARTICLE_ID + "_" + 3), aCatId,
							position, 3);
				}
			});
			myHolder.aLinCat5.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final HashMap<String, String> aTempMap = aHomeArrayDataList
							.get(position);
					int aCatId = Integer.parseInt(aTempMap.get(CAT_ID));
					categoryArticleClicked(
							aTempMap.get(CAT_ARTICLE_ID + "_" + 4), aCatId,
							position, 4);
				}
			});
			// Every slot shows the same currency sign, chosen above.
			myHolder.aProductWasCurrency0.setText(aCountryCurrencyCode);
			myHolder.aProductNowCurrency0.setText(aCountryCurrencyCode);
			myHolder.aProductWasCurrency1.setText(aCountryCurrencyCode);
			myHolder.aProductNowCurrency1.setText(aCountryCurrencyCode);
			myHolder.aProductWasCurrency2.setText(aCountryCurrencyCode);
			myHolder.aProductNowCurrency2.setText(aCountryCurrencyCode);
			myHolder.aProductWasCurrency3.setText(aCountryCurrencyCode);
			myHolder.aProductNowCurrency3.setText(aCountryCurrencyCode);
			myHolder.aProductWasCurrency4.setText(aCountryCurrencyCode);
			myHolder.aProductNowCurrency4.setText(aCountryCurrencyCode);

			// The banner URL is set for every row. An empty default means no image.
			myHolder.aBannerFindGiftsIMG.setImageUrl(
					prefs.getString("gift_finder_banner", ""), imageLoader);
			// Only the first row shows the header, and only that row binds the discount data and
			// header listeners. Every other row sets the header to GONE, so a recycled row-0 view
			// does not show the header in another position.
			if (position == 0) {

				myHolder.myHeaderLayout.setVisibility(View.VISIBLE);
				myHolder.aFindGiftsTxt.setText(prefs.getString(
						"giftfinder_home_text", "Find Gifts"));
				myHolder.aFindGiftsTxt.setTypeface(tfBubbleSans);
				myHolder.myGiftFinderLin
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// The flag is cleared and committed synchronously before either
								// screen is launched.
								SharedPreferences.Editor edit = prefs.edit();
								edit.putBoolean("gift_finder_last_visit", false);
								edit.commit();
								// On first launch the app tour opens instead of the gift finder,
								// and the "Gift Finder" event is only logged on the direct path.
								if (myPreference
										.getAppTourGiftFinderFirstLaunch()) {
									Intent aIntent = new Intent(
											HomeActivity1.this,
											AppTourGiftFinderActivity.class);
									startActivity(aIntent);
								} else {
									addEventView(HomeActivity1.this,
											"Gift Finder", "Selected", null,
											null);
									Intent aIntent = new Intent(
											HomeActivity1.this,
											GiftFinderActivity.class);
									startActivity(aIntent);
								}
							}
						});
				myHolder.myDiscountLin.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The "0" article id and slot -1 mean the see-all area was tapped, not a
						// single discount article.
						discountClicked("0", position, -1);
					}
				});

				myHolder.aLinDiscount1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The id is read from the discount map at click time, not at bind time.
						discountClicked(
								aDiscountDataList.get(ARTICLE_ID + "_0"),
								position, 0);
					}
				});

				myHolder.aDiscountWasPriceSymbol0.setText(aCountryCurrencyCode);
				myHolder.aDiscountNowPriceSymbol0.setText(aCountryCurrencyCode);

				myHolder.aDiscountNowPriceSymbolTXT
						.setText(aCountryCurrencyCode);

				myHolder.aDiscountName0.setText(aDiscountDataList
						.get(ARTICLE_TITLE + "_0"));
				// The split uses "\\." because split takes a regex and a bare "." would match
				// every character. Prices must have digits after the dot: "19.99" gives ["19",
				// "99"], while "19" or "19." gives a one-element array and index [1] throws
				// ArrayIndexOutOfBoundsException.
				String[] aWas0 = aDiscountDataList.get(
						ARTICLE_WAS_PRICE + "_0").split("\\.");
				String[] aNow0 = aDiscountDataList.get(ARTICLE_Price + "_0")
						.split("\\.");
				myHolder.aDiscountWasPrice0.setText(aWas0[0]);
				myHolder.aDiscountWasDecimalPrice0.setText("." + aWas0[1]);
				myHolder.aDiscountNowPrice0.setText(aNow0[0]);
				myHolder.aDiscountNowDecimalPrice0.setText("." + aNow0[1]);

				myHolder.aDiscountNowPriceTXT.setText(aNow0[0]);
				myHolder.aDiscountPriceNowPriceDecimalTXT
						.setText("." + aNow0[1]);

				// Prices are compared as split strings. A was price of "0.00" means there is none,
				// and a was price equal to the now price means there is no discount; in both cases
				// only the now price is shown. "5.0" and "5.00" count as different because the
				// fractional parts differ as strings.
				if ((aWas0[0].equals("0") && aWas0[1].equals("00"))
						|| (aWas0[0].equals(aNow0[0]) && aWas0[1]
								.equals(aNow0[1]))) {
					myHolder.aLinNow0.setVisibility(View.GONE);
					myHolder.aDiscountWas0.setVisibility(View.GONE);
					// The was-price views are refilled with the now price so that their text
					// matches the single price on show.
					myHolder.aDiscountWasPrice0.setText(aNow0[0]);
					myHolder.aDiscountWasDecimalPrice0.setText("." + aNow0[1]);
					myHolder.aLinDiscountPriceLayout1.setVisibility(View.GONE);
					// The now-only layout follows isShowPrice, while the was/now layout for this
					// case stays hidden.
					if (isShowPrice) {
						myHolder.myNowPriceDiscount.setVisibility(View.VISIBLE);
					} else
						myHolder.myNowPriceDiscount.setVisibility(View.GONE);

				} else {
					// A real discount shows the was/now layout, gated by isShowPrice, and hides
					// the now-only layout. The two layouts are never visible together.
					if (isShowPrice)
						myHolder.aLinDiscountPriceLayout1
								.setVisibility(View.VISIBLE);
					else
						myHolder.aLinDiscountPriceLayout1
								.setVisibility(View.GONE);
					myHolder.myNowPriceDiscount.setVisibility(View.GONE);
					myHolder.aLinNow0.setVisibility(View.VISIBLE);
					myHolder.aDiscountWas0.setVisibility(View.VISIBLE);
				}

				// The discount image URL comes from the discount map at slot 0.
				myHolder.aDiscontProductImg0
						.setImageUrl(
								aDiscountDataList.get(ARTICLE_IMAGE_URL + "_0"),
								imageLoader);
				myHolder.aSeeAllDiscountsImg.setImageUrl(
						prefs.getString("discount_icon", ""), imageLoader);

			} else {
				myHolder.myHeaderLayout.setVisibility(View.GONE);
			}
			// The category name is shown with a trailing " »".
			setArrowTextTab(myHolder.aCatNameTxt, aMap.get(CAT_NAME) + " »");

			setArrowTextTab(myHolder.aDiscountSeeAll, "See All Discounts »");

			// A slot with no title key gets null as its text.
			myHolder.aProductName0.setText(aMap.get(CAT_ARTICLE_TITLE
					+ "_" + 0));
			myHolder.aProductName1.setText(aMap.get(CAT_ARTICLE_TITLE
					+ "_" + 1));
			myHolder.aProductName2.setText(aMap.get(CAT_ARTICLE_TITLE
					+ "_" + 2));
			myHolder.aProductName3.setText(aMap.get(CAT_ARTICLE_TITLE
					+ "_" + 3));
			myHolder.aProductName4.setText(aMap.get(CAT_ARTICLE_TITLE
					+ "_" + 4));

			String[] aWasPrice0;
			String[] aWasPrice1;
			String[] aWasPrice2;
			String[] aWasPrice3;
			String[] aWasPrice4;
			String[] aNowPrice0;
			String[] aNowPrice1;
			String[] aNowPrice2;
			String[] aNowPrice3;
			String[] aNowPrice4;
			// Picks the euro or sterling key family for all five slots. A missing key makes get
			// return null, and split then throws NullPointerException.
			if (prefs.getInt("country_code", 2) == 1) {
				aWasPrice0 = aMap.get(CAT_ARTICLE_PRICE_WAS_EURO
						+ "_" + 0).split("\\.");
				aNowPrice0 = aMap.get(CAT_ARTICLE_PRICE_EURO + "_"
						+ 0).split("\\.");

				aWasPrice1 = aMap.get(CAT_ARTICLE_PRICE_WAS_EURO
						+ "_" + 1).split("\\.");
				aNowPrice1 = aMap.get(CAT_ARTICLE_PRICE_EURO + "_"
						+ 1).split("\\.");
				aWasPrice2 = aMap.get(CAT_ARTICLE_PRICE_WAS_EURO
						+ "_" + 2).split("\\.");
				aNowPrice2 = aMap.get(CAT_ARTICLE_PRICE_EURO + "_"
						+ 2).split("\\.");
				aWasPrice3 = aMap.get(CAT_ARTICLE_PRICE_WAS_EURO
						+ "_" + 3).split("\\.");
				aNowPrice3 = aMap.get(CAT_ARTICLE_PRICE_EURO + "_"
						+ 3).split("\\.");
				aWasPrice4 = aMap.get(CAT_ARTICLE_PRICE_WAS_EURO
						+ "_" + 4).split("\\.");
				aNowPrice4 = aMap.get(CAT_ARTICLE_PRICE_EURO + "_"
						+ 4).split("\\.");
			} else {
				aWasPrice0 = aMap.get(CAT_ARTICLE_PRICE_WAS_STERLING
						+ "_" + 0).split("\\.");
				aNowPrice0 = aMap.get(CAT_ARTICLE_PRICE_STERLING + "_"
						+ 0).split("\\.");

				aWasPrice1 = aMap.get(CAT_ARTICLE_PRICE_WAS_STERLING
						+ "_" + 1).split("\\.");
				aNowPrice1 = aMap.get(CAT_ARTICLE_PRICE_STERLING + "_"
						+ 1).split("\\.");
				aWasPrice2 = aMap.get(CAT_ARTICLE_PRICE_WAS_STERLING
						+ "_" + 2).split("\\.");
				aNowPrice2 = aMap.get(CAT_ARTICLE_PRICE_STERLING + "_"
						+ 2).split("\\.");
				aWasPrice3 = aMap.get(CAT_ARTICLE_PRICE_WAS_STERLING
						+ "_" + 3).split("\\.");
				aNowPrice3 = aMap.get(CAT_ARTICLE_PRICE_STERLING + "_"
						+ 3).split("\\.");
				aWasPrice4 = aMap.get(CAT_ARTICLE_PRICE_WAS_STERLING
						+ "_" + 4).split("\\.");
				aNowPrice4 = aMap.get(CAT_ARTICLE_PRICE_STERLING + "_"
						+ 4).split("\\.");

			}
			// The now-only layouts are always filled, whichever layout ends up visible below.
			myHolder.aArticleNowSymbol0TXT.setText(aCountryCurrencyCode);
			myHolder.aArticleNowSymbol1TXT.setText(aCountryCurrencyCode);
			myHolder.aArticleNowSymbol2TXT.setText(aCountryCurrencyCode);
			myHolder.aArticleNowSymbol3TXT.setText(aCountryCurrencyCode);
			myHolder.aArticleNowSymbol4TXT.setText(aCountryCurrencyCode);

			myHolder.aArticleNowPrice0TXT.setText(aNowPrice0[0]);
			myHolder.aArticleNowPriceDecimal0TXT.setText("." + aNowPrice0[1]);

			myHolder.aArticleNowPrice1TXT.setText(aNowPrice1[0]);
			myHolder.aArticleNowPriceDecimal1TXT.setText("." + aNowPrice1[1]);
			myHolder.aArticleNowPrice2TXT.setText(aNowPrice2[0]);
			myHolder.aArticleNowPriceDecimal2TXT.setText("." + aNowPrice2[1]);
			myHolder.aArticleNowPrice3TXT.setText(aNowPrice3[0]);
			myHolder.aArticleNowPriceDecimal3TXT.setText("." + aNowPrice3[1]);
			myHolder.aArticleNowPrice4TXT.setText(aNowPrice4[0]);
			myHolder.aArticleNowPriceDecimal4TXT.setText("." + aNowPrice4[1]);

			// No was price, or was price equal to now price: show the now price only
			if ((aWasPrice0[0].equals("0") && aWasPrice0[1].equals("00"))
					|| (aWasPrice0[0].equals(aNowPrice0[0]) && aWasPrice0[1]
							.equals(aNowPrice0[1]))) {

				myHolder.aLinArticlePriceLayout1.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.myNowPriceArticle0.setVisibility(View.VISIBLE);
				} else {
					myHolder.myNowPriceArticle0.setVisibility(View.GONE);
				}
				// INVISIBLE rather than GONE, so the hidden now-price block still takes up its
				// space and the slot keeps its height next to slots that show both prices.
				myHolder.aLinNowLayout0.setVisibility(View.INVISIBLE);
				myHolder.aWASText0.setVisibility(View.GONE);
				myHolder.aProductWasPrice0.setText(aNowPrice0[0]);
				if (!aNowPrice0[1].equals("") && aNowPrice0[1].equals(null)) {
					myHolder.aProductWasPriceFloat0.setText(".00");
				} else {
					myHolder.aProductWasPriceFloat0.setText("." + aNowPrice0[1]);
				}

			} else {
				// The now-only layout must be hidden here, since a recycled view may have shown it
				// for a previous row.
				myHolder.myNowPriceArticle0.setVisibility(View.GONE);

				if (isShowPrice) {
					myHolder.aLinArticlePriceLayout1.setVisibility(View.VISIBLE);
				} else
					myHolder.aLinArticlePriceLayout1.setVisibility(View.GONE);
				myHolder.aLinNowLayout0.setVisibility(View.VISIBLE);
				myHolder.aWASText0.setVisibility(View.VISIBLE);
				// In the discount case the was-price views show the was price, and the now price
				// goes into its own views.
				myHolder.aProductWasPrice0.setText(aWasPrice0[0]);

				if (!aWasPrice0[1].equals("") && aWasPrice0[1].equals(null))
					myHolder.aProductWasPriceFloat0.setText(".00");
				else {
					myHolder.aProductWasPriceFloat0.setText("." + aWasPrice0[1]);
				}
				myHolder.aProductNowPrice0.setText(aNowPrice0[0]);
				if (!aNowPrice0[1].equals("") && aNowPrice0[1].equals(null)) {
					myHolder.aProductNowPriceFloat0.setText(".00");
				} else
					myHolder.aProductNowPriceFloat0.setText("."
							+ aNowPrice0[1]);
			}

			// Now 2 Now 2 Now 2
			if ((aWasPrice1[0].equals("0") && aWasPrice1[1].equals("00"))
					|| (aWasPrice1[0].equals(aNowPrice1[0]) && aWasPrice1[1]
							.equals(aNowPrice1[1]))) {
				myHolder.aLinArticlePriceLayout2.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.myNowPriceArticle1.setVisibility(View.VISIBLE);
				} else {
					myHolder.myNowPriceArticle1.setVisibility(View.GONE);
				}
				myHolder.aLinNowLayout1.setVisibility(View.INVISIBLE);
				myHolder.aWASText1.setVisibility(View.GONE);
				// As in slot 0, the was-price views are refilled with the now price.
				myHolder.aProductWasPrice1.setText(aNowPrice1[0]);
				if (!aNowPrice1[1].equals("") && aNowPrice1[1].equals(null)) {
					myHolder.aProductWasPriceFloat1.setText(".00");
				} else {
					myHolder.aProductWasPriceFloat1.setText("." + aNowPrice1[1]);
				}
			} else {

				myHolder.myNowPriceArticle1.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.aLinArticlePriceLayout2.setVisibility(View.VISIBLE);
				} else
					myHolder.aLinArticlePriceLayout2.setVisibility(View.GONE);
				myHolder.aLinNowLayout1.setVisibility(View.VISIBLE);
				myHolder.aWASText1.setVisibility(View.VISIBLE);
				myHolder.aProductWasPrice1.setText(aWasPrice1[0]);
				if (!aWasPrice1[1].equals("") && aWasPrice1[1].equals(null))
					myHolder.aProductWasPriceFloat1.setText(".00");
				else {
					myHolder.aProductWasPriceFloat1.setText("."
							+ aWasPrice1[1]);
				}
				myHolder.aProductNowPrice1.setText(aNowPrice1[0]);
				if (!aWasPrice1[1].equals("") && aWasPrice1[1].equals(null)) {
					myHolder.aProductNowPriceFloat1.setText(".00");
				} else
					myHolder.aProductNowPriceFloat1.setText("."
							+ aNowPrice1[1]);

			}

			// NOW 3 NOW 3 NOW 3 NOW 3
			if ((aWasPrice2[0].equals("0") && aWasPrice2[1].equals("00"))
					|| (aWasPrice2[0].equals(aNowPrice2[0]) && aWasPrice2[1]
							.equals(aNowPrice2[1]))) {
				myHolder.aLinArticlePriceLayout3.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.myNowPriceArticle2.setVisibility(View.VISIBLE);
				} else {
					myHolder.myNowPriceArticle2.setVisibility(View.GONE);
				}
				myHolder.aProductWasPrice2.setText(aNowPrice2[0]);
				if (!aNowPrice2[1].equals("") && aNowPrice2[1].equals(null)) {
					myHolder.aProductWasPriceFloat2.setText(".00");
				} else {
					myHolder.aProductWasPriceFloat2.setText("." + aNowPrice2[1]);
				}

			} else {

				myHolder.myNowPriceArticle2.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.aLinArticlePriceLayout3.setVisibility(View.VISIBLE);
				} else {
					myHolder.aLinArticlePriceLayout3.setVisibility(View.GONE);
				}
				myHolder.aProductWasPrice2.setText(aWasPrice2[0]);
				if (!aWasPrice2[1].equals("") && aWasPrice2[1].equals(null))
					myHolder.aProductWasPriceFloat2.setText(".00");
				else {
					myHolder.aProductWasPriceFloat2.setText("."
							+ aWasPrice2[1]);
				}
				myHolder.aProductNowPrice2.setText(aNowPrice2[0]);
				if (!aNowPrice0[1].equals("") && aNowPrice2[1].equals(null)) {
					myHolder.aProductNowPriceFloat2.setText(".00");
				} else
					myHolder.aProductNowPriceFloat2.setText("."
							+ aNowPrice2[1]);

			}

			// NOW 4 NOW 4 NOW 4 NOW 4 NOW 4 NOW 4 NOW 4 NOW 4
			if ((aWasPrice3[0].equals("0") && aWasPrice3[1].equals("00"))
					|| (aWasPrice3[0].equals(aNowPrice3[0]) && aWasPrice3[1]
							.equals(aNowPrice3[1]))) {
				myHolder.aLinArticlePriceLayout4.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.myNowPriceArticle3.setVisibility(View.VISIBLE);
				} else {
					myHolder.myNowPriceArticle3.setVisibility(View.GONE);
				}
				myHolder.aProductWasPrice3.setText(aNowPrice3[0]);
				if (!aNowPrice3[1].equals("") && aNowPrice3[1].equals(null)) {
					myHolder.aProductWasPriceFloat3.setText(".00");
				} else {
					myHolder.aProductWasPriceFloat3.setText("." + aNowPrice3[1]);
				}

			} else {

				myHolder.myNowPriceArticle3.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.aLinArticlePriceLayout4.setVisibility(View.VISIBLE);
				} else {
					myHolder.aLinArticlePriceLayout4.setVisibility(View.GONE);
				}
				myHolder.aProductWasPrice3.setText(aWasPrice3[0]);
				if (!aWasPrice3[1].equals("") && aWasPrice3[1].equals(null))
					myHolder.aProductWasPriceFloat3.setText(".00");
				else {
					myHolder.aProductWasPriceFloat3.setText("."
							+ aWasPrice3[1]);
				}
				myHolder.aProductNowPrice3.setText(aNowPrice3[0]);
				if (!aNowPrice3[1].equals("") && aNowPrice3[1].equals(null)) {
					myHolder.aProductNowPriceFloat3.setText(".00");
				} else
					myHolder.aProductNowPriceFloat3.setText("."
							+ aNowPrice3[1]);

			}

			// NOW NOW NOW 5 NOW 5 NOW 5 NOW 5 NOW 5 NOW 5
			if ((aWasPrice4[0].equals("0") && aWasPrice4[1].equals("00"))
					|| (aWasPrice4[0].equals(aNowPrice4[0]) && aWasPrice4[1]
							.equals(aNowPrice4[1]))) {
				myHolder.aLinArticlePriceLayout5.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.myNowPriceArticle4.setVisibility(View.VISIBLE);
				} else {
					myHolder.myNowPriceArticle4.setVisibility(View.GONE);
				}
				myHolder.aLinNowLayout4.setVisibility(View.INVISIBLE);
				myHolder.aWASText4.setVisibility(View.GONE);

				myHolder.aProductWasPrice4.setText(aNowPrice4[0]);
				if (!aNowPrice4[1].equals("") && aNowPrice4[1].equals(null)) {
					myHolder.aProductWasPriceFloat4.setText(".00");
				} else {
					myHolder.aProductWasPriceFloat4.setText("." + aNowPrice4[1]);
				}

			} else {

				myHolder.myNowPriceArticle4.setVisibility(View.GONE);
				if (isShowPrice) {
					myHolder.aLinArticlePriceLayout5.setVisibility(View.VISIBLE);
				} else {
					myHolder.aLinArticlePriceLayout5.setVisibility(View.GONE);
				}
				myHolder.aLinNowLayout4.setVisibility(View.VISIBLE);
				myHolder.aWASText4.setVisibility(View.VISIBLE);
				myHolder.aProductWasPrice4.setText(aWasPrice4[0]);
				if (!aWasPrice4[1].equals("") && aWasPrice4[1].equals(null))
					myHolder.aProductWasPriceFloat4.setText(".00");
				else {
					myHolder.aProductWasPriceFloat4.setText("."
							+ aWasPrice4[1]);
				}
				myHolder.aProductNowPrice4.setText(aNowPrice4[0]);
				if (!aNowPrice4[1].equals("") && aNowPrice4[1].equals(null)) {
					myHolder.aProductNowPriceFloat4.setText(".00");
				} else
					myHolder.aProductNowPriceFloat4.setText("."
							+ aNowPrice4[1]);

			}

			// Slot images load through the shared Volley loader. A recycled view simply gets the
			// new row's URLs, and the order of these calls does not matter.
			myHolder.aProductImg2.setImageUrl(
					aMap.get(CAT_ARTICLE_IMAGE_URL + "_" + 1),
					imageLoader);

			myHolder.aProductImg1.setImageUrl(
					aMap.get(CAT_ARTICLE_IMAGE_URL + "_" + 0),
					imageLoader);
			// The category icon URL has no slot suffix.
			myHolder.aIconImg.setImageUrl(aMap.get(CAT_ICN_URL),
					imageLoader);
			myHolder.aProductImg3.setImageUrl(
					aMap.get(CAT_ARTICLE_IMAGE_URL + "_" + 2),
					imageLoader);
			myHolder.aProductImg4.setImageUrl(
					aMap.get(CAT_ARTICLE_IMAGE_URL + "_" + 3),
					imageLoader);
			myHolder.aProductImg5.setImageUrl(
					aMap.get(CAT_ARTICLE_IMAGE_URL + "_" + 4),
					imageLoader);

			return view;
		}

	}

}
