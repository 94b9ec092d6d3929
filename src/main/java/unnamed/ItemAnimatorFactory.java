/*
 * Dagger factory that supplies a RecyclerView.ItemAnimator from the RecyclerViewConfig2 module
 * held since construction. get, provideItemAnimator and providePlainItemAnimator each end in
 * module.createItemAnimator(), which is called anew on every get, and the result may be null.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import dagger.internal.Factory;

public final class ItemAnimatorFactory implements Factory<RecyclerView.ItemAnimator> {
    public final RecyclerViewConfig2 module;

    public ItemAnimatorFactory(RecyclerViewConfig2 layoutModule) {
        this.module = layoutModule;
    }

    public static ItemAnimatorFactory create(RecyclerViewConfig2 layoutModule) {
        return new ItemAnimatorFactory(layoutModule);
    }

    @Override
    @Nullable
    public RecyclerView.ItemAnimator get() {
        return provideItemAnimator(this.module);
    }

    @Nullable
    public static RecyclerView.ItemAnimator provideItemAnimator(RecyclerViewConfig2 layoutModule) {
        return providePlainItemAnimator(layoutModule);
    }

    @Nullable
    public static RecyclerView.ItemAnimator providePlainItemAnimator(RecyclerViewConfig2 layoutModule) {
        return layoutModule.createItemAnimator();
    }
}
