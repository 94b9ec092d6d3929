package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;
import javax.inject.Provider;

/**
 * Dagger factory of the Ximalaya favorites' adapter (XimaFavoriteComponent): one per component (the
 * component scopes it), shared by the list view and the fragment.
 */
public final class XimaFavoriteAdapter_Factory implements TypedProvider<XimaFavoriteAdapter> {
    public final Provider<Context> contextProvider;
    public final Provider<XimaFavoritePresenter> presenterProvider;
    public final Provider<MediaReportElement> reportElementProvider;

    public XimaFavoriteAdapter_Factory(Provider<Context> contextProvider, Provider<XimaFavoritePresenter> presenterProvider, Provider<MediaReportElement> reportElementProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
        this.reportElementProvider = reportElementProvider;
    }

    @Override
    public XimaFavoriteAdapter get() {
        return provideInstance(contextProvider, presenterProvider, reportElementProvider);
    }

    public static XimaFavoriteAdapter provideInstance(Provider<Context> contextProvider, Provider<XimaFavoritePresenter> presenterProvider, Provider<MediaReportElement> reportElementProvider) {
        return new XimaFavoriteAdapter(contextProvider.get(), presenterProvider.get(), reportElementProvider.get());
    }

    public static XimaFavoriteAdapter_Factory create(Provider<Context> contextProvider, Provider<XimaFavoritePresenter> presenterProvider, Provider<MediaReportElement> reportElementProvider) {
        return new XimaFavoriteAdapter_Factory(contextProvider, presenterProvider, reportElementProvider);
    }
}
