package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Static entry points into Glide (the app's generated GlideApp): the Glide instance of a context
 * and the request manager of a context or view.
 */
public final class GlideHelper {
    @NonNull
    public static Glide with(@NonNull Context context) {
        return Glide.get(context);
    }

    @NonNull
    public static RequestManager getRequestManager(@NonNull Context context) {
        return Glide.with(context);
    }

    @NonNull
    public static RequestManager with(@NonNull View view) {
        return Glide.with(view);
    }

}
