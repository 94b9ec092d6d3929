package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * Singleton provider. The animator may be null, and each get() asks RecyclerViewDefaults2 again
 * instead of caching it.
 */
public final class ItemAnimatorProvider6 implements TypedProvider<RecyclerView.ItemAnimator> {
    public static final ItemAnimatorProvider6 INSTANCE = new ItemAnimatorProvider6();

    @Override
    @Nullable
    public RecyclerView.ItemAnimator get() {
        return provideItemAnimator();
    }

    public static ItemAnimatorProvider6 getInstance() {
        return INSTANCE;
    }

    @Nullable
    public static RecyclerView.ItemAnimator provideItemAnimator() {
        return defaultItemAnimator();
    }

    @Nullable
    public static RecyclerView.ItemAnimator defaultItemAnimator() {
        return RecyclerViewDefaults2.createItemAnimator();
    }
}
