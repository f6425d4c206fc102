package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {

	private SharedPreferences preferences;
	private SharedPreferences prefs;

	public static StaggeredGridView mGridView;

	private RelativeLayout testLayout;
	private RelativeLayout container;
	private RelativeLayout test1;
	private RelativeLayout backIconLayout;
	private ImageView menuIcon;
	private ImageView filterIcon;
	private ImageView imgTriangle;
	private TextView txtNoNetwork;
	private int isShowMenu = -1;
	private boolean isDetailShow = false;
	private boolean isPromo=false;
	private int showBackArrow = 0;
	protected String categoryPosition="1";
	private ImageView img_arrow;
	private ImageView img_close;
	private TextView txt_go;
	private ListView lst_age;
	private ListView lst_category;
	private TextView txt_sort;

	
	private int id;
	String ages;
	private String searchKeyword;
	private String bannerId;
	private String selectedBrandID;

	private ImageView img_male;
	private ImageView img_female;
	private boolean isArrow;
	private TextView txt_age;
	private TextView txt_age_selected;
	private TextView txt_price;
	private TextView txt_price_value;
	private TextView txt_category;
	private LinearLayout price_layout;
	private LinearLayout age_layout;
	private LinearLayout main_Layout;
	private ArrayList<ArrayList<HashMap<String, String>>> similarQueue = new ArrayList<ArrayList<HashMap<String, String>>>();

	private PullToRefreshScrollView svBrandsContainer;
	private EditText searchBox;
	private RelativeLayout rlSearchBox;
	private int selectedRecentInd;
	private LinearLayout llOtherOpt;
	private LinearLayout childLeft;
	private boolean isNeedBackToHome=true;
	LinearLayout topLayout;
	
	
	// Items for Filter Category
	ArrayList<HashMap<String, String>> myFilterCategoryList;
	ArrayList<String> myFilterCategoryTempList, myFilterCatCode;
	CustomAdapterMultiSelection myAdapterMultiSelection;
	
	LinearLayout myFilterLin, myFilterCategoriesListLin;
	TextView myItemSelectedCatTxt, myCategoriesTitleTXT;
	Button myResetBTN, myOkBTN;
	ListView myCategoriesLST;
	

	/** Sets up the filter panel views and their listeners. */
	private void makeFilterView() {

		img_male = (ImageView) findViewById(R.id.img_male);
		img_female = (ImageView) findViewById(R.id.img_female);
		img_arrow = (ImageView) findViewById(R.id.img_arrow);
		img_close = (ImageView) findViewById(R.id.img_close);

		Picasso.with(getApplicationContext())
				.load(prefs.getString("icon_male", null)).into(img_male);
		Picasso.with(getApplicationContext())
				.load(prefs.getString("icon_girl", null)).into(img_female);

		txt_age = (TextView) findViewById(R.id.txt_age);
		txt_price = (TextView) findViewById(R.id.txt_price);
		txt_sort = (TextView) findViewById(R.id.txt_sort);
		txt_category = (TextView) findViewById(R.id.txt_category);
		txt_go = (TextView) findViewById(R.id.txt_go);
		txt_age_selected = (TextView) findViewById(R.id.txt_age_selected);

		main_Layout = (LinearLayout) findViewById(R.id.main_Layout);
		price_layout = (LinearLayout) findViewById(R.id.price_layout);
		age_layout = (LinearLayout) findViewById(R.id.age_layout);
		test1 = (RelativeLayout) findViewById(R.id.test1);
		testLayout = (RelativeLayout) findViewById(R.id.test);
		imgTriangle = (ImageView) findViewById(R.id.imgTriangle);
		preferences = getSharedPreferences("test", MODE_PRIVATE);
		lst_age = (ListView) findViewById(R.id.lst_age);
		lst_category = (ListView) findViewById(R.id.lst_category);
		
		
		//Initializing Filter Category
				myFilterLin = (LinearLayout) findViewById(R.id.Lin_fltr_cat);
				myFilterCategoriesListLin = (LinearLayout) findViewById(R.id.Lin_cat_collections_list);
				myCategoriesTitleTXT = (TextView) findViewById(R.id.txt_fltr_cat_title);
				myItemSelectedCatTxt = (TextView) findViewById(R.id.TXT_fltr_categories);
				myResetBTN = (Button) findViewById(R.id.BTN_fltr_Reset);
				myOkBTN = (Button) findViewById(R.id.BTN_fltr_OK);
				myCategoriesLST = (ListView) findViewById(R.id.lst_fltr_category_collections);

				
				// Hide or Show filter
				LinearLayout aCategoryLin = (LinearLayout) findViewById(R.id.Lin_Cat_Pane);
				// The category pane shows only outside the recent view and when no brand, search
				// keyword or banner is set. All three strings must be non-null before this method
				// runs.
				if (selectedRecentInd != 1
						&& selectedBrandID.equals("")
						&& searchKeyword.equals("") && bannerId.equals("")) {
					aCategoryLin.setVisibility(View.VISIBLE);
				} else {
					aCategoryLin.setVisibility(View.GONE);
				}

				
				// The recent view has no filter icon, so filterIcon must already be set up here.
				if (selectedRecentInd == 1) {
					filterIcon.setVisibility(View.GONE); // hide  filter icon
				} else {
					filterIcon.setVisibility(View.VISIBLE);
				}
				
				
				if(isPromo){
					myCategoriesTitleTXT.setText("Promotions :");
				}
				else{
					myCategoriesTitleTXT.setText("Categories :");
				}
				
				
				// The category list starts hidden. Tapping the filter row opens it, and OK or
				// Reset closes it.
				myFilterCategoriesListLin.setVisibility(View.GONE);
				
				
				myFilterLin.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						myFilterCategoriesListLin.setVisibility(View.VISIBLE);
					}
				});
				
				
				myResetBTN.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Reset clears both the selected names and their codes, and empties the
						// label.
						myFilterCategoryTempList.clear();
						myItemSelectedCatTxt.setText("");
						
						// Reset adapter list.
						
						if(myFilterCategoryList.size()>0){
							
							// Each entry is swapped for a fresh map that keeps "value" and sets
							// "Status" to "0". Removing and re-adding at the same index keeps the
							// list's order and size.
							for(int aIndex=0;aIndex<myFilterCategoryList.size();aIndex++){
								HashMap<String, String> aReplaceMap = new HashMap<String, String>();
								aReplaceMap.put("value", myFilterCategoryList.get(aIndex).get("value"));
								aReplaceMap.put("Status", "0");
								myFilterCategoryList.remove(aIndex);
								myFilterCategoryList.add(aIndex, aReplaceMap);
							}
							myAdapterMultiSelection.notifyDataSetChanged();
						}
						
						// Reset Variables.
						myFilterCatCode.clear();
						myFilterCategoryTempList.clear();
						
						
						myFilterCategoriesListLin.setVisibility(View.GONE);
					}
				});
				
				myOkBTN.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						
						// Joins the chosen names with commas, so ["A","B"] shows as "A,B". With
						// nothing chosen, the previous text stays.
						if(myFilterCategoryTempList.size()>0){
							String aTextSTR = "";
							for(int aIndex = 0;aIndex<myFilterCategoryTempList.size();aIndex++){
								if(aIndex == 0){
									aTextSTR	=	myFilterCategoryTempList.get(aIndex);
								}else{
									aTextSTR	=	 aTextSTR+","+myFilterCategoryTempList.get(aIndex);
								}
							}
							myItemSelectedCatTxt.setText(aTextSTR);
						}
						
						
						myFilterCategoriesListLin.setVisibility(View.GONE);
					}
				});
				

		for (int i = 0; i < price.length; i++) {

			txt_price_value = new TextView(getApplicationContext());
			LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			textViewLayoutParams.gravity = Gravity.CENTER;
			textViewLayoutParams.setMargins(10, 0, 0, 0);
			txt_price_value.setLayoutParams(textViewLayoutParams);
			txt_price_value.setTextColor(Color.BLACK);
			txt_price_value.setText(price[i]);
			// Every price label gets the same id 1. The tag carries its position instead, so the
			// third entry has tag "2".
			txt_price_value.setId(1);
			txt_price_value.setPadding(10, 0, 10, 0);
			txt_price_value.setOnClickListener(this);
			txt_price_value.setTag(String.valueOf(i));
			price_layout.addView(txt_price_value);

		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.row_view_filter, age);
		lst_age.setAdapter(adapter);

		ArrayAdapter<String> adapterPrice = new ArrayAdapter<String>(this,
				R.layout.row_view_filter, category);
		lst_category.setAdapter(adapterPrice);

		lst_age.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// ageId and age are parallel lists, so the tapped row's position picks both the id
				// and the label.
				ages = ageId.get(arg2);
				txt_age_selected.setText(age.get(arg2));
				System.out.println(age.get(arg2)+"--age id-->"+ageId.get(arg2));
				lst_age.setVisibility(View.GONE);

			}
		});

		lst_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				img_arrow
						.setBackgroundResource(R.drawable.smyth_sort_down);
				isArrow = false;
				
				// filterSortKeys is read by the same position as category and must stay aligned
				// with it.
				categoryPosition=filterSortKeys.get(arg2);
				txt_category.setText(category.get(arg2));
				lst_category.setVisibility(View.GONE);
			}
		});
		
		

		age_layout.setOnClickListener(this);
		img_arrow.setOnClickListener(this);
		txt_category.setOnClickListener(this);

		img_male.setOnTouchListener(this);
		img_female.setOnTouchListener(this);
		// After the loop this holds only the last price label, so price must have at least one
		// entry.
		txt_price_value.setOnClickListener(this);
		txt_go.setOnClickListener(this);

		img_close.setOnClickListener(this);

		main_Layout.setOnClickListener(this);
	}



	private void setNonetworkView() {

		// The banner is built and added only once. Later calls just make it visible again. It sits
		// below topLayout, so topLayout needs a valid id.
		if (txtNoNetwork == null) {
			txtNoNetwork = new TextView(getApplicationContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.BELOW, topLayout.getId());

			txtNoNetwork.setLayoutParams(params);

			txtNoNetwork.setPadding(0, 10, 0, 10);
			txtNoNetwork.setText("No network Connection");
			txtNoNetwork.setBackgroundColor(Color.parseColor("#dd0081b6"));
			txtNoNetwork.setTextColor(Color.WHITE);
			txtNoNetwork.setGravity(Gravity.CENTER);
			container.addView(txtNoNetwork);
		}

		else {
			txtNoNetwork.setVisibility(View.VISIBLE);
		}
	}

	// Builds one map per entry of "data", holding "article_id" and "title". A JSON error stops
	// parsing. Entries read before it are returned, otherwise the list is empty.
	private ArrayList<HashMap<String, String>> getLocalList(String response) {

		JSONArray json;

		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		try {
			json = (new JSONObject(response)).getJSONArray("data");
			for (int i = 0; i < json.length(); i++) {
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put("article_id", json.getJSONObject(i)
						.getString("article_id"));
				hm.put("title",
						json.getJSONObject(i).getString("title"));
				list.add(hm);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}

	// Lines are joined without newlines. On a read failure the text read so far is returned,
	// possibly an empty string.
	public String loadJSONFromAsset() throws IOException {
		StringBuffer buffer = new StringBuffer();
		BufferedReader reader = null;

		try {
			reader = new BufferedReader(new InputStreamReader(getAssets()
					.open("article_json.txt")));

			// read the asset line by line until end of file
			String mLine;
			while ((mLine = reader.readLine()) != null) {
				buffer.append(mLine);

			}
		} catch (IOException e) {
			// log the exception
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					// log the exception
					e.printStackTrace();
				}
			}
		}

		return buffer.toString();

	}

	// The checks run in priority order. An open side menu closes first. Next, a detail-free screen
	// that may go home finishes. Then search or brand results return to the grid, and then a
	// detail view resets its list. After that, similar items are popped, the menu is hidden, or
	// the back arrow is handled. Only if none applies does the activity finish.
	@Override
	public void onBackPressed() {
		
		if (childLeft.getVisibility() == View.VISIBLE) {

			setHideMenu();

		}
		else if (isNeedBackToHome &&!isDetailShow) {
			finish();
		}
		else if (isDetailShow&&mGridView.getVisibility() == View.GONE) {
			
			filterIcon.setVisibility(View.VISIBLE);
			
			llOtherOpt.setVisibility(View.VISIBLE);
			// Restores the collapsed search box to 25% of the width before the grid shows again.
			searchBox.getLayoutParams().width=getWidthByPercentage(25.0);
			rlSearchBox.getLayoutParams().width=getWidthByPercentage(25.0);
			searchBox.setText("");
			searchBox.requestLayout();
			
			// The brands container may not exist yet, so it is only hidden when present.
			if(svBrandsContainer!=null)
			svBrandsContainer.setVisibility(View.GONE);
			mGridView.setVisibility(View.VISIBLE);
			cancelSearch();
			
		}else if (isDetailShow) { // showing detail view
			
			filterIcon.setVisibility(View.VISIBLE);

			if (similarQueue.size() == 0) {
				menuIcon.setVisibility(View.GONE);
				backIconLayout.setVisibility(View.VISIBLE);
				resetList();

			} else {
				resetList();
				menuIcon.setVisibility(View.GONE);
				backIconLayout.setVisibility(View.VISIBLE);
			}

		} else if (similarQueue.size() > 0) {
			onSimilarBackArrowPressed();
		} else if (isShowMenu == 0) {
			setHideMenu();
		} else if (showBackArrow != 0) {

			onBackArrowPressed();

		}
		else {
			finish();
		}
	}


}
