package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.model.HomeData;
import com.obnero.obnero.util.CompatibilityUtil;
import java.util.List;

/**
 * Phone activity that builds its left sidebar in code: a logo, a pull-to-refresh list of
 * categories, then a fixed block of settings rows.
 */
@SuppressLint( { "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements  OnClickListener, OnTouchListener,
		OnEditorActionListener {

	private LinearLayout catLayout, logoLayout, childLeft, borderLayout;

	private ImageView imgLogo;
	protected LinearLayout settingLayout;
	private RelativeLayout storeLocatorLayout;
	private SharedPreferences prefs;
	private int id;
	List<HomeData> CategoryIconlist;
	private TextView txtLogin;
	private PullToRefreshScrollView catScrollView;

	/** Create left side category list **/
	@SuppressWarnings("unused")
	private void categoryList() {

		// childLeft and prefs must be set before this runs. A null CategoryIconlist adds only the
		// logo and an empty scroll area, with no settings block. An empty list still builds the
		// settings block.
		borderLayout = new LinearLayout(this);

		LayoutParams borderLayoutParams;

		// && binds tighter than ||, so isTablet alone picks the tablet width, while isTabletLarge
		// counts only when isPhone is false.
		if (CompatibilityUtil.isTablet(getApplicationContext()) || CompatibilityUtil.isTabletLarge(getApplicationContext()) && !CompatibilityUtil.isPhone(getApplicationContext())) {

			// Tablets give the sidebar 25% in landscape and 30% in portrait; phones take the full
			// width in portrait and 35% in landscape.
			borderLayoutParams = new LayoutParams(!isPortrait ? getWidthByPercentage(25) : getWidthByPercentage(30),
					LayoutParams.MATCH_PARENT);

		} else {

			borderLayoutParams = new LayoutParams(!isPortrait ? getWidthByPercentage(35) : LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);

		}

		borderLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		borderLayout.setLayoutParams(borderLayoutParams);
		borderLayout.setOrientation(LinearLayout.VERTICAL);
		borderLayout.setId(R.id.borderLayout);

		childLeft.addView(borderLayout);

		// Create layout for logo
		logoLayout = new LinearLayout(getApplicationContext());

		LayoutParams logoLayoutParams;

		if (CompatibilityUtil.isTablet(getApplicationContext()) || CompatibilityUtil.isTabletLarge(getApplicationContext())) {
			logoLayoutParams = new LayoutParams(!isPortrait ? getWidthByPercentage(24) : LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		} else {

			logoLayoutParams = new LayoutParams(!isPortrait ? getWidthByPercentage(24) : LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		}

		if (CompatibilityUtil.isTablet(getApplicationContext()) || CompatibilityUtil.isTabletLarge(getApplicationContext())) {

			// Landscape sizes use the width helper and portrait sizes the height helper, so each
			// margin scales with the longer side of the screen.
			logoLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(3), 0, 0);
		} else {

			if (CompatibilityUtil.isTablet(getApplicationContext()) || CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext())) {

			} else {
				// Phones get a smaller top margin in landscape (1% of width) than in portrait (5%
				// of height).
				logoLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(5), 0, 0);

			}

		}

		logoLayout.setLayoutParams(logoLayoutParams);

		logoLayout.setOrientation(LinearLayout.VERTICAL);
		logoLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		borderLayout.addView(logoLayout);

		// FOR LOGO
		imgLogo = new ImageView(this);

		LayoutParams logoParams;

		// Only a tablet that is also large, or is not a phone, gets the smaller 12x4 logo; every
		// other device gets 18x6.
		if (CompatibilityUtil.isTablet(getApplicationContext()) && (CompatibilityUtil.isTabletLarge(getApplicationContext()) || !CompatibilityUtil.isPhone(getApplicationContext()))) {

			logoParams = new LayoutParams(!isPortrait ? getWidthByPercentage(12) : getHeightByPercentage(12),
					!isPortrait ? getWidthByPercentage(4) : getHeightByPercentage(4));

		} else {

			logoParams = new LayoutParams(!isPortrait ? getWidthByPercentage(18) : getHeightByPercentage(18),
					!isPortrait ? getWidthByPercentage(6) : getHeightByPercentage(6));

		}

		logoParams.gravity = Gravity.CENTER_HORIZONTAL;

		imgLogo.setBackgroundColor(Color.GRAY);
		imgLogo.setLayoutParams(logoParams);
		imgLogo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {

				// Tapping the logo closes this activity.
				finish();

			}
		});
		// The background resource replaces the gray colour set above.
		imgLogo.setBackgroundResource(R.drawable.obnero_logo);
		logoLayout.addView(imgLogo);

		catScrollView = new PullToRefreshScrollView(this);
		catScrollView.setVerticalScrollBarEnabled(false);

		LayoutParams catNameWithImgParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		catNameWithImgParams.setMargins(0, !isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(3), 0, 0);
		catScrollView.setLayoutParams(catNameWithImgParams);

		catScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(final PullToRefreshBase<ScrollView> refreshView) {

				// With no connection no task is started for this pull.
				if (getconnection().isConnectingToInternet()) {
					new CatAsyncTask(refreshView).execute();
				}
			}

		});

		borderLayout.addView(catScrollView);

		catLayout = new LinearLayout(this);
		catLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		catLayout.setOrientation(LinearLayout.VERTICAL);

		// All rows go into catLayout, because a ScrollView holds only one direct child.
		catScrollView.addView(catLayout);

		if (!(CategoryIconlist == null)) {
			// One extra pass after the categories builds the settings block
			for (int i = 0; i <= CategoryIconlist.size(); i++) {

				LayoutParams iconNameParams;

				// Screens between 6.5 and 7.5 inches get a narrower name column in portrait (25%
				// of height instead of 30%).
				if (diagonalInches > 6.5 && diagonalInches < 7.5) {

					// To get small category name
					iconNameParams = new LayoutParams(!isPortrait ? getWidthByPercentage(18) : getHeightByPercentage(25),
							LayoutParams.WRAP_CONTENT);

				} else {

					iconNameParams = new LayoutParams(!isPortrait ? getWidthByPercentage(18) : getHeightByPercentage(30),
							LayoutParams.WRAP_CONTENT);
				}

				// Center names vertically
				iconNameParams.gravity = Gravity.CENTER_VERTICAL;

				// Icons are square, 12% of the screen width on each side. This one instance is
				// shared by every icon built in this pass.
				LayoutParams iconsParams = new LayoutParams(getWidthByPercentage(12), getWidthByPercentage(12));

				// i equals size only on the final pass, which builds the settings block instead of
				// a category row.
				if (CategoryIconlist.size() != i) {

					LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

					// With a null root, the layout_ attributes on the row's root element are not
					// applied, so the sizes set here are what count.
					View view = inflater.inflate(R.layout.category_row, null);

					ImageView categoryIcon = (ImageView) view.findViewById(R.id.imgIcon);

					TextView categoryText = (TextView) view.findViewById(R.id.txtCateName);

					categoryIcon.setLayoutParams(iconsParams);

					categoryText.setLayoutParams(iconNameParams);

					categoryText.setTextColor(Color.WHITE);

					// Same precedence as above: isTablet alone is enough for the tablet text size.
					if (CompatibilityUtil.isTablet(getApplicationContext()) || CompatibilityUtil.isTabletLarge(getApplicationContext())
							&& !CompatibilityUtil.isPhone(getApplicationContext())) {
						categoryText.setTextSize(!isPortrait ? getWidthByPercentage(1.6) : getWidthByPercentage(2));

					} else {

						if (CompatibilityUtil.isTablet(getApplicationContext()) || CompatibilityUtil.isTabletLarge(getApplicationContext())
								&& CompatibilityUtil.isPhone(getApplicationContext())) {
							if (diagonalInches > 6.5) {
							}
						}
					}

					categoryText.setTypeface(tfOpensans);

					// The margin still takes effect, because it changes the same params object
					// already set on categoryText.
					iconNameParams.setMargins(!isPortrait ? getWidthByPercentage(0.6) : getHeightByPercentage(0.5), 0, 0, 0);

					// A null URL or name is passed on as an empty string, never as null.
					universalImageLoader.displayImage(CategoryIconlist.get(i).getUrl() != null ? CategoryIconlist.get(i).getUrl() : "", categoryIcon,
							options1);

					categoryText.setText(CategoryIconlist.get(i).getName() != null ? CategoryIconlist.get(i).getName() : "");

					// The id is the row's index in CategoryIconlist. categoryItemClick receives it
					// through v.getId(), so the two must stay in step.
					view.setId(i);

					catLayout.addView(view);

					view.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(final View v) {
							categoryItemClick(v, v.getId());

						}
					});

				} else {

					// Create Layout for Setting
					settingLayout = new LinearLayout(getApplicationContext());

					LayoutParams settingLayoutParams;

					// The upper bound here includes 7.5, unlike the 6.5–7.5 check on the name
					// width.
					if ((diagonalInches > 6.5 && diagonalInches <= 7.5)
							|| (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())) && CompatibilityUtil.isPhone(getApplicationContext())) {
						settingLayoutParams = new LayoutParams(!isPortrait ? getWidthByPercentage(24) : LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);

						settingLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(5) : getHeightByPercentage(5), 0, 0);
					} else {

						settingLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						settingLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(0), 0, 0);

					}

					settingLayout.setLayoutParams(settingLayoutParams);
					settingLayout.setOrientation(LinearLayout.VERTICAL);
					catLayout.addView(settingLayout);

					LinearLayout settingMainLayout = new LinearLayout(getApplicationContext());
					LayoutParams settingMainLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					settingMainLayout.setLayoutParams(settingMainLayoutParams);
					settingMainLayout.setOrientation(LinearLayout.HORIZONTAL);

					// These margins go on params already attached to settingMainLayout, so they
					// apply when it is laid out.
					if (CompatibilityUtil.isTablet(getApplicationContext()) || CompatibilityUtil.isTabletLarge(getApplicationContext()) && !CompatibilityUtil.isPhone(getApplicationContext())) {
						settingMainLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(2), 0, 0);
					} else {
						if ((diagonalInches > 6.5 && diagonalInches < 7.5)
								|| (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())) && CompatibilityUtil.isPhone(getApplicationContext())) {
							settingMainLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(0) : getHeightByPercentage(0), 0, 0);
						}
					}
					settingMainLayout.setId(R.id.settingMain);
					// All settings rows send clicks to this activity. Each row's id is what is set
					// to tell them apart.
					settingMainLayout.setOnClickListener(this);
					settingLayout.addView(settingMainLayout);
					// Initial View for Setting
					ImageView settings = new ImageView(getApplicationContext());
					settings.setLayoutParams(iconsParams);
					// Icon URLs come from prefs. A missing key gives an empty string.
					universalImageLoader.displayImage(prefs.getString("setting_icon", ""), settings);
					settingMainLayout.addView(settings);

					TextView settingsName = new TextView(getApplicationContext());
					settingsName.setText("Settings");
					// The settings-pass text views all share this one params object, which has no
					// left margin; padding spaces them instead.
					settingsName.setLayoutParams(iconNameParams);
					settingsName.setPadding(isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1), 0, 0, 0);
					settingsName.setTextColor(Color.WHITE);
					settingsName.setTypeface(tfOpensans);
					settingMainLayout.addView(settingsName);

					// Create Layout For Login

					LinearLayout login_out_Layout = new LinearLayout(getApplicationContext());
					LayoutParams login_out_LayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					login_out_Layout.setLayoutParams(login_out_LayoutParams);

					if (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())) {
						if ((diagonalInches > 6.5 && diagonalInches <= 7.5)
								|| (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())) && CompatibilityUtil.isPhone(getApplicationContext())) {
							if (CompatibilityUtil.isPhone(getApplicationContext())) {
								login_out_LayoutParams.setMargins(0, getHeightByPercentage(1), 0, 0);
							} else {

								login_out_LayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(0) : getHeightByPercentage(0), 0, 0);
							}
						}
					}
					login_out_Layout.setId(R.id.login_out_Layout);

					login_out_Layout.setOnClickListener(this);

					settingLayout.addView(login_out_Layout);

					ImageView login_out = new ImageView(getApplicationContext());
					login_out.setLayoutParams(iconsParams);

					// Whether "userid" is stored picks both this icon and the label below. The two
					// tests must stay the same.
					universalImageLoader.displayImage(prefs.getString(prefs.getString("userid", null) == null ? "login_icon" : "logout_icon", ""), login_out);
					login_out_Layout.addView(login_out);

					txtLogin = new TextView(getApplicationContext());

					if (prefs.getString("userid", null) != null) {
						txtLogin.setText("Logout");
					} else {

						txtLogin.setText("Login");
					}
					txtLogin.setLayoutParams(iconNameParams);
					txtLogin.setPadding(isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1), 0, 0, 0);
					txtLogin.setTextColor(Color.WHITE);
					txtLogin.setTypeface(tfOpensans);
					login_out_Layout.addView(txtLogin);

					LinearLayout TermsLayout = new LinearLayout(getApplicationContext());

					LayoutParams TermsLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					// This is replaced below by TermsLayoutParams, so only the margins set on that
					// object take effect.
					TermsLayout.setLayoutParams(settingMainLayoutParams);
					TermsLayout.setOrientation(LinearLayout.HORIZONTAL);

					if (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())) {

						if ((diagonalInches > 6.5 && diagonalInches <= 7.5)
								|| (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())) && CompatibilityUtil.isPhone(getApplicationContext())) {

							if (CompatibilityUtil.isPhone(getApplicationContext())) {

								TermsLayoutParams.setMargins(0, getHeightByPercentage(1), 0, 0);

							}

							else {
								TermsLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(0) : getHeightByPercentage(0), 0, 0);
							}

						}

					}
					TermsLayout.setLayoutParams(TermsLayoutParams);
					TermsLayout.setId(R.id.termMainLayout);
					TermsLayout.setOnClickListener(this);
					settingLayout.addView(TermsLayout);

					// Initial View for terms and condition
					ImageView termsIcon = new ImageView(getApplicationContext());
					termsIcon.setLayoutParams(iconsParams);
					universalImageLoader.displayImage(prefs.getString("terms_icon", ""), termsIcon);
					TermsLayout.addView(termsIcon);

					TextView terms = new TextView(getApplicationContext());
					terms.setText("Terms & conditions");
					terms.setLayoutParams(iconNameParams);
					terms.setPadding(isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1), 0, 0, 0);
					terms.setTextColor(Color.WHITE);
					terms.setTypeface(tfOpensans);
					TermsLayout.addView(terms);

					// This local hides the RelativeLayout field of the same name. The field is not
					// assigned here.
					LinearLayout storeLocatorLayout = new LinearLayout(getApplicationContext());

					storeLocatorLayout.setOrientation(LinearLayout.HORIZONTAL);

					LayoutParams storeLocatorLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

					if (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())) {

						if (CompatibilityUtil.isPhone(getApplicationContext())) {

							storeLocatorLayoutParams.setMargins(0, getHeightByPercentage(1), 0, getHeightByPercentage(0));

						} else {
							storeLocatorLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(0) : getHeightByPercentage(0), 0,
									getHeightByPercentage(0));
						}

					}

					storeLocatorLayout.setLayoutParams(storeLocatorLayoutParams);
					storeLocatorLayout.setId(R.id.storeLocatorMain);
					storeLocatorLayout.setOnClickListener(this);
					settingLayout.addView(storeLocatorLayout);

					// Initial View for Store Locator
					ImageView storeIcon = new ImageView(getApplicationContext());
					storeIcon.setLayoutParams(iconsParams);
					universalImageLoader.displayImage(prefs.getString("store_locator_icon", ""), storeIcon);
					storeLocatorLayout.addView(storeIcon);

					TextView storeView = new TextView(getApplicationContext());
					storeView.setText("Store locator");
					storeView.setLayoutParams(iconNameParams);
					storeView.setPadding(isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1), 0, 0, 0);
					storeView.setTextColor(Color.WHITE);
					storeView.setTypeface(tfOpensans);
					storeLocatorLayout.addView(storeView);

					LinearLayout AppTourLayout = new LinearLayout(getApplicationContext());

					AppTourLayout.setOrientation(LinearLayout.HORIZONTAL);

					LayoutParams AppTourLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

					if (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext())) {

						if (CompatibilityUtil.isPhone(getApplicationContext())) {

							AppTourLayoutParams.setMargins(0, getHeightByPercentage(1), 0, getHeightByPercentage(0));

						} else {
							AppTourLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(0) : getHeightByPercentage(0), 0,
									getHeightByPercentage(0));
						}

					}

					AppTourLayout.setLayoutParams(AppTourLayoutParams);
					AppTourLayout.setId(R.id.AppTourLayout);
					AppTourLayout.setOnClickListener(this);
					settingLayout.addView(AppTourLayout);

					// Initial View for App Tour
					ImageView AppTourIcon = new ImageView(getApplicationContext());
					AppTourIcon.setLayoutParams(iconsParams);
					universalImageLoader.displayImage(prefs.getString("setting_icon", ""), AppTourIcon);
					AppTourLayout.addView(AppTourIcon);

					TextView AppTourView = new TextView(getApplicationContext());
					AppTourView.setText("App Tour");
					AppTourView.setLayoutParams(iconNameParams);
					AppTourView.setPadding(isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1), 0, 0, 0);
					AppTourView.setTextColor(Color.WHITE);
					AppTourView.setTypeface(tfOpensans);
					AppTourLayout.addView(AppTourView);

				}

			}
		}
	}

}
