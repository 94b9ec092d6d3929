/*
 * Stateless provider for the grid RecyclerView item animator, shared through INSTANCE. On every
 * call, get() goes through provideItemAnimator and createItemAnimator to
 * GridRecyclerConfig.createItemAnimator. A null result is passed on, as the annotations allow.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class GridRecyclerConfig_CreateItemAnimatorFactory implements TypedProvider<RecyclerView.ItemAnimator> {
    public static final GridRecyclerConfig_CreateItemAnimatorFactory INSTANCE = new GridRecyclerConfig_CreateItemAnimatorFactory();

    public static GridRecyclerConfig_CreateItemAnimatorFactory getInstance() {
        return INSTANCE;
    }

    @Nullable
    public static RecyclerView.ItemAnimator provideItemAnimator() {
        return createItemAnimator();
    }

    @Nullable
    public static RecyclerView.ItemAnimator createItemAnimator() {
        return GridRecyclerConfig.createItemAnimator();
    }

    @Override
    @Nullable
    public RecyclerView.ItemAnimator get() {
        return provideItemAnimator();
    }
}
