package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListPresenter;

/**
 * Provider-backed factory. Each get() builds a new XimaCategoryListAdapter, reading context and
 * presenter from their providers at call time.
 */
public final class XimaCategoryListAdapterFactory implements tt6<XimaCategoryListAdapter> {

    public final nv6<Context> contextProvider;
    public final nv6<XimaCategoryListPresenter> presenterProvider;

    public XimaCategoryListAdapterFactory(nv6<Context> contextProvider, nv6<XimaCategoryListPresenter> presenterProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
    }

    public static XimaCategoryListAdapterFactory create(nv6<Context> contextProvider,
                                                        nv6<XimaCategoryListPresenter> presenterProvider) {
        return new XimaCategoryListAdapterFactory(contextProvider, presenterProvider);
    }

    /**
     * Static form so the adapter can be built without a factory instance. Each provider is read
     * once per call.
     */
    public static XimaCategoryListAdapter provideAdapter(nv6<Context> contextProvider,
                                                         nv6<XimaCategoryListPresenter> presenterProvider) {

        return new XimaCategoryListAdapter(contextProvider.get(), presenterProvider.get());
    }

    @Override
    public XimaCategoryListAdapter get() {
        return provideAdapter(contextProvider, presenterProvider);
    }
}
