package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;

/**
 * What a video player's source bar asks of its host: follow the video's source channel, open the
 * source's page, and whether a channel is already followed (see VideoCardActionCallback).
 */
public interface SubscribeChannelListener {

    /** Follows the source channel of the video; the callback hears whether it worked. */
    void onSubscribeClick(BaseVideoLiveCard videoLiveCard, SubscribeCallback subscribeCallback);

    /** Opens the page of the video's source. */
    void onSourceClick(Context context, BaseVideoLiveCard videoLiveCard);

    boolean isSubscribed(String channelId);

    // The names the player's source bar uses for the three calls above.

    default void subscribe(BaseVideoLiveCard videoLiveCard, SubscribeCallback subscribeCallback) {
        onSubscribeClick(videoLiveCard, subscribeCallback);
    }

    default void openSource(Context context, BaseVideoLiveCard videoLiveCard) {
        onSourceClick(context, videoLiveCard);
    }

    default boolean isChannelSubscribed(String channelId) {
        return isSubscribed(channelId);
    }
}
