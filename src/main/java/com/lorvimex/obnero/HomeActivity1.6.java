/*
 * Declares an activity class built on ActivityManager that also serves as a click listener. It
 * holds string keys for article and category fields, a preference store, a price flag and a
 * typeface, and nests HomeAdapter, a BaseAdapter holding an inflater, view holder, Volley image
 * loader, context and a list of string maps.
 */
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

	String ARTICLE_ID = "article_id";
	String ARTICLE_TITLE = "title";

	String ARTICLE_Price = "price";
	String ARTICLE_WAS_PRICE = "was_price";
	String ARTICLE_IMAGE_URL = "image_url";
	
	String CAT_ID="id";
	String CAT_NAME="name";
	String CAT_ICN_URL="icon_url";
	String CAT_COLOR_CDE="color_code";
	/**
	 * CAT_ARTICLE_ID and CAT_ARTICLE_TITLE are the same strings as ARTICLE_ID and ARTICLE_TITLE,
	 * so either constant finds the same HashMap entry.
	 */
	String CAT_ARTICLE_ID="article_id";
	String CAT_ARTICLE_TITLE="title";
	/**
	 * Prices are split by currency, with a current and a was key for both sterling and euro.
	 */
	String CAT_ARTICLE_PRICE_STERLING="price_sterling";
	String CAT_ARTICLE_PRICE_EURO="price_euro";
	String CAT_ARTICLE_PRICE_WAS_STERLING="was_price_sterling";
	String CAT_ARTICLE_PRICE_WAS_EURO="was_price_euro";
	String CAT_ARTICLE_IMAGE_URL="image_url";
	
	@SuppressWarnings("unused")
	private SharedPreferences.Editor edit;
	StorePreference myPreference;
	boolean isShowPrice;
	protected Typeface tfOpensans;
	
	public class HomeAdapter extends BaseAdapter {

		LayoutInflater mInflater;
		ViewHolderHome myHolder;
		/**
		 * This initializer runs as each HomeAdapter is created, so AppController's instance must
		 * be ready by then.
		 */
		ImageLoader imageLoader = AppController.getInstance()
                .getImageLoader();
		Context aHomeAdapterContext;
		ArrayList<HashMap<String, String>> aHomeArrayDataList;
		
		HashMap<String, String> aDiscountDataList;

	}
}
