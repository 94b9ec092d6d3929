/*
 * Supplies a RecyclerView item decoration for injection by taking a Context from the held provider
 * on every get() and passing it to RecyclerViewDefaults2.createItemDecoration. No decoration is
 * cached here, and because the result is annotated @Nullable, injection sites are declared to
 * accept null.
 */
package unnamed;

import dagger.internal.Factory;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class RecyclerViewDefaults2_CreateItemDecorationFactory implements Factory<RecyclerView.ItemDecoration> {

    public final Provider<Context> contextProvider;

    public RecyclerViewDefaults2_CreateItemDecorationFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    @Nullable
    public RecyclerView.ItemDecoration get() {
        return provideInstance(contextProvider);
    }

    public static RecyclerViewDefaults2_CreateItemDecorationFactory create(Provider<Context> contextProvider) {
        return new RecyclerViewDefaults2_CreateItemDecorationFactory(contextProvider);
    }

    @Nullable
    public static RecyclerView.ItemDecoration provideInstance(Provider<Context> contextProvider) {
        // contextProvider.get() is called on every request, so whether the Context is shared or
        // fresh depends entirely on that provider.
        return proxyProvideItemDecoration(contextProvider.get());
    }

    @Nullable
    public static RecyclerView.ItemDecoration proxyProvideItemDecoration(Context context) {
        return RecyclerViewDefaults2.createItemDecoration(context);
    }
}
