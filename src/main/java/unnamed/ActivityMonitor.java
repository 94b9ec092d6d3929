package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps track of the app's own base activities (HipuBaseActivity, HipuBaseFragmentActivity): the
 * ones created and still alive, and the one last resumed (null while none is in front). Weak
 * references only, so a finished activity is never kept alive here.
 */
public final class ActivityMonitor {

    private static final ActivityMonitor INSTANCE = new ActivityMonitor();

    private final List<WeakReference<Activity>> created = new ArrayList<>();
    private WeakReference<Activity> resumed;

    private ActivityMonitor() {
    }

    public static ActivityMonitor getInstance() {
        return INSTANCE;
    }

    /** Adds the activity to the live ones, dropping entries whose activity is gone or finishing. */
    public synchronized void onActivityCreated(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = created.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a.isFinishing()) {
                it.remove();
            }
        }
        created.add(new WeakReference<>(activity));
    }

    /** The activity is now the one in front. */
    public synchronized void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    /** Clears the front activity if it is this one, so another activity's entry is kept. */
    public synchronized void onActivityPaused(Activity activity) {
        if (resumed != null && resumed.get() == activity) {
            resumed = null;
        }
    }
}
