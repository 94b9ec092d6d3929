/*
 * Result handler for the follow request built in VideoCardActionCallback: a true result reports
 * success and posts an entry for the followed channel on the default EventBus, while false is
 * treated like an error, reporting failure and showing the same fixed toast as
 * FollowErrorConsumer.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * If we follow success.
 */
public class FollowSuccessConsumer implements Consumer<Boolean> {
    public final SubscribeCallback callback;
    public final Channel channelInfo;

    public FollowSuccessConsumer(VideoCardActionCallback callback1, SubscribeCallback callback, Channel channelInfo) {
        this.callback = callback;
        this.channelInfo = channelInfo;
    }

    @Override
    public void accept(Boolean isFollowed) {

        if (isFollowed) {
            callback.onResult(true);
            EventBus.getDefault().post(new NamedEntry(channelInfo.fromId, channelInfo.name, true, System.currentTimeMillis()));

        } else {
            callback.onResult(false);
            ToastUtil.showToastIfNotEmpty("关注失败，请稍后再试", false);
        }
    }
}
