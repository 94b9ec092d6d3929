/*
 * Builds a WellatroHaoFeedPresenter from seven javax.inject providers. get resolves all seven and
 * passes their values to the presenter constructor through newInstance, and create is a static
 * shorthand for the constructor. Nothing is cached here, so every get call asks each provider
 * again. Whether the resolved parts are shared is up to those providers.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedPresenter;
import javax.inject.Provider;

public final class WellatroHaoFeedPresenterFactory implements TypedProvider<WellatroHaoFeedPresenter> {
    /**
     * Fields are passed in declaration order; go by each Provider's type rather than its name:
     * ChannelData, NotifyListUpdateUseCase, IncreaseRefCountUseCase, ReleaseUseCase,
     * ChannelConfigRepository, NotifyListUpdateUseCase2, NormalRefreshPresenter.
     */
    public final Provider<ChannelData> channelDataProvider;
    
    public final Provider<NotifyListUpdateUseCase> feedRepositoryProvider;
    
    public final Provider<IncreaseRefCountUseCase> feedParserProvider;
    
    public final Provider<ReleaseUseCase> feedMapperProvider;
    
    public final Provider<ChannelConfigRepository> feedFilterProvider;
    
    public final Provider<NotifyListUpdateUseCase2> feedActionProvider;
    
    public final Provider<NormalRefreshPresenter> refreshPresenterProvider;

    /**
     * Only stores the providers; none is resolved here.
     */
    public WellatroHaoFeedPresenterFactory(
        Provider<ChannelData> channelDataProvider, 
        Provider<NotifyListUpdateUseCase> feedRepositoryProvider, 
        Provider<IncreaseRefCountUseCase> feedParserProvider, 
        Provider<ReleaseUseCase> feedMapperProvider, 
        Provider<ChannelConfigRepository> feedFilterProvider, 
        Provider<NotifyListUpdateUseCase2> feedActionProvider, 
        Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.feedRepositoryProvider = feedRepositoryProvider;
        this.feedParserProvider = feedParserProvider;
        this.feedMapperProvider = feedMapperProvider;
        this.feedFilterProvider = feedFilterProvider;
        this.feedActionProvider = feedActionProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    /**
     * Returns a new presenter on each call, since newInstance always invokes the constructor.
     */
    @Override
    public WellatroHaoFeedPresenter get() {
        return newInstance(channelDataProvider, feedRepositoryProvider, feedParserProvider, feedMapperProvider, feedFilterProvider, feedActionProvider, refreshPresenterProvider);
    }

    /**
     * Same as the constructor; no provider is called until get.
     */
    public static WellatroHaoFeedPresenterFactory create(
        Provider<ChannelData> channelDataProvider, 
        Provider<NotifyListUpdateUseCase> feedRepositoryProvider, 
        Provider<IncreaseRefCountUseCase> feedParserProvider, 
        Provider<ReleaseUseCase> feedMapperProvider, 
        Provider<ChannelConfigRepository> feedFilterProvider, 
        Provider<NotifyListUpdateUseCase2> feedActionProvider, 
        Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        return new WellatroHaoFeedPresenterFactory(channelDataProvider, feedRepositoryProvider, feedParserProvider, feedMapperProvider, feedFilterProvider, feedActionProvider, refreshPresenterProvider);
    }

    /**
     * Providers are resolved in argument order, which must match the WellatroHaoFeedPresenter
     * constructor order.
     */
    public static WellatroHaoFeedPresenter newInstance(
        Provider<ChannelData> channelDataProvider, 
        Provider<NotifyListUpdateUseCase> feedRepositoryProvider, 
        Provider<IncreaseRefCountUseCase> feedParserProvider, 
        Provider<ReleaseUseCase> feedMapperProvider, 
        Provider<ChannelConfigRepository> feedFilterProvider, 
        Provider<NotifyListUpdateUseCase2> feedActionProvider, 
        Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        // A provider that throws aborts construction, and the providers after it are not called,
        // because Java evaluates arguments left to right.
        return new WellatroHaoFeedPresenter(channelDataProvider.get(), feedRepositoryProvider.get(), feedParserProvider.get(), feedMapperProvider.get(), feedFilterProvider.get(), feedActionProvider.get(), refreshPresenterProvider.get());
    }
}
