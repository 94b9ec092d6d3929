package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import javax.inject.Provider;

/**
 * Provides the list's item decoration of the RecyclerViewConfig2 module
 * (RecyclerViewConfig2.createItemDecoration) for the provided context; it may be null.
 */
public final class ConfigItemDecorationFactory implements TypedProvider<RecyclerView.ItemDecoration> {
    public final Provider<Context> contextProvider;

    public ConfigItemDecorationFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ConfigItemDecorationFactory create(Provider<Context> contextProvider) {
        return new ConfigItemDecorationFactory(contextProvider);
    }

    @Nullable
    @Override
    public RecyclerView.ItemDecoration get() {
        return RecyclerViewConfig2.createItemDecoration(contextProvider.get());
    }
}
