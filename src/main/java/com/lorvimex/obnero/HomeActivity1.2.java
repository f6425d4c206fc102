/*
 * Holds the state of a screen class that extends ActivityManager and listens for view clicks: a
 * drawer layout, counter and label text views, country views, a context and a preferences editor.
 */
package com.lorvimex.obnero;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Marks the class for API level 17 lint checks only; it does not stop the class loading on older
 * devices.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class HomeActivity1 extends ActivityManager implements OnClickListener {

	HashMap<String, String> myDiscountMap;
	ArrayList<HashMap<String, String>> myCategoryDataList;
	TextView myWishListCount, myBasketCount, myLoginText, myTxt_Country;
	ImageView myImg_CountryCode;
	LinearLayout myLin_ROI, myLin_UK,myLeftLayoutLin;
	private DrawerLayout mDrawerLayout;
	private Context myContext;
	/**
	 * Starts true, while isShowPrice defaults to false as an unset boolean field.
	 */
	boolean isAnimMove=true;
	/**
	 * Edits made through this editor persist only after commit or apply is called.
	 */
	private SharedPreferences.Editor edit;
	boolean isShowPrice;

}
