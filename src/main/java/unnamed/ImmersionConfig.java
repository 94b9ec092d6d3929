package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window-level switches behind ImmersionBar: the translucent (immersive) status bar, full-screen
 * system UI for video pages, bar colour and window background. {@link #enabled} tells whether
 * immersion may be applied at all (ImmersionBar sets it).
 */
public final class ImmersionConfig {

    /** Whether immersive status bars may be applied (set by ImmersionBar). */
    public static boolean enabled = true;

    /** Flags that hide the status and navigation bars until the user swipes them in. */
    public static final int HIDE_FLAGS = View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private ImmersionConfig() {
    }

    public static int getNavBarHeight(Context context) {
        return SystemBarUtil2.getNavigationBarHeight(context);
    }

    /** Lays the content out under a transparent status bar (on), or back below it (off). */
    public static void setImmersive(Window window, boolean immersive) {
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (immersive && enabled) {
            SystemBarUtil2.setWindowTransparent(window);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flags);
        }
    }

    public static void applyImmersive(Window window) {
        setImmersive(window, true);
    }

    /** Sets the window background (null: none). */
    public static void setBackground(Window window, Drawable background) {
        window.setBackgroundDrawable(background);
    }

    /** Lays the page out full screen, under a transparent status bar. */
    public static void applyFullScreen(Window window) {
        SystemBarUtil2.setWindowTransparent(window);
    }

    public static void setBarColor(Window window, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public static void hideSystemUi(Window window) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | HIDE_FLAGS);
    }

    public static void showSystemUi(Window window) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~HIDE_FLAGS);
    }

    /** Leaves landscape full screen: the window's full-screen flag goes and the bars come back. */
    public static void restoreWindow(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showSystemUi(window);
    }

    /** Re-applies the immersive status bar (when enabled) and the given window background. */
    public static void applySystemBars(Window window, Drawable background) {
        setImmersive(window, true);
        setBackground(window, background);
    }
}
