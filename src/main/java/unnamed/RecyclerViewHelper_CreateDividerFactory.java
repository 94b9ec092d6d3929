/*
 * Provider that returns a divider ItemDecoration from RecyclerViewHelper.createDivider, getting a
 * Context from the wrapped provider on each get(). The static methods split the work:
 * provideDecoration resolves the context and createDecoration builds the divider. The result may
 * be null.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import javax.inject.Provider;

public final class RecyclerViewHelper_CreateDividerFactory implements TypedProvider<RecyclerView.ItemDecoration> {

    public final Provider<Context> provider;

    public RecyclerViewHelper_CreateDividerFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    public static RecyclerViewHelper_CreateDividerFactory create(
            Provider<Context> provider) {
        return new RecyclerViewHelper_CreateDividerFactory(provider);
    }

    @Nullable
    public static RecyclerView.ItemDecoration provideDecoration(Provider<Context> context) {
        // A new Context is requested on every call, so each decoration is built for whatever
        // context the provider supplies then.
        return createDecoration(context.get());
    }

    @Nullable
    public static RecyclerView.ItemDecoration createDecoration(Context context) {
        return RecyclerViewHelper.createDivider(context);
    }

    @Nullable
    @Override
    public RecyclerView.ItemDecoration get() {
        return provideDecoration(provider);
    }
}
