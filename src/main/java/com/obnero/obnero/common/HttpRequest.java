package com.obnero.obnero.common;

import android.content.Context;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * One shared instance that posts forms. doHttpRequest returns the reply it read; the reply of the
 * last request is also left in responseString.
 */
public class HttpRequest {

    private static final int TIMEOUT_MS = 30000;
    private static HttpRequest instance;

    /**
     * Body of the last reply; "" when the last request failed. Never null.
     */
    public String responseString = "";

    public static synchronized HttpRequest sharedInstance() {
        if (instance == null) {
            instance = new HttpRequest();
        }
        return instance;
    }

    /**
     * Posts params as an application/x-www-form-urlencoded body, blocks until the reply is read and
     * returns it ("" when the request failed). Must run off the main thread. The context is not used.
     */
    public String doHttpRequest(String url, List<NameValuePair> params, Context context) {
        String response = "";
        HttpURLConnection connection = null;
        try {
            byte[] body = URLEncodedUtils.format(params, "UTF-8").getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            InputStream in = connection.getInputStream();
            try {
                response = ServiceHandler.readAll(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        responseString = response;
        return response;
    }
}
