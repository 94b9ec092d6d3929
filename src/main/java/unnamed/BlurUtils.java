package unnamed;

import android.graphics.Bitmap;

/**
 * Blur for a cover image shown behind other views (the audio player's trick mode): the bitmap is
 * first scaled down, which makes the blur cheaper and wider, then blurred with BitmapProcessor.
 */
public class BlurUtils {

    /** A blurred copy of the bitmap scaled down by scale (at least 1), blurred with radius. */
    public static Bitmap blurScaled(Bitmap source, int scale, int radius) {
        if (source == null) {
            return null;
        }
        int factor = Math.max(1, scale);
        int width = Math.max(1, source.getWidth() / factor);
        int height = Math.max(1, source.getHeight() / factor);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        return BitmapProcessor.blur(ContextHolder4.getCurrentContext(), scaled, radius);
    }
}
