package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Stateless provider. Each get() asks GridRecyclerConfig for a grid layout manager, and a null
 * result goes to Preconditions4 instead of being returned.
 */
public final class LayoutManagerFactory3 implements TypedProvider<RecyclerView.LayoutManager> {

    public static final LayoutManagerFactory3 INSTANCE = new LayoutManagerFactory3();

    public static LayoutManagerFactory3 getInstance() {
        return INSTANCE;
    }

    public static RecyclerView.LayoutManager createLayoutManager() {
        return provideLayoutManager();
    }

    public static RecyclerView.LayoutManager provideLayoutManager() {
        return Preconditions4.requireNonNull(GridRecyclerConfig.createGridLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RecyclerView.LayoutManager get() {
        return createLayoutManager();
    }
}
