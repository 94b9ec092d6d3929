package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import javax.inject.Provider;

/**
 * Dagger factory of the Migu TV page's adapter (DaggerMiguTvFragment_FavoriteComponent /
 * _MovieComponent): a new adapter on the component's context, handed the page presenter.
 */
public final class MiguChannelAdapter_Factory implements TypedProvider<MiguChannelAdapter> {
    public final Provider<Context> contextProvider;
    public final Provider<MiguBasePresenter> presenterProvider;

    public MiguChannelAdapter_Factory(Provider<Context> contextProvider, Provider<MiguBasePresenter> presenterProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MiguChannelAdapter get() {
        return provideInstance(contextProvider, presenterProvider);
    }

    public static MiguChannelAdapter provideInstance(Provider<Context> contextProvider, Provider<MiguBasePresenter> presenterProvider) {
        return newAdapter(contextProvider.get(), presenterProvider.get());
    }

    public static MiguChannelAdapter_Factory create(Provider<Context> contextProvider, Provider<MiguBasePresenter> presenterProvider) {
        return new MiguChannelAdapter_Factory(contextProvider, presenterProvider);
    }

    /** The presenter is set after construction, before any holder is created. */
    public static MiguChannelAdapter newAdapter(Context context, MiguBasePresenter presenter) {
        MiguChannelAdapter adapter = new MiguChannelAdapter(context);
        adapter.presenter = presenter;
        return adapter;
    }
}
