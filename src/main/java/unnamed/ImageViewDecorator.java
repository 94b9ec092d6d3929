package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * Adjusts a picture of a settings page (the app logo, the font sample, ...) to the day or night
 * theme: at night the picture is shaded so it does not glare on the dark page, by day it is
 * shown as it is.
 */
public class ImageViewDecorator {

    /** Half-transparent black laid over pictures at night. */
    public static final int NIGHT_SHADE = Color.argb(0x80, 0, 0, 0);

    public void decorate(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (SessionState.isNightMode()) {
            imageView.setColorFilter(NIGHT_SHADE, PorterDuff.Mode.SRC_ATOP);
        } else {
            imageView.clearColorFilter();
        }
    }
}
