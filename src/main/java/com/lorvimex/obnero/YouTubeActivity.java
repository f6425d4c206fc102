package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays a video page, e.g. a YouTube embed address, passed as the extra "videoID", in a WebView
 * that fills the screen.
 */
public class YouTubeActivity extends Activity {

	private WebView web;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		web = new WebView(this);
		web.getSettings().setJavaScriptEnabled(true);
		// The chrome client lets the page play its video; the view client keeps links inside.
		web.setWebChromeClient(new WebChromeClient());
		web.setWebViewClient(new WebViewClient());
		setContentView(web);
		web.loadUrl(getIntent().getStringExtra("videoID"));
	}

	@Override
	protected void onDestroy() {
		// Stops the playing page when the screen closes.
		web.destroy();
		super.onDestroy();
	}
}
