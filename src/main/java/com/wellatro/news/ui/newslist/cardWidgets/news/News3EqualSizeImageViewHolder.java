/*
 * Shows a News card with a read-state title, a bottom panel and three equal-size cover images. The
 * constructor inflates the three-image layout, finds each view once and attaches the expand-area
 * feedback view to the panel. bindExtras runs the base extras, then binds the title, the panel and
 * the images from the current item. onClick greys the title and recycles the panel before
 * delegating to the base click handling.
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

public class News3EqualSizeImageViewHolder extends NewsBaseViewHolder<News, NewsCardActionHelper<News>> {
    public final ReadStateTitleView titleView;
    public final YdNetworkImageView firstImage;
    public final YdNetworkImageView secondImage;
    public final YdNetworkImageView thirdImage;
    public final CardItemView<News> bottomPanel;

    public News3EqualSizeImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_three_equal_size_image_ns,
                new NewsCardActionHelper<News>());
        titleView = findView(R.id.news_title);

        firstImage = findView(R.id.news_image_1);
        secondImage = findView(R.id.news_image_2);
        thirdImage = findView(R.id.news_image_3);

        bottomPanel = findView(R.id.bottom_panel);

        // The panel gets the layout's expand_feedback_view here, once per holder rather than on
        // every bind.
        bottomPanel.setExpandAreaFeedbackView(findView(R.id.expand_feedback_view));
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        titleView.setCard(item);

        bottomPanel.bindCard(item, true);
        bottomPanel.bindActions(actionHelper, actionHelper);

        // All three images are needed: with exactly two cover images every slot is hidden rather
        // than two being shown. The same happens for a null list or when
        // ProfileIconUtils.isLightMode() is false. With four or more images, only indices 0 to 2
        // are used.
        if (null != item.coverImages
                && item.coverImages.size() >= 3
                && ProfileIconUtils.isLightMode()) {
            firstImage.setVisibility(View.VISIBLE);
            CardImageHelper.bindCardImage(firstImage, item, item.coverImages.get(0), 8);
            secondImage.setVisibility(View.VISIBLE);
            CardImageHelper.bindCardImage(secondImage, item, item.coverImages.get(1), 8);
            thirdImage.setVisibility(View.VISIBLE);
            CardImageHelper.bindCardImage(thirdImage, item, item.coverImages.get(2), 8);
        } else {
            firstImage.setVisibility(View.GONE);
            secondImage.setVisibility(View.GONE);
            thirdImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Marks the title read and resets the bottom panel before the base click runs.
        titleView.setRead(true);
        bottomPanel.recycle();
        super.onClick(view);
    }
}
