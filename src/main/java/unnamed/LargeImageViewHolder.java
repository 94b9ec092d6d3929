/*
 * Ad view holder for a single large image: the constructor finds the image view, and bindTemplate
 * loads the ad's image URL into it, passing 1 to loadImage.
 */
package unnamed;

import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class LargeImageViewHolder extends AdBaseViewHolder2 {
    public final YdNetworkImageView largeImage;

    public LargeImageViewHolder(View itemView) {
        super(itemView);
        largeImage = (YdNetworkImageView) itemView.findViewById(R.id.large_image);
    }

    @Override
    public void bindTemplate() {
        AdImageLayoutUtils.loadImage(largeImage, advertisement.getImageUrl(), 1);
    }
}
