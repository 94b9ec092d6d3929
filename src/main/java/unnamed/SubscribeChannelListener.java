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
}
