package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;

import com.wellatro.news.HipuApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * Static access to the application's resources and assets, so that views, models and helpers can
 * read strings, colours, drawables and dimensions without holding a Context.
 */
public final class ResourceUtil {
    private static final String TAG = "ResourceUtil";

    private ResourceUtil() {
    }

    public static Resources getResources() {
        return HipuApplication.getInstance().getResources();
    }

    /** The application's Resources (its callers decode bitmaps from it). */
    public static Resources getContext() {
        return getResources();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    public static CharSequence getText(int resId) {
        return getResources().getText(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(HipuApplication.getInstance().getApplicationContext(), resId);
    }

    /** The colour of a colour resource id (ad UI data hands over resource ids). */
    public static int resolveColor(int resId) {
        return getColor(resId);
    }

    public static ColorStateList getColorStateList(int resId) {
        return ContextCompat.getColorStateList(HipuApplication.getInstance().getApplicationContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(HipuApplication.getInstance().getApplicationContext(), resId);
    }

    /** A drawable themed by the given context (an activity's theme, for instance). */
    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static float getDimension(int resId) {
        return getResources().getDimension(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static int getDimenPixels(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static int getDimen(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static int getIdentifier(String name, String defType, String defPackage) {
        return getResources().getIdentifier(name, defType, defPackage);
    }

    /** Opens a file of the app's assets; the caller closes it. */
    public static InputStream openStream(String path) throws IOException {
        return getResources().getAssets().open(path);
    }

    /** Opens a file of the app's assets, or returns null when it can't be opened. */
    public static InputStream openAsset(String path) {
        try {
            return openStream(path);
        } catch (IOException e) {
            Log.w(TAG, "can't open asset " + path, e);
            return null;
        }
    }

    /** A drawable decoded from an image in the app's assets, or null when there is none. */
    public static Drawable getDrawableByPath(String path) {
        InputStream in = openAsset(path);
        if (in == null) {
            return null;
        }
        try {
            return Drawable.createFromResourceStream(getResources(), null, in, path);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
