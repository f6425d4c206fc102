package com.lorvimex.obnero;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnero.obnero.dao.RecentViewOperations;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This lets the API 17 RenderScript blur calls pass the lint API check.
 */
@TargetApi(17)
public class HomeActivity1 extends ActivityManager implements View.OnClickListener {

	private PullToRefreshListView myCategoryList;
	ListView myMainListView, myRecentListview;

	private DrawerLayout mDrawerLayout;

	LinearLayout myLeftLayoutLin, myRightLayout, myLeftImageLayoutLin, myRightTextLayoutLin;
	TextView myYouTubeTitleTxt1, myYouTubeTitleTxt2, myYouTubeTitleTxt3,myYouTubeTitleTxt4,myYouTubeTitleTxt5;
	ImageView myImageView1, myImageView2,myImageView3, myImageView4,myImageView5;
	
	LinearLayout myBannerLin1, myBannerLin2, myBannerLin3, myBannerLin4,myBannerLin5;

	RecentListAdapter myRecentListAdapter;
	ArrayList<HashMap<String, String>> myRecentMapList;

	private CharSequence mTitle;

	View m_view;
	private Context myContext;

	boolean isAnimMove = true;
	boolean isSlider = false, isDrawerOpen = false;
	int myFirstPositionINT = 0, mySecondPositionInt = 1, myThirdPositionINT = 2;
	private Handler myHandler = new Handler(), myHandlerSideMenu = new Handler();
	Thread myBackgroundThreadToStartBanner;

	Animation myBackAnimation, myFrontAnimation;
	RelativeLayout myContentRel;
	ImageView myBlurImg;
	int myActionBarHeightINT;

	ArrayList<String>myBannerNameList;
	ArrayList<String> myUrlImagesList;
	HashMap<String, Bitmap> myBannerBitMapHashmap;

	GestureDetector myGestureDetector;

	public Runnable myRunnable;

