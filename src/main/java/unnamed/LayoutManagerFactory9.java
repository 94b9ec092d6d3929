/*
 * Provider that builds a RecyclerView LayoutManager from a context provider. It delegates to
 * LayoutManagerModule and passes the result through Preconditions4.requireNonNull before returning
 * it.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import javax.inject.Provider;

public final class LayoutManagerFactory9 implements TypedProvider<RecyclerView.LayoutManager> {
    public final Provider<Context> contextProvider;

    public LayoutManagerFactory9(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public RecyclerView.LayoutManager get() {
        // Each get asks the context provider again and builds a new manager.
        return provideLayoutManager(this.contextProvider);
    }

    public static LayoutManagerFactory9 create(Provider<Context> provider) {
        return new LayoutManagerFactory9(provider);
    }

    public static RecyclerView.LayoutManager provideLayoutManager(Provider<Context> provider) {
        return provideLayoutManagerFromContext(provider.get());
    }

    /**
     * Static entry for callers that already hold a Context and have no provider.
     */
    public static RecyclerView.LayoutManager provideLayoutManagerFromContext(Context context) {
        RecyclerView.LayoutManager manager = LayoutManagerModule.provideLayoutManager(context);
        Preconditions4.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
