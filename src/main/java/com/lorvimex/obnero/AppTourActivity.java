/*
 * Shows an app tour that is read from a stored JSON preference. It starts on a decision screen
 * with Yes and No buttons, and Yes opens a swipeable ViewPager of tour images. initWidget parses
 * the JSON: the first "data" entry fills the decision-image URLs, and each later entry adds one
 * page URL to each of three device lists. loadBasedOnOrientation then picks the phone,
 * tablet-portrait or tablet-landscape set for both the decision image and the pager adapter. Skip,
 * No and Got It all exit through onBackPressed, which sends a first-launch user to the home screen
 * once.
 */
package com.lorvimex.obnero;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.obnero.reusable.StorePreference;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppTourActivity extends ActivityManager
{
    
    /** Images for App Tour link */
    ArrayList<String> myImgURL ;
    /**
     * One URL per tour page, in the same order as myImgURL, used on tablets in portrait.
     */
    ArrayList<String> myTABPortImgURL ;
    /**
     * One URL per tour page, in the same order as myImgURL, used on tablets in landscape.
     */
    ArrayList<String> myTabLandImgsURL ;
    PagerAdapter adapter;
    StorePreference myPreference;
    String[] flag;
    /**
     * These start empty and take the first JSON entry by concatenation, so they stay empty if
     * parsing fails before that entry is read.
     */
    String myDecisionMobileUrL = "";
    String myDecisionTabPortUrl = "";
    String myDecisionTABLANDUrl = "";
    
    /**
     * ViewPager for application demo/tour imgs
     */
    ViewPager viewPager;
    /**
     * Skip and Got It take turns: isSkipButtonVisible always shows exactly one of them.
     */
    Button myGotItBTN,mySkitBTN, myYesBTN, myNoBTN;
    /**
     * isViewPagerLayoutVisible always shows exactly one of these two layouts, either the pager or
     * the decision screen.
     */
    RelativeLayout myViewPagerRel,myDecissionRel;
    ImageView myAppTourDecissionIMG;
    
    
    /**
     * Current_Selected_position
     */
    int myPageNo = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_tour);
        initWidget(savedInstanceState);
    }
    
    /**
     * Finds the views, parses the tour JSON, sets the listeners, and then builds the image set.
     * Parsing must finish before loadBasedOnOrientation runs, because the adapter holds whichever
     * list it is given and counts its pages from it.
     */
    private void initWidget(Bundle savedInstanceState)
    {
        mySkitBTN = (Button) findViewById(R.id.BTN_skip);
        myGotItBTN = (Button) findViewById(R.id.BTN_ok_got_it);
        myYesBTN = (Button) findViewById(R.id.BTN_app_tour_yes);
        myNoBTN = (Button) findViewById(R.id.BTN_app_tour_no);
	    myAppTourDecissionIMG = (ImageView) findViewById(R.id.IMG_DESICISON_apptour);
        myViewPagerRel = (RelativeLayout) findViewById(R.id.REL_APTR_Vwpgr);
        myDecissionRel = (RelativeLayout) findViewById(R.id.REL_APTR_decission);
        viewPager = (ViewPager) findViewById(R.id.pager);
        myImgURL = new ArrayList<String>();
        myTABPortImgURL = new ArrayList<String>();
        myTabLandImgsURL = new ArrayList<String>();
        myPreference = new StorePreference(this);
        
        addScreenView(this, "App Tour Screen");
        
        mySkitBTN.setTypeface(tfOpensans);
        myGotItBTN.setTypeface(tfOpensans);
        myYesBTN.setTypeface(tfOpensans);
        myNoBTN.setTypeface(tfOpensans);
        
        // Expected shape: an object whose "data" holds an array of objects, each with
        // mobile_portrait, tab_portrait and tab_landscape keys. Example: four entries give one
        // decision image and three pager pages, at positions 0 to 2.
        String aData = myPreference.getAppTour();
        try
        {
            JSONObject aJsonObject = new JSONObject(aData);
            // The value is read with getString and parsed again. JSONObject.getString returns the
            // text of an array value as well, so this works whether "data" is stored as a string
            // or as an array.
            JSONArray aJsonArray = new JSONArray(aJsonObject.getString("data"));
            for (int aIndex = 0; aIndex < aJsonArray.length(); aIndex++)
            {
                JSONObject aDataUrlObject = aJsonArray.getJSONObject(aIndex);
                if(aIndex == 0){
                    // The first entry holds the decision screen images
                    myDecisionMobileUrL = myDecisionMobileUrL + aDataUrlObject.getString("mobile_portrait");
                    myDecisionTabPortUrl = myDecisionTabPortUrl + aDataUrlObject.getString("tab_portrait");
                    myDecisionTABLANDUrl = myDecisionTABLANDUrl + aDataUrlObject.getString("tab_landscape");
                }else{
                    myImgURL.add(aDataUrlObject.getString("mobile_portrait"));
                    myTABPortImgURL.add(aDataUrlObject.getString("tab_portrait"));
                    myTabLandImgsURL.add(aDataUrlObject.getString("tab_landscape"));
                }
            }
        }
        catch (Exception e)
        {
            // A parse failure is only logged. The lists keep whatever was added before the
            // failure, and the screen still builds, possibly with empty lists.
            e.printStackTrace();
        }
        
        mySkitBTN.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The event label carries the page the user left from, as tracked by
                // onPageSelected.
                addEventView(AppTourActivity.this, "Skip Tour", "Selected ",
                            "Skipped Page no=" + myPageNo, null);
                onBackPressed();
            }
        });
        
        myYesBTN.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                addEventView(AppTourActivity.this,  "Yes Like To Visit","Selected",  null, null);
                // Yes swaps the decision layout for the pager and stays on this screen.
                isViewPagerLayoutVisible(true);
            }
        });
        
        myNoBTN.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                addEventView(AppTourActivity.this,  "No thanks","Selected",  null, null);
                onBackPressed();
            }
        });
        
        myGotItBTN.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                addEventView(AppTourActivity.this, "Ok Got It", "Selected", null, null);
                onBackPressed();
            }
        });
        
        // The adapter is set first. The starting state is then Skip visible and the decision
        // layout shown, and a later onRestoreInstanceState can switch this to the pager.
        loadBasedOnOrientation();
        isSkipButtonVisible(true);
        isViewPagerLayoutVisible(false);
        
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                System.out.println("PAGE SELECTED" + position);
                myPageNo = position;
                // On the last page, Skip is swapped for Got It. Example: with three pages,
                // selecting position 2 shows Got It, and swiping back to 1 brings Skip back. The
                // last index is taken from the size of myImgURL.
                if(myImgURL.size() - 1 == position){
                    isSkipButtonVisible(false);
                }else{
                    isSkipButtonVisible(true);
                }
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2){}
            
            @Override
            public void onPageScrollStateChanged(int arg0){}
        });
        
        
    }
    
    /**
     * Chooses with the inherited isPhoneBuild1 and isPortrait flags: the phone set, otherwise the
     * tablet portrait or landscape set. The same choice governs both the decision image and the
     * pager pages.
     */
    private void loadBasedOnOrientation(){
        if (isPhoneBuild1)
        {
            universalImageLoader.displayImage(myDecisionMobileUrL, myAppTourDecissionIMG);
        }
        else
        {
            if (isPortrait)
            {
                universalImageLoader.displayImage(myDecisionTabPortUrl, myAppTourDecissionIMG);
            }
            else
            {
                universalImageLoader.displayImage(myDecisionTABLANDUrl, myAppTourDecissionIMG);
            }
        }
        
        if (isPhoneBuild1)
        {
            adapter = new ViewPagerAdapter(this, myImgURL);
        }
        else
        {
            if (isPortrait)
            {
                adapter = new ViewPagerAdapter(this, myTABPortImgURL);
            }
            else
            {
                adapter = new ViewPagerAdapter(this, myTabLandImgsURL);
            }
            
        }
        viewPager.setAdapter(adapter);
        
    }
    
    /**
     * true shows Skip and hides Got It; false does the reverse.
     */
    private void isSkipButtonVisible(boolean aStatus){
        if(aStatus){
            mySkitBTN.setVisibility(View.VISIBLE);
            myGotItBTN.setVisibility(View.GONE);
        }else{
            mySkitBTN.setVisibility(View.GONE);
            myGotItBTN.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * true shows the tour pager and hides the decision screen; false does the reverse.
     */
    private void isViewPagerLayoutVisible(boolean aStatus){
        if(aStatus){
            myViewPagerRel.setVisibility(View.VISIBLE);
            myDecissionRel.setVisibility(View.GONE);
        }else{
            myViewPagerRel.setVisibility(View.GONE);
            myDecissionRel.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the raw visibility constant. View.VISIBLE is 0, which is the value
        // onRestoreInstanceState checks for.
        outState.putInt("VIEW_PAGER_LAYOUT_VISIBLE", myViewPagerRel.getVisibility());
        super.onSaveInstanceState(outState);
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // 0 means the pager was visible (View.VISIBLE); GONE or any other value returns to the
        // decision screen. This runs after onCreate, so it overrides the starting decision-screen
        // state set there.
        if(savedInstanceState.getInt("VIEW_PAGER_LAYOUT_VISIBLE")==0){
            isViewPagerLayoutVisible(true);
        }else{
            isViewPagerLayoutVisible(false);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    @Override
    public void onBackPressed()
    {
        // The first-launch flag is cleared before navigating. Only the first exit goes to
        // HomeActivity1, and later exits just close this screen while the flag stays false.
        if(myPreference.getAppTourHomeFirstLaunch())
        {
            myPreference.putAppTourHomeFirstLaunch(false);
            navigateTo(this, HomeActivity1.class);
            finish();
        }
        else
        {
            finish();
        }
    }
    
    /**
     * Builds one page per URL, inflating an item layout that holds an image and a loading spinner.
     */
    public class ViewPagerAdapter extends PagerAdapter
    {
        // Declare Variables
        Context context;
        LayoutInflater inflater;
        /**
         * Built once per adapter. It resets the view before each load, caches on disk, scales
         * exactly to the view, decodes as RGB_565 (2 bytes per pixel) while respecting EXIF
         * orientation, and fades images in over 300 ms.
         */
        private DisplayImageOptions options;
        
        /**
         * The constructor stores the list reference it is given, so the page count follows that
         * list.
         */
        ArrayList<String> myUrlList;
        
        public ViewPagerAdapter(Context context, ArrayList<String> imageUrls)
        {
            this.context = context;
            options = new DisplayImageOptions.Builder()
                        .resetViewBeforeLoading(true)
                        .cacheOnDisk(true) /** caching the image for better use */
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .considerExifParams(true)
                        .displayer(new FadeInBitmapDisplayer(300)) // fading in images
                        .build();
            
            this.myUrlList = imageUrls;
            
        }
        
        @Override
        public int getCount()
        {
            // An empty list gives zero pages and an empty pager.
            return myUrlList.size();
        }
        
        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // The key for each page is the inflated item view itself, so an identity comparison
            // matches a page to its view.
            return view == ((LinearLayout) object);
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, final int position)
        {
            ImageView imgflag;
            final ProgressBar spinner;
            // The inflater is fetched again on each call and stored in the field.
            inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the view is added to the pager explicitly below, and
            // it is also returned as the page key.
            View itemView = inflater.inflate(R.layout.layout_inflate_viewpager_item,
                        container, false);
            
            // Locate the ImageView in the item layout
            imgflag = (ImageView) itemView.findViewById(R.id.IMG_VWPGR_content);
            spinner = (ProgressBar)itemView.findViewById(R.id.loading);
            
            // The spinner covers the image from the start of loading until completion or failure.
            // Only start, completion and failure switch the views here.
            ImageLoader.getInstance().displayImage(myUrlList.get(position), imgflag, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    spinner.setVisibility(View.VISIBLE);
                    imgflag.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    spinner.setVisibility(View.GONE);
                    imgflag.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    spinner.setVisibility(View.GONE);
                    imgflag.setVisibility(View.VISIBLE);
                }
            });
            
            // Add the item view to the ViewPager
            ((ViewPager) container).addView(itemView);
            // Returned as the key object that the pager later passes to isViewFromObject and
            // destroyItem.
            return itemView;
        }
        
        /**
         * Removes the page view that instantiateItem added once the pager drops that page from its
         * offscreen range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            ((ViewPager) container).removeView((LinearLayout) object);
        }
        
    }
    
}
