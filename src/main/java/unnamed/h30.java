package unnamed;

import com.bumptech.glide.load.model.Headers;

/**
 * Stands for Glide's Headers (com.bumptech.glide.load.model.Headers) under its shrunk name:
 * the HTTP headers of a GlideUrl. a = Headers.DEFAULT.
 */
public interface h30 extends Headers {
    /** Headers.DEFAULT (the user agent and the other default headers). */
    h30 a = Headers.DEFAULT::getHeaders;
}
