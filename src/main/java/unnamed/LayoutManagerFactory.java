/*
 * Supplies a RecyclerView.LayoutManager created by RecyclerViewHelper for a Context taken from a
 * Provider. get re-runs this chain on every call. The result goes through
 * Preconditions4.checkNotNull before it is returned.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import javax.inject.Provider;

public final class LayoutManagerFactory implements TypedProvider<RecyclerView.LayoutManager> {

    public final Provider<Context> contextProvider;

    public LayoutManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LayoutManagerFactory create(Provider<Context> contextProvider) {
        return new LayoutManagerFactory(contextProvider);
    }

    public static RecyclerView.LayoutManager provideLayoutManager(final Provider<Context> contextProvider) {
        return newLayoutManager(contextProvider.get());
    }

    public static RecyclerView.LayoutManager newLayoutManager(final Context context) {
        RecyclerView.LayoutManager layoutManager = RecyclerViewHelper.createLayoutManager(context);
        Preconditions4.checkNotNull(layoutManager, "Cannot return null from a non-@Nullable @Provides method");
        return layoutManager;
    }

    @Override
    public RecyclerView.LayoutManager get() {
        return provideLayoutManager(contextProvider);
    }
}
