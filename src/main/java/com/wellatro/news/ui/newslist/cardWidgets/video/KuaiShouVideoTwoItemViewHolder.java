/*
 * Shows two short-video items side by side from a MoviePreviewCard, plus a jump view that opens a
 * fixed short-video channel. bind hands the first two entries of the card's contentList to two
 * inner VideoItemHolder instances, which fill in cover, duration, play count and title. Each inner
 * holder sends its own clicks to the outer holder's shared cardList presenter and feedbackHandler:
 * the feedback button opens a dislike dialog, the author portrait opens a profile, and any other
 * tap plays the video. The ad delegate reaches cardList only through bind, so bind must run before
 * an item's feedback or play action uses it.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.MoviePreviewCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.ResultCallback;
import unnamed.ChannelLauncher;
import unnamed.ClickThrottle2;
import unnamed.ColorParser2;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.NewsListCardPresenter;
import unnamed.NumberAndTouchUtil;
import unnamed.ResultCallback15;
import unnamed.SourceClickHandler;
import unnamed.StatisticsEvent;
import unnamed.VideoCardActionHandler;
import unnamed.VideoLiveCardHolder;
import unnamed.VideoLivePresenter;

/**
 * The base class gets no presenter; playback and feedback dispatch go through cardList instead.
 */
