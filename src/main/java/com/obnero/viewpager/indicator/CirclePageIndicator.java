package com.obnero.viewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of small circles under a ViewPager, one per page: each page is an outlined circle and the
 * page shown is a filled one. The row is centred in the view. Declared in layout XML; attributes
 * beyond the standard View ones are not read.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private final Paint myStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint myFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Circle radius in pixels; centres are three radii apart, leaving one radius between circles. */
	private final float myRadius;
	private ViewPager myViewPager;
	private ViewPager.OnPageChangeListener myListener;
	private int myCurrentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float aDensity = getResources().getDisplayMetrics().density;
		myRadius = 3 * aDensity;
		myStrokePaint.setStyle(Paint.Style.STROKE);
		myStrokePaint.setStrokeWidth(aDensity);
		myStrokePaint.setColor(Color.GRAY);
		myFillPaint.setStyle(Paint.Style.FILL);
		myFillPaint.setColor(Color.GRAY);
	}

	/**
	 * Follows the given pager from its current page on. It may be called again, e.g. after the
	 * pager got a new adapter, to recount the pages.
	 */
	@Override
	public void setViewPager(ViewPager view) {
		if (myViewPager != null) {
			myViewPager.removeOnPageChangeListener(this);
		}
		myViewPager = view;
		myViewPager.addOnPageChangeListener(this);
		myCurrentPage = myViewPager.getCurrentItem();
		requestLayout();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	/** Turns the pager to the given page; setViewPager must have been called first. */
	@Override
	public void setCurrentItem(int item) {
		myViewPager.setCurrentItem(item);
		myCurrentPage = item;
		invalidate();
	}

	/** The listener is told about every page change this indicator hears from the pager. */
	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		myListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		requestLayout();
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (myListener != null) {
			myListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		myCurrentPage = position;
		invalidate();
		if (myListener != null) {
			myListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (myListener != null) {
			myListener.onPageScrollStateChanged(state);
		}
	}

	private int getPageCount() {
		if (myViewPager == null || myViewPager.getAdapter() == null) {
			return 0;
		}
		return myViewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int aCount = getPageCount();
		int aWidth = (int) (getPaddingLeft() + getPaddingRight() + aCount * 2 * myRadius
				+ Math.max(0, aCount - 1) * myRadius + 1 + myStrokePaint.getStrokeWidth());
		int aHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * myRadius + 1
				+ myStrokePaint.getStrokeWidth());
		setMeasuredDimension(resolveSize(aWidth, widthMeasureSpec), resolveSize(aHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int aCount = getPageCount();
		if (aCount == 0) {
			return;
		}
		float aSpacing = 3 * myRadius;
		float aRowWidth = (aCount - 1) * aSpacing;
		float aCenterX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		float aFirstX = aCenterX - aRowWidth / 2;
		float aY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < aCount; i++) {
			canvas.drawCircle(aFirstX + i * aSpacing, aY, myRadius,
					i == myCurrentPage ? myFillPaint : myStrokePaint);
		}
	}
}
