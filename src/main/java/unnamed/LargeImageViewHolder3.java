/*
 * Binds an ad's template by loading its image URL into the large_image view through
 * AdImageLayoutUtils.loadImage, passing 1 as the third argument.
 */
package unnamed;

import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class LargeImageViewHolder3 extends AdBaseViewHolder2 {

    public final YdNetworkImageView largeImageView;

    public LargeImageViewHolder3(View itemView) {
        super(itemView);
        largeImageView = (YdNetworkImageView) itemView.findViewById(R.id.large_image);
    }

    @Override
    public void bindTemplate() {
        AdImageLayoutUtils.loadImage(largeImageView, advertisement.getImageUrl(), 1);
    }
}
