package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.oppo.news.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * The image loader's settings and listeners (AppHelper.getManager()): the name and CDN base url
 * of the image server, whether the loader is on, the reporters HipuApplication adds (bitmap size
 * tracking, load durations, a named logger of failures and image urls), the placeholder
 * resources and the disk cache name.
 */
public final class ImageLoaderConfig {
    /** Glide's default name of the disk cache directory. */
    public static final String DEFAULT_CACHE_DIR = "image_manager_disk_cache";

    public Context context;
    public String name = "";
    public String cdnUrl = "";
    public boolean enabled = true;
    public boolean debugMode;
    public String cacheDir = DEFAULT_CACHE_DIR;
    /** Extra network interceptor of the image http client (none unless one is given). */
    public Interceptor interceptor;
    /** The app's own placeholders: a plain background while loading, the article placeholder on failure. */
    public int dayLoadingResId = R.drawable.default_image_background;
    public int nightLoadingResId = R.drawable.default_image_background_nt;
    public int dayFailedResId = R.drawable.article_placeholder;
    public int nightFailedResId = R.drawable.article_placeholder_nt;

    /** Every reporter added, in order. */
    public final List<Object> reporters = new ArrayList<>();
    public BitmapLoadListener bitmapLoadListener;
    public ImageLoadErrorListener imageLoadErrorListener;
    public ImageUrlListener imageUrlListener;

    public ImageLoaderConfig(
            ResourceCache memoryCache,
            BitmapPool bitmapPool,
            DecodeFormat decodeFormat) {
        // An explicit main Looper lets this construct from any thread.
        new Handler(Looper.getMainLooper());
    }

    public ImageLoaderConfig(Context context) {
        this.context = context;
    }

    /** Run on every AppHelper.initialize: takes over the current debug setting of the logs. */
    public void init() {
        debugMode = Logger4.isDebugEnabled();
    }

    public Context getContext() {
        return context;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The CDN base url of the image server; image urls under it are sized by the loader. */
    public void setBaseUrl(String baseUrl) {
        this.cdnUrl = baseUrl == null ? "" : baseUrl;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Adds a reporter. Depending on what it listens to it becomes the bitmap listener, the load
     * error listener or the image url listener (the last one added of each kind wins).
     */
    public void addReporter(Object reporter) {
        if (reporter == null) {
            return;
        }
        reporters.add(reporter);
        if (reporter instanceof BitmapLoadListener) {
            bitmapLoadListener = (BitmapLoadListener) reporter;
        }
        if (reporter instanceof ImageLoadErrorListener) {
            imageLoadErrorListener = (ImageLoadErrorListener) reporter;
        }
        if (reporter instanceof ImageUrlListener) {
            imageUrlListener = (ImageUrlListener) reporter;
        }
    }

    public List<Object> getReporters() {
        return reporters;
    }

    public BitmapLoadListener getBitmapLoadListener() {
        return bitmapLoadListener;
    }

    public ImageLoadErrorListener getImageLoadErrorListener() {
        return imageLoadErrorListener;
    }

    public ImageUrlListener getImageUrlListener() {
        return imageUrlListener;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public int getDayLoadingResId() {
        return dayLoadingResId;
    }

    public int getNightLoadingResId() {
        return nightLoadingResId;
    }

    public int getDayFailedResId() {
        return dayFailedResId;
    }

    public int getNightFailedResId() {
        return nightFailedResId;
    }
}
