package com.wellatro.news.image;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.wellatro.news.helper.ImageFormat;
import com.wellatro.news.helper.image.RoundHelper;
import com.wellatro.nightmode.widget.YdImageView;

import unnamed.ContextHolder5;
import unnamed.ImageLoadBuilder;
import unnamed.ImageLoadListener2;
import unnamed.ImageLoadListener4;
import unnamed.ImageRequest2;
import unnamed.ImageTarget;
import unnamed.NightModePrefs;

/**
 * Night-mode image view that loads its picture from the image CDN (or a full URL, a file or a
 * resource) through Glide. Loading is configured fluently (most setters return this view) and
 * started with build(); the three-argument setImageUrl forms load at once. The request and
 * placeholders are kept by an ImageLoadBuilder, the rounding, circle and border by a RoundHelper.
 *
 * The size code (0..11) picks the size segment of a CDN URL (see ImageUrlBuilder); code 5 uses
 * the customized size "WxH&". A "direct" URL is used as it is, without the CDN size and format.
 */
public class YdNetworkImageView extends YdImageView {

    public ImageLoadBuilder imageLoader;
    public RoundHelper roundHelper;

    /**
     * False keeps the loaded picture when the view is detached (lists that re-attach the view).
     */
    public boolean disposeImageOnDetach = true;

    /**
     * Optional overlay drawn over a part of the picture: its height is coverHeightRatio of the
     * view height, anchored at the top or the bottom.
     */
    public Drawable coverDrawable;
    public float coverHeightRatio = 1.0f;
    public boolean coverStartFromTop;
    public boolean coverStartFromBottom;

    /**
     * Set when the picture was dropped on detach, so that it is loaded again on attach.
     */
    public boolean disposedOnDetach;

    /**
     * Loading placeholder set by subclasses (YdOvalImageView: a flat day/night colour); when
     * set, build() shows it while the picture loads.
     */
    public Drawable placeholderDrawable;

    /**
     * Used by YdAdNetworkImageView: scale the picture to the view width and crop it evenly.
     */
    public boolean fitWidthMode;

    /**
     * Loading placeholder resource and the scale type it is shown with.
     */
    public int defaultImageResId;
    public ImageView.ScaleType defaultImageScaleType = ImageView.ScaleType.CENTER_INSIDE;

    /**
     * Resource shown instead of a downloaded picture (setLocalResId), 0 if none.
     */
    public int localResId;

    public boolean blurEnabled;
    public int blurRadius = 25;

    public int customizedWidth;
    public int customizedHeight;

    public YdNetworkImageView(Context context) {
        super(context);
        initImage(context, null, 0);
    }

