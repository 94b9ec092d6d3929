/*
 * Narrows a RequestManager so that its request builders come back typed as RequestBuilder2 and its
 * options as ImageRequestOptions. Most overrides call the superclass and cast the builder it
 * returns. as() is the only override that constructs a RequestBuilder2 itself, from the image
 * loader, this manager, the resource class and the context. apply() is where options enter, and it
 * converts them before the superclass sees them.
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

import java.io.File;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(@NonNull ImageLoader4 imageLoader4, @NonNull LifecycleListener lifecycleListener, @NonNull TreeNode treeNode, @NonNull Context context) {
        super(imageLoader4, lifecycleListener, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder2<GifDrawable> asGif() {
        return (RequestBuilder2<GifDrawable>) super.asGif();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder2<File> asFile() {
        return (RequestBuilder2<File>) super.asFile();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder2<Drawable> asDrawable() {
        return (RequestBuilder2<Drawable>) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder2<Drawable> placeholder(@Nullable Drawable drawable) {
        return (RequestBuilder2<Drawable>) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> RequestBuilder2<ResourceType> as(@NonNull Class<ResourceType> resourceType) {
        // Each call returns a new builder bound to this manager and to the requested resource
        // class.
        return new RequestBuilder2<>(imageLoader4, this,resourceType, context);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder2<Bitmap> asBitmap() {
        return (RequestBuilder2<Bitmap>) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder2<Drawable> load(@Nullable String string) {
        return (RequestBuilder2<Drawable>) super.load(string);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder2<Drawable> loadUri(@Nullable Uri uri) {
        return  (RequestBuilder2<Drawable>) super.loadUri(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder2<Drawable> loadResource(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (RequestBuilder2<Drawable>) super.loadResource(resourceId);
    }

    @Override
    public void apply(@NonNull BaseRequestOptions options) {
        // 非本类型的配置先包装为 ImageRequestOptions
        if (options instanceof ImageRequestOptions) {
            super.apply(options);
        } else {
            super.apply((new ImageRequestOptions()).apply(options));
        }

    }
}
