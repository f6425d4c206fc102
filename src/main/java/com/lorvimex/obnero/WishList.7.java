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
	static EditText myAvatarDOBEDT;
	private ArrayList<HashMap<String, String>> filteredAvatars = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> getRemoveProList = new ArrayList<HashMap<String, String>>();
	private String selectKid_id = "";
	private int selectRemoveList = -1;
	private int selectEditDeleteBox = -1;
	private SharedPreferences prefs;
	private String user_id;

	@SuppressWarnings("unused")
	private int getNewImageheight(int mOrgW, int mOrgH, int mWidth) {
		// Keeps the aspect ratio: a 400x200 original at width 300 gives rate 2.0 and height 150. A
		// zero mOrgH makes the rate infinite or NaN, so the result is 0.
		double mRate = (double) mOrgW / mOrgH;
		int mHeight = 0;
		mHeight = (int) (mWidth / mRate);
		return mHeight;
	}

	// Remove product from wishlist(Service)
	@SuppressWarnings("unused")
	private ServiceInput removeWishList() {
		ServiceInput remove_pro = new ServiceInput();
		remove_pro.setRequestType(Constants.RequestType.POST);
		remove_pro.setUrl("https://shop-api.example/api/v2.1/wishlist/delete");
		List<NameValuePair> keyValuePair = new ArrayList<NameValuePair>();
		// A missing user id is sent as "0".
		keyValuePair.add(new BasicNameValuePair("user_id",
				user_id == null ? "0" : user_id));
		keyValuePair.add(new BasicNameValuePair("device_id", deviceId));
		// selectRemoveList must index an entry of getRemoveProList before this runs; at its
		// initial -1 the lookup throws.
		keyValuePair.add(new BasicNameValuePair("article_id",
				getRemoveProList.get(selectRemoveList).get("article_id")));
		keyValuePair.add(new BasicNameValuePair("kid_id", selectKid_id));

		remove_pro.setUrlParams(keyValuePair);

		// The removal event is logged when the request is built, before any server response.
		WishList.this.addEventView(
				WishList.this,
				"Removed Product",
				"Id="
						+ getRemoveProList.get(selectRemoveList).get(
								"article_id")
						+ " and Title="
						+ getRemoveProList.get(selectRemoveList).get("title"),
				null, null);
		return remove_pro;
	}

	// Edit Avatar Details(Service)
	private ServiceInput editAvatarDetails() {
		ServiceInput edit_Kid = new ServiceInput();
		edit_Kid.setRequestType(Constants.RequestType.POST);
		edit_Kid.setUrl("https://shop-api.example/api/v2.1/user_avatars");
		List<NameValuePair> keyValuePair = new ArrayList<NameValuePair>();
		keyValuePair.add(new BasicNameValuePair("user_id",
				user_id == null ? "0" : user_id));
		keyValuePair.add(new BasicNameValuePair("device_id", deviceId));
		// selectEditDeleteBox must index an entry of filteredAvatars; at its initial -1 the lookup
		// throws.
		keyValuePair.add(new BasicNameValuePair("avatar_id",
				filteredAvatars.get(selectEditDeleteBox).get("avatar_id")));
		keyValuePair.add(new BasicNameValuePair("kid_id", filteredAvatars.get(selectEditDeleteBox).get("kid_id")));
		// Name and date of birth are sent trimmed of surrounding whitespace.
		keyValuePair.add(new BasicNameValuePair("name", myAvatarNameEDT
				.getText().toString().trim()));
		keyValuePair.add(new BasicNameValuePair("dob", myAvatarDOBEDT.getText()
				.toString().trim()));
		// Falls back to country code 2 when none is stored.
		keyValuePair.add(new BasicNameValuePair("country_id", ""+ prefs.getInt("country_code", 2)));
		keyValuePair.add(new BasicNameValuePair("sync_wishlist", "" + isSync));
		edit_Kid.setUrlParams(keyValuePair);
		return edit_Kid;
	}

	// Remove Avatar Details(Service)
	private ServiceInput deleteAvatarDetails() {
		ServiceInput delete_Avatar = new ServiceInput();
		delete_Avatar.setRequestType(Constants.RequestType.POST);
		delete_Avatar.setUrl("https://shop-api.example/api/v2.1/user/avatars/delete");
		List<NameValuePair> keyValuePair = new ArrayList<NameValuePair>();
		// Reads the user id from the "userid" preference rather than the user_id field, sending
		// "0" when it is absent.
		keyValuePair
				.add(new BasicNameValuePair("user_id",
						prefs.getString("userid", null) == null ? "0"
								: prefs.getString("userid", null)));
		keyValuePair.add(new BasicNameValuePair("device_id", deviceId));
		keyValuePair.add(new BasicNameValuePair("avatar_id", filteredAvatars
				.get(selectEditDeleteBox).get("avatar_id")));
		keyValuePair.add(new BasicNameValuePair("kid_id",
				filteredAvatars.get(selectEditDeleteBox).get("kid_id")));
		delete_Avatar.setUrlParams(keyValuePair);
		return delete_Avatar;
	}

}
