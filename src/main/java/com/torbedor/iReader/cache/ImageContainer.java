package com.torbedor.iReader.cache;

import android.graphics.Bitmap;

/**
 * One picture request and its result: the bitmap (null while loading), the URL, where it is kept
 * (file or cache name), its memory-cache key and who hears about it.
 */
public class ImageContainer {

    public Bitmap mBitmap;
    public final String mRequestUrl;
    public final String mCacheKey;
    public final String mMemoryKey;
    public ImageListener mListener;

    public ImageContainer(Bitmap bitmap, String requestUrl, String cacheKey, String memoryKey, ImageListener listener) {
        mBitmap = bitmap;
        mRequestUrl = requestUrl;
        mCacheKey = cacheKey;
        mMemoryKey = memoryKey;
        mListener = listener;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public String getRequestUrl() {
        return mRequestUrl;
    }
}
