/*
 * Supplies a RefreshData by asking an ArgSource module to build it from a PresenterParams. get and
 * the provider overload of provideRefreshData resolve the PresenterParams provider and fall
 * through to the instance overload, which calls the module and checks the result.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import javax.inject.Provider;

public final class ArgSource_ProvideRefreshDataFactory implements TypedProvider<RefreshData> {
    public final ArgSource module;

    public final Provider<PresenterParams> rbProvider;

    public ArgSource_ProvideRefreshDataFactory(ArgSource module,
                               Provider<PresenterParams> rbProvider) {
        this.module = module;
        this.rbProvider = rbProvider;
    }

    @Override
    public RefreshData get() {
        return provideRefreshData(module, rbProvider);
    }

    public static ArgSource_ProvideRefreshDataFactory create(ArgSource module,
                                             Provider<PresenterParams> rbProvider) {
        return new ArgSource_ProvideRefreshDataFactory(module, rbProvider);
    }

    public static RefreshData provideRefreshData(ArgSource module,
                                                 Provider<PresenterParams> rbProvider) {
        // The params provider is resolved on every call, so each RefreshData is built from
        // whatever PresenterParams the provider returns at that moment.
        return provideRefreshData(module, rbProvider.get());
    }

    public static RefreshData provideRefreshData(ArgSource instance,
                                                 PresenterParams presenterParams) {
        RefreshData provideRefreshData = instance.provideRefreshData(presenterParams);
        // A null from the module method is passed to Preconditions4.requireNonNull with this
        // message rather than being returned as is, so the module may not yield null for this
        // binding.
        Preconditions4.requireNonNull(provideRefreshData, "Cannot return null from a non-@Nullable @Provides method");
        return provideRefreshData;
    }
}
