/*
 * Each of four actions dispatches a PointUpdateTask with a TaskResultHandler tagged by an action
 * code: read 0, video 1, share 2, comment 3. The shared busy flag blocks later requests. Guard
 * failures, and the read and video requests before dispatch, set it. The handler clears it after a
 * share or comment succeeds, and 5 seconds after any failure. requestWithKey also clears it when
 * the doc id changes. Reading needs scheduleDelay first, so that delayPassed turns true 8 seconds
 * later.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.tasks.BaseTask;

import java.lang.ref.WeakReference;

/**
 * 阅读、视频、分享、评论积分任务的触发控制
 */
public class ShareCheckController {

    /**
     * Read once at construction; later changes to pointEnabled do not affect this instance.
     */
    public final boolean enabled;

    public String currentKey;
    public boolean busy;
    public Handler handler;
    public boolean delayPassed;

    public ShareCheckController() {
        this.enabled = UserDataStore.getInstance().getDataStore().pointEnabled;
    }

    public static boolean isLoggedIn() {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        return account != null && !account.isGuest();
    }

    /**
     * Comment action, code 3. It returns false and sets busy when the feature is off, a request is
     * already busy, the comment points were already received, or the user is a guest or logged
     * out. Otherwise it dispatches and returns true without touching busy.
     */
    public boolean tryCheckTask() {
        if (!enabled || busy || unnamed.CoinManager.isCommentPointReceived() || !isLoggedIn()) {
            busy = true;
            return false;
        }
        PointUpdateTask taskPointUpdate = new PointUpdateTask(new TaskResultHandler(this, 3));
        taskPointUpdate.setStateFour();
        taskPointUpdate.dispatch();
        return true;
    }

    /**
     * Share action, code 2, with the same guards using the share-points flag.
     */
    public boolean tryUploadTask() {
        if (!enabled || busy || unnamed.CoinManager.isSharePointReceived() || !isLoggedIn()) {
            busy = true;
            return false;
        }
        PointUpdateTask taskPointUpdate = new PointUpdateTask(new TaskResultHandler(this, 2));
        taskPointUpdate.setStateThree();
        taskPointUpdate.dispatch();
        return true;
    }

    /**
     * Pending callbacks are removed first, so a repeat call restarts the full wait: calls at 0 s
     * and 5 s make delayPassed true at 13 s. new Handler() binds to the calling thread's Looper,
     * so this must run on a thread that has one.
     */
    public void scheduleDelay() {
        if (enabled && !busy && !unnamed.CoinManager.isReadDocPointReceived() && isLoggedIn()) {
            if (handler == null) {
                handler = new Handler();
            }
            handler.removeCallbacksAndMessages(null);
            delayPassed = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    delayPassed = true;
                }
            }, 8000);
        }
    }

    /**
     * delayPassed keeps its current value. The next scheduleDelay creates a new Handler.
     */
    public void cancelDelay() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * A new doc id clears busy, so each video gets one attempt. Calling again with the same id
     * after an attempt returns early, while a different id may dispatch.
     */
    public void requestWithKey(String docId) {
        if (!TextUtils.equals(currentKey, docId)) {
            currentKey = docId;
            busy = false;
        }
        if (!enabled || busy || !isLoggedIn() || unnamed.CoinManager.isVideoPointReceived(docId) || unnamed.CoinManager.isWatchVideoPointReceived()) {
            busy = true;
            return;
        }
        busy = true;
        PointUpdateTask taskPointUpdate = new PointUpdateTask(new TaskResultHandler(this, 1));
        taskPointUpdate.setDocIdDown(docId);
        taskPointUpdate.dispatch();
    }

    public void requestWithName(String docId) {
        // Needs the scheduleDelay timer to have fired. Any failed check cancels the timer and sets
        // busy, so later calls return early until busy is cleared.
        if (!enabled || !delayPassed || !isLoggedIn() || busy || unnamed.CoinManager.isDocPointReceived(docId) || unnamed.CoinManager.isReadDocPointReceived()) {
            cancelDelay();
            busy = true;
            return;
        }
        busy = true;
        PointUpdateTask taskPointUpdate = new PointUpdateTask(new TaskResultHandler(this, 0));
        taskPointUpdate.setDocIdUp(docId);
        taskPointUpdate.dispatch();
    }

    /**
     * A weak reference lets the controller be collected while a task is pending; the handler then
     * skips clearing busy.
     */
    public static final class TaskResultHandler implements TaskCallback {

        public final WeakReference<ShareCheckController> ownerRef;
        public final int action;

        public TaskResultHandler(ShareCheckController owner, int action) {
            ownerRef = new WeakReference<>(owner);
            this.action = action;
        }

        @Override
        public void onTaskFinished(BaseTask task) {
            PointUpdateTask taskPointUpdate = (PointUpdateTask) task;
            // Success needs both the task result and the API result.
            if (taskPointUpdate.getResult().isSuccess() && taskPointUpdate.getApiResult().isSuccess()) {
                int incrementedPoint = taskPointUpdate.getOrderPoint();
                switch (action) {
                    case 0:
                        // The read and video toasts show at most once each, via CoinManager flags.
                        // Cases 0 and 1 leave busy set.
                        if (!unnamed.CoinManager.isDocToastShown()) {
                            unnamed.CoinManager.markDocToast();
                            if (!TacitManager.isActive() && !FirecrackerConfig.isActive()) {
                                ToastUtil.showReadArticleToast(incrementedPoint);
                            }
                        }
                        break;
                    case 1:
                        if (!unnamed.CoinManager.isVideoToastShown()) {
                            unnamed.CoinManager.markVideoToast();
                            if (!TacitManager.isActive() && !FirecrackerConfig.isActive()) {
                                ToastUtil.showWatchVideoToast(incrementedPoint);
                            }
                        }
                        break;
                    case 2:
                        if (!TacitManager.isActive() && !FirecrackerConfig.isActive()) {
                            ToastUtil.showShareSuccessToast(incrementedPoint);
                        }
                        ShareCheckController shareTask = ownerRef.get();
                        if (shareTask == null) {
                            return;
                        }
                        shareTask.busy = false;
                        break;
                    case 3:
                        if (!TacitManager.isActive()) {
                            ToastUtil.showCommentSuccessToast(incrementedPoint);
                        }
                        ShareCheckController commentTask = ownerRef.get();
                        if (commentTask == null) {
                            return;
                        }
                        commentTask.busy = false;
                        break;
                    default:
                }
            } else {
                // Every failure clears busy after 5000 ms, allowing a retry.
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ShareCheckController shareTask = ownerRef.get();
                        if (shareTask == null) {
                            return;
                        }
                        shareTask.busy = false;
                    }
                }, 5000);

                ApiResponse2 apiResult = ((BaseApiTask) task).getApiResult();
                // Codes 939 and 947 each show their own message; any other code shows nothing.
                switch (apiResult.getCode()) {
                    case 939:
                        ToastUtil.showToastById(R.string.share_success, true);
                        break;
                    case 947:
                        ToastUtil.showToastIfNotEmpty(CommentErrorMessages.getCommentSuccessMessage(), true);
                        break;
                    default:
                }
            }
        }

    }

}
