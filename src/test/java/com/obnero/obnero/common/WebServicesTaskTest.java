/*
 * Checks how WebServicesTask hands server replies back to the activity that started them, against
 * the TestShop backend, which is started once before any test. Each test runs a POST search or
 * login through a Probe activity. It then waits through TestShop.waitFor until processOnOutput has
 * fired, and checks the recorded result text and status.
 */
package com.obnero.obnero.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvimex.obnero.ActivityManager;
import com.lorvimex.obnero.TestShop;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.Constants;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebServicesTaskTest {

	/** Records what WebServicesTask hands to processOnOutput. */
	public static class Probe extends ActivityManager {
		/**
		 * Hold the values from the latest processOnOutput call; they stay null until a reply
		 * arrives.
		 */
		String result, status;
		/**
		 * Set last in processOnOutput, so once a waiter sees it true, result and status are
		 * already filled.
		 */
		boolean called;

		@Override
		public void processOnOutput(String result, Constants.RequestCode requestCode, String status) {
			this.result = result;
			this.status = status;
			called = true;
		}
	}

	@BeforeClass
	public static void server() {
		TestShop.start();
	}

	/**
	 * Reads pairs as key then value, so ("q", "marble") becomes q=marble; the count must be even,
	 * or pairs[i + 1] runs past the end.
	 */
	private static ServiceInput input(String url, String... pairs) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i < pairs.length; i += 2) {
			params.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
		}
		ServiceInput input = new ServiceInput();
		input.setUrl(url);
		input.setRequestType(Constants.RequestType.POST);
		input.setUrlParams(params);
		return input;
	}

	private Probe post(String url, String... pairs) {
		Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
		probe.executeService(Constants.RequestCode.PRODUCT_LIST, input(url, pairs));
		// The reply comes back asynchronously, so asserting before this would see null fields.
		TestShop.waitFor(() -> probe.called);
		return probe;
	}

	@Test
	public void keywordSearchFindsOnlyMatchingProducts() {
		Probe probe = post(Constants.URLs.KEYBOARD_SEARCH_URL, "q", "marble", "country_id", "2", "page", "0");
		// A null status marks a reply that counted as success.
		assertNull(probe.status);
		assertTrue(probe.result.contains("Zoomers Mega Marble Run"));
		assertTrue(probe.result.contains("Zoomers Glow Marble Tower"));
		assertTrue(!probe.result.contains("Dollyhouse"));
	}

	@Test
	public void eachReplyReachesTheRequestThatAskedForIt() throws Exception {
		Probe marble = Robolectric.buildActivity(Probe.class).setup().get();
		Probe missing = Robolectric.buildActivity(Probe.class).setup().get();
		// Both requests are answered before either reply is handed on.
		new WebServicesTask(marble, Constants.RequestCode.PRODUCT_LIST, "", "").execute(input(Constants.URLs.KEYBOARD_SEARCH_URL, "q", "marble", "page", "0")).get();
		new WebServicesTask(missing, Constants.RequestCode.PRODUCT_LIST, "", "").execute(input(Constants.URLs.KEYBOARD_SEARCH_URL, "q", "xylophonezz", "page", "0")).get();
		// The two probes are waited on together so each can be checked against its own query.
		TestShop.waitFor(() -> marble.called && missing.called);
		assertNull(marble.status);
		assertTrue(marble.result.contains("Zoomers Mega Marble Run"));
		// The marble probe holds products while this one holds no_records, which shows the replies
		// were not swapped.
		assertEquals("no_records", missing.status);
	}

	@Test
	public void statusFollowsTheReplyCode() {
		assertEquals("no_records", post(Constants.URLs.KEYBOARD_SEARCH_URL, "q", "xylophonezz", "page", "0").status);
		// A wrong password on the login URL is expected to come back as the "error" status rather
		// than "no_records".
		assertEquals("error", post(Constants.URLs.LOGIN, "username", "demo@obnero.example", "password", "wrong").status);
	}
}
