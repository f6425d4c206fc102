package com.lorvimex.obnero;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.util.Constants;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class HomeActivity extends ActivityManager implements View.OnClickListener{

	private ImageView imgMap, imgWish, imgBasket;
	private Transformation mTransformation;
	private LinearLayout topLayout;
	private PullToRefreshScrollView svBrandsContainer, catScrollView;

	private ImageView imgBlur;
	private ImageView imgHamburger;
	private RelativeLayout rlBack;
	private ImageView imgBack;

	/**
	 * <p>
	 * To switch ON or OFF the price in the recent views.
	 * </p>
	 */
	private boolean isShowPrice;

	private LinearLayout llMainContent,llRecentHistories;

	private RelativeLayout rlHamburg;

	private ImageView imgRecentHistories;

	private int selectedRecentInd;
	protected String selectedArticle;
	private LinearLayout llSideMenu;
	

	/**
	 * Wires every click, touch and pull-to-refresh handler. All views used here must be assigned
	 * before this is called.
	 */
	private void setEventListeners() {

		// Returning true consumes every touch on topLayout, so touches do not pass through to
		// views beneath it.
		topLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		imgMap.setOnClickListener(this);
		imgWish.setOnClickListener(this);
		
		imgBasket.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// With a basket count of "0", only an information dialog appears.
						// Otherwise the buy request is sent only after the user confirms.
						if(getBasketCount().equals("0"))
						{
							AlertDialog.Builder ad = new AlertDialog.Builder(HomeActivity.this);
							ad.setTitle("Obnero");
							ad.setMessage("You have no items in your basket");
							ad.setPositiveButton("Ok", null);
							ad.setCancelable(false);
						    ad.show();
						}
						else
						{
							AlertDialog.Builder ad = new AlertDialog.Builder(HomeActivity.this);
							ad.setTitle("Obnero");
							ad.setMessage("Some products might be not available on basket");
							ad.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									executeService(Constants.RequestCode.BUY_FOR_NOW, getInputForBuyForNow());
								}
							});
							ad.setCancelable(false);
						    ad.show();
						}
						
					}
				});
		
		rlBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		rlHamburg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The side menu counts as open whenever its layout width is above zero. The same
				// test is used for imgHamburger below.
				if (llSideMenu.getLayoutParams().width > 0)
					hideSideMenu();
				else
					showSideMenu();

			}
		});

		imgHamburger.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (llSideMenu.getLayoutParams().width > 0)
					hideSideMenu();
				else
					showSideMenu();
			}
		});

		svBrandsContainer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// The brand refresh starts only with a connection. The category refresh below
				// always starts.
				if(getconnection().isConnectingToInternet())
					new BrandAsyncTask().execute();
			}
		});

		catScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				new RefreshCatAsyncTask(catScrollView).execute();
			}
		});

		imgRecentHistories.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRecentHistories();
			}
		});

		// Any touch on the blur closes the panel and is consumed.
		imgBlur.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				llRecentHistories.setVisibility(View.GONE);
				imgBlur.setVisibility(View.GONE);
				return true;
			}
		});

	}

    private int pricePad,disArticleImage;
    private int catArticleWidth;
	/**Toggles the recently viewed articles panel over a blurred copy of the main content,
	 * filling it with one tile per recent article
	 */
	protected void showRecentHistories()
    {
        Spanned currencySymbol;
        int priceSize = 9,titleSize = 12;
        // Country code 1 shows the euro sign. Every other value, including a missing key (which
        // defaults to 2), shows the pound sign.
        if(prefs.getInt("country_code", 2)==1)
              currencySymbol = Html.fromHtml("&#8364;");
        else		
              currencySymbol = Html.fromHtml("&pound");

        // Acts as a toggle. A visible panel is hidden together with the blur and nothing is
        // rebuilt. A gone panel is shown and rebuilt from the stored recent views. Any other
        // visibility leaves everything unchanged.
        if (llRecentHistories.getVisibility() == View.VISIBLE){
            llRecentHistories.setVisibility(View.GONE);
            imgBlur.setVisibility(View.GONE);
            return;
        } 
        else if (llRecentHistories.getVisibility() == View.GONE) 
        {
        	llRecentHistories.setVisibility(View.VISIBLE);
        	imgBlur.setVisibility(View.VISIBLE);
        }
        else
            return;

        // The blur is drawn from a snapshot of the main content, taken after the panel is made
        // visible.
        View view = findViewById(R.id.llMainContent);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap viewBitmap = view.getDrawingCache();

        RenderScript rs = RenderScript.create(getApplicationContext());

        final Allocation input = Allocation.createFromBitmap(rs, viewBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        final Allocation output = Allocation.createTyped(rs, input.getType());
        // The blur runs only on API 17 and above. Below that, imgBlur is made visible without a
        // new bitmap being set.
        if(Build.VERSION.SDK_INT>=17){
            final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // ScriptIntrinsicBlur accepts radii up to 25, so 20 is a strong blur within range.
            script.setRadius(20);
            script.setInput(input);
            script.forEach(output);

            // The blurred pixels are written back into the drawing-cache bitmap itself, so that
            // same bitmap object is what imgBlur displays.
            output.copyTo(viewBitmap);
            imgBlur.setImageBitmap(viewBitmap);
        }

        llRecentHistories.removeAllViews();

        int pad;
        // Horizontal padding is 1 percent of width in portrait, or of height in landscape.
        if(isPortrait)
            pad = getWidthByPercentage(1);
        else
            pad = getHeightByPercentage(1);

        llRecentHistories.setPadding(pad, 0, pad, 0);

        //You have looked at text
        TextView txtHistoryTitle = new TextView(getApplicationContext());
        txtHistoryTitle.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        txtHistoryTitle.setGravity(Gravity.CENTER);
        txtHistoryTitle.setText("You have looked at:");
        txtHistoryTitle.setTextColor(Color.parseColor("#a9a9a9"));
        txtHistoryTitle.setTypeface(tfOpensans);
        txtHistoryTitle.setPadding(pricePad, pricePad, pricePad, pricePad);
        txtHistoryTitle.setTextSize(setTextPixel(txtHistoryTitle, 17));
        txtHistoryTitle.setMaxLines(2);
        llRecentHistories.addView(txtHistoryTitle);

        llRecentHistories.setGravity(Gravity.CENTER_HORIZONTAL);
        int discArticleWidth;
        // On a phone a tile is getWidthByPercentage(42) wide. Elsewhere it is 22 percent of width
        // in portrait, or of height in landscape.
        if(isPhoneBuild)
            discArticleWidth = getWidthByPercentage(42);
        else
            if(isPortrait)
                discArticleWidth = getWidthByPercentage(22);
            else
                discArticleWidth = getHeightByPercentage(22);
        // Tile height as a percentage of height: 40 for a portrait phone, 22 for a portrait
        // tablet, 38 in landscape.
        int discArticleHeight = getHeightByPercentage(isPortrait ? (isPhoneBuild?40:22):38);
        // One params object is shared by every tile, so all tiles get the same size, a 5px top
        // margin and centred gravity.
        LinearLayout.LayoutParams llHistoryArticleParams = new LinearLayout.LayoutParams(discArticleWidth, discArticleHeight);
        llHistoryArticleParams.topMargin = 5;
        llHistoryArticleParams.gravity = Gravity.CENTER;
        // Entries rejected by removeImproperDetail are purged before the list is read, so each
        // tile is built only from what remains.
        RecentViewOperations.sharedInstance(getApplicationContext()).removeImproperDetail();
        final ArrayList<HashMap<String, String>> recentArictles = RecentViewOperations.sharedInstance(getApplicationContext()).getRecentViews();
        System.out.println("RECNT LIST--"+recentArictles);
        for(int i = 0; i < recentArictles.size(); i++) 
        {
            LinearLayout llArticle = new LinearLayout(getApplicationContext());
            llArticle.setGravity(Gravity.CENTER_HORIZONTAL);
            llArticle.setLayoutParams(new ViewGroup.LayoutParams(catArticleWidth, disArticleImage));
            llArticle.setPadding(0, 5, 0, 5);
            llArticle.setBackgroundResource(R.drawable.bg_purewhite_gray_border);
            llArticle.setOrientation(LinearLayout.VERTICAL);
            llArticle.setLayoutParams(llHistoryArticleParams);
            llRecentHistories.addView(llArticle);
            // The tile id is the index into recentArictles. The click handler relies on it, so ids
            // must stay equal to loop positions.
            llArticle.setId(i);

            llArticle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// Next-page parameters are cleared before the new article is chosen and the
                	// list page opens.
                	clearNextPageparams();
                    selectedRecentInd = v.getId();
                    // The list captured here was read when the panel opened, so index and article
                    // always refer to the same snapshot.
                    selectedArticle = recentArictles.get(selectedRecentInd).get("article_id");
                    goToListPage();
                    llRecentHistories.setVisibility(View.GONE);
                    imgBlur.setVisibility(View.GONE);
                }
            });

            ImageView img = new ImageView(getApplicationContext());
            // The image is made 15 narrower than catArticleWidth in portrait and 20 narrower in
            // landscape.
            img.setLayoutParams(new ViewGroup.LayoutParams(catArticleWidth - (isPortrait ? 15 : 20), disArticleImage));

            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Picasso.with(getApplicationContext())
                    .load(recentArictles.get(i).get("image_url"))
                    .placeholder(R.drawable.place_holder)
                    .transform(mTransformation).into(img);
            llArticle.addView(img);

            LinearLayout llTitleAndPrice = new LinearLayout(getApplicationContext());
            llTitleAndPrice.setOrientation(LinearLayout.VERTICAL);
            llTitleAndPrice.setGravity(Gravity.BOTTOM);
            android.widget.LinearLayout.LayoutParams llImgeParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            llTitleAndPrice.setLayoutParams(llImgeParams);
            llArticle.addView(llTitleAndPrice);

            TextView txtTitle = new TextView(getApplicationContext());
            txtTitle.setText(recentArictles.get(i).get("title"));
            txtTitle.setTextColor(Color.BLACK);
            txtTitle.setTypeface(tfOpensans);
            txtTitle.setPadding(pricePad, pricePad, 0, 0);
            txtTitle.setTextSize(setTextPixel(txtTitle,titleSize));
            txtTitle.setMaxLines(2);
            txtTitle.setEllipsize(TextUtils.TruncateAt.END);
            llTitleAndPrice.addView(txtTitle);
            if(isShowPrice)
            {
	            LinearLayout llPrice = new LinearLayout(getApplicationContext());
	            llPrice.setOrientation(LinearLayout.HORIZONTAL);
	            llTitleAndPrice.addView(llPrice);

	            String[] nowPrice;
	            String[] wasPrice;
	            if(prefs.getInt("country_code", 2)==1)
	            {
	            	// Prices are split on the decimal point. For example, "12.99" gives ["12",
	            	// "99"]: the first part is shown after the currency symbol and the last part
	            	// after a dot.
	            	nowPrice = recentArictles.get(i).get("price_euro").split("\\.");
	            	wasPrice = recentArictles.get(i).get("was_price_euro").split("\\.");
	            }
	            else
	            {
	            	nowPrice = recentArictles.get(i).get("price_sterling").split("\\.");
	            	wasPrice = recentArictles.get(i).get("was_price_sterling").split("\\.");
	            }
	           
	            // A single price is shown when the was-price whole part is "0" or both prices
	            // split identically. Otherwise it shows "Was" plus the old price, then "Now" plus
	            // the new price in red.
	            if (wasPrice[0].equals("0") || Arrays.equals(nowPrice,wasPrice)) 
	            {
	                TextView txtPrice = new TextView(getApplicationContext());
	                txtPrice.setText(currencySymbol + nowPrice[0]);
	                txtPrice.setTextColor(Color.BLACK);
	                txtPrice.setTypeface(tfOpensansSemiBold);
	                txtPrice.setPadding(pricePad, 0, 0, 0);
	                txtPrice.setTextSize(setTextPixel(txtPrice,isPhoneBuild?titleSize:priceSize));
	                llPrice.addView(txtPrice);

	                TextView txtPrice1 = new TextView(getApplicationContext());
	                txtPrice1.setText("." + nowPrice[nowPrice.length-1]);
	                txtPrice1.setTextColor(Color.BLACK);
	                txtPrice1.setTypeface(tfOpensans);
	                // The decimal part is drawn 3 units smaller than the whole part. For example,
	                // a tablet uses 9 for the whole part and 6 for the decimals.
	                txtPrice1.setTextSize(setTextPixel(txtPrice1,(isPhoneBuild?titleSize:priceSize) - 3));
	                llPrice.addView(txtPrice1);
	            } 
	            else {

	                TextView txtWas = new TextView(getApplicationContext());
	                txtWas.setText("Was ");
	                txtWas.setTextColor(Color.BLACK);
	                txtWas.setTypeface(tfOpensans);
	                txtWas.setPadding(pricePad, 0, 0, 0);
	                txtWas.setTextSize(setTextPixel(txtWas,isPhoneBuild?titleSize:priceSize));
	                llPrice.addView(txtWas);

	                TextView txtWasPrice = new TextView(getApplicationContext());
	                txtWasPrice.setText(currencySymbol + wasPrice[0]);
	                txtWasPrice.setTextColor(Color.BLACK);
	                txtWasPrice.setTypeface(tfOpensansSemiBold);
	                txtWasPrice.setPadding(pricePad, 0, 0, 0);
	                txtWasPrice.setTextSize(setTextPixel(txtWasPrice,isPhoneBuild?titleSize:priceSize));
	                llPrice.addView(txtWasPrice);

	                TextView txtWasDecimal = new TextView(getApplicationContext());
	                txtWasDecimal.setText("." + wasPrice[wasPrice.length-1]);
	                txtWasDecimal.setTextColor(Color.BLACK);
	                txtWasDecimal.setTypeface(tfOpensans);
	                txtWasDecimal.setTextSize(setTextPixel(txtWasDecimal,(isPhoneBuild?titleSize:priceSize) - 3));
	                llPrice.addView(txtWasDecimal);

	                TextView txtNow = new TextView(getApplicationContext());
	                txtNow.setText("Now ");
	                txtNow.setTextColor(Color.RED);
	                txtNow.setTypeface(tfOpensans);
	                txtNow.setPadding(pricePad, 0, 0, 0);
	                txtNow.setTextSize(setTextPixel(txtNow,isPhoneBuild?titleSize:priceSize));
	                llPrice.addView(txtNow);

	                TextView txtPrice = new TextView(getApplicationContext());
	                txtPrice.setText(currencySymbol + nowPrice[0]);
	                txtPrice.setTextColor(Color.RED);
	                txtPrice.setTypeface(tfOpensansSemiBold);
	                txtPrice.setPadding(pricePad, 0, 0, 0);
	                txtPrice.setTextSize(setTextPixel(txtPrice,isPhoneBuild?titleSize:priceSize));
	                llPrice.addView(txtPrice);

	                TextView txtPriceDecimal = new TextView(getApplicationContext());
	                txtPriceDecimal.setText("." + nowPrice[nowPrice.length-1]);
	                txtPriceDecimal.setTextColor(Color.RED);
	                txtPriceDecimal.setTypeface(tfOpensans);
	                txtPriceDecimal.setTextSize(setTextPixel(txtPriceDecimal,(isPhoneBuild?titleSize:priceSize) - 3));
	                llPrice.addView(txtPriceDecimal);
	            }
            }
        }
    }


   
	
	/**
	 * Setting the side-menu width to 0 means the hamburger handlers will treat the menu as closed.
	 */
	private void showBackArrow(){
		rlBack.setVisibility(View.VISIBLE);
		llSideMenu.getLayoutParams().width = 0;
		rlHamburg.setVisibility(View.GONE);
	}

}
