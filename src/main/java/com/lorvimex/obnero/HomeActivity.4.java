/*
 * Declares the instance state of HomeActivity, an ActivityManager subclass that serves as its own
 * click listener: view references, layout parameters, list and tab adapters, banner and brand
 * data, count and size values, and two translate animations.
 */
package com.lorvimex.obnero;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.common.ImageLoaderBrandSearch;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.model.Articles;
import com.obnero.obnero.model.Banner;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.model.BrandOutput;
import com.obnero.obnero.model.HomeCategory;
import com.obnero.obnero.model.HomeStatus;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.ModelUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * Home activity class
 * 
 */

public class HomeActivity extends ActivityManager implements
		View.OnClickListener {

	/**
	 * Public, so any class can read or replace these preferences; it stays null until assigned.
	 */
	public SharedPreferences prefsForCache;
	private LinearLayout llCategory;
	private PullToRefreshScrollView catScrollView;
	private ListView aListView;
	/**
	 * Starts as an empty ArrayList rather than null, so it can be iterated or appended to before
	 * any categories are loaded.
	 */
	private List<HomeCategory> cateogries = new ArrayList<HomeCategory>();
	private LinearLayout llMainContent;
	private LinearLayout llSideMenu;
	private RelativeLayout.LayoutParams catRowParams;
	private android.widget.LinearLayout.LayoutParams llCatArticleParams;
	private RelativeLayout.LayoutParams llMainContentParams;
	/**
	 * The three selection fields are protected, so subclasses and classes in the same package can
	 * read and set them.
	 */
	protected int selectedCategory;
	protected String selectedArticle;
	/**
	 * Starts at -1, while the other int fields default to 0, so an unset value can be told apart
	 * from zero or any positive value.
	 */
	protected int selectedTag = -1;
	private HomeStatus status;

	/**
	 * Has no initializer, so it is null until assigned and must be checked before use, as must the
	 * brand list below.
	 */
	private List<Banner> banners;
	private String[] tempBannerArray;
	/**
	 * Five banner image views are held as separate fields rather than as an array.
	 */
	private ImageView bannerView0;
	private ImageView bannerView1;
	private ImageView bannerView2;
	private ImageView bannerView3;
	private ImageView bannerView4;
	private List<BrandData> brands;
	private boolean isShowPrice;
	/**
	 * Defaults to false, as the other boolean field does.
	 */
	protected boolean isBannerMoving;
	private LinearLayout llBrandsContainer;
	private MobileDataAdapter madapter;
	private TabDataAdapter tAdapter;
	private RelativeLayout rlBack;
	private int catArticleWidth;
	private String resultArrayBrand;
	private int discountRowHeight;
	private int catCount;
	private int disCount;
	private int moreWidth;
	private TextView txtWishCount;
	private TextView txtbasketCount;
	private int pricePad;
	private int articleImageHight;
	private RelativeLayout rltopAndGrid;
	private EditText searchBox;
	private ImageView imgHamburger;
	private RelativeLayout rlHamburg;
	private ImageLoaderBrandSearch imageLoaderBrandSearch;
	private LinearLayout topLayout;
	private LinearLayout headerView;
	private ImageView imgWish;
	private ImageView imgMap;
	private ImageView imgBasket;
	private RelativeLayout bannerLayout;
	/**
	 * Both animations are null until they are created.
	 */
	private TranslateAnimation backAnimation;
	private TranslateAnimation frontAnimation;
	private ImageView imgRecentHistories;
	/**
	 * These two fields have no access modifier, so other classes in the same package can reach
	 * them.
	 */
	ScrollView mScrollView;
	PullToRefreshScrollView sGridView;
}
