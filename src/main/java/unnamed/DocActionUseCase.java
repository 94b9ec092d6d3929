package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Scheduler;

/** Use case for user actions on the open document (news detail page). */
public class DocActionUseCase {

    public DocActionUseCase(LifecycleOwner lifecycleOwner, Scheduler executor, Scheduler postExecutor) {
    }
}
