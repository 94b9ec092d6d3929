package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

/**
 * Dagger component holding the application-wide providers and creating its subcomponents.
 */
public final class AppComponent2 implements ApplicationComponent {
  public Provider<ChannelDataSource> channelDataSourceProvider;

  public Provider<ChannelFeedRepository> channelFeedRepositoryProvider;

  public Provider<NewInstanceTarget> newInstanceTargetProvider;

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

  public Provider<ChannelNewsLoader3> channelNewsLoader3Provider;

  public Provider<NewsListFetcher> newsListFetcherProvider;

  public Provider<NewsListRepository> newsListRepositoryProvider;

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
   * Has no setters, so build() needs no input and has nothing to check.
   */
  public static final class Builder {
    public Builder() {
    }

    public ApplicationComponent build() {
      return new AppComponent2(this);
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
    this.newInstanceTargetProvider = DoubleCheck.provider(NewInstanceFactory2.getInstance());
    this.cardRepoHelperProvider = DoubleCheck.provider(CardRepoHelperFactory.getInstance());
    // Needs the four providers assigned just above. cardRepoHelperProvider is one shared instance,
    // and it later reaches most of the loaders and sources here as well as the lists built by the
    // subcomponents.
    this.cardListRepository3Provider = DoubleCheck.provider(ProvisionFactory.create(channelDataSourceProvider, channelFeedRepositoryProvider, newInstanceTargetProvider, cardRepoHelperProvider));
    this.channelRepository2Provider = DoubleCheck.provider(ChannelRepository2Factory.getInstance());
    this.channelApiSourceProvider = DoubleCheck.provider(ChannelApiSourceFactory.getInstance());
    this.channelRemoteSourceProvider = DoubleCheck.provider(ChannelRemoteSourceFactory.getInstance());
    this.hotNewsListSourceProvider = DoubleCheck.provider(HotNewsListSourceFactory.getInstance());
    this.newsListLoaderProvider = DoubleCheck.provider(DataCacheFactory.getInstance());
    this.defaultOfflineDataSourceProvider = DoubleCheck.provider(DefaultOfflineDataSourceFactory.getInstance());
    // Needs its three sources and cardRepoHelperProvider to be assigned first.
    this.channelFeedLoaderProvider = DoubleCheck.provider(ChannelFeedLoaderFactory.create(hotNewsListSourceProvider, newsListLoaderProvider, defaultOfflineDataSourceProvider, cardRepoHelperProvider));
    this.channelNewsListLoaderProvider = DoubleCheck.provider(ArticleFactory.getInstance());
    this.flashNewsListFetcherProvider = DoubleCheck.provider(FlashNewsListFetcherFactory.getInstance());
    this.channelCardsSourceProvider = DoubleCheck.provider(ConfigSupplier.getInstance());
    // ChannelNewsConfigFactory.getInstance() goes in without a DoubleCheck wrapper, so this
    // component does not cache it. Each request for it goes straight to that factory.
    this.channelNewsLoader3Provider = DoubleCheck.provider(CardSourceFactory.create(ChannelNewsConfigFactory.getInstance(), flashNewsListFetcherProvider, channelCardsSourceProvider, cardRepoHelperProvider));
    this.newsListFetcherProvider = DoubleCheck.provider(NewsListFetcherFactory.getInstance());
    this.newsListRepositoryProvider = DoubleCheck.provider(NewsListRepositoryFactory.getInstance());
    // ChannelConfigFactory.getInstance() is also passed unwrapped, so it is not cached by this
    // component either.
    this.channelNewsPresenterProvider = DoubleCheck.provider(ProviderFactory.create(ChannelConfigFactory.getInstance(), newsListFetcherProvider, newsListRepositoryProvider, cardRepoHelperProvider));
    this.channelCacheReaderProvider = DoubleCheck.provider(ChannelCacheReaderFactory.getInstance());
    this.newsTaskObservablesProvider = DoubleCheck.provider(NewsTaskFactory.getInstance());
    this.cardListLoader5Provider = DoubleCheck.provider(NewsServiceFactory.create(channelCacheReaderProvider, newsTaskObservablesProvider, cardRepoHelperProvider));
    this.cardLoaderProvider = DoubleCheck.provider(CardDataFactory.getInstance());
    this.cardPagingLoaderProvider = DoubleCheck.provider(ProviderFactory6.create(cardLoaderProvider));
    this.cardCacheLoaderProvider = DoubleCheck.provider(CardCacheLoaderFactory.getInstance());
    this.taskLoaderProvider = DoubleCheck.provider(ModelProvider3.getInstance());
    this.jokeListLoaderProvider = DoubleCheck.provider(PresenterFactory17.create(cardCacheLoaderProvider, taskLoaderProvider, cardRepoHelperProvider));
    this.cardDataSourceProvider = DoubleCheck.provider(ServiceFactory5.getInstance());
    this.adTestDataSourceProvider = DoubleCheck.provider(DefaultFactory.getInstance());
    this.videoLiveListSourceProvider = DoubleCheck.provider(VideoLiveListSourceFactory.create(cardRepoHelperProvider));
    this.channelNewsLoader2Provider = DoubleCheck.provider(ChannelNewsLoader2Factory.create(cardRepoHelperProvider));
    this.channelNewsLoaderProvider = DoubleCheck.provider(FeedSourceFactory.getInstance());
    this.channelRequest2Provider = DoubleCheck.provider(ChannelRequest2Factory.getInstance());
    this.hotSubjectDataSourceProvider = DoubleCheck.provider(HotSubjectFactory.create(cardRepoHelperProvider));
    this.presenterImplProvider = DoubleCheck.provider(PresenterFactory18.getInstance());
    this.presenterHolderProvider = DoubleCheck.provider(PlainObjectFactory.getInstance());
    this.channelViewHolderProvider = DoubleCheck.provider(ChannelViewHolderFactory.create(presenterImplProvider, presenterHolderProvider));
    this.readingHistoryDataSourceProvider = DoubleCheck.provider(ReadingHistoryDataSourceFactory.getInstance());
    // Must follow readingHistoryDataSourceProvider. The comic injectors and the favorite
    // repository below all reach the one history repository this produces.
    this.comicReadingHistoryRepositoryProvider = DoubleCheck.provider(ValueProviderFactory.create(readingHistoryDataSourceProvider));
    this.comicFavoriteSourceProvider = DoubleCheck.provider(ComicFavoriteFactory.getInstance());
    this.comicFavoriteRepositoryProvider = DoubleCheck.provider(PresenterFactory13.create(comicFavoriteSourceProvider, comicReadingHistoryRepositoryProvider));
    this.cityDataSourceProvider = DoubleCheck.provider(SingletonFactory3.getInstance());
    // Must follow cityDataSourceProvider, which it wraps.
    this.cityDataSource2Provider = DoubleCheck.provider(CityDataFactory.create(cityDataSourceProvider));
    // Reads channelFeedRepositoryProvider and cardRepoHelperProvider, so it must stay after both
    // are assigned. Because this binding lives at application level, every
    // LockScreenFeedComponentImpl shares this one repository.
    this.lockScreenChannelRepositoryProvider = DoubleCheck.provider(LockScreenChannelRepository_Factory.create(channelFeedRepositoryProvider, cardRepoHelperProvider));
    this.newsListApiProvider = DoubleCheck.provider(ItemProvider2.getInstance());
  }

