package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obnero.recycler.RecyclerViewHeaderFooterAdapter;
import com.obnero.recycler.SpacesItemDecoration;
import com.obnero.obnero.model.BuyForNow;
import com.obnero.obnero.model.BuyNowItem;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.HorizontalPager;
import com.obnero.obnero.util.ModelUtil;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat","InflateParams", "ShowToast" })
public class WishList extends ActivityManager implements View.OnClickListener, View.OnTouchListener
{
	// Static, so the detail images are shared by every instance of this screen.
	private static ArrayList<HashMap<String, String>> proDetailImages;
	Animation anim;
	CustomHScroll avatarScroll;
	private TextView buyNowToyName;
	public double totalEuro ;
	private HorizontalPager horizontalScrollView;	
	private GestureDetector gestureDetector;
	ArrayList<Integer> productId;
	private ArrayList<Integer> productIdRemoveDup;
	int zoomVal = 0;
	private String selectKidName;
	private String selectAvatar_id;
	private String selectKid_id = "";
	private SharedPreferences prefs;
	public RecyclerViewHeaderFooterAdapter mAdapter;
	public ArrayList<HashMap<String, String>> newMyArticles;
	private boolean isShowPrice;
	private ArrayList<HashMap<String, String>> avatars = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> articleArrayList = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> getRemoveProListTemp = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> filteredAvatars = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> getRemoveProList = new ArrayList<HashMap<String, String>>();
	private LinearLayout footerView;
	private  LinearLayout contentLayout;
	private LinearLayout likeAndView;
	private TextView countLike;
	private TextView countView;
	private RelativeLayout detailLayout;
	private RelativeLayout wishDetail;
	private RelativeLayout secondMainLayout;
	private String sessionKey;
	RecyclerView mGridView;	   
	int mSpacing;
	Handler handler;
	boolean isDetailShow = false;
	// -1 means the like and view counts have not been loaded yet; setViewAndLikeCount replaces it
	// with server values.
	private int countProLike = -1;
	private int countProView = -1;
	private ArrayList<BuyNowItem> buyNowitems = new ArrayList<BuyNowItem>();
	private String addedBuyNowID = "";
	public class AddHeaderFooter{
		public View getHeaderView(Context context) {
			View aHeaderView;
			// The header starts at 0x0 so it takes no space until addDetailLayout resizes it
			// through these same layout params.
			wishDetail = new RelativeLayout(getApplicationContext());
			RelativeLayout.LayoutParams detailViewParams = new RelativeLayout.LayoutParams(0, 0);
			wishDetail.setLayoutParams(detailViewParams);
			wishDetail.setId(1);
			aHeaderView = wishDetail;
			return aHeaderView;
		}
		public View getHeaderView(Context context, int resource) {
			View aHeaderView = View.inflate(context, resource, null);
			return aHeaderView;
		}
		public View getFooterView(Context context, int resource) {
			View aFooterView = View.inflate(context, resource, null);
			return aFooterView;
		}
	};
	AddHeaderFooter aHeaderFooter;
	private LinearLayout product_view;
	private RelativeLayout avatarWithProlist;

	@SuppressWarnings({ "resource", "deprecation" })
	private void addMainContentTablet()
	{
		// Only the old container's children are cleared here; a new container is built and added
		// each call.
		if(contentLayout != null)
		{
			contentLayout.removeAllViews();
		}

		contentLayout = new LinearLayout(getApplicationContext());
		// The height depends on orientation: full height in portrait, 90% of the width in
		// landscape.
		RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, isPortrait ? getHeightByPercentage(100) : getWidthByPercentage(90));
		contentLayoutParams.setMargins(0, 0,0 ,0);
		// The content sits below avatarScroll, which must already have its id set.
		contentLayoutParams.addRule(RelativeLayout.BELOW, avatarScroll.getId()); 
		contentLayout.setLayoutParams(contentLayoutParams);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		avatarWithProlist.addView(contentLayout);

		View view = getLayoutInflater().inflate(R.layout.activity_main,null);
		mGridView = (RecyclerView)view.findViewById( R.id.recycler_view );
		mSpacing = 5;

