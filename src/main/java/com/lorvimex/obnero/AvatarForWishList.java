/*
 * Builds, entirely in code, a screen where the user picks one avatar image from a grid and then
 * enters a name and a birthday to create an avatar for a wish list. The avatar list arrives as
 * JSON through the TaskFragment callbacks, is parsed into avatarList and is laid out in rows of
 * count icons. Tapping an icon records its list index and column, rebuilds the grid with an input
 * row inserted under the tapped row, and shows that avatar's theme image as the background. Done
 * checks both fields and a stored limit of ten avatars, then posts the form through
 * executeService, and processOnOutput clears the form and counts the new avatar. The birthday
 * comes from a date dialog that onCreateDialog builds and that is reset to the creation-time date
 * after use, and the raw JSON, selection and typed text pass through the instance-state bundle so
 * the grid and input row can be rebuilt after recreation.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.obnero.obnero.common.TaskFragment;
import com.obnero.obnero.common.TaskFragment.TaskCallbacks;
import com.obnero.obnero.model.AvatarData;
import com.obnero.obnero.model.AvatartOutput;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.reusable.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.ModelUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Activity that serves as its own click, touch, editor-action and task listener, so onClick and
 * onEditorAction tell views apart only by the numeric ids assigned when the views are built (14
 * Done, 43 search box, 46 avatar icon, 49 back area).
 */
