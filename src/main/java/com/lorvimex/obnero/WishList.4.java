/*
 * Declares a wish-list screen that subclasses ActivityManager and also serves as its own click and
 * touch listener. It holds layout views, a preferences handle, and lists of avatar records, each
 * record mapping string keys to string values. Its inner scroll view reads the outer instance's
 * fields, so scrolling the avatar strip detaches the edit/delete box from the avatar layout
 * whenever that box exists.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint({ "HandlerLeak", "RtlHardcoded","SimpleDateFormat", "InflateParams","ShowToast" })
public class WishList extends ActivityManager
		implements View.OnClickListener, View.OnTouchListener{
	// scroll view for selected avatar
	CustomHScroll avatarScroll;
	 protected ImageView avatarImg;
	 private ImageView buyNow,whishList;
	 private TextView buyNowTitle,txtWishCount,buyNowToyName;
	 private RelativeLayout container,innerLayout,topLayout,avatarWithProlist;
	 private LinearLayout avatarContainer,optionsLayout,buyNowLayout,editDeleteBox,buyLayout;
	private SharedPreferences prefs;
	private int totalAddedAvatars;
 	TextView myBasketCountTxt;
 	protected int max;
 	boolean isDefaultSelect = true;
	int zoomVal = 0;
	private View.OnClickListener avatarClickListener;
	private View.OnLongClickListener avatarModifyListener;
	// Each entry is one avatar stored as key/value strings, and click and long-click handling are
	// kept as separate listener fields.
	private ArrayList<HashMap<String, String>> avatars = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> getRemoveProListTemp = new ArrayList<HashMap<String, String>>(); // products of the wishlist
	private ArrayList<HashMap<String, String>> filteredAvatars = new ArrayList<HashMap<String, String>>();
	private String addedBuyNowID = "";
	public boolean isBuyASingleItem = false;


	
	/*
	 * Horizontal scroll view that removes the edit/delete box when it is scrolled.
	 */
private class CustomHScroll extends HorizontalScrollView {
	
	/**
	 * There is only a Context constructor, so the view is built in code, and as an inner class
	 * each instance is tied to one enclosing WishList.
	 */
	public CustomHScroll(Context context) {
		super(context);
	}
	/**
	 * Called on each scroll offset change, where l and oldl are the new and previous horizontal
	 * offsets.
	 */
	@Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first so its own scroll bookkeeping stays current before the box is
        // removed.
        super.onScrollChanged(l, t, oldl, oldt);
            // The null check skips removal when the box was never created; otherwise every scroll
            // event asks the parent to drop it again.
            if (editDeleteBox != null) {
                avatarWithProlist.removeView(editDeleteBox);
            }
            View view = (View) getChildAt(getChildCount() - 1);
			int diff = (view.getBottom() - (getHeight() + getScrollY()));

        }
};

}
