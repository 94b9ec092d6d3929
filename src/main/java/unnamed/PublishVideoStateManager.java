/*
 * Singleton task manager for video publishing that posts a PublishSuccessEvent on the default
 * EventBus whenever the inherited publishWithExtras returns without throwing. The instance lives
 * in a nested holder class, so it is created when getInstance first touches that class.
 */
package unnamed;

import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class PublishVideoStateManager extends PublishTaskManager {

    public PublishVideoStateManager() {
        super();
    }

    public static PublishVideoStateManager getInstance() {
        return PublishVideoHolder.get();
    }

    @Override
    public synchronized void publishWithExtras(PublishVideoInfo taskInfo, HashMap<String, Object> reqParams,
                                               Map<String, Object> taskParams) {
        // Because the method is synchronized, concurrent publishes on this instance run one at a
        // time, and each posts its own event after the super call.
        super.publishWithExtras(taskInfo, reqParams, taskParams);

        PublishSuccessEvent event = new PublishSuccessEvent();
        EventBus.getDefault().post(event);
    }

    public static class PublishVideoHolder {
        public static final PublishVideoStateManager instance = new PublishVideoStateManager();

        public static PublishVideoStateManager get() {
            return instance;
        }

    }
}
