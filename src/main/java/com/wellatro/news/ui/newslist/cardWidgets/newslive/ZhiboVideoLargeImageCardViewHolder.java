/*
 * Binds a live-video card with a large image, using its own title TextView in place of the
 * inherited titleView, which the constructor hides. The constructor also routes clicks on the new
 * title to this holder. bindExtra sets the title text, its read-state colour and its font size,
 * then binds the card and the action helper to the bottom panel. A click on the image, title, play
 * button or video title marks the title as read and passes the card to the helper's onCardShown
 * and then onCardHidden.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.ZhiboBottomPanel;
import com.wellatro.news.ui.newslist.data.NewsLiveCard;

import unnamed.CardActionHelper;
import unnamed.CardItemView;
import unnamed.DimensionUtils;
import unnamed.FontSizeManager;
import unnamed.TemplateActionHandler;
import unnamed.TemplateEventHandler;

public class ZhiboVideoLargeImageCardViewHolder extends ZhiboVideoBaseCardViewHolder<NewsLiveCard> {
    public final CardItemView<NewsLiveCard> bottomPanel;
    public final TextView titleView3;

    public ZhiboVideoLargeImageCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_video_live_zhibo);
        bottomPanel = (CardItemView) findView(R.id.bottom_panel);
        titleView3 = (TextView) findView(R.id.news_title);
        titleView3.setOnClickListener(this);
        titleView.setVisibility(View.GONE);
        // On screens narrower than 481 (in the units getScreenWidth returns), the title starts at
        // 16.5, but each bindExtra call later replaces that size with the one from
        // FontSizeManager.
        if (DimensionUtils.getScreenWidth() < 481) {
            titleView3.setTextSize(16.5F);
        }
    }

    @Override
    public void bindExtra() {
        // An empty or null title leaves whatever text the view already holds.
        if (!TextUtils.isEmpty(videoCard.title)) {
            titleView3.setText(videoCard.title);
        }
        adjustBottomPanelMargin();

        setTitleColor(titleView3, isCardRead());

        titleView3.setTextSize(FontSizeManager.getTitleTextSize());

        bottomPanel.bindCard(videoCard, true);
        bottomPanel.bindActions((TemplateActionHandler) actionHelper, (TemplateEventHandler) actionHelper);
    }

    /**
     * Gives the bottom panel a 5dp top margin, converted to pixels, only when the panel is a
     * ZhiboBottomPanel; the cast expects its layout params to be LinearLayout ones.
     */
    public final void adjustBottomPanelMargin() {
        if (bottomPanel instanceof ZhiboBottomPanel) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                    ((ZhiboBottomPanel) bottomPanel).getLayoutParams();
            lp.topMargin = DimensionUtils.dipToPx(5.0f);
            ((ZhiboBottomPanel) bottomPanel).setLayoutParams(lp);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.large_image:
            case R.id.news_title:
            case R.id.video_play_button:
            case R.id.video_title:
                setTitleColor(titleView3, true);
                ((CardActionHelper) actionHelper).onCardShown(videoCard);
                ((CardActionHelper) actionHelper).onCardHidden(videoCard);
                break;
        }
    }
}
