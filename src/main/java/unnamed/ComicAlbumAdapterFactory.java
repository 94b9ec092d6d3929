package unnamed;

import android.content.Context;
import javax.inject.Provider;

/**
 * Dagger factory of the comic board's album adapter (ComicBoardComponent): a new adapter on the
 * component's context on every get().
 */
public final class ComicAlbumAdapterFactory implements TypedProvider<ComicAlbumAdapter> {
    public final Provider<Context> contextProvider;

    public ComicAlbumAdapterFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ComicAlbumAdapter get() {
        return provideInstance(contextProvider);
    }

    public static ComicAlbumAdapter provideInstance(Provider<Context> contextProvider) {
        return new ComicAlbumAdapter(contextProvider.get());
    }

    public static ComicAlbumAdapterFactory create(Provider<Context> contextProvider) {
        return new ComicAlbumAdapterFactory(contextProvider);
    }
}
