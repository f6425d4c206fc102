package com.lorvimex.obnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnero.obnero.dao.ObneroBasketData;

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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The tablet list screen, MainActivity, opened with the extras home, the older home and search
 * send (goToListPage) in a tablet-sized configuration (isPhoneBuild false), against the stand-in
 * shop server. Prices are the United Kingdom's (country_code unset, 2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class MainActivityTest {

	@BeforeClass
	public static void server() {
		TestShop.start();
	}

	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("backup_key", Context.MODE_PRIVATE);

	/** Keeps what the splash keeps: every settings row under its name, and the categories reply. */
	@Before
	public void splash() throws Exception {
		// Frames run only as the clock moves: at the end of a list the screen lays itself out
		// again and again, and with frames run at once an idle looper would never come back.
		ShadowChoreographer.setPaused(true);
		MainActivityPhoneTest.keepSplashAndHome();
	}

	/** The last screen opened. */
	private ActivityController<MainActivity> controller;

	/** Opens the screen with goToListPage's extras: nothing chosen but the pairs given. */
	private MainActivity open(String... pairs) {
		Bundle b = new Bundle();
		for (String k : new String[] {"DEFAULT_CAT", "searchKeyword", "VIEWABLE_DET", "SELECTED_BRAND_ID", "BANNER_LINK_ID", "BANNER_TYPE", "bannerId", "SELECTED_DISCOUNT_ARTICLE"}) {
			b.putString(k, "");
		}
		b.putInt("selectedRecentInd", -1);
		for (int i = 0; i < pairs.length; i += 2) {
			if (pairs[i].equals("isPromo")) {
				b.putBoolean("isPromo", true);
			} else {
				b.putString(pairs[i], pairs[i + 1]);
			}
		}
		Intent intent = new Intent(app, MainActivity.class).putExtras(b).setFlags(Intent.FLAG_FROM_BACKGROUND);
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		MainActivity m = controller.get();
		until(() -> !ids(m).isEmpty());
		return m;
	}

	/** Runs the main looper, with the clock moving (the detail panel zooms in), until done. */
	private static void until(BooleanSupplier done) {
		TestShop.waitFor(50, done);
	}


	/** The article ids of the grid, in its order. */
	private static List<String> ids(MainActivity m) {
		List<String> out = new ArrayList<>();
		for (int i = 0; m.mAdapter != null && i < m.mAdapter.getCount(); i++) {
			out.add(((java.util.Map<?, ?>) m.mAdapter.getItem(i)).get("article_id").toString());
		}
		return out;
	}

	/** Waits until the grid holds the articles (a failure shows what it holds). */
	private static void shows(MainActivity m, String... articles) {
		try {
			until(() -> ids(m).equals(Arrays.asList(articles)));
		} catch (AssertionError e) {
			assertEquals(Arrays.asList(articles), ids(m));
		}
	}

	/** Taps the view (Go, or the filter panel's close) and waits for the list it asks for. */
	private static void reload(MainActivity m, int view) {
		Object before = m.mAdapter;
		m.findViewById(view).performClick();
		until(() -> m.mAdapter != before);
	}

	/** The article ids the server gives for a list request, page after page. */
	private static List<String> serverList(String path, String... pairs) throws Exception {
		List<String> out = new ArrayList<>();
		for (int page = 0;; page++) {
			String[] q = Arrays.copyOf(pairs, pairs.length + 2);
			q[pairs.length] = "page";
			q[pairs.length + 1] = String.valueOf(page);
			JSONObject reply = Accounts.post(path, q);
			JSONArray data = reply.getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				out.add(data.getJSONObject(i).getString("article_id"));
			}
			if (page + 1 >= reply.getInt("total_pages")) {
				return out;
			}
		}
	}

	private static String text(MainActivity m, int id) {
		return ((TextView) m.findViewById(id)).getText().toString();
	}

	/** The reviews line of the detail panel (its icon comes first under the same id). */
	private static TextView reviews(MainActivity m) {
		return (TextView) ((ViewGroup) m.findViewById(88)).getChildAt(1);
	}

	/** A view under root that is what is sought, or null. */
	private static View find(View root, Predicate<View> sought) {
		if (sought.test(root)) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View v = find(((ViewGroup) root).getChildAt(i), sought);
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	private static void touch(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	/** Opens a list with the article's detail panel, as home does for an article of a category, and waits for its counts. */
	private MainActivity detail(String category, String article) {
		MainActivity m = open("DEFAULT_CAT", category, "VIEWABLE_DET", article);
		until(() -> m.findViewById(R.id.txtViewCount) != null && !text(m, R.id.txtViewCount).equals("0"));
		return m;
	}

	/** Logs a fresh account in on the server and keeps it as LoginActivity does; returns its user id. */
	private String loggedIn() throws Exception {
		String email = Accounts.freshEmail(), userId = Accounts.register(email, "pw123456");
		String key = Accounts.post("live/login", "username", email, "password", "pw123456").getJSONObject("data").getString("SessionKey");
		prefs.edit().putString("userid", userId).putString("SessionKey", key).commit();
		return userId;
	}

	// ---------------------------------------------------------------- lists

	@Test
	public void listByCategory() {
		MainActivity m = open("DEFAULT_CAT", "3", "VIEWABLE_DET", "0");
		shows(m, "413001", "413002", "413003", "413004", "413005", "413006");
	}

	@Test
	public void theListSurvivesARecreate() {
		MainActivity m = open("DEFAULT_CAT", "3", "VIEWABLE_DET", "0");
		shows(m, "413001", "413002", "413003", "413004", "413005", "413006");
		try {
			controller.recreate(); // created, restored and resumed again
		} catch (NullPointerException e) { // only Robolectric's last step, the window focus: no frame is drawn while the clock stands
			assertEquals("windowFocusChanged", e.getStackTrace()[1].getMethodName());
		}
		MainActivity again = controller.get();
		until(() -> !again.handler.hasMessages(6)); // back to the saved scroll position
		shows(again, "413001", "413002", "413003", "413004", "413005", "413006");
	}

	@Test
	public void listByPromotionShowsThePromotionAndItsArticle() {
		MainActivity m = open("isPromo", "", "SELECTED_DISCOUNT_ARTICLE", "413002");
		shows(m, "413002", "413003", "413006");
		until(() -> m.findViewById(60) != null);
		assertEquals("Little Sprouts Balance Bike", text(m, 60));
	}

	@Test
	public void listByBannerIsReplacedNotPiledUpOnAFilterChange() {
		MainActivity m = open("BANNER_LINK_ID", "1", "BANNER_TYPE", "category", "bannerId", "1");
		shows(m, "411001", "411002", "411003", "411004", "411005");
		reload(m, R.id.txt_go);
		shows(m, "411001", "411002", "411003", "411004", "411005");
	}

	@Test
	public void listByKeyword() {
		MainActivity m = open("searchKeyword", "marble");
		shows(m, "411004", "411005");
	}

	@Test
	public void listByBrand() {
		MainActivity m = open("SELECTED_BRAND_ID", "2");
		shows(m, "412001", "412002", "412003", "415004");
	}

	@Test
	public void aCategoryTappedInTheMenuReplacesTheBannerList() {
		MainActivity m = open("BANNER_LINK_ID", "2", "BANNER_TYPE", "brand", "bannerId", "2");
		shows(m, "412001", "412002", "412003", "415004");
		((ViewGroup) m.findViewById(R.id.llCategory)).getChildAt(3).performClick(); // Games & Puzzles
		shows(m, "414001", "414002", "414003", "414004", "414005");
	}

	@Test
	public void pagesAppendAndPagingRestartsAfterAFilterChange() throws Exception {
		List<String> all = serverList("search/keyword", "q", "f"), boys = serverList("search/keyword", "q", "f", "male", "1");
		assertTrue(all.size() > 8 && boys.size() > 8); // two pages each
		MainActivity m = open("searchKeyword", "f");
		shows(m, all.toArray(new String[0]));

		touch(m.findViewById(R.id.img_male));
		reload(m, R.id.txt_go);
		shows(m, boys.toArray(new String[0]));
	}

	@Test
	public void aTitleSuggestedInTheSearchBoxListsThatArticle() throws Exception {
		prefs.edit().putString("localResponse", Accounts.post("article/download").toString()).commit(); // the titles the splash keeps for suggestions
		List<String> all = serverList("search/keyword", "q", "f");
		MainActivity m = open("searchKeyword", "f");
		shows(m, all.toArray(new String[0])); // every page asked for
		((EditText) m.findViewById(43)).setText("dino");
		ListView suggestions = (ListView) find(m.getWindow().getDecorView(), v -> v instanceof ListView && ((ListView) v).getAdapter() == m.searchAdapter);
		assertEquals("Tumble & Co Dino Hunter Figure", m.searchableList.get(0));
		suggestions.performItemClick(null, 0, 0);
		shows(m, "412005");
	}

	// ---------------------------------------------------------------- filter and sort

	private static void price(MainActivity m, int bucket) {
		((ViewGroup) m.findViewById(R.id.llPrices)).getChildAt(bucket).performClick();
	}

	/** Taps the row of the list that shows the label. */
	private static void pick(MainActivity m, int list, String label) {
		ListView l = (ListView) m.findViewById(list);
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			View row = l.getAdapter().getView(i, null, l);
			TextView t = (TextView) (row instanceof TextView ? row : row.findViewById(R.id.TXT_pd_nme));
			if (label.equals(t.getText().toString())) {
				l.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no " + label);
	}

	@Test
	public void filterAndSortByPriceFromTheTopBucket() {
		MainActivity m = open("DEFAULT_CAT", "3", "VIEWABLE_DET", "0");
		price(m, 3); // 25
		price(m, 6); // 300+: no upper limit
		pick(m, R.id.lst_category, "Price: High to Low");
		reload(m, R.id.txt_go);
		shows(m, "413001", "413003", "413002", "413005", "413006");
	}

	@Test
	public void priceBucketsNeedTwoPicksInAnyOrderAndAThirdStartsAgain() {
		MainActivity m = open("DEFAULT_CAT", "3", "VIEWABLE_DET", "0");
		price(m, 4); // 50
		m.findViewById(R.id.txt_go).performClick();
		assertEquals("Please select one more Price", Accounts.awaitAlert());

		price(m, 2); // 10, below the first pick
		reload(m, R.id.txt_go);
		shows(m, "413002", "413004", "413005", "413006");

		price(m, 5); // 100: a new range starts
		price(m, 6); // 300+
		reload(m, R.id.txt_go);
		shows(m, "413001", "413003");
	}

	@Test
	public void genderAgeAndSubCategoryFiltersNarrowTheList() {
		MainActivity m = open("DEFAULT_CAT", "2", "VIEWABLE_DET", "0");
		touch(m.findViewById(R.id.img_female));
		pick(m, R.id.lst_age, "18 Months - 3 Years");
		reload(m, R.id.txt_go);
		shows(m, "412002");

		reload(m, R.id.img_close); // every filter off
		shows(m, "412001", "412002", "412003", "412004", "412005");
		pick(m, R.id.lst_fltr_category_collections, "Dolls & Playsets");
		m.findViewById(R.id.BTN_fltr_Reset).performClick(); // that choice undone
		pick(m, R.id.lst_fltr_category_collections, "Action Figures");
		m.findViewById(R.id.BTN_fltr_OK).performClick();
		assertEquals("Action Figures", text(m, R.id.TXT_fltr_categories));
		reload(m, R.id.txt_go);
		shows(m, "412004", "412005");
	}

	// ---------------------------------------------------------------- the detail panel

	/** Opens the list of category 3 and taps its second article, the balance bike. */
	private MainActivity tapBike() {
		MainActivity m = open("DEFAULT_CAT", "3", "VIEWABLE_DET", "0");
		MainActivity.mGridView.getOnItemClickListener().onItemClick(MainActivity.mGridView, new View(m), 2, 0); // the header is 0
		until(() -> m.findViewById(27) != null && ((ViewGroup) m.findViewById(27)).getChildCount() > 0
				&& !text(m, R.id.txtViewCount).equals("0"));
		return m;
	}

	@Test
	public void tappingAnArticleShowsItsDetails() {
		MainActivity m = tapBike();
		assertEquals("Little Sprouts Balance Bike", text(m, 60));
		assertEquals(2, ((ViewGroup) m.findViewById(27)).getChildCount()); // its two pictures
	}

	@Test
	public void stockDecidesWhetherItCanBeBought() {
		MainActivity inStock = detail("1", "411001");
		assertTrue(inStock.findViewById(R.id.BTN_Buy_single_product).isEnabled());
		MainActivity preOrder = detail("2", "412003");
		assertFalse(preOrder.findViewById(R.id.BTN_Buy_single_product).isEnabled());
	}

	@Test
	public void viewsAndLikesAreCountedAndLikingNeedsALogin() throws Exception {
		MainActivity m = detail("1", "411002");
		assertTrue(Integer.parseInt(text(m, R.id.txtViewCount)) > 198); // the catalogue's 198, and this view
		m.findViewById(61).performClick();
		assertEquals("Please Login Your Account", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		until(() -> reviews(m).getText().toString().equals("View Reviews")); // the screen's requests are done
		loggedIn();
		int likes = Integer.parseInt(text(m, R.id.txtLikeCount));
		m.findViewById(61).performClick();
		until(() -> text(m, R.id.txtLikeCount).equals(String.valueOf(likes + 1)));
	}

	@Test
	public void reviewsShowTheRatingAndTheirTexts() throws Exception {
		JSONObject server = Accounts.post("live/article/comments", "article_id", "411001");
		MainActivity m = detail("1", "411001");
		until(() -> reviews(m).getText().toString().equals("View Reviews"));
		assertEquals("(" + server.getDouble("AverageOverallRating") + ")", ((TextView) ((ViewGroup) ((ViewGroup) m.findViewById(60).getParent()).getChildAt(1)).getChildAt(1)).getText().toString());
		reviews(m).performClick();
		LinearLayout comment = (LinearLayout) ((ViewGroup) m.findViewById(87)).getChildAt(0);
		assertEquals(server.getJSONArray("data").getJSONObject(0).getString("ReviewText"), ((TextView) comment.getChildAt(0)).getText().toString());
	}

	@Test
	public void similarItemsReplaceTheListUntilBack() throws Exception {
		List<String> similar = serverList("article/similar", "article_id", "413002");
		MainActivity m = tapBike();
		m.findViewById(76).performClick();
		shows(m, similar.toArray(new String[0]));
		assertEquals("Little Sprouts Balance Bike", ((TextView) ((ViewGroup) ((ViewGroup) m.findViewById(R.id.llSearchBox)).getChildAt(1)).getChildAt(1)).getText().toString());
		m.findViewById(R.id.imgSimilarBack).performClick();
		shows(m, "413003", "413004", "413005", "413006"); // the category after the bike, whose details show again
		until(() -> m.findViewById(60) != null && text(m, 60).equals("Little Sprouts Balance Bike"));
	}

	@Test
	public void storeAvailabilityListsTheCountrysStores() {
		MainActivity m = detail("1", "411001");
		ViewGroup panel = (ViewGroup) m.findViewById(83).getParent();
		ViewGroup availability = (ViewGroup) panel.getChildAt(panel.getChildCount() - 1);
		m.findViewById(82).performClick();
		until(() -> availability.getVisibility() == View.VISIBLE);
		ListView stores = (ListView) availability.getChildAt(1);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < stores.getAdapter().getCount(); i++) {
			names.add(((TextView) stores.getAdapter().getView(i, null, stores).findViewById(R.id.txt_stores)).getText().toString());
		}
		assertEquals(Arrays.asList("Obnero Brent Cross", "Obnero Trafford", "Obnero Belfast"), names);
	}

	@Test
	public void aChildPickedInTheCircleGetsTheArticleOnItsWishList() throws Exception {
		String userId = loggedIn();
		String kid = Accounts.post("user_avatars", "user_id", userId, "name", "Mia").getJSONObject("data").getString("kid_id");
		MainActivity m = detail("1", "411003");
		touch(m.findViewById(56));
		Predicate<View> child = v -> kid.equals(v.getTag());
		until(() -> m.findViewById(66) != null && find(m.findViewById(66), child) != null); // the circle of children
		touch(find(m.findViewById(66), child));
		until(() -> text(m, R.id.txtWishCount).equals("1"));
		JSONArray rows = Accounts.post("wishlist", "user_id", userId).getJSONObject("data").getJSONArray("whislists");
		JSONObject row = rows.getJSONObject(rows.length() - 1);
		assertEquals(kid + "/411003", row.getString("kid_id") + "/" + row.getString("article_id"));
	}

	@Test
	public void addToBasketKeepsTheArticleInTheLocalBasket() {
		ObneroBasketData.sharedInstance(app).removeTable();
		MainActivity m = detail("1", "411001");
		ViewGroup addToBasket = (ViewGroup) ((ViewGroup) ((ViewGroup) m.findViewById(12)).getChildAt(1)).getChildAt(0);
		assertEquals("Add to\nBasket", ((TextView) addToBasket.getChildAt(1)).getText().toString());
		addToBasket.getChildAt(1).performClick();
		assertEquals("Product Added to Basket", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ObneroBasketData.sharedInstance(app).isArticleIdAvailable("411001").size());
		assertEquals("1", text(m, R.id.txtbasketCount));
	}

	@Test
	public void buyNowOpensTheBasketPageWithTheArticle() {
		MainActivity m = detail("1", "411001");
		m.findViewById(R.id.BTN_Buy_single_product).performClick();
		until(() -> shadowOf(m).peekNextStartedActivity() != null);
		Intent page = shadowOf(m).getNextStartedActivity();
		assertEquals(BuyNowWeb.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("htmlContent").contains("BrickWorks City Fire Station"));
	}

	@Test
	public void emailSendsTheArticleToTheAddressGiven() throws Exception {
		loggedIn();
		MainActivity m = detail("1", "411001");
		m.findViewById(R.id.TXT_Email_single_product_details).performClick();
		EditText address = (EditText) Accounts.showing(R.id.EDT_emlsnd_address).findViewById(R.id.EDT_emlsnd_address);
		address.setText("friend@obnero.example");
		Accounts.showing(R.id.BTN_emlsnd_alert_snd).findViewById(R.id.BTN_emlsnd_alert_snd).performClick();
		until(() -> "Email sent successfully".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theVideoPlaysInTheVideoScreen() {
		MainActivity m = detail("1", "411004");
		View play = m.findViewById(84);
		until(() -> ((ViewGroup) play).getChildCount() == 2);
		touch(((ViewGroup) play).getChildAt(1));
		Intent video = shadowOf(m).getNextStartedActivity();
		assertEquals(VideoViewClass.class.getName(), video.getComponent().getClassName());
		assertTrue(video.getStringExtra("video").endsWith("video/411004.mp4"));
	}

	@Test
	public void searchOpeningANewListClosesThisOne() {
		MainActivity m = open("DEFAULT_CAT", "3", "VIEWABLE_DET", "0");
		app.sendBroadcast(new Intent(SearchActivity.ACTION_CLOSE)); // as search does before it opens a list
		until(m::isFinishing);
	}
}
