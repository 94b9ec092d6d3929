/*
 * Supplies an item animator by calling RecyclerViewConfig.createItemAnimator on each get, so the
 * module decides whether to reuse one or return null. The static helpers allow the same call
 * without an instance.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView.ItemAnimator Provider.
 */

public final class RecyclerViewConfig_CreateItemAnimatorFactory implements TypedProvider<RecyclerView.ItemAnimator> {
    public final RecyclerViewConfig module;

    public RecyclerViewConfig_CreateItemAnimatorFactory(RecyclerViewConfig module) {
        this.module = module;
    }

    public static RecyclerViewConfig_CreateItemAnimatorFactory create(RecyclerViewConfig module) {
        return new RecyclerViewConfig_CreateItemAnimatorFactory(module);
    }

    @Override
    @Nullable
    public RecyclerView.ItemAnimator get() {
        // Calls run get to proxyProvideItemAnimator to provideItemAnimator to the module. The
        // result may be null, hence the Nullable marks.
        return proxyProvideItemAnimator(
                module);
    }

    @Nullable
    public static RecyclerView.ItemAnimator proxyProvideItemAnimator(RecyclerViewConfig instance) {
        return provideItemAnimator(instance);
    }

    @Nullable
    public static RecyclerView.ItemAnimator provideItemAnimator(RecyclerViewConfig instance) {
        return instance.createItemAnimator();
    }
}
