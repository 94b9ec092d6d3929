/*
 * Binds a feed ad card that shows a small image and a dynamic panel image. The constructor finds
 * both images and gives the panel a provider for its bottom panel. bindAd runs the parent binding
 * first, then passes the card, the callback and a holder built from the card to the panel image.
 * bindContent does not call the parent version: it only shows or hides the source line and loads
 * the small image.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.widget.AdDynamicPanelImageView;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCardCallback;
import unnamed.AdImageLayoutUtils;
import unnamed.AdPanelProvider;
import unnamed.AdViewFactory2;

public class AdCardViewHolder4 extends AdCardWithFeedbackViewHolder {

    public YdNetworkImageView smallImage;
    public AdDynamicPanelImageView panelImage;
    public TextView sourceView4;

    public AdCardViewHolder4(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_4);
    }

    public AdCardViewHolder4(ViewGroup parent, int resId) {
        super(parent, resId);
        smallImage = (YdNetworkImageView) findView(R.id.small_image);
        AdImageLayoutUtils.setMultiImageLayout(smallImage);
        panelImage = (AdDynamicPanelImageView) findView(R.id.panel_image);
        panelImage.setBottomPanelFactory(createPanelFactory());
    }

    @Override
    public void bindContent() {
        if (sourceView != null) {
            // An empty source, or one equal to the fixed label string, hides the source view. Any
            // other source is shown as text.
            if (TextUtils.isEmpty(ad.getSource()) ||
                    TextUtils.equals(ad.getSource(), "推广")) {
                sourceView.setVisibility(View.GONE);
            } else {
                sourceView.setVisibility(View.VISIBLE);
                sourceView.setText(ad.getSource());
            }
        }
        loadSmallImage();
    }

    @Override
    public float getAvailableTextWidth() {
        // Subtracts the width of sourceView4 when that view has been set. getWidth returns zero
        // until the view has been laid out.
        float availableWidth = super.getAvailableTextWidth();
        if (sourceView4 != null) {
            availableWidth -= sourceView4.getWidth();
        }
        return availableWidth;
    }

    /**
     * Returns a new provider on every call. It is final so subclasses cannot swap the panel
     * factory that the constructor installs.
     */
    public final AdViewFactory2 createPanelFactory() {
        return new AdPanelProvider();
    }

    public void loadSmallImage() {
        loadImage(smallImage, ad.getImageUrl(), 0);
    }

    @Override
    public void bindAd(AdvertisementCard adCard, AdCardCallback callback) {
        super.bindAd(adCard, callback);
        panelImage.bindCard(adCard, callback, createAdViewHolder(adCard));
    }

}
