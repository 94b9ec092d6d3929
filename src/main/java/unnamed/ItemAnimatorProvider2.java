/*
 * Shared provider whose get() passes through provideItemAnimator and createItemAnimator to
 * RecyclerViewUtils.createItemAnimator, returning whatever that call gives, which may be null.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class ItemAnimatorProvider2 implements TypedProvider<RecyclerView.ItemAnimator> {

    /**
     * Single shared instance, also returned by getInstance.
     */
    public static final ItemAnimatorProvider2 INSTANCE = new ItemAnimatorProvider2();

    public static ItemAnimatorProvider2 getInstance() {
        return INSTANCE;
    }

    @Nullable
    @Override
    public RecyclerView.ItemAnimator get() {
        return provideItemAnimator();
    }

    @Nullable
    public static RecyclerView.ItemAnimator provideItemAnimator() {
        return createItemAnimator();
    }

    @Nullable
    public static RecyclerView.ItemAnimator createItemAnimator() {
        return RecyclerViewUtils.createItemAnimator();
    }

}