public class KuaiShouVideoTwoItemViewHolder extends BaseItemViewHolderWithExtraData<MoviePreviewCard,
        NewsListCardPresenter<MoviePreviewCard>> implements View.OnClickListener {
    /**
     * Shared by both inner items for profile and card-click handling.
     */
    public final SourceClickHandler feedbackHandler;
    /**
     * Shared by both inner items; it receives the ad delegate in bind and handles play and dislike
     * dispatch.
     */
    public final VideoLivePresenter<VideoLiveCard> cardList;

    public final VideoItemHolder firstItem;
    public final VideoItemHolder secondItem;
    public final View jumpView;

    /**
     * Inflates the two-item layout and passes null as the base presenter.
     */
    public KuaiShouVideoTwoItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.kuaishou_video_two_item, null);
        cardList = new VideoLivePresenter<>();
        feedbackHandler = new VideoCardActionHandler(getContext());
        firstItem = new VideoItemHolder(itemView.findViewById(R.id.first_item));
        secondItem = new VideoItemHolder(itemView.findViewById(R.id.second_item));
        jumpView = itemView.findViewById(R.id.jump);
        // Only the jump view is wired to the outer onClick; taps on the two items go to their own
        // holders.
        ClickThrottle2.setThrottledClickListener(jumpView, this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jump) {
            openChannel(v.getContext());
        }
    }

    @Override
    public void bind(MoviePreviewCard card, AdvertisementCardDelegate adCardDelegate) {
        super.bind(card, adCardDelegate);
        // With fewer than two entries, or a null list, nothing is rebound and both items keep
        // whatever they showed before.
        if (card.contentList != null && card.contentList.size() >= 2) {
            // A null delegate leaves the one set by an earlier bind in place.
            if (adCardDelegate != null) {
                cardList.setDelegate(adCardDelegate);
            }
            firstItem.bindCard(card.contentList.get(0));
            secondItem.bindCard(card.contentList.get(1));
        }
    }

    public final void openChannel(Context context) {
        // openGroupChannel needs an Activity, so other contexts skip the navigation but still log
        // the event below.
        if (context instanceof Activity) {
            // The channel is built from fixed name, id and type values rather than from the bound
            // card.
            Channel channel = new Channel();
            channel.name = "小视频";
            channel.id = "v33616";
            channel.fromId = "v33616";
            channel.type = "video_waterfall";
            channel.setCanSubscribe();
            ChannelLauncher.openGroupChannel((Activity) context, channel);
        }
        // Sent on every jump tap, whether or not a channel was opened.
        new StatisticsEvent.EventBuilder(2502).setCategory(17)
                .setAction(1060).send();
    }

    /**
     * Inner class, so it reads the outer cardList, feedbackHandler, getContext() and
     * getAdapterPosition().
     */
    public final class VideoItemHolder implements View.OnClickListener, VideoLiveCardHolder{
        public final YdNetworkImageView coverView;
        public final TextView titleView;
        public final TextView viewCountView;
        public final TextView durationView;
        /**
         * Last card bound; bindCard compares against it by identity.
         */
        public VideoLiveCard card;

        public final YdNetworkImageView authorPortrait;
        public final View badFeedbackView;

        public VideoItemHolder(View itemView) {
            coverView = itemView.findViewById(R.id.cover);
            titleView = itemView.findViewById(R.id.title);
            viewCountView = itemView.findViewById(R.id.viewCount);
            durationView = itemView.findViewById(R.id.duration);
            authorPortrait = itemView.findViewById(R.id.author_portrait);
            TextView authorNameView = itemView.findViewById(R.id.author_name);
            badFeedbackView = itemView.findViewById(R.id.bad_feedback);

            // The play count is always drawn in white, whatever the theme.
            ColorParser2.applyTextColor(viewCountView, Color.WHITE);
            ClickThrottle2.setThrottledClickListener(badFeedbackView, this);
            ClickThrottle2.setThrottledClickListener(authorPortrait, this);
            ClickThrottle2.setThrottledClickListener(itemView, this);

        }

        public void bindCard(VideoLiveCard card) {
            // Skips rebinding when the very same instance comes back, so the cover is not
            // reloaded; an equal but different instance is still rebound.
            if (this.card == card) {
                return;
            }
            this.card = card;
            // Uses image when it is non-empty and falls back to mCoverPicture otherwise, with an
            // 11 corner radius and no fade-in.
            coverView.setFallbackUrl2(TextUtils.isEmpty(this.card.image) ? this.card.mCoverPicture : this.card.image)
                    .setFadeIn(false).setCornerRadius(11).build();
            String duration = NumberAndTouchUtil.formatDuration(this.card.videoDuration);
            // An empty formatted duration hides the badge entirely.
            if (TextUtils.isEmpty(duration)) {
                durationView.setVisibility(View.GONE);
            } else {
                durationView.setText(duration);
                durationView.setVisibility(View.VISIBLE);
            }

            // The count is formatted with the '万' suffix and placed into the video_play_count
            // string resource.
            String viewCount = getContext().getString(R.string.video_play_count,
                    NumberAndTouchUtil.formatCountWithSuffix((long) this.card.playTimes, '万'));
            boolean hasCount = !TextUtils.isEmpty(viewCount);
            // INVISIBLE rather than GONE keeps the row's layout space when there is no count.
            viewCountView.setVisibility(hasCount ? View.VISIBLE : View.INVISIBLE);
            viewCountView.setText(viewCount);

            titleView.setText(this.card.title);
        }

        public final void playVideo() {
            // Sets play position 3 on the card before handing it to the presenter.
            card.setPlayPosition(3);
            // Both items report the outer holder's adapter position, since they share one list
            // row.
            cardList.playVideo(card, this, getAdapterPosition(), true);
        }

        @Override
        public ImageView getVideoImageView() {
            return coverView;
        }

        @Override
        public ImageView getPlayButton() {
            return null;
        }

        @Override
        public BaseVideoLiveCard getCard() {
            return card;
        }

        @Override
        public void releaseVideo() {

        }

        @Override
        public void onClick(View v) {
            // Any click that is not the feedback button or the portrait (the item root) plays the
            // video.
            switch (v.getId()) {
                case R.id.bad_feedback:
                    showFeedback(v, card);
                    break;
                case R.id.author_portrait:
                    followOrUnfollowAuthor();
                    break;
                default:
                    playVideo();
                    break;
            }
        }

        /**
         * The card parameter is final so the callback below acts on the card that was tapped.
         */
        public final void showFeedback(View view, final VideoLiveCard card) {
            DislikeFeedbackProvider feedbackProvider = new DislikeFeedbackProvider();
            feedbackProvider.showDislikeFeedback(view.getContext(), card, view, new ResultCallback<ConfigItem>() {
                @Override
                public void onResult(ConfigItem result) {
                    // The chosen reason is disabled before the card is dispatched with it.
                    result.setEnabled(false);
                    cardList.dispatchCardWithDetail(card, result, false);

                    // The logged event carries the card's impression id.
                    new StatisticsEvent.EventBuilder(28).setCategory(17)
                            .setAction(88).setImpId(card.impId)
                            .send();
                }
            });
        }

        public final void followOrUnfollowAuthor() {
            // Opens the author profile only when the card has UGC info; otherwise, including a
            // null card, it falls back to onCardClick.
            if (card != null && card.getUgcInfo() != null) {
                feedbackHandler.openProfile(card);
            } else {
                feedbackHandler.onCardClick(card);
            }
        }
    }
}
