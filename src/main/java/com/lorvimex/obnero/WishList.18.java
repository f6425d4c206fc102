/*
 * Declares a class that handles view clicks and touches, with a nested gesture listener that
 * consumes down and double-tap events but leaves fling and raw touch events unhandled.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.etsy.android.grid.util.DynamicHeightImageView;

@SuppressLint({"HandlerLeak", "RtlHardcoded", "SimpleDateFormat", "InflateParams", "ShowToast"})
public class WishList extends ActivityManager implements View.OnClickListener,View.OnTouchListener {

	private TextView txtTitle;

	private class GestureListener  extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener
	{

		/**
		 * Returning true here lets GestureDetector keep tracking the gesture, so it can later
		 * detect taps and flings.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			System.out.println("down");
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// The base implementation returns false, so flings are reported as not handled.
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning false leaves the touch unconsumed, so the view's other handling still
			// receives it.
			return false;
		}

	}
}
