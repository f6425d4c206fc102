/*
 * Contract giving a page count and an icon resource ID for each page index.
 */
package com.obnero.viewpager.indicator;

public interface IconPagerAdapter {
	int getIconResId(int index);
	int getCount();
}
