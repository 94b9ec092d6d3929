/*
 * Supplies a RecyclerView item decoration by one of two routes. The Provider<Context> route asks
 * RecyclerViewUtils for a new decoration from the context on each get() and rejects null. The
 * module route calls the module's createNoDecoration on each get() and skips that null check.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public final class ItemDecorationFactory5 implements TypedProvider<RecyclerView.ItemDecoration> {
    public final Provider<Context> contextProvider;

    public ItemDecorationFactory5(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ItemDecorationFactory5 create(Provider<Context> contextProvider) {
        return new ItemDecorationFactory5(contextProvider);
    }

    public static RecyclerView.ItemDecoration provideDecoration(Context context) {
        RecyclerView.ItemDecoration decoration = RecyclerViewUtils.createItemDecoration(context);
        // Throws with this message when createItemDecoration returns null.
        Preconditions4.requireNonNull(decoration, "Cannot return null from a non-@Nullable @Provides method");
        return decoration;
    }

    public static RecyclerView.ItemDecoration provide(Provider<Context> contextProvider) {
        // Takes a fresh Context from the provider on each call.
        return provideDecoration(contextProvider.get());
    }

    @Override
    public RecyclerView.ItemDecoration get() {
        return provide(contextProvider);
    }

    /**
     * The form the profile graphs use: the decoration comes from their NewsModule linear layout
     * module, which gives none (null) for a plain list.
     */
    public static TypedProvider<RecyclerView.ItemDecoration> create(final NewsModule.LinearLayoutFactory module) {
        return new TypedProvider<RecyclerView.ItemDecoration>() {
            @Override
            public RecyclerView.ItemDecoration get() {
                // Evaluated on every get(), not once when create runs.
                return module.createNoDecoration();
            }
        };
    }
}
