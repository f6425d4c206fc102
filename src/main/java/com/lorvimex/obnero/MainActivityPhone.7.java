/*
 * Declares the state of a phone activity that extends ActivityManager and serves as its own click,
 * touch and editor-action listener: views for a description panel and a wish count, saved
 * preferences, product text, and a category filter.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obnero.obnero.model.BuyForNow;
import com.obnero.obnero.model.BuyNowItem;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.ModelUtil;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Silences lint checks for hard-coded left/right layout, Handler leaks and default-locale string
 * formatting.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements View.OnClickListener, View.OnTouchListener,
		TextView.OnEditorActionListener {

	/** Controls */
	private RelativeLayout descriptionLayout, parentRadial;
	private TextView descriptionTitle, showMore, txtWishCount;
	private SharedPreferences prefs;
	// Both ints start at zero until assigned.
	private int id, totalAddedWishList;
	
	protected String productDesc, productTitle;
	// Starts as the string "empty", so it is never null before being assigned.
	protected String webFeature = "empty";
	
	// Has no initializer, so it stays null until assigned.
	ArrayList<String> myFilterCategoryTempList;
	TextView myItemSelectedCatTxt;
	LinearLayout myFilterCategoriesListLin;
}
