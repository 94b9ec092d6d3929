/*
 * Ad view holder with one large image, which bindTemplate loads from the advertisement's image
 * URL.
 */
package unnamed;

import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class LargeImageViewHolder4 extends AdBaseViewHolder2 {
    public final YdNetworkImageView largeImage;

    public LargeImageViewHolder4(View view) {
        super(view);
        largeImage = (YdNetworkImageView) view.findViewById(R.id.large_image);
    }

    @Override
    public void bindTemplate() {
        AdImageLayoutUtils.loadImage(largeImage, advertisement.getImageUrl(), 1);

    }

}
