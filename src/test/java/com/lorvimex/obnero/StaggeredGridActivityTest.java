package com.lorvimex.obnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.obnero.reusable.DataSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The image grid, started directly, showing the shop's product pictures. */
@RunWith(RobolectricTestRunner.class)
public class StaggeredGridActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() {
		TestShop.start();
	}

	private StaggeredGridActivity open() {
		return Robolectric.buildActivity(StaggeredGridActivity.class, new Intent(app, StaggeredGridActivity.class)).setup().get();
	}

	/** The grid's cells on screen, in order: each holds an image and its caption. */
	private static List<View> cells(View v) {
		List<View> out = new ArrayList<View>();
		if (v.getId() == R.id.tv_info) out.add((View) v.getParent());
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			out.addAll(cells(((ViewGroup) v).getChildAt(i)));
		}
		return out;
	}

	/** Waits until every cell shows its picture. */
	private static void loaded(List<View> cells) {
		// Picasso hands its results over in batches, 200 ms apart: the clock has to move on.
		TestShop.waitFor(100, () -> {
			for (View c : cells) {
				if (!(((ImageView) c.findViewById(R.id.img_content)).getDrawable() instanceof BitmapDrawable)) {
					return false;
				}
			}
			return true;
		});
	}

	@Test
	public void gridShowsEachDataSetImageAtItsSizeAlsoAfterATurn() {
		ActivityController<StaggeredGridActivity> turned = Robolectric.buildActivity(StaggeredGridActivity.class,
				new Intent(app, StaggeredGridActivity.class)).setup();
		turned.recreate(); // the grid comes back from the saved data set
		StaggeredGridActivity screen = turned.get();
		StaggeredGridView grid = screen.findViewById(R.id.grid_view);
		DataSet data = new DataSet();
		List<View> cells = cells(grid);
		assertTrue(cells.size() >= 2);
		loaded(cells);
		for (int i = 0; i < cells.size(); i++) {
			assertEquals(i + " : " + data.width[i] + "/" + data.height[i], ((TextView) cells.get(i).findViewById(R.id.tv_info)).getText().toString());
			Drawable image = ((ImageView) cells.get(i).findViewById(R.id.img_content)).getDrawable();
			assertEquals(data.width[i], ((BitmapDrawable) image).getBitmap().getWidth());
			assertEquals(data.height[i], ((BitmapDrawable) image).getBitmap().getHeight());
		}
	}

	/** A finger tapping the view's middle. */
	private static void tap(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		View root = v.getRootView();
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent e = MotionEvent.obtain(t, t + 50, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
			root.dispatchTouchEvent(e);
			e.recycle();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@Test
	public void tappingAnItemSaysWhichAndAddsAHeader() {
		StaggeredGridActivity screen = open();
		StaggeredGridView grid = screen.findViewById(R.id.grid_view);
		loaded(cells(grid)); // the pictures the screen asked for, before the taps
		// Positions count the grid's headers first, as the library's do; each tap adds a header.
		assertEquals(1, grid.getHeaderViewsCount());
		tap(cells(grid).get(1));
		assertEquals("Item Clicked: 2", ShadowToast.getTextOfLatestToast());
		assertEquals(2, grid.getHeaderViewsCount());
		tap(cells(grid).get(3));
		assertEquals("Item Clicked: 5", ShadowToast.getTextOfLatestToast());
		assertEquals(3, grid.getHeaderViewsCount());
	}
}
