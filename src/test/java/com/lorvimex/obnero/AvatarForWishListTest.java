/*
 * Drives the avatar screen in Robolectric the way the wish list opens it, against the TestShop
 * server started once for the class, then checks what that server holds for the device. Each test
 * writes a fresh ANDROID_ID, so the children the server keeps for one test never show up in
 * another. open waits for the avatar icons to arrive, add runs the pick, name, birthday and Done
 * sequence, and serverKids reads back the device's children for the assertions.
 */
package com.lorvimex.obnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnero.obnero.util.Constants;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AvatarForWishListTest {
	/**
	 * The per-test device id: it is written as ANDROID_ID before each test and sent as device_id
	 * by serverKids, so the screen and the check refer to the same server records.
	 */
	String device;

	@BeforeClass
	public static void server() {
		TestShop.start();
	}

	@Before
	public void device() {
		// System.nanoTime gives a different id for every test, so each test starts with no
		// children on the server.
		device = "avatar-" + System.nanoTime();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
	}

	/** Opens the screen as the wish list does and waits for the avatars from the server. */
	AvatarForWishList open() {
		AvatarForWishList screen = Robolectric.buildActivity(AvatarForWishList.class,
				new Intent(RuntimeEnvironment.getApplication(), AvatarForWishList.class).setAction("navigation_from_wishList")).setup().get();
		// The avatars load from the server asynchronously; without this wait icons would be empty
		// and add's get(avatar) would throw.
		TestShop.waitFor(() -> icons(screen).size() > 0);
		return screen;
	}

	static List<View> icons(AvatarForWishList screen) {
		List<View> out = new ArrayList<>();
		// Only touchable views whose id is 46 count as avatar icons; the first test expects six of
		// them.
		for (View v : screen.getWindow().getDecorView().getTouchables()) if (v.getId() == 46) out.add(v);
		return out;
	}

	/** Picks the avatar, types the name, picks the birthday in the date picker and taps Done. */
	static void add(AvatarForWishList screen, int avatar, String name, boolean withBirthday) {
		icons(screen).get(avatar).performClick();
		// The same name goes into every EditText reachable by forward focus, and an empty name is
		// passed through as is so the validation test can use it.
		for (View v : screen.getWindow().getDecorView().getFocusables(View.FOCUS_FORWARD)) if (v instanceof EditText) ((EditText) v).setText(name);
		if (withBirthday) {
			// Touching view 100 opens the date picker, which is then taken as the latest shown
			// dialog.
			WishListTest.touch(screen.findViewById(100));
			DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
			// DatePickerDialog months are zero-based, so 5 is June, which is the month the first
			// test reads back in the birthday text.
			picker.updateDate(2017, 5, 15);
			picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Lets the picker's result reach the screen before Done is clicked.
			WishListTest.settle();
		}
		screen.findViewById(14).performClick();
	}

	String serverKids() throws Exception {
		// user_id is sent as "0", the same value the first test expects in the stored row.
		return WishListTest.post(Constants.URLs.KIDAVATARS, "device_id", device, "user_id", "0");
	}

	@Test
	public void addsAChildWithNameBirthdayAndAvatar() throws Exception {
		AvatarForWishList screen = open();
		assertEquals(6, icons(screen).size());
		add(screen, 1, "Nina", true);
		assertEquals("15/Jun/2017", ((TextView) screen.findViewById(100)).getText().toString());
		TestShop.waitFor(() -> WishListTest.alert().equals("Avatar  \"Nina\" created"));
		String kids = serverKids();
		// The icon at index 1 is expected to be stored as avatar_id "2", and the picked birthday
		// as year-month-day.
		assertTrue(kids, kids.contains("\"avatar_id\":\"2\",\"user_id\":\"0\",\"name\":\"Nina\",\"dob\":\"2017-06-15\""));
	}

	/** At most ten children: the screen counts those the wish list reported and each one it adds. */
	@Test
	public void addingStopsAtTenChildren() throws Exception {
		// Seeding the count with 9 means the first add makes ten, so the second add must hit the
		// limit.
		WishListTest.prefs().edit().putInt("avatars", 9).commit();
		AvatarForWishList screen = open();
		add(screen, 0, "Tenth", true);
		// Waiting for the first confirmation ensures the count has been raised before the second
		// attempt.
		TestShop.waitFor(() -> WishListTest.alert().contains("created"));
		add(screen, 2, "Eleventh", true);
		assertTrue(WishListTest.alert().startsWith("Limit exceeds"));
		String kids = serverKids();
		assertTrue(kids, kids.contains("Tenth") && !kids.contains("Eleventh"));
	}

	/** Done needs both a name and a birthday. */
	@Test
	public void addNeedsNameAndBirthday() throws Exception {
		AvatarForWishList screen = open();
		add(screen, 0, "Nobirthday", false);
		// A missing birthday and an empty name each give the same message.
		assertEquals("Please fill all mandatory fields", WishListTest.alert());
		add(screen, 0, "", true);
		assertEquals("Please fill all mandatory fields", WishListTest.alert());
		assertTrue(serverKids().contains("EMSE12"));
	}
}
