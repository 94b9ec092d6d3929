package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Icons coloured for the current theme: a drawable resource tinted with the given colour (its own
 * copy, so other users of the icon keep their colour).
 */
public final class DrawableTintHelper {

    private DrawableTintHelper() {
    }

    /** The tinted drawable, or null when the resource can't be loaded. */
    public static Drawable tint(int drawableRes, int color) {
        Context context = ContextHolder4.getContext();
        if (context == null) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
