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
 private boolean isGoneSettings, isBasketBack, isShowPrice;
 public LinearLayout settingLayout;
 List<HomeData> CategoryIconlist;
 private ImageView imgRecentHistories;
 protected String selectedArticle;
 protected int selectedCategory;
 private String resultArrayCategory;
 public SharedPreferences prefsForCache;

 /**
  * Rebuilds the home category list, then appends a fixed settings block (Settings, Login/Logout,
  * Terms, Store locator). Safe to call repeatedly because all child views are removed first.
  */
 public void doProcessOnCategory() {
  llCategory.removeAllViews();
  // A null or empty response skips parsing, so any list from an earlier call is kept and rebuilt.
  if (resultArrayCategory != null && !resultArrayCategory.equals("")) {
   HomeOutput menuOutput = (HomeOutput) ModelUtil.deserialize(resultArrayCategory, HomeOutput.class);
   // Only a response whose status contains "EMSE00" is cached under "back_up" and replaces the
   // list. Any other status leaves the previous list in place.
   if(menuOutput.getStatus().contains("EMSE00")) {

    SharedPreferences.Editor ed = prefsForCache.edit();
    ed.putString("back_up", resultArrayCategory);
    ed.commit();
    CategoryIconlist = menuOutput.getData();

   }
  }
  // With no list ever loaded, nothing is drawn, not even the settings block.
  if (CategoryIconlist != null) {

   // One pass past the last category builds the settings block at the end
   for (int i = 0; i <= CategoryIconlist.size(); i++) {

    // A new params object is made on every pass, so rows never share or overwrite each other's
    // sizes.
    LayoutParams ivSettingsIconParams;
    if (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())) {

     ivSettingsIconParams = new LayoutParams(getWidthByPercentage(12), getWidthByPercentage(12));
    } else {
     ivSettingsIconParams = new LayoutParams(isPortrait ? getHeightByPercentage(4.5) : getWidthByPercentage(4.5), isPortrait ? getHeightByPercentage(5) : getWidthByPercentage(5));
    }

    // Margins are set on this object later, after it is attached to the text view. That works
    // because the view holds this same instance.
    final LayoutParams ivSettingsIcon_TextParams = new LayoutParams(!isPortrait ? getWidthByPercentage(18) : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    ivSettingsIcon_TextParams.gravity = Gravity.CENTER_VERTICAL;

    if (CategoryIconlist.size() != i) {
     LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
     View view = inflater.inflate(R.layout.category_row, null);
     ImageView categoryIcon = (ImageView) view.findViewById(R.id.imgIcon);
     TextView categoryText = (TextView) view.findViewById(R.id.txtCateName);
     categoryIcon.setLayoutParams(ivSettingsIconParams);
     categoryText.setLayoutParams(ivSettingsIcon_TextParams);

     categoryText.setTextColor(Color.WHITE);
     // Both of the first two branches give the same 14-size text. Only other screen sizes scale
     // with the screen.
     if ((diagonalInches > 6 && diagonalInches < 7.5) || (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))) {
      categoryText.setTextSize(setTextPixel(categoryText, 14));
     } else if (diagonalInches > 8 && diagonalInches < 9) {
      categoryText.setTextSize(setTextPixel(categoryText, 14));
     } else {
      categoryText.setTextSize(isPortrait ? getWidthByPercentage(2) : getWidthByPercentage(1.6));
     }
     categoryText.setTypeface(tfOpensans);
     if (isPortrait) {

      ivSettingsIcon_TextParams.setMargins(getHeightByPercentage(.5), 0, 0, 0);
     } else {
      ivSettingsIcon_TextParams.setMargins(getWidthByPercentage(.6), 0, 0, 0);
     }
     universalImageLoader.displayImage(CategoryIconlist.get(i).getUrl() == null ? "" : CategoryIconlist.get(i).getUrl(), categoryIcon, options1);
     categoryText.setText(CategoryIconlist.get(i).getName() == null ? "" : CategoryIconlist.get(i).getName());
     // The id is the row's index in CategoryIconlist, and the click handler reads the entry back
     // by it. The list and the views must stay in step, which the full rebuild ensures.
     view.setId(i);
     llCategory.addView(view);
     view.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
       // Offline taps only show a toast. The selection fields are left untouched.
       if (getconnection().isConnectingToInternet()) {
        clearNextPageparams();
        selectedCategory = CategoryIconlist.get(v.getId()).getId();
        System.out.println("cat name-->" + CategoryIconlist.get(v.getId()).getName());
        // "0" here means no article is selected, so the list page opens on the whole category.
        selectedArticle = "0";
        goToListPage();
       } else {
        Toast.makeText(getApplicationContext(), "Please check your network connection", Toast.LENGTH_LONG).show();
       }
      }
     });

    } else {

     // Kept in a public field so other code can reach the settings block after it is built.
     settingLayout = new LinearLayout(getApplicationContext());
     LayoutParams settingLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, isPortrait ? getHeightByPercentage(55) : getWidthByPercentage(24));
     settingLayoutParams.setMargins(0, isPortrait ? getHeightByPercentage(3) : getWidthByPercentage(5), 0, 0);
     settingLayout.setLayoutParams(settingLayoutParams);
     settingLayout.setOrientation(LinearLayout.VERTICAL);
     llCategory.addView(settingLayout);
     LinearLayout settingMainLayout = new LinearLayout(getApplicationContext());
     LayoutParams settingMainLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
     settingMainLayout.setLayoutParams(settingMainLayoutParams);
     settingMainLayout.setOrientation(LinearLayout.HORIZONTAL);

     // This is the params instance set just above, so the margin takes effect without setting it
     // again.
     LayoutParams settingMainLayoutParamsss = (LayoutParams) settingMainLayout.getLayoutParams();
     settingMainLayoutParamsss.setMargins(0, isPortrait ? getHeightByPercentage(2) : getWidthByPercentage(2), 0, 0);
     // The fixed ids 74, 80, 100 and 101 tell this activity's onClick which settings row was
     // tapped.
     settingMainLayout.setId(74);
     settingMainLayout.setOnClickListener(this);
     settingLayout.addView(settingMainLayout);
     ImageView settings = new ImageView(getApplicationContext());
     settings.setLayoutParams(ivSettingsIconParams);
     universalImageLoader.displayImage(prefs.getString("setting_icon", ""), settings);
     settingMainLayout.addView(settings);
     TextView settingsName = new TextView(getApplicationContext());
     settingsName.setText("Settings");
     LayoutParams settingsNameLayoutParams = new LayoutParams(!isPortrait ? getWidthByPercentage(18) : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
     if ((diagonalInches > 6 && diagonalInches < 7.5) || (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))) {
      settingsName.setTextSize(setTextPixel(settingsName, 14));
     } else if (diagonalInches > 8 && diagonalInches < 9) {
      settingsName.setTextSize(setTextPixel(settingsName, 14));
     } else {
      settingsName.setTextSize(isPortrait ? getWidthByPercentage(2) : getWidthByPercentage(1.6));
     }
     settingsNameLayoutParams.gravity = Gravity.CENTER_VERTICAL;
     settingsName.setLayoutParams(settingsNameLayoutParams);
     settingsName.setPadding(isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1), 0, 0, 0);
     settingsName.setTextColor(Color.WHITE);
     settingsName.setTypeface(tfOpensans);
     settingMainLayout.addView(settingsName);
     LinearLayout login_out_Layout = new LinearLayout(getApplicationContext());
     LayoutParams login_out_LayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
     login_out_Layout.setLayoutParams(login_out_LayoutParams);
     login_out_Layout.setId(80);
     login_out_Layout.setOnClickListener(this);
     settingLayout.addView(login_out_Layout);
     ImageView login_out = new ImageView(getApplicationContext());
     login_out.setLayoutParams(ivSettingsIconParams);
     // The icon URL key depends on whether a "userid" is stored. No stored id means logged out,
     // which shows the login icon.
     universalImageLoader.displayImage(prefs.getString(prefs.getString("userid", null) == null ? "login_icon" : "logout_icon", ""), login_out);
     login_out_Layout.addView(login_out);
     // Kept in a field so onStart can switch the label after a login or logout elsewhere.
     txtLogin = new TextView(getApplicationContext());
     if (prefs.getString("userid", null) != null)
      txtLogin.setText("Logout");
     else
      txtLogin.setText("Login");
     LayoutParams login_out_txtLayout = new LayoutParams(!isPortrait ? getWidthByPercentage(18) : getHeightByPercentage(20), LayoutParams.WRAP_CONTENT);
     if ((diagonalInches > 6 && diagonalInches < 7.5) || (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))) {
      txtLogin.setTextSize(setTextPixel(txtLogin, 14));
     } else if (diagonalInches > 8 && diagonalInches < 9) {
      txtLogin.setTextSize(setTextPixel(txtLogin, 14));
     } else {
      txtLogin.setTextSize(isPortrait ? getWidthByPercentage(2) : getWidthByPercentage(1.6));
     }

     login_out_txtLayout.gravity = Gravity.CENTER_VERTICAL;
     txtLogin.setLayoutParams(login_out_txtLayout);
     txtLogin.setPadding(isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1), 0, 0, 0);
     txtLogin.setTextColor(Color.WHITE);
     txtLogin.setTypeface(tfOpensans);
     login_out_Layout.addView(txtLogin);
     LinearLayout TermsLayout = new LinearLayout(getApplicationContext());
     LayoutParams TermsLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
     TermsLayout.setLayoutParams(settingMainLayoutParams);
     TermsLayout.setOrientation(LinearLayout.HORIZONTAL);
     TermsLayout.setLayoutParams(TermsLayoutParams);
     TermsLayout.setId(100);
     TermsLayout.setOnClickListener(this);
     settingLayout.addView(TermsLayout);
     ImageView termsIcon = new ImageView(getApplicationContext());
     termsIcon.setLayoutParams(ivSettingsIconParams);
     universalImageLoader.displayImage(prefs.getString("terms_icon", ""), termsIcon);
     TermsLayout.addView(termsIcon);
     TextView terms = new TextView(getApplicationContext());
     terms.setText("Terms & conditions");
     LayoutParams termsLayoutParams = new LayoutParams(!isPortrait ? getWidthByPercentage(18) : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
     if ((diagonalInches > 6 && diagonalInches < 7.5) || (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))) {
      terms.setTextSize(setTextPixel(terms, 14));
     } else if (diagonalInches > 8 && diagonalInches < 9) {
      terms.setTextSize(setTextPixel(terms, 14));
     } else {
      terms.setTextSize(isPortrait ? getWidthByPercentage(2) : getWidthByPercentage(1.6));
     }

     termsLayoutParams.gravity = Gravity.CENTER_VERTICAL;
     terms.setLayoutParams(termsLayoutParams);
     terms.setPadding(isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1), 0, 0, 0);
     terms.setTextColor(Color.WHITE);
     terms.setTypeface(tfOpensans);
     TermsLayout.addView(terms);
     LinearLayout storeLocatorLayout = new LinearLayout(getApplicationContext());
     storeLocatorLayout.setOrientation(LinearLayout.HORIZONTAL);
     LayoutParams storeLocatorLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
     storeLocatorLayout.setLayoutParams(storeLocatorLayoutParams);
     storeLocatorLayout.setId(101);
     storeLocatorLayout.setOnClickListener(this);
     settingLayout.addView(storeLocatorLayout);
     ImageView storeIcon = new ImageView(getApplicationContext());
     storeIcon.setLayoutParams(ivSettingsIconParams);
     universalImageLoader.displayImage(prefs.getString("store_locator_icon", ""), storeIcon);
     storeLocatorLayout.addView(storeIcon);
     TextView store = new TextView(getApplicationContext());
     store.setText("Store locator");
     LayoutParams storeLayoutParams = new LayoutParams(!isPortrait ? getWidthByPercentage(18) : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
     if ((diagonalInches > 6 && diagonalInches < 7.5) || (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))) {
      store.setTextSize(setTextPixel(store, 14));
     } else if (diagonalInches > 8 && diagonalInches < 9) {
      store.setTextSize(setTextPixel(store, 14));
     } else {
      store.setTextSize(isPortrait ? getWidthByPercentage(2) : getWidthByPercentage(1.6));
     }

     storeLayoutParams.gravity = Gravity.CENTER_VERTICAL;
     store.setLayoutParams(storeLayoutParams);
     store.setPadding(isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1), 0, 0, 0);
     store.setTextColor(Color.WHITE);
     store.setTypeface(tfOpensans);
     storeLocatorLayout.addView(store);

    }
   }
  }
 }

 @Override
 protected void onRestoreInstanceState(Bundle savedInstanceState) {
  super.onRestoreInstanceState(savedInstanceState);
  sGridView.setVisibility(savedInstanceState.getInt("sgVis"));
  rlHamburg.setVisibility(savedInstanceState.getInt("burgVis"));
  rlBack.setVisibility(savedInstanceState.getInt("backVis"));
  // The saved value is a width, not a visibility. Any non-zero width reopens the side menu at full
  // leftChildWidth.
  llSideMenu.getLayoutParams().width = savedInstanceState.getInt("llcatVis") == 0 ? 0 : leftChildWidth;
  homeAPIResponse = savedInstanceState.getString("HOMEAPIRESPONSE");
  // Both responses must be restored before the two rebuild calls below, which read these fields.
  resultArrayCategory = savedInstanceState.getString("resultArrayCategory");
  doProcessOnCategory();
  doProcessOnResponse();
  // 0 is View.VISIBLE. The short delay defers message 1 until after the restore has run.
  if (savedInstanceState.getInt("llRecentHistories") == 0) {
   handler.sendEmptyMessageDelayed(1, 10);
  }
 }

 @Override
 protected void onSaveInstanceState(Bundle outState) {
  super.onSaveInstanceState(outState);
  outState.putInt("sgVis", sGridView.getVisibility());
  // Stores the menu width in pixels, read back under the same key on restore.
  outState.putInt("llcatVis", llSideMenu.getLayoutParams().width);
  outState.putInt("burgVis", rlHamburg.getVisibility());
  outState.putInt("backVis", rlBack.getVisibility());
  // Strings are Serializable, so getString reads these back in onRestoreInstanceState.
  outState.putSerializable("HOMEAPIRESPONSE", homeAPIResponse);
  outState.putSerializable("resultArrayCategory", resultArrayCategory);
  outState.putInt("llRecentHistories", llRecentHistories.getVisibility());
 }

 @Override
 protected void onStart() {
  super.onStart();
  // Wish count, login label and basket count are refreshed on every start, because they may have
  // changed in another screen.
  setWishCount();
  if (txtLogin != null) {
   if (prefs.getString("userid", null) != null)
    txtLogin.setText("Logout");
   else
    txtLogin.setText("Login");
  }
  // An open side menu is always closed when the screen comes back.
  if (llSideMenu.getLayoutParams().width > 0) {
   hideSideMenu();
  }
  txtbasketCount.setText(getBasketCount());
  // The flag is cleared only when a fetch actually starts, so an offline return retries on the
  // next start.
  if (isBasketBack && getconnection().isConnectingToInternet()) {
   new BasketAsyncTask().execute();
   isBasketBack = false;
  }
  // After a trip to settings, the price flag is re-read (default true) and the home data fetched
  // again so the new setting applies.
  if (isGoneSettings) {
   isGoneSettings = false;
   isShowPrice = prefs.getBoolean("show_hide_price", true);
   new GetDataTask().execute();
  }
 }

 @Override
 public void onBackPressed() {
  // A gone grid means the search view is showing. Restoring the normal header and grid undoes
  // that.
  if (sGridView.getVisibility() == View.GONE) {
   rlHamburg.setVisibility(View.VISIBLE);
   rlBack.setVisibility(View.GONE);
   sGridView.setVisibility(View.VISIBLE);
   imgRecentHistories.setVisibility(View.VISIBLE);
   cancelSearch();
  } else if (llSideMenu.getLayoutParams().width > 0) {
   hideSideMenu();
  } else {
   AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomeActivity.this);
   alertDialog.setTitle("Obnero");
   alertDialog.setMessage("Do you want to exit from Obnero app?");
   alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialog, int which) {
     // Ends the whole process instead of just finishing this activity.
     android.os.Process.killProcess(android.os.Process.myPid());
    }
   });
   alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int which) {
     dialog.cancel();
    }
   });
   // Not cancelable, so the user has to pick Ok or Cancel.
   alertDialog.setCancelable(false);
   alertDialog.show();
  }
 }
}
