package unnamed;

/**
 * Told by ImageUrlBuilder of every image url it builds (the url the loader will request).
 */
public interface ImageUrlListener {

    void onImageUrl(String url);
}
