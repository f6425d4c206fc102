/*
 * Shows a single gift-finder tour image taken from the first entry of a stored JSON preference,
 * with a progress bar in place of the content while the image loads. initWidget parses the JSON,
 * and then loadBasedOnOrientation picks the phone, tablet-portrait or tablet-landscape URL. It
 * loads that URL with a listener that switches between the content and the progress bar. Tapping
 * the image or the Got It button exits through onBackPressed, which opens the gift finder itself
 * on the first launch.
 */
package com.lorvimex.obnero;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.obnero.reusable.StorePreference;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppTourGiftFinderActivity extends ActivityManager
{
    ImageView myAppTourIMG;
    Button myGotItBTN;
    StorePreference myPreference;
    
    /**
     * These start empty and take the first entry's URLs by concatenation; they remain empty if the
     * JSON cannot be read.
     */
    String myDecisionMobileUrL = "";
    String myDecisionTabPortUrl = "";
    String myDecisionTABLANDUrl = "";
    /**
     * isContentLayoutVisible always shows exactly one of this progress bar and the content layout.
     */
    ProgressBar myProgressBar;
    RelativeLayout myContentLayoutREL;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_tour_gift_finder);
        initWidget(savedInstanceState);
    }
    
    private void initWidget(Bundle savedInstanceState)
    {
        myAppTourIMG = (ImageView) findViewById(R.id.IMG_App_Tour_Gift_finder);
        myGotItBTN = (Button) findViewById(R.id.BTN_ok_got_it);
        myContentLayoutREL = (RelativeLayout) findViewById(R.id.REL_App_Tour_gift_finder);
        myProgressBar = (ProgressBar) findViewById(R.id.PRGBR_GFT_APPTR_loading);
        myPreference = new StorePreference(this);
        
        addScreenView(this, "Gift Tour Screen");
        
        myGotItBTN.setTypeface(tfOpensansSemiBold);
        
        // Expected shape: an object whose "data" holds an array of objects with mobile_portrait,
        // tab_portrait and tab_landscape keys.
        String aData = myPreference.getAppTourGiftFinder();
        try
        {
            JSONObject aJsonObject = new JSONObject(aData);
            JSONArray aJsonArray = new JSONArray(aJsonObject.getString("data"));
            // Entries after the first are read into aDataUrlObject but nothing is taken from them.
            for (int aIndex = 0; aIndex < aJsonArray.length(); aIndex++)
            {
                JSONObject aDataUrlObject = aJsonArray.getJSONObject(aIndex);
                if (aIndex == 0)
                {
                    // Only the first entry is used
                    myDecisionMobileUrL = myDecisionMobileUrL + aDataUrlObject.getString("mobile_portrait");
                    myDecisionTabPortUrl = myDecisionTabPortUrl + aDataUrlObject.getString("tab_portrait");
                    myDecisionTABLANDUrl = myDecisionTABLANDUrl + aDataUrlObject.getString("tab_landscape");
                }
            }
        }
        catch (Exception e)
        {
            // A parse failure is only logged; the load below still runs with whatever URLs were
            // set.
            e.printStackTrace();
        }
        // Runs after parsing so that the chosen URL is already filled in.
        loadBasedOnOrientation();
        
        // Tapping the image or the button leaves through onBackPressed, so the first-launch
        // redirect still applies.
        View.OnClickListener aLeave = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        };
        myAppTourIMG.setOnClickListener(aLeave);
        myGotItBTN.setOnClickListener(aLeave);
        
    }
    
    /**
     * false shows the progress bar and hides the content while loading; true reverses this.
     */
    private void isContentLayoutVisible(boolean aStatus){
        if(aStatus){
            myContentLayoutREL.setVisibility(View.VISIBLE);
            myProgressBar.setVisibility(View.GONE);
        }else{
            myContentLayoutREL.setVisibility(View.GONE);
            myProgressBar.setVisibility(View.VISIBLE);
        }
    }
    
    
    /**
     * Chooses the URL with the inherited isPhoneBuild1 and isPortrait flags. Each branch uses the
     * same listener logic: starting a load hides the content behind the progress bar, and failure,
     * completion or cancellation all bring the content back. Any end to the load therefore leaves
     * the content showing.
     */
    private void loadBasedOnOrientation()
    {
        if (isPhoneBuild1)
        {
            universalImageLoader.displayImage(myDecisionMobileUrL, myAppTourIMG, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    isContentLayoutVisible(false);
                }
    
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    isContentLayoutVisible(true);
                }
    
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    isContentLayoutVisible(true);
                }
    
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    isContentLayoutVisible(true);
                }
            });
        }
        else
        {
            if (isPortrait)
            {
                universalImageLoader.displayImage(myDecisionTabPortUrl, myAppTourIMG, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        isContentLayoutVisible(false);
                    }
    
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        isContentLayoutVisible(true);
                    }
    
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        isContentLayoutVisible(true);
                    }
    
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        isContentLayoutVisible(true);
                    }
                });
            }
            else
            {
                universalImageLoader.displayImage(myDecisionTABLANDUrl, myAppTourIMG, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        isContentLayoutVisible(false);
                    }
    
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        isContentLayoutVisible(true);
                    }
    
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        isContentLayoutVisible(true);
                    }
    
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        isContentLayoutVisible(true);
                    }
                });
            }
            
        }
    }
    
    @Override
    public void onBackPressed()
    {
        // The flag is cleared before navigating, so only the first exit opens GiftFinderActivity.
        // Later exits just finish while the flag stays false.
        if(myPreference.getAppTourGiftFinderFirstLaunch())
        {
            myPreference.putAppTourGiftFinderFirstLaunch(false);
            navigateTo(this, GiftFinderActivity.class);
            finish();
        }else{
            finish();
        }
    }
    
    
}
