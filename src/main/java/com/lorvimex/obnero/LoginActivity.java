/*
 * Runs the login screen. On entry it clears the stored user id and session key in the "backup_key"
 * preferences. A valid email and password are posted by LoginAsync, which stores the returned user
 * id and session key. It then requests the wish list through executeService, optionally after
 * asking whether to sync the device's wish list. Results of executeService calls come back to
 * processOnOutput by request code; the wish-list result starts BasketAsyncTask, which rebuilds the
 * local basket table and finishes the activity. Forgot-password requests follow the same
 * executeService path, and the guest button finishes the activity without logging in.
 */
package com.lorvimex.obnero;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.obnero.reusable.CustomAlertDialog;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.common.Util;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.reusable.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.Constants.RequestCode;
import com.obnero.obnero.util.Constants.RequestType;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for every button and its own editor-action listener for
 * the password field, so both dispatch on the view id.
 */
public class LoginActivity extends ActivityManager implements OnClickListener,
		OnEditorActionListener {

	/**
	 * Kept so onDestroy can cancel a login that is still pending or running.
	 */
	LoginAsync loginAsyncTask;

	Button myLoginBTN, myForgetBTN, mySignUpBTN, myDontSignupBTN;
	EditText myEmailEDT, myPasswordEDT;
	ImageView myBackGroundImg;
	FrameLayout myMainFrameLayout;
	LinearLayout myContainerLayout;
	ImageView myTopLogoIMG;
	TextView mySignupStaticTV, mySloganStaticTV;
	CustomAlertDialog myCustomAlertDialog;
	Editor edit;
	/**
	 * Read once in widgetInit; it only decides whether the background image is loaded.
	 */
	Boolean isInternetConnects = false;

	/**
	 * The "backup_key" private preferences, shared by every step here: userid, SessionKey,
	 * wishCount, tickForList, isSync, basket_user_status, login_background and country_code.
	 */
	private SharedPreferences prefs;

	/**
	 * Set from data.user_id in LoginAsync, or from data.id in the DO_LOGIN branch of
	 * processOnOutput.
	 */
	public String user_id;

	/**
	 * Function id passed to alertCustomTwoButton; its value 1 is the case both dialog buttons
	 * handle.
	 */
	final int SYNC_GUEST_DATA = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_sample);

		widgetInit();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start; on first creation widgetInit also records the same screen view.
		addScreenView(LoginActivity.this, "Login Screen");
	}

	private void widgetInit() {
		prefs = getSharedPreferences("backup_key", Context.MODE_PRIVATE);
		// When the activity was only brought to the front of an existing task, it finishes at
		// once, so neither the session reset nor any view setup happens.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {
			/***
			 * Clearing previous session
			 */
			edit = prefs.edit();
			// BasketAsyncTask sends the stored SessionKey only while userid is non-null, so
			// clearing both here keeps an earlier login's session from being reused.
			edit.putString("userid", null);
			edit.putString("SessionKey", "");
			edit.commit();

			addScreenView(LoginActivity.this, "Login Screen");

			isInternetConnects = getconnection().isConnectingToInternet();

			myBackGroundImg = (ImageView) findViewById(R.id.IMG_bckgrnd);
			myContainerLayout = (LinearLayout) findViewById(R.id.Lin_Content);
			myMainFrameLayout = (FrameLayout) findViewById(R.id.frame_main_container);

			myTopLogoIMG = (ImageView) findViewById(R.id.IMG_Top_logo);
			mySignupStaticTV = (TextView) findViewById(R.id.TXT_Title_signup);
			mySloganStaticTV = (TextView) findViewById(R.id.TXT_Title_slogan);

			myLoginBTN = (Button) findViewById(R.id.BTN_Login_login);
			myForgetBTN = (Button) findViewById(R.id.BTN_Login_forget);
			mySignUpBTN = (Button) findViewById(R.id.BTN_Login_signup);
			myDontSignupBTN = (Button) findViewById(R.id.BTN_Login_dont_signup);

			myEmailEDT = (EditText) findViewById(R.id.EDT_login_email);
			myPasswordEDT = (EditText) findViewById(R.id.EDT_login_password);

			myCustomAlertDialog = new CustomAlertDialog(LoginActivity.this);

			configureFontText();

			myTopLogoIMG.setOnClickListener(this);
			myMainFrameLayout.setOnClickListener(this);

			myLoginBTN.setOnClickListener(this);
			myForgetBTN.setOnClickListener(this);
			mySignUpBTN.setOnClickListener(this);
			myDontSignupBTN.setOnClickListener(this);

			// With the Done action, pressing the keyboard's action key runs onEditorAction and
			// logs in like the button.
			myPasswordEDT.setOnEditorActionListener(this);
			myPasswordEDT.setImeOptions(EditorInfo.IME_ACTION_DONE);

			// The image URL comes from the login_background preference, and nothing is loaded if
			// the device was offline when the screen was created.
			if (isInternetConnects) {
				new LoadImage().execute(prefs.getString("login_background", ""));
			}

		}
	}

	/**
	 * Applies the inherited tfOpensans typeface to every text view, button and field, and sets the
	 * field hints in code.
	 */
	private void configureFontText() {

		/** applying font for Text Views */
		mySignupStaticTV.setTypeface(tfOpensans);
		mySloganStaticTV.setTypeface(tfOpensans);

		/** applying font for Buttons */
		myLoginBTN.setTypeface(tfOpensans);
		myForgetBTN.setTypeface(tfOpensans);
		mySignUpBTN.setTypeface(tfOpensans);
		myDontSignupBTN.setTypeface(tfOpensans);

		/** applying font for EditTexts */

		myEmailEDT.setTypeface(tfOpensans);
		myPasswordEDT.setTypeface(tfOpensans);
		myEmailEDT.setHint("Enter email");
		myPasswordEDT.setHint("Enter password");

	}

	/**
	 * Follows the same checks as the login button, but shows errors through myCustomAlertDialog
	 * and logs no Login event. Returning false lets the editor's default handling of the action
	 * still run.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (v.getId()) {
		case R.id.EDT_login_password:

			if (getconnection().isConnectingToInternet()) {
				// The inner condition repeats both emptiness checks, so its else branch is reached
				// only when isInvalidEmail reports the address as invalid.
				if (!myEmailEDT.getText().toString().trim().isEmpty()
						&& !myPasswordEDT.getText().toString().trim().isEmpty()) {

					/***
					 * Email validation
					 */

					if (!myEmailEDT.getText().toString().trim().isEmpty()
							&& !myPasswordEDT.getText().toString().trim()
									.isEmpty()
							&& !Util.sharedInstance(getApplicationContext())
									.isInvalidEmail(
											myEmailEDT.getText().toString())) {
						loginAsyncTask = new LoginAsync();
						loginAsyncTask.execute();
					} else {
						myCustomAlertDialog
								.showAlert("Login",
										"Please enter the valid Email", 0,
										false, "Ok");
					}

				} else {
					myCustomAlertDialog
							.showAlert(
									"Login",
									"Email or Password Field(s) empty.Please check",
									0, false, "Ok");
				}
			} else {
				myCustomAlertDialog
						.showAlert(
								"Login",
								"Check your internet connection",
								0, false, "Ok");
			}
			break;
		}
		return false;
	}

	@Override
	public void processOnOutput(String result,
			Constants.RequestCode requestCode,
			String error) {
		super.processOnOutput(result, requestCode, error);
		// Called after the base class has handled the output and before any branch acts on it.
		fitOrientation();

		// The string "error" means rejected credentials and keeps the screen open; any other error
		// text (an empty wish list) resets wishCount to 0, and the basket is still fetched.
		if (error != null) {
			if (error.equals("error")) {
				showMessage1("Invalid user name / password", "Login Error",
						R.drawable.alert_invalid_username, true, "Ok");
			} else {
				System.out.println("no records");
				Editor edits = prefs.edit();
				edits.putInt("wishCount", 0);
				edits.commit();
				new BasketAsyncTask().execute();
			}
		} else {
			// The status is compared case-insensitively. A JSON error here is only logged, and the
			// user sees no message.
			if (RequestCode.FORGOT_PW.equals(requestCode)) {
				if (result != null) {

					try {
						JSONObject jObject = new JSONObject(result);
						if (jObject.getString("status").equalsIgnoreCase(
								"emse00")) {
							addEventView(LoginActivity.this, "SettingsPhone",
									"Forgot Password", null, null);
							showMessage1("Check your mail", "",
									R.drawable.alert_applied, true, "Ok");
						} else {
							showMessage1("Invalid email address", "",
									R.drawable.alert_email, true, "Ok");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			} else if (RequestCode.DO_LOGIN.equals(requestCode)) {
				// Stores data.id as userid and then asks for the wish list, which leads on to the
				// basket fetch.
				System.out.println("result---->" + result);

				try {
					JSONObject jobj = new JSONObject(result);
					JSONObject jobj2 = jobj.getJSONObject("data");
					user_id = jobj2.getString("id");

					Editor edits = prefs.edit();
					edits.putString("userid", user_id);
					edits.commit();
					executeService(RequestCode.GET_WISHANDPRODUCT,
							getWishList());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (RequestCode.GET_WISHANDPRODUCT.equals(requestCode)) {
				wishlistArray = new ArrayList<HashMap<String, String>>();
				wishlistArray = getwishList(result);
				Editor edits = prefs.edit();
				edits.putString("tickForList", result);
				edits.putInt("wishCount", getWishlistCount(wishlistArray));
				edits.commit();
				new BasketAsyncTask().execute();

			}
		}

	}

	/**
	 * Holds the wish list parsed in the GET_WISHANDPRODUCT branch.
	 */
	private ArrayList<HashMap<String, String>> wishlistArray = new ArrayList<HashMap<String, String>>();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Tapping the background outside the fields hides the keyboard.
		case R.id.frame_main_container:

			hideSoftKeyboard();

			break;
		case R.id.BTN_Login_login:

			if (getconnection().isConnectingToInternet()) {

				if (!myEmailEDT.getText().toString().trim().isEmpty()
						&& !myPasswordEDT.getText().toString().trim().isEmpty()) {

					/***
					 * Email validation
					 */

					if (!myEmailEDT.getText().toString().trim().isEmpty()
							&& !myPasswordEDT.getText().toString().trim()
									.isEmpty()
							&& !Util.sharedInstance(getApplicationContext())
									.isInvalidEmail(
											myEmailEDT.getText().toString())) {
						addEventView(LoginActivity.this, "Login", "Selected", ""
								+ myEmailEDT.getText().toString().trim(), null);
						loginAsyncTask = new LoginAsync();
						loginAsyncTask.execute();
					} else {
						showMessage1("Enter Valid Email Id", "Login error!",
								R.drawable.alert_error, true, "Ok");
					}
				} else {
					showMessage1("Email and Password should not be empty",
							"Login error!", R.drawable.alert_error, true, "Ok");
				}
			} else {
				showMessage1("Check your internet connection",
						"Connection error!", R.drawable.alert_internet, true,
						"Ok");
			}
			break;

		case R.id.BTN_Login_signup:

			if (myEmailEDT.getText().toString().trim().length() > 0) {
				addEventView(LoginActivity.this, "Sign Up", "Selected",
						myEmailEDT.getText().toString().trim(), null);
			} else {
				addEventView(LoginActivity.this, "Sign Up", "Selected",
						"Empty email field", null);
			}
			Bundle mBundle = new Bundle();
			// The email is passed even when it is empty, so the registration screen gets whatever
			// was typed.
			mBundle.putString("EMAIL_ID", myEmailEDT.getText().toString()
					.trim());

			// The phone form is chosen when the inherited diagonalInches is strictly between 6 and
			// 7.5, or when the device counts as a phone and as neither kind of tablet. For
			// example, a 7.0-inch screen opens Registration whatever the tablet flags say, while a
			// 10-inch tablet opens RegistrationTablet.
			if ((diagonalInches > 6 && diagonalInches < 7.5)
					|| (!CompatibilityUtil.isTablet(getApplicationContext())
							&& !CompatibilityUtil
									.isTabletLarge(getApplicationContext()) && CompatibilityUtil
								.isPhone(getApplicationContext()))) {
				Intent intentSignUp = new Intent(LoginActivity.this,
						Registration.class);
				intentSignUp.putExtras(mBundle);
				startActivity(intentSignUp);
			} else {
				Intent intentSignUp = new Intent(LoginActivity.this,
						RegistrationTablet.class);
				intentSignUp.putExtras(mBundle);
				startActivity(intentSignUp);
			}
			break;

		case R.id.BTN_Login_forget:

			if (getconnection().isConnectingToInternet()) {

				if (!myEmailEDT.getText().toString().trim().equals("")) {

					/***
					 * Email validation
					 */

					if (!myEmailEDT.getText().toString().trim().isEmpty()
							&& !Util.sharedInstance(getApplicationContext())
									.isInvalidEmail(
											myEmailEDT.getText().toString())) {
						addEventView(LoginActivity.this, "Forgot Password",
								"Selected", ""
										+ myEmailEDT.getText().toString()
												.trim(), null);
						// The server's reply is handled in the FORGOT_PW branch of
						// processOnOutput.
						executeService(RequestCode.FORGOT_PW,
								getInputForForgot());
					} else {
						showMessage1("Enter valid Email Id",
								"Forgot password error!", R.drawable.alert_email,
								true, "Ok");
					}
				} else {
					showMessage1("Enter your Email id",
							"Forgot password error!", R.drawable.alert_email,
							true, "Ok");
				}
			} else {
				showMessage1("Check your internet connection",
						"Connection error!", R.drawable.alert_internet, true,
						"Ok");
			}
			break;

		case R.id.BTN_Login_dont_signup:
			// Reuses the editor created in widgetInit. The session cleared there stays cleared, so
			// the guest leaves with no userid.
			edit.putBoolean("basket_user_status", false);
			edit.commit();
			addEventView(LoginActivity.this, "Login Entry", "Guest Users", null,
					null);
			finish();

			break;

		default:
			break;
		}
	}

	/**
	 * Shows a custom alert with two buttons
	 */
	private void alertCustomTwoButton(String aTitle, String aMsg, int resId,
			boolean aImgStatus, String aOkBTNTxt, String aCanacelBTNTxt,
			final int aFunctionId) {
		// Builds a new dialog on each call. For function id 1, both buttons request the wish list
		// and differ only in the isSync flag committed first, 1 for OK and 0 for Not now. Any
		// other id just dismisses the dialog.
		final Dialog mySendEmailDialog = new Dialog(LoginActivity.this);
		mySendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mySendEmailDialog.getWindow().setBackgroundDrawableResource(
				R.drawable.round_whiteborder_availability);
		// Back cannot dismiss the dialog, so the user must press one of the two buttons before the
		// flow goes on.
		mySendEmailDialog.setCancelable(false);
		mySendEmailDialog.setContentView(R.layout.layout_alert_two_btn_box);
		final TextView aAlertTitle = (TextView) mySendEmailDialog
				.findViewById(R.id.TXT_alert_title);
		final ImageView aLogoImg = (ImageView) mySendEmailDialog
				.findViewById(R.id.IMG_alert_title);

		final TextView aAlertMessage = (TextView) mySendEmailDialog
				.findViewById(R.id.TXT_alert_message);

		final Button myOKBTN = (Button) mySendEmailDialog
				.findViewById(R.id.BTN_alert_ok);

		final Button myCancelBTN = (Button) mySendEmailDialog
				.findViewById(R.id.BTN_alert_cancel);

		mySendEmailDialog.show();
		aAlertTitle.setText(aTitle);

		aAlertMessage.setText(aMsg);

		// The icon shows only when aImgStatus is true and resId is not 0; otherwise it is removed
		// from the layout.
		if (aImgStatus && !(resId == 0)) {
			aLogoImg.setImageResource(resId);
			aLogoImg.setVisibility(View.VISIBLE);
		} else {
			aLogoImg.setVisibility(View.GONE);
		}

		// A blank label keeps the button text from the layout.
		if (!aOkBTNTxt.trim().toString().equals("")) {
			myOKBTN.setText(aOkBTNTxt);
		}

		if (!aCanacelBTNTxt.trim().toString().equals("")) {
			myCancelBTN.setText(aCanacelBTNTxt);
		}

		myOKBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				switch (aFunctionId) {
				case 1: // sync the wish list

					Editor editor = prefs.edit();
					editor.putInt("isSync", 1);
					editor.commit();
					executeService(RequestCode.GET_WISHANDPRODUCT,
							getWishList());

					break;

				default:
					break;
				}

				mySendEmailDialog.dismiss();
			}
		});
		myCancelBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				switch (aFunctionId) {
				case 1: // don't sync the wish list

					Editor editor = prefs.edit();
					editor.putInt("isSync", 0);
					editor.commit();
					executeService(RequestCode.GET_WISHANDPRODUCT,
							getWishList());
					break;

				default:
					break;
				}
				mySendEmailDialog.dismiss();
			}
		});
	}

	/**
	 * Builds a POST to the forgot-password URL whose only parameter, "email", is the untrimmed
	 * field text, even though validation checked the trimmed text.
	 */
	private ServiceInput getInputForForgot() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("email", myEmailEDT.getText()
				.toString()));
		input.setUrlParams(params);
		input.setUrl(Constants.URLs.FORGOT_PW);
		return input;
	}

	/****************
	 * code for hiding soft keyboard
	 ********/
	@Override
	public void hideSoftKeyboard() {
		// Without a focused view there is no window token to hide the keyboard from.
		if (getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * method checkEmail() is used for email validation
	 */
	public boolean checkEmail(String target) {
		// Returns false for null; otherwise the whole string must match the platform's email
		// pattern.
		if (target == null) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target)
					.matches();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both field values are put back in onRestoreInstanceState when the activity is recreated.
		outState.putString("email", myEmailEDT.getText().toString());
		outState.putString("password", myPasswordEDT.getText().toString());
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		myEmailEDT.setText(savedInstanceState.getString("email"));
		myPasswordEDT.setText(savedInstanceState.getString("password"));

	}

	/**
	 * Fetches the login background image from the network in the background
	 * and displays it on the UI thread.
	 */

	private class LoadImage extends AsyncTask<String, String, Bitmap> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Showing progress dialog

			showProgressDialog(LoginActivity.this);
		}

		@Override
		protected Bitmap doInBackground(String... args) {

			// Stays null when opening the URL, reading or decoding fails; onPostExecute treats
			// null as failure.
			Bitmap aBitmap = null;

			try {
				InputStream aStream = new URL(args[0]).openStream();
				try {
					aBitmap = BitmapFactory.decodeStream(aStream);
				} finally {
					// Closes the stream even if decoding throws.
					aStream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return aBitmap;
		}

		protected void onPostExecute(Bitmap aBitMapResultImage) {

			// The progress dialog from onPreExecute is dismissed on both branches; a failed load
			// also shows a toast.
			if (aBitMapResultImage != null) {
				try {
					myBackGroundImg.setImageBitmap(aBitMapResultImage);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// dismissing progress dialog
				dismissDialog();

			} else {
				dismissDialog();
				Toast.makeText(LoginActivity.this,
						"Image Does Not exist or Network Error",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Once an AsyncTask is cancelled, onPostExecute is not called, so a cancelled login stores
		// nothing and does not fetch the wish list.
		if ((loginAsyncTask != null)
				&& (loginAsyncTask.getStatus().equals(Status.RUNNING) || loginAsyncTask
						.getStatus().equals(Status.PENDING))) {
			loginAsyncTask.cancel(true);
		}
	}

	public class LoginAsync extends AsyncTask<Void, Void, String> {

		/**
		 * Kept on the task so onPostExecute can parse the same text it receives as result.
		 */
		String response = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog(LoginActivity.this);

		}

		@Override
		protected String doInBackground(Void... params) {

			// send the login credentials to the server
			List<NameValuePair> args = new ArrayList<NameValuePair>();

			// Both username and password are trimmed before they are sent.
			args.add(new BasicNameValuePair("username", myEmailEDT.getText()
					.toString().trim()));
			args.add(new BasicNameValuePair("password", myPasswordEDT.getText()
					.toString().trim()));

			HttpRequest.sharedInstance().doHttpRequest(
					Constants.URLs.LOGIN, args,
					LoginActivity.this);
			// doHttpRequest runs synchronously on this background thread, and the reply is then
			// read from the shared instance's responseString field.
			response = HttpRequest.sharedInstance().responseString;

			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dismissDialog();
			// Success means the text "EMSE00" appears anywhere in the response; the JSON is parsed
			// only after this check.
			if (result.contains("EMSE00")) {

				addEventView(LoginActivity.this, "Login", "Authorized Users",
						myEmailEDT.getText().toString().trim(), null);

				// get user_id from json object
				try {
					JSONObject jsonTEXT = new JSONObject(response);
					JSONObject value = jsonTEXT.getJSONObject("data");

					user_id = value.getString("user_id");
					// The session key goes both into the inherited sessionKey field and into
					// preferences, where BasketAsyncTask reads it.
					sessionKey = value.getString("SessionKey");

					System.out.println("Session key received");

					Editor edits = prefs.edit();
					edits.putString("userid", user_id);
					edits.putString("SessionKey", sessionKey);
					edits.commit();
				} catch (JSONException e1) {
					// A parse failure is only logged; the flow still goes on to the wish-list step
					// below.
					e1.printStackTrace();
				}

				// A wishCount above 0 left from earlier use on this device opens the sync prompt,
				// and either answer then requests the wish list. With no stored count, the wish
				// list is requested directly.
				if (prefs.getInt("wishCount", 0) > 0) {
					// If there is a wish list on the device

					alertCustomTwoButton(
							"Auto Sync",
							"Would you like to sync wishlist in your device to account",
							R.drawable.alert_sync, true, "OK", "Not now",
							SYNC_GUEST_DATA);

				} else {
					executeService(RequestCode.GET_WISHANDPRODUCT,
							getWishList());
				}

			} else {
				// Failure keeps the screen open; the dialog button reads Retry.
				showMessage1("Invalid user name / Password", "Login error !",
						R.drawable.alert_invalid_username, true, "Retry");
			}

		}

	}

	/***
	 * 
	 * Basket Async
	 *
	 */

	public class BasketAsyncTask extends AsyncTask<Void, Void, Void> {

		String response = "";
		/**
		 * Stays null unless the server status is EMSE00 and Items was parsed, and onPostExecute
		 * uses null to mean the fetch failed.
		 */
		JSONArray array;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog(LoginActivity.this);

		}

		/**
		 * Picks the session key in this order: a non-empty basketSessionKey is sent as is. If it
		 * is empty and userid is stored, the stored SessionKey is sent. If it is empty and there
		 * is no userid, an empty key is sent.
		 */
		@Override
		protected Void doInBackground(Void... params) {

			// fetch the basket from the server
			List<NameValuePair> args = new ArrayList<NameValuePair>();

			/***
			 * basket session key if set, else the stored session key of a
			 * logged-in user
			 */
			args.add(new BasicNameValuePair(
					"session_key",
					basketSessionKey.equals("") ? (prefs.getString(
							"userid", null) != null) ? prefs
							.getString("SessionKey", "") : ""
							: basketSessionKey));

			// The store id comes from the country_code preference, which defaults to 2 when
			// missing.
			args.add(new BasicNameValuePair("StoreId", String.valueOf(prefs
					.getInt("country_code", 2))));

			HttpRequest.sharedInstance().doHttpRequest(
					Constants.URLs.GET_BASKET,
					args, LoginActivity.this);
			response = HttpRequest.sharedInstance().responseString;

			try {
				JSONObject jObject = new JSONObject(response);
				String statusCode = jObject.getString("status");
				String data = jObject.getString("data");

				// Compared case-sensitively here, unlike the forgot-password check.
				if (statusCode.equals("EMSE00")) {

					JSONObject basketJObj = new JSONObject(data);
					// The session key returned with the basket replaces both the field and the
					// stored preference.
					sessionKey = basketJObj.getString("SessionKey");
					Editor edidt = prefs.edit();
					edidt.putString("SessionKey",
							basketJObj.getString("SessionKey"));
					edidt.commit();

					array = basketJObj.getJSONArray("Items");

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			dismissDialog();

			// A null array leaves the local basket as it was, and an empty one clears it. A
			// non-empty array replaces it: for Items [{"ProductId":"12","Qty":"3"}] the table is
			// cleared and one row with ARTICLE_ID "12" and COUNT "3" is added.
			if (array != null) {
				if (array.length() > 0) {
					ObneroBasketData.sharedInstance(getApplicationContext())
							.removeTable();

					// A malformed item ends the loop, and the items added before it stay in the
					// table.
					try {
						for (int i = 0; i < array.length(); i++) {

							HashMap<String, String> hMap = new HashMap<String, String>();
							JSONObject aBaket = array.getJSONObject(i);
							String ProductId = aBaket.getString("ProductId");
							String Qty = aBaket.getString("Qty");

							hMap.put("ARTICLE_ID", ProductId);
							hMap.put("COUNT", Qty);

							ObneroBasketData.sharedInstance(
									getApplicationContext()).addProductToBasket(
									hMap);

						}

					} catch (Exception e) {
					}

				} else {
					ObneroBasketData.sharedInstance(getApplicationContext())
							.removeTable();
				}
			}
			// Finishes the login screen on every outcome of the basket fetch, which ends the login
			// flow.
			finish();

		}

	}

}
