package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Window;

/**
 * The status bar of the content screens: full-screen pages (slides) hand on to
 * {@link SystemBarHelper}; web and deep-link pages draw under a transparent status bar while the
 * translucent flag is on (the default).
 */
public final class StatusBarHelper {

    private static final StatusBarHelper INSTANCE = new StatusBarHelper();

    private boolean translucent = true;

    private StatusBarHelper() {
    }

    public static StatusBarHelper getInstance() {
        return INSTANCE;
    }

    /** Whether the next pages set up draw under a transparent status bar. */
    public void setTranslucent(boolean translucent) {
        this.translucent = translucent;
    }

    /** Makes the page's status bar transparent, where the translucent flag is on. */
    public static void setup(Activity activity) {
        if (activity != null && INSTANCE.translucent) {
            SystemBarUtil2.setWindowTransparent(activity.getWindow());
        }
    }

    public static void init(Activity activity) {
        setup(activity);
    }

    /** Full screen for a slide page: status and navigation bar hidden. */
    public void initWith(Activity activity) {
        SystemBarHelper.getInstance().initWith(activity);
    }

    public void reapplyOnAttach(Activity activity) {
        SystemBarHelper.getInstance().reapplyOnAttach(activity);
    }

    /** The status bar's height as the window's frame shows it, else the system's value. */
    public int getStatusBarHeight(Window window) {
        if (window != null) {
            Rect frame = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(frame);
            if (frame.top > 0) {
                return frame.top;
            }
        }
        return SystemBarUtil2.getStatusBarHeight();
    }
}
