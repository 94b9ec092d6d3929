/*
 * Routes taps on live video cards in a news list to the detail page. playVideo and
 * playVideoFromDetail each log a card event and call openNewsDetailWithoutReport, the second also
 * preparing VideoManager and logging after the open rather than before. canHandle sends a
 * statistics event on every call and leaves the decision to a CardVoteHandler bound to the hosting
 * activity's lifecycle.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.video.VideoManager;

/**
 * Presenter for live video cards. Playback itself goes through the detail page (openNewsDetailWithoutReport(card,
 * view, scrollToComment)).
 */
public class VideoLiveCardPresenter extends VideoLivePresenter implements CardHandler, CardTyped {
    public CardVoteHandler liveCardHelper;

    public VideoLiveCardPresenter(NewsListView view, VideoLiveAutoScroller autoScroller, Context context, RefreshData refreshData) {
        super(view, autoScroller, context, refreshData);
        liveCardHelper = new CardVoteHandler(null);
        // The owner is null when context is not an AppCompatActivity.
        liveCardHelper.setLifecycleOwner(getLifecycleOwner());
    }

    @Override
    public boolean canHandle(Card card) {
        // Sends event 3080 for a card flagged isUp and event 23 otherwise, both on page 87, before
        // delegating.
        if (card.isUp) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3080);
            eventBuilder.page(87);
            eventBuilder.send();
        } else {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(23);
            eventBuilder.page(87);
            eventBuilder.send();
        }
        return liveCardHelper.canHandle(card);
    }

    @Override
    public void handle(Card card) {
    }

    public final LifecycleOwner getLifecycleOwner() {
        // AppCompatActivity implements LifecycleOwner in the support library, so the cast holds
        // whenever this check passes.
        if (context instanceof AppCompatActivity) {
            return (LifecycleOwner) context;
        }
        return null;
    }

    public void openCard(Card card) {
        // Opens the share dialog only for BaseVideoLiveCard cards; other cards are ignored.
        if (!(card instanceof BaseVideoLiveCard)) {
            return;
        }
        BaseVideoLiveCard baseVideoCard = (BaseVideoLiveCard) card;
        CardActions.showShareDialog(context, baseVideoCard, 49, getRefreshData().sourceType);
    }

    @Override
    public void playVideo(VideoLiveCard liveCard, VideoLiveCardHolder holder, int position, boolean autoPlay) {
        if (liveCard == null) {
            return;
        }
        LogReporter.logCardTypedEvent(801, 87, liveCard, refreshData.sourceType, refreshData.keyword, null, 123,
                AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId);
        // Special-size cards pass a null view; others pass the holder's video image view.
        ImageView readView = liveCard.isSpecialSize() ? null : holder.getVideoImageView();
        openNewsDetailWithoutReport(liveCard, readView, false);
    }

    @Override
    public void playVideoFromDetail(BaseVideoLiveCard card, VideoLiveCardHolder holder) {
        if (card == null) {
            return;
        }

        // itemid is always added; impid and logmeta only when present.
        ContentValues clickValues = new ContentValues();
        if (!TextUtil.isEmpty(card.impId)) {
            clickValues.put("impid", card.impId);
        }
        clickValues.put("itemid", card.id);
        if (card != null && card.log_meta != null) {
            clickValues.put("logmeta", card.log_meta);
        }

        AnalyticsReporter.reportEvent(context, videoLiveType + "Comment");
        ImageView detailView = card.isSpecialSize() ? null : holder.getVideoImageView();
        VideoManager.getInstance().beforeSwitchVideo();
        VideoManager.getInstance().setPendingUrl(card.videoUrl);
        // Inside VideoImmerseActivity the immersive, list and autoplay modes are switched on
        // before the detail page opens.
        if (context instanceof VideoImmerseActivity) {
            VideoManager.getInstance().setImmerseMode(true);
            VideoManager.getInstance().setImmerseListMode(true);
            VideoManager.getInstance().setImmerseAutoPlay(true);
        }
        openNewsDetailWithoutReport(card, detailView, true);
        // Uses the click values built above and 0 where playVideo passes 123, and runs after the
        // detail page is opened.
        LogReporter.logCardTypedEvent(904, 87, card, refreshData.sourceType, refreshData.keyword, clickValues, 0,
                AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId);
    }
}
