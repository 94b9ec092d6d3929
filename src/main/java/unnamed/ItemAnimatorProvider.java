/*
 * Supplies RecyclerView item animators through one shared instance. get forwards through two
 * static methods to ItemAnimatorModule.provideItemAnimator. Nothing is cached here, so every call
 * asks that module again, and the result may be null.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * Provides the default item animator for a {@link RecyclerView}.
 */
public final class ItemAnimatorProvider implements TypedProvider<RecyclerView.ItemAnimator> {

    public static final ItemAnimatorProvider INSTANCE = new ItemAnimatorProvider();

    public static ItemAnimatorProvider getInstance() {
        return INSTANCE;
    }

    @Nullable
    public static RecyclerView.ItemAnimator createItemAnimator() {
        return createDefaultItemAnimator();
    }

    @Nullable
    public static RecyclerView.ItemAnimator createDefaultItemAnimator() {
        return ItemAnimatorModule.provideItemAnimator();
    }


    @Override
    @Nullable
    public RecyclerView.ItemAnimator get() {
        return createItemAnimator();
    }
}