  /**
   * Each call builds a new subcomponent with its own cached bindings, and nothing is kept here.
   * Two calls with the same module give two independent graphs that share only the
   * application-level bindings above. The other factory methods below follow the same rule.
   */
  @Override
  public HotListComponent hotListComponent(ChannelModule3 module) {
    return new HotListComponentImpl(module);
  }

  @Override
  public VideoListComponent videoListComponent(ChannelModule3 module) {
    return new VideoListComponentImpl(module);
  }

  @Override
  public PictureListComponent pictureListComponent(ChannelModule3 module) {
    return new PictureListComponentImpl(module);
  }

  @Override
  public JokeListComponent jokeListComponent(ChannelModule3 module) {
    return new JokeListComponentImpl(module);
  }

  @Override
  public LocalListComponent localListComponent(ChannelModule3 module) {
    return new LocalListComponentImpl(module);
  }

  @Override
  public ThemeListComponent themeListComponent(ChannelModule3 module) {
    return new ThemeListComponentImpl(module);
  }

  @Override
  public TopicListComponent topicListComponent(ChannelModule3 module) {
    return new TopicListComponentImpl(module);
  }

  @Override
  public KeywordListComponent keywordListComponent(ChannelModule3 module) {
    return new KeywordListComponentImpl(module);
  }

