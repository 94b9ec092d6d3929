/*
 * Static helpers for edge-to-edge layouts on API 21 and later. One installs a listener that hands
 * system window insets to a ChildInsetsView and consumes them. Two trim insets by a child's
 * gravity, then either dispatch them or copy them into margins. Two read the top inset and the
 * theme's colorPrimaryDark drawable. Insets arrive as Object and are cast to WindowInsets.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class WindowInsetsHelper {

    public static void setupFullscreenInsets(View view) {
        // Views that are not a ChildInsetsView are left untouched.
        if ((view instanceof ChildInsetsView)) {
            view.setOnApplyWindowInsetsListener(new ChildInsetsListener());
            // Stable fullscreen layout lets content draw under the status bar, so the view
            // receives the system insets.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static void applyInsetsByGravity(View child, Object insets, int gravity) {
        WindowInsets windowInsets = (WindowInsets) insets;
        // A left-gravity child keeps its left, top and bottom insets and loses the right one,
        // while a right-gravity child loses the left one. Any other gravity, START included,
        // passes the insets unchanged; e.g. (10, 24, 30, 48) with LEFT becomes (10, 24, 0, 48).
        if (gravity == Gravity.LEFT) {
            windowInsets = windowInsets.replaceSystemWindowInsets(
                    windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(),
                    0, windowInsets.getSystemWindowInsetBottom());
        } else if (gravity == Gravity.RIGHT) {
            windowInsets = windowInsets.replaceSystemWindowInsets(
                    0, windowInsets.getSystemWindowInsetTop(),
                    windowInsets.getSystemWindowInsetRight(),
                    windowInsets.getSystemWindowInsetBottom());
        }
        child.dispatchApplyWindowInsets(windowInsets);
    }

    public static void applyInsetsToMargins(ViewGroup.MarginLayoutParams params, Object insets, int gravity) {
        WindowInsets windowInsets = (WindowInsets) insets;
        if (gravity == Gravity.LEFT) {
            windowInsets = windowInsets.replaceSystemWindowInsets(
                    windowInsets.getSystemWindowInsetLeft(),
                    windowInsets.getSystemWindowInsetTop(),
                    0, windowInsets.getSystemWindowInsetBottom());
        } else if (gravity == Gravity.RIGHT) {
            windowInsets = windowInsets.replaceSystemWindowInsets(
                    0, windowInsets.getSystemWindowInsetTop(),
                    windowInsets.getSystemWindowInsetRight(),
                    windowInsets.getSystemWindowInsetBottom());
        }
        // Same trimming as applyInsetsByGravity, after which the four insets become the margins
        // directly.
        params.leftMargin = windowInsets.getSystemWindowInsetLeft();
        params.topMargin = windowInsets.getSystemWindowInsetTop();
        params.rightMargin = windowInsets.getSystemWindowInsetRight();
        params.bottomMargin = windowInsets.getSystemWindowInsetBottom();
    }

    // returns the top system window inset, or 0 when there are no insets
    public static int getStatusBarHeight(Object insets) {
        int statusBarHeight = 0;

        // Null insets give 0 rather than failing on the cast.
        if (insets != null) {
            WindowInsets windowInsets = (WindowInsets) insets;
            statusBarHeight = windowInsets.getSystemWindowInsetTop();
        }

        return statusBarHeight;
    }

    public static final int[] colorPrimaryDarkAttr = new int[]{android.R.attr.colorPrimaryDark};

    public static Drawable getPrimaryDarkDrawable(Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(colorPrimaryDarkAttr);
        try {
            // recycle runs in finally after the drawable is read, even if getDrawable throws.
            return typedArray.getDrawable(0);
        } finally {
            typedArray.recycle();
        }
    }

    public static class ChildInsetsListener implements View.OnApplyWindowInsetsListener {
        @Override
        public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
            ((ChildInsetsView) v).setChildInsets(insets,
                    insets.getSystemWindowInsetTop() > 0);
            // Consumed insets are not dispatched further to descendants; setChildInsets above also
            // gets a flag that says whether the top inset is non-zero.
            return insets.consumeSystemWindowInsets();
        }
    }
}
