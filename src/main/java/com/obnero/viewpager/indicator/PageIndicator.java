/*
 * Contract for an indicator that listens to ViewPager page changes, binds to a pager, optionally
 * at a starting page, and refreshes when data changes.
 */
package com.obnero.viewpager.indicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
	public void setViewPager(ViewPager view);
	public void setViewPager(ViewPager view, int initialPosition);
	public void setCurrentItem(int item);
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    public void notifyDataSetChanged();
    
}
