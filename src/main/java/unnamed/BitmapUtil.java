/*
 * Turns a base64 image string into a BitmapDrawable scaled to the screen density, and returns null
 * if decoding fails in any way.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.Closeable;

public class BitmapUtil {
    public static Drawable decodeDrawable(String imageDataInBase64, Context context) {
        // Assumes the image was made for 480 dpi.
        return decodeDrawableWithDensity(imageDataInBase64, context, 480);
    }

    public static Drawable decodeDrawableWithDensity(String imageDataInBase64, Context context, int drawableDensity) {
        ByteArrayInputStream bais = null;
        try {
            bais = new ByteArrayInputStream(Base642.decode(imageDataInBase64));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // BitmapFactory scales by inTargetDensity divided by inDensity, so a 480-dpi source on
            // a 240-dpi screen comes out at half width and height; a density of 0 or less is
            // treated as 240.
            options.inDensity = drawableDensity > 0 ? drawableDensity : 240;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            Bitmap bitmap = BitmapFactory.decodeStream(bais, null, options);
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (Throwable ignored) {
        } finally {
            // The stream is closed on both the success path and the failure path.
            closeQuietly(bais);
        }
        return null;
    }

    /**
     * A null stream is ignored, and any error thrown by close is swallowed.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Throwable e) {
            }
        }
    }

}
