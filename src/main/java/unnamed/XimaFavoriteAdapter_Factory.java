package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;

/**
 * Dagger factory of the Ximalaya favorites' adapter (XimaFavoriteComponent): one per component (the
 * component scopes it), shared by the list view and the fragment.
 */
public final class XimaFavoriteAdapter_Factory implements TypedProvider<XimaFavoriteAdapter> {
    public final nv6<Context> contextProvider;
    public final nv6<XimaFavoritePresenter> presenterProvider;
    public final nv6<MediaReportElement> reportElementProvider;

    public XimaFavoriteAdapter_Factory(nv6<Context> contextProvider, nv6<XimaFavoritePresenter> presenterProvider, nv6<MediaReportElement> reportElementProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
        this.reportElementProvider = reportElementProvider;
    }

    @Override
    public XimaFavoriteAdapter get() {
        return provideInstance(contextProvider, presenterProvider, reportElementProvider);
    }

    public static XimaFavoriteAdapter provideInstance(nv6<Context> contextProvider, nv6<XimaFavoritePresenter> presenterProvider, nv6<MediaReportElement> reportElementProvider) {
        return new XimaFavoriteAdapter(contextProvider.get(), presenterProvider.get(), reportElementProvider.get());
    }

    public static XimaFavoriteAdapter_Factory create(nv6<Context> contextProvider, nv6<XimaFavoritePresenter> presenterProvider, nv6<MediaReportElement> reportElementProvider) {
        return new XimaFavoriteAdapter_Factory(contextProvider, presenterProvider, reportElementProvider);
    }
}