@SuppressLint("RtlHardcoded")
public class AvatarForWishList extends ActivityManager implements
		OnClickListener, OnTouchListener, OnEditorActionListener,
		TaskCallbacks {

	// declare global variable
	private ScrollView newWishList;
	/**
	 * container is the content view; innerLayout holds the scrolling avatar grid and topLayout is
	 * the title bar stacked over it.
	 */
	private RelativeLayout container, innerLayout, topLayout;

	// input controls
	private EditText edtName, searchBox;
	/**
	 * Shows the chosen birthday; it is a TextView in the phone input row and an EditText in the
	 * tablet one, and both are read back as plain text when the form is sent.
	 */
	private TextView txtBirth;
	/**
	 * Done button, id 14, handled in onClick.
	 */
	private Button btnDone;

	private ImageView mView;
	/**
	 * avatarContainer is rebuilt by resetForInput; popView1 wraps the input popup so it can be
	 * removed in one call, and popView is the part hidden after a successful add.
	 */
	private LinearLayout avatarContainer, popView, popView1, listContainer,
			avatarRowContainer;
	private LinearLayout inputRow;

	/**
	 * resultArrayAvatr keeps the raw avatar JSON so it can be saved and parsed again after
	 * recreation; avatarIdDisplay is the server id of the chosen avatar sent as avatar_id.
	 */
	private String resultArrayAvatr, actionKey, user_id, avatarIdDisplay;
	/**
	 * rowId is the grid row of the tapped avatar, wishCount the badge number read from
	 * preferences, and totalAddedCircles how many icons have been placed so far, compared with the
	 * list size so no index past the end is read.
	 */
	private int rowId, wishCount, totalAddedCircles;
	/**
	 * Used to hide the soft keyboard after a failed validation.
	 */
	private InputMethodManager keyboardManager;
	private SharedPreferences prefs;
	private ImageView searchIcon, searchPhone;
	private ImageView whishList, buyNow, clickCollect;
	private TextView txtNumber;
	/**
	 * Badge in the title bar; setWishCount needs it found first, which is why both top-bar
	 * builders assign it before calling setWishCount.
	 */
	TextView myWishCountTXT;
	private static final String TAG_TASK_FRAGMENT = "task_fragment";
	/**
	 * Retained fragment that drives onPreExecute, doInBackground and onPostExecute; looked up by
	 * TAG_TASK_FRAGMENT so recreation reuses it.
	 */
	private TaskFragment mTaskFragment;
	/**
	 * Index into avatarList of the chosen avatar; -1 means none chosen, which also skips the theme
	 * redraw in onRestoreInstanceState.
	 */
	private int avatarId = -1;
	/**
	 * True while the name/birthday input row is shown; controls which extra values
	 * onSaveInstanceState writes.
	 */
	private boolean isPopup = false;
	/**
	 * Number of avatars the user already has; Done and avatar taps are refused once it reaches 10.
	 */
	private int avatarsCount = 0;
	/**
	 * Date taken once in onCreate; used as the date picker's start value and as the value it is
	 * reset to after each use.
	 */
	private int mYear, mMonth, mDay;
	/**
	 * Id passed to showDialog and matched in onCreateDialog.
	 */
	public static final int DATE_PICKER_ID = 1111;
	protected int yearSelectedCurrent, monthSelected, daySelected;
	public static String newFormat;
	ImageView myWishListIMG;
	/**
	 * Parsed avatar records; null until JSON has been deserialized, in which case no rows are
	 * built.
	 */
	List<AvatarData> avatarList;
	int year, month, day;
	/**
	 * count is icons per row, countPlus the index of the last column (count - 1 in every branch of
	 * onCreate), and cubeTap the column count used to wrap a tapped index into a 1-based column.
	 */
	int count, countPlus, cubeTap;
	/**
	 * 1-based column of the tapped avatar, used to push the popup arrow under that column.
	 */
	int cubePos;
	int gape;
	int limitedTopPosition;
	int tempWidth;
	int oldFocus;
	/**
	 * Tag of the last tapped avatar icon, -1 before any tap.
	 */
	int isTapImage = -1;
	boolean isNeedReset = false;
	int currentDetailViewBottomPoint;
	/**
	 * Kept so the Done handler, the blank-area handler and the dialog buttons can reset the picker
	 * to the creation-time date.
	 */
	DatePickerDialog datePickerDialog;
	/**
	 * Row layouts in creation order; the list index equals the id given to each row, which lets
	 * resetForInput find the tapped row by id.
	 */
	private List<View> views = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Base setup must run first because the code below uses values the base class provides,
		// such as the image loaders and screen size fields.
		super.onCreate(savedInstanceState);

		// Initialize global variables
		keyboardManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Private preferences file supplying the wish count, the avatar count, the user id and
		// image URLs used by this screen.
		prefs = getSharedPreferences("backup_key",
				Context.MODE_PRIVATE);
		wishCount = prefs.getInt("wishCount", 0);
		avatarsCount = prefs.getInt("avatars", 0);
		user_id = prefs.getString("userid", null);
		actionKey = getIntent().getAction();
		System.out.println("oncreate avatars count" + avatarsCount);
		// A stored -1 is treated as no avatars, so the limit check starts from 0.
		if (avatarsCount == -1) {
			avatarsCount = 0;
		}
		// Captured once here, so a screen left open across midnight keeps the earlier date as its
		// picker default.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		// Initialize the container as Relative Layout
		container = new RelativeLayout(this);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		container.setLayoutParams(layoutParams);
		container.setGravity(Gravity.CENTER);

		addScreenView(this, "Add New Avatar Screen");
		mView = new ImageView(this);
		LayoutParams mViewLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mView.setLayoutParams(mViewLayoutParams);
		// Initial background from preferences; an avatar tap later replaces it with that avatar's
		// theme image.
		imageLoaderNew.DisplayImage(
				prefs.getString("new_avatar_bg_image",
						""), mView, 0, 0);
		mView.setAdjustViewBounds(true);
		mView.setScaleType(ScaleType.CENTER_CROP);
		container.addView(mView);

		// Only the background image and the layers added by the top-bar builder are in place here;
		// the avatar grid is added later by onPostExecute or onRestoreInstanceState.
		setContentView(container);
		FragmentManager fragmentManager = getSupportFragmentManager();
		// findFragmentByTag returns the fragment already attached before a configuration change,
		// so a second task fragment is only added when none exists.
		mTaskFragment = (TaskFragment) fragmentManager
				.findFragmentByTag(TAG_TASK_FRAGMENT);
		if (mTaskFragment == null) {
			mTaskFragment = new TaskFragment();
			fragmentManager.beginTransaction()
					.add(mTaskFragment, TAG_TASK_FRAGMENT).commit();
		}

		// Screens between 6 and 7.5 inches get the phone bar even if CompatibilityUtil reports a
		// tablet; for example 7.0 takes the first branch, while 8.0 falls through to the device
		// checks.
		if (diagonalInches > 6 && diagonalInches < 7.5) {
			insideTopLayoutPhone();
		} else if (CompatibilityUtil.isTablet(getApplicationContext())
				|| CompatibilityUtil.isTabletLarge(getApplicationContext())) {
			insideTopLayout();
		} else if (CompatibilityUtil.isPhone(getApplicationContext())) {
			insideTopLayoutPhone();
		} else {
			insideTopLayout();
		}

		if (!CompatibilityUtil.isTablet(getApplicationContext())
				&& !CompatibilityUtil.isTabletLarge(getApplicationContext())) {
			CompatibilityUtil.isPhone(getApplicationContext());
		}

		// Chooses the grid width: 7.0 inches gives 3 icons per row, a tablet outside that range 4,
		// a phone 3, anything else 4. A screen between 6 and 6.5 inches gets the phone bar above
		// but its width from the device checks here.
		if ((diagonalInches > 6.5) && (diagonalInches < 7.5)) {
			this.count = 3;
			this.countPlus = 2;
			this.cubeTap = 3;
		} else if (CompatibilityUtil.isTablet(getApplicationContext())
				|| CompatibilityUtil.isTabletLarge(getApplicationContext())) {
			this.count = 4;
			this.countPlus = 3;
			this.cubeTap = 4;
		} else if (CompatibilityUtil.isPhone(getApplicationContext())) {
			this.count = 3;
			this.countPlus = 2;
			this.cubeTap = 3;
		} else {
			this.count = 4;
			this.countPlus = 3;
			this.cubeTap = 4;
		}

	}

	/**
	 * Shows the badge with the stored count when it is positive, and hides and blanks it for 0 or
	 * a negative value.
	 */
	private void setWishCount() {
		if (wishCount > 0) {
			myWishCountTXT.setVisibility(View.VISIBLE);
			myWishCountTXT.setText(String.valueOf(wishCount));
		} else {
			myWishCountTXT.setVisibility(View.GONE);
			myWishCountTXT.setText("");
		}
	}

	/**
	 * Builds the phone title bar; must run after container exists and before setWishCount can be
	 * used, since it assigns myWishCountTXT.
	 */
	private void insideTopLayoutPhone() {

		// Initialize the container with two views for Top bar layout and bottom
		// layout
		innerLayout = new RelativeLayout(getApplicationContext());
		LayoutParams innerRLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		innerLayout.setLayoutParams(innerRLayoutParams);
		// innerLayout is added before topLayout, and RelativeLayout draws later children on top,
		// so the title bar overlays the scrolling grid.
		container.addView(innerLayout);

		// Define the top bar layout with the respective controls which are
		// fixed for all the screens(Top bar Layout- XML)
		topLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		topLayout.setLayoutParams(topLayoutParams);
		topLayout.setBackgroundColor(Color.parseColor("#CC009EE6")); // Defines
																		// a
																		// best
																		// transparent
																		// background
																		// color
																		// for
																		// the
																		// Top
																		// bar
		topLayout.setId(42);
		container.addView(topLayout);
		LayoutInflater inflaterTop = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without attaching so the XML root gets layout params from topLayout, then added
		// explicitly.
		View TopView = inflaterTop.inflate(R.layout.layout_top_back_avatar,
				topLayout, false);
		topLayout.addView(TopView);

		// Get all the controls from the XML file and hide/show the appropriate
		// controls as per the need
		TextView txtTermsConditions = (TextView) TopView
				.findViewById(R.id.TXT_Top_topic);
		ImageView aBackIMG = (ImageView) TopView
				.findViewById(R.id.reg_top_imgBack);
		// The arrow in the inflated bar runs the same back logic as the hardware back key.
		aBackIMG.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});

		txtTermsConditions
				.setText("Choose an avatar for your new wishlist");
		txtTermsConditions.setGravity(Gravity.CENTER);
		txtTermsConditions.setTypeface(tfOpensans);
		txtTermsConditions.setTextColor(Color.WHITE);

		// Icon and badge from the inflated bar; the icon image URL comes from preferences.
		myWishListIMG = (ImageView) TopView
				.findViewById(R.id.IMG_Actionbar_wish_list);
		myWishCountTXT = (TextView) TopView
				.findViewById(R.id.TXT_ACTBR_wishlist_Count);

		universalImageLoader.displayImage(
				prefs.getString("wishlist_nologin_icon", null),
				myWishListIMG);

		LinearLayout.LayoutParams imagLayoutParams = new LinearLayout.LayoutParams((isPortrait ? getHeightByPercentage(5) : getHeightByPercentage(10)), isPortrait ? getHeightByPercentage(5) : getHeightByPercentage(10));

		imagLayoutParams.leftMargin = getWidthByPercentage(2);

		LinearLayout optionsLayout = new LinearLayout(getApplicationContext());
		optionsLayout.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		optionsLayout.setOrientation(LinearLayout.HORIZONTAL);
		optionsLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		optionsLayout.setId(89);

		RelativeLayout.LayoutParams dotsParams = new RelativeLayout.LayoutParams(((isPortrait ? getHeightByPercentage(5.50) : getWidthByPercentage(5))), LayoutParams.MATCH_PARENT);
		LinearLayout dotLayout = new LinearLayout(getApplicationContext());
		dotLayout.setLayoutParams(dotsParams);
		dotLayout.setBackgroundColor(0);
		dotLayout.setGravity(Gravity.CENTER);
		dotLayout.setId(49);
		dotLayout.setOnClickListener(this);

		ImageView wishListTitle = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams dotsParams1 = null;
		if (CompatibilityUtil.isTablet(getApplicationContext())
				|| CompatibilityUtil.isTabletLarge(getApplicationContext())) {
			dotsParams1 = new LinearLayout.LayoutParams(
					(isPortrait ? getHeightByPercentage(5) : getWidthByPercentage(4)),
					(isPortrait ? getHeightByPercentage(4) : getWidthByPercentage(4)));
		} else {
			dotsParams1 = new LinearLayout.LayoutParams(
					(isPortrait ? getHeightByPercentage(9) : getWidthByPercentage(4.5)),
					(isPortrait ? getHeightByPercentage(6) : getWidthByPercentage(6)));
		}
		wishListTitle.setLayoutParams(dotsParams1);
		wishListTitle.setImageResource(R.drawable.back_new);
		wishListTitle.setBackgroundColor(0);

		TextView chooseAvatar = new TextView(getApplicationContext());
		RelativeLayout.LayoutParams chooseAvatarLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chooseAvatar.setTypeface(tfOpensans, Typeface.BOLD);
		chooseAvatar.setTextColor(Color.parseColor("#99ffffff"));
		chooseAvatar.setTextSize((isPhoneBuild ? 14 : 17));
		chooseAvatarLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		if ((diagonalInches > 6 && diagonalInches < 7.5)) {
			chooseAvatarLayoutParams
					.addRule(RelativeLayout.CENTER_IN_PARENT);
		}
		chooseAvatarLayoutParams.leftMargin = isPortrait ? getHeightByPercentage(5) : getWidthByPercentage(5);
		chooseAvatarLayoutParams.addRule(RelativeLayout.LEFT_OF,
				dotLayout.getId());
		chooseAvatar.setLayoutParams(chooseAvatarLayoutParams);
		chooseAvatar
				.setText("Choose an avatar for your new wishlist");
		chooseAvatar.setShadowLayer(1, 0, 2, Color.BLACK);
		chooseAvatar.setId(45);
		chooseAvatar.setTextColor(Color.WHITE);

		RelativeLayout.LayoutParams whishListParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout wishLayout = new RelativeLayout(getApplicationContext());
		wishLayout.setLayoutParams(whishListParams);
		whishListParams.setMargins(0, 0,
				(isPortrait ? getHeightByPercentage(3.50) : getWidthByPercentage(3)), 0);
		whishListParams.addRule(RelativeLayout.CENTER_VERTICAL);
		whishListParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		whishList = new ImageView(this);
		whishList.setLayoutParams((new ViewGroup.LayoutParams(
				(isPortrait ? getHeightByPercentage(7) : getWidthByPercentage(4.5)),
				(isPortrait ? getHeightByPercentage(7) : getWidthByPercentage(5)))));

		txtNumber = new TextView(getApplicationContext());
		RelativeLayout.LayoutParams txtNumberLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtNumber.setLayoutParams(txtNumberLayoutParams);
		txtNumberLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		txtNumber.setTypeface(tfOpensans, Typeface.BOLD);
		txtNumber.setTextColor(Color.WHITE);
		txtNumber.setPadding(0,
				0, 0,
				(isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1)));
		txtNumber.setTextSize(setTextPixel(txtNumber, 18));
		wishLayout.addView(txtNumber);

		// Runs last because it needs myWishCountTXT, found above.
		setWishCount();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Because && binds tighter than ||, search text is saved on any device isTablet reports,
		// or on an isTabletLarge device that is not isPhone, and only if the search box was built.
		if (CompatibilityUtil.isTablet(getApplicationContext())
				|| CompatibilityUtil.isTabletLarge(getApplicationContext())
				&& !CompatibilityUtil.isPhone(getApplicationContext())) {
			if (searchBox != null) {
				outState.putString("search", searchBox.getText().toString());
			}
		}
		// The raw JSON is saved rather than the parsed list, so restore has to parse it again.
		outState.putString("avatar", resultArrayAvatr);
		outState.putBoolean("enablePop", isPopup);
		outState.putInt("avatarId", avatarId);
		outState.putInt("avatarsCount", avatarsCount);
		// rowId and cube are only needed to reopen the popup, so they are written only while it is
		// shown; name and birthday also need popView visible.
		if (isPopup) {
			if (popView.getVisibility() == View.VISIBLE) {
				outState.putString("name", edtName.getText().toString());
			}
			if (popView.getVisibility() == View.VISIBLE) {
				outState.putString("dob", txtBirth.getText().toString());
			}
			outState.putInt("rowId", rowId);
			outState.putInt("cube", cubePos);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// A missing key reads as 0.
		avatarsCount = savedInstanceState.getInt("avatarsCount");
		resultArrayAvatr = savedInstanceState.getString("avatar");
		getListForResult();
		addRowForContainer();
		isPopup = savedInstanceState.getBoolean("enablePop");
		if (isPopup) {
			rowId = savedInstanceState.getInt("rowId");
			cubePos = savedInstanceState.getInt("cube");
			avatarId = savedInstanceState.getInt("avatarId");

			// Reopens the input row under the saved row; this creates fresh edtName and txtBirth
			// views, so the saved texts are written into them afterwards.
			resetForInput(rowId);
			if (popView.getVisibility() == View.VISIBLE) {
				edtName.setText(savedInstanceState.getString("name"));
			}
			if (popView.getVisibility() == View.VISIBLE) {
				txtBirth.setText(savedInstanceState.getString("dob"));
			}
		}
		// avatarId is only restored inside the popup branch; otherwise it keeps its initial -1 and
		// the default background stays.
		if (avatarId != -1) {
			universalImageLoader.displayImage(avatarList.get(avatarId)
					.getTheme_url(), mView, options1);
		}
	}

	/**
	 * Builds the scrollable avatar grid inside innerLayout from avatarList, registering each row
	 * in views and each icon as a click target with id 46.
	 */
	private void addRowForContainer() {

		// Main Container
		newWishList = new ScrollView(this);
		RelativeLayout.LayoutParams newWishListParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		newWishListParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		newWishList.setLayoutParams(newWishListParams);
		innerLayout.addView(newWishList);

		listContainer = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams listLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (getHeightByPercentage(150)));
		listContainer.setPadding(0, (isPortrait ? getHeightByPercentage(15) : getHeightByPercentage(20)), 0, 0);
		listContainer.setLayoutParams(listLayoutParams);
		listContainer.setOrientation(LinearLayout.VERTICAL);
		listContainer.setGravity(Gravity.CENTER);
		newWishList.addView(listContainer);
		// Tapping empty space in the list closes the input popup, resets the date picker, hides
		// the keyboard and clears the popup flag.
		listContainer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popView1 != null) {
					avatarContainer.removeView(popView1);
				}
				if (datePickerDialog != null) {
					datePickerDialog.updateDate(mYear, mMonth, mDay);
				}
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (edtName != null)
					inputMethodManager.hideSoftInputFromWindow(
							edtName.getWindowToken(), 0);
				isPopup = false;
			}
		});

		avatarContainer = new LinearLayout(getApplicationContext());
		avatarContainer.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams avatarLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		avatarContainer.setLayoutParams(avatarLayoutParams);

		listContainer.addView(avatarContainer);

		// i advances by row, not by icon: after a full row the j == countPlus step adds countPlus
		// to i before the loop's own increment. With count 3 and 7 avatars, rows get indices 0-2
		// and 3-5 (i goes 0, 3, 6) and a third row gets index 6 before i reaches 7.
		if (avatarList != null) {
			int k = 0;
			int rowId = 0;
			for (int i = 0; i < avatarList.size(); i++) {
				avatarRowContainer = new LinearLayout(getApplicationContext());
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = isPortrait ? getHeightByPercentage(1) : getWidthByPercentage(1);
				avatarRowContainer.setLayoutParams(layoutParams);
				avatarRowContainer.setOrientation(LinearLayout.HORIZONTAL);
				// Row ids are 0, 1, 2 in order, matching positions in views, so onClick can pass
				// the tapped row's id straight to resetForInput.
				avatarRowContainer.setId(rowId);
				rowId++;
				avatarContainer.addView(avatarRowContainer);

				for (int j = 0; j < count; j++) {
					// Stops adding icons once every avatar has one, so the last row may hold fewer
					// than count icons.
					if (avatarList.size() > totalAddedCircles) {
						totalAddedCircles++;
						ImageView imgOne = new ImageView(getApplicationContext());
						LinearLayout.LayoutParams imgOneLayoutParams = new LinearLayout.LayoutParams(
								(isPortrait ? getHeightByPercentage(13) : getWidthByPercentage(11)),
								(isPortrait ? getHeightByPercentage(13) : getWidthByPercentage(11)));
						universalImageLoader.displayImage(avatarList.get(k)
								.getIcon_url(), imgOne, options1);
						// The first icon in a row has no left margin; other icons and all top
						// margins use the tablet or phone spacing, and a device that is neither
						// gets no margins.
						if (CompatibilityUtil
								.isTablet(getApplicationContext())
								|| CompatibilityUtil
										.isTabletLarge(getApplicationContext())) {
							imgOneLayoutParams
									.setMargins((j != 0 ? getWidthByPercentage(2) : 0),
											getWidthByPercentage(2), 0, 0);
						} else if (CompatibilityUtil
								.isPhone(getApplicationContext())) {
							imgOneLayoutParams
									.setMargins((j != 0 ? getHeightByPercentage(3) : 0),
											getHeightByPercentage(3), 0, 0);
						}

						imgOne.setLayoutParams(imgOneLayoutParams);
						imgOne.setId(46);
						imgOne.setOnClickListener(this);
						// The tag is the avatar's index in avatarList; onClick reads it back to
						// find the record and the column.
						imgOne.setTag(k);
						avatarRowContainer.addView(imgOne);
						k++;
						// Fires only when the row has been filled up to its last column.
						if (j == countPlus) {
							i = i + j;
						}
					}
				}
				// Added even when the row is partial, keeping list position equal to row id.
				views.add(avatarRowContainer);
			}

		}
	}

	/**
	 * Rebuilds the grid from the saved rows, adding the input popup right after the row whose id
	 * matches, so it appears beneath the tapped avatar.
	 */
	private void resetForInput(int id) {
		isPopup = true;
		// Clearing first lets the rows be added back in order with the popup between them; without
		// it the popup would stack onto the old content.
		avatarContainer.removeAllViews();
		for (int i = 0; i < views.size(); i++) {
			if (i == id) {
				avatarContainer.removeView(views.get(i));
				avatarContainer.addView(views.get(i));
				// Same device choice as the grid layout: 6.5 to 7.5 inches uses the stacked phone
				// form, tablets the single-row form.
				if (diagonalInches > 6.5 && diagonalInches < 7.5) {
					addInputControllsForAvatarPhone();
				} else if (CompatibilityUtil.isTablet(getApplicationContext())
						|| CompatibilityUtil
								.isTabletLarge(getApplicationContext())) {
					addInputControllsForAvatar();
				} else if (CompatibilityUtil.isPhone(getApplicationContext())) {
					addInputControllsForAvatarPhone();
				} else {
					addInputControllsForAvatar();
				}
			} else {
				avatarContainer.removeView(views.get(i));
				avatarContainer.addView(views.get(i));
			}
		}

	}

	/**
	 * Builds the stacked phone form: an arrow under the tapped column, then name, divider,
	 * birthday, divider and Done in one vertical column.
	 */
	private void addInputControllsForAvatarPhone() {
		LinearLayout.LayoutParams iconParams;
		isPopup = true;
		LinearLayout.LayoutParams lLayoutParams2;

		popView1 = new LinearLayout(this);
		LinearLayout.LayoutParams popViewParams1 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popView1.setLayoutParams(popViewParams1);
		popView1.setOrientation(LinearLayout.VERTICAL);

		avatarContainer.addView(popView1);

		popView = new LinearLayout(this);
		LinearLayout.LayoutParams popViewParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popView.setLayoutParams(popViewParams);
		popView.setOrientation(LinearLayout.VERTICAL);

		popView1.addView(popView);

		ImageView popIcon = new ImageView(this);
		// Fixed 40 by 30 pixel arrow, not scaled like the other views.
		iconParams = new LinearLayout.LayoutParams(40, 30);
		popIcon.setLayoutParams(iconParams);
		// The left margin grows with cubePos so the arrow lines up under the tapped column; a
		// cubePos outside 1-3 leaves it at the left edge. Outside the 6-7.5 inch band a small top
		// gap is added.
		if ((diagonalInches > 6.0 && diagonalInches < 7.5)) {
			if (cubePos == 1) {
				iconParams.setMargins(cubePos * getHeightByPercentage(6), 0,
						0, 0);
			} else if (cubePos == 2) {
				iconParams.setMargins(cubePos * getHeightByPercentage(10), 0,
						0, 0);
			} else if (cubePos == 3) {
				iconParams.setMargins(cubePos * getHeightByPercentage(11.5), 0,
						0, 0);
			}
		} else {
			if (cubePos == 1) {
				iconParams.setMargins(cubePos * getHeightByPercentage(6),
						getDpValue(3), 0, 0);
			} else if (cubePos == 2) {
				iconParams.setMargins(cubePos * getHeightByPercentage(10.75),
						getDpValue(3), 0, 0);
			} else if (cubePos == 3) {
				iconParams.setMargins(cubePos * getHeightByPercentage(12.50),
						getDpValue(3), 0, 0);
			}
		}
		popIcon.setBackgroundResource(R.drawable.arrow_wishlist);
		popView.addView(popIcon);

		inputRow = new LinearLayout(getApplicationContext());
		lLayoutParams2 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		inputRow.setLayoutParams(lLayoutParams2);
		lLayoutParams2.gravity = Gravity.CENTER;
		inputRow.setOrientation(LinearLayout.VERTICAL);

		// Name input is one line and capped at 10 characters by the length filter; longer typed or
		// pasted text is cut at 10.
		edtName = new EditText(getApplicationContext());
		edtName.setLayoutParams(new ViewGroup.LayoutParams(
				getHeightByPercentage(45), getHeightByPercentage(7)));
		edtName.setBackgroundResource(R.drawable.first_row);
		edtName.setHint("Name");
		edtName.setTextColor(Color.BLACK);
		edtName.setHintTextColor(Color.parseColor("#B7B7B7"));
		int maxLength = 10;
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(maxLength);
		edtName.setFilters(FilterArray);
		edtName.setSingleLine();
		edtName.setTypeface(tfOpensans);

		edtName.setTextSize(setTextPixel(edtName, 18));

		edtName.setPadding((isPortrait ? getWidthByPercentage(6)
				: getWidthByPercentage(3)), 0, 0, 0);
		edtName.setGravity(Gravity.CENTER_VERTICAL);
		inputRow.addView(edtName);

		// Two-pixel black divider between the name and birthday fields.
		View view = new View(getApplicationContext());
		view.setLayoutParams(new ViewGroup.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				2));
		view.setBackgroundColor(Color.BLACK);
		inputRow.addView(view);

		txtBirth = new TextView(getApplicationContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				getHeightByPercentage(45), getHeightByPercentage(7));
		txtBirth.setLayoutParams(layoutParams);
		txtBirth.setHint("Birthday");
		txtBirth.setId(100);
		txtBirth.setTypeface(tfOpensans);
		txtBirth.setHintTextColor(Color.parseColor("#B7B7B7"));
		txtBirth.setSingleLine();
		txtBirth.setTextColor(Color.BLACK);
		txtBirth.setTextSize(setTextPixel(txtBirth, 18));
		txtBirth.setPadding((isPortrait ? getWidthByPercentage(6)
				: getWidthByPercentage(3)), 0, 0, 0);
		txtBirth.setGravity(Gravity.CENTER_VERTICAL);
		txtBirth.setBackgroundResource(R.drawable.second_row);
		// Any touch opens the date dialog instead of the keyboard; returning true consumes the
		// event so the field takes no focus.
		txtBirth.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showDialog(DATE_PICKER_ID);
				hideSoftKeyboard();
				return true;
			}
		});
		inputRow.addView(txtBirth);

		View view1 = new View(getApplicationContext());
		view1.setLayoutParams(new ViewGroup.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				2));
		view1.setBackgroundColor(Color.BLACK);
		inputRow.addView(view1);

		// Its click reaches onClick case 14, which validates and sends the form.
		btnDone = new Button(getApplicationContext());
		LinearLayout.LayoutParams btnDoneParams = new LinearLayout.LayoutParams(
				getHeightByPercentage(45), LayoutParams.WRAP_CONTENT);

		btnDone.setText("Done");
		btnDone.setTextColor(Color.parseColor("#006CE9"));
		btnDone.setGravity(Gravity.CENTER);
		btnDone.setTextSize(setTextPixel(btnDone, 20));
		btnDone.setId(14);
		btnDone.setTypeface(tfOpensans);
		btnDone.setOnClickListener(this);
		btnDone.setLayoutParams(btnDoneParams);
		btnDone.setBackgroundResource(R.drawable.third_row);
		inputRow.addView(btnDone);

		popView.addView(inputRow);
	}

	/**
	 * Builds the tablet form: an arrow under the tapped column, then name, birthday and Done side
	 * by side in one horizontal row.
	 */
	private void addInputControllsForAvatar() {
		LinearLayout.LayoutParams iconParams;
		LinearLayout.LayoutParams lLayoutParams2;

		popView1 = new LinearLayout(this);
		LinearLayout.LayoutParams popViewParams1 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popView1.setLayoutParams(popViewParams1);
		popView1.setOrientation(LinearLayout.VERTICAL);

		avatarContainer.addView(popView1);

		popView = new LinearLayout(this);
		LinearLayout.LayoutParams popViewParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popView.setLayoutParams(popViewParams);
		popView.setOrientation(LinearLayout.VERTICAL);

		popView1.addView(popView);

		ImageView popIcon = new ImageView(this);
		iconParams = new LinearLayout.LayoutParams(40, 30);
		popIcon.setLayoutParams(iconParams);

		// cubePos 4 only occurs with four columns and uses the last branch, the widest step per
		// column.
		if (cubePos == 1) {
			iconParams
					.setMargins(
							cubePos
									* (isPortrait ? getHeightByPercentage(6.5) : getWidthByPercentage(6.5)),
							0, 0, 0);
		} else if (cubePos == 2) {
			iconParams.setMargins(
					cubePos
							* (isPortrait ? getHeightByPercentage(10)
									: getWidthByPercentage(11)), 0, 0, 0);
		} else if (cubePos == 3) {
			iconParams.setMargins(
					cubePos
							* (isPortrait ? getHeightByPercentage(11.5)
									: getWidthByPercentage(12)), 0, 0, 0);
		} else {
			iconParams.setMargins(
					cubePos
							* (isPortrait ? getHeightByPercentage(12)
									: getWidthByPercentage(12)), 0, 0, 0);
		}
		popIcon.setBackgroundResource(R.drawable.arrow_wishlist);
		popView.addView(popIcon);

		inputRow = new LinearLayout(getApplicationContext());
		inputRow.setBackgroundResource(R.drawable.transparent_back);
		lLayoutParams2 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		inputRow.setPadding(0, getHeightByPercentage(1),
				getWidthByPercentage(1), getHeightByPercentage(1));
		inputRow.setLayoutParams(lLayoutParams2);
		lLayoutParams2.gravity = Gravity.CENTER;
		inputRow.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				(isPortrait ? getHeightByPercentage(28)
						: getWidthByPercentage(28)),
				(isPortrait ? getWidthByPercentage(7)
						: getHeightByPercentage(7)));
		lParams.leftMargin = getWidthByPercentage(1);
		LinearLayout.LayoutParams lParams1 = new LinearLayout.LayoutParams(
				(isPortrait ? getHeightByPercentage(21)
						: getWidthByPercentage(21)),
				(isPortrait ? getWidthByPercentage(7)
						: getHeightByPercentage(7)));
		lParams1.leftMargin = getWidthByPercentage(1);
		// Focus is requested so the name field is active as soon as the row appears; the same
		// 10-character cap as the phone form applies.
		edtName = new EditText(this);
		edtName.setBackgroundResource(R.drawable.bg_btnround);
		edtName.setHint("Name");

		edtName.setPadding(getWidthByPercentage(1), 0, 0, 0);
		edtName.setLayoutParams(lParams);
		edtName.setTextColor(Color.BLACK);
		edtName.requestFocus();
		edtName.setCursorVisible(true);
		int maxLength = 10;
		edtName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxLength) });

		edtName.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

		inputRow.addView(edtName);
		// Not focusable and without a cursor, so it can only be filled through the date dialog
		// opened by its touch listener.
		txtBirth = new EditText(getApplicationContext());
		txtBirth.setBackgroundResource(R.drawable.bg_btnround);
		txtBirth.setLayoutParams(lParams1);
		txtBirth.setId(100);
		txtBirth.setPadding(getWidthByPercentage(1), 0, 0, 0);
		txtBirth.setHint("Birthday");
		txtBirth.setId(48);
		txtBirth.setCursorVisible(false);
		txtBirth.setFocusable(false);
		txtBirth.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showDialog(DATE_PICKER_ID);
				hideSoftKeyboard();
				return true;
			}
		});
		txtBirth.setTextColor(Color.BLACK);
		inputRow.addView(txtBirth);

		// Transparent text-style button; its clicks go to onClick case 14 like the phone form's.
		btnDone = new Button(getApplicationContext());
		btnDone.setText("Done");
		btnDone.setTypeface(tfOpensansBold);
		btnDone.setBackgroundColor(0);
		btnDone.setTextColor(Color.parseColor("#0081B6"));
		btnDone.setId(14);
		btnDone.setOnClickListener(this);
		inputRow.addView(btnDone);

		popView.addView(inputRow);

	}

	/**
	 * Builds the larger-screen title bar; like the phone version it assigns myWishCountTXT before
	 * setWishCount runs at the end.
	 */
	private void insideTopLayout() {

		// Initialize the container with two views for Top bar layout and bottom
		// layout
		innerLayout = new RelativeLayout(getApplicationContext());
		LayoutParams innerRLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		innerLayout.setLayoutParams(innerRLayoutParams);
		// Added before topLayout so the title bar is drawn over the grid.
		container.addView(innerLayout);

		// Define the top bar layout with the respective controls which are
		// fixed for all the screens(Top bar Layout- XML)
		topLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		topLayout.setLayoutParams(topLayoutParams);
		topLayout.setId(20);
		topLayout.setBackgroundColor(Color.parseColor("#CC009EE6")); // Defines
																		// a
																		// best
																		// transparent
																		// background
																		// color
																		// for
																		// the
																		// Top
																		// bar
		topLayout.setId(42);
		container.addView(topLayout);
		LayoutInflater inflaterTop = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View TopView = inflaterTop.inflate(R.layout.layout_top_back_avatar,
				topLayout, false);
		topLayout.addView(TopView);

		// Get all the controls from the XML file and hide/show the appropriate
		// controls as per the need
		TextView txtTermsConditions = (TextView) TopView
				.findViewById(R.id.TXT_Top_topic);
		// Back arrow in the inflated bar runs the back logic.
		ImageView aBackIMG = (ImageView) TopView
				.findViewById(R.id.reg_top_imgBack);
		aBackIMG.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});

		txtTermsConditions
				.setText("Choose an avatar for your new wishlist");
		txtTermsConditions.setGravity(Gravity.CENTER);
		txtTermsConditions.setTypeface(tfOpensans);
		txtTermsConditions.setTextColor(Color.WHITE);

		myWishListIMG = (ImageView) TopView
				.findViewById(R.id.IMG_Actionbar_wish_list);
		myWishCountTXT = (TextView) TopView
				.findViewById(R.id.TXT_ACTBR_wishlist_Count);
		// Only this variant sets a typeface on the badge.
		myWishCountTXT.setTypeface(tfOpensansSemiBold);

		universalImageLoader.displayImage(
				prefs.getString("wishlist_nologin_icon", null),
				myWishListIMG);

		LinearLayout.LayoutParams imagLayoutParams = new LinearLayout.LayoutParams(
				(getHeightByPercentage(10)), getHeightByPercentage(10));

		imagLayoutParams.leftMargin = getWidthByPercentage(2);

		LinearLayout optionsLayout = new LinearLayout(getApplicationContext());
		optionsLayout.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		optionsLayout.setOrientation(LinearLayout.HORIZONTAL);
		optionsLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		optionsLayout.setId(89);

		LinearLayout dotLayout = new LinearLayout(getApplicationContext());

		RelativeLayout.LayoutParams dotsParams = new RelativeLayout.LayoutParams(
				(isPortrait ? getHeightByPercentage(4.5)
						: getWidthByPercentage(4.5)),
				LayoutParams.MATCH_PARENT);
		dotsParams.setMargins((isPortrait ? getHeightByPercentage(1)
				: getWidthByPercentage(2)), 0, 0, 0);
		dotLayout.setLayoutParams(dotsParams);
		dotLayout.setBackgroundColor(0);
		dotLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		dotLayout.setId(49);
		dotLayout.setBackgroundColor(0);
		dotLayout.setOnClickListener(this);

		TextView wishTitle = new TextView(getApplicationContext());
		RelativeLayout.LayoutParams wishTitleParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wishTitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		wishTitle.setTypeface(tfOpensans, Typeface.BOLD);
		wishTitle.setLayoutParams(wishTitleParams);
		wishTitle.setTextColor(Color.parseColor("#99ffffff"));
		// Title size comes from screen percentage on small screens and phones, from setTextPixel
		// for 8-9 inch screens, and from a larger percentage otherwise.
		if ((diagonalInches > 6.0 && diagonalInches < 7.5)
				|| (!CompatibilityUtil.isTablet(getApplicationContext())
						&& !CompatibilityUtil.isTabletLarge(getApplicationContext())
						&& CompatibilityUtil.isPhone(getApplicationContext()))) {
			wishTitle.setTextSize((isPortrait ? getHeightByPercentage(1.5)
					: getWidthByPercentage(2)));
		} else if ((diagonalInches > 8.0 && diagonalInches < 9.0)) {
			wishTitle.setTextSize(setTextPixel(wishTitle, 17));
		} else {
			wishTitle
					.setTextSize((isPortrait ? getHeightByPercentage(2)
							: getWidthByPercentage(2)));
		}
		wishTitle.setText("Choose an avatar for your new wishlist");
		wishTitle.setShadowLayer(1, 0, 2, Color.BLACK);
		wishTitle.setId(45);
		wishTitle.setTextColor(Color.WHITE);

		ImageView wishListTitle = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams dotsParams1 = null;
		if (CompatibilityUtil.isTablet(getApplicationContext())
				|| CompatibilityUtil.isTabletLarge(getApplicationContext())) {
			dotsParams1 = new LinearLayout.LayoutParams(
					(isPortrait ? getHeightByPercentage(5)
							: getWidthByPercentage(4)),
					(isPortrait ? getHeightByPercentage(4)
							: getWidthByPercentage(4)));
		} else {
			dotsParams1 = new LinearLayout.LayoutParams(
					(isPortrait ? getHeightByPercentage(9)
							: getWidthByPercentage(4.5)),
					(isPortrait ? getHeightByPercentage(6)
							: getWidthByPercentage(6)));
		}
		wishListTitle.setLayoutParams(dotsParams1);
		wishListTitle.setImageResource(R.drawable.back_new);
		wishListTitle.setBackgroundColor(0);
		dotLayout.addView(wishListTitle);

		// Search field starts hidden and unfocusable; onClick case 43 focuses it and
		// onEditorAction hides the keyboard on Done.
		searchBox = new EditText(this);
		searchBox.setHint("Find toys...");
		RelativeLayout.LayoutParams searchBoxParams = new RelativeLayout.LayoutParams(
				(isPortrait ? getWidthByPercentage(27)
						: getWidthByPercentage(22)),
				(isPortrait ? getHeightByPercentage(4)
						: getHeightByPercentage(7)));
		searchBoxParams.setMargins(0, 0,
				(isPortrait ? getHeightByPercentage(10)
						: getWidthByPercentage(10)), 0);
		searchBox.setLayoutParams(searchBoxParams);
		searchBoxParams.addRule(RelativeLayout.CENTER_VERTICAL);
		searchBoxParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		searchBox.setBackgroundResource(R.drawable.edittext_corner);

		searchBox.setId(43);
		searchBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
		searchBox.setOnClickListener(this);
		searchBox.setOnEditorActionListener(this);
		searchBox.setFocusable(false);
		searchBox.setVisibility(View.GONE);
		searchBox.setSingleLine();
		searchBox.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		int maxLength = (isPortrait ? getHeightByPercentage(1.6)
				: getWidthByPercentage(2.2));
		searchBox.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxLength) });

		ImageView searchIcon = new ImageView(this);
		RelativeLayout.LayoutParams searchIconParams = new RelativeLayout.LayoutParams(
				(isPortrait ? getHeightByPercentage(2)
						: getWidthByPercentage(2)),
				(isPortrait ? getHeightByPercentage(2)
						: getWidthByPercentage(2)));
		searchIconParams.setMargins(
				0,
				0,
				(isPortrait ? getHeightByPercentage(1.5)
						: getWidthByPercentage(1.5)), 0);
		searchIcon.setLayoutParams(searchIconParams);
		searchIcon.setVisibility(View.GONE);
		searchIcon.setBackgroundResource(R.drawable.search_icon);
		searchIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		searchIconParams.addRule(RelativeLayout.ALIGN_RIGHT, searchBox.getId());

		RelativeLayout.LayoutParams whishListParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout wishLayout = new RelativeLayout(getApplicationContext());
		wishLayout.setLayoutParams(whishListParams);
		whishListParams.setMargins(0, 0,
				(isPortrait ? getHeightByPercentage(3.50)
						: getWidthByPercentage(3.5)), 0);
		whishListParams.addRule(RelativeLayout.CENTER_VERTICAL);
		whishListParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		whishList = new ImageView(this);
		whishList.setBackgroundResource(R.drawable.wishlist_no);
		whishList.setLayoutParams((new ViewGroup.LayoutParams(
				(isPortrait ? getHeightByPercentage(4.50)
						: getWidthByPercentage(4.5)),
				(isPortrait ? getHeightByPercentage(4.50)
						: getWidthByPercentage(4.5)))));

		wishLayout.addView(whishList);

		txtNumber = new TextView(getApplicationContext());
		RelativeLayout.LayoutParams txtNumberLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtNumber.setLayoutParams(txtNumberLayoutParams);
		txtNumberLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		txtNumber.setTypeface(tfOpensans, Typeface.BOLD);
		txtNumber.setTextColor(Color.WHITE);
		txtNumber.setPadding(
				0,
				0,
				0,
				(isPortrait ? getWidthByPercentage(1)
						: getHeightByPercentage(1)));
		if ((diagonalInches > 8.0 && diagonalInches < 9.0)) {
			txtNumber.setTextSize(setTextPixel(txtNumber, 15));
		} else {
			txtNumber.setTextSize(setTextPixel(txtNumber, 18));
		}
		wishLayout.addView(txtNumber);
		// Shows the stored wish count now that the badge exists.
		setWishCount();

	}

	@Override
	public boolean onTouch(View arg0, MotionEvent evevt) {
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case 14:
			// Puts the picker back to the creation-time date so the next opening starts there.
			if (datePickerDialog != null) {
				datePickerDialog.updateDate(mYear, mMonth, mDay);
			}
			System.out.println("onclick avatars count" + avatarsCount);
			// Ten or more stored avatars block creation and show the limit message instead.
			if (avatarsCount < 10) {
				isPopup = false;
				// Blank or spaces-only name, or the same for the birthday, stops the request and
				// hides the keyboard; each check trims first.
				if (edtName.getText().toString().trim()
						.equalsIgnoreCase("")) {
					showMessage1("Please fill all mandatory fields",
							"Add Avatar", R.drawable.alert_exclamation, true,
							"OK");
					keyboardManager.hideSoftInputFromWindow(
							edtName.getApplicationWindowToken(), 0);
				} else if (txtBirth.getText().toString().trim()
						.equalsIgnoreCase("")) {
					showMessage1("Please fill all mandatory fields",
							"Add Avatar", R.drawable.alert_exclamation, true,
							"OK");
					keyboardManager.hideSoftInputFromWindow(
							txtBirth.getApplicationWindowToken(), 0);
				} else {
					// Sends the form with the ADD_AVATAR code; the reply handled in
					// processOnOutput is matched against the same code.
					executeService(
							Constants.RequestCode.ADD_AVATAR,
							addAvatarWishlist());
				}
			} else {
				showMessage1(
						"Limit exceeds.Delete existing Avatar or create new account",
						"Add Avatar", R.drawable.alert_avatar,
						true, "OK");
			}

			break;
		// Hides an open input popup so the search box gets the screen, then gives the box a cursor
		// and focus.
		case 43:
			if (isPopup) {
				if (popView.getVisibility() == View.VISIBLE) {
					popView.setVisibility(View.GONE);
				}
			}
			searchBox.setCursorVisible(true);
			searchBox.requestFocus();
			break;
		// Avatar icon tap: turns the icon tag into a list index, its parent row id and a 1-based
		// column, then opens the input row.
		case 46:
			if (avatarsCount < 10) {
				int i = -1;
				if(view.getTag() != null)
					i = Integer.valueOf(view.getTag().toString());
				isTapImage = i;
				View v = (View) view.getParent();
				rowId = v.getId();
				cubePos = i + 1;

				// Wraps the index into a column: with cubeTap 3, tag 4 gives cubePos 5, then 5 % 3
				// = 2; tag 5 gives 6 % 3 = 0, which is mapped to column 3.
				if (cubePos > cubeTap) {
					cubePos = cubePos % cubeTap;
					if (cubePos == 0) {
						cubePos = cubeTap;
					}
				}
				// rowId and cubePos must be set before this call because the input builders read
				// them for the arrow position.
				resetForInput(rowId);
				avatarId = i;
				// A tag that is null leaves i at -1, and avatarList.get(-1) would throw, so every
				// icon needs its tag set.
				avatarIdDisplay = avatarList.get(avatarId).getId();
				// Solid color first, so something shows while the theme image loads.
				mView.setBackgroundColor(Color.parseColor("#28ABE4"));
				universalImageLoader.displayImage(
						avatarList.get(avatarId).getTheme_url(), mView,
						options1);
			} else {
				showMessage1(
						"Limit exceeds.Delete existing Avatar or create new account",
						"Add Avatar", R.drawable.alert_avatar,
						true, "OK");
			}
			break;
		// The area with id 49 acts as a back button.
		case 49:
			onBackPressed();
			break;
		// On isPhone devices swaps the shopping icons and search icon for the search box and its
		// icon.
		case 72:
			if (CompatibilityUtil.isPhone(getApplicationContext())) {
				clickCollect.setVisibility(View.GONE);
				buyNow.setVisibility(View.GONE);
				searchPhone.setVisibility(View.GONE);
				searchBox.setVisibility(View.VISIBLE);
				searchIcon.setVisibility(View.VISIBLE);
			} else if (!CompatibilityUtil.isTablet(getApplicationContext())) {
				CompatibilityUtil.isTabletLarge(getApplicationContext());
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (actionKey != null) {
			if (actionKey.equals("navigation_from_wishList")) {
				navigateTo(this, WishList.class);
				finish();
			} else if (actionKey.equals("navigation_from_home")) {
				finish();
			}
		}
	}

	// ///////////////////////////Service Calls////////////////////

	private ServiceInput addAvatarWishlist() {
		// Builds the POST for a new avatar from the current form; a missing user id is sent as "0"
		// and kid_id is sent blank.
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl(Constants.URLs.USER_AVATARS);
		List<NameValuePair> kidValues = new ArrayList<NameValuePair>();
		kidValues.add(new BasicNameValuePair("user_id",
				this.user_id == null ? "0" : user_id));
		kidValues.add(new BasicNameValuePair("device_id", deviceId));
		kidValues.add(new BasicNameValuePair("country_id", "" + prefs.getInt("country_code", 2)));
		kidValues.add(new BasicNameValuePair("kid_id", ""));
		// The server id of the tapped avatar, taken from avatarList in onClick; it is null if no
		// avatar was tapped.
		kidValues.add(new BasicNameValuePair("avatar_id", avatarIdDisplay));
		kidValues.add(new BasicNameValuePair("name", edtName.getText()
				.toString().trim()));
		kidValues.add(new BasicNameValuePair("dob", txtBirth.getText()
				.toString().trim()));
		input.setUrlParams(kidValues);
		// Logs the creation event with the untrimmed name and birthday, while the request above
		// uses trimmed values.
		addEventView(this, "Avatar", "Created", "Name="
				+ edtName.getText().toString() + " and DOB="
				+ txtBirth.getText().toString(), null);
		return input;
	}

	/**
	 * Handles a service reply: any error stops processing, and a successful ADD_AVATAR reply
	 * confirms, clears the form and counts the avatar.
	 */
	@Override
	public void processOnOutput(String result,
			Constants.RequestCode requestCode, String error) {
		super.processOnOutput(result, requestCode, error);
		// The literal "error" shows the server-error dialog; any other non-null error shows a
		// short toast.
		if (error != null) {
			if (error.equals("error")) {
				showMessage1("Server error occured",
						"Connection error!",
						R.drawable.alert_server_issue, true, "Ok");
			} else {
				Toast.makeText(this, "Add Failed", Toast.LENGTH_SHORT).show();
			}
			return;
		}

		if (Constants.RequestCode.ADD_AVATAR.equals(requestCode)) {
			System.out.println("added avatars count" + avatarsCount);
			// Reads the name before the field is cleared two lines below, so the confirmation
			// names the avatar just created.
			showMessage1("Avatar  \"" + edtName.getText().toString().trim() + "\" created",
					"Add Avatar", R.drawable.alert_avatar_created, true,
					"Ok");
			edtName.setText("");
			txtBirth.setText("");
			popView.setVisibility(View.GONE);
			// Both branches add one: 0 becomes 1 and 3 becomes 4, so the tenth success makes later
			// Done or icon taps show the limit message.
			if (avatarsCount == 0) {
				avatarsCount = 1;
				System.out.println("AVATAR COUNT= IF=" + avatarsCount);
			} else {
				System.out.println("AVATAR COUNT= ELSE=" + avatarsCount);
				avatarsCount = avatarsCount + 1;

			}
			System.out.println("AVATAR COUNT=" + avatarsCount);
			hideSoftKeyboard();

		}
	}

	// /////////////////////////////////END///////////////////////

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search box (id 43) is handled, by hiding its keyboard; returning false leaves
		// the action unconsumed so default handling still runs.
		switch (v.getId()) {
		case 43:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
			break;

		default:
			break;
		}
		return false;
	}

	/**
	 * Shows a progress dialog while the avatar list is loading; onPostExecute dismisses it.
	 */
	@Override
	public void onPreExecute() {
		showProgressDialog(this);
	}

	@Override
	public void doInBackground() {
		resultArrayAvatr = servicehandler.makeServiceCall(
				Constants.URLs.AVATARS, 1, this);
		getListForResult();
	}

	@Override
	public void onPostExecute() {
		dismissDialog();
		addRowForContainer();
	}

	/**
	 * Parses resultArrayAvatr into avatarList; a null string leaves avatarList unchanged, which
	 * stays null on a fresh screen.
	 */
	private void getListForResult() {
		if (resultArrayAvatr != null) {
			AvatartOutput output = (AvatartOutput) ModelUtil.deserialize(
					resultArrayAvatr, AvatartOutput.class);
			avatarList = output.getData();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * ScrollView that records, on every scroll change, the top of its last child plus the current
	 * scroll offset; getScrolledFromTop returns the last recorded value, 0 before any scroll.
	 */
	public static class CustomScrollView extends ScrollView {
		private int scrolledFromTop;

		public CustomScrollView(Context context) {
			super(context);
		}

		public CustomScrollView(Context context, AttributeSet attrs,
				int defStyle) {
			super(context, attrs, defStyle);
		}

		public CustomScrollView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			// Uses the last child, which for a ScrollView is normally its single content view.
			View view = getChildAt(getChildCount() - 1);
			scrolledFromTop = view.getTop() + getScrollY();
			System.out.println("Top Scrolled--------------------------------->"
					+ (view.getTop() + getScrollY()));
		}

		public int getScrolledFromTop() {
			return scrolledFromTop;
		}
	}

	/**
	 * Writes a picked date as day, the first three characters of getMonth for the 1-based month,
	 * and year, separated by slashes.
	 */
	private OnDateSetListener mDateSetListener = new OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int yearSelected,
				int monthOfYear, int dayOfMonth) {
			yearSelectedCurrent = yearSelected;
			monthSelected = monthOfYear;
			daySelected = dayOfMonth;

			txtBirth.setText(new StringBuilder().append(daySelected)
					.append("/").append(getMonth(monthSelected + 1) // Calendar.MONTH
																		// is
																		// zero
																		// based
							.substring(0, 3)).append("/")
					.append(yearSelectedCurrent).toString());

		}
	};

	/**
	 * showDialog creates a dialog only on first use for an id and reuses it later, which is why
	 * the picker is reset to the creation-time date after each use.
	 */
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {

		switch (id) {
		case DATE_PICKER_ID:
			datePickerDialog = new DatePickerDialog(this, mDateSetListener,
					mYear, mMonth, mDay);
			// The picker cannot go past the current moment, so days after today cannot be picked.
			datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
			// Not cancelable, so the dialog closes only through its Cancel or Ok button.
			datePickerDialog.setCancelable(false);

			// Cancel only resets the picker and leaves the birthday field as it was.
			datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
					"Cancel", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// -2 is DialogInterface.BUTTON_NEGATIVE.
							if (which == -2) {
								datePickerDialog.updateDate(mYear, mMonth, mDay);

							}

						}
					});

			// Ok either rejects today's date with a message or copies the picked date into the
			// birthday field, then resets the picker.
			datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// -1 is DialogInterface.BUTTON_POSITIVE.
							if (which == -1) {

								// Today in dd/MM/yyyy, the same layout as the padded string built
								// below, so the two compare as text.
								String aCurrentDate = new SimpleDateFormat(
										"dd/MM/yyyy").format(new Date());

								// DatePicker months are zero-based, so 1 is added; day 7 becomes
								// "07" and month index 2 becomes "03" after padding.
								int aMonthINT = datePickerDialog
										.getDatePicker().getMonth() + 1;

								// SHOULD COME AS 02 , NOT AS 2
								String aMonthStr = "" + aMonthINT;
								if (aMonthStr.length() == 1) {
									aMonthStr = "0" + aMonthStr;
								}

								String aDateStr = ""
										+ datePickerDialog.getDatePicker()
												.getDayOfMonth();
								if (aDateStr.length() == 1) {
									aDateStr = "0" + aDateStr;
								}

								String aCompareDateFromPicker = aDateStr + "/"
										+ aMonthStr + "/"
										+ datePickerDialog.getDatePicker().getYear();

								String aSelectedDate = datePickerDialog
										.getDatePicker().getDayOfMonth()
										+ "/"
										+ aMonthStr
										+ "/"
										+ datePickerDialog.getDatePicker()
												.getYear();

								// Only a pick equal to today matches; combined with the max date
								// above, the field accepts days before today.
								if (aCurrentDate
										.trim()
										.toString()
										.equals(aCompareDateFromPicker.trim()
												.toString())) {

									showMessage1(
											"Date of birth cannot be a future date",
											"Add Avatar", R.drawable.alert_info,
											true, "OK");

								} else {

									// Unlike the comparison string, the day is not zero-padded
									// here, so day 7 is written as "7".
									txtBirth.setText(datePickerDialog
											.getDatePicker().getDayOfMonth()
											+ "/"
											+ getMonth(

											datePickerDialog.getDatePicker()
													.getMonth() + 1).substring(
													0, 3)
											+ "/"
											+ datePickerDialog.getDatePicker()
													.getYear());
									// Resets the picker so the next opening starts from the
									// creation-time date.
									datePickerDialog.updateDate(mYear, mMonth,
											mDay);
								}

							}

						}
					});

			return datePickerDialog;
		}
		// Ids other than DATE_PICKER_ID produce no dialog.
		return null;
	}

}