		SpacesItemDecoration decoration = new SpacesItemDecoration(mSpacing);
		mGridView.addItemDecoration(decoration);
		mGridView.setHasFixedSize(true);
		aHeaderFooter = new AddHeaderFooter();
		contentLayout.addView(view);

		setAdapter();
		footerView = new LinearLayout(getApplicationContext());
		footerView.setOrientation(LinearLayout.VERTICAL);
		footerView.setGravity(Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams footerViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, isPortrait ? getHeightByPercentage(1) : getWidthByPercentage(1));
		footerViewParams.setMargins(getWidthByPercentage(1), 0,0 ,0);
		footerView.setLayoutParams(footerViewParams);
		footerView.setId(1);

		setAdapter();

		if(isShowPrice )
		{
			totalEuro = 0;
			for(int i=0;i<getRemoveProList.size();i++)
			{
				// country_code 1 reads price_euro; any other value, including the default 2 when
				// unset, reads price_sterling. Each entry must hold a numeric price string, or
				// parseDouble throws.
				totalEuro +=Double.parseDouble(prefs.getInt("country_code", 2) == 1 ? getRemoveProList.get(i).get("price_euro") : getRemoveProList.get(i).get("price_sterling"));
			}

			String tot = new StringBuilder().append(Html.fromHtml(prefs.getInt("country_code", 2) == 1 ? "&euro;" : "&pound"))
					.append(String.valueOf(Math.round(totalEuro*100.00)/100.00)).toString();
			// Rounded to two decimals, for example 12.345 gives 1234.5, which rounds to 1235, then
			// 12.35. A zero total prints as "0.0", which hides the label below.
			String aPrice = "" +String.valueOf(Math.round(totalEuro * 100.00) / 100.00) ;
			if(aPrice.trim().equals("0.0"))
			{
				buyNowToyName.setVisibility(View.GONE);

			}
			else
			{
				// The selected kid's name is shown only when zoomVal is non-zero; otherwise the
				// label reads "Default".
				buyNowToyName.setText((zoomVal!=0?""+selectKidName:"Default")+":"+tot);
				buyNowToyName.setVisibility(View.VISIBLE);
			}


		}
		else
		{
			buyNowToyName.setVisibility(View.GONE);
		}

