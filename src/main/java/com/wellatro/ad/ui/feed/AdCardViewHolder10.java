/*
 * Adds a large image, taken from the card's second image URL, to the content AdCardViewHolder5
 * binds, using the ad_news_list_10 layout.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardViewHolder10 extends AdCardViewHolder5 {
  public final YdNetworkImageView largeImage;

  public AdCardViewHolder10(ViewGroup parent) {
    super(parent, R.layout.ad_news_list_10);

    largeImage = (YdNetworkImageView) findView(R.id.large_image);
  }

  @Override
  public void bindContent() {
    super.bindContent();

    // Only cards with at least two image URLs touch the image; an empty second URL hides it, and
    // with fewer URLs the view keeps its current state.
    if (ad.image_urls != null && ad.image_urls.length > 1) {
      String url = ad.image_urls[1];
      if (TextUtils.isEmpty(url)) {
        largeImage.setVisibility(View.GONE);
      } else {
        loadImage(largeImage, url, 0);
      }
    }
  }
}
