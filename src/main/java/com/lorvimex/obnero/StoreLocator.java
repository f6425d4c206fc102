/*
 * Shows a side panel of stores next to a map, loads the stores from a web service, and lets the
 * user filter them, pick one, read its hours and ask for a walking route. StoreListAsyncTask
 * fetches the response and splits it by its location field into locatorList and locatorList2, then
 * points commonList at one of them according to the country_code preference. StoreAdapter and the
 * search watcher both work on the commonList field, so replacing that field and calling
 * notifyDataSetChanged is how the visible list changes. addPlacesNameonMap puts a marker on the
 * map for each entry and leaves markerOptions, shopname and shopcity holding the last entry; the
 * item-click handler and focusParticularArea reuse them. The isCountry and isCountry1 flags record
 * which list is active, and the saved-state methods carry the lists, the selection and the map
 * type across recreation.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.directions.route.Route;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.GoogleMap.OnMyLocationChangeListener;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.obnero.obnero.common.ServiceHandler;
import com.obnero.obnero.model.ProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.obnero.obnero.util.Constants;

/**
 * Activity whose screen helpers (isPortrait, the percentage sizers, the typefaces, prefs, hud and
 * the addEventView analytics calls) are inherited from ActivityManager; it receives its own view
 * clicks through onClick and the routing results through the RoutingListener callbacks.
 */
