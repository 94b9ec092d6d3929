package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.wellatro.news.report.ReportStatisticsInfo;

import java.lang.ref.WeakReference;

/**
 * Fluent builder for one image request. The ImageView is held through a WeakReference, so a
 * pending request does not keep the view alive.
 */
public class ImageRequestBuilder implements ReportInfoBuilder {
    public RequestBuilder<Drawable> requestBuilder;
    public ImageRequest2 requestParams;
    public DisplayOptions requestOptions;
    public ImageDisplayOptions scaleType;
    public BuilderOptions blurParams;
    public WeakReference<ImageView> imageViewRef;
    public ReportStatisticsInfo reportInfo;
    public GlideUrl2 imageKey;

    public ImageRequestBuilder(Context context) {
        // Wraps a new ImageView from the context so the request manager is taken from that view's
        // context.
        this(new ImageView(context));
    }

    public ImageRequestBuilder(ImageView imageView) {
        imageViewRef = new WeakReference<>(imageView);
        requestBuilder = GlideHelper.getRequestManager(imageView.getContext()).asDrawable();
    }

    public ImageView getImageView() {
        return (imageViewRef != null) ? imageViewRef.get() : null;
    }

    @Override
    public ReportInfoBuilder setAction(ImageRequest2 requestParams) {
        if (requestParams == null)
            return this;

        this.requestParams = requestParams;
        // Source priority is file, then a non-zero placeholder resource id, then the placeholder
        // object, then a key built from the request's URL. Only that case sets imageKey, which
        // setExtra depends on. With none of them (no URL either) there is no source: Glide takes
        // a null model as a failed load and shows the error or loading drawable, as loadUrl does
        // for an empty URL.
        if (requestParams.getFile() != null) {
            requestBuilder.load(requestParams.getFile());
        } else if (requestParams.getPlaceholderRes() != 0) {
            requestBuilder.load(requestParams.getPlaceholderRes());
        } else if (requestParams.getPlaceholder() != null) {
            requestBuilder.load(requestParams.getPlaceholder());
        } else if (TextUtils.isEmpty(requestParams.getCacheKey())) {
            requestBuilder.load((Object) null);
        } else {
            imageKey = new BookKeyTask(requestParams);
            requestBuilder.load(imageKey);
        }

        return this;
    }

    @Override
    public ReportInfoBuilder setPage(DisplayOptions requestOptions) {
        this.requestOptions = requestOptions;
        // The display options' failed drawable is the request's error drawable (the placeholder is
        // set in buildRequest).
        requestBuilder.error(requestOptions.getFailedDrawable());
        return this;
    }

    @Override
    public ReportInfoBuilder setItem(ImageLoadListener2 imageListener) {
        requestBuilder.listener(new ListenerAdapter(imageListener));
        return this;
    }

    @Override
    public ReportInfoBuilder setExtra(ImageLoadListener4 imageLoadListener) {
        // Call this after setAction. The callback is registered under the imageKey URL string or
        // the file name. If neither applies, the listener is not registered.
        if (imageKey != null) {
            ImageCallbackManager.getInstance().addCallback(imageKey.toUrlString(), imageLoadListener);
        } else if (requestParams.getFile() != null) {
            ImageCallbackManager.getInstance().addCallback(requestParams.getFile().getName(), imageLoadListener);
        }

        return this;
    }

    @Override
    public ReportInfoBuilder setLocation(ImageDisplayOptions imageScaleType) {
        this.scaleType = imageScaleType;
        return this;
    }

    @Override
    public ReportInfoBuilder setStatisticsInfo(ReportStatisticsInfo reportInfo) {
        this.reportInfo = reportInfo;
        return this;
    }

    @Override
    public ReportInfoBuilder setScene(BuilderOptions blurOptions) {
        // ImageLoadBuilder fills these options as: enabled = no cross-fade, timeoutMs = blur radius,
        // maxRetries = blur sampling (setSize(radius, sampling), called by YdNetworkImageView.setBlur).
        // The cross-fade is added unless that flag is set, even when no blur is applied
        // below.
        if (!blurOptions.enabled)
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade(300));

        // A radius of 0 or less means no blur. A larger radius is capped at 25 (40 becomes 25),
        // and a sampling of 0 or less becomes 1. These changes are written back into the caller's
        // options object.
        if (blurOptions.timeoutMs <= 0) {
            return this;
        }

        if (blurOptions.timeoutMs >= 25) {
            blurOptions.timeoutMs = 25;
        }

        if (blurOptions.maxRetries <= 0) {
            blurOptions.maxRetries = 1;
        }

        // The blur is only added while the view is still referenced.
        if (imageViewRef != null && imageViewRef.get() != null) {
            BlurTransformation blurTransformation = new BlurTransformation(blurOptions.timeoutMs);
            blurTransformation.setSampling(blurOptions.maxRetries);
            requestBuilder.optionalTransform(blurTransformation);
        }

        return this;
    }

    @Override
    public void submit(ImageLoadListener2 listener) {
        if (listener == null) {
            requestBuilder.submit();
        } else {
            requestBuilder.listener(new ListenerAdapter(listener)).submit();
        }
    }

    @Override
    public ReportInfoBuilder build() {
        return buildRequest();
    }

    @Override
    public ReportInfoBuilder clear2() {
        return clearImage();
    }

    public ImageRequestBuilder clearImage() {
        if (imageViewRef != null && imageViewRef.get() != null)
            GlideHelper.with(imageViewRef.get()).clear(getImageView());
        return this;
    }

    public ImageRequestBuilder buildRequest() {
        // Must run first: the lines below read requestOptions, and the target reads requestParams
        // and scaleType, so all of them have to be non-null.
        applyDefaults();

        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestBuilder.placeholder(requestOptions.getLoadingDrawable());
        requestBuilder.optionalTransform(new ImageTransformation())
                .into(new ImageLoadTarget(getImageView(), requestOptions, requestParams, scaleType, reportInfo));

        return this;
    }

    /**
     * Replaces each option that is still unset with a default-built instance. Options already set
     * are kept.
     */
    public final void applyDefaults() {
        if (requestOptions == null)
            requestOptions = DisplayOptions.newBuilder().build();
        if (requestParams == null)
            requestParams = ImageRequest2.builder().build();
        if (scaleType == null)
            scaleType = ImageDisplayOptions.builder().build();
        if (blurParams == null)
            blurParams = BuilderOptions.builder().build();
    }

    /**
     * Hands Glide's request callbacks on to the app's ImageLoadListener2, which has the same
     * callbacks but is typed against the app's copy of Glide's target; no listener reads the target,
     * so none is passed.
     */
    static final class ListenerAdapter implements RequestListener<Drawable> {
        final ImageLoadListener2 listener;

        ListenerAdapter(ImageLoadListener2 listener) {
            this.listener = listener;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return listener.onLoadFailed(e, model, null, isFirstResource);
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                       boolean isFirstResource) {
            return listener.onResourceReady(resource, model, null, dataSource, isFirstResource);
        }
    }
}
