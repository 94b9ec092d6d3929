/*
 * Adds and removes drawables on a ViewGroup's overlay through an implementation chosen once at
 * class load. From API 18 (JELLY_BEAN_MR2) on it uses the platform overlay; on older versions it
 * uses ViewOverlayPreJellybean. The two public static methods forward to whichever implementation
 * was chosen.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.transitionseverywhere.utils.ViewOverlayPreJellybean;

public class ViewOverlayCompat {
    @NonNull
    private static OverlayBase IMPL;

    static {
        // Checked once in the static initializer, so IMPL is set before any method runs and never
        // changes afterward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            IMPL = new OverlayApi18();
        } else {
            IMPL = new OverlayBase();
        }
    }

    private static class OverlayBase {

        public void addDrawable(@NonNull ViewGroup group, @NonNull Drawable dr) {
            ViewOverlayPreJellybean.a(group).a(dr);
        }

        public void removeDrawable(@NonNull ViewGroup group, @NonNull Drawable dr) {
            ViewOverlayPreJellybean.a(group).b(dr);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static class OverlayApi18 extends OverlayBase {

        @Override
        public void addDrawable(@NonNull ViewGroup group, @NonNull Drawable dr) {
            // getOverlay exists only from API 18, which is why this class is chosen only past the
            // version check.
            group.getOverlay().add(dr);
        }

        @Override
        public void removeDrawable(@NonNull ViewGroup group, @NonNull Drawable dr) {
            group.getOverlay().remove(dr);
        }
    }

    public static void addOverlayDrawable(@NonNull ViewGroup group, @NonNull Drawable dr) {
        IMPL.addDrawable(group, dr);
    }

    public static void removeOverlayDrawable(@NonNull ViewGroup group, @NonNull Drawable dr) {
        IMPL.removeDrawable(group, dr);
    }
}
