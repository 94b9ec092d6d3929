package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Stands for Glide's RequestListener under its shrunk name: a(exception, model, target, first) =
 * onLoadFailed, a(resource, model, target, dataSource, first) = onResourceReady; each returns true
 * when it has handled the result itself. Glide calls the real names, which hand on to these; a
 * GifDrawable that Glide delivers reaches the listener as an n50.
 */
public abstract class g70<R> implements RequestListener<Object> {

    /** onLoadFailed. */
    public abstract boolean a(GlideException e, Object model, s70<R> target, boolean isFirstResource);

    /** onResourceReady. */
    public abstract boolean a(R resource, Object model, s70<R> target, DataSource dataSource, boolean isFirstResource);

    @Override
    @SuppressWarnings("unchecked")
    public final boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        return a(e, model, s70.of((Target<R>) (Target<?>) target), isFirstResource);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource,
                                         boolean isFirstResource) {
        Object delivered = resource instanceof GifDrawable ? new n50((GifDrawable) resource) : resource;
        return a((R) delivered, model, s70.of((Target<R>) (Target<?>) target), dataSource, isFirstResource);
    }
}
