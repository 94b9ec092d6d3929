package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Factory for the RecyclerView components (LayoutManager, ItemDecoration, ItemAnimator) of a three-column grid.
 */
public abstract class RecyclerViewDefaults2 {

    /**
     * Creates an ItemDecoration instance with fixed spacing parameters.
     * @param context Android Context
     * @return Configured ItemDecoration instance
     */
    @Nullable
    public static RecyclerView.ItemDecoration createItemDecoration(Context context) {
        return new GridSpacingItemDecoration(3, 3, 3);
    }

    /**
     * Creates a LayoutManager instance with optimal configuration.
     * @param context Android Context required for resource access
     * @return Configured LayoutManager instance
     */
    public static RecyclerView.LayoutManager createLayoutManager(Context context) {
        GridLayoutManager lm = new GridLayoutManager(context, 3);
        lm.setRecycleChildrenOnDetach(true); // Recycle children when detached
        return lm;
    }

    /**
     * Provides an ItemAnimator instance.
     * @return Null indicating no animations
     */
    @Nullable
    public static RecyclerView.ItemAnimator createItemAnimator() {
        return null; // No animations
    }
}
