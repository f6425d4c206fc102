/*
 * Registration screens are driven under Robolectric against the TestShop server, which starts once
 * and is shared by all three tests. Each test opens a screen with an email extra and waits for its
 * data to load. It then fills private EditText fields by reflection, chooses entries from
 * AlertDialog pickers, taps save and compares the alert text. A successful registration is
 * confirmed by logging in on the server and reading the account's StoreId. Fresh emails keep runs
 * from clashing, while the refusal test depends on an address the server already holds.
 */
package com.lorvimex.obnero;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	@BeforeClass
	public static void server() {
		// Started once for the class, so every test talks to the same server and its accounts.
		TestShop.start();
	}

	/** Opened as LoginActivity's sign-up button opens it: EMAIL_ID in the extras. */
	private static <T extends Activity> T open(Class<T> screen, String email) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("EMAIL_ID", email);
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// setup() returns before the screen's private "list" field is filled, so later steps wait
		// here until it holds entries.
		TestShop.waitFor(() -> !((List<?>) field(activity, "list")).isEmpty());
		return activity;
	}

	/**
	 * getDeclaredField only sees fields declared on the runtime class itself, so an inherited
	 * field is not found; any reflection failure becomes an AssertionError that fails the test.
	 */
	private static Object field(Object o, String name) {
		try {
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Arguments alternate field name and text, e.g. ("name", "Ann"); an odd count throws on the
	 * missing last value, and a named field that is not an EditText throws ClassCastException.
	 */
	private static void fill(Activity a, String... pairs) {
		for (int i = 0; i < pairs.length; i += 2) {
			((EditText) field(a, pairs[i])).setText(pairs[i + 1]);
		}
	}

	/** Taps the picker field and chooses the entry shown with the text. */
	private static void pick(View field, String text) {
		field.performClick();
		// Relies on the click having just shown a dialog; otherwise an older dialog would be
		// searched.
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter rows = picker.getListView().getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			// Exact, case-sensitive match on each row's text; rows are assumed to be TextViews.
			if (((TextView) rows.getView(i, null, null)).getText().toString().equals(text)) {
				shadowOf(picker).clickOnItem(i);
				return;
			}
		}
		throw new AssertionError(text + " is not offered");
	}

	/** Fills everything but the country, county and postcode, then taps "Save account details". */
	private static String save(Activity a, String password, String repeat) {
		// The second password argument goes into OldPassword, which serves as the repeat field
		// here; every call re-fills all these fields, so earlier calls don't leak text.
		fill(a, "newPassword", password, "OldPassword", repeat, "name", "Ann", "surName", "Lee",
				"firstEdit", "1 Main Street", "secondEdit", "Town", "mobile", "0871234567");
		a.findViewById(69).performClick();
		// Blocks until an alert appears and returns its message, so callers compare exact wording.
		return Accounts.awaitAlert();
	}

	private static JSONObject loginOnServer(String email, String password) throws Exception {
		// The login reply's "data" object describes the account, including the StoreId the tests
		// check.
		return Accounts.post("live/login", "username", email, "password", password).getJSONObject("data");
	}

	@Test
	public void phoneRegistrationPicksIrelandAndACountyAndRegisters() throws Exception {
		// A new address each run keeps the server from answering "Account already exists".
		String email = Accounts.freshEmail();
		Registration reg = open(Registration.class, email);
		assertEquals(email, ((EditText) field(reg, "emailId")).getText().toString());
		pick(reg.findViewById(112), "Ireland");
		assertEquals(View.GONE, ((View) field(reg, "postCodeRow")).getVisibility());
		// Choosing Ireland hides the postcode row and loads counties from the server, so the
		// county picker is only opened once that list has entries.
		TestShop.waitFor(() -> !((List<?>) field(reg, "countyList")).isEmpty());
		pick((View) field(reg, "county"), "Cork");
		reg.findViewById(99).performClick();
		// After tapping view 99, country_code in backup_key reads 1, matching StoreId "1" on the
		// registered account.
		assertEquals(1, reg.getSharedPreferences("backup_key", Context.MODE_PRIVATE).getInt("country_code", 0));

		assertEquals("Thanks for registering with us", save(reg, "pw1234", "pw1234"));
		JSONObject account = loginOnServer(email, "pw1234");
		assertEquals("1", account.getString("StoreId"));
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void tabletRegistrationPicksTheUkWithAPostcodeAndRegisters() throws Exception {
		String email = Accounts.freshEmail();
		RegistrationTablet reg = open(RegistrationTablet.class, email);
		assertEquals(email, ((EditText) field(reg, "emailId")).getText().toString());
		reg.findViewById(99).performClick();
		reg.findViewById(98).performClick();
		// Tapping 99 then 98 leaves country_code at 2, matching StoreId "2" after registering.
		assertEquals(2, reg.getSharedPreferences("backup_key", Context.MODE_PRIVATE).getInt("country_code", 0));
		pick(reg.findViewById(112), "United Kingdom");
		assertEquals(View.VISIBLE, ((View) field(reg, "postCodeRow")).getVisibility());
		// With the postcode row visible, the county is typed text here rather than a picker
		// choice.
		fill(reg, "postCode", "NW4 3FP", "county", "Greater London");

		assertEquals("Thanks for registering with us", save(reg, "pw1234", "pw1234"));
		assertEquals("2", loginOnServer(email, "pw1234").getString("StoreId"));
	}

	@Test
	public void registerRefusesTakenAddressesMismatchedPasswordsAndMissingFields() {
		Registration reg = open(Registration.class, "demo@obnero.example");
		pick(reg.findViewById(112), "United Kingdom");
		// Order matters: the postcode and county are still empty, then the passwords are blank,
		// then they differ; only a complete, matching form reaches the server, which rejects the
		// known address.
		assertEquals("Please fill all mandatory fields", save(reg, "pw1234", "pw1234"));
		fill(reg, "postCode", "NW4 3FP", "county", "Greater London");
		assertEquals("Please fill all mandatory fields", save(reg, "", ""));
		assertEquals("Does not match password fields", save(reg, "pw1234", "pw9999"));
		assertEquals("Account already exists", save(reg, "pw1234", "pw1234"));
	}
}
