/*
 * Builds a scrolling sign-up form entirely in code, checks what the user typed, and sends it as a
 * registration request through the inherited executeService. onCreate lays out a header with a
 * back image, layout and country choices, and a table of account fields, then asks for the country
 * list; processOnOutput fills the country and county lists from their JSON replies and reports the
 * registration outcome. The country picker drives the county field: choosing Ireland hides the
 * postcode row, turns the county box into a picker and fetches counties, while any other country
 * makes it a free-text region with a postcode. The SharedPreferences file backup_key holds the
 * column count and the country code, written when the user taps the radio buttons and the country
 * labels. onClick dispatches on view id, and the save label runs every check before any request
 * goes out.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import com.obnero.obnero.common.Util;
import com.obnero.obnero.util.Constants.RequestCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on members it does not declare, such as isPortrait, getWidthByPercentage,
 * getHeightByPercentage, setTextPixel, the typefaces, executeService, showMessage1 and the screen
 * and event loggers, all inherited from ActivityManager; it also acts as the click listener for
 * the back image, the two country labels and the save label.
 */
public class Registration extends ActivityManager implements OnClickListener {

    /**
     * Root vertical layout, installed as the content view, that holds the blue header bar and the
     * scroll view below it.
     */
    private LinearLayout mainLayout;
    private TextView settings;
    private LinearLayout borderLayout;
    private LinearLayout backLayout;

    /**
     * Country code sent with the registration request; LoadPreferences loads it from the stored
     * "country_code" (0 when unset), a tap on the UK label sets it to 2, and a tap on the Republic
     * of Ireland label sets it to 1.
     */
    private int countryCodeSettings;
    private ImageView imgBack;
    private TextView liveIn;
    private TextView txtUK;
    private TextView txtROI;
    private LinearLayout contentLayout;
    /**
     * The private "backup_key" preferences file, shared by the radio buttons, the country labels
     * and LoadPreferences.
     */
    private SharedPreferences prefs;
    private int country_code;
    /**
     * Static, so each onCreate that builds the form replaces them; each button's touch listener
     * reaches the other through these fields to uncheck it.
     */
    public static RadioButton oneColumn;
    public static RadioButton twoColumn;
    private LinearLayout accountDetail;

    private TextView accountDetails;
    private EditText name;
    private EditText postCode;
    /**
     * Read-only box whose text comes only from the country picker dialog; its text decides whether
     * the county box is a picker or a typed region.
     */
    private EditText country;
    /**
     * Filled by the county picker when Ireland is chosen and typed by hand for other countries; it
     * is mandatory in both cases.
     */
    private EditText county;
    private EditText mobile;
    private EditText landLine;
    /**
     * Row holding the postcode; its visibility is what makes the postcode mandatory, since the
     * save check tests the postcode only while this row is VISIBLE.
     */
    private TableRow postCodeRow;
    /**
     * Shows "County*" or "Region*", and the county click handler also reads this plain text to
     * decide whether to open the picker or allow typing.
     */
    private TextView countyTitle;
    /**
     * Countries from the COUNTRY_LIST reply, one map per entry with keys "Id" and "Name", sorted
     * by name; the country dialog indexes into this same list, so dialog position equals list
     * index.
     */
    private ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    /**
     * Counties from the COUNTY_LIST reply, with lower-case keys "id" and "name"; an empty list
     * means the county picker cannot open yet.
     */
    private ArrayList<HashMap<String, String>> countyList = new ArrayList<HashMap<String, String>>();
    private EditText emailId;
    private EditText newPassword;
    /**
     * Holds the repeated new password; after the match check this is the value sent with the
     * request.
     */
    private EditText OldPassword;
    /**
     * The three address boxes: the first sits in the Address row, and the second and third are
     * stacked in the row below; only the first two are mandatory.
     */
    private EditText firstEdit;
    private EditText secondEdit;
    private EditText thirdEdit;
    private EditText surName;
    /**
     * Email passed in through the intent extra "EMAIL_ID" and used to prefill the email box.
     */
    String myEmailID = "";

    @Override
    protected void onStart() {
        super.onStart();

        addScreenView(this, "Registration screen");
    }

