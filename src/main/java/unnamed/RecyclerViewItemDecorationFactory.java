/*
 * Supplies a RecyclerView item decoration made by RecyclerViewDefaults.createItemDecoration from a
 * Context. get resolves the context provider on each call and passes it through
 * provideFromProvider to provideItemDecoration, so the decoration is requested anew every time.
 * The result is marked nullable and is passed on without any check.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import javax.inject.Provider;

public final class RecyclerViewItemDecorationFactory implements TypedProvider<RecyclerView.ItemDecoration> {
    public final Provider<Context> contextProvider;

    public RecyclerViewItemDecorationFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static RecyclerViewItemDecorationFactory create(Provider<Context> contextProvider) {
        return new RecyclerViewItemDecorationFactory(contextProvider);
    }

    @Nullable
    public static RecyclerView.ItemDecoration provideFromProvider(Provider<Context> contextProvider) {
        return provideItemDecoration(contextProvider.get());
    }

    @Nullable
    public static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
        return RecyclerViewDefaults.createItemDecoration(context);
    }

    @Override
    @Nullable
    public RecyclerView.ItemDecoration get() {
        return provideFromProvider(contextProvider);
    }
}
