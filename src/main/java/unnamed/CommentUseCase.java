package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Scheduler;

/** Use case for the comments of the open article (news detail page). */
public class CommentUseCase {

    public CommentUseCase(LifecycleOwner lifecycleOwner, Scheduler executor, Scheduler postExecutor) {
    }
}
