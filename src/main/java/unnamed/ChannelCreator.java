/*
 * Subscribes the user to a channel for an activity. execute() skips channels that are already
 * subscribed, copies the current group ids from AppConfig onto the activity, and asks
 * ChannelManager to load the channel. The load result is passed to channelListener. On success it
 * notifies the optional ChannelTaskListener and subscribes the returned channel through
 * ChannelGroupHelper. On failure it reports to the listener and shows a toast for most error
 * codes.
 */
package unnamed;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class ChannelCreator implements ChannelTask {
    public final Channel channel;
    public final HipuBaseAppCompatActivity activity;
    public final ChannelTask.ChannelTaskListener callback;
    public final String sourceTag;

    public final ChannelManager.ChannelCallback channelListener = new ChannelManager.ChannelCallback() {
        @Override
        public void onResult(int errorCode, Channel ch) {
            if (activity == null || channel == null) return;

            if (errorCode == 0) {
                // A success result that carries no channel is dropped silently, so neither the
                // listener nor the subscribe step runs.
                if (ch == null) return;
                if (callback != null) {
                    callback.onChannelReady(ch);
                }
                ChannelGroupHelper.subscribeChannel(activity, ch, null);
            } else {
                if (callback != null) {
                    callback.onFailed();
                }
                // Codes above 699 get a code-specific toast, code 5 shows no toast, and any other
                // nonzero code shows the generic create-failed message.
                if (errorCode > 699) {
                    ToastUtil.showErrorCodeToast(errorCode);
                } else if (errorCode != 5) {
                    ToastUtil.showToastById(R.string.create_channel_failed, false);
                }
            }
        }
    };

    public ChannelCreator(HipuBaseAppCompatActivity activity, Channel channel, ChannelTask.ChannelTaskListener callback) {
        this.activity = activity;
        this.channel = channel;
        this.callback = callback;
        this.sourceTag = "channel_news_list";
    }

    @Override
    public void execute() {
        if (activity == null || channel == null) return;

        if (ChannelManager.getInstance().isSubscribed(channel)) {
            return;
        }

        if (callback != null) {
            callback.onStarted();
        }

        // The ids are written onto the activity first and then read back, so the load always uses
        // the AppConfig values current at this call.
        activity.currentGroupId = AppConfig.getInstance().groupId;
        activity.currentGroupFromId = AppConfig.getInstance().groupFromId;

        final String groupId = activity.currentGroupId;
        final String sourceTag = this.sourceTag;
        final String resolvedGroupFrom = ChannelManager.getInstance().resolveGroupFrom(activity.currentGroupFromId);

        ChannelManager.getInstance().loadChannel(groupId, channel, sourceTag, resolvedGroupFrom,
                new ChannelManager.ChannelCallback() {
                    @Override
                    public void onResult(int errorCode, Channel ch) {
                        // Every load result goes through the shared channelListener, so both its
                        // null guards and its error-code handling apply here too.
                        channelListener.onResult(errorCode, ch);
                    }
                });
    }
}
