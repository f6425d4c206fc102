package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.model.BazarVoice;
import com.obnero.obnero.model.BuyForNow;
import com.obnero.obnero.model.BuyNowItem;
import com.obnero.obnero.model.CommentOutput;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.ModelUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint({"HandlerLeak", "RtlHardcoded", "SimpleDateFormat", "InflateParams", "ShowToast"})
public class WishList extends ActivityManager implements View.OnClickListener, View.OnTouchListener {

    private SharedPreferences prefs;
    private String user_id;
    boolean isShowEditDelete = false;
    protected String productVideo;
    protected String productID;
    protected String productTitle;
    protected String productDesc;
    protected String productPriceWasEuro;
    protected String productPrice;
    private String productPriceWasSterling;
    private String productPriceSterling;
    boolean isDefaultSelect = true;
    private static ArrayList<HashMap<String, String>> proDetailImages;
    private HashMap<String, String> hmDetail;
    private boolean isShownDetail;
    private boolean isShownMoreDesc;
    private float averageOverallRating;
    protected boolean isBackBasket;
    private String articleResponse;
    private TextView buyNowToyName;
    private int centerHeight;
    private String commentResponse;
    private int leftHeight;
    public StaggeredGridLayoutManager mLayoutManager;
    ImageView mView;
    Button myCancelBTN;
    Dialog mySendEmailDialog;
    protected String productArticleId;
    ArrayList<Integer> productId;
    private ArrayList<Integer> productIdRemoveDup;
    private String productInfoString;
    private RatingBar ratingBar;
    private ArrayList<String> responses;
    private int rightHeight;
    private int scrollTopMargin;
    private TextView seeCommentsTitle;
    private String selectAvatar_id;
    private String selectKidName;
    private String sessionKey;
    private TextView txtRating;
    private int xpos;
    boolean isBuyOrient = false;
    int selectedIndex = 0;
    int zoomVal = 0;
    private ArrayList<HashMap<String, String>> avatars = new ArrayList<>();
    private ArrayList<HashMap<String, String>> articleArrayList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> getRemoveProListTemp = new ArrayList<>();
    private ArrayList<HashMap<String, String>> filteredAvatars = new ArrayList<>();
    private ArrayList<HashMap<String, String>> getRemoveProList = new ArrayList<>();
    private List<Integer> topMargins = new ArrayList<>();
    private String selectKid_id = "";
    private int selectRemoveList = -1;
    private int selectEditDeleteBox = -1;
    int[] xy = new int[2];
    protected int currentListIndex = 0;
    boolean isDetailShow = false;
    private List<BazarVoice> comments = new ArrayList<>();
    private int countProLike = -1;
    private int countProView = -1;
    private String addedBuyNowID = "";
    public boolean isBuyASingleItem = false;
    private boolean isDialogVisible = false;
    private boolean isDialogVisiblePDF = false;
    private boolean isDialogEmailOrient = false;
    private boolean isDialogEmailPDFOrient = false;

    // Shows the "Buy All" choice dialog: cancel, wish list only, or wish list plus basket. Each
    // choice logs an analytics event labelled by whether the default avatar or a child avatar is
    // selected.
    private void dialogBuyOrCollect()
    {
        // This flag is saved in onSaveInstanceState, and onRestoreInstanceState rebuilds the
        // dialog while it is true. Paths that finish the dialog clear it.
        isBuyOrient = true;
        mySendEmailDialog = new Dialog(this);
        mySendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mySendEmailDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
        mySendEmailDialog.setContentView(R.layout.layout_buy_collect);
        // Not cancelable, so back or an outside touch cannot close it. Only the three handlers
        // below dismiss it.
        mySendEmailDialog.setCancelable(false);

        LinearLayout myGiftWishListLin = (LinearLayout) mySendEmailDialog.findViewById(R.id.LIN_Buy_only_gift_list);
        LinearLayout myGiftWishBasketLin = (LinearLayout) mySendEmailDialog.findViewById(R.id.LIN_Buy_only_gift_basket_list);
        myCancelBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_emlsnd_alert_cancel);
        mySendEmailDialog.show();
        myCancelBTN.setOnClickListener(new OnClickListener()
        {
            public void onClick(View arg0)
            {
                if(isDefaultSelect)
                {
                    addEventView(WishList.this,
                            "Buy All",
                            "Cancelled",
                            "Default Avatar",
                            null);
                }
                else
                {
                    addEventView(WishList.this,
                            "Buy All",
                            "Cancelled",
                            "Child Avatar",
                            null);
                }
                isBuyOrient = false;
                mySendEmailDialog.dismiss();
            }

        });

