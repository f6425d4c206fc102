package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.common.HttpRequest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener

{

    class ViewHolder
    {

        ImageView aImge;
        TextView aText;

    }

    // -1 means the side menu is closed and 0 means it is open.
    private int isShowMenu = -1;
    private LinearLayout childLeft, childRight;
    private RelativeLayout container;
    private RelativeLayout menuIconLayout;
    private RelativeLayout backIconLayout;
    private EditText searchBox;
    private ImageView menuIcon;
    private DataAdapter1 mAdapter;
    private DataAdapterForTab mAdapterForTAB;
    private LinearLayout parentBrandLayout;
    private RelativeLayout rlSearchBox;
    private int pageNo;
    private String searchKeyword;
    private String articleListResponse;
    public boolean isSearching;
    private List<String> responses;
    protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
    private PullToRefreshScrollView svBrandsContainer;
    private int max;
    public static StaggeredGridView mGridView;
    public static ImageView window;
    private boolean isBrandEnable = false;
    private boolean isDetailShow = false;
    private int showBackArrow = 0;
    private SharedPreferences prefs;
    private ImageView filterIcon;
    private LinearLayout llOtherOpt;
    protected int currentChildIndex;
    int currentListIndex;
    private boolean isReached;
    protected boolean isLoadedSearchContent;
    private String lastId;
    private boolean isMale, isFemale;
    private LinearLayout similarProductLayout;
    protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();
    private ImageView selectImg;
    private ArrayList<Integer> pageNoOfPages = new ArrayList<Integer>();
    private ArrayList<Integer> noOfPages = new ArrayList<Integer>();
    private ArrayList<String> lastIDList = new ArrayList<String>();
    private ArrayList<Integer> currentDetailIndexes = new ArrayList<Integer>();
    private ArrayList<String> catIDList = new ArrayList<String>();
    protected int totalPages;
    private boolean isShowGrid;
    private int selectedCategoryIndex = -1;
    private boolean isBackVisible;
    int difference;
    String ages;
    ArrayList<Integer> bgColor = new ArrayList<Integer>();
    private String selectedBrandID;
    // These are Objects because they hold either a price entry or the string "0". Only toString is
    // used when sending them.
    private Object minValue = 0;
    private Object maxValue = 0;
    protected String categoryPosition = "1";

    // Horizontal flings open or close the side menu, and vertical flings go to onSwipeTop or
    // onSwipeBottom. A fling must beat both thresholds on its dominant axis.
    private class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener
    {
        private final int SWIPE_THRESHOLD = 100;
        private final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDoubleTap(MotionEvent e)
        {
            // Double taps are consumed here and go no further.
            return true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // The touch is not consumed, so the view's own handling still runs.
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {

            boolean result = false;
            try
            {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The larger movement decides the axis, so a diagonal fling never triggers both a
                // menu and a vertical action.
                if (Math.abs(diffX) > Math.abs(diffY))
                {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD)
                    {
                        if (diffX > 0)
                        {
                            // isShowMenu is -1 while the menu is closed and becomes 0 once it
                            // opens, so repeated right flings do not replay the animation.
                            if (isShowMenu == -1)
                            {
                                Animation slideRight = AnimationUtils.loadAnimation(MainActivityPhone.this, R.anim.slide_right);
                                childLeft.startAnimation(slideRight);
                                childRight.setAnimation(slideRight);
                                childLeft.setVisibility(View.VISIBLE);
                                container.setPadding(getWidthByPercentage(1.0), 0, 0, 0);
                                isShowMenu = 0;
                                mAdapter.notifyDataSetChanged();
                            }

                        }
                        else if (childLeft.getVisibility() == View.VISIBLE)
                        {
                            setHideMenu();

                        }
                    }
                }
                else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD)
                {
                    if (diffY > 0)
                    {
                        onSwipeBottom();
                    }
                    else
                    {
                        onSwipeTop();
                    }

                }
                // The fling is always reported as not consumed, so other listeners still receive
                // it.
                result = false;
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            return result;
        }
    }

    // Runs one brand search. The request is built and sent on the background thread, and the UI is
    // updated in onPostExecute on the main thread.
    public class SearchAsyncTask extends AsyncTask<Void, Void, Void>
    {
        private int emptyBrand = 0;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The blocking progress dialog appears only for the first page, so later page loads
            // run without one.
            if (pageNo == 0)
            {

                showProgressDialog(MainActivityPhone.this);
            }
        }

        @Override
        protected Void doInBackground(Void... params)
        {

            List<NameValuePair> args = new ArrayList<NameValuePair>();
            // isReached is reset before every request so paging can start again for the new
            // search.
            isReached = false;
            // With no price buckets chosen, both bounds are sent as "0". Otherwise the lowest and
            // highest selected indexes pick the range: for bgColor [3, 1, 5], price_from is
            // price[1] and price_to is price[5], whatever order the entries were added in.
            minValue = bgColor.size() > 0 ? price[Collections.min(bgColor)] : "0";
            maxValue = bgColor.size() > 0 ? price[Collections.max(bgColor)] : "0";
            args.add(new BasicNameValuePair("page", String.valueOf(
                    pageNo)));
            // Null last_id and age are sent as "0" rather than omitted.
            args.add(new BasicNameValuePair("last_id", lastId == null ? "0" : lastId));
            args.add(new BasicNameValuePair("brand_id",
                    selectedBrandID));

            args.add(new BasicNameValuePair("male", isMale ? "1" : "0"));
            args.add(new BasicNameValuePair("female", isFemale ? "1" : "0"));
            args.add(new BasicNameValuePair("age", ages == null ? "0" : "" + ages));
            args.add(new BasicNameValuePair("price_from", minValue.toString()));
            args.add(new BasicNameValuePair("price_to", maxValue.toString()));
            args.add(new BasicNameValuePair("sort_by", categoryPosition == null ? "0" : categoryPosition));
            // Country 2 is used when no country_code preference has been saved.
            args.add(new BasicNameValuePair("country_id", "" + prefs.getInt("country_code", 2)));

            HttpRequest.sharedInstance().doHttpRequest(
                    "https://api.toyshop.example/shopapi/v2.1/search/brand", args,
                    MainActivityPhone.this);
            articleListResponse = HttpRequest.sharedInstance().responseString;
            // Any response without "EMSE00" marks the result as empty, and onPostExecute then
            // shows only the not-found message instead of rebuilding the grid.
            if (!articleListResponse.contains("EMSE00"))
            {
                emptyBrand = 1;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            dismissDialog();
            if (emptyBrand != 1)
            {
                refreshdetail();
                isLoadedSearchContent = true;

                // responses is cleared first so it holds only this search's response, and both
                // article lists are replaced with empty ones before getDataFromSearchAPI runs.
                responses.clear();
                responses.add(articleListResponse);

                myArticles = new ArrayList<HashMap<String, String>>();
                newMyArticles = new ArrayList<HashMap<String, String>>();
                // pageNo is advanced before getDataFromSearchAPI runs, and before the last-page
                // check below, so both see the page that was just fetched.
                pageNo++;

                getDataFromSearchAPI();

                // The adapter is rebuilt over the new myArticles list because that list was just
                // replaced.
                if (isPhoneBuild1)
                {
                    mAdapter = new DataAdapter1(
                            MainActivityPhone.this, R.layout.list_item_sample,
                            myArticles);
                    mGridView.setAdapter(mAdapter);
                }
                else
                {
                    mAdapterForTAB = new DataAdapterForTab(
                            MainActivityPhone.this, R.layout.list_item_sample,
                            myArticles);
                    mGridView.setAdapter(mAdapterForTAB);

                }
                mGridView.resetToTop();
                // The footer goes in only on the last page, and only if the parse produced items.
                // For example, totalPages 1 and a starting pageNo of 0 give pageNo 1 here, which
                // adds the footer.
                if (totalPages == pageNo && newMyArticles.size() > 0)
                {
                    addFooterNavigation();
                }

                isBrandEnable = false;
                isShowGrid = false;
                difference = 0;


                window.setVisibility(View.VISIBLE);
                currentListIndex = 0;
                currentChildIndex = 0;
                isDetailShow = false;

                if (parentBrandLayout != null)
                {
                    parentBrandLayout.setVisibility(View.GONE);
                }


                addListContent();
                llOtherOpt.setVisibility(View.VISIBLE);
                searchBox.getLayoutParams().width = getWidthByPercentage(25.0);

                rlSearchBox.getLayoutParams().width = getWidthByPercentage(25.0);
                menuIcon.setVisibility(View.VISIBLE);
                menuIconLayout.setVisibility(View.VISIBLE);
                backIconLayout.setVisibility(View.GONE);
                backIconLayout.setId(49);
                backIconLayout.requestLayout();
                showBackArrow = 0;

                searchBox.setText("");


                if (svBrandsContainer != null)
                {
                    svBrandsContainer.setVisibility(View.GONE);
                }
                mGridView.setVisibility(View.VISIBLE);
                // Paging and navigation history from any earlier browse is dropped, so the back
                // arrow starts fresh for the search results.
                cancelSearch();
                pageNoOfPages.clear();
                noOfPages.clear();
                lastIDList.clear();
                currentDetailIndexes.clear();
                currentDetailIndexes.clear();
                catIDList.clear();
                backIconLayout.setVisibility(View.GONE);
                backIconLayout.setId(49);
                menuIconLayout.setVisibility(View.VISIBLE);

                backIconLayout.requestLayout();
                if (selectImg != null)
                {
                    selectImg.setVisibility(View.VISIBLE);
                }
                similarProductLayout.setVisibility(View.GONE);
                isBackVisible = false;
                selectedCategoryIndex = -1;

                mGridView.resetToTop();
                filterIcon.setVisibility(View.VISIBLE);
                filterIcon.setBackgroundResource(R.drawable.setting_grey);

            }
            else if (articleListResponse.contains("EMSE12"))
            {
                isBrandEnable = true;
                isSearching = false;
                searchBox.setText("");
                searchKeyword = "";
                // A full alert is used when the grid has nothing to show yet; otherwise a lighter
                // message is shown over the existing items.
                if (myArticles.size() == 0)
                {
                    showAlertSingleButton("Search", "Product not Found", 0,
                            false, "OK", 2);
                }
                else
                {
                    showMessage1("Product not Found", "Search", 0, false, "Ok");
                }
            }
            else
            {
                isBrandEnable = true;
                isSearching = false;
                searchBox.setText("");
                searchKeyword = "";
                if (myArticles.size() == 0)
                {
                    showAlertSingleButton("Search", "Product not Found", 0,
                            false, "OK", 2);
                }
                else
                {
                    showMessage1("Product not Found", "Search", 0, false, "Ok");
                }
            }

        }
    }

}
