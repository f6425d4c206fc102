package com.lorvimex.obnero;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.obnero.obnero.dao.RecentViewOperations;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The card-swiping gift finder screen. Loads the card stack, handles swipe
 * exits and card clicks, and animates the like and dislike buttons.
 */
public class GiftFinderActivity extends ActivityManager implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	public static boolean isExceed = false;
	TextView myLikeCountTXT;
	ImageView myLikeIMG, myDisLikeIMG;
	DrawerLayout myDrawer;
	HashMap<String, String> myCurrentProduct = new HashMap<String, String>();
	String myLike_or_dislike = "0";
	ArrayList<HashMap<String, String>> myArticlesListDataArrayList;
	String TAG_CARD_ID = "article_id";
	String TAG_CARD_TITLE = "title";
	int myCurrentPosition = 0, myCursor = 0, myWishListCount = 0,
			myBeforeVisitDetail = 0;
	boolean isBackFromDetailPage = false;
	String TAG_ARTICLE_ID = "article_id";
	String TAG_ARTICLE_TITLE = "title";
	String TAG_ARTICLE_IMAGE_URL = "image_url";
	String TAG_ARTICLE_IMAGE_WIDTH = "image_width";
	String TAG_ARTICLE_IMAGE_HEIGHT = "image_height";
	ArrayList<HashMap<String, String>> myProductsList, myAddProducts,
			myRemainingProductList;
	private SwipeFlingAdapterView myFlingContainer;
	Resources res;

	CustomAdapter myGiftFinderAdapter;

	/**
	 * Builds the card stack from myAddProducts. With no products, the like and dislike buttons are
	 * disabled and the last-card message is shown instead of an adapter.
	 */
	public void mLoadCards() {

		if (myAddProducts.size() == 0) {
			disableChoosing(false);
			setLastCardVisibility(true, "There are lot more \nproducts to see !");
		} else {

			// Passing true enables the like and dislike buttons.
			disableChoosing(true);
			setLastCardVisibility(false, "");
			boolean isPrice = prefs.getBoolean("show_hide_price", true);
			if (myAddProducts.size() > 0) {
				System.out.println("again load cards " + myAddProducts);
				myGiftFinderAdapter = new CustomAdapter(this,
						myAddProducts, res, isPrice);
				System.out.println("Adapter size "
						+ myGiftFinderAdapter.getCount());
				myFlingContainer.setAdapter(myGiftFinderAdapter);
				if (myGiftFinderAdapter != null) {
					myGiftFinderAdapter.notifyDataSetChanged();
				}
			}

			myFlingContainer.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {

				@Override
				public void removeFirstObjectInAdapter() {
					// No cards left on screen, so choosing is switched off and the last-card view
					// is hidden.
					if (myFlingContainer.getChildCount() == 0) {
						disableChoosing(false);
						setLastCardVisibility(false, "");
					} else {
						removeFirstCard();
					}
				}

				@Override
				public void onLeftCardExit(Object dataObject) {

					System.out.println("Portrait or landscape--> "
							+ isPortrait);
					// Advanced before cardExit(), which appends the product at this new position,
					// so the card shown next is the one after the swiped one.
					myCurrentPosition++;
					addEventView(GiftFinderActivity.this,
							"Card Deselected",
							"From Swipe",
							("Id=" + myCurrentProduct.get("article_id")
									+ " and Title=" + myCurrentProduct
									.get("title")), null);
					myFlingContainer.getTopCardListener().selectLeft();
					
					System.out.println("Fling isExceed "
							+ GiftFinderActivity.isExceed);
					System.out.println("When User Deselect cards From Swipe"
							+ "Id=" + myCurrentProduct.get("article_id")
							+ " and Title="
							+ myCurrentProduct.get("title"));
					removeFirstCard(myCurrentProduct, myLike_or_dislike);
					cardExit();
				}

				@Override
				public void onRightCardExit(Object dataObject) {

					System.out.println("Portrait or landscape--> "
							+ isPortrait);
					System.out.println("I am onRightCardExit "
							+ GiftFinderActivity.isExceed);
					System.out.println("Fling isExceed "
							+ GiftFinderActivity.isExceed);
					myCurrentPosition++;
					addEventView(
							GiftFinderActivity.this,
							"Card Deselected",
							"From Swipe",
							("Id=" +
							myCurrentProduct.get("article_id") + " and Title="
									+ myCurrentProduct.get("title")),
									null);
					// Only the right exit refreshes the like count before the card is removed.
					setLikeCount();
					myFlingContainer.getTopCardListener().selectRight();
					System.out.println("When User Deselect cards From Swipe"
							+ "Id=" + myCurrentProduct.get("article_id")
							+ " and Title="
							+ myCurrentProduct.get("title"));
					removeFirstCard(myCurrentProduct, myLike_or_dislike);
					cardExit();
				}

				@Override
				public void onAdapterAboutToEmpty(int itemsInAdapter) {

				}

				@Override
				public void onScroll(float scrollProgressPercent) {

				}

				@Override
				public void onBottomCardExit(Object datObject) {

				}

				@Override
				public void onTopCardExit(Object dataObject) {

				}
			});

			// Opens the detail page of the top card
			myFlingContainer.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
				@Override
				public void onItemClicked(int itemPosition, Object dataObject) {

					// Always opens the top card, myAddProducts.get(0); itemPosition is not used.
					// An empty article id opens nothing.
					String aCurrentCardID = myAddProducts.get(0)
							.get(TAG_CARD_ID);
					String aCurrentTitle = myAddProducts.get(0).get(
							TAG_CARD_TITLE);
					
					System.out.println("Current Card id " + aCurrentCardID);
					setLikeCount();
					System.out.println("myWishListCount -->" + myWishListCount);
					if (!aCurrentCardID.equals("")) {
						Bundle aBundle = new Bundle();
						aBundle.putString("ARTICLE_ID", "" + aCurrentCardID);
						aBundle.putString("ARTICLE_TITLE", ""
								+ aCurrentTitle);
						// Marks that the detail page was opened and keeps the basket count from
						// just before it opens.
						isBackFromDetailPage = true;
						myBeforeVisitDetail = getBasketCountInt();
						System.out.println("When User Choose to see Product Detail Opened"
								+ "Id=" + myAddProducts.get(0).get("article_id")
								+ " and Title="
								+ myAddProducts.get(0).get("title"));
						addEventView(
								GiftFinderActivity.this,
								"Product Detail",
								"Opened",
								("Id=" +myAddProducts.get(0).get("article_id")
										+ " and Title="
										+ myAddProducts.get(0).get("title")),
										null);
						System.out.println("click event "
								+ String.valueOf(myAddProducts.get(0)));

						// Each price key read here must be present, because toString() or
						// contains() on a missing value throws NullPointerException.
						String aWasPriceEuro = myAddProducts.get(0)
								.get("price_euro").toString();
						String aWasPriceSterling = myAddProducts.get(0)
								.get("was_price_sterling").toString();

						String aPriceEuro = myAddProducts.get(0).get(
								"price_euro");
						String aPriceSterling = myAddProducts.get(0).get(
								"price_sterling");

						// A price without a decimal point gets ".00", so "15" becomes "15.00".
						// "15.5" has a point and stays as it is.
						if (!aWasPriceEuro.contains(".")) {
							aWasPriceEuro = aWasPriceEuro + ".00";
						}

						if (!aWasPriceSterling.contains(".")) {
							aWasPriceSterling = aWasPriceSterling + ".00";
						}

						if (!aPriceEuro.contains(".")) {
							aPriceEuro = aPriceEuro + ".00";
						}

						if (!aPriceSterling.contains(".")) {
							aPriceSterling = aPriceSterling + ".00";
						}

						// record the product as recently viewed
						RecentViewOperations
								.sharedInstance(getApplicationContext())
								.removeDuplicates(
										myAddProducts.get(0).get(
												TAG_ARTICLE_ID));
						// Runs after removeDuplicates for the same article id. Keep that order so
						// the insert comes after the earlier entries are handled.
						RecentViewOperations.sharedInstance(
								getApplicationContext()).insertRecentViews(
								myAddProducts.get(0).get(TAG_ARTICLE_ID),
								myAddProducts.get(0).get(
										TAG_ARTICLE_IMAGE_URL),
								myAddProducts.get(0).get(
										TAG_ARTICLE_IMAGE_WIDTH),
								myAddProducts.get(0).get(
										TAG_ARTICLE_IMAGE_HEIGHT),
								myAddProducts.get(0).get(TAG_ARTICLE_TITLE),
								aPriceEuro, aWasPriceEuro, aPriceSterling,
								aWasPriceSterling);
						Intent aIntent = new Intent(GiftFinderActivity.this,
								DetailedViewForSingleProduct.class);
						aIntent.putExtras(aBundle);
						startActivity(aIntent);

					}
				}

			});

		}

	}

	/**
	 * Called after every left or right swipe. It refills the stack from myRemainingProductList one
	 * card at a time.
	 */
	public void cardExit() {

		setLastCardVisibility(false, "");

		// When myCursor has reached the size of the remaining list, no card is added and the
		// last-card message is shown.
		if (myRemainingProductList.size() <= myCursor) {
			setLastCardVisibility(true,
					"There are lot more \nproducts to see !");
			System.out.println("I am in onadapteraboutempty cusor=" + myCursor);
		} else {
			System.out.println("I am in onadapteraboutempty cusor ELSE="
					+ myCursor);

			setLastCardVisibility(false, "");

			// Appends only while the position is inside the list. Otherwise the position is held
			// at the list size, e.g. a size of 10 keeps it at 10, so later swipes add nothing.
			if (myCurrentPosition < myRemainingProductList.size()) {
				myAddProducts.add(myRemainingProductList.get(myCurrentPosition));

				if (myGiftFinderAdapter != null) {
					myGiftFinderAdapter.notifyDataSetChanged();
				}
				System.out.println(myCurrentPosition
						+ " I am in onadapteraboutempty "
						+ myRemainingProductList.size());

			} else {
				// We have finished the list so reset position to the amount we
				// currently display
				myCurrentPosition = myRemainingProductList.size();
				System.out.println(myCurrentPosition
						+ " I am in onadapteraboutempty else"
						+ myRemainingProductList.size());
			}

		}

	}

	public void cardAnimationLike() {
		Animation zoomout_animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.giftfinder_zoom_in_out);
		myLikeIMG.startAnimation(zoomout_animation);

	}

	public void cardAnimationDislike() {
		Animation zoomout_animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.giftfinder_zoom_in_out);
		myDisLikeIMG.startAnimation(zoomout_animation);

	}

	/**
	 * true enables both buttons and false disables them.
	 */
	public void disableChoosing(boolean value) {
		myLikeIMG.setEnabled(value);
		myDisLikeIMG.setEnabled(value);
	}

	/**
	 * Clears the displayed cards and resets cursor and position to 0 before the next load. The
	 * adapter is notified so it does not keep showing the cleared items.
	 */
	public void getCards() {
		
		if (myAddProducts.size() > 0) {
			myAddProducts.clear();
			if (myGiftFinderAdapter != null) {
				myGiftFinderAdapter.notifyDataSetChanged();
			}
		}
		myCursor = 0;
		myCurrentPosition = 0;
	
		System.out.println("Before Cards loaded.. Total cards are "
				+ myArticlesListDataArrayList.size());
		// Assigns a reference, so myProductsList and myArticlesListDataArrayList are the same list
		// object afterwards.
		myProductsList = myArticlesListDataArrayList;
		System.out.println("Cards loaded.. Total cards are "
				+ myArticlesListDataArrayList.size());
	}

	/**
	 * Shows count as given on the like counter. The number is not checked or clamped.
	 */
	public void setWishList(int count) {
		
		myLikeCountTXT.setText(String.valueOf(count));

	}

	private void initDrawerLayout() {
		myDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);

		myDrawer.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}
		});

	}
}
