package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.util.CircleLayout;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "RtlHardcoded", "HandlerLeak" ,"DefaultLocale"})
public class MainActivity extends ActivityManager implements View.OnClickListener,
 View.OnTouchListener, TextView.OnEditorActionListener  
{

	boolean isDialogVisible = false;

	String mySelectedDetailedArticleID = "";

	LinearLayout topLayout;
	int widthGape;
	 
	/**
	 * Radial Menu Layout Section
	 */
		private ImageView insideWishList;
		private RelativeLayout parentRadial;
		private CircleLayout circleLayout;
		private int xPosForWish, max, totalAddedWishList, yPosForWish;
		private ImageView wishList;

		/**
		 * Detail initialization
		 */
		private HashMap<String, String> hmDetail;
		// Fills hmDetail from one article's JSON, records it as recently viewed and then always
		// calls addDetailLayout(), even when parsing stopped partway. Every getString/getBoolean
		// here throws JSONException when its key is missing.
		private void getDetailForSingleArticle(JSONObject detail) {

			isDialogVisible = false;

			try {
				String article_id = detail.getString("article_id");
				mySelectedDetailedArticleID=article_id;
				
				String id = detail.getString("id");
				String title = detail.getString("title");
				String price_sterling = detail.getString("price_sterling");
				String price_euro = detail.getString("price_euro");
				String was_price_sterling = detail
						.getString("was_price_sterling");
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
				
				// This trimmed value is only provisional, because the getBoolean call below
				// overwrites the same key.
				hmDetail.put("is_preorder", detail.getString("is_preorder").trim().toString());
				
				// Keep the first promotion's detail url
				if (is_promotion.equals("true")) {
					
					// Only the first promotion is used. A missing or empty "promotions" array
					// throws and ends parsing here.
					JSONObject promoOject = detail.getJSONArray("promotions").getJSONObject(0);
					
					hmDetail.put("promo_url", promoOject.getString("detail_url"));

				}
				hmDetail.put("images", images);
				if (is_video.equals("true")) {

					hmDetail.put("is_video", is_video);
					hmDetail.put("video", video);
				} else {
					hmDetail.put("is_video", is_video);
					// Non-video articles store the literal "empty" rather than the JSON video
					// value.
					hmDetail.put("video", "empty");
				}
				// The stored value becomes "true" or "false". getBoolean accepts a JSON boolean or
				// the strings "true"/"false" in any case.
				hmDetail.put("is_preorder", ""+detail.getBoolean("is_preorder"));
				if(detail.getBoolean("is_preorder"))
				{
					hmDetail.put("expected_date", detail.getString("expected_date"));
					
					hmDetail.put("preorder_text", detail.getString("preorder_text"));
					
					hmDetail.put("preorder_label", detail.getString("preorder_label"));
					
				}
				else
				{
					// The JSON key is "Quantity" with a capital Q, but it is stored as "quantity".
					// Pre-orders store no quantity at all.
					hmDetail.put("quantity", detail.getString("Quantity").trim().toString());
				}
				
				
				// Add to recent view
				boolean b = RecentViewOperations.sharedInstance(getApplicationContext()).updateRecentViews(
						hmDetail);
				System.out.println("recent is updated -->" + b);

				// product_info is read only after the recent-view update. If it is missing, the
				// catch below can still supply this.product_info while everything earlier stays
				// stored.
				String product_info = detail.getString("product_info");
				hmDetail.put("product_info", product_info);

			} catch (JSONException e) {
				System.out.println("exception on detail parsing");
				// Any other missing key leaves hmDetail with only the entries put before the
				// failure.
				if (e.getMessage().contains("product_info")) {
					hmDetail.put("product_info", this.product_info);
				}
			}

			addDetailLayout();
		}
			
		private ArrayList<HashMap<String, String>> removeDupFromWishlist = new ArrayList<HashMap<String,String>>();
		
		// Builds the circular avatar menu around wishList. Ticked kids come first, then unticked
		// kids not already listed, up to 10 in total, and a plus button comes last.
		private void radialLayout()
		{
			circleLayout = new CircleLayout(this);
			System.out.println("removeDupFromWishlist.size()--->"+removeDupFromWishlist.size());
			RelativeLayout.LayoutParams params;
			
			 // First pass only counts the avatars that will be shown
			 int totalAddedWishList1=0;
			 String addedKidID1="";
			
			 if (removeDupFromWishlist.size() > 1) {
				 max = removeDupFromWishlist.size() - 1;
			 }
			  
			 
			 if (removeDupFromWishlist.size() != 0)
			 {
				 
				 for(int k=0;k<=max && totalAddedWishList1<10;k++)
				 {
					 if("yes".equals(removeDupFromWishlist.get(k).get("tick")))
					 {
						 addedKidID1=addedKidID1+removeDupFromWishlist.get(k).get("kid_id");
						 addedKidID1=addedKidID1+",";
						 totalAddedWishList1++;
					}
					 
				 }
				 for(int l=0;l<=max && totalAddedWishList1<10;l++)
				 {
					 if(!addedKidID1.contains(removeDupFromWishlist.get(l).get("kid_id")) && "no".equals(removeDupFromWishlist.get(l).get("tick")))
					 {
						 addedKidID1=addedKidID1+removeDupFromWishlist.get(l).get("kid_id");
						 addedKidID1=addedKidID1+",";
						 totalAddedWishList1++;
					 }
				 }
			 }
			 
			 
			 	SharedPreferences.Editor ed = prefs.edit();
				// Persists how many avatars will be shown (0 to 10). The plus button is not
				// included.
				ed.putInt("avatars",totalAddedWishList1);
				ed.commit();
				
				
				 System.out.println("totalAddedWishList1--->"+totalAddedWishList1);
				 
			 // Up to 6 avatars use a 20% diameter and 7 to 10 use 27%. The percentage is of height
			 // in portrait and of width in landscape.
			 if (totalAddedWishList1 <= 6)  // larger circle layout when there are more than 6 wish list kids
			 {
				 params = new RelativeLayout.LayoutParams(!isPortrait ?
						 getWidthByPercentage(20) : getHeightByPercentage(20),
						 !isPortrait ? getWidthByPercentage(20) :getHeightByPercentage(20));
			 }
			 else
			 {
				 params = new RelativeLayout.LayoutParams(!isPortrait ?
						 getWidthByPercentage(27) : getHeightByPercentage(27),
						 !isPortrait ? getWidthByPercentage(27) : getHeightByPercentage(27));
			 }
			 // Centres the circle horizontally on wishList. For example, xPos 100, icon width 60
			 // and circle 200 give 100 + 30 - 100 = 30.
			 params.leftMargin = xPosForWish + wishList.getLayoutParams().width / 2
						- params.width / 2;
			// Centred vertically on wishList the same way, shifted up by topLayout's height and
			// down by 1% of the width.
			int topMarginForCircle = yPosForWish + wishList.getLayoutParams().height / 2
						- params.height / 2 - topLayout.getLayoutParams().height + getWidthByPercentage(1);
			 
			 	params.topMargin = topMarginForCircle;
			circleLayout.setLayoutParams(params);
			circleLayout.setBackgroundResource(R.drawable.round_circle_canvas);
			// Stays hidden until shown elsewhere. Id 66 identifies it in onClick.
			circleLayout.setVisibility(View.GONE);
			circleLayout.setId(66);
			circleLayout.setOnClickListener(this);
			parentRadial.addView(circleLayout);
			
			String addedKidID="";
			
			if (removeDupFromWishlist.size() != 0)
			 {
				 
				 // The 10 cap counts against the field totalAddedWishList, which this method does
				 // not reset.
				 for(int k=0;k<=max && totalAddedWishList<10;k++)
				 {
					
					 if("yes".equals(removeDupFromWishlist.get(k).get("tick")))
					 {
						 
						 
						 RelativeLayout imageWithIndicate = new RelativeLayout(
									getApplicationContext());
							ViewGroup.LayoutParams imageWithIndicateParams = new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT);
							imageWithIndicate.setLayoutParams(imageWithIndicateParams);
							circleLayout.addView(imageWithIndicate);
							 
						 ImageView image = new ImageView(this);
						 image.setLayoutParams(new ViewGroup.LayoutParams(
									(isPortrait ? getHeightByPercentage(5)
											: getWidthByPercentage(5)),
									(isPortrait ? getHeightByPercentage(5)
											: getWidthByPercentage(5))));
						 image.setTag(removeDupFromWishlist.get(k).get("kid_id"));
						 image.setOnTouchListener(this);
						 
						 universalImageLoader.displayImage(removeDupFromWishlist.get(k).get("icon_url"), image, options1);
						 imageWithIndicate.addView(image);
						 
						 // Only ticked kids get this overlay. Tapping it explains that the item is
						 // already on that avatar.
						 ImageView indicateWishlist = new ImageView(getApplicationContext());
						 
						 indicateWishlist.setLayoutParams(new ViewGroup.LayoutParams((isPortrait ? getHeightByPercentage(5) : getWidthByPercentage(5)),
								 (isPortrait ? getHeightByPercentage(5) : getWidthByPercentage(5))));
						 indicateWishlist.setImageResource(R.drawable.indicate_wishlist);
							indicateWishlist.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									showMessage1("Selected item is previously added to this avatar", "Information", R.drawable.alert_info, true, "Ok");
									
								}
							});
						 imageWithIndicate.addView(indicateWishlist);
						 
						 System.out.println("ticked id "+removeDupFromWishlist.get(k).get("kid_id"));
						 
						 addedKidID=addedKidID+removeDupFromWishlist.get(k).get("kid_id");
						 addedKidID=addedKidID+",";
						 
						 System.out.println("added ids:"+addedKidID);
						
						 totalAddedWishList++;
					}
					 
				 }
				 for(int l=0;l<=max && totalAddedWishList<10;l++)
				 {
					 // The "already added" test is a substring search in the comma-joined id list.
					 if(!addedKidID.contains(removeDupFromWishlist.get(l).get("kid_id")) && "no".equals(removeDupFromWishlist.get(l).get("tick")))
					 {					
						 
						 RelativeLayout imageWithIndicate = new RelativeLayout(
									getApplicationContext());
							ViewGroup.LayoutParams imageWithIndicateParams = new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT);
							imageWithIndicate.setLayoutParams(imageWithIndicateParams);
							circleLayout.addView(imageWithIndicate);
						 
						 ImageView image = new ImageView(this);
						 image.setLayoutParams(new ViewGroup.LayoutParams(
									(isPortrait ? getHeightByPercentage(5)
											: getWidthByPercentage(5)),
									(isPortrait ? getHeightByPercentage(5)
											: getWidthByPercentage(5))));
						 image.setTag(removeDupFromWishlist.get(l).get("kid_id"));
						 image.setId(54);
						 image.setOnTouchListener(this);
						 
						 universalImageLoader.displayImage(removeDupFromWishlist.get(l).get("icon_url"), image, options1);
						 imageWithIndicate.addView(image);
						 
						 universalImageLoader.displayImage(removeDupFromWishlist.get(l).get("icon_url"), image, options1);

						 
						
						 addedKidID=addedKidID+removeDupFromWishlist.get(l).get("kid_id");
						 addedKidID=addedKidID+",";
						 System.out.println("added ids:"+addedKidID);
						 totalAddedWishList++;
					 }
				 }
			 }
			  
			 
			 // Default plus button
			 
			 RelativeLayout imageWithIndicate = new RelativeLayout(
						getApplicationContext());
				ViewGroup.LayoutParams imageWithIndicateParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				imageWithIndicate.setLayoutParams(imageWithIndicateParams);
				circleLayout.addView(imageWithIndicate);
			 
			 ImageView image = new ImageView(this);
			 image.setLayoutParams(new ViewGroup.LayoutParams(
						(isPortrait ? getHeightByPercentage(5)
								: getWidthByPercentage(5)),
						(isPortrait ? getHeightByPercentage(5)
								: getWidthByPercentage(5))));
			 
			 // The Integer tag -111 marks the plus button. Kid avatars carry String kid ids as
			 // tags.
			 image.setTag(-111);
			 image.setId(54);
			 image.setOnTouchListener(this);
			 image.setBackgroundResource(R.drawable.pluscircle);			 
			 circleLayout.addView(image);
			 // The plus button is counted, so the field ends one above the number of avatars.
			 totalAddedWishList++;
			
			insideWishList = new ImageView(getApplicationContext());
			RelativeLayout.LayoutParams imagLayoutParams = new RelativeLayout.LayoutParams
					(!isPortrait ? getWidthByPercentage(5) : getHeightByPercentage(4), 
							!isPortrait ? getWidthByPercentage(5) : getHeightByPercentage(4));
			imagLayoutParams.leftMargin = xPosForWish
					-(int) (isPortrait ? getHeightByPercentage(0.8) : widthGape * 0.9);
			// Aligned to the circle's vertical centre, then raised by 2% of the height.
			imagLayoutParams.topMargin = circleLayout.getLayoutParams().height/2 + topMarginForCircle - getHeightByPercentage(2);
			insideWishList.setLayoutParams(imagLayoutParams);
			insideWishList.setImageResource(R.drawable.wish_v);
			
			insideWishList.setId(57);
			insideWishList.setOnClickListener(this);
			// Hidden like the circle. Id 57 identifies it in onClick.
			insideWishList.setVisibility(View.GONE);
			parentRadial.addView(insideWishList);
		}
	
}
