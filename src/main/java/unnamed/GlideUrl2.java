package unnamed;

import com.bumptech.glide.load.model.GlideUrl;

import java.net.URL;

/**
 * The model of the app's own URL image loaders: Glide's {@link GlideUrl}, with the URL string
 * under the name the loaders and the image callbacks key by. Subclasses (the book cover key) give
 * their own string there.
 */
public class GlideUrl2 extends GlideUrl {

    public GlideUrl2(String url) {
        super(url);
    }

    public GlideUrl2(URL url) {
        super(url);
    }

    /** The URL as text, which also keys the callbacks waiting for this image. */
    public String toUrlString() {
        return toStringUrl();
    }
}