    public YdNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initImage(context, attrs, 0);
    }

    public YdNetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initImage(context, attrs, defStyleAttr);
    }

    /**
     * Reads the placeholder, glide_src and rounding attributes of the YdNetworkImageView styleable.
     */
    public final void initImage(Context context, AttributeSet attrs, int defStyleAttr) {
        imageLoader = new ImageLoadBuilder();
        imageLoader.bindView(this);
        roundHelper = new RoundHelper(context, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.YdNetworkImageView, defStyleAttr, 0);
        imageLoader.initAttributes(attrs, ta);
        roundHelper.readAttributes(context, attrs, ta);
        ta.recycle();
        roundHelper.refresh();
    }

    // ---------------------------------------------------------------------------------------
    // Source of the picture

    public YdNetworkImageView setImageUrl(String url) {
        imageLoader.setRequestUrl(url);
        return this;
    }

    /**
     * Loads url at once with the given size code; direct URLs skip the CDN rewriting.
     */
    public YdNetworkImageView setImageUrl(String url, int imageSizeType, boolean direct) {
        return setImageUrl(url).setImageSizeType(imageSizeType).setDirectUrl(direct).build();
    }

    /**
     * As above; circle crops the picture to a circle (avatars).
     */
    public YdNetworkImageView setImageUrl(String url, int imageSizeType, boolean direct, boolean circle) {
        setCircle(circle);
        return setImageUrl(url, imageSizeType, direct);
    }

    public YdNetworkImageView setImageUrl(String url, int imageSizeType, boolean direct, boolean circle,
                                          ImageLoadListener4 listener) {
        imageLoader.setProcessor(listener);
        return setImageUrl(url, imageSizeType, direct, circle);
    }

    /**
     * category is sent to the CDN as the ctype of the request.
     */
    public YdNetworkImageView setImageUrl(String url, int imageSizeType, String category, boolean direct) {
        setImageCategory(category);
        return setImageUrl(url, imageSizeType, direct);
    }

    public YdNetworkImageView setFallbackUrl2(String url) {
        return setImageUrl(url);
    }

    public YdNetworkImageView withImageUrl(String url) {
        return setImageUrl(url);
    }

    public YdNetworkImageView setUrl(String url) {
        return setImageUrl(url);
    }

    public YdNetworkImageView setRequestUrl(String url) {
        return setImageUrl(url);
    }

    public YdNetworkImageView resUrl(String url) {
        return setImageUrl(url);
    }

    /**
     * A full URL, loaded as it is.
     */
    public YdNetworkImageView withFullImageUrl(String url) {
        return setImageUrl(url).setDirectUrl(true);
    }

    /**
     * A local file path.
     */
    public YdNetworkImageView setUrl2(String filePath) {
        imageLoader.setRequestUrl(null);
        imageLoader.setFilePath(filePath);
        return this;
    }

    /**
     * A drawable that stands for the picture.
     */
    public YdNetworkImageView setUrl2(Drawable drawable) {
        imageLoader.setRequestUrl(null);
        imageLoader.setRequestPlaceholder(drawable);
        return this;
    }

    /**
     * Shows a local drawable at once instead of a downloaded picture; a pending load is dropped.
     */
    public YdNetworkImageView setLocalImageDrawable(Drawable drawable) {
        imageLoader.notifyLoader();
        imageLoader.setRequestUrl(null);
        setImageDrawable(drawable);
        return this;
    }

    /**
     * Takes over url, file, placeholder, size code, size, direct flag, format and ctype of request.
     */
    public YdNetworkImageView setLoadListener(ImageRequest2 request) {
        imageLoader.applyRequest(request);
        return this;
    }

    public String getImageUrl() {
        return imageLoader.getUrl();
    }

    // ---------------------------------------------------------------------------------------
    // How the URL is built

    public YdNetworkImageView setImageSizeType(int imageSizeType) {
        imageLoader.setCornerRadius(imageSizeType);
        return this;
    }

    public YdNetworkImageView withImageSize(int imageSizeType) {
        return setImageSizeType(imageSizeType);
    }

    /**
     * The next request asks the CDN for a picture of width x height (size code 5).
     */
    public YdNetworkImageView setCustomizedImageSize(int width, int height) {
        customizedWidth = width;
        customizedHeight = height;
        setImageSizeType(5);
        imageLoader.setCustomizedSize(width, height);
        return this;
    }

    public YdNetworkImageView setLoadSize(int width, int height) {
        return setCustomizedImageSize(width, height);
    }

    /**
     * Width of the customized size; once width and height are both positive they are requested.
     */
    public YdNetworkImageView setImageWidth(int width) {
        customizedWidth = width;
        applyCustomizedSize();
        return this;
    }

    public YdNetworkImageView setImageHeight(int height) {
        customizedHeight = height;
        applyCustomizedSize();
        return this;
    }

    public final void applyCustomizedSize() {
        if (customizedWidth > 0 && customizedHeight > 0) {
            setCustomizedImageSize(customizedWidth, customizedHeight);
        }
    }

    public String getCustomizedImageSize() {
        return imageLoader.getCustomizedImageSize();
    }

    /**
     * True: the URL is used as it is; false: a CDN image path that gets size and format added.
     */
    public YdNetworkImageView setDirectUrl(boolean direct) {
        imageLoader.setFadeIn(direct);
        return this;
    }

    public YdNetworkImageView setUseRawUrl(boolean raw) {
        return setDirectUrl(raw);
    }

    public YdNetworkImageView setRemoteImage(boolean remote) {
        return setDirectUrl(remote);
    }

    public YdNetworkImageView withCache(boolean direct) {
        return setDirectUrl(direct);
    }

    public YdNetworkImageView setImageFormat(ImageFormat format) {
        imageLoader.setFormat(format);
        return this;
    }

    public YdNetworkImageView setImageCategory(String category) {
        imageLoader.setFallbackUrl(category);
        return this;
    }

    // ---------------------------------------------------------------------------------------
    // Placeholders and scale types

    /**
     * Drawable shown while loading; 0 shows none.
     */
    public YdNetworkImageView setDefaultImageResId(int resId) {
        placeholderDrawable = null;
        defaultImageResId = resId;
        imageLoader.setDayLoadingResId(resId);
        imageLoader.setNightLoadingResId(resId);
        return this;
    }

    public YdNetworkImageView setPlaceholder(int resId) {
        return setDefaultImageResId(resId);
    }

    /**
     * Drawable shown (as background) when the load fails; 0 is transparent.
     */
    public YdNetworkImageView setErrorPlaceholder(int resId) {
        imageLoader.setPlaceholderRes(resId);
        imageLoader.setErrorRes(resId);
        return this;
    }

    public YdNetworkImageView setErrorResId(int resId) {
        return setErrorPlaceholder(resId);
    }

    public YdNetworkImageView setErrorDrawableRes(int resId) {
        return setErrorPlaceholder(resId);
    }

    /**
     * Scale type of the loaded picture.
     */
    public YdNetworkImageView setmScaleType(ImageView.ScaleType scaleType) {
        imageLoader.setErrorScaleType(scaleType);
        return this;
    }

    public YdNetworkImageView setImageScaleType(ImageView.ScaleType scaleType) {
        return setmScaleType(scaleType);
    }

    public YdNetworkImageView setDisplayScaleType(ImageView.ScaleType scaleType) {
        return setmScaleType(scaleType);
    }

    public YdNetworkImageView withScaleType(ImageView.ScaleType scaleType) {
        return setmScaleType(scaleType);
    }

    /**
     * Scale type of the loading and failure placeholders.
     */
    public YdNetworkImageView setPlaceholderScaleType(ImageView.ScaleType scaleType) {
        defaultImageScaleType = scaleType;
        imageLoader.setScaleType2(scaleType);
        return this;
    }

    // ---------------------------------------------------------------------------------------
    // Rounding and border

    public YdNetworkImageView setCircle(boolean circle) {
        roundHelper.setCircle(circle);
        return this;
    }

    public YdNetworkImageView setRoundedEnabled(boolean circle) {
        return setCircle(circle);
    }

    public YdNetworkImageView setRadius(int radius) {
        roundHelper.setCornerRadius(radius);
        return this;
    }

    public YdNetworkImageView setRoundRadius(int radius) {
        return setRadius(radius);
    }

    public YdNetworkImageView setRoundCornerRadius(int radius) {
        return setRadius(radius);
    }

    /**
     * Rounds with radius; side (1..8) leaves the corners of one side square (see RoundHelper).
     */
    public YdNetworkImageView setRoundSize(int radius, int side) {
        roundHelper.setCornerRadiusAndSide(radius, side);
        return this;
    }

    public YdNetworkImageView setHideRadiusSide(int side) {
        roundHelper.setHideSide(side);
        roundHelper.refresh();
        return this;
    }

    /**
     * true rounds only the top corners (the bottom side stays square), false all four.
     */
    public YdNetworkImageView setRoundTopCorner(boolean topOnly) {
        return setHideRadiusSide(topOnly ? 3 : 0);
    }

    /**
     * Width of the border in pixels; 0 draws none.
     */
    public YdNetworkImageView setStrokeColor(int borderWidth) {
        roundHelper.setBorderWidth(borderWidth);
        return this;
    }

    public YdNetworkImageView setStrokeWidth(int borderWidth) {
        return setStrokeColor(borderWidth);
    }

    public void setBorderWidth(int borderWidth) {
        setStrokeColor(borderWidth);
    }

    /**
     * Colour of the border.
     */
    public YdNetworkImageView setRoundBorderColor(int borderColor) {
        roundHelper.setBorderColor(borderColor);
        return this;
    }

    /**
     * Elevation of the rounded outline.
     */
    public YdNetworkImageView setRoundElevation(int elevation) {
        roundHelper.setElevation(elevation);
        return this;
    }

    /**
     * Alpha of the outline's shadow.
     */
    public YdNetworkImageView setRoundAlpha(float alpha) {
        roundHelper.setAlpha(alpha);
        return this;
    }

    // ---------------------------------------------------------------------------------------
    // Cover overlay

    public YdNetworkImageView setCoverDrawable(Drawable drawable) {
        coverDrawable = drawable;
        invalidate();
        return this;
    }

    public YdNetworkImageView setCoverHeightRatio(float ratio) {
        coverHeightRatio = ratio;
        invalidate();
        return this;
    }

    public YdNetworkImageView setCoverStartFromTop(boolean fromTop) {
        coverStartFromTop = fromTop;
        invalidate();
        return this;
    }

    public YdNetworkImageView setCoverStartFromBottom(boolean fromBottom) {
        coverStartFromBottom = fromBottom;
        invalidate();
        return this;
    }

    // ---------------------------------------------------------------------------------------
    // Loading

    /**
     * Starts the request configured so far.
     */
    public YdNetworkImageView build() {
        if (placeholderDrawable != null) {
            imageLoader.setDayLoadingDrawable(placeholderDrawable);
            imageLoader.setNightLoadingDrawable(placeholderDrawable);
        }
        imageLoader.build();
        return this;
    }

    /**
     * Loads the current request again (after clearImage, for instance).
     */
    public YdNetworkImageView loadImage() {
        return build();
    }

    /**
     * Cancels the pending load and removes the picture.
     */
    public YdNetworkImageView clearImage() {
        imageLoader.notifyLoader();
        setImageDrawable(null);
        return this;
    }

    /**
     * Drops the picture and the cover, so the next build loads anew.
     */
    public YdNetworkImageView clearCache() {
        coverDrawable = null;
        return clearImage();
    }

    /**
     * Stops the pending download, so that its picture does not replace what is shown now.
     */
    public void cancelImageRequest() {
        imageLoader.notifyLoader();
    }

    /**
     * Shows a bitmap instead of a downloaded picture.
     */
    public void setImageBitmapCompat(Bitmap bm) {
        cancelImageRequest();
        setImageBitmap(bm);
    }

    /**
     * Marks resId as the picture shown instead of a downloaded one; the pending download stops.
     */
    public void setLocalResId(int resId) {
        localResId = resId;
        cancelImageRequest();
    }

    public YdNetworkImageView setDisposeImageOnDetach(boolean dispose) {
        disposeImageOnDetach = dispose;
        return this;
    }

    // ---------------------------------------------------------------------------------------
    // Other names of the setters above, as the callers spell them

    public YdNetworkImageView setFallbackImageUrl(String url) {
        return setImageUrl(url);
    }

    public YdNetworkImageView setFallbackUrl(String url) {
        return setImageUrl(url);
    }

    /**
     * Size code of the request (see the class comment).
     */
    public YdNetworkImageView setCornerRadius(int imageSizeType) {
        return setImageSizeType(imageSizeType);
    }

    public YdNetworkImageView corner(int imageSizeType) {
        return setImageSizeType(imageSizeType);
    }

    public YdNetworkImageView setImageSize(int imageSizeType) {
        return setImageSizeType(imageSizeType);
    }

    public YdNetworkImageView setImageType(int imageSizeType) {
        return setImageSizeType(imageSizeType);
    }

    public YdNetworkImageView setSizeType(int imageSizeType) {
        return setImageSizeType(imageSizeType);
    }

    public YdNetworkImageView setMode(int imageSizeType) {
        return setImageSizeType(imageSizeType);
    }

    public YdNetworkImageView withType(int imageSizeType) {
        return setImageSizeType(imageSizeType);
    }

    public YdNetworkImageView withMode(int imageSizeType) {
        return setImageSizeType(imageSizeType);
    }

    public YdNetworkImageView withSize(int width, int height) {
        return setCustomizedImageSize(width, height);
    }

    public YdNetworkImageView fixSize(int width, int height) {
        return setCustomizedImageSize(width, height);
    }

    /**
     * Direct-URL flag (see setDirectUrl).
     */
    public YdNetworkImageView setFadeIn(boolean direct) {
        return setDirectUrl(direct);
    }

    public YdNetworkImageView fadeIn(boolean direct) {
        return setDirectUrl(direct);
    }

    public YdNetworkImageView withDirectUrl(boolean direct) {
        return setDirectUrl(direct);
    }

    public YdNetworkImageView enableCache(boolean direct) {
        return setDirectUrl(direct);
    }

    public YdNetworkImageView setCustomized(boolean direct) {
        return setDirectUrl(direct);
    }

    public YdNetworkImageView withCustomSize(boolean direct) {
        return setDirectUrl(direct);
    }

    public YdNetworkImageView setLoadFlag(boolean direct) {
        return setDirectUrl(direct);
    }

    public YdNetworkImageView setOption(boolean direct) {
        return setDirectUrl(direct);
    }

    public YdNetworkImageView withOption(boolean direct) {
        return setDirectUrl(direct);
    }

    public YdNetworkImageView withFlag(boolean direct) {
        return setDirectUrl(direct);
    }

    public YdNetworkImageView withAutoSize(boolean direct) {
        return setDirectUrl(direct);
    }

    public YdNetworkImageView setCropEnabled(boolean direct) {
        return setDirectUrl(direct);
    }

    /**
     * True asks for the GIF itself instead of a still picture.
     */
    public YdNetworkImageView enableGif(boolean gif) {
        if (gif) {
            setImageFormat(ImageFormat.GIF);
        }
        return this;
    }

    public YdNetworkImageView withGifEnabled(boolean gif) {
        return enableGif(gif);
    }

    public YdNetworkImageView setFormat(ImageFormat format) {
        return setImageFormat(format);
    }

    public YdNetworkImageView setErrorScaleType(ImageView.ScaleType scaleType) {
        return setmScaleType(scaleType);
    }

    public YdNetworkImageView setPlaceholderRes(int resId) {
        return setDefaultImageResId(resId);
    }

    public YdNetworkImageView setPlaceholderResId(int resId) {
        return setDefaultImageResId(resId);
    }

    public YdNetworkImageView withDefaultImage(int resId) {
        return setDefaultImageResId(resId);
    }

    public YdNetworkImageView setCircular(boolean circle) {
        return setCircle(circle);
    }

    public YdNetworkImageView setRounded(boolean circle) {
        return setCircle(circle);
    }

    public YdNetworkImageView setCornerEnabled(boolean circle) {
        return setCircle(circle);
    }

    /**
     * Blurs the picture with radius (at most 25) after scaling it down by sampling.
     */
    public YdNetworkImageView setBlur(int radius, int sampling) {
        imageLoader.setSize(radius, sampling);
        return this;
    }

    public YdNetworkImageView setSize(int radius, int sampling) {
        return setBlur(radius, sampling);
    }

    public YdNetworkImageView setPlaceholderDrawableRes(int resId) {
        return setDefaultImageResId(resId);
    }

    /**
     * Told when the load starts, progresses and ends (for example ImageLoadListener).
     */
    public YdNetworkImageView setLoadListener(ImageLoadListener4 listener) {
        imageLoader.setProcessor(listener);
        return this;
    }

    /**
     * Turns blurring on or off; the radius comes from setBlurRadius (default 25).
     */
    public YdNetworkImageView setBlur(boolean blur) {
        blurEnabled = blur;
        return setBlur(blur ? blurRadius : 0, 1);
    }

    public YdNetworkImageView setBlurRadius(int radius) {
        blurRadius = radius;
        return blurEnabled ? setBlur(radius, 1) : this;
    }

    public YdNetworkImageView setCustomizedSize(int width, int height) {
        return setCustomizedImageSize(width, height);
    }

    public YdNetworkImageView setFadeInEnabled(boolean direct) {
        return setDirectUrl(direct);
    }

    public YdNetworkImageView setProcessor(ImageLoadListener4 listener) {
        return setLoadListener(listener);
    }

    /**
     * Drawable shown (as background) when the load fails.
     */
    public YdNetworkImageView setErrorDrawable(Drawable drawable) {
        imageLoader.setDayFailedDrawable(drawable);
        imageLoader.setNightFailedDrawable(drawable);
        return this;
    }

    public YdNetworkImageView withPartialUrl(boolean partial) {
        return setDirectUrl(!partial);
    }

    public YdNetworkImageView withUrl(String url) {
        return setImageUrl(url);
    }

    public YdNetworkImageView setDisableAnimation(boolean direct) {
        return setDirectUrl(direct);
    }

    public YdNetworkImageView withNonStandardUrl(boolean direct) {
        return setDirectUrl(direct);
    }

    public YdNetworkImageView withRoundedCorners(int imageSizeType) {
        return setImageSizeType(imageSizeType);
    }

    /**
     * Background resource shown behind the placeholder and when the load fails.
     */
    public YdNetworkImageView setDefaultBgResId(int resId) {
        imageLoader.setPlaceholderRes(resId);
        imageLoader.setErrorRes(resId);
        return this;
    }

    public YdNetworkImageView withDefaultBackground(int resId) {
        return setDefaultBgResId(resId);
    }

    public YdNetworkImageView withErrorBackground(int resId) {
        return setDefaultBgResId(resId);
    }

    public YdNetworkImageView withPlaceholder(int resId) {
        return setDefaultImageResId(resId);
    }

    public YdNetworkImageView withErrorImage(int resId) {
        return setDefaultImageResId(resId);
    }

    /**
     * A flat colour as loading placeholder.
     */
    public YdNetworkImageView setPlaceholderColor(int color) {
        return setPlaceholderDrawable(new ColorDrawable(color));
    }

    /**
     * Loads the drawable resource resId as the picture (instead of a URL).
     */
    public YdNetworkImageView setLoadMode(int resId) {
        imageLoader.setRequestUrl(null);
        imageLoader.setResId(resId);
        return this;
    }

    public YdNetworkImageView withSizeType(int imageSizeType) {
        return setImageSizeType(imageSizeType);
    }

    /**
     * Loading placeholder shown in night mode.
     */
    public YdNetworkImageView withNightPlaceholder(int resId) {
        imageLoader.setNightLoadingResId(resId);
        return this;
    }

    public YdNetworkImageView setCrop(boolean direct) {
        return setDirectUrl(direct);
    }

    public YdNetworkImageView setFlag(boolean direct) {
        return setDirectUrl(direct);
    }

    public YdNetworkImageView setNonStandardUrl(boolean direct) {
        return setDirectUrl(direct);
    }

    public YdNetworkImageView withFadeIn(boolean direct) {
        return setDirectUrl(direct);
    }

    public YdNetworkImageView setImageStyle(int imageSizeType) {
        return setImageSizeType(imageSizeType);
    }

    public YdNetworkImageView setImageEffect(int radius, int sampling) {
        return setBlur(radius, sampling);
    }

    public YdNetworkImageView withBlurRadius(int radius) {
        blurEnabled = true;
        return setBlurRadius(radius);
    }

    public YdNetworkImageView setImageSize(int width, int height) {
        return setCustomizedImageSize(width, height);
    }

    public YdNetworkImageView setScale(ImageView.ScaleType scaleType) {
        return setmScaleType(scaleType);
    }

    public YdNetworkImageView setErrorImageRes(int resId) {
        return setErrorPlaceholder(resId);
    }

    public YdNetworkImageView setPlaceholderDrawable(Drawable drawable) {
        placeholderDrawable = drawable;
        return this;
    }

    public YdNetworkImageView setImageLoadListener(ImageLoadListener4 listener) {
        return setLoadListener(listener);
    }

    /**
     * How often a failed download is tried again.
     */
    public YdNetworkImageView setRetryCount(int count) {
        imageLoader.setMaxRetries(count);
        return this;
    }

    /**
     * True loads the picture anew instead of taking it from the memory cache.
     */
    public YdNetworkImageView setSkipMemoryCache(boolean skip) {
        imageLoader.requestOptions.setSkipMemoryCache(skip);
        return this;
    }

    /**
     * A Glide request listener, told when the load fails or the picture is ready.
     */
    public YdNetworkImageView setRequestListener(final RequestListener listener) {
        return setRequestOptions(new ImageLoadListener2() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, ImageTarget target, boolean isFirstResource) {
                return listener.onLoadFailed(e, model, null, isFirstResource);
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, ImageTarget target, DataSource dataSource,
                                           boolean isFirstResource) {
                return listener.onResourceReady(resource, model, null, dataSource, isFirstResource);
            }
        });
    }

    /**
     * Told when the load fails or the picture is ready.
     */
    public YdNetworkImageView setRequestOptions(ImageLoadListener2 listener) {
        imageLoader.setItem(listener);
        return this;
    }

    // ---------------------------------------------------------------------------------------
    // View

    public YdNetworkImageView addFlags(long... flags) {
        addStateFlags(flags);
        return this;
    }

    /**
     * Replaces the stable-attribute flags with flags.
     */
    public YdNetworkImageView setFlags(long... flags) {
        stableMask = 0;
        addStateFlags(flags);
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        boolean night = NightModePrefs.getInstance().isNightMode();
        imageLoader.applyTheme(theme, night);
        roundHelper.applyTheme(theme, night);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        roundHelper.refresh();
    }

    @Override
    public void onDraw(Canvas canvas) {
        roundHelper.clipCanvas(canvas);
        super.onDraw(canvas);
        if (coverDrawable != null) {
            int height = (int) (getHeight() * coverHeightRatio);
            if (coverStartFromBottom && !coverStartFromTop) {
                coverDrawable.setBounds(0, getHeight() - height, getWidth(), getHeight());
            } else {
                coverDrawable.setBounds(0, 0, getWidth(), height);
            }
            coverDrawable.draw(canvas);
        }
        roundHelper.drawBorder(canvas);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (disposedOnDetach) {
            disposedOnDetach = false;
            build();
        }
    }

    /**
     * Frees the downloaded picture of a detached view unless setDisposeImageOnDetach(false). Not
     * for a finishing or destroyed activity (its lists empty on ON_DESTROY): Glide refuses such an
     * activity and clears its loads itself, and the image loader's calls skip it too.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposeImageOnDetach && !TextUtils.isEmpty(getImageUrl()) && !ContextHolder5.isActivityDestroyed(getContext())) {
            imageLoader.notifyLoader();
            disposedOnDetach = true;
        }
    }
}
