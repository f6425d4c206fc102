/*
 * Runs the splash screen: it reads saved flags, asks the location providers for a fix and, when
 * online, starts the app-tour, gift-finder-tour, brand and icon requests and registers the device
 * for push messages. Replies are cached in the "backup_key" preferences or in StorePreference.
 * Leaving the screen is driven by processOnOutput: the gift-finder or icons reply opens
 * AppTourActivity or HomeActivity1, unless the location alert is up, in which case isSwitchScreen
 * hands that step to the alert's button. A location fix goes through MyLocationListener to a
 * worker thread that geocodes the country and saves country_code, which the tour requests later
 * send as country_id. With no connection, the screen waits one second and opens HomeActivity1
 * directly.
 */
package com.lorvimex.obnero;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnero.reusable.JsonParser;
import com.obnero.reusable.StorePreference;
import com.obnero.obnero.common.HttpHandler_PushNotification;
import com.obnero.obnero.dao.ObneroSqliteHlper;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields such as tfOpensans and tfOpensansBold, and methods such as getconnection, navigateTo,
 * executeService and resetBasketData, are used here without being declared, so they come from the
 * ActivityManager superclass; replies to executeService come back through processOnOutput.
 */
public class ObneroSplash extends ActivityManager {

	SharedPreferences preferences;
	JsonParser myJsonParser;
	StorePreference myPreference;
	ImageView imgWheel;
	ObneroSqliteHlper myObneroSqliteHlper;
	/**
	 * The "backup_key" store shared by the whole class: icon settings, country_code,
	 * is_first_launch, userid and the cached brand response all live here.
	 */
	protected SharedPreferences prefs;
	/**
	 * One editor, taken once in onCreate, serves every write in the class, including those from
	 * the geocoding thread.
	 */
	private SharedPreferences.Editor edit;
	private TextView txtPowered, txtZak;
	ImageView zakLogo;
	/**
	 * Starts as the saved flag, which defaults to true. It is set to false and saved when a tour
	 * reply arrives or a location fix is handled.
	 */
	private boolean isFirstLaunch;
	private LocationManager locationManager;
	double currentLatitude;
	double currentLongitude;
	/**
	 * Holds labelled text rather than a bare number, for example "Latitude: 53.3" for a fix at
	 * latitude 53.3.
	 */
	public String latitude;
	public String londitude;

	/**
	 * Both provider flags are set in displayCurrentLocation and stay false if the provider check
	 * throws.
	 */
	private boolean gps_enabled = false;
	private boolean network_enabled = false;
	protected String user_id;
	private ArrayList<HashMap<String, String>> wishlistArray;

	/**
	 * A single listener is registered with both providers, so one removeUpdates call stops updates
	 * from both.
	 */
	private LocationListener locListener = new MyLocationListener();

	/**
	 * True while the single-button location alert is on screen. While it is true, a reply that
	 * would leave the screen sets isSwitchScreen instead.
	 */
	boolean isShowingLocationServiceAlert = false;
	boolean isSwitchScreen = false;
	/**
	 * Starts at 2 and changes only when getCountryCode finds a country; the listener's thread
	 * writes it to country_code.
	 */
	private int countryCodeSettings = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		getSystemService(Context.ACTIVITY_SERVICE);
		prefs = this.getSharedPreferences("backup_key", Context.MODE_PRIVATE);
		edit = prefs.edit();
		myObneroSqliteHlper = new ObneroSqliteHlper(this);
		preferences = getSharedPreferences("location_key", MODE_PRIVATE);
		// Reads the saved value, defaulting to true when nothing is stored yet, as on a first
		// install.
		isFirstLaunch = prefs.getBoolean("is_first_launch", true);
		this.imgWheel = (ImageView) findViewById(R.id.imageview_progressBar);
		final ImageView zakImage = (ImageView) findViewById(R.id.image_splash);

		txtPowered = (TextView) findViewById(R.id.powered);
		txtZak = (TextView) findViewById(R.id.zakName);
		zakLogo = (ImageView) findViewById(R.id.zakLogo);

		txtPowered.setTypeface(tfOpensans);
		txtZak.setTypeface(tfOpensansBold);

