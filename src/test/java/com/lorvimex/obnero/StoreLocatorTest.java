/*
 * Runs each store-locator scenario on both the tablet and phone screens. start() sets the device
 * qualifiers and country_code before building a screen, and open() waits until the store list has
 * an adapter. The helpers read the results off the screen: map() gives the Google Maps markers,
 * info window, camera and polylines, and rows() gives the list rows by building each row view.
 * pick, click and feed act on the screen, then run the main looper so posted or delayed work has
 * happened before the asserts. Because start() rewrites the qualifiers and preferences every time,
 * one test can loop over both screens.
 */
package com.lorvimex.obnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The store locator on both screens: StoreLocator (tablet) and StoreLocatorPhone (phone), opened
 * as their callers open them (no extras, FLAG_FROM_BACKGROUND), against the stand-in shop server
 * (catalogue.json: IE01-IE03 location "1", UK01-UK03 location "2").
 */
@RunWith(RobolectricTestRunner.class)
public class StoreLocatorTest {

	/**
	 * Expected marker titles and list rows, in order, for country 1 and country 2.
	 */
	static final List<String> IRISH = Arrays.asList("Obnero Liffey Valley", "Obnero Mahon Point", "Obnero Galway");
	static final List<String> UK = Arrays.asList("Obnero Brent Cross", "Obnero Trafford", "Obnero Belfast");
	/**
	 * Every looping test runs the tablet screen first, then the phone screen.
	 */
	static final List<Class<? extends Activity>> SCREENS = Arrays.asList(StoreLocator.class, StoreLocatorPhone.class);

	@BeforeClass
	public static void server() {
		TestShop.start();
	}

	/** Opens the screen on the device its callers pick it for, with country_code as set in the settings. */
	static Activity open(Class<? extends Activity> screen, int countryCode) {
		Activity a = start(screen, countryCode).get();
		// Waits for the adapter, which exists only once the store request has answered; list()
		// throws if no ListView is present.
		TestShop.waitFor(() -> list(a).getAdapter() != null);
		return a;
	}

	static ActivityController<? extends Activity> start(Class<? extends Activity> screen, int countryCode) {
		// The tablet gets a landscape xlarge 1280x800 dp configuration and the phone a portrait
		// 360x640 one, so each inflates its own layout.
		RuntimeEnvironment.setQualifiers(screen == StoreLocator.class ? "w1280dp-h800dp-xlarge-land-mdpi" : "w360dp-h640dp-normal-port-mdpi");
		Context app = RuntimeEnvironment.getApplication();
		// commit() writes synchronously, so the country is in place before setup() creates the
		// screen.
		app.getSharedPreferences("backup_key", Context.MODE_PRIVATE).edit().putInt("country_code", countryCode).commit();
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// Both providers are on by default; the no-route test turns them off after opening.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Intent intent = new Intent(app, screen).setFlags(Intent.FLAG_FROM_BACKGROUND);
		return Robolectric.buildActivity(screen, intent).setup();
	}

	static GoogleMap map(Activity a) {
		// The map comes from the MapFragment with id R.id.map in the activity's fragment manager.
		return ((MapFragment) a.getFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	/**
	 * Depth-first, with a view before its children, so results follow layout order; found is
	 * filled in place and also returned.
	 */
	static <V extends View> List<V> views(View root, Class<V> type, List<V> found) {
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				views(((ViewGroup) root).getChildAt(i), type, found);
			}
		}
		return found;
	}

	static ListView list(Activity a) {
		// Takes the first ListView in the window; throws IndexOutOfBoundsException if there is
		// none.
		return views(a.getWindow().getDecorView(), ListView.class, new ArrayList<>()).get(0);
	}

