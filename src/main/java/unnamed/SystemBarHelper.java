package unnamed;

import android.app.Activity;

/**
 * Full-screen bars of the splash, video and preview screens: hides the status bar (immersive,
 * SystemBarUtil2.setUiOptions) and, while the navigation flag is set, the navigation bar too.
 * The flag is set by default; landscape video clears it before setup.
 */
public final class SystemBarHelper {
    private static final SystemBarHelper INSTANCE = new SystemBarHelper();

    /** Whether the navigation bar is hidden as well. */
    public boolean flagChecked = true;

    private SystemBarHelper() {
    }

    public static SystemBarHelper getInstance() {
        return INSTANCE;
    }

    public void setFlagChecked(boolean checked) {
        this.flagChecked = checked;
    }

    /** Applies the full-screen flags to the activity's window with the current navigation flag. */
    public void setup(Activity activity) {
        SystemBarUtil2.setUiOptions(activity, flagChecked);
    }

    /** Starts a full-screen screen: status and navigation bar hidden. */
    public void initWith(Activity activity) {
        flagChecked = true;
        setup(activity);
    }

    /** Applies the flags again, e.g. when a fragment is attached or focus returns. */
    public void reapplyOnAttach(Activity activity) {
        setup(activity);
    }

    /** Portrait default: status bar hidden, navigation bar left visible. */
    public void applyPortraitDefault(Activity activity) {
        SystemBarUtil2.setUiOptions(activity, false);
    }
}
