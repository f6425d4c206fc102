/*
 * Registers the push-notification id with the server off the main thread. doInBackground posts the
 * map's "regId" as device_id, with a fixed device_type, through the shared HttpRequest singleton.
 * The reply is not passed along: doInBackground returns null, and onPostExecute reads the
 * singleton's last responseString instead, printing "Success" when it contains "EMSE01".
 */
package com.obnero.obnero.common;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import com.obnero.obnero.util.Constants;

// Registers the device for push notifications
public class HttpHandler_PushNotification extends AsyncTask<String, String, String> {

    public interface OnHttpHandler {
        public void onReceivedResult(String message);
    }

    OnHttpHandler listener;
    Context aContext;
    HashMap<String, String> map;

    public HttpHandler_PushNotification(Context context,
                                        HashMap<String, String> Map, String URL) {
        System.out.print("Run---class---->"+getClass().getSimpleName());
        this.aContext = context;
        this.map = Map;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Because the singleton is shared, this reads the reply of whichever request stored it
        // last, not necessarily this task's.
        if (HttpRequest.sharedInstance().responseString != null)
            if (HttpRequest.sharedInstance().responseString.contains("EMSE01"))
                System.out.println("Success");

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        String temp = null;

        List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
        // The map must hold "regId"; otherwise map.get yields null for device_id.
        urlParams.add(new BasicNameValuePair("device_id", map.get("regId")));
        urlParams.add(new BasicNameValuePair("device_type", "2"));

        HttpRequest.sharedInstance()
                .doHttpRequest(
                        Constants.URLs.OBNERO_REGISTER_PUSHNOTIFICATION,
                        urlParams, aContext);

        return temp;
    }


}
