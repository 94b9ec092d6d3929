/*
 * Provider of a RecyclerView item decoration built by RecyclerViewConfigs from a provided Context.
 * get goes through provideDecoration, which fetches the context from contextProvider on each call,
 * and createDecoration, which hands it to RecyclerViewConfigs; the result may be null.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class ItemDecorationProvider implements TypedProvider<RecyclerView.ItemDecoration> {

    public final Provider<Context> contextProvider;

    public ItemDecorationProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    @Nullable
    public RecyclerView.ItemDecoration get() {
        return provideDecoration(contextProvider);
    }

    public static ItemDecorationProvider create(Provider<Context> contextProvider) {
        return new ItemDecorationProvider(contextProvider);
    }

    @Nullable
    public static RecyclerView.ItemDecoration provideDecoration(Provider<Context> contextProvider) {
        return createDecoration(contextProvider.get());
    }

    @Nullable
    public static RecyclerView.ItemDecoration createDecoration(Context context) {
        return RecyclerViewConfigs.createItemDecoration(context);
    }
}
