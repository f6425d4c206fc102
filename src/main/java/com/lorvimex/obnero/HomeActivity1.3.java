/*
 * Declares a home screen activity that extends ActivityManager and implements
 * View.OnClickListener. It holds the drawer, list views, layouts, animations, handlers and banner
 * data that the screen works with, plus a listener class for slide menu item taps.
 */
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
 * TargetApi(17) only tells lint to treat this class as running on API level 17 or higher; it adds
 * no runtime version check.
 */
@TargetApi(17)
public class HomeActivity1 extends ActivityManager implements View.OnClickListener {

	private PullToRefreshListView myCategoryList;
	ListView myMainListView, myRecentListview;

	private DrawerLayout mDrawerLayout;

	LinearLayout myLeftLayoutLin, myRightLayout, myLeftImageLayoutLin, myRightTextLayoutLin;
	/**
	 * Each map holds the string key and value pairs for one recent entry.
	 */
	ArrayList<HashMap<String, String>> myRecentMapList;
	private Context myContext;
	boolean isSlider = false, isDrawerOpen = false;
	/**
	 * The three positions start at consecutive indexes 0, 1 and 2.
	 */
	int myFirstPositionINT = 0, mySecondPositionInt = 1, myThirdPositionINT = 2;
	/**
	 * Each handler binds to the Looper of the thread that constructs the activity.
	 */
	private Handler myHandler = new Handler(), myHandlerSideMenu = new Handler();

	Animation myBackAnimation, myFrontAnimation;
	RelativeLayout myContentRel;
	ImageView myBlurImg;

	ArrayList<String>myBannerNameList;
	ArrayList<String> myUrlImagesList;
	HashMap<String, Bitmap> myBannerBitMapHashmap;

	GestureDetector myGestureDetector;

	/**
	 * As a non-static inner class, each listener instance keeps a reference to its enclosing
	 * activity.
	 */
	private class SlideMenuClickListener implements ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		}

	}

}
