package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Stands for Glide's RequestManager under its shrunk name; it holds the real one and hands each
 * call on: c() = asGif(). Builder stands for RequestBuilder, with a(options) = apply,
 * a(resourceId) = load(Integer), b(listener) = listener, a(imageView) = into.
 */
public class az {
    private final RequestManager requestManager;

    public az(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    /** The Glide request manager this stands for. */
    public RequestManager getRequestManager() {
        return requestManager;
    }

    /** asGif(). */
    public Builder<n50> c() {
        return new Builder<>(requestManager.asGif());
    }

    /**
     * Stands for Glide's RequestBuilder: T is the type the listeners see (n50 for a GIF), the
     * Glide builder loads the real resource.
     */
    public static final class Builder<T> {
        private final RequestBuilder<?> builder;

        Builder(RequestBuilder<?> builder) {
            this.builder = builder;
        }

        /** apply(options). */
        public Builder<T> a(h70 options) {
            return new Builder<>(builder.apply(options));
        }

        /** load(resourceId). */
        public Builder<T> a(int resourceId) {
            return new Builder<>(builder.load(resourceId));
        }

        /** listener(listener). */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Builder<T> b(g70<T> listener) {
            return new Builder<>(builder.listener((RequestListener) listener));
        }

        /** into(imageView). */
        public ViewTarget<ImageView, ?> a(ImageView view) {
            return builder.into(view);
        }
    }
}
