package com.obnero.obnero.model;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Borderless progress dialog: a spinning wheel with an optional message under it, on a
 * transparent window. The views are built in code, so no layout resource is needed.
 */
public class ProgressHUD extends Dialog {

	/**
	 * The dialog most recently opened by show(). dismissDialog() closes this one only, so when two
	 * are opened in a row the first stays up unless its own dismiss() is called.
	 */
	private static ProgressHUD lastShown;

	public ProgressHUD(Context context) {
		super(context);
	}

	/**
	 * Opens a new dialog and returns it. An empty or null message shows the wheel alone.
	 * indeterminate sets the wheel's mode. cancelListener may be null.
	 */
	public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate,
			boolean cancelable, OnCancelListener cancelListener) {
		ProgressHUD dialog = new ProgressHUD(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);

		ProgressBar wheel = new ProgressBar(context);
		wheel.setIndeterminate(indeterminate);
		content.addView(wheel);

		TextView text = new TextView(context);
		text.setTextColor(Color.WHITE);
		text.setGravity(Gravity.CENTER);
		if (message == null || message.length() == 0) {
			text.setVisibility(View.GONE);
		} else {
			text.setText(message);
		}
		content.addView(text);

		dialog.setContentView(content);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		lastShown = dialog;
		return dialog;
	}

	/**
	 * Closes the dialog last opened by show(), if it is still showing, and forgets it. A window
	 * that is already gone (its activity finished) is ignored.
	 */
	public static void dismissDialog() {
		try {
			if (lastShown != null && lastShown.isShowing()) {
				lastShown.dismiss();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} finally {
			lastShown = null;
		}
	}
}
