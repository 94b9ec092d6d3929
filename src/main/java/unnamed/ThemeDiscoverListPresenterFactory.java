/*
 * Builds ThemeDiscoverListPresenter instances from four injected providers. create stores the
 * providers, and each get call passes them to newInstance, which asks every provider for a value
 * and hands the four values to the presenter constructor in a fixed order. The factory holds no
 * presenter of its own, so each get call builds a new one.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.GetThemeDiscoverListData;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListRefreshPresenter;
import javax.inject.Provider;

public final class ThemeDiscoverListPresenterFactory implements TypedProvider<ThemeDiscoverListPresenter> {
    public final Provider<GetThemeDiscoverListData> getThemeDiscoverListDataProvider;
    public final Provider<ThemeDiscoverListRefreshPresenter> themeDiscoverListRefreshPresenterProvider;
    public final Provider<IncreaseRefCountUseCase> increaseRefCountProvider;
    public final Provider<ReleaseUseCase> releaseProvider;

    public ThemeDiscoverListPresenterFactory(Provider<GetThemeDiscoverListData> getThemeDiscoverListDataProvider, Provider<ThemeDiscoverListRefreshPresenter> themeDiscoverListRefreshPresenterProvider, Provider<IncreaseRefCountUseCase> increaseRefCountProvider, Provider<ReleaseUseCase> releaseProvider) {
        this.getThemeDiscoverListDataProvider = getThemeDiscoverListDataProvider;
        this.themeDiscoverListRefreshPresenterProvider = themeDiscoverListRefreshPresenterProvider;
        this.increaseRefCountProvider = increaseRefCountProvider;
        this.releaseProvider = releaseProvider;
    }

    /**
     * Static entry point that does what the constructor does, used alongside newInstance.
     */
    public static ThemeDiscoverListPresenterFactory create(Provider<GetThemeDiscoverListData> getThemeDiscoverListDataProvider, Provider<ThemeDiscoverListRefreshPresenter> themeDiscoverListRefreshPresenterProvider, Provider<IncreaseRefCountUseCase> increaseRefCountProvider, Provider<ReleaseUseCase> releaseProvider) {
        return new ThemeDiscoverListPresenterFactory(getThemeDiscoverListDataProvider, themeDiscoverListRefreshPresenterProvider, increaseRefCountProvider, releaseProvider);
    }

    /**
     * Static so a presenter can be built from providers without a factory instance; the arguments
     * must stay in the constructor's order, with the data use case first and release last.
     */
    public static ThemeDiscoverListPresenter newInstance(Provider<GetThemeDiscoverListData> getThemeDiscoverListDataProvider, Provider<ThemeDiscoverListRefreshPresenter> themeDiscoverListRefreshPresenterProvider, Provider<IncreaseRefCountUseCase> increaseRefCountProvider, Provider<ReleaseUseCase> releaseProvider) {
        return new ThemeDiscoverListPresenter(getThemeDiscoverListDataProvider.get(), themeDiscoverListRefreshPresenterProvider.get(), increaseRefCountProvider.get(), releaseProvider.get());
    }

    @Override
    public ThemeDiscoverListPresenter get() {
        // Each provider's get is called on every request, so whether dependencies are shared
        // depends on how those providers were wrapped.
        return ThemeDiscoverListPresenterFactory.newInstance(this.getThemeDiscoverListDataProvider, this.themeDiscoverListRefreshPresenterProvider, this.increaseRefCountProvider, this.releaseProvider);
    }
}
