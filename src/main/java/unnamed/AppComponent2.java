package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import com.wellatro.news.data.VideoSource;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.lockscreen.feed.data.LockScreenChannelRepository;
import com.wellatro.news.lockscreen.feed.data.LockScreenChannelRepository_Factory;
import com.wellatro.news.lockscreen.feed.domain.LockScreenLoadMoreUseCase;
import com.wellatro.news.lockscreen.feed.domain.LockScreenLoadMoreUseCase_Factory;
import com.wellatro.news.lockscreen.feed.domain.LockScreenRefreshUseCase;
import com.wellatro.news.lockscreen.feed.domain.LockScreenRefreshUseCase_Factory;
import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedComponent;
import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedModule;
import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedModule_ProvideChannelDataFactory;
import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedModule_ProvideContextFactory;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedAdapter;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedAdapter_Factory;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedFragment;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedFragment_MembersInjector;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedPresenter;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedPresenter_Factory;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedRefreshListView;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedRefreshListView_Factory;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedRefreshPresenter;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedRefreshPresenter_Factory;
import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListPresenter;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListRefreshPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Provider;
import android.support.v7.app.AppCompatActivity;
import com.wellatro.news.data.City;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.realestate.RealEstateChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.home.presentation.ComicChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramPresenter;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedPresenter;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedRefreshPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshView;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicDetailPagePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryPagePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshView;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListPresenter;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoListPresenter;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import com.wellatro.thor.presentation.RefreshPresenter;
import android.arch.lifecycle.LifecycleOwner;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock.StockChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video.VideoChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestNewsListPresenter;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCAdapter;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCPresenter;
import com.wellatro.news.ui.stock.OptionalStockAdapter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.rebang.ReBangChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal.SingleNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaiXunChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaixunRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local.LocalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.olympic.OlympicTokyoPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyThemePresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;

/**
 * Dagger component holding the application-wide providers and creating its subcomponents.
 */
public final class AppComponent2 implements ApplicationComponent {
  public Provider<ChannelDataSource> channelDataSourceProvider;

  public Provider<ChannelFeedRepository> channelFeedRepositoryProvider;

  public Provider<ChannelCardsFetcher> newInstanceTargetProvider;

  public Provider<CardRepoHelper> cardRepoHelperProvider;

  public Provider<CardListRepository3> cardListRepository3Provider;

  public Provider<ChannelRepository2> channelRepository2Provider;

  public Provider<ChannelApiSource> channelApiSourceProvider;

  public Provider<ChannelRemoteSource> channelRemoteSourceProvider;

  public Provider<HotNewsListSource> hotNewsListSourceProvider;

  public Provider<NewsListLoader> newsListLoaderProvider;

  public Provider<DefaultOfflineDataSource> defaultOfflineDataSourceProvider;

  public Provider<ChannelFeedLoader> channelFeedLoaderProvider;

  public Provider<ChannelNewsListLoader> channelNewsListLoaderProvider;

  public Provider<FlashNewsListFetcher> flashNewsListFetcherProvider;

  public Provider<ChannelCardsSource> channelCardsSourceProvider;

  public Provider<FlashNewsChannelLoader> channelNewsLoader3Provider;

  public Provider<NewsListFetcher> newsListFetcherProvider;

  public Provider<ChannelDataSource> newsListRepositoryProvider;

  public Provider<ChannelNewsPresenter> channelNewsPresenterProvider;

  public Provider<ChannelCacheReader> channelCacheReaderProvider;

  public Provider<NewsTaskObservables> newsTaskObservablesProvider;

  public Provider<CardListLoader5> cardListLoader5Provider;

  public Provider<CardLoader> cardLoaderProvider;

  public Provider<CardPagingLoader> cardPagingLoaderProvider;

  public Provider<CardCacheLoader> cardCacheLoaderProvider;

  public Provider<TaskLoader> taskLoaderProvider;

  public Provider<JokeListLoader> jokeListLoaderProvider;

  public Provider<CardDataSource> cardDataSourceProvider;

  public Provider<AdTestDataSource> adTestDataSourceProvider;

  public Provider<VideoLiveListSource> videoLiveListSourceProvider;

  public Provider<ChannelNewsLoader2> channelNewsLoader2Provider;

  public Provider<ChannelNewsLoader> channelNewsLoaderProvider;

  public Provider<ChannelRequest2> channelRequest2Provider;

  public Provider<HotSubjectDataSource> hotSubjectDataSourceProvider;

  public Provider<PresenterImpl> presenterImplProvider;

  public Provider<PresenterHolder> presenterHolderProvider;

  public Provider<ChannelViewHolder> channelViewHolderProvider;

  public Provider<ReadingHistoryDataSource> readingHistoryDataSourceProvider;

  public Provider<ComicReadingHistoryRepository> comicReadingHistoryRepositoryProvider;

  public Provider<ComicFavoriteSource> comicFavoriteSourceProvider;

  public Provider<ComicFavoriteRepository> comicFavoriteRepositoryProvider;

  public Provider<CityDataSource> cityDataSourceProvider;

  public Provider<CityDataSource2> cityDataSource2Provider;

  public Provider<LockScreenChannelRepository> lockScreenChannelRepositoryProvider;

  public Provider<NewsListApi> newsListApiProvider;

  /**
   * The cache of channel list fetchers (one per channel) and the local news list source that the
   * channel pages' fetchers are built from (ChannelModelFactory).
   */
  public Provider<ChannelPresenterProvider2> channelPresenterProvider2Provider;

  public Provider<ChannelNewsListSource> channelNewsListSourceProvider;

  /**
   * The profile, discovery, theme discovery and FM station subcomponents are nested in
   * ApplicationComponentImpl, the other part of this graph; they are built through this instance.
   */
  public final ApplicationComponentImpl profileGraph = new ApplicationComponentImpl.Builder().build();

  public AppComponent2(Builder builder) {
    initialize(builder);
  }

  /**
   * The Builder takes no modules, so this is the same as new Builder().build().
   */
  public static ApplicationComponent create() {
    return new Builder().build();
  }

  /**
   * The channel requests the vine card source is looked up in (VineActivityInjector's card-source
   * form).
   */
  public static Provider<ChannelRequest2> vineCardSourceProvider(AppComponent2 component) {
    return component.channelRequest2Provider;
  }

  /** The comic favorites repository, for the favorites page's use cases. */
  public static Provider<ComicFavoriteRepository> comicFavoriteRepositoryProvider(AppComponent2 component) {
    return component.comicFavoriteRepositoryProvider;
  }

  /**
   * Has no setters, so build() needs no input and has nothing to check.
   */
  public static final class Builder {
    public Builder() {
    }

    public ApplicationComponent build() {
      return new AppComponent2(this);
    }

        /**
         * The AccessTag parameter is unused; this overload only forwards to the no-argument
         * constructor.
         */
        public /* synthetic */ Builder(AccessTag accessTag) {
            this();
        }
  }

  /**
   * Called once, from the constructor. Each factory keeps the Provider objects it is given when it
   * is created, so every field must be assigned before any line that passes it on. A field passed
   * too early is still null and stays null inside that factory. DoubleCheck wraps each binding:
   * the first get() builds the instance, and every later call returns that same instance for the
   * life of this component.
   */
  public final void initialize(final Builder builder) {
    this.channelDataSourceProvider = DoubleCheck.provider(ChannelDataSourceFactory.getInstance());
    this.channelFeedRepositoryProvider = DoubleCheck.provider(EmptyObjectFactory.getInstance());
    this.newInstanceTargetProvider = DoubleCheck.provider(ChannelCardsFetcher_Factory.getInstance());
    this.cardRepoHelperProvider = DoubleCheck.provider(CardRepoHelperFactory.getInstance());
    // Needs the four providers assigned just above. cardRepoHelperProvider is one shared instance,
    // and it later reaches most of the loaders and sources here as well as the lists built by the
    // subcomponents.
    this.cardListRepository3Provider = DoubleCheck.provider(ThemePresenterFactory.create(channelDataSourceProvider, channelFeedRepositoryProvider, newInstanceTargetProvider, cardRepoHelperProvider));
    this.channelRepository2Provider = DoubleCheck.provider(ChannelRepository2Factory.getInstance());
    this.channelApiSourceProvider = DoubleCheck.provider(ChannelApiSourceFactory.getInstance());
    this.channelRemoteSourceProvider = DoubleCheck.provider(ChannelRemoteSourceFactory.getInstance());
    this.hotNewsListSourceProvider = DoubleCheck.provider(HotNewsListSourceFactory.getInstance());
    this.newsListLoaderProvider = DoubleCheck.provider(DefaultObjectFactory.getInstance());
    this.defaultOfflineDataSourceProvider = DoubleCheck.provider(DefaultOfflineDataSourceFactory.getInstance());
    // Needs its three sources and cardRepoHelperProvider to be assigned first.
    this.channelFeedLoaderProvider = DoubleCheck.provider(ChannelFeedLoaderFactory.create(hotNewsListSourceProvider, newsListLoaderProvider, defaultOfflineDataSourceProvider, cardRepoHelperProvider));
    this.channelNewsListLoaderProvider = DoubleCheck.provider(ModuleProvider.getInstance());
    this.flashNewsListFetcherProvider = DoubleCheck.provider(FlashNewsListFetcherFactory.getInstance());
    this.channelCardsSourceProvider = DoubleCheck.provider(ConfigSupplier.getInstance());
    // ChannelRefreshStrategyProvider.getInstance() goes in without a DoubleCheck wrapper, so this
    // component does not cache it. Each request for it goes straight to that factory.
    this.channelNewsLoader3Provider = DoubleCheck.provider(CardSourceFactory.create(ChannelRefreshStrategyProvider.getInstance(), flashNewsListFetcherProvider, channelCardsSourceProvider, cardRepoHelperProvider));
    this.newsListFetcherProvider = DoubleCheck.provider(NewsListFetcherFactory.getInstance());
    this.newsListRepositoryProvider = DoubleCheck.provider(ChannelDataSourceFactory.getInstance());
    // ChannelConfigFactory.getInstance() is also passed unwrapped, so it is not cached by this
    // component either.
    this.channelNewsPresenterProvider = DoubleCheck.provider(ProviderFactory.create(ChannelConfigFactory.getInstance(), newsListFetcherProvider, newsListRepositoryProvider, cardRepoHelperProvider));
    this.channelCacheReaderProvider = DoubleCheck.provider(ChannelCacheReaderFactory.getInstance());
    this.newsTaskObservablesProvider = DoubleCheck.provider(NewsTaskFactory.getInstance());
    this.cardListLoader5Provider = DoubleCheck.provider(NewsServiceFactory.create(channelCacheReaderProvider, newsTaskObservablesProvider, cardRepoHelperProvider));
    this.cardLoaderProvider = DoubleCheck.provider(CardDataFactory.getInstance());
    this.cardPagingLoaderProvider = DoubleCheck.provider(CardPagingLoader_Factory.create(cardLoaderProvider));
    this.cardCacheLoaderProvider = DoubleCheck.provider(CardCacheLoaderProvider.getInstance());
    this.taskLoaderProvider = DoubleCheck.provider(TaskLoader_Factory.getInstance());
    this.jokeListLoaderProvider = DoubleCheck.provider(JokeListLoader_Factory.create(cardCacheLoaderProvider, taskLoaderProvider, cardRepoHelperProvider));
    this.cardDataSourceProvider = DoubleCheck.provider(CardDataSource_Factory.getInstance());
    this.adTestDataSourceProvider = DoubleCheck.provider(DefaultFactory.getInstance());
    this.videoLiveListSourceProvider = DoubleCheck.provider(VideoLiveListSourceFactory.create(cardRepoHelperProvider));
    this.channelNewsLoader2Provider = DoubleCheck.provider(ChannelNewsLoader2Factory.create(cardRepoHelperProvider));
    this.channelNewsLoaderProvider = DoubleCheck.provider(FeedSourceFactory.getInstance());
    this.channelRequest2Provider = DoubleCheck.provider(ChannelRequest2Factory.create());
    this.hotSubjectDataSourceProvider = DoubleCheck.provider(HotSubjectFactory.create(cardRepoHelperProvider));
    this.presenterImplProvider = DoubleCheck.provider(PresenterImpl_Factory.getInstance());
    this.presenterHolderProvider = DoubleCheck.provider(PlainObjectFactory.getInstance());
    this.channelViewHolderProvider = DoubleCheck.provider(ChannelViewHolderFactory.create(presenterImplProvider, presenterHolderProvider));
    this.readingHistoryDataSourceProvider = DoubleCheck.provider(ReadingHistoryDataSourceFactory.create());
    // Must follow readingHistoryDataSourceProvider. The comic injectors and the favorite
    // repository below all reach the one history repository this produces.
    this.comicReadingHistoryRepositoryProvider = DoubleCheck.provider(ValueProviderFactory.create(readingHistoryDataSourceProvider));
    this.comicFavoriteSourceProvider = DoubleCheck.provider(ComicFavoriteFactory.getInstance());
    this.comicFavoriteRepositoryProvider = DoubleCheck.provider(ComicFavoriteRepository_Factory.create(comicFavoriteSourceProvider, comicReadingHistoryRepositoryProvider));
    this.cityDataSourceProvider = DoubleCheck.provider(CityDataSource_Factory.getInstance());
    // Must follow cityDataSourceProvider, which it wraps.
    this.cityDataSource2Provider = DoubleCheck.provider(CityDataFactory.create(cityDataSourceProvider));
    // Reads channelFeedRepositoryProvider and cardRepoHelperProvider, so it must stay after both
    // are assigned. Because this binding lives at application level, every
    // LockScreenFeedComponentImpl shares this one repository.
    this.lockScreenChannelRepositoryProvider = DoubleCheck.provider(LockScreenChannelRepository_Factory.create(channelFeedRepositoryProvider, cardRepoHelperProvider));
    this.newsListApiProvider = DoubleCheck.provider(NewsListApi_Factory.getInstance());
    this.channelPresenterProvider2Provider = DoubleCheck.provider(ChannelPresenterProvider2Factory.getInstance());
    this.channelNewsListSourceProvider = DoubleCheck.provider(CardStateFactory.getInstance());
  }

  /**
   * Each call builds a new subcomponent with its own cached bindings, and nothing is kept here.
   * Two calls with the same module give two independent graphs that share only the
   * application-level bindings above. The other factory methods below follow the same rule.
   */
  @Override
  public HotChannelComponent getSubcomponent56(ChannelModule3 module) {
    return new HotChannelInjector(module);
  }

  @Override
  public DataCallback3 getSubcomponent46(ChannelModule3 module) {
    return new NormalChannelSubcomponent(module);
  }

  @Override
  public ResultListener6 getSubcomponent51(ChannelModule3 module) {
    return new KuaiShouChannelInjector(module);
  }

  @Override
  public ResultCallback22 getSubcomponent37(ChannelModule3 module) {
    return new BoilPointComponentImpl(module);
  }

  @Override
  public ResultCallback9 getSubcomponent43(ChannelModule3 module) {
    return new LocalChannelComponentImpl(module);
  }

  @Override
  public NormalChannelComponent getSubcomponent50(ChannelModule3 module) {
    return new NormalChannelInjector2(module);
  }

  @Override
  public ResultListener10 getSubcomponent48(ChannelModule3 module) {
    return new ReBangChannelInjector(module);
  }

  @Override
  public ResultListener9 getSubcomponent55(ChannelModule3 module) {
    return new NewsChannelComponentImpl(module);
  }

  @Override
  public ResultListener11 getSubcomponent47(ChannelModule3 module) {
    return new SingleNormalChannelInjector(module);
  }

  @Override
  public KuaishouThemeChannelComponent getSubcomponent45(ChannelModule3 module) {
    return new KuaishouThemeChannelInjector(module);
  }

  @Override
  public ResultCallback24 getSubcomponent49(ChannelModule3 module) {
    return new DailyChannelInjector(module);
  }

  @Override
  public ResultCallback12 getSubcomponent41(ChannelModule3 module) {
    return new OlympicTokyoComponentImpl(module);
  }

  @Override
  public StockChannelSubcomponent1 getSubcomponent44(ChannelModule3 module) {
    return new StockChannelSubcomponent(module);
  }

  @Override
  public ResultCallback11 getSubcomponent42(ChannelModule3 module) {
    return new DailyThemeInjector(module);
  }

  @Override
  public ComicChannelComponent getSubcomponent52(ChannelModule3 module) {
    return new ComicChannelComponentImpl(module);
  }

  @Override
  public ResultCallback16 getSubcomponent54(ChannelModule3 module) {
    return new NewsListComponent(module);
  }

  @Override
  public ResultCallback13 getSubcomponent40(ChannelModule3 module) {
    return new ChannelComponentImpl(module);
  }

  @Override
  public ChannelPageComponent getSubcomponent39(ChannelModule3 module) {
    return new NormalChannelInjector(module);
  }

  @Override
  public MyFriendActivitiesSubcomponent getSubcomponent36(ArgSource module) {
    return profileGraph.new MyFriendActivitiesComponent(module);
  }

  @Override
  public PopularChannelComponent getSubcomponent53(ChannelModule3 module) {
    return new PopularChannelInjector(module);
  }

  /**
   * Takes no module; the injector creates its own scheduler module.
   */
  @Override
  public ComicWebReaderCallback createSubcomponent35() {
    return new ComicReaderInjector();
  }

  @Override
  public ResultCallback17 getSubcomponent38(ArgSource module) {
    return profileGraph.new CProfileFeedComponent(module);
  }

  @Override
  public KuaiXunComponent createSubcomponent16(ChannelModule3 module) {
    return new KuaiXunComponentImpl(module);
  }

  @Override
  public ResultCallback4 createSubcomponent06(ReadingHistoryModule module) {
    return new ReadingHistorySubcomponent(module);
  }

  @Override
  public ResultCallback14 createSubcomponent15(ContextTitlePair module) {
    return new FMCategoryComponentImpl(module);
  }

  @Override
  public UgcActivityCallback createSubcomponent07(RefreshDataHolder module) {
    return new UgcActivitySubcomponent(module);
  }

  @Override
  public EventHandler createSubcomponent17(NewsListModule2 module) {
    return new TestNewsListSubcomponent(module);
  }

  @Override
  public ChannelCallback createSubcomponent31(NewsListModule module) {
    return new NewsListSubcomponentB(module);
  }

  @Override
  public Callback2 createSubcomponent32(AdModule module) {
    return new NewsListSubcomponentA(module);
  }

  @Override
  public VideoImmerseCallback2 createSubcomponent26(VideoImmerseModule module) {
    return new VideoImmerseActivitySubcomponentB(module);
  }

  @Override
  public VideoImmerseCallback createSubcomponent20(ImmersePresenterFactory module) {
    return new VideoImmerseActivitySubcomponentA(module);
  }

  @Override
  public VineActivityCallback createSubcomponent12(VinePlayParams module) {
    return new VineActivitySubcomponentC(module);
  }

  @Override
  public VineRelatedComponent createSubcomponent23(VineRelatedHelper module) {
    return new VineActivitySubcomponentG(module);
  }

  @Override
  public VinePlayComponent createSubcomponent27(VinePlayConfig module) {
    return new VineActivitySubcomponentF(module);
  }

  @Override
  public VineActivityCallback4 createSubcomponent29(CardPresenterModule2 module) {
    return new VineActivitySubcomponentD(module);
  }

  @Override
  public VineActivityCallback3 createSubcomponent19(VinePlayModule module) {
    return new VineActivitySubcomponentE(module);
  }

  @Override
  public VineActivityHandler createSubcomponent14(VinePlayConfig module) {
    return new VineActivitySubcomponentA(module);
  }

  @Override
  public VineActivityCallback2 createSubcomponent13(VinePlayIntentParams module) {
    return new VineActivityInjector(module);
  }

  @Override
  public VinePresenterComponent createSubcomponent11(VinePresenterFactory module) {
    return new VineComponentImpl(module);
  }

  @Override
  public CardPresenterComponent createSubcomponent24(CardPresenterModule module) {
    return new NewsActivitySubcomponent(module);
  }

  @Override
  public ProfileFeedCallback createSubcomponent18() {
    return profileGraph.new ProfilePageComponent();
  }

  @Override
  public ProfileFeedSubcomponent createSubcomponent21(ArgSource module) {
    return profileGraph.new ProfileFeedComponent(module);
  }

  @Override
  public EventListener createSubcomponent04(ThemeDiscoverListModule module) {
    return profileGraph.new ThemeDiscoverListComponent(module);
  }

  @Override
  public DataCallback2 createSubcomponent09(DiscoveryModule module) {
    return profileGraph.new DiscoveryComponent(module);
  }

  @Override
  public ResultCallback25 createSubcomponent33(StationsRefreshParams module) {
    return profileGraph.new FMStationComponent(module);
  }

  @Override
  public ResultCallback26 createSubcomponent34(AppModule module) {
    return new PushHistorySubcomponent(module);
  }

  @Override
  public FMContentListComponent createSubcomponent22(ContextHolder6 module) {
    return new FMContentListComponentImpl(module);
  }

  @Override
  public VerticalChannelComponent createSubcomponent10(VerticalChannelData module) {
    return new VerticalComponentImpl(module);
  }

  @Override
  public ComicReadingHistoryComponent createSubcomponent01(UseCaseModule module) {
    return new ComicReadingHistoryComponentImpl(module);
  }

  @Override
  public ComicFavoriteComponent createSubcomponent03(PresenterModule module) {
    return new ComicFavoriteComponentImpl(module);
  }

  @Override
  public ComicAlbumDetailComponent createSubcomponent28(RefreshModule module) {
    return new ComicDetailComponentImpl(module);
  }

  @Override
  public ResultCallback18 createSubcomponent25(ChannelContext module) {
    return new ComicFeedComponentImpl(module);
  }

  @Override
  public VineActivityListener createSubcomponent02(VinePlayArgs module) {
    return new VineActivitySubcomponentH(module);
  }

  @Override
  public TalkFeedComponent createSubcomponent30(TalkFeedContext module) {
    return new ChannelFeedComponentImpl(module);
  }

  @Override
  public ResultCallback3 createSubcomponent05(CityRequest module) {
    return new CityComponentImpl(module);
  }

  @Override
  public LockScreenFeedComponent createSubcomponent09(LockScreenFeedModule module) {
    return new LockScreenFeedComponentImpl(module);
  }

  /**
   * Subcomponent for one channel news list. Every binding is cached per instance, so the
   * presenter, adapter and recycler view given to a view all come from the same graph.
   */
  public final class NewsListComponent implements ResultCallback16 {
    public ChannelModule3 channelModule3;

    public SchedulerProvider2 schedulerProvider2;

    public ChannelModule transformerModule;

    public Provider<ChannelData> channelDataProvider;

    public Provider<ListDataFetcher> listDataFetcherProvider;

    public Provider<Scheduler> ioSchedulerProvider;

    public Provider<Scheduler> mainSchedulerProvider;

    public Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;

    public Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    public Provider<ReleaseUseCase> releaseUseCaseProvider;

    public Provider<ChannelConfigRepository> channelConfigRepositoryProvider;

    public Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;

    public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> readCacheTransformersProvider;

    public Provider<CardListPresenter5> readCacheUseCaseProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> refreshTransformersProvider;

    public Provider<BaseChannelUseCase> refreshUseCaseProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> loadMoreTransformersProvider;

    public Provider<TransformingPresenter> loadMoreUseCaseProvider;

    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> updateTransformersProvider;

    public Provider<CardTransformersHolder> updateUseCaseProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> getListTransformersProvider;

    public Provider<ScheduledTransformerSet> getListUseCaseProvider;

    public Provider<DNRListRefreshPresenter> refreshPresenterProvider;

    public Provider<DNRListPresenter> presenterProvider;

    public Provider<Context> contextProvider;

    public Provider<RefreshData> refreshDataProvider;

    public Provider<Action2> actionCallbackProvider;

    public Provider<AdvertisementCardDelegate> advertisementCardDelegateProvider;

    public Provider<TransformListener> emptyViewProvider;

    public Provider<NewsListAdapter2> adapterProvider;

    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public Provider<NewsRecyclerViewV2> recyclerViewProvider;

    public NewsListComponent(ChannelModule3 module) {
      initialize(module);
    }

    /**
     * A null module fails at checkNotNull with NullPointerException before any binding is built.
     * The providers that follow are created in dependency order, and later lines read the fields
     * set by earlier ones. The chain is the normal channel's, over the short-content list fetcher.
     */
    public final void initialize(final ChannelModule3 module) {
      Preconditions.checkNotNull(module);
      this.channelModule3 = module;
      this.channelDataProvider = DoubleCheck.provider(ChannelModule3_GetChannelDataFactory.create(channelModule3));
      // Draws five providers from the enclosing application component. The fetcher is per list,
      // but the sources behind it are shared across the whole application.
      this.listDataFetcherProvider = DoubleCheck.provider(ChannelListDataSource.create(AppComponent2.this.channelApiSourceProvider, AppComponent2.this.channelNewsListLoaderProvider, AppComponent2.this.newsListApiProvider, AppComponent2.this.channelRemoteSourceProvider, AppComponent2.this.cardRepoHelperProvider));
      this.schedulerProvider2 = new SchedulerProvider2();
      this.ioSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(schedulerProvider2));
      this.mainSchedulerProvider = DoubleCheck.provider(SchedulerFactory5.create(schedulerProvider2));
      // The raw Provider cast lets the fetcher provider go where a factory declares a supertype of it.
      this.notifyListUpdateUseCaseProvider = DoubleCheck.provider(CardRepositoryFactory.create((Provider) listDataFetcherProvider, mainSchedulerProvider));
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(AnnotatedFactory.create((Provider) listDataFetcherProvider, ioSchedulerProvider, mainSchedulerProvider));
      this.releaseUseCaseProvider = DoubleCheck.provider(ShareHandlerModule.create((Provider) listDataFetcherProvider, ioSchedulerProvider, mainSchedulerProvider));
      this.channelConfigRepositoryProvider = DoubleCheck.provider(ChannelConfigRepositoryFactory.create(channelModule3, mainSchedulerProvider));
      this.notifyListUpdateUseCase2Provider = DoubleCheck.provider(NotifyListUpdateUseCase2Factory.create((Provider) listDataFetcherProvider, mainSchedulerProvider));
      // Created before the five transformer sets because all of them take it; each use case
      // below is paired with its own set.
      this.transformerModule = new ChannelModule();
      this.readCacheTransformersProvider = DoubleCheck.provider(ChannelModule_GetCardTransformersFactory.create(transformerModule, channelDataProvider));
      this.readCacheUseCaseProvider = DoubleCheck.provider(TransformerInjectingFactory.create((Provider) listDataFetcherProvider, ioSchedulerProvider, mainSchedulerProvider, readCacheTransformersProvider));
      this.refreshTransformersProvider = DoubleCheck.provider(ChannelModule_GetFullRequestTransformersFactory.create(transformerModule, channelDataProvider));
      this.refreshUseCaseProvider = DoubleCheck.provider(BaseChannelUseCase_Factory.create((Provider) listDataFetcherProvider, ioSchedulerProvider, mainSchedulerProvider, refreshTransformersProvider));
      this.loadMoreTransformersProvider = DoubleCheck.provider(ChannelModule_GetRequestTransformersFactory.create(transformerModule, channelDataProvider));
      this.loadMoreUseCaseProvider = DoubleCheck.provider(TransformingPresenter_Factory.create(listDataFetcherProvider, ioSchedulerProvider, mainSchedulerProvider, loadMoreTransformersProvider));
      this.updateTransformersProvider = DoubleCheck.provider(ChannelCardTransformersFactory.create(transformerModule, channelDataProvider));
      this.updateUseCaseProvider = DoubleCheck.provider(CardTransformersHolderFactory.create(listDataFetcherProvider, ioSchedulerProvider, mainSchedulerProvider, updateTransformersProvider));
      this.getListTransformersProvider = DoubleCheck.provider(ChannelTransformersProvider.create(transformerModule, channelDataProvider));
      this.getListUseCaseProvider = DoubleCheck.provider(ScheduledTransformerSet_Factory.create(listDataFetcherProvider, ioSchedulerProvider, mainSchedulerProvider, getListTransformersProvider));
      // Takes all five use cases, so it must follow their assignments.
      this.refreshPresenterProvider = DoubleCheck.provider(DNRListRefreshPresenterFactory.create(readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider, getListUseCaseProvider));
      // Top of this graph. Its first get() builds the whole use-case chain above.
      this.presenterProvider = DoubleCheck.provider(DNRListPresenterFactory.create(channelDataProvider, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, notifyListUpdateUseCase2Provider, refreshPresenterProvider));
      // The context comes from the caller's module, so the list views are built with the caller's
      // context.
      this.contextProvider = DoubleCheck.provider(ContextModuleFactory.create(channelModule3));
      this.refreshDataProvider = DoubleCheck.provider(ChannelModule3_GetRefreshDataFactory.create(channelModule3));
      this.actionCallbackProvider = DoubleCheck.provider(Action2_Factory.create(contextProvider, (Provider) presenterProvider));
      this.advertisementCardDelegateProvider = DoubleCheck.provider(DataPresenterFactory.create(refreshDataProvider, contextProvider, actionCallbackProvider));
      this.emptyViewProvider = DoubleCheck.provider(SingletonModelFactory.getInstance());
      // Takes presenterProvider. Both bindings are cached, so the adapter holds the same presenter
      // that is injected into the view.
      this.adapterProvider = DoubleCheck.provider(ListenerModule.create(advertisementCardDelegateProvider, emptyViewProvider, (Provider) presenterProvider));
      this.layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory.create(contextProvider));
      this.itemAnimatorProvider = DoubleCheck.provider(DefaultItemAnimatorProvider.getInstance());
      this.itemDecorationProvider = DoubleCheck.provider(RecyclerViewHelper_CreateDividerFactory.create(contextProvider));
      // Takes adapterProvider, so the adapter inside the recycler view is the same instance that
      // is also passed to the view on its own.
      this.recyclerViewProvider = DoubleCheck.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    /**
     * The get() calls build the graph on first use and return cached instances after that.
     * Injecting several views from one component therefore shares one presenter, recycler view and
     * adapter among them. The view passed in is returned as is.
     */
    public final ChannelListFragment injectNewsListView(ChannelListFragment view) {
      ChannelPresenterInjector.injectPresenter(view, presenterProvider.get());
      ChannelPresenterInjector.injectListener(view, recyclerViewProvider.get());
      ChannelPresenterInjector.injectCallback(view, adapterProvider.get());

      return view;
    }

