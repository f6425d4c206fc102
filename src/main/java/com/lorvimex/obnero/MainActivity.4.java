/*
 * Declares the state of the app's main activity: a staggered grid view with its adapter, image
 * loader and display options, detail and filter layouts, a side menu, a search box, paging and
 * flag fields, and a Handler. Through the three listener interfaces, the class receives click,
 * touch and keyboard editor-action callbacks. Two fields are static, so they are shared by every
 * instance of the activity.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.obnero.obnero.common.ImageLoaderNew;
import com.obnero.obnero.model.HomeData;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.HorizontalPager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Silences lint warnings about hard-coded left and right gravity, non-static Handler subclasses,
 * and locale-less case conversion, for the whole class.
 */
@SuppressLint( {"RtlHardcoded", "HandlerLeak", "DefaultLocale"})
public class MainActivity extends ActivityManager implements View.OnClickListener,
        View.OnTouchListener, TextView.OnEditorActionListener {

    // Static, so other classes can reach the grid without an activity instance, and the reference
    // can outlive the activity that set it.
    public static StaggeredGridView mGridView;
    // Each element maps string keys to string values. The list starts empty rather than null, so
    // it can be appended to without a null check.
    protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<>();
    protected String bannerLinkId;
    private TextView countLike;
    private TextView countView;
    String defaultCategory;
    private int detailHeight;
    private RelativeLayout detailLayout;
    private RelativeLayout detailView;
    private ImageView filterIcon;
    private LinearLayout filterLayout;
    private LinearLayout footerView;
    private GestureDetector gestureDetector;
    private HashMap<String, String> hmDetail;
    private int isBlue;
    // These flags start false, the Java default for fields.
    protected boolean isCategoryEndReached;
    protected boolean isFooterClick;
    private boolean isNeedBackToHome;
    private boolean isPromo;
    private boolean isReached;
    private LinearLayout llSideMenu;
    STGVAdapter mAdapter;
    DisplayImageOptions myDisplayImageOptions;
    ImageLoader myImageLoader;
    // Starts at 0, the int default for fields.
    private int pageNo;
    private List<String> responses;
    private EditText searchBox;
    private String searchKeyword;
    String selectedBrandID;
    private int selectedRecentInd;
    LinearLayout topLayout;
    private TextView txtNoNetwork;
    private TextView txtWishCount;
    Handler handler;

    // Starts at -1 rather than 0, so an unset value differs from any real count of zero or more.
    private int countProLike = -1;
    private int countProView = -1;

}
