package unnamed;

import dagger.internal.Factory;

/**
 * Each get() builds a new ComicPagingSource from whatever provider.get() returns; no instance is
 * kept here.
 */
public final class ChannelPresenterFactory5
        implements Factory<ComicPagingSource> {
    public final Provider<AlbumRequester> provider;

    public ChannelPresenterFactory5(Provider<AlbumRequester> provider) {
        this.provider = provider;
    }

    public static ChannelPresenterFactory5 create(Provider<AlbumRequester> provider) {
        return new ChannelPresenterFactory5(provider);
    }

    public static ComicPagingSource provideInstance(Provider<AlbumRequester> provider) {
        return new ComicPagingSource(provider.get());
    }

    @Override
    public ComicPagingSource get() {
        return provideInstance(provider);
    }
}
