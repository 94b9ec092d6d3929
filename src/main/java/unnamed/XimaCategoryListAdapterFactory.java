/*
 * Dagger factory that builds a XimaCategoryListAdapter from a Context and a
 * XimaCategoryListPresenter supplied by two providers. get reads both providers on every call and
 * constructs a new adapter each time, so no instance is cached here. create and the static
 * provideAdapter offer the same construction without first needing a factory instance.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaCategoryListAdapterFactory implements Factory<XimaCategoryListAdapter> {

    public final Provider<Context> contextProvider;
    public final Provider<XimaCategoryListPresenter> presenterProvider;

    public XimaCategoryListAdapterFactory(Provider<Context> contextProvider, Provider<XimaCategoryListPresenter> presenterProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
    }

    public static XimaCategoryListAdapterFactory create(Provider<Context> contextProvider,
                                                        Provider<XimaCategoryListPresenter> presenterProvider) {
        return new XimaCategoryListAdapterFactory(contextProvider, presenterProvider);
    }

    public static XimaCategoryListAdapter provideAdapter(Provider<Context> contextProvider,
                                                         Provider<XimaCategoryListPresenter> presenterProvider) {

        // Both providers' get methods are called here, so any scoping of the context or the
        // presenter is decided by the providers themselves.
        return new XimaCategoryListAdapter(contextProvider.get(), presenterProvider.get());
    }

    @Override
    public XimaCategoryListAdapter get() {
        return provideAdapter(contextProvider, presenterProvider);
    }
}
