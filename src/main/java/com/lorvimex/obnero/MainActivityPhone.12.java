package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obnero.obnero.util.CircleLayout;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener,
		TextView.OnEditorActionListener {

	private ImageView wishList, insideWishList;
	private CircleLayout circleLayout;
	LinearLayout topLayout;
	private SharedPreferences prefs;
	private int totalAddedWishList;
	private RelativeLayout parentRadial;
	private int xPosForWish, yPosForWish;
	int widthGape;
	private ArrayList<HashMap<String, String>> removeDupFromWishlist = new ArrayList<HashMap<String, String>>();
	private int max;

	// to set selected icons on circle
	private void radialLayout() {
		circleLayout = new CircleLayout(this);
		System.out.println("removeDupFromWishlist.size()--->"
				+ removeDupFromWishlist.size());

		// number of avatars that will be placed on the circle (at most ten)
		int totalAddedWishList1 = 0;
		String addedKidID1 = "";

		// index of the last entry
		if (removeDupFromWishlist.size() > 1) {
			// max is only updated when there are two or more entries. With exactly one entry it
			// keeps its earlier value, which is 0 until first set.
			max = removeDupFromWishlist.size() - 1;
		}

		if (removeDupFromWishlist.size() != 0) {
			// ticked kids first
			for (int j = 0; j <= max && totalAddedWishList1 < 10; j++) {
				if ("yes".equals(removeDupFromWishlist.get(j).get("tick"))) {
					addedKidID1 = addedKidID1
							+ removeDupFromWishlist.get(j).get("kid_id");
					addedKidID1 = addedKidID1 + ",";
					totalAddedWishList1++;
				}
			}
			// then unticked kids that are not counted yet
			for (int j = 0; j <= max && totalAddedWishList1 < 10; j++) {
				// The leading and trailing commas make this an exact ID match. With "12," already
				// added, ",2," is not found in ",12,", so ID 2 still counts.
				if (!("," + addedKidID1).contains(","
						+ removeDupFromWishlist.get(j).get("kid_id") + ",")) {
					if ("no".equals(removeDupFromWishlist.get(j).get(
							"tick"))) {
						addedKidID1 = addedKidID1
								+ removeDupFromWishlist.get(j).get(
										"kid_id");
						addedKidID1 = addedKidID1 + ",";
						totalAddedWishList1++;
					}
				}
			}
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("avatars", totalAddedWishList1);
		// commit() writes synchronously, so "avatars" is stored before the layout below is built.
		editor.commit();
		System.out.println("totalAddedWishList1--->" + totalAddedWishList1);
		RelativeLayout.LayoutParams lp = null;
		// Six avatars or fewer use a circle 20% of the reference side; more use 27%. The reference
		// side is the height in portrait and the width otherwise.
		if (totalAddedWishList1 <= 6) {
			lp = new RelativeLayout.LayoutParams(!isPortrait ? (int) getWidthByPercentage(20)
					: (int) getHeightByPercentage(20), !isPortrait ? (int) getWidthByPercentage(20)
					: (int) getHeightByPercentage(20));
		} else {
			lp = new RelativeLayout.LayoutParams(!isPortrait ? (int) getWidthByPercentage(27)
					: (int) getHeightByPercentage(27), !isPortrait ? (int) getWidthByPercentage(27)
					: (int) getHeightByPercentage(27));
		}
		// Centres the circle on the wish-list button. For example, with xPosForWish 100, a button
		// 60 wide and a circle 200 wide, the margin is 100 + 30 - 100 = 30.
		lp.leftMargin = xPosForWish + wishList.getLayoutParams().width / 2
				- lp.width / 2;
		// The top margin is shifted up by the top bar's height and down by 1% of the width.
		int topMarginForCircle = yPosForWish + wishList.getLayoutParams().height / 2
				- lp.height / 2 - topLayout.getLayoutParams().height
				+ (int) getWidthByPercentage(1);
		lp.topMargin = topMarginForCircle;
		circleLayout.setLayoutParams(lp);
		circleLayout.setBackgroundResource(R.drawable.round_circle_canvas);
		// The circle starts hidden and is clicked through id 66.
		circleLayout.setVisibility(View.GONE);
		circleLayout.setId(66);
		circleLayout.setOnClickListener(this);
		parentRadial.addView(circleLayout);
		// Staring template icon added on the circle
		String addedKidID = "";

		if (removeDupFromWishlist.size() != 0) {
			// totalAddedWishList is a field and is not reset here. The cap of 10 applies to its
			// running value, which also includes the plus icon counted at the end of each call.
			for (int j = 0; j <= max && totalAddedWishList < 10; j++) {
				if ("yes".equals(removeDupFromWishlist.get(j).get("tick"))) {
					// ticked kids get the wish-list indicator over their icon
					RelativeLayout imageWithIndicate = new RelativeLayout(
							getApplicationContext());
					ViewGroup.LayoutParams imagLayoutParams = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					imageWithIndicate.setLayoutParams(imagLayoutParams);
					circleLayout.addView(imageWithIndicate);

					ImageView image = new ImageView(this);
					image.setLayoutParams(new ViewGroup.LayoutParams(
							isPortrait ? (int) getHeightByPercentage(5)
									: (int) getWidthByPercentage(5), isPortrait ? (int) getHeightByPercentage(5)
									: (int) getWidthByPercentage(5)));
					image.setTag(removeDupFromWishlist.get(j).get("kid_id"));
					image.setOnTouchListener(this);
					universalImageLoader.displayImage(
							removeDupFromWishlist.get(j).get("icon_url"),
							image, options1);
					imageWithIndicate.addView(image);
					ImageView indicateWishlist = new ImageView(
							getApplicationContext());
					indicateWishlist.setLayoutParams(new ViewGroup.LayoutParams(
							isPortrait ? (int) getHeightByPercentage(5)
									: (int) getWidthByPercentage(5), isPortrait ? (int) getHeightByPercentage(5)
									: (int) getWidthByPercentage(5)));
					indicateWishlist
							.setImageResource(R.drawable.indicate_wishlist);
					// The indicator is added after the image at the same size, so it is drawn over
					// the icon.
					imageWithIndicate.addView(indicateWishlist);

					System.out.println("ticked id "
							+ removeDupFromWishlist.get(j).get("kid_id"));
					addedKidID = addedKidID
							+ removeDupFromWishlist.get(j).get("kid_id");
					addedKidID = addedKidID + ",";
					System.out.println("added ids:" + addedKidID);
					totalAddedWishList++;
				}
			}
			for (int l = 0; l <= max && totalAddedWishList < 10; l++) {
				if (!("," + addedKidID).contains(","
						+ removeDupFromWishlist.get(l).get("kid_id") + ",")
						&& "no".equals(removeDupFromWishlist.get(l).get("tick"))) {
					// unticked kids are shown without the indicator
					RelativeLayout imageWithIndicate = new RelativeLayout(
							getApplicationContext());
					ViewGroup.LayoutParams imagLayoutParams = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					imageWithIndicate.setLayoutParams(imagLayoutParams);
					circleLayout.addView(imageWithIndicate);

					ImageView image = new ImageView(this);
					image.setLayoutParams(new ViewGroup.LayoutParams(
							isPortrait ? (int) getHeightByPercentage(5)
									: (int) getWidthByPercentage(5), isPortrait ? (int) getHeightByPercentage(5)
									: (int) getWidthByPercentage(5)));
					image.setTag(removeDupFromWishlist.get(l).get("kid_id"));
					// Unticked icons share id 54 with the plus icon, while ticked icons get no id.
					// Touch handling can tell them apart by tag.
					image.setId(54);
					image.setOnTouchListener(this);
					universalImageLoader.displayImage(removeDupFromWishlist
							.get(l).get("icon_url"), image, options1);
					imageWithIndicate.addView(image);
					universalImageLoader.displayImage(removeDupFromWishlist
							.get(l).get("icon_url"), image, options1);

					addedKidID = addedKidID
							+ removeDupFromWishlist.get(l).get("kid_id");
					addedKidID = addedKidID + ",";
					System.out.println("added ids:" + addedKidID);
					totalAddedWishList++;
				}
			}
		}

		RelativeLayout imageWithIndicate = new RelativeLayout(
				getApplicationContext());
		ViewGroup.LayoutParams imagLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		imageWithIndicate.setLayoutParams(imagLayoutParams);
		circleLayout.addView(imageWithIndicate);

		// Adding a extra ImageView
		ImageView image = new ImageView(this);
		image.setLayoutParams(new ViewGroup.LayoutParams(
				isPortrait ? (int) getHeightByPercentage(5)
						: (int) getWidthByPercentage(5), isPortrait ? (int) getHeightByPercentage(5)
						: (int) getWidthByPercentage(5)));
		// An Integer tag of -111 marks the plus icon, unlike the String kid_id tags.
		image.setTag(-111);
		image.setId(54);
		image.setOnTouchListener(this);
		image.setBackgroundResource(R.drawable.pluscircle);
		circleLayout.addView(image);
		totalAddedWishList++;
		insideWishList = new ImageView(getApplicationContext());
		RelativeLayout.LayoutParams imagLayoutParams1 = new RelativeLayout.LayoutParams(!isPortrait ? (int) getWidthByPercentage(5)
				: (int) getHeightByPercentage(4), !isPortrait ? (int) getWidthByPercentage(5)
				: (int) getHeightByPercentage(4));
		imagLayoutParams1.leftMargin = xPosForWish
				- (int) (isPortrait ? (int) getHeightByPercentage(0.8) : widthGape * 0.9);
		// Vertically centres the inside wish icon on the circle, raised by 2% of the height.
		imagLayoutParams1.topMargin = topMarginForCircle
				+ circleLayout.getLayoutParams().height / 2
				- (int) getHeightByPercentage(2);
		insideWishList.setLayoutParams(imagLayoutParams1);
		insideWishList.setImageResource(R.drawable.wish_v);
		insideWishList.setId(57);
		insideWishList.setOnClickListener(this);
		insideWishList.setVisibility(View.GONE);
		parentRadial.addView(insideWishList);
	}
}
