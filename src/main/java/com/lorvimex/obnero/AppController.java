package com.lorvimex.obnero;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application object. It holds the one Volley request queue and image loader that the
 * screens share, so all NetworkImageViews use the same queue and bitmap cache.
 */
public class AppController extends Application {

	private static AppController instance;

	private RequestQueue requestQueue;
	private ImageLoader imageLoader;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static synchronized AppController getInstance() {
		return instance;
	}

	public ImageLoader getImageLoader() {
		if (imageLoader == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
			imageLoader = new ImageLoader(requestQueue, new BitmapCache());
		}
		return imageLoader;
	}

	/**
	 * Memory cache for Volley's ImageLoader, sized to an eighth of the heap.
	 */
	private static class BitmapCache extends LruCache<String, Bitmap> implements
			ImageLoader.ImageCache {

		BitmapCache() {
			super((int) (Runtime.getRuntime().maxMemory() / 8));
		}

		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}

		@Override
		public Bitmap getBitmap(String url) {
			return get(url);
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			put(url, bitmap);
		}
	}
}
