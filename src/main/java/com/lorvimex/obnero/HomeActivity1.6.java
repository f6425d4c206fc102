package com.lorvimex.obnero;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.obnero.reusable.StorePreference;

import java.util.ArrayList;
import java.util.HashMap;

@TargetApi(17)
public class HomeActivity1 extends ActivityManager implements View.OnClickListener {

	/**
	 * These are keys into the discount map. Each is used with an "_<index>" suffix.
	 */
	String ARTICLE_ID = "article_id";
	String ARTICLE_TITLE = "title";

	String ARTICLE_Price = "price";
	String ARTICLE_WAS_PRICE = "was_price";
	String ARTICLE_IMAGE_URL = "image_url";
	
	/**
	 * These are keys into each category row map. The article keys here get an "_0" or "_1" suffix.
	 */
	String CAT_ID="id";
	String CAT_NAME="name";
	String CAT_ICN_URL="icon_url";
	String CAT_COLOR_CDE="color_code";
	String CAT_ARTICLE_ID="article_id";
	String CAT_ARTICLE_TITLE="title";
	String CAT_ARTICLE_PRICE_STERLING="price_sterling";
	String CAT_ARTICLE_PRICE_EURO="price_euro";
	String CAT_ARTICLE_PRICE_WAS_STERLING="was_price_sterling";
	String CAT_ARTICLE_PRICE_WAS_EURO="was_price_euro";
	String CAT_ARTICLE_IMAGE_URL="image_url";
	
	@SuppressWarnings("unused")
	private SharedPreferences.Editor edit;

	ImageLoader imageLoader;
	StorePreference myPreference;
	boolean isShowPrice;
	protected Typeface tfOpensans;
	
	// Home list adapter: every row shows a category with two articles; row 0 also
	// carries the header with the discount banner and the gift finder.
	public class HomeAdapter extends BaseAdapter {

		LayoutInflater mInflater;
		ViewHolderHome myHolder;
		ImageLoader imageLoader = AppController.getInstance()
                .getImageLoader();
		Context aHomeAdapterContext;
		ArrayList<HashMap<String, String>> aHomeArrayDataList;
		
		HashMap<String, String> aDiscountDataList;

		@Override
		public View getView(final int aPosition, View convertView, ViewGroup parent) {

			// The inflater is created lazily from the adapter's context. "layout_inflater" is the
			// system service name for LayoutInflater.
			if (mInflater == null) {
				mInflater = (LayoutInflater) aHomeAdapterContext.getSystemService("layout_inflater");
			}
			
			if(imageLoader == null)
				imageLoader = AppController.getInstance().getImageLoader();

			// A new view is inflated and its holder filled only when there is nothing to recycle.
			// A recycled view reuses the holder stored in its tag.
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.layout_list_hme_item, null);

