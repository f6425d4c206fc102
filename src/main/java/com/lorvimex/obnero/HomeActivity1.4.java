package com.lorvimex.obnero;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.util.Constants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This only tells lint that API 17 calls are intended. It adds no runtime version check.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class HomeActivity1 extends ActivityManager implements View.OnClickListener{
	private SharedPreferences.Editor edit;
	private boolean isBasketBack;

	/**
	 * These are three banner positions that start as 0, 1 and 2. They are saved and restored with
	 * the instance state.
	 */
	int myFirstPositionINT = 0;
	int mySecondPositionInt = 1;
	int myThirdPositionINT = 2;
	
	boolean isAnimMove = true;
	boolean isSlider = false;
	
	ImageView myBlurImg;
	ListView myMainListView;
    View m_view;
    EditText mySearchEDT;
    boolean isGiftFinder = false;
    
    private Handler myHandler = new Handler();
    
    
    CategoryAdapter myCategoryAdapter;
    HomeAdapter myHomeAdapter;
    HomeTabAdapter myHomeTabAdapter;
    public Runnable myRunnable;

    ArrayList<HashMap<String, String>> myCategoryDataList;
    private PullToRefreshListView myCategoryList;
    HashMap<String, String> myDiscountMap;
    String myCountryCode = "";
    
    @Override
    public void onBackPressed() {
		
    	// super is not called, so the activity is left only through this dialog.
    	alertCustomTwoButton("Obnero", "Do you want to exit from Obnero app?", R.drawable.alert_exclamation, true, "OK", "Cancel",3);
		
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }   
   
    ArrayList<HashMap<String, String>> myBannerList;
	ArrayList<HashMap<String, String>> localArticles;
    ArrayList<String> myUrlImagesList,myBannerNameList;
  
    
    public void  setImageFromLib(String aImgUrl, ImageView aImageView, DisplayImageOptions aOptions, HashMap<String, Bitmap> aMapBitMap)
    {
    	
    	try {
    		
    		
    		// Picasso loads the image asynchronously, so only exceptions thrown while the request
    		// is built are caught here. aOptions and aMapBitMap are not used.
    		Picasso.with(this).load(aImgUrl).into(aImageView);
    		
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	
    }

	public void setArrowText(TextView styleTextView,String formatText)
    {
    	String aArListFront = formatText;
    
    	SpannableStringBuilder aSpanText = new SpannableStringBuilder(aArListFront);

    	// formatText must contain the » character. If it is missing, indexOf returns -1 and
    	// setSpan throws. The span enlarges everything from the arrow to the end by a factor of
    	// 1.2.
    	int aArrowIndex = aArListFront.indexOf("\u00bb");
    	aSpanText.setSpan(new RelativeSizeSpan(1.2f), aArrowIndex, aArListFront.length(),
    	Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    	
    	styleTextView.setText(aSpanText);
    }
    
    public void setArrowTextTab(TextView styleTextView,String formatText)
    {
    	String aArListFront = formatText;
    	
    	SpannableStringBuilder aSpanText = new SpannableStringBuilder(aArListFront);
    	
    	// The same precondition as setArrowText applies: without a », indexOf returns -1 and
    	// setSpan throws.
    	int aArrowIndex = aArListFront.indexOf("\u00bb");
    	aSpanText.setSpan(new RelativeSizeSpan(1.2f), aArrowIndex, aArListFront.length(),
    			Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    	
    	styleTextView.setText(aSpanText);
    }
    
    public void getGiftFinderArtclesResponseFromServer(JSONObject aJsonObject)
   	 {
   		ArrayList<String> aListData= new ArrayList<String>();
   			System.out.println("--RCNTT jData-"+aJsonObject.toString());
   		
   			// Every key is read before the insert, so a missing field throws before any row is
   			// written. The exception is caught, and the recent-view ids are still read afterwards.
   			try {
				HashMap<String, String> aMap = new HashMap<String, String>();
				
				aMap.put("article_id", aJsonObject.getString("article_id"));
				aMap.put("title", aJsonObject.getString("title"));
				aMap.put("price_euro", aJsonObject.getString("price_euro"));
				aMap.put("was_price_euro", aJsonObject.getString("was_price_euro"));
				aMap.put("price_sterling", aJsonObject.getString("price_sterling"));
				aMap.put("was_price_sterling", aJsonObject.getString("was_price_sterling"));
				
				RecentViewOperations.sharedInstance(getApplicationContext()).insertRecentViews(aJsonObject.getString("article_id"), aJsonObject.getString("image_url"), aJsonObject.getString("image_width"), aJsonObject.getString("image_height"), aJsonObject.getString("title"), aJsonObject.getString("price_euro"), aJsonObject.getString("was_price_euro"), aJsonObject.getString("price_sterling"), aJsonObject.getString("was_price_sterling"));
			} catch (Exception e) {
				e.printStackTrace();
			}
   			ArrayList<String> aListData1 = RecentViewOperations.sharedInstance(this).getRecentViewsArticleID();
   			
   			System.out.println("--RCNTjT-"+aListData1);
   	 }
   	 
    
   public void removeAndAddHeaderView()
   {
	   // Pending posts of myRunnable are cancelled before the header is removed and the banner is
	   // set up again. isAnimMove is reset before setUpBanner runs.
	   if (null!=myHandler)
	   {
		   myHandler.removeCallbacks(myRunnable);
	   }
	myMainListView.removeHeaderView(m_view);
	
	isAnimMove = true;
	
	setUpBanner();
  
  
   }
   
   
   
   @Override
   protected void onSaveInstanceState(Bundle outState) {
  	 
  	 // Each key written here must match the key read in onRestoreInstanceState. The stored values
  	 // must be Serializable, which HashMap and ArrayList are.
  	 outState.putSerializable("CATEGORY_LIST",myCategoryDataList);
  	 outState.putSerializable("DISCOUNT_LIST",myDiscountMap);
  	 outState.putSerializable("BANNER_IMAGE_LIST",myUrlImagesList);
  	 outState.putSerializable("BANNER_WHOLE_LIST",myBannerList);
  	 outState.putSerializable("BANNER_IMAGE_NAME",myBannerNameList);
  	 outState.putInt("FIRST_BANNER_VALUE",myFirstPositionINT);
  	 outState.putInt("SECOND_BANNER_VALUE",mySecondPositionInt);
  	 outState.putInt("THIRD_BANNER_VALUE",myThirdPositionINT);
  	 outState.putBoolean("SLIDER_OPEN", isSlider);
  	 outState.putBoolean("IS_BACK_FROM_BASKET", isBasketBack);
  	 // myBlurImg and mySearchEDT are dereferenced here, so both views must already be assigned
  	 // when state is saved.
  	 outState.putInt("BLUR_IMAGE_VISIBLE",myBlurImg.getVisibility());
  	 outState.putSerializable("ARTICLES_SEARCH", localArticles);
  	 outState.putString("COUNTRY_CODE_LOCAL",myCountryCode);
  	 outState.putString("TOPBAR_EDT",mySearchEDT.getText().toString());
  	 outState.putBoolean("is_GiftFinder_back", isGiftFinder);
   	 
    super.onSaveInstanceState(outState);
   }
   
   @Override
   protected void onRestoreInstanceState(Bundle savedInstanceState) {

  	 // This runs after onStart, so the views created during setup already exist when the restored
  	 // lists are bound to them.
  	 myCategoryDataList=  (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("CATEGORY_LIST");
  	 myDiscountMap=(HashMap<String, String>) savedInstanceState.getSerializable("DISCOUNT_LIST");
  	 myUrlImagesList=(ArrayList<String>) savedInstanceState.getSerializable("BANNER_IMAGE_LIST");
  	 myBannerList=(ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("BANNER_WHOLE_LIST");
  	 myBannerNameList=(ArrayList<String>) savedInstanceState.getSerializable("BANNER_IMAGE_NAME");
  	 localArticles = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("ARTICLES_SEARCH");
  	 isSlider = savedInstanceState.getBoolean("SLIDER_OPEN");
  	 isBasketBack =savedInstanceState.getBoolean("IS_BACK_FROM_BASKET");
  	 int aBlurVisibleInt=savedInstanceState.getInt("BLUR_IMAGE_VISIBLE");
  	 mySearchEDT.setText(savedInstanceState.getString("TOPBAR_EDT"));
  	 isGiftFinder = savedInstanceState.getBoolean("is_GiftFinder_back");
  	 
  	 myFirstPositionINT = savedInstanceState.getInt("FIRST_BANNER_VALUE");
  	 mySecondPositionInt = savedInstanceState.getInt("SECOND_BANNER_VALUE");
  	 myThirdPositionINT = savedInstanceState.getInt("THIRD_BANNER_VALUE");
  	 myCountryCode = savedInstanceState.getString("COUNTRY_CODE_LOCAL");
  	 
  	 
  	 
  	 // Adapters are rebuilt only when the restored category list is non-empty. The banner is
  	 // rebuilt only when there are banner images. Phone and tablet builds differ only in which
  	 // home adapter is used.
  	 if(myCategoryDataList.size() > 0)
  	 {
  		 
  		myCategoryAdapter = new CategoryAdapter(this, myCategoryDataList);
  		myCategoryList.setAdapter(myCategoryAdapter);
  		myCategoryAdapter.notifyDataSetChanged();
  		
  		if(isPhoneBuild)
  		{
  		if(myUrlImagesList.size()>0)
      	{
      		setUpBanner();
      	}
  		
  		 myHomeAdapter = new HomeAdapter(this, myCategoryDataList, myDiscountMap);
     	 myMainListView.setAdapter(myHomeAdapter);
  		}
  		else
  		{
  			if(myUrlImagesList.size()>0)
  			{
  				setUpBanner();
  			}
  			
  			 myHomeTabAdapter = new HomeTabAdapter(this, myCategoryDataList, myDiscountMap);
        	 myMainListView.setAdapter(myHomeTabAdapter);
  		}
  		 
  	 }
  	 
  	// Clear a placeholder text left over from an interrupted update
  	if(mySearchEDT.getText().toString().equals("Updating..."))
  	{
  		// The clear is posted, so it runs after this method returns, which is after
  		// super.onRestoreInstanceState has restored the view state. With the 200 ms delay, the
  		// empty text is what remains.
  		myHandlerForFind.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					mySearchEDT.setText("");
				}
			}, 200);
  	}
  	 
    super.onRestoreInstanceState(savedInstanceState);
   }
   
   private void swithToYouTube(String aUrl)
   {
	   Intent aYouTubeIntent = new Intent(HomeActivity1.this, YouTubeActivity.class);
	   // The value is passed unchanged under "videoID".
	   aYouTubeIntent.putExtra("videoID", aUrl);
	   startActivity(aYouTubeIntent);
   }
   


   private Handler myHandlerForFind = new Handler();
   
  
   
   private void blurFromOnRestore()
   {
	   // new Handler() binds to the calling thread's Looper, so this must be called from a thread
	   // that has one, such as the main thread. The blur runs 1000 ms later.
	   new Handler().postDelayed(new Runnable() {
		
		@Override
		public void run() {
			blurView();
			isBlurViewVisible(true);
		}
	}, 1000);
   }
   
   @Override	
   public void processOnOutput(String result,Constants.RequestCode requestCode,String error) {
	   super.processOnOutput(result, requestCode,error);
	   if (Constants.RequestCode.BUY_FOR_NOW.equals(requestCode)) 
	   {
		   System.out.println("BUY NOW RESULT"+result);
		   if(result!=null)
		   {
			   try {
				   JSONObject json = new JSONObject(result);
				   // On this status, the basket URL and session key must be stored before the
				   // follow-up request is sent. The BUY_FOR_NOW_HTML branch forwards both of them
				   // to BuyNowWeb.
				   if(json.getString("status").equalsIgnoreCase("emse00"))
				   {
					   JSONObject data = new JSONObject(json.getString("data"));
					   basketURL =data.getString("basket_url");
					   basketSessionKey =data.getString("SessionKey");
					   
					   executeService(Constants.RequestCode.BUY_FOR_NOW_HTML, getInputForHtmlBuyNow());
				   
				   }
				   else if(json.getString("status").equalsIgnoreCase("emse17"))
				   {
					   // On this status, the stored user id and session key are cleared, and the
					   // user is sent to the login screen.
					   SharedPreferences.Editor edit = prefs.edit();
					   edit.putString("userid", null);
					   edit.putInt("isSync",0);
					   edit.putString("SessionKey", "");
					   edit.putBoolean("basket_user_status", true);
					   sessionKey = "";
					   edit.commit();
					   navigateTo(this, LoginActivity.class);
				   }
				   else
				   {
					   showMessage1("Server seems busy \nPlease try again later.", "Connection error", R.drawable.alert_internet, true, "Ok");
				   }
			   } catch (JSONException e) {
				   e.printStackTrace();
			   }
		   }
		   else
		   {
			   showMessage1("Server seems busy \nPlease try again later.", "Connection error", R.drawable.alert_internet, true, "Ok");
		   }

	   }
	   else if (Constants.RequestCode.BUY_FOR_NOW_HTML.equals(requestCode)) 
	   {
		   Bundle bundle = new Bundle();
		   bundle.putString("htmlContent", result);
		   bundle.putString("basketSessionKey",basketSessionKey);
		   bundle.putString("basketUrl",basketURL);
		   // This is set before BuyNowWeb starts, and it is kept across recreation under
		   // IS_BACK_FROM_BASKET.
		   isBasketBack = true;
		   Intent i = new Intent(this, BuyNowWeb.class);
		   i.putExtras(bundle);
		   startActivity(i);
	   } 
	   else if (Constants.RequestCode.GET_WISHANDPRODUCT.equals(requestCode)) 
	   {
		   
		   // A "no_records" error still stores the raw result and resets both counts to zero. The
		   // badge is then refreshed below.
		   if(error != null && error.equals("no_records"))
	   		{
	   			SharedPreferences.Editor edits = prefs.edit();
	   			edits.putString("tickForList", result);
	   			edits.putInt("avatars", 0);
	   			edits.putInt("wishCount",0);
	   			edits.commit();
	   		}
	   		else
	   		{	
	   			ArrayList<HashMap<String, String>> wishlistArray = getwishList(result);
				SharedPreferences.Editor edits = prefs.edit();
				edits.putString("tickForList", result);
				edits.putInt("wishCount", getWishlistCount(wishlistArray));
				// This stores the number of distinct kid ids minus one. For example, 3 distinct
				// ids store 2.
				edits.putInt("avatars", removeDuplicateKid_id(wishlistArray).size()-1);
				edits.commit();	
				edits.commit();	
	   		}
		   setWishCount();
	   }
	   // This is a fresh if, not an else-if, so the GET_ICONS test below chains to it rather than
	   // to the branches above. Each requestCode still matches at most one branch, because every
	   // test is an equals on a single constant.
	   if (Constants.RequestCode.GET_WISHANDPRODUCT_ON_SPLASH.equals(requestCode)) 
	   {
		   
		   ArrayList<HashMap<String, String>> wishlistArray = new ArrayList<HashMap<String,String>>();
		   wishlistArray = getwishList(result);
		   edit.putString("tickForList", result);
		   edit.putInt("wishCount", getWishlistCount(wishlistArray));
		   edit.commit();
		   System.out.println("WEBSERVICW ");
		   setWishCount();
	   }
	   else if (Constants.RequestCode.GET_ICONS.equals(requestCode)) 
	   {
		   System.out.println("icons api finished");
		   System.out.println("result---->"+result);
		   if(result!=null)
		   {
			   try 
			   {
				   JSONObject json = new JSONObject(result);
				   
				   // Store each known icon/text value from the server under its own name
				   if(json.getString("status").equalsIgnoreCase("EMSE00"))
				   {
					   SharedPreferences.Editor edit =prefs.edit();
					   JSONArray array = json.getJSONArray("data");
					   // Each recognised name is committed as soon as it is read. If an entry
					   // lacks "name" or "value", the JSONException ends the loop, and entries
					   // committed before it stay stored. Names not listed here are skipped.
					   for(int i=0;i<array.length();i++)
					   {
						   JSONObject obj = array.getJSONObject(i);
						   String name = obj.getString("name");
						   if(name.equals("login_background"))
						   {
							   edit.putString("login_background", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("list_background"))
						   {
							   edit.putString("list_background", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("setting_icon"))
						   {
							   edit.putString("setting_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("login_icon"))
						   {
							   edit.putString("login_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("logout_icon"))
						   {
							   edit.putString("logout_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("terms_icon"))
						   {
							   edit.putString("terms_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("store_locator_icon"))
						   {
							   edit.putString("store_locator_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("wishlist_nologin_icon"))
						   {
							   edit.putString("wishlist_nologin_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("wishlist_login_icon"))
						   {
							   edit.putString("wishlist_login_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("click_collect_icon"))
						   {
							   edit.putString("click_collect_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("buy_now_euro"))
						   {
							   edit.putString("buy_now_euro", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("buy_now_sterling"))
						   {
							   edit.putString("buy_now_sterling", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("like_toy_icon"))
						   {
							   edit.putString("like_toy_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("find_similar_toy_icon"))
						   {
							   edit.putString("find_similar_toy_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("view_count_icon"))
						   {
							   edit.putString("view_count_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("email_pdf_icon"))
						   {
							   edit.putString("email_pdf_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("new_avatar_bg_image"))
						   {
							   edit.putString("new_avatar_bg_image", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("view_review_icon"))
						   {
							   edit.putString("view_review_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("wishlist_bg_image"))
						   {
							   edit.putString("wishlist_bg_image", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("terms_condition"))
						   {
							   edit.putString("terms_condition", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("icon_male"))
						   {
							   edit.putString("icon_male", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("icon_male_selected"))
						   {
							   edit.putString("icon_male_selected", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("icon_girl"))
						   {
							   edit.putString("icon_girl", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("icon_girl_selected"))
						   {
							   edit.putString("icon_girl_selected", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("filter_sort_list"))
						   {
							   edit.putString("filter_sort_list", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("banner_animation_interval"))
						   {
							   // The value arrives as a string. A non-numeric value makes
							   // Integer.valueOf throw NumberFormatException, which the
							   // JSONException catch does not handle, so the exception leaves this
							   // method.
							   edit.putInt("banner_animation_interval", Integer.valueOf(obj.getString("value")));
							   edit.commit();
						   }
						   else if(name.equals("ages"))
						   {
							   edit.putString("ages", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("basket_icon_details_topbar_empty"))
						   {
							   edit.putString("basket_icon_details_topbar_empty", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("basket_icon_details_topbar_filled"))
						   {
							   edit.putString("basket_icon_details_topbar_filled", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("basket_icon_details_off"))
						   {
							   edit.putString("basket_icon_details_off", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("basket_icon_details_off1"))
						   {
							   edit.putString("basket_icon_details_off1", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("basket_icon_details_on"))
						   {
							   edit.putString("basket_icon_details_on", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("discount_icon"))
						   {
							   edit.putString("discount_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("icon_undo"))
						   {
							   edit.putString("icon_undo", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("email_product_icon"))
						   {
							   edit.putString("email_product_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("gift_finder_icon"))
						   {
							   edit.putString("gift_finder_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("Gift_finder_home"))
						   {
							   edit.putString("Gift_finder_home", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("gift_finder_banner"))
						   {
							   edit.putString("gift_finder_banner", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("gift_accept_icon"))
						   {
							   edit.putString("gift_accept_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("gift_reject_icon"))
						   {
							   edit.putString("gift_reject_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("gift_basket_icon"))
						   {
							   edit.putString("gift_basket_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("icon_home"))
						   {
							   edit.putString("icon_home", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("icon_reset"))
						   {
							   edit.putString("icon_reset", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("help_icon"))
						   {
							   edit.putString("help_icon", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("giftfinder_text"))
						   {
							   edit.putString("giftfinder_text", obj.getString("value"));
							   edit.commit();
						   }
						   else if(name.equals("giftfinder_home_text"))
						   {
							   edit.putString("giftfinder_home_text", obj.getString("value"));
							   edit.commit();
						   }  
					   }
				   }
			} catch (JSONException e) {
				e.printStackTrace();
			}
		   
	   }
   }
  }

private ArrayList<HashMap<String,String>> getLocalList(String response)
{
	ArrayList<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
	try {
		JSONObject jobj = new JSONObject(response);
		JSONArray json = jobj.getJSONArray("data");
		
		// The list is never null. If parsing fails part way, the entries added before the failure
		// are returned.
		for(int i=0;i<json.length();i++)
		{
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("article_id", json.getJSONObject(i).getString("article_id"));
			hm.put("title", json.getJSONObject(i).getString("title"));
			list.add(hm);
		}
	} catch (JSONException e) {
		e.printStackTrace();
	}
	
	return list;
}
}
