/*
 * Drives the phone settings screen in Robolectric against the shop server that TestShop starts
 * once for the class. The tests check four things: price and country taps are stored in the
 * "backup_key" preferences, a one-column choice is saved and applied to a product list already
 * open, each change-password refusal is reported with the session key kept until success, and
 * editing the account builds country and county pickers. Each test opens a fresh SettingsPhone
 * through open(); prefs reads, and for logged-in cases seeds, the same preferences file the screen
 * uses.
 */
package com.lorvimex.obnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Phone settings, opened as the list screen's side menu opens them: new Intent(this, SettingsPhone.class). */
@RunWith(RobolectricTestRunner.class)
public class SettingsPhoneTest {

	@BeforeClass
	public static void server() {
		// Runs once before any test in the class, so the server is up before open() and the
		// Accounts calls reach it.
		TestShop.start();
	}

	/**
	 * Tests seed userid and SessionKey here before open(), so the screen starts as it would for a
	 * logged-in user.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("backup_key", Context.MODE_PRIVATE);

	private SettingsPhone open() {
		// setup() takes the activity through create, start and resume, so its views and click
		// listeners exist before any findViewById call.
		return Robolectric.buildActivity(SettingsPhone.class, new Intent(RuntimeEnvironment.getApplication(), SettingsPhone.class)).setup().get();
	}

	/** Taps Change, types old, new and repeat into the boxes it shows above it, taps Confirm; returns the alert shown. */
	private String changePassword(SettingsPhone settings, String... texts) {
		// View 95 is the button whose label switches between "Change" and "Confirm"; the three
		// password boxes are the first three children of its parent.
		View button = settings.findViewById(95);
		// After a refused change the button can still read "Confirm", and tapping it then would
		// submit, so it is tapped here only to open the boxes.
		if (!"Confirm".equals(((TextView) button).getText().toString())) {
			button.performClick();
		}
		// Children 0, 1 and 2 take old, new and repeat in that order; texts needs at least three
		// values or the index throws.
		for (int i = 0; i < 3; i++) {
			((EditText) ((ViewGroup) button.getParent()).getChildAt(i)).setText(texts[i]);
		}
		button.performClick();
		// Returns the alert text the screen shows after the submit, which is either a refusal or
		// the success message.
		return Accounts.awaitAlert();
	}

	@Test
	public void priceAndCountryChoicesAreKept() {
		SettingsPhone settings = open();
		TextView price = (TextView) settings.findViewById(106);
		// The label starts as "Hide Price"; one tap flips it and stores false, and the default of
		// true makes a missing key fail the check.
		assertEquals("Hide Price", price.getText().toString());
		price.performClick();
		assertEquals("Show Price", price.getText().toString());
		assertFalse(prefs.getBoolean("show_hide_price", true));

		settings.findViewById(99).performClick(); // Republic of Ireland
		// The default of 0 means only a value the tap wrote can pass; 99 stores 1, then 98 stores
		// 2.
		assertEquals(1, prefs.getInt("country_code", 0));
		settings.findViewById(98).performClick(); // United Kingdom
		assertEquals(2, prefs.getInt("country_code", 0));
	}

	@Test
	public void oneColumnIsKeptAndShownByTheOpenList() throws Exception {
		// The list screen is opened and filled with its 5 products first, because the column
		// choice is checked on MainActivityPhone.mGridView.
		MainActivityPhoneTest.keepSplashAndHome();
		ActivityController<MainActivityPhone> list = Robolectric.buildActivity(MainActivityPhone.class, MainActivityPhoneTest.listIntent("DEFAULT_CAT", "1", "VIEWABLE_DET", "0")).setup();
		TestShop.waitFor(() -> MainActivityPhone.myArticles.size() == 5);
		open();
		assertTrue(SettingsPhone.twoColumn.isChecked()); // two columns until chosen otherwise
		// A single ACTION_DOWN at (1,1) is enough: the preference and the other button change
		// without an up event or a performClick.
		SettingsPhone.oneColumn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(1, prefs.getInt("column_count", 0));
		assertFalse(SettingsPhone.twoColumn.isChecked());
		ListView grid = MainActivityPhone.mGridView;
		// Adapter count minus header and footer rows leaves the product rows; 5 products giving 5
		// rows means one product per row.
		assertEquals(5, grid.getAdapter().getCount() - grid.getHeaderViewsCount() - grid.getFooterViewsCount()); // a row a product
		// Ends the list activity's lifecycle so it does not stay resumed after this test.
		list.pause().stop().destroy();
	}

	@Test
	public void changingThePasswordEndsTheSession() throws Exception {
		// Registers a new account and logs it in on the server, so the stored SessionKey is one
		// the server issued.
		String email = Accounts.freshEmail(), userId = Accounts.register(email, "old123");
		String key = Accounts.post("live/login", "username", email, "password", "old123").getJSONObject("data").getString("SessionKey");
		prefs.edit().putString("userid", userId).putString("SessionKey", key).commit();
		SettingsPhone settings = open();
		// The refusals run in order: empty new boxes, a mismatched repeat, then a wrong old
		// password; the first two differ only in the typed boxes.
		assertEquals("Please fill all mandatory fields", changePassword(settings, "old123", "", ""));
		assertEquals("Does not match new password fields", changePassword(settings, "old123", "new456", "new789"));
		assertEquals("Authentication failed", changePassword(settings, "wrong", "new456", "new456"));
		// None of the three refusals touched the stored session key.
		assertEquals(key, prefs.getString("SessionKey", null));
		assertEquals("Your password has been updated successfully", changePassword(settings, "old123", "new456", "new456"));
		// Success sets SessionKey to the empty string, not removes it, since the null default
		// would show a removal.
		assertEquals("", prefs.getString("SessionKey", null));
		// After success the button is back to "Change", so a later call to changePassword would
		// tap it open again.
		assertEquals("Change", ((TextView) settings.findViewById(95)).getText().toString());
		// Logging in with the new password now gives status "EMSE00".
		assertEquals("EMSE00", Accounts.post("live/login", "username", email, "password", "new456").getString("status"));
	}

	@Test
	public void editingTheAccountMakesCountryAndCountyPickers() {
		prefs.edit().putString("userid", "1").commit(); // the password boxes it clears are built for a logged-in user
		SettingsPhone settings = open();
		// View 94 opens a dialog; its first EditText gets a password, then view 96 in the dialog
		// is tapped.
		settings.findViewById(94).performClick(); // (edit)
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) MainActivityPhoneTest.find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText("secret");
		dialog.findViewById(96).performClick();
		View root = settings.getWindow().getDecorView();
		View country = MainActivityPhoneTest.find(root, v -> v instanceof TextView && "Enter your country".equals(String.valueOf(((TextView) v).getHint())));
		View county = MainActivityPhoneTest.find(root, v -> v instanceof TextView && "Enter your county".equals(String.valueOf(((TextView) v).getHint())));
		// The pickers are found by hint text, then their ids are checked to be 107 and 108.
		assertEquals(107, country.getId());
		assertEquals(108, county.getId());
		assertTrue(county.performClick()); // asks for the counties
	}
}
