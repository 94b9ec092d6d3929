/*
 * Picks an image view target by the requested result class: Bitmap gets a bitmap target, any
 * Drawable type a drawable target, and anything else an IllegalArgumentException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

public class ImageTargetFactory {
    @NonNull
    public <Z> ImageTarget2<ImageView, Z> buildTarget(
            @NonNull ImageView view, @NonNull Class<Z> clazz) {
        // Bitmap must match exactly, while Drawable accepts subclasses such as BitmapDrawable; the
        // casts are unchecked.
        if (Bitmap.class.equals(clazz)) {
            return (ImageTarget2<ImageView, Z>) new BitmapImageTarget(view);
        } else if (Drawable.class.isAssignableFrom(clazz)) {
            return (ImageTarget2<ImageView, Z>) new DrawableTarget(view);
        } else {
            throw new IllegalArgumentException("Unhandled class: " + clazz
                    + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
    }
}
