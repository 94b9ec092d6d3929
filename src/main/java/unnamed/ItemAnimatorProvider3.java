package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * Stateless, so one shared instance serves all callers.
 */
public final class ItemAnimatorProvider3 implements TypedProvider<RecyclerView.ItemAnimator> {

    public static final ItemAnimatorProvider3 INSTANCE = new ItemAnimatorProvider3();

    public static ItemAnimatorProvider3 create() {
        return INSTANCE;
    }

    @Override
    @Nullable
    public RecyclerView.ItemAnimator get() {
        return provideItemAnimator();
    }

    @Nullable
    public static RecyclerView.ItemAnimator provideItemAnimator() {
        return createDefaultItemAnimator();
    }

    @Nullable
    public static RecyclerView.ItemAnimator createDefaultItemAnimator() {
        return RecyclerViewConfigs.createItemAnimator();
    }

}
