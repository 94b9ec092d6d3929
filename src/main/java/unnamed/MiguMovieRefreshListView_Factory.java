package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieRefreshListView;
import javax.inject.Provider;

/**
 * Dagger factory of the Migu movie page's list view (FavoriteComponent, MovieComponent): a new view
 * with the component's adapter set on it.
 */
public final class MiguMovieRefreshListView_Factory implements TypedProvider<MiguMovieRefreshListView> {
    public final Provider<Context> contextProvider;
    public final Provider<MiguMovieAdapter2> adapterProvider;

    public MiguMovieRefreshListView_Factory(Provider<Context> contextProvider, Provider<MiguMovieAdapter2> adapterProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public MiguMovieRefreshListView get() {
        return provideInstance(contextProvider, adapterProvider);
    }

    public static MiguMovieRefreshListView provideInstance(Provider<Context> contextProvider, Provider<MiguMovieAdapter2> adapterProvider) {
        return newView(contextProvider.get(), adapterProvider.get());
    }

    public static MiguMovieRefreshListView_Factory create(Provider<Context> contextProvider, Provider<MiguMovieAdapter2> adapterProvider) {
        return new MiguMovieRefreshListView_Factory(contextProvider, adapterProvider);
    }

    public static MiguMovieRefreshListView newView(Context context, MiguMovieAdapter2 adapter) {
        MiguMovieRefreshListView view = new MiguMovieRefreshListView(context);
        view.setRefreshAdapter(adapter);
        return view;
    }
}
