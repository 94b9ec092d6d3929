/*
 * Image target that shows a loaded Bitmap by setting it directly on the wrapped ImageView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageTarget extends ImageViewTarget<Bitmap> {
    public BitmapImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public void showBitmap(Bitmap resource) {
        view.setImageBitmap(resource);
    }
}
