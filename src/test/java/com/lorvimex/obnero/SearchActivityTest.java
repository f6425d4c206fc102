/*
 * SearchActivity is exercised under Robolectric, opened through a kept ActivityController and
 * driven through its search box, brand grid and header icons. Results are read from started
 * intents, sent broadcasts, alerts and the backup_key preferences. The local basket table is
 * cleared before each test. TestShop.waitFor is used wherever the screen fetches data in the
 * background.
 */
package com.lorvimex.obnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.obnero.obnero.dao.ObneroBasketData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

/**
 * The search screen as home opens it (no extras), against the stand-in shop server: a suggestion,
 * a typed word or a brand closes any open list screen (ACTION_CLOSE) and opens the list for it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	@BeforeClass
	public static void server() {
		TestShop.start();
	}

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The same preference file the activity reads and writes, so tests can seed values and check
	 * what it stored.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("backup_key", Context.MODE_PRIVATE);
	/**
	 * Replaced by every open(); the basket test replays lifecycle steps through it.
	 */
	private ActivityController<SearchActivity> controller;

	@Before
	public void emptyBasket() {
		// The basket test's first tap expects the "No item(s) in your basket" alert, so no rows
		// may survive from an earlier test.
		ObneroBasketData.sharedInstance(app).removeTable();
	}

	private SearchActivity open() {
		// No extras, as home opens it; setup() takes the activity through create, start and
		// resume.
		controller = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup();
		return controller.get();
	}

	private static GridView brandGrid(SearchActivity s) {
		// The grid sits inside the pull-to-refresh wrapper; its adapter stays null until brands
		// are loaded.
		return ((PullToRefreshGridView) s.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
	}

	/** The list screen the search opened, after checking that ACTION_CLOSE went out to open ones. */
	private static Intent listOpened(SearchActivity s) {
		// Any ACTION_CLOSE among every broadcast the app has sent passes, not only the latest one.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> SearchActivity.ACTION_CLOSE.equals(i.getAction())));
		Intent list = shadowOf(s).getNextStartedActivity();
		// The list class depends on isPhoneBuild, and the search screen finishes itself after
		// starting it.
		assertEquals((s.isPhoneBuild ? MainActivityPhone.class : MainActivity.class).getName(), list.getComponent().getClassName());
		assertTrue(s.isFinishing());
		return list;
	}

	/** A finger drawn down the grid from its top and let go. */
	private static void pullDown(View v) {
		// Down at y 5, moves every 40 px from 45 to 405, up at 405; event times run at one
		// millisecond per pixel, so the drag lasts 450 ms.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
		for (int y = 45; y <= 405; y += 40) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 450, MotionEvent.ACTION_UP, 50, 405, 0));
	}

	@Test
	public void suggestionFromDownloadedArticlesOpensTheListForIt() {
		SearchActivity s = open();
		// Typing only yields suggestions once the downloaded articles are stored under
		// localResponse.
		TestShop.waitFor(() -> prefs.getString("localResponse", null) != null);
		AutoCompleteTextView box = (AutoCompleteTextView) s.findViewById(R.id.EDT_search_box_home_search);
		box.requestFocus();
		box.setText("Zoomers M");
		TestShop.waitFor(() -> box.getAdapter() != null && box.getAdapter().getCount() > 0);
		// Only one article matches the prefix "Zoomers M".
		assertEquals(1, box.getAdapter().getCount());
		assertEquals("Zoomers Mega Marble Run", box.getAdapter().getItem(0));

		// A tap on the suggestion in the drop-down.
		box.showDropDown();
		// Lets the drop-down's posted work run; onCommitCompletion then acts as the tap on the
		// first suggestion.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		box.onCommitCompletion(new CompletionInfo(0, 0, "Zoomers Mega Marble Run"));
		Intent list = listOpened(s);
		// The keyword extra carries the article's id rather than its shown name, while the brand
		// and category extras are empty strings.
		assertEquals("411004", list.getStringExtra("searchKeyword"));
		assertEquals("", list.getStringExtra("SELECTED_BRAND_ID"));
		assertEquals("", list.getStringExtra("DEFAULT_CAT"));
	}

	@Test
	public void typedWordOpensTheListButBlankIsIgnored() {
		SearchActivity s = open();
		AutoCompleteTextView box = (AutoCompleteTextView) s.findViewById(R.id.EDT_search_box_home_search);
		// Whitespace only counts as blank: nothing starts and the screen stays open.
		box.setText("   ");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertNull(shadowOf(s).getNextStartedActivity());
		assertFalse(s.isFinishing());

		box.setText("marble");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("marble", listOpened(s).getStringExtra("searchKeyword"));
		// The box is emptied once a search starts.
		assertEquals("", box.getText().toString());
	}

	@Test
	public void brandGridFromSplashOrPullToRefreshOpensTheBrandList() {
		// No brands kept: the grid stays empty until pulled down.
		SearchActivity s = open();
		// Nothing is stored under resultArrayBrand yet, so the grid has no adapter until the pull
		// loads six brands.
		assertNull(brandGrid(s).getAdapter());
		pullDown(s.findViewById(R.id.pull_refresh_grid));
		TestShop.waitFor(() -> brandGrid(s).getAdapter() != null);
		assertEquals(6, brandGrid(s).getAdapter().getCount());

		// Brands kept as the splash keeps them (the "brands" reply).
		prefs.edit().putString("resultArrayBrand", Accounts.post("brands").toString()).commit();
		SearchActivity s2 = open();
		GridView grid = brandGrid(s2);
		assertEquals(6, grid.getAdapter().getCount());
		// Tapping position 2 sends SELECTED_BRAND_ID "3" with an empty keyword.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		Intent list = listOpened(s2);
		assertEquals("3", list.getStringExtra("SELECTED_BRAND_ID"));
		assertEquals("", list.getStringExtra("searchKeyword"));
	}

	@Test
	public void headerOpensWishListAndStoreLocatorOrAsksForLocation() {
		// A stored wishCount of 2 shows the badge with that number.
		prefs.edit().putInt("wishCount", 2).commit();
		SearchActivity s = open();
		assertTrue(s.findViewById(R.id.TXT_srch_wishlist_Count).isShown());
		assertEquals("2", ((TextView) s.findViewById(R.id.TXT_srch_wishlist_Count)).getText().toString());
		s.findViewById(R.id.IMG_srch_wish_list).performClick();
		assertEquals(WishList.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// With both providers off, the store locator shows an alert instead of starting anything;
		// its button opens the system location settings.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		s.findViewById(R.id.IMG_srch_store_locator).performClick();
		assertNull(shadowOf(s).getNextStartedActivity());
		assertEquals("Please enable Location Services and GPS", Accounts.alert());
		ShadowDialog.getLatestDialog().findViewById(R.id.BTN_alert).performClick();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(s).getNextStartedActivity().getAction());

		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// With both providers on, the locator opens directly, with its class chosen by
		// isPhoneBuild.
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		s.findViewById(R.id.IMG_srch_store_locator).performClick();
		assertEquals((s.isPhoneBuild ? StoreLocatorPhone.class : StoreLocator.class).getName(),
				shadowOf(s).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void basketChecksOutOrSendsAnEndedSessionToLogin() throws Exception {
		SearchActivity s = open();
		s.findViewById(R.id.IMG_srch_basket).performClick();
		assertEquals("No item(s) in your basket", Accounts.alert());
		assertNull(shadowOf(s).getNextStartedActivity());

		HashMap<String, String> row = new HashMap<>();
		row.put("ARTICLE_ID", "411001");
		row.put("COUNT", "2");
		// One row of two items, so the next tap goes to checkout instead of the empty-basket
		// alert.
		ObneroBasketData.sharedInstance(app).addProductToBasket(row);
		s.findViewById(R.id.IMG_srch_basket).performClick();
		// Checkout waits on the server; peek leaves the intent in place for the following get.
		TestShop.waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
		Intent buy = shadowOf(s).getNextStartedActivity();
		assertEquals(BuyNowWeb.class.getName(), buy.getComponent().getClassName());
		assertTrue(buy.getStringExtra("htmlContent").contains("BrickWorks City Fire Station"));
		String key = buy.getStringExtra("basketSessionKey");
		// The session key in the extra names a server basket that holds the added product.
		assertEquals("411001", Accounts.post("live/get_basket", "session_key", key).getJSONObject("data")
				.getJSONArray("Items").getJSONObject(0).getString("ProductId"));

		// Back from the shop's page the basket is reloaded from the server (emptied there meanwhile).
		Accounts.post("live/basket", "data", "{\"session_key\":\"" + key + "\",\"StoreId\":2,\"Items\":[]}");
		// Returning through restart reloads the basket from the server, so the local count drops
		// to 0 while the session key is kept.
		controller.pause().stop().restart().start().resume();
		TestShop.waitFor(() -> ObneroBasketData.sharedInstance(app).getTotalArticleCount() == 0);
		assertEquals(key, prefs.getString("SessionKey", null));

		// A session the server no longer knows: the user is logged out and sent to log in.
		prefs.edit().putString("SessionKey", "ended").putString("userid", "1").commit();
		ObneroBasketData.sharedInstance(app).addProductToBasket(row);
		SearchActivity s2 = open();
		s2.findViewById(R.id.IMG_srch_basket).performClick();
		TestShop.waitFor(() -> shadowOf(s2).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(s2).getNextStartedActivity().getComponent().getClassName());
		assertNull(prefs.getString("userid", null));
	}
}
