/*
 * Robolectric tests for the gift list screen on a phone-sized configuration. Each test goes
 * through open(), which taps like and dislike in the gift finder, taps its wishlist button and
 * builds the list screen from the intent the finder started. The views and texts helpers walk the
 * window's view tree to collect shown views by id; the tests read titles and prices from them or
 * click them by position. Before each test the kept settings are restored and the gift finder and
 * basket tables are emptied, so gifts liked in one test never reach the next.
 */
package com.lorvimex.obnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.dao.ObneroGiftFinderData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The liked gifts (GiftFinderWishList) on a phone, opened from the gift finder's gift list button
 * after liking 411001, 411002 and 411005 and disliking 411003 and 411004 there, against the
 * stand-in shop server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-normal-port-mdpi")
public class GiftFinderWishListTest {

	/**
	 * Runs once before any test of the class, so every test talks to the same running shop.
	 */
	@BeforeClass
	public static void server() {
		TestShop.start();
	}

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The preferences file where the tests write "userid" to log a user in and "localResponse" to
	 * hold the article list.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("backup_key", Context.MODE_PRIVATE);

	@Before
	public void freshDevice() throws Exception {
		// Settings are restored first, then the local gift finder and basket tables are cleared,
		// so each test starts from the same device state whatever an earlier test liked or bought.
		TestShop.keepSettings(app);
		ObneroGiftFinderData.sharedInstance(app).removeAllRecords();
		ObneroBasketData.sharedInstance(app).removeTable();
	}

	/** Likes and dislikes the first cards in the gift finder, then opens the gift list from there. */
	GiftFinderWishList open() {
		GiftFinderActivity finder = GiftFinderTest.start(app).get();
		// The taps like the first two cards, dislike the next two and like the fifth, so three
		// gifts end up in the list in that order; changing this order changes every expected title
		// and position below.
		for (int id : new int[] {R.id.IMG_GFTFNDR_like, R.id.IMG_GFTFNDR_like, R.id.IMG_GFTFNDR_Dislike, R.id.IMG_GFTFNDR_Dislike, R.id.IMG_GFTFNDR_like}) {
			GiftFinderTest.click(finder, id);
		}
		GiftFinderTest.click(finder, R.id.IMG_GFTFNDR_wishlist);
		// Under Robolectric the wishlist tap only records the intent; building the list screen
		// from that intent gives it the same extras the finder sent.
		GiftFinderWishList w = Robolectric.buildActivity(GiftFinderWishList.class, shadowOf(finder).getNextStartedActivity()).setup().get();
		GiftFinderTest.settle();
		return w;
	}

