package com.torbedor.iReader.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.base.ErrorVolley;

import unnamed.ImageCache;

/**
 * The reader's picture loader: pictures from the network are kept in files and in a memory
 * cache; pictures from files and resources are decoded (scaled) and cached. Network requests go
 * through {@link ImageLoader}; while a list flings they may be paused.
 */
public class VolleyLoader {

    private static volatile VolleyLoader sInstance;

    private final ImageLoader mLoader;
    private volatile boolean mPaused;

    private VolleyLoader() {
        mLoader = new ImageLoader(new ImageCache());
    }

    public static VolleyLoader getInstance() {
        if (sInstance == null) {
            synchronized (VolleyLoader.class) {
                if (sInstance == null) {
                    sInstance = new VolleyLoader();
                }
            }
        }
        return sInstance;
    }

    public ImageLoader getImageLoader() {
        return mLoader;
    }

    /** Pauses new network loads, e.g. while a list flings. */
    public void pauseLoadBitmap() {
        mPaused = true;
    }

    public void resumeLoadBitmap() {
        mPaused = false;
    }

    public boolean isPaused() {
        return mPaused;
    }

    /** Keeps a bitmap in the memory cache under a name. */
    public void addCache(String key, Bitmap bitmap) {
        mLoader.putCachedBitmap(key, bitmap);
    }

    public Bitmap getCachedBitmap(String key) {
        return mLoader.getCachedBitmap(key);
    }

    public Bitmap getCachedBitmap(String key, int width, int height) {
        return mLoader.getCachedBitmapSized(key, width, height);
    }

    /** A picture file decoded at its size (cached). */
    public Bitmap get(Context context, String path) {
        return mLoader.loadBitmapFromPath(context, path);
    }

    /** A picture file decoded to fit width x height (cached). */
    public Bitmap get(Context context, String path, int width, int height) {
        return mLoader.loadBitmapFromPathSized(context, path, width, height);
    }

    /** A picture file (path) decoded to fit width x height (cached). */
    public Bitmap get(String path, int width, int height) {
        return mLoader.loadBitmapFromPathSized(APP.getAppContext(), path, width, height);
    }

    /** A drawable resource as bitmap (cached). */
    public Bitmap get(Context context, int resId) {
        return mLoader.loadResourceBitmap(context, resId);
    }

    /** Loads a picture from the network, keeping it in the file cacheKey. */
    public ImageContainer get(String url, String cacheKey, ImageListener listener) {
        return get(url, cacheKey, listener, 0, 0, Bitmap.Config.RGB_565);
    }

    public ImageContainer get(String url, String cacheKey, ImageListener listener, Bitmap.Config config) {
        return get(url, cacheKey, listener, 0, 0, config);
    }

    public ImageContainer get(String url, String cacheKey, ImageListener listener, int width, int height) {
        return get(url, cacheKey, listener, width, height, Bitmap.Config.RGB_565);
    }

    /** Loads a picture (file first, then network), scaled to width x height when they are positive. */
    public ImageContainer get(String url, String cacheKey, ImageListener listener, int width, int height, Bitmap.Config config) {
        if (mPaused && listener != null && getCachedBitmap(cacheKey) == null) {
            listener.onErrorResponse(new ErrorVolley("loading paused", cacheKey));
            return new ImageContainer(null, url, cacheKey, cacheKey, listener);
        }
        return mLoader.requestImageInternal(url, cacheKey, true, listener, width, height, config);
    }

    /** Loads a picture into the view. */
    public void get(String url, String cacheKey, final ImageView view) {
        get(url, cacheKey, new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (response.mBitmap != null) {
                    view.setImageBitmap(response.mBitmap);
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
                // the view keeps what it shows
            }
        });
    }
}