		this.myJsonParser = new JsonParser(this);
		this.myPreference = new StorePreference(this);

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Runs before any network request, so a missing-provider alert already has
		// isShowingLocationServiceAlert set before the first reply can try to leave the screen.
		displayCurrentLocation();
		
		// Null when no user id has been saved.
		this.user_id = prefs.getString("userid", null);
		
		if(getconnection().isConnectingToInternet())
		{
			//To get App tour data
			System.out.println("Brands API start");
			// The task reads country_code as it is stored right now. A fix from this launch
			// arrives later, so on a first run the default 2 is sent.
			new GetAppTour().execute();
			
			//To get Menu Icons.
			executeService(Constants.RequestCode.GET_ICONS, getInputForIcons());
			// The brand reply is stored raw under "resultArrayBrand" once the task finishes.
			new GetBrands().execute();
			new GetGiftFinderAppTour().execute();
			
			// Registers the device for push messages with the shop's server.
			HashMap<String, String> aPushMap = new HashMap<String, String>();
			// The registration id from generatePushNotification is sent under the key "regId".
			aPushMap.put("regId", generatePushNotification());
			new HttpHandler_PushNotification(this, aPushMap,
					Constants.URLs.OBNERO_REGISTER_PUSHNOTIFICATION).execute();
			
			// Clears any article response cached under "localResponse" by an earlier run.
			edit.putString("localResponse", null);
			edit.commit();
			System.out.println("Brands API end");
			
		}
		else
		{
			 // Offline path: onCreate pauses the UI thread for one second, then opens
			 // HomeActivity1 and finishes. The spinner setup and resetBasketData below still run
			 // on the finishing activity.
			 try
			  {
				  Thread.sleep(1000);
			  }
			  catch(InterruptedException e)
			  {
			   e.printStackTrace();
			  }
			 navigateTo(getApplicationContext(), HomeActivity1.class);
			 finish();
		}
		
		System.out.println("icons api triggered");
		
		// Posting the work defers it until the view is attached, so the animation can start. The
		// cast needs the wheel's background to be an AnimationDrawable, or a ClassCastException is
		// thrown.
		this.imgWheel.post(new Runnable() {

			public void run() {
				AnimationDrawable spinnerAnim = (AnimationDrawable) imgWheel
						.getBackground();
				if (!spinnerAnim.isRunning()) {
					spinnerAnim.start();
				}
			}
		});
		
