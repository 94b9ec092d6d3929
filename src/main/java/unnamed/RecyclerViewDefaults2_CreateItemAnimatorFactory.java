/*
 * Stateless provider singleton. get, provideItemAnimator and defaultItemAnimator all end in
 * RecyclerViewDefaults2.createItemAnimator, so each get returns whatever that call returns,
 * possibly null. getInstance always returns the one shared INSTANCE.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class RecyclerViewDefaults2_CreateItemAnimatorFactory implements TypedProvider<RecyclerView.ItemAnimator> {
    public static final RecyclerViewDefaults2_CreateItemAnimatorFactory INSTANCE = new RecyclerViewDefaults2_CreateItemAnimatorFactory();

    @Override
    @Nullable
    public RecyclerView.ItemAnimator get() {
        return provideItemAnimator();
    }

    public static RecyclerViewDefaults2_CreateItemAnimatorFactory getInstance() {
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
