package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.model.BazarVoice;
import com.obnero.obnero.model.BuyForNow;
import com.obnero.obnero.model.BuyNowItem;
import com.obnero.obnero.model.CommentOutput;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.CircleLayout;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.Constants.RequestCode;
import com.obnero.obnero.util.Constants.RequestType;
import com.obnero.obnero.util.ModelUtil;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements
		OnClickListener, OnTouchListener, OnEditorActionListener {

	// Global declaration for layouts
	private LinearLayout llSideMenu, availabilityLayout,similarProductLayout;
	private RelativeLayout rlSearchBox, rlBack, rlHamburg, detailLayout;
	// stagered grid view of products
	public static StaggeredGridView mGridView;
	private float averageOverallRating;
	// images
	private ImageView imgBack, imgSimilarBack, imgHamburger, buyNow,
	filterIcon, wishList, insideWishList;
	private ImageView aBuyAsingleProductBTN;
	private TextView buyNowTitle, countLike, countView, seeCommentsTitle,
	similarProductName;
	private ListView lstAvailableList;
	// global declaration
	private String commentResponse, articleListResponse, lastId;
	protected int totalPages;
	private int stockQuantity, pageNo;
	int currentListIndex;
	private boolean isBackVisible, isReached, isStockAvailable;
	int difference;
	boolean isDoubleTap = false;
	private RatingBar ratingBar;
	
	private List<String> responses;

	private List<BazarVoice> comments = new ArrayList<>();
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> wishArrayList = new ArrayList<HashMap<String, String>>();;
	private ArrayList<HashMap<String, String>> removeDupFromWishlist = new ArrayList<HashMap<String, String>>();;

	private ArrayList<HashMap<String, String>> availableStores = new ArrayList<HashMap<String, String>>();
	private ArrayList<Integer> pageNoOfPages = new ArrayList<Integer>();
	private ArrayList<Integer> noOfPages = new ArrayList<Integer>();
	private ArrayList<String> lastIDList = new ArrayList<String>();
	private ArrayList<Integer> currentDetailIndexes = new ArrayList<Integer>();
	private ArrayList<ArrayList<HashMap<String, String>>> similarQueue = new ArrayList<ArrayList<HashMap<String, String>>>();
	private ArrayList<String> catIDList = new ArrayList<String>();
	private int qPageIndex;
	private boolean circleEnable = false, isDetailShow = false;
	ArrayList<String> similarNameLists = new ArrayList<String>();
	String mySelectedDetailedArticleID = "";
	private TextView txtRating;
	private LinearLayout llOtherOpt;
	private int countProLike = -1, countProView = -1;
	private int selectedRecentInd;
	protected String selectedDiscountArticle;
	private EditText searchBox;
	private String category_id;
	private boolean isNeedBackToHome;
	private CircleLayout circleLayout;
	STGVAdapter mAdapter;

	View.OnClickListener buyNowOnclick;

	/*
	 * Handler for processing the services response
	 */
	@Override
	public void processOnOutput(String outputString , RequestCode requestCode , String statusCode) 
	{
		super.processOnOutput(outputString, requestCode, statusCode);
		
		difference = 1;

		
		// This and the wishlist-tick branch are checked before statusCode, so they run whatever
		// status came back. Every branch after the statusCode check runs only when statusCode is
		// null.
		if(RequestCode.BUY_FOR_NOW_HTML.equals(requestCode))
		{
			Bundle b = new Bundle();
			// The raw HTML goes to BuyNowWeb together with the basket key and URL that the
			// BUY_FOR_NOW response stored in fields just before this request was made.
			b.putString("htmlContent", outputString);
			b.putString("basketSessionKey", basketSessionKey);
			b.putString("basketUrl", basketURL);
			Intent i = new Intent(MainActivity.this,BuyNowWeb.class);
			i.putExtras(b);
			startActivity(i);
		}
		else if (RequestCode.GET_WISHANDPRODUCT_TICK.equals(requestCode)) 
		{
			// This is a plain substring match on the raw response text. The response is not
			// parsed, so the tick appears whenever the article id occurs anywhere in it.
			if (outputString.contains(productArticleId))
			{
				ImageView imgWishTickMark = new ImageView(getApplicationContext());
				imgWishTickMark.setImageResource(R.drawable.indicate_wishlist);

				RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(getWidthByPercentage(5), getWidthByPercentage(5));
				imgWishTickMark.setScaleType(ScaleType.CENTER_INSIDE);
				imageViewLayoutParams.leftMargin = getWidthByPercentage(3);
				imageViewLayoutParams.topMargin = getHeightByPercentage(1);

				imgWishTickMark.setLayoutParams(imageViewLayoutParams);
				detailLayout.addView(imgWishTickMark);
			}
		}
		else 
			if (statusCode != null)
		{

			if(RequestCode.STOCK_VERFIY == requestCode)
			{
				// Even when the stock call returns a status code, the view-count request is still
				// issued, so the STOCK_VERFIY, PRODUCT_VIEW, SEE_MORE_COMMENT chain keeps going.
				executeService(Constants.RequestCode.PRODUCT_VIEW, countProductView());
			}
					else if (statusCode.equals("no_records")
					&& RequestCode.GET_WISHANDPRODUCT.equals(requestCode))
			{
				SharedPreferences.Editor e = prefs.edit();
				e.putInt("wishCount", 0);
				// The size is saved before the list is replaced with an empty one below. The
				// stored value is the size of the list from before this response.
				e.putInt("removeDupWishList", removeDupFromWishlist.size());
				e.commit();

				setWishCount();
				removeDupFromWishlist = new ArrayList<HashMap<String, String>>();
				radialLayout();
				circleLayout.setVisibility(View.VISIBLE);
				insideWishList.setVisibility(View.VISIBLE);
				wishList.setVisibility(View.INVISIBLE);
			}
			else if (Constants.RequestCode.STOCK_VERFIY.equals(requestCode))
			{
				executeService(Constants.RequestCode.PRODUCT_VIEW, countProductView());
			}  
			else if (Constants.RequestCode.BUY_FOR_NOW.equals(requestCode) && outputString.contains("EMSE02"))
			{
				System.out.println(outputString);
				showMessage1("Server seems busy \nPlease try again later.", "Connection error", R.drawable.alert_internet, true,"Ok");
			} 
			else if (statusCode.equals("no_records") && RequestCode.SEE_MORE_COMMENT.equals(requestCode))
			{
				seeCommentsTitle.setText("No Reviews yet");
			} 
			else if (statusCode.equals("no_records" ) && !RequestCode.PRODUCT_VIEW.equals(requestCode) && !RequestCode.STORE_AVAILABILITY.equals(requestCode) && !RequestCode.PRODUCT_LIST_PAGING.equals(requestCode))
			{
				showMessage1("Product not Found", "Search" , 0, false, "Ok");
			} 
			else if (outputString.contains("Slim Application Error"))
			{
				showMessage1("Server seems busy, Please try again later.", "Connection error", R.drawable.alert_server_issue, true, "Ok");
			}
		} 
		else if (RequestCode.BANNER_LIST_PAGING.equals(requestCode) || RequestCode.PROMOTIONS_PAGING.equals(requestCode) || RequestCode.PROMOTIONS.equals(requestCode) || RequestCode.BANNER_LIST.equals(requestCode) || RequestCode.SIMILAR_PRODUCTS.equals(requestCode) || RequestCode.PRODUCT_LIST.equals(requestCode) || RequestCode.PRODUCT_LIST_PAGING.equals(requestCode)) 
		{
			System.out.println("product list api finished");
			// The listing text is read from the shared HttpRequest instance, not from
			// outputString.
			String response = HttpRequest.sharedInstance().responseString;
			// The grid's visibility is captured here and restored at the end, because adapter
			// swaps and resets happen in between.
			int gridVisible = mGridView.getVisibility();

			selectedRecentInd = -1;
			if (response != null && !response.equals(""))
			{
				// Entering a similar-products level pushes one entry onto each of these parallel
				// lists. That keeps the same index across page, total pages, category, last id,
				// list position and title. The pushes must happen before myArticles and
				// newMyArticles are replaced below.
				if (RequestCode.SIMILAR_PRODUCTS.equals(requestCode) && !response.contains("EMS00"))
				{
					pageNoOfPages.add(pageNo);
					noOfPages.add(totalPages);
					catIDList.add(category_id);
					lastIDList.add(lastId);
					currentDetailIndexes.add(currentListIndex);
					similarNameLists.add(similarProductName.getText().toString());
					isBackVisible = true;
					currentListIndex = 0;
					isNeedBackToHome = false;
					isDetailShow = false;
					similarProductName.setText(productTitle);
					refreshdetail();
					isReached = false;
					// The current newMyArticles list is queued before the field is pointed at a
					// fresh list. qPageIndex counts how deep the similar-products levels go.
					similarQueue.add(newMyArticles);
					qPageIndex += 1;
					myArticles = new ArrayList<HashMap<String, String>>();
					newMyArticles = new ArrayList<HashMap<String, String>>();
					showSimilarBackArrow();

					this.articleListResponse = response;
					llOtherOpt.setVisibility(View.VISIBLE);
					searchBox.setVisibility(View.GONE);
					rlSearchBox.setVisibility(View.GONE);
					getDataFromSearchAPI();
					// myArticles was replaced above, so a new adapter is built over the new list
					// instead of reusing the old one.
					mAdapter = new STGVAdapter(MainActivity.this, getApplication(), myArticles);
					mGridView.setAdapter(mAdapter);
					mGridView.resetToTop();

					if (totalPages == pageNo && newMyArticles.size() > 0)
					{
						addFooterNavigation();
					}
				} 
				else if (RequestCode.BANNER_LIST == requestCode)
				{
					this.articleListResponse = response;
					getBannerDataFromAPI(response, false);
					mAdapter = new STGVAdapter(MainActivity.this, getApplication(), myArticles);
					mGridView.setAdapter(mAdapter);
					mGridView.resetToTop();
					if (totalPages == pageNo && newMyArticles.size() > 0)
					{
						addFooterNavigation();
					}
				}  
				else if (RequestCode.PRODUCT_LIST.equals(requestCode)) 
				{
					myArticles = new ArrayList<HashMap<String, String>>();
					newMyArticles = new ArrayList<HashMap<String, String>>();

					this.articleListResponse = response;					
					// The flag is true unless productArticleId is exactly "0".
					getPagingDataFromServerResponseSearch(articleListResponse, !"0".equals(productArticleId), false);
					mAdapter = new STGVAdapter(MainActivity.this, getApplication(), myArticles);
					mGridView.setAdapter(mAdapter);
					mGridView.resetToTop();
					if (totalPages == pageNo && newMyArticles.size() > 0)
					{
						addFooterNavigation();
					}
				}
				else if (RequestCode.BANNER_LIST_PAGING == requestCode)
				{
					// Paging responses keep the existing adapter. notifyDataSetChanged below
					// refreshes it with the added items.
					this.articleListResponse = response;
					getBannerDataFromAPI(response, false);
				}  
				else if (RequestCode.PROMOTIONS_PAGING == requestCode)
				{
					this.articleListResponse = response;
					getPagingDataFromServerResponseSearch(articleListResponse, 
							!"0".equals(selectedDiscountArticle), true);
				} 
				else if (RequestCode.PROMOTIONS == requestCode) 
				{
					this.articleListResponse = response;
					myArticles = new ArrayList<HashMap<String, String>>();
					newMyArticles = new ArrayList<HashMap<String, String>>();

					getPagingDataFromServerResponseSearch(articleListResponse, !"0".equals(selectedDiscountArticle), true);
					mAdapter = new STGVAdapter(MainActivity.this, 
							getApplication(), myArticles);
					mGridView.setAdapter(mAdapter);
					mGridView.resetToTop();
					if (totalPages == pageNo && newMyArticles.size() > 0) 
					{
						addFooterNavigation();
					}
				} 
				else 
				{
					this.articleListResponse = response;
					getPagingDataFromServerResponseSearch(articleListResponse, false, false);
				}
				// First-page requests reset pageNo to 1, and paging requests advance it. This runs
				// after parsing, so the footer check below sees the new page. For example, with
				// totalPages 3, the third paging response moves pageNo from 2 to 3.
				if (!RequestCode.PRODUCT_LIST_PAGING.equals(requestCode) && !RequestCode.BANNER_LIST_PAGING.equals(requestCode) && !RequestCode.PROMOTIONS_PAGING.equals(requestCode)) 
				{
					pageNo = 1;
				} 
				else 
				{
					pageNo += 1;
				}
				if (isDoubleTap) 
				{
					isDoubleTap = false;
				}
				// Every listing response is appended to responses. Only the latest one survives in
				// the cache under "response".
				responses.add(articleListResponse);	                       
				Editor edit = prefsForCache.edit();
				edit.putString("response", articleListResponse);
				edit.commit();     
				mAdapter.notifyDataSetChanged(); 

				if (totalPages == pageNo && newMyArticles.size() > 0) 
				{
					addFooterNavigation();
				}            
			}
			mGridView.setVisibility(gridVisible);
		} 
		else if (RequestCode.DETAILS_LOCAL.equals(requestCode)) 
		{
			try 
			{
				makeDetailSpace();
				getDetailForSingleArticle(new JSONObject(outputString));
			} catch (JSONException e) 
			{
				System.out.println("exception on local detail processing" + e.getMessage());
			}
		} 
		else if (RequestCode.DETAILS.equals(requestCode))
		{
			try 
			{
				JSONObject jsonObject = new JSONObject(outputString);
				// The detail view is filled only for status "EMSE00". Any other status is ignored,
				// and parse errors are only printed.
				String deResponse = jsonObject.getString("status");
				if (deResponse.equals("EMSE00"))
				{
					getDetailForSingleArticle(jsonObject.getJSONObject("data"));
				}
			} 
			catch (Exception e) 
			{
				System.out.println("exception on detail processing" + e.getMessage());
			}
		} 
		else if (RequestCode.STOCK_VERFIY.equals(requestCode))
		{
			JSONObject stockResults = null;
			try 
			{
				stockResults = new JSONObject(outputString);
				if (stockResults.getString("status").equalsIgnoreCase("EMSE00"))
				{
					stockQuantity = stockResults.getJSONObject("data").getInt("Quantity");
					// The buy controls are switched on only for a positive Quantity. Otherwise
					// they stay as they were.
					if (stockQuantity > 0)
					{
						System.out.println("STOCK VERIFYYY");
						isStockAvailable = true;
						universalImageLoader.displayImage(prefs.getString("basket_icon_details_on", ""), buyNow);
						buyNow.setOnClickListener(buyNowOnclick);
						buyNowTitle.setOnClickListener(buyNowOnclick);
						aBuyAsingleProductBTN.setBackgroundResource(R.drawable.buy_now_green);
						aBuyAsingleProductBTN.setEnabled(true);
					}
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			// This runs even when the stock response fails to parse, so the view and comment
			// requests still follow.
			executeService(Constants.RequestCode.PRODUCT_VIEW, countProductView());
		} 
		else if (RequestCode.BUY_FOR_NOW.equals(requestCode))
		{
			System.out.println(outputString);
			if(outputString!=null)
			{
				try 
				{
					JSONObject json = new JSONObject(outputString);
					// The status is compared without case. Any status other than emse00 clears
					// userid and closes this screen for login, while a JSON error does neither.
					if (json.getString("status").equalsIgnoreCase("emse00")) 
					{
						JSONObject data = new JSONObject(
								json.getString("data"));
						// These fields are set before the HTML request because its handler passes
						// them to BuyNowWeb.
						basketURL = data.getString("basket_url");
						basketSessionKey = data.getString("SessionKey");
						System.out.println("url---->" + basketURL
								+ "");
						executeService(RequestCode.BUY_FOR_NOW_HTML, getInputForHtmlBuyNow());
					} 
					else 
					{
						SharedPreferences.Editor e = prefs.edit();
						e.putString("userid", null);
						e.commit();
						navigateTo(this, LoginActivity.class);
						finish();
					}
				} catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
		} 
		else if (RequestCode.BUY_FOR_NOW_SINGLE.equals(requestCode))
		{
			System.out.println(outputString);
			if(outputString!=null)
			{
				try 
				{
					JSONObject json = new JSONObject(outputString);
					if (json.getString("status").equalsIgnoreCase("emse00")) 
					{
						JSONObject data = new JSONObject(
								json.getString("data"));
						basketURL = data.getString("basket_url");
						basketSessionKey = data.getString("SessionKey");
						System.out.println("url---->" + basketURL
								+ "");
						executeService(RequestCode.BUY_FOR_NOW_HTML, getInputForHtmlBuyNow());
					} 
					else 
					{
						SharedPreferences.Editor e = prefs.edit();
						e.putString("userid", null);
						e.commit();
						navigateTo(this, LoginActivity.class);
						finish();
					}
				} catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
		}
		else if (RequestCode.SEE_MORE_COMMENT.equals(requestCode))
		{
			seeCommentsTitle.setText("View Reviews");
			this.commentResponse = outputString;
			try 
			{
				CommentOutput c = (CommentOutput) ModelUtil.deserialize(commentResponse, CommentOutput.class);
				averageOverallRating = c.getAverageOverallRating();
				// The average is rounded to one fraction digit through the locale number format
				// and then parsed back, for example 4.26 becomes "4.3" and then 4.3.
				NumberFormat nf = NumberFormat.getNumberInstance();					
				nf.setMaximumFractionDigits(1);
				String s = nf.format(averageOverallRating);
				try 
				{
					averageOverallRating = (float) Double.parseDouble(s);
					ratingBar.setRating(averageOverallRating);
				} 
				catch (NumberFormatException e) 
				{
					// If the formatted text does not parse back, processing stops here. The rating
					// text, the comment list and fitOrientation are then all left unchanged.
					return;
				}
				txtRating.setText("(" + averageOverallRating + ")");
				txtRating.setTextColor(Color.BLACK);
				comments = c.getData();
			} 
			catch (Exception e) 
			{
				System.out.println("exception on comment response-->"	+ commentResponse);
			}
		} 
		else if (RequestCode.ADD_PRODUCTS.equals(requestCode)) 
		{
			System.out.println("wishlist--->" + outputString);
			circleEnable = true;

			SharedPreferences.Editor e = prefs.edit();
			// The wish count is raised by one locally rather than reloaded from the server.
			e.putInt("wishCount", prefs.getInt("wishCount", 0) + 1);
			e.putInt("removeDupWishList", removeDupFromWishlist.size());
			e.commit();

			setWishCount();
			addEventView(this, "Products", "Product Detail-Add to Wishlist", productTitle, null);
		} 
		else if (RequestCode.GET_WISHANDPRODUCT.equals(requestCode))
		{
			wishArrayList = getwishList(outputString);
			removeDupFromWishlist = getKidForProduct(productArticleId,wishArrayList);
			System.out.println("removeDupFromWishlist----->"+ removeDupFromWishlist);

			SharedPreferences.Editor e = prefs.edit();
			// wishCount counts the whole wishlist. removeDupWishList counts only the entries
			// returned for the current product.
			e.putInt("wishCount", getWishlistCount(wishArrayList));
			e.putInt("removeDupWishList", removeDupFromWishlist.size());
			e.commit();

			setWishCount();

			// The radial wishlist menu opens only until a product has been added in this screen,
			// because ADD_PRODUCTS sets circleEnable.
			if (!circleEnable)
			{
				radialLayout();
				circleLayout.setVisibility(View.VISIBLE);
				insideWishList.setVisibility(View.VISIBLE);
				wishList.setVisibility(View.INVISIBLE);
			}	
		} 
		else if (RequestCode.PRODUCT_LIKE.equals(requestCode)) 
		{
			setViewAndLikeCount(outputString);
		}
		else if (RequestCode.STORE_AVAILABILITY.equals(requestCode)) 
		{

			JSONObject results;
			try 
			{
				results = new JSONObject(outputString);
				JSONArray data = results.getJSONArray("data");
				// The store list is cleared and rebuilt from "data", with each field kept as a
				// string. If parsing fails partway, the stores read so far are still shown below.
				if(availableStores !=null)
					availableStores.clear();
				for (int i = 0; i < data.length(); i++) 
				{
					HashMap<String, String> data1 = new HashMap<String, String>();
					JSONObject object = (JSONObject) data.get(i);
					data1.put("name", object.getString("name"));
					data1.put("quantity", object.getString("quantity"));
					data1.put("store_code", object.getString("store_code"));
					availableStores.add(data1);
				}
			} catch (JSONException e) 
			{
				e.printStackTrace();
			}
			if (!CompatibilityUtil.isTablet(getApplicationContext()))
			{
				CompatibilityUtil.isTabletLarge(getApplicationContext());
			}
			lstAvailableList.setAdapter(new AvailableStores());
			availabilityLayout.setVisibility(View.VISIBLE);
		} 
		else if  (RequestCode.PRODUCT_VIEW.equals(requestCode))
		{
			System.out.println("this like result---->" + outputString);
			setViewAndLikeCount(outputString);
			executeService(Constants.RequestCode.SEE_MORE_COMMENT, getInputForCommentList());
		}		
		// This runs after every branch, except when the early return in the comment branch is
		// taken.
		fitOrientation();
	}

	// This shows the back arrow and hides the side menu and hamburger. The filter icon is shown
	// only while no detail view is open.
	private void showBackArrow() 
	{
		if (!isDetailShow) 
		{
			filterIcon.setVisibility(View.VISIBLE);
			filterIcon.setBackgroundResource(R.drawable.setting_grey);
		}
		llSideMenu.setVisibility(View.GONE);
		imgBack.setVisibility(View.VISIBLE);
		rlBack.setVisibility(View.VISIBLE);

		imgHamburger.setVisibility(View.GONE);
		rlHamburg.setVisibility(View.GONE);
		imgSimilarBack.setVisibility(View.GONE);
	}

	// While similar-product levels are queued, the similar back arrow takes over and hides the
	// hamburger again.
	private void showHamburger() 
	{
		if (!isDetailShow) 
		{
			filterIcon.setVisibility(View.VISIBLE);
		}
		mGridView.setVisibility(View.VISIBLE);
		imgHamburger.setVisibility(View.VISIBLE);
		rlHamburg.setVisibility(View.VISIBLE);

		rlBack.setVisibility(View.GONE);
		imgSimilarBack.setVisibility(View.GONE);
		searchBox.setVisibility(View.VISIBLE);
		if (similarQueue.size() > 0)
		{
			showSimilarBackArrow();
		}
	}

	private void showSimilarBackArrow() {
		imgSimilarBack.setVisibility(View.VISIBLE);
		similarProductLayout.setVisibility(View.VISIBLE);
		llOtherOpt.setVisibility(View.GONE);
		rlSearchBox.setVisibility(View.GONE);
		searchBox.setVisibility(View.GONE);
		filterIcon.setVisibility(View.GONE);
		imgHamburger.setVisibility(View.GONE);
		rlHamburg.setVisibility(View.GONE);
		rlBack.setVisibility(View.GONE);
	}

	// This builds a basket request for exactly one unit of the selected detail article. The store
	// id comes from country_code and defaults to 2, and the whole order is serialized into the
	// single "data" parameter.
	protected ServiceInput getInputForBuyForSingleProduct() {
		ServiceInput input = new ServiceInput();
		input.setUrl("https://www.toystoreapp.example/api/v2.1/live/basket");
		input.setRequestType(RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		BuyForNow data = new BuyForNow();
		List<BuyNowItem> items = new ArrayList<BuyNowItem>();
		BuyNowItem item = new BuyNowItem();
		item.setProductId(mySelectedDetailedArticleID);
		item.setQty(1);
		items.add(item);
		data.setItems(items);
		data.setSession_key(sessionKey);
		data.setStoreId(prefs.getInt("country_code", 2));
		params.add(new BasicNameValuePair("data", ModelUtil.serialize(data)));
		input.setUrlParams(params);
		return input;
	}

	// The stock check uses the same country_code store id, also defaulting to 2, as the basket
	// request.
	private ServiceInput getInputForStockVerify() {
		ServiceInput input = new ServiceInput();
		input.setUrl("https://www.toystoreapp.example/api/v2.1/live/stock");
		input.setRequestType(RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("store_id", String.valueOf(prefs
				.getInt("country_code", 2))));
		params.add(new BasicNameValuePair("article_id", productArticleId));
		input.setUrlParams(params);
		return input;
	}

	// When the response is null, the last counts are shown again. Before the first response they
	// show -1. The "Product Detail-Like" event is logged for both like and view responses.
	private void setViewAndLikeCount(String response) {
		try {
			if (response != null) {
				JSONObject jsonObject = new JSONObject(response);
				JSONObject jsonObjectData = jsonObject.getJSONObject("data");
				countProLike = jsonObjectData.getInt("product_like_count");
				countProView = jsonObjectData.getInt("product_view_count");
			}
			countLike.setText("" + countProLike);
			countView.setText("" + countProView);
			addEventView(this, "Products", "Product Detail-Like", productTitle,
					null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
