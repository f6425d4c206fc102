/*
 * Exercises the phone product list screen under Robolectric. Each test builds it from an intent
 * shaped like home's, then runs the main looper until the grid, the detail panel or a dialog
 * reflects a server reply. The screen's static myArticles and mGridView are read directly as the
 * grid's contents. The "backup_key" preferences and the local basket singleton carry login, wish
 * and basket state between test and screen. Before each test the settings and categories replies
 * are seeded and the basket emptied; after it the last screen is paused, stopped and destroyed.
 */
package com.lorvimex.obnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obnero.obnero.dao.ObneroBasketData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The phone's product list screen, opened with the extras home and search put, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPhoneTest {

	@BeforeClass
	public static void server() {
		// Runs once, before the first test, so every screen's requests find the server running.
		TestShop.start();
	}

	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("backup_key", Context.MODE_PRIVATE);
	private MainActivityPhone screen;
	/**
	 * Both hold the screen from the latest open call; close drives the controller, and helpers
	 * such as text search screen's window.
	 */
	private ActivityController<MainActivityPhone> controller;

	/** Keeps what the splash keeps (the settings reply, by name) and what home keeps (the categories reply). */
	static void keepSplashAndHome() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		TestShop.keepSettings(app);
		// The whole categories reply is stored as JSON text under back_up in "obnero_data", where
		// home would leave it, so the list screen finds it without home having run.
		app.getSharedPreferences("obnero_data", 0).edit().putString("back_up", Accounts.post("categories").toString()).commit();
	}

	@Before
	public void splashAndHome() throws Exception {
		keepSplashAndHome();
		// Empties the local basket so that basket counts asserted later start from zero.
		ObneroBasketData.sharedInstance(app).removeTable();
	}

	/** The intent home's goToListPage sends; pairs override its string extras ("isPromo" present means true). */
	static Intent listIntent(String... pairs) {
		// Every string extra starts empty and selectedRecentInd is -1. The pairs then overwrite
		// keys in order, so listIntent("DEFAULT_CAT", "1") leaves the other seven keys empty. An
		// odd number of pairs throws at pairs[n + 1].
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivityPhone.class).putExtra("selectedRecentInd", -1);
		for (String k : new String[] {"DEFAULT_CAT", "searchKeyword", "VIEWABLE_DET", "SELECTED_BRAND_ID", "BANNER_LINK_ID", "BANNER_TYPE", "bannerId", "SELECTED_DISCOUNT_ARTICLE"}) {
			i.putExtra(k, "");
		}
		for (int n = 0; n < pairs.length; n += 2) {
			i.putExtra(pairs[n], pairs[n + 1]);
		}
		// The boolean replaces any string an isPromo pair stored. Without such a pair, hasExtra is
		// false and the extra is still written, as false.
		return i.putExtra("isPromo", i.hasExtra("isPromo")); // a boolean, as home puts it
	}

	private MainActivityPhone open(String... pairs) {
		controller = Robolectric.buildActivity(MainActivityPhone.class, listIntent(pairs)).setup();
		return screen = controller.get();
	}

	@After
	public void close() {
		// A test may call close itself before opening a second list, which nulls the field; the
		// After pass then has nothing to do.
		if (controller != null) {
			controller.pause().stop().destroy();
			controller = null;
		}
	}

	/** Runs the main looper, with the clock moving (animations), until done holds. */
	private static void await(BooleanSupplier done) {
		TestShop.waitFor(50, done);
	}


	/** Titles of the products the grid shows, after waiting for count of them. */
	private static List<String> titles(int count) {
		// myArticles is static, so it holds whatever list the current screen filled last. Waiting
		// for an exact count rather than for any count lets paged lists finish appending;
		// titles(10), for example, waits for the promotion's second page.
		await(() -> MainActivityPhone.myArticles.size() == count);
		return MainActivityPhone.myArticles.stream().map(m -> m.get("title")).collect(Collectors.toList());
	}

	static View find(View v, Predicate<View> test) {
		// Search is depth-first and checks children before the view itself, so when a parent and
		// its child both match, the child is returned. Null means nothing in the tree passed.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), test);
			if (found != null) {
				return found;
			}
		}
		return test.test(v) ? v : null;
	}

	/** The view showing the text on the screen, or null. */
	private View text(String text) {
		// The text must match exactly, so leading spaces or a "\n" in a label must be part of the
		// string searched for.
		return find(screen.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
	}

	/** Taps the text, or the nearest of its parents that listens for taps. */
	private void tap(String label) {
		View v = text(label);
		assertNotNull(label, v);
		// A label is often a TextView inside a clickable row, so the search climbs parents until
		// one has a listener. If none has one, the top view is clicked, performClick returns false
		// and the assert fails.
		while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		assertTrue(label, v.performClick());
	}

	private static void touch(View v) {
		// Some controls react to a raw touch rather than to performClick, so only a down event at
		// (1, 1) is dispatched, with no matching up.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	/** Opens the list as home's article tap does and waits for the detail panel's counts and reviews. */
	private void detail(String category, String article) {
		open("DEFAULT_CAT", category, "VIEWABLE_DET", article);
		// Accepting either label lets the test go on whether or not the article has reviews.
		await(() -> text("View Reviews") != null || text("No Reviews yet") != null);
	}

	private String login() throws Exception {
		// Only a user id is stored, with no SessionKey, which the like, wish and email flows here
		// accept as logged in.
		prefs.edit().putString("userid", Accounts.register(Accounts.freshEmail(), "pw1234")).commit();
		return prefs.getString("userid", null);
	}

	@Test
	public void categoryListAndTappingAnotherCategory() {
		open("DEFAULT_CAT", "1", "VIEWABLE_DET", "411001"); // home's tap on an article of the category
		assertEquals(Arrays.asList("BrickWorks City Fire Station", "BrickWorks Space Shuttle Explorer", "BrickWorks Starter Bucket 300 Pieces",
				"Zoomers Mega Marble Run", "Zoomers Glow Marble Tower"), titles(5));
		await(() -> text("BrickWorks City Fire Station") != null); // its detail panel
		tap("Games & Puzzles"); // the side menu's category row
		// Both categories hold five products, so only a change in the first title shows that the
		// new list has replaced the old one.
		await(() -> MainActivityPhone.myArticles.get(0).get("title").equals("Puzzlecraft Family Quiz Night"));
		assertEquals(5, titles(5).size());
		assertEquals(null, text("BrickWorks City Fire Station")); // the whole category, no detail panel
	}

	@Test
	public void promotionAndKeywordListsPageOnByAppending() {
		open("isPromo", "", "SELECTED_DISCOUNT_ARTICLE", "0");
		List<String> all = titles(10); // the grid asks for page 2 when its end shows
		// Checking the first and the tenth title shows that the second page is appended after the
		// first rather than replacing it.
		assertEquals(Arrays.asList("BrickWorks City Fire Station", "Little Sprouts Activity Gym"), Arrays.asList(all.get(0), all.get(9)));
		// Closing before the second open keeps the first screen from outliving the test, since
		// open overwrites controller.
		close();
		open("searchKeyword", "play");
		all = titles(9);
		assertEquals(Arrays.asList("Dollyhouse Garden Villa", "Little Sprouts Sand & Water Table"), Arrays.asList(all.get(0), all.get(8)));
	}

	@Test
	public void bannerAndBrandLists() {
		open("BANNER_LINK_ID", "411004,412001,413002,415002", "BANNER_TYPE", "articles", "bannerId", "4");
		// An article-type banner lists exactly the ids given, in the order given.
		assertEquals(Arrays.asList("Zoomers Mega Marble Run", "Dollyhouse Garden Villa", "Little Sprouts Balance Bike", "Little Sprouts Activity Gym"), titles(4));
		close();
		open("SELECTED_BRAND_ID", "2");
		assertEquals(Arrays.asList("Dollyhouse Garden Villa", "Dollyhouse Baby Rose Doll", "Dollyhouse Fashion Studio", "Dollyhouse Musical Teddy"), titles(4));
	}

	@Test
	public void detailShowsDetailsStockViewsAndReviews() throws Exception {
		// The counts are fetched before the screen opens. The panel's like count must match them,
		// and its view count must be one higher.
		JSONObject counts = Accounts.post("putproductview", "article_id", "411001").getJSONObject("data");
		detail("1", "411001");
		assertNotNull(text("BrickWorks City Fire Station"));
		assertNotNull(text("£54")); // was
		assertNotNull(text("£47")); // now
		assertNotNull(text("" + counts.getInt("product_like_count")));
		assertNotNull(text("" + (counts.getInt("product_view_count") + 1))); // views, this one counted
		assertNotNull(text("  (4.5)")); // average rating
		assertTrue(screen.findViewById(R.id.BTN_Buy_single_product).isEnabled()); // in stock
		tap("View Reviews");
		assertNotNull(text("Great set, the instructions are very clear."));
	}

	@Test
	public void storeAvailabilityAndSimilarToys() {
		detail("1", "411001");
		tap("Check availability in stores");
		// The list is found by the type of its adapter; its parent is the availability box whose
		// visibility is checked below.
		ListView stores = (ListView) find(screen.getWindow().getDecorView(), v -> v instanceof ListView && ((ListView) v).getAdapter() instanceof MainActivityPhone.AvailableStores);
		await(() -> stores.getAdapter().getCount() == 3); // the UK stores
		assertEquals(View.VISIBLE, ((View) stores.getParent()).getVisibility());
		tap(" Find similar");
		assertEquals(Arrays.asList("BrickWorks Starter Bucket 300 Pieces", "BrickWorks Space Shuttle Explorer", "Zoomers Mega Marble Run",
				"Zoomers Glow Marble Tower"), titles(4));
		// The title cut to twelve characters plus "..." is expected on screen once the similar
		// list has loaded.
		assertNotNull(text("BrickWorks C..."));
	}

	@Test
	public void likeAsksToLogInThenCounts() throws Exception {
		detail("1", "411003");
		TextView likes = (TextView) screen.findViewById(R.id.txtLikeCount);
		// The count is read before the first tap. Without a userid the tap only raises the login
		// alert, and after logging in the wait expects exactly one more like.
		int before = Integer.parseInt(likes.getText().toString());
		tap(" Like this");
		assertEquals("Please Login Your Account", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		login();
		tap(" Like this");
		await(() -> likes.getText().toString().equals("" + (before + 1)));
	}

	@Test
	public void wishListAddsTheProductToThePickedChild() throws Exception {
		String user = login();
		// The child is created on the server under this user, so the picker that the wish-list
		// touch opens can offer it.
		String kid = Accounts.post("user_avatars", "user_id", user, "name", "Mia").getJSONObject("data").getString("kid_id");
		detail("2", "412002");
		touch(screen.findViewById(56)); // the wish-list button
		await(() -> screen.findViewById(79) != null);
		screen.findViewById(79).performClick(); // Mia
		await(() -> prefs.getInt("wishCount", 0) == 1);
		// The new wish is read from the second row of the server's list for the user.
		JSONArray rows = Accounts.post("wishlist", "user_id", user).getJSONObject("data").getJSONArray("whislists");
		assertEquals(kid, rows.getJSONObject(1).getString("kid_id"));
		assertEquals("412002", rows.getJSONObject(1).getString("article_id"));
		// screen.productID is compared with the id field from article/details, not with the
		// article_id used elsewhere.
		assertEquals(Accounts.post("article/details", "article_id", "412002").getJSONObject("data").getString("id"), screen.productID); // sent with it
	}

	@Test
	public void addToBasketKeepsTheProductOnce() {
		detail("1", "411001");
		tap("Add to\nBasket");
		assertEquals("Product Added to Basket", ShadowToast.getTextOfLatestToast());
		// The first tap stores the article once and sets the basket badge to 1.
		assertEquals(Arrays.asList("411001"), ObneroBasketData.sharedInstance(app).getArticleIds());
		assertEquals("1", ((TextView) screen.findViewById(R.id.txtbasketCount)).getText().toString());
		tap("Add to\nBasket");
		// A second tap is refused with an alert, and the basket still counts one article.
		assertEquals("Selected item is previously added in basket", Accounts.awaitAlert());
		assertEquals(1, ObneroBasketData.sharedInstance(app).getTotalArticleCount());
	}

	@Test
	public void buyNowOpensTheBasketOfTheOneProduct() {
		detail("3", "413002");
		screen.findViewById(R.id.BTN_Buy_single_product).performClick();
		// The BuyNowWeb start comes after the click, not during it, so the looper runs until an
		// intent is queued. That intent carries the basket view URL and HTML naming the product.
		await(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals(BuyNowWeb.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getStringExtra("basketUrl").endsWith("live/basket/view"));
		assertTrue(web.getStringExtra("htmlContent").contains("Little Sprouts Balance Bike"));
	}

	@Test
	public void emailAsksToLogInThenSendsTheProduct() throws Exception {
		detail("4", "414001");
		screen.findViewById(R.id.TXT_Email_single_product_details).performClick();
		// Without a userid the email button shows the custom alert. Pressing OK dismisses it and
		// starts LoginActivity.
		Dialog ask = Accounts.showing(R.id.BTN_alert_cancel);
		assertEquals("Please Login Your Account", ((TextView) ask.findViewById(R.id.TXT_alert_message)).getText().toString());
		ask.findViewById(R.id.BTN_alert_ok).performClick();
		assertFalse(ask.isShowing());
		assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		login();
		screen.findViewById(R.id.TXT_Email_single_product_details).performClick();
		// Once logged in, the same button opens the send dialog, taken as the latest dialog shown;
		// it must close after the success toast.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.EDT_emlsnd_address)).setText("gran@obnero.example");
		dialog.findViewById(R.id.BTN_emlsnd_alert_snd).performClick();
		await(() -> "Email sent successfully".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void videoPlays() {
		detail("1", "411004");
		// The control is touched rather than clicked. The started intent's video URL must end with
		// the article's id.
		touch(((ViewGroup) screen.findViewById(84)).getChildAt(1)); // the play button on the video box
		Intent play = shadowOf(screen).getNextStartedActivity();
		assertEquals(VideoViewClass.class.getName(), play.getComponent().getClassName());
		assertTrue(play.getStringExtra("video").endsWith("video/411004.mp4"));
	}

	@Test
	public void searchOpeningANewListClosesThisOne() {
		open("DEFAULT_CAT", "1", "VIEWABLE_DET", "0");
		// A separate search screen fires a keyword search, and the looper idles so its effect
		// reaches the list screen opened earlier, which must then be finishing.
		Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup().get().searchTextClicked("play");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void filterBySexAgeAndPriceUpTo300PlusAndSortByPrice() {
		open("DEFAULT_CAT", "3", "VIEWABLE_DET", "0");
		titles(6);
		((ViewGroup) screen.findViewById(43).getParent()).getChildAt(1).performClick(); // the filter icon next to the search box
		ViewGroup prices = (ViewGroup) screen.findViewById(R.id.price_layout);
		prices.getChildAt(3).performClick(); // 25
		screen.findViewById(R.id.txt_go).performClick();
		// One price bucket alone is refused with an alert.
		assertEquals("Please select one more Price", Accounts.awaitAlert());
		assertEquals("300+", ((TextView) prices.getChildAt(6)).getText().toString());
		// Picking 300+ as the second bucket gives a range from 25 with no upper bound.
		prices.getChildAt(6).performClick();
		touch(screen.findViewById(R.id.img_female));
		ListView ages = (ListView) screen.findViewById(R.id.lst_age), sorts = (ListView) screen.findViewById(R.id.lst_category);
		// Rows are chosen by their index in the screen's own age and category lists, so the picks
		// follow the labels rather than fixed positions.
		ages.performItemClick(null, screen.age.indexOf("6 - 8 Years"), 0);
		sorts.performItemClick(null, screen.category.indexOf("Price: Low to High"), 0);
		screen.findViewById(R.id.txt_go).performClick();
		// girls' or unisex toys for 6 to 8 from 25 with no upper bound, cheapest first
		await(() -> MainActivityPhone.myArticles.size() == 2);
		assertEquals(Arrays.asList("Tumble & Co Garden Trampoline 8ft", "Zoomers Electric Jeep 12V"), titles(2));
		screen.findViewById(R.id.img_close).performClick(); // clears the filter
		// Once the filter is cleared, all six toys of the category come back.
		assertEquals("Zoomers Electric Jeep 12V", titles(6).get(0));
	}

	@Test
	public void columnsToggleBetweenTwoAndOne() {
		open("DEFAULT_CAT", "1", "VIEWABLE_DET", "0");
		titles(5);
		ListView grid = MainActivityPhone.mGridView;
		// Grid rows are the adapter rows minus headers and footers. Five articles make three rows
		// in two columns (2 + 2 + 1) and five rows in one.
		IntSupplier rows = () -> grid.getAdapter().getCount() - grid.getHeaderViewsCount() - grid.getFooterViewsCount();
		assertEquals(3, rows.getAsInt()); // two columns at first
		// Each tap flips column_count between 1 and 2, and the row count changes at once, with no
		// wait.
		screen.findViewById(R.id.imgCols).performClick();
		assertEquals(1, prefs.getInt("column_count", 0));
		assertEquals(5, rows.getAsInt());
		screen.findViewById(R.id.imgCols).performClick();
		assertEquals(2, prefs.getInt("column_count", 0));
		assertEquals(3, rows.getAsInt());
	}

	@Test
	public void searchBoxSuggestsTitlesAndListsThePickedOne() {
		open("DEFAULT_CAT", "3", "VIEWABLE_DET", "0");
		titles(6);
		EditText box = (EditText) screen.findViewById(43);
		box.performClick();
		// The text is set again on every pass so the filter reruns until the downloaded article
		// list has arrived and yields two matches.
		await(() -> {
			box.setText("marble"); // suggestions come from the article list the screen downloads
			return screen.searchAdapter.getCount() == 2;
		});
		ListView suggestions = (ListView) find(screen.getWindow().getDecorView(), v -> v instanceof ListView && ((ListView) v).getAdapter() == screen.searchAdapter);
		assertEquals("Zoomers Glow Marble Tower", suggestions.getAdapter().getItem(1));
		// Picking the second suggestion must leave a list holding only that title.
		suggestions.performItemClick(null, 1, 0);
		await(() -> MainActivityPhone.myArticles.get(0).get("title").equals("Zoomers Glow Marble Tower"));
		assertEquals(1, MainActivityPhone.myArticles.size());
	}

	@Test
	public void subCategoryFilterStillWorksAfterResetAndClear() {
		open("DEFAULT_CAT", "3", "VIEWABLE_DET", "0");
		titles(6);
		ListView subs = (ListView) screen.findViewById(R.id.lst_fltr_category_collections);
		List<String> garden = Arrays.asList("Tumble & Co Garden Trampoline 8ft", "Tumble & Co Swingball Pro", "Little Sprouts Sand & Water Table");
		// The picked sub-category shows in the label only after OK, and it takes effect on Go.
		subs.performItemClick(null, 1, 0); // Garden Games
		screen.findViewById(R.id.BTN_fltr_OK).performClick();
		assertEquals("Garden Games", ((TextView) screen.findViewById(R.id.TXT_fltr_categories)).getText().toString());
		screen.findViewById(R.id.txt_go).performClick();
		assertEquals(garden, titles(3));
		// Reset drops the earlier pick, so the next pick replaces it and gives the ride-on list
		// rather than adding to the garden one.
		screen.findViewById(R.id.BTN_fltr_Reset).performClick();
		subs.performItemClick(null, 0, 0); // Ride-ons & Scooters
		screen.findViewById(R.id.txt_go).performClick();
		await(() -> MainActivityPhone.myArticles.get(0).get("title").equals("Zoomers Electric Jeep 12V"));
		assertEquals(Arrays.asList("Zoomers Electric Jeep 12V", "Little Sprouts Balance Bike", "Zoomers Scooter Flash"), titles(3));
		screen.findViewById(R.id.img_close).performClick(); // clears every filter
		titles(6);
		// After img_close clears every filter, the same sub-category pick must still narrow the
		// list to the same three garden toys.
		subs.performItemClick(null, 1, 0);
		screen.findViewById(R.id.txt_go).performClick();
		assertEquals(garden, titles(3));
	}
}
