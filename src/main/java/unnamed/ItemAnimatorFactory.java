package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * Passes through to the module. The animator may be null, and each get() calls createItemAnimator
 * again.
 */
public final class ItemAnimatorFactory implements tt6<RecyclerView.ItemAnimator> {
    public final LayoutModule module;

    public ItemAnimatorFactory(LayoutModule layoutModule) {
        this.module = layoutModule;
    }

    public static ItemAnimatorFactory create(LayoutModule layoutModule) {
        return new ItemAnimatorFactory(layoutModule);
    }

    @Override
    @Nullable
    public RecyclerView.ItemAnimator get() {
        return provideItemAnimator(this.module);
    }

    @Nullable
    public static RecyclerView.ItemAnimator provideItemAnimator(LayoutModule layoutModule) {
        return providePlainItemAnimator(layoutModule);
    }

    @Nullable
    public static RecyclerView.ItemAnimator providePlainItemAnimator(LayoutModule layoutModule) {
        return layoutModule.createItemAnimator();
    }
}
