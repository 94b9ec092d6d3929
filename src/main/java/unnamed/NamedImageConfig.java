package unnamed;

/**
 * Image loader reporter that writes the loader's failures and requested urls to the debug log
 * under its name (HipuApplication adds one named "ImageLoader").
 */
public class NamedImageConfig implements ImageLoadErrorListener, ImageUrlListener {
    public final String name;

    public NamedImageConfig(String name) {
        this.name = name;
    }

    @Override
    public void onImageLoadFailed(Exception exception) {
        Logger4.warn(name, "image load failed: " + (exception == null ? "unknown" : exception.getMessage()));
    }

    @Override
    public void onImageUrl(String url) {
        Logger4.debug(name, "image url: " + url);
    }
}