  @Override
  public SearchListComponent searchListComponent(ChannelModule3 module) {
    return new SearchListComponentImpl(module);
  }

  @Override
  public ProfileListComponent profileListComponent(ChannelModule3 module) {
    return new ProfileListComponentImpl(module);
  }

  @Override
  public AudioListComponent audioListComponent(ChannelModule3 module) {
    return new AudioListComponentImpl(module);
  }

  @Override
  public SportsListComponent sportsListComponent(ChannelModule3 module) {
    return new SportsListComponentImpl(module);
  }

  @Override
  public FinanceListComponent financeListComponent(ChannelModule3 module) {
    return new FinanceListComponentImpl(module);
  }

  @Override
  public MusicListComponent musicListComponent(ChannelModule3 module) {
    return new MusicListComponentImpl(module);
  }

  @Override
  public NovelListComponent novelListComponent(ChannelModule3 module) {
    return new NovelListComponentImpl(module);
  }

  @Override
  public NewsListSubcomponent newsListComponent(ChannelModule3 module) {
    return new NewsListComponent(module);
  }

  @Override
  public FollowListComponent followListComponent(ChannelModule3 module) {
    return new FollowListComponentImpl(module);
  }

  @Override
  public RecommendListComponent recommendListComponent(ChannelModule3 module) {
    return new RecommendListComponentImpl(module);
  }

  @Override
  public VideoDetailComponent videoDetailComponent(ArgSource module) {
    return new VideoDetailComponentImpl(module);
  }

  @Override
  public WeatherListComponent weatherListComponent(ChannelModule3 module) {
    return new WeatherListComponentImpl(module);
  }

  /**
   * Takes no module; the injector creates its own scheduler module.
   */
  @Override
  public ComicWebReaderCallback comicWebReaderComponent() {
    return new ComicReaderInjector();
  }

  @Override
  public VideoCommentComponent videoCommentComponent(ArgSource module) {
    return new VideoCommentComponentImpl(module);
  }

  @Override
  public GroupListComponent groupListComponent(ChannelModule3 module) {
    return new GroupListComponentImpl(module);
  }

  @Override
  public FeedComponent feedComponent(FeedModule module) {
    return new FeedComponentImpl(module);
  }

  @Override
  public TalkDetailComponent talkDetailComponent(ContextModule6 module) {
    return new TalkDetailComponentImpl(module);
  }

  @Override
  public RefreshListComponent refreshListComponent(RefreshDataHolder module) {
    return new RefreshListComponentImpl(module);
  }

  @Override
  public CardListComponent cardListComponent(NewsListModule2 module) {
    return new CardListComponentImpl(module);
  }

  @Override
  public NewsFeedComponent newsFeedComponent(NewsListModule module) {
    return new NewsFeedComponentImpl(module);
  }

  @Override
  public AdComponent adComponent(AdModule module) {
    return new AdComponentImpl(module);
  }

  @Override
  public VideoImmerseComponent videoImmerseComponent(VideoImmerseModule module) {
    return new VideoImmerseComponentImpl(module);
  }

