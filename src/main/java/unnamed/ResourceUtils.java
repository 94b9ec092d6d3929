package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * The app's resources under the name some callers use; ResourceUtil reads them from the app's
 * context. The forms with a context read that context's resources (a skin plug-in's).
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static Resources getResources() {
        return ResourceUtil.getResources();
    }

    public static String getString(int resId) {
        return ResourceUtil.getString(resId);
    }

    public static int getColor(int resId) {
        return ResourceUtil.getColor(resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(int resId) {
        return ResourceUtil.getDrawable(resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ResourceUtil.getDrawable(context, resId);
    }
}
