/*
 * Robolectric tests for the older home screen, built by an ActivityController kept in a field so
 * that a test can drive its lifecycle afterwards. Most expected values are read from the shop
 * server's own replies through Accounts.post, so the checks follow the server's data rather than
 * fixed strings. texts flattens the visible text views into one "|"-separated string, and pounds
 * writes a price in the same split form. open() waits until the view with id 22, the category
 * column and the article list are ready. Each tap's result is read back from the extras of the
 * next started list screen intent.
 */
package com.lorvimex.obnero;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.util.Constants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The older home screen, started directly, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Set by each start() to the last home built; the basket test restarts home through it.
	 */
	private ActivityController<HomeActivity> controller;

	@BeforeClass
	public static void server() {
		TestShop.start();
	}

	/** What the splash keeps before home opens, such as the icon the "See All Discounts" tile shows. */
	@Before
	public void splash() throws Exception {
		// Restores kept settings and empties the basket and recent views, so no test sees
		// another's items.
		TestShop.keepSettings(app);
		ObneroBasketData.sharedInstance(app).removeTable();
		RecentViewOperations.sharedInstance(app).deleteRecentAll();
	}

	private SharedPreferences prefs() {
		// The file where the tests write userid, SessionKey, localResponse and resultArrayBrand.
		return app.getSharedPreferences("backup_key", Context.MODE_PRIVATE);
	}

	private HomeActivity start() {
		// setup runs create, start and resume, so the returned home is already on screen.
		controller = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
		return controller.get();
	}

	/** Starts home and waits for the home reply, the category column and the article list. */
	private HomeActivity open() {
		HomeActivity home = start();
		// All three must hold: the view with id 22 drawn, the category column filled and the
		// article list loaded.
		TestShop.waitFor(() -> home.findViewById(22) != null && column(home).getChildCount() > 0 && home.localArticles != null);
		return home;
	}

	private static ViewGroup column(HomeActivity home) {
		return home.findViewById(R.id.llCategory);
	}

	/** The texts the user sees in v, each followed by "|". */
	private static String texts(View v) {
		StringBuilder out = new StringBuilder();
		// A hidden or gone view adds nothing, and neither do its children. Each visible text view
		// adds its text followed by "|", so "Now " and then "£" give "Now |£|".
		if (v.getVisibility() == View.VISIBLE && v instanceof TextView) out.append(((TextView) v).getText()).append('|');
		for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			out.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out.toString();
	}

	/** "47.99" as the screen shows it: "£47|.99|". */
	private static String pounds(String price) {
		// Worked example: "47.99" becomes "£47|.99|", matching the separate whole and pence text
		// views that texts joins.
		return "£" + price.replace(".", "|.") + "|";
	}

	/** The list screen home opened last, with the extras it was given. */
	private static Bundle listScreen(HomeActivity home) {
		// getNextStartedActivity removes the intent it returns, so each call reads the following
		// start; it fails if nothing was started or the screen is not the phone list.
		Intent next = shadowOf(home).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(MainActivityPhone.class.getName(), next.getComponent().getClassName());
		return next.getExtras();
	}

	private static void touch(View v, int action) {
		long now = SystemClock.uptimeMillis();
		// DOWN or UP at point (1, 1), with down time and event time both set to now.
		MotionEvent e = MotionEvent.obtain(now, now, action, 1, 1, 0);
		v.dispatchTouchEvent(e);
		// After dispatch the event is given back to the pool.
		e.recycle();
	}

	/** The type-ahead's suggestion list (the one list besides the category rows). */
	private static ListView suggestions(View v) {
		// Any ListView counts except the category rows (id listView). The search is depth first
		// and stops at the first list found.
		ListView found = v instanceof ListView && v.getId() != R.id.listView ? (ListView) v : null;
		for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			found = suggestions(((ViewGroup) v).getChildAt(i));
		}
		return found;
	}

	private static List<String> items(ListView list) {
		List<String> out = new ArrayList<String>();
		// Items are cast to String, so this serves only lists whose adapter holds strings.
		for (int i = 0; i < list.getAdapter().getCount(); i++) out.add((String) list.getAdapter().getItem(i));
		return out;
	}

	/** Puts an article in the local basket, as the detail screens do. */
	private void basket(String article, String count) {
		HashMap<String, String> item = new HashMap<String, String>();
		item.put("ARTICLE_ID", article);
		item.put("COUNT", count);
		ObneroBasketData.sharedInstance(app).addProductToBasket(item);
	}

	@Test
	public void homeShowsBannersDiscountsAndCategoryRows() throws Exception {
		HomeActivity home = open();
		JSONObject data = Accounts.post("home").getJSONObject("data");

		// The banner strip is the first child of the parent that holds view 22.
		ViewGroup banners = (ViewGroup) ((ViewGroup) home.findViewById(22).getParent()).getChildAt(0);
		// Waits for an image to load into the second banner before the count is checked.
		TestShop.waitFor(() -> ((ImageView) banners.getChildAt(1)).getDrawable() != null);
		assertEquals(5, banners.getChildCount());

		JSONObject d = data.getJSONArray("discount").getJSONObject(0);
		// Built from the server's first discount: its title, was price and now price, then the
		// see-all tile's text.
		assertEquals(d.getString("title") + "|Was |" + pounds(d.getString("was_price")) + "Now |" + pounds(d.getString("price"))
				+ "See All Discounts >>|", texts(home.findViewById(22)));

		ListView rows = home.findViewById(R.id.listView);
		JSONArray categories = data.getJSONArray("categories");
		// The list holds one entry more than the server sends categories.
		assertEquals(categories.length() + 1, rows.getCount());
		String shown = texts(rows);
		// Only the first two categories are checked. Each must show its name with " >>" followed
		// by its first article's title, and its second article's title with its sterling price.
		for (int i = 0; i < 2; i++) {
			JSONObject c = categories.getJSONObject(i);
			JSONObject a = c.getJSONArray("articles").getJSONObject(1);
			assertTrue(shown, shown.contains(c.getString("name") + " >>|" + c.getJSONArray("articles").getJSONObject(0).getString("title")));
			assertTrue(shown, shown.contains(a.getString("title") + "|" + pounds(a.getString("price_sterling"))));
		}
	}

	@Test
	public void categoryColumnListsCategoriesKeepsThemAndOpensOne() throws Exception {
		HomeActivity home = open();
		JSONArray categories = Accounts.post("categories").getJSONArray("data");
		StringBuilder expected = new StringBuilder();
		for (int i = 0; i < categories.length(); i++) {
			expected.append(categories.getJSONObject(i).getString("name")).append('|');
		}
		// After the categories, the column ends with four fixed entries.
		expected.append("Settings|Login|Terms & conditions|Store locator|");
		assertEquals(expected.toString(), texts(column(home)));

		// Child 1 is the second category, so the list opens with that category's id and
		// VIEWABLE_DET "0".
		column(home).getChildAt(1).performClick();
		Bundle extras = listScreen(home);
		assertEquals(categories.getJSONObject(1).getString("id"), extras.getString("DEFAULT_CAT"));
		assertEquals("0", extras.getString("VIEWABLE_DET"));

		// Without a connection the kept column is drawn all the same, and a tap only warns.
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both Wi-Fi and mobile are marked disconnected, so the app finds no connection of either
		// type.
		for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		// A new home built offline must still draw the kept column.
		HomeActivity offline = start();
		assertEquals(expected.toString(), texts(column(offline)));
		column(offline).getChildAt(1).performClick();
		assertEquals("Please check your network connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(offline).getNextStartedActivity());
	}

	/** A finger pulling the view down from its top, step by step, and letting go. */
	private static void pull(PullToRefreshScrollView view) {
		long t = SystemClock.uptimeMillis();
		// 62 events: DOWN at step 0, UP at step 61 and MOVE in between, each 10 px lower and 10 ms
		// later, so the finger travels 610 px in 610 ms.
		for (int i = 0; i <= 61; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 61 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, 100, 10 + i * 10, 0);
			view.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	/** The brand grid's icons, row by row. */
	private static List<View> brandIcons(HomeActivity home) {
		List<View> icons = new ArrayList<View>();
		ViewGroup grid = home.findViewById(R.id.llBrandsContainer);
		for (int r = 0; r < grid.getChildCount(); r++) {
			// Rows are flattened in order, so with three icons per row index 4 is the second icon
			// of the second row.
			for (int i = 0; i < ((ViewGroup) grid.getChildAt(r)).getChildCount(); i++) icons.add(((ViewGroup) grid.getChildAt(r)).getChildAt(i));
		}
		return icons;
	}

	@Test
	public void brandGridShowsKeptBrandsRefreshesAndOpensOne() throws Exception {
		JSONObject reply = Accounts.post("brands");
		JSONArray brands = reply.getJSONArray("data");

		// Nothing kept yet: the grid is empty until a pull fetches the brands.
		HomeActivity home = open();
		// Nothing is kept yet, so the grid starts empty.
		assertEquals(0, brandIcons(home).size());
		// Id 43 is the EditText that typeAhead types into. A touch down on it brings up the brands
		// and hides the pull-to-refresh scroll view.
		touch(home.findViewById(43), MotionEvent.ACTION_DOWN); // the search box brings up the brands
		assertEquals(View.GONE, home.findViewById(R.id.pull_refresh_scrollview).getVisibility());
		pull(home.findViewById(R.id.svBrandsContainer));
		TestShop.waitFor(() -> brandIcons(home).size() == brands.length());
		// Three icons per row, rounded up: for example, 10 brands give (10 + 2) / 3 = 4 rows.
		assertEquals((brands.length() + 2) / 3, ((ViewGroup) home.findViewById(R.id.llBrandsContainer)).getChildCount());

		brandIcons(home).get(4).performClick();
		// The fifth icon opens the list with the fifth brand's id.
		assertEquals(brands.getJSONObject(4).getString("id"), listScreen(home).getString("SELECTED_BRAND_ID"));

		// The splash keeps the brands reply; home then shows the grid at once.
		prefs().edit().putString("resultArrayBrand", reply.toString()).commit();
		// A freshly started home with the kept reply shows every brand without a pull.
		assertEquals(brands.length(), brandIcons(start()).size());
	}

	@Test
	public void typeAheadSuggestsFromTheKeptOrDownloadedArticlesAndSearches() throws Exception {
		// The article list is downloaded when none is kept.
		HomeActivity home = open();
		EditText box = home.findViewById(43);
		// Typing "pu" filters the downloaded article list into the suggestion list.
		box.setText("pu");
		// Titles starting with the text first (last kept first), then titles containing it.
		List<String> expected = Arrays.asList("Puzzlecraft World Map Floor Puzzle", "Puzzlecraft My First Memory Game",
				"Puzzlecraft Castle Jigsaw 1000 Pieces", "Puzzlecraft Family Quiz Night", "Zoomers Push-Along Walker");
		ListView list = suggestions(home.getWindow().getDecorView());
		assertEquals(expected, items(list));
		assertEquals(View.VISIBLE, ((View) list.getParent().getParent()).getVisibility());

		// Item 4 only contains "pu"; choosing it sends its article id as the keyword and clears
		// the box.
		list.performItemClick(null, 4, 4);
		assertEquals("415005", listScreen(home).getString("searchKeyword"));
		assertEquals("", box.getText().toString());

		box.setText("marble");
		// The done key searches for the typed text itself.
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("marble", listScreen(home).getString("searchKeyword"));

		// A kept list serves at once, with no request.
		prefs().edit().putString("localResponse", Accounts.post("article/download").toString()).commit();
		// A new home with the kept list must give the same suggestions.
		HomeActivity kept = start();
		((EditText) kept.findViewById(43)).setText("pu");
		assertEquals(expected, items(suggestions(kept.getWindow().getDecorView())));
	}

	@Test
	public void openedDiscountShowsInRecentViewsWithItsPrice() throws Exception {
		HomeActivity home = open();
		JSONObject d = Accounts.post("home").getJSONObject("data").getJSONArray("discount").getJSONObject(0);

		((ViewGroup) home.findViewById(22)).getChildAt(0).performClick();
		// Tapping the discount opens the list on that article as a promo, and it is also recorded
		// as a recent view.
		Bundle extras = listScreen(home);
		assertEquals(d.getString("article_id"), extras.getString("SELECTED_DISCOUNT_ARTICLE"));
		assertTrue(extras.getBoolean("isPromo"));

		// Opens the recent views panel, headed by its label and followed by the discount with its
		// prices.
		home.findViewById(R.id.imgRecent).performClick();
		ViewGroup panel = home.findViewById(R.id.llRecentHistories);
		assertEquals("You have looked at:|" + d.getString("title") + "|Was |" + pounds(d.getString("was_price")) + "Now |"
				+ pounds(d.getString("price")), texts(panel));

		// Child 1 is the first entry after the label. Tapping it opens the list on that article
		// and hides the panel.
		panel.getChildAt(1).performClick();
		assertEquals(d.getString("article_id"), listScreen(home).getString("VIEWABLE_DET"));
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void bannersRowsAndSeeAllOpenTheListScreen() throws Exception {
		HomeActivity home = open();
		JSONObject data = Accounts.post("home").getJSONObject("data");

		ViewGroup banners = (ViewGroup) ((ViewGroup) home.findViewById(22).getParent()).getChildAt(0);
		// DOWN then UP on the fourth banner makes a tap on it.
		touch(banners.getChildAt(3), MotionEvent.ACTION_DOWN);
		touch(banners.getChildAt(3), MotionEvent.ACTION_UP);
		Bundle extras = listScreen(home);
		JSONObject banner = null; // the banner of the id sent, with its own type and link
		// Finds the banner whose id matches the bannerId extra. The last match wins, and it stays
		// null if none matches.
		for (int i = 0; i < data.getJSONArray("banners").length(); i++) {
			JSONObject b = data.getJSONArray("banners").getJSONObject(i);
			banner = b.getString("id").equals(extras.getString("bannerId")) ? b : banner;
		}
		assertEquals(banner.getString("banner_type"), extras.getString("BANNER_TYPE"));
		assertEquals(banner.getString("link_id"), extras.getString("BANNER_LINK_ID"));

		ViewGroup discounts = home.findViewById(22);
		// The last child of view 22 is the see-all tile, which sends article "0" as a promo.
		discounts.getChildAt(discounts.getChildCount() - 1).performClick();
		extras = listScreen(home);
		assertEquals("0", extras.getString("SELECTED_DISCOUNT_ARTICLE"));
		assertTrue(extras.getBoolean("isPromo"));

		// A category row: its second article, then its title.
		ListView rows = home.findViewById(R.id.listView);
		JSONObject category = data.getJSONArray("categories").getJSONObject(0);
		View row = null;
		// Finds the drawn child at adapter position 1, which carries the first category's data.
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (rows.getPositionForView(rows.getChildAt(i)) == 1) {
				row = rows.getChildAt(i);
			}
		}
		// A touch down on a part of the row just before the item click decides what the click
		// opens. The second article image opens that article, and the category image opens the
		// category alone.
		touch(row.findViewById(R.id.imgArt2), MotionEvent.ACTION_DOWN);
		rows.performItemClick(row, 1, 1);
		extras = listScreen(home);
		assertEquals(category.getString("id"), extras.getString("DEFAULT_CAT"));
		assertEquals(category.getJSONArray("articles").getJSONObject(1).getString("article_id"), extras.getString("VIEWABLE_DET"));

		touch(row.findViewById(R.id.imgCategory), MotionEvent.ACTION_DOWN);
		rows.performItemClick(row, 1, 1);
		extras = listScreen(home);
		assertEquals(category.getString("id"), extras.getString("DEFAULT_CAT"));
		assertEquals("0", extras.getString("VIEWABLE_DET"));
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void onATabletACategoryOpensTheTabletListScreen() {
		// Under the large landscape qualifiers a category tap must start the tablet list screen,
		// not the phone one.
		HomeActivity home = open();
		column(home).getChildAt(0).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void basketBuyNowOpensTheShopBasketAndSyncsOnReturn() throws Exception {
		HomeActivity home = open();
		home.findViewById(R.id.imgBucket).performClick();
		// With an empty basket the tap only shows this message.
		assertEquals("You have no items in your basket", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		basket("411001", "2");
		home.findViewById(R.id.imgBucket).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Some products might be not available on basket", shadowOf(confirm).getMessage().toString());
		// The confirm step sends the basket to the shop; the test waits for the BuyNowWeb start
		// that follows the reply.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestShop.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);

		Intent buy = shadowOf(home).getNextStartedActivity();
		assertEquals(BuyNowWeb.class.getName(), buy.getComponent().getClassName());
		assertEquals(Constants.URLs.baseUrl + "live/basket/view", buy.getStringExtra("basketUrl"));
		// The page HTML lists the article's id, title and count of 2 in one table row.
		assertTrue(buy.getStringExtra("htmlContent"), buy.getStringExtra("htmlContent").contains("<td>411001</td><td>BrickWorks City Fire Station</td><td>2</td>"));

		// Back from the shop, the local basket is made to mirror the shop's.
		basket("412001", "1");
		// Takes home through pause, stop, restart, start and resume, the path of coming back from
		// another screen.
		controller.pause().stop().restart().start().resume();
		// A count of 1 means the local basket holds one line again.
		TestShop.waitFor(() -> "1".equals(((TextView) home.findViewById(R.id.txtbasketCount)).getText().toString()));
		assertEquals("[{article_id=411001, count=2}]", ObneroBasketData.sharedInstance(app).getArticleDetails().toString());
	}

	@Test
	public void buyNowWithAnEndedSessionAsksToLogIn() {
		// A kept user with the session key "ended"; buying must send the user to login and drop
		// the kept user id.
		prefs().edit().putString("userid", "1").putString("SessionKey", "ended").commit();
		basket("411001", "1");
		HomeActivity home = open();
		home.findViewById(R.id.imgBucket).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestShop.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertNull(prefs().getString("userid", null));
	}
}
