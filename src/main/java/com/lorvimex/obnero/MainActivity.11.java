package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.etsy.android.grid.StaggeredGridView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the product grid, keyword search, product detail and the email and login dialogs;
 * most of its state is written to the Bundle in onSaveInstanceState.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" }) public class MainActivity extends ActivityManager implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {

	//Adapter
	STGVAdapter mAdapter;
	
	//GridView
	public static StaggeredGridView mGridView;

	//Category Filter
	ArrayList<HashMap<String, String>> myFilterCategoryList;
	ArrayList<String> myFilterCatCode;
	ArrayList<String> myFilterCategoryTempList;
	EditText myEmailEDT;
	Button mySendEmailBTN;
	Button myCancelBTN;
	Dialog mySendEmailDialog;

	private boolean isReached;

	protected int currentChildIndex;
	int currentListIndex;

	//Search
	String defaultCategory;
	private String searchKeyword;
	public boolean isSearching, isLoadedSearchContent;
	private InputMethodManager keyboardManager;

	private int qPageIndex;

	// These lists are static, so they are shared by every instance and outlive a recreated
	// activity; resetList rebuilds myArticles from newMyArticles.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>(), newMyArticles = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> localArticles;

	private String resultArrayCategory, resultFromHome, commentResponse;
	private String articleListResponse;
	private List<String> responses;

	private LinearLayout filterLayout, llSideMenu;
	private boolean isStockAvailable;
	private boolean isaddedFooter;
	private boolean hasTask;
	private boolean isBackVisible;
	private TextView descriptionTitle;

	private RelativeLayout descriptionLayout, rlBack, rlHamburg;
	private ImageView filterIcon;
	private TextView seeCommentsTitle;
	private EditText searchBox;
	private TextView similarProductName;

	private int isFirstTouchOnSearchBox;
	private int totalAddedWishList;

	private boolean isShowGrid;

	protected boolean isCategoryEndReached;

	private int visibleItem;

	//Filter Category Response
	public String resultArrayBrand;

	private String category_id;
	private ArrayList<String> iconList = new ArrayList<String>();
	private ArrayList<Integer> iconCat_Id = new ArrayList<Integer>();
	int selectCategoryVal = -1;
	boolean isDoubleTap = false;

	private int pageNo;
	protected int totalPages;
	private ArrayList<Integer> pageNoOfPages = new ArrayList<Integer>();
	private ArrayList<Integer> noOfPages = new ArrayList<Integer>();
	private ArrayList<String> lastIDList = new ArrayList<String>();
	private ArrayList<Integer> currentDetailIndexes = new ArrayList<Integer>();
	private ArrayList<ArrayList<HashMap<String, String>>> similarQueue = new ArrayList<ArrayList<HashMap<String, String>>>();
	private ArrayList<String> catIDList = new ArrayList<String>();

	private int isShowMenu = -1;



	private boolean isDetailShow = false;

	private TextView showMore;

	ArrayList<HashMap<String, String>> videoList = new ArrayList<HashMap<String, String>>();

	String videoUrl;

	private int selectedCategoryIndex = -1;

	ArrayList<String> similarNameLists = new ArrayList<String>();
	private HashMap<String, String> hmDetail;
	private boolean isShownMoreDesc;
	private int selectedRecentInd;
	private int countProLike = -1, countProView = -1;

	protected boolean isRefreshing = false;
	private int previousPageNo = -1;
	private TextView txtNoNetwork;

	boolean isDialogVisible = false;
	boolean isBuyASingleItem = false;

	private void dialogEmailAProduct() {
		// With no stored "userid", the login prompt is shown with function id 1 instead of the
		// email dialog.
		if( prefs.getString("userid", null) != null){
			isDialogVisible = true;
			addDialogView();
		}else{
			alertCustomTwoButton("Obnero", "Please Login Your Account", R.drawable.alert_email, true, "Ok","Cancel",1);	
		}
	}



	private void alertCustomTwoButton(String aTitle, String aMsg, int resId, boolean aImgStatus, String aOkBTNTxt, String aCanacelBTNTxt, final int aFunctionId) {

		// This local dialog shadows the field of the same name, so the field is left untouched and
		// both listeners dismiss this instance.
		@SuppressWarnings("static-access")
		final Dialog mySendEmailDialog = new Dialog(this);
		// requestWindowFeature must come before setContentView, or Android throws once content has
		// been added.
		mySendEmailDialog.requestWindowFeature(mySendEmailDialog.getWindow().FEATURE_NO_TITLE);
		mySendEmailDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		// Not cancelable, so the dialog closes only through one of its two buttons.
		mySendEmailDialog.setCancelable(false);
		mySendEmailDialog.setContentView(R.layout.layout_alert_two_btn_box);

		TextView aAlertTitle = (TextView) mySendEmailDialog.findViewById(R.id.TXT_alert_title);
		ImageView aLogoImg = (ImageView) mySendEmailDialog.findViewById(R.id.IMG_alert_title);

		TextView aAlertMessage = (TextView) mySendEmailDialog.findViewById(R.id.TXT_alert_message);

		final Button myOKBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_alert_ok);
		final Button myCancelBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_alert_cancel);

		mySendEmailDialog.show();

		aAlertTitle.setText(aTitle);
		aAlertMessage.setText(aMsg);

		// The icon shows only when the flag is set and a nonzero resource id is given; otherwise
		// it is removed from the layout.
		if (aImgStatus == true && resId != 0) {
			aLogoImg.setImageResource(resId);
			aLogoImg.setVisibility(View.VISIBLE);
		} else {
			aLogoImg.setVisibility(View.GONE);
		}

		// Blank or whitespace-only texts keep the button labels from the layout.
		if (!aOkBTNTxt.trim().toString().equals("")) {
			myOKBTN.setText(aOkBTNTxt);
		}
		if (!aCanacelBTNTxt.trim().toString().equals("")) {
			myCancelBTN.setText(aCanacelBTNTxt);
		}

		myOKBTN.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 1: open the login screen
				switch (aFunctionId) {
				// Function id 1 opens the login screen; any other id only closes the dialog.
				case 1:
					navigateTo(MainActivity.this, LoginActivity.class);
					break;
				
				}
				mySendEmailDialog.dismiss();
			}
		});



		myCancelBTN.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				switch (aFunctionId) {
				default:
					break;
				}
				mySendEmailDialog.dismiss();
			}
		});

	}


	private void addDialogView() {
		// The field is replaced on every call, so these listeners always act on the newest dialog.
		mySendEmailDialog = new Dialog(this);
		mySendEmailDialog.requestWindowFeature(mySendEmailDialog.getWindow().FEATURE_NO_TITLE);
		mySendEmailDialog.setContentView(R.layout.layout_email_send);

		myEmailEDT = (EditText) mySendEmailDialog.findViewById(R.id.EDT_emlsnd_address);
		mySendEmailBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_emlsnd_alert_snd);
		myCancelBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_emlsnd_alert_cancel);

		mySendEmailDialog.show();

		myCancelBTN.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// isDialogVisible is cleared only here; after a send the flag stays true, and it
				// is saved under "MAIL".
				isDialogVisible = false;
				mySendEmailDialog.dismiss();
			}
		});

		mySendEmailBTN.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A non-blank address starts EmailAsyncTask and leaves the dialog open; a blank
				// one closes it and shows a notice.
				if (!myEmailEDT.getText().toString().trim().equals("")) {
					new EmailAsyncTask().execute();
				} else {
					mySendEmailDialog.dismiss();
					showMessage1("Enter the email Id(s)", "Information", R.drawable.alert_exclamation, true, "Ok");

				}
			}
		});
	}

	private void setArticleDescriptions() {		
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		showMore = new TextView(getApplicationContext());
		showMore.setText("more...");
		// Only screens strictly between 8 and 9 inches get size 12; all other sizes get 14.
		if (diagonalInches > 8 && diagonalInches < 9) {
			showMore.setTextSize(setTextPixel(showMore, 12));
		} else {
			showMore.setTextSize(setTextPixel(showMore, 14));
		}
		showMore.setTextColor(Color.parseColor("#006CE9"));
		showMore.setTypeface(tfOpensans);
		showMore.setLayoutParams(buttonParams);
		// These rules are added after setLayoutParams, but they still apply because the view keeps
		// this same params object.
		buttonParams.rightMargin = isPortrait ?getHeightByPercentage(1) : getWidthByPercentage(1);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		buttonParams.addRule(RelativeLayout.BELOW, descriptionTitle.getId());


		// A new TextView starts visible, so "more..." also shows for lengths 1 to 3; only an empty
		// title hides it.
		if (descriptionTitle.length() > 3) {
			showMore.setVisibility(View.VISIBLE);
		} else if (descriptionTitle.length() <= 0) {
			showMore.setVisibility(View.GONE);
		}
		descriptionLayout.addView(showMore);

		showMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isShownMoreDesc = true;
				showMoreTextDescriptions();

			}
		});



	}



	protected void playVideo() {
		// hmDetail must hold "video" as a JSON object string with a "url" field.
		productVideo = hmDetail.get("video");
		addEventView(this, "Products", "Product Detail-Video Played", productTitle, null);
		System.out.println("video url-->>" + productVideo);
		// The test runs on the whole JSON string, is case-sensitive, and sends any match to
		// YouTubeActivity.
		if(!productVideo.contains("youtube")) {
			Intent intent = new Intent(MainActivity.this, VideoViewClass.class);
			try {
				// If parsing fails, the activity is still started, but without the extra.
				intent.putExtra("video", new JSONObject(productVideo).getString("url"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			startActivity(intent);
		}
		else {
			Intent intent = new Intent(MainActivity.this, YouTubeActivity.class);
			try {
				intent.putExtra("videoID", new JSONObject(productVideo).getString("url"));
				System.out.println(new JSONObject(productVideo).getString("url"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			startActivity(intent);
		}
	} 

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		switch (v.getId()) {
		case 43:
			// Blank text is ignored; returning false leaves the editor action unconsumed so
			// default handling still runs.
			if(!searchBox.getText().toString().trim().equals("")){
				isCategoryEndReached = false;
				addEventView(MainActivity.this, "Search by Text", searchBox.getText().toString().trim(),null,null);
				doKeywordSearch();
			}
			break;

		default:
			break;
		}
		return false;
	}



	public ArrayList<String> searchableList;


	private void doKeywordSearch() {

		keyboardManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
		// The keyword is stored untrimmed, as typed.
		searchKeyword=searchBox.getText().toString();

		if(!searchKeyword.equals(""))
		{
			isSearching=true;
			initAPIOnProductList();
		}
		else 
		{
			Toast.makeText(MainActivity.this, "Please enter valid keyword", Toast.LENGTH_SHORT).show();
		}

	}



	public void resetList() {
		refreshdetail();
		if (!getconnection().isConnectingToInternet()) {
			// Offline shows the no-network view; txtNoNetwork may still be null when online, hence
			// the check.
			setNonetworkView();
		} else if (txtNoNetwork != null) {

			txtNoNetwork.setVisibility(View.GONE);
		}
		hideSoftKeyboard();
		if (llSideMenu.getVisibility() == View.VISIBLE) {
			hideSideMenu();
		}
		// Leaving grid mode records a double tap.
		if (isShowGrid) {
			isDoubleTap = true;
			isShowGrid = false;
		}
		filterIcon.setVisibility(View.VISIBLE);

		// A new list is built so the adapter never holds newMyArticles itself; the maps inside are
		// the same objects in both lists.
		myArticles = new ArrayList<HashMap<String, String>>();
		myArticles.addAll(newMyArticles);


		mAdapter = new  STGVAdapter(this, getApplication(), myArticles);
		mGridView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

		// This must run before currentChildIndex is reset to 0 below, or the grid would always
		// return to the first item.
		mGridView.resetToPrevious(currentChildIndex);
		System.out.println("focused art ind----->" + currentChildIndex);

		currentChildIndex = 0;
		totalAddedWishList = 0;
		currentListIndex = 0;
		isDetailShow = false;
		showHamburger();


	}

	private void cleanResponse() {


		pageNo = 0;		

		// The lists are cleared only when myArticles has items; with an empty myArticles,
		// newMyArticles and responses keep their contents, while pageNo is always reset.
		if (myArticles.size() > 0) {
			myArticles.clear();
			newMyArticles.clear();
			responses.clear();
		}
	}



	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		System.out.println("on>> saved");

		outState.putBoolean("isLoadedSearchContent",isLoadedSearchContent);
		
		// View visibilities are saved as their int constants so they can be set back directly.
		outState.putInt("mGridView_visible", mGridView.getVisibility());
		outState.putInt("filterIcon", filterIcon.getVisibility());
		outState.putInt("filterLayout", filterLayout.getVisibility());
		outState.putBoolean("isStockAvailable", isStockAvailable);
		outState.putBoolean("isRefreshing", isRefreshing);
		outState.putInt("countProLike", countProLike);
		outState.putInt("countProView", countProView);
		outState.putString("defaultCategory", defaultCategory);
		outState.putStringArrayList("similarNameLists", similarNameLists);
		outState.putString("resultArrayBrand", resultArrayBrand);
		outState.putBoolean("isReached", isReached);
		outState.putBoolean("isBUYSINGLEITEM", isBuyASingleItem);
		outState.putBoolean("isShownMoreDesc", isShownMoreDesc);
		outState.putStringArrayList("catIDList", catIDList);
		outState.putIntegerArrayList("noOfPages", noOfPages);
		outState.putStringArrayList("lastIDList", lastIDList);
		outState.putIntegerArrayList("currentDetailIndexes", currentDetailIndexes);

		outState.putString("back_up_category", resultArrayCategory);
		outState.putString("back_up_wishlist", resultFromHome);
		outState.putString("back_up_comment", commentResponse);
		// The cast requires responses to be an ArrayList; any other List type throws
		// ClassCastException here.
		outState.putStringArrayList("obnero_data", (ArrayList<String>) responses);

		outState.putBoolean("task_status", hasTask);
		outState.putBoolean("back_view", isBackVisible);
		System.out.println("onsave back" + isBackVisible);
		outState.putSerializable("page_no_of", pageNoOfPages);
		outState.putSerializable("no_pages", noOfPages);
		outState.putSerializable("last_id_list", lastIDList);
		outState.putSerializable("cat_id_list", catIDList);

		outState.putSerializable("FILTER_MAIN_DATA", myFilterCategoryList);
		outState.putSerializable("FILTER_DATA", myFilterCategoryTempList);
		outState.putInt("page_no", pageNo);

		outState.putInt("page_index", qPageIndex );  
		outState.putInt("totalPages", totalPages);
		outState.putInt("pageNo", pageNo);
		outState.putInt("previousPageNo", previousPageNo);
		outState.putInt("selectedRecentInd", selectedRecentInd);
		outState.putString("product_info", productInfoString);
		outState.putSerializable("icon_list", iconList);
		outState.putInt("showMenu", isShowMenu);
		outState.putSerializable("key", iconCat_Id);
		outState.putString("category_id", category_id);

		outState.putInt("visible", llSideMenu.getVisibility());
		outState.putInt("selected", selectedCategoryIndex);

		outState.putInt("cat", selectCategoryVal);
		outState.putSerializable("videoList", videoList);
		outState.putBoolean("isDoubleTap", isDoubleTap);
		outState.putString("video", videoUrl);
		outState.putString("list", articleListResponse);
		outState.putBoolean("isDetailShow", isDetailShow);

		outState.putString("productID", productID);
		outState.putString("productFirstImage", productFirstImage);
		outState.putString("productDesc", productDesc);
		outState.putString("productArticleId", productArticleId);
		outState.putString("productTitle", productTitle);
		outState.putString("productPrice", productPrice);

		outState.putString("productPriceWasSterling", productPriceWas);
		outState.putString("productPriceSterling", productPriceSterling);
		outState.putString("productPriceSterlingWas", productPriceSterlingWas);

		outState.putString("productVideo", productVideo);
		outState.putSerializable("proDetailImages", proDetailImages);
		outState.putSerializable("localResponse", localArticles);
		outState.putSerializable("product_list", myArticles);
		outState.putSerializable("newMyArticles", newMyArticles);
		outState.putSerializable("pro_info", productInfo);
		outState.putInt("currentListIndex", currentListIndex);
		outState.putInt("currentChildIndex", currentChildIndex);
		outState.putString("similarProductName", similarProductName.getText().toString());

		outState.putBoolean("MAIL", isDialogVisible);
		outState.putBoolean("isRefreshing", isRefreshing);
		if(mGridView!=null){
			visibleItem = mGridView.getFirstVisiblePosition();
			outState.putInt("first",visibleItem);
			System.out.println("onsaved visibleItem--->"+visibleItem);
		}

		outState.putBoolean("isaddedFooter", isaddedFooter);

		// The comments title may not exist yet, so its text is saved only when present.
		if (seeCommentsTitle != null)
			outState.putString("seeCommentsTitle_text", seeCommentsTitle.getText().toString());

		outState.putString("searchBox", searchBox.getText().toString());
		outState.putStringArrayList("searchableList", searchableList);
		outState.putInt("isFirstTouchOnSearchBox", isFirstTouchOnSearchBox);
		outState.putInt("burgVis", rlHamburg.getVisibility());
		outState.putInt("backVis", rlBack.getVisibility());
		outState.putSerializable("hmDetail", hmDetail);
		outState.putSerializable("similarQueue", similarQueue);

		outState.putSerializable("FILTER_CAT_CODE", myFilterCatCode);

	}

}
