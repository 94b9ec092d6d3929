package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the list's layout manager from a RecyclerViewConfig2 module (a linear layout that
 * recycles its children on detach); each get() builds a new one for the provided context.
 */
public final class ConfigLayoutManagerFactory implements TypedProvider<RecyclerView.LayoutManager> {
    public final RecyclerViewConfig2 module;

    public final Provider<Context> contextProvider;

    public ConfigLayoutManagerFactory(RecyclerViewConfig2 module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ConfigLayoutManagerFactory create(RecyclerViewConfig2 module, Provider<Context> contextProvider) {
        return new ConfigLayoutManagerFactory(module, contextProvider);
    }

    @Override
    public RecyclerView.LayoutManager get() {
        return Preconditions.checkNotNull(module.createLayoutManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
