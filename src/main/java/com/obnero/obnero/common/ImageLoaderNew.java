package com.obnero.obnero.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs into ImageViews off the main thread. Downloaded files are kept in a
 * folder named after the cache name under the app's cache directory, and decoded bitmaps in a
 * memory cache shared by all loaders. If a view is asked for another URL before its image
 * arrives, the late image is dropped.
 */
public class ImageLoaderNew {

    private static final int TIMEOUT_MS = 30000;
    private static final ExecutorService executor = Executors.newFixedThreadPool(4);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    private final File cacheDir;
    private final Map<ImageView, String> requests =
            Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    /** How long a downloaded file counts as fresh, in ms; 0 keeps files for good. */
    protected long fileMaxAge = 0;

    public ImageLoaderNew(Context context, String cacheName) {
        cacheDir = new File(context.getCacheDir(), cacheName);
        cacheDir.mkdirs();
    }

    /**
     * Shows the image at url in imageView. The two int arguments are kept from the original
     * signature; they do not change how the image is loaded or shown.
     */
    public void DisplayImage(String url, ImageView imageView, int first, int second) {
        load(url, imageView);
    }

    protected void load(final String url, final ImageView imageView) {
        if (url == null || url.length() == 0) {
            requests.remove(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        requests.put(imageView, url);
        Bitmap cached = memoryCache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageDrawable(null);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                if (bitmap == null) {
                    return;
                }
                memoryCache.put(url, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(requests.get(imageView))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap fetch(String url) {
        File file = new File(cacheDir, String.valueOf(url.hashCode()));
        File tmp = new File(cacheDir, file.getName() + "." + Thread.currentThread().getId() + ".tmp");
        boolean fresh = file.exists()
                && (fileMaxAge == 0 || System.currentTimeMillis() - file.lastModified() < fileMaxAge);
        if (fresh) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null) {
                return bitmap;
            }
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
                in.close();
            }
            Bitmap bitmap = BitmapFactory.decodeFile(tmp.getPath());
            if (!tmp.renameTo(file)) {
                tmp.delete();
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            tmp.delete();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
