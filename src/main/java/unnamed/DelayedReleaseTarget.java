/*
 * An image target that ignores the loaded resource and, once it is ready, asks its RequestManager
 * to clear it. Clearing runs on the main looper through a static handler shared by every instance,
 * which only handles MESSAGE_TASK_CLEARED.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class DelayedReleaseTarget<Z> extends DrawableTarget2<Z> {

    private static final int MESSAGE_TASK_CLEARED = 1;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MESSAGE_TASK_CLEARED) {
                DelayedReleaseTarget<?> target = (DelayedReleaseTarget<?>) msg.obj;
                target.notifyCleared();
                return true;
            }
            return false;
        }
    });

    public final RequestManager tracker;

    public DelayedReleaseTarget(RequestManager tracker, int width, int height) {
        super(width, height);
        this.tracker = tracker;
    }

    public static <Z> DelayedReleaseTarget<Z> create(RequestManager tracker, int width, int height) {
        return new DelayedReleaseTarget<Z>(tracker, width, height);
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable ResourceCallback<? super Z> callback) {
        // The target itself travels as the message object, so the handler can call notifyCleared
        // on it later, outside this callback.
        mainHandler.obtainMessage(MESSAGE_TASK_CLEARED, this).sendToTarget();
    }

    public void notifyCleared() {
        tracker.clear(this);
    }
}