    /**
     * Builds the whole form and starts the country list request; the UI is only built when this
     * instance was not merely brought to the front.
     */
    @Override
    @SuppressLint("RtlHardcoded")
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        int flag = intent.getFlags();
        // An instance already exists and was only brought to the front
        if ((flag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Closing this copy leaves the existing instance on screen instead of stacking a
            // second form over it.
            finish();
        } else {
            // The launching intent must carry extras, since getExtras returns null when there are
            // none and the next line would then fail; a missing "EMAIL_ID" key only yields null.
            Bundle extras = getIntent().getExtras();
            myEmailID = extras.getString("EMAIL_ID");

            mainLayout = new LinearLayout(getApplicationContext());
            mainLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            mainLayout.setBackgroundColor(Color.rgb(242, 242, 242));
            setContentView(mainLayout);
            prefs = getSharedPreferences("backup_key", MODE_PRIVATE);
            // Read once here, and 0 when nothing has been stored yet.
            country_code = prefs.getInt("country_code", 0);

            addScreenView(this, "Registration screen");

            borderLayout = new LinearLayout(getApplicationContext());
            borderLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            borderLayout.setOrientation(LinearLayout.HORIZONTAL);
            borderLayout.setBackgroundColor(Color.parseColor("#cc009ee6"));
            mainLayout.addView(borderLayout);

            // The header content comes from the layout_top_back resource, inflated without
            // attaching so it can then be added to the blue bar explicitly.
            LayoutInflater inflaterTop = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View TopView = inflaterTop.inflate(R.layout.layout_top_back, borderLayout, false);

            borderLayout.addView(TopView);
            // The back image is found inside the inflated header, and its resource id is the first
            // case in onClick.
            imgBack = (ImageView) borderLayout.findViewById(R.id.reg_top_imgBack);
            imgBack.setOnClickListener(this);

            ScrollView mainScrollView = new ScrollView(getApplicationContext());
            mainScrollView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mainScrollView.setVerticalScrollBarEnabled(false);
            mainScrollView.setPadding(0, 0, 10, 0);

            // Returning false lets the scroll view still handle the touch, so dragging scrolls as
            // usual while any touch also dismisses the keyboard.
            mainScrollView.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
                    return false;

                }
            });
            mainLayout.addView(mainScrollView);

            contentLayout = new LinearLayout(getApplicationContext());
            LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            contentLayout.setLayoutParams(contentLayoutParams);
            // Sizes follow one pattern throughout: in landscape a percentage of the width, in
            // portrait a percentage of the height, so spacing scales with the shorter screen side
            // in each orientation.
            contentLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(4.0) : getHeightByPercentage(5.0), 0, 0);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            mainScrollView.addView(contentLayout);

            settings = new TextView(getApplicationContext());
            LinearLayout.LayoutParams settingLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            settings.setTextSize(setTextPixel(settings, 25));
            settingLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(2.0) : getHeightByPercentage(2.0), !isPortrait ? getWidthByPercentage(2.0) : getHeightByPercentage(2.0), 0, 0);
            settings.setLayoutParams(settingLayoutParams);
            settings.setText("Registration");
            settings.setTypeface(tfOpensans);
            settings.setTextColor(Color.BLACK);
            settings.setSingleLine();

            contentLayout.addView(settings);

            LinearLayout toggleLayout = new LinearLayout(getApplicationContext());
            LinearLayout.LayoutParams toggleLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            toggleLayoutParams.setMargins(0, !isPortrait ? getWidthByPercentage(2.0) : getHeightByPercentage(2.0), 0, 0);
            toggleLayout.setLayoutParams(toggleLayoutParams);
            toggleLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.addView(toggleLayout);

            TextView layout = new TextView(getApplicationContext());
            LinearLayout.LayoutParams layoutLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(2.0) : getHeightByPercentage(2.0), 0, 0, 0);
            layout.setLayoutParams(layoutLayoutParams);
            layout.setTextSize(setTextPixel(layout, 20));
            layout.setText("Layout");
            layout.setTypeface(tfOpensans);
            layout.setTextColor(Color.BLACK);
            toggleLayout.addView(layout);


            // First of two radio buttons that store the preferred column count; they are not in a
            // RadioGroup, so each one's touch listener unchecks the other.
            oneColumn = new RadioButton(getApplicationContext());
            LinearLayout.LayoutParams oneColumnLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            oneColumnLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(2.0) : getHeightByPercentage(2.0), !isPortrait ? getWidthByPercentage(2.0) : getHeightByPercentage(2.0), 0, 0);
            oneColumn.setLayoutParams(oneColumnLayoutParams);
            oneColumn.setText("One column");
            oneColumn.setTextSize(setTextPixel(oneColumn, 15));
            oneColumn.setTextColor(Color.BLACK);
            oneColumn.setPadding(!isPortrait ? getWidthByPercentage(1.0) : getHeightByPercentage(1.0), 0, 0, 0);
            oneColumn.setTypeface(tfOpensans);

            // Called for every touch event on the button (press, move, release), so the value is
            // committed on each; returning false leaves the RadioButton's own click handling to
            // check itself.
            oneColumn.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Editor editColums = prefs.edit();
                    // Writes 1 under "column_count" in the shared preferences file.
                    editColums.putInt("column_count", 1);
                    editColums.commit();

                    twoColumn.setChecked(false);

                    return false;
                }
            });
            toggleLayout.addView(oneColumn);
            // Starts checked whatever "column_count" holds, because the stored value is never read
            // back here.
            oneColumn.setChecked(true);

            twoColumn = new RadioButton(getApplicationContext());
            LinearLayout.LayoutParams twoColumnLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            twoColumnLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(2.0) : getHeightByPercentage(2.0), !isPortrait ? getWidthByPercentage(1.0) : getHeightByPercentage(1.0), 0, 0);
            twoColumn.setLayoutParams(twoColumnLayoutParams);


            twoColumn.setText("Two column");
            twoColumn.setTextSize(setTextPixel(twoColumn, 15));
            twoColumn.setTextColor(Color.BLACK);
            twoColumn.setPadding(!isPortrait ? getWidthByPercentage(1.0) : getHeightByPercentage(1.0), 0, 0, 0);
            twoColumn.setTypeface(tfOpensans);


            // Mirror of the one-column listener: writes 2 under "column_count" and unchecks the
            // one-column button.
            twoColumn.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Editor editColums = prefs.edit();
                    editColums.putInt("column_count", 2);
                    editColums.commit();

                    oneColumn.setChecked(false);
                    return false;
                }
            });

            toggleLayout.addView(twoColumn);

            LinearLayout tempLayout = new LinearLayout(getApplicationContext());
            tempLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            tempLayout.setOrientation(LinearLayout.HORIZONTAL);

            liveIn = new TextView(getApplicationContext());
            LinearLayout.LayoutParams liveInLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            liveIn.setTextSize(setTextPixel(liveIn, 20));
            liveInLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(2.0) : getHeightByPercentage(2.0), !isPortrait ? getWidthByPercentage(2.0) : getHeightByPercentage(2.0), 0, 0);
            liveIn.setLayoutParams(liveInLayoutParams);
            liveIn.setText("I live in");
            liveIn.setTypeface(tfOpensans);
            liveIn.setTextColor(Color.BLACK);
            liveIn.setSingleLine();
            contentLayout.addView(liveIn);

            // Country label for the United Kingdom; its id 98 routes taps to the matching case in
            // onClick, which stores country code 2.
            txtUK = new TextView(getApplicationContext());
            LinearLayout.LayoutParams countryNameLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            txtUK.setTextSize(setTextPixel(txtUK, 15));
            countryNameLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(2.0) : getHeightByPercentage(2.0), !isPortrait ? getWidthByPercentage(2.0) : getHeightByPercentage(2.0), 0, 0);
            txtUK.setLayoutParams(countryNameLayoutParams);
            txtUK.setText("United Kingdom");
            txtUK.setId(98);
            txtUK.setOnClickListener(this);
            txtUK.setTextColor(Color.BLACK);
            txtUK.setTypeface(tfOpensans);
            txtUK.setSingleLine();
            contentLayout.addView(txtUK);

            // Label for the Republic of Ireland; id 99 routes taps to onClick, which stores
            // country code 1.
            txtROI = new TextView(getApplicationContext());
            LinearLayout.LayoutParams rebublicOfLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            txtROI.setTextSize(setTextPixel(txtROI, 15));
            rebublicOfLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(2.0) : getHeightByPercentage(2.0), !isPortrait ? getWidthByPercentage(2.0) : getHeightByPercentage(2.0), 0, 0);
            txtROI.setLayoutParams(rebublicOfLayoutParams);
            txtROI.setText("Republic of Ireland");
            txtROI.setTextColor(Color.BLACK);
            txtROI.setId(99);
            txtROI.setOnClickListener(this);
            txtROI.setTypeface(tfOpensans);
            txtROI.setSingleLine();

            contentLayout.addView(txtROI);
            // Has to run after both country labels exist, because it restyles them from the stored
            // country code.
            LoadPreferences();

            accountDetail = new LinearLayout(getApplicationContext());
            accountDetail.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            accountDetail.setOrientation(LinearLayout.HORIZONTAL);
            contentLayout.addView(accountDetail);

            accountDetails = new TextView(getApplicationContext());
            LinearLayout.LayoutParams accountDetailsLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            accountDetails.setTextSize(setTextPixel(accountDetails, 20));
            accountDetailsLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(2.0) : getHeightByPercentage(2.0), !isPortrait ? getWidthByPercentage(2.0) : getHeightByPercentage(5.0), 0, 0);
            accountDetails.setLayoutParams(accountDetailsLayoutParams);
            accountDetails.setText("Account details");
            accountDetails.setTextColor(Color.BLACK);
            accountDetails.setTypeface(tfOpensans);
            accountDetails.setSingleLine();
            accountDetail.addView(accountDetails);

            // Table holding every account row: each row has a title in the first cell and either a
            // field or a nested table of fields in the second.
            TableLayout emailLayout = new TableLayout(getApplicationContext());
            emailLayout.setLayoutParams(new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            contentLayout.addView(emailLayout);

            TableRow emailrow = new TableRow(this);
            TableLayout.LayoutParams emailrowLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            emailrowLayoutParams.topMargin = getHeightByPercentage(2.0);
            emailrowLayoutParams.leftMargin = getHeightByPercentage(3.0);
            emailrow.setLayoutParams(emailrowLayoutParams);
            emailLayout.addView(emailrow);

            TableRow.LayoutParams emailLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            TextView email = new TextView(getApplicationContext());
            email.setTextSize(setTextPixel(email, 15));
            email.setLayoutParams(emailLayoutParams);
            // The title is HTML with a small red asterisk marking the field as mandatory; as plain
            // text it reads "Email*".
            email.setText(Html.fromHtml("Email<small><font color='red'>*</font></small>"), BufferType.SPANNABLE);
            email.setTypeface(tfOpensansSemiBold);
            email.setTextColor(Color.BLACK);
            email.setSingleLine();
            emailrow.addView(email);

            emailId = new EditText(getApplicationContext());
            // Width is 30% of screen height in both orientations; the height follows the usual
            // landscape and portrait rule.
            TableRow.LayoutParams emailIdLayoutParams = new TableRow.LayoutParams(getHeightByPercentage(30.0), !isPortrait ? (getWidthByPercentage(10.0))
                    : getHeightByPercentage(5.0));
            emailId.setLayoutParams(emailIdLayoutParams);
            emailId.setTextSize(setTextPixel(emailId, 15));
            emailIdLayoutParams.leftMargin = (int) getHeightByPercentage(2.0);
            emailIdLayoutParams.rightMargin = (int) getHeightByPercentage(5.0);
            emailId.setImeOptions(EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            emailId.setTextColor(Color.BLACK);
            emailId.setHintTextColor(Color.GRAY);
            emailId.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
            emailId.setPadding(10, 0, 10, 0);
            emailId.setGravity(Gravity.CENTER_VERTICAL);
            emailId.setTypeface(tfOpensans);
            emailId.setSingleLine();
            // Prefills the email passed in by the caller; the user can still edit it, and the
            // edited text is what gets validated and sent.
            emailId.setText(myEmailID);
            emailrow.addView(emailId);

            TableRow passwordrow = new TableRow(this);
            TableLayout.LayoutParams passwordrowLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            passwordrowLayoutParams.leftMargin = getHeightByPercentage(3.0);
            passwordrowLayoutParams.topMargin = getHeightByPercentage(3.0);
            passwordrow.setLayoutParams(passwordrowLayoutParams);
            emailLayout.addView(passwordrow);

            TextView passwordTitle = new TextView(getApplicationContext());
            TableRow.LayoutParams passwordTitleLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            passwordTitle.setTextSize(setTextPixel(passwordTitle, 15));
            passwordTitle.setLayoutParams(passwordTitleLayoutParams);
            passwordTitle.setText(Html.fromHtml("Password<small><font color='red'>*</font></small>"), BufferType.SPANNABLE);
            passwordTitle.setTextColor(Color.BLACK);
            passwordTitle.setTypeface(tfOpensansSemiBold);
            passwordTitle.setSingleLine();
            passwordrow.addView(passwordTitle);

            // A nested table stacks the two password boxes vertically inside the second cell of
            // the password row.
            TableLayout passwordLayout = new TableLayout(getApplicationContext());
            passwordLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            passwordrow.addView(passwordLayout);

            newPassword = new EditText(getApplicationContext());
            TableLayout.LayoutParams newpasswordLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                    !isPortrait ? (getWidthByPercentage(6.0)) : getHeightByPercentage(5.0));
            newPassword.setTextSize(setTextPixel(newPassword, 15));
            newpasswordLayoutParams.setMargins(getHeightByPercentage(2.0), 0, getHeightByPercentage(5.0), 0);
            newPassword.setLayoutParams(newpasswordLayoutParams);
            // setFocusableInTouchMode(true) two lines below also makes the view focusable, so the
            // box ends up taking focus on touch; the same pair recurs on the other text boxes.
            newPassword.setFocusable(false);
            newPassword.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            newPassword.setFocusableInTouchMode(true);
            newPassword.setPadding(10, 0, 10, 0);
            newPassword.setHintTextColor(Color.GRAY);
            newPassword.setSingleLine();
            newPassword.setTextColor(Color.BLACK);
            newPassword.setBackgroundColor(Color.TRANSPARENT);
            newPassword.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
            newPassword.setTypeface(tfOpensans);
            newPassword.setHint("new password");
            // Replaces the input type set above, so the text is masked as a password.
            newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordLayout.addView(newPassword);

            // Second password box for the repeat entry; the save step requires it to equal the
            // first after trimming.
            OldPassword = new EditText(getApplicationContext());
            TableLayout.LayoutParams OldPasswordLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                    !isPortrait ? (getWidthByPercentage(6.0)) : getHeightByPercentage(5.0));
            OldPassword.setTextSize(setTextPixel(OldPassword, 15));
            OldPasswordLayoutParams.topMargin = (int) getHeightByPercentage(2.0);
            OldPasswordLayoutParams.leftMargin = (int) getHeightByPercentage(2.0);
            OldPasswordLayoutParams.rightMargin = (int) getHeightByPercentage(5.0);
            OldPassword.setLayoutParams(OldPasswordLayoutParams);
            OldPassword.setTextColor(Color.BLACK);
            OldPassword.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            OldPassword.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
            OldPassword.setGravity(Gravity.CENTER_VERTICAL);
            OldPassword.setPadding(10, 0, 10, 0);
            OldPassword.setFocusable(false);
            OldPassword.setFocusableInTouchMode(true);
            OldPassword.setSingleLine();
            OldPassword.setTypeface(tfOpensans);
            OldPassword.setHintTextColor(Color.GRAY);
            OldPassword.setHint("repeat new password");
            OldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordLayout.addView(OldPassword);


            TableRow nameRow = new TableRow(this);
            TableLayout.LayoutParams nameRowLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            nameRowLayoutParams.topMargin = getHeightByPercentage(3.0);
            nameRowLayoutParams.leftMargin = getHeightByPercentage(3.0);
            nameRow.setLayoutParams(nameRowLayoutParams);
            emailLayout.addView(nameRow);

            TextView nameTitle = new TextView(getApplicationContext());
            TableRow.LayoutParams nameTitleLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            nameTitle.setTextSize(setTextPixel(nameTitle, 15));
            nameTitle.setLayoutParams(nameTitleLayoutParams);
            nameTitle.setText(Html.fromHtml("Name<small><font color='red'>*</font></small>"), BufferType.SPANNABLE);
            nameTitle.setTextColor(Color.BLACK);
            nameTitle.setTypeface(tfOpensansSemiBold);
            nameTitle.setSingleLine();
            nameRow.addView(nameTitle);

            TableLayout nameLayout = new TableLayout(getApplicationContext());
            nameLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            nameRow.addView(nameLayout);

            // First-name box, placed in its own nested table like the password boxes so it fills
            // the rest of the row.
            name = new EditText(getApplicationContext());
            TableLayout.LayoutParams nameLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, !isPortrait ? (getWidthByPercentage(10.0))
                    : getHeightByPercentage(5.0));
            name.setTextSize(setTextPixel(name, 15));
            nameLayoutParams.leftMargin = (int) getHeightByPercentage(2.0);
            nameLayoutParams.rightMargin = (int) getHeightByPercentage(5.0);
            name.setLayoutParams(nameLayoutParams);
            name.setFocusable(false);
            name.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            name.setFocusableInTouchMode(true);
            name.setTextColor(Color.BLACK);
            name.setPadding(10, 0, 10, 0);
            name.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
            name.setGravity(Gravity.CENTER_VERTICAL);
            name.setTypeface(tfOpensans);
            name.setSingleLine();
            nameLayout.addView(name);

            TableRow surNameRow = new TableRow(this);
            TableLayout.LayoutParams surNameRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            surNameRowParams.topMargin = getHeightByPercentage(3.0);
            surNameRowParams.leftMargin = getHeightByPercentage(3.0);
            surNameRow.setLayoutParams(surNameRowParams);
            emailLayout.addView(surNameRow);

            TextView surNameLayoutTitle = new TextView(getApplicationContext());
            TableRow.LayoutParams surNameLayoutTitleParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            surNameLayoutTitle.setTextSize(setTextPixel(surNameLayoutTitle, 15));
            surNameLayoutTitle.setLayoutParams(surNameLayoutTitleParams);
            surNameLayoutTitle.setText(Html.fromHtml("Surname<small><font color='red'>*</font></small>"), BufferType.SPANNABLE);
            surNameLayoutTitle.setTextColor(Color.BLACK);
            surNameLayoutTitle.setTypeface(tfOpensansSemiBold);
            surNameLayoutTitle.setSingleLine();
            surNameRow.addView(surNameLayoutTitle);

            TableLayout surNameLayout = new TableLayout(getApplicationContext());
            surNameLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            surNameRow.addView(surNameLayout);

            // Surname box, mandatory like the first name.
            surName = new EditText(getApplicationContext());
            TableLayout.LayoutParams surNameLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, !isPortrait ? (getWidthByPercentage(4.0))
                    : getHeightByPercentage(5.0));
            surName.setTextSize(setTextPixel(surName, 15));
            surNameLayoutParams.leftMargin = (int) getHeightByPercentage(2.0);
            surNameLayoutParams.rightMargin = (int) getHeightByPercentage(5.0);
            surName.setLayoutParams(surNameLayoutParams);
            surName.setTextColor(Color.BLACK);
            surName.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            surName.setPadding(10, 0, 10, 0);
            surName.setSingleLine();
            surName.setFocusable(false);
            surName.setFocusableInTouchMode(true);
            surName.setBackgroundColor(Color.TRANSPARENT);
            surName.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
            surName.setTypeface(tfOpensans);
            surNameLayout.addView(surName);

            TableRow addressRow = new TableRow(this);
            TableLayout.LayoutParams addressRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            addressRowParams.leftMargin = getHeightByPercentage(3.0);
            addressRowParams.topMargin = getHeightByPercentage(3.0);
            addressRow.setLayoutParams(addressRowParams);
            emailLayout.addView(addressRow);

            TextView addressTitle = new TextView(getApplicationContext());
            TableRow.LayoutParams addressTitleTitleParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            addressTitle.setTextSize(setTextPixel(addressTitle, 15));
            addressTitle.setLayoutParams(addressTitleTitleParams);
            addressTitle.setText(Html.fromHtml("Address<small><font color='red'>*</font></small>"), BufferType.SPANNABLE);
            addressTitle.setTextColor(Color.BLACK);
            addressTitle.setTypeface(tfOpensansSemiBold);
            addressTitle.setSingleLine();
            addressRow.addView(addressTitle);


            TableLayout address1Layout = new TableLayout(getApplicationContext());
            address1Layout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            addressRow.addView(address1Layout);

            // First address line, mandatory.
            firstEdit = new EditText(getApplicationContext());
            TableLayout.LayoutParams firstEditLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, !isPortrait ? (getWidthByPercentage(4.0))
                    : getHeightByPercentage(5.0));
            firstEdit.setLayoutParams(firstEditLayoutParams);
            firstEdit.setTextColor(Color.BLACK);
            firstEditLayoutParams.leftMargin = (int) getHeightByPercentage(2.0);
            firstEditLayoutParams.rightMargin = (int) getHeightByPercentage(5.0);
            firstEdit.setPadding(10, 0, 10, 0);
            firstEdit.setSingleLine();
            firstEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            firstEdit.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
            firstEdit.setFocusable(false);
            firstEdit.setFocusableInTouchMode(true);
            firstEdit.setTextSize(setTextPixel(firstEdit, 15));
            firstEdit.setTypeface(tfOpensans);
            address1Layout.addView(firstEdit);

            // Row for the second and third address lines; its title shows only the red asterisk,
            // so the two lines read as part of the Address entry above.
            TableRow address2Row = new TableRow(this);
            TableLayout.LayoutParams address2RowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            address2RowParams.leftMargin = getHeightByPercentage(3.0);
            address2RowParams.topMargin = getHeightByPercentage(2.0);
            address2Row.setLayoutParams(address2RowParams);
            emailLayout.addView(address2Row);

            TextView address2Title = new TextView(getApplicationContext());
            TableRow.LayoutParams address2TitleTitleParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            address2Title.setTextSize(setTextPixel(address2Title, 15));
            addressTitle.setLayoutParams(address2TitleTitleParams);
            address2Title.setGravity(Gravity.RIGHT);
            address2Title.setText(Html.fromHtml("<small><font color='red'>*</font></small>"), BufferType.SPANNABLE);
            address2Title.setTextColor(Color.BLACK);
            address2Title.setTypeface(tfOpensansSemiBold);
            address2Title.setSingleLine();
            address2Row.addView(address2Title);

            TableLayout address2Layout = new TableLayout(getApplicationContext());
            address2Layout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            address2Row.addView(address2Layout);

            // Second address line, also mandatory in the save checks.
            secondEdit = new EditText(getApplicationContext());
            TableLayout.LayoutParams secondEditLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, !isPortrait ? (getWidthByPercentage(4.0))
                    : getHeightByPercentage(5.0));
            secondEditLayoutParams.leftMargin = (int) getHeightByPercentage(2.0);
            secondEditLayoutParams.rightMargin = (int) getHeightByPercentage(5.0);
            secondEdit.setLayoutParams(secondEditLayoutParams);
            secondEdit.setFocusable(false);
            secondEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            secondEdit.setFocusableInTouchMode(true);
            secondEdit.setTextSize(setTextPixel(secondEdit, 15));
            secondEdit.setPadding(10, 0, 10, 0);
            secondEdit.setTextColor(Color.BLACK);
            secondEdit.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
            secondEdit.setGravity(Gravity.CENTER_VERTICAL);
            secondEdit.setTypeface(tfOpensans);
            secondEdit.setSingleLine();
            address2Layout.addView(secondEdit);


            // Third address line, added to the same nested table under the second with a top gap;
            // it is optional and sent as typed, even empty.
            thirdEdit = new EditText(getApplicationContext());
            TableLayout.LayoutParams thirdEditLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, !isPortrait ? (getWidthByPercentage(4.0))
                    : getHeightByPercentage(5.0));
            thirdEditLayoutParams.topMargin = (int) getHeightByPercentage(2.0);
            thirdEditLayoutParams.leftMargin = (int) getHeightByPercentage(2.0);
            thirdEditLayoutParams.rightMargin = (int) getHeightByPercentage(5.0);
            thirdEdit.setLayoutParams(thirdEditLayoutParams);
            thirdEdit.setFocusable(false);
            thirdEdit.setFocusableInTouchMode(true);
            thirdEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            thirdEdit.setTextSize(setTextPixel(thirdEdit, 15));
            thirdEdit.setPadding(10, 0, 10, 0);
            thirdEdit.setTextColor(Color.BLACK);
            thirdEdit.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
            thirdEdit.setGravity(Gravity.CENTER_VERTICAL);
            thirdEdit.setTypeface(tfOpensans);
            thirdEdit.setSingleLine();
            address2Layout.addView(thirdEdit);

            TableRow countryRow = new TableRow(this);
            TableLayout.LayoutParams countryRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            countryRowParams.leftMargin = getHeightByPercentage(3.0);
            countryRowParams.topMargin = getHeightByPercentage(3.0);
            countryRow.setLayoutParams(countryRowParams);
            emailLayout.addView(countryRow);

            TextView countryTitle = new TextView(getApplicationContext());
            TableRow.LayoutParams countryTitleParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            countryTitle.setTextSize(setTextPixel(countryTitle, 15));
            countryTitle.setLayoutParams(countryTitleParams);
            countryTitle.setText(Html.fromHtml("Country<small><font color='red'>*</font></small>"), BufferType.SPANNABLE);
            countryTitleParams.gravity = Gravity.CENTER_VERTICAL;
            countryTitle.setTypeface(tfOpensansSemiBold);
            countryTitle.setTextColor(Color.BLACK);
            countryTitle.setSingleLine();
            countryRow.addView(countryTitle);

            // Country box that acts as a button: it opens a dialog listing the fetched countries
            // instead of taking typed input.
            country = new EditText(getApplicationContext());
            country.setGravity(Gravity.CENTER_VERTICAL);
            TableRow.LayoutParams countryParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, !isPortrait ? (getWidthByPercentage(10.0))
                    : getHeightByPercentage(5.0));
            country.setTextSize(setTextPixel(country, 15));
            countryParams.leftMargin = (int) getHeightByPercentage(2.0);
            countryParams.rightMargin = (int) getHeightByPercentage(5.0);
            country.setLayoutParams(countryParams);
            // With both focus flags false and the cursor hidden, a tap never brings up the
            // keyboard and reaches the click listener instead.
            country.setFocusable(false);
            country.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            country.setFocusableInTouchMode(false);
            country.setCursorVisible(false);
            country.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
            country.setTextColor(Color.BLACK);
            country.setTypeface(tfOpensans);
            country.setId(112);
            // Has its own anonymous listener, so the id 112 set above does not go through the
            // activity's onClick.
            country.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    AlertDialog.Builder builder = new Builder(Registration.this);

                    builder.setTitle("Choose your country");
                    // If the country list reply has not arrived yet, or failed, the dialog opens
                    // with no entries, since it reads the same list.
                    builder.setAdapter(new CountryAdapter(list), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            // The picked position is used directly as an index into list, which
                            // holds because the adapter was built from that list.
                            String countryName = list.get(item).get("Name");
                            country.setText(countryName);
                            // Clears the old county or region whenever a country is picked, so a
                            // county from one country cannot be sent with another.
                            county.setText("");
                            country.setTextColor(Color.BLACK);

                            // Ireland uses a county list instead of a postcode
                            if (countryName.equalsIgnoreCase("ireland")) {
                                postCodeRow.setVisibility(View.GONE);
                                countyTitle.setText(Html.fromHtml("County<small><font color='red'>*</font></small>"), BufferType.SPANNABLE);
                                // Fetches counties only when none are held yet, so switching to
                                // Ireland several times sends only one request from here.
                                if (countyList.size() <= 0)
                                    executeService(RequestCode.COUNTY_LIST, getInputForCountyList());
                                // Keeps the county box from taking focus so a tap goes to its
                                // click listener, which opens the county picker.
                                county.setFocusableInTouchMode(false);
                            } else {

                                // For other countries the county box becomes an ordinary typed
                                // field titled Region, and the postcode row returns with an empty
                                // box.
                                county.setFocusableInTouchMode(true);
                                countyTitle.setText(Html.fromHtml("Region<small><font color='red'>*</font></small>"), BufferType.SPANNABLE);
                                postCodeRow.setVisibility(View.VISIBLE);
                                postCode.setText("");
                            }

                        }
                    }).setOnItemSelectedListener(new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> arg0,
                                                   View arg1, int arg2, long arg3) {

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                            System.out.println("nothing is selected");

                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
            country.setPadding(10, 0, 10, 0);
            country.setGravity(Gravity.CENTER_VERTICAL);
            countryRow.addView(country);

            // Created after the country listener is defined, but the listener only runs on a tap,
            // by which time this field is set.
            postCodeRow = new TableRow(this);
            TableLayout.LayoutParams postCodeRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            postCodeRowParams.topMargin = getHeightByPercentage(3.0);
            postCodeRowParams.leftMargin = getHeightByPercentage(3.0);
            postCodeRow.setLayoutParams(postCodeRowParams);
            emailLayout.addView(postCodeRow);

            TextView postCodeLayoutTitle = new TextView(getApplicationContext());
            TableRow.LayoutParams postCodeLayoutTitleParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            postCodeLayoutTitle.setTextSize(setTextPixel(postCodeLayoutTitle, 15));
            postCodeLayoutTitle.setLayoutParams(postCodeLayoutTitleParams);
            postCodeLayoutTitle.setText(Html.fromHtml("Postcode<small><font color='red'>*</font></small>"), BufferType.SPANNABLE);
            postCodeLayoutTitleParams.gravity = Gravity.CENTER_VERTICAL;
            postCodeLayoutTitle.setTypeface(tfOpensansSemiBold);
            postCodeLayoutTitle.setTextColor(Color.BLACK);
            postCodeLayoutTitle.setSingleLine();
            postCodeRow.addView(postCodeLayoutTitle);

            // Postcode box; it is checked only while its row is visible, that is, when the country
            // is not Ireland.
            postCode = new EditText(getApplicationContext());
            TableRow.LayoutParams postCodeParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, !isPortrait ? (getWidthByPercentage(10.0))
                    : getHeightByPercentage(5.0));
            postCode.setTextSize(setTextPixel(postCode, 15));
            postCodeParams.leftMargin = (int) getHeightByPercentage(2.0);
            postCodeParams.rightMargin = (int) getHeightByPercentage(5.0);
            postCode.setLayoutParams(postCodeParams);
            postCode.setFocusable(false);
            postCode.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            postCode.setFocusableInTouchMode(true);

            postCode.setTypeface(tfOpensans);
            postCode.setTextColor(Color.BLACK);
            postCode.setGravity(Gravity.CENTER_VERTICAL);
            postCode.setPadding(10, 0, 10, 0);
            postCode.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
            postCode.setSingleLine();
            postCodeRow.addView(postCode);

            TableRow countyRow = new TableRow(this);
            TableLayout.LayoutParams countyRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            countyRowParams.leftMargin = getHeightByPercentage(3.0);
            countyRowParams.topMargin = getHeightByPercentage(3.0);
            countyRow.setLayoutParams(countyRowParams);
            emailLayout.addView(countyRow);

            // Starts as "County*", so before any country is chosen a tap on the county box takes
            // the picker branch and, with no counties loaded, asks for a country first.
            countyTitle = new TextView(getApplicationContext());
            TableRow.LayoutParams countyTitleParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            countyTitle.setTextSize(setTextPixel(countyTitle, 15));
            countyTitle.setLayoutParams(countyTitleParams);
            // Immediately overwritten by the HTML title on the next line, whose plain text
            // "County*" is what the county click handler compares against.
            countyTitle.setText("County");
            countyTitle.setText(Html.fromHtml("County<small><font color='red'>*</font></small>"), BufferType.SPANNABLE);
            countyTitle.setGravity(Gravity.CENTER_VERTICAL);
            countyTitle.setTextColor(Color.BLACK);
            countyTitle.setSingleLine();
            countyTitle.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            countyTitle.setTypeface(tfOpensansSemiBold);
            countyRow.addView(countyTitle);

            county = new EditText(getApplicationContext());
            TableRow.LayoutParams countyParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, !isPortrait ? (getWidthByPercentage(10.0))
                    : getHeightByPercentage(5.0));
            county.setTextSize(setTextPixel(county, 15));
            countyParams.leftMargin = (int) getHeightByPercentage(2.0);
            countyParams.rightMargin = (int) getHeightByPercentage(5.0);
            county.setLayoutParams(countyParams);
            // Starts neither focusable nor touch-focusable, so the first tap reaches the click
            // listener rather than opening the keyboard.
            county.setFocusable(false);
            county.setFocusableInTouchMode(false);
            county.setTextColor(Color.BLACK);
            county.setPadding(10, 0, 10, 0);
            county.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            county.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
            county.setGravity(Gravity.CENTER_VERTICAL);
            county.setTypeface(tfOpensans);
            county.setSingleLine();
            countyRow.addView(county);

            // Decides the county box's mode on each tap from the title text: picker for "County*",
            // typing for anything else.
            county.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The title reads "County*" only when a picker-backed county is expected
                    if (countyTitle.getText().toString().equalsIgnoreCase("County*")) {

                        // The picker opens only once counties are loaded; otherwise a toast asks
                        // for a country, because counties are fetched only after Ireland is
                        // picked.
                        if (countyList.size() > 0) {
                            hideSoftKeyboard();
                            // Keeps the box non-editable so later taps also land here and reopen
                            // the picker.
                            county.setFocusableInTouchMode(false);
                            AlertDialog.Builder builder = new Builder(Registration.this);

                            builder.setTitle("Choose your county");
                            builder.setAdapter(new CountyAdapter(countyList), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int item) {
                                    // Reads the lower-case "name" key, matching what the
                                    // COUNTY_LIST parser stores; positions match because the
                                    // adapter wraps countyList.
                                    String countryName = countyList.get(item).get("name");
                                    county.setText(countryName);
                                    county.setTextColor(Color.BLACK);

                                }
                            }).setOnItemSelectedListener(new OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> arg0,
                                                           View arg1, int arg2, long arg3) {

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {
                                    System.out.println("nothing is selected");

                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                        } else
                            Toast.makeText(Registration.this, "Please choose your country", Toast.LENGTH_SHORT).show();

                    } else {
                        // In region mode, turns touch focus back on so the user can type; this
                        // also covers a box that was left in picker mode earlier.
                        county.setFocusableInTouchMode(true);
                    }
                }
            });

            TableRow mobileRow = new TableRow(this);
            TableLayout.LayoutParams mobileRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            mobileRowParams.leftMargin = getHeightByPercentage(3.0);
            mobileRowParams.topMargin = getHeightByPercentage(3.0);
            mobileRow.setLayoutParams(mobileRowParams);
            emailLayout.addView(mobileRow);

            TextView mobileTitle = new TextView(getApplicationContext());
            TableRow.LayoutParams mobileTitleParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            mobileTitle.setTextSize(setTextPixel(mobileTitle, 15));
            mobileTitle.setLayoutParams(mobileTitleParams);
            mobileTitle.setText(Html.fromHtml("Mobile<small><font color='red'>*</font></small>"), BufferType.SPANNABLE);
            mobileTitle.setGravity(Gravity.CENTER_VERTICAL);
            mobileTitle.setTextColor(Color.BLACK);
            mobileTitle.setSingleLine();
            mobileTitle.setTypeface(tfOpensansSemiBold);
            mobileRow.addView(mobileTitle);

            // Mobile number box, mandatory; the phone input class brings up a numeric keypad.
            mobile = new EditText(getApplicationContext());
            TableRow.LayoutParams mobileParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, !isPortrait ? (getWidthByPercentage(10.0))
                    : getHeightByPercentage(5.0));
            mobile.setTextSize(setTextPixel(mobile, 15));
            mobileParams.leftMargin = (int) getHeightByPercentage(2.0);
            mobileParams.rightMargin = (int) getHeightByPercentage(5.0);
            mobile.setLayoutParams(mobileParams);
            mobile.setFocusable(false);
            mobile.setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            mobile.setFocusableInTouchMode(true);
            mobile.setTextColor(Color.BLACK);
            mobile.setPadding(10, 0, 10, 0);
            mobile.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
            mobile.setGravity(Gravity.CENTER_VERTICAL);
            mobile.setTypeface(tfOpensans);
            mobile.setSingleLine();
            mobileRow.addView(mobile);

            TableRow landLineRow = new TableRow(this);
            TableLayout.LayoutParams landLineRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            landLineRowParams.leftMargin = getHeightByPercentage(3.0);
            landLineRowParams.topMargin = getHeightByPercentage(3.0);
            landLineRow.setLayoutParams(landLineRowParams);
            emailLayout.addView(landLineRow);

            TextView landLineRowTitle = new TextView(getApplicationContext());
            TableRow.LayoutParams landLineTitleParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            landLineRowTitle.setTextSize(setTextPixel(landLineRowTitle, 15));
            landLineRowTitle.setLayoutParams(landLineTitleParams);
            // Plain title with no asterisk, because the landline is optional and the save check
            // never tests it.
            landLineRowTitle.setText("Landline");
            landLineRowTitle.setGravity(Gravity.CENTER_VERTICAL);
            landLineRowTitle.setTextColor(Color.BLACK);
            landLineRowTitle.setSingleLine();
            landLineRowTitle.setTypeface(tfOpensansSemiBold);
            landLineRow.addView(landLineRowTitle);

            landLine = new EditText(getApplicationContext());
            TableRow.LayoutParams landLineParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, !isPortrait ? (getWidthByPercentage(10.0))
                    : getHeightByPercentage(5.0));
            landLine.setTextSize(setTextPixel(landLine, 15));
            landLineParams.leftMargin = (int) getHeightByPercentage(2.0);
            landLineParams.rightMargin = (int) getHeightByPercentage(5.0);
            landLine.setLayoutParams(landLineParams);
            landLine.setFocusable(false);
            landLine.setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            landLine.setFocusableInTouchMode(true);

            landLine.setTextColor(Color.BLACK);
            landLine.setPadding(10, 0, 10, 0);
            landLine.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
            landLine.setGravity(Gravity.CENTER_VERTICAL);
            landLine.setTypeface(tfOpensans);
            landLine.setSingleLine();
            landLineRow.addView(landLine);

            // Save label that acts as the form's submit control through id 69 and onClick.
            TextView saveDetails = new TextView(getApplicationContext());
            LinearLayout.LayoutParams saveDetailsTitleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            saveDetails.setTextSize(setTextPixel(saveDetails, 20));
            // The bottom margin of 50% of the width or height leaves empty space under the label,
            // so it can be scrolled well clear of the keyboard.
            saveDetailsTitleParams.setMargins(!isPortrait ? (getWidthByPercentage(2.0)) : getHeightByPercentage(2.0),
                    !isPortrait ? (getWidthByPercentage(3.0)) : getHeightByPercentage(3.0), 0, !isPortrait ? (getWidthByPercentage(50.0)) : getHeightByPercentage(50.0));
            saveDetails.setLayoutParams(saveDetailsTitleParams);
            saveDetails.setText("Save account details");
            saveDetails.setTypeface(tfOpensans);
            saveDetails.setId(69);
            saveDetails.setOnClickListener(this);
            saveDetails.setTextColor(Color.rgb(0, 108, 233));
            saveDetails.setSingleLine();
            contentLayout.addView(saveDetails);

            // Requests countries only on a fresh start, not when the activity is recreated with
            // saved state.
            if (savedInstanceState == null) {
                executeService(RequestCode.COUNTRY_LIST, getInputForCountryList());
            }

        }
    }

    /**
     * Single click handler for the views that registered this activity, dispatching on view id:
     * the back image, 69 save, 98 and 99 the country labels, plus ids 107, 108 and 81.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.reg_top_imgBack:
                // Marks the keyboard as hidden for this window and asks the input method to hide
                // it before leaving through onBackPressed.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(0,
                            InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
                onBackPressed();

                break;

            // Save: reads and trims every field, stops at the first empty mandatory one, then
            // checks that the passwords match and that the email is accepted, and only then sends
            // the registration request.
            case 69:

                String newPword = newPassword.getText().toString().trim().trim();
                String confirmPword = OldPassword.getText().toString().trim();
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

                // The checks run in a fixed order (email, first name, surname, address lines one
                // and two, country, postcode, county, mobile, password), and every empty field
                // shows the same "fill all mandatory fields" dialog.
                if (emailIdString.equals("")) {
                    showMessage1("Please fill all mandatory fields", "Missing Mandatory Fields", R.drawable.alert_mandotory, true, "OK");

                } else if (nameString.equals("")) {
                    showMessage1("Please fill all mandatory fields", "Missing Mandatory Fields", R.drawable.alert_mandotory, true, "OK");

                } else if (surNameString.equals("")) {
                    showMessage1("Please fill all mandatory fields", "Missing Mandatory Fields", R.drawable.alert_mandotory, true, "OK");

                } else if (firstEditString.equals("")) {
                    showMessage1("Please fill all mandatory fields", "Missing Mandatory Fields", R.drawable.alert_mandotory, true, "OK");
                } else if (secondEditString.equals("")) {
                    showMessage1("Please fill all mandatory fields", "Missing Mandatory Fields", R.drawable.alert_mandotory, true, "OK");
                } else if (countryString.equals("")) {
                    showMessage1("Please fill all mandatory fields", "Missing Mandatory Fields", R.drawable.alert_mandotory, true, "OK");
                } else if (postCodeRow.getVisibility() == View.VISIBLE && postCodString.equals("")) {
                    showMessage1("Please fill all mandatory fields", "Missing Mandatory Fields", R.drawable.alert_mandotory, true, "OK");
                } else if (countyString.equals("")) {
                    showMessage1("Please fill all mandatory fields", "Missing Mandatory Fields", R.drawable.alert_mandotory, true, "OK");
                } else if (mobileString.equals("")) {
                    showMessage1("Please fill all mandatory fields", "Missing Mandatory Fields", R.drawable.alert_mandotory, true, "OK");
                } else if (newPword.equals("")) {
                    showMessage1("Please fill all mandatory fields", "Missing Mandatory Fields", R.drawable.alert_mandotory, true, "OK");
                } else {
                    // Both values were trimmed above, so "abc " and "abc" count as matching.
                    if (newPword.equals(confirmPword)) {
                        // The flag is true when the helper rejects the email, so the request goes
                        // out only when it returns false.
                        boolean isAdvanceValidation = Util.sharedInstance(getApplicationContext()).isInvalidEmail(emailIdString);

                        if (isAdvanceValidation == false) {
                            // countryCodeSettings holds the stored choice, updated by taps on the
                            // country labels. The repeated password is sent, and at this point it
                            // equals the first one.
                            executeService(RequestCode.REGISTRATION,
                                    getInputForChangeCredential(String.valueOf(countryCodeSettings), emailIdString, confirmPword, nameString, surNameString,
                                            firstEditString, secondEditString, thirdEditString, countryString, postCodString, countyString,
                                            mobileString, landLineString));
                        } else {
                            // A rejected email shows this dialog and nothing is sent.
                            showMessage1("Enter your Email id", "Singn up error!", R.drawable.alert_email, true, "Ok");
                        }

                    } else {
                        // Mismatched passwords stop the save here; no request is sent.
                        showMessage1("Does not match password fields", "Singn up error!", R.drawable.alert_error, true, "Ok");
                    }
                }

                break;

            // Tapping the UK label stores code 2 and makes UK black at size 23, with the Ireland
            // label blue at size 18.
            case 98:
                countryCodeSettings = 2;

                txtUK.setTextColor(Color.BLACK);
                txtUK.setTextSize(23);
                txtROI.setTextColor(Color.rgb(0, 108, 233));

                txtROI.setTextSize(18);

                Editor edit = prefs.edit();
                edit.putInt("country_code", 2);
                // commit writes synchronously, so a later LoadPreferences in this or another
                // screen reads the new code.
                edit.commit();

                break;
            // Tapping the Ireland label stores code 1 and makes Ireland black at size 23, with the
            // UK label blue at size 18.
            case 99:

                countryCodeSettings = 1;

                txtUK.setTextColor(Color.rgb(0, 108, 233));
                txtROI.setTextSize(23);

                txtUK.setTextSize(18);

                txtROI.setTextColor(Color.BLACK);
                Editor edit1 = prefs.edit();
                edit1.putInt("country_code", 1);
                edit1.commit();

                break;

            // Views with id 107 and 108 resend the country and county list requests; their replies
            // are appended to the current lists.
            case 107:
                executeService(RequestCode.COUNTRY_LIST, getInputForCountryList());
                break;

            case 108:
                executeService(RequestCode.COUNTY_LIST, getInputForCountyList());
                break;

            // Id 81 hides the keyboard in the same way as the back image, then leaves through
            // onBackPressed.
            case 81:
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm1 != null) {
                    imm1.toggleSoftInput(0,
                            InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                onBackPressed();

                break;

            default:
                break;
        }
    }

    /**
     * Loads the stored country code into countryCodeSettings and restyles the two labels to match;
     * any value other than 1, including the unset default 0, styles them as for the UK.
     */
    private void LoadPreferences() {

        countryCodeSettings = prefs.getInt("country_code", 0);

        // Example: a stored 1 gives a blue UK label at size 13 and a black Ireland label at size
        // 18; a stored 2 or nothing gives the reverse colours with UK at 18 and Ireland at 13.
        if (countryCodeSettings == 1) {
            txtUK.setTextColor(Color.rgb(0, 108, 233));

            txtROI.setTextSize(18);

            txtUK.setTextSize(13);
            txtROI.setTextColor(Color.BLACK);

        } else {
            txtUK.setTextColor(Color.BLACK);
            txtUK.setTextSize(18);
            txtROI.setTextColor(Color.rgb(0, 108, 233));
            txtROI.setTextSize(13);

        }
    }

    /**
     * Receives service replies after the base class's own handling, and branches on the
     * RequestCode: county list, country list, and anything else treated as the registration
     * result.
     */
    @Override
    public void processOnOutput(String result, RequestCode requestCode, String error) {

        super.processOnOutput(result, requestCode, error);

        if (RequestCode.COUNTY_LIST.equals(requestCode)) {

            try {
                // Parses the county reply, expecting a "status" field and, on success, a "data"
                // array of objects with "id" and "name".
                JSONObject json = new JSONObject(result);
                String status = json.getString("status");

                // A status equal to "EMSE00", ignoring case, is treated as success; any other
                // status shows a generic error toast and adds no counties.
                if (status.equalsIgnoreCase("EMSE00")) {
                    JSONArray array = json.getJSONArray("data");

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        String id = obj.getString("id");
                        String name = obj.getString("name");
                        HashMap<String, String> hm = new HashMap<String, String>();
                        hm.put("id", id);
                        hm.put("name", name);
                        // Appends without clearing first, so each successful reply adds its
                        // counties to those already held.
                        countyList.add(hm);

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Unknown error occured", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {

                // A parse error stops the loop; counties added before it stay in the list.
                e.printStackTrace();
            } finally {
                // Sorts in finally, so the list is ordered by name, ignoring case, whether or not
                // parsing finished; a later reply's entries are merged into that order.
                Collections.sort(countyList, new Comparator<HashMap<String, String>>() {
                    @Override
                    public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
                        // Names are never null here, because getString throws for a missing key
                        // before an entry is added.
                        return lhs.get("name").compareToIgnoreCase(rhs.get("name"));
                    }
                });

            }

        } else if (RequestCode.COUNTRY_LIST.equals(requestCode)) {
            try {
                // Country reply in the same format, but with capitalised keys "Id" and "Name",
                // which the country dialog reads back.
                JSONObject json = new JSONObject(result);
                String status = json.getString("status");

                // A non-success status adds nothing and shows no message, leaving the country
                // dialog empty if this was the first reply.
                if (status.equalsIgnoreCase("EMSE00")) {
                    JSONArray array = json.getJSONArray("data");

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        String Id = obj.getString("Id");
                        String Name = obj.getString("Name");
                        HashMap<String, String> hm = new HashMap<String, String>();
                        hm.put("Id", Id);
                        hm.put("Name", Name);
                        list.add(hm);

                    }
                }

            } catch (Exception e) {
                // A malformed response keeps whatever countries were read so far
            } finally {
                // Sorts countries by name, ignoring case, after every reply, so the picker lists
                // them alphabetically; entries from repeated replies are merged in.
                Collections.sort(list, new Comparator<HashMap<String, String>>() {
                    @Override
                    public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
                        return lhs.get("Name").compareToIgnoreCase(rhs.get("Name"));
                    }
                });

            }

        } else {
            // Registration result, checked by substring: "EMSE00" anywhere in the reply means
            // success and is tested first, "EMSE06" means the account exists, and any other reply
            // is reported as a failure.
            if (result.contains("EMSE00")) {

                // Logs a registration event carrying the email as typed in the box at this moment.
                addEventView(this, "Registeration", "Selected", "" + emailId.getText().toString(), null);

                showMessage1("Thanks for registering with us", "Toyhaven", R.drawable.alert_thanks, true, "Ok");
            } else if (result.contains("EMSE06")) {
                showMessage1("Account already exists", "Singn up error!", R.drawable.alert_error, true, "Ok");
            } else {
                showMessage1("Registration failed", "Singn up error!", R.drawable.alert_error, true, "Ok");
            }
        }
    }

}
