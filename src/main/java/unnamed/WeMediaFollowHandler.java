/*
 * Handles follow actions on a we-media item view by subscribing to or unsubscribing from its
 * channel through ChannelManager. onSelect follows, onDisappear unfollows, onDeselect opens the
 * channel's profile feed, and onAppear reports the current follow state. onSelect and onDisappear
 * call the callback twice. The first call comes right away with the second flag true. The second
 * comes with the flag false once ChannelManager's callback arrives. Both calls carry isSubscribed
 * as read at that moment.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.Channel;
import com.wellatro.news.profile.ProfileFeedActivityV2;

public class WeMediaFollowHandler implements ItemAnimationCallback<WeMediaView>{

    public final Context context;

    public WeMediaFollowHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onSelect(WeMediaView data, final ResultCallback callback) {
        if (data == null) return;
        final Channel weMediaChannel = data.getWeMediaChannel();
        // Following one's own channel is refused: a custom toast is shown and the callback
        // receives (false, true) with no subscribe request.
        if (UserDataStore.getInstance().isOwnWeMediaChannel(weMediaChannel)){
            ToastUtil.showCustomToast("\u4e0d\u53ef\u4ee5\u5173\u6ce8\u81ea\u5df1\u54e6~", false);
            callback.onResult(false, true);
            return;
        }

        if (weMediaChannel != null) {
            // The fixed arguments "g181", "channel_news_list" and 0 are passed as they stand; the
            // result code is not used, and the follow state is read again through isSubscribed.
            ChannelManager.getInstance().subscribeChannel("g181", weMediaChannel, "channel_news_list", 0, new ChannelManager.ChannelCallback() {
                @Override
                public void onResult(int result, Channel channel) {
                    if (callback != null) {
                        boolean following = ChannelManager.getInstance().isSubscribed(weMediaChannel);
                        callback.onResult(following, false);
                    }
                }
            });

            if (callback != null) {
                callback.onResult(ChannelManager.getInstance().isSubscribed(weMediaChannel), true);
            }
        }
    }

    @Override
    public void onDisappear(WeMediaView data, final ResultCallback callback) {
        if (data == null) return;

        if (data.getWeMediaChannel() != null) {
            // The channel is looked up again by fromId under "g181"; if none is found, nothing is
            // unsubscribed and the callback is not called.
            final Channel channel = ChannelManager.getInstance().findChannel(data.getWeMediaChannel().fromId, "g181");
            if (channel == null) return;

            ChannelManager.getInstance().unsubscribeChannel(channel, new ChannelManager.ChannelOperationListener() {
                @Override
                public void onResult(int remainingSubCount) {
                    if (callback != null) {
                        boolean following = ChannelManager.getInstance().isSubscribed(channel);
                        callback.onResult(following, false);
                    }
                }
            });

            if (callback != null) {
                callback.onResult(ChannelManager.getInstance().isSubscribed(channel), true);
            }
        }
    }

    @Override
    public void onDeselect(WeMediaView data, ResultCallback callback) {
        if (data == null) return;
        final Channel weMediaChannel = data.getWeMediaChannel();

        // Deselecting one's own channel does nothing; any other channel opens
        // ProfileFeedActivityV2 for its fromId.
        if (UserDataStore.getInstance().isOwnWeMediaChannel(weMediaChannel)){
            return;
        }

        if (weMediaChannel != null) {
            ProfileFeedActivityV2.launchActivity(context, weMediaChannel.fromId);
        }
    }

    @Override
    public void onAppear(WeMediaView data, ResultCallback callback) {
        if (data == null) return;
        final Channel weMediaChannel = data.getWeMediaChannel();

        // Only reads the stored follow state, with no request; the callback gets it with the
        // second flag false.
        boolean following = ChannelManager.getInstance().isSubscribed(weMediaChannel);
        if (callback != null) {
            callback.onResult(following, false);
        }
    }
}
