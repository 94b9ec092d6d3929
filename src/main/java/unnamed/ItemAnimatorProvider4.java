package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * Stateless singleton. Every get() asks GridRecyclerConfig for a new animator, which may be null.
 */
public final class ItemAnimatorProvider4 implements TypedProvider<RecyclerView.ItemAnimator> {
    public static final ItemAnimatorProvider4 INSTANCE = new ItemAnimatorProvider4();

    public static ItemAnimatorProvider4 getInstance() {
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
