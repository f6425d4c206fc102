package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.model.BazarVoice;
import com.obnero.obnero.model.HomeData;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {
	public static StaggeredGridView mGridView;
	boolean isDoubleTap = false;
	List<HomeData> CategoryIconlist;
	private SharedPreferences prefs;
	int currentListIndex;
	String defaultCategory;
	/** current index of the child view in the list **/
	protected int currentChildIndex;

	protected float animatePositionX;
	protected float animatePositionY;

	protected boolean isCategoryEndReached;
	protected boolean isDetailEndReached;
	protected boolean isFooterClick;

	private boolean isDetailShow = false;
	int[] ab = new int[2];
	private LinearLayout footerView;
	View headerView;

	// Holds the articles after the opened product, which the grid shows; newMyArticles holds the
	// full loaded list.
	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();

	protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();
	private List<BazarVoice> comments = new ArrayList<BazarVoice>();
	private InputMethodManager keyboardManager;

	LinearLayout topLayout;
	private RelativeLayout container, detailLayout, detailView,
			innerLayout, backIconLayout;
	private LinearLayout subContainer;
	private LinearLayout childLeft;
	EditText Commentfeedback;
	private TextView txtNoNetwork;
	private DataAdapterForTab mAdapterForTAB;
	private DataAdapter1 mAdapter;
	private boolean isaddedFooter, isShowGrid;
	private List<String> responses;
	private boolean isNeedBackToHome = true;

	private int previousPageNo = -1;
	private boolean isPromo;

	private String bannerLinkId;
	private String selectedBrandID;
	private int selectedRecentInd;
	private ImageView menuIcon;
	private String searchKeyword;

	private int pageNo;
	protected int totalPages;

	protected String productArticleId;
	protected String productTitle;

	private int totalAddedWishList;
	private int id;
	public static ImageView window;

	private void addListContent() {

		// The grid, header, footer and comment row are built once; later calls only reset the
		// adapter and the scroll listener.
		if (subContainer == null) {
			subContainer = new LinearLayout(getApplicationContext());
			RelativeLayout.LayoutParams subContainerLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			subContainer.setLayoutParams(subContainerLayoutParams);
			subContainer.setId(100);
			subContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			container.addView(subContainer);
			subContainer.setVisibility(View.GONE);
			View gridMainView = null;

			if (CompatibilityUtil.isTablet(getApplicationContext())
					|| (CompatibilityUtil
							.isTabletLarge(getApplicationContext()) && !isPortrait)) {

				gridMainView = getLayoutInflater().inflate(
						R.layout.activity_main, null);
				innerLayout.addView(gridMainView);

				mGridView = (StaggeredGridView) gridMainView
						.findViewById(R.id.grid_view);
			} else {

				LayoutInflater inflater = getLayoutInflater();
				if (isPhoneBuild1) {

					// column_count defaults to 2; the icon shows the layout the user can switch
					// to, not the current one.
					if (prefs.getInt("column_count", 2) == 1) {
						gridMainView = inflater.inflate(
								R.layout.activity_main_phone_portrait, null);
						window.setImageResource(R.drawable.two_column);

					} else {
						gridMainView = inflater.inflate(
								R.layout.main_two_column, null);
						window.setImageResource(R.drawable.one_column);

					}
				} else {
					gridMainView = inflater
							.inflate(R.layout.activity_main, null);
					window.setVisibility(View.INVISIBLE);
				}
				innerLayout.addView(gridMainView);

				mGridView = (StaggeredGridView) gridMainView
						.findViewById(R.id.grid_view);

			}
			mGridView.setDrawSelectorOnTop(false);
			mGridView.setFastScrollEnabled(true);

			mGridView.setSmoothScrollbarEnabled(true);

			mGridView.setScrollingCacheEnabled(false);
			mGridView.setAnimationCacheEnabled(false);
			// Top padding equals the height of topLayout, so the first row starts below it.
			mGridView.setPadding(0, topLayout.getLayoutParams().height, 0, 0);

			headerView = getLayoutInflater().inflate(
					R.layout.layout_detailed_view_mobile, null, false);
			detailView = new RelativeLayout(getApplicationContext());
			RelativeLayout.LayoutParams detailViewParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			detailViewParams.setMargins(getWidthByPercentage(1.0), 0, 0, 0);

			detailView.setLayoutParams(detailViewParams);
			detailView.setId(1);

			mGridView.addHeaderView(detailView);

			footerView = new LinearLayout(getApplicationContext());
			footerView.setOrientation(LinearLayout.VERTICAL);
			footerView.setGravity(Gravity.CENTER_HORIZONTAL);
			// The footer starts at 1% of the screen and is enlarged by addFooterNavigation.
			RelativeLayout.LayoutParams footerViewParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, isPortrait ? //
							getHeightByPercentage(1.0)
							: getWidthByPercentage(1.0));
			footerViewParams.setMargins(getWidthByPercentage(1.0), 0, 0, 0);
			footerView.setLayoutParams(footerViewParams);
			footerView.setId(1);

			mGridView.addFooterView(footerView);

			mGridView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View v, int position, long rowId) {
							System.out.println("DET POSTT--" + position);

							isNeedBackToHome = false;
							menuIcon.setVisibility(View.VISIBLE);
							backIconLayout.setVisibility(View.GONE);
							if (!getconnection().isConnectingToInternet())
								setNonetworkView();
							else {
								if (txtNoNetwork != null)
									txtNoNetwork.setVisibility(View.GONE);
							}

							isDetailEndReached = false;
							if (myArticles.size() >= position) {

								v.getLocationOnScreen(ab);
								comments.clear();
								isDoubleTap = false;

								// Centre of the tapped cell; e.g. x 100 and width 200 gives 200.
								animatePositionX = v.getX() + v.getWidth() / 2;
								animatePositionY = v.getY() + v.getHeight() / 2;

								if (CompatibilityUtil
										.isTablet(getApplicationContext())
										|| (CompatibilityUtil
												.isTabletLarge(getApplicationContext()) && !CompatibilityUtil
												.isPhone(getApplicationContext())))

								{
									// On tablets the first few positions advance the child index
									// by one; later positions advance it by the position itself.
									if (position <= 3) {
										currentChildIndex = currentChildIndex + 1;

									} else
										currentChildIndex = currentChildIndex
												+ position;

								} else if ((diagonalInches > 6.5 && diagonalInches <= 7.5)
										|| (!CompatibilityUtil
												.isTablet(getApplicationContext())
												&& !CompatibilityUtil
														.isTabletLarge(getApplicationContext()) && CompatibilityUtil
													.isPhone(getApplicationContext())))

									currentChildIndex = currentChildIndex
											+ position;
								System.out.println("Position with detail "
										+ position);
								// The comment input and its keyboard are closed before a new
								// detail opens.
								if (subContainer.getVisibility() == View.VISIBLE) {
									subContainer.setVisibility(View.GONE);
									keyboardManager
											.hideSoftInputFromWindow(
													subContainer
															.getApplicationWindowToken(),
													0);

								}
								if (childLeft.getVisibility() == View.VISIBLE) {
									setHideMenu();
								}

								// Position 0 is the detail header added as the grid header, so
								// taps on it open nothing.
								if (position != 0) {
									if (detailLayout != null)
										detailLayout.removeAllViews();

									// Moves the index by the tapped position; while no detail is
									// shown, position 0 is the header, so one is subtracted. E.g.
									// index 0 and position 3 with no detail gives 2; with detail
									// shown it gives 3.
									currentListIndex = currentListIndex
											+ (isDetailShow ? position : ((position - 1)));

									// An index equal to the list size is stepped back to the last
									// item, and never below 0.
									if (newMyArticles.size() == currentListIndex) {
										currentListIndex = currentListIndex - 1;
										if (currentListIndex < 0) {
											currentListIndex = 0;
										}

									}

									System.out
											.println("bef det cur list ind --------->"
													+ currentListIndex);

									isNeedBackToHome = false;
									productArticleId = newMyArticles.get(
											currentListIndex).get(
											"article_id");

									addEventView(MainActivityPhone.this,
											"Products", "Category-"
													+ defaultCategory,
											productTitle, null);
									totalAddedWishList = 0;
									// The old entry is removed first so the product appears once
									// in the recent views, as the newest insert.
									boolean isDuplicateRemoved = RecentViewOperations
											.sharedInstance(
													getApplicationContext())
											.removeDuplicates(productArticleId);

									System.out
											.println("recent dup is deleted-->"
													+ isDuplicateRemoved);

									boolean isRecentInserted = RecentViewOperations
											.sharedInstance(
													getApplicationContext())
											.insertRecentViews(
													newMyArticles
															.get(currentListIndex)
															.get("article_id"),
													newMyArticles
															.get(currentListIndex)
															.get("images"),
													newMyArticles
															.get(currentListIndex)
															.get("width"),
													newMyArticles
															.get(currentListIndex)
															.get("height"),
													newMyArticles
															.get(currentListIndex)
															.get("title"),
													newMyArticles
															.get(currentListIndex)
															.get("price_euro"),
													newMyArticles
															.get(currentListIndex)
															.get("was_price_euro"),
													newMyArticles
															.get(currentListIndex)
															.get("price_sterling"),
													newMyArticles
															.get(currentListIndex)
															.get("was_price_sterling"));
									System.out.println("recent is inserted"
											+ isRecentInserted);
									executeService(
											Constants.RequestCode.DETAILS,
											setInputForDetails(productArticleId));

									// A new list holding only the articles after the opened one,
									// so the grid under the detail header continues from the next
									// product.
									myArticles = new ArrayList<HashMap<String, String>>();

									for (int i = currentListIndex + 1; i < newMyArticles
											.size(); i++) {
										myArticles.add(newMyArticles.get(i));
									}

									System.out.println("list refreshed with "
											+ myArticles.size() + "articles");
								}

							}
						}
					});
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View convertView = inflater.inflate(R.layout.sms_row, null);
			Commentfeedback = (EditText) convertView.findViewById(R.id.text);
			Button btnSend = (Button) convertView.findViewById(R.id.button);
			// The button is told apart by this id in onClick.
			btnSend.setId(51);
			btnSend.setOnClickListener(this);
			subContainer.addView(convertView);

		}
		// The adapter is rebuilt over myArticles only while isShowGrid is false.
		if (!isShowGrid) {

			if (isPhoneBuild1) {
				mAdapter = new DataAdapter1(this, R.layout.list_item_sample,
						myArticles);
				mGridView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();

			} else {

				mAdapterForTAB = new DataAdapterForTab(this,
						R.layout.list_item_sample, myArticles);
				mGridView.setAdapter(mAdapterForTAB);
				mAdapterForTAB.notifyDataSetChanged();
			}

		}

		// Replaced on every call, so only one scroll listener is active.
		mGridView
				.setOnScrollListener(new AbsListView.OnScrollListener() {

					Picasso picasso = Picasso.with(MainActivityPhone.this);

					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {

						switch (scrollState) {
						// Images load while idle or under a finger and pause only during a fling.
						case SCROLL_STATE_IDLE:
						case SCROLL_STATE_TOUCH_SCROLL:
							picasso.resumeTag("PICASSO");

							break;
						default:
							picasso.pauseTag("PICASSO");
							break;
						}
					}

					@Override
					public void onScroll(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {

						// load the next page when close to the end of the list
						if (totalItemCount > 0) {

							// Paging starts once the visible range reaches within 15 items of the
							// end; e.g. 60 items, first visible 40 and 6 visible gives 46 >= 45,
							// so the next page is requested. This fires on every scroll callback,
							// so loadMoreProducts must reject repeats.
							if (firstVisibleItem + visibleItemCount >= totalItemCount - 15) {

								if (getconnection().isConnectingToInternet())
									loadMoreProducts();
								else
									setNonetworkView();
							}
						}

					}
				});

	}

	// Rebuilds the end-of-list footer with a note and one icon per category.
	private void addFooterNavigation() {

		if (isCategoryEndReached)
			addEventView(this, "Category Selection",
					"Category View-End of Page", defaultCategory, null);
		// Cleared first so repeated calls do not stack footer content.
		footerView.removeAllViews();

		isaddedFooter = true;

		ViewGroup.LayoutParams lp = footerView.getLayoutParams();

		// Full width, with a height of 15% of the screen height in portrait or of the width in
		// landscape.
		lp.width = getWidthByPercentage(100.0);
		lp.height = isPortrait ? getHeightByPercentage(15.0)
				: getWidthByPercentage(15.0);

		footerView.requestLayout();

		TextView catText = new TextView(getApplicationContext());
		ViewGroup.LayoutParams textViewParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		catText.setLayoutParams(textViewParams);
		catText.setPadding(
				0,
				isPortrait ? getHeightByPercentage(2.0)
						: getWidthByPercentage(2.0),
				0,
				isPortrait ? getHeightByPercentage(2.0)
						: getWidthByPercentage(2.0));
		catText.setText("There are more products in other categories");
		catText.setTypeface(tfOpensans);
		catText.setTextColor(Color.WHITE);

		footerView.addView(catText);
		if (CategoryIconlist != null) {
			HorizontalScrollView footerScroll = new HorizontalScrollView(
					getApplicationContext());
			footerScroll.setHorizontalScrollBarEnabled(false);
			footerScroll.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			footerView.addView(footerScroll);

			LinearLayout footer = new LinearLayout(getApplicationContext());
			footer.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			footer.setGravity(Gravity.CENTER);
			footer.setOrientation(LinearLayout.HORIZONTAL);
			footerScroll.addView(footer);

			for (int i = 0; i < CategoryIconlist.size(); i++) {

				ImageView icon = new ImageView(getApplicationContext());
				LinearLayout.LayoutParams iconsParams;
				if (CompatibilityUtil.isTablet(getApplicationContext())
						|| CompatibilityUtil
								.isTabletLarge(getApplicationContext()))
					iconsParams = new LinearLayout.LayoutParams(
							isPortrait ? getHeightByPercentage(4.5)
									: getWidthByPercentage(4.5),
							isPortrait ? getHeightByPercentage(5.0)
									: getWidthByPercentage(5.0));
				else
					iconsParams = new LinearLayout.LayoutParams(
							isPortrait ? getHeightByPercentage(5.5)
									: getWidthByPercentage(6.0),
							isPortrait ? getHeightByPercentage(7.5)
									: getWidthByPercentage(7.5));

				icon.setLayoutParams(iconsParams);
				// the view id carries the category position
				icon.setId(i);
				icon.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						isFooterClick = true;

						categoryItemClick(v, v.getId());
						System.out.println("footer id---->" + v.getId());

					}
				});

				imageLoaderNew.DisplayImage(CategoryIconlist.get(i).getUrl(),
						icon, 2, 0);

				footer.addView(icon);
			}

		}
		// Adapters are notified so the grid measures the resized footer.
		if (mAdapter != null)
			mAdapter.notifyDataSetChanged();
		if (mAdapterForTAB != null)
			mAdapterForTAB.notifyDataSetChanged();

	}

	// Returns the first response whose text contains productArticleId as a substring, or null when
	// none does.
	private String getSelectedResponses() {
		String response = null;

		for (int i = 0; i < responses.size(); i++) {
			if (responses.get(i).contains(productArticleId)) {
				response = responses.get(i);
				break;
			}
		}

		return response;

	}

	protected void loadMoreProducts() {
		// With selectedRecentInd other than -1 no paging happens and only the footer is added.
		if (selectedRecentInd == -1) {

			// Pages only while articles exist, this page was not already requested, and the last
			// page is not yet reached; on the last page the footer is shown instead.
			if (newMyArticles.size() > 0
					&& previousPageNo != pageNo
					&& totalPages != pageNo)
				pagingAPIOnProductList();
			else if (totalPages == pageNo && newMyArticles.size() > 0)
				addFooterNavigation();
		} else if (newMyArticles.size() > 0)
			addFooterNavigation();

	}

	// Paging source by priority: promotions, banner, search keyword, product list when no brand is
	// selected, otherwise brand search. bannerLinkId, searchKeyword and selectedBrandID must be
	// non-null; an empty string means not set.
	private void pagingAPIOnProductList() {
		// Recorded before the request so loadMoreProducts skips further calls for the same page
		// until pageNo changes.
		previousPageNo = pageNo;
		if (isPromo) {
			executeService(Constants.RequestCode.PROMOTIONS_PAGING, setPromotionInput());
			System.out.println("promotions list paging");
		} else if (!bannerLinkId.equals("")) {
			executeService(Constants.RequestCode.BANNER_LIST_PAGING, setBannerInput());
			System.out.println("banner views paging");
		} else if (!searchKeyword.equals("")) {
			new KeyBoardAsyncTask().execute();
			System.out.println("keyboard views paging");
		} else if (selectedBrandID.equals("")) {
			executeService(Constants.RequestCode.PRODUCT_LIST_PAGING, getArticlesInput());
			System.out.println("product views paging");
		} else {
			new SearchAsyncTask().execute();
			System.out.println("search views paging");
		}
	}

}
