package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.etsy.android.grid.StaggeredGridView;
import com.obnero.obnero.model.HomeData;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.Constants;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Phone home screen that builds the request parameters for category, search, promotion and banner
 * listings and for product comment, wishlist, like and view calls, and resets paging and detail
 * state when a category is picked.
 */
@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {

	public static StaggeredGridView mGridView;
	private TextView txtNoNetwork;

	private LinearLayout childLeft, footerView;
	private boolean isMale = false, isFemale = false;
	String ages;
	private String lastId;
	private String selectedBrandID, kid_id, avatar_id;
	private boolean isStockAvailable = false;
	protected String productID, selectedDiscountArticle,
			productArticleId, categoryPosition = "1";
	private String selectImgType, category_id;
	ArrayList<HashMap<String, String>> myFilterCategoryList;
	private boolean isShownMoreDesc = false, isPromo = false;
	private String searchKeyword;
	public boolean isSearching;
	protected boolean isFooterClick;
	List<HomeData> CategoryIconlist;
	ArrayList<String> myFilterCatCode;
	private int selectedRecentInd;
	protected boolean isCategoryEndReached;
	protected int currentChildIndex;
	int currentListIndex;
	String defaultCategory;
	private String bannerId, bannerLinkId, bannerType;
	private String commentResponse;
	private RelativeLayout detailView;
	private boolean isShowGrid;
	private boolean isaddedFooter;
	private int pageNo;
	private SharedPreferences prefs;
	private EditText searchBox;
	private int countProLike = -1;
	private int countProView = -1;
	ArrayList<Integer> bgColor = new ArrayList<>();
	private Object minValue = 0;
	private Object maxValue = 0;
	private boolean isNeedBackToHome = true;
	Handler handler;

	private boolean isDetailShow = false;
	boolean isShowCategory=false;
	private int selectedCategoryIndex=-1;
	protected void categoryItemClick(View v, int index) {
		// When offline, only the no-network view is shown, and the current category, paging and
		// filters stay as they were.
		if (!getconnection().isConnectingToInternet()) {
			setNonetworkView();
		}

		else {

			if (txtNoNetwork != null) {
				txtNoNetwork.setVisibility(View.GONE);
			}

			cancelSearch();

			mGridView.resetToTop();
			isSearching = false;
			isDetailShow = false;
			isaddedFooter = false;
			isNeedBackToHome = false;
			isCategoryEndReached = true;
			currentListIndex = 0;
            currentChildIndex=0;

			searchBox.setText("");
			// index must be a valid position in CategoryIconlist, or this and the later lookups
			// throw.
			defaultCategory = CategoryIconlist.get(index).getName();

			// The analytics label depends on where the tap came from. With the footer showing and
			// the side menu hidden, isFooterClick picks Bottom or Top. Otherwise a non-footer tap
			// with the menu not visible is Top, and anything else is Left.
			if (footerView != null && footerView.getVisibility() == View.VISIBLE&& childLeft.getVisibility() == View.GONE) {
				if (isFooterClick) {
					addEventView(MainActivityPhone.this, "Category Selection","Bottom Category", defaultCategory, null);
				} else if (!isFooterClick) {
					addEventView(MainActivityPhone.this, "Category Selection","Top Category", defaultCategory, null);
				}
			} else if (!isFooterClick && childLeft.getVisibility() != View.VISIBLE) {
				addEventView(MainActivityPhone.this, "Category Selection","Top Category", defaultCategory, null);
			} else {
				addEventView(MainActivityPhone.this, "Category Selection","Left Category", defaultCategory, null);
			}

			if (childLeft.getVisibility() == View.VISIBLE) {
				setHideMenu();
			}

			// Drops promo, banner, brand and search selections so the new category request carries
			// none of them.
			clearInitAPIparams();

			isShowCategory = true;
			selectedCategoryIndex=index;

			isShowGrid= false;

			category_id = String.valueOf(CategoryIconlist.get(index).getId());
			selectImgType = CategoryIconlist.get(index).getUrl();

			footerView.removeAllViews();
			footerView.requestLayout();

			// Paging restarts from the first page with last id "0" before the handler is
			// signalled, so the next request starts a fresh list.
			pageNo = 0;
			lastId = String.valueOf(0);
			refreshdetail();

			// This only queues message 1. It is handled later on the handler's looper, not inside
			// this call.
			handler.sendEmptyMessage(1);

			myFilterCategoryList.clear();

		}
	}

	// Empty strings and -1 are the "nothing selected" values the request builders send.
	protected void clearInitAPIparams() {
		isPromo = false;
		selectedRecentInd = -1;
		selectedDiscountArticle = "";
		selectedBrandID = "";
		bannerLinkId = "";
		bannerType = "";
		searchKeyword = "";
		bannerId = "";
	}

	// Does nothing until the detail view exists. Otherwise it clears cached comments and counts
	// back to their initial -1 and collapses the view to 1x1 instead of removing it.
	private void refreshdetail() {
		if (detailView != null) {
			System.out.println("cur list ind --------->" + currentListIndex);
			commentResponse = null;
			countProLike = -1;
			isStockAvailable = false;
			countProView = -1;
			isShownMoreDesc = false;
			detailView.removeAllViews();
			ViewGroup.LayoutParams lp = detailView.getLayoutParams();
			lp.width = 1;
			lp.height = 1;
			detailView.requestLayout();
		}
	}
	private double ratio;


	// Scales the image to the grid width and keeps its aspect ratio. For example, 400x200 at a
	// grid width of 300 gives a ratio of 2.0 and a height of 150. A zero source height gives an
	// infinite ratio and returns 0. The ratio is also stored in the field.
	private int getNewImageheight(int orgimgWidth, int orgimgHeight, int gridwidth) {

		ratio = (double) orgimgWidth / (double) orgimgHeight;
		int height = (int) (((double) gridwidth) / ratio);
		return (height);

	}

	// ARTICLE IS USED FOR CATEGORY AND SEARCH BOX
	private ServiceInput getArticlesInput() {

		String aDataForFilterCategories = "";
		ServiceInput serviceInput = new ServiceInput();
		serviceInput.setRequestType(Constants.RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// The search endpoint takes the keyword in place of category_id, article_id and
		// filter_categories. Every other filter is sent the same way on both paths.
		if (isSearching) {
			System.out.println("SRCH views paging");
			serviceInput
					.setUrl("https://www.mobileshop.example/shopapi/v2.1/search/keyword");
			params.add(new BasicNameValuePair("q", searchKeyword));

			// bgColor holds the selected positions in price. The lowest and highest positions give
			// the range, so a selection of [3, 1, 4] sends price[1] to price[4]. With nothing
			// selected, both ends are sent as "0".
			minValue = bgColor.size() > 0 ? price[Collections.min(bgColor)]
					: "0";
			maxValue = bgColor.size() > 0 ? price[Collections.max(bgColor)]
					: "0";
			params.add(new BasicNameValuePair("male", isMale ? "1" : "0"));
			params.add(new BasicNameValuePair("female", isFemale ? "1" : "0"));
			params.add(new BasicNameValuePair("age", "" + (ages == null ? "0"
					: ages)));
			params.add(new BasicNameValuePair("price_from", minValue
					.toString()));
			// If the top price label contains "+", its last two characters are dropped, so a label
			// such as "50 +" is sent as "50"; any other label is sent unchanged.
			params.add(new BasicNameValuePair("price_to", maxValue.toString()
					.contains("+") ? maxValue.toString().substring(
					0,
					maxValue.toString().length()
							- 2) : maxValue.toString().contains(
					"+") ? maxValue.toString().substring(
					0,
					maxValue.toString().length()
							- 2) : maxValue.toString()));
			params.add(new BasicNameValuePair("sort_by", ""
					+ (categoryPosition == null ? "0" : categoryPosition)));
			// Country 2 is sent when no country_code has been stored.
			params.add(new BasicNameValuePair("country_id", "" + prefs.getInt("country_code", 2)));
			params.add(new BasicNameValuePair("page", String
					.valueOf(pageNo)));
			params.add(new BasicNameValuePair("last_id", "" + (lastId == null ? "0" : lastId)));

		} else {
			System.out.println("CAT views paging");

			serviceInput
					.setUrl("https://www.mobileshop.example/shopapi/v2.1/articles");
			params.add(new BasicNameValuePair("category_id", category_id));
			params.add(new BasicNameValuePair("article_id", ""
					+ (productArticleId == null ? "0" : productArticleId)));

			minValue = bgColor.size() > 0 ? price[Collections.min(bgColor)]
					: "0";
			maxValue = bgColor.size() > 0 ? price[Collections.max(bgColor)]
					: "0";
			System.out.println("Min" + minValue);
			System.out.println("Macx" + maxValue);
			params.add(new BasicNameValuePair("male", isMale ? "1" : "0"));
			params.add(new BasicNameValuePair("female", isFemale ? "1" : "0"));
			params.add(new BasicNameValuePair("age", "" + (ages == null ? "0"
					: ages)));
			params.add(new BasicNameValuePair("price_from", minValue
					.toString()));
			params.add(new BasicNameValuePair("price_to", maxValue.toString()
					.contains("+") ? maxValue.toString().substring(
					0,
					maxValue.toString().length()
							- 2) : maxValue.toString().contains(
					"+") ? maxValue.toString().substring(
					0,
					maxValue.toString().length()
							- 2) : maxValue.toString()));
			params.add(new BasicNameValuePair("sort_by", ""
					+ (categoryPosition == null ? "0" : categoryPosition)));
			params.add(new BasicNameValuePair("country_id", "" + prefs.getInt("country_code", 2)));
			params.add(new BasicNameValuePair("page", String
					.valueOf(pageNo)));
			params.add(new BasicNameValuePair("last_id", "" + (lastId == null ? "0" : lastId)));

			// The selected filter codes are joined with commas, so ["A", "B"] becomes "A,B". An
			// empty list sends an empty string.
			if (myFilterCatCode.size() > 0) {
				for (int i = 0; i < myFilterCatCode.size(); i++) {
					if (i == 0) {
						aDataForFilterCategories = myFilterCatCode.get(i);
					} else {
						aDataForFilterCategories = aDataForFilterCategories
								+ "," + myFilterCatCode.get(i);
					}
				}
			}
			params.add(new BasicNameValuePair("filter_categories",
					aDataForFilterCategories));
			System.out.println("Cat Id=" + category_id + "\nArticleId="
					+ productArticleId + "\nPrice from=" + minValue
					+ "\nPrice To=" + maxValue + "\nCategory position="
					+ categoryPosition + "\nCountry Id="
					+ prefs.getInt("country_code", 2) + "\n Page No="
					+ String.valueOf(pageNo) + "\n Last id" + lastId + "\n filter_rrrcategories"+aDataForFilterCategories);
		}

		serviceInput.setUrlParams(params);
		return serviceInput;

	}

	// Promotion listing request. It pages with pageNo and lastId, and applies the same gender,
	// age, price, sort and filter parameters as the category listing.
	private ServiceInput setPromotionInput() {
		String aDataForFilterCategories = "";

		minValue = bgColor.size() > 0 ? price[Collections.min(bgColor)] : "0";
		maxValue = bgColor.size() > 0 ? price[Collections.max(bgColor)] : "0";

		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl("https://www.mobileshop.example/shopapi/v2.1/promotions");
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair("page", String.valueOf(pageNo)));
		param.add(new BasicNameValuePair("last_id", "" + (lastId == null ? "0"
				: lastId)));

		param.add(new BasicNameValuePair("country_id", "" + prefs.getInt("country_code", 2)));
		param.add(new BasicNameValuePair("article_id", "" + selectedDiscountArticle));

		param.add(new BasicNameValuePair("male", isMale ? "1" : "0"));
		param.add(new BasicNameValuePair("female", isFemale ? "1" : "0"));
		param.add(new BasicNameValuePair("age", "" + (ages == null ? "0" : ages)));
		param.add(new BasicNameValuePair("price_from", minValue.toString()));
		param.add(new BasicNameValuePair("price_to", maxValue.toString()
				.contains("+") ? maxValue.toString().substring(0, maxValue.toString()
				.length()
				- 2) : maxValue.toString()));
		param.add(new BasicNameValuePair("sort_by", ""
				+ (categoryPosition == null ? "0" : categoryPosition)));

		if (myFilterCatCode.size() > 0) {
			for (int i = 0; i < myFilterCatCode.size(); i++) {
				if (i == 0) {
					aDataForFilterCategories = myFilterCatCode.get(i);
				} else {
					aDataForFilterCategories = aDataForFilterCategories + ","
							+ myFilterCatCode.get(i);
				}
			}
		}
		param.add(new BasicNameValuePair("filter_categories",
				aDataForFilterCategories));

		input.setUrlParams(param);
		return input;

	}

	// Banner listing request. The banner link, type and id come from the banner selection, and
	// clearInitAPIparams resets them to empty strings.
	private ServiceInput setBannerInput() {

		minValue = bgColor.size() > 0 ? price[Collections.min(bgColor)] : "0";
		maxValue = bgColor.size() > 0 ? price[Collections.max(bgColor)] : "0";

		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl("https://www.mobileshop.example/shopapi/v2.1/home/banner");
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair("page", String.valueOf(pageNo)));
		param.add(new BasicNameValuePair("last_id", "" + (lastId == null ? "0" : lastId)));

		param.add(new BasicNameValuePair("link_id", bannerLinkId));
		param.add(new BasicNameValuePair("type_id", bannerType));
		param.add(new BasicNameValuePair("id", bannerId));
		param.add(new BasicNameValuePair("country_id", "" + prefs.getInt("country_code", 2)));
		param.add(new BasicNameValuePair("male", isMale ? "1" : "0"));
		param.add(new BasicNameValuePair("female", isFemale ? "1" : "0"));
		param.add(new BasicNameValuePair("age", "" + (ages == null ? "0" : ages)));
		param.add(new BasicNameValuePair("price_from", minValue.toString()));
		param.add(new BasicNameValuePair("price_to", maxValue.toString()
				.contains("+") ? maxValue.toString().substring(0, maxValue.toString()
				.length()
				- 2) : maxValue.toString()));
		param.add(new BasicNameValuePair("sort_by", ""
				+ (categoryPosition == null ? "0" : categoryPosition)));

		input.setUrlParams(param);
		return input;

	}


	private ServiceInput getInputForCommentList() {
		ServiceInput si = new ServiceInput();
		si.setRequestType(Constants.RequestType.POST);
		si.setUrl("https://www.mobileshop.example/shopapi/v2.1/live/article/comments");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("article_id", productArticleId));
		si.setUrlParams(params);

		return si;
	}

	private ServiceInput addInputForWishList() {
		ServiceInput serviceInput = new ServiceInput();
		serviceInput.setRequestType(Constants.RequestType.POST);
		serviceInput
				.setUrl("https://www.mobileshop.example/shopapi/v2.1/wishlist/add");
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("product_id", productID));
		param.add(new BasicNameValuePair("article_id", productArticleId));
		// A missing stored userid is sent as "0".
		param.add(new BasicNameValuePair("user_id", ""
				+ (prefs.getString("userid", null) == null ? "0" : prefs
						.getString("userid", null))));
		param.add(new BasicNameValuePair("device_id", deviceId));
		param.add(new BasicNameValuePair("avatar_id", avatar_id));
		param.add(new BasicNameValuePair("kid_id", kid_id));
		serviceInput.setUrlParams(param);
		return serviceInput;
	}

	private ServiceInput putProductLike() {

		ServiceInput serviceInput = new ServiceInput();
		serviceInput.setRequestType(Constants.RequestType.POST);
		serviceInput
				.setUrl("https://www.mobileshop.example/shopapi/v2.1/putproductlike");
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair("user_id", ""
				+ (prefs.getString("userid", null) == null ? "0" : prefs
						.getString("userid", null))));
		param.add(new BasicNameValuePair("article_id", productArticleId));
		// Likes are always sent with kid_id "0", whatever kid_id the screen holds.
		param.add(new BasicNameValuePair("kid_id", "0"));
		serviceInput.setUrlParams(param);
		return serviceInput;

	}

	private ServiceInput countProductView() {

		ServiceInput serviceInput = new ServiceInput();
		serviceInput.setRequestType(Constants.RequestType.POST);
		serviceInput
				.setUrl("https://www.mobileshop.example/shopapi/v2.1/putproductview");
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair("user_id", ""
				+ (prefs.getString("userid", null) == null ? "0" : prefs
						.getString("userid", null))));
		param.add(new BasicNameValuePair("device_id", deviceId));
		param.add(new BasicNameValuePair("article_id", productArticleId));
		param.add(new BasicNameValuePair("kid_id", "0"));
		serviceInput.setUrlParams(param);
		return serviceInput;
	}
}
