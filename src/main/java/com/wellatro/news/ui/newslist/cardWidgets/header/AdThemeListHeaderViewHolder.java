/*
 * Binds the same ad-image header as AdThemeListHeaderCardView, but as a list view holder. The base
 * constructor inflates card_adtheme_list_header, and this constructor then caches the image view.
 * BaseHeaderViewHolder.bind supplies the card and calls bindData, which hides the image or loads
 * it after turning a relative path into an absolute URL stored back in the card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdThemeListHeaderViewHolder extends BaseHeaderViewHolder {
    public YdNetworkImageView adImageView;

    public AdThemeListHeaderViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_adtheme_list_header);
        // Runs after super() has inflated the layout, so the view exists and bindData needs no
        // lazy lookup.
        this.adImageView = (YdNetworkImageView) findView(R.id.adImage);
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.header.BaseHeaderViewHolder
    public void bindData() {
        if (this.card != null && this.card.mDisplayInfo != null) {
            if (TextUtils.isEmpty(this.card.mDisplayInfo.adImage)) {
                this.adImageView.setVisibility(View.GONE);
            } else {
                // The change persists in the card's display info, so rebinding the same card does
                // not prefix the URL twice.
                if (!this.card.mDisplayInfo.adImage.startsWith("http")) {
                    this.card.mDisplayInfo.adImage = "http://s.cdn.example/c/" + this.card.mDisplayInfo.adImage;
                }
                this.adImageView.setVisibility(View.VISIBLE);
                this.adImageView.setDefaultImageResId(R.drawable.card_icon_placeholder);
                this.adImageView.setImageUrl(this.card.mDisplayInfo.adImage, 0, true);
            }
        }
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.header.BaseHeaderViewHolder, android.view.View.OnClickListener
    public void onClick(View v) {
    }
}
