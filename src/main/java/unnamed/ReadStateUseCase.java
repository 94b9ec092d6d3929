package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Scheduler;

/** Use case that keeps the read state of the open article (news detail page). */
public class ReadStateUseCase {

    public ReadStateUseCase(LifecycleOwner lifecycleOwner, Scheduler executor, Scheduler postExecutor) {
    }
}
