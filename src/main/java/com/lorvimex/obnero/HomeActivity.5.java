/*
 * Declares the state of an activity that extends ActivityManager and listens for view clicks:
 * lists of categories, discounts and banners, a response and status, two adapters, layout sizes
 * and parameters, flags, and the current selection held as strings and indices; the class declares
 * no methods of its own.
 */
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

public class HomeActivity extends ActivityManager implements View.OnClickListener {

    /**
     * Starts as an empty list, so it is non-null from construction, while discounts and banners
     * start null until assigned.
     */
    private List<HomeCategory> cateogries = new ArrayList<HomeCategory>();
    private List<Discount> discounts;
    private List<Banner> banners;

	/**
	 * Int fields start at zero and boolean fields at false until assigned.
	 */
	private int discountRowHeight;
	private String homeAPIResponse;
	private HomeResponse response;
	private HomeStatus status;
	private MobileDataAdapter madapter;
	private TabDataAdapter tAdapter;
	/**
	 * Package-private rather than private, so other classes in this package can reach it.
	 */
	PullToRefreshScrollView sGridView;
	private LinearLayout headerView;
	private Transformation mTransformation;

    private ListView aListView;
	private int disCount;
	private LinearLayout.LayoutParams llDiscArticleParams;
	private LinearLayout.LayoutParams moreLayoutParams;
	private int disArticleImage;
	private LinearLayout llDiscount;
	private int pricePad;
	private int moreWidth;
	private boolean isShowPrice;

    private boolean isPromo;
    /**
     * Protected, so subclasses can read and change these selection fields.
     */
    protected String bannerId;
    protected int selectedCategory;
    private int selectedRecentInd;
    /**
     * Starts as an empty string, not null, as do bannerType, selectedDiscountArticle, bannerLinkId
     * and selectedBrandID.
     */
    protected String searchKeyword = "";
    protected String selectedArticle;
    protected String bannerType = "";
    protected String selectedDiscountArticle = "";
	protected String bannerLinkId = "";
	private boolean isBasketBack;

    private String selectedBrandID = "";
}
