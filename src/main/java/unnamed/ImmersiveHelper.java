package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.ThemeUtil;

/**
 * The reader's immersive (translucent) status bar. mode tells what the phone allows, decided on
 * first use: 0 not decided yet, 1 no translucent status bar, 2 a translucent status bar that the
 * screens draw under, 3 that and dark status bar icons. Where the icons can't turn dark, a light
 * screen gets a shade under the status bar (the status cover).
 */
public final class ImmersiveHelper {

    public static int mode;

    private static final int COVER_COLOR = 0x33000000;
    private static final String COVER_TAG = "immersive_status_cover";

    private ImmersiveHelper() {
    }

    private static void decideMode() {
        if (mode == 0) {
            if (!SystemBarUtil.isStatusBarSupported() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mode = 1;
            } else {
                mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 3 : 2;
            }
        }
    }

    /** Decides the mode, and makes the activity's status bar translucent when immersive is set and allowed. */
    public static void applyImmersive(Activity activity, boolean immersive) {
        decideMode();
        if (activity != null && immersive && mode >= 2) {
            SystemBarUtil.setWindowTransparent(activity.getWindow());
            applyIconColor(activity);
        }
    }

    /** Makes the status bar translucent with the given status and navigation bar colors (0: transparent). */
    public static void setupImmersive(Activity activity, int statusBarColor, int navigationBarColor) {
        applyImmersive(activity, true);
        if (activity == null || mode < 2) {
            return;
        }
        activity.getWindow().setStatusBarColor(statusBarColor == 0 ? Color.TRANSPARENT : statusBarColor);
        if (navigationBarColor != 0) {
            activity.getWindow().setNavigationBarColor(navigationBarColor);
        }
    }

    /** Shows (or hides) the shade under the status bar of the activity. */
    public static void setStatusCover(Activity activity, boolean show) {
        if (activity == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View cover = decor.findViewWithTag(COVER_TAG);
        if (cover == null) {
            if (!show) {
                return;
            }
            cover = new View(activity);
            cover.setTag(COVER_TAG);
            cover.setBackgroundColor(COVER_COLOR);
            decor.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    SystemBarUtil.getStatusBarHeight()));
        }
        cover.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Applies the bar again after the theme changed (day/night), with or without immersion. */
    public static void refresh(Activity activity, boolean immersive) {
        applyImmersive(activity, immersive);
        if (activity != null && immersive && mode >= 2) {
            setStatusCover(activity, ThemeUtil.needAddStatusCover() && !isNight());
        }
    }

    private static void applyIconColor(Activity activity) {
        if (mode < 3) {
            return;
        }
        if (isNight()) {
            SystemBarUtil.setDarkStatusBar(activity);
        } else {
            SystemBarUtil.setLightStatusBar(activity);
        }
    }

    private static boolean isNight() {
        return ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
    }
}
