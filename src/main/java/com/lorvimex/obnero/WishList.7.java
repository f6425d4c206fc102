/*
 * Declares a screen class that listens for clicks and touches and holds its state: avatar name and
 * birth-date inputs, two lists of string-keyed records, selection indices, preferences and a user
 * id.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.Constants;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat",
		"InflateParams", "ShowToast" })
public class WishList extends ActivityManager implements View.OnClickListener,
		View.OnTouchListener {

	EditText myAvatarNameEDT;
	// Static, so one reference is shared by every instance of the class.
	static EditText myAvatarDOBEDT;
	// Starts empty rather than null; each record maps string keys to string values.
	private ArrayList<HashMap<String, String>> filteredAvatars = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> getRemoveProList = new ArrayList<HashMap<String, String>>();
	private String selectKid_id = "";
	// Starts at -1, below any valid list index, so it marks no selection.
	private int selectRemoveList = -1;
	private int selectEditDeleteBox = -1;
	private SharedPreferences prefs;
	private String user_id;

}