    @Override
    public void inject(ChannelListFragment view) {
      injectNewsListView(view);
    }
  }

  /**
   * Injector for ComicWebReaderActivity. It builds its own SchedulerProvider, so each injector has
   * its own cached schedulers.
   */
  public final class ComicReaderInjector implements ComicWebReaderCallback {
    public SchedulerModule daggerModule;

    public Provider<Scheduler> schedulerProvider;

    public Provider<Scheduler> ioSchedulerProvider;

    public Provider<ComicChapterUseCase> repositoryProvider;

    public Provider<RepositoryUseCase> presenterProvider;

    public Provider<ComicChapterPresenter> activityPresenterProvider;

    public ComicReaderInjector() {
      initialize();
    }

    public final void initialize() {
      this.daggerModule = new SchedulerModule();
      this.schedulerProvider = DoubleCheck.provider(SchedulerProvider_GetIoSchedulerFactory.create(daggerModule));
      this.ioSchedulerProvider = DoubleCheck.provider(SchedulerModule_GetMainSchedulerFactory.create(daggerModule));
      // Both this binding and the next take the application-level
      // comicReadingHistoryRepositoryProvider, so they share one repository with every other
      // injector.
      this.repositoryProvider = DoubleCheck.provider(SchedulerProvider_CreateTaskFactory.create(daggerModule, AppComponent2.this.comicReadingHistoryRepositoryProvider, schedulerProvider, ioSchedulerProvider));
      this.presenterProvider = DoubleCheck.provider(SchedulerBoundServiceFactory.create(daggerModule, AppComponent2.this.comicReadingHistoryRepositoryProvider, schedulerProvider, ioSchedulerProvider));
      // Must follow the two providers it takes.
      this.activityPresenterProvider = DoubleCheck.provider(ComicChapterPresenter_Factory.create(repositoryProvider, presenterProvider));
    }

    public void onWebReaderActivity(ComicWebReaderActivity activity) {
      injectActivity(activity);
    }

    /**
     * The presenter is created on the first injection and reused for any later activity passed to
     * this same injector.
     */
    public final ComicWebReaderActivity injectActivity(ComicWebReaderActivity comicWebReaderActivity) {
      unnamed.ComicReaderInjector.injectPresenter(comicWebReaderActivity, activityPresenterProvider.get());
      return comicWebReaderActivity;
    }
        public Provider<Scheduler> observeScheduler;
        public Provider<ComicChapterUseCase> chapterUseCase;
        public Provider<RepositoryUseCase> catalogUseCase;
        public Provider<ComicChapterPresenter> readerPresenter;

        public final ComicWebReaderActivity injectComicWebReaderActivity(ComicWebReaderActivity activity) {
            return injectActivity(activity);
        }

        @Override
        public void inject(ComicWebReaderActivity activity) {
            injectComicWebReaderActivity(activity);
        }
  }

  /**
   * Injector for VineActivity, built from the caller's VinePlayIntentParams.
   */
  public final class VineActivityInjector implements VineActivityCallback2 {
    public VinePlayIntentParams viewModule;

    public Provider<ProfileVideoListSource> contextProvider;

    public SchedulerProvider2 sessionProvider;

    public Provider<Scheduler> mainSchedulerProvider;

    public Provider<Scheduler> ioSchedulerProvider;

    public Provider<BaseListPresenter<Card, BaseCardData, CardListLoader10>> feedProvider;

    public Provider<CardListView> presenterProvider;

    public VineActivityInjector(VinePlayIntentParams module) {
      initialize(module);
    }

    public final void initialize(final VinePlayIntentParams module) {
      // A null module throws NullPointerException here, before any binding is built.
      Preconditions.checkNotNull(module);
      this.viewModule = module;
      this.contextProvider = DoubleCheck.provider(CardViewModelFactory.create(viewModule, AppComponent2.this.channelRequest2Provider));
      this.sessionProvider = new SchedulerProvider2();
      this.mainSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.getInstance(sessionProvider));
      this.ioSchedulerProvider = DoubleCheck.provider(SchedulerFactory5.getInstance(sessionProvider));
      // Takes viewModule and both scheduler providers, so all three must be assigned first. The
      // field names are swapped: SchedulerFactory4 (in mainSchedulerProvider) gives the io
      // scheduler, which the controller takes first.
      this.feedProvider = DoubleCheck.provider(VinePlayIntentParams_ProvideControllerFactory.create(viewModule, contextProvider, mainSchedulerProvider, ioSchedulerProvider));
      this.presenterProvider = DoubleCheck.provider(VinePlayIntentParams_CreatePlayerFactory.create(viewModule, feedProvider));
    }

    public void onVineActivity(VineActivity vineActivity) {
      injectActivity(vineActivity);
    }

    /**
     * The presenter is cached, so activities injected through one injector share it.
     */
    public final VineActivity injectActivity(VineActivity vineActivity) {
      VineActivity_MembersInjector.injectCardListView(vineActivity, presenterProvider.get());
      return vineActivity;
    }

    public Provider<VineCardSource> cardProvider;

    public Provider<Scheduler> ioScheduler;

    public SchedulerProvider2 schedulerProvider;

    public Provider<Scheduler> mainScheduler;

    public Provider<CardListView> cardListViewProvider;

    public VineActivityInjector(VineCardModule vineCardModule) {

      initialize(vineCardModule);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final VineCardModule vineCardModule) {
      Preconditions.checkNotNull(vineCardModule);

      this.viewModule = vineCardModule;
      // Receives the outer vineCardSourceProvider together with the module.
      this.cardProvider =
          DoubleCheck
              .provider(VineCardModule_ProvideCardSourceFactory.create(viewModule, AppComponent2.vineCardSourceProvider(AppComponent2.this)));

      this.schedulerProvider = new SchedulerProvider2();

      this.ioScheduler =
          DoubleCheck
              .provider(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          DoubleCheck
              .provider(SchedulerFactory5.create(schedulerProvider));

      this.presenterProvider =
          DoubleCheck.provider(VineCardModule_ProvideListPresenterFactory.create(viewModule, cardProvider, ioScheduler, mainScheduler));

      // Needs presenterProvider alone, so it must come after the line above.
      this.cardListViewProvider =
          DoubleCheck.provider(VineCardModule_ProvideCardListViewFactory.create(viewModule, presenterProvider));
    }

    @Override
    public void inject(VineActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Subcomponent for LockScreenFeedFragment. The repository behind both use cases comes from the
   * application component, so separate instances of this component share it.
   */
  public final class LockScreenFeedComponentImpl implements LockScreenFeedComponent {
    public SchedulerProvider2 schedulerProvider2;

    public Provider<Scheduler> mainSchedulerProvider;

    public Provider<Scheduler> ioSchedulerProvider;

    public Provider<LockScreenRefreshUseCase> refreshUseCaseProvider;

    public Provider<LockScreenLoadMoreUseCase> loadMoreUseCaseProvider;

    public Provider<LockScreenFeedRefreshPresenter> refreshPresenterProvider;

    public Provider<ChannelData> channelDataProvider;

    public Provider<LockScreenFeedPresenter> presenterProvider;

    public Provider<LockScreenFeedAdapter> adapterProvider;

    public Provider<Context> contextProvider;

    public Provider<LockScreenFeedRefreshListView> newsListViewProvider;

    public LockScreenFeedModule module;

    public LockScreenFeedComponentImpl(LockScreenFeedModule module) {
      initialize(module);
    }

    /**
     * The schedulers and use cases are wired before the module is checked. A null module still
     * throws NullPointerException at checkNotNull, and the failing constructor means no component
     * is returned. The bindings that read this.module must stay after it is assigned.
     */
    public final void initialize(final LockScreenFeedModule module) {
      this.schedulerProvider2 = new SchedulerProvider2();
      this.mainSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.getInstance(schedulerProvider2));
      this.ioSchedulerProvider = DoubleCheck.provider(SchedulerFactory5.getInstance(schedulerProvider2));
      // The refresh and load-more use cases get the same cached repository and the same pair of
      // schedulers.
      this.refreshUseCaseProvider = DoubleCheck.provider(LockScreenRefreshUseCase_Factory.create(AppComponent2.this.lockScreenChannelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider));
      this.loadMoreUseCaseProvider = DoubleCheck.provider(LockScreenLoadMoreUseCase_Factory.create(AppComponent2.this.lockScreenChannelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider));
      this.refreshPresenterProvider = DoubleCheck.provider(LockScreenFeedRefreshPresenter_Factory.create(refreshUseCaseProvider, loadMoreUseCaseProvider));
      Preconditions.checkNotNull(module);
      this.module = module;
      this.channelDataProvider = DoubleCheck.provider(LockScreenFeedModule_ProvideChannelDataFactory.create(this.module));
      this.presenterProvider = DoubleCheck.provider(LockScreenFeedPresenter_Factory.create(refreshPresenterProvider, channelDataProvider));
      this.adapterProvider = DoubleCheck.provider(LockScreenFeedAdapter_Factory.create());
      this.contextProvider = DoubleCheck.provider(LockScreenFeedModule_ProvideContextFactory.create(this.module));
      // Takes adapterProvider, so the adapter inside the list view is the same instance injected
      // into the fragment.
      this.newsListViewProvider = DoubleCheck.provider(LockScreenFeedRefreshListView_Factory.create(contextProvider, adapterProvider));
    }

    @Override
    public void inject(LockScreenFeedFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * presenterProvider.get() also builds the refresh presenter and both use cases on the first
     * call. Fragments injected from the same component share one presenter, adapter and list view.
     */
    public final LockScreenFeedFragment injectFragment(LockScreenFeedFragment lockScreenFeedFragment) {
      LockScreenFeedFragment_MembersInjector.injectPresenter(lockScreenFeedFragment, presenterProvider.get());
      LockScreenFeedFragment_MembersInjector.injectAdapter(lockScreenFeedFragment, adapterProvider.get());
      LockScreenFeedFragment_MembersInjector.injectNewsListView(lockScreenFeedFragment, newsListViewProvider.get());
      return lockScreenFeedFragment;
    }
  }
    public Provider<ChannelDataSource> channelDataProvider;
    public Provider<ChannelFeedSource> channelFeedProvider;
    public Provider<ChannelCardSource> channelCardProvider;
    public Provider<ChannelDependency> channelDataDependency;
    public Provider<ChannelCache> cacheProvider;
    public Provider<AdSource> adProvider;
    public Provider<ChannelCacheStore> channelCacheProvider;
    public Provider<BoilPointSource> boilPointProvider;
    public Provider<ChannelLoader> channelLoaderProvider;
    public Provider<ChannelState> channelStateProvider;
    public Provider<ChannelEventSource> channelEventProvider;
    public Provider<ChannelExtraSource> channelExtraProvider;
    public Provider<ChannelAdapterSource> channelAdapterProvider;
    public Provider<ChannelLayoutSource> channelLayoutProvider;
    public Provider<BoilPointPresenter> boilPresenterProvider;
    public Provider<ChannelStream> channelStreamProvider;
    public Provider<AudioSource> audioProvider;
    public Provider<ChannelTransformSource> channelTransformProvider;
    public Provider<ChannelViewSource> channelViewProvider;
    public Provider<ChannelPresentation> channelPresentationProvider;
    public Provider<ChannelRouter> channelRouterProvider;
    public Provider<ChannelPresenterSource> channelPresenterProvider;
    public Provider<ChannelInjector> channelInjectorProvider;
    public Provider<ContextSource> contextProvider;
    public Provider<LayoutManagerSource> layoutManagerProvider;
    public Provider<PlaybillSource> playbillProvider;
    public Provider<ProgramListSource> programListProvider;
    public Provider<ProgramDetailSource> programDetailProvider;
    public Provider<VideoSource> videoSourceProvider;
    public Provider<VideoStateSource> videoStateProvider;
    public Provider<HotEventSource> hotEventProvider;
    public Provider<ChannelConfigSource> channelConfigProvider;
    public Provider<SettingsSource> settingsProvider;
    public Provider<FeedConfigSource> feedConfigProvider;
    public Provider<FeedRefreshSource> feedRefreshProvider;

    /**
     * Per-screen graph for RealEstateChannelFragment. Built from a ChannelModule, it wires the
     * repository, card use cases, the normal refresh pipeline and the list views. It then hands
     * the presenter, recycler view and adapter to the fragment.
     */
    public final class NewsChannelComponentImpl implements ResultListener9 {
        public ChannelModule3 contextModule;
        public SchedulerProvider2 schedulerModule;
        public ChannelModule channelTransformers;
        public Provider<ChannelData> channelDataProvider;
        public Provider<TextQueryRepository> channelSource;
        public Provider<Scheduler> ioScheduler;
        public Provider<Scheduler> mainScheduler;
        public Provider<TextQueryUseCase> textQueryUseCase;
        public Provider<ChannelListFetcher> listFetcher;
        public Provider<NotifyListUpdateUseCase> notifyUseCase;
        public Provider<IncreaseRefCountUseCase> listUpdateNotifier;
        public Provider<ReleaseUseCase> releaseUseCase;
        public Provider<ChannelConfigRepository> channelConfigRepository;
        public Provider<NotifyListUpdateUseCase2> eventSource;
        public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> feedTransformers;
        public Provider<CardListPresenter5> cardListPresenter;
        public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> loadTransformers;
        public Provider<BaseChannelUseCase> channelPresenter;
        public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> refreshTransformers;
        public Provider<ObservableCardUseCase> observableUseCase;
        public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> itemTransformers;
        public Provider<CardPipelineWithSchedulers> transformerSet;
        public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet;
        public Provider<NormalAddCardsAndPersistUseCase> channelViewProvider;
        public Provider<NormalRefreshPresenter> normalPresenter;
        public Provider<RealEstateChannelPresenter> realEstatePresenter;
        public Provider<Context> contextProvider;
        public Provider<RefreshData> refreshDataProvider;
        public Provider<Action2> listenerFactory;
        public Provider<AdvertisementCardDelegate> adCardDelegate;
        public Provider<TransformListener> emptyViewProvider;
        public Provider<NewsListAdapter2> adapterProvider;
        public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
        public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
        public Provider<NewsRecyclerViewV2> recyclerViewProvider;

        public NewsChannelComponentImpl(ChannelModule3 contextModule) {
            initialize(contextModule);
        }

        /**
         * Order matters here. Each factory gets the provider field as it stands when create runs,
         * so a provider must be assigned before any line that passes it on. Moving a line above
         * its dependency hands that factory null. Calling initialize a second time replaces every
         * provider, and objects already injected keep the ones from the first call.
         */
        @SuppressWarnings("unchecked")
        public final void initialize(ChannelModule3 contextModule) {
            // Every provider below that needs the module reads it from this.contextModule, so the
            // check comes before the first of them.
            Preconditions.checkNotNull(contextModule);
            this.contextModule = contextModule;
            this.channelDataProvider = ScopedProvider.provider(ChannelModule3_GetChannelDataFactory.create(this.contextModule));
            this.channelSource = ScopedProvider.provider(ChannelLocalSourceFactory.create());
            // Each inner component creates its own SchedulerProvider2, so its io and main schedulers
            // come from this instance and not from the enclosing component.
            this.schedulerModule = new SchedulerProvider2();
            this.ioScheduler = ScopedProvider.provider(SchedulerFactory4.create(schedulerModule));
            this.mainScheduler = ScopedProvider.provider(SchedulerFactory5.create(schedulerModule));
            this.textQueryUseCase = ScopedProvider.provider(ChannelSearchUseCaseFactory.create(channelSource, ioScheduler, mainScheduler));
            // The repository mixes this component's channel data with sources read through the
            // enclosing AppComponent2. Because this is an inner class, every
            // NewsChannelComponentImpl has to be created from an AppComponent2 instance.
            this.listFetcher = ScopedProvider.provider(ChannelModelFactory.create(channelDataProvider, AppComponent2.this.channelPresenterProvider2Provider, AppComponent2.this.channelApiSourceProvider, AppComponent2.this.channelNewsListSourceProvider, AppComponent2.this.channelRemoteSourceProvider, AppComponent2.this.cardRepoHelperProvider));
            // The raw Provider cast drops the compile-time check on listFetcher, which is why
            // initialize suppresses unchecked warnings. The repository must really be of the type
            // the factory expects, or the mismatch only surfaces when the use case is built.
            this.notifyUseCase = ScopedProvider.provider(CardRepositoryFactory.create((Provider) listFetcher, mainScheduler));
            this.listUpdateNotifier = ScopedProvider.provider(AnnotatedFactory.create((Provider) listFetcher, ioScheduler, mainScheduler));
            this.releaseUseCase = ScopedProvider.provider(ShareHandlerModule.create((Provider) listFetcher, ioScheduler, mainScheduler));
            this.channelConfigRepository = ScopedProvider.provider(ChannelConfigRepositoryFactory.create(this.contextModule, mainScheduler));
            this.eventSource = ScopedProvider.provider(NotifyListUpdateUseCase2Factory.create((Provider) listFetcher, mainScheduler));
            this.channelTransformers = new ChannelModule();
            // There are five transformer sets, one each for fetch, load more, cache, update and
            // refresh. Each is built from the same ChannelModule and channel data and
            // feeds only its own use case.
            this.feedTransformers = ScopedProvider.provider(ChannelModule_GetCardTransformersFactory.create(channelTransformers, channelDataProvider));
            this.cardListPresenter = ScopedProvider.provider(TransformerInjectingFactory.create(listFetcher, ioScheduler, mainScheduler, feedTransformers));
            this.loadTransformers = ScopedProvider.provider(ChannelModule_GetFullRequestTransformersFactory.create(channelTransformers, channelDataProvider));
            this.channelPresenter = ScopedProvider.provider(BaseChannelUseCase_Factory.create(listFetcher, ioScheduler, mainScheduler, loadTransformers));
            this.refreshTransformers = ScopedProvider.provider(ChannelModule_GetRequestTransformersFactory.create(channelTransformers, channelDataProvider));
            this.observableUseCase = ScopedProvider.provider(ObservableCardUseCaseFactory.create(listFetcher, ioScheduler, mainScheduler, refreshTransformers));
            this.itemTransformers = ScopedProvider.provider(ChannelCardTransformersFactory.create(channelTransformers, channelDataProvider));
            this.transformerSet = ScopedProvider.provider(CardListPresenterFactory.create(listFetcher, ioScheduler, mainScheduler, itemTransformers));
            this.channelTransformerSet = ScopedProvider.provider(ChannelTransformersProvider.create(channelTransformers, channelDataProvider));
            this.channelViewProvider = ScopedProvider.provider(ObservableFactory.create(listFetcher, ioScheduler, mainScheduler, channelTransformerSet));
            // The normal refresh presenter bundles the five channel use cases. The real-estate
            // presenter below wraps it together with the card and channel operation use cases.
            this.normalPresenter = ScopedProvider.provider(NormalRefreshPresenterFactory.create(cardListPresenter, channelPresenter, observableUseCase, transformerSet, channelViewProvider));
            // The real-estate presenter is the only one given textQueryUseCase. That is why
            // channelSource and the search use case exist here and not in
            // ComicChannelComponentImpl.
            this.realEstatePresenter = ScopedProvider.provider(RealEstatePresenterFactory.create(channelDataProvider, textQueryUseCase, notifyUseCase, listUpdateNotifier, releaseUseCase, channelConfigRepository, eventSource, normalPresenter));
            this.contextProvider = ScopedProvider.provider(ContextModuleFactory.create(this.contextModule));
            this.refreshDataProvider = ScopedProvider.provider(ChannelModule3_GetRefreshDataFactory.create(this.contextModule));
            // The click helper and the adapter take the presenter through a raw cast, so each sees
            // it as whatever type its factory declares. Both share the one realEstatePresenter
            // provider.
            this.listenerFactory = ScopedProvider.provider(Action2_Factory.create(contextProvider, (Provider) realEstatePresenter));
            this.adCardDelegate = ScopedProvider.provider(DataPresenterFactory.create(refreshDataProvider, contextProvider, listenerFactory));
            this.emptyViewProvider = ScopedProvider.provider(SingletonModelFactory.getInstance());
            this.adapterProvider = ScopedProvider.provider(ListenerModule.create(adCardDelegate, emptyViewProvider, (Provider) realEstatePresenter));
            this.layoutManagerProvider = ScopedProvider.provider(LayoutManagerFactory.create(contextProvider));
            this.itemAnimatorProvider = ScopedProvider.provider(DefaultItemAnimatorProvider.getInstance());
            this.itemDecorationProvider = ScopedProvider.provider(RecyclerViewHelper_CreateDividerFactory.create(contextProvider));
            // The recycler view is built around adapterProvider, and injectChannelFragment also
            // injects adapterProvider.get(). The fragment and its list see the same adapter only
            // while that provider returns one instance per component.
            this.recyclerViewProvider = ScopedProvider.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
        }

        /**
         * Takes each value from its provider and hands it to the fragment: presenter first, then
         * recycler view, then adapter. Returns the same fragment it was given.
         */
        public final RealEstateChannelFragment injectChannelFragment(RealEstateChannelFragment channel) {
            ChannelPresenterInjector.injectPresenter(channel, realEstatePresenter.get());
            ChannelPresenterInjector.injectListener(channel, recyclerViewProvider.get());
            ChannelPresenterInjector.injectCallback(channel, adapterProvider.get());
            return channel;
        }

        /**
         * The boolean is ignored; this behaves exactly like the one-argument constructor.
         */
        public NewsChannelComponentImpl(ChannelModule3 contextModule, boolean unused) {
            this(contextModule);
        }

        /**
         * Entry point from NewsChannelComponent. It delegates to injectChannelFragment and
         * discards the returned fragment.
         */
        @Override
        public void inject(RealEstateChannelFragment channel) {
            injectChannelFragment(channel);
        }
    }

    /**
     * Same wiring as NewsChannelComponentImpl without the local source and search use case. It
     * ends in a ComicChannelPresenter for ComicChannelFragment.
     */
    public final class ComicChannelComponentImpl implements ComicChannelComponent {
        public ChannelModule3 contextModule;
        public SchedulerProvider2 schedulerModule;
        public ChannelModule channelTransformers;
        public Provider<ChannelData> channelDataProvider;
        public Provider<ChannelListFetcher> listFetcher;
        public Provider<Scheduler> mainScheduler;
        public Provider<NotifyListUpdateUseCase> notifyUseCase;
        public Provider<Scheduler> ioScheduler;
        public Provider<IncreaseRefCountUseCase> listUpdateNotifier;
        public Provider<ReleaseUseCase> releaseUseCase;
        public Provider<ChannelConfigRepository> channelConfigRepository;
        public Provider<NotifyListUpdateUseCase2> eventSource;
        public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> feedTransformers;
        public Provider<CardListPresenter5> cardListPresenter;
        public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> loadTransformers;
        public Provider<BaseChannelUseCase> channelPresenter;
        public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> refreshTransformers;
        public Provider<ObservableCardUseCase> observableUseCase;
        public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> itemTransformers;
        public Provider<CardPipelineWithSchedulers> transformerSet;
        public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet;
        public Provider<NormalAddCardsAndPersistUseCase> channelViewProvider;
        public Provider<NormalRefreshPresenter> normalPresenter;
        public Provider<ComicChannelPresenter> comicPresenter;
        public Provider<Context> contextProvider;
        public Provider<RefreshData> refreshDataProvider;
        public Provider<Action2> listenerFactory;
        public Provider<AdvertisementCardDelegate> adCardDelegate;
        public Provider<TransformListener> emptyViewProvider;
        public Provider<NewsListAdapter2> adapterProvider;
        public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
        public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
        public Provider<NewsRecyclerViewV2> recyclerViewProvider;

        public ComicChannelComponentImpl(ChannelModule3 contextModule) {
            initialize(contextModule);
        }

        @SuppressWarnings("unchecked")
        public final void initialize(ChannelModule3 contextModule) {
            Preconditions.checkNotNull(contextModule);
            this.contextModule = contextModule;
            this.channelDataProvider = ScopedProvider.provider(ChannelModule3_GetChannelDataFactory.create(this.contextModule));
            // The repository is built before the schedulers here. ChannelModelFactory takes
            // no scheduler, so this order differs from NewsChannelComponentImpl without changing
            // what gets wired.
            this.listFetcher = ScopedProvider.provider(ChannelModelFactory.create(channelDataProvider, AppComponent2.this.channelPresenterProvider2Provider, AppComponent2.this.channelApiSourceProvider, AppComponent2.this.channelNewsListSourceProvider, AppComponent2.this.channelRemoteSourceProvider, AppComponent2.this.cardRepoHelperProvider));
            this.schedulerModule = new SchedulerProvider2();
            this.mainScheduler = ScopedProvider.provider(SchedulerFactory5.create(schedulerModule));
            this.notifyUseCase = ScopedProvider.provider(CardRepositoryFactory.create((Provider) listFetcher, mainScheduler));
            this.ioScheduler = ScopedProvider.provider(SchedulerFactory4.create(schedulerModule));
            this.listUpdateNotifier = ScopedProvider.provider(AnnotatedFactory.create((Provider) listFetcher, ioScheduler, mainScheduler));
            this.releaseUseCase = ScopedProvider.provider(ShareHandlerModule.create((Provider) listFetcher, ioScheduler, mainScheduler));
            this.channelConfigRepository = ScopedProvider.provider(ChannelConfigRepositoryFactory.create(this.contextModule, mainScheduler));
            this.eventSource = ScopedProvider.provider(NotifyListUpdateUseCase2Factory.create((Provider) listFetcher, mainScheduler));
            this.channelTransformers = new ChannelModule();
            // As in NewsChannelComponentImpl, there are five transformer sets from one
            // ChannelModule, each feeding only its own use case.
            this.feedTransformers = ScopedProvider.provider(ChannelModule_GetCardTransformersFactory.create(channelTransformers, channelDataProvider));
            this.cardListPresenter = ScopedProvider.provider(TransformerInjectingFactory.create(listFetcher, ioScheduler, mainScheduler, feedTransformers));
            this.loadTransformers = ScopedProvider.provider(ChannelModule_GetFullRequestTransformersFactory.create(channelTransformers, channelDataProvider));
            this.channelPresenter = ScopedProvider.provider(BaseChannelUseCase_Factory.create(listFetcher, ioScheduler, mainScheduler, loadTransformers));
            this.refreshTransformers = ScopedProvider.provider(ChannelModule_GetRequestTransformersFactory.create(channelTransformers, channelDataProvider));
            this.observableUseCase = ScopedProvider.provider(ObservableCardUseCaseFactory.create(listFetcher, ioScheduler, mainScheduler, refreshTransformers));
            this.itemTransformers = ScopedProvider.provider(ChannelCardTransformersFactory.create(channelTransformers, channelDataProvider));
            this.transformerSet = ScopedProvider.provider(CardListPresenterFactory.create(listFetcher, ioScheduler, mainScheduler, itemTransformers));
            this.channelTransformerSet = ScopedProvider.provider(ChannelTransformersProvider.create(channelTransformers, channelDataProvider));
            this.channelViewProvider = ScopedProvider.provider(ObservableFactory.create(listFetcher, ioScheduler, mainScheduler, channelTransformerSet));
            this.normalPresenter = ScopedProvider.provider(NormalRefreshPresenterFactory.create(cardListPresenter, channelPresenter, observableUseCase, transformerSet, channelViewProvider));
            this.comicPresenter = ScopedProvider.provider(ComicChannelPresenterFactory.create(channelDataProvider, notifyUseCase, listUpdateNotifier, releaseUseCase, channelConfigRepository, eventSource, normalPresenter));
            this.contextProvider = ScopedProvider.provider(ContextModuleFactory.create(this.contextModule));
            this.refreshDataProvider = ScopedProvider.provider(ChannelModule3_GetRefreshDataFactory.create(this.contextModule));
            this.listenerFactory = ScopedProvider.provider(Action2_Factory.create(contextProvider, (Provider) comicPresenter));
            this.adCardDelegate = ScopedProvider.provider(DataPresenterFactory.create(refreshDataProvider, contextProvider, listenerFactory));
            this.emptyViewProvider = ScopedProvider.provider(SingletonModelFactory.getInstance());
            this.adapterProvider = ScopedProvider.provider(ListenerModule.create(adCardDelegate, emptyViewProvider, (Provider) comicPresenter));
            this.layoutManagerProvider = ScopedProvider.provider(LayoutManagerFactory.create(contextProvider));
            this.itemAnimatorProvider = ScopedProvider.provider(DefaultItemAnimatorProvider.getInstance());
            this.itemDecorationProvider = ScopedProvider.provider(RecyclerViewHelper_CreateDividerFactory.create(contextProvider));
            this.recyclerViewProvider = ScopedProvider.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
        }

        public final ComicChannelFragment injectChannelFragment(ComicChannelFragment channel) {
            ChannelPresenterInjector.injectPresenter(channel, comicPresenter.get());
            ChannelPresenterInjector.injectListener(channel, recyclerViewProvider.get());
            ChannelPresenterInjector.injectCallback(channel, adapterProvider.get());
            return channel;
        }

        @Override
        public void inject(ComicChannelFragment channel) {
            injectChannelFragment(channel);
        }
    }

    /**
     * Graph for CityFragment. It is built from a CityRequest that supplies the activity, the city
     * and whether refresh is enabled.
     */
    public final class CityComponentImpl implements ResultCallback3 {
        public SchedulerModule schedulerModule;
        public CityRequest request;
        public Provider<Scheduler> ioScheduler;
        public Provider<Scheduler> mainScheduler;
        public Provider<CityDataSource> cityRepository;
        public Provider<CityPresenter2> cityRepository2;
        public Provider<CityRefreshPresenter> cityRefreshPresenter;
        public Provider<AppCompatActivity> activityProvider;
        public Provider<City> cityProvider;
        public Provider<Boolean> refreshEnabledProvider;
        public Provider<CityPresenter> cityPresenter;
        public Provider<CityController> cityController;
        public Provider<CityRefreshView> cityRefreshView;

        public CityComponentImpl(CityRequest request) {
            initialize(request);
        }

        @SuppressWarnings("unchecked")
        public final void initialize(CityRequest request) {
            this.schedulerModule = new SchedulerModule();
            this.ioScheduler = ScopedProvider.provider(IoSchedulerFactory.create(schedulerModule));
            this.mainScheduler = ScopedProvider.provider(SchedulerModule_GetMainSchedulerFactory.create(schedulerModule));
            // Both city repositories read the same cityDataSource from the enclosing component and
            // share this component's schedulers. The refresh presenter takes both.
            this.cityRepository = AppComponent2.this.cityDataSourceProvider;
            this.cityRepository2 = DoubleCheck.provider(() -> new CityPresenter2(AppComponent2.this.cityDataSource2Provider.get(), ioScheduler.get(), mainScheduler.get()));
            this.cityRefreshPresenter = ScopedProvider.provider(CityRefreshPresenterFactory.create(cityRepository, cityRepository2));
            // The null check sits after the repositories and refresh presenter are built. Those
            // steps read nothing from request, so only the providers from here on depend on it.
            Preconditions.checkNotNull(request);
            this.request = request;
            this.activityProvider = DoubleCheck.provider(request::getActivity);
            this.cityProvider = DoubleCheck.provider(request::getCity);
            this.refreshEnabledProvider = DoubleCheck.provider(request::isAutoSelect);
            this.cityPresenter = ScopedProvider.provider(CityPresenterFactory.newInstance(cityRefreshPresenter, activityProvider, cityProvider, refreshEnabledProvider));
            // The controller must come after the presenter it receives, and the refresh view after
            // the controller. All three take activityProvider.
            this.cityController = ScopedProvider.provider(CityControllerFactory.create(activityProvider, cityPresenter));
            this.cityRefreshView = ScopedProvider.provider(CityRefreshViewFactory.create(activityProvider, cityController));
        }

        public final CityFragment injectCityFragment(CityFragment fragment) {
            CityViewInjector.injectPresenter(fragment, cityPresenter.get());
            CityViewInjector.injectController(fragment, cityController.get());
            CityViewInjector.injectRefreshView(fragment, cityRefreshView.get());
            return fragment;
        }

        @Override
        public void inject(CityFragment fragment) {
            injectCityFragment(fragment);
        }
    }

    /**
     * Graph for MiguFullProgramFragment. Program data comes from MiguProgramSource combined with
     * the enclosing component's card data source. Channel data, program data, context and refresh
     * data come from the module passed in.
     */
    public final class ComicFeedComponentImpl implements ResultCallback18 {
        public SchedulerProvider2 schedulerModule;
        public CardTransformersModule feedModule;
        public ChannelContext feedContextModule;
        public Provider<BoilPointDataSource> programSource;
        public Provider<Scheduler> ioScheduler;
        public Provider<Scheduler> mainScheduler;
        public Provider<Set<ObservableTransformer<CardList2, CardList2>>> refreshTransformers;
        public Provider<CardListPresenter7> refreshPresenter;
        public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> itemTransformers;
        public Provider<CardTransformerPresenter5> feedPresenter;
        public Provider<Set<ObservableTransformer<CardList2, CardList2>>> listTransformers;
        public Provider<CardListPresenter6> listPresenter;
        public MiguFullProgramRefreshPresenterFactory presenterSet;
        public Provider<ChannelData> channelData;
        public Provider<MiguFullProgramData> miguProgramData;
        public Provider<MiguFullProgramPresenter> miguPresenter;
        public Provider<RefreshData> refreshData;
        public Provider<Context> contextProvider;
        public Provider<Action2> listenerFactory;
        public Provider<AdvertisementCardDelegate> adCardDelegate;
        public Provider<TransformListener> emptyViewProvider;
        public Provider<NewsListAdapter2> adapterProvider;
        public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
        public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
        public Provider<NewsRecyclerViewV2> recyclerViewProvider;

        public ComicFeedComponentImpl(ChannelContext feedContext) {
            initialize(feedContext);
        }

        /**
         * The Migu full-program list reads the playbill API through a BoilPointDataSource; the
         * refresh, update and get-list use cases run on it with the Migu transformer sets.
         */
        @SuppressWarnings("unchecked")
        public final void initialize(ChannelContext feedContext) {
            Preconditions.checkNotNull(feedContext);
            this.feedContextModule = feedContext;
            this.programSource = ScopedProvider.provider(BoilPointDataSourceFactory.create(PlaybillListApiProvider.getInstance(), AppComponent2.this.cardRepoHelperProvider));
            this.schedulerModule = new SchedulerProvider2();
            this.ioScheduler = ScopedProvider.provider(SchedulerFactory4.create(schedulerModule));
            this.mainScheduler = ScopedProvider.provider(SchedulerFactory5.create(schedulerModule));
            this.feedModule = new CardTransformersModule();
            this.refreshTransformers = ScopedProvider.provider(TransformersProvider.create(feedModule));
            this.refreshPresenter = ScopedProvider.provider(CardListPresenter7_Factory.create(programSource, ioScheduler, mainScheduler, refreshTransformers));
            this.itemTransformers = ScopedProvider.provider(ModuleTransformersFactory.create(feedModule));
            this.feedPresenter = ScopedProvider.provider(CardTransformerPresenter5Factory.create(programSource, ioScheduler, mainScheduler, itemTransformers));
            this.listTransformers = ScopedProvider.provider(ObservableTransformerSetProvider.create(feedModule));
            this.listPresenter = ScopedProvider.provider(ReaderPresenterFactory.create(programSource, ioScheduler, mainScheduler, listTransformers));
            this.presenterSet = MiguFullProgramRefreshPresenterFactory.create(refreshPresenter, feedPresenter, listPresenter);
            this.channelData = ScopedProvider.provider(MiguChannelDataFactory.create(feedContextModule));
            this.miguProgramData = ScopedProvider.provider(MiguProgramDataFactory.create(feedContextModule));
            this.miguPresenter = ScopedProvider.provider(MiguFullProgramPresenterFactory.create(presenterSet, channelData, miguProgramData));
            this.refreshData = ScopedProvider.provider(MiguRefreshDataFactory.create(feedContextModule));
            this.contextProvider = ScopedProvider.provider(ChannelContext_GetContextFactory.create(feedContextModule));
            this.listenerFactory = ScopedProvider.provider(Action2_Factory.create(contextProvider, (Provider) miguPresenter));
            this.adCardDelegate = ScopedProvider.provider(DataPresenterFactory.create(refreshData, contextProvider, listenerFactory));
            this.emptyViewProvider = ScopedProvider.provider(SingletonModelFactory.getInstance());
            this.adapterProvider = ScopedProvider.provider(ListenerModule.create(adCardDelegate, emptyViewProvider, (Provider) miguPresenter));
            this.layoutManagerProvider = ScopedProvider.provider(LayoutManagerFactory.create(contextProvider));
            this.itemAnimatorProvider = ScopedProvider.provider(DefaultItemAnimatorProvider.getInstance());
            this.itemDecorationProvider = ScopedProvider.provider(RecyclerViewHelper_CreateDividerFactory.create(contextProvider));
            this.recyclerViewProvider = ScopedProvider.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
        }

        public final MiguFullProgramFragment injectFragment(MiguFullProgramFragment fragment) {
            MiguFullProgramMembersInjector.injectPresenter(fragment, miguPresenter.get());
            MiguFullProgramMembersInjector.injectAdapter(fragment, adapterProvider.get());
            MiguFullProgramMembersInjector.injectNewsList(fragment, recyclerViewProvider.get());
            return fragment;
        }

        @Override
        public void inject(MiguFullProgramFragment fragment) {
            injectFragment(fragment);
        }
    }

    /**
     * Graph for VineActivity. Every use case and the presenter are produced by the
     * VinePresenterFactory module passed in, over one CardListDataSource built on the enclosing
     * component's card repo helper.
     */
    public final class VineComponentImpl implements VinePresenterComponent {
        public VinePresenterFactory vineModule;
        public SchedulerProvider2 schedulerModule;
        public Provider<CardListDataSource> hotEventFetcher;
        public Provider<Scheduler> ioScheduler;
        public Provider<Scheduler> mainScheduler;
        public Provider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> presenter;
        public Provider<PagedUseCase<Card, CardGroup, PagedItemList<Card>>> pagedUseCase;
        public Provider<IncreaseRefCountUseCase> listUpdateNotifier;
        public Provider<ReleaseUseCase> releaseUseCase;
        public Provider<BaseCardInteractor> cardInteractor;
        public Provider<CardListView> cardListView;

        public VineComponentImpl(VinePresenterFactory args) {
            initialize(args);
        }

        /**
         * Every use case is built by the page's VinePresenterFactory module over one card list
         * source; the page presenter (a CardListView) takes them all.
         */
        @SuppressWarnings("unchecked")
        public final void initialize(VinePresenterFactory args) {
            Preconditions.checkNotNull(args);
            this.vineModule = args;
            this.hotEventFetcher = ScopedProvider.provider(CardListDataSource_Factory.create(AppComponent2.this.cardRepoHelperProvider));
            this.schedulerModule = new SchedulerProvider2();
            this.ioScheduler = ScopedProvider.provider(SchedulerFactory4.create(schedulerModule));
            this.mainScheduler = ScopedProvider.provider(SchedulerFactory5.create(schedulerModule));
            // The list use cases and interactor take both schedulers; the reference-count use
            // cases take only the main scheduler.
            this.presenter = ScopedProvider.provider(VinePresenterFactory_CreatePrimaryTransformerFactory.create(vineModule, hotEventFetcher, ioScheduler, mainScheduler));
            this.pagedUseCase = ScopedProvider.provider(VinePresenterFactory_ProvidePagedUseCaseFactory.create(vineModule, hotEventFetcher, ioScheduler, mainScheduler));
            this.listUpdateNotifier = ScopedProvider.provider(SchedulerBoundFactory.create(vineModule, hotEventFetcher, mainScheduler));
            this.releaseUseCase = ScopedProvider.provider(ArticleRepoFactory.create(vineModule, hotEventFetcher, mainScheduler));
            this.cardInteractor = ScopedProvider.provider(VinePresenterFactory_ProvideInteractorFactory.create(vineModule, hotEventFetcher, ioScheduler, mainScheduler));
            this.cardListView = ScopedProvider.provider(ChannelPresenterFactory.create(vineModule, presenter, pagedUseCase, listUpdateNotifier, releaseUseCase, cardInteractor));
        }

        public final VineActivity injectVineActivity(VineActivity activity) {
            VineActivity_MembersInjector.injectCardListView(activity, cardListView.get());
            return activity;
        }

        @Override
        public void inject(VineActivity activity) {
            injectVineActivity(activity);
        }
    }

    /**
     * Graph for TalkFeedFragment. It is built from a ChannelContext that supplies the channel
     * dependency, page size, context and refresh data.
     */
    public final class ChannelFeedComponentImpl implements TalkFeedComponent {
        public TalkFeedContext channelContext;
        public SchedulerProvider2 schedulerModule;
        public TransformerSetProvider4 transformerModule;
        public Provider<FeedAdRepository> feedRepositoryProvider;
        public Provider<CardRepoHelper> repoHelperProvider;
        public Provider<TalkPageDataSource> talkRepository;
        public Provider<Scheduler> ioScheduler;
        public Provider<Scheduler> mainScheduler;
        public Provider<Set<ObservableTransformer<CardItem3, CardItem3>>> refreshTransformers;
        public Provider<CardListPresenter8> refreshUseCase;
        public Provider<Set<ObservableTransformer<CardItem3, CardItem3>>> loadMoreTransformers;
        public Provider<CardStreamPresenter> loadMoreUseCase;
        public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> itemTransformers;
        public Provider<CardTransformersPresenter> updateUseCase;
        public Provider<TalkFeedRefreshPresenter> feedRefreshPresenter;
        public Provider<Integer> pageSize;
        public Provider<IncreaseRefCountUseCase> listUpdateNotifier;
        public Provider<ReleaseUseCase> releaseUseCase;
        public Provider<TalkFeedPresenter> talkPresenter;
        public Provider<Context> contextProvider;
        public Provider<RefreshData> refreshDataProvider;
        public Provider<Action2> listenerFactory;
        public Provider<AdvertisementCardDelegate> adCardDelegate;
        public Provider<TransformListener> emptyViewProvider;
        public Provider<NewsListAdapter2> adapterProvider;
        public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
        public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
        public Provider<NewsRecyclerViewV2> recyclerViewProvider;

        public ChannelFeedComponentImpl(TalkFeedContext feedModule) {
            initialize(feedModule);
        }

        /**
         * The talk feed pages its cards through a TalkPageDataSource (feed API plus the card repo
         * helper of the talk context); refresh, load-more and update run on it.
         */
        @SuppressWarnings("unchecked")
        public final void initialize(TalkFeedContext feedModule) {
            Preconditions.checkNotNull(feedModule);
            this.channelContext = feedModule;
            this.feedRepositoryProvider = ScopedProvider.provider(FeedAdRepositoryFactory.getInstance());
            this.repoHelperProvider = ScopedProvider.provider(TalkFeedContext_CreateFeedHelperFactory.create(channelContext));
            this.talkRepository = ScopedProvider.provider(TalkPageDataSource_Factory.create(feedRepositoryProvider, repoHelperProvider));
            this.schedulerModule = new SchedulerProvider2();
            this.ioScheduler = ScopedProvider.provider(SchedulerFactory4.create(schedulerModule));
            this.mainScheduler = ScopedProvider.provider(SchedulerFactory5.create(schedulerModule));
            this.transformerModule = new TransformerSetProvider4();
            this.refreshTransformers = ScopedProvider.provider(TalkFeedTransformersFactory.create(transformerModule));
            this.refreshUseCase = ScopedProvider.provider(CardListPresenter8Factory.create(talkRepository, ioScheduler, mainScheduler, refreshTransformers));
            this.loadMoreTransformers = ScopedProvider.provider(ChannelTransformerSetFactory.create(transformerModule));
            this.loadMoreUseCase = ScopedProvider.provider(CardStreamPresenter_Factory.create(talkRepository, ioScheduler, mainScheduler, loadMoreTransformers));
            this.itemTransformers = ScopedProvider.provider(CardTransformerFactory2.create(transformerModule));
            this.updateUseCase = ScopedProvider.provider(CardTransformersPresenter_Factory.create(talkRepository, ioScheduler, mainScheduler, itemTransformers));
            this.feedRefreshPresenter = ScopedProvider.provider(TalkFeedRefreshPresenterFactory.create(refreshUseCase, loadMoreUseCase, updateUseCase));
            this.pageSize = ScopedProvider.provider(CountProvider.create(channelContext));
            this.listUpdateNotifier = ScopedProvider.provider(AnnotatedFactory.create((Provider) talkRepository, ioScheduler, mainScheduler));
            this.releaseUseCase = ScopedProvider.provider(ShareHandlerModule.create((Provider) talkRepository, ioScheduler, mainScheduler));
            this.talkPresenter = ScopedProvider.provider(TalkFeedPresenterFactory.create(feedRefreshPresenter, pageSize, listUpdateNotifier, releaseUseCase));
            this.contextProvider = ScopedProvider.provider(TalkFeedContextFactory.create(channelContext));
            this.refreshDataProvider = ScopedProvider.provider(RefreshDataFactory.create(channelContext));
            this.listenerFactory = ScopedProvider.provider(Action2_Factory.create(contextProvider, (Provider) talkPresenter));
            this.adCardDelegate = ScopedProvider.provider(DataPresenterFactory.create(refreshDataProvider, contextProvider, listenerFactory));
            this.emptyViewProvider = ScopedProvider.provider(SingletonModelFactory.getInstance());
            this.adapterProvider = ScopedProvider.provider(ListenerModule.create(adCardDelegate, emptyViewProvider, (Provider) talkPresenter));
            this.layoutManagerProvider = ScopedProvider.provider(LayoutManagerFactory.create(contextProvider));
            this.itemAnimatorProvider = ScopedProvider.provider(DefaultItemAnimatorProvider.getInstance());
            this.itemDecorationProvider = ScopedProvider.provider(RecyclerViewHelper_CreateDividerFactory.create(contextProvider));
            this.recyclerViewProvider = ScopedProvider.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
        }

        public final TalkFeedFragment injectTalkFeedFragment(TalkFeedFragment fragment) {
            TalkFeedMembersInjector.injectPresenter(fragment, talkPresenter.get());
            TalkFeedMembersInjector.injectFeedHelper(fragment, recyclerViewProvider.get());
            TalkFeedMembersInjector.injectLoader(fragment, adapterProvider.get());
            return fragment;
        }

        @Override
        public void inject(TalkFeedFragment fragment) {
            injectTalkFeedFragment(fragment);
        }
    }
    public Provider<AudioSource> audioSourceProvider;
    public Provider<CardListLoader5> cardListLoaderProvider;
    public Provider<ChannelCardsFetcher> channelCardsFetcherProvider;
    public Provider<CardListRepository3> cardListRepositoryProvider;

    // Subcomponent for the comic album detail screen; its catalog and comment
    // subcomponents reuse its context, refresh data, scheduler and chapter providers.
    public final class ComicDetailComponentImpl implements ComicAlbumDetailComponent {
        public RefreshModule detailModule;
        public Provider<Context> contextProvider;
        public Provider<RefreshData> refreshDataProvider;
        public Provider<Scheduler> ioSchedulerProvider;
        public Provider<Scheduler> uiSchedulerProvider;
        public Provider<ComicChapterUseCase> chapterUseCaseProvider;
        public Provider<RepositoryUseCase> chapterUpdateUseCaseProvider;
        public Provider<ComicChapterPresenter> chapterLoaderProvider;
        public Provider<ComicChapterLoader> chapterApiProvider;
        public Provider<ComicChapterPresenter2> detailRepositoryProvider;
        public Provider<ComicAlbumUseCase> albumUseCaseProvider;
        public Provider<LikeDocUseCase> favoriteUseCaseProvider;
        public Provider<SearchPresenter> favoriteStateUseCaseProvider;
        public Provider<ComicDetailPagePresenter> detailPagePresenterProvider;

        public ComicDetailComponentImpl(RefreshModule module) {
            initialize(module);
        }

        /**
         * The page's chapter reading state comes from the application's reading-history
         * repository, its album and chapters from the comic chapter API, and the favourite state
         * from the application's favourite repository; the catalog and comment subcomponents
         * reuse this component's context, refresh data, schedulers and chapter providers.
         */
        public final void initialize(RefreshModule module) {
            Preconditions4.requireNonNull(module);
            detailModule = module;
            contextProvider = ScopedProvider.provider(RefreshModule_GetContextFactory.create(detailModule));
            refreshDataProvider = ScopedProvider.provider(RefreshModule_GetRefreshDataFactory.create(detailModule));
            ioSchedulerProvider = ScopedProvider.provider(SchedulerFactory.create(detailModule));
            uiSchedulerProvider = ScopedProvider.provider(RefreshModuleMainSchedulerFactory.create(detailModule));
            chapterUseCaseProvider = ScopedProvider.provider(RefreshModule_FeedInteractorFactory.create(detailModule, AppComponent2.this.comicReadingHistoryRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
            chapterUpdateUseCaseProvider = ScopedProvider.provider(RefreshModule_CreateCommentInteractorFactory.create(detailModule, AppComponent2.this.comicReadingHistoryRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
            chapterLoaderProvider = ScopedProvider.provider(ComicChapterPresenter_Factory.create(chapterUseCaseProvider, chapterUpdateUseCaseProvider));
            chapterApiProvider = ScopedProvider.provider(ComicChapterLoaderFactory.getInstance());
            detailRepositoryProvider = ScopedProvider.provider(ComicChapterPresenter2Factory.create(chapterApiProvider));
            albumUseCaseProvider = ScopedProvider.provider(CoreServiceFactory.create(detailModule, detailRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
            favoriteUseCaseProvider = ScopedProvider.provider(RefreshModule_CreateRelatedLoaderFactory.create(detailModule, AppComponent2.this.comicFavoriteRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
            favoriteStateUseCaseProvider = ScopedProvider.provider(SearchPresenterFactory.create(detailModule, AppComponent2.this.comicFavoriteRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
            detailPagePresenterProvider = ScopedProvider.provider(ComicDetailPagePresenterFactory.create(contextProvider, refreshDataProvider, chapterLoaderProvider, albumUseCaseProvider, favoriteUseCaseProvider, favoriteStateUseCaseProvider));
        }

        @Override
        public DataCallback4 catalogComponent(ComicAlbumHolder module) {
            return new ComicCatalogComponentImpl(module);
        }

        public final ComicAlbumDetailActivity injectActivity(ComicAlbumDetailActivity activity) {
            ComicAlbumDetailActivityInjector.injectPresenter(activity, detailPagePresenterProvider.get());
            return activity;
        }

        @Override
        public void inject(ComicAlbumDetailActivity activity) {
            injectActivity(activity);
        }

        @Override
        public ResultListener12 plus(ComicAlbumHolder module) {
            return new ComicCommentComponentImpl(module);
        }

        /** Graph of the comment tab: paged comments of the album in the holder. */
        public final class ComicCommentComponentImpl implements ResultListener12 {
            public ComicAlbumHolder albumModule;
            public DividerDrawableProvider commentModule;
            public Provider<CommentDataSource> commentApiProvider;
            public Provider<CommentPagingSource> commentRepositoryProvider;
            public Provider<TransformerUseCase> fetchUseCaseProvider;
            public Provider<ObservableUseCase2> loadMoreUseCaseProvider;
            public Provider<ScheduledRequestUseCase> updateUseCaseProvider;
            public Provider<ComicCommentRefreshPresenter> refreshPresenterProvider;
            public Provider<ComicAlbum> comicAlbumProvider;
            public Provider<ObservableUseCase> commentUseCaseProvider;
            public Provider<ComicCommentPresenter> commentPresenterProvider;
            public Provider<NightDividerDecoration> itemDecorationProvider;
            public Provider<CommentAdapter2> adapterProvider;
            public Provider<ComicCommentRefreshListView> refreshListViewProvider;

            public final void initialize(ComicAlbumHolder module) {
                commentApiProvider = ScopedProvider.provider(CommentDataSourceFactory.getInstance());
                commentRepositoryProvider = ScopedProvider.provider(CommentPagingSourceFactory.create(commentApiProvider));
                fetchUseCaseProvider = ScopedProvider.provider(TransformerUseCaseFactory.create(commentRepositoryProvider, ComicDetailComponentImpl.this.ioSchedulerProvider, ComicDetailComponentImpl.this.uiSchedulerProvider));
                loadMoreUseCaseProvider = ScopedProvider.provider(SchedulerComponentProvider.create(commentRepositoryProvider, ComicDetailComponentImpl.this.ioSchedulerProvider, ComicDetailComponentImpl.this.uiSchedulerProvider));
                updateUseCaseProvider = ScopedProvider.provider(ScheduledRequestUseCase_Factory.create(commentRepositoryProvider, ComicDetailComponentImpl.this.ioSchedulerProvider, ComicDetailComponentImpl.this.uiSchedulerProvider));
                refreshPresenterProvider = ScopedProvider.provider(ComicCommentRefreshPresenterFactory.create(fetchUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider));
                Preconditions4.requireNonNull(module);
                albumModule = module;
                comicAlbumProvider = ScopedProvider.provider(ComicAlbumFactory.create(albumModule));
                commentUseCaseProvider = ScopedProvider.provider(DependencyFactory.create(commentRepositoryProvider, ComicDetailComponentImpl.this.ioSchedulerProvider, ComicDetailComponentImpl.this.uiSchedulerProvider));
                commentPresenterProvider = ScopedProvider.provider(ComicCommentPresenterFactory.create(refreshPresenterProvider, comicAlbumProvider, commentUseCaseProvider, ComicDetailComponentImpl.this.chapterLoaderProvider));
                commentModule = new DividerDrawableProvider();
                itemDecorationProvider = ScopedProvider.provider(ComicCommentItemDecorationFactory.create(commentModule));
                adapterProvider = ScopedProvider.provider(CommentPresenterFactory.create(ComicDetailComponentImpl.this.contextProvider, commentPresenterProvider));
                refreshListViewProvider = ScopedProvider.provider(new ComicCommentListViewProvider(ComicDetailComponentImpl.this.contextProvider, itemDecorationProvider, adapterProvider));
            }

            public final ComicCommentFragment injectFragment(ComicCommentFragment fragment) {
                ComicCommentMembersInjector.injectPresenter(fragment, commentPresenterProvider.get());
                ComicCommentMembersInjector.injectListView(fragment, refreshListViewProvider.get());
                ComicCommentMembersInjector.injectCommentHelper(fragment, adapterProvider.get());
                return fragment;
            }

            public ComicCommentComponentImpl(ComicAlbumHolder module) {
                initialize(module);
            }

            @Override
            public void inject(ComicCommentFragment fragment) {
                injectFragment(fragment);
            }
        }

        /** Graph of the catalog tab: the chapter list of the album in the holder. */
        public final class ComicCatalogComponentImpl implements DataCallback4 {
            public ComicAlbumHolder albumModule;
            public Provider<ComicChapterTransformer> fetchUseCaseProvider;
            public Provider<ComicChapterPresenter4> loadMoreUseCaseProvider;
            public Provider<ComicChapterPresenter3> updateUseCaseProvider;
            public Provider<ComicCatalogRefreshPresenter> refreshPresenterProvider;
            public Provider<ComicAlbum> comicAlbumProvider;
            public Provider<ComicCatalogPresenter> catalogPresenterProvider;
            public Provider<ComicChapterPresenter5> itemProviderFactory;
            public Provider<ComicChapterAdapter> adapterProvider;
            public Provider<ComicCatalogRefreshListView> refreshListViewProvider;

            public final void initialize(ComicAlbumHolder module) {
                fetchUseCaseProvider = ScopedProvider.provider(ComicChapterTransformer_Factory.create(ComicDetailComponentImpl.this.detailRepositoryProvider, ComicDetailComponentImpl.this.ioSchedulerProvider, ComicDetailComponentImpl.this.uiSchedulerProvider));
                loadMoreUseCaseProvider = ScopedProvider.provider(ComicChapterPresenter4_Factory.create(ComicDetailComponentImpl.this.detailRepositoryProvider, ComicDetailComponentImpl.this.ioSchedulerProvider, ComicDetailComponentImpl.this.uiSchedulerProvider));
                updateUseCaseProvider = ScopedProvider.provider(ComicChapterPresenter3_Factory.create(ComicDetailComponentImpl.this.detailRepositoryProvider, ComicDetailComponentImpl.this.ioSchedulerProvider, ComicDetailComponentImpl.this.uiSchedulerProvider));
                refreshPresenterProvider = ScopedProvider.provider(ComicCatalogRefreshPresenterFactory.create(fetchUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider));
                Preconditions4.requireNonNull(module);
                albumModule = module;
                comicAlbumProvider = ScopedProvider.provider(ComicAlbumFactory.create(albumModule));
                catalogPresenterProvider = ScopedProvider.provider(ComicCatalogPresenterFactory.create(refreshPresenterProvider, comicAlbumProvider, ComicDetailComponentImpl.this.refreshDataProvider, ComicDetailComponentImpl.this.chapterLoaderProvider));
                itemProviderFactory = ScopedProvider.provider(ComicViewModelFactory.create(ComicDetailComponentImpl.this.contextProvider, comicAlbumProvider));
                adapterProvider = ScopedProvider.provider(ContextDataProviderFactory.create(ComicDetailComponentImpl.this.contextProvider, itemProviderFactory, ComicDetailComponentImpl.this.chapterLoaderProvider));
                refreshListViewProvider = ScopedProvider.provider(ComicCatalogListViewFactory.create(ComicDetailComponentImpl.this.contextProvider, adapterProvider));
            }

            public final ComicCatalogFragment injectFragment(ComicCatalogFragment fragment) {
                ComicCatalogInjector.injectCatalogPresenter(fragment, catalogPresenterProvider.get());
                ComicCatalogInjector.injectRefreshListView(fragment, refreshListViewProvider.get());
                ComicCatalogInjector.injectExtraPresenter(fragment, adapterProvider.get());
                return fragment;
            }

            public ComicCatalogComponentImpl(ComicAlbumHolder module) {
                initialize(module);
            }

            @Override
            public void inject(ComicCatalogFragment fragment) {
                injectFragment(fragment);
            }
        }
    }

    /**
     * Comic favorites list component. It creates its own SchedulerModule, so its scheduler
     * providers are separate from the detail component's.
     */
    public final class ComicFavoriteComponentImpl implements ComicFavoriteComponent {
        public PresenterModule favoriteModule;
        public SchedulerModule schedulerModule;
        public Provider<Scheduler> ioSchedulerProvider;
        public Provider<Scheduler> uiSchedulerProvider;
        public Provider<Service2> fetchUseCaseProvider;
        public Provider<ComicFavoriteListController> loadMoreUseCaseProvider;
        public Provider<ComicFavoriteViewModel> updateUseCaseProvider;
        public Provider<ComicFavoriteRefreshPresenter> refreshPresenterProvider;
        public Provider<DislikeNewsUseCase> editUseCaseProvider;
        public Provider<ObservableUseCase4> actionUseCaseProvider;
        public Provider<ComicFavoritePresenter> favoritePresenterProvider;
        public Provider<Context> contextProvider;
        public Provider<ComicFavoriteAdapter> adapterProvider;
        public Provider<ComicFavoriteRefreshListView> refreshListViewProvider;

        /**
         * The module is checked first because every use case factory below takes it.
         */
        public final void initialize(PresenterModule module) {
            Preconditions4.requireNonNull(module);
            favoriteModule = module;
            schedulerModule = new SchedulerModule();
            ioSchedulerProvider = ScopedProvider.provider(IoSchedulerFactory.create(schedulerModule));
            uiSchedulerProvider = ScopedProvider.provider(SchedulerModule_GetMainSchedulerFactory.create(schedulerModule));
            fetchUseCaseProvider = ScopedProvider.provider(ComicFavoriteFetchUseCaseFactory.create(favoriteModule, AppComponent2.comicFavoriteRepositoryProvider(AppComponent2.this), ioSchedulerProvider, uiSchedulerProvider));
            loadMoreUseCaseProvider = ScopedProvider.provider(ComicFavoriteLoadMoreUseCaseFactory.create(favoriteModule, AppComponent2.comicFavoriteRepositoryProvider(AppComponent2.this), ioSchedulerProvider, uiSchedulerProvider));
            updateUseCaseProvider = ScopedProvider.provider(ComicFavoriteUpdateUseCaseFactory.create(favoriteModule, AppComponent2.comicFavoriteRepositoryProvider(AppComponent2.this), ioSchedulerProvider, uiSchedulerProvider));
            refreshPresenterProvider = ScopedProvider.provider(ComicFavoriteRefreshPresenterFactory.create(fetchUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider));
            // updateUseCaseProvider goes to both the refresh presenter and the favorite presenter.
            // The edit and action use cases go only to the favorite presenter.
            editUseCaseProvider = ScopedProvider.provider(ComicFavoriteEditUseCaseFactory.create(favoriteModule, AppComponent2.comicFavoriteRepositoryProvider(AppComponent2.this), ioSchedulerProvider, uiSchedulerProvider));
            actionUseCaseProvider = ScopedProvider.provider(ComicFavoriteActionUseCaseFactory.create(favoriteModule, AppComponent2.comicFavoriteRepositoryProvider(AppComponent2.this), ioSchedulerProvider, uiSchedulerProvider));
            favoritePresenterProvider = ScopedProvider.provider(ComicFavoritePresenterFactory.create(refreshPresenterProvider, editUseCaseProvider, updateUseCaseProvider, actionUseCaseProvider));
            // The context is needed only by the list view. The adapter is built from the presenter
            // alone.
            contextProvider = ScopedProvider.provider(ComicFavoriteContextFactory.create(favoriteModule));
            adapterProvider = ScopedProvider.provider(ComicFavoriteAdapterFactory.create(favoritePresenterProvider));
            refreshListViewProvider = ScopedProvider.provider(ComicFavoriteRefreshListViewFactory.create(contextProvider, adapterProvider));
        }

        public final ComicFavoriteFragment injectFragment(ComicFavoriteFragment fragment) {
            ComicFavoriteFragmentInjector.injectPresenter(fragment, favoritePresenterProvider.get());
            ComicFavoriteFragmentInjector.injectRefreshListView(fragment, refreshListViewProvider.get());
            ComicFavoriteFragmentInjector.injectAdapter(fragment, adapterProvider.get());
            return fragment;
        }

        public ComicFavoriteComponentImpl(PresenterModule module) {
            initialize(module);
        }

        @Override
        public void inject(ComicFavoriteFragment fragment) {
            injectFragment(fragment);
        }
    }

    /**
     * Reading history component. Like favorites, it creates its own SchedulerModule and scheduler
     * providers.
     */
    public final class ComicReadingHistoryComponentImpl implements ComicReadingHistoryComponent {
        public SchedulerModule schedulerModule;
        public UseCaseModule historyModule;
        public Provider<Scheduler> ioSchedulerProvider;
        public Provider<Scheduler> uiSchedulerProvider;
        public Provider<ComicReadingHistoryLoader> fetchUseCaseProvider;
        public Provider<ComicHistoryPresenter> loadMoreUseCaseProvider;
        public Provider<ComicReadingHistoryRefreshPresenter> refreshPresenterProvider;
        public Provider<ObservableUseCase3> editUseCaseProvider;
        public Provider<ComicReadingHistoryPagePresenter> pagePresenterProvider;
        public Provider<Context> contextProvider;
        public Provider<ComicReadingHistoryAdapter> adapterProvider;
        public Provider<ComicReadingHistoryRefreshView> refreshViewProvider;

        /**
         * The schedulers, the fetch and load-more use cases and the refresh presenter don't need
         * the module. It is therefore checked just before the edit use case, its first user.
         */
        public final void initialize(UseCaseModule module) {
            schedulerModule = new SchedulerModule();
            ioSchedulerProvider = ScopedProvider.provider(IoSchedulerFactory.create(schedulerModule));
            uiSchedulerProvider = ScopedProvider.provider(SchedulerModule_GetMainSchedulerFactory.create(schedulerModule));
            fetchUseCaseProvider = ScopedProvider.provider(ComicHistoryFetchUseCaseFactory.create(AppComponent2.this.comicReadingHistoryRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
            loadMoreUseCaseProvider = ScopedProvider.provider(ComicHistoryLoadMoreUseCaseFactory.create(AppComponent2.this.comicReadingHistoryRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
            refreshPresenterProvider = ScopedProvider.provider(ComicReadingHistoryPresenterFactory.create(fetchUseCaseProvider, loadMoreUseCaseProvider));
            Preconditions4.requireNonNull(module);
            historyModule = module;
            editUseCaseProvider = ScopedProvider.provider(ComicHistoryEditUseCaseFactory.create(historyModule, AppComponent2.this.comicReadingHistoryRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
            // loadMoreUseCaseProvider goes to the page presenter as well as to the refresh
            // presenter.
            pagePresenterProvider = ScopedProvider.provider(ComicReadingHistoryPagePresenterFactory.create(refreshPresenterProvider, editUseCaseProvider, loadMoreUseCaseProvider));
            contextProvider = ScopedProvider.provider(ComicReadingHistoryContextFactory.create(historyModule));
            adapterProvider = ScopedProvider.provider(ComicReadingHistoryAdapterFactory.create(contextProvider, pagePresenterProvider));
            refreshViewProvider = ScopedProvider.provider(ComicReadingHistoryRefreshViewFactory.create(contextProvider, adapterProvider));
        }

        public final ResultPayload injectFragment(ResultPayload fragment) {
            ComicReadingHistoryInjector.injectPagePresenter(fragment, pagePresenterProvider.get());
            ComicReadingHistoryInjector.injectRefreshView(fragment, refreshViewProvider.get());
            ComicReadingHistoryInjector.injectAdapter(fragment, adapterProvider.get());
            return fragment;
        }

        public ComicReadingHistoryComponentImpl(UseCaseModule module) {
            initialize(module);
        }

        @Override
        public void inject(ResultPayload fragment) {
            injectFragment(fragment);
        }
    }

    /**
     * Vertical channel list component. It covers the repository, use cases with transformer sets,
     * the presenter, the adapter and the recycler view.
     */
    public final class VerticalComponentImpl implements VerticalChannelComponent {
        public VerticalChannelData verticalModule;
        public SchedulerProvider2 schedulerModule;
        public VerticalTransformerFactory transformerModule;
        public Provider<VerticalData> verticalDataProvider;
        public Provider<TaskObservableFactory3> taskObservablesProvider;
        public Provider<CardListLoader7> repositoryProvider;
        public Provider<Scheduler> ioSchedulerProvider;
        public Provider<Scheduler> uiSchedulerProvider;
        public Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> fetchTransformersProvider;
        public Provider<CardRequestSource2> fetchUseCaseProvider;
        public Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> loadMoreTransformersProvider;
        public Provider<CardDataLoader> loadMoreUseCaseProvider;
        public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> updateTransformersProvider;
        public Provider<CardListTransformers> updateUseCaseProvider;
        public Provider<VerticalRefreshPresenter> refreshPresenterProvider;
        public Provider<IncreaseRefCountUseCase> cardUpdateUseCaseProvider;
        public Provider<ReleaseUseCase> cardDeleteUseCaseProvider;
        public Provider<VerticalPresenter> presenterProvider;
        public Provider<Context> contextProvider;
        public Provider<RefreshData> refreshDataProvider;
        public Provider<Action2> actionHelperProvider;
        public Provider<AdvertisementCardDelegate> adapterHelperProvider;
        public Provider<TransformListener> emptyViewProvider;
        public Provider<NewsListAdapter2> adapterProvider;
        public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
        public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
        public Provider<NewsRecyclerViewV2> recyclerViewProvider;

        /**
         * The vertical channel pages its cards through a CardListLoader7 (task observables plus
         * the card repo helper); refresh, load-more and update run on it with the vertical
         * transformer sets.
         */
        @SuppressWarnings("unchecked")
        public final void initialize(VerticalChannelData module) {
            Preconditions4.requireNonNull(module);
            verticalModule = module;
            verticalDataProvider = ScopedProvider.provider(VerticalDataFactory2.create(verticalModule));
            taskObservablesProvider = ScopedProvider.provider(TaskObservableFactory3Factory.getInstance());
            repositoryProvider = ScopedProvider.provider(ComponentProvider.create(taskObservablesProvider, AppComponent2.this.cardRepoHelperProvider));
            schedulerModule = new SchedulerProvider2();
            ioSchedulerProvider = ScopedProvider.provider(SchedulerFactory4.create(schedulerModule));
            uiSchedulerProvider = ScopedProvider.provider(SchedulerFactory5.create(schedulerModule));
            transformerModule = new VerticalTransformerFactory();
            fetchTransformersProvider = ScopedProvider.provider(VerticalTransformersProvider.create(transformerModule, verticalDataProvider));
            fetchUseCaseProvider = ScopedProvider.provider(CardRequestSource2_Factory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, fetchTransformersProvider));
            loadMoreTransformersProvider = ScopedProvider.provider(VerticalTransformerFactory_CreateBaseTransformersFactory.create(transformerModule));
            loadMoreUseCaseProvider = ScopedProvider.provider(TransformingPresenterFactory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, loadMoreTransformersProvider));
            updateTransformersProvider = ScopedProvider.provider(VerticalNcTransformersFactory.create(transformerModule));
            updateUseCaseProvider = ScopedProvider.provider(CardPresenterFactory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, updateTransformersProvider));
            refreshPresenterProvider = ScopedProvider.provider(VerticalRefreshPresenterFactory.create(fetchUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider));
            cardUpdateUseCaseProvider = ScopedProvider.provider(AnnotatedFactory.create((Provider) repositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
            cardDeleteUseCaseProvider = ScopedProvider.provider(ShareHandlerModule.create((Provider) repositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
            presenterProvider = ScopedProvider.provider(VerticalPresenterFactory.createFactory(verticalDataProvider, refreshPresenterProvider, cardUpdateUseCaseProvider, cardDeleteUseCaseProvider));
            contextProvider = ScopedProvider.provider(VerticalModule_ProvideContextFactory.create(verticalModule));
            refreshDataProvider = ScopedProvider.provider(VerticalModule_ProvideRefreshDataFactory.create(verticalModule));
            actionHelperProvider = ScopedProvider.provider(Action2_Factory.create(contextProvider, (Provider) presenterProvider));
            adapterHelperProvider = ScopedProvider.provider(DataPresenterFactory.create(refreshDataProvider, contextProvider, actionHelperProvider));
            emptyViewProvider = ScopedProvider.provider(SingletonModelFactory.getInstance());
            adapterProvider = ScopedProvider.provider(ListenerModule.create(adapterHelperProvider, emptyViewProvider, (Provider) presenterProvider));
            layoutManagerProvider = ScopedProvider.provider(LayoutManagerFactory.create(contextProvider));
            itemAnimatorProvider = ScopedProvider.provider(DefaultItemAnimatorProvider.getInstance());
            itemDecorationProvider = ScopedProvider.provider(RecyclerViewHelper_CreateDividerFactory.create(contextProvider));
            recyclerViewProvider = ScopedProvider.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
        }

        public final VerticalFragment injectFragment(VerticalFragment fragment) {
            VerticalFragmentInjector.injectPresenter(fragment, presenterProvider.get());
            VerticalFragmentInjector.injectRecyclerView(fragment, recyclerViewProvider.get());
            VerticalFragmentInjector.injectAdapter(fragment, adapterProvider.get());
            return fragment;
        }

        public VerticalComponentImpl(VerticalChannelData module) {
            initialize(module);
        }

        @Override
        public void inject(VerticalFragment fragment) {
            injectFragment(fragment);
        }
    }

    /**
     * FM content list component. Its presenter is built by hand rather than through a scoped
     * provider.
     */
    public final class FMContentListComponentImpl implements FMContentListComponent {
        public ContextHolder6 contentListModule;
        public SchedulerProvider2 schedulerModule;
        public CardTransformers transformerModule;
        public Provider<String> idProvider;
        public Provider<CardListConfig> listConfigProvider;
        public Provider<Scheduler> ioSchedulerProvider;
        public Provider<Scheduler> uiSchedulerProvider;
        public Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> fetchTransformersProvider;
        public Provider<CardStreamController> fetchUseCaseProvider;
        public Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> loadMoreTransformersProvider;
        public Provider<CardListPresenter11> loadMoreUseCaseProvider;
        public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> updateTransformersProvider;
        public Provider<CardTransformPresenter> updateUseCaseProvider;
        public Provider<FMContentListRefreshPresenter> refreshPresenterProvider;
        public Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        public Provider<ReleaseUseCase> releaseUseCaseProvider;
        public Provider<RefreshData> refreshDataProvider;
        public Provider<Context> contextProvider;
        public FMContentListPresenterFactory presenterFactory;
        public Provider<Action2> actionHelperProvider;
        public Provider<AdvertisementCardDelegate> adapterHelperProvider;
        public Provider<TransformListener> viewHolderCreatorProvider;
        public Provider<NewsListAdapter2> adapterProvider;
        public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
        public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
        public Provider<NewsRecyclerViewV2> recyclerViewProvider;

        /**
         * A new presenter for every injection; the use cases behind it are cached in this
         * component.
         */
        public final FMContentListPresenter createPresenter() {
            return presenterFactory.get();
        }

        public final FMContentListFragment injectFragment(FMContentListFragment fragment) {
            FMContentFragmentInjector.injectPresenter(fragment, createPresenter());
            FMContentFragmentInjector.injectDelegate(fragment, adapterProvider.get());
            FMContentFragmentInjector.injectHelper(fragment, recyclerViewProvider.get());
            return fragment;
        }

        public FMContentListComponentImpl(ContextHolder6 module) {
            initialize(module);
        }

        /**
         * The FM content list pages its cards through a CardListConfig (card repo helper plus
         * the task observables); refresh, load-more and update run on it with this component's
         * schedulers and transformer sets.
         */
        @SuppressWarnings("unchecked")
        public final void initialize(ContextHolder6 module) {
            Preconditions4.requireNonNull(module);
            contentListModule = module;
            idProvider = ScopedProvider.provider(ProvidesStringFactory.create(contentListModule));
            listConfigProvider = ScopedProvider.provider(SourceAndRepoFactory.create(AppComponent2.this.cardRepoHelperProvider, ModelProvider.getInstance()));
            schedulerModule = new SchedulerProvider2();
            ioSchedulerProvider = ScopedProvider.provider(SchedulerFactory4.create(schedulerModule));
            uiSchedulerProvider = ScopedProvider.provider(SchedulerFactory5.create(schedulerModule));
            transformerModule = new CardTransformers();
            fetchTransformersProvider = ScopedProvider.provider(CardTransformers_GetExtendedListTransformersFactory.create(transformerModule));
            fetchUseCaseProvider = ScopedProvider.provider(CardStreamControllerFactory.create(listConfigProvider, ioSchedulerProvider, uiSchedulerProvider, fetchTransformersProvider));
            loadMoreTransformersProvider = ScopedProvider.provider(CardTransformerSetFactory.create(transformerModule));
            loadMoreUseCaseProvider = ScopedProvider.provider(CardListPresenter11_Factory.create(listConfigProvider, ioSchedulerProvider, uiSchedulerProvider, loadMoreTransformersProvider));
            updateTransformersProvider = ScopedProvider.provider(CardTransformers_GetItemListResultTransformersFactory.create(transformerModule));
            updateUseCaseProvider = ScopedProvider.provider(CardTransformPresenter_Factory.create(listConfigProvider, ioSchedulerProvider, uiSchedulerProvider, updateTransformersProvider));
            refreshPresenterProvider = ScopedProvider.provider(FmContentListRefreshPresenterFactory.create(fetchUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider));
            increaseRefCountUseCaseProvider = ScopedProvider.provider(AnnotatedFactory.create((Provider) listConfigProvider, ioSchedulerProvider, uiSchedulerProvider));
            releaseUseCaseProvider = ScopedProvider.provider(ShareHandlerModule.create((Provider) listConfigProvider, ioSchedulerProvider, uiSchedulerProvider));
            refreshDataProvider = ScopedProvider.provider(ContextHolder6_CreateEmptyDataFactory.create(contentListModule));
            contextProvider = ScopedProvider.provider(ContextHolder6_GetContextFactory.create(contentListModule));
            presenterFactory = FMContentListPresenterFactory.create(idProvider, refreshPresenterProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider);
            actionHelperProvider = ScopedProvider.provider(Action2_Factory.create(contextProvider, (Provider) presenterFactory));
            adapterHelperProvider = ScopedProvider.provider(DataPresenterFactory.create(refreshDataProvider, contextProvider, actionHelperProvider));
            viewHolderCreatorProvider = ScopedProvider.provider(SingletonModelFactory.getInstance());
            adapterProvider = ScopedProvider.provider(ListenerModule.create(adapterHelperProvider, viewHolderCreatorProvider, (Provider) presenterFactory));
            layoutManagerProvider = ScopedProvider.provider(LayoutManagerFactory.create(contextProvider));
            itemAnimatorProvider = ScopedProvider.provider(DefaultItemAnimatorProvider.getInstance());
            itemDecorationProvider = ScopedProvider.provider(RecyclerViewHelper_CreateDividerFactory.create(contextProvider));
            recyclerViewProvider = ScopedProvider.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
        }

        @Override
        public void inject(FMContentListFragment fragment) {
            injectFragment(fragment);
        }
    }

    /**
     * FM category component. It has only a fetch use case, with no load-more or update.
     */
    public final class FMCategoryComponentImpl implements ResultCallback14 {
        public SchedulerModule schedulerModule;
        public TransformerSets2 transformerModule;
        public ContextTitlePair categoryModule;
        public Provider<CachedCardsLoader> categoryApiProvider;
        public Provider<CardItemListSource> repositoryProvider;
        public Provider<Scheduler> ioSchedulerProvider;
        public Provider<Scheduler> uiSchedulerProvider;
        public Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> fetchTransformersProvider;
        public Provider<FMCategoryListUseCase> fetchUseCaseProvider;
        public Provider<FMCategoryRefreshPresenter> refreshPresenterProvider;
        public Provider<RefreshData> refreshDataProvider;
        public Provider<Context> contextProvider;
        public FMCategoryPresenterFactory presenterFactory;
        public Provider<Action2> actionHelperProvider;
        public Provider<AdvertisementCardDelegate> adapterHelperProvider;
        public Provider<TransformListener> viewHolderCreatorProvider;
        public Provider<NewsListAdapter2> adapterProvider;
        public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
        public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
        public Provider<NewsRecyclerViewV2> recyclerViewProvider;

        /**
         * Creates a new presenter on each call, separately from the presenterFactory held by the
         * action helper and adapter.
         */
        public final FMCategoryPresenter createPresenter() {
            return new FMCategoryPresenter(refreshPresenterProvider.get());
        }

        public final FmCategoryFragment injectFragment(FmCategoryFragment fragment) {
            FmCategoryFragmentMembersInjector.injectPresenter(fragment, createPresenter());
            FmCategoryFragmentMembersInjector.injectOwner(fragment, adapterProvider.get());
            FmCategoryFragmentMembersInjector.injectHelper(fragment, recyclerViewProvider.get());
            return fragment;
        }

        public FMCategoryComponentImpl(ContextTitlePair module) {
            initialize(module);
        }

        /**
         * The API, repository, schedulers and fetch pipeline don't use the module. It is checked
         * only before the refresh data factory, its first user.
         */
        public final void initialize(ContextTitlePair module) {
            categoryApiProvider = ScopedProvider.provider(FmCategoryApiFactory.create());
            repositoryProvider = ScopedProvider.provider(DualDependencyProvider.create(AppComponent2.this.cardRepoHelperProvider, categoryApiProvider));
            schedulerModule = new SchedulerModule();
            ioSchedulerProvider = ScopedProvider.provider(IoSchedulerFactory.create(schedulerModule));
            uiSchedulerProvider = ScopedProvider.provider(SchedulerModule_GetMainSchedulerFactory.create(schedulerModule));
            transformerModule = new TransformerSets2();
            fetchTransformersProvider = ScopedProvider.provider(TransformerSets2_ExtendedTransformersFactory.create(transformerModule));
            fetchUseCaseProvider = ScopedProvider.provider(FmCategoryFetchUseCaseFactory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, fetchTransformersProvider));
            // The refresh presenter gets just the fetch use case.
            refreshPresenterProvider = ScopedProvider.provider(FMCategoryRefreshPresenter_Factory.create(fetchUseCaseProvider));
            Preconditions4.requireNonNull(module);
            categoryModule = module;
            refreshDataProvider = ScopedProvider.provider(ContextTitleRefreshDataFactory.create(categoryModule));
            contextProvider = ScopedProvider.provider(ContextTitlePair_GetContextFactory.create(categoryModule));
            presenterFactory = FMCategoryPresenterFactory.create(refreshPresenterProvider);
            actionHelperProvider = ScopedProvider.provider(Action2_Factory.create(contextProvider, (Provider) presenterFactory));
            adapterHelperProvider = ScopedProvider.provider(DataPresenterFactory.create(refreshDataProvider, contextProvider, actionHelperProvider));
            viewHolderCreatorProvider = ScopedProvider.provider(SingletonModelFactory.getInstance());
            adapterProvider = ScopedProvider.provider(ListenerModule.create(adapterHelperProvider, viewHolderCreatorProvider, (Provider) presenterFactory));
            layoutManagerProvider = ScopedProvider.provider(LayoutManagerFactory.create(contextProvider));
            itemAnimatorProvider = ScopedProvider.provider(DefaultItemAnimatorProvider.getInstance());
            itemDecorationProvider = ScopedProvider.provider(ItemDecorationFactory.create(contextProvider));
            recyclerViewProvider = ScopedProvider.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
        }

        @Override
        public void inject(FmCategoryFragment fragment) {
            injectFragment(fragment);
        }
    }

  public Provider<ChannelSource> channelSourceProvider;

  public Provider<ChannelListFetcher> channelListFetcherProvider;

  public Provider<InteractiveChannelListFetcher> interactiveChannelListFetcherProvider;

  public Provider<RequestParams> requestParamsProvider;

  public Provider<HotTitleTransformer> hotTitleTransformerProvider;

  public Provider<HotTitleManager> hotTitleManagerProvider;

  public Provider<RecyleableListDataSource> listDataSourceProvider;

  public Provider<DefaultErrorHandler> errorHandlerProvider;

  public Provider<ChannelCardConverter> channelCardConverterProvider;

  public Provider<ChannelListPresenter> channelListPresenterProvider;

  public Provider<ChannelNewsSource> channelNewsSourceProvider;

  /**
   * Injects the related-news presenter into NewsActivity. All five use cases draw on the outer
   * relatedNewsSourceProvider with the same io and main schedulers.
   */
  public final class NewsActivitySubcomponent implements CardPresenterComponent {
    public Provider<ReleaseUseCase> releaseProvider;

    public CardPresenterModule module;

    public Provider<IncreaseRefCountUseCase> increaseRefCountProvider;

    public Provider<BaseListPresenter<Card, CardListener4, CardPresenterOutput>> listPresenterProvider;

    public Provider<NewsRelatedContract.Presenter> relatedPresenterProvider;

    public SchedulerProvider2 schedulerProvider;

    public Provider<PagedUseCase<Card, CardListener4, CardPresenterOutput>> pagedPresenterProvider;

    public Provider<TransformingUseCase<Card, CardListener4, CardPresenterOutput>> transformingPresenterProvider;

    public Provider<Scheduler> mainScheduler;

    public Provider<Scheduler> ioScheduler;

    public NewsActivitySubcomponent(CardPresenterModule cardPresenterModule) {

      initialize(cardPresenterModule);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final CardPresenterModule cardPresenterModule) {
      Preconditions.checkNotNull(cardPresenterModule);

      // Stored before any factory call because every create() below reads the module field; moving
      // this assignment down would pass null to them.
      this.module = cardPresenterModule;
      // A new SchedulerProvider for each subcomponent instance; nothing in this file shares it
      // between subcomponents.
      this.schedulerProvider = new SchedulerProvider2();

      // io comes from SchedulerFactory4 and main from SchedulerFactory5. Every factory below takes
      // them positionally as io, then main. Both are Provider<Scheduler>, so swapping them at a call
      // site still compiles.
      this.ioScheduler =
          DoubleCheck
              .provider(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          DoubleCheck
              .provider(SchedulerFactory5.create(schedulerProvider));

      // Each create() receives the current value of the fields it is given. A provider therefore
      // has to be assigned before the first line that passes it, or that factory is handed null.
      // The same rule holds in every initialize in this file.
      this.listPresenterProvider =
          DoubleCheck.provider(RelatedNewsListPresenterFactory.create(AppComponent2.this.hotSubjectDataSourceProvider, ioScheduler, mainScheduler));

      this.pagedPresenterProvider =
          DoubleCheck.provider(RelatedNewsPagedUseCaseFactory.create(AppComponent2.this.hotSubjectDataSourceProvider, ioScheduler, mainScheduler));

      this.transformingPresenterProvider =
          DoubleCheck.provider(RelatedNewsTransformingUseCaseFactory.create(AppComponent2.this.hotSubjectDataSourceProvider, ioScheduler, mainScheduler));

      this.increaseRefCountProvider =
          DoubleCheck.provider(AnnotatedFactory.create((Provider) AppComponent2.this.hotSubjectDataSourceProvider, ioScheduler, mainScheduler));

      this.releaseProvider =
          DoubleCheck.provider(ShareHandlerModule.create((Provider) AppComponent2.this.hotSubjectDataSourceProvider, ioScheduler, mainScheduler));

      // Combines the list, paged, ref-count and release use cases; all of them must be assigned
      // above this line.
      this.relatedPresenterProvider =
          DoubleCheck.provider(NewsRelatedPresenterFactory.create(module, listPresenterProvider, pagedPresenterProvider, transformingPresenterProvider, increaseRefCountProvider, releaseProvider));
    }

    @Override
    public void inject(NewsActivity activity) {
      injectActivity(activity);
    }

    public final NewsActivity injectActivity(NewsActivity instance) {
      // The activity's presenter is set from get() here, so it is only present once inject() has
      // run.
      NewsActivityMembersInjector.injectRelatedPresenter(instance, relatedPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Card list for VineActivity (vine_type 2, module VinePlayConfig) over the card repository helper. D, E and F build their data
   * source the same way.
   */
  public final class VineActivitySubcomponentA implements VineActivityHandler {
    public VinePlayConfig module;

    public Provider<CardListView> cardListViewProvider;

    public Provider<ReleaseUseCase> releaseProvider;

    public Provider<BaseCardInteractor> interactorProvider;

    public Provider<IncreaseRefCountUseCase> increaseRefCountProvider;

    public Provider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> listPresenterProvider;

    public Provider<CardListDataSource> dataSourceProvider;

    public SchedulerProvider2 schedulerProvider;

    public Provider<PagedUseCase<Card, CardGroup, PagedItemList<Card>>> pagedPresenterProvider;

    public Provider<Scheduler> mainScheduler;

    public Provider<Scheduler> ioScheduler;

    public VineActivitySubcomponentA(VinePlayConfig providerModule) {

      initialize(providerModule);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final VinePlayConfig providerModule) {
      Preconditions.checkNotNull(providerModule);

      this.module = providerModule;
      this.dataSourceProvider =
          DoubleCheck
              .provider(CardListDataSource_Factory.create(AppComponent2.this.cardRepoHelperProvider));

      this.schedulerProvider = new SchedulerProvider2();

      this.ioScheduler =
          DoubleCheck
              .provider(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          DoubleCheck
              .provider(SchedulerFactory5.create(schedulerProvider));

      this.listPresenterProvider =
          DoubleCheck.provider(VinePlayConfig_ProvideListPresenterFactory.create(module, dataSourceProvider, ioScheduler, mainScheduler));

      this.pagedPresenterProvider =
          DoubleCheck.provider(VinePlayConfig_ProvidePagedUseCaseFactory.create(module, dataSourceProvider, ioScheduler, mainScheduler));

      // Ref counting and release take only the main scheduler, while the list, paged and
      // interactor providers also take io.
      this.increaseRefCountProvider =
          DoubleCheck.provider(CardPolicyProviderFactory.create(module, dataSourceProvider, mainScheduler));

      this.releaseProvider =
          DoubleCheck.provider(VinePlayConfig_ProvideReleaseFactory.create(module, dataSourceProvider, mainScheduler));

      this.interactorProvider =
          DoubleCheck.provider(VinePlayConfig_ProvideInteractorFactory.create(module, dataSourceProvider, ioScheduler, mainScheduler));

      // Takes five providers in a fixed order, all of which must be assigned above.
      this.cardListViewProvider =
          DoubleCheck.provider(VinePlayConfig_ProvideCardListViewFactory.create(module, listPresenterProvider, pagedPresenterProvider, increaseRefCountProvider, releaseProvider, interactorProvider));
    }

    @Override
    public void inject(VineActivity activity) {
      injectActivity(activity);
    }

    public final VineActivity injectActivity(VineActivity instance) {
      VineActivity_MembersInjector.injectCardListView(instance, cardListViewProvider.get());
      return instance;
    }
  }

  /**
   * Feed variant. Its source combines the outer vineFeedSourceProvider with request params taken
   * from the module.
   */
  public final class VineActivitySubcomponentC implements VineActivityCallback {
    public VinePlayParams module;

    public Provider<Scheduler> ioScheduler;

    public Provider<ChannelListFetcher> channelProvider;

    public SchedulerProvider2 schedulerProvider;

    public Provider<CachedReadUseCase<Card>> cacheProvider;

    public Provider<Scheduler> mainScheduler;

    public Provider<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> listPresenterProvider;

    public Provider<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pagedPresenterProvider;

    public Provider<IncreaseRefCountUseCase> increaseRefCountProvider;

    public Provider<ReleaseUseCase> releaseProvider;

    public Provider<BaseCardInteractor> interactorProvider;

    public Provider<CardListView> cardListViewProvider;

    public VineActivitySubcomponentC(VinePlayParams vinePlayParams) {

      initialize(vinePlayParams);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final VinePlayParams vinePlayParams) {
      Preconditions.checkNotNull(vinePlayParams);
      this.module = vinePlayParams;
      this.schedulerProvider = new SchedulerProvider2();
      this.ioScheduler = DoubleCheck.provider(SchedulerFactory4.create(schedulerProvider));
      this.mainScheduler = DoubleCheck.provider(SchedulerFactory5.create(schedulerProvider));
      // The channel fetcher reads the application-wide channel sources.
      this.channelProvider = DoubleCheck.provider(VinePlayParams_CreateDataSourceFactory.create(module, AppComponent2.this.channelPresenterProvider2Provider, AppComponent2.this.channelApiSourceProvider, AppComponent2.this.channelNewsListLoaderProvider, AppComponent2.this.channelRemoteSourceProvider, AppComponent2.this.cardRepoHelperProvider));
      this.listPresenterProvider = DoubleCheck.provider(VinePlayParams_CreateFlowLoaderFactory.create(module, channelProvider, ioScheduler, mainScheduler));
      this.pagedPresenterProvider = DoubleCheck.provider(CardControllerFactory.create(module, channelProvider, ioScheduler, mainScheduler));
      this.cacheProvider = DoubleCheck.provider(CardDataProviderFactory.create(module, channelProvider, ioScheduler, mainScheduler));
      this.increaseRefCountProvider = DoubleCheck.provider(VinePlayParamsUseCaseFactory.create(module, channelProvider, mainScheduler));
      this.releaseProvider = DoubleCheck.provider(VinePlayParams_ProvideReleaseFactory.create(module, channelProvider, mainScheduler));
      this.interactorProvider = DoubleCheck.provider(VinePlayParams_CreatePagedLoaderFactory.create(module, channelProvider, ioScheduler, mainScheduler));
      // Needs all six use cases above.
      this.cardListViewProvider = DoubleCheck.provider(VinePlayParams_ProvideCardListViewFactory.create(module, listPresenterProvider, pagedPresenterProvider, cacheProvider, increaseRefCountProvider, releaseProvider, interactorProvider));
    }

    @Override
    public void inject(VineActivity activity) {
      injectActivity(activity);
    }

    public final VineActivity injectActivity(VineActivity instance) {
      VineActivity_MembersInjector.injectCardListView(instance, cardListViewProvider.get());
      return instance;
    }
  }

  /**
   * Same data source as VineActivitySubcomponentA, but without a paged use case. Its card list
   * view factory therefore takes four providers instead of five.
   */
  public final class VineActivitySubcomponentD implements VineActivityCallback4 {
    public CardPresenterModule2 module;

    public Provider<CardListView> cardListViewProvider;

    public Provider<ReleaseUseCase> releaseProvider;

    public Provider<BaseCardInteractor> interactorProvider;

    public Provider<IncreaseRefCountUseCase> increaseRefCountProvider;

    public Provider<Scheduler> ioScheduler;

    public Provider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> listPresenterProvider;

    public Provider<CardListDataSource> dataSourceProvider;

    public SchedulerProvider2 schedulerProvider;

    public Provider<Scheduler> mainScheduler;

    public VineActivitySubcomponentD(CardPresenterModule2 componentMarker) {

      initialize(componentMarker);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final CardPresenterModule2 componentMarker) {
      Preconditions.checkNotNull(componentMarker);

      this.module = componentMarker;
      this.dataSourceProvider =
          DoubleCheck
              .provider(CardListDataSource_Factory.create(AppComponent2.this.cardRepoHelperProvider));

      this.schedulerProvider = new SchedulerProvider2();

      this.ioScheduler =
          DoubleCheck
              .provider(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          DoubleCheck
              .provider(SchedulerFactory5.create(schedulerProvider));

      this.listPresenterProvider =
          DoubleCheck.provider(VineListPresenterFactory.create(dataSourceProvider, ioScheduler, mainScheduler));

      this.increaseRefCountProvider =
          DoubleCheck.provider(CardPresenterModule2_CreateUseCaseFactory.create(module, dataSourceProvider, mainScheduler));

      this.releaseProvider =
          DoubleCheck.provider(CardFilterProviderFactory.create(module, dataSourceProvider, mainScheduler));

      this.interactorProvider =
          DoubleCheck.provider(CardPresenterModule2_CreateCardInteractorFactory.create(module, dataSourceProvider, ioScheduler, mainScheduler));

      this.cardListViewProvider =
          DoubleCheck.provider(CardPresenterModule2_ProvideCardListViewFactory.create(module, listPresenterProvider, increaseRefCountProvider, releaseProvider, interactorProvider));
    }

    @Override
    public void inject(VineActivity activity) {
      injectActivity(activity);
    }

    public final VineActivity injectActivity(VineActivity instance) {
      VineActivity_MembersInjector.injectCardListView(instance, cardListViewProvider.get());
      return instance;
    }
  }

  /**
   * Same shape as VineActivitySubcomponentD: no paged use case, four providers for the card list
   * view.
   */
  public final class VineActivitySubcomponentE implements VineActivityCallback3 {
    public VinePlayModule module;

    public Provider<CardListView> cardListViewProvider;

    public Provider<ReleaseUseCase> releaseProvider;

    public Provider<BaseCardInteractor> interactorProvider;

    public Provider<IncreaseRefCountUseCase> increaseRefCountProvider;

    public Provider<Scheduler> ioScheduler;

    public Provider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> listPresenterProvider;

    public Provider<CardListDataSource> dataSourceProvider;

    public SchedulerProvider2 schedulerProvider;

    public Provider<Scheduler> mainScheduler;

    public VineActivitySubcomponentE(VinePlayModule vineTopicModule) {

      initialize(vineTopicModule);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final VinePlayModule vineTopicModule) {
      Preconditions.checkNotNull(vineTopicModule);

      this.module = vineTopicModule;
      this.dataSourceProvider =
          DoubleCheck
              .provider(CardListDataSource_Factory.create(AppComponent2.this.cardRepoHelperProvider));

      this.schedulerProvider = new SchedulerProvider2();

      this.ioScheduler =
          DoubleCheck
              .provider(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          DoubleCheck
              .provider(SchedulerFactory5.create(schedulerProvider));

      this.listPresenterProvider =
          DoubleCheck.provider(VinePlayModule_CreateCardSourceFactory.create(module, dataSourceProvider, ioScheduler, mainScheduler));

      this.increaseRefCountProvider =
          DoubleCheck.provider(VinePlayModule_CreateTaskRunnerFactory.create(module, dataSourceProvider, mainScheduler));

      this.releaseProvider =
          DoubleCheck.provider(VinePlayModule_ProvideReleaseFactory.create(module, dataSourceProvider, mainScheduler));

      this.interactorProvider =
          DoubleCheck.provider(VinePlayModule_ProvideInteractorFactory.create(module, dataSourceProvider, ioScheduler, mainScheduler));

      this.cardListViewProvider =
          DoubleCheck.provider(VinePlayModule_CreateVinePresenterFactory.createFactory(module, listPresenterProvider, increaseRefCountProvider, releaseProvider, interactorProvider));
    }

    @Override
    public void inject(VineActivity activity) {
      injectActivity(activity);
    }

    public final VineActivity injectActivity(VineActivity instance) {
      VineActivity_MembersInjector.injectCardListView(instance, cardListViewProvider.get());
      return instance;
    }
  }

  /**
   * Same data source and provider set as VineActivitySubcomponentA, including the paged use case.
   */
  public final class VineActivitySubcomponentF implements VinePlayComponent {
    public VinePlayConfig module;

    public Provider<CardListView> cardListViewProvider;

    public Provider<ReleaseUseCase> releaseProvider;

    public Provider<BaseCardInteractor> interactorProvider;

    public Provider<IncreaseRefCountUseCase> increaseRefCountProvider;

    public Provider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> listPresenterProvider;

    public Provider<Scheduler> ioScheduler;

    public Provider<CardListDataSource> dataSourceProvider;

    public SchedulerProvider2 schedulerProvider;

    public Provider<PagedUseCase<Card, CardGroup, PagedItemList<Card>>> pagedPresenterProvider;

    public Provider<Scheduler> mainScheduler;

    public VineActivitySubcomponentF(VinePlayConfig config) {

      initialize(config);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final VinePlayConfig config) {
      Preconditions.checkNotNull(config);

      this.module = config;
      this.dataSourceProvider =
          DoubleCheck
              .provider(CardListDataSource_Factory.create(AppComponent2.this.cardRepoHelperProvider));

      this.schedulerProvider = new SchedulerProvider2();

      this.ioScheduler =
          DoubleCheck
              .provider(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          DoubleCheck
              .provider(SchedulerFactory5.create(schedulerProvider));

      this.listPresenterProvider =
          DoubleCheck.provider(VinePlayConfig_ProvideListPresenterFactory.create(module, dataSourceProvider, ioScheduler, mainScheduler));

      this.pagedPresenterProvider =
          DoubleCheck.provider(VinePlayConfig_ProvidePagedUseCaseFactory.create(module, dataSourceProvider, ioScheduler, mainScheduler));

      this.increaseRefCountProvider =
          DoubleCheck.provider(CardPolicyProviderFactory.create(module, dataSourceProvider, mainScheduler));

      this.releaseProvider =
          DoubleCheck.provider(VinePlayConfig_ProvideReleaseFactory.create(module, dataSourceProvider, mainScheduler));

      this.interactorProvider =
          DoubleCheck.provider(VinePlayConfig_ProvideInteractorFactory.create(module, dataSourceProvider, ioScheduler, mainScheduler));

      this.cardListViewProvider =
          DoubleCheck.provider(VinePlayConfig_ProvideCardListViewFactory.create(module, listPresenterProvider, pagedPresenterProvider, increaseRefCountProvider, releaseProvider, interactorProvider));
    }

    @Override
    public void inject(VineActivity activity) {
      injectActivity(activity);
    }

    public final VineActivity injectActivity(VineActivity instance) {
      VineActivity_MembersInjector.injectCardListView(instance, cardListViewProvider.get());
      return instance;
    }
  }

  /**
   * Related-video variant. All use cases share one fetcher and add a cached-read use case to the
   * card list view.
   */
  public final class VineActivitySubcomponentG implements VineRelatedComponent {
    
    public Provider<Scheduler> ioScheduler;

    public Provider<ChannelListFetcher> fetcherProvider;

    public VineRelatedHelper module;

    public Provider<ReleaseUseCase> releaseProvider;

    public Provider<IncreaseRefCountUseCase> increaseRefCountProvider;

    public Provider<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> listPresenterProvider;

    public SchedulerProvider2 schedulerProvider;

    public Provider<CardListView> cardListViewProvider;

    public Provider<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pagedPresenterProvider;

    public Provider<BaseCardInteractor> interactorProvider;

    public Provider<CachedReadUseCase<Card>> cacheProvider;

    public Provider<Scheduler> mainScheduler;

    public VineActivitySubcomponentG(VineRelatedHelper vineRelatedHelper) {

      initialize(vineRelatedHelper);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final VineRelatedHelper vineRelatedHelper) {
      Preconditions.checkNotNull(vineRelatedHelper);
      this.module = vineRelatedHelper;
      // The channel fetcher reads the application-wide channel sources.
      this.fetcherProvider = DoubleCheck.provider(VineRelatedHelper_BuildChannelRequestFactory.create(module, AppComponent2.this.channelPresenterProvider2Provider, AppComponent2.this.channelApiSourceProvider, AppComponent2.this.channelNewsListLoaderProvider, AppComponent2.this.channelRemoteSourceProvider, AppComponent2.this.cardRepoHelperProvider));
      this.schedulerProvider = new SchedulerProvider2();
      this.ioScheduler = DoubleCheck.provider(SchedulerFactory4.create(schedulerProvider));
      this.mainScheduler = DoubleCheck.provider(SchedulerFactory5.create(schedulerProvider));
      this.listPresenterProvider = DoubleCheck.provider(VineRelatedHelper_ProvideListPresenterFactory.create(module, fetcherProvider, ioScheduler, mainScheduler));
      this.pagedPresenterProvider = DoubleCheck.provider(VineRelatedHelper_ProvidePagedUseCaseFactory.create(module, fetcherProvider, ioScheduler, mainScheduler));
      this.cacheProvider = DoubleCheck.provider(VineRelatedHelper_ProvideCachedReadFactory.create(module, fetcherProvider, ioScheduler, mainScheduler));
      this.increaseRefCountProvider = DoubleCheck.provider(ChannelRepositoryProvider.create(module, fetcherProvider, mainScheduler));
      this.releaseProvider = DoubleCheck.provider(EventProviderFactory.create(module, fetcherProvider, mainScheduler));
      this.interactorProvider = DoubleCheck.provider(SchedulerBoundProviderFactory.create(module, fetcherProvider, ioScheduler, mainScheduler));
      // Needs all six use cases above.
      this.cardListViewProvider = DoubleCheck.provider(VineRelatedHelper_ProvideCardListViewFactory.create(module, listPresenterProvider, pagedPresenterProvider, cacheProvider, increaseRefCountProvider, releaseProvider, interactorProvider));
    }

    @Override
    public void inject(VineActivity activity) {
      injectActivity(activity);
    }

    public final VineActivity injectActivity(VineActivity instance) {
      VineActivity_MembersInjector.injectCardListView(instance, cardListViewProvider.get());
      return instance;
    }
  }

  /**
   * Same wiring as VineActivitySubcomponentG, built from VineVideoModule instead.
   */
  public final class VineActivitySubcomponentH implements VineActivityListener {
    public VinePlayArgs module;

    public Provider<HotEventCardFetcher> fetcherProvider;

    public SchedulerProvider2 schedulerProvider;

    public Provider<Scheduler> ioScheduler;

    public Provider<Scheduler> mainScheduler;

    public Provider<BaseListPresenter<Card, StringRequest2, PagedItemList<Card>>> listPresenterProvider;

    public Provider<IncreaseRefCountUseCase> increaseRefCountProvider;

    public Provider<ReleaseUseCase> releaseProvider;

    public Provider<BaseCardInteractor> interactorProvider;

    public Provider<CardListView> cardListViewProvider;

    public VineActivitySubcomponentH(VinePlayArgs module) {

      initialize(module);
    }

    /** Builds the vine list of vine_type 6 from VinePlayArgs over a HotEventCardFetcher. */
    @SuppressWarnings("unchecked")
    public final void initialize(final VinePlayArgs module) {
      Preconditions.checkNotNull(module);

      this.module = module;
      this.fetcherProvider = DoubleCheck.provider(() -> new HotEventCardFetcher(AppComponent2.this.cardRepoHelperProvider.get()));

      this.schedulerProvider = new SchedulerProvider2();

      this.ioScheduler =
          DoubleCheck
              .provider(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          DoubleCheck
              .provider(SchedulerFactory5.create(schedulerProvider));

      this.listPresenterProvider =
          DoubleCheck.provider(() -> module.createDataSource(fetcherProvider.get(), ioScheduler.get(), mainScheduler.get()));

      this.increaseRefCountProvider = DoubleCheck.provider(() -> module.createUseCase(fetcherProvider.get(), mainScheduler.get()));

      this.releaseProvider = DoubleCheck.provider(ModuleProvideFactory.create(module, fetcherProvider, mainScheduler));

      this.interactorProvider =
          DoubleCheck.provider(() -> module.createSchedulerContext(fetcherProvider.get(), ioScheduler.get(), mainScheduler.get()));

      this.cardListViewProvider =
          DoubleCheck.provider(() -> module.createPresenter(listPresenterProvider.get(), increaseRefCountProvider.get(), releaseProvider.get(), interactorProvider.get()));
    }

    @Override
    public void inject(VineActivity activity) {
      injectActivity(activity);
    }

    public final VineActivity injectActivity(VineActivity instance) {
      VineActivity_MembersInjector.injectCardListView(instance, cardListViewProvider.get());
      return instance;
    }
  }

  /**
   * Presenter for VideoImmerseActivity that mixes two sources; see the note on the list presenter
   * below.
   */
  public final class VideoImmerseActivitySubcomponentA implements VideoImmerseCallback {
    public Provider<IncreaseRefCountUseCase> increaseRefCountProvider;

    public Provider<BaseListPresenter<Card, ImmerseItem, NewsListRequest>> listPresenterProvider;

    public ImmersePresenterFactory view;

    public Provider<ReleaseUseCase> releaseProvider;

    public Provider<Scheduler> ioScheduler;

    public Provider<PagedUseCase<Card, ImmerseItem, NewsListRequest>> pagedPresenterProvider;

    public SchedulerProvider2 schedulerProvider;

    public Provider<BaseCardInteractor> interactorProvider;

    public Provider<VideoImmerseContract.Presenter> presenterProvider;

    public Provider<Scheduler> mainScheduler;

    public VideoImmerseActivitySubcomponentA(ImmersePresenterFactory factory) {
      initialize(factory);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ImmersePresenterFactory factory) {
      Preconditions.checkNotNull(factory);

      this.view = factory;
      this.schedulerProvider = new SchedulerProvider2();

      this.ioScheduler =
          DoubleCheck
              .provider(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          DoubleCheck
              .provider(SchedulerFactory5.create(schedulerProvider));

      // Listing and paging read from immerseSourceProvider. Ref counting, release and the
      // interactor below act on videoCardSourceProvider instead, so the two groups are fed by
      // different accessors on the outer component.
      this.listPresenterProvider =
          DoubleCheck.provider(ImmersePresenterFactory_ProvideListPresenterFactory.create(view, AppComponent2.this.channelNewsLoader2Provider, ioScheduler, mainScheduler));

      this.pagedPresenterProvider =
          DoubleCheck.provider(ImmersePresenterFactory_ProvidePagedUseCaseFactory.create(view, AppComponent2.this.channelNewsLoader2Provider, ioScheduler, mainScheduler));

      this.increaseRefCountProvider =
          DoubleCheck.provider(AnnotatedFactory.create((Provider) AppComponent2.this.channelNewsLoader2Provider, ioScheduler, mainScheduler));

      this.releaseProvider =
          DoubleCheck.provider(ShareHandlerModule.create((Provider) AppComponent2.this.channelNewsLoader2Provider, ioScheduler, mainScheduler));

      this.interactorProvider =
          DoubleCheck.provider(BaseCardInteractorFactory.create(AppComponent2.this.channelNewsLoader2Provider, ioScheduler, mainScheduler));

      // All five use-case providers must be assigned above; the order of arguments follows the
      // factory's signature.
      this.presenterProvider =
          DoubleCheck.provider(ImmersePresenterFactory_ProvidePresenterFactory.create(view, listPresenterProvider, pagedPresenterProvider, increaseRefCountProvider, releaseProvider, interactorProvider));
    }

    @Override
    public void inject(VideoImmerseActivity activity) {
      injectActivity(activity);
    }

    public final VideoImmerseActivity injectActivity(VideoImmerseActivity instance) {
      VideoImmerseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Second VideoImmerseActivity variant. Every use case here reads from the outer
   * videoCardSourceProvider.
   */
  public final class VideoImmerseActivitySubcomponentB implements VideoImmerseCallback2 {
    public Provider<VideoImmerseContract.Presenter> presenterProvider;

    public VideoImmerseModule module;

    public Provider<ReleaseUseCase> releaseProvider;

    public Provider<IncreaseRefCountUseCase> increaseRefCountProvider;

    public Provider<BaseListPresenter<Card, CardRequestParams, PagedItemList<Card>>> listPresenterProvider;

    public Provider<Scheduler> ioScheduler;

    public SchedulerProvider2 schedulerProvider;

    public Provider<BaseCardInteractor> interactorProvider;

    public Provider<Scheduler> mainScheduler;

    public Provider<PagedUseCase<Card, CardRequestParams, PagedItemList<Card>>> pagedPresenterProvider;

    public VideoImmerseActivitySubcomponentB(VideoImmerseModule videoImmerseModule) {

      initialize(videoImmerseModule);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final VideoImmerseModule videoImmerseModule) {
      Preconditions.checkNotNull(videoImmerseModule);

      this.module = videoImmerseModule;
      this.schedulerProvider = new SchedulerProvider2();

      this.ioScheduler =
          DoubleCheck
              .provider(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          DoubleCheck
              .provider(SchedulerFactory5.create(schedulerProvider));

      this.listPresenterProvider =
          DoubleCheck.provider(ChannelDataPresenterFactory.create(module, AppComponent2.this.videoLiveListSourceProvider, ioScheduler, mainScheduler));

      this.pagedPresenterProvider =
          DoubleCheck.provider(VideoImmerseModule_ProvidePagedUseCaseFactory.create(module, AppComponent2.this.videoLiveListSourceProvider, ioScheduler, mainScheduler));

      // As in the Vine subcomponents, ref counting and release receive only the main scheduler.
      this.increaseRefCountProvider =
          DoubleCheck.provider(VideoImmerseModule_ProvideIncreaseRefCountFactory.create(module, AppComponent2.this.videoLiveListSourceProvider, mainScheduler));

      this.releaseProvider =
          DoubleCheck.provider(ProvideReleaseUseCaseFactory.create(module, AppComponent2.this.videoLiveListSourceProvider, mainScheduler));

      this.interactorProvider =
          DoubleCheck.provider(VideoImmerseModule_CreateDetailRepositoryFactory.create(module, AppComponent2.this.videoLiveListSourceProvider, ioScheduler, mainScheduler));

      this.presenterProvider =
          DoubleCheck.provider(VideoImmerseModule_ProvidePresenterFactory.create(module, listPresenterProvider, pagedPresenterProvider, increaseRefCountProvider, releaseProvider, interactorProvider));
    }

    @Override
    public void inject(VideoImmerseActivity activity) {
      injectActivity(activity);
    }

    public final VideoImmerseActivity injectActivity(VideoImmerseActivity instance) {
      VideoImmerseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builds the Oppo list fragment's presenter, adapter and recycler view. Creation follows a
   * chain: transformers, repository, refresh presenter, test presenter, action, ad delegate,
   * adapter, and finally the recycler view. Each step needs the ones before it.
   */
  public final class NewsListSubcomponentA implements Callback2 {
    public AdModule module;

    public Provider<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>> listPresenterProvider;

    public SchedulerProvider2 schedulerProvider;

    public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider;

    public Provider<CardRepository> repositoryProvider;

    public Provider<AdvertisementCardDelegate> adProvider;

    public Provider<Action2> actionProvider;

    public Provider<Scheduler> mainScheduler;

    public Provider<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> refreshPresenterProvider;

    public Provider<Context> contextProvider;

    public Provider<Scheduler> ioScheduler;

    public Provider<NewsRecyclerViewV2> recyclerViewProvider;

    public Provider<RefreshData> refreshDataProvider;

    public Provider<TransformListener> transformProvider;

    public Provider<NewsListAdapter2> adapterProvider;

    public Provider<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> pagedPresenterProvider;

    public TestOppoListPresenterFactory testOppoListPresenterProvider;

    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public NewsListSubcomponentA(AdModule adModule) {

      initialize(adModule);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final AdModule adModule) {
      Preconditions.checkNotNull(adModule);

      this.module = adModule;
      this.schedulerProvider = new SchedulerProvider2();

      this.ioScheduler =
          DoubleCheck
              .provider(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          DoubleCheck
              .provider(SchedulerFactory5.create(schedulerProvider));

      // Needed by the repository on the next statement.
      this.transformersProvider =
          DoubleCheck.provider(SetProviderFactory.create(module));

      // OppoListDataSourceFactory.getInstance() is passed here and again for the list and paged
      // presenters below; each get() on it builds a new card list source.
      this.repositoryProvider =
          DoubleCheck.provider(CardRepositoryUseCaseFactory.create(OppoListDataSourceFactory.getInstance(), ioScheduler, mainScheduler, transformersProvider));

      this.listPresenterProvider =
          DoubleCheck.provider(ComicBoardPresenterFactory.create(module, OppoListDataSourceFactory.getInstance(), ioScheduler, mainScheduler));

      this.pagedPresenterProvider =
          DoubleCheck.provider(CardPresenterProvider.create(module, OppoListDataSourceFactory.getInstance(), ioScheduler, mainScheduler));

      // Needs the repository, list and paged providers, all assigned above.
      this.refreshPresenterProvider =
          DoubleCheck.provider(RefreshPresenterFactory.create(module, repositoryProvider, listPresenterProvider, pagedPresenterProvider));

      this.contextProvider =
          DoubleCheck
              .provider(ModuleContextFactory.create(module));

      this.refreshDataProvider =
          DoubleCheck
              .provider(AdModule_CreateRefreshDataFactory.create(module));

      // Unlike its neighbours, this field is stored straight from the factory without going
      // through DoubleCheck.provider. It needs refreshPresenterProvider assigned first. It must exist before
      // actionProvider and adapterProvider, which both receive it through a raw Provider cast.
      this.testOppoListPresenterProvider = TestOppoListPresenterFactory.create(refreshPresenterProvider);

      this.actionProvider =
          DoubleCheck
              .provider(Action2_Factory.create(contextProvider, (Provider) testOppoListPresenterProvider));

      // Needs refresh data, context and the action, so it comes after all three.
      this.adProvider =
          DoubleCheck.provider(DataPresenterFactory.create(refreshDataProvider, contextProvider, actionProvider));

      this.transformProvider =
          DoubleCheck
              .provider(SingletonModelFactory.getInstance());

      // Takes the ad delegate, transform listener and test presenter, so it follows them.
      this.adapterProvider =
          DoubleCheck.provider(ListenerModule.create(adProvider, transformProvider, (Provider) testOppoListPresenterProvider));

      this.layoutManagerProvider =
          DoubleCheck.provider(LayoutManagerFactory.create(contextProvider));

      this.itemAnimatorProvider =
          DoubleCheck
              .provider(DefaultItemAnimatorProvider.getInstance());

      this.itemDecorationProvider =
          DoubleCheck
              .provider(ItemDecorationFactory.create(contextProvider));

      // Built last because it takes the adapter, layout manager, animator and decoration
      // providers. The adapter is passed through a raw cast.
      this.recyclerViewProvider =
          DoubleCheck
              .provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    @Override
    public void inject(OppoListFragment fragment) {
      injectOppo(fragment);
    }

    public final OppoListFragment injectOppo(OppoListFragment instance) {
      // The presenter comes from the no-argument initialize() above, so each injection constructs
      // a fresh TestOppoListPresenter rather than calling get() on testOppoListPresenterProvider.
      OppoListFragmentInjector.injectPresenter(instance, initialize());
      OppoListFragmentInjector.injectRecyclerView(instance, recyclerViewProvider.get());
      OppoListFragmentInjector.injectAdapter(instance, adapterProvider.get());
      return instance;
    }

    /**
     * This no-argument overload has nothing to do with initialize(AdModule). It wraps whatever
     * refreshPresenterProvider returns in a new TestOppoListPresenter on every call. So the
     * fragment gets an instance built here, while actionProvider and adapterProvider were wired
     * with testOppoListPresenterProvider instead.
     */
    public final TestOppoListPresenter initialize() {
      return new TestOppoListPresenter(refreshPresenterProvider.get());
    }
  }

  /**
   * Same wiring as NewsListSubcomponentA, over the outer adListSourceProvider. Here the fragment's
   * presenter comes from the same presenterProvider that the action and adapter were built with.
   */
  public final class NewsListSubcomponentB implements ChannelCallback {
    public Provider<TransformListener> transformProvider;

    public Provider<Action2> actionProvider;

    public Provider<Scheduler> mainScheduler;

    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    public Provider<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> refreshPresenterProvider;

    public Provider<Context> contextProvider;

    public Provider<Scheduler> ioScheduler;

    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public Provider<NewsRecyclerViewV2> recyclerViewProvider;

    public Provider<TestAdListPresenter> presenterProvider;

    public Provider<RefreshData> refreshDataProvider;

    public Provider<AdvertisementCardDelegate> adProvider;

    public Provider<NewsListAdapter2> adapterProvider;

    public NewsListModule module;

    public Provider<CardRepository> repositoryProvider;

    public Provider<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>> listPresenterProvider;

    public SchedulerProvider2 schedulerProvider;

    public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider;

    public Provider<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> pagedPresenterProvider;

    public NewsListSubcomponentB(NewsListModule channelModule3) {

      initialize(channelModule3);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final NewsListModule channelModule3) {
      Preconditions.checkNotNull(channelModule3);

      this.module = channelModule3;
      this.schedulerProvider = new SchedulerProvider2();

      this.ioScheduler =
          DoubleCheck
              .provider(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          DoubleCheck
              .provider(SchedulerFactory5.create(schedulerProvider));

      this.transformersProvider =
          DoubleCheck.provider(CardTransformersProvider.create(module));

      // The repository, list and paged presenters all read the outer adListSourceProvider; the
      // transformers must be assigned before this line.
      this.repositoryProvider =
          DoubleCheck.provider(CardRepositoryUseCaseFactory.create(AppComponent2.this.adTestDataSourceProvider, ioScheduler, mainScheduler, transformersProvider));

      this.listPresenterProvider =
          DoubleCheck.provider(NewsListModule_CreatePagedPresenterFactory.create(module, AppComponent2.this.adTestDataSourceProvider, ioScheduler, mainScheduler));

      this.pagedPresenterProvider =
          DoubleCheck.provider(NewsListModule_CreateListPresenterFactory.create(module, AppComponent2.this.adTestDataSourceProvider, ioScheduler, mainScheduler));

      this.refreshPresenterProvider =
          DoubleCheck.provider(NewsListModule_CreateRefreshPresenterFactory.create(module, repositoryProvider, listPresenterProvider, pagedPresenterProvider));

      // Wraps the refresh presenter. It must be assigned before actionProvider and
      // adapterProvider, which receive it through a raw cast.
      this.presenterProvider =
          DoubleCheck.provider(TestAdListPresenterFactory.create(refreshPresenterProvider));

      this.contextProvider =
          DoubleCheck
              .provider(ApplicationContextFactory.create(module));

      this.refreshDataProvider =
          DoubleCheck
              .provider(NewsListModule_CreateRefreshDataFactory.create(module));

      this.actionProvider =
          DoubleCheck
              .provider(Action2_Factory.create(contextProvider, (Provider) presenterProvider));

      this.adProvider =
          DoubleCheck.provider(DataPresenterFactory.create(refreshDataProvider, contextProvider, actionProvider));

      this.transformProvider =
          DoubleCheck
              .provider(SingletonModelFactory.getInstance());

      this.adapterProvider =
          DoubleCheck
              .provider(ListenerModule.create(adProvider, transformProvider, (Provider) presenterProvider));

      this.layoutManagerProvider =
          DoubleCheck.provider(LayoutManagerFactory.create(contextProvider));

      this.itemAnimatorProvider =
          DoubleCheck
              .provider(DefaultItemAnimatorProvider.getInstance());

      this.itemDecorationProvider =
          DoubleCheck
              .provider(ItemDecorationFactory.create(contextProvider));

      // Last in the chain, since it takes the adapter and the layout, animator and decoration
      // providers.
      this.recyclerViewProvider =
          DoubleCheck.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    @Override
    public void inject(TestAdListFragment fragment) {
      injectList(fragment);
    }

    public final TestAdListFragment injectList(TestAdListFragment instance) {
      // The presenter, recycler view and adapter are set on the fragment in this order. The
      // recycler view provider was itself built from adapterProvider.
      AdListPresenterInjector.setPresenter(instance, presenterProvider.get());
      AdListPresenterInjector.setHolder(instance, recyclerViewProvider.get());
      AdListPresenterInjector.setController(instance, adapterProvider.get());
      return instance;
    }
  }
  public Provider<UgcDataSource> ugcDataSourceProvider;

  public Provider<NewsListDataSource> newsListDataSourceProvider;

  public Provider<NewsListLocalSource> newsListLocalSourceProvider;

  public Provider<CardLocalSource> cardLocalSourceProvider;

  public Provider<CardRemoteSource> cardRemoteSourceProvider;

  public Provider<CardCacheSource> cardCacheSourceProvider;

  public Provider<ContentSource> contentSourceProvider;

  public Provider<StockSource> stockSourceProvider;

  public Provider<ChannelLocalSource> channelLocalSourceProvider;

  public Provider<ChannelCacheSource> channelCacheSourceProvider;

  public Provider<FeedRepository> feedRepositoryProvider;

  public Provider<ChannelConfigSource> channelConfigSourceProvider;

  public Provider<ChannelListSource> channelListSourceProvider;

  public Provider<ChannelVideoSource> channelVideoSourceProvider;

  public Provider<ChannelImageSource> channelImageSourceProvider;

  public Provider<ChannelTopicSource> channelTopicSourceProvider;

  public Provider<ChannelRefreshSource> channelRefreshSourceProvider;

  public Provider<RequestLocalSource> requestLocalSourceProvider;

  public Provider<RequestRemoteSource> requestRemoteSourceProvider;

  public Provider<RequestCacheSource> requestCacheSourceProvider;

  public Provider<PageLocalSource> pageLocalSourceProvider;

  public Provider<PageRemoteSource> pageRemoteSourceProvider;

  public Provider<PageCacheSource> pageCacheSourceProvider;

  public Provider<PushHistoryLocalSource> pushHistoryLocalSourceProvider;

  public Provider<PushHistoryRemoteSource> pushHistoryRemoteSourceProvider;

  public Provider<PushHistoryCacheSource> pushHistoryCacheSourceProvider;

  public Provider<ReadingHistoryLocalSource> readingHistoryLocalSourceProvider;

  public Provider<ReadingHistoryRemoteSource> readingHistoryRemoteSourceProvider;

  public Provider<UgcLocalSource> ugcLocalSourceProvider;

  public Provider<UgcRemoteSource> ugcRemoteSourceProvider;

  // Graph for PushHistoryFragment. The presenter side is built from the push-history repository of
  // the outer component, and the view side from the AppModule passed in.
  public final class PushHistorySubcomponent implements ResultCallback26 {
    public AppModule module;

    public Provider<Context> contextProvider;

    public Provider<RefreshData> refreshDataProvider;

    public Provider<Action2> action2Provider;

    public Provider<AdvertisementCardDelegate> advertisementCardDelegateProvider;

    public Provider<TransformListener> transformListenerProvider;

    public Provider<NewsListAdapter2> newsListAdapterProvider;

    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    public Provider<Scheduler> schedulerProvider;

    public Provider<Scheduler> schedulerProvider2;

    public SchedulerProvider2 schedulerProvider3;

    public Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    public Provider<ReleaseUseCase> releaseUseCaseProvider;

    public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider;

    public CardTransformers cardTransformers;

    public Provider<PushHistoryUseCase> pushHistoryUseCaseProvider;

    public Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers2Provider;

    public Provider<PushHistoryListPresenter> pushHistoryListPresenterProvider;

    public Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider3;

    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider2;

    public Provider<CardListPresenter9> cardListPresenter9Provider;

    public Provider<CardPresenter6> cardPresenter6Provider;

    public Provider<PushHistoryRefreshPresenter> pushHistoryRefreshPresenterProvider;

    public Provider<PushHistoryPresenter> pushHistoryPresenterProvider;

    /**
     * The whole graph is wired in the constructor, so every provider field has been assigned
     * before inject can be called.
     */
    public PushHistorySubcomponent(AppModule module) {
      initialize(module);
    }

    /**
     * Assignment order matters here. Each factory receives the field's current value, so a
     * provider must be assigned before the line that passes it on; moving a line above its
     * dependency would hand null to that factory. The presenter chain needs only the outer
     * repository and the local schedulers, so it is built before the module is stored. The view
     * side reads this.module and so comes after it.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final AppModule module) {
      // One SchedulerProvider2 feeds both scheduler providers. In every use-case and presenter
      // call below, the SchedulerFactory4 result is the first scheduler argument and the
      // SchedulerFactory5 result the second.
      this.schedulerProvider3 = new SchedulerProvider2();
      this.schedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(schedulerProvider3));
      this.schedulerProvider2 = DoubleCheck.provider(SchedulerFactory5.create(schedulerProvider3));
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(AnnotatedFactory.create((Provider) AppComponent2.this.cardListLoader5Provider, schedulerProvider, schedulerProvider2));
      this.releaseUseCaseProvider = DoubleCheck.provider(ShareHandlerModule.create((Provider) AppComponent2.this.cardListLoader5Provider, schedulerProvider, schedulerProvider2));
      // A single CardTransformers instance backs all four transformer sets: one for FlaggedList,
      // two separate PagedItemList sets for different consumers, and one for ItemListResult.
      this.cardTransformers = new CardTransformers();
      this.transformersProvider = DoubleCheck.provider(CardTransformers_GetFlaggedListTransformersFactory.create(cardTransformers));
      this.pushHistoryUseCaseProvider = DoubleCheck.provider(PushHistoryUseCaseFactory.create(AppComponent2.this.cardListLoader5Provider, schedulerProvider, schedulerProvider2, transformersProvider));
      this.transformers2Provider = DoubleCheck.provider(CardTransformers_GetExtendedListTransformersFactory.create(cardTransformers));
      this.pushHistoryListPresenterProvider = DoubleCheck.provider(PushHistoryListPresenter_Factory.create(AppComponent2.this.cardListLoader5Provider, schedulerProvider, schedulerProvider2, transformers2Provider));
      this.transformersProvider3 = DoubleCheck.provider(CardTransformerSetFactory.create(cardTransformers));
      this.cardListPresenter9Provider = DoubleCheck.provider(CardListPresenter9_Factory.create(AppComponent2.this.cardListLoader5Provider, schedulerProvider, schedulerProvider2, transformersProvider3));
      this.transformersProvider2 = DoubleCheck.provider(CardTransformers_GetItemListResultTransformersFactory.create(cardTransformers));
      this.cardPresenter6Provider = DoubleCheck.provider(PushHistoryUpdateUseCaseFactory.create(AppComponent2.this.cardListLoader5Provider, schedulerProvider, schedulerProvider2, transformersProvider2));
      // The refresh presenter combines the use case with the three list presenters, so all four
      // must be assigned above this line.
      this.pushHistoryRefreshPresenterProvider = DoubleCheck.provider(PushHistoryRefreshPresenterFactory.create(pushHistoryUseCaseProvider, pushHistoryListPresenterProvider, cardListPresenter9Provider, cardPresenter6Provider));
      // The screen presenter takes the ref-count and release use cases together with the refresh
      // presenter, all built from the same repository.
      this.pushHistoryPresenterProvider = DoubleCheck.provider(PushHistoryPresenterFactory.create(increaseRefCountUseCaseProvider, releaseUseCaseProvider, pushHistoryRefreshPresenterProvider));
      // The module is stored only after the presenter graph is wired. Every provider below reads
      // this.module rather than the parameter.
      Preconditions.checkNotNull(module);
      this.module = module;
      this.contextProvider = DoubleCheck.provider(ContextProvider.create(this.module));
      this.refreshDataProvider = DoubleCheck.provider(AppModuleRefreshDataFactory.create(this.module));
      // The raw Provider cast passes the push-history presenter provider to a factory declared for a
      // differently parameterised provider. Generics are not checked across this cast, so a
      // presenter that does not fit what Action2Factory expects would fail with ClassCastException
      // only when the value is used.
      this.action2Provider = DoubleCheck.provider(Action2_Factory.create(contextProvider, (Provider) pushHistoryPresenterProvider));
      this.advertisementCardDelegateProvider = DoubleCheck.provider(DataPresenterFactory.create(refreshDataProvider, contextProvider, action2Provider));
      this.transformListenerProvider = DoubleCheck.provider(SingletonModelFactory.getInstance());
      // The same raw cast binds the adapter to the same presenter provider as Action2, while the
      // advertisement delegate carries the refresh data and context.
      this.newsListAdapterProvider = DoubleCheck.provider(ListenerModule.create(advertisementCardDelegateProvider, transformListenerProvider, (Provider) pushHistoryPresenterProvider));
      this.layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory.create(contextProvider));
      this.itemAnimatorProvider = DoubleCheck.provider(DefaultItemAnimatorProvider.getInstance());
      this.itemDecorationProvider = DoubleCheck.provider(ItemDecorationFactory.create(contextProvider));
      // This is built last because it takes the adapter, layout manager, animator and decoration
      // providers assigned just above.
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) newsListAdapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    @Override
    public void inject(PushHistoryFragment iz) {
      injectMembers(iz);
    }

    /**
     * Sets the presenter, the recycler view and then the adapter, each through a get() on the
     * providers wired in initialize. It returns the same fragment it was given.
     */
    public final PushHistoryFragment injectMembers(PushHistoryFragment iz) {
      PushHistoryMembersInjector.injectPushHistoryPresenter2(iz, pushHistoryPresenterProvider.get());
      PushHistoryMembersInjector.injectFeedDependency(iz, newsRecyclerViewV2Provider.get());
      PushHistoryMembersInjector.injectPresenterDependency(iz, newsListAdapterProvider.get());
      return iz;
    }
  }

  // Graph for ReadingHistoryFragment. Unlike push history it uses a ReadingHistoryAdapter and a
  // RecyclerViewConfig2-driven layout. Its presenter takes only the refresh presenter, with no
  // ref-count or release use cases.
  public final class ReadingHistorySubcomponent implements ResultCallback4 {
    public ReadingHistoryModule module;

    public Provider<Context> contextProvider;

    public Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider;

    public Provider<CardListPresenter14> cardListPresenter14Provider;

    public TransformerSets transformerSets;

    public Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider2;

    public Provider<ReadingHistoryUseCase> readingHistoryUseCaseProvider;

    public Provider<ReadingHistoryRefreshPresenter> readingHistoryRefreshPresenterProvider;

    public Provider<ReadingHistoryPresenter> readingHistoryPresenterProvider;

    public Provider<CardClickHandler> readingHistoryItems;

    public Provider<ReadingHistoryAdapter> readingHistoryAdapterProvider;

    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    public Provider<Scheduler> schedulerProvider;

    public Provider<Scheduler> schedulerProvider2;

    public SchedulerProvider2 schedulerProvider3;

    public RecyclerViewConfig2 recyclerViewConfig;

    public ReadingHistorySubcomponent(ReadingHistoryModule module) {
      initialize(module);
    }

    /**
     * Same ordering rule as push history: the presenter chain uses only the outer reading-history
     * repository and local schedulers, and the view side waits until this.module is stored.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final ReadingHistoryModule module) {
      this.schedulerProvider3 = new SchedulerProvider2();
      this.schedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(schedulerProvider3));
      this.schedulerProvider2 = DoubleCheck.provider(SchedulerFactory5.create(schedulerProvider3));
      // One TransformerSets instance backs both PagedItemList transformer sets, one for the card
      // list presenter and one for the use case.
      this.transformerSets = new TransformerSets();
      this.transformersProvider = DoubleCheck.provider(ReadingHistoryTransformers.create(transformerSets));
      this.cardListPresenter14Provider = DoubleCheck.provider(ListPresenterFactory.create(AppComponent2.this.cardPagingLoaderProvider, schedulerProvider, schedulerProvider2, transformersProvider));
      this.transformersProvider2 = DoubleCheck.provider(TransformerSets_CreateBasicTransformersFactory.create(transformerSets));
      this.readingHistoryUseCaseProvider = DoubleCheck.provider(ReadingHistoryUseCaseFactory.create(AppComponent2.this.cardPagingLoaderProvider, schedulerProvider, schedulerProvider2, transformersProvider2));
      // The refresh presenter needs both the card list presenter and the use case, so those two
      // must be assigned above.
      this.readingHistoryRefreshPresenterProvider = DoubleCheck.provider(ReadingHistoryRefreshPresenterFactory.create(cardListPresenter14Provider, readingHistoryUseCaseProvider));
      this.readingHistoryPresenterProvider = DoubleCheck.provider(ReadingHistoryPresenterFactory.create(readingHistoryRefreshPresenterProvider));
      Preconditions.checkNotNull(module);
      this.module = module;
      this.contextProvider = DoubleCheck.provider(ReadingHistoryContextFactory.create(this.module));
      // ReadingHistoryItems is wrapped by DoubleCheck.provider like the providers around it, so one
      // instance is shared. It needs contextProvider assigned first.
      this.readingHistoryItems = DoubleCheck.provider(ReadingHistoryItems.create(contextProvider));
      this.readingHistoryAdapterProvider = DoubleCheck.provider(ReadingHistoryAdapter_Factory.create(readingHistoryItems));
      // One RecyclerViewConfig2 instance drives both the layout manager and the item animator. The
      // decoration takes only the context.
      this.recyclerViewConfig = new RecyclerViewConfig2();
      this.layoutManagerProvider = DoubleCheck.provider(ConfigLayoutManagerFactory.create(recyclerViewConfig, contextProvider));
      this.itemAnimatorProvider = DoubleCheck.provider(ConfigItemAnimatorFactory.create(recyclerViewConfig));
      this.itemDecorationProvider = DoubleCheck.provider(ConfigItemDecorationFactory.create(contextProvider));
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) readingHistoryAdapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    @Override
    public void inject(ReadingHistoryFragment k1) {
      injectMembers(k1);
    }

    /**
     * Here the adapter is injected before the recycler view, the reverse of the order used for the
     * other fragments.
     */
    public final ReadingHistoryFragment injectMembers(ReadingHistoryFragment k1) {
      ReadingHistoryMembersInjector.injectPresenter(k1, readingHistoryPresenterProvider.get());
      ReadingHistoryMembersInjector.injectHelper(k1, readingHistoryAdapterProvider.get());
      ReadingHistoryMembersInjector.injectManager(k1, newsRecyclerViewV2Provider.get());
      return k1;
    }
  }

  // Graph for TestNewsListFragment. Unlike the other subcomponents it stores its module first,
  // because the transformer set, list presenter, use case, refresh presenter and refresh data all
  // read this.module.
  public final class TestNewsListSubcomponent implements EventHandler {
    public NewsListModule2 module;

    public Provider<Context> contextProvider;

    public Provider<Action2> action2Provider;

    public Provider<AdvertisementCardDelegate> advertisementCardDelegateProvider;

    public Provider<TransformListener> transformListenerProvider;

    public Provider<NewsListAdapter2> newsListAdapterProvider;

    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    public Provider<Scheduler> schedulerProvider;

    public Provider<Scheduler> schedulerProvider2;

    public SchedulerProvider2 schedulerProvider3;

    public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider;

    public Provider<CardRepository> cardRepositoryProvider;

    public Provider<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>> cardListPresenterProvider;

    public Provider<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> pagedUseCaseProvider;

    public Provider<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> refreshPresenterProvider45;

    public Provider<RefreshData> refreshDataProvider2;

    public Provider<TestNewsListPresenter> testNewsListPresenterProvider;

    public TestNewsListSubcomponent(NewsListModule2 module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final NewsListModule2 module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      this.schedulerProvider3 = new SchedulerProvider2();
      this.schedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(schedulerProvider3));
      this.schedulerProvider2 = DoubleCheck.provider(SchedulerFactory5.create(schedulerProvider3));
      // The FlaggedList transformer set comes from the module itself rather than from a separate
      // transformer-holder object.
      this.transformersProvider = DoubleCheck.provider(NewsListModule2_CreateTransformersFactory.create(this.module));
      this.cardRepositoryProvider = DoubleCheck.provider(CardRepositoryUseCaseFactory.create(AppComponent2.this.cardDataSourceProvider, schedulerProvider, schedulerProvider2, transformersProvider));
      // The list presenter and the paged use case take the test-news-list repository together with
      // the module. Only the card repository above also receives the transformer set.
      this.cardListPresenterProvider = DoubleCheck.provider(CardProviderFactory.create(this.module, AppComponent2.this.cardDataSourceProvider, schedulerProvider, schedulerProvider2));
      this.pagedUseCaseProvider = DoubleCheck.provider(CardPresenterProviderFactory.create(this.module, AppComponent2.this.cardDataSourceProvider, schedulerProvider, schedulerProvider2));
      // The refresh presenter combines the card repository, list presenter and paged use case, so
      // all three must be assigned above.
      this.refreshPresenterProvider45 = DoubleCheck.provider(NewsListModule2_CreateRefreshPresenterFactory.create(this.module, cardRepositoryProvider, cardListPresenterProvider, pagedUseCaseProvider));
      this.refreshDataProvider2 = DoubleCheck.provider(NewsListModule2_CreateTestRefreshDataFactory.create(this.module));
      this.testNewsListPresenterProvider = DoubleCheck.provider(TestNewsListPresenterFactory.create(refreshPresenterProvider45, refreshDataProvider2));
      this.contextProvider = DoubleCheck.provider(NewsListModule2_GetContextFactory.create(this.module));
      // This uses the same raw cast as in the other subcomponents: the presenter provider is
      // passed unchecked to Action2Factory and, below, to NewsListAdapterFactory.
      this.action2Provider = DoubleCheck.provider(Action2_Factory.create(contextProvider, (Provider) testNewsListPresenterProvider));
      this.advertisementCardDelegateProvider = DoubleCheck.provider(DataPresenterFactory.create(refreshDataProvider2, contextProvider, action2Provider));
      this.transformListenerProvider = DoubleCheck.provider(SingletonModelFactory.getInstance());
      this.newsListAdapterProvider = DoubleCheck.provider(ListenerModule.create(advertisementCardDelegateProvider, transformListenerProvider, (Provider) testNewsListPresenterProvider));
      this.layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory.create(contextProvider));
      this.itemAnimatorProvider = DoubleCheck.provider(DefaultItemAnimatorProvider.getInstance());
      this.itemDecorationProvider = DoubleCheck.provider(ItemDecorationFactory.create(contextProvider));
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) newsListAdapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    @Override
    public void inject(TestNewsListFragment t1) {
      injectMembers(t1);
    }

    public final TestNewsListFragment injectMembers(TestNewsListFragment t1) {
      TestNewsListMembersInjector.injectPresenter(t1, testNewsListPresenterProvider.get());
      TestNewsListMembersInjector.injectFeedHelper(t1, newsRecyclerViewV2Provider.get());
      TestNewsListMembersInjector.injectLoader(t1, newsListAdapterProvider.get());
      return t1;
    }
  }

  // Despite its name, this implements VideoChannelSubcomponent, builds a VideoChannelPresenter and
  // injects VideoChannelFragment.
  public final class NormalChannelSubcomponent implements DataCallback3 {
    public ChannelModule3 module2;

    public Provider<Context> contextProvider;

    public Provider<RefreshData> refreshDataProvider;

    public Provider<Action2> action2Provider;

    public Provider<AdvertisementCardDelegate> advertisementCardDelegateProvider;

    public Provider<TransformListener> transformListenerProvider;

    public Provider<NewsListAdapter2> newsListAdapterProvider;

    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    public Provider<VideoChannelPresenter> videoChannelPresenterProvider;

    public SchedulerProvider2 schedulerProvider;

    public Provider<Scheduler> schedulerProvider2;

    public Provider<Scheduler> schedulerProvider3;

    public Provider<ChannelListFetcher> channelListFetcherProvider;

    public Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;

    public Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    public Provider<ReleaseUseCase> releaseUseCaseProvider;

    public Provider<ChannelConfigRepository> channelConfigRepositoryProvider;

    public Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;

    public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider;

    public Provider<ChannelData> channelDataProvider;

    public Provider<CardListPresenter5> cardListPresenter5Provider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider2;

    public Provider<BaseChannelUseCase> baseChannelUseCaseProvider;

    public ChannelModule channelTransformers;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider3;

    public Provider<ObservableCardUseCase> observableCardUseCaseProvider;

    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider4;

    public Provider<CardPipelineWithSchedulers> cardPipelineWithSchedulersProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider5;

    public Provider<NormalAddCardsAndPersistUseCase> schedulerHelperProvider;

    public Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    public NormalChannelSubcomponent(ChannelModule3 module2) {
      initialize(module2);
    }

    /**
     * Channel data is built first because the fetcher and every transformer set take it. The
     * scheduler fields here are named the other way round from the history subcomponents:
     * schedulerProvider2 holds the SchedulerFactory5 result and schedulerProvider3 the
     * SchedulerFactory4 result. Calls passing (schedulerProvider3, schedulerProvider2) therefore
     * keep the Factory4-first order used elsewhere.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final ChannelModule3 module2) {
      Preconditions.checkNotNull(module2);
      this.module2 = module2;
      this.channelDataProvider = DoubleCheck.provider(ChannelModule3_GetChannelDataFactory.create(this.module2));
      // Every use case and list presenter below draws from this one fetcher provider, which is
      // built from the channel data and five app-level sources.
      this.channelListFetcherProvider = DoubleCheck.provider(ChannelModelFactory.create(channelDataProvider, AppComponent2.this.channelPresenterProvider2Provider, AppComponent2.this.channelApiSourceProvider, AppComponent2.this.channelNewsListSourceProvider, AppComponent2.this.channelRemoteSourceProvider, AppComponent2.this.cardRepoHelperProvider));
      this.schedulerProvider = new SchedulerProvider2();
      this.schedulerProvider2 = DoubleCheck.provider(SchedulerFactory5.create(schedulerProvider));
      // Both notify use cases take the fetcher through a raw cast and only the SchedulerFactory5
      // scheduler. That is why this line can run before schedulerProvider3 is assigned.
      this.notifyListUpdateUseCaseProvider = DoubleCheck.provider(CardRepositoryFactory.create((Provider) channelListFetcherProvider, schedulerProvider2));
      this.schedulerProvider3 = DoubleCheck.provider(SchedulerFactory4.create(schedulerProvider));
      // The ref-count and release use cases take the fetcher, not the outer repositories used by
      // the history screens. They need schedulerProvider3, so they must stay below its assignment.
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(AnnotatedFactory.create((Provider) channelListFetcherProvider, schedulerProvider3, schedulerProvider2));
      this.releaseUseCaseProvider = DoubleCheck.provider(ShareHandlerModule.create((Provider) channelListFetcherProvider, schedulerProvider3, schedulerProvider2));
      // The config repository reads module2 directly and uses only the SchedulerFactory5
      // scheduler.
      this.channelConfigRepositoryProvider = DoubleCheck.provider(ChannelConfigRepositoryFactory.create(this.module2, schedulerProvider2));
      this.notifyListUpdateUseCase2Provider = DoubleCheck.provider(NotifyListUpdateUseCase2Factory.create((Provider) channelListFetcherProvider, schedulerProvider2));
      // One ChannelModule instance backs all five transformer sets, and each set also receives
      // the channel data.
      this.channelTransformers = new ChannelModule();
      this.transformersProvider = DoubleCheck.provider(ChannelModule_GetCardTransformersFactory.create(channelTransformers, channelDataProvider));
      this.cardListPresenter5Provider = DoubleCheck.provider(TransformerInjectingFactory.create(channelListFetcherProvider, schedulerProvider3, schedulerProvider2, transformersProvider));
      this.transformersProvider2 = DoubleCheck.provider(ChannelModule_GetFullRequestTransformersFactory.create(channelTransformers, channelDataProvider));
      this.baseChannelUseCaseProvider = DoubleCheck.provider(BaseChannelUseCase_Factory.create(channelListFetcherProvider, schedulerProvider3, schedulerProvider2, transformersProvider2));
      this.transformersProvider3 = DoubleCheck.provider(ChannelModule_GetRequestTransformersFactory.create(channelTransformers, channelDataProvider));
      this.observableCardUseCaseProvider = DoubleCheck.provider(ObservableCardUseCaseFactory.create(channelListFetcherProvider, schedulerProvider3, schedulerProvider2, transformersProvider3));
      this.transformersProvider4 = DoubleCheck.provider(ChannelCardTransformersFactory.create(channelTransformers, channelDataProvider));
      this.cardPipelineWithSchedulersProvider = DoubleCheck.provider(CardListPresenterFactory.create(channelListFetcherProvider, schedulerProvider3, schedulerProvider2, transformersProvider4));
      this.transformersProvider5 = DoubleCheck.provider(ChannelTransformersProvider.create(channelTransformers, channelDataProvider));
      this.schedulerHelperProvider = DoubleCheck.provider(ObservableFactory.create(channelListFetcherProvider, schedulerProvider3, schedulerProvider2, transformersProvider5));
      // The refresh presenter combines the list presenter and four fetcher-backed use cases, so
      // all five must be assigned above.
      this.normalRefreshPresenterProvider = DoubleCheck.provider(NormalRefreshPresenterFactory.create(cardListPresenter5Provider, baseChannelUseCaseProvider, observableCardUseCaseProvider, cardPipelineWithSchedulersProvider, schedulerHelperProvider));
      // The screen presenter takes the channel data, both notify use cases, ref-count, release,
      // the config repository and the refresh presenter. It must stay after all of them and before
      // Action2 and the adapter, which take its provider.
      this.videoChannelPresenterProvider = DoubleCheck.provider(VideoChannelPresenterFactory.create(channelDataProvider, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, notifyListUpdateUseCase2Provider, normalRefreshPresenterProvider));
      this.contextProvider = DoubleCheck.provider(ContextModuleFactory.create(this.module2));
      this.refreshDataProvider = DoubleCheck.provider(ChannelModule3_GetRefreshDataFactory.create(this.module2));
      this.action2Provider = DoubleCheck.provider(Action2_Factory.create(contextProvider, (Provider) videoChannelPresenterProvider));
      this.advertisementCardDelegateProvider = DoubleCheck.provider(DataPresenterFactory.create(refreshDataProvider, contextProvider, action2Provider));
      this.transformListenerProvider = DoubleCheck.provider(SingletonModelFactory.getInstance());
      this.newsListAdapterProvider = DoubleCheck.provider(ListenerModule.create(advertisementCardDelegateProvider, transformListenerProvider, (Provider) videoChannelPresenterProvider));
      this.layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory.create(contextProvider));
      this.itemAnimatorProvider = DoubleCheck.provider(DefaultItemAnimatorProvider.getInstance());
      this.itemDecorationProvider = DoubleCheck.provider(ItemDecorationFactory.create(contextProvider));
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) newsListAdapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    @Override
    public void inject(VideoChannelFragment o1) {
      injectMembers(o1);
    }

    /**
     * ChannelPresenterInjector is shared with the stock channel fragment.
     */
    public final VideoChannelFragment injectMembers(VideoChannelFragment o1) {
      ChannelPresenterInjector.injectPresenter(o1, videoChannelPresenterProvider.get());
      ChannelPresenterInjector.injectListener(o1, newsRecyclerViewV2Provider.get());
      ChannelPresenterInjector.injectCallback(o1, newsListAdapterProvider.get());
      return o1;
    }
  }

  // Graph for OptionalStockChannelFragment. The presenter side mirrors NormalChannelSubcomponent
  // line for line, with the same fetcher and scheduler wiring. It differs in where the transformer sets
  // come from and in the view side, which uses OptionalStockAdapter and RecyclerViewConfig2.
  public final class StockChannelSubcomponent implements StockChannelSubcomponent1 {
    public ChannelModule3 module2;

    public Provider<Context> contextProvider;

    public Provider<RefreshData> refreshDataProvider;

    public Provider<OptionalStockAdapter> optionalStockAdapterProvider;

    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    public Provider<StockChannelPresenter> stockChannelPresenterProvider;

    public RecyclerViewConfig2 subcomponentHelper;

    public SchedulerProvider2 schedulerProvider;

    public Provider<Scheduler> schedulerProvider2;

    public Provider<Scheduler> schedulerProvider3;

    public Provider<ChannelListFetcher> channelListFetcherProvider;

    public Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;

    public Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    public Provider<ReleaseUseCase> releaseUseCaseProvider;

    public Provider<ChannelConfigRepository> channelConfigRepositoryProvider;

    public Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;

    public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider;

    public Provider<ChannelData> channelDataProvider;

    public Provider<CardListPresenter5> cardListPresenter5Provider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider2;

    public Provider<BaseChannelUseCase> baseChannelUseCaseProvider;

    public TransformerProvider2 transformerProvider2;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider3;

    public Provider<ObservableCardUseCase> observableCardUseCaseProvider;

    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider4;

    public Provider<CardPipelineWithSchedulers> cardPipelineWithSchedulersProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider5;

    public Provider<NormalAddCardsAndPersistUseCase> schedulerHelperProvider;

    public Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    public StockChannelSubcomponent(ChannelModule3 module2) {
      initialize(module2);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ChannelModule3 module2) {
      Preconditions.checkNotNull(module2);
      this.module2 = module2;
      this.channelDataProvider = DoubleCheck.provider(ChannelModule3_GetChannelDataFactory.create(this.module2));
      this.channelListFetcherProvider = DoubleCheck.provider(ChannelModelFactory.create(channelDataProvider, AppComponent2.this.channelPresenterProvider2Provider, AppComponent2.this.channelApiSourceProvider, AppComponent2.this.channelNewsListSourceProvider, AppComponent2.this.channelRemoteSourceProvider, AppComponent2.this.cardRepoHelperProvider));
      this.schedulerProvider = new SchedulerProvider2();
      this.schedulerProvider2 = DoubleCheck.provider(SchedulerFactory5.create(schedulerProvider));
      this.notifyListUpdateUseCaseProvider = DoubleCheck.provider(CardRepositoryFactory.create((Provider) channelListFetcherProvider, schedulerProvider2));
      this.schedulerProvider3 = DoubleCheck.provider(SchedulerFactory4.create(schedulerProvider));
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(AnnotatedFactory.create((Provider) channelListFetcherProvider, schedulerProvider3, schedulerProvider2));
      this.releaseUseCaseProvider = DoubleCheck.provider(ShareHandlerModule.create((Provider) channelListFetcherProvider, schedulerProvider3, schedulerProvider2));
      this.channelConfigRepositoryProvider = DoubleCheck.provider(ChannelConfigRepositoryFactory.create(this.module2, schedulerProvider2));
      this.notifyListUpdateUseCase2Provider = DoubleCheck.provider(NotifyListUpdateUseCase2Factory.create((Provider) channelListFetcherProvider, schedulerProvider2));
      // Of the sets built from TransformerProvider2, only the request and observable sets receive
      // the channel data. The list, item and scheduler sets are built without it.
      this.transformerProvider2 = new TransformerProvider2();
      this.transformersProvider = DoubleCheck.provider(ProvidedTransformersFactory.create(transformerProvider2));
      this.cardListPresenter5Provider = DoubleCheck.provider(TransformerInjectingFactory.create(channelListFetcherProvider, schedulerProvider3, schedulerProvider2, transformersProvider));
      this.transformersProvider2 = DoubleCheck.provider(ChannelTransformersProvider5.create(transformerProvider2, channelDataProvider));
      this.baseChannelUseCaseProvider = DoubleCheck.provider(BaseChannelUseCase_Factory.create(channelListFetcherProvider, schedulerProvider3, schedulerProvider2, transformersProvider2));
      this.transformersProvider3 = DoubleCheck.provider(StockObservableTransformersFactory.create(transformerProvider2, channelDataProvider));
      this.observableCardUseCaseProvider = DoubleCheck.provider(ObservableCardUseCaseFactory.create(channelListFetcherProvider, schedulerProvider3, schedulerProvider2, transformersProvider3));
      this.transformersProvider4 = DoubleCheck.provider(StockItemTransformersFactory.create(transformerProvider2));
      this.cardPipelineWithSchedulersProvider = DoubleCheck.provider(CardListPresenterFactory.create(channelListFetcherProvider, schedulerProvider3, schedulerProvider2, transformersProvider4));
      this.transformersProvider5 = DoubleCheck.provider(TransformersFactory2.create(transformerProvider2));
      this.schedulerHelperProvider = DoubleCheck.provider(ObservableFactory.create(channelListFetcherProvider, schedulerProvider3, schedulerProvider2, transformersProvider5));
      this.normalRefreshPresenterProvider = DoubleCheck.provider(NormalRefreshPresenterFactory.create(cardListPresenter5Provider, baseChannelUseCaseProvider, observableCardUseCaseProvider, cardPipelineWithSchedulersProvider, schedulerHelperProvider));
      this.stockChannelPresenterProvider = DoubleCheck.provider(StockChannelPresenterFactory.create(channelDataProvider, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, notifyListUpdateUseCase2Provider, normalRefreshPresenterProvider));
      this.contextProvider = DoubleCheck.provider(ContextModuleFactory.create(this.module2));
      this.refreshDataProvider = DoubleCheck.provider(ChannelModule3_GetRefreshDataFactory.create(this.module2));
      // The stock adapter takes only context and refresh data. It gets no presenter provider, and
      // no advertisement delegate or Action2 is built for this screen.
      this.optionalStockAdapterProvider = DoubleCheck.provider(OptionalStockAdapterFactory.create(contextProvider, refreshDataProvider));
      // The field named subcomponentHelper holds the RecyclerViewConfig2 that drives the layout
      // manager and the animator.
      this.subcomponentHelper = new RecyclerViewConfig2();
      this.layoutManagerProvider = DoubleCheck.provider(ConfigLayoutManagerFactory.create(subcomponentHelper, contextProvider));
      this.itemAnimatorProvider = DoubleCheck.provider(ConfigItemAnimatorFactory.create(subcomponentHelper));
      this.itemDecorationProvider = DoubleCheck.provider(ConfigItemDecorationFactory.create(contextProvider));
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) optionalStockAdapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    @Override
    public void inject(OptionalStockChannelFragment h1) {
      injectMembers(h1);
    }

    public final OptionalStockChannelFragment injectMembers(OptionalStockChannelFragment h1) {
      ChannelPresenterInjector.injectPresenter(h1, stockChannelPresenterProvider.get());
      ChannelPresenterInjector.injectListener(h1, newsRecyclerViewV2Provider.get());
      ChannelPresenterInjector.injectCallback(h1, optionalStockAdapterProvider.get());
      return h1;
    }
  }

  // Graph for UGCActivity. It takes a RefreshDataHolder in place of a module, and the lifecycle
  // owner, context and refresh data are all read from it.
  public final class UgcActivitySubcomponent implements UgcActivityCallback {
    public Provider<Scheduler> schedulerProvider;

    public Provider<Scheduler> schedulerProvider2;

    public SchedulerProvider2 schedulerProvider3;

    public Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    public Provider<ReleaseUseCase> releaseUseCaseProvider;

    public Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider;

    public CardTransformerFactory cardTransformerFactory;

    public Provider<CardListUseCase2> cardListUseCase2Provider;

    public Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider2;

    public Provider<CardListLoader8> cardListLoader8Provider;

    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider3;

    public Provider<CardListPresenter15> cardListPresenter15Provider;

    public Provider<LifecycleOwner> lifecycleOwnerProvider;

    public Provider<UGCPresenter> uGCPresenterProvider;

    public Provider<Context> contextProvider;

    public RefreshDataHolder refreshDataHolder;

    public Provider<RefreshData> refreshDataProvider;

    public Provider<UGCAdapter> uGCAdapterProvider;

    public UgcActivitySubcomponent(RefreshDataHolder refreshDataHolder) {
      initialize(refreshDataHolder);
    }

    /**
     * The use cases and presenters from the outer UGC repository are built before the holder is
     * stored. The lifecycle owner must be assigned before UGCPresenter, which takes it.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final RefreshDataHolder refreshDataHolder) {
      this.schedulerProvider3 = new SchedulerProvider2();
      this.schedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(schedulerProvider3));
      this.schedulerProvider2 = DoubleCheck.provider(SchedulerFactory5.create(schedulerProvider3));
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(AnnotatedFactory.create((Provider) AppComponent2.this.jokeListLoaderProvider, schedulerProvider, schedulerProvider2));
      this.releaseUseCaseProvider = DoubleCheck.provider(ShareHandlerModule.create((Provider) AppComponent2.this.jokeListLoaderProvider, schedulerProvider, schedulerProvider2));
      // One CardTransformerFactory instance backs all three transformer sets.
      this.cardTransformerFactory = new CardTransformerFactory();
      this.transformersProvider = DoubleCheck.provider(CardTransformerFactory_LcTransformersWithErrorTipFactory.create(cardTransformerFactory));
      this.cardListUseCase2Provider = DoubleCheck.provider(CardListUseCase2_Factory.create(AppComponent2.this.jokeListLoaderProvider, schedulerProvider, schedulerProvider2, transformersProvider));
      this.transformersProvider2 = DoubleCheck.provider(PagedTransformers.create(cardTransformerFactory));
      this.cardListLoader8Provider = DoubleCheck.provider(CardListLoader8_Factory.create(AppComponent2.this.jokeListLoaderProvider, schedulerProvider, schedulerProvider2, transformersProvider2));
      this.transformersProvider3 = DoubleCheck.provider(NcCardTransformerSetFactory.create(cardTransformerFactory));
      this.cardListPresenter15Provider = DoubleCheck.provider(CardListPresenter15Factory.create(AppComponent2.this.jokeListLoaderProvider, schedulerProvider, schedulerProvider2, transformersProvider3));
      Preconditions.checkNotNull(refreshDataHolder);
      this.refreshDataHolder = refreshDataHolder;
      this.lifecycleOwnerProvider = DoubleCheck.provider(LifecycleOwnerFactory.create(this.refreshDataHolder));
      this.uGCPresenterProvider = DoubleCheck.provider(UGCPresenterFactory.create(increaseRefCountUseCaseProvider, releaseUseCaseProvider, cardListUseCase2Provider, cardListLoader8Provider, cardListPresenter15Provider, lifecycleOwnerProvider));
      this.contextProvider = DoubleCheck.provider(ContextProviderFactory.create(this.refreshDataHolder));
      this.refreshDataProvider = DoubleCheck.provider(UgcRefreshDataFactory.create(this.refreshDataHolder));
      // The adapter receives the presenter provider without a raw cast, so its type is checked at
      // compile time.
      this.uGCAdapterProvider = DoubleCheck.provider(UGCAdapter_Factory.create(contextProvider, refreshDataProvider, uGCPresenterProvider));
    }

    /**
     * This entry point is onUgcActivity rather than inject, but it performs the same member
     * injection.
     */
    @Override
    public void inject(UGCActivity activity) {
      injectMembers(activity);
    }

    /**
     * Only the presenter and adapter are set; this graph builds no recycler view.
     */
    public final UGCActivity injectMembers(UGCActivity activity) {
      UgcActivityInjector.injectPresenter(activity, uGCPresenterProvider.get());
      UgcActivityInjector.injectAdapter(activity, uGCAdapterProvider.get());
      return activity;
    }
  }

  public Provider<PictureListLocalSource> pictureListLocalSourceProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<SearchRemoteSource> searchRemoteSourceProvider;

  public Provider<ChannelConfigStore> channelConfigStoreProvider;

  public Provider<CardSettingsStore> cardSettingsStoreProvider;

  public Provider<AccountStore> accountStoreProvider;

  public Provider<AdConfigStore> adConfigStoreProvider;

  public Provider<ChannelCardsRepository> channelCardsRepositoryProvider;

  public Provider<ChannelCardsRemoteSource> channelCardsRemoteSourceProvider;

  public Provider<ChannelCardsLocalSource> channelCardsLocalSourceProvider;

  public Provider<ChannelCardsCache> channelCardsCacheProvider;

  public Provider<ChannelCardsMemorySource> channelCardsMemorySourceProvider;

  public Provider<NormalChannelRepository> normalChannelRepositoryProvider;

  public Provider<ChannelRepository> channelListRepositoryProvider;

  public Provider<ChannelListRemoteSource> channelListRemoteSourceProvider;

  public Provider<ChannelListLocalSource> channelListLocalSourceProvider;

  public Provider<ChannelListCache> channelListCacheProvider;

  public Provider<ChannelListMemorySource> channelListMemorySourceProvider;

  public Provider<RefreshCardsRepository> refreshCardsRepositoryProvider;

  public Provider<RelatedNewsRepository> relatedNewsRepositoryProvider;

  public Provider<RelatedNewsRemoteSource> relatedNewsRemoteSourceProvider;

  public Provider<RelatedNewsLocalSource> relatedNewsLocalSourceProvider;

  public Provider<TopicRepository> topicRepositoryProvider;

  public Provider<TopicRemoteSource> topicRemoteSourceProvider;

  public Provider<TopicLocalSource> topicLocalSourceProvider;

  public Provider<VideoListRepository> videoListRepositoryProvider;

  public Provider<VideoListRemoteSource> videoListRemoteSourceProvider;

  public Provider<VideoListLocalSource> videoListLocalSourceProvider;

  public Provider<AudioListRepository> audioListRepositoryProvider;

  public Provider<AudioListRemoteSource> audioListRemoteSourceProvider;

  public Provider<PictureListRepository> pictureListRepositoryProvider;

  public Provider<PictureListRemoteSource> pictureListRemoteSourceProvider;

  /**
   * Injector for SingleNormalChannelFragment. initialize builds a complete per-screen graph:
   * schedulers, a channel list fetcher, the use cases, five transformer sets, the refresh
   * presenter, the channel presenter and the list view pieces. It shares nothing with the other
   * injectors except the providers taken from the enclosing AppComponent2.
   */
  public final class SingleNormalChannelInjector implements ResultListener11 {
    public ChannelModule3 module;

    public Provider<Action2> actionProvider;

    public Provider<AdvertisementCardDelegate> advertisementCardDelegateProvider;

    public Provider<TransformListener> transformListenerProvider;

    public Provider<NewsListAdapter2> newsListAdapterProvider;

    public Provider<RecyclerView.LayoutManager> lmProvider;

    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    /**
     * This is a plain field, not a provider. Both Scheduler providers below, io and bg, are
     * derived from this one SchedulerProvider2 instance.
     */
    public SchedulerProvider2 schedulerProvider;

    /**
     * This one object feeds all five transformer set factories of this injector. The ReBang
     * injector uses the same holder type and the same set factories, so the two graphs differ only
     * in the channel presenter.
     */
    public ChannelModule channelTransformers2;

    public Provider<ChannelData> channelDataProvider;

    public Provider<ChannelListFetcher> channelListFetcherProvider;

    public Provider<Scheduler> ioProvider;

    public Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;

    public Provider<Scheduler> bgProvider;

    public Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    public Provider<ReleaseUseCase> getDocReleaseProvider;

    public Provider<ChannelConfigRepository> channelConfigRepositoryProvider;

    public Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;

    /**
     * This is the only set over FlaggedList<Card>. Sets 2, 3 and 5 are over NewsListRequest, and
     * set 4 is over ItemListResult<Card>.
     */
    public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> channelTransformerSetProvider;

    public Provider<CardListPresenter5> getStream2NewProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet2Provider;

    public Provider<BaseChannelUseCase> getBaseUseCaseProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet3Provider;

    public Provider<ObservableCardUseCase> getObservableUseCaseProvider;

    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> channelTransformerSet4Provider;

    public Provider<CardPipelineWithSchedulers> cardPipelineWithSchedulersProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet5Provider;

    public Provider<NormalAddCardsAndPersistUseCase> getUseCaseFactoryProvider;

    public Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    public Provider<SingleNormalChannelPresenter> singleNormalChannelPresenterProvider;

    public Provider<Context> getRequestProvider;

    public Provider<RefreshData> refreshDataProvider;

    /**
     * Builds every provider of this injector, in dependency order. Each create call receives the
     * current value of the fields it is given, and a field not yet assigned is still null. Moving
     * a line above the provider it consumes therefore hands the factory a null provider, with no
     * compile error. Calling initialize again replaces every field, while objects already injected
     * keep the graph they were built from.
     */
    public final void initialize(final ChannelModule3 builder) {
      // The module is checked before anything else because the ChannelData, config repository,
      // Context and RefreshData providers are all built from it.
      Preconditions.checkNotNull(builder);
      this.module = builder;
      this.channelDataProvider = ScopedProvider.provider(ChannelModule3_GetChannelDataFactory.create(this.module));
      // The fetcher combines this screen's ChannelData with five app-wide providers from the
      // enclosing component. Every use case below is built on this one fetcher provider.
      this.channelListFetcherProvider = ScopedProvider.provider(ChannelModelFactory.create(this.channelDataProvider, AppComponent2.this.channelPresenterProvider2Provider, AppComponent2.this.channelApiSourceProvider, AppComponent2.this.channelNewsListSourceProvider, AppComponent2.this.channelRemoteSourceProvider, AppComponent2.this.cardRepoHelperProvider));
      this.schedulerProvider = new SchedulerProvider2();
      // io comes from SchedulerFactory5 and bg from SchedulerFactory4, both on the same holder.
      // Both are Scheduler, so mixing them up still compiles. io must exist before the next line,
      // which uses io only; bg is first needed by the ref-count use case.
      this.ioProvider = ScopedProvider.provider(SchedulerFactory5.create(this.schedulerProvider));
      // The raw Provider cast drops the type argument. The compiler no longer checks that
      // a ChannelListFetcher provider matches what this factory expects, so a mismatch would
      // surface only when the value is used.
      this.notifyListUpdateUseCaseProvider = ScopedProvider.provider(CardRepositoryFactory.create((Provider) this.channelListFetcherProvider, this.ioProvider));
      this.bgProvider = ScopedProvider.provider(SchedulerFactory4.create(this.schedulerProvider));
      // The ref-count use case and the release use case on the next line take bg first, then io.
      // Swapping the two schedulers compiles, because both have the same type.
      this.increaseRefCountUseCaseProvider = ScopedProvider.provider(AnnotatedFactory.create((Provider) this.channelListFetcherProvider, this.bgProvider, this.ioProvider));
      this.getDocReleaseProvider = ScopedProvider.provider(ShareHandlerModule.create((Provider) this.channelListFetcherProvider, this.bgProvider, this.ioProvider));
      // The config repository uses the module and io only; it does not depend on the fetcher.
      this.channelConfigRepositoryProvider = ScopedProvider.provider(ChannelConfigRepositoryFactory.create(this.module, this.ioProvider));
      this.notifyListUpdateUseCase2Provider = ScopedProvider.provider(NotifyListUpdateUseCase2Factory.create((Provider) this.channelListFetcherProvider, this.ioProvider));
      // A new holder is created per injector. Every transformer set factory below receives this
      // same instance together with channelDataProvider.
      this.channelTransformers2 = new ChannelModule();
      // Each of the five set/use-case pairs follows one pattern. The set is built from the holder
      // and ChannelData, then passed last to a factory along with the fetcher, bg and io. Each set
      // must therefore be assigned on the line before its use case.
      this.channelTransformerSetProvider = ScopedProvider.provider(ChannelModule_GetCardTransformersFactory.create(this.channelTransformers2, this.channelDataProvider));
      this.getStream2NewProvider = ScopedProvider.provider(TransformerInjectingFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSetProvider));
      // Sets 2, 3 and 5 share one type. Handing one of them to the wrong factory among
      // BaseChannelUseCase_Factory, ObservableCardUseCaseFactory and ObservableFactory still
      // compiles.
      this.channelTransformerSet2Provider = ScopedProvider.provider(ChannelModule_GetFullRequestTransformersFactory.create(this.channelTransformers2, this.channelDataProvider));
      this.getBaseUseCaseProvider = ScopedProvider.provider(BaseChannelUseCase_Factory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet2Provider));
      this.channelTransformerSet3Provider = ScopedProvider.provider(ChannelModule_GetRequestTransformersFactory.create(this.channelTransformers2, this.channelDataProvider));
      this.getObservableUseCaseProvider = ScopedProvider.provider(ObservableCardUseCaseFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet3Provider));
      this.channelTransformerSet4Provider = ScopedProvider.provider(ChannelCardTransformersFactory.create(this.channelTransformers2, this.channelDataProvider));
      this.cardPipelineWithSchedulersProvider = ScopedProvider.provider(CardListPresenterFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet4Provider));
      this.channelTransformerSet5Provider = ScopedProvider.provider(ChannelTransformersProvider.create(this.channelTransformers2, this.channelDataProvider));
      this.getUseCaseFactoryProvider = ScopedProvider.provider(ObservableFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet5Provider));
      // The refresh presenter takes the five use cases positionally, in set order 1 to 5. It needs
      // all five assigned above.
      this.normalRefreshPresenterProvider = ScopedProvider.provider(NormalRefreshPresenterFactory.create(this.getStream2NewProvider, this.getBaseUseCaseProvider, this.getObservableUseCaseProvider, this.cardPipelineWithSchedulersProvider, this.getUseCaseFactoryProvider));
      // The channel presenter gets, in order: ChannelData, the two list-update use cases split
      // around ref-count and release, the config repository and the refresh presenter. Its
      // provider is later passed to both the action and the adapter, so it must be assigned before
      // them.
      this.singleNormalChannelPresenterProvider = ScopedProvider.provider(SingleNormalChannelPresenterFactory.create(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.getDocReleaseProvider, this.channelConfigRepositoryProvider, this.notifyListUpdateUseCase2Provider, this.normalRefreshPresenterProvider));
      // This field yields the module's Context. The action, ad delegate, layout manager,
      // decoration and recycler view providers all take it, so it comes before them.
      this.getRequestProvider = ScopedProvider.provider(ContextModuleFactory.create(this.module));
      this.refreshDataProvider = ScopedProvider.provider(ChannelModule3_GetRefreshDataFactory.create(this.module));
      // The action is built around the same presenter provider as the adapter, again through a raw
      // cast.
      this.actionProvider = ScopedProvider.provider(Action2_Factory.create(this.getRequestProvider, (Provider) this.singleNormalChannelPresenterProvider));
      // The ad card delegate needs RefreshData, the Context and the action, so it follows all
      // three.
      this.advertisementCardDelegateProvider = ScopedProvider.provider(DataPresenterFactory.create(this.refreshDataProvider, this.getRequestProvider, this.actionProvider));
      // No inputs: the transform listener, like the default item animator, comes from
      // getInstance() rather than create().
      this.transformListenerProvider = ScopedProvider.provider(SingletonModelFactory.getInstance());
      this.newsListAdapterProvider = ScopedProvider.provider(ListenerModule.create(this.advertisementCardDelegateProvider, this.transformListenerProvider, (Provider) this.singleNormalChannelPresenterProvider));
      this.lmProvider = ScopedProvider.provider(LayoutManagerFactory.create(this.getRequestProvider));
      this.itemAnimatorProvider = ScopedProvider.provider(DefaultItemAnimatorProvider.getInstance());
      this.itemDecorationProvider = ScopedProvider.provider(RecyclerViewHelper_CreateDividerFactory.create(this.getRequestProvider));
      // This is last because it needs the Context, the adapter, the layout manager, the animator
      // and the decoration, all assigned above.
      this.newsRecyclerViewV2Provider = ScopedProvider.provider(NewsRecyclerViewFactory.create(this.getRequestProvider, (Provider) this.newsListAdapterProvider, this.lmProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
    }

    /**
     * Injects into the fragment in this order: presenter, recycler view, adapter. The recycler
     * view is built from newsListAdapterProvider, and the adapter and the action are built from
     * the presenter provider. Whether the fragment ends up with one shared presenter and adapter
     * therefore depends on ScopedProvider returning the same instance on every get().
     */
    public final SingleNormalChannelFragment injectChannelView(final SingleNormalChannelFragment instance) {
      ChannelPresenterInjector.injectPresenter(instance, this.singleNormalChannelPresenterProvider.get());
      ChannelPresenterInjector.injectListener(instance, this.newsRecyclerViewV2Provider.get());
      ChannelPresenterInjector.injectCallback(instance, this.newsListAdapterProvider.get());
      return instance;
    }

    /**
     * The constructor runs initialize immediately, so every provider is set before injectMembers
     * can be called.
     */
    public SingleNormalChannelInjector(final ChannelModule3 builder) {
      initialize(builder);
    }

    /**
     * Member-injection entry point. The fragment returned by injectChannelView is not used.
     */
    @Override
    public void inject(final SingleNormalChannelFragment injected) {
      injectChannelView(injected);
    }
  }

  /**
   * Injector for ThemeChannelFragment. The graph matches SingleNormalChannelInjector; only the
   * channel presenter differs, being ThemeChannelPresenter.
   */
  public final class NormalChannelInjector2 implements NormalChannelComponent {
    public ChannelModule3 module;

    public Provider<Action2> actionProvider;

    public Provider<AdvertisementCardDelegate> advertisementCardDelegateProvider;

    public Provider<TransformListener> transformListenerProvider;

    public Provider<NewsListAdapter2> newsListAdapterProvider;

    public Provider<RecyclerView.LayoutManager> lmProvider;

    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    public SchedulerProvider2 schedulerProvider;

    /**
     * This holder feeds the five set factories below, as in the SingleNormal and ReBang injectors.
     */
    public ChannelModule channelTransformerProvider;

    public Provider<ChannelData> channelDataProvider;

    public Provider<ChannelListFetcher> channelListFetcherProvider;

    public Provider<Scheduler> ioProvider;

    public Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;

    public Provider<Scheduler> bgProvider;

    public Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    public Provider<ReleaseUseCase> getDocReleaseProvider;

    public Provider<ChannelConfigRepository> channelConfigRepositoryProvider;

    public Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;

    public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> channelTransformerSetProvider;

    public Provider<CardListPresenter5> getStream2NewProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet2Provider;

    public Provider<BaseChannelUseCase> getBaseUseCaseProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet3Provider;

    public Provider<ObservableCardUseCase> getObservableUseCaseProvider;

    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> channelTransformerSet4Provider;

    public Provider<CardPipelineWithSchedulers> cardPipelineWithSchedulersProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet5Provider;

    public Provider<NormalAddCardsAndPersistUseCase> getUseCaseFactoryProvider;

    public Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    public Provider<ThemeChannelPresenter> themeChannelPresenterProvider;

    public Provider<Context> getRequestProvider;

    public Provider<RefreshData> refreshDataProvider;

    /**
     * Same dependency order as the other injectors. A field passed before its assignment line
     * would reach the factory as null.
     */
    public final void initialize(final ChannelModule3 builder) {
      Preconditions.checkNotNull(builder);
      this.module = builder;
      this.channelDataProvider = ScopedProvider.provider(ChannelModule3_GetChannelDataFactory.create(this.module));
      this.channelListFetcherProvider = ScopedProvider.provider(ChannelModelFactory.create(this.channelDataProvider, AppComponent2.this.channelPresenterProvider2Provider, AppComponent2.this.channelApiSourceProvider, AppComponent2.this.channelNewsListSourceProvider, AppComponent2.this.channelRemoteSourceProvider, AppComponent2.this.cardRepoHelperProvider));
      this.schedulerProvider = new SchedulerProvider2();
      this.ioProvider = ScopedProvider.provider(SchedulerFactory5.create(this.schedulerProvider));
      this.notifyListUpdateUseCaseProvider = ScopedProvider.provider(CardRepositoryFactory.create((Provider) this.channelListFetcherProvider, this.ioProvider));
      this.bgProvider = ScopedProvider.provider(SchedulerFactory4.create(this.schedulerProvider));
      this.increaseRefCountUseCaseProvider = ScopedProvider.provider(AnnotatedFactory.create((Provider) this.channelListFetcherProvider, this.bgProvider, this.ioProvider));
      this.getDocReleaseProvider = ScopedProvider.provider(ShareHandlerModule.create((Provider) this.channelListFetcherProvider, this.bgProvider, this.ioProvider));
      this.channelConfigRepositoryProvider = ScopedProvider.provider(ChannelConfigRepositoryFactory.create(this.module, this.ioProvider));
      this.notifyListUpdateUseCase2Provider = ScopedProvider.provider(NotifyListUpdateUseCase2Factory.create((Provider) this.channelListFetcherProvider, this.ioProvider));
      this.channelTransformerProvider = new ChannelModule();
      // Sets 1 to 5 come from ChannelModule_GetCardTransformersFactory, ChannelModule_GetFullRequestTransformersFactory,
      // ChannelModule_GetRequestTransformersFactory, ChannelCardTransformersFactory and
      // ChannelTransformersProvider. Positions 2, 3 and 5 share a type, so their pairing with use
      // cases is not checked by the compiler.
      this.channelTransformerSetProvider = ScopedProvider.provider(ChannelModule_GetCardTransformersFactory.create(this.channelTransformerProvider, this.channelDataProvider));
      this.getStream2NewProvider = ScopedProvider.provider(TransformerInjectingFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSetProvider));
      this.channelTransformerSet2Provider = ScopedProvider.provider(ChannelModule_GetFullRequestTransformersFactory.create(this.channelTransformerProvider, this.channelDataProvider));
      this.getBaseUseCaseProvider = ScopedProvider.provider(BaseChannelUseCase_Factory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet2Provider));
      this.channelTransformerSet3Provider = ScopedProvider.provider(ChannelModule_GetRequestTransformersFactory.create(this.channelTransformerProvider, this.channelDataProvider));
      this.getObservableUseCaseProvider = ScopedProvider.provider(ObservableCardUseCaseFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet3Provider));
      this.channelTransformerSet4Provider = ScopedProvider.provider(ChannelCardTransformersFactory.create(this.channelTransformerProvider, this.channelDataProvider));
      this.cardPipelineWithSchedulersProvider = ScopedProvider.provider(CardListPresenterFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet4Provider));
      this.channelTransformerSet5Provider = ScopedProvider.provider(ChannelTransformersProvider.create(this.channelTransformerProvider, this.channelDataProvider));
      this.getUseCaseFactoryProvider = ScopedProvider.provider(ObservableFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet5Provider));
      this.normalRefreshPresenterProvider = ScopedProvider.provider(NormalRefreshPresenterFactory.create(this.getStream2NewProvider, this.getBaseUseCaseProvider, this.getObservableUseCaseProvider, this.cardPipelineWithSchedulersProvider, this.getUseCaseFactoryProvider));
      // ThemeChannelPresenter is the presenter-specific binding here. It takes the same seven
      // arguments, in the same order, as the other channel presenters.
      this.themeChannelPresenterProvider = ScopedProvider.provider(ThemeChannelPresenterFactory.create(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.getDocReleaseProvider, this.channelConfigRepositoryProvider, this.notifyListUpdateUseCase2Provider, this.normalRefreshPresenterProvider));
      this.getRequestProvider = ScopedProvider.provider(ContextModuleFactory.create(this.module));
      this.refreshDataProvider = ScopedProvider.provider(ChannelModule3_GetRefreshDataFactory.create(this.module));
      this.actionProvider = ScopedProvider.provider(Action2_Factory.create(this.getRequestProvider, (Provider) this.themeChannelPresenterProvider));
      this.advertisementCardDelegateProvider = ScopedProvider.provider(DataPresenterFactory.create(this.refreshDataProvider, this.getRequestProvider, this.actionProvider));
      this.transformListenerProvider = ScopedProvider.provider(SingletonModelFactory.getInstance());
      this.newsListAdapterProvider = ScopedProvider.provider(ListenerModule.create(this.advertisementCardDelegateProvider, this.transformListenerProvider, (Provider) this.themeChannelPresenterProvider));
      this.lmProvider = ScopedProvider.provider(LayoutManagerFactory.create(this.getRequestProvider));
      this.itemAnimatorProvider = ScopedProvider.provider(DefaultItemAnimatorProvider.getInstance());
      this.itemDecorationProvider = ScopedProvider.provider(RecyclerViewHelper_CreateDividerFactory.create(this.getRequestProvider));
      this.newsRecyclerViewV2Provider = ScopedProvider.provider(NewsRecyclerViewFactory.create(this.getRequestProvider, (Provider) this.newsListAdapterProvider, this.lmProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
    }

    /**
     * Same order as the other injectors: presenter, then recycler view, then adapter.
     */
    public final ThemeChannelFragment injectChannelView(final ThemeChannelFragment instance) {
      ChannelPresenterInjector.injectPresenter(instance, this.themeChannelPresenterProvider.get());
      ChannelPresenterInjector.injectListener(instance, this.newsRecyclerViewV2Provider.get());
      ChannelPresenterInjector.injectCallback(instance, this.newsListAdapterProvider.get());
      return instance;
    }

    public NormalChannelInjector2(final ChannelModule3 builder) {
      initialize(builder);
    }

    @Override
    public void inject(final ThemeChannelFragment injected) {
      injectChannelView(injected);
    }
  }

  /**
   * Injector for RebangChannelFragment. The graph is identical to SingleNormalChannelInjector,
   * including the ChannelModule holder and its set factories; only the channel presenter differs,
   * being ReBangChannelPresenter.
   */
  public final class ReBangChannelInjector implements ResultListener10 {
    public ChannelModule3 module;

    public Provider<Action2> actionProvider;

    public Provider<AdvertisementCardDelegate> advertisementCardDelegateProvider;

    public Provider<TransformListener> transformListenerProvider;

    public Provider<NewsListAdapter2> newsListAdapterProvider;

    public Provider<RecyclerView.LayoutManager> lmProvider;

    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    public SchedulerProvider2 schedulerProvider;

    public ChannelModule channelTransformers2;

    public Provider<ChannelData> channelDataProvider;

    public Provider<ChannelListFetcher> channelListFetcherProvider;

    public Provider<Scheduler> ioProvider;

    public Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;

    public Provider<Scheduler> bgProvider;

    public Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    public Provider<ReleaseUseCase> getDocReleaseProvider;

    public Provider<ChannelConfigRepository> channelConfigRepositoryProvider;

    public Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;

    public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> channelTransformerSetProvider;

    public Provider<CardListPresenter5> getStream2NewProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet2Provider;

    public Provider<BaseChannelUseCase> getBaseUseCaseProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet3Provider;

    public Provider<ObservableCardUseCase> getObservableUseCaseProvider;

    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> channelTransformerSet4Provider;

    public Provider<CardPipelineWithSchedulers> cardPipelineWithSchedulersProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet5Provider;

    public Provider<NormalAddCardsAndPersistUseCase> getUseCaseFactoryProvider;

    public Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    public Provider<ReBangChannelPresenter> reBangChannelPresenterProvider;

    public Provider<Context> getRequestProvider;

    public Provider<RefreshData> refreshDataProvider;

    /**
     * Same steps and order as SingleNormalChannelInjector.initialize. Keep the two in step when
     * changing either.
     */
    public final void initialize(final ChannelModule3 builder) {
      Preconditions.checkNotNull(builder);
      this.module = builder;
      this.channelDataProvider = ScopedProvider.provider(ChannelModule3_GetChannelDataFactory.create(this.module));
      this.channelListFetcherProvider = ScopedProvider.provider(ChannelModelFactory.create(this.channelDataProvider, AppComponent2.this.channelPresenterProvider2Provider, AppComponent2.this.channelApiSourceProvider, AppComponent2.this.channelNewsListSourceProvider, AppComponent2.this.channelRemoteSourceProvider, AppComponent2.this.cardRepoHelperProvider));
      this.schedulerProvider = new SchedulerProvider2();
      this.ioProvider = ScopedProvider.provider(SchedulerFactory5.create(this.schedulerProvider));
      this.notifyListUpdateUseCaseProvider = ScopedProvider.provider(CardRepositoryFactory.create((Provider) this.channelListFetcherProvider, this.ioProvider));
      this.bgProvider = ScopedProvider.provider(SchedulerFactory4.create(this.schedulerProvider));
      this.increaseRefCountUseCaseProvider = ScopedProvider.provider(AnnotatedFactory.create((Provider) this.channelListFetcherProvider, this.bgProvider, this.ioProvider));
      this.getDocReleaseProvider = ScopedProvider.provider(ShareHandlerModule.create((Provider) this.channelListFetcherProvider, this.bgProvider, this.ioProvider));
      this.channelConfigRepositoryProvider = ScopedProvider.provider(ChannelConfigRepositoryFactory.create(this.module, this.ioProvider));
      this.notifyListUpdateUseCase2Provider = ScopedProvider.provider(NotifyListUpdateUseCase2Factory.create((Provider) this.channelListFetcherProvider, this.ioProvider));
      this.channelTransformers2 = new ChannelModule();
      this.channelTransformerSetProvider = ScopedProvider.provider(ChannelModule_GetCardTransformersFactory.create(this.channelTransformers2, this.channelDataProvider));
      this.getStream2NewProvider = ScopedProvider.provider(TransformerInjectingFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSetProvider));
      this.channelTransformerSet2Provider = ScopedProvider.provider(ChannelModule_GetFullRequestTransformersFactory.create(this.channelTransformers2, this.channelDataProvider));
      this.getBaseUseCaseProvider = ScopedProvider.provider(BaseChannelUseCase_Factory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet2Provider));
      this.channelTransformerSet3Provider = ScopedProvider.provider(ChannelModule_GetRequestTransformersFactory.create(this.channelTransformers2, this.channelDataProvider));
      this.getObservableUseCaseProvider = ScopedProvider.provider(ObservableCardUseCaseFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet3Provider));
      this.channelTransformerSet4Provider = ScopedProvider.provider(ChannelCardTransformersFactory.create(this.channelTransformers2, this.channelDataProvider));
      this.cardPipelineWithSchedulersProvider = ScopedProvider.provider(CardListPresenterFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet4Provider));
      this.channelTransformerSet5Provider = ScopedProvider.provider(ChannelTransformersProvider.create(this.channelTransformers2, this.channelDataProvider));
      this.getUseCaseFactoryProvider = ScopedProvider.provider(ObservableFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet5Provider));
      this.normalRefreshPresenterProvider = ScopedProvider.provider(NormalRefreshPresenterFactory.create(this.getStream2NewProvider, this.getBaseUseCaseProvider, this.getObservableUseCaseProvider, this.cardPipelineWithSchedulersProvider, this.getUseCaseFactoryProvider));
      // The channel presenter is the binding that sets this injector apart. The action and adapter
      // lines below pick it up through raw casts.
      this.reBangChannelPresenterProvider = ScopedProvider.provider(ReBangChannelPresenterFactory.create(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.getDocReleaseProvider, this.channelConfigRepositoryProvider, this.notifyListUpdateUseCase2Provider, this.normalRefreshPresenterProvider));
      this.getRequestProvider = ScopedProvider.provider(ContextModuleFactory.create(this.module));
      this.refreshDataProvider = ScopedProvider.provider(ChannelModule3_GetRefreshDataFactory.create(this.module));
      this.actionProvider = ScopedProvider.provider(Action2_Factory.create(this.getRequestProvider, (Provider) this.reBangChannelPresenterProvider));
      this.advertisementCardDelegateProvider = ScopedProvider.provider(DataPresenterFactory.create(this.refreshDataProvider, this.getRequestProvider, this.actionProvider));
      this.transformListenerProvider = ScopedProvider.provider(SingletonModelFactory.getInstance());
      this.newsListAdapterProvider = ScopedProvider.provider(ListenerModule.create(this.advertisementCardDelegateProvider, this.transformListenerProvider, (Provider) this.reBangChannelPresenterProvider));
      this.lmProvider = ScopedProvider.provider(LayoutManagerFactory.create(this.getRequestProvider));
      this.itemAnimatorProvider = ScopedProvider.provider(DefaultItemAnimatorProvider.getInstance());
      this.itemDecorationProvider = ScopedProvider.provider(RecyclerViewHelper_CreateDividerFactory.create(this.getRequestProvider));
      this.newsRecyclerViewV2Provider = ScopedProvider.provider(NewsRecyclerViewFactory.create(this.getRequestProvider, (Provider) this.newsListAdapterProvider, this.lmProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
    }

    /**
     * Same injection order as the other injectors.
     */
    public final RebangChannelFragment injectChannelView(final RebangChannelFragment instance) {
      ChannelPresenterInjector.injectPresenter(instance, this.reBangChannelPresenterProvider.get());
      ChannelPresenterInjector.injectListener(instance, this.newsRecyclerViewV2Provider.get());
      ChannelPresenterInjector.injectCallback(instance, this.newsListAdapterProvider.get());
      return instance;
    }

    public ReBangChannelInjector(final ChannelModule3 builder) {
      initialize(builder);
    }

    @Override
    public void inject(final RebangChannelFragment injected) {
      injectChannelView(injected);
    }
  }

  /**
   * Injector whose injection target type is ThemeChannelFragment2, while the channel
   * presenter it supplies is KuaishouThemeChannelPresenter. Its use cases and transformer sets are
   * those of the SingleNormal injector; it changes the list view pieces: the layout manager, item
   * animator and decoration come from different factories.
   */
  public final class KuaishouThemeChannelInjector implements KuaishouThemeChannelComponent {
    public ChannelModule3 module;

    public Provider<Action2> actionProvider;

    public Provider<AdvertisementCardDelegate> advertisementCardDelegateProvider;

    public Provider<TransformListener> transformListenerProvider;

    public Provider<NewsListAdapter2> newsListAdapterProvider;

    public Provider<RecyclerView.LayoutManager> lmProvider;

    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    public SchedulerProvider2 schedulerProvider;

    /**
     * This holder feeds the five transformer set factories of this injector.
     */
    public ChannelModule channelModule3;

    public Provider<ChannelData> channelDataProvider;

    public Provider<ChannelListFetcher> channelListFetcherProvider;

    public Provider<Scheduler> ioProvider;

    public Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;

    public Provider<Scheduler> bgProvider;

    public Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    public Provider<ReleaseUseCase> getDocReleaseProvider;

    public Provider<ChannelConfigRepository> channelConfigRepositoryProvider;

    public Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;

    public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> channelTransformerSetProvider;

    public Provider<CardListPresenter5> getStream2NewProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet2Provider;

    public Provider<BaseChannelUseCase> getBaseUseCaseProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet3Provider;

    public Provider<ObservableCardUseCase> getObservableUseCaseProvider;

    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> channelTransformerSet4Provider;

    public Provider<CardPipelineWithSchedulers> cardPipelineWithSchedulersProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet5Provider;

    public Provider<NormalAddCardsAndPersistUseCase> getUseCaseFactoryProvider;

    public Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    public Provider<KuaishouThemeChannelPresenter> kuaishouThemeChannelPresenterProvider;

    public Provider<Context> getRequestProvider;

    public Provider<RefreshData> refreshDataProvider;

    public final void initialize(final ChannelModule3 builder) {
      Preconditions.checkNotNull(builder);
      this.module = builder;
      this.channelDataProvider = ScopedProvider.provider(ChannelModule3_GetChannelDataFactory.create(this.module));
      this.channelListFetcherProvider = ScopedProvider.provider(ChannelModelFactory.create(this.channelDataProvider, AppComponent2.this.channelPresenterProvider2Provider, AppComponent2.this.channelApiSourceProvider, AppComponent2.this.channelNewsListSourceProvider, AppComponent2.this.channelRemoteSourceProvider, AppComponent2.this.cardRepoHelperProvider));
      this.schedulerProvider = new SchedulerProvider2();
      this.ioProvider = ScopedProvider.provider(SchedulerFactory5.create(this.schedulerProvider));
      this.notifyListUpdateUseCaseProvider = ScopedProvider.provider(CardRepositoryFactory.create((Provider) this.channelListFetcherProvider, this.ioProvider));
      this.bgProvider = ScopedProvider.provider(SchedulerFactory4.create(this.schedulerProvider));
      this.increaseRefCountUseCaseProvider = ScopedProvider.provider(AnnotatedFactory.create((Provider) this.channelListFetcherProvider, this.bgProvider, this.ioProvider));
      this.getDocReleaseProvider = ScopedProvider.provider(ShareHandlerModule.create((Provider) this.channelListFetcherProvider, this.bgProvider, this.ioProvider));
      this.channelConfigRepositoryProvider = ScopedProvider.provider(ChannelConfigRepositoryFactory.create(this.module, this.ioProvider));
      this.notifyListUpdateUseCase2Provider = ScopedProvider.provider(NotifyListUpdateUseCase2Factory.create((Provider) this.channelListFetcherProvider, this.ioProvider));
      this.channelModule3 = new ChannelModule();
      // Sets 1 to 5 come from ChannelTransformersModule_BuildTransformersFactory, TransformersFactory3,
      // ChannelTransformersFactory12, CardTransformersFactory3 and ChannelTransformersFactory9.
      // The type rules for positions 2, 3 and 5 still apply.
      this.channelTransformerSetProvider = ScopedProvider.provider(ChannelModule_GetCardTransformersFactory.create(this.channelModule3, this.channelDataProvider));
      this.getStream2NewProvider = ScopedProvider.provider(TransformerInjectingFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSetProvider));
      this.channelTransformerSet2Provider = ScopedProvider.provider(ChannelModule_GetFullRequestTransformersFactory.create(this.channelModule3, this.channelDataProvider));
      this.getBaseUseCaseProvider = ScopedProvider.provider(BaseChannelUseCase_Factory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet2Provider));
      this.channelTransformerSet3Provider = ScopedProvider.provider(ChannelModule_GetRequestTransformersFactory.create(this.channelModule3, this.channelDataProvider));
      this.getObservableUseCaseProvider = ScopedProvider.provider(ObservableCardUseCaseFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet3Provider));
      this.channelTransformerSet4Provider = ScopedProvider.provider(ChannelCardTransformersFactory.create(this.channelModule3, this.channelDataProvider));
      this.cardPipelineWithSchedulersProvider = ScopedProvider.provider(CardListPresenterFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet4Provider));
      this.channelTransformerSet5Provider = ScopedProvider.provider(ChannelTransformersProvider.create(this.channelModule3, this.channelDataProvider));
      this.getUseCaseFactoryProvider = ScopedProvider.provider(ObservableFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet5Provider));
      this.normalRefreshPresenterProvider = ScopedProvider.provider(NormalRefreshPresenterFactory.create(this.getStream2NewProvider, this.getBaseUseCaseProvider, this.getObservableUseCaseProvider, this.cardPipelineWithSchedulersProvider, this.getUseCaseFactoryProvider));
      this.kuaishouThemeChannelPresenterProvider = ScopedProvider.provider(KuaishouThemeChannelPresenterFactory.create(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.getDocReleaseProvider, this.channelConfigRepositoryProvider, this.notifyListUpdateUseCase2Provider, this.normalRefreshPresenterProvider));
      this.getRequestProvider = ScopedProvider.provider(ContextModuleFactory.create(this.module));
      this.refreshDataProvider = ScopedProvider.provider(ChannelModule3_GetRefreshDataFactory.create(this.module));
      this.actionProvider = ScopedProvider.provider(Action2_Factory.create(this.getRequestProvider, (Provider) this.kuaishouThemeChannelPresenterProvider));
      this.advertisementCardDelegateProvider = ScopedProvider.provider(DataPresenterFactory.create(this.refreshDataProvider, this.getRequestProvider, this.actionProvider));
      this.transformListenerProvider = ScopedProvider.provider(SingletonModelFactory.getInstance());
      this.newsListAdapterProvider = ScopedProvider.provider(ListenerModule.create(this.advertisementCardDelegateProvider, this.transformListenerProvider, (Provider) this.kuaishouThemeChannelPresenterProvider));
      // The layout manager comes from getInstance() with no Context, unlike the Context-based
      // LayoutManagerFactory in the normal, theme and ReBang injectors. The animator and
      // decoration factories differ too, though the decoration still takes the Context.
      this.lmProvider = ScopedProvider.provider(GridRecyclerConfig_CreateGridLayoutManagerFactory.getInstance());
      this.itemAnimatorProvider = ScopedProvider.provider(GridRecyclerConfig_CreateItemAnimatorFactory.getInstance());
      this.itemDecorationProvider = ScopedProvider.provider(ItemDecorationFactory.create(this.getRequestProvider));
      this.newsRecyclerViewV2Provider = ScopedProvider.provider(NewsRecyclerViewFactory.create(this.getRequestProvider, (Provider) this.newsListAdapterProvider, this.lmProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
    }

    /**
     * Same injection order as the other injectors: presenter, recycler view, adapter.
     */
    public final ThemeChannelFragment2 injectChannelView(final ThemeChannelFragment2 instance) {
      ChannelPresenterInjector.injectPresenter(instance, this.kuaishouThemeChannelPresenterProvider.get());
      ChannelPresenterInjector.injectListener(instance, this.newsRecyclerViewV2Provider.get());
      ChannelPresenterInjector.injectCallback(instance, this.newsListAdapterProvider.get());
      return instance;
    }

    public KuaishouThemeChannelInjector(final ChannelModule3 builder) {
      initialize(builder);
    }

    @Override
    public void inject(final ThemeChannelFragment2 injected) {
      injectChannelView(injected);
    }
  }

  /**
   * Injector for KuaiShouChannelFragment. It uses ChannelModule with its own set factories,
   * KuaiShouChannelPresenter, and its own layout manager, animator and decoration factories.
   */
  public final class KuaiShouChannelInjector implements ResultListener6 {
    public ChannelModule3 module;

    public Provider<Action2> actionProvider;

    public Provider<AdvertisementCardDelegate> advertisementCardDelegateProvider;

    public Provider<TransformListener> transformListenerProvider;

    public Provider<NewsListAdapter2> newsListAdapterProvider;

    public Provider<RecyclerView.LayoutManager> lmProvider;

    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    public SchedulerProvider2 schedulerProvider;

    public ChannelModule channelModule;

    public Provider<ChannelData> channelDataProvider;

    public Provider<ChannelListFetcher> channelListFetcherProvider;

    public Provider<Scheduler> ioProvider;

    public Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;

    public Provider<Scheduler> bgProvider;

    public Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    public Provider<ReleaseUseCase> getDocReleaseProvider;

    public Provider<ChannelConfigRepository> channelConfigRepositoryProvider;

    public Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;

    public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> channelTransformerSetProvider;

    public Provider<CardListPresenter5> getStream2NewProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet2Provider;

    public Provider<BaseChannelUseCase> getBaseUseCaseProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet3Provider;

    public Provider<ObservableCardUseCase> getObservableUseCaseProvider;

    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> channelTransformerSet4Provider;

    public Provider<CardPipelineWithSchedulers> cardPipelineWithSchedulersProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> channelTransformerSet5Provider;

    public Provider<NormalAddCardsAndPersistUseCase> getUseCaseFactoryProvider;

    public Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    public Provider<KuaiShouChannelPresenter> kuaiShouChannelPresenterProvider;

    public Provider<Context> getRequestProvider;

    public Provider<RefreshData> refreshDataProvider;

    public final void initialize(final ChannelModule3 builder) {
      Preconditions.checkNotNull(builder);
      this.module = builder;
      this.channelDataProvider = ScopedProvider.provider(ChannelModule3_GetChannelDataFactory.create(this.module));
      this.channelListFetcherProvider = ScopedProvider.provider(ChannelModelFactory.create(this.channelDataProvider, AppComponent2.this.channelPresenterProvider2Provider, AppComponent2.this.channelApiSourceProvider, AppComponent2.this.channelNewsListSourceProvider, AppComponent2.this.channelRemoteSourceProvider, AppComponent2.this.cardRepoHelperProvider));
      this.schedulerProvider = new SchedulerProvider2();
      this.ioProvider = ScopedProvider.provider(SchedulerFactory5.create(this.schedulerProvider));
      this.notifyListUpdateUseCaseProvider = ScopedProvider.provider(CardRepositoryFactory.create((Provider) this.channelListFetcherProvider, this.ioProvider));
      this.bgProvider = ScopedProvider.provider(SchedulerFactory4.create(this.schedulerProvider));
      this.increaseRefCountUseCaseProvider = ScopedProvider.provider(AnnotatedFactory.create((Provider) this.channelListFetcherProvider, this.bgProvider, this.ioProvider));
      this.getDocReleaseProvider = ScopedProvider.provider(ShareHandlerModule.create((Provider) this.channelListFetcherProvider, this.bgProvider, this.ioProvider));
      this.channelConfigRepositoryProvider = ScopedProvider.provider(ChannelConfigRepositoryFactory.create(this.module, this.ioProvider));
      this.notifyListUpdateUseCase2Provider = ScopedProvider.provider(NotifyListUpdateUseCase2Factory.create((Provider) this.channelListFetcherProvider, this.ioProvider));
      this.channelModule = new ChannelModule();
      // Sets 1 to 5 come from ChannelModule_GetCardTransformersFactory, ChannelModule2_GetTransformersFactory,
      // ChannelModule2_ProvideTransformersFactory, ChannelCardTransformers and ChannelTransformersProvider, all
      // built from channelModule and ChannelData.
      this.channelTransformerSetProvider = ScopedProvider.provider(ChannelModule_GetCardTransformersFactory.create(this.channelModule, this.channelDataProvider));
      this.getStream2NewProvider = ScopedProvider.provider(TransformerInjectingFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSetProvider));
      this.channelTransformerSet2Provider = ScopedProvider.provider(ChannelModule_GetFullRequestTransformersFactory.create(this.channelModule, this.channelDataProvider));
      this.getBaseUseCaseProvider = ScopedProvider.provider(BaseChannelUseCase_Factory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet2Provider));
      this.channelTransformerSet3Provider = ScopedProvider.provider(ChannelModule_GetRequestTransformersFactory.create(this.channelModule, this.channelDataProvider));
      this.getObservableUseCaseProvider = ScopedProvider.provider(ObservableCardUseCaseFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet3Provider));
      this.channelTransformerSet4Provider = ScopedProvider.provider(ChannelCardTransformersFactory.create(this.channelModule, this.channelDataProvider));
      this.cardPipelineWithSchedulersProvider = ScopedProvider.provider(CardListPresenterFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet4Provider));
      this.channelTransformerSet5Provider = ScopedProvider.provider(ChannelTransformersProvider.create(this.channelModule, this.channelDataProvider));
      this.getUseCaseFactoryProvider = ScopedProvider.provider(ObservableFactory.create(this.channelListFetcherProvider, this.bgProvider, this.ioProvider, this.channelTransformerSet5Provider));
      this.normalRefreshPresenterProvider = ScopedProvider.provider(NormalRefreshPresenterFactory.create(this.getStream2NewProvider, this.getBaseUseCaseProvider, this.getObservableUseCaseProvider, this.cardPipelineWithSchedulersProvider, this.getUseCaseFactoryProvider));
      this.kuaiShouChannelPresenterProvider = ScopedProvider.provider(KuaiShouChannelPresenterFactory.create(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.getDocReleaseProvider, this.channelConfigRepositoryProvider, this.notifyListUpdateUseCase2Provider, this.normalRefreshPresenterProvider));
      this.getRequestProvider = ScopedProvider.provider(ContextModuleFactory.create(this.module));
      this.refreshDataProvider = ScopedProvider.provider(ChannelModule3_GetRefreshDataFactory.create(this.module));
      this.actionProvider = ScopedProvider.provider(Action2_Factory.create(this.getRequestProvider, (Provider) this.kuaiShouChannelPresenterProvider));
      this.advertisementCardDelegateProvider = ScopedProvider.provider(DataPresenterFactory.create(this.refreshDataProvider, this.getRequestProvider, this.actionProvider));
      this.transformListenerProvider = ScopedProvider.provider(SingletonModelFactory.getInstance());
      this.newsListAdapterProvider = ScopedProvider.provider(ListenerModule.create(this.advertisementCardDelegateProvider, this.transformListenerProvider, (Provider) this.kuaiShouChannelPresenterProvider));
      this.lmProvider = ScopedProvider.provider(LayoutManagerFactory2.create(this.getRequestProvider));
      this.itemAnimatorProvider = ScopedProvider.provider(ItemAnimatorProvider8.getInstance());
      this.itemDecorationProvider = ScopedProvider.provider(ItemDecorationFactory6.create(this.getRequestProvider));
      this.newsRecyclerViewV2Provider = ScopedProvider.provider(NewsRecyclerViewFactory.create(this.getRequestProvider, (Provider) this.newsListAdapterProvider, this.lmProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
    }

    /**
     * Same injection order as the other injectors.
     */
    public final KuaiShouChannelFragment injectChannelView(final KuaiShouChannelFragment instance) {
      ChannelPresenterInjector.injectPresenter(instance, this.kuaiShouChannelPresenterProvider.get());
      ChannelPresenterInjector.injectListener(instance, this.newsRecyclerViewV2Provider.get());
      ChannelPresenterInjector.injectCallback(instance, this.newsListAdapterProvider.get());
      return instance;
    }

    public KuaiShouChannelInjector(final ChannelModule3 builder) {
      initialize(builder);
    }

    @Override
    public void inject(final KuaiShouChannelFragment injected) {
      injectChannelView(injected);
    }
  }

  public Provider<RefreshPresenterHolder> refreshPresenterHolderProvider;

  public Provider<ChannelStore> channelStoreProvider;

  public Provider<CardRepository> cardRepositoryProvider;

  public Provider<ListFetcher> listFetcherProvider;

  /** Wires the Wellatro Hao feed channel fragment. */
  public final class ChannelComponentImpl implements ResultCallback13 {
    public Provider<Action2> headerPresenterFactoryProvider;

    public Provider<AdvertisementCardDelegate> adCardDelegateProvider;

    public Provider<TransformListener> emptyViewProvider;

    public Provider<NewsListAdapter2> adapterProvider;

    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public Provider<NewsRecyclerViewV2> recyclerViewProvider;

    public Provider<EmptyWellatroHaoChannelView> emptyChannelViewProvider;

    public ChannelModule3 contextModule;

    public SchedulerProvider2 schedulerModule;

    public ChannelModule channelTransformers;

    public Provider<ChannelData> channelDataProvider;

    public Provider<ChannelListFetcher> channelRepositoryProvider;

    public Provider<Scheduler> ioSchedulerProvider;

    public Provider<NotifyListUpdateUseCase> listUpdateProvider;

    public Provider<Scheduler> mainSchedulerProvider;

    public Provider<IncreaseRefCountUseCase> refCountProvider;

    public Provider<ReleaseUseCase> releaseProvider;

    public Provider<ChannelConfigRepository> runnerProvider;

    public Provider<NotifyListUpdateUseCase2> channelUpdateProvider;

    public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> cardTransformersProvider;

    public Provider<CardListPresenter5> cardPresenterProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> listTransformersProvider;

    public Provider<BaseChannelUseCase> fetcherProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> fetchTransformersProvider;

    public Provider<ObservableCardUseCase> cardUseCaseProvider;

    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> itemTransformersProvider;

    public Provider<CardPipelineWithSchedulers> itemListProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> refreshTransformersProvider;

    public Provider<NormalAddCardsAndPersistUseCase> refreshUseCaseProvider;

    public Provider<NormalRefreshPresenter> normalRefreshProvider;

    public Provider<WellatroHaoFeedPresenter> wellatroHaoFeedProvider;

    public Provider<Context> contextProvider;

    public Provider<RefreshData> refreshDataProvider;

    /**
     * Order rule for this method: each factory receives the provider fields as they are when it is
     * called, so a field must be assigned before any line that passes it. If a line moves above
     * the one that assigns its input, a null is captured with no compile-time error. A second call
     * replaces every provider, and objects already injected stay tied to the old ones.
     */
    public final void initialize(ChannelModule3 module) {
      Preconditions.checkNotNull(module);
      contextModule = module;
      channelDataProvider = DoubleCheck.provider(ChannelModule3_GetChannelDataFactory.create(contextModule));
      // The channel repository combines this channel's data with five dependencies from the outer
      // graph. The outer getters are called again by every component that builds its own
      // repository.
      channelRepositoryProvider = DoubleCheck.provider(ChannelModelFactory.create(channelDataProvider, AppComponent2.this.channelPresenterProvider2Provider, AppComponent2.this.channelApiSourceProvider, AppComponent2.this.channelNewsListSourceProvider, AppComponent2.this.channelRemoteSourceProvider, AppComponent2.this.cardRepoHelperProvider));
      // Each component constructs its own SchedulerProvider2, so the scheduler module is never
      // shared between channel components.
      schedulerModule = new SchedulerProvider2();
      // In this component the two names are swapped: the use cases below take mainSchedulerProvider
      // as the scheduler they run on (io) and ioSchedulerProvider as the one they report on (main).
      ioSchedulerProvider = DoubleCheck.provider(SchedulerFactory5.create(schedulerModule));
      // The raw (Provider) cast turns off generic checking here. If the repository provider's type
      // changes, the mismatch will not be reported at this call.
      listUpdateProvider = DoubleCheck.provider(CardRepositoryFactory.create((Provider) channelRepositoryProvider, ioSchedulerProvider));
      mainSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(schedulerModule));
      // refCountProvider takes both schedulers, so mainSchedulerProvider must be assigned first
      // even though ioSchedulerProvider came earlier.
      refCountProvider = DoubleCheck.provider(AnnotatedFactory.create((Provider) channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider));
      releaseProvider = DoubleCheck.provider(ShareHandlerModule.create((Provider) channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider));
      runnerProvider = DoubleCheck.provider(ChannelConfigRepositoryFactory.create(contextModule, ioSchedulerProvider));
      channelUpdateProvider = DoubleCheck.provider(NotifyListUpdateUseCase2Factory.create((Provider) channelRepositoryProvider, ioSchedulerProvider));
      // Created just before the first transformer-set factory that takes it. Every
      // *TransformersFactory below needs it to be non-null.
      channelTransformers = new ChannelModule();
      cardTransformersProvider = DoubleCheck.provider(ChannelModule_GetCardTransformersFactory.create(channelTransformers, channelDataProvider));
      // Each use-case factory follows one pattern: repository, main scheduler, io scheduler, then
      // its own transformer set. The set built on the line above must therefore exist first.
      cardPresenterProvider = DoubleCheck.provider(TransformerInjectingFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, cardTransformersProvider));
      listTransformersProvider = DoubleCheck.provider(ChannelModule_GetFullRequestTransformersFactory.create(channelTransformers, channelDataProvider));
      fetcherProvider = DoubleCheck.provider(BaseChannelUseCase_Factory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, listTransformersProvider));
      fetchTransformersProvider = DoubleCheck.provider(ChannelModule_GetRequestTransformersFactory.create(channelTransformers, channelDataProvider));
      cardUseCaseProvider = DoubleCheck.provider(ObservableCardUseCaseFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, fetchTransformersProvider));
      itemTransformersProvider = DoubleCheck.provider(ChannelCardTransformersFactory.create(channelTransformers, channelDataProvider));
      itemListProvider = DoubleCheck.provider(CardListPresenterFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, itemTransformersProvider));
      refreshTransformersProvider = DoubleCheck.provider(ChannelTransformersProvider.create(channelTransformers, channelDataProvider));
      refreshUseCaseProvider = DoubleCheck.provider(ObservableFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, refreshTransformersProvider));
      // The refresh presenter needs all five use cases above, so this line must stay after the
      // last of them.
      normalRefreshProvider = DoubleCheck.provider(NormalRefreshPresenterFactory.create(cardPresenterProvider, fetcherProvider, cardUseCaseProvider, itemListProvider, refreshUseCaseProvider));
      // The channel presenter collects the list-update, ref-count, release, runner, channel-update
      // and refresh providers. Nothing on the view side is built until it exists.
      wellatroHaoFeedProvider = DoubleCheck.provider(WellatroHaoFeedPresenterFactory.create(channelDataProvider, listUpdateProvider, refCountProvider, releaseProvider, runnerProvider, channelUpdateProvider, normalRefreshProvider));
      // The context provider is only needed by the view-side providers below, so it comes after
      // the presenter without affecting the data side.
      contextProvider = DoubleCheck.provider(ContextModuleFactory.create(contextModule));
      refreshDataProvider = DoubleCheck.provider(ChannelModule3_GetRefreshDataFactory.create(contextModule));
      headerPresenterFactoryProvider = DoubleCheck.provider(Action2_Factory.create(contextProvider, (Provider) wellatroHaoFeedProvider));
      adCardDelegateProvider = DoubleCheck.provider(DataPresenterFactory.create(refreshDataProvider, contextProvider, headerPresenterFactoryProvider));
      emptyViewProvider = DoubleCheck.provider(SingletonModelFactory.getInstance());
      adapterProvider = DoubleCheck.provider(ListenerModule.create(adCardDelegateProvider, emptyViewProvider, (Provider) wellatroHaoFeedProvider));
      layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory.create(contextProvider));
      itemAnimatorProvider = DoubleCheck.provider(DefaultItemAnimatorProvider.getInstance());
      itemDecorationProvider = DoubleCheck.provider(RecyclerViewHelper_CreateDividerFactory.create(contextProvider));
      // Built last, because it takes the adapter, layout manager, item animator and item
      // decoration providers, and all four must already be assigned.
      recyclerViewProvider = DoubleCheck.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
      // Only the Wellatro Hao component builds this channel-specific empty view. It depends on the
      // context alone.
      emptyChannelViewProvider = DoubleCheck.provider(EmptyWellatroHaoChannelViewFactory.create(contextProvider));
    }

    /**
     * Hands the fragment its presenter, recycler view and adapter. The adapter comes from the same
     * provider the recycler view factory was given. This component also sets the dedicated empty
     * view.
     */
    public final WellatroHaoFeedFragment injectWellatroHaoFeedFragment(WellatroHaoFeedFragment fragment) {
      ChannelPresenterInjector.injectPresenter(fragment, wellatroHaoFeedProvider.get());
      ChannelPresenterInjector.injectListener(fragment, recyclerViewProvider.get());
      ChannelPresenterInjector.injectCallback(fragment, adapterProvider.get());
      WellatroHaoFeedFragmentInjector.injectEmptyView(fragment, emptyChannelViewProvider.get());
      return fragment;
    }

    /**
     * initialize runs in the constructor, so every provider is set before inject can be called.
     */
    public ChannelComponentImpl(ChannelModule3 module) {
      initialize(module);
    }

    /**
     * Interface entry point. It delegates so that the typed inject method can also return the
     * fragment.
     */
    @Override
    public void inject(WellatroHaoFeedFragment fragment) {
      injectWellatroHaoFeedFragment(fragment);
    }
  }

  /** Wires the local channel fragment. */
  public final class LocalChannelComponentImpl implements ResultCallback9 {
    public Provider<Context> contextProvider;

    public Provider<RefreshData> refreshDataProvider;

    public Provider<Action2> headerPresenterFactoryProvider;

    public Provider<AdvertisementCardDelegate> adCardDelegateProvider;

    public Provider<TransformListener> emptyViewProvider;

    public Provider<NewsListAdapter2> adapterProvider;

    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public Provider<NewsRecyclerViewV2> recyclerViewProvider;

    public ChannelModule3 contextModule;

    public SchedulerProvider2 schedulerModule;

    public ChannelModule channelTransformers;

    public Provider<ChannelData> channelDataProvider;

    public Provider<ChangeCityUseCase> searchProvider;

    public Provider<Scheduler> mainSchedulerProvider;

    public Provider<Scheduler> ioSchedulerProvider;

    public Provider<SearchUseCase> localChannelUseCaseProvider;

    public Provider<ChannelListFetcher> channelRepositoryProvider;

    public Provider<NotifyListUpdateUseCase> listUpdateProvider;

    public Provider<IncreaseRefCountUseCase> refCountProvider;

    public Provider<ReleaseUseCase> releaseProvider;

    public Provider<ChannelConfigRepository> runnerProvider;

    public Provider<NotifyListUpdateUseCase2> channelUpdateProvider;

    public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> cardTransformersProvider;

    public Provider<CardListPresenter5> cardPresenterProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> listTransformersProvider;

    public Provider<BaseChannelUseCase> fetcherProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> fetchTransformersProvider;

    public Provider<ObservableCardUseCase> cardUseCaseProvider;

    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> itemTransformersProvider;

    public Provider<CardPipelineWithSchedulers> itemListProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> refreshTransformersProvider;

    public Provider<NormalAddCardsAndPersistUseCase> refreshUseCaseProvider;

    public Provider<NormalRefreshPresenter> normalRefreshProvider;

    public Provider<LocalChannelPresenter> localPresenterProvider;

    /**
     * Same wiring as the Wellatro Hao component with one addition: a local-channel use case built
     * from a search use case and both schedulers. Here the schedulers are created before the
     * repository, because that use case needs them and does not need the repository.
     */
    public final void initialize(ChannelModule3 module) {
      Preconditions.checkNotNull(module);
      contextModule = module;
      channelDataProvider = DoubleCheck.provider(ChannelModule3_GetChannelDataFactory.create(contextModule));
      searchProvider = DoubleCheck.provider(ChangeCityUseCase_Factory.getInstance());
      schedulerModule = new SchedulerProvider2();
      // In this component the two names are swapped: the use cases below take mainSchedulerProvider
      // as the scheduler they run on (io) and ioSchedulerProvider as the one they report on (main).
      mainSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(schedulerModule));
      ioSchedulerProvider = DoubleCheck.provider(SchedulerFactory5.create(schedulerModule));
      // Must follow both scheduler assignments and the search provider above it.
      localChannelUseCaseProvider = DoubleCheck.provider(ReactiveProcessorFactory_CreateProcessorFactory.create(new ReactiveProcessorFactory(), searchProvider, mainSchedulerProvider, ioSchedulerProvider));
      channelRepositoryProvider = DoubleCheck.provider(ChannelModelFactory.create(channelDataProvider, AppComponent2.this.channelPresenterProvider2Provider, AppComponent2.this.channelApiSourceProvider, AppComponent2.this.channelNewsListSourceProvider, AppComponent2.this.channelRemoteSourceProvider, AppComponent2.this.cardRepoHelperProvider));
      listUpdateProvider = DoubleCheck.provider(CardRepositoryFactory.create((Provider) channelRepositoryProvider, ioSchedulerProvider));
      refCountProvider = DoubleCheck.provider(AnnotatedFactory.create((Provider) channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider));
      releaseProvider = DoubleCheck.provider(ShareHandlerModule.create((Provider) channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider));
      runnerProvider = DoubleCheck.provider(ChannelConfigRepositoryFactory.create(contextModule, ioSchedulerProvider));
      channelUpdateProvider = DoubleCheck.provider(NotifyListUpdateUseCase2Factory.create((Provider) channelRepositoryProvider, ioSchedulerProvider));
      channelTransformers = new ChannelModule();
      cardTransformersProvider = DoubleCheck.provider(ChannelModule_GetCardTransformersFactory.create(channelTransformers, channelDataProvider));
      cardPresenterProvider = DoubleCheck.provider(TransformerInjectingFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, cardTransformersProvider));
      listTransformersProvider = DoubleCheck.provider(ChannelModule_GetFullRequestTransformersFactory.create(channelTransformers, channelDataProvider));
      fetcherProvider = DoubleCheck.provider(BaseChannelUseCase_Factory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, listTransformersProvider));
      fetchTransformersProvider = DoubleCheck.provider(ChannelModule_GetRequestTransformersFactory.create(channelTransformers, channelDataProvider));
      cardUseCaseProvider = DoubleCheck.provider(ObservableCardUseCaseFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, fetchTransformersProvider));
      itemTransformersProvider = DoubleCheck.provider(ChannelCardTransformersFactory.create(channelTransformers, channelDataProvider));
      itemListProvider = DoubleCheck.provider(CardListPresenterFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, itemTransformersProvider));
      refreshTransformersProvider = DoubleCheck.provider(ChannelTransformersProvider.create(channelTransformers, channelDataProvider));
      refreshUseCaseProvider = DoubleCheck.provider(ObservableFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, refreshTransformersProvider));
      normalRefreshProvider = DoubleCheck.provider(NormalRefreshPresenterFactory.create(cardPresenterProvider, fetcherProvider, cardUseCaseProvider, itemListProvider, refreshUseCaseProvider));
      // The local presenter takes the local-channel use case as an extra argument ahead of the
      // shared set used by the other channel presenters.
      localPresenterProvider = DoubleCheck.provider(LocalChannelPresenterFactory.create(channelDataProvider, localChannelUseCaseProvider, listUpdateProvider, refCountProvider, releaseProvider, runnerProvider, channelUpdateProvider, normalRefreshProvider));
      contextProvider = DoubleCheck.provider(ContextModuleFactory.create(contextModule));
      refreshDataProvider = DoubleCheck.provider(ChannelModule3_GetRefreshDataFactory.create(contextModule));
      // Header factory and adapter are tied to the local presenter provider, not to a general one.
      headerPresenterFactoryProvider = DoubleCheck.provider(Action2_Factory.create(contextProvider, (Provider) localPresenterProvider));
      adCardDelegateProvider = DoubleCheck.provider(DataPresenterFactory.create(refreshDataProvider, contextProvider, headerPresenterFactoryProvider));
      emptyViewProvider = DoubleCheck.provider(SingletonModelFactory.getInstance());
      adapterProvider = DoubleCheck.provider(ListenerModule.create(adCardDelegateProvider, emptyViewProvider, (Provider) localPresenterProvider));
      layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory.create(contextProvider));
      itemAnimatorProvider = DoubleCheck.provider(DefaultItemAnimatorProvider.getInstance());
      itemDecorationProvider = DoubleCheck.provider(RecyclerViewHelper_CreateDividerFactory.create(contextProvider));
      recyclerViewProvider = DoubleCheck.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    /**
     * Injects only presenter, recycler view and adapter. No dedicated empty view is set for this
     * fragment.
     */
    public final LocalChannelFragment injectLocalChannelPresenter(LocalChannelFragment fragment) {
      ChannelPresenterInjector.injectPresenter(fragment, localPresenterProvider.get());
      ChannelPresenterInjector.injectListener(fragment, recyclerViewProvider.get());
      ChannelPresenterInjector.injectCallback(fragment, adapterProvider.get());
      return fragment;
    }

    public LocalChannelComponentImpl(ChannelModule3 module) {
      initialize(module);
    }

    @Override
    public void inject(LocalChannelFragment fragment) {
      injectLocalChannelPresenter(fragment);
    }
  }

  /** Wires the Olympic Tokyo channel fragment. */
  public final class OlympicTokyoComponentImpl implements ResultCallback12 {
    public Provider<Action2> headerPresenterFactoryProvider;

    public Provider<AdvertisementCardDelegate> adCardDelegateProvider;

    public Provider<TransformListener> emptyViewProvider;

    public Provider<NewsListAdapter2> adapterProvider;

    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public Provider<NewsRecyclerViewV2> recyclerViewProvider;

    public ChannelModule3 contextModule;

    public SchedulerProvider2 schedulerModule;

    public ChannelModule channelTransformers;

    public Provider<ChannelData> channelDataProvider;

    public Provider<ChannelListFetcher> channelRepositoryProvider;

    public Provider<Scheduler> ioSchedulerProvider;

    public Provider<NotifyListUpdateUseCase> listUpdateProvider;

    public Provider<Scheduler> mainSchedulerProvider;

    public Provider<IncreaseRefCountUseCase> refCountProvider;

    public Provider<ReleaseUseCase> releaseProvider;

    public Provider<ChannelConfigRepository> runnerProvider;

    public Provider<NotifyListUpdateUseCase2> channelUpdateProvider;

    public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> cardTransformersProvider;

    public Provider<CardListPresenter5> cardPresenterProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> listTransformersProvider;

    public Provider<BaseChannelUseCase> fetcherProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> fetchTransformersProvider;

    public Provider<ObservableCardUseCase> cardUseCaseProvider;

    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> itemTransformersProvider;

    public Provider<CardPipelineWithSchedulers> itemListProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> refreshTransformersProvider;

    public Provider<NormalAddCardsAndPersistUseCase> refreshUseCaseProvider;

    public Provider<NormalRefreshPresenter> normalRefreshProvider;

    public Provider<OlympicTokyoPresenter> olympicPresenterProvider;

    public Provider<Context> contextProvider;

    public Provider<RefreshData> refreshDataProvider;

    /**
     * The data side is wired exactly like the Wellatro Hao component. Only the presenter type and
     * the list's layout manager, animator and decoration factories differ.
     */
    public final void initialize(ChannelModule3 module) {
      Preconditions.checkNotNull(module);
      contextModule = module;
      channelDataProvider = DoubleCheck.provider(ChannelModule3_GetChannelDataFactory.create(contextModule));
      channelRepositoryProvider = DoubleCheck.provider(ChannelModelFactory.create(channelDataProvider, AppComponent2.this.channelPresenterProvider2Provider, AppComponent2.this.channelApiSourceProvider, AppComponent2.this.channelNewsListSourceProvider, AppComponent2.this.channelRemoteSourceProvider, AppComponent2.this.cardRepoHelperProvider));
      schedulerModule = new SchedulerProvider2();
      // In this component the two names are swapped: the use cases below take mainSchedulerProvider
      // as the scheduler they run on (io) and ioSchedulerProvider as the one they report on (main).
      ioSchedulerProvider = DoubleCheck.provider(SchedulerFactory5.create(schedulerModule));
      listUpdateProvider = DoubleCheck.provider(CardRepositoryFactory.create((Provider) channelRepositoryProvider, ioSchedulerProvider));
      mainSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(schedulerModule));
      refCountProvider = DoubleCheck.provider(AnnotatedFactory.create((Provider) channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider));
      releaseProvider = DoubleCheck.provider(ShareHandlerModule.create((Provider) channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider));
      runnerProvider = DoubleCheck.provider(ChannelConfigRepositoryFactory.create(contextModule, ioSchedulerProvider));
      channelUpdateProvider = DoubleCheck.provider(NotifyListUpdateUseCase2Factory.create((Provider) channelRepositoryProvider, ioSchedulerProvider));
      channelTransformers = new ChannelModule();
      cardTransformersProvider = DoubleCheck.provider(ChannelModule_GetCardTransformersFactory.create(channelTransformers, channelDataProvider));
      cardPresenterProvider = DoubleCheck.provider(TransformerInjectingFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, cardTransformersProvider));
      listTransformersProvider = DoubleCheck.provider(ChannelModule_GetFullRequestTransformersFactory.create(channelTransformers, channelDataProvider));
      fetcherProvider = DoubleCheck.provider(BaseChannelUseCase_Factory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, listTransformersProvider));
      fetchTransformersProvider = DoubleCheck.provider(ChannelModule_GetRequestTransformersFactory.create(channelTransformers, channelDataProvider));
      cardUseCaseProvider = DoubleCheck.provider(ObservableCardUseCaseFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, fetchTransformersProvider));
      itemTransformersProvider = DoubleCheck.provider(ChannelCardTransformersFactory.create(channelTransformers, channelDataProvider));
      itemListProvider = DoubleCheck.provider(CardListPresenterFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, itemTransformersProvider));
      refreshTransformersProvider = DoubleCheck.provider(ChannelTransformersProvider.create(channelTransformers, channelDataProvider));
      refreshUseCaseProvider = DoubleCheck.provider(ObservableFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, refreshTransformersProvider));
      normalRefreshProvider = DoubleCheck.provider(NormalRefreshPresenterFactory.create(cardPresenterProvider, fetcherProvider, cardUseCaseProvider, itemListProvider, refreshUseCaseProvider));
      // The Olympic presenter takes the same seven providers as the Wellatro Hao presenter, in the
      // same order.
      olympicPresenterProvider = DoubleCheck.provider(OlympicTokyoPresenterFactory.create(channelDataProvider, listUpdateProvider, refCountProvider, releaseProvider, runnerProvider, channelUpdateProvider, normalRefreshProvider));
      contextProvider = DoubleCheck.provider(ContextModuleFactory.create(contextModule));
      refreshDataProvider = DoubleCheck.provider(ChannelModule3_GetRefreshDataFactory.create(contextModule));
      headerPresenterFactoryProvider = DoubleCheck.provider(Action2_Factory.create(contextProvider, (Provider) olympicPresenterProvider));
      adCardDelegateProvider = DoubleCheck.provider(DataPresenterFactory.create(refreshDataProvider, contextProvider, headerPresenterFactoryProvider));
      emptyViewProvider = DoubleCheck.provider(SingletonModelFactory.getInstance());
      adapterProvider = DoubleCheck.provider(ListenerModule.create(adCardDelegateProvider, emptyViewProvider, (Provider) olympicPresenterProvider));
      // This list uses its own layout manager, item animator and item decoration factories, not
      // the defaults used by the Wellatro Hao, local and boil point lists.
      layoutManagerProvider = DoubleCheck.provider(RecyclerViewDefaults_CreateLayoutManagerFactory.create(contextProvider));
      itemAnimatorProvider = DoubleCheck.provider(RecyclerViewDefaults_CreateItemAnimatorFactory.getInstance());
      itemDecorationProvider = DoubleCheck.provider(RecyclerViewItemDecorationFactory.create(contextProvider));
      recyclerViewProvider = DoubleCheck.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    /**
     * Same injection sequence as the other channels. No extra empty view is set.
     */
    public final OlympicChannelFragment2 injectOlympicChannelFragment2(OlympicChannelFragment2 fragment) {
      ChannelPresenterInjector.injectPresenter(fragment, olympicPresenterProvider.get());
      ChannelPresenterInjector.injectListener(fragment, recyclerViewProvider.get());
      ChannelPresenterInjector.injectCallback(fragment, adapterProvider.get());
      return fragment;
    }

    public OlympicTokyoComponentImpl(ChannelModule3 module) {
      initialize(module);
    }

    @Override
    public void inject(OlympicChannelFragment2 fragment) {
      injectOlympicChannelFragment2(fragment);
    }
  }

  /** Wires the boil point list fragment. */
  public final class BoilPointComponentImpl implements ResultCallback22 {
    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public Provider<NewsRecyclerViewV2> recyclerViewProvider;

    public ChannelModule3 contextModule;

    public SchedulerProvider2 schedulerModule;

    public ChannelModule channelModule;

    public Provider<ChannelData> channelDataProvider;

    public Provider<Scheduler> ioSchedulerProvider;

    public Provider<NotifyListUpdateUseCase> listUpdateProvider;

    public Provider<Scheduler> mainSchedulerProvider;

    public Provider<IncreaseRefCountUseCase> refCountProvider;

    public Provider<ReleaseUseCase> releaseProvider;

    public Provider<ChannelConfigRepository> runnerProvider;

    public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> cardTransformersProvider;

    public Provider<CardUseCase> cardListUseCaseProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> listTransformersProvider;

    public Provider<KeywordRefreshDelegate> fetcherProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> fetchTransformersProvider;

    public Provider<ListRefreshDelegate> cardUseCaseProvider;

    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> itemTransformersProvider;

    public Provider<ObservableRequest> itemListUseCaseProvider;

    public Provider<BoilPointListRefreshPresenter> refreshPresenterProvider;

    public Provider<BoilPointListPresenter> presenterProvider;

    public Provider<Context> contextProvider;

    public Provider<RefreshData> refreshDataProvider;

    public Provider<Action2> headerPresenterFactoryProvider;

    public Provider<AdvertisementCardDelegate> adCardDelegateProvider;

    public Provider<TransformListener> emptyViewProvider;

    public Provider<NewsListAdapter2> adapterProvider;

    /**
     * Boil point wiring builds no ChannelRepository of its own. Every repository argument comes
     * from the outer graph's boil point repository getter, and there is no channel-update use
     * case.
     */
    public final void initialize(ChannelModule3 module) {
      Preconditions.checkNotNull(module);
      contextModule = module;
      channelDataProvider = DoubleCheck.provider(ChannelModule3_GetChannelDataFactory.create(contextModule));
      schedulerModule = new SchedulerProvider2();
      ioSchedulerProvider = DoubleCheck.provider(SchedulerFactory5.create(schedulerModule));
      // The outer getter is called again for each factory below. Whether every call yields the
      // same repository depends on the outer graph, not on this method.
      listUpdateProvider = DoubleCheck.provider(CardRepositoryFactory.create((Provider) AppComponent2.this.channelNewsPresenterProvider, ioSchedulerProvider));
      mainSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(schedulerModule));
      refCountProvider = DoubleCheck.provider(AnnotatedFactory.create((Provider) AppComponent2.this.channelNewsPresenterProvider, mainSchedulerProvider, ioSchedulerProvider));
      releaseProvider = DoubleCheck.provider(ShareHandlerModule.create((Provider) AppComponent2.this.channelNewsPresenterProvider, mainSchedulerProvider, ioSchedulerProvider));
      runnerProvider = DoubleCheck.provider(ChannelConfigRepositoryFactory.create(contextModule, ioSchedulerProvider));
      // Must be created before the transformer-set factories that receive it.
      channelModule = new ChannelModule();
      cardTransformersProvider = DoubleCheck.provider(ChannelModule_GetCardTransformersFactory.create(channelModule, channelDataProvider));
      // Boil point use cases follow the shared pattern (repository, main scheduler, io scheduler,
      // transformer set), each with boil point specific transformers.
      cardListUseCaseProvider = DoubleCheck.provider(CardServiceFactory.create((Provider) AppComponent2.this.channelNewsPresenterProvider, mainSchedulerProvider, ioSchedulerProvider, cardTransformersProvider));
      listTransformersProvider = DoubleCheck.provider(ChannelModule_GetFullRequestTransformersFactory.create(channelModule, channelDataProvider));
      fetcherProvider = DoubleCheck.provider(BoilPointListFetcherFactory.create((Provider) AppComponent2.this.channelNewsPresenterProvider, mainSchedulerProvider, ioSchedulerProvider, listTransformersProvider));
      fetchTransformersProvider = DoubleCheck.provider(ChannelModule_GetRequestTransformersFactory.create(channelModule, channelDataProvider));
      cardUseCaseProvider = DoubleCheck.provider(BoilPointCardUseCaseFactory.create((Provider) AppComponent2.this.channelNewsPresenterProvider, mainSchedulerProvider, ioSchedulerProvider, fetchTransformersProvider));
      itemTransformersProvider = DoubleCheck.provider(ChannelCardTransformersFactory.create(channelModule, channelDataProvider));
      itemListUseCaseProvider = DoubleCheck.provider(TransformedPresenterFactory.create((Provider) AppComponent2.this.channelNewsPresenterProvider, mainSchedulerProvider, ioSchedulerProvider, itemTransformersProvider));
      // This refresh presenter takes four use cases, not the five given to NormalRefreshPresenter.
      refreshPresenterProvider = DoubleCheck.provider(BoilPointListRefreshPresenterFactory.create(cardListUseCaseProvider, fetcherProvider, cardUseCaseProvider, itemListUseCaseProvider));
      // Takes six providers. There is no channel-update provider, unlike the normal channel
      // presenters.
      presenterProvider = DoubleCheck.provider(BoilPointListPresenterFactory.create(channelDataProvider, listUpdateProvider, refCountProvider, releaseProvider, runnerProvider, refreshPresenterProvider));
      contextProvider = DoubleCheck.provider(ContextModuleFactory.create(contextModule));
      refreshDataProvider = DoubleCheck.provider(ChannelModule3_GetRefreshDataFactory.create(contextModule));
      headerPresenterFactoryProvider = DoubleCheck.provider(Action2_Factory.create(contextProvider, (Provider) presenterProvider));
      adCardDelegateProvider = DoubleCheck.provider(DataPresenterFactory.create(refreshDataProvider, contextProvider, headerPresenterFactoryProvider));
      emptyViewProvider = DoubleCheck.provider(SingletonModelFactory.getInstance());
      adapterProvider = DoubleCheck.provider(ListenerModule.create(adCardDelegateProvider, emptyViewProvider, (Provider) presenterProvider));
      layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory.create(contextProvider));
      itemAnimatorProvider = DoubleCheck.provider(DefaultItemAnimatorProvider.getInstance());
      itemDecorationProvider = DoubleCheck.provider(RecyclerViewHelper_CreateDividerFactory.create(contextProvider));
      recyclerViewProvider = DoubleCheck.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    /**
     * Injects the boil point presenter, recycler view and adapter in the same order as the other
     * fragments.
     */
    public final BoilPointListFragment injectBoilPointListFragment(BoilPointListFragment fragment) {
      ChannelPresenterInjector.injectPresenter(fragment, presenterProvider.get());
      ChannelPresenterInjector.injectListener(fragment, recyclerViewProvider.get());
      ChannelPresenterInjector.injectCallback(fragment, adapterProvider.get());
      return fragment;
    }

    public BoilPointComponentImpl(ChannelModule3 module) {
      initialize(module);
    }

    @Override
    public void inject(BoilPointListFragment fragment) {
      injectBoilPointListFragment(fragment);
    }
  }

  /** Wires the kuaixun (flash news) channel fragment. */
  public final class KuaiXunComponentImpl implements KuaiXunComponent {
    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public Provider<NewsRecyclerViewV2> recyclerViewProvider;

    public ChannelModule3 contextModule;

    public SchedulerProvider2 schedulerModule;

    public ChannelModule transformersModule;

    public Provider<ChannelData> channelDataProvider;

    public Provider<Scheduler> ioSchedulerProvider;

    public Provider<NotifyListUpdateUseCase> listUpdateProvider;

    public Provider<Scheduler> mainSchedulerProvider;

    public Provider<IncreaseRefCountUseCase> refCountProvider;

    public Provider<ReleaseUseCase> releaseProvider;

    public Provider<ChannelConfigRepository> runnerProvider;

    public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> cardTransformersProvider;

    public Provider<TransformableFeed> cardListUseCaseProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> listTransformersProvider;

    public Provider<CardTransformerPresenter2> fetcherProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> fetchTransformersProvider;

    public Provider<CardListController> cardUseCaseProvider;

    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> itemTransformersProvider;

    public Provider<CardTransformerSetter> itemListUseCaseProvider;

    public Provider<KuaixunRefreshPresenter> kuaixunRefreshProvider;

    public Provider<KuaiXunChannelPresenter> kuaixunPresenterProvider;

    public Provider<Context> contextProvider;

    public Provider<RefreshData> refreshDataProvider;

    public Provider<Action2> headerPresenterFactoryProvider;

    public Provider<AdvertisementCardDelegate> adCardDelegateProvider;

    public Provider<TransformListener> emptyViewProvider;

    public Provider<NewsListAdapter2> adapterProvider;

    /**
     * Kuaixun wiring mirrors the boil point component: no local ChannelRepository, every
     * repository argument comes from the outer kuaixun repository getter, and there is no
     * channel-update use case.
     */
    public final void initialize(ChannelModule3 module) {
      Preconditions.checkNotNull(module);
      contextModule = module;
      channelDataProvider = DoubleCheck.provider(ChannelModule3_GetChannelDataFactory.create(contextModule));
      schedulerModule = new SchedulerProvider2();
      ioSchedulerProvider = DoubleCheck.provider(SchedulerFactory5.create(schedulerModule));
      // As with boil point, the outer getter is called again for every factory that needs the
      // repository.
      listUpdateProvider = DoubleCheck.provider(CardRepositoryFactory.create((Provider) AppComponent2.this.channelNewsLoader3Provider, ioSchedulerProvider));
      mainSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(schedulerModule));
      refCountProvider = DoubleCheck.provider(AnnotatedFactory.create((Provider) AppComponent2.this.channelNewsLoader3Provider, mainSchedulerProvider, ioSchedulerProvider));
      releaseProvider = DoubleCheck.provider(ShareHandlerModule.create((Provider) AppComponent2.this.channelNewsLoader3Provider, mainSchedulerProvider, ioSchedulerProvider));
      runnerProvider = DoubleCheck.provider(ChannelConfigRepositoryFactory.create(contextModule, ioSchedulerProvider));
      // Must be created before the four kuaixun transformer-set factories below.
      transformersModule = new ChannelModule();
      cardTransformersProvider = DoubleCheck.provider(ChannelModule_GetCardTransformersFactory.create(transformersModule, channelDataProvider));
      cardListUseCaseProvider = DoubleCheck.provider(KuaixunCardListUseCaseFactory.create((Provider) AppComponent2.this.channelNewsLoader3Provider, mainSchedulerProvider, ioSchedulerProvider, cardTransformersProvider));
      listTransformersProvider = DoubleCheck.provider(ChannelModule_GetFullRequestTransformersFactory.create(transformersModule, channelDataProvider));
      fetcherProvider = DoubleCheck.provider(AtPresenterFactory.create((Provider) AppComponent2.this.channelNewsLoader3Provider, mainSchedulerProvider, ioSchedulerProvider, listTransformersProvider));
      fetchTransformersProvider = DoubleCheck.provider(ChannelModule_GetRequestTransformersFactory.create(transformersModule, channelDataProvider));
      cardUseCaseProvider = DoubleCheck.provider(UserCaseProvider.create((Provider) AppComponent2.this.channelNewsLoader3Provider, mainSchedulerProvider, ioSchedulerProvider, fetchTransformersProvider));
      itemTransformersProvider = DoubleCheck.provider(ChannelCardTransformersFactory.create(transformersModule, channelDataProvider));
      itemListUseCaseProvider = DoubleCheck.provider(CardTransformerSetter_Factory.create((Provider) AppComponent2.this.channelNewsLoader3Provider, mainSchedulerProvider, ioSchedulerProvider, itemTransformersProvider));
      // The kuaixun refresh presenter takes four use cases, like the boil point one.
      kuaixunRefreshProvider = DoubleCheck.provider(KuaixunRefreshPresenterFactory.create(cardListUseCaseProvider, fetcherProvider, cardUseCaseProvider, itemListUseCaseProvider));
      // Six providers, matching the boil point presenter's shape.
      kuaixunPresenterProvider = DoubleCheck.provider(KuaiXunChannelPresenterFactory.create(channelDataProvider, listUpdateProvider, refCountProvider, releaseProvider, runnerProvider, kuaixunRefreshProvider));
      contextProvider = DoubleCheck.provider(ContextModuleFactory.create(contextModule));
      refreshDataProvider = DoubleCheck.provider(ChannelModule3_GetRefreshDataFactory.create(contextModule));
      headerPresenterFactoryProvider = DoubleCheck.provider(Action2_Factory.create(contextProvider, (Provider) kuaixunPresenterProvider));
      adCardDelegateProvider = DoubleCheck.provider(DataPresenterFactory.create(refreshDataProvider, contextProvider, headerPresenterFactoryProvider));
      emptyViewProvider = DoubleCheck.provider(SingletonModelFactory.getInstance());
      adapterProvider = DoubleCheck.provider(ListenerModule.create(adCardDelegateProvider, emptyViewProvider, (Provider) kuaixunPresenterProvider));
      // Kuaixun lists take the default layout manager, item animator and decoration, as the
      // normal channel does.
      layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory.create(contextProvider));
      itemAnimatorProvider = DoubleCheck.provider(DefaultItemAnimatorProvider.getInstance());
      itemDecorationProvider = DoubleCheck.provider(RecyclerViewHelper_CreateDividerFactory.create(contextProvider));
      recyclerViewProvider = DoubleCheck.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    /**
     * Injects the kuaixun presenter, recycler view and adapter. The adapter comes from the
     * provider already passed to the recycler view factory.
     */
    public final KuaixunTagFragment injectKuaixunTagFragment(KuaixunTagFragment fragment) {
      ChannelPresenterInjector.injectPresenter(fragment, kuaixunPresenterProvider.get());
      ChannelPresenterInjector.injectListener(fragment, recyclerViewProvider.get());
      ChannelPresenterInjector.injectCallback(fragment, adapterProvider.get());
      return fragment;
    }

    public KuaiXunComponentImpl(ChannelModule3 module) {
      initialize(module);
    }

    @Override
    public void inject(KuaixunTagFragment fragment) {
      injectKuaixunTagFragment(fragment);
    }
  }
    public Provider<FeedRemoteDataSource> feedRemoteDataSourceProvider;
    public Provider<FeedLocalDataSource> feedLocalDataSourceProvider;
    public Provider<FeedCacheDataSource> feedCacheDataSourceProvider;
    public Provider<NormalChannelDataSource> normalChannelDataSourceProvider;
    public Provider<NormalChannelRunner> normalChannelRunnerProvider;
    public Provider<HotChannelRemoteDataSource> hotChannelRemoteDataSourceProvider;
    public Provider<HotChannelRepository> hotChannelRepositoryProvider;
    public Provider<HotChannelLocalDataSource> hotChannelLocalDataSourceProvider;
    public Provider<HotChannelCacheDataSource> hotChannelCacheDataSourceProvider;
    public Provider<ChannelReadStateDataSource> channelReadStateDataSourceProvider;
    public Provider<HotListRemoteDataSource> hotListRemoteDataSourceProvider;
    public Provider<HotListLocalDataSource> hotListLocalDataSourceProvider;
    public Provider<HotListRepository> hotListRepositoryProvider;
    public Provider<CardRemoteDataSource> cardRemoteDataSourceProvider;
    public Provider<CardLocalDataSource> cardLocalDataSourceProvider;
    public Provider<VideoRemoteDataSource> videoRemoteDataSourceProvider;
    public Provider<VideoLocalDataSource> videoLocalDataSourceProvider;
    public Provider<VideoRepository> videoRepositoryProvider;
    public Provider<CommentRemoteDataSource> commentRemoteDataSourceProvider;
    public Provider<CommentRepository> commentRepositoryProvider;
    public Provider<JokeRemoteDataSource> jokeRemoteDataSourceProvider;
    public Provider<JokeRepository> jokeRepositoryProvider;

    /**
     * Builds the object graph for DailyChannelFragment. The use-case and refresh chain is the same
     * as in NormalChannelInjector. The runner is created per injector, and the list uses the Daily
     * layout manager, item animator and item decoration.
     */
    public final class DailyChannelInjector implements ResultCallback24 {
        public ChannelModule3 module;
        public SchedulerProvider2 schedulerModule;
        public ChannelModule transformerModule;
        public Provider<ChannelData> channelDataProvider;
        public Provider<DailyChannelRunner> channelRunnerProvider;
        public Provider<ChannelListFetcher> channelListFetcherProvider;
        public Provider<Scheduler> schedulerProvider;
        public Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
        public Provider<Scheduler> workSchedulerProvider;
        public Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        public Provider<ReleaseUseCase> releaseUseCaseProvider;
        public Provider<ChannelConfigRepository> channelConfigRepositoryProvider;
        public Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;
        public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> cardListTransformersProvider;
        public Provider<CardListPresenter5> cardListPresenterProvider;
        public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> readCacheTransformersProvider;
        public Provider<BaseChannelUseCase> readCacheUseCaseProvider;
        public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> observableCardTransformersProvider;
        public Provider<ObservableCardUseCase> observableCardUseCaseProvider;
        public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> cardPipelineTransformersProvider;
        public Provider<CardPipelineWithSchedulers> cardPipelineProvider;
        public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> updateTransformersProvider;
        public Provider<NormalAddCardsAndPersistUseCase> updateUseCaseProvider;
        public Provider<NormalRefreshPresenter> refreshPresenterProvider;
        public Provider<DailyChannelPresenter> channelPresenterProvider;
        public Provider<Context> contextProvider;
        public Provider<RefreshData> refreshDataProvider;
        public Provider<Action2> actionProvider;
        public Provider<AdvertisementCardDelegate> adCardDelegateProvider;
        public Provider<TransformListener> transformListenerProvider;
        public Provider<NewsListAdapter2> adapterProvider;
        public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
        public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
        public Provider<NewsRecyclerViewV2> recyclerViewProvider;

        /**
         * The AccessTag argument is never read. It only gives this overload a distinct signature;
         * all the work happens in the single-argument constructor.
         */
        public DailyChannelInjector(ChannelModule3 module, AccessTag accessTag) {
            this(module);
        }

        /**
         * Wires every provider in dependency order. Java passes a field's current value, so each
         * provider must be assigned before a later line hands it to a factory. Moving a line above
         * the one that assigns its input would pass null into that factory.
         */
        public final void initialize(ChannelModule3 module) {
            Preconditions.checkNotNull(module);
            this.module = (ChannelModule3) module;
            // ChannelData comes from the module and feeds the fetcher and every transformer set,
            // so it is assigned first.
            this.channelDataProvider = DoubleCheck.provider(ChannelModule3_GetChannelDataFactory.create(this.module));
            // This runner is built per injector.
            this.channelRunnerProvider = DoubleCheck.provider(DailyChannelRunnerFactory.create());
            // The fetcher comes from the enclosing AppComponent2's per-channel cache of fetchers
            // (ChannelModelFactory), which all channel injectors of one component share.
            this.channelListFetcherProvider = DoubleCheck.provider(ChannelModelFactory.create(this.channelDataProvider, AppComponent2.this.channelPresenterProvider2Provider, AppComponent2.this.channelApiSourceProvider, AppComponent2.this.channelNewsListSourceProvider, AppComponent2.this.channelRemoteSourceProvider, AppComponent2.this.cardRepoHelperProvider));
            // A fresh SchedulerProvider2 is made per injector, and both schedulerProvider and
            // workSchedulerProvider are derived from this one instance.
            this.schedulerModule = new SchedulerProvider2();
            this.schedulerProvider = DoubleCheck.provider(SchedulerFactory5.create(this.schedulerModule));
            // The raw Provider cast drops the generic check, so the fetcher provider can go where the
            // factory declares a different element type. Any mismatch shows up only when the
            // provided value is used.
            this.notifyListUpdateUseCaseProvider = DoubleCheck.provider(CardRepositoryFactory.create((Provider) this.channelListFetcherProvider, this.schedulerProvider));
            this.workSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(this.schedulerModule));
            // This needs both schedulers, so workSchedulerProvider has to be assigned first even
            // though schedulerProvider was set earlier.
            this.increaseRefCountUseCaseProvider = DoubleCheck.provider(AnnotatedFactory.create((Provider) this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider));
            this.releaseUseCaseProvider = DoubleCheck.provider(ShareHandlerModule.create((Provider) this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider));
            // The config repository reads the module directly, not ChannelData.
            this.channelConfigRepositoryProvider = DoubleCheck.provider(ChannelConfigRepositoryFactory.create(this.module, this.schedulerProvider));
            this.notifyListUpdateUseCase2Provider = DoubleCheck.provider(NotifyListUpdateUseCase2Factory.create((Provider) this.channelListFetcherProvider, this.schedulerProvider));
            // Every transformer set below is built from this one ChannelModule together with
            // channelDataProvider, so this instance must exist before the first set.
            this.transformerModule = new ChannelModule();
            this.cardListTransformersProvider = DoubleCheck.provider(ChannelModule_GetCardTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            // The four providers from here through updateUseCaseProvider share one shape: fetcher,
            // work scheduler, schedulerProvider, then their own transformer set. That is why each
            // set is assigned on the line just before.
            this.cardListPresenterProvider = DoubleCheck.provider(TransformerInjectingFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.cardListTransformersProvider));
            this.readCacheTransformersProvider = DoubleCheck.provider(ChannelModule_GetFullRequestTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.readCacheUseCaseProvider = DoubleCheck.provider(BaseChannelUseCase_Factory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.readCacheTransformersProvider));
            this.observableCardTransformersProvider = DoubleCheck.provider(ChannelModule_GetRequestTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.observableCardUseCaseProvider = DoubleCheck.provider(ObservableCardUseCaseFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.observableCardTransformersProvider));
            this.cardPipelineTransformersProvider = DoubleCheck.provider(ChannelCardTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.cardPipelineProvider = DoubleCheck.provider(CardListPresenterFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.cardPipelineTransformersProvider));
            this.updateTransformersProvider = DoubleCheck.provider(ChannelTransformersProvider.create(this.transformerModule, this.channelDataProvider));
            this.updateUseCaseProvider = DoubleCheck.provider(ObservableFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.updateTransformersProvider));
            // This combines the five refresh-side providers above, so all five must already be
            // assigned.
            this.refreshPresenterProvider = DoubleCheck.provider(NormalRefreshPresenterFactory.create(this.cardListPresenterProvider, this.readCacheUseCaseProvider, this.observableCardUseCaseProvider, this.cardPipelineProvider, this.updateUseCaseProvider));
            // The presenter takes seven providers, ending with the refresh presenter, so it can
            // only be built once the whole use-case chain exists.
            this.channelPresenterProvider = DoubleCheck.provider(DailyChannelPresenterFactory.create(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.releaseUseCaseProvider, this.channelConfigRepositoryProvider, this.notifyListUpdateUseCase2Provider, this.refreshPresenterProvider));
            this.contextProvider = DoubleCheck.provider(ContextModuleFactory.create(this.module));
            this.refreshDataProvider = DoubleCheck.provider(ChannelModule3_GetRefreshDataFactory.create(this.module));
            // Action2 and the adapter both take the channel presenter provider, so both must
            // follow its assignment.
            this.actionProvider = DoubleCheck.provider(Action2_Factory.create(this.contextProvider, (Provider) this.channelPresenterProvider));
            this.adCardDelegateProvider = DoubleCheck.provider(DataPresenterFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
            this.transformListenerProvider = DoubleCheck.provider(SingletonModelFactory.getInstance());
            this.adapterProvider = DoubleCheck.provider(ListenerModule.create(this.adCardDelegateProvider, this.transformListenerProvider, (Provider) this.channelPresenterProvider));
            // The daily lists take the default layout manager, animator and decoration.
            this.layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory.create(this.contextProvider));
            this.itemAnimatorProvider = DoubleCheck.provider(DefaultItemAnimatorProvider.getInstance());
            this.itemDecorationProvider = DoubleCheck.provider(RecyclerViewHelper_CreateDividerFactory.create(this.contextProvider));
            // The recycler view factory receives the adapter provider, and that same provider is
            // what injectDailyChannel later reads to hand the adapter to the fragment.
            this.recyclerViewProvider = DoubleCheck.provider(NewsRecyclerViewFactory.create(this.contextProvider, (Provider) this.adapterProvider, this.layoutManagerProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
        }

        /**
         * Sets presenter, recycler view and adapter on the fragment and returns that same
         * fragment. Every get() here runs after the constructor's initialize call, so every
         * provider is assigned by then.
         */
        public final DailyChannelFragment injectDailyChannel(DailyChannelFragment fragment) {
            ChannelPresenterInjector.injectPresenter(fragment, this.channelPresenterProvider.get());
            ChannelPresenterInjector.injectListener(fragment, this.recyclerViewProvider.get());
            ChannelPresenterInjector.injectCallback(fragment, this.adapterProvider.get());
            return fragment;
        }

        /**
         * All fields are populated here, so an injector is usable only once this constructor
         * returns.
         */
        public DailyChannelInjector(ChannelModule3 module) {
            initialize(module);
        }

        /**
         * Interface entry point. It delegates to injectDailyChannel and discards the returned
         * fragment, which is the argument itself.
         */
        @Override
        public void inject(DailyChannelFragment fragment) {
            injectDailyChannel(fragment);
        }
    }

    /**
     * Builds the graph for DailyThemeFragment. It matches DailyChannelInjector step for step
     * except for the DailyThemeRunner, the DailyThemeListFetcher factory and DailyThemePresenter.
     */
    public final class DailyThemeInjector implements ResultCallback11 {
        public ChannelModule3 module;
        public SchedulerProvider2 schedulerModule;
        public ChannelModule transformerModule;
        public Provider<ChannelData> channelDataProvider;
        public Provider<DailyThemeRunner> channelRunnerProvider;
        public Provider<ChannelListFetcher> channelListFetcherProvider;
        public Provider<Scheduler> schedulerProvider;
        public Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
        public Provider<Scheduler> workSchedulerProvider;
        public Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        public Provider<ReleaseUseCase> releaseUseCaseProvider;
        public Provider<ChannelConfigRepository> channelConfigRepositoryProvider;
        public Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;
        public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> cardListTransformersProvider;
        public Provider<CardListPresenter5> cardListPresenterProvider;
        public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> readCacheTransformersProvider;
        public Provider<BaseChannelUseCase> readCacheUseCaseProvider;
        public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> observableCardTransformersProvider;
        public Provider<ObservableCardUseCase> observableCardUseCaseProvider;
        public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> cardPipelineTransformersProvider;
        public Provider<CardPipelineWithSchedulers> cardPipelineProvider;
        public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> updateTransformersProvider;
        public Provider<NormalAddCardsAndPersistUseCase> updateUseCaseProvider;
        public Provider<NormalRefreshPresenter> refreshPresenterProvider;
        public Provider<DailyThemePresenter> channelPresenterProvider;
        public Provider<Context> contextProvider;
        public Provider<RefreshData> refreshDataProvider;
        public Provider<Action2> actionProvider;
        public Provider<AdvertisementCardDelegate> adCardDelegateProvider;
        public Provider<TransformListener> transformListenerProvider;
        public Provider<NewsListAdapter2> adapterProvider;
        public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
        public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
        public Provider<NewsRecyclerViewV2> recyclerViewProvider;

        /**
         * The AccessTag is unused and only selects this overload.
         */
        public DailyThemeInjector(ChannelModule3 module, AccessTag accessTag) {
            this(module);
        }

        /**
         * The same ordering rule as the daily injector applies here: every provider is assigned
         * before any later factory receives it.
         */
        public final void initialize(ChannelModule3 module) {
            Preconditions.checkNotNull(module);
            this.module = (ChannelModule3) module;
            this.channelDataProvider = DoubleCheck.provider(ChannelModule3_GetChannelDataFactory.create(this.module));
            // The runner is created per injector, as in DailyChannelInjector.
            this.channelRunnerProvider = DoubleCheck.provider(DailyThemeRunnerFactory.create());
            // The fetcher is the daily theme's own (ChannelPresenterFactory2), loading through a
            // ThemeNewsListLoader, so that the theme's header reaches DailyThemePresenter.
            this.channelListFetcherProvider = DoubleCheck.provider(() -> ChannelPresenterFactory2.createPresenter(this.channelDataProvider.get(), AppComponent2.this.channelPresenterProvider2Provider.get(), AppComponent2.this.channelApiSourceProvider.get(), new ThemeNewsListLoader(), AppComponent2.this.channelRemoteSourceProvider.get(), AppComponent2.this.cardRepoHelperProvider.get()));
            this.schedulerModule = new SchedulerProvider2();
            this.schedulerProvider = DoubleCheck.provider(SchedulerFactory5.create(this.schedulerModule));
            // The raw cast lets the fetcher provider be passed where the factory declares a
            // different provider type.
            this.notifyListUpdateUseCaseProvider = DoubleCheck.provider(CardRepositoryFactory.create((Provider) this.channelListFetcherProvider, this.schedulerProvider));
            this.workSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(this.schedulerModule));
            this.increaseRefCountUseCaseProvider = DoubleCheck.provider(AnnotatedFactory.create((Provider) this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider));
            this.releaseUseCaseProvider = DoubleCheck.provider(ShareHandlerModule.create((Provider) this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider));
            this.channelConfigRepositoryProvider = DoubleCheck.provider(ChannelConfigRepositoryFactory.create(this.module, this.schedulerProvider));
            this.notifyListUpdateUseCase2Provider = DoubleCheck.provider(NotifyListUpdateUseCase2Factory.create((Provider) this.channelListFetcherProvider, this.schedulerProvider));
            // This is one ChannelModule per injector, and all five transformer sets below come
            // from it.
            this.transformerModule = new ChannelModule();
            this.cardListTransformersProvider = DoubleCheck.provider(ChannelModule_GetCardTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.cardListPresenterProvider = DoubleCheck.provider(TransformerInjectingFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.cardListTransformersProvider));
            this.readCacheTransformersProvider = DoubleCheck.provider(ChannelModule_GetFullRequestTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.readCacheUseCaseProvider = DoubleCheck.provider(BaseChannelUseCase_Factory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.readCacheTransformersProvider));
            this.observableCardTransformersProvider = DoubleCheck.provider(ChannelModule_GetRequestTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.observableCardUseCaseProvider = DoubleCheck.provider(ObservableCardUseCaseFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.observableCardTransformersProvider));
            this.cardPipelineTransformersProvider = DoubleCheck.provider(ChannelCardTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.cardPipelineProvider = DoubleCheck.provider(CardListPresenterFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.cardPipelineTransformersProvider));
            this.updateTransformersProvider = DoubleCheck.provider(ChannelTransformersProvider.create(this.transformerModule, this.channelDataProvider));
            this.updateUseCaseProvider = DoubleCheck.provider(ObservableFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.updateTransformersProvider));
            this.refreshPresenterProvider = DoubleCheck.provider(NormalRefreshPresenterFactory.create(this.cardListPresenterProvider, this.readCacheUseCaseProvider, this.observableCardUseCaseProvider, this.cardPipelineProvider, this.updateUseCaseProvider));
            // It is built after refreshPresenterProvider and the six channel-level providers it
            // takes.
            this.channelPresenterProvider = DoubleCheck.provider(DailyThemePresenterFactory.create(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.releaseUseCaseProvider, this.channelConfigRepositoryProvider, this.notifyListUpdateUseCase2Provider, this.refreshPresenterProvider));
            this.contextProvider = DoubleCheck.provider(ContextModuleFactory.create(this.module));
            this.refreshDataProvider = DoubleCheck.provider(ChannelModule3_GetRefreshDataFactory.create(this.module));
            // This must come after channelPresenterProvider, which it receives.
            this.actionProvider = DoubleCheck.provider(Action2_Factory.create(this.contextProvider, (Provider) this.channelPresenterProvider));
            this.adCardDelegateProvider = DoubleCheck.provider(DataPresenterFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
            this.transformListenerProvider = DoubleCheck.provider(SingletonModelFactory.getInstance());
            this.adapterProvider = DoubleCheck.provider(ListenerModule.create(this.adCardDelegateProvider, this.transformListenerProvider, (Provider) this.channelPresenterProvider));
            this.layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory.create(this.contextProvider));
            this.itemAnimatorProvider = DoubleCheck.provider(DefaultItemAnimatorProvider.getInstance());
            this.itemDecorationProvider = DoubleCheck.provider(RecyclerViewHelper_CreateDividerFactory.create(this.contextProvider));
            this.recyclerViewProvider = DoubleCheck.provider(NewsRecyclerViewFactory.create(this.contextProvider, (Provider) this.adapterProvider, this.layoutManagerProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
        }

        /**
         * The injection order matches the other injectors: presenter, recycler view, adapter.
         */
        public final DailyThemeFragment injectDailyTheme(DailyThemeFragment fragment) {
            ChannelPresenterInjector.injectPresenter(fragment, this.channelPresenterProvider.get());
            ChannelPresenterInjector.injectListener(fragment, this.recyclerViewProvider.get());
            ChannelPresenterInjector.injectCallback(fragment, this.adapterProvider.get());
            return fragment;
        }

        /**
         * All fields are populated here before the injector can be used.
         */
        public DailyThemeInjector(ChannelModule3 module) {
            initialize(module);
        }

        @Override
        public void inject(DailyThemeFragment fragment) {
            injectDailyTheme(fragment);
        }
    }

    /**
     * Builds the graph for HotChannelFragment. There is no per-injector fetcher. Every use case
     * works on the hot channel loader of the enclosing AppComponent2 (channelFeedLoaderProvider),
     * so hot injectors from one component share it.
     */
    public final class HotChannelInjector implements HotChannelComponent {
        public ChannelModule3 module;
        public SchedulerProvider2 schedulerModule;
        public ChannelModule transformerModule;
        public Provider<ChannelData> channelDataProvider;
        public Provider<Scheduler> schedulerProvider;
        public Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
        public Provider<Scheduler> workSchedulerProvider;
        public Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        public Provider<ReleaseUseCase> releaseUseCaseProvider;
        public Provider<ChannelConfigRepository> channelConfigRepositoryProvider;
        public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> refreshTransformersProvider;
        public Provider<CardPresenter5> refreshUseCaseProvider;
        public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> readCacheTransformersProvider;
        public Provider<HotTrackingHelper> readCacheUseCaseProvider;
        public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> updateTransformersProvider;
        public Provider<ImmerseCardPresenter> updateUseCaseProvider;
        public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> loadMoreTransformersProvider;
        public Provider<CardTransformersSetter> loadMoreUseCaseProvider;
        public Provider<HotRefreshPresenter> refreshPresenterProvider;
        public Provider<HotChannelPresenter> channelPresenterProvider;
        public Provider<Context> contextProvider;
        public Provider<RefreshData> refreshDataProvider;
        public Provider<Action2> actionProvider;
        public Provider<AdvertisementCardDelegate> adCardDelegateProvider;
        public Provider<TransformListener> transformListenerProvider;
        public Provider<NewsListAdapter2> adapterProvider;
        public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
        public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
        public Provider<NewsRecyclerViewV2> recyclerViewProvider;

        /**
         * The AccessTag is unused and only distinguishes this constructor.
         */
        public HotChannelInjector(ChannelModule3 module, AccessTag accessTag) {
            this(module);
        }

        /**
         * The same rule applies: a provider passed to a factory must already be assigned, or null
         * is passed.
         */
        public final void initialize(ChannelModule3 module) {
            Preconditions.checkNotNull(module);
            this.module = (ChannelModule3) module;
            this.channelDataProvider = DoubleCheck.provider(ChannelModule3_GetChannelDataFactory.create(this.module));
            this.schedulerModule = new SchedulerProvider2();
            this.schedulerProvider = DoubleCheck.provider(SchedulerFactory5.create(this.schedulerModule));
            // The enclosing component's hot channel repository stands where the other chains pass
            // their own fetcher, and it is passed without a raw cast.
            this.notifyListUpdateUseCaseProvider = DoubleCheck.provider(CardRepositoryFactory.create((Provider) AppComponent2.this.channelFeedLoaderProvider, this.schedulerProvider));
            this.workSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(this.schedulerModule));
            // Both schedulers are taken here, so workSchedulerProvider is assigned on the line
            // before.
            this.increaseRefCountUseCaseProvider = DoubleCheck.provider(AnnotatedFactory.create((Provider) AppComponent2.this.channelFeedLoaderProvider, this.workSchedulerProvider, this.schedulerProvider));
            this.releaseUseCaseProvider = DoubleCheck.provider(ShareHandlerModule.create((Provider) AppComponent2.this.channelFeedLoaderProvider, this.workSchedulerProvider, this.schedulerProvider));
            this.channelConfigRepositoryProvider = DoubleCheck.provider(ChannelConfigRepositoryFactory.create(this.module, this.schedulerProvider));
            // The four transformer sets below are created from this ChannelModule with
            // channelDataProvider.
            this.transformerModule = new ChannelModule();
            this.refreshTransformersProvider = DoubleCheck.provider(ChannelModule_GetCardTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            // The refresh, read-cache, update and load-more use cases each take the repository,
            // both schedulers and their own transformer set. Each set is assigned on the line
            // before its use case.
            this.refreshUseCaseProvider = DoubleCheck.provider(CardStreamFactory.create(AppComponent2.this.channelFeedLoaderProvider, this.workSchedulerProvider, this.schedulerProvider, this.refreshTransformersProvider));
            this.readCacheTransformersProvider = DoubleCheck.provider(ChannelModule_GetFullRequestTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.readCacheUseCaseProvider = DoubleCheck.provider(TransformerPresenterFactory.create(AppComponent2.this.channelFeedLoaderProvider, this.workSchedulerProvider, this.schedulerProvider, this.readCacheTransformersProvider));
            this.updateTransformersProvider = DoubleCheck.provider(ChannelModule_GetRequestTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.updateUseCaseProvider = DoubleCheck.provider(CommentPresenterProvider.create(AppComponent2.this.channelFeedLoaderProvider, this.workSchedulerProvider, this.schedulerProvider, this.updateTransformersProvider));
            this.loadMoreTransformersProvider = DoubleCheck.provider(ChannelCardTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.loadMoreUseCaseProvider = DoubleCheck.provider(ArticlePresenterProvider.create(AppComponent2.this.channelFeedLoaderProvider, this.workSchedulerProvider, this.schedulerProvider, this.loadMoreTransformersProvider));
            // The hot refresh presenter takes four use cases. There is no card list presenter and
            // no observable card use case in this chain.
            this.refreshPresenterProvider = DoubleCheck.provider(HotRefreshPresenterFactory.create(this.refreshUseCaseProvider, this.readCacheUseCaseProvider, this.updateUseCaseProvider, this.loadMoreUseCaseProvider));
            // There is no NotifyListUpdateUseCase2 in this graph, so the presenter takes six
            // providers.
            this.channelPresenterProvider = DoubleCheck.provider(HotChannelPresenterFactory.create(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.releaseUseCaseProvider, this.channelConfigRepositoryProvider, this.refreshPresenterProvider));
            this.contextProvider = DoubleCheck.provider(ContextModuleFactory.create(this.module));
            this.refreshDataProvider = DoubleCheck.provider(ChannelModule3_GetRefreshDataFactory.create(this.module));
            this.actionProvider = DoubleCheck.provider(Action2_Factory.create(this.contextProvider, (Provider) this.channelPresenterProvider));
            this.adCardDelegateProvider = DoubleCheck.provider(DataPresenterFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
            this.transformListenerProvider = DoubleCheck.provider(SingletonModelFactory.getInstance());
            this.adapterProvider = DoubleCheck.provider(ListenerModule.create(this.adCardDelegateProvider, this.transformListenerProvider, (Provider) this.channelPresenterProvider));
            // This uses the default layout manager, item animator and item decoration shared with
            // the normal and popular injectors.
            this.layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory.create(this.contextProvider));
            this.itemAnimatorProvider = DoubleCheck.provider(DefaultItemAnimatorProvider.getInstance());
            this.itemDecorationProvider = DoubleCheck.provider(RecyclerViewHelper_CreateDividerFactory.create(this.contextProvider));
            this.recyclerViewProvider = DoubleCheck.provider(NewsRecyclerViewFactory.create(this.contextProvider, (Provider) this.adapterProvider, this.layoutManagerProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
        }

        /**
         * Presenter, recycler view and adapter are all read after initialize has assigned them.
         */
        public final HotChannelFragment injectHot(HotChannelFragment fragment) {
            ChannelPresenterInjector.injectPresenter(fragment, this.channelPresenterProvider.get());
            ChannelPresenterInjector.injectListener(fragment, this.recyclerViewProvider.get());
            ChannelPresenterInjector.injectCallback(fragment, this.adapterProvider.get());
            return fragment;
        }

        /**
         * All fields are populated here.
         */
        public HotChannelInjector(ChannelModule3 module) {
            initialize(module);
        }

        @Override
        public void inject(HotChannelFragment fragment) {
            injectHot(fragment);
        }
    }

    /**
     * Builds the graph for ChannelPushFragment. The use-case chain is the same as in the daily
     * injectors. The fetcher comes from the enclosing component's per-channel cache of fetchers,
     * and the list uses the default layout, animator and decoration.
     */
    public final class NormalChannelInjector implements ChannelPageComponent {
        public ChannelModule3 module;
        public SchedulerProvider2 schedulerModule;
        public ChannelModule transformerModule;
        public Provider<ChannelData> channelDataProvider;
        public Provider<ChannelListFetcher> channelListFetcherProvider;
        public Provider<Scheduler> schedulerProvider;
        public Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
        public Provider<Scheduler> workSchedulerProvider;
        public Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        public Provider<ReleaseUseCase> releaseUseCaseProvider;
        public Provider<ChannelConfigRepository> channelConfigRepositoryProvider;
        public Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;
        public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> cardListTransformersProvider;
        public Provider<CardListPresenter5> cardListPresenterProvider;
        public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> readCacheTransformersProvider;
        public Provider<BaseChannelUseCase> readCacheUseCaseProvider;
        public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> observableCardTransformersProvider;
        public Provider<ObservableCardUseCase> observableCardUseCaseProvider;
        public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> cardPipelineTransformersProvider;
        public Provider<CardPipelineWithSchedulers> cardPipelineProvider;
        public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> updateTransformersProvider;
        public Provider<NormalAddCardsAndPersistUseCase> updateUseCaseProvider;
        public Provider<NormalRefreshPresenter> refreshPresenterProvider;
        public Provider<NormalChannelPresenter> channelPresenterProvider;
        public Provider<Context> contextProvider;
        public Provider<RefreshData> refreshDataProvider;
        public Provider<Action2> actionProvider;
        public Provider<AdvertisementCardDelegate> adCardDelegateProvider;
        public Provider<TransformListener> transformListenerProvider;
        public Provider<NewsListAdapter2> adapterProvider;
        public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
        public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
        public Provider<NewsRecyclerViewV2> recyclerViewProvider;

        /**
         * The AccessTag is unused and only selects this overload.
         */
        public NormalChannelInjector(ChannelModule3 module, AccessTag accessTag) {
            this(module);
        }

        /**
         * The order matters: each provider must be assigned before a later factory takes it.
         */
        public final void initialize(ChannelModule3 module) {
            Preconditions.checkNotNull(module);
            this.module = (ChannelModule3) module;
            this.channelDataProvider = DoubleCheck.provider(ChannelModule3_GetChannelDataFactory.create(this.module));
            // Every input except channelDataProvider comes from the enclosing component, including
            // the cache that keeps one fetcher per channel.
            this.channelListFetcherProvider = DoubleCheck.provider(ChannelModelFactory.create(this.channelDataProvider, AppComponent2.this.channelPresenterProvider2Provider, AppComponent2.this.channelApiSourceProvider, AppComponent2.this.channelNewsListSourceProvider, AppComponent2.this.channelRemoteSourceProvider, AppComponent2.this.cardRepoHelperProvider));
            this.schedulerModule = new SchedulerProvider2();
            this.schedulerProvider = DoubleCheck.provider(SchedulerFactory5.create(this.schedulerModule));
            // The raw cast lets the fetcher provider stand in for the provider type this factory
            // declares.
            this.notifyListUpdateUseCaseProvider = DoubleCheck.provider(CardRepositoryFactory.create((Provider) this.channelListFetcherProvider, this.schedulerProvider));
            this.workSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(this.schedulerModule));
            this.increaseRefCountUseCaseProvider = DoubleCheck.provider(AnnotatedFactory.create((Provider) this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider));
            this.releaseUseCaseProvider = DoubleCheck.provider(ShareHandlerModule.create((Provider) this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider));
            this.channelConfigRepositoryProvider = DoubleCheck.provider(ChannelConfigRepositoryFactory.create(this.module, this.schedulerProvider));
            this.notifyListUpdateUseCase2Provider = DoubleCheck.provider(NotifyListUpdateUseCase2Factory.create((Provider) this.channelListFetcherProvider, this.schedulerProvider));
            // Five transformer sets below are derived from this instance together with
            // channelDataProvider.
            this.transformerModule = new ChannelModule();
            this.cardListTransformersProvider = DoubleCheck.provider(ChannelModule_GetCardTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.cardListPresenterProvider = DoubleCheck.provider(TransformerInjectingFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.cardListTransformersProvider));
            this.readCacheTransformersProvider = DoubleCheck.provider(ChannelModule_GetFullRequestTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.readCacheUseCaseProvider = DoubleCheck.provider(BaseChannelUseCase_Factory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.readCacheTransformersProvider));
            this.observableCardTransformersProvider = DoubleCheck.provider(ChannelModule_GetRequestTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.observableCardUseCaseProvider = DoubleCheck.provider(ObservableCardUseCaseFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.observableCardTransformersProvider));
            this.cardPipelineTransformersProvider = DoubleCheck.provider(ChannelCardTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.cardPipelineProvider = DoubleCheck.provider(CardListPresenterFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.cardPipelineTransformersProvider));
            this.updateTransformersProvider = DoubleCheck.provider(ChannelTransformersProvider.create(this.transformerModule, this.channelDataProvider));
            this.updateUseCaseProvider = DoubleCheck.provider(ObservableFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.updateTransformersProvider));
            // The refresh presenter needs the card list presenter and the four use cases above,
            // all already assigned.
            this.refreshPresenterProvider = DoubleCheck.provider(NormalRefreshPresenterFactory.create(this.cardListPresenterProvider, this.readCacheUseCaseProvider, this.observableCardUseCaseProvider, this.cardPipelineProvider, this.updateUseCaseProvider));
            // Seven providers are passed, so this presenter must follow the whole chain.
            this.channelPresenterProvider = DoubleCheck.provider(NormalChannelPresenter_Factory.create(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.releaseUseCaseProvider, this.channelConfigRepositoryProvider, this.notifyListUpdateUseCase2Provider, this.refreshPresenterProvider));
            this.contextProvider = DoubleCheck.provider(ContextModuleFactory.create(this.module));
            this.refreshDataProvider = DoubleCheck.provider(ChannelModule3_GetRefreshDataFactory.create(this.module));
            // Action2 and the adapter take the channel presenter provider and must follow it.
            this.actionProvider = DoubleCheck.provider(Action2_Factory.create(this.contextProvider, (Provider) this.channelPresenterProvider));
            this.adCardDelegateProvider = DoubleCheck.provider(DataPresenterFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
            this.transformListenerProvider = DoubleCheck.provider(SingletonModelFactory.getInstance());
            this.adapterProvider = DoubleCheck.provider(ListenerModule.create(this.adCardDelegateProvider, this.transformListenerProvider, (Provider) this.channelPresenterProvider));
            this.layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory.create(this.contextProvider));
            this.itemAnimatorProvider = DoubleCheck.provider(DefaultItemAnimatorProvider.getInstance());
            this.itemDecorationProvider = DoubleCheck.provider(RecyclerViewHelper_CreateDividerFactory.create(this.contextProvider));
            this.recyclerViewProvider = DoubleCheck.provider(NewsRecyclerViewFactory.create(this.contextProvider, (Provider) this.adapterProvider, this.layoutManagerProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
        }

        /**
         * The injection order is presenter, recycler view, adapter, and the same fragment is
         * returned.
         */
        public final ChannelPushFragment injectChannel(ChannelPushFragment fragment) {
            ChannelPresenterInjector.injectPresenter(fragment, this.channelPresenterProvider.get());
            ChannelPresenterInjector.injectListener(fragment, this.recyclerViewProvider.get());
            ChannelPresenterInjector.injectCallback(fragment, this.adapterProvider.get());
            return fragment;
        }

        /**
         * All fields are populated here before the injector is used.
         */
        public NormalChannelInjector(ChannelModule3 module) {
            initialize(module);
        }

        @Override
        public void inject(ChannelPushFragment fragment) {
            injectChannel(fragment);
        }
    }

    /**
     * Builds the graph for PopularChannelFragment. Like HotChannelInjector, it works on a
     * repository of the enclosing component instead of a per-injector fetcher. It also adds a
     * RefreshHeaderManager (PopularPresenterFactory) that the presenter takes.
     */
    public final class PopularChannelInjector implements PopularChannelComponent {
        public ChannelModule3 module;
        public SchedulerProvider2 schedulerModule;
        public ChannelModule transformerModule;
        public Provider<ChannelData> channelDataProvider;
        public Provider<Scheduler> schedulerProvider;
        public Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
        public Provider<Scheduler> workSchedulerProvider;
        public Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        public Provider<ReleaseUseCase> releaseUseCaseProvider;
        public Provider<ChannelConfigRepository> channelConfigRepositoryProvider;
        public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> refreshTransformersProvider;
        public Provider<CardStreamTransformer> refreshUseCaseProvider;
        public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> readCacheTransformersProvider;
        public Provider<TransformerHost> readCacheUseCaseProvider;
        public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> updateTransformersProvider;
        public Provider<CardListPresenter> updateUseCaseProvider;
        public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> loadMoreTransformersProvider;
        public Provider<CardTransformerModule> loadMoreUseCaseProvider;
        public Provider<PopularRefreshPresenter> refreshPresenterProvider;
        public Provider<Context> contextProvider;
        public Provider<RefreshHeaderManager> popularChannelHelperProvider;
        public Provider<PopularChannelPresenter> channelPresenterProvider;
        public Provider<RefreshData> refreshDataProvider;
        public Provider<Action2> actionProvider;
        public Provider<AdvertisementCardDelegate> adCardDelegateProvider;
        public Provider<TransformListener> transformListenerProvider;
        public Provider<NewsListAdapter2> adapterProvider;
        public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
        public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
        public Provider<NewsRecyclerViewV2> recyclerViewProvider;

        /**
         * The AccessTag is unused and only distinguishes this constructor.
         */
        public PopularChannelInjector(ChannelModule3 module, AccessTag accessTag) {
            this(module);
        }

        /**
         * The order matters here too, and it differs from the other injectors around the helper.
         */
        public final void initialize(ChannelModule3 module) {
            Preconditions.checkNotNull(module);
            this.module = (ChannelModule3) module;
            this.channelDataProvider = DoubleCheck.provider(ChannelModule3_GetChannelDataFactory.create(this.module));
            this.schedulerModule = new SchedulerProvider2();
            this.schedulerProvider = DoubleCheck.provider(SchedulerFactory5.create(this.schedulerModule));
            // The card list repository of the enclosing component (cardListRepository3Provider)
            // replaces a fetcher; the three use cases that take other source types get a raw cast.
            this.notifyListUpdateUseCaseProvider = DoubleCheck.provider(CardRepositoryFactory.create((Provider) AppComponent2.this.cardListRepository3Provider, this.schedulerProvider));
            this.workSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(this.schedulerModule));
            this.increaseRefCountUseCaseProvider = DoubleCheck.provider(AnnotatedFactory.create((Provider) AppComponent2.this.cardListRepository3Provider, this.workSchedulerProvider, this.schedulerProvider));
            this.releaseUseCaseProvider = DoubleCheck.provider(ShareHandlerModule.create((Provider) AppComponent2.this.cardListRepository3Provider, this.workSchedulerProvider, this.schedulerProvider));
            this.channelConfigRepositoryProvider = DoubleCheck.provider(ChannelConfigRepositoryFactory.create(this.module, this.schedulerProvider));
            // This ChannelModule supplies the four transformer sets below.
            this.transformerModule = new ChannelModule();
            this.refreshTransformersProvider = DoubleCheck.provider(ChannelModule_GetCardTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.refreshUseCaseProvider = DoubleCheck.provider(CardStreamTransformer_Factory.create(AppComponent2.this.cardListRepository3Provider, this.workSchedulerProvider, this.schedulerProvider, this.refreshTransformersProvider));
            this.readCacheTransformersProvider = DoubleCheck.provider(ChannelModule_GetFullRequestTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.readCacheUseCaseProvider = DoubleCheck.provider(ChannelPresenterProvider.create(AppComponent2.this.cardListRepository3Provider, this.workSchedulerProvider, this.schedulerProvider, this.readCacheTransformersProvider));
            this.updateTransformersProvider = DoubleCheck.provider(ChannelModule_GetRequestTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.updateUseCaseProvider = DoubleCheck.provider(SchedulerInjectionFactory.create(AppComponent2.this.cardListRepository3Provider, this.workSchedulerProvider, this.schedulerProvider, this.updateTransformersProvider));
            this.loadMoreTransformersProvider = DoubleCheck.provider(ChannelCardTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.loadMoreUseCaseProvider = DoubleCheck.provider(CardTransformerModule_Factory.create(AppComponent2.this.cardListRepository3Provider, this.workSchedulerProvider, this.schedulerProvider, this.loadMoreTransformersProvider));
            // There are four use cases, as in the hot chain: refresh, read cache, update and load
            // more.
            this.refreshPresenterProvider = DoubleCheck.provider(PopularRefreshPresenterFactory.create(this.refreshUseCaseProvider, this.readCacheUseCaseProvider, this.updateUseCaseProvider, this.loadMoreUseCaseProvider));
            // contextProvider is assigned earlier here than in the other injectors because the
            // helper on the next line takes it. Moving this line back below the presenter would
            // pass null to the helper factory.
            this.contextProvider = DoubleCheck.provider(ContextModuleFactory.create(this.module));
            // The helper takes the refresh presenter and ChannelData, so it must follow
            // refreshPresenterProvider. It must also precede channelPresenterProvider, which takes
            // the helper.
            this.popularChannelHelperProvider = DoubleCheck.provider(PopularPresenterFactory.create(this.refreshPresenterProvider, this.channelDataProvider, this.contextProvider));
            // Seven providers are passed, ending with the helper. NotifyListUpdateUseCase2 is not
            // part of this graph.
            this.channelPresenterProvider = DoubleCheck.provider(PopularChannelPresenterFactory.create(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.releaseUseCaseProvider, this.channelConfigRepositoryProvider, this.refreshPresenterProvider, this.popularChannelHelperProvider));
            this.refreshDataProvider = DoubleCheck.provider(ChannelModule3_GetRefreshDataFactory.create(this.module));
            // Action2 and the adapter take the channel presenter provider and must follow it.
            this.actionProvider = DoubleCheck.provider(Action2_Factory.create(this.contextProvider, (Provider) this.channelPresenterProvider));
            this.adCardDelegateProvider = DoubleCheck.provider(DataPresenterFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
            this.transformListenerProvider = DoubleCheck.provider(SingletonModelFactory.getInstance());
            this.adapterProvider = DoubleCheck.provider(ListenerModule.create(this.adCardDelegateProvider, this.transformListenerProvider, (Provider) this.channelPresenterProvider));
            this.layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory.create(this.contextProvider));
            this.itemAnimatorProvider = DoubleCheck.provider(DefaultItemAnimatorProvider.getInstance());
            this.itemDecorationProvider = DoubleCheck.provider(RecyclerViewHelper_CreateDividerFactory.create(this.contextProvider));
            this.recyclerViewProvider = DoubleCheck.provider(NewsRecyclerViewFactory.create(this.contextProvider, (Provider) this.adapterProvider, this.layoutManagerProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
        }

        /**
         * Presenter, recycler view and adapter are read in the same order as in the other
         * injectors.
         */
        public final PopularChannelFragment injectPopular(PopularChannelFragment fragment) {
            ChannelPresenterInjector.injectPresenter(fragment, this.channelPresenterProvider.get());
            ChannelPresenterInjector.injectListener(fragment, this.recyclerViewProvider.get());
            ChannelPresenterInjector.injectCallback(fragment, this.adapterProvider.get());
            return fragment;
        }

        /**
         * All fields are populated here.
         */
        public PopularChannelInjector(ChannelModule3 module) {
            initialize(module);
        }

        @Override
        public void inject(PopularChannelFragment fragment) {
            injectPopular(fragment);
        }
    }
}