@SuppressLint({ "DefaultLocale", "InflateParams" })
public class StoreLocator extends ActivityManager implements OnClickListener,
		RoutingListener {

	RelativeLayout.LayoutParams childLeftLayoutParams, childRightLayoutParams;
	private LinearLayout childLeft, childRight;
	private View TopView;
	private LinearLayout dotLayout, searchLayout;
	private RelativeLayout topLayout, storeTimingTitleLayout, storeTimingLayout;
	private EditText searchBox;
	private ImageView dots, closebtn;
	private GoogleMap googleMap;
	MarkerOptions markerOptions;
	Bitmap bitmap;
	private Button uk, ireland;
	private RelativeLayout mainLayout;
	private View view;
	// isCountry is true while the UK list (locatorList2) is active, and isCountry1 is true while
	// the ROI list (locatorList) is active; search, onClick and addPlacesNameonMap all branch on
	// them.
	private boolean isCountry, isCountry1;
	// locatorList holds entries whose location field is "1" and locatorList2 those whose location
	// is "2"; commonList is whatever the side list currently shows, either one of these or a
	// filtered copy.
	private ArrayList<HashMap<String, String>> locatorList, locatorList2,
			commonList;
	// Written by addPlacesNameonMap for each store it places, so after that call they hold the
	// last store's coordinates.
	private double lat;
	private double lng;
	private TextView txtDirection, txtStoreTimings, txtStoreTiming,
			txtStoreRegions, txtStoreLocator, txtTitle;
	private WebView storeWebView;
	private InputMethodManager keyboardManager;
	private LinearLayout storeNameLayout;
	private ListView storesList;
	StoreListAsyncTask storeListAsyncTask;
	StoreAdapter storeAdapter;
	// Filled in onPostExecute and otherwise only read and written by the saved-state methods.
	private ArrayList<HashMap<String, String>> localResponse;
	ImageView hamBurger;

	SharedPreferences preferences;
	// Route endpoints set just before Routing.execute, and read again in onRoutingSuccess to place
	// the start and end pins.
	protected LatLng start;
	protected LatLng end;
	ImageView myBackIMG;
	LinearLayout myContentLayout;
	ToggleButton myStandardTGLBTN, mySatelliteTGLBTN;

	TextView myGetDirectionsTXT, myStoreTimeTXT;

	// Reused as a scratch map while the background task builds each store entry.
	HashMap<String, String> hashMap, hashMap2;
	ServiceHandler handler;
	// Raw service response; it stays null when the call throws, and onPostExecute checks that
	// case.
	public String stores;
	String shopTimings;
	public ArrayList<HashMap<String, String>> searchableList = new ArrayList<HashMap<String, String>>();
	// Set to the tapped row and reset to -1 when the country changes.
	public int selectedIndex = -1;
	protected String shoptimings;
	private String shopcity;
	// shoplatidata and shoplongidata keep the selected store's coordinates as the service's
	// strings; they are parsed only when they are needed.
	String shopnamedata, shoplatidata, shoplongidata, shopcitydata;
	String shopname;
	// Set only on the first hamburger tap and never cleared, so the pane resize in onClick happens
	// once.
	private boolean isMenuVisible;
	// Parsed copies of the selected coordinates, saved in the bundle and used to aim the camera on
	// restore.
	double doublelati, doublelongi;

	protected int selectedShopnameId;

	// Coordinates of the store that should be focused after recreation; a store selection sets
	// them, and addPlacesNameonMap also overwrites them with its last store.
	String latOrient, lngOrient, id;

	// Device position; it stays 0,0 until a fix arrives through onMapLoaded, the location listener
	// or getMyLocation.
	double currentLatitude = 0, currentLongitude = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fitOrientation();

				// An intent that carries FLAG_ACTIVITY_BROUGHT_TO_FRONT makes this new instance
				// finish at once, and then none of the views or lists below are created.
				if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
					this.finish();
				} else {
			keyboardManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			mainLayout = new RelativeLayout(getApplicationContext());
			mainLayout.setLayoutParams(new ViewGroup.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT));
			mainLayout.setBackgroundColor(Color.TRANSPARENT);
			setContentView(mainLayout);

			// The lists exist before any load, so the watcher, the adapter and onSaveInstanceState
			// see empty lists rather than null when the load fails or has not finished.
			locatorList = new ArrayList<HashMap<String, String>>();
			locatorList2 = new ArrayList<HashMap<String, String>>();
			commonList = new ArrayList<HashMap<String, String>>();

			// Only a first creation fetches the stores; on recreation onRestoreInstanceState
			// supplies the lists, and until then both country flags keep the Java default false.
			if (savedInstanceState == null) {
				isCountry = true;
				isCountry1 = false;

				storeListAsyncTask = new StoreListAsyncTask();
				storeListAsyncTask.execute();

			}
			addScreenView(StoreLocator.this, "Store Locator");
			topLayout = new RelativeLayout(this);
			RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							(isPortrait)?getHeightByPercentage(6)
									:getWidthByPercentage(6));
			topLayout.setGravity(Gravity.CENTER);
			topLayout.setLayoutParams(topLayoutParams);
			topLayout.setBackgroundResource(R.color.app_theme_bg_top_bar_color);

			// The ID lets storeTimingLayout position itself with a BELOW rule against the top bar.
			topLayout.setId(20);
			mainLayout.addView(topLayout);

			LayoutInflater inflaterTop = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			TopView = inflaterTop.inflate(R.layout.inclue_store_locator_top,
					topLayout, false);
			topLayout.addView(TopView);

			childLeft = new LinearLayout(getApplicationContext());
			// The side panel's width is taken from the screen width in landscape and from the
			// screen height in portrait.
			childLeftLayoutParams = new RelativeLayout.LayoutParams(
					(!isPortrait) ? getWidthByPercentage(30)
							: getHeightByPercentage(20),
					RelativeLayout.LayoutParams.MATCH_PARENT);
			childLeft
					.setBackgroundResource(R.color.app_theme_side_menu);
			// The top bar's height is a pixel value computed from a percentage, not MATCH_PARENT,
			// so it can serve as a margin that starts the side panel under the bar.
			childLeftLayoutParams.topMargin = topLayout.getLayoutParams().height;
			childLeft.setLayoutParams(childLeftLayoutParams);
			childLeftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			childLeft.setOrientation(LinearLayout.VERTICAL);
			mainLayout.addView(childLeft);

			childRight = new LinearLayout(getApplicationContext());
			childRightLayoutParams = new RelativeLayout.LayoutParams(
					(!isPortrait) ? getWidthByPercentage(75) : getHeightByPercentage(75),
					RelativeLayout.LayoutParams.MATCH_PARENT);

			// The map pane's left margin equals the panel's width, so the map begins where the
			// panel ends.
			childRightLayoutParams.setMargins(childLeft.getLayoutParams().width,
					topLayout.getLayoutParams().height, 0, 0);
			childRight.setLayoutParams(childRightLayoutParams);
			childRightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			childRight.setOrientation(LinearLayout.VERTICAL);
			mainLayout.addView(childRight);

			// Overlay for the map-type toggles, with the same margins as the map pane; it is added
			// after childRight, so the RelativeLayout draws it over the map.
			LinearLayout childRight1 = new LinearLayout(getApplicationContext());
			RelativeLayout.LayoutParams childRightLayoutParams1 = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			childRightLayoutParams1.setMargins(childLeft.getLayoutParams().width, topLayout.getLayoutParams().height, 0, 0);
			childRight1.setLayoutParams(childRightLayoutParams1);
			childRightLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			childRightLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			childRight1.setOrientation(LinearLayout.VERTICAL);
			mainLayout.addView(childRight1);
			
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View aMapButtonView = inflater.inflate(R.layout.layout_map_satellite_standard, null);
			
			mySatelliteTGLBTN = (ToggleButton) aMapButtonView.findViewById(R.id.TGLBTN_MAP_satellite_map);
			myStandardTGLBTN = (ToggleButton) aMapButtonView.findViewById(R.id.TGLBTN_MAP_standard_map);
			// Standard is the default only on a first creation; after recreation
			// onRestoreInstanceState sets the checked states and colours.
			if (savedInstanceState == null) {
				mySatelliteTGLBTN.setChecked(false);
				myStandardTGLBTN.setChecked(true);

				mySatelliteTGLBTN.setTextColor(Color.parseColor("#007AFF"));
				myStandardTGLBTN.setTextColor(Color.parseColor("#FFFFFF"));

			}
			
			mySatelliteTGLBTN.setTypeface(tfOpensans);
			myStandardTGLBTN.setTypeface(tfOpensans);
			
			mySatelliteTGLBTN.setText("Satellite Map");
			myStandardTGLBTN.setText("Standard Map");
			
			childRight1.addView(aMapButtonView);
			
			// A ToggleButton flips its checked state before onClick runs; tapping an already
			// checked Satellite unchecks it, and the else branch checks it again, so exactly one
			// button of the pair stays selected. The Standard listener mirrors this.
			mySatelliteTGLBTN.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (mySatelliteTGLBTN.isChecked()) {
						System.out.println("true");
						if (googleMap != null) {
							googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
						}
						
						mySatelliteTGLBTN.setChecked(true);
						mySatelliteTGLBTN.setTextColor(Color.parseColor("#FFFFFF"));

						myStandardTGLBTN.setChecked(false);
						myStandardTGLBTN.setTextColor(Color.parseColor("#007AFF"));
						addEventView(StoreLocator.this, "Map selected", "Satellite", null, null);
					} else {

						mySatelliteTGLBTN.setChecked(true);
						myStandardTGLBTN.setChecked(false);
						System.out.println("false");

					}
					
				}
			});
			
			
			
			myStandardTGLBTN.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (myStandardTGLBTN.isChecked()) {
						if (googleMap != null) {
							googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
						}
						System.out.println("true");
						mySatelliteTGLBTN.setChecked(false);
						mySatelliteTGLBTN.setTextColor(Color.parseColor("#007AFF"));

						myStandardTGLBTN.setChecked(true);
						myStandardTGLBTN.setTextColor(Color.parseColor("#FFFFFF"));
						
						addEventView(StoreLocator.this, "Map selected", "Standard", null, null);

					} else {
						
						mySatelliteTGLBTN.setChecked(false);
						myStandardTGLBTN.setChecked(true);
						System.out.println("false");

					}
				}
			});


			view = inflater.inflate(R.layout.mapactivity, null);
			hamBurger = (ImageView) TopView.findViewById(R.id.imgBack);
			
			txtStoreLocator = (TextView) TopView.findViewById(R.id.store_locator_title_txt);
			txtStoreLocator.setTypeface(tfOpensans);
			txtStoreLocator.setTextSize(diagonalInches < 8.5?14:18);

			hamBurger.setOnClickListener(this);
			childRight.addView(view);

			// A transparent touch area in the top bar with ID 36; a tap on it reaches case 36 of
			// onClick, which leaves the screen.
			RelativeLayout.LayoutParams dotsParams = new RelativeLayout.LayoutParams(
					!isPortrait ? getWidthByPercentage(4.5) :getHeightByPercentage(4.5),
					RelativeLayout.LayoutParams.MATCH_PARENT);

			dotLayout = new LinearLayout(getApplicationContext());
			dotLayout.setLayoutParams(dotsParams);
			dotLayout.setGravity(Gravity.CENTER);
			dotLayout.setId(36);
			dotLayout.setBackgroundColor(Color.TRANSPARENT);
			dotLayout.setOnClickListener(this);
			topLayout.addView(dotLayout);
			dots = new ImageView(this);
			LayoutParams dotsLayoutParams = new LinearLayout.LayoutParams(
					(!isPortrait) ? getWidthByPercentage(4)
							: getHeightByPercentage(5),
					(!isPortrait) ? getWidthByPercentage(4)
							: getHeightByPercentage(4));

			// addViewsLeftLayout calls clearSearch, which uses keyboardManager, so keyboardManager
			// must be set first, as it is at the top of this branch.
			addViewsLeftLayout();

			// getMap can return null, for example when Play services are not ready; every map call
			// below and in the listeners then has to allow for googleMap being null.
			if (googleMap == null) {
				googleMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map))
						.getMap();

				if (googleMap == null) {
					Toast.makeText(getApplicationContext(),
							"Sorry! unable to create maps", Toast.LENGTH_SHORT).show();
				}
			}

			if (googleMap != null) {
				
				// During onCreate the toggles still hold their inflated or default state, so after
				// a recreation onRestoreInstanceState applies the map type again.
				if (mySatelliteTGLBTN.isChecked()) {
					googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				}else{
					googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				}

				googleMap.setMyLocationEnabled(true);
				googleMap.getUiSettings().setZoomControlsEnabled(true);
				googleMap.getUiSettings().setMyLocationButtonEnabled(true);
				googleMap.getUiSettings().setCompassEnabled(true);
				googleMap.getUiSettings().setRotateGesturesEnabled(false);
			
				googleMap.getUiSettings().setZoomGesturesEnabled(true);

				// Takes the device position once the map has loaded, so a route can start from it
				// even if the user never moves.
				googleMap.setOnMapLoadedCallback(new OnMapLoadedCallback() 
				{

					@Override
					public void onMapLoaded() {
						Location location = googleMap.getMyLocation();
						if (location != null) {
							currentLatitude = location.getLatitude();
							currentLongitude = location.getLongitude();
						}
					}
				});
			}

			LinearLayout storeLayout = new LinearLayout(getApplicationContext());
			RelativeLayout.LayoutParams storelaLayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			storeLayout.setLayoutParams(storelaLayoutParams);
			storeLayout.setOrientation(LinearLayout.HORIZONTAL);
			storelaLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			storelaLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			storelaLayoutParams.rightMargin = !isPortrait ? getWidthByPercentage(3):getHeightByPercentage(3);

			// The store timings and directions buttons stay hidden until a store is picked;
			// onItemClick shows them, and a country change hides them again.
			txtStoreTiming = (TextView) TopView.findViewById(R.id.store_locator_Str_time);
			txtStoreTiming.setOnClickListener(this);
			txtStoreTiming.setVisibility(View.GONE);
			txtStoreTiming.setTypeface(tfOpensans);

			txtDirection = (TextView) TopView.findViewById(R.id.store_locator_get_dir);
			txtDirection.setOnClickListener(this);
			txtDirection.setVisibility(View.GONE);
			txtDirection.setTypeface(tfOpensans);

			// Built last, so the hours panel is the topmost child of mainLayout and floats over
			// both panes.
			addStoreTimeLayout();

		}
	}

	// Builds the hidden hours panel under the top bar: a title row with a close button (ID 97,
	// handled in onClick), a WebView for the hours HTML, and a bottom row with the store name.
	// Each call creates new views and reassigns storeTimingLayout, storeWebView and
	// txtStoreRegions, which is why onRestoreInstanceState removes the old panel before it calls
	// this again.
	private void addStoreTimeLayout() {
		
		storeTimingLayout = new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams storeTimingLayoutParams = new RelativeLayout.LayoutParams(
				!isPortrait ? getWidthByPercentage(25): getHeightByPercentage(25), 
				!isPortrait ? getWidthByPercentage(25): getHeightByPercentage(25));
		storeTimingLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		storeTimingLayoutParams.setMargins(0,!isPortrait ? getWidthByPercentage(1):getHeightByPercentage(1),!isPortrait ? getWidthByPercentage(5)
						:getHeightByPercentage(5),0);
		storeTimingLayout.setLayoutParams(storeTimingLayoutParams);
		storeTimingLayout.setBackgroundResource(R.drawable.storelocator_dialog);
		storeTimingLayout.setVisibility(View.GONE);
		storeTimingLayoutParams.addRule(RelativeLayout.BELOW,topLayout.getId());
		storeTimingLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mainLayout.addView(storeTimingLayout);

		storeTimingTitleLayout = new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams storeTimingTitleLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		storeTimingTitleLayout.setLayoutParams(storeTimingTitleLayoutParams);
		storeTimingTitleLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(1):getHeightByPercentage(1),
												!isPortrait ? getWidthByPercentage(1):getHeightByPercentage(1),
												!isPortrait ? getWidthByPercentage(1):getHeightByPercentage(1), 0);
		storeTimingTitleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// IDs 116 and 115 are the anchors for the WebView's BELOW and ABOVE rules, which place it
		// between the title row and the name row.
		storeTimingTitleLayout.setId(116);
		storeTimingTitleLayout.setGravity(Gravity.CENTER_VERTICAL);
		storeTimingLayout.addView(storeTimingTitleLayout);

		txtStoreTimings = new TextView(getApplicationContext());
		RelativeLayout.LayoutParams txtDirectionLayoutParams2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtStoreTimings.setLayoutParams(txtDirectionLayoutParams2);
		txtDirectionLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		txtStoreTimings.setText("Store Timings");
		txtStoreTimings.setId(113);
		txtStoreTimings.setTypeface(tfOpensans);
		txtStoreTimings.setGravity(Gravity.CENTER_HORIZONTAL);
		txtStoreTimings.setTextSize(setTextPixel(txtStoreTimings, 22));
		txtStoreTimings.setTextColor(Color.parseColor("#17A4E5"));
		storeTimingTitleLayout.addView(txtStoreTimings);

		closebtn = new ImageView(getApplicationContext());
		RelativeLayout.LayoutParams closebtnLayoutParams2 = new RelativeLayout.LayoutParams(
				!isPortrait ? getWidthByPercentage(2):getHeightByPercentage(2),
				!isPortrait ? getWidthByPercentage(2):getHeightByPercentage(2));
		closebtn.setLayoutParams(closebtnLayoutParams2);
		closebtnLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closebtn.setImageResource(R.drawable.closebtn);
		closebtn.setId(97);
		closebtn.setOnClickListener(this);
		storeTimingTitleLayout.addView(closebtn);

		storeNameLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams storeNameLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 
				!isPortrait ? getWidthByPercentage(5): getHeightByPercentage(5));
		storeNameLayout.setLayoutParams(storeNameLayoutParams);
		storeNameLayout.setGravity(Gravity.CENTER);
		storeNameLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		storeNameLayout.setId(115);
		storeNameLayout.setOrientation(LinearLayout.VERTICAL);
		storeTimingLayout.addView(storeNameLayout);

		// Holds the selected store's working_hours HTML followed by its address, loaded by
		// setWebContent.
		storeWebView = new WebView(this);
		RelativeLayout.LayoutParams storewebLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		storeWebView.setLayoutParams(storewebLayoutParams);
		storeWebView.getSettings().setDisplayZoomControls(true);
		storeWebView.setVerticalScrollBarEnabled(false);
		storewebLayoutParams.addRule(RelativeLayout.ABOVE, storeNameLayout.getId());
		storewebLayoutParams.addRule(RelativeLayout.BELOW,storeTimingTitleLayout.getId());
		storeTimingLayout.addView(storeWebView);

		// Shows the selected store's name; onItemClick and onRestoreInstanceState set its text.
		txtStoreRegions = new TextView(getApplicationContext());
		txtStoreRegions.setLayoutParams(txtDirectionLayoutParams2);
		txtStoreRegions.setGravity(Gravity.CENTER);
		txtStoreRegions.setText("Shop Name");
		txtStoreRegions.setTypeface(tfOpensansSemiBold);
		txtStoreRegions.setId(113);
		txtStoreRegions.setTextSize(setTextPixel(txtStoreTimings, 16));
		txtStoreRegions.setTextColor(Color.parseColor("#17A4E5"));
		storeNameLayout.addView(txtStoreRegions);
	}

	// Builds the side panel from top to bottom: the UK/ROI selector, the search box with its
	// filtering watcher, and the store list whose click handler selects a store and focuses the
	// map on it.
	private void addViewsLeftLayout() {

		LinearLayout toggleLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams toggleLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, !isPortrait ? getWidthByPercentage(5)
						: getHeightByPercentage(5));
		toggleLayoutParams.setMargins(
				((isPortrait) ? getWidthByPercentage(1)
						: getWidthByPercentage(1)), 0,
				((isPortrait) ? getWidthByPercentage(1)
						: getWidthByPercentage(1)), 0);
		toggleLayout.setLayoutParams(toggleLayoutParams);
		toggleLayout.setOrientation(LinearLayout.HORIZONTAL);
		toggleLayout.setPadding(
				((isPortrait) ? getHeightByPercentage(0.5)
						: getWidthByPercentage(0.5)),
				((isPortrait) ? getHeightByPercentage(0.5)
						: getWidthByPercentage(0.5)),
				((isPortrait) ? getHeightByPercentage(0.5)
						: getWidthByPercentage(0.5)),
				((isPortrait) ? getHeightByPercentage(0.5)
						: getWidthByPercentage(0.5)));

		toggleLayoutParams.gravity = Gravity.CENTER;
		toggleLayout.setGravity(Gravity.CENTER);
		toggleLayout.setBackgroundColor(Color.WHITE);
		childLeft.addView(toggleLayout);

		uk = new Button(getApplicationContext());
		LinearLayout.LayoutParams ukLayoutParams = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT, 1);
		uk.setLayoutParams(ukLayoutParams);
		uk.setSingleLine();
		uk.setTextColor(Color.BLACK);
		uk.setGravity(Gravity.CENTER);
		uk.setTextSize(setTextPixel(uk, 20));
		uk.setTypeface(tfOpensansBold);
		uk.setText("UK");
		uk.setOnClickListener(this);
		uk.setId(103);
		// country_code 2, which is also the default when the preference is missing, highlights UK;
		// 1 highlights ROI. onPostExecute uses the same values to choose the list.
		uk.setBackgroundColor(prefs.getInt("country_code", 2)==2 ? Color.parseColor("#3380E6"):Color.WHITE);
		toggleLayout.addView(uk);

		ireland = new Button(getApplicationContext());
		LinearLayout.LayoutParams irelandLayoutParams = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT, 1);
		ireland.setLayoutParams(irelandLayoutParams);
		ireland.setText("ROI");
		ireland.setTextSize(setTextPixel(ireland, 20));
		ireland.setTypeface(tfOpensansBold);
		ireland.setTextColor(Color.BLACK);
		ireland.setGravity(Gravity.CENTER);
		ireland.setOnClickListener(this);
		ireland.setId(104);
		ireland.setBackgroundColor(prefs.getInt("country_code", 2)==1  ? Color.parseColor("#3380E6"):Color.WHITE);
		toggleLayout.addView(ireland);



		searchLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams searchLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		searchLayoutParams.setMargins(0,!isPortrait ? getWidthByPercentage(1):getHeightByPercentage(1),0, 0);
		searchLayout.setLayoutParams(searchLayoutParams);
		searchLayout.setPadding((isPortrait) ? getWidthByPercentage(1)
				: getWidthByPercentage(1), 0,
				(isPortrait) ? getWidthByPercentage(1)
						: getWidthByPercentage(1), 0);
		searchLayout.setOrientation(LinearLayout.HORIZONTAL);
		childLeft.addView(searchLayout);

		searchBox = new EditText(getApplicationContext());
		LinearLayout.LayoutParams searchBoxLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		if(diagonalInches > 8 && diagonalInches < 9){
		searchBox.setTextSize(setTextPixel(searchBox, 18));
		}else{
		searchBox.setTextSize(setTextPixel(searchBox, 20));
		}
		searchBox.setLayoutParams(searchBoxLayoutParams);
		searchBox.setBackgroundResource(R.drawable.search_box_map);
		searchBox.setTextColor(Color.WHITE);
		searchBox.setHintTextColor(Color.WHITE);
		searchBox.setSingleLine();
		searchBox.setTypeface(tfOpensans);
		// Cleared while the watcher is not yet attached, so this call empties the box but does not
		// rebuild commonList.
		searchBox.setFocusable(false);
		searchBox.setFocusableInTouchMode(true);
		searchBoxLayoutParams.setMargins(0, 1, 0, 0);
		searchBox.setGravity(Gravity.CENTER_VERTICAL);
		searchBox.setHint("Find Store");
		searchBox.setPadding(10, 5, 5, 5);
		searchLayout.addView(searchBox);
		clearSearch();

		searchBox.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				System.out.println("UK=" + isCountry + ",ROI=" + isCountry1);
				// A non-blank query builds a new commonList from the active country's list:
				// locatorList when isCountry1 is set, otherwise locatorList2. Example: the query "
				// Nor " on North Road, Northgate and Upper North St gives North Road and Northgate
				// in the prefix pass, then Upper North St in the substring pass, which skips the
				// first two as already present.
				if (!s.toString().trim().equals("")) {

					commonList = new ArrayList<HashMap<String, String>>();
					if (isCountry1) {

						for (int i = 0; i < locatorList.size(); i++) {
							// The prefix pass compares the lowercased name with the trimmed,
							// lowercased query. Prefix matches come first in the result.
							if (locatorList.get(i).get("name").trim().toLowerCase()
									.startsWith(s.toString().trim().toLowerCase())) {
								commonList.add(locatorList.get(i));
							}
						}

						// The substring pass appends only names not already present, compared
						// without case.
						for (int i = 0; i < locatorList.size(); i++) {
							if (locatorList.get(i).get("name").trim().toLowerCase()
									.contains(s.toString().trim().toLowerCase())
									&& !removeDuplicateName(commonList, locatorList.get(i).get("name"))) {
								commonList.add(locatorList.get(i));
							}
						}
					} else {
						for (int i = 0; i < locatorList2.size(); i++) {
							if (locatorList2.get(i).get("name").trim().toLowerCase()
									.startsWith(s.toString().trim().toLowerCase())) {
								commonList.add(locatorList2.get(i));
							}
						}

						for (int i = 0; i < locatorList2.size(); i++) {
							if (locatorList2.get(i).get("name").trim().toLowerCase()
									.contains(s.toString().trim().toLowerCase())
									&& !removeDuplicateName(commonList, locatorList2.get(i).get("name"))) {
								commonList.add(locatorList2.get(i));
							}
						}
					}

				} else {
					// A blank query shows the full list for the active country; it copies the
					// entries into a new list, so the filtering passes never change locatorList or
					// locatorList2.
					commonList = new ArrayList<HashMap<String, String>>();
					if (isCountry1) {
						commonList.addAll(locatorList);
					} else {
						commonList.addAll(locatorList2);
					}

				}
				// The adapter reads the commonList field itself, so after the field is replaced a
				// notify is all that is needed.
				if (storeAdapter != null) {
					storeAdapter.notifyDataSetChanged();
				}

			}
		});


		storesList = new ListView(getApplicationContext());
		storesList.setVerticalScrollBarEnabled(false);
		storesList.setBackgroundColor(Color.TRANSPARENT);
		storesList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		storesList.setDivider(new ColorDrawable(Color.TRANSPARENT));
		
		LinearLayout.LayoutParams storeListLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		storeListLayoutParams.setMargins(!isPortrait ? getWidthByPercentage(2):getHeightByPercentage(2),
										 !isPortrait ? getWidthByPercentage(3):getHeightByPercentage(3),
										 !isPortrait ? getWidthByPercentage(2):getHeightByPercentage(2),
				        				 !isPortrait ? getWidthByPercentage(1):getHeightByPercentage(1));
		
		storesList.setLayoutParams(storeListLayoutParams);
		
		childLeft.addView(storesList);

		// position indexes commonList as it is now, which is the same filtered list the adapter is
		// showing.
		storesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {

				// Closes the hours panel left open by an earlier selection before the new store's
				// content is loaded.
				setHideStoreLayout();
				if (googleMap == null) {
					return;
				}

				selectedIndex = position;
				if(googleMap.getMyLocation()!= null){					
					currentLatitude = googleMap.getMyLocation().getLatitude();
					currentLongitude = googleMap.getMyLocation().getLongitude();
				}
				// The strings are kept for Get Directions and for saving, and latOrient and
				// lngOrient record this store as the one to refocus after recreation.
				shoplatidata = commonList.get(position).get("latitude");
				shoplongidata = commonList.get(position).get("longitude");
				latOrient = shoplatidata;
				lngOrient = shoplongidata;
				shoptimings = commonList.get(position).get("working_hours");
				txtStoreTiming.setVisibility(View.VISIBLE);
				txtDirection.setVisibility(View.VISIBLE);
				shopname = (String) commonList.get(position).get("name");
				shopcity = (String) commonList.get(position).get("address");
				addEventView(StoreLocator.this, "Store", "Selected", ""+shopname, null);
				
				// The hours panel is filled now but stays hidden until the store timings button is
				// tapped.
				setWebContent(shoptimings);
				txtStoreRegions.setText(shopname);
				// Unlike addPlacesNameonMap, this does not turn an empty coordinate into 0;
				// Double.valueOf throws NumberFormatException for "".
				LatLng latLng = new LatLng(Double.valueOf(String
						.valueOf(shoplatidata)), Double.valueOf(String
						.valueOf(shoplongidata)));

				// markerOptions still holds the options addPlacesNameonMap built for its last
				// store; these lines move and retitle them for the tapped store, and
				// focusParticularArea then adds a marker from them.
				if (markerOptions != null) {
					markerOptions.position(latLng);
				}
				markerOptions.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.red_pin));
				markerOptions.title(shopname);
				// Each selection replaces the map listeners: tapping the map closes the hours
				// panel and logs the map type.
				googleMap.setOnMapClickListener(new OnMapClickListener() {

					@Override
					public void onMapClick(LatLng arg0) {
						setHideStoreLayout();
						
						if (myStandardTGLBTN.isChecked()) {
							addEventView(StoreLocator.this, "Map Selected", "Standard", null, null);
						}else{
							addEventView(StoreLocator.this, "Map Selected", "Satellite", null, null);
						}

					}
				});
				
				// Returning false keeps the Maps default for a marker tap, which centres the
				// camera and opens its info window, after the hours panel has been closed.
				googleMap.setOnMarkerClickListener(new OnMarkerClickListener() {
					
					@Override
					public boolean onMarkerClick(Marker arg0) {
						setHideStoreLayout();
						return false;
					}
				});
				
				googleMap
				.setOnInfoWindowClickListener(new OnInfoWindowClickListener() {

					@Override
					public void onInfoWindowClick(Marker arg0) {

						googleMap.getUiSettings().setScrollGesturesEnabled(
								true);

					}
				});

				// lat and lng are still the last store written by addPlacesNameonMap;
				// focusParticularArea below starts a later animation to the tapped store at zoom
				// 12.
				CameraPosition cameraPosition = new CameraPosition.Builder()
						.target(new LatLng(lat, lng)).zoom(14).build();
				googleMap.animateCamera(CameraUpdateFactory
						.newCameraPosition(cameraPosition));

				doublelati = Double.parseDouble(shoplatidata);
				doublelongi = Double.parseDouble(shoplongidata);

				focusParticularArea(doublelati, doublelongi);

			}
		});

	}

	// Closes the hours panel if it is showing; the null check allows a call before
	// addStoreTimeLayout has run.
	protected void setHideStoreLayout() {
		if (storeTimingLayout != null) {
			if (storeTimingLayout.getVisibility() == View.VISIBLE){
				storeTimingLayout.setVisibility(View.GONE);
			}
		}
		
	}

	// Returns true when an entry's name equals text ignoring case, and leaves the list unchanged.
	// The text is not trimmed, so "Northgate " does not match "Northgate".
	protected boolean removeDuplicateName(ArrayList<HashMap<String, String>> commonList2, String text) {
		boolean isAvailable = false;

		for (int j = 0; j < commonList2.size(); j++) {
			if(commonList2.get(j).get("name").equalsIgnoreCase(text)){
				isAvailable = true;
				break;
			}
		}

		return isAvailable;
	}

	// Animates to the given point at zoom 12 and adds a marker titled with shopname and shopcity.
	// markerOptions is only assigned in the addPlacesNameonMap loop, so that loop must already
	// have run over a non-empty list.
	protected void focusParticularArea(double doublelati, double doublelongi) {
		CameraPosition cameraPosition = new CameraPosition.Builder()
				.target(new LatLng(doublelati, doublelongi)).zoom(12).build();
		googleMap.animateCamera(CameraUpdateFactory
				.newCameraPosition(cameraPosition));

		Marker markshop = googleMap.addMarker(this.markerOptions.position(
				new LatLng(doublelati, doublelongi)).title(this.shopname)
				.snippet(shopcity));
		// Maps shows one info window at a time, so opening this one replaces whichever window
		// addPlacesNameonMap left open.
		markshop.showInfoWindow();

	}

	@Override
	public void onClick(View v) {
		// The cases are the literal IDs given with setId in this class (36, 97, 103, 104) and the
		// IDs of the inflated top-bar views.
		switch (v.getId()) {

		case 36:
			// Registers a listener that keeps the current position updated, then clears the search
			// and leaves through onBackPressed.
			if (googleMap != null)
			googleMap.setOnMyLocationChangeListener(new OnMyLocationChangeListener() {
				
				@Override
				public void onMyLocationChange(Location location) {
					if(location!= null){					
						currentLatitude =location.getLatitude();
						currentLongitude = location.getLongitude();
					}
				}
			});
			
			clearSearch();
			onBackPressed();
			break;

		case 97:

			if (storeTimingLayout != null) {
				if (storeTimingLayout.getVisibility() == View.VISIBLE) {
					storeTimingLayout.setVisibility(View.GONE);
				}
			}

			break;

		// UK button: the analytics event and the hiding of the selection controls happen on every
		// tap, but the list and markers are rebuilt only when UK is not already active.
		case 103:
			addEventView(StoreLocator.this, "Country Selected", "UK Store", null, null);
			txtStoreTiming.setVisibility(View.GONE);
			txtDirection.setVisibility(View.GONE);
			setHideStoreLayout();
		    
			if (!isCountry) {
				
				// clearSearch runs the watcher while the flags still name ROI, so the watcher
				// briefly fills commonList with the ROI list; the assignment below replaces that
				// with the UK list.
				clearSearch();
				ireland.setBackgroundColor(Color.WHITE);
				
				selectedIndex = -1;
				

				uk.setBackgroundResource(R.color.app_theme_bg_color);
				// The flags flip before addPlacesNameonMap, so that call takes its isCountry-true
				// branch.
				isCountry = true;
				isCountry1 = false;
				commonList = new ArrayList<HashMap<String, String>>();
				commonList.addAll(locatorList2);
				if (storeAdapter != null) {
					storeAdapter.notifyDataSetChanged();
				}
				if (googleMap != null) {
					googleMap.clear();
				}
				addPlacesNameonMap();

			}

			break;
		// ROI button: it follows the same steps as the UK case, but checks isCountry1 and loads
		// locatorList.
		case 104:
			addEventView(StoreLocator.this, "Country Selected", "Ireland Store", null, null);
			txtStoreTiming.setVisibility(View.GONE);
			txtDirection.setVisibility(View.GONE);
			setHideStoreLayout();

			if (!isCountry1) {
				selectedIndex = -1;
				clearSearch();
				uk.setBackgroundColor(Color.WHITE);
				ireland.setBackgroundResource(R.color.app_theme_bg_color);
				commonList = new ArrayList<HashMap<String, String>>();
				commonList.addAll(locatorList);
				if (storeAdapter != null) {
					storeAdapter.notifyDataSetChanged();
				}
				// The flags flip only after addPlacesNameonMap, so that call still sees isCountry
				// as true and takes the UK branch for the ROI list.
				if (googleMap != null) {
					googleMap.clear();
				}
				addPlacesNameonMap();
				isCountry1 = true;
				isCountry = false;

			}
			break;

		// The hamburger hides the selection buttons and the hours panel on every tap; the list
		// reset and the pane resize below run only on the first tap.
		case R.id.imgBack:
			
			if (txtTitle != null) {
				txtTitle.setVisibility(View.VISIBLE);
			}

			if (txtDirection != null && txtStoreTiming != null) {
				if (txtDirection.getVisibility() == View.VISIBLE
						&& txtStoreTiming.getVisibility() == View.VISIBLE) {
					txtDirection.setVisibility(View.GONE);
					txtStoreTiming.setVisibility(View.GONE);
				}
			}
			if (storeTimingLayout != null) {
				if (storeTimingLayout.getVisibility() == View.VISIBLE) {
					storeTimingLayout.setVisibility(View.GONE);
				}
			}

			
			if (!isMenuVisible) {
				
				// Here commonList becomes the source list itself, not a copy; the next search or
				// country change replaces the field again.
				if (prefs.getInt("country_code", 2)==1) {
					commonList = locatorList;
				}else {
					commonList = locatorList2;
				}
				if (storeAdapter != null) {
					storeAdapter.notifyDataSetChanged();
				}

				isMenuVisible = true;
				// The map pane is widened and the side panel narrowed, both measured from the
				// screen height.
				ViewGroup.LayoutParams params = childRight.getLayoutParams();
				params.width = getHeightByPercentage(100);
				params.height = LayoutParams.MATCH_PARENT;
				childRight.requestLayout();

				ViewGroup.LayoutParams params1 = childLeft.getLayoutParams();
				params1.width = getHeightByPercentage(15);
				params1.height = LayoutParams.MATCH_PARENT;
				childLeft.requestLayout();
			} 
			break;
		case R.id.store_locator_Str_time:

			// Shows the panel that onItemClick already filled with the store's hours and name.
			storeTimingLayout.setVisibility(View.VISIBLE);
			addEventView(StoreLocator.this, "Store Timings", "Selected", txtStoreRegions.getText().toString(), null);
			break;

		case R.id.store_locator_get_dir:

			addEventView(StoreLocator.this, "Get Direction", "Selected", null, null);
			LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			
			// The alert appears when either provider is off, while the route below needs only one
			// of them on; with exactly one provider enabled the user gets both the alert and the
			// route.
			if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			{
				showAlertSingleButton("Location Services Not Active", "Please enable Location Services and GPS", 0, false, "OK");
			}
			

			if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			{

				
			if (storeTimingLayout != null) {
				if (storeTimingLayout.getVisibility() == View.VISIBLE) {
					storeTimingLayout.setVisibility(View.GONE);
				}
			}
			

			// clear removes all store markers and any earlier route, so the new route is drawn on
			// an empty map.
			googleMap.clear();
			
			Location location = googleMap.getMyLocation();
			if (location!=null) {
				
				
				currentLatitude =  location.getLatitude();
				currentLongitude = location.getLongitude();
			}
			
			// Without a fresh fix, the start is the last position recorded, or 0,0 if no fix has
			// ever arrived.
			CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(
					currentLatitude, currentLongitude));
			CameraUpdate zoom = CameraUpdateFactory.zoomTo(15.0f);
			googleMap.moveCamera(center);
			googleMap.animateCamera(zoom);

			start = new LatLng(currentLatitude, currentLongitude);
			// The destination comes from the strings saved by the last store selection; the button
			// is visible only after a selection, or after a restore that brings its visibility
			// back.
			end = new LatLng(Double.valueOf(String.valueOf(shoplatidata)), Double.valueOf(String.valueOf(shoplongidata)));

			// A walking route is requested; the result arrives through onRoutingStart,
			// onRoutingSuccess or onRoutingFailure on this activity.
			Routing routing = new Routing(Routing.TravelMode.WALKING);

			routing.registerListener(this);
			routing.execute(start, end);

			
			}
			
			break;


		}

	}
	
	// Builds a custom single-button dialog. The image is shown only when aImageStatus is true and
	// aResId is non-zero, a blank aButtonTxt keeps the layout's button text, and aButtonTxt must
	// not be null because it is trimmed. Whatever the message, the button opens the location
	// source settings and then dismisses the dialog.
	public void showAlertSingleButton(String aTitleString, String aMessageString, int aResId, boolean aImageStatus, String aButtonTxt) {
		
		final Dialog aDialog = new Dialog(this);
		aDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		aDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		aDialog.setContentView(R.layout.layout_alert_box);
		
		TextView aAlertTitle = (TextView) aDialog.findViewById(R.id.TXT_alert_title);
		ImageView aLogoImg = (ImageView) aDialog.findViewById(R.id.IMG_alert_title);
		TextView aAlertMessage = (TextView) aDialog.findViewById(R.id.TXT_alert_message);
		if (aImageStatus && aResId!=0) {
			aLogoImg.setImageResource(aResId);
			aLogoImg.setVisibility(View.VISIBLE);
		}
		else {
			aLogoImg.setVisibility(View.GONE);
		}
		aAlertTitle.setText(aTitleString);
		aAlertMessage.setText(aMessageString);
		aDialog.show();
		
		Button aButton = (Button) aDialog.findViewById(R.id.BTN_alert);
		if (!aButtonTxt.trim().toString().equals("")) {
			aButton.setText(aButtonTxt);
		}
		aButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) { 
				Intent intent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
                startActivity( intent );
				aDialog.dismiss();
			}
		});

	}

	// The hours HTML is followed directly by the address; string concatenation writes the word
	// null for either part that is null.
	private void setWebContent(String shoptimings2) {

		storeWebView.loadData(shoptimings2 + shopcity, "text/html; charset=UTF-8", null);

	}
	
	
	// Emptying the box runs the search watcher once it is attached, which resets commonList to the
	// full list of the active country; the keyboard is then hidden.
	private void clearSearch() {
		if (searchBox != null) {
			searchBox.setText("");
			keyboardManager.hideSoftInputFromWindow(searchLayout.getApplicationWindowToken(), 0);
		}
	}
	
	// ArrayList and HashMap are Serializable, so the lists go into the bundle as they are;
	// visibilities are stored as View constants and passed back to setVisibility on restore.
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		outState.putSerializable("localResponse", localResponse);
		outState.putSerializable("locatorList", locatorList);
		outState.putSerializable("locatorList2", locatorList2);
		outState.putSerializable("commonList", commonList);
		outState.putDouble("currentLatitude", currentLatitude);
		outState.putDouble("currentLongitude", currentLongitude);
		outState.putString("currentOrientLatitude", latOrient);
		outState.putString("currentOrientLongitude", lngOrient);
		System.out.println(latOrient+"--lngOrient--"+shopname+"--"+lngOrient);
		outState.putDouble("doublelati", doublelati);
		outState.putDouble("doublelongi", doublelongi);
		outState.putString("shoplatidata", shoplatidata);
		outState.putString("shoplongidata", shoplongidata);
		outState.putInt("store_timing", txtStoreTiming.getVisibility());
		outState.putInt("direction", txtDirection.getVisibility());
		outState.putString("shoptimings", shoptimings);
		outState.putString("shopname", shopname);
		outState.putInt("storeTimingLayout", storeTimingLayout.getVisibility());
		outState.putInt("country", prefs.getInt("country_code", 2));
		
		outState.putBoolean("isCountry1", isCountry1);
		outState.putBoolean("isCountry", isCountry);
		outState.putBoolean("isSatellite", mySatelliteTGLBTN.isChecked());
		outState.putBoolean("isStandard", myStandardTGLBTN.isChecked());

	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		localResponse = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("localResponse");
		locatorList = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("locatorList");
		locatorList2 = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("locatorList2");
		commonList = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("commonList");
		currentLatitude = savedInstanceState.getDouble("currentLatitude");
		currentLongitude = savedInstanceState.getDouble("currentLongitude");
		shoplatidata = savedInstanceState.getString("shoplatidata");
		shoplongidata = savedInstanceState.getString("shoplongidata");
		doublelati = savedInstanceState.getDouble("doublelati");
		doublelongi = savedInstanceState.getDouble("doublelongi");
		
		// onCreate set the map type before these states were known, so the map type is applied
		// again here from the restored toggles.
		mySatelliteTGLBTN.setChecked(savedInstanceState.getBoolean("isSatellite"));
		myStandardTGLBTN.setChecked(savedInstanceState.getBoolean("isStandard"));
		
		mySatelliteTGLBTN.setTypeface(tfOpensans);
		myStandardTGLBTN.setTypeface(tfOpensans);
		
		mySatelliteTGLBTN.setText("Satellite Map");
		myStandardTGLBTN.setText("Standard Map");
		
		if (mySatelliteTGLBTN.isChecked()) {
			mySatelliteTGLBTN.setTextColor(Color.parseColor("#FFFFFF"));
			myStandardTGLBTN.setTextColor(Color.parseColor("#007AFF"));
			
			googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		}else{
			mySatelliteTGLBTN.setTextColor(Color.parseColor("#007AFF"));
			myStandardTGLBTN.setTextColor(Color.parseColor("#FFFFFF"));

			googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

		}
		
		CameraPosition cameraPosition = new CameraPosition.Builder()
			.target(new LatLng(doublelati, doublelongi)).zoom(14).build();
		googleMap.animateCamera(CameraUpdateFactory
				.newCameraPosition(cameraPosition));

		txtDirection.setVisibility(savedInstanceState.getInt("direction"));
		txtStoreTiming.setVisibility(savedInstanceState.getInt("store_timing"));

		txtStoreRegions.setText(shopname);
		// A new adapter on the new list view; the rows still come from the restored commonList
		// field.
		storeAdapter = new StoreAdapter(StoreLocator.this, R.layout.row_view_map, commonList);
		storesList.setAdapter(storeAdapter);
		
		// The country flags are read back only after this call, so it runs with the Java default
		// false and takes the isCountry-false branch. It also overwrites shopname, shopcity,
		// latOrient and lngOrient with the last entry, which the lines below replace from the
		// bundle.
		addPlacesNameonMap();
		isCountry = savedInstanceState.getBoolean("isCountry");
		isCountry1 = savedInstanceState.getBoolean("isCountry1");
		
		if (isCountry1) {
			uk.setBackgroundColor(Color.WHITE);
			ireland.setBackgroundResource(R.color.app_theme_bg_color);
		}else{
			uk.setBackgroundResource(R.color.app_theme_bg_color);
			ireland.setBackgroundColor(Color.WHITE);
		}
		// The panel from onCreate is removed and rebuilt, and the saved visibility is applied to
		// the new one.
		mainLayout.removeView(storeTimingLayout);
		addStoreTimeLayout();
		storeTimingLayout.setVisibility(savedInstanceState.getInt("storeTimingLayout"));

		shoptimings = savedInstanceState.getString("shoptimings");
		// shopcity is not in the bundle; it holds whatever addPlacesNameonMap left from the last
		// entry of commonList.
		setWebContent(shoptimings);
		latOrient = savedInstanceState.getString("currentOrientLatitude");
		lngOrient = savedInstanceState.getString("currentOrientLongitude");

		// shopname is read back after addPlacesNameonMap and after the panel rebuild, so the
		// restored name lands on the new txtStoreRegions.
		shopname = savedInstanceState.getString("shopname");
		txtStoreRegions.setText(shopname);
		
		// The coordinates are null when no list was ever placed on the map and no store was
		// picked. After a successful load they hold at least the last store from
		// addPlacesNameonMap, so even without a selection the restore focuses that store.
		if (latOrient == null || lngOrient == null) {
			return;
		}
		LatLng latLng = new LatLng(Double.valueOf(String
				.valueOf(latOrient)), Double.valueOf(String
				.valueOf(lngOrient)));

		// markerOptions comes from the addPlacesNameonMap call just above, so it is non-null only
		// if commonList had at least one entry.
		if (markerOptions != null) {
			markerOptions.position(latLng);
		}
		markerOptions.icon(BitmapDescriptorFactory
				.fromResource(R.drawable.red_pin));
		markerOptions.title(shopname);
		googleMap.setOnMapClickListener(new OnMapClickListener() {

			@Override
			public void onMapClick(LatLng arg0) {
				setHideStoreLayout();
				
				if (myStandardTGLBTN.isChecked()) {
					addEventView(StoreLocator.this, "Map Selected", "Standard", null, null);
				}else{
					addEventView(StoreLocator.this, "Map Selected", "Satellite", null, null);
				}

			}
		});
		
		googleMap.setOnMarkerClickListener(new OnMarkerClickListener() {
			
			@Override
			public boolean onMarkerClick(Marker arg0) {
				setHideStoreLayout();
				return false;
			}
		});
		
		googleMap
		.setOnInfoWindowClickListener(new OnInfoWindowClickListener() {

			@Override
			public void onInfoWindowClick(Marker arg0) {

				googleMap.getUiSettings().setScrollGesturesEnabled(
						true);

			}
		});
		
		
		// These replay the store-selection sequence: the camera moves to the restored point, and
		// focusParticularArea adds its marker and opens its info window.
		lat = Double.valueOf(String.valueOf(latOrient));
		lng = Double.valueOf(String.valueOf(lngOrient));
		
		cameraPosition = new CameraPosition.Builder()
		.target(new LatLng(lat, lng)).zoom(14).build();
		googleMap.animateCamera(CameraUpdateFactory
				.newCameraPosition(cameraPosition));

		doublelati = Double.parseDouble(latOrient);
		doublelongi = Double.parseDouble(lngOrient);

		focusParticularArea(doublelati, doublelongi);
		

	}


	// Places a red pin for each entry of commonList, whichever branch runs; commonList must not be
	// null. The isCountry-true branch also installs an info-window listener, and only the other
	// branch reads working_hours.
	public void addPlacesNameonMap() {
		if (googleMap == null) {
			return;
		}
		// This branch adds one marker per store and moves the camera. Its lasting effects are the
		// last store's shopname, shopcity, latOrient, lngOrient, lat, lng and markerOptions.
		if(isCountry == false){
			for (int i = 0; i < commonList.size(); i++) {

				markerOptions = new MarkerOptions();

				// An empty coordinate becomes 0, so an entry with latitude "" and longitude "-6.2"
				// is pinned at (0, -6.2); "0.0000" parses to 0.0.
				if (commonList.get(i).get("latitude").equals("")) {
					lat = 0;
				} else {
					lat = Double.parseDouble(commonList.get(i).get("latitude"));
				}

				if (commonList.get(i).get("longitude").equals("")) {
					lng = Double.parseDouble("0.0000");
				} else {
					lng = Double.parseDouble(commonList.get(i).get("longitude"));
				}

				shopname = (String) commonList.get(i).get("name");
				shopcity = (String) commonList.get(i).get("address");

				latOrient = lat + "";
				lngOrient = lng + "";
				
				shopTimings = (String) commonList.get(i).get("working_hours");

				LatLng latLng = new LatLng(lat, lng);

				markerOptions.position(latLng);
				markerOptions.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.red_pin));
				markerOptions.title(shopname);
				markerOptions.snippet(shopcity);

				// The listener is replaced on each pass, so the one set in the last iteration is
				// the one that remains.
				googleMap.setOnMarkerClickListener(new OnMarkerClickListener() {

					@Override
					public boolean onMarkerClick(Marker arg0) {

						return false;
					}
				});
				// Each new marker opens its info window, replacing the previous one, so after the
				// loop the last store's window is open.
				googleMap.addMarker(markerOptions.position(new LatLng(lat, lng)).title(shopname).snippet(shopcity)).showInfoWindow();

				CameraPosition cameraPosition = new CameraPosition.Builder()
						.target(new LatLng(lat, lng)).zoom(14).build();
				googleMap.animateCamera(CameraUpdateFactory
						.newCameraPosition(cameraPosition));

			}

		}else if(isCountry == true){
			// This branch marks the same stores in the same way as the one above.
			for (int i = 0; i < commonList.size(); i++) {
				
				markerOptions = new MarkerOptions();
			
				if (commonList.get(i).get("latitude").equals("")) {
					lat = 0;
				} else {
					lat = Double.parseDouble(commonList.get(i).get("latitude"));
				}

				if (commonList.get(i).get("longitude").equals("")) {
					lng = Double.parseDouble("0.0000");
				} else {
					lng = Double.parseDouble(commonList.get(i).get("longitude"));
				}

				latOrient = lat + "";
				lngOrient = lng + "";
				
				shopname = (String) commonList.get(i).get("name");
				shopcity = (String) commonList.get(i).get("address");

				LatLng latLng = new LatLng(lat, lng);

				markerOptions.position(latLng);
				markerOptions.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.red_pin));
				markerOptions.title(shopname);
				markerOptions.snippet(shopcity);

				googleMap.setOnMarkerClickListener(new OnMarkerClickListener() {

					@Override
					public boolean onMarkerClick(Marker arg0) {

						return false;
					}
				});
				// Tapping an info window turns scroll gestures on; nothing in this class turns
				// them off.
				googleMap
				.setOnInfoWindowClickListener(new OnInfoWindowClickListener() {

					@Override
					public void onInfoWindowClick(Marker arg0) {

						googleMap.getUiSettings().setScrollGesturesEnabled(
								true);

					}
				});

				googleMap.addMarker(
						markerOptions.position(new LatLng(lat, lng)).title(
								shopname).snippet(shopcity)).showInfoWindow();

				CameraPosition cameraPosition = new CameraPosition.Builder()
				.target(new LatLng(lat, lng)).zoom(14).build();
				googleMap.animateCamera(CameraUpdateFactory
						.newCameraPosition(cameraPosition));

			}

		}
	}

	// An ArrayAdapter with no items of its own: getCount and getView read the activity's
	// commonList field, not the list passed to the constructor, so reassigning that field and
	// calling notifyDataSetChanged updates the rows.
	public class StoreAdapter extends ArrayAdapter<String> {

		ArrayList<HashMap<String, String>> commonList1;
		Context context;

		public StoreAdapter(Context context, int resourceId,
				ArrayList<HashMap<String, String>> commonList2) {
			super(context, resourceId);
			this.context = context;
		}

		@Override
		public int getCount() {

			return commonList.size();
		}

		/**
		 * Returns the position as text; the click handler reads store data from commonList
		 * instead.
		 */
		@Override
		public String getItem(int arg0) {
			return String.valueOf(arg0);
		}

		@Override
		public long getItemId(int arg0) {

			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// A recycled row is reused; otherwise row_view_map is inflated. Either way the text
			// and its styling are set for this position.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.row_view_map, null);
			}
			TextView name = (TextView) convertView.findViewById(R.id.text_store_name);
			name.setTextColor(Color.WHITE);
			name.setTextSize(setTextPixel(name, 18));
			name.setText(commonList.get(position).get("name"));
			name.setPadding(getHeightByPercentage(1),
						    !isPortrait?getWidthByPercentage(1):getHeightByPercentage(1),
							0,
							!isPortrait?getWidthByPercentage(1):getHeightByPercentage(1));
			
			name.setTypeface(tfOpensans);

			return convertView;
		}

	}
	
	// Extracts only the name field from each element of the response's data array. A null response
	// gives an empty list, and a JSONException returns the names parsed before the error.
	public List<HashMap<String, String>> getLocalList(String response){
		if (response!=null) {
			
			List<HashMap<String, String>> aMap = new ArrayList<HashMap<String,String>>();
			try {
				JSONArray json = new JSONObject(response).getJSONArray("data");
				for (int i = 0; i < json.length(); i++) {
					HashMap<String, String> hm = new HashMap<>();
					hm.put("name", json.getJSONObject(i).getString("name"));
					aMap.add(hm);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return aMap;
		}

		
		return new ArrayList<HashMap<String,String>>();
	}
	
	// Loads the stores off the UI thread and fills locatorList and locatorList2; these are handed
	// to the adapter and the map only in onPostExecute, which runs on the UI thread.
	public class StoreListAsyncTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress HUD stays up until onPostExecute, or onDestroy if the activity goes
			// first.
			hud = ProgressHUD.show(StoreLocator.this, "", true, false, null);
			setOrientation();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			handler = new ServiceHandler();
			try {
				// An exception from the call leaves stores null, so both lists stay empty, the
				// map gets no markers and onPostExecute tells the user.
				stores = handler.makeServiceCall(Constants.URLs.STORE_LOCATOR, 2, StoreLocator.this);
			} catch (Exception e) {
				
			}
			if (stores!=null) {
				// Only a response containing EMSE00 is parsed; any other response leaves both
				// lists empty, and onPostExecute shows a toast.
				if (stores.contains("EMSE00")) {
					try {
					// The first pass keeps entries whose location is "1" for locatorList; other
					// values are skipped. org.json's getString throws when a key is missing, and
					// that aborts the whole try, including the second pass.
					JSONObject jsonObject = new JSONObject(stores);
					JSONArray array = jsonObject.getJSONArray("data");
						for (int i = 0; i < array.length(); i++) {
							JSONObject jsonObject2 = array.getJSONObject(i);
							if(jsonObject2.getString("location").equals("1")){
								hashMap = new HashMap<String, String>();
								hashMap.put("name", jsonObject2.getString("name"));
								hashMap.put("location", jsonObject2.getString("location"));
								hashMap.put("store_code", jsonObject2.getString("store_code"));
								hashMap.put("address", jsonObject2.getString("address"));
								hashMap.put("latitude", jsonObject2.getString("latitude"));
								hashMap.put("longitude", jsonObject2.getString("longitude"));
								hashMap.put("working_hours", jsonObject2.getString("working_hours"));									
								
								locatorList.add(hashMap);
									
								}
						}
					
					
						// The second pass re-parses the same text and collects location "2" into
						// locatorList2, so an error in the first pass leaves this list empty.
						JSONObject jsonObject1 = new JSONObject(stores);
						JSONArray array1 = jsonObject1.getJSONArray("data");
							for (int i = 0; i < array1.length(); i++) {
								JSONObject jsonObject2 = array1.getJSONObject(i);
								if(jsonObject2.getString("location").equals("2")){
									hashMap = new HashMap<String, String>();
									hashMap.put("name", jsonObject2.getString("name"));
									hashMap.put("location", jsonObject2.getString("location"));
									hashMap.put("store_code", jsonObject2.getString("store_code"));
									hashMap.put("address", jsonObject2.getString("address"));
									hashMap.put("latitude", jsonObject2.getString("latitude"));
									hashMap.put("longitude", jsonObject2.getString("longitude"));
									hashMap.put("working_hours", jsonObject2.getString("working_hours"));									
									
									locatorList2.add(hashMap);
										
									}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					
				System.out.println("locatorList---------------->" + locatorList + "");
				System.out.println("locatorList2---------------->" + locatorList2 + "");
			}
			
			}
			
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (hud != null && hud.isShowing()) {
				hud.dismiss();
			}
			// A null response or one without the marker produces the toast, but the code below
			// still runs on the empty lists.
			if (stores == null || !stores.contains("EMSE00")) {
				Toast.makeText(getApplicationContext(), "Sorry! unable to load stores",
						Toast.LENGTH_SHORT).show();
			}
			// Preference 1 selects the ROI list and 2 the UK list; any other value leaves
			// commonList as the empty list from onCreate, with the flags as onCreate set them.
			if (prefs.getInt("country_code", 2)==1) {
				commonList = locatorList;
				isCountry = false;
				isCountry1 = true;
			}else if (prefs.getInt("country_code", 2)==2) {
				commonList = locatorList2;
				isCountry = true;
				isCountry1 = false;
			}
			
			localResponse = (ArrayList<HashMap<String, String>>) getLocalList(stores);
			// The adapter is created only here, after the lists are filled, and then the markers
			// are placed.
			storeAdapter = new StoreAdapter(StoreLocator.this, R.layout.row_view_map, commonList);
			storesList.setAdapter(storeAdapter);
			addPlacesNameonMap();
			fitOrientation();

		}
		
		
	}

	@Override
	public void onRoutingFailure() {
		System.out.println("Routing Failed");
	}

	@Override
	public void onRoutingStart() {
		System.out.println("Routing Started");
	}

	// Copies the route's points into a blue polyline 5 pixels wide, then marks start and end with
	// their own icons; start and end were set in the Get Directions case before routing.execute.
	@Override
	public void onRoutingSuccess(PolylineOptions mPolyOptions, Route route) {
		PolylineOptions polyoptions = new PolylineOptions();
		polyoptions.color(Color.BLUE);
		polyoptions.width(5);
		polyoptions.addAll(mPolyOptions.getPoints());
		googleMap.addPolyline(polyoptions);

		MarkerOptions options3 = new MarkerOptions();
		options3.position(start);
		options3.isVisible();
		options3.icon(BitmapDescriptorFactory.fromResource(R.drawable.start_blue));

		googleMap.addMarker(options3);

		MarkerOptions options6 = new MarkerOptions();
		options6.position(end);
		options6.isVisible();
		options6.icon(BitmapDescriptorFactory.fromResource(R.drawable.end_green));
		googleMap.addMarker(options6);

	}
	
	
	// Dismisses a HUD that is still showing, so the dialog does not outlive the activity's window.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (hud!= null && hud.isShowing()) {
			hud.dismiss();
		}
	}
	
	// Because getInfoWindow returns a full custom view, Maps never falls back to getInfoContents.
	// The texts come from the shopname and shopcity fields, not from the marker, so every balloon
	// shows whichever store those fields hold when it is drawn.
	public class BalloonAdapter implements GoogleMap.InfoWindowAdapter {
		LinearLayout mapLayout;

	    LayoutInflater inflater=null;
	    @Override
	    public View getInfoContents(Marker marker) {
	        return(null);
	    }
	    private TextView txtShop;
		private TextView txtAddress;
	    

	    @Override
	    public View getInfoWindow(Marker marker) 
	    {

	        // A fresh view is inflated for each request, and the text fields are repointed at it.
	        inflater =(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	          View v=inflater.inflate(R.layout.custom_map_view, null);
	          mapLayout = (LinearLayout) v.findViewById(R.id.map_dialog);
	          
	          txtShop = (TextView) v.findViewById(R.id.txt_name_shop);
	          txtAddress = (TextView) v.findViewById(R.id.txt_name_address);
	          
	          txtShop.setTextSize(setTextPixel(txtShop, 20));
	          txtAddress.setTextSize(setTextPixel(txtAddress, 18));
	          
	          txtAddress.setTypeface(tfOpensans);
	          txtShop.setTypeface(tfOpensans);
	          
	          txtShop.setTextColor(Color.BLACK);
	          txtAddress.setTextColor(Color.DKGRAY);
	          
	          if(marker!=null){ 
	        	  txtShop.setText(shopname);
	        	  txtAddress.setText(shopcity);   
	          }
	          return v;
	    }

	  }

}
