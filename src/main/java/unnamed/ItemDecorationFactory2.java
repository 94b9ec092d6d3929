/*
 * Supplies a RecyclerView.ItemDecoration on demand: get reads a Context from the injected provider
 * and passes it to ItemDecorationHelper.createDecoration, whose result may be null.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class ItemDecorationFactory2 implements TypedProvider<RecyclerView.ItemDecoration> {

    public final Provider<Context> contextProvider;

    public ItemDecorationFactory2(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Static factory equivalent to the constructor.
     */
    public static ItemDecorationFactory2 create(final Provider<Context> contextProvider) {
        return new ItemDecorationFactory2(contextProvider);
    }

    @Nullable
    public static RecyclerView.ItemDecoration provideDecoration(final Provider<Context> context) {
        // The Context is fetched from the provider on each call rather than stored.
        return createDecoration(context.get());
    }

    @Nullable
    public static RecyclerView.ItemDecoration createDecoration(final Context context) {
        return ItemDecorationHelper.createDecoration(context);
    }

    @Nullable
    @Override
    public RecyclerView.ItemDecoration get() {
        return provideDecoration(contextProvider);
    }

}
