/*
 * Gathers image-load settings for one ImageView and hands them to a per-view loader. bindView must
 * run first: it creates the loader and the four option builders and copies the view's scale type
 * into the display options. The setters fill the request, drawable, display and size builders.
 * build() sends URL requests through loadUrl, which validates the size encoded in the URL and may
 * force the cached flag. Other requests go straight to submitRequest, which picks a format, starts
 * a timing record, builds every option set and passes them to the loader with this object as the
 * listener. The load callbacks record success, and applyTheme reads that flag to redraw
 * placeholders only after a failure.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.wellatro.news.helper.ImageFormat;
import com.wellatro.news.image.R;
import com.wellatro.news.report.ReportStatisticsInfo;

import java.io.File;
import java.util.regex.Pattern;

public class ImageLoadBuilder implements ImageRequestBuilder2, ImageLoadListener2 {
    public ImageRequest2.ImageRequestBuilder requestOptions;
    public ReportInfoBuilder loader;
    public DisplayOptions.Builder drawableOptions;
    public ImageDisplayOptions.Builder scaleTypeOptions;
    public BuilderOptions.Builder sizeOptions;
    public ImageLoadListener4 requestListener;
    /**
     * URLs that match this pattern have their cached flag forced on in checkUrl.
     */
    public Pattern imageUrlPattern = Pattern.compile("http(s)?://i[0-9]\\.go2yd\\.com/.*");
    /**
     * Starts true, so applyTheme does nothing until a load has failed.
     */
    public boolean loadSucceeded = true;
    /**
     * -1 means no theme attribute; initAttributes overwrites this with the value from
     * resolveThemeAttr, and applyTheme then reads it from the theme.
     */
    public int placeholderAttr = -1;
    public int placeholderBgAttr = -1;

    public ReportStatisticsInfo reportInfo;
    public ImageView imageView;

    /**
     * Indexed by setScaleTypeIndex: 0 is MATRIX, 6 is CENTER_CROP and 7 is CENTER_INSIDE. Any
     * index other than -1 and 0 to 7 throws ArrayIndexOutOfBoundsException.
     */
    public static final ImageView.ScaleType[] SCALE_TYPES = new ImageView.ScaleType[] {
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
    };

    /**
     * Every other setter dereferences the builders created here, so calling them before bindView
     * throws NullPointerException. Calling bindView again discards earlier settings.
     */
    public void bindView(ImageView imageView) {
        this.imageView = imageView;
        loader = ImageLoaderProxy.getInstance().createLoader(imageView);
        drawableOptions = DisplayOptions.newBuilder();
        requestOptions = ImageRequest2.builder();
        scaleTypeOptions = ImageDisplayOptions.builder();
        sizeOptions = BuilderOptions.builder();
        this.scaleTypeOptions.setScaleType(imageView.getScaleType());
    }

    public ImageRequestBuilder2 setRequestPlaceholder(Drawable drawable) {
        requestOptions.setPlaceholder(drawable);
        return this;
    }

    public ImageRequestBuilder2 setRequestUrl(String url) {
        requestOptions.setUrl(url);
        return this;
    }

    /**
     * Copies a finished request into this builder. The file is taken only if it exists on disk.
     * The placeholder drawable and resource are taken only when set, so values already here
     * survive. The remaining fields move through the setters: width through setCornerRadius, extra
     * through setUrl, cached through setFadeIn and tag through setFallbackUrl.
     */
    public ImageRequestBuilder2 applyRequest(ImageRequest2 request) {
        setRequestUrl(request.getUrl());
        if (request.getFile() != null && request.getFile().exists()) {
            setFile(request.getFile());
        }
        if (request.getPlaceholder() != null) {
            setRequestPlaceholder(request.getPlaceholder());
        }
        if (request.getPlaceholderRes() != 0) {
            setPlaceholderResId(request.getPlaceholderRes());
        }
        setCornerRadius(request.getWidth());
        setUrl(request.getExtra());
        setFadeIn(request.isCached());
        setFormat(request.getFormat());
        setFallbackUrl(request.getTag());

        return this;
    }


    public ImageLoadBuilder setDayLoadingDrawable(Drawable drawable) {
        drawableOptions.setDayLoadingDrawable(drawable);
        return this;
    }

    public ImageLoadBuilder setNightLoadingDrawable(Drawable drawable) {
        drawableOptions.setNightLoadingDrawable(drawable);
        return this;
    }

    public ImageLoadBuilder setDayFailedDrawable(Drawable drawable) {
        drawableOptions.setDayFailedDrawable(drawable);
        return this;
    }

    public ImageLoadBuilder setNightFailedDrawable(Drawable drawable) {
        drawableOptions.setNightFailedDrawable(drawable);
        return this;
    }



    /**
     * Index -1, the XML default used by initAttributes, maps to CENTER_INSIDE; index 6 gives
     * CENTER_CROP.
     */
    public ImageLoadBuilder setScaleTypeIndex(int index) {
        if (index == -1) {
            drawableOptions.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            drawableOptions.setScaleType(SCALE_TYPES[index]);
        }
        return this;
    }

    /**
     * initAttributes passes -1 when glide_src is absent, so nothing loads. A positive id stores
     * the resource and loads at once with whatever settings are set at that moment.
     */
    public ImageLoadBuilder loadResId(@DrawableRes int res) {
        if (res > 0) {
            setResId(res);
            build();
        }
        return this;
    }

    /**
     * Unlike setCornerRadius, this one writes the corner radius, and it goes into the display
     * options.
     */
    public ImageRequestBuilder2 setCornerRadiusRes(int radiusRes) {
        scaleTypeOptions.setCornerRadius(radiusRes);
        return this;
    }

    @Override
    public ImageRequestBuilder2 setErrorRes(int res) {
        // A zero id sets a transparent drawable rather than null. Either way it fills the night
        // failed slot.
        if (res == 0) {
            drawableOptions.setNightFailedDrawable(ContextHolder5.getAppContext().getResources().getDrawable(android.R.color.transparent));
        } else {
            drawableOptions.setNightFailedDrawable(ContextHolder5.getAppContext().getResources().getDrawable(res));
        }
        return this;
    }

    @Override
    public ImageRequestBuilder2 setScaleType2(ImageView.ScaleType scaleType) {
        drawableOptions.setScaleType(scaleType);
        return this;
    }

    @Override
    public ImageRequestBuilder2 setErrorScaleType(ImageView.ScaleType scaleType) {
        scaleTypeOptions.setScaleType(scaleType);
        return this;
    }




    @Override
    public ImageRequestBuilder2 setCornerRadius(int width) {
        requestOptions.setWidth(width);
        return this;
    }

    @Override
    public ImageRequestBuilder2 setFadeIn(boolean cached) {
        requestOptions.setCached(cached);
        return this;
    }

    @Override
    public ImageRequestBuilder2 setUrl(String extra) {
        requestOptions.setExtra(extra);
        return this;
    }

    @Override
    public ImageRequestBuilder2 setPlaceholder(Drawable drawable) {
        drawableOptions.setNightLoadingDrawable(drawable);
        return this;
    }

    public ImageRequestBuilder2 setLoadingDrawable(Drawable drawable) {
        drawableOptions.setDayLoadingDrawable(drawable);
        return this;
    }

    @Override
    public ImageRequestBuilder2 setPlaceholderRes(int res) {
        // Fills the day failed slot; a zero id falls back to a transparent drawable, as in
        // setErrorRes.
        if (res == 0) {
            drawableOptions.setDayFailedDrawable(ContextHolder5.getAppContext().getResources().getDrawable(android.R.color.transparent));
        } else {
            drawableOptions.setDayFailedDrawable(ContextHolder5.getAppContext().getResources().getDrawable(res));
        }
        return this;
    }

    public ImageRequestBuilder2 setPlaceholderResId(int res) {
        requestOptions.setPlaceholderRes(res);
        return this;
    }

    @Override
    public ImageRequestBuilder2 setFormat(ImageFormat format) {
        requestOptions.setFormat(format);
        return this;
    }

    public ImageRequestBuilder2 setFileRequest(File file) {
        requestOptions.setFile(file);
        return this;
    }

    @Override
    public ImageRequestBuilder2 setFallbackUrl(String fallbackUrl) {
        requestOptions.setTag(fallbackUrl);
        return this;
    }

    /**
     * The timeout comes first and the retry count second.
     */
    public ImageRequestBuilder2 setSize(int timeoutMs, int maxRetries) {
        sizeOptions.setMaxRetries(maxRetries);
        sizeOptions.setTimeoutMs(timeoutMs);
        return this;
    }

    public ImageRequestBuilder2 setMaxRetries(int maxRetries) {
        sizeOptions.setMaxRetries(maxRetries);
        return this;
    }

    @Override
    public ImageRequestBuilder2 setProcessor(ImageLoadListener4 processor) {
        this.requestListener = processor;
        return this;
    }

    /**
     * Only has an effect once bindView has created the loader.
     */
    public ImageRequestBuilder2 setItem(ImageLoadListener2 item) {
        if (getLoader() != null) {
            getLoader().setItem(item);
        }
        return this;
    }

    @Override
    public ImageRequestBuilder2 build() {
        // A non-empty URL goes through loadUrl for size checks. File and resource requests, which
        // have no URL, go straight to submitRequest.
        if (!TextUtils.isEmpty(getUrl())) {
            loadUrl();
        } else {
            submitRequest();
        }
        return this;
    }


    public void notifyLoader() {
        if (getLoader() != null) {
            getLoader().clear2();
        }
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget target, boolean isFirstResource) {
        // Recording the failure makes the next applyTheme call redraw the placeholders.
        loadSucceeded = false;
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, ImageTarget target,
                                   DataSource dataSource, boolean isFirstResource) {
        loadSucceeded = true;
        return false;
    }

    /**
     * Only acts after a failed load. With no theme, the built loading drawable becomes the image
     * and the failed drawable becomes the background. With a theme, any attributes resolved in
     * initAttributes take priority over those drawables.
     */
    public void applyTheme(Resources.Theme theme, boolean mode) {
        if (loadSucceeded) {
            return;
        }
        DisplayOptions options = drawableOptions.build();
        imageView.setScaleType(options.getScaleType());
        if (theme == null) {
            imageView.setImageDrawable(options.getLoadingDrawable());
            imageView.setBackground(options.getFailedDrawable());
            return;
        }
        if (placeholderAttr != -1) {
            // The TypedArray is recycled right after its one drawable is read.
            TypedArray array = theme.obtainStyledAttributes(new int[]{placeholderAttr});
            Drawable placeholder = array.getDrawable(0);
            imageView.setImageDrawable(placeholder);
            array.recycle();
        } else {
            imageView.setImageDrawable(options.getLoadingDrawable());
        }
        if (placeholderBgAttr != -1) {
            TypedArray array = theme.obtainStyledAttributes(new int[]{placeholderBgAttr});
            Drawable placeholderBg = array.getDrawable(0);
            imageView.setBackground(placeholderBg);
            array.recycle();
        } else {
            imageView.setBackground(options.getFailedDrawable());
        }
    }

    public void submitRequest() {
        ImageFormat defaultFormat = ImageFormat.JPEG;

        // Uncached requests on API 17 or higher default to WEBP, and all others default to JPEG.
        // An explicit format always wins. For example, an uncached request on API 21 with no
        // format set gets WEBP.
        if (!requestOptions.cached && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            defaultFormat = ImageFormat.WEBP;
        }
        ImageFormat format = (requestOptions.format != null) ? requestOptions.format : defaultFormat;
        // The chosen format is written back, so later submissions keep it even if the cached flag
        // changes.
        requestOptions.setFormat(format);

        // A new timing record is started on each submission and handed to the loader.
        reportInfo = new ReportStatisticsInfo();
        reportInfo.setStartTime(System.currentTimeMillis());

        ImageRequest2 request = requestOptions.build();
        DisplayOptions drawable = drawableOptions.build();
        ImageDisplayOptions displayOptions = scaleTypeOptions.build();
        BuilderOptions sizeOptions = this.sizeOptions.build();

        // The option sets are built even when there is no loader; the loader's own build() runs
        // only after all its inputs are set.
        if (getLoader() != null) {
            ReportInfoBuilder reportInfoBuilder = getLoader();
            reportInfoBuilder.setStatisticsInfo(reportInfo);
            reportInfoBuilder.setPage(drawable);
            reportInfoBuilder.setAction(request);
            reportInfoBuilder.setScene(sizeOptions);
            reportInfoBuilder.setExtra(requestListener);
            reportInfoBuilder.setLocation(displayOptions);
            reportInfoBuilder.setItem(this);
            reportInfoBuilder.build();
        }
    }

    public void loadUrl() {
        // checkUrl runs first because it can throw for a bad size and can set the cached flag,
        // which affects the format chosen in submitRequest.
        checkUrl();
        if (TextUtils.isEmpty(requestOptions.url)) {
            getImageView().setBackground(drawableOptions.failedDrawable);
            getImageView().setImageDrawable(drawableOptions.loadingDrawable);
            getImageView().setScaleType(drawableOptions.scaleType);
            if (getLoader() != null) {
                getLoader().clear2();
            }
        } else {
            submitRequest();
        }
    }

    /**
     * In cached width-5 mode this reads the size from the URL. For "...jpeg_200x100&url=...",
     * start lands on the underscore and the substring from start + 1 to end + 1 is "200x100&",
     * which checkCustomizedSize then validates.
     */
    public void checkUrl() {
        if (requestOptions.url != null && requestOptions.cached && requestOptions.width == 5) {
            // indexOf(...) + 4 is 3 when the marker is missing
            int start = requestOptions.url.indexOf("jpeg_") + 4;
            if (start == 3) {
                start = requestOptions.url.indexOf("webp_") + 4;
            }
            int end = requestOptions.url.indexOf("&url");
            // Requires the marker to come before "&url". A missing "&url" gives end -1, so
            // extraction is skipped.
            if (start != 3 && start < end) {
                checkCustomizedSize(requestOptions.url.substring(start + 1, end + 1));
            }
        }

        // Width 5 needs a size in extra, taken either from the URL above or from
        // setCustomizedSize.
        if (requestOptions.width == 5 && requestOptions.extra == null) {
            throw new NullPointerException("mCustomizedImageSize is null,Please use setCustomizedImageSize() set!!!");
        }

        // This runs after extraction, so a URL made cached here does not take the size path in
        // this call, but it does get JPEG in submitRequest.
        if (requestOptions.url != null && imageUrlPattern.matcher(requestOptions.url).matches()) {
            requestOptions.setCached(true);
        }
    }

    public ImageRequestBuilder2 setCustomizedSize(int imageWidth, int imageHeight) {
        // Produces the same "WxH&" form that checkCustomizedSize accepts, so 200 and 100 become
        // "200x100&". No validation happens here.
        String requestSize = imageWidth + "x" + imageHeight + "&";
        requestOptions.setExtra(requestSize);
        return this;
    }

    public ImageRequestBuilder2 setCustomUrl(String url) {
        requestOptions.setUrl(url);
        return this;
    }

    public void checkCustomizedSize(String customizedImageSize) {
        int index = customizedImageSize.indexOf('x');
        int index1 = customizedImageSize.indexOf('&');

        // Requires an 'x', and the first '&' must be the last character and come after the 'x'.
        // "200x100&" passes, while "200x100" fails because it has no '&'.
        if (index == -1 || index1 != customizedImageSize.length() - 1 || index1 <= index) {
            throw new NullPointerException("check your parameter");
        }
        String size1 = customizedImageSize.substring(0, index);
        String size2 = customizedImageSize.substring(index + 1, index1);


        // Both sides must parse as positive integers: "0x100&" fails this check, and "ax100&"
        // makes parseInt throw NumberFormatException.
        if (Integer.parseInt(size1) <= 0 || Integer.parseInt(size2) <= 0) {
            throw new NullPointerException("check your parameter");
        }
        requestOptions.setExtra(customizedImageSize);
    }

    public ImageRequestBuilder2 setResId(@IdRes int resId) {
        requestOptions.setPlaceholderRes(resId);
        return this;
    }


    /**
     * A zero id clears the slot to null, unlike the failed-drawable setters, which use a
     * transparent drawable.
     */
    public ImageRequestBuilder2 setDayLoadingResId(int res) {
        if (res == 0) {
            drawableOptions.setDayLoadingDrawable(null);
        } else {
            drawableOptions.setDayLoadingDrawable(ContextHolder5.getAppContext().getResources().getDrawable(res));
        }
        return this;
    }

    public ImageRequestBuilder2 setNightLoadingResId(int res) {
        if (res == 0) {
            drawableOptions.setNightLoadingDrawable(null);
        } else {
            drawableOptions.setNightLoadingDrawable(ContextHolder5.getAppContext().getResources().getDrawable(res));
        }
        return this;
    }

    public ImageRequestBuilder2 setFile(File file) {
        requestOptions.setFile(file);
        return this;
    }

    public ImageRequestBuilder2 setFilePath(String filePath) {
        File file = new File(filePath);
        requestOptions.setFile(file);
        return this;
    }

    /**
     * Throws when no size has been set, either from the URL or through setCustomizedSize.
     */
    public String getCustomizedImageSize() {
        if (requestOptions.extra == null) {
            throw new NullPointerException("mCustomizedImageSize is null,Please set!!!");
        }
        return requestOptions.extra;
    }

    public ReportInfoBuilder getLoader() {
        return loader;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public String getUrl() {
        return requestOptions.url;
    }

    public ImageRequestBuilder2 enableSizeOptions() {
        sizeOptions.setEnabled(true);
        return this;
    }

    /**
     * Needs bindView first because it uses the builders and imageView. The same XML drawable fills
     * both the day and night slots, or both are cleared. A glide_src resource loads immediately,
     * and the theme attributes used later by applyTheme are resolved last.
     */
    public void initAttributes(AttributeSet attrs, TypedArray ta) {
        Drawable placeholder = ta.getDrawable(R.styleable.YdNetworkImageView_placeholder);
        Drawable placeholderBg = ta.getDrawable(R.styleable.YdNetworkImageView_placeholderBg);
        if (placeholder != null) {
            setDayLoadingDrawable(ta.getDrawable(R.styleable.YdNetworkImageView_placeholder));
            setNightLoadingDrawable(ta.getDrawable(R.styleable.YdNetworkImageView_placeholder));
        } else {
            setDayLoadingDrawable((Drawable)null);
            setNightLoadingDrawable((Drawable)null);
        }
        if (placeholderBg != null) {
            setDayFailedDrawable(ta.getDrawable(R.styleable.YdNetworkImageView_placeholderBg));
            setNightFailedDrawable(ta.getDrawable(R.styleable.YdNetworkImageView_placeholderBg));
        } else {
            setDayFailedDrawable((Drawable)null);
            setNightFailedDrawable((Drawable)null);
        }
        setScaleTypeIndex(ta.getInt(R.styleable.YdNetworkImageView_placeholderScaleType, -1));
        loadResId(ta.getResourceId(R.styleable.YdNetworkImageView_glide_src, -1));
        placeholderAttr = ThemeAttrUtils.resolveThemeAttr(imageView.getContext(), attrs,
                R.styleable.YdNetworkImageView[R.styleable.YdNetworkImageView_placeholder]);
        placeholderBgAttr = ThemeAttrUtils.resolveThemeAttr(imageView.getContext(), attrs,
                R.styleable.YdNetworkImageView[R.styleable.YdNetworkImageView_placeholderBg]);
    }

}
