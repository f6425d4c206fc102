/*
 * Exercises the single-product detail screen in Robolectric, opening it with an article id, a
 * title and a country code written to the "backup_key" preferences, against the TestShop server
 * started once for the class. open keeps the ActivityController in a field so a test can later
 * pause and resume the same screen, and it waits until the contents, the view count and the
 * reviews line have loaded. Many checks compare the screen with what the server returns when asked
 * directly through Accounts.post, so the assertions follow the server's data rather than fixed
 * numbers. The basket table is emptied before each test so basket checks start from nothing.
 */
package com.lorvimex.obnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnero.obnero.dao.ObneroBasketData;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The product detail as the gift finder opens it (extras ARTICLE_ID and ARTICLE_TITLE), against
 * the stand-in shop server (catalogue.json).
 */
@RunWith(RobolectricTestRunner.class)
public class DetailedViewTest {

	@BeforeClass
	public static void server() {
		TestShop.start();
	}

	/**
	 * The tests steer the screen through this preferences file: country_code, show_hide_price and
	 * userid are written here before the screen is opened or resumed.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("backup_key", Context.MODE_PRIVATE);
	/**
	 * Holds the controller of the most recently opened screen; the email test uses it to pause and
	 * resume that screen.
	 */
	private ActivityController<DetailedViewForSingleProduct> controller;

	@Before
	public void emptyBasket() {
		// Clearing the basket means a test that adds an article sees exactly one row.
		ObneroBasketData.sharedInstance(app).removeTable();
	}

