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
	HashMap<String, String> myCurrentProduct = new HashMap<String, String>();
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

	int myBeforeAddingBasketCount;

	/**
	 * Most of these keys match the TAG_CARD_* strings, so a database row can sit in the card list
	 * without renaming its keys.
	 */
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

	public void setLikeCount() {
	}

	public void refreshBasketProducts() {
		// Empties the basket list and hides the last card only when there is something to clear.
		if (myAddProducts.size() > 0) {
			myAddProducts.clear();
			setLastCardVisibility(false, "");
			if (myGiftFinderAdapter != null) {
				myGiftFinderAdapter.notifyDataSetChanged();
			}
		}
		System.out.println("First time myRemainingProductList "
				+ myRemainingProductList.size() + ", myCursor " + myCursor
				+ " , myBeforeAddingBasketCount" + " "
				+ myBeforeAddingBasketCount);
		// The first matching check wins. With 10 remaining products and a basket count of 3, a
		// cursor of 7 only steps myCurrentPosition back. A cursor of 10 leaves everything as it
		// is. Any other cursor falls back to one before myStartingPosition.
		if (myRemainingProductList.size() - myBeforeAddingBasketCount == myCursor) {
			myCurrentPosition = myCurrentPosition - 1;
			System.out.println("my cursor value in last card " + myCursor);
		} else if (myRemainingProductList.size() == myCursor) {
			System.out.println("I am last card");
		} else if (myRemainingProductList.size() == myCursor
				+ myBeforeAddingBasketCount) {
			// Resets the cursor to the starting position itself rather than one before it.
			myCursor = myStartingPosition;
			System.out.println("Refresh Last card loading ");
		} else {
			myCursor = myStartingPosition - 1;
			System.out.println("Refresh Begining card loading "
					+ myRemainingProductList.size() + "," + myCursor);
		}

		System.out.println("myRemainingProductList "
				+ myRemainingProductList.size() + ", myCursor " + myCursor
				+ " , myBeforeAddingBasketCount" + " "
				+ myBeforeAddingBasketCount);
		// Reads myCursor after the branches above have possibly changed it.
		if (myCursor == 0) {
			myUndoIMG.setVisibility(View.GONE);
		} else {
			myUndoIMG.setVisibility(View.VISIBLE);
		}
		loadCards();
		mLoadCards();
		removeFirstCard();
		// Runs after the card calls, so it reads whatever product they leave in myCurrentProduct.
		undoForBasketRefresh(myCurrentProduct.get(TAG_CARD_ID));
		System.out.println("onstart myCursor begin " + myCursor);
		System.out.println("My starting position ==> " + myStartingPosition
				+ "," + myCursor);
	}

	public void afterRemoveArticlesFromBasket() {
	}

	/**
	 * JSONObject.getString throws on a missing key. The catch then ends processing for this
	 * article.
	 */
	public void getGiftFinderArtclesResponseFromServer(JSONObject jsonObject) {
		try {

			HashMap<String, String> map = new HashMap<String, String>();
			HashMap<String, String> mapFromDB = new HashMap<String, String>();
			String was_price = null;
			String price = null;

			String[] was_price_array = null;
			String[] now_price_array = null;
			// A country_code of 1 selects euro prices. Any other value, including the default 2,
			// selects sterling.
			if (prefs.getInt("country_code", 2) == 1) {
				was_price = jsonObject.getString("was_price_euro");
				price = jsonObject.getString("price_euro");

				// Appending ".00" makes split always see a dot, so "5" becomes "5.00" and splits
				// to ["5", "00"]. A value that already has a dot is left as it is, so "5.5" splits
				// to ["5", "5"].
				if (!was_price.contains(".")) {
					was_price += ".00";
				}

				if (!price.contains(".")) {
					price += ".00";
				}

				was_price_array = was_price.split("\\.");
				now_price_array = price.split("\\.");

			} else {
				was_price = jsonObject.getString("was_price_sterling");
				price = jsonObject.getString("price_sterling");

				// check if the prices dont contain a decimal place and if not
				// add one
				if (!was_price.contains(".")) {
					was_price += ".00";
				}

				if (!price.contains(".")) {
					price += ".00";
				}

				was_price_array = was_price.split("\\.");
				now_price_array = price.split("\\.");
			}
			// compare the prices to pick the one to display
			String price_text = "";
			// Textual compare on the split parts. A was price of 0.00, or one equal to the now
			// price, shows the now price. A now price of 0.00 shows the was price. Otherwise the
			// now price wins. For example, was 19.99 and now 14.99 gives "14.99", and was 19.99
			// and now 0 gives "19.99".
			if ((was_price_array[0].equals("0") && was_price_array[1]
					.equals("00"))
					|| (was_price_array[0].equals(now_price_array[0]) && was_price_array[1]
							.equals(now_price_array[1]))) {
				price_text = now_price_array[0];
				if (now_price_array[1].equals("")
						&& now_price_array[1].equals(null)) {
					price_text += ".00";
				} else {
					price_text += "." + now_price_array[1];
				}
			} else {
				if ((now_price_array[0].equals("0") && now_price_array[1]
						.equals("00"))) {
					price_text = was_price_array[0];
					if (was_price_array[1].equals("")
							&& was_price_array[1].equals(null)) {
						price_text += ".00";
					} else {
						price_text += "." + was_price_array[1];
					}
				} else {
					price_text = now_price_array[0];
					if (now_price_array[1].equals("")
							&& now_price_array[1].equals(null)) {
						price_text += ".00";
					} else {
						price_text += "." + now_price_array[1];
					}
				}
			}

			Spanned currency;
			if (prefs.getInt("country_code", 2) == 1) {
				// HTML entities that decode to the euro and pound signs.
				currency = Html.fromHtml("&#8364;");
			} else {
				currency = Html.fromHtml("&pound");
			}

			System.out.println("Total records in database "
					+ ObneroGiftFinderDB
							.sharedInstance(GiftFinderActivity.this)
							.getLastRow());
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Turns one database row into a card map with a display price and appends it to
	 * myArticlesListDataArrayList. Any exception leaves the list unchanged.
	 */
	public void getArticlesFromDatabase(HashMap<String, String> jsonObject) {

		try {

			HashMap<String, String> map = new HashMap<String, String>();
			String was_price = null;
			String price = null;

			String[] was_price_array = null;
			String[] now_price_array = null;
			if (prefs.getInt("country_code", 2) == 1) {
				was_price = jsonObject.get("was_price_euro");
				price = jsonObject.get("price_euro");

				// A missing key makes get return null, and contains then throws. The catch below
				// skips this row, so nothing is added for it.
				if (!was_price.contains(".")) {
					was_price += ".00";
				}

				if (!price.contains(".")) {
					price += ".00";
				}

				was_price_array = was_price.split("\\.");
				now_price_array = price.split("\\.");

			} else {
				was_price = jsonObject.get("was_price_sterling");
				price = jsonObject.get("price_sterling");

				// check if the prices dont contain a decimal place and if not
				// add one
				if (!was_price.contains(".")) {
					was_price += ".00";
				}

				if (!price.contains(".")) {
					price += ".00";
				}

				was_price_array = was_price.split("\\.");
				now_price_array = price.split("\\.");
			}
			// compare the prices to pick the one to display
			String price_text = "";
			// Same selection rule as the server variant. "5.5" and "5.50" count as different
			// prices because the parts are compared as strings.
			if ((was_price_array[0].equals("0") && was_price_array[1]
					.equals("00"))
					|| (was_price_array[0].equals(now_price_array[0]) && was_price_array[1]
							.equals(now_price_array[1]))) {
				price_text = now_price_array[0];
				if (now_price_array[1].equals("")
						&& now_price_array[1].equals(null)) {
					price_text += ".00";
				} else {
					price_text += "." + now_price_array[1];
				}
			} else {
				if ((now_price_array[0].equals("0") && now_price_array[1]
						.equals("00"))) {
					price_text = was_price_array[0];
					if (was_price_array[1].equals("")
							&& was_price_array[1].equals(null)) {
						price_text += ".00";
					} else {
						price_text += "." + was_price_array[1];
					}
				} else {
					price_text = now_price_array[0];
					if (now_price_array[1].equals("")
							&& now_price_array[1].equals(null)) {
						price_text += ".00";
					} else {
						price_text += "." + now_price_array[1];
					}
				}
			}

			Spanned currency;
			if (prefs.getInt("country_code", 2) == 1) {
				currency = Html.fromHtml("&#8364;");
			} else {
				currency = Html.fromHtml("&pound");
			}

			map.put(TAG_CARD_ID, jsonObject.get(TAG_ARTICLE_ID));
			map.put(TAG_CARD_TITLE, jsonObject.get(TAG_ARTICLE_TITLE));
			// Concatenating with "" turns the Spanned sign into text, so sign "£" with "14.99"
			// stores "£14.99".
			map.put(TAG_CARD_PRICE, "" + currency + price_text);
			map.put(TAG_CARD_IMAGE_URL, jsonObject.get(TAG_ARTICLE_IMAGE_URL));

			map.put(TAG_CARD_PRICE_STERLING, ""
					+ jsonObject.get(TAG_ARTICLE_PRICE_STRELING));
			map.put(TAG_CARD_PRICE_EURO, ""
					+ jsonObject.get(TAG_ARTICLE_PRICE_EURO));
			map.put(TAG_CARD_WAS_PRICE_STERLING, ""
					+ jsonObject.get(TAG_ARTICLE_WAS_PRICE_STERLING));
			map.put(TAG_CARD_WAS_PRICE_EURO, ""
					+ jsonObject.get(TAG_ARTICLE_WAS_PRICE_EURO));

			map.put(TAG_CARD_IMAGE_WIDTH, jsonObject.get(TAG_ARTICLE_IMAGE_WIDTH));
			map.put(TAG_CARD_IMAGE_HEIGHT, jsonObject.get(TAG_ARTICLE_IMAGE_HEIGHT));

			myArticlesListDataArrayList.add(map);
			System.out.println("Current article  ==> " + map);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Copies the raw fields only, so these maps carry no card_price entry. A missing key throws
	 * before the add, so a partial map is never appended.
	 */
	public void getArtclesResponseFromServer(JSONObject jsonObject) {

		try {

			HashMap<String, String> map = new HashMap<String, String>();

			map.put(TAG_CARD_ID, jsonObject.getString("article_id"));
			map.put(TAG_CARD_TITLE, jsonObject.getString("title"));

			Spanned currency;
			if (prefs.getInt("country_code", 2) == 1) {
				currency = Html.fromHtml("&#8364;");
			} else {
				currency = Html.fromHtml("&pound");
			}

			map.put(TAG_CARD_IMAGE_URL, jsonObject.getString("image_url"));

			map.put(TAG_CARD_PRICE_STERLING,
					jsonObject.getString("price_sterling"));
			map.put(TAG_CARD_PRICE_EURO, jsonObject.getString("price_euro"));
			map.put(TAG_CARD_WAS_PRICE_STERLING,
					jsonObject.getString("was_price_sterling"));
			map.put(TAG_CARD_WAS_PRICE_EURO,
					jsonObject.getString("was_price_euro"));

			map.put(TAG_CARD_IMAGE_WIDTH, jsonObject.getString("image_width"));
			map.put(TAG_CARD_IMAGE_HEIGHT, jsonObject.getString("image_height"));

			myArticlesListDataArrayList.add(map);
			System.out.println("myArticlesList " + myArticlesListDataArrayList);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Both lists are appended only after every getString has succeeded. That keeps
	 * mySearchBrandsArrayList and myDummyArrayListForBransearch the same length and in the same
	 * order.
	 */
	public void getBrandResponseFromServer(JSONObject jsonObject) {

		try {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("value", jsonObject.getString("name"));
			map.put("Status", "0");
			map.put("CODE", jsonObject.getString("id"));
			mySearchBrandsArrayList.add(map);
			myDummyArrayListForBransearch.add(jsonObject.getString("name"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void getCategoryResponseFromServer(JSONObject jsonObject) {

		try {
			HashMap<String, String> map = new HashMap<String, String>();
			// Entries share the value/Status/CODE shape used for brands, with Status starting at
			// "0".
			map.put("value", jsonObject.getString("name"));
			map.put("Status", "0");
			map.put("CODE", jsonObject.getString("id"));
			myCategoryList.add(map);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Database rows give the category name and id under the article keys rather than "name" and
	 * "id".
	 */
	public void getCategoryFromDatabase(HashMap<String, String> jsonObject) {

		try {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("value", jsonObject.get(TAG_ARTICLE_CATEGORY_NAME));
			map.put("Status", "0");
			map.put("CODE", jsonObject.get(TAG_ARTICLE_CATEGORY_ID));
			myCategoryList.add(map);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void deleteObneroDB() {
		ObneroGiftFinderDB.sharedInstance(GiftFinderActivity.this)
				.removeAllRecords();
	}

	public void getProductsFromQuery(String myQuery) {

		// The database rows are added as they come, without the display-price conversion, so they
		// keep their database keys and have no card_price.
		if (myArticlesListFromDB.size() > 0) {
			myArticlesListFromDB.clear();
		}
		System.out.println("in get products from query starts");
		myArticlesListFromDB.addAll(ObneroGiftFinderDB
				.sharedInstance(this).getGiftFinderQuery(myQuery));
		System.out.println("in get products from query end");
		myArticlesListDataArrayList.clear();
		myArticlesListDataArrayList.addAll(myArticlesListFromDB);
		getCards();

		System.out.println("time for remove already seen  start");
		// Filtering runs before the cards are loaded and the first card is removed, and the undo
		// call runs last.
		removeAlreadySeen(myProductsList);
		System.out.println("time for remove already seen  stop");
		loadCards();
		mLoadCards();
		removeFirstCard();
		// Set before undo, which is called here with false. The basket path calls it with true.
		myChangeCategory = true;
		undo(myCurrentProduct.get(TAG_CARD_ID), false);

	}
	
	 /**
	  * Returns a new list and leaves the activity's lists untouched.
	  */
	 public ArrayList<HashMap<String, String>> getProductsUsingCategory(String myQuery) {
	 
		  
		 ArrayList<HashMap<String, String>> myArticlesLists = new ArrayList<HashMap<String, String>>();
		 
		 myArticlesLists.addAll(ObneroGiftFinderDB
				.sharedInstance(this).getGiftFinderQuery(myQuery));
		 return myArticlesLists;
		 }

	public void getProductsAfterRemovingBasketFromQuery(String myQuery) {

		ArrayList<HashMap<String, String>> myArticlesLists = new ArrayList<HashMap<String, String>>();
		myArticlesLists.addAll(ObneroGiftFinderDB
				.sharedInstance(this).getGiftFinderQuery(myQuery));
		myArticlesListDataArrayList.clear();

		System.out.println("size of the dart" + myArticlesLists.size());
		for (int i = 0; i < myArticlesLists.size(); i++) {
			getArticlesFromDatabase(myArticlesLists.get(i));
		}

		System.out.println("After inserting retreiveal data "
				+ myArticlesListDataArrayList.size());

		System.out.println("My starting position ==> begins "
				+ myStartingPosition + "," + myCursor);
		getCards();

		System.out.println("myProductsList size " + myProductsList.size()
				+ "---->" + myProductsList);
		setLikeCount();
		removeAlreadySeen(myProductsList);
		System.out.println("My starting position REmove ==> begins "
				+ myStartingPosition + "," + myCursor);
		loadCards();
		System.out.println("My starting position LOAD CARDS==> begins "
				+ myStartingPosition + "," + myCursor);
		mLoadCards();
		System.out.println("My starting position MLOAD CARDS==> begins "
				+ myStartingPosition + "," + myCursor);
		removeFirstCardOnResume();
		System.out.println("My starting position REMOVE FIRST==> begins "
				+ myStartingPosition + "," + myCursor);
		undo(myCurrentProduct.get(TAG_CARD_ID), true);

		// Sets the cursor to one before the starting position, clamped at 0. A start of 5 gives 4,
		// and a start of 0 gives 0.
		if (myStartingPosition == 0) {
			myCursor = myStartingPosition;
		} else {
			myCursor = myStartingPosition - 1;
		}
		// The undo icon shows only when the cursor is past 0.
		if (myCursor == 0) {
			myUndoIMG.setVisibility(View.GONE);
		} else {
			myUndoIMG.setVisibility(View.VISIBLE);
		}
		System.out.println("onstart myCursor begin " + myCursor);

		System.out.println("My starting position  ==> end " + myStartingPosition
				+ "," + myCursor);

	}

	/**
	 * The parameter hides the field of the same name, so only the passed map is read. Nothing is
	 * written unless article_id is present. Other absent keys are stored as null values.
	 */
	public void insertProductDetails(HashMap<String, String> myCurrentProduct) {

		HashMap<String, String> myInsertvalues = new HashMap<String, String>();
		String Current_Product_Card = myCurrentProduct.get(TAG_ARTICLE_ID);
		if (Current_Product_Card != null) {
			myInsertvalues.put(TAG_ARTICLE_ID, myCurrentProduct.get(TAG_ARTICLE_ID));
			myInsertvalues.put(TAG_ARTICLE_BRAND_CODE,
					myCurrentProduct.get(TAG_ARTICLE_BRAND_CODE));
			myInsertvalues.put(TAG_ARTICLE_TITLE, myCurrentProduct.get(TAG_ARTICLE_TITLE));
			myInsertvalues.put(TAG_ARTICLE_PRICE_STRELING,
					myCurrentProduct.get(TAG_ARTICLE_PRICE_STRELING));
			myInsertvalues.put(TAG_ARTICLE_PRICE_EURO, myCurrentProduct.get(TAG_ARTICLE_PRICE_EURO));
			myInsertvalues.put(TAG_ARTICLE_WAS_PRICE_STERLING,
					myCurrentProduct.get(TAG_ARTICLE_WAS_PRICE_STERLING));
			myInsertvalues.put(TAG_ARTICLE_WAS_PRICE_EURO,
					myCurrentProduct.get(TAG_ARTICLE_WAS_PRICE_EURO));
			myInsertvalues.put(TAG_ARTICLE_IMAGE_URL, myCurrentProduct.get(TAG_ARTICLE_IMAGE_URL));
			myInsertvalues.put(TAG_ARTICLE_IMAGE_WIDTH,
					myCurrentProduct.get(TAG_ARTICLE_IMAGE_WIDTH));
			myInsertvalues.put(TAG_ARTICLE_IMAGE_HEIGHT, myCurrentProduct.get(TAG_ARTICLE_IMAGE_HEIGHT));
			myInsertvalues.put(TAG_ARTICLE_PROMOTIONS, myCurrentProduct.get(TAG_ARTICLE_PROMOTIONS));
			myInsertvalues.put(TAG_ARTICLE_BRAND_NAME, myCurrentProduct.get(TAG_ARTICLE_BRAND_NAME));
			myInsertvalues.put(TAG_ARTICLE_AGE_CODE, myCurrentProduct.get(TAG_ARTICLE_AGE_CODE));
			myInsertvalues.put(TAG_ARTICLE_GENDER, myCurrentProduct.get(TAG_ARTICLE_GENDER));
			myInsertvalues.put(TAG_ARTICLE_CATEGORY_ID,
					myCurrentProduct.get(TAG_ARTICLE_CATEGORY_ID));
			myInsertvalues.put(TAG_ARTICLE_CATEGORY_NAME,
					myCurrentProduct.get(TAG_ARTICLE_CATEGORY_NAME));
			System.out.println("Inserted  values are:" + myInsertvalues);
			ObneroGiftFinderDB.sharedInstance(GiftFinderActivity.this)
					.addGiftFinder(myInsertvalues);
		} else {
			System.out.println("Empty products list....");
		}

	}
}
