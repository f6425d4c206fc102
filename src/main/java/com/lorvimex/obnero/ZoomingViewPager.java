/*
 * Shows a product's images full screen, one image per page, starting at a chosen page. onCreate
 * reads the URL list and start index from the intent and passes the list to an ImagePagerAdapter
 * along with an ImageLoaderNew. The adapter creates an ImageView for each page as the pager asks
 * for it, loads that page's image off the main thread, and removes the view when the pager drops
 * the page.
 */
package com.lorvimex.obnero;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obnero.obnero.common.ImageLoaderNew;

import java.util.ArrayList;

/**
 * Full-screen pager over a product's images, opened by ActivityManager.showProductZoomView. The
 * extras are "imagesViewPager" (the image URLs) and "slidePosition" (the page to start on).
 */
public class ZoomingViewPager extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		ArrayList<String> images = extras != null ? extras
				.getStringArrayList("imagesViewPager") : null;
		// A missing list becomes an empty one, so getCount returns 0 and the pager shows no pages.
		if (images == null) {
			images = new ArrayList<String>();
		}
		int position = extras != null ? extras.getInt("slidePosition", 0) : 0;

		ViewPager pager = new ViewPager(this);
		pager.setBackgroundColor(Color.BLACK);
		pager.setAdapter(new ImagePagerAdapter(images,
				new ImageLoaderNew(getApplicationContext(), "ZoomingViewPager")));
		setContentView(pager);
		pager.setCurrentItem(position);
	}

	private static class ImagePagerAdapter extends PagerAdapter {

		private final ArrayList<String> images;
		private final ImageLoaderNew imageLoader;

		ImagePagerAdapter(ArrayList<String> images, ImageLoaderNew imageLoader) {
			this.images = images;
			this.imageLoader = imageLoader;
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key is the ImageView that instantiateItem returns, so an identity check
			// pairs a page with its view.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(container.getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			container.addView(imageView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			// Bitmaps go into the memory cache that all loaders share, so a page shown again can
			// take its image from memory.
			imageLoader.DisplayImage(images.get(position), imageView, 0, 0);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The object is the ImageView returned by instantiateItem, so this undoes that
			// method's addView.
			container.removeView((View) object);
		}
	}
}
