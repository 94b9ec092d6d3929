/*
 * Builds XimaRankPresenter instances from three providers: a refresh presenter, an Integer type
 * and a String source id. get() passes the stored providers to the static provideInstance, which
 * asks each provider once per presenter, and create is a static shortcut for the constructor. The
 * factory holds only its providers.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshPresenter;
import javax.inject.Provider;

public final class XimaRankPresenterFactory implements TypedProvider<XimaRankPresenter> {
    public final Provider<XimaRankRefreshPresenter> refreshPresenterProvider;
    public final Provider<Integer> typeProvider;
    public final Provider<String> sourceIdProvider;

    public XimaRankPresenterFactory(Provider<XimaRankRefreshPresenter> refreshPresenterProvider, Provider<Integer> typeProvider, Provider<String> sourceIdProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.typeProvider = typeProvider;
        this.sourceIdProvider = sourceIdProvider;
    }

    @Override
    public XimaRankPresenter get() {
        return provideInstance(refreshPresenterProvider, typeProvider, sourceIdProvider);
    }

    public static XimaRankPresenterFactory create(Provider<XimaRankRefreshPresenter> refreshPresenterProvider, Provider<Integer> typeProvider, Provider<String> sourceIdProvider) {
        return new XimaRankPresenterFactory(refreshPresenterProvider, typeProvider, sourceIdProvider);
    }

    public static XimaRankPresenter provideInstance(Provider<XimaRankRefreshPresenter> refreshPresenterProvider, Provider<Integer> typeProvider, Provider<String> sourceIdProvider) {
        // intValue() unboxes the type, so a provider that returns null throws NullPointerException
        // here.
        return new XimaRankPresenter(refreshPresenterProvider.get(), typeProvider.get().intValue(), sourceIdProvider.get());
    }
}
