/*
 * Reports whether Wi-Fi or mobile data is connected, using the ConnectivityManager from the stored
 * Context. Any exception during the check is printed, and the method then returns false.
 */
package com.obnero.reusable;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkCheck {

	private Context			myContext;

	public NetworkCheck(Context aContext) {

		myContext = aContext;
	}

	public boolean isConnectingToInternet() {

		boolean aCheckInternet = false;
		try {

			ConnectivityManager aConnect = (ConnectivityManager) myContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			ConnectivityManager myConnectivityManager = (ConnectivityManager) myContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo aWIFI = myConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo aMobile = myConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			// A network type the device lacks (e.g. mobile on a Wi-Fi-only tablet) yields null
			if ((aWIFI != null && aWIFI.isConnected()) || (aMobile != null && aMobile.isConnected())) {
			
				aCheckInternet = true;
			} else {

				aCheckInternet = false;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		// True only when at least one of the two checked network types is connected. Other network
		// types are never consulted.
		return aCheckInternet;
	}

}
