/*
 * Holds the home screen's state as fields: icon and back-button image views, two pull-to-refresh
 * scroll containers, layouts for the main content, recent histories and side menu, a Picasso
 * transformation, a price-visibility flag, a selected recent index and article, and integer sizing
 * values.
 */
package com.lorvimex.obnero;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.util.Constants;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Implements View.OnClickListener, so clicks on views registered with it are handled by this
 * class's single onClick(View) method.
 */
public class HomeActivity extends ActivityManager implements View.OnClickListener{

	private ImageView imgMap, imgWish, imgBasket;
	/**
	 * A Picasso Transformation, which Picasso applies to each loaded bitmap it is attached to
	 * before that bitmap is shown.
	 */
	private Transformation mTransformation;
	private LinearLayout topLayout;
	/**
	 * Pull-to-refresh wrappers from the handmark library around a ScrollView, adding a pull
	 * gesture that can trigger a refresh.
	 */
	private PullToRefreshScrollView svBrandsContainer, catScrollView;

	private ImageView imgBlur;
	private ImageView imgHamburger;
	private RelativeLayout rlBack;
	private ImageView imgBack;

	/**
	 * <p>
	 * To switch ON or OFF the price in the recent views.
	 * </p>
	 */
	private boolean isShowPrice;

	private LinearLayout llMainContent,llRecentHistories;

	private RelativeLayout rlHamburg;

	private ImageView imgRecentHistories;

	private int selectedRecentInd;
	/**
	 * Protected rather than private, so subclasses and classes in the same package can read or set
	 * it.
	 */
	protected String selectedArticle;
	private LinearLayout llSideMenu;

    private int pricePad,disArticleImage;
    private int catArticleWidth;
}
