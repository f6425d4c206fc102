/*
 * Runs a swipe-card product picker. CreateGiftFinderDBAsynceTask downloads every article with the
 * server's price ranges and filter codes, bulk-inserts the articles into the local giftfinderDB
 * table, and getProductsFromQuery deals them into a deck. The drawer's gender, age, price and
 * category toggles become an SQL where clause in queryBuilder, while stateChanger counts matching
 * rows to grey out options that would select nothing. The deck is a window of up to four maps in
 * myAddProducts over myRemainingProductList, moved by myCursor and myCurrentPosition. Each swipe
 * or like and dislike tap stores a verdict through ObneroGiftFinderData, and undo deletes that
 * verdict and refills the window one position back.
 */
package com.lorvimex.obnero;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.android.volley.toolbox.NetworkImageView;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.dao.ObneroGiftFinderDB;
import com.obnero.obnero.dao.ObneroGiftFinderData;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.util.Constants;
import com.obnero.reusable.JsonParser;
import com.obnero.reusable.StorePreference;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity behind the gift finder screen. It serves as the click listener for most header, footer
 * and drawer views, and onClick switches on the view id; it also implements the checked-change
 * callback. prefs, the Open Sans typefaces, showMessage1, addEventView, the basket count helpers
 * and the orientation calls are not declared in this class and come from ActivityManager.
 */
