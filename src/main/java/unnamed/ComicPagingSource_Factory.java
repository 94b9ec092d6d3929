/*
 * Dagger factory for ComicPagingSource: each get call asks the provider for an AlbumRequester and
 * builds a new ComicPagingSource, so nothing is cached here; the static provideInstance does the
 * same without a factory instance.
 */
package unnamed;

import dagger.internal.Factory;

public final class ComicPagingSource_Factory
        implements Factory<ComicPagingSource> {
    public final Provider<AlbumRequester> provider;

    public ComicPagingSource_Factory(Provider<AlbumRequester> provider) {
        this.provider = provider;
    }

    public static ComicPagingSource_Factory create(Provider<AlbumRequester> provider) {
        return new ComicPagingSource_Factory(provider);
    }

    public static ComicPagingSource provideInstance(Provider<AlbumRequester> provider) {
        return new ComicPagingSource(provider.get());
    }

    @Override
    public ComicPagingSource get() {
        return provideInstance(provider);
    }
}
