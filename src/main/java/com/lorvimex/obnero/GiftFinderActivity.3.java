/*
 * Holds the state of a card-swipe gift screen: like and dislike image views, a like-count label, a
 * drawer, a fling container and its adapter, product lists stored as string maps read through the
 * tag keys, and position and count fields that start at zero.
 */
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

	/**
	 * Static, so one value is shared by every instance and survives across activity recreation.
	 */
	public static boolean isExceed = false;
	TextView myLikeCountTXT;
	ImageView myLikeIMG, myDisLikeIMG;
	DrawerLayout myDrawer;
	/**
	 * Starts empty rather than null.
	 */
	HashMap<String, String> myCurrentProduct = new HashMap<String, String>();
	String myLike_or_dislike = "0";
	ArrayList<HashMap<String, String>> myArticlesListDataArrayList;
	/**
	 * Same key string as TAG_ARTICLE_ID, so card and article lookups read the same map entry.
	 */
	String TAG_CARD_ID = "article_id";
	String TAG_CARD_TITLE = "title";
	int myCurrentPosition = 0, myCursor = 0, myWishListCount = 0,
			myBeforeVisitDetail = 0;
	boolean isBackFromDetailPage = false;
	String TAG_ARTICLE_ID = "article_id";
	String TAG_ARTICLE_TITLE = "title";
	String TAG_ARTICLE_IMAGE_URL = "image_url";
	/**
	 * Maps hold only strings, so width and height must be parsed before any numeric use.
	 */
	String TAG_ARTICLE_IMAGE_WIDTH = "image_width";
	String TAG_ARTICLE_IMAGE_HEIGHT = "image_height";
	/**
	 * These three lists start null.
	 */
	ArrayList<HashMap<String, String>> myProductsList, myAddProducts,
			myRemainingProductList;
	private SwipeFlingAdapterView myFlingContainer;
	Resources res;

	CustomAdapter myGiftFinderAdapter;
}
