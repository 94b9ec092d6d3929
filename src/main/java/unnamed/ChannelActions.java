/*
 * Turns taps on a channel row into follow, unfollow and profile actions. Follow and unfollow send
 * their statistics event first and stop with a toast when there is no network. Otherwise they post
 * a FollowStateEvent, call ChannelManager, and post another FollowStateEvent from its callback. In
 * that callback the subscription state is read back from ChannelManager rather than taken from the
 * result code. A NamedEntry is also posted when the follow or unfollow took effect.
 */
package unnamed;

import android.content.Context;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.profile.ProfileFeedActivityV2;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles follow, unfollow and profile actions for a channel row (WeMediaViewHolder2). Each action sends a statistics event
 * with page id 731, pageName and sourceType.
 */
public class ChannelActions implements WeMediaItemListener<Channel> {

    /**
     * Both fields are copied into every statistics event this class sends.
     */
    public String pageName;
    public int sourceType;

    public ChannelActions(String pageName, int subSource) {
        this.pageName = pageName;
        this.sourceType = subSource;
    }

    /**
     * Posts the current subscription state with the second flag false; a null channel posts
     * nothing.
     */
    @Override
    public void onFollowButtonShown(Channel media) {
        if (media == null) {
            return;
        }
        EventBus.getDefault().post(new FollowStateEvent(media.fromId, false, ChannelManager.getInstance().isSubscribed(media)));
    }

    @Override
    public Channel getChannel(Channel media) {
        return media;
    }

    @Override
    public void onFollowClick(Channel channel) {
        // Final copy so the anonymous callback below can capture it.
        final Channel media = channel;
        if (media == null) {
            return;
        }
        // The statistics event is sent even when the action stops because
        // PushNewsConfig.isNetworkAvailable() is false.
        StatisticsEvent.EventBuilder event301 = new StatisticsEvent.EventBuilder(301);
        event301.setSourceType(sourceType);
        event301.setPageId(731);
        event301.setPageName(pageName);
        event301.setFromId(media.fromId);
        event301.setChannelName(media.name);
        event301.send();
        if (!PushNewsConfig.isNetworkAvailable()) {
            ToastUtil.showToastIfNotEmpty(
                    ResourceUtil.getString(R.string.network_disconnected), false);
        } else {
            // Posted with the second flag true before subscribe is called; the callback's event
            // carries false together with the state read afterwards.
            EventBus.getDefault().post(new FollowStateEvent(media.fromId, true, false));
            ChannelManager.getInstance().subscribe("g181", media, "channel_news_list",
                    0, new ChannelManager.ChannelCallback() {
                        @Override
                        public void onResult(int result, Channel channel) {
                            // The result code is ignored: whether the follow worked is read from
                            // ChannelManager for the channel the callback hands back, while the
                            // follow-state event still uses the original fromId.
                            boolean isFollow = ChannelManager.getInstance().isSubscribed(channel);
                            if (isFollow) {
                                EventBus.getDefault().post(new NamedEntry(channel.fromId, channel.name, true));
                            }
                            EventBus.getDefault().post(new FollowStateEvent(media.fromId, false, isFollow, true));
                        }
                    });
        }

    }

    @Override
    public void onUnfollowClick(Channel channel) {
        final Channel media = channel;
        if (media == null) {
            return;
        }
        StatisticsEvent.EventBuilder event304 = new StatisticsEvent.EventBuilder(304);
        event304.setSourceType(sourceType);
        event304.setPageId(731);
        event304.setPageName(pageName);
        event304.setFromId(media.fromId);
        event304.setChannelName(media.name);
        event304.send();
        if (!PushNewsConfig.isNetworkAvailable()) {
            ToastUtil.showToastIfNotEmpty(
                    ResourceUtil.getString(R.string.network_disconnected), false);
            return;
        }
        // Unfollow works on the channel ChannelManager already holds for this fromId under "g181";
        // when none is found, nothing happens beyond the statistics event.
        Channel channel1 = ChannelManager.getInstance().findChannel(media.fromId, "g181");
        if (channel1 != null) {
            final Channel existingChannel = channel1;
            EventBus.getDefault().post(new FollowStateEvent(media.fromId, true, true));
            ChannelManager.getInstance().unsubscribe(channel1, new ChannelManager.ChannelOperationListener() {
                @Override
                public void onResult(int result) {
                    // The entry is posted with false only once the channel no longer counts as
                    // subscribed; setAudioMode(true) runs after every result.
                    boolean isSubscribe = ChannelManager.getInstance().isSubscribed(existingChannel);
                    if (!isSubscribe) {
                        EventBus.getDefault().post(new NamedEntry(existingChannel.fromId, existingChannel.name, false));
                    }
                    EventBus.getDefault().post(new FollowStateEvent(media.fromId, false, isSubscribe, true));
                    SessionState.setAudioMode(true);

                }
            });
        }
    }

    @Override
    public void onProfileClick(Context context, Channel channel) {
        Channel media = channel;
        // The channel is dereferenced without a null check, so callers must pass a non-null one;
        // the profile screen starts before the statistics event is sent.
        ProfileFeedActivityV2.launchActivity(context, media.fromId);
        StatisticsEvent.EventBuilder event300 = new StatisticsEvent.EventBuilder(300);
        event300.setSourceType(this.sourceType);
        event300.setPageId(731);
        event300.setPageName(this.pageName);
        event300.setFromId(media.fromId);
        event300.setChannelName(media.name);
        event300.send();
    }
}
