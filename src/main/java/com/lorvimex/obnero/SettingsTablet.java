/*
 * Builds a settings screen entirely in code: a show/hide price toggle, a choice between two
 * countries, a password-change form and an account-details form with address fields. onCreate
 * builds the outer frame and then calls addContent, which creates the form's views, tags the
 * tappable ones with numeric ids and restores saved choices through loadPriceSettings and
 * LoadPreferences. onClick dispatches on those ids. Taps that need the server go through
 * executeService, and their replies come back in processOnOutput, which either fills a pick-list
 * or finishes the password change. State is shared through the private preference file backup_key
 * and through view fields that later handlers read, so addContent must have run before any click
 * is handled.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnero.reusable.CompatibilityUtil;
import com.obnero.obnero.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ActivityManager, from which it inherits isPortrait, the percentage sizing helpers, the
 * typefaces, isInternetPresent, executeService, showMessage1, addScreenView and addEventView. The
 * activity registers itself as the click listener for its tappable views and tells them apart only
 * by view id. The lint suppression covers the use of Gravity.RIGHT in the dialog header.
 */
@SuppressLint("RtlHardcoded")
public class SettingsTablet extends ActivityManager implements OnClickListener{

	/**
	 * Containers of the view tree: mainLayout1 is the content view and holds borderLayout (the top
	 * bar) above mainLayout, which is split into childLeft, holding the scrolling form, and
	 * childRight. mainDialogLayout and subLayout belong to the unlock dialog and are rebuilt each
	 * time addDialogView runs.
	 */
	private LinearLayout mainLayout1,contentLayout,borderLayout,mainDialogLayout,
			mainLayout, childLeft, childRight, dotLayout, 
			subLayout;

	/**
	 * Labels that handlers change after creation: countryName and rebublicOf act as the two
	 * country choices, hidePrice is the price toggle, accountEdit and saveDetails are links, and
	 * countyTitle switches between County and Region.
	 */
	private TextView accountEdit, 
	saveDetails, countryName, country, rebublicOf, countyTitle, 
	passwordTitle, liveIn, hidePrice;
	
	/**
	 * In-memory copy of the show_hide_price preference. Case 106 of onClick flips it, and
	 * loadPriceSettings relabels hidePrice and writes the flag back.
	 */
	private boolean isShowPrice;
	
	/**
	 * password is the Change/Confirm link of the password row; county is a TextView rather than an
	 * input, so after unlocking it is filled from a server pick-list (id 108) instead of by
	 * typing.
	 */
	private TextView email, password, county;
	/**
	 * Per-field layout parameters kept as fields; countryParams and postCodeParams are only built
	 * when the device reports as a tablet.
	 */
	private LinearLayout.LayoutParams countryParams, secondEditLayoutParams, postCodeParams, passwordLayoutParams;
	
	/**
	 * Account inputs start non-focusable, showing sample text on a transparent background, until
	 * case 96 clears them and makes them editable. title is the password box of the unlock dialog
	 * and is reassigned on every call to addDialogView.
	 */
	private EditText emailId, title, name, surName, firstEdit, secondEdit,town,
	postCode,OldPassword,newPassword,newPassword1;
	
	/**
	 * Set true by the UK choice (id 98) and false by the Ireland choice (id 99). It starts false
	 * whatever country_code holds, because LoadPreferences does not touch it.
	 */
	public boolean isCountry = false;

	private ScrollView mainScrollView;

	private ImageView dots, closeDialog;

	/**
	 * Current unlock dialog. Case 94 replaces it before addDialogView configures it, because a
	 * dialog's window features can only be requested before its content is set.
	 */
	private Dialog dialog;
	/**
	 * Opened in onCreate. Every preference read and write in this class goes through this field,
	 * so none of the other methods can run before onCreate's else branch has assigned it.
	 */
	private SharedPreferences prefs;
	/**
	 * Held as a field so the country pick-list handler can hide the postcode row for Ireland and
	 * show it for any other country.
	 */
	private LinearLayout postCodeLayout;
	/**
	 * Rows parsed from COUNTRY_LIST replies, each a map with Id and Name keys. The pick-list
	 * adapter and its click handler both use this list, so a tapped position indexes the same row
	 * that was displayed.
	 */
	private ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	/**
	 * Rows parsed from COUNTY_LIST replies, with the same Id and Name layout and the same
	 * adapter-position pairing as list.
	 */
	private ArrayList<HashMap<String, String>> countyList = new ArrayList<HashMap<String, String>>();
	
