/*
 * A base FragmentActivity that screen activities extend to share setup and helpers. onCreate
 * measures the display, sorts the device into phone or tablet builds, reads the session key, sync
 * flag and filter lists from the "backup_key" preferences, configures the Universal Image Loader
 * singleton and loads the asset fonts. Most helpers then read those fields, so they are only
 * meaningful after onCreate has run. Request helpers build ServiceInput descriptions that
 * executeService hands to a WebServicesTask together with a RequestCode; processOnOutput is an
 * empty hook for subclasses. Parsing helpers turn JSON replies whose "status" is "EMSE00" into
 * lists of string maps, and other helpers cover percentage sizing, navigation animations, dialogs,
 * analytics, GCM registration and two spinner adapters.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gcm.GCMRegistrar;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.obnero.reusable.CustomAlertDialog;
import com.obnero.reusable.MyHttpClient;
import com.obnero.reusable.NetworkCheck;
import com.obnero.obnero.common.ImageLoaderNew;
import com.obnero.obnero.common.ServiceHandler;
import com.obnero.obnero.common.WebServicesTask;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.model.BuyForNow;
import com.obnero.obnero.model.BuyNowItem;
import com.obnero.obnero.model.ProgressHUD;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.reusable.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.ModelUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "ViewHolder", "InflateParams" })
public class ActivityManager extends FragmentActivity {

	// screenHeight and screenWidth are raw pixel sizes filled by getDisplayDetails. leftChildWidth
	// is chosen in onCreate from screenWidth: 70% on phone builds, otherwise 25% in landscape or
	// 40% in portrait.
	protected int screenHeight, screenWidth, leftChildWidth;
	protected ArrayList<HashMap<String, String>> myCategoryDrawerListView;
	protected ArrayList<HashMap<String, String>> arrList = new ArrayList<HashMap<String, String>>();
	protected Typeface tfCalibiri;
	protected Typeface tfLoveYa;
	protected Typeface tfOpensans;
	protected Typeface tfOpensansBold;
	protected Typeface tfOpensansSemiBold;
	protected Typeface tfBubbleSans;
	protected Typeface tfChalkBoard;
	// Set once in onCreate and not refreshed later; executeService runs its own check each time
	// instead of reading this field.
	public Boolean isInternetPresent;
	protected ServiceHandler servicehandler;
	protected ProgressHUD hud;
	protected ImageLoaderNew imageLoaderNew;
	CustomAlertDialog myCustomAlertDialog;
	public ImageLoader universalImageLoader = ImageLoader.getInstance();
	private DisplayMetrics outMetrics = new DisplayMetrics();
	protected SharedPreferences prefs, prefsForCache;
	SharedPreferences.Editor aEditorActivity;
	// These are static, so every activity derived from this class overwrites them in its own
	// onCreate. They stay 0 until the first onCreate runs.
	public static int screenW = 0, screenH = 0;
	protected int isSync;
	private int size;
	// getDisplayDetailsPixel treats the pixel sizes as dp and converts them again, so at density
	// 2.0 a 720 px wide screen gives wt_px 1440.
	private float wt_px, ht_px;
	private SharedPreferences pref;
	private EasyTracker easyTracker = null;
	private Context con;
	private Class<?> navivateClass;
	// Computed by getDeviceDetails from the display metrics; it is 0 before that call.
	public double diagonalInches;
	// isPhoneBuild is also true for diagonals strictly between 6.0 and 7.5 inches, while
	// isPhoneBuild1 depends only on the CompatibilityUtil checks.
	protected boolean isPortrait, isPhoneBuild, isPhoneBuild1;
	// Universal Image loader
	public DisplayImageOptions options;
	public DisplayImageOptions options1;
	// Apart from deviceId, sessionKey and basketSessionKey, these fields are filled by
	// getDataForDetailView; until then they hold the defaults shown, such as "" for prices, "0"
	// for productArticleId and "empty" for webFeature.
	protected String product_info, deviceId, sessionKey, productPrice = "",
			productPriceSterling = "", productDesc = "", productVideo = "",
			productFirstImage = "",webFeature="empty", productTitle, productInfoString, productID,
			productArticleId = "0", basketSessionKey = "";
	String spfregID;
    
	// Read by getInputForHtmlBuyNow and not assigned in this class, so a subclass must set it,
	// together with basketSessionKey, before building that request.
	protected String basketURL;
	protected String productPriceWas = "", productPriceSterlingWas = "";
	protected ArrayList<HashMap<String, String>> productInfo = new ArrayList<HashMap<String, String>>();
	
	private boolean is_video;
	protected ArrayList<HashMap<String, String>> proDetailImages;
	protected String[] price = { "0", "5", "10", "25", "50", "100", "300+" };
	// age and ageId are parallel lists: index i in both comes from the same entry of the "ages"
	// preference array.
	protected ArrayList<String> age = new ArrayList<String>();
	protected ArrayList<String> ageId = new ArrayList<String>();
	protected ArrayList<String> category = new ArrayList<String>();

	// filterSortKeys and category are parallel: each key of the "filter_sort_list" JSON object is
	// stored here and its value goes into category at the same index.
	protected ArrayList<String> filterSortKeys = new ArrayList<String>();

	private String regId_for_PushNofication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the launching intent only brought an existing task to the front, this new instance
		// finishes at once and none of the setup below runs. Every field stays null or 0, so a
		// subclass that continues after super.onCreate must not rely on them in that case.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {

			finish();
		} else {
		
		
		// check internet connection
			isInternetPresent = getconnection().isConnectingToInternet();

		// create service handler
		servicehandler = new ServiceHandler();

		// display details
		getDisplayDetails();
		getDisplayDetailsPixel();
		// Device details
		getDeviceDetails();

		
		// For Multiple Fragments
		screenH = getScreenHeight();
		screenW = getScreenWidth();

		myCustomAlertDialog = new CustomAlertDialog(this);

		// A square screen counts as landscape, because the comparison is strict.
		if (getScreenHeight() > getScreenWidth()) {
			isPortrait = true;
		} else {
			isPortrait = false;

		}

		// && binds tighter than ||, so this reads as (diagonal strictly between 6.0 and 7.5) or
		// (not tablet and not large tablet and phone). A 7.0 inch device is therefore a phone
		// build even if isTablet reports true.
		if ((diagonalInches > 6.0 && diagonalInches < 7.5)
				|| !CompatibilityUtil.isTablet(getApplicationContext())
				&& !CompatibilityUtil.isTabletLarge(getApplicationContext())
				&& CompatibilityUtil.isPhone(getApplicationContext())) {
			isPhoneBuild = true;

		} else {
			isPhoneBuild = false;

		}
		if (!CompatibilityUtil.isTablet(getApplicationContext())
				&& !CompatibilityUtil.isTabletLarge(getApplicationContext())
				&& CompatibilityUtil.isPhone(getApplicationContext())) {
			isPhoneBuild1 = true;

		} else {
			isPhoneBuild1= false;

		}
		System.out.println("phone build...>" + isPhoneBuild);

		// ANDROID_ID is later sent as device_id by getWishList and getInputForHtmlBuyNow.
		deviceId = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);

		// resetBasketData and getInputForBuyForNow read and write this same "backup_key" file
		// through prefs.
		prefs = getSharedPreferences("backup_key",
				Context.MODE_PRIVATE);
		aEditorActivity = prefs.edit();

		sessionKey = prefs.getString("SessionKey", "");

		 
		// The default is the field's current value, which is 0 here because nothing has assigned
		// it yet.
		isSync = prefs.getInt("isSync", isSync);
		proDetailImages = new ArrayList<HashMap<String, String>>();
		imageLoaderNew = new ImageLoaderNew(getApplicationContext(),
				"ProductLazyList");

		// To get filter sort data
		final String sort = prefs.getString("filter_sort_list", "");
		final String filterAge = prefs.getString("ages", "");
		try {

			JSONObject jsonObject = new JSONObject(sort);

			Iterator<?> categorya = jsonObject.keys();
			while (categorya.hasNext()) {
				String key = (String) categorya.next().toString();
				filterSortKeys.add(key);
				category.add(jsonObject.getString(key));
			}
			// An exception part way through this loop leaves ageId and age with the entries read
			// before the failing one; both lists still have the same length.
			JSONArray aJsonArrayAge = new JSONArray(filterAge);

			for (int aIndex = 0; aIndex < aJsonArrayAge.length(); aIndex++) {
				JSONObject aAgeJsonObj = aJsonArrayAge.getJSONObject(aIndex);
				ageId.add(aAgeJsonObj.getString("code"));
				age.add(aAgeJsonObj.getString("description"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		File cacheDir = null;
		cacheDir = StorageUtils.getCacheDirectory(getApplicationContext());
		ImageLoaderConfiguration config = null;

		// The memory cache is a 2 MB LRU and the disk cache lives in the app cache directory,
		// limited to 50 MB and 100 files, with 3 loader threads. ImageLoader is a process-wide
		// singleton: the library keeps the first configuration it receives and ignores later init
		// calls, so only the first activity's onCreate takes effect.
		config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13)
				.diskCache(new UnlimitedDiscCache(cacheDir))
				.diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
				.threadPoolSize(3).build();
		ImageLoader.getInstance().init(config);
		// options draws images with corners rounded by 15 px; options1 is the same without
		// rounding. Both show the place_holder drawable while loading.
		options = new DisplayImageOptions.Builder()
				.displayer(new RoundedBitmapDisplayer(15)).cacheInMemory(true)
				.showImageOnLoading(R.drawable.place_holder).build();
		options1 = new DisplayImageOptions.Builder().cacheInMemory(true)
				.showImageOnLoading(R.drawable.place_holder).build();

		// Example: a phone build 1080 px wide gives 756; a tablet 1920 px wide in landscape gives
		// 480; a tablet 1200 px wide in portrait also gives 480. The casts truncate toward zero.
		if (isPhoneBuild) {
			leftChildWidth = getWidthByPercentage(70);
		} else {
			if (!isPortrait)
				leftChildWidth = getWidthByPercentage(25);
			else
				leftChildWidth = getWidthByPercentage(40);

		}

		hud = new ProgressHUD(this);

		/*
		 * Calling fonts in asset folder
		 */

		tfCalibiri = Typeface.createFromAsset(getAssets(),
				"fonts/Calibri.ttf");
		tfLoveYa = Typeface.createFromAsset(getAssets(),
				"fonts/LoveYaLikeASister.ttf");
		tfOpensans = Typeface.createFromAsset(getAssets(),
				"fonts/OpenSans-Regular.ttf");
		tfOpensansBold = Typeface.createFromAsset(getAssets(),
				"fonts/OpenSans-Bold.ttf");
		tfOpensansSemiBold = Typeface.createFromAsset(getAssets(),
				"fonts/OpenSans-Semibold.ttf");
		tfBubbleSans = Typeface.createFromAsset(getAssets(),
				"fonts/BubblegumSans-Regular.ttf");
		tfChalkBoard = Typeface.createFromAsset(getAssets(),
				"fonts/chalkboard-bold.ttf");

		// This uses the same condition as isPhoneBuild, so every phone build is locked to
		// portrait. fitOrientation uses a 6.5 inch lower bound instead of 6.0.
		if ((diagonalInches > 6.0 && diagonalInches < 7.5)
				|| !CompatibilityUtil.isTablet(getApplicationContext())
				&& !CompatibilityUtil.isTabletLarge(getApplicationContext())
				&& CompatibilityUtil.isPhone(getApplicationContext())) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		}}

	}

	// Reset Basket Data
	public void resetBasketData() {
		try {
			// This reassigns the shared prefs and aEditorActivity fields to the same "backup_key"
			// file, with mode 0 (MODE_PRIVATE). commit writes synchronously before the method
			// returns.
			prefs = getSharedPreferences("backup_key", 0);
			aEditorActivity = prefs.edit();
			aEditorActivity.putBoolean("basket_user_status", false);
			aEditorActivity.putBoolean("basket_single_product", false);
			aEditorActivity.putString("basket_article_id", "");
			aEditorActivity.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setOrientation() {
		// The request locks to the sensor variant of the current orientation, so the screen can
		// still flip between the two landscape (or two portrait) sides but cannot switch between
		// landscape and portrait.
		int currentOrientation = getResources().getConfiguration().orientation;
		if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
	}

	public void fitOrientation() {

		// Unlike onCreate, the diagonal range starts above 6.5 inches. Devices outside the phone
		// condition get UNSPECIFIED, which leaves the choice of orientation to the system.
		if ((diagonalInches > 6.5 && diagonalInches < 7.5)
				|| !CompatibilityUtil.isTablet(getApplicationContext())
				&& !CompatibilityUtil.isTabletLarge(getApplicationContext())
				&& CompatibilityUtil.isPhone(getApplicationContext())) {
			
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		} else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	// To get dp value
	protected int getDpValue(int dps) {
		final float scale = getApplicationContext().getResources()
				.getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 1.5 gives 15.5,
		// which the cast truncates to 15; 11 dp at density 1.5 gives 17.0, so 17.
		int pixels = (int) (dps * scale + 0.5f);
		return pixels;
	}

	// Input params for the wishlist icons url
	protected ServiceInput getInputForIcons() {
		// This only describes a GET request; nothing is sent until the caller passes it to
		// executeService.
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.GET);
		input.setUrl(Constants.URLs.OBNERO_ICONS);

		return input;

	}

	// Counts how often each article id occurs and only logs the result. The caller's list is
	// modified in place: each entry is removed from it as it is counted.
	protected void getInputForWishListBuyForNow(
			ArrayList<HashMap<String, String>> aWishListHoleDefaultData) {

		ObneroBasketData.sharedInstance(
				getApplicationContext()).getArticleDetails();
		
		ArrayList<HashMap<String, String>> aDummyArticleId = new ArrayList<HashMap<String, String>>();
		System.out.println("datas"+aWishListHoleDefaultData);
		// count the occurrences of each article id
		// Each pass removes the entry at aIndex, so the next id moves up to it.
		for (int aIndex = 0; aIndex < aWishListHoleDefaultData.size();) {
			String aArticleID=aWishListHoleDefaultData.get(aIndex).get("article_id");
			int aCount=0;
			// The inner scan starts at aIndex, so its first match is the entry itself. remove(j--)
			// steps j back so the element that shifts into slot j is still checked after j++.
			for (int j= aIndex;j < aWishListHoleDefaultData.size() ; j ++) {
				
				if (Objects.equals(aArticleID, aWishListHoleDefaultData.get(j).get("article_id")) ) {
					aWishListHoleDefaultData.remove(j--);
					aCount +=1; 
				}
				
				// The pair is recorded when the scan reaches the last remaining index; once
				// recorded, j++ equals the size and the scan ends, so each id is recorded once.
				// Trace for ids [A,B,A]: the first pass removes both A entries and records A with
				// count 2; the second pass removes B and records B with count 1, leaving the
				// caller's list empty.
				if(j==aWishListHoleDefaultData.size()-1){
					HashMap<String, String> aMap1 = new HashMap<String, String>();
					aMap1.put("article_id", aArticleID);
					aMap1.put("count", aCount+"");
					aDummyArticleId.add(aMap1);
					}
				
			}

		}
		System.out.println("DUMMY DATA" +aDummyArticleId);
	}

	protected ServiceInput getInputForBuyForNow() {
		ArrayList<HashMap<String, String>> aDatasBuyNow = new ArrayList<HashMap<String, String>>();

		// The basket entries are maps carrying "article_id" and "count"; "localResponse" in prefs
		// holds a reply that getOnlineArticles reduces to the ids of online articles.
		aDatasBuyNow = ObneroBasketData.sharedInstance(
				getApplicationContext()).getArticleDetails();

		String aOnlineArticleIds = prefs.getString("localResponse", null);
		ArrayList<String> currentDatas = new ArrayList<String>();
		
		currentDatas = getOnlineArticles(aOnlineArticleIds);
		
		// drop basket articles that are not online
		for (int aIndex = 0; aIndex < aDatasBuyNow.size(); aIndex++) {

			// Filtering only happens when the online list is non-empty, so a missing or
			// non-"EMSE00" response keeps every basket entry. After a removal, aIndex-- keeps the
			// next entry from being skipped when the list shifts left.
			if (currentDatas.size()>0 && !currentDatas
					.contains(aDatasBuyNow.get(aIndex).get("article_id"))) {
				aDatasBuyNow.remove(aIndex);
				aIndex--;
			}
		}
		ServiceInput input = new ServiceInput();

		input.setUrl(Constants.URLs.LIVE_BASKET);
		input.setRequestType(Constants.RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		BuyForNow data = new BuyForNow();
		List<BuyNowItem> items = new ArrayList<BuyNowItem>();
		// Integer.valueOf throws NumberFormatException if a "count" value is not a whole number.
		// When the filtered basket is empty, the loop body never runs and setItems is not called.
		for (int i = 0; i < aDatasBuyNow.size(); i++) {
			BuyNowItem item = new BuyNowItem();
			item.setProductId(aDatasBuyNow.get(i).get("article_id"));
			item.setQty(Integer.valueOf(aDatasBuyNow.get(i).get("count")));

			items.add(item);
			data.setItems(items);

		}
		data.setSession_key(sessionKey);
		// The store id falls back to 2 when no "country_code" has been saved. The whole BuyForNow
		// object travels as one form field named "data", holding the ModelUtil.serialize output.
		data.setStoreId(prefs.getInt("country_code", 2));

		params.add(new BasicNameValuePair("data",
				ModelUtil.serialize(data)));
		input.setUrlParams(params);
		return input;

	}

	public String getBasketCount() {

		// This gives the same total as getBasketCountInt, converted to a String by concatenating
		// with "".
		return ObneroBasketData.sharedInstance(getApplicationContext())
				.getTotalArticleCount() + "";
	}

	public int getBasketCountInt() {

		return ObneroBasketData.sharedInstance(getApplicationContext())
				.getTotalArticleCount();
	}

	public int setTextPixel(TextView text, int textPixel) {
		size = textPixel;
		return size;
	}

	public void getDeviceDetails() {

		// outMetrics must already be filled by getDisplayDetails. The inch sizes divide pixels by
		// the physical dpi reported for each axis.
		int widthPixels = outMetrics.widthPixels;
		int heightPixels = outMetrics.heightPixels;
		float widthDpi = outMetrics.xdpi;
		float heightDpi = outMetrics.ydpi;
		float widthInches = widthPixels / widthDpi;
		float heightInches = heightPixels / heightDpi;

		// Pythagoras on the two inch sizes. Example: 1080 x 1920 px at 480 dpi gives 2.25 and 4.0
		// inches, so the diagonal is the square root of 21.0625, about 4.59.
		diagonalInches = Math.sqrt((widthInches * widthInches)
				+ (heightInches * heightInches));

		System.out.println("screen resoulution------->" + diagonalInches
				+ "--Width inch=" + widthInches + "Hght inch=" + heightInches);
		System.out.println("screen resoulution------->" + diagonalInches
				+ "--Width px=" + wt_px + "Hght px=" + ht_px);
		System.out.println("screen resoulution------->" + diagonalInches
				+ "--Width dp=" + widthDpi + "Hght dp=" + heightDpi);
		// These branches only log. Exact equality with whole numbers rarely matches a computed
		// double, and values of exactly 7.5 or 8.5 fall through every branch.
		if (diagonalInches == 1.0) {
			System.out.println("1 inch");

		} else if (diagonalInches == 2.0) {

			System.out.println("2 inch");

		} else if (diagonalInches == 3.0) {
			System.out.println("3 inch");

		} else if (diagonalInches == 4.0) {
			System.out.println("4 inch");

		} else if (diagonalInches == 5.0) {
			System.out.println("5 inch");

		} else if (diagonalInches == 6.0) {
			System.out.println("6 inch");

		} else if (diagonalInches > 6.0 && diagonalInches < 7.5) {
			System.out.println("7 inch");

		} else if (diagonalInches > 7.5 && diagonalInches < 8.5) {
			System.out.println("8 inch");

		} else if (diagonalInches == 9.0) {
			System.out.println("9 inch");

		} else if (diagonalInches == 10.0) {
			System.out.println("10 inch");

		}

	}

	/* Computes the pixel size for the specific screen resolution */

	public void getDisplayDetailsPixel() {

		// COMPLEX_UNIT_DIP multiplies by the display density, and the input here is already in
		// pixels. For example, 1920 px at density 3.0 becomes 5760.
		ht_px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				screenHeight, getResources().getDisplayMetrics());
		wt_px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				screenWidth, getResources().getDisplayMetrics());

	}

	public double getScreenHeightPixel() {
		return ht_px;
	}

	public double getScreenWidthPixel() {
		return wt_px;
	}

	public int getWidthByPercentagePixel(double k) {

		// The percentage is of the density-scaled wt_px, not of screenWidth: 50 with wt_px 1440
		// gives 720.
		int result = (int) (wt_px * k / 100.0);

		return result;
	}

	public int getHeightByPercentagePixel(double d) {
		int result = (int) (ht_px * d / 100.0);

		return result;
	}

	protected Bitmap downScaleImages(int input) {
		BitmapFactory.Options bitmap = new BitmapFactory.Options();
		// A sample size of 1 decodes the resource at full size; downSample lets the caller choose
		// the factor.
		bitmap.inSampleSize = 1;

		return BitmapFactory.decodeResource(getResources(), input, bitmap);
	}

	/*
	 * To Navigate from one Activity to another Activity
	 * 
	 * @Parameters:Parent Context , Child Activity Context
	 */

	public void navigateTo(Context context, Class<?> anotherClass) {
		Intent intent = new Intent(context, anotherClass);
		// setFlags replaces every other intent flag with FLAG_FROM_BACKGROUND alone.
		intent.setFlags(Intent.FLAG_FROM_BACKGROUND);
		startActivity(intent);

		// The comparison uses the same screenHeight and screenWidth fields in both operands:
		// portrait plays the left/right slide, and landscape or square screens play the up/bottom
		// slide.
		if (getScreenHeight() > screenWidth) {
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
		} else {
			overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_bottom);
		}
	}

	public void navigateTo(Context applicationContext, Class<?> class1,
			Bundle bundle) {
		Intent intent = new Intent(applicationContext, class1);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_FROM_BACKGROUND);
		startActivity(intent);
		// Both branches play the same up/bottom animation, whatever the orientation.
		if (getScreenHeight() > screenWidth) {
			overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_bottom);
		} else {
			overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_bottom);
		}
	}

	/*
	 * To show the Message with Navigation Purpose
	 * 
	 * @Parameters:Msg , Title ,Context,Class Name
	 */

	public void showMsgnavigateTo(String msg, String title, Context context,
			Class<?> anotherClass) {

		// The target is kept in fields because the OK listener reads them only when it is clicked.
		// A second call before that click overwrites both fields, so the first dialog's OK would
		// open the second target.
		con = context;
		navivateClass = anotherClass;
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		// setCancelable(false) means back or an outside touch does not close the dialog; only OK
		// or "Not now" does.
		alert.setMessage(msg)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						Intent navigatePage = new Intent(con, navivateClass);
						startActivity(navigatePage);

					}
				}).setCancelable(false).setTitle(title)
				.setNegativeButton("Not now", new DialogInterface.OnClickListener() {


					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
					}
				}).show();
	}

	/*
	 * To get the Display Details
	 */
	public void getDisplayDetails() {

		Display display = getWindowManager().getDefaultDisplay();
		// This fills the shared outMetrics that getDeviceDetails reads later.
		display.getMetrics(outMetrics);
		screenHeight = outMetrics.heightPixels;
		screenWidth = outMetrics.widthPixels;

	}

	/*
	 * To get the ScreenHeight
	 */
	public int getScreenHeight() {
		return screenHeight;
	}

	/*
	 * To get the ScreenWidth
	 */
	public int getScreenWidth() {
		return screenWidth;
	}

	/*
	 * To get the object of ConectionDetector class which will return the
	 * internet connection status
	 */
	public NetworkCheck getconnection() {
		// A new NetworkCheck is created on each call, so each check reflects the connection state
		// at that moment.
		NetworkCheck cd = new NetworkCheck(getApplicationContext());
		return cd;
	}

	/*
	 * Method to calculate width of the screen based on its percent
	 */
	public int getWidthByPercentage(double i) {

		// The result is truncated: 40 percent of 1080 gives 432, and 33.3 percent of 1080 gives
		// 359.
		int result = (int) (screenWidth * i / 100.0);

		return result;

	}

	/*
	 * To calculate height of element based on the screen height percent
	 */
	public int getHeightByPercentage(double d) {
		int result = (int) (screenHeight * d / 100.0);

		return result;
	}

	public int getPercentage(int size, int percentage) {

		// This is integer arithmetic: 7 at 50 percent gives 3. size * percentage is computed
		// before the division, so very large sizes can overflow int.
		int result = (size * percentage) / 100;

		return result;

	}

	public static void openActivity(Activity contextPackage, Class<?> cls,
			Bundle navigationInfo, String navigationAction) {

		Intent intentProductDetails = new Intent(contextPackage, cls);
		// The whole bundle travels as one nested extra under "navigation_info", and
		// navigationAction becomes the intent action for the target to read.
		intentProductDetails.putExtra("navigation_info", navigationInfo);
		intentProductDetails.setAction(navigationAction);
		contextPackage.startActivity(intentProductDetails);
		// The calling activity finishes, so back from the new screen does not return to it.
		contextPackage.finish();

	}

	public GradientDrawable customShapeDrawable(int rt, int rtB, int lt, int ltB,
			String hexaColor) {
		GradientDrawable drawable = null;
		float cornerL = rt;
		float cornerA = rtB;
		float cornerB = lt;
		float cornerC = ltB;

		float[] corners = { cornerL, cornerA, cornerB, cornerC };
		drawable = new GradientDrawable();
		// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
		// IllegalArgumentException for text it cannot parse.
		drawable.setColor(Color.parseColor(hexaColor));
		drawable.setCornerRadii(corners);

		return drawable;
	}

	public GradientDrawable drawable(String color, int Radious)
	{
		GradientDrawable tt = new GradientDrawable();
		tt.setColor(Color.parseColor(color));
		tt.setShape(GradientDrawable.RECTANGLE);
		// The corner radius is a percentage of the screen width, not a pixel count: Radious 2 on a
		// 1080 px screen gives 21 px.
		tt.setCornerRadius(getWidthByPercentage(Radious));
		return tt;
	}


	public ServiceInput getInputForCountryList() {
		ServiceInput input = new ServiceInput();
		
		input.setUrl(Constants.URLs.COUNTRY_LIST);
		input.setRequestType(Constants.RequestType.GET);
		return input;
	}

	protected ServiceInput getInputForHtmlBuyNow() {

		ServiceInput input = new ServiceInput();

		input.setUrl(basketURL);
		input.setRequestType(Constants.RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The reply to this request is handled by whoever executes it. deviceId comes from
		// onCreate, so it is null if onCreate took the early-finish path.
		params.add(new BasicNameValuePair("SessionKey", basketSessionKey));
		params.add(new BasicNameValuePair("device_id", deviceId));
		System.out.println("DEVICESSS" + deviceId);
		input.setUrlParams(params);

		return input;
	}

	public ServiceInput getInputForChangeCredential(String oldPword,
			String confirmPword, String sessionKey) {

		ServiceInput input = new ServiceInput();

		input.setUrl(Constants.URLs.CHANGE_PASSWORD);
		input.setRequestType(Constants.RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("old_password", oldPword));
		params.add(new BasicNameValuePair("new_password", confirmPword));
		// The caller passes the session key explicitly; the sessionKey field read in onCreate is
		// shadowed here and is not used.
		params.add(new BasicNameValuePair("session_key", sessionKey));

		input.setUrlParams(params);
		return input;
	}



	protected ServiceInput setInputForDetails(String id) {
		ServiceInput input = new ServiceInput();
		 
		input.setUrl(Constants.URLs.ARTICLE_DETAILS);

		input.setRequestType(Constants.RequestType.POST);
		ArrayList<NameValuePair> serviceParams = new ArrayList<NameValuePair>();
		serviceParams.add(new BasicNameValuePair("article_id", id));
		// The country id falls back to 2 when no "country_code" is saved, matching the other
		// request builders.
		serviceParams.add(new BasicNameValuePair("country_id", prefs.getInt(
				"country_code", 2) + ""));
		input.setUrlParams(serviceParams);

		return input;
	}

	public ServiceInput getInputForChangeCredential(String country_code,
			String email, String password, String name, String surName,
			String address1, String address2, String address3, String country,
			String postCode, String County, String mobile, String landLine) {

		ServiceInput input = new ServiceInput();

		input.setUrl(Constants.URLs.LIVE_REGISTER);
		input.setRequestType(Constants.RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("StoreId", country_code));
		params.add(new BasicNameValuePair("Email", email));
		params.add(new BasicNameValuePair("Password", password));
		params.add(new BasicNameValuePair("FirstName", name));
		params.add(new BasicNameValuePair("LastName", surName));
		params.add(new BasicNameValuePair("Address1", address1));
		// The second and third address lines are joined with no separator into a single Address2
		// field: "Flat 2" and "High St" become "Flat 2High St". City is sent empty.
		params.add(new BasicNameValuePair("Address2", address2 + address3));
		params.add(new BasicNameValuePair("City", ""));
		params.add(new BasicNameValuePair("Country", country));
		params.add(new BasicNameValuePair("PostCode", postCode));
		params.add(new BasicNameValuePair("Region", County));
		params.add(new BasicNameValuePair("Mobile", mobile));
		params.add(new BasicNameValuePair("Phone", landLine));

		input.setUrlParams(params);

		return input;
	}
	public ServiceInput getInputForCountyList() {
			ServiceInput input = new ServiceInput();

			input.setUrl(Constants.URLs.COUNTY_LIST);
			input.setRequestType(Constants.RequestType.GET);

			return input;
		}
		
	// Spinner for country
	public class CountryAdapter extends BaseAdapter {

		List<HashMap<String, String>> countryList;

		/**
		 * The adapter keeps the caller's list reference, so later changes to that list appear
		 * after notifyDataSetChanged.
		 */
		public CountryAdapter(List<HashMap<String, String>> cList) {
			countryList = cList;
		}

		@Override
		public int getCount() {

			// A null list is shown as empty rather than failing.
			return countryList != null ? countryList.size() : 0;
		}

		@Override
		public Object getItem(int position) {

			// getItem and getItemId return null and 0 for every position, so selection handling
			// must index countryList directly.
			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			(convertView) = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(android.R.layout.simple_list_item_single_choice,
							null);
			
			
			CheckedTextView textView = (CheckedTextView) convertView;
			// The label comes from the "Name" key with a capital N; CountyAdapter reads lowercase
			// "name". A new row is inflated on every call, whatever convertView holds.
			textView.setText(countryList.get(position).get("Name"));
			textView.setMaxWidth(getWidthByPercentage(40.0));
			textView.setTextColor(Color.BLACK);
			return textView;
		}
	}

	protected List<HashMap<String, String>> getProductDetails(
			String product_info) {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		try {

			// The input must be a JSON array whose elements each carry "name" and "value". On a
			// parse error, the list returned holds the pairs read before the failure.
			JSONArray array = new JSONArray(product_info);
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {

					JSONObject obj = new JSONObject(array.getString(i));
					HashMap<String, String> product = new HashMap<String, String>();
					String name = obj.getString("name");
					String value = obj.getString("value");
					product.put("name", name);
					product.put("value", value);

					list.add(product);
				}
				return list;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

	
	// Parses the wishlist data
	public ArrayList<HashMap<String, String>> getwishList(String result) {

		ArrayList<HashMap<String, String>> myWishList = new ArrayList<HashMap<String, String>>();
		if (result != null) {
			try {
				// converting string into json object
				JSONObject resultArray = new JSONObject(result);
				// Only replies whose status is "EMSE00" are parsed; any other status, a missing
				// key or unparsable text yields an empty list.
				if (resultArray.getString("status").equals("EMSE00")) {

					JSONArray getListKids = resultArray.getJSONObject("data")
							.getJSONArray("whislists");

					// looping through All item

					for (int i = 0; i < getListKids.length(); i++) {
						JSONObject getKidsData = getListKids.getJSONObject(i);
						HashMap<String, String> wishMap = new HashMap<String, String>();

						wishMap.put("avatar_id", getKidsData
								.getString("avatar_id"));
						wishMap.put("user_id",
								getKidsData.getString("user_id"));
						wishMap.put("name", getKidsData.getString("name"));
						wishMap.put("dob", getKidsData.getString("dob"));
						// The first entry (index 0) gets no "article_id" key, so get("article_id")
						// returns null for it. getTickedArticles skips the same entry.
						if(i != 0){
							wishMap.put("article_id", getKidsData.getString("article_id"));
						}
						wishMap.put("kid_id", getKidsData.getString("kid_id"));
						wishMap.put("product_id",
								getKidsData.getString("product_id"));
						wishMap.put("icon_url",
								getKidsData.getString("icon_url"));
						wishMap.put("theme_url",
								getKidsData.getString("theme_url"));
						// A missing key in a later entry throws JSONException; the catch then
						// falls through to return the entries gathered before it.
						myWishList.add(wishMap);
						
					}

					return myWishList;
				}

			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		
		return myWishList;

	}


	//Tick articles
	public ArrayList<HashMap<String, String>> getTickedArticles(String result) {

		ArrayList<HashMap<String, String>> myWishList = new ArrayList<HashMap<String, String>>();
		if (result != null) {
			try {
				// converting string into json object
				JSONObject resultArray = new JSONObject(result);
				if (resultArray.getString("status").equals("EMSE00")) {

					JSONArray getListKids = resultArray.getJSONObject("data")
							.getJSONArray("whislists");

					// looping through all items except the first

					for (int i = 0; i < getListKids.length(); i++) {

						// Index 0 is skipped, matching getwishList, which stores no article id for
						// that entry.
						if(i != 0){
							JSONObject getKidsData = getListKids.getJSONObject(i);

							HashMap<String, String> wishMap = new HashMap<String, String>();
							wishMap.put("article_id", getKidsData.getString("article_id"));
							myWishList.add(wishMap);
							
						}
						
					}

					return myWishList;
				}

			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		return myWishList;

	}

	public ArrayList<HashMap<String, String>> getKidForProduct(
			String productArticleId,
			ArrayList<HashMap<String, String>> wishList) {

		ArrayList<HashMap<String, String>> duplicateRemove = new ArrayList<HashMap<String, String>>();
		ArrayList<Integer> removeduplicate = new ArrayList<Integer>();
		for (int i = 0; i < wishList.size(); i++) {
			// Entries with an empty kid_id are left out. An entry is added once for each remaining
			// wishlist row, so a kid with three rows appears three times in the result.
			if (!wishList.get(i).get("kid_id").equals("")) {

				HashMap<String, String> removeDupMap = new HashMap<String, String>();
				removeDupMap.put("kid_id", wishList.get(i).get("kid_id"));
				removeDupMap.put("name", wishList.get(i).get("name"));
				removeDupMap.put("icon_url", wishList.get(i).get("icon_url"));
				removeDupMap.put("name", wishList.get(i).get("name"));
				removeDupMap.put("avatar_id", wishList.get(i)
						.get("avatar_id"));
				removeDupMap.put("product_id", wishList.get(i)
						.get("product_id"));
				removeDupMap
						.put("theme_url", wishList.get(i).get("theme_url"));
				removeDupMap.put("dob", wishList.get(i).get("dob"));

				// for checking the product is exist on wishlist to update the icon
				if (productArticleId.equals(wishList.get(i).get("article_id"))) {
					removeDupMap.put("tick", "yes");
				} else {
					removeDupMap.put("tick", "no");
				}

				// parseInt throws NumberFormatException if a kid_id is not numeric, which aborts
				// the whole method.
				removeduplicate.add(Integer.parseInt(wishList.get(i).get(
						"kid_id")));
				duplicateRemove.add(removeDupMap);

			}
		}

		
		return duplicateRemove;
	}

	public void showProductZoomView(Context context,
			ArrayList<String> imgList, int position) {
		Bundle bundle = new Bundle();

		// The zoom screen reads the image list from "imagesViewPager" and the starting page from
		// "slidePosition".
		bundle.putStringArrayList("imagesViewPager", imgList);
		bundle.putInt("slidePosition", position);
		Intent zoomingViewPager = new Intent(context, ZoomingViewPager.class);
		zoomingViewPager.putExtras(bundle);
		startActivity(zoomingViewPager);

	}

	
	// Wishlist service input for the wishlist data
	public ServiceInput getWishList() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl(Constants.URLs.WHISHLIST);
		System.out.println("DEVICE ID" + deviceId);
		System.out.println("Sync list" + prefs.getInt("isSync", 0)
				+ prefs.getString("userid", null) + " cntry "
				+ prefs.getInt("country_code", 2));
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// A user with no saved "userid" is sent as "0", so the server can still identify the
		// request by device_id.
		params.add(new BasicNameValuePair("user_id", prefs.getString(
				"userid", null) == null ? "0" : prefs.getString("userid",
				null)));
		params.add(new BasicNameValuePair("device_id", deviceId));
		params.add(new BasicNameValuePair("country_id", prefs.getInt(
				"country_code", 2) + ""));
		// sync_wishlist is read fresh from prefs and falls back to 0; the isSync field set in
		// onCreate is not used here.
		params.add(new BasicNameValuePair("sync_wishlist", prefs.getInt(
				"isSync", 0) + ""));
		input.setUrlParams(params);

		return input;
	}
	
	
  public List<String> getTickListForProduct(String result){
		
	  List<String> list  = new ArrayList<String>(); 
	  ArrayList<HashMap<String, String>> tickArticleList = getTickedArticles(result);
	  
	  // The resulting list holds the article ids of every wishlist entry after the first, in reply
	  // order.
	  for(int i=0;i<tickArticleList.size();i++){
		   
		  list.add(tickArticleList.get(i).get("article_id"));
	  }
		
		return list;
	} 
	

  // Products of the given article list that are in the remove list
  public ArrayList<HashMap<String, String>> getRemoveDupList(ArrayList<HashMap<String, String>> articleList,
			ArrayList<Integer> proRemoveList,String selectKidName) {
		ArrayList<HashMap<String, String>> productList = new ArrayList<HashMap<String, String>>();
		
		for(int i=0; i<articleList.size(); i++){
		
			// An article is kept when its numeric article_id is in proRemoveList. parseInt throws
			// on a non-numeric id, and every article must have an "is_promotion" value for the
			// check below.
			if(proRemoveList.contains(Integer.parseInt(articleList.get(i).get("article_id")))){
				HashMap<String,String> proMap = new HashMap<String, String>();
				proMap.put("id", articleList.get(i).get("id"));
				proMap.put("title", articleList.get(i).get("title"));
				proMap.put("article_id", articleList.get(i).get("article_id"));
				proMap.put("price_sterling",articleList.get(i).get("price_sterling"));
				proMap.put("price_euro",articleList.get(i).get("price_euro"));
				proMap.put("was_price_sterling", articleList.get(i).get("was_price_sterling"));
				proMap.put("was_price_euro",articleList.get(i).get("was_price_euro"));
				proMap.put("exclusive",articleList.get(i).get("exclusive"));
				proMap.put("starbuy",articleList.get(i).get("starbuy"));
				proMap.put("is_promotion",articleList.get(i).get("is_promotion"));
				// list_url is copied only for promotional articles. Other results lack that key,
				// and every result carries selectKidName under "name".
				if(articleList.get(i).get("is_promotion").equals("true")){
					proMap.put("list_url",articleList.get(i).get("list_url"));
				}
				
				proMap.put("image_url", articleList.get(i).get("image_url"));
				proMap.put("image_width", articleList.get(i).get("image_width"));
				proMap.put("image_height", articleList.get(i).get("image_height"));
				proMap.put("is_video", articleList.get(i).get("is_video"));
				proMap.put("name", selectKidName);
				productList.add(proMap);
			}
			
		}
		return productList ;
	}
  
  // Get online articles
	public ArrayList<String> getOnlineArticles(String response) {
		ArrayList<String> list = new ArrayList<String>();

		// The test looks for "EMSE00" anywhere in the text, not only in "status". Null, a reply
		// without it, or a parse error gives an empty list, and getInputForBuyForNow then keeps
		// every basket item.
		if (response != null && response.contains("EMSE00")) {
			try {
				JSONObject json = new JSONObject(response);
				JSONArray json1 = json.getJSONArray("data");
				for (int i = 0; i < json1.length(); i++) {
					HashMap<String, String> hm = new HashMap<String, String>();
					hm.put("article_id", json1.getJSONObject(i).getString(
							"article_id"));
					hm.put("title", json1.getJSONObject(i).getString("title"));
					// Only the article ids are returned, in reply order.
					list.add(json1.getJSONObject(i).getString("article_id"));
				}
				return list;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;

	}
	
	
	public ArrayList<HashMap<String, String>> getArticles(String result) {

		ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
		if (result != null) {
			try {
				JSONObject resultArray = new JSONObject(result);
				if (resultArray.getString("status").equals("EMSE00")) {

					JSONArray getListArticles = resultArray.getJSONObject(
							"data").getJSONArray("articles");

					// looping through All item

					for (int i = 0; i < getListArticles.length(); i++) {
						JSONObject getKidsArticles = getListArticles
								.getJSONObject(i);

						HashMap<String, String> articleMap = new HashMap<String, String>();

						articleMap.put("id", getKidsArticles.getString("id"));
						articleMap.put("title",
								getKidsArticles.getString("title"));
						articleMap.put("article_id",
								getKidsArticles.getString("article_id"));
						articleMap.put("price_sterling", getKidsArticles
								.getString("price_sterling"));
						articleMap.put("was_price_sterling", getKidsArticles
								.getString("was_price_sterling"));
						articleMap.put("price_euro",
								getKidsArticles.getString("price_euro"));
						articleMap.put("was_price_euro",
								getKidsArticles.getString("was_price_euro"));
						articleMap.put("description",
								getKidsArticles.getString("description"));

						// Keys are renamed here: image_url is stored as "images", image_width as
						// "width" and image_height as "height". getArticlesWishList keeps the
						// original names.
						articleMap.put("images",
								getKidsArticles.getString("image_url"));
						articleMap.put("width",
								getKidsArticles.getString("image_width"));
						articleMap.put("height",
								getKidsArticles.getString("image_height"));
						myArticles.add(articleMap);

					}

					return myArticles;
				}

			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		return myArticles;
	}
	public ArrayList<HashMap<String, String>> getArticlesWishList(String result) {

		ArrayList<HashMap<String, String>> myArticlesWishList = new ArrayList<HashMap<String, String>>();
		try {

			if (result != null) {
				JSONObject resultArray = new JSONObject(result);
				if (resultArray.getString("status").equals("EMSE00")) {

					JSONArray getListArticles = resultArray.getJSONObject(
							"data").getJSONArray("articles");

					// looping through All item

					for (int i = 0; i < getListArticles.length(); i++) {

						HashMap<String, String> articleMap = new HashMap<String, String>();
						JSONObject getKidsArticles = getListArticles
								.getJSONObject(i);

						articleMap.put("id", getKidsArticles.getString("id"));
						articleMap.put("title",
								getKidsArticles.getString("title"));
						articleMap.put("article_id",
								getKidsArticles.getString("article_id"));

						articleMap.put("price_sterling", getKidsArticles
								.getString("price_sterling"));
						articleMap.put("price_euro", getKidsArticles.getString("price_euro"));
						articleMap.put("was_price_sterling", getKidsArticles
								.getString("was_price_sterling"));
						articleMap.put("was_price_euro", getKidsArticles.getString("was_price_euro"));
						articleMap.put("exclusive",
								getKidsArticles.getString("exclusive"));
						articleMap.put("starbuy",
								getKidsArticles.getString("starbuy"));
						articleMap.put("is_promotion",getKidsArticles.getString("is_promotion"));
						// When an article has several promotions, each pass overwrites "list_url",
						// so the last promotion's value wins: with three promotions the third
						// one's list_url is kept.
						if(getKidsArticles.getString("is_promotion").equals("true")){
							
							JSONArray aJsonPromotions = getKidsArticles.getJSONArray("promotions");
							for(int aIndex = 0 ; aIndex< aJsonPromotions.length(); aIndex++){
								
								articleMap.put("list_url", aJsonPromotions.getJSONObject(aIndex).getString("list_url"));
							}
						}
						articleMap.put("image_url",
								getKidsArticles.getString("image_url"));
						articleMap.put("image_width",
								getKidsArticles.getString("image_width"));
						articleMap.put("image_height",
								getKidsArticles.getString("image_height"));
						articleMap.put("is_video",
								getKidsArticles.getString("is_video"));

						
						myArticlesWishList.add(articleMap);

					}

					return myArticlesWishList;
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return myArticlesWishList;
	}

	

	public ArrayList<String> getWishListArticleID(String result) {

		ArrayList<HashMap<String, String>> myArticlesWishList = new ArrayList<HashMap<String, String>>();
		ArrayList<String> myArticlesWishArrayList = new ArrayList<String>();

		if (result != null) {
			try {
				JSONObject resultArray = new JSONObject(result);
				if (resultArray.getString("status").equals("EMSE00")) {

					JSONArray getListArticles = resultArray.getJSONObject(
							"data").getJSONArray("articles");

					// looping through All item

					for (int i = 0; i < getListArticles.length(); i++) {

						HashMap<String, String> articleMap = new HashMap<String, String>();
						JSONObject getKidsArticles = getListArticles
								.getJSONObject(i);

						articleMap.put("id", getKidsArticles.getString("id"));
						articleMap.put("title",
								getKidsArticles.getString("title"));
						articleMap.put("article_id",
								getKidsArticles.getString("article_id"));
						// Only these ids are returned, in reply order. A JSONException in a later
						// article leaves the ids already added.
						myArticlesWishArrayList.add(getKidsArticles
								.getString("article_id"));

						articleMap.put("price_sterling", getKidsArticles
								.getString("price_sterling"));
						articleMap.put("price_euro", getKidsArticles.getString("price_euro"));
						articleMap.put("was_price_sterling", getKidsArticles
								.getString("was_price_sterling"));
						articleMap.put("was_price_euro", getKidsArticles.getString("was_price_euro"));
						articleMap.put("exclusive",
								getKidsArticles.getString("exclusive"));
						articleMap.put("starbuy",
								getKidsArticles.getString("starbuy"));
						articleMap.put("is_promotion",getKidsArticles.getString("is_promotion"));
						
						articleMap.put("image_url",
								getKidsArticles.getString("image_url"));
						articleMap.put("image_width",
								getKidsArticles.getString("image_width"));
						articleMap.put("image_height",
								getKidsArticles.getString("image_height"));
						articleMap.put("is_video",
								getKidsArticles.getString("is_video"));

						myArticlesWishList.add(articleMap);

					}

					return myArticlesWishArrayList;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return myArticlesWishArrayList;
	}

	
	
	public ArrayList<HashMap<String, String>> getProductList(String result) {

		ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
		try {

			if (result != null) {
				JSONObject resultArray = new JSONObject(result);
				if (resultArray.getString("status").equals("EMSE00")) {

					// Unlike the other article parsers, here "data" is itself the array.
					JSONArray getListArticles = resultArray
							.getJSONArray("data");

					// looping through All item

					for (int i = 0; i < getListArticles.length(); i++) {
						JSONObject getKidsArticles = getListArticles
								.getJSONObject(i);

						HashMap<String, String> articleMap = new HashMap<String, String>();

						articleMap.put("id", getKidsArticles.getString("id"));

						boolean is_video = getKidsArticles
								.getBoolean("is_video");

						// The value "empty" marks products without a video, so callers must
						// compare against that text rather than null.
						if (!is_video) {
							articleMap.put("videoUrl", "empty");

						} else {
							articleMap.put(
									"videoUrl",
									getKidsArticles.getJSONObject("video")
											.getString("url"));

						}

						myArticles.add(articleMap);

					}

					return myArticles;
				}

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return myArticles;
	}

	public int getProductCount(
			ArrayList<HashMap<String, String>> wishList, String kid_id) {

		int increamentValue = 0;

		for (int i = 0; i < wishList.size(); i++) {
			// Rows are counted when their kid_id matches and their product_id is not the literal
			// text "null"; an empty product_id still counts, unlike getWishlistCount.
			if (kid_id.equals(wishList.get(i).get("kid_id"))
					&& !wishList.get(i).get("product_id").equals("null")) {
				increamentValue++;

			}
		}

		return increamentValue;
	}

	public ArrayList<HashMap<String, String>> wishDetailImages(
			String result, String product_article_id) {

		// This local list shadows the proDetailImages field, which stays unchanged.
		ArrayList<HashMap<String, String>> proDetailImages = new ArrayList<HashMap<String, String>>();

		if (result != null) {
			try {
				JSONObject resultArray = new JSONObject(result);
				if (resultArray.getString("status").equals("EMSE00")) {

					JSONArray articles = resultArray.getJSONObject("data")
							.getJSONArray("articles");

					for (int i = 0; i < articles.length(); i++) {
						// Once a matching article has added images, later articles are skipped. A
						// match with no images leaves the list empty, so the search continues.
						// Every article parsed before the match must still have an "images" array,
						// or the JSONException ends parsing.
						if (proDetailImages.size() == 0) {
							JSONObject getKidsArticles = articles
									.getJSONObject(i);
							String productArticleId = getKidsArticles
									.getString("article_id");
							JSONArray images = getKidsArticles
									.getJSONArray("images");

							if (product_article_id.equals(productArticleId)) {
								for (int j = 0; j < images.length(); j++) {
									JSONObject getimages = images
											.getJSONObject(j);

									HashMap<String, String> articleMap = new HashMap<String, String>();

									articleMap.put("images",
											getimages.getString("url"));
									articleMap.put("width",
											getimages.getString("width"));
									articleMap.put("height",
											getimages.getString("height"));
									proDetailImages.add(articleMap);

								}
							}
						}

					}

					return proDetailImages;
				}

			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		return proDetailImages;
	}

	public int getWishlistCount(
			ArrayList<HashMap<String, String>> wishList) {

		int increamentValue = 0;

		for (int i = 0; i < wishList.size(); i++) {
			// Only rows whose product_id is neither empty nor the literal text "null" are counted.
			if (!wishList.get(i).get("product_id").equals("")
					&& !wishList.get(i).get("product_id").equals("null")) {
				increamentValue++;

			}
		}

		return increamentValue;
	}

	protected void getDataForDetailView(JSONObject detail) {

		try {
			// The fields are assigned in order, so a JSONException part way through leaves the
			// earlier fields updated and the later ones with their previous values.
			productID = detail.getString("id");
			productArticleId = detail.getString("article_id");
			productTitle = detail.getString("title");
			productPrice = detail.getString("price_euro");
			productPriceWas = detail.getString("was_price_euro");
			productPriceSterling = detail.getString("price_sterling");
			productPriceSterlingWas = detail
					.getString("was_price_sterling");
			productDesc = detail.getString("description").trim();
			// productVideo is only written when is_video is true, so otherwise it keeps whatever
			// value it held before, "" by default.
			if (detail.getBoolean("is_video")) {
				productVideo = detail.getJSONObject("video").getString("url");

			}

			productFirstImage = detail.getString("images");
			productInfoString = detail.getString("product_info");
			webFeature = detail.getJSONArray("web_feature") == null?"empty":detail.getJSONArray("web_feature").toString();
			// This replaces the proDetailImages field with the images in the detail's "url" array.
			proDetailImages = getproductDetailImages(detail
					.getJSONArray("url"));

		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	public ArrayList<HashMap<String, String>> getproductDetailImages(
			JSONArray images) {

		ArrayList<HashMap<String, String>> proDetailImages = new ArrayList<HashMap<String, String>>();
		// A null array gives an empty list; a JSONException returns only the images read before
		// the failure.
		if (images != null) {
			try {
				for (int j = 0; j < images.length(); j++) {
					JSONObject getimages = images.getJSONObject(j);

					HashMap<String, String> articleMap = new HashMap<String, String>();

					articleMap.put("images", getimages.getString("url"));
					articleMap.put("width", getimages.getString("width"));
					articleMap.put("height", getimages.getString("height"));
					proDetailImages.add(articleMap);

				}

				return proDetailImages;

			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		return proDetailImages;
	}

	public ArrayList<HashMap<String, String>> removeDuplicateKid_id(
			ArrayList<HashMap<String, String>> wishList) {

		ArrayList<HashMap<String, String>> duplicateRemove = new ArrayList<HashMap<String, String>>();
		ArrayList<Integer> removeduplicate = new ArrayList<Integer>();

		// Kid ids are compared as integers, and -1 is pre-seeded, so a kid with id "-1" would
		// never be added.
		removeduplicate.add(-1);
		boolean isDefault;

		// looping through the result
		for (int i = 0; i < wishList.size(); i++) {
			isDefault = wishList.get(i).get("kid_id").isEmpty();

			// Each row with an empty kid_id adds its own "default" entry, without deduplication.
			// Example: kid ids "", "3", "3", "5" produce default, 3 and 5.
			if (isDefault) {
				HashMap<String, String> removeDupMap = new HashMap<String, String>();
				removeDupMap.put("name", "default");
				removeDupMap.put("icon_url", wishList.get(i).get("icon_url"));
				removeDupMap.put("theme_url",
						wishList.get(i).get("theme_url"));
				duplicateRemove.add(removeDupMap);
				continue;
			}

			// Only the first row for each numeric kid_id is kept, so later rows of the same kid
			// cannot change its name, icon or theme.
			if (!removeduplicate.contains(Integer.parseInt(wishList.get(i)
					.get("kid_id")))) {

				HashMap<String, String> removeDupMap = new HashMap<String, String>();
				removeDupMap.put("kid_id", wishList.get(i).get("kid_id"));
				removeDupMap.put("name", wishList.get(i).get("name"));
				removeDupMap.put("icon_url", wishList.get(i).get("icon_url"));
				removeDupMap.put("name", wishList.get(i).get("name"));
				removeDupMap.put("avatar_id", wishList.get(i).get("avatar_id"));
				removeDupMap.put("product_id", wishList.get(i).get("product_id"));
				removeDupMap.put("theme_url", wishList.get(i).get("theme_url"));
				removeDupMap.put("dob", wishList.get(i).get("dob"));

				removeduplicate.add(Integer.parseInt(wishList.get(i)
						.get("kid_id")));
				duplicateRemove.add(removeDupMap);

			}

		}

		return duplicateRemove;
	}

	public void onBackPressed() {

		// The super call already starts finishing the activity. The transition set next replaces
		// the default animation for that exit, and the finish() call below repeats the request.
		super.onBackPressed();
		// Animation for different Screen Resolution
		if (getScreenHeight() > getScreenWidth()) {
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
		} else {
			overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
		}
		finish();
	}


	/*
	 * show to the user of any kind of message including 'Error'
	 */
	public void showMessage(String msg, String title) {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		// A null listener just dismisses the dialog. setCancelable(false) means the OK button is
		// the only way to close it.
		alert.setMessage(msg).setPositiveButton("OK", null).setTitle(title)
				.setCancelable(false).show();
	}

	public void showMessage1(String msg, String title, int aResId, boolean aImageStatus, String aButtonText) {
        
		// myCustomAlertDialog is created in onCreate, so it is null when onCreate took the
		// early-finish path.
		myCustomAlertDialog.showAlert(title, msg, aResId, aImageStatus, aButtonText);
	}

	/*
	 * to resample the image into new bitmap image format and thus use less
	 * memory and will load faster.
	 */
	public Bitmap downSample(int resource, int scalingFactor) {

		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		// A factor of 4 decodes at a quarter of each dimension, one sixteenth of the pixels. The
		// decoder rounds factors down to a power of two, so 3 behaves like 2.
		decodeOptions.inSampleSize = scalingFactor;
		return BitmapFactory.decodeResource(getResources(), resource,
				decodeOptions);
	}

	public ArrayList<Integer> getProductId(
			ArrayList<HashMap<String, String>> kidList, String kid_id) {

		ArrayList<Integer> product_id = new ArrayList<Integer>();
		// A null kid_id returns an empty list. Rows whose article_id is "" or "null" are skipped,
		// and any other non-numeric id makes parseInt throw.
		if (kid_id != null) {
			for (int i = 0; i < kidList.size(); i++) {
				if (kid_id.equals(kidList.get(i).get("kid_id"))) {
					if (!kidList.get(i).get("article_id").equals("")
							&& !kidList.get(i).get("article_id").equals("null")) {
						product_id.add(Integer.parseInt(kidList.get(i).get(
								"article_id")));
					}
				}
			}
			return product_id;
		}
		return product_id;
	}

	public String addWishListAmount(
			ArrayList<HashMap<String, String>> kidList, String kid_id) {
		String totalEuro = "0";
		int total = 0;
		for (int i = 0; i < kidList.size(); i++) {
			if (kid_id.equals(kidList.get(i).get("kid_id"))) {
				if (!kidList.get(i).get("product_id").equals("")) {
					total = total
							+ Integer.parseInt(kidList.get(i).get(
									"product_id"));
				}
			}
		}

		return totalEuro;
	}

	/*
	 * To Execute Services
	 * 
	 * @param RequestCode
	 * 
	 * @param ServiceInput
	 */
	public void executeService(Constants.RequestCode requestCode, ServiceInput input) {
		// When offline, nothing runs and nothing is reported to the caller or to processOnOutput.
		if (getconnection().isConnectingToInternet()) {
			WebServicesTask task = new WebServicesTask(this, requestCode, "",
					"Loading...");
			task.execute(input);
		}
	}

	/*
	 * @Return WebserviceTask
	 */

	public WebServicesTask getTask() {
		// This task is built with the no-argument constructor and is not executed here.
		WebServicesTask task = new WebServicesTask();
		return task;
	}

	/*
	 * Need to overwrite this method by the derived class
	 */

	public void processOnOutput(String result, Constants.RequestCode requestCode,
			String mobileNumber) {

	}

	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		boolean anyOption = false;
		// Back hides the keyboard and returns false, so the key still reaches the normal back
		// handling. Menu returns true, which consumes it before the input method sees it. Any
		// other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			anyOption = true;
		}
		return anyOption;
	}

	// To return the product features
	public List<String> getFeatures(String webFeatures) {
		List<String> features = new ArrayList<String>();
		try {
			// The default webFeature text "empty" is not valid JSON, so it yields an empty list.
			// Each element is turned into text with toString, so nested objects come back as JSON
			// strings.
			JSONArray json = new JSONArray(webFeatures);

			for (int j = 0; j < json.length(); j++) {
				features.add(json.get(j).toString());
			}
			return features;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return features;
	}

	// TO Call PUSH NOTIFICATION
	public String generatePushNotification() {

		// checkDevice and checkManifest throw if the device or the manifest does not support GCM,
		// before any id is read.
		GCMRegistrar.checkDevice(this.getApplicationContext());
		GCMRegistrar.checkManifest(this.getApplicationContext());
		if (GCMRegistrar.isRegistered(this)) {
			Log.d("info",
					GCMRegistrar.getRegistrationId(this.getApplicationContext()));
		}
		// The current id, possibly empty, is saved in the "set" preferences before any
		// registration is attempted.
		regId_for_PushNofication = GCMRegistrar.getRegistrationId(this.getApplicationContext());
		SharedPreferences prefer = this.getSharedPreferences("set",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edits = prefer.edit();
		edits.putString("regid", regId_for_PushNofication);
		edits.commit();
		if (regId_for_PushNofication.equals("")) {

			// GCMRegistrar.register only starts registration; the id arrives later by broadcast,
			// so the value read back right after can still be empty, and that is what the method
			// returns.
			GCMRegistrar.register(this.getApplicationContext(), "YOUR_GCM_SENDER_ID");
			 regId_for_PushNofication = GCMRegistrar
					.getRegistrationId(this.getApplicationContext());
			Log.d("info regid",
					GCMRegistrar.getRegistrationId(this.getApplicationContext()));

			if (regId_for_PushNofication.equals(null)) {
				Toast.makeText(getBaseContext(), "Registered Device",
						Toast.LENGTH_SHORT).show();

			}

		} else {
			Log.d("info", "already registered as" + regId_for_PushNofication);
			pref = this.getApplicationContext().getSharedPreferences("set",
					Context.MODE_PRIVATE);
			spfregID = pref.getString("regid", "");

		}
		return regId_for_PushNofication;
	}

	// Show the Progress Dialog
	public void showProgressDialog(Context context) {
		// This replaces the HUD created in onCreate with a newly shown one. A HUD already showing
		// is not dismissed first.
		hud = ProgressHUD.show(context, "", true, false, null);
	}

	// To hide the Progress Dialog
	public void dismissDialog() {
		// Any exception thrown while dismissing, for example when the window is already gone, is
		// only printed.
		try {
			if (hud != null) {
				System.out.println("not null");
				if (hud.isShowing()) {
					System.out.println("dismiss");
					hud.dismiss();
				} else {
					System.out.println("ELSE dismiss");
				}
			} 
			else {
				System.out.println("else not null");
			}
		} catch (IllegalArgumentException e) {
			System.out.println("exception on dismissing");
		}catch (Exception e) {
			System.out.println("exception on dismissing");
		}
		finally {
			// The finally block clears hud in every case, so showProgressDialog must run again
			// before another dismiss has an effect.
			hud = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here closes a HUD still showing when the activity is destroyed.
		dismissDialog();
	}

	 
	public void hideSoftKeyboard() {
		// Without a focused view there is no window token to pass, so nothing is hidden.
		if (getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 0);
		}
	}
	/* Analytics tracking */
	public void addScreenView(Context context, String currentScreen) {
		easyTracker = EasyTracker.getInstance(context);
		// "&cd" sets the screen name on the tracker itself, so it also applies to later hits sent
		// through the same tracker.
		easyTracker.set("&cd", currentScreen);
		easyTracker.send(MapBuilder.createAppView().build());
	}

	/* Analytics tracking event */
	
	public void addEventView(Context context, String category, String action,
	        String label, Long value) {
		
		System.out.println("CATE ADD EVENT VIEW="+category+" ACTION="+action+" Label="+label);
	    easyTracker = EasyTracker.getInstance(context);
	    easyTracker.send(MapBuilder.createEvent(category, action, label, value)
	        .build());
	  }
	
	/* Analytics stop tracking */
	public void stopAnalytics(Activity activity) {
		// easyTracker is only assigned by addScreenView or addEventView, so one of them must have
		// run on this instance first.
		easyTracker.activityStop(activity);
	}

	public static boolean setListViewHeightBasedOnItems(ListView listView) {

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {

			int numberOfItems = listAdapter.getCount();

			// Get total height of all items.
			int totalItemsHeight = 0;
			for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
				// Each row is inflated through the adapter and measured with both specs 0
				// (UNSPECIFIED), so rows report their natural height.
				View item = listAdapter.getView(itemPos, null, listView);
				item.measure(0, 0);
				totalItemsHeight += item.getMeasuredHeight();
			}

			// Get total height of all item dividers.
			int totalDividersHeight = listView.getDividerHeight()
					* (numberOfItems - 1);

			// Set list height.
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Example: three rows of 100 px with a 2 px divider give 300 + 2 x 2 = 304 px. The
			// list must already have layout parameters, that is, it must be attached to a parent.
			params.height = totalItemsHeight + totalDividersHeight;
			listView.setLayoutParams(params);
			listView.requestLayout();

			return true;

		} else {
			return false;
		}

	}

	// Posts a single form parameter to the given url
	public void postDataToServer(String url,String paramName,String param,Context aContext) {
		// The request runs synchronously on the calling thread. On the main thread, Android throws
		// NetworkOnMainThreadException, which these catch blocks do not handle.
		HttpClient httpclient = new MyHttpClient(aContext);
		HttpPost httppost = new HttpPost(url);
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair(paramName,param));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity resEntity = response.getEntity();

			// The reply is read to the end into strResponse, and the method returns nothing.
			// Protocol and I/O errors are swallowed.
			BufferedReader br = new BufferedReader(new InputStreamReader(resEntity.getContent(), "UTF-8"));
			String strResponse = "";
			for (String line = null; (line = br.readLine()) != null;) {
				strResponse += line + "\n";
			}
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}

	}
	
	public String getMonth(int month) {
	    // The month is 1-based: 1 gives January in the default locale. getMonths has 13 entries,
	    // the last one empty for the Gregorian calendar, so 13 returns "" and 0 throws
	    // ArrayIndexOutOfBoundsException.
	    return new DateFormatSymbols().getMonths()[month-1];
	}

	// Adapter for county of residence
		 
	public class CountyAdapter extends BaseAdapter {

		List<HashMap<String, String>> countyList;

		public CountyAdapter(List<HashMap<String, String>> cList) {
			countyList = cList;
		}

		@Override
		public int getCount() {

			// A null list is shown as empty, and as in CountryAdapter, getItem and getItemId carry
			// no data.
			return countyList != null ? countyList.size() : 0;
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

			(convertView) = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(android.R.layout.simple_list_item_single_choice,
							null);
			
			
			CheckedTextView textView = (CheckedTextView) convertView;
			// Counties are labelled from the lowercase "name" key, while CountryAdapter reads
			// "Name".
			textView.setText(countyList.get(position).get("name"));
			textView.setMaxWidth(getWidthByPercentage(40.0));
			textView.setTextColor(Color.BLACK);
			return textView;
		}
	}
}
