package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.obnero.recycler.RecyclerViewHeaderFooterAdapter;
import com.obnero.obnero.common.Util;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.model.BazarVoice;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.HorizontalPager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat",
		"InflateParams", "ShowToast" })
public class WishList extends ActivityManager implements View.OnClickListener,
		View.OnTouchListener {

	private HashMap<String, String> hmDetail;
	// Static, so the image list is shared by every instance of this screen.
	private static ArrayList<HashMap<String, String>> proDetailImages;
	// Stays -1 until a remove tap stores the clicked view id.
	private int selectRemoveList = -1;
	private RelativeLayout avatarWithProlist;
	private LinearLayout editDeleteBox;

	protected String productTitle, productDesc, productVideo, productPrice;
	private String productPriceSterling;
	protected String productPriceWasEuro;
	private String productPriceWasSterling;
	protected String productArticleId;
	private String productInfoString;
	protected String webFeature = "empty";

	private LinearLayout commentLayout;
	TextView myBasketCountTxt;

	private RelativeLayout secondMainLayout, descriptionLayout;
	private boolean isDialogVisible = false;
	private boolean isDialogVisiblePDF = false;
	private LinearLayout feat;
	public RecyclerViewHeaderFooterAdapter mAdapter;
	static EditText editDOB;
	private EditText editName, email_address;
	private String myAvatarName;
	private boolean isShownDetail;
	private ArrayList<HashMap<String, String>> avatars = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> getRemoveProListTemp = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> getRemoveProList = new ArrayList<HashMap<String, String>>();
	private ArrayList<String> responses;
	private LinearLayout likeAndView;
	private TextView txtDot,showMore;
	boolean isDefaultSelect = true;
	private Dialog emailDialog;
	protected TextView descriptionTitle;

	private TextView seeCommentsTitle;
	private boolean isShownMoreDesc;

	int selectedIndex = 0;
	int zoomVal = 0;

	private HorizontalPager horizontalScrollView;
	private List<BazarVoice> comments = new ArrayList<BazarVoice>();
	private SharedPreferences prefs;
	private TextView txtWishCount;

	// Rebuilds the static image list from the JSON array under "images" in hmDetail. When hmDetail
	// is null the previous list is kept. Every entry needs "url", "width", "height" and
	// "is_default", because getString throws on a missing key. The first parse error ends the loop
	// silently, so the entries read before it stay in the list.
	private void getDetailImages() {
		if (hmDetail != null) {
			proDetailImages = new ArrayList<HashMap<String, String>>();
			try {
				JSONArray array = new JSONArray(hmDetail.get("images"));
				for (int i = 0; i < array.length(); i++) {
					HashMap<String, String> hmImages = new HashMap<String, String>();
					JSONObject object = array.getJSONObject(i);

					String img_url = object.getString("url");
					String img_width = object.getString("width");
					String img_height = object.getString("height");
					String img_default = object.getString("is_default");

					hmImages.put("url", img_url);
					hmImages.put("width", img_width);
					hmImages.put("height", img_height);
					hmImages.put("is_default", img_default);

					proDetailImages.add(hmImages);
				}
			} catch (Exception e) {
			}
		}
	}

	private void showMoreTextDescriptions() {
		// Removes the line limit so the full HTML description shows, and hides the "more..." link.
		descriptionTitle.setMaxLines(Integer.MAX_VALUE);
		if (showMore != null)
			showMore.setVisibility(View.GONE);
		descriptionTitle.setText(Html.fromHtml(productDesc));

		// The feature block is built only when webFeature is non-empty and not the default value
		// "empty".
		if (webFeature.length() > 0 && !webFeature.equals("empty")) {
			feat = new LinearLayout(getApplicationContext());
			feat.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			// The bottom margin is 1% of the width in landscape and 1% of the height in portrait.
			layoutParam.setMargins(
					getWidthByPercentage(1),
					0,
					0,
					!isPortrait ? getWidthByPercentage(1)
							: getHeightByPercentage(1));
			layoutParam.addRule(RelativeLayout.BELOW, descriptionTitle.getId());
			feat.setLayoutParams(layoutParam);
			descriptionLayout.addView(feat);
			TextView txtFeatures = new TextView(getApplicationContext());

			txtFeatures.setTypeface(tfOpensansBold);
			txtFeatures.setTextColor(Color.BLACK);
			// Screens with a diagonal strictly between 8 and 9 inches use size 12; all others use
			// 14.
			if (diagonalInches > 8.0 && diagonalInches < 9.0) {
				txtFeatures.setTextSize(setTextPixel(txtFeatures, 12));
			} else {
				txtFeatures.setTextSize(setTextPixel(txtFeatures, 14));
			}
			feat.addView(txtFeatures);
			for (String s : getFeatures(webFeature)) {
				// The header text is set inside the loop, so it stays blank when getFeatures
				// yields nothing.
				txtFeatures.setText("Features:");

				TextView txtFeature = new TextView(getApplicationContext());
				txtFeature.setPadding((int) (screenWidth * .01),
						getDpValue(3), 0, 0);
				txtFeature.setTypeface(tfOpensans);
				txtFeature.setTextColor(Color.BLACK);
				txtFeature.setText("-  " + Html.fromHtml(s));

				if (diagonalInches > 8.0 && diagonalInches < 9.0) {
					txtFeature.setTextSize(setTextPixel(txtFeature, 12));
				} else {
					txtFeature.setTextSize(setTextPixel(txtFeature, 14));
				}
				feat.addView(txtFeature);
			}
		}
	}

	protected void setArticleDescriptions() {
		RelativeLayout.LayoutParams showMoreParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		showMore = new TextView(getApplicationContext());
		showMore.setText("more...");
		if (diagonalInches > 8.0 && diagonalInches < 9.0) {
			showMore.setTextSize(setTextPixel(showMore, 12));
		} else {
			showMore.setTextSize(setTextPixel(showMore, 14));
		}

		showMore.setTextColor(Color.parseColor("#006CE9"));
		showMore.setTypeface(tfOpensans);
		showMore.setLayoutParams(showMoreParam);

		showMoreParam.rightMargin = !isPortrait ? getWidthByPercentage(1)
				: getHeightByPercentage(1);
		showMoreParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		showMoreParam.addRule(RelativeLayout.BELOW, descriptionTitle.getId());
		// The link is shown for descriptions longer than 3 characters and hidden when empty.
		// Lengths 1 to 3 leave the new view at its default visibility.
		if (descriptionTitle.length() > 3) {
			showMore.setVisibility(View.VISIBLE);
		} else if (descriptionTitle.length() <= 0)
			showMore.setVisibility(View.GONE);

		descriptionLayout.addView(showMore);

		showMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// hmDetail must be non-null when the link is tapped.
				addEventView(WishList.this, "Product Detail",
						"More Description Selected",
						"Id=" + hmDetail.get("article_id") + " and Title="
								+ hmDetail.get("title"), null);
				
				isShownMoreDesc = true;
				showMoreTextDescriptions();
			}
		});
	}

	protected void playVideo() {
		if (hmDetail != null)
			productVideo = hmDetail.get("video");

		System.out.println("PLAY VIDEO=" + productVideo);

		addEventView(this, "Products", "Product Detail-Video Played",
				productTitle, null);

		// productVideo must be non-null here. Non-YouTube addresses play in VideoViewClass.
		if (!productVideo.contains("www.youtube.com")) {
			Intent videoIntent = new Intent(WishList.this,
					VideoViewClass.class);
			videoIntent.putExtra("video", productVideo);
			startActivity(videoIntent);
		} else {
			String[] videoId = productVideo.split("/")[productVideo.split("/").length - 1]
					.split("\\?");
			Intent youTubeIntent = new Intent(WishList.this,
					YouTubeActivity.class);
			try {
				// For YouTube, productVideo is parsed as JSON and its "url" becomes the videoID
				// extra. On a parse error the activity still starts, without that extra.
				JSONObject object = new JSONObject(productVideo);
				youTubeIntent.putExtra("videoID", object.getString("url"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			startActivity(youTubeIntent);
		}
	}

	protected void setPagingDots() {

		RelativeLayout.LayoutParams paramsUpdated = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramsUpdated.addRule(RelativeLayout.CENTER_HORIZONTAL);
		paramsUpdated.addRule(RelativeLayout.ABOVE, likeAndView.getId());
		LinearLayout pagingDotLayout = new LinearLayout(getApplicationContext());
		pagingDotLayout.setLayoutParams(paramsUpdated);
		pagingDotLayout.setOrientation(LinearLayout.HORIZONTAL);

		secondMainLayout.addView(pagingDotLayout);

		// One dot per image; the dot for the pager's current screen is blue, the rest gray.
		for (int i = 0; i < proDetailImages.size(); i++) {
			txtDot = new TextView(this);
			txtDot.setGravity(Gravity.TOP);
			txtDot.setText(".");
			if (horizontalScrollView.getCurrentScreen() == i) {
				txtDot.setTextColor(Color.BLUE);
			} else {
				txtDot.setTextColor(Color.GRAY);
			}

			// Dots get size 50 on tablets, on 6.5 to 7.5 inch screens and on phones; any other
			// device keeps the default text size.
			if ((CompatibilityUtil.isTablet(getApplicationContext()) || CompatibilityUtil
					.isTabletLarge(getApplicationContext()))
					|| (diagonalInches > 6.5 && diagonalInches <= 7.5)
					|| (!CompatibilityUtil.isTablet(getApplicationContext())
							&& !CompatibilityUtil
									.isTabletLarge(getApplicationContext()) && CompatibilityUtil
								.isPhone(getApplicationContext()))) {
				txtDot.setTextSize(setTextPixel(txtDot, 50));

			}
			txtDot.setTypeface(tfOpensans);
			pagingDotLayout.addView(txtDot);
		}
	}

	private String getSelectedResponses() {
		for (int i = 0; i < responses.size(); i++) {
			// Returns the first response whose text contains the article id as a substring, or
			// null when none does. productArticleId must not be null, since String.contains throws
			// on null.
			if (responses.get(i).contains(productArticleId)) {
				return responses.get(i);
			}
		}
		return null;
	}

	private void setWishCount() {

		// A missing key reads as 0, and a count of 0 or less hides the badge and clears its text.
		// A stored count of 3 shows "3".
		if (prefs.getInt("wishCount", 0) > 0) {
			txtWishCount.setText(new StringBuilder().append(
					prefs.getInt("wishCount", 0)).toString());
			txtWishCount.setVisibility(View.VISIBLE);
		} else {
			txtWishCount.setVisibility(View.GONE);
			txtWishCount.setText("");
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}

	@Override
	public void onClick(View clickView) {

		int viewTag = -1;
		Object tagObject = clickView.getTag();

		if (tagObject != null)
			viewTag = (Integer) tagObject;
		// Views without a tag fall to the default branch, which dispatches on the view id instead.
		// A tag that is not an Integer throws ClassCastException here.
		switch (viewTag) {

		/**
		 * Product selected from the wish list.
		 */
		case 25:
			if (editDeleteBox != null) {
				avatarWithProlist.removeView(editDeleteBox);
			}
			// The clicked view's id is used as an index into getRemoveProList, so ids must lie in
			// 0..size-1 or the get calls below throw.
			selectedIndex = clickView.getId();
			isShownDetail = true;

			productTitle = getRemoveProList.get(selectedIndex).get("title");
			productDesc = getRemoveProList.get(selectedIndex).get("description");
			productVideo = getRemoveProList.get(selectedIndex).get("videoUrl");
			productPrice = getRemoveProList.get(selectedIndex).get("price_euro");
			productPriceSterling = getRemoveProList.get(selectedIndex).get(
					"price_sterling");
			productPriceWasEuro = getRemoveProList.get(selectedIndex).get(
					"was_price_euro");
			productPriceWasSterling = getRemoveProList.get(selectedIndex).get(
					"was_price_sterling");
			productArticleId = getRemoveProList.get(selectedIndex).get(
					"article_id");
			productInfoString = getRemoveProList.get(selectedIndex).get(
					"product_info");
			break;

		case 59:

			// Removal runs only while zoomVal is non-zero; case 70 sets it back to 0.
			if (zoomVal != 0) {
				selectRemoveList = clickView.getId();
				executeService(Constants.RequestCode.REMOVE_WISHLIST,
						removeWishList());
			}
			break;

		default:
			switch (clickView.getId()) {
			// No body, so a tap on lin_back falls through to case 49 and does the same
			// save-and-back.
			case R.id.lin_back:

			case 49:

				SharedPreferences.Editor edit = prefs.edit();
				edit.putInt("wishCount_dev", getWishlistCount(avatars));
				edit.commit();

				onBackPressed();

				break;

			case 70:
				zoomVal = 0;
				myAvatarName = editName.getText().toString();

				/** This holds remove(delete) product list */
				getRemoveProList = new ArrayList<HashMap<String, String>>();

				if ((!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil
						.isTabletLarge(getApplicationContext()))
						&& (!CompatibilityUtil.isTablet(getApplicationContext())
								|| (!CompatibilityUtil
										.isTabletLarge(getApplicationContext())
								&& CompatibilityUtil
										.isPhone(getApplicationContext())))) {
					if (getRemoveProList.size() > 0)
						mAdapter.notifyDataSetChanged();
				}

				executeService(Constants.RequestCode.DELETE_AVATAR,
						deleteAvatarDetails());
				break;

			case 69:
				// The name is checked before the date of birth; the edit request is sent only when
				// both are non-blank after trimming.
				if (editName.getText().toString().trim().isEmpty()) {
					showMessage1("Please fill all mandatory fields",
							"Add Avatar", R.drawable.alert_exclamation, true,
							"Ok");
				} else {
					if (editDOB.getText().toString().trim().isEmpty()) {
						showMessage1(
								"Date of birth cannot be a future date",
								"Add Avatar", R.drawable.alert_exclamation,
								true, "Ok");
					} else {
						executeService(Constants.RequestCode.EDIT_AVATAR,
								editAvatarDetails());
					}
				}
				break;
			// Stores the current wish count and "back" = 0 before leaving. finish() then closes
			// this screen, so back does not return here.
			case 47:

				SharedPreferences.Editor editCount = prefs.edit();
				editCount.putInt("wishCount", getWishlistCount(avatars));

				editCount.putInt("back", 0);
				editCount.commit();

				Intent y = new Intent(WishList.this, AvatarForWishList.class);
				y.setAction("navigation_from_wishList");
				startActivity(y);
				finish();
				break;

			case 52:

				// Reviews open only when the title text is neither "No Reviews yet" nor "Reviews",
				// compared ignoring case.
				if (!seeCommentsTitle.getText().toString()
						.equalsIgnoreCase("No Reviews yet")
						&& !seeCommentsTitle.getText().toString()
								.equalsIgnoreCase("Reviews")) {

					addEventView(this, "Product Detail",
							"View Reviews Selected", "Id="
									+ hmDetail.get("article_id") + " and Title="
									+ hmDetail.get("title"), null);
					if (comments.size() > 0)
						commentLayout.removeAllViews();

					commentLayout.setVisibility(View.VISIBLE);
					commentLayout.setPadding(0, 0, getWidthByPercentage(1),
							getHeightByPercentage(1));

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.LEFT;
					int fixCommentCount;
					// At most five reviews are shown: with 12 comments, the first 5 appear; with
					// 3, all 3.
					if (comments.size() > 5) {
						fixCommentCount = 5;
					} else {
						fixCommentCount = comments.size();
					}
					for (int i = 0; i < fixCommentCount; i++) {

						LinearLayout writeCmtLayout = new LinearLayout(
								getApplicationContext());
						writeCmtLayout
								.setBackgroundResource(R.drawable.white_commentbox);
						writeCmtLayout.setPadding(
								!isPortrait ? getWidthByPercentage(1)
										: getHeightByPercentage(1), !isPortrait ? getWidthByPercentage(.5)
										: getHeightByPercentage(.5),
								!isPortrait ? getWidthByPercentage(1)
										: getHeightByPercentage(1),!isPortrait ? getWidthByPercentage(1)
										: getHeightByPercentage(1));
						commentLayout.addView(writeCmtLayout);

						TextView txtComment = new TextView(this);
						txtComment.setLayoutParams(params);
						txtComment.setText(comments.get(i).getReviewText());
						txtComment.setTypeface(tfOpensans);
						txtComment.setTextColor(Color.BLACK);
						writeCmtLayout.addView(txtComment);
					}
				}
				break;

			// No body, so the email button falls through to case 111.
			case R.id.txt_wishlist_email:

			case 111:
				if (getRemoveProListTemp.size() > 0) {
					isDialogVisiblePDF = true;
					// Without a stored "userid" the user is sent to login instead of the email
					// dialog.
					if (prefs.getString("userid", null) != null) {
						if (getRemoveProListTemp.size() > 0) {
							addDialogEmailViewPDF();
						} else {
							Util.sharedInstance(getApplicationContext())
									.showToast("No product");
						}
					} else {
						navigateTo(WishList.this, LoginActivity.class);
					}
				} else {
					// The empty-list message names the whole wishlist or the selected avatar,
					// depending on isDefaultSelect.
					if (isDefaultSelect) {
						showMessage1("No item(s) in your wishlist",
								"Information", R.drawable.alert_info, true, "OK");
					} else {
						showMessage1("No item(s) in your selected avatar",
								"Information", R.drawable.alert_info, true, "OK");
					}
				}
				break;

			case 96:

				// Clears the PDF dialog flag and hides the keyboard before sending.
				isDialogVisiblePDF = false;
				InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm1.hideSoftInputFromWindow(email_address.getWindowToken(), 0);
				sendEmail();
				break;

			// The cancel path hides the keyboard, clears the address and closes the dialog without
			// sending.
			case 117:

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(email_address.getWindowToken(), 0);
				isDialogVisible = false;
				email_address.setText("");
				emailDialog.dismiss();
				break;

			case 82:
				executeService(Constants.RequestCode.STORE_AVAILABILITY,
						getInputStoreAvailability());
			}

			break;
		}
	}

	// Adds the article with COUNT "1" only if its id is not already in the basket. An item already
	// present is not incremented; the user just gets a message.
	private void addToBasket() {

		HashMap<String, String> productDetail = new HashMap<String, String>();
		List<HashMap<String, String>> isAlreadyPresent = new ArrayList<HashMap<String, String>>();
		List<HashMap<String, String>> productCount = new ArrayList<HashMap<String, String>>();
		isAlreadyPresent = ObneroBasketData.sharedInstance(
				getApplicationContext()).isArticleIdAvailable(productArticleId);
		if (isAlreadyPresent.size() > 0) {
			showMessage1("Selected item is previously added in basket", "",
					R.drawable.alert_info, true, "OK");
		} else {
			productDetail.put("ARTICLE_ID", productArticleId);
			productDetail.put("COUNT", "1");

			boolean isSuccess = ObneroBasketData.sharedInstance(
					getApplicationContext()).addProductToBasket(productDetail);
			// The toast appears only on success, but the basket badge is refreshed either way:
			// shown with the count when it is above 0, hidden otherwise.
			if (isSuccess)
				Toast.makeText(getApplicationContext(),
						"Product Added to Basket", Toast.LENGTH_SHORT).show();
			if (getBasketCountInt() > 0) {
				isBasketTextVisible(true);
				myBasketCountTxt.setText(getBasketCount());
			} else
				isBasketTextVisible(false);
		}

	}

}
