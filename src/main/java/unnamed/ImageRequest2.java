/*
 * Describes one image load: where the picture comes from (a URL, a file, a drawable or a drawable
 * resource), plus its width, format, extra parameters, tag and caching options. The builder
 * collects these values, and build() copies them into a new request. The cache key is not copied;
 * it is worked out from the request itself on first use.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.wellatro.news.helper.ImageFormat;

import java.io.File;

public class ImageRequest2 {

    public String url;
    public boolean cached;
    public ImageFormat format; // Default is using WebP
    public int width;
    /**
     * Filled lazily by getCacheKey; the builder does not set it.
     */
    public String cacheKey;
    public String extra;
    public String tag;
    public Drawable placeholder;
    @DrawableRes
    public int placeholderRes;
    public File file;
    /** Load anew instead of taking the picture from the memory cache. */
    public boolean skipMemoryCache;
    /** Download timeout; 0 for the loader's default. */
    public int timeout;

    public ImageRequest2(ImageRequestBuilder builder) {
        file = builder.file;
        url = builder.url;
        cached = builder.cached;
        width = builder.width;
        format = builder.format;
        extra = builder.extra;
        tag = builder.tag;
        // Placeholder values are read through the builder's static getters. Each field is copied
        // once, so setters called on the builder later do not reach this request.
        placeholder = ImageRequestBuilder.getPlaceholder(builder);
        placeholderRes = ImageRequestBuilder.getPlaceholderRes(builder);
        skipMemoryCache = builder.skipMemoryCache;
        timeout = builder.timeout;
    }

    public static ImageRequestBuilder builder() {
        return new ImageRequestBuilder();
    }

    public String getTag() {
        return tag;
    }

    public String getExtra() {
        return extra;
    }

    public String getCacheKey() {
        // Computed from this request the first time it is asked for with a non-empty URL, and
        // reused once it is non-empty. A request with an empty URL, such as one built with setFile
        // or a placeholder, keeps returning null.
        if (TextUtils.isEmpty(cacheKey) && !TextUtils.isEmpty(url)) {
            cacheKey = ImageUrlBuilder.buildFromRequest(this);
        }
        return cacheKey;
    }

    public File getFile() {
        return file;
    }

    public ImageFormat getFormat() {
        return format;
    }

    public int getWidth() {
        return width;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCached() {
        return cached;
    }

    public static class ImageRequestBuilder {

        public String url;
        public boolean cached;
        public int width;
        public ImageFormat format; // Default is using WebP
        public Drawable placeholder;
        @DrawableRes
        public int placeholderRes;
        public String extra;
        public String tag;
        public File file;
        public boolean skipMemoryCache;
        public int timeout;

        /**
         * Defaults are an empty URL, tag and extra, zero width, not cached, and no file or
         * placeholder; skipMemoryCache and timeout keep false and 0.
         */
        public ImageRequestBuilder() {
            url = "";
            tag = "";
            width = 0;
            cached = false;
            format = ImageFormat.WEBP;
            extra = "";
            file = null;
            placeholder = null;
            placeholderRes = 0;
        }

        /**
         * The four sources (URL, file, drawable and drawable resource) exclude one another. Each
         * setter clears the other three, so the last one called wins. Example:
         * setFile(f).setUrl("a") leaves file null and url "a".
         */
        public ImageRequestBuilder setUrl(String url) {
            this.url = url;
            this.file = null; // overwrite file
            this.placeholder = null; // overwrite drawable
            this.placeholderRes = 0; // overwrite drawable resource
            return this;
        }

        public ImageRequestBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public ImageRequestBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public ImageRequestBuilder setCached(boolean cached) {
            this.cached = cached;
            return this;
        }

        public ImageRequestBuilder setFormat(ImageFormat format) {
            this.format = format;
            return this;
        }

        public ImageRequestBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public ImageRequestBuilder setFile(File file) {
            this.file = file;
            this.url = ""; // overwrite url
            this.placeholder = null; // overwrite drawable
            this.placeholderRes = 0; // overwrite drawable resource
            return this;
        }

        public ImageRequestBuilder setPlaceholder(Drawable drawable) {
            this.placeholder = drawable;
            this.url = ""; // overwrite url
            this.file = null; // overwrite file
            this.placeholderRes = 0; // overwrite drawable resource
            return this;
        }

        public ImageRequestBuilder setPlaceholderRes(@DrawableRes int res) {
            this.placeholderRes = res;
            this.url = ""; // overwrite url
            this.file = null; // overwrite file
            this.placeholder = null; // overwrite drawable
            return this;
        }

        /**
         * Each call builds a new request from the builder's current values, so one builder can
         * produce several requests.
         */
        public ImageRequest2 build() {
            ImageRequest2 imageRequest = new ImageRequest2(this);
            return imageRequest;
        }

        public ImageRequestBuilder setSkipMemoryCache(boolean skip) {
            this.skipMemoryCache = skip;
            return this;
        }

        /** Download timeout (0: the loader's default). */
        public ImageRequestBuilder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /** Appends to the extra url parameters (e.g. "300x200&"). */
        public ImageRequestBuilder addExtra(String more) {
            // A null current value or a null argument counts as empty. With extra null,
            // addExtra("b") gives "b"; with extra "a", it gives "ab".
            this.extra = (extra == null ? "" : extra) + (more == null ? "" : more);
            return this;
        }

        /** The format the picture is asked for, as setFormat. */
        public ImageRequestBuilder setImageFormatStrategy(ImageFormat format) {
            // Whichever of this method and setFormat is called last sets the format.
            return setFormat(format);
        }

        public static Drawable getPlaceholder(ImageRequestBuilder builder) {
            return builder.placeholder;
        }

        public static int getPlaceholderRes(ImageRequestBuilder builder) {
            return builder.placeholderRes;
        }

    }

}
