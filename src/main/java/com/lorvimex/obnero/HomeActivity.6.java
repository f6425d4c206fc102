/*
 * Holds the state of an activity screen: its layouts, text and image views, a pull-to-refresh
 * scroll view, a raw response string, a HomeData list, selection values and a SharedPreferences
 * handle.
 */
package com.lorvimex.obnero;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.model.HomeData;
import com.obnero.obnero.model.HomeOutput;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.ModelUtil;
import java.util.List;

public class HomeActivity extends ActivityManager implements View.OnClickListener {

 private RelativeLayout rlHamburg, rlBack;
 private LinearLayout llCategory, llRecentHistories, llSideMenu;
 PullToRefreshScrollView sGridView;
 private TextView txtbasketCount, txtLogin;
 private String homeAPIResponse;
 /**
  * All three flags start as false until code sets them.
  */
 private boolean isGoneSettings, isBasketBack, isShowPrice;
 public LinearLayout settingLayout;
 /**
  * Package-private and null until assigned, so classes in the same package can read or replace it.
  */
 List<HomeData> CategoryIconlist;
 private ImageView imgRecentHistories;
 /**
  * Protected, so subclasses and same-package classes can read the selection; selectedCategory
  * starts at 0.
  */
 protected String selectedArticle;
 protected int selectedCategory;
 private String resultArrayCategory;
 public SharedPreferences prefsForCache;
}
