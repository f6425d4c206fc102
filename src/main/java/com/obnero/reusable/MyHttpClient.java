package com.obnero.reusable;

import android.content.Context;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The HTTP client the app's web-service calls go through: a plain DefaultHttpClient with its
 * default settings. The context is taken for the callers' sake and not used.
 */
@SuppressWarnings("deprecation")
public class MyHttpClient extends DefaultHttpClient {

	public MyHttpClient(Context aContext) {
		super();
	}
}
