package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import com.obnero.obnero.util.HorizontalPager;
import com.obnero.obnero.util.HorizontalPager.OnScreenSwitchListener;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({"RtlHardcoded", "HandlerLeak", "DefaultLocale"})
public class MainActivityPhone extends ActivityManager implements OnClickListener, OnTouchListener,
		OnEditorActionListener {
	private RelativeLayout backIconLayout;
	private ImageView filterIcon;
	private GestureDetector gestureDetector;
	private RelativeLayout secondMainLayout;
	private RelativeLayout detailView;
	private RelativeLayout detailLayout;
	private HorizontalPager horizontalScrollView;
	private ImageView imageViewDetail;
	boolean isShownRadial;
	private boolean isDetailShow = false;
	private ImageView menuIcon;
	private TextView txtCountView;
	private TextView countLike;
	private LinearLayout likeAndView;
	private int countProLike = -1;
	private int countProView = -1;
	private int id;
	private HashMap<String, String> hmDetail;
	protected void addDetailLayoutPhone() {

		backIconLayout.setVisibility(View.VISIBLE);
		menuIcon.setVisibility(View.GONE);
		hideFilterOpt();
		filterIcon.setVisibility(View.GONE);
		isDetailShow = true;
		if (detailView != null) {
			detailView.removeAllViews();
		}
		ViewGroup.LayoutParams lp = detailView.getLayoutParams();
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		detailView.requestLayout();

		detailLayout = new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams detailLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		detailLayout.setLayoutParams(detailLayoutParams);
		// In portrait the left, top and right margins are 1% of the height. In landscape they are
		// 10% of the width. The bottom margin is always 0.
		detailLayoutParams.setMargins(
				isPortrait ? getHeightByPercentage(1) : getWidthByPercentage(10),
				isPortrait ? getHeightByPercentage(1) : getWidthByPercentage(10),
				isPortrait ? getHeightByPercentage(1) : getWidthByPercentage(10), 0);
		detailView.addView(detailLayout);

		Animation zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
		zoomIn.setDuration(250);

		// The image pager and the like/view counters are built once the zoom-in has finished.
		zoomIn.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				
				LinearLayout horizontalLayout = new LinearLayout(
						getApplicationContext());
				horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
				secondMainLayout.addView(horizontalLayout);
				
				horizontalScrollView
						.setLayoutParams(new ViewGroup.LayoutParams(
								new ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT,
										ViewGroup.LayoutParams.WRAP_CONTENT)));
				horizontalScrollView.setId(27);
				// Any touch on the pager dismisses the radial menus first. The event is then
				// passed to the gesture detector, whose result decides whether it is consumed.
				horizontalScrollView.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (isShownRadial) {
							hideRadialMenu();
						}
						hideRadialForPhone();
						boolean result = gestureDetector.onTouchEvent(event);
						return result;
					}
				});
				horizontalScrollView
						.setOnScreenSwitchListener(new OnScreenSwitchListener() {
							@Override
							public void onScreenSwitched(int screen) {
								setPagingDots();
							}
						});
				horizontalLayout.addView(horizontalScrollView);
				for (int k = 0; k < proDetailImages.size(); k++) {
					RelativeLayout imageWithVideo = new RelativeLayout(getApplicationContext());
					RelativeLayout.LayoutParams imageWithVideoParams = new RelativeLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					imageWithVideo.setLayoutParams(imageWithVideoParams);
					imageWithVideo.setBackgroundResource(R.drawable.detail_round_border_phone);
					horizontalScrollView.addView(imageWithVideo);
					// The field is reassigned on every page, so afterwards it refers to the last
					// image only.
					imageViewDetail = new ImageView(getApplicationContext());
					// The width comes from the pager's params, which were just set to
					// MATCH_PARENT, so each image spans the pager.
					RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(
							horizontalScrollView.getLayoutParams().width,
							LayoutParams.MATCH_PARENT);
					imageViewLayoutParams.addRule(   RelativeLayout.CENTER_IN_PARENT);
					if (proDetailImages.get(k).get("width")
							.equals(proDetailImages.get(k).get("height"))) {
						Picasso.with(MainActivityPhone.this)
								.load((proDetailImages.get(k).get("url")))
								.into(imageViewDetail);
					} else {
						Picasso.with(MainActivityPhone.this)
								.load((proDetailImages.get(k).get("url")))
								.into(imageViewDetail);
					}
					imageViewDetail.setLayoutParams(imageViewLayoutParams);
					imageWithVideo.addView(imageViewDetail);
					
					
				}
				likeAndView = new LinearLayout(getApplicationContext());
				RelativeLayout.LayoutParams likeAndViewParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				likeAndView.setId(110);
				likeAndView.setLayoutParams(likeAndViewParams);
				// Pins the counters to the bottom-right corner, inset by 1% of the width.
				likeAndViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				likeAndViewParams.setMargins(0, 0, getWidthByPercentage(1),
						getWidthByPercentage(1));
				likeAndViewParams
						.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				likeAndView
				.setOrientation(LinearLayout.HORIZONTAL);
				secondMainLayout.addView(likeAndView);
				
				LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				// Inflated with the parent's params but not attached, so it is added explicitly on
				// the next line.
				LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_like_view, likeAndView,false);
				likeAndView.addView(view);
				countLike = (TextView) view.findViewById(R.id.txtLikeCount);
				countLike.setTypeface(tfOpensansBold);
				txtCountView = (TextView) view.findViewById(R.id.txtViewCount);
				txtCountView.setTypeface(tfOpensansBold);
				
			// Draws the dots for the first page. Later page switches refresh them through the
			// listener above.
			setPagingDots();
				// -1 marks a count not yet fetched. If either count is already known it is shown
				// again without a new request; otherwise a request is made.
				if (countProLike != -1 || countProView != -1) {
					setViewAndLikeCount(null);
				} else {
					// Compared as the string "true". Preorder items request the view count
					// directly, while others first run a stock check, and only when online.
					// Offline, nothing is requested here.
					if (hmDetail.get("is_preorder").equals("true")) {
						executeService(
								com.obnero.obnero.util.Constants.RequestCode.PRODUCT_VIEW,
								countProductView());
					} else {
						if (getconnection().isConnectingToInternet()) {
							/*
							 * Execute the service only when internet is
							 * available.
							 */
							executeService(
									com.obnero.obnero.util.Constants.RequestCode.STOCK_VERFIY,
									getInputForStockVerify());
						}
					}
				}

			}
		});
		// The detail view is added before the zoom starts. The pager, images and counters are only
		// added when the 250 ms animation ends.
		addDetailViewPhone();
		detailLayout.startAnimation(zoomIn);
	}
	protected void getDetailImages() {
		proDetailImages = new ArrayList<HashMap<String, String>>();
		try {
			// Each image needs all four keys. The first entry missing one, or any parse error,
			// ends the loop. The list keeps only the entries parsed before it, but it is never
			// null, so the pager loop can still run over it.
			JSONArray imagesArray = new JSONArray(hmDetail.get("images"));
			for (int i = 0; i < imagesArray.length(); i++) {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				JSONObject jsonObject = imagesArray.getJSONObject(i);
				String url = jsonObject.getString("url");
				String width = jsonObject.getString("width");
				String height = jsonObject.getString("height");
				String is_default = jsonObject.getString("is_default");
				hashMap.put("url", url);
				hashMap.put("width", width);
				hashMap.put("height", height);
				hashMap.put("is_default", is_default);

				proDetailImages.add(hashMap);
			}
		} catch (Exception e) {

		}
	}
}