	/**
	 * Builds the frame in a fixed order: preferences first, then the root view set as content,
	 * then the top bar, then the two-column body, and last addContent. That order matters because
	 * the back image is found by findViewById only once it sits under the content view, and
	 * addContent needs prefs and childLeft already assigned.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The superclass call has to come first; the activity framework requires it before the
		// activity does any setup of its own.
		super.onCreate(savedInstanceState);

		// Close instead of showing again when an existing task was brought to the front
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {

			// MODE_PRIVATE keeps the file readable only by this app; the same file holds
			// show_hide_price, country_code, user_settings_switch, userid and SessionKey.
			prefs = getSharedPreferences("backup_key",
					Context.MODE_PRIVATE);

			// A missing preference counts as prices shown, so on a first start the toggle reads
			// Hide Price.
			isShowPrice = prefs.getBoolean("show_hide_price", true);
			// Root column: the top bar goes in first, then the body, so the bar stays above the
			// scrolling form.
			mainLayout1 = new LinearLayout(this.getApplicationContext());
			mainLayout1.setLayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			mainLayout1.setOrientation(LinearLayout.VERTICAL);
			mainLayout1.setBackgroundColor(Color.rgb(242, 242, 242));
			// The root becomes the content view before the top bar is filled, so the findViewById
			// call below can reach the inflated back image through the activity's view tree.
			setContentView(mainLayout1);
			
			// Marks user_settings_switch true on every normal creation. commit writes
			// synchronously, so the value is stored before the layout continues.
			Editor edit = prefs.edit();
			edit.putBoolean("user_settings_switch", true);
			edit.commit();
			
			// A dialog exists from the start, so case 97 can dismiss the field even before the
			// edit link has ever been tapped.
			dialog =  new Dialog(this);
			addScreenView(this, "Settings Screen");
			borderLayout = new LinearLayout(this.getApplicationContext());
			// On a device that is neither tablet kind, the inner test always holds, because its
			// first operand !isTablet is already true. So phones and tablets both give the bar
			// full width and content height.
			if(!CompatibilityUtil.isTablet(this.getApplicationContext()) && !CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
				if(!CompatibilityUtil.isTablet(this.getApplicationContext()) || !CompatibilityUtil.isTabletLarge(this.getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext())){
					borderLayout.setLayoutParams(new ViewGroup.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				}
			}else{
				borderLayout.setLayoutParams(new ViewGroup.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			
			
			borderLayout.setOrientation(LinearLayout.HORIZONTAL);
			borderLayout.setBackgroundColor(Color.parseColor("#cc009ee6"));
			mainLayout1.addView(borderLayout);
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with borderLayout as the parent only for its layout parameters;
			// attachToRoot is false, so the view is added explicitly on the next line.
			View view=inflater.inflate(R.layout.layout_top_back, borderLayout, false);
			borderLayout.addView(view);
			// Taps on the back image reach onClick, where its id shares a case with id 81: the
			// soft keyboard is hidden and back navigation follows.
			findViewById(R.id.reg_top_imgBack).setOnClickListener(this);

			// Horizontal body row holding the left form column and the hidden right column.
			mainLayout = new LinearLayout(this.getApplicationContext());
			mainLayout.setLayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			mainLayout.setOrientation(LinearLayout.HORIZONTAL);
			mainLayout.setBackgroundColor(Color.rgb(242, 242, 242));
			mainLayout1.addView(mainLayout);
			// Left column that receives the scroll view from addContent; it fills the body because
			// childRight is gone.
			childLeft = new LinearLayout(this.getApplicationContext());
			childLeft.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			childLeft.setOrientation(LinearLayout.VERTICAL);
			childLeft.setBackgroundColor(Color.rgb(242, 242, 242));
			mainLayout.addView(childLeft);

			// Right column, centred, created here but given no children and hidden below.
			childRight = new LinearLayout(this.getApplicationContext());
			LinearLayout.LayoutParams childRightLayoutParams=new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			childRight.setLayoutParams(childRightLayoutParams);
			childRight.setOrientation(LinearLayout.VERTICAL);
			childRight.setGravity(Gravity.CENTER);
			// Gone rather than invisible, so it takes no space and childLeft's form has the whole
			// row.
			childRight.setVisibility(View.GONE);
			mainLayout.addView(childRight);
			
			// Runs only on the normal path, after prefs and childLeft exist, since addContent
			// reads the first and attaches its scroll view to the second.
			addContent();
		}
	}

	/**
	 * Creates the form top to bottom inside a scroll view: heading, price toggle row, two country
	 * choices, the account-details header, label/value rows for email, password, name, surname,
	 * address, town, country, postcode and county, and finally the save link. Sizes come from the
	 * inherited percentage helpers, based on screen width when not portrait and on height when
	 * portrait. Many rows get explicit sizes only when the device reports as a tablet. The account
	 * rows are hidden at the end, so on first display only the heading, price row, country choices
	 * and, if present, the password row show.
	 */
	private void addContent() {

		// One params object shared by the email, password, name, town, country, postcode and
		// county rows, so a margin set on it applies to all of them. Every setMargins call on it
		// below stores the same values: 0 left, 2 percent top.
		LayoutParams generalLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The scroll view wraps the whole form, so rows shown later by the handlers extend the
		// scroll range instead of being cut off.
		mainScrollView = new ScrollView(this.getApplicationContext());
		mainScrollView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		mainScrollView.setVerticalScrollBarEnabled(false);
		childLeft.addView(mainScrollView);
		
		contentLayout = new LinearLayout(this.getApplicationContext());
		// The form column is 40 percent of the measured side wide, with a 4 percent top margin by
		// the same rule. For example, a landscape screen 1000 pixels wide gives a 400-pixel
		// column, if the helper returns that share of the width.
		contentLayout.setLayoutParams(new LayoutParams(!isPortrait?getWidthByPercentage(40):getHeightByPercentage(40), LayoutParams.WRAP_CONTENT));
        ((LayoutParams) contentLayout.getLayoutParams()).setMargins(0, (!isPortrait)?getWidthByPercentage(4):getHeightByPercentage(4), 0, 0);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		mainScrollView.addView(contentLayout);

		TextView settings=new TextView(this.getApplicationContext());
		LayoutParams settingLayoutParams=null;
		// Phones get a larger heading (4 percent) than tablets (3 percent, set in the else
		// branch). The inner test always passes whenever the outer one does, for the same reason
		// as in onCreate.
		if(!CompatibilityUtil.isTablet(this.getApplicationContext()) && !CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
			if(!CompatibilityUtil.isTablet(this.getApplicationContext()) || !CompatibilityUtil.isTabletLarge(this.getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext())){
				settingLayoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				settings.setTextSize((!isPortrait) ? getWidthByPercentage(4) : getHeightByPercentage(4));
		        settingLayoutParams.setMargins((!isPortrait) ? getWidthByPercentage(2) : getHeightByPercentage(2), (!isPortrait) ? getWidthByPercentage(2) : getHeightByPercentage(2), 0, 0);
			}
		}else{
			
			settingLayoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			settings.setTextSize((!isPortrait) ? getWidthByPercentage(3) : getHeightByPercentage(3));
			settingLayoutParams.setMargins((!isPortrait) ? getWidthByPercentage(2) : getHeightByPercentage(2), (!isPortrait) ? getWidthByPercentage(2) : getHeightByPercentage(2), 0, 0);
		}
		settings.setLayoutParams(settingLayoutParams);
		settings.setText("Settings");
		settings.setTypeface(tfOpensans);
		settings.setTextColor(Color.BLACK);
		settings.setSingleLine();
		contentLayout.addView(settings);
		
		LinearLayout tempLayout = new LinearLayout(this.getApplicationContext());
		tempLayout.setOrientation(LinearLayout.HORIZONTAL);
		liveIn = new TextView(this.getApplicationContext());
		LayoutParams liveInLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			liveIn.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			liveInLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(2)
					: getHeightByPercentage(2), !isPortrait ? getWidthByPercentage(1)
					: getHeightByPercentage(1), 0, 0);
		
		liveIn.setLayoutParams(liveInLayoutParams);
		liveIn.setText("I live in");
		liveIn.setTypeface(tfOpensans);
		liveIn.setTextColor(Color.BLACK);
		liveIn.setSingleLine();
		tempLayout.addView(liveIn);
		
		hidePrice = new TextView(this.getApplicationContext());
		hidePrice.setTextColor(Color.rgb(0, 108, 233));
		LinearLayout.LayoutParams  liveInLayoutParams1 = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			hidePrice.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			// The 15 percent left margin pushes the toggle away from the caption on the same line.
			liveInLayoutParams1.setMargins(!isPortrait ? getWidthByPercentage(15)
					: getHeightByPercentage(15), !isPortrait ? getWidthByPercentage(1)
					: getHeightByPercentage(1), 0, 0);
		hidePrice.setLayoutParams(liveInLayoutParams1);
		hidePrice.setTypeface(tfOpensans);
		hidePrice.setOnClickListener(this);
		// Id 106 routes taps to the toggle case in onClick, which flips isShowPrice and then calls
		// loadPriceSettings.
		hidePrice.setId(106);
		hidePrice.setSingleLine();
		tempLayout.addView(hidePrice);
		// Called only after hidePrice exists, since it labels that view from isShowPrice and
		// writes the flag back to prefs.
		loadPriceSettings();
		
