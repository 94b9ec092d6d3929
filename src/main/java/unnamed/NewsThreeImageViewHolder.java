/*
 * Ad card holder that binds up to three images from the advertisement's image_urls into the three
 * image views it finds in its constructor.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class NewsThreeImageViewHolder extends AdCardViewHolder {
    public final YdNetworkImageView[] imageViews = new YdNetworkImageView[3];

    public NewsThreeImageViewHolder(View itemView) {
        super(itemView);
        imageViews[0] = itemView.findViewById(R.id.news_img1);
        imageViews[1] = itemView.findViewById(R.id.news_img2);
        imageViews[2] = itemView.findViewById(R.id.news_img3);
    }

    @Override
    public void bindTemplate() {
        if (advertisement.image_urls == null) {
            return;
        }
        // Only indexes that exist in image_urls and hold non-empty URLs are loaded; the other
        // views are left unchanged. Example: two URLs fill the first two views, and the third
        // keeps its prior content.
        for (int i = 0; i < imageViews.length; i++) {
            if (advertisement.image_urls.length > i) {
                String url = advertisement.image_urls[i];
                if (!TextUtils.isEmpty(url)) {
                    AdImageLayoutUtils.loadImage(imageViews[i], url, 0);
                }
            }
        }
    }
}
