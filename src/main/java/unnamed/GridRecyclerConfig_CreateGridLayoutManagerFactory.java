/*
 * Provides RecyclerView layout managers for the grid screens in two forms: a stateless singleton
 * whose get builds one through GridRecyclerConfig, and a provider per module returned by create.
 * Both forms call their builder again on each get instead of caching a manager, and both reject a
 * null result with requireNonNull.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import javax.inject.Provider;

public final class GridRecyclerConfig_CreateGridLayoutManagerFactory implements TypedProvider<RecyclerView.LayoutManager> {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final GridRecyclerConfig_CreateGridLayoutManagerFactory INSTANCE = new GridRecyclerConfig_CreateGridLayoutManagerFactory();

    public static GridRecyclerConfig_CreateGridLayoutManagerFactory getInstance() {
        return INSTANCE;
    }

    public static RecyclerView.LayoutManager createLayoutManager() {
        return provideLayoutManager();
    }

    public static RecyclerView.LayoutManager provideLayoutManager() {
        // requireNonNull turns a null from the builder into an immediate exception carrying this
        // message.
        return Preconditions4.requireNonNull(GridRecyclerConfig.createGridLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RecyclerView.LayoutManager get() {
        return createLayoutManager();
    }

    /**
     * The form the grid profile graph uses: the layout manager comes from its NewsModule grid
     * layout module, built for the screen's context on each get().
     */
    public static TypedProvider<RecyclerView.LayoutManager> create(final NewsModule.GridLayoutFactory module,
                                                                   final Provider<Context> contextProvider) {
        return new TypedProvider<RecyclerView.LayoutManager>() {
            @Override
            public RecyclerView.LayoutManager get() {
                // The context is taken from contextProvider on each get, not when create builds
                // the provider.
                return Preconditions4.requireNonNull(module.createGridLayoutManager(contextProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        };
    }
}
