package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A file of Provider of some commonly used Scheduler.
 */
public class SchedulerProvider2 {
    /**
     * Returns the io Scheduler.
     *
     * @return the Scheduler corresponding to {@link Schedulers#io()}.
     */
    public Scheduler ioScheduler() {
        // Holds no state; every call hands back RxJava's shared io scheduler, meant for blocking
        // work.
        return Schedulers.io();
    }

    /**
     * Returns the main thread Scheduler.
     *
     * @return the Scheduler corresponding to {@link AndroidSchedulers#mainThread()}.
     */
    public Scheduler mainThreadScheduler() {
        // Work observed here runs on the Android main looper, where views may be touched.
        return AndroidSchedulers.mainThread();
    }
}
