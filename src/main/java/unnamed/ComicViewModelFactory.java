/*
 * Builds the chapter presenter from a context and a comic album, both supplied by providers;
 * create is a static alias of the constructor.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.comic.ComicAlbum;
import javax.inject.Provider;

public final class ComicViewModelFactory implements TypedProvider<ComicChapterPresenter5> {

    public final Provider<Context> contextProvider;
    public final Provider<ComicAlbum> albumProvider;

    public ComicViewModelFactory(Provider<Context> contextProvider, Provider<ComicAlbum> albumProvider) {
        this.contextProvider = contextProvider;
        this.albumProvider = albumProvider;
    }

    public static ComicViewModelFactory create(Provider<Context> contextProvider, Provider<ComicAlbum> albumProvider) {
        return new ComicViewModelFactory(contextProvider, albumProvider);
    }

    /**
     * Calls get() on both providers at build time, so each call yields a new presenter holding
     * whatever values the providers hand out at that moment.
     */
    public static ComicChapterPresenter5 provideInstance(Provider<Context> contextProvider, Provider<ComicAlbum> albumProvider) {
        return new ComicChapterPresenter5(contextProvider.get(), albumProvider.get());
    }

    @Override
    public ComicChapterPresenter5 get() {
        return provideInstance(contextProvider, albumProvider);
    }
}
