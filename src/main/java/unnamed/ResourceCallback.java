package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

/**
 * @param <R> The type of resource that will be received.
 */
public interface ResourceCallback<R> {
    /**
     * Receives the loaded resource together with the target it was loaded for.
     */
    boolean onResourceReady(R resource, DrawableTarget target);

    interface DrawableTarget {

        /**
         * Lets the callback replace what the target shows.
         */
        void setDrawable(Drawable drawable);

        /**
         * Returns the current {@link Drawable}.
         */
        @Nullable
        Drawable getCurrentDrawable();
    }

}