				myHolder = new ViewHolderHome();
				myHolder.aIconImg = (NetworkImageView) convertView.findViewById(R.id.IMG_Category);
				myHolder.aProductImg1 = (NetworkImageView) convertView.findViewById(R.id.IMG_Category_0);
				myHolder.aProductImg2 = (NetworkImageView) convertView.findViewById(R.id.IMG_Category_1);
				myHolder.aCatNameTxt = (TextView) convertView.findViewById(R.id.TXT_Cat_name);
				myHolder.aProductName0 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_0);
				myHolder.aProductName1 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_1);

				myHolder.aProductWasPrice0 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_was_price_0);
				myHolder.aProductWasCurrency0 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_was_price_symbol_0);
				myHolder.aProductWasPriceFloat0 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_was_price_decimal_0);

				
				myHolder.DiscountTXT = (TextView) convertView.findViewById(R.id.TXT_Discount_Product_Name_0);
				myHolder.aDiscountWasPriceTXT = (TextView) convertView.findViewById(R.id.TXT_Discount_Product_Name_was_price_0);
				myHolder.aDiscountWasSymbolTxt = (TextView) convertView.findViewById(R.id.TXT_Discount_Product_Name_was_price_symbol_0);
				myHolder.aDiscountWasPriceDecimalTXT = (TextView) convertView.findViewById(R.id.TXT_Discount_Product_Name_was_price_decimal_0);


				myHolder.myNowPriceContainer0SymbolTXT = (TextView) convertView
						.findViewById(R.id.TXT_Product_Name_Now_price_container_symbol_0);
				myHolder.myNowPriceContainer0PriceTXT = (TextView) convertView
						.findViewById(R.id.TXT_Product_Name_Now_price_container0);
				myHolder.myNowPriceContainer0PriceDecimalTXT = (TextView) convertView
						.findViewById(R.id.TXT_Product_Name_Now_price_decimal_container0);

				myHolder.myNowPriceContainer1SymbolTXT = (TextView) convertView
						.findViewById(R.id.TXT_Product_Name_Now_price_container_symbol_1);
				myHolder.myNowPriceContainer1PriceTXT = (TextView) convertView
						.findViewById(R.id.TXT_Product_Name_Now_price_container1);
				myHolder.myNowPriceContainer1PriceDecimalTXT = (TextView) convertView
						.findViewById(R.id.TXT_Product_Name_Now_price_decimal_container1);

				myHolder.aDiscountWAS = (TextView) convertView.findViewById(R.id.TXT_Discount_was_txt);
				myHolder.aDiscountNow= (TextView) convertView.findViewById(R.id.TXT_Discount_now);
				myHolder.aDiscountNowPrice = (TextView) convertView.findViewById(R.id.TXT_Discount_Product_Name_now_price_0);
				myHolder.aDiscountNowPriceDecimal = (TextView) convertView.findViewById(R.id.TXT_Discount_Product_Name_now_price_decimal_0);
				myHolder.aDiscountNowPriceSymbol = (TextView) convertView.findViewById(R.id.TXT_Discount_Product_Name_now_price_symbol_0);

				myHolder.aFindGiftsIMG = (NetworkImageView) convertView.findViewById(R.id.IMG_HME_gifts);
				myHolder.aGiftFindTXT = (TextView) convertView.findViewById(R.id.TXT_HME_gifts_text);
				myHolder.aDiscountProductIMG = (NetworkImageView) convertView.findViewById(R.id.IMG_Discount_Category_0);
				myHolder.aDiscountSeeAllImg = (NetworkImageView) convertView.findViewById(R.id.IMG_Discount_see_all);
				myHolder.aWASText0 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_was_0);
				myHolder.aNowText0 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_Now_0);
				myHolder.aWASText1 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_was_1);
				myHolder.aNowText1 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_Now_1);
				myHolder.aDiscountText = (TextView) convertView.findViewById(R.id.TXT_DISCOUNT_See_all);
				myHolder.aLinNowLayout0 = (LinearLayout) convertView.findViewById(R.id.Lin_Hme_cat_Now_0);
				
				myHolder.myDiscountLayout = (LinearLayout) convertView.findViewById(R.id.Lin_Discount);
				myHolder.myGiftFinderLin = (LinearLayout) convertView.findViewById(R.id.Lin_Gifts);
	
				myHolder.myDiscountNowLin = (LinearLayout) convertView.findViewById(R.id.Lin_discount_now);
				myHolder.aLinNowLayout1 = (LinearLayout) convertView.findViewById(R.id.Lin_Hme_cat_Now_1);
				
				myHolder.aBackGroundLayout = (LinearLayout) convertView.findViewById(R.id.Lin_whole_hme_inflate);

				myHolder.aProductNowPrice0 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_Now_price_0);
				myHolder.aProductNowCurrency0 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_Now_price_symbol_0);
				myHolder.aProductNowPriceFloat0 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_Now_price_decimal_0);

				myHolder.aProductWasPrice1 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_was_price_1);
				myHolder.aProductWasCurrency1 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_was_price_symbol_1);
				myHolder.aProductWasPriceFloat1 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_was_price_decimal_1);

				myHolder.aProductNowPrice1 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_Now_price_1);
				myHolder.aProductNowCurrency1 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_Now_price_symbol_1);
				myHolder.aProductNowPriceFloat1 = (TextView) convertView.findViewById(R.id.TXT_Product_Name_Now_price_decimal_1);
				
				myHolder.myDiscountNowPriceContainer1SymbolTXT = (TextView) convertView
						.findViewById(R.id.TXT_Discount_Product_Name_now_container_price_symbol_0);
				myHolder.myDiscountNowPriceContainer1PriceTXT = (TextView) convertView
						.findViewById(R.id.TXT_Discount_Product_Name__now_container_price_0);
				myHolder.myDiscountNowPriceContainer1PriceDecimalTXT = (TextView) convertView
						.findViewById(R.id.TXT_Discount_Product_Name_now_container_price_decimal_0);
				
				myHolder.myHeaderLayout=(LinearLayout) convertView.findViewById(R.id.Lin_Banner_layout);
				// This looks up the same view id as aBackGroundLayout, so the row background and
				// the row tap target are one layout.
				myHolder.aContentChildLayoutClicked = (LinearLayout) convertView.findViewById(R.id.Lin_whole_hme_inflate);
				myHolder.myCatLin1= (LinearLayout)convertView.findViewById(R.id.Lin_Cat_0);
				myHolder.myCatLin2= (LinearLayout)convertView.findViewById(R.id.Lin_Cat_1);
				
				myHolder.aBannerLayoutClicked=(LinearLayout) convertView.findViewById(R.id.Lin_banner_content_0);
				myHolder.aDiscountPriceLayout=(LinearLayout)convertView.findViewById(R.id.LIN_Price);
				myHolder.aArticlePriceLayout1=(LinearLayout)convertView.findViewById(R.id.LIN_Price_1);
				myHolder.aArticlePriceLayout2=(LinearLayout)convertView.findViewById(R.id.LIN_Price_2);
				
				myHolder.myNowPriceContainer0=(LinearLayout)convertView.findViewById(R.id.Lin_Price_container_0);
				myHolder.myNowPriceContainer1=(LinearLayout)convertView.findViewById(R.id.Lin_Price_container_1);
				myHolder.myDiscountNowContainer=(LinearLayout) convertView.findViewById(R.id.LIN_Discount_now_container);

				convertView.setTag(myHolder);

			} else {

				myHolder = (ViewHolderHome) convertView.getTag();

			}

			// Typefaces are applied on every bind, for new and recycled views alike.
			myHolder.aProductNowPrice0.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowCurrency0.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPriceFloat0.setTypeface(tfOpensans);

			myHolder.aProductWasPrice1.setTypeface(tfOpensansSemiBold);
			myHolder.aProductWasCurrency1.setTypeface(tfOpensansSemiBold);
			myHolder.aProductWasPriceFloat1.setTypeface(tfOpensans);

			myHolder.aProductNowPrice1.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowCurrency1.setTypeface(tfOpensansSemiBold);
			myHolder.aProductNowPriceFloat1.setTypeface(tfOpensans);

			myHolder.aDiscountWAS.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountNow.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountNowPrice.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountNowPriceDecimal.setTypeface(tfOpensans);
			myHolder.aDiscountNowPriceSymbol.setTypeface(tfOpensansSemiBold);



			myHolder.aCatNameTxt.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountText.setTypeface(tfOpensansSemiBold);
			myHolder.aProductName0.setTypeface(tfOpensans);
			myHolder.aProductName1.setTypeface(tfOpensans);
			myHolder.aProductWasPrice0.setTypeface(tfOpensansSemiBold);
			myHolder.aProductWasCurrency0.setTypeface(tfOpensansSemiBold);
			myHolder.aProductWasPriceFloat0.setTypeface(tfOpensans);
			myHolder.DiscountTXT.setTypeface(tfOpensans);
			myHolder.aDiscountWasPriceTXT.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountWasSymbolTxt.setTypeface(tfOpensansSemiBold);
			myHolder.aDiscountWasPriceDecimalTXT.setTypeface(tfOpensans);
			myHolder.aWASText0.setTypeface(tfOpensansSemiBold);
			myHolder.aNowText0.setTypeface(tfOpensansSemiBold);
			myHolder.aWASText1.setTypeface(tfOpensansSemiBold);
			myHolder.aNowText1.setTypeface(tfOpensansSemiBold);
			myHolder.aGiftFindTXT.setTypeface(tfBubbleSans);

			myHolder.myDiscountNowPriceContainer1SymbolTXT.setTypeface(tfOpensansSemiBold);
			myHolder.myDiscountNowPriceContainer1PriceTXT.setTypeface(tfOpensansSemiBold);
			myHolder.myDiscountNowPriceContainer1PriceDecimalTXT.setTypeface(tfOpensans);

			myHolder.myNowPriceContainer0SymbolTXT.setTypeface(tfOpensansSemiBold);
			myHolder.myNowPriceContainer0PriceTXT.setTypeface(tfOpensansSemiBold);
			myHolder.myNowPriceContainer0PriceDecimalTXT.setTypeface(tfOpensans);

			myHolder.myNowPriceContainer1SymbolTXT.setTypeface(tfOpensansSemiBold);
			myHolder.myNowPriceContainer1PriceTXT.setTypeface(tfOpensansSemiBold);
			myHolder.myNowPriceContainer1PriceDecimalTXT.setTypeface(tfOpensans);
			
		

				HashMap<String, String> aMap=new HashMap<String, String>();
				aMap = aHomeArrayDataList.get(aPosition);

				Spanned aCountryCurrencyCode;

				// Country code 1 selects the euro sign and the *_euro price keys further down.
				// Every other value, including the default 2 used when nothing is stored, uses the
				// pound symbol and the *_sterling keys.
				if(prefs.getInt("country_code", 2)==1)
				{
					aCountryCurrencyCode= Html.fromHtml("&#8364;");
				}else
				{
					aCountryCurrencyCode=Html.fromHtml("&pound");
				}


				// The stored background colour falls back to "#3d4e58" only when the key is
				// absent. A stored value that parseColor rejects still throws.
				myHolder.myGiftFinderLin.setBackgroundColor(Color.parseColor(prefs.getString("giftfinder_home_bgcolor","#3d4e58")));
				
				if(aPosition==0)
				{

					myHolder.myHeaderLayout.setVisibility(View.VISIBLE);

					// The discount map holds a single article, stored under keys with the suffix
					// "_0", such as "title_0" and "price_0".
					myHolder.DiscountTXT.setText(aDiscountDataList.get(ARTICLE_TITLE+"_"+0));
					myHolder.aFindGiftsIMG.setImageUrl(prefs.getString("gift_finder_phone_banner", ""), imageLoader);
					myHolder.aGiftFindTXT.setText(prefs.getString("giftfinder_home_text", "Find Gifts"));
					myHolder.aGiftFindTXT.setTypeface(tfBubbleSans);
				

				
					// Prices must contain a dot, because index 1 is read without a length check:
					// "12.99" splits to ["12", "99"], while "12" gives a one-element array and
					// index 1 throws. The dot is escaped because split takes a regex, and an
					// unescaped "." matches every character and leaves an empty array.
					String[] aNowPrice =aDiscountDataList.get(ARTICLE_Price+"_"+0).split("\\.");	
					String[] aWasPrice =aDiscountDataList.get(ARTICLE_WAS_PRICE+"_"+0).split("\\.");

					myHolder.aDiscountNowPrice.setText(aNowPrice[0]);
					myHolder.aDiscountNowPriceDecimal.setText("."+aNowPrice[1]);
					myHolder.aDiscountNowPriceSymbol.setText(aCountryCurrencyCode);

					myHolder.aDiscountWasPriceDecimalTXT.setText("."+aWasPrice[1]);
					myHolder.aDiscountWasPriceTXT.setText(aWasPrice[0]);
					myHolder.aDiscountWasSymbolTxt.setText(aCountryCurrencyCode);


					myHolder.myDiscountNowPriceContainer1SymbolTXT.setText(aCountryCurrencyCode);
					myHolder.myDiscountNowPriceContainer1PriceTXT.setText(aNowPrice[0]);
					myHolder.myDiscountNowPriceContainer1PriceDecimalTXT.setText("."+aNowPrice[1]);

					
					//No was price, or was and now equal: show only the now price
					if(aWasPrice[0].equals("0") && aWasPrice[1].equals("00")
							||aWasPrice[0].equals(aNowPrice[0]) && aWasPrice[1].equals(aNowPrice[1]))
					{
						myHolder.aDiscountPriceLayout.setVisibility(View.GONE);
					
						if(isShowPrice)
							myHolder.myDiscountNowContainer.setVisibility(View.VISIBLE);
						else
							myHolder.myDiscountNowContainer.setVisibility(View.GONE);
					}
					else
					{
						if(isShowPrice)
							myHolder.aDiscountPriceLayout.setVisibility(View.VISIBLE);
						else
							myHolder.aDiscountPriceLayout.setVisibility(View.GONE);
						
						
						myHolder.myDiscountNowContainer.setVisibility(View.GONE);
					}
					
					//Discount see-all icon
					myHolder.aDiscountSeeAllImg.setImageUrl(prefs.getString("discount_icon", ""), imageLoader);

					//Discount Product Image
					myHolder.aDiscountProductIMG.setImageUrl(aDiscountDataList.get(ARTICLE_IMAGE_URL+"_"+0), imageLoader);
	
					//Discount Header Click
					myHolder.myDiscountLayout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The header tap passes "0" and -1, whereas the banner tap below
							// passes the real article id and index 0.
							discountClicked("0", aPosition, -1);

						}
					});
	
					//Giftfinder Click
					myHolder.myGiftFinderLin.setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View v) {


							// commit writes synchronously, so the flag is already saved when the
							// next activity starts.
							SharedPreferences.Editor edit=prefs.edit();

							edit.putBoolean("gift_finder_last_visit", false);
							edit.commit();
							
							// While the app-tour flag is set, the tour screen opens instead of the
							// gift finder, and no "Gift Finder" event is logged.
							if(myPreference.getAppTourGiftFinderFirstLaunch())
							{
								Intent aIntent = new Intent(HomeActivity1.this, AppTourGiftFinderActivity.class);
								startActivity(aIntent);
							}
							else
							{
								addEventView(HomeActivity1.this, "Gift Finder", 
										"Selected", 
										null, null);
	
	
		
								
									Intent aIntent = new Intent(HomeActivity1.this, GiftFinderActivity.class);
									startActivity(aIntent);
							
							}
						
						}
					});

					//Discount Content Click
					myHolder.aBannerLayoutClicked.setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View v) {

							discountClicked(aDiscountDataList.get(ARTICLE_ID+"_"+0), aPosition, 0);
							

						}});
				}else
				{

					// Rows are recycled, so any row that is not position 0 must hide the header
					// explicitly. Otherwise a view that was once row 0 would keep showing it.
					myHolder.myHeaderLayout.setVisibility(View.GONE);

				}


				// Listeners are set again on every bind so they capture this call's aPosition
				// rather than the position the recycled view was first built for. They read the
				// list again when clicked.
				myHolder.aContentChildLayoutClicked.setOnClickListener(new View.OnClickListener() {
			
					@Override
					public void onClick(View v) {
						HashMap<String, String> aTempMap=new HashMap<String, String>();
						aTempMap=aHomeArrayDataList.get(aPosition);
						// CAT_ID must be a numeric string. A missing or non-numeric id throws
						// NumberFormatException on the click.
						int aCatId=Integer.parseInt(aTempMap.get(CAT_ID));
						// This is a tap on the row itself rather than on an article, so it passes
						// "0" for the article and -1 for the index.
						categoryArticleClicked("0", aCatId, aPosition, -1);
						

					}
				});

				//Articles Click
				myHolder.myCatLin1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						HashMap<String, String> aTempMap=new HashMap<String, String>();
						aTempMap=aHomeArrayDataList.get(aPosition);

						int aCatId=Integer.parseInt(aTempMap.get(CAT_ID));


						// Category rows carry two articles, with keys ending in "_0" and "_1", for
						// example "article_id_1" or "price_sterling_0". The index passed along
						// matches that suffix.
						String aSelecetdArticle = aTempMap.get(CAT_ARTICLE_ID+"_"+0);
						categoryArticleClicked(aSelecetdArticle, aCatId, aPosition, 0);	

					}
				});

				myHolder.myCatLin2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						HashMap<String, String> aTempMap=new HashMap<String, String>();
						aTempMap=aHomeArrayDataList.get(aPosition);

						int aCatId=Integer.parseInt(aTempMap.get(CAT_ID));


						String aSelecetdArticle = aTempMap.get(CAT_ARTICLE_ID+"_"+1);
						categoryArticleClicked(aSelecetdArticle, aCatId, aPosition, 1);	

					}
				});

				// CAT_COLOR_CDE must be a colour string that Color.parseColor accepts, such as
				// "#3d4e58". Anything else throws IllegalArgumentException while the row is drawn.
				myHolder.aBackGroundLayout.setBackgroundColor(Color.parseColor(aMap.get(CAT_COLOR_CDE)));
				setArrowText(myHolder.aCatNameTxt, aMap.get(CAT_NAME)+" \u00BB");
				setArrowText(myHolder.aDiscountText, "See All\nDiscounts \u00BB");

				myHolder.aProductName0.setText(aMap.get(CAT_ARTICLE_TITLE+"_"+0));
				myHolder.aProductName1.setText(aMap.get(CAT_ARTICLE_TITLE+"_"+1));
				myHolder.aIconImg.setImageUrl(aMap.get(CAT_ICN_URL), imageLoader);

				String[] aWasPrice0;
				String[] aNowPrice0;
				String[] aWasPrice1;
				String[] aNowPrice1;
		


				// The currency check must match the one used for the symbol, so the symbol and the
				// price columns always come from the same country.
				if(prefs.getInt("country_code", 2)==1)
				{
					 aWasPrice0 =aMap.get(CAT_ARTICLE_PRICE_WAS_EURO+"_"+0).split("\\.");	
					 aNowPrice0 =aMap.get(CAT_ARTICLE_PRICE_EURO+"_"+0).split("\\.");
					 aWasPrice1 =aMap.get(CAT_ARTICLE_PRICE_WAS_EURO+"_"+1).split("\\.");	
					 aNowPrice1 =aMap.get(CAT_ARTICLE_PRICE_EURO+"_"+1).split("\\.");
				}else
				{
					aWasPrice0 =aMap.get(CAT_ARTICLE_PRICE_WAS_STERLING+"_"+0).split("\\.");	
					aNowPrice0 =aMap.get(CAT_ARTICLE_PRICE_STERLING+"_"+0).split("\\.");
					aWasPrice1 =aMap.get(CAT_ARTICLE_PRICE_WAS_STERLING+"_"+1).split("\\.");	
					aNowPrice1 =aMap.get(CAT_ARTICLE_PRICE_STERLING+"_"+1).split("\\.");
				}

	
				//Product Currency Code
				myHolder.aProductWasCurrency0.setText(aCountryCurrencyCode);
				myHolder.aProductNowCurrency0.setText(aCountryCurrencyCode);
				myHolder.aProductWasCurrency1.setText(aCountryCurrencyCode);
				myHolder.aProductNowCurrency1.setText(aCountryCurrencyCode);
				
				
				//Product Price 
				myHolder.myNowPriceContainer0SymbolTXT.setText(aCountryCurrencyCode);
				myHolder.myNowPriceContainer1SymbolTXT.setText(aCountryCurrencyCode);
				
				myHolder.myNowPriceContainer0PriceTXT.setText(aNowPrice0[0]);
				myHolder.myNowPriceContainer0PriceDecimalTXT.setText("."+aNowPrice0[1]);
			
				
				myHolder.myNowPriceContainer1PriceTXT.setText(aNowPrice1[0]);
				myHolder.myNowPriceContainer1PriceDecimalTXT.setText("."+aNowPrice1[1]);
		
				
				myHolder.aProductWasPrice0.setText(aWasPrice0[0]);
				myHolder.aProductWasPriceFloat0.setText("."+aWasPrice0[1]);

				myHolder.aProductNowPrice0.setText(aNowPrice0[0]);
				myHolder.aProductNowPriceFloat0.setText("."+aNowPrice0[1]);

				// Same rule as the discount header, applied to the first article of the row. Both
				// branches set both layouts, because a recycled row still carries the visibility
				// from its previous position.
				if(aWasPrice0[0].equals("0") && aWasPrice0[1].equals("00") ||
						aWasPrice0[0].equals(aNowPrice0[0]) && aWasPrice0[1].equals(aNowPrice0[1]))
				{
					myHolder.aArticlePriceLayout1.setVisibility(View.GONE);
				
					if(isShowPrice)
						myHolder.myNowPriceContainer0.setVisibility(View.VISIBLE);
					else
						myHolder.myNowPriceContainer0.setVisibility(View.GONE);
				}
				else
				{
					myHolder.myNowPriceContainer0.setVisibility(View.GONE);
					
					if(isShowPrice)
						myHolder.aArticlePriceLayout1.setVisibility(View.VISIBLE);
					else
						myHolder.aArticlePriceLayout1.setVisibility(View.GONE);
					
					
				}
				myHolder.aProductWasPrice1.setText(aWasPrice1[0]);
				myHolder.aProductWasPriceFloat1.setText("."+aWasPrice1[1]);

				myHolder.aProductNowPrice1.setText(aNowPrice1[0]);
				myHolder.aProductNowPriceFloat1.setText("."+aNowPrice1[1]);

				// Same was/now rule for the second article. isShowPrice false hides every price
				// block, whichever branch runs.
				if(aWasPrice1[0].equals("0") && aWasPrice1[1].equals("00")||aWasPrice1[0].equals(aNowPrice1[0]) && aWasPrice1[1].equals(aNowPrice1[1]))
				{
					myHolder.aArticlePriceLayout2.setVisibility(View.GONE);
				
					if(isShowPrice)
						myHolder.myNowPriceContainer1.setVisibility(View.VISIBLE);
					else
						myHolder.myNowPriceContainer1.setVisibility(View.GONE);
					
				}
				else
				{
					
					if(isShowPrice)
						myHolder.aArticlePriceLayout2.setVisibility(View.VISIBLE);
					else
						myHolder.aArticlePriceLayout2.setVisibility(View.GONE);
					
					
					myHolder.myNowPriceContainer1.setVisibility(View.GONE);
				}

				//Product Image
				myHolder.aProductImg1.setImageUrl(aMap.get(CAT_ARTICLE_IMAGE_URL+"_"+0), imageLoader);
				myHolder.aProductImg2.setImageUrl(aMap.get(CAT_ARTICLE_IMAGE_URL+"_"+1), imageLoader);

			

			return convertView;
		}

	}
}
