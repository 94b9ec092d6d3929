package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshListView;
import javax.inject.Provider;

/**
 * Dagger factory of the comic board's list view (ComicBoardComponent): a new view on every get(),
 * with the component's album adapter set on it.
 */
public final class ComicBoardRefreshListViewFactory implements TypedProvider<ComicBoardRefreshListView> {
    public final Provider<Context> contextProvider;
    public final Provider<ComicAlbumAdapter> adapterProvider;

    public ComicBoardRefreshListViewFactory(Provider<Context> contextProvider, Provider<ComicAlbumAdapter> adapterProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public ComicBoardRefreshListView get() {
        return provideInstance(contextProvider, adapterProvider);
    }

    public static ComicBoardRefreshListView provideInstance(Provider<Context> contextProvider,
            Provider<ComicAlbumAdapter> adapterProvider) {
        ComicBoardRefreshListView instance = new ComicBoardRefreshListView(contextProvider.get());
        instance.setRefreshAdapter(adapterProvider.get());
        return instance;
    }

    public static ComicBoardRefreshListViewFactory create(Provider<Context> contextProvider,
            Provider<ComicAlbumAdapter> adapterProvider) {
        return new ComicBoardRefreshListViewFactory(contextProvider, adapterProvider);
    }
}
