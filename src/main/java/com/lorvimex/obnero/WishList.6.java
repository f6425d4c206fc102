/*
 * Holds the state of a WishList screen: view references for title, prices, rating, description,
 * comments, video area and action buttons, plus product text fields, a preferences handle and
 * display flags. The class extends ActivityManager and declares itself both a click and a touch
 * listener, so instances can be registered on views for either event. Only webFeature and
 * isBuyASingleItem have field initializers.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.obnero.obnero.common.ImageLoaderNew;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.CustomTypefaceSpan;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Silences these Lint checks for every member of the class.
 */
@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat", "InflateParams", "ShowToast" })
public class WishList extends ActivityManager implements View.OnClickListener, View.OnTouchListener
{

	protected ImageLoaderNew detailImgLoader;
	// Both flags hold false until something assigns them.
	private boolean isShowPrice,isShownMoreDesc;

	private RelativeLayout wishDetail;
	private HashMap<String, String> hmDetail;
	private String productPriceSterling;
	protected String productPrice,productTitle,productDesc,productArticleId,productVideo;
	private TextView  txtTitle, txtRating;
	private LinearLayout mainLayout, grayLayout;

	private ScrollView scrollView;
	private TextView txtProductPrice;
	private TextView txtProductPriceWas;
	private GestureDetector gestureDetector;
	private TextView txtPriceFractionalNow;
	private RelativeLayout videoViewLayout;
	
	private TextView showMore;
	protected TextView descriptionTitle;
	// Two separate layout references declared on one line.
	private LinearLayout priceSplitDetailLayout;	private LinearLayout priceSplitDetailLayout1;

	ImageView myAddToBasket,myEmailaProduct;
	ImageView aBuyAsingleProductBTN;
	TextView aAddtoBasketTXT,aEmailaProductTXT;
	protected RelativeLayout.LayoutParams expandLayoutParams;
	private RatingBar ratingBar;
	private RelativeLayout descriptionLayout;
	private LinearLayout commentLayout;
	private TextView seeCommentsTitle;
	private RelativeLayout detailLayout;
	private RelativeLayout secondMainLayout;
	private SharedPreferences prefs;
	
	private String productInfoString;
	protected String myEmailProductID;
	// Static, so a single list is shared by every WishList instance and outlives any one of them;
	// each element maps string keys to string values.
	private static ArrayList<HashMap<String, String>> proDetailImages;
	// Starts as the literal text "empty" rather than null, so a read before any assignment gets a
	// non-null string.
	protected  String webFeature="empty";
	// Public and non-final, so other classes can read and change it directly; it starts false.
	public boolean isBuyASingleItem = false;
}
