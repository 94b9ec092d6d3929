/*
 * Holds an image URL and loads it into a YdNetworkImageView, passing it through
 * ResourceDrawableLoader before building the request.
 */
package unnamed;

import com.wellatro.news.image.YdNetworkImageView;

public class ImageUrlBinder2 implements TypedViewMarker<YdNetworkImageView> {

    public interface Listener {
    }

    public String url;

    public ImageUrlBinder2(String url){
        this.url = url;
    }

    public void bind(YdNetworkImageView imageView) {
        imageView.setUrl2(new ResourceDrawableLoader().apply(url)).build();
    }
}
