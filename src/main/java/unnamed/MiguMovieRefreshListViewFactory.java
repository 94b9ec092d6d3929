/*
 * Creates a MiguMovieRefreshListView on each get(): the view is built from the Context provider,
 * then MiguMovieInjector.inject gives it the adapter from the second provider. Construction must
 * come first, because injection needs the finished view. Both providers are queried again on every
 * call, so whether views share one adapter depends on what those providers hand back.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieRefreshListView;

public final class MiguMovieRefreshListViewFactory implements TypedProvider<MiguMovieRefreshListView> {
    public final Provider<Context> contextProvider;
    public final Provider<MiguMovieAdapter2> helperProvider;

    public MiguMovieRefreshListViewFactory(Provider<Context> provider, Provider<MiguMovieAdapter2> provider2) {
        this.contextProvider = provider;
        this.helperProvider = provider2;
    }

    public static MiguMovieRefreshListViewFactory create(Provider<Context> provider, Provider<MiguMovieAdapter2> provider2) {
        return new MiguMovieRefreshListViewFactory(provider, provider2);
    }

    public static MiguMovieRefreshListView provideInstance(Provider<Context> provider, Provider<MiguMovieAdapter2> provider2) {
        MiguMovieRefreshListView migumovierefreshlistview = new MiguMovieRefreshListView(provider.get());
        MiguMovieInjector.inject(migumovierefreshlistview, provider2.get());
        return migumovierefreshlistview;
    }

    @Override
    public MiguMovieRefreshListView get() {
        return provideInstance(this.contextProvider, this.helperProvider);
    }
}
