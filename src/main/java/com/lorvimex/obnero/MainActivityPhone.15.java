package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.common.ImageLoaderBrandSearch;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.util.Constants;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener
{

	private String searchKeyword;
	private RelativeLayout container;
	private View topView;
	
	LinearLayout topLayout;
	private RelativeLayout detailView;
	private ImageView filterIcon;
	ImageLoaderBrandSearch imageLoaderBrandSearch;
	private String articleListResponse;	
	protected boolean isCategoryEndReached;
	// Static, so these lists are shared by every instance and outlive the activity. Each parsed
	// article map is added to both lists as the same object.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>() ;
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>() ;
	protected int totalPages;
	private boolean isReached;
	List<BrandData> brands;
	private PullToRefreshScrollView svBrandsContainer;
	private LinearLayout parentBrandLayout;
	protected String productArticleId;
	private boolean isBrandEnable=false;
	private boolean isShownClose;
	private boolean isLocalSearch;
	private ArrayList<HashMap<String,String>> localResponse;
	public ArrayList<String> searchableList;
	public ArrayAdapter<String> searchAdapter;
	private RelativeLayout searchContainer;
	private EditText searchBox;
	CustomAdapterMultiSelection myAdapterMultiSelection ;
	ArrayList<HashMap<String, String>> myFilterCategoryList ;
	ListView myCategoriesLST;
	
	
	@Override
	protected void onResume() {
		System.out.println("onResume");
		super.onResume();

	}

	@Override
	protected void onPause() {
		System.out.println("onPause");
		super.onPause();

	}

	public void addbackGround() {
		if (brands != null) {
			parentBrandLayout.removeAllViews();
			int columns;
			if(isPortrait)
			{
				columns = 3;
			}
			else
			{
				columns = 4;
			}
			// Images take 80% of the width and the other 20% is split into 2*columns margins. With
			// screenWidth 1080 in portrait, itemSize is 288 and margin is 36. Only a left margin
			// is applied, so a full row uses 3*(36+288) = 972 px.
			int itemSize = (int) (screenWidth*0.8/columns);
			int margin = (int) (screenWidth*0.2/(columns*2));
			// i is advanced only by the inner loop, which fills one row with up to 'columns' brands
			int i = 0;
			while (i < brands.size()) {

				LinearLayout llBrandRow = new LinearLayout(this);
				llBrandRow.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				llBrandRow.setPadding(0, 0, 0, getHeightByPercentage(2));
				llBrandRow.setOrientation(LinearLayout.HORIZONTAL);
				parentBrandLayout.addView(llBrandRow);
				// This advances the outer i as well as j. Each image's tag is its index in brands.
				for (int j = 0; j < columns && (i < brands.size()); i++ ,j++) {
					ImageView imgSearch = new ImageView(
							getApplicationContext());
					imgSearch.setScaleType(ImageView.ScaleType.FIT_CENTER);
					LinearLayout.LayoutParams imgseLayoutParams = new LinearLayout.LayoutParams(
							itemSize,
							itemSize);
					imgSearch.setLayoutParams(imgseLayoutParams);
					imageLoaderBrandSearch.DisplayImage(brands.get(i).getIcon_url(), imgSearch);
					// Every brand image gets id 60, so clicks can't be told apart by id. The tag
					// carries the brand index.
					imgSearch.setId(60);					
					imgseLayoutParams.gravity = Gravity.CENTER;
					imgseLayoutParams.leftMargin = margin;
					imgSearch.setTag(i);
					imgSearch.setOnClickListener(this);
					llBrandRow.addView(imgSearch);
				}
			}

		}
	}

	public void doLocalSearch()
	{
		searchContainer = new RelativeLayout(getApplicationContext());
		// Touching the dimmed area closes the search. Returning false leaves the event unconsumed.
		searchContainer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				cancelSearch();
				return false;
			}
		});
		RelativeLayout.LayoutParams searchContainerParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The overlay starts below the top bar. This relies on topLayout's layout params holding a
		// pixel height rather than WRAP_CONTENT or MATCH_PARENT.
		searchContainerParams.topMargin = topLayout.getLayoutParams().height;
		searchContainer.setLayoutParams(searchContainerParams);
		// Black at alpha 0x99 (153/255, about 60%) dims the content behind the list.
		searchContainer.setBackgroundColor(Color.parseColor("#99000000"));
		searchContainer.setVisibility(View.GONE);
		container.addView(searchContainer);
		final RelativeLayout tempSearchContainer = new RelativeLayout(
				getApplicationContext());
		tempSearchContainer.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (isPortrait ? getHeightByPercentage(30)
						: getHeightByPercentage(50))));
		searchContainer.addView(tempSearchContainer);
		ListView searchList = new ListView(getApplicationContext());
		RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(
				getWidthByPercentage(90), ViewGroup.LayoutParams.WRAP_CONTENT);
		searchParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		int[] xy = new int[2];
		searchBox.getLocationInWindow(xy);
		searchList.setLayoutParams(searchParams);
		searchList.setBackgroundColor(Color.rgb(0, 129, 182));
		tempSearchContainer.addView(searchList);
		searchAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.row_view_search,
				searchableList);
		searchList.setAdapter(searchAdapter);
		searchList.setDivider(new ColorDrawable(Color.TRANSPARENT));
		searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (getconnection().isConnectingToInternet()) {
					// Paging flags and API parameters are reset before the new keyword search
					// starts.
					isReached=false;
					isLocalSearch=true;
					isCategoryEndReached=false;
					clearInitAPIparams();
					// The keyword sent is the article_id matched by title, not the title itself.
					searchKeyword=getOriginalId(searchableList.get(position));
					String searchName=searchableList.get(position);
					addEventView(MainActivityPhone.this, "Search by Text", searchName, null, null);
					System.out.println("local searched id----->"+searchKeyword);
					cancelSearch();
					new KeyBoardAsyncTask().execute();
				} else {
					setNonetworkView();
				}
				
			}
		});
		
		searchBox.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The suggestions are rebuilt from scratch on every text change.
				if (searchableList != null)
					searchableList.clear();
				if(localResponse!=null)
				{
					if(!searchBox.getText().toString().trim().equals(""))
					{
						// titles starting with the typed text go first, other matches are appended
						for (int i = 0; i < localResponse.size(); i++) {
							if(localResponse.get(i).get("title").trim().toLowerCase().startsWith(s.toString()))
							{
								// Inserting at 0 puts prefix matches ahead of contains-matches, in
								// reverse order of localResponse. If "Lego A" and then "Lego B"
								// match, the list becomes ["Lego B", "Lego A"].
								searchableList.add(0, localResponse.get(i).get("title"));
							}
							else if (localResponse.get(i).get("title").trim().toLowerCase().contains(s.toString().trim().toLowerCase())) 
							{
								searchableList.add(localResponse.get(i).get("title"));
							}
						}						
					}
					else
					{
						// Blank or whitespace-only text closes the overlay instead of listing
						// every title.
						cancelSearch();
					}
				}
				
				searchAdapter.notifyDataSetChanged();
				// While text is present, filterIcon acts as a close button, and isShownClose
				// records which role it has.
				if (s.length() > 0) {
					filterIcon.setVisibility(View.VISIBLE);
					filterIcon.setBackgroundResource(R.drawable.closebttn_small);
					isShownClose=true;
				} else {
					filterIcon.setVisibility(View.GONE);
					filterIcon.setBackgroundResource(R.drawable.setting_grey);
					isShownClose=false;
				}
			}
		});
		searchBox.setCursorVisible(true);
	}

	protected boolean removeDuplicateName(String title) {
		for (int j = 0; j < searchableList.size(); j++) {
			if(!searchableList.get(j).equalsIgnoreCase(title)){
    			return true;
    		}
		}
		return false;
	}
	
	// The first exact, case-sensitive title match wins, so duplicate titles resolve to the first
	// article. This returns "" when nothing matches.
	protected String getOriginalId(String title) {
		for(HashMap<String,String> list:localResponse){
			if(list.get("title").equals(title))
			{
				return list.get("article_id");
			}
		}
		
		return "";
	}

	public void addBrands() {
		
		isBrandEnable = true;
		svBrandsContainer = new PullToRefreshScrollView(getApplicationContext());
		RelativeLayout.LayoutParams horiLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		horiLayoutParams.topMargin = topLayout.getLayoutParams().height;
		svBrandsContainer.setLayoutParams(horiLayoutParams);
		horiLayoutParams.addRule(RelativeLayout.BELOW, topView.getId());
		svBrandsContainer.setHorizontalScrollBarEnabled(false);
		// setMargins replaces the topMargin set earlier. The scroll view is placed by the BELOW
		// rule with a top margin of 2% of the height.
		horiLayoutParams.setMargins(0, getHeightByPercentage(2), 0, 0);
		container.addView(svBrandsContainer);
		svBrandsContainer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

                        @Override
                        public void onRefresh(
                                        PullToRefreshBase<ScrollView> refreshView) 
                        {
            				// Without a connection a pull does not start a brand request.
            				if (getconnection().isConnectingToInternet()) 
            				{
            					new BrandAsyncTask().execute();

            				}

                        }
					});
		parentBrandLayout = new LinearLayout(this);
		parentBrandLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		parentBrandLayout.setOrientation(LinearLayout.VERTICAL);
		parentBrandLayout.setPadding(0, 0, 0, getHeightByPercentage(40));
		svBrandsContainer.addView(parentBrandLayout);
		parentBrandLayout.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				hideSoftKeyboard();
				return false;
			}
		});
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy");
	}
	
	public void onSwipeTop() {
		
	}

	public void onSwipeBottom() {
		
	}
	// The view must already be measured. A width or height of 0 makes Bitmap.createBitmap throw
	// IllegalArgumentException.
	public static Bitmap loadBitmapFromView(View v) {
	    Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(bitmap);
	    // This lays the view out at its layout-param size, while the bitmap uses the current
	    // measured size.
	    v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height) ; 
	    v.draw(canvas);
	    return bitmap;
	}
	// Results are appended to the static lists and nothing is cleared here. Promoted records carry
	// price/was_price; others carry sterling and euro price pairs. An article that raises
	// JSONException, such as one with a missing key, is skipped. A non-numeric image size raises
	// NumberFormatException, which is not caught here.
	protected void getArticlesForCategory(JSONArray articlesArray,
			boolean isPromoted) {
		for (int i = 0; i < articlesArray.length(); i++) {
			JSONObject article;
			try {
				article = articlesArray.getJSONObject(i);
				HashMap<String, String> map=new HashMap<String, String>();
				map.put("title", article.getString("title"));
				map.put("article_id",article.getString("article_id"));
				if (isPromoted) {
					map.put("price", article.getString("price"));
					map.put("was_price", article.getString("was_price"));
				} else {
					map.put("price_sterling", article.getString("price_sterling"));
					map.put("was_price_sterling", article.getString("was_price_sterling"));
					map.put("price_euro", article.getString("price_euro"));
					map.put("was_price_euro", article.getString("was_price_euro"));
				}
				map.put("exclusive", article.getString("exclusive"));
				map.put("starbuy", article.getString("starbuy"));
				map.put("images", article.getString("image_url"));
				int width = Integer.valueOf(article.getString("image_width"));
				int height = Integer.valueOf(article.getString("image_height"));
				
				// Promoted records are always marked as promotions. Others keep the server's flag
				// as the string "true" or "false".
				map.put("is_promotion",
						(isPromoted ? "true"
								: "" + article.getBoolean("is_promotion")));
				if (isPromoted) {
					
					// Only the first promotion's list_url is kept.
					map.put("list_url",article.getJSONArray("promotions").getJSONObject(0).getString("list_url"));
				}
				else if(article.getBoolean("is_promotion"))
				{
					// fall back to the first entry of "promotions" when "promotion" can't be parsed
					try
					{
						JSONObject json=new JSONObject(article.getString("promotion"));
						String list_url=json.getString("list_url");
						String detail_url=json.getString("detail_url");
						map.put("list_url", list_url);
						map.put("detail_url", detail_url);
					}
					catch(Exception e)
					{
						map.put("list_url",article.getJSONArray("promotions").getJSONObject(0).getString("list_url"));
					}
				}
				map.put("is_video",article.getBoolean("is_video")?"true":"false");
				map.put("width", "" + width);
				map.put("height", "" + height);
				myArticles.add(map);
				newMyArticles.add(map);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	// The filter list is built only while myFilterCategoryList is empty. Later pages therefore
	// leave existing filters and their Status values untouched. Every entry starts with Status
	// "0".
	protected void getArticlesForCategoryWithFilter(JSONArray articlesArray,JSONArray aCategoryFilter,
			boolean isPromoted) {
		System.out.println("FILTERR-"+aCategoryFilter.toString());
		if(myFilterCategoryList.size()==0)
		{
			for (int i = 0; i < aCategoryFilter.length(); i++) 
			{
				try 
				{
					JSONObject aFilterJobj=aCategoryFilter.getJSONObject(i);
					HashMap<String, String> aMap=new HashMap<String, String>();
					aMap.put("value", aFilterJobj.getString("name"));
					aMap.put("Status", "0");
					aMap.put("CODE", aFilterJobj.getString("sub_id"));
					myFilterCategoryList.add(aMap);
				} 
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			// The adapter is attached only if at least one filter parsed.
			if(myFilterCategoryList.size()>0)
			{
				myAdapterMultiSelection=new CustomAdapterMultiSelection(this, myFilterCategoryList);
				myCategoriesLST.setAdapter(myAdapterMultiSelection);
			}
		}
		
		
		// This uses the same article mapping and error handling as getArticlesForCategory.
		for (int i = 0; i < articlesArray.length(); i++) {
			JSONObject article;
			try {
				article = articlesArray.getJSONObject(i);
				HashMap<String, String> map=new HashMap<String, String>();
				map.put("title", article.getString("title"));
				map.put("article_id",article.getString("article_id"));
				if (isPromoted) {
					map.put("price", article.getString("price"));
					map.put("was_price", article.getString("was_price"));
				} else {
					map.put("price_sterling", article.getString("price_sterling"));
					map.put("was_price_sterling", article.getString("was_price_sterling"));
					map.put("price_euro", article.getString("price_euro"));
					map.put("was_price_euro", article.getString("was_price_euro"));
				}
				map.put("exclusive", article.getString("exclusive"));
				map.put("starbuy", article.getString("starbuy"));
				map.put("images", article.getString("image_url"));
				int width = Integer.valueOf(article.getString("image_width"));
				int height = Integer.valueOf(article.getString("image_height"));
				
				map.put("is_promotion",
						(isPromoted ? "true"
								: "" + article.getBoolean("is_promotion")));
				if (isPromoted) {
					
					map.put("list_url",article.getJSONArray("promotions").getJSONObject(0).getString("list_url"));
				}
				else if(article.getBoolean("is_promotion"))
				{
					try
					{
						JSONObject json=new JSONObject(article.getString("promotion"));
						String list_url=json.getString("list_url");
						String detail_url=json.getString("detail_url");
						map.put("list_url", list_url);
						map.put("detail_url", detail_url);
					}
					catch(Exception e)
					{
						map.put("list_url",article.getJSONArray("promotions").getJSONObject(0).getString("list_url"));
					}
				}
				map.put("is_video",article.getBoolean("is_video")?"true":"false");
				map.put("width", "" + width);
				map.put("height", "" + height);
				myArticles.add(map);
				newMyArticles.add(map);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
		}
	}
	public void getDataFromSearchAPI() {
		if (articleListResponse != null) {
			JSONObject data;
			try {
				data = new JSONObject(articleListResponse);
				// Only status "EMSE00" is processed. Any other status is ignored without output.
				if (data.getString("status").equals("EMSE00")) {

					// total_pages arrives as a string and is parsed. A non-numeric value throws
					// NumberFormatException, which escapes the catch below.
					totalPages = Integer.valueOf(data.getString("total_pages"));
					
					JSONArray articlesArray = data.getJSONArray("data");						
					if (articlesArray.length() > 0) {
								getArticlesForCategory(articlesArray,false);
					}

				}
			} catch (JSONException e) {
				System.out.println(e.getMessage());
			}
		}
	}
	protected void getBannerDataFromServerResponse(String articleListResponse,boolean isPromoted_Offers) {
		if (articleListResponse != null) {
			JSONObject data;
			try {
				 data = new JSONObject(articleListResponse);
				if (data.getString("status").equals("EMSE00")) {

					totalPages = Integer.valueOf(data.getString("total_pages"));
					
					JSONArray articlesArray = data.getJSONArray("data");	
					
					if (articlesArray.length() > 0) {
							getArticlesForCategory(articlesArray,isPromoted_Offers);
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			}
	}
	
	
	
	protected void getPagingDataFromServerResponseSearch(String Response, boolean isDetail, boolean isPromoted_Offers) {
		if (Response != null) {
			JSONObject data;
			try {
				data = new JSONObject(Response);
				System.out.println("DATA-->>"+data);
				if (data.getString("status").equals("EMSE00")) {

					totalPages = Integer.valueOf(data.getString("total_pages"));

					JSONObject obj=data.getJSONObject("data");
					
					JSONArray articlesArray = obj.getJSONArray("articles");
					JSONArray aCategoryArticles = obj.getJSONArray("filter_categories");
					// Filter categories are read only when the page has at least one article.
					if (articlesArray.length() > 0) {
						getArticlesForCategoryWithFilter(articlesArray,aCategoryArticles,isPromoted_Offers);
					}
					
					// The detail panel is sized to full height before the embedded detail is
					// processed as a local details response.
					if (isDetail) {
						ViewGroup.LayoutParams params = detailView
								.getLayoutParams();
						params.width = ViewGroup.LayoutParams.MATCH_PARENT;
						params.height = getHeightByPercentage(100);
						detailView.requestLayout();

						JSONObject detail = obj.getJSONObject("detail");
						processOnOutput(detail.toString(),
								Constants.RequestCode.DETAILS_LOCAL, null);
					}
				}
			} catch (JSONException e) {
				System.out.println(e.getMessage());
				// no embedded detail in the response: request it separately
				if(e.getMessage().equals("No value for detail"))
				{
					executeService(Constants.RequestCode.DETAILS,
							setInputForDetails(productArticleId));
				}
			}
		}
	}
}
