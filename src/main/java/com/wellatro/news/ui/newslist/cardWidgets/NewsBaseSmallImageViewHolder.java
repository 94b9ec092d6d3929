package com.wellatro.news.ui.newslist.cardWidgets;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelView;

import unnamed.BottomPanelFactory;
import unnamed.CardViewCreator;
import unnamed.NewsListCardPresenter;
import unnamed.PushNewsConfig;

/**
 * View holder for cards with a single image and a dynamic bottom panel.
 */
public class NewsBaseSmallImageViewHolder<Card extends ContentCard, ActionHelper extends NewsListCardPresenter<Card>>
        extends NewsBaseViewHolder<Card, ActionHelper> {

    public SingleImageWithDynamicBottomPanelView<Card, ActionHelper, ActionHelper> singleImageView;

    /**
     * Both constructors call init after super, so singleImageView is ready before any bind.
     */
    public NewsBaseSmallImageViewHolder(ViewGroup parent, @LayoutRes int layoutId, ActionHelper actionHelper) {
        super(parent, layoutId, actionHelper);
        init();
    }

    public NewsBaseSmallImageViewHolder(View itemView, ActionHelper actionHelper) {
        super(itemView, actionHelper);
        init();
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        // Falls back to the plain image and writes it back into the card, so later binds see the
        // filled coverImage.
        if (TextUtils.isEmpty(item.coverImage) && !TextUtils.isEmpty(item.image)) {
            item.coverImage = item.image;
        }
        singleImageView.bindCard(item, item.coverImage, actionHelper, actionHelper);
        // The corner tag needs both conditions: a PushNewsConfig connection type of 0 and at least three
        // image URLs. Otherwise it is hidden, which resets a recycled view.
        if (PushNewsConfig.getConnectionType() == 0 && item.imageUrls != null && item.imageUrls.size() >= 3) {
            singleImageView.showCornerImageTag();
        } else {
            singleImageView.hideCornerImageTag();
        }
    }

    /**
     * Called from init during construction, so an override runs before the subclass's own field
     * initializers.
     */
    public CardViewCreator<Card> createBottomPanelFactory() {
        return new BottomPanelFactory<>();
    }

    public final void init() {
        singleImageView = (SingleImageWithDynamicBottomPanelView<Card, ActionHelper, ActionHelper>) findViewById(R.id.single_image_view);
        singleImageView.setBottomPanelFactory(createBottomPanelFactory());
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Runs before super.onClick, which can drop a rapid second tap. The title is still marked
        // read and the bottom panel still recycled on that tap.
        singleImageView.getTitleView().setRead(true);
        singleImageView.getBottomPanelView().recycle();
        super.onClick(v);
    }
}
