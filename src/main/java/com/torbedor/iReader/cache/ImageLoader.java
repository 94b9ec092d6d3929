package com.torbedor.iReader.cache;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.torbedor.iReader.cache.glide.ZyImageLoader;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.StringUtils2;

import java.io.File;
import java.io.InputStream;

import unnamed.ImageCache;
import unnamed.ThreadPools;

/**
 * Helper that handles loading and caching images from remote URLs, files, assets and resources.
 */
public class ImageLoader implements ComponentCallbacks {
    /**
     * The in-memory bitmap cache.
     */
    public ImageCache cache;

    /**
     * Constructs a new ImageLoader.
     *
     * @param imageCache The in-memory bitmap cache.
     */
    public ImageLoader(ImageCache imageCache) {
        cache = imageCache;
    }

    /**
     * Saves the bitmap to the given file in the background.
     */
    public static void putBitmap(ImageLoader loader, String fileName, Bitmap bitmap) {
        loader.saveBitmapToFile(fileName, bitmap);
    }

    /**
     * 是否需要关于文件缓存
     *
     * @param tempKey
     * @return
     */
    public boolean isCached(String tempKey) {
        return false;
    }

    private void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
        }
    }

    private ImageListener createDefaultListener() {
        return new EmptyImageListener(this);
    }

    /**
     * 从内存中获取图像，不缓存
     *
     * @param tempKey
     * @return
     */
    public Bitmap getCachedBitmap(String tempKey) {
        String key = CacheUtils.buildCacheKey(tempKey, 0, 0);
        if (CacheUtils.isEmptyString(key))
            return null;
        return cache.get(key);
    }

    public ImageCache getCache() {
        return cache;
    }

    public void onStart() {
        // nothing
    }

    public void onRelease() {
        //nothing
    }

    public void onCleanup() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        try {
            if (null != cache)
                cache.clear();
        } catch (Throwable e) {
        }
    }

    /**
     * 从内存中获取图像
     *
     * @param tempKey
     * @param width
     * @param height
     * @return
     */
    public Bitmap getCachedBitmapSized(String tempKey, int width, int height) {
        String key = CacheUtils.buildCacheKey(tempKey, width, height);
        if (CacheUtils.isEmptyString(key))
            return null;
        return cache.get(key);
    }

    /**
     * 从文件，内存中获取图像
     *
     * @param filePath
     * @param width
     * @param height
     * @return
     */
    public Bitmap loadBitmap(String filePath, int width, int height) {
        String key = CacheUtils.buildCacheKey(filePath, width, height);
        Bitmap result = cache.get(key);
        if (CacheUtils.isBitmapEmpty(result)) {
            File file = new File(filePath);
            if (file.exists()) {
                BitmapDecoder decoder = new BitmapDecoder();
                result = decoder.decode(filePath, Bitmap.Config.RGB_565, width, height);
            }
            putCachedBitmap(key, result);
        }
        return result;
    }

    /**
     * 加载资源文件
     *
     * @param context
     * @param resourceId
     * @return
     */
    public Bitmap loadResourceBitmap(Context context, int resourceId) {
        Bitmap result = null;
        try {
            String key = String.valueOf(resourceId);
            result = cache.get(key);
            if (CacheUtils.isBitmapEmpty(result)) {
                result = BitmapFactory.decodeResource(context.getResources(), resourceId,
                        null);
                putCachedBitmap(key, result);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            System.gc();
        }
        return result;
    }

    /**
     * 加载资源文件
     *
     * @param context
     * @param resourceId
     * @param key
     * @return
     */
    public Bitmap loadResourceBitmapCached(Context context, int resourceId, String key) {
        Bitmap result = null;
        try {
            result = cache.get(key);
            if (CacheUtils.isBitmapEmpty(result)) {
                result = BitmapFactory.decodeResource(context.getResources(), resourceId,
                        null);
                putCachedBitmap(key, result);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            System.gc();
        }
        return result;
    }

    public Bitmap loadResourceBitmapByKey(Context context, String key, int resourceId) {
        Bitmap result = null;
        try {
            result = cache.get(key);
            if (CacheUtils.isBitmapEmpty(result)) {
                result = BitmapFactory.decodeResource(context.getResources(), resourceId,
                        null);
                putCachedBitmap(key, result);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            System.gc();
        }
        return result;
    }

    public Bitmap loadBitmapFromPath(Context context, String file) {
        Bitmap result = cache.get(file);
        if (!CacheUtils.isBitmapEmpty(result)) {
            return result;
        }
        try {
            BitmapDecoder decoder = new BitmapDecoder();
            if (file.startsWith("/assets/")) {
                InputStream is = context.getResources().getAssets()
                        .open(file.substring("/assets/".length()));
                result = decoder.decode(is, Bitmap.Config.RGB_565, 0, 0);
            } else if (file.startsWith("/res/raw/")) {
                InputStream is = this
                        .getClass()
                        .getResourceAsStream(
                                file);
                if (is == null) {
                    is = context.getResources().getAssets()
                            .open(file.substring("/res/raw/".length()));
                }
                result = decoder.decode(is, Bitmap.Config.RGB_565, 0, 0);
            } else {
                result = loadBitmap(file, 0, 0);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }
        putCachedBitmap(file, result);
        return result;
    }

    public Bitmap loadBitmapFromPathSized(Context context, String file, int width,
                                          int height) {
        String key = CacheUtils.buildCacheKey(file, width, height);
        Bitmap result = cache.get(key);
        if (!CacheUtils.isBitmapEmpty(result)) {
            return result;
        }
        try {
            BitmapDecoder decoder = new BitmapDecoder();
            if (file.startsWith("/assets/")) {
                InputStream is = context.getResources().getAssets()
                        .open(file.substring("/assets/".length()));
                result = decoder.decode(is, Bitmap.Config.RGB_565, width, height);
            } else if (file.startsWith("/res/raw/")) {
                InputStream is = this
                        .getClass()
                        .getResourceAsStream(
                                file);
                if (is == null) {
                    is = context.getResources().getAssets()
                            .open(file.substring("/res/raw/".length()));
                }
                result = decoder.decode(is, Bitmap.Config.RGB_565, width, height);
            } else {
                result = loadBitmap(file, width, height);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }
        putCachedBitmap(key, result);
        return result;
    }

    private void saveBitmapToFile(String fileName, Bitmap result) {
        if (StringUtils2.isEmpty(fileName)) {
            return;
        }
        if (result != null && !BitmapUtil.isRecycled(result)) {
            SaveBitmapTask task = new SaveBitmapTask(this, fileName, result);
            ThreadPools.execute2(task);
        }
    }

    /**
     * Stores a bitmap in the cache.
     *
     * @param cacheKey
     * @param bitmap
     */
    public void putCachedBitmap(String cacheKey, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        cache.put(cacheKey, bitmap);
    }

    /**
     * Issues a bitmap request with the given URL if that image is not available  in the cache, and returns a bitmap container that
     * contains all of the data relating to the request (as well as the default image  if the requested image is not available).
     *
     * @param requestUrl  The url of the remote image
     * @param cacheKey    The key used to cache the image
     * @param imageListener The listener to call when the request completes
     * @return A container object that contains all of the properties of the request, as well as the currently available image (default if
     * remote is not loaded).
     */
    public ImageContainer requestImageDefault(String requestUrl, String cacheKey,
                                              ImageListener imageListener) {
        return requestImageDefault(requestUrl, cacheKey, imageListener, 0, 0);
    }

    /**
     * Issues a bitmap request with the given URL if that image is not available  in the cache, and returns a bitmap container that
     * contains all of the data relating to the request (as well as the default image  if the requested image is not available).
     *
     * @param requestUrl  The url of the remote image
     * @param cacheKey     The key used to cache the image
     * @param imageListener The listener to call when the request completes
     * @param maxWidth     The maximum width to return.
     * @param maxHeight    The maximum height to return.
     * @return A container object that contains all of the properties of the request, as well as the currently available image (default if
     * remote is not loaded).
     */
    public ImageContainer requestImageDefault(String requestUrl, String cacheKey,
                                              ImageListener imageListener, int maxWidth, int maxHeight) {
        return requestImage(requestUrl, cacheKey, imageListener, maxWidth, maxHeight,
                Bitmap.Config.RGB_565);
    }

    public void onImageReady(ImageContainer imageContainer) {
    }

    public ImageContainer requestImage(String requestUrl, String cacheKey,
                                       ImageListener imageListener, int maxWidth, int maxHeight, Bitmap.Config decodeConfig) {
        return requestImageInternal(requestUrl, cacheKey, false, imageListener, maxWidth,
                maxHeight, decodeConfig);
    }

    public ImageContainer requestImageInternal(String requestUrl, String cacheKey,
                                               boolean isCache, ImageListener imageListener, int maxWidth, int maxHeight,
                                               Bitmap.Config decodeConfig) {

        // Ensure that the image listener/response handler methods are called on the main thread.
        checkMainThread();
        String key = CacheUtils.buildCacheKey(cacheKey, maxWidth, maxHeight);
        Bitmap cachedBitmap = cache.get(key);

        if (null == imageListener) {
            imageListener = createDefaultListener();
        }

        if (!CacheUtils.isBitmapEmpty(cachedBitmap)) {
            ImageContainer container = new ImageContainer(cachedBitmap, requestUrl, cacheKey,
                    key, null);
            imageListener.onResponse(container, false);
            return container;
        } else {
            //存根，不负责具体逻辑
            ImageContainer imageContainer = new ImageContainer(null, requestUrl, cacheKey, key,
                    imageListener);
            imageListener.onResponse(imageContainer, true);
            if (isCache && FILE.isExist(cacheKey)) {
                final DecodeTask task = new DecodeTask(this, cacheKey, key, requestUrl, imageListener);
                ThreadPools.execute2(task);
            } else {
                final LoaderResponseListener loaderResponseListener = new LoaderResponseListener(this, key, cacheKey, requestUrl, imageListener);
                ZyImageLoader.getInstance().get(requestUrl, loaderResponseListener, maxWidth, maxHeight, decodeConfig);
            }
            return imageContainer;
        }

    }

}
