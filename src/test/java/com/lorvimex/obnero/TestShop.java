package com.lorvimex.obnero;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.obnero.server.ShopServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Test helper: starts the stand-in shop server once for the test JVM and points the app's
 * Constants.URLs at it (before that class is first loaded).
 */
public final class TestShop {

	private TestShop() {
	}

	public static synchronized String start() {
		String url = System.getProperty("obnero.server");
		if (url == null) {
			try {
				url = ShopServer.start(0).baseUrl();
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("obnero.server", url);
		}
		return url;
	}

	/** Runs the main looper until done holds: requests run on real background threads. */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** As waitFor, with the main looper's clock moving stepMs at each turn (animations, delayed posts). */
	public static void waitFor(long stepMs, BooleanSupplier done) {
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
			return done.getAsBoolean();
		});
	}

	/** Keeps the server's settings the way the splash keeps them in "backup_key". */
	public static void keepSettings(Context app) throws Exception {
		JSONArray settings = Accounts.post("settings").getJSONArray("data");
		SharedPreferences.Editor edit = app.getSharedPreferences("backup_key", Context.MODE_PRIVATE).edit();
		for (int i = 0; i < settings.length(); i++) {
			JSONObject s = settings.getJSONObject(i);
			if (s.getString("name").equals("banner_animation_interval")) {
				edit.putInt(s.getString("name"), s.getInt("value"));
			} else {
				edit.putString(s.getString("name"), s.getString("value"));
			}
		}
		edit.commit();
	}
}