	private class SlideMenuClickListener implements ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		}

	}

	public void getRecentListFromDB() {

		// Clearing empties the previous list, which an earlier adapter may still hold, so when the
		// new query result is empty the recent list shows no rows even though no new adapter is
		// set.
		myRecentMapList.clear();
		myRecentMapList = RecentViewOperations.sharedInstance(getApplicationContext()).getRecentViews();

		if (myRecentMapList.size() > 0) {

			myRecentListAdapter = new RecentListAdapter(HomeActivity1.this, myRecentMapList);
			myRecentListview.setAdapter(myRecentListAdapter);
			myRecentListAdapter.notifyDataSetChanged();

		}

		myRecentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int aPosition, long arg3) {

				mDrawerLayout.closeDrawer(myRightLayout);
				// The drawer close starts first and the article opens 100 ms later.
				myHandlerSideMenu.postDelayed(new Runnable() {

					@Override
					public void run() {
						// The entry is looked up when the delayed task runs, not at click time, so
						// a reload of myRecentMapList within those 100 ms changes which map is
						// used.
						HashMap<String, String> aTempMap = myRecentMapList.get(aPosition);
						recentArticleClicked(aTempMap.get("article_id"), aTempMap, aPosition);

					}
				}, 100);

			}
		});
	}

	public void addSpaceOnTop() {

		// Example: an action bar of 56 px is doubled to 112. The left column gets a top margin of
		// 92, and the right gets 72, because the second subtraction applies to the already reduced
		// value.
		myActionBarHeightINT = getActionBarHeight();
		if (isPhoneBuild) {
			myActionBarHeightINT *= 2;
		} else {

			myActionBarHeightINT *= 2;
		}
		LinearLayout.LayoutParams aLinearLeftParams = (android.widget.LinearLayout.LayoutParams) myLeftImageLayoutLin
				.getLayoutParams();
		if (isPhoneBuild) {
			myActionBarHeightINT = myActionBarHeightINT - 20;
		} else {
			myActionBarHeightINT = myActionBarHeightINT - 20;
		}
		aLinearLeftParams.setMargins(0, myActionBarHeightINT, 0, 0);
		myLeftImageLayoutLin.setLayoutParams(aLinearLeftParams);

		LinearLayout.LayoutParams aLinearRightParams = (android.widget.LinearLayout.LayoutParams) myRightTextLayoutLin
				.getLayoutParams();
		if (isPhoneBuild) {
			myActionBarHeightINT = myActionBarHeightINT - 20;
		} else {
			myActionBarHeightINT = myActionBarHeightINT - 20;
		}
		aLinearRightParams.setMargins(0, myActionBarHeightINT, 0, 0);
		myRightTextLayoutLin.setLayoutParams(aLinearRightParams);

	}

	public void setUpBanner() {
		addImagesToLayout();
		setImagesOnBanner();

		// Runs once. It waits 2 seconds off the main thread and then posts myRunnable to the
		// main-thread handler. An interrupt during the sleep drops the post silently.
		myBackgroundThreadToStartBanner = new Thread() {
			@Override
			public void run() {
				try {
					// SLEEP 2 SECONDS HERE ...
					sleep(2000);
					myHandler.post(myRunnable);
				} catch (Exception e) {
				}
			}
		};

		// START THREAD
		myBackgroundThreadToStartBanner.start();

	}

	@Override
	protected void onPause() {
		super.onPause();

		// Blocks swipeAnimationStart while paused. Nothing in this class sets it back except
		// swipeAnimationEnd.
		isAnimMove = false;
	}

	public void addImagesToLayout() {

		LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The header is inflated without a parent, so its root takes its layout params from the
		// list.
		m_view = inflater.inflate(R.layout.layout_inflate_header_list, null);
		myImageView1 = (ImageView) m_view.findViewById(R.id.imageView5);
		myImageView2 = (ImageView) m_view.findViewById(R.id.imageView4);
		myImageView3 = (ImageView) m_view.findViewById(R.id.imageView3);
		myImageView4 = (ImageView) m_view.findViewById(R.id.imageView2);
		myImageView5 = (ImageView) m_view.findViewById(R.id.imageView1);

		myBannerLin1 = (LinearLayout) m_view.findViewById(R.id.Lin_bann1);
		myBannerLin2 = (LinearLayout) m_view.findViewById(R.id.Lin_bann2);
		myBannerLin3 = (LinearLayout) m_view.findViewById(R.id.Lin_bann3);
		myBannerLin4 = (LinearLayout) m_view.findViewById(R.id.Lin_bann4);
		myBannerLin5 = (LinearLayout) m_view.findViewById(R.id.Lin_bann5);
		
		myYouTubeTitleTxt1 = (TextView) m_view.findViewById(R.id.Txt_Banner_Name_1);
		myYouTubeTitleTxt2 = (TextView) m_view.findViewById(R.id.Txt_Banner_Name_2);
		myYouTubeTitleTxt3 = (TextView) m_view.findViewById(R.id.Txt_Banner_Name_3);
		myYouTubeTitleTxt4 = (TextView) m_view.findViewById(R.id.Txt_Banner_Name_4);
		myYouTubeTitleTxt5 = (TextView) m_view.findViewById(R.id.Txt_Banner_Name_5);

		TextView myYouTubeTxt4 = (TextView) m_view.findViewById(R.id.TXT_touch_4);
		TextView myYouTubeTxt5 = (TextView) m_view.findViewById(R.id.TXT_touch_5);

		myYouTubeTxt4.setTypeface(tfOpensansSemiBold);
		myYouTubeTxt5.setTypeface(tfOpensansSemiBold);
		
		myYouTubeTitleTxt1.setTypeface(tfOpensansSemiBold);
		myYouTubeTitleTxt2.setTypeface(tfOpensansSemiBold);
		myYouTubeTitleTxt3.setTypeface(tfOpensansSemiBold);
		myYouTubeTitleTxt4.setTypeface(tfOpensansSemiBold);
		myYouTubeTitleTxt5.setTypeface(tfOpensansSemiBold);

		// Returning true consumes the touch, so this view keeps getting the rest of the gesture
		// (move and up events), which the gesture detector needs to spot a fling.
		myBannerLin4.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				myGestureDetector.onTouchEvent(event);
				return true;
			}
		});


		// On platform versions before 4.4, list headers must be added before setAdapter is called
		// on the list.
		myMainListView.addHeaderView(m_view);

	}

	/**
	 * The listeners are attached right after startAnimation. This still works because the
	 * animation does not run until the next frame. Banner 5 animates out, is hidden, and then
	 * banner 1 animates in.
	 */
	protected void animView() {

		myBannerLin5.startAnimation(myFrontAnimation);
		myFrontAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				myBannerLin5.setVisibility(View.GONE);
				myBannerLin5.clearAnimation();
				myFrontAnimation.cancel();
				myBannerLin1.startAnimation(myBackAnimation);
			}
		});

		myBackAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				swipeAnimationEnd();

			}
		});

	}

	/**
	 * isAnimMove lets only one swipe run at a time. It is cleared here and set again in
	 * swipeAnimationEnd after both animations finish.
	 */
	public void swipeAnimationStart() {

		System.out.println("SWIP ANIM START " + isAnimMove);
		if (isAnimMove) {

			isAnimMove = false;

			// The swipe images are taken from the current positions before they advance, so
			// banners 1 and 5 keep the old first item while the others move on.
			setImagesOnBannerSwipe();
			setIncrementPosition();
			myBannerLin5.setVisibility(View.VISIBLE);
			animView();

		}

	}

	public void swipeAnimationEnd() {

		myBannerLin1.clearAnimation();
		myBackAnimation.cancel();

		isAnimMove = true;

	}

	/**
	 * Each index steps by one and wraps to 0 once it reaches the list size. With 3 images, (0,1,2)
	 * becomes (1,2,0), then (2,0,1).
	 */
	public void setIncrementPosition() {
		myFirstPositionINT++;
		mySecondPositionInt++;
		myThirdPositionINT++;

		if (myUrlImagesList.size() <= myFirstPositionINT)
			myFirstPositionINT = 0;

		if (myUrlImagesList.size() <= mySecondPositionInt)
			mySecondPositionInt = 0;

		if (myUrlImagesList.size() <= myThirdPositionINT)
			myThirdPositionINT = 0;

		setImagesOnBanner();

	}

	/*
	 * Do Set Image using Libarary
	 */
	public void setImageUsingLib(String aUrlSTR, ImageView aImg) {

		try {
			// The image loads asynchronously. Only exceptions thrown while the request is made are
			// caught and logged; load failures are not reported here.
			Picasso.with(this).load(aUrlSTR).into(aImg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires myBannerNameList to be at least as long as myUrlImagesList, since both are read
	 * with the same index. An out-of-range index falls back to 0, so an empty image list throws at
	 * get(0).
	 */
	public void setImagesOnBanner() {

		System.out.println(myBannerNameList.size() + "--" + myUrlImagesList.size());
		if (myUrlImagesList.size() > myFirstPositionINT) {

			String aUrlStr = myUrlImagesList.get(myFirstPositionINT);
			String aBannerName=myBannerNameList.get(myFirstPositionINT);
			
			

			if (!aBannerName.toString().equals(null)) {
						myYouTubeTitleTxt4.setText(aBannerName.toString());
					}

					// Bitmaps already in myBannerBitMapHashmap are shown directly; other URLs are
					// loaded through Picasso.
					if (!myBannerBitMapHashmap.containsKey(aUrlStr)) {
						setImageUsingLib(aUrlStr, myImageView2);
					} else {
						myImageView2.setImageBitmap(myBannerBitMapHashmap.get(aUrlStr));
					}
				
		} else {
			
			myFirstPositionINT = 0;
					
			
			System.out.println("SETIMAGESONBANNER " + myFirstPositionINT + ", IMAGE LIST SIZE="
					+ myUrlImagesList.size());
			String aUrlStr = myUrlImagesList.get(myFirstPositionINT);
			String aBannerName=myBannerNameList.get(myFirstPositionINT);

			if (!aBannerName.equals(null)) {
						myYouTubeTitleTxt4.setText(aBannerName.toString());
					}

					if (!myBannerBitMapHashmap.containsKey(aUrlStr)) {
						setImageUsingLib(aUrlStr, myImageView2);
					} else {
						myImageView2.setImageBitmap(myBannerBitMapHashmap.get(aUrlStr));
					}
					
		}

		if (myUrlImagesList.size() > mySecondPositionInt) {

			String aUrlStr = myUrlImagesList.get(mySecondPositionInt);
			String aBannerName=myBannerNameList.get(mySecondPositionInt);

			if (!aBannerName.equals(null)) {
						myYouTubeTitleTxt3.setText(aBannerName.toString());
					}

					if (!myBannerBitMapHashmap.containsKey(aUrlStr)) {
						setImageUsingLib(aUrlStr, myImageView3);
					} else {
						myImageView3.setImageBitmap(myBannerBitMapHashmap.get(aUrlStr));
					}					
									
		} else {
			mySecondPositionInt = 0;
			String aUrlStr = myUrlImagesList.get(mySecondPositionInt);
			String aBannerName=myBannerNameList.get(mySecondPositionInt);

			if (!aBannerName.equals(null)) {
						myYouTubeTitleTxt3.setText(aBannerName.toString());
					}

					if (!myBannerBitMapHashmap.containsKey(aUrlStr)) {
						setImageUsingLib(aUrlStr, myImageView3);
					} else {
						myImageView3.setImageBitmap(myBannerBitMapHashmap.get(aUrlStr));
					}
					
							}

		if (myUrlImagesList.size() > myThirdPositionINT) {

			String aUrlStr = myUrlImagesList.get(mySecondPositionInt);
			String aBannerName=myBannerNameList.get(mySecondPositionInt);

			if (!aBannerName.equals(null)) {
						myYouTubeTitleTxt2.setText(aBannerName.toString());
					}

					if (!myBannerBitMapHashmap.containsKey(aUrlStr)) {
						setImageUsingLib(aUrlStr, myImageView4);
					} else {
						myImageView4.setImageBitmap(myBannerBitMapHashmap.get(aUrlStr));
					}
								
		} else {
			myThirdPositionINT = 0;
			
			String aUrlStr = myUrlImagesList.get(mySecondPositionInt);
			String aBannerName=myBannerNameList.get(mySecondPositionInt);

			if (!aBannerName.equals(null)) {
						myYouTubeTitleTxt2.setText(aBannerName.toString());
					}

					if (!myBannerBitMapHashmap.containsKey(aUrlStr)) {
						setImageUsingLib(aUrlStr, myImageView4);
					} else {
						myImageView4.setImageBitmap(myBannerBitMapHashmap.get(aUrlStr));
					}
					
		}

	}

	public void setImagesOnBannerSwipe() {

		if (myUrlImagesList.size() > myFirstPositionINT) {

			String aUrlStr = myUrlImagesList.get(myFirstPositionINT);
			int BannerNameInt=myFirstPositionINT+1;
					
			if(myBannerNameList.size()==BannerNameInt)
			{
				
			}
			String aBannerName=myBannerNameList.get(myFirstPositionINT);

					if (!aBannerName.equals(null)) {
						myYouTubeTitleTxt1.setText(aBannerName.toString());
					}

					if (!myBannerBitMapHashmap.containsKey(aUrlStr)) {
						setImageUsingLib(aUrlStr, myImageView1);
					} else {
						myImageView1.setImageBitmap(myBannerBitMapHashmap.get(aUrlStr));
					}
					
					
					
					if (!aBannerName.equals(null)) {
						myYouTubeTitleTxt5.setText(aBannerName.toString());
					}

					if (!myBannerBitMapHashmap.containsKey(aUrlStr)) {
						setImageUsingLib(aUrlStr, myImageView5);
					} else {
						myImageView5.setImageBitmap(myBannerBitMapHashmap.get(aUrlStr));
					}
			
			
		} else {
			myFirstPositionINT = 0;
			String aUrlStr = myUrlImagesList.get(myFirstPositionINT);
			String aBannerName=myBannerNameList.get(myFirstPositionINT);

			if (!aBannerName.equals(null)) {
						myYouTubeTitleTxt1.setText(aBannerName.toString());
					}

					if (!myBannerBitMapHashmap.containsKey(aUrlStr)) {
						setImageUsingLib(aUrlStr, myImageView1);
					} else {
						myImageView1.setImageBitmap(myBannerBitMapHashmap.get(aUrlStr));
					}
					
					if (!aBannerName.equals(null)) {
						myYouTubeTitleTxt5.setText(aBannerName.toString());
					}

					if (!myBannerBitMapHashmap.containsKey(aUrlStr)) {
						setImageUsingLib(aUrlStr, myImageView5);
					} else {
						myImageView5.setImageBitmap(myBannerBitMapHashmap.get(aUrlStr));
					}
			
		}

	}

	/*
	 * Hooks up the category list clicks and the drawer open/close handling.
	 */
	private void drawerUIMenu() {

		myCategoryList.setOnItemClickListener(new SlideMenuClickListener());

		// Any drawer closing hides the blur. Opening does not show it here. isSlider is true while
		// either drawer is open.
		mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {

			@Override
			public void onDrawerClosed(View view) {
				isSlider = false;

				if (view == myLeftLayoutLin) {

					isBlurViewVisible(false);
					if (!mDrawerLayout.isDrawerOpen(myLeftLayoutLin)) {
						mDrawerLayout.isDrawerOpen(myRightLayout);
					}

				} else {
					isBlurViewVisible(false);

					if (!mDrawerLayout.isDrawerOpen(myLeftLayoutLin)) {
						mDrawerLayout.isDrawerOpen(myRightLayout);
					}
				}

				// This makes the system call onPrepareOptionsMenu again.
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				if (drawerView == myLeftLayoutLin) {
					System.out.println("LEFT open");

				} else {
					System.out.println("RIGHT open");
				}

				isSlider = true;
				invalidateOptionsMenu();
			}
		});
	}

	public void blurView() {
		View view = findViewById(R.id.LST_HME_Category_main_data);
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		RenderScript rs = RenderScript.create(getApplicationContext());
		Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
				Allocation.USAGE_SCRIPT);
		Allocation output = Allocation.createTyped(rs, input.getType());

		// ScriptIntrinsicBlur needs API 17. On older versions the bitmap is never shown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
			// The radius must be greater than 0 and at most 25.
			script.setRadius(20.f);
			script.setInput(input);
			script.forEach(output);
			// The blurred pixels are written back into the view's drawing-cache bitmap, and
			// myBlurImg then shows them.
			output.copyTo(bitmap);
			myBlurImg.setImageBitmap(bitmap);
		}

	}

	/**
     * Returns a bitmap showing a screenshot of the view passed in.
     */
    private Bitmap getViewBitmap(View v)
    {
        v.clearFocus();
        v.setPressed(false);

        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);

        // Reuse the drawing cache if possible
        int color = v.getDrawingCacheBackgroundColor();
        // The cache is rebuilt with a transparent background. A cache drawn with a non-zero
        // background colour is discarded first so it is not reused.
        v.setDrawingCacheBackgroundColor(0);
        if (color != 0)
        {
            v.destroyDrawingCache();
        }

        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        Bitmap bitmap;
        if (cacheBitmap == null) {
            // The new exception is only there to record a stack trace in the log. In this case the
            // method returns null and leaves the view's cache settings unrestored.
            Log.e("BTMOP", "failed getViewBitmap(" + v + ")", new RuntimeException());
            bitmap = null;
        } else {
            // The cache bitmap is copied because destroyDrawingCache frees it.
            bitmap = Bitmap.createBitmap(cacheBitmap);
            v.destroyDrawingCache();
            v.setWillNotCacheDrawing(willNotCache);
            v.setDrawingCacheBackgroundColor(color);
        }


        return bitmap;
    }

	private void updateView(int screenWidth, Bitmap aBitMap) {

		// Scales to the screen width and keeps the aspect ratio. For example, a 540x960 bitmap on
		// a 1080 px screen becomes 1080x1920. Float maths keeps the height from being cut short
		// before the division.
		Bitmap bitmap = Bitmap.createScaledBitmap(aBitMap, screenWidth,
				(int) ((((float) aBitMap.getHeight()) * screenWidth) / aBitMap.getWidth()), false);
		myBlurImg.setImageBitmap(bitmap);

	}

	/**
	 * true shows the blur image in place of the content, and false does the reverse. Exactly one
	 * of the two is visible.
	 */
	public void isBlurViewVisible(boolean aStatus) {

		if (aStatus) {
			myContentRel.setVisibility(View.GONE);
			myBlurImg.setVisibility(View.VISIBLE);

		} else {
			myContentRel.setVisibility(View.VISIBLE);
			myBlurImg.setVisibility(View.GONE);

		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		item.getItemId();

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		mDrawerLayout.isDrawerOpen(myLeftLayoutLin);

		// Returning false keeps the options menu from being shown.
		return false;
	}



	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(Html.fromHtml("<font color='" + "#FFFFFF" + "'>" + mTitle + "</font>"));
	}

}
