/*
 * Wraps one Drawable as a Glide resource. Where the drawable supports it, each get() hands out an
 * independent copy, and initialize() warms the bitmap behind it before drawing.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.engine.Resource;

public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable2 {
    public final T drawable;

    public DrawableResource(T drawable) {
        this.drawable = Preconditions2.checkNotNull(drawable);
    }

    @NonNull
    @Override
    public final T get() {
        // Drawables built from one ConstantState share that state, but newDrawable() gives each
        // caller its own instance, so bounds or alpha set on one do not touch the others. Without
        // a constant state, the same instance goes to every caller.
        final Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        } else {
            return (T) constantState.newDrawable();
        }
    }

    @Override
    public void initialize() {
        // Prepare the underlying bitmap for drawing.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }
}
