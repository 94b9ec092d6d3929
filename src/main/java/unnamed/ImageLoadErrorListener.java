package unnamed;

/**
 * Told by the image loader (GlideErrorListener) when a picture could not be loaded.
 */
public interface ImageLoadErrorListener {

    void onImageLoadFailed(Exception exception);
}
