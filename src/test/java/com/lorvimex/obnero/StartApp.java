package com.lorvimex.obnero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Not a test: starts the app as the launcher does and prints each screen it comes to, with its
 * visible text: the splash, the app tour (first launch; it answers Yes, pages through and taps the
 * last page's button) and home, where it stops. Run: {@code mvn -B -ntp test -Dtest=StartApp}.
 * It starts the stand-in server unless {@code -Dobnero.server=http://127.0.0.1:8080/shopapi/v2.1/}
 * names one already running.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		System.out.println("server: " + TestShop.start());
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.lorvimex.obnero", ObneroSplash.class.getName());
		while (intent != null) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(type, intent).setup().get();
			Intent next = settle(screen);
			print(screen);
			if (screen instanceof AppTourActivity) {
				screen.findViewById(R.id.BTN_app_tour_yes).performClick();
				ViewPager pager = screen.findViewById(R.id.pager);
				for (int page = 0; page < pager.getAdapter().getCount(); page++) {
					pager.setCurrentItem(page);
					System.out.println("-- page " + (page + 1) + " of " + pager.getAdapter().getCount());
					print(screen);
				}
				screen.findViewById(R.id.BTN_ok_got_it).performClick();
				next = settle(screen);
			}
			intent = screen instanceof HomeActivity1 ? null : next;
		}
	}

	/**
	 * Runs the main looper as Android would (posts, delayed posts with the clock moved on, replies
	 * of background requests) until the screen starts another, or for 10 s; returns what it started.
	 */
	private static Intent settle(Activity screen) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				return next;
			}
		}
		return null;
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("   " + ((TextView) v).getText().toString().replace('\n', ' '));
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			print(((ViewGroup) v).getChildAt(i));
		}
	}
}
