/*
 * Lifecycle listener whose onStop calls the owner's onStart, while its onStart callback does
 * nothing.
 */
package unnamed;

import android.support.annotation.NonNull;

public class LifecycleCallbackAdapter implements LifecycleListener {
  @Override
  public void onStop(@NonNull LifecycleListener2 owner) {

    owner.onStart();
  }

  @Override
  public void onStart(@NonNull LifecycleListener2 owner) {}
}
