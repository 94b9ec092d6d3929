package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.bumptech.glide.load.engine.Resource;

public final class DrawableResource2 extends DrawableResource<Drawable> {
    public DrawableResource2(Drawable drawable) {
        super(drawable);
    }

    /**
     * Returns a {@link Resource} wrapping the given {@link Drawable} or null if the given
     * {@link Drawable} is null.
     *
     * @param drawable The Drawable to wrap.
     */
    @Nullable
    public static Resource<Drawable> wrap(@Nullable Drawable drawable) {
        return drawable != null
                ? new DrawableResource2(drawable)
                : null;
    }

    @Override
    public int getSize() {
        // Estimates memory as width × height × 4 bytes: a 100×50 drawable gives 20000. A result
        // below 1, as from a zero intrinsic size or a single -1 dimension, is raised to 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        // Returns the runtime class of the wrapped drawable, which may be a subclass of Drawable.
        return (Class<Drawable>) drawable.getClass();
    }
}
