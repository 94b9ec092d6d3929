package unnamed;

import android.view.Window;

import java.lang.reflect.Method;

/**
 * Window handler for vivo's ROM before Android P: android.util.FtFeature.isFeatureSupport(0x20)
 * tells a notch device; its notch is as high as the status bar.
 */
public class VivoImmersion extends StatusBarStyler {

    /** FtFeature's flag for the notch ("groove") screen. */
    private static final int NOTCH_FLAG = 0x20;

    @Override
    public boolean isFullScreen(Window window) {
        try {
            Class<?> feature = window.getContext().getClassLoader().loadClass("android.util.FtFeature");
            Method isFeatureSupport = feature.getMethod("isFeatureSupport", int.class);
            return (Boolean) isFeatureSupport.invoke(feature, NOTCH_FLAG);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int getStatusBarHeight(Window window) {
        return isFullScreen(window) ? SystemBarUtil2.getStatusBarHeight() : 0;
    }
}
