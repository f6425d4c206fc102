/*
 * Shows the terms and conditions page in a layout built in code: a black title bar with a back
 * button above a WebView that loads the address stored under "terms_condition" in the "backup_key"
 * preferences. When the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity
 * finishes at once and builds no views. Text sizing, the typeface and screen tracking come from
 * fields and methods of the ActivityManager superclass.
 */
package com.lorvimex.obnero;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TermsConditions extends ActivityManager {
	private ImageView dots;
	private TextView txtTermsConditions;
	private RelativeLayout topLayout;
	private LinearLayout dotLayout;
	private SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A bitwise test on the intent flags, so any other flags set alongside this one do not
		// matter.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {
			LinearLayout mainLayout = new LinearLayout(getApplicationContext());
			mainLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
			mainLayout.setOrientation(LinearLayout.VERTICAL);
			setContentView(mainLayout);
			addScreenView(this, "Terms & Conditions Screen");

			// Private preferences file from which the page address is read each time the screen is
			// created.
			prefs = getSharedPreferences("backup_key", MODE_PRIVATE);
			// top layout where header part is placed
			topLayout = new RelativeLayout(this);
			RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			topLayout.setLayoutParams(topLayoutParams);
			topLayout.setBackgroundColor(Color.BLACK);
			// Fixed id for the title bar container.
			topLayout.setId(20);
			topLayout.setOnClickListener(new OnClickListener() { // to restrict the back layout click
				@Override
				public void onClick(View v) {
					System.out.println("top layout clicked");
				}
			});
			mainLayout.addView(topLayout);

			LayoutInflater inflaterTop = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated against topLayout so that its layout params apply, but not attached,
			// because the next line adds it explicitly.
			View TopView = inflaterTop.inflate(R.layout.layout_top_back, topLayout,false);
			topLayout.addView(TopView);
			txtTermsConditions = (TextView) TopView.findViewById(R.id.TXT_Top_topic);

			ImageView aBackIMG = (ImageView) TopView.findViewById(R.id.reg_top_imgBack);
			aBackIMG.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});

			txtTermsConditions.setText("Terms and Conditions");
			txtTermsConditions.setGravity(Gravity.CENTER);
			// Picks the size by device class: 16 on phones, 14 on other devices under 8.5 inches
			// diagonal and 18 otherwise, each passed through setTextPixel.
			txtTermsConditions.setTextSize(isPhoneBuild ? setTextPixel(txtTermsConditions, 16)
					: diagonalInches < 8.5 ? setTextPixel(txtTermsConditions, 14)
					: setTextPixel(txtTermsConditions, 18));
			txtTermsConditions.setTypeface(tfOpensans);
			txtTermsConditions.setTextColor(Color.WHITE);

			WebView view = new WebView(getApplicationContext());
			view.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

			WebViewClient client = new WebViewClient();
			// With a plain WebViewClient set, links followed from the loaded page open inside this
			// WebView instead of being handed to another app.
			view.setWebViewClient(client);

			System.out.println("terms url------->"+prefs.getString("terms_condition", ""));
			view.loadUrl(prefs.getString("terms_condition", ""));
			mainLayout.addView(view);
		}
	}

}