	/**
	 * Depth-first walk that appends every shown view with the id to found and returns that same
	 * list. isShown is false when any parent is hidden, so views in hidden branches are left out,
	 * and the result is in layout order, which the tests use as list positions.
	 */
	static List<View> views(View root, int id, List<View> found) {
		if (root.getId() == id && root.isShown()) {
			found.add(root);
		}
		// The instanceof check comes before the cast, so a leaf view simply ends the recursion.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			views(((ViewGroup) root).getChildAt(i), id, found);
		}
		return found;
	}

	static List<String> texts(GiftFinderWishList w, int id) {
		List<String> t = new ArrayList<String>();
		for (View v : views(w.getWindow().getDecorView(), id, new ArrayList<View>())) {
			// The cast is unchecked, so ids passed here must belong to TextViews.
			t.add(((TextView) v).getText().toString());
		}
		return t;
	}

	/** Taps the gift at the position of the list, then waits for its detail and its reviews' rating. */
	static void showDetail(GiftFinderWishList w, int position, String rating) {
		// The position counts only shown gift cells, so 0, 1 and 2 are the three liked gifts in
		// list order.
		views(w.getWindow().getDecorView(), R.id.Lin_Stgv_data, new ArrayList<View>()).get(position).performClick();
		// Waiting for this gift's rating text ties the check to this tap's reply rather than to
		// text left from an earlier detail.
		TestShop.waitFor(() -> w.myRatingTxt.getText().toString().equals(rating));
		GiftFinderTest.settle();
	}

	@Test
	public void likedGiftsAreListedWithTheirPricesAndOneCanBeDeleted() {
		GiftFinderWishList w = open();
		assertEquals(Arrays.asList("BrickWorks City Fire Station", "BrickWorks Space Shuttle Explorer", "Zoomers Glow Marble Tower"),
				texts(w, R.id.txtTitle));
		// 411002 is not reduced (one price); the other two show was and now.
		assertEquals("£79.99", texts(w, R.id.txtPrice).get(0) + texts(w, R.id.txtPrice1).get(0));
		// Was and now prices come from the first and third cards only, since the second card shows
		// a single price.
		assertEquals(Arrays.asList("£54", "£29"), texts(w, R.id.txtPriceWas));
		assertEquals(Arrays.asList("£47", "£24"), texts(w, R.id.txtPriceNow));

		// The close icon at index 1 is on the second card, so this deletes 411002; both the drawn
		// list and the local table must lose it.
		views(w.getWindow().getDecorView(), R.id.IMG_DET_SNGVW_close, new ArrayList<View>()).get(1).performClick();
		GiftFinderTest.settle();
		assertEquals(Arrays.asList("BrickWorks City Fire Station", "Zoomers Glow Marble Tower"), texts(w, R.id.txtTitle));
		// Two of the three liked gifts remain in the local store after the delete.
		assertEquals(2, ObneroGiftFinderData.sharedInstance(app).getWishList("1").size());
		// The deleted id must also be gone from the stored gift finder details, not only from the
		// wish list.
		assertFalse(ObneroGiftFinderData.sharedInstance(app).getGiftFinderDetails().toString().contains("411002"));
	}

	@Test
	public void detailShowsOnlyTheChosenGiftsStockReviewsFeaturesAndImages() throws Exception {
		GiftFinderWishList w = open();
		// 411005: no reviews, no features, in stock.
		showDetail(w, 2, "(0.0)");
		// The "(0.0)" waited on is the rating this gift shows with no reviews. With no features
		// the features text is hidden, and being in stock enables Buy now.
		assertEquals("Zoomers Glow Marble Tower", w.myArticleNameTitleTXT.getText().toString());
		assertEquals("No Reviews yet", w.myReviewCommentsTXT.getText().toString());
		assertEquals(View.GONE, w.myFeaturesContentTXT.getVisibility());
		assertTrue(w.myBuyNowButton.isEnabled());
		// Back closes the detail and returns to the list, so the next showDetail can tap a card
		// again.
		w.onBackPressed();
		GiftFinderTest.settle();

		// 411001: two reviews, three features, three images.
		showDetail(w, 0, "(4.5)");
		assertEquals("BrickWorks City Fire Station", w.myArticleNameTitleTXT.getText().toString());
		assertEquals("View Reviews", w.myReviewCommentsTXT.getText().toString());
		// One child per review, so two reviews give two rows.
		assertEquals(2, w.myCommentsLin.getChildCount());
		// Each feature is drawn on its own line, led by a newline and a dash.
		assertEquals("\n-512 pieces\n-Ladder extends to 30 cm\n-Includes 4 figures", w.myFeaturesContentTXT.getText().toString());
		// The pager holds one page per image.
		assertEquals(3, w.myPager.getAdapter().getCount());
		w.onBackPressed();
		GiftFinderTest.settle();

		// 411002: one review and two features of its own, nothing kept from 411001.
		showDetail(w, 1, "(5.0)");
		// This detail opens right after 411001's, so any review row, page or map entry left from
		// it would show in the counts below.
		assertEquals("BrickWorks Space Shuttle Explorer", w.myArticleNameTitleTXT.getText().toString());
		assertEquals(1, w.myCommentsLin.getChildCount());
		assertEquals("\n-1,024 pieces\n-Opening cargo bay", w.myFeaturesContentTXT.getText().toString());
		assertEquals(2, w.myPager.getAdapter().getCount());
		// "512" belongs to 411001's features; the product info map must hold only this gift's
		// data.
		assertFalse(w.myProductInfoWithMap.toString().contains("512"));

		// Buy now puts just this gift in the shop's basket and opens it.
		w.myBuyNowButton.performClick();
		// The tap starts a request, and the BuyNowWeb intent starts only when the reply arrives,
		// so the test waits for it.
		TestShop.waitFor(() -> shadowOf(w).peekNextStartedActivity() != null);
		// One basket item, this gift with quantity 1.
		assertEquals("[{\"ProductId\":\"411002\",\"Qty\":1}]", basketOf(shadowOf(w).getNextStartedActivity()));
	}

	/** The items of the shop's basket that the BuyNowWeb screen is opened on. */
	static String basketOf(Intent buyNowWeb) throws Exception {
		// Fails at once if some other screen was started.
		assertEquals(BuyNowWeb.class.getName(), buyNowWeb.getComponent().getClassName());
		// Asks the shop for the basket of the session key the intent carried, so the assertion
		// checks what the server holds, not what the app sent.
		return Accounts.post("live/get_basket", "session_key", buyNowWeb.getStringExtra("basketSessionKey")).getJSONObject("data")
				.getJSONArray("Items").toString();
	}

	@Test
	public void emailingAllNeedsALoginAndSendsTheGifts() {
		GiftFinderWishList w = open();
		w.findViewById(R.id.IMG_Gift_finder_wishlist_email_product).performClick();
		// With no user kept, the send tap shows a dialog; its positive button must lead to the
		// login screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GiftFinderTest.settle();
		assertEquals(LoginActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());

		// commit writes at once, so the next tap already sees a logged-in user.
		prefs.edit().putString("userid", "1").commit();
		w.findViewById(R.id.IMG_Gift_finder_wishlist_email_product).performClick();
		Dialog form = ShadowDialog.getLatestDialog();
		((EditText) form.findViewById(R.id.EDT_emlsnd_address)).setText("demo@obnero.example");
		// Sends the form with the typed address.
		form.findViewById(R.id.BTN_emlsnd_alert_snd).performClick();
		// The toast is set when the server replies; waiting for it keeps the form check from
		// running too soon.
		TestShop.waitFor(() -> "Email sent successfully".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isShowing());
	}

	@Test
	public void buyingTheGiftListPutsItInTheShopsBasket() throws Exception {
		// The online article list, kept as the splash keeps it: the article/download reply.
		prefs.edit().putString("localResponse", Accounts.post("article/download").toString()).commit();
		// The kept article list written above must be in place before the screen opens and the buy
		// tap runs.
		GiftFinderWishList w = open();
		w.findViewById(R.id.IMG_Gift_finder_wishlist_buy).performClick();
		// The buy dialog's option for buying only the gift list.
		ShadowDialog.getLatestDialog().findViewById(R.id.LIN_Buy_only_gift_list).performClick();
		TestShop.waitFor(() -> shadowOf(w).peekNextStartedActivity() != null);
		// All three liked gifts, each with quantity 1, in list order.
		assertEquals("[{\"ProductId\":\"411001\",\"Qty\":1},{\"ProductId\":\"411002\",\"Qty\":1},{\"ProductId\":\"411005\",\"Qty\":1}]",
				basketOf(shadowOf(w).getNextStartedActivity()));
	}
}
