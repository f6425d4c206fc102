/*
 * WishList is an Android screen class that extends ActivityManager and handles clicks and touches
 * itself, since it implements both listener interfaces. Its fields hold product text and price
 * strings, references to layouts, text, image and rating views, a horizontal pager, a gesture
 * detector, an image loader and a SharedPreferences handle.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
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
 * These lint suppressions only silence the listed build-time warnings for the whole class and have
 * no effect on runtime behavior.
 */
@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat",
		"InflateParams", "ShowToast" })
public class WishList extends ActivityManager implements OnClickListener,
OnTouchListener {

	// Protected, so subclasses and other classes in this package can read and set these product
	// strings directly.
	protected String productArticleId, productTitle, productDesc;
	// Starts false on every new instance, because the field initializer runs each time the class
	// is constructed.
	private boolean isShownMoreDesc = false;
	private TextView seeCommentsTitle;
	protected TextView descriptionTitle;
	private RelativeLayout videoViewLayout;
	private ImageView imageViewDetail;
	private TextView countView;
	private TextView countLike;
	private LinearLayout main, main2, likeAndView;
	private LinearLayout priceSplitDetailLayout;
	private LinearLayout priceSplitDetailLayout1;
	private RelativeLayout detailLayout;
	protected RelativeLayout.LayoutParams expandLayoutParams;
	private RelativeLayout secondMainLayout;
	private HashMap<String, String> hmDetail;
	// Static, so one list is shared by every WishList instance and keeps its contents beyond the
	// life of any single instance.
	private static ArrayList<HashMap<String, String>> proDetailImages;
	private TextView txtTitle, txtRating;
	private RatingBar ratingBar;
	private LinearLayout optionsLayout,
	product_like, availabilityLayout,
	product_view;
	private TextView checkAvailability;
	private ListView lstAvailableList;
	private HorizontalPager horizontalScrollView;
	private RelativeLayout descriptionLayout;
	private GestureDetector gestureDetector;
	protected ImageLoaderNew detailImgLoader;
	protected String productVideo,myEmailProductID;
	private ImageView pointer;
	private LinearLayout commentLayout;
	private TextView showMore;
	ImageView aBuyAsingleProductBTN;
	TextView aAddtoBasketTXT;
	TextView aEmailaProductTXT;
	ImageView myAddToBasket,myEmailaProduct;
	protected String productPrice;
	private String productPriceSterling;
	private TextView txtProductPrice;
	private TextView txtPriceFractionalNow;
	private TextView txtProductPriceWas;
	// Starts as the literal "empty" rather than null, so code that reads it before any assignment
	// gets a non-null string.
	protected String webFeature = "empty";
	private ViewGroup countLayout;
	// Not initialized here, so it takes Java's default of false until assigned.
	private boolean isShowPrice;
	RecyclerView mGridView;
	private SharedPreferences prefs;
	private String productInfoString;

}
