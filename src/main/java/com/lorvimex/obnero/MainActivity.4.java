package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.obnero.obnero.common.ImageLoaderNew;
import com.obnero.obnero.model.HomeData;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.HorizontalPager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint( {"RtlHardcoded", "HandlerLeak", "DefaultLocale"})
public class MainActivity extends ActivityManager implements View.OnClickListener,
        View.OnTouchListener, TextView.OnEditorActionListener {

    public static StaggeredGridView mGridView;
    protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<>();
    List<HomeData> CategoryIconlist;
    protected String bannerLinkId;
    private TextView countLike;
    private TextView countView;
    String defaultCategory;
    private RelativeLayout descriptionLayout;
    private TextView descriptionTitle;
    private int detailHeight;
    private HorizontalPager detailImagePager;
    protected ImageLoaderNew detailImgLoader;
    private RelativeLayout detailLayout;
    private RelativeLayout detailView;
    private LinearLayout feat;
    private ImageView filterIcon;
    private LinearLayout filterLayout;
    private LinearLayout footerView;
    private GestureDetector gestureDetector;
    private LinearLayout grayLayout;
    private HashMap<String, String> hmDetail;
    private int isBlue;
    protected boolean isCategoryEndReached;
    protected boolean isFooterClick;
    private boolean isNeedBackToHome;
    private boolean isPromo;
    private boolean isReached;
    boolean isShownRadial;
    private boolean isaddedFooter;
    private LinearLayout likeAndView;
    private LinearLayout llSideMenu;
    STGVAdapter mAdapter;
    DisplayImageOptions myDisplayImageOptions;
    ImageLoader myImageLoader;
    private int pageNo;
    private List<String> responses;
    private EditText searchBox;
    private String searchKeyword;
    private RelativeLayout secondMainLayout;
    String selectedBrandID;
    private int selectedRecentInd;
    private TextView showMore;
    LinearLayout topLayout;
    protected int totalPages;
    private TextView txtNoNetwork;
    private TextView txtWishCount;
    private RelativeLayout videoViewLayout;
    private ArrayList<ArrayList<HashMap<String, String>>> similarQueue = new ArrayList<>();
    private boolean isDetailShow = false;
    private int previousPageNo = -1;
    Handler handler;


    // Reads the bundled asset line by line. readLine strips line breaks, so the lines are joined
    // with no separator. On a read error the error is printed and whatever was read so far is
    // returned, which may be empty but is never null.
    public String loadJSONFromAsset() throws IOException {
        BufferedReader br = null;
        StringBuffer sb = new StringBuffer();
        try {
            br = new BufferedReader(new InputStreamReader(getAssets().open("article_json.txt")));
            String temp;
            while ((temp = br.readLine()) != null)
                sb.append(temp);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close(); // stop reading
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    // The checks run in priority order, and only the first match acts. Reordering them changes
    // which layer a single back press closes.
    @Override
    public void onBackPressed() {
        System.out.println("ON BACK size" + similarQueue.size());
        // Finishes right away when the activity must go back to the home screen and no product
        // detail is open.
        if (isNeedBackToHome && !isDetailShow) {
            finish();

        } else if (mGridView.getVisibility() == View.GONE) {
            System.out.println("ON BACK 1");
            showHamburger();
            cancelSearch();
            filterOpt();
        } else if (isDetailShow) {
            System.out.println("ON BACK 2");
            resetList();
        } else if (llSideMenu.getVisibility() == View.VISIBLE
                ) {
            System.out.println("ON BACK 3");
            hideSideMenu();
        } else if (similarQueue.size() > 0) {
            System.out.println("4");
            onSimilarBackArrowPressed();
        } else {
            finish();
        }
    }

    // Handles the three states of isBlue. At 1 the filter options are shown. At 0 the grey icon is
    // reset and the grid is padded below the top bar. Any other value goes back to 0, clears the
    // search box and hides the icon and keyboard.
    private void filterOpt() {
        if (isBlue == 1) {
            showFilterOptions();
            if (mGridView != null) {
                int firstVisiblePost = (mGridView.getFirstVisiblePosition() - mGridView.getHeaderViewsCount());
                int lastVisiblePost = (mGridView.getLastVisiblePosition() - mGridView.getHeaderViewsCount());
                int itemCount = lastVisiblePost - firstVisiblePost;
                mGridView.getChildAt(itemCount);
                System.out.println("First=" + firstVisiblePost + "  " + "Last visible=" + lastVisiblePost);
                // A result of -1 means the first visible row is the last header view, so the grid
                // is moved back to the top.
                if (firstVisiblePost == -1) {
                    mGridView.resetToTop();
                }
            }
        } else if (isBlue == 0) {
            filterIcon.setVisibility(View.VISIBLE);
            filterIcon.setBackgroundResource(R.drawable.setting_grey);
            filterLayout.setVisibility(View.GONE);
            isBlue = 0;
            mGridView.setPadding(0, topLayout.getLayoutParams().height, 0, 0);
        } else {
            isBlue = 0;
            searchBox.setText("");
            filterIcon.setVisibility(View.GONE);
            hideSoftKeyboard();
        }
    }

    // Builds the "more categories" footer shown once paging has reached the end. Marks the list as
    // reached and the footer as added.
    private void addFooterNavigation() {
        isReached = true;
        if (isCategoryEndReached) {
            addEventView(MainActivity.this, "Category Selection",
                    "Category View-End of Page", defaultCategory, null);
        }

        // Clears the footer first, so repeated calls rebuild it instead of stacking extra rows and
        // icons.
        footerView.removeAllViews();

        isaddedFooter = true;

        // Footer View Configuration

        android.view.ViewGroup.LayoutParams lp = (footerView.getLayoutParams());

        lp.width = getWidthByPercentage(100);

        // The footer height is 15 percent of the screen height in portrait and 15 percent of the
        // width in landscape.
        lp.height = (isPortrait) ? getHeightByPercentage(15)
                : getWidthByPercentage(15);

        footerView.requestLayout();

        TextView catText = new TextView(getApplicationContext());
        catText.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        catText.setPadding(
                0,
                (isPortrait) ? getHeightByPercentage(2)
                        : getWidthByPercentage(2),
                0,
                (isPortrait) ? getHeightByPercentage(2)
                        : getWidthByPercentage(2));
        catText.setText("There are more products in other categories");
        catText.setTypeface(tfOpensans);
        catText.setTextColor(Color.WHITE);
        footerView.addView(catText);

        if (CategoryIconlist != null) {

            HorizontalScrollView footerScroll = new HorizontalScrollView(
                    getApplicationContext());
            footerScroll.setHorizontalScrollBarEnabled(false);
            footerScroll.setLayoutParams(new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            footerView.addView(footerScroll);

            LinearLayout footer = new LinearLayout(getApplicationContext());
            footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            footer.setOrientation(LinearLayout.HORIZONTAL);

            footerScroll.addView(footer);

            System.out.println("ICON LIST" + CategoryIconlist);

            // Adds one clickable icon per category, in list order.
            for (int i = 0; i < CategoryIconlist.size(); i++) {
                ImageView icon = new ImageView(getApplicationContext());
                final LinearLayout.LayoutParams iconsParams;
                if (CompatibilityUtil
                        .isTablet(getApplicationContext())
                        || CompatibilityUtil
                        .isTabletLarge(getApplicationContext())) {
                    // Tablets get smaller icons, sized as a percentage of the screen.
                    iconsParams = new LinearLayout.LayoutParams(
                            !isPortrait ? getWidthByPercentage(4.5)
                                    : getHeightByPercentage(4.5),
                            !isPortrait ? getWidthByPercentage(5)
                                    : getHeightByPercentage(5));
                } else {
                    iconsParams = new LinearLayout.LayoutParams(
                            !isPortrait ? getWidthByPercentage(6)
                                    : getHeightByPercentage(5.5),
                            !isPortrait ? getWidthByPercentage(7.5)
                                    : getHeightByPercentage(7.5));
                }

                icon.setLayoutParams(iconsParams);
                // The view id is the index in CategoryIconlist. The click handler passes it back
                // as the category to select, so ids run 0 to size minus 1.
                icon.setId(i);
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isFooterClick = true;
                        categoryItemClick(v.getId());
                        System.out.println("footer id---->" + v.getId());
                    }
                });
                imageLoaderNew.DisplayImage(CategoryIconlist.get(i)
                        .getUrl(), icon, 2, 0);
                footer.addView(icon);
            }

        }
        // Tells the adapter to redraw so the grid picks up the rebuilt footer.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    // Returns the first cached response whose text contains productArticleId anywhere, or null if
    // none does. This is a substring match, so earlier entries win.
    private String getSelectedResponses() {
        for (int i = 0; i < responses.size(); i++) {
            if (responses.get(i).contains(productArticleId)) {
                return responses.get(i);
            }
        }
        return null;
    }

    // When selectedRecentInd is -1 the list is paged. A recent selection is never paged and shows
    // the footer as soon as there are items.
    protected void loadMoreProducts() {
        if (selectedRecentInd == -1) {
            // Requests the next page only if the list has items, this page has not already been
            // requested, and the last page has not been reached.
            if (newMyArticles.size() > 0 && previousPageNo != pageNo && totalPages != pageNo) {
                pagingAPIOnProductList();
            } else if ((totalPages == pageNo) && newMyArticles.size() > 0) {
                addFooterNavigation();
            }
        } else {
            if (newMyArticles.size() > 0) {
                addFooterNavigation();
            }
        }
    }

    // Records the page before the request. Repeated scroll callbacks for the same page are then
    // ignored by loadMoreProducts.
    private void pagingAPIOnProductList() {
        previousPageNo = pageNo;
        // The source is chosen in priority order: promotions, banner, search keyword, product
        // list, then brand search. bannerLinkId and searchKeyword must be non-null here.
        if (isPromo) {
            executeService(Constants.RequestCode.PROMOTIONS_PAGING, setPromotionInput());
            System.out.println("promotions list paging");
        } else if (!bannerLinkId.equals("")) {
            executeService(Constants.RequestCode.BANNER_LIST_PAGING, setBannerInput());
            System.out.println("banner views paging");
        } else if (!searchKeyword.equals("")) {
            new KeyBoardAsyncTask().execute();
            System.out.println("keyboard views paging");
        } else if (selectedBrandID.equals("")) {
            executeService(Constants.RequestCode.PRODUCT_LIST_PAGING, getArticlesInput());
            System.out.println("product views paging");
        } else {
            new SearchAsyncTask().execute();
            System.out.println("search views paging");
        }
    }

    private void showMoreTextDescriptions() {
        addEventView(MainActivity.this, "Products",
                "Product Detail-More Detail", productTitle, null);
        // Raises the line limit so the full description shows, and hides the "show more" control.
        descriptionTitle.setMaxLines(100);
        if (showMore != null) {
            showMore.setVisibility(View.GONE);
        }

        descriptionTitle.setText(Html.fromHtml(productDesc));
        // No feature block is added when webFeature is empty or holds the literal text "null" or
        // "empty".
        if (webFeature.length() <= 0 || webFeature.equals("null")
                || webFeature.equals("empty")) {
            return;
        } else {
            feat = new LinearLayout(getApplicationContext());
            feat.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams featureLayoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The feature list is placed below the description title, so that title needs a valid
            // view id.
            featureLayoutParams.addRule(RelativeLayout.BELOW,
                    descriptionTitle.getId());
            feat.setLayoutParams(featureLayoutParams);
            descriptionLayout.addView(feat);
            TextView txtFeatures = new TextView(getApplicationContext());
            txtFeatures.setTypeface(tfOpensansBold);
            txtFeatures.setTextColor(Color.BLACK);
            txtFeatures.setText("Features:");
            // Screens whose diagonal is strictly between 8 and 9 inches get the smaller text size,
            // 12 instead of 14.
            if (diagonalInches > 8 && diagonalInches < 9) {
                txtFeatures.setTextSize(setTextPixel(txtFeatures, 12));
            } else {
                txtFeatures.setTextSize(setTextPixel(txtFeatures, 14));
            }
            feat.addView(txtFeatures);
            for (String splitFeatures : getFeatures(webFeature)) {
                TextView txtFeatures1 = new TextView(getApplicationContext());
                txtFeatures1.setTypeface(tfOpensans);
                txtFeatures1.setTextColor(Color.BLACK);
                txtFeatures1.setText("-  "
                        + Html.fromHtml(splitFeatures));
                if (diagonalInches > 8 && diagonalInches < 9) {
                    txtFeatures1.setTextSize(setTextPixel(txtFeatures1, 12));
                } else {
                    txtFeatures1.setTextSize(setTextPixel(txtFeatures1, 14));
                }
                feat.addView(txtFeatures1);
            }

        }

    }

    // Switches the screen into product detail mode. The detail container zooms in over 700 ms. Its
    // content is added when the animation starts, and the image pager and counters are added when
    // it ends.
    private void addDetailLayout() {
        showBackArrow();
        filterIcon.setVisibility(View.GONE);
        filterLayout.setVisibility(View.GONE);
        mGridView.setPadding(0, topLayout.getLayoutParams().height, 0, 0);

        // Set before building the views, so a back press during the animation already closes the
        // detail.
        isDetailShow = true;

        detailLayout = new RelativeLayout(getApplicationContext());
        // The container is 98 percent of the screen width and detailHeight plus 100 pixels tall.
        RelativeLayout.LayoutParams detailLayoutParams = new RelativeLayout.LayoutParams(
                (getWidthByPercentage(98)), detailHeight + 100);
        detailLayout.setLayoutParams(detailLayoutParams);
        // Margins are set on the same params object already attached, so they apply at the next
        // layout pass.
        detailLayoutParams.setMargins(0, (
                !isPortrait) ? getHeightByPercentage(1)
                : getWidthByPercentage(1), 0, 0);
        detailLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        detailLayout.setBackgroundResource(R.drawable.transparent_back_dummy);
        detailView.addView(detailLayout);

        Animation zoomIn = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.zoomin);
        zoomIn.setDuration(700);
        zoomIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The detail view is added as the zoom starts, so it is already there while the
                // container animates.
                addDetailView();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LinearLayout horizontalLayout = new LinearLayout(
                        getApplicationContext());
                horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                horizontalLayout
                        .setLayoutParams(new LayoutParams(
                                (!isPortrait) ? getWidthByPercentage(60)
                                        : getWidthByPercentage(60),
                                detailView.getLayoutParams().height - 3));
                secondMainLayout.addView(horizontalLayout);

                // The pager is 60 percent of the width in both orientations and 3 pixels shorter
                // than detailView.
                detailImagePager
                        .setLayoutParams(new LayoutParams(
                                (!isPortrait) ? getWidthByPercentage(60)
                                        : getWidthByPercentage(60),
                                detailView.getLayoutParams().height - 3));

                // Fixed view ids. RelativeLayout rules and lookups can refer to these views by
                // them.
                detailImagePager
                        .setId(27);
                detailImagePager
                        .setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                // Any touch on the pager closes an open radial menu before the
                                // gesture detector sees the event.
                                if (isShownRadial) {
                                    hideRadialMenu();
                                }
                                boolean result = gestureDetector
                                        .onTouchEvent(event);
                                return result;
                            }
                        });
                detailImagePager
                        .setOnScreenSwitchListener(
                                new HorizontalPager.OnScreenSwitchListener() {
                                    @Override
                                    public void onScreenSwitched(
                                            final int screen) {
                                        // Message 4 asks the handler to react to the page switch.
                                        handler.sendEmptyMessage(4);
                                    }
                                });
                horizontalLayout.addView(detailImagePager);

                likeAndView = new LinearLayout(getApplicationContext());
                RelativeLayout.LayoutParams likeAndViewParams = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                likeAndView.setId(110);
                likeAndViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                likeAndViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                likeAndView.setLayoutParams(likeAndViewParams);
                likeAndView.setOrientation(LinearLayout.HORIZONTAL);

                secondMainLayout.addView(likeAndView);

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout view = (LinearLayout) inflater.inflate(
                        R.layout.layout_like_view, likeAndView, false);

                likeAndView.addView(view);
                countLike = (TextView) view
                        .findViewById(R.id.txtLikeCount);
                countView = (TextView) view
                        .findViewById(R.id.txtViewCount);

                countLike.setText("0");
                countLike.setTypeface(tfOpensansBold);
                countView.setText("0");
                countView.setTypeface(tfOpensansBold);
                countView.setTextSize(setTextPixel(countView, 14));
                countLike.setTextSize(setTextPixel(countLike, 14));

                applyDataOnView();
            }
        });
        detailLayout.startAnimation(zoomIn);
    }

    // A value of -1 for both counts means they have not been fetched yet.
    private int countProLike = -1;
    private int countProView = -1;

    // Fills the detail pager with one page per product image, loads like and view counts, and adds
    // the video thumbnail when a video exists.
    public void applyDataOnView() {
        getDetailImages();


        setPagingDots();

        // The counts are requested only while both are unset and the device is online. Otherwise
        // the stored counts are shown.
        if (countProLike == -1 && countProView == -1) {
            if (getconnection().isConnectingToInternet()) {
                executeService(Constants.RequestCode.STOCK_VERFIY,
                        getInputForStockVerify());
            }
        } else {
            setViewAndLikeCount(null);
        }

        for (int k = 0; k < proDetailImages.size(); k++) {
            RelativeLayout imageWithVideo = new RelativeLayout(this);
            RelativeLayout.LayoutParams imageWithVideoParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            imageWithVideo.setLayoutParams(imageWithVideoParams);
            imageWithVideo
                    .setBackgroundResource(R.drawable.detail_bg);
            detailImagePager.addView(imageWithVideo);

            ImageView imageView = new ImageView(this);

            // Each image keeps its aspect ratio at the pager width. Width and height come from the
            // parsed image data as strings, and parseInt throws if either is not a number.
            RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(
                    detailImagePager.getLayoutParams().width,
                    getNewImageheight(
                            Integer.parseInt(proDetailImages.get(k).get(
                                    "width")),
                            Integer.parseInt(proDetailImages.get(k).get(
                                    "height")),
                            Integer.valueOf(detailImagePager.getLayoutParams().width))
            );
            int margin = 10;
            imageViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageViewLayoutParams.setMargins(margin, 5, 0, 20);
            myImageLoader.displayImage(proDetailImages.get(k)
                            .get("url"), imageView, myDisplayImageOptions,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String arg0, View arg1) {

                        }

                        @Override
                        public void onLoadingFailed(String arg0, View arg1,
                                                    FailReason arg2) {
                        }

                        @Override
                        public void onLoadingComplete(String arg0, View arg1,
                                                      Bitmap arg2) {

                        }

                        @Override
                        public void onLoadingCancelled(String arg0, View arg1) {
                        }
                    });
            imageView.setLayoutParams(imageViewLayoutParams);
            imageWithVideo.addView(imageView);
        }

        // The video block is skipped when productVideo is null or the literal "empty".
        if (productVideo != null
                && !productVideo
                .equals("empty")) {
            videoViewLayout.setVisibility(View.VISIBLE);
            ImageView videoView = new ImageView(
                    getApplicationContext());
            // Both sides come from the gray layout width, so the thumbnail tracks that panel. In
            // portrait it is 4 percent narrower and 12 percent shorter than the panel. In
            // landscape it is 10 and 20 percent.
            RelativeLayout.LayoutParams videoViewParams = new RelativeLayout.LayoutParams(
                    grayLayout.getLayoutParams().width
                            - ((isPortrait) ? getWidthByPercentage(4)
                            : getWidthByPercentage(10)),
                    grayLayout.getLayoutParams().width
                            - ((isPortrait) ? getWidthByPercentage(12)
                            : getWidthByPercentage(20)));
            videoView.setLayoutParams(videoViewParams);
            // The first detail image is used as the video thumbnail, so proDetailImages is
            // expected to be non-empty here.
            detailImgLoader.DisplayImage(
                    proDetailImages.get(
                            0).get("url"),
                    videoView, 2, 2);
            videoViewParams
                    .addRule(RelativeLayout.CENTER_IN_PARENT);
            videoViewLayout.addView(videoView);

            ImageView videoImage = new ImageView(this);
            RelativeLayout.LayoutParams videoImageParams = new RelativeLayout.LayoutParams(
                    (!isPortrait) ? getWidthByPercentage(3)
                            : getHeightByPercentage(3),
                    (!isPortrait) ? getWidthByPercentage(3)
                            : getHeightByPercentage(3));
            videoImage.setLayoutParams(videoImageParams);
            videoImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoImage.setImageResource(R.drawable.youtube);
            videoImage.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Offline, only the no-network message is shown. Online, that message is
                    // hidden before the video plays.
                    if (!getconnection().isConnectingToInternet()) {

                        setNonetworkView();
                    } else {
                        if (txtNoNetwork != null) {
                            txtNoNetwork.setVisibility(View.GONE);
                        }

                        playVideo();
                    }
                    // Returning false leaves the touch unconsumed, so it can still reach other
                    // handlers.
                    return false;
                }
            });
            videoViewLayout.addView(videoImage);
        }
    }

    // Rebuilds proDetailImages from the JSON in hmDetail's "images" entry. When hmDetail is null,
    // the previous list is kept.
    private void getDetailImages() {
        System.out.println("hmDetail->>" + hmDetail);
        if (hmDetail != null) {
            proDetailImages = new ArrayList<>();
            // Every entry needs url, width, height and is_default. A parse error stops the loop
            // silently and keeps the images read so far.
            try {
                JSONArray array = new JSONArray(hmDetail.get("images"));
                for (int i = 0; i < array.length(); i++) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    JSONObject jsonObject = array.getJSONObject(i);
                    String url = jsonObject.getString("url");
                    String width = jsonObject.getString("width");
                    String height = jsonObject.getString("height");
                    String is_default = jsonObject.getString("is_default");

                    hashMap.put("url", url);
                    hashMap.put("width", width);
                    hashMap.put("height", height);
                    hashMap.put("is_default", is_default);
                    proDetailImages.add(hashMap);
                }
            } catch (Exception e) {
            }

            System.out.println("prod images-->" + proDetailImages.size());
        }

    }

    private void setWishCount() {
        // A count of 0 or less clears the badge text but leaves its visibility as it was.
        if (prefs.getInt("wishCount", 0) > 0) {
            txtWishCount.setVisibility(View.VISIBLE);
            txtWishCount.setText("" + prefs.getInt("wishCount", 0));
        } else {
            txtWishCount.setText("");
        }
    }

}
