/*
 * Builds a registration form entirely in code and submits it through the request methods inherited
 * from ActivityManager. onCreate lays out a top bar with a back control, then calls addContent for
 * the scrollable form, and on a fresh start requests the country list. processOnOutput fills the
 * country and county lists and answers the registration reply. onClick routes taps by the view ids
 * set in addContent and onCreate: 69 validates and submits, 81 goes back, and 98 and 99 store
 * country_code 2 or 1. Choosing "Ireland" in the country dialog hides the postcode row, retitles
 * the county row and makes the county field open a picker. Field text, both lists, postcode
 * visibility and the county title are carried across recreation by onSaveInstanceState and
 * onRestoreInstanceState.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import com.obnero.obnero.common.Util;
import com.obnero.reusable.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.Constants.RequestCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on members it never declares, such as isPortrait, the typefaces, the sizing helpers,
 * executeService, showMessage1 and processOnOutput, so these come from ActivityManager. The class
 * is itself the click listener for every view whose id the switch in onClick handles.
 */
public class RegistrationTablet extends ActivityManager implements
		OnClickListener {
	/**
	 * mainLayout1 is the root and holds borderLayout, the top bar, followed by mainLayout.
	 * dotLayout is the tappable back area inside the bar, and childLeft receives the scroll view
	 * built in addContent.
	 */
	private LinearLayout mainLayout, mainLayout1, childLeft, borderLayout,
			dotLayout;
	private ImageView dots;
	private TextView liveIn, countryName, rebublicOf, countyTitle;
	private LinearLayout contentLayout;
	private ScrollView mainScrollView;
	/**
	 * OldPassword holds the repeated new password, as its hint says, not a previous one. onClick
	 * compares it with newPassword before submitting.
	 */
	private EditText emailId, OldPassword, newPassword, name, surName,
			firstEdit, secondEdit, thirdEdit, country, postCode, county,
			mobile, landLine;
	/**
	 * Points to the "backup_key" preferences file. onCreate and LoadPreferences read it, and taps
	 * on the two country labels write its country_code key.
	 */
	private SharedPreferences prefs;
	boolean isShowPrice;

	public boolean isCountry = false;
	/**
	 * Set to 1 by a tap on the Republic of Ireland label and to 2 by a tap on the United Kingdom
	 * label. LoadPreferences sets its starting value from prefs, defaulting to 0. It is sent as
	 * the first value of the registration request.
	 */
	private int countryCodeSettings;
	/**
	 * A copy of the stored country_code taken in onCreate. The registration request uses
	 * countryCodeSettings instead.
	 */
	private int country_code;
	/**
	 * Kept as a field because its visibility decides whether the postcode is mandatory in onClick.
	 * The country dialog toggles it, and the state methods save and restore it.
	 */
	private TableRow postCodeRow;
	/**
	 * Countries parsed from the COUNTRY_LIST reply, each map holding the keys "Id" and "Name",
	 * sorted by name. It backs the country dialog, whose item index is read straight back out of
	 * this list.
	 */
	private ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	/**
	 * Counties from the COUNTY_LIST reply, keyed by lowercase "id" and "name", unlike the country
	 * maps. It is fetched only while empty, so later Ireland picks reuse the first result.
	 */
	private ArrayList<HashMap<String, String>> countyList = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onStart() {
		// This runs on every start. On first launch it adds to the identical call in onCreate, so
		// two screen views are recorded.
		addScreenView(this, "Registration screen");

		super.onStart();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When an existing instance is brought to the front, this one finishes at once and builds
		// no views.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {
			// This is the same preferences file that LoadPreferences reads and that the label taps
			// in onClick write to.
			prefs = getSharedPreferences("backup_key", Context.MODE_PRIVATE);
			isShowPrice = prefs.getBoolean("show_hide_price", true);
			country_code = prefs.getInt("country_code", 0);

			mainLayout1 = new LinearLayout(getApplicationContext());
			mainLayout1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			mainLayout1.setOrientation(LinearLayout.VERTICAL);
			mainLayout1.setBackgroundColor(Color.rgb(242, 242, 242));
			setContentView(mainLayout1);
			addScreenView(RegistrationTablet.this, "Registration screen");
			borderLayout = new LinearLayout(getApplicationContext());
			// The top bar's height follows the device class. Tablets use the 6 value, and other
			// devices use 12 in portrait or 20 in landscape, passed to the height or width helper
			// according to isPortrait.
			if (CompatibilityUtil.isTablet(getApplicationContext())
					|| CompatibilityUtil.isTabletLarge(getApplicationContext())) {
				borderLayout
						.setLayoutParams(new LayoutParams(
								LayoutParams.MATCH_PARENT,
								isPortrait ? getHeightByPercentage(6) : getWidthByPercentage(6)));
			} else {
				// Reached only when both tablet checks are false. In that case !isTablet is true,
				// so this condition always holds whatever isPhone returns, and the bar always gets
				// params.
				if (!CompatibilityUtil.isTablet(getApplicationContext())
						|| !CompatibilityUtil
								.isTabletLarge(getApplicationContext())
						&& CompatibilityUtil
								.isPhone(getApplicationContext())) {
					borderLayout.setLayoutParams(new LayoutParams(
							LayoutParams.MATCH_PARENT,
							isPortrait ? getHeightByPercentage(12) : getWidthByPercentage(20)));
				}
			}
			borderLayout.setOrientation(LinearLayout.HORIZONTAL);
			borderLayout.setBackgroundColor(Color.parseColor("#cc009ee6"));
			mainLayout1.addView(borderLayout);
			// Sizes the back area the same way: 4.5 for tablets, and 6 or 4.5 with a left margin
			// for other devices.
			RelativeLayout.LayoutParams dotsParams = null;
			if (CompatibilityUtil.isTablet(getApplicationContext())
					|| CompatibilityUtil.isTabletLarge(getApplicationContext())) {
				dotsParams = new RelativeLayout.LayoutParams(
						isPortrait ? getHeightByPercentage(4.5) : getWidthByPercentage(4.5),
						LayoutParams.MATCH_PARENT);
			} else {
				// As with the bar, this test always passes here because both tablet checks already
				// failed. The precedence of && over || makes !isTablet alone sufficient.
				if (!CompatibilityUtil.isTablet(getApplicationContext())
						|| !CompatibilityUtil
								.isTabletLarge(getApplicationContext())
						&& CompatibilityUtil
								.isPhone(getApplicationContext())) {
					dotsParams = new RelativeLayout.LayoutParams(
							isPortrait ? getHeightByPercentage(6) : getWidthByPercentage(4.5),
							LayoutParams.MATCH_PARENT);
					dotsParams.setMargins(getHeightByPercentage(2), 0, 0, 0);
				}
			}
			dotLayout = new LinearLayout(getApplicationContext());
			dotLayout.setLayoutParams(dotsParams);
			dotLayout.setGravity(Gravity.CENTER);
			// Id 81 sends taps on the back area to the branch in onClick that hides the keyboard
			// and calls onBackPressed.
			dotLayout.setId(81);
			dotLayout.setBackgroundColor(Color.TRANSPARENT);
			// Only tablets get left padding. The inner branch has an empty body, so phones keep
			// none.
			if (CompatibilityUtil.isTablet(getApplicationContext())
					|| CompatibilityUtil.isTabletLarge(getApplicationContext())) {
				dotLayout.setPadding(getWidthByPercentage(1), 0, 0, 0);
			} else {
				if (CompatibilityUtil.isTablet(getApplicationContext())
						&& !CompatibilityUtil
								.isTabletLarge(getApplicationContext())
						|| CompatibilityUtil
								.isPhone(getApplicationContext())) {
				}
			}

			dotLayout.setOnClickListener(this);
			borderLayout.addView(dotLayout);
			dots = new ImageView(this);
			// The inner isTablet && !isTabletLarge test cannot pass here because isTablet was
			// already false. As a result, only isPhone decides whether the back icon gets params
			// on non-tablets.
			LinearLayout.LayoutParams dotsParams1 = null;
			if (CompatibilityUtil.isTablet(getApplicationContext())
					|| CompatibilityUtil.isTabletLarge(getApplicationContext())) {
				dotsParams1 = new LinearLayout.LayoutParams(
						isPortrait ? getHeightByPercentage(5) : getWidthByPercentage(4),
						isPortrait ? getHeightByPercentage(4) : getWidthByPercentage(4));

			} else {
				if (CompatibilityUtil.isTablet(getApplicationContext())
						&& !CompatibilityUtil
								.isTabletLarge(getApplicationContext())) {

				} else if (CompatibilityUtil
						.isPhone(getApplicationContext())) {
					dotsParams1 = new LinearLayout.LayoutParams(
							isPortrait ? getHeightByPercentage(9) : getWidthByPercentage(4.5),
							LayoutParams.MATCH_PARENT);
				}
			}
			dots.setLayoutParams(dotsParams1);
			dots.setImageResource(R.drawable.back_new);
			dotLayout.addView(dots);
			// A horizontal body row under the top bar. It holds childLeft, which receives the
			// scroll view.
			mainLayout = new LinearLayout(getApplicationContext());
			mainLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			mainLayout.setOrientation(LinearLayout.HORIZONTAL);
			mainLayout.setBackgroundColor(Color.rgb(242, 242, 242));
			mainLayout1.addView(mainLayout);

			childLeft = new LinearLayout(getApplicationContext());
			childLeft.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			childLeft.setOrientation(LinearLayout.VERTICAL);
			childLeft.setBackgroundColor(Color.rgb(242, 242, 242));
			mainLayout.addView(childLeft);
			// Must run after childLeft exists, because addContent attaches the scroll view to it.
			// It must also run after prefs is set, because addContent calls LoadPreferences.
			addContent();
			// The country list is requested only on a fresh creation. After recreation,
			// onRestoreInstanceState replaces list with the saved copy instead of waiting for a
			// new reply.
			if (savedInstanceState == null) {
				executeService(RequestCode.COUNTRY_LIST, getInputForCountryList());
			}
		}
	}

	@SuppressLint("RtlHardcoded")
	private void addContent() {
		mainScrollView = new ScrollView(getApplicationContext());
		mainScrollView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mainScrollView.setPadding(0, 0, 0, getHeightByPercentage(5));
		mainScrollView.setVerticalScrollBarEnabled(false);
		// Any touch on the scroll area hides the keyboard. Returning false leaves the event
		// unconsumed, so the scroll view still scrolls.
		mainScrollView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Hide softkeyboard
				hideSoftKeyboard();
				return false;
			}
		});
		childLeft.addView(mainScrollView);
		contentLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(contentLayoutParams);
		// The margin is set after setLayoutParams on the same params object, so it still applies
		// when the view is laid out.
		contentLayoutParams.setMargins(0, isPortrait ? getHeightByPercentage(4) : getWidthByPercentage(4), 0, 0);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		mainScrollView.addView(contentLayout);

		TextView settings = new TextView(getApplicationContext());
		LinearLayout.LayoutParams settingLayoutParams = null;
		if (CompatibilityUtil.isTablet(getApplicationContext())
				|| CompatibilityUtil.isTabletLarge(getApplicationContext())) {
			settingLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			settings.setTextSize(isPortrait ? getHeightByPercentage(3) : getWidthByPercentage(3));
			settingLayoutParams.setMargins(isPortrait ? getHeightByPercentage(2) : getWidthByPercentage(2),
					isPortrait ? getHeightByPercentage(2) : getWidthByPercentage(2), 0, 0);
		} else {
			// Both tablet checks are false on this path, so the phone sizing (4 instead of 3) is
			// always used here.
			if (!CompatibilityUtil.isTablet(getApplicationContext())
					|| !CompatibilityUtil.isTabletLarge(getApplicationContext())
					&& CompatibilityUtil.isPhone(getApplicationContext())) {
				settingLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				settings.setTextSize(isPortrait ? getHeightByPercentage(4) : getWidthByPercentage(4));
				settingLayoutParams.setMargins(isPortrait ? getHeightByPercentage(2) : getWidthByPercentage(2),
						isPortrait ? getHeightByPercentage(2) : getWidthByPercentage(2), 0, 0);
			}
		}
		settings.setLayoutParams(settingLayoutParams);
		settings.setText("Registration");
		settings.setTypeface(tfOpensans);
		settings.setTextColor(Color.BLACK);
		settings.setSingleLine();
		contentLayout.addView(settings);

		LinearLayout tempLayout = new LinearLayout(getApplicationContext());
		tempLayout.setOrientation(LinearLayout.HORIZONTAL);
		liveIn = new TextView(getApplicationContext());
		LinearLayout.LayoutParams liveInLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		liveIn.setTextSize(isPortrait ? getHeightByPercentage(1.5) : getWidthByPercentage(1.5));
		liveInLayoutParams.setMargins(isPortrait ? getHeightByPercentage(2) : getWidthByPercentage(2), isPortrait ? getHeightByPercentage(1) : getWidthByPercentage(1), 0, 0);
		liveIn.setLayoutParams(liveInLayoutParams);
		liveIn.setText("I live in");
		liveIn.setTypeface(tfOpensans);
		liveIn.setTextColor(Color.BLACK);
		liveIn.setSingleLine();
		tempLayout.addView(liveIn);
		contentLayout.addView(tempLayout);

		countryName = new TextView(getApplicationContext());
		LinearLayout.LayoutParams countryNameLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		countryName
				.setTextSize(isPortrait ? getHeightByPercentage(3) : getWidthByPercentage(2));
		countryNameLayoutParams.setMargins(isPortrait ? getHeightByPercentage(2) : getWidthByPercentage(2),
				isPortrait ? getHeightByPercentage(2) : getWidthByPercentage(2), 0, 0);
		countryName.setLayoutParams(countryNameLayoutParams);
		// Defaults to "United Kingdom". Id 98 makes a tap store country_code 2, and
		// LoadPreferences decides which label is highlighted.
		countryName.setText("United Kingdom");
		countryName.setId(98);
		countryName.setOnClickListener(this);
		countryName.setTypeface(tfOpensans);
		countryName.setSingleLine();
		contentLayout.addView(countryName);
		rebublicOf = new TextView(getApplicationContext());
		// Starts as the very object used by liveIn. Only tablets replace it with separate params
		// and a text size, so on other devices both labels share margins and a change to one moves
		// the other.
		LinearLayout.LayoutParams rebublicOfLayoutParams = liveInLayoutParams;
		if (CompatibilityUtil.isTablet(getApplicationContext())
				|| CompatibilityUtil.isTabletLarge(getApplicationContext())) {
			rebublicOfLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			rebublicOf
					.setTextSize(isPortrait ? getHeightByPercentage(1.5) : getWidthByPercentage(1.5));
			rebublicOfLayoutParams.setMargins(
					isPortrait ? getHeightByPercentage(2) : getWidthByPercentage(2),
					isPortrait ? getHeightByPercentage(2) : getWidthByPercentage(2), 0, 0);
		}
		rebublicOf.setLayoutParams(rebublicOfLayoutParams);
		rebublicOf.setText("Republic of Ireland");
		rebublicOf.setId(99);
		rebublicOf.setOnClickListener(this);
		rebublicOf.setTypeface(tfOpensans);
		rebublicOf.setSingleLine();
		contentLayout.addView(rebublicOf);
		// Must follow the creation of both labels, since it restyles them. It also sets
		// countryCodeSettings before any submit can read it.
		LoadPreferences();
		LinearLayout accountDetail = new LinearLayout(getApplicationContext());
		accountDetail
				.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		accountDetail.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.addView(accountDetail);
		TextView accountDetails = new TextView(getApplicationContext());
		LinearLayout.LayoutParams accountDetailsLayoutParams = null;
		// On this path both tablet checks are false, so the else-if condition always holds and
		// accountDetailsLayoutParams is never left null.
		if (CompatibilityUtil.isTablet(getApplicationContext())
				|| CompatibilityUtil.isTabletLarge(getApplicationContext())) {
			accountDetailsLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			accountDetails.setTextSize(isPortrait ? getHeightByPercentage(1.5) : getWidthByPercentage(1.5));
			accountDetailsLayoutParams.setMargins(isPortrait ? getHeightByPercentage(2) : getWidthByPercentage(2),
					isPortrait ? getHeightByPercentage(2) : getWidthByPercentage(2), 0, 0);
		} else if (!CompatibilityUtil.isTablet(getApplicationContext())
				|| !CompatibilityUtil.isTabletLarge(getApplicationContext())) {

			accountDetailsLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			accountDetails.setTextSize(isPortrait ? getHeightByPercentage(2.5) : getWidthByPercentage(2));
			accountDetailsLayoutParams.setMargins(
					isPortrait ? getHeightByPercentage(2) : getWidthByPercentage(2),
					isPortrait ? getHeightByPercentage(4) : getWidthByPercentage(2), 0, 0);

		}

		accountDetails.setLayoutParams(accountDetailsLayoutParams);
		accountDetails.setText("Account details");
		accountDetails.setTextColor(Color.BLACK);
		accountDetails.setTypeface(tfOpensans);
		accountDetails.setSingleLine();
		accountDetail.addView(accountDetails);

		// Start for account details

		TableLayout emailLayout = new TableLayout(getApplicationContext());
		emailLayout.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentLayout.addView(emailLayout);

		TableRow emailrow = new TableRow(this);
		TableLayout.LayoutParams emailrowLayoutParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The top margin uses a dp helper while the side and bottom margins use percentage
		// helpers, so the first row's spacing doesn't scale with screen size.
		emailrowLayoutParams.topMargin = getDpValue(10);
		emailrowLayoutParams.leftMargin = getHeightByPercentage(3);
		emailrowLayoutParams.bottomMargin = getHeightByPercentage(2);
		emailrow.setLayoutParams(emailrowLayoutParams);
		emailLayout.addView(emailrow);

		TableRow.LayoutParams emailLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		TextView email = new TextView(getApplicationContext());
		email.setTextSize(setTextPixel(email, 22));
		email.setLayoutParams(emailLayoutParams);
		email.setText(Html.fromHtml("Email<small><font color='red'>*</font></small>"),
				BufferType.SPANNABLE);
		email.setTypeface(tfOpensansSemiBold);
		email.setTextColor(Color.BLACK);
		email.setSingleLine();
		emailrow.addView(email);
		emailId = new EditText(getApplicationContext());
		TableRow.LayoutParams emailIdLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		emailId.setTextSize(setTextPixel(emailId, 20));
		emailId.setLayoutParams(emailIdLayoutParams);
		emailIdLayoutParams.leftMargin = getHeightByPercentage(2);
		emailIdLayoutParams.rightMargin = getHeightByPercentage(5);
		// setFocusableInTouchMode(true) makes the view focusable again in Android, so the field
		// still takes focus and shows the keyboard when touched. The same pair recurs on the other
		// fields.
		emailId.setFocusable(false);
		emailId.setFocusableInTouchMode(true);
		emailId.setTextColor(Color.BLACK);
		emailId.setPadding(5, 5, 5, 5);
		// Pre-filled with the email from the launching intent, as on the phone form.
		emailId.setText(getIntent().getStringExtra("EMAIL_ID"));
		emailId.setBackgroundColor(Color.TRANSPARENT);
		emailId.setEms(10);
		emailId.setGravity(Gravity.CENTER_VERTICAL);
		emailId.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
		emailId.setTypeface(tfOpensans);
		emailId.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		emailId.setSingleLine();
		emailrow.addView(emailId);

		TableRow passwordrow = new TableRow(this);
		TableLayout.LayoutParams passwordrowLayoutParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		passwordrowLayoutParams.leftMargin = getHeightByPercentage(3);
		passwordrowLayoutParams.bottomMargin = getHeightByPercentage(2);
		passwordrow.setLayoutParams(passwordrowLayoutParams);
		emailLayout.addView(passwordrow);

		TextView passwordTitle = new TextView(getApplicationContext());
		TableRow.LayoutParams passwordTitleLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		passwordTitle.setTextSize(setTextPixel(passwordTitle, 22));
		passwordTitle.setLayoutParams(passwordTitleLayoutParams);
		passwordTitle.setText(Html.fromHtml("Password<small><font color='red'>*</font></small>"),
				BufferType.SPANNABLE);
		passwordTitle.setTextColor(Color.BLACK);
		passwordTitle.setTypeface(tfOpensansSemiBold);
		passwordTitle.setSingleLine();
		passwordrow.addView(passwordTitle);

		TableLayout passwordLayout = new TableLayout(getApplicationContext());
		passwordLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		passwordrow.addView(passwordLayout);
		// The first password box. It is the only password value listed in the mandatory checks.
		newPassword = new EditText(getApplicationContext());
		TableLayout.LayoutParams newpasswordLayoutParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		newPassword.setTextSize(setTextPixel(newPassword, 20));
		newpasswordLayoutParams.leftMargin = getHeightByPercentage(2);
		newpasswordLayoutParams.rightMargin = getHeightByPercentage(5);
		newPassword.setLayoutParams(newpasswordLayoutParams);
		newPassword.setFocusable(false);
		newPassword.setFocusableInTouchMode(true);
		newPassword.setPadding(5, 5, 5, 5);
		newPassword.setSingleLine();
		newPassword.setTextColor(Color.BLACK);
		newPassword.setBackgroundColor(Color.TRANSPARENT);
		newPassword
		.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
		newPassword.setTypeface(tfOpensans);
		newPassword.setHint("new password");
		newPassword.setEms(10);
		// TYPE_CLASS_TEXT is needed for the password variation to take effect, which masks the
		// typed characters.
		newPassword.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
				| InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordLayout.addView(newPassword);
		// The confirmation box sits under newPassword in the same nested table. An empty
		// confirmation against a filled password fails the match check instead of the mandatory
		// check.
		OldPassword = new EditText(getApplicationContext());
		TableLayout.LayoutParams OldPasswordLayoutParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		OldPassword.setTextSize(setTextPixel(OldPassword, 20));
		OldPasswordLayoutParams.topMargin = getDpValue(10);
		OldPasswordLayoutParams.leftMargin = getHeightByPercentage(2);
		OldPasswordLayoutParams.rightMargin = getHeightByPercentage(5);
		OldPassword.setLayoutParams(OldPasswordLayoutParams);
		OldPassword.setTextColor(Color.BLACK);
		OldPassword
		.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);

		OldPassword.setGravity(Gravity.CENTER_VERTICAL);
		OldPassword.setPadding(5, 5, 5, 5);

		OldPassword.setFocusable(false);
		OldPassword.setFocusableInTouchMode(true);
		OldPassword.setSingleLine();
		OldPassword.setEms(10);
		OldPassword.setTypeface(tfOpensans);
		OldPassword.setHint("repeat new password");
		OldPassword.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
				| InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordLayout.addView(OldPassword);

		TableRow nameRow = new TableRow(this);
		TableLayout.LayoutParams nameRowLayoutParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		nameRowLayoutParams.leftMargin = getHeightByPercentage(3);
		nameRowLayoutParams.bottomMargin = getHeightByPercentage(2);
		nameRow.setLayoutParams(nameRowLayoutParams);
		emailLayout.addView(nameRow);

		TextView nameTitle = new TextView(getApplicationContext());
		TableRow.LayoutParams nameTitleLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		nameTitle.setTextSize(setTextPixel(nameTitle, 22));
		nameTitle.setLayoutParams(nameTitleLayoutParams);
		nameTitle.setText(Html.fromHtml("Name<small><font color='red'>*</font></small>"),
				BufferType.SPANNABLE);
		nameTitle.setTextColor(Color.BLACK);
		nameTitle.setTypeface(tfOpensansSemiBold);
		nameTitle.setSingleLine();
		nameRow.addView(nameTitle);

		TableLayout nameLayout = new TableLayout(getApplicationContext());
		nameLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		nameRow.addView(nameLayout);
		name = new EditText(getApplicationContext());
		TableLayout.LayoutParams nameLayoutParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		name.setTextSize(setTextPixel(name, 20));
		nameLayoutParams.leftMargin = getHeightByPercentage(2);
		nameLayoutParams.rightMargin = getHeightByPercentage(5);
		name.setLayoutParams(nameLayoutParams);
		name.setFocusable(false);
		name.setFocusableInTouchMode(true);
		name.setTextColor(Color.BLACK);
		name.setPadding(5, 5, 5, 5);
		name.setEms(10);
		name.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
		name.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		name.setGravity(Gravity.CENTER_VERTICAL);
		name.setTypeface(tfOpensans);
		name.setSingleLine();
		nameLayout.addView(name);

		TableRow surNameRow = new TableRow(this);
		TableLayout.LayoutParams surNameRowParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		surNameRowParams.leftMargin = getHeightByPercentage(3);
		surNameRowParams.bottomMargin = getHeightByPercentage(2);
		surNameRow.setLayoutParams(surNameRowParams);
		emailLayout.addView(surNameRow);

		TextView surNameLayoutTitle = new TextView(getApplicationContext());
		TableRow.LayoutParams surNameLayoutTitleParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		surNameLayoutTitle.setTextSize(setTextPixel(surNameLayoutTitle, 22));
		surNameLayoutTitle.setLayoutParams(surNameLayoutTitleParams);
		surNameLayoutTitle.setText(Html.fromHtml("Surname<small><font color='red'>*</font></small>"),
				BufferType.SPANNABLE);
		surNameLayoutTitle.setTextColor(Color.BLACK);
		surNameLayoutTitle.setTypeface(tfOpensansSemiBold);
		surNameLayoutTitle.setSingleLine();
		surNameRow.addView(surNameLayoutTitle);

		TableLayout surNameLayout = new TableLayout(getApplicationContext());
		surNameLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		surNameRow.addView(surNameLayout);

		surName = new EditText(getApplicationContext());
		TableLayout.LayoutParams surNameLayoutParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		surName.setTextSize(setTextPixel(surName, 20));
		surNameLayoutParams.leftMargin = getHeightByPercentage(2);
		surNameLayoutParams.rightMargin = getHeightByPercentage(5);
		surName.setLayoutParams(surNameLayoutParams);
		surName.setTextColor(Color.BLACK);
		surName.setPadding(5, 5, 5, 5);
		surName.setSingleLine();
		surName.setEms(10);

		surName.setFocusable(false);
		surName.setFocusableInTouchMode(true);
		surName.setBackgroundColor(Color.TRANSPARENT);
		surName.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		surName.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
		surName.setTypeface(tfOpensans);
		surNameLayout.addView(surName);

		TableRow addressRow = new TableRow(this);
		TableLayout.LayoutParams addressRowParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		addressRowParams.leftMargin = getHeightByPercentage(3);
		addressRow.setLayoutParams(addressRowParams);
		emailLayout.addView(addressRow);

		TextView addressTitle = new TextView(getApplicationContext());
		TableRow.LayoutParams addressTitleTitleParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		addressTitle.setTextSize(setTextPixel(addressTitle, 22));

		addressTitle.setLayoutParams(addressTitleTitleParams);
		addressTitle.setText(Html.fromHtml("Address<small><font color='red'>*</font></small>"),
				BufferType.SPANNABLE);

		addressTitle.setTextColor(Color.BLACK);
		addressTitle.setTypeface(tfOpensansSemiBold);
		addressTitle.setSingleLine();

		addressRow.addView(addressTitle);
		TableLayout address1Layout = new TableLayout(getApplicationContext());
		address1Layout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		addressRow.addView(address1Layout);
		// The first address line. Along with secondEdit it is mandatory, while thirdEdit is not
		// checked at all.
		firstEdit = new EditText(getApplicationContext());
		TableLayout.LayoutParams firstEditLayoutParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		firstEdit.setLayoutParams(firstEditLayoutParams);
		firstEdit.setTextColor(Color.BLACK);
		firstEditLayoutParams.leftMargin = getHeightByPercentage(2);
		firstEditLayoutParams.rightMargin = getHeightByPercentage(5);
		firstEdit.setPadding(5, 5, 5, 5);
		firstEdit.setSingleLine();
		firstEdit.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
		firstEdit.setFocusable(false);
		firstEdit.setFocusableInTouchMode(true);
		firstEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		firstEdit.setTextSize(setTextPixel(firstEdit, 20));
		firstEdit.setTypeface(tfOpensans);
		firstEdit.setEms(10);
		address1Layout.addView(firstEdit);

		TableRow address2Row = new TableRow(this);
		TableLayout.LayoutParams address2RowParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		address2RowParams.leftMargin = getHeightByPercentage(3);
		address2RowParams.topMargin = getDpValue(10);
		address2RowParams.bottomMargin = getDpValue(10);
		address2Row.setLayoutParams(address2RowParams);
		emailLayout.addView(address2Row);

		TextView address2Title = new TextView(getApplicationContext());
		TableRow.LayoutParams address2TitleTitleParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		address2Title.setTextSize(setTextPixel(address2Title, 22));
		address2Title.setLayoutParams(address2TitleTitleParams);
		// The second address row's label shows only a red star, right-aligned so it lines up under
		// "Address".
		address2Title.setGravity(Gravity.RIGHT);
		address2Title.setText(Html.fromHtml("<small><font color='red'>*</font></small>"),
				BufferType.SPANNABLE);
		address2Title.setTextColor(Color.BLACK);
		address2Title.setTypeface(tfOpensansSemiBold);
		address2Title.setSingleLine();
		address2Row.addView(address2Title);
		TableLayout address2Layout = new TableLayout(getApplicationContext());
		address2Layout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		address2Row.addView(address2Layout);

		secondEdit = new EditText(getApplicationContext());
		TableLayout.LayoutParams secondEditLayoutParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		secondEditLayoutParams.leftMargin = getHeightByPercentage(2);
		secondEditLayoutParams.rightMargin = getHeightByPercentage(5);
		secondEdit.setLayoutParams(secondEditLayoutParams);
		secondEdit.setFocusable(false);
		secondEdit.setFocusableInTouchMode(true);
		secondEdit.setTextSize(setTextPixel(secondEdit, 20));
		secondEdit.setPadding(5, 5, 5, 5);
		secondEdit.setEms(10);
		secondEdit.setTextColor(Color.BLACK);
		secondEdit.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
		secondEdit.setGravity(Gravity.CENTER_VERTICAL);
		secondEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		secondEdit.setTypeface(tfOpensans);
		secondEdit.setSingleLine();
		address2Layout.addView(secondEdit);

		thirdEdit = new EditText(getApplicationContext());
		TableLayout.LayoutParams thirdEditLayoutParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		thirdEditLayoutParams.topMargin = getDpValue(10);
		thirdEditLayoutParams.leftMargin = getHeightByPercentage(2);
		thirdEditLayoutParams.rightMargin = getHeightByPercentage(5);
		thirdEdit.setLayoutParams(thirdEditLayoutParams);
		thirdEdit.setFocusable(false);
		thirdEdit.setFocusableInTouchMode(true);
		thirdEdit.setTextSize(setTextPixel(thirdEdit, 20));
		thirdEdit.setPadding(5, 5, 5, 5);
		thirdEdit.setEms(10);
		thirdEdit.setTextColor(Color.BLACK);
		thirdEdit
				.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
		thirdEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		thirdEdit.setGravity(Gravity.CENTER_VERTICAL);
		thirdEdit.setTypeface(tfOpensans);
		thirdEdit.setSingleLine();
		address2Layout.addView(thirdEdit);

		TableRow countryRow = new TableRow(this);
		TableLayout.LayoutParams countryRowParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		countryRowParams.leftMargin = getHeightByPercentage(3);
		countryRowParams.topMargin = getHeightByPercentage(2);
		countryRowParams.bottomMargin = getHeightByPercentage(2);
		countryRow.setLayoutParams(countryRowParams);
		emailLayout.addView(countryRow);

		TextView countryTitle = new TextView(getApplicationContext());
		TableRow.LayoutParams countryTitleParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		countryTitle.setTextSize(setTextPixel(countryTitle, 22));
		countryTitle.setLayoutParams(countryTitleParams);
		countryTitle.setText(Html.fromHtml("Country<small><font color='red'>*</font></small>"),
				BufferType.SPANNABLE);
		countryTitleParams.gravity = Gravity.CENTER_VERTICAL;

		countryTitle.setTypeface(tfOpensansSemiBold);
		countryTitle.setTextColor(Color.BLACK);
		countryTitle.setSingleLine();
		countryRow.addView(countryTitle);
		// Neither focusable nor focusable in touch mode, with its cursor hidden, so it never takes
		// typed text. The click listener still fires, and it opens the country dialog.
		country = new EditText(getApplicationContext());
		country.setGravity(Gravity.CENTER_VERTICAL);
		TableRow.LayoutParams countryParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		country.setTextSize(setTextPixel(country, 20));
		countryParams.leftMargin = getHeightByPercentage(2);
		countryParams.rightMargin = getHeightByPercentage(5);
		country.setLayoutParams(countryParams);
		country.setFocusable(false);
		country.setFocusableInTouchMode(false);
		country.setEms(10);
		country.setCursorVisible(false);
		country.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
		country.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		country.setTextColor(Color.BLACK);
		country.setTypeface(tfOpensans);
		country.setId(112);
		country.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						RegistrationTablet.this);
				builder.setTitle("Choose your country");

				// The adapter and the item callback both use list, so item indexes line up. If the
				// country reply never arrived or failed, the dialog shows no choices.
				builder.setAdapter(
						new CountryAdapter(list),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								String countryName = list.get(item).get("Name");
								country.setText(countryName);
								// The county is cleared on every country pick, so a county chosen
								// for an earlier country never carries over.
								county.setText("");
								country.setTextColor(Color.BLACK);
								// Ireland uses a county picker and has no postcode field
								if (countryName.equalsIgnoreCase("ireland")) {
									postCodeRow.setVisibility(View.GONE);
									countyTitle
											.setText(
													Html.fromHtml("County<small><font color='red'>*</font></small>"),
													BufferType.SPANNABLE);
									// A county request goes out only while countyList is empty.
									// The reply is appended and sorted in processOnOutput, and
									// until then tapping the county field shows a toast.
									if (countyList.size() <= 0) {
										executeService(RequestCode.COUNTY_LIST,
												getInputForCountyList());
									}
									// Removes touch focus so that a tap on the county field runs
									// its click handler to open the picker, instead of bringing up
									// the keyboard.
									county.setFocusableInTouchMode(false);
								} else {
									// For any other country the county field accepts typing again,
									// is titled "Region", and the postcode row returns empty and
									// mandatory.
									county.setFocusableInTouchMode(true);
									countyTitle
											.setText(
													Html.fromHtml("Region<small><font color='red'>*</font></small>"),
													BufferType.SPANNABLE);
									postCodeRow.setVisibility(View.VISIBLE);
									postCode.setText("");
								}
							}
						})

				.setOnItemSelectedListener(
						new OnItemSelectedListener() {

							@Override
							public void onItemSelected(
									AdapterView<?> parent, View itemView,
									int position, long id) {

							}

							@Override
							public void onNothingSelected(
									AdapterView<?> parent) {
								System.out.println("nothing is selected");
							}
						});
				AlertDialog alert = builder.create();
				alert.show();

			}
		});

		country.setPadding(5, 5, 5, 5);
		country.setGravity(Gravity.CENTER_VERTICAL);
		countryRow.addView(country);

		// A field, not a local, because the country dialog hides and shows it and onClick reads
		// its visibility.
		postCodeRow = new TableRow(this);
		TableLayout.LayoutParams postCodeRowParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		postCodeRowParams.leftMargin = getHeightByPercentage(3);
		postCodeRowParams.bottomMargin = getHeightByPercentage(2);
		postCodeRow.setLayoutParams(postCodeRowParams);
		emailLayout.addView(postCodeRow);

		TextView postCodeLayoutTitle = new TextView(getApplicationContext());
		TableRow.LayoutParams postCodeLayoutTitleParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		postCodeLayoutTitle.setTextSize(setTextPixel(postCodeLayoutTitle, 22));
		postCodeLayoutTitle.setLayoutParams(postCodeLayoutTitleParams);
		postCodeLayoutTitle.setText(
				Html.fromHtml("Postcode<small><font color='red'>*</font></small>"),
				BufferType.SPANNABLE);
		postCodeLayoutTitleParams.gravity = Gravity.CENTER_VERTICAL;

		postCodeLayoutTitle.setTypeface(tfOpensansSemiBold);
		postCodeLayoutTitle.setTextColor(Color.BLACK);
		postCodeLayoutTitle.setSingleLine();
		postCodeRow.addView(postCodeLayoutTitle);

		postCode = new EditText(getApplicationContext());
		TableRow.LayoutParams postCodeParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		postCode.setTextSize(setTextPixel(postCode, 20));
		postCodeParams.leftMargin = getHeightByPercentage(2);
		postCodeParams.rightMargin = getHeightByPercentage(5);
		postCode.setLayoutParams(postCodeParams);
		postCode.setEms(10);
		postCode.setFocusable(false);
		postCode.setFocusableInTouchMode(true);
		postCode.setTypeface(tfOpensans);
		postCode.setTextColor(Color.BLACK);
		postCode.setGravity(Gravity.CENTER_VERTICAL);
		postCode.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		postCode.setPadding(5, 5, 5, 5);
		postCode.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
		postCode.setSingleLine();
		postCodeRow.addView(postCode);

		TableRow countyRow = new TableRow(this);
		TableLayout.LayoutParams countyRowParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		countyRowParams.leftMargin = getHeightByPercentage(3);
		countyRowParams.bottomMargin = getHeightByPercentage(2);
		countyRow.setLayoutParams(countyRowParams);
		emailLayout.addView(countyRow);

		// The plain "County" text is overwritten at once by the marked-up version. That rendered
		// text reads "County*", and the county click handler compares against exactly that.
		countyTitle = new TextView(getApplicationContext());
		TableRow.LayoutParams countyTitleParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		countyTitle.setTextSize(setTextPixel(countyTitle, 22));
		countyTitle.setLayoutParams(countyTitleParams);
		countyTitle.setText("County");
		countyTitle.setText(Html.fromHtml("County<small><font color='red'>*</font></small>"),
				BufferType.SPANNABLE);
		countyTitle.setGravity(Gravity.CENTER_VERTICAL);
		countyTitle.setTextColor(Color.BLACK);
		countyTitle.setSingleLine();
		countyTitle.setTypeface(tfOpensansSemiBold);
		countyRow.addView(countyTitle);

		county = new EditText(getApplicationContext());
		TableRow.LayoutParams countyParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		county.setTextSize(setTextPixel(county, 20));
		countyParams.leftMargin = getHeightByPercentage(2);
		countyParams.rightMargin = getHeightByPercentage(5);
		county.setLayoutParams(countyParams);
		county.setFocusable(false);
		county.setFocusableInTouchMode(true);
		county.setTextColor(Color.BLACK);
		county.setEms(10);
		county.setPadding(5, 5, 5, 5);
		county.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
		county.setGravity(Gravity.CENTER_VERTICAL);
		county.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		county.setTypeface(tfOpensans);
		county.setSingleLine();
		countyRow.addView(county);
		county.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// toString of the rendered title drops the markup, so it equals "County*" after an
				// Ireland pick and "Region*" otherwise. The saved and restored plain title still
				// reads the same.
				if(countyTitle.getText().toString().equalsIgnoreCase("County*")){
					// An empty countyList means the county reply has not been parsed yet, so a
					// toast asks the user to choose a country instead of opening an empty picker.
					if (countyList.size() > 0) {
						county.setFocusableInTouchMode(false);
						hideSoftKeyboard();
						AlertDialog.Builder builder = new AlertDialog.Builder(
								RegistrationTablet.this);
						builder.setTitle("Choose your county");
						
						builder.setAdapter(
								new CountyAdapter(countyList),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int item) {
										// The local is named countryName but holds the chosen
										// county, read under the lowercase "name" key of the
										// county maps.
										String countryName = countyList.get(item).get(
												"name");
										county.setText(countryName);
										county
												.setTextColor(Color.BLACK);
									}
								})
		
						.setOnItemSelectedListener(
								new OnItemSelectedListener() {
		
									@Override
									public void onItemSelected(
											AdapterView<?> parent, View itemView,
											int position, long id) {
		
									}
		
									@Override
									public void onNothingSelected(
											AdapterView<?> parent) {
										System.out.println("nothing is selected");
									}
								});
						AlertDialog alert = builder.create();
						alert.show();
					}
					else{
						Toast.makeText(RegistrationTablet.this, "Please choose your country", Toast.LENGTH_SHORT).show();
					}
				}
				else{
					// With a "Region*" title the field is made touch-focusable, so the user types
					// the region.
					county.setFocusableInTouchMode(true);
				}
			}
		});

		TableRow mobileRow = new TableRow(this);
		TableLayout.LayoutParams mobileRowParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mobileRowParams.leftMargin = getHeightByPercentage(3);
		mobileRowParams.bottomMargin = getHeightByPercentage(2);
		mobileRow.setLayoutParams(mobileRowParams);
		emailLayout.addView(mobileRow);

		TextView mobileTitle = new TextView(getApplicationContext());
		TableRow.LayoutParams mobileTitleParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		mobileTitle.setTextSize(setTextPixel(mobileTitle, 22));
		mobileTitle.setLayoutParams(mobileTitleParams);
		mobileTitle
				.setText(
						Html.fromHtml("Mobile<small><font color='red'>*</font></small>"),
						BufferType.SPANNABLE);
		mobileTitle.setGravity(Gravity.CENTER_VERTICAL);
		mobileTitle.setTextColor(Color.BLACK);
		mobileTitle.setSingleLine();
		mobileTitle.setTypeface(tfOpensansSemiBold);
		mobileRow.addView(mobileTitle);

		mobile = new EditText(getApplicationContext());
		TableRow.LayoutParams mobileParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		mobile.setTextSize(setTextPixel(mobile, 20));
		mobileParams.leftMargin = getHeightByPercentage(2);
		mobileParams.rightMargin = getHeightByPercentage(5);
		mobile.setLayoutParams(mobileParams);
		mobile.setFocusable(false);
		// The phone class brings up a numeric phone keypad. Landline uses the same type.
		mobile.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
				| InputType.TYPE_CLASS_PHONE);
		mobile.setFocusableInTouchMode(true);
		mobile.setTextColor(Color.BLACK);
		mobile.setPadding(5, 5, 5, 5);
		mobile.setEms(10);
		mobile
				.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
		mobile.setGravity(Gravity.CENTER_VERTICAL);
		mobile.setTypeface(tfOpensans);
		mobile.setSingleLine();
		mobileRow.addView(mobile);

		TableRow landLineRow = new TableRow(this);
		TableLayout.LayoutParams landLineRowParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		landLineRowParams.leftMargin = getHeightByPercentage(3);
		landLineRowParams.bottomMargin = getHeightByPercentage(2);
		landLineRow.setLayoutParams(landLineRowParams);
		emailLayout.addView(landLineRow);

		TextView landLineRowTitle = new TextView(getApplicationContext());
		TableRow.LayoutParams landLineTitleParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		landLineRowTitle.setTextSize(setTextPixel(landLineRowTitle, 22));
		landLineRowTitle.setLayoutParams(landLineTitleParams);
		// It has no red star, and the landline is the only contact field left out of the mandatory
		// checks.
		landLineRowTitle
				.setText("Landline");
		landLineRowTitle.setGravity(Gravity.CENTER_VERTICAL);
		landLineRowTitle.setTextColor(Color.BLACK);
		landLineRowTitle.setSingleLine();
		landLineRowTitle.setTypeface(tfOpensansSemiBold);
		landLineRow.addView(landLineRowTitle);

		landLine = new EditText(getApplicationContext());
		TableRow.LayoutParams landLineParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		landLine.setTextSize(setTextPixel(landLine, 20));
		landLineParams.leftMargin = getHeightByPercentage(2);
		landLineParams.rightMargin = getHeightByPercentage(5);
		landLine.setLayoutParams(landLineParams);
		landLine.setFocusable(false);
		landLine.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
				| InputType.TYPE_CLASS_PHONE);
		landLine.setFocusableInTouchMode(true);
		landLine.setTextColor(Color.BLACK);
		landLine.setPadding(5, 5, 5, 5);
		landLine.setEms(10);
		landLine
				.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
		landLine.setGravity(Gravity.CENTER_VERTICAL);
		landLine.setTypeface(tfOpensans);
		landLine.setSingleLine();
		landLineRow.addView(landLine);

		TextView saveDetails = new TextView(getApplicationContext());
		LinearLayout.LayoutParams saveDetailsTitleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		saveDetails.setTextSize(setTextPixel(saveDetails, 25));
		saveDetailsTitleParams.leftMargin = getHeightByPercentage(3);
		saveDetailsTitleParams.rightMargin = getHeightByPercentage(5);
		saveDetails.setLayoutParams(saveDetailsTitleParams);
		saveDetails.setText("Save account details");
		saveDetails.setTypeface(tfOpensans);
		// Id 69 sends taps on this link to the validate-and-submit branch of onClick.
		saveDetails.setId(69);
		saveDetails.setOnClickListener(this);
		saveDetails.setTextColor(Color.rgb(0, 108, 233));
		saveDetails.setSingleLine();
		contentLayout.addView(saveDetails);

		// End for account details
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("emailId", emailId.getText().toString());
		outState.putString("OldPassword", OldPassword.getText().toString());
		outState.putString("newPassword", newPassword.getText().toString());
		outState.putString("name", name.getText().toString());
		outState.putString("surName", surName.getText().toString());
		outState.putString("country", country.getText().toString());
		outState.putString("county", county.getText().toString());
		outState.putString("postCode", postCode.getText().toString());
		outState.putString("mobile", mobile.getText().toString());
		outState.putString("landLine", landLine.getText().toString());
		outState.putString("firstEdit", firstEdit.getText().toString());
		outState.putString("secondEdit", secondEdit.getText().toString());
		outState.putString("thirdEdit", thirdEdit.getText().toString());
		outState.putSerializable("list", list);
		outState.putSerializable("countyList", countyList);
		outState.putInt("postCodeView",postCodeRow.getVisibility());
		// Saved through toString, so the red star's styling is lost. The restored text still reads
		// "County*" or "Region*" and keeps the county picker check working.
		outState.putString("countyTitleString", countyTitle.getText().toString());

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		emailId.setText(savedInstanceState.getString("emailId"));
		OldPassword.setText(savedInstanceState.getString("OldPassword"));
		newPassword.setText(savedInstanceState.getString("newPassword"));
		name.setText(savedInstanceState.getString("name"));
		surName.setText(savedInstanceState.getString("surName"));
		country.setText(savedInstanceState.getString("country"));
		county.setText(savedInstanceState.getString("county"));
		postCode.setText(savedInstanceState.getString("postCode"));
		mobile.setText(savedInstanceState.getString("mobile"));
		landLine.setText(savedInstanceState.getString("landLine"));
		firstEdit.setText(savedInstanceState.getString("firstEdit"));
		secondEdit.setText(savedInstanceState.getString("secondEdit"));
		thirdEdit.setText(savedInstanceState.getString("thirdEdit"));
		// Replaces the empty lists created at field initialisation. Because of this, the country
		// dialog works without the request that onCreate skips when state exists.
		list =  (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("list");
		countyList =  (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("countyList");
		// Restores GONE after an Ireland pick, so the mandatory check for the postcode stays
		// skipped.
		postCodeRow.setVisibility(savedInstanceState.getInt("postCodeView"));
		countyTitle.setText(savedInstanceState.getString("countyTitleString"));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 69:
			// Every field is trimmed before checking. The mandatory checks run in a fixed order
			// (email, name, surname, first and second address lines, country, postcode when its
			// row is visible, county, mobile, new password), and the first empty one stops the
			// chain with the same message.
			String newPword = newPassword.getText().toString().trim();
			String confirmPword = OldPassword.getText().toString().trim();
			// The name is trimmed like the other fields, so a name made only of spaces fails the
			// empty check below.
			String nameString = name.getText().toString().trim();
			String postCodString = postCode.getText().toString().trim();
			String countyString = county.getText().toString().trim();
			String countryString = country.getText().toString().trim();
			String mobileString = mobile.getText().toString().trim();
			String firstEditString = firstEdit.getText().toString().trim();
			String secondEditString = secondEdit.getText().toString().trim();
			String thirdEditString = thirdEdit.getText().toString().trim();
			String emailIdString = emailId.getText().toString().trim();
			String surNameString = surName.getText().toString().trim();
			String landLineString = landLine.getText().toString().trim();
			if (emailIdString.equals("")) {
				showMessage1("Please fill all mandatory fields",
						"Missing Mandatory Fields",
						R.drawable.alert_mandotory, true, "OK");

			} else if (nameString.equals("")) {
				showMessage1("Please fill all mandatory fields",
						"Missing Mandatory Fields",
						R.drawable.alert_mandotory, true, "OK");
			}  else if (surNameString.equals("")) {
				showMessage1("Please fill all mandatory fields",
						"Missing Mandatory Fields",
						R.drawable.alert_mandotory, true, "OK");
			} else if (firstEditString.equals("")) {
				showMessage1("Please fill all mandatory fields",
						"Missing Mandatory Fields",
						R.drawable.alert_mandotory, true, "OK");
			} else if (secondEditString.equals("")) {
				showMessage1("Please fill all mandatory fields",
						"Missing Mandatory Fields",
						R.drawable.alert_mandotory, true, "OK");
			}
			else if (countryString.equals("")) {
				showMessage1("Please fill all mandatory fields",
						"Missing Mandatory Fields",
						R.drawable.alert_mandotory, true, "OK");
			}
			else if(postCodeRow.getVisibility() == View.VISIBLE && postCodString.equals("")){
				showMessage1("Please fill all mandatory fields",
						"Missing Mandatory Fields",
						R.drawable.alert_mandotory, true, "OK");
			}
			else if (countyString.equals("")) {
				showMessage1("Please fill all mandatory fields",
						"Missing Mandatory Fields",
						R.drawable.alert_mandotory, true, "OK");
			} else if (mobileString.equals("")) {
				showMessage1("Please fill all mandatory fields",
						"Missing Mandatory Fields",
						R.drawable.alert_mandotory, true, "OK");
			}
			else if (newPword.equals("")) {
				showMessage1("Please fill all mandatory fields",
						"Missing Mandatory Fields",
						R.drawable.alert_mandotory, true, "OK");
			}
			else {
				// Both values were trimmed, so surrounding spaces don't cause a mismatch. The
				// new password is in the mandatory chain above, so an empty pair never reaches
				// this branch.
				if (newPword.equals(confirmPword)) {
					// The request is sent only when isInvalidEmail returns false for the trimmed
					// email. Any other result shows the email prompt instead.
					if (!Util.sharedInstance(getApplicationContext())
							.isInvalidEmail(emailIdString)) {
						// countryCodeSettings holds the stored choice, updated by taps on the
						// UK/Ireland labels. confirmPword equals newPword at this point.
						executeService(
								RequestCode.REGISTRATION,
								getInputForChangeCredential(
										String.valueOf(countryCodeSettings),
										emailIdString, confirmPword,
										nameString, surNameString,
										firstEditString, secondEditString,
										thirdEditString, countryString,
										postCodString, countyString,
										mobileString, landLineString));

					} else {
						// Reached when the passwords match but isInvalidEmail returned true.
						showMessage1("Enter your Email id",
								"Singn up error!",
								R.drawable.alert_email, true, "Ok");

					}

				} else {
					// For example, "abc" against "abd", or a filled password against an empty
					// confirmation, ends here and sends nothing.
					showMessage1("Does not match password fields",
							"Singn up error!",
							R.drawable.alert_error, true, "Ok");
				}
			}
			break;
		case 81:
			// Sets the hidden state, toggles the input method, sets it again and calls
			// hideSoftKeyboard, so the keyboard is closed before the screen goes back.
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.toggleSoftInput(0, 1);
			}
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			hideSoftKeyboard();
			onBackPressed();

			break;
		case 98:
			// Tapping the United Kingdom label stores 2. It draws that label black and larger and
			// turns the Ireland label into the smaller blue, link-styled one.
			countryCodeSettings = 2;
			countryName.setTextColor(Color.BLACK);
			countryName
					.setTextSize(isPortrait ? getHeightByPercentage(2) : getWidthByPercentage(2));
			rebublicOf.setTextColor(Color.rgb(0, 108, 233));
			rebublicOf
					.setTextSize(isPortrait ? getHeightByPercentage(1.5) : getWidthByPercentage(1.5));
			SharedPreferences.Editor edit = prefs.edit();
			edit.putInt("country_code", 2);
			// commit writes synchronously, so the next creation's LoadPreferences sees the new
			// value.
			edit.commit();
			break;
		case 99:
			// The mirror of case 98: tapping the Ireland label stores 1 and swaps the two labels'
			// colours and sizes.
			countryCodeSettings = 1;
			countryName.setTextColor(Color.rgb(0, 108, 233));
			rebublicOf
					.setTextSize(isPortrait ? getHeightByPercentage(2) : getWidthByPercentage(2));
			countryName
					.setTextSize(isPortrait ? getHeightByPercentage(1.5) : getWidthByPercentage(1.5));
			rebublicOf.setTextColor(Color.BLACK);

			SharedPreferences.Editor edit1 = prefs.edit();
			edit1.putInt("country_code", 1);
			edit1.commit();

			break;
		default:
			break;

		}
	}

	@Override
	public void processOnOutput(String result, RequestCode requestCode,
			String error) {
		super.processOnOutput(result, requestCode, error);
		if (Constants.RequestCode.COUNTY_LIST.equals(requestCode)) {
			try {
				JSONObject json = new JSONObject(result);
				String status = json.getString("status");
				// "EMSE00" is the status treated as success. Any other status adds nothing and
				// shows a toast.
				if (status.equalsIgnoreCase("EMSE00")) {
					JSONArray array = json.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						String id = obj.getString("id");
						String name = obj.getString("name");
						HashMap<String, String> hm = new HashMap<String, String>();
						hm.put("id", id);
						hm.put("name", name);
						countyList.add(hm);
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Unknown error occured", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				// Only JSONException is caught here, with no message shown. Entries parsed before
				// the error stay in countyList.
				e.printStackTrace();
			} finally {
				// Sorts in the finally block, so it runs after success, failure or a partial
				// parse. For example, "Cork" and "antrim" come out as antrim then Cork.
				Collections.sort(countyList,
						new Comparator<HashMap<String, String>>() {

							@Override
							public int compare(HashMap<String, String> lhs,
									HashMap<String, String> rhs) {
								return lhs.get("name").compareToIgnoreCase(
										rhs.get("name"));
							}
						});
			}
		} else if (Constants.RequestCode.COUNTRY_LIST.equals(requestCode)) {

			// Unlike the county branch, every exception is caught here. A non-EMSE00 status adds
			// nothing and shows a message.
			try {
				JSONObject json = new JSONObject(result);
				String status = json.getString("status");
				if (status.equalsIgnoreCase("EMSE00")) {
					JSONArray array = json.getJSONArray("data");

					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						// Country objects use capitalised "Id" and "Name" keys, unlike the
						// lowercase county keys. The dialog reads "Name" back out of the same
						// maps.
						String Id = obj.getString("Id");
						String Name = obj.getString("Name");
						HashMap<String, String> hm = new HashMap<String, String>();
						hm.put("Id", Id);
						hm.put("Name", Name);
						list.add(hm);
					}

				} else {
					Toast.makeText(getApplicationContext(),
							"Unknown error occured", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// Keep whatever countries were parsed before the failure
				Toast.makeText(getApplicationContext(),
						"Unknown error occured", Toast.LENGTH_SHORT).show();
			} finally {
				// Sorts case-insensitively by "Name" on every country reply, including failed
				// ones, so the dialog order never depends on the server's order.
				Collections.sort(list, new Comparator<HashMap<String, String>>() {

					@Override
					public int compare(HashMap<String, String> lhs,
							HashMap<String, String> rhs) {
						return lhs.get("Name").compareToIgnoreCase(
								rhs.get("Name"));
					}
				});
			}

		} else {

			// Matches status codes anywhere in the raw reply without parsing it. "EMSE00" is
			// tested first, so a reply containing both codes counts as success.
			if (result.contains("EMSE00")) {
				// Logs the registration event with the entered email before showing the thank-you
				// dialog.
				addEventView(this, "Registeration", "Selected", emailId
						.getText().toString() + "", null);
				showMessage1("Thanks for registering with us",
						"Toyland",
						R.drawable.alert_thanks, true, "Ok");

			} else if (result.contains("EMSE06")) {
				// "EMSE06" is shown as an existing account. Any other reply counts as a failed
				// registration.
				showMessage1("Account already exists",
						"Singn up error!",
						R.drawable.alert_error, true, "Ok");

			} else {
				showMessage1("Registration failed",
						"Singn up error!",
						R.drawable.alert_error, true, "Ok");
			}
		}
		// Runs after every kind of reply, including failed parses.
		fitOrientation();
	}

	/**
	 * Copies the stored country_code into countryCodeSettings and highlights the matching label. A
	 * stored 1 favours the Ireland label. Any other value, including the default 0 on first use,
	 * favours the United Kingdom label, yet it sends 0 until a label is tapped.
	 */
	private void LoadPreferences() {
		countryCodeSettings = prefs.getInt("country_code", 0);
		if (countryCodeSettings == 1) {
			countryName.setTextColor(Color.rgb(0, 108, 233));
			rebublicOf
					.setTextSize(isPortrait ? getHeightByPercentage(2) : getWidthByPercentage(2));
			countryName
					.setTextSize(isPortrait ? getHeightByPercentage(1.5) : getWidthByPercentage(1.5));

			rebublicOf.setTextColor(Color.BLACK);
		} else {
			countryName.setTextColor(Color.BLACK);
			countryName
					.setTextSize(isPortrait ? getHeightByPercentage(2) : getWidthByPercentage(2));

			rebublicOf.setTextColor(Color.rgb(0, 108, 233));
			rebublicOf
					.setTextSize(isPortrait ? getHeightByPercentage(1.5) : getWidthByPercentage(1.5));

		}
	}
}