  @Override
  public ImmerseComponent immerseComponent(ImmersePresenterFactory module) {
    return new ImmerseComponentImpl(module);
  }

  @Override
  public VineListComponent vineListComponent(AppModule2 module) {
    return new VineListComponentImpl(module);
  }

  @Override
  public VineRelatedComponent vineRelatedComponent(VineRelatedHelper module) {
    return new VineRelatedComponentImpl(module);
  }

  @Override
  public VinePlayConfigComponent vinePlayConfigComponent(VinePlayConfig module) {
    return new VinePlayConfigComponentImpl(module);
  }

  @Override
  public VineCardComponent vineCardComponent(CardPresenterModule2 module) {
    return new VineCardComponentImpl(module);
  }

  @Override
  public VinePlayComponent vinePlayComponent(VinePlayModule module) {
    return new VinePlayComponentImpl(module);
  }

  @Override
  public VineProviderComponent vineProviderComponent(ProviderModule module) {
    return new VineProviderComponentImpl(module);
  }

  @Override
  public VineActivityCallback2 vineActivityComponent(VinePlayIntentParams module) {
    return new VineActivityInjector(module);
  }

  @Override
  public VinePresenterComponent vinePresenterComponent(VinePresenterFactory module) {
    return new VinePresenterComponentImpl(module);
  }

  @Override
  public HotSubjectComponent hotSubjectComponent(HotSubjectModule module) {
    return new HotSubjectComponentImpl(module);
  }

  @Override
  public VideoHistoryComponent videoHistoryComponent() {
    return new VideoHistoryComponentImpl();
  }

  @Override
  public VideoRelatedComponent videoRelatedComponent(ArgSource module) {
    return new VideoRelatedComponentImpl(module);
  }

  @Override
  public ChannelGroupComponent channelGroupComponent(ChannelGroupModule module) {
    return new ChannelGroupComponentImpl(module);
  }

  @Override
  public DiscoveryComponent discoveryComponent(DiscoveryModule module) {
    return new DiscoveryComponentImpl(module);
  }

  @Override
  public MessageComponent messageComponent(MessageModule module) {
    return new MessageComponentImpl(module);
  }

  @Override
  public InboxComponent inboxComponent(InboxModule module) {
    return new InboxComponentImpl(module);
  }

  @Override
  public NotificationComponent notificationComponent(ContextHolder6 module) {
    return new NotificationComponentImpl(module);
  }

  @Override
  public VerticalChannelComponent verticalChannelComponent(VerticalChannelData module) {
    return new VerticalChannelComponentImpl(module);
  }

  @Override
  public ComicComponent comicComponent(ComicModule module) {
    return new ComicComponentImpl(module);
  }

  @Override
  public ComicShelfComponent comicShelfComponent(PresenterModule module) {
    return new ComicShelfComponentImpl(module);
  }

  @Override
  public RefreshComponent refreshComponent(RefreshModule module) {
    return new RefreshComponentImpl(module);
  }

  @Override
  public ChannelContextComponent channelContextComponent(ChannelContext module) {
    return new ChannelContextComponentImpl(module);
  }

  @Override
  public VinePlayArgsComponent vinePlayArgsComponent(VinePlayArgs module) {
    return new VinePlayArgsComponentImpl(module);
  }

  @Override
  public TalkFeedComponent talkFeedComponent(TalkFeedContext module) {
    return new TalkFeedComponentImpl(module);
  }

  @Override
  public CityComponent cityComponent(CityRequest module) {
    return new CityComponentImpl(module);
  }

  @Override
  public LockScreenFeedComponent lockScreenFeedComponent(LockScreenFeedModule module) {
    return new LockScreenFeedComponentImpl(module);
  }

  /**
   * Subcomponent for one channel news list. Every binding is cached per instance, so the
   * presenter, adapter and recycler view given to a view all come from the same graph.
   */
  public final class NewsListComponent implements NewsListSubcomponent {
    public ChannelModule3 channelModule3;

    public SchedulerProvider2 schedulerProvider2;

