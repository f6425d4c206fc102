/*
 * Drives the WishList screen end to end against the shop server. Each test gets a fresh device id
 * and an empty local basket. It seeds children and their wishes with direct form POSTs to the
 * app's own URLs, then opens the screen and waits until the screen has stored "avatars" in
 * preferences. Assertions read the visible texts as one pipe-joined string, click or touch views,
 * and then inspect dialogs, started intents, the local basket table and the server's lists.
 * Seeding with kid or login must come before open(), because the screen loads its data once when
 * it opens.
 */
package com.lorvimex.obnero;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;
import android.webkit.WebView;

import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.util.Constants;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WishListTest {
	/**
	 * Shared by all tests in the class and only ever incremented, so together with nanoTime each
	 * test gets a different device id.
	 */
	static int seq;
	/**
	 * user stays "0" until login() replaces it with a registered id, and it is sent as user_id on
	 * every seeding request.
	 */
	String device, user = "0";

	@BeforeClass
	public static void server() {
		TestShop.start();
	}

	/** A device id of its own per test, so the server's children of one test are not seen by another. */
	@Before
	public void device() {
		// This builds an id such as "wl-3-" followed by the nano time.
		device = "wl-" + (++seq) + "-" + System.nanoTime();
		// The app is expected to take its device id from ANDROID_ID, so this ties the screen to
		// the children seeded under the same id.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
		// Empties the local basket, so itemDetailAddsToBasketOnce starts counting from zero.
		ObneroBasketData.sharedInstance(RuntimeEnvironment.getApplication()).removeTable();
	}

	/** Registers a new shop user and logs the app in as that user (the "userid" the app keeps). */
	void login() throws Exception {
		// The email is built from the device id, so each registration is new. The user id comes
		// from the reply's "data" object.
		user = new JSONObject(post(Constants.URLs.LIVE_REGISTER, "Email", device + "@obnero.example", "Password", "pw12345"))
				.getJSONObject("data").getString("user_id");
		// commit writes synchronously, so the id is stored before any screen reads it.
		prefs().edit().putString("userid", user).commit();
	}

	/**
	 * kv alternates names and values, and an odd count throws ArrayIndexOutOfBounds. For example,
	 * ("a","1","b","x y") becomes "a=1&b=x+y". setDoOutput makes HttpURLConnection send a POST. A
	 * reply with an error status makes getInputStream throw IOException.
	 */
	static String post(String url, String... kv) throws Exception {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2) b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		try (OutputStream o = c.getOutputStream()) { o.write(b.toString().getBytes("UTF-8")); }
		try (InputStream in = c.getInputStream()) { return new String(in.readAllBytes(), "UTF-8"); }
	}

	/** Creates a child of this device (or the logged-in user) on the server with the given wished articles. */
	void kid(String name, String... articles) throws Exception {
		// An empty kid_id asks the server to create a child, and the reply carries the new id. The
		// fixed birthday is what editNeedsANameAndADate expects to survive.
		String id = new JSONObject(post(Constants.URLs.USER_AVATARS, "device_id", device, "user_id", user, "kid_id", "",
				"avatar_id", "2", "name", name, "dob", "2016-04-02")).getJSONObject("data").getString("kid_id");
		// Sends one request per article, in the order given.
		for (String a : articles) post(Constants.URLs.ADD_WISHLIST, "device_id", device, "user_id", user, "kid_id", id, "article_id", a);
	}

	/** The server's children of this device, as user/avatars lists them. */
	String serverKids() throws Exception {
		return post(Constants.URLs.KIDAVATARS, "device_id", device, "user_id", user);
	}

	/**
	 * Views that are not VISIBLE are skipped along with their children. Each TextView, which
	 * includes buttons and edit fields, adds its text and a '|' in tree order. So a child's label
	 * reads as "Mia(2)|".
	 */
	static String texts(View v) {
		StringBuilder out = new StringBuilder();
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
		return out.toString();
	}

	static String shown(WishList wl) {
		// Layout runs first, because list rows only exist after layout passes.
		settle();
		return texts(wl.getWindow().getDecorView());
	}

	/** The message of the latest alert the app showed (progress dialogs come and go over it). */
	static String alert() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Searches from the newest dialog back. Progress dialogs lack the message view and are
		// passed over, and "" is returned when no alert was shown.
		for (int i = shown.size() - 1; i >= 0; i--) {
			TextView msg = (TextView) shown.get(i).findViewById(R.id.TXT_alert_message);
			if (msg != null) return msg.getText().toString();
		}
		return "";
	}

	/** Lets the views lay out (the list's rows are made in layout passes). */
	static void settle() {
		// Five turns of 50 ms each move the main looper clock 250 ms in all.
		for (int i = 0; i < 5; i++) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("backup_key", 0);
	}

	WishList open() {
		// Removing the key first makes the wait below end only after this screen's own load has
		// stored it; a value left by an earlier open would end it at once.
		prefs().edit().remove("avatars").commit();
		WishList wl = Robolectric.buildActivity(WishList.class, new Intent(RuntimeEnvironment.getApplication(), WishList.class)).setup().get();
		TestShop.waitFor(() -> prefs().contains("avatars"));
		return wl;
	}

	/** The avatar strip: Default first, then each child, then the add button. */
	static View avatar(WishList wl, int i) {
		// Index 0 is the Default entry, so with n children the add button sits at index n+1.
		return ((ViewGroup) ((ViewGroup) wl.findViewById(45)).getChildAt(0)).getChildAt(i);
	}

	/** The wish-list row showing the title. */
	static View row(WishList wl, String title) {
		settle();
		ViewGroup list = (ViewGroup) wl.findViewById(R.id.recycler_view);
		// Matching the title with its trailing '|' requires the whole text to end there. The error
		// lists what was visible.
		for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(title + "|")) return list.getChildAt(i);
		throw new AssertionError("no row " + title + " in " + texts(list));
	}

	static void touch(View v) {
		// Sends only ACTION_DOWN at (1,1), with no ACTION_UP, which is enough for the views these
		// tests touch.
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	/** Opens the wish list of a child wishing the marble run and taps the item: its detail opens above the list. */
	WishList detail() throws Exception {
		// The child wishes for article 411004, the product tapped below, and also for 411003.
		kid("Mia", "411004", "411003");
		WishList wl = open();
		row(wl, "Zoomers Mega Marble Run").findViewById(R.id.image).performClick();
		// The reviews label appearing marks that the detail has loaded.
		TestShop.waitFor(() -> shown(wl).contains("View Reviews|"));
		return wl;
	}

	static int number(WishList wl, int id) {
		// Throws NumberFormatException unless the view shows a plain integer.
		return Integer.parseInt(((TextView) wl.findViewById(id)).getText().toString());
	}

	@Test
	public void loadShowsEachChildWithItsWishes() throws Exception {
		kid("Mia", "411001", "411003");
		kid("Leo", "411001");
		WishList wl = open();
		String s = shown(wl);
		// Default counts every child's wishes, 2 + 1 = 3, followed by each child with their own
		// count.
		assertTrue(s, s.contains("Default(3)|Mia(2)|Leo(1)|"));
		assertTrue(s, s.contains("BrickWorks City Fire Station|Mia|") && s.contains("BrickWorks Starter Bucket 300 Pieces|Mia|"));
		assertTrue(s, s.contains("£112.97|"));
		// Index 2 is Leo, so only his one wish stays on view.
		avatar(wl, 2).performClick();
		s = shown(wl);
		assertTrue(s, s.contains("BrickWorks City Fire Station|") && !s.contains("Starter Bucket"));
	}

	@Test
	public void removingAnItemReloadsTheListWithoutIt() throws Exception {
		kid("Mia", "411001", "411003");
		WishList wl = open();
		avatar(wl, 1).performClick();
		row(wl, "BrickWorks City Fire Station").findViewById(R.id.close_wish_list).performClick();
		// Mia's count falling from 2 to 1 marks that the list was reloaded from the server.
		TestShop.waitFor(() -> shown(wl).contains("Mia(1)|"));
		assertFalse(shown(wl).contains("Fire Station"));
		assertTrue(shown(wl).contains("BrickWorks Starter Bucket 300 Pieces|"));
		// user_id "0" matches the seeding, because no login happened.
		String list = post(Constants.URLs.WHISHLIST, "device_id", device, "user_id", "0");
		assertTrue(list.contains("411003") && !list.contains("411001"));
	}

	@Test
	public void removingAnItemInTheDefaultViewRemovesItFromItsChild() throws Exception {
		kid("Mia", "411001", "411003");
		kid("Leo", "411004");
		WishList wl = open();
		avatar(wl, 0).performClick();
		row(wl, "BrickWorks City Fire Station").findViewById(R.id.close_wish_list).performClick();
		// Only Mia wished for 411001 here, so removing it from the Default view takes it from her,
		// and Leo keeps his 1.
		TestShop.waitFor(() -> shown(wl).contains("Mia(1)|"));
		assertTrue(shown(wl).contains("Leo(1)|"));
		assertFalse(post(Constants.URLs.WHISHLIST, "device_id", device, "user_id", "0").contains("411001"));
		// The Default view still lists every child's remaining items, and a child can then be deleted.
		row(wl, "BrickWorks Starter Bucket 300 Pieces");
		row(wl, "Zoomers Mega Marble Run");
		// Long-pressing Leo opens the edit dialog, whose delete button is pressed next. Afterwards
		// Default counts only Mia's one remaining wish.
		avatar(wl, 2).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.BTN_edtavt_alert_delete).performClick();
		TestShop.waitFor(() -> shown(wl).contains("Default(1)|"));
		assertFalse(serverKids().contains("Leo"));
	}

	@Test
	public void editRenamesAChildAndSetsItsBirthday() throws Exception {
		kid("Mia", "411001");
		WishList wl = open();
		avatar(wl, 1).performLongClick();
		Dialog edit = ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.EDT_edtavt_name)).setText("Maya");
		// Touching the birthday field opens a DatePickerDialog, which becomes the latest dialog.
		touch(edit.findViewById(R.id.EDT_edtavt_dob));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at zero, so 2 means March, stored as "2015-03-07".
		picker.updateDate(2015, 2, 7);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the picker's result reach the field before saving.
		settle();
		edit.findViewById(R.id.BTN_edtavt_alert_save).performClick();
		TestShop.waitFor(() -> shown(wl).contains("Maya(1)|"));
		assertTrue(alert().contains("Maya Avatar modified Successfully"));
		String kids = serverKids();
		assertTrue(kids, kids.contains("\"name\":\"Maya\"") && kids.contains("\"dob\":\"2015-03-07\""));
	}

	@Test
	public void deleteRemovesAChild() throws Exception {
		kid("Mia", "411001");
		kid("Leo", "411003");
		WishList wl = open();
		avatar(wl, 2).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.BTN_edtavt_alert_delete).performClick();
		TestShop.waitFor(() -> shown(wl).contains("Default(1)|"));
		assertFalse(shown(wl).contains("Leo"));
		assertTrue(alert().contains("Leo Avatar  Deleted"));
		assertFalse(serverKids().contains("Leo"));
	}

	@Test
	public void editNeedsANameAndADate() throws Exception {
		kid("Mia", "411001");
		WishList wl = open();
		avatar(wl, 1).performLongClick();
		Dialog edit = ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.EDT_edtavt_dob)).setText("");
		edit.findViewById(R.id.BTN_edtavt_alert_save).performClick();
		assertTrue(alert().contains("Date of birth cannot be a future date"));
		// The dialog is opened again for the second check, where a name of one space counts as
		// empty.
		avatar(wl, 1).performLongClick();
		edit = ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.EDT_edtavt_name)).setText(" ");
		edit.findViewById(R.id.BTN_edtavt_alert_save).performClick();
		assertTrue(alert().contains("Please fill all mandatory fields"));
		// Neither refused save changed the child on the server.
		assertTrue(serverKids().contains("\"name\":\"Mia\",\"dob\":\"2016-04-02\""));
	}

	@Test
	public void buyAllOpensTheShopBasketWithEveryWish() throws Exception {
		kid("Mia", "411001", "411003");
		kid("Leo", "411001");
		WishList wl = open();
		wl.findViewById(R.id.wishlist_buy_collect).performClick();
		// The basket request runs in the background, so the test polls until an activity has been
		// started.
		TestShop.waitFor(() -> shadowOf(wl).peekNextStartedActivity() != null);
		Intent web = shadowOf(wl).getNextStartedActivity();
		assertEquals(BuyNowWeb.class.getName(), web.getComponent().getClassName());
		String html = web.getStringExtra("htmlContent");
		// Each table row holds the article, the title and the quantity; 411001 shows 2 because two
		// children wished for it.
		assertTrue(html, html.contains("<td>411001</td><td>BrickWorks City Fire Station</td><td>2</td>"));
		assertTrue(html, html.contains("<td>411003</td><td>BrickWorks Starter Bucket 300 Pieces</td><td>1</td>"));
		assertTrue(web.getStringExtra("basketUrl").endsWith("live/basket/view"));
	}

	/** Buy all sends each article once with the number of wishes for it. */
	@Test
	public void buyAllCountsRepeatedArticles() throws Exception {
		kid("Mia", "411001", "411003");
		kid("Leo", "411001");
		WishList wl = open();
		// The first request parameter holds the JSON body. Repeated articles are merged with their
		// quantities added, and selecting Leo narrows the items to his.
		String data = wl.getInputForBuyForNow1().getUrlParams().get(0).getValue();
		assertTrue(data, data.contains("\"Items\":[{\"ProductId\":\"411001\",\"Qty\":2},{\"ProductId\":\"411003\",\"Qty\":1}]"));
		avatar(wl, 2).performClick();
		data = wl.getInputForBuyForNow1().getUrlParams().get(0).getValue();
		assertTrue(data, data.contains("\"Items\":[{\"ProductId\":\"411001\",\"Qty\":1}]"));
	}

	@Test
	public void emailSendsTheWishListAsPdf() throws Exception {
		// Logs in before seeding, because mailing needs a logged-in user.
		login();
		kid("Mia", "411001");
		WishList wl = open();
		// With wishes and a login, clicking view 111 opens the mail dialog.
		wl.findViewById(111).performClick();
		Dialog mail = ShadowDialog.getLatestDialog();
		((EditText) mail.findViewById(R.id.EDT_emlsnd_address)).setText("granny@obnero.example");
		mail.findViewById(R.id.BTN_emlsnd_alert_snd).performClick();
		TestShop.waitFor(() -> alert().contains("The email will be sent to granny@obnero.example"));
	}

	/** Mailing the list or one item needs a logged-in user (else the login screen opens), and the list needs wishes. */
	@Test
	public void emailNeedsALoginAndWishes() throws Exception {
		WishList wl = detail();
		wl.findViewById(111).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(wl).getNextStartedActivity().getComponent().getClassName());
		wl.findViewById(R.id.IMG_EMAIL_A_SINGLE_PRODUCT).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(wl).getNextStartedActivity().getComponent().getClassName());
		// No mail dialog was shown, because the latest dialog has no address field.
		assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.EDT_emlsnd_address));
		// Switches to a new device with no children, then logs in, so the list opens empty.
		device();
		login();
		WishList empty = open();
		empty.findViewById(111).performClick();
		assertEquals("No item(s) in your wishlist", alert());
		// The empty list shows an alert and starts no activity.
		assertNull(shadowOf(empty).getNextStartedActivity());
	}

	/** A device holds at most ten children: the add button opens the avatar screen only below that. */
	@Test
	public void addButtonStopsAtTenChildren() throws Exception {
		// Nine children plus Default put the add button at index 10.
		for (int i = 1; i <= 9; i++) kid("Kid" + i);
		WishList wl = open();
		avatar(wl, 10).performClick();
		Intent add = shadowOf(wl).getNextStartedActivity();
		assertEquals(AvatarForWishList.class.getName(), add.getComponent().getClassName());
		assertEquals("navigation_from_wishList", add.getAction());
		// "avatars" holds the child count.
		assertEquals(9, prefs().getInt("avatars", 0));
		kid("Kid10");
		WishList full = open();
		// A tenth child moves the add button to index 11, and it now refuses.
		avatar(full, 11).performClick();
		assertNull(shadowOf(full).getNextStartedActivity());
		assertTrue(alert().startsWith("Limit exceeds"));
	}

	@Test
	public void itemDetailShowsInfoCountsAndReviews() throws Exception {
		WishList wl = detail();
		String s = shown(wl);
		// The price spans two TextViews, the pounds and the pence.
		assertTrue(s, s.contains("Zoomers Mega Marble Run|  (4.0)|£34|.99|"));
		assertTrue(s, s.contains("Product Code:    |411004|") && s.contains("Batteries:     2 x AA, not included|"));
		// The counts are checked against bounds rather than exact values.
		assertTrue(number(wl, R.id.txtViewCount) > 402 && number(wl, R.id.txtLikeCount) >= 57);
		assertFalse(s.contains("Endless fun"));
		// Clicks each touchable TextView with id 52 to bring up the reviews hidden before.
		for (View v : wl.getWindow().getDecorView().getTouchables()) if (v.getId() == 52 && v instanceof TextView) v.performClick();
		s = shown(wl);
		assertTrue(s, s.contains("Endless fun, though the marbles get everywhere.|Best present this Christmas.|Some pieces are a bit fiddly.|"));
	}

	@Test
	public void itemDetailListsStoresOfTheCountry() throws Exception {
		WishList wl = detail();
		// A bare View with the link's id is given straight to onClick, so no layout lookup is
		// needed.
		View link = new View(wl);
		link.setId(82); // "Check availability in stores"
		wl.onClick(link);
		TestShop.waitFor(() -> shown(wl).contains("Obnero Brent Cross|"));
		String s = shown(wl);
		assertTrue(s, s.contains("Obnero Brent Cross|Obnero Trafford|Obnero Belfast|") && !s.contains("Liffey"));
	}

	@Test
	public void itemDetailAddsToBasketOnce() throws Exception {
		WishList wl = detail();
		wl.findViewById(R.id.IMG_ADD_TO_BASKET).performClick();
		assertEquals("Product Added to Basket", ShadowToast.getTextOfLatestToast());
		// The local basket holds one row, for this article with count 1, and the badge shows that
		// count.
		assertEquals("[{article_id=411004, count=1}]", ObneroBasketData.sharedInstance(wl).getArticleDetails().toString());
		TextView badge = (TextView) wl.findViewById(R.id.TXT_ACTBR_basket_Count);
		assertTrue(badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("1"));
		wl.findViewById(R.id.IMG_ADD_TO_BASKET).performClick();
		// A second tap adds nothing and only alerts.
		assertEquals("Selected item is previously added in basket", alert());
		assertEquals(1, ObneroBasketData.sharedInstance(wl).getTotalArticleCount());
	}

	@Test
	public void itemDetailEmailsTheProduct() throws Exception {
		login();
		WishList wl = detail();
		wl.findViewById(R.id.IMG_EMAIL_A_SINGLE_PRODUCT).performClick();
		Dialog mail = ShadowDialog.getLatestDialog();
		((EditText) mail.findViewById(R.id.EDT_emlsnd_address)).setText("uncle@obnero.example");
		mail.findViewById(R.id.BTN_emlsnd_alert_snd).performClick();
		TestShop.waitFor(() -> alert().contains("The email will be sent to uncle@obnero.example"));
	}

	@Test
	public void itemDetailBuysTheOneItem() throws Exception {
		WishList wl = detail();
		wl.findViewById(R.id.BTN_Buy_single_product).performClick();
		TestShop.waitFor(() -> shadowOf(wl).peekNextStartedActivity() != null);
		Intent web = shadowOf(wl).getNextStartedActivity();
		assertEquals(BuyNowWeb.class.getName(), web.getComponent().getClassName());
		String html = web.getStringExtra("htmlContent");
		// The single buy carries only this article, not Mia's other wish 411003.
		assertTrue(html, html.contains("<td>411004</td><td>Zoomers Mega Marble Run</td><td>1</td>") && !html.contains("411003"));
	}

	@Test
	public void itemDetailPlaysTheVideo() throws Exception {
		WishList wl = detail();
		// Touching the second child of view 84 starts the video player with the article's video
		// address.
		touch(((ViewGroup) wl.findViewById(84)).getChildAt(1));
		Intent play = shadowOf(wl).getNextStartedActivity();
		assertEquals(VideoViewClass.class.getName(), play.getComponent().getClassName());
		assertEquals(Constants.URLs.SERVER + "video/411004.mp4", play.getStringExtra("video"));
		// Opening the player confirms it gives that address to its VideoView and starts playback.
		VideoViewClass player = Robolectric.buildActivity(VideoViewClass.class, play).setup().get();
		VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(play.getStringExtra("video"), shadowOf(video).getVideoURIString());
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
	}

	@Test
	public void youTubeScreenLoadsTheVideoPage() {
		String page = Constants.URLs.SERVER + "embed/dQw4w9WgXcQ";
		// The "videoID" extra holds the full page address, which the screen's WebView must load as
		// given.
		YouTubeActivity yt = Robolectric.buildActivity(YouTubeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), YouTubeActivity.class).putExtra("videoID", page)).setup().get();
		WebView web = (WebView) ((ViewGroup) yt.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
	}
}
