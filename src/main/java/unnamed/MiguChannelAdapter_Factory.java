package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;

/**
 * Dagger factory of the Migu TV page's adapter (DaggerMiguTvFragment_FavoriteComponent /
 * _MovieComponent): a new adapter on the component's context, handed the page presenter.
 */
public final class MiguChannelAdapter_Factory implements TypedProvider<MiguChannelAdapter> {
    public final nv6<Context> contextProvider;
    public final nv6<MiguBasePresenter> presenterProvider;

    public MiguChannelAdapter_Factory(nv6<Context> contextProvider, nv6<MiguBasePresenter> presenterProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MiguChannelAdapter get() {
        return provideInstance(contextProvider, presenterProvider);
    }

    public static MiguChannelAdapter provideInstance(nv6<Context> contextProvider, nv6<MiguBasePresenter> presenterProvider) {
        return newAdapter(contextProvider.get(), presenterProvider.get());
    }

    public static MiguChannelAdapter_Factory create(nv6<Context> contextProvider, nv6<MiguBasePresenter> presenterProvider) {
        return new MiguChannelAdapter_Factory(contextProvider, presenterProvider);
    }

    /** The presenter is set after construction, before any holder is created. */
    public static MiguChannelAdapter newAdapter(Context context, MiguBasePresenter presenter) {
        MiguChannelAdapter adapter = new MiguChannelAdapter(context);
        adapter.presenter = presenter;
        return adapter;
    }
}
