package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Scheduler;

/** Use case for the album (picture gallery) of the open article (news detail page). */
public class AlbumUseCase {

    public AlbumUseCase(LifecycleOwner lifecycleOwner, Scheduler executor, Scheduler postExecutor) {
    }
}
