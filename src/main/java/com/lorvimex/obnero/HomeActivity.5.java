package com.lorvimex.obnero;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.model.Banner;
import com.obnero.obnero.model.Discount;
import com.obnero.obnero.model.HomeCategory;
import com.obnero.obnero.model.HomeResponse;
import com.obnero.obnero.model.HomeStatus;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.ModelUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen that shows the banners, the discount row and the category list. It handles the
 * results of the home, wishlist, buy-now and icon requests.
 */
public class HomeActivity extends ActivityManager implements View.OnClickListener {

    private List<HomeCategory> cateogries = new ArrayList<HomeCategory>();
    private List<Discount> discounts;
    private List<Banner> banners;
	
	@Override
	public void processOnOutput(String result, Constants.RequestCode resultCode,String connectionStatus) {
		super.processOnOutput(result, resultCode,connectionStatus);
		if (Constants.RequestCode.HOME_API == resultCode) {
            // Ends the pull-to-refresh indicator before the response is processed, so it stops
            // even when the response doesn't deserialize.
            sGridView.onRefreshComplete();
            homeAPIResponse = result;
       	 	doProcessOnResponse();
		} else if (Constants.RequestCode.GET_WISHANDPRODUCT.equals(resultCode)) {
			// A "no_records" status skips parsing and resets the wish count to 0. Both branches
			// still store the raw result under tickForList.
			if (connectionStatus != null && connectionStatus.equals("no_records")) {
				SharedPreferences.Editor edits = prefs.edit();
				edits.putString("tickForList", result);
				edits.putInt("wishCount", 0);
				edits.commit();
			} else {
				ArrayList<HashMap<String, String>> wishlistArray = getwishList(result);
				SharedPreferences.Editor edits = prefs.edit();
				edits.putString("tickForList", result);
				edits.putInt("wishCount", getWishlistCount(wishlistArray));
				edits.commit();
			}
			// Runs after commit so the count shown is the one just written.
			setWishCount();
		}else if (Constants.RequestCode.BUY_FOR_NOW.equals(resultCode)) {
			if(result != null){
				try {
							JSONObject json = new JSONObject(result);
					if(json.getString("status").equalsIgnoreCase(
							"emse00")) {
							JSONObject data = new JSONObject(json.getString("data"));
							// Both values must be stored before the HTML request is sent, because
							// the BUY_FOR_NOW_HTML branch puts them into the bundle for BuyNowWeb.
							basketURL = data.getString("basket_url");
							basketSessionKey = data.getString("SessionKey");
							executeService(Constants.RequestCode.BUY_FOR_NOW_HTML, getInputForHtmlBuyNow());
						} else {
							// Any status other than emse00 clears the stored user id and sync flag
							// and sends the user to log in again.
							SharedPreferences.Editor edit = prefs.edit();
							edit.putString("userid", null);
					        edit.putInt("isSync", 0);
					        edit.commit();
					        
							navigateTo(this, LoginActivity.class);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}else if (Constants.RequestCode.BUY_FOR_NOW_HTML.equals(resultCode)) {
			Bundle bundle = new Bundle();
			bundle.putString("htmlContent", result);
			bundle.putString("basketSessionKey", basketSessionKey);
			bundle.putString("basketUrl", basketURL);
			// Marks that BuyNowWeb was started from this screen.
			isBasketBack = true;
			Intent i = new Intent(this,BuyNowWeb.class);
			i.putExtras(bundle);
			startActivity(i);
		}else if (Constants.RequestCode.GET_ICONS.equals(resultCode)) {
			System.out.println("icons api finished");
			System.out.println("result---->"+result);
			if(result != null){
				try {
					JSONObject json = new JSONObject(result);
					// Each recognised name is saved under the same preference key. Names not
					// listed here are ignored, and each match is committed as soon as it is found.
					if(json.getString("status").equalsIgnoreCase("EMSE00")){
						SharedPreferences.Editor edit = prefs.edit();
						JSONArray array = json.getJSONArray("data");
						for(int i=0;i<array.length();i++){
							JSONObject obj = array.getJSONObject(i);
							String name = obj.getString("name");
							if(name.equals("login_background")){
								edit.putString("login_background", obj.getString("value"));
								edit.commit();
							}else if(name.equals("list_background")){
								edit.putString("list_background", obj.getString("value"));
								edit.commit();
							}else if(name.equals("setting_icon")){
								edit.putString("setting_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("login_icon")){
								edit.putString("login_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("logout_icon")){
								edit.putString("logout_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("terms_icon")){
								edit.putString("terms_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("store_locator_icon")){
								edit.putString("store_locator_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("wishlist_nologin_icon")){
								edit.putString("wishlist_nologin_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("wishlist_login_icon")){
								edit.putString("wishlist_login_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("click_collect_icon")){
								edit.putString("click_collect_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("buy_now_euro")){
								edit.putString("buy_now_euro", obj.getString("value"));
								edit.commit();
							}else if(name.equals("buy_now_sterling")){
								edit.putString("buy_now_sterling", obj.getString("value"));
								edit.commit();
							}else if(name.equals("like_toy_icon")){
								edit.putString("like_toy_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("find_similar_toy_icon")){
								edit.putString("find_similar_toy_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("view_count_icon")){
								edit.putString("view_count_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("email_pdf_icon")){
								edit.putString("email_pdf_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("new_avatar_bg_image")){
								edit.putString("new_avatar_bg_image", obj.getString("value"));
								edit.commit();
							}else if(name.equals("view_review_icon")){
								edit.putString("view_review_icon", obj.getString("value"));
								edit.commit();
							}else if(name.equals("wishlist_bg_image")){
								edit.putString("wishlist_bg_image", obj.getString("value"));
								edit.commit();
							}else if(name.equals("terms_condition")){
								edit.putString("terms_condition", obj.getString("value"));
								edit.commit();
							}else if(name.equals("icon_male")){
								edit.putString("icon_male", obj.getString("value"));
								edit.commit();
							}else if(name.equals("icon_male_selected")){
								edit.putString("icon_male_selected", obj.getString("value"));
								edit.commit();
							}else if(name.equals("icon_girl")){
								edit.putString("icon_girl", obj.getString("value"));
								edit.commit();
							}else if(name.equals("icon_girl_selected")){
								edit.putString("icon_girl_selected", obj.getString("value"));
								edit.commit();
							}else if(name.equals("filter_sort_list")){
								edit.putString("filter_sort_list", obj.getString("value"));
								edit.commit();
							}else if(name.equals("banner_animation_interval")){
								// This one entry is stored as an int, parsed from the string
								// value.
								edit.putInt("banner_animation_interval", Integer.valueOf(obj.getString("value")));
								edit.commit();
							}else if(name.equals("ages")){
								edit.putString("ages", obj.getString("value"));
								edit.commit();
							}else if(name.equals("basket_icon_details_topbar_empty")){
								edit.putString("basket_icon_details_topbar_empty", obj.getString("value"));
								edit.commit();
							}else if(name.equals("basket_icon_details_topbar_filled")){
								edit.putString("basket_icon_details_topbar_filled", obj.getString("value"));
								edit.commit();
							}else if(name.equals("basket_icon_details_off")){
								edit.putString("basket_icon_details_off", obj.getString("value"));
								edit.commit();
							}else if(name.equals("basket_icon_details_off1")){
								edit.putString("basket_icon_details_off1", obj.getString("value"));
								edit.commit();
							}else if(name.equals("basket_icon_details_on")){
								edit.putString("basket_icon_details_on", obj.getString("value"));
								edit.commit();
							}else if(name.equals("discount_icon")){
								// The "See All Discounts" tile in addDiscountRow loads its image
								// from this key.
								edit.putString("discount_icon", obj.getString("value"));
								edit.commit();
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private int discountRowHeight;
	private String homeAPIResponse;
	private HomeResponse response;
	private HomeStatus status;
	private MobileDataAdapter madapter;
	private TabDataAdapter tAdapter;
	PullToRefreshScrollView sGridView;
	private LinearLayout headerView;
	private Transformation mTransformation;
	
	private void doProcessOnResponse() {
        if (homeAPIResponse != null) {
            // If there is no response string or deserialization yields null, the banners,
            // discounts, categories and adapter are all left unchanged.
            response = (HomeResponse) ModelUtil.deserialize(homeAPIResponse, HomeResponse.class);
            if (response != null) {
                status = response.getStatus();
                banners = response.getData().getBanners();
                discounts = response.getData().getDiscount();
                cateogries = response.getData().getCategories();
                addBannerViews();
                // Phone builds in portrait get the mobile item layout. Tablets, and phones in
                // landscape, get the tab layout. The adapter set below uses the same test, so it
                // is always the one just built.
                if (isPhoneBuild && isPortrait) {
                    madapter = new MobileDataAdapter(R.layout.home_list_item_mobile, cateogries);
                } else {
                    tAdapter = new TabDataAdapter(R.layout.home_list_item_tab, cateogries);
                }
                aListView.setAdapter(isPhoneBuild && isPortrait ? madapter : tAdapter);
            }
        }
    }

    private ListView aListView;
	private int disCount;
	private LinearLayout.LayoutParams llDiscArticleParams;
	private LinearLayout.LayoutParams moreLayoutParams;
	private int disArticleImage;
	private LinearLayout llDiscount;
	private int pricePad;
	private int moreWidth;
	private boolean isShowPrice;
    /**
     * to add discount row in home screen
     */

    private void addDiscountRow() {
        Spanned currencySymbol = null;
        // Country code 1 uses the euro sign entity. Any other value, including the default 2, uses
        // the pound sign.
        if (prefs.getInt("country_code", 2) == 1) {
            currencySymbol = Html.fromHtml("&#8364;");
        } else {
            currencySymbol = Html.fromHtml("&pound");
        }
       
        int discArticleWidth;
        if (isPhoneBuild) {
            discArticleWidth = getWidthByPercentage(46);
        } else {
            // On phones each article takes 46% of the screen width. On tablets 75% of the width is
            // shared out, e.g. disCount 3 gives each article 25%.
            discArticleWidth = getWidthByPercentage(75) / disCount;
        }

        RelativeLayout.LayoutParams discountRowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, discountRowHeight);
        discountRowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Article height is 40% of the screen height on portrait phones, 22% on portrait tablets
        // and 38% in landscape. The image heights below follow the same pattern (28/14/26).
        llDiscArticleParams = new LinearLayout.LayoutParams(discArticleWidth, getHeightByPercentage(isPortrait ? (isPhoneBuild ? 40 : 22) : 38));
        llDiscArticleParams.leftMargin = getWidthByPercentage(1);
        llDiscArticleParams.gravity = Gravity.CENTER_VERTICAL;
        disArticleImage = getHeightByPercentage(isPortrait ? (isPhoneBuild ? 28 : 14) : 26);
        // Removes the row from any earlier call, so that rebuilding the row on a new response
        // doesn't stack a second one.
        if (llDiscount != null) {
            headerView.removeView(llDiscount);
        }
        llDiscount = new LinearLayout(getApplicationContext());
        llDiscount.setId(22);
        llDiscount.setLayoutParams(new ViewGroup.LayoutParams(getWidthByPercentage(100), LinearLayout.LayoutParams.WRAP_CONTENT));
        llDiscount.setPadding(getWidthByPercentage(2.5), 0, 0, 0);
        // Replaces the params set two lines above, so the width given there has no effect.
        llDiscount.setLayoutParams(discountRowParams);
        llDiscount.setBackgroundColor(Color.RED);
        headerView.addView(llDiscount);
        final int titleSize = isPhoneBuild ? 12 : 16;
        // Tablet price text depends on screen size: over 9 inches it is 10 in portrait and 12 in
        // landscape, otherwise 8 and 10.
        final int priceSize = isPhoneBuild ? 10 : ((diagonalInches > 9.0 ? (isPortrait ? 10 : 12) : (isPortrait ? 8 : 10)));
        /* Add Discount Articles
         * */
        for (int i = 0; i < disCount; i++) {
            final LinearLayout llArticle = new LinearLayout(getApplicationContext());
            llArticle.setBackgroundResource(R.drawable.bg_purewhite);
            llArticle.setOrientation(LinearLayout.VERTICAL);
            llArticle.setLayoutParams(llDiscArticleParams);
            llArticle.setPadding(0, 0, 0, 5);
            llDiscount.addView(llArticle);
            // The view id equals the index of this article in discounts.
            llArticle.setId(i);
            llArticle.setOnClickListener(discountArticleClickListener);
            ImageView img = new ImageView(getApplicationContext());
            img.setLayoutParams(new ViewGroup.LayoutParams(discArticleWidth, disArticleImage));
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            img.setMinimumWidth(discArticleWidth);
            img.setMinimumHeight(disArticleImage);
            Picasso.with(getApplicationContext()).load(discounts.get(i).getImage_url())
                    .placeholder(R.drawable.place_holder).transform(mTransformation).into(img);
            llArticle.addView(img);
            final LinearLayout llTitleAndPrice = new LinearLayout(getApplicationContext());
            llTitleAndPrice.setOrientation(LinearLayout.VERTICAL);
            llTitleAndPrice.setGravity(Gravity.BOTTOM);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            llTitleAndPrice.setLayoutParams(titleParams);
            llArticle.addView(llTitleAndPrice);
            TextView txtTitle = new TextView(getApplicationContext());
            txtTitle.setText(discounts.get(i).getTitle());
            txtTitle.setTextColor(Color.BLACK);
            txtTitle.setTypeface(tfOpensans);
            txtTitle.setPadding(pricePad, pricePad, 0, 0);
            txtTitle.setTextSize(titleSize);
            txtTitle.setMaxLines(2);
            txtTitle.setEllipsize(TextUtils.TruncateAt.END);
            llTitleAndPrice.addView(txtTitle);
            if (isShowPrice) {
                LinearLayout llPrice = new LinearLayout(getApplicationContext());
                llPrice.setOrientation(LinearLayout.HORIZONTAL);
                llTitleAndPrice.addView(llPrice);
                // split prices into whole and decimal parts
                discounts.get(i).getPrice().contains(".");
                // The price is split on a literal dot (escaped because split takes a regex), so
                // "12.99" gives ["12", "99"]. The whole part gets the currency symbol and the
                // fraction is drawn three sizes smaller.
                String[] price = discounts.get(i).getPrice().split("\\.");
                discounts.get(i).getWas_price().contains(".");
                String[] wasPrice = discounts.get(i).getWas_price().split("\\.");
                // The was/now pair is shown only when the was-price whole part isn't "0" and the
                // two split arrays differ; e.g. price "9.99" with was "14.99" shows "Was £14 .99
                // Now £9 .99", while equal prices fall through to a single black price.
                if (!wasPrice[0].equals("0") && !(Arrays.equals(price, wasPrice))) {
                    TextView txtWas = new TextView(getApplicationContext());
                    txtWas.setText("Was ");
                    txtWas.setTextColor(Color.BLACK);
                    txtWas.setTypeface(tfOpensans);
                    txtWas.setPadding(pricePad, 0, 0, 0);
                    txtWas.setTextSize(setTextPixel(txtWas, (isPhoneBuild ? titleSize : priceSize)));
                    llPrice.addView(txtWas);

                    TextView txtWasPrice = new TextView(getApplicationContext());
                    txtWasPrice.setText(currencySymbol + wasPrice[0]);
                    txtWasPrice.setTextColor(Color.BLACK);
                    txtWasPrice.setTypeface(tfOpensansSemiBold);
                    txtWasPrice.setPadding(pricePad, 0, 0, 0);
                    txtWasPrice.setTextSize(setTextPixel(txtWasPrice, (isPhoneBuild ? titleSize : priceSize)));
                    llPrice.addView(txtWasPrice);

                    TextView txtWasPrice1 = new TextView(getApplicationContext());
                    txtWasPrice1.setText("." + wasPrice[1]);
                    txtWasPrice1.setTextColor(Color.BLACK);
                    txtWasPrice1.setTypeface(tfOpensans);
                    txtWasPrice1.setTextSize(setTextPixel(txtWasPrice1, (((isPhoneBuild ? titleSize : priceSize) - 3))));
                    llPrice.addView(txtWasPrice1);

                    TextView txtNow = new TextView(getApplicationContext());
                    txtNow.setText("Now ");
                    txtNow.setTextColor(Color.RED);
                    txtNow.setTypeface(tfOpensans);
                    txtNow.setPadding(pricePad, 0, 0, 0);
                    txtNow.setTextSize(setTextPixel(txtNow, (isPhoneBuild ? titleSize : priceSize)));
                    llPrice.addView(txtNow);

                    TextView txtPrice = new TextView(getApplicationContext());
                    txtPrice.setText(currencySymbol + price[0]);
                    txtPrice.setTextColor(Color.RED);
                    txtPrice.setTypeface(tfOpensansSemiBold);
                    txtPrice.setPadding(pricePad, 0, 0, 0);
                    txtPrice.setTextSize(setTextPixel(txtPrice, isPhoneBuild ? titleSize : priceSize));
                    llPrice.addView(txtPrice);

                    TextView txtPrice1 = new TextView(getApplicationContext());
                    txtPrice1.setText("." + price[1]);
                    txtPrice1.setTextColor(Color.RED);
                    txtPrice1.setTypeface(tfOpensans);
                    txtPrice1.setTextSize(setTextPixel(txtPrice1, ((isPhoneBuild ? titleSize : priceSize) - 3)));
                    llPrice.addView(txtPrice1);
                } else {
                    TextView txtPrice = new TextView(getApplicationContext());
                    txtPrice.setText(currencySymbol + price[0]);
                    txtPrice.setTextColor(Color.BLACK);
                    txtPrice.setTypeface(tfOpensansSemiBold);
                    txtPrice.setPadding(pricePad, 0, 0, 0);
                    txtPrice.setTextSize(setTextPixel(txtPrice, (isPhoneBuild ? titleSize : priceSize)));
                    llPrice.addView(txtPrice);

                    TextView txtPrice1 = new TextView(getApplicationContext());
                    txtPrice1.setText("." + price[1]);
                    txtPrice1.setTextColor(Color.BLACK);
                    txtPrice1.setTypeface(tfOpensans);
                    txtPrice1.setTextSize(setTextPixel(txtPrice1, (((isPhoneBuild ? titleSize : priceSize) - 3))));
                    llPrice.addView(txtPrice1);
                }
            }
        }

        LinearLayout llMore = new LinearLayout(getApplicationContext());
        llMore.setOrientation(LinearLayout.VERTICAL);
        llMore.setGravity(Gravity.CENTER);
        moreLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llMore.setLayoutParams(moreLayoutParams);
        llDiscount.addView(llMore);
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing has to come first, because it resets isPromo and
                // selectedDiscountArticle, which are set right after it.
                clearNextPageparams();
                selectedDiscountArticle = "0";
                isPromo = true;
                goToListPage();
            }
        });
        ImageView img = new ImageView(getApplicationContext());
        Picasso.with(getApplicationContext()).load(prefs.getString("discount_icon", ""))
                .resize(moreWidth, moreWidth).into(img);
        llMore.addView(img);
        TextView txtMore = new TextView(getApplicationContext());
        txtMore.setGravity(Gravity.CENTER);
        txtMore.setText("See All Discounts >>");
        txtMore.setTextColor(Color.WHITE);
        txtMore.setTypeface(tfOpensansBold);
        txtMore.setPadding(pricePad, pricePad, 0, pricePad);
        txtMore.setTextSize(setTextPixel(txtMore, (titleSize + 
        		(isPhoneBuild ? 2 : 1))));
        llMore.addView(txtMore);
    }

    private boolean isPromo;
    protected String bannerId;
    protected int selectedCategory;
    private int selectedRecentInd;
    protected String searchKeyword = "";
    protected String selectedArticle;
    protected String bannerType = "";
    protected String selectedDiscountArticle = "";
	protected String bannerLinkId = "";
	private boolean isBasketBack;
    /**
     * Resets every value passed to the list page. Ints use -1 for "none" and strings use "".
     */
    protected void clearNextPageparams() {
        isPromo = false;
        selectedCategory = -1;
        selectedRecentInd = -1;
        selectedDiscountArticle = "";
        selectedArticle = "";
        selectedBrandID = "";
        bannerLinkId = "";
        bannerType = "";
        searchKeyword = "";
        bannerId = "";
    }

    protected void goToListPage() {
        System.out.println("-SEl cat=" + selectedCategory + "--Sel Recent id=" + selectedRecentInd + "--Selected Article=" + selectedArticle + "--Search keyword=" + searchKeyword + "--SEl brand=" + selectedBrandID +
                "--Banner link ID=" + bannerLinkId + "--Banner type=" + bannerType + "--Banner ID=" + bannerId + "--SEL DISC ARTICLE=" + selectedDiscountArticle
                + "--Is promo=" + isPromo);
        Bundle bundle = new Bundle();
        // -1 is sent as an empty string rather than "-1".
        bundle.putString("DEFAULT_CAT", "" + (selectedCategory == -1 ? "" : selectedCategory));
        bundle.putInt("selectedRecentInd", selectedRecentInd);
        // The "" + prefix turns each value into a String. bannerId is the only value passed
        // without it.
        bundle.putString("searchKeyword", "" + searchKeyword);
        bundle.putString("VIEWABLE_DET", "" + selectedArticle);
        bundle.putString("SELECTED_BRAND_ID", "" + selectedBrandID);
        bundle.putString("BANNER_LINK_ID", "" + bannerLinkId);
        bundle.putString("BANNER_TYPE", "" + bannerType);
        bundle.putString("bannerId", bannerId);
        bundle.putString("SELECTED_DISCOUNT_ARTICLE", "" + selectedDiscountArticle);
        bundle.putBoolean("isPromo", isPromo);
        // Phone builds open MainActivityPhone, and all others open MainActivity.
        navigateTo(getApplicationContext(), isPhoneBuild ? MainActivityPhone.class : MainActivity.class, bundle);
    }
    
    private String selectedBrandID = "";
}
