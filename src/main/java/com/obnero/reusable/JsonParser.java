package com.obnero.reusable;

import android.content.Context;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

/**
 * Blocking web-service calls that return the reply body as text. They must run off the UI thread
 * (e.g. in an AsyncTask's doInBackground).
 */
public class JsonParser {

	Context myContext;

	public JsonParser(Context aContext) {
		myContext = aContext;
	}

	/**
	 * Posts the pairs as a UTF-8 form to aUrl and returns the reply body, whatever its status
	 * code. Any failure (no network, timeout, bad address) gives "".
	 */
	public String postTypeCall(String aUrl, List<NameValuePair> aParams) {
		MyHttpClient aClient = new MyHttpClient(myContext);
		try {
			HttpPost aPost = new HttpPost(aUrl);
			aPost.setEntity(new UrlEncodedFormEntity(aParams, "UTF-8"));
			HttpResponse aResponse = aClient.execute(aPost);
			return EntityUtils.toString(aResponse.getEntity(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			aClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Sends a GET to aUrl and returns the reply body, whatever its status code. Any failure gives
	 * "".
	 */
	public String getTypeServiceCall(String aUrl) {
		MyHttpClient aClient = new MyHttpClient(myContext);
		try {
			HttpResponse aResponse = aClient.execute(new HttpGet(aUrl));
			return EntityUtils.toString(aResponse.getEntity(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			aClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Fetches a YouTube Data API address (e.g. a playlist's items) with a GET. Returns the reply
	 * body when the server answers 200 OK, and "Not found" for any other status or any failure.
	 */
	public String getYouTubeData(String aUrl) {
		MyHttpClient aClient = new MyHttpClient(myContext);
		try {
			HttpResponse aResponse = aClient.execute(new HttpGet(aUrl));
			if (aResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(aResponse.getEntity(), "UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			aClient.getConnectionManager().shutdown();
		}
		return "Not found";
	}
}
