package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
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
import com.obnero.recycler.IRecyclerViewIntermediary;
import com.obnero.recycler.RecyclerViewHeaderFooterAdapter;
import com.obnero.reusable.JsonParser;
import com.obnero.obnero.common.ImageLoaderNew;
import com.obnero.obnero.model.AvatarData;
import com.obnero.obnero.model.BazarVoice;
import com.obnero.obnero.model.BuyNowItem;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.HorizontalPager;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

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
	private CustomScrollView svProductList;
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
}
