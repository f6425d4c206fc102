/*
 * Declares a class extending ActivityManager and typed as a view click and touch listener, holding
 * display state: column and child counts, a price string, preferences, a title view, zoom level,
 * flags and a removal index.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.etsy.android.grid.util.DynamicHeightImageView;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Silences these Android lint checks for the whole class, so none of their warnings are reported
 * anywhere in it.
 */
@SuppressLint({"HandlerLeak", "RtlHardcoded", "SimpleDateFormat",
        "InflateParams", "ShowToast"})
public class WishList extends ActivityManager implements View.OnClickListener,
        View.OnTouchListener {


    private boolean isShowPrice;
    public int columns;
    protected String productPrice;
    private SharedPreferences prefs;
    public int children;
    private TextView txtTitle;
    // Starts true, unlike isShowPrice and isDetailShow, which keep the false default.
    boolean isDefaultSelect = true;
    int zoomVal = 0;
    boolean isDetailShow = false;

    // Starts at -1 rather than the int default of 0.
    private int selectRemoveList = -1;

}
