/*
 * Holder version of the video topic card. init looks up the title, back view and cover image, and
 * sizes the back view to half the card's width on the first layout pass. bindExtras shows the
 * title and cover from the bound News item. Titles longer than 24 characters are cut to 23 plus an
 * ellipsis, and the cover is shown only in light mode when coverImage is non-empty.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.CardImageHelper;
import unnamed.CardPresenter7;
import unnamed.ProfileIconUtils;

public class NewsVideoTopicCardViewHolder extends NewsBaseViewHolder<News, CardPresenter7<News>> {

    public TextView titleView;
    public View backView;
    public YdNetworkImageView largeNewsImage;

    public NewsVideoTopicCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_video_item_topic, new CardPresenter7<News>());
        init();
    }

    /**
     * Both constructors run init after super, so the views exist before the layout listener is
     * attached.
     */
    public NewsVideoTopicCardViewHolder(View itemView, CardPresenter7<News> cardPresenter) {
        super(itemView, cardPresenter);
        init();
    }

    @Override
    public void bindExtras() {
        String text = item.title;
        if (!TextUtils.isEmpty(item.title) && item.title.length() > 24){
            text = item.title.substring(0,23)+"...";
        }
        titleView.setText(text);
        if (TextUtils.isEmpty(item.coverImage) || !ProfileIconUtils.isLightMode()) {
            largeNewsImage.setVisibility(View.GONE);
        } else {
            largeNewsImage.setVisibility(View.VISIBLE);
            CardImageHelper.bindCardImage(largeNewsImage, item, item.coverImage, 1);
        }
    }

    public final void init() {
        titleView = (TextView) findView(R.id.news_title);
        backView = findView(R.id.vBack);
        largeNewsImage = (YdNetworkImageView) findView(R.id.large_news_image);
        // The listener removes itself after its first callback, so the sizing runs once per holder
        // rather than on every layout pass.
        backView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getBackView(NewsVideoTopicCardViewHolder.this).getLayoutParams();
                        if (layoutParams == null) {
                            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
                        }
                        // Only an unset width is replaced, and MATCH_PARENT counts as -1. Example:
                        // a measured item width of 720px gives a 720x360 back view.
                        if (layoutParams.width <= 0) {
                            layoutParams.width = itemView.getMeasuredWidth();
                            layoutParams.height = layoutParams.width / 2;
                            getBackView(NewsVideoTopicCardViewHolder.this).setLayoutParams(layoutParams);
                        }
                        // 废弃Api
                        if (Build.VERSION.SDK_INT >= 16) {
                            // removeOnGlobalLayoutListener exists from API 16; older releases only
                            // have the removeGlobalOnLayoutListener spelling.
                            getBackView(NewsVideoTopicCardViewHolder.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            getBackView(NewsVideoTopicCardViewHolder.this).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                }
        );
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * Static accessor the anonymous layout listener uses to reach the holder's back view.
     */
    public static View getBackView(NewsVideoTopicCardViewHolder viewHolder) {
        return viewHolder.backView;
    }
}
