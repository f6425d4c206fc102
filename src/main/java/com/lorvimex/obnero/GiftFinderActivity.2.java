/*
 * Holds the state of a swipe-card gift finder screen: product records kept as string-to-string
 * maps, the fling card container and its adapter, an undo image, and integer counters and flags
 * for the position within the product list.
 */
package com.lorvimex.obnero;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.obnero.obnero.dao.ObneroGiftFinderData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Swipe-card gift finder. myAddProducts holds the cards currently shown, up to four, taken from
 * myRemainingProductList from index myCursor onward. Likes and dislikes are stored through
 * ObneroGiftFinderData.
 */
public class GiftFinderActivity extends ActivityManager implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

	/**
	 * Starts as an empty map, not null, so it can be read before any product is assigned.
	 */
	HashMap<String, String> myCurrentProduct =new HashMap<String, String>();
	/**
	 * Each TAG field holds one string, with separate sterling and euro entries for the current and
	 * the earlier ("was") price.
	 */
	String TAG_CARD_ID ="article_id";
	String TAG_CARD_TITLE="title";
	String TAG_CARD_IMAGE_URL="image_url";
	String TAG_CARD_PRICE="card_price";
	String TAG_CARD_PRICE_STERLING="price_sterling";
	String TAG_CARD_PRICE_EURO="price_euro";
	String TAG_CARD_WAS_PRICE_STERLING="was_price_sterling";
	String TAG_CARD_WAS_PRICE_EURO="was_price_euro";
	String TAG_CARD_IMAGE_WIDTH="image_width";
	String TAG_CARD_IMAGE_HEIGHT="image_height";

	/**
	 * Both lists stay null until assigned and hold the same map type as myCurrentProduct.
	 */
	ArrayList<HashMap<String, String>> myRemainingProductList;
	ArrayList<HashMap<String, String>> myAddProducts;

	private SwipeFlingAdapterView myFlingContainer;
	CustomAdapter myGiftFinderAdapter;

	ImageView myUndoIMG;


	/**
	 * Counters start at zero and both flags at false.
	 */
	int myCurrentPosition=0;
	int myCursor =0;
	int myStartingPosition=0;
	boolean myDoUndo=false;
	boolean myChangeCategory=false;

}
