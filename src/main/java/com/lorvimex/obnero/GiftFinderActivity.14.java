package com.lorvimex.obnero;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obnero.obnero.dao.ObneroGiftFinderData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Gift finder screen: filters products by gender, age band and price band, keeps that state across
 * activity recreation, and refreshes cards and the basket badge on return from the basket or
 * detail page.
 */
public class GiftFinderActivity extends ActivityManager implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	ImageView myUndoIMG, myResetAllIMG;
	TextView myResetAllTXT, myCategoriesTXT, myBasketCountTXT;
	PictureButton myApplyFilter;
	TextView myGiftFinderPriceSingleTXT, myGiftFinderPriceTwoTXT,
			myGiftFinderPriceThreeTXT;

	boolean isLastCardVisibility = false;
	/**
	 * myBeforeVisitDetail holds the basket count taken before opening the detail page; onResume
	 * compares it with the current count.
	 */
	int myCurrentPosition = 0, myCursor = 0, myBeforeVisitDetail = 0;
	int myStartingPosition = 0;
	boolean isBackFromBasket = false;

	int myBeforeAddingBasketCount;
	int myBeforeVisitBasket;

	/*********************** TG List **************************/
	ToggleButton myMaleRDBTN, myFemaleRDBTN, myAbove3YrsRDBTN,
			myBelow3YrsRDBTN, my0To6MnthsTGLBTN, my6To18MnthsTGLBTN,
			my18To3YrsTGLBTN, my3To5YrsTGLBTN, my6To8YrsTGLBTN,
			my9To11YrsTGLBTN, myBigKidsTGLBTN;

	/*********************** Price TG *************************/
	ToggleButton myPriceSingleTGLBTN, myPriceTwoTGLBTN, myPriceThreeTGLBTN;

	/*********************** List **************************/
	ArrayList<HashMap<String, String>> myBrandArrayList,
			myEditSearchArrayList, mySearchBrandsArrayList, myCategoryList;
	ArrayList<HashMap<String, String>> myArticlesListFromDB,
			myArticlesListDataArrayList, myAddProducts, myProductsList,
			myRemainingProductList;

	ArrayList<String> myBrandTempList;
	ArrayList<String> myCategoryListTemp, myDummyArrayListForBransearch;

	/**
	 * Restored from the bundle together with the category lists.
	 */
	boolean myChangeCategory = false;

	boolean isBackFromDetailPage = false;
	ArrayList<HashMap<String, String>> myBasketDetails;

	/*********************** Euro ****************************/
	int mySinglePriceEuroStart = 0, mySinglePriceEuroEnd = 0,
			myDoublePriceEuroStart = 0, myDoublePriceEuroEnd = 0,
			myTriplePriceEuro = 0;

	/*********************** Sterling ************************/
	int mySinglePriceSterlingStart = 0, mySinglePriceSterlingEnd = 0,
			myDoublePriceSterlingStart = 0, myDoublePriceSterlingEnd = 0,
			myTriplePriceSterling = 0;

	// Setting Null equivalent ID for Female,Male,Age Numbers, Price

	String TAG_myMaleValue = "", TAG_myFemaleValue = "",
			TAG_my0To6MnthsValue = "", TAG_my6To18MnthsValue = "",
			TAG_my18To3YrsValue = "", TAG_my3To5YrsValue = "",
			TAG_my6To8YrsValue = "", TAG_my9To11YrsValue = "",
			TAG_myBigKidsValue = "";

	/**
	 * Per-filter counters; when all twelve are 0 on restore, the filters are reset.
	 */
	int myFilterMale = 0, myFilterFemale = 0, myFilter0to6Mnths = 0,
			myFilter6to18Mnths = 0, myFilter18MnthsAbove = 0,
			myFilter3to5yrs = 0, myFilter6to8yrs = 0, myFilter9to11yrs = 0,
			myFilterBigKids = 0, myFilter1DigitPrice = 0,
			myFilter2DigitPrice = 0, myFilter3DigitPrice = 0;

	int myLastCallingFilter = 0;

	/**
	 * Rebuilds lists, positions, filter toggles and prices from the bundle. Views must already be
	 * bound, since they are used directly; the keys must match those written when state is saved.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// getSerializable returns null for a missing key, so any of these lists can come back
		// null.
		myCategoryList = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable("CAT_LIST");
		myCategoryListTemp = (ArrayList<String>) savedInstanceState
				.getSerializable("SELECTED_CATEGORY");
		mySearchBrandsArrayList = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable("SEARCH_BRAND_LIST");
		myEditSearchArrayList = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable("SEARCH_BRAND_LIST1");
		myBrandArrayList = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable("BRAND_LIST");
		myBrandTempList = (ArrayList<String>) savedInstanceState
				.getSerializable("BRAND_LIST_TEMP");
		myDummyArrayListForBransearch = (ArrayList<String>) savedInstanceState
				.getSerializable("SEARCH_BRAND_TEMP");
		myArticlesListFromDB = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable("ARTICLES_FROM_DB");
		myArticlesListDataArrayList = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable("ARTICLE_LIST");
		myAddProducts = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable("GIFTFINDER_LIST_ADDPRODUCTS");
		myProductsList = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable("GIFTFINDER_LIST_PRODUCTS_LIST");
		// Bundle.getInt returns 0 when the key is absent, and 0 is View.VISIBLE, so a missing
		// entry shows the undo image.
		myUndoIMG.setVisibility(savedInstanceState.getInt("MYUNDO_VISIBILITY"));
		myCursor = savedInstanceState.getInt("GIFTFINDER_CURSOR");
		myStartingPosition = savedInstanceState
				.getInt("GIFTFINDER_STARTING_POSITION");
		myCurrentPosition = savedInstanceState.getInt("GIFTFINDER_POSITION");
		myRemainingProductList = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable("GIFTFINDER_REMAINING_LIST");
		myChangeCategory = savedInstanceState
				.getBoolean("GIFTFINDER_CHANGECATEGORY");

		// getString returns null for a missing key, replacing the "" defaults set on the fields.
		TAG_myMaleValue = savedInstanceState.getString("TAG_MYMALEVALUE");
		TAG_myFemaleValue = savedInstanceState.getString("TAG_MYFEMALEVALUE");
		TAG_my0To6MnthsValue = savedInstanceState
				.getString("TAG_MY0TO6MNTHSVALUE");
		TAG_my6To18MnthsValue = savedInstanceState
				.getString("TAG_MY6TO18MNTHSVALUE");
		TAG_my18To3YrsValue = savedInstanceState
				.getString("TAG_MY18TO3YRSVALUE");
		TAG_my3To5YrsValue = savedInstanceState.getString("TAG_MY3TO5YRSVALUE");
		TAG_my6To8YrsValue = savedInstanceState.getString("TAG_MY6TO8YRSVALUE");
		TAG_my9To11YrsValue = savedInstanceState
				.getString("TAG_MY9TO11YRSVALUE");
		TAG_myBigKidsValue = savedInstanceState.getString("TAG_MYBIGKIDSVALUE");
		TAG_myMaleValue = savedInstanceState.getString("TAG_MYMALEVALUE");

		// The price keys are shared by both currencies; only the currency picked by country_code
		// (2, also the default, means sterling) is filled, and the other set keeps its current
		// values.
		if (prefs.getInt("country_code", 2) == 2) {
			mySinglePriceSterlingStart = savedInstanceState
					.getInt("SINGLEPRICE_START");
			mySinglePriceSterlingEnd = savedInstanceState
					.getInt("SINGLEPRICE_END");
			myDoublePriceSterlingStart = savedInstanceState
					.getInt("DOUBLEPRICE_START");
			myDoublePriceSterlingEnd = savedInstanceState
					.getInt("DOUBLEPRICE_END");
			myTriplePriceSterling = savedInstanceState.getInt("TRIPLEPRICE");
			System.out.println(" Price details mySinglePriceSterlingStart "
					+ mySinglePriceSterlingStart);
			System.out.println(" Price details mySinglePriceSterlingEnd "
					+ mySinglePriceSterlingEnd);
			System.out
					.println(" Price details myDoublePriceSterlingStart "
							+ myDoublePriceSterlingStart);
			System.out.println(" Price details myDoublePriceSterlingEnd "
					+ myDoublePriceSterlingEnd);
			System.out.println(" Price details myTriplePriceSterling "
					+ myTriplePriceSterling);

		} else {
			mySinglePriceEuroStart = savedInstanceState
					.getInt("SINGLEPRICE_START");
			mySinglePriceEuroEnd = savedInstanceState.getInt("SINGLEPRICE_END");
			myDoublePriceEuroStart = savedInstanceState
					.getInt("DOUBLEPRICE_START");
			myDoublePriceEuroEnd = savedInstanceState.getInt("DOUBLEPRICE_END");
			myTriplePriceEuro = savedInstanceState.getInt("TRIPLEPRICE");
			System.out.println(" Price details mySinglePriceEuroStart "
					+ mySinglePriceEuroStart);
			System.out.println(" Price details mySinglePriceEuroEnd "
					+ mySinglePriceEuroEnd);
			System.out.println(" Price details myDoublePriceEuroStart "
					+ myDoublePriceEuroStart);
			System.out.println(" Price details myDoublePriceEuroEnd "
					+ myDoublePriceEuroEnd);
			System.out.println(" Price details myTriplePriceEuro "
					+ myTriplePriceEuro);
		}

		isLastCardVisibility = savedInstanceState.getBoolean(
				"LASTCARDVISIBILITY", isLastCardVisibility);
		if (isLastCardVisibility) {
			setLastCardVisibility(isLastCardVisibility,
					"There are lot more products to see !");
		} else {
			setLastCardVisibility(isLastCardVisibility, "");
		}

		if (savedInstanceState.getString("LASTCARDVISIBILITY") == "") {
			setLastCardVisibility(false, "");
		} else {
			setLastCardVisibility(true,
					"There are lot more products to see !");
		}

		// Price band labels are shown as saved; their typeface is set later by makeChecked().
		myGiftFinderPriceSingleTXT.setText(savedInstanceState
				.getString("PRICE_SINGLE"));
		myGiftFinderPriceTwoTXT
				.setText(savedInstanceState.getString("PRICE_TWO"));
		myGiftFinderPriceThreeTXT.setText(savedInstanceState
				.getString("PRICE_THREE"));

		// The enabled state and the green or grey image are kept in step: green only when enabled.
		if (savedInstanceState.getBoolean("APPLY_FILTER")) {
			System.out.println("i am apply filter if");
			myApplyFilter.setEnabled(true);
			Picasso.with(getApplicationContext())
					.load(prefs.getString("gift_finder_appplyfilter_green", ""))
					.noFade().into(myApplyFilter);
		} else {
			System.out.println("i am apply filter ");
			myApplyFilter.setEnabled(false);
			Picasso.with(getApplicationContext())
					.load(prefs.getString("gift_finder_appplyfilter_grey", ""))
					.noFade().into(myApplyFilter);
		}

		// The filter counters are not read from the bundle here, so this check sees their current
		// field values. The checked and enabled states below are applied after resetAll(), so they
		// win over anything it sets on those buttons.
		if (myFilterMale == 0 && myFilterFemale == 0 && myFilter0to6Mnths == 0
				&& myFilter6to18Mnths == 0 && myFilter18MnthsAbove == 0
				&& myFilter3to5yrs == 0 && myFilter6to8yrs == 0
				&& myFilter9to11yrs == 0 && myFilterBigKids == 0
				&& myFilter1DigitPrice == 0 && myFilter2DigitPrice == 0
				&& myFilter3DigitPrice == 0) {
			resetAll();
		}

		myMaleRDBTN.setChecked(savedInstanceState.getBoolean("MYMALECHECKED"));
		myFemaleRDBTN.setChecked(savedInstanceState
				.getBoolean("MYFEMALECHECKED"));
		myBelow3YrsRDBTN.setChecked(savedInstanceState
				.getBoolean("MYBELOW3YRSCHECKED"));
		myAbove3YrsRDBTN.setChecked(savedInstanceState
				.getBoolean("MYABOVE3YRSCHECKED"));
		my0To6MnthsTGLBTN.setChecked(savedInstanceState
				.getBoolean("MY0-6MONCHECKED"));
		my6To18MnthsTGLBTN.setChecked(savedInstanceState
				.getBoolean("MY6-18MONCHECKED"));
		my18To3YrsTGLBTN.setChecked(savedInstanceState
				.getBoolean("MY18-3YRSCHECKED"));
		my3To5YrsTGLBTN.setChecked(savedInstanceState
				.getBoolean("MY3-5YRSCHECKED"));
		my6To8YrsTGLBTN.setChecked(savedInstanceState
				.getBoolean("MY6-8YRSCHECKED"));
		my9To11YrsTGLBTN.setChecked(savedInstanceState
				.getBoolean("MY9-11YRSCHECKED"));
		myBigKidsTGLBTN.setChecked(savedInstanceState
				.getBoolean("MYBIGKIDSCHECKED"));

		myMaleRDBTN.setEnabled(savedInstanceState.getBoolean("MYMALEENABLED"));
		myFemaleRDBTN.setEnabled(savedInstanceState
				.getBoolean("MYFEMALEENABLED"));
		myBelow3YrsRDBTN.setEnabled(savedInstanceState
				.getBoolean("MYBELOW3YRSENABLED"));
		myAbove3YrsRDBTN.setEnabled(savedInstanceState
				.getBoolean("MYABOVE3YRSENABLED"));
		my0To6MnthsTGLBTN.setEnabled(savedInstanceState
				.getBoolean("MY0-6MONENABLED"));
		my6To18MnthsTGLBTN.setEnabled(savedInstanceState
				.getBoolean("MY6-18MONENABLED"));
		my18To3YrsTGLBTN.setEnabled(savedInstanceState
				.getBoolean("MY18-3YRSENABLED"));
		my3To5YrsTGLBTN.setEnabled(savedInstanceState
				.getBoolean("MY3-5YRSENABLED"));
		my6To8YrsTGLBTN.setEnabled(savedInstanceState
				.getBoolean("MY6-8YRSENABLED"));
		my9To11YrsTGLBTN.setEnabled(savedInstanceState
				.getBoolean("MY9-11YRSENABLED"));
		myBigKidsTGLBTN.setEnabled(savedInstanceState
				.getBoolean("MYBIGKIDSENABLED"));

		// If both flags are set, the above-three-years layout wins because it is applied last.
		if (savedInstanceState.getBoolean("MYBELOW3YRS")) {
			isBelowThreeYearsVisible(true);
		}
		if (savedInstanceState.getBoolean("MYABOVE3YRS")) {
			isBelowThreeYearsVisible(false);
		}

		myPriceSingleTGLBTN.setChecked(savedInstanceState
				.getBoolean("PRICESINGLE_CHECKED"));
		myPriceTwoTGLBTN.setChecked(savedInstanceState
				.getBoolean("PRICEDOUBLE_CHECKED"));
		myPriceThreeTGLBTN.setChecked(savedInstanceState
				.getBoolean("PRICETRIPLE_CHECKED"));

		myPriceSingleTGLBTN.setEnabled(savedInstanceState
				.getBoolean("PRICESINGLE_ENABLED"));
		myPriceTwoTGLBTN.setEnabled(savedInstanceState
				.getBoolean("PRICEDOUBLE_ENABLED"));
		myPriceThreeTGLBTN.setEnabled(savedInstanceState
				.getBoolean("PRICETRIPLE_ENABLED"));

		myBeforeAddingBasketCount = savedInstanceState
				.getInt("MY_BEFORE_ADDING");
		// This later key sets the final value of myStartingPosition, replacing the one read from
		// GIFTFINDER_STARTING_POSITION.
		myStartingPosition = savedInstanceState.getInt("MY_STARTING_POSITION");

		isBackFromBasket = savedInstanceState.getBoolean("IS_BACK_FROM_BASKET");
		myBeforeVisitBasket = savedInstanceState
				.getInt("MY_BEFORE_VISIT_BASKET");

		isBackFromDetailPage = savedInstanceState
				.getBoolean("IS_BACK_FROM_DETAIL_PAGE");

		System.out
				.println("11111111111112isBackFromDetailPage status in restore instance state"
						+ isBackFromDetailPage);

		myBasketDetails = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable("GIFTFINDER_BASKETDETAILS");

		// As with the undo image, a missing key gives 0, which shows the categories text.
		myCategoriesTXT.setVisibility(savedInstanceState
				.getInt("MYCATEGORYVISIBILITY"));

		myLastCallingFilter = savedInstanceState
				.getInt("GIFTFINDER_LASTCALLINGFILTER");

		myResetAllIMG.setEnabled(savedInstanceState
				.getBoolean("MYRESETIMAGEENABLED"));
		myResetAllTXT.setEnabled(savedInstanceState
				.getBoolean("MYRESETIMAGEENABLED"));

		myApplyFilter
				.setEnabled(savedInstanceState.getBoolean("APPLY_FILTER"));
		if (savedInstanceState.getBoolean("APPLY_FILTER")) {
			Picasso.with(getApplicationContext())
					.load(prefs.getString("gift_finder_appplyfilter_green", ""))
					.noFade().into(myApplyFilter);
		} else {
			Picasso.with(getApplicationContext())
					.load(prefs.getString("gift_finder_appplyfilter_grey", ""))
					.noFade().into(myApplyFilter);
		}

		// Cards are loaded only after the lists, cursor and positions above are restored, since
		// they depend on them.
		mLoadCards();
		setListViewAdapterForCategory(myCategoryList);
		System.out.println("onRestoreInstanceState ==> " + myAddProducts);
		System.out.println("In save instatnce state values restore mycursor "
				+ myCursor + ", myStartingPosition " + myStartingPosition);

		// Runs after every setChecked call so bold text matches the restored checked states.
		makeChecked();
		System.out.println("Changed states are OnRestore");
	}

	/**
	 * Shows each toggle in bold when checked and normal otherwise. The three price toggles also
	 * style their matching price label. A null typeface with a style applies that style to the
	 * default typeface.
	 */
	public void makeChecked() {

		if (myMaleRDBTN.isChecked()) {
			myMaleRDBTN.setTypeface(null, Typeface.BOLD);
		} else {
			myMaleRDBTN.setTypeface(null, Typeface.NORMAL);
		}

		if (myFemaleRDBTN.isChecked()) {
			myFemaleRDBTN.setTypeface(null, Typeface.BOLD);
		} else {
			myFemaleRDBTN.setTypeface(null, Typeface.NORMAL);
		}

		if (myBelow3YrsRDBTN.isChecked()) {
			myBelow3YrsRDBTN.setTypeface(null, Typeface.BOLD);
		} else {
			myBelow3YrsRDBTN.setTypeface(null, Typeface.NORMAL);
		}

		if (myAbove3YrsRDBTN.isChecked()) {
			myAbove3YrsRDBTN.setTypeface(null, Typeface.BOLD);
		} else {
			myAbove3YrsRDBTN.setTypeface(null, Typeface.NORMAL);
		}

		if (my0To6MnthsTGLBTN.isChecked()) {
			my0To6MnthsTGLBTN.setTypeface(null, Typeface.BOLD);
		} else {
			my0To6MnthsTGLBTN.setTypeface(null, Typeface.NORMAL);
		}

		if (my6To18MnthsTGLBTN.isChecked()) {
			my6To18MnthsTGLBTN.setTypeface(null, Typeface.BOLD);
		} else {
			my6To18MnthsTGLBTN.setTypeface(null, Typeface.NORMAL);
		}

		if (my18To3YrsTGLBTN.isChecked()) {
			my18To3YrsTGLBTN.setTypeface(null, Typeface.BOLD);
		} else {
			my18To3YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
		}

		if (my3To5YrsTGLBTN.isChecked()) {
			my3To5YrsTGLBTN.setTypeface(null, Typeface.BOLD);
		} else {
			my3To5YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
		}

		if (my6To8YrsTGLBTN.isChecked()) {
			my6To8YrsTGLBTN.setTypeface(null, Typeface.BOLD);
		} else {
			my6To8YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
		}

		if (my9To11YrsTGLBTN.isChecked()) {
			my9To11YrsTGLBTN.setTypeface(null, Typeface.BOLD);
		} else {
			my9To11YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
		}

		if (myBigKidsTGLBTN.isChecked()) {
			myBigKidsTGLBTN.setTypeface(null, Typeface.BOLD);
		} else {
			myBigKidsTGLBTN.setTypeface(null, Typeface.NORMAL);
		}

		if (myPriceSingleTGLBTN.isChecked()) {
			myPriceSingleTGLBTN.setTypeface(null, Typeface.BOLD);
			myGiftFinderPriceSingleTXT.setTypeface(null, Typeface.BOLD);
		} else {
			myPriceSingleTGLBTN.setTypeface(null, Typeface.NORMAL);
			myGiftFinderPriceSingleTXT.setTypeface(null, Typeface.NORMAL);
		}

		if (myPriceTwoTGLBTN.isChecked()) {
			myPriceTwoTGLBTN.setTypeface(null, Typeface.BOLD);
			myGiftFinderPriceTwoTXT.setTypeface(null, Typeface.BOLD);
		} else {
			myPriceTwoTGLBTN.setTypeface(null, Typeface.NORMAL);
			myGiftFinderPriceTwoTXT.setTypeface(null, Typeface.NORMAL);
		}

		if (myPriceThreeTGLBTN.isChecked()) {
			myPriceThreeTGLBTN.setTypeface(null, Typeface.BOLD);
			myGiftFinderPriceThreeTXT.setTypeface(null, Typeface.BOLD);
		} else {
			myPriceThreeTGLBTN.setTypeface(null, Typeface.NORMAL);
			myGiftFinderPriceThreeTXT.setTypeface(null, Typeface.NORMAL);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The starting position is reset to the current cursor on each resume.
		myStartingPosition = myCursor;
		addScreenView(this, "Gift Finder Screen");
		if (isBackFromBasket) {
			// The flag is cleared before the task starts, so a later resume does not run it again.
			isBackFromBasket = false;
			new BasketAsyncTask().execute();
		}

		// The badge is hidden when the count is 0 or less.
		if (getBasketCountInt() > 0) {
			isBasketTextVisible(true);
			myBasketCountTXT.setText(getBasketCount());

		} else {
			isBasketTextVisible(false);
		}

		// Reload the products when the basket changed on the detail page
		if (isBackFromDetailPage) {
			// The flag is cleared before the reload, so it runs once per return from the detail
			// page.
			isBackFromDetailPage = false;
			System.out.println("I am here from detail page basket "
					+ myBeforeVisitDetail + ", from basket db "
					+ getBasketCountInt());
			// Products are cleared and queried again only when the basket count changed while the
			// detail page was open.
			if (myBeforeVisitDetail != getBasketCountInt()) {
				System.out
						.println("I am here from detail page in if ");
				// Stored gift finder rows are removed first so the new query result is not mixed
				// with the old cards.
				ObneroGiftFinderData.sharedInstance(getApplicationContext())
						.removeAll();
				myStartingPosition = myCursor;

				// queryBuilder() is appended directly after "where", so it must return a non-empty
				// condition. ROUND(x,2) keeps two decimals, e.g. 9.999 becomes 10.0 and 4.5 stays
				// 4.5.
				getProductsAfterRemovingBasketFromQuery("select article_id, brand_code ,title ,ROUND(price_sterling,2) AS price_sterling ,ROUND(price_euro,2) AS price_euro ,ROUND(was_price_sterling,2) AS was_price_sterling ,ROUND(was_price_euro,2) AS was_price_euro,image_url ,image_width ,image_height ,promotions ,brand_name ,age_code ,gender ,category_id ,category_name  from giftfinderDB where "+queryBuilder());

			}
		}
		System.out.println("I am onResume ");

	}

}
