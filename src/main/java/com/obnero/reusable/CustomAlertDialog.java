/*
 * Shows a dialog built from a custom layout with a title, a message, an optional icon and one
 * button that dismisses it. setCancelable(false) stops the back key from closing it, so in this
 * code the button's listener is the only way it is dismissed.
 */
package com.obnero.reusable;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvimex.obnero.R;

public class CustomAlertDialog {

	Context myContext;
	public CustomAlertDialog(Context aContext) {

		myContext = aContext;
	}

	public void showAlert(String aTitleString, String aMessageString,
			int aResId, boolean aImageStatus, String aButtonTxt) {

		final Dialog aDialog = new Dialog(myContext);
		aDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		aDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		aDialog.setContentView(R.layout.layout_alert_box);
		aDialog.setCancelable(false);

		TextView aAlertTitle = (TextView) aDialog
				.findViewById(R.id.TXT_alert_title);
		ImageView aLogoImg = (ImageView) aDialog
				.findViewById(R.id.IMG_alert_title);
		TextView aAlertMessage = (TextView) aDialog
				.findViewById(R.id.TXT_alert_message);

		// The icon appears only when aImageStatus is true and aResId is non-zero. Otherwise GONE
		// also removes the space it would take.
		if (aImageStatus && aResId != 0) {

			aLogoImg.setImageResource(aResId);
			aLogoImg.setVisibility(View.VISIBLE);
		} else {

			aLogoImg.setVisibility(View.GONE);
		}

		aAlertTitle.setText(aTitleString);
		aAlertMessage.setText(aMessageString);

		aDialog.show();

		Button aButton = (Button) aDialog.findViewById(R.id.BTN_alert);
		// A blank or whitespace-only label keeps the layout's default button text. aButtonTxt must
		// not be null.
		if (!aButtonTxt.trim().toString().equals("")) {

			aButton.setText(aButtonTxt);
		}
		aButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				aDialog.dismiss();
			}
		});
	}
}
