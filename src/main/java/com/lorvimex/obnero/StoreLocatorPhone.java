/*
 * Shows the stores of the two regions labelled UK and ROI on a Google map and in a searchable
 * list, with timings and a walking route for the chosen store. onCreate builds every view in code,
 * starts StoreListAsyncTask and wires up the map. On screens that pass the phone-or-7-inch test,
 * the map fills the left panel and the list panel stays collapsed until the hamburger opens it.
 * Other screens put the list beside the map. The task splits the downloaded stores by location
 * code, and onPostExecute picks a region from the stored country_code, creates the adapter and
 * places the markers. The commonList field is the shared state: the adapter, the search watcher,
 * store taps and the marker loop all read it, and isCountry or isCountry1 decide which region list
 * refills it.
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
import android.os.Handler;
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
import android.widget.AdapterView.OnItemClickListener;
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
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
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
import com.obnero.reusable.CompatibilityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.obnero.obnero.util.Constants;

@SuppressLint({ "DefaultLocale", "InflateParams" })
public class StoreLocatorPhone extends ActivityManager implements OnClickListener, RoutingListener{

	private RelativeLayout mainLayout, topLayout;
	
	private View TopView, view;
	
	ImageView hamBurger;
	
	private TextView txtStoreLocator, txtTitle, txtDirection, txtStoreTimings,
			txtStoreRegions, txtStoreTiming;

	private ImageView dots, closebtn;
	
	RelativeLayout.LayoutParams childRightLayoutParams, childLeftLayoutParams;
	
	private InputMethodManager keyboardManager;
	
	public ArrayList<HashMap<String, String>> searchableList = new ArrayList<HashMap<String, String>>();
	
	// Index of the tapped row in commonList. It is set when a store is selected and reset to -1,
	// meaning no selection, whenever the region is switched.
	public int selectedIndex = -1;
	
	private LinearLayout childLeft, childRight, searchLayout, storeNameLayout,
			dotLayout;
	
	private EditText searchBox;
	
	private ListView storesList;
	
	StoreAdapter storeAdapter;
	
	ToggleButton mySatelliteTGLBTN;
	
	ToggleButton myStandardTGLBTN;
	
	private RelativeLayout storeTimingTitleLayout,storeTimingLayout;
	
	private WebView storeWebView;
	
	private LinearLayout menuLayout;
	
	private Button uk,ireland;
	
	HashMap<String, String> hashMap,hashMap2;
	
	// roiLocatorList holds stores with location "1" and ukLocatorList holds those with "2".
	// commonList is what the adapter shows. It may be the same object as one of the region lists
	// (after onPostExecute) or a fresh filtered copy (after a search or a region tap).
	private ArrayList<HashMap<String, String>> roiLocatorList,ukLocatorList,commonList;
	// Device position used as the route start. It stays 0,0 until the map reports a location, so a
	// route asked for before any fix starts at latitude 0, longitude 0.
	double currentLatitude = 0, currentLongitude = 0;
	private GoogleMap googleMap;
	// isCountry true means the UK list is active, and isCountry1 true means ROI. Every assignment
	// in this class sets them as opposites.
	private boolean isCountry,isCountry1;
	// Written by addPlacesNameonMap for each store it places, so after the loop these hold the
	// coordinates of the last store in commonList.
	private double lat, lng;
	private String shopcity;
	// shopname and shopcity are shared by the marker loop, the store tap, focusParticularArea,
	// setWebContent and BalloonAdapter. Each of these reads whatever value was written most
	// recently.
	String shopname, shopTimings, shoplatidata, shoplongidata, shopcitydata, shopnamedata;
	protected String shoptimings;
	protected int selectedShopnameId;
	// Reused marker template. addPlacesNameonMap creates it, and focusParticularArea repositions
	// it for the selected store, so a store tap needs at least one marker to have been placed
	// first.
	MarkerOptions markerOptions;
	// Raw response of the store service. It stays null if the call throws, and onPostExecute
	// checks it to decide whether to show the failure toast.
	public String stores;
	ServiceHandler handler;
	double doublelati,doublelongi;
	// Route endpoints are kept in fields because onRoutingSuccess runs later and draws its start
	// and end markers from them.
	protected LatLng start;
	protected LatLng end;
	Bitmap bitmap;
	// Tracks whether the list panel is open on phone-style screens. The hamburger sets it, and
	// hideCountryList clears it.
	private boolean isMenuVisible;
	SharedPreferences preferences;
	String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			// Activity was brought to front and not created,
			// Thus finishing this will get us to the last viewed activity
			finish();
			return;
		} else {
			// Fetched here because clearSearch, which addViewsLeftLayout calls, uses it to hide
			// the keyboard.
			keyboardManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			mainLayout = new RelativeLayout(getApplicationContext());
			mainLayout.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			mainLayout.setBackgroundColor(Color.TRANSPARENT);
			setContentView(mainLayout);
			
			roiLocatorList = new ArrayList<HashMap<String,String>>();
			ukLocatorList = new ArrayList<HashMap<String,String>>();
			commonList = new ArrayList<HashMap<String,String>>();
			 
				isCountry1 = false;
				isCountry = true;
			
			
			
			// The download starts on every create, including a restored instance, to fill the
			// lists created just above.
			new StoreListAsyncTask().execute();
			

			addScreenView(this, "Store Locator");

			// topview
			topLayout = new RelativeLayout(StoreLocatorPhone.this);
			RelativeLayout.LayoutParams topLayoutParams = null;
			// This phone-or-7-inch test recurs throughout the file: it is true for screens between
			// 6.5 and 7.5 inches, or for devices that report phone and neither tablet size. Such
			// screens get a 14% top bar, and other screens get 8% of the height in portrait or of
			// the width in landscape.
			if(diagonalInches > 6.5 && diagonalInches < 7.5 ||(!(CompatibilityUtil.isTablet(getApplicationContext()))
					&& !(CompatibilityUtil.isTabletLarge(getApplicationContext()))
					&& CompatibilityUtil.isPhone(getApplicationContext()))){
				topLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						isPortrait ? getHeightByPercentage(14) : getHeightByPercentage(14));
			}
			else if( CompatibilityUtil.isTablet(getApplicationContext()) ||!(CompatibilityUtil.isTabletLarge(getApplicationContext()))){
				topLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						isPortrait ? getHeightByPercentage(8) : getWidthByPercentage(8));
			}
			
			topLayout.setGravity(Gravity.CENTER);
			topLayout.setLayoutParams(topLayoutParams);
			topLayout.setBackgroundColor(Color.parseColor("#17A4E5"));
			// The id lets addStoreTimeLayout place the timing panel BELOW the top bar, because
			// RelativeLayout rules refer to views by id.
			topLayout.setId(20);
			mainLayout.addView(topLayout);

			LayoutInflater inflaterTop = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			TopView = inflaterTop.inflate(R.layout.inclue_store_locator_top_phone, topLayout, false);
			topLayout.addView(TopView);




			// ChildLayout***********************
			childLeft = new LinearLayout(getApplicationContext());
			if(diagonalInches > 6.5 && diagonalInches < 7.5 ||(!(CompatibilityUtil.isTablet(getApplicationContext()))
					&& !(CompatibilityUtil.isTabletLarge(getApplicationContext()))
					&& CompatibilityUtil.isPhone(getApplicationContext()))){
				// In the phone layout the left panel holds the map. hideCountryList later widens
				// it to MATCH_PARENT and the hamburger narrows it back to 15%.
				childLeftLayoutParams = new RelativeLayout.LayoutParams(getHeightByPercentage(15),
					LayoutParams.MATCH_PARENT);
			}
			else{
				childLeftLayoutParams = new RelativeLayout.LayoutParams(
						!isPortrait ? getWidthByPercentage(30) : getHeightByPercentage(30),
								LayoutParams.MATCH_PARENT);
				childLeft.setBackgroundColor(Color
						.parseColor("#dd009ee6"));
			}
			// Reading the height back works only because the top bar was given an explicit pixel
			// height from the percentage helpers rather than WRAP_CONTENT or MATCH_PARENT.
			childLeftLayoutParams.topMargin = topLayout.getLayoutParams().height;
			childLeft.setLayoutParams(childLeftLayoutParams);
			childLeftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			childLeft.setOrientation(LinearLayout.VERTICAL);
			mainLayout.addView(childLeft);

			childRight = new LinearLayout(getApplicationContext());
			if(diagonalInches > 6.5 && diagonalInches < 7.5 ||(!(CompatibilityUtil.isTablet(getApplicationContext()))
					&& !(CompatibilityUtil.isTabletLarge(getApplicationContext()))
					&& CompatibilityUtil.isPhone(getApplicationContext()))){
				childRightLayoutParams = new RelativeLayout.LayoutParams(getHeightByPercentage(100),
					LayoutParams.MATCH_PARENT);
				childRight.setBackgroundColor(Color.parseColor("#0081B6"));
			}
			else{
				childRightLayoutParams = new RelativeLayout.LayoutParams(
						!isPortrait ? getWidthByPercentage(75) : getHeightByPercentage(75),
						LayoutParams.MATCH_PARENT);
			}
			// The left margin equals the left panel's width and the top margin equals the bar's
			// height, so the right panel starts just past both.
			childRightLayoutParams.setMargins(childLeft.getLayoutParams().width,
					topLayout.getLayoutParams().height, 0, 0);
			childRight.setLayoutParams(childRightLayoutParams);
			childRightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			childRight.setOrientation(LinearLayout.VERTICAL);
			mainLayout.addView(childRight);
			
			
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			// The inflated layout holds the MapFragment with id map, which is looked up further
			// down to obtain the GoogleMap. It has to be added to a panel first.
			view = inflater.inflate(R.layout.mapactivity, null);
			
				 // The timing and directions texts in the top bar act as buttons and are routed
				 // through onClick by their ids.
				 txtStoreTiming=(TextView)TopView.findViewById(R.id.store_locator_Str_time);
			     if (txtStoreTiming != null) {
			 		txtStoreTiming.setOnClickListener(this);
			 		txtStoreTiming.setTypeface(tfOpensans);
			 		
			 	  }
			     
			     txtDirection = (TextView) TopView.findViewById(R.id.store_locator_get_dir);
			     if (txtDirection != null) {
			    txtDirection.setOnClickListener(this);
			    txtDirection.setTypeface(tfOpensans);
			    
			     }
			     
			// Phone layout: the map goes into the left panel, and the top bar gets a right-aligned
			// menuLayout (id 41) plus an empty storeLayout. Other screens put the map in the right
			// panel.
			if(diagonalInches > 6.5 && diagonalInches < 7.5 ||(!(CompatibilityUtil.isTablet(getApplicationContext()))
					&& !(CompatibilityUtil.isTabletLarge(getApplicationContext()))
					&& CompatibilityUtil.isPhone(getApplicationContext()))){
				childLeft.addView(view);
				menuLayout = new LinearLayout(StoreLocatorPhone.this);
				RelativeLayout.LayoutParams selectedIconsParams = new RelativeLayout.LayoutParams(
						getHeightByPercentage(6),
						isPortrait ? getHeightByPercentage(12) : getHeightByPercentage(14));
				selectedIconsParams.addRule(RelativeLayout.CENTER_VERTICAL);
				menuLayout.setLayoutParams(selectedIconsParams);
				selectedIconsParams.rightMargin = getHeightByPercentage(3);
				selectedIconsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				menuLayout.setOrientation(LinearLayout.HORIZONTAL);
				menuLayout.setId(41);
				menuLayout.setGravity(Gravity.CENTER);
				topLayout.addView(menuLayout);
				
				 LinearLayout storeLayout= new LinearLayout(getApplicationContext());
			  	  RelativeLayout.LayoutParams storelaLayoutParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			  	  storeLayout.setLayoutParams(storelaLayoutParams);
			  	  storelaLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			  	  storelaLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			  	  storeLayout.setOrientation(LinearLayout.HORIZONTAL);
			  	  storelaLayoutParams.rightMargin = getHeightByPercentage(9);
			  	  topLayout.addView(storeLayout);
			  	  
			     // Larger phone-layout screens get 16 sp texts with a minimum width of 7 ems for
			     // the two top-bar buttons.
			     if(diagonalInches>6.0)
			     {
			    	 txtStoreTiming.setTextSize(16);
			    	 txtStoreTiming.setMinEms(7);
			    	 txtDirection.setTextSize(16);
			    	 txtDirection.setMinEms(7);
			    	 
			     }
		    	
			     addStoreTimeLayout();
				
			}
			else{
				childRight.addView(view);
			}
			
			// The back image goes through onClick, which clears the search before leaving the
			// screen.
			dots=(ImageView) TopView.findViewById(R.id.imgBack);
			dots.setOnClickListener(this);
		    txtTitle = (TextView) TopView.findViewById(R.id.store_locator_title_txt);
		    
			mySatelliteTGLBTN = (ToggleButton) TopView.findViewById(R.id.TGLBTN_MAP_satellite_map);
			myStandardTGLBTN = (ToggleButton) TopView.findViewById(R.id.TGLBTN_MAP_standard_map);
			mySatelliteTGLBTN.setChecked(false);
			myStandardTGLBTN.setChecked(true);	
			mySatelliteTGLBTN.setTextColor(Color.parseColor("#007AFF"));
			myStandardTGLBTN.setTextColor(Color.parseColor("#FFFFFF"));
			
			// A ToggleButton flips its own checked state before this runs. If satellite was
			// already on, the tap turns it off, so the else branch turns it back on; the pair then
			// behaves like a two-choice switch where only the unselected button does anything.
			mySatelliteTGLBTN.setOnClickListener(new View.OnClickListener() {
				
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					
					if(mySatelliteTGLBTN.isChecked()){
						
						System.out.println("true");
						googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
						mySatelliteTGLBTN.setChecked(true);
						mySatelliteTGLBTN.setTextColor(Color.parseColor("#FFFFFF"));
						myStandardTGLBTN.setChecked(false);
						myStandardTGLBTN.setTextColor(Color.parseColor("#007AFF"));
						addEventView(StoreLocatorPhone.this, "Map selected", "Satellite", null, null);
						
						
					}
					else{
						mySatelliteTGLBTN.setChecked(true);
						myStandardTGLBTN.setChecked(false);
						System.out.println("false");
					}

					}
				
			});
			
			
					// Same pattern as the satellite toggle: a tap on the already selected Standard
					// button is undone by the else branch, so the map type changes only when
					// switching away from satellite.
					myStandardTGLBTN.setOnClickListener(new View.OnClickListener() {
				
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
				
				if(myStandardTGLBTN.isChecked()){
					googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
					
					System.out.println("true");
					mySatelliteTGLBTN.setChecked(false);
					mySatelliteTGLBTN.setTextColor(Color.parseColor("#007AFF"));
					myStandardTGLBTN.setChecked(true);
					myStandardTGLBTN.setTextColor(Color.parseColor("#FFFFFF"));
					addEventView(StoreLocatorPhone.this, "Map selected", "Standard", null, null);
				}
					
				else{
					mySatelliteTGLBTN.setChecked(false);
					myStandardTGLBTN.setChecked(true);
					System.out.println("false");
				}
				
				}
			});
			txtTitle.setTypeface(tfOpensans);
			txtTitle.setOnClickListener(this);
			hamBurger=(ImageView) TopView.findViewById(R.id.imgHamburger);
			if (hamBurger!= null) {
				hamBurger.setOnClickListener(this);	
			}

			
			
			
			// Must run after both panels exist, since it adds the region buttons, search box and
			// list into childLeft or childRight depending on the layout.
			addViewsLeftLayout();
			
			// getMap returns null when the map isn't available. The toast reports that, and the
			// blocks guarded by googleMap != null are then skipped.
			if (googleMap == null) {
				googleMap = ((MapFragment) getFragmentManager().findFragmentById(
							R.id.map)).getMap();
				// check if map is created successfully or not
				if (googleMap == null) {
					Toast.makeText(getApplicationContext(), "Sorry! unable to create maps",
								Toast.LENGTH_SHORT).show();
					}
				}
			// The satellite toggle was just set unchecked, so the map starts in normal mode.
			if(googleMap != null){
				if(mySatelliteTGLBTN.isChecked())
					googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				else
					googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				googleMap.setMyLocationEnabled(true);
				googleMap.getUiSettings().setZoomControlsEnabled(true);
				googleMap.getUiSettings().setMyLocationButtonEnabled(true);
				googleMap.getUiSettings().setCompassEnabled(true);
				googleMap.getUiSettings().setRotateGesturesEnabled(false);
				googleMap.getUiSettings().setZoomGesturesEnabled(true);
				
				// Once tiles have loaded, records the device position if the map has one, so the
				// directions button has a start point even before any later location update.
				googleMap.setOnMapLoadedCallback(new OnMapLoadedCallback() {
					
						@Override
						public void onMapLoaded() {
							Location aLocation = googleMap.getMyLocation();
							if (aLocation != null) {
								currentLatitude = aLocation.getLatitude();
								currentLongitude = aLocation.getLongitude();
							}
							
						}
					});
			}

			if (googleMap != null)
			googleMap.setOnMapClickListener(new OnMapClickListener() {
				
				@Override
				public void onMapClick(LatLng arg0) {
					
					txtTitle.setVisibility(View.VISIBLE);
					
					if(txtDirection != null && txtStoreTiming !=null && txtDirection.getVisibility() == View.VISIBLE && txtStoreTiming.getVisibility() == View.VISIBLE){
						txtDirection.setVisibility(View.GONE);
						txtStoreTiming.setVisibility(View.GONE);
					}
					if(storeTimingLayout != null && storeTimingLayout.getVisibility() == View.VISIBLE){
						storeTimingLayout.setVisibility(View.GONE);
					}
					if(myStandardTGLBTN.isChecked())
					addEventView(StoreLocatorPhone.this, "Map Selected", "Standard", null, null);
					else
					addEventView(StoreLocatorPhone.this, "Map Selected", "Satellite", null, null);
					// Collapses the list only in the phone layout and does nothing on other
					// screens.
					hideCountryList();
				}
			});
			addStoreTimeLayout();
			}
		
	}

	// Builds the hidden store-timing panel: a title row with a close button on top, a store-name
	// strip at the bottom and a WebView between them. The panel is centred below the top bar and
	// is shown by the timing button, then hidden by the close button, map taps or store taps.
	private void addStoreTimeLayout() {
		storeTimingLayout = new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams storeTimingLayoutParams=new RelativeLayout.LayoutParams(getHeightByPercentage(50),getHeightByPercentage(55));
		storeTimingLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		storeTimingLayout.setLayoutParams(storeTimingLayoutParams);
		storeTimingLayout.setBackgroundResource(R.drawable.storelocator_dialog);
		storeTimingLayout.setVisibility(View.GONE);
		storeTimingLayoutParams.addRule(RelativeLayout.BELOW, topLayout.getId());
		storeTimingLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mainLayout.addView(storeTimingLayout);

		storeTimingTitleLayout = new RelativeLayout(getApplicationContext());
	  	RelativeLayout.LayoutParams storeTimingTitleLayoutParams=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	  	storeTimingTitleLayout.setLayoutParams(storeTimingTitleLayoutParams);
	  	storeTimingTitleLayoutParams.setMargins(
	  			!isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1),
				!isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1),
				!isPortrait ?  getWidthByPercentage(1) : getHeightByPercentage(1),
				0);
	  	storeTimingTitleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	  	
	  	// Ids must be set before the WebView's ABOVE/BELOW rules read them through getId, or those
	  	// rules would refer to no view.
	  	storeTimingTitleLayout.setId(116);
	  	storeTimingTitleLayout.setGravity(RelativeLayout.CENTER_VERTICAL);
	  	storeTimingLayout.addView(storeTimingTitleLayout);
	  	
	  	 txtStoreTimings=new TextView(getApplicationContext());
	  	 RelativeLayout.LayoutParams txtStoreTimingsLayoutParams=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
  	     txtStoreTimings.setLayoutParams(txtStoreTimingsLayoutParams);
  	     txtStoreTimingsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
  	     txtStoreTimings.setText("Store Timings");
  	     txtStoreTimings.setId(113);
  	     txtStoreTimings.setTypeface(tfOpensans);
  	     txtStoreTimings.setGravity(Gravity.CENTER_HORIZONTAL);
  	     txtStoreTimings.setTextSize(15);
  	     txtStoreTimings.setTextColor(Color.parseColor("#17A4E5"));
  	     storeTimingTitleLayout.addView(txtStoreTimings);
  	     
	  	closebtn=new ImageView(getApplicationContext());
	  	RelativeLayout.LayoutParams  closebtnLayoutParams;
	  	// Close button sizing uses the same phone-or-7-inch test except that exactly 7.5 inches
	  	// also counts as phone here.
	  	if(diagonalInches > 6.5 && diagonalInches <= 7.5 ||(!(CompatibilityUtil.isTablet(getApplicationContext()))
				&& !(CompatibilityUtil.isTabletLarge(getApplicationContext()))
				&& CompatibilityUtil.isPhone(getApplicationContext()))){
	  		 closebtnLayoutParams=new RelativeLayout.LayoutParams(getHeightByPercentage(3),
	  				getHeightByPercentage(3));
	  	}else{
  	   closebtnLayoutParams=new RelativeLayout.LayoutParams(
				  !isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(2),
						  !isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(2));
	  	}
  	   closebtn.setLayoutParams(closebtnLayoutParams);
  	   closebtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
  	   closebtn.setImageResource(R.drawable.closebtn);
  	   // Id 97 is the case in onClick that hides the timing panel.
  	   closebtn.setId(97);
  	   closebtn.setOnClickListener(this);
  	   storeTimingTitleLayout.addView(closebtn);
  	     
  	storeNameLayout=new LinearLayout(getApplicationContext());
  	  RelativeLayout.LayoutParams  storeNameLayoutParams=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
  			!isPortrait ? 
					  getWidthByPercentage(5) : getHeightByPercentage(5));
  	   storeNameLayout.setLayoutParams(storeNameLayoutParams);
  	   storeNameLayout.setGravity(Gravity.CENTER);
  	   storeNameLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
  	   storeNameLayout.setId(115);
  	   storeNameLayout.setOrientation(LinearLayout.VERTICAL);
  	   storeTimingLayout.addView(storeNameLayout);
  	   
  	   // Sits between the title row (id 116) and the name strip (id 115) and shows the HTML
  	   // timings loaded by setWebContent.
  	   storeWebView = new WebView(getApplicationContext());
  	   RelativeLayout.LayoutParams  storewebLayoutParams=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
  	   storeWebView.setLayoutParams(storewebLayoutParams);
  	   storeWebView.setVerticalScrollBarEnabled(false);
	   storewebLayoutParams.addRule(RelativeLayout.ABOVE, storeNameLayout.getId());
	   storewebLayoutParams.addRule(RelativeLayout.BELOW, storeTimingTitleLayout.getId());
	   storeTimingLayout.addView(storeWebView);
	   
	   txtStoreRegions=new TextView(getApplicationContext());
  	   txtStoreRegions.setLayoutParams(txtStoreTimingsLayoutParams);
  	   txtStoreRegions.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER);
  	   txtStoreRegions.setText("Shop Name");
  	   txtStoreRegions.setTypeface(tfOpensansSemiBold);
  	   txtStoreRegions.setId(113);
  	   // The size comes from setTextPixel measured against txtStoreTimings, with 16 as the base
  	   // value.
  	   txtStoreRegions.setTextSize(setTextPixel(txtStoreTimings,16));
  	   txtStoreRegions.setTextColor(Color.parseColor("#17A4E5"));
  	   storeNameLayout.addView(txtStoreRegions);
	 }

	 // Adds the region buttons, the search box and the store list, in that order, to the right
	 // panel in the phone layout or to the left panel otherwise. It also installs the search
	 // filter and the row tap handler that selects a store.
	 private void addViewsLeftLayout() {


			LinearLayout toggleLayout = new LinearLayout(getApplicationContext());
			LinearLayout.LayoutParams toggleLayoutParams ;
			if(diagonalInches > 6.5 && diagonalInches < 7.5 ||(!(CompatibilityUtil.isTablet(getApplicationContext()))
					&& !(CompatibilityUtil.isTabletLarge(getApplicationContext()))
					&& CompatibilityUtil.isPhone(getApplicationContext()))){
				toggleLayoutParams  = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}
			else{
				toggleLayoutParams  = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}
			toggleLayoutParams.setMargins(0,0,0,0);
			toggleLayout.setLayoutParams(toggleLayoutParams);
			toggleLayout.setOrientation(LinearLayout.HORIZONTAL);
			toggleLayout.setPadding(2, 2, 2, 2);
			toggleLayoutParams.gravity=Gravity.CENTER;
			toggleLayout.setGravity(Gravity.CENTER);
			toggleLayout.setBackgroundColor(Color.WHITE);
			if(diagonalInches > 6.5 && diagonalInches < 7.5 ||(!(CompatibilityUtil.isTablet(getApplicationContext()))
					&& !(CompatibilityUtil.isTabletLarge(getApplicationContext()))
					&& CompatibilityUtil.isPhone(getApplicationContext()))){
				childRight.addView(toggleLayout);
			}
			else{
				childLeft.addView(toggleLayout);
			}
			
			uk=new Button(getApplicationContext());
			LinearLayout.LayoutParams ukLayoutParams  = new LinearLayout.LayoutParams(
							0, LayoutParams.WRAP_CONTENT,1.0f);
			uk.setLayoutParams(ukLayoutParams);
			uk.setSingleLine();
			uk.setTextColor(Color.BLACK);
			uk.setGravity(Gravity.CENTER);
			uk.setTextSize(setTextPixel(uk,16));
			uk.setTypeface(tfOpensansBold);
			uk.setText("UK");
			uk.setOnClickListener(this);
			// Id 103 is the UK case in onClick, and the ROI button below gets 104.
			uk.setId(103);
			// country_code defaults to 2 when absent. A value of 2 highlights UK and 1 highlights
			// ROI, and any other value leaves both buttons white.
			int id = prefs.getInt("country_code", 2);
			if(id == 2){
				uk.setBackgroundColor(Color.parseColor("#3380E6"));
			}else{
				uk.setBackgroundColor(Color.WHITE);
			}
			
			toggleLayout.addView(uk);
ireland=new Button(getApplicationContext());
			
			LinearLayout.LayoutParams irelandLayoutParams  = new LinearLayout.LayoutParams(
							0, LayoutParams.WRAP_CONTENT,1.0f);
			ireland.setLayoutParams(irelandLayoutParams);
			ireland.setText("ROI");
			ireland.setTextSize(setTextPixel(ireland,16));
			ireland.setTypeface(tfOpensansBold);
			ireland.setTextColor(Color.BLACK);
			ireland.setGravity(Gravity.CENTER);
			
			ireland.setOnClickListener(this);
			ireland.setId(104);
			if(id == 1){
				ireland.setBackgroundColor(Color.parseColor("#3380E6"));
			}else{
				ireland.setBackgroundColor(Color.WHITE);
			}
			toggleLayout.addView(ireland);			
			

			searchLayout = new LinearLayout(getApplicationContext());
			LinearLayout.LayoutParams searchLayoutParams  = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			searchLayoutParams.setMargins(0, 
					!isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1), 0, 0);
			searchLayout.setLayoutParams(searchLayoutParams);

			searchLayout.setPadding(isPortrait ? getWidthByPercentage(1) : getWidthByPercentage(1),
					0, isPortrait ? getWidthByPercentage(1) : getWidthByPercentage(1), 0);
			searchLayout.setOrientation(LinearLayout.HORIZONTAL);

			if(diagonalInches > 6.5 && diagonalInches < 7.5 ||(!(CompatibilityUtil.isTablet(getApplicationContext()))
					&& !(CompatibilityUtil.isTabletLarge(getApplicationContext()))
					&& CompatibilityUtil.isPhone(getApplicationContext()))){
				childRight.addView(searchLayout);
			}
			else{
				childLeft.addView(searchLayout);
			}

			searchBox = new EditText(getApplicationContext());
			 LinearLayout.LayoutParams searchBoxLayoutParams ;
			 if(diagonalInches > 6.5 && diagonalInches < 7.5 ||(!(CompatibilityUtil.isTablet(getApplicationContext()))
						&& !(CompatibilityUtil.isTabletLarge(getApplicationContext()))
						&& CompatibilityUtil.isPhone(getApplicationContext()))){
			    
			 	 searchBox.setTextSize(setTextPixel(searchBox,15));
				 searchBoxLayoutParams = new LinearLayout.LayoutParams
							(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			 }
			 else{
				 searchBoxLayoutParams = new LinearLayout.LayoutParams
							(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			 }
				
			 searchBox.setLayoutParams(searchBoxLayoutParams);
			 searchBox.setBackgroundResource(R.drawable.search_box_map);
			 searchBox.setTextColor(Color.WHITE);
			 searchBox.setHintTextColor(Color.WHITE);
			 searchBox.setSingleLine();
			 searchBox.setTypeface(tfOpensans);
	 		 searchBox.setFocusable(false);
	 		 searchBox.setFocusableInTouchMode(true);
			 searchBoxLayoutParams.setMargins(0, 1, 0, 0);
			 searchBox.setGravity(Gravity.CENTER_VERTICAL);
			 searchBox.setHint("Find Store");
			 searchBox.setPadding(40, 20, 10, 20);
			 searchLayout.addView(searchBox);
			 // Called before the watcher is attached, so this reset does not run the filter. Later
			 // clearSearch calls do run it.
			 clearSearch();

			 searchBox.addTextChangedListener(new TextWatcher() {

	                @Override
	                public void onTextChanged(CharSequence s, int start, int before, int count) {
	                }

	                @Override
	                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	                }

	                @Override
	                public void afterTextChanged(final Editable s) {
	                	// The filter runs in two passes over the current country's list. The first
	                	// pass adds names that start with the typed text. The second adds names
	                	// that contain it anywhere, skipping names already added, so prefix
	                	// matches always come first. Both passes compare against the trimmed,
	                	// lowercased text.
	                	if (!s.toString().trim().equals("")) {
	                		// A new list is built on each change instead of filtering in place, so
	                		// the region list that commonList may still point to is left
	                		// untouched.
	                		commonList = new ArrayList<HashMap<String,String>>();
	                		if(isCountry1){
	                		for (int i = 0; i < roiLocatorList.size(); i++) {
								if (roiLocatorList.get(i).get("name").trim()
										.toLowerCase().startsWith(s.toString().trim().toLowerCase())) {
									commonList.add(roiLocatorList.get(i));
								}
							}
	                		// Example: with names "Bath" and "Abbey Bath Road" and the text
	                		// "bath", the first pass adds "Bath". The second pass skips "Bath"
	                		// because removeDuplicateName finds it already there, then adds "Abbey
	                		// Bath Road", giving the order Bath, Abbey Bath Road.
	                		for (int i = 0; i < roiLocatorList.size(); i++) {
								if (roiLocatorList.get(i).get("name").trim()
										.toLowerCase().contains(s.toString().trim().toLowerCase())
										&& !removeDuplicateName(commonList, roiLocatorList.get(i).get("name"))) {
									commonList.add(roiLocatorList.get(i));
								}
							}
	                	}
	                		else{
	                			for (int i = 0; i < ukLocatorList.size(); i++) {
	    							if (ukLocatorList.get(i).get("name").trim()
	    									.toLowerCase().startsWith(s.toString().trim().toLowerCase())) {
										commonList.add(ukLocatorList.get(i));
	    							}
	    						}
	                			for (int i = 0; i < ukLocatorList.size(); i++) {
	    							if (ukLocatorList.get(i).get("name").trim()
	    									.toLowerCase().contains(s.toString().trim().toLowerCase())
	    									&& !removeDuplicateName(commonList, ukLocatorList.get(i).get("name"))) {
	    								commonList.add(ukLocatorList.get(i));
	    							}
	    						}
	                			
	                		}
	                } else {
	                	// Blank or whitespace-only text restores the whole active region list.
	                	// This is the path clearSearch takes when it empties the box.
	                	commonList = new ArrayList<HashMap<String,String>>();
	                	if(isCountry1){
	                		commonList.addAll(roiLocatorList);
	                	}else{
	                		commonList.addAll(ukLocatorList);
	                	}
	                }
	                // The adapter reads the commonList field directly, so the reassignment above
	                // becomes visible after this notify.
	                if(storeAdapter != null)
				    	storeAdapter.notifyDataSetChanged();
	            } 
			});
			 storesList = new ListView(getApplicationContext());	
			 storesList.setVerticalScrollBarEnabled(false);	
			 storesList.setBackgroundColor(Color.TRANSPARENT);
			 storesList.setSelector(new ColorDrawable(0x00000000));
			 storesList.setDivider(new ColorDrawable(0x00000000));
			 LinearLayout.LayoutParams storeListLayoutParams  = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			 storesList.setLayoutParams(storeListLayoutParams);
			 if(diagonalInches > 6.5 && diagonalInches < 7.5 ||(!(CompatibilityUtil.isTablet(getApplicationContext()))
						&& !(CompatibilityUtil.isTabletLarge(getApplicationContext()))
						&& CompatibilityUtil.isPhone(getApplicationContext()))){
				 childRight.addView(storesList);
				 // The phone layout starts with the list panel collapsed and the map full width.
				 // The hamburger opens the list.
				 hideCountryList();
			 }
			 else{
				 childLeft.addView(storesList);
			 }

			 storesList.setOnItemClickListener(new OnItemClickListener() {
	                @Override
	                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
	                	txtTitle.setVisibility(View.GONE);
	                	hideCountryList();
	                	 setHideStoreLayout();
	                	 // The selection is applied 250 ms after the tap, when the list has
	                	 // already been collapsed. The runnable reads commonList at that moment,
	                	 // using the position captured from the tap.
	                	 Handler aHandler=new Handler();
	                     aHandler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
		                	selectedIndex = position;
	                	     // Refreshes the route start from the map's current fix. Without one,
	                	     // the earlier values are kept.
	                	     if (googleMap.getMyLocation() != null) {
		                			currentLatitude = googleMap.getMyLocation().getLatitude();
		                			currentLongitude = googleMap.getMyLocation().getLongitude();
		                		}
		                		
		                		shoplatidata=commonList.get(position).get("latitude");
		                		shoplongidata=commonList.get(position).get("longitude");
		                		shoptimings=commonList.get(position).get("working_hours");
		                		txtStoreTiming.setVisibility(View.VISIBLE);
		                		txtDirection.setVisibility(View.VISIBLE);
		                		shopname=commonList.get(position).get("name");
		                		// shopcity must be set before setWebContent, which appends it to
		                		// the timings HTML.
		                		shopcity=commonList.get(position).get("address");
		                		addEventView(StoreLocatorPhone.this, "Store", "Selected", ""
		                				+ shopname, null);
		                		
		                		
		                		setWebContent(shoptimings);
		                		txtStoreRegions.setText(shopname);
		                		// Coordinates are stored as strings. A value that isn't a number
		                		// makes Double.valueOf throw a NumberFormatException.
		                		LatLng latLng = new LatLng(Double.valueOf(String.valueOf(shoplatidata)), Double.valueOf(String.valueOf(shoplongidata)));
		                		
		                		if (markerOptions != null) {
		                			markerOptions.position(latLng);
		                		}
		                		markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.red_pin));
		                		
		                		
		                		// The map holds one listener of each kind, so these replace the
		                		// ones set in onCreate and addPlacesNameonMap. From now on a map
		                		// or marker tap only hides the timing panel.
		                		googleMap.setOnMapClickListener(new OnMapClickListener() {
									
		                			@Override
		                			public void onMapClick(LatLng latLng) {
		                				setHideStoreLayout();
		                				
		                			}
		                		});
		                		googleMap.setOnMarkerClickListener(new OnMarkerClickListener() {
		                			
		                			@Override
		                			public boolean onMarkerClick(Marker arg0) {
		                				
		                				setHideStoreLayout();
		                				return false;
		                			}
		                		});
		                		googleMap.setOnInfoWindowClickListener(new OnInfoWindowClickListener() {
									
									@Override
									public void onInfoWindowClick(Marker arg0) {
										googleMap.getUiSettings().setScrollGesturesEnabled(true);
										
									}
								});
		                		// lat and lng still hold the last store placed by
		                		// addPlacesNameonMap. focusParticularArea then starts a second
		                		// animation to the selected store at zoom 12, which is where the
		                		// camera ends.
		                		CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(lat,lng)).zoom(14).build();
								googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
								doublelati=Double.parseDouble(shoplatidata);
								doublelongi=Double.parseDouble(shoplongidata);
								focusParticularArea(doublelati, doublelongi);
							
								// Emptying the box fires the watcher, which swaps commonList back
								// to the full region list, so the list no longer shows the
								// filtered rows the position referred to.
								clearSearch();
						}
					}, 250);
	                	
	            }
		});
			
}

	// Hides the timing panel if it is showing. It is shared by the map tap, marker tap and store
	// tap handlers.
	protected void setHideStoreLayout() {
		if(storeTimingLayout != null && storeTimingLayout.getVisibility() == View.VISIBLE)
		storeTimingLayout.setVisibility(View.GONE);
		
	}

	// Returns true when any entry's name equals the given name ignoring case, and false for an
	// empty list. It changes nothing. The search's second pass uses it to skip names already added
	// by the prefix pass.
	protected boolean removeDuplicateName(
		ArrayList<HashMap<String, String>> commonList, String name) {
	boolean isExist = false;
	
	for (int i = 0; i < commonList.size(); i++) {
		if (commonList.get(i).get("name").equalsIgnoreCase(name)) {
			isExist = true;
			break;
		}
	}
	return isExist;
}

	// Animates to the store at zoom 12 and adds a marker there from the shared markerOptions,
	// titled with shopname and shopcity, then opens its info window. It needs markerOptions to be
	// non-null.
	protected void focusParticularArea(double doublelati, double doublelongi) {
		CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(
				doublelati,doublelongi)).zoom(12).build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        googleMap.addMarker(
				 markerOptions.position(new LatLng(doublelati,doublelongi)).title(shopname).snippet(shopcity)).showInfoWindow();
		
		
	}
	
	@Override
	public void onClick(View v) {
		// The cases 97, 103 and 104 match ids assigned in code to the close button and the UK and
		// ROI buttons. The others come from the inflated top bar.
		switch (v.getId()) {
		case R.id.imgHamburger:
			txtTitle.setVisibility(View.VISIBLE);
			
			if(txtDirection != null && txtStoreTiming !=null && txtDirection.getVisibility() == View.VISIBLE && txtStoreTiming.getVisibility() == View.VISIBLE){
				txtDirection.setVisibility(View.GONE);
				txtStoreTiming.setVisibility(View.GONE);
			}
			if(storeTimingLayout != null && storeTimingLayout.getVisibility() == View.VISIBLE){
				storeTimingLayout.setVisibility(View.GONE);
			}
				
			// The first tap opens the list by giving the right panel 100% and the left panel 15%
			// of the height-based size. The next tap goes to hideCountryList, which collapses it
			// again on phone layouts.
			if (!isMenuVisible) {
				isMenuVisible = true;
				ViewGroup.LayoutParams layoutParams = childRight.getLayoutParams();
				layoutParams.width = getHeightByPercentage(100);
				layoutParams.height = LayoutParams.MATCH_PARENT;
				childRight.requestLayout();

				ViewGroup.LayoutParams layoutParams2 = childLeft.getLayoutParams();
				layoutParams2.width = getHeightByPercentage(15);
				layoutParams2.height = LayoutParams.MATCH_PARENT;
				childLeft.requestLayout();

			} else {
				hideCountryList();
			}
			break;
		case R.id.imgBack:
			// Registers a location listener that keeps the current position fields updated, then
			// clears the search and leaves through onBackPressed.
			googleMap.setOnMyLocationChangeListener(new OnMyLocationChangeListener() {
				
				@Override
				public void onMyLocationChange(Location location) {
					if (location != null) {
						currentLatitude = location.getLatitude();
						currentLongitude = location.getLongitude();
					}
					
				}
			});
			clearSearch();
			onBackPressed();
			break;
		case R.id.store_locator_Str_time:	
			  // Shows the timing panel with whatever the last store tap loaded. The event logs the
			  // name shown in the panel.
			  storeTimingLayout.setVisibility(View.VISIBLE);
			  addEventView(StoreLocatorPhone.this, "Store Timings", "Selected", txtStoreRegions.getText().toString(), null);
			break;
			
		case 97:
			if(storeTimingLayout != null && storeTimingLayout.getVisibility() == View.VISIBLE){
				storeTimingLayout.setVisibility(View.GONE);
			}
			break;
			case R.id.store_locator_get_dir:
				addEventView(StoreLocatorPhone.this, "Get Direction", "Selected", null, null);
					LocationManager lm = (LocationManager)getSystemService(LOCATION_SERVICE); 
				        // The alert appears when either provider is off, but the route is still
				        // asked for when at least one is on. Example: GPS off and network on shows
				        // the alert and also draws the route.
				        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
				        	showAlertSingleButton("Location Services Not Active", "Please enable Location Services and GPS", 0, false, "OK");
				        }
				        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
				        boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
				       
				        if(network_enabled || gps_enabled){
				        	
				    	if(storeTimingLayout != null && storeTimingLayout.getVisibility() == View.VISIBLE){
							storeTimingLayout.setVisibility(View.GONE);
						}
				    	// Clearing removes every store marker, so only the route and its two end
				    	// markers remain after onRoutingSuccess.
				    	googleMap.clear();
					Location aLocation = googleMap.getMyLocation();
					if (aLocation != null) {
						currentLatitude = aLocation.getLatitude();
						currentLongitude = aLocation.getLongitude();
					}
					CameraUpdate center=
						     CameraUpdateFactory.newLatLng(new LatLng(currentLatitude,
						    		 currentLongitude));
							CameraUpdate zoom=CameraUpdateFactory.zoomTo(15);
							googleMap.moveCamera(center);
							googleMap.animateCamera(zoom);	
					start = new LatLng(currentLatitude,
			    				 currentLongitude);
					// The destination comes from the strings stored by the last store tap.
					end = new LatLng(Double.valueOf(String
							.valueOf(shoplatidata)), Double.valueOf(String
							.valueOf(shoplongidata))); 
				   
						// Walking directions are requested asynchronously. The result arrives in
						// onRoutingStart, onRoutingSuccess or onRoutingFailure on this activity.
						Routing routing = new Routing(Routing.TravelMode.WALKING);
						routing.registerListener(this);
						routing.execute(start, end);
					}
			break;
			case 104:
				addEventView(StoreLocatorPhone.this, "Country Selected", "Ireland Store", null, null);
				// Acts only when ROI isn't already active. clearSearch runs while the UK flags are
				// still set, so its watcher first refills commonList from the UK list, and the
				// lines below then replace it with the ROI list.
				if(!isCountry1){
					selectedIndex = -1;
					clearSearch();
					uk.setBackgroundColor(Color.WHITE);
					ireland.setBackgroundColor(Color.parseColor("#3380E6"));
					isCountry1 =true;
					isCountry = false;
					commonList = new ArrayList<HashMap<String,String>>();
					commonList.addAll(roiLocatorList);
					if(storeAdapter != null)
						storeAdapter.notifyDataSetChanged();
					googleMap.clear();
					addPlacesNameonMap();	
				}
				break;
			case 103:
				addEventView(StoreLocatorPhone.this, "Country Selected", "UK Store", null, null);
				// Mirror of the ROI case. It acts only when UK isn't active, rebuilds commonList
				// from the UK list, clears the map and places the UK markers.
				if(!isCountry){
					clearSearch();
					ireland.setBackgroundColor(Color.WHITE);
					selectedIndex = -1;
					uk.setBackgroundColor(Color.parseColor("#3380E6"));
					isCountry =true;
					isCountry1 = false;
					commonList = new ArrayList<HashMap<String,String>>();
					commonList.addAll(ukLocatorList);
					if(storeAdapter != null)
						storeAdapter.notifyDataSetChanged();
					googleMap.clear();
					addPlacesNameonMap();
				
				}
				
				break;
		}
	}
	/*** show alert box with one button ***/
	public void showAlertSingleButton(String aTitleString,
	String aMessageString, int aResId, boolean aImageStatus,
	String aButtonTxt) {
	// Builds a borderless dialog from layout_alert_box. Whatever the title or message, its button
	// opens the system location settings and then closes the dialog.
	final Dialog aDialog = new Dialog(StoreLocatorPhone.this);
	aDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	aDialog.getWindow().setBackgroundDrawableResource(
	R.drawable.round_whiteborder_availability);
	aDialog.setContentView(R.layout.layout_alert_box);

	TextView aAlertTitle = (TextView) aDialog
	.findViewById(R.id.TXT_alert_title);
	ImageView aLogoImg = (ImageView) aDialog
	.findViewById(R.id.IMG_alert_title);
	TextView aAlertMessage = (TextView) aDialog
	.findViewById(R.id.TXT_alert_message);

	// The title image is shown only when aImageStatus is true and aResId isn't 0. Every other
	// combination hides it.
	if (aImageStatus) {
	if (aResId != 0) {
		aLogoImg.setImageResource(aResId);
		aLogoImg.setVisibility(View.VISIBLE);
	} else {
		aLogoImg.setVisibility(View.GONE);
	}
	} else {
	aLogoImg.setVisibility(View.GONE);
	}

	aAlertTitle.setText(aTitleString);
	aAlertMessage.setText(aMessageString);

	aDialog.show();

	Button aButton = (Button) aDialog.findViewById(R.id.BTN_alert);
	// Blank button text keeps the label defined in the layout.
	if (!aButtonTxt.trim().toString().equals("")) {
	aButton.setText(aButtonTxt);
	}
	aButton.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View arg0) {
		final Intent intent = new Intent(
		Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivity(intent);
		aDialog.dismiss();
	}
	
	});
	}
	
	private void setWebContent(String shoptimings2) {
		// Shows the store's timings HTML followed directly by the address string, with no
		// separator, in the panel's WebView.
		storeWebView.loadData(shoptimings2+shopcity, "text/html; charset=UTF-8", null);
		
	}
	private void hideCountryList() {
		// Only the phone layout collapses: the right panel becomes 0 by 0 and the left panel,
		// which holds the map, fills the screen. Other layouts keep both panels and isMenuVisible
		// as they are.
		if(diagonalInches > 6.5 && diagonalInches < 7.5 ||(!(CompatibilityUtil.isTablet(getApplicationContext()))
				&& !(CompatibilityUtil.isTabletLarge(getApplicationContext()))
				&& CompatibilityUtil.isPhone(getApplicationContext()))){
			isMenuVisible = false;
			ViewGroup.LayoutParams layoutParams = childRight.getLayoutParams();
			layoutParams.width = 0;
			layoutParams.height = 0;
			childRight.requestLayout();

			ViewGroup.LayoutParams layoutParams2 = childLeft.getLayoutParams();
			layoutParams2.width = LayoutParams.MATCH_PARENT;
			layoutParams2.height = LayoutParams.MATCH_PARENT;
			childLeft.requestLayout();
		}
		
	}

	private void clearSearch() {
		// setText("") triggers the search watcher, which resets commonList to the full active
		// region list. Then the keyboard is hidden.
		if (searchBox != null) {
			searchBox.setText("");
			keyboardManager.hideSoftInputFromWindow(searchLayout.getApplicationWindowToken(), 0);
		}
	}

	// Row source for the store list. Every count and row is read from the activity's commonList
	// field, not from the list passed to the constructor, so reassigning that field and notifying
	// is enough to change the rows.
	public class StoreAdapter extends ArrayAdapter<String> {

        Context context;
        ArrayList<HashMap<String, String>> commonList1;
        public StoreAdapter(Context context, int resource, ArrayList<HashMap<String, String>> commonList) {
            super(context, resource);
            this.context = context;
        }

        @Override
        public int getCount() {
            // Follows the current commonList, so a region switch or search changes the row count
            // after notifyDataSetChanged.
            return commonList.size();
        }

        @Override
        public String getItem(int position) {
            // Rows carry no string item, and the position itself is returned as a string.
            return String.valueOf(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows skip inflation, so every per-row setting below must be applied again
            // on each call.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.row_view_map, null);
            }
            TextView name = (TextView) convertView.findViewById(R.id.text_store_name);
            name.setTextColor(Color.WHITE);
            // Tablet-class screens get a text size of 18 through setTextPixel, while the phone
            // branch keeps the layout's size.
            if(CompatibilityUtil.isTablet(getApplicationContext()) || (CompatibilityUtil.isTabletLarge(getApplicationContext())&&!(CompatibilityUtil.isPhone(getApplicationContext())))){
            	name.setTextSize(setTextPixel(name, 18));
            }else if((diagonalInches > 6.5 && diagonalInches < 7.5) || (!(CompatibilityUtil.isTablet(getApplicationContext()))
            		&& !(CompatibilityUtil.isTabletLarge(getApplicationContext()))
            		&& CompatibilityUtil.isPhone(getApplicationContext()))){
            	
            }
            name.setText(commonList.get(position).get("name"));
            name.setPadding(getHeightByPercentage(1),
							!isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1), 
							0,
							!isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1));
            name.setTypeface(tfOpensans);
            
            return convertView;
        }
    }
	
	// Places one red marker per store in commonList, using 0.0 for a blank coordinate. The camera
	// moves to each store in turn, so it ends on the last one at zoom 14 with that marker's info
	// window open. Both branches do the same work; the UK branch also sets an info-window tap
	// handler, and the other also records shopTimings.
	public void addPlacesNameonMap(){
		 if(!isCountry){
			 for(int index=0;index<commonList.size();index++){
				 markerOptions = new MarkerOptions();
				 // A blank latitude becomes 0.0. Any other text goes to Double.parseDouble, which
				 // throws on a value that isn't a number.
				 if((commonList.get(index).get("latitude")).equals("")){
					 lat = 0.0;
				 }else{
					 lat = Double.parseDouble(commonList.get(index).get("latitude"));
				 }
				 
				 if(commonList.get(index).get("longitude").equals("")){
					 lng = Double.parseDouble("0.0000");
				 }else{
					 lng = Double.parseDouble(commonList.get(index).get("longitude"));
				 }
				 
				 shopname = commonList.get(index).get("name");
				 shopcity = commonList.get(index).get("address");
				 shopTimings=commonList.get(index).get("working_hours");
			 
				 LatLng latLng = new LatLng(lat,lng);
				 markerOptions.position(latLng);
				 markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.red_pin));
				 markerOptions.title(shopname);
				 markerOptions.snippet(shopcity);
				 
           
           // The marker listener is replaced on every pass. Returning false keeps the map's
           // default marker tap behaviour.
           googleMap.setOnMarkerClickListener(new OnMarkerClickListener() {
			
				@Override
				public boolean onMarkerClick(Marker arg0) {
					return false;
				}
				  
			   });
           
	       // Each pass opens its marker's info window, and the map shows only one at a time, so
	       // the last store's window stays open.
	       googleMap.addMarker(
				 markerOptions.position(new LatLng(lat,lng)).title(shopname).snippet(shopcity)).showInfoWindow();	       
	       CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(lat,lng)).zoom(14).build();
		   googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
	      
			 }
		}else if(isCountry){
			 // Same loop for the UK list. It leaves lat, lng, shopname and shopcity holding the
			 // last store's values.
			 for(int index=0;index<commonList.size();index++){
				
				 markerOptions = new MarkerOptions();
				 if((commonList.get(index).get("latitude")).equals("")){
					 lat = 0.0;
				 }else{
					 lat = Double.parseDouble(commonList.get(index).get("latitude"));
				 }
				 
				 if(commonList.get(index).get("longitude").equals("")){
					 lng = Double.parseDouble("0.0000");
				 }else{
					 lng = Double.parseDouble(commonList.get(index).get("longitude"));
				 }
				 
				 shopname = commonList.get(index).get("name");
				 shopcity = commonList.get(index).get("address");
				 LatLng latLng = new LatLng(lat,lng);
				 markerOptions.position(latLng);
				 markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.red_pin));
				 markerOptions.title(shopname);
				 markerOptions.snippet(shopcity);
				 
           googleMap.setOnMarkerClickListener(new OnMarkerClickListener() {
			
				@Override
				public boolean onMarkerClick(Marker arg0) {
				 return false;
				}
				  
			   });
       
           // Tapping an info window turns scroll gestures on.
           googleMap.setOnInfoWindowClickListener(new OnInfoWindowClickListener() {
		
			@Override
			public void onInfoWindowClick(Marker arg0) {
				googleMap.getUiSettings().setScrollGesturesEnabled(true);
				
			}
		});
	     googleMap.addMarker(markerOptions.position(new LatLng(lat,lng)).title(shopname).snippet(shopcity)).showInfoWindow();
	     CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(lat,lng)).zoom(14).build();
		 googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
	      }
		}
	}
	// Custom info window that fills a custom_map_view layout with the shared shopname and shopcity
	// fields rather than the marker's own title and snippet, so it shows the store most recently
	// written to those fields.
	public class BalloonAdapter implements InfoWindowAdapter {

		 LinearLayout mapLayout;
		 
		 private TextView txtShop, txtAddress;
		 
		 LayoutInflater inflater=null;
		 
		@Override
		public View getInfoContents(Marker arg0) {
		   // Returning null here leaves the whole window to getInfoWindow.
		   return null;
		}
		@Override
		public View getInfoWindow(Marker marker) {
			inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.custom_map_view, null);
			mapLayout = (LinearLayout)v.findViewById(R.id.map_dialog);
			txtShop = (TextView)v.findViewById(R.id.txt_name_shop);
			txtAddress = (TextView)v.findViewById(R.id.txt_name_address);
			 txtShop.setTextSize(setTextPixel(txtShop,20));
			 txtAddress.setTextSize(setTextPixel(txtAddress,18));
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
	// Parses the "data" array of a response into maps holding only the store name. A null response
	// gives an empty list, and a JSON error returns the entries read before the failure.
	public List<HashMap<String, String>> getLocalList(String response){
		List<HashMap<String,String>> locatorList= new ArrayList<HashMap<String, String>>();
		try{
			if (response != null) {
			JSONObject jsonObject = new JSONObject(response);
			JSONArray jArray = jsonObject.getJSONArray("data");
			/** Parsing the fetched Json String **/
			for (int i = 0; i < jArray.length(); i++) {
				HashMap<String, String> hm = new HashMap<String, String>();
				String locatorName = jArray.getJSONObject(i).getString("name");		
					hm.put("name",locatorName);
				
				locatorList.add(hm);
			}
			
			return locatorList;
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return locatorList;
		
	}
	
	// Downloads the store list off the UI thread, fills roiLocatorList and ukLocatorList, then on
	// the UI thread picks the active region and creates the adapter. Both region lists must exist
	// before execute, since doInBackground adds into them.
	public class StoreListAsyncTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress HUD is shown before the call and dismissed in onPostExecute. onDestroy
			// also dismisses it if the activity ends first.
			hud = ProgressHUD.show(StoreLocatorPhone.this, "",true, false, null);
		}

		@Override
		protected Void doInBackground(Void... params) {
			handler = new ServiceHandler();
			try{
		  	// A failure of the call leaves stores as it was, and onPostExecute tells the user.
		  	stores = handler.makeServiceCall(Constants.URLs.STORE_LOCATOR, 2, StoreLocatorPhone.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(stores!=null){
				// The response is parsed only when it contains this marker. Otherwise both country
				// lists stay empty, as they also do when the call throws and stores stays null.
				if (stores.contains("EMSE00")) {
		        try{
		        	JSONArray jArray = new JSONObject(stores).getJSONArray("data");
					/** Parsing the fetched Json String **/
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jsonObject = jArray.getJSONObject(i);
						// Only records with location "1" go to the ROI list. The second pass takes
						// "2" for UK, and records with any other location are dropped.
						if(jsonObject.getString("location").equals("1")){
						hashMap = new HashMap<String, String>();	
						hashMap.put("name",jsonObject.getString("name"));
						hashMap.put("location",jsonObject.getString("location"));
						hashMap.put("store_code",jsonObject.getString("store_code"));
						hashMap.put("address",jsonObject.getString("address"));
						hashMap.put("latitude",jsonObject.getString("latitude"));
						hashMap.put("longitude",jsonObject.getString("longitude"));
						hashMap.put("working_hours",jsonObject.getString("working_hours"));
						roiLocatorList.add(hashMap);
						}
					}
					
					// The response is parsed again from the start, and hashMap is reused as a
					// scratch field for each record.
					JSONArray jArray2 = new JSONObject(stores).getJSONArray("data");
					/** Parsing the fetched Json String **/
					for (int j = 0; j < jArray2.length(); j++) {
						JSONObject jsonObject2 = jArray2.getJSONObject(j);
						if(jsonObject2.getString("location").equals("2")){
						hashMap = new HashMap<String, String>();	
						hashMap.put("name",jsonObject2.getString("name"));
						hashMap.put("location",jsonObject2.getString("location"));
						hashMap.put("store_code",jsonObject2.getString("store_code"));
						hashMap.put("address",jsonObject2.getString("address"));
						hashMap.put("latitude",jsonObject2.getString("latitude"));
						hashMap.put("longitude",jsonObject2.getString("longitude"));
						hashMap.put("working_hours",jsonObject2.getString("working_hours"));
						ukLocatorList.add(hashMap);
						}
					}  
		        }
		        catch(JSONException e){
		        	// Both passes share one try, so an error ends the parse. Example: if the third
		        	// record lacks "address", the ROI list keeps the matches among the first two
		        	// and the UK pass never runs, leaving that list empty.
		        	e.printStackTrace();
		        }
			System.out.println("locatorList---------------->"+String.valueOf(roiLocatorList));
			System.out.println("locatorList2---------------->"+String.valueOf(ukLocatorList));
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// The HUD is set to null after dismissal so onDestroy does not dismiss it again.
			if (hud != null && hud.isShowing()) {
				hud.dismiss();
				hud = null;
			}
			if (stores == null || !stores.contains("EMSE00")) {
				Toast.makeText(getApplicationContext(), "Sorry! unable to load stores",
						Toast.LENGTH_SHORT).show();
			}
			// country_code 1 selects ROI and 2 (the default) selects UK. Any other value leaves
			// commonList as the empty list from onCreate, with the UK flags set there.
			int id = prefs.getInt("country_code", 2);
			if(id == 1){
				isCountry = false;
				isCountry1 = true;
				// commonList now refers to the same object as the region list. The first search or
				// region tap replaces it with a new list.
				commonList = roiLocatorList;
			}else if(id == 2){
				commonList = ukLocatorList;
				isCountry = true;
				isCountry1 = false;
			}
			
			// The adapter exists only from this point on, which is why the search watcher and the
			// country taps check storeAdapter for null.
			storeAdapter = new StoreAdapter(StoreLocatorPhone.this,R.layout.row_view_map, commonList);
			storesList.setAdapter(storeAdapter);
			// Markers are placed only after the lists are filled. Before this the map shows no
			// stores.
			addPlacesNameonMap();	
			
			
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
	@Override
	public void onRoutingSuccess(PolylineOptions mPolyOptions, Route route) {
		
		// The route's points are copied into a new 5-pixel blue polyline.
		PolylineOptions polyoptions = new PolylineOptions();
		polyoptions.color(Color.BLUE);
		polyoptions.width(5);
		polyoptions.addAll(mPolyOptions.getPoints());
		googleMap.addPolyline(polyoptions);
		
		// Start marker
		MarkerOptions options = new MarkerOptions();
		// The start and end markers use the positions stored when the route was asked for, not
		// positions from the Route object.
		options.position(start);
		options.isVisible();
		options.icon(BitmapDescriptorFactory.fromResource(R.drawable.start_blue));
		googleMap.addMarker(options);
		
		// End marker
		options = new MarkerOptions();
		options.position(end);
		options.isVisible();
		options.icon(BitmapDescriptorFactory.fromResource(R.drawable.end_green));
		googleMap.addMarker(options);
		
	}
	@Override
	protected void onDestroy() {
		// Dismisses the progress HUD if the activity is destroyed while the download is still
		// running.
		super.onDestroy();
		if (hud != null && hud.isShowing()){
			hud.dismiss();
		}
	}
}
