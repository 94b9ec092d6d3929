/*
 * Subclass of RequestBuilderBase that declares its fluent methods again with a RequestBuilder2
 * return type, so chained calls keep the subclass type. placeholder, diskCacheStrategy,
 * optionalTransform and optionalListener first make sure requestOptions is an ImageRequestOptions
 * and then apply their setting. An existing ImageRequestOptions is updated through its own method,
 * while any other options object is first copied into a new ImageRequestOptions with apply. The
 * other overrides call the base method and then either return this or cast the base result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class RequestBuilder2<TranscodeType> extends RequestBuilderBase<TranscodeType>
        implements Cloneable {

    public RequestBuilder2(@NonNull ImageLoader4 imageLoader,
                              @NonNull RequestManager requestManager,
                              @NonNull Class<TranscodeType> transcodeClass,
                              @NonNull Context context) {
        super(imageLoader, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public RequestBuilder2<TranscodeType> placeholder(
            @Nullable Drawable placeholder) {
        // Converting through apply carries settings already held in a plain RequestOptions into
        // the new ImageRequestOptions instead of dropping them.
        if (getRequestOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getRequestOptions()).placeholder(placeholder);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).placeholder(placeholder);
        }
        return this;
    }

    @Override
    @CheckResult
    public RequestBuilder2<TranscodeType> clone() {
        // The cast relies on the base clone returning an object of this runtime class.
        return (RequestBuilder2<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder2<TranscodeType> transition(
            @Nullable ImageLoadListener2<TranscodeType> listener) {
        return (RequestBuilder2<TranscodeType>) super.transition(listener);
    }

    @CheckResult
    @NonNull
    public RequestBuilder2<TranscodeType> diskCacheStrategy(
            @NonNull CacheStrategy strategy) {
        // Same conversion as placeholder, so earlier options survive the strategy change.
        if (getRequestOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getRequestOptions()).diskCacheStrategy(strategy);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).diskCacheStrategy(strategy);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public RequestBuilder2<TranscodeType> optionalTransform(
            @NonNull ResourceTransformation<Bitmap> imageTransform) {
        if (getRequestOptions() instanceof ImageRequestOptions) {
            // The given transformation goes to ImageRequestOptions.transform, after the same
            // conversion.
            requestOptions = ((ImageRequestOptions) getRequestOptions()).transform(imageTransform);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).transform(imageTransform);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public RequestBuilder2<TranscodeType> optionalListener(
            @NonNull DisplayOptions displayOptions) {
        if (getRequestOptions() instanceof ImageRequestOptions) {
            // displayOptions is applied through applyImageTransform, after the same conversion as
            // above.
            requestOptions = ((ImageRequestOptions) getRequestOptions()).applyImageTransform(displayOptions);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).applyImageTransform(displayOptions);
        }
        return this;
    }

    /**
     * 这一堆有的只有类型推断
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder2<TranscodeType> apply(
            @NonNull RequestOptions requestOptions) {
        // The base result is discarded and this is returned, so only the changes the base makes to
        // this builder take effect.
        super.apply(requestOptions);
        return this;
    }

    @CheckResult
    @NonNull
    public RequestBuilder2<TranscodeType> transitionOptions(
            @NonNull TransitionOptions<?, ? super TranscodeType> options) {
        // Same pattern as apply: the base call is made for its effect on this builder and this is
        // returned.
        super.transitionOptions(options);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder2<TranscodeType> listener(@Nullable ImageLoadListener2<TranscodeType> imageLoadListener) {
        super.listener(imageLoadListener);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder2<TranscodeType> load(@Nullable Object model) {
        super.load(model);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder2<TranscodeType> load(@Nullable Drawable bitmap) {
        // Here, in transition and in the Integer overload, the base result is cast instead of
        // returning this.
        return (RequestBuilder2<TranscodeType>) super.load(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder2<TranscodeType> load(@Nullable String string) {
        super.load(string);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder2<TranscodeType> load(@Nullable Uri uri) {
        super.load(uri);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder2<TranscodeType> load(@Nullable File file) {
        super.load(file);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder2<TranscodeType> load(@Nullable @DrawableRes @RawRes Integer integer) {
        return (RequestBuilder2<TranscodeType>) super.load(integer);
    }
}
