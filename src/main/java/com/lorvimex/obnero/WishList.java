package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.common.ImageLoaderNew;
import com.obnero.obnero.common.Util;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.model.AvatarData;
import com.obnero.obnero.model.BazarVoice;
import com.obnero.obnero.model.BuyForNow;
import com.obnero.obnero.model.BuyNowItem;
import com.obnero.obnero.model.CommentOutput;
import com.obnero.obnero.model.ProgressHUD;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.Constants.RequestCode;
import com.obnero.obnero.util.CustomTypefaceSpan;
import com.obnero.obnero.util.HorizontalPager;
import com.obnero.obnero.util.ModelUtil;
import com.obnero.recycler.EndlessRecyclerOnScrollListener;
import com.obnero.recycler.IRecyclerViewIntermediary;
import com.obnero.recycler.RecyclerViewHeaderFooterAdapter;
import com.obnero.recycler.SpacesItemDecoration;
import com.obnero.reusable.CompatibilityUtil;
import com.obnero.reusable.JsonParser;
import com.obnero.reusable.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat", "InflateParams", "ShowToast" })
public class WishList extends ActivityManager implements View.OnClickListener,View.OnTouchListener
{
	public static final int DATE_PICKER_ID = 1111;
	static EditText editDOB;
	static EditText myAvatarDOBEDT;
	ImageView myEmailaProduct;
	public int columns,children;
	protected ImageView avatarImg;
	Animation anim;
	ScaleAnimation animation;
	private ImageView whishList;
	TextView aEmailaProductTXT, aAddtoBasketTXT,myBasketCountTxt;
	ImageView aBuyAsingleProductBTN,myAddToBasket;
	RelativeLayout myBasketRel;
	Context mContext;
	ImageView mView;
	Dialog mySendEmailDialog;
	EditText myEmailEDT,myAvatarNameEDT;
	Button myCancelBTN,mySendEmailBTN;
	JsonParser myJsonParser;
	RecyclerView mGridView;
	public StaggeredGridLayoutManager mLayoutManager;
	private View.OnClickListener avatarClickListener;
	private View.OnLongClickListener avatarModifyListener;
	public RecyclerViewHeaderFooterAdapter mAdapter;
	public IRecyclerViewIntermediary mIntermediary;
	AddHeaderFooter aHeaderFooter;
	CustomHScroll avatarScroll;
	private AvatarForWishList.CustomScrollView svProductList;
	private static ArrayList<HashMap<String, String>> proDetailImages;
	private RelativeLayout detailLayout;
	private ImageView imageViewDetail;
	private boolean isShownDetail;
	private RelativeLayout descriptionLayout;
	private TextView txtTitle,seeCommentsTitle,showMore,countView,countLike;
	protected TextView descriptionTitle;
	private ViewGroup countLayout;
	private RatingBar ratingBar;
	private LinearLayout availabilityLayout , commentLayout,buyLayout,feat, product_view, product_like,buyNowLayout,likeAndView,footerView;
	private RelativeLayout secondMainLayout;
	private TextView checkAvailability;
	private ListView lstAvailableList;
	boolean isNeedReset=false;
	private float averageOverallRating;
	List<AvatarData> avatarList;
	protected String productID, productArticleId,productVideo, productTitle, productDesc,productPrice,productPriceWasEuro,myEmailProductID;
	private String productPriceSterling,productPriceWasSterling;
	private HorizontalPager horizontalScrollView;
	private LinearLayout contentLayout,main,main2;
	private LinearLayout avatarContainer,editDeleteBox;
	boolean isShowEditDelete=false;
	private ImageView buyNow;
	private ImageView pointer;
	private TextView txtWishCount;
	private RelativeLayout wishDetail,videoViewLayout,container,innerLayout,topLayout;
	private Dialog buyNowDialog;
	private Dialog emailDialog;
	private EditText editName,email_address;
	DatePickerDialog datePickerDialog;
	String editAvatarStatus;
	boolean isDefaultSelect=true;
	boolean isBuyOrient=false;
	private TextView txtRating,buyNowToyName,cancelBasket,buyNowTitle,buyWithBasket,buyWishListItems,txtProductPrice,txtProductPriceWas,txtPriceFractionalNow,txtDot,txtPriceFractional1;
	private LinearLayout subLayout,subBtnLayout,subLayoutBuyNow,mainLayout,mainDialogLayout,mainBuyNowDialogLayout,optionsLayout,grayLayout,priceSplitDetailLayout,priceSplitDetailLayout1;
	int selectedIndex=0;
	protected int max;
	int zoomVal=0;
	int scrollPos=0;
	int x=0;
	int gape,oldFocus,limitedTopPosition,currentDetailViewBottomPoint;
	private int xpos,scrollTopMargin;
	private int mYear,mMonth,mDay;
	private GestureDetector gestureDetector;
	private HashMap<String, String> hmDetail;
	private String user_id, sessionKey, productInfoString;
	private ArrayList<String> responses;
	private String commentResponse,articleResponse;
	private int rightHeight,leftHeight,centerHeight;
	private SharedPreferences prefs;
	private boolean isShownMoreDesc;
	protected boolean isDoubleTap,isNeeedMoreDesc;
	private int country_id, stockQuantity, totalAddedAvatars;
	private ArrayList<HashMap<String, String>> avatars = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> articleArrayList = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> getRemoveProListTemp = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> filteredAvatars=new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> getRemoveProList=new ArrayList<HashMap<String, String>>();
	public ArrayList<HashMap<String, String>> newMyArticles;
	private ArrayList<HashMap<String, String>> availableStores = new ArrayList<HashMap<String, String>>();
	ArrayList<Integer> productId;
	private ArrayList<Integer> productIdRemoveDup;
	private List<Integer> topMargins = new ArrayList<Integer>();
	private String selectKidName,selectKid_id="",selectAvatar_id;
	private int removeListContainer=0,selectRemoveList=-1,selectEditDeleteBox=-1;
	private RelativeLayout avatarWithProlist;
	int yourAge;
	private String myAvatarName;
	int[] xy = new int[2];
	protected int currentListIndex=0,currentChildIndex;
	protected RelativeLayout.LayoutParams expandLayoutParams;
	boolean isDetailShow=false;
	public String newSessionKey;
	private boolean isInitial = true;
	int tempWidth, widthGape;
	protected ImageLoaderNew detailImgLoader;
	private ScrollView scrollView;
	ScrollView scrollViewContainer;
	protected String webFeature = "empty";
	private List<BazarVoice> comments = new ArrayList<BazarVoice>();
	private int countProLike=-1,countProView=-1;
	private int myPosition=0;
	private ArrayList<BuyNowItem> buyNowitems = new ArrayList<BuyNowItem>();
	private String addedBuyNowID = "";
	public double totalEuro;
	public boolean showTotalEuro = true;
	public boolean isBuyASingleItem = false;
	private boolean isShowPrice;
	private boolean isDialogVisible = false,isDialogVisiblePDF=false,isDialogEmailOrient=false,isDialogEmailPDFOrient=false;
	String mySelectedDetailedArticleID="";
	private boolean isDeleted;
	protected boolean isBackBasket;
	final int LOGIN_LOGOUT = 1;
	int mSpacing = 10;
	int mSpacCount = 2;
	boolean mIncludeEdge = false;
	Handler handler;
	private DatePickerDialog.OnDateSetListener mDateSetListener;

	public WishList()
	{
		//Long press on an avatar opens its edit options
		avatarModifyListener = new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				// The view id doubles as the avatar index. Index 0 is the default avatar and index
				// max is the add button, so the avatar views must be given ids equal to their
				// positions.
				int position = v.getId();
				//The default avatar and the add button can not be edited
				if (position != 0 && position != max)
				{
					isShowEditDelete = true;
					selectEditDeleteBox = position;
					myPosition = position;
					v.getLocationOnScreen(xy);
					try
					{
						if (editDeleteBox != null)
						{
							// Only one edit/delete box is shown at a time, so any earlier one is
							// removed first.
							avatarWithProlist.removeView(editDeleteBox);
						}
						if ((diagonalInches > 6.5 && diagonalInches < 7.5) || (!(CompatibilityUtil.isTablet(getApplicationContext())) && !(CompatibilityUtil.isTabletLarge(getApplicationContext())) && CompatibilityUtil.isPhone(getApplicationContext())))
						{
							editAvatars(selectEditDeleteBox);
						}
						else
						{
							editAvatars(selectEditDeleteBox);
						}
					}
					catch (Exception e)
					{
						// Errors are only printed. The long press still counts as handled.
						System.out.println(e);
					}
				}
				// Returning true consumes the long press, so the click listener does not also run
				// for the same touch.
				return true;
			}
		};

		//Click on an avatar shows its wish list, click on the last one adds a new avatar
		avatarClickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				isDetailShow = false;
				int position = v.getId();
				myPosition = position;
				if (editDeleteBox != null)
				{
					avatarWithProlist.removeView(editDeleteBox);
				}
				selectEditDeleteBox = -1;
				isShowEditDelete = false;
				// The euro total and its visibility start over for each avatar that is selected.
				totalEuro = 0.0;
				showTotalEuro = true;
				System.out.println("ZOOM VAL=" + zoomVal + ",MAX=" + max + ",position=" + position + ",MyPos=" + myPosition);
				// Both this branch and the else-if below lead to the add-avatar screen when the
				// add button is tapped. This one covers a tap when it is already selected; the
				// other covers a tap from another avatar, after zoomVal is set to max.
				if (zoomVal == position && position == max)
				{
					// Adding is allowed while the list holds 10 or fewer entries. At 11 or more,
					// the limit message is shown instead.
					if (filteredAvatars.size() <= 10)
					{
						// commit() writes synchronously, so the next activity can read wishCount
						// and back before this one finishes.
						SharedPreferences.Editor edits = prefs.edit();
						edits.putInt("wishCount", getWishlistCount(avatars));
						edits.putInt("back", 0);
						edits.commit();
						Intent intent = new Intent(WishList.this, AvatarForWishList.class);
						intent.setAction("navigation_from_wishList");
						startActivity(intent);
						// Finishing removes the wish list from the back stack. The next activity
						// is expected to open it again.
						finish();
					}
					else
					{
						showMessage1("Limit exceeds. Delete existing Avatar or create new account", "Add Avatar", R.drawable.alert_avatar, true, "Ok");
					}
				}
				else
				{
					zoomVal = position;
					if (zoomVal < max)
					{
						// Any position below max is used directly as an index into
						// filteredAvatars.
						universalImageLoader.displayImage(filteredAvatars.get(position).get("theme_url"), mView, options1);
						selectKidName = filteredAvatars.get(position).get("name");
						if (!(CompatibilityUtil.isTablet(getApplicationContext())) && !(CompatibilityUtil.isTabletLarge(getApplicationContext())))
						{
							if ((!(CompatibilityUtil.isTablet(getApplicationContext())) || (!(CompatibilityUtil.isTabletLarge(getApplicationContext())) && CompatibilityUtil.isPhone(getApplicationContext()))) && contentLayout != null)
							{
								contentLayout.removeAllViews();
							}
						}
						else if (removeListContainer == 1 && contentLayout != null)
						{
							contentLayout.removeAllViews();
						}
						// Position 0 loads the default wish list, which has no kid id.
						if (position == 0)
						{
							getDefaultWishList();
							System.out.println("total articleArrayList size" + articleArrayList.size() + "\n avatars" + String.valueOf(avatars));
							isDefaultSelect = true;
						}
						else
						{
							isDefaultSelect = false;
							productId = new ArrayList<Integer>();
							selectKid_id = filteredAvatars.get(zoomVal).get("kid_id");
							selectAvatar_id = filteredAvatars.get(zoomVal).get("avatar_id");
							selectKidName = filteredAvatars.get(zoomVal).get("name");
							productId = getProductId(avatars, selectKid_id);
							//Remove duplicate product ids keeping their order
							LinkedHashSet<Integer> listToSet = new LinkedHashSet<Integer>(productId);
							productIdRemoveDup = new ArrayList<Integer>(listToSet);
							getRemoveProList = new ArrayList<HashMap<String, String>>();
							getRemoveProListTemp = new ArrayList<HashMap<String, String>>();
							getRemoveProList = getRemoveDupList(articleArrayList, productIdRemoveDup, selectKidName);
							// The temp list is a separate list holding the same maps, so removing
							// items from one list leaves the other intact.
							getRemoveProListTemp.addAll(getRemoveProList);
							System.out.println("AVAVAVV" + String.valueOf(getRemoveProList));
							System.out.println("AVAVAVV" + String.valueOf(getRemoveProListTemp));
						}
						// Any buy-now selection from the previous avatar is cleared.
						addedBuyNowID = "";
						// Phones rebuild the content every time. Tablets build it only while
						// removeListContainer is 0.
						if (!(CompatibilityUtil.isTablet(getApplicationContext())) && !(CompatibilityUtil.isTabletLarge(getApplicationContext())) && CompatibilityUtil.isPhone(getApplicationContext()))
						{
							addMainContentPhone();
						}
						else if (removeListContainer == 0)
						{
							addMainContentTablet();
						}
						// The avatar strip is rebuilt last so it shows the new selection.
						addAvatars();
					}
					else if (filteredAvatars.size() <= 10)
					{
						SharedPreferences.Editor edits = prefs.edit();
						edits.putInt("wishCount", getWishlistCount(avatars));
						edits.putInt("back", 0);
						edits.commit();
						Intent intent = new Intent(WishList.this, AvatarForWishList.class);
						intent.setAction("navigation_from_wishList");
						startActivity(intent);
						finish();
					}
					else
					{
						showMessage1("Limit exceeds. Delete existing Avatar or create new account", "Add Avatar", R.drawable.alert_avatar, true, "Ok");
					}
				}
			}
		};

		// The handler is created with the activity on the main thread, so messages run on the UI
		// thread. Code 4 redraws the paging dots, and other codes are ignored.
		handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
					case 4:
						setPagingDots();
						break;
					default:
						break;
				}
			}
		};

		mDateSetListener = new DatePickerDialog.OnDateSetListener()
		{
			@Override
			public void onDateSet(DatePicker view, int yearSelected, int monthOfYear, int dayOfMonth)
			{
			}
		};
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		//If the activity has been brought to front from history
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)
		{
			//Finish the activity
			finish();
		}
		else {
			//Create ui
			widgetInit(savedInstanceState);
		}
	}

	private void widgetInit(Bundle savedInstanceState)
	{
		//Get the user id from the preference
		isBackBasket = false;
			 // Defaults when a key is missing: no user id (null), country 0, and an empty session
			 // key. Prices are shown.
			 prefs = getSharedPreferences("backup_key", MODE_PRIVATE);
			 isShowPrice =prefs.getBoolean("show_hide_price", true);
			 user_id = prefs.getString("userid", null);
			 System.out.println("id----->"+user_id);
			 country_id = prefs.getInt("country_code", 0);
			 sessionKey=prefs.getString("SessionKey", "");
			//for handling touch events
				gestureDetector = new GestureDetector(this,new GestureListener());
				
				//created main container view
				container = new RelativeLayout(this);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				container.setLayoutParams(layoutParams);
				container.setBackgroundColor(Color.parseColor("#0081B6"));
				container.setGravity(Gravity.CENTER);
			 
			 
			//Initializing image loader
					detailImgLoader = new ImageLoaderNew(getApplicationContext(), "DetaileLazyList");
					//Registering the screen view
					addScreenView(this, "Wish List Screen");

			
					 emailDialog = new Dialog(this);
					 emailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					 
					 buyNowDialog = new Dialog(this);
					 buyNowDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 
					 // Today's date, taken once when the screen is created.
					 final Calendar c = Calendar.getInstance();
				        mYear = c.get(Calendar.YEAR);
				        mMonth = c.get(Calendar.MONTH);
				        mDay = c.get(Calendar.DAY_OF_MONTH);
				        
				        //Create the imageview which covers the whole layout/screen
				     	 mView = new ImageView(this);
				         myJsonParser = new JsonParser(this);
				         ViewGroup.LayoutParams mViewLayoutParams = new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT);
						 mView.setLayoutParams(mViewLayoutParams);
						 mView.setAdjustViewBounds(true);
						 imageLoaderNew.DisplayImage(prefs.getString("wishlist_bg_image", ""),
									mView, 0, 0);
						 mView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						 //Added the imageview to main container
						 container.addView(mView);
						 // The container has to be the content view before findViewById is called
						 // below, or the lookups return null.
						 setContentView(container);
						//Intialize the object for web service
						responses  = new ArrayList<String>();
						newMyArticles=new ArrayList<HashMap<String,String>>();
						
						// Pivot type 1 is Animation.RELATIVE_TO_SELF, so the scale runs from 0 to
						// full size around the view's centre.
						animation = new ScaleAnimation(
								 (float)0.0, (float)1.0, (float)0.0, (float)1.0, 1, (float)0.5, 1, (float)0.5);
						anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);
						
							// Each column gets a third of the screen width minus a small margin.
							// On a 1080 px screen that is 360 px minus the value returned for 1.4
							// percent.
							tempWidth = (getScreenWidth()/3)-getWidthByPercentage(1.4);
							widthGape =  getWidthByPercentage(1.0);
							insideTopLayoutPhone();
							if(isPhoneBuild){
								findViewById(R.id.txt_wishlist_email).setVisibility(View.GONE);
							}
							else {
								TextView txtEmail = (TextView) findViewById(R.id.txt_wishlist_email);
								txtEmail.setOnClickListener(this);
								txtEmail.setTypeface(tfOpensans);
							}  
							// Phones and 6 to 7.5 inch devices get a top padding that depends on
							// orientation. Larger screens get a fixed 85 dp.
							if((diagonalInches>6.0 && diagonalInches <7.5) ||(!(CompatibilityUtil.isTablet(getApplicationContext())) && !(CompatibilityUtil.isTabletLarge(getApplicationContext())) && CompatibilityUtil.isPhone(getApplicationContext())))
							{
								
								avatarWithProlist = new RelativeLayout(getApplicationContext());
								RelativeLayout.LayoutParams avatarWithProlistParams = new RelativeLayout.LayoutParams(
										 ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
								avatarWithProlist.setPadding(0,isPortrait?getHeightByPercentage(4.0):(int)(getHeightByPercentage(20.0)), 0, 0);
								avatarWithProlist.setLayoutParams( avatarWithProlistParams );
								// Both layout variants use the same fixed id, so lookups by id
								// work on every device class.
								avatarWithProlist.setId(68);
								container.addView(avatarWithProlist);
							}
							else
							{
								
								avatarWithProlist = new RelativeLayout(getApplicationContext());
								RelativeLayout.LayoutParams avatarWithProlistParams = new RelativeLayout.LayoutParams(
										 ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
								avatarWithProlist.setPadding(0,getDpValue(85), 0, 0);
								avatarWithProlist.setLayoutParams( avatarWithProlistParams );
								avatarWithProlist.setId(68);
								container.addView(avatarWithProlist);
							}
							 // The wish list is requested only on a fresh start. No request is
							 // made here when the activity is recreated with saved state.
							 if (savedInstanceState == null){
							//Get wish list from web service
								executeService(Constants.RequestCode.GET_WISHANDPRODUCT, getWishList());
							 }
						
	}

	// This Method is used to add Top View.
	private void insideTopLayoutPhone() {

		// container and prefs must be set before this method runs. container receives innerLayout
		// here, and prefs is read further down.
		innerLayout = new RelativeLayout(getApplicationContext());
		innerLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		container.addView(innerLayout);
		topLayout = new RelativeLayout(this);
		topLayout.setId(42);
		topLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("top layout clicked");

			}
		});
		innerLayout.addView(topLayout);

		LinearLayout.LayoutParams
		imagLayoutParams = new LinearLayout.LayoutParams(
				(!isPortrait ? getHeightByPercentage(10)
						: getHeightByPercentage(5)),
				(!isPortrait ? getHeightByPercentage(10)
						: getHeightByPercentage(5)));
		imagLayoutParams.leftMargin = getWidthByPercentage(2);

		LinearLayout optionsLayout = new LinearLayout(
				getApplicationContext());
		optionsLayout.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		optionsLayout.setOrientation(LinearLayout.HORIZONTAL);
		optionsLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		optionsLayout.setId(89);

		LayoutInflater inflaterTop = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is false, so topLayout only supplies the layout params. The view is then
		// added explicitly on the next line; passing true as well would add it twice.
		View TopView = inflaterTop.inflate(R.layout.layout_top_wishlist,
				topLayout, false);
		// topLayout.findViewById below only finds views inside the inflated layout once it has
		// been added here. Moving the lookups above this line would make them return null.
		topLayout.addView(TopView);

		LayoutParams params1 = new RelativeLayout.LayoutParams(
				(!isPortrait ? getWidthByPercentage(5)
						: getHeightByPercentage(5.5)),
				LayoutParams.MATCH_PARENT);

		// The back area and the back image both go back
		final LinearLayout dotLayout = (LinearLayout) TopView
				.findViewById(R.id.lin_back);
		dotLayout.setBackgroundColor(Color.TRANSPARENT);
		dotLayout.setOnClickListener(this);

		final ImageView aBackIMG = (ImageView) TopView
				.findViewById(R.id.wishlist_top_imgBack);
		aBackIMG.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		dotLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Buy all the wish items: straight to the service when the basket is
		// empty, otherwise ask whether to buy or collect
		buyNowLayout = (LinearLayout) TopView.findViewById(R.id.Lin_buy);
		buyNowLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Buy flow. With an empty wish list, show a message worded for the selected
				// avatar. With an empty basket, buy the wish items directly, but only when
				// addedBuyNowID is non-empty. Otherwise ask via dialogBuyOrCollect whether to
				// include the basket.
				if (getRemoveProListTemp.size() > 0) {
					if (getBasketCountInt() == 0) {
						if (!"".equals(addedBuyNowID)) {
							if (isDefaultSelect){
								addEventView(WishList.this,"Buy All","Selected", "Default Avatar",null);
							}
							else{
								addEventView(WishList.this,"Buy All","Selected", "Child Avatar",null);
							}
							// The flag is set before executeService, as in the basket path below.
							isBuyASingleItem = true;
							executeService(Constants.RequestCode.BUY_FOR_NOW,
									getInputForBuyForNow1());
						} else {
							Toast.makeText(getApplicationContext(),
									"No Products", Toast.LENGTH_LONG)
									.show();
						}
					} else {
						if (isDefaultSelect){
							addEventView(WishList.this,"Buy All","Selected", "Default Avatar",null);
						}
						else{
							addEventView(WishList.this,"Buy All","Selected", "Child Avatar",null);
						}
						dialogBuyOrCollect();
					}
				} else {
					if (isDefaultSelect) {
						showMessage1("No item(s) in your wishlist",
								"Information", R.drawable.alert_info, true,
								"OK");

					} else {
						showMessage1(
								"No item(s) in your selected avatar",
								"Information", R.drawable.alert_info, true,
								"OK");

					}

				}
				// Returning false leaves the touch unconsumed, so the view's normal touch and
				// click handling still runs.
				return false;
			}
		});
		ImageView buyNow = (ImageView) topLayout
				.findViewById(R.id.wishlist_buy_collect);
		// Missing key defaults to 2, so the sterling image is used unless the stored value is
		// exactly 1.
		int country_count = prefs.getInt("country_code", 2);
		if (country_count == 1) {
			universalImageLoader.displayImage(
					prefs.getString("buy_now_euro", ""), buyNow);
		} else {
			universalImageLoader.displayImage(
					prefs.getString("buy_now_sterling", ""), buyNow);
		}
		// Same decision tree as the Lin_buy touch handler above, logged as "Buy Multiple" instead
		// of "Buy All". Keep the two in step when changing either.
		buyNow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (getRemoveProListTemp.size() > 0) {
					if (getBasketCountInt() == 0) {
						if (!"".equals(addedBuyNowID)) {
							if (isDefaultSelect){
								addEventView(WishList.this,"Buy Multiple","Selected", "Default Avatar",null);
							}
							else{
								addEventView(WishList.this,"Buy Multiple","Selected", "Child Avatar",null);
							}
							isBuyASingleItem = true;
							executeService(Constants.RequestCode.BUY_FOR_NOW,
									getInputForBuyForNow1());
						} else {
							Toast.makeText(getApplicationContext(),
									"No Products", Toast.LENGTH_LONG)
									.show();
						}
					} else {
						if (isDefaultSelect){
							addEventView(WishList.this,"Buy Multiple","Selected", "Default Avatar",null);
						}
						else{
							addEventView(WishList.this,"Buy Multiple","Selected", "Child Avatar",null);
						}
						dialogBuyOrCollect();
					}
				} else {
					if (isDefaultSelect) {
						showMessage1("No item(s) in your wishlist",
								"Information", R.drawable.alert_info, true,
								"OK");

					} else {
						showMessage1(
								"No item(s) in your selected avatar",
								"Information", R.drawable.alert_info, true,
								"OK");

					}

				}
			}
		});
		buyLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buyLayout.setLayoutParams(layParam);
		buyLayout.setGravity(Gravity.CENTER);
		buyLayout.setOrientation(LinearLayout.VERTICAL);

		buyNowTitle = (TextView) topLayout
				.findViewById(R.id.TXT_wishlist_buy_collect);
		buyNowTitle.setTextColor(Color.WHITE);
		buyNowTitle.setText("Buy All");
		buyNowTitle.setTypeface(tfOpensans);
		buyNowTitle.setSingleLine();

		buyNowToyName = (TextView) TopView
				.findViewById(R.id.TXT_wishlist_buy_collect_price);
		buyNowToyName.setTextColor(Color.WHITE);

		buyNowToyName.setVisibility(View.GONE);
		buyNowToyName.setTypeface(tfOpensans);

		final ImageView emailWishList = (ImageView) topLayout
				.findViewById(R.id.wishlist_email);
		emailWishList.setId(111);
		emailWishList.setOnClickListener(this);

		ImageView searchPhone = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams searchPhonetParams = new LinearLayout.LayoutParams(
				(!isPortrait ? getHeightByPercentage(10)
						: getHeightByPercentage(4.5)),
				(!isPortrait ? getHeightByPercentage(10)
						: getHeightByPercentage(4.5)));
		searchPhone.setLayoutParams(searchPhonetParams);

		searchPhone.setVisibility(View.GONE);

		searchPhone.setImageResource(R.drawable.search_phone);
		searchPhonetParams.setMargins(
				(!isPortrait ? getWidthByPercentage(3)
						: getHeightByPercentage(5)), 0, 0, 0);

		optionsLayout.addView(searchPhone);

		RelativeLayout.LayoutParams whishListParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout wishLayout = new RelativeLayout(
				getApplicationContext());
		wishLayout.setLayoutParams(whishListParams);
		// The params object is already attached to wishLayout, so margins and rules set on it
		// afterwards still apply. wishLayout is only added to topLayout after them.
		whishListParams.setMargins(0, 0,
				(!isPortrait ? getWidthByPercentage(3)
						: getHeightByPercentage(3.5)), 0);
		whishListParams.addRule(RelativeLayout.CENTER_VERTICAL);
		whishListParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		topLayout.addView(wishLayout);

		whishList = (ImageView) topLayout
				.findViewById(R.id.wishlist_top_giftbox);
		
		myBasketCountTxt = (TextView) topLayout.findViewById(R.id.TXT_ACTBR_basket_Count);
		myBasketRel = (RelativeLayout) topLayout.findViewById(R.id.REL_basket);
		ImageView aBasketImg = (ImageView) topLayout.findViewById(R.id.IMG_Actionbar_basket);
		universalImageLoader.displayImage(prefs.getString("basket_icon_details_topbar_empty",null), aBasketImg);

		txtWishCount = (TextView) topLayout.findViewById(R.id.txtWishCount);
		
		RelativeLayout.LayoutParams txtNumberLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtWishCount.setLayoutParams(txtNumberLayoutParams);
		// Rule added to the params object already set on txtWishCount, so it still takes effect.
		txtNumberLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		txtWishCount.setTypeface(tfOpensans, Typeface.BOLD);
		txtWishCount.setTextColor(Color.WHITE);

		
		myBasketCountTxt.setTypeface(tfOpensansSemiBold);
		txtWishCount.setTypeface(tfOpensansSemiBold);
		
		myBasketRel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Compared as a string, so any value other than "0", including an empty string,
				// counts as a non-empty basket.
				if (getBasketCount().equals("0")) {
					showMessage1("No item(s) in your basket",
							"Information", R.drawable.alert_basket, true,
							"OK");
					
				} else {
					addEventView(WishList.this,"Buy From Basket","Selected",null,null);
					// The flag is set before the request is started, so it is already true when
					// the request runs.
					isBackBasket = true;
					executeService(Constants.RequestCode.BUY_FOR_NOW, getInputForBuyForNow());
				}

			}
		});
		// Runs last, once txtWishCount and the other top-bar views have been bound.
		setWishCount();

	}

	protected void addBuyNowDialog() {
		// buyNowDialog must already be created before this method is called; it is dereferenced
		// here without a check. The transparent window background lets the rounded drawable set
		// below show its own shape.
		buyNowDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		mainBuyNowDialogLayout = new LinearLayout(getApplicationContext());
		// Width is 30% of the height in portrait and 30% of the width in landscape.
		LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(
				(isPortrait ? getHeightByPercentage(30)
						: getWidthByPercentage(30)),
				LayoutParams.WRAP_CONTENT);
		mainBuyNowDialogLayout.setLayoutParams(mainLayoutParams);
		mainBuyNowDialogLayout.setOrientation(LinearLayout.VERTICAL);
		mainBuyNowDialogLayout
				.setBackgroundResource(R.drawable.round_whiteborder_availability);
		buyNowDialog.setContentView(mainBuyNowDialogLayout);
		// Back and outside taps do not close the dialog. The three rows below are the only way
		// out.
		buyNowDialog.setCancelable(false);

		subLayoutBuyNow = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams subLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		subLayoutBuyNow.setLayoutParams(subLayoutParams);
		subLayoutBuyNow.setOrientation(LinearLayout.VERTICAL);
		subLayoutBuyNow.setGravity(Gravity.CENTER_VERTICAL);
		mainBuyNowDialogLayout.addView(subLayoutBuyNow);

		TextView info = new TextView(getApplicationContext());
		LinearLayout.LayoutParams infoLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		info.setLayoutParams(infoLayoutParams);
		info.setText("Information");
		info.setTextSize(setTextPixel(info, 20));
		info.setTextColor(Color.BLACK);
		info.setTypeface(tfOpensansBold);
		// Operator precedence: && binds tighter than ||, so this reads as "diagonal over 6.5 and
		// up to 7.5 inches" OR "not a tablet, not a large tablet, and a phone". The same test
		// repeats for every row of this dialog.
		if( (diagonalInches > 6.5) && (diagonalInches <= 7.5) || !CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))
		{
			info.setPadding(0, (getHeightByPercentage(3)),0, 0);
		}
		else
		{
			info.setPadding(0, (!isPortrait ? getWidthByPercentage(3): getHeightByPercentage(3)), 0, 0);

		}

		info.setGravity(Gravity.CENTER_HORIZONTAL);
		subLayoutBuyNow.addView(info);

		TextView addresshint = new TextView(getApplicationContext());
		LinearLayout.LayoutParams addresshintLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addresshint.setLayoutParams(addresshintLayoutParams);
		addresshint
				.setText("Some products might be out of\nstock.Please review the Shopping\nBasket page");
		addresshint.setTextSize(setTextPixel(addresshint, 17));
		addresshint.setTextColor(Color.BLACK);
		addresshint.setTypeface(tfOpensans);
		if( (diagonalInches > 6.5) && (diagonalInches <= 7.5) || !CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))
		{
			addresshint.setPadding(0, (!isPortrait?getWidthByPercentage(1):getHeightByPercentage(1)), 0, 0);
		}
		else
		{
			addresshint.setPadding(0, (!isPortrait?getWidthByPercentage(1):getHeightByPercentage(1)), 0, 0);

		}
		addresshint.setGravity(Gravity.CENTER_HORIZONTAL);
		subLayoutBuyNow.addView(addresshint);

		View view = new View(getApplicationContext());
		LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		view.setLayoutParams(viewLayoutParams);
		if( (diagonalInches > 6.5) && (diagonalInches <= 7.5) || !CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))
		{
			viewLayoutParams.topMargin = getHeightByPercentage(2);
		}
		else
		{
			viewLayoutParams.topMargin = getHeightByPercentage(2);

		}
		subLayoutBuyNow.addView(view);
		
		buyWishListItems = new TextView(getApplicationContext());
		LinearLayout.LayoutParams buyWishListItemsLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		buyWishListItems.setLayoutParams(buyWishListItemsLayoutParams);
		buyWishListItems.setText("Buy Only Wishlist Items");
		buyWishListItems.setTextSize(setTextPixel(buyWishListItems, 20));
		// ARGB hex: alpha 0xCC is 204 of 255, about 80% opacity over the blue 009EE6.
		buyWishListItems.setTextColor(Color.parseColor("#CC009EE6"));
		buyWishListItems.setTypeface(tfOpensans);
		if( (diagonalInches > 6.5) && (diagonalInches <= 7.5) || !CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))
		{
			buyWishListItems.setPadding(0, (!isPortrait?getWidthByPercentage(1):getHeightByPercentage(1)), 0, 0);
		}
		else
		{
			buyWishListItems.setPadding(0, (!isPortrait?getWidthByPercentage(1):getHeightByPercentage(1)), 0, 0);
		}
		buyWishListItems.setGravity(Gravity.CENTER_HORIZONTAL);
		buyWishListItems.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The choice dialog is dismissed first, so only one dialog is on screen at a time.
				buyNowDialog.dismiss();
				if (!"".equals(addedBuyNowID)) {
					AlertDialog.Builder builder;
					builder = new AlertDialog.Builder(WishList.this);
					builder.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog, int which) {

									// The wish-only request uses getInputForBuyForNow, unlike the
									// empty-basket path above, which uses getInputForBuyForNow1.
									executeService(Constants.RequestCode.BUY_FOR_NOW,
											getInputForBuyForNow());
									dialog.dismiss();
								}

							});

					builder.setTitle("Obnero");
					// Not cancelable, so the buy request is sent only through OK; there is no path
					// that closes this alert without buying.
					builder.setCancelable(false);
					builder.setMessage("Some products might be out of stock.\nPlease review the Shopping Basket page");
					builder.show();
				} else {
					Toast.makeText(getApplicationContext(),
							"No Products", Toast.LENGTH_LONG).show();
				}
			}
		});
		subLayoutBuyNow.addView(buyWishListItems);
		
		View view1 = new View(getApplicationContext());
		LinearLayout.LayoutParams view1LayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		view1.setLayoutParams(view1LayoutParams);
		if( (diagonalInches > 6.5) && (diagonalInches <= 7.5) || !CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))
		{
			view1LayoutParams.topMargin = getHeightByPercentage(2);
		}
		else
		{
			view1LayoutParams.topMargin = getHeightByPercentage(2);
		}
		view1.setBackgroundColor(Color.BLACK);
		subLayoutBuyNow.addView(view1);
		
		buyWithBasket = new TextView(getApplicationContext());
		LinearLayout.LayoutParams buyWithBasketLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		buyWithBasket.setLayoutParams(buyWithBasketLayoutParams);
		buyWithBasket.setText("Buy Wishlist with Basket Items");
		buyWithBasket.setTextSize(setTextPixel(buyWithBasket, 20));
		buyWithBasket.setTextColor(Color.parseColor("#CC009EE6"));
		buyWithBasket.setTypeface(tfOpensans);
		if( (diagonalInches > 6.5) && (diagonalInches <= 7.5) || !CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))
		{
			buyWithBasket.setPadding(0, (!isPortrait?getWidthByPercentage(1):getHeightByPercentage(1)), 0, 0);
		}
		else
		{
			buyWithBasket.setPadding(0, (!isPortrait ? getWidthByPercentage(1):getHeightByPercentage(1)), 0, 0);

		}
		buyWithBasket.setGravity(Gravity.CENTER_HORIZONTAL);
		buyWithBasket.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				buyNowDialog.dismiss();
				ArrayList<HashMap<String, String>> getCustDetailTemp = new ArrayList<HashMap<String, String>>();
				getCustDetailTemp = ObneroBasketData.sharedInstance(
						getApplicationContext()).getArticleDetails();
				// Either a wish item ID or at least one stored basket article is enough to send
				// the combined request. Only when both are empty is "No Products" shown.
				if (!"".equals(addedBuyNowID) || getCustDetailTemp.size() > 0) {
					isBackBasket = true;
					executeService(Constants.RequestCode.BUY_FOR_NOW, getInputForBuyForNowBasket());
				} else {
					Toast.makeText(getApplicationContext(),
							"No Products", Toast.LENGTH_LONG).show();
				}
			}
		});
		subLayoutBuyNow.addView(buyWithBasket);

		View view2 = new View(getApplicationContext());
		LinearLayout.LayoutParams view2LayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		view2.setLayoutParams(view2LayoutParams);
		if( (diagonalInches > 6.5) && (diagonalInches <= 7.5) || !CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))
		{
			view2LayoutParams.topMargin = getHeightByPercentage(2);
		}
		else
		{
			view2LayoutParams.topMargin = getHeightByPercentage(2);

		}
		view2.setBackgroundColor(Color.BLACK);
		subLayoutBuyNow.addView(view2);
		
		cancelBasket = new TextView(getApplicationContext());
		LinearLayout.LayoutParams cancelBasketLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		cancelBasket.setLayoutParams(cancelBasketLayoutParams);
		cancelBasket.setText("Cancel");
		cancelBasket.setTextSize(setTextPixel(cancelBasket, 20));
		cancelBasket.setTextColor(Color.parseColor("#CC009EE6"));
		cancelBasket.setTypeface(tfOpensansBold);
		if( (diagonalInches > 6.5) && (diagonalInches <= 7.5) || !CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) && CompatibilityUtil.isPhone(getApplicationContext()))
		{
			cancelBasket.setPadding(0, (!isPortrait?getWidthByPercentage(1):getHeightByPercentage(1)), 0, (!isPortrait?getWidthByPercentage(1):getHeightByPercentage(1)));
		}
		else
		{
			cancelBasket.setPadding(0, (!isPortrait ? getWidthByPercentage(1):getHeightByPercentage(1)), 0, (!isPortrait ? getWidthByPercentage(1):getHeightByPercentage(1)));

		}
		cancelBasket.setGravity(Gravity.CENTER_HORIZONTAL);
		subLayoutBuyNow.addView(cancelBasket);
		cancelBasket.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// cancel() rather than dismiss() also notifies any cancel listener. This is the
				// one row that closes the dialog without sending a request.
				buyNowDialog.cancel();
			}
		});

		// Shown only after every row has been added to subLayoutBuyNow.
		buyNowDialog.show();
	}

    // Shows the "Buy All" choice dialog: cancel, wish list only, or wish list plus basket. Each
    // choice logs an analytics event labelled by whether the default avatar or a child avatar is
    // selected.
    private void dialogBuyOrCollect()
    {
        // This flag is saved in onSaveInstanceState, and onRestoreInstanceState rebuilds the
        // dialog while it is true. Paths that finish the dialog clear it.
        isBuyOrient = true;
        mySendEmailDialog = new Dialog(this);
        mySendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mySendEmailDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
        mySendEmailDialog.setContentView(R.layout.layout_buy_collect);
        // Not cancelable, so back or an outside touch cannot close it. Only the three handlers
        // below dismiss it.
        mySendEmailDialog.setCancelable(false);

        LinearLayout myGiftWishListLin = (LinearLayout) mySendEmailDialog.findViewById(R.id.LIN_Buy_only_gift_list);
        LinearLayout myGiftWishBasketLin = (LinearLayout) mySendEmailDialog.findViewById(R.id.LIN_Buy_only_gift_basket_list);
        myCancelBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_emlsnd_alert_cancel);
        mySendEmailDialog.show();
        myCancelBTN.setOnClickListener(new OnClickListener()
        {
            public void onClick(View arg0)
            {
                if(isDefaultSelect)
                {
                    addEventView(WishList.this,
                            "Buy All",
                            "Cancelled",
                            "Default Avatar",
                            null);
                }
                else
                {
                    addEventView(WishList.this,
                            "Buy All",
                            "Cancelled",
                            "Child Avatar",
                            null);
                }
                isBuyOrient = false;
                mySendEmailDialog.dismiss();
            }

        });

        myGiftWishListLin.setOnClickListener(new OnClickListener()
        {
            public void onClick(View arg0)
            {
                isBuyOrient = false;
                mySendEmailDialog.dismiss();
                // The wish-list-only path needs at least one id in addedBuyNowID. With none, it
                // shows a toast and sends no request.
                if (!("").equals(addedBuyNowID))
                {
                    if(isDefaultSelect)
                    {
                        addEventView(WishList.this,
                                "Buy All",
                                "Only Wish List",
                                "Default Avatar",
                                null);
                    }
                    else
                    {
                        addEventView(WishList.this,
                                "Buy All",
                                "Only Wish List",
                                "Child Avatar",
                                null);
                    }
                    // Marks the request as a wish-list-only purchase. The flag is saved and
                    // restored with the instance state.
                    isBuyASingleItem = true;
                    executeService(
                            Constants.RequestCode.BUY_FOR_NOW,
                            getInputForBuyForNow1());
                }
                else
                {
                    Toast.makeText(getApplicationContext(),
                            "No Products", Toast.LENGTH_LONG)
                            .show();
                }
            }
        });

        myGiftWishBasketLin.setOnClickListener(new OnClickListener()
        {
            public void onClick(View arg0)
            {

                mySendEmailDialog.dismiss();
                ArrayList<HashMap<String, String>> arrayArticles = new ArrayList<>();
                arrayArticles = ObneroBasketData.sharedInstance(getApplicationContext())
                        .getArticleDetails();
                // Goes ahead if either source has something. The request is skipped only when the
                // wish list ids are empty and the basket is empty too.
                if ("".equals(addedBuyNowID) && arrayArticles.size() <= 0)
                {
                    showMessage1("No item(s) in your basket",
                            "Information",
                            R.drawable.alert_basket,
                            true,
                            "OK");
                }
                else
                {
                    isBuyOrient = false;
                    // Saved as IS_BACK_FROM_BASKET so the state survives recreation.
                    isBackBasket = true;
                    executeService(
                            Constants.RequestCode.BUY_FOR_NOW,
                            getInputForBuyForNowBasket());
                    if(isDefaultSelect)
                    {
                        addEventView(WishList.this,
                                "Buy All",
                                "Wish List With Basket",
                                "Default Avatar",
                                null);
                    }
                    else
                    {
                        addEventView(WishList.this,
                                "Buy All",
                                "Wish List With Basket",
                                "Child Avatar",
                                null);
                    }
                }
            }
        });
    }

    // Builds the POST to the basket endpoint. Wish list ids come first, each with its quantity
    // from getNoOfQuantity. Basket articles follow, with their stored counts. When the online
    // article list is non-empty, entries missing from it are dropped from both sources first.
    protected ServiceInput getInputForBuyForNowBasket()
    {
        ArrayList<HashMap<String, String>> arrayArticles = new ArrayList<>();
        arrayArticles = ObneroBasketData.sharedInstance(getApplicationContext())
                .getArticleDetails();
        ServiceInput input = new ServiceInput();
        input.setUrl(Constants.URLs.LIVE_BASKET);

        input.setRequestType(Constants.RequestType.POST);
        @SuppressWarnings("deprecation")
        List<NameValuePair> params = new ArrayList<>();
        BuyForNow data = new BuyForNow();
        data.setSession_key(sessionKey);
        // Store id falls back to 2 when no country_code preference has been saved.
        data.setStoreId(prefs.getInt("country_code", 2));

        List<BuyNowItem> list = new ArrayList<>();
        // For example, "12,15" splits into ["12", "15"]. An empty addedBuyNowID gives [""], which
        // the loop below skips.
        String[] ids = addedBuyNowID.split(",");
        ArrayList<String> aWishListArticle = new ArrayList<>();
        String tempIds = "";
        for (int aIndex = 0; aIndex < ids.length; aIndex++)
        {
            // Each id is kept once, as getNoOfQuantity counts its repeats; empty entries, such as
            // the middle one in "12,,15", are skipped. The commas make it an exact-token test.
            if (!ids[aIndex].isEmpty() && !("," + tempIds).contains("," + ids[aIndex] + ","))
            {
                aWishListArticle.add(ids[aIndex]);
                tempIds += ids[aIndex] + ",";
            }
        }
        String responseString = prefs.getString("localResponse", null);
        ArrayList<String> aOnlineArticles = new ArrayList<>();
        // If this list is empty, both filters below are skipped and every article is sent.
        aOnlineArticles = getOnlineArticles(responseString);

        // Drop wish list and basket articles that are not available online
        if (aOnlineArticles.size() > 0)
        {
            for (int aIndex = 0; aIndex < aWishListArticle.size(); aIndex++)
            {
                if (!aOnlineArticles.contains(aWishListArticle.get(aIndex)))
                {
                    // Step the index back after removing so the element that shifted into this
                    // slot is still checked. For example, removing index 1 of [a, b, c] moves c to
                    // index 1.
                    aWishListArticle.remove(aIndex);
                    aIndex--;
                }
            }
        }
        if (aOnlineArticles.size() > 0)
        {
            for (int aIndex = 0; aIndex < arrayArticles.size(); aIndex++)
            {
                if (!aOnlineArticles.contains(arrayArticles.get(aIndex).get("article_id")))
                {
                    arrayArticles.remove(aIndex);
                    aIndex--;
                }
            }
        }

        if (ids != null)
        {
            for (int i = 0; i < aWishListArticle.size(); i++)
            {
                BuyNowItem item = new BuyNowItem();
                item.setProductId(aWishListArticle.get(i));
                item.setQty(getNoOfQuantity(aWishListArticle.get(i)));
                list.add(item);
            }
        }

        for (int i = 0; i < arrayArticles.size(); i++)
        {
            BuyNowItem item = new BuyNowItem();
            item.setProductId(arrayArticles.get(i).get("article_id"));
            // Throws NumberFormatException if a basket entry's "count" is missing or not an
            // integer.
            item.setQty(Integer.parseInt(arrayArticles
                    .get(i)
                    .get("count")));
            list.add(item);
        }

        data.setItems(list);
        System.out.println("DATA--" + ModelUtil.serialize(data));
        params.add(new BasicNameValuePair("data", ModelUtil.serialize(data)));
        input.setUrlParams(params);

        return input;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The comments title exists only once the detail layout has been built, so it may be null
        // here.
        if (seeCommentsTitle != null) {
            outState.putString("seeCommentsTitle_text", seeCommentsTitle.getText().toString());
        }
        outState.putBoolean("isDialogVisible", isDialogVisible);
        outState.putBoolean("IS_BUY_NOW_ORIENT", isBuyOrient);
        outState.putBoolean("IS_BACK_FROM_BASKET",isBackBasket);
        outState.putBoolean("isDialogEmailSingleVisible", isDialogEmailOrient);
        outState.putBoolean("isDialogEmailPDFSingleVisible", isDialogEmailPDFOrient);
        outState.putBoolean("isDefault", isDefaultSelect);
        outState.putBoolean("isBUYSINGLEITEM", isBuyASingleItem);
        outState.putBoolean("EMAIL_PDF", isDialogVisiblePDF);
        outState.putInt("countProLike", countProLike);
        outState.putInt("countProView", countProView);
        outState.putString("user_id", user_id);
        outState.putInt("scrollTopMargin",scrollTopMargin);
        outState.putSerializable("wishList", avatars);
        outState.putSerializable("articleList", articleArrayList);
        outState.putSerializable("removeFromWishlist", filteredAvatars);
        outState.putInt("selectRemoveList", selectRemoveList);
        outState.putString("selectKid_id", selectKid_id);
        outState.putInt("currentListIndex", currentListIndex);
        outState.putString("productArticleId", productArticleId);
        outState.putIntegerArrayList("productId", productId);
        outState.putIntegerArrayList("productIdRemoveDup", productIdRemoveDup);
        outState.putSerializable("array", getRemoveProList);
        outState.putSerializable("getRemoveProListTemp", getRemoveProListTemp);
        // The cast holds because topMargins is only ever assigned an ArrayList, either the
        // initializer or getIntegerArrayList on restore.
        outState.putIntegerArrayList("top", (ArrayList<Integer>) topMargins);
        outState.putInt("left_height", leftHeight);
        outState.putInt("x_pos", xpos);
        outState.putInt("right_height", rightHeight);
        outState.putInt("center_height", centerHeight);
        outState.putString("product_info", productInfoString);
        // Passing null makes the layout manager allocate the array, which holds one entry per
        // span. Only the first span's position is kept. mLayoutManager must already be set up by
        // this point.
        int mScrollPosition = mLayoutManager.findFirstVisibleItemPositions(null)[0];
        outState.putInt("SCROLLED_POSITION", mScrollPosition);
        if (CompatibilityUtil.isTablet(getApplicationContext())
                || CompatibilityUtil.isTabletLarge(getApplicationContext())) {
            // Only tablets save the name under "brand_toy_name", which is the key
            // onRestoreInstanceState reads back.
            outState.putString("brand_toy_name", buyNowToyName.getText().toString());
        }
        outState.putInt("zoom", zoomVal);
        // The same list is stored under "removeFromWishlist" above. Restore reads both keys and
        // keeps the second.
        outState.putSerializable("removeDupWishList", filteredAvatars);
        outState.putString("product_id", productID);
        outState.putString("product_name", productTitle);
        outState.putString("product_desc", productDesc);
        outState.putString("product_video", productVideo);
        outState.putString("productPrice", productPrice);
        outState.putString("productPriceWasEuro", productPriceWasEuro);
        outState.putSerializable("responses", responses);
        outState.putString("productPriceSterling", productPriceSterling);
        outState.putString("productPriceWasSterling", productPriceWasSterling);
        outState.putString("selectAvatar_id", selectAvatar_id);
        outState.putString("selectKidname", selectKidName);
        outState.putBoolean("isShowEditDelete", isShowEditDelete);
        outState.putString("buyNowToyName", buyNowToyName.getText().toString());
        outState.putSerializable("detail_images", proDetailImages);
        outState.putString("articleResponse", articleResponse);
        outState.putBoolean("isShownDetail", isShownDetail);
        outState.putInt("selected_index", selectedIndex);
        outState.putBoolean("isDetailShow",isDetailShow);
        // The edit/delete box index and its position are saved only while the box is shown.
        if(isShowEditDelete)
        {
            outState.putInt("selectEditDelete", selectEditDeleteBox);
            outState.putIntArray("xy",xy);
        }
        outState.putString("commentResponse", commentResponse);
        outState.putSerializable("hmDetail", hmDetail);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        user_id = savedInstanceState.getString("user_id");
        // Restore this before rebuilding the dialog, because its handlers use it to pick the
        // analytics label.
        isDefaultSelect = savedInstanceState.getBoolean("isDefault");
        isDialogVisible = savedInstanceState.getBoolean("isDialogVisible");
        isBuyOrient = savedInstanceState.getBoolean("IS_BUY_NOW_ORIENT");
        isBackBasket = savedInstanceState.getBoolean("IS_BACK_FROM_BASKET");
        // Recreates the buy dialog that was open before the configuration change.
        if (isBuyOrient)
        {
            dialogBuyOrCollect();
        }
        isDialogEmailOrient = savedInstanceState.getBoolean("isDialogEmailSingleVisible");
        isDialogEmailPDFOrient = savedInstanceState.getBoolean("isDialogEmailPDFSingleVisible");
        avatars =  (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("wishList");
        selectRemoveList = savedInstanceState.getInt("selectRemoveList");
        selectKid_id = savedInstanceState.getString("selectKid_id");
        productId = savedInstanceState.getIntegerArrayList("productId");
        productIdRemoveDup = savedInstanceState.getIntegerArrayList("productIdRemoveDup");
        articleResponse = savedInstanceState.getString("articleResponse");
        proDetailImages = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("detail_images");
        filteredAvatars = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("removeDupWishList");
        // Runs after filteredAvatars is restored from "removeDupWishList", so the count matches
        // the saved list.
        setWishCount();
        articleArrayList = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("articleList");
        getRemoveProList=(ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("array");
        getRemoveProListTemp = (ArrayList<HashMap<String, String>>)savedInstanceState.getSerializable("getRemoveProListTemp");
        topMargins = savedInstanceState.getIntegerArrayList("top");
        isBuyASingleItem = savedInstanceState.getBoolean("isBUYSINGLEITEM");
        leftHeight = savedInstanceState.getInt("left_height");
        rightHeight = savedInstanceState.getInt("right_height");
        centerHeight = savedInstanceState.getInt("center_height");
        xpos = savedInstanceState.getInt("x_pos");
        // Replaces the list read from "removeDupWishList". Both keys were written from the same
        // list.
        filteredAvatars = (ArrayList<HashMap<String, String>>) savedInstanceState
                .getSerializable("removeFromWishlist");
        // Runs after the margins, heights and x position above are restored.
        insideTopLayout();
        currentListIndex = savedInstanceState.getInt("currentListIndex");
        productInfoString = savedInstanceState.getString("product_info");
        String aTextForBuyNow = savedInstanceState.getString("brand_toy_name");
        zoomVal = savedInstanceState.getInt("zoom");
        selectAvatar_id=savedInstanceState.getString("selectAvatar_id");

        // The saved zoom value is the index of the avatar whose theme image is shown. Negative
        // values fall back to 0, and the value must be less than the list size.
        if (filteredAvatars.size() > 0)
        {
            universalImageLoader.displayImage(filteredAvatars
                    .get(savedInstanceState.getInt("zoom") < 0 ? 0 : savedInstanceState
                            .getInt("zoom"))
                    .get("theme_url"), mView, options1);
        }
        selectKidName=savedInstanceState.getString("selectKidname");
        isShownDetail=savedInstanceState.getBoolean("isShownDetail");
        selectedIndex=savedInstanceState.getInt("selected_index");
        scrollTopMargin = savedInstanceState.getInt("scrollTopMargin");
        // Runs after the selected kid, index and scroll margin are restored.
        addAvatars();
        responses=(ArrayList<String>)savedInstanceState.getSerializable("responses");
        // Runs after responses is restored, and before the toy name is set on buyNowToyName.
        addMainContentTablet();
        buyNowToyName.setText(aTextForBuyNow);
        isDetailShow = savedInstanceState.getBoolean("isDetailShow");
        hmDetail = (HashMap<String, String>)savedInstanceState.getSerializable("hmDetail");


        // Product fields and the detail layout are restored only when a detail view was open.
        if(isDetailShow)
        {
            productID = savedInstanceState.getString("product_id");
            productTitle = savedInstanceState.getString("product_name");
            productDesc = savedInstanceState.getString("product_desc");
            productVideo = savedInstanceState.getString("product_video");
            productPrice = savedInstanceState.getString("productPrice");
            productPriceSterling = savedInstanceState.getString("productPriceSterling");
            productPriceWasEuro = savedInstanceState.getString("productPriceWasEuro");
            productPriceWasSterling = savedInstanceState.getString("productPriceWasSterling");
            proDetailImages = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("detail_images");
            isShownMoreDesc = savedInstanceState.getBoolean("isShownMoreDesc");
            // Build the detail layout only after all product fields and images are restored.
            addDetailLayout();
            countProView = savedInstanceState.getInt("countProView");
            countProLike = savedInstanceState.getInt("countProLike");
            // The title view may not exist after addDetailLayout, so the saved text is applied
            // only when it does.
            if (seeCommentsTitle != null)
            {
                seeCommentsTitle.setText(savedInstanceState.getString("seeCommentsTitle_text"));
            }
            if(commentResponse!=null)
            {
                    CommentOutput output = (CommentOutput) ModelUtil.deserialize(commentResponse, CommentOutput.class);
                    averageOverallRating = output.getAverageOverallRating();
                    comments = output.getData();
                    averageOverallRating = output.getAverageOverallRating();
                    ratingBar.setRating(averageOverallRating);
                    // The rating is rounded to one decimal with the default half-even rounding.
                    // For example, 4.36 becomes 4.4 and 4.25 becomes 4.2. The label then shows "
                    // (4.4)".
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(1);
                    String numString = nf.format(averageOverallRating);
                    averageOverallRating = (float) Double.parseDouble(numString);
                    txtRating.setText("  (" + averageOverallRating + ")");
            }
        }
        isShowEditDelete=savedInstanceState.getBoolean("isShowEditDelete");
        isDialogVisiblePDF=savedInstanceState.getBoolean("EMAIL_PDF");
        // Scroll is restored last, after the lists and main content have been rebuilt.
        recyclerViewResetToPosition(savedInstanceState.getInt("SCROLLED_POSITION"));
        // Reopens any email dialog that was showing before recreation.
        if (isDialogEmailOrient)
            addDialogEmailView();
        if (isDialogEmailPDFOrient)
            addDialogEmailViewPDF();
    }

/**
 * This method is to add layout at the top section of the wishlist
 * showing buttons.
 */
private void insideTopLayout(){
	// The null check makes the top section build only once; later calls add nothing.
	if (innerLayout == null) {
		innerLayout = new RelativeLayout(getApplicationContext());
		ViewGroup.LayoutParams innerLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		innerLayout.setLayoutParams(innerLayoutParams);
        container.addView(innerLayout);

    	// top bar of the wishlist
    	topLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
 				isPortrait ? getHeightByPercentage(6)
 						: getWidthByPercentage(6));
		topLayout.setLayoutParams(topLayoutParams);
        topLayout.setBackgroundColor(Color.parseColor("#CC009EE6"));
        // Other views are placed BELOW id 42, so this id must not change. Ids 49, 111 and 47 are
        // handled by this activity's onClick and must stay distinct from each other and from the
        // avatar ids 0 to max.
        topLayout.setId(42);
        topLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("top layout clicked");
			}
		});
        
        LayoutInflater inflaterTop = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View TopView = inflaterTop.inflate(
				R.layout.layout_top_wishlist, topLayout, false);
		topLayout.addView(TopView);
		
		// row holding the back, buy all and email wishlist options
		LinearLayout optionsLayout = new LinearLayout(getApplicationContext());
		ViewGroup.LayoutParams optionsLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		optionsLayout.setLayoutParams(optionsLayoutParams);
		optionsLayout.setOrientation(LinearLayout.HORIZONTAL);
		optionsLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		optionsLayout.setId(89);

		// Back button
		RelativeLayout.LayoutParams dotsParams = new RelativeLayout.LayoutParams(isPortrait?getWidthByPercentage(5) : getWidthByPercentage(5),
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout dotLayout = new LinearLayout(getApplicationContext());
		dotLayout.setLayoutParams(dotsParams);
		dotLayout.setBackgroundColor(Color.TRANSPARENT);
		dotLayout.setGravity(Gravity.CENTER);
		dotLayout.setId(49);
		dotLayout.setOnClickListener(this);
		optionsLayout.addView(dotLayout);

		ImageView wishListTitle = new ImageView(getApplicationContext());

		LinearLayout.LayoutParams wishListTitleParams = null;
		// Phones get a taller back icon (9% by 6% in portrait) than tablets (5% by 4%).
		if (!CompatibilityUtil.isTablet(getApplicationContext())
				&& !CompatibilityUtil
						.isTabletLarge(getApplicationContext())) {
			wishListTitleParams = new LinearLayout.LayoutParams(
					isPortrait?getHeightByPercentage(9):getWidthByPercentage(4.5), isPortrait?getHeightByPercentage(6):getWidthByPercentage(6));
		} else {
			wishListTitleParams = new LinearLayout.LayoutParams(
					isPortrait?getHeightByPercentage(5):getWidthByPercentage(4), isPortrait?getHeightByPercentage(4):getWidthByPercentage(4));
		}
		wishListTitle.setLayoutParams(wishListTitleParams);
		wishListTitle.setImageResource(R.drawable.back_new);
		wishListTitle.setBackgroundColor(Color.TRANSPARENT);
		dotLayout.addView(wishListTitle);

		// Buy all
		buyNowLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(isPortrait? getHeightByPercentage(0.5) : getWidthByPercentage(3), 0, 0, 0);
		buyNowLayout.setLayoutParams(layoutParams);
		buyNowLayout.setGravity(Gravity.CENTER);
		buyNowLayout.setOrientation(LinearLayout.HORIZONTAL);
		optionsLayout.addView(buyNowLayout);
		buyNowLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The Buy All flow has three cases. An empty list shows a message worded for the
				// default or a child avatar. An empty basket buys directly, but only when a
				// product id has been stored; otherwise it shows a "No Products" toast. A
				// non-empty basket opens the buy-or-collect dialog.
				if(getRemoveProListTemp.size()>0){
				if(getBasketCountInt() == 0){
					if(!"".equals(addedBuyNowID)){
						if(isDefaultSelect){
							addEventView(WishList.this, "Buy Multiple", "Selected", "Default Avatar", null);
						}else{
							addEventView(WishList.this, "Buy Multiple", "Selected", "Child Avatar", null);
						}
						// The flag is set before the request goes out, so it is already true when
						// the response is handled.
						isBuyASingleItem = true;
						executeService(Constants.RequestCode.BUY_FOR_NOW, getInputForBuyForNow1());
					}else{
						Toast.makeText(getApplicationContext(), "No Products", Toast.LENGTH_LONG).show();
				}
				} else {
					if(isDefaultSelect){
						addEventView(WishList.this, "Buy Multiple", "Selected", "Default Avatar", null);
					}else{
						addEventView(WishList.this, "Buy Multiple", "Selected", "Child Avatar", null);
					}
				dialogBuyOrCollect();
				}
				}else{
					if(isDefaultSelect){
						showMessage1("No item(s) in your wishlist", "Information", R.drawable.alert_info, true, "OK");
					}else{
						showMessage1("No item(s) in your selected avatar", "Information", R.drawable.alert_info, true, "OK");
					}
				}
				// Returning false leaves the touch event unconsumed, so the layout's own handling
				// still runs.
				return false;
			}
		});
		
		buyNow = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams buyNowParams = new LinearLayout.LayoutParams(
				isPortrait?getHeightByPercentage(4):getWidthByPercentage(4),
				 isPortrait?getHeightByPercentage(5):getHeightByPercentage(10));
		buyNow.setLayoutParams(buyNowParams);
		// A country_code of 1 picks the euro image URL and any other value, including the default
		// 2, picks sterling. A missing URL preference yields an empty string.
		universalImageLoader.displayImage(prefs.getString(prefs.getInt(
				"country_code", 2) == 1 ? "buy_now_euro"
				: "buy_now_sterling",""), buyNow);
		buyNowLayout.addView(buyNow);

		LinearLayout buyLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams buyNowLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The portrait and landscape bases are swapped relative to the outer margin, using width
		// in portrait and height in landscape.
		buyNowLayoutParams.setMargins(isPortrait? getWidthByPercentage(1):getHeightByPercentage(1), 0, 0, 0);
		buyLayout.setLayoutParams(buyNowLayoutParams);
		buyLayout.setOrientation(LinearLayout.VERTICAL);
		buyNowLayout.addView(buyLayout);

		buyNowTitle = new TextView(getApplicationContext());
		buyNowTitle.setTextColor(Color.WHITE);
		buyNowTitle.setTextSize(isPortrait ? getHeightByPercentage(1.2)
						: getWidthByPercentage(1.5));
		buyNowTitle.setText("Buy All");
		buyNowTitle.setTypeface(tfOpensans);
		buyLayout.addView(buyNowTitle);
	
		buyNowToyName = new TextView(getApplicationContext());
		buyNowToyName.setTextColor(Color.WHITE);
		buyNowToyName.setTextSize(isPortrait ? getHeightByPercentage(1.2)
						: getWidthByPercentage(1.5));
		buyNowToyName.setText("");
		buyNowToyName.setTypeface(tfOpensans);
		buyLayout.addView(buyNowToyName);

		// email wishlist
		LinearLayout emailWishlistLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams emailWishlistLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		emailWishlistLayoutParams.setMargins(isPortrait? getHeightByPercentage(3) : getWidthByPercentage(3), 0, 0, 0);
		emailWishlistLayout.setLayoutParams(emailWishlistLayoutParams);
		emailWishlistLayout.setOrientation(LinearLayout.HORIZONTAL);

		emailWishlistLayout.setId(111);
		emailWishlistLayout.setGravity(Gravity.CENTER);
		emailWishlistLayout.setOnClickListener(this);
		optionsLayout.addView(emailWishlistLayout);

		ImageView emailWishlist = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams emailWishlistParams  = new LinearLayout.LayoutParams(
				isPortrait ? getHeightByPercentage(4.5) : getWidthByPercentage(4.5),
				isPortrait ? getHeightByPercentage(5) : getHeightByPercentage(10));
		emailWishlist.setLayoutParams(emailWishlistParams);
		emailWishlist.setImageResource(R.drawable.email_wishlist);
		emailWishlistLayout.addView(emailWishlist);
		

		TextView emailTitle = new TextView(getApplicationContext());
		emailTitle.setTextColor(Color.WHITE);
		emailTitle.setTextSize(isPortrait ? getHeightByPercentage(1.2)
						: getWidthByPercentage(1.5));
		emailTitle.setText("Email Wishlist");
		emailTitle.setTypeface(tfOpensans);
		emailTitle.setPadding(isPortrait ? getHeightByPercentage(1) : getWidthByPercentage(1), 0, 0, 0);
		emailWishlistLayout.addView(emailTitle);

	RelativeLayout.LayoutParams whishListParams = new RelativeLayout.LayoutParams(
			android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    RelativeLayout wishLayout = new RelativeLayout(getApplicationContext());
    wishLayout.setLayoutParams(whishListParams);
    
    // The params object is already attached to wishLayout, so margins and rules added now still
    // take effect at layout time.
    whishListParams.setMargins(0, 0, isPortrait? getHeightByPercentage(2.5): getWidthByPercentage(3), 0);
    whishListParams.addRule(RelativeLayout.CENTER_VERTICAL);
    whishListParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
  
	whishList = new ImageView(this);
	ViewGroup.LayoutParams whishImageParams = new ViewGroup.LayoutParams(
			!isPortrait ? getWidthByPercentage(4.5)
					: getHeightByPercentage(4.5),
			!isPortrait ? getWidthByPercentage(4.5)
					: getHeightByPercentage(4.5));
	whishList.setLayoutParams(whishImageParams);
	wishLayout.addView(whishList);

	txtWishCount = new TextView(getApplicationContext());
	RelativeLayout.LayoutParams txtNumberLayoutParams = new RelativeLayout.LayoutParams(
			android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
	txtWishCount.setLayoutParams(txtNumberLayoutParams);
	// The same applies here: the rule is added after the params are set on the view and still
	// applies.
	txtNumberLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	txtWishCount.setTypeface(tfOpensans,Typeface.BOLD);
	txtWishCount.setTextColor(Color.WHITE);
	txtWishCount.setPadding(0, 0, 0, isPortrait? getWidthByPercentage(1): getHeightByPercentage(1));
	
	// Only diagonals strictly between 8 and 9 inches get size 15; every other size, including
	// exactly 8 or 9, gets 18.
	if(diagonalInches > 8 && diagonalInches < 9 ){
		txtWishCount.setTextSize(setTextPixel(txtWishCount,15));
	}else{
		txtWishCount.setTextSize(setTextPixel(txtWishCount,18));
	}
	myBasketCountTxt.setTypeface(tfOpensansSemiBold);
	txtWishCount.setTypeface(tfOpensansSemiBold);
	wishLayout.addView(txtWishCount);
}
}

	/**
	 * Adds the user's avatars to the horizontal avatar strip, or only an add
	 * button when there are no avatars.
	 * 
	 * @method addAvatars
	 */
	private void addAvatars() {
		if (avatars.size() >= 1) {
			// The scroll view and its container are created once. Later calls only clear and
			// refill the container, so the layout params chosen here stay in force.
			if (avatarScroll == null) {// initialize avatar scrollview only once
				System.out.println("AVATR REMOVE VIEWS scroll");
				avatarScroll = new CustomHScroll(this);
				avatarScroll.setHorizontalScrollBarEnabled(false);
				RelativeLayout.LayoutParams avatarScrollParams = null;
				// The compact layout applies to screens between 6 and 7.5 inches, or to devices
				// that are a phone and neither tablet class. It adds a left and top margin that
				// the other branch leaves out.
				if ((diagonalInches > 6 && diagonalInches < 7.5)
						|| (!CompatibilityUtil.isTablet(getApplicationContext())
								&& !CompatibilityUtil.isTabletLarge(getApplicationContext()) 
								&& CompatibilityUtil.isPhone(getApplicationContext()))) {
					avatarScrollParams = new RelativeLayout.LayoutParams(
							android.view.ViewGroup.LayoutParams.MATCH_PARENT,
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
					avatarScrollParams.setMargins(isPortrait? getHeightByPercentage(2): getWidthByPercentage(2),getHeightByPercentage(5), 0, 0);
				} else {
					avatarScrollParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				}
				avatarScrollParams.addRule(RelativeLayout.BELOW,topLayout.getId());
				avatarScrollParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				avatarScroll.setId(45);
				avatarScroll.setLayoutParams(avatarScrollParams);
				avatarWithProlist.addView(avatarScroll);
			
				avatarContainer = new LinearLayout(this);
				avatarContainer.setOrientation(LinearLayout.HORIZONTAL);
				avatarContainer.setGravity(Gravity.CENTER_VERTICAL);
				avatarContainer.setLayoutParams(avatarScrollParams);
				avatarScroll.addView(avatarContainer);
			} else {
				avatarContainer.removeAllViews();
			}
			max = filteredAvatars.size();
			totalAddedAvatars = 0;
			// the extra last item is the add-avatar button
			for (int i = 0; i <= max; i++) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View vi = inflater.inflate(R.layout.wishlist, null);

				if (!CompatibilityUtil.isTablet(getApplicationContext())
						&& !CompatibilityUtil.isTabletLarge(getApplicationContext())) {
					vi.setPadding(isPortrait? getHeightByPercentage(2):getWidthByPercentage(2), 0, 0, 0);
				} else {
					vi.setPadding(getWidthByPercentage(2), 0, 0, 0);
				}
				avatarImg = (ImageView) vi.findViewById(R.id.avatars); // get the images
				TextView avatarName = (TextView) vi.findViewById(R.id.avatarname);
				avatarName.setTextColor(Color.WHITE);
				LinearLayout.LayoutParams avatarImgLayoutParams = new LinearLayout.LayoutParams(
						isPortrait ? getHeightByPercentage(9): getWidthByPercentage(9),
						isPortrait ? getHeightByPercentage(9): getWidthByPercentage(9));
				// When filteredAvatars is empty but avatars is not, max is 0, and the single pass
				// draws only the add button.
				if (i < max && max > 0) {
					// Only the item whose position equals zoomVal is drawn at 11% instead of 9%,
					// marking it as the selected avatar.
					if (zoomVal == i) {
						avatarImgLayoutParams = new LinearLayout.LayoutParams(
								isPortrait ? getHeightByPercentage(11): getWidthByPercentage(11),
								isPortrait ? getHeightByPercentage(11): getWidthByPercentage(11));
					}
					totalAddedAvatars++;
					universalImageLoader.displayImage(filteredAvatars.get(i).get("icon_url"), avatarImg,options1);
					// Index 0 is the default avatar. Its count comes from the "wishCount"
					// preference rather than from getProductCount, and a zero count drops the
					// brackets: "Default(4)" or just "Default".
					if (i == 0) {
						avatarName.setText("Default"
								+ (prefs.getInt("wishCount", 0) != 0 ? ("("
										+ prefs.getInt("wishCount", 0) + ")")
										: ""));
					} else {
						// Child avatars are counted by matching their kid_id against the avatars
						// list, not against filteredAvatars.
						int count = getProductCount(avatars, filteredAvatars.get(i).get("kid_id"));
						avatarName.setText(filteredAvatars.get(i).get("name")
								+ (count != 0 ? ("(" + count + ")") : ""));
						System.out.println("AV NAME"+filteredAvatars.get(i).get("name"));
					}
				} else {
					avatarImg.setImageResource(R.drawable.pluscircle);
					avatarName.setText("");
				}
				if (!CompatibilityUtil.isTablet(getApplicationContext())
						&& (!CompatibilityUtil.isTabletLarge(getApplicationContext())
								|| CompatibilityUtil.isPhone(getApplicationContext()))) {
					if (!CompatibilityUtil.isTablet(getApplicationContext())
							&& !CompatibilityUtil.isTabletLarge(getApplicationContext())
							&& CompatibilityUtil.isPhone(getApplicationContext())
							|| (diagonalInches > 6.5 && diagonalInches < 7.5)) {
						avatarName.setTextColor(Color.WHITE);
					}
				} else {
					avatarName.setTextSize(!isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5));
				}
				avatarImg.setLayoutParams(avatarImgLayoutParams);
				avatarImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
				avatarName.setTypeface(tfOpensans);
				
				// set the click listeners for the avatar images
				vi.setId(i);
				vi.setOnClickListener(avatarClickListener);
				vi.setOnLongClickListener(avatarModifyListener);
				avatarContainer.addView(vi);
			}
		} else if(avatars.size() == 0){
			// The empty branch always builds a new scroll view. Removing the old one first keeps
			// two views with id 45 from being attached at once, and drops any open edit/delete box
			// with it.
			if(avatarScroll !=null){
				avatarWithProlist.removeView(avatarScroll);
				avatarWithProlist.removeView(editDeleteBox);
		}
			avatarScroll = new CustomHScroll(this);
			avatarScroll.setHorizontalScrollBarEnabled(false);
			RelativeLayout.LayoutParams avatarScrollParams = null;
			// The same device test as the non-empty case, but with fixed heights: 23% or 30% of
			// screen height here, against 19% or 30% for larger devices.
			if ((diagonalInches > 6 && diagonalInches < 7.5)
					|| (!CompatibilityUtil.isTablet(getApplicationContext())
							&& !CompatibilityUtil.isTabletLarge(getApplicationContext()) 
							&& CompatibilityUtil.isPhone(getApplicationContext()))) {
				avatarScrollParams = new RelativeLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						 isPortrait ? getHeightByPercentage(23) : 
							 getHeightByPercentage(30));
				avatarScrollParams.setMargins(isPortrait? getHeightByPercentage(2): getWidthByPercentage(2),isPortrait?getHeightByPercentage(8):0, 0, 0);
			} else {
				avatarScrollParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 
						isPortrait ? getHeightByPercentage(19) : getHeightByPercentage(30));
				avatarScrollParams.setMargins(0, isPortrait?getHeightByPercentage(6):0, 0, 0);
			}
			avatarScrollParams.addRule(RelativeLayout.BELOW,topLayout.getId());
			avatarScrollParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			avatarScroll.setId(45);
			avatarScroll.setLayoutParams(avatarScrollParams);
			avatarWithProlist.addView(avatarScroll);
			
			avatarContainer = new LinearLayout(this);
			avatarContainer.setOrientation(LinearLayout.HORIZONTAL);
			avatarScroll.addView(avatarContainer);
			
			ImageView plusCircle = new ImageView(this);
			// In landscape the circle is sized from width, 13% by 12%, so it is not square.
			RelativeLayout.LayoutParams plusCircleLayoutParams = new RelativeLayout.LayoutParams(
					isPortrait ? getHeightByPercentage(10): getWidthByPercentage(13),
					isPortrait ? getHeightByPercentage(10): getWidthByPercentage(12));

			// Non-tablets push the plus circle lower (16% of height) than tablets (5%).
			if (!CompatibilityUtil.isTablet(getApplicationContext())
					&& !CompatibilityUtil.isTabletLarge(getApplicationContext())) {
				plusCircleLayoutParams.setMargins(0, getHeightByPercentage(16), 0, 0);
			}
			else {
				plusCircleLayoutParams.setMargins(0, getHeightByPercentage(5), 0, 0);
			}
			plusCircleLayoutParams.addRule(RelativeLayout.BELOW,topLayout.getId());
			plusCircleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			plusCircle.setLayoutParams(plusCircleLayoutParams);
			plusCircle.setImageResource(R.drawable.pluscircle);
			
			plusCircle.setId(47);
			plusCircle.setOnClickListener(this);
			avatarContainer.addView(plusCircle);
		}

		SharedPreferences.Editor edits = prefs.edit();
		// totalAddedAvatars counts the default avatar at index 0, so subtracting one stores only
		// the child avatars. For example, default plus two children gives 3 and stores 2. Only the
		// non-empty branch resets the counter; the empty branch writes whatever value the previous
		// call left.
		edits.putInt("avatars", totalAddedAvatars - 1);
		edits.commit();
	}

    /**
     * @param pos
     *            Position of the selected avatar; the last position opens the add-avatar screen
     **/
    private void onSaveWebCall(int pos) {
        // Clear any open edit popup, the running total and the buy-now id first, so nothing from
        // the previous avatar carries over.
        isDetailShow = false;
        if (editDeleteBox != null) {
            // editDeleteBox holds the last popup added to avatarWithProlist, so only that one is
            // removed.
            avatarWithProlist.removeView(editDeleteBox);
        }
        selectEditDeleteBox = -1;
        isShowEditDelete = false;
        totalEuro = 0.0;
        addedBuyNowID = "";
        showTotalEuro = true;

        /**Checks zoom and filteredAvatars value */
        if(zoomVal!=pos || pos!=max){
            // zoomVal is updated before the range check, so it also records the add slot when pos
            // is max or beyond.
            zoomVal = pos;
            // Positions below max are real avatars. max itself, and anything above it, is the
            // add-avatar slot.
            if(zoomVal<max){
                /** Change current display avatar */
                universalImageLoader.displayImage(filteredAvatars.get(pos).get("theme_url"), mView, options1);
                /** Set current display avatar name */
                selectKidName=filteredAvatars.get(pos).get("name");
                /** Clear RemoveList Container view*/
                if(!CompatibilityUtil.isTablet(getApplicationContext())&&!CompatibilityUtil.isTabletLarge(getApplicationContext())){
                    // Phones always clear the old product list here. Tablets clear it only when
                    // removeListContainer is 1.
                    if((!CompatibilityUtil.isTablet(getApplicationContext())||!CompatibilityUtil.isTabletLarge(getApplicationContext())&&CompatibilityUtil.isPhone(getApplicationContext())) && contentLayout!=null){
                        contentLayout.removeAllViews();
                    }
                }else if(removeListContainer==1 && contentLayout!=null){
                    contentLayout.removeAllViews();
                }

                /** Check is Gift default avatar selected */
                if(pos==0){
                    getDefaultWishList();
                    System.out.println("total articleArrayList size"+articleArrayList.size()+"\n avatars"+avatars);
                    isDefaultSelect = true;
                }else{
                    isDefaultSelect = false;
                    productId = new ArrayList<>();

                    /** get current selected avatar id  */
                    selectKid_id =  filteredAvatars.get(zoomVal).get("kid_id");
                    selectAvatar_id =  filteredAvatars.get(zoomVal).get("avatar_id");
                    selectKidName =  filteredAvatars.get(zoomVal).get("name");
                    /** get Wishlist productID assigned to selected avatar*/
                    productId = getProductId(avatars,selectKid_id);

                    /** Remove duplicate product ids, keeping their order */
                    LinkedHashSet<Integer> listToSet = new LinkedHashSet<>(productId);
                    productIdRemoveDup = new ArrayList<>(listToSet);

                    /** Build the product list of the selected avatar */
                    getRemoveProList=new ArrayList<>();
                    getRemoveProListTemp=new ArrayList<>();
                    getRemoveProList = getRemoveDupList(articleArrayList, productIdRemoveDup, selectKidName);
                    // getRemoveProListTemp is a separate list holding the same maps. Adding or
                    // removing rows in one list leaves the other's membership unchanged, but edits
                    // to a map show in both.
                    getRemoveProListTemp.addAll(getRemoveProList);
                    System.out.println("AVAVAVV"+getRemoveProList);
                    System.out.println("AVAVAVV"+ getRemoveProListTemp);
                }

                /** Create Product list */
                if(!CompatibilityUtil.isTablet(getApplicationContext())&&!CompatibilityUtil.isTabletLarge(getApplicationContext())&&CompatibilityUtil.isPhone(getApplicationContext())){
                    addMainContentPhone();
                }else if(removeListContainer==0){
                    addMainContentTablet();
                }

                /** Create filteredAvatars at bottom*/
                addAvatars();
            }
            else if(filteredAvatars.size()<=10){
                SharedPreferences.Editor edits = prefs.edit();
                edits.putInt("wishCount", getWishlistCount(avatars));
                edits.putInt("back",0);
                // commit() writes synchronously, so AvatarForWishList already sees wishCount and
                // back when it starts.
                edits.commit();
                Intent intent = new Intent(this,AvatarForWishList.class);
                intent.setAction("navigation_from_wishList");
                startActivity(intent);
                // Finishing here keeps this screen off the back stack, so it is rebuilt on return.
                finish();
            }
            else{
                showMessage1("Limit exceeds. Delete existing Avatar or create new account", "Add Avatar",R.drawable.alert_avatar,true,"Ok");
            }
        }

    }

    // Builds the phone edit/delete popup anchored at xy. In landscape, offsets come from width
    // percentages; in portrait, from height percentages.
    protected void editDeleteAvatarPhone(int pos) {
        editDeleteBox = new LinearLayout(getApplicationContext());
        RelativeLayout.LayoutParams editDeleteBoxParams = new RelativeLayout.LayoutParams(!isPortrait?getWidthByPercentage(35.00):getHeightByPercentage(35.00), RelativeLayout.LayoutParams.WRAP_CONTENT);
        editDeleteBox.setLayoutParams(editDeleteBoxParams);
        // The currently selected avatar gets a larger downward offset than the others, so the
        // popup clears it.
        if(zoomVal != pos)
            editDeleteBoxParams.setMargins(!isPortrait?xy[0]-getWidthByPercentage(7.50):xy[0]-getHeightByPercentage(11.00), !isPortrait? xy[1]:xy[1]+getHeightByPercentage(4.00), 0,0);
        else
            editDeleteBoxParams.setMargins(!isPortrait?xy[0]-getWidthByPercentage(7.50):xy[0]-getHeightByPercentage(10.00), !isPortrait? xy[1] + getHeightByPercentage(5.00) : xy[1]+getHeightByPercentage(6.00), 0,0);
        editDeleteBox.setGravity(Gravity.CENTER);
        editDeleteBox.setOrientation(LinearLayout.VERTICAL);
        // Adding the box before its children keeps the reference in editDeleteBox, which
        // onSaveWebCall uses to remove it.
        avatarWithProlist.addView(editDeleteBox);

        ImageView im = new ImageView(getApplicationContext());
        RelativeLayout.LayoutParams imParams = new RelativeLayout.LayoutParams(!isPortrait?getWidthByPercentage(2.00):getHeightByPercentage(3.00), !isPortrait?getHeightByPercentage(1.50):getHeightByPercentage(3.00));
        im.setLayoutParams(imParams);
        im.setBackgroundResource(R.drawable.arrow_wishlist);
        editDeleteBox.addView(im);

        editName = new EditText(getApplicationContext());
        ViewGroup.LayoutParams editNameParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, !isPortrait?getHeightByPercentage(6.00):getHeightByPercentage(6.00));
        editName.setLayoutParams(editNameParams);
        editName.setText(filteredAvatars.get(pos).get("name"));
        editName.setTypeface(tfOpensansSemiBold);
        editName.setTextColor(Color.BLACK);
        editName.setTextSize(setTextPixel(editName, 18));
        editName.setBackgroundResource(R.drawable.first_row);
        editName.setInputType(0x00080000);
        editName.setSingleLine();
        editDeleteBox.addView(editName);

        View view = new View(getApplicationContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        view.setBackgroundColor(Color.BLACK);
        editDeleteBox.addView(view);

        editDOB = new EditText(getApplicationContext());
        LinearLayout.LayoutParams editDOBParams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, !isPortrait?getHeightByPercentage(6.00):getHeightByPercentage(6.00));
        editDOB.setLayoutParams(editDOBParams);
        editDOB.setText(editDateFormat(pos));
        editDOB.setTypeface(tfOpensansSemiBold);
        editDOB.setTextColor(Color.BLACK);
        // The date field takes no focus, so no keyboard opens. Touching it is the only way to
        // change the date.
        editDOB.setFocusable(false);
        editDOB.setTextSize(setTextPixel(editDOB, 18));
        editDOB.setCursorVisible(false);
        editDOB.setBackgroundResource(R.drawable.second_row);
        editDeleteBox.addView(editDOB);
        editDOB.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showDialog(1111);
                // Returning false does not consume the touch, so the field's normal touch handling
                // still runs after the dialog request.
                return false;
            }
        });

        View view1 = new View(getApplicationContext());
        view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        view1.setBackgroundColor(Color.BLACK);
        editDeleteBox.addView(view1);

        RelativeLayout saveDelete = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams saveDeleteParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,!isPortrait?getHeightByPercentage(6.00):getHeightByPercentage(6.00));
        saveDelete.setLayoutParams(saveDeleteParams);
        saveDelete.setBackgroundResource(R.drawable.third_row);
        editDeleteBox.addView(saveDelete);

        TextView save = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams saveParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        save.setLayoutParams(saveParams);
        saveParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        saveParams.addRule(RelativeLayout.CENTER_VERTICAL);
        saveParams.setMargins(getWidthByPercentage(4.00), 0,0,0);
        save.setText("Save");
        save.setTextSize(setTextPixel(save, 18));
        save.setTypeface(tfOpensans);
        // Save and Delete share this activity as click listener, so their ids are what tells them
        // apart. Keep them distinct.
        save.setId(69);
        save.setOnClickListener(this);
        save.setTextColor(Color.BLUE);
        saveDelete.addView(save);

        TextView delete = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        delete.setLayoutParams(deleteParams);
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        deleteParams.addRule(RelativeLayout.CENTER_VERTICAL);
        deleteParams.setMargins(0, 0, getWidthByPercentage(4.00),0);
        delete.setText("Delete");
        delete.setTextSize(setTextPixel(delete, 18));
        delete.setId(70);
        delete.setOnClickListener(this);
        delete.setTypeface(tfOpensans);
        delete.setTextColor(Color.RED);
        saveDelete.addView(delete);
    }

    // Tablet version of the popup. Its sizes and offsets differ, and its text is not rescaled with
    // setTextPixel.
    private void editDeleteAvatar(int pos) {
        editDeleteBox = new LinearLayout(getApplicationContext());
        RelativeLayout.LayoutParams editDeleteBoxParams = new RelativeLayout.LayoutParams(!isPortrait?getWidthByPercentage(30.00):getWidthByPercentage(27.00), RelativeLayout.LayoutParams.WRAP_CONTENT);
        editDeleteBox.setLayoutParams(editDeleteBoxParams);
        if(zoomVal != pos)
            editDeleteBoxParams.setMargins(!isPortrait?xy[0]-getWidthByPercentage(7.50):xy[0]-getWidthByPercentage(5.00), !isPortrait? xy[1]:xy[1]+getHeightByPercentage(5.00), 0,0);
        else
            editDeleteBoxParams.setMargins(!isPortrait?xy[0]-getWidthByPercentage(7.50):xy[0]-getWidthByPercentage(4.00), !isPortrait? xy[1] + getHeightByPercentage(5.00) : xy[1]+getHeightByPercentage(8.00), 0,0);
        editDeleteBox.setGravity(Gravity.CENTER);
        editDeleteBox.setOrientation(LinearLayout.VERTICAL);
        avatarWithProlist.addView(editDeleteBox);

        ImageView im = new ImageView(getApplicationContext());
        RelativeLayout.LayoutParams imParams = new RelativeLayout.LayoutParams(!isPortrait?getWidthByPercentage(2.00):getWidthByPercentage(3.00), !isPortrait?getHeightByPercentage(1.50):getHeightByPercentage(1.00));
        im.setLayoutParams(imParams);
        im.setBackgroundResource(R.drawable.arrow_wishlist);
        editDeleteBox.addView(im);

        editName = new EditText(getApplicationContext());
        ViewGroup.LayoutParams editNameParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, !isPortrait?getHeightByPercentage(6.00):getHeightByPercentage(5.00));
        editName.setLayoutParams(editNameParams);
        editName.setText(filteredAvatars.get(pos).get("name"));
        editName.setTypeface(tfOpensansSemiBold);
        editName.setTextColor(Color.BLACK);
        editName.setBackgroundResource(R.drawable.first_row);
        editName.setInputType(0x00080000);
        editName.setSingleLine();
        editDeleteBox.addView(editName);

        View view = new View(getApplicationContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundColor(Color.BLACK);
        editDeleteBox.addView(view);

        editDOB = new EditText(getApplicationContext());
        LinearLayout.LayoutParams editDOBParams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, !isPortrait?getHeightByPercentage(6.00):getHeightByPercentage(5.00));
        editDOB.setLayoutParams(editDOBParams);
        editDOB.setText(editDateFormat(pos));
        editDOB.setTypeface(tfOpensansSemiBold);
        editDOB.setTextColor(Color.BLACK);
        editDOB.setFocusable(false);
        editDOB.setCursorVisible(false);
        editDOB.setBackgroundResource(R.drawable.second_row);
        editDeleteBox.addView(editDOB);
        editDOB.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showDialog(1111);
                return false;
            }
        });

        View view1 = new View(getApplicationContext());
        view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        view1.setBackgroundColor(Color.BLACK);
        editDeleteBox.addView(view1);

        RelativeLayout saveDelete = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams saveDeleteParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,!isPortrait?getHeightByPercentage(6.00):getHeightByPercentage(5.00));
        saveDelete.setLayoutParams(saveDeleteParams);
        saveDelete.setBackgroundResource(R.drawable.third_row);
        // The row itself is clickable with its own id, separate from the Save and Delete labels
        // inside it.
        saveDelete.setId(120);
        saveDelete.setOnClickListener(this);
        saveDelete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch fall through, so the row's click listener still
                // fires.
                return false;
            }
        });
        editDeleteBox.addView(saveDelete);

        TextView save = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams saveParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        save.setLayoutParams(saveParams);
        saveParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        saveParams.addRule(RelativeLayout.CENTER_VERTICAL);
        saveParams.setMargins(getWidthByPercentage(1.00), 0,0,0);
        save.setText("Save");
        save.setTypeface(tfOpensans);
        save.setId(69);
        save.setOnClickListener(this);
        save.setTextColor(Color.BLUE);
        saveDelete.addView(save);

        TextView delete = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        delete.setLayoutParams(deleteParams);
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        deleteParams.addRule(RelativeLayout.CENTER_VERTICAL);
        deleteParams.setMargins(0, 0, getWidthByPercentage(1.00),0);
        delete.setText("Delete");
        delete.setId(70);
        delete.setOnClickListener(this);
        delete.setTypeface(tfOpensans);
        delete.setTextColor(Color.RED);
        saveDelete.addView(delete);
    }

    // Dialog form of the edit/delete popup, filled from the avatar at pos.
    private void editAvatars(int pos) {

        mySendEmailDialog = new Dialog(this);
        mySendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mySendEmailDialog.setContentView(R.layout.layout_avatar_edit);
        mySendEmailDialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_transparent_avail);
        mySendEmailDialog.setCancelable(true);
        ImageView aAvatarLogoIMG = (ImageView)mySendEmailDialog.findViewById(R.id.IMG_edtavt_logo);
        ImageView aAvatarCloseIMG = (ImageView)mySendEmailDialog.findViewById(R.id.IMG_edtavt_close);
        myAvatarDOBEDT = (EditText)mySendEmailDialog.findViewById(R.id.EDT_edtavt_dob);
        myAvatarNameEDT = (EditText)mySendEmailDialog.findViewById(R.id.EDT_edtavt_name);
        Button aSaveBTN = (Button)mySendEmailDialog.findViewById(R.id.BTN_edtavt_alert_save);
        Button aDeleteBTN = (Button)mySendEmailDialog.findViewById(R.id.BTN_edtavt_alert_delete);

        // The views come from setContentView, so filling them after show() still shows the
        // avatar's current values.
        mySendEmailDialog.show();
        universalImageLoader.displayImage(filteredAvatars.get(pos).get("icon_url"), aAvatarLogoIMG, options1);

        myAvatarNameEDT.setText(filteredAvatars.get(pos).get("name"));
        myAvatarNameEDT.setTypeface(tfOpensansSemiBold);
        myAvatarNameEDT.setTextColor(Color.BLACK);
        myAvatarNameEDT.setInputType(0x00080000);
        myAvatarNameEDT.setSingleLine();
        // Places the cursor after the existing name, so typing appends to it.
        myAvatarNameEDT.setSelection(myAvatarNameEDT.getText().toString().length());


        myAvatarDOBEDT.setText(editDateFormat(pos));
        myAvatarDOBEDT.setTypeface(tfOpensansSemiBold);
        myAvatarDOBEDT.setTextColor(Color.BLACK);
        myAvatarDOBEDT.setFocusable(false);
        myAvatarDOBEDT.setCursorVisible(false);

        System.out.println(selectEditDeleteBox);
        // Taken before the user edits, so this holds the name as loaded until Save or Delete
        // overwrite it.
        myAvatarName = myAvatarNameEDT.getText().toString();

        myAvatarDOBEDT.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showDialog(1111);
                return false;
            }


        });
        aAvatarCloseIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySendEmailDialog.dismiss();
            }
        });


        aDeleteBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hideSoftKeyboardForEditAvatar();
                mySendEmailDialog.dismiss();
                // After a delete, the selection returns to position 0, the default gift wishlist.
                zoomVal = 0;
                myAvatarName = myAvatarNameEDT.getText().toString();
                getRemoveProList=new ArrayList<>();
                if(!CompatibilityUtil.isTablet(getApplicationContext())&&!CompatibilityUtil.isTabletLarge(getApplicationContext())
                        &&(!CompatibilityUtil.isTablet(getApplicationContext())||!CompatibilityUtil.isTabletLarge(getApplicationContext())&&CompatibilityUtil.isPhone(getApplicationContext()))
                        &&getRemoveProList.size()>0){
                    mAdapter.notifyDataSetChanged();
                }
                // The event is logged with the field values before the delete request is sent.
                addEventView(WishList.this, "Avatar", "Deleted", "Name="+myAvatarNameEDT.getText().toString()+" and DOB="+myAvatarDOBEDT.getText().toString(), null);
                executeService(Constants.RequestCode.DELETE_AVATAR,deleteAvatarDetails());
            }
        });

        //save
        aSaveBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hideSoftKeyboardForEditAvatar();
                mySendEmailDialog.dismiss();
                // An empty name is rejected before the date is checked, so only one message shows
                // per attempt.
                if(myAvatarNameEDT.getText().toString().trim().isEmpty())
                    showMessage1("Please fill all mandatory fields","Add Avatar",R.drawable.alert_exclamation,true,"Ok");
                else if(myAvatarDOBEDT.getText().toString().trim().isEmpty())
                    showMessage1("Date of birth cannot be a future date", "Add Avatar", R.drawable.alert_exclamation, true, "Ok");
                else{
                    myAvatarName = myAvatarNameEDT.getText().toString();
                    addEventView(WishList.this, "Avatar", "Modified", "Name=" + myAvatarNameEDT.getText().toString() + " and DOB=" + myAvatarDOBEDT.getText().toString(), null);
                    executeService(Constants.RequestCode.EDIT_AVATAR, editAvatarDetails());
                }
            }
        });
    }

    // Turns the stored "yyyy-MM-dd" dob into display form, e.g. "2015-03-07" becomes
    // "07/Mar/2015". The month abbreviation follows the default locale.
    private String editDateFormat(int pos){
        String currentDate = filteredAvatars.get(pos).get("dob");
        SimpleDateFormat currentSimpleDF = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat changeSimpleDF = new SimpleDateFormat("dd/MMM/yyyy");
        String result = "Date";
        // The parse is lenient, so "2015-13-01" rolls over to "01/Jan/2016". Text that fails to
        // parse leaves the placeholder "Date".
        try{
            Date date = currentSimpleDF.parse(currentDate);
            result = changeSimpleDF.format(date);
        }catch (ParseException ex){
        }

        return result;
    }

	// Builds the whole detail view tree under detailLayout. Widths of later views are taken from
	// the layout params of views created earlier, so the creation order here matters. hmDetail,
	// prefs and wishDetail must be set before this runs.
	@SuppressWarnings("deprecation")
	private void addDetailView() 
	{
		/**
		 *  Detail image Lazy Loader
		 */
		detailImgLoader = new ImageLoaderNew(
				getApplicationContext(), "DetaileLazyList");
		
		/**
		 *  Main Layout add inside the relative Layout
		 */
		mainLayout = new LinearLayout(
				getApplicationContext());
		// Three pixels shorter than wishDetail so the row fits inside it.
		mainLayout
			.setLayoutParams(
					new RelativeLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							wishDetail.getLayoutParams().height - 3));
		mainLayout.setOrientation(LinearLayout.HORIZONTAL);
		mainLayout
			.setPadding(
					0,
					0,
					0,
					isPortrait ? 
							getHeightByPercentage(0.2) : getWidthByPercentage(0.2));
		detailLayout
			.addView(mainLayout);
		
		/**
		 *  Sub Layout add inside the Main Lay
		 */
		productArticleId = hmDetail.get("article_id");
		if (hmDetail != null) 
		{
			productTitle = hmDetail.get("title");
			productDesc = hmDetail.get("description");
			webFeature=hmDetail.get("web_feature");//value is empty means no web feature
		}

		secondMainLayout = new RelativeLayout(getApplicationContext());
		// The left column takes 60 percent of the width and the gray column below takes 38, so the
		// two columns together use 98 percent.
		secondMainLayout.setLayoutParams(new ViewGroup.LayoutParams(getWidthByPercentage(60), mainLayout.getLayoutParams().height));
		secondMainLayout.setId(70);
		mainLayout.addView(secondMainLayout);

		grayLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams relLayoutParms = new RelativeLayout.LayoutParams(getWidthByPercentage(38),
				wishDetail.getLayoutParams().height - getHeightByPercentage(0.5));
		grayLayout.setLayoutParams(relLayoutParms);
		grayLayout.setOrientation(LinearLayout.VERTICAL);
		grayLayout.setBackgroundResource(R.drawable.gray_border);
		mainLayout.addView(grayLayout);
		
		/**
		 * Scroll View inside gray layout
		 */

		scrollView = new ScrollView(getApplicationContext());
		ViewGroup.LayoutParams scrolLayoutParms = new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
	
		scrollView.setLayoutParams(scrolLayoutParms);
		scrollView.setVerticalScrollBarEnabled(false);
		grayLayout.addView(scrollView);

		LinearLayout relativeLayout = new LinearLayout(
				getApplicationContext());
				relativeLayout
						.setLayoutParams(new ViewGroup.LayoutParams(
								grayLayout.getLayoutParams().width,
								android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
				relativeLayout.setOrientation(LinearLayout.VERTICAL);
				relativeLayout
						.setPadding(
								0,
								0,
								0,
								isPortrait ? 
										getHeightByPercentage(2):  getWidthByPercentage(2));

		scrollView.addView(relativeLayout);
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Stops the enclosing views from taking over the touch stream, so vertical drags
				// scroll this ScrollView. Returning false still lets the ScrollView handle the
				// event itself, and the gesture detector sees every event first.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				gestureDetector.onTouchEvent(event);
				return false;
			}
		});
		/**
		 * Text View Title
		 */
		txtTitle = new TextView(getApplicationContext());

		LinearLayout.LayoutParams textviewLayout = new LinearLayout.LayoutParams(grayLayout.getLayoutParams().width - getWidthByPercentage(2) , ViewGroup.LayoutParams.WRAP_CONTENT);
		textviewLayout.setMargins(10, 10, 0, 0);
		txtTitle.setLayoutParams(textviewLayout);

		// Screens with a diagonal strictly between 8 and 9 inches get the smaller title size (25).
		// All others get 35.
		if (diagonalInches>8 && diagonalInches <9)
		{
			txtTitle.setTextSize(setTextPixel(txtTitle, 25));
		}
		else
		{
			txtTitle.setTextSize(setTextPixel(txtTitle, 35));
		}
			
		txtTitle.setText(productTitle);
		txtTitle.setId(60);
		txtTitle.setTextColor(Color.BLACK);
		txtTitle.setMaxLines(3);
		txtTitle.setTypeface(tfOpensans);
		relativeLayout.addView(txtTitle);

		/**
		 *  RatingBar Layout
		 */
		LinearLayout relRateLayout = new LinearLayout(getApplicationContext());
		relRateLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		relRateLayout.setPadding(0, getDpValue(10), 0, 0);
	
		relRateLayout.setOrientation(LinearLayout.HORIZONTAL);
		relRateLayout.setId(118);
		relativeLayout.addView(relRateLayout);

		/**
		 *  RatingBar
		 */
		
	    ratingBar = new RatingBar(new ContextThemeWrapper(this, R.style.customRatingBar), null, 0);
		LinearLayout.LayoutParams ratingparams = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		ratingparams.leftMargin = 10;
		ratingBar.setLayoutParams(ratingparams);
		ratingBar.setClickable(false);
		ratingBar.setNumStars(5);
		ratingBar.setOnTouchListener(null);
		// A 0.1 step lets fractional ratings show as partly filled stars. Together with the
		// disabled state below, this makes the bar display-only.
		ratingBar.setStepSize((float) 0.1);
		ratingBar.setEnabled(false);
		relRateLayout.addView(ratingBar);


		LinearLayout.LayoutParams txtEuroLayoutParams1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		txtEuroLayoutParams1.setMargins(10, 0, 0, 0);
		
		txtRating = new TextView(getApplicationContext());

		txtRating.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));

		txtRating.setTypeface(
				tfOpensans);
		txtRating.setTextColor(Color.BLACK);
		if (diagonalInches>8 && diagonalInches <9)
		{
			txtRating.setTextSize(setTextPixel(txtRating, 14));
		}
		else
		{
			txtRating.setTextSize(16);
		}
		
		txtRating.setGravity(Gravity.CENTER_VERTICAL);

		relRateLayout.addView(txtRating);
		/**
		 *  Buy now button
		 */
		LinearLayout relBuyButtonLayout = new LinearLayout(
				getApplicationContext());
	
		LinearLayout.LayoutParams buyButtonParams =  new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
				buyButtonParams.setMargins(10, 10, 0, 0);
				relBuyButtonLayout.setLayoutParams(buyButtonParams);
		
		LayoutInflater layoutInflater = getLayoutInflater();
        // Passing the parent without attaching lets the inflated root get matching layout params.
        // It is then attached to relBuyButtonLayout instead.
        View v = layoutInflater.inflate(R.layout.layout_buy_button_single_product, relativeLayout, false);
        relBuyButtonLayout.addView(v);
       
		 aBuyAsingleProductBTN= (ImageView)v.findViewById(R.id.BTN_Buy_single_product);
		 // Buy now starts grey and disabled. Only the in-stock branch further down turns it green
		 // and enables it.
		 aBuyAsingleProductBTN.setImageResource(R.drawable.buy_now_grey);
		  aBuyAsingleProductBTN.setEnabled(false);

		if (isShowPrice) 
		{			
			String[] splitVal;
			boolean isFractionExistNow = false;
			// Country code 1 selects the euro fields. Any other value, including the default 2
			// when the key is absent, selects sterling.
			if (prefs.getInt("country_code", 2) == 1) 
			{
				productPrice = hmDetail.get("price_euro");
				isFractionExistNow = productPrice.contains(".");
				// split takes a regex, so the dot must be escaped; an unescaped "." would match
				// every character. For example, "19.99" gives ["19", "99"], and "20" gives ["20"]
				// with isFractionExistNow false.
				splitVal = productPrice.split("\\.");
			} 
			else 
			{ 
				productPriceSterling = hmDetail.get("price_sterling");
				isFractionExistNow = productPriceSterling.contains(".");
				splitVal = productPriceSterling.split("\\.");
			}
			
			String[] splitValWas;
			boolean isFractionExistWas = false;		
			if (prefs.getInt("country_code", 2) == 1) 
			{
				productPriceWas = hmDetail.get("was_price_euro");
				isFractionExistWas = productPriceWas.contains(".");
				splitValWas = productPriceWas.split("\\.");
			} 
			else 
			{
				productPriceSterlingWas = hmDetail.get("was_price_sterling");
				isFractionExistWas = productPriceSterlingWas.contains(".");
				splitValWas = productPriceSterlingWas.split("\\.");
			}
			
			 priceSplitDetailLayout = new LinearLayout(getApplicationContext());
				priceSplitDetailLayout.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams priceRelLayout =   new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				priceRelLayout.setMargins(10, getDpValue(10), 0, 0);
				priceSplitDetailLayout.setLayoutParams(priceRelLayout);
				priceSplitDetailLayout.setId(250);
			    relativeLayout.addView(priceSplitDetailLayout);
			    // The single-price row starts hidden and is shown only when there is no distinct
			    // was price. The now/was row stays visible otherwise.
			    priceSplitDetailLayout.setVisibility(View.GONE);
			    
			    
			     priceSplitDetailLayout1 = new LinearLayout(getApplicationContext());
				priceSplitDetailLayout1.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams priceRelLayoutWas =   new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				priceRelLayoutWas.setMargins(10, getDpValue(10), 0, 0);
				priceSplitDetailLayout1.setLayoutParams(priceRelLayoutWas);
				priceSplitDetailLayout1.setId(250);
			    relativeLayout.addView(priceSplitDetailLayout1);
			    
			    // Price rows are filled only when productPriceWas is non-null. Otherwise both
			    // price containers stay empty.
			    if(productPriceWas != null)
			    {
			    	// One plain price is shown when the now and was prices split into identical
			    	// parts, or when the was price is "0.00". Any other pair shows the red now
			    	// price next to a gray "(was: ...)" price. For example, now "12.99" and was
			    	// "15.99" take the second branch.
			    	if((Arrays.equals(splitVal,splitValWas)) || (prefs.getInt("country_code", 2)==1 ? productPriceWas.equals("0.00"):productPriceSterlingWas.equals("0.00")))
			    	{
			    		priceSplitDetailLayout.setVisibility(View.VISIBLE);
			    		priceSplitDetailLayout1.setVisibility(View.GONE);
			    		
			    		TextView txtProductPrice = new TextView(getApplicationContext());
			    		txtProductPrice.setGravity(Gravity.CENTER);

						txtProductPrice.setLayoutParams(new ViewGroup.LayoutParams(
								android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
								android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

						// Html.fromHtml turns the entity name into the currency sign. The whole
						// number part follows, or the full price string when it has no dot.
						txtProductPrice.setText((Html.fromHtml(prefs
								.getInt("country_code", 2) == 1 ? "&euro"
												: "&pound")).toString()
										+ (isFractionExistNow ? splitVal[0]
												: productPrice));
						txtProductPrice.setTextSize(setTextPixel(txtProductPrice, 22));
						txtProductPrice.setTextColor(Color.BLACK);
						txtProductPrice.setTypeface(tfOpensansSemiBold);
						priceSplitDetailLayout.addView(txtProductPrice);

						TextView txtPriceFractional = new TextView(getApplicationContext());
						txtPriceFractional.setTypeface(tfOpensans);
						txtPriceFractional.setTextColor(Color.BLACK);
						txtPriceFractional.setTextSize(setTextPixel(txtPriceFractional, 14));
						// The fraction goes in its own smaller TextView, so "19.99" renders as
						// "£19" at size 22 followed by ".99" at size 14. A price without a dot
						// shows a lone ".".
						txtPriceFractional
						.setText("."
								+ (isFractionExistNow ? splitVal[1]
										: ""));
						priceSplitDetailLayout.addView(txtPriceFractional);
					
			    	}
			    	else
			    	{
			    		TextView txtNow = new TextView(getApplicationContext());
			    		LinearLayout.LayoutParams txtNowLayoutParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
			    		txtNow.setLayoutParams(txtNowLayoutParams);
						// Holds an empty red slot ahead of the now price.
						txtNow.setText("");
						txtNow.setTextColor(Color.RED);
						txtNow.setTypeface(tfOpensans);
						if (diagonalInches>7 && diagonalInches <9)
						{
							txtNow.setTextSize(setTextPixel(txtNow, 18));
						}
						else
						{
							txtNow.setTextSize(setTextPixel(txtNow, 22));
						}
						priceSplitDetailLayout1.addView(txtNow);
						
						TextView txtProductPriceNow = new TextView(getApplicationContext());
						txtProductPriceNow.setGravity(Gravity.CENTER);
						txtProductPriceNow.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
					
							txtProductPriceNow.setTextColor(Color.RED);
							txtProductPriceNow.setTextSize(setTextPixel(txtProductPriceNow, 22));
							if (diagonalInches>7 && diagonalInches <9)
							{
								txtProductPriceNow.setTextSize(setTextPixel(txtProductPriceNow, 18));
							}
							else
							{
						txtProductPriceNow.setTextSize(setTextPixel(txtProductPriceNow, 22));
							}
						txtProductPriceNow.setTypeface(tfOpensansSemiBold);
						priceSplitDetailLayout1.addView(txtProductPriceNow);
						
						TextView txtPriceFractionalNow = new TextView(getApplicationContext());
						txtPriceFractionalNow.setTypeface(tfOpensans);
						txtPriceFractionalNow.setTextColor(Color.RED);
						txtPriceFractionalNow.setTextSize(setTextPixel(txtPriceFractionalNow, 14));
						if (diagonalInches>7 && diagonalInches <9)
						{
							txtPriceFractionalNow.setTextSize(setTextPixel(txtPriceFractionalNow, 12));
						}
						else
						{
							txtPriceFractionalNow.setTextSize(setTextPixel(txtPriceFractionalNow, 14));
						}
						
						priceSplitDetailLayout1.addView(txtPriceFractionalNow);
						
					
						TextView txtWas = new TextView(getApplicationContext());
						LinearLayout.LayoutParams txtWasLayoutParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						txtWasLayoutParams.leftMargin = 10;
						txtWas.setLayoutParams(txtWasLayoutParams);
						// This label and the ")" view further down wrap the was price as "(was:
						// €15.99)".
						txtWas.setText("(was:");
						txtWas.setTextColor(Color.GRAY);
						txtWas.setTypeface(tfOpensans);
						if (diagonalInches>7 && diagonalInches <9)
						{
							txtWas.setTextSize(setTextPixel(txtWas, 18));
						}	
						else
						{
							txtWas.setTextSize(setTextPixel(txtWas, 22));
						}
						priceSplitDetailLayout1.addView(txtWas);
					
						TextView txtProductPriceWas = new TextView(getApplicationContext());
						
						txtProductPriceWas.setGravity(Gravity.CENTER);
						txtProductPriceWas.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
						txtProductPriceWas.setTextColor(Color.GRAY);
						if (diagonalInches>7 && diagonalInches <9)
						{
							txtProductPriceWas.setTextSize(setTextPixel(txtWas, 18));
						}
						else
						{
							txtProductPriceWas.setTextSize(setTextPixel(txtWas, 22));
						}
						txtProductPriceWas.setPadding(5, 0, 0, 0);
						txtProductPriceWas.setTypeface(tfOpensansSemiBold);
						priceSplitDetailLayout1.addView(txtProductPriceWas);
						
						
					
						TextView txtPriceFractionalWas = new TextView(getApplicationContext());
						txtPriceFractionalWas.setTypeface(tfOpensans);
						txtPriceFractionalWas.setTextColor(Color.GRAY);
						if (diagonalInches>7 && diagonalInches <9)
						{
							txtPriceFractionalWas.setTextSize(setTextPixel(txtWas, 12));
						}
						else
						{
							txtPriceFractionalWas.setTextSize(setTextPixel(txtWas, 14));
						}
						
						priceSplitDetailLayout1.addView(txtPriceFractionalWas);
						
						
						TextView txtWasBracket = new TextView(getApplicationContext());
						
						txtWasBracket.setGravity(Gravity.CENTER);
						txtWasBracket.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
						txtWasBracket.setTextColor(Color.GRAY);
						if (diagonalInches>7 && diagonalInches <9)
						{
							txtWasBracket.setTextSize(setTextPixel(txtWas, 18));
						}
						else
						{
							txtWasBracket.setTextSize(setTextPixel(txtWas, 22));
						}
						txtWasBracket.setText(")");
						txtWasBracket.setTypeface(tfOpensansSemiBold);
						priceSplitDetailLayout1.addView(txtWasBracket);
						
						

						// The texts are set only after all views of the row are added. The order
						// of the addView calls above decides the left-to-right layout.
						txtProductPriceWas
								.setText((prefs
										.getInt("country_code", 2) == 1 ? (Html
														.fromHtml("&euro")).toString()
														: (Html.fromHtml("&pound")).toString())
														+ (isFractionExistWas ? splitValWas[0]
																: productPriceWas));
						txtPriceFractionalWas
						.setText("."
								+ (isFractionExistWas ? splitValWas[1] : ""));
						txtProductPriceNow
						.setText((prefs
								.getInt("country_code", 2) == 1 ? (Html
												.fromHtml("&euro")).toString()
												: (Html.fromHtml("&pound")).toString())
												+ (isFractionExistNow ? splitVal[0]
														: productPrice));
						txtPriceFractionalNow
						.setText("."
								+ (isFractionExistNow ? splitVal[1] : ""));
			    	}
			    }
		}
		// On phone builds the buy button sits beside the rating. Otherwise it gets its own line in
		// the text column.
		if (isPhoneBuild) 
		{
			relRateLayout.addView(relBuyButtonLayout);
			
		} else 
		{
			relativeLayout.addView(relBuyButtonLayout);
		}

		/**
		 *  Available Date
		 */
		LinearLayout relAddEmailBasketLayout = new LinearLayout(
				getApplicationContext());
		v = layoutInflater.inflate(R.layout.layout_add_basket_email_product,relativeLayout,false);
		
		// This reuses buyButtonParams, so both rows share one params object and a margin change
		// applies to both.
		relAddEmailBasketLayout.setLayoutParams(buyButtonParams);
		relAddEmailBasketLayout.addView(v);
		relativeLayout.addView(relAddEmailBasketLayout);
			 TextView aTextAvailableLabelTXT= (TextView)v.findViewById(R.id.TXT_AVAIL_DATE_label);
			 TextView aTextAvailableDateLabelTXT= (TextView)v.findViewById(R.id.TXT_AVAIL_DATE);
			 LinearLayout aAvailableDateLin= (LinearLayout)v.findViewById(R.id.LIN_Available_date);
		aTextAvailableLabelTXT.setTypeface(
				tfOpensansSemiBold);
		aTextAvailableDateLabelTXT.setTypeface(tfOpensans);
		aTextAvailableLabelTXT.setTextColor(Color.BLACK);
		aTextAvailableDateLabelTXT.setTextColor(Color.BLACK);

		 myAddToBasket = (ImageView)v.findViewById(R.id.IMG_ADD_TO_BASKET);
		 myEmailaProduct = (ImageView)v.findViewById(R.id.IMG_EMAIL_A_SINGLE_PRODUCT);
		 aAddtoBasketTXT = (TextView)v.findViewById(R.id.TXT_ADD_TO_BASKET);
		 aEmailaProductTXT = (TextView)v.findViewById(R.id.TXT_EMAIL_A_SINGLE_PRODUCT);
		 aAddtoBasketTXT.setTypeface(tfOpensans);
		 aAddtoBasketTXT.setTextColor(Color.BLACK);
		if (diagonalInches>8 && diagonalInches <9)
		{
			aAddtoBasketTXT.setTextSize(setTextPixel(aAddtoBasketTXT, 14));
		}
		else
		{
			aAddtoBasketTXT.setTextSize(setTextPixel(aAddtoBasketTXT, 14));
		}
		 aEmailaProductTXT.setTypeface(tfOpensans);
		 aEmailaProductTXT.setTextColor(Color.BLACK);
		if (diagonalInches>8 && diagonalInches <9)
		{
			aEmailaProductTXT.setTextSize(setTextPixel(aEmailaProductTXT, 14));
		}
		else
		{
			aEmailaProductTXT.setTextSize(setTextPixel(aEmailaProductTXT, 14));
		}	
		
		// An empty URL is passed when the icon preference is missing.
		universalImageLoader.displayImage(prefs
				.getString("email_product_icon",
						""), myEmailaProduct);
		universalImageLoader.displayImage(prefs.getString(
				"basket_icon_details_off", ""), myAddToBasket);
		// Add to basket starts disabled. Only a preorder or a positive quantity enables it below.
		myAddToBasket.setEnabled(false);
		aAddtoBasketTXT.setEnabled(false);
		// Preorder is checked first. When is_preorder is the string "true", the stock quantity is
		// not consulted and buy now stays grey and disabled.
		if (hmDetail.get("is_preorder").equals("true")){
			universalImageLoader.displayImage(
					prefs.getString(prefs.getInt("country_code", 2) == 1 ? "buy_now_euro"
									: "buy_now_sterling",""), myAddToBasket);
			aTextAvailableLabelTXT.setText(hmDetail.get("preorder_label"));
			aTextAvailableDateLabelTXT.setText((hmDetail.get("expected_date")));
			aAddtoBasketTXT.setText(hmDetail.get("preorder_text"));
			myAddToBasket.setEnabled(true);
			aAddtoBasketTXT.setEnabled(true);
			aAvailableDateLin.setVisibility(View.VISIBLE);
		} else {
			aAvailableDateLin.setVisibility(View.GONE);
			// quantity must be an integer string. A non-numeric value makes parseInt throw
			// NumberFormatException, and zero or negative values keep the buttons disabled.
			if (Integer.valueOf(Integer.parseInt(hmDetail.get("quantity"))) > 0 ) {
				aBuyAsingleProductBTN.setImageResource(R.drawable.buy_now_green);
				aBuyAsingleProductBTN.setEnabled(true);
				universalImageLoader.displayImage(prefs.getString(
						"basket_icon_details_on", ""), myAddToBasket);
				myAddToBasket.setEnabled(true);
				aAddtoBasketTXT.setEnabled(true);
				
			}else {
				aBuyAsingleProductBTN.setImageResource(R.drawable.buy_now_grey);
				aBuyAsingleProductBTN.setEnabled(false);
				universalImageLoader.displayImage(prefs.getString(
						"basket_icon_details_off", ""), myAddToBasket);
				myAddToBasket.setEnabled(false);
				aAddtoBasketTXT.setEnabled(false);
			}
		}

		// The icon and its label trigger the same analytics event and basket call.
		myAddToBasket.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addEventView(WishList.this,"Product Detail","Add to Basket Selected","Id="+hmDetail.get("article_id")+" and Title="+hmDetail.get("title"),null);
				addToBasket();
			}
		});
		
		aAddtoBasketTXT.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addEventView(WishList.this,"Product Detail","Add to Basket Selected","Id="+hmDetail.get("article_id")+" and Title="+hmDetail.get("title"),null);
				addToBasket();
			}
		});

		aEmailaProductTXT.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				dialogEmailAProduct();
			}
		});
		
		myEmailaProduct.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				dialogEmailAProduct();
			}
		});
		
		aBuyAsingleProductBTN.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The flag is set before the request goes out, so the single-item purchase can be
				// told apart. Nothing here sets it back to false.
				isBuyASingleItem = true;
				addEventView(WishList.this,"Product Detail","Buy Now Selected","Id="+hmDetail.get("article_id")+" and Title="+hmDetail.get("title"),null);
				executeService(Constants.RequestCode.BUY_FOR_NOW_SINGLE,
						getInputForBuyForSingleProduct());
			}
		});
		
		videoViewLayout = new RelativeLayout(getApplicationContext());

		LinearLayout.LayoutParams videoViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, isPortrait ? 
				grayLayout.getLayoutParams().width - getWidthByPercentage(12) :
					(grayLayout.getLayoutParams().width - getWidthByPercentage(20)));
		videoViewLayoutParams.topMargin = getHeightByPercentage(1);
		videoViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		videoViewLayout.setId(84);
		videoViewLayoutParams.topMargin = getDpValue(10);
		videoViewLayoutParams.leftMargin = getWidthByPercentage(2);
		videoViewLayoutParams.rightMargin = getWidthByPercentage(2);
		videoViewLayout.setBackgroundResource(R.drawable.video_bg);
		videoViewLayout.setLayoutParams(videoViewLayoutParams);
		videoViewLayout.setVisibility(View.GONE);
		
		relativeLayout.addView(videoViewLayout);
	
		productVideo = hmDetail.get("video");
		
		// The string "empty" marks a product with no video. Only then does the placeholder stay
		// hidden.
		if(!productVideo.equals("empty"))
		{
		videoViewLayout.setVisibility(View.VISIBLE);
		final ImageView videoView = new ImageView(getApplicationContext());
	
		RelativeLayout.LayoutParams videoViewParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, !isPortrait ? getHeightByPercentage(50) : getWidthByPercentage(50));
			videoView.setLayoutParams(videoViewParams);
			// The thumbnail is the first entry of the static proDetailImages list, which must hold
			// at least one item with a "url" here.
			detailImgLoader.DisplayImage(proDetailImages.get(0).get("url"),videoView,2,2);
		videoViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		videoViewLayout.addView(videoView);
		
		final ImageView videoImage = new ImageView(this);
		
		RelativeLayout.LayoutParams videoImageParams = new RelativeLayout.LayoutParams(
				isPortrait ? getHeightByPercentage(5): getWidthByPercentage(5), isPortrait ? getHeightByPercentage(5): getWidthByPercentage(5));
		videoImage.setLayoutParams(videoImageParams);
		videoImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	
		int bitMapImage = (R.drawable.youtube);
		videoImage.setImageResource(bitMapImage);
		// The play icon is not clickable and the listener returns false, so after ACTION_DOWN no
		// further events of that touch reach it. playVideo therefore runs once per touch.
		videoImage.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				playVideo();
				return false;
			}
		});

		videoViewLayout.addView(videoImage);
		
		}

		descriptionLayout = new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams relDescriptionLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		relDescriptionLayoutParams.addRule(RelativeLayout.BELOW, 84);
		descriptionLayout.setLayoutParams(relDescriptionLayoutParams);
		descriptionLayout.setId(86);
		descriptionLayout.setPadding(!isPortrait ? getHeightByPercentage(2): getWidthByPercentage(2), getDpValue(20), getWidthByPercentage(1), 0);
		relativeLayout.addView(descriptionLayout);

		descriptionTitle = new TextView(getApplicationContext());

		expandLayoutParams = new RelativeLayout.LayoutParams(grayLayout.getLayoutParams().width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
	
		descriptionTitle.setLayoutParams(expandLayoutParams);
		descriptionTitle
		.setTypeface(
				tfOpensans);
		descriptionTitle.setTextColor(Color.BLACK);
		// On the first build the description is limited to three lines and watched for layout.
		// When the full text was requested before, it is shown expanded straight away.
		if (!isShownMoreDesc) {
			if (hmDetail != null) {
				descriptionTitle.setText(Html.fromHtml(productDesc));
			} else {
				descriptionTitle.setText(productDesc);
			}
			ViewTreeObserver vto = descriptionTitle.getViewTreeObserver();
			showMore = null;
			// once laid out, switch to the expandable description when it is long or has a web feature
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				public void onGlobalLayout() {

					// Switches to the expandable description when the laid-out text has more than
					// five lines (line count minus 2 above 3; for example, 6 lines gives 4 > 3) or
					// when a web feature exists. Layout can be null before the first pass.
					// showMore being null is the only guard against repeat calls, since the
					// listener stays registered.
					if (showMore == null && descriptionTitle.getLayout() != null&&(descriptionTitle.getLayout().getLineCount() - 2 > 3 ||!webFeature.equalsIgnoreCase("empty"))) {
						if (showMore == null) {
							setArticleDescriptions();
						}
					}
				}
			});
			descriptionTitle.setMaxLines(3);
		}
		else
		{
			showMoreTextDescriptions();
		}

		descriptionTitle.setId(1);
		if (CompatibilityUtil.isPhone(getApplicationContext()))
		{
			descriptionTitle.setTextSize(setTextPixel(descriptionTitle, 14));
		}
		else
		{
			descriptionTitle.setTextSize(setTextPixel(descriptionTitle, 14));
		}
		descriptionLayout.addView(descriptionTitle);

		commentLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams relCommentLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		commentLayout.setLayoutParams(relCommentLayoutParams);
		relCommentLayoutParams.setMargins(isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(2), 
				getDpValue(10), 0, 0);
		commentLayout.setOrientation(LinearLayout.VERTICAL);
		commentLayout.setId(87);
		// Invisible rather than gone, so it still reserves its space in the column.
		commentLayout.setVisibility(View.INVISIBLE);
		commentLayout.setGravity(Gravity.CENTER_VERTICAL);
		relativeLayout.addView(commentLayout);
		LinearLayout commentsLayout = new LinearLayout(
				getApplicationContext());
		LinearLayout.LayoutParams commentsParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		commentsParams.setMargins(isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(2), getDpValue(10), 0, 0);
		commentsLayout.setLayoutParams(commentsParams);
		commentsLayout.setOrientation(LinearLayout.HORIZONTAL);
		commentsLayout.setId(88);
		commentsLayout.setGravity(Gravity.CENTER_VERTICAL);
		relativeLayout.addView(commentsLayout);
		ImageView seeComments = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams seeCommetsParams = new LinearLayout.LayoutParams(
				getDpValue(25),getDpValue(25));			
		seeComments.setLayoutParams(seeCommetsParams);
		detailImgLoader.DisplayImage(prefs.getString(
				"view_review_icon", ""), seeComments,0,0);
		
		
		seeComments.setId(52);
		// The icon and the text share id 52 and this activity's listener, so tapping either one
		// reaches onClick with the same id.
		seeComments.setOnClickListener(this);
		commentsLayout.addView(seeComments);
		seeCommentsTitle = new TextView(getApplicationContext());
		seeCommentsTitle.setTypeface(tfOpensans);
		seeCommentsTitle.setId(52);
		seeCommentsTitle.setOnClickListener(this);
		seeCommentsTitle.setTextColor(Color.BLACK);
		// This default text stays until review data replaces it.
		seeCommentsTitle.setText("No Reviews yet");
		seeCommentsTitle.setPadding(10, 0, 0, 0);
		seeCommentsTitle.setTextSize(setTextPixel(seeCommentsTitle, 14));
		seeCommentsTitle.setGravity(Gravity.CENTER);
		commentsLayout.addView(seeCommentsTitle);

		/**
		 *  Product code and product info
		 */
		LinearLayout brandLayout1 = new LinearLayout(
				getApplicationContext());
		LinearLayout.LayoutParams brandLayoutParams1 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		brandLayoutParams1.setMargins(
				getWidthByPercentage(1),
				getDpValue(5), 0, 0);
		brandLayout1.setLayoutParams(brandLayoutParams1);
		brandLayout1.setOrientation(LinearLayout.HORIZONTAL);
		brandLayout1.setId(93);
		relativeLayout.addView(brandLayout1);

		RelativeLayout.LayoutParams productLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		productLayoutParams.addRule(RelativeLayout.BELOW,
				brandLayout1.getId());
		LinearLayout layoutInfo = new LinearLayout(
				getApplicationContext());
		layoutInfo.setLayoutParams(productLayoutParams);
		layoutInfo.setOrientation(LinearLayout.VERTICAL);
		layoutInfo
				.setPadding(
						getWidthByPercentage(2),
						0,
						0,
						0);
		relativeLayout.addView(layoutInfo);
		
		LinearLayout layoutInfo1 = new LinearLayout(
				getApplicationContext());
		layoutInfo1.setOrientation(LinearLayout.HORIZONTAL);
		layoutInfo.addView(layoutInfo1);
		
		TextView productId = new TextView(getApplicationContext());


		productId.setTypeface(tfOpensansSemiBold);
		
		productId.setTextColor(Color.BLACK);

		productId.setText("Product Code: ");
				
		if (diagonalInches>8 && diagonalInches <9)
		{
			productId.setTextSize(setTextPixel(productId, 12));
		}
		else
		{
			productId.setTextSize(setTextPixel(productId, 14));
		}	
		layoutInfo1.addView(productId);

		productInfoString = hmDetail.get("product_info");
		productArticleId = (hmDetail.get("article_id"));
		
		TextView productId1 = new TextView(getApplicationContext());


		productId1.setTypeface(tfOpensans);
		
		productId1.setTextColor(Color.parseColor("#3C4754"));

		productId1.setText(productArticleId);
				
		if (diagonalInches>8 && diagonalInches <9)
		{
			productId1.setTextSize(setTextPixel(productId1, 12));
		}
		else
		{
			productId1.setTextSize(setTextPixel(productId1, 14));
		}	
		layoutInfo1.addView(productId1);
		myEmailProductID=productArticleId;
		
		// Each name/value entry from product_info becomes one row under the product code. A null
		// or empty string adds no rows.
		if(productInfoString!=null && productInfoString.length()>0)
		{
			for (int i = 0; i < getProductDetails(productInfoString).size(); i++) 
			{
				LinearLayout layoutBrand = new LinearLayout(
						getApplicationContext());
				LinearLayout.LayoutParams brandLayoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				
				layoutBrand.setLayoutParams(brandLayoutParams);
				layoutBrand.setOrientation(LinearLayout.HORIZONTAL);
				layoutInfo.addView(layoutBrand);

				TextView brandTitle = new TextView(getApplicationContext());
				brandTitle.setPadding(0, 0, getWidthByPercentage(2.5), 0);
				brandTitle.setTypeface(tfOpensansSemiBold);
				
				brandTitle.setTextColor(Color.BLACK);
				String firstWord = (getProductDetails(productInfoString).get(i).get("name") + ": ");
				String secondWord = getProductDetails(productInfoString).get(i).get("value");
				// Entries whose label contains "EU Warning" get a 25dp gap above them. All other
				// entries get 5dp.
				if(firstWord.contains("EU Warning"))
				{
					brandLayoutParams.setMargins(0,getDpValue(25), 0, 0);
				}
				else
				{
					brandLayoutParams.setMargins(0,getDpValue(5), 0, 0);
					}
				Spannable WordtoSpan = new SpannableString(firstWord+secondWord);  
				// The label including ": " is semibold and the value after it is regular. For
				// example, "Brand: " has length 7, so characters 0 to 7 are semibold and the value
				// starts at 7.
				WordtoSpan.setSpan(new CustomTypefaceSpan("", tfOpensansSemiBold), 0, firstWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				WordtoSpan.setSpan(new CustomTypefaceSpan("", tfOpensans), firstWord.length(), firstWord.length() + secondWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				brandTitle.setText(WordtoSpan);
						
				if (diagonalInches>8 && diagonalInches <9)
				{
					brandTitle.setTextSize(setTextPixel(brandTitle, 12));
				}
				else
				{
					brandTitle.setTextSize(setTextPixel(brandTitle, 14));
				}	
				layoutBrand.addView(brandTitle);
			}
		}
	}

	@SuppressWarnings("unused")
	private int getNewImageheight(int mOrgW, int mOrgH, int mWidth) {
		// Keeps the aspect ratio: a 400x200 original at width 300 gives rate 2.0 and height 150. A
		// zero mOrgH makes the rate infinite or NaN, so the result is 0.
		double mRate = (double) mOrgW / mOrgH;
		int mHeight = 0;
		mHeight = (int) (mWidth / mRate);
		return mHeight;
	}

	// Remove product from wishlist(Service)
	@SuppressWarnings("unused")
	private ServiceInput removeWishList() {
		ServiceInput remove_pro = new ServiceInput();
		remove_pro.setRequestType(Constants.RequestType.POST);
		remove_pro.setUrl(Constants.URLs.REMOVE_WISHLIST);
		List<NameValuePair> keyValuePair = new ArrayList<NameValuePair>();
		// A missing user id is sent as "0".
		keyValuePair.add(new BasicNameValuePair("user_id",
				user_id == null ? "0" : user_id));
		keyValuePair.add(new BasicNameValuePair("device_id", deviceId));
		// selectRemoveList must index an entry of getRemoveProList before this runs; at its
		// initial -1 the lookup throws.
		keyValuePair.add(new BasicNameValuePair("article_id",
				getRemoveProList.get(selectRemoveList).get("article_id")));
		// A row of the Default view carries the kid_id of its child; a child's own view uses the
		// selected child.
		String aRowKidId = getRemoveProList.get(selectRemoveList).get("kid_id");
		keyValuePair.add(new BasicNameValuePair("kid_id", aRowKidId != null ? aRowKidId : selectKid_id));

		remove_pro.setUrlParams(keyValuePair);

		// The removal event is logged when the request is built, before any server response.
		WishList.this.addEventView(
				WishList.this,
				"Removed Product",
				"Id="
						+ getRemoveProList.get(selectRemoveList).get(
								"article_id")
						+ " and Title="
						+ getRemoveProList.get(selectRemoveList).get("title"),
				null, null);
		return remove_pro;
	}

	// Edit Avatar Details(Service)
	private ServiceInput editAvatarDetails() {
		ServiceInput edit_Kid = new ServiceInput();
		edit_Kid.setRequestType(Constants.RequestType.POST);
		edit_Kid.setUrl(Constants.URLs.EDIT_AVATAR);
		List<NameValuePair> keyValuePair = new ArrayList<NameValuePair>();
		keyValuePair.add(new BasicNameValuePair("user_id",
				user_id == null ? "0" : user_id));
		keyValuePair.add(new BasicNameValuePair("device_id", deviceId));
		// selectEditDeleteBox must index an entry of filteredAvatars; at its initial -1 the lookup
		// throws.
		keyValuePair.add(new BasicNameValuePair("avatar_id",
				filteredAvatars.get(selectEditDeleteBox).get("avatar_id")));
		keyValuePair.add(new BasicNameValuePair("kid_id", filteredAvatars.get(selectEditDeleteBox).get("kid_id")));
		// Name and date of birth are sent trimmed of surrounding whitespace.
		keyValuePair.add(new BasicNameValuePair("name", myAvatarNameEDT
				.getText().toString().trim()));
		keyValuePair.add(new BasicNameValuePair("dob", myAvatarDOBEDT.getText()
				.toString().trim()));
		// Falls back to country code 2 when none is stored.
		keyValuePair.add(new BasicNameValuePair("country_id", ""+ prefs.getInt("country_code", 2)));
		keyValuePair.add(new BasicNameValuePair("sync_wishlist", "" + isSync));
		edit_Kid.setUrlParams(keyValuePair);
		return edit_Kid;
	}

	// Remove Avatar Details(Service)
	private ServiceInput deleteAvatarDetails() {
		ServiceInput delete_Avatar = new ServiceInput();
		delete_Avatar.setRequestType(Constants.RequestType.POST);
		delete_Avatar.setUrl(Constants.URLs.DELETE_AVATAR);
		List<NameValuePair> keyValuePair = new ArrayList<NameValuePair>();
		// Reads the user id from the "userid" preference rather than the user_id field, sending
		// "0" when it is absent.
		keyValuePair
				.add(new BasicNameValuePair("user_id",
						prefs.getString("userid", null) == null ? "0"
								: prefs.getString("userid", null)));
		keyValuePair.add(new BasicNameValuePair("device_id", deviceId));
		keyValuePair.add(new BasicNameValuePair("avatar_id", filteredAvatars
				.get(selectEditDeleteBox).get("avatar_id")));
		keyValuePair.add(new BasicNameValuePair("kid_id",
				filteredAvatars.get(selectEditDeleteBox).get("kid_id")));
		delete_Avatar.setUrlParams(keyValuePair);
		return delete_Avatar;
	}

	// Dispatches one server reply by request code. Branch order matters: the "error != null"
	// branch sits before the success branches for the wish-list, stock, buy-now and comment codes.
	// Those branches therefore only run when error is null. DETAILS and BUY_FOR_NOW with an error
	// are handled before it. fitOrientation runs after every reply, errors included.
	@Override
	public void processOnOutput(final String result,
			final RequestCode requestCode, String error) {

		super.processOnOutput(result, requestCode, error);
		System.out.println("REQUEST CODE--" + requestCode + "==" + result);

		// A buy-now error ends the session: the stored user id and session key are cleared before
		// the login screen opens.
		if (RequestCode.BUY_FOR_NOW.equals(requestCode) && error != null) {
			final SharedPreferences.Editor edit = prefs.edit();
			edit.putString("userid", null);
			edit.putString("SessionKey", "");
			edit.commit();
			openActivity(this, LoginActivity.class, null, null);

		} else if (RequestCode.BUY_FOR_NOW_HTML.equals(requestCode)
				&& result.contains("Your shopping bag is now empty")) {

			System.out.println("session is expired");
			final Bundle bundle = new Bundle();
			bundle.putString("htmlContent", result);
			bundle.putString("basketSessionKey", basketSessionKey);
			bundle.putString("basketUrl", basketURL);
			final Intent i = new Intent(this, BuyNowWeb.class);
			i.putExtras(bundle);
			startActivity(i);
		} else if (RequestCode.BUY_FOR_NOW_HTML.equals(requestCode)) {

			final Bundle bundle = new Bundle();
			bundle.putString("htmlContent", result);
			bundle.putString("basketSessionKey", basketSessionKey);
			bundle.putString("basketUrl", basketURL);
			final Intent i = new Intent(this, BuyNowWeb.class);
			i.putExtras(bundle);
			startActivity(i);
		} else if (RequestCode.BUY_FOR_NOW_SINGLE.equals(requestCode)) {
			if (result != null) {
				try {
					final JSONObject json = new JSONObject(result);
					// The status is compared ignoring case here; the DETAILS branch needs exactly
					// "EMSE00".
					if (json.getString("status")
							.equalsIgnoreCase("emse00")) {
						final JSONObject data = new JSONObject(
								json.getString("data"));
						basketURL = data.getString("basket_url");
						basketSessionKey = data
								.getString("SessionKey");
						// Marks this as a single-item purchase before the basket HTML request goes
						// out.
						isBuyASingleItem = true;
						executeService(RequestCode.BUY_FOR_NOW_HTML,
								getInputForHtmlBuyNow());
					} else {
						final SharedPreferences.Editor edit = prefs.edit();
						edit.putString("userid", null);
						edit.commit();
						navigateTo(WishList.this, LoginActivity.class);
						WishList.this.finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (RequestCode.PRODUCT_VIEW.equals(requestCode)) {
			setViewAndLikeCount(result);
			executeService(RequestCode.SEE_MORE_COMMENT,
					getInputForCommentList());
		} else if (RequestCode.DETAILS.equals(requestCode) && error == null) {

			try {
				JSONObject jsonObject = new JSONObject(result);
				final String status = jsonObject.getString("status");

				// Any missing key below throws, and the empty catch drops it. hmDetail is then
				// left partly filled, while getDetailImages still runs.
				if (status.equals("EMSE00")) {

					hmDetail = new HashMap<String, String>();
					JSONObject jsonObject2 = jsonObject.getJSONObject("data");
					final String article_id = jsonObject2
							.getString("article_id");
					final String id = jsonObject2.getString("id");
					final String title = jsonObject2.getString("title");
					final String price_sterling = jsonObject2
							.getString("price_sterling");
					final String price_euro = jsonObject2
							.getString("price_euro");
					final String was_price_sterling = jsonObject2
							.getString("was_price_sterling");
					final String was_price_euro = jsonObject2
							.getString("was_price_euro");
					final String description = jsonObject2
							.getString("description");
					final String exclusive = jsonObject2
							.getString("exclusive");
					final String starbuy = jsonObject2.getString("starbuy");
					final String liked = jsonObject2.getString("liked");
					final String web_feature = jsonObject2
							.getString("web_feature");
					final String barcode = jsonObject2.getString("barcode");
					final String product_info = jsonObject2
							.getString("product_info");
					final String is_promotion = jsonObject2
							.getString("is_promotion");
					final String images = jsonObject2.getString("images");

					final String is_video = jsonObject2.getString("is_video");
					final String video = jsonObject2.getString("video");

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
					hmDetail.put("product_info", product_info);
					hmDetail.put("is_promotion", is_promotion);
					hmDetail.put("images", images);
					hmDetail.put("is_preorder",
							jsonObject2.getString("is_preorder"));

					if (is_video.equals("true")) {
						hmDetail.put("is_video", is_video);
						hmDetail.put("video", video);
					} else {
						hmDetail.put("is_video", is_video);
						hmDetail.put("video", "empty");
					}

					// Preorder items store the expected date and preorder texts, and other items
					// store the trimmed stock quantity. hmDetail therefore never holds both.
					if (jsonObject2.getBoolean("is_preorder")) {
						hmDetail.put("expected_date",
								jsonObject2.getString("expected_date"));
						hmDetail.put("preorder_text",
								jsonObject2.getString("preorder_text"));
						hmDetail.put("preorder_label",
								jsonObject2.getString("preorder_label"));
					} else {
						hmDetail.put("quantity", jsonObject2
								.getString("Quantity").trim()
								.toString());
					}
				}
			} catch (Exception e) {
			}
			getDetailImages();

			System.out.println("DETAIL LIST--" + getRemoveProList.size());
			// Drops the first currentListIndex entries so the list shown next to the detail starts
			// at the current product. For example, index 2 with 5 entries leaves 3.
			// currentListIndex must not exceed the list size, or remove(0) throws.
			if (proDetailImages.size() >= 1) {
				for (int i = 0; i < currentListIndex; i++) {
					getRemoveProList.remove(0);

				}
				System.out.println("DETAIL LIST After remove--"
						+ getRemoveProList + "--" + currentListIndex);
				mAdapter.notifyDataSetChanged();

				// && binds tighter than ||. The phone layout is used for any diagonal strictly
				// between 6.0 and 7.5 inches, or when the device is a phone and neither tablet
				// check matches.
				if((diagonalInches>6.0 && diagonalInches <7.5) || !CompatibilityUtil.isTablet(getApplicationContext())
						&& !CompatibilityUtil.isTabletLarge(getApplicationContext()) &&   CompatibilityUtil.isPhone(getApplicationContext())){

					addDetailLayoutPhone();
				}else{
					addDetailLayout();
				}
				}
		} else if (error != null) {
			if (RequestCode.GET_WISHANDPRODUCT.equals(requestCode)
					&& error.equals("no_records")) {

				// "no_records" means the wish list is empty. The count is stored as 0, and the
				// product list is replaced by an empty one before the content is redrawn.
				if (avatars.size() > 0) {
					avatars.clear();
				}

				final SharedPreferences.Editor edits = prefs.edit();
				edits.putInt("wishCount", 0);
				edits.commit();
				setWishCount();
				addAvatars();
				getRemoveProList = new ArrayList<HashMap<String, String>>();
				if(!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) &&  CompatibilityUtil.isPhone(getApplicationContext()))
					addMainContentPhone();
				else
					addMainContentTablet();
				buyNowToyName.setText("");
			} else if (RequestCode.GET_WISHANDPRODUCT_WISH_LOGIN_EMAIL_SINGLEPRODUCT
					.equals(requestCode) && error.equals("no_records")) {

				if (avatars.size() > 0) {
					avatars.clear();
				}

				final SharedPreferences.Editor edits = prefs.edit();
				edits.putInt("wishCount", 0);
				edits.commit();
				setWishCount();
				addAvatars();
				getRemoveProList = new ArrayList<HashMap<String, String>>();
				if(!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) &&  CompatibilityUtil.isPhone(getApplicationContext()))
					addMainContentPhone();
				else
					addMainContentTablet();
				buyNowToyName.setText("");
				
				// Cleared so the success path does not reopen the email dialogs for an empty list.
				isDialogVisible = false;
				isDialogVisiblePDF = false;
				
			}

			else if (RequestCode.SEE_MORE_COMMENT.equals(requestCode)) {

				System.out.println("REVIEWS =" + result);
				// A failed comment request is shown as having no reviews, with a zero rating.
				seeCommentsTitle.setText("No Reviews yet");
				txtRating.setText(" (0.0)");

			}
		} else if (RequestCode.STOCK_VERFIY.equals(requestCode)) {

			System.out.println("Stock verify" + result);
			try {

				JSONObject stockResults = new JSONObject(result);

				if (stockResults.getString("status").equalsIgnoreCase("EMSE00")) {

					stockQuantity = stockResults.getJSONObject("data").getInt(
							"Quantity");

					// Buttons are only enabled here, when stock is above zero; nothing in this
					// branch disables them.
					if (stockQuantity > 0) {

						aBuyAsingleProductBTN.setImageResource(R.drawable.buy_now_green);
						aBuyAsingleProductBTN.setEnabled(true);

						universalImageLoader.displayImage(prefs.getString("basket_icon_details_on" , ""), myAddToBasket);
							myAddToBasket.setEnabled(true);
							aAddtoBasketTXT.setEnabled(true);
						
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (RequestCode.BUY_FOR_NOW.equals(requestCode)) {
			System.out.println(result);
			if (result != null) {

				try {

					final JSONObject json = new JSONObject(result);
					if (json.getString("status").equalsIgnoreCase("emse00")) {

						final JSONObject data = new JSONObject(
								json.getString("data"));
						basketURL = data.getString("basket_url");
						basketSessionKey = data
								.getString("SessionKey");

						isBackBasket = true;
						System.out.println("url---->" + basketURL);
						System.out.println("sess--->" + basketSessionKey);

						executeService(RequestCode.BUY_FOR_NOW_HTML,
								getInputForHtmlBuyNow());

					} else {
						showMessage1("Server busy. Please try again",
								"Information",
								R.drawable.alert_server_issue, true, "OK");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (RequestCode.GET_WISHANDPRODUCT.equals(requestCode)) {
			// A refresh with isInitial and isDeleted both false keeps the avatar at zoomVal. The
			// else path selects the first avatar through getDefaultWishList.
			if (!isInitial && !isDeleted) {
				System.out.println("DEL 2");

				avatars = getwishList(result);
				articleArrayList = getArticlesWishList(result);
				articleResponse = result;
				responses.add(result);
				filteredAvatars = removeDuplicateKid_id(avatars);
				final SharedPreferences.Editor edits = prefs.edit();
				edits.putInt("wishCount", getWishListCount());
				edits.commit();
				setWishCount();
				if (removeListContainer == 1) {
					contentLayout.removeAllViews();
				}

				// With selectRemoveList set and no kid selected, only the avatar strip is redrawn
				// and the product list is left as it was.
				if (selectRemoveList != -1 && selectKid_id.equals("")) {
					addAvatars();
				} else {
					System.out.println("DEL 3");
					universalImageLoader.displayImage(filteredAvatars.get(zoomVal).get("theme_url"), mView,
							options1);
					selectKidName = filteredAvatars.get(zoomVal).get(
							"name");
					productId = new ArrayList<Integer>();

					selectKid_id = filteredAvatars.get(zoomVal).get(
							"kid_id");
					selectAvatar_id = filteredAvatars.get(zoomVal).get(
							"avatar_id");
					productId = getProductId(avatars, selectKid_id);

					// The LinkedHashSet drops repeated product ids and keeps first-seen order,
					// e.g. [5, 3, 5, 7] becomes [5, 3, 7].
					final LinkedHashSet<Integer> listToSet = new LinkedHashSet<Integer>(
							productId);

					productIdRemoveDup = new ArrayList<Integer>(listToSet);

					getRemoveProList = new ArrayList<HashMap<String, String>>();
					getRemoveProListTemp = new ArrayList<HashMap<String, String>>();

					getRemoveProList = getRemoveDupList(articleArrayList,
							productIdRemoveDup, selectKidName);
					// The temp list gets the same map references, so both lists share each product
					// entry.
					getRemoveProListTemp.addAll(getRemoveProList);
					// The Default avatar (0) has no child of its own: it lists every child's items.
					if (zoomVal == 0) getDefaultWishList();

					addAvatars();
					if(!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) &&  CompatibilityUtil.isPhone(getApplicationContext()))
					addMainContentPhone();
					else
						addMainContentTablet();

				}

				if (isShowPrice) {

					totalEuro = 0;
					for (int i = 0; i < getRemoveProList.size(); i++) {

						// country_code 1 sums euro prices; any other value, including the default
						// 2, sums sterling. A price that is null or not a number makes parseDouble
						// throw.
						totalEuro += Double
								.parseDouble((prefs.getInt("country_code", 2) == 1) ? getRemoveProList
										.get(i).get("price_euro")
										: getRemoveProList.get(i).get(
												"price_sterling"));

					}

					// The total is rounded to two decimals with Math.round. For example, 19.999
					// gives 1999.9, rounded to 2000, giving 20.0. String.valueOf prints no
					// trailing zero, so 20 shows as "20.0".
					final String tot = Html
							.fromHtml(
									(prefs.getInt("country_code", 2) == 1) ? "&euro;"
											: "&pound")
							+ String.valueOf(Math.round(totalEuro * 100.0) / 100.0);

					// The total label is hidden when the sum rounds to 0.0. This covers an empty
					// list and sums below 0.005.
					if (("" + String
							.valueOf(Math.round(totalEuro * 100.0) / 100.0))
							.trim().equals("0.0")) {
						System.out.println("DEL");
						buyNowToyName.setVisibility(View.GONE);
					}

					else {
						buyNowToyName.setText(tot);
						buyNowToyName.setVisibility(View.VISIBLE);
					}
				} else {
					buyNowToyName.setVisibility(View.GONE);
				}

			} else { // Initial call or after a delete
				isDeleted = false;
				isInitial = false;

				// Removes the edit/delete box left over from an avatar edit or delete before the
				// lists are rebuilt.
				if (avatarWithProlist != null) {
					avatarWithProlist.removeView(editDeleteBox);
				}

				articleArrayList = getArticlesWishList(result);
				avatars = getwishList(result);

				articleResponse = result;
				responses.add(result);

				filteredAvatars.clear();

				filteredAvatars = removeDuplicateKid_id(avatars);

				System.out.println("Avatara Filter Email="+filteredAvatars.size());
				if (removeListContainer == 1) {
					contentLayout.removeAllViews();
				}
				if (selectRemoveList != -1 && selectKid_id.equals("")) {

					System.out.println("DEL 12");
					addAvatars();

				} else {
					System.out.println("DEL 1");
					// The first avatar is used, so filteredAvatars must hold at least one entry
					// here; get(0) throws on an empty list.
					universalImageLoader.displayImage(filteredAvatars.get(0).get("theme_url"), mView,
							options1);
					getDefaultWishList();

					// The stored count here is the size of the list after getDefaultWishList. The
					// refresh path uses getWishListCount instead.
					final SharedPreferences.Editor edits = prefs.edit();
					edits.putInt("wishCount",
							getRemoveProList.size());
					edits.commit();
					setWishCount();

					addAvatars();
					System.out.println("getRemoveProList size before addmaincontent---"+getRemoveProList);
					if(!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) &&  CompatibilityUtil.isPhone(getApplicationContext()))
						addMainContentPhone();
					else
						addMainContentTablet();
					System.out.println("DEL 1");
				}

			}

		}
		else if (RequestCode.GET_WISHANDPRODUCT_WISH_LOGIN_EMAIL_SINGLEPRODUCT.equals(requestCode)) {
			if (!isInitial && !isDeleted) {

				avatars = getwishList(result);
				articleArrayList = getArticlesWishList(result);
				articleResponse = result;
				responses.add(result);
				filteredAvatars = removeDuplicateKid_id(avatars);
				final SharedPreferences.Editor edits = prefs.edit();
				edits.putInt("wishCount", getWishListCount());
				edits.commit();
				setWishCount();
				if (removeListContainer == 1) {
					contentLayout.removeAllViews();
				}

				if (selectRemoveList != -1 && selectKid_id.equals("")) {
					addAvatars();
				} else {
					universalImageLoader.displayImage(filteredAvatars.get(zoomVal).get("theme_url"), mView,
							options1);
					selectKidName = filteredAvatars.get(zoomVal).get(
							"name");
					productId = new ArrayList<Integer>();

					selectKid_id = filteredAvatars.get(zoomVal).get(
							"kid_id");
					selectAvatar_id = filteredAvatars.get(zoomVal).get(
							"avatar_id");
					productId = getProductId(avatars, selectKid_id);

					final LinkedHashSet<Integer> listToSet = new LinkedHashSet<Integer>(
							productId);

					productIdRemoveDup = new ArrayList<Integer>(listToSet);

					getRemoveProList = new ArrayList<HashMap<String, String>>();
					getRemoveProListTemp = new ArrayList<HashMap<String, String>>();

					getRemoveProList = getRemoveDupList(articleArrayList,
							productIdRemoveDup, selectKidName);
					getRemoveProListTemp.addAll(getRemoveProList);
					if (zoomVal == 0) getDefaultWishList();

					addAvatars();
					if(!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) &&  CompatibilityUtil.isPhone(getApplicationContext()))
					addMainContentPhone();
					else
						addMainContentTablet();

				}

				if (isShowPrice) {

					totalEuro = 0;
					for (int i = 0; i < getRemoveProList.size(); i++) {

						totalEuro += Double
								.parseDouble((prefs.getInt("country_code", 2) == 1) ? getRemoveProList
										.get(i).get("price_euro")
										: getRemoveProList.get(i).get(
												"price_sterling"));

					}

					final String tot = Html
							.fromHtml(
									(prefs.getInt("country_code", 2) == 1) ? "&euro;"
											: "&pound")
							+ String.valueOf(Math.round(totalEuro * 100.0) / 100.0);

					if (("" + String
							.valueOf(Math.round(totalEuro * 100.0) / 100.0))
							.trim().equals("0.0"))
					{
						buyNowToyName.setVisibility(View.GONE);
					}
					else {
						buyNowToyName.setText(tot);
						buyNowToyName.setVisibility(View.VISIBLE);	
					}
				} else {
					buyNowToyName.setVisibility(View.GONE);
				}

			} else {
				isDeleted = false;
				isInitial = false;

				if (avatarWithProlist != null) {
					avatarWithProlist.removeView(editDeleteBox);
				}

				articleArrayList = getArticlesWishList(result);

				// Empties the old avatar list before it is replaced by the newly parsed one.
				avatars.clear();
				avatars = getwishList(result);

				articleResponse = result;
				responses.add(result);

				filteredAvatars.clear();

				filteredAvatars = removeDuplicateKid_id(avatars);
				System.out.println("Av Filter Email=" + filteredAvatars);

				if (removeListContainer == 1) {
					contentLayout.removeAllViews();
				}
				if (selectRemoveList != -1 && selectKid_id.equals("")) {

					addAvatars();

				} else {
					universalImageLoader.displayImage(filteredAvatars.get(0).get("theme_url"), mView,
							options1);
					getDefaultWishList();

					final SharedPreferences.Editor edits = prefs.edit();
					edits.putInt("wishCount",
							getRemoveProList.size());
					edits.commit();
					setWishCount();

					addAvatars();
					System.out.println("getRemoveProList size before addmaincontent---"+getRemoveProList);
					if(!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) &&  CompatibilityUtil.isPhone(getApplicationContext()))
						addMainContentPhone();
					else
						addMainContentTablet();

				}

			}
			
			// Each flag is cleared before its dialog is reopened, so a dialog reopens once per
			// refresh.
			if(isDialogVisible)
			{
				isDialogVisible = false;
				addDialogEmailView();
			}
			
			if(isDialogVisiblePDF)
			{
				isDialogVisiblePDF = false;
				addDialogEmailViewPDF();
			}

		} else if (RequestCode.GET_WISHANDPRODUCT_SAVE.equals(requestCode)) {
			isDetailShow = false;
			
			// In this branch addAvatars runs before the selection check and again after the
			// selected avatar's products are rebuilt.
			if (!isInitial && !isDeleted) {

				avatars = getwishList(result);
				articleArrayList = getArticlesWishList(result);

				articleResponse = result;
				responses.add(result);
				filteredAvatars = removeDuplicateKid_id(avatars);

				final SharedPreferences.Editor edits = prefs.edit();
				edits.putInt("wishCount", getWishListCount());
				edits.commit();
				setWishCount();
				if (removeListContainer == 1) {
					contentLayout.removeAllViews();
				}

				addAvatars();

				// This is the negation of the condition used in the other refresh branches, so the
				// selected-kid path is taken here.
				if (selectRemoveList == -1 || !selectKid_id.equals("")) {

					universalImageLoader.displayImage(filteredAvatars.get(zoomVal)
							.get("theme_url"), mView, options1);
					selectKidName = filteredAvatars.get(zoomVal).get(
							"name");
					productId = new ArrayList<Integer>();

					selectKid_id = filteredAvatars.get(zoomVal).get(
							"kid_id");
					selectAvatar_id = filteredAvatars.get(zoomVal).get(
							"avatar_id");
					productId = getProductId(avatars, selectKid_id);

					final LinkedHashSet<Integer> listToSet = new LinkedHashSet<Integer>(
							productId);

					productIdRemoveDup = new ArrayList<Integer>(listToSet);

					getRemoveProList = new ArrayList<HashMap<String, String>>();
					getRemoveProListTemp = new ArrayList<HashMap<String, String>>();

					getRemoveProList = getRemoveDupList(articleArrayList,
							productIdRemoveDup, selectKidName);

					getRemoveProListTemp.addAll(getRemoveProList);

					addAvatars();
					if(!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) &&  CompatibilityUtil.isPhone(getApplicationContext()))
					addMainContentPhone();
					else
						addMainContentTablet();

				}

				if (isShowPrice) {

					totalEuro = 0;
					for (int i = 0; i < getRemoveProList.size(); i++) {

						totalEuro += Double
								.parseDouble((prefs.getInt("country_code", 2) == 1) ? getRemoveProList
										.get(i).get("price_euro")
										: getRemoveProList.get(i).get(
												"price_sterling"));

					}

					final String tot = Html
							.fromHtml(
									(prefs.getInt("country_code", 2) == 1) ? "&euro;"
											: "&pound")
							+ String.valueOf(Math.round(totalEuro * 100.0) / 100.0);

					if (("" + String
							.valueOf(Math.round(totalEuro * 100.0) / 100.0))
							.trim().equals("0.0"))
						buyNowToyName.setVisibility(View.GONE);
					else {
						buyNowToyName.setText(tot);
						buyNowToyName.setVisibility(View.VISIBLE);
					}
				} else {
					buyNowToyName.setVisibility(View.GONE);
				}

			} else {
				isDeleted = false;
				isInitial = false;

				if (avatarWithProlist != null) {
					avatarWithProlist.removeView(editDeleteBox);
				
				}
					
				articleArrayList = getArticlesWishList(result);

				avatars = getwishList(result);

				articleResponse = result;
				responses.add(result);

				filteredAvatars = removeDuplicateKid_id(avatars);

				if (removeListContainer == 1) {
					contentLayout.removeAllViews();
				}

				addAvatars();

				if (selectRemoveList == -1 || !selectKid_id.equals("")) {

					universalImageLoader.displayImage(filteredAvatars.get(0).get("theme_url"), mView,
							options1);
					getDefaultWishList();

					final SharedPreferences.Editor edits = prefs.edit();
					edits.putInt("wishCount",
							getRemoveProList.size());
					edits.commit();
					setWishCount();

					addAvatars();

					System.out.println("AVATAR pos" + myPosition);
					// Both layout paths reload the item at myPosition.
					if((diagonalInches>6.5 && diagonalInches <7.5) || !CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil.isTabletLarge(getApplicationContext()) &&  CompatibilityUtil.isPhone(getApplicationContext())){

						onSaveWebCall(myPosition);
						
					}else{
						onSaveWebCall(myPosition);
					}
				}

			}
			
			if(isDialogVisible)
			{
				isDialogVisible = false;
				addDialogEmailView();
			}
			
			if(isDialogVisiblePDF)
			{
				isDialogVisiblePDF = false;
				addDialogEmailViewPDF();
			}

		} else if (RequestCode.EDIT_AVATAR.equals(requestCode)) {
			if (result != null) {
				try {
					JSONObject resultArray = new JSONObject(result);

					editAvatarStatus = resultArray.getString("status");
					final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromInputMethod(null,
							InputMethodManager.HIDE_IMPLICIT_ONLY);

					showMessage1(
							myAvatarName + " Avatar modified Successfully",
							"Edit Avatar", R.drawable.alert_avatar_created,
							true, "OK");

					// isInitial is set to true so the GET_WISHANDPRODUCT_SAVE reply goes down the
					// path that starts again from the first avatar, with zoomVal reset to 0.
					isDeleted = false;

					if (editDeleteBox != null) {
						avatarWithProlist.removeView(editDeleteBox);
					}

					if (avatars.size() > 0) {
						avatars.clear();
					}
					zoomVal = 0;
					isInitial = true;
					contentLayout.removeAllViews();
					executeService(RequestCode.GET_WISHANDPRODUCT_SAVE,
							getWishList());
				} catch (Exception e) {
					e.printStackTrace();
				}

				isDetailShow = false;
				
			}
		} else if (RequestCode.DELETE_AVATAR.equals(requestCode)) {
			System.out.println("RESULT delete=" + result);

			// After a delete, the next GET_WISHANDPRODUCT reply is handled as an initial load:
			// zoomVal is 0, isInitial is true and the default selection is restored.
			isDeleted = false;

			isDetailShow = false;
			showMessage1(myAvatarName + " Avatar  Deleted ", "Delete Avatar",
					R.drawable.alert_avatar, true, "OK");

			if (editDeleteBox != null) {
				avatarWithProlist.removeView(editDeleteBox);
			}

			if (avatars.size() > 0) {
				avatars.clear();
			}
			zoomVal = 0;
			isInitial = true;
			isDefaultSelect = true;
			contentLayout.removeAllViews();
			executeService(RequestCode.GET_WISHANDPRODUCT, getWishList());

		} else if (RequestCode.REMOVE_WISHLIST.equals(requestCode)) {

			// With isInitial false, the GET_WISHANDPRODUCT reply keeps the current avatar unless
			// isDeleted is set.
			isInitial = false;

			mAdapter.notifyDataSetChanged();
			contentLayout.removeAllViews();
			executeService(RequestCode.GET_WISHANDPRODUCT, getWishList());

		} else if (RequestCode.PRODUCT_LIKE.equals(requestCode)) {
			setViewAndLikeCount(result);
		} else if (RequestCode.PRODUCT_VIEW.equals(requestCode)) {
			System.out.println("this like result---->" + result);
			setViewAndLikeCount(result);
			executeService(RequestCode.SEE_MORE_COMMENT,
					getInputForCommentList());
		} else if (RequestCode.SEE_MORE_COMMENT.equals(requestCode)) {
			System.out.println("REVIEWS =" + requestCode);
			seeCommentsTitle.setText("View Reviews");
			commentResponse = result;
			CommentOutput output = (CommentOutput) ModelUtil.deserialize(commentResponse,
					CommentOutput.class);
			averageOverallRating = output.getAverageOverallRating();
			comments = output.getData();
			averageOverallRating = output.getAverageOverallRating();
			// The rating bar gets the unrounded average; only the text is rounded.
			ratingBar.setRating(averageOverallRating);
		
			// One decimal for the label, e.g. 4.36 is formatted as "4.4" and parsed back to 4.4.
			NumberFormat nf = NumberFormat.getNumberInstance();
			nf.setMaximumFractionDigits(1);
			averageOverallRating = (float) Double.parseDouble(nf
					.format(averageOverallRating));
			txtRating.setText("  (" + averageOverallRating + ")");

		} else if (RequestCode.STORE_AVAILABILITY.equals(requestCode)) {

			try {
				final JSONObject results = new JSONObject(result);
				JSONArray data = results.getJSONArray("data");
				// Stores are appended; availableStores is not cleared in this method, so repeated
				// replies add to the earlier entries.
				for (int i = 0; i < data.length(); i++) {
					HashMap<String, String> store = new HashMap<String, String>();
					JSONObject object = (JSONObject) data.get(i);
					store.put("name", object.getString("name"));
					store.put("quantity", object.getString("quantity"));
					store.put("store_code", object.getString("store_code"));
					availableStores.add(store);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The availability panel only appears when at least one store was parsed.
			if (availableStores.size() > 0) {
				availabilityLayout.setVisibility(View.VISIBLE);
				lstAvailableList.setAdapter(new AvailableStores());
			}

		}

		fitOrientation();
	}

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
		input.setUrl(Constants.URLs.LIVE_BASKET);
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
		input.setUrl(Constants.URLs.LIVE_BASKET);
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
		input.setUrl(Constants.URLs.LIVE_STOCK);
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
		input.setUrl(Constants.URLs.ARTICLE_COMMENT_LIST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("article_id", productArticleId));
		input.setUrlParams(params);
		return input;
	}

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
					for (HashMap<String, String> aRow : tempList) {
						aRow.put("kid_id", selectKid_id);
					}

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

	private void addMainContentPhone() {
		if (contentLayout != null)
			contentLayout.removeAllViews();
		contentLayout = new LinearLayout(getApplicationContext());
		RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 
				!isPortrait ? getWidthByPercentage(90) : getHeightByPercentage(100));
		contentLayoutParams.setMargins(0, !isPortrait ? 
				getWidthByPercentage(.50) : getHeightByPercentage(.50), 0, 0);
		contentLayoutParams.addRule(RelativeLayout.BELOW, avatarScroll.getId());
		contentLayout.setLayoutParams(contentLayoutParams);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		avatarWithProlist.addView(contentLayout);
		
		View MergedView = getLayoutInflater().inflate(R.layout.activity_main, null);
		mGridView = (RecyclerView) MergedView.findViewById(R.id.recycler_view);
		
		 // Phone builds use wider item spacing than other builds.
		 if(isPhoneBuild){
	    	 mSpacing =10;
		 }else{
			 mSpacing =5;
		 }
	     SpacesItemDecoration decoration = new SpacesItemDecoration(mSpacing);
	     mGridView.addItemDecoration(decoration);
		 aHeaderFooter = new AddHeaderFooter();
	     setAdapter();
		contentLayout.addView(MergedView);
		

		setAdapter();
		
		if(isShowPrice==true){
			// Reset before summing so that rebuilding the content does not add to an earlier
			// total.
			totalEuro=0;
			for(int i=0; i<getRemoveProList.size();i++){			
				// Country code 1 sums price_euro and any other code sums price_sterling. A missing
				// or non-numeric price makes parseDouble throw.
				totalEuro= totalEuro +Double.parseDouble((prefs.getInt("country_code", 2)==1)?
						getRemoveProList.get(i).get("price_euro"):getRemoveProList.get(i).get("price_sterling"));			
			}	
			
			// Rounds the total to two decimals, e.g. 12.345 becomes 1234.5, rounds to 1235, giving
			// 12.35. Country code 1 gets the euro sign and any other value gets the pound sign.
			// The default is 2 when no code is stored.
			String tot =(prefs.getInt("country_code", 2)==1)?Html.fromHtml("&euro;")+""+String.valueOf(Math.round(totalEuro * 100.0) / 100.0)
					:Html.fromHtml("&pound")+""+String.valueOf(Math.round(totalEuro * 100.0) / 100.0);
			System.out.println("Avatara Filter Email=vaalll=="+String.valueOf(Math.round(totalEuro * 100.0) / 100.0));
			String strVal=""+String.valueOf(Math.round(totalEuro * 100.0) / 100.0).trim().toString();
			// String.valueOf of a zero double gives "0.0", so a total that rounds to zero hides
			// the price label instead of showing a zero amount.
			if((strVal).equals("0.0")){
				System.out.println("Avatara Filter Email=vaalll=if="+String.valueOf(Math.round(totalEuro * 100.0) / 100.0));
				buyNowToyName.setVisibility(LinearLayout.GONE);
			}else{
				System.out.println("Avatara Filter Email=vaalll=elsse="+String.valueOf(Math.round(totalEuro * 100.0) / 100.0));
				buyNowToyName.setText(tot); //get total price of all items in the wish list
				buyNowToyName.setVisibility(LinearLayout.VISIBLE);
			}
		}else{
			buyNowToyName.setVisibility(LinearLayout.GONE);
		}
		
		mAdapter.notifyDataSetChanged();
		getItemsForBuyCollect();
	}

	private void getItemsForBuyCollect() {
		// Rebuilt on every call, with one item per wish-list product at quantity 1. Each
		// article_id is appended to addedBuyNowID with a trailing comma, e.g. "A,B,".
		buyNowitems = new ArrayList<BuyNowItem>();

		for (int j = 0; j < getRemoveProList.size(); j++) {
			BuyNowItem item = new BuyNowItem();
			item.setProductId(getRemoveProList.get(j).get("article_id"));
			item.setQty(1);
			buyNowitems.add(item);
			addedBuyNowID = addedBuyNowID + getRemoveProList.get(j)
					.get("article_id") + ",";
		}
	}

	protected void addDetailLayoutPhone() {
		isDetailShow = true;
		if (wishDetail != null)
			wishDetail.removeAllViews();
		// Expects wishDetail to come from getHeaderView. The zero-sized header is widened to full
		// width with wrapped height, and requestLayout makes the new size take effect.
		ViewGroup.LayoutParams lp = wishDetail.getLayoutParams();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		wishDetail.requestLayout();
		
		detailLayout = new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams detailLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		detailLayout.setLayoutParams(detailLayoutParams);
		detailLayoutParams.setMargins(getHeightByPercentage(1), getHeightByPercentage(1), getHeightByPercentage(1), 0);
		wishDetail.addView(detailLayout);
		Animation zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
		zoomIn.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});

		// A product view is only reported while online. The detail view is built either way.
		if (getconnection().isConnectingToInternet()) {
			executeService(Constants.RequestCode.PRODUCT_VIEW,countProductView());
		}
		addDetailViewPhone();
		// The zoom starts only after the detail content has been added.
		detailLayout.startAnimation(zoomIn);
	}

	private ServiceInput countProductView() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		   input.setUrl(Constants.URLs.PRODUCT_VIEW);
		   List<NameValuePair> params = new ArrayList<NameValuePair>();
		    // A missing user id is sent as "0". kid_id is always "0".
		    params.add(new BasicNameValuePair("user_id",(user_id==null?"0":user_id)));
		    params.add(new BasicNameValuePair("device_id",deviceId));
		    params.add(new BasicNameValuePair("article_id", productArticleId));
			params.add(new BasicNameValuePair("kid_id","0"));
		    input.setUrlParams(params);
		return input;
	}

	// Builds the whole product detail screen in code inside detailLayout from hmDetail and
	// proDetailImages. hmDetail must supply "is_preorder", "quantity", "video" and "description",
	// plus the price keys when prices are shown, or the lookups below throw.
	private void addDetailViewFor7inch() {
		Context context = getApplicationContext();
		ImageLoaderNew imgLoaderNew = new ImageLoaderNew(context, "DetaileLazyList");
		Context context1 = getApplicationContext();
		LinearLayout main = new LinearLayout(context1);
		RelativeLayout.LayoutParams maView = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		main.setLayoutParams(maView);
		main.setOrientation(LinearLayout.VERTICAL);
		main.setBackgroundResource(R.drawable.bg_detailed_blue_light);
		detailLayout.addView(main);

		// Returns false so touches on the container are not consumed and reach the views beneath.
		detailLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		productArticleId = hmDetail.get("article_id");
		productTitle = hmDetail.get("title");
		productDesc = hmDetail.get("description");
		webFeature = hmDetail.get("web_feature");

		Context context8 = getApplicationContext();

		secondMainLayout = new RelativeLayout(context8);

		int mainHeight;

		// In landscape the image area is 30% of the screen width; in portrait it is half the
		// screen height.
		if (!isPortrait)
			mainHeight = getWidthByPercentage(30);
		else
			mainHeight = getHeightByPercentage(50);

		secondMainLayout
				.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
						mainHeight));
		// Fixed ids give RelativeLayout rules a target. They are assigned by hand, so a new one
		// must not clash with the ids used below.
		secondMainLayout.setId(70);
		main.addView(secondMainLayout);

		Context context9 = getApplicationContext();

		LinearLayout gloing = new LinearLayout(context9);
		gloing.setOrientation(LinearLayout.HORIZONTAL);
		secondMainLayout.addView(gloing);

		horizontalScrollView = new HorizontalPager(WishList.this, mGridView);
		horizontalScrollView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		horizontalScrollView.setId(27);
		// Pager touches go straight to the gesture detector, and its result decides whether the
		// event is consumed.
		horizontalScrollView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				boolean retVal = gestureDetector.onTouchEvent(event);
				return retVal;
			}

		});

		// The dots are refreshed on every page change so the highlighted dot follows the visible
		// image.
		horizontalScrollView
				.setOnScreenSwitchListener(new HorizontalPager.OnScreenSwitchListener() {

					@Override
					public void onScreenSwitched(int screen) {

						setPagingDots();
					}

				});
		gloing.addView(horizontalScrollView);

		// One pager page is added per detail image. If proDetailImages is empty, the pager has no
		// pages.
		for (int k = 0; k < proDetailImages.size(); k++) {
			System.out.println("PROOO" + proDetailImages.get(k).get("url"));

			final RelativeLayout imageWithVideo = new RelativeLayout(this);
			android.widget.RelativeLayout.LayoutParams ll = new android.widget.RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			imageWithVideo.setLayoutParams(ll);
			imageWithVideo
					.setBackgroundResource(R.drawable.detail_round_border_phone);

			horizontalScrollView.addView(imageWithVideo);

			imageViewDetail = new ImageView(this);
			LayoutParams param = horizontalScrollView.getLayoutParams();
			horizontalScrollView.getLayoutParams();
			android.widget.RelativeLayout.LayoutParams linParam = new android.widget.RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			linParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			// An exception while starting the image load is only logged. The page and its
			// ImageView are still added, so the pager keeps one page per image.
			try {
				Picasso.with(WishList.this)
						.load(proDetailImages.get(k).get("url"))
						.into(imageViewDetail);
			} catch (Exception e) {
				e.printStackTrace();
			}
			imageViewDetail.setLayoutParams(linParam);
			imageWithVideo.addView(imageViewDetail);
			// Each page gets its own final list for its click listener to capture. Every list
			// holds all image URLs in pager order.
			final ArrayList<String> imagesList = new ArrayList<String>();
			for (int i = 0; i < proDetailImages.size(); i++) {
				imagesList.add(proDetailImages.get(i).get("url"));
			}

			imageViewDetail.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The current screen is read at click time rather than capturing k, so the
					// zoom view opens on whichever page is visible.
					showProductZoomView(WishList.this, imagesList,
							horizontalScrollView.getCurrentScreen());
				}
			});

		}
		Context context4 = getApplicationContext();

		likeAndView = new LinearLayout(context4);
		android.widget.RelativeLayout.LayoutParams llll = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		likeAndView.setId(110);

		likeAndView.setLayoutParams(llll);

		// Rules and margins added after setLayoutParams still apply, because the view holds this
		// same params object and reads it at the next layout.
		llll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		llll.setMargins(0, 0, getWidthByPercentage(1),
				getWidthByPercentage(1));
		llll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		likeAndView.setOrientation(LinearLayout.HORIZONTAL);
		secondMainLayout.addView(likeAndView);

		product_like = new LinearLayout(this);
		int quantityWidth = 0, quantityHeight = 0;
		if (!isPortrait)
			quantityWidth = getWidthByPercentage(12);
		else
			quantityWidth = getHeightByPercentage(7.3);
		if (!isPortrait)
			quantityHeight = getWidthByPercentage(12);
		else
			quantityHeight = getHeightByPercentage(3.5);
		android.widget.RelativeLayout.LayoutParams quantity_params = new android.widget.RelativeLayout.LayoutParams(
				quantityWidth, quantityHeight);

		product_like.setLayoutParams(quantity_params);
		product_like.setId(63);
		product_like.setGravity(Gravity.CENTER);
		product_like.setBackgroundResource(R.drawable.pro_like);
		likeAndView.addView(product_like);

		Context context7 = getApplicationContext();

		countLike = new TextView(context7);
		android.widget.RelativeLayout.LayoutParams countParams = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		countLike.setLayoutParams(countParams);
		int loc = 0;
		if (!isPortrait)
			loc = getWidthByPercentage(2);
		else
			loc = getHeightByPercentage(2);
		countLike.setPadding(loc, 0, 0, 0);
		countLike.setTextColor(Color.WHITE);
		countLike.setTypeface(tfOpensansBold);
		product_like.addView(countLike);

		product_view = new LinearLayout(this);
		int quantityWidth1 = 0, quantityHeight1 = 0;
		if (!isPortrait)
			quantityWidth1 = getWidthByPercentage(12);
		else
			quantityWidth1 = getHeightByPercentage(9);
		if (!isPortrait)
			quantityHeight1 = getWidthByPercentage(12);
		else
			quantityHeight1 = getHeightByPercentage(3.5);

		LinearLayout.LayoutParams quantity_params1 = new LinearLayout.LayoutParams(
				quantityWidth1, quantityHeight1);
		product_view.setLayoutParams(quantity_params1);
		quantity_params1.setMargins(getWidthByPercentage(0.5), 0, 0, 0);
		product_view.setGravity(Gravity.CENTER);
		product_view.setBackgroundResource(R.drawable.pro_view);
		likeAndView.addView(product_view);

		Context context77 = getApplicationContext();

		countView = new TextView(context77);
		android.widget.RelativeLayout.LayoutParams countParams1 = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		countView.setLayoutParams(countParams1);

		int loc1 = 0;
		if (!isPortrait)
			loc1 = getWidthByPercentage(2);
		else
			loc1 = getHeightByPercentage(2.5);

		countView.setPadding(loc1, 0, 0, 0);
		countView.setTextColor(Color.WHITE);
		countView.setTypeface(tfOpensansBold);
		product_view.addView(countView);

		// Called once the pager has all its pages, so the dot count matches the image count.
		setPagingDots();

		Context context6 = getApplicationContext();
		LinearLayout wrap = new LinearLayout(context6);
		LinearLayout.LayoutParams linParam2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		wrap.setLayoutParams(linParam2);
		linParam2.setMargins(0, 0, 0,
				!isPortrait ? getWidthByPercentage(0.5) : getHeightByPercentage(0.5));
		wrap.setOrientation(LinearLayout.VERTICAL);
		wrap.setBackgroundResource(R.drawable.bg_detailed_blue_light);
		// availabilityLayout is created near the end of this method. The listener only runs on a
		// later touch, by which time the field is set; tapping the info panel first hides an open
		// store list, then passes the event to the gesture detector.
		wrap.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (availabilityLayout.getVisibility() == View.VISIBLE)
					availabilityLayout.setVisibility(View.GONE);

				boolean retVal = gestureDetector.onTouchEvent(event);

				return retVal;
			}
		});
		main.addView(wrap);

		Context context5 = getApplicationContext();
		LinearLayout parent = new LinearLayout(context5);
		parent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		parent.setOrientation(LinearLayout.VERTICAL);

		parent.setPadding(0, 0, 0,
				!isPortrait ? getWidthByPercentage(2) : getHeightByPercentage(2));
		wrap.addView(parent);

		Context context12 = getApplicationContext();
		txtTitle = new TextView(context12);

		LinearLayout.LayoutParams productTitleParam = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		productTitleParam.setMargins(getDpValue(10), getDpValue(10), 0, 0);
		txtTitle.setLayoutParams(productTitleParam);
		txtTitle.setText(productTitle);
		txtTitle.setId(60);

		txtTitle.setTextColor(Color.BLACK);
		txtTitle.setMaxLines(3);
		txtTitle.setTextSize(setTextPixel(txtTitle, 22));
		txtTitle.setTypeface(tfOpensans);
		parent.addView(txtTitle);

		Context context22 = getApplicationContext();

		LinearLayout rat = new LinearLayout(context22);
		rat.setGravity(Gravity.CENTER_VERTICAL);
		if (CompatibilityUtil.isTablet(getApplicationContext())
				|| (CompatibilityUtil.isTabletLarge(getApplicationContext()) && !CompatibilityUtil
				.isPhone(getApplicationContext())))
			rat.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
		else {

			rat.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
		}
		rat.setPadding(0, 0, 0, 0);
		rat.setOrientation(LinearLayout.HORIZONTAL);
		parent.addView(rat);

		ContextThemeWrapper cntw = new ContextThemeWrapper(this,
				R.style.customRatingBar);

		// A themed context is passed so the customRatingBar style applies. A defStyle of 0 avoids
		// overriding it with the default RatingBar style.
		ratingBar = new RatingBar(cntw, null, 0);
		LinearLayout.LayoutParams ratingBarParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ratingBarParams.leftMargin = getDpValue(10);
		ratingBar.setLayoutParams(ratingBarParams);
		// The bar is display-only: not clickable, no touch listener, disabled. A step size of 0.1
		// lets a rating such as 3.7 show as partly filled stars.
		ratingBar.setClickable(false);
		ratingBar.setNumStars(5);
		ratingBar.setOnTouchListener(null);
		ratingBar.setStepSize((float).1);
		ratingBar.setEnabled(false);
		rat.addView(ratingBar);

		LinearLayout.LayoutParams comments = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		int dtr = 0;
		if (!isPortrait)
			dtr = getWidthByPercentage(0.5);
		else
			dtr = 0;

		int topStr = 0;
		if (!isPortrait)
			topStr = getHeightByPercentage(0.5);
		else
			topStr = getHeightByPercentage(0.5);

		int r = 0;
		if (!isPortrait)
			r = getWidthByPercentage(1);
		else
			r = 0;
		comments.setMargins(dtr, topStr, r, 0);

		Context context2 = getApplicationContext();
		txtRating = new TextView(context2);

		txtRating.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT));
		txtRating.setTypeface(tfOpensans);
		txtRating.setGravity(Gravity.CENTER_VERTICAL);
		txtRating.setTextColor(Color.BLACK);
		txtRating.setTextSize(setTextPixel(txtRating, 17));
		rat.addView(txtRating);

		Context context13 = getApplicationContext();
		LinearLayout aBuyButtonLayout = new LinearLayout(context13);
		// The view is inflated against parent so its XML layout params resolve, but it is not
		// attached there. It is added to aBuyButtonLayout manually.
		View aBuyButtonView = getLayoutInflater().inflate(
				R.layout.layout_buy_button_single_product, parent, false);
		aBuyButtonLayout.addView(aBuyButtonView);
		// On phone builds the buy button sits in the rating row; otherwise it gets its own row
		// under it.
		if(isPhoneBuild){
			rat.addView(aBuyButtonLayout);	
		}else{
			parent.addView(aBuyButtonLayout);
		}
		aBuyAsingleProductBTN = (ImageView) aBuyButtonView
				.findViewById(R.id.BTN_Buy_single_product);
		// The buy button starts grey and disabled. Only the non-preorder path with stock above
		// zero turns it green and enables it.
		aBuyAsingleProductBTN.setImageResource(R.drawable.buy_now_grey);
		aBuyAsingleProductBTN.setEnabled(false);

		if (CompatibilityUtil.isTablet(getApplicationContext())
				|| (CompatibilityUtil.isTabletLarge(getApplicationContext()) && !CompatibilityUtil
				.isPhone(getApplicationContext())))
			txtRating.setTextSize(setTextPixel(txtRating, 16));
		else
			txtRating.setTextSize(setTextPixel(txtRating, 15));

		// Prices are split on the dot so the whole and fractional parts can be drawn at different
		// sizes. Example: "12.99" splits into ["12", "99"], shown as "£12" followed by a smaller
		// ".99".
		boolean articleContainsDot = false, articleDisWasContainsDot = false;

		String[] allPriceValues = null;
		String[] priceWasSplit = null;
		if (isShowPrice) {
			// country_code 1 selects the euro fields. Any other value, including the default 2
			// when the preference is unset, selects sterling.
			if (prefs.getInt("country_code", 2) == 1) {
				productPrice = hmDetail.get("price_euro");
				articleContainsDot = productPrice.contains(".");
				allPriceValues = productPrice.split("\\.");
			} else {
				productPriceSterling = hmDetail.get("price_sterling");
				articleContainsDot = productPriceSterling.contains(".");
				allPriceValues = productPriceSterling.split("\\.");
			}

			if (prefs.getInt("country_code", 2) == 1) {
				productPriceWas = hmDetail.get("was_price_euro");
				articleDisWasContainsDot = productPriceWas.contains(".");

				priceWasSplit = productPriceWas.split("\\.");
			} else {
				productPriceSterlingWas = hmDetail.get("was_price_sterling");
				articleDisWasContainsDot = productPriceSterlingWas.contains(".");

				priceWasSplit = productPriceSterlingWas.split("\\.");
			}

			Context context29 = getApplicationContext();
			priceSplitDetailLayout = new LinearLayout(context29);
			priceSplitDetailLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams linParam28 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			linParam28.leftMargin = getDpValue(10);
			priceSplitDetailLayout.setLayoutParams(linParam28);
			priceSplitDetailLayout.setId(250);
			parent.addView(priceSplitDetailLayout);
			// The single-price row starts hidden and is shown only when no distinct was price is
			// displayed. priceSplitDetailLayout1 holds the now/was pair.
			priceSplitDetailLayout.setVisibility(View.GONE);

			Context context18 = getApplicationContext();
			priceSplitDetailLayout1 = new LinearLayout(context18);
			priceSplitDetailLayout1.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams linParam11 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			linParam11.leftMargin = getDpValue(10);
			priceSplitDetailLayout1.setLayoutParams(linParam11);
			priceSplitDetailLayout1.setId(250);
			parent.addView(priceSplitDetailLayout1);

			// The now/was row is built only when a was price exists, its split pieces differ from
			// the current price, and it is not "0.00". Example: now "9.99", was "14.99" gives "£9"
			// ".99" "(was:" "£14" ".99" ")". When productPriceWas is null, neither price row gets
			// any content.
			if (productPriceWas != null) {
				if (!Arrays.equals(allPriceValues, priceWasSplit)
						&& !(prefs.getInt("country_code", 2) == 1 ? productPriceWas.equals("0.00")
						: productPriceSterlingWas.equals("0.00"))) {
					Context context33 = getApplicationContext();
					TextView nowLabelText = new TextView(context33);
					LinearLayout.LayoutParams linParamLabel33 = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

					nowLabelText.setLayoutParams(linParamLabel33);
					nowLabelText.setText("");
					nowLabelText.setTextColor(Color.RED);
					nowLabelText.setTypeface(tfOpensans);
					if (CompatibilityUtil
							.isPhone(getApplicationContext()))
						nowLabelText.setTextSize(setTextPixel(nowLabelText, 22));
					priceSplitDetailLayout1.addView(nowLabelText);

					Context context20 = getApplicationContext();
					TextView txtProductPriceNow = new TextView(context20);
					txtProductPriceNow.setGravity(Gravity.CENTER);
					txtProductPriceNow
							.setLayoutParams(new LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));
					txtProductPriceNow.setTextColor(Color.RED);

					txtProductPriceNow.setTextSize(setTextPixel(txtProductPriceNow, 22));
					txtProductPriceNow.setTypeface(tfOpensansSemiBold);
					priceSplitDetailLayout1.addView(txtProductPriceNow);

					Context context19 = getApplicationContext();
					TextView txtPriceFractionalNow = new TextView(context19);
					txtPriceFractionalNow.setTypeface(tfOpensans);
					txtPriceFractionalNow.setTextColor(Color.RED);
					txtPriceFractionalNow.setTextSize(setTextPixel(
							txtPriceFractionalNow, 14));
					priceSplitDetailLayout1.addView(txtPriceFractionalNow);

					Context context23 = getApplicationContext();
					TextView wasLabelText = new TextView(context23);
					LinearLayout.LayoutParams linParamLabel1 = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					linParamLabel1.leftMargin = getDpValue(5);
					wasLabelText.setLayoutParams(linParamLabel1);
					wasLabelText.setText("(was:");
					wasLabelText.setTextColor(Color.GRAY);
					wasLabelText.setTypeface(tfOpensans);
					if (CompatibilityUtil
							.isPhone(getApplicationContext()))
						wasLabelText.setTextSize(setTextPixel(wasLabelText, 22));
					else
						wasLabelText.setTextSize(setTextPixel(wasLabelText, 22));
					priceSplitDetailLayout1.addView(wasLabelText);

					Context context21 = getApplicationContext();
					TextView txtProductPriceWas = new TextView(context21);
					txtProductPriceWas.setGravity(Gravity.CENTER);
					txtProductPriceWas.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					txtProductPriceWas.setTextColor(Color.GRAY);
					txtProductPriceWas.setTextSize(setTextPixel(txtProductPriceWas,
							22));
					txtProductPriceWas.setPadding(getDpValue(3), 0, 0, 0);
					txtProductPriceWas.setTypeface(tfOpensansSemiBold);
					priceSplitDetailLayout1.addView(txtProductPriceWas);

					Context context24 = getApplicationContext();
					TextView txtPriceFractionalWas = new TextView(context24);
					txtPriceFractionalWas.setTypeface(tfOpensans);
					txtPriceFractionalWas.setTextColor(Color.GRAY);
					txtPriceFractionalWas.setTextSize(setTextPixel(
							txtPriceFractionalWas, 14));
					priceSplitDetailLayout1.addView(txtPriceFractionalWas);

					Context context25 = getApplicationContext();
					TextView wasLabelText1 = new TextView(context25);

					txtProductPriceWas.setTextSize(setTextPixel(txtProductPriceWas,
							22));
					wasLabelText1.setText(")");
					wasLabelText1.setTextColor(Color.GRAY);
					wasLabelText1.setTypeface(tfOpensansSemiBold);
					if (CompatibilityUtil
							.isPhone(getApplicationContext()))
						wasLabelText1.setTextSize(18);
					else
						wasLabelText1.setTextSize(18);
					priceSplitDetailLayout1.addView(wasLabelText1);

					txtProductPriceWas
							.setText(prefs.getInt("country_code", 2) == 1 ? ("" + Html.fromHtml("&euro") + ""
									+ (articleDisWasContainsDot ? priceWasSplit[0]
									: productPriceWas))
									: ("" + Html.fromHtml("&pound") + ""
									+ (articleDisWasContainsDot ? priceWasSplit[0]
									: productPriceWas)));

					txtPriceFractionalWas
							.setText("."
									+ ((articleDisWasContainsDot) ? priceWasSplit[1]
									: ""));

					txtProductPriceNow
							.setText(prefs.getInt("country_code", 2) == 1 ? ("" + Html.fromHtml("&euro") + ""
									+ (articleContainsDot ? allPriceValues[0]
									: productPrice))
									: ("" + Html.fromHtml("&pound") + ""
									+ (articleContainsDot ? allPriceValues[0]
									: productPrice)));

					txtPriceFractionalNow.setText("."
							+ ((articleContainsDot) ? allPriceValues[1] : ""));
				} else {

					priceSplitDetailLayout.setVisibility(View.VISIBLE);
					priceSplitDetailLayout1.setVisibility(View.GONE);
					Context context29991 = getApplicationContext();
					TextView txtProductPrice = new TextView(context29991);
					txtProductPrice.setGravity(Gravity.CENTER);
					txtProductPrice.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					txtProductPrice
							.setText(prefs.getInt("country_code", 2) == 1 ? (""
									+ Html.fromHtml("&euro") + "" + (articleContainsDot ? allPriceValues[0]
									: productPrice))
									: "" + Html.fromHtml("&pound") + ""
									+ (articleContainsDot ? allPriceValues[0]
									: productPrice));

					txtProductPrice.setTextSize(setTextPixel(txtProductPrice, 22));
					txtProductPrice.setTextColor(Color.BLACK);
					txtProductPrice.setTypeface(tfOpensansSemiBold);
					priceSplitDetailLayout.addView(txtProductPrice);

					Context context133 = getApplicationContext();
					TextView txtPriceFractional = new TextView(context133);
					txtPriceFractional.setTypeface(tfOpensans);
					txtPriceFractional.setTextColor(Color.BLACK);
					txtPriceFractional.setTextSize(setTextPixel(txtPriceFractional,
							14));
					txtPriceFractional.setText((".")
							+ ((articleContainsDot) ? allPriceValues[1] : ""));
					priceSplitDetailLayout.addView(txtPriceFractional);

				}
			}
		}

		Context context16 = getApplicationContext();
		final LinearLayout aAddToBasket = new LinearLayout(context16);
		LinearLayout.LayoutParams linParam15 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linParam15.leftMargin = getDpValue(10);
		linParam15.topMargin = getDpValue(10);
		aAddToBasket.setLayoutParams(linParam15);
		View aEmailAndAddToBasket = getLayoutInflater().inflate(
				R.layout.layout_addtobasket_email_7_inch, parent, false);
		aAddToBasket.addView(aEmailAndAddToBasket);
		parent.addView(aAddToBasket);

		final TextView aTextAvailableLabelTXT = (TextView) aEmailAndAddToBasket
				.findViewById(R.id.TXT_AVAIL_DATE_label);
		final TextView aTextAvailableDateLabelTXT = (TextView) aEmailAndAddToBasket
				.findViewById(R.id.TXT_AVAIL_DATE);
		final LinearLayout aAvailableDateLin =(LinearLayout) aEmailAndAddToBasket
				.findViewById(R.id.LIN_Available_date); 
		aTextAvailableLabelTXT.setTypeface(tfOpensansSemiBold);
		aTextAvailableDateLabelTXT.setTypeface(tfOpensans);
		aTextAvailableLabelTXT.setTextColor(Color.BLACK);
		aTextAvailableDateLabelTXT.setTextColor(Color.BLACK);
		myAddToBasket = (ImageView) aEmailAndAddToBasket
				.findViewById(R.id.IMG_ADD_TO_BASKET);
		myEmailaProduct = (ImageView) aEmailAndAddToBasket
				.findViewById(R.id.IMG_EMAIL_A_SINGLE_PRODUCT);
		aAddtoBasketTXT = (TextView) aEmailAndAddToBasket
				.findViewById(R.id.TXT_ADD_TO_BASKET);
		aEmailaProductTXT = (TextView) aEmailAndAddToBasket
				.findViewById(R.id.TXT_EMAIL_A_SINGLE_PRODUCT);
		aAddtoBasketTXT.setTypeface(tfOpensans);
		aAddtoBasketTXT.setTextColor(Color.BLACK);

		aAddtoBasketTXT.setTextSize(setTextPixel(txtProductPrice, 14));

		aEmailaProductTXT.setTypeface(tfOpensans);
		aEmailaProductTXT.setTextColor(Color.BLACK);
		aEmailaProductTXT.setTextSize(setTextPixel(txtProductPrice, 14));
		universalImageLoader.displayImage(prefs.getString("email_product_icon", ""),
				myEmailaProduct);
		universalImageLoader.displayImage(prefs.getString("basket_icon_details_off", ""),
				myAddToBasket);
		myAddToBasket.setEnabled(false);
		aAddtoBasketTXT.setEnabled(false);
		// "is_preorder" must be present, and it is matched case-sensitively against "true". A
		// preorder enables the basket with the buy now icon and shows the expected date, while the
		// single buy button keeps the grey, disabled state set above.
		if (hmDetail.get("is_preorder").equals("true")) {
			universalImageLoader
					.displayImage(
							prefs.getString(
									prefs.getInt("country_code", 2) == 1 ? "buy_now_euro" : "buy_now_sterling",
									""), myAddToBasket);
			aTextAvailableLabelTXT.setText(hmDetail.get("preorder_label"));
			aTextAvailableDateLabelTXT.setText(hmDetail.get("expected_date"));
			aAddtoBasketTXT.setText(hmDetail.get("preorder_text"));
			myAddToBasket.setEnabled(true);
			aAddtoBasketTXT.setEnabled(true);
			aAvailableDateLin.setVisibility(View.VISIBLE);
		} else {
			aAvailableDateLin.setVisibility(View.GONE);
			System.out.println("CALLING");
			// "quantity" must parse as an int, or parseInt throws NumberFormatException. Only a
			// positive stock count enables buy now and add to basket.
			if ((Integer.valueOf(Integer.parseInt(hmDetail.get("quantity")))) > 0) {
				aBuyAsingleProductBTN.setImageResource(R.drawable.buy_now_green);
				aBuyAsingleProductBTN.setEnabled(true);			
				universalImageLoader.displayImage(prefs.getString("basket_icon_details_on", ""),
						myAddToBasket);
				myAddToBasket.setEnabled(true);
				aAddtoBasketTXT.setEnabled(true);
			} else {
				aBuyAsingleProductBTN.setImageResource(R.drawable.buy_now_grey);
				aBuyAsingleProductBTN.setEnabled(false);
				universalImageLoader.displayImage(prefs.getString("basket_icon_details_off", ""),
						myAddToBasket);
				myAddToBasket.setEnabled(false);
				aAddtoBasketTXT.setEnabled(false);
			}
		}
		myEmailProductID = productArticleId;

		// The image and the label share the same analytics event and addToBasket call. Disabled
		// views do not deliver clicks, so this only fires once the stock or preorder state enabled
		// them.
		myAddToBasket.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				addEventView(WishList.this, "Product Detail",
						"Add to Basket Selected",
						"Id=" + hmDetail.get("article_id") + " and "
								+ "Title=" + hmDetail.get("title"), null);
				addToBasket();
			}
		});

		aAddtoBasketTXT.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				addEventView(WishList.this, "Product Detail",
						"Add to Basket Selected",
						"Id=" + hmDetail.get("article_id") + " and "
								+ "Title=" + hmDetail.get("title"), null);
				addToBasket();
			}
		});

		aEmailaProductTXT.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogEmailAProduct();
			}
		});
		myEmailaProduct.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogEmailAProduct();
			}
		});

		aBuyAsingleProductBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Logs the buy now event before sending the BUY_FOR_NOW_SINGLE request built from
				// this product.
				addEventView(WishList.this, "Product Detail",
						"Buy Now Selected",
						"Id=" + hmDetail.get("article_id") + " and "
								+ "Title=" + hmDetail.get("title"), null);
				executeService(
						Constants.RequestCode.BUY_FOR_NOW_SINGLE,
						getInputForBuyForSingleProduct());
			}
		});

		Context context10 = getApplicationContext();
		countLayout = new RelativeLayout(context10);
		LinearLayout.LayoutParams countLayoutParam = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		countLayoutParam.setMargins(getDpValue(10), getDpValue(10), 0, 0);
		countLayout.setLayoutParams(countLayoutParam);
		parent.addView(countLayout);

		Context context11 = getApplicationContext();

		optionsLayout = new LinearLayout(context11);
		RelativeLayout.LayoutParams optionsLayoutParam = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		optionsLayoutParam.setMargins(getDpValue(10), getDpValue(10), 0, 0);
		optionsLayout.setLayoutParams(optionsLayoutParam);
		optionsLayout.setGravity(Gravity.CENTER_VERTICAL);
		optionsLayout.setId(12);
		optionsLayout.setOrientation(LinearLayout.HORIZONTAL);
		countLayout.addView(optionsLayout);

		Context context88 = getApplicationContext();
		checkAvailability = new TextView(context88);
		final android.widget.RelativeLayout.LayoutParams checkAvailabilityParam = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		checkAvailabilityParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// optionsLayout must already have its id (12) set; a BELOW rule against an unset id has no
		// anchor.
		checkAvailabilityParam.addRule(RelativeLayout.BELOW, optionsLayout.getId());
		checkAvailabilityParam.setMargins(getDpValue(10), getDpValue(10), 0, 0);
		checkAvailability.setLayoutParams(checkAvailabilityParam);
		checkAvailability.setText("Check availability in stores");
		checkAvailability.setTextSize(setTextPixel(checkAvailability, 23));
		checkAvailability.setTextColor(Color.BLUE);
		checkAvailability.setVisibility(View.GONE);
		checkAvailability.setId(82);
		checkAvailability.setOnClickListener(this);
		checkAvailability.setTypeface(tfOpensans);
		countLayout.addView(checkAvailability);

		Context context40 = getApplicationContext();

		videoViewLayout = new RelativeLayout(context40);
		// The video area is 30% of the screen width in either orientation.
		int params = getWidthByPercentage(30);
		LinearLayout.LayoutParams param28 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				params);
		videoViewLayout.setId(84);
		param28.topMargin = getDpValue(30);

		videoViewLayout.setPadding(getDpValue(10), getDpValue(10),
				getDpValue(10), 0);
		videoViewLayout.setVisibility(View.GONE);

		videoViewLayout.setBackgroundResource(R.drawable.video_bg);
		videoViewLayout.setLayoutParams(param28);
		countLayout.addView(videoViewLayout);

		productVideo = hmDetail.get("video");

		// "video" must be non-null, and "empty" marks a product without a video. The first detail
		// image serves as the thumbnail, so proDetailImages must hold at least one entry on this
		// path.
		if (!productVideo.equals("empty")) {
			videoViewLayout.setVisibility(View.VISIBLE);
			Context context41 = getApplicationContext();
			ImageView imageView = new ImageView(context41);
			int videoImageWidth = 0, videoImageHeight = 0;
			if (!isPortrait)
				videoImageWidth = getHeightByPercentage(50);
			else
				videoImageWidth = getWidthByPercentage(50);
			RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					videoImageWidth);
			imageView.setLayoutParams(param2);
			detailImgLoader.DisplayImage(proDetailImages.get(0).get("url"),
					imageView, 2, 2);
			param2.addRule(RelativeLayout.CENTER_IN_PARENT);
			videoViewLayout.addView(imageView);

			ImageView imageView2 = new ImageView(this);
			if (!isPortrait)
				videoImageWidth = getWidthByPercentage(5);
			else
				videoImageWidth = getHeightByPercentage(5);
			if (!isPortrait)
				videoImageHeight = getWidthByPercentage(5);
			else
				videoImageHeight = getHeightByPercentage(5);
			RelativeLayout.LayoutParams param22 = new RelativeLayout.LayoutParams(
					videoImageWidth, videoImageHeight);
			imageView2.setLayoutParams(param22);
			param22.addRule(RelativeLayout.CENTER_IN_PARENT);
			imageView2.setImageResource(R.drawable.youtube);
			imageView2.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					playVideo();
					return false;
				}
			});
			videoViewLayout.addView(imageView2);

		}

		Context cont = getApplicationContext();
		descriptionLayout = new RelativeLayout(cont);

		android.widget.RelativeLayout.LayoutParams descriptionLayoutParam = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// The description, comments, product code and info rows form a chain of BELOW rules via
		// ids 84, 86, 87, 88 and 89. Reordering or dropping an id breaks the vertical stacking
		// inside countLayout.
		descriptionLayoutParam.addRule(RelativeLayout.BELOW,
				videoViewLayout.getId());
		descriptionLayout.setLayoutParams(descriptionLayoutParam);
		descriptionLayout.setId(86);
		descriptionLayout.setPadding(getDpValue(10), getDpValue(10), 0, 0);
		countLayout.addView(descriptionLayout);

		Context cont33 = getApplicationContext();
		descriptionTitle = new TextView(cont33);

		int descWidth = 0;
		if (!isPortrait)
			descWidth = getWidthByPercentage(5);
		else
			descWidth = getHeightByPercentage(50);
		expandLayoutParams = new android.widget.RelativeLayout.LayoutParams(
				descWidth, LayoutParams.WRAP_CONTENT);
		descriptionTitle.setLayoutParams(expandLayoutParams);
		descriptionTitle.setTypeface(tfOpensans);
		descriptionTitle.setTextColor(Color.BLACK);
		descriptionTitle.setText(Html.fromHtml(productDesc));
		descriptionTitle.setMaxLines(3);
		descriptionTitle.setId(85);
		// When collapsed, the description is capped at 3 lines and re-checked after each layout
		// pass. The listener is never removed, so the showMore == null guard decides whether
		// setArticleDescriptions may run. showMore is reset to null just before registering.
		if (!isShownMoreDesc) {
			descriptionTitle.setText(Html.fromHtml(productDesc));
			final ViewTreeObserver vto = descriptionTitle.getViewTreeObserver();
			showMore = null;
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@SuppressLint("NewApi")
				@SuppressWarnings("deprecation")

				@Override
				public void onGlobalLayout() {

					System.out
							.println("bef lines------>"
									+ descriptionTitle.getLayout()
									.getLineCount());
					// "lineCount - 2 > 3" means more than five laid-out lines. Example: 6 lines
					// gives 4 > 3 and triggers the check, while 5 lines gives 3 and does not. A
					// web feature other than "empty" triggers it regardless of length.
					if ((showMore == null
							&& descriptionTitle.getLayout().getLineCount() - 2 > 3)
							|| !webFeature.equalsIgnoreCase("empty")) {
						System.out.println("true lines-2------>"
								+ (descriptionTitle.getLayout().getLineCount() - 2));
						if (showMore == null)
							setArticleDescriptions();

					}
				}
			});
			descriptionTitle.setMaxLines(3);
		} else {
			showMoreTextDescriptions();
		}
		
		// Screens with a diagonal strictly between 8 and 9 inches get size 12 text; every other
		// size gets 14.
		if (diagonalInches > 8.0 && diagonalInches < 9.0) {
			descriptionTitle.setTextSize(setTextPixel(descriptionTitle, 12));
		} else {
			descriptionTitle.setTextSize(setTextPixel(descriptionTitle, 14));
		}

		descriptionLayout.addView(descriptionTitle);

		Context contex11 = getApplicationContext();
		commentLayout = new LinearLayout(contex11);
		android.widget.RelativeLayout.LayoutParams contexRelativeLayoutParam = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		commentLayout.setLayoutParams(contexRelativeLayoutParam);
		contexRelativeLayoutParam.addRule(RelativeLayout.BELOW,
				descriptionLayout.getId());
		contexRelativeLayoutParam.setMargins(getDpValue(10), getDpValue(10), 0, 0);
		commentLayout.setOrientation(LinearLayout.VERTICAL);
		commentLayout.setId(87);
		// The comment list stays hidden until something elsewhere makes it visible.
		commentLayout.setVisibility(View.GONE);
		countLayout.addView(commentLayout);

		Context context155 = getApplicationContext();
		LinearLayout commentsLayout = new LinearLayout(context155);

		android.widget.RelativeLayout.LayoutParams commentsRelativeLayoutParam = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		commentsLayout.setLayoutParams(commentsRelativeLayoutParam);
		commentsLayout.setOrientation(LinearLayout.HORIZONTAL);

		commentsRelativeLayoutParam.addRule(RelativeLayout.BELOW,
				commentLayout.getId());
		commentsLayout.setId(88);
		commentsRelativeLayoutParam.setMargins(getDpValue(10), getDpValue(10), 0, 0);
		countLayout.addView(commentsLayout);

		Context context22288 = getApplicationContext();

		ImageView imageView1 = new ImageView(context22288);
		int width = 0, height = 0;
		if (!isPortrait)
			width = getWidthByPercentage(3);
		else
			width = getHeightByPercentage(3);

		if (!isPortrait)
			height = getWidthByPercentage(3);
		else
			height = getHeightByPercentage(3);
		LinearLayout.LayoutParams param23 = new LinearLayout.LayoutParams(
				width, height);
		imageView1.setLayoutParams(param23);
		imgLoaderNew.DisplayImage(prefs.getString("view_review_icon", ""),
				imageView1, 0, 0);
		// The icon and the "Reviews" label both carry id 52 and use this activity as click
		// listener, so a handler keyed on the id treats both alike.
		imageView1.setId(52);
		imageView1.setOnClickListener(this);
		commentsLayout.addView(imageView1);

		Context context3388 = getApplicationContext();
		seeCommentsTitle = new TextView(context3388);
		seeCommentsTitle.setTypeface(tfOpensans);
		seeCommentsTitle.setId(52);
		seeCommentsTitle.setOnClickListener(this);
		seeCommentsTitle.setTextColor(Color.BLACK);

		seeCommentsTitle.setText("Reviews");
		int layoutParam = 0;
		if (!isPortrait)
			layoutParam = getWidthByPercentage(0.7);
		else
			layoutParam = getHeightByPercentage(1);

		comments.setMargins(layoutParam, 0, 0, 0);

		if (diagonalInches > 8.0 && diagonalInches < 9.0) {
			seeCommentsTitle.setTextSize(setTextPixel(seeCommentsTitle, 12));
		} else {
			seeCommentsTitle.setTextSize(setTextPixel(seeCommentsTitle, 14));
		}
		seeCommentsTitle.setGravity(Gravity.CENTER);
		seeCommentsTitle.setLayoutParams(comments);
		comments.gravity = Gravity.CENTER;
		
		commentsLayout.addView(seeCommentsTitle);

		Context context53 = getApplicationContext();
		LinearLayout ProductLayout = new LinearLayout(context53);
		android.widget.RelativeLayout.LayoutParams ProductLayoutParam = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ProductLayoutParam.setMargins(getDpValue(10), getDpValue(10), 0, 0);
		ProductLayout.setLayoutParams(ProductLayoutParam);
		ProductLayoutParam.addRule(RelativeLayout.BELOW,
				commentsLayout.getId());
		ProductLayout.setOrientation(LinearLayout.HORIZONTAL);
		ProductLayout.setId(89);
		countLayout.addView(ProductLayout);

		Context context114 = getApplicationContext();
		TextView productIdTitle = new TextView(context114);
		productIdTitle.setTypeface(tfOpensansSemiBold);
		productIdTitle.setTextColor(Color.BLACK);
		productIdTitle.setText("Product Code:    ");
		if (diagonalInches > 8.0 && diagonalInches < 9.0) {
			productIdTitle.setTextSize(setTextPixel(productIdTitle, 12));
		} else {
			productIdTitle.setTextSize(setTextPixel(productIdTitle, 14));
		}

		ProductLayout.addView(productIdTitle);

		productInfoString = hmDetail.get("product_info");
		productArticleId = hmDetail.get("article_id");

		Context context44444 = getApplicationContext();
		TextView productId = new TextView(context44444);
		productId.setTypeface(tfOpensans);
		productId.setTextColor(Color.parseColor("#3C4754"));
		productId.setText(productArticleId);
		if (diagonalInches > 8.0 && diagonalInches < 9.0) {
			productId.setTextSize(setTextPixel(productId, 12));
		} else {
			productId.setTextSize(setTextPixel(productId, 14));
		}
		ProductLayout.addView(productId);

		Context context45 = getApplicationContext();
		LinearLayout infoLayout = new LinearLayout(context45);
		android.widget.RelativeLayout.LayoutParams infoLayoutParam = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		infoLayout.setLayoutParams(infoLayoutParam);
		infoLayoutParam
				.addRule(RelativeLayout.BELOW, ProductLayout.getId());
		infoLayoutParam.setMargins(getDpValue(10), getDpValue(10),
				0, 0);
		infoLayout.setOrientation(LinearLayout.VERTICAL);
		countLayout.addView(infoLayout);
		if (productInfoString != null) {
			// getProductDetails(productInfoString) is evaluated on every loop test and again for
			// each field, so its result must be the same on every call for the indexes to line up.
			for (int j = 0; j < getProductDetails(productInfoString).size(); j++) {
				Context context4878 = getApplicationContext();
				LinearLayout brandLayout = new LinearLayout(context4878);

				LinearLayout.LayoutParams brandLayoutParam = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				brandLayout.setLayoutParams(brandLayoutParam);

				brandLayout.setOrientation(LinearLayout.HORIZONTAL);
				infoLayout.addView(brandLayout);

				Context context18 = getApplicationContext();
				TextView brandTitle = new TextView(context18);
				brandTitle.setTypeface(tfOpensansSemiBold);
				brandTitle.setTextColor(Color.BLACK);

				String description = String.valueOf((getProductDetails(productInfoString)
						.get(j)).get("name"));
				String boldText = description.toString() + ":     ";
				// A missing "value" makes description2 null and throws at the length call below. A
				// missing "name" becomes the text "null" through String.valueOf.
				String description2 = (getProductDetails(productInfoString)
						.get(j)).get("value");
				// Rows whose label contains "EU Warning" get a 25dp top gap to set them apart; all
				// other rows get 5dp.
				if (boldText.contains("EU Warning")) {
					brandLayoutParam.setMargins(0, getDpValue(25), 0, 0);
				} else {
					brandLayoutParam.setMargins(0, getDpValue(5), 0, 0);
				}
				// The label part is bold and the value part regular. Example: name "Brand", value
				// "Lego" gives boldText "Brand:     " of length 11, bold span 0–11 and regular
				// span 11–15.
				CharSequence text = boldText + description2;
				Spannable spannableString = new SpannableString(text);
				Typeface typefaceBold = tfOpensansSemiBold;
				spannableString.setSpan(new CustomTypefaceSpan("",
						typefaceBold), 0, boldText.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				int end = boldText.length() + description2.length();
				Typeface typefaceRegular = tfOpensans;
				spannableString.setSpan(new CustomTypefaceSpan("",
						typefaceRegular), boldText.length(), end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				brandTitle.setText(spannableString);

				if (diagonalInches > 8.0 && diagonalInches < 9.0) {
					brandTitle.setTextSize(setTextPixel(brandTitle, 12));
				} else {
					brandTitle.setTextSize(setTextPixel(brandTitle, 14));
				}
				brandLayout.addView(brandTitle);

			}
		}

		Context context46 = getApplicationContext();

		availabilityLayout = new LinearLayout(context46);
		android.widget.RelativeLayout.LayoutParams videoViewLayoutParams = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The store list popup is anchored below checkAvailability, which relies on id 82 having
		// been set on it earlier.
		videoViewLayoutParams.addRule(RelativeLayout.BELOW,
				checkAvailability.getId());
		availabilityLayout.setLayoutParams(videoViewLayoutParams);

		availabilityLayout.setOrientation(LinearLayout.VERTICAL);
		availabilityLayout.setVisibility(View.GONE);

		countLayout.addView(availabilityLayout);

		Context context47 = getApplicationContext();
		pointer = new ImageView(context47);
		int availabilityWidth = 0, availabilityHeight = 0;

		if (!isPortrait)
			availabilityWidth = getWidthByPercentage(5);
		else
			availabilityWidth = getHeightByPercentage(5);
		if (!isPortrait)
			availabilityHeight = getWidthByPercentage(3);
		else
			availabilityHeight = getHeightByPercentage(3);

		LinearLayout.LayoutParams availabilityParam = new LinearLayout.LayoutParams(
				availabilityWidth, availabilityHeight);
		pointer.setLayoutParams(availabilityParam);
		availabilityParam.gravity = Gravity.CENTER_HORIZONTAL;
		pointer.setBackgroundResource(R.drawable.arrow_wishlist);
		availabilityLayout.addView(pointer);

		Context context99 = getApplicationContext();
		lstAvailableList = new ListView(context99);

		int listWidth = 0, listHeight = 0;

		if (!isPortrait)
			listWidth = getWidthByPercentage(50);
		else
			listWidth = getHeightByPercentage(50);
		if (!isPortrait)
			listHeight = getWidthByPercentage(15);
		else
			listHeight = getHeightByPercentage(30);

		LinearLayout.LayoutParams lstAvailableListLayoutParam = new LinearLayout.LayoutParams(
				listWidth, listHeight);
		lstAvailableListLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
		lstAvailableList.setLayoutParams(lstAvailableListLayoutParam);
		lstAvailableList.setDivider(new ColorDrawable(Color.TRANSPARENT));
		lstAvailableList.setVerticalScrollBarEnabled(false);
		lstAvailableList
				.setBackgroundResource(R.drawable.round_whiteborder_availability);
		lstAvailableList.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				/** Disallow the touch request for parent scroll on touch of child view */
				v.getParent().requestDisallowInterceptTouchEvent(true);
				// Returning false leaves the event to the list's own scrolling after the parent
				// has been told not to intercept.
				return false;
			}
		});
		availabilityLayout.addView(lstAvailableList);
		lstAvailableList.setAdapter(new AvailableStores());
		lstAvailableList.setCacheColorHint(Color.TRANSPARENT);

	}

	// Builds the whole product detail card inside detailLayout from hmDetail and the static
	// proDetailImages list. detailLayout, hmDetail, prefs, gestureDetector and detailImgLoader
	// must be set before it runs. hmDetail must hold non-null "is_preorder", "quantity", "video"
	// and "web_feature" values, because they are compared or parsed without a null check.
	private void addDetailViewPhone() {
		ImageLoaderNew imgLoaderNew = new ImageLoaderNew(
				this.getApplicationContext(), "DetaileLazyList");
		this.main = new LinearLayout(this.getApplicationContext());
		RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.main.setLayoutParams(mainLayoutParams);
		this.main.setOrientation(LinearLayout.VERTICAL);

		// A six-digit colour is fully opaque. The corner radius of 15 is in pixels, not dp, so the
		// corners look smaller on denser screens.
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(Color.parseColor("#B3E2F8")); // background
		// color
		gradientDrawable.setCornerRadius(15); 
		main.setBackgroundDrawable(gradientDrawable);

		this.detailLayout.addView(this.main);

		// Returning false leaves every touch to detailLayout's own handling.
		this.detailLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		this.productArticleId = this.hmDetail.get("article_id");
		this.productTitle = this.hmDetail.get("title");
		this.productDesc = this.hmDetail.get("description");
		this.webFeature = this.hmDetail.get("web_feature");

		this.secondMainLayout = new RelativeLayout(
				this.getApplicationContext());
		// The image area is 30% of screen width tall in landscape and 50% of screen height tall in
		// portrait.
		this.secondMainLayout
		.setLayoutParams(new ViewGroup.LayoutParams(
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						(!isPortrait ? this
								.getWidthByPercentage(30.0)
								: this.getHeightByPercentage(50.0)))));

		this.secondMainLayout.setId(70);
		this.main.addView(this.secondMainLayout);

		LinearLayout horizontalLayout = new LinearLayout(
				this.getApplicationContext());
		horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.secondMainLayout.addView(horizontalLayout);
		this.horizontalScrollView = new HorizontalPager(this, this.mGridView);
		this.horizontalScrollView
		.setLayoutParams(new ViewGroup.LayoutParams(
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT)));

		this.horizontalScrollView.setId(27);
		// Returning the detector's result means events it consumes never reach HorizontalPager's
		// own onTouchEvent. Only events it declines fall through to the pager's own handling.
		this.horizontalScrollView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean result = gestureDetector.onTouchEvent(event);
				return result;
			}
		});
		this.horizontalScrollView
		.setOnScreenSwitchListener(new HorizontalPager.OnScreenSwitchListener() {
			@Override
			public void onScreenSwitched(int screen) {
				setPagingDots();
			}
		});
		horizontalLayout.addView(this.horizontalScrollView);

		// Adds one page per entry of proDetailImages, in list order. Every page's click listener
		// gets the full URL list and opens the zoom at the pager's current screen at click time,
		// not at the loop index i.
		for (int i = 0; i < WishList.proDetailImages.size(); i++) {
			System.out.println("PROOO" + WishList.proDetailImages.get(i).get("url"));

			RelativeLayout imageWithVideo = new RelativeLayout(this);
			RelativeLayout.LayoutParams imageWithVideoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			imageWithVideo.setLayoutParams(imageWithVideoParams);
			imageWithVideo.setBackgroundResource(R.drawable.detail_round_border_phone);

			this.horizontalScrollView.addView(imageWithVideo);
			// After the loop this field refers to the last page's ImageView.
			this.imageViewDetail = new ImageView(this);
			horizontalScrollView.getLayoutParams();
			horizontalScrollView.getLayoutParams();

			RelativeLayout.LayoutParams imageViewLayoutParams1 = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			imageViewLayoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);

			// Exceptions thrown while starting the load are printed and the page is kept without
			// an image, so one bad URL does not stop the remaining pages from being built.
			try {
				Picasso.with(this).load(WishList.proDetailImages.get(i).get("url")).into(this.imageViewDetail);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			this.imageViewDetail.setLayoutParams(imageViewLayoutParams1);
			imageWithVideo.addView(this.imageViewDetail);

			final ArrayList<String> imagesList = new ArrayList<String>();
			for (int j = 0; j < WishList.proDetailImages.size(); j++) {

				imagesList.add(WishList.proDetailImages.get(j).get("url") );

			}

			this.imageViewDetail.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showProductZoomView(WishList.this,imagesList, horizontalScrollView.getCurrentScreen());

				}
			});
		}
		/***
		 * Layout to set like and view
		 */
		this.likeAndView = new LinearLayout(this.getApplicationContext());
		RelativeLayout.LayoutParams likeAndViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.likeAndView.setId(110);
		this.likeAndView.setLayoutParams(likeAndViewParams);
		likeAndViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// Pinned to the bottom-right corner of the image area, inset by 1% of the screen width on
		// the right and bottom. Rules added after setLayoutParams still apply because it is the
		// same params object.
		likeAndViewParams.setMargins(0, 0, this.getWidthByPercentage(1), this.getWidthByPercentage(1));
		likeAndViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		this.likeAndView.setOrientation(LinearLayout.HORIZONTAL);
		this.secondMainLayout.addView(this.likeAndView);

		/**
		 * Product Like Button
		 */

		this.product_like = new LinearLayout(this);
		// In landscape the size is square at 12% of screen width. In portrait it is 7.3% by 3.5%
		// of screen height.
		int relVideoLayoutWidth1 = (!isPortrait ? this.getWidthByPercentage(12) : this.getHeightByPercentage(7.3));
		int relVideoLayoutHeight1 = (!isPortrait ? this.getWidthByPercentage(12) : this.getHeightByPercentage(3.5));
		RelativeLayout.LayoutParams product_likeParams = new RelativeLayout.LayoutParams(relVideoLayoutWidth1, relVideoLayoutHeight1);
		this.product_like.setLayoutParams(product_likeParams);

		this.product_like.setId(63);
		this.product_like.setGravity(Gravity.CENTER);

		this.product_like.setBackgroundResource(R.drawable.pro_like);
		this.countLike = new TextView(this.getApplicationContext());
		RelativeLayout.LayoutParams countLikeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.countLike.setLayoutParams(countLikeParams);
		this.countLike
		.setPadding((!isPortrait ? this.getWidthByPercentage(2)
				: this.getHeightByPercentage(2)), 0, 0, 0);
		this.countLike.setTextColor(Color.WHITE);

		this.countLike.setTypeface(this.tfOpensansBold);

		/**
		 * Product View Button
		 */
		this.product_view = new LinearLayout(this);
		int relVideoLayoutWidth2 = (!isPortrait ? this.getWidthByPercentage(12) : this.getHeightByPercentage(9));
		int relVideoLayoutHeight2 = (!isPortrait ? this.getWidthByPercentage(12) : this.getHeightByPercentage(3.5));
		LinearLayout.LayoutParams product_viewParams = new LinearLayout.LayoutParams(relVideoLayoutWidth2, relVideoLayoutHeight2);
		this.product_view.setLayoutParams(product_viewParams);
		product_viewParams.setMargins(this.getWidthByPercentage(0.5), 0, 0, 0);

		this.product_view.setGravity(Gravity.CENTER);
		this.product_view.setBackgroundResource(R.drawable.pro_view);
		this.countView = new TextView(this.getApplicationContext());
		RelativeLayout.LayoutParams countViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.countView.setLayoutParams(countViewParams);

		this.countView.setPadding((!isPortrait ? this.getWidthByPercentage(2)
				: this.getHeightByPercentage(2.5)), 0, 0, 0);
		this.countView.setTextColor(Color.WHITE);
		this.countView.setTypeface(this.tfOpensansBold);

		LayoutInflater ltInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout convertView = (LinearLayout) ltInflater.inflate(
				R.layout.layout_like_view, likeAndView, false);

		this.likeAndView.addView(convertView);
		// From here countLike and countView point at the TextViews inside the inflated
		// layout_like_view. The TextViews built above for these fields are no longer referenced by
		// them.
		this.countLike = (TextView) convertView
				.findViewById(R.id.txtLikeCount);
		countLike.setTypeface(tfOpensansBold);
		this.countView = (TextView) convertView
				.findViewById(R.id.txtViewCount);
		countView.setTypeface(tfOpensansBold);

		// Runs after the pager has all its pages, so the dots match the image count. The
		// screen-switch listener above refreshes them on every page change.
		this.setPagingDots();

		// Layout that 2 content text title rating and title
		this.main2 = new LinearLayout(this.getApplicationContext());
		LinearLayout.LayoutParams main2LayoutParams = new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		main2.setLayoutParams(main2LayoutParams);

		main2LayoutParams.setMargins(0,
				0,
				0,
				(!isPortrait ? this
						.getWidthByPercentage(0.5)
						: this
						.getHeightByPercentage(0.5)));

		this.main2.setOrientation(LinearLayout.VERTICAL);

		this.main2.setBackgroundResource(R.drawable.bg_detailed_blue_light);
		// Any touch on the title and price area first hides an open store-availability list, then
		// goes to the gesture detector. availabilityLayout is read at touch time, so it only has
		// to exist by then; it is created further down in this method.
		this.main2.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(availabilityLayout.getVisibility() == View.VISIBLE){
					availabilityLayout.setVisibility(View.GONE);
				}
				boolean result = gestureDetector.onTouchEvent(event);
				return result;
			}
		});
		this.main.addView(this.main2);


		// Linear layout under semi transparent part
		LinearLayout contentView = new LinearLayout(
				this.getApplicationContext());
		contentView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		contentView.setOrientation(LinearLayout.VERTICAL);

		contentView
		.setPadding(
				0,
				0,
				0,
				(!isPortrait ? this
						.getWidthByPercentage(2.0) : this
						.getHeightByPercentage(2.0)));

		// This drawable replaces the background resource set on main2 a few lines up. #70FFFFFF is
		// ARGB with alpha 0x70, which is 112 of 255, about 44% opaque white.
		GradientDrawable gradientDrawable2 = new GradientDrawable();
		gradientDrawable2.setColor(Color.parseColor("#70FFFFFF")); // background color
		gradientDrawable2.setCornerRadius(15); 
		main2.setBackgroundDrawable(gradientDrawable2);
		this.main2.addView(contentView);

		this.txtTitle = new TextView(this.getApplicationContext());
		LinearLayout.LayoutParams txtTitleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		txtTitleParams
		.setMargins(
				this.getHeightByPercentage(2.0),
				(!isPortrait ? this
						.getHeightByPercentage(4.0)
						: this.getHeightByPercentage(3)), 0, 0);
		this.txtTitle.setLayoutParams(txtTitleParams);
		this.txtTitle.setText(this.productTitle);
		this.txtTitle.setId(60);
		this.txtTitle.setTextColor(Color.BLACK);
		this.txtTitle.setMaxLines(3);

		this.txtTitle.setTextSize(this.setTextPixel(this.txtTitle, 20));
		this.txtTitle.setTypeface(this.tfOpensans);
		contentView.addView(this.txtTitle);

		LinearLayout ratingLayout = new LinearLayout(this.getApplicationContext());
		ratingLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams ratingLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ratingLayoutParams
		.setMargins(
				this.getHeightByPercentage(2.0),
				this.getDpValue(10), 0, 0);
		ratingLayout.setLayoutParams(ratingLayoutParams);
		ratingLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentView.addView(ratingLayout);

		Context contextThemeWrapper = new ContextThemeWrapper(this,
				R.style.customRatingBar);
		// The rating bar style comes from the themed context. Passing 0 as defStyleAttr skips the
		// platform ratingBarStyle lookup.
		this.ratingBar = new RatingBar(contextThemeWrapper, null, 0);

		LinearLayout.LayoutParams ratinBarStarLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		this.ratingBar.setLayoutParams(ratinBarStarLayoutParams);
		// Display only: not clickable, no touch listener and disabled. A step of 0.1 lets a
		// fractional rating such as 3.7 fill part of a star.
		this.ratingBar.setClickable(false);
		this.ratingBar.setNumStars(5);
		this.ratingBar.setOnTouchListener(null);
		this.ratingBar.setStepSize((float) 0.1);
		this.ratingBar.setEnabled(false);
		ratingLayout.addView(this.ratingBar);

		LinearLayout.LayoutParams txtEuroLayoutParams1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		txtEuroLayoutParams1
		.setMargins(
				(!isPortrait ? this
						.getWidthByPercentage(0.5) : 0),
						this.getHeightByPercentage(0.5),
						(!isPortrait ? this
								.getWidthByPercentage(1.0) : 0),
								0);

		this.txtRating = new TextView(this.getApplicationContext());


		ViewGroup.LayoutParams txtRatingLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		this.txtRating.setLayoutParams(txtRatingLayoutParams);
		this.txtRating.setTypeface(this.tfOpensans);
		this.txtRating.setGravity(Gravity.CENTER_VERTICAL);
		this.txtRating.setTextColor(Color.BLACK);
		this.txtRating.setMinWidth(this.getDpValue(45));
		this.txtRating.setText(" (0.0) ");

		this.txtRating.setTextSize(this.setTextPixel(this.txtRating, 17));
		ratingLayout.addView(this.txtRating);

		LinearLayout aBuyButtonLayout = new LinearLayout(this.getApplicationContext());

		//Inflater
		View aBuyButtonView=getLayoutInflater().inflate(R.layout.layout_buy_button_single_product,contentView, false);


		aBuyButtonLayout.addView(aBuyButtonView);

		//For Phone:lay buy now button along with rating  bar
		//For Tablet: Lay buy now button in seperate layout
		if(isPhoneBuild){
			ratingLayout.addView(aBuyButtonLayout);
		}else{
			contentView.addView(aBuyButtonLayout);

		}

		// The Buy button starts grey and disabled; only the in-stock branch further down turns it
		// green and enables it.
		this.aBuyAsingleProductBTN = (ImageView) aBuyButtonView.findViewById(R.id.BTN_Buy_single_product);
		this.aBuyAsingleProductBTN.setImageResource(R.drawable.buy_now_grey);
		this.aBuyAsingleProductBTN.setEnabled(false);
		// && binds tighter than ||, so this reads isTablet || (isTabletLarge && !isPhone). A
		// device reporting isTablet gets size 16 even if isPhone is also true. Either branch
		// overrides the size 17 set just above.
		if (CompatibilityUtil
				.isTablet(WishList.this.getApplicationContext())
				|| CompatibilityUtil
				.isTabletLarge(getApplicationContext())
				&& !CompatibilityUtil
				.isPhone(getApplicationContext())) {

			this.txtRating.setTextSize(this.setTextPixel(this.txtRating, 16));

		} else {
			this.txtRating.setTextSize(this.setTextPixel(this.txtRating, 15));
		}

		// Prices arrive from hmDetail as text. country_code 1 selects the euro fields; any other
		// value, including the default 2 when the key is missing, selects sterling. The chosen
		// strings must be non-null. split takes a regular expression, so the dot is escaped:
		// "12.99" becomes ["12", "99"]. An unescaped "." would match every character and leave an
		// empty array.
		if(isShowPrice==true){
			boolean isContains=false;
			String[] campaignPriceAfterSplit=null;
			if(prefs.getInt("country_code",2)==1){
				this.productPrice =this.hmDetail.get("price_euro");
				isContains=this.productPrice.contains(".");
				campaignPriceAfterSplit=this.productPrice.split("\\.");

			}else{
				this.productPriceSterling =this.hmDetail.get("price_sterling");
				isContains=this.productPriceSterling.contains(".");
				campaignPriceAfterSplit=this.productPriceSterling.split("\\.");
			}
			boolean isContainsWas=false;
			String[] wacPriceAfterSplit=null;
			if(prefs.getInt("country_code",2)==1){
				this.productPriceWas=this.hmDetail.get("was_price_euro");
				isContainsWas=this.productPriceWas.contains(".");
				wacPriceAfterSplit=this.productPriceWas.split("\\.");

			}else{
				this.productPriceSterlingWas=this.hmDetail.get("was_price_sterling");
				isContainsWas=this.productPriceSterlingWas.contains(".");
				wacPriceAfterSplit=this.productPriceSterlingWas.split("\\.");
			}

			this.priceSplitDetailLayout = new LinearLayout(this.getApplicationContext());
			this.priceSplitDetailLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams priceDetailsParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			priceDetailsParams.topMargin = this.getDpValue(15);
			priceDetailsParams.leftMargin = (this
					.getHeightByPercentage(2.0));
			this.priceSplitDetailLayout.setLayoutParams(priceDetailsParams);
			this.priceSplitDetailLayout.setId(250);
			contentView.addView(this.priceSplitDetailLayout);
			// Both price rows sit in contentView. The single-price row starts GONE and the sale
			// row starts visible; the single-price branch below swaps their visibility.
			this.priceSplitDetailLayout.setVisibility(View.GONE);

			this.priceSplitDetailLayout1 = new LinearLayout(this.getApplicationContext());
			this.priceSplitDetailLayout1.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams priceDetailsParams1 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			priceDetailsParams1.topMargin = this.getDpValue(15);
			priceDetailsParams1.leftMargin = (this
					.getHeightByPercentage(2.0));
			this.priceSplitDetailLayout1.setLayoutParams(priceDetailsParams1);
			this.priceSplitDetailLayout1.setId(250);
			contentView.addView(this.priceSplitDetailLayout1);


			if (this.productPriceWas !=null) {
				// The sale row (now price, then "(was: ... )") is used only when the split now and
				// was prices differ element by element and the was price is not "0.00". For
				// example, now "9.99" and was "14.99" give currency sign + "9", ".99", "(was:",
				// currency sign + "14", ".99", ")". When both are "12.99", the single-price row is
				// used instead.
				if (!Arrays.equals(campaignPriceAfterSplit,(wacPriceAfterSplit)) && (prefs.getInt("country_code",2) ==1 ? !productPriceWas.equals("0.00") : !productPriceSterlingWas.equals("0.00"))) {


					TextView txtNow = new TextView(this.getApplicationContext());
					LinearLayout.LayoutParams transView3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
					// This is a raw 10 pixels, unlike the dp-based margins around it.
					transView3.leftMargin=(int) 10;
					txtNow.setLayoutParams(transView3);
					txtNow.setText("");
					txtNow.setTextColor(Color.RED);
					txtNow.setTypeface(this.tfOpensans);
					if (CompatibilityUtil.isPhone(getApplicationContext())) {
						txtNow.setTextSize(this.setTextPixel(txtNow, 20));
					}

					priceSplitDetailLayout1.addView(txtNow);
					TextView txtProductPriceNow = new TextView(this.getApplicationContext());
					txtProductPriceNow.setGravity(Gravity.CENTER);
					txtProductPriceNow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					txtProductPriceNow.setTextColor(Color.RED);
					txtProductPriceNow.setTextSize(this.setTextPixel(txtProductPriceNow, 20));
					txtProductPriceNow.setTypeface(this.tfOpensansSemiBold);
					this.priceSplitDetailLayout1.addView(txtProductPriceNow);
					TextView txtPriceFractionalNow = new TextView(this.getApplicationContext());
					txtPriceFractionalNow.setTypeface(this.tfOpensans);
					txtPriceFractionalNow.setTextColor(Color.RED);
					txtPriceFractionalNow.setTextSize(this.setTextPixel(txtPriceFractionalNow, 13));
					this.priceSplitDetailLayout1.addView(txtPriceFractionalNow);
					TextView txtWas = new TextView(this.getApplicationContext());
					LinearLayout.LayoutParams transView5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
					transView5.leftMargin=this.getDpValue(5);
					txtWas.setLayoutParams(transView5);
					txtWas.setText("(was:");
					txtWas.setTextColor(Color.GRAY);
					txtWas.setTypeface(this.tfOpensans);
					if (CompatibilityUtil.isPhone(getApplicationContext())) {
						txtWas.setTextSize(this.setTextPixel(txtWas, 20));
					} else {
						txtWas.setTextSize(this.setTextPixel(txtWas, 20));
					}
					this.priceSplitDetailLayout1.addView(txtWas);
					TextView txtProductPriceWas = new TextView(this.getApplicationContext());
					txtProductPriceWas.setGravity(Gravity.CENTER);
					txtProductPriceWas.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					txtProductPriceWas.setTextColor(Color.GRAY);
					txtProductPriceWas.setTextSize(this.setTextPixel(txtProductPriceWas, 20));
					txtProductPriceWas.setPadding(this.getDpValue(3),0,0,0);
					txtProductPriceWas.setTypeface(this.tfOpensansSemiBold);
					this.priceSplitDetailLayout1.addView(txtProductPriceWas);
					TextView txtPriceFractionalWas = new TextView(this.getApplicationContext());
					txtPriceFractionalWas.setTypeface(this.tfOpensans);
					txtPriceFractionalWas.setTextColor(Color.GRAY);
					txtPriceFractionalWas.setTextSize(this.setTextPixel(txtPriceFractionalWas, 13));
					this.priceSplitDetailLayout1.addView(txtPriceFractionalWas);
					TextView txtWasBracket = new TextView(this.getApplicationContext());
					txtProductPriceWas.setTextSize(this.setTextPixel(txtProductPriceWas, 20));
					txtWasBracket.setText(")");
					txtWasBracket.setTextColor(Color.GRAY);
					txtWasBracket.setTypeface(this.tfOpensansSemiBold);
					if (CompatibilityUtil.isPhone(getApplicationContext())) {
						// Plain setTextSize takes sp, not the setTextPixel conversion used for the
						// other price texts.
						txtWasBracket.setTextSize(20);
					} else {
						txtWasBracket.setTextSize(20);
					}
					this.priceSplitDetailLayout1.addView(txtWasBracket);
					// The currency sign comes from an HTML entity: euro for country code 1, pound
					// otherwise. When the price has no dot, the whole string is shown as the whole
					// part.
					txtProductPriceWas.setText(
							prefs.getInt("country_code",2)==1?Html.fromHtml("&euro")+(isContainsWas?wacPriceAfterSplit[0]:productPriceWas):
								Html.fromHtml("&pound")+(isContainsWas?wacPriceAfterSplit[0]:productPriceWas));
					txtPriceFractionalWas.setText("."+(isContainsWas?wacPriceAfterSplit[1]:""));
					txtProductPriceNow.setText(prefs.getInt("country_code",2)==1?Html.fromHtml("&euro")+(isContains?campaignPriceAfterSplit[0]:productPrice):
						Html.fromHtml("&pound")+(isContains?campaignPriceAfterSplit[0]:productPrice));
					txtPriceFractionalNow.setText("."+(isContains?campaignPriceAfterSplit[1]:""));
				} else {
					priceSplitDetailLayout.setVisibility(View.VISIBLE);
					priceSplitDetailLayout1.setVisibility(View.GONE);
					TextView txtProductPrice = new TextView(this.getApplicationContext());
					txtProductPrice.setGravity(Gravity.CENTER);
					txtProductPrice.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					txtProductPrice.setText(
							Html.fromHtml(prefs.getInt("country_code",2)==1?"&euro":"&pound")+(isContains?campaignPriceAfterSplit[0]:productPrice));
					txtProductPrice.setTextSize(this.setTextPixel(txtProductPrice, 20));
					txtProductPrice.setTextColor(Color.BLACK);
					txtProductPrice.setPadding( !isPortrait?this.getWidthByPercentage(3.0):this.getHeightByPercentage(2.0),0,0,0);
					txtProductPrice.setTypeface(this.tfOpensansSemiBold);
					this.priceSplitDetailLayout.addView(txtProductPrice);
					TextView txtPriceFractional = new TextView(this.getApplicationContext());txtPriceFractional.setTypeface(this.tfOpensans);
					txtPriceFractional.setTextColor(Color.BLACK);
					txtPriceFractional.setTextSize(this.setTextPixel(txtPriceFractional, 13));
					txtPriceFractional.setText("."+(isContains?campaignPriceAfterSplit[1]:""));
					this.priceSplitDetailLayout.addView(txtPriceFractional);
				}
			}
		}

		LinearLayout aAddToBasket = new LinearLayout(this.getApplicationContext());

		//Another Button Layout
		View aEmailAndAddToBasket=getLayoutInflater().inflate(R.layout.layout_add_basket_email_product_mob,contentView, false);
		aAddToBasket.addView(aEmailAndAddToBasket);
		contentView.addView(aAddToBasket);

		TextView aTextAvailableLabelTXT=(TextView) aEmailAndAddToBasket.findViewById(R.id.TXT_AVAIL_DATE_label);
		TextView aTextAvailableDateLabelTXT=(TextView) aEmailAndAddToBasket.findViewById(R.id.TXT_AVAIL_DATE);
		LinearLayout aAvailableDateLin=(LinearLayout)aEmailAndAddToBasket.findViewById(R.id.LIN_Available_date);
		aTextAvailableLabelTXT.setTypeface(this.tfOpensansSemiBold);
		aTextAvailableDateLabelTXT.setTypeface(this.tfOpensans);
		aTextAvailableLabelTXT.setTextColor(Color.BLACK);
		aTextAvailableDateLabelTXT.setTextColor(Color.BLACK);
		this.myAddToBasket = (ImageView) aEmailAndAddToBasket.findViewById(R.id.IMG_ADD_TO_BASKET);

		this.myEmailaProduct = (ImageView) aEmailAndAddToBasket.findViewById(R.id.IMG_EMAIL_A_SINGLE_PRODUCT);

		aAddtoBasketTXT = (TextView) aEmailAndAddToBasket.findViewById(R.id.TXT_ADD_TO_BASKET);

		aEmailaProductTXT = (TextView) aEmailAndAddToBasket.findViewById(R.id.TXT_EMAIL_A_SINGLE_PRODUCT);
		aAddtoBasketTXT.setTypeface(this.tfOpensans);
		aAddtoBasketTXT.setTextColor(Color.BLACK);
		// txtProductPrice here is the field, not the local TextView of the same name in the
		// single-price branch above.
		aAddtoBasketTXT.setTextSize(this.setTextPixel(this.txtProductPrice, 14));
		aEmailaProductTXT.setTypeface(this.tfOpensans);
		aEmailaProductTXT.setTextColor(Color.BLACK);
		aEmailaProductTXT.setTextSize(this.setTextPixel(this.txtProductPrice, 14));

		universalImageLoader.displayImage(prefs.getString("email_product_icon",""), myEmailaProduct);
		universalImageLoader.displayImage(prefs.getString("basket_icon_details_off",""), this.myAddToBasket);
		// The basket starts disabled with the "off" icon; only the preorder and in-stock branches
		// below enable it.
		myAddToBasket.setEnabled(false);
		aAddtoBasketTXT.setEnabled(false);
		// Only the exact string "true" counts as a preorder. A preorder enables the basket
		// regardless of quantity, swaps the basket icon for the country's buy-now icon and shows
		// the expected-date row. The single Buy button stays grey and disabled.
		if(hmDetail.get("is_preorder").equals("true")){
			universalImageLoader.displayImage(  prefs.getString(prefs.getInt("country_code",2)==1?"buy_now_euro":"buy_now_sterling",""), this.myAddToBasket);
			aTextAvailableLabelTXT.setText(hmDetail.get("preorder_label"));
			aTextAvailableDateLabelTXT.setText(hmDetail.get("expected_date"));
			aAddtoBasketTXT.setText(hmDetail.get("preorder_text"));
			myAddToBasket.setEnabled(true);
			aAddtoBasketTXT.setEnabled(true);
			aAvailableDateLin.setVisibility(View.VISIBLE);
		}else{
			aAvailableDateLin.setVisibility(View.GONE);
			//Checking to display Buy button enable/disable
			System.out.println("CALLING");
			// quantity must parse as a whole number; text such as "5.0" throws
			// NumberFormatException. Zero or a negative value leaves both Buy and basket disabled.
			if(Integer.valueOf(Integer.parseInt(hmDetail.get("quantity")))>0){
				this.aBuyAsingleProductBTN.setImageResource(R.drawable.buy_now_green);
				this.aBuyAsingleProductBTN.setEnabled(true);
				universalImageLoader.displayImage(prefs.getString("basket_icon_details_on",""), this.myAddToBasket);
				myAddToBasket.setEnabled(true);
				aAddtoBasketTXT.setEnabled(true);

			}else{
				this.aBuyAsingleProductBTN.setImageResource(R.drawable.buy_now_grey);
				this.aBuyAsingleProductBTN.setEnabled(false);
				universalImageLoader.displayImage(prefs.getString("basket_icon_details_off",""), this.myAddToBasket);
				myAddToBasket.setEnabled(false);
				aAddtoBasketTXT.setEnabled(false);
			}
		}
		// The email dialog identifies the product by its article id.
		this.myEmailProductID=this.productArticleId;


		// Taps on a disabled view do not reach its OnClickListener, so the setEnabled calls above
		// are what gate the basket and Buy actions. The icon and the label fire the same tracking
		// event and the same addToBasket call.
		this.myAddToBasket.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				addEventView(WishList.this, "Product Detail", "Add to Basket Selected", "Id=" + hmDetail.get("article_id") + " and Title=" + hmDetail.get("title"),null);
				addToBasket();
			}
		});

		this.aAddtoBasketTXT.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				addEventView(WishList.this, "Product Detail", "Add to Basket Selected", "Id=" + hmDetail.get("article_id") + " and Title=" + hmDetail.get("title"),null);
				addToBasket();
			}
		});

		this.aEmailaProductTXT.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogEmailAProduct();
			}
		});
		this.myEmailaProduct.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogEmailAProduct();
			}
		});


		this.aBuyAsingleProductBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//Event Tracking
				addEventView(WishList.this, "Product Detail", "Buy Now Selected", "Id=" + hmDetail.get("article_id") + " and Title=" + hmDetail.get("title"),null);
				executeService(Constants.RequestCode.BUY_FOR_NOW_SINGLE, getInputForBuyForSingleProduct());

			}
		});

		/*
		 *
		 * AvailabilityTXT and it's parent RelativeLayout
		 *
		 */
		this.countLayout = new RelativeLayout(this.getApplicationContext());
		this.countLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		contentView.addView(this.countLayout);

		/*
		 *
		 * Options layout, a horizontal LinearLayout.
		 */
		this.optionsLayout = new LinearLayout(
				this.getApplicationContext());

		RelativeLayout.LayoutParams optionsLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		optionsLayoutParams
		.setMargins(
				(!isPortrait ? this
						.getWidthByPercentage(1.5) : this
						.getHeightByPercentage(3.0)),
						0, 0, 0);
		this.optionsLayout.setLayoutParams(optionsLayoutParams);
		this.optionsLayout.setGravity(Gravity.CENTER_VERTICAL);
		this.optionsLayout.setId(12);

		this.optionsLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.countLayout.addView(this.optionsLayout);

		this.checkAvailability = new TextView(this.getApplicationContext());

		RelativeLayout.LayoutParams checkAvailabilityLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		checkAvailabilityLayoutParams
		.addRule(RelativeLayout.CENTER_HORIZONTAL);
		checkAvailabilityLayoutParams.addRule(RelativeLayout.BELOW,
				this.optionsLayout.getId());
		checkAvailabilityLayoutParams
		.setMargins(
				0,
				0,
				0,
				0);
		this.checkAvailability.setLayoutParams(checkAvailabilityLayoutParams);
		this.checkAvailability.setText("Check availability in stores");
		this.checkAvailability.setTextSize(this.setTextPixel(this.checkAvailability, 23));
		this.checkAvailability.setTextColor(Color.BLUE);
		this.checkAvailability.setVisibility(View.GONE);
		this.checkAvailability.setId(82);
		this.checkAvailability
		.setOnClickListener(this);
		this.checkAvailability.setTypeface(this.tfOpensans);

		/*
		 * Video Layout.
		 */
		this.videoViewLayout = new RelativeLayout(getApplicationContext());
		int relVideoLayoutWidth =this.getWidthByPercentage(30.0); 
		RelativeLayout.LayoutParams videoViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,relVideoLayoutWidth);

		this.videoViewLayout.setId(84);
		videoViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		this.videoViewLayout.setVisibility(View.GONE);
		this.videoViewLayout.setBackgroundResource(R.drawable.video_bg);

		this.videoViewLayout.setLayoutParams(videoViewLayoutParams);
		this.countLayout.addView(this.videoViewLayout);
		this.productVideo=hmDetail.get("video");

		// The literal "empty" marks a product without video. When there is a video, the first
		// entry of proDetailImages is used as its thumbnail, so that list must not be empty.
		if (!this.productVideo.equals("empty")) {
			this.videoViewLayout.setVisibility(View.VISIBLE);
			ImageView videoView = new ImageView(getApplicationContext());
			// Landscape takes 50% of screen height and portrait 50% of screen width.
			int videoLayoutHeight = (!isPortrait ? this
                    .getHeightByPercentage(50) : this
                    .getWidthByPercentage(50));
			RelativeLayout.LayoutParams videoViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,videoLayoutHeight);
			videoView.setLayoutParams(videoViewParams);
			this.detailImgLoader.DisplayImage(proDetailImages.get(0).get("url"),
                    videoView, 2, 2);
			videoViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);

			ImageView videoImage = new ImageView(this);
			int relVideoWidth = (!isPortrait ? this
                    .getWidthByPercentage(5.0) : this
                    .getHeightByPercentage(5));

			int relVideoHeight = (!isPortrait ? this
                    .getWidthByPercentage(5.0) : this
                    .getHeightByPercentage(5));
			RelativeLayout.LayoutParams videoImageParams = new RelativeLayout.LayoutParams(relVideoWidth, relVideoHeight);
			videoImage.setLayoutParams(videoImageParams);
			videoImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

			videoImage.setImageResource(R.drawable.youtube);
			videoImage.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					playVideo();
					return false;
				}
			});
			this.videoViewLayout.addView(videoView);
			this.videoViewLayout.addView(videoImage);

		}

		/*
		 *
		 * Product detail and its infoContainer
		 */
		this.descriptionLayout = new RelativeLayout(
				this.getApplicationContext());
		RelativeLayout.LayoutParams descLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		descLayoutParams
		.addRule(RelativeLayout.BELOW, this.videoViewLayout.getId());
		descLayoutParams.setMargins(0, this.getDpValue(15), 0, 0);
		this.descriptionLayout.setLayoutParams(descLayoutParams);
		this.descriptionLayout.setId(86);
		this.descriptionLayout
		.setPadding(
				(!isPortrait ? this
						.getWidthByPercentage(3.0) : this
						.getHeightByPercentage(3.0)),
						0,
						(!isPortrait ? this
								.getWidthByPercentage(5.0) : this
								.getHeightByPercentage(3.0)),
								0);
		this.countLayout.addView(this.descriptionLayout);

		this.descriptionTitle = new TextView(
				this.getApplicationContext());
		int descTitleLayoutWidth =(!isPortrait ? this
                .getWidthByPercentage(5.0) : this
                .getHeightByPercentage(50.0));
		this.expandLayoutParams = new RelativeLayout.LayoutParams(descTitleLayoutWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);

		this.descriptionTitle.setLayoutParams(this.expandLayoutParams);
		this.descriptionTitle.setTypeface(this.tfOpensans);
		this.descriptionTitle.setTextColor(Color.BLACK);
		this.descriptionTitle.setText(Html.fromHtml(this.productDesc));
		this.descriptionTitle.setMaxLines(3);

		this.descriptionTitle.setId(85);

		// While the description is collapsed it is limited to 3 lines, and a global layout
		// listener decides after layout whether to add the expand control. The listener is never
		// removed, so it runs on every layout pass. The showMore == null checks keep
		// setArticleDescriptions from being called again once showMore has been assigned.
		if (this.isShownMoreDesc == false) {
			this.descriptionTitle.setText(Html
					.fromHtml(this.productDesc));
			ViewTreeObserver vto = this.descriptionTitle.getViewTreeObserver();
			showMore = null;
			vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					System.out
					.println("bef lines------>"
							+ WishList.this.descriptionTitle
							.getLayout().getLineCount());
					// Precedence: (showMore is null and lineCount - 2 > 3) or webFeature is not
					// "empty". A lineCount of 6 gives 4 > 3, which is true; 5 gives 3, which is
					// false.
					if ((showMore == null && WishList.this.descriptionTitle
							.getLayout().getLineCount() - 2 > 3)
							|| !WishList.this.webFeature
							.equalsIgnoreCase("empty")) {
						System.out.println("true lines-2------>"
								+ (WishList.this.descriptionTitle
										.getLayout().getLineCount() - 2));
						if (showMore == null) {
							setArticleDescriptions();
						}
					}
				}
			});
			this.descriptionTitle.setMaxLines(3);
		} else {
			this.showMoreTextDescriptions();
		}

		// The smaller size 12 is used only strictly between 8 and 9 inches. A diagonal of 8.4
		// gives 12; exactly 8.0 or 9.0 gives 14.
		if ((this.diagonalInches) > 8 && (this.diagonalInches < 9)) {
			this.descriptionTitle.setTextSize(this.setTextPixel(this.descriptionTitle, 12));
		} else {
			this.descriptionTitle.setTextSize(this.setTextPixel(this.descriptionTitle,14));
		}
		this.descriptionLayout.addView(this.descriptionTitle);

		/**
		 * COMMENT LAYOUT: FOR SEE ALL COMMENT.
		 */
		this.commentLayout = new LinearLayout(
				this.getApplicationContext());
		RelativeLayout.LayoutParams commentLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.commentLayout.setLayoutParams(commentLayoutParams);
		commentLayoutParams.addRule(RelativeLayout.BELOW,
				this.descriptionLayout.getId());
		commentLayoutParams.setMargins(

				(!isPortrait ? this
						.getWidthByPercentage(3.0) : this
						.getHeightByPercentage(3.0)),
						this.getDpValue(15),

						(!isPortrait ? this
								.getWidthByPercentage(2.0) : this
								.getHeightByPercentage(2.0)),
								(!isPortrait ? this
										.getWidthByPercentage(1.5) : this
										.getHeightByPercentage(1.5)));
		this.commentLayout.setOrientation(LinearLayout.VERTICAL);
		this.commentLayout.setId(87);
		this.commentLayout.setVisibility(View.GONE);
		this.countLayout.addView(this.commentLayout);

		LinearLayout commentsLayout = new LinearLayout(
				this.getApplicationContext());
		RelativeLayout.LayoutParams commentsLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		commentsLayout.setLayoutParams(commentsLayoutParams);
		commentsLayout.setOrientation(LinearLayout.HORIZONTAL);

		// RelativeLayout follows the anchor chain past views that are GONE. While commentLayout
		// stays hidden, this row is therefore placed directly below descriptionLayout and no gap
		// is left.
		commentsLayoutParams.addRule(RelativeLayout.BELOW,
				this.commentLayout.getId());
		commentsLayout.setId(88);
		commentsLayoutParams.setMargins(
				(!isPortrait ? this
						.getWidthByPercentage(3.0) : this
						.getHeightByPercentage(3.0)),
						this.getDpValue(15), 0, 0);
		this.countLayout.addView(commentsLayout);

		final ImageView seeComments = new ImageView(getApplicationContext());
		final int sizeSeeComments = !isPortrait ? this
				.getWidthByPercentage(3.0)
				: this.getHeightByPercentage(3.0);
		LinearLayout.LayoutParams seeCommentsParams = new LinearLayout.LayoutParams(
				sizeSeeComments, sizeSeeComments);
		seeComments.setLayoutParams(seeCommentsParams);
		imgLoaderNew.DisplayImage(prefs.getString(
				"view_review_icon",""), seeComments, 0, 0);
		// seeComments and seeCommentsTitle share id 52 and the activity as click listener, so
		// onClick sees the same id from either view.
		seeComments.setId(52);
		seeComments.setOnClickListener(this);
		commentsLayout.addView(seeComments);

		this.seeCommentsTitle = new TextView(this.getApplicationContext());
		this.seeCommentsTitle.setTypeface(tfOpensans);
		this.seeCommentsTitle.setId(52);
		this.seeCommentsTitle.setOnClickListener(this);
		this.seeCommentsTitle.setTextColor(Color.BLACK);
		this.seeCommentsTitle.setText("Reviews");
		// txtEuroLayoutParams1 has not been attached to any view before this point, so these
		// margins replace the ones set when it was created. Its gravity is set after
		// setLayoutParams on the same object and still applies at the next layout.
		txtEuroLayoutParams1
		.setMargins(
				!isPortrait ? getWidthByPercentage(0.7)
						: getHeightByPercentage(1),
						0,
						0,
						0);
		if ((this.diagonalInches) > 8 && (this.diagonalInches < 9)) {
			this.seeCommentsTitle.setTextSize(this.setTextPixel(
					this.seeCommentsTitle, 12));
		} else {
			this.seeCommentsTitle.setTextSize(this.setTextPixel(
					this.seeCommentsTitle, 14));
		}
		this.seeCommentsTitle.setGravity(Gravity.CENTER);
		this.seeCommentsTitle.setLayoutParams(txtEuroLayoutParams1);
		txtEuroLayoutParams1.gravity = Gravity.CENTER; 
		commentsLayout.addView(this.seeCommentsTitle);

		LinearLayout ProductLayout = new LinearLayout(this.getApplicationContext());
		RelativeLayout.LayoutParams ProductLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		ProductLayoutParams.setMargins(
				(!isPortrait ? this
						.getWidthByPercentage(3.0) : this
						.getHeightByPercentage(3.0)),
						this.getDpValue(15), 0, 0);
		ProductLayout.setLayoutParams(ProductLayoutParams);
		ProductLayoutParams.addRule(RelativeLayout.BELOW,
				commentsLayout.getId());
		ProductLayout.setOrientation(LinearLayout.HORIZONTAL);

		ProductLayout.setId(89);
		this.countLayout.addView(ProductLayout);

		TextView productIdTitle = new TextView(this.getApplicationContext());
		productIdTitle.setTypeface(this.tfOpensansSemiBold);
		productIdTitle.setTextColor(Color.BLACK);
		String productIdTitleString = "Product Code:    ";
		productIdTitle.setText(productIdTitleString);
		if ((this.diagonalInches) > 8 && (this.diagonalInches < 9)) {
			productIdTitle.setTextSize(this.setTextPixel(productIdTitle, 12));
		} else {
			productIdTitle.setTextSize(this.setTextPixel(productIdTitle, 14));
		}
		ProductLayout.addView(productIdTitle);

		this.productInfoString = this.hmDetail.get("product_info");
		this.productArticleId = this.hmDetail.get("article_id");

		final TextView productId = new TextView(this.getApplicationContext());
		productId.setTypeface(this.tfOpensans);
		productId.setTextColor(Color.parseColor("#3C4754"));
		productId.setText(this.productArticleId);
		if ((this.diagonalInches) > 8 && (this.diagonalInches < 9)) {
			productId.setTextSize(this.setTextPixel(productId, 12));
		} else {
			productId.setTextSize(this.setTextPixel(productId, 14));
		}
		ProductLayout.addView(productId);

		/*
		 *
		 * InfoContainer will contain all the Product's details.
		 */
		LinearLayout infoContainer = new LinearLayout(
				this.getApplicationContext());
		RelativeLayout.LayoutParams infoLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		infoContainer.setLayoutParams(infoLayoutParams);

		infoLayoutParams.addRule(RelativeLayout.BELOW,
				ProductLayout.getId());
		infoLayoutParams.setMargins(
				(!isPortrait ? this
						.getWidthByPercentage(3.0) : this
						.getHeightByPercentage(3.0)),
						0, 0, 0);
		infoContainer.setOrientation(LinearLayout.VERTICAL);
		this.countLayout.addView(infoContainer);

		/*
		 *
		 * Here's the code to setup dynamic info layout.
		 */

		if (this.productInfoString != null) {
			// getProductDetails is called again for the size and for each field of each row. It
			// must therefore return the same rows in the same order on every call for a given
			// string.
			for (int i = 0; i < this
					.getProductDetails(this.productInfoString).size(); i++) {

				LinearLayout brandLayout = new LinearLayout(
						this.getApplicationContext());
				LinearLayout.LayoutParams brandLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				brandLayout.setLayoutParams(brandLayoutParams);
				brandLayout.setOrientation(LinearLayout.HORIZONTAL);
				infoContainer.addView(brandLayout);

				TextView brandTitle = new TextView(this.getApplicationContext());
				brandTitle.setTypeface(this.tfOpensansSemiBold);
				brandTitle.setTextColor(Color.BLACK);
				// String.valueOf turns a missing name into "null". The value must be non-null,
				// because its length sets the end of the second span. Example: name "Colour" and
				// value "Red" give "Colour:     Red", with semibold over 0 to 12 and regular over
				// 12 to 15.
				String firstWord = String.valueOf((String) ((HashMap) this
						.getProductDetails(this.productInfoString).get(i))
						.get("name"))
						+ ":     ";
				String secondWord = (String) ((HashMap) this
						.getProductDetails(this.productInfoString).get(i))
						.get("value");
				// Rows whose name contains "EU Warning" get 25 dp above them instead of 5 dp. The
				// params object is already on the view, so the change takes effect at layout.
				if (firstWord.contains("EU Warning")) {
					brandLayoutParams.setMargins(0, this.getDpValue(25), 0, 0);
				} else {
					brandLayoutParams.setMargins(0, this.getDpValue(5), 0, 0);
				}

				String ConnectionToString = firstWord + secondWord;
				Spannable spannable = new SpannableString(ConnectionToString);
				spannable.setSpan(new CustomTypefaceSpan("",
						this.tfOpensansSemiBold), 0, firstWord.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannable.setSpan(new CustomTypefaceSpan("", this.tfOpensans),
						firstWord.length(), firstWord.length()
						+ secondWord.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				brandTitle.setText(spannable);
				if ((this.diagonalInches) > 8 && (this.diagonalInches < 9)) {
					brandTitle.setTextSize(this.setTextPixel(brandTitle, 12));
				} else {
					brandTitle.setTextSize(this.setTextPixel(brandTitle, 14));
				}
				brandLayout.addView(brandTitle);
			}
		}

		/*
		 * For checking in avaibility
		 */
		this.availabilityLayout = new LinearLayout(
				this.getApplicationContext());
		RelativeLayout.LayoutParams availabilityLayoutLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Placed under the "Check availability" text by its id 82. It starts GONE and is hidden
		// again by any touch on main2.
		availabilityLayoutLayoutParams.addRule(RelativeLayout.BELOW, this.checkAvailability.getId());
		this.availabilityLayout.setLayoutParams(availabilityLayoutLayoutParams);
		this.availabilityLayout.setOrientation(LinearLayout.VERTICAL);
		this.availabilityLayout.setVisibility(View.GONE);
		this.countLayout.addView(this.availabilityLayout);

		/*
		 *
		 * Pointer of available stores of a product.
		 */
		this.pointer = new ImageView(this.getApplicationContext());
		int relPointerLayoutWidth = (!isPortrait ? this.getWidthByPercentage(5.0) : this.getHeightByPercentage(5.0));
		int relPointerLayoutHeight = (!isPortrait ? this.getWidthByPercentage(3.0) : this.getHeightByPercentage(3.0));
		LinearLayout.LayoutParams pointerLayoutParams = new LinearLayout.LayoutParams(relPointerLayoutWidth, relPointerLayoutHeight);
		this.pointer.setLayoutParams(pointerLayoutParams);
		pointerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		this.pointer
		.setBackgroundResource(R.drawable.arrow_wishlist);
		this.availabilityLayout.addView(this.pointer);

		/*
		 *
		 * AvailableList layout.
		 */
		this.lstAvailableList = new ListView(
				this.getApplicationContext());
		// In portrait the list is 50% of screen height wide and 30% tall; in landscape it is 50%
		// and 15% of screen width.
		final int avaLWidth = !isPortrait ? this
				.getWidthByPercentage(50.0)
				: this.getHeightByPercentage(50.0);
		final int avaLHeight = !isPortrait ? this
				.getWidthByPercentage(15.0)
				: this.getHeightByPercentage(30.0);
		LinearLayout.LayoutParams lstAvailableListLayoutParams = new LinearLayout.LayoutParams(
				avaLWidth, avaLHeight);
		lstAvailableListLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		this.lstAvailableList
		.setLayoutParams(lstAvailableListLayoutParams);
		// The divider is fully transparent (alpha 0). A cache colour hint of 0 is transparent too,
		// so the list does not paint a solid colour behind rows while it scrolls over the rounded
		// background.
		this.lstAvailableList.setDivider(new ColorDrawable(
				0x00000000));
		this.lstAvailableList
		.setVerticalScrollBarEnabled(false);
		this.lstAvailableList
		.setBackgroundResource(R.drawable.round_whiteborder_availability);
		// requestDisallowInterceptTouchEvent(true) is passed up the whole parent chain, so
		// enclosing scroll containers stop taking over the gesture and the nested list scrolls
		// itself. Returning false leaves the event to the ListView.
		this.lstAvailableList
		.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v,
					MotionEvent event) {
				v.getParent()
				.requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		this.availabilityLayout
		.addView(this.lstAvailableList);
		this.lstAvailableList
		.setAdapter(new AvailableStores());
		this.lstAvailableList.setCacheColorHint(0);

	}

	// Rebuilds the static image list from the JSON array under "images" in hmDetail. When hmDetail
	// is null the previous list is kept. Every entry needs "url", "width", "height" and
	// "is_default", because getString throws on a missing key. The first parse error ends the loop
	// silently, so the entries read before it stay in the list.
	private void getDetailImages() {
		if (hmDetail != null) {
			proDetailImages = new ArrayList<HashMap<String, String>>();
			try {
				JSONArray array = new JSONArray(hmDetail.get("images"));
				for (int i = 0; i < array.length(); i++) {
					HashMap<String, String> hmImages = new HashMap<String, String>();
					JSONObject object = array.getJSONObject(i);

					String img_url = object.getString("url");
					String img_width = object.getString("width");
					String img_height = object.getString("height");
					String img_default = object.getString("is_default");

					hmImages.put("url", img_url);
					hmImages.put("width", img_width);
					hmImages.put("height", img_height);
					hmImages.put("is_default", img_default);

					proDetailImages.add(hmImages);
				}
			} catch (Exception e) {
			}
		}
	}

	private void showMoreTextDescriptions() {
		// Removes the line limit so the full HTML description shows, and hides the "more..." link.
		descriptionTitle.setMaxLines(Integer.MAX_VALUE);
		if (showMore != null)
			showMore.setVisibility(View.GONE);
		descriptionTitle.setText(Html.fromHtml(productDesc));

		// The feature block is built only when webFeature is non-empty and not the default value
		// "empty".
		if (webFeature.length() > 0 && !webFeature.equals("empty")) {
			feat = new LinearLayout(getApplicationContext());
			feat.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			// The bottom margin is 1% of the width in landscape and 1% of the height in portrait.
			layoutParam.setMargins(
					getWidthByPercentage(1),
					0,
					0,
					!isPortrait ? getWidthByPercentage(1)
							: getHeightByPercentage(1));
			layoutParam.addRule(RelativeLayout.BELOW, descriptionTitle.getId());
			feat.setLayoutParams(layoutParam);
			descriptionLayout.addView(feat);
			TextView txtFeatures = new TextView(getApplicationContext());

			txtFeatures.setTypeface(tfOpensansBold);
			txtFeatures.setTextColor(Color.BLACK);
			// Screens with a diagonal strictly between 8 and 9 inches use size 12; all others use
			// 14.
			if (diagonalInches > 8.0 && diagonalInches < 9.0) {
				txtFeatures.setTextSize(setTextPixel(txtFeatures, 12));
			} else {
				txtFeatures.setTextSize(setTextPixel(txtFeatures, 14));
			}
			feat.addView(txtFeatures);
			for (String s : getFeatures(webFeature)) {
				// The header text is set inside the loop, so it stays blank when getFeatures
				// yields nothing.
				txtFeatures.setText("Features:");

				TextView txtFeature = new TextView(getApplicationContext());
				txtFeature.setPadding((int) (screenWidth * .01),
						getDpValue(3), 0, 0);
				txtFeature.setTypeface(tfOpensans);
				txtFeature.setTextColor(Color.BLACK);
				txtFeature.setText("-  " + Html.fromHtml(s));

				if (diagonalInches > 8.0 && diagonalInches < 9.0) {
					txtFeature.setTextSize(setTextPixel(txtFeature, 12));
				} else {
					txtFeature.setTextSize(setTextPixel(txtFeature, 14));
				}
				feat.addView(txtFeature);
			}
		}
	}

	protected void setArticleDescriptions() {
		RelativeLayout.LayoutParams showMoreParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		showMore = new TextView(getApplicationContext());
		showMore.setText("more...");
		if (diagonalInches > 8.0 && diagonalInches < 9.0) {
			showMore.setTextSize(setTextPixel(showMore, 12));
		} else {
			showMore.setTextSize(setTextPixel(showMore, 14));
		}

		showMore.setTextColor(Color.parseColor("#006CE9"));
		showMore.setTypeface(tfOpensans);
		showMore.setLayoutParams(showMoreParam);

		showMoreParam.rightMargin = !isPortrait ? getWidthByPercentage(1)
				: getHeightByPercentage(1);
		showMoreParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		showMoreParam.addRule(RelativeLayout.BELOW, descriptionTitle.getId());
		// The link is shown for descriptions longer than 3 characters and hidden when empty.
		// Lengths 1 to 3 leave the new view at its default visibility.
		if (descriptionTitle.length() > 3) {
			showMore.setVisibility(View.VISIBLE);
		} else if (descriptionTitle.length() <= 0)
			showMore.setVisibility(View.GONE);

		descriptionLayout.addView(showMore);

		showMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// hmDetail must be non-null when the link is tapped.
				addEventView(WishList.this, "Product Detail",
						"More Description Selected",
						"Id=" + hmDetail.get("article_id") + " and Title="
								+ hmDetail.get("title"), null);
				
				isShownMoreDesc = true;
				showMoreTextDescriptions();
			}
		});
	}

	protected void playVideo() {
		if (hmDetail != null)
			productVideo = hmDetail.get("video");

		System.out.println("PLAY VIDEO=" + productVideo);

		addEventView(this, "Products", "Product Detail-Video Played",
				productTitle, null);

		// productVideo must be non-null here. Non-YouTube addresses play in VideoViewClass.
		if (!productVideo.contains("www.youtube.com")) {
			Intent videoIntent = new Intent(WishList.this,
					VideoViewClass.class);
			try {
				videoIntent.putExtra("video", new JSONObject(productVideo).getString("url"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			startActivity(videoIntent);
		} else {
			String[] videoId = productVideo.split("/")[productVideo.split("/").length - 1]
					.split("\\?");
			Intent youTubeIntent = new Intent(WishList.this,
					YouTubeActivity.class);
			try {
				// For YouTube, productVideo is parsed as JSON and its "url" becomes the videoID
				// extra. On a parse error the activity still starts, without that extra.
				JSONObject object = new JSONObject(productVideo);
				youTubeIntent.putExtra("videoID", object.getString("url"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			startActivity(youTubeIntent);
		}
	}

	protected void setPagingDots() {

		RelativeLayout.LayoutParams paramsUpdated = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramsUpdated.addRule(RelativeLayout.CENTER_HORIZONTAL);
		paramsUpdated.addRule(RelativeLayout.ABOVE, likeAndView.getId());
		LinearLayout pagingDotLayout = new LinearLayout(getApplicationContext());
		pagingDotLayout.setLayoutParams(paramsUpdated);
		pagingDotLayout.setOrientation(LinearLayout.HORIZONTAL);

		secondMainLayout.addView(pagingDotLayout);

		// One dot per image; the dot for the pager's current screen is blue, the rest gray.
		for (int i = 0; i < proDetailImages.size(); i++) {
			txtDot = new TextView(this);
			txtDot.setGravity(Gravity.TOP);
			txtDot.setText(".");
			if (horizontalScrollView.getCurrentScreen() == i) {
				txtDot.setTextColor(Color.BLUE);
			} else {
				txtDot.setTextColor(Color.GRAY);
			}

			// Dots get size 50 on tablets, on 6.5 to 7.5 inch screens and on phones; any other
			// device keeps the default text size.
			if ((CompatibilityUtil.isTablet(getApplicationContext()) || CompatibilityUtil
					.isTabletLarge(getApplicationContext()))
					|| (diagonalInches > 6.5 && diagonalInches <= 7.5)
					|| (!CompatibilityUtil.isTablet(getApplicationContext())
							&& !CompatibilityUtil
									.isTabletLarge(getApplicationContext()) && CompatibilityUtil
								.isPhone(getApplicationContext()))) {
				txtDot.setTextSize(setTextPixel(txtDot, 50));

			}
			txtDot.setTypeface(tfOpensans);
			pagingDotLayout.addView(txtDot);
		}
	}

	private String getSelectedResponses() {
		for (int i = 0; i < responses.size(); i++) {
			// Returns the first response whose text contains the article id as a substring, or
			// null when none does. productArticleId must not be null, since String.contains throws
			// on null.
			if (responses.get(i).contains(productArticleId)) {
				return responses.get(i);
			}
		}
		return null;
	}

	private void setWishCount() {

		// A missing key reads as 0, and a count of 0 or less hides the badge and clears its text.
		// A stored count of 3 shows "3".
		if (prefs.getInt("wishCount", 0) > 0) {
			txtWishCount.setText(new StringBuilder().append(
					prefs.getInt("wishCount", 0)).toString());
			txtWishCount.setVisibility(View.VISIBLE);
		} else {
			txtWishCount.setVisibility(View.GONE);
			txtWishCount.setText("");
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}

	@Override
	public void onClick(View clickView) {

		int viewTag = -1;
		Object tagObject = clickView.getTag();

		if (tagObject != null)
			viewTag = (Integer) tagObject;
		// Views without a tag fall to the default branch, which dispatches on the view id instead.
		// A tag that is not an Integer throws ClassCastException here.
		switch (viewTag) {

		/**
		 * Product selected from the wish list.
		 */
		case 25:
			if (editDeleteBox != null) {
				avatarWithProlist.removeView(editDeleteBox);
			}
			// The clicked view's id is used as an index into getRemoveProList, so ids must lie in
			// 0..size-1 or the get calls below throw.
			selectedIndex = clickView.getId();
			isShownDetail = true;

			productTitle = getRemoveProList.get(selectedIndex).get("title");
			productDesc = getRemoveProList.get(selectedIndex).get("description");
			productVideo = getRemoveProList.get(selectedIndex).get("videoUrl");
			productPrice = getRemoveProList.get(selectedIndex).get("price_euro");
			productPriceSterling = getRemoveProList.get(selectedIndex).get(
					"price_sterling");
			productPriceWasEuro = getRemoveProList.get(selectedIndex).get(
					"was_price_euro");
			productPriceWasSterling = getRemoveProList.get(selectedIndex).get(
					"was_price_sterling");
			productArticleId = getRemoveProList.get(selectedIndex).get(
					"article_id");
			productInfoString = getRemoveProList.get(selectedIndex).get(
					"product_info");
			break;

		case 59:

			// Removal runs only while zoomVal is non-zero; case 70 sets it back to 0.
			if (zoomVal != 0) {
				selectRemoveList = clickView.getId();
				executeService(Constants.RequestCode.REMOVE_WISHLIST,
						removeWishList());
			}
			break;

		default:
			switch (clickView.getId()) {
			// No body, so a tap on lin_back falls through to case 49 and does the same
			// save-and-back.
			case R.id.lin_back:

			case 49:

				SharedPreferences.Editor edit = prefs.edit();
				edit.putInt("wishCount_dev", getWishlistCount(avatars));
				edit.commit();

				onBackPressed();

				break;

			case 70:
				zoomVal = 0;
				myAvatarName = editName.getText().toString();

				/** This holds remove(delete) product list */
				getRemoveProList = new ArrayList<HashMap<String, String>>();

				if ((!CompatibilityUtil.isTablet(getApplicationContext()) && !CompatibilityUtil
						.isTabletLarge(getApplicationContext()))
						&& (!CompatibilityUtil.isTablet(getApplicationContext())
								|| (!CompatibilityUtil
										.isTabletLarge(getApplicationContext())
								&& CompatibilityUtil
										.isPhone(getApplicationContext())))) {
					if (getRemoveProList.size() > 0)
						mAdapter.notifyDataSetChanged();
				}

				executeService(Constants.RequestCode.DELETE_AVATAR,
						deleteAvatarDetails());
				break;

			case 69:
				// The name is checked before the date of birth; the edit request is sent only when
				// both are non-blank after trimming.
				if (editName.getText().toString().trim().isEmpty()) {
					showMessage1("Please fill all mandatory fields",
							"Add Avatar", R.drawable.alert_exclamation, true,
							"Ok");
				} else {
					if (editDOB.getText().toString().trim().isEmpty()) {
						showMessage1(
								"Date of birth cannot be a future date",
								"Add Avatar", R.drawable.alert_exclamation,
								true, "Ok");
					} else {
						executeService(Constants.RequestCode.EDIT_AVATAR,
								editAvatarDetails());
					}
				}
				break;
			// Stores the current wish count and "back" = 0 before leaving. finish() then closes
			// this screen, so back does not return here.
			case 47:

				SharedPreferences.Editor editCount = prefs.edit();
				editCount.putInt("wishCount", getWishlistCount(avatars));

				editCount.putInt("back", 0);
				editCount.commit();

				Intent y = new Intent(WishList.this, AvatarForWishList.class);
				y.setAction("navigation_from_wishList");
				startActivity(y);
				finish();
				break;

			case 52:

				// Reviews open only when the title text is neither "No Reviews yet" nor "Reviews",
				// compared ignoring case.
				if (!seeCommentsTitle.getText().toString()
						.equalsIgnoreCase("No Reviews yet")
						&& !seeCommentsTitle.getText().toString()
								.equalsIgnoreCase("Reviews")) {

					addEventView(this, "Product Detail",
							"View Reviews Selected", "Id="
									+ hmDetail.get("article_id") + " and Title="
									+ hmDetail.get("title"), null);
					if (comments.size() > 0)
						commentLayout.removeAllViews();

					commentLayout.setVisibility(View.VISIBLE);
					commentLayout.setPadding(0, 0, getWidthByPercentage(1),
							getHeightByPercentage(1));

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.LEFT;
					int fixCommentCount;
					// At most five reviews are shown: with 12 comments, the first 5 appear; with
					// 3, all 3.
					if (comments.size() > 5) {
						fixCommentCount = 5;
					} else {
						fixCommentCount = comments.size();
					}
					for (int i = 0; i < fixCommentCount; i++) {

						LinearLayout writeCmtLayout = new LinearLayout(
								getApplicationContext());
						writeCmtLayout
								.setBackgroundResource(R.drawable.white_commentbox);
						writeCmtLayout.setPadding(
								!isPortrait ? getWidthByPercentage(1)
										: getHeightByPercentage(1), !isPortrait ? getWidthByPercentage(.5)
										: getHeightByPercentage(.5),
								!isPortrait ? getWidthByPercentage(1)
										: getHeightByPercentage(1),!isPortrait ? getWidthByPercentage(1)
										: getHeightByPercentage(1));
						commentLayout.addView(writeCmtLayout);

						TextView txtComment = new TextView(this);
						txtComment.setLayoutParams(params);
						txtComment.setText(comments.get(i).getReviewText());
						txtComment.setTypeface(tfOpensans);
						txtComment.setTextColor(Color.BLACK);
						writeCmtLayout.addView(txtComment);
					}
				}
				break;

			// No body, so the email button falls through to case 111.
			case R.id.txt_wishlist_email:

			case 111:
				if (getRemoveProListTemp.size() > 0) {
					isDialogVisiblePDF = true;
					// Without a stored "userid" the user is sent to login instead of the email
					// dialog.
					if (prefs.getString("userid", null) != null) {
						if (getRemoveProListTemp.size() > 0) {
							addDialogEmailViewPDF();
						} else {
							Util.sharedInstance(getApplicationContext())
									.showToast("No product");
						}
					} else {
						navigateTo(WishList.this, LoginActivity.class);
					}
				} else {
					// The empty-list message names the whole wishlist or the selected avatar,
					// depending on isDefaultSelect.
					if (isDefaultSelect) {
						showMessage1("No item(s) in your wishlist",
								"Information", R.drawable.alert_info, true, "OK");
					} else {
						showMessage1("No item(s) in your selected avatar",
								"Information", R.drawable.alert_info, true, "OK");
					}
				}
				break;

			case 96:

				// Clears the PDF dialog flag and hides the keyboard before sending.
				isDialogVisiblePDF = false;
				InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm1.hideSoftInputFromWindow(email_address.getWindowToken(), 0);
				sendEmail();
				break;

			// The cancel path hides the keyboard, clears the address and closes the dialog without
			// sending.
			case 117:

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(email_address.getWindowToken(), 0);
				isDialogVisible = false;
				email_address.setText("");
				emailDialog.dismiss();
				break;

			case 82:
				executeService(Constants.RequestCode.STORE_AVAILABILITY,
						getInputStoreAvailability());
			}

			break;
		}
	}

	// Adds the article with COUNT "1" only if its id is not already in the basket. An item already
	// present is not incremented; the user just gets a message.
	private void addToBasket() {

		HashMap<String, String> productDetail = new HashMap<String, String>();
		ArrayList<String> isAlreadyPresent = new ArrayList<String>();
		List<HashMap<String, String>> productCount = new ArrayList<HashMap<String, String>>();
		isAlreadyPresent = ObneroBasketData.sharedInstance(
				getApplicationContext()).isArticleIdAvailable(productArticleId);
		if (isAlreadyPresent.size() > 0) {
			showMessage1("Selected item is previously added in basket", "",
					R.drawable.alert_info, true, "OK");
		} else {
			productDetail.put("ARTICLE_ID", productArticleId);
			productDetail.put("COUNT", "1");

			boolean isSuccess = ObneroBasketData.sharedInstance(
					getApplicationContext()).addProductToBasket(productDetail);
			// The toast appears only on success, but the basket badge is refreshed either way:
			// shown with the count when it is above 0, hidden otherwise.
			if (isSuccess)
				Toast.makeText(getApplicationContext(),
						"Product Added to Basket", Toast.LENGTH_SHORT).show();
			if (getBasketCountInt() > 0) {
				isBasketTextVisible(true);
				myBasketCountTxt.setText(getBasketCount());
			} else
				isBasketTextVisible(false);
		}

	}

	public void isBasketTextVisible(boolean aStatus) {
		myBasketCountTxt.setVisibility(aStatus ? View.VISIBLE : View.GONE);
	}

	// Clears all per-product detail state and redraws the list. wishDetail must be non-null by the
	// time its layout params are read.
	public void refreshdetail() {
		commentResponse = null;
		// -1 marks the like and view counts as not yet loaded for the next detail view.
		countProLike = -1;
		countProView = -1;

		isDetailShow = false;

		isShownMoreDesc = false;
		if (wishDetail != null) {
			wishDetail.removeAllViews();
		}
		// The detail pane is shrunk to 1x1 and kept in the layout rather than removed, so it can
		// be filled and resized again later.
		ViewGroup.LayoutParams lp = wishDetail.getLayoutParams();
		lp.width = 1;
		lp.height = 1;
		wishDetail.requestLayout();

		mAdapter.notifyDataSetChanged();
	}

	public void resetList() {
		refreshdetail();
		isDetailShow = false;

		// A fresh list is built and filled from the snapshot, so later edits to getRemoveProList
		// leave getRemoveProListTemp unchanged.
		getRemoveProList = new ArrayList<HashMap<String,String>>();
		getRemoveProList.addAll(getRemoveProListTemp);

		// The adapter is rebuilt only after the list has been restored, so it shows the restored
		// items.
		setAdapter();
	}

	private void dialogEmailAProduct() {
		// A stored "userid" counts as a signed-in session; without one the user is sent to login
		// instead of the email dialog.
		String session=prefs.getString("userid", null);
		if (session!=null) {
			// The flag is raised in both branches; addDialogEmailView lowers it once the dialog is
			// built.
			isDialogVisible=true;
			addDialogEmailView();
		} else {
			isDialogVisible=true;
			navigateTo(this,LoginActivity.class);
		}
	}

	private void alertCustomTwoButton(String aTitle, String aMsg, int resId, boolean aImgStatus, String aOkBTNTxt, String aCanacelBTNTxt, final int aFunctionId) {
		
		// This local dialog shadows the field of the same name; both button listeners dismiss this
		// one.
		final Dialog mySendEmailDialog = new Dialog(this); 
		mySendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mySendEmailDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		mySendEmailDialog.setCancelable(false);
		mySendEmailDialog.setContentView(R.layout.layout_alert_two_btn_box);
		
		TextView aAlertTitle =  (TextView) mySendEmailDialog.findViewById(R.id.TXT_alert_title);
		ImageView aLogoImg = (ImageView) mySendEmailDialog.findViewById(R.id.IMG_alert_title);
		TextView aAlertMessage = (TextView) mySendEmailDialog.findViewById(R.id.TXT_alert_message);
		Button myOKBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_alert_ok);
		Button myCancelBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_alert_cancel);
		
		mySendEmailDialog.show();
		
		aAlertTitle.setText(aTitle);
		aAlertMessage.setText(aMsg);
		// The logo is shown only when it is asked for and a non-zero resource id is given;
		// otherwise it takes no space.
		if ( aImgStatus && resId!=0 ) {
			aLogoImg.setImageResource(resId);
			aLogoImg.setVisibility(View.VISIBLE);
		}else{
			aLogoImg.setVisibility(View.GONE);
		}
		// Both button texts must be non-null; a blank text keeps the label from the layout.
		if (!aOkBTNTxt.trim().toString().equals("")) {
			myOKBTN.setText(aOkBTNTxt);
		}
		if (!aCanacelBTNTxt.trim().toString().equals("")) {
			myCancelBTN.setText(aCanacelBTNTxt);
		}
		
		myOKBTN.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Function id 1 sends the user to login on OK; any other id only closes the
				// dialog.
				switch (aFunctionId) {
				case 1:
					navigateTo(WishList.this,LoginActivity.class);
					break;
				default:
					break;
				}
			    mySendEmailDialog.dismiss();
			}
		});
		
		myCancelBTN.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				switch (aFunctionId) {
				default:
					mySendEmailDialog.dismiss();
					break;
				}
				
			}
		});
		
		
	}

	// Works only after one of the email dialogs has set myEmailEDT.
	private void hideSoftKeyboard1() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(myEmailEDT.getWindowToken(), 0);
	}

	private void hideSoftKeyboardForEditAvatar() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(myAvatarNameEDT.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(myAvatarDOBEDT.getWindowToken(), 0);
	}

	// Same layout as addDialogEmailView, but Send starts EmailAsyncTask. isDialogEmailPDFOrient
	// stays true while this dialog is open.
	private void addDialogEmailViewPDF() {
		isDialogVisiblePDF=false;
		isDialogEmailPDFOrient=true;
		mySendEmailDialog = new Dialog(this); 
		mySendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mySendEmailDialog.setContentView(R.layout.layout_email_send);
		mySendEmailDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		mySendEmailDialog.setCancelable(false);

		myEmailEDT = (EditText) mySendEmailDialog.findViewById(R.id.EDT_emlsnd_address);
		mySendEmailBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_emlsnd_alert_snd);
		myCancelBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_emlsnd_alert_cancel);


		mySendEmailDialog.show();


		myCancelBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hideSoftKeyboard1();
				isDialogEmailPDFOrient=false;
				mySendEmailDialog.dismiss();
				
			}
		});

		mySendEmailBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hideSoftKeyboard1();
				isDialogEmailPDFOrient=false;

				// A blank address closes the dialog and shows a message. Otherwise the dialog
				// stays open while the task runs.
				if(!myEmailEDT.getText().toString().trim().equals("")){
					new EmailAsyncTask().execute();
				}else{
					mySendEmailDialog.dismiss();
					showMessage1("Enter the email Id(s)", "Information", R.drawable.alert_exclamation, true, "Ok");
				}
			}
		});
	}

	// Sends a single product. isDialogEmailOrient stays true from creation until either button is
	// pressed.
	private void addDialogEmailView() {
		isDialogVisible=false;
		isDialogEmailOrient=true;
		mySendEmailDialog = new Dialog(this); 
		mySendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mySendEmailDialog.setContentView(R.layout.layout_email_send);
		mySendEmailDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		mySendEmailDialog.setCancelable(false);

		myEmailEDT = (EditText) mySendEmailDialog.findViewById(R.id.EDT_emlsnd_address);
		mySendEmailBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_emlsnd_alert_snd);
		myCancelBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_emlsnd_alert_cancel);


		mySendEmailDialog.show();


		myCancelBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hideSoftKeyboard1();
				isDialogEmailOrient=false;
				mySendEmailDialog.dismiss();
				

			}
		});

		mySendEmailBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hideSoftKeyboard1();
				isDialogEmailOrient=false;

				if(!myEmailEDT.getText().toString().trim().equals("")){
					new EmailASingleProductAsyncTask().execute();

				}else{
					mySendEmailDialog.dismiss();
					showMessage1("Enter the email Id(s)", "Information", R.drawable.alert_exclamation, true, "Ok");
				}
			}
		});
	}

	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// Id 1111 builds the date-of-birth picker; any other id gets null.
		case 1111:
			// date of birth picker, limited to today
			datePickerDialog = new DatePickerDialog(this, mDateSetListener, 
					mYear, mMonth, mDay);
			// The birth date can never be later than the moment the dialog is built.
			datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
			datePickerDialog.setCancelable(false);

			datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new Dialog.OnClickListener(){
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(which==DialogInterface.BUTTON_NEGATIVE){
							// Cancel also puts the picker back to the stored date, so an abandoned
							// choice is not shown the next time.
							datePickerDialog.updateDate(mYear, mMonth, mDay);
						}
					}
				});

			datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new Dialog.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(which==DialogInterface.BUTTON_POSITIVE){
							// DatePicker months are zero-based, so one is added before getMonth,
							// and only the first three characters of its result are kept; the
							// result must therefore be at least three characters long. The text
							// comes out as day/abbreviated month/year.
							myAvatarDOBEDT.setText(new StringBuilder().
									append(datePickerDialog.getDatePicker().getDayOfMonth()).
									append("/").append(getMonth(datePickerDialog.getDatePicker().getMonth()+1).substring(0, 3)).
									append("/").append(datePickerDialog.getDatePicker().getYear()));
							
							// Resetting the picker to mYear, mMonth and mDay after each use means
							// the next opening starts from those fields, not from the last pick.
							datePickerDialog.updateDate(mYear, mMonth, mDay);
						}
					}
				});
			return datePickerDialog;
		default:
			break;
		}

		return null;
	}

	@Override
	public void onBackPressed() {
		// While a detail view is open, Back closes it and restores the list instead of leaving the
		// screen.
		if (isDetailShow) {
			resetList();
		} else {
			super.onBackPressed();
		}

	}

	@Override
	protected ServiceInput setInputForDetails(String id) {
		ServiceInput input = new ServiceInput();
		// Details are fetched by POST with the article id as the only parameter.
		input.setUrl(Constants.URLs.ARTICLE_DETAILS);
		input.setRequestType(Constants.RequestType.POST);

		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		
		list.add(new BasicNameValuePair("article_id", id));
		
		input.setUrlParams(list);

		return input;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy");
	}

	private ServiceInput getInputStoreAvailability() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl(Constants.URLs.STORE_AVAILABILITY);
		List<NameValuePair> aurlParam = new ArrayList<NameValuePair>();
		aurlParam.add(new BasicNameValuePair("article_id", productArticleId));
		// location_id falls back to 2 when no country_code has been stored. productArticleId must
		// be set before this is called.
		aurlParam.add(new BasicNameValuePair("location_id", String.valueOf(prefs.getInt("country_code", 2))));
		input.setUrlParams(aurlParam);
		return input;
	}

	@Override
	protected void onStart() {
		super.onStart();
		addScreenView(this, "Wish List Screen");
	}

	public void sendEmail() {

		if(!email_address.getText().toString().trim().equalsIgnoreCase("")){
			new EmailAsyncTask().execute();
		}else{
			// Duration 1 is Toast.LENGTH_LONG. Blank or whitespace-only input never starts the
			// task.
			Toast.makeText(getApplicationContext(), "Please enter an email address..", Toast.LENGTH_LONG).show();
		}

	}

	// emailDialog must already exist. The layout is built in code, and its sizes come from screen
	// percentages.
	private void addDialogView1() {

        //Make the dialog background transparent
        emailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        //creating main layout for the  dialog and setting parameters
        mainDialogLayout = new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams mainLayoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mainDialogLayout.setLayoutParams(mainLayoutParams);
        mainDialogLayout.setOrientation(LinearLayout.VERTICAL);
        mainDialogLayout.setBackgroundResource(R.drawable.round_whiteborder_availability);
        emailDialog.setContentView(mainDialogLayout);
        emailDialog.setCancelable(false);

        subLayout=new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams subLayoutParams =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        subLayout.setLayoutParams(subLayoutParams);
        subLayout.setOrientation(LinearLayout.VERTICAL);
        subLayout.setGravity(Gravity.CENTER_VERTICAL);
        mainDialogLayout.addView(subLayout);

        //creating textView for the title for dialog and setting parameters
        TextView info = new TextView(getApplicationContext());
        LinearLayout.LayoutParams infoLayoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        info.setLayoutParams(infoLayoutParams);
        info.setText("Information");
        info.setTextSize(setTextPixel(info, 20));
        info.setTextColor(Color.BLACK);
        info.setTypeface(tfOpensansBold);
        // Devices between 6.5 and 7.5 inches, and phones that are not tablets, size from screen
        // height. Larger tablets use width in landscape and height in portrait.
        if((diagonalInches>6.5&&diagonalInches<=7.5)||(!CompatibilityUtil.isTablet(getApplicationContext())&&!CompatibilityUtil.isTabletLarge(getApplicationContext())&&CompatibilityUtil.isPhone(getApplicationContext()))){
            info.setPadding(0, getHeightByPercentage(3), 0, 0);
        }else{
            info.setPadding(0,  isPortrait?getHeightByPercentage(3):getWidthByPercentage(3), 0, 0);
        }
        info.setGravity(Gravity.CENTER_HORIZONTAL);
        subLayout.addView(info);

        //creating textView for the message to be displayed in the dialog and setting parameters
        TextView addresshint = new TextView(getApplicationContext());
        LinearLayout.LayoutParams addresshintLayoutParams  = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addresshint.setLayoutParams(addresshintLayoutParams);
        addresshint.setText("Recipient's address");
        addresshint.setTextSize(setTextPixel(addresshint, 17));
        addresshint.setTextColor(Color.BLACK);
        addresshint.setTypeface(tfOpensans);
        if((diagonalInches>6.5&&diagonalInches<=7.5)||(!CompatibilityUtil.isTablet(getApplicationContext())&&!CompatibilityUtil.isTabletLarge(getApplicationContext())&&CompatibilityUtil.isPhone(getApplicationContext()))){
            addresshint.setPadding(0, !isPortrait?getWidthByPercentage(1):getHeightByPercentage(1), 0, 0);
        }else{
            addresshint.setPadding(0, !isPortrait?getWidthByPercentage(1):getHeightByPercentage(1), 0, 0);
        }
        addresshint.setGravity(Gravity.CENTER_HORIZONTAL);
        subLayout.addView(addresshint);

        email_address = new EditText(getApplicationContext());
        LinearLayout.LayoutParams dialogLayoutParams;
        if((diagonalInches>6.5&&diagonalInches<=7.5)||(!CompatibilityUtil.isTablet(getApplicationContext())&&!CompatibilityUtil.isTabletLarge(getApplicationContext())&&CompatibilityUtil.isPhone(getApplicationContext()))){
            dialogLayoutParams=new LinearLayout.LayoutParams(getHeightByPercentage(45),!isPortrait?getWidthByPercentage(5):getHeightByPercentage(5));
            email_address.setTextSize(setTextPixel(email_address, 17));
            dialogLayoutParams.topMargin=!isPortrait?getWidthByPercentage(4):getHeightByPercentage(4);
            dialogLayoutParams.leftMargin=!isPortrait?getWidthByPercentage(3):getHeightByPercentage(3);
            dialogLayoutParams.rightMargin=!isPortrait?getWidthByPercentage(3):getHeightByPercentage(3);
        }else{

            dialogLayoutParams=new LinearLayout.LayoutParams(!isPortrait?getWidthByPercentage(50):getHeightByPercentage(50),!isPortrait?getWidthByPercentage(5):getHeightByPercentage(5));

            email_address.setTextSize(setTextPixel(email_address, 17));
            dialogLayoutParams.topMargin=!isPortrait?getWidthByPercentage(2):getHeightByPercentage(2);
            dialogLayoutParams.leftMargin=!isPortrait?getWidthByPercentage(3):getHeightByPercentage(3);
            dialogLayoutParams.rightMargin=!isPortrait?getWidthByPercentage(3):getHeightByPercentage(3);
        }
        email_address.setLayoutParams(dialogLayoutParams);
        email_address.setHint("Multiple email separated by comma");
        email_address.setTextColor(Color.BLACK);
        email_address.setSingleLine();
        email_address.setHintTextColor(Color.GRAY);
        email_address.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
        email_address.setGravity(Gravity.CENTER_VERTICAL);
        email_address.setTypeface(tfOpensans);
        mainDialogLayout.addView(email_address);

        //creating a line to display on the dialog and setting parameters
        View view =new View(getApplicationContext());
        // A divider 1 pixel high across the full width.
        LinearLayout.LayoutParams viewLayoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(viewLayoutParams);
        if((diagonalInches>6.5&&diagonalInches<=7.5)||(!CompatibilityUtil.isTablet(getApplicationContext())&&!CompatibilityUtil.isTabletLarge(getApplicationContext())&&CompatibilityUtil.isPhone(getApplicationContext()))){
            viewLayoutParams.topMargin=getHeightByPercentage(2);
        }else{
            viewLayoutParams.topMargin=getHeightByPercentage(2);
        }
        view.setBackgroundColor(Color.BLACK);
        mainDialogLayout.addView(view);

        //creating linear layout to display the buttons on the dialog box and set parameters
        subBtnLayout=new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams subBtnLayoutParams =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        subBtnLayout.setLayoutParams(subBtnLayoutParams);
        subBtnLayout.setOrientation(LinearLayout.HORIZONTAL);
        subBtnLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mainDialogLayout.addView(subBtnLayout);

        //creating button for the dialog and setting parameters
        Button ok = new Button(getApplicationContext());
        LinearLayout.LayoutParams okLayoutParams;
        if((diagonalInches>6.5&&diagonalInches<=7.5)||(!CompatibilityUtil.isTablet(getApplicationContext())&&!CompatibilityUtil.isTabletLarge(getApplicationContext())&&CompatibilityUtil.isPhone(getApplicationContext()))){
            okLayoutParams=new LinearLayout.LayoutParams(0,getHeightByPercentage(7));
            okLayoutParams.weight=1;
            ok.setTextSize(setTextPixel(ok, 20));
        }else{
            okLayoutParams=new LinearLayout.LayoutParams(0,!isPortrait?getWidthByPercentage(5):getHeightByPercentage(5));
            ok.setTextSize(setTextPixel(ok, 20));
            okLayoutParams.weight=1;
        }
        ok.setLayoutParams(okLayoutParams);
        // Gravity is set on the params object already attached to the button, so it still takes
        // effect.
        okLayoutParams.gravity=Gravity.CENTER;
        ok.setText("Send");
        ok.setTypeface(tfOpensans);
        ok.setBackgroundColor(Color.TRANSPARENT);
        ok.setTextColor(Color.parseColor("#006CE9"));
        ok.setOnClickListener(this);
        // Both buttons report to this activity's onClick, so the id is what separates Send (96)
        // from Cancel (117).
        ok.setId(96);
        subBtnLayout.addView(ok);

        //Show the dialog
        emailDialog.show();

        //creating button for the dialog and setting parameters
        Button cancel = new Button(getApplicationContext());
        LinearLayout.LayoutParams cancelLayoutParams;
        if((diagonalInches>6.5&&diagonalInches<=7.5)||(!CompatibilityUtil.isTablet(getApplicationContext())&&!CompatibilityUtil.isTabletLarge(getApplicationContext())&&CompatibilityUtil.isPhone(getApplicationContext()))){
            cancelLayoutParams=new LinearLayout.LayoutParams(0, getHeightByPercentage(7));
            cancelLayoutParams.weight=1;
            cancel.setTextSize(setTextPixel(cancel, 20));
        }else{
            cancelLayoutParams=new LinearLayout.LayoutParams(0, !isPortrait?getWidthByPercentage(5):getHeightByPercentage(5));
            cancel.setTextSize(setTextPixel(cancel, 20));
            cancelLayoutParams.weight=1;
        }
        cancel.setLayoutParams(cancelLayoutParams);
        cancelLayoutParams.gravity=Gravity.CENTER;
        cancel.setText("Cancel");
        cancel.setTypeface(tfOpensans);
        cancel.setBackgroundColor(Color.TRANSPARENT);
        cancel.setTextColor(Color.parseColor("#006CE9"));
        cancel.setOnClickListener(this);
        cancel.setId(117);
        subBtnLayout.addView(cancel);

        emailDialog.show();

	}
	
	// Builds the grid over getRemoveProList with the wishDetail header on top. Phones take the
	// column setting; 7-inch screens and tablets three columns, as ExampleIntermediary sizes rows.
	private void setAdapter() {
		boolean isPhone = !(diagonalInches > 6.5 && diagonalInches <= 7.5) && !CompatibilityUtil.isTablet(this)
				&& !CompatibilityUtil.isTabletLarge(this) && CompatibilityUtil.isPhone(this);
		mLayoutManager = new StaggeredGridLayoutManager(isPhone ? prefs.getInt("column_count", 2) : 3, StaggeredGridLayoutManager.VERTICAL);
		mGridView.setLayoutManager(mLayoutManager);
		mIntermediary = new ExampleIntermediary(getRemoveProList, this, mGridView);
		mAdapter = new RecyclerViewHeaderFooterAdapter(mLayoutManager, mIntermediary);
		mAdapter.addHeader(aHeaderFooter.getHeaderView(this));
		mGridView.setAdapter(mAdapter);
	}

	// Opens the detail of the tapped item. Position 0 is the header, so item i is at i + 1; the
	// detail task then trims the list so the item leads.
	private void listClickedPosition(int position) {
		if (position > 0) {
			currentListIndex = position - 1;
			productArticleId = getRemoveProList.get(currentListIndex).get("article_id");
			new DetailAsyncTask().execute();
		}
	}

	private void recyclerViewResetToTop() {
		recyclerViewResetToPosition(0);
	}

	private void recyclerViewResetToPosition(int position) {
		mGridView.scrollToPosition(position);
	}

	// Store rows from availableStores: a tick when one or more are in stock, else a cross.
	public class AvailableStores extends BaseAdapter {
		public int getCount() {
			return availableStores.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = getLayoutInflater().inflate(R.layout.row_view_available_stores, null);
			TextView stores = (TextView) convertView.findViewById(R.id.txt_stores);
			stores.setTypeface(tfOpensans);
			stores.setText(availableStores.get(position).get("name"));
			((ImageView) convertView.findViewById(R.id.img_available)).setImageResource(
					Double.valueOf(availableStores.get(position).get("quantity")) >= 1 ? R.drawable.tick : R.drawable.cross);
			return convertView;
		}
	}

	// Supplies the header and footer views for the recycler adapter.
	public class AddHeaderFooter
	{
		public View getHeaderView( Context aContext )
		{
	 		// Each call creates a new detail container and stores it in wishDetail, so the field
	 		// always refers to the most recent header.
	 		wishDetail = new RelativeLayout(getApplicationContext());
			RelativeLayout.LayoutParams detailViewParams = new RelativeLayout.LayoutParams(
					0,0);
			wishDetail.setLayoutParams(detailViewParams);
			wishDetail.setId(1);
			return wishDetail;
		}
		
		public View getHeaderView( Context aContext,int aResourceLayout )
		{
			View aHeaderView	=	View.inflate( aContext, aResourceLayout, null );
			return aHeaderView;
		}
		
		public View getFooterView( Context aContext, int aResourceLayout )
		{
			View aFooterView	=	View.inflate( aContext, aResourceLayout, null );
			return aFooterView;
		}
	}

	// Horizontal scroller for the avatar strip.
	private class CustomHScroll extends HorizontalScrollView
	{
		public CustomHScroll(Context context)
		{
			super(context);
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt)
		{
			super.onScrollChanged(l, t, oldl, oldt);
			//Hide the edit/delete box while the avatars scroll
			if (editDeleteBox != null)
			{
				avatarWithProlist.removeView(editDeleteBox);
			}
			View view = getChildAt(getChildCount() - 1);
			int diff = view.getBottom() - (getHeight() + getScrollY());
		}
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener
	{
		@Override
		public boolean onDown(MotionEvent e)
		{
			System.out.println("down");
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			// Double taps are consumed with no further action.
			return true;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			// Touches passed here are never consumed, so they still reach the view's own handling.
			return false;
		}
	}

    // Adapter that binds each wish-list map to a grid cell. It sizes text and image for the device
    // class and column count, then fills in price, badges and the remove control.
    public class DataAdapter extends BaseAdapter {

        Activity activity;
        /**
         * Each row is a map of string fields. image_width and image_height must parse as integers.
         * Those parses at sizing time are outside any try, so a bad value throws out of getView.
         */
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
        int resource;
        private Transformation mTransformation;

        int newHeight;

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change when an item before them is removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            DealHolder holder = null;
            if (rowView == null) {
                LayoutInflater inflater = activity.getLayoutInflater();
                rowView = inflater.inflate(resource, parent, false);
                holder = new DealHolder();
                holder.image = (DynamicHeightImageView) rowView
                        .findViewById(R.id.image);
                // The tag is set only at inflation, so a recycled row keeps the position it was
                // created for.
                holder.image.setTag(position);
                holder.title = (TextView) rowView
                        .findViewById(R.id.txtTitle);
                holder.price = (TextView) rowView.findViewById(R.id.txtPrice);
                holder.price1 = (TextView) rowView.findViewById(R.id.txtPrice1);
                holder.txtWas = (TextView) rowView.findViewById(R.id.txtWas);
                holder.txtNow = (TextView) rowView.findViewById(R.id.txtNow);
                holder.txtWasBracket = (TextView) rowView.findViewById(R.id.txtWas_bracket);
                holder.txtWasPrice = (TextView) rowView.findViewById(R.id.txtPriceWas);
                holder.txtWasPrice1 = (TextView) rowView.findViewById(R.id.txtPriceWas1);
                holder.txtNowPrice = (TextView) rowView.findViewById(R.id.txtPriceNow);
                holder.txtNowPrice1 = (TextView) rowView.findViewById(R.id.txtPriceNow1);

                holder.priceContainer1 = (LinearLayout) rowView.findViewById(R.id.priceContainer1);
                holder.priceContainer = (LinearLayout) rowView.findViewById(R.id.priceContainer);


                holder.avatarName = (TextView) rowView.findViewById(R.id.txtAvatarName);
                holder.close = (ImageView) rowView
                        .findViewById(R.id.close_wish_list);
                holder.aTickIMG = (DynamicHeightImageView) rowView
                        .findViewById(R.id.imgTick);
                holder.aExclusiveIMG = (DynamicHeightImageView) rowView
                        .findViewById(R.id.imgExclusive);
                holder.aVideoIMG = (DynamicHeightImageView) rowView
                        .findViewById(R.id.imgVideo);

                holder.aStarby = (DynamicHeightImageView) rowView
                        .findViewById(R.id.imgStarBy);


                holder.priceContainer = (LinearLayout) rowView.findViewById(R.id.priceContainer);

                rowView.setTag(holder);
            }
            else {
                holder = (DealHolder) rowView.getTag();

            }
            // The badges are reset on each bind because views are recycled. The exclusive badge is
            // set again below.
            holder.aTickIMG.setVisibility(View.GONE);
            holder.aExclusiveIMG.setVisibility(View.GONE);
            holder.aVideoIMG.setVisibility(View.GONE);
            // The listener is replaced on every bind so a recycled row removes the item at its
            // current position, not the one it was inflated for. Taps do nothing while
            // isDetailShow is true.
            holder.close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!isDetailShow) {
                        selectRemoveList = position;
                        executeService(
                                Constants.RequestCode.REMOVE_WISHLIST,
                                removeWishList());
                    }
                }
            });

            // This branch covers screens of 6.5–7.5 inches, plus devices that are a phone and
            // neither tablet size. Everything else falls through to the tablet branch below.
            if ((((diagonalInches > 6.5) && (diagonalInches <= 7.5)))
                    || (!CompatibilityUtil.isTablet(activity) && !CompatibilityUtil.isTabletLarge(activity)
                    && CompatibilityUtil.isPhone(activity))) {

                // Sizes and newHeight are recomputed only when children > 0. Otherwise newHeight,
                // an adapter field, keeps the value from the previously bound row. The same
                // happens when columns is neither 1 nor 2 outside the 6.5–7.5 inch range.
                if (children > 0) {
                    // The column count comes from preferences on each bind, with 2 as the default.
                    columns = prefs.getInt("column_count", 2);
                    if ((diagonalInches > 6.5) && (diagonalInches <= 7.5)) {
                        // On 6.5–7.5 inch screens the image always gets a third of the screen
                        // width, whatever columns holds.
                        newHeight = getNewImageheight(
                                Integer.parseInt(arrayList.get(position)
                                        .get("image_width")),
                                Integer.parseInt(arrayList.get(position)
                                        .get("image_height")),
                                screenWidth / 3);

                        holder.title.setTextSize(setTextPixel(holder.title, 15));

                        holder.txtWas.setTextSize(setTextPixel(holder.txtWas, 13));
                        holder.txtNow.setTextSize(setTextPixel(holder.txtNow, 13));


                        holder.txtWasBracket.setTextSize(setTextPixel(holder.txtWasBracket, 13));
                        holder.txtNowPrice.setTextSize(setTextPixel(holder.txtNowPrice, 13));
                        holder.txtWasPrice.setTextSize(setTextPixel(holder.txtWasPrice, 13));

                        holder.price.setTextSize(setTextPixel(holder.txtWasPrice, 13));
                        holder.price1.setTextSize(setTextPixel(holder.txtWasPrice, 10));
                        holder.txtNowPrice1.setTextSize(setTextPixel(holder.txtNowPrice1, 10));
                        holder.txtWasPrice1.setTextSize(setTextPixel(holder.txtWasPrice1, 10));
                    }
                    else if (columns == 1) {
                        // One column gives the image the full screen width.
                        newHeight = getNewImageheight(
                                Integer.parseInt(arrayList.get(position)
                                        .get("image_width")),
                                Integer.parseInt(arrayList.get(position)
                                        .get("image_height")), screenWidth);
                        holder.title.setTextSize(setTextPixel(holder.title, 16));
                        holder.txtWas.setTextSize(setTextPixel(holder.txtWas, 15));
                        holder.txtNow.setTextSize(setTextPixel(holder.txtNow, 15));
                        holder.txtWasBracket.setTextSize(setTextPixel(holder.txtWasBracket, 15));
                        holder.txtNowPrice.setTextSize(setTextPixel(holder.txtNowPrice, 15));
                        holder.txtWasPrice.setTextSize(setTextPixel(holder.txtWasPrice, 15));
                        holder.price.setTextSize(setTextPixel(holder.txtWasPrice, 15));
                        holder.price1.setTextSize(setTextPixel(holder.txtWasPrice, 12));
                        holder.txtNowPrice1.setTextSize(setTextPixel(holder.txtNowPrice1, 12));
                        holder.txtWasPrice1.setTextSize(setTextPixel(holder.txtWasPrice1, 12));
                        holder.title.setMinHeight(getDpValue(35));
                    }
                    else if (columns == 2) {
                        holder.title.setMinHeight(getDpValue(25));
                        holder.title.setTextSize(setTextPixel(holder.title, 12));
                        holder.txtWas.setTextSize(setTextPixel(holder.txtWas, 12));
                        holder.txtNow.setTextSize(setTextPixel(holder.txtNow, 12));

                        holder.txtWasBracket.setTextSize(setTextPixel(holder.txtWasBracket, 12));
                        holder.txtNowPrice.setTextSize(setTextPixel(holder.txtNowPrice, 12));
                        holder.txtWasPrice.setTextSize(setTextPixel(holder.txtWasPrice, 12));
                        holder.price.setTextSize(setTextPixel(holder.txtWasPrice, 12));
                        holder.price1.setTextSize(setTextPixel(holder.txtWasPrice, 10));
                        holder.txtNowPrice1.setTextSize(setTextPixel(holder.txtNowPrice1, 10));
                        holder.txtWasPrice1.setTextSize(setTextPixel(holder.txtWasPrice1, 10));

                        // Two columns give each image half the screen width.
                        newHeight = getNewImageheight(
                                Integer.parseInt(arrayList.get(position)
                                        .get("image_width")),
                                Integer.parseInt(arrayList.get(position)
                                        .get("image_height")),
                                screenWidth / 2);

                    }
                }

                try {
                    // A blank value or the literal text "null" in image_url gets the not-found
                    // image. A missing key throws here and is caught by the outer catch, so the
                    // row binds without an image request.
                    if (arrayList.get(position).get("image_url").toString()
                            .trim().equals("")
                            || arrayList.get(position).get("image_url")
                            .toString().trim().equals("null")
                            || arrayList.get(position).get("image_url")
                            .toString().trim().equals(null)) {
                        try {
                            // This branch resizes to the item's own image_width and image_height.
                            // The tablet branch resizes to a third of the screen width.
                            Picasso.with(activity)
                                    .load("http://cdn.example/b4nimages/list/image-not-found.png")
                                    .placeholder(R.drawable.img_background)
                                    .noFade()
                                    .transform(mTransformation)
                                    .resize(Integer.parseInt(arrayList.get(position).get("image_width")), Integer.parseInt(arrayList.get(position).get("image_height")))
                                    .into(holder.image);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            Picasso.with(activity)

                                    .load(arrayList.get(position).get("image_url"))
                                    .placeholder(R.drawable.img_background)
                                    .noFade()
                                    .transform(mTransformation)
                                    .resize(Integer.parseInt(arrayList.get(position).get("image_width")), Integer.parseInt(arrayList.get(position).get("image_height"))).into(holder.image);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                // Screens strictly between 8 and 9 inches use fixed sizes. Other tablets size text
                // from the screen dimensions.
                if ((((diagonalInches > 8.0) && (diagonalInches < 9.0)))) {

                    holder.txtWas.setTextSize(setTextPixel(holder.txtWas, 14));
                    holder.txtWasBracket.setTextSize(setTextPixel(holder.txtWasBracket, 14));
                    holder.txtWasPrice1.setTextSize(setTextPixel(holder.txtWasPrice1, 11));
                    holder.txtWasPrice.setTextSize(setTextPixel(holder.txtWasPrice, 14));
                    holder.txtNow.setTextSize(setTextPixel(holder.txtNow, 14));
                    holder.txtNowPrice1.setTextSize(setTextPixel(holder.txtNowPrice1, 11));
                    holder.txtNowPrice.setTextSize(setTextPixel(holder.txtNowPrice, 14));
                    // The left padding of "Now" depends on orientation.
                    holder.txtNow.setPadding((!isPortrait) ? getWidthByPercentage(2.0) : getHeightByPercentage(.7), 0, 0, 0);
                    holder.price.setTextSize(setTextPixel(holder.txtWasPrice, 14));
                    holder.price1.setTextSize(setTextPixel(holder.txtWasPrice, 11));
                }
                else {
                    // Landscape sizes are taken from the width and portrait sizes from the height.
                    holder.txtWas.setTextSize((!isPortrait) ? getWidthByPercentage(1.6) : getHeightByPercentage(1.3));
                    holder.txtWasBracket.setTextSize((!isPortrait) ? getWidthByPercentage(1.6) : getHeightByPercentage(1.3));
                    holder.txtWasPrice1.setTextSize((isPortrait) ? getHeightByPercentage(1.0) : getWidthByPercentage(1.0));
                    holder.price.setTextSize((!isPortrait) ? getWidthByPercentage(1.6) : getHeightByPercentage(1.3));
                    holder.price1.setTextSize((isPortrait) ? getHeightByPercentage(1.0) : getWidthByPercentage(1.0));
                    holder.txtWasPrice.setTextSize((isPortrait) ? getHeightByPercentage(1.5) : getWidthByPercentage(1.6));
                    holder.txtNow.setTextSize((!isPortrait) ? getWidthByPercentage(1.6) : getHeightByPercentage(1.3));
                    holder.txtNowPrice1.setTextSize((isPortrait) ? getHeightByPercentage(1.0) : getWidthByPercentage(1.0));
                    holder.txtNowPrice.setTextSize((isPortrait) ? getHeightByPercentage(1.6) : getWidthByPercentage(1.6));
                    holder.txtNow.setPadding((!isPortrait) ? getWidthByPercentage(2.0) : getHeightByPercentage(1.5), 0, 0, 0);

                }
                // The tablet branch always lays images out at a third of the screen width, and the
                // resize below uses the same width.
                newHeight = getNewImageheight(
                        Integer.parseInt(arrayList.get(position).get("image_width")),
                        Integer.parseInt(arrayList.get(position).get("image_height")),
                        screenWidth / 3);
                try {
                    if (arrayList.get(position).get("image_url").toString()
                            .trim().equals("")
                            || arrayList.get(position).get("image_url")
                            .toString().trim().equals("null")
                            || arrayList.get(position).get("image_url")
                            .toString().trim().equals(null)) {
                        try {
                            Picasso.with(activity)
                                    .load("http://cdn.example/b4nimages/list/image-not-found.png")
                                    .placeholder(R.drawable.img_background)
                                    .skipMemoryCache()
                                    .transform(mTransformation)
                                    .resize(screenWidth / 3, newHeight)
                                    .into(holder.image);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    else {
                        try {
                            Picasso.with(activity)
                                    .load(arrayList.get(position).get("image_url"))
                                    .placeholder(R.drawable.img_background)
                                    .skipMemoryCache()
                                    .transform(mTransformation)
                                    .resize(screenWidth / 3, newHeight)
                                    .into(holder.image);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The height is set both as the minimum and in the layout params, so the row reserves
            // space before the image arrives. The width always matches the parent.
            holder.image.setMinimumHeight(newHeight);

            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, newHeight);
            holder.image.setLayoutParams(parms);

            holder.title.setText(arrayList.get(position).get("title"));
            int padding = isPortrait ? getWidthByPercentage(2.0) : getHeightByPercentage(2.0);
            holder.title.setText(arrayList.get(position).get("title"));
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.title.setTextColor(Color.parseColor("#3C4754"));
            holder.title.setTypeface(tfOpensans);
            holder.title.setEllipsize(TextUtils.TruncateAt.END);
            holder.title.setMaxLines(2);

            if (isShowPrice) {
                boolean isDot;
                String[] price;
                boolean isDot1 = false;
                String[] price1 = null;

                // country_code 1 selects the euro fields, and any other value, including the
                // default 2, selects sterling. Prices are split on the dot, so "12.99" gives
                // ["12","99"]. The whole part goes in the large view and ".99" in the small one.
                if (prefs.getInt("country_code", 2) == 1) {
                    isDot = arrayList.get(position)
                            .get("price_euro").contains(".");
                    price = arrayList.get(position).get("price_euro")
                            .split("\\.");
                    isDot1 = arrayList.get(position).get("was_price_euro")
                            .contains(".");
                    price1 = arrayList.get(position).get("was_price_euro").split("\\.");
                } else {
                    isDot = arrayList.get(position)
                            .get("price_sterling").contains(".");
                    price = arrayList.get(position).get("price_sterling")
                            .split("\\.");
                    isDot1 = arrayList.get(position).get("was_price_sterling")
                            .contains(".");
                    price1 = arrayList.get(position).get("was_price_sterling").split("\\.");
                }
                // The sale layout is used only when the was-price has a whole part other than "0"
                // and its split parts differ from the current price. For example, price "9.99"
                // with was "12.99" shows the sale layout. Was "0.00", or a was equal to the price,
                // shows the plain layout.
                if ((!price1[0].equals("0") && !Arrays.equals(price, price1))) {

                    holder.priceContainer.setVisibility(View.GONE);
                    holder.priceContainer1.setVisibility(View.VISIBLE);
                    if ((((diagonalInches > 6.5) && (diagonalInches <= 7.5)))
                            || (CompatibilityUtil.isTablet(activity) || CompatibilityUtil
                            .isTabletLarge(activity))
                            || CompatibilityUtil.isPhone(activity)) {
                    }

                    holder.txtWas.setText("(was: ");
                    holder.txtWas.setSingleLine();
                    holder.txtWas.setTypeface(tfOpensansSemiBold);
                    holder.txtWasBracket.setTypeface(tfOpensansSemiBold);
                    // The currency sign is built from an HTML entity. Concatenating it with a
                    // String keeps only its text.
                    holder.txtWasPrice
                            .setText(prefs.getInt("country_code", 2) == 1 ? Html.fromHtml("&#8364;")
                                    + (isDot1 ? price1[0] : arrayList.get(position).get("was_price_euro")) : Html.fromHtml("&pound") + (isDot1 ? price1[0] : arrayList.get(position).get("was_price_sterling")));
                    holder.txtWasPrice.setSingleLine();
                    holder.txtWasPrice.setTypeface(tfOpensansSemiBold);
                    holder.txtWasPrice1.setTypeface(tfOpensans);
                    holder.txtWasPrice1.setSingleLine();

                    holder.txtWasPrice1.setText("." + ((isDot1 ? price1[1] : "")));
                    holder.txtNow.setText("Now ");
                    holder.txtNow.setSingleLine();
                    holder.txtNow.setTypeface(tfOpensansSemiBold);

                    holder.txtNowPrice
                            .setText(prefs.getInt("country_code", 2) == 1 ? Html.fromHtml("&#8364;")
                                    + (isDot ? price[0] : arrayList.get(position).get("price_euro")) : Html.fromHtml("&pound")
                                    + ((isDot ? price[0] : arrayList.get(position).get("price_sterling"))));
                    holder.txtNowPrice.setTextColor(Color.RED);
                    holder.txtNowPrice.setSingleLine();
                    holder.txtNowPrice.setTypeface(tfOpensansSemiBold);
                    holder.txtNowPrice1.setTypeface(tfOpensans);
                    holder.txtNowPrice1.setTextColor(Color.RED);
                    holder.txtNowPrice1.setSingleLine();
                    holder.txtNow.setTextColor(Color.RED);
                    // With no dot the suffix is just ".", and the full unsplit value is shown in
                    // txtNowPrice.
                    holder.txtNowPrice1.setText("." + ((isDot ? price[1] : "")));

                } else {

                    holder.priceContainer1.setVisibility(View.GONE);
                    holder.priceContainer.setVisibility(View.VISIBLE);
                    // Single-column phone and 7-inch layouts enlarge the title and price over the
                    // sizes set earlier. This runs only when no sale price is shown.
                    if (((((diagonalInches > 6.5) && (diagonalInches <= 7.5)))
                            || (!CompatibilityUtil.isTablet(activity) && !CompatibilityUtil
                            .isTabletLarge(activity)
                            && CompatibilityUtil.isPhone(activity))) && columns == 1) {
                        holder.title.setTextSize(setTextPixel(holder.txtWasPrice, 18));
                        holder.price.setTextSize(setTextPixel(holder.txtWasPrice, 15));
                        holder.price1.setTextSize(setTextPixel(holder.txtWasPrice1, 12));
                    }
                    if (prefs.getInt("country_code", 2) == 1) {
                        // When the price has no dot, this shows the outer productPrice field
                        // rather than the row's own value.
                        holder.price.setText(Html.fromHtml("&#8364;")
                                + (isDot ? price[0] : productPrice));
                    } else {
                        holder.price.setText(Html.fromHtml("&pound")
                                + (isDot ? price[0] : productPrice));
                    }
                    holder.price.setTextColor(Color.parseColor("#3C4754"));
                    holder.price.setTypeface(tfOpensansSemiBold);
                    holder.price1.setTypeface(tfOpensans);
                    holder.price1.setTextColor(Color.parseColor("#3C4754"));
                    holder.price1.setText("." + ((isDot ? price[1] : "")));
                }

            } else {
                // This hides every price view, so rows show only image, title and badges.
                holder.price.setVisibility(View.GONE);
                holder.price1.setVisibility(View.GONE);
                holder.txtWas.setVisibility(View.GONE);
                holder.txtNow.setVisibility(View.GONE);
                holder.txtWasPrice.setVisibility(View.GONE);
                holder.txtWasPrice1.setVisibility(View.GONE);
                holder.txtNowPrice.setVisibility(View.GONE);
                holder.txtNowPrice1.setVisibility(View.GONE);
                holder.priceContainer1.setVisibility(View.GONE);
                holder.priceContainer.setVisibility(View.GONE);
            }

            // At zoomVal 0 the name is shown in blue. The close button's visibility is decided
            // again below.
            if (zoomVal == 0) {
                holder.close.setVisibility(View.GONE);
                holder.avatarName.setText(arrayList.get(position).get("name"));
                holder.avatarName.setTextColor(Color.BLUE);
            }
            else {
                holder.avatarName.setVisibility(View.GONE);
            }

            // The close button is shown only when neither detail view nor default selection is
            // active. This overrides the zoom branch above.
            if (!isDetailShow && !isDefaultSelect) {
                holder.close.setVisibility(View.VISIBLE);
            }
            else {
                holder.close.setVisibility(View.GONE);
            }

            holder.avatarName.setTypeface(tfOpensans);
            // Any value other than "0" shows the exclusive badge.
            if (arrayList.get(position).get("exclusive").equals("0")) {
                holder.aExclusiveIMG.setVisibility(View.GONE);
            }
            else {
                holder.aExclusiveIMG.setVisibility(View.VISIBLE);
            }

            // The promotion badge appears only when is_promotion is exactly "true".
            if(arrayList.get(position).get("is_promotion").equals("true")){

                holder.aStarby.setVisibility(View.VISIBLE);

                System.out.println("PROMOTION=="+arrayList.get(position));

                try {
                    // Protocol-relative list URLs get an http: scheme
                    String url=arrayList.get(position).get("list_url") != null && arrayList.get(position).get("list_url").startsWith("/") ? "http:"+arrayList.get(position).get("list_url") : arrayList.get(position).get("list_url");
                    Picasso.with(activity)
                            .load(url)
                            .placeholder(R.drawable.place_holder)
                            .into(holder.aStarby);
                } catch (Exception exp) {
                    exp.printStackTrace();
                }

            }else{

                holder.aStarby.setVisibility(View.GONE);

            }


            return rowView;
        }

    }

    // Caches the row's child views in the row tag, so recycled rows skip the findViewById lookups.
    private class DealHolder {
        TextView txtWas;
        TextView txtNow;
        TextView txtWasPrice;
        TextView txtWasPrice1;
        TextView txtNowPrice;
        TextView txtNowPrice1;
        TextView txtWasBracket;

        LinearLayout priceContainer;
        LinearLayout priceContainer1;

         ImageView close;
         DynamicHeightImageView image, aTickIMG, aStarby, aExclusiveIMG, aVideoIMG;
         TextView title, price, price1, avatarName;

    }

	// Sends the whole wish list, for the selected kid or kid "0", to the entered address through
	// the user/pdf request.
	public class EmailAsyncTask extends AsyncTask<Void, Void, Void>{
    	private String resultEmail;
    	String aUSERID="",aKIDID="";
    	@Override
    	protected void onPreExecute() {    		
    		super.onPreExecute();
    		showProgressDialog(WishList.this);
    		aUSERID=prefs.getString("userid", null);
    		// zoomVal 0 sends kid_id "0". Any other value sends the currently selected kid's id.
    		if(zoomVal==0){aKIDID="0";}
			else{aKIDID=selectKid_id;}
    		}    	
    	@Override
    	protected Void doInBackground(Void... params) {    		
			List<NameValuePair> args = new ArrayList<NameValuePair>();
			args.add(new BasicNameValuePair("user_id",aUSERID));
			args.add(new BasicNameValuePair("device_id",deviceId));
			args.add(new BasicNameValuePair("kid_id",aKIDID));
			args.add(new BasicNameValuePair("country_id",""+country_id));
			args.add(new BasicNameValuePair("email_id",myEmailEDT.getText().toString().trim()));
			HttpRequest.sharedInstance().doHttpRequest(Constants.URLs.EMAIL_PDF, args, WishList.this);
			resultEmail = HttpRequest.sharedInstance().responseString;			
    	return null;
    	}    
    	protected void onPostExecute(Void result) {
    		super.onPostExecute(result);
    		// The address is read before the field is cleared, because it is still needed for the
    		// event log and the message.
    		String aEmailSTR=myEmailEDT.getText().toString();
    		myEmailEDT.setText("");
    		dismissDialog();
    		mySendEmailDialog.dismiss();
    		emailDialog.dismiss();
    		// Success is a substring match on the raw response. Anything without "EMSE00" is
    		// reported as an invalid address.
    		if(resultEmail.contains("EMSE00"))
    		{
    			addEventView(WishList.this, "Email All Product", "Selected and Send To", "Email Ids="+aEmailSTR, null);
    			String aText=aEmailSTR;
    			// Long addresses are shortened for the message. A 42-character address shows its
    			// first 30 characters followed by "....".
    			if(aEmailSTR.length()>30){aText=aEmailSTR.substring(0, 30)+"....";}    			
    			showMessage1("The email will be sent to "+aText, "Information", R.drawable.alert_info, true, "OK");
    		}else{showMessage1("Invalid email id", "Information", R.drawable.alert_info, true, "OK");}
    		
    	}
    }

  //send email for single product
  	public class EmailASingleProductAsyncTask extends AsyncTask<Void, Void, Void>{
      	private String resultEmail;
      String country_id = "";
      	@Override
      	protected void onPreExecute() {    		
      		super.onPreExecute();
      		showProgressDialog(WishList.this);
      		// Defaults to 0 when no country is stored, while DetailAsyncTask defaults to 2.
      		country_id = prefs.getInt("country_code", 0)+"";
      		System.out.println(country_id+" Email prod id="+myEmailProductID+" USER="+prefs.getString("userid", null));
      		}    	
      	@Override
      	protected Void doInBackground(Void... params) {    		
  			List<NameValuePair> args = new ArrayList<NameValuePair>();
  			args.add(new BasicNameValuePair("article_id",myEmailProductID));
  			args.add(new BasicNameValuePair("country_id",country_id));
  			args.add(new BasicNameValuePair("category_id",""));
  			args.add(new BasicNameValuePair("user_id",prefs.getString("userid", null)));
  			args.add(new BasicNameValuePair("email",myEmailEDT.getText().toString().trim()));
  			HttpRequest.sharedInstance().doHttpRequest(Constants.URLs.EMAIL_PRODUCT, args, WishList.this);
  			resultEmail = HttpRequest.sharedInstance().responseString;			
      	return null;
      	}    
      	@Override
		protected void onPostExecute(Void result) {  
    		super.onPostExecute(result);
    		String aEmailSTR=myEmailEDT.getText().toString();
    		myEmailEDT.setText("");
    		dismissDialog();
    		mySendEmailDialog.dismiss();
    		if(resultEmail.contains("EMSE00"))
    		{
    			// Reads article_id and title from hmDetail, which DetailAsyncTask fills.
    			addEventView(WishList.this, "Product Detail", "Email Singel Product to ="+aEmailSTR, "Id="+hmDetail.get("article_id")+" and Title="+hmDetail.get("title"), null);
    			String aText=aEmailSTR;
    			if(aEmailSTR.length()>30){aText=aEmailSTR.substring(0, 30)+"....";}    			
    			showMessage1("The email will be sent to "+aText, "Information", R.drawable.alert_info, true, "OK");
    		}else{showMessage1("Invalid email id", "Information", R.drawable.alert_info, true, "OK");}
      	}
    }

	// Loads details for productArticleId into a fresh hmDetail. It then trims the list so the
	// chosen item leads, and adds the detail layout.
	public class DetailAsyncTask extends AsyncTask<Void, Void, Void>{
		String myResponse = "";		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Paired with fitOrientation at the end of onPostExecute.
			setOrientation();
			ProgressHUD.show(WishList.this, "", true, false, null);		}
		@Override
		protected Void doInBackground(Void... params) {
			List<NameValuePair> aList=new ArrayList<NameValuePair>();
			aList.add(new BasicNameValuePair("country_id",""+prefs.getInt("country_code", 2 )));
			aList.add(new BasicNameValuePair("article_id",""+productArticleId));     		
    			myResponse=myJsonParser.postTypeCall(Constants.URLs.ARTICLE_DETAILS, aList);
		return null;
		}
			@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);					
			// An empty response skips parsing entirely and goes straight to cleanup.
			if(!myResponse.equals(""))
			{try {
				JSONObject jsonObject = new JSONObject(myResponse);
				String status=jsonObject.getString("status");	
				if(status.equals("EMSE00")){
					hmDetail=new HashMap<>();
				JSONObject jsonObject2=jsonObject.getJSONObject("data");
				String article_id=jsonObject2.getString("article_id");
		    	String id=jsonObject2.getString("id");
		    	String title=jsonObject2.getString("title");
		    	String price_sterling=jsonObject2.getString("price_sterling");
		    	String price_euro=jsonObject2.getString("price_euro");
		    	String was_price_sterling=jsonObject2.getString("was_price_sterling");
		    	String was_price_euro=jsonObject2.getString("was_price_euro");
		    	String description=jsonObject2.getString("description");
		    	String exclusive=jsonObject2.getString("exclusive");
		    	String starbuy=jsonObject2.getString("starbuy");
		    	String liked=jsonObject2.getString("liked");
		    	String web_feature=jsonObject2.getString("web_feature");
		    	String barcode=jsonObject2.getString("barcode");
		    	String product_info=jsonObject2.getString("product_info");
		    	String is_promotion=jsonObject2.getString("is_promotion");
		    	String images=jsonObject2.getString("images");
		    	String is_video=jsonObject2.getString("is_video");
		    	String video=jsonObject2.getString("video");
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
		    	hmDetail.put("product_info", product_info);
		    	hmDetail.put("is_promotion", is_promotion);
		    	hmDetail.put("images", images);
		    	hmDetail.put("is_preorder", jsonObject2.getString("is_preorder"));
		    	addEventView(WishList.this, "Product Detail", "Opened", "Id="+hmDetail.get("article_id")+" and Title="+hmDetail.get("title"), null);
		    	// is_video is stored either way. When it is not "true", video holds the
		    	// placeholder "empty" rather than the server value.
		    	if(is_video.equals("true")){
		    		hmDetail.put("is_video", is_video);
		    		hmDetail.put("video", video);
		    	}else {
		    		hmDetail.put("is_video", is_video);
		    		hmDetail.put("video", "empty");
				}
		    	
		    	// Preorder items get expected_date, preorder_text and preorder_label, and all
		    	// others get quantity. Readers of hmDetail must check is_preorder before picking
		    	// which keys to read.
		    	if(jsonObject2.getBoolean("is_preorder"))
		    	{
		    		hmDetail.put("expected_date", jsonObject2.getString("expected_date"));
		    		hmDetail.put("preorder_text", jsonObject2.getString("preorder_text"));
		    		hmDetail.put("preorder_label", jsonObject2.getString("preorder_label"));
		    	}
		    	else
		    	{
		    		// The JSON key is "Quantity" with a capital Q, but it is stored as "quantity".
		    		hmDetail.put("quantity", jsonObject2.getString("Quantity").trim().toString());	}	    	
			
		    	
		    		getDetailImages();
				
					System.out.println("DETAIL LIST--"+getRemoveProList.size());
					if(getRemoveProList.size()>=1){			
						// Drops the first currentListIndex entries so the selected item moves to
						// index 0. With 10 entries and currentListIndex 3, the 7 left start at the
						// one that was tapped. Any exception here is swallowed by the catch below.
						for(int i=0;i<currentListIndex;i++){getRemoveProList.remove(0);}	
						System.out.println("DETAIL LIST After remove--"+getRemoveProList+"--"+currentListIndex);
						mAdapter.notifyDataSetChanged();
						// && binds tighter than ||. The phone layout is used for a 6–7.5 inch
						// diagonal, or for a device that is neither tablet size but reports as a
						// phone.
						if((diagonalInches>6 && diagonalInches<7.5)|| !(CompatibilityUtil.isTablet(getApplicationContext())|| CompatibilityUtil.isTabletLarge(getApplicationContext())) && CompatibilityUtil.isPhone(getApplicationContext()))
						{addDetailLayoutPhone();}
						else{
    	    			addDetailLayout();
						addDetailLayout();}
    	    			recyclerViewResetToTop();}
						}
			} catch (Exception e) {
			}
			}
			
			// Runs whether the response was empty, unparsable or not "EMSE00", so the orientation
			// lock from setOrientation and the HUD are always released.
			fitOrientation();
			ProgressHUD.dismissDialog();	
		}
	}

		public abstract class EndlessRecyclerOnScrollListenerWishMobile extends RecyclerView.OnScrollListener {
	    /**
	     * The tag is taken from EndlessRecyclerOnScrollListener's name, not this class's.
	     */
	    public String EndlessRecyclerOnScrollListenerMobileTAG=EndlessRecyclerOnScrollListener.class.getSimpleName();
	    private int previousTotal = 0;
	    private boolean loading = true;
	    private int visibleThreshold = 5;
	    private int current_page = 1;
	    int firstVisibleItem, visibleItemCount, totalItemCount;
	    private StaggeredGridLayoutManager mLinearLayoutManager;
	    int mSpanCount=2;
	    int[] into=new int[mSpanCount];
public abstract void onLoadMore(int current_page);
	    public EndlessRecyclerOnScrollListenerWishMobile(StaggeredGridLayoutManager linearLayoutManager) {
	        this.mLinearLayoutManager = linearLayoutManager;
	    }
    Picasso picasso = Picasso.with(WishList.this);
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
    	  // Requests tagged "PICASSO" are paused while the list is dragged or settling and resumed
    	  // once it is idle. Only requests loaded with that tag are affected.
    	  if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
              picasso.pauseTag("PICASSO");
          } else {
              picasso.resumeTag("PICASSO");
          }
    }
	    
	    @Override
	    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
	        super.onScrolled(recyclerView, dx, dy);
	        System.out.println("visibleItemCount loading more");
	        visibleItemCount = recyclerView.getChildCount();
	        totalItemCount = mLinearLayoutManager.getItemCount();	        
	        // The call returns one position per span, and index 0 is the first span's topmost
	        // visible item.
	        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPositions(null)[0];
	        if(isDetailShow) {
	        	if(firstVisibleItem==0) {
	        		System.out.println("Scrolling firstvisinble="+firstVisibleItem+" Visible Item count="+visibleItemCount);
	        	}
	        }
	    	   }
	}

		public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
			int flag=0;
			@Override
			public Dialog onCreateDialog(Bundle savedInstanceState) {
				
			// Use the current date as the default date in the picker		
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);		
			// Create a new instance of DatePickerDialog and return it
			return new DatePickerDialog (getActivity(), this, year, month, day);
				
			}	
			public void onDateSet(DatePicker view, int year, int month, int day) 
			{
				System.out.println("this is current-->"+Calendar.getInstance().get(Calendar.YEAR)+" this is selected-->"+year);
				// Only the year is compared, so any day within the current year is accepted.
				if(Calendar.getInstance().get(Calendar.YEAR)>=year) {
					// DatePicker months are zero-based, hence +1. Month 0, day 5 gives "1/5/<year>
					// ", which is reformatted as "05/Jan/<year>". parse reads from the start and
					// ignores the trailing space.
					String ss = (month+1)+"/"+day+"/"+year+" ";
					SimpleDateFormat sdf = new SimpleDateFormat("M/dd/yyyy");
					Date testDate = null;
					try{testDate = sdf.parse(ss);}catch(Exception ex){ex.printStackTrace();}
					// MMM is rendered in the default locale's month names.
					SimpleDateFormat formatter = new SimpleDateFormat("dd/MMM/yyyy");
					String newFormat = formatter.format(testDate);
					myAvatarDOBEDT.setText(newFormat);			
				}else{
					AlertDialog.Builder dateAlert = new AlertDialog.Builder(getActivity());
					dateAlert.setMessage("Invalid date").setCancelable(false);
					dateAlert.setNegativeButton("OK", new DialogInterface.OnClickListener() {					
						public void onClick(DialogInterface dialog, int which) {
							
						}
					});
					// Makes the invalid-date alert show at most once per fragment instance.
					if(flag ==0)
					{
						dateAlert.show();
						flag++;
					}
				}
			}
		}

	// Looks up each child view once per inflated item so binding can reuse these references.
	private class RecyclerStaggeredViewHolder extends RecyclerView.ViewHolder {
		DynamicHeightImageView image;
		TextView title, price,price1, txtWas, txtNow, txtWasBracket,
		txtWasPrice, txtWasPrice1, txtNowPrice, txtNowPrice1,
		avatarName;
		LinearLayout priceContainer1, priceContainer;
		ImageView close;
		//Exclusive, Check, Video and StarBy images
		DynamicHeightImageView aTickIMG, aExclusiveIMG, aVideoIMG, aStarby;
		public RecyclerStaggeredViewHolder(View itemView) {
			super(itemView);
			image = (DynamicHeightImageView) itemView.findViewById(R.id.image);
			title = (TextView) itemView.findViewById(R.id.txtTitle);
			price = (TextView) itemView.findViewById(R.id.txtPrice);
			price1 = (TextView) itemView.findViewById(R.id.txtPrice1);
			txtWas = (TextView) itemView.findViewById(R.id.txtWas);
			txtNow = (TextView) itemView.findViewById(R.id.txtNow);
			txtWasBracket = (TextView) itemView
					.findViewById(R.id.txtWas_bracket);
			txtWasPrice = (TextView) itemView.findViewById(R.id.txtPriceWas);
			txtWasPrice1 = (TextView) itemView.findViewById(R.id.txtPriceWas1);
			txtNowPrice = (TextView) itemView.findViewById(R.id.txtPriceNow);
			txtNowPrice1 = (TextView) itemView.findViewById(R.id.txtPriceNow1);
			priceContainer1 = (LinearLayout) itemView
					.findViewById(R.id.priceContainer1);
			priceContainer = (LinearLayout) itemView
					.findViewById(R.id.priceContainer);
			avatarName = (TextView) itemView.findViewById(R.id.txtAvatarName);
			this.close = (ImageView) itemView
					.findViewById(R.id.close_wish_list);
			aTickIMG = (DynamicHeightImageView) itemView.findViewById(R.id.imgTick);
			aExclusiveIMG = (DynamicHeightImageView) itemView.findViewById(R.id.imgExclusive);
			aVideoIMG = (DynamicHeightImageView) itemView.findViewById(R.id.imgVideo);
			aStarby = (DynamicHeightImageView) itemView.findViewById(R.id.imgStarBy);
			priceContainer = (LinearLayout) itemView.findViewById(R.id.priceContainer);

			// The position is read at click time, so a recycled holder reports the item it
			// currently shows; it can be -1 while the item is unbound.
			image.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					listClickedPosition(getPosition());
				}
				
			});
			// A tap on the price area opens the same item as a tap on the image.
			priceContainer.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					listClickedPosition(getPosition());
				}
				
			});


		}

	}

	// Binds one wish-list row from a string map in arrayList. It reads the keys image_width,
	// image_height, image_url, title, the price keys, name, exclusive, is_promotion and list_url.
	    class ExampleIntermediary implements IRecyclerViewIntermediary {
        ArrayList<HashMap<String, String>> arrayList=new ArrayList<>();
        private Context context;
        public RecyclerView mRecyclerView;
        private Transformation mTransformation = new RoundedTransformationBuilder().build();
        public ExampleIntermediary(ArrayList<HashMap<String, String>> items,Context context,RecyclerView recyclerView) {
            this.arrayList = items;
            this.context=context;
            mRecyclerView=recyclerView;
	      }
		/**
		 * The rounded transformation is built once and reused for every row image.
		 */
		public ExampleIntermediary() {
			this.mTransformation = new RoundedTransformationBuilder()
					.build();
		}
        int width,height,newHeight;
        @Override
        public int getItemCount() {
            return arrayList.size();
        }
	
        @Override
        public Object getItem(int position) {
            return (Object) arrayList.get(position);
        }
	    
	      @Override
	      public int getItemViewType(int position) {
	          // Every row uses the same single view type.
	          return 0;
	      }

       @Override
       public RecyclerView.ViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
           // Inflated without a parent, so the root's layout params are not applied from the
           // RecyclerView.
           View v = View.inflate(viewGroup.getContext(), R.layout.list_item_sample_wish_list, null);
           return new RecyclerStaggeredViewHolder(v);
       }

       


		@Override
		public void populateViewHolder(RecyclerView.ViewHolder rvHolder,
				final int position) {

			// Holders are recycled, so the badges are reset to GONE before anything else. The tick
			// and video badges are never shown again in this method.
			RecyclerStaggeredViewHolder holder=(RecyclerStaggeredViewHolder) rvHolder;
			
					((RecyclerStaggeredViewHolder) rvHolder).aTickIMG
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).aExclusiveIMG
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).aVideoIMG
							.setVisibility(View.GONE);

			
			((RecyclerStaggeredViewHolder) rvHolder).close
			.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!isDetailShow)
					{
						// This is the position captured when the row was bound. It is stored
						// before removeWishList() is evaluated, so anything reading
						// selectRemoveList sees this row.
						selectRemoveList = position;
						
						executeService(Constants.RequestCode.REMOVE_WISHLIST,
								removeWishList());
					}
				}
			});

			// Screens over 6.5 and up to 7.5 inches take this branch. So do devices that report as
			// a phone and as neither tablet nor large tablet. Everything else uses the tablet
			// branch.
			if ((diagonalInches > 6.5 && diagonalInches <= 7.5)
					|| ((!CompatibilityUtil
							.isTablet(this.context) && !CompatibilityUtil
							.isTabletLarge(this.context)) && CompatibilityUtil
							.isPhone(this.context))) {
				System.out.println("CHECKING IMAGE===phone if ");
				
					// Defaults to two columns when the preference was never saved.
					columns = prefs.getInt("column_count", 2);
				System.out.println("CHECKING IMAGE===child>0 ");
				// On 7-inch screens the third-of-width sizing is used whatever the column
				// preference says.
				if (diagonalInches > 6.5 && diagonalInches <= 7.5) {
					System.out
							.println("CHECKING IMAGE===IMAGE phone if ");
					// Integer.parseInt runs outside any try here. A missing or non-numeric
					// image_width or image_height throws out of populateViewHolder.
					newHeight = getNewImageheight(
							Integer.parseInt(arrayList.get(position).get(
									"image_width")),
							Integer.parseInt(arrayList.get(position).get(
									"image_height")),
							screenWidth / 3);

					holder.title.setTextSize(setTextPixel(holder.title, 15));
					holder.txtWas.setTextSize(setTextPixel(holder.txtWas, 13));
					holder.txtNow.setTextSize(setTextPixel(holder.txtNow, 13));
					holder.txtWasBracket.setTextSize(setTextPixel(
							holder.txtWasBracket, 13));
					holder.txtNowPrice.setTextSize(setTextPixel(
							holder.txtNowPrice, 13));
					holder.txtWasPrice.setTextSize(setTextPixel(
							holder.txtWasPrice, 13));
					holder.price.setTextSize(setTextPixel(holder.txtWasPrice,
							13));
					holder.price1.setTextSize(setTextPixel(holder.txtWasPrice,
							10));
					holder.txtNowPrice1.setTextSize(setTextPixel(
							holder.txtNowPrice1, 10));
					holder.txtWasPrice1.setTextSize(setTextPixel(
							holder.txtWasPrice1, 10));

				} else {// 1 or two column

					System.out
							.println("CHECKING IMAGE===IMAGE phone else ");
					// Only 1 and 2 are handled. Any other column count leaves newHeight and width
					// as the previous bind set them, because they are fields.
					if (columns == 1) {
						newHeight = getNewImageheight(
								Integer.parseInt(arrayList.get(position).get(
										"image_width")),
								Integer.parseInt(arrayList.get(position).get(
										"image_height")),
								screenWidth);
						width = screenWidth;
						holder.title
								.setTextSize(setTextPixel(holder.title, 16));
						holder.txtWas.setTextSize(setTextPixel(holder.txtWas,
								15));
						holder.txtNow.setTextSize(setTextPixel(holder.txtNow,
								15));
						holder.txtWasBracket.setTextSize(setTextPixel(
								holder.txtWasBracket, 15));
						holder.txtNowPrice.setTextSize(setTextPixel(
								holder.txtNowPrice, 15));
						holder.txtWasPrice.setTextSize(setTextPixel(
								holder.txtWasPrice, 15));
						holder.price
								.setTextSize(setTextPixel(holder.txtWasPrice,
										15));
						holder.price1.setTextSize(setTextPixel(
								holder.txtWasPrice, 12));
						holder.txtNowPrice1.setTextSize(setTextPixel(
								holder.txtNowPrice1, 12));
						holder.txtWasPrice1.setTextSize(setTextPixel(
								holder.txtWasPrice1, 12));
						holder.title
								.setMinHeight(getDpValue(isPortrait ? 35
										: 35));
					} else if (columns == 2)
					{
						holder.title
								.setMinHeight(getDpValue(isPortrait ? 25
										: 25));
						holder.title
								.setTextSize(setTextPixel(holder.title, 12));
						holder.txtWas.setTextSize(setTextPixel(holder.txtWas,
								12));
						holder.txtNow.setTextSize(setTextPixel(holder.txtNow,
								12));
						holder.txtWasBracket.setTextSize(setTextPixel(
								holder.txtWasBracket, 12));
						holder.txtNowPrice.setTextSize(setTextPixel(
								holder.txtNowPrice, 12));
						holder.txtWasPrice.setTextSize(setTextPixel(
								holder.txtWasPrice, 12));
						holder.price
								.setTextSize(setTextPixel(holder.txtWasPrice,
										12));
						holder.price1.setTextSize(setTextPixel(
								holder.txtWasPrice, 10));
						holder.txtNowPrice1.setTextSize(setTextPixel(
								holder.txtNowPrice1, 10));
						holder.txtWasPrice1.setTextSize(setTextPixel(
								holder.txtWasPrice1, 10));
						newHeight = getNewImageheight(
								Integer.parseInt(arrayList.get(position).get(
										"image_width")),
								Integer.parseInt(arrayList.get(position).get(
										"image_height")),
								screenWidth / 2);
						width = screenWidth / 2;
						System.out
								.println("CHECKING IMAGE===IMAGE before"
										+ width
										+ "--"
										+ this.height
										+ "---scr-->>"
										+ screenWidth);

					}

				}

				RelativeLayout.LayoutParams parms = null;
				// These params are replaced after the branch. The image ends up MATCH_PARENT wide
				// and newHeight tall.
				parms = new RelativeLayout.LayoutParams(width, this.height);
				((RecyclerStaggeredViewHolder) rvHolder).image
						.setLayoutParams(parms);
				((RecyclerStaggeredViewHolder) rvHolder).image
						.setAdjustViewBounds(true);

				((RecyclerStaggeredViewHolder) rvHolder).image
						.setBackgroundResource(R.drawable.img_whiteback);
				// A blank URL or the literal text "null" counts as missing. A missing image_url
				// key makes toString() throw. This catch swallows that, and the row keeps only the
				// white background.
				try {
					// missing image URLs fall back to the "not found" image
					if (arrayList.get(position).get("image_url")
							.toString().trim().equals("")
							|| arrayList.get(position).get("image_url")
									.toString().trim().equals("null")
							|| arrayList.get(position).get("image_url")
									.toString().trim().equals(null)) {
						try {
							System.out
									.println("CHECKING IMAGE===IMAGE LODINGGG FAILED");
							// The phone branch resizes to the raw image_width and image_height
							// from the data, not to newHeight.
							Picasso.with(this.context)
									.load("http://cdn.example/images/list/image-not-found.png")
									.placeholder(
											R.drawable.img_background)
									.noFade()
									.tag("PICASSO")
									.transform(mTransformation)
									.resize(Integer
											.parseInt(arrayList.get(
													position).get(
													"image_width")),
											Integer.parseInt(arrayList
													.get(position).get(
															"image_height")))

									.into(((RecyclerStaggeredViewHolder) rvHolder).image);
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						System.out
								.println("CHECKING IMAGE===IMAGE LODINGGG"
										+ width
										+ "--"
										+ this.height
										+ "---scr-->>"
										+ screenWidth);
						try {
							// The shared "PICASSO" tag groups these requests so they can be paused
							// or cancelled together.
							Picasso.with(this.context)
									.load(arrayList.get(position).get(
											"image_url"))
									.placeholder(
											R.drawable.img_background)
									.noFade()
									.tag("PICASSO")
									.transform(mTransformation)
									.resize(Integer
											.parseInt(arrayList.get(
													position).get(
													"image_width")),
											Integer.parseInt(arrayList
													.get(position).get(
															"image_height")))
									.into(((RecyclerStaggeredViewHolder) rvHolder).image);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// tablet
				if (diagonalInches > 8.0 && diagonalInches < 9.0) {

					holder.txtWas.setTextSize(setTextPixel(holder.txtWas, 14));
					holder.txtWasBracket.setTextSize(setTextPixel(
							holder.txtWasBracket, 14));
					holder.txtWasPrice1.setTextSize(setTextPixel(
							holder.txtWasPrice1, 11));
					holder.txtWasPrice.setTextSize(setTextPixel(
							holder.txtWasPrice, 14));
					holder.txtNow.setTextSize(setTextPixel(holder.txtNow, 14));
					holder.txtNowPrice1.setTextSize(setTextPixel(
							holder.txtNowPrice1, 11));
					holder.txtNowPrice.setTextSize(setTextPixel(
							holder.txtNowPrice, 14));
					holder.txtNow.setPadding(isPortrait ? getHeightByPercentage(.7) : getWidthByPercentage(2.0), 0, 0, 0);
					holder.price.setTextSize(setTextPixel(holder.txtWasPrice,
							14));
					holder.price1.setTextSize(setTextPixel(holder.txtWasPrice,
							11));

				} else {
					// These values go straight to setTextSize(float), which reads them as sp. The
					// other branches pass them through setTextPixel instead.
					holder.txtWas
							.setTextSize(isPortrait ? getHeightByPercentage(1.3)
									: getWidthByPercentage(1.6));
					holder.txtWasBracket
							.setTextSize(isPortrait ? getHeightByPercentage(1.3)
									: getWidthByPercentage(1.6));
					holder.txtWasPrice1
							.setTextSize(isPortrait ? getHeightByPercentage(1.0)
									: getWidthByPercentage(1.0));
					holder.price
							.setTextSize(isPortrait ? getHeightByPercentage(1.3)
									: getWidthByPercentage(1.6));
					holder.price1
							.setTextSize(isPortrait ? getHeightByPercentage(1.0)
									: getWidthByPercentage(1.0));
					holder.txtWasPrice
							.setTextSize(isPortrait ? getHeightByPercentage(1.5)
									: getWidthByPercentage(1.6));
					holder.txtNow
							.setTextSize(isPortrait ? getHeightByPercentage(1.3)
									: getWidthByPercentage(1.6));
					holder.txtNowPrice1
							.setTextSize(isPortrait ? getHeightByPercentage(1.0)
									: getWidthByPercentage(1.0));
					holder.txtNowPrice
							.setTextSize(isPortrait ? getHeightByPercentage(1.6)
									: getWidthByPercentage(1.6));
					holder.txtNow.setPadding((isPortrait ? getHeightByPercentage(1.5) : getWidthByPercentage(2.0)), 0, 0, 0);
				}

				// Tablets always size the image for a third of the screen width, whatever the
				// column preference is.
				newHeight = getNewImageheight(
						Integer.parseInt(arrayList.get(position).get(
								"image_width")),
						Integer.parseInt(arrayList.get(position).get(
								"image_height")), screenWidth
								/ 3);

				try {
					// missing image URLs fall back to the "not found" image
					if (arrayList.get(position).get("image_url").toString()
							.trim().equals("")
							|| arrayList.get(position).get("image_url")
									.toString().trim().equals("null")
							|| arrayList.get(position).get("image_url")
									.toString().trim().equals(null)) {
						try {
							// Tablet loads resize to the computed box and bypass Picasso's memory
							// cache on read.
							Picasso.with(this.context)
									.load("http://cdn.example/images/list/image-not-found.png")
									.placeholder(R.drawable.img_background)
									.tag("PICASSO")
									.skipMemoryCache()
									.transform(mTransformation)
									.resize(screenWidth / 3, newHeight)
									.into(((RecyclerStaggeredViewHolder) rvHolder).image);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						try {
							Picasso.with(this.context)
									.load(arrayList.get(position)
											.get("image_url"))
									.tag("PICASSO")
									.placeholder(R.drawable.img_background)
									.skipMemoryCache()
									.transform(mTransformation)
									.resize(screenWidth / 3, newHeight)
									.into(((RecyclerStaggeredViewHolder) rvHolder).image);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			((RecyclerStaggeredViewHolder) rvHolder).image
					.setMinimumHeight(newHeight);

			// These locals shadow the fields of the same name. Only the height is used, for the
			// final layout params.
			int width = screenWidth;
			int height = newHeight;
			RelativeLayout.LayoutParams elp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					height);
			((RecyclerStaggeredViewHolder) rvHolder).image
					.setLayoutParams(elp);

			((RecyclerStaggeredViewHolder) rvHolder).title
					.setText(arrayList.get(position).get("title"));
			int pad = isPortrait?getWidthByPercentage(2.0):getHeightByPercentage(2.0);
			((RecyclerStaggeredViewHolder) rvHolder).title.setText(arrayList
					.get(position).get("title"));
			((RecyclerStaggeredViewHolder) rvHolder).image
					.setScaleType(ImageView.ScaleType.FIT_XY);
			((RecyclerStaggeredViewHolder) rvHolder).title
					.setTextColor(Color.parseColor("#3C4754"));
			((RecyclerStaggeredViewHolder) rvHolder).title
					.setTypeface(tfOpensans);
			((RecyclerStaggeredViewHolder) rvHolder).title
			.setEllipsize(TextUtils.TruncateAt.END);
			((RecyclerStaggeredViewHolder) rvHolder).title.setMaxLines(2);
			// Prices are split at the dot. The whole part shows in the large view and ".fraction"
			// shows in the small one. "12.99" gives ["12","99"]. "15" has no dot, so the full
			// value shows large and the small view shows a lone ".".
			boolean isDot=false;
			boolean isDot1=false;
			String[] price=new String[2];
			String[] price1=new String[2];
			if(isShowPrice) {
				// Country code 1 selects the euro fields and sign. Any other value uses sterling,
				// including the default 2 when the preference is unset.
				if(prefs.getInt("country_code", 2)
						   ==1)
				{
					// When prices are shown, the price and was-price keys must be present. A
					// missing key throws here, outside any try.
					isDot=arrayList.get(position).get("price_euro").contains(".");
					price=arrayList.get(position).get("price_euro").split("\\.");
					isDot1=arrayList.get(position).get("was_price_euro").contains(".");
					price1 = arrayList.get(position).get("was_price_euro").split("\\.");
				}
				else
				{
					isDot=arrayList.get(position).get("price_sterling").contains(".");
					price=arrayList.get(position).get("price_sterling").split("\\.");
					isDot1=arrayList.get(position).get("was_price_sterling").contains(".");
					price1 = arrayList.get(position).get("was_price_sterling").split("\\.");
				}

				// The was/now layout is used only when the was price's whole part is not "0" and
				// the split parts differ. Was "12.99" and now "9.99" shows the sale. A was price
				// of "0.50" counts as no was price. "10" against "10.00" counts as different.
				if (!price1[0].equals("0") && !Arrays.equals( price, price1 )) {
					((RecyclerStaggeredViewHolder) rvHolder).priceContainer
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).priceContainer1
							.setVisibility(View.VISIBLE);
					if ((diagonalInches > 6.5 && diagonalInches <= 7.5)
							|| CompatibilityUtil.isTablet(context)
							|| CompatibilityUtil
									.isTabletLarge(context)
							|| CompatibilityUtil.isPhone(context))
					{
					} 

					((RecyclerStaggeredViewHolder) rvHolder).txtWas
							.setText("(was: ");
					((RecyclerStaggeredViewHolder) rvHolder).txtWas
							.setSingleLine();
					((RecyclerStaggeredViewHolder) rvHolder).txtWas
							.setTypeface(tfOpensansSemiBold);

					((RecyclerStaggeredViewHolder) rvHolder).txtWasBracket
							.setTypeface(tfOpensansSemiBold);

					((RecyclerStaggeredViewHolder) rvHolder).txtWasPrice
							.setText(prefs.getInt("country_code", 2) == 1
									?Html.fromHtml("&#8364;") + (isDot1 ?price1[0]:arrayList.get(position).get("was_price_euro")) : Html.fromHtml("&pound") + (isDot1 ?price1[0]:arrayList.get(position).get("was_price_sterling")));
					((RecyclerStaggeredViewHolder) rvHolder).txtWasPrice
							.setSingleLine();
					((RecyclerStaggeredViewHolder) rvHolder).txtWasPrice
							.setTypeface(tfOpensansSemiBold);

					((RecyclerStaggeredViewHolder) rvHolder).txtWasPrice1
							.setTypeface(tfOpensans);
					((RecyclerStaggeredViewHolder) rvHolder).txtWasPrice1
							.setSingleLine();
					((RecyclerStaggeredViewHolder) rvHolder).txtWasPrice1
							.setText(new StringBuilder(".").append(isDot1?price1[1]:"").toString());

					((RecyclerStaggeredViewHolder) rvHolder).txtNow
							.setText("Now ");
					((RecyclerStaggeredViewHolder) rvHolder).txtNow
					.setSingleLine();
					((RecyclerStaggeredViewHolder) rvHolder).txtNow
							.setTypeface(tfOpensansSemiBold);
					((RecyclerStaggeredViewHolder) rvHolder).txtNowPrice
							.setText(prefs.getInt("country_code", 2) == 1
									? Html.fromHtml("&#8364;") + (isDot?price[0]:arrayList.get(position).get("price_euro")) :
										Html.fromHtml("&pound") + (isDot?price[0]:arrayList.get(position).get("price_sterling")));
					((RecyclerStaggeredViewHolder) rvHolder).txtNowPrice
							.setTextColor(Color.RED);
					((RecyclerStaggeredViewHolder) rvHolder).txtNowPrice
							.setSingleLine();
					((RecyclerStaggeredViewHolder) rvHolder).txtNowPrice
							.setTypeface(tfOpensansSemiBold);

					((RecyclerStaggeredViewHolder) rvHolder).txtNowPrice1
							.setTypeface(tfOpensans);
					((RecyclerStaggeredViewHolder) rvHolder).txtNowPrice1
							.setTextColor(Color.RED);
					((RecyclerStaggeredViewHolder) rvHolder).txtNowPrice1
							.setSingleLine();

					((RecyclerStaggeredViewHolder) rvHolder).txtNow
							.setTextColor(Color.RED);
					((RecyclerStaggeredViewHolder) rvHolder).txtNowPrice1
							.setText(new StringBuilder(".").append(isDot?price[1]:"").toString());

				} else {
					((RecyclerStaggeredViewHolder) rvHolder).priceContainer1
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).priceContainer
							.setVisibility(View.VISIBLE);
					// Single-column phone layouts enlarge the title and plain price only for rows
					// without a was price.
					if (((diagonalInches > 6.5 && diagonalInches <= 7.5)
							|| ((!CompatibilityUtil
									.isTablet(context) && !CompatibilityUtil
									.isTabletLarge(context)) && CompatibilityUtil
									.isPhone(context))) && columns==1) {
						holder.title
								.setTextSize(setTextPixel(
										holder.txtWasPrice, 18));
						holder.price
								.setTextSize(setTextPixel(
										holder.txtWasPrice, 15));
						holder.price1
								.setTextSize(setTextPixel(
										holder.txtWasPrice1, 12));
					}
					
					((RecyclerStaggeredViewHolder) rvHolder).price
					.setText(new StringBuilder().append(prefs.getInt("country_code", 2)== 1
							? Html.fromHtml("&#8364;"):Html.fromHtml("&pound")).append((isDot?price[0]:productPrice)).toString());
					((RecyclerStaggeredViewHolder) rvHolder).price.setTextColor(Color.parseColor("#3C4754"));
					((RecyclerStaggeredViewHolder) rvHolder).price.setTypeface(tfOpensansSemiBold);

					((RecyclerStaggeredViewHolder) rvHolder).price1
							.setTypeface(tfOpensans);
					((RecyclerStaggeredViewHolder) rvHolder).price1
							.setTextColor(Color.parseColor("#3C4754"));
					((RecyclerStaggeredViewHolder) rvHolder).price1
							.setText(new StringBuilder(".").append(isDot?price[1]:"").toString());

				}
			}
				else {
					((RecyclerStaggeredViewHolder) rvHolder).price
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).price1
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).txtWas
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).txtNow
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).txtWasPrice
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).txtWasPrice1
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).txtNowPrice
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).txtNowPrice1
							.setVisibility(View.GONE);

					((RecyclerStaggeredViewHolder) rvHolder).priceContainer1
							.setVisibility(View.GONE);
					((RecyclerStaggeredViewHolder) rvHolder).priceContainer
							.setVisibility(View.GONE);
				}

			// Close visibility set here is always overridden by the block below.
			if(zoomVal==0)
			{
				((RecyclerStaggeredViewHolder) rvHolder).close.setVisibility(View.GONE);
				((RecyclerStaggeredViewHolder) rvHolder).avatarName
				.setText(arrayList.get(position).get("name"));
				((RecyclerStaggeredViewHolder) rvHolder).avatarName.setTextColor(Color.BLUE);
			}
			else
			{
				((RecyclerStaggeredViewHolder) rvHolder).avatarName.setVisibility(View.GONE);			
			}
			// The close button shows only when neither the detail view nor the default selection
			// is active. This matches the isDetailShow guard in its click handler.
			if(isDetailShow||isDefaultSelect)
			{
				((RecyclerStaggeredViewHolder) rvHolder).close.setVisibility(View.GONE);
				
			}
			else
			{
				((RecyclerStaggeredViewHolder) rvHolder).close.setVisibility(View.VISIBLE);
				
			}
			((RecyclerStaggeredViewHolder) rvHolder).avatarName.setTypeface(tfOpensans);
			// The "exclusive" key must be present. Exactly "0" hides the badge and any other value
			// shows it.
			if (arrayList.get(position).get("exclusive").equals("0")) {
				((RecyclerStaggeredViewHolder) rvHolder).aExclusiveIMG
						.setVisibility(View.GONE);
			} else {
				((RecyclerStaggeredViewHolder) rvHolder).aExclusiveIMG
						.setVisibility(View.VISIBLE);
			}if (arrayList.get(position).get("is_promotion").equals("true"))
			{
					((RecyclerStaggeredViewHolder)rvHolder).aStarby.setVisibility(View.VISIBLE);
					System.out.println("PROMOTION=="+String.valueOf(arrayList.get(position)));
					try {
						Picasso.with(WishList.this)
								.load(arrayList.get(position).get("list_url")!=null && arrayList.get(position).get("list_url").startsWith("/")?"http:"+arrayList.get(position).get("list_url"):arrayList.get(position).get("list_url"))
								.placeholder(R.drawable.place_holder).into(((RecyclerStaggeredViewHolder)rvHolder).aStarby);
					} catch (Exception e) {
						
						e.printStackTrace();
					}
			}
			else
			{
				((RecyclerStaggeredViewHolder) rvHolder).aStarby.setVisibility(View.GONE);
			}
			
			

		}
    }
}