    public CommandFactory commandFactory;

    public Provider<ChannelData> channelDataProvider;

    public Provider<ListDataFetcher> listDataFetcherProvider;

    public Provider<Scheduler> ioSchedulerProvider;

    public Provider<CardRepositoryFactory> cardRepositoryFactoryProvider;

    public Provider<Scheduler> mainSchedulerProvider;

    public Provider<CardPolicy> cardPolicyProvider;

    public Provider<ReleaseUseCase> releaseUseCaseProvider;

    public Provider<ChannelTransformersProvider4> channelTransformersProvider;

    public Provider<LifecycleUseCase> lifecycleUseCaseProvider;

    public Provider<Set<ObservableTransformer<FetchResult<Card>, FetchResult<Card>>>> refreshTransformersProvider;

    public Provider<ListRefreshUseCase> listRefreshUseCaseProvider;

    public Provider<Set<ObservableTransformer<ListRequest, ListRequest>>> loadMoreTransformersProvider;

    public Provider<ListLoadMoreUseCase> listLoadMoreUseCaseProvider;

    public Provider<Set<ObservableTransformer<ListRequest, ListRequest>>> updateTransformersProvider;

    public Provider<ListUpdateUseCase> listUpdateUseCaseProvider;

    public Provider<Set<ObservableTransformer<UpdateResult<Card>, UpdateResult<Card>>>> holderTransformersProvider;

    public Provider<TransformerHolder> transformerHolderProvider;

    public Provider<ListReadCacheUseCase> listReadCacheUseCaseProvider;

    public Provider<DNRListRefreshPresenter> refreshPresenterProvider;

    public Provider<DNRListPresenter> presenterProvider;

    public Provider<Context> contextProvider;

    public Provider<RefreshData> refreshDataProvider;

    public Provider<ActionCallback> actionCallbackProvider;

    public Provider<AdvertisementCardDelegate> advertisementCardDelegateProvider;

