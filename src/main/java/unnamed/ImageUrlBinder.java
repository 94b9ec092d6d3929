package unnamed;

import com.wellatro.news.image.YdNetworkImageView;

/** Implementation of {@link TypedViewMarker} that binds a URL to an image view. */
public class ImageUrlBinder implements
        TypedViewMarker<YdNetworkImageView> {

    public interface UrlCallback {
    }

    public String url;

    public ImageUrlBinder(String url) {
        this.url = url;
    }

    @Override
    public void bind(YdNetworkImageView view) {
        // Each bind requests the stored url through a fresh NetworkImageBinderType.
        view.setRequestUrl(new NetworkImageBinderType().apply(url)).build();
    }
}
