package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramRefreshListView;
import javax.inject.Provider;

/**
 * Dagger factory of the Migu TV page's list view (DaggerMiguTvFragment_FavoriteComponent /
 * _MovieComponent): a new view with the component's adapter set on it.
 */
public final class MiguTVProgramRefreshListView_Factory implements TypedProvider<MiguTVProgramRefreshListView> {
    public final Provider<Context> contextProvider;
    public final Provider<MiguChannelAdapter> adapterProvider;

    public MiguTVProgramRefreshListView_Factory(Provider<Context> contextProvider, Provider<MiguChannelAdapter> adapterProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public MiguTVProgramRefreshListView get() {
        return provideInstance(contextProvider, adapterProvider);
    }

    public static MiguTVProgramRefreshListView provideInstance(Provider<Context> contextProvider, Provider<MiguChannelAdapter> adapterProvider) {
        return newView(contextProvider.get(), adapterProvider.get());
    }

    public static MiguTVProgramRefreshListView_Factory create(Provider<Context> contextProvider, Provider<MiguChannelAdapter> adapterProvider) {
        return new MiguTVProgramRefreshListView_Factory(contextProvider, adapterProvider);
    }

    public static MiguTVProgramRefreshListView newView(Context context, MiguChannelAdapter adapter) {
        MiguTVProgramRefreshListView view = new MiguTVProgramRefreshListView(context);
        view.setRefreshAdapter(adapter);
        return view;
    }
}
