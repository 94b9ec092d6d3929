/*
 * Base holder for audio cards whose body is a single image with a dynamic bottom panel. The
 * constructor routes taps on that view to this holder and installs a panel factory. bindExtras
 * pushes the current item and its image into the view. onClick marks the title read and recycles
 * the bottom panel before the shared click handling runs.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelView;

import unnamed.BottomPanelFactory;
import unnamed.NewsListCardPresenter;

public class AudioBaseViewHolder<Card extends ContentCard, ActionHelper extends NewsListCardPresenter<Card>> extends NewsBaseViewHolder<Card, ActionHelper> {

    public SingleImageWithDynamicBottomPanelView<Card, ActionHelper, ActionHelper> singleImageView;

    public AudioBaseViewHolder(ViewGroup parent, int layoutRes, ActionHelper actionHelper) {
        super(parent, layoutRes, actionHelper);

        singleImageView = (SingleImageWithDynamicBottomPanelView) findView(R.id.single_image_view);
        singleImageView.setOnClickListener(this);
        singleImageView.setBottomPanelFactory(new BottomPanelFactory<>());
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        singleImageView.bindCard(item, item.image, actionHelper, actionHelper);
    }

    @Override
    public void onClick(View v) {
        singleImageView.getTitleView().setRead(true);
        // Both steps run before super.onClick, so the title already shows as read when the shared
        // handling runs.
        singleImageView.getBottomPanelView().recycle();
        super.onClick(v);
    }

}