	/** The store names the list shows, row by row. */
	static List<String> rows(Activity a) {
		ListView list = list(a);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh row for each position, so rows
			// off screen are read too.
			View row = list.getAdapter().getView(i, null, list);
			names.add(((TextView) row.findViewById(R.id.text_store_name)).getText().toString());
		}
		return names;
	}

	static List<String> titles(List<Marker> markers) {
		List<String> t = new ArrayList<>();
		for (Marker m : markers) {
			t.add(m.getTitle());
		}
		return t;
	}

	/** Taps the store's row in the list (the phone acts on it 250 ms later). */
	static void pick(Activity a, String name) {
		// indexOf gives -1 for an absent name, and the assert then fails with that name as its
		// message.
		int row = rows(a).indexOf(name);
		assertTrue(name, row >= 0);
		// No row view is passed; position and id are both the row index.
		list(a).performItemClick(null, row, row);
		// 300 ms moves the clock past the phone's 250 ms delay so the pick has taken effect.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// idle() runs only tasks already due; it does not move the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertAt(double lat, double lng, LatLng p) {
		// A tolerance of 1e-6 degrees absorbs double rounding in parsed coordinates.
		assertEquals(lat, p.latitude, 1e-6);
		assertEquals(lng, p.longitude, 1e-6);
	}

	static Location fix(double lat, double lng) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		// The fix is stamped with the current time.
		l.setTime(System.currentTimeMillis());
		return l;
	}

	static void feed(Activity a, Location l) {
		// simulateLocation hands the fix to the listeners the screen registered; idle() then runs
		// anything they posted.
		shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void storeListBecomesOneMarkerPerStoreOfTheChosenCountry() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity a = open(screen, 2);
			List<Marker> markers = map(a).getMarkers();
			assertEquals(screen.getSimpleName(), UK, titles(markers));
			// The second UK marker has the address as its snippet, sits at 53.4669,-2.3477 and
			// uses the red_pin icon.
			assertEquals("Trafford Centre, Manchester M17 8AA", markers.get(1).getSnippet());
			assertAt(53.4669, -2.3477, markers.get(1).getPosition());
			assertEquals(R.drawable.red_pin, markers.get(1).getIconResource());
			assertEquals(UK, rows(a));
		}
		// A turn of the phone asks for the stores again.
		ActivityController<? extends Activity> turned = start(StoreLocatorPhone.class, 2);
		// recreate() destroys and rebuilds the phone screen, so the wait needs both a new adapter
		// and markers on the new map.
		turned.recreate();
		TestShop.waitFor(() -> list(turned.get()).getAdapter() != null && map(turned.get()).getMarkers().size() > 0);
		assertEquals(UK, rows(turned.get()));
	}

	@Test
	public void markerTapShowsTheStoreAndAPickedStoreShowsItsHours() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity a = open(screen, 2);
			GoogleMap map = map(a);
			// Tapping the first marker opens its info window, which getInfoWindowMarker() then
			// returns.
			map.clickMarker(map.getMarkers().get(0));
			Marker shown = map.getInfoWindowMarker();
			assertEquals(screen.getSimpleName(), "Obnero Brent Cross", shown.getTitle());
			assertEquals("Brent Cross Shopping Centre, London NW4 3FP", shown.getSnippet());

			pick(a, "Obnero Trafford");
			assertEquals("Obnero Trafford", map.getInfoWindowMarker().getTitle());
			// Picking a row moves the camera onto that store's marker position.
			assertAt(53.4669, -2.3477, map.getCameraPosition().target);
			click(a, R.id.store_locator_Str_time);
			// A screen can hold several WebViews; only those whose parent is visible count, and
			// exactly one must be.
			List<WebView> shownPanels = new ArrayList<>();
			for (WebView w : views(a.getWindow().getDecorView(), WebView.class, new ArrayList<>())) {
				if (((View) w.getParent()).getVisibility() == View.VISIBLE) {
					shownPanels.add(w);
				}
			}
			assertEquals(1, shownPanels.size());
			// getLastLoadData() returns the HTML passed to loadData, which must hold the opening
			// hours and the address.
			String page = shadowOf(shownPanels.get(0)).getLastLoadData().data;
			assertTrue(page, page.contains("Mon-Sat 10:00-22:00, Sun 12:00-18:00"));
			assertTrue(page, page.contains("Trafford Centre, Manchester M17 8AA"));
			ViewGroup panel = (ViewGroup) shownPanels.get(0).getParent();
			// The store's name appears exactly once among the panel's TextViews.
			assertEquals(1, views(panel, TextView.class, new ArrayList<>()).stream()
					.filter(t -> t.getText().toString().equals("Obnero Trafford")).count());
		}
	}

	@Test
	public void switchingCountryRedrawsTheMarkers() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity a = open(screen, 2);
			GoogleMap map = map(a);
			// Tapping 104 switches to the stores the test calls IRISH; 103 switches back.
			click(a, 104); // ROI
			List<Marker> markers = map.getMarkers();
			assertEquals(screen.getSimpleName(), IRISH, titles(markers));
			// After the switch the info window is on the last Irish store, and the camera is at
			// 53.2868,-9.0187.
			assertEquals("Obnero Galway", map.getInfoWindowMarker().getTitle());
			assertAt(53.2868, -9.0187, map.getCameraPosition().target);
			assertEquals(IRISH, rows(a));
			click(a, 103); // UK again
			markers = map.getMarkers();
			assertEquals(UK, titles(markers));
			assertEquals(UK, rows(a));

			// A tap before the stores have come does not crash; the saved country's stores are listed when they come.
			CountDownLatch held = new CountDownLatch(1);
			// Blocks AsyncTask's serial executor on the latch, so any AsyncTask the new screen
			// queues waits and the tap lands before any stores arrive.
			AsyncTask.SERIAL_EXECUTOR.execute(() -> {
				try {
					held.await();
				} catch (InterruptedException e) {
				}
			});
			// start() rather than open(), since open() would wait for an adapter that cannot come
			// while the executor is held.
			Activity early = start(screen, 2).get();
			click(early, 104);
			held.countDown();
			TestShop.waitFor(() -> list(early).getAdapter() != null);
			// Once released, the screen lists the stored country 2's stores, not those of the
			// early tap.
			assertEquals(screen.getSimpleName(), UK, rows(early));
		}
	}

	@Test
	public void myLocationCentresTheMap() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity a = open(screen, 2);
			pick(a, "Obnero Belfast");
			// The fix comes after the pick; Get Directions then centres on the fix at zoom 15
			// instead of the store.
			feed(a, fix(51.5007, -0.1246));
			click(a, R.id.store_locator_get_dir);
			CameraPosition camera = map(a).getCameraPosition();
			assertAt(51.5007, -0.1246, camera.target);
			assertEquals(screen.getSimpleName(), 15f, camera.zoom, 0f);
		}
	}

	@Test
	public void walkingRouteRunsFromMyLocationToThePickedStore() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity a = open(screen, 1);
			// The fix is fed before the pick, so the route has both of its ends.
			feed(a, fix(53.3438, -6.2546));
			pick(a, "Obnero Mahon Point");
			click(a, R.id.store_locator_get_dir);
			GoogleMap map = map(a);
			// One polyline of exactly two points, from the fix 53.3438,-6.2546 to the store
			// 51.8851,-8.3929.
			assertEquals(screen.getSimpleName(), 1, map.getPolylines().size());
			List<LatLng> route = map.getPolylines().get(0).getPoints();
			assertEquals(2, route.size());
			assertAt(53.3438, -6.2546, route.get(0));
			assertAt(51.8851, -8.3929, route.get(1));
			List<Marker> ends = map.getMarkers();
			// Only two markers remain, start_blue at the fix and end_green at the store, so the
			// store markers are gone.
			assertEquals(2, ends.size());
			assertEquals(R.drawable.start_blue, ends.get(0).getIconResource());
			assertAt(53.3438, -6.2546, ends.get(0).getPosition());
			assertEquals(R.drawable.end_green, ends.get(1).getIconResource());
			assertAt(51.8851, -8.3929, ends.get(1).getPosition());
		}
	}

	/** Rule: the country setting picks the stores, Ireland only Irish ones, on both screens. */
	@Test
	public void irelandGetsOnlyIrishStores() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity a = open(screen, 1);
			assertEquals(screen.getSimpleName(), IRISH, titles(map(a).getMarkers()));
			assertEquals(IRISH, rows(a));
			// The first EditText is the search box; lowercase "obnero" keeps all three rows, so
			// matching ignores case.
			EditText search = views(a.getWindow().getDecorView(), EditText.class, new ArrayList<>()).get(0);
			search.setText("obnero");
			assertEquals(IRISH, rows(a));
			// A UK store's name gives no rows, because only the loaded country's stores are
			// searched.
			search.setText("trafford");
			assertEquals(0, rows(a).size());
		}
	}

	/** Error path: with both location providers off, Get Directions only asks for them. */
	@Test
	public void noRouteWithoutLocationServices() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity a = open(screen, 2);
			pick(a, "Obnero Trafford");
			LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
			// Providers go off after the screen has opened and a store is picked; the marker count
			// is noted first.
			shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
			shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
			int markers = map(a).getMarkers().size();
			// Clears earlier dialogs, so getLatestDialog() can only return one this tap showed.
			ShadowDialog.reset();
			click(a, R.id.store_locator_get_dir);
			assertNotNull(ShadowDialog.getLatestDialog());
			TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.TXT_alert_title);
			assertEquals(screen.getSimpleName(), "Location Services Not Active", title.getText().toString());
			// No route drawn and the marker count unchanged: the tap did nothing but show the
			// alert.
			assertEquals(0, map(a).getPolylines().size());
			assertEquals(markers, map(a).getMarkers().size());
		}
	}
}
