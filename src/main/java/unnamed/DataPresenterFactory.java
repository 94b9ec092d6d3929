/*
 * Builds a new AdvertisementCardDelegate on each get call, as a dagger.internal.Factory. The
 * RefreshData and Context providers feed the constructor, and ActionInjector.injectAction then
 * sets the Action2 taken from the third provider. The providers are kept in final fields and
 * queried afresh on every call.
 */
package unnamed;

import dagger.internal.Factory;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import javax.inject.Provider;

public final class DataPresenterFactory implements Factory<AdvertisementCardDelegate> {
    public final Provider<RefreshData> refreshDataProvider;

    public final Provider<Context> contextProvider;

    public final Provider<Action2> presenterProvider;

    public DataPresenterFactory(Provider<RefreshData> refreshDataProvider, Provider<Context> contextProvider, Provider<Action2> presenterProvider) {
        this.refreshDataProvider = refreshDataProvider;
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
    }

    public static DataPresenterFactory create(Provider<RefreshData> refreshDataProvider, Provider<Context> contextProvider, Provider<Action2> presenterProvider) {
        return new DataPresenterFactory(refreshDataProvider, contextProvider, presenterProvider);
    }

    public static AdvertisementCardDelegate provideInstance(Provider<RefreshData> refreshDataProvider, Provider<Context> contextProvider, Provider<Action2> presenterProvider) {
        AdvertisementCardDelegate instance = new AdvertisementCardDelegate(refreshDataProvider.get(), contextProvider.get());
        // The Action2 is not a constructor argument, so it is applied to the finished delegate
        // here, before the delegate is handed back to the caller.
        ActionInjector.injectAction(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public AdvertisementCardDelegate get() {
        return provideInstance(refreshDataProvider, contextProvider, presenterProvider);
    }
}
