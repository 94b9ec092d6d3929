/*
 * Shows a small Migu TV card as one image view with a dynamic bottom panel. bindExtras hands that
 * view the card, its image and the helper. A tap on the view opens the card and reports it through
 * the helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.migutv;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelView;
import com.wellatro.news.ui.newslist.data.MiguTvCard;

import unnamed.BottomPanelFactory;
import unnamed.MiguTvCardHelper;

public class MiguTvSmallViewHolder extends NewsBaseViewHolder<MiguTvCard, MiguTvCardHelper<MiguTvCard>> {

    public final SingleImageWithDynamicBottomPanelView<MiguTvCard, MiguTvCardHelper<MiguTvCard>, MiguTvCardHelper<MiguTvCard>> singleImageView;

    public MiguTvSmallViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_migutv_small, new MiguTvCardHelper());
        singleImageView = (SingleImageWithDynamicBottomPanelView) findView(R.id.single_image_view);
        // The bottom-panel factory is set once in the constructor, before any bind needs it.
        singleImageView.setBottomPanelFactory(new BottomPanelFactory<>());
        singleImageView.setOnClickListener(this);
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        singleImageView.bindCardAndLoadImage(item, item.image, actionHelper, actionHelper);
    }

    @Override
    public void onClick(View view) {
        actionHelper.onCardClick(item);
        actionHelper.reportCardShow(item);
    }
}
