package com.lorvimex.obnero;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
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
import com.obnero.obnero.dao.ObneroGiftFinderDB;
import com.obnero.obnero.dao.ObneroGiftFinderData;

import java.util.ArrayList;
import java.util.HashMap;

public class GiftFinderActivity extends ActivityManager implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    DrawerLayout myDrawer;

    RelativeLayout myMainLayout;

    ListView myCatLST,myBrandsLST;
    TextView myCategoriesTXT, myBrandsTXT,myPricesTXT;
    TextView myAgeHeaderTXT, myGenderHeaderTXT, myPriceHeaderTXT,myCategoryHeaderTXT;
    ToggleButton my0To6MnthsTGLBTN, my6To18MnthsTGLBTN,
            my18To3YrsTGLBTN, my3To5YrsTGLBTN,
            my6To8YrsTGLBTN, my9To11YrsTGLBTN,
            myBigKidsTGLBTN, myPriceAllTGLBTN,
            myPriceSingleTGLBTN, myPriceTwoTGLBTN,
            myPriceThreeTGLBTN, myMaleRDBTN, myFemaleRDBTN,
            myBelow3YrsRDBTN, myAbove3YrsRDBTN;

    boolean isLastCardVisibility = false;
    TextView myGiftFinderPriceSingleTXT, myGiftFinderPriceTwoTXT,
            myGiftFinderPriceThreeTXT, myLastCardTXT, myGiftFinderTXT, myBasketCountTXT, myLikeCountTXT, myResetTXT,myResetAllTXT;

    ImageView myHomeIMG, myBackIMG,
            myLikeIMG, myDisLikeIMG, myUndoIMG,
            myGiftFinderIMG, myGiftFinder_no_card_separatorIMG,
            myGiftFinder_no_card_categoriesIMG, myGiftFinder_press_basketIMG,
            myWishListIMG, myHelpIMG, myLastCardIMG,myResetCategoryIMG,myResetAllIMG;

    LinearLayout myLeftLinLayout, mySearchLayout, myLastCardLayout,myLastCardHomeLayout,myBelow3Yrs,myAbove3YrsLin,myLastCardParentLinLayout;

    ArrayList<HashMap<String, String>> myAddProducts, myBasketDetails;
    ArrayList<HashMap<String, String>> myProductsList, myRemainingProductList;
    ArrayList<HashMap<String, String>> myArticlesListFromDB, myArticlesListDataArrayList;

    HashMap<String, String> myCurrentProduct = new HashMap<String, String>();
    ArrayList<HashMap<String,String>> myEditSearchArrayList;
    ArrayList<HashMap<String, String>> mySearchBrandsArrayList;
    ArrayList<HashMap<String, String>> myBrandArrayList;
    ArrayList<HashMap<String, String>> aTempArrMapList;

    String my0To6MnthsSTR = "", my6To18MnthsSTR = "", my18To3YrsSTR = "",
            my3To5YrsSTR = "", my6To8YrsSTR = "", my9To11YrsSTR = "",
            myBigKidsSTR = "", myPriceAllSTR = "", myPriceSingleSTR = "",
            myPriceTwoSTR = "", myPriceThreeSTR = "", myMaleSTR = "",
            myFemaleSTR = "";

    String myLike_or_dislike = "0";

    String TAG_my0To6MnthsSTR = "SM020209",
            TAG_my6To18MnthsSTR = "SM020210",
            TAG_my18To3YrsSTR = "SM020202", TAG_my3To5YrsSTR = "SM020203",
            TAG_my6To8YrsSTR = "SM020204", TAG_my9To11YrsSTR = "SM020205",
            TAG_myBigKidsSTR = "SM020206", TAG_myPriceAllSTR = "9999",  TAG_myPriceSingleSTR = "9", TAG_myPriceTwoSTR = "9.1,99", TAG_myPriceThreeSTR = "99.1,999",
            TAG_myMaleSTR = "1",  TAG_myFemaleSTR = "1";

    String  mySelectedBrandsID="";

    //Gift finder string

    String myCategoryWebservice = "", myAgeStrWebservice = "",
            myPriceWebServiceStr = "",myBrandSelect = "";

    //Card keys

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

    String SPLIT_TEXT_CAT = "#######";

    JsonParser myJsonParser;

    ArrayList<HashMap<String, String>> myPriceEuroList, myPriceSterlingList,myCategoryList;

    private Handler myHandlerSideMenu = new Handler();

    PictureButton myApplyFilter;

    ListView myBrandSearchListView;

    ArrayList<String> myBrandTempList,myCategoryListTemp,myEditSearchListTemp;
    ArrayList<String> myDummyArrayListForBransearch;
    ArrayList<String> mySearchBrandsTempList;
    EditText mySearchEDT;
    Button mySearchForBrandsBTN,myRefineBtn;
    public static boolean isExceed = false;
    int myCurrentPosition = 0, myCursor = 0, myWishListCount = 0,
            myBeforeVisitDetail = 0, myCursorForBasket = 0,myStartingPosition =0;

    int myBeforeAddingBasketCount, myBeforeVisitBasket;

    int myButtonHandlerTime = 100;

    boolean myDoUndo = false,isBackFromBasket=false,myChangeCategory=false,isBackFromDetailPage=false;

    StorePreference myPreference;

    Resources res;

    private SwipeFlingAdapterView myFlingContainer;

    boolean myIsFlingPortrait;

    ObneroGiftFinderData giftfinder = new ObneroGiftFinderData();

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

    String[] singlePrice_euro,doublePrice_euro,triplePrice_euro,singlePrice_sterling,doublePrice_sterling,triplePrice_sterling;

    int mySinglePriceEuroStart=0,mySinglePriceEuroEnd=0,myDoublePriceEuroStart=0,myDoublePriceEuroEnd=0,myTriplePriceEuro=0;
    int mySinglePriceSterlingStart=0,mySinglePriceSterlingEnd=0,myDoublePriceSterlingStart=0,myDoublePriceSterlingEnd=0,myTriplePriceSterling=0;

    boolean my_IsPrice0=false,my_IsPrice10=false,my_IsPrice25=false,my_IsPrice50=false,my_IsPrice75=false,my_IsPrice=false;

    //DB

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

    String myResetmyQueryGender="";
    String myResetmyQueryAge="";
    String myResetmyQueryPrice="";

    String aLayoutCategoryFallen="";

    String myQueryGender="";
    String myQueryAge="";
    String myQueryPrice="";
    String myQueryCategory="";
    String myQueryString = "";

    String myAnalyticsQueryGender="";
    String myAnalyticsQueryAge="";
    String myAnalyticsQueryPrice="";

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
     * Holds the application context from onCreate. It stays null until an instance gets past the
     * brought-to-front check.
     */
    static Context context;
    ArrayList<String> categories=null;
    int myLastCallingFilter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fitOrientation();
        addScreenView(this, "Gift Finder Screen");

        //Close this instance when an existing task was brought to front
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)
        {
            // Returning before setContentView means no widgets are bound and no fields below are
            // set for this instance.
            finish();
            return;
        }
       View view = getLayoutInflater().inflate(R.layout.activity_gift_finder, null);
        // The inflated view is only read for its tag and then discarded. Every variant of this
        // layout must set a string tag on its root, or the equals check below throws on null.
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
        // Stored card data is wiped on every start, so removeAlreadySeen filters only against
        // entries stored since this screen opened.
        ObneroGiftFinderData.sharedInstance(getApplicationContext()).removeAll();
            initWidget(savedInstanceState);
            disableChoosing(false);
            myCategoriesTXT.setVisibility(View.GONE);
            myUndoIMG.setVisibility(View.GONE);

    }

    public void resetProducts() {

        // A reset clears categories, shown cards, remaining products and stored card data before
        // the table is loaded again.
        myCategoryList.clear();
        setListViewAdapterForCategory(myCategoryList);
        myCategoriesTXT.setVisibility(View.GONE);

        if(myAddProducts.size() > 0) {
            myAddProducts.clear();
            // The adapter may not exist yet; the list is cleared either way.
            if(myGiftFinderAdapter != null)
            {
                myGiftFinderAdapter.notifyDataSetChanged();
            }
        }

        if(myRemainingProductList.size() > 0) {
            myRemainingProductList.clear();
        }

        ObneroGiftFinderData.sharedInstance(getApplicationContext()).removeAll();
        myUndoIMG.setVisibility(View.GONE);
       // There is no WHERE clause, so a reset reloads every article regardless of the current
       // filters.
       getProductsFromQuery("select article_id, brand_code ,title ,ROUND(price_sterling,2) AS price_sterling ,ROUND(price_euro,2) AS price_euro ,ROUND(was_price_sterling,2) AS was_price_sterling ,ROUND(was_price_euro,2) AS was_price_euro,image_url ,image_width ,image_height ,promotions ,brand_name ,age_code ,gender ,category_id ,category_name  from giftfinderDB");


        System.out.println("myAddProducts "+myProductsList);
    }

    public void isBasketTextVisible(boolean aStatus)
    {
        if(aStatus)
        {
            myBasketCountTXT.setVisibility(View.VISIBLE);
        }
        else
        {
            // GONE rather than INVISIBLE, so the count takes no space in the layout.
            myBasketCountTXT.setVisibility(View.GONE);
        }

    }

    // Drops products already stored or in the basket from the given list
    public void removeAlreadySeen(ArrayList<HashMap<String,String>> from_webservice)
    {
        ArrayList<HashMap<String,String>> temp=new ArrayList<HashMap<String,String>>();
        ArrayList<HashMap<String,String>> dbValues=new ArrayList<HashMap<String,String>>();
        // temp is the caller's list itself, not a copy. Matches are therefore removed from
        // from_webservice too, and myRemainingProductList ends up as that same object.
        temp=from_webservice;

        dbValues=ObneroGiftFinderData.sharedInstance(getApplicationContext()).getGiftFinderDetails();
        System.out.println("db values size before "+dbValues.size());
        // Each getBasketDetails() call rebuilds myBasketDetails from the basket table. Its entries
        // are copied into dbValues here, so a later rebuild does not change this list.
        if(getBasketDetails().size()>0)
            dbValues.addAll(getBasketDetails());

        System.out.println("db values size after "+dbValues.size());
        System.out.println("basket details ==>"+getBasketDetails());
        // With nothing stored and an empty basket, the incoming list is taken over unchanged.
        if(dbValues.size()!=0) {
            String dbProduct;
            System.out.println("dbValues :" + dbValues);
            for (int i = 0; i < dbValues.size(); i++) {
                dbProduct = dbValues.get(i).get(TAG_CARD_ID);
                System.out.println("dbProduct data " + dbProduct);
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
            myRemainingProductList=from_webservice;
            System.out.println("Remaining products size -->"+myRemainingProductList.size()+","+from_webservice.size());
        }
    }

    // Returns the filtered products that were in the basket before and are no longer there
    public ArrayList<HashMap<String,String>> getRemovedBasketProducts()
    {
        ArrayList<HashMap<String,String>> removedBasketList=new ArrayList<HashMap<String,String>>();
        ArrayList<HashMap<String,String>> basketDetails=new ArrayList<HashMap<String,String>>();
        // The snapshot must be taken before getBasketDetails() runs on the next line, because that
        // call clears and refills myBasketDetails. After it, the two lists hold the basket as it
        // was and as it is now.
        basketDetails.addAll(myBasketDetails);
        ArrayList<HashMap<String,String>> afterRemovingBasketDetails=new ArrayList<HashMap<String,String>>();
        afterRemovingBasketDetails.addAll(getBasketDetails());

        String basketProduct;
        // Every article still in the basket is struck from the snapshot, so basketDetails ends up
        // holding only articles that left the basket since the previous getBasketDetails() call.
        // With an empty basket table, every snapshot entry counts as removed.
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
        // Only removed articles that still match the current filter from queryBuilder() are
        // returned. Prices are rounded to two places in SQL, so 19.996 comes back as 20.0.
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

                    // Each match is rebuilt as a card map under the TAG_CARD_* keys. Brand, age,
                    // gender, category and promotions from the query are not carried over.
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

    public ArrayList<HashMap<String, String>> getBasketDetails() {
        if (myBasketDetails.size() > 0) {
            myBasketDetails.clear();
        }
        HashMap<String, String> items;
        ArrayList<String> basketProducts= new ArrayList<String>();
        basketProducts=ObneroGiftFinderDB.sharedInstance(getApplicationContext()).getSingleColumnItems("select article_id from basket");
       for (int aIndex = 0; aIndex < basketProducts.size(); aIndex++) {

                items = new HashMap<String, String>();
                // Written under TAG_ARTICLE_ID but matched elsewhere under TAG_CARD_ID. Both are
                // "article_id" and must stay equal, or basket items stop matching cards.
                items.put(TAG_ARTICLE_ID, basketProducts.get(aIndex));
                // The basket table supplies only the article id, so title, image URL and status
                // stay empty strings.
                items.put(TAG_ARTICLE_TITLE, "");
                items.put(TAG_ARTICLE_IMAGE_URL, "");
                items.put("status","");
                myBasketDetails.add(items);

        }
        System.out.println("articles in basket ==>"+ObneroGiftFinderDB.sharedInstance(getApplicationContext()).getRecords("select article_id from basket")+", mybasket "+myBasketDetails);
        // Every call also records the current basket size in myBeforeVisitBasket.
        myBeforeVisitBasket=myBasketDetails.size();
        // Returns the field itself, so the next call clears and refills the list an earlier caller
        // still holds.
        return myBasketDetails;
    }

}
