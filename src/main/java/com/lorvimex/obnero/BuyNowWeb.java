/*
 * Opens a basket page in a WebView by POSTing a basket session key that is passed in the launching
 * intent. The whole screen is built in code. A vertical LinearLayout becomes the content view,
 * insideTopLayout adds a back bar sized for phone or tablet, and the WebView fills the space below
 * it. The WebView's history is saved and restored along with the activity state.
 */
package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnero.obnero.common.ImageLoaderBrandSearch;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.model.HomeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class BuyNowWeb extends ActivityManager{

	int wishCount;
	RelativeLayout topLayout;
	 List<HomeData> CategoryIconlist;
	 SharedPreferences count;
	 
	 ImageLoaderBrandSearch imageLoaderBrandSearch;
	 List<BrandData> brandurl;
	 private LinearLayout container;

		// Textviews
		private TextView txtTermsConditions;
		
		
    WebView web;String htmlContent;
    /**
     * Read from the launching intent's extras: basketUrl is the POST target and basketSessionKey
     * is the form value.
     */
    protected String basketSessionKey;
    protected String basketUrl;
    
    protected String myValidateBasketURL = "";

    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        container = new LinearLayout(getApplicationContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
        setContentView(container);
        container.setBackgroundColor(Color.rgb(0, 129, 182));
        // setContentView must run first. insideTopLayout looks up the back image through the
        // activity, and that lookup only finds views inside the attached content view.
        insideTopLayout();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            basketSessionKey = bundle.getString("basketSessionKey");
            basketUrl = bundle.getString("basketUrl");
            myValidateBasketURL = bundle.getString("basketUrl");
            htmlContent = bundle.getString("htmlContent");
        }


        web = new WebView(this);
        // History and cache, including disk files, are cleared before loading, so no earlier page
        // is kept.
        web.clearHistory();
        web.clearCache(true);
        web.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        web.setPadding(getWidthByPercentage(1.0), 0,
                getWidthByPercentage(1.0), 0);

        // Permits every operation on the current thread under StrictMode, and this holds beyond
        // this screen for as long as the policy stays set.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient());
        // Form-encoded body: the key is URI-encoded and sent as UTF-8 bytes. Example: a key "a b"
        // is sent as SessionKey=a%20b.
        String postData = "SessionKey="+Uri.encode(basketSessionKey);
        web.postUrl(basketUrl, EncodingUtils.getBytes(postData, "utf-8"));
          
         // Added after the top bar, so it sits below the bar in the vertical container.
         container.addView(web);

    }
    

	private void insideTopLayout() {
		topLayout = new RelativeLayout(this);
        // Bar height as a percentage of screen height: 12 on phones, 6 on tablets in portrait, and
        // 10 on tablets in landscape.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, getHeightByPercentage(isPhoneBuild ? 12
                                : isPortrait ? 6 : 10));
        topLayout.setId(20);

        container.addView(topLayout, params);

        LayoutInflater inflaterTop = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View TopView = inflaterTop.inflate(R.layout.layout_top_back, topLayout, false);
        topLayout.addView(TopView);

        // Looked up through the activity. This works because topLayout is already inside the
        // content view.
        View topImageBack = findViewById(R.id.reg_top_imgBack);

        topImageBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The back arrow calls finish directly instead of going through onBackPressed.
                finish();
            }
        });
            
         txtTermsConditions = (TextView) TopView.findViewById(R.id.TXT_Top_topic);
        txtTermsConditions.setText("Back");
        txtTermsConditions.setGravity(Gravity.CENTER);

        // Text size is 16 on phones, 14 on tablets under 8.5 inches diagonal and 18 on larger
        // tablets, converted by setTextPixel.
        txtTermsConditions.setTextSize(setTextPixel(this.txtTermsConditions, isPhoneBuild ? 16 : (diagonalInches < 8.5) ?  14 : 18 ));
        txtTermsConditions.setTypeface(tfOpensans);
        txtTermsConditions.setTextColor(Color.WHITE);

    	
	}


    protected void onRestoreInstanceState(Bundle savedInstanceState) {
         super.onRestoreInstanceState(savedInstanceState);

         // Runs after onCreate has built the WebView and sent the POST, and applies the saved
         // WebView state to it.
         web.restoreState(savedInstanceState);
    }
    protected void onSaveInstanceState(Bundle outState) {
         super.onSaveInstanceState(outState);

         // Saves the WebView's back/forward list together with the activity state.
         web.saveState(outState);        
    }
	    
    
		RelativeLayout.LayoutParams expandLayoutParams;
		boolean isShownRadial;
		int tempWidth, difference, heightGape, widthGape;
		boolean isNeedReset = false;
		boolean isDoubleTap = false;

		int[] ab = new int[2];

		int currentDetailViewBottomPoint, limitedTopPosition, oldFocus;
		View moveView;
		 
		ArrayList<HashMap<String, String>> videoList = new ArrayList<HashMap<String, String>>();
		boolean is_video = false;

		boolean isVisitedOnBack = false;
		boolean isShowCategory = false;
		int selectCategoryVal = -1;

}
