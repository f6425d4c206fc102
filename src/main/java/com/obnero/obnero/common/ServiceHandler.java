package com.obnero.obnero.common;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes one blocking HTTP call and returns the reply body. Must run off the main thread.
 */
public class ServiceHandler {

    private static final int GET = 1;
    private static final int POST = 2;
    private static final int TIMEOUT_MS = 30000;

    /**
     * method is 1 for GET and 2 for POST (a POST sends no body). Returns the body as UTF-8 text,
     * or null when the call fails or the server answers with an error status. The context is not
     * used.
     */
    public String makeServiceCall(String url, int method, Context context) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (method == POST) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(0);
                connection.getOutputStream().close();
            } else {
                connection.setRequestMethod("GET");
            }
            InputStream in = connection.getInputStream();
            try {
                return readAll(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toString("UTF-8");
    }
}