	/** Opens the detail of the article and waits for its details, views and reviews. */
	private DetailedViewForSingleProduct open(String articleId, String title, int countryCode) {
		// commit writes synchronously, so the country is in place before the activity is built on
		// the next line.
		prefs.edit().putInt("country_code", countryCode).commit();
		Intent intent = new Intent(app, DetailedViewForSingleProduct.class).putExtra("ARTICLE_ID", articleId).putExtra("ARTICLE_TITLE", title);
		controller = Robolectric.buildActivity(DetailedViewForSingleProduct.class, intent).setup();
		DetailedViewForSingleProduct d = controller.get();
		// Ready means the contents are visible, a view count is shown, and there is either a
		// rating or the "No Reviews yet" text; an article without reviews never shows a rating, so
		// without the second branch the wait would not end for it.
		TestShop.waitFor(() -> d.findViewById(R.id.Lin_DET_SNGVW_main_contents).getVisibility() == View.VISIBLE
				&& !text(d, R.id.txtViewCount).isEmpty()
				&& (!text(d, R.id.TXT_detailed_single_rating).isEmpty() || text(d, R.id.TXT_detailed_single_product_reviews).equals("No Reviews yet")));
		return d;
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/**
	 * Works from any view root, so it reads list rows and review children as well as the whole
	 * window.
	 */
	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void detailsShowPricesImagesViewsAndReviews() throws Exception {
		DetailedViewForSingleProduct d = open("411001", "BrickWorks City Fire Station", 2);
		assertEquals("BrickWorks City Fire Station", text(d, R.id.TXT_detailed_single_article_Title));
		// With country code 2 the price is in sterling, with the whole part and the ".99" decimal
		// in separate views.
		assertEquals("£54", text(d, R.id.TXT_detailed_single_was_price));
		assertEquals(".99", text(d, R.id.TXT_detailed_single_was_price_decimal));
		assertEquals("£47", text(d, R.id.TXT_detailed_single_now_price));
		// Three product images give three pager pages.
		assertEquals(3, ((ViewPager) d.findViewById(R.id.DTLVW_pager)).getAdapter().getCount());
		// Views and likes as the server counts them (one more view is counted by this check).
		JSONObject counts = Accounts.post("putproductview", "article_id", "411001").getJSONObject("data");
		// The screen read its count before this post, hence the minus one: if the reply says 12,
		// the screen must show 11.
		assertEquals(counts.getInt("product_view_count") - 1, Integer.parseInt(text(d, R.id.txtViewCount)));
		assertEquals(counts.getString("product_like_count"), text(d, R.id.txtLikeCount));
		// Reviews as the server keeps them (catalogue: 4.5 from two).
		JSONObject comments = Accounts.post("live/article/comments", "article_id", "411001");
		// The rating is the server's average as a double in parentheses, so 4.5 shows as "(4.5)".
		assertEquals("(" + comments.getDouble("AverageOverallRating") + ")", text(d, R.id.TXT_detailed_single_rating));
		d.findViewById(R.id.TXT_detailed_single_product_reviews).performClick();
		LinearLayout reviews = (LinearLayout) d.findViewById(R.id.LST_detailed_single_review_comments);
		assertTrue(reviews.isShown());
		// The review list shows at most five comments, so with two on the server it must have two
		// children.
		assertEquals(Math.min(5, comments.getJSONArray("data").length()), reviews.getChildCount());
		// Comparing child 1 with the second review checks that rows keep the server's order.
		assertEquals(comments.getJSONArray("data").getJSONObject(1).getString("ReviewText"), text(reviews.getChildAt(1), R.id.TXT_SNGLDTVW_comments));
		assertEquals("BrickWorks", text(d, R.id.TXT_detailed_single_product_brand));
		// The product information rows the data gives: the ages from the age codes, the supplier's care and warnings.
		assertTrue(shown(d, R.id.Lin_detailed_single_product_age));
		// Several age ranges are joined with a comma and a space.
		assertEquals("6 - 8 Years, 9 - 11 Years", text(d, R.id.TXT_detailed_single_product_age));
		assertEquals("0345 600 2101", text(d, R.id.TXT_detailed_single_product_supplier_care_line));
		assertEquals("care@brickworks.example", text(d, R.id.TXT_detailed_single_product_supplier_care_email));
		assertEquals("Not suitable for children under 36 months: small parts.", text(d, R.id.TXT_detailed_single_product_eu_warning));
		assertEquals("Yes", text(d, R.id.TXT_detailed_single_product_assembly_required));
		// "more" opens the features.
		assertFalse(shown(d, R.id.Lin_detailed_single_product_features));
		d.findViewById(R.id.TXT_detailed_single_more).performClick();
		assertTrue(shown(d, R.id.Lin_detailed_single_product_features));
		// Each feature sits on its own line after a "-", and the text begins with a newline.
		assertEquals("\n-512 pieces\n-Ladder extends to 30 cm\n-Includes 4 figures", text(d, R.id.TXT_detailed_single_product_features));
	}

	@Test
	public void priceFollowsCountryAndShowPriceAndReviewsMayBeNone() {
		// Country code 1 switches both the now and the was price to euro.
		DetailedViewForSingleProduct ie = open("411001", "BrickWorks City Fire Station", 1);
		assertEquals("€64", text(ie, R.id.TXT_detailed_single_was_price));
		assertEquals("€54", text(ie, R.id.TXT_detailed_single_now_price));
		assertTrue(shown(ie, R.id.LIN_detailed_single_Price_was_now));

		// No was price: one price line. No reviews, no features.
		DetailedViewForSingleProduct one = open("411003", "BrickWorks Starter Bucket 300 Pieces", 2);
		// Without a was price the single-price row is shown in place of the was/now row.
		assertTrue(shown(one, R.id.LIN_detailed_single_Price));
		assertFalse(shown(one, R.id.LIN_detailed_single_Price_was_now));
		assertEquals("£16", text(one, R.id.TXT_detailed_single_price));
		assertEquals(".99", text(one, R.id.TXT_detailed_single_price_decimal));
		assertEquals("No Reviews yet", text(one, R.id.TXT_detailed_single_product_reviews));
		// With no reviews the reviews line is disabled, so it cannot open an empty list.
		assertFalse(one.findViewById(R.id.TXT_detailed_single_product_reviews).isEnabled());
		assertFalse(shown(one, R.id.TXT_detailed_single_product_features));
		assertFalse(shown(one, R.id.Lin_detailed_single_product_supplier_care_line)); // none in the data

		// With show_hide_price false neither price row is shown; the test opens a new screen after
		// writing the flag.
		prefs.edit().putBoolean("show_hide_price", false).commit();
		DetailedViewForSingleProduct hidden = open("411001", "BrickWorks City Fire Station", 2);
		assertFalse(shown(hidden, R.id.LIN_detailed_single_Price));
		assertFalse(shown(hidden, R.id.LIN_detailed_single_Price_was_now));
	}

	@Test
	public void imageOpensTheZoomAtItsPage() {
		DetailedViewForSingleProduct d = open("411001", "BrickWorks City Fire Station", 2);
		ViewPager pager = (ViewPager) d.findViewById(R.id.DTLVW_pager);
		// false skips the scroll animation, and idling the main looper lets the pager lay out page
		// 1 before its child is looked up.
		pager.setCurrentItem(1, false);
		shadowOf(Looper.getMainLooper()).idle();
		// Pages are added as the pager first shows them: 0, then 1 beside it.
		pager.getChildAt(1).findViewById(R.id.IMG_VWPGR_dtlvw_content).performClick();
		Intent zoom = shadowOf(d).getNextStartedActivity();
		assertEquals(ZoomingViewPager.class.getName(), zoom.getComponent().getClassName());
		// The zoom screen gets the tapped page as slidePosition along with all three image URLs,
		// so it can open at the same page.
		assertEquals(1, zoom.getIntExtra("slidePosition", -1));
		assertEquals(3, zoom.getStringArrayListExtra("imagesViewPager").size());

		Activity z = Robolectric.buildActivity(ZoomingViewPager.class, zoom).setup().get();
		// The zoom screen's pager is the first child of its content view, and it starts on the
		// passed position.
		ViewPager zp = (ViewPager) ((ViewGroup) z.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(3, zp.getAdapter().getCount());
		assertEquals(1, zp.getCurrentItem());
		// Images load asynchronously, so the test waits until page 1 has a drawable.
		TestShop.waitFor(() -> ((ImageView) zp.getChildAt(1)).getDrawable() != null);
	}

	@Test
	public void videoRowOpensThePlayerOnlyWhenThereIsAVideo() {
		// An article without a video keeps the video row hidden.
		assertFalse(shown(open("411001", "BrickWorks City Fire Station", 2), R.id.LIN_detailed_single_Image_video));
		DetailedViewForSingleProduct d = open("411004", "Zoomers Mega Marble Run", 2);
		assertTrue(shown(d, R.id.LIN_detailed_single_Image_video));
		d.findViewById(R.id.LIN_detailed_single_Image_video).performClick();
		Intent video = shadowOf(d).getNextStartedActivity();
		assertEquals(YouTubeActivity.class.getName(), video.getComponent().getClassName());
		// The player gets a full URL built from the server base and the article id, not a bare
		// video id.
		assertEquals(Constants.URLs.SERVER + "video/411004.mp4", video.getStringExtra("videoID"));

		Activity player = Robolectric.buildActivity(YouTubeActivity.class, video).setup().get();
		WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		// The player loads that URL in a WebView, which is the first child of its content view.
		assertEquals(Constants.URLs.SERVER + "video/411004.mp4", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void storeAvailabilityListsTheCountrysStoresAndTogglesOff() {
		// Country code 1 lists that country's stores, each with a stock mark.
		DetailedViewForSingleProduct d = open("411001", "BrickWorks City Fire Station", 1);
		d.findViewById(R.id.TXT_detailed_single_check_avail_stores).performClick();
		TestShop.waitFor(() -> shown(d, R.id.LIN_detailed_single_shop_available));
		ListView stores = (ListView) d.findViewById(R.id.LST_detailed_single_availability_stores);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < stores.getAdapter().getCount(); i++) {
			// Rows are built straight from the adapter, so rows that would be off screen are read
			// too.
			View row = stores.getAdapter().getView(i, null, stores);
			ImageView mark = (ImageView) row.findViewById(R.id.img_available);
			// A store counts as having stock when its mark was created from R.drawable.tick.
			rows.add(text(row, R.id.txt_stores) + (shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.tick ? " yes" : " no"));
		}
		assertEquals(List.of("Obnero Liffey Valley yes", "Obnero Mahon Point yes", "Obnero Galway no"), rows);
		// A second tap on the same link hides the list again.
		d.findViewById(R.id.TXT_detailed_single_check_avail_stores).performClick();
		assertFalse(shown(d, R.id.LIN_detailed_single_shop_available));
	}

	@Test
	public void emailAsksForLoginThenSendsTheProduct() {
		DetailedViewForSingleProduct d = open("411002", "BrickWorks Space Shuttle Explorer", 2);
		// With no userid stored, the email link first starts the login screen.
		d.findViewById(R.id.TXT_detailed_single_email).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

		// Back from a successful login the email dialog opens.
		prefs.edit().putString("userid", "1").commit();
		controller.pause().resume();
		Dialog mail = Accounts.showing(R.id.EDT_emlsnd_address);
		// Sending with no address only shows an alert and leaves the dialog open.
		mail.findViewById(R.id.BTN_emlsnd_alert_snd).performClick();
		assertEquals("Enter the email Id(s)", Accounts.alert());

		// Now that a user is stored, the email image opens the dialog directly.
		d.findViewById(R.id.IMG_detailed_single_email).performClick();
		mail = Accounts.showing(R.id.EDT_emlsnd_address);
		((EditText) mail.findViewById(R.id.EDT_emlsnd_address)).setText("gran@obnero.example");
		mail.findViewById(R.id.BTN_emlsnd_alert_snd).performClick();
		TestShop.waitFor(() -> "Email sent successfully".equals(ShadowToast.getTextOfLatestToast()));
		// Once the server confirms, a toast is shown and the dialog is dismissed.
		assertFalse(mail.isShowing());
	}

	@Test
	public void basketKeepsTheArticleOnceAndPreorderOrNoStockDisablesBuying() {
		DetailedViewForSingleProduct d = open("411001", "BrickWorks City Fire Station", 2);
		d.findViewById(R.id.TXT_detailed_single_basket).performClick();
		assertEquals("Product Added to Basket", ShadowToast.getTextOfLatestToast());
		// The basket holds the article once, with count 1.
		assertEquals("[{article_id=411001, count=1}]", ObneroBasketData.sharedInstance(app).getArticleDetails().toString());
		d.findViewById(R.id.IMG_detailed_single_basket).performClick();
		// A second add through the basket image only alerts, so the total count stays at 1.
		assertEquals("Selected item is previously added in basket", Accounts.alert());
		assertEquals(1, ObneroBasketData.sharedInstance(app).getTotalArticleCount());
		assertTrue(d.findViewById(R.id.BTN_detailed_single_buy_now).isEnabled());

		DetailedViewForSingleProduct pre = open("412003", "Dollyhouse Fashion Studio", 2);
		assertTrue(shown(pre, R.id.LIN_detailed_single_preorder_date));
		assertEquals("Pre-order", text(pre, R.id.TXT_detailed_preoder_txt));
		assertEquals("2026-03-02", text(pre, R.id.TXT_detailed_single_preoder_date));
		// A pre-order article shows its release row and disables both buy now and the basket.
		assertFalse(pre.findViewById(R.id.BTN_detailed_single_buy_now).isEnabled());
		assertFalse(pre.findViewById(R.id.TXT_detailed_single_basket).isEnabled());

		// The trampoline has no stock in Ireland.
		DetailedViewForSingleProduct none = open("413003", "Tumble & Co Garden Trampoline 8ft", 1);
		// No stock is not the same as pre-order: the pre-order row stays hidden, yet buying and
		// the basket are still disabled.
		assertFalse(shown(none, R.id.LIN_detailed_single_preorder_date));
		assertFalse(none.findViewById(R.id.BTN_detailed_single_buy_now).isEnabled());
		assertFalse(none.findViewById(R.id.IMG_detailed_single_basket).isEnabled());
	}

	@Test
	public void buyNowPutsTheArticleInTheShopsBasket() throws Exception {
		DetailedViewForSingleProduct d = open("411002", "BrickWorks Space Shuttle Explorer", 2);
		d.findViewById(R.id.BTN_detailed_single_buy_now).performClick();
		// Buy now calls the server first, so the next activity starts only after the reply; peek
		// leaves the intent in place for the get below.
		TestShop.waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
		Intent buy = shadowOf(d).getNextStartedActivity();
		assertEquals(BuyNowWeb.class.getName(), buy.getComponent().getClassName());
		assertTrue(buy.getStringExtra("htmlContent").contains("BrickWorks Space Shuttle Explorer"));
		// The session key handed to the checkout screen is used to fetch that basket from the
		// server, which must hold just this article.
		JSONArray items = Accounts.post("live/get_basket", "session_key", buy.getStringExtra("basketSessionKey"))
				.getJSONObject("data").getJSONArray("Items");
		assertEquals(1, items.length());
		assertEquals("411002", items.getJSONObject(0).getString("ProductId"));
	}

	@Test
	public void homeGoesBackToTheHomeScreen() {
		DetailedViewForSingleProduct d = open("411001", "BrickWorks City Fire Station", 2);
		d.findViewById(R.id.IMG_BTM_HME).performClick();
		Intent home = shadowOf(d).getNextStartedActivity();
		assertEquals(HomeActivity1.class.getName(), home.getComponent().getClassName());
		// FLAG_ACTIVITY_CLEAR_TOP brings the existing home screen forward, and the detail screen
		// finishes itself.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(d.isFinishing());
	}
}
