package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.model.HomeData;
import com.obnero.obnero.model.HomeOutput;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.ModelUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Activity that builds the category list with a settings block below it, and keeps a short history
 * of recently picked category icons.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements
		OnClickListener, OnTouchListener, OnEditorActionListener {

	private LinearLayout footerView,
			llCategory , llSideMenu;
	private RelativeLayout detailView;
	protected LinearLayout  settingLayout;
	private EditText searchBox;
	protected boolean isCategoryEndReached, isFooterClick;
	private boolean isShownMoreDesc,
			isReached, isStockAvailable, isaddedFooter,isNeedBackToHome;
	boolean isShowCategory; 
	protected int currentChildIndex;
	int currentListIndex;
	String defaultCategory;
	private String resultArrayCategory;
	private String commentResponse;
	ArrayList<HashMap<String, String>> myFilterCategoryList;
	private TextView txtLogin, txtNoNetwork;
	private String category_id;
	private LinearLayout selectedIcons, selectedIcons1;
	private String selectImgType;
	private double ratio;
	private boolean isShowGrid;
	// Image URLs of recently picked categories. categoryItemClick caps this at 3 entries and
	// reverses it after each change.
	private ArrayList<String> iconList = new ArrayList<String>();
	private ArrayList<Integer> iconCat_Id = new ArrayList<Integer>();

	private boolean isDetailShow = false;
	// -1 means no category has been picked yet; categoryItemClick sets it to the tapped index.
	private int selectedCategoryIndex = -1;
	// -1 is the starting value, and refreshdetail resets both counts to it when the detail view is
	// cleared.
	private int countProLike = -1, countProView = -1;
	List<HomeData> CategoryIconlist;
	// Static, so every instance of this activity shares the one grid reference.
	public static StaggeredGridView mGridView;
	public boolean isSearching;
	// Rebuilds llCategory from scratch. It runs CategoryIconlist.size() + 1 times: one row per
	// category, then the settings block. If CategoryIconlist is still null, nothing is added and
	// the list stays empty.
	public void doProcessOnCategory() {
		llCategory.removeAllViews();

		findViewById(R.id.imgLogo).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});
		// A null or empty response leaves CategoryIconlist as it was, so the previous categories
		// are drawn again.
		if (resultArrayCategory != null && !resultArrayCategory.equals("")) {
			HomeOutput output = (HomeOutput) ModelUtil.deserialize(resultArrayCategory, HomeOutput.class);
				// Only a status containing "EMSE00" replaces the list and overwrites the "back_up"
				// cache. Any other status keeps the old list and the old cache.
				if (output.getStatus().contains("EMSE00")) {
					SharedPreferences.Editor editor = prefsForCache.edit();
					editor.putString("back_up", resultArrayCategory);
					editor.commit();
					CategoryIconlist = output.getData();

				}
			}
		
		if (CategoryIconlist != null) {
			// the extra last iteration builds the settings block below the categories
			for (int i = 0; i <= CategoryIconlist.size(); i++) {
				// One params object is shared by every icon built in this pass, including all the
				// settings icons. Changing it changes them all. Phones get 5.5–7.5% icons and
				// tablets get 4.5–5%, measured on width in landscape and on height in portrait.
				LinearLayout.LayoutParams iconsParams;
				if (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())) {
					iconsParams = new LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(6): getHeightByPercentage(5.5), !isPortrait ? getWidthByPercentage(7.5): getHeightByPercentage(7.5));
				} else {
					iconsParams = new LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(4.5): getHeightByPercentage(4.5), !isPortrait ? getWidthByPercentage(5): getHeightByPercentage(5));
				}
				if (CategoryIconlist.size() != i) {
				
					LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

					// With a null parent, the root layout_ attributes of category_row are ignored.
					// The row gets default params when llCategory adds it.
					View view = inflater.inflate(R.layout.category_row, null);

					ImageView categoryIcon = (ImageView) view.findViewById(R.id.imgIcon);
					TextView categoryText = (TextView) view.findViewById(R.id.txtCateName);

					categoryIcon.setLayoutParams(iconsParams);

					LinearLayout.LayoutParams iconNameParams = new LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(18) : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					categoryText.setLayoutParams(iconNameParams);

					categoryText.setTextColor(Color.WHITE);

					// Text size rule: screens between 6 and 7.5 inches, or phones, get a
					// percentage of width. Screens between 8 and 9 inches get 14 through
					// setTextPixel. Everything else gets a percentage of width too.
					if ((diagonalInches > 6 && diagonalInches < 7.5) || (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))) {
						categoryText.setTextSize(!isPortrait ? getWidthByPercentage(1.6): getWidthByPercentage(2));

					} else if ((diagonalInches > 8 && diagonalInches < 9)) {
						categoryText.setTextSize(setTextPixel(categoryText,14));
					} else {
						categoryText.setTextSize(!isPortrait ? getWidthByPercentage(1.6): getWidthByPercentage(2));
					}
					categoryText.setTypeface(tfOpensans);

					iconNameParams.setMargins(!isPortrait ? getWidthByPercentage(0.6) : getHeightByPercentage(0.5), 0, 0, 0);

					// A null URL is replaced by "" so the loader always gets a string.
					universalImageLoader.displayImage(CategoryIconlist.get(i).getUrl()!= null ? CategoryIconlist.get(i).getUrl() : "",categoryIcon, options1);
					categoryText.setText(CategoryIconlist.get(i).getName() != null ? CategoryIconlist.get(i).getName():"");

					// The id is the list index. The click handler reads it back as the position in
					// CategoryIconlist, so the list must not change order without a rebuild.
					view.setId(i);

					llCategory.addView(view);

					view.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The network is checked here for the toast. categoryItemClick checks
							// it again on its own.
							if (getconnection().isConnectingToInternet()) {
								categoryItemClick(v.getId());
							} else {
								Toast.makeText(
										getApplicationContext(),
										"Please check your network connection",
										Toast.LENGTH_LONG).show();
							}
						}

					});
				} else {

					// The field is replaced on every rebuild, so it always points at the latest
					// settings block.
					settingLayout = new LinearLayout(getApplicationContext());

					LinearLayout.LayoutParams settingLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					settingLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(5): getHeightByPercentage(3), 0, 0);
					settingLayout.setLayoutParams(settingLayoutParams);
					settingLayout.setOrientation(LinearLayout.VERTICAL);

					llCategory.addView(settingLayout);

					LinearLayout settingMainLayout = new LinearLayout(getApplicationContext());

					LinearLayout.LayoutParams settingMainLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					settingMainLayout.setLayoutParams(settingMainLayoutParams);
					settingMainLayout.setOrientation(LinearLayout.HORIZONTAL);
					// The margin is set after setLayoutParams. It still applies, because the view
					// holds this same params object.
					settingMainLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(2): getHeightByPercentage(2), 0, 0);
					// The settings rows use the fixed ids 74, 80, 100, 101 and 126. Their clicks
					// go to this activity's onClick, unlike category rows, which have their own
					// listener.
					settingMainLayout.setId(74);
					settingMainLayout.setOnClickListener(this);

					
					settingLayout.addView(settingMainLayout);

					ImageView settings = new ImageView(getApplicationContext());
					settings.setLayoutParams(iconsParams);
					
					universalImageLoader.displayImage(prefs.getString("setting_icon", ""),settings);
					settingMainLayout.addView(settings);
					TextView settingsName = new TextView(getApplicationContext());
					settingsName.setText("Settings");
					LinearLayout.LayoutParams settingsNameLayoutParams = new LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(18)
					: LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

					if ((diagonalInches > 6 && diagonalInches < 7.5) || (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))) {
						settingsName.setTextSize(setTextPixel(settingsName,
								14));

					} else if ((diagonalInches > 8 && diagonalInches < 9)) {
						settingsName.setTextSize(setTextPixel(settingsName,14));
					} else {
						settingsName.setTextSize(!isPortrait ? getWidthByPercentage(1.6): getWidthByPercentage(2));
					}
					settingsNameLayoutParams.gravity = Gravity.CENTER_VERTICAL;
					settingsName.setLayoutParams(settingsNameLayoutParams);
					settingsName.setPadding(isPortrait ? getWidthByPercentage(1): getHeightByPercentage(1), 0, 0, 0);
					settingsName.setTextColor(Color.WHITE);
					settingsName.setTypeface(tfOpensans);

					settingMainLayout.addView(settingsName);

					LinearLayout login_out_Layout = new LinearLayout(getApplicationContext());

					LinearLayout.LayoutParams login_out_LayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					login_out_Layout.setLayoutParams(login_out_LayoutParams);
					login_out_Layout.setId(80);
					login_out_Layout.setOnClickListener(this);

					settingLayout.addView(login_out_Layout);
					ImageView login_out = new ImageView(getApplicationContext());
					login_out.setLayoutParams(iconsParams);
					
					// A missing "userid" means logged out. That picks the login icon here and the
					// "Login" label below, and both must follow the same test.
					universalImageLoader.displayImage(prefs.getString(
							prefs.getString("userid", null) == null ? "login_icon"
									: "logout_icon", ""), login_out);
					login_out_Layout.addView(login_out);

					txtLogin = new TextView(getApplicationContext());


					if (prefs.getString("userid", null) != null) {
						txtLogin.setText("Logout");
					} else {
						txtLogin.setText("Login");
					}

					// In portrait this label is 20% of the height wide, while the other setting
					// labels wrap their content.
					LinearLayout.LayoutParams login_out_txtLayout = new LinearLayout.LayoutParams(
							!isPortrait ? getWidthByPercentage(18)
									: getHeightByPercentage(20),
							LayoutParams.WRAP_CONTENT);
					if ((diagonalInches > 6 && diagonalInches < 7.5)
							|| (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil
									.isTabletLarge(getApplicationContext()) && CompatibilityUtil
									.isPhone(getApplicationContext()))) {
						txtLogin.setTextSize(setTextPixel(txtLogin, 14));
					} else if ((diagonalInches > 8 && diagonalInches < 9)) {
						txtLogin.setTextSize(setTextPixel(txtLogin, 14));
					} else {
						txtLogin.setTextSize(!isPortrait ? getWidthByPercentage(1.6) : getWidthByPercentage(2));
					}
					login_out_txtLayout.gravity = Gravity.CENTER_VERTICAL;
					txtLogin.setLayoutParams(login_out_txtLayout);
					txtLogin.setPadding(isPortrait ? getWidthByPercentage(1)
							: getHeightByPercentage(1), 0, 0, 0);
					txtLogin.setTextColor(Color.WHITE);
					txtLogin.setTypeface(tfOpensans);
					login_out_Layout.addView(txtLogin);

					LinearLayout TermsLayout = new LinearLayout(
							getApplicationContext());

					LinearLayout.LayoutParams TermsLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					// This is immediately replaced by TermsLayoutParams. As a result, the terms
					// row ends up without the top margin used on the Settings row.
					TermsLayout.setLayoutParams(settingMainLayoutParams);
					TermsLayout.setOrientation(LinearLayout.HORIZONTAL);
					TermsLayout.setLayoutParams(TermsLayoutParams);
					TermsLayout.setId(100);
					TermsLayout.setOnClickListener(this);

					settingLayout.addView(TermsLayout);

					ImageView termsIcon = new ImageView(getApplicationContext());
					termsIcon.setLayoutParams(iconsParams);
					
					universalImageLoader.displayImage(prefs.getString("terms_icon", ""),termsIcon);
					TermsLayout.addView(termsIcon);

					TextView terms = new TextView(getApplicationContext());
					terms.setText("Terms & conditions");

					LinearLayout.LayoutParams termsLayoutParams = new LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(18)
									: LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);

					if ((diagonalInches > 6 && diagonalInches < 7.5)
							|| (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil
									.isTabletLarge(getApplicationContext()) && CompatibilityUtil
									.isPhone(getApplicationContext()))) {
						terms.setTextSize(setTextPixel(terms, 14));

					} else if ((diagonalInches > 8 && diagonalInches < 9)) {
						terms.setTextSize(setTextPixel(terms, 14));
					} else {
						terms.setTextSize(!isPortrait ? getWidthByPercentage(1.6)
										: getWidthByPercentage(2));
					}
					termsLayoutParams.gravity = Gravity.CENTER_VERTICAL;
					terms.setLayoutParams(termsLayoutParams);
					terms.setPadding(isPortrait ? getWidthByPercentage(1)
							: getHeightByPercentage(1), 0, 0, 0);
					terms.setTextColor(Color.WHITE);
					terms.setTypeface(tfOpensans);

					TermsLayout.addView(terms);

					LinearLayout storeLocatorLayout = new LinearLayout(
							getApplicationContext());

					storeLocatorLayout.setOrientation(LinearLayout.HORIZONTAL);

					LinearLayout.LayoutParams storeLocatorLayoutParams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					storeLocatorLayout.setLayoutParams(storeLocatorLayoutParams);
					storeLocatorLayout.setId(101);
					storeLocatorLayout.setOnClickListener(this);
					settingLayout.addView(storeLocatorLayout);

					ImageView storeIcon = new ImageView(getApplicationContext());
					storeIcon.setLayoutParams(iconsParams);
	
					universalImageLoader.displayImage(prefs.getString("store_locator_icon",""),storeIcon);
					storeLocatorLayout.addView(storeIcon);

					TextView store = new TextView(getApplicationContext());

					store.setText("Store locator");

					LinearLayout.LayoutParams storeLayoutParams = new LinearLayout.LayoutParams(!isPortrait ? getWidthByPercentage(18)
									: LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);

					if ((diagonalInches > 6 && diagonalInches < 7.5)
							|| (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil
									.isTabletLarge(getApplicationContext()) && CompatibilityUtil
									.isPhone(getApplicationContext()))) {
						store.setTextSize(setTextPixel(store, 14));

					} else if ((diagonalInches > 8 && diagonalInches < 9)) {
						store.setTextSize(setTextPixel(store, 14));
					} else {
						store.setTextSize(!isPortrait ? getWidthByPercentage(1.6) : getWidthByPercentage(2));
					}
					storeLayoutParams.gravity = Gravity.CENTER_VERTICAL;
					store.setLayoutParams(storeLayoutParams);
					store.setPadding(isPortrait ? getWidthByPercentage(1)
							: getHeightByPercentage(1), 0, 0, 0);
					store.setTextColor(Color.WHITE);
					store.setTypeface(tfOpensans);

					storeLocatorLayout.addView(store);

					LinearLayout AppTourLayout = new LinearLayout(
							getApplicationContext());
					AppTourLayout.setOrientation(LinearLayout.HORIZONTAL);

					LinearLayout.LayoutParams AppTourLayoutParams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					// Margins are set only on non-tablets. Phones get a 1% height top margin;
					// other non-tablets get zero.
					if (!CompatibilityUtil.isTablet(getApplicationContext())
							&& !CompatibilityUtil
									.isTabletLarge(getApplicationContext())) {
						if(CompatibilityUtil.isPhone(getApplicationContext())) {
							AppTourLayoutParams.setMargins(0,getHeightByPercentage(1), 0,getHeightByPercentage(0));
						}else{
							AppTourLayoutParams.setMargins(0,
									!isPortrait ? getWidthByPercentage(0)
											: getHeightByPercentage(0), 0, getHeightByPercentage(0));
						}
					}
					AppTourLayout.setLayoutParams(AppTourLayoutParams);

					AppTourLayout.setId(126);
					AppTourLayout.setOnClickListener(this);
					settingLayout.addView(AppTourLayout);

					ImageView AppTourIcon = new ImageView(getApplicationContext());
					AppTourIcon.setLayoutParams(iconsParams);
					
					// App Tour shows the same "setting_icon" image as the Settings row.
					universalImageLoader.displayImage(prefs.getString("setting_icon", ""),AppTourIcon);
					AppTourLayout.addView(AppTourIcon);

					TextView AppTourView = new TextView(getApplicationContext());

					AppTourView.setText("App Tour");

					// This shares storeLayoutParams with the store label, so its width and
					// CENTER_VERTICAL gravity come from there.
					AppTourView.setLayoutParams(storeLayoutParams);

					if ((diagonalInches > 6 && diagonalInches < 7.5)
							|| (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil
									.isTabletLarge(getApplicationContext()) && CompatibilityUtil
									.isPhone(getApplicationContext()))) {
						AppTourView.setTextSize(setTextPixel(AppTourView, 14));

					} else if ((diagonalInches > 8 && diagonalInches < 9)) {
						AppTourView.setTextSize(setTextPixel(AppTourView, 14));
					} else {
						AppTourView.setTextSize(!isPortrait ? getWidthByPercentage(1.6) : getWidthByPercentage(2));
					}
					AppTourView.setPadding(isPortrait ? getWidthByPercentage(1)
							: getHeightByPercentage(1), 0, 0, 0);
					AppTourView.setTextColor(Color.WHITE);
					AppTourView.setTypeface(tfOpensans);

					AppTourLayout.addView(AppTourView);
				}

			}
		}
	}

	// pos must be a valid index into CategoryIconlist. When offline, only the no-network view is
	// shown, but myFilterCategoryList is still cleared at the end.
	protected void categoryItemClick(int pos) {
		if (!getconnection().isConnectingToInternet()) {
			setNonetworkView();
		} else {
			if (txtNoNetwork != null) {
				txtNoNetwork.setVisibility(View.GONE);
			}
			// Search, paging and detail flags are reset before the new category loads, so results
			// from the previous category don't carry over.
			cancelSearch();
			mGridView.resetToTop(); 
			isReached = false;
			isSearching = false;
			isDetailShow = false;
			isaddedFooter = false;
			isNeedBackToHome = false;
			currentListIndex = 0;
			currentChildIndex = 0;
			isCategoryEndReached = true;
			searchBox.setText("");
			defaultCategory = CategoryIconlist.get(pos).getName();
			// Analytics label: "Bottom" when the footer was tapped while the footer is visible and
			// the side menu is hidden, "Top" for other taps outside the side menu, and "Left" when
			// the side menu is open.
			if (footerView != null && footerView.getVisibility() == View.VISIBLE && llSideMenu.getVisibility() == View.GONE) {
				if (isFooterClick) {
					addEventView(this, "Category Selection", "Bottom Category", defaultCategory, null);
				} else if (!isFooterClick) {
					addEventView(this, "Category Selection", "Top Category", defaultCategory, null);
				}
			} else if (!isFooterClick && llSideMenu.getVisibility() != View.VISIBLE) {
				addEventView(this, "Category Selection", "Top Category", defaultCategory, null);
			} else {
				addEventView(this, "Category Selection", "Left Category", defaultCategory, null);
			}
			if (llSideMenu.getVisibility() == View.VISIBLE) {
				hideSideMenu();
			}
			isShowCategory = true;
			selectedCategoryIndex = pos;
			isShowGrid = false;
			category_id = String.valueOf(CategoryIconlist.get(pos).getId());
			selectImgType = CategoryIconlist.get(pos).getUrl();

			// If the tapped icon equals the last entry of iconList, nothing is rebuilt and no
			// handler message is sent.
			if (iconList.size() >= 1) {
				if (!selectImgType
						.equals(iconList.get(iconList.size() - 1))) {

					footerView.removeAllViews();

					footerView.requestLayout();
					refreshdetail();
					if (iconList.contains(CategoryIconlist.get(pos).getUrl())) {

						// The matching URL is moved to the end. The loop later reaches it at the
						// last index, where remove-then-add leaves the list unchanged. Example:
						// [a,b,c] with a picked becomes [b,c,a], then [a,c,b] after the reverse.
						for (int i = 0; i < iconList.size(); i++) {
							if (selectImgType.equals(iconList.get(i))) {
								iconList.remove(i);
								iconList.add(selectImgType);
							}
						}
						Collections.reverse(iconList);
						selectedIcons.removeAllViews();
						selectedIcons1.removeAllViews();
						handler.sendEmptyMessage(1);

					} else {
						isCategoryEndReached = true;
						// Example with a new d: [a,b,c] becomes [a,b,c,d], then [b,c,d] after the
						// trim, then [d,c,b] after the reverse.
						iconList.add(CategoryIconlist.get(pos).getUrl());
						// Unlike iconList, this list takes new ids at the front and is not capped
						// here.
						iconCat_Id.add(0,CategoryIconlist.get(pos).getId());
						if (iconList.size() > 3) {
							iconList.remove(0);
						}
						Collections.reverse(iconList);
						selectedIcons.removeAllViews();
						selectedIcons1.removeAllViews();
						handler.sendEmptyMessage(1);
					}
				}
			} else {
				// With no history, nothing is recorded in iconList; only handler message 1 is
				// sent.
				isCategoryEndReached = true;
				handler.sendEmptyMessage(1);
			}
		}
		// Runs on both the online and offline paths.
		myFilterCategoryList.clear();
	}


	// Clears the product detail state. The counts return to -1, and the view is shrunk to 1x1
	// pixels instead of being hidden, so it keeps its place in the layout.
	private void refreshdetail() {
		if (detailView != null) {
			commentResponse = null;
			countProLike = -1;
			isStockAvailable = false;
			countProView = -1;
			isShownMoreDesc = false;
			detailView.removeAllViews();
			LayoutParams lp = detailView.getLayoutParams();
			lp.width = 1;
			lp.height = 1;
			detailView.requestLayout();
		}
	}
	
	// Returns the height that keeps the aspect ratio at width screen, and also stores the ratio in
	// the field. Example: 400x300 at 800 gives a ratio of 1.333 and a height of 600. An oldHeight
	// of 0 gives a ratio of Infinity and a height of 0. An oldWidth of 0 gives Integer.MAX_VALUE,
	// because casting Infinity to int saturates.
	private int getNewImageheight(int oldWidth, int oldHeight, int screen) {
		ratio = (double) oldWidth / oldHeight;
		int newHeight = (int) (screen / ratio);
		return newHeight;
	}

	// categoryItemClick posts what=1 on this handler after each category change.
	Handler handler;

}
