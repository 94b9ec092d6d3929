/*
 * Supplies a LifecycleOwner taken from a RefreshDataHolder module: get() and the static
 * provideInstance both route to provideLifecycleOwner, which passes the module's
 * getLifecycleOwner() result through Preconditions4.checkNotNull with a message forbidding null;
 * create binds a factory to one module.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

public final class LifecycleOwnerProvider implements TypedProvider<LifecycleOwner> {
  public final RefreshDataHolder module;

  public LifecycleOwnerProvider(RefreshDataHolder module) {
    this.module = module;
  }

  @Override public LifecycleOwner get() {
    return provideInstance(module);
  }

  public static LifecycleOwnerProvider create(RefreshDataHolder module) {
    return new LifecycleOwnerProvider(module);
  }

  public static LifecycleOwner provideInstance(RefreshDataHolder module) {
    return provideLifecycleOwner(module);
  }

  public static LifecycleOwner provideLifecycleOwner(RefreshDataHolder instance) {
    return Preconditions4.checkNotNull(instance.getLifecycleOwner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
