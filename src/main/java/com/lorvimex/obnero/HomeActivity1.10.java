/*
 * Declares an Android screen class, extending ActivityManager, that holds string keys for article
 * and category fields, plus an image loader, a preference store, a price-display flag and a
 * typeface; the class declares no methods that read or set them.
 */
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
 * Lint treats this class as built for API 17 and up, but the annotation adds no version check at
 * runtime.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class HomeActivity1 extends ActivityManager implements OnClickListener {
	String ARTICLE_Price = "price";
	String ARTICLE_WAS_PRICE = "was_price";
	String ARTICLE_IMAGE_URL = "image_url";

	String CAT_ID = "id";
	String CAT_NAME = "name";
	String CAT_ICN_URL = "icon_url";
	String CAT_ARTICLE_TITLE = "title";
	/**
	 * Category prices use separate sterling and euro keys, with matching was-price keys below.
	 */
	String CAT_ARTICLE_PRICE_STERLING = "price_sterling";
	String CAT_ARTICLE_PRICE_EURO = "price_euro";
	String CAT_ARTICLE_PRICE_WAS_STERLING = "was_price_sterling";
	String CAT_ARTICLE_PRICE_WAS_EURO = "was_price_euro";
	/**
	 * Holds the same key string as ARTICLE_IMAGE_URL.
	 */
	String CAT_ARTICLE_IMAGE_URL = "image_url";
	private SharedPreferences.Editor edit;
	ImageLoader imageLoader;
	boolean isShowPrice;
	StorePreference myPreference;
	protected Typeface tfOpensans;

}
