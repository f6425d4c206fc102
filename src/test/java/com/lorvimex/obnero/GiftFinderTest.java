/*
 * Tests the gift finder's swipe deck in Robolectric on a normal portrait phone configuration,
 * against the TestShop server started once for the class. Before each test the kept likes and
 * dislikes and the basket are cleared, so every test begins with nothing liked. start builds the
 * activity, waits until the server's cards are in myAddProducts and idles the main looper so the
 * deck is drawn. The helpers then read the top card, click and settle, and compare
 * myRemainingProductList and the kept rows with expected article ids. Likes are stored and survive
 * a new visit, which several tests rely on by finishing one activity and starting another.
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
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.dao.ObneroGiftFinderDB;
import com.obnero.obnero.dao.ObneroGiftFinderData;
import com.obnero.reusable.StorePreference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The gift finder on a phone, opened as the home screen opens it (no extras), against the stand-in
 * shop server: its catalogue (gift/data) goes into SQLite giftfinderDB and is dealt as swipe cards;
 * likes and dislikes are kept in wish_list. Prices are the United Kingdom's unless a test sets
 * country_code 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-normal-port-mdpi")
public class GiftFinderTest {

	@BeforeClass
	public static void server() {
		TestShop.start();
	}

	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("backup_key", Context.MODE_PRIVATE);

	@Before
	public void freshDevice() throws Exception {
		TestShop.keepSettings(app);
		// Removing every record clears both likes and dislikes, so the like count starts at "0".
		ObneroGiftFinderData.sharedInstance(app).removeAllRecords();
		ObneroBasketData.sharedInstance(app).removeTable();
	}

	static void settle() {
		// 600 ms of main-looper time lets delayed main-thread work, such as the deck moving to its
		// next card, run before the next check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	static ActivityController<GiftFinderActivity> start(Context app) {
		ActivityController<GiftFinderActivity> c = Robolectric.buildActivity(GiftFinderActivity.class, new Intent(app, GiftFinderActivity.class)).setup();
		// Cards arrive from the server asynchronously, and a non-empty myAddProducts shows they
		// have been loaded.
		TestShop.waitFor(() -> c.get().myAddProducts.size() > 0);
		settle();
		return c;
	}

	/** The card on top of the deck, and its title. */
	static View top(GiftFinderActivity a) {
		ViewGroup deck = (ViewGroup) a.findViewById(R.id.frame);
		// The deck's last child is the card on top, the one that is visible.
		return deck.getChildAt(deck.getChildCount() - 1);
	}

	static String topCard(GiftFinderActivity a) {
		return ((TextView) top(a).findViewById(R.id.title)).getText().toString();
	}

	static void click(GiftFinderActivity a, int id) {
		a.findViewById(id).performClick();
		settle();
	}

	static String text(GiftFinderActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString().trim();
	}

	/** card_id to status of the kept likes ("1") and dislikes ("0"). */
	HashMap<String, String> kept() {
		// A HashMap holds one status per card_id, so a later row for the same card would replace
		// an earlier one.
		HashMap<String, String> rows = new HashMap<String, String>();
		for (HashMap<String, String> row : ObneroGiftFinderData.sharedInstance(app).getGiftFinderDetails()) {
			rows.put(row.get("card_id"), row.get("status"));
		}
		return rows;
	}

	/** The article ids of the cards, in order. */
	static List<String> ids(List<HashMap<String, String>> cards) {
		List<String> ids = new ArrayList<String>();
		for (HashMap<String, String> card : cards) {
			ids.add(card.get("article_id"));
		}
		return ids;
	}

	@Test
	public void catalogueIsKeptAndDealtAsCardsWhoseTapOpensTheDetail() {
		GiftFinderActivity a = start(app).get();
		// After the catalogue is stored, the last row of giftfinderDB is expected to be 26.
		assertEquals(26, ObneroGiftFinderDB.sharedInstance(app).getLastRow());
		// With no country code set, the three price bands are the sterling ones.
		assertEquals(Arrays.asList("0-20", "20-60", "60+"), Arrays.asList(text(a, R.id.TXT_GFTFNDR_price_single),
				text(a, R.id.TXT_GFTFNDR_price_two), text(a, R.id.TXT_GFTFNDR_price_three)));
		assertEquals("BrickWorks City Fire Station", topCard(a));
		assertEquals("0", text(a, R.id.TXT_GFTFNDR_like_count));

		// A down and an up at the same point 50 ms apart is a tap rather than a swipe, so the card
		// opens the detail screen.
		long t = SystemClock.uptimeMillis();
		top(a).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		top(a).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailedViewForSingleProduct.class.getName(), detail.getComponent().getClassName());
		assertEquals("411001", detail.getStringExtra("ARTICLE_ID"));
		assertEquals("BrickWorks City Fire Station", detail.getStringExtra("ARTICLE_TITLE"));
	}

	@Test
	public void likesAndDislikesAreKeptCountedUndoneAndLimited() {
		GiftFinderActivity a = start(app).get();
		click(a, R.id.IMG_GFTFNDR_like);
		assertEquals("1", kept().get("411001"));
		assertEquals("1", text(a, R.id.TXT_GFTFNDR_like_count));
		// getWishList("1") returns the liked rows; each stores both the sterling and the euro now
		// and was prices.
		HashMap<String, String> liked = ObneroGiftFinderData.sharedInstance(app).getWishList("1").get(0);
		assertEquals("BrickWorks City Fire Station", liked.get("card_title"));
		assertEquals(Arrays.asList("47.99", "54.99", "54.99", "64.99"), Arrays.asList(liked.get("card_price_sterling"),
				liked.get("card_was_price_sterling"), liked.get("card_price_euro"), liked.get("card_was_price_euro")));

		click(a, R.id.IMG_GFTFNDR_Dislike);
		// The dislike is kept with status "0" against the second card, and the third card becomes
		// the top.
		assertEquals("0", kept().get("411002"));
		assertEquals("BrickWorks Starter Bucket 300 Pieces", topCard(a));
		// Undo removes the last kept dislike and puts that card back on top.
		click(a, R.id.IMG_GFTFNDR_press_undo);
		assertNull(kept().get("411002"));
		assertEquals("BrickWorks Space Shuttle Explorer", topCard(a));
		// Disliking it again leaves a dislike row for the next visit to drop.
		click(a, R.id.IMG_GFTFNDR_Dislike);

		// Next visit: dislikes are forgotten, likes are kept, counted and not dealt again.
		a.finish();
		GiftFinderActivity again = start(app).get();
		assertNull(kept().get("411002"));
		assertEquals("1", text(again, R.id.TXT_GFTFNDR_like_count));
		// Liked cards are left out of the remaining deck, so the second catalogue card is on top.
		assertFalse(ids(again.myRemainingProductList).contains("411001"));
		assertEquals("BrickWorks Space Shuttle Explorer", topCard(again));

		// Up to Constants.WISHLIST_LIMIT (30) likes; then the like is refused with a message.
		for (int i = 0; i < 28; i++) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("status", "1");
			row.put("card_id", "9" + i);
			ObneroGiftFinderData.sharedInstance(app).addGiftFinder(row);
		}
		// The seeded rows are counted when the gift finder starts, so a new activity is started.
		again.finish();
		ActivityController<GiftFinderActivity> c = start(app);
		GiftFinderActivity full = c.get();
		assertEquals("29", text(full, R.id.TXT_GFTFNDR_like_count));
		click(full, R.id.IMG_GFTFNDR_like);
		assertEquals("30", text(full, R.id.TXT_GFTFNDR_like_count));
		String next = topCard(full);
		click(full, R.id.IMG_GFTFNDR_like);
		// The refused like adds no row and does not move the deck: the same card stays on top.
		assertEquals("Limit exceeds. Delete existing gifts and add new one", Accounts.awaitAlert());
		assertEquals(30, ObneroGiftFinderData.sharedInstance(app).getWishList("1").size());
		assertEquals(next, topCard(full));
		// A swipe to the right is refused there too: the card goes as a dislike.
		((SwipeFlingAdapterView) full.findViewById(R.id.frame)).getTopCardListener().selectRight();
		settle();
		assertEquals("Limit exceeds. Delete existing gifts and add new one", Accounts.awaitAlert());
		// The swipe path also leaves the wish list at 30.
		assertEquals(30, ObneroGiftFinderData.sharedInstance(app).getWishList("1").size());
		// A gift deleted in the gift list frees a place when the gift finder comes back.
		ObneroGiftFinderData.sharedInstance(app).removeProduct("90");
		c.pause().resume();
		assertEquals("29", text(full, R.id.TXT_GFTFNDR_like_count));
		click(full, R.id.IMG_GFTFNDR_like);
		assertEquals("30", text(full, R.id.TXT_GFTFNDR_like_count));
	}

	/** The names the category list shows; the row named pick (if any) is tapped. */
	static List<String> categories(GiftFinderActivity a, String pick) {
		ListView list = (ListView) a.findViewById(R.id.LST_GFTFNDR_Categories);
		List<String> names = new ArrayList<String>();
		// If the list is hidden the loop stops at once and no names are returned.
		for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			names.add(((TextView) row.findViewById(R.id.TXT_pd_nme)).getText().toString());
			if (names.get(i).equals(pick)) {
				// The row is built by the adapter and is not attached to the list, but
				// performItemClick still selects that category as a tap would.
				list.performItemClick(row, i, i);
			}
		}
		return names;
	}

	@Test
	public void filtersOfGenderAgePriceAndCategoryNarrowTheCards() {
		GiftFinderActivity a = start(app).get();
		// Boy keeps boys' and unisex toys; "3 yrs and above" alone means any of its four ages.
		click(a, R.id.RDBTN_GFTFNDR_gender_male);
		click(a, R.id.RDBTN_GFTFNDR_Age_3yrsandabve);
		click(a, R.id.BTN_GFTFND_appy_filter);
		assertEquals(Arrays.asList("411001", "411002", "411003", "411004", "411005", "412004", "412005", "413001", "413002", "413003",
				"413005", "413006", "414001", "414002", "414003", "414004", "414005"), ids(a.myRemainingProductList));
		assertEquals("BrickWorks City Fire Station", topCard(a));

		// An age within it and the first sterling band (0-20); the category list offers the matches' categories.
		click(a, R.id.RDBTN_GFTFNDR_Age_6to8yrs);
		click(a, R.id.RDBTN_GFTFNDR_price_single);
		// Before apply, the category list already offers only the categories of articles that
		// match the chosen gender, age and price.
		assertEquals(Arrays.asList("Construction", "Dolls & Figures", "Games & Puzzles"), categories(a, null));
		click(a, R.id.BTN_GFTFND_appy_filter);
		// Age 6 to 8 with the 0-20 band narrows the deck to five articles.
		assertEquals(Arrays.asList("411003", "412004", "412005", "414004", "414005"), ids(a.myRemainingProductList));
		categories(a, "Dolls & Figures");
		click(a, R.id.BTN_GFTFND_appy_filter);
		// Picking a category then narrows to its two articles and shows the category label.
		assertEquals(Arrays.asList("412004", "412005"), ids(a.myRemainingProductList));
		assertEquals(View.VISIBLE, a.findViewById(R.id.TXT_GFTFNDR_category).getVisibility());
		// The last cards of a deck are kept as any other.
		click(a, R.id.IMG_GFTFNDR_like);
		click(a, R.id.IMG_GFTFNDR_Dislike);
		assertEquals("1", kept().get("412004"));
		assertEquals("0", kept().get("412005"));
		// Apply drops dislikes, so 412005 is dealt again; once it is liked, a reload that deals no card keeps both likes.
		click(a, R.id.BTN_GFTFND_appy_filter);
		click(a, R.id.IMG_GFTFNDR_like);
		click(a, R.id.BTN_GFTFND_appy_filter);
		assertEquals(Arrays.asList("1", "1"), Arrays.asList(kept().get("412004"), kept().get("412005")));

		// In Ireland the euro prices and bands count (25-75 is the second); Girl and "Under 3 yrs".
		a.finish();
		// The country is written while no gift finder is running, so the next start uses the euro
		// bands.
		prefs.edit().putInt("country_code", 1).commit();
		GiftFinderActivity ie = start(app).get();
		assertEquals("25-75", text(ie, R.id.TXT_GFTFNDR_price_two));
		click(ie, R.id.RDBTN_GFTFNDR_gender_female);
		click(ie, R.id.RDBTN_GFTFNDR_Age_below3yrs);
		click(ie, R.id.RDBTN_GFTFNDR_price_two);
		click(ie, R.id.BTN_GFTFND_appy_filter);
		// Girl, under 3 and the second euro band leave three articles.
		assertEquals(Arrays.asList("413002", "413006", "415002"), ids(ie.myRemainingProductList));
	}

	@Test
	public void aBrandChosenInTheBrandSearchNarrowsTheCards() {
		GiftFinderActivity a = start(app).get();
		click(a, R.id.BTN_GFTFNDR_search_brands);
		ListView found = (ListView) a.findViewById(R.id.LST_GFTFNDR_search_brands);
		TestShop.waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 6 // the server's brands
				&& a.myAddProducts.size() > 0); // and the cards that the brand search asked for again
		((EditText) a.findViewById(R.id.EDT_Search_brands)).setText("dolly");
		// The typed text narrows the six brands to a single row.
		assertEquals(1, found.getAdapter().getCount());
		found.performItemClick(null, 0, 0);
		// Back leaves the brand search and shows the main filter screen, where the chosen brand is
		// now listed.
		a.onBackPressed();
		assertEquals(View.VISIBLE, a.findViewById(R.id.Lin_GftFNDR_Main).getVisibility());
		ListView brands = (ListView) a.findViewById(R.id.LST_GFTFNDR_brands);
		assertEquals(1, brands.getAdapter().getCount());
		brands.performItemClick(null, 0, 0);
		// Tapping the chosen brand loads that brand's cards from the server, hence the wait.
		TestShop.waitFor(() -> ids(a.myRemainingProductList).equals(Arrays.asList("412001", "412002", "412003", "415004")));
		assertEquals("Dollyhouse Garden Villa", topCard(a));
	}

	@Test
	public void rotationKeepsTheDeckAndTheFilters() {
		ActivityController<GiftFinderActivity> c = start(app);
		click(c.get(), R.id.IMG_GFTFNDR_Dislike);
		click(c.get(), R.id.RDBTN_GFTFNDR_Age_3yrsandabve);
		click(c.get(), R.id.RDBTN_GFTFNDR_Age_6to8yrs);
		// A snapshot of the whole product list before recreate, for comparison after it.
		List<String> products = ids(c.get().myProductsList);
		// recreate runs the save-and-restore path of a configuration change such as rotation; the
		// deck, the top card after the dislike and the checked age must all survive it.
		c.recreate();
		settle();
		GiftFinderActivity a = c.get();
		assertEquals(products, ids(a.myProductsList));
		assertEquals("BrickWorks Space Shuttle Explorer", topCard(a));
		assertTrue(((CompoundButton) a.findViewById(R.id.RDBTN_GFTFNDR_Age_6to8yrs)).isChecked());
		click(a, R.id.RDBTN_GFTFNDR_gender_male);
		click(a, R.id.BTN_GFTFND_appy_filter);
		// A filter applied after recreation still works on the restored list: 411001 stays and
		// 412001 is removed.
		assertTrue(ids(a.myRemainingProductList).contains("411001"));
		assertFalse(ids(a.myRemainingProductList).contains("412001"));
	}

	@Test
	public void giftListBasketAndTourButtons() throws Exception {
		GiftFinderActivity a = start(app).get();
		click(a, R.id.IMG_GFTFNDR_wishlist);
		// With nothing liked, the gift list button alerts instead of opening a screen.
		assertEquals("No item(s) in your Giftlist", Accounts.awaitAlert());
		click(a, R.id.IMG_GFTFNDR_like);
		click(a, R.id.IMG_GFTFNDR_wishlist);
		assertEquals(GiftFinderWishList.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		click(a, R.id.IMG_GFTFNDR_apptour);
		assertEquals(AppTourGiftFinderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		click(a, R.id.IMG_GFTFNDR_press_basket);
		assertEquals("No item(s) in your basket", Accounts.awaitAlert());
		HashMap<String, String> item = new HashMap<String, String>();
		item.put("ARTICLE_ID", "412004");
		item.put("COUNT", "2");
		// A basket row with count 2 must reach the shop's basket as Qty 2.
		ObneroBasketData.sharedInstance(app).addProductToBasket(item);
		click(a, R.id.IMG_GFTFNDR_press_basket);
		// The basket is sent to the server first, so the wait covers the reply before the next
		// activity starts.
		TestShop.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals("[{\"ProductId\":\"412004\",\"Qty\":2}]", GiftFinderWishListTest.basketOf(shadowOf(a).getNextStartedActivity()));
	}

	@Test
	public void tourOnTheFirstVisitLeadsIntoTheGiftFinder() throws Exception {
		// Kept as the splash keeps it: the apptour/gift reply.
		new StorePreference(app).putAppTourGiftFinder(Accounts.post("apptour/gift", "country_id", "2").toString());
		Intent fromHome = new Intent(app, AppTourGiftFinderActivity.class);
		AppTourGiftFinderActivity tour = Robolectric.buildActivity(AppTourGiftFinderActivity.class, fromHome).setup().get();
		// On this phone configuration the tour takes the mobile image from the stored reply.
		assertTrue(tour.myDecisionMobileUrL.endsWith("img/tour-gift-1-mobile.png"));
		// The tour image loads asynchronously, so the test waits for its drawable.
		TestShop.waitFor(() -> ((ImageView) tour.findViewById(R.id.IMG_App_Tour_Gift_finder)).getDrawable() != null);
		assertEquals(View.VISIBLE, tour.findViewById(R.id.REL_App_Tour_gift_finder).getVisibility());
		tour.findViewById(R.id.BTN_ok_got_it).performClick(); // "OK, got it" (the picture leaves too, below)
		assertEquals(GiftFinderActivity.class.getName(), shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
		assertTrue(tour.isFinishing());
		// Finishing the first tour clears the first-launch flag, which changes what later visits
		// do.
		assertFalse(new StorePreference(app).getAppTourGiftFinderFirstLaunch());

		// Later visits (the tour button) just go back.
		AppTourGiftFinderActivity later = Robolectric.buildActivity(AppTourGiftFinderActivity.class, fromHome).setup().get();
		// Once the flag is cleared, tapping the picture finishes the tour without starting any
		// screen.
		later.findViewById(R.id.IMG_App_Tour_Gift_finder).performClick();
		assertNull(shadowOf(later).getNextStartedActivity());
		assertTrue(later.isFinishing());
	}
}
