package com.lorvimex.obnero;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.obnero.reusable.JsonParser;
import com.obnero.reusable.StorePreference;
import com.obnero.obnero.dao.ObneroGiftFinderData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The gift finder screen: swipeable product cards, with a side drawer of gender, age, price, brand
 * and category filters.
 */
public class GiftFinderActivity extends ActivityManager implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	TextView myGiftFinderTXT, myResetAllTXT, myBrandsTXT, myPricesTXT, myCategoriesTXT, myLikeCountTXT, myResetTXT;
	TextView myGiftFinderPriceSingleTXT, myGiftFinderPriceTwoTXT, myGiftFinderPriceThreeTXT;
	TextView myGenderHeaderTXT, myAgeHeaderTXT, myPriceHeaderTXT, myCategoryHeaderTXT;
	ImageView myGiftFinderIMG, myResetAllIMG, myUndoIMG, myHomeIMG, myWishListIMG, myLikeIMG,
	myDisLikeIMG, myResetCategoryIMG, myHelpIMG, myBackIMG, myGiftFinder_press_basketIMG, myGiftFinder_no_card_separatorIMG, myGiftFinder_no_card_categoriesIMG;

	EditText mySearchEDT;

	LinearLayout myLastCardLayout, myLastCardHomeLayout, myLastCardParentLinLayout ;
	Button myRefineBtn, mySearchForBrandsBTN;
	PictureButton myApplyFilter;

	RelativeLayout myMainLayout;

	LinearLayout myLeftLinLayout, mySearchLayout, myAbove3YrsLin, myBelow3Yrs;

	ToggleButton myMaleRDBTN, myFemaleRDBTN, myBelow3YrsRDBTN, myAbove3YrsRDBTN;
	ToggleButton my0To6MnthsTGLBTN, my6To18MnthsTGLBTN, my18To3YrsTGLBTN, my3To5YrsTGLBTN, my6To8YrsTGLBTN, my9To11YrsTGLBTN, myBigKidsTGLBTN;
	ToggleButton myPriceAllTGLBTN, myPriceSingleTGLBTN, myPriceTwoTGLBTN, myPriceThreeTGLBTN ;
	ListView myBrandsLST, myCatLST, myBrandSearchListView;

	ArrayList<HashMap<String, String>> myBrandArrayList, myEditSearchArrayList, aTempArrMapList;
	ArrayList<HashMap<String, String>> myCategoryList;
	ArrayList<HashMap<String, String>> mySearchBrandsArrayList;
	ArrayList<HashMap<String, String>> myBasketDetails;

	ArrayList<String> myEditSearchListTemp, myDummyArrayListForBransearch, mySearchBrandsTempList, myBrandTempList;

	CustomAdapterMultiSelection myAdapterMultiSelectionForSearchBrands;

	DrawerLayout myDrawer;

	ArrayList<HashMap<String, String>> myProductsList;
	ArrayList<HashMap<String, String>> myAddProducts;
	ArrayList<HashMap<String, String>> myRemainingProductList;
	ArrayList<HashMap<String, String>> myPriceEuroList;
	ArrayList<HashMap<String, String>> myPriceSterlingList;
	ArrayList<HashMap<String, String>> myArticlesListDataArrayList;
	
	ArrayList<String> myCategoryListTemp;

	StorePreference myPreference;
	JsonParser myJsonParser;

	ArrayList<HashMap<String, String>> myArticlesListFromDB;

	private SwipeFlingAdapterView myFlingContainer;

	boolean isLastCardVisibility = false;
	private Handler myHandlerSideMenu = new Handler();
	int myCursor=0;

	ImageView myLastCardIMG;
	TextView myLastCardTXT, myBasketCountTXT;

	/**
	 * All three parts start empty and are joined with " , ", so applying the filter with nothing
	 * chosen reports " ,  , " as the analytics label.
	 */
	String  myAnalyticsQueryGender = "", myAnalyticsQueryAge = "", myAnalyticsQueryPrice = "";

	/**
	 * Binds all views and lists, sets currency labels and listeners, and loads data only on a
	 * fresh start.
	 */
	private void initWidget(Bundle savedInstanceState) {
		
		//Initialise ImageViews
		myGiftFinderIMG = (ImageView) findViewById(R.id.IMG_GFTFND_hdr);
		myResetAllIMG = (ImageView) findViewById(R.id.IMG_GFTFND_reset_all);
		myUndoIMG = (ImageView) findViewById(R.id.IMG_GFTFNDR_press_undo);
		myHomeIMG = (ImageView) findViewById(R.id.IMG_GFTFNDR_press_hme);
		myWishListIMG = (ImageView) findViewById(R.id.IMG_GFTFNDR_wishlist);
		myLikeIMG = (ImageView) findViewById(R.id.IMG_GFTFNDR_like);
		myDisLikeIMG = (ImageView) findViewById(R.id.IMG_GFTFNDR_Dislike);
		myResetCategoryIMG = (ImageView) findViewById(R.id.IMG_GFTFND_reset_cat);
		myHelpIMG = (ImageView) findViewById(R.id.IMG_GFTFNDR_apptour);
		myBackIMG = (ImageView) findViewById(R.id.IMG_GFTFNDR_back_icon);
		myLastCardIMG = (ImageView) findViewById(R.id.IMG_GFTFNDR_no_card_status);
		myGiftFinder_press_basketIMG = (ImageView) findViewById(R.id.IMG_GFTFNDR_press_basket);
		myGiftFinder_no_card_separatorIMG = (ImageView) findViewById(R.id.IMG_GFTFNDR_no_card_seperator);
		myGiftFinder_no_card_categoriesIMG = (ImageView) findViewById(R.id.IMG_GFTFNDR_no_card_categories);

		//Initialise TextViews
		myGiftFinderTXT = (TextView) findViewById(R.id.TXT_GFTFNDR_text_name);
		myResetAllTXT = (TextView)findViewById(R.id.TXT_GFTFNDR_reset_text_name);
		myBrandsTXT = (TextView) findViewById(R.id.TXT_GFTFNDR_brands);
		myPricesTXT = (TextView) findViewById(R.id.TXT_GFTFNDR_prices);
		myCategoriesTXT = (TextView) findViewById(R.id.TXT_GFTFNDR_category);
		myResetTXT = (TextView) findViewById(R.id.TXT_GFTFNDR_reset_cat_name);
		myLikeCountTXT = (TextView) findViewById(R.id.TXT_GFTFNDR_like_count);
		myLastCardTXT = (TextView) findViewById(R.id.TXT_GFTFNDR_status);
		myBasketCountTXT = (TextView) findViewById(R.id.TXT_GFTFNDR_press_basket_Count);
		myGiftFinderPriceSingleTXT = (TextView) findViewById(R.id.TXT_GFTFNDR_price_single);
		myGiftFinderPriceTwoTXT = (TextView) findViewById(R.id.TXT_GFTFNDR_price_two);
		myGiftFinderPriceThreeTXT = (TextView) findViewById(R.id.TXT_GFTFNDR_price_three);
		myGenderHeaderTXT = (TextView) findViewById(R.id.TXT_GFTFNDR_Gender);
		myAgeHeaderTXT = (TextView) findViewById(R.id.TXT_GFTFNDR_Age);
		// This id is also bound to myPricesTXT, so both fields refer to one view and a change
		// through either affects both.
		myPriceHeaderTXT = (TextView) findViewById(R.id.TXT_GFTFNDR_prices);
		// This id is also bound to myCategoriesTXT, so hiding myCategoriesTXT also hides this
		// header.
		myCategoryHeaderTXT = (TextView) findViewById(R.id.TXT_GFTFNDR_category);

		//Initialise EditText
		mySearchEDT = (EditText) findViewById(R.id.EDT_Search_brands);

		//Initialise LinearLayout
		myLeftLinLayout = (LinearLayout) findViewById(R.id.Left_layout);
		myAbove3YrsLin = (LinearLayout) findViewById(R.id.LIN_Above_3yrs);
		myBelow3Yrs = (LinearLayout) findViewById(R.id.LIN_below_3yrs);

		//Initialise RelativeLayout
		myMainLayout = (RelativeLayout) findViewById(R.id.Lin_GftFNDR_Main);

		//Initialise LinearLayout
		mySearchLayout = (LinearLayout) findViewById(R.id.Lin_search_brands_layout);
		myLastCardLayout = (LinearLayout) findViewById(R.id.Lin_no_card_avail);
		myLastCardHomeLayout = (LinearLayout) findViewById(R.id.Lin_GiftFinder_GoHome);
		myLastCardParentLinLayout = (LinearLayout) findViewById(R.id.Lin_LastCard);

		//Initialise Button
		myRefineBtn = (Button) findViewById(R.id.BTN_GFTFNDR_redefine);
		mySearchForBrandsBTN = (Button) findViewById(R.id.BTN_GFTFNDR_search_brands);
		myApplyFilter=(PictureButton)findViewById(R.id.BTN_GFTFND_appy_filter);

		//Initialise ToggleButtons
		myBelow3YrsRDBTN = (ToggleButton) findViewById(R.id.RDBTN_GFTFNDR_Age_below3yrs);
		myAbove3YrsRDBTN = (ToggleButton) findViewById(R.id.RDBTN_GFTFNDR_Age_3yrsandabve);
		myMaleRDBTN = (ToggleButton) findViewById(R.id.RDBTN_GFTFNDR_gender_male);
		myFemaleRDBTN = (ToggleButton) findViewById(R.id.RDBTN_GFTFNDR_gender_female);
		my0To6MnthsTGLBTN = (ToggleButton) findViewById(R.id.RDBTN_GFTFNDR_Age_0_6_mnths);
		my6To18MnthsTGLBTN = (ToggleButton) findViewById(R.id.RDBTN_GFTFNDR_Age_6to18Mnths);
		my18To3YrsTGLBTN = (ToggleButton) findViewById(R.id.RDBTN_GFTFNDR_Age_18to3Yrs);
		my3To5YrsTGLBTN = (ToggleButton) findViewById(R.id.RDBTN_GFTFNDR_Age_3to5yrs);
		my6To8YrsTGLBTN = (ToggleButton) findViewById(R.id.RDBTN_GFTFNDR_Age_6to8yrs);
		my9To11YrsTGLBTN = (ToggleButton) findViewById(R.id.RDBTN_GFTFNDR_Age_9to11yrs);
		myBigKidsTGLBTN = (ToggleButton) findViewById(R.id.RDBTN_GFTFNDR_Age_Bigkids);
		myPriceAllTGLBTN = (ToggleButton) findViewById(R.id.RDBTN_GFTFNDR_price_all);
		myPriceSingleTGLBTN = (ToggleButton) findViewById(R.id.RDBTN_GFTFNDR_price_single);
		myPriceTwoTGLBTN = (ToggleButton) findViewById(R.id.RDBTN_GFTFNDR_price_two);
		myPriceThreeTGLBTN = (ToggleButton) findViewById(R.id.RDBTN_GFTFNDR_price_three);

		//Initialise ListViews
		myCatLST = (ListView) findViewById(R.id.LST_GFTFNDR_Categories);
		myBrandsLST = (ListView) findViewById(R.id.LST_GFTFNDR_brands);
		myBrandSearchListView = (ListView) findViewById(R.id.LST_GFTFNDR_search_brands);

		//Initialise ArrayList's
		myBrandArrayList = new ArrayList<HashMap<String, String>>();
		myCategoryList = new ArrayList<HashMap<String, String>>();
		mySearchBrandsArrayList = new ArrayList<HashMap<String, String>>();
		myEditSearchArrayList = new ArrayList<HashMap<String, String>>();
		myBasketDetails = new ArrayList<HashMap<String, String>>();

		myEditSearchListTemp = new ArrayList<String>();
		aTempArrMapList = new ArrayList<HashMap<String, String>>();
		myArticlesListDataArrayList = new ArrayList<HashMap<String, String>>();
		myArticlesListFromDB = new ArrayList<HashMap<String, String>>();
		myDummyArrayListForBransearch = new ArrayList<String>();
		mySearchBrandsTempList = new ArrayList<String>();
		myBrandTempList = new ArrayList<String>();
		myCategoryListTemp = new ArrayList<String>();
		
		//Font to the GFG count
		myBasketCountTXT.setTypeface(tfOpensansSemiBold);

		myPreference = new StorePreference(GiftFinderActivity.this);
		myJsonParser = new JsonParser(GiftFinderActivity.this);

		// Checking for basket data
		if (getBasketCountInt() > 0) {
			isBasketTextVisible(true);
			myBasketCountTXT.setText(getBasketCount());
		} else {
			isBasketTextVisible(false);
		}

		isBelowAndAfterYrsInVisible();
		isMainLayoutVisible(true);


		// Only country code 1 gives the euro sign. Any other value, including the default 2 when
		// nothing is stored, gives the pound sign.
		Spanned aCountryCurrencyCode;

		// Getting country code and setting currency symbols as per country
		if(prefs.getInt("country_code", 2) == 1)
		{
			aCountryCurrencyCode= Html.fromHtml("&#8364;");
		}
		else
		{
			aCountryCurrencyCode= Html.fromHtml("&pound");
		}

		// Setting toggle buttons text for on and off state
		myPriceAllTGLBTN.setTextOn("All " + aCountryCurrencyCode.toString().trim()); 
		// The on and off texts are identical, so the label does not change when the button is
		// toggled.
		myPriceAllTGLBTN.setTextOff("All " + aCountryCurrencyCode.toString().trim());

		// Price tiers are shown as one, two or three repeated currency symbols, for example "€€"
		// for the two-symbol tier.
		myPriceSingleTGLBTN.setTextOn(aCountryCurrencyCode.toString().trim());
		myPriceSingleTGLBTN.setTextOff(aCountryCurrencyCode.toString().trim());

		myPriceTwoTGLBTN.setTextOn(aCountryCurrencyCode.toString().trim()+aCountryCurrencyCode.toString().trim());
		myPriceTwoTGLBTN.setTextOff(aCountryCurrencyCode.toString().trim()+aCountryCurrencyCode.toString().trim());

		myPriceThreeTGLBTN.setTextOn(aCountryCurrencyCode.toString().trim()+aCountryCurrencyCode.toString().trim() + aCountryCurrencyCode.toString().trim());
		myPriceThreeTGLBTN.setTextOff(aCountryCurrencyCode.toString().trim()+aCountryCurrencyCode.toString().trim() + aCountryCurrencyCode.toString().trim());


		// Setting all button checked as false
		myPriceAllTGLBTN.setChecked(false);
		myPriceSingleTGLBTN.setChecked(false);
		myPriceTwoTGLBTN.setChecked(false);
		myPriceThreeTGLBTN.setChecked(false);

		//Initial Like count is set as 0
		myLikeCountTXT.setText("0");

		myFlingContainer = (SwipeFlingAdapterView) findViewById(R.id.frame);
		myProductsList = new ArrayList<HashMap<String,String>>();
		myAddProducts = new ArrayList<HashMap<String,String>>();
		myRemainingProductList = new ArrayList<HashMap<String,String>>();
		myPriceEuroList = new ArrayList<HashMap<String,String>>();
		myPriceSterlingList = new ArrayList<HashMap<String,String>>();
		myApplyFilter.setEnabled(false);
		
		//Calling method For setting images to the imageview's.
		setImagesFromUrl();

		// The last card starts hidden, with an empty message.
		isLastCardVisibility = false;
		setLastCardVisibility(isLastCardVisibility,"");

		// The categories header starts hidden. It is shown only after a filter is applied with
		// categories present and below-3-years unchecked.
		myCategoriesTXT.setVisibility(View.GONE);

		// This must run before any click can reach the apply filter button, whose handler calls
		// myDrawer.closeDrawer.
		initDrawerLayout();
		//Calling method for fontset's.
		fontSetting();
		radioGroupActivities();

		// Data is only loaded on a fresh start, not when restoring saved state.
		if (savedInstanceState == null) {
		// Without a connection only an alert is shown. Nothing is fetched and resetAll is not
		// called. On restore from saved state neither branch runs.
		if(getconnection().isConnectingToInternet())
		{
			callingWebservicesForDB();
			resetAll();
		}else{
			//Display an alert message.
			showMessage1("Check your Internet connection", "Connection error!", R.drawable.alert_internet,true,"OK");
		}
		}
		
		myRefineBtn.setOnClickListener(GiftFinderActivity.this);
		myUndoIMG.setOnClickListener(GiftFinderActivity.this);
		myHomeIMG.setOnClickListener(GiftFinderActivity.this);
		myWishListIMG.setOnClickListener(GiftFinderActivity.this);
		myLikeIMG.setOnClickListener(GiftFinderActivity.this);
		myDisLikeIMG.setOnClickListener(GiftFinderActivity.this);
		myHelpIMG.setOnClickListener(GiftFinderActivity.this);
		myResetAllTXT.setOnClickListener(GiftFinderActivity.this);
		myResetAllIMG.setOnClickListener(GiftFinderActivity.this);
		myResetCategoryIMG.setOnClickListener(GiftFinderActivity.this);
		myResetTXT.setOnClickListener(GiftFinderActivity.this);
		mySearchForBrandsBTN.setOnClickListener(GiftFinderActivity.this);
		myBackIMG.setOnClickListener(GiftFinderActivity.this);
		myGiftFinder_press_basketIMG.setOnClickListener(GiftFinderActivity.this);
		myLastCardLayout.setOnClickListener(GiftFinderActivity.this);
		myLastCardHomeLayout.setOnClickListener(GiftFinderActivity.this);
		myGiftFinder_no_card_categoriesIMG.setOnClickListener(GiftFinderActivity.this);

		// Logs the chosen filters for analytics, closes the drawer, then reloads products 250 ms
		// later on the main thread.
		myApplyFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				System.out.println("When User Clicking Apply Filter Filter "+myAnalyticsQueryGender+" , "+myAnalyticsQueryAge+" , "+myAnalyticsQueryPrice);
				
				addEventView(GiftFinderActivity.this, "Filter", "Filter Activated", myAnalyticsQueryGender+" , "+myAnalyticsQueryAge+" , "+myAnalyticsQueryPrice, null);
				
				myDrawer.closeDrawer(myLeftLinLayout);

				// Reload the products once the drawer has closed
				myHandlerSideMenu.postDelayed(new Runnable() {
					@Override
					public void run() {
						setLastCardVisibility(false, "");
						// The cursor is reset to -1 for each newly filtered product set. It starts
						// at 0 before any filter is applied.
						myCursor = -1;
						System.out.println("Products from query ==>select * from giftfinderDB where "+queryBuilder());
						// The shared gift finder data is emptied before the new query runs, so
						// results of the previous filter are not kept.
						ObneroGiftFinderData.sharedInstance(getApplicationContext()).removeAll();
						// queryBuilder() must return a non-empty condition. Otherwise the
						// statement ends in "where " and is not valid SQL.
						getProductsFromQuery("select * from giftfinderDB where "+queryBuilder());
						myUndoIMG.setVisibility(View.GONE);

						// While the below-3-years toggle is checked, the categories header keeps
						// whatever visibility it already had.
						if(!myBelow3YrsRDBTN.isChecked())
						{
							if(myCategoryList.size() > 0)
								myCategoriesTXT.setVisibility(View.VISIBLE);
							else
								myCategoriesTXT.setVisibility(View.GONE);

						}
					}
				}, 250);
			}
		});

		//Handling text change in search field.
		mySearchEDT.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(s.length() > 0)
				{
					System.out.println(mySearchBrandsArrayList);
					// Matches are rebuilt from scratch on every keystroke. If nothing matches, the
					// list keeps showing the previous adapter, because only
					// getAndSetValuesAccordingToSearch replaces it.
					aTempArrMapList.clear();
					for(int aIndex = 0;aIndex < myDummyArrayListForBransearch.size();aIndex++)
					{
						// The matched position comes from indexOf, which returns the first equal
						// name, so duplicate brand names map to one row. For example, names
						// ["Lego","Lego"] and the query "le" add the first entry twice. The brand
						// name list must stay index-aligned with mySearchBrandsArrayList.
						if(myDummyArrayListForBransearch.get(aIndex).toLowerCase().contains(s.toString().toLowerCase().toString()))
						{
							getAndSetValuesAccordingToSearch(myDummyArrayListForBransearch.indexOf(myDummyArrayListForBransearch.get(aIndex)));
						}
					}
				}
				else
				{
					// Empty text makes myEditSearchArrayList the same object as the full brand
					// list. The full list is shown again only when it has entries.
					myEditSearchArrayList= mySearchBrandsArrayList;
					System.out.println("CLEARED"+mySearchBrandsArrayList);
					if(mySearchBrandsArrayList.size()>0)
					{
						myAdapterMultiSelectionForSearchBrands = new CustomAdapterMultiSelection(GiftFinderActivity.this, mySearchBrandsArrayList);
						myBrandSearchListView.setAdapter(myAdapterMultiSelectionForSearchBrands);
						if(myAdapterMultiSelectionForSearchBrands != null)
							myAdapterMultiSelectionForSearchBrands.notifyDataSetChanged();
					}
				}
			}
		});
	}

	/**
	 * aPosition must be a valid index into mySearchBrandsArrayList, or get throws
	 * IndexOutOfBoundsException. A new adapter is built for every match, so the adapter set by the
	 * last match is the one shown.
	 */
	public void getAndSetValuesAccordingToSearch(int aPosition) {

		aTempArrMapList.add(mySearchBrandsArrayList.get(aPosition));

		// myEditSearchArrayList becomes the same list object as aTempArrMapList, so the clear() on
		// the next keystroke also empties it.
		myEditSearchArrayList = aTempArrMapList;
		if(myEditSearchArrayList.size()>0)
		{
			myAdapterMultiSelectionForSearchBrands = new CustomAdapterMultiSelection(GiftFinderActivity.this, myEditSearchArrayList);
			myBrandSearchListView.setAdapter(myAdapterMultiSelectionForSearchBrands);
			if(myAdapterMultiSelectionForSearchBrands != null)
				myAdapterMultiSelectionForSearchBrands.notifyDataSetChanged();
		}
	}

	/**
	 * Only the added products list is emptied. Nothing here refreshes a view.
	 */
	public void clearAdapter()
	{
		if(myAddProducts.size() > 0)
			myAddProducts.clear(); 
	}
}
