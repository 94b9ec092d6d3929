/*
 * Error handler for the follow request built in VideoCardActionCallback: any throwable reports
 * false to the stored SubscribeCallback and then shows a fixed failure toast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * If we follow failed.
 */
public class FollowErrorConsumer implements Consumer<Throwable> {
    public final SubscribeCallback callback;

    public FollowErrorConsumer(VideoCardActionCallback callback1, SubscribeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) {
        callback.onResult(false);
        ToastUtil.showToastIfNotEmpty("关注失败，请稍后再试", false);
    }
}
