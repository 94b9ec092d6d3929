/*
 * Provider that, on each get, reads a Context from contextProvider and passes it to
 * RecyclerViewFactory.createDividerDecoration, returning what that yields, which may be null.
 * Nothing is cached, so every get asks the factory again.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import javax.inject.Provider;

public final class RecyclerViewFactory_CreateDividerDecorationFactory
        implements TypedProvider<RecyclerView.ItemDecoration> {
    public final Provider<Context> contextProvider;

    public RecyclerViewFactory_CreateDividerDecorationFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static RecyclerViewFactory_CreateDividerDecorationFactory create(Provider<Context> contextProvider) {
        return new RecyclerViewFactory_CreateDividerDecorationFactory(contextProvider);
    }

    /**
     * Static form of get, usable with only a Context provider and no factory instance.
     */
    @Nullable
    public static RecyclerView.ItemDecoration provide(Provider<Context> contextProvider) {
        RecyclerView.ItemDecoration itemDecoration =
                provideItemDecoration(contextProvider.get());
        return itemDecoration;
    }

    /**
     * Takes a ready Context and skips the provider.
     */
    @Nullable
    public static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
        return RecyclerViewFactory.createDividerDecoration(context);
    }

    @Override
    @Nullable
    public RecyclerView.ItemDecoration get() {
        return provide(contextProvider);
    }
}
