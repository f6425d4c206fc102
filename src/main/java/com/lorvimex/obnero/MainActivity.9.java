package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.HorizontalPager;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements View.OnClickListener,
		View.OnTouchListener, TextView.OnEditorActionListener {

	private TextView txtNoNetwork, txtDot;

	private HorizontalPager detailImagePager;

	private ImageView img_male, img_female;

	private LinearLayout priceSplitDetailLayout, likeAndView, llSideMenu;

	private RelativeLayout detailLayout, secondMainLayout, parentRadial;

	private ArrayList<HashMap<String, String>> removeDupFromWishlist = new ArrayList<HashMap<String, String>>();

	private boolean isFemale, isMale, circleEnable = false;
	boolean isShownRadial;

	private String avatar_id, kid_id;
	String kidName;

	private int totalAddedWishList;

	LinearLayout topLayout;
	private int xPosForWish, yPosForWish;

	Handler handler;

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (v.getId()) {

		case 54:

			if (getconnection().isConnectingToInternet()) {

				if (txtNoNetwork != null)
					txtNoNetwork.setVisibility(View.GONE);

				// This stays -1 when the view carries no tag.
				int wishid = -1;

				if (v.getTag() != null)
					wishid = Integer.parseInt(v.getTag().toString());

				// A tag of -111 marks the add-avatar entry rather than a kid, so it opens avatar
				// creation and returns before any marker is drawn.
				if (wishid == -111) {
					System.out.println("totalAddedWishList"
							+ totalAddedWishList);
					// Avatar creation opens only while fewer than 11 avatars exist. At 11 or more,
					// the limit message is shown instead.
					if (totalAddedWishList < 11) {
						Intent intent = new Intent(this,
								AvatarForWishList.class);
						intent.setAction("navigation_from_home");
						startActivity(intent);
						SharedPreferences.Editor edits = prefs.edit();
						edits.putInt("back", 1);
						edits.commit();
						hideRadialMenu();
					} else {
						showMessage1(
								"Limit exceeds. Delete existing Avatar or create new account",
								"Add Avatar", R.drawable.alert_avatar, true,
								"Ok");
					}
					return false;
				}

				int[] xy = new int[2];
				v.getLocationOnScreen(xy);
				int x = xy[0];
				int y = xy[1];

				ImageView img = new ImageView(getApplicationContext());
				img.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});

				// Width and height use the same value, so the marker is square.
				RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(
						isPortrait ? getHeightByPercentage(5)
								: getWidthByPercentage(5),
						isPortrait ? getHeightByPercentage(5)
								: getWidthByPercentage(5));

				par.leftMargin = x - getWidthByPercentage(1);
				// The screen y is shifted up by topLayout's height and 1% of the width so the
				// marker sits over the tapped view.
				par.topMargin = y - topLayout.getLayoutParams().height
						- getWidthByPercentage(1);
				img.setLayoutParams(par);
				img.setBackgroundResource(R.drawable.indicate_wishlist);
				parentRadial.addView(img);

				// Each entry's kid_id must parse as an integer. The first match wins, and break
				// stops the search after message 2 is posted.
				for (int i = 0; i <= removeDupFromWishlist.size() - 1; i++) {
					if (wishid == (Integer.valueOf(removeDupFromWishlist.get(i)
							.get("kid_id")))) {
						avatar_id = removeDupFromWishlist.get(i).get(
								"avatar_id");
						kid_id = removeDupFromWishlist.get(i).get("kid_id");
						kidName = removeDupFromWishlist.get(i).get("name");
						// The avatar, kid id and name are set before this message is posted.
						handler.sendEmptyMessage(2);
						break;
					}

				}

			} else {
				setNonetworkView();
			}
			break;

		case 56:
			if (getconnection().isConnectingToInternet()) {

				if (txtNoNetwork != null)
					txtNoNetwork.setVisibility(View.GONE);

				if (llSideMenu.getVisibility() == View.VISIBLE) {
					hideSideMenu();
				}

				int[] xy = new int[2];
				v.getLocationOnScreen(xy);
				xPosForWish = xy[0];

				// The tap position is kept for later use. The y value is raised by 3% of the width
				// in landscape or 2% of the height in portrait.
				yPosForWish = xy[1]
						- (!isPortrait ? getWidthByPercentage(3)
								: getHeightByPercentage(2));

				isShownRadial = true;
				circleEnable = false;

				// A new container is made on every tap. It sits below priceSplitDetailLayout when
				// that exists, otherwise at the top of detailLayout.
				parentRadial = new RelativeLayout(getApplicationContext());
				RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				if (priceSplitDetailLayout != null)
					parentLayoutParams
							.addRule(RelativeLayout.BELOW,
									priceSplitDetailLayout.getId());
				parentRadial.setLayoutParams(parentLayoutParams);
				parentRadial.setGravity(Gravity.CENTER);
				detailLayout.addView(parentRadial);
				// The wishlist request is sent only after the container is attached.
				executeService(Constants.RequestCode.GET_WISHANDPRODUCT,
						getWishList());
			} else {
				setNonetworkView();
			}

			break;

		case R.id.img_male:

			// Each tap toggles between the plain and selected icon, and isMale tracks which one is
			// shown.
			if (isMale) {
				Picasso.with(getApplicationContext())
						.load(prefs.getString("icon_male", null))
						.into(img_male);
				isMale = false;
			} else {
				Picasso.with(getApplicationContext())
						.load(prefs.getString("icon_male_selected", null))
						.into(img_male);
				isMale = true;
			}

			break;

		case R.id.img_female:

			if (isFemale) {
				Picasso.with(getApplicationContext())
						.load(prefs.getString("icon_girl", null))
						.into(img_female);
				isFemale = false;
			} else {
				Picasso.with(getApplicationContext())
						.load(prefs.getString("icon_girl_selected", null))
						.into(img_female);
				isFemale = true;
			}

			break;

		default:
			break;
		}
		// Returning false leaves the touch unconsumed, so other listeners still receive it.
		return false;
	}

	/**
	 * To set paging dots based on the number of products images in horizontal
	 * view pager.
	 */
	private void setPagingDots() {

		RelativeLayout.LayoutParams pagingDotParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		pagingDotParams.bottomMargin = (!isPortrait ? getWidthByPercentage(1)
				: getHeightByPercentage(1));
		pagingDotParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		pagingDotParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		pagingDotParams.addRule(RelativeLayout.ALIGN_BASELINE, likeAndView.getId());
		LinearLayout pagingDotLayout = new LinearLayout(getApplicationContext());
		pagingDotLayout.setLayoutParams(pagingDotParams);
		pagingDotLayout.setOrientation(LinearLayout.HORIZONTAL);
		secondMainLayout.addView(pagingDotLayout);
		// One dot is added per detail image, with the current pager screen in blue. An empty list
		// leaves an empty dot row.
		for (int i = 0; i < proDetailImages.size(); i++) {
			txtDot = new TextView(this);
			txtDot.setGravity(Gravity.TOP);
			txtDot.setText(".");
			if (detailImagePager.getCurrentScreen() == i) {
				txtDot.setTextColor(Color.BLUE);
			} else {
				txtDot.setTextColor(Color.GRAY);
			}
			txtDot.setTextSize(setTextPixel(txtDot, 32));
			txtDot.setTypeface(tfOpensans);
			pagingDotLayout.addView(txtDot);
		}

	}
}
