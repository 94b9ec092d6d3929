package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Receives a loaded resource and the lifecycle events of its load request.
 *
 * @param <R> The type of resource that the target will be provided.
 */
public interface ImageTarget<R> extends LifecycleListener2 {
    /**
     * Indicates the load has started.
     *
     * @param placeholder The placeholder drawable to optionally show, or null.
     */
    void onLoadStarted(@Nullable Drawable placeholder);

    /**
     * Indicates a failure to load the resource.
     *
     * @param errorDrawable The error drawable to optionally show, or null.
     */
    void onLoadFailed(@Nullable Drawable errorDrawable);

    /**
     * Called with the loaded resource.
     *
     * @param resource The loaded resource.
     * @param glideAnimation The callback used to display the resource, or null.
     */
    void onResourceReady(@NonNull R resource, @Nullable ResourceCallback<? super R> glideAnimation);

    /**
     * Indicates the load was cleared.
     *
     * @param placeholder The placeholder to be displayed. May be null.
     */
    void onLoadCleared(@Nullable Drawable placeholder);

    /**
     * Sets the {@link Request2} object currently associated with this target.
     *
     * @param request The Request2 currently associated with this target.
     */
    void setRequest(@Nullable Request2 request);

    /**
     * Returns the last {@link Request2} set by {@link #setRequest(Request2)}.
     *
     * @return The last request set on this target or null if no such request exist.
     */
    @Nullable
    Request2 getRequest();

    /**
     * Registers a callback that receives the size of this target.
     *
     * @param callback The callback to notify.
     */
    void getSize(@NonNull SizeReadyCallback callback);

    /**
     * Removes a callback previously passed to {@link #getSize(SizeReadyCallback)}.
     *
     * @param cb The callback to remove.
     */
    void removeCallback(@NonNull SizeReadyCallback cb);
}
