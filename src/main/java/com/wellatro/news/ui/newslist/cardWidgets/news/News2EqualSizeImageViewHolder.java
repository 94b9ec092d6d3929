/*
 * Shows a News card with a read-state title, a bottom panel and two side-by-side cover images. The
 * constructor inflates the two-image layout and looks up each view once. bindExtras runs the base
 * class's extras, then fills these views from the current item. onClick greys the title and
 * recycles the panel before the base class handles the click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;

import unnamed.CardImageHelper;
import unnamed.CardItemView;
import unnamed.NewsCardPresenter;
import unnamed.NewsCardActionHelper;
import unnamed.ProfileIconUtils;

public class News2EqualSizeImageViewHolder extends NewsBaseViewHolder<News, NewsCardActionHelper<News>> {
    public final ReadStateTitleView titleView;
    public final YdNetworkImageView firstImage;
    public final YdNetworkImageView secondImage;
    public final CardItemView<News> bottomPanel;

    public News2EqualSizeImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_two_equal_size_image,
                new NewsCardActionHelper<News>());

        titleView = findView(R.id.news_title);

        firstImage = findView(R.id.news_image_1);
        secondImage = findView(R.id.news_image_2);

        bottomPanel = findView(R.id.bottom_panel);
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        titleView.setCard(item);

        bottomPanel.bindCard(item, true);
        bottomPanel.bindActions(actionHelper, actionHelper);

        // Both images show only when there are at least two cover images and
        // ProfileIconUtils.isLightMode() is true. A list of three uses its first two entries and
        // ignores the rest. A null list, a single image or the mode being off hides both slots.
        // Each branch sets both visibilities, so a reused row never keeps the other branch's
        // state.
        if (null != item.coverImages
                && item.coverImages.size() >= 2
                && ProfileIconUtils.isLightMode()) {
            firstImage.setVisibility(View.VISIBLE);
            CardImageHelper.bindCardImage(firstImage, item, item.coverImages.get(0), 8);
            secondImage.setVisibility(View.VISIBLE);
            CardImageHelper.bindCardImage(secondImage, item, item.coverImages.get(1), 8);
        } else {
            firstImage.setVisibility(View.GONE);
            secondImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The read state and panel reset are applied before super.onClick, so they are in place
        // whatever the base click does next.
        titleView.setRead(true);
        bottomPanel.recycle();
        super.onClick(view);
    }
}
