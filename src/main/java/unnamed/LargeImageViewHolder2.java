/*
 * An ad card holder for a single large image. The constructor looks up the image view once and
 * marks the holder as using the no-tag style, and bindTemplate loads the ad's image URL into that
 * view.
 */
package unnamed;

import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class LargeImageViewHolder2 extends AdCardViewHolder {
    public final YdNetworkImageView largeImage;

    public LargeImageViewHolder2(View itemView) {
        super(itemView);
        noTagStyle = true;
        largeImage = (YdNetworkImageView) itemView.findViewById(R.id.large_image);
    }

    @Override
    public void bindTemplate() {
        AdImageLayoutUtils.loadImage(largeImage, advertisement.getImageUrl(), 3);
    }
}
