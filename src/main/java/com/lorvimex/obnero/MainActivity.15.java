/*
 * Declares a class extending ActivityManager that acts as its own click, touch and keyboard
 * editor-action listener. It holds a staggered grid with its adapter, two static lists of article
 * records, an email dialog with its input field, and a holder type grouping the views of one grid
 * cell.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bulletnoid.android.widget.StaggeredGridView.STGVImageView;
import com.etsy.android.grid.StaggeredGridView;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.common.Util;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Silences lint warnings about right-to-left-unsafe gravity, Handler classes that may leak the
 * enclosing object, and case conversion with the default locale.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements View.OnClickListener,
        View.OnTouchListener, TextView.OnEditorActionListener {
    // Static, so the grid reference and the visibility flag below are shared by every instance of
    // the class and outlive any single one.
    public static StaggeredGridView mGridView;
    public static boolean visible = false;

    // Each article is a map of string keys to string values; being static, both lists are shared
    // across instances and keep their contents while the class stays loaded.
    protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
    protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();

    String defaultCategory;

    Dialog mySendEmailDialog;

    private boolean isShowPrice;

    boolean isDialogVisible = false;
    public int children;
    STGVAdapter mAdapter;
    int currentListIndex;
    private String category_id;
    // Starts as an empty string rather than null, so calling string methods on it works before any
    // article is selected.
    String mySelectedDetailedArticleID = "";
    public int newHeight;
    EditText myEmailEDT;

    // Groups the image and text views of one grid cell so they can be kept together, as in the
    // view-holder pattern used by list adapters.
    class DealHolder {
        DynamicHeightImageView image, imgExclusive, imgStarBy, imgVideo;
        LinearLayout priceContainer1, priceContainer;
        TextView title, price, price1, txtWas, txtNowPrice, txtNowPrice1,
                txtWasPrice1, txtNow, txtWasPrice;
    }

}