		resetBasketData();
		
	}

	/**
	 * Records which providers are on and registers the shared listener with each one. When both
	 * are off, it shows the blocking alert instead.
	 */
	private void displayCurrentLocation() {
		try {
			gps_enabled = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception ex) {
		}

		try {
			network_enabled = locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception ex) {
		}

		// Both providers are off, so no fix can come. The alert sets
		// isShowingLocationServiceAlert, which holds back navigation until the user taps OK.
		if (!gps_enabled && !network_enabled) {
			System.out.println("GPS SG");
			showAlertSingleButton("Attention!",
					"Sorry, location is not determined. Please enable location providers",
					0, false, "OK");
		}

		if (gps_enabled) {
			// A minTime and minDistance of 0 ask for updates as often as the provider gives them.
			// The listener unregisters itself after the first fix, or onDestroy does.
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 0, 0, locListener);
		}
		// When both providers are on, both feed the same listener, and the first fix from either
		// one removes both registrations.
		if (network_enabled) {
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 0, 0, locListener);
		}
	}

	/**
	 * Shows a non-cancelable dialog, so only its button clears isShowingLocationServiceAlert. The
	 * image appears only when aImageStatus is true and aResId is non-zero; the location alert
	 * passes 0 and false, so the image is hidden.
	 */
	public void showAlertSingleButton(String aTitleString,
			String aMessageString, int aResId, boolean aImageStatus,
			String aButtonTxt) {
		final Dialog aDialog = new Dialog(ObneroSplash.this);
		aDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		isShowingLocationServiceAlert = true;
		aDialog.getWindow().setBackgroundDrawableResource(
				R.drawable.round_whiteborder_availability);
		aDialog.setContentView(R.layout.layout_alert_box);
		aDialog.setCancelable(false);
		TextView aAlertTitle = (TextView) aDialog
				.findViewById(R.id.TXT_alert_title);
		ImageView aLogoImg = (ImageView) aDialog
				.findViewById(R.id.IMG_alert_title);
		TextView aAlertMessage = (TextView) aDialog
				.findViewById(R.id.TXT_alert_message);
		if (aImageStatus && aResId != 0) {
			aLogoImg.setImageResource(aResId);
			aLogoImg.setVisibility(View.VISIBLE);
		} else {
			aLogoImg.setVisibility(View.GONE);
		}
		aAlertTitle.setText(aTitleString);
		aAlertMessage.setText(aMessageString);
		aDialog.show();
		Button aButton = (Button) aDialog.findViewById(R.id.BTN_alert);
		// A blank or whitespace-only label keeps the button text from the layout.
		if (!aButtonTxt.trim().toString().equals("")) {
			aButton.setText(aButtonTxt);
		}
		aButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isShowingLocationServiceAlert = false;
				// isSwitchScreen is true only if a reply arrived while the dialog was up. In that
				// case this button performs the navigation that the reply held back; otherwise it
				// only closes the dialog.
				if(isSwitchScreen){
					if (myPreference.getAppTourHomeFirstLaunch()) {
						navigateTo(ObneroSplash.this, AppTourActivity.class);
						finish();
					} else {
						navigateTo(ObneroSplash.this, HomeActivity1.class);
						finish();
					}
				}
				aDialog.dismiss();
			}
		});

	}

	/**
	 * Builds a two-button dialog: OK opens the system location-source settings, and Cancel only
	 * closes the dialog. Blank labels keep the layout's text, as in the single-button version.
	 */
	private void alertCustomTwoButton(String aTitle, String aMsg, int resId,
			boolean aImgStatus, String aOkBTNTxt, String aCanacelBTNTxt,
			final int aFunctionId) {

		final Dialog mySendEmailDialog = new Dialog(this);
		mySendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mySendEmailDialog.getWindow().setBackgroundDrawableResource(
				R.drawable.round_whiteborder_availability);
		mySendEmailDialog.setCancelable(false);
		mySendEmailDialog.setContentView(R.layout.layout_alert_two_btn_box);

		TextView aAlertTitle = (TextView) mySendEmailDialog
				.findViewById(R.id.TXT_alert_title);
		ImageView aLogoImg = (ImageView) mySendEmailDialog
				.findViewById(R.id.IMG_alert_title);
		TextView aAlertMessage = (TextView) mySendEmailDialog
				.findViewById(R.id.TXT_alert_message);
		Button myOKBTN = (Button) mySendEmailDialog
				.findViewById(R.id.BTN_alert_ok);
		Button myCancelBTN = (Button) mySendEmailDialog
				.findViewById(R.id.BTN_alert_cancel);

		mySendEmailDialog.show();

		aAlertTitle.setText(aTitle);
		aAlertMessage.setText(aMsg);
		if (aImgStatus && resId != 0) {
			aLogoImg.setImageResource(resId);
			aLogoImg.setVisibility(View.VISIBLE);
		} else {
			aLogoImg.setVisibility(View.GONE);
		}

		if (!aOkBTNTxt.trim().toString().equals("")) {
			myOKBTN.setText(aOkBTNTxt);
		}

		if (!aCanacelBTNTxt.trim().toString().equals("")) {
			myCancelBTN.setText(aCanacelBTNTxt);
		}

		myOKBTN.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(
						Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				mySendEmailDialog.dismiss();
			}
		});

		myCancelBTN.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mySendEmailDialog.dismiss();
			}
		});
	}

	/**
	 * A null location is ignored and at most one address is asked for. The match is
	 * case-insensitive, so "ie" also gives 1. An IOException or an empty result leaves
	 * countryCodeSettings unchanged. Geocoder.getFromLocation blocks, so the listener calls this
	 * on a thread of its own.
	 */
	protected void getCountryCode(Location mLocation)
	{			if(mLocation !=null){
		 Geocoder mGeocoder=new Geocoder(this.getApplicationContext());	   
		 List<Address> mAddresses;

		  try {
		   mAddresses=  mGeocoder.getFromLocation(mLocation.getLatitude(),mLocation.getLongitude(),1);
		   // Only the first of the at most one returned address is read. For example, a country
		   // code of "GB" sets 2 and "IE" sets 1.
		   if(mAddresses!=null && mAddresses.size()>0){

		    Address address=mAddresses.get(0);
		    String country_code=address.getCountryCode();
		    System.out.println("country code---->"+country_code);
		    
		    // 1 for Ireland, 2 for everywhere else
		    countryCodeSettings = "IE".equalsIgnoreCase(country_code) ? 1 : 2;
		   }
		  } catch (IOException e) {
		   e.printStackTrace();
		  }
		     
		   }
		  }

	/**
	 * Removes the listener in case no fix arrived before the activity was destroyed. If a fix did
	 * arrive, the listener had already removed itself and this call has no further effect.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationManager.removeUpdates(locListener);
		System.out.println("onDestroy");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
	}

	/**
	 * Receives executeService replies. APP_TOUR chains the gift-finder request;
	 * APP_TOUR_GIFT_FINDER and GET_ICONS each try to leave the splash screen.
	 */
	@Override
	public void processOnOutput(final String aResult,
			final Constants.RequestCode aRequestCode, final String aErrorMsg) {
		super.processOnOutput(aResult, aRequestCode, aErrorMsg);

		// Marks the first launch as done before parsing, so the flag is saved even when the reply
		// cannot be parsed.
		if (Constants.RequestCode.APP_TOUR.equals(aRequestCode)) {
			isFirstLaunch = false;
			edit.putBoolean("is_first_launch", isFirstLaunch);
			edit.commit();
			String status = "";
			try {
				JSONObject jObj = new JSONObject(aResult);
				// A missing "status" key or an unparsable reply throws, is caught and logged, and
				// leaves the stored tour data unchanged.
				status = jObj.getString("status");
				if (status.equals("EMSE00")) {
					myPreference.putAppTourData(aResult);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The gift-finder request is sent only after the app-tour reply is handled, so the two
			// replies arrive in order.
			executeService(Constants.RequestCode.APP_TOUR_GIFT_FINDER,
					getAppTourGiftFinder());
		} else if (Constants.RequestCode.APP_TOUR_GIFT_FINDER.equals(aRequestCode)) {
			String status = "";
			try {
				JSONObject jObj = new JSONObject(aResult);
				status = jObj.getString("status");
				if (status.equals("EMSE00")) {
					myPreference.putAppTourGiftFinder(aResult);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Whichever of this reply or the icons reply arrives first opens the next screen and
			// finishes. If the alert is showing, the choice waits for its OK button.
			if (!isShowingLocationServiceAlert) {
				if (myPreference.getAppTourHomeFirstLaunch()) {
					navigateTo(ObneroSplash.this, AppTourActivity.class);
					finish();
				} else {
					navigateTo(ObneroSplash.this, HomeActivity1.class);
					finish();
				}
			} else {
				isSwitchScreen = true;
			}
		} 
		else if(Constants.RequestCode.GET_ICONS.equals(aRequestCode))
		{
			String status;
			
			// A null reply skips parsing but still reaches the navigation step below.
			if(aResult!=null)
				{
					JSONObject jObj;
					
					try 
					{
						jObj = new JSONObject(aResult);
					
						status = jObj.getString("status");
						
						if(status.equalsIgnoreCase("EMSE00"))
						{
							JSONArray jArray=jObj.getJSONArray("data");
							
							// Entries are handled in array order. A later entry with the same name
							// overwrites the earlier value, and names not listed below are
							// ignored.
							for(int i=0;i<jArray.length();i++)
							{
								JSONObject jObject=jArray.getJSONObject(i);
								String keyname=jObject.getString("name");
								
							// Each known name is saved under the same key in "backup_key", with
							// its "value" kept as a string. A missing "value" throws
							// JSONException, which ends the loop and leaves later entries unsaved.
							if(keyname.equals("login_background"))
							{	
								edit.putString("login_background", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("list_background"))
							{	
								edit.putString("list_background", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("setting_icon"))
							{	
								
								edit.putString("setting_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("login_icon"))
							{	
								
								edit.putString("login_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("logout_icon"))
							{	
								edit.putString("logout_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("terms_icon"))
							{	
								edit.putString("terms_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("store_locator_icon")){
								edit.putString("store_locator_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("wishlist_nologin_icon"))
							{
								edit.putString("wishlist_nologin_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("wishlist_login_icon"))
							{
								edit.putString("wishlist_login_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("gift_finder_appplyfilter_green"))
							{
								edit.putString("gift_finder_appplyfilter_green", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("gift_finder_appplyfilter_grey"))
							{
								edit.putString("gift_finder_appplyfilter_grey", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("click_collect_icon"))
							{	
								
								edit.putString("click_collect_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("buy_now_euro"))
							{	
								
								edit.putString("buy_now_euro", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("buy_now_sterling"))
							{	
								
								edit.putString("buy_now_sterling", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("like_toy_icon"))
							{	
								
								edit.putString("like_toy_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("find_similar_toy_icon"))
							{	
								
								edit.putString("find_similar_toy_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("view_count_icon"))
							{	
								
								edit.putString("view_count_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("email_pdf_icon"))
							{	
								
								edit.putString("email_pdf_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("new_avatar_bg_image"))
							{	
								
								edit.putString("new_avatar_bg_image", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("view_review_icon"))
							{	
								
								edit.putString("view_review_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("wishlist_bg_image"))
							{	
								
								edit.putString("wishlist_bg_image", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("terms_condition"))
							{	
								
								edit.putString("terms_condition", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("youtube_settings"))
							{	
								
								edit.putString("youtube_settings", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("icon_male"))
							{	
								
								edit.putString("icon_male", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("icon_male_selected"))
							{	
								
								edit.putString("icon_male_selected", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("icon_girl"))
							{	
								
								edit.putString("icon_girl", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("icon_girl_selected"))
							{	
								
								edit.putString("icon_girl_selected", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("filter_sort_list"))
							{	
								
								edit.putString("filter_sort_list", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("banner_animation_interval"))
							{	
								// The only entry stored as an int: a value of "5000" is parsed and
								// saved as 5000.
								int value=  Integer.valueOf(jObject.getString("value"));
								edit.putInt("banner_animation_interval", value);
								edit.commit();
							}
							else if(keyname.equals("ages"))
							{	
								
								edit.putString("ages", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("basket_icon_details_topbar_empty"))
							{	
								
								edit.putString("basket_icon_details_topbar_empty", jObject.getString("value"));
								edit.commit();
							}else if(keyname.equals("basket_icon_details_topbar_filled"))
							{	
								
								edit.putString("basket_icon_details_topbar_filled", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("basket_icon_details_off"))
							{	
								
								edit.putString("basket_icon_details_off", jObject.getString("value"));
								edit.commit();
							}else if(keyname.equals("basket_icon_details_off1"))
							{	
								
								edit.putString("basket_icon_details_off1", jObject.getString("value"));
								edit.commit();
							}else if(keyname.equals("basket_icon_details_on"))
							{	
								
								edit.putString("basket_icon_details_on", jObject.getString("value"));
								edit.commit();
							}else if(keyname.equals("discount_icon"))
							{	
								
								edit.putString("discount_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("icon_undo"))
							{	
								
								edit.putString("icon_undo", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("email_product_icon"))
							{	
								
								edit.putString("email_product_icon", jObject.getString("value"));
								edit.commit();
							}else if(keyname.equals("gift_finder_icon"))
							{	
								
								edit.putString("gift_finder_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("Gift_finder_home"))
							{	
								
								edit.putString("Gift_finder_home", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("gift_finder_banner"))
							{	
								
								edit.putString("gift_finder_banner", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("giftfinder_home_bgcolor"))
							{	
								
								edit.putString("giftfinder_home_bgcolor", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("gift_finder_phone_banner"))
							{	
								
								edit.putString("gift_finder_phone_banner", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("gift_accept_icon"))
							{	
								
								edit.putString("gift_accept_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("gift_reject_icon"))
							{	
								
								edit.putString("gift_reject_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("gift_basket_icon"))
							{	
								
								edit.putString("gift_basket_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("icon_home"))
							{	
								
								edit.putString("icon_home", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("icon_reset"))
							{	
								
								edit.putString("icon_reset", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("help_icon"))
							{	
								
								edit.putString("help_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("app_tour_icon"))
							{	
								
								edit.putString("app_tour_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("giftfinder_text"))
							{	
								
								edit.putString("giftfinder_text", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("giftfinder_home_text"))
							{	
								
								edit.putString("giftfinder_home_text", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("home_icon_for_gift_finder"))
							{	
								
								edit.putString("home_icon_for_gift_finder", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("image_no_more"))
							{	
								
								edit.putString("image_no_more", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("gift_finder_clearall_icon"))
							{	
								
								edit.putString("gift_finder_clearall_icon", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("gift_finder_filter_1"))
							{	
								
								edit.putString("gift_finder_filter_1", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("gift_finder_filter_3"))
							{	
								
								edit.putString("gift_finder_filter_3", jObject.getString("value"));
								edit.commit();
							}
							else if(keyname.equals("gift_finder_filter_2"))
							{	
								
								edit.putString("gift_finder_filter_2", jObject.getString("value"));
								edit.commit();
							}
							
							}//For loop closed
						}//If Ends
					} catch (JSONException e) {
						e.printStackTrace();
					}					
					
				}
			
			// Reached whether parsing worked, failed or was skipped, so the screen is left even
			// without fresh icon settings.
			if (!isShowingLocationServiceAlert) {
				if (myPreference.getAppTourHomeFirstLaunch()) {
					navigateTo(ObneroSplash.this, AppTourActivity.class);
					finish();
				} else {
					navigateTo(ObneroSplash.this, HomeActivity1.class);
					finish();
				}
			} else {
				isSwitchScreen = true;
			}
			
			System.out.println("Brands API Settings=");	
			
		}
			}
	
	/**
	 * Describes a GET request to the brand search URL with no parameters.
	 */
	private ServiceInput getInputForBrands() {
		ServiceInput aServiceInput = new ServiceInput();
		aServiceInput.setUrl(Constants.URLs.BRAND_SEARCH);
		aServiceInput.setRequestType(Constants.RequestType.GET);

		return aServiceInput;
	}
	
	/**
	 * Describes a GET request to the article download URL with no parameters.
	 */
	private ServiceInput getInputForArticleDownload() {
		ServiceInput aServiceInput = new ServiceInput();
		aServiceInput.setUrl(Constants.URLs.ARTICLE_DOWNLOAD);
		aServiceInput.setRequestType(Constants.RequestType.GET);

		return aServiceInput;
	}

	/**
	 * Describes a POST to the app-tour URL whose only parameter is country_id. The saved
	 * country_code is sent as text, for example 1 becomes "1", and 2 is used when no code is
	 * stored.
	 */
	private ServiceInput getAppTourData() {
		ServiceInput aServiceInput = new ServiceInput();
		aServiceInput.setRequestType(Constants.RequestType.POST);
		List<NameValuePair> aList = new ArrayList<NameValuePair>();
		aList.add(new BasicNameValuePair("country_id", prefs.getInt(
				"country_code", 2)
				+ ""));
		aServiceInput.setUrlParams(aList);
		aServiceInput.setUrl(Constants.URLs.GET_APP_TOUR);
		return aServiceInput;
	}

	/**
	 * Same as getAppTourData but for the gift-finder tour URL; both read the same country_code.
	 */
	private ServiceInput getAppTourGiftFinder() {
		ServiceInput aServiceInput = new ServiceInput();
		aServiceInput.setRequestType(Constants.RequestType.POST);
		List<NameValuePair> aList = new ArrayList<NameValuePair>();
		aList.add(new BasicNameValuePair("country_id", prefs.getInt(
				"country_code", 2)
				+ ""));
		aServiceInput.setUrlParams(aList);
		aServiceInput.setUrl(Constants.URLs.GIFT_FINDER_APP_TOUR);
		return aServiceInput;
	}
	
	
	/**
	 * Fetches the app tour directly on a background thread instead of through executeService, so
	 * its reply goes to onPostExecute rather than to processOnOutput.
	 */
	public class GetAppTour extends AsyncTask<Void, Void, Void>
	{
		String aResponseStr="";
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			try
			{
				List<NameValuePair> aNameValuePairs = new ArrayList<NameValuePair>();
			aNameValuePairs.add(new BasicNameValuePair("country_id", prefs.getInt(
					"country_code", 2)+""));
			// Any exception leaves aResponseStr as the empty string, which then fails JSON parsing
			// in onPostExecute and is logged.
			aResponseStr=myJsonParser.postTypeCall(Constants.URLs.GET_APP_TOUR,aNameValuePairs);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			System.out.println("Brands API APPTour="+aResponseStr);
			
			String status = "";
			// Runs on the main thread and saves is_first_launch as false before parsing, the same
			// way the APP_TOUR branch does.
			isFirstLaunch = false;
			edit.putBoolean("is_first_launch", isFirstLaunch);
			edit.commit();
			try {
				
					JSONObject jObj = new JSONObject(aResponseStr);
					status = jObj.getString("status");
					// Only a status equal to "EMSE00" causes the reply to be saved through
					// StorePreference.
					if (status.equals("EMSE00")) {
						myPreference.putAppTourData(aResponseStr);
					}
				} 
			catch (Exception e) {
				e.printStackTrace();
					}
		}
	}
	
	/**
	 * Same flow as GetAppTour but for the gift-finder tour. It does not change is_first_launch and
	 * does not navigate.
	 */
	public class GetGiftFinderAppTour extends AsyncTask<Void, Void, Void>
	{
		String aResponseStr="";
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			try
			{
				List<NameValuePair> aNameValuePairs = new ArrayList<NameValuePair>();
			aNameValuePairs.add(new BasicNameValuePair("country_id", prefs.getInt(
					"country_code", 2)+""));
			aResponseStr=myJsonParser.postTypeCall(Constants.URLs.GIFT_FINDER_APP_TOUR,aNameValuePairs);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			System.out.println("Brands API APPTourGiftFinder="+aResponseStr);
			
			String status = "";
			try {
				
					JSONObject jObj = new JSONObject(aResponseStr);
					status = jObj.getString("status");
					if (status.equals("EMSE00")) {
						myPreference.putAppTourGiftFinder(aResponseStr);
					}
				} 
			catch (Exception e) {
				e.printStackTrace();
					}
			
			
		}

	}
	/**
	 * Handles only the first non-null fix; the provider callbacks do nothing.
	 */
	class MyLocationListener implements LocationListener {
		@Override
		public void onLocationChanged(Location aLocation) {
			if (aLocation != null) {

				// Unregisters at once, so later fixes from either provider do not start more
				// geocoding threads.
				locationManager.removeUpdates(locListener);

				londitude = "Londitude: " + aLocation.getLongitude();
				latitude = "Latitude: " + aLocation.getLatitude();
				
				// The geocode waits on the network, so it and the writes that follow it run off the
				// main thread.
				new Thread(new Runnable() {
					public void run() {
						if (aLocation != null) {
							getCountryCode(aLocation);
						}
						// Saved after getCountryCode returns, so a failed lookup writes the
						// current value: 2 by default, or whatever an earlier lookup set.
						edit.putInt("country_code", countryCodeSettings);
						isFirstLaunch = false;
						edit.putBoolean("is_first_launch", isFirstLaunch);
						edit.commit();
					}
				}).start();
				}
			}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	}
	
	/**
	 * Downloads articles with a GET request and caches the raw text under "localResponse", the
	 * same key onCreate clears; a failed call stores the empty string.
	 */
	public class GetArticleDownload1 extends AsyncTask<Void, Void, Void>
	{
		String aResponseStr="";
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			try
			{
				aResponseStr=myJsonParser.getTypeServiceCall(Constants.URLs.ARTICLE_DOWNLOAD);
				
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			return null;
		}
		

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			System.out.println("Brands API Article="+aResponseStr);
			edit.putString("localResponse", aResponseStr);
			edit.commit();
		}
	}
	
	/**
	 * Downloads the brand list with a GET request and caches the raw text under "resultArrayBrand"
	 * without checking the status.
	 */
	public class GetBrands extends AsyncTask<Void, Void, Void>
	{
		String aResponseStr="";
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			try
			{
				aResponseStr=myJsonParser.getTypeServiceCall(Constants.URLs.BRAND_SEARCH);
				
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			return null;
		}
		

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			System.out.println("Brands API="+aResponseStr);
			// Written even when the call failed, in which case the cached value becomes the empty
			// string.
			edit.putString("resultArrayBrand", aResponseStr);
			edit.commit();
		}
	}
}
