package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.HorizontalPager;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {

	public static StaggeredGridView mGridView;
	
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();
	
	LinearLayout topLayout;
	private DataAdapter1 mAdapter;
	private DataAdapterForTab mAdapterForTAB;
	private RelativeLayout countLayout;
	
	private TextView txtDot,showMore,descriptionTitle,txtCountView,txtLogin,countLike,txtNoNetwork;
	int currentListIndex;
	
	private boolean isGoneWishList;
	private int pageNo;
	public boolean isSearching;
	private boolean isGoneSettingsPage;
	private ImageView menuIcon, filterIcon,img_male,img_female;
	private RelativeLayout descriptionLayout,backIconLayout,parentRadial;
	
	protected String productTitle,productVideo;
	protected String productArticleId;
	private LinearLayout likeAndView,priceSplitDetailLayout,subContainer;
	private RelativeLayout secondMainLayout;
	
	private EditText searchBox;
	protected boolean isCategoryEndReached;

	
	private String searchKeyword,avatar_id,kid_id;
	String kidName;
	
	//For Basket
	private TextView txtbasketCount;
	private List<String> responses;
	
	protected int currentChildIndex;
	private boolean isBasketBack,isMale,isFemale;
	private InputMethodManager keyboardManager;
	private LinearLayout childLeft;
	private int totalAddedWishList;
	boolean isDoubleTap = false;
	private ArrayList<HashMap<String, String>> removeDupFromWishlist = new ArrayList<HashMap<String,String>>();
	private boolean isDetailShow= false;
	private int id;
	private HashMap<String, String> hmDetail;
	private boolean isShowGrid;
	private boolean isShownMoreDesc;
	private HorizontalPager horizontalScrollView;
	private boolean isShowPrice;
	private int showBackArrow = 0;
	boolean is_video = false; 
	private SharedPreferences prefs;
	private int selectedRecentInd;
	private int countProLike = -1,countProView = -1;
	private boolean isDoubleTapped = false;
	boolean isBuyASingleItem = false;
	String mySelectedDetailedArticleID = "";
	Handler handler;

	//getting detail for selected article
	private void getDetailForSingleArticle(JSONObject detail) {
		try {
			String article_id = detail.getString("article_id");
			// Set before the remaining fields are read, so it holds the new article id even if
			// later parsing fails.
			mySelectedDetailedArticleID = detail.getString("article_id");
			String id = detail.getString("id");
			String title = detail.getString("title");
			String price_sterling = detail.getString("price_sterling");
			String price_euro = detail.getString("price_euro");
			String was_price_sterling = detail.getString("was_price_sterling");
			String was_price_euro = detail.getString("was_price_euro");
			String description = detail.getString("description");
			String exclusive = detail.getString("exclusive");
			String starbuy = detail.getString("starbuy");
			String liked = detail.getString("liked");
			String web_feature = detail.getString("web_feature");
			String barcode = detail.getString("barcode");
			String is_promotion = detail.getString("is_promotion");
			String images = detail.getString("images");
			String is_video = detail.getString("is_video");
			String video = detail.getString("video");
			 
			 hmDetail = new HashMap<String, String>();
			 hmDetail.put("article_id", article_id);
			 hmDetail.put("id", id);
			 hmDetail.put("title", title);
			 hmDetail.put("price_sterling", price_sterling);
			 hmDetail.put("price_euro", price_euro);
			 hmDetail.put("was_price_sterling", was_price_sterling);
			 hmDetail.put("was_price_euro", was_price_euro);
			 hmDetail.put("description", description);
			 hmDetail.put("exclusive", exclusive);
			 hmDetail.put("starbuy", starbuy);
			 hmDetail.put("liked", liked);
			 hmDetail.put("web_feature", web_feature);
			 hmDetail.put("barcode", barcode);
			 hmDetail.put("is_promotion", is_promotion);
			 hmDetail.put("is_preorder", detail.getString("is_preorder").trim().toString());
			 System.out.println("PREORDER"+detail. getString("is_preorder").trim().toString());
			 if (is_promotion.equals("true")) {
				// Only the first promotion is used, and only when is_promotion is exactly "true".
				JSONObject promoOject = detail.getJSONArray("promotions").getJSONObject(0);
				hmDetail.put("promo_url", promoOject.getString("detail_url"));
			}
			hmDetail.put("images", images);
			 if (is_video.equals("true")) {
				 hmDetail.put("is_video", is_video);
					hmDetail.put("video", video);
				
			}else {
				hmDetail.put("is_video", is_video);
				// Non-video products store the placeholder "empty" so the "video" key is always
				// present.
				hmDetail.put("video", "empty");
			}
			 // This second put replaces the trimmed string stored under "is_preorder" above, so
			 // the map ends up holding the boolean as "true" or "false".
			 hmDetail.put("is_preorder", detail.getBoolean("is_preorder")+"");
			// Preorder items carry date and label text; other items carry stock quantity, read
			// from the capitalised "Quantity" key.
			if (detail.getBoolean("is_preorder")) {
				hmDetail.put("expected_date", detail.getString("expected_date"));
				hmDetail.put("preorder_text", detail.getString("preorder_text"));
				hmDetail.put("preorder_label", detail.getString("preorder_label"));
			}else {
				hmDetail.put("quantity", detail.getString("Quantity").trim().toString());
			}
			 // At the time of this call hmDetail has no "product_info" entry yet; it is only added
			 // after the recent-views update.
			 boolean b = RecentViewOperations.sharedInstance(getApplicationContext()).updateRecentViews(hmDetail);
			 System.out.println("recent is updated -->"+b);
			String product_info = detail.getString("product_info");
			hmDetail.put("product_info", product_info);
		} catch (JSONException e) {
			System.out.println("exception on detail parsing");
			if (e.getMessage().contains("product_info")) {
				hmDetail.put("product_info", product_info);
			}
		}
		addDetailLayoutPhone();
	}

	private ServiceInput getInputForStockVerify() {
		final ServiceInput input = new ServiceInput();
		input.setUrl("https://mobileapi.example/storeapi/v2.1/live/stock");
		input.setRequestType(Constants.RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Falls back to store 2 when no country_code has been saved.
		params.add(new BasicNameValuePair("store_id", String.valueOf(prefs.getInt("country_code", 2))));
		params.add(new BasicNameValuePair("article_id", productArticleId));
		input.setUrlParams(params);
		return input;
		}

	private void setViewAndLikeCount(String result){
		try {
			// With a null result the counts keep their previous values (-1 before any load), and
			// the analytics event is still sent.
			if (result!=null) {
				JSONObject data = new JSONObject(result).getJSONObject("data");
				countProLike = data.getInt("product_like_count");
				countProView = data.getInt("product_view_count");
		 }
				countLike.setText(""+countProLike);
				txtCountView.setText(""+countProView);
				addEventView(this, "Products", "Product Detail-Like", productTitle, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	   @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        switch (v.getId()) {
		        case 43:
		        	if (!getconnection().isConnectingToInternet()) {
						setNonetworkView();
					}else {
						if (txtNoNetwork!=null) {
							txtNoNetwork.setVisibility(View.GONE);
						}		
						
		        	InputMethodManager imm = (InputMethodManager) this
		                    .getSystemService(Context.INPUT_METHOD_SERVICE);
		            imm.hideSoftInputFromInputMethod(searchBox.getApplicationWindowToken(), 0);
					}
		            break;
		        case 54:
		        	
		        	if (!getconnection().isConnectingToInternet()) {
						setNonetworkView();
					}else {
						if (txtNoNetwork!=null) {

							txtNoNetwork.setVisibility(View.GONE);
						}
			
						//for getting avatar id on click of wish list
	        	Object object = v.getTag();
	        	// With no tag, -1 is kept and the else branch runs without matching any kid_id.
	        	int tags=-1;
	        	if (object!=null) {
					 tags = Integer.parseInt(object.toString());
				}
	        	 // A tag of -111 marks the add-avatar entry; any other tag is read as a kid_id and
	        	 // matched against removeDupFromWishlist.
	        	 if (tags == -111) {
	        		 
	        		System.out.println("totalAddedWishList"+totalAddedWishList);
	        		 // A new avatar may only be added while fewer than 11 exist; otherwise the
	        		 // limit message is shown.
	        		 if (totalAddedWishList < 11) {

	        		 Intent intent = new Intent(this, AvatarForWishList.class);
	        		 intent.setAction("navigation_from_home");
						startActivity(intent);
						SharedPreferences.Editor edits = prefs.edit();
			          edits.putInt("back", 1);
			          edits.commit();
			          hideRadialForPhone();
			          hideRadialMenu();
					 }else {
		                 showMessage1("Limit exceeds. Delete existing Avatar or create new account", "Add Avatar", R.drawable.alert_avatar, true, "Ok");

					}
				}
				else {

					 int[] xy = new int[2];
		        	 v.getLocationOnScreen(xy);

		    	 // Add ImageView object to the RelativeLayout
		        ImageView img = new ImageView(getApplicationContext());
		          img.setOnClickListener(new View.OnClickListener() {
				
		        	@Override
					public void onClick(View view) {
					}
				});
		          // A square indicator whose side is 5% of screen height in portrait and 5% of
		          // width in landscape.
		          RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(isPortrait ? getHeightByPercentage(5) : getWidthByPercentage(5), isPortrait ? getHeightByPercentage(5) : getWidthByPercentage(5));
		          par.leftMargin = xy[0]-getWidthByPercentage(1);
		          // Converts screen coordinates to margins inside parentRadial. For example, xy =
		          // (300, 500), a top layout 120 px high and 1% of width = 7 px give a left margin
		          // of 293 and a top margin of 373.
		          par.topMargin = xy[1] - topLayout.getLayoutParams().height - getWidthByPercentage(1);
		          img.setLayoutParams(par);

		          img.setBackgroundResource(R.drawable.indicate_wishlist);
		          parentRadial.addView(img);

		          // Only the first entry with a matching kid_id is used; message 2 is sent only
		          // when a match is found.
		          for(int i=0; i<=removeDupFromWishlist.size()-1; i++) {
		        	
		        	  if (tags == Integer.valueOf(removeDupFromWishlist.get(i).get("kid_id"))) {
		        		  avatar_id = removeDupFromWishlist.get(i).get("avatar_id");
		        		  kid_id = removeDupFromWishlist.get(i).get("kid_id");
		        		  kidName = removeDupFromWishlist.get(i).get("name");
		        		 
		        		  handler.sendEmptyMessage(2);
		        		  break;
		        	  }
		          }
		          
				}
	        	
					}
					break;
		        	
		          
		        case 56:
		        	if (!getconnection().isConnectingToInternet()) {
						setNonetworkView();
					}else {
					if (txtNoNetwork!=null) {

						txtNoNetwork.setVisibility(View.GONE);
					}
		        	if (childLeft.getVisibility() == View.VISIBLE) {
		    			setHideMenu();
		    		}
		    				// A new parentRadial is built and added to countLayout on every tap,
		    				// then the wish list is requested to fill it.
		    				parentRadial = new RelativeLayout(getApplicationContext());
		    				android.widget.RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
		    						RelativeLayout.LayoutParams.WRAP_CONTENT);
		    				parentRadial.setLayoutParams(parentLayoutParams);
		    				
		    				// The rule is added to the same params object already set on
		    				// parentRadial, so it still takes effect.
		    				if (priceSplitDetailLayout!=null) {
		    					parentLayoutParams.addRule(RelativeLayout.BELOW, priceSplitDetailLayout.getId());
							}
		    				parentRadial.setBackgroundResource(R.drawable.round_corner_wish_list);
		    				
		    				countLayout.addView(parentRadial);
		    				executeService(Constants.RequestCode.GET_WISHANDPRODUCT,getWishList());
					}
				break;
				
		        	case R.id.img_male:
		        		  
		        		// Each tap toggles the selection flag and reloads the matching selected or
		        		// unselected icon URL from preferences.
		        		if (!isMale) {
		        		Picasso.with(getApplicationContext())
						.load(prefs.getString("icon_male_selected", null)).into(img_male);
		        		isMale = true;
		        		}else {
		        		Picasso.with(getApplicationContext())
							.load(prefs.getString("icon_male", null)).into(img_male);
		        		isMale = false;
		        		}
		        		  break;
		        	case R.id.img_female:
		        		
		        		if (!isFemale) {	
		        			Picasso.with(getApplicationContext())
							.load(prefs.getString("icon_girl_selected", null)).into(img_female);
		        		isFemale = true;
		        		}else {
		        		Picasso.with(getApplicationContext())
							.load(prefs.getString("icon_girl", null)).into(img_female);
		        		isFemale = false;
		        		}
		        		  break;
		        	default:
		        		break;
		    }
		    
		    // Returning false leaves the touch unconsumed, so other listeners on the view still
		    // receive it.
		    return false;
		  }
		
		private void setPagingDots() {
		    RelativeLayout.LayoutParams pagingDotParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		    pagingDotParams.bottomMargin = !isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1);
		    pagingDotParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		    pagingDotParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    pagingDotParams.addRule(RelativeLayout.ALIGN_BASELINE, likeAndView.getId());
		    LinearLayout pagingDotLayout = new LinearLayout(getApplicationContext());
		    pagingDotLayout.setLayoutParams(pagingDotParams);
		    pagingDotLayout.setOrientation(LinearLayout.HORIZONTAL);
			    secondMainLayout.addView(pagingDotLayout);
		    // One dot per product image; the dot for the current pager screen is blue, the rest
		    // grey.
		    for (int i = 0; i < proDetailImages.size(); i++) {
		        txtDot = new TextView(this);
		        txtDot.setGravity(Gravity.TOP);
		        txtDot.setText(".");
		        if (horizontalScrollView.getCurrentScreen() == i) {
		            txtDot.setTextColor(Color.BLUE);
		        } else {
		            txtDot.setTextColor(Color.GRAY);
		        }

		        if(CompatibilityUtil.isTablet(getApplicationContext()) || (CompatibilityUtil.isTabletLarge(getApplicationContext()) && !CompatibilityUtil.isPhone(getApplicationContext())))
		        {
		        	txtDot.setTextSize(setTextPixel(txtDot, 32));
		        }
		        else
		        {
		        	// The 32-size text is applied to screens of more than 6.5 and up to 7.5
		        	// inches, or to plain phones; other devices keep the default size.
		        	if((diagonalInches>6.5 && diagonalInches<=7.5) || (!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext())))
		        		txtDot.setTextSize(setTextPixel(txtDot, 32));
		        }
		        
		        txtDot.setTypeface(tfOpensans);
		        
		        pagingDotLayout.addView(txtDot);

		    }

		}
		
		private void setArticleDescriptions() {

			
			RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			showMore = new TextView(getApplicationContext());
			showMore.setText("more...");
			showMore.setTextSize(setTextPixel(showMore, 14));
			showMore.setTextColor(Color.parseColor("#006CE9"));
			showMore.setTypeface(tfOpensans);
			showMore.setLayoutParams(buttonParams);
			buttonParams.rightMargin = !isPortrait ? getWidthByPercentage(1) : getHeightByPercentage(1);
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			buttonParams.addRule(RelativeLayout.BELOW, descriptionTitle.getId());

			// A new TextView starts VISIBLE, so only an empty description hides "more..."; a
			// length of 1 to 3 also leaves it shown.
			if (descriptionTitle.length()>3) {
				showMore.setVisibility(View.VISIBLE);
			}else if (descriptionTitle.length()<=0){
				showMore.setVisibility(View.GONE);
			}
			descriptionLayout.addView(showMore);
		
			showMore.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					isShownMoreDesc = true;
					showMoreTextDescriptions();
				}
			});
		
		}
		
		
		/** PHONE: To play the product video in new player **/
		protected void playVideo() {
			productVideo = hmDetail.get("video");

			addEventView(this, "Products", "Product Detail-Video Played", productTitle, null);
			System.out.println("video url-->>"+productVideo);
			// productVideo is a JSON object with a "url" field; a value containing "youtube" is
			// routed to the YouTube player, anything else to VideoViewClass. If the JSON cannot be
			// parsed, the activity still starts without the extra.
			if (!productVideo.contains("youtube")) {	
				Intent intent = new Intent(this, VideoViewClass.class);
				try {
					intent.putExtra("video", new JSONObject(productVideo).getString("url"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				startActivity(intent);
			} else {
				
				Intent intent = new Intent(this, YouTubeActivity.class);						
				try {
					intent.putExtra("videoID",new JSONObject(productVideo).getString("url"));
					System.out.println(new JSONObject(productVideo).getString("url"));
				} catch (JSONException e) {	
					e.printStackTrace();
				}
				startActivity(intent);
			}
		}
			
			@Override
			public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
				switch (v.getId()) {
				case 43:
			    	// Blank or whitespace-only input is ignored; returning false lets the editor
			    	// continue its default action handling.
			    	if (!searchBox.getText().toString().trim().equals("")) {
			    		isCategoryEndReached = false;
						addEventView(this, "Search by Text", searchBox.getText().toString().trim(), null, null);
						doKeywordSearch();
					}
					break; 
				default:
					break;
				}	
				return false;
			}
			
			/** make a search call on entering a text **/
			private void doKeywordSearch() {
				keyboardManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
				// Parameters are cleared before the keyword is read, so the new search starts from
				// the first page.
				clearInitAPIparams();
				searchKeyword = searchBox.getText().toString();
				// The keyword is not trimmed here; the caller only checks that its trimmed form is
				// non-empty.
				if (!searchKeyword.equals("")) {
					isSearching = true;
						initAPIOnProductList();	
				} else {
					Toast.makeText(this, "Please enter valid keyword", Toast.LENGTH_SHORT)
							.show();
				}

			}
			

			/** reset the current page back to the product list **/
			public void resetList() {
				isDoubleTapped = true;
	    	refreshdetail();
	    	filterIcon.setVisibility(View.VISIBLE);
	    	filterIcon.setBackgroundResource(R.drawable.setting_grey);
			isDetailShow = false;
			if (!getconnection().isConnectingToInternet()) {
				setNonetworkView();
			}else {
				if (txtNoNetwork!=null) {
					txtNoNetwork.setVisibility(View.GONE);
				}		
			} 
				if (subContainer.getVisibility() == View.VISIBLE) {
					subContainer.setVisibility(View.GONE);
					keyboardManager.hideSoftInputFromWindow(subContainer.getApplicationWindowToken(), 0);
				}
				if (childLeft.getVisibility() == View.VISIBLE) {
	    		setHideMenu();
				}
				
				if (isShowGrid) {
					isDoubleTap = true;
					isShowGrid = false;
				}
			// A fresh list copied from newMyArticles, so later changes to this adapter's list do
			// not alter the static newMyArticles.
			myArticles = new ArrayList<HashMap<String, String>>();
				myArticles.addAll(newMyArticles);
			if (isPhoneBuild1) {
					mAdapter = new DataAdapter1(this, R.layout.list_item_sample, myArticles);
				mGridView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
			}else{
				mAdapterForTAB = new DataAdapterForTab(this, R.layout.list_item_sample, myArticles);
				mGridView.setAdapter(mAdapterForTAB);
				mAdapterForTAB.notifyDataSetChanged();
			}
			// This must run before currentChildIndex is zeroed, so the grid returns to the item
			// that was focused.
			mGridView.resetToPrevious(currentChildIndex);
			System.out.println("focused art ind----->"+currentChildIndex);
	    	currentChildIndex = 0;
			totalAddedWishList = 0;
	    	currentListIndex = 0;
			menuIcon.setVisibility(View.VISIBLE);
			backIconLayout.setVisibility(View.GONE);
			// The back icon layout is given id 49 whenever the list is restored.
			backIconLayout.setId(49);
			backIconLayout.requestLayout();
			// The filter icon stays hidden while the recent-views selection is 1.
			if (selectedRecentInd == 1) {
				filterIcon.setVisibility(View.GONE);
			}else {
				filterIcon.setVisibility(View.VISIBLE);
			}
		}

			/** refresh the veriables, so we can start fresh **/
			private void cleanResponse() {
	        	pageNo = 0;
				// Both lists are static and shared across instances; clearing myArticles also
				// empties the list the current adapter holds.
				myArticles.clear();
				newMyArticles.clear();
				
	            responses.clear();
	            
	           } 

			/** Basket Count Line below the basket icon **/
			public void isBasketTextVisible(boolean aStatus)
			{
				if(aStatus)
				{
					txtbasketCount.setVisibility(View.VISIBLE);
						
				}
				else
				{
					txtbasketCount.setVisibility(View.GONE);
				}
			}
			
			@Override
			protected void onStart() {
			  super.onStart();
			  if(txtLogin != null)
				{
				  if (prefs.getString("userid", null) != null) {
					txtLogin.setText("Logout");

					}else { 
						txtLogin.setText("Login");
	
						}
				}
				isGoneWishList = false;
				setWishCount();
				
				// The basket is reloaded only when returning from the basket with a connection and
				// not after a single-item purchase; the single-item flag is cleared in either
				// case.
				if(isBasketBack && !isBuyASingleItem && isInternetPresent)
				{
					new BasketAsyncTask().execute();
					isBasketBack	= false;
				}
				if(isBuyASingleItem)
				{
					isBuyASingleItem	= false;
				}
				
				 System.out.println("onStart");

				// A non-zero showBackArrow hides the grid and skips the settings reload below.
				if (showBackArrow != 0) {
					if (mGridView != null) {
						mGridView.setVisibility(View.GONE);
					}
				}
				else if(isGoneSettingsPage  )
				{
					// back from the settings page: reload the price setting and rebuild the list
					isGoneSettingsPage = false;
					// Price visibility defaults to shown when the setting has never been saved.
					isShowPrice = prefs.getBoolean("show_hide_price", true);
					if (isDetailShow) {
								addDetailLayoutPhone();
							
						}
						if (isPhoneBuild1) {
							mAdapter = new DataAdapter1(this, R.layout.list_item_sample, myArticles);
						mGridView.setAdapter(mAdapter);
						mAdapter.notifyDataSetChanged();
					}else{
						mAdapterForTAB = new DataAdapterForTab(this, R.layout.list_item_sample, myArticles);
						mGridView.setAdapter(mAdapterForTAB);
						mAdapterForTAB.notifyDataSetChanged();
					}
				}
				// The basket count line appears only for a positive count.
				if (getBasketCountInt() > 0) {
					isBasketTextVisible(true);
					txtbasketCount.setText(getBasketCount());
				}else {
					isBasketTextVisible(false);
				}
				sessionKey = prefs.getString("SessionKey", "");
			}

}
