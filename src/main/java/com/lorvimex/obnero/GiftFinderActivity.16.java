/*
 * Declares a gift-finder screen class that extends ActivityManager, acts as its own click and
 * checked-change listener, and holds two string fields.
 */
package com.lorvimex.obnero;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implementing both listener interfaces lets an instance be passed straight to views and compound
 * buttons as their handler.
 */
public class GiftFinderActivity extends ActivityManager implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Non-final and package-private, so other classes in this package can reassign the "title"
     * value per instance.
     */
    String TAG_ARTICLE_TITLE = "title";
    /**
     * Starts as an empty string, not null, so calls like length() or equals() on it work before
     * any assignment.
     */
    String aLayoutCategoryFallen = "";
}
