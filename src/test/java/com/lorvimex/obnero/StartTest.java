package com.lorvimex.obnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.obnero.obnero.util.Constants;
import com.obnero.reusable.StorePreference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@BeforeClass
	public static void server() {
		TestShop.start();
	}

	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("backup_key", Context.MODE_PRIVATE);

	/** Runs the main looper and its clock (100 ms a step) until done holds; requests answer meanwhile. */
	static void run(BooleanSupplier done) {
		TestShop.waitFor(100, done);
	}

	/** Waits until the tasks queued so far on AsyncTask's one queue (earlier tests' splashes leave some) have ended. */
	static void drainTasks() {
		AtomicBoolean done = new AtomicBoolean();
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... none) {
				return null;
			}

			@Override
			protected void onPostExecute(Void none) {
				done.set(true);
			}
		}.execute();
		run(done::get);
	}

	/** Waits until the screen starts another and returns that intent. */
	static Intent next(Activity screen) {
		run(() -> shadowOf(screen).peekNextStartedActivity() != null);
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Opens the screen an intent names, as Android would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws Exception {
		return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	/** The visible texts under a view, joined by "|". */
	static String texts(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		StringBuilder s = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return s.toString();
	}

	private ObneroSplash launch() {
		return launched().get();
	}

	private ActivityController<ObneroSplash> launched() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, ObneroSplash.class);
		return Robolectric.buildActivity(ObneroSplash.class, launcher).setup();
	}

	/** The screen an intent opens (".HomeActivity1") and the extras named, joined by "|". */
	static String started(Intent intent, String... extras) {
		StringBuilder s = new StringBuilder(intent.getComponent().getShortClassName());
		for (String k : extras) {
			s.append('|').append(intent.getExtras().get(k));
		}
		return s.toString();
	}

	@Test
	public void firstLaunchKeepsTheStartDataAndTakesTheTourThenHomeLaterLaunchesGoHome() throws Exception {
		drainTasks();
		// The push task prints "Success" once the server has registered the device.
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		ObneroSplash splash;
		Intent tour;
		try {
			splash = launch();
			tour = next(splash);
			// Kept: the settings, both tours (no location: the default country's, sterling) and the brands.
			run(() -> prefs.getString("resultArrayBrand", null) != null && printed.toString().contains("Success"));
		} finally {
			System.setOut(console);
		}
		assertEquals(".AppTourActivity", started(tour));
		assertTrue(splash.isFinishing());
		assertEquals(Constants.URLs.SERVER + "img/discount-icon.png", prefs.getString("discount_icon", null));
		assertEquals(4, prefs.getInt("banner_animation_interval", 0));
		StorePreference kept = new StorePreference(app);
		assertTrue(kept.getAppTour().contains("tour-home-2-sterling"));
		assertTrue(kept.getAppTourGiftFinder().contains("tour-gift-1"));
		assertTrue(prefs.getString("resultArrayBrand", "").contains("BrickWorks"));
		// The device registered for push with the id the GCM stand-in gave it.
		assertFalse(GCMRegistrar.getRegistrationId(app).isEmpty());

		AppTourActivity tourScreen = open(tour);
		tourScreen.findViewById(R.id.BTN_app_tour_no).performClick();
		assertEquals(".HomeActivity1", started(next(tourScreen)));

		// A later launch goes straight home.
		assertEquals(".HomeActivity1", started(next(launch())));
	}

	@Test
	public void appTourShowsTheKeptPagesThenGoesHomeOnceOnly() throws Exception {
		new StorePreference(app).putAppTourData(Accounts.post("apptour", "country_id", "1").toString());
		AppTourActivity tour = open(new Intent(app, AppTourActivity.class).setFlags(Intent.FLAG_FROM_BACKGROUND));
		assertEquals(View.VISIBLE, tour.findViewById(R.id.REL_APTR_decission).getVisibility());
		tour.findViewById(R.id.BTN_app_tour_yes).performClick();
		assertEquals(View.VISIBLE, tour.findViewById(R.id.REL_APTR_Vwpgr).getVisibility());
		ViewPager pager = tour.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount()); // the Irish tour: 3 entries, the first is the decision image
		assertEquals(View.VISIBLE, tour.findViewById(R.id.BTN_skip).getVisibility());
		pager.setCurrentItem(1);
		assertEquals(View.GONE, tour.findViewById(R.id.BTN_skip).getVisibility());
		tour.findViewById(R.id.BTN_ok_got_it).performClick();
		assertEquals(".HomeActivity1", started(next(tour)));
		assertFalse(new StorePreference(app).getAppTourHomeFirstLaunch());

		// Opened again later (from home's menu), it only closes.
		AppTourActivity again = open(new Intent(app, AppTourActivity.class));
		again.findViewById(R.id.BTN_app_tour_no).performClick();
		assertTrue(again.isFinishing());
		assertEquals(null, shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void offlineTheSplashGoesStraightHome() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		ActivityController<ObneroSplash> started = launched();
		ObneroSplash splash = started.get();
		assertEquals(".HomeActivity1", started(shadowOf(splash).getNextStartedActivity()));
		assertTrue(splash.isFinishing());
		assertEquals("", new StorePreference(app).getAppTour());
		// Gone before a fix came: it no longer asks for locations.
		started.destroy();
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
	}

	/** Geocodes every place to Ireland. */
	@Implements(Geocoder.class)
	public static class IrishGeocoder {
		static Thread asked;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			asked = Thread.currentThread();
			Address a = new Address(Locale.UK);
			a.setCountryCode("IE");
			return Collections.singletonList(a);
		}
	}

	@Test
	@Config(shadows = IrishGeocoder.class)
	public void withoutLocationTheSplashAsksOnceAndAFixInIrelandChoosesCountryOne() throws Exception {
		// First launch, no location provider on: one alert; the splash waits for its OK, then opens the next screen once.
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		ObneroSplash splash = launch();
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()).count());
		assertEquals("Sorry, location is not determined. Please enable location providers", Accounts.alert());
		run(() -> splash.isSwitchScreen);
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		Accounts.showing(R.id.BTN_alert).findViewById(R.id.BTN_alert).performClick();
		assertEquals(".AppTourActivity", started(shadowOf(splash).getNextStartedActivity()));
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		assertFalse(prefs.contains("country_code")); // the requests send the default, 2

		// A later launch with a fix in Ireland keeps country 1.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		launch();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(53.35);
		fix.setLongitude(-6.26);
		shadowOf(lm).simulateLocation(fix);
		run(() -> prefs.getInt("country_code", 0) == 1);
		// The geocode waits on the network, so the main thread does not run it.
		assertNotEquals(Thread.currentThread(), IrishGeocoder.asked);
	}
}
