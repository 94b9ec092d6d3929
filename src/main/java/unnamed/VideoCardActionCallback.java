/*
 * Handles follow and source clicks on video live cards for a RecommendPlaybackListener. A follow
 * click logs statistics event 301, asks the listener's channel service to bring the channel
 * online, registers the subscription in the listener's disposables and delivers the result on the
 * main thread to FollowSuccessConsumer or FollowErrorConsumer. A source click logs event 3001 and
 * opens the UGC or source page; isSubscribed reads the follow state from the same channel service.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * A implement of SubscribeChannelListener
 */
public class VideoCardActionCallback implements SubscribeChannelListener {
    public final RecommendPlaybackListener listener;

    public VideoCardActionCallback(RecommendPlaybackListener recommendPlaybackListener) {
        listener = recommendPlaybackListener;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onSubscribeClick(BaseVideoLiveCard videoLiveCard, final SubscribeCallback subscribeCallback) {
        if (videoLiveCard == null) {
            return;
        }
        // The channel passed on carries only the source's fromId, and the same object reaches
        // FollowSuccessConsumer for the follow event.
        final Channel channelInfo = new Channel();
        channelInfo.fromId = videoLiveCard.sourceFromId;
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(301);
        builder.setSourceFromId(videoLiveCard.sourceFromId);
        builder.setSourceId(videoLiveCard.sourceId);
        builder.setGroupFromId(videoLiveCard.groupFromId);
        builder.setPageId(videoLiveCard.pageId);
        builder.setDocId(videoLiveCard.docid);
        builder.setPageType(156);
        builder.setCardType(35);
        builder.send();
        // doOnSubscribe runs before the request emits, so the listener holds the disposable even
        // if no result arrives; observeOn moves both consumers onto the main thread where the
        // toast is shown.
        listener.channelService
                .onlineChannel(channelInfo)
                .doOnSubscribe(new SubscribeDisposableConsumer(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FollowSuccessConsumer(this, subscribeCallback, channelInfo),
                        new FollowErrorConsumer(this, subscribeCallback));
    }

    @Override
    public void onSourceClick(Context context, BaseVideoLiveCard videoLiveCard) {
        // Cards with no author type, or whose author type is source in any case, are ignored
        // before statistics are sent.
        if (videoLiveCard == null || TextUtils.isEmpty(videoLiveCard.authorDType) || "source".equalsIgnoreCase(videoLiveCard.authorDType)) {
            return;
        }

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3001);
        builder.setSourceFromId(videoLiveCard.sourceFromId);
        builder.setSourceId(videoLiveCard.sourceId);
        builder.setGroupFromId(videoLiveCard.groupFromId);
        builder.setPageId(videoLiveCard.pageId);
        builder.setDocId(videoLiveCard.docid);
        builder.setPageType(156);
        builder.setCardType(35);
        builder.send();

        // Pages open only from an Activity context; a card with UGC info goes to the UGC page, any
        // other to the source page.
        if (context instanceof Activity) {
            SourceClickHandler sourceClickHandler = new VideoCardActionHandler(context);
            boolean isScreenFullScreen = false;
            if (videoLiveCard != null && videoLiveCard.getUgcInfo() != null) {
                isScreenFullScreen = true;
            }
            if (isScreenFullScreen) {
                sourceClickHandler.openUgcPage(videoLiveCard);
            } else {
                sourceClickHandler.openSourcePage(videoLiveCard);
            }
        }
    }

    @Override
    public boolean isSubscribed(String channelId) {
        boolean isFollowed = false;
        // An empty or null id returns false without querying the service.
        if (!TextUtils.isEmpty(channelId)) {
            Channel channel = listener.channelService.getChannel(channelId);
            isFollowed = listener.channelService.isOnline(channel);
        }
        return isFollowed;
    }
}
