package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView.ItemAnimator Provider.
 */

public final class ItemAnimatorProvider7 implements TypedProvider<RecyclerView.ItemAnimator> {
    public final RecyclerViewConfig module;

    public ItemAnimatorProvider7(RecyclerViewConfig module) {
        this.module = module;
    }

    public static ItemAnimatorProvider7 create(RecyclerViewConfig module) {
        return new ItemAnimatorProvider7(module);
    }

    @Override
    @Nullable
    public RecyclerView.ItemAnimator get() {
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
