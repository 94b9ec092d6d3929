/*
 * Provides a RecyclerView LayoutManager built by RecyclerViewConfigs from the injected Context. It
 * resolves the context on every get and fails fast when the config returns null.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public final class RecyclerViewConfigs_CreateLayoutManagerFactory implements TypedProvider<RecyclerView.LayoutManager> {

    public final Provider<Context> contextProvider;

    public RecyclerViewConfigs_CreateLayoutManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static RecyclerViewConfigs_CreateLayoutManagerFactory create(Provider<Context> contextProvider) {
        return new RecyclerViewConfigs_CreateLayoutManagerFactory(contextProvider);
    }

    public static RecyclerView.LayoutManager provideInstance(Provider<Context> contextProvider) {
        return provideLayoutManager(contextProvider.get());
    }

    public static RecyclerView.LayoutManager provideLayoutManager(Context context) {
        RecyclerView.LayoutManager layoutManager = RecyclerViewConfigs.createLayoutManager(context);
        // A null LayoutManager throws here with this message, so injected consumers never receive
        // null.
        Preconditions4.requireNonNull(
                layoutManager,
                "Cannot return null from a non-@Nullable @Provides method");
        return layoutManager;
    }

    @Override
    public RecyclerView.LayoutManager get() {
        // Nothing is cached, so every call builds a new LayoutManager.
        return provideInstance(contextProvider);
    }
}
