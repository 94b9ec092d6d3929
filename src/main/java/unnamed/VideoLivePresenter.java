/*
 * Handles the actions of video and live cards in a list. It decides how a tap plays or opens a
 * card, logs impressions, views and clicks, and adds or removes favorites. Playback enters through
 * playVideo, playVideoInView, startPlayback or startPlaybackForced. The start methods mark the
 * card read, report one click, and then open an immersive view, a card detail or a news detail.
 * The choice depends on the play position and on whether the context is a favorites or history
 * screen. context, refreshData, listView and videoLiveType are inherited, so refreshData and its
 * channel must be set before the reporting and favorite methods run.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.CommonErrorException;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.FavoriteException;
import com.wellatro.news.ui.settings.history.HistoryActivity;
import com.wellatro.video.VideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VideoLivePresenter<GenericCard extends BaseVideoLiveCard> extends VideoLiveCardDelegate<GenericCard>
    implements CardActionCallback<GenericCard> {

    /**
     * Hands all collaborators to VideoLiveCardDelegate. The methods below read context and
     * refreshData from the inherited fields.
     */
    public VideoLivePresenter(
            NewsListView newsListView,
            VideoLiveAutoScroller autoScroller,
            Context context,
            RefreshData refreshData) {
        super(newsListView, autoScroller, context, refreshData);
    }

    /**
     * Leaves the inherited fields as the parent's no-argument constructor sets them. Methods that
     * read refreshData.channel need it set some other way first.
     */
    public VideoLivePresenter() {}

    /**
     * Returns a raw-typed presenter built by the no-argument constructor.
     */
    public static VideoLivePresenter create() {
        return new VideoLivePresenter();
    }

    /**
     * The prefix is added only for a VideoLiveCard whose play position is 3 and whose display type
     * is 22, 23 or 28. For example, display type 23 with position 3 returns the fixed prefix, a
     * bar, then the title. Display type 26 with position 3 returns card.title unchanged, as does
     * any card that is not a VideoLiveCard. card must be non-null, since card.title is read on
     * every path.
     */
    public static String titleForDisplay(Card card) {
        if (card instanceof VideoLiveCard) {
            boolean isVideoCard =
                    card.displayType == 22
                            || card.displayType == 23
                            || card.displayType == 28;
            boolean showZhiBo =
                    ((VideoLiveCard) card).getPlayPosition() == 3 && isVideoCard;
            if (showZhiBo) {
                return "\u5c0f\u89c6\u9891|" + card.title;
            }
        }
        return card.title;
    }

    /**
     * Auto-play holds for play position 0 or display type 26. For example, a card with position 2
     * and display type 22 returns false and takes the default playback route.
     */
    public boolean shouldAutoPlay(VideoLiveCard card) {
        return card.getPlayPosition() == 0 || card.displayType == 26;
    }

    public void playVideo(VideoLiveCard card, VideoLiveCardHolder holder, int playPosition,
                          boolean isGif) {
        // With no network, a toast is shown and nothing else happens, so no read mark or click
        // report is made.
        if (!PushNewsConfig.isNetworkAvailable()) {
            ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.network_disconnected), false);
            return;
        }
        // Cards flagged mPlayInContent skip the auto-play check. They go to the default route with
        // the card's own play position, not the playPosition argument.
        if (card != null && card.mPlayInContent) {
            startPlaybackDefault(card, holder, card.getPlayPosition(), isGif);
            return;
        }
        // The earlier test already guards against null, so a null card that reaches here simply
        // ends the call.
        if (card == null) {
            return;
        }

        // Inline playback uses the caller's playPosition, with isGif and forcePlay both false. The
        // default route instead takes the card's own play position.
        if (shouldAutoPlay(card)) {
            playVideoInline(card, holder, holder.getVideoImageView(), holder.getPlayButton(),
                    playPosition, false, false);
        } else {
            startPlaybackDefault(card, holder, card.getPlayPosition(), isGif);
        }
    }

    /**
     * Refreshes the current account before logging. The impression is then tagged with the channel
     * id and with videoLiveType as the action source.
     */
    public void reportClickEvent(BaseVideoLiveCard card) {
        UserDataStore.getInstance().getAccount().refresh();
        ContentValues contentValues = new ContentValues();
        contentValues.put("channelid", refreshData.channel.id);
        contentValues.put("actionSrc", videoLiveType);
        LogReporter.logCardImpression(getPageId(), card, contentValues, getCardType((GenericCard) card));
    }

    /**
     * False only when the context is the favorites list or the history screen. startPlayback uses
     * this so that position-2 cards opened from those screens go to the news detail instead of the
     * immersive view.
     */
    public boolean isInNewsList() {
        return !(context instanceof FavoritesListActivity) && !(context instanceof HistoryActivity);
    }

    /**
     * Logs a card view with the same channel and source tags as reportClickEvent, then sends an
     * unlike report under videoLiveType.
     */
    public void reportVideoEvent(BaseVideoLiveCard card) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("channelid", refreshData.channel.id);
        contentValues.put("actionSrc", videoLiveType);
        LogReporter.logCardView(getPageId(), card, contentValues, getCardType((GenericCard) card));
        AnalyticsReporter.reportUnlike(context, videoLiveType);
    }

    /**
     * Unlike startPlayback, this method accepts a null holder: both image views are then passed to
     * playVideoInline as null.
     */
    public void playVideoInView(
            BaseVideoLiveCard card, VideoLiveCardHolder holder,
            int playPosition, boolean isGif, boolean forcePlay) {
        ImageView imageView = holder == null ? null : holder.getVideoImageView();
        ImageView videoButton = holder == null ? null : holder.getPlayButton();
        playVideoInline(card, holder, imageView, videoButton, playPosition, isGif, forcePlay);
    }


    @Override
    public void bind(GenericCard card, ConfigItem configItem) {
        super.bind(card, configItem);
    }

    /**
     * Runs the favorite job on the io scheduler and delivers results on the Android main thread,
     * tied to the list presenter's lifecycle owner. The listener gets onSuccess for each result.
     */
    public void addFavorite(BaseVideoLiveCard card, Listener listener) {
        UseCase<CardSnapshot, RxTaskHelper.Result> job = new RxTaskHelper(listView.getPresenter().getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread());
        job.execute(CardSnapshot.create(card, refreshData.sourceType, refreshData.channel.id), new ResultObserver<RxTaskHelper.Result>() {
            @Override
            public void onNext(RxTaskHelper.Result task) {
                super.onNext(task);
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors become codes. A FavoriteException passes its own code, and a
                // CommonErrorException gives -1; both also go to ErrorHandler. With a null
                // listener, the method returns here, so ErrorHandler is not reached either.
                if (listener == null) {
                    return;
                }
                if (e instanceof FavoriteException) {
                    int code = ((FavoriteException) e).getErrorCode();
                    listener.onError(code);
                    ErrorHandler.handleError(VideoLivePresenter.this.context, code);
                } else if (e instanceof CommonErrorException) {
                    listener.onError(-1);
                    ErrorHandler.handleError(VideoLivePresenter.this.context, -1);
                } else {
                    // Any other error gives -2, and it reaches only the listener, never
                    // ErrorHandler.
                    listener.onError(-2);
                }
            }
        });
    }

    /**
     * Sends the same snapshot of card, source type and channel id as addFavorite, but through
     * CardSnapshotUseCase. Only success reaches the listener; errors stop at the base observer, so
     * the listener never hears of a failure.
     */
    public void cancelFavorite(BaseVideoLiveCard card, Listener listener) {
        UseCase<CardSnapshot, CardHolder> job = new CardSnapshotUseCase(listView.getPresenter().getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread());
        job.execute(CardSnapshot.create(card, refreshData.sourceType, refreshData.channel.id), new ResultObserver<CardHolder>() {
            @Override
            public void onNext(CardHolder card) {
                super.onNext(card);
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /** Marks the card's doc as read (a sticky card: the doc it sticks), as the other card helpers do. */
    public final void markAsRead(BaseVideoLiveCard card) {
        if (card.isSticky()) {
            UserDataStore.getInstance().markDocVisited(card.getStickiedDocId(), null);
        } else {
            UserDataStore.getInstance().markDocVisited(card.id, null);
        }
    }

    public RefreshData getRefreshData() {
        return refreshData;
    }

    public void startPlayback(
            BaseVideoLiveCard card, VideoLiveCardHolder holder,
            int playPosition, boolean isClickTitle, boolean isGif) {
        // A repeat tap that DateUtils.isFastClick(500L) reports is dropped before anything is
        // marked read or reported.
        if (DateUtils.isFastClick(500L)) {
            return;
        }
        markAsRead(card);
        // holder must be non-null here. The image handed to the open methods becomes null when the
        // tap was not on the title and the card is special-size.
        ImageView imageView = holder.getVideoImageView();
        if (!isClickTitle && card.isSpecialSize()) {
            imageView = null;
        }

        // Each route reports the click exactly once. Position 2 inside the news list opens the
        // immersive view, while position 2 on a favorites or history screen falls through to the
        // news detail. Position 3 opens the card detail. Any other position, such as 0 or 1, opens
        // the news detail with the comment flag false.
        if (playPosition == 2 && isInNewsList()) {
            CardClickReporter.getInstance().reportClick(refreshData.uniqueId, card);
            openVideoImmerse(card, imageView);
            return;
        }
        if (playPosition == 3) {
            CardClickReporter.getInstance().reportClick(refreshData.uniqueId, card);
            openCardDetail(card, imageView);
            return;
        }

        CardClickReporter.getInstance().reportClick(refreshData.uniqueId, card);
        openNewsDetail(card, imageView, false, isGif);
    }

    /**
     * Follows the same flow as startPlayback, except that the last route passes shouldComment to
     * openNewsDetail instead of false.
     */
    public void startPlaybackForced(
            BaseVideoLiveCard card, VideoLiveCardHolder holder,
            int playPosition, boolean isClickTitle, boolean isGif, boolean shouldComment) {
        if (DateUtils.isFastClick(500L)) {
            return;
        }
        markAsRead(card);
        ImageView imageView = holder.getVideoImageView();
        if (!isClickTitle && card.isSpecialSize()) {
            imageView = null;
        }

        if (playPosition == 2 && isInNewsList()) {
            CardClickReporter.getInstance().reportClick(refreshData.uniqueId, card);
            openVideoImmerse(card, imageView);
            return;
        }
        if (playPosition == 3) {
            CardClickReporter.getInstance().reportClick(refreshData.uniqueId, card);
            openCardDetail(card, imageView);
            return;
        }

        CardClickReporter.getInstance().reportClick(refreshData.uniqueId, card);
        openNewsDetail(card, imageView, shouldComment, isGif);
    }

    /**
     * Takes the startPlayback route with isGif fixed to false.
     */
    public void startPlaybackDefault(
           BaseVideoLiveCard card, VideoLiveCardHolder holder,
            int playPosition, boolean isClickTitle) {
        startPlayback(card, holder, playPosition, isClickTitle, false);
    }

    /**
     * Opens the news detail with the card's video URL pending, without a click report. A null card
     * returns at once. holder is read only when the card is not special-size; for special-size
     * cards the cover stays null.
     */
    public void playVideoFromDetail(BaseVideoLiveCard card,
                                    VideoLiveCardHolder holder) {
        if (card == null) {
            return;
        }
        ContentValues values = new ContentValues();
        if (!TextUtil.isEmpty(card.impId)) {
            values.put("impid", (card).impId);
        }
        values.put("itemid", (card).id);
        if ((card) != null && (card).log_meta != null) {
            values.put("logmeta", (card).log_meta);
        }
        // The event name is videoLiveType with Comment appended; for example, a type of video
        // gives videoComment.
        AnalyticsReporter.reportEvent(context, videoLiveType + "Comment");
        ImageView coverImage = card.isSpecialSize() ? null : holder.getVideoImageView();
        // The video manager is prepared for a switch and given the pending URL, and both steps
        // happen before the detail page is opened.
        VideoManager.getInstance().beforeSwitchVideo();
        VideoManager.getInstance().setPendingUrl((card).videoUrl);
        openNewsDetailWithoutReport(card, coverImage, true);

        // The full event is logged only when the context is an Activity that is not finishing and
        // that also provides a page enum id. Any other context logs nothing.
        if (context instanceof Activity && !((Activity) context).isFinishing() &&
                context instanceof PageEnumProvider) {
            LogReporter.logCardFullEvent(904,
                    ((PageEnumProvider) context).getPageEnumId(), card, null,
                    null, 0, null, 0, AppConfig.getInstance().launchSource, AppConfig.getInstance().launchSourceDetail);
        }
    }
}
