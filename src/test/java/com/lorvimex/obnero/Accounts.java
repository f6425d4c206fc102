package com.lorvimex.obnero;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.util.Constants;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Test helper for the account screens: talks to the stand-in server and reads the app's alerts. */
final class Accounts {

	private static final AtomicInteger next = new AtomicInteger();

	private Accounts() {
	}

	/** Posts a form to the stand-in server (path under Constants.URLs.SERVER) and parses the reply. */
	static JSONObject post(String path, String... pairs) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i < pairs.length; i += 2) {
			params.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
		}
		String reply = HttpRequest.sharedInstance().doHttpRequest(Constants.URLs.SERVER + path, params, null);
		try {
			return new JSONObject(reply);
		} catch (org.json.JSONException e) {
			throw new AssertionError(reply, e);
		}
	}

	/** A fresh email address, so tests sharing the server do not meet each other's accounts. */
	static String freshEmail() {
		return "acct" + next.incrementAndGet() + "." + System.nanoTime() + "@obnero.example";
	}

	/** Registers a new account on the server and returns its user id. */
	static String register(String email, String password) throws Exception {
		return post("live/register", "Email", email, "Password", password, "FirstName", "Ann", "LastName", "Lee")
				.getJSONObject("data").getString("user_id");
	}

	/** The latest showing dialog that has the view id, or null. */
	static Dialog showing(int viewId) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(viewId) != null) {
				return dialogs.get(i);
			}
		}
		return null;
	}

	/** The message of the app's latest showing alert (CustomAlertDialog), or null. */
	static String alert() {
		Dialog d = showing(R.id.TXT_alert_message);
		return d == null ? null : ((TextView) d.findViewById(R.id.TXT_alert_message)).getText().toString();
	}

	/** Waits for background requests until an alert shows, then returns its message and closes it. */
	static String awaitAlert() {
		TestShop.waitFor(() -> alert() != null);
		String message = alert();
		View ok = showing(R.id.TXT_alert_message).findViewById(R.id.BTN_alert);
		if (ok != null) {
			ok.performClick();
		} else {
			showing(R.id.TXT_alert_message).dismiss();
		}
		return message;
	}
}
