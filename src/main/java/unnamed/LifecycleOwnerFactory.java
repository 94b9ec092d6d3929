package unnamed;

import dagger.internal.Factory;
import android.arch.lifecycle.LifecycleOwner;

/**
 * Dagger factory of the UGC page's lifecycle owner, read from its RefreshDataHolder module.
 */
public final class LifecycleOwnerFactory implements Factory<LifecycleOwner> {
    public final RefreshDataHolder module;

    public LifecycleOwnerFactory(RefreshDataHolder module) {
        this.module = module;
    }

    public static LifecycleOwnerFactory create(RefreshDataHolder module) {
        return new LifecycleOwnerFactory(module);
    }

    @Override
    public LifecycleOwner get() {
        return module.getLifecycleOwner();
    }
}
