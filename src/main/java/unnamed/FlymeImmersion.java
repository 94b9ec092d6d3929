package unnamed;

import android.view.Window;

/**
 * Window handler for Flyme before Android P: the ROM tells a notch ("fringe") device by the static
 * field flyme.config.FlymeFeature.IS_FRINGE_DEVICE, and its height by the dimen "fringe_height".
 */
public class FlymeImmersion extends StatusBarStyler {

    @Override
    public boolean isFullScreen(Window window) {
        try {
            Class<?> feature = Class.forName("flyme.config.FlymeFeature");
            return feature.getDeclaredField("IS_FRINGE_DEVICE").getBoolean(null);
        } catch (Exception e) {
            // Not a Flyme build with notch support.
            return false;
        }
    }

    @Override
    public int getStatusBarHeight(Window window) {
        if (!isFullScreen(window)) {
            return 0;
        }
        int id = window.getContext().getResources().getIdentifier("fringe_height", "dimen", "android");
        return id > 0 ? window.getContext().getResources().getDimensionPixelSize(id) : SystemBarUtil2.getStatusBarHeight();
    }
}
