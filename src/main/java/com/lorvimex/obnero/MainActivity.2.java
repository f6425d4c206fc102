package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.model.BazarVoice;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements
		OnClickListener, OnTouchListener, OnEditorActionListener {

	ListView myCategoriesLST;
	private LinearLayout rlIconParent, footerView, llSideMenu, price_layout, filterLayout;
	LinearLayout myFilterLin, myFilterCategoriesListLin, topLayout;
	private ImageView img_close, imgTriangle,filterIcon;
	private RelativeLayout main_Layout, test1, testLayout, detailLayout;
	protected boolean isDetailEndReached;

	public static StaggeredGridView mGridView;

	int currentListIndex;
	private boolean isArrow, isMale, isFemale;

	private TextView txt_price_value, txt_category, txt_age, txt_price,
			txt_age_selected,txt_go, txt_sort;
	TextView myItemSelectedCatTxt, myCategoriesTitleTXT;

	private ListView lst_age, lst_category;
	private RelativeLayout detailView;
	Button myOkBTN, myResetBTN;
	private ImageView img_male, img_female, img_arrow;

	ArrayList<String> myFilterCatCode,myFilterCategoryTempList; 
	ArrayList<HashMap<String, String>> myFilterCategoryList;

	private SharedPreferences preferences;

	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();

	private GestureDetector GestureNew;

	CustomAdapterMultiSelection myAdapterMultiSelection;

	private List<BazarVoice> comments = new ArrayList<BazarVoice>();
	boolean isDoubleTap = false;
	protected int currentChildIndex;

	private String searchKeyword, bannerId;
	String selectedBrandID;
	private boolean isNeedBackToHome, isDetailShow = false, isPromo;
	protected float animatePositionX, animatePositionY;
	
	String ages;

	int ab[] = new int[2];
	private int selectedRecentInd;
	
	protected String categoryPosition = "1";
	
	private TextView txtNoNetwork;
	private int isBlue=0;

	// Builds the hidden filter panel below topLayout inside filterContainer. topLayout, filterIcon
	// and the filter strings must be set first.
	private void makeFilterView() {

		filterLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParam.addRule(RelativeLayout.BELOW, topLayout.getId());
		filterLayout.setLayoutParams(layoutParam);
		filterLayout.setOrientation(LinearLayout.VERTICAL);
		filterLayout.setVisibility(View.GONE);
		LinearLayout filterContainer = (LinearLayout) findViewById(R.id.filterContainer);
		filterContainer.addView(filterLayout);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View filterView = inflater.inflate(R.layout.filter_tab, null);
		filterLayout.addView(filterView);

		img_male = (ImageView) findViewById(R.id.img_male);
		img_female = (ImageView) findViewById(R.id.img_female);
		img_arrow = (ImageView) findViewById(R.id.img_arrow);
		img_close = (ImageView) findViewById(R.id.img_close);

		txt_age = (TextView) findViewById(R.id.txt_age);
		txt_price = (TextView) findViewById(R.id.txt_price);
		txt_sort = (TextView) findViewById(R.id.txt_sort);
		txt_category = (TextView) findViewById(R.id.txt_category);
		txt_go = (TextView) findViewById(R.id.txt_go);
		txt_age_selected = (TextView) findViewById(R.id.txt_age_selected);

		main_Layout = (RelativeLayout) findViewById(R.id.main_Layout);

		price_layout = (LinearLayout) findViewById(R.id.llPrices);
		test1 = (RelativeLayout) findViewById(R.id.test1);
		testLayout = (RelativeLayout) findViewById(R.id.test);
		preferences = getSharedPreferences("test", 0);

		lst_age = (ListView) findViewById(R.id.lst_age);
		lst_category = (ListView) findViewById(R.id.lst_category);

		rlIconParent = (LinearLayout) findViewById(R.id.rlIconParent);
		imgTriangle = (ImageView) findViewById(R.id.imgTriangle);
		
		myFilterLin = (LinearLayout) findViewById(R.id.Lin_fltr_cat);
		myFilterCategoriesListLin = (LinearLayout) findViewById(R.id.Lin_cat_collections_list);
		myCategoriesTitleTXT = (TextView) findViewById(R.id.txt_fltr_cat_title);
		myItemSelectedCatTxt = (TextView) findViewById(R.id.TXT_fltr_categories);
		myResetBTN = (Button) findViewById(R.id.BTN_fltr_Reset);
		myOkBTN = (Button) findViewById(R.id.BTN_fltr_OK);
		myCategoriesLST = (ListView) findViewById(R.id.lst_fltr_category_collections);
		LinearLayout aCategoryLin = (LinearLayout) findViewById(R.id.Lin_Cat_Pane);
		
		showFilterOptions();
		
		// The category pane shows only outside the recent view and when no brand, search or banner
		// filter is active. These three strings must be non-null here, as equals is called on
		// them.
		if(selectedRecentInd!=1 && selectedBrandID.equals("") && searchKeyword.equals("") && bannerId.equals("")){
			aCategoryLin.setVisibility(View.VISIBLE);
		}else{
			aCategoryLin.setVisibility(View.GONE);
		}
		
		if(selectedRecentInd==1) {
			filterIcon.setVisibility(View.GONE);
		} else {
			filterIcon.setVisibility(View.VISIBLE);
		}
		
		if(isPromo){
			myCategoriesTitleTXT.setText("Promotions :");
		}else{
			myCategoriesTitleTXT.setText("Categories :");
		}
		myFilterCategoriesListLin.setVisibility(View.GONE);
		myFilterLin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myFilterCategoriesListLin.setVisibility(View.VISIBLE);
			}
		});
		myResetBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myFilterCategoryTempList.clear();
				myItemSelectedCatTxt.setText("");
				if (myFilterCategoryList.size() > 0) {
					// Each entry is replaced by a fresh map with only "value" and "Status" "0",
					// unchecking every category. Remove-then-add at the same index keeps order and
					// size.
					for (int aIndex = 0; aIndex < myFilterCategoryList.size(); aIndex++) {
						HashMap<String, String> aReplaceMap = new HashMap<String, String>();
						aReplaceMap.put("value",
								myFilterCategoryList.get(aIndex).get("value"));
						aReplaceMap.put("Status", "0");
						myFilterCategoryList.remove(aIndex);
						myFilterCategoryList.add(aIndex, aReplaceMap);
					}
					// The multi-selection list redraws only after this notify call.
					myAdapterMultiSelection.notifyDataSetChanged();
				}
				myFilterCatCode.clear();
				myFilterCategoryTempList.clear();
				 myFilterCategoriesListLin.setVisibility(View.GONE);
			}
		});
		myOkBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Selected categories are joined with commas. With nothing selected, the label
				// keeps its previous text.
				if (myFilterCategoryTempList.size() > 0) {
					String aTextSTR = "";
					for (int aIndex = 0; aIndex < myFilterCategoryTempList.size(); aIndex++) {
						if (aIndex == 0) {
							aTextSTR = myFilterCategoryTempList.get(aIndex);
						} else {
							aTextSTR = aTextSTR
									+ ","
									+ myFilterCategoryTempList.get(aIndex);
						}
					}
					myItemSelectedCatTxt.setText(aTextSTR);
				}
				System.out.println("ITEMS SELECTS"
						+ myItemSelectedCatTxt.getText().toString());
				myFilterCategoriesListLin.setVisibility(View.GONE);
			}
		});

		ArrayAdapter<String> ageAdapter = new ArrayAdapter<String>(this,
				R.layout.row_view_filter, age);
		lst_age.setAdapter(ageAdapter);

		ArrayAdapter<String> filterSortsAdapter = new ArrayAdapter<String>(this,
				R.layout.row_view_filter, category);
		lst_category.setAdapter(filterSortsAdapter);
		
		resetFilterOptions();
		
		lst_age.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				 // ageId and age are parallel lists, so the same index gives the id sent as a
				 // parameter and the label shown.
				 ages = ageId.get(arg2);//age parameter
				txt_age_selected.setText(age.get(arg2));
				System.out.println(age.get(arg2) + "--age id-->"
						+ ageId.get(arg2));
				lst_age.setVisibility(View.GONE);
			}

			
		});

		lst_category.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				 // Choosing a sort option always resets the arrow to its down state.
				 img_arrow.setBackgroundResource(R.drawable.smyth_sort_down);
				 isArrow = false;
				 // filterSortKeys and category must stay parallel. The key goes to
				 // categoryPosition while the label is displayed.
				 categoryPosition = filterSortKeys.get(arg2);
				 txt_category.setText(category.get(arg2));
				 lst_category.setVisibility(View.GONE);
				
			}
		});

		txt_age_selected.setOnClickListener(this);
		img_arrow.setOnClickListener(this);
		txt_category.setOnClickListener(this);
		img_male.setOnTouchListener(this);
		img_female.setOnTouchListener(this);
		// txt_price_value is created by resetFilterOptions, so that call must stay above this
		// line. The field holds the last price view built.
		txt_price_value.setOnClickListener(this);
		txt_go.setOnClickListener(this);
		img_close.setOnClickListener(this);
		main_Layout.setOnClickListener(this);

	}
	
	// Restores every filter control to its default: gender icons, no age, the first sort option,
	// fresh price views and no categories. category must hold at least one entry.
	private void resetFilterOptions(){
		
		Picasso.with(getApplicationContext())
				.load(prefs.getString("icon_male", null)).into(img_male);
		isMale = false;

		Picasso.with(getApplicationContext())
				.load(prefs.getString("icon_girl", null)).into(img_female);
		isFemale = false;

		txt_age_selected.setText("");
		txt_category.setText(category.get(0));
		// Price views are removed before being rebuilt, so repeated resets never add duplicates.
		price_layout.removeAllViews();

		for (int i = 0; i < price.length; i++) {
			txt_price_value = new TextView(getApplicationContext());
			LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			textViewLayoutParams.gravity = Gravity.CENTER;
			txt_price_value.setLayoutParams(textViewLayoutParams);
			txt_price_value.setTextSize(16f);
			txt_price_value.setTextColor(Color.BLACK);
			txt_price_value.setText(price[i]);
			// Every price view shares id 1, so they are told apart by the tag holding their index
			// as a string.
			txt_price_value.setId(1);
			txt_price_value.setPadding(3, 0, 3, 0);
			txt_price_value.setOnClickListener(this);
			txt_price_value.setTag(String.valueOf(i));
			price_layout.addView(txt_price_value);
		}


		myFilterCategoryTempList.clear();
		myItemSelectedCatTxt.setText("");
		if (myFilterCategoryList.size() > 0) {
			for (int aIndex = 0; aIndex < myFilterCategoryList.size(); aIndex++) {
				HashMap<String, String> aReplaceMap = new HashMap<String, String>();
				aReplaceMap
						.put("value", myFilterCategoryList.get(aIndex).get("value"));
				aReplaceMap.put("Status", "0");
				myFilterCategoryList.remove(aIndex);
				myFilterCategoryList.add(aIndex, aReplaceMap);
			}
			myAdapterMultiSelection.notifyDataSetChanged();
		}
		myFilterCatCode.clear();
		myFilterCategoryTempList.clear();
		myFilterCategoriesListLin.setVisibility(View.GONE);
	}

	private void setGridListProperties() {

		mGridView.getLayoutParams().width = screenWidth;
		mGridView.setDrawSelectorOnTop(false);
		mGridView.setSmoothScrollbarEnabled(true);
		mGridView.setScrollingCacheEnabled(false);
		mGridView.setAnimationCacheEnabled(false);
		// Top padding equals topLayout's height so the first rows start below it. That height must
		// be an explicit pixel size, because a WRAP_CONTENT or MATCH_PARENT constant is negative.
		mGridView.setPadding(0, topLayout.getLayoutParams().height, 0, 0);

		detailView = new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(getWidthByPercentage(1.0), 0, 0, 0);
		detailView.setLayoutParams(lp);
		detailView.setId(1);
		// The detail view is the grid's header, so grid position 0 is the header itself and
		// product rows start at position 1.
		mGridView.addHeaderView(detailView);

		footerView = new LinearLayout(getApplicationContext());
		footerView.setOrientation(LinearLayout.VERTICAL);
		footerView.setGravity(Gravity.CENTER_HORIZONTAL);
		
		RelativeLayout.LayoutParams footerViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				isPortrait ? getHeightByPercentage(1.0)
						: getWidthByPercentage(1.0));
		footerViewParams.setMargins(getWidthByPercentage(1.0), 0, 0, 0);
		footerView.setLayoutParams(footerViewParams);
		footerView.setId(1);
		mGridView.addFooterView(footerView);

		mGridView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				GestureNew.onTouchEvent(event);
				return false;
			}
		});

		mGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long arg3) {
				
				isBlue=0;

				if(!getconnection().isConnectingToInternet()) {
					setNonetworkView();
				} else {
					if(txtNoNetwork!=null) {
						txtNoNetwork.setVisibility(View.GONE);
					}
				}
				isDetailEndReached = false;

				if (myArticles.size() >= position) {
					// ab receives the tapped cell's screen coordinates.
					v.getLocationOnScreen(ab); // stores the view's position on
												// the screen
					
					comments.clear();
					isDoubleTap = false;
					// The animation origin is the centre of the tapped cell in its parent. For x
					// 100 and width 200 it is 200.
					animatePositionX = (v.getX() + v.getWidth() / 2);
					animatePositionY = (v.getY() + v.getHeight() / 2);

					// For the first four positions the child index grows by one, otherwise by the
					// position. From 5, position 2 gives 6 and position 7 gives 12.
					if (position <= 3) {

						currentChildIndex = currentChildIndex + 1;

					} else {
						currentChildIndex = currentChildIndex + position;
					}

					hideSoftKeyboard();
					
					//hide menu
					
					if(llSideMenu.getVisibility()==View.VISIBLE) {

							hideSideMenu();

					}
					
					if(position!=0) {
						// clear the previous detail view

						if (detailLayout != null) {
							detailLayout.removeAllViews();
						}
						
						if(isDetailShow) {
							currentListIndex = currentListIndex+position;
						} else {
							// Without a detail header showing, position is one ahead of the list
							// index. For example, currentListIndex 4 and a tap at position 3 give
							// 4 + 2 = 6. With the header showing, the position is added as is. The
							// index accumulates across taps rather than being reset.
							currentListIndex = currentListIndex+(position-1);
						}

						// Product fields are cleared before DetailsAsync runs, so a slow load
						// never shows the previous product's text.
						productDesc = "";
						productVideo = "";
						productArticleId = "";
						productFirstImage = "";
						productInfoString = "";

						isNeedBackToHome = false;

						myArticles = new ArrayList<HashMap<String, String>>();
						
						// Only an index exactly one past the end is pulled back to the last
						// article, and it never goes below 0.
						if(newMyArticles.size()==currentListIndex) {
							currentListIndex = currentListIndex-1;
							
							if(currentListIndex<0) {
								
								currentListIndex=0;
							}
						}

						productTitle = newMyArticles.get(currentListIndex).get(
								"title");
						productPrice = newMyArticles.get(currentListIndex)
								.get("price_euro");
						productPriceWas = newMyArticles.get(currentListIndex)
								.get("was_price_euro");
						
						productPriceSterling = newMyArticles.get(currentListIndex)
								.get("price_sterling");
						productPriceSterlingWas = newMyArticles.get(currentListIndex)
								.get("was_price_sterling");

						// Any earlier recent-view row for this article_id is removed before
						// inserting, so the article is not recorded twice.
						boolean dup = RecentViewOperations
								.sharedInstance(getApplicationContext())
								.removeDuplicates(
										newMyArticles.get(currentListIndex).get(
												"article_id"));
						System.out.println("recent dup is deleted-->" + dup);
						boolean b = RecentViewOperations.sharedInstance(
								getApplicationContext())
								.insertRecentViews(
										newMyArticles.get(currentListIndex).get(
												"article_id"),
										newMyArticles.get(currentListIndex).get(
												"images"),
										newMyArticles.get(currentListIndex).get(
												"width"),
										newMyArticles.get(currentListIndex).get(
												"height"),
										newMyArticles.get(currentListIndex).get(
												"title"),
										newMyArticles.get(currentListIndex).get(
												"price_euro"),
										newMyArticles.get(currentListIndex).get(
												"was_price_euro"),
										newMyArticles.get(currentListIndex).get(
												"price_sterling"),
										newMyArticles.get(currentListIndex).get(
												"was_price_sterling"));

						System.out.println("recent is inserted" + b);
					
					showHamburger();

					new DetailsAsync().execute();
					}

				}
			}

		});

		// set scrolling listener
		mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {

			private int mLastFirstVisibleItem;

			Picasso picasso = Picasso.with(MainActivity.this);

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// Tagged image loads resume when idle or touch-scrolling and pause only while
				// flinging. Only requests tagged "PICASSO" are affected.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					// Resume requests
					picasso.resumeTag("PICASSO");
				} else {
					// Pause requests
					picasso.pauseTag("PICASSO");
				}

				System.out.println("on scrl state change");

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// Loading starts once the last visible item is within 15 of the end. For example,
				// with 100 items, first 80 and 6 visible gives 86 ≥ 85. This fires on every scroll
				// callback in that range, so loadMoreProducts is called repeatedly.
				if (totalItemCount > 0
						&& (firstVisibleItem + visibleItemCount) >= (totalItemCount - 15)) {
					
					if(getconnection().isConnectingToInternet()){
						loadMoreProducts();	
					}else{
						setNonetworkView();
					}
					
				}

				// The filter bar hides on scrolling down and reappears on scrolling up only while
				// isBlue > 0. An item click resets isBlue to 0, which stops this.
				if (mLastFirstVisibleItem < firstVisibleItem) {
		            Log.i("SCROLLING DOWN","TRUE");
		            if(isBlue>0){
		            filterLayout.setVisibility(View.GONE);
		            }
		        }
		        if (mLastFirstVisibleItem > firstVisibleItem) {
		            Log.i("SCROLLING UP","TRUE");
		            if(isBlue>0){	
		            filterLayout.setVisibility(View.VISIBLE);
		            }
		        }
		        mLastFirstVisibleItem=firstVisibleItem;

			}

		});
		
		// double tap gesture in main view
		mGridView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				GestureNew.onTouchEvent(event);
				return false;
			}
		});
	}

	

	protected void makeDetailSpace() {

		if (detailView != null) {
			detailView.removeAllViews();
		}

		// detailView must already exist, as it is created in setGridListProperties.
		ViewGroup.LayoutParams lp = detailView.getLayoutParams();
		lp.width = getWidthByPercentage(100.0);
		// The header spans the full width. In portrait its height is 60% of the width, in
		// landscape 90% of the height.
		lp.height = isPortrait ? getWidthByPercentage(60.0)
				: getHeightByPercentage(90.0);
		// The layout params were changed in place, so a new layout pass is needed for them to
		// apply.
		detailView.requestLayout();
	}

}
