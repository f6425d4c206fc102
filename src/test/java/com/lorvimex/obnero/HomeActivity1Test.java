/*
 * Robolectric tests for the newer home screen. open() starts it the way the splash does and waits
 * until its chain of requests has finished, which is when the categories reply has been kept and
 * no progress dialog is showing. Rows are inflated straight from the list adapter past its header
 * views, and the drawer is driven by item clicks on its pull-to-refresh list. StartTest helpers
 * turn the next started intent into a "class|extra|extra" string for comparison. Each test starts
 * with kept settings restored and the recent views and basket emptied; the tests cover prices per
 * country, the video carousel, navigation, recent views, refresh, the basket and logout.
 */
package com.lorvimex.obnero;

import static com.lorvimex.obnero.StartTest.next;
import static com.lorvimex.obnero.StartTest.run;
import static com.lorvimex.obnero.StartTest.started;
import static com.lorvimex.obnero.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.model.ProgressHUD;
import com.obnero.obnero.util.Constants;
import com.obnero.reusable.StorePreference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HomeActivity1Test {

	@BeforeClass
	public static void server() {
		// Starts the shop once for the whole class.
		TestShop.start();
	}

	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("backup_key", Context.MODE_PRIVATE);

	@Before
	public void keptByTheSplash() throws Exception {
		// Restores kept settings and clears the recent views and basket tables, so each test opens
		// a fresh home.
		TestShop.keepSettings(app);
		RecentViewOperations.sharedInstance(app).deleteRecentAll();
		ObneroBasketData.sharedInstance(app).removeTable();
	}

	/** Opened as the splash and the app tour open it (navigateTo(this, HomeActivity1.class)); waits until it has loaded. */
	private HomeActivity1 open() {
		Intent intent = new Intent(app, HomeActivity1.class).setFlags(Intent.FLAG_FROM_BACKGROUND);
		// setup runs the activity through create, start and resume before the wait below.
		HomeActivity1 home = Robolectric.buildActivity(HomeActivity1.class, intent).setup().get();
		// The categories task, last of home's chain, keeps the categories reply when it is done.
		run(() -> home.myYouTubeTitleTxt4 != null && app.getSharedPreferences("obnero_data", 0).contains("back_up")
				&& ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressHUD && d.isShowing()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the refresh shows its reply 300 ms after it
		return home;
	}

	private void inBasket(String article, String count) {
		// Keys as the basket table reads them, with the article id and the count as strings.
		HashMap<String, String> item = new HashMap<String, String>();
		item.put("ARTICLE_ID", article);
		item.put("COUNT", count);
		ObneroBasketData.sharedInstance(app).addProductToBasket(item);
	}

	/** A home row as the list shows it (0 is the first category, with the discount header). */
	private static View row(HomeActivity1 home, int position) {
		ListAdapter rows = home.myMainListView.getAdapter();
		// No recycled view is passed, so each call inflates a fresh row. Adding the header count
		// makes position 0 the first category row rather than a header.
		return rows.getView(home.myMainListView.getHeaderViewsCount() + position, null, home.myMainListView);
	}

	private static PullToRefreshListView menu(HomeActivity1 home) {
		return home.findViewById(R.id.list_slidermenu);
	}

	/** Taps the drawer's item (categories from 1, then the footers: spacer, settings, login, terms, store locator, app tour). */
	private static void drawer(HomeActivity1 home, int position) {
		// The view argument is null; the list dispatches by position alone, with the id equal to
		// the position.
		menu(home).getRefreshableView().performItemClick(null, position, position);
	}

	private static String banners(HomeActivity1 home) {
		// The texts of carousel slots 4, 3 and 2, joined with "|", so the whole carousel state can
		// be compared as one string.
		return home.myYouTubeTitleTxt4.getText() + "|" + home.myYouTubeTitleTxt3.getText() + "|" + home.myYouTubeTitleTxt2.getText();
	}

	/** The first row: the discount (its price), the gift finder and the first category with its first two articles. */
	private static final String POUNDS = "BrickWorks City Fire Station|Now |£|47|.99| Was |£|54|.99|See All\nDiscounts »|Find Gifts|"
			+ "Construction »|BrickWorks City Fire Station|Now |£|47|.99| Was |£|54|.99|BrickWorks Space Shuttle Explorer|£|79|.99|";

	@Test
	public void homeShowsTheDiscountAndCategoryRowsInPoundsAndTheVideoBannersTurnAndOpen() {
		HomeActivity1 home = open();
		// Five category rows below the header views.
		assertEquals(5, home.myMainListView.getAdapter().getCount() - home.myMainListView.getHeaderViewsCount());
		// With no country chosen the prices are in pounds, split into currency, whole and pence
		// parts.
		assertEquals(POUNDS, texts(row(home, 0)));
		assertTrue(texts(row(home, 4)).startsWith("Baby & Toddler »|Little Sprouts Cuddly Bunny|£|10|.99|"));
		// The cast gives access to the typeface field; the login text must use exactly that
		// instance.
		assertSame(((ActivityManager) home).tfOpensans, home.myLoginText.getTypeface());

		// The carousel shows the two videos in its three slots, one step apart, and keeps turning.
		String one = "Building the Mega Marble Run|Electric Jeep test drive|Building the Mega Marble Run";
		// The other state, with each slot one step further on; the carousel alternates between the
		// two.
		String two = "Electric Jeep test drive|Building the Mega Marble Run|Electric Jeep test drive";
		String shown = banners(home);
		// Either state is accepted at the start, since it depends on how far the clock ran while
		// home loaded.
		assertTrue(shown, shown.equals(one) || shown.equals(two));
		// Waits for the next turn and then for the turn back, which shows the carousel keeps
		// cycling.
		run(() -> banners(home).equals(shown.equals(one) ? two : one));
		run(() -> banners(home).equals(shown));
		// A tap on the front banner opens its video. The front banner changes as a turn starts (the
		// titles only as its animation ends, which may be within the same step of the clock as the
		// next start): the tap comes as a turn starts, a whole interval before the one after, and
		// opens the video that turn brought to the front (the first video at position 0).
		int front = home.myFirstPositionINT;
		// Waits for the front position to change, that is for a turn to start, so the tap below
		// lands a whole interval before the next turn.
		run(() -> home.myFirstPositionINT != front);
		// Positions count from 0 and video ids from 1: with myFirstPositionINT at 0, the expected
		// URL ends in 1.
		int video = home.myFirstPositionINT + 1;
		long now = SystemClock.uptimeMillis();
		// A DOWN followed 50 ms later by an UP at the same point makes a tap, not a swipe.
		home.myBannerLin4.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		home.myBannerLin4.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(".YouTubeActivity|https://www.youtube.com/embed/obnvid000" + video, started(next(home), "videoID"));
	}

	@Test
	public void pricesFollowTheChosenCountryAndTheSwitchReloadsThem() {
		// Country code 1 makes home show the ROI label and euro prices.
		prefs.edit().putInt("country_code", 1).commit();
		HomeActivity1 home = open();
		assertEquals("ROI", home.myTxt_Country.getText().toString());
		assertEquals("BrickWorks City Fire Station|Now |€|54|.99| Was |€|64|.99|See All\nDiscounts »|Find Gifts|Construction »|"
				+ "BrickWorks City Fire Station|Now |€|54|.99| Was |€|64|.99|BrickWorks Space Shuttle Explorer|€|89|.99|", texts(row(home, 0)));

		home.findViewById(R.id.Lin_switch).performClick();
		// The switch writes country code 2 at once, before any reload; the wait below covers the
		// reload, which sets myCountryCode.
		assertEquals(2, prefs.getInt("country_code", 0));
		run(() -> home.myCountryCode.equals("2"));
		assertEquals("UK ", home.myTxt_Country.getText().toString());
		// After the reload, the first row matches the pound prices shown when no country is
		// chosen.
		assertEquals(POUNDS, texts(row(home, 0)));
	}

	@Test
	public void theMenuSearchBoxAndGiftFinderOpenTheirScreens() throws Exception {
		HomeActivity1 home = open();
		String[] menu = {".SettingsPhone", ".LoginActivity", ".TermsConditions", ".StoreLocatorPhone", ".AppTourActivity"};
		// Drawer positions 7 to 11 are the footer items after the spacer, and each tap must start
		// exactly the listed screen.
		for (int item = 0; item < menu.length; item++) {
			drawer(home, 7 + item);
			assertEquals(menu[item], started(next(home)));
		}
		// Position 2 is the second category, which opens the list with category 2 and article
		// position -1.
		drawer(home, 2);
		assertEquals(".MainActivityPhone|2|-1", started(next(home), "DEFAULT_CAT", "ARTICLE_POSITION"));

		// A tap on the search box sent as raw DOWN and UP touch events.
		home.findViewById(R.id.EDT_home_search).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		home.findViewById(R.id.EDT_home_search).dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(".SearchActivity", started(next(home)));
		// Another start here would mean the one tap opened more than one search screen.
		assertNull(shadowOf(home).getNextStartedActivity()); // one tap, one search screen

		// The gift finder shows its tour on the first visit only.
		new StorePreference(app).putAppTourGiftFinder(Accounts.post("apptour/gift").toString());
		// The gift tour reply was stored just before this, so the first tap on the gift finder
		// shows the tour.
		row(home, 0).findViewById(R.id.Lin_Gifts).performClick();
		Intent tour = next(home);
		assertEquals(".AppTourGiftFinderActivity", started(tour));
		// StartTest.open builds the tour screen from its intent; leaving it with back starts the
		// gift finder.
		AppTourGiftFinderActivity giftTour = StartTest.open(tour);
		giftTour.onBackPressed();
		assertEquals(".GiftFinderActivity", started(next(giftTour)));
		// Once the tour has been shown, the second tap goes straight to the gift finder.
		row(home, 0).findViewById(R.id.Lin_Gifts).performClick();
		assertEquals(".GiftFinderActivity", started(next(home)));
	}

	@Test
	public void aCategoryItsArticleOrADiscountOpensTheListWithItsExtras() {
		HomeActivity1 home = open();
		// Expected strings list these extras in this order, with an empty part where the intent
		// has no such extra.
		String[] keys = {"DEFAULT_CAT", "VIEWABLE_DET", "SELECTED_DISCOUNT_ARTICLE", "ARTICLE_POSITION", "isPromo"};
		View first = row(home, 0);
		first.findViewById(R.id.Lin_whole_hme_inflate).performClick();
		// A tap on the whole row gives category 1, VIEWABLE_DET "0", position -1 and no promo.
		assertEquals(".MainActivityPhone|1|0||-1|false", started(next(home), keys));
		first.findViewById(R.id.Lin_Cat_1).performClick();
		// The row's second article gives its own id 411002 and position 1.
		assertEquals(".MainActivityPhone|1|411002||1|false", started(next(home), keys));
		// The article opened is kept as a recent view.
		assertEquals("BrickWorks Space Shuttle Explorer", RecentViewOperations.sharedInstance(app).getRecentViews().get(0).get("title"));
		// The first banner entry is the discount 411001 at position 0, opened as a promo.
		first.findViewById(R.id.Lin_banner_content_0).performClick();
		assertEquals(".MainActivityPhone|||411001|0|true", started(next(home), keys));
		// The discount tile sends article "0" with position -1, as a promo.
		first.findViewById(R.id.Lin_Discount).performClick();
		assertEquals(".MainActivityPhone|||0|-1|true", started(next(home), keys));
	}

	@Test
	public void recentViewsAreReloadedFromTheServer() {
		// Kept from an earlier visit, with an old title and price.
		RecentViewOperations.sharedInstance(app).insertRecentViews("412002", "", "1", "1", "Old doll", "1.00", "0.00", "1.00", "0.00");
		// The recent view kept just before this has an old title, so the reload below shows
		// whether home replaced it with the server's.
		HomeActivity1 home = open();
		// Waits until the first recent view carries the server's title.
		run(() -> "Dollyhouse Baby Rose Doll".equals(RecentViewOperations.sharedInstance(app).getRecentViews().get(0).get("title")));
		home.findViewById(R.id.IMG_recent_views).performClick();
		ListView recent = home.findViewById(R.id.LST_HME_recent_list);
		// Still a single row, so the reload changed the kept entry instead of adding one.
		assertEquals(1, recent.getAdapter().getCount());
		assertTrue(texts(recent.getAdapter().getView(0, null, recent)).contains("Dollyhouse Baby Rose Doll|£|19|.99|"));
	}

	@Test
	public void pullToRefreshReloadsTheHomeAndTheSettings() {
		HomeActivity1 home = open();
		ListAdapter before = home.myMainListView.getAdapter();
		// Removed so that its return proves the refresh reloaded the settings as well.
		prefs.edit().remove("discount_icon").commit();
		home.findViewById(R.id.IMG_Actionbar_slider_open).performClick();
		// Opens the drawer and lets its animation finish before the pull starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		long t = SystemClock.uptimeMillis();
		// Pulls the drawer list down from y 10 to 600 in 20-pixel steps and lets go at 700 ms.
		menu(home).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int y = 20; y <= 600; y += 20) {
			menu(home).dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		menu(home).dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 50, 600, 0));
		// The refresh is done when the home list has a new adapter, the removed setting is back
		// and the indicator has stopped.
		run(() -> home.myMainListView.getAdapter() != before && prefs.contains("discount_icon") && !menu(home).isRefreshing());
		assertTrue(texts(row(home, 0)).contains("Construction »"));
	}

	@Test
	public void theBasketIsBoughtThroughItsPageAndAnEmptyOneIsTold() {
		HomeActivity1 home = open();
		// Waits for the kept article list before using the basket.
		run(() -> prefs.getString("localResponse", null) != null);
		home.findViewById(R.id.IMG_Actionbar_basket).performClick();
		// With an empty basket the tap only shows an alert.
		assertEquals("No item(s) in your basket", Accounts.awaitAlert());

		inBasket("411004", "2");
		home.findViewById(R.id.IMG_Actionbar_basket).performClick();
		Intent buy = next(home);
		// The basket page is loaded from the server's basket view URL, and its HTML lists the
		// basket's article.
		assertEquals(".BuyNowWeb|" + Constants.URLs.SERVER + "live/basket/view", started(buy, "basketUrl"));
		assertTrue(buy.getStringExtra("htmlContent").contains("<td>411004</td>"));
	}

	@Test
	public void logoutClearsTheUser() {
		// A logged-in user with a session key, plus one basket item, so logout has something to
		// clear.
		prefs.edit().putString("userid", "1").putString("SessionKey", "k").commit();
		inBasket("411004", "1");
		HomeActivity1 home = open();
		assertEquals("Logout", home.myLoginText.getText().toString());
		// Position 8 is the login item, which reads Logout while a user is kept.
		menu(home).getRefreshableView().performItemClick(null, 8, 8);
		// The confirmation is shown asynchronously, so the test waits for its OK button before
		// reading the message.
		run(() -> Accounts.showing(R.id.BTN_alert_ok) != null);
		assertEquals("Do you want to logout?", Accounts.alert());
		Accounts.showing(R.id.BTN_alert_ok).findViewById(R.id.BTN_alert_ok).performClick();
		// Logout removes the user id, relabels the item, empties the local basket and hides the
		// basket count.
		assertNull(prefs.getString("userid", null));
		assertEquals("Login", home.myLoginText.getText().toString());
		assertEquals(0, ObneroBasketData.sharedInstance(app).getTotalArticleCount());
		assertFalse(home.myBasketCount.getVisibility() == View.VISIBLE);
	}
}
