/*
 * Shows a zoomable image for a URL, with overlay views for a progress circle, a placeholder and a
 * failure message. setImageUrl turns a relative path into a full URL, looks for a cached file
 * under two keys and, failing both, loads through Glide, which ends in showBitmap or
 * showFailedState. A failure while offline registers the view as a connectivity listener;
 * onNetworkConnected retries setImageUrl, and attach and detach drop and restore that
 * registration. The DownloadCallback2 field moves the progress circle by elapsed time and animates
 * to the finished file, acting only on keys equal to the current imageUrl.
 */
package com.wellatro.news.ui.pinch2zoom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.wellatro.common.R;
import com.wellatro.news.ui.widgets.YdCircleView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import java.io.File;

import unnamed.ConnectivityUtil;
import unnamed.DownloadCallback2;
import unnamed.FileCacheUtils;
import unnamed.ImageRequest2;
import unnamed.BitmapProcessor;

public class YdNetworkSampledScaleView extends FrameLayout implements ConnectivityUtil.NetworkListener {
    public static final String TAG = YdNetworkSampledScaleView.class.getSimpleName();
    public YdSampledScaleImageView scaleImageView;
    public YdFrameLayout loadContainer;
    public YdCircleView loadCircle;
    public ImageView loadPlaceHolder;
    public TextView loadFailedView;
    public String imageUrl;
    /**
     * Read by updateProgress to decide whether the placeholder stays visible while progress is
     * drawn.
     */
    public boolean showLoadPlaceHolder = true;
    /**
     * Set in onStart; onProgress measures elapsed time from it.
     */
    public long loadStartTime;
    /**
     * Whole seconds since onStart; animateToFile also subtracts it from its 600 ms duration.
     */
    public int elapsedSeconds;
    /**
     * Time-based percentage from onProgress; animateToFile starts its animation from this value.
     */
    public float progress;
    /**
     * Absolute path of the last cached or downloaded file, or null until one is found.
     */
    public String imageFilePath;
    /**
     * Holds the caller's value only when a prefix was added, otherwise null, so a retry passes the
     * raw path and the prefix logic runs again.
     */
    public String rawUrl;
    /**
     * True when the view was a registered connectivity listener at detach, so attach can register
     * it again.
     */
    public boolean listeningOnDetach;

