/*
 * Builds a settings screen entirely in code and stores the user's choices in the "backup_key"
 * shared preferences: grid column count, price visibility and a country code, each written as soon
 * as its control is used. onCreate assembles the view tree top to bottom, then LoadPreferences and
 * loadPriceSettings restyle controls from the stored values, so both must run only after the views
 * they touch exist. Clicks on the back arrow and on the id-tagged views all go through the single
 * onClick, which switches on numeric ids (94 to 99, 106 to 108). The ids set in onCreate,
 * addDialogView and the edit branch must therefore stay in step with those cases. A password
 * change takes two taps: the first reveals three masked fields, the second validates them and
 * calls executeService, and processOnOutput handles the reply. The column radio buttons are public
 * statics that also drive MainActivityPhone's grid, and onDestroy clears them only while they
 * still belong to this instance.
 */
package com.lorvimex.obnero;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.PasswordTransformationMethod;
import android.text.style.CharacterStyle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obnero.reusable.CompatibilityUtil;
import com.obnero.obnero.util.Constants.RequestCode;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsPhone extends ActivityManager implements View.OnClickListener {
	/**
	 * Loaded from "show_hide_price" with a default of true, flipped by the id-106 label and
	 * written back by loadPriceSettings; true makes the label read "Hide Price".
	 */
	private boolean isShowPrice;
	private LinearLayout mainLayout;
	private LinearLayout contentLayout;
	/**
	 * Handle to the "backup_key" preferences file, which holds the column count, price flag,
	 * country code, userid and SessionKey that this screen reads and writes.
	 */
	private SharedPreferences prefs;
	private LinearLayout borderLayout;
	/**
	 * Horizontal row holding the "Account details" header and the "(edit)" toggle; onCreate hides
	 * it with GONE at the end of setup.
	 */
	private LinearLayout accountDetail;
	/**
	 * Created fresh by each id-94 click just before addDialogView fills it; cases 96 and 97
	 * dismiss it and expect it to exist already.
	 */
	Dialog dialog;

	private LinearLayout mainDialogLayout;
	private LinearLayout subLayout;
	private ImageView closeDialog;
	/**
	 * Password entry field inside the edit dialog; case 96 reads its trimmed text to decide
	 * whether to unlock the account fields.
	 */
	private EditText title;
	/**
	 * Kept as a field so case 95 and processOnOutput can shift the "Change"/"Confirm" label after
	 * creation by mutating this same params object.
	 */
	private LinearLayout.LayoutParams passwordLayoutParams;
	/**
	 * Kept as fields so onClick can move these views by calling setMargins on the params objects
	 * the views already hold, without building new params.
	 */
	private LinearLayout.LayoutParams OldPasswordLayoutParams;
	private LinearLayout.LayoutParams newpasswordLayoutParams1;
	private LinearLayout.LayoutParams secondEditLayoutParams;
	private LinearLayout.LayoutParams countryParams;
	private LinearLayout.LayoutParams postCodeParams;
	private LinearLayout.LayoutParams countrYLa1;
	private TextView hidePrice;
	private TextView liveIn;
	private ImageView dots;
	private LinearLayout dotLayout;
	private TextView accountDetails;
	private TextView accountEdit;
	private EditText emailId;
	private EditText surName;
	private EditText OldPassword;
	private EditText newPassword;
	private EditText newPassword1;
	private EditText secondEdit;
	private EditText firstEdit;
	private EditText town;
	/**
	 * Declared as TextView but assigned an EditText in onCreate, so only TextView methods are
	 * reached through this field.
	 */
	private TextView county;
	private TextView countryName;
	private TextView rebublicOf;
	private TextView country;
	private TextView countryTitle;
	private EditText name;
	private EditText postCode;
	/**
	 * Static and public, so they can be reached without an instance of this activity; onDestroy
	 * nulls them only when they still sit in this instance's toggleLayout.
	 */
	public static RadioButton oneColumn;
	public static RadioButton twoColumn;
	private LinearLayout toggleLayout;
	private TextView password;
	private TextView settings;
	/**
	 * Opens the same "backup_key" file as prefs; LoadPreferences reads the country code through
	 * this handle.
	 */
	SharedPreferences sharedPreferences;
	/**
	 * Set to true by the United Kingdom click (id 98) and to false by the Republic of Ireland
	 * click (id 99).
	 */
	boolean isCountry =false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // When the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this instance
		 // finishes before building any views, and its fields, toggleLayout included, stay null.
		 if ((getIntent().getFlags()&
		 Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)!=0){
		 finish();
		 return;
		 }
		 
		// Read the price flag before any view is built, because loadPriceSettings later labels
		// hidePrice from it; a missing key counts as "show".
		prefs = getSharedPreferences("backup_key", MODE_PRIVATE);
		isShowPrice = prefs.getBoolean("show_hide_price", true);
		mainLayout = new LinearLayout(getApplicationContext());
		mainLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setBackgroundColor(Color.rgb(242, 242, 242));
		setContentView(mainLayout);
		// Marks "user_settings_switch" true on every full creation of the screen; commit writes
		// synchronously and its boolean result is ignored.
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("user_settings_switch", true);
		edit.commit();
		addScreenView(SettingsPhone.this,"Settings Screen");
		
		android.widget.LinearLayout.LayoutParams generalLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		borderLayout = new LinearLayout(getApplicationContext());
		// Every path through these nested tablet and phone checks ends with the same MATCH_PARENT
		// by WRAP_CONTENT params. Because && binds tighter than ||, the inner test begins with
		// isTablet == false, which the outer branch has already established.
		if ((CompatibilityUtil.isTablet(getApplicationContext()) == false)&&(CompatibilityUtil.isTabletLarge(getApplicationContext()) == false))
		{
			if (CompatibilityUtil.isTablet(getApplicationContext()) == false
					|| CompatibilityUtil.isTabletLarge(getApplicationContext()) == false
					&& CompatibilityUtil.isPhone(getApplicationContext()) == true) {
				borderLayout.setLayoutParams(new ViewGroup.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
		} else {
			borderLayout.setLayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	
		borderLayout.setOrientation(LinearLayout.HORIZONTAL);
		mainLayout.addView(borderLayout);
		// Both handles point at the same "backup_key" file, so writes made through prefs are
		// visible through sharedPreferences.
		sharedPreferences = getSharedPreferences("backup_key", MODE_PRIVATE);
		prefs = getSharedPreferences("backup_key", MODE_PRIVATE);
		
		
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with attachToRoot false returns the header view itself, which the next
			// line adds explicitly to borderLayout.
			View myLayout = inflater.inflate(R.layout.layout_top_back,
					borderLayout, false);
			borderLayout.addView(myLayout);

			// This lookup only succeeds because the header was just added under mainLayout, which
			// is already the content view; moving it before setContentView or addView would make
			// it return null.
			findViewById(R.id.reg_top_imgBack)
					.setOnClickListener(this);
		

		ScrollView mainScrollView = new ScrollView(getApplicationContext());
		mainScrollView.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mainScrollView.setVerticalScrollBarEnabled(false);
		// Right padding of 10 pixels keeps content off the edge, since the vertical scrollbar is
		// disabled.
		mainScrollView.setPadding(0, 0, 10, 0);
		mainLayout.addView(mainScrollView);

		contentLayout = new LinearLayout(getApplicationContext());
		LayoutParams contentLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(contentLayoutParams);
		// The margin is set after setLayoutParams, and it still applies because the view holds
		// this same params object and no layout pass has run yet; the same pattern recurs
		// throughout onCreate.
		contentLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(4)
				: getHeightByPercentage(4), 0, 0);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		mainScrollView.addView(contentLayout);

		
		settings = new TextView(getApplicationContext());
		LayoutParams settingLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// setTextPixel and the percentage helpers come from ActivityManager; across this file
		// landscape uses the width-based helper and portrait the height-based one.
		settings.setTextSize(setTextPixel(settings, 32));
		settingLayoutParams.setMargins(
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2),
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2), 0, 0);
		settings.setLayoutParams(settingLayoutParams);
		settings.setText("Settings");
		settings.setTypeface(tfOpensans);
		settings.setTextColor(Color.BLACK);
		settings.setSingleLine();
		contentLayout.addView(settings);
		
		
		// Vertical container for the "Layout" heading and the two column radio buttons; onDestroy
		// compares a button's parent against it.
		toggleLayout = new LinearLayout(getApplicationContext());
		LayoutParams toggleLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		toggleLayoutParams.setMargins(0,                          
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2), 0, 0);
		toggleLayout.setLayoutParams(toggleLayoutParams);
		toggleLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.addView(toggleLayout);
		
		TextView layout = new TextView(getApplicationContext());
		LayoutParams layoutLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(2): getHeightByPercentage(2), 
				0, 0, 0);
		layout.setLayoutParams(layoutLayoutParams);
		layout.setTextSize(setTextPixel(layout, 20));
		layout.setText("Layout");
		layout.setTypeface(tfOpensans);
		layout.setTextColor(Color.BLACK);	
		toggleLayout.addView(layout);
		
		// The two buttons are not in a RadioGroup, so the touch listeners below uncheck the other
		// button by hand to keep exactly one checked.
		oneColumn = new RadioButton(getApplicationContext());
		LayoutParams oneColumnLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);							
		oneColumnLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(2): getHeightByPercentage(2), 
						!isPortrait ? getWidthByPercentage(2): getHeightByPercentage(2),
						 0, 0);										
		oneColumn.setLayoutParams(oneColumnLayoutParams);	
		oneColumn.setText("One column");	  
		oneColumn.setTextSize(setTextPixel(oneColumn, 20));	
		oneColumn.setTextColor(Color.BLACK);	
		oneColumn.setPadding(!isPortrait ? getWidthByPercentage(1): getHeightByPercentage(1), 0, 0, 0);	
		oneColumn.setTypeface(tfOpensans);
		
		// Runs for every touch event, not only a completed tap, so a single press writes
		// column_count = 1 several times with the same value.
		oneColumn.setOnTouchListener(new View.OnTouchListener() {
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {	        	
	        	SharedPreferences.Editor editColums = prefs.edit();
				editColums.putInt("column_count", 1);
				editColums.commit();
				oneColumn.setChecked(true);
				twoColumn.setChecked(false);
				// The grid and its icon live in static fields of MainActivityPhone and may be
				// null; the preference is written either way, so the choice persists even when no
				// grid is updated here.
				if((MainActivityPhone.mGridView !=null) && (MainActivityPhone.window != null))
				{
				// Switching the grid to one column sets the two_column drawable on the window
				// icon; the two-column handler below does the reverse.
				MainActivityPhone.mGridView.setColumnCountPortrait(1);
				MainActivityPhone.window.setImageResource(R.drawable.two_column);

				}
	            // Returning false leaves the event unconsumed, so the RadioButton's own touch
	            // handling still runs after this listener.
	            return false;
	        
	        }

	       
	    });
		 
		toggleLayout.addView(oneColumn);
		 
		twoColumn = new RadioButton(getApplicationContext());
		LayoutParams twoColumnLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);							
		twoColumnLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(2): getHeightByPercentage(2), 
				!isPortrait ? getWidthByPercentage(1): getHeightByPercentage(1),
						 0, 0);										
		twoColumn.setLayoutParams(twoColumnLayoutParams);	
		twoColumn.setText("Two column");	  
		twoColumn.setTextSize(setTextPixel(twoColumn, 20));	
		twoColumn.setTextColor(Color.BLACK);	
		twoColumn.setPadding(!isPortrait ? getWidthByPercentage(1): getHeightByPercentage(1), 0, 0, 0);	
		twoColumn.setTypeface(tfOpensans);
		
		// Mirror of the one-column listener: it stores column_count = 2, checks this button,
		// unchecks the other and updates the grid when MainActivityPhone's statics are set.
		twoColumn.setOnTouchListener(new View.OnTouchListener() {
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {	        	
	        	SharedPreferences.Editor editColums = prefs.edit();
				editColums.putInt("column_count", 2);
				editColums.commit();				
				twoColumn.setChecked(true);
				oneColumn.setChecked(false);
				if((MainActivityPhone.mGridView !=null) && (MainActivityPhone.window != null))
				{
					MainActivityPhone.mGridView.setColumnCountPortrait(2);
					MainActivityPhone.window.setImageResource(R.drawable.one_column);
				}
	            return false;
	        
	        }

	       
	    });
		toggleLayout.addView(twoColumn);
		
		
		LinearLayout tempLayout = new LinearLayout(getApplicationContext());
		tempLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		liveIn = new TextView(getApplicationContext());
		LayoutParams liveInLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		liveIn.setTextSize(setTextPixel(liveIn, 18));
		liveInLayoutParams.setMargins(
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2),
				!isPortrait ? getWidthByPercentage(3)
						: getHeightByPercentage(3), 0, 0);
		liveIn.setLayoutParams(liveInLayoutParams);
		liveIn.setText("I live in");
		liveIn.setTypeface(tfOpensans);
		liveIn.setTextColor(Color.BLACK);
		liveIn.setSingleLine();
		tempLayout.addView(liveIn);

		// Blue clickable label that toggles price visibility; its text is filled in by
		// loadPriceSettings rather than here.
		hidePrice = new TextView(getApplicationContext());
		hidePrice.setTextColor(Color.rgb(0, 108, 233));
		LayoutParams liveInLayoutParams1 = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		hidePrice.setTextSize(setTextPixel(hidePrice, 20));
		liveInLayoutParams1.setMargins(
				!isPortrait ? getWidthByPercentage(5)
						: getHeightByPercentage(5),
				!isPortrait ? getWidthByPercentage(3)
						: getHeightByPercentage(3), 0, 0);

		hidePrice.setLayoutParams(liveInLayoutParams1);
		hidePrice.setTypeface(tfOpensans);
		hidePrice.setOnClickListener(this);
		// Numeric id 106 is the key onClick switches on for this label.
		hidePrice.setId(106);
		hidePrice.setSingleLine();
		tempLayout.addView(hidePrice);
		// Must follow the creation of hidePrice, which it labels. It also writes the current flag
		// back, so "show_hide_price" exists after the first visit even if it was missing.
		loadPriceSettings();

		contentLayout.addView(tempLayout);

		
		// Country choice shown as two clickable texts; the selected one is drawn black and larger,
		// the other blue and smaller, as set by LoadPreferences and cases 98 and 99.
		countryName = new TextView(getApplicationContext());
		LayoutParams countryNameLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		countryNameLayoutParams.setMargins(
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2),
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2), 0, 0);
		countryName.setLayoutParams(countryNameLayoutParams);
		countryName.setText("United Kingdom");
		countryName.setTextSize(setTextPixel(countryName, 30));
		// Id 98 selects the United Kingdom (country_code 2) in onClick.
		countryName.setId(98);
		countryName.setOnClickListener(this);
		countryName.setTypeface(tfOpensans);
		countryName.setSingleLine();
		contentLayout.addView(countryName);

		rebublicOf = new TextView(getApplicationContext());
		LayoutParams rebublicOfLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// font size
		rebublicOf.setTextSize(setTextPixel(rebublicOf, 25));
		rebublicOfLayoutParams.setMargins(
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2),
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2), 0, 0);
		rebublicOf.setLayoutParams(rebublicOfLayoutParams);
		rebublicOf.setText("Republic of Ireland");
		// Id 99 selects the Republic of Ireland (country_code 1) in onClick.
		rebublicOf.setId(99);
		rebublicOf.setOnClickListener(this);
		rebublicOf.setTypeface(tfOpensans);
		rebublicOf.setSingleLine();
		contentLayout.addView(rebublicOf);
		// Placed after both radio buttons and both country texts exist, because it sets checked
		// states and restyles all four.
		LoadPreferences();

		// The account-details section below is built in full and then hidden at the end of
		// onCreate; only case 96 later fills and enables its fields.
		accountDetail = new LinearLayout(getApplicationContext());
		accountDetail.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		accountDetail.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.addView(accountDetail);

		accountDetails = new TextView(getApplicationContext());
		LayoutParams accountDetailsLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		accountDetails.setTextSize(setTextPixel(accountDetails, 23));
		accountDetailsLayoutParams.setMargins(
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2),
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(4), 0, 0);
		accountDetails.setLayoutParams(accountDetailsLayoutParams);
		accountDetails.setText("Account details");
		accountDetails.setTextColor(Color.BLACK);
		accountDetails.setTypeface(tfOpensans);
		accountDetails.setSingleLine();
		accountDetail.addView(accountDetails);

		accountEdit = new TextView(getApplicationContext());
		LayoutParams accountEditLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Screens taller than 3000 pixels size text from display density, since setTextSize(float)
		// takes scaled pixels; other screens use a percentage of width or height. Many views below
		// repeat this split.
		if(getScreenHeightPixel() > 3000)
		{
			accountEdit.setTextSize(getResources().getDisplayMetrics().density * 8);
		}else{
			accountEdit.setTextSize(!isPortrait ? getWidthByPercentage(1.8)
					: getHeightByPercentage(1.8));
		}
		
		accountEditLayoutParams.setMargins(
				0,
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(4), 0, 0);
		accountEdit.setLayoutParams(accountEditLayoutParams);
		// Html.fromHtml turns the font tags into coloured spans: black brackets around a blue
		// "edit". Case 94 swaps in "save" and case 97 restores "edit".
		String text = "<font color=#000000>(</font><font color=#006CE9>edit</font><font color=#000000>)</font>";
		accountEdit.setText(Html.fromHtml(text));
		// Id 94 opens the password dialog in onClick.
		accountEdit.setId(94);
		accountEdit.setOnClickListener(this);
		accountEdit.setTypeface(tfOpensans);
		accountEdit.setTextColor(Color.rgb(0, 108, 233));
		accountEdit.setSingleLine();
		accountDetail.addView(accountEdit);

		LinearLayout emailLayout = new LinearLayout(getApplicationContext());
		emailLayout.setLayoutParams(generalLayoutParams);
		emailLayout.setOrientation(LinearLayout.HORIZONTAL);
		emailLayout.setGravity(Gravity.CENTER_VERTICAL);
		// generalLayoutParams was already given to emailLayout, so setting margins now still moves
		// that row.
		generalLayoutParams.setMargins(
				0,
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2), 0, 0);
		contentLayout.addView(emailLayout);

		LayoutParams emailLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView email = new TextView(getApplicationContext());
		if(getScreenHeightPixel() > 3000)
		{
			email.setTextSize(getResources().getDisplayMetrics().density * 8);
		}else{
			email.setTextSize(!isPortrait ? getWidthByPercentage(1.5)
					: getHeightByPercentage(1.5));
		}
		
		emailLayoutParams.setMargins(
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2), 0, 0, 0);
		email.setLayoutParams(emailLayoutParams);
		email.setText("Email");
		email.setTypeface(tfOpensansSemiBold);
		email.setTextColor(Color.BLACK);
		email.setSingleLine();
		emailLayout.addView(email);

		// Starts non-focusable, so it cannot be edited until case 96 calls
		// setFocusableInTouchMode(true).
		emailId = new EditText(getApplicationContext());
		LayoutParams emailIdLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				!isPortrait ? getWidthByPercentage(10)
						: getHeightByPercentage(6));
		if(getScreenHeightPixel() > 3000)
		{
			emailId.setTextSize(getResources().getDisplayMetrics().density * 7);
			emailIdLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(9)
					: getHeightByPercentage(9), 0,
					!isPortrait ? getWidthByPercentage(2)
							: getHeightByPercentage(2), 0);
			
		}else{
			emailId.setTextSize(!isPortrait ? getWidthByPercentage(1.5)
					: getHeightByPercentage(1.5));
			emailIdLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(15)
					: getHeightByPercentage(11), 0,
					!isPortrait ? getWidthByPercentage(2)
							: getHeightByPercentage(2), 0);
			
		}
		
		emailId.setLayoutParams(emailIdLayoutParams);
		emailId.setText("user@shop.example");
		emailId.setHint("Enter your E-mail id");
		emailId.setFocusable(false);
		emailId.setTextColor(Color.BLACK);
		emailId.setPadding(5, 0, 0, 0);
		emailId.setBackgroundColor(0);
		emailId.setGravity(Gravity.CENTER_VERTICAL);
		emailId.setTypeface(tfOpensans);
		emailId.setSingleLine();
		emailLayout.addView(emailId);

		// The password rows are built only when a "userid" is stored. Otherwise OldPassword,
		// newPassword, newPassword1, password and their params fields stay null, and the id-95
		// label is never created.
		if (null != prefs.getString("userid", null)) {
			LinearLayout passwordLayout = new LinearLayout(getApplicationContext());
			LayoutParams passwordLayoutParams1 = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			passwordLayout.setLayoutParams(passwordLayoutParams1);
			passwordLayoutParams1.setMargins(
					0,
					!isPortrait ? getWidthByPercentage(2)
							: getHeightByPercentage(2), 0, 0);
			passwordLayout.setOrientation(LinearLayout.HORIZONTAL);
			passwordLayout.setGravity(Gravity.TOP);
			contentLayout.addView(passwordLayout);

			TextView passwordTitle = new TextView(getApplicationContext());
			LayoutParams passwordTitleLayoutParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			passwordTitle.setTextSize(setTextPixel(passwordTitle, 20));
			passwordTitleLayoutParams.setMargins(
					!isPortrait ? getWidthByPercentage(2)
							: getHeightByPercentage(2), 0, 0, 0);
			passwordTitle.setLayoutParams(passwordTitleLayoutParams);
			passwordTitle.setText("Password");
			passwordTitle.setTextColor(Color.BLACK);
			passwordTitle.setTypeface(tfOpensansSemiBold);
			passwordTitle.setSingleLine();
			passwordLayout.addView(passwordTitle);
			// Vertical column that stacks old, new and repeat fields above the Change/Confirm
			// label, in the order they are added below.
			LinearLayout changePasswordLayout = new LinearLayout(
					getApplicationContext());
			LinearLayout.LayoutParams changePasswordLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			changePasswordLayout.setOrientation(LinearLayout.VERTICAL);
			changePasswordLayoutParams.setMargins(0, 0, 0, 0);
			changePasswordLayout.setLayoutParams(changePasswordLayoutParams);
			passwordLayout.addView(changePasswordLayout);

			// newPassword is created here but added to changePasswordLayout after OldPassword,
			// which keeps the old-password field on top.
			newPassword = new EditText(getApplicationContext());
			LayoutParams newpasswordLayoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					!isPortrait ? getWidthByPercentage(4)
							: getHeightByPercentage(4));
			if(getScreenHeightPixel() > 3000)
			{
				newPassword.setTextSize(setTextPixel(newPassword, 18));
				newpasswordLayoutParams.setMargins(
						!isPortrait ? getWidthByPercentage(2)
								: getHeightByPercentage(2),
						getHeightByPercentage(2), !isPortrait ? getWidthByPercentage(2)
								: getHeightByPercentage(2), 0);
				
			}else{
				newPassword.setTextSize(setTextPixel(newPassword, 18));
				newpasswordLayoutParams.setMargins(
						!isPortrait ? getWidthByPercentage(7)
								: getHeightByPercentage(6),
						getHeightByPercentage(2), !isPortrait ? getWidthByPercentage(2)
								: getHeightByPercentage(2), 0);
				
			}
			
			
			// The params go into a field so case 96 can later reset this field's margins.
			OldPassword = new EditText(getApplicationContext());
			OldPasswordLayoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					!isPortrait ? getWidthByPercentage(4)
							: getHeightByPercentage(4));
			if(getScreenHeightPixel() > 3000)
			{
				OldPassword.setTextSize(setTextPixel(OldPassword, 18));
				OldPasswordLayoutParams.setMargins(
						!isPortrait ? getWidthByPercentage(2)
								: getHeightByPercentage(2),
						!isPortrait ? getWidthByPercentage(2)
								: getHeightByPercentage(2), !isPortrait ? getWidthByPercentage(2)
								: getHeightByPercentage(2), 0);
				
			}else{
				OldPassword.setTextSize(setTextPixel(OldPassword, 18));
				OldPasswordLayoutParams.setMargins(
						!isPortrait ? getWidthByPercentage(7)
								: getHeightByPercentage(6),
						!isPortrait ? getWidthByPercentage(2)
								: getHeightByPercentage(2), !isPortrait ? getWidthByPercentage(2)
								: getHeightByPercentage(2), 0);
				
			}
			
			
			OldPassword.setLayoutParams(OldPasswordLayoutParams);
			OldPassword.setHint("old password");
			OldPassword.setTextColor(Color.BLACK);
			OldPassword.setHintTextColor(Color.GRAY);
			OldPassword.setFocusable(false);
			// The three password fields start GONE and non-focusable; the first tap on id 95 shows
			// them and makes them editable.
			OldPassword.setVisibility(View.GONE);
			OldPassword.setGravity(Gravity.CENTER_VERTICAL);
			OldPassword.setPadding(5, 5, 5, 5);
			OldPassword.setMinHeight(getDpValue(20));
			OldPassword.setBackgroundColor(0);
			OldPassword.setFocusable(false);
			OldPassword.setSingleLine();
			OldPassword.setTypeface(tfOpensans);
			changePasswordLayout.addView(OldPassword);

			

			newPassword.setLayoutParams(newpasswordLayoutParams);
			newPassword.setHint("new password");
			newPassword.setFocusable(false);
			newPassword.setPadding(5, 5, 5, 5);
			newPassword.setSingleLine();
			newPassword.setMinHeight(getDpValue(20));
			newPassword.setTextColor(Color.BLACK);
			newPassword.setHintTextColor(Color.GRAY);
			newPassword.setBackgroundColor(0);
			newPassword.setVisibility(View.GONE);
			newPassword.setFocusable(false);
			newPassword.setTypeface(tfOpensans);
			changePasswordLayout.addView(newPassword);

			newPassword1 = new EditText(getApplicationContext());
			// In both branches these params have a top margin of 0; the first tap on id 95 adds
			// one when the fields appear.
			newpasswordLayoutParams1 = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					!isPortrait ? getWidthByPercentage(4)
							: getHeightByPercentage(4));
			if(getScreenHeightPixel() > 3000)
			{
				newPassword1.setTextSize(setTextPixel(newPassword1, 18));
				newpasswordLayoutParams1.setMargins(
						!isPortrait ? getWidthByPercentage(2)
								: getHeightByPercentage(2), 0, !isPortrait ? getWidthByPercentage(2)
								: getHeightByPercentage(2), 0);
				
			}else{
				newPassword1.setTextSize(setTextPixel(newPassword1, 18));
				newpasswordLayoutParams1.setMargins(
						!isPortrait ? getWidthByPercentage(7)
								: getHeightByPercentage(6),
						0, !isPortrait ? getWidthByPercentage(2)
								: getHeightByPercentage(2), 0);
				
			}
			
			
			
			newPassword1.setLayoutParams(newpasswordLayoutParams1);
			newPassword1.setHint("repeat new password");
			newPassword1.setHintTextColor(Color.GRAY);
			newPassword1.setFocusable(false);
			newPassword1.setMinHeight(getDpValue(20));
			newPassword1.setPadding(5, 5, 5, 5);
			newPassword1.setSingleLine();
			newPassword1.setTextColor(Color.BLACK);
			newPassword1.setBackgroundColor(0);
			newPassword1.setVisibility(View.GONE);
			newPassword1.setFocusable(false);
			newPassword1.setTypeface(tfOpensans);
			changePasswordLayout.addView(newPassword1);

			// Two-state label: "Change" reveals the fields, "Confirm" submits them;
			// processOnOutput sets it back to "Change" after a successful update.
			password = new TextView(getApplicationContext());
			passwordLayoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			password.setTextSize(setTextPixel(password, 20));
			password.setLayoutParams(passwordLayoutParams);
			password.setText("Change");
			password.setId(95);
			password.setTextColor(Color.rgb(0, 108, 233));
			password.setPadding(!isPortrait ? getWidthByPercentage(2)
					: getHeightByPercentage(2), 0, 0, 0);
			password.setSingleLine();
			password.setOnClickListener(this);
			password.setTypeface(tfOpensans);
			changePasswordLayout.addView(password);

		}

		// Name, surname, address, town, county, country and postcode rows below follow one
		// pattern: a semi-bold title, then a field indented by a screen-dependent left margin so
		// that the fields line up.
		LinearLayout nameLayout = new LinearLayout(getApplicationContext());
		LayoutParams nameLaParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		nameLayout.setLayoutParams(nameLaParams);
		nameLaParams.setMargins(
				0,
				!isPortrait ? getWidthByPercentage(3)
						: getHeightByPercentage(3), 0, 0);
		nameLayout.setOrientation(LinearLayout.HORIZONTAL);
		nameLayout.setGravity(Gravity.CENTER_VERTICAL);
		contentLayout.addView(nameLayout);

		TextView nameTitle = new TextView(getApplicationContext());
		LayoutParams nameTitleLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if(getScreenHeightPixel() > 3000)
		{
			nameTitle.setTextSize(getResources().getDisplayMetrics().density * 8);
		}else{
			nameTitle.setTextSize(!isPortrait ? getWidthByPercentage(1.5)
					: getHeightByPercentage(1.5));
		}
		
		nameTitleLayoutParams.setMargins(
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2), 0, 0, 0);
		nameTitle.setLayoutParams(nameTitleLayoutParams);
		nameTitle.setText("Name");
		nameTitle.setTextColor(Color.BLACK);
		nameTitle.setTypeface(tfOpensansSemiBold);
		nameTitle.setSingleLine();
		nameLayout.addView(nameTitle);

		// Prefilled text and hint are placeholders; case 96 clears the text, swaps the hint and
		// enables editing.
		name = new EditText(getApplicationContext());
		LayoutParams nameLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				!isPortrait ? getWidthByPercentage(10)
						: getHeightByPercentage(6));
		if(getScreenHeightPixel() > 3000)
		{
			name.setTextSize(getResources().getDisplayMetrics().density * 7);
			nameLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(8)
					: getHeightByPercentage(8), 0,
					!isPortrait ? getWidthByPercentage(2)
							: getHeightByPercentage(2), 0);
			
		}else{
			name.setTextSize(!isPortrait ? getWidthByPercentage(1.5)
					: getHeightByPercentage(1.5));
			nameLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(14)
					: getHeightByPercentage(10.4), 0,
					!isPortrait ? getWidthByPercentage(2)
							: getHeightByPercentage(2), 0);
			
		}
		
		
		name.setLayoutParams(nameLayoutParams);
		name.setText("user@shop.example");
		name.setHint("Enter your name");
		name.setFocusable(false);
		name.setTextColor(Color.BLACK);
		name.setPadding(5, 0, 0, 0);
		name.setBackgroundColor(0);
		name.setGravity(Gravity.CENTER_VERTICAL);
		name.setTypeface(tfOpensans);
		name.setSingleLine();
		nameLayout.addView(name);

		LinearLayout surNameLayout = new LinearLayout(getApplicationContext());
		LayoutParams surNameLayoutParams1 = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		surNameLayout.setLayoutParams(surNameLayoutParams1);
		surNameLayoutParams1.setMargins(
				0,
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2), 0, 0);
		surNameLayout.setOrientation(LinearLayout.HORIZONTAL);
		surNameLayoutParams1.gravity = Gravity.TOP;
		contentLayout.addView(surNameLayout);

		TextView surNameLayoutTitle = new TextView(getApplicationContext());
		LayoutParams surNameLayoutTitleParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if(getScreenHeightPixel() > 3000)
		{
			surNameLayoutTitle.setTextSize(getResources().getDisplayMetrics().density * 8);
			surNameLayoutTitleParams.setMargins(
					!isPortrait ? getWidthByPercentage(2)
							: getHeightByPercentage(2), 0, 0, 0);
			
		}else{
			surNameLayoutTitle.setTextSize(!isPortrait ? getWidthByPercentage(1.5)
					: getHeightByPercentage(1.5));
			surNameLayoutTitleParams.setMargins(
					!isPortrait ? getWidthByPercentage(2)
							: getHeightByPercentage(2), 0, 0, 0);
			
		}
		surNameLayoutTitle.setLayoutParams(surNameLayoutTitleParams);
		surNameLayoutTitle.setText("Surname");
		surNameLayoutTitle.setTextColor(Color.BLACK);
		surNameLayoutTitle.setTypeface(tfOpensansSemiBold);
		surNameLayoutTitle.setSingleLine();
		surNameLayout.addView(surNameLayoutTitle);

		surName = new EditText(getApplicationContext());
		LayoutParams surNameLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				!isPortrait ? getWidthByPercentage(4)
						: getHeightByPercentage(6));
		if(getScreenHeightPixel() > 3000)
		{
			surName.setTextSize(getResources().getDisplayMetrics().density * 7);
			surNameLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(3)
					: getHeightByPercentage(3), 0,
					!isPortrait ? getWidthByPercentage(2)
							: getHeightByPercentage(2), 0);
			
		}else{
			surName.setTextSize(!isPortrait ? getWidthByPercentage(1.5)
					: getHeightByPercentage(1.5));
			surNameLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(14)
					: getHeightByPercentage(7), 0,
					!isPortrait ? getWidthByPercentage(2)
							: getHeightByPercentage(2), 0);
			
		}
		 
		surName.setLayoutParams(surNameLayoutParams);
		surName.setText("Name");
		surName.setHint("Enter your surname");
		surName.setTextColor(Color.BLACK);
		surName.setSingleLine();
		surName.setFocusable(false);
		surName.setPadding(5, 0, 0, 0);
		surName.setBackgroundColor(0);
		surName.setTypeface(tfOpensans);
		surNameLayout.addView(surName);


		LinearLayout AddressLayout = new LinearLayout(getApplicationContext());
		LayoutParams addressLayoutParams1 = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		AddressLayout.setLayoutParams(addressLayoutParams1);
		addressLayoutParams1.setMargins(
				0,
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(8), 0, 0);
		AddressLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.addView(AddressLayout);

		TextView addressTitle = new TextView(getApplicationContext());
		LayoutParams addressTitleTitleParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if(getScreenHeightPixel() > 3000)
		{
			addressTitle.setTextSize(getResources().getDisplayMetrics().density * 8);
		}else{
			addressTitle.setTextSize(!isPortrait ? getWidthByPercentage(1.5)
					: getHeightByPercentage(1.5));
		}
		
		addressTitleTitleParams.setMargins(
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2), 0, 0, 0);
		addressTitle.setLayoutParams(addressTitleTitleParams);
		addressTitle.setText("Address");
		addressTitle.setTextColor(Color.BLACK);
		addressTitle.setTypeface(tfOpensansSemiBold);
		addressTitle.setSingleLine();
		AddressLayout.addView(addressTitle);

		// Vertical column holding the two address lines to the right of the "Address" title; it is
		// hidden separately from AddressLayout at the end of onCreate.
		LinearLayout address1Layout = new LinearLayout(getApplicationContext());
		LayoutParams addressLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		if(getScreenHeightPixel() > 3000)
		{
			addressLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(4.5)
					: getHeightByPercentage(4.5), 0,
					!isPortrait ? getWidthByPercentage(2)
							: getHeightByPercentage(2), 0);
		}else{
			addressLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(14)
					: getHeightByPercentage(8), 0,
					!isPortrait ? getWidthByPercentage(2)
							: getHeightByPercentage(2), 0);
		}
		
		address1Layout.setLayoutParams(addressLayoutParams);
		address1Layout.setGravity(Gravity.CENTER_VERTICAL);
		address1Layout.setOrientation(LinearLayout.VERTICAL);
		AddressLayout.addView(address1Layout);

		firstEdit = new EditText(getApplicationContext());
		ViewGroup.LayoutParams firstEditParams = new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT,
				!isPortrait ? getWidthByPercentage(4)
						: getHeightByPercentage(6));
		firstEdit.setLayoutParams(firstEditParams);
		firstEdit.setText("google");
		firstEdit.setTextColor(Color.BLACK);
		firstEdit.setPadding(5, 0, 0, 0);
		firstEdit.setHint("Enter your address");
		firstEdit.setSingleLine();
		firstEdit.setFocusable(false);
		firstEdit.setBackgroundColor(0);
		if(getScreenHeightPixel() > 3000)
		{
			firstEdit.setTextSize(getResources().getDisplayMetrics().density * 7);
		}else{
			firstEdit.setTextSize(!isPortrait ? getWidthByPercentage(1.5)
					: getHeightByPercentage(1.5));
		}
		
		firstEdit.setTypeface(tfOpensans);
		address1Layout.addView(firstEdit);

		secondEdit = new EditText(getApplicationContext());
		secondEditLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				!isPortrait ? getWidthByPercentage(4)
						: getHeightByPercentage(6));
		// Top gap of 0.5% in landscape or 0.2% in portrait between the two address lines; case 96
		// widens it to 2%.
		secondEditLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(0.5)
				: getHeightByPercentage(0.2), 0, 0);
		secondEdit.setLayoutParams(secondEditLayoutParams);
		secondEdit.setText("google");
		secondEdit.setFocusable(false);
		secondEdit.setHint("Enter your address");
		if(getScreenHeightPixel() > 3000)
		{
			secondEdit.setTextSize(getResources().getDisplayMetrics().density * 7);
		}else{
			secondEdit.setTextSize(!isPortrait ? getWidthByPercentage(1.5)
					: getHeightByPercentage(1.5));
		}
		
		secondEdit.setPadding(5, 0, 0, 0);
		secondEdit.setTextColor(Color.BLACK);
		secondEdit.setBackgroundColor(0);
		secondEdit.setGravity(Gravity.CENTER_VERTICAL);
		secondEdit.setTypeface(tfOpensans);
		secondEdit.setSingleLine();
		address1Layout.addView(secondEdit);

		LinearLayout TownLayout = new LinearLayout(getApplicationContext());
		LayoutParams TownLa = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		TownLayout.setLayoutParams(TownLa);
		TownLa.setMargins(
				0,
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2), 0, 0);
		TownLayout.setGravity(Gravity.CENTER_VERTICAL);
		TownLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.addView(TownLayout);

		TextView TownTitle = new TextView(getApplicationContext());
		LayoutParams TownTitleParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if(getScreenHeightPixel() > 3000)
		{
			TownTitle.setTextSize(getResources().getDisplayMetrics().density * 8);
		}else{
			TownTitle.setTextSize(!isPortrait ? getWidthByPercentage(1.5)
					: getHeightByPercentage(1.5));
		}
		
		TownTitleParams.setMargins(
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2), 0, 0, 0);
		TownTitle.setLayoutParams(TownTitleParams);
		TownTitle.setText("Town");
		TownTitle.setTextColor(Color.BLACK);
		TownTitle.setSingleLine();
		TownTitle.setTypeface(tfOpensansSemiBold);
		TownLayout.addView(TownTitle);

		// Town row; its field stays non-focusable until case 96 enables it.
		town = new EditText(getApplicationContext());
		town.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams townParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				!isPortrait ? getWidthByPercentage(12)
						: getHeightByPercentage(6));
		if(getScreenHeightPixel() > 3000)
		{
			town.setTextSize(getResources().getDisplayMetrics().density * 7);
			townParams.setMargins(!isPortrait ? getWidthByPercentage(9)
					: getHeightByPercentage(9), 0,
					!isPortrait ? getWidthByPercentage(2)
							: getHeightByPercentage(2), 0);
			
		}else{
			town.setTextSize(!isPortrait ? getWidthByPercentage(1.5)
					: getHeightByPercentage(1.5));
			townParams.setMargins(!isPortrait ? getWidthByPercentage(14)
					: getHeightByPercentage(11), 0,
					!isPortrait ? getWidthByPercentage(2)
							: getHeightByPercentage(2), 0);
			
		}
		
		town.setLayoutParams(townParams);
		town.setText("Name");
		town.setHint("Enter your town");
		town.setFocusable(false);
		town.setBackgroundColor(0);
		town.setTextColor(Color.BLACK);
		town.setSingleLine();
		town.setPadding(5, 0, 0, 0);
		town.setTypeface(tfOpensans);	
		TownLayout.addView(town);
		
		LinearLayout CountyLayout = new LinearLayout(getApplicationContext());
		LayoutParams countrYLa = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		CountyLayout.setLayoutParams(countrYLa);
		countrYLa.setMargins(
				0,
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2), 0, 0);
		CountyLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.addView(CountyLayout);

		TextView countyTitle = new TextView(getApplicationContext());
		LayoutParams countyTitleParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if(getScreenHeightPixel() > 3000)
		{
			countyTitle.setTextSize(getResources().getDisplayMetrics().density * 8);
		}else{
			countyTitle.setTextSize(!isPortrait ? getWidthByPercentage(1.5)
					: getHeightByPercentage(1.5));
		}
		
		countyTitleParams.setMargins(
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2), 0, 0, 0);
		countyTitle.setLayoutParams(countyTitleParams);
		countyTitle.setText("County");
		countyTitle.setGravity(Gravity.CENTER_VERTICAL);
		countyTitle.setTextColor(Color.BLACK);
		countyTitle.setSingleLine();
		countyTitle.setTypeface(tfOpensansSemiBold);
		CountyLayout.addView(countyTitle);

		// Unlike the other account fields, county is not made non-focusable here; in case 96 it
		// gets id 108 and a click listener that requests the county list.
		county = new EditText(getApplicationContext());
		LayoutParams countyParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				!isPortrait ? getWidthByPercentage(10)
						: getHeightByPercentage(6));
		
		if(getScreenHeightPixel() > 3000)
		{
			county.setTextSize(getResources().getDisplayMetrics().density * 7);
			countyParams.setMargins(!isPortrait ? getWidthByPercentage(6)
					: getHeightByPercentage(6), 0,
					!isPortrait ? getWidthByPercentage(2)
							: getHeightByPercentage(2), 0);
		}else{
			county.setTextSize(!isPortrait ? getWidthByPercentage(1.5)
					: getHeightByPercentage(1.5));
			countyParams.setMargins(!isPortrait ? getWidthByPercentage(14)
					: getHeightByPercentage(9), 0,
					!isPortrait ? getWidthByPercentage(2)
							: getHeightByPercentage(2), 0);
		}
		
		
		county.setLayoutParams(countyParams);
		county.setText("Name");
		county.setHint("Enter your county");
		county.setBackgroundColor(0);
		county.setTextColor(Color.BLACK);
		
		county.setPadding(5, 0, 0, 0);
		county.setGravity(Gravity.CENTER_VERTICAL);
		county.setTypeface(tfOpensans);
		county.setSingleLine();
		CountyLayout.addView(county);

		LinearLayout CountryLayout = new LinearLayout(getApplicationContext());
		countrYLa1 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		CountyLayout.setLayoutParams(countrYLa1);
		countrYLa1.setMargins(
				0,
				!isPortrait ? getWidthByPercentage(3)
						: getHeightByPercentage(3), 0, 0);
		CountryLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.addView(CountryLayout);

		countryTitle = new TextView(getApplicationContext());
		LayoutParams countryTitleParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if(getScreenHeightPixel() > 3000)
		{
			countryTitle.setTextSize(getResources().getDisplayMetrics().density * 8);
		}else{
			countryTitle.setTextSize(!isPortrait ? getWidthByPercentage(1.5)
					: getHeightByPercentage(1.5));
		}
		
		countryTitleParams.setMargins(
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2), 0, 0, 0);
		countryTitle.setLayoutParams(countryTitleParams);
		countryTitle.setText("Country");
		countryTitleParams.gravity = Gravity.CENTER_VERTICAL;
		countryTitle.setTypeface(tfOpensansSemiBold);
		countryTitle.setTextColor(Color.BLACK);
		countryTitle.setSingleLine();
		CountryLayout.addView(countryTitle);

		// A plain TextView, not an EditText, so it accepts no typing; case 96 gives it id 107 and
		// a click listener that requests the country list.
		country = new TextView(getApplicationContext());
		country.setGravity(Gravity.CENTER_VERTICAL);
		countryParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				!isPortrait ? getWidthByPercentage(10)
						: getHeightByPercentage(6));
		if(getScreenHeightPixel() > 3000)
		{
			country.setTextSize(getResources().getDisplayMetrics().density * 7);
			countryParams.setMargins(!isPortrait ? getWidthByPercentage(4.5)
					: getHeightByPercentage(4.5), 0,
					!isPortrait ? getWidthByPercentage(2)
							: getHeightByPercentage(2), 0);
			
		}else{
			country.setTextSize(!isPortrait ? getWidthByPercentage(1.5)
					: getHeightByPercentage(1.5));
			countryParams.setMargins(!isPortrait ? getWidthByPercentage(14)
					: getHeightByPercentage(8), 0,
					!isPortrait ? getWidthByPercentage(2)
							: getHeightByPercentage(2), 0);
			
		}
		
		country.setLayoutParams(countryParams);
		country.setText("Name");
		country.setHint("Enter your country");
		country.setBackgroundColor(0);
		country.setTextColor(Color.BLACK);
		country.setTypeface(tfOpensans);
		country.setPadding(5, 0, 0, 0);
		country.setGravity(Gravity.CENTER_VERTICAL);
		country.setSingleLine();
		CountryLayout.addView(country);
		LinearLayout postCodeLayout = new LinearLayout(getApplicationContext());
		LayoutParams postLa = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		CountyLayout.setLayoutParams(postLa);
		postLa.setMargins(
				0,
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2), 0, 0);
		postCodeLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.addView(postCodeLayout);

		TextView postCodeLayoutTitle = new TextView(getApplicationContext());
		LayoutParams postCodeLayoutTitleParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if(getScreenHeightPixel() > 3000)
		{
			postCodeLayoutTitle.setTextSize(getResources().getDisplayMetrics().density * 8);
		}else{
			postCodeLayoutTitle.setTextSize(!isPortrait ? getWidthByPercentage(1.5)
					: getHeightByPercentage(1.5));
		}
		
		postCodeLayoutTitleParams.setMargins(
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2), 0, 0, 0);
		postCodeLayoutTitle.setLayoutParams(postCodeLayoutTitleParams);
		postCodeLayoutTitle.setText("Postcode");
		postCodeLayoutTitleParams.gravity = Gravity.CENTER_VERTICAL;
		postCodeLayoutTitle.setTypeface(tfOpensansSemiBold);
		postCodeLayoutTitle.setTextColor(Color.BLACK);
		postCodeLayoutTitle.setSingleLine();
		postCodeLayout.addView(postCodeLayoutTitle);

		// The params go into a field so case 96 can give the postcode field a top margin.
		postCode = new EditText(getApplicationContext());
		postCodeParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				!isPortrait ? getWidthByPercentage(10)
						: getHeightByPercentage(6));
		if(getScreenHeightPixel() > 3000)
		{
			postCode.setTextSize(getResources().getDisplayMetrics().density * 7);
			postCodeParams.setMargins(!isPortrait ? getWidthByPercentage(2.5)
					: getHeightByPercentage(2.5), 0,
					!isPortrait ? getWidthByPercentage(2)
							: getHeightByPercentage(2), 0);
			
		}else{
			postCode.setTextSize(!isPortrait ? getWidthByPercentage(1.5)
					: getHeightByPercentage(1.5));
			postCodeParams.setMargins(!isPortrait ? getWidthByPercentage(7)
					: getHeightByPercentage(6.6), 0,
					!isPortrait ? getWidthByPercentage(2)
							: getHeightByPercentage(2), 0);
			
		}
		
		postCode.setLayoutParams(postCodeParams);
		postCode.setText("Name");
		postCode.setFocusable(false);
		postCode.setHint("Enter your postcode");
		postCode.setBackgroundColor(0);
		postCode.setTypeface(tfOpensans);
		postCode.setTextColor(Color.BLACK);
		postCode.setGravity(Gravity.CENTER_VERTICAL);
		postCode.setPadding(5, 0, 0, 0);
		postCode.setSingleLine();
		postCodeLayout.addView(postCode);

		// Blue "Save account details" text; it has no click listener and is hidden with the rest
		// of the section below.
		TextView saveDetails = new TextView(getApplicationContext());
		LayoutParams saveDetailsTitleParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		saveDetails.setTextSize(setTextPixel(saveDetails, 25));
		saveDetailsTitleParams.setMargins(!isPortrait ? getWidthByPercentage(2)
				: getHeightByPercentage(2),
				!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(8), 0, 0);
		saveDetails.setLayoutParams(saveDetailsTitleParams);
		saveDetails.setText("Save account details");
		saveDetails.setTypeface(tfOpensans);
		saveDetails.setTextColor(Color.rgb(0, 108, 233));
		saveDetails.setSingleLine();
		contentLayout.addView(saveDetails);

		// Hides the account section after it has been fully built. The sub-layouts are local
		// variables, so only the fields kept on the activity can be changed later.
		accountDetail.setVisibility(View.GONE);
		emailLayout.setVisibility(View.GONE);
		nameLayout.setVisibility(View.GONE);
		saveDetails.setVisibility(View.GONE);
		surNameLayout.setVisibility(View.GONE);
		address1Layout.setVisibility(View.GONE);
		AddressLayout.setVisibility(View.GONE);
		TownLayout.setVisibility(View.GONE);
		CountryLayout.setVisibility(View.GONE);
		CountyLayout.setVisibility(View.GONE);
		postCodeLayout.setVisibility(View.GONE);
	}

	/**
	 * Labels the price toggle with the action it would perform next, then persists the flag.
	 * Example: isShowPrice true gives "Hide Price" and stores true.
	 */
	private void loadPriceSettings() {
		if (isShowPrice) {
			hidePrice.setText("Hide Price");
		} else {
			hidePrice.setText("Show Price");
		}
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("show_hide_price", isShowPrice);
		edit.commit();
	}

	/**
	 * Dispatches on the clicked view's id. Ids 96 and 97 come from the dialog, 107 and 108 exist
	 * only after case 96 reassigns them, and 95 exists only when a userid is stored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The header's back arrow and id 81 both hide the soft keyboard before leaving the
			// screen.
			case R.id.reg_top_imgBack:
			case 81:
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				onBackPressed();
				break;
				
			// Relabels the toggle to "(save)" and opens a new non-cancelable password dialog; the
			// label returns to "(edit)" only through the close icon (id 97).
			case 94:
	
				String text = "<font color=#000000>("
						+ "</font><font color=#006CE9>" + "save"
						+ "</font><font color=#000000>)</font>";
				accountEdit.setText(Html.fromHtml(text));
	
				// The dialog must be assigned before addDialogView, which configures and shows it.
				dialog = new Dialog(this);
				addDialogView();
				break;
	
			// The visibility of OldPassword records which step of the password flow is active:
			// GONE means reveal the fields, VISIBLE means validate and submit.
			case 95:
				if (OldPassword.getVisibility() == View.GONE) {
					OldPassword.setVisibility(View.VISIBLE);
					OldPassword.setFocusableInTouchMode(true);
					newPassword.setVisibility(View.VISIBLE);
					newPassword.setFocusableInTouchMode(true);
					newPassword1.setVisibility(View.VISIBLE);
					newPassword1.setFocusableInTouchMode(true);
	
					OldPassword
							.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
					newPassword
							.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
					newPassword1
							.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
	
					// Gives the repeat field a top margin, which was 0 at creation; the visibility
					// changes just made trigger the layout pass that applies it.
					if(getScreenHeightPixel() > 3000)
					{
						newpasswordLayoutParams1.setMargins(
								!isPortrait ? getWidthByPercentage(2)
										: getHeightByPercentage(2),
								!isPortrait ? getWidthByPercentage(2)
										: getHeightByPercentage(2), !isPortrait ? getWidthByPercentage(2)
										: getHeightByPercentage(2), 0);
						
					}else{
						newpasswordLayoutParams1.setMargins(
								!isPortrait ? getWidthByPercentage(7)
										: getHeightByPercentage(6),
								!isPortrait ? getWidthByPercentage(2)
										: getHeightByPercentage(2), !isPortrait ? getWidthByPercentage(2)
										: getHeightByPercentage(2), 0);
						
					}
					
					// Masks all three fields; PasswordTransformationMethod.getInstance returns a
					// shared instance, so no new object is made per field.
					OldPassword
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
					newPassword
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
	
					newPassword1
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
	
					OldPassword.setTextColor(Color.BLACK);
					newPassword.setTextColor(Color.BLACK);
					newPassword1.setTextColor(Color.BLACK);
					
					// Moves the label in line with the fields; processOnOutput resets these
					// margins to 0 after a successful change.
					if(getScreenHeightPixel() > 3000)
					{
						passwordLayoutParams.setMargins(
								!isPortrait ? getWidthByPercentage(2)
										: getHeightByPercentage(2),
								!isPortrait ? getWidthByPercentage(2)
										: getHeightByPercentage(2), 0, 0);
						
					}else{
						passwordLayoutParams.setMargins(
								!isPortrait ? getWidthByPercentage(7)
										: getHeightByPercentage(6),
								!isPortrait ? getWidthByPercentage(2)
										: getHeightByPercentage(2), 0, 0);
						
					}
					
					password.setText("Confirm");
	
				} else if (OldPassword.getVisibility() == View.VISIBLE) {
	
					// Values are trimmed before checking, so input made only of spaces counts as
					// empty.
					String oldPword = OldPassword.getText().toString().trim();
					String newPword1 = newPassword.getText().toString().trim();
					String confirmPword1 = newPassword1.getText().toString()
							.trim();
	
					// Example: old "a", new "b", repeat "b" is sent; old "a", new "b", repeat "c"
					// gets the mismatch message; any empty field gets the mandatory-fields message
					// first.
					if (!oldPword.equals("") && !newPword1.equals("")
							&& !confirmPword1.equals("")) {
						if (newPword1.equals(confirmPword1)) {
							
							// A missing SessionKey is sent as "". The key is blanked after each
							// successful change in processOnOutput.
							String sessionKey = prefs.getString(
									"SessionKey", "");
							
							// Sends the repeat value, which equals the new value after the check
							// above; the reply comes back through processOnOutput under
							// RequestCode.CHANGE_PASSWORD.
							executeService(RequestCode.CHANGE_PASSWORD, getInputForChangeCredential(oldPword, confirmPword1, sessionKey));
						} else {
							showMessage1("Does not match new password fields",
									"Information",
									R.drawable.alert_info, true,
									"OK");
						}
	
					} else {
						showMessage1("Please fill all mandatory fields",
								"Information",
								R.drawable.alert_info, true, "OK");
					}
	
				}
	
				break;
			// OK button of the password dialog (id 96). An empty or all-space entry leaves the
			// dialog open and changes nothing.
			case 96:
				String string = title.getText().toString().trim();
				// Only the trimmed length of the entry is tested before the account fields are
				// cleared, re-hinted and made editable.
				if (string.length() > 0) {
					dialog.dismiss();
					name.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
					name.setText("");
					name.setHint("Enter your email id");
					name.setFocusableInTouchMode(true);
	
					newPassword
							.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
					newPassword.setText("");
					newPassword.setHint("Enter new password");
					newPassword.setFocusableInTouchMode(true);
	
					newPassword1
							.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
					newPassword1.setText("");
					newPassword1.setHint("Repeat new password");
					newPassword1.setFocusableInTouchMode(true);
	
					surName.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
					surName.setText("");
					surName.setHint("Enter surname");
					surName.setFocusableInTouchMode(true);
	
					OldPassword
							.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
					OldPassword.setText("");
					OldPassword.setHint("Enter old password");
					OldPassword.setFocusableInTouchMode(true);
	
					emailId.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
					emailId.setText("");
					emailId.setHint("Enter your email-id");
					emailId.setFocusableInTouchMode(true);
	
					firstEdit
							.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
					firstEdit.setText("");
					firstEdit.setHint("Address1");
					firstEdit.setFocusableInTouchMode(true);
	
					secondEdit
							.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
					secondEdit.setText("");
					secondEdit.setHint("Address2");
					secondEdit.setFocusableInTouchMode(true);
					town.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
					town.setText("");
					town.setHint("Enter your town");
					town.setFocusableInTouchMode(true);
					// country is a TextView, so instead of being made editable it gets id 107 and
					// this activity as its click listener, which turns a tap into a country-list
					// request.
					country.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
					country.setText("");
					country.setGravity(Gravity.CENTER_VERTICAL);
					country.setId(107);
					country.setOnClickListener(this);
					country.setHint("Enter your country");
					// county gets id 108 and a click listener, so a tap requests the county list
					// instead of relying on typing.
					county.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
					county.setText("");
					county.setGravity(Gravity.CENTER_VERTICAL);
					county.setId(108);
					county.setOnClickListener(this);
					county.setHint("Enter your county");
					postCode.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
					postCode.setText("");
					postCode.setHint("Enter your postcode");
					postCode.setFocusableInTouchMode(true);
	
					// Restores the old-password field's indent and top gap using the same size
					// split as onCreate.
					if(getScreenHeightPixel() > 3000)
					{
						OldPasswordLayoutParams.setMargins(
								!isPortrait ? getWidthByPercentage(2)
										: getHeightByPercentage(2),
								!isPortrait ? getWidthByPercentage(2)
										: getHeightByPercentage(2), !isPortrait ? getWidthByPercentage(2)
										: getHeightByPercentage(2), 0);
						
					}else{
						OldPasswordLayoutParams.setMargins(
								!isPortrait ? getWidthByPercentage(7)
										: getHeightByPercentage(6),
								!isPortrait ? getWidthByPercentage(2)
										: getHeightByPercentage(2), !isPortrait ? getWidthByPercentage(2)
										: getHeightByPercentage(2), 0);
						
					}
					
					
					// Widens the gap between the two address lines now that they have rounded
					// backgrounds.
					secondEditLayoutParams.setMargins(
							0,
							!isPortrait ? getWidthByPercentage(2)
									: getHeightByPercentage(2), 0, 0);
					
					// Adds a 2% top margin to the country and postcode fields while keeping their
					// onCreate left indents, and picks the same size branch as onCreate.
					if(getScreenHeightPixel() > 3000)
					{
						countryParams.setMargins(!isPortrait ? getWidthByPercentage(4.5)
								: getHeightByPercentage(4.5), !isPortrait ? getWidthByPercentage(2)
										: getHeightByPercentage(2),!isPortrait ? getWidthByPercentage(2)
												: getHeightByPercentage(2) ,0);
						
					}else{
						countryParams.setMargins(!isPortrait ? getWidthByPercentage(14)
								: getHeightByPercentage(8), !isPortrait ? getWidthByPercentage(2)
										: getHeightByPercentage(2),!isPortrait ? getWidthByPercentage(2)
												: getHeightByPercentage(2) ,0);
						
					}
					
					if(getScreenHeightPixel() > 3000)
					{
						postCodeParams.setMargins(!isPortrait ? getWidthByPercentage(2.5)
								: getHeightByPercentage(2.5), !isPortrait ? getWidthByPercentage(2)
										: getHeightByPercentage(2),!isPortrait ? getWidthByPercentage(2)
												: getHeightByPercentage(2) ,0);
						
					}else{
						postCodeParams.setMargins(!isPortrait ? getWidthByPercentage(7)
								: getHeightByPercentage(6.6), !isPortrait ? getWidthByPercentage(2)
										: getHeightByPercentage(2),!isPortrait ? getWidthByPercentage(2)
												: getHeightByPercentage(2) ,0);
						
					}
					
					
				}
				break;
	
			// Close icon of the dialog (id 97): it restores the "(edit)" label and dismisses the
			// dialog that case 94 created.
			case 97:
				String text2 = "<font color=#000000>("
						+ "</font><font color=#006CE9>" + "edit"
						+ "</font><font color=#000000>)</font>";
				accountEdit.setText(Html.fromHtml(text2));
	
				dialog.dismiss();
				break;
			// United Kingdom: stores country_code 2, logs the event and styles UK as selected
			// (black, 22) and Ireland as unselected (blue, 15).
			case 98:
				SharedPreferences.Editor edit = prefs.edit();
				edit.putInt("country_code", 2);
				edit.commit();
				isCountry = true;
				addEventView(SettingsPhone.this, "Country Selected", "UK",null,null);
				countryName.setTextColor(Color.BLACK);
				countryName.setTextSize(setTextPixel(countryName, 22));
	
				rebublicOf.setTextSize(setTextPixel(rebublicOf, 15));
				rebublicOf.setTextColor(Color.BLUE);
	
				break;
	
			// Republic of Ireland: stores country_code 1 and reverses the styling of case 98,
			// matching what LoadPreferences draws for code 1.
			case 99:
				SharedPreferences.Editor edit1 = prefs.edit();
				edit1.putInt("country_code", 1);
				edit1.commit();
				addEventView(SettingsPhone.this, "Country Selected", "Ireland",null,null);
	
				isCountry =false;
				countryName.setTextColor(Color.BLUE);
				countryName.setTextSize(setTextPixel(countryName, 15));
	
				rebublicOf.setTextSize(setTextPixel(rebublicOf, 22));
				rebublicOf.setTextColor(Color.BLACK);
	
				break;
			// Flips the flag and logs which choice was made; loadPriceSettings then relabels the
			// text and persists the new value.
			case 106:
				if (isShowPrice) {
					isShowPrice = false;
					addEventView(SettingsPhone.this, "Price Settings", "Hide Selected",null,null);
				} else {
					isShowPrice = true;
					addEventView(SettingsPhone.this, "Price Settings", "Show Selected",null,null);
				}
				loadPriceSettings();
	
				break;
	
			// Sends a country-list request; this class's processOnOutput handles only
			// CHANGE_PASSWORD itself and passes other replies to the superclass first.
			case 107: //country field click
				 executeService(RequestCode.COUNTRY_LIST, getInputForCountryList());
				break;
				
			case 108: //county field click		
				executeService(RequestCode.COUNTY_LIST, getInputForCountyList());
				break;

		}
	}
		
	/**
	 * Receives service replies. The superclass sees every reply first, and this override then
	 * handles only the password change.
	 */
	@Override
	public void processOnOutput(String result, RequestCode requestCode, String jsonData){
		super.processOnOutput(result, requestCode, jsonData);
		if (RequestCode.CHANGE_PASSWORD.equals(requestCode) ){
			System.out.println("New passwd="+result);
			try
			{
			// The raw reply is parsed as a JSON object; malformed text throws JSONException, which
			// the catch below reports.
			JSONObject jSONObject = new JSONObject(result);
			// A reply without a "status" key throws JSONException. That is caught below, logged
			// and reported to the user.
			String status = jSONObject.getString("status");			
			// "EMSE00", compared without regard to case, is the only status treated as success;
			// any other status shows "Authentication failed".
			if (status.equalsIgnoreCase("EMSE00")) {
				addEventView(SettingsPhone.this, "Password change", "Selected",null,null);
				showMessage1("Your password has been updated successfully",
						"Information", R.drawable.alert_info,
						true, "OK");
				// Clears and hides the three password fields and sets the label back to "Change",
				// returning the flow to its first step so the next tap on id 95 reveals the fields
				// again.
				OldPassword.setText("");
				newPassword.setText("");
				newPassword1.setText("");
				OldPassword.setVisibility(View.GONE);
				newPassword.setVisibility(View.GONE);
				newPassword1.setVisibility(View.GONE);
				password.setText("Change");
				passwordLayoutParams.setMargins(0, 0, 0, 0);

				password.setPadding(!isPortrait ? getWidthByPercentage(2)
						: getHeightByPercentage(2), 0, 0, 0);
				prefs.edit();
				// Blanks the stored SessionKey, so a further change sends "" unless another part
				// of the app stores a new key.
				SharedPreferences.Editor edit = prefs.edit();
				edit.putString("SessionKey", "");
				edit.commit();

			} else {
				showMessage1("Authentication failed",
						"Information", R.drawable.alert_info,
						true, "OK");
			}
	
			}
			catch (JSONException e)
			{
				// Covers both malformed JSON and a reply with no "status" key.
				e.printStackTrace();
				showMessage1("Unknown error occured",
						"Information", R.drawable.alert_info,
						true, "OK");
			}
		}
	}
		
	/**
	 * Builds the password dialog in code: a grey header with a prompt and close icon (id 97), a
	 * password field and an OK button (id 96), then shows it. Requires dialog to be assigned
	 * first.
	 */
	private void addDialogView() {
		mainDialogLayout = new LinearLayout(getApplicationContext());
		LayoutParams mainLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mainDialogLayout.setLayoutParams(mainLayoutParams);
		mainDialogLayout.setOrientation(LinearLayout.VERTICAL);
		mainDialogLayout.setBackgroundColor(Color.parseColor("#cc009ee6"));

		// requestWindowFeature must come before setContentView; Android rejects feature requests
		// once content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(mainDialogLayout);
		// With cancel disabled, back presses and outside touches do not close the dialog; only the
		// close icon or a non-blank OK does.
		dialog.setCancelable(false);

		subLayout = new LinearLayout(getApplicationContext());
		LayoutParams subLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				!isPortrait ? getWidthByPercentage(10)
						: getHeightByPercentage(10));
		subLayout.setLayoutParams(subLayoutParams);
		subLayout.setOrientation(LinearLayout.HORIZONTAL);
		subLayout.setGravity(Gravity.CENTER_VERTICAL);
		subLayout.setBackgroundColor(Color.GRAY);
		mainDialogLayout.addView(subLayout);

		TextView enter = new TextView(getApplicationContext());
		LayoutParams enterLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		enter.setLayoutParams(enterLayoutParams);
		enter.setText("Enter your password");
		if(getScreenHeightPixel() > 3000)
		{
			enter.setTextSize(getResources().getDisplayMetrics().density * 8);
		}else{
			enter.setTextSize(!isPortrait ? getWidthByPercentage(2)
					: getHeightByPercentage(2));
		}
		
		enter.setTextColor(Color.BLACK);
		enter.setTypeface(tfOpensans);
		enter.setPadding(!isPortrait ? getWidthByPercentage(2)
				: getHeightByPercentage(2), 0, 0, 0);
		enter.setGravity(Gravity.CENTER_VERTICAL);
		subLayout.addView(enter);

		closeDialog = new ImageView(getApplicationContext());
		LayoutParams closeParams = new LayoutParams(!isPortrait ? getWidthByPercentage(5)
				: getHeightByPercentage(5), !isPortrait ? getWidthByPercentage(5)
				: getHeightByPercentage(5));
		closeDialog.setLayoutParams(closeParams);
		closeDialog.setImageResource(R.drawable.closebtn);
		closeDialog.setId(97);
		closeDialog.setOnClickListener(this);
		// The close icon is pushed right by a left margin of 10% on very tall screens and 20% or
		// 15% elsewhere; the params were already attached, so this still applies.
		if(getScreenHeightPixel() > 3000)
		{
			closeParams.leftMargin = !isPortrait ? getWidthByPercentage(10)
					: getHeightByPercentage(10);
		}else{
			closeParams.leftMargin = !isPortrait ? getWidthByPercentage(20)
					: getHeightByPercentage(15);
		}
		
		subLayout.addView(closeDialog);

		// Fixed-size field of 50% by 10% of the chosen screen dimension; on screens over 3000
		// pixels high its right margin grows to 50%.
		title = new EditText(getApplicationContext());
		LayoutParams dialogLayoutParams = new LayoutParams(
				!isPortrait ? getWidthByPercentage(50)
						: getHeightByPercentage(50),
				!isPortrait ? getWidthByPercentage(10)
						: getHeightByPercentage(10));
		title.setLayoutParams(dialogLayoutParams);
		dialogLayoutParams.leftMargin = !isPortrait ? getWidthByPercentage(3)
				: getHeightByPercentage(3);
		dialogLayoutParams.topMargin = !isPortrait ? getWidthByPercentage(2)
				: getHeightByPercentage(2);
		if(getScreenHeightPixel() > 3000)
		{
			title.setTextSize(getResources().getDisplayMetrics().density * 8);
			dialogLayoutParams.rightMargin = !isPortrait ? getWidthByPercentage(50)
					: getHeightByPercentage(50);
		}else{
			title.setTextSize(!isPortrait ? getWidthByPercentage(2)
					: getHeightByPercentage(2));
			dialogLayoutParams.rightMargin = !isPortrait ? getWidthByPercentage(3)
					: getHeightByPercentage(3);
		}
		
		title.setHint("Enter Your Password");
		title.setTypeface(tfOpensans);
		title.setTextColor(Color.BLACK);

		title.setBackgroundResource(R.drawable.round_whiteborder_availability);

		mainDialogLayout.addView(title);
		dialog.setTitle("Enter your password");

		// OK button centred in the vertical dialog layout with top and bottom gaps; id 96 routes
		// its click to the validation in onClick.
		Button ok = new Button(getApplicationContext());
		LayoutParams okLayoutParams = new LayoutParams(
				!isPortrait ? getWidthByPercentage(15) : getHeightByPercentage(15),
				!isPortrait ? getWidthByPercentage(7) : getHeightByPercentage(7));
		ok.setLayoutParams(okLayoutParams);
		okLayoutParams.topMargin = !isPortrait ? getWidthByPercentage(2)
				: getHeightByPercentage(2);
		okLayoutParams.bottomMargin = !isPortrait ? getWidthByPercentage(2)
				: getHeightByPercentage(2);
		okLayoutParams.gravity = Gravity.CENTER;
		ok.setText("Ok");
		ok.setTypeface(tfOpensans);
		ok.setOnClickListener(this);
		ok.setId(96);
		mainDialogLayout.addView(ok);
		dialog.show();

	}

	/**
	 * Clears the static radio buttons only when they are still this instance's, so a newer
	 * SettingsPhone that has reassigned them keeps its references. An instance that finished early
	 * has a null toggleLayout and leaves them alone.
	 */
	@Override
	protected void onDestroy() {
		if (oneColumn != null && oneColumn.getParent() == toggleLayout) {
			oneColumn = null;
			twoColumn = null;
		}
		super.onDestroy();
	}

	/**
	 * Restores the radio buttons and the country styling from stored preferences. Any column_count
	 * other than 1, a missing key included, checks two columns; any country_code other than 1
	 * selects the United Kingdom.
	 */
	private void LoadPreferences() {
		if(prefs.getInt("column_count",2)==1)
		{
			
			oneColumn.setChecked(true);
			twoColumn.setChecked(false);
		}else{
			twoColumn.setChecked(true);
			oneColumn.setChecked(false);
		}
		
		 // Reads through sharedPreferences, which opens the same file as prefs, so a code written
		 // by case 98 or 99 shows up here on the next creation.
		 int countryCodeSettings = sharedPreferences.getInt("country_code", 2);
		if (countryCodeSettings == 1) {
			countryName.setTextColor(Color.BLUE);
			countryName.setTextSize(setTextPixel(countryName, 15));

			rebublicOf.setTextSize(setTextPixel(rebublicOf, 22));
			rebublicOf.setTextColor(Color.BLACK);

		} else {
			countryName.setTextColor(Color.BLACK);
			countryName.setTextSize(setTextPixel(countryName, 22));

			rebublicOf.setTextColor(Color.BLUE);
			rebublicOf.setTextSize(setTextPixel(rebublicOf, 15));

		}
	}
	
	/**
	 * Styles the text between the first pair of a token and removes both tokens. Example:
	 * "a##bold##c" with "##" gives start 3 and end 7; the spans cover "bold", and the result is
	 * "aboldc".
	 */
	public static CharSequence setSpanBetweenTokens(CharSequence text,
            String token, CharacterStyle... cs) {
        int tokenLen = token.length();
        // When the token is absent, indexOf returns -1, so start becomes tokenLen - 1 and the
        // second search also fails, which leaves the text unchanged.
        int start = text.toString().indexOf(token) + tokenLen;
        int end = text.toString().indexOf(token, start);
        // A single occurrence gives end -1, so nothing changes; only the first pair of tokens is
        // handled even if more follow.
        if (start > -1 && end > -1) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            for (CharacterStyle c : cs)
                ssb.setSpan(c, start, end, 0);
            // The closing token is deleted first so that start and end still point to the same
            // characters when the opening token before them is removed.
            ssb.delete(end, end + tokenLen);
            ssb.delete(start - tokenLen, start);
            text = ssb;
        }
        return text;
    }
}
