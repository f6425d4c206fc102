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
	private ArrayList<HashMap<String, String>> avatars = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> getRemoveProListTemp = new ArrayList<HashMap<String, String>>(); // products of the wishlist
	private ArrayList<HashMap<String, String>> filteredAvatars = new ArrayList<HashMap<String, String>>();
	private String addedBuyNowID = "";
	public boolean isBuyASingleItem = false;


	
	/*
	 * Horizontal scroll view that removes the edit/delete box when it is scrolled.
	 */
private class CustomHScroll extends HorizontalScrollView {
	
	public CustomHScroll(Context context) {
		super(context);
	}
	@Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
            // Scrolling the avatar strip dismisses the edit/delete box. The null check covers the
            // case where no box has been created yet.
            if (editDeleteBox != null) {
                avatarWithProlist.removeView(editDeleteBox);
            }
            View view = (View) getChildAt(getChildCount() - 1);
			int diff = (view.getBottom() - (getHeight() + getScrollY()));

        }
};



/**
 * This method is to add layout at the top section of the wishlist
 * showing buttons.
 */
private void insideTopLayout(){
	// The null check makes the top section build only once; later calls add nothing.
	if (innerLayout == null) {
		innerLayout = new RelativeLayout(getApplicationContext());
		ViewGroup.LayoutParams innerLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		innerLayout.setLayoutParams(innerLayoutParams);
        container.addView(innerLayout);

    	// top bar of the wishlist
    	topLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
 				isPortrait ? getHeightByPercentage(6)
 						: getWidthByPercentage(6));
		topLayout.setLayoutParams(topLayoutParams);
        topLayout.setBackgroundColor(Color.parseColor("#CC009EE6"));
        // Other views are placed BELOW id 42, so this id must not change. Ids 49, 111 and 47 are
        // handled by this activity's onClick and must stay distinct from each other and from the
        // avatar ids 0 to max.
        topLayout.setId(42);
        topLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("top layout clicked");
			}
		});
        
        LayoutInflater inflaterTop = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View TopView = inflaterTop.inflate(
				R.layout.layout_top_wishlist, topLayout, false);
		topLayout.addView(TopView);
		
		// row holding the back, buy all and email wishlist options
		LinearLayout optionsLayout = new LinearLayout(getApplicationContext());
		ViewGroup.LayoutParams optionsLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		optionsLayout.setLayoutParams(optionsLayoutParams);
		optionsLayout.setOrientation(LinearLayout.HORIZONTAL);
		optionsLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		optionsLayout.setId(89);

		// Back button
		RelativeLayout.LayoutParams dotsParams = new RelativeLayout.LayoutParams(isPortrait?getWidthByPercentage(5) : getWidthByPercentage(5),
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout dotLayout = new LinearLayout(getApplicationContext());
		dotLayout.setLayoutParams(dotsParams);
		dotLayout.setBackgroundColor(Color.TRANSPARENT);
		dotLayout.setGravity(Gravity.CENTER);
		dotLayout.setId(49);
		dotLayout.setOnClickListener(this);
		optionsLayout.addView(dotLayout);

		ImageView wishListTitle = new ImageView(getApplicationContext());

		LinearLayout.LayoutParams wishListTitleParams = null;
		// Phones get a taller back icon (9% by 6% in portrait) than tablets (5% by 4%).
		if (!CompatibilityUtil.isTablet(getApplicationContext())
				&& !CompatibilityUtil
						.isTabletLarge(getApplicationContext())) {
			wishListTitleParams = new LinearLayout.LayoutParams(
					isPortrait?getHeightByPercentage(9):getWidthByPercentage(4.5), isPortrait?getHeightByPercentage(6):getWidthByPercentage(6));
		} else {
			wishListTitleParams = new LinearLayout.LayoutParams(
					isPortrait?getHeightByPercentage(5):getWidthByPercentage(4), isPortrait?getHeightByPercentage(4):getWidthByPercentage(4));
		}
		wishListTitle.setLayoutParams(wishListTitleParams);
		wishListTitle.setImageResource(R.drawable.back_new);
		wishListTitle.setBackgroundColor(Color.TRANSPARENT);
		dotLayout.addView(wishListTitle);

		// Buy all
		buyNowLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(isPortrait? getHeightByPercentage(0.5) : getWidthByPercentage(3), 0, 0, 0);
		buyNowLayout.setLayoutParams(layoutParams);
		buyNowLayout.setGravity(Gravity.CENTER);
		buyNowLayout.setOrientation(LinearLayout.HORIZONTAL);
		optionsLayout.addView(buyNowLayout);
		buyNowLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The Buy All flow has three cases. An empty list shows a message worded for the
				// default or a child avatar. An empty basket buys directly, but only when a
				// product id has been stored; otherwise it shows a "No Products" toast. A
				// non-empty basket opens the buy-or-collect dialog.
				if(getRemoveProListTemp.size()>0){
				if(getBasketCountInt() == 0){
					if(!"".equals(addedBuyNowID)){
						if(isDefaultSelect){
							addEventView(WishList.this, "Buy Multiple", "Selected", "Default Avatar", null);
						}else{
							addEventView(WishList.this, "Buy Multiple", "Selected", "Child Avatar", null);
						}
						// The flag is set before the request goes out, so it is already true when
						// the response is handled.
						isBuyASingleItem = true;
						executeService(Constants.RequestCode.BUY_FOR_NOW, getInputForBuyForNow1());
					}else{
						Toast.makeText(getApplicationContext(), "No Products", Toast.LENGTH_LONG).show();
				}
				} else {
					if(isDefaultSelect){
						addEventView(WishList.this, "Buy Multiple", "Selected", "Default Avatar", null);
					}else{
						addEventView(WishList.this, "Buy Multiple", "Selected", "Child Avatar", null);
					}
				dialogBuyOrCollect();
				}
				}else{
					if(isDefaultSelect){
						showMessage1("No item(s) in your wishlist", "Information", R.drawable.alert_info, true, "OK");
					}else{
						showMessage1("No item(s) in your selected avatar", "Information", R.drawable.alert_info, true, "OK");
					}
				}
				// Returning false leaves the touch event unconsumed, so the layout's own handling
				// still runs.
				return false;
			}
		});
		
		buyNow = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams buyNowParams = new LinearLayout.LayoutParams(
				isPortrait?getHeightByPercentage(4):getWidthByPercentage(4),
				 isPortrait?getHeightByPercentage(5):getHeightByPercentage(10));
		buyNow.setLayoutParams(buyNowParams);
		// A country_code of 1 picks the euro image URL and any other value, including the default
		// 2, picks sterling. A missing URL preference yields an empty string.
		universalImageLoader.displayImage(prefs.getString(prefs.getInt(
				"country_code", 2) == 1 ? "buy_now_euro"
				: "buy_now_sterling",""), buyNow);
		buyNowLayout.addView(buyNow);

		LinearLayout buyLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams buyNowLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The portrait and landscape bases are swapped relative to the outer margin, using width
		// in portrait and height in landscape.
		buyNowLayoutParams.setMargins(isPortrait? getWidthByPercentage(1):getHeightByPercentage(1), 0, 0, 0);
		buyLayout.setLayoutParams(buyNowLayoutParams);
		buyLayout.setOrientation(LinearLayout.VERTICAL);
		buyNowLayout.addView(buyLayout);

		buyNowTitle = new TextView(getApplicationContext());
		buyNowTitle.setTextColor(Color.WHITE);
		buyNowTitle.setTextSize(isPortrait ? getHeightByPercentage(1.2)
						: getWidthByPercentage(1.5));
		buyNowTitle.setText("Buy All");
		buyNowTitle.setTypeface(tfOpensans);
		buyLayout.addView(buyNowTitle);
	
		buyNowToyName = new TextView(getApplicationContext());
		buyNowToyName.setTextColor(Color.WHITE);
		buyNowToyName.setTextSize(isPortrait ? getHeightByPercentage(1.2)
						: getWidthByPercentage(1.5));
		buyNowToyName.setText("");
		buyNowToyName.setTypeface(tfOpensans);
		buyLayout.addView(buyNowToyName);

		// email wishlist
		LinearLayout emailWishlistLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams emailWishlistLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		emailWishlistLayoutParams.setMargins(isPortrait? getHeightByPercentage(3) : getWidthByPercentage(3), 0, 0, 0);
		emailWishlistLayout.setLayoutParams(emailWishlistLayoutParams);
		emailWishlistLayout.setOrientation(LinearLayout.HORIZONTAL);

		emailWishlistLayout.setId(111);
		emailWishlistLayout.setGravity(Gravity.CENTER);
		emailWishlistLayout.setOnClickListener(this);
		optionsLayout.addView(emailWishlistLayout);

		ImageView emailWishlist = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams emailWishlistParams  = new LinearLayout.LayoutParams(
				isPortrait ? getHeightByPercentage(4.5) : getWidthByPercentage(4.5),
				isPortrait ? getHeightByPercentage(5) : getHeightByPercentage(10));
		emailWishlist.setLayoutParams(emailWishlistParams);
		emailWishlist.setImageResource(R.drawable.email_wishlist);
		emailWishlistLayout.addView(emailWishlist);
		

		TextView emailTitle = new TextView(getApplicationContext());
		emailTitle.setTextColor(Color.WHITE);
		emailTitle.setTextSize(isPortrait ? getHeightByPercentage(1.2)
						: getWidthByPercentage(1.5));
		emailTitle.setText("Email Wishlist");
		emailTitle.setTypeface(tfOpensans);
		emailTitle.setPadding(isPortrait ? getHeightByPercentage(1) : getWidthByPercentage(1), 0, 0, 0);
		emailWishlistLayout.addView(emailTitle);

	RelativeLayout.LayoutParams whishListParams = new RelativeLayout.LayoutParams(
			android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    RelativeLayout wishLayout = new RelativeLayout(getApplicationContext());
    wishLayout.setLayoutParams(whishListParams);
    
    // The params object is already attached to wishLayout, so margins and rules added now still
    // take effect at layout time.
    whishListParams.setMargins(0, 0, isPortrait? getHeightByPercentage(2.5): getWidthByPercentage(3), 0);
    whishListParams.addRule(RelativeLayout.CENTER_VERTICAL);
    whishListParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
  
	whishList = new ImageView(this);
	ViewGroup.LayoutParams whishImageParams = new ViewGroup.LayoutParams(
			!isPortrait ? getWidthByPercentage(4.5)
					: getHeightByPercentage(4.5),
			!isPortrait ? getWidthByPercentage(4.5)
					: getHeightByPercentage(4.5));
	whishList.setLayoutParams(whishImageParams);
	wishLayout.addView(whishList);

	txtWishCount = new TextView(getApplicationContext());
	RelativeLayout.LayoutParams txtNumberLayoutParams = new RelativeLayout.LayoutParams(
			android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
	txtWishCount.setLayoutParams(txtNumberLayoutParams);
	// The same applies here: the rule is added after the params are set on the view and still
	// applies.
	txtNumberLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	txtWishCount.setTypeface(tfOpensans,Typeface.BOLD);
	txtWishCount.setTextColor(Color.WHITE);
	txtWishCount.setPadding(0, 0, 0, isPortrait? getWidthByPercentage(1): getHeightByPercentage(1));
	
	// Only diagonals strictly between 8 and 9 inches get size 15; every other size, including
	// exactly 8 or 9, gets 18.
	if(diagonalInches > 8 && diagonalInches < 9 ){
		txtWishCount.setTextSize(setTextPixel(txtWishCount,15));
	}else{
		txtWishCount.setTextSize(setTextPixel(txtWishCount,18));
	}
	myBasketCountTxt.setTypeface(tfOpensansSemiBold);
	txtWishCount.setTypeface(tfOpensansSemiBold);
	wishLayout.addView(txtWishCount);
}
}

	/**
	 * Adds the user's avatars to the horizontal avatar strip, or only an add
	 * button when there are no avatars.
	 * 
	 * @method addAvatars
	 */
	private void addAvatars() {
		if (avatars.size() >= 1) {
			// The scroll view and its container are created once. Later calls only clear and
			// refill the container, so the layout params chosen here stay in force.
			if (avatarScroll == null) {// initialize avatar scrollview only once
				System.out.println("AVATR REMOVE VIEWS scroll");
				avatarScroll = new CustomHScroll(this);
				avatarScroll.setHorizontalScrollBarEnabled(false);
				RelativeLayout.LayoutParams avatarScrollParams = null;
				// The compact layout applies to screens between 6 and 7.5 inches, or to devices
				// that are a phone and neither tablet class. It adds a left and top margin that
				// the other branch leaves out.
				if ((diagonalInches > 6 && diagonalInches < 7.5)
						|| (!CompatibilityUtil.isTablet(getApplicationContext())
								&& !CompatibilityUtil.isTabletLarge(getApplicationContext()) 
								&& CompatibilityUtil.isPhone(getApplicationContext()))) {
					avatarScrollParams = new RelativeLayout.LayoutParams(
							android.view.ViewGroup.LayoutParams.MATCH_PARENT,
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
					avatarScrollParams.setMargins(isPortrait? getHeightByPercentage(2): getWidthByPercentage(2),getHeightByPercentage(5), 0, 0);
				} else {
					avatarScrollParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				}
				avatarScrollParams.addRule(RelativeLayout.BELOW,topLayout.getId());
				avatarScrollParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				avatarScroll.setId(45);
				avatarScroll.setLayoutParams(avatarScrollParams);
				avatarWithProlist.addView(avatarScroll);
			
				avatarContainer = new LinearLayout(this);
				avatarContainer.setOrientation(LinearLayout.HORIZONTAL);
				avatarContainer.setGravity(Gravity.CENTER_VERTICAL);
				avatarContainer.setLayoutParams(avatarScrollParams);
				avatarScroll.addView(avatarContainer);
			} else {
				avatarContainer.removeAllViews();
			}
			max = filteredAvatars.size();
			totalAddedAvatars = 0;
			// the extra last item is the add-avatar button
			for (int i = 0; i <= max; i++) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View vi = inflater.inflate(R.layout.wishlist, null);

				if (!CompatibilityUtil.isTablet(getApplicationContext())
						&& !CompatibilityUtil.isTabletLarge(getApplicationContext())) {
					vi.setPadding(isPortrait? getHeightByPercentage(2):getWidthByPercentage(2), 0, 0, 0);
				} else {
					vi.setPadding(getWidthByPercentage(2), 0, 0, 0);
				}
				avatarImg = (ImageView) vi.findViewById(R.id.avatars); // get the images
				TextView avatarName = (TextView) vi.findViewById(R.id.avatarname);
				avatarName.setTextColor(Color.WHITE);
				LinearLayout.LayoutParams avatarImgLayoutParams = new LinearLayout.LayoutParams(
						isPortrait ? getHeightByPercentage(9): getWidthByPercentage(9),
						isPortrait ? getHeightByPercentage(9): getWidthByPercentage(9));
				// When filteredAvatars is empty but avatars is not, max is 0, and the single pass
				// draws only the add button.
				if (i < max && max > 0) {
					// Only the item whose position equals zoomVal is drawn at 11% instead of 9%,
					// marking it as the selected avatar.
					if (zoomVal == i) {
						avatarImgLayoutParams = new LinearLayout.LayoutParams(
								isPortrait ? getHeightByPercentage(11): getWidthByPercentage(11),
								isPortrait ? getHeightByPercentage(11): getWidthByPercentage(11));
					}
					totalAddedAvatars++;
					universalImageLoader.displayImage(filteredAvatars.get(i).get("icon_url"), avatarImg,options1);
					// Index 0 is the default avatar. Its count comes from the "wishCount"
					// preference rather than from getProductCount, and a zero count drops the
					// brackets: "Default(4)" or just "Default".
					if (i == 0) {
						avatarName.setText("Default"
								+ (prefs.getInt("wishCount", 0) != 0 ? ("("
										+ prefs.getInt("wishCount", 0) + ")")
										: ""));
					} else {
						// Child avatars are counted by matching their kid_id against the avatars
						// list, not against filteredAvatars.
						int count = getProductCount(avatars, filteredAvatars.get(i).get("kid_id"));
						avatarName.setText(filteredAvatars.get(i).get("name")
								+ (count != 0 ? ("(" + count + ")") : ""));
						System.out.println("AV NAME"+filteredAvatars.get(i).get("name"));
					}
				} else {
					avatarImg.setImageResource(R.drawable.pluscircle);
					avatarName.setText("");
				}
				if (!CompatibilityUtil.isTablet(getApplicationContext())
						&& (!CompatibilityUtil.isTabletLarge(getApplicationContext())
								|| CompatibilityUtil.isPhone(getApplicationContext()))) {
					if (!CompatibilityUtil.isTablet(getApplicationContext())
							&& !CompatibilityUtil.isTabletLarge(getApplicationContext())
							&& CompatibilityUtil.isPhone(getApplicationContext())
							|| (diagonalInches > 6.5 && diagonalInches < 7.5)) {
						avatarName.setTextColor(Color.WHITE);
					}
				} else {
					avatarName.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
				}
				avatarImg.setLayoutParams(avatarImgLayoutParams);
				avatarImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
				avatarName.setTypeface(tfOpensans);
				
				// set the click listeners for the avatar images
				vi.setId(i);
				vi.setOnClickListener(avatarClickListener);
				vi.setOnLongClickListener(avatarModifyListener);
				avatarContainer.addView(vi);
			}
		} else if(avatars.size() == 0){
			// The empty branch always builds a new scroll view. Removing the old one first keeps
			// two views with id 45 from being attached at once, and drops any open edit/delete box
			// with it.
			if(avatarScroll !=null){
				avatarWithProlist.removeView(avatarScroll);
				avatarWithProlist.removeView(editDeleteBox);
		}
			avatarScroll = new CustomHScroll(this);
			avatarScroll.setHorizontalScrollBarEnabled(false);
			RelativeLayout.LayoutParams avatarScrollParams = null;
			// The same device test as the non-empty case, but with fixed heights: 23% or 30% of
			// screen height here, against 19% or 30% for larger devices.
			if ((diagonalInches > 6 && diagonalInches < 7.5)
					|| (!CompatibilityUtil.isTablet(getApplicationContext())
							&& !CompatibilityUtil.isTabletLarge(getApplicationContext()) 
							&& CompatibilityUtil.isPhone(getApplicationContext()))) {
				avatarScrollParams = new RelativeLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						 isPortrait ? getHeightByPercentage(23) : 
							 getHeightByPercentage(30));
				avatarScrollParams.setMargins(isPortrait? getHeightByPercentage(2): getWidthByPercentage(2),isPortrait?getHeightByPercentage(8):0, 0, 0);
			} else {
				avatarScrollParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 
						isPortrait ? getHeightByPercentage(19) : getHeightByPercentage(30));
				avatarScrollParams.setMargins(0, isPortrait?getHeightByPercentage(6):0, 0, 0);
			}
			avatarScrollParams.addRule(RelativeLayout.BELOW,topLayout.getId());
			avatarScrollParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			avatarScroll.setId(45);
			avatarScroll.setLayoutParams(avatarScrollParams);
			avatarWithProlist.addView(avatarScroll);
			
			avatarContainer = new LinearLayout(this);
			avatarContainer.setOrientation(LinearLayout.HORIZONTAL);
			avatarScroll.addView(avatarContainer);
			
			ImageView plusCircle = new ImageView(this);
			// In landscape the circle is sized from width, 13% by 12%, so it is not square.
			RelativeLayout.LayoutParams plusCircleLayoutParams = new RelativeLayout.LayoutParams(
					isPortrait ? getHeightByPercentage(10): getWidthByPercentage(13),
					isPortrait ? getHeightByPercentage(10): getWidthByPercentage(12));

			// Non-tablets push the plus circle lower (16% of height) than tablets (5%).
			if (!CompatibilityUtil.isTablet(getApplicationContext())
					&& !CompatibilityUtil.isTabletLarge(getApplicationContext())) {
				plusCircleLayoutParams.setMargins(0, getHeightByPercentage(16), 0, 0);
			}
			else {
				plusCircleLayoutParams.setMargins(0, getHeightByPercentage(5), 0, 0);
			}
			plusCircleLayoutParams.addRule(RelativeLayout.BELOW,topLayout.getId());
			plusCircleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			plusCircle.setLayoutParams(plusCircleLayoutParams);
			plusCircle.setImageResource(R.drawable.pluscircle);
			
			plusCircle.setId(47);
			plusCircle.setOnClickListener(this);
			avatarContainer.addView(plusCircle);
		}

		SharedPreferences.Editor edits = prefs.edit();
		// totalAddedAvatars counts the default avatar at index 0, so subtracting one stores only
		// the child avatars. For example, default plus two children gives 3 and stores 2. Only the
		// non-empty branch resets the counter; the empty branch writes whatever value the previous
		// call left.
		edits.putInt("avatars", totalAddedAvatars - 1);
		edits.commit();
	}

}
