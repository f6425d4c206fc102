/*
 * Runs the tablet settings screen under the "xlarge" qualifier against the shop server started
 * once for the class. It covers the same price and country preferences as the phone screen, and
 * splits the password change into a success test and a refusal test. loggedIn() registers and logs
 * in an account and stores its userid and SessionKey before the screen opens, and changePassword()
 * fills the three boxes and returns the alert.
 */
package com.lorvimex.obnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The xlarge qualifier applies to every test in the class, so the tablet layout and its views are
 * inflated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge")
public class SettingsTabletTest {

	@BeforeClass
	public static void server() {
		TestShop.start();
	}

	/**
	 * Same preferences file the screen writes; Robolectric gives each test a fresh one.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("backup_key", Context.MODE_PRIVATE);

	/** Opened as the side menu opens it: new Intent(this, SettingsTablet.class). */
	private SettingsTablet open() {
		// setup() resumes the activity so its views and click listeners exist before the lookups.
		return Robolectric.buildActivity(SettingsTablet.class, new Intent(RuntimeEnvironment.getApplication(), SettingsTablet.class)).setup().get();
	}

	/** Logs a fresh account in on the server and keeps its session as LoginActivity does. */
	private String loggedIn(String password) throws Exception {
		String email = Accounts.freshEmail(), userId = Accounts.register(email, password);
		// The session key comes from the server's real login reply, so the screen's later password
		// request runs with a key the server knows.
		String key = Accounts.post("live/login", "username", email, "password", password).getJSONObject("data").getString("SessionKey");
		// commit() writes synchronously, so the values are there when open() creates the screen.
		prefs.edit().putString("userid", userId).putString("SessionKey", key).commit();
		return email;
	}

	/** Taps Change, types the three password boxes and taps Confirm; returns the alert shown. */
	private String changePassword(SettingsTablet settings, String old, String fresh, String repeat) {
		View button = settings.findViewById(95);
		// A refused change can leave the button reading "Confirm"; tapping it then would submit,
		// so it is tapped only to open the boxes.
		if (!"Confirm".equals(((TextView) button).getText().toString())) {
			button.performClick();
		}
		ViewGroup column = (ViewGroup) button.getParent(); // old, new, repeat, then the button
		String[] texts = {old, fresh, repeat};
		for (int i = 0; i < 3; i++) {
			// Each box must already be visible, which checks that the first tap opened all three
			// before typing.
			assertEquals(View.VISIBLE, column.getChildAt(i).getVisibility());
			((EditText) column.getChildAt(i)).setText(texts[i]);
		}
		// This tap submits; the reply is read as the latest alert.
		button.performClick();
		return Accounts.awaitAlert();
	}

	@Test
	public void priceAndCountryChoicesAreKept() {
		SettingsTablet settings = open();
		TextView price = (TextView) settings.findViewById(106);
		assertEquals("Hide Price", price.getText().toString());
		// With a default of false, this passes only if the screen itself stored true when it
		// opened.
		assertTrue(prefs.getBoolean("show_hide_price", false));
		price.performClick();
		assertEquals("Show Price", price.getText().toString());
		assertFalse(prefs.getBoolean("show_hide_price", true));

		// 99 stores country code 1 and 98 stores 2; the default of 0 keeps an unwritten key from
		// passing.
		settings.findViewById(99).performClick();
		assertEquals(1, prefs.getInt("country_code", 0));
		settings.findViewById(98).performClick();
		assertEquals(2, prefs.getInt("country_code", 0));
	}

	@Test
	public void changingThePasswordEndsTheSession() throws Exception {
		String email = loggedIn("old123");
		SettingsTablet settings = open();
		assertEquals("Your password has been updated successfully", changePassword(settings, "old123", "new456", "new456"));
		// Success leaves SessionKey as the empty string and the button back at "Change".
		assertEquals("", prefs.getString("SessionKey", null));
		assertEquals("Change", ((TextView) settings.findViewById(95)).getText().toString());
		// The server takes the new password: the login reply's status is "EMSE00".
		assertEquals("EMSE00", Accounts.post("live/login", "username", email, "password", "new456").getString("status"));
	}

	@Test
	public void changePasswordRefusesEmptyMismatchedAndWrongPasswords() throws Exception {
		loggedIn("old123");
		// Key captured before opening, to compare after all three refusals.
		String key = prefs.getString("SessionKey", null);
		SettingsTablet settings = open();
		assertEquals("Please fill all mandatory fields", changePassword(settings, "old123", "", ""));
		assertEquals("Does not match new password fields", changePassword(settings, "old123", "new456", "new789"));
		assertEquals("Authentication failed", changePassword(settings, "wrong", "new456", "new456"));
		// Unchanged key: none of the refusals ended the session.
		assertEquals(key, prefs.getString("SessionKey", null));
	}
}
