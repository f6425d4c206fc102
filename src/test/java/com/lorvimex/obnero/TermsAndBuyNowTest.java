/*
 * Checks two web screens under Robolectric against the shop server, which the class starts before
 * any test. TermsConditions must load the terms address that the settings reply stores in the
 * "backup_key" preferences. BuyNowWeb must post the basket's session key to the basket address,
 * and that key must then bring up a basket holding the ordered product. The second test swaps in a
 * WebView shadow that records the post, and reads the post back from that shadow.
 */
package com.lorvimex.obnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obnero.obnero.common.HttpRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TermsAndBuyNowTest {

	@BeforeClass
	public static void server() {
		// Runs once before either test, so the settings and basket requests below have a server to
		// reach.
		TestShop.start();
	}

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Walks the tree depth first and returns the first WebView found in child order, or null when
	 * the tree holds none.
	 */
	private static WebView webView(View v) {
		if (v instanceof WebView) {
			return (WebView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				WebView w = webView(((ViewGroup) v).getChildAt(i));
				if (w != null) {
					return w;
				}
			}
		}
		return null;
	}

	@Test
	public void termsShowTheAddressKeptFromSettings() throws Exception {
		// Kept as the splash keeps it: the "terms_condition" row of the settings reply.
		TestShop.keepSettings(app);
		// The expected address is read back from the same file and key rather than written out, so
		// the check follows whatever the settings reply holds. A missing row gives null.
		String terms = app.getSharedPreferences("backup_key", Context.MODE_PRIVATE).getString("terms_condition", null);

		// setup() takes the activity through create, start and resume, so its WebView has been
		// told what to load before the assertion runs.
		TermsConditions screen = Robolectric.buildActivity(TermsConditions.class, new Intent(app, TermsConditions.class)).setup().get();
		assertEquals(terms, shadowOf(webView(screen.getWindow().getDecorView())).getLastLoadedUrl());
	}

	@Test
	@Config(shadows = PostingWebView.class)
	public void buyNowPostsTheSessionKeyToTheBasketPage() throws Exception {
		// What a screen's BUY_FOR_NOW request gives it: the basket address and its session key.
		JSONObject basket = Accounts.post("live/basket", "data",
				"{\"session_key\":\"\",\"StoreId\":2,\"Items\":[{\"ProductId\":\"411001\",\"Qty\":1}]}").getJSONObject("data");
		// These are the three extras the test gives BuyNowWeb. The page content is a bare
		// document, because only the post matters here.
		Intent intent = new Intent(app, BuyNowWeb.class)
				.putExtra("htmlContent", "<html></html>")
				.putExtra("basketSessionKey", basket.getString("SessionKey"))
				.putExtra("basketUrl", basket.getString("basket_url"));
		BuyNowWeb screen = Robolectric.buildActivity(BuyNowWeb.class, intent).setup().get();
		// Shadow.extract yields the recording shadow only because of the @Config shadows entry on
		// this test.
		PostingWebView web = Shadow.extract(webView(screen.getWindow().getDecorView()));
		assertEquals(basket.getString("basket_url"), web.url);
		// The body must be exactly one form field, "SessionKey=" followed by the key, in UTF-8.
		assertEquals("SessionKey=" + basket.getString("SessionKey"), new String(web.body, StandardCharsets.UTF_8));

		// The page that post brings up is the shopper's basket.
		String key = new String(web.body, StandardCharsets.UTF_8).substring("SessionKey=".length());
		// Posts the recovered key back to the recorded address as a form field. The reply must
		// name the product that was put in the basket, article 411001.
		assertTrue(HttpRequest.sharedInstance().doHttpRequest(web.url, Arrays.<NameValuePair>asList(new BasicNameValuePair("SessionKey", key)), null)
				.contains("BrickWorks City Fire Station"));
	}

	/** Robolectric's WebView drops postUrl; this keeps what was posted. */
	@Implements(WebView.class)
	public static class PostingWebView extends ShadowWebView {
		String url;
		byte[] body;

		/**
		 * Replaces postUrl without calling the parent, so nothing is loaded; the address and body
		 * are only stored. Both fields stay null until the screen posts.
		 */
		@Implementation
		protected void postUrl(String url, byte[] body) {
			this.url = url;
			this.body = body;
		}
	}
}
