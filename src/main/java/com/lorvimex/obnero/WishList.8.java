package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obnero.recycler.RecyclerViewHeaderFooterAdapter;
import com.obnero.obnero.model.BazarVoice;
import com.obnero.obnero.model.CommentOutput;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants.RequestCode;
import com.obnero.obnero.util.ModelUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that lists wish-list products grouped by kid avatar. It shows the detail view, basket
 * and buy-now actions, store availability and reviews. Every server reply comes back through
 * processOnOutput.
 */
@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat",
		"InflateParams", "ShowToast" })
@SuppressWarnings("deprecation")
public class WishList extends ActivityManager implements View.OnClickListener,
		View.OnTouchListener {

	// Static, so it is shared by every instance of this activity; the DETAILS branch reads its
	// size after getDetailImages.
	private static ArrayList<HashMap<String, String>> proDetailImages;

	TextView aAddtoBasketTXT;

	ImageView aBuyAsingleProductBTN;

	private LinearLayout availabilityLayout;

	private RelativeLayout avatarWithProlist;

	private TextView buyNowToyName;

	private LinearLayout contentLayout;

	String editAvatarStatus;

	private LinearLayout editDeleteBox;

	private HashMap<String, String> hmDetail;

	protected boolean isBackBasket;

	private boolean isShowPrice;

	private ListView lstAvailableList;

	ImageView mView;

	ImageView myAddToBasket;

	private String myAvatarName;

	private SharedPreferences prefs;

	private RatingBar ratingBar;

	private TextView seeCommentsTitle;

	private int stockQuantity;

	public double totalEuro;

	private TextView txtRating;

	boolean isDefaultSelect = true;

	// Index into filteredAvatars for the avatar the refresh paths keep selected; it must stay
	// below filteredAvatars.size().
	int zoomVal = 0;

	private ArrayList<HashMap<String, String>> availableStores = new ArrayList<HashMap<String, String>>();

	boolean isDetailShow = false;

	private int myPosition = 0;

	private ArrayList<HashMap<String, String>> articleArrayList = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> getRemoveProListTemp = new ArrayList<HashMap<String, String>>();

	private ArrayList<HashMap<String, String>> avatars = new ArrayList<HashMap<String, String>>();

	private ArrayList<HashMap<String, String>> getRemoveProList = new ArrayList<HashMap<String, String>>();

	private String selectKidName;

	// An empty string means no kid is selected; the refresh branches test it together with
	// selectRemoveList.
	private String selectKid_id = "";

	private String selectAvatar_id;

	private int removeListContainer = 0;

	// -1 is the "not set" value tested by the refresh branches.
	private int selectRemoveList = -1;

	private ArrayList<HashMap<String, String>> filteredAvatars = new ArrayList<HashMap<String, String>>();

	private String articleResponse;

	private String commentResponse;

	private ArrayList<String> responses;

	protected int currentListIndex = 0;

	ArrayList<Integer> productId;

	private ArrayList<Integer> productIdRemoveDup;

	public RecyclerViewHeaderFooterAdapter mAdapter;

	private boolean isInitial = true;

	private boolean isDeleted;

	private List<BazarVoice> comments = new ArrayList<BazarVoice>();

	private float averageOverallRating;

	public boolean isBuyASingleItem = false;

	private boolean isDialogVisible = false;

	private boolean isDialogVisiblePDF = false;

	// Dispatches one server reply by request code. Branch order matters: the "error != null"
	// branch sits before the success branches for the wish-list, stock, buy-now and comment codes.
	// Those branches therefore only run when error is null. DETAILS and BUY_FOR_NOW with an error
	// are handled before it. fitOrientation runs after every reply, errors included.
	@Override
	public void processOnOutput(final String result,
			final RequestCode requestCode, String error) {

		super.processOnOutput(result, requestCode, error);
		System.out.println("REQUEST CODE--" + requestCode + "==" + result);

		// A buy-now error ends the session: the stored user id and session key are cleared before
		// the login screen opens.
		if (RequestCode.BUY_FOR_NOW.equals(requestCode) && error != null) {
			final SharedPreferences.Editor edit = prefs.edit();
			edit.putString("userid", null);
			edit.putString("SessionKey", "");
			edit.commit();
			openActivity(this, LoginActivity.class, null, null);

		} else if (RequestCode.BUY_FOR_NOW_HTML.equals(requestCode)
				&& result.contains("Your shopping bag is now empty")) {

			System.out.println("session is expired");
			final Bundle bundle = new Bundle();
			bundle.putString("htmlContent", result);
			bundle.putString("basketSessionKey", basketSessionKey);
			bundle.putString("basketUrl", basketURL);
			final Intent i = new Intent(this, BuyNowWeb.class);
			i.putExtras(bundle);
			startActivity(i);
		} else if (RequestCode.BUY_FOR_NOW_HTML.equals(requestCode)) {

			final Bundle bundle = new Bundle();
			bundle.putString("htmlContent", result);
			bundle.putString("basketSessionKey", basketSessionKey);
			bundle.putString("basketUrl", basketURL);
			final Intent i = new Intent(this, BuyNowWeb.class);
			i.putExtras(bundle);
			startActivity(i);
		} else if (RequestCode.BUY_FOR_NOW_SINGLE.equals(requestCode)) {
			if (result != null) {
				try {
					final JSONObject json = new JSONObject(result);
					// The status is compared ignoring case here; the DETAILS branch needs exactly
					// "EMSE00".
					if (json.getString("status")
							.equalsIgnoreCase("emse00")) {
						final JSONObject data = new JSONObject(
								json.getString("data"));
						basketURL = data.getString("basket_url");
						basketSessionKey = data
								.getString("SessionKey");
						// Marks this as a single-item purchase before the basket HTML request goes
						// out.
						isBuyASingleItem = true;
						executeService(RequestCode.BUY_FOR_NOW_HTML,
								getInputForHtmlBuyNow());
					} else {
						final SharedPreferences.Editor edit = prefs.edit();
						edit.putString("userid", null);
						edit.commit();
						navigateTo(WishList.this, LoginActivity.class);
						WishList.this.finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (RequestCode.PRODUCT_VIEW.equals(requestCode)) {
			setViewAndLikeCount(result);
			executeService(RequestCode.SEE_MORE_COMMENT,
					getInputForCommentList());
		} else if (RequestCode.DETAILS.equals(requestCode) && error == null) {

			try {
				JSONObject jsonObject = new JSONObject(result);
				final String status = jsonObject.getString("status");

				// Any missing key below throws, and the empty catch drops it. hmDetail is then
				// left partly filled, while getDetailImages still runs.
				if (status.equals("EMSE00")) {

					hmDetail = new HashMap<String, String>();
					JSONObject jsonObject2 = jsonObject.getJSONObject("data");
					final String article_id = jsonObject2
							.getString("article_id");
					final String id = jsonObject2.getString("id");
					final String title = jsonObject2.getString("title");
					final String price_sterling = jsonObject2
							.getString("price_sterling");
					final String price_euro = jsonObject2
							.getString("price_euro");
					final String was_price_sterling = jsonObject2
							.getString("was_price_sterling");
					final String was_price_euro = jsonObject2
							.getString("was_price_euro");
					final String description = jsonObject2
							.getString("description");
					final String exclusive = jsonObject2
							.getString("exclusive");
					final String starbuy = jsonObject2.getString("starbuy");
					final String liked = jsonObject2.getString("liked");
					final String web_feature = jsonObject2
							.getString("web_feature");
					final String barcode = jsonObject2.getString("barcode");
					final String product_info = jsonObject2
							.getString("product_info");
					final String is_promotion = jsonObject2
							.getString("is_promotion");
					final String images = jsonObject2.getString("images");

					final String is_video = jsonObject2.getString("is_video");
					final String video = jsonObject2.getString("video");

					hmDetail.put("article_id", article_id);
					hmDetail.put("id", id);
					hmDetail.put("title", title);
					hmDetail.put("price_sterling", price_sterling);
					hmDetail.put("price_euro", price_euro);
					hmDetail.put("was_price_sterling", was_price_sterling);
					hmDetail.put("was_price_euro", was_price_euro);
					hmDetail.put("description", description);
					hmDetail.put("exclusive", exclusive);
					hmDetail.put("starbuy", starbuy);
					hmDetail.put("liked", liked);
					hmDetail.put("web_feature", web_feature);
					hmDetail.put("barcode", barcode);
					hmDetail.put("product_info", product_info);
					hmDetail.put("is_promotion", is_promotion);
					hmDetail.put("images", images);
					hmDetail.put("is_preorder",
							jsonObject2.getString("is_preorder"));

					if (is_video.equals("true")) {
						hmDetail.put("is_video", is_video);
						hmDetail.put("video", video);
					} else {
						hmDetail.put("is_video", is_video);
						hmDetail.put("video", "empty");
					}

					// Preorder items store the expected date and preorder texts, and other items
					// store the trimmed stock quantity. hmDetail therefore never holds both.
					if (jsonObject2.getBoolean("is_preorder")) {
						hmDetail.put("expected_date",
								jsonObject2.getString("expected_date"));
						hmDetail.put("preorder_text",
								jsonObject2.getString("preorder_text"));
						hmDetail.put("preorder_label",
								jsonObject2.getString("preorder_label"));
					} else {
						hmDetail.put("quantity", jsonObject2
								.getString("Quantity").trim()
								.toString());
					}
				}
			} catch (Exception e) {
			}
			getDetailImages();

			System.out.println("DETAIL LIST--" + getRemoveProList.size());
			// Drops the first currentListIndex entries so the list shown next to the detail starts
			// at the current product. For example, index 2 with 5 entries leaves 3.
			// currentListIndex must not exceed the list size, or remove(0) throws.
			if (proDetailImages.size() >= 1) {
				for (int i = 0; i < currentListIndex; i++) {
					getRemoveProList.remove(0);

				}
				System.out.println("DETAIL LIST After remove--"
						+ getRemoveProList + "--" + currentListIndex);
				mAdapter.notifyDataSetChanged();

				// && binds tighter than ||. The phone layout is used for any diagonal strictly
				// between 6.0 and 7.5 inches, or when the device is a phone and neither tablet
				// check matches.
				if((diagonalInches>6.0 && diagonalInches <7.5) || !CompatibilityUtil.isTablet(getApplicationContext())
						&& !CompatibilityUtil.isTabletLarge(getApplicationContext()) &&   CompatibilityUtil.isPhone(getApplicationContext())){

					addDetailLayoutPhone();
				}else{
					addDetailLayout();
				}
				}
		} else if (error != null) {
			if (RequestCode.GET_WISHANDPRODUCT.equals(requestCode)
					&& error.equals("no_records")) {

				// "no_records" means the wish list is empty. The count is stored as 0, and the
				// product list is replaced by an empty one before the content is redrawn.
				if (avatars.size() > 0) {
					avatars.clear();
				}

				final SharedPreferences.Editor edits = prefs.edit();
				edits.putInt("wishCount", 0);
				edits.commit();
				setWishCount();
				addAvatars();
				getRemoveProList = new ArrayList<HashMap<String, String>>();
				if(!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) &&  CompatibilityUtil.isPhone(getApplicationContext()))
					addMainContentPhone();
				else
					addMainContentTablet();
				buyNowToyName.setText("");
			} else if (RequestCode.GET_WISHANDPRODUCT_WISH_LOGIN_EMAIL_SINGLEPRODUCT
					.equals(requestCode) && error.equals("no_records")) {

				if (avatars.size() > 0) {
					avatars.clear();
				}

				final SharedPreferences.Editor edits = prefs.edit();
				edits.putInt("wishCount", 0);
				edits.commit();
				setWishCount();
				addAvatars();
				getRemoveProList = new ArrayList<HashMap<String, String>>();
				if(!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) &&  CompatibilityUtil.isPhone(getApplicationContext()))
					addMainContentPhone();
				else
					addMainContentTablet();
				buyNowToyName.setText("");
				
				// Cleared so the success path does not reopen the email dialogs for an empty list.
				isDialogVisible = false;
				isDialogVisiblePDF = false;
				
			}

			else if (RequestCode.SEE_MORE_COMMENT.equals(requestCode)) {

				System.out.println("REVIEWS =" + result);
				// A failed comment request is shown as having no reviews, with a zero rating.
				seeCommentsTitle.setText("No Reviews yet");
				txtRating.setText(" (0.0)");

			}
		} else if (RequestCode.STOCK_VERFIY.equals(requestCode)) {

			System.out.println("Stock verify" + result);
			try {

				JSONObject stockResults = new JSONObject(result);

				if (stockResults.getString("status").equalsIgnoreCase("EMSE00")) {

					stockQuantity = stockResults.getJSONObject("data").getInt(
							"Quantity");

					// Buttons are only enabled here, when stock is above zero; nothing in this
					// branch disables them.
					if (stockQuantity > 0) {

						aBuyAsingleProductBTN.setImageResource(R.drawable.buy_now_green);
						aBuyAsingleProductBTN.setEnabled(true);

						universalImageLoader.displayImage(prefs.getString("basket_icon_details_on" , ""), myAddToBasket);
							myAddToBasket.setEnabled(true);
							aAddtoBasketTXT.setEnabled(true);
						
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (RequestCode.BUY_FOR_NOW.equals(requestCode)) {
			System.out.println(result);
			if (result != null) {

				try {

					final JSONObject json = new JSONObject(result);
					if (json.getString("status").equalsIgnoreCase("emse00")) {

						final JSONObject data = new JSONObject(
								json.getString("data"));
						basketURL = data.getString("basket_url");
						basketSessionKey = data
								.getString("SessionKey");

						isBackBasket = true;
						System.out.println("url---->" + basketURL);
						System.out.println("sess--->" + basketSessionKey);

						executeService(RequestCode.BUY_FOR_NOW_HTML,
								getInputForHtmlBuyNow());

					} else {
						showMessage1("Server busy. Please try again",
								"Information",
								R.drawable.alert_server_issue, true, "OK");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (RequestCode.GET_WISHANDPRODUCT.equals(requestCode)) {
			// A refresh with isInitial and isDeleted both false keeps the avatar at zoomVal. The
			// else path selects the first avatar through getDefaultWishList.
			if (!isInitial && !isDeleted) {
				System.out.println("DEL 2");

				avatars = getwishList(result);
				articleArrayList = getArticlesWishList(result);
				articleResponse = result;
				responses.add(result);
				filteredAvatars = removeDuplicateKid_id(avatars);
				final SharedPreferences.Editor edits = prefs.edit();
				edits.putInt("wishCount", getWishListCount());
				edits.commit();
				setWishCount();
				if (removeListContainer == 1) {
					contentLayout.removeAllViews();
				}

				// With selectRemoveList set and no kid selected, only the avatar strip is redrawn
				// and the product list is left as it was.
				if (selectRemoveList != -1 && selectKid_id.equals("")) {
					addAvatars();
				} else {
					System.out.println("DEL 3");
					universalImageLoader.displayImage(filteredAvatars.get(zoomVal).get("theme_url"), mView,
							options1);
					selectKidName = filteredAvatars.get(zoomVal).get(
							"name");
					productId = new ArrayList<Integer>();

					selectKid_id = filteredAvatars.get(zoomVal).get(
							"kid_id");
					selectAvatar_id = filteredAvatars.get(zoomVal).get(
							"avatar_id");
					productId = getProductId(avatars, selectKid_id);

					// The LinkedHashSet drops repeated product ids and keeps first-seen order,
					// e.g. [5, 3, 5, 7] becomes [5, 3, 7].
					final LinkedHashSet<Integer> listToSet = new LinkedHashSet<Integer>(
							productId);

					productIdRemoveDup = new ArrayList<Integer>(listToSet);

					getRemoveProList = new ArrayList<HashMap<String, String>>();
					getRemoveProListTemp = new ArrayList<HashMap<String, String>>();

					getRemoveProList = getRemoveDupList(articleArrayList,
							productIdRemoveDup, selectKidName);
					// The temp list gets the same map references, so both lists share each product
					// entry.
					getRemoveProListTemp.addAll(getRemoveProList);

					addAvatars();
					if(!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) &&  CompatibilityUtil.isPhone(getApplicationContext()))
					addMainContentPhone();
					else
						addMainContentTablet();

				}

				if (isShowPrice) {

					totalEuro = 0;
					for (int i = 0; i < getRemoveProList.size(); i++) {

						// country_code 1 sums euro prices; any other value, including the default
						// 2, sums sterling. A price that is null or not a number makes parseDouble
						// throw.
						totalEuro += Double
								.parseDouble((prefs.getInt("country_code", 2) == 1) ? getRemoveProList
										.get(i).get("price_euro")
										: getRemoveProList.get(i).get(
												"price_sterling"));

					}

					// The total is rounded to two decimals with Math.round. For example, 19.999
					// gives 1999.9, rounded to 2000, giving 20.0. String.valueOf prints no
					// trailing zero, so 20 shows as "20.0".
					final String tot = Html
							.fromHtml(
									(prefs.getInt("country_code", 2) == 1) ? "&euro;"
											: "&pound")
							+ String.valueOf(Math.round(totalEuro * 100.0) / 100.0);

					// The total label is hidden when the sum rounds to 0.0. This covers an empty
					// list and sums below 0.005.
					if (("" + String
							.valueOf(Math.round(totalEuro * 100.0) / 100.0))
							.trim().equals("0.0")) {
						System.out.println("DEL");
						buyNowToyName.setVisibility(View.GONE);
					}

					else {
						buyNowToyName.setText(tot);
						buyNowToyName.setVisibility(View.VISIBLE);
					}
				} else {
					buyNowToyName.setVisibility(View.GONE);
				}

			} else { // Initial call or after a delete
				isDeleted = false;
				isInitial = false;

				// Removes the edit/delete box left over from an avatar edit or delete before the
				// lists are rebuilt.
				if (avatarWithProlist != null) {
					avatarWithProlist.removeView(editDeleteBox);
				}

				articleArrayList = getArticlesWishList(result);
				avatars = getwishList(result);

				articleResponse = result;
				responses.add(result);

				filteredAvatars.clear();

				filteredAvatars = removeDuplicateKid_id(avatars);

				System.out.println("Avatara Filter Email="+filteredAvatars.size());
				if (removeListContainer == 1) {
					contentLayout.removeAllViews();
				}
				if (selectRemoveList != -1 && selectKid_id.equals("")) {

					System.out.println("DEL 12");
					addAvatars();

				} else {
					System.out.println("DEL 1");
					// The first avatar is used, so filteredAvatars must hold at least one entry
					// here; get(0) throws on an empty list.
					universalImageLoader.displayImage(filteredAvatars.get(0).get("theme_url"), mView,
							options1);
					getDefaultWishList();

					// The stored count here is the size of the list after getDefaultWishList. The
					// refresh path uses getWishListCount instead.
					final SharedPreferences.Editor edits = prefs.edit();
					edits.putInt("wishCount",
							getRemoveProList.size());
					edits.commit();
					setWishCount();

					addAvatars();
					System.out.println("getRemoveProList size before addmaincontent---"+getRemoveProList);
					if(!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) &&  CompatibilityUtil.isPhone(getApplicationContext()))
						addMainContentPhone();
					else
						addMainContentTablet();
					System.out.println("DEL 1");
				}

			}

		}
		else if (RequestCode.GET_WISHANDPRODUCT_WISH_LOGIN_EMAIL_SINGLEPRODUCT.equals(requestCode)) {
			if (!isInitial && !isDeleted) {

				avatars = getwishList(result);
				articleArrayList = getArticlesWishList(result);
				articleResponse = result;
				responses.add(result);
				filteredAvatars = removeDuplicateKid_id(avatars);
				final SharedPreferences.Editor edits = prefs.edit();
				edits.putInt("wishCount", getWishListCount());
				edits.commit();
				setWishCount();
				if (removeListContainer == 1) {
					contentLayout.removeAllViews();
				}

				if (selectRemoveList != -1 && selectKid_id.equals("")) {
					addAvatars();
				} else {
					universalImageLoader.displayImage(filteredAvatars.get(zoomVal).get("theme_url"), mView,
							options1);
					selectKidName = filteredAvatars.get(zoomVal).get(
							"name");
					productId = new ArrayList<Integer>();

					selectKid_id = filteredAvatars.get(zoomVal).get(
							"kid_id");
					selectAvatar_id = filteredAvatars.get(zoomVal).get(
							"avatar_id");
					productId = getProductId(avatars, selectKid_id);

					final LinkedHashSet<Integer> listToSet = new LinkedHashSet<Integer>(
							productId);

					productIdRemoveDup = new ArrayList<Integer>(listToSet);

					getRemoveProList = new ArrayList<HashMap<String, String>>();
					getRemoveProListTemp = new ArrayList<HashMap<String, String>>();

					getRemoveProList = getRemoveDupList(articleArrayList,
							productIdRemoveDup, selectKidName);
					getRemoveProListTemp.addAll(getRemoveProList);

					addAvatars();
					if(!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) &&  CompatibilityUtil.isPhone(getApplicationContext()))
					addMainContentPhone();
					else
						addMainContentTablet();

				}

				if (isShowPrice) {

					totalEuro = 0;
					for (int i = 0; i < getRemoveProList.size(); i++) {

						totalEuro += Double
								.parseDouble((prefs.getInt("country_code", 2) == 1) ? getRemoveProList
										.get(i).get("price_euro")
										: getRemoveProList.get(i).get(
												"price_sterling"));

					}

					final String tot = Html
							.fromHtml(
									(prefs.getInt("country_code", 2) == 1) ? "&euro;"
											: "&pound")
							+ String.valueOf(Math.round(totalEuro * 100.0) / 100.0);

					if (("" + String
							.valueOf(Math.round(totalEuro * 100.0) / 100.0))
							.trim().equals("0.0"))
					{
						buyNowToyName.setVisibility(View.GONE);
					}
					else {
						buyNowToyName.setText(tot);
						buyNowToyName.setVisibility(View.VISIBLE);	
					}
				} else {
					buyNowToyName.setVisibility(View.GONE);
				}

			} else {
				isDeleted = false;
				isInitial = false;

				if (avatarWithProlist != null) {
					avatarWithProlist.removeView(editDeleteBox);
				}

				articleArrayList = getArticlesWishList(result);

				// Empties the old avatar list before it is replaced by the newly parsed one.
				avatars.clear();
				avatars = getwishList(result);

				articleResponse = result;
				responses.add(result);

				filteredAvatars.clear();

				filteredAvatars = removeDuplicateKid_id(avatars);
				System.out.println("Av Filter Email=" + filteredAvatars);

				if (removeListContainer == 1) {
					contentLayout.removeAllViews();
				}
				if (selectRemoveList != -1 && selectKid_id.equals("")) {

					addAvatars();

				} else {
					universalImageLoader.displayImage(filteredAvatars.get(0).get("theme_url"), mView,
							options1);
					getDefaultWishList();

					final SharedPreferences.Editor edits = prefs.edit();
					edits.putInt("wishCount",
							getRemoveProList.size());
					edits.commit();
					setWishCount();

					addAvatars();
					System.out.println("getRemoveProList size before addmaincontent---"+getRemoveProList);
					if(!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) &&  CompatibilityUtil.isPhone(getApplicationContext()))
						addMainContentPhone();
					else
						addMainContentTablet();

				}

			}
			
			// Each flag is cleared before its dialog is reopened, so a dialog reopens once per
			// refresh.
			if(isDialogVisible)
			{
				isDialogVisible = false;
				addDialogEmailView();
			}
			
			if(isDialogVisiblePDF)
			{
				isDialogVisiblePDF = false;
				addDialogEmailViewPDF();
			}

		} else if (RequestCode.GET_WISHANDPRODUCT_SAVE.equals(requestCode)) {
			isDetailShow = false;
			
			// In this branch addAvatars runs before the selection check and again after the
			// selected avatar's products are rebuilt.
			if (!isInitial && !isDeleted) {

				avatars = getwishList(result);
				articleArrayList = getArticlesWishList(result);

				articleResponse = result;
				responses.add(result);
				filteredAvatars = removeDuplicateKid_id(avatars);

				final SharedPreferences.Editor edits = prefs.edit();
				edits.putInt("wishCount", getWishListCount());
				edits.commit();
				setWishCount();
				if (removeListContainer == 1) {
					contentLayout.removeAllViews();
				}

				addAvatars();

				// This is the negation of the condition used in the other refresh branches, so the
				// selected-kid path is taken here.
				if (selectRemoveList == -1 || !selectKid_id.equals("")) {

					universalImageLoader.displayImage(filteredAvatars.get(zoomVal)
							.get("theme_url"), mView, options1);
					selectKidName = filteredAvatars.get(zoomVal).get(
							"name");
					productId = new ArrayList<Integer>();

					selectKid_id = filteredAvatars.get(zoomVal).get(
							"kid_id");
					selectAvatar_id = filteredAvatars.get(zoomVal).get(
							"avatar_id");
					productId = getProductId(avatars, selectKid_id);

					final LinkedHashSet<Integer> listToSet = new LinkedHashSet<Integer>(
							productId);

					productIdRemoveDup = new ArrayList<Integer>(listToSet);

					getRemoveProList = new ArrayList<HashMap<String, String>>();
					getRemoveProListTemp = new ArrayList<HashMap<String, String>>();

					getRemoveProList = getRemoveDupList(articleArrayList,
							productIdRemoveDup, selectKidName);

					getRemoveProListTemp.addAll(getRemoveProList);

					addAvatars();
					if(!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) &&  CompatibilityUtil.isPhone(getApplicationContext()))
					addMainContentPhone();
					else
						addMainContentTablet();

				}

				if (isShowPrice) {

					totalEuro = 0;
					for (int i = 0; i < getRemoveProList.size(); i++) {

						totalEuro += Double
								.parseDouble((prefs.getInt("country_code", 2) == 1) ? getRemoveProList
										.get(i).get("price_euro")
										: getRemoveProList.get(i).get(
												"price_sterling"));

					}

					final String tot = Html
							.fromHtml(
									(prefs.getInt("country_code", 2) == 1) ? "&euro;"
											: "&pound")
							+ String.valueOf(Math.round(totalEuro * 100.0) / 100.0);

					if (("" + String
							.valueOf(Math.round(totalEuro * 100.0) / 100.0))
							.trim().equals("0.0"))
						buyNowToyName.setVisibility(View.GONE);
					else {
						buyNowToyName.setText(tot);
						buyNowToyName.setVisibility(View.VISIBLE);
					}
				} else {
					buyNowToyName.setVisibility(View.GONE);
				}

			} else {
				isDeleted = false;
				isInitial = false;

				if (avatarWithProlist != null) {
					avatarWithProlist.removeView(editDeleteBox);
				
				}
					
				articleArrayList = getArticlesWishList(result);

				avatars = getwishList(result);

				articleResponse = result;
				responses.add(result);

				filteredAvatars = removeDuplicateKid_id(avatars);

				if (removeListContainer == 1) {
					contentLayout.removeAllViews();
				}

				addAvatars();

				if (selectRemoveList == -1 || !selectKid_id.equals("")) {

					universalImageLoader.displayImage(filteredAvatars.get(0).get("theme_url"), mView,
							options1);
					getDefaultWishList();

					final SharedPreferences.Editor edits = prefs.edit();
					edits.putInt("wishCount",
							getRemoveProList.size());
					edits.commit();
					setWishCount();

					addAvatars();

					System.out.println("AVATAR pos" + myPosition);
					// Both layout paths reload the item at myPosition.
					if((diagonalInches>6.5 && diagonalInches <7.5) || !CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) &&  CompatibilityUtil.isPhone(getApplicationContext())){

						onSaveWebCall(myPosition);
						
					}else{
						onSaveWebCall(myPosition);
					}
				}

			}
			
			if(isDialogVisible)
			{
				isDialogVisible = false;
				addDialogEmailView();
			}
			
			if(isDialogVisiblePDF)
			{
				isDialogVisiblePDF = false;
				addDialogEmailViewPDF();
			}

		} else if (RequestCode.EDIT_AVATAR.equals(requestCode)) {
			if (result != null) {
				try {
					JSONObject resultArray = new JSONObject(result);

					editAvatarStatus = resultArray.getString("status");
					final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromInputMethod(null,
							InputMethodManager.HIDE_IMPLICIT_ONLY);

					showMessage1(
							myAvatarName + " Avatar modified Successfully",
							"Edit Avatar", R.drawable.alert_avatar_created,
							true, "OK");

					// isInitial is set to true so the GET_WISHANDPRODUCT_SAVE reply goes down the
					// path that starts again from the first avatar, with zoomVal reset to 0.
					isDeleted = false;

					if (editDeleteBox != null) {
						avatarWithProlist.removeView(editDeleteBox);
					}

					if (avatars.size() > 0) {
						avatars.clear();
					}
					zoomVal = 0;
					isInitial = true;
					contentLayout.removeAllViews();
					executeService(RequestCode.GET_WISHANDPRODUCT_SAVE,
							getWishList());
				} catch (Exception e) {
					e.printStackTrace();
				}

				isDetailShow = false;
				
			}
		} else if (RequestCode.DELETE_AVATAR.equals(requestCode)) {
			System.out.println("RESULT delete=" + result);

			// After a delete, the next GET_WISHANDPRODUCT reply is handled as an initial load:
			// zoomVal is 0, isInitial is true and the default selection is restored.
			isDeleted = false;

			isDetailShow = false;
			showMessage1(myAvatarName + " Avatar  Deleted ", "Delete Avatar",
					R.drawable.alert_avatar, true, "OK");

			if (editDeleteBox != null) {
				avatarWithProlist.removeView(editDeleteBox);
			}

			if (avatars.size() > 0) {
				avatars.clear();
			}
			zoomVal = 0;
			isInitial = true;
			isDefaultSelect = true;
			contentLayout.removeAllViews();
			executeService(RequestCode.GET_WISHANDPRODUCT, getWishList());

		} else if (RequestCode.REMOVE_WISHLIST.equals(requestCode)) {

			// With isInitial false, the GET_WISHANDPRODUCT reply keeps the current avatar unless
			// isDeleted is set.
			isInitial = false;

			mAdapter.notifyDataSetChanged();
			contentLayout.removeAllViews();
			executeService(RequestCode.GET_WISHANDPRODUCT, getWishList());

		} else if (RequestCode.PRODUCT_LIKE.equals(requestCode)) {
			setViewAndLikeCount(result);
		} else if (RequestCode.PRODUCT_VIEW.equals(requestCode)) {
			System.out.println("this like result---->" + result);
			setViewAndLikeCount(result);
			executeService(RequestCode.SEE_MORE_COMMENT,
					getInputForCommentList());
		} else if (RequestCode.SEE_MORE_COMMENT.equals(requestCode)) {
			System.out.println("REVIEWS =" + requestCode);
			seeCommentsTitle.setText("View Reviews");
			commentResponse = result;
			CommentOutput output = (CommentOutput) ModelUtil.deserialize(commentResponse,
					CommentOutput.class);
			averageOverallRating = output.getAverageOverallRating();
			comments = output.getData();
			averageOverallRating = output.getAverageOverallRating();
			// The rating bar gets the unrounded average; only the text is rounded.
			ratingBar.setRating(averageOverallRating);
		
			// One decimal for the label, e.g. 4.36 is formatted as "4.4" and parsed back to 4.4.
			NumberFormat nf = NumberFormat.getNumberInstance();
			nf.setMaximumFractionDigits(1);
			averageOverallRating = (float) Double.parseDouble(nf
					.format(averageOverallRating));
			txtRating.setText("  (" + averageOverallRating + ")");

		} else if (RequestCode.STORE_AVAILABILITY.equals(requestCode)) {

			try {
				final JSONObject results = new JSONObject(result);
				JSONArray data = results.getJSONArray("data");
				// Stores are appended; availableStores is not cleared in this method, so repeated
				// replies add to the earlier entries.
				for (int i = 0; i < data.length(); i++) {
					HashMap<String, String> store = new HashMap<String, String>();
					JSONObject object = (JSONObject) data.get(i);
					store.put("name", object.getString("name"));
					store.put("quantity", object.getString("quantity"));
					store.put("store_code", object.getString("store_code"));
					availableStores.add(store);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The availability panel only appears when at least one store was parsed.
			if (availableStores.size() > 0) {
				availabilityLayout.setVisibility(View.VISIBLE);
				lstAvailableList.setAdapter(new AvailableStores());
			}

		}

		fitOrientation();
	}

}
