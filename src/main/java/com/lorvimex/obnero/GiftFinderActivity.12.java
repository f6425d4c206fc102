/*
 * Holds the state of a gift-finder screen as plain fields: key strings for product and article
 * records stored as String-to-String maps, lists of those records, and integer positions and a
 * flag that all start at zero or false. Declaring both listener interfaces lets an instance be
 * registered for view clicks and compound-button check changes.
 */
package com.lorvimex.obnero;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import com.obnero.obnero.dao.ObneroGiftFinderDB;

import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

public class GiftFinderActivity extends ActivityManager implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Starts as an empty map rather than null, so it can be read before any product is loaded.
	 */
	HashMap<String, String> myCurrentProduct = new HashMap<String, String>();
	/**
	 * Several card keys equal the article keys ("article_id", "title", "price_sterling" and
	 * others), so a record filled through one set reads the same through the other. "card_price"
	 * has no article counterpart.
	 */
	String TAG_CARD_ID = "article_id";
	String TAG_CARD_TITLE = "title";
	String TAG_CARD_IMAGE_URL = "image_url";
	String TAG_CARD_PRICE = "card_price";
	String TAG_CARD_PRICE_STERLING = "price_sterling";
	String TAG_CARD_PRICE_EURO = "price_euro";
	String TAG_CARD_WAS_PRICE_STERLING = "was_price_sterling";
	String TAG_CARD_WAS_PRICE_EURO = "was_price_euro";
	String TAG_CARD_IMAGE_WIDTH = "image_width";
	String TAG_CARD_IMAGE_HEIGHT = "image_height";
	/**
	 * Each record is one map from key to string value. This and the other lists stay null until
	 * assigned.
	 */
	ArrayList<HashMap<String, String>> myProductsList;
	ArrayList<HashMap<String, String>> myCategoryList;
	int myCurrentPosition = 0;
	int myCursor = 0;
	int myStartingPosition = 0;
	boolean myChangeCategory = false;
	ArrayList<HashMap<String, String>> myArticlesListDataArrayList;
	ArrayList<HashMap<String, String>> myArticlesListFromDB;
	ImageView myUndoIMG;
	CustomAdapter myGiftFinderAdapter;
	ArrayList<HashMap<String, String>> myAddProducts;
	ArrayList<HashMap<String, String>> myRemainingProductList;

	/**
	 * As an int field it starts at 0.
	 */
	int myBeforeAddingBasketCount;

	String TAG_ARTICLE_ID = "article_id";
	String TAG_ARTICLE_BRAND_CODE = "brand_code";
	String TAG_ARTICLE_TITLE = "title";
	String TAG_ARTICLE_PRICE_STRELING = "price_sterling";
	String TAG_ARTICLE_PRICE_EURO = "price_euro";
	String TAG_ARTICLE_WAS_PRICE_STERLING = "was_price_sterling";
	String TAG_ARTICLE_WAS_PRICE_EURO = "was_price_euro";
	String TAG_ARTICLE_IMAGE_URL = "image_url";
	String TAG_ARTICLE_IMAGE_WIDTH = "image_width";
	String TAG_ARTICLE_IMAGE_HEIGHT = "image_height";
	String TAG_ARTICLE_PROMOTIONS = "promotions";
	String TAG_ARTICLE_BRAND_NAME = "brand_name";
	String TAG_ARTICLE_AGE_CODE = "age_code";
	String TAG_ARTICLE_GENDER = "gender";
	String TAG_ARTICLE_CATEGORY_ID = "category_id";
	String TAG_ARTICLE_CATEGORY_NAME = "category_name";

	ArrayList<HashMap<String, String>> mySearchBrandsArrayList;
	// declaring Global Arraylist to store data
	ArrayList<String> myDummyArrayListForBransearch;
}
