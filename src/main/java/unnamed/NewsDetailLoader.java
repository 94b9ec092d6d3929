package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Scheduler;

/** Loader of the detail of the open article (news detail page). */
public class NewsDetailLoader {

    public NewsDetailLoader(LifecycleOwner lifecycleOwner, Scheduler executor, Scheduler postExecutor) {
    }
}
