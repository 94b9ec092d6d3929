/*
 * Callback pair that is notified when a LifecycleListener2 starts and when it stops.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface LifecycleListener {

    void onStart(@NonNull LifecycleListener2 lifecycle);

    void onStop(@NonNull LifecycleListener2 lifecycle);
}