		// The adapter is refreshed before the buy items are collected.
		mAdapter.notifyDataSetChanged();
		getItemsForBuyCollect();
	}
	protected ServiceInput getInputForBuyForSingleProduct()
	{
		ServiceInput input = new ServiceInput();
		input.setUrl("https://www.toyshop.example/shopapi/v2.1/live/basket");
		input.setRequestType(Constants.RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();						 
		BuyForNow data = new BuyForNow();				 
		List<BuyNowItem> items   = new ArrayList<BuyNowItem>();			 
		BuyNowItem item = new BuyNowItem();
		// The single-item basket always sends qty 1 for the current productArticleId.
		item.setProductId(productArticleId);
		item.setQty(1);
		
		items.add(item);
		data.setItems(items);
		data.setSession_key(sessionKey);
		// The store id is the same country_code used for pricing, with 2 when unset.
		data.setStoreId(prefs.getInt("country_code", 2));
		params.add(new BasicNameValuePair("data", ModelUtil.serialize(data)));
		input.setUrlParams(params);
		System.out.println("GET BASKET COUNT"+getBasketCount());
		return input;
	}


	protected void addDetailLayout() 
	{	
		// Marks the detail panel as open before any views are rebuilt.
		isDetailShow = true;
		if (wishDetail != null) 
		{
			wishDetail.removeAllViews();
			System.out.println("STATATTATA=if");
		}
		else
		{
			System.out.println("STATATTATA=else");
		}
		// Resizing goes through the header's existing layout params, so the header from
		// getHeaderView must already exist.
		ViewGroup.LayoutParams lp = wishDetail.getLayoutParams();
		lp.width = getWidthByPercentage(100);
		lp.height = isPortrait ?  getWidthByPercentage(80) : getHeightByPercentage(90);
		wishDetail.requestLayout();

		detailLayout = new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams detailLayoutParams = new RelativeLayout.LayoutParams(getWidthByPercentage(98), isPortrait ? getWidthByPercentage(80) : getHeightByPercentage(90));
		detailLayout.setLayoutParams(detailLayoutParams);
		detailLayoutParams.setMargins(0, !isPortrait ? getHeightByPercentage(1) : getWidthByPercentage(1), 0, 0);				
		detailLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		detailLayout.setBackgroundResource(R.drawable.transparent_back);
		wishDetail.addView(detailLayout);

		Animation zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
		// The duration set here overrides whatever the zoomin resource defines.
		zoomIn.setDuration(250);
		// The detail gallery is built once the zoom-in animation has finished
		zoomIn.setAnimationListener(new Animation.AnimationListener() 
		{
			@Override
			public void onAnimationStart(Animation animation) 
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation) 
			{
			}

			@Override
			public void onAnimationEnd(Animation animation) 
			{				
				LinearLayout horizontalLayout = new LinearLayout(getApplicationContext());
				horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
				secondMainLayout.addView(horizontalLayout);

				horizontalScrollView = new HorizontalPager(WishList.this,mGridView);
				horizontalScrollView.setLayoutParams(new ViewGroup.LayoutParams(!isPortrait ? 
						getWidthByPercentage(60) : getWidthByPercentage(60), wishDetail.getLayoutParams().height-3));
				horizontalScrollView.setId(27);
				horizontalScrollView.setOnTouchListener(new View.OnTouchListener() 
				{									
					@Override
					public boolean onTouch(View v, MotionEvent event) 
					{
						// Touches on the pager go to the shared gesture detector, whose result is
						// returned as the consumed flag.
						boolean result = gestureDetector.onTouchEvent(event);
						return result;
					}
				});

				horizontalScrollView.setOnScreenSwitchListener(new HorizontalPager.OnScreenSwitchListener() 
				{
					
					@Override
					public void onScreenSwitched(int screen) 
					{
						handler.sendEmptyMessage(4);
					}
				});

				horizontalLayout.addView(horizontalScrollView);		
				likeAndView = new LinearLayout(getApplicationContext());
				RelativeLayout.LayoutParams likeAndViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				likeAndView.setId(110);
				likeAndView.setLayoutParams(likeAndViewParams);
				likeAndViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				likeAndViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				likeAndView.setOrientation(LinearLayout.HORIZONTAL);
				secondMainLayout.addView(likeAndView);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_like_view, likeAndView, false); 					
				likeAndView.addView(view);

				countLike = (TextView) view.findViewById(R.id.txtLikeCount);
				countView = (TextView) view.findViewById(R.id.txtViewCount);	
				countLike.setText("0");
				countLike.setTypeface(tfOpensansBold);
				countView.setText("0");
				countView.setTypeface(tfOpensansBold);
				countView.setTextSize(setTextPixel(countView,14));
				countLike.setTextSize(setTextPixel(countLike,14));

				product_view = new LinearLayout(WishList.this);
				LinearLayout.LayoutParams product_viewParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				product_view.setLayoutParams(product_viewParams);
				product_viewParams.setMargins(getWidthByPercentage(0.5), 0, 0, 0);
				product_view.setGravity(Gravity.CENTER);
				product_view.setBackgroundResource(R.drawable.pro_view);
				
				setPagingDots();
				// Counts are fetched only once; afterwards the cached values are shown
				if(countProLike == -1 && countProView == -1)
				{										
					// When offline the counts stay at -1, so the request is tried again the next
					// time the detail opens.
					if(getconnection().isConnectingToInternet())
					{
						executeService(Constants.RequestCode.PRODUCT_VIEW, countProductView());
					}
				}
				else
				{
					setViewAndLikeCount(null);
				}
				for (int k = 0; k < proDetailImages.size(); k++) 
				{
					RelativeLayout imageWithVideo = new RelativeLayout(WishList.this);
					RelativeLayout.LayoutParams imageWithVideoParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
					imageWithVideo.setLayoutParams(imageWithVideoParams);
					imageWithVideo.setBackgroundResource(R.drawable.detail_roundborder);
					horizontalScrollView.addView(imageWithVideo);

					ImageView imageView =new ImageView(WishList.this);					
					// The image height comes from the stored "width" and "height" strings and the
					// pager width, so both must parse as integers.
					RelativeLayout.LayoutParams imageViewLayoutParams1 = new RelativeLayout.LayoutParams(horizontalScrollView.getLayoutParams().width, getNewImageheight((int) Integer.parseInt(proDetailImages.get(k).get("width")),
							(int) Integer.parseInt(proDetailImages.get(k).get("height")),(int) Integer.valueOf(horizontalScrollView.getLayoutParams().width)));
					imageViewLayoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);

					// A load failure is only logged; the page is still added with an empty image.
					try 
					{
						Picasso.with(WishList.this).load(proDetailImages.get(k).get("url")).into(imageView);

					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}		

					imageView.setLayoutParams(imageViewLayoutParams1);
					imageWithVideo.addView(imageView);

					// Every page gets the full URL list, and a click opens the zoom view at the
					// pager's current page rather than at k.
					final ArrayList<String> imagesList = new ArrayList<String>();

					for (int i = 0; i < proDetailImages.size(); i++) 
					{
						imagesList.add(proDetailImages.get(i).get("url"));					
					}

					imageView.setOnClickListener(new View.OnClickListener() 
					{

						@Override
						public void onClick(View v) 
						{
							showProductZoomView(WishList.this,imagesList,horizontalScrollView.getCurrentScreen());

						}
					});

				}				
			}   
		});   
		// Only the frame and detail view appear at once; the pager, counts and images are added in
		// onAnimationEnd after the 250 ms zoom.
		detailLayout.startAnimation(zoomIn);
		addDetailView();
		mAdapter.notifyDataSetChanged();
	}   		
	protected ServiceInput getInputForBuyForNow1() 
	{
		ServiceInput input = new ServiceInput();
		input.setUrl("https://www.toyshop.example/shopapi/v2.1/live/basket");
		input.setRequestType(Constants.RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();						 
		BuyForNow data = new BuyForNow();				 

		data.setSession_key(sessionKey);
		data.setStoreId(prefs.getInt("country_code", 2));
		List<BuyNowItem> list   = new ArrayList<BuyNowItem>();			 

		String[] ids = addedBuyNowID.split(",");
		ArrayList<String> aWishListArticle = new ArrayList<String>();
		String tempIds = "";

		// Keep each article id only once; the quantity is counted separately
		for (int aIndex = 0; aIndex < ids.length; aIndex++) 
		{										

			// Wrapping both sides in commas makes this an exact-token test: with tempIds "12,34,"
			// the haystack is ",12,34,", so id "3" (",3,") does not match "34" and is kept.
			if(!("," + tempIds).contains("," + ids[aIndex] + ","))
			{
				aWishListArticle.add(ids[aIndex]);
				tempIds += ids[aIndex] + ",";
			}

		}
		System.out.println("WISHLIST--"+aWishListArticle);
		// The cached response may be null when nothing was stored under "localResponse".
		String responseString = prefs.getString("localResponse",null);
		List<String> aOnlineArticles = new ArrayList<String>();
		aOnlineArticles =	getOnlineArticles(responseString);

		// Drop articles that are no longer available online
		if(aOnlineArticles.size()>0)
		{
			for(int i=0;i<aWishListArticle.size();i++)
			{
				if(!aOnlineArticles.contains(aWishListArticle.get(i)))
				{
					// Removing shifts the next element into slot i, so i is stepped back to avoid
					// skipping it.
					aWishListArticle.remove(i);
					i--;

				}
			}
		}

		for(int i=0;i<aWishListArticle.size();i++)
		{
			BuyNowItem item = new BuyNowItem();
			item.setProductId(aWishListArticle.get(i));
			// Quantity is the number of matching entries in buyNowitems, so an id absent from that
			// list is sent with qty 0.
			item.setQty(getNoOfQuantity(aWishListArticle.get(i)));
			list.add(item);
		}


		data.setItems(list);
		params.add(new BasicNameValuePair("data", ModelUtil.serialize(data)));
		input.setUrlParams(params);

		return input;

	}
	// Counts exact id matches; returns 0 when none match.
	private int getNoOfQuantity(String id) 
	{
		int tempCount = 0;
		for (int i = 0; i < buyNowitems.size(); i++)
		{
			if(id.equals(buyNowitems.get(i).getProductId()))
			{
				tempCount ++;				
			}
		}
		return tempCount;
	}

	private ServiceInput getInputForStockVerify() 
	{
		ServiceInput input = new ServiceInput();
		input.setUrl("https://www.toyshop.example/shopapi/v2.1/live/stock");
		input.setRequestType(Constants.RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();	

		params.add(new BasicNameValuePair("store_id", String.valueOf(prefs.getInt("country_code", 2))));
		System.out.println("STOCK VERIFY--" + productArticleId);
		params.add(new BasicNameValuePair("article_id", productArticleId));
		input.setUrlParams(params);
		return input;
	}
	private ServiceInput getInputForCommentList() 
	{
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl("https://www.toyshop.example/shopapi/v2.1/live/article/comments");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("article_id", productArticleId));
		input.setUrlParams(params);
		return input;
	}
	protected String productArticleId;
	private void setViewAndLikeCount(String result)
	{
		System.out.println("RESULT--"+result);
			try 
			{
				
				// A null result redisplays the cached counts; a parse failure is logged and leaves
				// the previous counts and text in place.
				if (result != null) 
				{					
					JSONObject data =  new JSONObject(result).getJSONObject("data");					
					countProLike = data.getInt("product_like_count");
					countProView = data.getInt("product_view_count");
				}
				System.out.println(countProLike+"=COUNTSS="+countProView);
				countLike.setText("" + countProLike);
				countView.setText("" + countProView);
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
	}

	private void getDefaultWishList()
	{
		// All three lists are replaced, not cleared, and then receive the same entries for each
		// kid.
		newMyArticles = new ArrayList<HashMap<String, String>>();
		getRemoveProListTemp = new ArrayList<HashMap<String, String>>();
		getRemoveProList = new ArrayList<HashMap<String, String>>();

		// Avatars with a null or empty kid_id are skipped. After the loop, selectKidName and
		// selectKid_id hold the last avatar visited.
		for(HashMap<String, String> avatar : filteredAvatars)
		{
			selectKidName = avatar.get("name");
			selectKid_id = avatar.get("kid_id");
			if(selectKid_id != null && !selectKid_id.equals("") )
			{
				selectAvatar_id = avatar.get("avatar_id");
				productId= getProductId(avatars,selectKid_id);
				if(productId.size() > 0)
				{
					// LinkedHashSet drops repeated product ids while keeping first-seen order.
					LinkedHashSet<Integer> listToSet = new LinkedHashSet<Integer>(productId);				 
					productIdRemoveDup = new ArrayList<Integer>(listToSet);				
					ArrayList<HashMap<String, String>> tempList = getRemoveDupList(articleArrayList,productIdRemoveDup,selectKidName);	

					newMyArticles.addAll(tempList);
					getRemoveProList.addAll(tempList);
				getRemoveProListTemp.addAll(tempList);
				}
			}
		}

		System.out.println("getRemoveProList size---"+getRemoveProList.size());

	}



	// Repeats the getDefaultWishList collection into a local list, so the count changes no fields.
	private int getWishListCount() 
	{
		ArrayList<HashMap<String, String>> wishArticles = new ArrayList<HashMap<String, String>>();
		for(HashMap<String, String> avatar : filteredAvatars)
		{
			String KidName = avatar.get("name");
			String Kid_id = avatar.get("kid_id");
			if(Kid_id != null && !Kid_id.equals("") )
			{
				String s = avatar.get("avatar_id");
				ArrayList<Integer> productIds= getProductId(avatars,Kid_id);
				if(productIds.size() > 0)
				{
					LinkedHashSet<Integer> listToSet = new LinkedHashSet<Integer>(productIds);				 
					ArrayList<Integer> list = new ArrayList<Integer>(listToSet);				
					ArrayList<HashMap<String, String>> tempList = getRemoveDupList(articleArrayList,list,KidName);
					wishArticles.addAll(tempList);
				}
			}
		}
		System.out.println("wish size---"+wishArticles.size());
		return wishArticles.size();
		
	}
}
