/*
 * Shared base for the picture-gallery card holders: it finds the title, bottom panel and
 * picture-count views and binds them in bindExtras. Each subclass fills its own images in
 * bindPictures. bindExtras runs the parent binding, then the title, bottom panel and count label,
 * and calls bindPictures last, so the subclass's choice of count-label visibility is the one that
 * stays. A click marks the title as read and recycles the bottom panel before it is routed.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;

import unnamed.CardItemView;
import unnamed.CardPresenter7;
import unnamed.TemplateActionHandler;
import unnamed.TemplateEventHandler;
import unnamed.VPlusIconResolver;

public abstract class PictureGalleryBaseViewHolder extends NewsBaseViewHolder<PictureGalleryCard, CardPresenter7<PictureGalleryCard>> {
    public final CardItemView<PictureGalleryCard> bottomPanel;
    public TextView pictureNumberView;
    public ReadStateTitleView titleView;

    public PictureGalleryBaseViewHolder(ViewGroup parent, int layoutResId, CardPresenter7<PictureGalleryCard> actionHelper) {
        super(parent, layoutResId, actionHelper);
        titleView = (ReadStateTitleView) findView(R.id.news_title);
        itemView.setOnClickListener(this);
        bottomPanel = (CardItemView) findView(R.id.bottom_panel);
        bottomPanel.setExpandAreaFeedbackView(findView(R.id.expand_feedback_view));
        pictureNumberView = (TextView) findView(R.id.picture_number);
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        titleView.setCard(item);
        bottomPanel.bindCard(item, true);
        bottomPanel.bindActions((TemplateActionHandler) actionHelper, (TemplateEventHandler) actionHelper);

        if (VPlusIconResolver.isLightMode() && pictureNumberView != null) {
            pictureNumberView.setVisibility(View.VISIBLE);
            // A count above one gives the unit string filled with the number, so 5 items fills it
            // with "5"; one or zero items uses the more-pictures string instead.
            int gallerySize = item.gallery_items.length;
            if (gallerySize > 1) {
                pictureNumberView.setText(getResources3().getString(R.string.picture_gallery_unit, String.valueOf(gallerySize)));
            } else {
                pictureNumberView.setText(getResources3().getString(R.string.picture_gallery_more_picture));
            }
        }

        // Hidden outside light mode; both branches skip layouts that have no picture_number view.
        if (!VPlusIconResolver.isLightMode() && pictureNumberView != null) {
            pictureNumberView.setVisibility(View.GONE);
        }

        bindPictures();
    }

    public abstract void bindPictures();

    @Override
    public void onClick(View v) {
        titleView.setRead(true);
        bottomPanel.recycle();
        // A click on the view with id channel_news_normal_item goes to the presenter as a card
        // click followed by onCardHidden; any other view goes to the parent handler.
        if (v.getId() == R.id.channel_news_normal_item) {
            if (actionHelper != null) {
                actionHelper.onCardClick(item);
                actionHelper.onCardHidden(item);
            }
        } else {
            super.onClick(v);
        }
    }
}
