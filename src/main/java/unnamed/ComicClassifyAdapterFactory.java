/*
 * Builds a ComicClassifyAdapter from a presenter provider and a context provider. Both providers
 * are stored and only resolved when get() runs, so every get() asks them again and constructs a
 * new adapter. create and the constructor give the same result, and newInstance builds an adapter
 * straight from two providers without a factory object.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyAdapter;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyPresenter;
import javax.inject.Provider;

public final class ComicClassifyAdapterFactory implements TypedProvider<ComicClassifyAdapter> {
    public final Provider<ComicClassifyPresenter> presenterProvider;
    public final Provider<Context> contextProvider;

    public ComicClassifyAdapterFactory(Provider<ComicClassifyPresenter> provider, Provider<Context> provider2) {
        this.presenterProvider = provider;
        this.contextProvider = provider2;
    }

    public static ComicClassifyAdapterFactory create(Provider<ComicClassifyPresenter> provider, Provider<Context> provider2) {
        return new ComicClassifyAdapterFactory(provider, provider2);
    }

    public static ComicClassifyAdapter newInstance(Provider<ComicClassifyPresenter> provider, Provider<Context> provider2) {
        return new ComicClassifyAdapter(provider.get(), provider2.get());
    }

    @Override
    public ComicClassifyAdapter get() {
        return newInstance(this.presenterProvider, this.contextProvider);
    }
}
