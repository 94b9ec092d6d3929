/*
 * Wraps a GifDrawable as a resource: its size is the drawable's byte size, initialize prepares the
 * first frame's bitmap for drawing, and recycle stops the drawable and then releases its
 * resources.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class ResourceHolderAdapter extends DrawableResource<GifDrawable> implements Initializable2 {
    public ResourceHolderAdapter(GifDrawable drawable) {
        super(drawable);
    }

    @NonNull
    @Override
    public Class<GifDrawable> getItemClass() {
        return GifDrawable.class;
    }

    @Override
    public int getSize() {
        return drawable.getByteSize();
    }

    @Override
    public void initialize() {
        Bitmap firstFrame = drawable.getFirstFrame();
        firstFrame.prepareToDraw();
    }

    @Override
    public void recycle() {
        drawable.stop();
        drawable.releaseResources();
    }
}
