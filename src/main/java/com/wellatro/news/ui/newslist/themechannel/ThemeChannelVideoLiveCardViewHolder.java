/*
 * Shows a live-video card in the theme channel. Its own title view (news_title) replaces the base
 * holder's title and also starts playback when tapped. bindViewSpecifics binds the bottom panel,
 * hides the divider for the first adapter position, and hides the base title and its background.
 * It then fills or hides titleView6 and colors it by sticky state. Playing through playCard
 * recolors titleView6 before the base class starts the video.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseViewHolder;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import unnamed.CardItemCallback;
import unnamed.CardItemView;
import unnamed.FontSizeUtils;
import unnamed.VideoLivePresenter;

public class ThemeChannelVideoLiveCardViewHolder extends VideoLiveBaseViewHolder<VideoLiveCard> {
    /**
     * Own title, shown in place of the base titleView.
     */
    public final TextView titleView6;
    public final CardItemView<VideoLiveCard> bottomPanel;

    public ThemeChannelVideoLiveCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_video_live_theme_channel, VideoLivePresenter.create());
        titleView6 = (TextView) findView(R.id.news_title); //video title
        // Tapping the title goes through this holder's onClick and plays the card.
        titleView6.setOnClickListener(this);
        bottomPanel = (CardItemView) findView(R.id.bottom_panel);
    }

    @Override
    public void bindViewSpecifics() {
        bindBottomPanel();
        // the divider is hidden above the first item
        if (middleDivider != null) {
            if (getAdapterPosition() == 0) {
                middleDivider.setVisibility(View.INVISIBLE);
            } else {
                middleDivider.setVisibility(View.VISIBLE);
            }
        }
        // The base title and its background are always hidden, so only titleView6 shows a title.
        titleView.setVisibility(View.GONE);
        findView(R.id.title_background).setVisibility(View.GONE);
        if (!TextUtils.isEmpty(card.title)) {
            titleView6.setVisibility(View.VISIBLE);
            titleView6.setText(card.title);
            titleView6.setTextSize(FontSizeUtils.getTitleTextSize());
        } else {
            titleView6.setVisibility(View.GONE);
        }
        boolean popconFlag = isStickyDoc();
        // Sticky documents get the flagged title color; others get the normal one.
        setTitleColor(titleView6, popconFlag);
    }

    public final void bindBottomPanel() {
        ((CardItemView) bottomPanel).bindCard((Card) item, true);
        // Only the item callback is wired; the second listener is passed as null.
        bottomPanel.bindActions((CardItemCallback) actionHelper, null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.news_title) {
            // For a null card, play position 1 and fromHot false are passed; super.onClick still
            // runs for every click.
            playCard((VideoLiveCard) card, card == null ? 1 : card.getPlayPosition(), card != null && card.isFromHot);
        }
        super.onClick(v);
    }

    @Override
    public void playCard(VideoLiveCard vCard, int playPosition, boolean fromHot) {
        // On play the title is colored with the flag set to true before the base class plays the
        // video.
        setTitleColor(titleView6, true);
        super.playCard(vCard, playPosition, fromHot);
    }
}