    public Provider<EmptyViewProvider> emptyViewProvider;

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
     * set by earlier ones.
     */
    public final void initialize(final ChannelModule3 module) {
      Preconditions.checkNotNull(module);
      this.channelModule3 = module;
      this.channelDataProvider = DoubleCheck.provider(ChannelDataFactory2.create(channelModule3));
      // Draws five providers from the enclosing application component. The fetcher is per list,
      // but the sources behind it are shared across the whole application.
      this.listDataFetcherProvider = DoubleCheck.provider(ChannelListDataSource.create(AppComponent2.this.channelApiSourceProvider, AppComponent2.this.channelNewsListLoaderProvider, AppComponent2.this.newsListApiProvider, AppComponent2.this.channelRemoteSourceProvider, AppComponent2.this.cardRepoHelperProvider));
      this.schedulerProvider2 = new SchedulerProvider2();
      this.ioSchedulerProvider = DoubleCheck.provider(SchedulerFactory5.getInstance(schedulerProvider2));
      // The raw Provider cast turns off the generic type check for this argument. A type mismatch
      // would show up only at run time, as a ClassCastException. The same cast appears in the
      // bindings below.
      this.cardRepositoryFactoryProvider = DoubleCheck.provider(ChannelFeedRepositoryFactory.create((Provider) listDataFetcherProvider, ioSchedulerProvider));
      this.mainSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.getInstance(schedulerProvider2));
      this.cardPolicyProvider = DoubleCheck.provider(CardPolicyFactory.create((Provider) listDataFetcherProvider, mainSchedulerProvider, ioSchedulerProvider));
      this.releaseUseCaseProvider = DoubleCheck.provider(ReleaseUseCaseFactory.create((Provider) listDataFetcherProvider, mainSchedulerProvider, ioSchedulerProvider));
      // Reads channelModule3 directly, so the module must be assigned before this line.
      this.channelTransformersProvider = DoubleCheck.provider(ChannelModule3Factory.create(channelModule3, ioSchedulerProvider));
      this.lifecycleUseCaseProvider = DoubleCheck.provider(LifecycleUseCaseFactory.create((Provider) listDataFetcherProvider, ioSchedulerProvider));
      // Created before the four transformer sets because all of them take it.
      this.commandFactory = new CommandFactory();
      // Each of the four transformer sets is built from commandFactory and the channel data, and
      // each use case below is paired with its own set.
      this.refreshTransformersProvider = DoubleCheck.provider(TransformersFactory.create(commandFactory, channelDataProvider));
      this.listRefreshUseCaseProvider = DoubleCheck.provider(ChannelTransformersFactory.create(listDataFetcherProvider, mainSchedulerProvider, ioSchedulerProvider, refreshTransformersProvider));
      this.loadMoreTransformersProvider = DoubleCheck.provider(TransformersFactory2.create(commandFactory, channelDataProvider));
      this.listLoadMoreUseCaseProvider = DoubleCheck.provider(PresenterFactory8.create(listDataFetcherProvider, mainSchedulerProvider, ioSchedulerProvider, loadMoreTransformersProvider));
      this.updateTransformersProvider = DoubleCheck.provider(TransformersFactory3.create(commandFactory, channelDataProvider));
      this.listUpdateUseCaseProvider = DoubleCheck.provider(PresenterFactory2.create(listDataFetcherProvider, mainSchedulerProvider, ioSchedulerProvider, updateTransformersProvider));
      this.holderTransformersProvider = DoubleCheck.provider(TransformersFactory4.create(commandFactory, channelDataProvider));
      this.transformerHolderProvider = DoubleCheck.provider(TransformerHolderFactory.create(listDataFetcherProvider, mainSchedulerProvider, ioSchedulerProvider, holderTransformersProvider));
      // The read-cache use case gets loadMoreTransformersProvider instead of a set of its own.
      // That binding is cached, so both use cases hold the same Set instance.
      this.listReadCacheUseCaseProvider = DoubleCheck.provider(ChannelTransformersFactory2.create(listDataFetcherProvider, mainSchedulerProvider, ioSchedulerProvider, loadMoreTransformersProvider));
      // Takes all five use cases, so it must follow their assignments.
      this.refreshPresenterProvider = DoubleCheck.provider(PresenterFactory5.create(listRefreshUseCaseProvider, listLoadMoreUseCaseProvider, listUpdateUseCaseProvider, transformerHolderProvider, listReadCacheUseCaseProvider));
      // Top of this graph. Its first get() builds the whole use-case chain above.
      this.presenterProvider = DoubleCheck.provider(PresenterFactory9.create(channelDataProvider, cardRepositoryFactoryProvider, cardPolicyProvider, releaseUseCaseProvider, channelTransformersProvider, lifecycleUseCaseProvider, refreshPresenterProvider));
      // The context comes from the caller's module, so the list views are built with the caller's
      // context.
      this.contextProvider = DoubleCheck.provider(ContextModuleFactory.provideContext(channelModule3));
      this.refreshDataProvider = DoubleCheck.provider(RefreshDataFactory8.provideRefreshData(channelModule3));
      this.actionCallbackProvider = DoubleCheck.provider(LayoutPresenterFactory.create(contextProvider, (Provider) presenterProvider));
      this.advertisementCardDelegateProvider = DoubleCheck.provider(AdvertisementCardFactory.create(refreshDataProvider, contextProvider, actionCallbackProvider));
      this.emptyViewProvider = DoubleCheck.provider(EmptyViewModule.create());
      // Takes presenterProvider. Both bindings are cached, so the adapter holds the same presenter
      // that is injected into the view.
      this.adapterProvider = DoubleCheck.provider(ListenerFactory.create(advertisementCardDelegateProvider, emptyViewProvider, (Provider) presenterProvider));
      this.layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory.create(contextProvider));
      this.itemAnimatorProvider = DoubleCheck.provider(ItemAnimatorModule.create());
      this.itemDecorationProvider = DoubleCheck.provider(ItemDecorationModule2.create(contextProvider));
      // Takes adapterProvider, so the adapter inside the recycler view is the same instance that
      // is also passed to the view on its own.
      this.recyclerViewProvider = DoubleCheck.provider(RecyclerViewFactory.create(contextProvider, (Provider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    /**
     * The get() calls build the graph on first use and return cached instances after that.
     * Injecting several views from one component therefore shares one presenter, recycler view and
     * adapter among them. The view passed in is returned as is.
     */
    public final NewsListView injectNewsListView(NewsListView view) {
      ChannelPresenterInjector.injectPresenter(view, presenterProvider.get());
      ChannelPresenterInjector.injectListener(view, recyclerViewProvider.get());
      ChannelPresenterInjector.injectCallback(view, adapterProvider.get());

      return view;
    }

    @Override
    public void inject(NewsListView view) {
      injectNewsListView(view);
    }
  }

  /**
   * Injector for ComicWebReaderActivity. It builds its own SchedulerProvider, so each injector has
   * its own cached schedulers.
   */
  public final class ComicReaderInjector implements ComicWebReaderCallback {
    public SchedulerProvider daggerModule;

    public Provider<Scheduler> schedulerProvider;

    public Provider<Scheduler> ioSchedulerProvider;

    public Provider<ComicChapterUseCase> repositoryProvider;

    public Provider<RepositoryUseCase> presenterProvider;

    public Provider<ComicChapterPresenter> activityPresenterProvider;

    public ComicReaderInjector() {
      initialize();
    }

    public final void initialize() {
      this.daggerModule = new SchedulerProvider();
      this.schedulerProvider = DoubleCheck.provider(SchedulerFactory2.create(daggerModule));
      this.ioSchedulerProvider = DoubleCheck.provider(SchedulerFactory3.create(daggerModule));
      // Both this binding and the next take the application-level
      // comicReadingHistoryRepositoryProvider, so they share one repository with every other
      // injector.
      this.repositoryProvider = DoubleCheck.provider(SchedulerFactory6.create(daggerModule, AppComponent2.this.comicReadingHistoryRepositoryProvider, schedulerProvider, ioSchedulerProvider));
      this.presenterProvider = DoubleCheck.provider(SchedulerBoundServiceFactory.create(daggerModule, AppComponent2.this.comicReadingHistoryRepositoryProvider, schedulerProvider, ioSchedulerProvider));
      // Must follow the two providers it takes.
      this.activityPresenterProvider = DoubleCheck.provider(PresenterFactory6.create(repositoryProvider, presenterProvider));
    }

    @Override
    public void onWebReaderActivity(ComicWebReaderActivity activity) {
      injectActivity(activity);
    }

    /**
     * The presenter is created on the first injection and reused for any later activity passed to
     * this same injector.
     */
    public final ComicWebReaderActivity injectActivity(ComicWebReaderActivity comicWebReaderActivity) {
      ComicWebReaderActivityInjector.injectMembers(comicWebReaderActivity, activityPresenterProvider.get());
      return comicWebReaderActivity;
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

    public Provider<FlaggedList<Card, FetchRequest, VineFetchResponse>> feedProvider;

    public Provider<VinePresenter> presenterProvider;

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
      // Takes viewModule and both scheduler providers, so all three must be assigned first.
      this.feedProvider = DoubleCheck.provider(CardPresenterFactory.create(viewModule, contextProvider, mainSchedulerProvider, ioSchedulerProvider));
      this.presenterProvider = DoubleCheck.provider(CardPresenterProvider2.create(viewModule, feedProvider));
    }

    @Override
    public void onVineActivity(VineActivity vineActivity) {
      injectActivity(vineActivity);
    }

    /**
     * The presenter is cached, so activities injected through one injector share it.
     */
    public final VineActivity injectActivity(VineActivity vineActivity) {
      VineActivityMembersInjector.injectMembers(vineActivity, presenterProvider.get());
      return vineActivity;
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
}