public class GiftFinderActivity extends ActivityManager implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    DrawerLayout myDrawer;

    /**
     * The drawer's filter layout; isMainLayoutVisible shows either it or the brand search layout,
     * never both.
     */
    RelativeLayout myMainLayout;

    ListView myCatLST,myBrandsLST;
    TextView myCategoriesTXT, myBrandsTXT,myPricesTXT;
    TextView myAgeHeaderTXT, myGenderHeaderTXT, myPriceHeaderTXT,myCategoryHeaderTXT;
    /**
     * queryBuilder treats the first three age toggles as the below-3 ranges and the next four as
     * the above-3 ranges. The two RDBTN age buttons choose which row of ranges is visible, and
     * each one unchecks the other. The price toggles map to the single, double and triple ranges
     * that the server sends.
     */
    ToggleButton my0To6MnthsTGLBTN, my6To18MnthsTGLBTN,
            my18To3YrsTGLBTN, my3To5YrsTGLBTN,
            my6To8YrsTGLBTN, my9To11YrsTGLBTN,
            myBigKidsTGLBTN, myPriceAllTGLBTN,
            myPriceSingleTGLBTN, myPriceTwoTGLBTN,
            myPriceThreeTGLBTN, myMaleRDBTN, myFemaleRDBTN,
            myBelow3YrsRDBTN, myAbove3YrsRDBTN;

    /**
     * Starting value for the no-more-cards panel; initWidget passes it to setLastCardVisibility,
     * so the panel starts hidden.
     */
    boolean isLastCardVisibility = false;
    TextView myGiftFinderPriceSingleTXT, myGiftFinderPriceTwoTXT,
            myGiftFinderPriceThreeTXT, myLastCardTXT, myGiftFinderTXT, myBasketCountTXT, myLikeCountTXT, myResetTXT,myResetAllTXT;

    ImageView myHomeIMG, myBackIMG,
            myLikeIMG, myDisLikeIMG, myUndoIMG,
            myGiftFinderIMG, myGiftFinder_no_card_separatorIMG,
            myGiftFinder_no_card_categoriesIMG, myGiftFinder_press_basketIMG,
            myWishListIMG, myHelpIMG, myLastCardIMG,myResetCategoryIMG,myResetAllIMG;

    /**
     * myLastCardLayout is the end-of-products panel that setLastCardVisibility enables, and a tap
     * on it resets everything. myBelow3Yrs and myAbove3YrsLin hold the two rows of age ranges.
     */
    LinearLayout myLeftLinLayout, mySearchLayout, myLastCardLayout,myLastCardHomeLayout,myBelow3Yrs,myAbove3YrsLin,myLastCardParentLinLayout;

    /**
     * myAddProducts holds the cards given to the swipe view, at most four after each deal, with
     * index 0 as the top card. myBasketDetails is rebuilt from the basket table by
     * getBasketDetails and holds one map per article_id.
     */
    ArrayList<HashMap<String, String>> myAddProducts, myBasketDetails;
    /**
     * getCards sets myProductsList to the same list object as myArticlesListDataArrayList.
     * myRemainingProductList is what removeAlreadySeen leaves of that list and is the same object
     * again. myCursor and myCurrentPosition are indexes into it.
     */
    ArrayList<HashMap<String, String>> myProductsList, myRemainingProductList;
    /**
     * myArticlesListFromDB receives the raw rows of the last getProductsFromQuery call.
     * myArticlesListDataArrayList is the working list that getCards publishes and that the article
     * callbacks append to.
     */
    ArrayList<HashMap<String, String>> myArticlesListFromDB, myArticlesListDataArrayList;

    /**
     * Holds the card last taken off the top by removeFirstCard or removeFirstCardOnResume. The
     * swipe exit callbacks store this card's verdict, and the undo button deletes it again. Before
     * each deck rebuild it is replaced by an empty map, so its article id is null until a card is
     * removed.
     */
    HashMap<String, String> myCurrentProduct = new HashMap<String, String>();
    /**
     * The brand rows the search list is showing. While the search text is empty this is the same
     * object as mySearchBrandsArrayList; otherwise it is aTempArrMapList holding the matches. The
     * search list's click listener tests this identity to choose which toggle method to run.
     */
    ArrayList<HashMap<String,String>> myEditSearchArrayList;
    ArrayList<HashMap<String, String>> mySearchBrandsArrayList;
    ArrayList<HashMap<String, String>> myBrandArrayList;
    /**
     * Collects the brand rows that match the search text; it is cleared at the start of each
     * non-empty text change.
     */
    ArrayList<HashMap<String, String>> aTempArrMapList;

    /**
     * Per-option values sent to the server. Each one holds its TAG_ code when
     * settingPropertiesForRadioActivites finds the stored preference for that option on, "0" when
     * it is off, and "" after resetAll. callingWebservicesForArticles skips values equal to "0"
     * when it joins them.
     */
    String my0To6MnthsSTR = "", my6To18MnthsSTR = "", my18To3YrsSTR = "",
            my3To5YrsSTR = "", my6To8YrsSTR = "", my9To11YrsSTR = "",
            myBigKidsSTR = "", myPriceAllSTR = "", myPriceSingleSTR = "",
            myPriceTwoSTR = "", myPriceThreeSTR = "", myMaleSTR = "",
            myFemaleSTR = "";

    /**
     * Status stored for a left swipe. Nothing in this class changes it from "0", so a left swipe
     * stores the card with status "0", the value the dislike paths also use.
     */
    String myLike_or_dislike = "0";

    /**
     * Codes copied into the matching *STR fields when the stored preference for that option is on.
     * The male and female codes are both "1", because the request tells the genders apart by
     * parameter name. The price codes already contain commas and go into the comma-joined price
     * string as they stand.
     */
    String TAG_my0To6MnthsSTR = "SM020209",
            TAG_my6To18MnthsSTR = "SM020210",
            TAG_my18To3YrsSTR = "SM020202", TAG_my3To5YrsSTR = "SM020203",
            TAG_my6To8YrsSTR = "SM020204", TAG_my9To11YrsSTR = "SM020205",
            TAG_myBigKidsSTR = "SM020206", TAG_myPriceAllSTR = "9999",  TAG_myPriceSingleSTR = "9", TAG_myPriceTwoSTR = "9.1,99", TAG_myPriceThreeSTR = "99.1,999",
            TAG_myMaleSTR = "1",  TAG_myFemaleSTR = "1";

    /**
     * Code of the single brand picked in the drawer's brand list. changeValueBrands toggles it and
     * saves it with putBrands; "0" is sent to the server when no brand is set.
     */
    String  mySelectedBrandsID="";

    //Gift finder string

    String myCategoryWebservice = "", myAgeStrWebservice = "",
            myPriceWebServiceStr = "",myBrandSelect = "";

    //Card keys

    String TAG_CARD_ID = "article_id";
    /**
     * Keys of a card map. Every key except TAG_CARD_PRICE equals a giftfinderDB column name, so
     * rows read from the database can be dealt as cards directly. TAG_CARD_PRICE is filled only by
     * getArticlesFromDatabase.
     */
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
     * Separator of the stored brand list. backArrowPressed puts it in front of every code, so
     * splitting the stored string yields an empty first piece. The removeAll of null and empty
     * strings in callingBrandList drops that piece on its next pass.
     */
    String SPLIT_TEXT_CAT = "#######";

    JsonParser myJsonParser;

    /**
     * myCategoryList rows carry "value" (the category name), "Status" ("1" when selected, "0" when
     * not) and, where known, "CODE".
     */
    ArrayList<HashMap<String, String>> myPriceEuroList, myPriceSterlingList,myCategoryList;

    /**
     * Runs the product reload 250 ms after the apply button closes the drawer.
     */
    private Handler myHandlerSideMenu = new Handler();

    PictureButton myApplyFilter;

    ListView myBrandSearchListView;

    /**
     * myBrandTempList holds the brand codes read back from the stored brand list.
     * myCategoryListTemp holds the names of the selected categories, which queryBuilder matches
     * and callingWebservicesForArticles sends. Codes are removed from myEditSearchListTemp when a
     * filtered search row is deselected.
     */
    ArrayList<String> myBrandTempList,myCategoryListTemp,myEditSearchListTemp;
    /**
     * Brand names in the same order as mySearchBrandsArrayList; the search matcher turns a name's
     * index in this list into the row to show.
     */
    ArrayList<String> myDummyArrayListForBransearch;
    /**
     * Brand codes chosen on the brand search page. backArrowPressed removes duplicates and saves
     * them in the preferences, joined with SPLIT_TEXT_CAT.
     */
    ArrayList<String> mySearchBrandsTempList;
    EditText mySearchEDT;
    Button mySearchForBrandsBTN,myRefineBtn;
    /**
     * Read only by the log lines in the swipe callbacks.
     */
    public static boolean isExceed = false;
    /**
     * myCursor counts the cards taken off the top since the deck was last rebuilt, so it is also
     * the index of the current top card in myRemainingProductList. myCurrentPosition is the index
     * of the last card appended to myAddProducts. onResume copies myCursor into
     * myStartingPosition, and each removal raises it by one. myWishListCount mirrors the number of
     * liked cards. myBeforeVisitDetail is the basket count taken when a detail page opens.
     */
    int myCurrentPosition = 0, myCursor = 0, myWishListCount = 0,
            myBeforeVisitDetail = 0, myCursorForBasket = 0,myStartingPosition =0;

    /**
     * myBeforeAddingBasketCount is the number of products BasketAsyncTask appended to
     * myRemainingProductList. myBeforeVisitBasket is the basket size at the last getBasketDetails
     * call, which is the baseline BasketAsyncTask compares against.
     */
    int myBeforeAddingBasketCount, myBeforeVisitBasket;

    int myButtonHandlerTime = 100;

    /**
     * myDoUndo is set whenever a verdict is stored. myChangeCategory makes the next undo reset
     * myCursor to 0 instead of stepping it back, and the posted refill clears the flag again.
     * isBackFromBasket and isBackFromDetailPage tell onResume which refresh to run.
     */
    boolean myDoUndo = false,isBackFromBasket=false,myChangeCategory=false,isBackFromDetailPage=false;

    StorePreference myPreference;

    Resources res;

    /**
     * Swipe deck view from the fling-swipe library; mLoadCards gives it a new CustomAdapter over
     * myAddProducts on every call.
     */
    private SwipeFlingAdapterView myFlingContainer;

    /**
     * Worked out again on every like or dislike tap by comparing screenH and screenW. In portrait
     * a tap animates the top card off the deck; in landscape a tap stores the verdict without
     * animation.
     */
    boolean myIsFlingPortrait;

    ObneroGiftFinderData giftfinder = new ObneroGiftFinderData();

    /**
     * Adapters for the card deck, the brand search list, the drawer brand list and the drawer
     * category list. Each one is replaced by a new adapter whenever its list is bound again.
     */
    CustomAdapter myGiftFinderAdapter;
    CustomAdapterMultiSelection myAdapterMultiSelectionForSearchBrands;
    CustomAdapterForBrands myAdapterMultiSelectionForBrands;
    CustomAdapterMultiSelection myAdapterMultiSelectionForCategory;

    int card_created=0;

    boolean aScreenStart=true;

    String TAG_MY_PRICE_SINGLE_EURO = "single";
    String TAG_MY_PRICE_DOUBLE_EURO = "double";
    String TAG_MY_PRICE_TRIPLE_EURO = "triple";

    String TAG_MY_PRICE_SINGLE_STERLING = "single";
    String TAG_MY_PRICE_DOUBLE_STERLING = "double";
    String TAG_MY_PRICE_TRIPLE_STERLING = "triple";

    /**
     * Pieces of the server's comma-separated price ranges, split apart in
     * CreateGiftFinderDBAsynceTask.
     */
    String[] singlePrice_euro,doublePrice_euro,triplePrice_euro,singlePrice_sterling,doublePrice_sterling,triplePrice_sterling;

    /**
     * Range bounds parsed from the server's "single", "double" and "triple" price entries: euro
     * bounds on this line, sterling bounds on the next. The triple range keeps only its start, and
     * queryBuilder and stateChanger use 100000 as its upper bound. All of them stay 0 until the
     * database download has parsed them.
     */
    int mySinglePriceEuroStart=0,mySinglePriceEuroEnd=0,myDoublePriceEuroStart=0,myDoublePriceEuroEnd=0,myTriplePriceEuro=0;
    int mySinglePriceSterlingStart=0,mySinglePriceSterlingEnd=0,myDoublePriceSterlingStart=0,myDoublePriceSterlingEnd=0,myTriplePriceSterling=0;

    boolean my_IsPrice0=false,my_IsPrice10=false,my_IsPrice25=false,my_IsPrice50=false,my_IsPrice75=false,my_IsPrice=false;

    //DB

    String TAG_ARTICLE_ID = "article_id";
    /**
     * Column names of giftfinderDB rows as getGiftFinderQuery returns them; insertProductDetails
     * copies these same keys.
     */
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

    /**
     * Gender and age codes that articles carry in their gender and age_code columns.
     * CreateGiftFinderDBAsynceTask reads them from the server's "gender" and "ages" objects,
     * queryBuilder and stateChanger match them with like '%code%', and the saved instance state
     * keeps them across recreation.
     */
    String TAG_myMaleValue  = "";
    String TAG_myFemaleValue = "";
    String TAG_myOpenValue = "";
    String TAG_my0To6MnthsValue="";
    String TAG_my6To18MnthsValue="";
    String TAG_my18To3YrsValue="";
    String TAG_my3To5YrsValue="";
    String TAG_my6To8YrsValue="";
    String TAG_my9To11YrsValue="";
    String TAG_myBigKidsValue="";
    String TAG_myAllAges="";

    /**
     * The gender, age and price clauses from the last queryBuilder call. stateChanger combines two
     * of the three to count the options of the remaining group.
     */
    String myResetmyQueryGender="";
    String myResetmyQueryAge="";
    String myResetmyQueryPrice="";

    /**
     * Tag of the inflated root layout, naming the layout folder the system picked. onCreate and
     * CustomAdapter compare it with the two xlarge folder names to choose the 8 inch layouts.
     */
    String aLayoutCategoryFallen="";

    /**
     * Parts of the where clause built by queryBuilder; myQueryString is the joined result.
     */
    String myQueryGender="";
    String myQueryAge="";
    String myQueryPrice="";
    String myQueryCategory="";
    String myQueryString = "";

    /**
     * Readable filter summaries built next to the SQL; the apply button sends them as the label of
     * the Filter Activated event.
     */
    String myAnalyticsQueryGender="";
    String myAnalyticsQueryAge="";
    String myAnalyticsQueryPrice="";

    /**
     * Row counts per option, filled by stateChanger; an option counting 0 is unchecked and
     * disabled.
     */
    int myFilterMale=0;
    int myFilterFemale=0;
    int myFilter0to6Mnths=0;
    int myFilter6to18Mnths=0;
    int myFilter18MnthsAbove=0;
    int myFilter3to5yrs=0;
    int myFilter6to8yrs=0;
    int myFilter9to11yrs=0;
    int myFilterBigKids=0;
    int myFilter1DigitPrice=0;
    int myFilter2DigitPrice=0;
    int myFilter3DigitPrice=0;

    /**
     * Application context, stored by onCreate.
     */
    static Context context;
    ArrayList<String> categories=null;
    /**
     * Only saved to and restored from the instance state.
     */
    int myLastCallingFilter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fitOrientation();
        addScreenView(this, "Gift Finder Screen");

        //Close this instance when an existing task was brought to front
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)
        {
            finish();
            return;
        }
       // Inflated only to read its root tag, which names the resource folder the layout came from.
       // Every variant of this layout needs a string tag, because the tag is compared with equals
       // below.
       View view = getLayoutInflater().inflate(R.layout.activity_gift_finder, null);
        aLayoutCategoryFallen = (String) view.getTag();

        // Smaller xlarge screens use the 8 inch layout
        if(diagonalInches < 8.5 && (aLayoutCategoryFallen.equals("layout-xlarge") || aLayoutCategoryFallen.equals("layout-xlarge-land")))
        {
            System.out.println("NOT 10="+aLayoutCategoryFallen);
            setContentView(R.layout.activity_gift_finder_8inch);
        }
        else {
            System.out.println("10="+aLayoutCategoryFallen);
            setContentView(R.layout.activity_gift_finder);
        }
            res = getResources();
        context = getApplicationContext();
        // removeAll runs on the ObneroGiftFinderData store, which removeAlreadySeen reads, before
        // any deck is dealt.
        ObneroGiftFinderData.sharedInstance(getApplicationContext()).removeAll();
            initWidget(savedInstanceState);
            disableChoosing(false);
            // The category heading stays hidden until the apply button or the state restore shows
            // it.
            myCategoriesTXT.setVisibility(View.GONE);
            myUndoIMG.setVisibility(View.GONE);

    }

    /**
     * Used by the reset-all actions. It empties the category list and the deck, clears the
     * ObneroGiftFinderData store, and deals a new deck from every row of giftfinderDB with the
     * prices rounded to two decimals and no filter applied.
     */
    public void resetProducts() {

        // myCategoryList is cleared before it is bound, so the category list shows no rows.
        myCategoryList.clear();
        setListViewAdapterForCategory(myCategoryList);
        myCategoriesTXT.setVisibility(View.GONE);

        // The adapter is told about the emptied deck before the new deal begins.
        if(myAddProducts.size() > 0) {
            myAddProducts.clear();
            if(myGiftFinderAdapter != null)
            {
                myGiftFinderAdapter.notifyDataSetChanged();
            }
        }

        if(myRemainingProductList.size() > 0) {
            myRemainingProductList.clear();
        }

        // Stored verdicts are cleared before dealing, so removeAlreadySeen then drops only
        // articles that are in the basket.
        ObneroGiftFinderData.sharedInstance(getApplicationContext()).removeAll();
        myUndoIMG.setVisibility(View.GONE);
       getProductsFromQuery("select article_id, brand_code ,title ,ROUND(price_sterling,2) AS price_sterling ,ROUND(price_euro,2) AS price_euro ,ROUND(was_price_sterling,2) AS was_price_sterling ,ROUND(was_price_euro,2) AS was_price_euro,image_url ,image_width ,image_height ,promotions ,brand_name ,age_code ,gender ,category_id ,category_name  from giftfinderDB");


        System.out.println("myAddProducts "+myProductsList);
    }

    /**
     * Shows or removes the basket count badge; callers decide from the basket count.
     */
    public void isBasketTextVisible(boolean aStatus)
    {
        if(aStatus)
        {
            myBasketCountTXT.setVisibility(View.VISIBLE);
        }
        else
        {
            myBasketCountTXT.setVisibility(View.GONE);
        }

    }

    // Drops products already stored or in the basket from the given list
    public void removeAlreadySeen(ArrayList<HashMap<String,String>> from_webservice)
    {
        // temp is the caller's list itself, not a copy. Removals here change that list
        // (myProductsList, which is also myArticlesListDataArrayList), and it then becomes
        // myRemainingProductList. For example, with ids 1, 2, 3 and 4, card 2 stored and article 4
        // in the basket, the list ends up as 1, 3.
        ArrayList<HashMap<String,String>> temp=new ArrayList<HashMap<String,String>>();
        ArrayList<HashMap<String,String>> dbValues=new ArrayList<HashMap<String,String>>();
        temp=from_webservice;

        dbValues=ObneroGiftFinderData.sharedInstance(getApplicationContext()).getGiftFinderDetails();
        System.out.println("db values size before "+dbValues.size());
        // getBasketDetails rebuilds myBasketDetails and resets myBeforeVisitBasket on every call,
        // and this method calls it three times.
        if(getBasketDetails().size()>0)
            dbValues.addAll(getBasketDetails());

        System.out.println("db values size after "+dbValues.size());
        System.out.println("basket details ==>"+getBasketDetails());
        if(dbValues.size()!=0) {
            String dbProduct;
            System.out.println("dbValues :" + dbValues);
            for (int i = 0; i < dbValues.size(); i++) {
                // Stored cards carry their id as card_id, basket rows as article_id.
                dbProduct = dbValues.get(i).containsKey("card_id") ? dbValues.get(i).get("card_id") : dbValues.get(i).get(TAG_CARD_ID);
                System.out.println("dbProduct data " + dbProduct);
                // Each stored or basket id is checked against every product in the list, and a
                // match is removed from it.
                for (int j = 0; j < temp.size(); j++) {
                    if (dbProduct.equals(temp.get(j).get(TAG_CARD_ID))) {
                        temp.remove(j);
                    }
                }
            }
            System.out.println("temp after loading card status " + temp.size());
            myRemainingProductList = temp;
            System.out.println("after loading card status " + myRemainingProductList.size());
        }
        else
        {
            // With nothing stored and an empty basket, the list is used unchanged.
            myRemainingProductList=from_webservice;
            System.out.println("Remaining products size -->"+myRemainingProductList.size()+","+from_webservice.size());
        }
    }

    // Returns the filtered products that were in the basket before and are no longer there
    public ArrayList<HashMap<String,String>> getRemovedBasketProducts()
    {
        ArrayList<HashMap<String,String>> removedBasketList=new ArrayList<HashMap<String,String>>();
        ArrayList<HashMap<String,String>> basketDetails=new ArrayList<HashMap<String,String>>();
        // The snapshot of myBasketDetails has to be copied before getBasketDetails runs on the
        // next lines, because that call clears and refills the same list with the current basket.
        basketDetails.addAll(myBasketDetails);
        ArrayList<HashMap<String,String>> afterRemovingBasketDetails=new ArrayList<HashMap<String,String>>();
        afterRemovingBasketDetails.addAll(getBasketDetails());

        String basketProduct;
        // Removes from the snapshot every article still in the basket. For example, a snapshot of
        // 5, 8 and 9 with a current basket of 8 leaves 5 and 9.
        if(afterRemovingBasketDetails.size()>0) {
            for (int i = 0; i < afterRemovingBasketDetails.size(); i++) {
                basketProduct = afterRemovingBasketDetails.get(i).get(TAG_CARD_ID);
                System.out.println("basketProduct data " + basketProduct);
                for (int j = 0; j < basketDetails.size(); j++) {
                    if (basketProduct.equals(basketDetails.get(j).get(TAG_CARD_ID))) {
                        basketDetails.remove(j);
                    }
                }
            }// basket details getting updated
        }

        System.out.println("Removed basket data "+basketDetails);

        ArrayList<HashMap<String,String>>  productsList=new ArrayList<HashMap<String,String>>();
        // Only removed articles that still match the current filters from queryBuilder come back.
        // They are re-keyed as card maps with the card fields, and an article that matches no row
        // yields nothing.
        productsList.addAll(getProductsUsingCategory("select article_id, brand_code ,title ,ROUND(price_sterling,2) AS price_sterling ,ROUND(price_euro,2) AS price_euro ,ROUND(was_price_sterling,2) AS was_price_sterling ," +
                "ROUND(was_price_euro,2) AS was_price_euro,image_url ,image_width ,image_height ,promotions ,brand_name ,age_code ,gender ,category_id ,category_name  from giftfinderDB where "+queryBuilder()));

        System.out.println("basket itms are "+basketDetails);
        String aBasketItem;
        for(int i=0;i<basketDetails.size();i++) {
            aBasketItem=basketDetails.get(i).get(TAG_CARD_ID);
            System.out.println("removed basket items string "+aBasketItem);
            for (int j = 0; j < productsList.size(); j++) {
                System.out.println("DATA TAG_CARD_ID OUT" + productsList.get(j).get("article_id"));
                if (aBasketItem.equals(productsList.get(j).get("article_id"))) {
                    System.out.println("DATA TAG_CARD_ID IN" + productsList.get(j).get("article_id"));

                    HashMap<String,String> items=new HashMap<String,String>();
                    items.put(TAG_CARD_ID,productsList.get(j).get("article_id"));
                    items.put(TAG_CARD_TITLE,productsList.get(j).get("title"));
                    items.put(TAG_CARD_IMAGE_URL,productsList.get(j).get("image_url"));

                    items.put(TAG_CARD_PRICE_STERLING,productsList.get(j).get("price_sterling"));
                    items.put(TAG_CARD_PRICE_EURO,productsList.get(j).get("price_euro"));
                    items.put(TAG_CARD_WAS_PRICE_STERLING,productsList.get(j).get("was_price_sterling"));
                    items.put(TAG_CARD_WAS_PRICE_EURO,productsList.get(j).get("was_price_euro"));
                    items.put(TAG_CARD_IMAGE_WIDTH,productsList.get(j).get("image_width"));
                    items.put(TAG_CARD_IMAGE_HEIGHT,productsList.get(j).get("image_height"));
                    removedBasketList.add(items);

                    System.out.println("removed basket items removed item " + productsList.get(j));
                }
            }
        }

        System.out.println("my product list data "+productsList);
        System.out.println("removed basket items are "+removedBasketList);
        System.out.println("basket stored info are "+myBasketDetails);

        return removedBasketList;
    }

    /**
     * Rebuilds myBasketDetails from the article ids in the basket table. Title, image and status
     * are left empty, because callers compare only ids. The size is also recorded in
     * myBeforeVisitBasket, so every call moves the baseline that BasketAsyncTask compares with.
     */
    public ArrayList<HashMap<String, String>> getBasketDetails() {
        if (myBasketDetails.size() > 0) {
            myBasketDetails.clear();
        }
        HashMap<String, String> items;
        ArrayList<String> basketProducts= new ArrayList<String>();
        basketProducts=ObneroGiftFinderDB.sharedInstance(getApplicationContext()).getSingleColumnItems("select article_id from basket");
       for (int aIndex = 0; aIndex < basketProducts.size(); aIndex++) {

                items = new HashMap<String, String>();
                items.put(TAG_ARTICLE_ID, basketProducts.get(aIndex));
                items.put(TAG_ARTICLE_TITLE, "");
                items.put(TAG_ARTICLE_IMAGE_URL, "");
                items.put("status","");
                myBasketDetails.add(items);

        }
        System.out.println("articles in basket ==>"+ObneroGiftFinderDB.sharedInstance(getApplicationContext()).getRecords("select article_id from basket")+", mybasket "+myBasketDetails);
        myBeforeVisitBasket=myBasketDetails.size();
        return myBasketDetails;
    }







	/**
	 * Stores the verdict for a card that has left the deck, status "1" for a like and "0"
	 * otherwise, through addGiftFinder, and then refreshes the like counter. A card without an
	 * article id, such as the empty map used before any card was removed, stores nothing. The undo
	 * button is shown in either case.
	 */
	public void removeFirstCard(HashMap<String, String> pCurrentProduct,String pLikeOrDislike) {



			myDoUndo=true;
			myUndoIMG.setVisibility(View.VISIBLE);
			HashMap<String,String> aInsertvalues= new HashMap<String, String>();

			System.out.println("Before insert1 "+pCurrentProduct.get(TAG_CARD_ID));

			String Current_Product_Card=pCurrentProduct.get(TAG_CARD_ID);

			if(Current_Product_Card !=null){

				// The ten card fields are copied under the wish_list column names that
				// addGiftFinder reads, plus "status" for the like or dislike value. A key missing
				// from the card is stored with a null value.
				aInsertvalues.put("card_id", pCurrentProduct.get(TAG_CARD_ID));
				aInsertvalues.put("card_title", pCurrentProduct.get(TAG_CARD_TITLE));
				aInsertvalues.put("card_image_url", pCurrentProduct.get(TAG_CARD_IMAGE_URL));
				aInsertvalues.put(TAG_CARD_PRICE, pCurrentProduct.get(TAG_CARD_PRICE));
				// Prices are kept with two decimals ("0" from the database becomes "0.00"), as the
				// gift list splits them on the dot.
				aInsertvalues.put("card_price_sterling", String.format(Locale.ROOT, "%.2f", Double.valueOf(pCurrentProduct.get(TAG_CARD_PRICE_STERLING))));
				aInsertvalues.put("card_price_euro", String.format(Locale.ROOT, "%.2f", Double.valueOf(pCurrentProduct.get(TAG_CARD_PRICE_EURO))));
				aInsertvalues.put("card_was_price_sterling", String.format(Locale.ROOT, "%.2f", Double.valueOf(pCurrentProduct.get(TAG_CARD_WAS_PRICE_STERLING))));
				aInsertvalues.put("card_was_price_euro", String.format(Locale.ROOT, "%.2f", Double.valueOf(pCurrentProduct.get(TAG_CARD_WAS_PRICE_EURO))));
				aInsertvalues.put(TAG_CARD_IMAGE_WIDTH, pCurrentProduct.get(TAG_CARD_IMAGE_WIDTH));
				aInsertvalues.put(TAG_CARD_IMAGE_HEIGHT, pCurrentProduct.get(TAG_CARD_IMAGE_HEIGHT));
				aInsertvalues.put("status", pLikeOrDislike);
				System.out.println("Inserted  values are:"+ aInsertvalues);
				ObneroGiftFinderData.sharedInstance(this).addGiftFinder(aInsertvalues);
				// The counter is refreshed after the insert, so a like shows in the count at once.
				setLikeCount();


			}else{

				System.out.println("Empty products list....");
			}




	}

	/**
	 * Refills the deck from myStartingPosition - 1 without deleting any stored verdict; pPage is
	 * not passed on. The refill is posted to a Handler, so it runs on a later pass of the main
	 * thread, after this method has returned and the cleared deck has been reported to the
	 * adapter.
	 */
	public void undoFor(String pPage)

	{

		setLastCardVisibility(false,"");
		setLikeCount();
		if (myAddProducts.size()>0) {
			myAddProducts.clear();
			setLastCardVisibility(false,"");
			if (myGiftFinderAdapter!=null) {
				myGiftFinderAdapter.notifyDataSetChanged();
			}
		}	
		// For example, myStartingPosition 3 sets myCursor to 2, and the posted refill deals
		// indices 2 to 5.
		myCursor= (myStartingPosition-1);

		System.out.println("Cursor value is "+myCursor);
		Handler handler_notifyDatasetChanged= new Handler();

		handler_notifyDatasetChanged.postDelayed(new Runnable() {

			@Override
			public void run() {

				int aTempCursor=myCursor;
				int  aTempCursorIncrement =myCursor+4;

				int aCurrentPositionPointer=myCursor;
				// Deals up to four cards, starting at myCursor. Indexes past the end of the list
				// are skipped, so near the end fewer cards are dealt.
				for(int aIndex=aTempCursor; aIndex< aTempCursorIncrement; aIndex++)
				{
					if(myRemainingProductList.size()>aIndex){
						System.out.println("aIndex-->>"+String.valueOf(myRemainingProductList.get(aIndex)));
						aCurrentPositionPointer++;
						myAddProducts.add(myRemainingProductList.get(aIndex));

					}

					setLastCardVisibility(false,"");

				}


				System.out.println("Before Add product size "+ myAddProducts.size()+","+myAddProducts);


				System.out.println("After Add product size "+ myAddProducts.size()+","+myAddProducts);




				// The pointer ends one past the last index dealt, so myCurrentPosition becomes
				// that last index. With 5 remaining products and myCursor 2, the refill deals 2, 3
				// and 4 and sets myCurrentPosition to 4.
				myCurrentPosition=aCurrentPositionPointer-1;

				System.out.println("Undo cards list before "+ myAddProducts);
				mLoadCards();

				System.out.println("Undo cards list "+ myAddProducts);
			}
		}, 5);


		System.out.println("Records in db "+ObneroGiftFinderData.sharedInstance(this).getGiftFinderDetails());
		// This check runs before the posted refill does.
		if(myCursor == 0 )
		{
			myUndoIMG.setVisibility(View.GONE);
			myCursor=0;
		}else
		{
			myUndoIMG.setVisibility(View.VISIBLE);
		}

	}


	/**
	 * Deletes the stored verdict for pPage, refreshes the like counter and refills the deck one
	 * position back. When the myChangeCategory field is set, the refill starts at 0 instead, and
	 * the posted refill then clears that field.
	 */
	public void undoByPressEvent(String pPage,boolean isChangeCategory)

	{
		System.out.println("Before deleting "+ObneroGiftFinderData.sharedInstance(getApplicationContext()).getGiftFinderDetails().size());
		ObneroGiftFinderData.sharedInstance(getApplicationContext()).removeProduct(pPage);
		System.out.println("After deleting "+ObneroGiftFinderData.sharedInstance(getApplicationContext()).getGiftFinderDetails().size());
		System.out.println("In undo"+ObneroGiftFinderData.sharedInstance(this).getGiftFinderDetails());
		System.out.println("After undo "+ObneroGiftFinderData.sharedInstance(this).getLastRow());


		setLastCardVisibility(false,"");
		setLikeCount();

		if (myAddProducts.size()>0) {
			myAddProducts.clear();
			setLastCardVisibility(false,"");
			if (myGiftFinderAdapter!=null) {
				myGiftFinderAdapter.notifyDataSetChanged();
			}
		}	
		if(myChangeCategory){
			myCursor= 0;

		}else{
			// For example, myCursor 3 becomes 2, and the refill puts index 2, the card taken off
			// last, back on top.
			myCursor= (myCursor-1);


		}
		System.out.println("Cursor value is "+myCursor);
		Handler handler_notifyDatasetChanged= new Handler();

		handler_notifyDatasetChanged.postDelayed(new Runnable() {

			@Override
			public void run() {

				int aTempCursor=myCursor;
				int  aTempCursorIncrement =myCursor+4;

				int aCurrentPositionPointer=myCursor;
				for(int aIndex=aTempCursor; aIndex< aTempCursorIncrement; aIndex++)
				{
					if(myRemainingProductList.size()>aIndex){
						System.out.println("aIndex-->>"+String.valueOf(myRemainingProductList.get(aIndex)));
						aCurrentPositionPointer++;
						myAddProducts.add(myRemainingProductList.get(aIndex));

					}

					setLastCardVisibility(false,"");

				}


				System.out.println("Before Add product size "+ myAddProducts.size()+","+myAddProducts);
				System.out.println("I am in handlert out");


				System.out.println("I am in handlert in");





				if(myAddProducts.size() > 3)
				{
					System.out.println("-BEFORE ADD manual card-"+myAddProducts);

					myAddProducts.add(0, myAddProducts.get(0));

					System.out.println("-AFTER ADD manual card-"+myAddProducts);

					myAddProducts.remove(0);
				}


				System.out.println("After Add product size "+ myAddProducts.size()+","+myAddProducts);




				myCurrentPosition=aCurrentPositionPointer-1;

				System.out.println("Undo cards list before "+ myAddProducts);
				mLoadCards();
				System.out.println("Undo cards list "+ myAddProducts);
				myChangeCategory=false;
			}
		}, 5);


		System.out.println("Records in db "+ObneroGiftFinderData.sharedInstance(this).getGiftFinderDetails());

		if(myCursor == 0)
		{
			myUndoIMG.setVisibility(View.GONE);
			myCursor=0;
		}

	}

	/**
	 * Used by refreshBasketProducts. It deletes the stored verdict for pPage and refills four
	 * cards from the current myCursor without moving it. Unlike undo, it does not refresh the like
	 * counter.
	 */
	public void undoForBasketRefresh(String pPage)

	{
		System.out.println("Before deleting "+ObneroGiftFinderData.sharedInstance(getApplicationContext()).getGiftFinderDetails().size());
		ObneroGiftFinderData.sharedInstance(getApplicationContext()).removeProduct(pPage);
		System.out.println("After deleting "+ObneroGiftFinderData.sharedInstance(getApplicationContext()).getGiftFinderDetails().size());
		System.out.println("In undo"+ObneroGiftFinderData.sharedInstance(this).getGiftFinderDetails());
		System.out.println("After undo "+ObneroGiftFinderData.sharedInstance(this).getLastRow());

		setLastCardVisibility(false,"");

		if (myAddProducts.size()>0) {
			myAddProducts.clear();

			setLastCardVisibility(false,"");

			if (myGiftFinderAdapter!=null) {
				myGiftFinderAdapter.notifyDataSetChanged();
			}
		}	

		System.out.println("Cursor value is "+myCursor);

		Handler handler_notifyDatasetChanged= new Handler();

		handler_notifyDatasetChanged.postDelayed(new Runnable() {

			@Override
			public void run() {

				int aTempCursor=myCursor;
				int  aTempCursorIncrement =myCursor+4;

				int aCurrentPositionPointer=myCursor;
				for(int aIndex=aTempCursor; aIndex< aTempCursorIncrement; aIndex++)
				{
					if(myRemainingProductList.size()>aIndex){
						System.out.println("aIndex-->>"+String.valueOf(myRemainingProductList.get(aIndex)));
						aCurrentPositionPointer++;
						myAddProducts.add(myRemainingProductList.get(aIndex));

					}

					setLastCardVisibility(false,"");

				}


				System.out.println("Before Add product size "+ myAddProducts.size()+","+myAddProducts);
				System.out.println("I am in handlert out");

				System.out.println("I am in handlert in");

				System.out.println("After Add product size "+ myAddProducts.size()+","+myAddProducts);

				System.out.println("Undo cards list before "+ myAddProducts);
				// Here the deck is bound before myCurrentPosition is updated; mLoadCards does not
				// read myCurrentPosition.
				mLoadCards();

				myCurrentPosition=aCurrentPositionPointer-1;

				System.out.println("Undo cards list "+ myAddProducts);
				myChangeCategory=false;
			}
		}, 5);


		System.out.println("Records in db "+ObneroGiftFinderData.sharedInstance(this).getGiftFinderDetails());
		if(myCursor == 0 )
		{ 
			myUndoIMG.setVisibility(View.GONE);
			myCursor=0;
		}

	}


	/**
	 * Main undo path, used by the undo button and by both deck rebuilds. It deletes the stored
	 * verdict for pPage, refreshes the like counter, steps myCursor back by one (or sets it to 0
	 * when myChangeCategory is set) and posts a refill of up to four cards. The refill reads
	 * myCursor only when it runs, so a caller that sets myCursor straight after calling undo
	 * decides where the deck starts; getProductsAfterRemovingBasketFromQuery does this.
	 */
	public void undo(String pPage,boolean isChangeCategory)

	{

		System.out.println("Before deleting "+ObneroGiftFinderData.sharedInstance(getApplicationContext()).getGiftFinderDetails().size());
		ObneroGiftFinderData.sharedInstance(getApplicationContext()).removeProduct(pPage);
		System.out.println("After deleting "+ObneroGiftFinderData.sharedInstance(getApplicationContext()).getGiftFinderDetails().size());
		System.out.println("In undo"+ObneroGiftFinderData.sharedInstance(this).getGiftFinderDetails());
		System.out.println("After undo "+ObneroGiftFinderData.sharedInstance(this).getLastRow());

		setLastCardVisibility(false,"");
		setLikeCount();


		if (myAddProducts.size()>0) {
			myAddProducts.clear();
			setLastCardVisibility(false,"");
			if (myGiftFinderAdapter!=null) {
				myGiftFinderAdapter.notifyDataSetChanged();
			}
		}	

		if(myChangeCategory){
			myCursor= 0;

		}else{
			// After three cards are taken off, myCursor is 3 and myCurrentProduct is the card at
			// index 2. Undo then deletes that card's verdict, sets myCursor to 2 and deals indices
			// 2 to 5, which puts that card back on top.
			myCursor= (myCursor-1);


		}

		System.out.println("Cursor value is "+myCursor);
		Handler handler_notifyDatasetChanged= new Handler();

		handler_notifyDatasetChanged.postDelayed(new Runnable() {

			@Override
			public void run() {

				int aTempCursor=myCursor;
				int  aTempCursorIncrement =myCursor+4;

				int aCurrentPositionPointer=myCursor;
				for(int aIndex=aTempCursor; aIndex< aTempCursorIncrement; aIndex++)
				{
					if(myRemainingProductList.size()>aIndex){
						System.out.println("aIndex-->>"+String.valueOf(myRemainingProductList.get(aIndex)));
						aCurrentPositionPointer++;
						myAddProducts.add(myRemainingProductList.get(aIndex));

					}

					setLastCardVisibility(false,"");

				}


				System.out.println("Before Add product size "+ myAddProducts.size()+","+myAddProducts);
				System.out.println("I am in handlert out");


				System.out.println("I am in handlert in");


				System.out.println("After Add product size "+ myAddProducts.size()+","+myAddProducts);

				System.out.println("Undo cards list before "+ myAddProducts);
				mLoadCards();
				myCurrentPosition=aCurrentPositionPointer-1;
				System.out.println("Undo cards list "+ myAddProducts);
				myChangeCategory=false;
			}
		}, 5);


		System.out.println("Records in db "+ObneroGiftFinderData.sharedInstance(this).getGiftFinderDetails());
		// Hides undo when there is nothing to step back to. myCursor is read here before the
		// posted refill runs.
		if(myCursor == 0)
		{

			myUndoIMG.setVisibility(View.GONE);
		}

	}

	/**
	 * Deletes the stored verdict for pPage, refreshes the like counter and refills four cards from
	 * the current myCursor without moving it.
	 */
	public void undoForDetail(String pPage)

	{
		System.out.println("Before deleting "+ObneroGiftFinderData.sharedInstance(getApplicationContext()).getGiftFinderDetails().size());
		ObneroGiftFinderData.sharedInstance(getApplicationContext()).removeProduct(pPage);
		System.out.println("After deleting "+ObneroGiftFinderData.sharedInstance(getApplicationContext()).getGiftFinderDetails().size());
		System.out.println("In undo"+ObneroGiftFinderData.sharedInstance(this).getGiftFinderDetails());
		System.out.println("After undo "+ObneroGiftFinderData.sharedInstance(this).getLastRow());

		setLastCardVisibility(false,"");

		setLikeCount();

		if (myAddProducts.size()>0) {
			myAddProducts.clear();

			setLastCardVisibility(false,"");

			if (myGiftFinderAdapter!=null) {
				myGiftFinderAdapter.notifyDataSetChanged();
			}
		}	


		System.out.println("Cursor value is "+myCursor);

		Handler handler_notifyDatasetChanged= new Handler();

		handler_notifyDatasetChanged.postDelayed(new Runnable() {

			@Override
			public void run() {

				int aTempCursor=myCursor;
				int  aTempCursorIncrement =myCursor+4;

				int aCurrentPositionPointer=myCursor;
				for(int aIndex=aTempCursor; aIndex< aTempCursorIncrement; aIndex++)
				{
					if(myRemainingProductList.size()>aIndex){
						System.out.println("aIndex-->>"+String.valueOf(myRemainingProductList.get(aIndex)));
						aCurrentPositionPointer++;
						myAddProducts.add(myRemainingProductList.get(aIndex));

					}

					setLastCardVisibility(false,"");

				}


				System.out.println("Before Add product size "+ myAddProducts.size()+","+myAddProducts);
				System.out.println("I am in handlert out");


				System.out.println("I am in handlert in");


				System.out.println("After Add product size "+ myAddProducts.size()+","+myAddProducts);

				System.out.println("Undo cards list before "+ myAddProducts);

				mLoadCards();

				myCurrentPosition=aCurrentPositionPointer-1;

				System.out.println("Undo cards list "+ myAddProducts);
				myChangeCategory=false;




			}
		}, 5);


		System.out.println("Records in db "+ObneroGiftFinderData.sharedInstance(this).getGiftFinderDetails());
		if(myCursor == 0 )
		{

			myUndoIMG.setVisibility(View.GONE);
		}

	}

	/**
	 * Appends the first four products of myRemainingProductList (fewer if the list is shorter) to
	 * myAddProducts, always starting at index 0 rather than at myCursor, and leaves
	 * myCurrentPosition on the last index appended. It does not clear myAddProducts first, so
	 * callers empty it beforehand through getCards or refreshBasketProducts. For example, two
	 * remaining products deal indices 0 and 1 and set myCurrentPosition to 1; an empty list deals
	 * nothing and leaves myCurrentPosition as it was.
	 */
	public void loadCards()
	{


		int aLimit =4;


		System.out.println("Load cards called .."+myRemainingProductList.size());

		aLimit=(myRemainingProductList.size()<=4)?myRemainingProductList.size():4;

		System.out.println("Limit is "+aLimit);

		if (aLimit>0) {



			if (aLimit>0) {

				System.out.println("Load cards called ");
				for (int aIndex = 0; aIndex < aLimit; aIndex++) {

					myAddProducts.add(myRemainingProductList.get(aIndex));

					myCurrentPosition=aIndex;

					setLastCardVisibility(false,"");





				}



			}

			System.out.println("Load cards list "+ myAddProducts);






			System.out.println("myAddProducts details "+myCurrentPosition+","+myAddProducts);
		}




	}



	/**
	 * Takes the top card off the deck into myCurrentProduct and advances myCursor and
	 * myStartingPosition by one. The swipe view calls it when a card leaves, and the deck rebuilds
	 * call it too. When the swipe view has no child views, it only disables like and dislike.
	 */
	public void removeFirstCard() 
	{

		if(myFlingContainer.getChildCount()==0)
		{
			System.out.println("REMOVE FIRDST IF");
			disableChoosing(false);
		}else
		{
			System.out.println("REMOVE FIRDST ELSE");

			if (myAddProducts.size()>0) {

				myUndoIMG.setVisibility(View.VISIBLE);

				// The top card is kept in myCurrentProduct before it is removed; the swipe exit
				// callbacks read this map to store the verdict.
				myCurrentProduct = myAddProducts.get(0);
				myAddProducts.remove(0);
				if (myGiftFinderAdapter!=null) {
					myGiftFinderAdapter.notifyDataSetChanged();
				}
				// myCursor now indexes the new top card in myRemainingProductList.
				myCursor++;
				myStartingPosition++;

				System.out.println("Cursor && Positon ==> "+myCursor+","+myCurrentPosition);
				System.out.println("Dislike count "+ObneroGiftFinderData.sharedInstance(this).getLastRow());

				System.out.println("REMOVE FIRDST ELSE  if");

			}


		}
	}

	/**
	 * Same removal as removeFirstCard, but it does not check the swipe view's child count; only
	 * myAddProducts decides whether a card is removed.
	 */
	public void removeFirstCardOnResume() 
	{

		System.out.println("REMOVE FIRDST ELSE");

		if (myAddProducts.size()>0) {

			myUndoIMG.setVisibility(View.VISIBLE);

			myCurrentProduct = myAddProducts.get(0);
			myAddProducts.remove(0);
			if (myGiftFinderAdapter!=null) {
				myGiftFinderAdapter.notifyDataSetChanged();
			}
			myCursor++;
			myStartingPosition++;

			System.out.println("Cursor && Positon ==> "+myCursor+","+myCurrentPosition);
			System.out.println("Dislike count "+ObneroGiftFinderData.sharedInstance(this).getLastRow());

			System.out.println("REMOVE FIRDST ELSE  if");

		}



	}

	/**
	 * Binds myAddProducts to the swipe view. With no cards it disables like and dislike and shows
	 * the end-of-products panel. Otherwise it builds a new CustomAdapter that reads the
	 * show_hide_price preference (default true) and installs the fling and item-click listeners,
	 * which are set only when there are cards.
	 */
	public void mLoadCards() {

		if (myAddProducts.size() == 0) {
			disableChoosing(false);
			setLastCardVisibility(true, "There are lot more \nproducts to see !");
		} else {

			// Like and dislike are enabled only while the deck has cards.
			disableChoosing(true);
			setLastCardVisibility(false, "");
			boolean isPrice = prefs.getBoolean("show_hide_price", true);
			if (myAddProducts.size() > 0) {
				System.out.println("again load cards " + myAddProducts);
				// A new adapter is built on every call, over the same myAddProducts list.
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
					// When the swipe view reports no child views, nothing is removed and the end
					// panel stays hidden.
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
					// myCurrentPosition moves on to the next index to append, which cardExit
					// reads.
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
					setLikeCount();
					myFlingContainer.getTopCardListener().selectRight();
					System.out.println("When User Deselect cards From Swipe"
							+ "Id=" + myCurrentProduct.get("article_id")
							+ " and Title="
							+ myCurrentProduct.get("title"));
					if (myWishListCount < Constants.WISHLIST_LIMIT) {
						removeFirstCard(myCurrentProduct, "1");
					} else {
						removeFirstCard(myCurrentProduct, "0");
						popup();
					}
					cardExit();
				}

				@Override
				public void onAdapterAboutToEmpty(int itemsInAdapter) {

				}

				@Override
				public void onScroll(float scrollProgressPercent) {

				}

				public void onBottomCardExit(Object datObject) {

				}

				public void onTopCardExit(Object dataObject) {

				}
			});

			// Opens the detail page of the top card
			myFlingContainer.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
				@Override
				public void onItemClicked(int itemPosition, Object dataObject) {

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
						isBackFromDetailPage = true;
						// Saved so that onResume can tell whether the detail page changed the
						// basket.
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

						String aWasPriceEuro = myAddProducts.get(0)
								.get("was_price_euro").toString();
						String aWasPriceSterling = myAddProducts.get(0)
								.get("was_price_sterling").toString();

						String aPriceEuro = myAddProducts.get(0).get(
								"price_euro");
						String aPriceSterling = myAddProducts.get(0).get(
								"price_sterling");

						// Prices without a decimal point get ".00" before they are stored as a
						// recent view: "12" becomes "12.00", while "12.5" stays as it is.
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
						// isBackFromDetailPage, set above, makes onResume compare the basket count
						// when the user returns.
						startActivity(aIntent);

					}
				}

			});

		}

	}

	/**
	 * Keeps the deck topped up after a card leaves. Once myCursor has reached the end of
	 * myRemainingProductList, the end panel is shown; otherwise the product at myCurrentPosition
	 * is appended if it exists. For example, with 6 products and cards 0 to 3 dealt, the first
	 * swipe makes myCursor 1 and myCurrentPosition 4, so index 4 is appended; after the sixth
	 * swipe myCursor is 6 and the panel appears.
	 */
	public void cardExit() {

		setLastCardVisibility(false, "");

		if (myRemainingProductList.size() <= myCursor) {
			setLastCardVisibility(true,
					"There are lot more \nproducts to see !");
			System.out.println("I am in onadapteraboutempty cusor=" + myCursor);
		} else {
			System.out.println("I am in onadapteraboutempty cusor ELSE="
					+ myCursor);

			setLastCardVisibility(false, "");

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

	/**
	 * Plays the giftfinder zoom animation on the like image; the next method does the same for the
	 * dislike image.
	 */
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
	 * Enables or disables the like and the dislike image together.
	 */
	public void disableChoosing(boolean value) {
		myLikeIMG.setEnabled(value);
		myDisLikeIMG.setEnabled(value);
	}

	/**
	 * Empties the deck, resets myCursor and myCurrentPosition to 0, and makes myProductsList the
	 * same list object as myArticlesListDataArrayList. The removeAlreadySeen call that follows in
	 * every caller then edits that shared list.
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
		myProductsList = myArticlesListDataArrayList;
		System.out.println("Cards loaded.. Total cards are "
				+ myArticlesListDataArrayList.size());
	}

	public void setWishList(int count) {
		
		myLikeCountTXT.setText(String.valueOf(count));

	}

	/**
	 * Finds the drawer. Its listener only passes the open and close events on to the default
	 * handlers.
	 */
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

	/**
	 * Finds every view, creates the lists, sets the basket badge, currency labels, images and
	 * fonts, and attaches the filter listeners. The database download starts and the filters reset
	 * only when there is no saved state and the device reports a connection. The click listeners
	 * are attached in both cases.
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
		myPriceHeaderTXT = (TextView) findViewById(R.id.TXT_GFTFNDR_prices);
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


		Spanned aCountryCurrencyCode;

		// Getting country code and setting currency symbols as per country
		if(prefs.getInt("country_code", 2) == 1)
		{
			// country_code 1 selects the euro sign; any other value, including the default 2,
			// selects the pound sign.
			aCountryCurrencyCode= Html.fromHtml("&#8364;");
		}
		else
		{
			aCountryCurrencyCode= Html.fromHtml("&pound");
		}

		// Setting toggle buttons text for on and off state
		myPriceAllTGLBTN.setTextOn("All " + aCountryCurrencyCode.toString().trim()); 
		myPriceAllTGLBTN.setTextOff("All " + aCountryCurrencyCode.toString().trim());

		myPriceSingleTGLBTN.setTextOn(aCountryCurrencyCode.toString().trim());
		myPriceSingleTGLBTN.setTextOff(aCountryCurrencyCode.toString().trim());

		// The price buttons repeat the sign once, twice or three times for the three ranges, and
		// show the same text whether on or off.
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

		// The deck lists are created here, after the basket badge is set and before the first call
		// that can deal cards.
		myFlingContainer = (SwipeFlingAdapterView) findViewById(R.id.frame);
		myProductsList = new ArrayList<HashMap<String,String>>();
		myAddProducts = new ArrayList<HashMap<String,String>>();
		myRemainingProductList = new ArrayList<HashMap<String,String>>();
		myPriceEuroList = new ArrayList<HashMap<String,String>>();
		myPriceSterlingList = new ArrayList<HashMap<String,String>>();
		// Apply stays disabled until loadCategory sees that a filter has been chosen.
		myApplyFilter.setEnabled(false);
		
		//Calling method For setting images to the imageview's.
		setImagesFromUrl();

		isLastCardVisibility = false;
		setLastCardVisibility(isLastCardVisibility,"");

		myCategoriesTXT.setVisibility(View.GONE);

		initDrawerLayout();
		//Calling method for fontset's.
		fontSetting();
		radioGroupActivities();

		// Data is only loaded on a fresh start, not when restoring saved state.
		if (savedInstanceState == null) {
		// Without a connection the download is skipped and a message is shown, so the deck stays
		// empty.
		if(getconnection().isConnectingToInternet())
		{
			callingWebservicesForDB();
			// resetAll runs right after the download starts; the download's results arrive later,
			// in its onPostExecute.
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

		myApplyFilter.setOnClickListener(new View.OnClickListener() {
			// Logs the filter summary that the last queryBuilder call produced, then closes the
			// drawer.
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
						// myCursor is set to -1 here, but getCards inside getProductsFromQuery
						// resets it to 0.
						myCursor = -1;
						System.out.println("Products from query ==>select * from giftfinderDB where "+queryBuilder());
						ObneroGiftFinderData.sharedInstance(getApplicationContext()).removeAll();
						// select * returns the prices unrounded, unlike the ROUND queries used by
						// the other deals.
						getProductsFromQuery("select * from giftfinderDB where "+queryBuilder());
						myUndoIMG.setVisibility(View.GONE);

						// The category heading is shown only outside the below-3 range and when
						// categories were loaded.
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
					aTempArrMapList.clear();
					for(int aIndex = 0;aIndex < myDummyArrayListForBransearch.size();aIndex++)
					{
						if(myDummyArrayListForBransearch.get(aIndex).toLowerCase().contains(s.toString().toLowerCase().toString()))
						{
							// indexOf returns the first equal name, so two brands with the same
							// name both map to the first one's row.
							getAndSetValuesAccordingToSearch(myDummyArrayListForBransearch.indexOf(myDummyArrayListForBransearch.get(aIndex)));
						}
					}
				}
				else
				{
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
	 * Appends the brand row at aPosition of mySearchBrandsArrayList to the match list and binds a
	 * new adapter over it. aPosition must be a valid index there, which holds while
	 * myDummyArrayListForBransearch stays parallel to that list.
	 */
	public void getAndSetValuesAccordingToSearch(int aPosition) {

		aTempArrMapList.add(mySearchBrandsArrayList.get(aPosition));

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
	 * Empties the deck list without notifying the adapter.
	 */
	public void clearAdapter()
	{
		if(myAddProducts.size() > 0)
			myAddProducts.clear(); 
	}
	
	// Loads the icons into the image views from the URLs stored in preferences

	private void setImagesFromUrl() {
		Picasso.with(getApplicationContext()).load(prefs.getString("icon_reset", "")).noFade().into(myResetAllIMG);
		Picasso.with(getApplicationContext()).load(prefs.getString("icon_reset", "")).noFade().into(myResetCategoryIMG); 
		Picasso.with(getApplicationContext()).load(prefs.getString("icon_undo", "")).noFade().into(myUndoIMG);
		Picasso.with(getApplicationContext()).load(prefs.getString("help_icon", "")).noFade().into(myHelpIMG);
		Picasso.with(getApplicationContext()).load(prefs.getString("icon_home", "")).noFade().into(myHomeIMG);
		// The basket icon loads through Universal Image Loader with a null default URL; the others
		// load through Picasso with an empty default.
		universalImageLoader.displayImage(prefs.getString("basket_icon_details_topbar_empty", null), myGiftFinder_press_basketIMG);
		Picasso.with(getApplicationContext()).load(prefs.getString("gift_basket_icon", "")).noFade().into(myWishListIMG);
		Picasso.with(getApplicationContext()).load(prefs.getString("gift_accept_icon", "")).noFade().into(myLikeIMG);
		Picasso.with(getApplicationContext()).load(prefs.getString("gift_reject_icon", "")).noFade().into(myDisLikeIMG);
		Picasso.with(getApplicationContext()).load(prefs.getString("gift_finder_filter_3", "")).noFade().into(myGiftFinder_no_card_categoriesIMG);
		Picasso.with(getApplicationContext()).load(prefs.getString("gift_finder_filter_1", "")).noFade().into(myLastCardIMG);
		Picasso.with(getApplicationContext()).load(prefs.getString("gift_finder_filter_2", "")).noFade().into(myGiftFinder_no_card_separatorIMG);
		Picasso.with(getApplicationContext()).load(prefs.getString("gift_finder_appplyfilter_grey", "")).noFade().into(myApplyFilter);
     	myGiftFinderIMG.setImageResource(R.drawable.gift_finder_logo);
		}

	/**
	 * Binds the category list when it has rows and sizes the list view to fit them. With an empty
	 * list the previous adapter stays bound; callers in this class pass myCategoryList right after
	 * clearing it, so an adapter built on that list then shows nothing.
	 */
	public void setListViewAdapterForCategory(
			ArrayList<HashMap<String, String>> aCatList) {
		if (aCatList.size() > 0) {
			myAdapterMultiSelectionForCategory = new CustomAdapterMultiSelection(
					GiftFinderActivity.this, aCatList);
			myCatLST.setAdapter(myAdapterMultiSelectionForCategory);

		}

		// setListViewHeightBasedOnItems looks up each row's value, so aCatList needs at least as
		// many rows as the bound adapter.
		setListViewHeightBasedOnItems(myCatLST, aCatList);

		myCatLST.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				changeValueCategory(position);
			}
		});

		changeValueCategoryBasedOnPreference();
	}

	/**
	 * Lists the server's brands on the brand search page, marked as the stored brand list says, and
	 * rebuilds the drawer's brand list from it. A tap toggles the brand in the list shown.
	 */
	public void setListViewAdapterForSearchBrands() {
		callingBrandList(mySearchBrandsArrayList);
		myAdapterMultiSelectionForSearchBrands = new CustomAdapterMultiSelection(GiftFinderActivity.this, mySearchBrandsArrayList);
		myBrandSearchListView.setAdapter(myAdapterMultiSelectionForSearchBrands);
		myBrandSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Identity is compared, not content. While the search box is empty, the shown list
				// is mySearchBrandsArrayList itself and the tap is applied there; otherwise the
				// position refers to the filtered list.
				if (myEditSearchArrayList == mySearchBrandsArrayList) {
					changeValueBrandsSearch(position);
				} else {
					changeValueBrandsSearchOnSearch(position);
				}
			}
		});
		changeValuesBasedListOnSearchOnPref();
	}

	/**
	 * Marks as selected ("1") every brand row whose code is in mySearchBrandsTempList, replacing
	 * the row with a new map; the other rows keep their current status.
	 */
	private void changeValuesBasedListOnSearchOnPref() {

		for (int i = 0; i < mySearchBrandsArrayList.size(); i++) {

			HashMap<String, String> aMap = mySearchBrandsArrayList.get(i);
			HashMap<String, String> aReplaceMap = new HashMap<String, String>();
			aReplaceMap.put("value", aMap.get("value"));
			aReplaceMap.put("CODE", aMap.get("CODE"));

			if (mySearchBrandsTempList.contains(aMap.get("CODE"))) {

				aReplaceMap.put("Status", "1");
				mySearchBrandsArrayList.remove(i);
				mySearchBrandsArrayList.add(i, aReplaceMap);

			}

		}

		if (myAdapterMultiSelectionForSearchBrands != null)
			myAdapterMultiSelectionForSearchBrands.notifyDataSetChanged();

	}

	/**
	 * With status true the message, its images and the tappable panel are shown, and a tap on the
	 * panel resets everything in onClick. With false they are hidden and the panel is disabled.
	 * The message text is set in both cases, and onSaveInstanceState saves it.
	 */
	public void setLastCardVisibility(boolean status, String message) {
		if (status) {

			System.out.println("Status  in setLastCardVisibility " + message);
			myLastCardTXT.setText(message);
			myLastCardLayout.setEnabled(true);
			myLastCardTXT.setVisibility(View.VISIBLE);
			myLastCardIMG.setVisibility(View.VISIBLE);
			myGiftFinder_no_card_separatorIMG.setVisibility(View.VISIBLE);
			myGiftFinder_no_card_categoriesIMG.setVisibility(View.VISIBLE);
		} else {
			myLastCardLayout.setEnabled(false);
			myLastCardTXT.setText(message);
			myLastCardTXT.setVisibility(View.GONE);
			myLastCardIMG.setVisibility(View.GONE);
			myGiftFinder_no_card_separatorIMG.setVisibility(View.GONE);
			myGiftFinder_no_card_categoriesIMG.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds the drawer's brand list from the stored brand list. The stored codes go into
	 * myBrandTempList without duplicates, and each one is also appended to mySearchBrandsTempList.
	 * Every row of aBrandList whose code is stored is copied, unselected, into myBrandArrayList in
	 * aBrandList's order. The list is then bound; any exception is printed and ignored.
	 */
	private void callingBrandList(
			ArrayList<HashMap<String, String>> aBrandList) {

		myBrandTempList.clear();
		myBrandArrayList.clear();
		mySearchBrandsTempList.clear();
		String[] aSplitText = myPreference.getBrandsList().split(SPLIT_TEXT_CAT);

		for (int i = 0; i < aSplitText.length; i++) {

			System.out.println(i + "--" + aSplitText[i].toString());
			if (!myBrandTempList.contains(aSplitText[i].toString())) {
				LinkedHashSet<String> lhs = new LinkedHashSet<String>();
				lhs.addAll(myBrandTempList);
				myBrandTempList.clear();
				myBrandTempList.addAll(lhs);

				System.out.println("BRAND TEMP--" + myBrandTempList);
				// Empty and null codes are dropped before each new code is added, so the empty
				// first piece of the split is removed on the next pass.
				myBrandTempList.removeAll(Arrays.asList(new String[] { null, "" }));
				myBrandTempList.add(aSplitText[i].toString());
			}

			if (!mySearchBrandsArrayList.contains(aSplitText[i].toString())) {
				mySearchBrandsTempList.add(aSplitText[i].toString());
			}
		}

		for (int i = 0; i < aBrandList.size(); i++) {

			HashMap<String, String> aMap = aBrandList.get(i);
			HashMap<String, String> aReplaceMap = new HashMap<String, String>();
			aReplaceMap.put("value", aMap.get("value"));
			aReplaceMap.put("CODE", aMap.get("CODE"));

			// Only brands whose codes are stored reach the drawer list; a matching code is also
			// added again to the search selection.
			if (myBrandTempList.contains(aMap.get("CODE"))) {

				aReplaceMap.put("Status", "0");
				myBrandArrayList.add(aReplaceMap);

				if (!mySearchBrandsArrayList.contains(aMap.get("CODE"))) {
					mySearchBrandsTempList.add(aMap.get("CODE"));
				}

			} else {

				aReplaceMap.put("Status", "0");
			}

		}

		try {
			setListViewAdapterBrands(myBrandArrayList);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Binds the drawer brand list and sizes it. A tap selects that brand, and the brand saved with
	 * putBrands is then marked as selected.
	 */
	public void setListViewAdapterBrands(
			ArrayList<HashMap<String, String>> aBrandList) {

		myAdapterMultiSelectionForBrands = new CustomAdapterForBrands(GiftFinderActivity.this, aBrandList);
		myBrandsLST.setAdapter(myAdapterMultiSelectionForBrands);

		setListViewHeightBasedOnItems(myBrandsLST);

		myBrandsLST.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				changeValueBrands(position);
			}
		});

		changeValueForBrandsBasedOnPreference(myPreference.getBrands());

	}

	/**
	 * Toggles the category at position. A selected row becomes "0" and its name is removed from
	 * myCategoryListTemp; an unselected row becomes "1" and its name is added if it is not empty.
	 * The replacement row carries only value and Status. The selection reaches the deck only when
	 * the apply button runs queryBuilder.
	 */
	public void changeValueCategory(int position) {
		HashMap<String, String> aMap = myCategoryList.get(position);
		HashMap<String, String> aReplaceMap = new HashMap<String, String>();
		aReplaceMap.put("value", aMap.get("value"));

		if (!aMap.get("Status").equals("0")) {

			aReplaceMap.put("Status", "0");

			for (int i = 0; i < myCategoryListTemp.size(); i++) {

				if (aMap.get("value").equals(myCategoryListTemp.get(i))) {
					myCategoryListTemp.remove(i);
				}
			}

		} else {
			if (!aMap.get("value").toString().isEmpty()) {
				myCategoryListTemp.add(aMap.get("value"));
			}

			aReplaceMap.put("Status", "1");
		}
		myCategoryList.remove(position);
		myCategoryList.add(position, aReplaceMap);

		if (myAdapterMultiSelectionForCategory != null)
			myAdapterMultiSelectionForCategory.notifyDataSetChanged();
		if (!getconnection().isConnectingToInternet()) {
			showMessage1("Check your Internet connection", "Connection error!",R.drawable.alert_internet, true, "OK");
		}

		System.out.println("Selected category ==> myCategoryList" + myCategoryList);
		System.out.println("Selected category ==> myCategoryListTemp" + myCategoryListTemp);
	}

	/**
	 * Single selection: tapping the selected brand clears it, and tapping another brand selects it
	 * and clears the rest. For example, with brand B selected at index 1, a tap on index 3 clears
	 * B at i = 1 and selects index 3; a second tap on index 3 clears it. The choice is saved with
	 * putBrands, and when online the articles are requested again.
	 */
	public void changeValueBrands(int position) {
		for (int i = 0; i < myBrandArrayList.size(); i++) {

			HashMap<String, String> aMap = myBrandArrayList.get(i);
			HashMap<String, String> aReplaceMap = new HashMap<String, String>();

			aReplaceMap.put("value", aMap.get("value"));
			aReplaceMap.put("CODE", aMap.get("CODE"));

			if (mySelectedBrandsID.equals(aMap.get("CODE"))) {
				mySelectedBrandsID = "";
				aReplaceMap.put("Status", "0");
			}

			else if (i == position) {
				aReplaceMap.put("Status", "1");
				mySelectedBrandsID = aMap.get("CODE");
			} else {
				aReplaceMap.put("Status", "0");
			}
			myBrandArrayList.remove(i);
			myBrandArrayList.add(i, aReplaceMap);

			// Saved on every pass of the loop; the last save holds the final choice.
			myPreference.putBrands(mySelectedBrandsID);
		}

		if (myAdapterMultiSelectionForBrands != null)
			myAdapterMultiSelectionForBrands.notifyDataSetChanged();

		setListViewHeightBasedOnItems(myBrandsLST);

		if (getconnection().isConnectingToInternet()) {
			callingWebservicesForArticles();
		} else {
			showMessage1("Check your Internet connection", "Connection error!",
					R.drawable.alert_internet, true, "OK");
		}

	}

	/**
	 * Toggles a row of the full search list for multiple selection. Deselecting removes its code
	 * from mySearchBrandsTempList; selecting appends it after duplicates are removed. A tap on the
	 * brand saved as the drawer's single choice also clears that choice.
	 */
	public void changeValueBrandsSearch(int position) {

		HashMap<String, String> aMap = mySearchBrandsArrayList.get(position);
		HashMap<String, String> aReplaceMap = new HashMap<String, String>();
		aReplaceMap.put("value", aMap.get("value"));
		aReplaceMap.put("CODE", aMap.get("CODE"));

		if (myPreference.getBrands().equals(aMap.get("CODE"))) {

			myPreference.putBrands("");
		}

		if (!aMap.get("Status").equals("0")) {

			aReplaceMap.put("Status", "0");
			mySearchBrandsTempList.removeAll(Arrays.asList(new String[] { null,
					"" }));
			for (int i = 0; i < mySearchBrandsTempList.size(); i++) {

				if (aMap.get("CODE").equals(mySearchBrandsTempList.get(i))) {

					LinkedHashSet<String> lhs = new LinkedHashSet<String>();
					lhs.addAll(mySearchBrandsTempList);
					mySearchBrandsTempList.clear();
					mySearchBrandsTempList.addAll(lhs);
					System.out.println(mySearchBrandsTempList.get(i));
					mySearchBrandsTempList.remove(i);
					mySearchBrandsTempList.removeAll(Collections
							.singleton(null));
					mySearchBrandsTempList.removeAll(Arrays
							.asList(new String[] { null, "" }));
					System.out.println("REMOVE" + mySearchBrandsTempList);
				}

			}
		}

		else {

			mySearchBrandsTempList.removeAll(Arrays.asList(new String[] { null,
					"" }));

			if (!mySearchBrandsArrayList.contains(aMap.get("CODE"))) {
				LinkedHashSet<String> lhs = new LinkedHashSet<String>();
				lhs.addAll(mySearchBrandsTempList);
				mySearchBrandsTempList.clear();
				mySearchBrandsTempList.addAll(lhs);
				mySearchBrandsTempList.add(aMap.get("CODE"));
			}

			aReplaceMap.put("Status", "1");

		}
		mySearchBrandsArrayList.remove(position);
		mySearchBrandsArrayList.add(position, aReplaceMap);

		if (myAdapterMultiSelectionForSearchBrands != null)
			myAdapterMultiSelectionForSearchBrands.notifyDataSetChanged();
	}

	/**
	 * Toggles a row of the filtered search list. Selecting appends the code to
	 * mySearchBrandsTempList, the list that backArrowPressed stores, if the code is not there yet.
	 * Deselecting removes the code from myEditSearchListTemp. The replacement map goes into the
	 * filtered list, not into mySearchBrandsArrayList.
	 */
	public void changeValueBrandsSearchOnSearch(int position) {
		
		HashMap<String, String> aMap = myEditSearchArrayList.get(position);
		HashMap<String, String> aReplaceMap = new HashMap<String, String>();
		aReplaceMap.put("value", aMap.get("value"));
		aReplaceMap.put("CODE", aMap.get("CODE"));

		if (myPreference.getBrands().equals(aMap.get("CODE"))) {

			myPreference.putBrands("");
		}

		if (!aMap.get("Status").equals("0")) {

			aReplaceMap.put("Status", "0");
			myEditSearchListTemp.removeAll(Arrays.asList(new String[] { null, "" }));
			for (int i = 0; i < myEditSearchListTemp.size(); i++) {

				if (aMap.get("CODE").equals(myEditSearchListTemp.get(i))) {

					LinkedHashSet<String> lhs = new LinkedHashSet<String>();
					lhs.addAll(myEditSearchListTemp);
					myEditSearchListTemp.clear();
					myEditSearchListTemp.addAll(lhs);
					System.out.println(myEditSearchListTemp.get(i));
					myEditSearchListTemp.remove(i);
					myEditSearchListTemp.removeAll(Collections.singleton(null));
					myEditSearchListTemp.removeAll(Arrays.asList(new String[] { null, "" }));
					System.out.println("REMOVE" + myEditSearchListTemp);
				}

			}
		}

		else {

			mySearchBrandsTempList.removeAll(Arrays.asList(new String[] { null,
					"" }));

			if (!mySearchBrandsTempList.contains(aMap.get("CODE"))) {
				LinkedHashSet<String> lhs = new LinkedHashSet<String>();
				lhs.addAll(mySearchBrandsTempList);
				mySearchBrandsTempList.clear();
				mySearchBrandsTempList.addAll(lhs);
				mySearchBrandsTempList.add(aMap.get("CODE"));
			}
			System.out.println("ADD" + mySearchBrandsTempList);
			aReplaceMap.put("Status", "1");

		}
		myEditSearchArrayList.remove(position);
		myEditSearchArrayList.add(position, aReplaceMap);
		Log.e("LIST", "" + myCategoryList);
		if (myAdapterMultiSelectionForSearchBrands != null)
			myAdapterMultiSelectionForSearchBrands.notifyDataSetChanged();
	}

	/**
	 * Same toggle as changeValueBrandsSearch, with added logging.
	 */
	public void changeValueBrandsSearchOnMainList(int position) {

		HashMap<String, String> aMap = mySearchBrandsArrayList.get(position);
		HashMap<String, String> aReplaceMap = new HashMap<String, String>();
		aReplaceMap.put("value", aMap.get("value"));
		aReplaceMap.put("CODE", aMap.get("CODE"));

		if (myPreference.getBrands().equals(aMap.get("CODE"))) {

			myPreference.putBrands("");
		}

		if (!aMap.get("Status").equals("0")) {

			aReplaceMap.put("Status", "0");
			mySearchBrandsTempList.removeAll(Arrays.asList(new String[] { null,
					"" }));
			for (int i = 0; i < mySearchBrandsTempList.size(); i++) {

				if (aMap.get("CODE").equals(mySearchBrandsTempList.get(i))) {

					LinkedHashSet<String> lhs = new LinkedHashSet<String>();
					lhs.addAll(mySearchBrandsTempList);
					mySearchBrandsTempList.clear();
					mySearchBrandsTempList.addAll(lhs);
					System.out.println(mySearchBrandsTempList.get(i));
					mySearchBrandsTempList.remove(i);
					mySearchBrandsTempList.removeAll(Collections
							.singleton(null));
					mySearchBrandsTempList.removeAll(Arrays
							.asList(new String[] { null, "" }));
					System.out.println("REMOVE" + mySearchBrandsTempList);
				}

			}
		}

		else {

			mySearchBrandsTempList.removeAll(Arrays.asList(new String[] { null,
					"" }));

			if (!mySearchBrandsArrayList.contains(aMap.get("CODE"))) {
				LinkedHashSet<String> lhs = new LinkedHashSet<String>();
				lhs.addAll(mySearchBrandsTempList);
				mySearchBrandsTempList.clear();
				mySearchBrandsTempList.addAll(lhs);
				mySearchBrandsTempList.add(aMap.get("CODE"));
			}
			System.out.println("ADD" + mySearchBrandsTempList);
			aReplaceMap.put("Status", "1");

		}
		mySearchBrandsArrayList.remove(position);
		mySearchBrandsArrayList.add(position, aReplaceMap);
		Log.e("LIST", "" + myCategoryList);
		if (myAdapterMultiSelectionForSearchBrands != null)
			myAdapterMultiSelectionForSearchBrands.notifyDataSetChanged();
	}

	/**
	 * Marks the brand whose code equals aValue as selected and every other brand as unselected,
	 * then resizes the list view.
	 */
	public void changeValueForBrandsBasedOnPreference(String aValue) {
		for (int i = 0; i < myBrandArrayList.size(); i++) {

			HashMap<String, String> aMap = myBrandArrayList.get(i);
			HashMap<String, String> aReplaceMap = new HashMap<String, String>();
			aReplaceMap.put("value", aMap.get("value"));
			aReplaceMap.put("CODE", aMap.get("CODE"));

			if (aValue.equals(aMap.get("CODE"))) {
				aReplaceMap.put("Status", "1");
			} else {
				aReplaceMap.put("Status", "0");
			}
			myBrandArrayList.remove(i);
			myBrandArrayList.add(i, aReplaceMap);

			Log.e("LIST", "" + myBrandArrayList);
		}
		if (myAdapterMultiSelectionForBrands != null)
			myAdapterMultiSelectionForBrands.notifyDataSetChanged();
		setListViewHeightBasedOnItems(myBrandsLST);
	}

	/**
	 * Only redraws the category list.
	 */
	public void changeValueCategoryBasedOnPreference() {
		if (myAdapterMultiSelectionForCategory != null)
			myAdapterMultiSelectionForCategory.notifyDataSetChanged();
	}

	/**
	 * Unchecks all seven age ranges and sets their text back to normal weight.
	 */
	private void ageSubMenuClear() {

		my0To6MnthsTGLBTN.setChecked(false);
		my6To18MnthsTGLBTN.setChecked(false);
		my18To3YrsTGLBTN.setChecked(false);

		my3To5YrsTGLBTN.setChecked(false);
		my6To8YrsTGLBTN.setChecked(false);
		my9To11YrsTGLBTN.setChecked(false);
		myBigKidsTGLBTN.setChecked(false);

		my0To6MnthsTGLBTN.setTypeface(null, Typeface.NORMAL);
		my6To18MnthsTGLBTN.setTypeface(null, Typeface.NORMAL);
		my18To3YrsTGLBTN.setTypeface(null, Typeface.NORMAL);

		my3To5YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
		my6To8YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
		my9To11YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
		myBigKidsTGLBTN.setTypeface(null, Typeface.NORMAL);

	}

	/**
	 * Clears every filter. The option strings and the brand choice become "", and every toggle is
	 * unchecked, enabled, set to normal weight and coloured white; both age rows are hidden.
	 * Categories, stored preferences and the deck are left alone, so callers run resetProducts for
	 * those.
	 */
	public void resetAll() {
		myMaleSTR = "";
		myFemaleSTR = "";
		my0To6MnthsSTR = "";
		my6To18MnthsSTR = "";
		my18To3YrsSTR = "";
		my3To5YrsSTR = "";
		my6To8YrsSTR = "";
		my9To11YrsSTR = "";
		myBigKidsSTR = "";
		myPriceAllSTR = "";
		myPriceSingleSTR = "";
		myPriceTwoSTR = "";
		myPriceThreeSTR = "";
		mySelectedBrandsID = "";
		myMaleRDBTN.setChecked(false);
		myFemaleRDBTN.setChecked(false);
		myAbove3YrsRDBTN.setChecked(false);
		myBelow3YrsRDBTN.setChecked(false);
		my0To6MnthsTGLBTN.setChecked(false);
		my6To18MnthsTGLBTN.setChecked(false);
		my18To3YrsTGLBTN.setChecked(false);
		my3To5YrsTGLBTN.setChecked(false);
		my6To8YrsTGLBTN.setChecked(false);
		my9To11YrsTGLBTN.setChecked(false);
		myBigKidsTGLBTN.setChecked(false);
		myPriceAllTGLBTN.setChecked(false);
		myPriceSingleTGLBTN.setChecked(false);
		myPriceTwoTGLBTN.setChecked(false);
		myPriceThreeTGLBTN.setChecked(false);
		myMaleRDBTN.setEnabled(true);
		myFemaleRDBTN.setEnabled(true);
		my0To6MnthsTGLBTN.setEnabled(true);
		my6To18MnthsTGLBTN.setEnabled(true);
		my18To3YrsTGLBTN.setEnabled(true);
		my3To5YrsTGLBTN.setEnabled(true);
		my6To8YrsTGLBTN.setEnabled(true);
		my9To11YrsTGLBTN.setEnabled(true);
		myBigKidsTGLBTN.setEnabled(true);
		myGiftFinderPriceSingleTXT.setEnabled(true);
		myGiftFinderPriceTwoTXT.setEnabled(true);
		myGiftFinderPriceThreeTXT.setEnabled(true);
		myPriceSingleTGLBTN.setEnabled(true);
		myPriceTwoTGLBTN.setEnabled(true);
		myPriceThreeTGLBTN.setEnabled(true);
		myMaleRDBTN.setTypeface(null, Typeface.NORMAL);
		myFemaleRDBTN.setTypeface(null, Typeface.NORMAL);
		myAbove3YrsRDBTN.setTypeface(null, Typeface.NORMAL);
		myBelow3YrsRDBTN.setTypeface(null, Typeface.NORMAL);
		my0To6MnthsTGLBTN.setTypeface(null, Typeface.NORMAL);
		my6To18MnthsTGLBTN.setTypeface(null, Typeface.NORMAL);
		my18To3YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
		my3To5YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
		my6To8YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
		my6To18MnthsTGLBTN.setTypeface(null, Typeface.NORMAL);
		my9To11YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
		myBigKidsTGLBTN.setTypeface(null, Typeface.NORMAL);

		myPriceSingleTGLBTN.setTypeface(null, Typeface.NORMAL);
		myPriceTwoTGLBTN.setTypeface(null, Typeface.NORMAL);
		myPriceThreeTGLBTN.setTypeface(null, Typeface.NORMAL);
		myMaleRDBTN.setTextColor(Color.WHITE);
		myFemaleRDBTN.setTextColor(Color.WHITE);
		myAbove3YrsRDBTN.setTextColor(Color.WHITE);
		myBelow3YrsRDBTN.setTextColor(Color.WHITE);
		my0To6MnthsTGLBTN.setTextColor(Color.WHITE);
		my6To18MnthsTGLBTN.setTextColor(Color.WHITE);
		my18To3YrsTGLBTN.setTextColor(Color.WHITE);
		my3To5YrsTGLBTN.setTextColor(Color.WHITE);
		my6To8YrsTGLBTN.setTextColor(Color.WHITE);
		my9To11YrsTGLBTN.setTextColor(Color.WHITE);
		myBigKidsTGLBTN.setTextColor(Color.WHITE);
		myPriceAllTGLBTN.setTextColor(Color.WHITE);
		myPriceSingleTGLBTN.setTextColor(Color.WHITE);
		myPriceTwoTGLBTN.setTextColor(Color.WHITE);
		myPriceThreeTGLBTN.setTextColor(Color.WHITE);

		ageSubMenuClear();
		myBelow3Yrs.setVisibility(View.GONE);
		myAbove3YrsLin.setVisibility(View.GONE);
		isBelowAndAfterYrsInVisible();
		System.out.println("I am reset all");
	}

	/**
	 * Unselects every search brand row in both the full and the shown search list and empties the
	 * stored brand list. The same indexes are replaced in both lists, so myEditSearchArrayList
	 * must have at least as many rows as mySearchBrandsArrayList.
	 */
	private void resetSearchBrand() {

		myPreference.putBrandsList("");
		for (int i = 0; i < mySearchBrandsArrayList.size(); i++) {

			HashMap<String, String> aMap = mySearchBrandsArrayList.get(i);
			HashMap<String, String> aReplaceMap = new HashMap<String, String>();
			aReplaceMap.put("value", aMap.get("value"));
			aReplaceMap.put("CODE", aMap.get("CODE"));
			aReplaceMap.put("Status", "0");
			mySearchBrandsArrayList.remove(i);
			mySearchBrandsArrayList.add(i, aReplaceMap);
			myEditSearchArrayList.remove(i);
			myEditSearchArrayList.add(i, aReplaceMap);

		}
		mySearchBrandsTempList.clear();
		myEditSearchListTemp.clear();
		System.out.println(myEditSearchArrayList);
		System.out.println(mySearchBrandsArrayList);

		if (myAdapterMultiSelectionForSearchBrands != null) {

			myAdapterMultiSelectionForSearchBrands.notifyDataSetChanged();

		}
	}

	/**
	 * Unselects every drawer brand, clears the saved single choice, and then empties the drawer
	 * brand list.
	 */
	public void resetBrands() {

		for (int i = 0; i < myBrandArrayList.size(); i++) {

			HashMap<String, String> aMap = myBrandArrayList.get(i);
			HashMap<String, String> aReplaceMap = new HashMap<String, String>();
			aReplaceMap.put("value", aMap.get("value"));
			aReplaceMap.put("CODE", aMap.get("CODE"));
			mySelectedBrandsID = "";
			aReplaceMap.put("Status", "0");
			myBrandArrayList.remove(i);
			myBrandArrayList.add(i, aReplaceMap);

		}

		myPreference.putBrands("");
		myBrandArrayList.clear();
		if (myAdapterMultiSelectionForBrands != null) {

			myAdapterMultiSelectionForBrands.notifyDataSetChanged();

		}
		GiftFinderActivity.setListViewHeightBasedOnItems(myBrandsLST);
	}

	/**
	 * Unselects every category and clears the selection and the stored categories; the replacement
	 * rows carry no CODE. Without a connection a message is shown. The deck is not reloaded here.
	 */
	public void resetCategory() {

		for (int i = 0; i < myCategoryList.size(); i++) {

			HashMap<String, String> aMap = myCategoryList.get(i);
			HashMap<String, String> aReplaceMap = new HashMap<String, String>();
			aReplaceMap.put("value", aMap.get("value"));
			aReplaceMap.put("Status", "0");
			myCategoryList.remove(i);
			myCategoryList.add(i, aReplaceMap);

		}
		myCategoryListTemp.clear();
		myPreference.putCategories("");
		if (myAdapterMultiSelectionForCategory != null) {
			myAdapterMultiSelectionForCategory.notifyDataSetChanged();

		}
		if (!(getconnection().isConnectingToInternet())) {

			showMessage1("Check your Internet connection",
					"Connection error!", R.drawable.alert_internet, true, "OK");
		}
	}

	/**
	 * Same as resetCategory, but each row keeps its CODE and no connection message is shown.
	 */
	public void resetCategoryNoCallService() {

		for (int i = 0; i < myCategoryList.size(); i++) {

			HashMap<String, String> aMap = myCategoryList.get(i);
			HashMap<String, String> aReplaceMap = new HashMap<String, String>();
			aReplaceMap.put("value", aMap.get("value"));
			aReplaceMap.put("CODE", aMap.get("CODE"));
			aReplaceMap.put("Status", "0");
			myCategoryList.remove(i);
			myCategoryList.add(i, aReplaceMap);

		}
		myCategoryListTemp.clear();
		myPreference.putCategories("");
		if (myAdapterMultiSelectionForCategory != null) {

			myAdapterMultiSelectionForCategory.notifyDataSetChanged();

		}

	}



	/**
	 * Attaches the drawer filter handlers. Checking an option makes it bold, rebuilds the category
	 * list from giftfinderDB with the current where clause, and runs stateChanger with the
	 * option's group (1 gender, 2 age, 3 price). Unchecking does the same through an async task
	 * whose onPostExecute runs after the click has been handled. Every handler warns when the
	 * device is offline.
	 */
	public void radioGroupActivities() {
		myMaleRDBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(myMaleRDBTN.isChecked()){
					myMaleRDBTN.setTypeface(null, Typeface.BOLD);
					// The where clause is built before loadCategory clears the selected
					// categories, so it still includes them.
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(1);
				} else {
					new GiftFinderStateChanger1AsyncTask().execute();
					myMaleRDBTN.setTypeface(null, Typeface.NORMAL);
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}

				System.out.println("I am clicked ");
			}
		});
		myFemaleRDBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(myFemaleRDBTN.isChecked()){
					myFemaleRDBTN.setTypeface(null, Typeface.BOLD);
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(1);
				} else {
					myFemaleRDBTN.setTypeface(null, Typeface.NORMAL);
					new GiftFinderStateChanger1AsyncTask().execute();
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}
			}
		});
		myAbove3YrsRDBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(myAbove3YrsRDBTN.isChecked()){
					// The below-3 and above-3 buttons exclude each other. Choosing one shows its
					// row of ranges and unchecks all sub-ranges.
					myBelow3YrsRDBTN.setChecked(false);
					isBelowThreeYearsVisible(false);
					myBelow3YrsRDBTN.setTypeface(null, Typeface.NORMAL);
					myAbove3YrsRDBTN.setTypeface(null, Typeface.BOLD);
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(2);
					ageSubMenuClear();
				} else{
					isBelowAndAfterYrsInVisible();
					ageSubMenuClear();
					System.out.println("false");
					new GiftFinderStateChanger2AsyncTask().execute();
					myAbove3YrsRDBTN.setTypeface(null, Typeface.NORMAL);
				}
				// The selected categories are forgotten after any above-3 change.
				myCategoryListTemp.clear();
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}
			}
		});
		myBelow3YrsRDBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(myBelow3YrsRDBTN.isChecked()){
					myAbove3YrsRDBTN.setChecked(false);
					isBelowThreeYearsVisible(true);
					myBelow3YrsRDBTN.setTypeface(null, Typeface.BOLD);
					myAbove3YrsRDBTN.setTypeface(null, Typeface.NORMAL);
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(2);
					ageSubMenuClear();
				}else{
					ageSubMenuClear();
					isBelowAndAfterYrsInVisible();
					myBelow3YrsRDBTN.setTypeface(null, Typeface.NORMAL);
					new GiftFinderStateChanger2AsyncTask().execute();
					System.out.println("false");
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}
			}
		});
		my0To6MnthsTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(my0To6MnthsTGLBTN.isChecked()){
					my0To6MnthsTGLBTN.setTypeface(null, Typeface.BOLD);
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(2);
				} else{
					new GiftFinderStateChanger2AsyncTask().execute();
					my0To6MnthsTGLBTN.setTypeface(null, Typeface.NORMAL);
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}
			}
		});
		my6To18MnthsTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(my6To18MnthsTGLBTN.isChecked()){
					my6To18MnthsTGLBTN.setTypeface(null, Typeface.BOLD);
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(2);
				}else{
					new GiftFinderStateChanger2AsyncTask().execute();
					my6To18MnthsTGLBTN.setTypeface(null, Typeface.NORMAL);
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}
			}
		});
		my18To3YrsTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(my18To3YrsTGLBTN.isChecked()){
					my18To3YrsTGLBTN.setTypeface(null, Typeface.BOLD);
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(2);
				} else {
					new GiftFinderStateChanger2AsyncTask().execute();
					my18To3YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}
			}
		});
		my3To5YrsTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(my3To5YrsTGLBTN.isChecked()){
					my3To5YrsTGLBTN.setTypeface(null, Typeface.BOLD);
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(2);
				} else{
					new GiftFinderStateChanger2AsyncTask().execute();
					my3To5YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}
			}
		});
		my6To8YrsTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(my6To8YrsTGLBTN.isChecked()){
					my6To8YrsTGLBTN.setTypeface(null, Typeface.BOLD);
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(2);
				}else{
					new GiftFinderStateChanger2AsyncTask().execute();
					my6To8YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}
			}
		});
		my9To11YrsTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(my9To11YrsTGLBTN.isChecked()){
					my9To11YrsTGLBTN.setTypeface(null, Typeface.BOLD);
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(2);
				}else{
					new GiftFinderStateChanger2AsyncTask().execute();
					my9To11YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}
			}
		});
		myBigKidsTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(myBigKidsTGLBTN.isChecked()){
					myBigKidsTGLBTN.setTypeface(null, Typeface.BOLD);
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(2);
				}else{
					new GiftFinderStateChanger2AsyncTask().execute();
					myBigKidsTGLBTN.setTypeface(null, Typeface.NORMAL);
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}
			}
		});
		myPriceAllTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The All price button only records the choice in the preferences and unchecks the
				// three ranges; it does not rebuild the category list or run stateChanger.
				if(myPriceAllTGLBTN.isChecked()){
					System.out.println("true");
					myPriceSingleTGLBTN.setChecked(false);
					myPriceThreeTGLBTN.setChecked(false);
					myPriceTwoTGLBTN.setChecked(false);
					myPreference.putPriceAll(true);
					myPreference.putPriceSingle(false);
					myPreference.putPriceThree(false);
					myPreference.putPriceTwo(false);
				}else{
					System.out.println("false");
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!", R.drawable.alert_internet, true,
							"OK");
				}
			}
		});

		myPriceSingleTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myPriceSingleClick();
			}
		});
		myPriceTwoTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myPriceTwoClick();
			}
		});
		myPriceThreeTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myPriceThreeClick();
			}
		});
		myGiftFinderPriceSingleTXT.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping a price range label flips its toggle and then runs the same handler as
				// the toggle; the next two labels work the same way.
				if(myPriceSingleTGLBTN.isChecked()){
					myPriceSingleTGLBTN.setChecked(false);
					myGiftFinderPriceSingleTXT.setTypeface(null, Typeface.NORMAL);
				}else{
					myPriceSingleTGLBTN.setChecked(true);
					myGiftFinderPriceSingleTXT.setTypeface(null, Typeface.BOLD);
				}
				myPriceSingleClick();
			}
		});
		myGiftFinderPriceTwoTXT.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(myPriceTwoTGLBTN.isChecked()){
					myPriceTwoTGLBTN.setChecked(false);
					myGiftFinderPriceTwoTXT.setTypeface(null, Typeface.NORMAL);
				} else{
					myPriceTwoTGLBTN.setChecked(true);
					myGiftFinderPriceTwoTXT.setTypeface(null, Typeface.BOLD);
				}
				myPriceTwoClick();
			}
		});
		myGiftFinderPriceThreeTXT.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(myPriceThreeTGLBTN.isChecked()){
					myPriceThreeTGLBTN.setChecked(false);
					myGiftFinderPriceThreeTXT.setTypeface(null, Typeface.NORMAL);
				} else{
					myPriceThreeTGLBTN.setChecked(true);
					myGiftFinderPriceThreeTXT.setTypeface(null, Typeface.BOLD);
				}
				myPriceThreeClick();
			}
		});
	}

	/**
	 * Handles the double price range; the single and triple handlers below follow the same steps.
	 */
	public void myPriceTwoClick(){
		if(myPriceTwoTGLBTN.isChecked()){
			System.out.println("true");
			myPriceTwoTGLBTN.setTypeface(null, Typeface.BOLD);
			myGiftFinderPriceTwoTXT.setTypeface(null, Typeface.BOLD);
			loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
			stateChanger(3);
		} else{
			System.out.println("false");
			new GiftFinderStateChanger3AsyncTask().execute();
			myPriceTwoTGLBTN.setTypeface(null, Typeface.NORMAL);
			myGiftFinderPriceTwoTXT.setTypeface(null, Typeface.NORMAL);
		}
		if (!getconnection().isConnectingToInternet()) {
			showMessage1("Check your Internet connection", "Connection error!", R.drawable.alert_internet, true,
					"OK");
		}
	}

	public void myPriceThreeClick() {
		if(myPriceThreeTGLBTN.isChecked()){
			System.out.println("true");
			myPriceThreeTGLBTN.setTypeface(null, Typeface.BOLD);
			myGiftFinderPriceThreeTXT.setTypeface(null, Typeface.BOLD);
			loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
			stateChanger(3);
		}else{
			System.out.println("false");
			new GiftFinderStateChanger3AsyncTask().execute();
			myPriceThreeTGLBTN.setTypeface(null, Typeface.NORMAL);
			myGiftFinderPriceThreeTXT.setTypeface(null, Typeface.NORMAL);
		}
		if (!getconnection().isConnectingToInternet()) {
			showMessage1("Check your Internet connection", "Connection error!",
					R.drawable.alert_internet, true, "OK");
		}
	}

	public void myPriceSingleClick() {
		if(myPriceSingleTGLBTN.isChecked()){
			System.out.println("true");
			myPriceSingleTGLBTN.setTypeface(null, Typeface.BOLD);
			myGiftFinderPriceSingleTXT.setTypeface(null, Typeface.BOLD);
			loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
			stateChanger(3);
		}else{
			System.out.println("false");
			new GiftFinderStateChanger3AsyncTask().execute();
			myPriceSingleTGLBTN.setTypeface(null, Typeface.NORMAL);
			myGiftFinderPriceSingleTXT.setTypeface(null, Typeface.NORMAL);
		}
		if (!getconnection().isConnectingToInternet()) {
			showMessage1("Check your Internet connection", "Connection error!",
					R.drawable.alert_internet, true, "OK");
		}
	}

	/**
	 * doInBackground does nothing, so this task only defers the category reload and
	 * stateChanger(1) until after the current click handling, between setOrientation and
	 * fitOrientation.
	 */
	public class GiftFinderStateChanger1AsyncTask extends AsyncTask<Void, Void, Void> {
		String myResponseSTR = "";
		ProgressDialog myDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			setOrientation();
		}

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			dismissDialog();
			loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
			stateChanger(1);
			fitOrientation();
		}
	}
	/**********************Gift Finders  Declarations END************************/

	
	/************************ Bold integer part, smaller decimals; red for "Now" prices **********************/
		public void setPriceStyle (final TextView textView,final String articlePrice){
			String toFormatText				=	articlePrice;
			SpannableStringBuilder str		=	new SpannableStringBuilder(articlePrice);
			ForegroundColorSpan color		=	new ForegroundColorSpan(Color.rgb(255, 0, 0));
			StyleSpan boldSpan 				= 	new StyleSpan(Typeface.BOLD);
			int dotIndex					= 	articlePrice.indexOf(".");
			str.setSpan(boldSpan, 0,dotIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);	
			if(toFormatText.startsWith("Now"))
				{
					str.setSpan(color, 0,toFormatText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				}
	        str.setSpan(new RelativeSizeSpan(0.80F), dotIndex+1, toFormatText.length(), 
	                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			textView.setText(str);
		}
		
	/****************** Restores the filter selections from the stored preferences ***************/
	private void settingPropertiesForRadioActivites(){
		// The age and price request strings are emptied first; callingWebservicesForArticles
		// depends on this. Each option's string becomes its TAG_ code when the stored preference
		// is on and "0" when it is off, and the toggle is set to match. The brand falls back to
		// "0" when none is stored.
		myPriceWebServiceStr = "";
		myAgeStrWebservice = "";
		if(myPreference.getBrands().equals("")){
			mySelectedBrandsID = "0";
		}else{
			mySelectedBrandsID = myPreference.getBrands();
		}
		if(myPreference.getMale()){
			myMaleRDBTN.setChecked(true);
			myMaleSTR = TAG_myMaleSTR;
		}else{
			myMaleSTR = "0";
			myMaleRDBTN.setChecked(false);
		}
		if(myPreference.getFemale()){
			myFemaleRDBTN.setChecked(true);
			myFemaleSTR = TAG_myFemaleSTR;
		}else{
			myFemaleSTR = "0";
			myFemaleRDBTN.setChecked(false);
		}
		if(myPreference.getBelow3Yrs()){
			myBelow3YrsRDBTN.setChecked(true);
			myAbove3YrsRDBTN.setChecked(false);
			isBelowThreeYearsVisible(true);
		}else{
			myBelow3YrsRDBTN.setChecked(false);
			isBelowAndAfterYrsInVisible();
		}
		// Checked after the below-3 preference, so if both are stored the above-3 row wins.
		if(myPreference.getAbove3Yrs()){
			myAbove3YrsRDBTN.setChecked(true);
			myBelow3YrsRDBTN.setChecked(false);
			isBelowThreeYearsVisible(false);
		}else{
			myAbove3YrsRDBTN.setChecked(false);
		}
		if(myPreference.get0To6Mnths()){
			my0To6MnthsTGLBTN.setChecked(true);
			my0To6MnthsSTR = TAG_my0To6MnthsSTR;
		}else{
			my0To6MnthsSTR = "0";
			my0To6MnthsTGLBTN.setChecked(false);
		}
		if(myPreference.get6To18Mnths()){
			my6To18MnthsTGLBTN.setChecked(true);
			my6To18MnthsSTR = TAG_my6To18MnthsSTR;
		}else{
			my6To18MnthsSTR = "0";
			my6To18MnthsTGLBTN.setChecked(false);
		}
		if(myPreference.get18To3Yrs()){
			my18To3YrsTGLBTN.setChecked(true);
			my18To3YrsSTR = TAG_my18To3YrsSTR;
		}else{
			my18To3YrsSTR = "0";
			my18To3YrsTGLBTN.setChecked(false);
		}
		if(myPreference.get3To5Yrs()){
			my3To5YrsTGLBTN.setChecked(true);
			my3To5YrsSTR = TAG_my3To5YrsSTR;
		}else{
			my3To5YrsSTR = "0";
			my3To5YrsTGLBTN.setChecked(false);
		}
		if(myPreference.get6To8Yrs()){
			my6To8YrsTGLBTN.setChecked(true);
			my6To8YrsSTR = TAG_my6To8YrsSTR;
		}else{
			my6To8YrsSTR = "0";
			my6To8YrsTGLBTN.setChecked(false);
		}
		if(myPreference.get9To11Yrs()){
			my9To11YrsTGLBTN.setChecked(true);
			my9To11YrsSTR = TAG_my9To11YrsSTR;
		}else{
			my9To11YrsSTR = "0";
			my9To11YrsTGLBTN.setChecked(false);
		}
		if(myPreference.getBigKids()){
			myBigKidsTGLBTN.setChecked(true);
			myBigKidsSTR = TAG_myBigKidsSTR;
		}else{
			myBigKidsSTR = "0";
			myBigKidsTGLBTN.setChecked(false);
		}
		if(myPreference.getPriceAll()){
			myPriceAllTGLBTN.setChecked(true);
			myPriceAllSTR = TAG_myPriceAllSTR;
		}else{
			myPriceAllSTR = "0";
			myPriceAllTGLBTN.setChecked(false);
		}
		if(myPreference.getPriceSingle()){
			myPriceSingleTGLBTN.setChecked(true);
			myPriceSingleSTR = TAG_myPriceSingleSTR;
		}else{
			myPriceSingleSTR = "0";
			myPriceSingleTGLBTN.setChecked(false);
		}
		if(myPreference.getPriceTwo()){
			myPriceTwoTGLBTN.setChecked(true);
			myPriceTwoSTR = TAG_myPriceTwoSTR;
		}else{
			myPriceTwoSTR = "0";
			myPriceTwoTGLBTN.setChecked(false);
		}
		if(myPreference.getPriceThree()){
			myPriceThreeTGLBTN.setChecked(true);
			myPriceThreeSTR = TAG_myPriceThreeSTR;
		}else{
			myPriceThreeSTR = "0";
			myPriceThreeTGLBTN.setChecked(false);
		}
	}
	
	/****************** DRAWER SETUFLING START***************/
	private void isMainLayoutVisible(final boolean status){
		// true shows the drawer's filter layout and false shows the brand search layout.
		if(status){
			myMainLayout.setVisibility(View.VISIBLE);
			mySearchLayout.setVisibility(View.GONE);
		}else{
			myMainLayout.setVisibility(View.GONE);
			mySearchLayout.setVisibility(View.VISIBLE);
		}
		
		
	}
	
	/**
	 * Shows the below-3 row of age ranges for true, or the above-3 row for false.
	 */
	private void isBelowThreeYearsVisible(final boolean isVisible){
		if(isVisible){
			myBelow3Yrs.setVisibility(View.VISIBLE);
			myAbove3YrsLin.setVisibility(View.GONE);
		}else{
			myBelow3Yrs.setVisibility(View.GONE);
			myAbove3YrsLin.setVisibility(View.VISIBLE);
		}
	}
	private void isBelowAndAfterYrsInVisible(){
		myBelow3Yrs.setVisibility(View.GONE);
		myAbove3YrsLin.setVisibility(View.GONE);
	}
	/****************** DRAWER SETUFLING END***************/
	
	/****************** FONT SETUFLING START***************/
	
	private void fontSetting(){
		// Applies the Open Sans typefaces to the header, the drawer headings and every toggle.
		myGiftFinderTXT.setText("Gift Finder");
		myGiftFinderTXT.setTypeface(tfOpensansSemiBold);

		myResetAllTXT.setTypeface(tfOpensans);
		myBrandsTXT.setTypeface(tfOpensansBold);
		myPricesTXT.setTypeface(tfOpensansBold);
		myCategoriesTXT.setTypeface(tfOpensansBold);
		myResetTXT.setTypeface(tfOpensans);
		myRefineBtn.setTypeface(tfOpensans);
		mySearchForBrandsBTN.setTypeface(tfOpensans);
		myMaleRDBTN.setTypeface(tfOpensans);
		myFemaleRDBTN.setTypeface(tfOpensans);
		myBelow3YrsRDBTN.setTypeface(tfOpensans);
		myAbove3YrsRDBTN.setTypeface(tfOpensans);
		my0To6MnthsTGLBTN.setTypeface(tfOpensans);
		my6To18MnthsTGLBTN.setTypeface(tfOpensans);
		my18To3YrsTGLBTN.setTypeface(tfOpensans);
		my3To5YrsTGLBTN.setTypeface(tfOpensans);
		my6To8YrsTGLBTN.setTypeface(tfOpensans);
		my9To11YrsTGLBTN.setTypeface(tfOpensans);
		myBigKidsTGLBTN.setTypeface(tfOpensans);

		myPriceAllTGLBTN.setTypeface(tfOpensans);
		myPriceSingleTGLBTN.setTypeface(tfOpensans);
		myPriceTwoTGLBTN.setTypeface(tfOpensans);
		myPriceThreeTGLBTN.setTypeface(tfOpensans);

		myGenderHeaderTXT.setTypeface(tfOpensansSemiBold);
		myAgeHeaderTXT.setTypeface(tfOpensansSemiBold);
		myPriceHeaderTXT.setTypeface(tfOpensansSemiBold);
		myCategoryHeaderTXT.setTypeface(tfOpensansSemiBold);


	}
	/**
	 * Sets a list view's height to fit all of its rows. Each row is measured; a row whose value is
	 * longer than 22 characters is counted twice, and divider heights are added between rows. For
	 * example, three 40 px rows with one 30-character value and 1 px dividers give 40 * 4 + 2 =
	 * 162 px. With no adapter bound it changes nothing and returns false.
	 */
	public static boolean setListViewHeightBasedOnItems(ListView listView, ArrayList<HashMap<String, String>> aListMap) {

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {

			int numberOfItems = listAdapter.getCount();

			// Get total height of all items.
			int totalItemsHeight = 0;
			for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
				View item = listAdapter.getView(itemPos, null, listView);

				item.measure(0, 0);

				// Long values wrap onto a second line, so count their height twice
				String aStrData = aListMap.get(itemPos).get("value");
				if (aStrData.length() > 22) {

					totalItemsHeight += item.getMeasuredHeight();
					
				} 
				totalItemsHeight += item.getMeasuredHeight();
			}

			// Get total height of all item dividers.
			int totalDividersHeight = listView.getDividerHeight() * (numberOfItems - 1);

			// Set list height.
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalItemsHeight + totalDividersHeight;
			listView.setLayoutParams(params);
			listView.requestLayout();

			return true;

		} else {
			return false;
		}

	}

	/****************** FONT SETUFLING END***************/

	@Override
	public void onBackPressed(){

			// Back from the brand search keeps the chosen brands for the drawer's brand list;
			// otherwise it finishes this screen.
			if (mySearchLayout.getVisibility() == View.VISIBLE) {
				backArrowPressed();
				// backArrowPressed saves the brand choice first, so callingBrandList reads the new
				// choice.
				callingBrandList(mySearchBrandsArrayList);
				isDrawerLock(false);
			} else {
				finish();
			}
	}
	
	/***********Add-on When User clicks on Any Button/image START************/
	
	@Override
	public void onClick(final View view) {
		switch(view.getId()){
		
		case R.id.IMG_GFTFNDR_press_hme:
			System.out.println("When User Clicks Home button Selectednull, null");
			addEventView(GiftFinderActivity.this, "Home Back", "Selected", null, null);
			
			onBackPressed();

			break;
			
			case R.id.IMG_GFTFNDR_back_icon:
				onBackPressed();
			break;
			case R.id.IMG_GFTFNDR_wishlist:
				// The gift list opens only when at least one card is stored as liked.
				int aCount = 0; 
				aCount = ObneroGiftFinderData.sharedInstance(this).getWishList("1").size();
			if(aCount > 0){
				
				aScreenStart = false;
				Intent aIntent = new Intent(this, GiftFinderWishList.class);
				startActivity(aIntent);
				}else{
					showMessage1("No item(s) in your Giftlist", "Information", R.drawable.alert_info, true, "OK");
				}
		  	break;
		case R.id.BTN_GFTFNDR_redefine:
			System.out.println("When User Visit Filter Via Button Openednull, null");
			addEventView(GiftFinderActivity.this, "Filter", "Via Button Opened", null, null);
			myDrawer.openDrawer(myLeftLinLayout);
		break;
		case R.id.BTN_GFTFNDR_search_brands:
				// The drawer is locked while the brand search replaces the main layout. The brands
				// of the current filters come from the server.
				isDrawerLock(true);
				isMainLayoutVisible(false);
				new GiftFinderAsyncTask().execute();
		break;
		case R.id.TXT_GFTFNDR_reset_cat_name:
			resetCategory();
			break;
		case R.id.IMG_GFTFNDR_like:
			// Orientation is worked out again on each tap. Portrait stores the card with "1",
			// swipes it right, where the swipe callback stores it, and updates the count.
			// Landscape stores it with "1" and does not
			// swipe.
			if(screenH > screenW){
				myIsFlingPortrait = true;
			}else{
				  myIsFlingPortrait = false;				
			}
			System.out.println("aWishListCount is "+myWishListCount);
			if(myWishListCount < Constants.WISHLIST_LIMIT){
				if(myIsFlingPortrait){
					 myFlingContainer.getTopCardListener().selectRight();
					setLikeCount();
				}else{
					removeFirstCard(myCurrentProduct,"1");
					}
			}else{ 		// wishlist limit reached, show PopUp 
				popup();
			}
			break;
		case R.id.IMG_GFTFNDR_Dislike:
			if(screenH > screenW){
				myIsFlingPortrait = true;
			}else{
				  myIsFlingPortrait = false;				
			}
			if(myIsFlingPortrait){
				// In portrait, a dislike needs a card on screen, and the swipe callback stores it;
				// in landscape it is stored with "0" straight away.
				if(myFlingContainer.getChildCount() != 0){
					myFlingContainer.getTopCardListener().selectLeft();
					
				}
			}else{
			removeFirstCard(myCurrentProduct,"0");
			}
			break;
			case R.id.IMG_GFTFNDR_apptour:
			System.out.println("When User Clicks Gift TourSelectednull, null");
			addEventView(GiftFinderActivity.this, "Gift Tour", "Selected", null, null);
				Intent aIntentAppTour = new Intent(GiftFinderActivity.this,AppTourGiftFinderActivity.class);
				startActivity(aIntentAppTour);
		break;
		case R.id.IMG_GFTFNDR_press_undo:
			// Undo needs at least one card taken off since the last rebuild, and it deletes the
			// verdict of myCurrentProduct.
			if(myCursor>0){
				System.out.println("When User Choose Undo " + "Undo" + "Id=" + myCurrentProduct.get(TAG_CARD_ID) + " and Title=" + myCurrentProduct.get("title"));
				addEventView(GiftFinderActivity.this, "Undo", "Deselected Product", "Id=" + myCurrentProduct.get(TAG_CARD_ID) + " and Title=" + myCurrentProduct.get("title"), null);
				undo(myCurrentProduct.get(TAG_CARD_ID), false);
			}
			break;
		case R.id.IMG_GFTFNDR_press_basket:
			System.out.println("When User select basket " + "Buy Basket" + "Selected");
			addEventView(GiftFinderActivity.this, "Buy Basket", "Selected", null, null);
					// An empty basket shows a message. Otherwise the BUY_FOR_NOW request starts,
					// and processOnOutput handles the reply.
					if(getBasketCount().equals("0")){
						showMessage1("No item(s) in your basket", "Information", R.drawable.alert_basket, true, "OK");
					}else{
						executeService(Constants.RequestCode.BUY_FOR_NOW, getInputForBuyForNow());
		 			}
		break;

		case R.id.IMG_GFTFND_reset_all:
			// Reset runs only when something would change: a card has been taken off, or a gender,
			// age group or price range is checked. It also greys the apply button again.
			if(myCursor>0 || myMaleRDBTN.isChecked() || myFemaleRDBTN.isChecked() || myBelow3YrsRDBTN.isChecked() || myAbove3YrsRDBTN.isChecked()
					|| myPriceSingleTGLBTN.isChecked() || myPriceTwoTGLBTN.isChecked() || myPriceThreeTGLBTN.isChecked() || myPriceSingleTGLBTN.isChecked()
							|| myPriceTwoTGLBTN.isChecked() || myPriceThreeTGLBTN.isChecked()){
				System.out.println("When User select for reset all Reset All Selectednull, null");
				addEventView(GiftFinderActivity.this, "Filter", "Reset All Selected", null, null);
				resetAll();
				resetProducts();
				myApplyFilter.setEnabled(false);
				Picasso.with(getApplicationContext()).load(prefs.getString("gift_finder_appplyfilter_grey","" )).noFade().into(myApplyFilter);
			}
		break;
		case R.id.TXT_GFTFNDR_reset_text_name:
			if(myCursor>0 || myMaleRDBTN.isChecked() || myFemaleRDBTN.isChecked() || myBelow3YrsRDBTN.isChecked() || myAbove3YrsRDBTN.isChecked()
					|| myPriceSingleTGLBTN.isChecked() || myPriceTwoTGLBTN.isChecked() || myPriceThreeTGLBTN.isChecked() || myPriceSingleTGLBTN.isChecked()
							|| myPriceTwoTGLBTN.isChecked() || myPriceThreeTGLBTN.isChecked()){
				System.out.println("When User select for reset all Reset All Selectednull, null");
				addEventView(GiftFinderActivity.this, "Filter", "Reset All Selected", null, null);
				resetAll();
				resetProducts();
				myApplyFilter.setEnabled(false);
				Picasso.with(getApplicationContext()).load(prefs.getString("gift_finder_appplyfilter_grey","" )).noFade().into(myApplyFilter);
			}

		break;	

		case R.id.IMG_GFTFNDR_no_card_categories:
			System.out.println("From End of Product End of Product Home Clickednull, null");
			addEventView(GiftFinderActivity.this, "Filter", "End of Product Home Clicked", null, null);
			System.out.println("Home clicked last");
			// gift_finder_last_visit is saved as true before the screen is left.
			SharedPreferences.Editor edit	=	prefs.edit();
			edit.putBoolean("gift_finder_last_visit", true);
			edit.commit();
			onBackPressed();
		break;
		
		case R.id.Lin_no_card_avail:
			System.out.println("From End of Product End of Product Reset Clickednull, null");
			addEventView(GiftFinderActivity.this, "Filter","End of Product Reset Clicked", null, null);
			// Tapping the end-of-products panel clears every filter and deals the full deck again.
			resetAll();
			resetProducts();
			myCategoriesTXT.setVisibility(View.GONE);
			myApplyFilter.setEnabled(false);
			Picasso.with(getApplicationContext()).load(prefs.getString("gift_finder_appplyfilter_grey","" )).noFade().into(myApplyFilter);
			break;
		case R.id.IMG_GFTFND_reset_cat:
			resetCategory();
			break;
		default:
			break;
		
		}
		
	}


	
	/***********Add-on When User clicks on Any Button/image END************/
	
	public void callingWebservicesForDB(){
		myMaleSTR = "0";
		myFemaleSTR = "0";
		myAgeStrWebservice = "0";
		myPriceWebServiceStr = "0";
		myCategoryWebservice = "0";
		mySelectedBrandsID = "0";
		System.out.println(prefs.getInt("country_code", 2)+"\n"+myMaleSTR+"\n"+myFemaleSTR+"\n"+myAgeStrWebservice+"\n"+myPriceWebServiceStr+"\n"+myCategoryWebservice+"\n"+mySelectedBrandsID);
		new CreateGiftFinderDBAsynceTask().execute();
	}


	/**
	 * Builds the request fields from the current selections and asks the server for matching
	 * articles; GetGiftFinderArticlesAsyncTask then rebuilds the deck from the reply. The deck and
	 * the remaining list are emptied first.
	 */
	public void callingWebservicesForArticles() {

		System.out.println("callingWebservicesForArticles called");

		//Hide undo imageview
		myUndoIMG.setVisibility(View.INVISIBLE);
		
		//Clear already added articles
		if (myAddProducts.size() > 0) {
			
			myAddProducts.clear();

			if (null != myGiftFinderAdapter)
				myGiftFinderAdapter.notifyDataSetChanged();

		}

		//Clear remaining products
		if (myRemainingProductList.size() > 0)
			myRemainingProductList.clear();

		//Remove duplicate, null and empty categories
		if (myCategoryListTemp.size() > 0) {

			// Categories are de-duplicated in first-seen order before they are joined: Toys,
			// Books, Toys becomes "Toys,Books". With none selected, "0" is sent.
			LinkedHashSet<String> lhs = new LinkedHashSet<String>();
			lhs.addAll(myCategoryListTemp);
			myCategoryListTemp.clear();
			myCategoryListTemp.addAll(lhs);

			//Remove null entries
			myCategoryListTemp.removeAll(Collections.singleton(null));

			//Remove "" entries
			myCategoryListTemp.removeAll(Arrays.asList(new String[]{null, ""}));
		}

		//Validate and set category string to be sent to webservice for fetching product details
		if (myCategoryListTemp.size() > 0) {


			for (int aIndex = 0; aIndex < myCategoryListTemp.size(); aIndex++) {

				System.out.println("check--" + myCategoryListTemp);

				if (aIndex == 0)
					myCategoryWebservice = myCategoryListTemp.get(aIndex);
				else
					myCategoryWebservice = myCategoryWebservice + ","
							+ myCategoryListTemp.get(aIndex);
			}

		} else {

			myCategoryWebservice = "0";
		}

		// Validate and set age string to be sent to webservice for fetching
		// product details
		if (!my0To6MnthsSTR.equals("0")) {

			// Age values are joined with commas, and options equal to "0" are skipped. With only
			// the 6-18 month and 3-5 year options on, the result is their two codes joined by a
			// comma. myAgeStrWebservice is not emptied here, so it must already be empty;
			// settingPropertiesForRadioActivites empties it. If nothing is added it becomes "0".
			myAgeStrWebservice = my0To6MnthsSTR;
		}

		if (!my6To18MnthsSTR.equals("0")) {

			if (myAgeStrWebservice.equals(""))
				myAgeStrWebservice = my6To18MnthsSTR;
			else
				myAgeStrWebservice = myAgeStrWebservice + ","
						+ my6To18MnthsSTR;

		}

		if (!my18To3YrsSTR.equals("0")) {

			if (myAgeStrWebservice.equals(""))
				myAgeStrWebservice = my18To3YrsSTR;
			else
				myAgeStrWebservice = myAgeStrWebservice + ","
						+ my18To3YrsSTR;
		}

		if (!my3To5YrsSTR.equals("0")) {

			if (myAgeStrWebservice.equals(""))
				myAgeStrWebservice = my3To5YrsSTR;
			else
				myAgeStrWebservice = myAgeStrWebservice + "," + my3To5YrsSTR;
		}

		if (!my6To8YrsSTR.equals("0")) {

			if (myAgeStrWebservice.equals(""))
				myAgeStrWebservice = my6To8YrsSTR;
			else
				myAgeStrWebservice = myAgeStrWebservice + "," + my6To8YrsSTR;
		}

		if (!my9To11YrsSTR.equals("0")) {

			if (myAgeStrWebservice.equals(""))
				myAgeStrWebservice = my9To11YrsSTR;
			else
				myAgeStrWebservice = myAgeStrWebservice + "," + my9To11YrsSTR;
		}

		if (!myBigKidsSTR.equals("0")) {

			if (myAgeStrWebservice.equals(""))
				myAgeStrWebservice = myBigKidsSTR;
			else
				myAgeStrWebservice = myAgeStrWebservice + "," + myBigKidsSTR;
		}

		if (myAgeStrWebservice.equals("")) {

			myAgeStrWebservice = "0";
		}

		// Validate and set price string to be sent to webservice for fetching
		// product details
		if (!myPriceAllSTR.equals("0")) {

			// Price values are joined the same way, and "0" is sent when none apply.
			myPriceWebServiceStr = myPriceAllSTR;
		}

		if (!myPriceSingleSTR.equals("0")) {

			if (myPriceWebServiceStr.equals(""))
				myPriceWebServiceStr = myPriceSingleSTR;
			else
				myPriceWebServiceStr = myPriceWebServiceStr + ","
						+ myPriceSingleSTR;
		}

		if (!myPriceTwoSTR.equals("0")) {

			if (myPriceWebServiceStr.equals(""))
				myPriceWebServiceStr = myPriceTwoSTR;
			else
				myPriceWebServiceStr = myPriceWebServiceStr + ","
						+ myPriceTwoSTR;
		}

		if (!myPriceThreeSTR.equals("0")) {

			if (myPriceWebServiceStr.equals(""))
				myPriceWebServiceStr = myPriceThreeSTR;
			else
				myPriceWebServiceStr = myPriceWebServiceStr + ","
						+ myPriceThreeSTR;
		}

		if (myPriceWebServiceStr.equals(""))
			myPriceWebServiceStr = "0";


		System.out.println(prefs.getInt("country_code", 2) + "\n" + myMaleSTR + "\n" + myFemaleSTR + "\n" + myAgeStrWebservice + "\n" + myPriceWebServiceStr + "\n" + myCategoryWebservice + "\n" + mySelectedBrandsID);
		System.out.println("Before calling GetGiftFinderArticlesAsyncTask");

		//Call web service for product retrieval
		new GetGiftFinderArticlesAsyncTask().execute();

	}


	/**
	 * Drawer lock and unlock based on status
	 */
	private void isDrawerLock(boolean aStatus) {

		if (aStatus) {

			// Locking closes the drawer first, so it cannot be left open behind the brand search.
			myDrawer.closeDrawer(myLeftLinLayout);
			myDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
					myLeftLinLayout);
		} else
			// Unlock drawer
			myDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
					myLeftLinLayout);
	}


	/**
	 * Back arrow pressed: stores the de-duplicated brand list and shows the main layout
	 */
	private void backArrowPressed() {

		if (mySearchBrandsTempList.size() > 0) {
			LinkedHashSet<String> lhs = new LinkedHashSet<String>();
			lhs.addAll(mySearchBrandsTempList);
			mySearchBrandsTempList.clear();
			mySearchBrandsTempList.addAll(lhs);

			String aStr = "";
			for (int i = 0; i < mySearchBrandsTempList.size(); i++) {

				System.out.println("EMPTY DETECT" + mySearchBrandsTempList.get(i));
				// For example, codes 12, 7, 12 are reduced to 12, 7 and stored as SPLIT_TEXT_CAT +
				// "12" + SPLIT_TEXT_CAT + "7"; an empty list stores "".
				aStr = aStr + SPLIT_TEXT_CAT + mySearchBrandsTempList.get(i);
			}
			myPreference.putBrandsList(aStr);

		} else
			myPreference.putBrandsList("");

		isMainLayoutVisible(true);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Only logs; the filter toggles are handled by the click listeners that radioGroupActivities
	 * attaches.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		System.out.println(isChecked);

		switch (buttonView.getId()) {

		case R.id.RDBTN_GFTFNDR_gender_male:
			System.out.println("MALE" + isChecked);
			break;

		case R.id.RDBTN_GFTFNDR_gender_female:
			System.out.println("FEMALE" + isChecked);
			break;

		default:
			break;
		}
	}

    /**
     * Turns the drawer state into an SQL where clause: gender, age, optional price and category
     * parts joined by " and ". It also builds the readable summaries for the filter event. It
     * stores the gender, age and price parts in the myReset fields for stateChanger, so code that
     * needs fresh counts calls this first.
     */
    public String queryBuilder() {
        myQueryGender = "";
        myQueryAge = "";
        myQueryPrice = "";
        myQueryCategory = "";
        myQueryString = "";
        myAnalyticsQueryGender = "";
        myAnalyticsQueryAge = "";
        myAnalyticsQueryPrice = "";

        System.out.println("called in query builder begining");
        // With a gender chosen, rows with an empty gender or the open code always match, and each
        // chosen gender adds its own code. Male alone gives (gender like '' or gender like
        // '%<open>%' or gender like '%<male>%'). With no gender chosen the clause is (gender like
        // '%%').
        myQueryGender = "(gender like '' or gender like '%" + escapeLiteral(TAG_myOpenValue)
                + "%'";
        myAnalyticsQueryGender = "Gender = (";
        if (!myMaleRDBTN.isChecked() && !myFemaleRDBTN.isChecked()) {
            myQueryGender = "(gender like '%%'";
            myAnalyticsQueryGender = "Gender = (ALL";
        }
        if (myMaleRDBTN.isChecked()) {
            myAnalyticsQueryGender = myAnalyticsQueryGender + " Male ";
            myQueryGender = myQueryGender + " or gender like '%"
                    + escapeLiteral(TAG_myMaleValue) + "%'";
            System.out.println("called in query male begining");

        }
        if (myFemaleRDBTN.isChecked()) {
            myAnalyticsQueryGender = myAnalyticsQueryGender + " Female ";
            myQueryGender = myQueryGender + " or gender like '%"
                    + escapeLiteral(TAG_myFemaleValue) + "%'";
            System.out.println("called in query builder begining");
        }
        // With both genders checked the summary reads ALL, while the SQL keeps both terms.
        if (myMaleRDBTN.isChecked() && myFemaleRDBTN.isChecked()) {
            myAnalyticsQueryGender = "Gender = (ALL";

        }
        myAnalyticsQueryGender = myAnalyticsQueryGender + ")";
        myQueryGender = myQueryGender + ")";
        System.out.println("Google Analytics Parameter Gender "
                + myAnalyticsQueryGender);
        myResetmyQueryGender = myQueryGender;
        /**** Gender Query Ends *******/

        System.out.println("called in query builder begining 1");

        /**** Age Query Starts ******/
        myQueryAge = " (age_code !=null ";
        myAnalyticsQueryAge = "Age = (";
        // Below 3 with no sub-range checked adds all three under-3 codes, and checked sub-ranges
        // are then added one by one. Above 3 works the same way with its four codes.
        if (myBelow3YrsRDBTN.isChecked()) {
            if (!my0To6MnthsTGLBTN.isChecked()
                    && !my6To18MnthsTGLBTN.isChecked()
                    && !my18To3YrsTGLBTN.isChecked()) {

                myQueryAge = myQueryAge + " or age_code like '%"
                        + escapeLiteral(TAG_my0To6MnthsValue) + "%'  or age_code like '%"
                        + escapeLiteral(TAG_my6To18MnthsValue) + "%'  or age_code like '%"
                        + escapeLiteral(TAG_my18To3YrsValue) + "%'";
                myAnalyticsQueryAge = "Age = (Below 3years";

            }
        }

        if (my0To6MnthsTGLBTN.isChecked()) {
            myQueryAge = myQueryAge + " or age_code like '%"
                    + escapeLiteral(TAG_my0To6MnthsValue) + "%'";
            myAnalyticsQueryAge = myAnalyticsQueryAge + " 0 to 6 Months ";

        }
        if (my6To18MnthsTGLBTN.isChecked()) {
            myQueryAge = myQueryAge + " or age_code like '%"
                    + escapeLiteral(TAG_my6To18MnthsValue) + "%'";
            myAnalyticsQueryAge = myAnalyticsQueryAge + " 6 to 18 Months ";

        }
        if (my18To3YrsTGLBTN.isChecked()) {
            myQueryAge = myQueryAge + " or age_code like '%"
                    + escapeLiteral(TAG_my18To3YrsValue) + "%'";
            myAnalyticsQueryAge = myAnalyticsQueryAge + " 18 Months to 3 Years ";

        }
        if (myAbove3YrsRDBTN.isChecked()) {
            if (!my3To5YrsTGLBTN.isChecked() && !my6To8YrsTGLBTN.isChecked()
                    && !my9To11YrsTGLBTN.isChecked()
                    && !myBigKidsTGLBTN.isChecked()) {
                myAnalyticsQueryAge = "Age = (Above 3 Years";
                myQueryAge = myQueryAge + " or age_code like '%"
                        + escapeLiteral(TAG_my3To5YrsValue) + "%'  or age_code like '%"
                        + escapeLiteral(TAG_my6To8YrsValue) + "%'  or age_code like '%"
                        + escapeLiteral(TAG_my9To11YrsValue) + "%'  or age_code like '%"
                        + escapeLiteral(TAG_myBigKidsValue) + "%'";
            }
        }
        if (my3To5YrsTGLBTN.isChecked()) {
            myAnalyticsQueryAge = myAnalyticsQueryAge + " 3 to 5 Years ";
            myQueryAge = myQueryAge + " or age_code like '%"
                    + escapeLiteral(TAG_my3To5YrsValue) + "%'";

        }
        if (my6To8YrsTGLBTN.isChecked()) {
            myAnalyticsQueryAge = myAnalyticsQueryAge + " 6 to 8 Years ";
            myQueryAge = myQueryAge + " or age_code like '%" + escapeLiteral(TAG_my6To8YrsValue)
                    + "%'";

        }
        if (my9To11YrsTGLBTN.isChecked()) {
            myAnalyticsQueryAge = myAnalyticsQueryAge + " 9 to 11 Years ";
            myQueryAge = myQueryAge + " or age_code like '%"
                    + escapeLiteral(TAG_my9To11YrsValue) + "%'";

        }
        if (myBigKidsTGLBTN.isChecked()) {
            myAnalyticsQueryAge = myAnalyticsQueryAge + " Big kids ";
            myQueryAge = myQueryAge + " or age_code like '%" + escapeLiteral(TAG_myBigKidsValue)
                    + "%'";

        }
        // With neither age group chosen, any earlier age terms are dropped and the part matches
        // every code.
        if (!myBelow3YrsRDBTN.isChecked() && !myAbove3YrsRDBTN.isChecked()) {
            myAnalyticsQueryAge = "Age = (ALL";
            myQueryAge = " (age_code like '%%' ";

        }

        myQueryAge = myQueryAge + ")";
        myResetmyQueryAge = myQueryAge;
        myAnalyticsQueryAge = myAnalyticsQueryAge + ")";
        System.out.println("Google Analytics Parameter Age "
                + myAnalyticsQueryAge);

        /**** Age Query Ends *******/

        /**** Currency Query Starts ******/
        if (prefs.getInt("country_code", 2) == 2) {
            myAnalyticsQueryPrice = "SterlingPrice = (";
            if (myPriceSingleTGLBTN.isChecked()) {

                myAnalyticsQueryPrice = myAnalyticsQueryPrice + " Single ";
                if (myQueryPrice == "") {
                    myQueryPrice = " (price_sterling between "
                            + mySinglePriceSterlingStart + " and "
                            + mySinglePriceSterlingEnd + ")";
                } else {
                    myQueryPrice = "(" + myQueryPrice
                            + " or (price_sterling between "
                            + mySinglePriceSterlingStart + " and "
                            + mySinglePriceSterlingEnd + "))";
                }
            }
            if (myPriceTwoTGLBTN.isChecked()) {

                myAnalyticsQueryPrice = myAnalyticsQueryPrice + " Double ";
                if (myQueryPrice == "") {
                    myQueryPrice = " (price_sterling between "
                            + myDoublePriceSterlingStart + " and "
                            + myDoublePriceSterlingEnd + ")";
                } else {
                    myQueryPrice = "(" + myQueryPrice
                            + " or (price_sterling between "
                            + myDoublePriceSterlingStart + " and "
                            + myDoublePriceSterlingEnd + "))";
                }
            }
            if (myPriceThreeTGLBTN.isChecked()) {

                myAnalyticsQueryPrice = myAnalyticsQueryPrice + " Triple ";
                if (myQueryPrice == "") {
                    myQueryPrice = " (price_sterling between "
                            + myTriplePriceSterling + " and 100000)";
                } else {
                    myQueryPrice = "(" + myQueryPrice
                            + " or (price_sterling between "
                            + myTriplePriceSterling + " and 100000))";
                }
            }
            myAnalyticsQueryPrice = myAnalyticsQueryPrice + ")";
            if ((myPriceSingleTGLBTN.isChecked()
                    && myPriceTwoTGLBTN.isChecked() && myPriceThreeTGLBTN
                        .isChecked())) {
                myQueryPrice = "";
                myAnalyticsQueryPrice = "SterlingPrice = (ALL)";
            }
            if (!myPriceSingleTGLBTN.isChecked()
                    && !myPriceTwoTGLBTN.isChecked()
                    && !myPriceThreeTGLBTN.isChecked()) {
                myAnalyticsQueryPrice = "SterlingPrice = (ALL)";
            }
            System.out.println("called in query builder begining 2");
        }
        else{
            myAnalyticsQueryPrice = "EuroPrice = (";
            if (myPriceSingleTGLBTN.isChecked()) {

                myAnalyticsQueryPrice = myAnalyticsQueryPrice + " Single ";
                if (myQueryPrice == "") {
                    myQueryPrice = " (price_euro between "
                            + mySinglePriceEuroStart + " and "
                            + mySinglePriceEuroEnd + ")";
                } else {
                    myQueryPrice = "(" + myQueryPrice
                            + " or (price_euro between "
                            + mySinglePriceEuroStart + " and "
                            + mySinglePriceEuroEnd + "))";
                }
            }
            if (myPriceTwoTGLBTN.isChecked()) {

                myAnalyticsQueryPrice = myAnalyticsQueryPrice + " Double ";
                if (myQueryPrice == "") {
                    myQueryPrice = " (price_euro between "
                            + myDoublePriceEuroStart + " and "
                            + myDoublePriceEuroEnd + ")";
                } else {
                    myQueryPrice = "(" + myQueryPrice
                            + " or (price_euro between "
                            + myDoublePriceEuroStart + " and "
                            + myDoublePriceEuroEnd + "))";
                }
            }
            if (myPriceThreeTGLBTN.isChecked()) {

                myAnalyticsQueryPrice = myAnalyticsQueryPrice + " Triple ";
                if (myQueryPrice == "") {
                    myQueryPrice = " (price_euro between " + myTriplePriceEuro
                            + " and 100000)";
                } else {
                    myQueryPrice = "(" + myQueryPrice
                            + " or (price_euro between " + myTriplePriceEuro
                            + " and 100000))";
                }
            }
            myAnalyticsQueryPrice = myAnalyticsQueryPrice + ")";
            if ((myPriceSingleTGLBTN.isChecked()
                    && myPriceTwoTGLBTN.isChecked() && myPriceThreeTGLBTN
                        .isChecked())) {
                myQueryPrice = "";
                myAnalyticsQueryPrice = "EuroPrice = (ALL)";
            }
            if (!myPriceSingleTGLBTN.isChecked()
                    && !myPriceTwoTGLBTN.isChecked()
                    && !myPriceThreeTGLBTN.isChecked()) {
                myAnalyticsQueryPrice = "EuroPrice = (ALL)";
            }
        }
        System.out.println("Google Analytics Parameter Price "
                + myAnalyticsQueryPrice);
        myResetmyQueryPrice = myQueryPrice;
        /**** Currency Query Ends *******/

        /**** Category String Query Starts ******/
        System.out.println("myCategoryListTemp size "+myCategoryListTemp
                .size()+"myCategoryListTemp -->"+myCategoryListTemp);
        // Each selected category name adds a like '%name%' term, ORed with the others; with none
        // selected the part matches every category.
        if (myCategoryListTemp.size() > 0) {

            for (int aIndex = 0; aIndex < myCategoryListTemp.size(); aIndex++) {
                if (myCategoryListTemp.get(aIndex) != "") {
                    if (aIndex == 0) {
                        myQueryCategory = "(category_name like '%"
                                + escapeLiteral(myCategoryListTemp.get(aIndex)) + "%'";
                    } else {
                        myQueryCategory = myQueryCategory
                                + " or category_name like '%"
                                + escapeLiteral(myCategoryListTemp.get(aIndex)) + "%'";
                    }
                }
            }

        } else {
            myQueryCategory = " (category_name like '%%'";
        }
        myQueryCategory = myQueryCategory + ")";
        System.out.println("query myQueryCategory -->" + myQueryCategory);
        /**** Category String Query Ends ******/

        /**** Main String Query Starts ******/
        if (myQueryPrice == "") {
            myQueryString = myQueryGender + " and " + myQueryAge + " and "
                    + myQueryCategory;
        } else {
            myQueryString = myQueryGender + " and " + myQueryAge + " and "
                    + myQueryPrice + " and " + myQueryCategory;
        }
        /**** Main String Query Ends ******/

        return myQueryString;

    }

    /**
     * Doubles single quotes so a value can sit inside an SQL string literal: Kid's becomes Kid''s.
     * A null value is returned as null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Enables or disables the apply button without changing its image.
     */
    public void disableApplyFilter(boolean status) {
        myApplyFilter.setEnabled(status);
    }

    /**
     * Clears both category lists, then sets the apply button's enabled state and image from the
     * current choices. When something other than the below-3 range is chosen, the category list
     * then offers the categories of the articles that myQueryString selects.
     */
    public void loadCategory(String myQueryString) {
        myCategoryList.clear();
        myCategoryListTemp.clear();
        // The below-3 range enables apply without listing any categories.
        if (myBelow3YrsRDBTN.isChecked()) {
            myCategoriesTXT.setVisibility(View.GONE);
            myCatLST.setVisibility(View.GONE);
            queryBuilder();
            myApplyFilter.setEnabled(true);
            Picasso.with(getApplicationContext()).load(prefs.getString("gift_finder_appplyfilter_green", ""))
            .noFade().into(myApplyFilter);

        } else {
            // With nothing chosen, apply is disabled and shown grey, and the category list is
            // hidden.
            if (!myMaleRDBTN.isChecked() && !myFemaleRDBTN.isChecked()
                    && !myAbove3YrsRDBTN.isChecked()
                    && !myPriceSingleTGLBTN.isChecked()
                    && !myPriceTwoTGLBTN.isChecked()
                    && !myPriceThreeTGLBTN.isChecked()) {
                myCategoriesTXT.setVisibility(View.GONE);
                myApplyFilter.setEnabled(false);
                myCatLST.setVisibility(View.GONE);
                Picasso.with(getApplicationContext()).load(prefs.getString("gift_finder_appplyfilter_grey", ""))
                .noFade().into(myApplyFilter);
            } else {
                myApplyFilter.setEnabled(true);
                Picasso.with(getApplicationContext()).load(prefs.getString("gift_finder_appplyfilter_green", ""))
                .noFade().into(myApplyFilter);
                // The category list offers the categories of the articles the query matches.
                for (String aName : ObneroGiftFinderDB.sharedInstance(this).getSingleColumn(myQueryString)) {
                    HashMap<String, String> aRow = new HashMap<String, String>();
                    aRow.put(TAG_ARTICLE_CATEGORY_NAME, aName);
                    getCategoryFromDatabase(aRow);
                }
                myCatLST.setVisibility(View.VISIBLE);
                setListViewAdapterForCategory(myCategoryList);
            }
            // The stored categories are cleared each time the category list is reloaded.
            myPreference.putCategories("");
            System.out.println("mycategory list items ==> "+myCategoryList);
        }

    }


	/**
	 * Counts, in giftfinderDB, the rows each gender, age and price option would select together
	 * with the other groups' clauses from the last queryBuilder call. Options that count 0 are
	 * unchecked, disabled, set to normal weight and greyed; the rest are enabled and white. The
	 * group in filterID (1 gender, 2 age, 3 price) is left as it is, so the options in the group
	 * just touched stay usable. For example, after Male is checked, every age range with no male,
	 * open or blank-gender row in the chosen price range is disabled.
	 */
	public void stateChanger(int filterID) {
		System.out.println("I am called... state changer..");
		categories = new ArrayList<String>();


		if(categories.size()>0){
			categories.clear();
		}

		int callingFilter=filterID;

		myQueryString="";
		myFilterMale=0;
		myFilterFemale=0;

		myFilter0to6Mnths=0;
		myFilter6to18Mnths=0;
		myFilter18MnthsAbove=0;
		myFilter3to5yrs=0;
		myFilter6to8yrs=0;
		myFilter9to11yrs=0;
		myFilterBigKids=0;


		myFilter1DigitPrice=0;
		myFilter3DigitPrice=0;
		myFilter2DigitPrice=0;


		System.out.println("calling state 0");

		// With no price clause, a like '%%' clause on both price columns is used, so every count
		// query still has three parts joined by and.
		if(myResetmyQueryPrice=="")
		{
			myResetmyQueryPrice="price_euro like '%%' and price_sterling like '%%'";
		}


		//Counting Male Category
		String sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryPrice+" and "+myResetmyQueryAge+" and (gender like '%"+TAG_myMaleValue+"%' or gender like '%"+TAG_myOpenValue+"%' or gender like '')";

		// Gender counts always include rows with the open code or an empty gender, matching the
		// gender clause that queryBuilder builds.
		myFilterMale=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

		//Counting Female Category
		sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryPrice+" and "+myResetmyQueryAge+" and (gender like '%"+TAG_myFemaleValue+"%' or gender like '%"+TAG_myOpenValue+"%' or gender like '')";
		myFilterFemale=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

		sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryPrice+" and "+myResetmyQueryGender+" and (age_code like '%"+TAG_my0To6MnthsValue+"%')";
		myFilter0to6Mnths=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);
		System.out.println("0 - 6 months query"+sql+" count "+myFilter0to6Mnths);

		sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryPrice+" and "+myResetmyQueryGender+" and (age_code like '%"+TAG_my6To18MnthsValue+"%')";
		myFilter6to18Mnths=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

		sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryPrice+" and "+myResetmyQueryGender+" and (age_code like '%"+TAG_my18To3YrsValue+"%')";
		myFilter18MnthsAbove=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);
		System.out.println("myFilter18MnthsAbove query "+sql);

		sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryPrice+" and "+myResetmyQueryGender+" and (age_code like '%"+TAG_my3To5YrsValue+"%')";
		myFilter3to5yrs=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

		sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryPrice+" and "+myResetmyQueryGender+" and (age_code like '%"+TAG_my6To8YrsValue+"%')";
		myFilter6to8yrs=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

		sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryPrice+" and "+myResetmyQueryGender+" and (age_code like '%"+TAG_my9To11YrsValue+"%')";
		myFilter9to11yrs=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

		sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryPrice+" and "+myResetmyQueryGender+" and (age_code like '%"+TAG_myBigKidsValue+"%')";
		myFilterBigKids=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

		System.out.println("myFilter0to6Mnths "+myFilter0to6Mnths);

		// Price counts use the store currency's column, sterling for country 2 and euro otherwise,
		// with the same bounds as queryBuilder.
		if(prefs.getInt("country_code", 2)==2)
		{

			sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryAge+" and "+myResetmyQueryGender+"  and (price_sterling between "+mySinglePriceSterlingStart+" and "+mySinglePriceSterlingEnd+")";
			myFilter1DigitPrice=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

			sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryGender+" and "+myResetmyQueryAge+"  and (price_sterling between "+myDoublePriceSterlingStart+" and "+myDoublePriceSterlingEnd+")";
			System.out.println("two price sterling else "+sql);
			myFilter2DigitPrice=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

			sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryGender+" and "+myResetmyQueryAge+"  and (price_sterling between "+myTriplePriceSterling+" and 100000)";
			myFilter3DigitPrice=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);
		}

		else
		{

			sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryAge+" and "+myResetmyQueryGender+"  and (price_euro between "+mySinglePriceEuroStart+" and "+mySinglePriceEuroEnd+")";
			myFilter1DigitPrice=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

			sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryGender+" and "+myResetmyQueryAge+"  and (price_euro between "+myDoublePriceEuroStart+" and "+myDoublePriceEuroEnd+")";
			System.out.println("two price sterling if "+sql);
			myFilter2DigitPrice=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

			sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryGender+" and "+myResetmyQueryAge+"  and (price_euro between "+myTriplePriceEuro+" and 100000)";
			myFilter3DigitPrice=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);
		}

		//***************** Conditional checks on togle button for ON and OFF 
		//Conditional checks for gender

		if(callingFilter!=1){
			// Conditional checks for male
			if(myFilterMale == 0 )
			{
				// A gender with no matching rows is forced off and greyed, so it cannot be chosen.
				myMaleRDBTN.setChecked(false);

				myMaleRDBTN.setEnabled(false);

				myMaleRDBTN.setTypeface(null,Typeface.NORMAL); 

				myMaleRDBTN.setTextColor(Color.parseColor("#5c5c5c"));
				System.out.println("Male checked called ...");

			}

			else
			{

				myMaleRDBTN.setEnabled(true);

				myMaleRDBTN.setTextColor(Color.WHITE);
				System.out.println("Male unchecked called ...");

			}

			// Conditional checks for female

			if(myFilterFemale == 0 )
			{
				myFemaleRDBTN.setChecked(false);

				myFemaleRDBTN.setTypeface(null,Typeface.NORMAL); 
				myFemaleRDBTN.setEnabled(false);
				myFemaleRDBTN.setTextColor(Color.parseColor("#5c5c5c"));

			}
			else
			{

				myFemaleRDBTN.setEnabled(true);
				myFemaleRDBTN.setTextColor(Color.WHITE);

			}

		}	

		//******************** Conditional checks on togle button for ON and OFF.. for age tags

		if(callingFilter!=2){

			// Conditional checks for 0 to 6 months
			if(myFilter0to6Mnths == 0)
				
				{
					my0To6MnthsTGLBTN.setChecked(false);
					my0To6MnthsTGLBTN.setTypeface(null,Typeface.NORMAL); 
					my0To6MnthsTGLBTN.setEnabled(false);
					my0To6MnthsTGLBTN.setTextColor(Color.parseColor("#5c5c5c"));

				}
			else
			{	

				my0To6MnthsTGLBTN.setEnabled(true);
				my0To6MnthsTGLBTN.setTextColor(Color.WHITE);
			}

			// Conditional checks for 6 to 18 months

			if(myFilter6to18Mnths == 0 )
			{

				System.out.println("I am in myFilter6to 18");

				// Age ranges are unchecked only when they are currently checked; the greyed state
				// is applied either way.
				if ((my6To18MnthsTGLBTN.isChecked())) {
					my6To18MnthsTGLBTN.setChecked(false);

				}

				my6To18MnthsTGLBTN.setTypeface(null,Typeface.NORMAL); 
				my6To18MnthsTGLBTN.setEnabled(false);

				my6To18MnthsTGLBTN.setTextColor(Color.parseColor("#5c5c5c"));

			}
			else
			{
				System.out.println("I am in myFilter6to 18 else");

				my6To18MnthsTGLBTN.setEnabled(true);
				my6To18MnthsTGLBTN.setTextColor(Color.WHITE);

			}


			// Conditional checks for 18 months to 3 years

			if(myFilter18MnthsAbove == 0 )

			{

				if ((my18To3YrsTGLBTN.isChecked())) {
					my18To3YrsTGLBTN.setChecked(false);

				}

				my18To3YrsTGLBTN.setTypeface(null,Typeface.NORMAL); 

				my18To3YrsTGLBTN.setEnabled(false);
				my18To3YrsTGLBTN.setTextColor(Color.parseColor("#5c5c5c"));

			}

			else

			{

				my18To3YrsTGLBTN.setEnabled(true);
				my18To3YrsTGLBTN.setTextColor(Color.WHITE);

			}

			// Conditional checks for 3 to 5 years

			if(myFilter3to5yrs == 0 )
			{

				if ((my3To5YrsTGLBTN.isChecked())) {
					my3To5YrsTGLBTN.setChecked(false);

				}

				my3To5YrsTGLBTN.setTypeface(null,Typeface.NORMAL); 

				my3To5YrsTGLBTN.setEnabled(false);
				my3To5YrsTGLBTN.setTextColor(Color.parseColor("#5c5c5c"));

			}

			else

			{	

				my3To5YrsTGLBTN.setEnabled(true);
				my3To5YrsTGLBTN.setTextColor(Color.WHITE);

			}

			// Conditional checks for 6 to 8 years

			if(myFilter6to8yrs == 0 )
			{

				if ((my6To8YrsTGLBTN.isChecked())) {
					my6To8YrsTGLBTN.setChecked(false);

				}

				my6To8YrsTGLBTN.setTypeface(null,Typeface.NORMAL); 
				my6To8YrsTGLBTN.setEnabled(false);
				my6To8YrsTGLBTN.setTextColor(Color.parseColor("#5c5c5c"));

			}

			else

			{	

				my6To8YrsTGLBTN.setEnabled(true);
				my6To8YrsTGLBTN.setTextColor(Color.WHITE);

			}

			// Conditional checks for 9 to 11 years

			if(myFilter9to11yrs== 0 )
			{

				if ((my9To11YrsTGLBTN.isChecked())) {
					my9To11YrsTGLBTN.setChecked(false);

				}

				my9To11YrsTGLBTN.setEnabled(false);
				my9To11YrsTGLBTN.setTypeface(null,Typeface.NORMAL); 
				my9To11YrsTGLBTN.setTextColor(Color.parseColor("#5c5c5c"));

			}

			else

			{	

				my9To11YrsTGLBTN.setEnabled(true);
				my9To11YrsTGLBTN.setTextColor(Color.WHITE);

			}

			// Conditional checks for big kids

			if(myFilterBigKids == 0 )
			{

				if ((myBigKidsTGLBTN.isChecked())) {
					myBigKidsTGLBTN.setChecked(false);

				}


				myBigKidsTGLBTN.setEnabled(false);
				myBigKidsTGLBTN.setTextColor(Color.parseColor("#5c5c5c"));
				myBigKidsTGLBTN.setTypeface(null,Typeface.NORMAL); 

			}

			else

			{	

				myBigKidsTGLBTN.setEnabled(true);
				myBigKidsTGLBTN.setTextColor(Color.WHITE);

			}

		}

		//******************** Conditional checks on togle button for ON and OFF.. for price buttons

		if(callingFilter!=3){


			// Conditional checks for single price

			if(myFilter1DigitPrice == 0 )
			{

				// A price range with no rows also disables its label, which would otherwise flip
				// the toggle.
				if ((myPriceSingleTGLBTN.isChecked())) {
					myPriceSingleTGLBTN.setChecked(false);

				}


				myPriceSingleTGLBTN.setEnabled(false);
				myPriceSingleTGLBTN.setTextColor(Color.parseColor("#5c5c5c"));

				myGiftFinderPriceSingleTXT.setEnabled(false);
				myGiftFinderPriceSingleTXT.setTypeface(null,Typeface.NORMAL); 
				myPriceSingleTGLBTN.setTypeface(null,Typeface.NORMAL); 

			}

			else

			{	

				myPriceSingleTGLBTN.setEnabled(true);
				myPriceSingleTGLBTN.setTextColor(Color.WHITE);

				myGiftFinderPriceSingleTXT.setEnabled(true);

			}

			// Conditional checks for double price

			if(myFilter2DigitPrice == 0 )
			{

				if ((myPriceTwoTGLBTN.isChecked())) {
					myPriceTwoTGLBTN.setChecked(false);

				}

				myPriceTwoTGLBTN.setTypeface(null,Typeface.NORMAL); 
				myPriceTwoTGLBTN.setEnabled(false);
				myPriceTwoTGLBTN.setTextColor(Color.parseColor("#5c5c5c"));

				myGiftFinderPriceTwoTXT.setEnabled(false);	
				myGiftFinderPriceTwoTXT.setTypeface(null,Typeface.NORMAL); 

			}

			else

			{	

				myPriceTwoTGLBTN.setEnabled(true);
				myPriceTwoTGLBTN.setTextColor(Color.WHITE);
				myGiftFinderPriceTwoTXT.setEnabled(true);

			}

			//Conditional checks for triple price

			if(myFilter3DigitPrice == 0 )
			{

				if ((myPriceThreeTGLBTN.isChecked())) {
					myPriceThreeTGLBTN.setChecked(false);

				}

				myPriceThreeTGLBTN.setTypeface(null,Typeface.NORMAL); 
				myPriceThreeTGLBTN.setEnabled(false);
				myPriceThreeTGLBTN.setTextColor(Color.parseColor("#5c5c5c"));

				myGiftFinderPriceThreeTXT.setEnabled(false);
				myGiftFinderPriceThreeTXT.setTypeface(null,Typeface.NORMAL); 

			}

			else

			{	

				myPriceThreeTGLBTN.setEnabled(true);
				myPriceThreeTGLBTN.setTextColor(Color.WHITE);
				myGiftFinderPriceThreeTXT.setEnabled(true);

			}

		}

		if(myResetmyQueryPrice=="")
		{
			myResetmyQueryPrice="select count(article_id) from GiftFinderDB where "+myResetmyQueryPrice+myResetmyQueryAge;

		}

		// Logging the counts of the gender and age filters
		System.out.println("Count of category myFilterMale "+myFilterMale);
		System.out.println("Count of category myFilterFemale "+myFilterFemale);
		System.out.println("Count of category myFilter0to6Mnths "+myFilter0to6Mnths);
		System.out.println("Count of category myFilter6to18Mnths "+myFilter6to18Mnths);
		System.out.println("Count of category myFilter18MnthsAbove "+myFilter18MnthsAbove);
		System.out.println("Count of category myFilter3to5yrs "+myFilter3to5yrs);
		System.out.println("Count of category myFilter6to8yrs "+myFilter6to8yrs);
		System.out.println("Count of category myFilter9to11yrs "+myFilter9to11yrs);
		System.out.println("Count of category myFilterBigKids "+myFilterBigKids);

		// Logging the counts of the price filters
		System.out.println("Count of category myFilter1DigitPrice "+myFilter1DigitPrice);
		System.out.println("Count of category myFilter2DigitPrice "+myFilter2DigitPrice);
		System.out.println("Count of category myFilter3DigitPrice "+myFilter3DigitPrice);

	}

	public void setLikeCount() {
		// The counter and the WISHLIST_LIMIT check follow the liked cards kept in wish_list.
		myWishListCount = ObneroGiftFinderData.sharedInstance(getApplicationContext()).getWishList("1").size();
		setWishList(myWishListCount);
	}

	/**
	 * Deals the deck again after BasketAsyncTask has appended products that left the basket,
	 * choosing myCursor from myRemainingProductList's size, the number appended
	 * (myBeforeAddingBasketCount) and myStartingPosition. When the old list had been used up, only
	 * myCurrentPosition steps back. When myCursor equals the full size, nothing moves. Otherwise
	 * myCursor becomes myStartingPosition - 1.
	 */
	public void refreshBasketProducts() {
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
		// The old list was used up when its size, the current size minus the appended count,
		// equals myCursor: for example, 10 old products, 2 appended and myCursor 10.
		if (myRemainingProductList.size() - myBeforeAddingBasketCount == myCursor) {
			myCurrentPosition = myCurrentPosition - 1;
			System.out.println("my cursor value in last card " + myCursor);
		} else if (myRemainingProductList.size() == myCursor) {
			System.out.println("I am last card");
		} else if (myRemainingProductList.size() == myCursor
				+ myBeforeAddingBasketCount) {
			myCursor = myStartingPosition;
			System.out.println("Refresh Last card loading ");
		} else {
			// For example, with myStartingPosition 4 (copied from myCursor in onResume) and
			// products left past the cursor, myCursor becomes 3. removeFirstCard below raises it
			// to 4 when the swipe view has cards, and undoForBasketRefresh refills four cards from
			// index 4.
			myCursor = myStartingPosition - 1;
			System.out.println("Refresh Begining card loading "
					+ myRemainingProductList.size() + "," + myCursor);
		}

		System.out.println("myRemainingProductList "
				+ myRemainingProductList.size() + ", myCursor " + myCursor
				+ " , myBeforeAddingBasketCount" + " "
				+ myBeforeAddingBasketCount);
		if (myCursor == 0) {
			myUndoIMG.setVisibility(View.GONE);
		} else {
			myUndoIMG.setVisibility(View.VISIBLE);
		}
		// loadCards deals from index 0; the removal and the refill that follow move the deck to
		// myCursor.
		loadCards();
		mLoadCards();
		// A deck that deals no card leaves no product, so no stored like or dislike is undone.
		myCurrentProduct = new HashMap<String, String>();
		removeFirstCard();
		undoForBasketRefresh(myCurrentProduct.get(TAG_CARD_ID));
		System.out.println("onstart myCursor begin " + myCursor);
		System.out.println("My starting position ==> " + myStartingPosition
				+ "," + myCursor);
	}

	public void afterRemoveArticlesFromBasket() {
	}

	/**
	 * Reads one server article's prices for the store currency, pads them to whole and decimal
	 * parts, and picks the price to display by the same rule as getArticlesFromDatabase. It then
	 * logs getLastRow of ObneroGiftFinderDB. Errors are printed and ignored.
	 */
	public void getGiftFinderArtclesResponseFromServer(JSONObject jsonObject) {
		try {

			HashMap<String, String> map = new HashMap<String, String>();
			HashMap<String, String> mapFromDB = new HashMap<String, String>();
			String was_price = null;
			String price = null;

			String[] was_price_array = null;
			String[] now_price_array = null;
			if (prefs.getInt("country_code", 2) == 1) {
				was_price = jsonObject.getString("was_price_euro");
				price = jsonObject.getString("price_euro");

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

			System.out.println("Total records in database "
					+ ObneroGiftFinderDB
							.sharedInstance(GiftFinderActivity.this)
							.getLastRow());
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Turns one giftfinderDB row into a card map and appends it to myArticlesListDataArrayList.
	 * The displayed price, TAG_CARD_PRICE, is the currency sign plus the now price, unless the now
	 * price is 0.00 and a different, non-zero was price exists. A row that throws, such as one
	 * with a missing price, is skipped.
	 */
	public void getArticlesFromDatabase(HashMap<String, String> jsonObject) {

		try {

			HashMap<String, String> map = new HashMap<String, String>();
			String was_price = null;
			String price = null;

			String[] was_price_array = null;
			String[] now_price_array = null;
			// Country 1 reads the euro fields; any other country reads the sterling ones.
			if (prefs.getInt("country_code", 2) == 1) {
				was_price = jsonObject.get("was_price_euro");
				price = jsonObject.get("price_euro");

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
			// For example, was 15.00 and now 9.99 give 9.99. Was 12.50 and now 0 give 12.50,
			// because "0" is padded to "0.00" and compared as the parts 0 and 00.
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

			// The card keeps the raw prices of both currencies, so CustomAdapter can show either
			// one.
			map.put(TAG_CARD_ID, jsonObject.get(TAG_ARTICLE_ID));
			map.put(TAG_CARD_TITLE, jsonObject.get(TAG_ARTICLE_TITLE));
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
	 * Copies one server article into a card map (id, title, image, both currencies' now and was
	 * prices, image size) and appends it to myArticlesListDataArrayList. An article missing any of
	 * these keys throws and is skipped.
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
	 * Adds one unselected brand row, and its name at the same index of the name list; the search
	 * matcher relies on that pairing.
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

	/**
	 * Adds one unselected category row built from the server's name and id.
	 */
	public void getCategoryResponseFromServer(JSONObject jsonObject) {

		try {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("value", jsonObject.getString("name"));
			map.put("Status", "0");
			map.put("CODE", jsonObject.getString("id"));
			myCategoryList.add(map);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Adds one unselected category row from a database row. loadCategory passes only the name, so
	 * CODE is null for those rows.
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

	/**
	 * Deals a new deck from the rows the query returns. getCards resets the cursors,
	 * removeAlreadySeen drops stored and basket articles, and loadCards and mLoadCards deal and
	 * bind the first four cards. The removeFirstCard and undo pair, run with myChangeCategory set,
	 * ends with myCursor at 0, and undo's posted refill deals the first four remaining cards
	 * again.
	 */
	public void getProductsFromQuery(String myQuery) {

		if (myArticlesListFromDB.size() > 0) {
			myArticlesListFromDB.clear();
		}
		System.out.println("in get products from query starts");
		myArticlesListFromDB.addAll(ObneroGiftFinderDB
				.sharedInstance(this).getGiftFinderQuery(myQuery));
		System.out.println("in get products from query end");
		myArticlesListDataArrayList.clear();
		myArticlesListDataArrayList.addAll(myArticlesListFromDB);
		// The rows are used as cards as they are, because the card keys match the column names.
		getCards();

		System.out.println("time for remove already seen  start");
		removeAlreadySeen(myProductsList);
		System.out.println("time for remove already seen  stop");
		loadCards();
		mLoadCards();
		myCurrentProduct = new HashMap<String, String>();
		removeFirstCard();
		myChangeCategory = true;
		undo(myCurrentProduct.get(TAG_CARD_ID), false);

	}
	
	 /**
	  * Returns the query's rows in a new list and leaves the deck untouched.
	  */
	 public ArrayList<HashMap<String, String>> getProductsUsingCategory(String myQuery) {
	 
		  
		 ArrayList<HashMap<String, String>> myArticlesLists = new ArrayList<HashMap<String, String>>();
		 
		 myArticlesLists.addAll(ObneroGiftFinderDB
				.sharedInstance(this).getGiftFinderQuery(myQuery));
		 return myArticlesLists;
		 }

	/**
	 * Rebuilds the deck after the detail page has changed the basket, keeping the user's place.
	 * Rows become card maps through getArticlesFromDatabase, then the deck is dealt and its top
	 * card removed. removeFirstCardOnResume raises myStartingPosition by one when a card is
	 * removed, so myStartingPosition - 1 below is the cursor saved in onResume. A saved 5 becomes
	 * 6, myCursor is set to 5, and undo's posted refill, which reads myCursor when it runs, deals
	 * from index 5.
	 */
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
		myCurrentProduct = new HashMap<String, String>();
		removeFirstCardOnResume();
		System.out.println("My starting position REMOVE FIRST==> begins "
				+ myStartingPosition + "," + myCursor);
		undo(myCurrentProduct.get(TAG_CARD_ID), true);

		// These lines run before the refill posted by undo, so they decide where the deck starts.
		if (myStartingPosition == 0) {
			myCursor = myStartingPosition;
		} else {
			myCursor = myStartingPosition - 1;
		}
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
	 * Copies the sixteen giftfinderDB columns of a product into a new map and adds it through
	 * addGiftFinder of ObneroGiftFinderDB. A product without an article_id is only logged. Keys
	 * missing from the product are copied as null.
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

	/**
	 * Saves the lists, deck, cursors, filter codes, toggle states and apply state, so a recreated
	 * screen can rebuild without downloading again. The price bounds are saved under shared keys
	 * for the current currency only, and the end panel is saved as its message text.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("CAT_LIST", myCategoryList);
		outState.putSerializable("SELECTED_CATEGORY", myCategoryListTemp);
		outState.putSerializable("SEARCH_BRAND_LIST", mySearchBrandsArrayList);
		outState.putSerializable("SEARCH_BRAND_LIST1",
				myEditSearchArrayList);
		outState.putSerializable("BRAND_LIST", myBrandArrayList);
		outState.putSerializable("BRAND_LIST_TEMP", myBrandTempList);
		outState.putSerializable("SEARCH_BRAND_TEMP",
				myDummyArrayListForBransearch);
		outState.putSerializable("ARTICLE_LIST",
				myArticlesListDataArrayList);
		outState.putSerializable("ARTICLES_FROM_DB", myArticlesListFromDB);
		outState.putInt("SEARCH_LAYOUT_VISIBLE",
				mySearchLayout.getVisibility());
		outState.putSerializable("GIFTFINDER_LIST_ADDPRODUCTS",
				myAddProducts);
		outState.putSerializable("GIFTFINDER_LIST_PRODUCTSLIST",
				myProductsList);
		outState.putSerializable("GIFTFINDER_REMAINING_LIST",
				myRemainingProductList);
		// The undo button's visibility is saved as the raw View constant and set back directly on
		// restore.
		outState.putInt("MYUNDO_VISIBILITY", myUndoIMG.getVisibility());
		outState.putInt("GIFTFINDER_CURSOR", myCursor);
		outState.putInt("GIFTFINDER_STARTING_POSITION", myStartingPosition);
		outState.putInt("GIFTFINDER_POSITION", myCurrentPosition);

		System.out.println("value in male " + myFilterMale);
		outState.putBoolean("GIFTFINDER_CHANGECATEGORY", myChangeCategory);
		outState.putInt("GIFTFINDER_LASTCALLINGFILTER", myLastCallingFilter);

		outState.putString("PRICE_SINGLE", myGiftFinderPriceSingleTXT
				.getText().toString());
		outState.putString("PRICE_TWO", myGiftFinderPriceTwoTXT.getText()
				.toString());
		outState.putString("PRICE_THREE", myGiftFinderPriceThreeTXT
				.getText().toString());
		outState.putString("LASTCARDVISIBILITY", myLastCardTXT.getText()
				.toString());

		outState.putBoolean("MYBELOW3YRS", myBelow3YrsRDBTN.isChecked());
		outState.putBoolean("MYABOVE3YRS", myAbove3YrsRDBTN.isChecked());
		outState.putString("TAG_MYMALEVALUE", TAG_myMaleValue);
		outState.putString("TAG_MYFEMALEVALUE", TAG_myFemaleValue);
		outState.putString("TAG_MY0TO6MNTHSVALUE", TAG_my0To6MnthsValue);
		outState.putString("TAG_MY6TO18MNTHSVALUE", TAG_my6To18MnthsValue);
		outState.putString("TAG_MY18TO3YRSVALUE", TAG_my18To3YrsValue);
		outState.putString("TAG_MY3TO5YRSVALUE", TAG_my3To5YrsValue);
		outState.putString("TAG_MY6TO8YRSVALUE", TAG_my6To8YrsValue);
		outState.putString("TAG_MY9TO11YRSVALUE", TAG_my9To11YrsValue);
		outState.putString("TAG_MYBIGKIDSVALUE", TAG_myBigKidsValue);
		outState.putString("TAG_MYOPENVALUE", TAG_myOpenValue);

		outState.putBoolean("MYMALECHECKED", myMaleRDBTN.isChecked());
		outState.putBoolean("MYFEMALECHECKED", myFemaleRDBTN.isChecked());
		outState.putBoolean("MYBELOW3YRSCHECKED", myBelow3YrsRDBTN.isChecked());
		outState.putBoolean("MYABOVE3YRSCHECKED", myAbove3YrsRDBTN.isChecked());
		outState.putBoolean("MY0-6MONCHECKED", my0To6MnthsTGLBTN.isChecked());
		outState.putBoolean("MY6-18MONCHECKED", my6To18MnthsTGLBTN.isChecked());
		outState.putBoolean("MY18-3YRSCHECKED", my18To3YrsTGLBTN.isChecked());
		outState.putBoolean("MY3-5YRSCHECKED", my3To5YrsTGLBTN.isChecked());
		outState.putBoolean("MY6-8YRSCHECKED", my6To8YrsTGLBTN.isChecked());
		outState.putBoolean("MY9-11YRSCHECKED", my9To11YrsTGLBTN.isChecked());
		outState.putBoolean("MYBIGKIDSCHECKED", myBigKidsTGLBTN.isChecked());

		outState.putBoolean("MYMALEENABLED", myMaleRDBTN.isEnabled());
		outState.putBoolean("MYFEMALEENABLED", myFemaleRDBTN.isEnabled());
		outState.putBoolean("MYBELOW3YRSENABLED", myBelow3YrsRDBTN.isEnabled());
		outState.putBoolean("MYABOVE3YRSENABLED", myAbove3YrsRDBTN.isEnabled());
		outState.putBoolean("MY0-6MONENABLED", my0To6MnthsTGLBTN.isEnabled());
		outState.putBoolean("MY6-18MONENABLED", my6To18MnthsTGLBTN.isEnabled());
		outState.putBoolean("MY18-3YRSENABLED", my18To3YrsTGLBTN.isEnabled());
		outState.putBoolean("MY3-5YRSENABLED", my3To5YrsTGLBTN.isEnabled());
		outState.putBoolean("MY6-8YRSENABLED", my6To8YrsTGLBTN.isEnabled());
		outState.putBoolean("MY9-11YRSENABLED", my9To11YrsTGLBTN.isEnabled());
		outState.putBoolean("MYBIGKIDSENABLED", myBigKidsTGLBTN.isEnabled());

		outState.putBoolean("PRICESINGLE_CHECKED",
				myPriceSingleTGLBTN.isChecked());
		outState.putBoolean("PRICEDOUBLE_CHECKED",
				myPriceTwoTGLBTN.isChecked());
		outState.putBoolean("PRICETRIPLE_CHECKED",
				myPriceThreeTGLBTN.isChecked());
		outState.putBoolean("PRICESINGLE_ENABLED",
				myPriceSingleTGLBTN.isEnabled());
		outState.putBoolean("PRICEDOUBLE_ENABLED",
				myPriceTwoTGLBTN.isEnabled());
		outState.putBoolean("PRICETRIPLE_ENABLED",
				myPriceThreeTGLBTN.isEnabled());

		outState.putBoolean("APPLY_FILTER", myApplyFilter.isEnabled());

		outState.putString("PRICE_SINGLE", myGiftFinderPriceSingleTXT
				.getText().toString());
		outState.putString("PRICE_TWO", myGiftFinderPriceTwoTXT.getText()
				.toString());
		outState.putString("PRICE_THREE", myGiftFinderPriceThreeTXT
				.getText().toString());

		// Country code 2 uses sterling price ranges, any other uses euro
		if (prefs.getInt("country_code", 2) == 2) {
			outState.putInt("SINGLEPRICE_START",
					mySinglePriceSterlingStart);
			outState.putInt("SINGLEPRICE_END",
					mySinglePriceSterlingEnd);
			outState.putInt("DOUBLEPRICE_START",
					myDoublePriceSterlingStart);
			outState.putInt("DOUBLEPRICE_END",
					myDoublePriceSterlingEnd);
			outState.putInt("TRIPLEPRICE", myTriplePriceSterling);
		} else {
			outState.putInt("SINGLEPRICE_START",
					mySinglePriceEuroStart);
			outState.putInt("SINGLEPRICE_END", mySinglePriceEuroEnd);
			outState.putInt("DOUBLEPRICE_START",
					myDoublePriceEuroStart);
			outState.putInt("DOUBLEPRICE_END", myDoublePriceEuroEnd);
			outState.putInt("TRIPLEPRICE", myTriplePriceEuro);
		}
		outState.putInt("MYCATEGORYVISIBILITY", myCategoriesTXT.getVisibility());
		outState.putBoolean("MYRESETIMAGEENABLED", myResetAllIMG.isEnabled());
		outState.putBoolean("MYRESETTEXTENABLED", myResetAllTXT.isEnabled());
		outState.putInt("MY_BEFORE_ADDING", myBeforeAddingBasketCount);
		outState.putInt("MY_STARTING_POSITION", myStartingPosition);
		outState.putBoolean("IS_BACK_FROM_BASKET", isBackFromBasket);
		outState.putInt("MY_BEFORE_VISIT_BASKET", myBeforeVisitBasket);
		outState.putBoolean("IS_BACK_FROM_DETAIL_PAGE", isBackFromDetailPage);
		outState.putSerializable("GIFTFINDER_BASKETDETAILS",
				myBasketDetails);

		System.out.println("1111111111111isBackFromDetailPage status in save instance state"
						+ isBackFromDetailPage);
		System.out.println("I am in onstate");
		System.out.println("In save instatnce state values mycursor "
				+ myCursor + ", myStartingPosition " + myStartingPosition);
		System.out.println("Changed states are OnRestore");
	}

	/**
	 * Puts back the saved lists, cursors and filter state and restores the toggles. It then binds
	 * the deck with mLoadCards, binds the category list, and sets checked options bold with
	 * makeChecked. The price bounds are read back into the fields of the current currency,
	 * matching how they were saved.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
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
				.getSerializable("GIFTFINDER_LIST_PRODUCTSLIST");
		myUndoIMG.setVisibility(savedInstanceState.getInt("MYUNDO_VISIBILITY"));
		myCursor = savedInstanceState.getInt("GIFTFINDER_CURSOR");
		myStartingPosition = savedInstanceState
				.getInt("GIFTFINDER_STARTING_POSITION");
		myCurrentPosition = savedInstanceState.getInt("GIFTFINDER_POSITION");
		myRemainingProductList = (ArrayList<HashMap<String, String>>) savedInstanceState
				.getSerializable("GIFTFINDER_REMAINING_LIST");
		myChangeCategory = savedInstanceState
				.getBoolean("GIFTFINDER_CHANGECATEGORY");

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
		TAG_myOpenValue = savedInstanceState.getString("TAG_MYOPENVALUE");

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

		myGiftFinderPriceSingleTXT.setText(savedInstanceState
				.getString("PRICE_SINGLE"));
		myGiftFinderPriceTwoTXT
				.setText(savedInstanceState.getString("PRICE_TWO"));
		myGiftFinderPriceThreeTXT.setText(savedInstanceState
				.getString("PRICE_THREE"));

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

		// In a recreated activity stateChanger has not run since onCreate, so these counts are
		// still 0 and resetAll runs; the checked and enabled states restored below then replace
		// its result.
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

		// Shows the age row that was open when the state was saved.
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

		myCategoriesTXT.setVisibility(savedInstanceState
				.getInt("MYCATEGORYVISIBILITY"));

		myLastCallingFilter = savedInstanceState
				.getInt("GIFTFINDER_LASTCALLINGFILTER");

		myResetAllIMG.setEnabled(savedInstanceState
				.getBoolean("MYRESETIMAGEENABLED"));
		myResetAllTXT.setEnabled(savedInstanceState
				.getBoolean("MYRESETTEXTENABLED"));

		myApplyFilter
				.setEnabled(savedInstanceState.getBoolean("APPLY_FILTER"));
		// The apply image is chosen again from the saved enabled state, as on the earlier restore
		// of the same key.
		if (savedInstanceState.getBoolean("APPLY_FILTER")) {
			Picasso.with(getApplicationContext())
					.load(prefs.getString("gift_finder_appplyfilter_green", ""))
					.noFade().into(myApplyFilter);
		} else {
			Picasso.with(getApplicationContext())
					.load(prefs.getString("gift_finder_appplyfilter_grey", ""))
					.noFade().into(myApplyFilter);
		}

		// The deck is bound from the restored myAddProducts without dealing again.
		mLoadCards();
		setListViewAdapterForCategory(myCategoryList);
		System.out.println("onRestoreInstanceState ==> " + myAddProducts);
		System.out.println("In save instatnce state values restore mycursor "
				+ myCursor + ", myStartingPosition " + myStartingPosition);

		makeChecked();
		System.out.println("Changed states are OnRestore");
	}

	/**
	 * Sets each toggle, and each price label, bold when checked and normal when not; used after a
	 * restore.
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

	/**
	 * Records myCursor as myStartingPosition, the position the basket and detail refreshes return
	 * to. It then refreshes the like counter, updates the basket badge, and starts whichever
	 * refresh matches the screen the user is returning from.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		myStartingPosition = myCursor;
		// Gifts deleted from the gift list count off the like counter and its limit.
		setLikeCount();
		addScreenView(this, "Gift Finder Screen");
		if (isBackFromBasket) {
			isBackFromBasket = false;
			// Returning from the basket page reads the server basket again.
			new BasketAsyncTask().execute();
		}

		if (getBasketCountInt() > 0) {
			isBasketTextVisible(true);
			myBasketCountTXT.setText(getBasketCount());

		} else {
			isBasketTextVisible(false);
		}

		// Reload the products when the basket changed on the detail page
		if (isBackFromDetailPage) {
			isBackFromDetailPage = false;
			System.out.println("I am here from detail page basket "
					+ myBeforeVisitDetail + ", from basket db "
					+ getBasketCountInt());
			// Only a changed basket count triggers the reload. Stored verdicts are cleared first,
			// so removeAlreadySeen drops only basket articles.
			if (myBeforeVisitDetail != getBasketCountInt()) {
				System.out
						.println("I am here from detail page in if ");
				ObneroGiftFinderData.sharedInstance(getApplicationContext())
						.removeAll();
				// Set again just before the rebuild, which reads it.
				myStartingPosition = myCursor;

				getProductsAfterRemovingBasketFromQuery("select article_id, brand_code ,title ,ROUND(price_sterling,2) AS price_sterling ,ROUND(price_euro,2) AS price_euro ,ROUND(was_price_sterling,2) AS was_price_sterling ,ROUND(was_price_euro,2) AS was_price_euro,image_url ,image_width ,image_height ,promotions ,brand_name ,age_code ,gender ,category_id ,category_name  from giftfinderDB where "+queryBuilder());

			}
		}
		System.out.println("I am onResume ");

	}
	/**
	 * Fetches the server basket, mirrors it into ObneroBasketData, and refreshes the list when the
	 * basket count has changed.
	 */
	public class BasketAsyncTask extends AsyncTask<Void, Void, Void> {
		JSONArray array;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			setOrientation();
			showProgressDialog(GiftFinderActivity.this);
		}

		@Override
		protected Void doInBackground(Void... params) {

			List<NameValuePair> args = new ArrayList<NameValuePair>();
			// The session key is basketSessionKey when it is set; otherwise the stored SessionKey
			// when a user is logged in (userid present); otherwise empty.
			args.add(new BasicNameValuePair("session_key",
					(!(basketSessionKey.equals(""))) ? basketSessionKey
							: ((prefs.getString("userid", null) != null) ? prefs
									.getString("SessionKey", "") : "")));
			args.add(new BasicNameValuePair("StoreId", String.valueOf(prefs
					.getInt("country_code", 2))));
			// The request runs inside doInBackground, and its reply is read from responseString of
			// the shared HttpRequest instance.
			HttpRequest.sharedInstance().doHttpRequest(
					Constants.URLs.GET_BASKET,
					args, GiftFinderActivity.this);

			String response = HttpRequest.sharedInstance().responseString;
			try {
				JSONObject jsonObject = new JSONObject(response);
				String status = jsonObject.getString("status");
				String data = jsonObject.getString("data");

				// Only status EMSE00 is read: the new session key is saved, and its Items are kept
				// for onPostExecute. Any other reply leaves array null.
				if (status.equals("EMSE00")) {
					JSONObject jsonObject2 = new JSONObject(data);
					sessionKey = jsonObject2.getString("SessionKey");
					SharedPreferences.Editor edidt = prefs.edit();
					edidt.putString("SessionKey",
							jsonObject2.getString("SessionKey"));
					edidt.commit();
					array = jsonObject2.getJSONArray("Items");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			dismissDialog();

			// With array null nothing is mirrored. A non-empty array replaces the basket table's
			// rows, and an empty one empties the table.
			if (array != null) {
				if (array.length() > 0) {
					ObneroBasketData.sharedInstance(getApplicationContext())
							.removeTable();

					try {
						// Each item is stored with its ProductId as ARTICLE_ID and its Qty as
						// COUNT; a malformed item ends the copy without a message.
						for (int i = 0; i < array.length(); i++) {
							HashMap<String, String> hMap = new HashMap<String, String>();
							JSONObject jsonObject3 = array.getJSONObject(i);
							String ProductId = jsonObject3
									.getString("ProductId");
							String Qty = jsonObject3.getString("Qty");
							hMap.put("ARTICLE_ID", ProductId);
							hMap.put("COUNT", Qty);
							// Add products to BasketData
							ObneroBasketData
									.sharedInstance(getApplicationContext())
									.addProductToBasket(hMap);
						}
					} catch (Exception e) {
					}

					if (getBasketCountInt() > 0) {
						isBasketTextVisible(true);
						myBasketCountTXT.setText(getBasketCount());
					} else {
						isBasketTextVisible(false);
					}

				} else {

					ObneroBasketData.sharedInstance(getApplicationContext())
							.removeTable();
					isBasketTextVisible(false);
				}
			}
			System.out.println("onstart product details "
					+ myBeforeVisitDetail + "," + getBasketCountInt());
			System.out.println("before adding myAddProducts ==>"
					+ myRemainingProductList.size());

			// myRemainingProductList must be non-null here; its last entry is logged when present.
			if (!myRemainingProductList.isEmpty()) {
				System.out.println("after adding myAddProducts ==>"
						+ myRemainingProductList.get(myRemainingProductList.size()
								- 1));
			}
			// When the basket size differs from the baseline taken at the last getBasketDetails,
			// products removed from the basket that still match the filters are appended. For
			// example, 20 remaining products and two matching removals give 22, with
			// myBeforeAddingBasketCount 2. getBasketDetails then sets the new baseline.
			if (myBeforeVisitBasket != getBasketCountInt()) {
				System.out.println("Basket item changed ");
				myBeforeAddingBasketCount = myRemainingProductList.size();
				myRemainingProductList.addAll(getRemovedBasketProducts());
				myBeforeAddingBasketCount = myRemainingProductList.size()
						- myBeforeAddingBasketCount;
				refreshBasketProducts();
				getBasketDetails();
			}
			fitOrientation();

		}
	}
	@Override
	protected void onStart() {

		super.onStart();
		addScreenView(this, "Gift Finder Screen");
		System.out.println("I am onstart ");
	}

	/**
	 * Tells the user that the gift list limit has been reached.
	 */
	public void popup() {
		showMessage1(
						"Limit exceeds. Delete existing gifts and add new one",
						"Gift List", R.drawable.alert_wish, true, "OK");
	}
	
	@Override
	public void processOnOutput(String result, Constants.RequestCode requestCode, String error) {
		super.processOnOutput(result, requestCode, error);
	
		if (Constants.RequestCode.BUY_FOR_NOW.equals(requestCode)) {

			if (result != null) {

				JSONObject json;
				try {
					json = new JSONObject(result);

					if (json.getString("status").equalsIgnoreCase("emse00")) {
						JSONObject data = new JSONObject(json
								.getString("data"));
						basketURL = data.getString("basket_url");
						basketSessionKey = data.getString("SessionKey");
						executeService(
								Constants.RequestCode.BUY_FOR_NOW_HTML,
								getInputForHtmlBuyNow());
					} else if (json.getString("status").equalsIgnoreCase(
							"emse17")) {
						// emse17 clears the user id, the sync flag and the session key and sets
						// basket_user_status before the login screen opens.
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("userid", null);
						editor.putInt("isSync", 0);
						editor.putString("SessionKey", "");
						editor.putBoolean("basket_user_status", true);
						sessionKey = "";
						editor.commit();

						navigateTo(GiftFinderActivity.this,
								LoginActivity.class);
					} else {
						showMessage1(
								"Server seems busy \nPlease try again later.",
								"Connection error", R.drawable.alert_internet,
								true, "Ok");

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		} else if (Constants.RequestCode.BUY_FOR_NOW_HTML
				.equals(requestCode)) {
			Bundle bundle = new Bundle();
			bundle.putString("htmlContent", result);
			bundle.putString("basketSessionKey", basketSessionKey);
			bundle.putString("basketUrl", basketURL);
			isBackFromBasket = true;
			Intent i = new Intent(GiftFinderActivity.this, BuyNowWeb.class);
			i.putExtras(bundle);
			startActivity(i);
		}
	}
	/**
	 * Downloads the full gift finder data for the store country and rebuilds giftfinderDB from it.
	 * The price ranges and filter codes are parsed first, then the old rows are removed, the
	 * articles inserted in batches, the price labels set, and the full deck dealt.
	 */
	public class CreateGiftFinderDBAsynceTask extends
	AsyncTask<Void, Void, Void> {
			ProgressDialog myDialog;
			String myResponseSTR = "";
			
			@Override
			protected void onPreExecute() {
			super.onPreExecute();
			setOrientation();
			showProgressDialog(GiftFinderActivity.this);
			
			System.out
			.println("Inside CreateGiftFinderDBAsynceTask");
			}
			
			@Override
			protected Void doInBackground(Void... params) {
			
			try {
			
			List<NameValuePair> aList = new ArrayList<NameValuePair>();
			
			System.out
			.println("Inside doInBackground "
			+
			Constants.URLs.GET_GIFT_FINDER_DB);
			aList.add(new BasicNameValuePair(
			"country_id", prefs.getInt(
			"country_code", 2)
			+ ""));
			System.out.println("in do in background start");
			myResponseSTR = myJsonParser.postTypeCall(
			
			Constants.URLs.GET_GIFT_FINDER_DB, aList);
			System.out.println("in do in background end");
			System.out
			.println("Country id in " + aList);
			
			} catch (Exception e) {
			e.printStackTrace();
			}
			
			return null;
			}
			
			@Override
			protected void onPostExecute(Void result) {
			
			System.out
			.println("CreateGiftFinderDBAsynceTask onPostExecute");
			System.out.println("Getting time of the passing super start ");
			
			System.out.println("in on post executre " + result);
			super.onPostExecute(result);
			System.out.println("Getting time of the passing super end ");
			JSONObject aHoleDataJsonObject;

			System.out
			.println("CreateGiftFinderDBAsynceTask onPostExecute");
			

			// Only a response containing EMSE00 is parsed. Otherwise giftfinderDB keeps its old
			// rows and the dialog simply closes.
			if (!myResponseSTR.equals("")
			&& !myResponseSTR.equals(null)
			
			&& myResponseSTR.contains("EMSE00")) {
			
			try {
			
			System.out.println("data transfer starts ==>");
			// data is read as a string and parsed again, which works whether the server sends it
			// as an object or as JSON text.
			aHoleDataJsonObject = new JSONObject(
			myResponseSTR);
			JSONObject aDataJsonObject = new JSONObject(
			aHoleDataJsonObject
			.getString("data"));
			
			// Euro gift finder price ranges
			
			singlePrice_euro = aDataJsonObject
			.getJSONObject("price_euro")
			.get("single").toString()
			.split("\\,");
			doublePrice_euro = aDataJsonObject
			.getJSONObject("price_euro")
			.get("double").toString()
			.split("\\,");
			triplePrice_euro = aDataJsonObject
			.getJSONObject("price_euro")
			.get("triple").toString()
			.split("\\,");
			// Each range is "start,end" split on the comma, so "10,24" gives start 10 and end 24;
			// the triple range keeps only its start.
			mySinglePriceEuroStart = Integer
			.parseInt(singlePrice_euro[0]);
			mySinglePriceEuroEnd = Integer
			.parseInt(singlePrice_euro[1]);
			myDoublePriceEuroStart = Integer
			.parseInt(doublePrice_euro[0]);
			myDoublePriceEuroEnd = Integer
			.parseInt(doublePrice_euro[1]);
			myTriplePriceEuro = Integer
			.parseInt(triplePrice_euro[0]);
			
			// Sterling gift finder price ranges
			singlePrice_sterling = aDataJsonObject
			.getJSONObject("price_sterling")
			.get("single").toString()
			.split("\\,");
			doublePrice_sterling = aDataJsonObject
			.getJSONObject("price_sterling")
			.get("double").toString()
			.split("\\,");
			triplePrice_sterling = aDataJsonObject
			.getJSONObject("price_sterling")
			.get("triple").toString()
			.split("\\,");
			mySinglePriceSterlingStart = Integer
			.parseInt(singlePrice_sterling[0]);
			mySinglePriceSterlingEnd = Integer
			.parseInt(singlePrice_sterling[1]);
			myDoublePriceSterlingStart = Integer
			.parseInt(doublePrice_sterling[0]);
			myDoublePriceSterlingEnd = Integer
			.parseInt(doublePrice_sterling[1]);
			myTriplePriceSterling = Integer
			.parseInt(triplePrice_sterling[0]);
			
			System.out.println("Sterling s d t "
			+ mySinglePriceSterlingStart + ","
			+ mySinglePriceSterlingEnd + ","
			+ myDoublePriceSterlingStart + ","
			+ myDoublePriceSterlingEnd + ","
			+ myTriplePriceEuro);
			// Filters
			TAG_myMaleValue = aDataJsonObject
			.getJSONObject("gender")
			.get("Male").toString();
			TAG_myFemaleValue = aDataJsonObject
			.getJSONObject("gender")
			.get("Female").toString();
			TAG_myOpenValue = aDataJsonObject
			.getJSONObject("gender")
			.get("Open").toString();
			
			// Age codes are looked up by the server's display labels. A missing label throws a
			// JSONException, which skips the rest of the rebuild before any row is removed.
			TAG_my0To6MnthsValue = aDataJsonObject
			.getJSONObject("ages")
			.get("0 - 6 Months").toString();
			TAG_my6To18MnthsValue = aDataJsonObject
			.getJSONObject("ages")
			.get("6 - 18 Months").toString();
			TAG_my18To3YrsValue = aDataJsonObject
			.getJSONObject("ages")
			.get("18 Months - 3 Years")
			.toString();
			TAG_my3To5YrsValue = aDataJsonObject
			.getJSONObject("ages")
			.get("3 - 5 Years").toString();
			TAG_my6To8YrsValue = aDataJsonObject
			.getJSONObject("ages")
			.get("6 - 8 Years").toString();
			TAG_my9To11YrsValue = aDataJsonObject
			.getJSONObject("ages")
			.get("9 - 11 Years").toString();
			TAG_myBigKidsValue = aDataJsonObject
			.getJSONObject("ages")
			.get("Big Kids").toString();
			TAG_myAllAges = aDataJsonObject
			.getJSONObject("ages")
			.get("All ages").toString();
			
			System.out.println("data transfer end ==>");
			System.out
			.println("getting string before ");
			JSONArray aArticlesJsonArray = new JSONArray(
			aDataJsonObject
			.getString("articles"));
			System.out
			.println("getting string after ");
			// clear the old records before storing the new ones
			System.out.println("deleting process start ");
			// Old records are removed only once the response has been parsed up to its articles.
			ObneroGiftFinderDB.sharedInstance(GiftFinderActivity.this)
			.removeAllRecords();
			System.out.println("deleting process end ");
			
			if (prefs.getInt("country_code", 2) == 1) // 1 - Euro, otherwise Sterling
			{
			// The labels show the ranges as start-end and start+, such as 10-24 and 100+.
			myGiftFinderPriceSingleTXT
			.setText(mySinglePriceEuroStart
			+ "-" + mySinglePriceEuroEnd
			+ " " + "");
			myGiftFinderPriceTwoTXT
			.setText(myDoublePriceEuroStart
			+ "-" + myDoublePriceEuroEnd
			+ "");
			myGiftFinderPriceThreeTXT
			.setText(myTriplePriceEuro + "+");
			
			} else {
			myGiftFinderPriceSingleTXT
			.setText(mySinglePriceSterlingStart
			+ "-"
			+ mySinglePriceSterlingEnd
			+ " " + "");
			myGiftFinderPriceTwoTXT
			.setText(myDoublePriceSterlingStart
			+ "-"
			+ myDoublePriceSterlingEnd
			+ "");
			myGiftFinderPriceThreeTXT
			.setText(myTriplePriceSterling
			+ "+");
			
			}
			System.out.println("Process webservice start");
			String aString = "";
			StringBuilder aQueryStringBuilder = new StringBuilder(
			aString);
			StringBuilder aInsertStringBuilder = new StringBuilder(
			aString);
			int count = 0;
			// build the insert values, flushed every 200 rows
			System.out.println("Process insertion start");
			// Rows are batched into one multi-row VALUES string of up to 200 entries. Each entry
			// is "(...)" joined by ","; numbers are parsed with Long/Double before appending, so
			// they go in unquoted, and single quotes in text fields are doubled. With 450
			// articles: two batches of 200 go through ExecuteBulkQuery and the last 50 go through
			// insertObneroDB. With exactly 400, both batches go through ExecuteBulkQuery. An empty
			// array inserts nothing.
			for (int aArticleIndex = 0; aArticleIndex < aArticlesJsonArray
			.length(); aArticleIndex++) {
			count++;
			aInsertStringBuilder.append("(");
			aInsertStringBuilder
			.append(Long.valueOf(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString("article_id").trim()));
			aInsertStringBuilder.append(",");
			aInsertStringBuilder.append("'");
			aInsertStringBuilder
			.append(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString("brand_code")
			.toString()
			.replaceAll("'", "''"));
			aInsertStringBuilder.append("',");
			aInsertStringBuilder.append("'");
			aInsertStringBuilder
			.append(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString("title")
			.replaceAll("'", "''"));
			aInsertStringBuilder.append("'");
			aInsertStringBuilder.append(",");
			aInsertStringBuilder
			.append(Double.valueOf(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString(
			"price_sterling")));
			aInsertStringBuilder.append(",");
			aInsertStringBuilder
			.append(Double.valueOf(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString("price_euro")));
			aInsertStringBuilder.append(",");
			
			aInsertStringBuilder
			.append(Double.valueOf(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString(
			"was_price_sterling")));
			aInsertStringBuilder.append(",");
			aInsertStringBuilder
			.append(Double.valueOf(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString(
			"was_price_euro")));
			aInsertStringBuilder.append(",");
			
			aInsertStringBuilder.append("'");
			aInsertStringBuilder
			.append(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString("image_url")
			.replaceAll("'", "''"));
			aInsertStringBuilder.append("'");
			aInsertStringBuilder.append(",");
			aInsertStringBuilder
			.append(Long.valueOf(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString("image_width").trim()));
			aInsertStringBuilder.append(",");
			aInsertStringBuilder
			.append(Long.valueOf(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString("image_height").trim()));
			aInsertStringBuilder.append(",'");
			aInsertStringBuilder
			.append(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString("age_code")
			.replaceAll("'", "''"));
			aInsertStringBuilder.append("',");
			aInsertStringBuilder.append("'");
			aInsertStringBuilder
			.append(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString("gender")
			.replaceAll("'", "''"));
			aInsertStringBuilder.append("'");
			aInsertStringBuilder.append(",");
			aInsertStringBuilder.append("'");
			aInsertStringBuilder
			.append(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString("category_id")
			.replaceAll("'", "''"));
			aInsertStringBuilder.append("',");
			aInsertStringBuilder.append("'");
			aInsertStringBuilder
			.append(aArticlesJsonArray
			.getJSONObject(
			aArticleIndex)
			.getString(
			"category_name")
			.replaceAll("'", "''"));
			aInsertStringBuilder.append("'");
			
			// Rows are separated by "),"; the last row of the array closes with ")" and is
			// inserted on its own if its batch has not reached 200.
			if (count < 200) {
			if (aArticleIndex == aArticlesJsonArray
			.length() - 1) {
			aInsertStringBuilder
			.append(")");
			ObneroGiftFinderDB
			.sharedInstance(
			GiftFinderActivity.this)
			.insertObneroDB(
			aInsertStringBuilder
			.toString());
			
			} else {
			aInsertStringBuilder
			.append("),");
			
			}
			}
			if (count == 200) {
			aInsertStringBuilder.append(")");
			ObneroGiftFinderDB.sharedInstance(
			GiftFinderActivity.this)
			.ExecuteBulkQuery(
			aInsertStringBuilder.toString());
			count = 0;
			
			aInsertStringBuilder = new StringBuilder(
			aString);
			
			}
			
			}
			
			System.out.println("Process insertion end");
			System.out.println("Process webservice end");
			
			// gettng the data from db for next step and listing
			String aQueryString = "SELECT article_id, "
			+ "brand_code"
			+ " ,"
			+ "title"
			+ " ,"
			+ "ROUND(price_sterling,2) AS price_sterling"
			+ " ,"
			+ "ROUND(price_euro,2) AS price_euro"
			+ " ,"
			+ "ROUND(was_price_sterling,2) AS was_price_sterling"
			+ " ,"
			+ "ROUND(was_price_euro,2) AS was_price_euro" + ","
			+ "image_url" + " ," + "image_width" + " ,"
			+ "image_height" + " ," + "promotions" + " ,"
			+ "brand_name" + " ,"
			+ "age_code" + " ," + "gender" + " ,"
			+ "category_id" + " ," + "category_name"
			+ "  FROM giftfinderDB";
			System.out.println("db loading time start");
			// Deals the first deck from every stored row, with prices rounded to two decimals.
			getProductsFromQuery(aQueryString);
			System.out.println("db loading time end");
			
			} catch (JSONException e) {
			e.printStackTrace();
			}
			
			}
			// The dialog closes and the orientation is restored whether or not the response was
			// parsed.
			dismissDialog();
			fitOrientation();
			}
			}

    /**
     * Builds the card views for the swipe deck from myAddProducts. Each card shows the title, the
     * image and the prices in the store currency: a was-and-now layout when the product is
     * discounted, otherwise a plain now price, and no price at all when show_hide_price is false.
     */
    public class CustomAdapter extends BaseAdapter implements View.OnClickListener {

        boolean isShowPrice;
        List<HashMap<String, String>> productsList = new ArrayList<HashMap<String, String>>();

        private Context activity;

        private LayoutInflater inflater = null;
        public Resources res;

        Resources Resource;
        List<HashMap<String, String>> tempValues = null;
        int i = 0;
        String currentImage = "", currentTitle = "", currentPrice = "";
        boolean isPriceShow = true;
        /**
         * Display options for Universal Image Loader; the card images themselves load through
         * Picasso in getView.
         */
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true).cacheInMemory(true)
                .cacheOnDisc(true).postProcessor(null)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(0)).build();

        final ImageLoader imageLoader = ImageLoader.getInstance();

        /*************
         * CustomAdapter Constructor
         *****************/
        public CustomAdapter(Context context, List<HashMap<String, String>> values, Resources res, boolean isPriceToShow) {
            activity = context;
            productsList = values;
            Resource = res;
            isPriceShow = isPriceToShow;
            // Initialize UniversalImageLoader class object
            imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return productsList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position, not the product map.
            return position;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Styles a price text: red for status "Red", grey otherwise. When the text has a dot, the
         * part before it is bold. For red the decimals keep their weight; for grey the decimals
         * are shrunk to 80 % up to, but not including, the last character.
         */
        public void setPrisceStyle(TextView styleTextView, String formatText, String status) {

            SpannableStringBuilder aSpanText = null;
            ForegroundColorSpan aSelectedColor;
            aSpanText = new SpannableStringBuilder(formatText);
            StyleSpan aSetBold;
            if (status == "Red") {
                aSelectedColor = new ForegroundColorSpan(Color.rgb(255, 0, 0));
            } else {
                aSelectedColor = new ForegroundColorSpan(Color.rgb(139, 137,
                        137));
            }
            aSetBold = new StyleSpan(Typeface.BOLD);
            StyleSpan aSetNormal;
            aSetNormal = new StyleSpan(Typeface.NORMAL);
            if (formatText != null && formatText != "0" && formatText != "0.00"
                    && formatText != "") {
                if (formatText.contains(".")) {
                    int aDotIndex = formatText.indexOf(".");
                    aSpanText
                            .setSpan(aSetBold, 0, aDotIndex,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    aSpanText.setSpan(aSelectedColor, 0, formatText.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    if (status == "Red") {
                        aSpanText.setSpan(aSetNormal, aDotIndex + 1,
                                formatText.length(),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    } else {

                        aSpanText.setSpan(new RelativeSizeSpan(0.8f),
                                aDotIndex + 1, formatText.length() - 1,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }

                } else {
                    aSpanText.setSpan(aSelectedColor, 0, formatText.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                }

            } else {
                aSpanText.setSpan(aSelectedColor, 0, formatText.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            }

            styleTextView.setText(aSpanText);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Spanned aCountryCurrencyCode = prefs.getInt("country_code", 2) == 1 ? Html.fromHtml("&#8364;") : Html.fromHtml("&pound");

            ViewHolder myHolder;
            View vi = convertView;
            if (convertView == null) {

                // Smaller tablets in the xlarge layout get the 8 inch item layout
                if (!(diagonalInches < 8.5)
                        || (!aLayoutCategoryFallen.equals("layout-xlarge") && !aLayoutCategoryFallen
                        .equals("layout-xlarge-land"))) {
                    vi = inflater.inflate(R.layout.item, parent, false);
                } else {
                    vi = inflater.inflate(R.layout.item_8inch, parent, false);
                }

                myHolder = new ViewHolder();
                myHolder.cardTitle = (TextView) vi.findViewById(R.id.title);
                myHolder.cardImage = (ImageView) vi.findViewById(R.id.image);

                myHolder.aDiscountWasPriceTXT = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_Product_Name_was_price_0);
                myHolder.aDiscountWasSymbolTxt = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_Product_Name_was_price_symbol_0);
                myHolder.aDiscountWasPriceDecimalTXT = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_Product_Name_was_price_decimal_0);
                myHolder.aDiscountNowPriceDecimal = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_Product_Name_now_price_decimal_0);

                myHolder.aDiscountNow = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_now);
                myHolder.aDiscountWAS = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_was_txt);

                myHolder.aDiscountNowPriceSymbol = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_Product_Name_now_price_symbol_0);

                myHolder.myDiscountNowLin = (LinearLayout) vi
                        .findViewById(R.id.GF_Lin_discount_now);

                myHolder.aDiscountNowPrice = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_Product_Name_now_price_0);

                myHolder.myDiscountNowPriceContainer1SymbolTXT = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_Product_Name_now_container_price_symbol_0);

                myHolder.myDiscountNowPriceContainer1PriceTXT = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_Product_Name__now_container_price_0);

                myHolder.myDiscountNowPriceContainer1PriceDecimalTXT = (TextView) vi
                        .findViewById(R.id.GF_TXT_Discount_Product_Name_now_container_price_decimal_0);

                myHolder.aDiscountPriceLayout = (LinearLayout) vi
                        .findViewById(R.id.GF_LIN_Price);

                myHolder.myDiscountNowContainer = (LinearLayout) vi
                        .findViewById(R.id.GF_LIN_Discount_now_container);

                myHolder.amoreInfoTxt = (TextView) vi
                        .findViewById(R.id.GF_TXT_MoreInfo);
                myHolder.aWasEnd = (TextView) vi
                        .findViewById(R.id.GF_TXT_was_end);

                vi.setTag(myHolder);
            } else
                myHolder = (ViewHolder) vi.getTag();

            String[] aNowPrice;
            String[] aWasPrice;
            // Country 1 uses the euro prices; any other country uses sterling.
            if (prefs.getInt("country_code", 2) == 1) {// Ireland Country
                // setting
                System.out.println("WAS PRICE IN IRELAND DATA" + String.valueOf(productsList.get(position)));

                String aNowPriceValue = productsList.get(position)
                        .get("price_euro");
                if (!aNowPriceValue.contains(".")) {
                    aNowPriceValue = aNowPriceValue + ".00";
                }

                String aWasPriceValue = productsList.get(position)
                        .get("was_price_euro");
                if (!aWasPriceValue.contains(".")) {
                    aWasPriceValue = aWasPriceValue + ".00";
                }

                aNowPrice = aNowPriceValue.split("\\.");
                aWasPrice = aWasPriceValue.split("\\.");

            } else {// UK Country setting
                System.out.println("WAS PRICE IN UK DATA" + String.valueOf(productsList.get(position)));
                System.out.println("WAS PRICE IN UK " + productsList.get(position).get("was_price_sterling"));
                String aNowPriceValue = productsList.get(position)
                        .get("price_sterling");

                if (!aNowPriceValue.contains(".")) {
                    aNowPriceValue = aNowPriceValue + ".00";
                }

                String aWasPriceValue = productsList.get(position)
                        .get("was_price_sterling");

                if (!aWasPriceValue.contains(".")) {
                    aWasPriceValue = aWasPriceValue + ".00";
                }
                aNowPrice = aNowPriceValue.split("\\.");
                aWasPrice = aWasPriceValue.split("\\.");
            }

            myHolder.aDiscountNowPrice
                    .setTypeface(tfOpensansSemiBold);
            myHolder.aDiscountNowPriceSymbol
                    .setTypeface(tfOpensansSemiBold);
            myHolder.aDiscountNowPrice
                    .setTypeface(tfOpensansSemiBold);
            myHolder.aDiscountNowPriceDecimal
                    .setTypeface(tfOpensansSemiBold);

            myHolder.aDiscountWAS
                    .setTypeface(tfOpensansSemiBold);
            myHolder.aDiscountWasSymbolTxt
                    .setTypeface(tfOpensansSemiBold);
            myHolder.aDiscountWasPriceTXT
                    .setTypeface(tfOpensansSemiBold);
            myHolder.aDiscountWasPriceDecimalTXT
                    .setTypeface(tfOpensansSemiBold);

            myHolder.myDiscountNowPriceContainer1SymbolTXT
                    .setTypeface(tfOpensansSemiBold);
            myHolder.myDiscountNowPriceContainer1PriceTXT
                    .setTypeface(tfOpensansSemiBold);
            myHolder.myDiscountNowPriceContainer1PriceDecimalTXT
                    .setTypeface(tfOpensansSemiBold);
            myHolder.myDiscountNowPriceContainer1PriceDecimalTXT
                    .setTypeface(tfOpensansSemiBold);

            myHolder.cardTitle.setTypeface(tfOpensans);
            myHolder.amoreInfoTxt
                    .setTypeface(tfOpensansSemiBold);
            myHolder.aWasEnd.setTypeface(tfOpensansSemiBold);
            // / set the value to the respective view
            myHolder.cardTitle
                    .setText(productsList.get(position).get(
                            TAG_ARTICLE_TITLE));
            // The whole and decimal parts go to separate views, so 9.99 shows as 9 and .99.
            myHolder.aDiscountNowPrice.setText(aNowPrice[0]);
            myHolder.aDiscountNowPriceDecimal.setText("." + aNowPrice[1]);
            myHolder.aDiscountNowPriceSymbol.setText(aCountryCurrencyCode);

            /**********
             * For Displaying WAS PRICE
             ****************/
            myHolder.aDiscountWasPriceDecimalTXT
                    .setText("." + aWasPrice[1]);
            myHolder.aDiscountWasPriceTXT.setText(aWasPrice[0]);
            myHolder.aDiscountWasSymbolTxt.setText(aCountryCurrencyCode);

            /********
             * For DISPLAYING NOW PRICE WHEN WAS PRICE IS ZERO
             *****************/
            myHolder.myDiscountNowPriceContainer1SymbolTXT
                    .setText(aCountryCurrencyCode);
            myHolder.myDiscountNowPriceContainer1PriceTXT
                    .setText(aNowPrice[0]);
            myHolder.myDiscountNowPriceContainer1PriceDecimalTXT
                    .setText("." + aNowPrice[1]);

            // The show_hide_price preference is read for every card, so a change shows on the next
            // bind.
            isShowPrice = prefs.getBoolean(
                    "show_hide_price", true);
            // ***** Hide WAs price if there is no discount in product
            // price ********//
            if ((aWasPrice[0].equals("0") && aWasPrice[1].equals("00"))
                    || (aWasPrice[0].equals(aNowPrice[0]) && (aWasPrice[1]
                    .equals(aNowPrice[1])))) {
                myHolder.aDiscountPriceLayout
                        .setVisibility(View.GONE);
                if (isShowPrice) {
                    myHolder.myDiscountNowContainer
                            .setVisibility(View.VISIBLE);
                } else {
                    myHolder.myDiscountNowContainer
                            .setVisibility(View.GONE);
                }
            } else {
                if (isShowPrice) {
                    myHolder.aDiscountPriceLayout
                            .setVisibility(View.VISIBLE);
                } else {
                    myHolder.aDiscountPriceLayout
                            .setVisibility(View.GONE);
                }
                myHolder.myDiscountNowContainer
                        .setVisibility(View.GONE);
            }
            // Card images load through Picasso without fading.
            currentImage = productsList.get(position).get("image_url");

            System.out.println("Current image details -->"
                    + String.valueOf(productsList.get(position)));
            Picasso.with(getApplicationContext()).load((currentImage))
                    .noFade()
                    .into(myHolder.cardImage);

            return vi;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.image) {
                System.out.println("IM HASBDH");
            }
        }

        /**
         * getView assigns only the title, image and price fields it uses.
         */
        public class ViewHolder {
            TextView cardTitle, aCatNameTxt, aProductNowPrice0,
                    aProductNowPrice1, aProductNowPriceFloat0,
                    aProductNowPriceFloat1, aDiscountNowPrice,
                    aDiscountNowPriceDecimal, aDiscountNowPriceSymbol,
                    aProductNowCurrency0, aProductNowCurrency1,
                    aNowText0, aNowText1, aWASText0, aWASText1,
                    aDiscountText, aProductWasPrice0, aProductWasPrice1,
                    aProductWasCurrency0, aProductWasCurrency1,
                    aProductName0, aProductName1, aProductWasPriceFloat0,
                    aProductWasPriceFloat1, DiscountTXT, aGiftFindTXT,
                    aDiscountNow, aDiscountWAS, aWasEnd;
            ImageView cardImage;

            NetworkImageView aDiscountProductIMG, aIconImg, aFindGiftsIMG,
                    aProductImg1, aProductImg2, aDiscountSeeAllImg;
            // Linearlayouts //

            LinearLayout myGiftFinderLin,
                    myNowPriceContainer1, myNowPriceContainer0, myCatLin1,
                    myCatLin2, myDiscountLayout, myDiscountNowLin,
                    aLinNowLayout0, aLinNowLayout1, aDiscountPriceLayout,
                    myHeaderLayout, aArticlePriceLayout1, aArticlePriceLayout2,
                    aContentChildLayoutClicked, aBannerLayoutClicked,
                    aBackGroundLayout, myDiscountNowContainer;

            // Textviews//

            TextView myNowPriceContainer0PriceTXT,
                    myNowPriceContainer0SymbolTXT,
                    myNowPriceContainer0PriceDecimalTXT,
                    myNowPriceContainer1PriceTXT,
                    myNowPriceContainer1SymbolTXT,
                    myNowPriceContainer1PriceDecimalTXT,
                    myDiscountNowPriceContainer1PriceTXT,
                    myDiscountNowPriceContainer1SymbolTXT,
                    myDiscountNowPriceContainer1PriceDecimalTXT,
                    amoreInfoTxt,
                    aDiscountWasPriceDecimalTXT, aDiscountWasPriceTXT,
                    aDiscountWasSymbolTxt;

        }
    }

    /**
     * Rows for the drawer's single-choice brand list: the selected brand is bold, and the check
     * image stays hidden on every row.
     */
    public class CustomAdapterForBrands extends BaseAdapter {
        Context myCustomContext;
        ArrayList<HashMap<String, String>> myCustomList;
        ViewHolder myHolder;

        public CustomAdapterForBrands(Context aContext,
                                      ArrayList<HashMap<String, String>> aList) {
            myCustomContext = aContext;
            myCustomList = aList;
        }

        @Override
        public int getCount() {
            return myCustomList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are inflated without a parent, and their holder is kept in the view tag.
            if (convertView == null) {
                LayoutInflater inflator = (LayoutInflater) myCustomContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflator.inflate(
                        R.layout.layout_gftfndr_multiselect, null);
                myHolder = new ViewHolder();
                myHolder.aText = (TextView) convertView
                        .findViewById(R.id.TXT_pd_nme);
                myHolder.aImge = (ImageView) convertView
                        .findViewById(R.id.IMG_checked);

                convertView.setTag(myHolder);
            } else {
                myHolder = (ViewHolder) convertView.getTag();
            }

            HashMap<String, String> aMap = new HashMap<String, String>();
            aMap = myCustomList.get(position);

            myHolder.aText.setText(aMap.get("value"));
            if (!aMap.get("Status").equals("0")) {
                myHolder.aText.setTypeface(tfOpensansBold);
            } else {
                myHolder.aText.setTypeface(tfOpensans);
            }
            myHolder.aImge.setVisibility(View.INVISIBLE);

            return convertView;
        }

    }

    /**
     * Row views shared by both list adapters.
     */
    class ViewHolder {
        TextView aText;
        ImageView aImge;
    }

// CUSTOM ADAPTER CLASS FOR BINDING THE LIST WITH VIEW //

    public class CustomAdapterMultiSelection extends BaseAdapter {

        Context myCustomContext;


        ArrayList<HashMap<String, String>> myCustomList;
        ViewHolder myHolder;

        public CustomAdapterMultiSelection(Context aContext,
                                           ArrayList<HashMap<String, String>> aList) {
            myCustomContext = aContext;
            myCustomList = aList;
        }

        @Override
        public int getCount() {
            return myCustomList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Rows for the category list and the search brand list: a row whose Status is not "0" is
         * bold and shows its check image.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                LayoutInflater inflator = (LayoutInflater) myCustomContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflator.inflate(
                        R.layout.layout_gftfndr_multiselect, null);
                myHolder = new ViewHolder();
                myHolder.aText = (TextView) convertView
                        .findViewById(R.id.TXT_pd_nme);
                myHolder.aImge = (ImageView) convertView
                        .findViewById(R.id.IMG_checked);

                convertView.setTag(myHolder);
            } else {
                myHolder = (ViewHolder) convertView.getTag();
            }

            HashMap<String, String> aMap = new HashMap<String, String>();
            aMap = myCustomList.get(position);

            myHolder.aText.setText(aMap.get("value"));
            if (!aMap.get("Status").equals("0")) {
                myHolder.aText.setTypeface(tfOpensansBold);
                myHolder.aImge.setVisibility(View.VISIBLE);
            } else {
                myHolder.aText.setTypeface(tfOpensans);
                myHolder.aImge.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

    }


	

	/**
	 * Opens the brand search page. It posts the current filter fields; on an EMSE00 reply it
	 * appends the returned articles, replaces the search brand lists and the category list, and
	 * binds the category and search brand lists. When online it then requests the articles again,
	 * which empties the deck first.
	 */
	public class GiftFinderAsyncTask extends AsyncTask<Void, Void, Void> {
		
		ProgressDialog myProgressDialog;
		
		String myResponseSTR = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			System.out.println("GiftFinderAsyncTask pre");
			
			setOrientation();
			showProgressDialog(GiftFinderActivity.this);
		}

		@Override
		protected Void doInBackground(Void... params) {
			System.out.println("GiftFinderAsyncTask doInBackground");
			
			try{
				
				List<NameValuePair> aList = new ArrayList<NameValuePair>();

				aList.add(new BasicNameValuePair("country_id", ""+prefs.getInt("country_code", 2)));
				aList.add(new BasicNameValuePair("male", ""+myMaleSTR));
				aList.add(new BasicNameValuePair("female", ""+myFemaleSTR));
				aList.add(new BasicNameValuePair("age", ""+myAgeStrWebservice));
				aList.add(new BasicNameValuePair("price", ""+myPriceWebServiceStr));
				aList.add(new BasicNameValuePair("category_id", ""+myCategoryWebservice));
				aList.add(new BasicNameValuePair("brands", ""+mySelectedBrandsID));
				
				myResponseSTR = myJsonParser.postTypeCall(Constants.URLs.GET_GIFT_FINDER ,aList);
					
				
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			System.out.println("GiftFinderAsyncTask onPostExecute");
			
			super.onPostExecute(result);
			
			System.out.println("GiftFinderAsyncTask onPostExecute");

			// Only a non-empty response containing EMSE00 is parsed.
			if(!myResponseSTR.equals("") && !myResponseSTR.equals(null)){
				
				if(myResponseSTR.contains("EMSE00")){
					
					try {
						
						JSONObject aHoleDataJsonObject = new JSONObject(myResponseSTR);
						JSONObject aDataJsonObject = new JSONObject(aHoleDataJsonObject.getString("data"));
						System.out.println(aDataJsonObject.getString("articles"));
						JSONArray aArticlesJsonArray = new JSONArray(aDataJsonObject.getString("articles"));
						
						for(int aArticleIndex = 0; aArticleIndex < aArticlesJsonArray.length(); aArticleIndex++){
							
							JSONObject aJsonObject = aArticlesJsonArray.getJSONObject(aArticleIndex);
							getArtclesResponseFromServer(aJsonObject);
						}
						
						JSONArray aBrandsJsonArray = new JSONArray(aDataJsonObject.getString("brands"));
						
						// The brand lists are emptied only after the articles have been parsed and
						// the brands array read, so a reply without brands leaves them as they
						// were.
						mySearchBrandsArrayList.clear();
						myDummyArrayListForBransearch.clear();
						myBrandArrayList.clear();
						myBrandTempList.clear();
						
						for(int aArticleIndex = 0; aArticleIndex < aBrandsJsonArray.length(); aArticleIndex++){
							
							JSONObject aJsonObject = aBrandsJsonArray.getJSONObject(aArticleIndex);
							getBrandResponseFromServer(aJsonObject);
						}
						
						JSONArray aCategoriesJsonArray = new JSONArray(aDataJsonObject.getString("categories"));
						
						myCategoryList.clear();
						
						for(int aArticleIndex = 0; aArticleIndex < aCategoriesJsonArray.length(); aArticleIndex++){
							
							JSONObject aJsonObject = aCategoriesJsonArray.getJSONObject(aArticleIndex);
							getCategoryResponseFromServer(aJsonObject);
							System.out.println(aJsonObject);
						}
					
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					// The shown search list is reset to the full brand list.
					myEditSearchArrayList = mySearchBrandsArrayList;

					System.out.println("-ASYNC CAT-" + myCategoryList);
					setListViewAdapterForCategory(myCategoryList);
					
					setListViewAdapterForSearchBrands();
				}
			}
				System.out.println("End of GiftFinderAsyncTask post execute end...");
				dismissDialog();
				fitOrientation();
				
				// callingWebservicesForArticles runs after the dialog closes, even when the reply
				// was not parsed.
				if(getconnection().isConnectingToInternet()){			
					callingWebservicesForArticles();			
				}	
		}
	}
	/**
	 * Fetches the articles for the current filters and rebuilds the deck. The article list is
	 * replaced only on an EMSE00 reply, and the deck is dealt from myArticlesListDataArrayList
	 * afterwards whatever the reply.
	 */
	public class GetGiftFinderArticlesAsyncTask extends AsyncTask<Void, Void, Void> {
		
		ProgressDialog myDialog;
		
		String myResponseSTR = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			setOrientation();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			try{
				
				List<NameValuePair> aList = new ArrayList<NameValuePair>();

				aList.add(new BasicNameValuePair("country_id", ""+prefs.getInt("country_code", 2)));
				aList.add(new BasicNameValuePair("male", ""+myMaleSTR));
				aList.add(new BasicNameValuePair("female", ""+myFemaleSTR));
				aList.add(new BasicNameValuePair("age", ""+myAgeStrWebservice));
				aList.add(new BasicNameValuePair("price", ""+myPriceWebServiceStr));
				aList.add(new BasicNameValuePair("category_id", ""+myCategoryWebservice));
				aList.add(new BasicNameValuePair("brands", ""+mySelectedBrandsID));
				
				myResponseSTR = myJsonParser.postTypeCall(Constants.URLs.GET_GIFT_FINDER ,aList);
					
				
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			super.onPostExecute(result);
			
			dismissDialog();
			
			if(!myResponseSTR.equals("") && !myResponseSTR.equals(null)){
				
				if(myResponseSTR.contains("EMSE00")){
					
					try {
						
						JSONObject aHoleDataJsonObject = new JSONObject(myResponseSTR);
						JSONObject aDataJsonObject = new JSONObject(aHoleDataJsonObject.getString("data"));
						JSONArray aArticlesJsonArray = new JSONArray(aDataJsonObject.getString("articles"));
						// The old article list is cleared only once the articles array has been
						// read.
						myArticlesListDataArrayList.clear();
						for(int aArticleIndex = 0; aArticleIndex < aArticlesJsonArray.length(); aArticleIndex++){
							
							JSONObject aJsonObject = aArticlesJsonArray.getJSONObject(aArticleIndex);
							getArtclesResponseFromServer(aJsonObject);
						}
						
						System.out.println("-->>"+myArticlesListDataArrayList);
					
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
				
				fitOrientation();
				// getCards publishes the list, removeAlreadySeen drops stored and basket articles,
				// and then four cards are dealt and bound.
				getCards();
				
				System.out.println("myProductsList size "+myProductsList.size() + "---->"+myProductsList);
				
				setLikeCount();
				removeAlreadySeen(myProductsList);
				loadCards();
				mLoadCards();
			
		}
	}
	
	// Reloads the category list and switches to filter state 2
	public class GiftFinderStateChanger2AsyncTask extends AsyncTask<Void, Void, Void> {
		
		ProgressDialog myDialog;
		
		String myResponseSTR = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			setOrientation();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Nothing runs in the background; the work in onPostExecute is deferred until after
			// the click handling.
			return null;		
		}

		@Override
		protected void onPostExecute(Void result) {
			
			super.onPostExecute(result);
			
			dismissDialog();
			
			// queryBuilder runs before loadCategory and stateChanger, so both see the toggles as
			// they are after the click.
			loadCategory("select category_name from GiftFinderDB where "+queryBuilder());							//setting category list
			stateChanger(2);
			
			fitOrientation();
		}
	}
	
	// Reloads the category list and switches to filter state 3
	public class GiftFinderStateChanger3AsyncTask extends AsyncTask<Void, Void, Void> {
		
		ProgressDialog myDialog;
		
		String myResponseSTR = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			setOrientation();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// As in the age task, nothing runs in the background here.
			return null;		
		}

		@Override
		protected void onPostExecute(Void result) {
			
			super.onPostExecute(result);
			
			dismissDialog();
			
			loadCategory("select category_name from GiftFinderDB where "+queryBuilder());							//setting category list
			stateChanger(3);
			fitOrientation();
		}
	}

}
