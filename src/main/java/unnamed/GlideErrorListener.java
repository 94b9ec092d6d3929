/*
 * Passes image-load failures on to the app-wide image error listener when one is registered.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public class GlideErrorListener implements ImageLoadListener2 {
    @Override
    public boolean onLoadFailed(final @Nullable GlideException exception, final Object model, final ImageTarget target,
                                final boolean isFirstResource) {
        if (AppHelper.getManager().getImageLoadErrorListener() != null) {
            AppHelper.getManager().getImageLoadErrorListener().onImageLoadFailed(exception);
        }
        // Both callbacks return false, so this listener only observes and never marks a load as
        // handled.
        return false;
    }

    @Override
    public boolean onResourceReady(final Object resource, final Object model, final ImageTarget target,
                                   final DataSource dataSource, final boolean isFirstResource) {
        return false;
    }
}
