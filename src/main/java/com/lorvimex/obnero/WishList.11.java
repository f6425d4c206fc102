/*
 * A class derived from ActivityManager that registers itself as both a click and a touch listener
 * and holds references to text, image, layout, list, rating and pager widgets, alongside product
 * strings such as title, price, description and video. A static list of string maps is shared by
 * every instance, while a per-instance string map, preferences handle and gesture detector hold
 * further state.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obnero.obnero.common.ImageLoaderNew;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.CustomTypefaceSpan;
import com.obnero.obnero.util.HorizontalPager;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Silences the lint checks for handler leaks, hard-coded left or right gravity, locale-free date
 * formats, inflation with a null parent and toasts built without show.
 */
@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat",
		"InflateParams", "ShowToast" })
public class WishList extends ActivityManager implements OnClickListener,
		OnTouchListener {

	private TextView checkAvailability;
	RecyclerView mGridView;
	private LinearLayout product_like, product_view;
	private ViewGroup countLayout;
	protected ImageLoaderNew detailImgLoader;
	private LinearLayout commentLayout, likeAndView, optionsLayout;
	private RelativeLayout descriptionLayout, videoViewLayout;
	private TextView showMore, countLike, countView;

	private TextView txtRating, seeCommentsTitle;

	private TextView txtTitle, txtProductPrice, txtProductPriceWas;
	private TextView txtPriceFractionalNow;

	// Starts as the literal word "empty" rather than null.
	protected String webFeature = "empty";

	private String productInfoString;

	private ListView lstAvailableList;
	private ImageView imageViewDetail, pointer;
	private LinearLayout availabilityLayout;
	// Being static, this list belongs to the class rather than to any one instance.
	private static ArrayList<HashMap<String, String>> proDetailImages;
	private SharedPreferences prefs;
	private String productPriceSterling;

	private LinearLayout priceSplitDetailLayout, priceSplitDetailLayout1;
	private RelativeLayout secondMainLayout;
	private HorizontalPager horizontalScrollView;
	private RelativeLayout detailLayout;

	protected String productPrice;
	private RatingBar ratingBar;
	// Defaults to false until assigned.
	private boolean isShowPrice;
	protected String productVideo;
	protected TextView descriptionTitle;
	// Typed as RelativeLayout parameters, so it fits only children of a RelativeLayout.
	protected RelativeLayout.LayoutParams expandLayoutParams;
	// Also false by default.
	private boolean isShownMoreDesc;
	TextView aAddtoBasketTXT, aEmailaProductTXT;
	ImageView myAddToBasket, myEmailaProduct, aBuyAsingleProductBTN;
	protected String myEmailProductID;
	private GestureDetector gestureDetector;
	// Holds string keys mapped to string values, one map per instance, unlike the static image
	// list.
	private HashMap<String, String> hmDetail;

	protected String productDesc;

	protected String productArticleId;

	protected String productTitle;

}
