/*
 * Base for API tasks that report push vendor status. The constructor wraps the caller's callback
 * so that, when the task finishes, the tag, the task result code and the API response code are
 * reported before the caller's callback runs. dispatch starts the task through the superclass and
 * then reports the vendor-disabled event for the tag.
 */
package unnamed;

import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.tasks.BaseTask;

public abstract class PushTask extends BaseApiTask {
    public String pushTag = "unknown";

    public PushTask(final TaskCallback callback, String tag) {
        super(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask baseTask) {
                // Stays -1 when the finished task is not a BaseApiTask, so the report still has a
                // status value.
                int status = -1;
                if (baseTask instanceof BaseApiTask) {
                    final ApiResponse2 result = ((BaseApiTask) baseTask).getApiResult();
                    status = result.getCode();
                }
                YdPushUtil.reportVendorStatusReason(tag, baseTask.getResult().getCode(), status);
                if (callback != null) {
                    callback.onTaskFinished(baseTask);
                }
            }
        });
        pushTag = tag;
    }

    @Override
    public void dispatch() {
        super.dispatch();

        YdPushUtil.reportVendorDisabled(pushTag);
    }
}
