/*
 * Standard small-image News row. After the base binding, it adjusts the featured_reviews block and
 * the image's bottom padding based on whether the image view's bottom panel is enabled. It then
 * builds an EditorTopCommentView for the item inside that block. Items with content type list open
 * a push news list page on click. The bindWithFeedbackFlag and bindWithoutPadding entry points run
 * only the base binding and skip the featured-review layout.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseSmallImageViewHolder;
import com.wellatro.news.ui.newslist.newstructure.channelpage.PushNewsListPageActivity;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;

import unnamed.CardPresenter7;
import unnamed.EditorTopCommentView;
import unnamed.NewsListCardPresenter;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;

public class NewsSmallImageViewHolder extends NewsBaseSmallImageViewHolder<News, CardPresenter7<News>> {
    public NewsSmallImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns, new CardPresenter7<News>());
    }

    public NewsSmallImageViewHolder(View itemView, CardPresenter7<News> newsListCardPresenter) {
        super(itemView, newsListCardPresenter);
    }

    @Override
    public void onContentClick() {
        if (item.cTypeIs("list")) {
            if (itemView != null && itemView.getContext() != null) {
                PushNewsListData data = new PushNewsListData(item.id,"",null);
                Intent intent = new Intent(itemView.getContext(), PushNewsListPageActivity.class);
                intent.putExtra("push_news_list_data", data);
                itemView.getContext().startActivity(intent);
                return;
            }
        }
        super.onContentClick();
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        // The margins are edited in place on the existing params, cast to
        // LinearLayout.LayoutParams, so the parent of featured_reviews must be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findView(R.id.featured_reviews).getLayoutParams();
        // Only the negative top margin differs: -13dp with a bottom panel and -10dp without. The
        // side margins stay at 15dp and the bottom margin at 13dp, and the image's bottom padding
        // switches between the two dimension fields.
        if (singleImageView.isBottomPanelEnabled()) {
            params.setMargins(ScreenUtil.dpToPx(15),ScreenUtil.dpToPx(-13),ScreenUtil.dpToPx(15),ScreenUtil.dpToPx(13));
            singleImageView.setPadding(singleImageView.getPaddingLeft(), singleImageView.getPaddingTop(), singleImageView.getPaddingRight(), bottomPaddingPx);
        } else {
            params.setMargins(ScreenUtil.dpToPx(15),ScreenUtil.dpToPx(-10),ScreenUtil.dpToPx(15),ScreenUtil.dpToPx(13));
            singleImageView.setPadding(singleImageView.getPaddingLeft(), singleImageView.getPaddingTop(), singleImageView.getPaddingRight(), outerBottomMarginPx);
        }
        // Setting the params again makes the edited margins take effect in the next layout pass.
        findView(R.id.featured_reviews).setLayoutParams(params);
        bindFeaturedReviews();
    }

    public void bindWithFeedbackFlag(boolean noFeedback){
        // Calls the base bindExtras directly, so the featured reviews and the margin and padding
        // changes above are not applied.
        item.newsFeedBackFobidden = noFeedback;
        super.bindExtras();
    }

    public void bindFeaturedReviews() {
        new EditorTopCommentView(getContext4(), item, (FrameLayout) findView(R.id.featured_reviews),
                (NewsListCardPresenter) actionHelper);
    }

    /**
     * Resolved from dimension resources once per holder, during construction and before any bind.
     */
    public final int bottomPaddingPx =
            ResourceUtil.getDimenPixels(R.dimen.news_list_single_right_pic_padding_bottom);
    public final int outerBottomMarginPx =
            ResourceUtil.getDimenPixels(R.dimen.news_list_single_right_pic_outer_bottom_panel_margin_bottom);

    public void bindWithoutPadding() {
        singleImageView.setPadding(singleImageView.getPaddingLeft(), singleImageView.getPaddingTop(), 0, singleImageView.getPaddingBottom());
        super.bindExtras();
    }
}
