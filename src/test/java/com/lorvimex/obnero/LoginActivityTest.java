/*
 * Drives the login screen under Robolectric against a shop server started once per class. Each
 * test types into the email and password fields, presses a button, and then checks the alert
 * shown, the "backup_key" SharedPreferences or the activity started next. Tests that reach the
 * server run the main looper through TestShop.waitFor or Accounts.awaitAlert until the reply
 * shows. The screen and the tests share the preferences file and the basket singleton, so the
 * session, the wish flags and the basket lines the screen writes are read back from them.
 */
package com.lorvimex.obnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;

import com.obnero.obnero.dao.ObneroBasketData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@BeforeClass
	public static void server() {
		// Runs once, before the first test of the class, so every request made by the tests finds
		// the server up.
		TestShop.start();
	}

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * This is the file the screen writes its session into; the tests read userid, SessionKey,
	 * isSync, wishCount and tickForList back from it.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("backup_key", Context.MODE_PRIVATE);

	/** Opened as its callers open it: navigateTo(this, LoginActivity.class), no extras. */
	private LoginActivity open() {
		Intent intent = new Intent(app, LoginActivity.class).setFlags(Intent.FLAG_FROM_BACKGROUND);
		// setup() takes the activity through create, start and resume, so its views are laid out
		// and clickable when it returns.
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	/**
	 * Both fields are always written, so an empty string clears whatever an earlier step in the
	 * same test typed.
	 */
	private void type(LoginActivity login, String email, String password) {
		((EditText) login.findViewById(R.id.EDT_login_email)).setText(email);
		((EditText) login.findViewById(R.id.EDT_login_password)).setText(password);
	}

	@Test
	public void loginKeepsTheSessionSyncsLocalWishesAndLoadsTheBasket() throws Exception {
		// A fresh address keeps this account apart from those made by other tests; userId is the
		// value the screen must later store.
		String email = Accounts.freshEmail(), userId = Accounts.register(email, "secret1");
		// Logging in directly first yields a session key, used to put two of article 411004 into
		// the server-side basket that the screen's own login should later bring down.
		String key = Accounts.post("live/login", "username", email, "password", "secret1").getJSONObject("data").getString("SessionKey");
		Accounts.post("live/basket", "data", "{\"session_key\":\"" + key + "\",\"Items\":[{\"ProductId\":\"411004\",\"Qty\":\"2\"}]}");
		// A wish kept on this device before logging in.
		String device = "login-device-" + System.nanoTime();
		// A unique ANDROID_ID gives the device a new wish list, so the single wish added below is
		// the only one there to sync.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, device);
		String kid = Accounts.post("user_avatars", "device_id", device, "name", "Mia").getJSONObject("data").getString("kid_id");
		Accounts.post("wishlist/add", "device_id", device, "kid_id", kid, "article_id", "412001");
		// Seeds the local wish count, which is still expected to read 1 after syncing.
		prefs.edit().putInt("wishCount", 1).commit();

		LoginActivity login = open();
		type(login, email, "secret1");
		login.findViewById(R.id.BTN_Login_login).performClick();
		// The login reply arrives asynchronously, so the looper runs until the dialog with a
		// cancel button appears; that dialog is the sync question checked next.
		TestShop.waitFor(() -> Accounts.showing(R.id.BTN_alert_cancel) != null);
		Dialog sync = Accounts.showing(R.id.BTN_alert_cancel);
		assertEquals("Would you like to sync wishlist in your device to account", Accounts.alert());
		sync.findViewById(R.id.BTN_alert_ok).performClick();
		// The asserts below run only after the screen finishes, which happens once its post-login
		// work is done.
		TestShop.waitFor(login::isFinishing);

		assertEquals(userId, prefs.getString("userid", null));
		assertFalse(prefs.getString("SessionKey", "").isEmpty());
		assertEquals(1, prefs.getInt("isSync", 0));
		assertEquals(1, prefs.getInt("wishCount", 0));
		// isSync 1 and a tick list holding 412001 show that the device's wish was moved to the
		// account.
		assertTrue(prefs.getString("tickForList", "").contains("412001"));
		List<HashMap<String, String>> basket = ObneroBasketData.sharedInstance(app).getArticleDetails();
		// Exactly one local basket line is expected: the server line posted above, article 411004
		// with count "2".
		assertEquals(1, basket.size());
		assertEquals("411004", basket.get(0).get("article_id"));
		assertEquals("2", basket.get(0).get("count"));
	}

	@Test
	public void loginRefusesEmptyMalformedAndWrongCredentials() {
		LoginActivity login = open();
		type(login, "", "");
		login.findViewById(R.id.BTN_Login_login).performClick();
		// Each bad case must show its own alert, and none may store a session.
		assertEquals("Email and Password should not be empty", Accounts.awaitAlert());

		// The address has no @, so it fails the format check.
		type(login, "demo.obnero.example", "toys1234");
		login.findViewById(R.id.BTN_Login_login).performClick();
		assertEquals("Enter Valid Email Id", Accounts.awaitAlert());

		// A well-formed address with the wrong password gets the rejection message instead.
		type(login, "demo@obnero.example", "wrong");
		login.findViewById(R.id.BTN_Login_login).performClick();
		assertEquals("Invalid user name / Password", Accounts.awaitAlert());
		assertNull(prefs.getString("userid", null));
		// After a failed login, SessionKey is expected to be an empty string rather than absent,
		// and the screen stays open.
		assertEquals("", prefs.getString("SessionKey", null));
		assertFalse(login.isFinishing());
	}

	@Test
	public void forgotPasswordMailsTheAccountAndRefusesAnUnknownAddress() {
		LoginActivity login = open();
		// Forgot password reads only the email field: a known address gets the mail notice.
		type(login, "demo@obnero.example", "");
		login.findViewById(R.id.BTN_Login_forget).performClick();
		assertEquals("Check your mail", Accounts.awaitAlert());
		// A freshly made address that was never registered is refused.
		type(login, Accounts.freshEmail(), "");
		login.findViewById(R.id.BTN_Login_forget).performClick();
		assertEquals("Invalid email address", Accounts.awaitAlert());
	}

	@Test
	public void theBackgroundPictureLoads() throws Exception {
		// The settings reply the splash would keep is stored before the screen opens. The test
		// then waits for the background ImageView to get a drawable and checks that no toast was
		// raised.
		TestShop.keepSettings(app);
		LoginActivity login = open();
		TestShop.waitFor(() -> ((ImageView) login.findViewById(R.id.IMG_bckgrnd)).getDrawable() != null);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void guestContinuesWithoutAnAccount() {
		LoginActivity login = open();
		// isFinishing is asserted straight after the click with no wait, so the guest path
		// finishes at once. It sets basket_user_status to false and leaves userid unset.
		login.findViewById(R.id.BTN_Login_dont_signup).performClick();
		assertTrue(login.isFinishing());
		assertFalse(prefs.getBoolean("basket_user_status", true));
		assertNull(prefs.getString("userid", null));
	}

	@Test
	public void signUpOpensThePhoneOrTabletRegistrationWithTheEmail() {
		LoginActivity phone = open();
		type(phone, "new@obnero.example", "");
		// On the default configuration the press opens Registration and passes the typed address
		// in EMAIL_ID.
		phone.findViewById(R.id.BTN_Login_signup).performClick();
		Intent next = shadowOf(phone).getNextStartedActivity();
		assertEquals(Registration.class.getName(), next.getComponent().getClassName());
		assertEquals("new@obnero.example", next.getStringExtra("EMAIL_ID"));

		// The xlarge qualifier applies only to activities built after this line, so the same press
		// on the second screen must open RegistrationTablet.
		RuntimeEnvironment.setQualifiers("xlarge");
		LoginActivity tablet = open();
		type(tablet, "new@obnero.example", "");
		tablet.findViewById(R.id.BTN_Login_signup).performClick();
		next = shadowOf(tablet).getNextStartedActivity();
		assertEquals(RegistrationTablet.class.getName(), next.getComponent().getClassName());
		assertEquals("new@obnero.example", next.getStringExtra("EMAIL_ID"));
	}
}