        myGiftWishListLin.setOnClickListener(new OnClickListener()
        {
            public void onClick(View arg0)
            {
                isBuyOrient = false;
                mySendEmailDialog.dismiss();
                // The wish-list-only path needs at least one id in addedBuyNowID. With none, it
                // shows a toast and sends no request.
                if (!("").equals(addedBuyNowID))
                {
                    if(isDefaultSelect)
                    {
                        addEventView(WishList.this,
                                "Buy All",
                                "Only Wish List",
                                "Default Avatar",
                                null);
                    }
                    else
                    {
                        addEventView(WishList.this,
                                "Buy All",
                                "Only Wish List",
                                "Child Avatar",
                                null);
                    }
                    // Marks the request as a wish-list-only purchase. The flag is saved and
                    // restored with the instance state.
                    isBuyASingleItem = true;
                    executeService(
                            Constants.RequestCode.BUY_FOR_NOW,
                            getInputForBuyForNow1());
                }
                else
                {
                    Toast.makeText(getApplicationContext(),
                            "No Products", Toast.LENGTH_LONG)
                            .show();
                }
            }
        });

        myGiftWishBasketLin.setOnClickListener(new OnClickListener()
        {
            public void onClick(View arg0)
            {

                mySendEmailDialog.dismiss();
                ArrayList<HashMap<String, String>> arrayArticles = new ArrayList<>();
                arrayArticles = ObneroBasketData.sharedInstance(getApplicationContext())
                        .getArticleDetails();
                // Goes ahead if either source has something. The request is skipped only when the
                // wish list ids are empty and the basket is empty too.
                if ("".equals(addedBuyNowID) && arrayArticles.size() <= 0)
                {
                    showMessage1("No item(s) in your basket",
                            "Information",
                            R.drawable.alert_basket,
                            true,
                            "OK");
                }
                else
                {
                    isBuyOrient = false;
                    // Saved as IS_BACK_FROM_BASKET so the state survives recreation.
                    isBackBasket = true;
                    executeService(
                            Constants.RequestCode.BUY_FOR_NOW,
                            getInputForBuyForNowBasket());
                    if(isDefaultSelect)
                    {
                        addEventView(WishList.this,
                                "Buy All",
                                "Wish List With Basket",
                                "Default Avatar",
                                null);
                    }
                    else
                    {
                        addEventView(WishList.this,
                                "Buy All",
                                "Wish List With Basket",
                                "Child Avatar",
                                null);
                    }
                }
            }
        });
    }

    // Builds the POST to the basket endpoint. Wish list ids come first, each with its quantity
    // from getNoOfQuantity. Basket articles follow, with their stored counts. When the online
    // article list is non-empty, entries missing from it are dropped from both sources first.
    protected ServiceInput getInputForBuyForNowBasket()
    {
        ArrayList<HashMap<String, String>> arrayArticles = new ArrayList<>();
        arrayArticles = ObneroBasketData.sharedInstance(getApplicationContext())
                .getArticleDetails();
        ServiceInput input = new ServiceInput();
        input.setUrl("https://mobileapi.toystore.example/storeapi/v2.1/live/basket");

        input.setRequestType(Constants.RequestType.POST);
        @SuppressWarnings("deprecation")
        List<NameValuePair> params = new ArrayList<>();
        BuyForNow data = new BuyForNow();
        data.setSession_key(sessionKey);
        // Store id falls back to 2 when no country_code preference has been saved.
        data.setStoreId(prefs.getInt("country_code", 2));

        List<BuyNowItem> list = new ArrayList<>();
        // For example, "12,15" splits into ["12", "15"]. An empty addedBuyNowID gives [""], which
        // the loop below skips.
        String[] ids = addedBuyNowID.split(",");
        ArrayList<String> aWishListArticle = new ArrayList<>();
        for (int aIndex = 0; aIndex < ids.length; aIndex++)
        {
            String tempIds = "";
            // tempIds is empty here, so the check rejects only empty entries, such as the middle
            // one in "12,,15". Repeated ids are all kept.
            if (!tempIds.contains(ids[aIndex]))
            {
                aWishListArticle.add(ids[aIndex]);
            }
        }
        String responseString = prefs.getString("localResponse", null);
        ArrayList<String> aOnlineArticles = new ArrayList<>();
        // If this list is empty, both filters below are skipped and every article is sent.
        aOnlineArticles = getOnlineArticles(responseString);

        // Drop wish list and basket articles that are not available online
        if (aOnlineArticles.size() > 0)
        {
            for (int aIndex = 0; aIndex < aWishListArticle.size(); aIndex++)
            {
                if (!aOnlineArticles.contains(aWishListArticle.get(aIndex)))
                {
                    // Step the index back after removing so the element that shifted into this
                    // slot is still checked. For example, removing index 1 of [a, b, c] moves c to
                    // index 1.
                    aWishListArticle.remove(aIndex);
                    aIndex--;
                }
            }
        }
        if (aOnlineArticles.size() > 0)
        {
            for (int aIndex = 0; aIndex < arrayArticles.size(); aIndex++)
            {
                if (!aOnlineArticles.contains(arrayArticles.get(aIndex).get("article_id")))
                {
                    arrayArticles.remove(aIndex);
                    aIndex--;
                }
            }
        }

        if (ids != null)
        {
            for (int i = 0; i < aWishListArticle.size(); i++)
            {
                BuyNowItem item = new BuyNowItem();
                item.setProductId(aWishListArticle.get(i));
                item.setQty(getNoOfQuantity(aWishListArticle.get(i)));
                list.add(item);
            }
        }

        for (int i = 0; i < arrayArticles.size(); i++)
        {
            BuyNowItem item = new BuyNowItem();
            item.setProductId(arrayArticles.get(i).get("article_id"));
            // Throws NumberFormatException if a basket entry's "count" is missing or not an
            // integer.
            item.setQty(Integer.parseInt(arrayArticles
                    .get(i)
                    .get("count")));
            list.add(item);
        }

        data.setItems(list);
        System.out.println("DATA--" + ModelUtil.serialize(data));
        params.add(new BasicNameValuePair("data", ModelUtil.serialize(data)));
        input.setUrlParams(params);

        return input;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The comments title exists only once the detail layout has been built, so it may be null
        // here.
        if (seeCommentsTitle != null) {
            outState.putString("seeCommentsTitle_text", seeCommentsTitle.getText().toString());
        }
        outState.putBoolean("isDialogVisible", isDialogVisible);
        outState.putBoolean("IS_BUY_NOW_ORIENT", isBuyOrient);
        outState.putBoolean("IS_BACK_FROM_BASKET",isBackBasket);
        outState.putBoolean("isDialogEmailSingleVisible", isDialogEmailOrient);
        outState.putBoolean("isDialogEmailPDFSingleVisible", isDialogEmailPDFOrient);
        outState.putBoolean("isDefault", isDefaultSelect);
        outState.putBoolean("isBUYSINGLEITEM", isBuyASingleItem);
        outState.putBoolean("EMAIL_PDF", isDialogVisiblePDF);
        outState.putInt("countProLike", countProLike);
        outState.putInt("countProView", countProView);
        outState.putString("user_id", user_id);
        outState.putInt("scrollTopMargin",scrollTopMargin);
        outState.putSerializable("wishList", avatars);
        outState.putSerializable("articleList", articleArrayList);
        outState.putSerializable("removeFromWishlist", filteredAvatars);
        outState.putInt("selectRemoveList", selectRemoveList);
        outState.putString("selectKid_id", selectKid_id);
        outState.putInt("currentListIndex", currentListIndex);
        outState.putString("productArticleId", productArticleId);
        outState.putIntegerArrayList("productId", productId);
        outState.putIntegerArrayList("productIdRemoveDup", productIdRemoveDup);
        outState.putSerializable("array", getRemoveProList);
        outState.putSerializable("getRemoveProListTemp", getRemoveProListTemp);
        // The cast holds because topMargins is only ever assigned an ArrayList, either the
        // initializer or getIntegerArrayList on restore.
        outState.putIntegerArrayList("top", (ArrayList<Integer>) topMargins);
        outState.putInt("left_height", leftHeight);
        outState.putInt("x_pos", xpos);
        outState.putInt("right_height", rightHeight);
        outState.putInt("center_height", centerHeight);
        outState.putString("product_info", productInfoString);
        // Passing null makes the layout manager allocate the array, which holds one entry per
        // span. Only the first span's position is kept. mLayoutManager must already be set up by
        // this point.
        int mScrollPosition = mLayoutManager.findFirstVisibleItemPositions(null)[0];
        outState.putInt("SCROLLED_POSITION", mScrollPosition);
        if (CompatibilityUtil.isTablet(getApplicationContext())
                || CompatibilityUtil.isTabletLarge(getApplicationContext())) {
            // Only tablets save the name under "brand_toy_name", which is the key
            // onRestoreInstanceState reads back.
            outState.putString("brand_toy_name", buyNowToyName.getText().toString());
        }
        outState.putInt("zoom", zoomVal);
        // The same list is stored under "removeFromWishlist" above. Restore reads both keys and
        // keeps the second.
        outState.putSerializable("removeDupWishList", filteredAvatars);
        outState.putString("product_id", productID);
        outState.putString("product_name", productTitle);
        outState.putString("product_desc", productDesc);
        outState.putString("product_video", productVideo);
        outState.putString("productPrice", productPrice);
        outState.putString("productPriceWasEuro", productPriceWasEuro);
        outState.putSerializable("responses", responses);
        outState.putString("productPriceSterling", productPriceSterling);
        outState.putString("productPriceWasSterling", productPriceWasSterling);
        outState.putString("selectAvatar_id", selectAvatar_id);
        outState.putString("selectKidname", selectKidName);
        outState.putBoolean("isShowEditDelete", isShowEditDelete);
        outState.putString("buyNowToyName", buyNowToyName.getText().toString());
        outState.putSerializable("detail_images", proDetailImages);
        outState.putString("articleResponse", articleResponse);
        outState.putBoolean("isShownDetail", isShownDetail);
        outState.putInt("selected_index", selectedIndex);
        outState.putBoolean("isDetailShow",isDetailShow);
        // The edit/delete box index and its position are saved only while the box is shown.
        if(isShowEditDelete)
        {
            outState.putInt("selectEditDelete", selectEditDeleteBox);
            outState.putIntArray("xy",xy);
        }
        outState.putString("commentResponse", commentResponse);
        outState.putSerializable("hmDetail", hmDetail);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        user_id = savedInstanceState.getString("user_id");
        // Restore this before rebuilding the dialog, because its handlers use it to pick the
        // analytics label.
        isDefaultSelect = savedInstanceState.getBoolean("isDefault");
        isDialogVisible = savedInstanceState.getBoolean("isDialogVisible");
        isBuyOrient = savedInstanceState.getBoolean("IS_BUY_NOW_ORIENT");
        isBackBasket = savedInstanceState.getBoolean("IS_BACK_FROM_BASKET");
        // Recreates the buy dialog that was open before the configuration change.
        if (isBuyOrient)
        {
            dialogBuyOrCollect();
        }
        isDialogEmailOrient = savedInstanceState.getBoolean("isDialogEmailSingleVisible");
        isDialogEmailPDFOrient = savedInstanceState.getBoolean("isDialogEmailPDFSingleVisible");
        avatars =  (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("wishList");
        selectRemoveList = savedInstanceState.getInt("selectRemoveList");
        selectKid_id = savedInstanceState.getString("selectKid_id");
        productId = savedInstanceState.getIntegerArrayList("productId");
        productIdRemoveDup = savedInstanceState.getIntegerArrayList("productIdRemoveDup");
        articleResponse = savedInstanceState.getString("articleResponse");
        proDetailImages = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("detail_images");
        filteredAvatars = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("removeDupWishList");
        // Runs after filteredAvatars is restored from "removeDupWishList", so the count matches
        // the saved list.
        setWishCount();
        articleArrayList = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("articleList");
        getRemoveProList=(ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("array");
        getRemoveProListTemp = (ArrayList<HashMap<String, String>>)savedInstanceState.getSerializable("getRemoveProListTemp");
        topMargins = savedInstanceState.getIntegerArrayList("top");
        isBuyASingleItem = savedInstanceState.getBoolean("isBUYSINGLEITEM");
        leftHeight = savedInstanceState.getInt("left_height");
        rightHeight = savedInstanceState.getInt("right_height");
        centerHeight = savedInstanceState.getInt("center_height");
        xpos = savedInstanceState.getInt("x_pos");
        // Replaces the list read from "removeDupWishList". Both keys were written from the same
        // list.
        filteredAvatars = (ArrayList<HashMap<String, String>>) savedInstanceState
                .getSerializable("removeFromWishlist");
        // Runs after the margins, heights and x position above are restored.
        insideTopLayout();
        currentListIndex = savedInstanceState.getInt("currentListIndex");
        productInfoString = savedInstanceState.getString("product_info");
        String aTextForBuyNow = savedInstanceState.getString("brand_toy_name");
        zoomVal = savedInstanceState.getInt("zoom");
        selectAvatar_id=savedInstanceState.getString("selectAvatar_id");

        // The saved zoom value is the index of the avatar whose theme image is shown. Negative
        // values fall back to 0, and the value must be less than the list size.
        if (filteredAvatars.size() > 0)
        {
            universalImageLoader.displayImage(filteredAvatars
                    .get(savedInstanceState.getInt("zoom") < 0 ? 0 : savedInstanceState
                            .getInt("zoom"))
                    .get("theme_url"), mView, options1);
        }
        selectKidName=savedInstanceState.getString("selectKidname");
        isShownDetail=savedInstanceState.getBoolean("isShownDetail");
        selectedIndex=savedInstanceState.getInt("selected_index");
        scrollTopMargin = savedInstanceState.getInt("scrollTopMargin");
        // Runs after the selected kid, index and scroll margin are restored.
        addAvatars();
        responses=(ArrayList<String>)savedInstanceState.getSerializable("responses");
        // Runs after responses is restored, and before the toy name is set on buyNowToyName.
        addMainContentTablet();
        buyNowToyName.setText(aTextForBuyNow);
        isDetailShow = savedInstanceState.getBoolean("isDetailShow");
        hmDetail = (HashMap<String, String>)savedInstanceState.getSerializable("hmDetail");


        // Product fields and the detail layout are restored only when a detail view was open.
        if(isDetailShow)
        {
            productID = savedInstanceState.getString("product_id");
            productTitle = savedInstanceState.getString("product_name");
            productDesc = savedInstanceState.getString("product_desc");
            productVideo = savedInstanceState.getString("product_video");
            productPrice = savedInstanceState.getString("productPrice");
            productPriceSterling = savedInstanceState.getString("productPriceSterling");
            productPriceWasEuro = savedInstanceState.getString("productPriceWasEuro");
            productPriceWasSterling = savedInstanceState.getString("productPriceWasSterling");
            proDetailImages = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("detail_images");
            isShownMoreDesc = savedInstanceState.getBoolean("isShownMoreDesc");
            // Build the detail layout only after all product fields and images are restored.
            addDetailLayout();
            countProView = savedInstanceState.getInt("countProView");
            countProLike = savedInstanceState.getInt("countProLike");
            // The title view may not exist after addDetailLayout, so the saved text is applied
            // only when it does.
            if (seeCommentsTitle != null)
            {
                seeCommentsTitle.setText(savedInstanceState.getString("seeCommentsTitle_text"));
            }
            if(commentResponse!=null)
            {
                    CommentOutput output = (CommentOutput) ModelUtil.deserialize(commentResponse, CommentOutput.class);
                    averageOverallRating = output.getAverageOverallRating();
                    comments = output.getData();
                    averageOverallRating = output.getAverageOverallRating();
                    ratingBar.setRating(averageOverallRating);
                    // The rating is rounded to one decimal with the default half-even rounding.
                    // For example, 4.36 becomes 4.4 and 4.25 becomes 4.2. The label then shows "
                    // (4.4)".
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(1);
                    String numString = nf.format(averageOverallRating);
                    averageOverallRating = (float) Double.parseDouble(numString);
                    txtRating.setText("  (" + averageOverallRating + ")");
            }
        }
        isShowEditDelete=savedInstanceState.getBoolean("isShowEditDelete");
        isDialogVisiblePDF=savedInstanceState.getBoolean("EMAIL_PDF");
        // Scroll is restored last, after the lists and main content have been rebuilt.
        recyclerViewResetToPosition(savedInstanceState.getInt("SCROLLED_POSITION"));
        // Reopens any email dialog that was showing before recreation.
        if (isDialogEmailOrient)
            addDialogEmailView();
        if (isDialogEmailPDFOrient)
            addDialogEmailViewPDF();
    }
}