		contentLayout.addView(tempLayout);
		
		
		countryName = new TextView(this.getApplicationContext());
		LayoutParams countryNameLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Initial size only; LoadPreferences, called once both choices exist, overwrites it
			// with 2 or 1.5 percent depending on the stored country.
			countryName.setTextSize(!isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(3));
			countryNameLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(2)
					: getHeightByPercentage(2), !isPortrait ? getWidthByPercentage(2)
					: getHeightByPercentage(2), 0, 0);
		countryName.setLayoutParams(countryNameLayoutParams);
		countryName.setText("United Kingdom");
		// Id 98 is the UK choice: tapping it stores country_code 2 and gives it the selected
		// styling.
		countryName.setId(98);
		countryName.setOnClickListener(this);
		countryName.setTypeface(tfOpensans);
		countryName.setSingleLine();
		contentLayout.addView(countryName);

		rebublicOf = new TextView(this.getApplicationContext());
		LayoutParams rebublicOfLayoutParams = liveInLayoutParams;
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
		rebublicOfLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rebublicOf.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			rebublicOfLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(2)
					: getHeightByPercentage(2), !isPortrait ? getWidthByPercentage(2)
					: getHeightByPercentage(2), 0, 0);
		}
		// Outside the tablet branch this shares liveIn's params. The size set inside the tablet
		// branch is overwritten by LoadPreferences below.
		rebublicOf.setLayoutParams(rebublicOfLayoutParams);
		rebublicOf.setText("Republic of Ireland");
		// Id 99 is the Ireland choice: tapping it stores country_code 1 and swaps the styling of
		// the two labels.
		rebublicOf.setId(99);
		rebublicOf.setOnClickListener(this);
		rebublicOf.setTypeface(tfOpensans);
		rebublicOf.setSingleLine();
		contentLayout.addView(rebublicOf);
		// Has to come after both country labels are created, because it restyles both from
		// country_code.
		LoadPreferences();
		
		// Header row holding the Account details caption and the edit link; it is created visible
		// and hidden at the end of this method.
		LinearLayout accountDetail = new LinearLayout(this.getApplicationContext());
		accountDetail.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		accountDetail.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.addView(accountDetail);

		TextView accountDetails=new TextView(this.getApplicationContext());
		LayoutParams accountDetailsLayoutParams=null;
		// On devices that are not tablets the inner test holds whenever the outer one does, so
		// this branch always runs there. It gives a larger caption and a 4 percent top margin in
		// portrait.
		if(!CompatibilityUtil.isTablet(this.getApplicationContext()) && !CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
			if(!CompatibilityUtil.isTablet(this.getApplicationContext()) || !CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
				accountDetailsLayoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		        accountDetails.setTextSize((!isPortrait) ? getWidthByPercentage(2) : getHeightByPercentage(2.5));
		        accountDetailsLayoutParams.setMargins((!isPortrait) ? getWidthByPercentage(2) : getHeightByPercentage(2), (!isPortrait) ? getWidthByPercentage(2) : getHeightByPercentage(4), 0, 0);
			}
		}else{
			accountDetailsLayoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	        accountDetails.setTextSize((!isPortrait) ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
	        accountDetailsLayoutParams.setMargins((!isPortrait) ? getWidthByPercentage(2) : getHeightByPercentage(2), (!isPortrait) ? getWidthByPercentage(2) : getHeightByPercentage(2), 0, 0);
		}
		accountDetails.setLayoutParams(accountDetailsLayoutParams);
		accountDetails.setText("Account details");
		accountDetails.setTextColor(Color.BLACK);
		accountDetails.setTypeface(tfOpensans);
		accountDetails.setSingleLine();
		accountDetail.addView(accountDetails);
		
		accountEdit = new TextView(this.getApplicationContext());
		LayoutParams accountEditLayoutParams=null;
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
			accountEditLayoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	        accountEdit.setTextSize((!isPortrait) ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
	        accountEditLayoutParams.setMargins(0, (!isPortrait) ? getWidthByPercentage(2) : getHeightByPercentage(2), 0, 0);
		}
		accountEdit.setLayoutParams(accountEditLayoutParams);
		// The font tags colour the parentheses black and the word edit blue inside one TextView,
		// so the link looks like a bracketed action.
		String text = "<font color=#000000>(</font><font color=#006CE9>edit</font><font color=#000000>)</font>";
		accountEdit.setText(Html.fromHtml(text));
		accountEdit.setTypeface(tfOpensans);
		// Id 94: a tap reveals the save link and opens the unlock dialog.
		accountEdit.setId(94);
		accountEdit.setOnClickListener(this);
		accountEdit.setTextColor(Color.rgb(0, 108, 233));
		accountEdit.setSingleLine();
		accountDetail.addView(accountEdit);

		LinearLayout emailLayout = new LinearLayout(this.getApplicationContext());
		emailLayout.setLayoutParams(generalLayoutParams);
		emailLayout.setOrientation(LinearLayout.HORIZONTAL);
		emailLayout.setGravity(Gravity.CENTER_VERTICAL);
		// Both branches give the shared row params the same 2 percent top margin. Since the object
		// is shared, every later row that uses it gets the same spacing.
		if(!CompatibilityUtil.isTablet(this.getApplicationContext()) && !CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
			if(!CompatibilityUtil.isTablet(this.getApplicationContext()) || !CompatibilityUtil.isTabletLarge(this.getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext())){
				generalLayoutParams.setMargins(0, !isPortrait?getWidthByPercentage(2):getHeightByPercentage(2), 0, 0);
			}
		}else{
			generalLayoutParams.setMargins(0, !isPortrait?getWidthByPercentage(2):getHeightByPercentage(2), 0, 0);	
		}
		contentLayout.addView(emailLayout);

		LinearLayout.LayoutParams emailLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Bold caption; on non-tablet devices it keeps default text size and params.
		email = new TextView(this.getApplicationContext());
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
			email.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			emailLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(2)
					: getHeightByPercentage(2), 0, 0, 0);
		}
		
		email.setLayoutParams(emailLayoutParams);
		email.setText("Email");
		
		email.setTypeface(tfOpensansSemiBold);
		email.setTextColor(Color.BLACK);
		email.setSingleLine();
		emailLayout.addView(email);

		// The email value field sits in the same row as its caption, with a fixed 3 percent height
		// on tablets so the row lines up with the others.
		emailId = new EditText(this.getApplicationContext());
		LayoutParams emailIdLayoutParams=null;
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
			emailIdLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					!isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(3));
			emailId.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			emailIdLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(6)
					: getHeightByPercentage(6.06), 0, !isPortrait ? getWidthByPercentage(4)
					: getHeightByPercentage(4), 0);
		}
		emailId.setLayoutParams(emailIdLayoutParams);
		emailId.setText("Xyz@store.example");
		emailId.setBackgroundColor(Color.TRANSPARENT);
		emailId.setTextColor(Color.BLACK);
		emailId.setTypeface(tfOpensans);
		emailId.setPadding(5, 0, 0, 0);
		// Read-only until case 96 makes it focusable in touch mode.
		emailId.setFocusable(false);
		emailId.setSingleLine();
		emailLayout.addView(emailId);

		// The password row is built only when a userid string is stored; otherwise OldPassword,
		// newPassword, newPassword1 and password are never assigned and stay null.
		if(prefs.getString("userid", null)!=null){
		LinearLayout passwordLayout = new LinearLayout(this.getApplicationContext());
		passwordLayout.setLayoutParams(generalLayoutParams);
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
			generalLayoutParams.setMargins(0, !isPortrait?getWidthByPercentage(2):getHeightByPercentage(2), 0, 0);
		}
		passwordLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.addView(passwordLayout);

		passwordTitle = new TextView(this.getApplicationContext());
		LayoutParams passwordTitleLayoutParams=null;
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
			passwordTitleLayoutParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			passwordTitle.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			passwordTitleLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(2)
					: getHeightByPercentage(2), 0, 0, 0);
		}
		passwordTitle.setLayoutParams(passwordTitleLayoutParams);
		passwordTitle.setText("Password");
		passwordTitle.setTextColor(Color.BLACK);
		passwordTitle.setTypeface(tfOpensansSemiBold);
		passwordTitle.setSingleLine();
		passwordLayout.addView(passwordTitle);
		
		
		// Vertical stack to the right of the Password caption: the three hidden inputs above the
		// Change link, so revealing the inputs pushes the link down.
		LinearLayout changePasswordLayout = new LinearLayout(this.getApplicationContext());
		LayoutParams changePasswordLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		changePasswordLayout.setOrientation(LinearLayout.VERTICAL);
		changePasswordLayoutParams.setMargins(0, 0, 0, 0);
		changePasswordLayout.setLayoutParams(changePasswordLayoutParams);
		passwordLayout.addView(changePasswordLayout);
		
		// The old-password input stays hidden until the first tap on the Change link (case 95).
		OldPassword = new EditText(this.getApplicationContext());
		LayoutParams oldPasswordParams= new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				!isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(3));
		OldPassword.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
		oldPasswordParams.setMargins(!isPortrait ? getWidthByPercentage(3.2)
				: getHeightByPercentage(3), 0, !isPortrait ? getWidthByPercentage(4)
				: getHeightByPercentage(4), 0);
		OldPassword.setLayoutParams(oldPasswordParams);
		OldPassword.setHint("Old password");
		OldPassword.setFocusable(false);
		OldPassword.setFocusableInTouchMode(true);
		OldPassword.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
		OldPassword.setPadding(5, 0, 0, 0);
		OldPassword.setSingleLine();
		OldPassword.setVisibility(View.GONE);
		// The last focus call decides: setFocusable(false) also clears focus in touch mode, so the
		// field ends up unfocusable. Case 95 later calls setFocusableInTouchMode(true), which
		// makes it focusable again.
		OldPassword.setFocusable(false);
		OldPassword.setHintTextColor(Color.GRAY);
		OldPassword.setTypeface(tfOpensans);
		changePasswordLayout.addView(OldPassword);
		
		newPassword = new EditText(this.getApplicationContext());
		LayoutParams newPasswordParams= new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				!isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(3));
		newPassword.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
		newPasswordParams.setMargins(!isPortrait ? getWidthByPercentage(3.2)
				: getHeightByPercentage(3), !isPortrait ? getWidthByPercentage(1)
				: getHeightByPercentage(1), !isPortrait ? getWidthByPercentage(4)
				: getHeightByPercentage(4), 0);
		newPassword.setLayoutParams(newPasswordParams);
		newPassword.setHint("New password");
		newPassword.setHintTextColor(Color.GRAY);
		newPassword.setFocusable(false);
		newPassword.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
		newPassword.setPadding(5, 0, 0, 0);
		newPassword.setSingleLine();
		newPassword.setFocusableInTouchMode(true);
		newPassword.setVisibility(View.GONE);
		// The same ordering as for OldPassword leaves this field unfocusable until case 95 or case
		// 96 re-enables it.
		newPassword.setFocusable(false);
		newPassword.setTypeface(tfOpensans);
		changePasswordLayout.addView(newPassword);
		
		newPassword1 = new EditText(this.getApplicationContext());
		LayoutParams newPassword1Params= new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				!isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(3));
		newPassword1.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
		newPassword1Params.setMargins(!isPortrait ? getWidthByPercentage(3.2)
				: getHeightByPercentage(3), !isPortrait ? getWidthByPercentage(1)
				: getHeightByPercentage(1), !isPortrait ? getWidthByPercentage(4)
				: getHeightByPercentage(4), 0);
		newPassword1.setLayoutParams(newPassword1Params);
		newPassword1.setHint("Repeat new password");
		newPassword1.setHintTextColor(Color.GRAY);
		newPassword1.setFocusable(false);
		newPassword1.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
		newPassword1.setPadding(5, 0, 0, 0);
		newPassword1.setFocusableInTouchMode(true);
		newPassword1.setSingleLine();
		newPassword1.setVisibility(View.GONE);
		// As with the other two password inputs, this final call leaves the field unfocusable
		// until a handler turns touch-mode focus back on.
		newPassword1.setFocusable(false);
		newPassword1.setTypeface(tfOpensans);
		changePasswordLayout.addView(newPassword1);

		// Two-state link: onClick case 95 reveals the inputs and relabels it Confirm, and a second
		// tap validates and submits. A successful reply in processOnOutput sets it back to Change.
		password = new TextView(this.getApplicationContext());
		passwordLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		password.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
		passwordLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(2.9)
				: getHeightByPercentage(3), 0, 0, 0);
		password.setLayoutParams(passwordLayoutParams);
		password.setText("Change");
		// Id 95 drives that two-step flow.
		password.setId(95);
		password.setTextColor(Color.rgb(0, 108, 233));
		password.setSingleLine();
		password.setOnClickListener(this);
		password.setTypeface(tfOpensans);
		password.setPadding(5, 0, 0, 0);
		password.setBackgroundColor(Color.TRANSPARENT);
		changePasswordLayout.addView(password);
		}

		// The name row shares generalLayoutParams, so the margin set here is the same 2 percent
		// top margin every shared row already carries.
		LinearLayout nameLayout = new LinearLayout(this.getApplicationContext());
		nameLayout.setLayoutParams(generalLayoutParams);
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext()))
			generalLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(2), 0, 0);
		nameLayout.setOrientation(LinearLayout.HORIZONTAL);
		nameLayout.setGravity(Gravity.CENTER_VERTICAL);
		contentLayout.addView(nameLayout);

		// The caption and the value field below sit side by side in one horizontal row.
		TextView nameTitle = new TextView(this.getApplicationContext());
		LayoutParams nameTitleLayoutParams=null;
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
		nameTitleLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			nameTitle.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			nameTitleLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(2)
					: getHeightByPercentage(2), 0, 0, 0);
		}
		nameTitle.setLayoutParams(nameTitleLayoutParams);
		nameTitle.setText("Name");
		nameTitle.setTextColor(Color.BLACK);
		nameTitle.setTypeface(tfOpensansSemiBold);
		nameTitle.setSingleLine();
		nameLayout.addView(nameTitle);
		
		// On tablets the left margin of about 5.6 percent lines the value up with the other value
		// columns, since each caption word has a different width.
		name = new EditText(this.getApplicationContext());
		LayoutParams nameLayoutParams=null;
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
			nameLayoutParams= new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					!isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(3));
			name.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			nameLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(5.6)
					: getHeightByPercentage(5.7), 0, !isPortrait ? getWidthByPercentage(4)
					: getHeightByPercentage(4), 0);
		}
		name.setLayoutParams(nameLayoutParams);
		name.setText("Xyz123@store.example");
		name.setBackgroundColor(Color.TRANSPARENT);
		name.setTextColor(Color.BLACK);
		name.setTypeface(tfOpensans);
		name.setFocusable(false);
		name.setPadding(5, 0, 0, 0);
		name.setSingleLine();
		nameLayout.addView(name);

		// Unlike the rows above, the surname row gets its own params object, so its margin does
		// not affect the shared rows.
		LinearLayout surNameLayout = new LinearLayout(this.getApplicationContext());
		LayoutParams surNameLayoutParams1=new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		surNameLayout.setLayoutParams(surNameLayoutParams1);
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext()))
			surNameLayoutParams1.setMargins(0, !isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(2), 0, 0);
		surNameLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.addView(surNameLayout);

		TextView surNameLayoutTitle = new TextView(this.getApplicationContext());
		LayoutParams surNameLayoutTitleParams=null;
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
		surNameLayoutTitleParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			surNameLayoutTitle.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			surNameLayoutTitleParams.setMargins(!isPortrait ? getWidthByPercentage(2)
					: getHeightByPercentage(2), 0, 0, 0);
		}
		surNameLayoutTitle.setLayoutParams(surNameLayoutTitleParams);
		surNameLayoutTitle.setText("Surname");
		surNameLayoutTitle.setTextColor(Color.BLACK);
		surNameLayoutTitle.setTypeface(tfOpensansSemiBold);
		surNameLayoutTitle.setSingleLine();
		surNameLayout.addView(surNameLayoutTitle);
		
		surName = new EditText(this.getApplicationContext());
		LayoutParams surNameLayoutParams=null;
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
			surNameLayoutParams= new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					!isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(3));
			surName.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			surNameLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(3.5)
					: getHeightByPercentage(3.5), 0, !isPortrait ? getWidthByPercentage(4)
					: getHeightByPercentage(4), 0);
		}
		surName.setLayoutParams(surNameLayoutParams);
		surName.setText("Xyz123@store.example");
		surName.setBackgroundColor(Color.TRANSPARENT);
		surName.setTextColor(Color.BLACK);
		surName.setTypeface(tfOpensans);
		surName.setFocusable(false);
		surName.setPadding(5, 0, 0, 0);
		surName.setSingleLine();
		surNameLayout.addView(surName);

		// Top gravity keeps the Address caption level with the first of the two stacked address
		// lines instead of centred between them.
		LinearLayout AddressLayout = new LinearLayout(this.getApplicationContext());
		AddressLayout.setGravity(Gravity.TOP);
		LayoutParams addressLayoutParams1=new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		AddressLayout.setLayoutParams(addressLayoutParams1);
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext()))
			addressLayoutParams1.setMargins(0, !isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(3), 0, 0);
		AddressLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.addView(AddressLayout);

		TextView addressTitle = new TextView(this.getApplicationContext());
		LayoutParams addressTitleTitleParams=null;
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
		addressTitleTitleParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			addressTitle.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			addressTitleTitleParams.setMargins(!isPortrait ? getWidthByPercentage(2)
					: getHeightByPercentage(2), 0, 0, 0);
		}
		addressTitle.setLayoutParams(addressTitleTitleParams);
		addressTitle.setText("Address");
		addressTitle.setTextColor(Color.BLACK);
		addressTitle.setTypeface(tfOpensansSemiBold);
		addressTitle.setSingleLine();
		AddressLayout.addView(addressTitle);

		
		// Vertical stack for the two address lines, indented about 4 percent so it lines up with
		// the value columns of the other rows.
		LinearLayout address1Layout = new LinearLayout(this.getApplicationContext());
		LayoutParams addressLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addressLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(4.1)
				: getHeightByPercentage(4.2), 0, !isPortrait ? getWidthByPercentage(4)
				: getHeightByPercentage(4), 0);
		address1Layout.setLayoutParams(addressLayoutParams);
		address1Layout.setGravity(Gravity.CENTER_VERTICAL);
		address1Layout.setOrientation(LinearLayout.VERTICAL);
		AddressLayout.addView(address1Layout);
		

		// Plain ViewGroup params are converted by the parent LinearLayout when the view is added,
		// so this first line has no margins.
		firstEdit = new EditText(this.getApplicationContext());
		ViewGroup.LayoutParams firstEditParams = new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT,
				!isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(3));
		firstEdit.setLayoutParams(firstEditParams);
		firstEdit.setText("google");
		firstEdit.setTextColor(Color.BLACK);
		firstEdit.setPadding(0, 0, 0, 0);
		firstEdit.setSingleLine();
		firstEdit.setFocusable(false);
		firstEdit.setBackgroundColor(Color.TRANSPARENT);
		firstEdit.setPadding(5, 0, 0, 0);
		firstEdit.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
		firstEdit.setTypeface(tfOpensans);
		address1Layout.addView(firstEdit);

		secondEdit = new EditText(this.getApplicationContext());
		secondEditLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				!isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(3));
		// A 2 percent top margin separates the second address line from the first.
		secondEditLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(2)
				: getHeightByPercentage(2), 0, 0);
		secondEdit.setLayoutParams(secondEditLayoutParams);
		secondEdit.setText("google");
		secondEdit.setFocusable(false);
		secondEdit.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
		secondEdit.setPadding(0, 0, 0, 0);
		secondEdit.setTextColor(Color.BLACK);
		secondEdit.setBackgroundColor(Color.TRANSPARENT);
		secondEdit.setPadding(5, 0, 0, 0);
		secondEdit.setGravity(Gravity.CENTER_VERTICAL);
		secondEdit.setTypeface(tfOpensans);
		secondEdit.setSingleLine();
		address1Layout.addView(secondEdit);

		// Town, country, postcode and county rows all reuse the shared params, so they share its 2
		// percent top margin.
		LinearLayout TownLayout = new LinearLayout(this.getApplicationContext());
		TownLayout.setLayoutParams(generalLayoutParams);
		TownLayout.setGravity(Gravity.CENTER_VERTICAL);
		TownLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.addView(TownLayout);

		TextView TownTitle = new TextView(this.getApplicationContext());
		LayoutParams TownTitleParams=null;
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
		TownTitleParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			TownTitle.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			TownTitleParams.setMargins(!isPortrait ? getWidthByPercentage(2)
					: getHeightByPercentage(2), 0, 0, 0);
		}
		TownTitle.setLayoutParams(TownTitleParams);
		TownTitle.setText("Town");
		TownTitle.setTextColor(Color.BLACK);
		TownTitle.setSingleLine();
		TownTitle.setTypeface(tfOpensansSemiBold);
		TownLayout.addView(TownTitle);
		
		town = new EditText(this.getApplicationContext());
		LayoutParams townParams=null;
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
		townParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				!isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(3));
			town.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			townParams.setMargins(!isPortrait ? getWidthByPercentage(5.9)
					: getHeightByPercentage(6), 0, !isPortrait ? getWidthByPercentage(4)
					: getHeightByPercentage(4), 0);
		}
		town.setLayoutParams(townParams);
		town.setText("Name");
		town.setTextColor(Color.BLACK);
		town.setSingleLine();
		town.setFocusable(false);
		town.setTypeface(tfOpensans);
		town.setBackgroundColor(Color.TRANSPARENT);
		town.setPadding(5, 0, 0, 0);
		TownLayout.addView(town);
		
		// The country row is laid out like town, but its value view is a TextView.
		LinearLayout CountryLayout = new LinearLayout(this.getApplicationContext());
		CountryLayout.setLayoutParams(generalLayoutParams);
		CountryLayout.setGravity(Gravity.CENTER_VERTICAL);
		CountryLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.addView(CountryLayout);

		TextView countryTitle = new TextView(this.getApplicationContext());
		LayoutParams countryTitleParams = null;
		if (CompatibilityUtil.isTablet(this.getApplicationContext())
				|| CompatibilityUtil.isTabletLarge(this
						.getApplicationContext())) {
			countryTitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			countryTitle.setTextSize(!isPortrait ? getWidthByPercentage(1.5)
					: getHeightByPercentage(1.5));
			countryTitleParams.setMargins(!isPortrait ? getWidthByPercentage(2)
					: getHeightByPercentage(2), 0, 0, 0);
		}
		countryTitle.setLayoutParams(countryTitleParams);
		countryTitle.setText("Country");
		countryTitle.setTypeface(tfOpensansSemiBold);
		countryTitle.setTextColor(Color.BLACK);
		countryTitle.setSingleLine();
		CountryLayout.addView(countryTitle);

		// A TextView rather than an input: after unlocking, tapping it (id 107) fetches the
		// country list instead of letting the user type.
		country = new TextView(this.getApplicationContext());
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
		countryParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				!isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(3));
			country.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			countryParams.setMargins(!isPortrait ? getWidthByPercentage(4.2)
					: getHeightByPercentage(4.25), 0, !isPortrait ? getWidthByPercentage(4)
					: getHeightByPercentage(4), 0);
		}
		country.setLayoutParams(countryParams);
		country.setText("Name");
		country.setBackgroundColor(Color.TRANSPARENT);
		country.setPadding(5, 0, 0, 0);
		country.setTextColor(Color.BLACK);
		country.setTypeface(tfOpensans);
		country.setSingleLine();
		CountryLayout.addView(country);
		
		// Centre gravity; the country pick-list hides this whole row when Ireland is chosen and
		// shows it for any other country.
		postCodeLayout = new LinearLayout(this.getApplicationContext());
		postCodeLayout.setLayoutParams(generalLayoutParams);
		postCodeLayout.setGravity(Gravity.CENTER);
		postCodeLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.addView(postCodeLayout);
		
		TextView postCodeLayoutTitle = new TextView(this.getApplicationContext());
		LayoutParams postCodeLayoutTitleParams=null;
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
		postCodeLayoutTitleParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			postCodeLayoutTitle.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			postCodeLayoutTitleParams.setMargins(!isPortrait ? getWidthByPercentage(2)
					: getHeightByPercentage(2), 0, 0, 0);
		}
		postCodeLayoutTitle.setLayoutParams(postCodeLayoutTitleParams);
		postCodeLayoutTitle.setText("Postcode");
		postCodeLayoutTitle.setTypeface(tfOpensansSemiBold);
		postCodeLayoutTitle.setTextColor(Color.BLACK);
		postCodeLayoutTitle.setSingleLine();
		postCodeLayout.addView(postCodeLayoutTitle);
		
		// On tablets the value is indented about 3.3 percent to match the other value columns.
		postCode = new EditText(this.getApplicationContext());
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
		postCodeParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				!isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(3));
			postCode.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			postCodeParams.setMargins(!isPortrait ? getWidthByPercentage(3.3)
					: getHeightByPercentage(3.3), 0, !isPortrait ? getWidthByPercentage(4)
					: getHeightByPercentage(4), 0);
		}
		postCode.setLayoutParams(postCodeParams);
		postCode.setText("Name");
		postCode.setTypeface(tfOpensans);
		postCode.setBackgroundColor(Color.TRANSPARENT);
		postCode.setPadding(5, 0, 0, 0);
		postCode.setFocusable(false);
		postCode.setTextColor(Color.BLACK);
		postCode.setSingleLine();
		postCodeLayout.addView(postCode);

		
		// The county row also uses the shared params; its caption switches between County and
		// Region after a country is picked.
		LinearLayout CountyLayout = new LinearLayout(this.getApplicationContext());
		CountyLayout.setLayoutParams(generalLayoutParams);
		CountyLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.addView(CountyLayout);

		// Its text also acts as a flag: case 108 fetches the county list only while this caption
		// reads County.
		countyTitle = new TextView(this.getApplicationContext());
		LayoutParams countyTitleParams=null;
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
		countyTitleParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			countyTitle.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			countyTitleParams.setMargins(!isPortrait ? getWidthByPercentage(2)
					: getHeightByPercentage(2), 0, 0, 0);
		}
		countyTitle.setLayoutParams(countyTitleParams);
		countyTitle.setText("County");
		countyTitle.setTextColor(Color.BLACK);
		countyTitle.setSingleLine();
		countyTitle.setTypeface(tfOpensansSemiBold);
		CountyLayout.addView(countyTitle);
		
		// Becomes tappable with id 108 after unlocking and is filled from the county pick-list.
		county = new TextView(this.getApplicationContext());
		LayoutParams countyParams=null;
		if(CompatibilityUtil.isTablet(this.getApplicationContext()) || CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
		countyParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				!isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(3));
			county.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			countyParams.setMargins(!isPortrait ? getWidthByPercentage(4.8)
					: getHeightByPercentage(4.9), 0, !isPortrait ? getWidthByPercentage(4)
					: getHeightByPercentage(4), 0);
		}
		county.setLayoutParams(countyParams);
		county.setText("Name");
		county.setBackgroundColor(Color.TRANSPARENT);
		county.setPadding(5, 0, 0, 0);
		county.setTextColor(Color.BLACK);
		county.setTypeface(tfOpensans);
		county.setSingleLine();
		CountyLayout.addView(county);

		// Phones get a larger link in portrait (2.5 percent against 2). Both device kinds use an 8
		// percent top margin in portrait to set it apart from the last row.
		saveDetails = new TextView(this.getApplicationContext());
		LayoutParams saveDetailsTitleParams=null;
		if(!CompatibilityUtil.isTablet(this.getApplicationContext()) && !CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
			if(!CompatibilityUtil.isTablet(this.getApplicationContext()) || !CompatibilityUtil.isTabletLarge(this.getApplicationContext())){
				saveDetailsTitleParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				saveDetails.setTextSize((!isPortrait) ? getWidthByPercentage(2) : getHeightByPercentage(2.5));
				saveDetailsTitleParams.setMargins((!isPortrait) ? getWidthByPercentage(2) : getHeightByPercentage(2), (!isPortrait) ? getWidthByPercentage(2) : getHeightByPercentage(8), 0, 0);
			}
		}else{
			saveDetailsTitleParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			saveDetails.setTextSize((!isPortrait) ? getWidthByPercentage(2) : getHeightByPercentage(2));
			saveDetailsTitleParams.setMargins((!isPortrait) ? getWidthByPercentage(2) : getHeightByPercentage(2),(!isPortrait) ? getWidthByPercentage(2) : getHeightByPercentage(8), 0, 0);
		}
		saveDetails.setLayoutParams(saveDetailsTitleParams);
		saveDetails.setText("Save account details");
		saveDetails.setTypeface(tfOpensans);
		saveDetails.setTextColor(Color.rgb(0, 108, 233));
		// Id 69 routes taps to the save handler.
		saveDetails.setId(69);
		saveDetails.setOnClickListener(this);
		saveDetails.setSingleLine();
		// Stays hidden until the edit link (case 94) reveals it.
		saveDetails.setVisibility(View.GONE);
		contentLayout.addView(saveDetails);
		
		// Runs last so that every row exists. The price row, country choices and password row are
		// not in this list and stay visible.
		accountDetail.setVisibility(View.GONE);
		emailLayout.setVisibility(View.GONE);
		nameLayout.setVisibility(View.GONE);
		surNameLayout.setVisibility(View.GONE);
		address1Layout.setVisibility(View.GONE);
		AddressLayout.setVisibility(View.GONE);
		TownLayout.setVisibility(View.GONE);
		CountryLayout.setVisibility(View.GONE);
		CountyLayout.setVisibility(View.GONE);
		postCodeLayout.setVisibility(View.GONE);

	}

	/**
	 * Dispatches on view id. Ids set in this class: 69 save, 94 edit link, 95 change/confirm, 96
	 * dialog OK, 97 dialog close, 98 UK, 99 Ireland, 106 price toggle, 107 country field and 108
	 * county field; the top bar's back image also arrives here. Unknown ids fall through to
	 * default.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Save handler: every step needs the inherited network flag, and offline taps only show
		// the No Network message.
		case 69:
			
			if (isInternetPresent) {
				String newPword = newPassword.getText().toString().trim();
				String confirmPword = newPassword1.getText().toString().trim();
				
				// The name is the only value not trimmed, so a name made of spaces counts as
				// filled here.
				String nameString = name.getText().toString();
				String postCodString = postCode.getText().toString().trim();
				String countyString = county.getText().toString().trim();
				String countryString = country.getText().toString().trim();
				String townString = town.getText().toString().trim();
				String firstEditString = firstEdit.getText().toString().trim();
				String secondEditString = secondEdit.getText().toString().trim();
				String emailIdString = emailId.getText().toString().trim();
				String surNameString = surName.getText().toString().trim();
				
				// The message appears only when all nine values are empty; for example, a blank
				// name with a filled town passes this check.
				if(nameString.equals("") && postCodString.equals("") && countyString.equals("") &&
						countryString.equals("") && townString.equals("") && firstEditString.equals("")
						&& secondEditString.equals("") && emailIdString.equals("") && surNameString.equals("")){
					showMessage1("Please fill all mandatory fields",
							"Information", R.drawable.alert_info, true, "OK");
					return;
				}
				
				// When the password inputs are open, the two new-password fields must both be
				// filled and equal; the old-password field is not read in this path. In either
				// case success ends in a toast, with no server call.
				if(OldPassword.getVisibility() == View.VISIBLE){
					
					if(newPword.equals("") || confirmPword.equals("")){
						showMessage1("Please fill all mandatory fields",
								"Information", R.drawable.alert_info, true, "OK");
					}else{
						if (newPword.equals(confirmPword)) {
							Toast.makeText(getApplicationContext(), "Demo success", Toast.LENGTH_SHORT).show();
							
							
						}else{
							showMessage1("Does not match new password fields",
									"Information", R.drawable.alert_info, true, "OK");
						}
					}
				}else{
					Toast.makeText(getApplicationContext(), "Demo success", Toast.LENGTH_SHORT).show();
				}
			}else{
				// The network check comes first, so validation messages appear only while online.
				showMessage1(
						"Check your internet connection",
						"No Network", R.drawable.alert_internet, true, "Ok");
			}
			break;
		// The link's state is read from the old-password field's visibility: gone means first tap,
		// visible means submit.
		case 95:
			
			// The first tap reveals the three inputs. setFocusableInTouchMode(true) also sets them
			// focusable again after addContent left them unfocusable.
			if(OldPassword.getVisibility() == View.GONE){
				OldPassword.setVisibility(View.VISIBLE);
				OldPassword.setFocusableInTouchMode(true);
				newPassword.setVisibility(View.VISIBLE);
				newPassword.setFocusableInTouchMode(true);
				newPassword1.setVisibility(View.VISIBLE);
				newPassword1.setFocusableInTouchMode(true);

				OldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				newPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());

				OldPassword.setTextColor(Color.BLACK);
				newPassword.setTextColor(Color.BLACK);
				newPassword1.setTextColor(Color.BLACK);

				password.setText("Confirm");
			}else if(OldPassword.getVisibility() == View.VISIBLE){

				// Second tap: all three values are trimmed before the checks, so input made only
				// of spaces counts as empty.
				String oldPword = OldPassword.getText().toString().trim();
				String newPword = newPassword.getText().toString().trim();
				String confirmPword = newPassword1.getText().toString().trim();

				if(oldPword.equals("") || newPword.equals("") || confirmPword.equals("")){
					showMessage1("Please fill all mandatory fields",
							"Information", R.drawable.alert_info, true, "OK");
				}else{
					// Matching values trigger the request. confirmPword is sent as the new
					// password, which here equals newPword.
					if (newPword.equals(confirmPword)) {
						
						// A missing SessionKey is read as an empty string rather than null.
						String sessionKey = prefs.getString("SessionKey", "");
						// The reply arrives in processOnOutput, whose final branch treats any
						// request code other than the two list codes as this password change.
						executeService(Constants.RequestCode.CHANGE_PASSWORD, getInputForChangeCredential(oldPword, confirmPword,sessionKey));
						
					}else{
						showMessage1("Does not match new password fields",
								"Information", R.drawable.alert_info, true, "OK");
					}
				}
			}
			break;
		// Reveals the save link and opens a fresh unlock dialog. A new Dialog is required because
		// addDialogView requests a window feature, which a dialog whose content is already set
		// would reject.
		case 94:
			saveDetails.setVisibility(View.VISIBLE);
			dialog =  new Dialog(this);
			addDialogView();
			break;
		// Checks only that the trimmed dialog text is non-empty. Any non-blank entry unlocks the
		// form, and the text is not compared with anything.
		case 96:
			
			String password= title.getText().toString().trim();
			if(password.length()>0)
			{
				// Dismissing fires the listener set in addDialogView, which also keeps the soft
				// keyboard hidden.
				dialog.dismiss();
				name.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
				name.setText("");
				name.setHint("Enter your email id");
				name.setFocusableInTouchMode(true);

				newPassword.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
				newPassword.setText("");
				newPassword.setHint("Enter new password");
				newPassword.setFocusableInTouchMode(true);

				newPassword1.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
				newPassword1.setText("");
				newPassword1.setHint("Repeat new password");
				newPassword1.setFocusableInTouchMode(true);

				surName.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
				surName.setText("");
				surName.setHint("Enter surname");
				surName.setFocusableInTouchMode(true);

				OldPassword.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
				OldPassword.setText("");
				OldPassword.setHint("Enter old password");
				OldPassword.setFocusableInTouchMode(true);

				emailId.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
				emailId.setText("");
				emailId.setHint("Enter your email-id");
				emailId.setFocusableInTouchMode(true);

				firstEdit.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
				firstEdit.setText("");
				firstEdit.setHint("Address1");
				firstEdit.setFocusableInTouchMode(true);

				secondEdit.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
				secondEdit.setText("");
				secondEdit.setHint("Address2");
				secondEdit.setFocusableInTouchMode(true);

				town.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
				town.setText("");
				town.setHint("Enter your town");
				town.setFocusableInTouchMode(true);

				// country and county are TextViews, so they get click ids and listeners instead of
				// touch focus: tapping them fetches the server lists (ids 107 and 108).
				country.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
				country.setText("");
				country.setGravity(Gravity.CENTER_VERTICAL);
				country.setId(107);
				country.setOnClickListener(this);
				country.setHint("Enter your country");

				county.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
				county.setText("");
				county.setGravity(Gravity.CENTER_VERTICAL);
				county.setId(108);
				county.setOnClickListener(this);
				county.setHint("Enter your county");

				// Postcode becomes editable like the other inputs, even though its row is hidden
				// once Ireland is picked as the country.
				postCode.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
				postCode.setText("");
				postCode.setHint("Enter your postcode");
				postCode.setFocusableInTouchMode(true);

			}
			break;
		// Close image of the dialog: the keyboard is set to stay hidden before dismissing, so it
		// does not reappear over the activity.
		case 97:
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			dialog.dismiss();
			break;
		// The back image and id 81 share this case: the keyboard is hidden first, then normal back
		// handling closes the screen.
		case R.id.reg_top_imgBack:
		case 81:
			getWindow()
					.setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			onBackPressed();
			break;
		// Stores country_code 2 and shows UK as selected (black, 2 percent) with Ireland as the
		// blue alternative (1.5 percent). This matches LoadPreferences' else branch, so the next
		// start shows the same state.
		case 98:
			Editor edit2 = prefs.edit();
			edit2.putInt("country_code", 2);
			edit2.commit();
			addEventView(this, "Country Selected", "UK", null, null);
			isCountry = true;
			countryName.setTextColor(Color.BLACK);
			countryName.setTextSize(!isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(2));
			rebublicOf.setTextColor(Color.rgb(0, 108, 233));
			rebublicOf.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			break;
		// Stores country_code 1 and swaps the styling. This mirrors LoadPreferences' first branch,
		// so the choice survives a restart.
		case 99:
			Editor edit1 = prefs.edit();
			edit1.putInt("country_code", 1);
			edit1.commit();
			addEventView(this, "Country Selected", "Ireland", null, null);
			isCountry = false;
			countryName.setTextColor(Color.rgb(0, 108, 233));
			rebublicOf.setTextSize(!isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(2));
			countryName.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			rebublicOf.setTextColor(Color.BLACK);
			
			break;
		// Flips the flag and logs the new choice. For example, from true it becomes false, and
		// loadPriceSettings then shows Show Price and stores false.
		case 106:
			if(isShowPrice)
			{
				isShowPrice=false;
				addEventView(this, "Price Settings", "Hide Selected", null, null);

			}else{
				addEventView(this, "Price Settings", "Show Selected", null, null);
				isShowPrice=true;
			}
			// Called in both branches, so the label and the stored preference always follow the
			// new flag value.
			loadPriceSettings();
			break;
		// Asks the server for countries; processOnOutput turns the reply into a pick-list.
		case 107:
			executeService(Constants.RequestCode.COUNTRY_LIST, getInputForCountryList());
			break;
		// Fetches counties only while the caption reads county in any case. After a non-Ireland
		// country is picked the caption reads Region, so tapping the field then does nothing.
		case 108:
			if(countyTitle.getText().toString().equalsIgnoreCase("county")){
				executeService(Constants.RequestCode.COUNTY_LIST, getInputForCountyList());
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * The label names what the next tap will do: Hide Price while prices are shown, Show Price
	 * while hidden. It also writes the flag on every call, including the first call from
	 * addContent, where it stores back the value just read.
	 */
	private void loadPriceSettings() {
		if(isShowPrice)
			hidePrice.setText("Hide Price");
		else
			hidePrice.setText("Show Price");
		// commit is synchronous, so the preference is saved before the method returns.
		Editor edit4 = prefs.edit();
		edit4.putBoolean("show_hide_price", isShowPrice);
		edit4.commit();
	}

	/**
	 * Routes replies by request code: COUNTY_LIST and COUNTRY_LIST build pick-lists, and any other
	 * code is handled as the password-change reply.
	 */
	@Override
	public void processOnOutput(String result, Constants.RequestCode requestCode,
			String error) {
		// The parent implementation runs first on every reply, before any branch here.
		super.processOnOutput(result, requestCode, error);
		// County branch: a successful reply appends each Id/Name pair to countyList and opens a
		// chooser that writes the picked name into the county field.
		if(Constants.RequestCode.COUNTY_LIST.equals(requestCode)){
			try {
				// A reply that is not JSON, or that has no status, throws JSONException. In this
				// branch the exception is only printed, so nothing appears on screen.
				JSONObject json = new JSONObject(result);
				String status = json.getString("status");
				// Only a status equal to EMSE00, ignoring case, counts as success; any other
				// status shows the Unknown error toast.
				if(status.equalsIgnoreCase("EMSE00")){
					JSONArray array = json.getJSONArray("data");
					for(int i = 0;i<array.length();i++){
						
						JSONObject obj = array.getJSONObject(i);
						String id  = obj.getString("Id");
						String name = obj.getString("Name");
						
						HashMap<String, String> hm = new HashMap<String, String>();
						hm.put("Id", id);
						hm.put("Name", name);
						
						// Appended to the field, which nothing in this class clears, so a repeated
						// fetch adds new rows after the earlier ones.
						countyList.add(hm);
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(
							SettingsTablet.this);
					builder.setTitle("Choose your county");
					// Adapter class inherited from ActivityManager; it receives the same list the
					// click handler indexes.
					ActivityManager.CountryAdapter cAdapter = new ActivityManager.CountryAdapter(
							countyList);
					
					// The item index from the dialog is a position in countyList, so the picked
					// map's Name goes straight into the county field.
					builder.setAdapter(cAdapter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
									HashMap<String, String> hm1 = countyList
											.get(item);
									String countryName = hm1.get("Name");
									county.setText(countryName);
									county.setTextColor(Color.BLACK);
								}
							}).setOnItemSelectedListener(
							new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(
										AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {

								}

								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {
									System.out
											.println("nothing is selected");
								}
							});
					AlertDialog alert = builder.create();
					alert.show();
				}else {
					Toast.makeText(getApplicationContext(),
							"Unknown error occured", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}else if(Constants.RequestCode.COUNTRY_LIST.equals(requestCode)){
			// Country branch: it parses like the county branch but appends to list, and a pick
			// also reshapes the address rows.
			try {
				JSONObject json = new JSONObject(result);
				String status = json.getString("status");
				if(status.equalsIgnoreCase("EMSE00"))
				{
					JSONArray array = json.getJSONArray("data");
					for(int i = 0;i<array.length();i++){
						
						JSONObject obj = array.getJSONObject(i);
						String id  = obj.getString("Id");
						String name = obj.getString("Name");
						
						HashMap<String, String> hm = new HashMap<String, String>();
						hm.put("Id", id);
						hm.put("Name", name);
						
						list.add(hm);
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(
							SettingsTablet.this);
					builder.setTitle("Choose your country");
					ActivityManager.CountryAdapter cAdapter = new ActivityManager.CountryAdapter(
								list);
					
					builder.setAdapter(cAdapter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
									HashMap<String, String> hm1 = list
											.get(item);
									String countryName = hm1.get("Name");
									country.setText(countryName);
									country.setTextColor(Color.BLACK);
									// Exact case-insensitive match on the name. For example,
									// Ireland hides the postcode row and keeps the County caption,
									// while a name such as Republic of Ireland does not match, so
									// it shows the postcode row and relabels the caption Region.
									if(countryName.equalsIgnoreCase("ireland")){
										postCodeLayout.setVisibility(View.GONE);
										countyTitle.setText("County");
										county.setHint("Enter your county");
									}
									else{
										// For any other country, the county caption becomes
										// Region. This stops case 108 from fetching the county
										// list until the caption reads County again.
										postCodeLayout.setVisibility(View.VISIBLE);
										countyTitle.setText("Region");
										county.setHint("Enter your region");
									}
								}
							}).setOnItemSelectedListener(
							new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(
										AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {

								}

								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {
									System.out
											.println("nothing is selected");
								}
							});
					AlertDialog alert = builder.create();
					alert.show();
				}else {
					Toast.makeText(getApplicationContext(),
							"Unknown error occured", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else
		{
			// Password-change reply: success returns the row to its first state, and failure or an
			// unparsable reply shows a message.
			try {
				JSONObject json = new JSONObject(result);
				String status = json.getString("status");
				// On success the inputs are cleared and hidden and the link reads Change again,
				// which is the gone state case 95 checks before revealing them.
				if (status.equalsIgnoreCase("EMSE00")) {

					addEventView(
							this,
							"Password change",
							"Selected", null, null);
					
					showMessage1("Your password has been updated successfully",
							"Information", R.drawable.alert_info, true, "OK");

					OldPassword.setText("");
					newPassword.setText("");
					newPassword1.setText("");

					OldPassword.setVisibility(View.GONE);
					newPassword.setVisibility(View.GONE);
					newPassword1.setVisibility(View.GONE);

					password.setText("Change");

					prefs.edit();

					// Overwrites the stored SessionKey; a later password change in case 95 sends
					// whatever this key then holds.
					Editor edit = prefs.edit();
					edit.putString("SessionKey", "");
					edit.commit();
					

				} else {
					
					// Any status other than EMSE00 is reported as an authentication failure.
					showMessage1("Authentication failed",
							"Information", R.drawable.alert_info, true, "OK");

				}
			} catch (JSONException e) {
				// Unlike the list branches, a parse failure here is shown to the user before the
				// stack trace is printed.
				showMessage1("Unknown error occured",
						"Information", R.drawable.alert_info, true, "OK");
				e.printStackTrace();
			}		
		}
		
	}

	/**
	 * Fills the field dialog with a grey header holding a caption and a close image (id 97), a
	 * password box assigned to title, and an OK button (id 96). It must run on a freshly created
	 * dialog, as case 94 provides, because of the window-feature request below.
	 */
	private void addDialogView() {
		mainDialogLayout = new LinearLayout(this.getApplicationContext());
		LayoutParams mainLayoutParams = new LayoutParams(10, 10);
		mainDialogLayout.setLayoutParams(mainLayoutParams);
		mainDialogLayout.setOrientation(LinearLayout.VERTICAL);
		mainDialogLayout.setBackgroundColor(Color.parseColor("#cc009ee6"));

		// The feature must be requested before setContentView; Android throws if content is
		// already present.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(mainDialogLayout);
		// Cancelable, so back or an outside tap also dismisses the dialog, and the dismiss
		// listener below hides the keyboard on every path.
		dialog.setCancelable(true);
		
		// Runs on every dismissal, whether from OK, the close image or a cancel, so the keyboard
		// state is reset in one place.
		this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				
				getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}
		});

		// The header bar is 5 percent of the measured side tall, with the caption and close image
		// centred vertically.
		subLayout = new LinearLayout(this.getApplicationContext());
		LayoutParams subLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				!isPortrait ? getWidthByPercentage(5) : getHeightByPercentage(5));
		subLayout.setLayoutParams(subLayoutParams);
		subLayout.setOrientation(LinearLayout.HORIZONTAL);
		subLayout.setGravity(Gravity.CENTER_VERTICAL);
		subLayout.setBackgroundColor(Color.GRAY);
		mainDialogLayout.addView(subLayout);

		TextView enter = new TextView(this.getApplicationContext());
		LayoutParams enterLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		enter.setLayoutParams(enterLayoutParams);
		enter.setText("Enter your password");
		enter.setTextSize(!isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(2));
		enter.setTextColor(Color.BLACK);
		enter.setPadding(!isPortrait ? getWidthByPercentage(2)
				: getHeightByPercentage(2), 0, 0, 0);
		enter.setGravity(Gravity.CENTER_VERTICAL);
		subLayout.addView(enter);

		// Close image, 3 percent square. Its left margin is set after setLayoutParams; the view
		// keeps the same params object, so the change still applies at layout time.
		closeDialog = new ImageView(this.getApplicationContext());
		LayoutParams closeParams = new LayoutParams(
				!isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(3),
				!isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(3));
		closeParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		closeDialog.setLayoutParams(closeParams);
		closeDialog.setImageResource(R.drawable.closebtn);
		closeDialog.setId(97);
		closeDialog.setOnClickListener(this);
		// The 16 percent left margin pushes the close image toward the right end of the header,
		// next to the caption.
		closeParams.leftMargin = !isPortrait ? getWidthByPercentage(16) : getHeightByPercentage(16);
		subLayout.addView(closeDialog);

		// Reassigned on every call, so case 96 always reads the box of the dialog currently shown.
		title = new EditText(this.getApplicationContext());
		LayoutParams dialogLayoutParams = new LayoutParams(
				!isPortrait ? getWidthByPercentage(35) : getHeightByPercentage(35),
				!isPortrait ? getWidthByPercentage(5) : getHeightByPercentage(5));
		title.setLayoutParams(dialogLayoutParams);
		dialogLayoutParams.leftMargin = !isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(3);
		dialogLayoutParams.rightMargin = !isPortrait ? getWidthByPercentage(3) : getHeightByPercentage(3);
		dialogLayoutParams.topMargin = !isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1);
		title.setTextSize(!isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(2));
		title.setHint("Enter Your Password");
		title.setTextColor(Color.BLACK);
		title.setBackgroundResource(R.drawable.round_whiteborder_availability);
		mainDialogLayout.addView(title);

		dialog.setTitle("Enter your password");

		// OK button, centred under the password box; id 96 sends taps to the unlock case, which
		// dismisses only when text was entered.
		Button ok = new Button(this.getApplicationContext());
		LayoutParams okLayoutParams = new LayoutParams(
				!isPortrait ? getWidthByPercentage(10) : getHeightByPercentage(10),
				!isPortrait ? getWidthByPercentage(4) : getHeightByPercentage(4));
		ok.setLayoutParams(okLayoutParams);
		okLayoutParams.topMargin = !isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1);
		okLayoutParams.bottomMargin = !isPortrait ? getWidthByPercentage(1)
				: getHeightByPercentage(1);
		okLayoutParams.gravity = Gravity.CENTER;
		ok.setText("Ok");
		// Listener and id together route the tap to case 96 of onClick.
		ok.setOnClickListener(this);
		ok.setId(96);
		mainDialogLayout.addView(ok);

		// Shown only after all views are attached, so the dialog opens with its full content.
		dialog.show();

	}
	
	/**
	 * Restores the country styling from country_code. Stored value 1 marks Ireland as selected;
	 * any other value, including the default 0 on a first start and the 2 stored for the UK, marks
	 * the UK. For example, a first start shows United Kingdom in black at 2 percent and the
	 * Ireland choice in blue at 1.5 percent.
	 */
	private void LoadPreferences()
	{
		int countryCode=prefs.getInt("country_code", 0);
		if(countryCode==1)
		{
			countryName.setTextColor(Color.rgb(0, 108, 233));
			rebublicOf.setTextSize(!isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(2));
			countryName.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
			rebublicOf.setTextColor(Color.BLACK);
		
		}else
		{
		
			countryName.setTextColor(Color.BLACK);
			countryName.setTextSize(!isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(2));
			rebublicOf.setTextColor(Color.rgb(0, 108, 233));
			rebublicOf.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
		}
	}
}
