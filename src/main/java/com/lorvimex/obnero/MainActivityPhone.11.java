package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.Constants;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {

	public static StaggeredGridView mGridView;
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String,String>>();
	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String,String>>();

	private TextView similarProductName;
	private LinearLayout subContainer;
	private ImageView menuIcon;
	private EditText searchBox;

	private boolean isBackVisible;
	private SharedPreferences prefs;

	private RelativeLayout container;

	private LinearLayout childLeft;
	private LinearLayout childRight;

	private LinearLayout llOtherOpt;

	private ImageView filterIcon;
	private RelativeLayout menuIconLayout;
	private RelativeLayout backIconLayout;
	private RelativeLayout searchContainer;

	private RelativeLayout parentRadial;
	private RelativeLayout detailView;
	private DataAdapter1 mAdapter;

	private DataAdapterForTab mAdapterForTAB;

	private LinearLayout similarProductLayout;
	private ArrayList<HashMap<String , String>> removeDupFromWishlist = new ArrayList<HashMap<String , String>>();
	private PullToRefreshScrollView svBrandsContainer;
	private RelativeLayout rlSearchBox;
	private ArrayList<Integer> pageNoOfPages=new ArrayList<Integer>();
	private ArrayList<Integer> noOfPages=new ArrayList<Integer>();
	private ArrayList<String> lastIDList=new ArrayList<String>();
	private ArrayList<Integer> currentDetailIndexes=new ArrayList<Integer>();
	private ArrayList<String> catIDList=new ArrayList<String>();
	private ImageView wishList;
	private int totalAddedWishList;

	private LinearLayout radialContentLayout;
	protected int totalPages;
	private int pageNo;
	private String lastId;
	private String category_id;
	int currentListIndex;
	private int id;
	@SuppressWarnings("deprecation")
	private InputMethodManager keyboardManager;
	private int max;
	protected String productArticleId;
	private int selectedRecentInd;

	private int isShowMenu = -1;

	private boolean isDetailShow = false;

	private int showBackArrow = 0;
	protected CategoryIconsAsync categoryAsync;

	ArrayList<String> similarNameLists = new ArrayList<String>();
	private boolean isNeedBackToHome = true;
	private ArrayList<ArrayList<HashMap<String, String>>> similarQueue = new ArrayList<ArrayList<HashMap<String, String>>>();
	int aAvatarIndex = 0;

	public void showAlertSingleButton(String aTitleString,String aMessageString, int aResId,boolean aImageStatus,String aButtonTxt,final int aFunctionId) {
		final Dialog aDialog=new Dialog(MainActivityPhone.this);
		aDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		aDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		aDialog.setContentView(R.layout.layout_alert_box);
		TextView aAlertTitle=(TextView) aDialog.findViewById(R.id.TXT_alert_title);
		ImageView aLogoImg=(ImageView) aDialog.findViewById(R.id.IMG_alert_title);
		TextView aAlertMessage=(TextView) aDialog.findViewById(R.id.TXT_alert_message);
		// The logo is shown only when an image is requested and a non-zero resource id is given.
		if(aImageStatus==true)
		{
			if(aResId!=0)
			{
				aLogoImg.setImageResource(aResId);
				aLogoImg.setVisibility(View.VISIBLE);
			}
			else
			{
				aLogoImg.setVisibility(View.GONE);
			}
		}
		else
		{
			aLogoImg.setVisibility(View.GONE);
		}

		aAlertTitle.setText(aTitleString);
		aAlertMessage.setText(aMessageString);
		aDialog.show();
		Button aButton = (Button)aDialog.findViewById(R.id.BTN_alert);
		// A blank button text keeps the label from the layout. aButtonTxt must not be null.
		if(!(aButtonTxt.trim().toString()).equals(""))
			aButton.setText(aButtonTxt);
		aButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Function id 1 opens the location settings and 2 closes the activity. Any other
				// id only dismisses the dialog.
				switch (aFunctionId) {
				case 1:
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
					break;
				case 2:
					finish();
					break;
				default:
					break;
				}
				aDialog.dismiss();
			}
		});
	}


	// Restores the state saved before the last similar-product jump. The five index and id lists,
	// similarNameLists and similarQueue are popped together as parallel stacks, so they must
	// always be pushed to the same depth.
	private void onSimilarBackArrowPressed() {
		if (similarQueue.size()>0) {
			pageNo=pageNoOfPages.get((pageNoOfPages.size()>0 ? pageNoOfPages.size()-1:0));
			totalPages=noOfPages.get((noOfPages.size()>0 ? noOfPages.size()-1:0));
			category_id=catIDList.get((catIDList.size()>0 ? catIDList.size()-1:0));
			lastId=lastIDList.get((lastIDList.size()>0 ? lastIDList.size()-1:0));
			currentListIndex=currentDetailIndexes.get((currentDetailIndexes.size()>0 ? currentDetailIndexes.size()-1:0));

			pageNoOfPages.remove(pageNoOfPages.size()-1);
			noOfPages.remove(noOfPages.size()-1);
			catIDList.remove(catIDList.size()-1);
			lastIDList.remove(lastIDList.size()-1);
			currentDetailIndexes.remove(currentDetailIndexes.size()-1);

			// Names longer than 12 characters are cut to 12 and get "...", e.g. "Lego Star Wars
			// Set" shows as "Lego Star Wa...".
			similarProductName.setText(similarNameLists.get(similarNameLists.size()-1).length()>12 ? new StringBuilder(similarNameLists.get(similarNameLists.size()-1).substring(0, 12)).append("...").toString() : similarNameLists.get(similarNameLists.size()-1));
			similarNameLists.remove(similarNameLists.size()-1);
			// New list objects replace the static lists instead of clearing them, so any other
			// holder of the old lists keeps the old contents.
			myArticles=new ArrayList<HashMap<String,String>>();
			newMyArticles=new ArrayList<HashMap<String,String>>();
			newMyArticles.addAll(similarQueue.get(similarQueue.size()-1));
			similarQueue.remove(similarQueue.size()-1);
		} 

		// currentListIndex must be a valid index into newMyArticles, because that article's
		// details are requested.
		executeService
		(Constants.RequestCode.DETAILS, setInputForDetails(newMyArticles.get(currentListIndex).get("article_id")));

		// Only the articles after the one shown in detail go into the grid.
		for(int i=currentListIndex+1;i<newMyArticles.size();i++)
		{
			myArticles.add(newMyArticles.get(i));
		}

		if(isPhoneBuild1)
		{
			mAdapter = new DataAdapter1(MainActivityPhone.this, R.layout.list_item_sample, myArticles);
			mGridView.setAdapter(mAdapter);
		}
		else
		{
			mAdapterForTAB = new DataAdapterForTab(MainActivityPhone.this, R.layout.list_item_sample, myArticles);
			mGridView.setAdapter(mAdapterForTAB);
		}


		// Once every saved level has been popped, the similar-products mode ends and the normal
		// toolbar, search box and grid are shown again.
		if (similarQueue.size()==0) {
			pageNoOfPages.clear();
			noOfPages.clear();
			lastIDList.clear();
			catIDList.clear();
			currentDetailIndexes.clear();
			similarQueue.clear();
			similarNameLists.clear();
			if(!isDetailShow)
			{
				if(selectedRecentInd==1)
				{
					filterIcon.setVisibility(View.GONE);
				}
				else
				{
					filterIcon.setVisibility(View.VISIBLE);
				}
				filterIcon.setBackgroundResource(R.drawable.setting_grey);
			}

			mGridView.setVisibility(View.VISIBLE);
			backIconLayout.setVisibility(View.GONE);
			backIconLayout.setId(49);
			menuIconLayout.setVisibility(View.VISIBLE);
			backIconLayout.requestLayout();
			llOtherOpt.setVisibility(View.VISIBLE);
			searchBox.setVisibility(View.VISIBLE);
			rlSearchBox.setVisibility(View.VISIBLE);
			similarProductLayout.setVisibility(View.GONE);
			isBackVisible = false;
		}
		refreshdetail();
		if(detailView!=null)
		{
			detailView.removeAllViews();
		}
		// The detail view is reset to full width and 90% of the height.
		ViewGroup.LayoutParams lp = detailView.getLayoutParams();
		lp.width = getWidthByPercentage(100);
		lp.height = getHeightByPercentage(90);
		detailView.requestLayout();
	}


	private void onBackArrowPressed() {
		// When no inner screen is open, back closes the activity. Otherwise it restores the home
		// grid, search bar and filter icon.
		if (isNeedBackToHome) {
			finish();
		} else {
			menuIcon.setVisibility(View.VISIBLE);
			backIconLayout.setVisibility(View.GONE);
			backIconLayout.setId(49);
			backIconLayout.requestLayout();
			showBackArrow = 0;
			searchBox.setText("");
			refreshdetail();
			resetList();
			if(svBrandsContainer!=null)
			{
				svBrandsContainer.setVisibility(View.GONE);
			}
			// The filter icon stays hidden while the recent selection (index 1) is active.
			if(selectedRecentInd==1)
			{
				filterIcon.setVisibility(View.GONE);
			}
			else
			{
				filterIcon.setVisibility(View.VISIBLE);
			}
			filterIcon.setBackgroundResource(R.drawable.setting_grey);
			mGridView.setVisibility(View.VISIBLE);
			llOtherOpt.setVisibility(View.VISIBLE);
			searchBox.getLayoutParams().width = getWidthByPercentage(25);
			rlSearchBox.getLayoutParams().width = getWidthByPercentage(25);
			hideFilterOpt();
			cancelSearch();
		}
	
	}


	private ServiceInput getInputStoreAvailability() {

		ServiceInput input = new ServiceInput();

		input.setRequestType(Constants.RequestType.POST);
		input.setUrl("https://www.mobileshop.example/shopapi/v2.1/article/stores");

		List<NameValuePair> args = new ArrayList<NameValuePair>();

		args.add(new BasicNameValuePair("article_id", productArticleId));
		// The location id comes from the saved country code and falls back to 2 when none is
		// stored.
		args.add(new BasicNameValuePair("location_id",String.valueOf(prefs.getInt("country_code", 2))));

		input.setUrlParams(args);

		return input;
	}



	private void cancelSearch() {
		if(searchContainer!=null)
		{
			searchContainer.setVisibility(View.GONE);
		}
		// The keyboard is hidden through subContainer's window token, so subContainer must already
		// be set up.
		keyboardManager.hideSoftInputFromWindow(subContainer.getApplicationWindowToken(), 0);
	}


	private ServiceInput getSimilarArticlesInput() {
		ServiceInput input = new ServiceInput();

		input.setRequestType(Constants.RequestType.POST);
		input.setUrl("https://www.mobileshop.example/shopapi/v2.1/article/similar");

		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();

		urlParams.add(new BasicNameValuePair("article_id", productArticleId));

		input.setUrlParams(urlParams);

		return input;
	}


	private void radialLayoutPhone() {
		radialContentLayout = new LinearLayout(getApplicationContext());
		radialContentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		radialContentLayout.setOrientation(LinearLayout.VERTICAL);
		parentRadial.addView(radialContentLayout); 

		LinearLayout row1Layout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams row1LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		row1Layout.setLayoutParams(row1LayoutParams);
		row1Layout.setOrientation(LinearLayout.HORIZONTAL);
		row1Layout.setGravity(Gravity.CENTER_VERTICAL);
		radialContentLayout.addView(row1Layout);


		LinearLayout row2Layout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams row2LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		row2Layout.setLayoutParams(row2LayoutParams);
		row2Layout.setOrientation(LinearLayout.HORIZONTAL);
		row2Layout.setGravity(Gravity.CENTER_VERTICAL);
		radialContentLayout.addView(row2Layout);

		LinearLayout row3Layout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams row3LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		row3Layout.setLayoutParams(row3LayoutParams);
		row3Layout.setOrientation(LinearLayout.HORIZONTAL);
		row3Layout.setGravity(Gravity.CENTER_VERTICAL);
		radialContentLayout.addView(row3Layout);

		ImageView image;

		// max changes only when there are two or more entries. With one entry it keeps its earlier
		// value, which is 0 until first set.
		if(removeDupFromWishlist.size()>1)
		{
			max=removeDupFromWishlist.size()-1;
		}

		// comma-separated list of kid ids already shown
		String addedKidID="";
		// m is the slot number, with slots 0-3 in row 1, 4-7 in row 2 and 8-9 in row 3. For
		// example, 6 ticked and 5 unticked kids fill slots 0-5 and 6-9, and the last unticked kid
		// is dropped.
		int l,m=0;
		if(removeDupFromWishlist.size()!=0)
		{
			// Ticked kids are placed first, up to 10 in total, and the loop stops at whichever
			// comes first: max plus one or the list size. Each is recorded in addedKidID so the
			// second pass skips it.
			for(aAvatarIndex=0;aAvatarIndex<=max && totalAddedWishList<10 && removeDupFromWishlist.size()>aAvatarIndex;aAvatarIndex++)
			{
				if("yes".equals(removeDupFromWishlist.get(aAvatarIndex).get("tick")))
				{
					RelativeLayout imageWithIndicate=new RelativeLayout(getApplicationContext());
					LinearLayout.LayoutParams imageWithIndicateParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);  
					imageWithIndicateParams.setMargins(isPortrait?getHeightByPercentage(2.5):getWidthByPercentage(2.5), isPortrait?getHeightByPercentage(1):getWidthByPercentage(1), 0, isPortrait?getHeightByPercentage(1):getWidthByPercentage(1));
					imageWithIndicate.setLayoutParams(imageWithIndicateParams);
					if(m<4)
					{
						row1Layout.addView(imageWithIndicate);
					}
					else if(m<8)
					{
						row2Layout.addView(imageWithIndicate);
					}
					else if(m<10)
					{
						row3Layout.addView(imageWithIndicate);
					}

					// Ticked avatars react to touch, carrying id 54 and the kid id as tag. The
					// indicator laid on top of them takes clicks and shows the already-added
					// message.
					image=new ImageView(MainActivityPhone.this);
					image.setLayoutParams(new ViewGroup.LayoutParams(isPortrait?getHeightByPercentage(10):getWidthByPercentage(10), isPortrait?getHeightByPercentage(10):getWidthByPercentage(10)));
					image.setTag(removeDupFromWishlist.get(aAvatarIndex).get("kid_id"));
					image.setId(54);
					image.setOnTouchListener(this);
					universalImageLoader.displayImage(removeDupFromWishlist.get(aAvatarIndex).get("icon_url"), image, options1);
					imageWithIndicate.addView(image);

					ImageView indicateWishlist=new ImageView(getApplicationContext());
					indicateWishlist.setLayoutParams(new ViewGroup.LayoutParams(isPortrait?getHeightByPercentage(10):getWidthByPercentage(10), isPortrait?getHeightByPercentage(10):getWidthByPercentage(10)));
					indicateWishlist.setImageResource(R.drawable.indicate_wishlist);
					indicateWishlist.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View view)
						{
							showMessage1("Selected item is previously added to this avatar","Information", R.drawable.alert_info, true, "Ok");
						}

					});
					imageWithIndicate.addView(indicateWishlist);

					System.out.println("ticked id "+removeDupFromWishlist.get(aAvatarIndex).get("kid_id"));
					addedKidID=new StringBuilder(String.valueOf(addedKidID)).append(removeDupFromWishlist.get(aAvatarIndex).get("kid_id")).toString();
					addedKidID=new StringBuilder(String.valueOf(addedKidID)).append(",").toString();
					System.out.println("added ids:"+addedKidID);
					m++;
					totalAddedWishList++;
				}
			}
			for(l=0;l<=max && totalAddedWishList<10 && removeDupFromWishlist.size()>l;l++)
			{
				// The leading comma turns "3,12," into ",3,12," so kid "2" is searched as ",2,"
				// and cannot match inside "12"; each id is then matched whole.
				if(!("," + addedKidID).contains("," + removeDupFromWishlist.get(l).get("kid_id") + ","))
				{
					if("no".equals(removeDupFromWishlist.get(l).get("tick")))
					{
						// Unticked avatars react to clicks, carrying id 79 and the kid id as tag.
						image=new ImageView(MainActivityPhone.this);
						LinearLayout.LayoutParams image1LayoutParams = new LinearLayout.LayoutParams(isPortrait?getHeightByPercentage(10):getWidthByPercentage(10), isPortrait?getHeightByPercentage(10):getWidthByPercentage(10));  
						image1LayoutParams.setMargins(isPortrait?getHeightByPercentage(2.5):getWidthByPercentage(2.5), isPortrait?getHeightByPercentage(1):getWidthByPercentage(1), 0, isPortrait?getHeightByPercentage(1):getWidthByPercentage(1));
						image.setLayoutParams(image1LayoutParams);
						image.setId(79);
						image.setOnClickListener(this);

						if(m<4)
						{
							row1Layout.addView(image);
						}
						else if(m<8)
						{
							row2Layout.addView(image);
						}
						else if(m<10)
						{
							row3Layout.addView(image);
						}
						image.setTag(removeDupFromWishlist.get(l).get("kid_id"));

						universalImageLoader.displayImage(removeDupFromWishlist.get(l).get("icon_url"), image, options1);
						addedKidID=new StringBuilder(String.valueOf(addedKidID)).append(removeDupFromWishlist.get(l).get("kid_id")).toString();
						addedKidID=new StringBuilder(String.valueOf(addedKidID)).append(",").toString();
						System.out.println("added ids:"+addedKidID);
						totalAddedWishList++;
						m++;
					} 
				}
			}
		}

		image=new ImageView(MainActivityPhone.this);
		LinearLayout.LayoutParams image1LayoutParams = new LinearLayout.LayoutParams(isPortrait?getHeightByPercentage(10):getWidthByPercentage(10), isPortrait?getHeightByPercentage(10):getWidthByPercentage(10));  
		image1LayoutParams.setMargins(isPortrait?getHeightByPercentage(2.5):getWidthByPercentage(2.5), isPortrait?getHeightByPercentage(1):getWidthByPercentage(1), 0, isPortrait?getHeightByPercentage(1):getWidthByPercentage(1));
		image.setLayoutParams(image1LayoutParams);
		image.setId(75);
		image.setOnClickListener(this);
		image.setBackgroundResource(R.drawable.pluscircle);
		// The plus button takes the next slot. When all 10 slots are used (m is 10), it still
		// lands in row 3.
		if(m<4)
		{
			row1Layout.addView(image);
		}
		else if(m<8)
		{
			row2Layout.addView(image);
		}
		else 
		{
			row3Layout.addView(image);
		}

	}

	private void setHideMenu() {

		// A category load that is still running is cancelled so it does not fill the menu after
		// the menu is hidden.
		if(categoryAsync!= null && categoryAsync.getStatus()==AsyncTask.Status.RUNNING)
		{
			categoryAsync.cancel(true);
		}

		container.setPadding(0,0,0,0);

		// The right pane slides in from 25% of the screen width to 0 while the left pane slides
		// out by 25%. Both take 200 ms.
		TranslateAnimation slideOut=new TranslateAnimation(getWidthByPercentage(25),0.0f,0.0f,0.0f);  
		slideOut.setDuration(200);  

		TranslateAnimation slideOut1=new TranslateAnimation(0.0f,-getWidthByPercentage(25),0.0f,0.0f);  
		slideOut1.setDuration(200);  

		childRight.setAnimation(slideOut);
		childLeft.startAnimation(slideOut1);  
		// The left pane is set to GONE at once, and the animation already started plays over it.
		childLeft.setVisibility(View.GONE);

		// -1 marks the side menu as hidden.
		isShowMenu = -1;
	}

	private void hideRadialMenu() {
		// The counter is reset so the next radialLayoutPhone call can place up to 10 avatars
		// again. Without this, a rebuild would show fewer avatars or none.
		totalAddedWishList=0;
		if(wishList!=null)
		{
			wishList.setVisibility(View.VISIBLE);
		}
		if(parentRadial!=null)
		{
			parentRadial.removeAllViews();
		}
	}

}