    public YdNetworkSampledScaleView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public YdNetworkSampledScaleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
     }

    public YdNetworkSampledScaleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(21)
    public YdNetworkSampledScaleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public YdSampledScaleImageView.ImageReadyCallback getExtCallback(){
        return scaleImageView.getExtCallback();
    }

    @Nullable
    public String getImageFilePath(){
        return imageFilePath;
    }

    public void setExtCallback(YdSampledScaleImageView.ImageReadyCallback extCallback) {
        scaleImageView.setExtCallback(extCallback);
    }

    public void setImageOnClickListener(View.OnClickListener onClickListener) {
        scaleImageView.setOnClickListener(onClickListener);
    }

    public void setImageOnLongClickListener(View.OnLongClickListener onClickListener) {
        scaleImageView.setOnLongClickListener(onClickListener);
    }
    /**
     * The argument must not be null, since contains is called on it before any check.
     */
    public void setImageUrl(String imageUrl) {
        String processImageUrl = imageUrl;
        this.rawUrl = null;
        // A value that neither holds the prefix nor starts with "http" counts as relative:
        // "a/b.jpg" becomes the prefix plus "a/b.jpg", and rawUrl keeps "a/b.jpg".
        if (!processImageUrl.contains("http://img.cdn.example/image/") && !processImageUrl.startsWith("http")) {
            this.rawUrl = imageUrl;
            processImageUrl = "http://img.cdn.example/image/" + imageUrl;
        }
        this.imageUrl = processImageUrl;
        ImageRequest2.ImageRequestBuilder builder = ImageRequest2.builder();
        builder.setUrl(this.imageUrl);
        // The request serves only as a cache lookup key here: the full URL with width 0 and no
        // extra.
        builder.setWidth(0);
        builder.setExtra((String) null);
        ImageRequest2 imageRequest = builder.build();
        File cacheFile = FileCacheUtils.findCacheFile(imageRequest);
        if (null != cacheFile && cacheFile.exists()) {
            this.imageFilePath = cacheFile.getAbsolutePath();
            showImageFromFile(cacheFile.getAbsolutePath());
            return;
        }
        // The second lookup runs only for relative input, keyed by the raw path with width 6.
        if (!TextUtils.isEmpty(this.rawUrl)) {
            imageRequest.url = this.rawUrl;
            imageRequest.width = 6;
            cacheFile = FileCacheUtils.findCacheFile(imageRequest);
            if (null != cacheFile && cacheFile.exists()) {
                this.imageFilePath = cacheFile.getAbsolutePath();
                showImageFromFile(cacheFile.getAbsolutePath());
                return;
            }
        }

        // The placeholder stays up while Glide loads; showBitmap or showFailedState hides it
        // again.
        this.loadPlaceHolder.setVisibility(VISIBLE);
        Glide.with(getContext()).load(processImageUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide go on and deliver the drawable to the target below.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                showFailedState();
                // Registration happens only when offline, so a failure while connected is not
                // retried.
                if (!ConnectivityUtil.isConnected()) {
                    ConnectivityUtil.addListener(YdNetworkSampledScaleView.this);
                }
                return false;
            }
        }).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> callback) {
                Bitmap bitmap = BitmapProcessor.toBitmap(resource);
                YdNetworkSampledScaleView.this.showBitmap(bitmap);
            }
        });
    }

    /**
     * The arguments are color resource ids resolved through getResources; the container and the
     * circle get the same background color.
     */
    public void setLoadingConfig(@ColorRes int circleColor, @ColorRes int defaultColor, @ColorRes int backgroundColor, int strokeWidth) {
        this.loadContainer.setBackgroundColor(getResources().getColor(backgroundColor));
        this.loadCircle.setBackgroundColor(getResources().getColor(backgroundColor));
        this.loadCircle.setColor(getResources().getColor(circleColor));
        this.loadCircle.setDefaultColor(getResources().getColor(defaultColor));
        this.loadCircle.setStrokeWidth(strokeWidth);
    }

    public void setShowLoadPlaceHolder(boolean show) {
        this.showLoadPlaceHolder = show;
    }

    /**
     * Called from every constructor; inflating with attachToRoot true makes root this view, and
     * every overlay starts GONE so nothing shows until a load path runs.
     */
    public final void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.long_image_view, this, true);
        this.scaleImageView = (YdSampledScaleImageView) root.findViewById(R.id.long_img);
        this.loadContainer = (YdFrameLayout) root.findViewById(R.id.load_container);
        this.loadCircle = (YdCircleView) root.findViewById(R.id.load_circle);
        this.loadPlaceHolder = (ImageView) root.findViewById(R.id.load_place_holder);
        this.loadFailedView = (TextView) root.findViewById(R.id.load_failed);
        this.loadContainer.setVisibility(GONE);
        this.loadCircle.setVisibility(GONE);
        this.loadPlaceHolder.setVisibility(GONE);
        this.loadFailedView.setVisibility(GONE);
    }

    /**
     * onFinishLoad has an empty body, so the effect is releasing the scale view's image.
     */
    public void recycle() {
        onFinishLoad();
        recycleImageView();
    }

    public final void recycleImageView() {
        if (null != this.scaleImageView) {
            this.scaleImageView.recycle();
        }
    }

    public final void updateProgress(float progress) {
        loadContainer.setVisibility(VISIBLE);
        loadFailedView.setVisibility(GONE);
        if (showLoadPlaceHolder) {
            loadPlaceHolder.setVisibility(VISIBLE);
        } else {
            loadPlaceHolder.setVisibility(GONE);
        }
        // Progress is a percentage mapped to degrees, e.g. 50 becomes 180.
        loadCircle.setAngle(progress * 360 / 100f);
    }

    public final void showImageFromFile(String imageFilePath) {
        // The existence check guards against a path that has gone stale since it was found; a
        // missing file shows the failure message.
        loadPlaceHolder.setVisibility(GONE);
        loadFailedView.setVisibility(GONE);
        // show origin
        if (new File(imageFilePath).exists()) {
            scaleImageView.setVisibility(VISIBLE);
            scaleImageView.setImage(imageFilePath);
        } else {
            scaleImageView.setVisibility(GONE);
            loadFailedView.setVisibility(VISIBLE);
        }
    }

    /**
     * Every overlay is hidden, since the image is already decoded and needs no loading state.
     */
    public void showBitmap(Bitmap bitmap) {
        loadContainer.setVisibility(GONE);
        loadCircle.setVisibility(GONE);
        loadFailedView.setVisibility(GONE);
        loadPlaceHolder.setVisibility(GONE);
        scaleImageView.setVisibility(VISIBLE);
        scaleImageView.setImage(bitmap);
    }

    public void hideLoadingViews() {
        loadContainer.setVisibility(GONE);
        loadCircle.setVisibility(GONE);
    }

    public final void onFinishLoad() {
    }

    /**
     * Runs the circle from the current progress to 100, calling updateProgress each frame, then
     * shows the file; e.g. progress 30 with elapsedSeconds 2 animates 30 to 100 over 598 ms.
     */
    public final void animateToFile(final String key, final File file) {
        ValueAnimator animator = ValueAnimator.ofFloat(progress, 100f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                updateProgress(value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    showImageFromFile(file.getAbsolutePath());
                     onFinishLoad();
                } catch (Exception e) {
                    // An error while showing the file is only logged; the view keeps whatever
                    // state it had.
                    Log.e(TAG, "onFinish: " + key, e);
                }
            }
        });
        animator.setDuration(600 - elapsedSeconds).start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The reconnect listener dropped at detach is registered again, and a reconnect missed
        // while detached retries at once.
        if (listeningOnDetach) {
            listeningOnDetach = false;
            ConnectivityUtil.addListener(this);
            onNetworkConnected();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Membership is read before removal so attach knows whether to register again; removal
        // keeps the listener set from holding a detached view.
        listeningOnDetach = ConnectivityUtil.listeners.contains(this);
        ConnectivityUtil.removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onNetworkConnected() {
        // The callback can come while still offline, so nothing is retried until isConnected is
        // true.
        if (ConnectivityUtil.isConnected()) {
            // Removed before the retry because a failing setImageUrl may register the view again.
            ConnectivityUtil.removeListener(this);
            // rawUrl is preferred so the relative-path handling, including the raw-path cache
            // lookup, runs as on the first call.
            setImageUrl(TextUtils.isEmpty(rawUrl) ? imageUrl : rawUrl);
        }
    }

    private DownloadCallback2 callback = new DownloadCallback2() {

        @Override
        public void onPending(String key) {
        }

        @Override
        public void onFinish(String key, File file) {
            // The path is stored even when the key no longer matches the current URL.
            imageFilePath = file.getAbsolutePath();
            if (TextUtils.equals(imageUrl, key)) {
                // Below 100 the circle is animated up before the image shows; otherwise the file
                // shows at once, and an exception becomes onFailed.
                if (progress < 100) {
                    animateToFile(key, file);
                } else {
                    try {
                        showImageFromFile(file.getAbsolutePath());
                         onFinishLoad();
                    } catch (Exception e) {
                        Log.e(TAG, "onFinish: " + key, e);
                        onFailed(key, e.getMessage());
                    }
                }
            }
        }

        @Override
        public void onStart(String key, long current, long total, float progress) {
            if (TextUtils.equals(imageUrl, key)) {
                // bringToFront raises this view above its siblings in the parent while loading.
                bringToFront();
                loadStartTime = System.currentTimeMillis();
                updateProgress(progress);
            }

        }

        @Override
        public void onProgress(String key, long current, long total, float progress) {
            if (TextUtils.equals(imageUrl, key)) {
                // The difference is cast to int and then divided by 1000, so 3500 ms gives 3
                // seconds.
                elapsedSeconds = (int) (System.currentTimeMillis() - loadStartTime) / 1000;
                // Progress counts against a 600-second scale: 3 seconds gives 0.5 percent.
                YdNetworkSampledScaleView.this.progress = elapsedSeconds / 600.0f * 100;
                // The parameter shadows the field; the reported value is capped by the time-based
                // one, e.g. min(40, 0.5) shows 0.5.
                progress = Math.min(progress, YdNetworkSampledScaleView.this.progress);
                updateProgress(progress);
            }

        }

        @Override
        public void onFailed(String key, String msg) {
            showFailedState();
             onFinishLoad();
            // Same offline-only registration as the Glide failure path, so a reconnect retries the
            // load.
            if (!ConnectivityUtil.isConnected()) {
                ConnectivityUtil.addListener(YdNetworkSampledScaleView.this);
            }
        }

        @Override
        public void onCanceled(String key) {
        }
    };

    /**
     * Hides the image and every loading view, leaving only the failure message.
     */
    public final void showFailedState() {
        loadContainer.setVisibility(GONE);
        loadCircle.setVisibility(GONE);

        scaleImageView.setVisibility(GONE);
        loadPlaceHolder.setVisibility(GONE);
        loadFailedView.setVisibility(VISIBLE);
    }

}
