package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Stands for Glide (com.bumptech.glide.Glide) under its shrunk name: e(context) = with(context),
 * the request manager of a context.
 */
public final class wy {
    private wy() {
    }

    /** Glide.with(context). */
    public static az e(Context context) {
        return new az(Glide.with(context));
    }
}
