/*
 * Supplies a RecyclerView layout manager from a Context provider in two forms: the factory
 * instance, which asks RecyclerViewUtils, and an anonymous provider over a NewsModule linear
 * layout module. Both ask again on every get() and keep nothing, and both pass the result through
 * Preconditions4.requireNonNull with the usual provides message.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import javax.inject.Provider;

public final class LayoutManagerFactory2 implements TypedProvider<RecyclerView.LayoutManager> {
    public final Provider<Context> contextProvider;

    public LayoutManagerFactory2(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LayoutManagerFactory2 create(final Provider<Context> contextProvider) {
        return new LayoutManagerFactory2(contextProvider);
    }

    /**
     * The static path lets other code build the same value without a factory instance; get() goes
     * through it.
     */
    public static RecyclerView.LayoutManager provideLayoutManager(final Provider<Context> contextProvider) {
        return createLayoutManager(contextProvider.get());
    }

    public static RecyclerView.LayoutManager createLayoutManager(final Context context) {
        return Preconditions4.requireNonNull(RecyclerViewUtils.createLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RecyclerView.LayoutManager get() {
        return provideLayoutManager(contextProvider);
    }

    /**
     * The form the profile graphs use: the layout manager comes from their NewsModule linear layout
     * module, built for the screen's context on each get().
     */
    public static TypedProvider<RecyclerView.LayoutManager> create(final NewsModule.LinearLayoutFactory module,
                                                                   final Provider<Context> contextProvider) {
        // The module and context provider are captured from the arguments; a null from the module
        // is checked on each get(), not when the provider is created.
        return new TypedProvider<RecyclerView.LayoutManager>() {
            @Override
            public RecyclerView.LayoutManager get() {
                return Preconditions4.requireNonNull(module.createLinearLayoutManager(contextProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        };
    }
}
