package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Static entry points that forward to ImageLoader2.
 */
public final class GlideHelper {
    @NonNull
    public static ImageLoader2 with(@NonNull Context context) {
        return ImageLoader2.get(context);
    }

    @NonNull
    public static ImageRequestManager getRequestManager(@NonNull Context context) {
        // The cast assumes ImageLoader2.with returns an ImageRequestManager. Any other type throws
        // ClassCastException.
        ImageRequestManager requestManager = (ImageRequestManager) ImageLoader2.with(context);
        return requestManager;
    }

    @NonNull
    public static ImageRequestManager with(@NonNull View view) {
        ImageRequestManager requestManager = (ImageRequestManager) ImageLoader2.with(view);
        return requestManager;
    }

}
