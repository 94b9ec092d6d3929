package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.ProfilePagePresenter;
import com.wellatro.news.profile.client.CProfileFeedPresenter;
import com.wellatro.news.profile.client.MyFriendActivitiesFeedPresenter;
import com.wellatro.news.profile.client.ProfileFeedRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.GetThemeDiscoverListData;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.GetStationsData;
import com.wellatro.thor.presentation.RefreshPresenter;

import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Part of the application's dependency graph: the nested components wire the presenters,
 * adapters and list views of the FM station, discovery, theme discovery and profile screens.
 * AppComponent2 (the ApplicationComponent that ComponentHolder hands out) keeps one instance and
 * builds those screens' subcomponents through it.
 */
public final class ApplicationComponentImpl
{
  /**
   * Graph-wide providers. The nested components are inner classes, so each one needs an instance
   * of this class, and screens built from the same instance read the repositories through the same
   * providers.
   */
  public nv6<JokeListLoader> jokeListLoaderProvider;
  public nv6<CardDataSource> cardDataSourceProvider;
  public nv6<AdTestDataSource> adTestDataSourceProvider;
  public nv6<ChannelDataSource> channelDataSourceProvider;
  public nv6<ChannelCardsFetcher> channelCardsFetcherProvider;
  public nv6<CardRepoHelper> cardRepoHelperProvider;
  public nv6<CardListRepository3> cardListRepositoryProvider;
  public nv6<ChannelRepository2> channelRepositoryProvider;
  public nv6<ChannelRemoteSource> channelRemoteSourceProvider;
  public nv6<HotNewsListSource> hotNewsListSourceProvider;
  public nv6<NewsListLoader> newsListLoaderProvider;
  public nv6<DefaultOfflineDataSource> defaultOfflineDataSourceProvider;
  public nv6<ChannelFeedLoader> channelFeedLoaderProvider;
  public nv6<ChannelNewsListLoader> channelNewsListLoaderProvider;
  public nv6<FlashNewsListFetcher> flashNewsListFetcherProvider;
  public nv6<ChannelCardsSource> channelCardsSourceProvider;
  public nv6<FlashNewsChannelLoader> channelNewsLoaderProvider;
  public nv6<NewsListFetcher> newsListFetcherProvider;
  public nv6<AudioSource> audioSourceProvider;
  public nv6<ChannelNewsPresenter> channelNewsPresenterProvider;
  public nv6<ChannelCacheReader> channelCacheReaderProvider;
  public nv6<NewsTaskObservables> newsTaskObservablesProvider;
  public nv6<CardListLoader5> cardListLoaderProvider;
  public nv6<CardLoader> cardLoaderProvider;
  public nv6<CardPagingLoader> cardPagingLoaderProvider;
  public nv6<CardCacheLoader> cardCacheLoaderProvider;
  public nv6<TaskLoader> taskLoaderProvider;

  /**
   * Takes no modules. Of the graph-wide providers above only the card helper is built here; the
   * nested components read it and the repositories below through the static accessors.
   */
  /** The comment repository the CProfile feed sources bind their requests to (one per graph). */
  public final nv6<ChannelRequest2> channelRequest2Provider = st6.a(ChannelRequest2Factory.create());

  public ApplicationComponentImpl(Builder builder) {
    // The card helper is stateless (AppComponent2 builds the same one); the discovery repository
    // holds the discovery page's cards, one per graph.
    this.cardRepoHelperProvider = st6.a(CardRepoHelperFactory.getInstance());
    this.discoveryRepositoryProvider = st6.a(DiscoveryRepositoryFactory.create(this.cardRepoHelperProvider));
  }

  /** The discovery page's card list repository. */
  public nv6<CardListModel> discoveryRepositoryProvider;

  public static nv6<ChannelRequest2> cProfileRepositoryProvider(ApplicationComponentImpl component) {
    return component.channelRequest2Provider;
  }

  public static nv6<CardListModel> discoveryRepositoryProvider(ApplicationComponentImpl component) {
    return component.discoveryRepositoryProvider;
  }

  /** The card helper that the feed data sources (theme discover list) bind their lists to. */
  public static nv6<CardRepoHelper> feedRepositoryProvider(ApplicationComponentImpl component) {
    return component.cardRepoHelperProvider;
  }

  /**
   * Holds no settings. build() only hands itself to the component constructor.
   */
  public static final class Builder
  {
    public ApplicationComponentImpl build()
    {
      return new ApplicationComponentImpl(this);
    }

    public Builder() {}
  }

  /**
   * Per-screen graph for FMStationFragment, built from one StationsRefreshParams. Each instance
   * creates its own SchedulerProvider2 and TransformerSets2, so only the outer feed repository
   * provider is reached from outside this component.
   */
  public final class FMStationComponent
    implements ResultCallback25
  {
    public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;
    public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;
    public nv6<NewsRecyclerViewV2> recyclerViewProvider;
    public StationsRefreshParams stationsRefreshParams;
    public SchedulerProvider2 schedulerModule;
    public TransformerSets2 transformerSets;
    public nv6<GetStationsData> getStationsDataProvider;
    public nv6<ArticleListLoader2> articleListLoader2Provider;
    public nv6<ArticleListLoader> articleListLoaderProvider;
    public nv6<PresenterConfig> presenterConfigProvider;
    public nv6<Scheduler> ioSchedulerProvider;
    public nv6<Scheduler> uiSchedulerProvider;
    public nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> cardPresenterTransformersProvider;
    public nv6<CardPresenterImpl> cardPresenterProvider;
    public nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformerPresenterTransformersProvider;
    public nv6<CardTransformerPresenter> transformerPresenterProvider;
    public nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformerHostTransformersProvider;
    public nv6<CardTransformerHost> transformerHostProvider;
    public nv6<FMStationRefreshPresenter> refreshPresenterProvider;
    public nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public nv6<ReleaseUseCase> releaseUseCaseProvider;
    public nv6<RefreshData> refreshDataProvider;
    public nv6<Context> contextProvider;
    public FMStationPresenterFactory presenterFactory;
    public nv6<Action2> actionProvider;
    public nv6<AdvertisementCardDelegate> advertisementCardDelegateProvider;
    public nv6<TransformListener> transformListenerProvider;
    public nv6<NewsListAdapter2> adapterProvider;
    public nv6<RecyclerView.LayoutManager> layoutManagerProvider;

    /**
     * Returns a new presenter on every call. It is built directly from the four providers, not
     * through presenterFactory, even though the action and adapter providers are wired to
     * presenterFactory.
     */
    public final FMStationPresenter getFMStationPresenter()
    {
      return new FMStationPresenter(this.getStationsDataProvider.get(), this.refreshPresenterProvider.get(), this.increaseRefCountUseCaseProvider.get(), this.releaseUseCaseProvider.get());
    }

    /**
     * Sets presenter, adapter and recycler view on the given fragment, in that order. Returns the
     * same fragment so the call can be chained.
     */
    public final FMStationFragment injectFMStationFragment(FMStationFragment paramFMStationFragment)
    {
      FMStationMembersInjector.injectPresenter(paramFMStationFragment, getFMStationPresenter());
      FMStationMembersInjector.injectAdapter(paramFMStationFragment, this.adapterProvider.get());
      FMStationMembersInjector.injectRecyclerView(paramFMStationFragment, this.recyclerViewProvider.get());
      return paramFMStationFragment;
    }

    /**
     * The whole graph is wired in the constructor, so every provider field is assigned before
     * inject can run.
     */
    public FMStationComponent(StationsRefreshParams paramStationsRefreshParams)
    {
      initialize(paramStationsRefreshParams);
    }

    /**
     * Order is load-bearing. Each factory receives the current value of the fields passed to it,
     * so a field must be assigned above the first line that passes it. Moving a line above its
     * inputs hands that factory null.
     */
    public final void initialize(StationsRefreshParams paramStationsRefreshParams)
    {
      // The params are stored before the factories below read this.stationsRefreshParams. Stations
      // data, refresh data and context all derive from them.
      Preconditions.checkNotNull(paramStationsRefreshParams);
      this.stationsRefreshParams = paramStationsRefreshParams;
      this.getStationsDataProvider = st6.a(GetStationsDataFactory.create(this.stationsRefreshParams));
      this.articleListLoader2Provider = st6.a(ArticleListLoader2Factory.getInstance());
      this.articleListLoaderProvider = st6.a(ArticleListLoaderFactory.getInstance());
      // The config draws on the outer feed repository provider, the same one
      // ThemeDiscoverListComponent uses for its data source.
      this.presenterConfigProvider = st6.a(CardPresenterFactory2.create(CardRepoHelperFactory.getInstance(), this.articleListLoader2Provider, this.articleListLoaderProvider));
      this.schedulerModule = new SchedulerProvider2();
      this.ioSchedulerProvider = st6.a(SchedulerFactory4.create(this.schedulerModule));
      this.uiSchedulerProvider = st6.a(SchedulerFactory5.create(this.schedulerModule));
      this.transformerSets = new TransformerSets2();
      this.cardPresenterTransformersProvider = st6.a(CardTransformerSetFactory3.create(this.transformerSets));
      // The three card presenters share the config and both schedulers. They differ only in the
      // transformer set they get, and all three sets come from the one TransformerSets2 built
      // above.
      this.cardPresenterProvider = st6.a(CardPresenterImplFactory.create(this.presenterConfigProvider, this.ioSchedulerProvider, this.uiSchedulerProvider, this.cardPresenterTransformersProvider));
      this.transformerPresenterTransformersProvider = st6.a(TransformerSetFactory7.create(this.transformerSets));
      this.transformerPresenterProvider = st6.a(CardTransformerPresenterFactory.create(this.presenterConfigProvider, this.ioSchedulerProvider, this.uiSchedulerProvider, this.transformerPresenterTransformersProvider));
      this.transformerHostTransformersProvider = st6.a(CardTransformersProvider3.create(this.transformerSets));
      this.transformerHostProvider = st6.a(FeedPresenterFactory2.create(this.presenterConfigProvider, this.ioSchedulerProvider, this.uiSchedulerProvider, this.transformerHostTransformersProvider));
      // The refresh presenter combines the three card presenters, so it must come after all of
      // them.
      this.refreshPresenterProvider = st6.a(FMStationRefreshPresenterFactory.create(this.cardPresenterProvider, this.transformerPresenterProvider, this.transformerHostProvider));
      // The ref-count and release use cases run against the presenter config here. The raw cast
      // drops the type argument, so the compiler does not check what the provider yields.
      this.increaseRefCountUseCaseProvider = st6.a(AnnotatedFactory.create((nv6) this.presenterConfigProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.releaseUseCaseProvider = st6.a(ShareHandlerModule.create((nv6) this.presenterConfigProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.refreshDataProvider = st6.a(RefreshDataFactory2.create(this.stationsRefreshParams));
      this.contextProvider = st6.a(ContextFactory.create(this.stationsRefreshParams));
      // presenterFactory is kept as is, without st6.a, and is passed as a provider to the action
      // and adapter providers below. It takes the same four providers that getFMStationPresenter
      // reads.
      this.presenterFactory = FMStationPresenterFactory.create(this.getStationsDataProvider, this.refreshPresenterProvider, this.increaseRefCountUseCaseProvider, this.releaseUseCaseProvider);
      // The raw cast lets the presenter factory stand where a provider is expected, with no
      // compile-time check of its type argument.
      this.actionProvider = st6.a(RefreshPresenterFactory3.create(this.contextProvider, (nv6) this.presenterFactory));
      this.advertisementCardDelegateProvider = st6.a(DataPresenterFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
      this.transformListenerProvider = st6.a(SingletonModelFactory.getInstance());
      this.adapterProvider = st6.a(ListenerModule.create(this.advertisementCardDelegateProvider, this.transformListenerProvider, (nv6) this.presenterFactory));
      this.layoutManagerProvider = st6.a(LayoutManagerFactory.create(this.contextProvider));
      this.itemAnimatorProvider = st6.a(DefaultItemAnimatorProvider.getInstance());
      this.itemDecorationProvider = st6.a(ItemDecorationProvider2.create(this.contextProvider));
      // Built last because it takes the adapter, layout manager, item animator and item
      // decoration. All four must be assigned above.
      this.recyclerViewProvider = st6.a(NewsRecyclerViewFactory.create(this.contextProvider, (nv6) this.adapterProvider, this.layoutManagerProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
    }

    /**
     * Callback entry point. The fragment is filled in place.
     */
    @Override
    public void inject(FMStationFragment paramFMStationFragment)
    {
      injectFMStationFragment(paramFMStationFragment);
    }
  }

  /**
   * Per-screen graph for DiscoveryFragment, built on the outer discovery repository provider and a
   * DiscoveryModule. Unlike the FM screen, the fragment's presenter comes from presenterProvider
   * rather than from a new instance per call.
   */
  public final class DiscoveryComponent
    implements DataCallback2
  {
    public SchedulerProvider2 schedulerModule;
    public DiscoveryModule discoveryModule;
    public nv6<Scheduler> ioSchedulerProvider;
    public nv6<Scheduler> uiSchedulerProvider;
    public nv6<DiscoveryDataSource> discoveryDataSourceProvider;
    public nv6<CardListPresenter12> cardListPresenterProvider;
    public nv6<DiscoveryRefreshPresenter> refreshPresenterProvider;
    public nv6<ChannelData> channelDataProvider;
    public nv6<DiscoveryPresenter> presenterProvider;
    public nv6<Context> contextProvider;
    public nv6<RefreshData> refreshDataProvider;
    public nv6<Action2> actionProvider;
    public nv6<AdvertisementCardDelegate> advertisementCardDelegateProvider;
    public nv6<TransformListener> transformListenerProvider;
    public nv6<NewsListAdapter2> adapterProvider;
    public nv6<RecyclerView.LayoutManager> layoutManagerProvider;
    public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;
    public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;
    public nv6<NewsRecyclerViewV2> recyclerViewProvider;

    /**
     * The schedulers, data source and refresh presenter do not read the module, so they are wired
     * first. The module is stored before the first line that reads this.discoveryModule.
     */
    public final void initialize(DiscoveryModule paramDiscoveryModule)
    {
      this.schedulerModule = new SchedulerProvider2();
      this.ioSchedulerProvider = st6.a(SchedulerFactory4.create(this.schedulerModule));
      this.uiSchedulerProvider = st6.a(SchedulerFactory5.create(this.schedulerModule));
      // The data source and the card list presenter read the same outer repository provider and
      // the same two schedulers.
      this.discoveryDataSourceProvider = st6.a(DiscoveryDataFactory.create(ApplicationComponentImpl.discoveryRepositoryProvider(ApplicationComponentImpl.this), this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.cardListPresenterProvider = st6.a(CardListPresenter12Factory.create(ApplicationComponentImpl.discoveryRepositoryProvider(ApplicationComponentImpl.this), this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.refreshPresenterProvider = st6.a(DiscoveryRefreshPresenterFactory.create(this.discoveryDataSourceProvider, this.cardListPresenterProvider));
      Preconditions.checkNotNull(paramDiscoveryModule);
      this.discoveryModule = paramDiscoveryModule;
      this.channelDataProvider = st6.a(ChannelDataFactory.create(this.discoveryModule));
      this.presenterProvider = st6.a(DiscoveryPresenterFactory.create(this.refreshPresenterProvider, this.channelDataProvider));
      this.contextProvider = st6.a(ContextFactory8.create(this.discoveryModule));
      this.refreshDataProvider = st6.a(RefreshDataProviderFactory.create(this.discoveryModule));
      // presenterProvider feeds the action provider here and the adapter below, as well as the
      // fragment's presenter slot.
      this.actionProvider = st6.a(RefreshPresenterFactory3.create(this.contextProvider, (nv6) this.presenterProvider));
      this.advertisementCardDelegateProvider = st6.a(DataPresenterFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
      this.transformListenerProvider = st6.a(SingletonModelFactory.getInstance());
      this.adapterProvider = st6.a(ListenerModule.create(this.advertisementCardDelegateProvider, this.transformListenerProvider, (nv6) this.presenterProvider));
      this.layoutManagerProvider = st6.a(LayoutManagerFactory.create(this.contextProvider));
      this.itemAnimatorProvider = st6.a(DefaultItemAnimatorProvider.getInstance());
      this.itemDecorationProvider = st6.a(ItemDecorationProvider2.create(this.contextProvider));
      this.recyclerViewProvider = st6.a(NewsRecyclerViewFactory.create(this.contextProvider, (nv6) this.adapterProvider, this.layoutManagerProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
    }

    /**
     * The tracker slot receives the recycler view and the router slot receives the adapter. The
     * slot names do not describe the values placed in them.
     */
    public final DiscoveryFragment injectDiscoveryFragment(DiscoveryFragment paramDiscoveryFragment)
    {
      DiscoveryMembersInjector.injectPresenter(paramDiscoveryFragment, this.presenterProvider.get());
      DiscoveryMembersInjector.injectTracker(paramDiscoveryFragment, this.recyclerViewProvider.get());
      DiscoveryMembersInjector.injectRouter(paramDiscoveryFragment, this.adapterProvider.get());
      return paramDiscoveryFragment;
    }

    /**
     * The constructor wires the whole graph, so inject only reads assigned providers.
     */
    public DiscoveryComponent(DiscoveryModule paramDiscoveryModule)
    {
      initialize(paramDiscoveryModule);
    }

    @Override
    public void inject(DiscoveryFragment paramDiscoveryFragment)
    {
      injectDiscoveryFragment(paramDiscoveryFragment);
    }
  }

  /**
   * Per-screen graph for ThemeDiscoverListFragment. It mirrors FMStationComponent, but its three
   * refresh stages and the ref-count and release use cases all run against the theme discover data
   * source.
   */
  public final class ThemeDiscoverListComponent
    implements EventListener
  {
    public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;
    public nv6<NewsRecyclerViewV2> recyclerViewProvider;
    public ThemeDiscoverListModule themeDiscoverListModule;
    public SchedulerProvider2 schedulerModule;
    public TransformerSetProvider5 transformerSets;
    public nv6<GetThemeDiscoverListData> getThemeDiscoverListDataProvider;
    public nv6<DiscoverListRequestFactory> themeDiscoverUseCaseProvider;
    public nv6<ThemeDiscoverDataSource> themeDiscoverDataSourceProvider;
    public nv6<Scheduler> ioSchedulerProvider;
    public nv6<Scheduler> uiSchedulerProvider;
    public nv6<Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>>> targetTransformersProvider;
    public nv6<ThemeDiscoverRefreshUseCase> transformersTargetProvider;
    public nv6<Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>>> adapterTransformersProvider;
    public nv6<ThemeDiscoverListTransformerSet> themeDiscoverAdapterProvider;
    public nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> cardStreamTransformersProvider;
    public nv6<CardStreamTransformer2> cardStreamTransformerProvider;
    public nv6<ThemeDiscoverListRefreshPresenter> refreshPresenterProvider;
    public nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public nv6<ReleaseUseCase> releaseUseCaseProvider;
    public nv6<RefreshData> refreshDataProvider;
    public nv6<Context> contextProvider;
    public ThemeDiscoverListPresenterFactory presenterFactory;
    public nv6<Action2> actionProvider;
    public nv6<AdvertisementCardDelegate> advertisementCardDelegateProvider;
    public nv6<TransformListener> transformListenerProvider;
    public nv6<NewsListAdapter2> adapterProvider;
    public nv6<RecyclerView.LayoutManager> layoutManagerProvider;
    public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;

    /**
     * Returns a new presenter on every call, built from the providers rather than through
     * presenterFactory.
     */
    public final ThemeDiscoverListPresenter getThemeDiscoverListPresenter()
    {
      return new ThemeDiscoverListPresenter(this.getThemeDiscoverListDataProvider.get(), this.refreshPresenterProvider.get(), this.increaseRefCountUseCaseProvider.get(), this.releaseUseCaseProvider.get());
    }

    /**
     * The coordinator slot receives the adapter and the helper slot receives the recycler view.
     */
    public final ThemeDiscoverListFragment injectThemeDiscoverListFragment(ThemeDiscoverListFragment paramThemeDiscoverListFragment)
    {
      ThemeDiscoverListMembersInjector.injectPresenter(paramThemeDiscoverListFragment, getThemeDiscoverListPresenter());
      ThemeDiscoverListMembersInjector.injectAdapter(paramThemeDiscoverListFragment, this.adapterProvider.get());
      ThemeDiscoverListMembersInjector.injectRefreshList(paramThemeDiscoverListFragment, this.recyclerViewProvider.get());
      return paramThemeDiscoverListFragment;
    }

    public ThemeDiscoverListComponent(ThemeDiscoverListModule paramThemeDiscoverListModule)
    {
      initialize(paramThemeDiscoverListModule);
    }

    public final void initialize(ThemeDiscoverListModule paramThemeDiscoverListModule)
    {
      // The module is stored before the data, refresh data and context factories read
      // this.themeDiscoverListModule.
      Preconditions.checkNotNull(paramThemeDiscoverListModule);
      this.themeDiscoverListModule = paramThemeDiscoverListModule;
      this.getThemeDiscoverListDataProvider = st6.a(ThemeDiscoverListDataFactory.create(this.themeDiscoverListModule));
      this.themeDiscoverUseCaseProvider = st6.a(ThemeDiscoverUseCaseFactory.create());
      // The data source combines the theme use case with the outer feed repository provider.
      this.themeDiscoverDataSourceProvider = st6.a(ThemeDiscoverDataSourceFactory.create(this.themeDiscoverUseCaseProvider, ApplicationComponentImpl.feedRepositoryProvider(ApplicationComponentImpl.this)));
      this.schedulerModule = new SchedulerProvider2();
      this.ioSchedulerProvider = st6.a(SchedulerFactory4.create(this.schedulerModule));
      this.uiSchedulerProvider = st6.a(SchedulerFactory5.create(this.schedulerModule));
      // One TransformerSetProvider5 supplies the three separate transformer sets used below:
      // target, adapter and card stream.
      this.transformerSets = new TransformerSetProvider5();
      this.targetTransformersProvider = st6.a(TransformerSetProvider6.create(this.transformerSets));
      this.transformersTargetProvider = st6.a(ThemeListFactory.create(this.themeDiscoverDataSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider, this.targetTransformersProvider));
      this.adapterTransformersProvider = st6.a(ObservableTransformerSetFactory.create(this.transformerSets));
      this.themeDiscoverAdapterProvider = st6.a(ThemeAdapterFactory.create(this.themeDiscoverDataSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider, this.adapterTransformersProvider));
      this.cardStreamTransformersProvider = st6.a(TransformerSetFactory10.create(this.transformerSets));
      this.cardStreamTransformerProvider = st6.a(CardStreamTransformerFactory.create(this.themeDiscoverDataSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider, this.cardStreamTransformersProvider));
      // Combines the three stages, so it must follow all of them.
      this.refreshPresenterProvider = st6.a(ThemeDiscoverListRefreshPresenterFactory.create(this.transformersTargetProvider, this.themeDiscoverAdapterProvider, this.cardStreamTransformerProvider));
      // Unlike the FM screen, ref-count and release bind to the data source, not to a presenter
      // config. The raw cast skips the type-argument check.
      this.increaseRefCountUseCaseProvider = st6.a(AnnotatedFactory.create((nv6) this.themeDiscoverDataSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.releaseUseCaseProvider = st6.a(ShareHandlerModule.create((nv6) this.themeDiscoverDataSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.refreshDataProvider = st6.a(RefreshDataFactory3.create(this.themeDiscoverListModule));
      this.contextProvider = st6.a(ContextFactory4.create(this.themeDiscoverListModule));
      // Kept as is and used as a provider for the action and adapter below, with no compile-time
      // check of its type argument.
      this.presenterFactory = ThemeDiscoverListPresenterFactory.create(this.getThemeDiscoverListDataProvider, this.refreshPresenterProvider, this.increaseRefCountUseCaseProvider, this.releaseUseCaseProvider);
      this.actionProvider = st6.a(RefreshPresenterFactory3.create(this.contextProvider, (nv6) this.presenterFactory));
      this.advertisementCardDelegateProvider = st6.a(DataPresenterFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
      this.transformListenerProvider = st6.a(SingletonModelFactory.getInstance());
      this.adapterProvider = st6.a(ListenerModule.create(this.advertisementCardDelegateProvider, this.transformListenerProvider, (nv6) this.presenterFactory));
      this.layoutManagerProvider = st6.a(LayoutManagerFactory.create(this.contextProvider));
      this.itemAnimatorProvider = st6.a(DefaultItemAnimatorProvider.getInstance());
      this.itemDecorationProvider = st6.a(ItemDecorationProvider2.create(this.contextProvider));
      this.recyclerViewProvider = st6.a(NewsRecyclerViewFactory.create(this.contextProvider, (nv6) this.adapterProvider, this.layoutManagerProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
    }

    /**
     * Interface entry point. The fragment is filled in place.
     */
    @Override
    public void inject(ThemeDiscoverListFragment paramThemeDiscoverListFragment)
    {
      injectThemeDiscoverListFragment(paramThemeDiscoverListFragment);
    }
  }

  /**
   * Graph for a ProfileFeedFragment that shows friend activities. The list view uses a linear
   * layout, and the feed loader is built here rather than taken from the outer graph.
   */
  public final class MyFriendActivitiesComponent
    implements MyFriendActivitiesSubcomponent
  {
    public ProviderModule providerModule;
    public SchedulerProvider2 schedulerModule;
    public ArgSource argSource;
    public NewsModule newsModule;
    public NewsModule.LinearLayoutFactory linearLayoutFactory;
    public nv6<UserFollowingFeedLoader> userFollowingFeedLoaderProvider;
    public nv6<Scheduler> ioSchedulerProvider;
    public nv6<Scheduler> uiSchedulerProvider;
    public nv6<BaseListPresenter<CommentItem, FetchParams, ItemPage>> listPresenterProvider;
    public nv6<PagedUseCase<CommentItem, FetchParams, ItemPage>> pagedUseCaseProvider;
    public nv6<RefreshPresenter<CommentItem, FetchParams, ItemPage>> refreshPresenterProvider;
    public nv6<PresenterParams> presenterParamsProvider;
    public nv6<PairCheckUseCase> pairCheckUseCaseProvider;
    public nv6<UserFriendListUseCase> userFriendListUseCaseProvider;
    public nv6<FollowFriendsUseCase> followFriendsUseCaseProvider;
    public nv6<QueryUseCase> queryUseCaseProvider;
    public nv6<FollowFriendsUseCase2> followFriendsUseCase2Provider;
    public nv6<Context> contextProvider;
    public nv6<RefreshData> refreshDataProvider;
    public nv6<Action2> actionProvider;
    public nv6<AdvertisementCardDelegate> advertisementCardDelegateProvider;
    public ContextPresenterFactory presenterFactory;
    public nv6<ComicAlbumSource> comicAlbumSourceProvider;
    public nv6<RecyclerView.LayoutManager> layoutManagerProvider;
    public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;
    public nv6<ProfileFeedRefreshListView> listViewProvider;

    /**
     * The factory only receives the refresh presenter and params. The five use cases are set
     * afterwards, so the presenter cannot use them inside its constructor.
     */
    public final MyFriendActivitiesFeedPresenter getMyFriendActivitiesFeedPresenter()
    {
      MyFriendActivitiesFeedPresenter localMyFriendActivitiesFeedPresenter = MyFriendActivitiesFeedPresenterFactory.create(this.refreshPresenterProvider.get(), this.presenterParamsProvider.get());
      return injectMyFriendActivitiesFeedPresenter(localMyFriendActivitiesFeedPresenter);
    }

    /**
     * The presenter is built fresh and injected on each call. The list view and the data helper
     * come from providers.
     */
    public final ProfileFeedFragment injectProfileFeedFragment(ProfileFeedFragment paramProfileFeedFragment)
    {
      ProfileFeedInjector.injectPresenter(paramProfileFeedFragment, getMyFriendActivitiesFeedPresenter());
      ProfileFeedInjector.injectListView(paramProfileFeedFragment, this.listViewProvider.get());
      ProfileFeedInjector.injectDataHelper(paramProfileFeedFragment, this.comicAlbumSourceProvider.get());
      return paramProfileFeedFragment;
    }

    public MyFriendActivitiesComponent(ArgSource paramArgSource)
    {
      initialize(paramArgSource);
    }

    public final void initialize(ArgSource paramArgSource)
    {
      this.providerModule = new ProviderModule();
      // The loader is built from a TaskObservableFactory5 alone; no outer repository is
      // involved.
      this.userFollowingFeedLoaderProvider = st6.a(ProviderFactory7.create(TaskObservableFactory5Factory.getInstance()));
      this.schedulerModule = new SchedulerProvider2();
      this.ioSchedulerProvider = st6.a(SchedulerFactory4.create(this.schedulerModule));
      this.uiSchedulerProvider = st6.a(SchedulerFactory5.create(this.schedulerModule));
      // The list presenter, paged use case and query use case all share this loader and the two
      // schedulers.
      this.listPresenterProvider = st6.a(FriendActivitiesListPresenterFactory.create(this.providerModule, this.userFollowingFeedLoaderProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.pagedUseCaseProvider = st6.a(FriendActivitiesPagedUseCaseFactory.create(this.providerModule, this.userFollowingFeedLoaderProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      // Combines the list presenter and the paged use case, so it must follow both.
      this.refreshPresenterProvider = st6.a(FriendActivitiesRefreshPresenterFactory.create(this.providerModule, this.listPresenterProvider, this.pagedUseCaseProvider));
      // argSource is stored before presenterParamsProvider reads it. Context and refresh data also
      // read it further down.
      Preconditions.checkNotNull(paramArgSource);
      this.argSource = paramArgSource;
      this.presenterParamsProvider = st6.a(ModuleProvider2.create(this.argSource));
      this.newsModule = new NewsModule();
      this.pairCheckUseCaseProvider = st6.a(SchedulerBoundFactory4.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.userFriendListUseCaseProvider = st6.a(SchedulerBoundProviderFactory3.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.followFriendsUseCaseProvider = st6.a(ModuleProvidesFactory.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.queryUseCaseProvider = st6.a(ProviderFactory5.create(this.providerModule, this.userFollowingFeedLoaderProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      // Depends on presenterParamsProvider, so it must stay below that assignment.
      this.followFriendsUseCase2Provider = st6.a(FollowFriendsUseCase2Factory.create(this.providerModule, this.ioSchedulerProvider, this.uiSchedulerProvider, this.presenterParamsProvider));
      this.contextProvider = st6.a(ContextProviderFactory4.create(this.argSource));
      this.refreshDataProvider = st6.a(RefreshDataFactory9.create(this.argSource, this.presenterParamsProvider));
      this.actionProvider = st6.a(ContextBoundProviderFactory.create(this.newsModule, this.contextProvider));
      this.advertisementCardDelegateProvider = st6.a(DataPresenterFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
      // presenterFactory is used twice: wrapped as comicAlbumSourceProvider, and passed directly
      // to the list view factory.
      this.presenterFactory = ContextPresenterFactory.create(this.contextProvider, this.advertisementCardDelegateProvider);
      this.comicAlbumSourceProvider = st6.a((nv6) this.presenterFactory);
      // One LinearLayoutFactory serves both the layout manager and the item decoration.
      this.linearLayoutFactory = new NewsModule.LinearLayoutFactory();
      this.layoutManagerProvider = st6.a(LayoutManagerFactory2.create(this.linearLayoutFactory, this.contextProvider));
      this.itemDecorationProvider = st6.a(ItemDecorationFactory5.create(this.linearLayoutFactory));
      this.listViewProvider = st6.a(ProfileFeedRefreshListViewFactory.create(this.contextProvider, this.presenterFactory, this.comicAlbumSourceProvider, this.layoutManagerProvider, this.itemDecorationProvider));
    }

    @Override
    public void inject(ProfileFeedFragment paramProfileFeedFragment)
    {
      injectProfileFeedFragment(paramProfileFeedFragment);
    }

    /**
     * Sets five use cases after construction. injectCardAdapter receives the query use case and
     * injectUserHelper receives the second follow-friends use case, whatever the slot names
     * suggest.
     */
    public final MyFriendActivitiesFeedPresenter injectMyFriendActivitiesFeedPresenter(MyFriendActivitiesFeedPresenter paramMyFriendActivitiesFeedPresenter)
    {
      ProfileFeedPresenterInjector.injectChannelFetcher(paramMyFriendActivitiesFeedPresenter, this.pairCheckUseCaseProvider.get());
      ProfileFeedPresenterInjector.injectLifecycleHandler(paramMyFriendActivitiesFeedPresenter, this.userFriendListUseCaseProvider.get());
      ProfileFeedPresenterInjector.injectLifecycleBinder(paramMyFriendActivitiesFeedPresenter, this.followFriendsUseCaseProvider.get());
      MyFriendActivitiesInjector.injectCardAdapter(paramMyFriendActivitiesFeedPresenter, this.queryUseCaseProvider.get());
      MyFriendActivitiesInjector.injectUserHelper(paramMyFriendActivitiesFeedPresenter, this.followFriendsUseCase2Provider.get());
      return paramMyFriendActivitiesFeedPresenter;
    }
  }

  /**
   * Graph for the profile page. It takes no arguments, so every use case comes from this
   * component's own ProfileModule and scheduler module.
   */
  public final class ProfilePageComponent
    implements ProfileFeedCallback
  {
    public ProfileModule profileModule;
    public NewsModule newsModule;
    public SchedulerProvider2 schedulerModule;
    public nv6<Scheduler> ioSchedulerProvider;
    public nv6<Scheduler> uiSchedulerProvider;
    public nv6<PairCheckUseCase> pairCheckUseCaseProvider;
    public nv6<UserFriendListUseCase> userFriendListUseCaseProvider;
    public nv6<FollowFriendsUseCase> followFriendsUseCaseProvider;
    public nv6<FriendCheckUseCase> friendCheckUseCaseProvider;
    public nv6<AddToBlacklistUseCase> addToBlacklistUseCaseProvider;
    public nv6<RemoveFromBlacklistUseCase> removeFromBlacklistUseCaseProvider;
    public nv6<PagedCardListSource> pagedCardListSourceProvider;
    public nv6<UserInfoUseCase> userInfoUseCaseProvider;
    public nv6<ChannelListUseCase> channelListUseCaseProvider;

    /**
     * Creates a presenter through the factory and then injects it. The activity and the header
     * view holder each call this separately.
     */
    public final ProfilePagePresenter getProfilePagePresenter()
    {
      ProfilePagePresenter localProfilePagePresenter = ProfilePagePresenterFactory.create();
      return injectProfilePagePresenter(localProfilePagePresenter);
    }

    public final void initialize()
    {
      this.profileModule = new ProfileModule();
      this.newsModule = new NewsModule();
      this.schedulerModule = new SchedulerProvider2();
      this.ioSchedulerProvider = st6.a(SchedulerFactory4.create(this.schedulerModule));
      this.uiSchedulerProvider = st6.a(SchedulerFactory5.create(this.schedulerModule));
      this.pairCheckUseCaseProvider = st6.a(SchedulerBoundFactory4.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.userFriendListUseCaseProvider = st6.a(SchedulerBoundProviderFactory3.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      // The follow-friends use case comes from the news module (as in MyFriendActivitiesComponent)
      // and both schedulers.
      this.followFriendsUseCaseProvider = st6.a(ModuleProvidesFactory.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.friendCheckUseCaseProvider = st6.a(FriendCheckUseCaseFactory.create(new FriendCheckModule(), this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.addToBlacklistUseCaseProvider = st6.a(AddToBlacklistUseCase_Factory.create(this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.removeFromBlacklistUseCaseProvider = st6.a(RemoveFromBlacklistUseCase_Factory.create(this.ioSchedulerProvider, this.uiSchedulerProvider));
      // The paged card list source must come before the user-info and channel-list use cases,
      // which both take it.
      this.pagedCardListSourceProvider = st6.a(PagedCardListSourceFactory.create(SingletonFactory.getInstance()));
      this.userInfoUseCaseProvider = st6.a(UserInfoUseCaseFactory.create(new UserInfoModule(), this.pagedCardListSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.channelListUseCaseProvider = st6.a(ProvideAdPresenterFactory.create(this.profileModule, this.pagedCardListSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
    }

    /**
     * All providers are wired at construction, before any callback can inject.
     */
    public ProfilePageComponent()
    {
      initialize();
    }

    @Override
    public void inject(ProfileFeedActivityV2 paramProfileFeedActivityV2)
    {
      injectProfileFeedActivity(paramProfileFeedActivityV2);
    }

    @Override
    public void inject(ProfileHeaderViewHolder paramProfileHeaderViewHolder)
    {
      injectProfileHeaderViewHolder(paramProfileHeaderViewHolder);
    }

    /**
     * Sets eight use cases after the presenter is constructed. Its constructor cannot rely on any
     * of them.
     */
    public final ProfilePagePresenter injectProfilePagePresenter(ProfilePagePresenter paramProfilePagePresenter)
    {
      ProfilePagePresenterInjector.injectRemarkUseCase(paramProfilePagePresenter, this.pairCheckUseCaseProvider.get());
      ProfilePagePresenterInjector.injectFriendListUseCase(paramProfilePagePresenter, this.userFriendListUseCaseProvider.get());
      ProfilePagePresenterInjector.injectFollowerListUseCase(paramProfilePagePresenter, this.followFriendsUseCaseProvider.get());
      ProfilePagePresenterInjector.injectFollowUseCase(paramProfilePagePresenter, this.friendCheckUseCaseProvider.get());
      ProfilePagePresenterInjector.injectAddBlacklistUseCase(paramProfilePagePresenter, this.addToBlacklistUseCaseProvider.get());
      ProfilePagePresenterInjector.injectRemoveBlacklistUseCase(paramProfilePagePresenter, this.removeFromBlacklistUseCaseProvider.get());
      ProfilePagePresenterInjector.injectUserInfoUseCase(paramProfilePagePresenter, this.userInfoUseCaseProvider.get());
      ProfilePagePresenterInjector.injectUserStatusUseCase(paramProfilePagePresenter, this.channelListUseCaseProvider.get());
      return paramProfilePagePresenter;
    }

    /**
     * Fills the activity's presenter slot in place and returns the same activity.
     */
    public final ProfileFeedActivityV2 injectProfileFeedActivity(ProfileFeedActivityV2 paramProfileFeedActivityV2)
    {
      ProfileFeedActivityInjector.injectPresenter(paramProfileFeedActivityV2, getProfilePagePresenter());
      return paramProfileFeedActivityV2;
    }

    /**
     * Fills the view holder's presenter slot in place and returns the same holder.
     */
    public final ProfileHeaderViewHolder injectProfileHeaderViewHolder(ProfileHeaderViewHolder paramProfileHeaderViewHolder)
    {
      ProfileHeaderViewHolderInjector.injectPresenter(paramProfileHeaderViewHolder, getProfilePagePresenter());
      return paramProfileHeaderViewHolder;
    }

    @Override
    public void inject(ProfileFragment paramProfileFragment)
    {
    }
  }

  /**
   * Graph for a ProfileFeedFragment. It matches ProfileFeedComponent except for two things: the
   * source uses RefreshPresenterFactory2 with the outer cProfile repository provider, and the list
   * uses a grid layout.
   */
  public final class CProfileFeedComponent
    implements ResultCallback17
  {
    public RefreshPresenterFactory2 feedModule;
    public ArgSource argSource;
    public SchedulerProvider2 schedulerModule;
    public NewsModule newsModule;
    public NewsModule.GridLayoutFactory gridLayoutFactory;
    public nv6<PresenterParams> presenterParamsProvider;
    public nv6<PagedCardListSource> pagedCardListSourceProvider;
    public nv6<Scheduler> ioSchedulerProvider;
    public nv6<Scheduler> uiSchedulerProvider;
    public nv6<BaseListPresenter<CommentItem, ProfileFeedRequest, ListResult>> listPresenterProvider;
    public nv6<PagedUseCase<CommentItem, ProfileFeedRequest, ListResult>> pagedUseCaseProvider;
    public nv6<RefreshPresenter<CommentItem, ProfileFeedRequest, ListResult>> refreshPresenterProvider;
    public nv6<String> stringProvider;
    public nv6<PairCheckUseCase> pairCheckUseCaseProvider;
    public nv6<UserFriendListUseCase> userFriendListUseCaseProvider;
    public nv6<FollowFriendsUseCase> followFriendsUseCaseProvider;
    public nv6<CProfileFeedPresenter> presenterProvider;
    public nv6<Context> contextProvider;
    public nv6<RefreshData> refreshDataProvider;
    public nv6<Action2> actionProvider;
    public nv6<AdvertisementCardDelegate> advertisementCardDelegateProvider;
    public ContextPresenterFactory presenterFactory;
    public nv6<ComicAlbumSource> comicAlbumSourceProvider;
    public nv6<RecyclerView.LayoutManager> layoutManagerProvider;
    public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;
    public nv6<ProfileFeedRefreshListView> listViewProvider;

    /**
     * argSource must be stored before presenterParamsProvider reads it. The card list source then
     * needs those params.
     */
    public final void initialize(ArgSource paramArgSource)
    {
      this.feedModule = new RefreshPresenterFactory2();
      Preconditions.checkNotNull(paramArgSource);
      this.argSource = paramArgSource;
      this.presenterParamsProvider = st6.a(ModuleProvider2.create(this.argSource));
      // This is the only profile feed source that reads an outer repository provider.
      this.pagedCardListSourceProvider = st6.a(CProfileSourceFactory.create(this.feedModule, this.presenterParamsProvider, ApplicationComponentImpl.cProfileRepositoryProvider(ApplicationComponentImpl.this)));
      this.schedulerModule = new SchedulerProvider2();
      this.ioSchedulerProvider = st6.a(SchedulerFactory4.create(this.schedulerModule));
      this.uiSchedulerProvider = st6.a(SchedulerFactory5.create(this.schedulerModule));
      this.listPresenterProvider = st6.a(ReaderPresenterFactory2.create(this.feedModule, this.pagedCardListSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.pagedUseCaseProvider = st6.a(ProviderFactory3.create(this.feedModule, this.pagedCardListSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      // Combines the list presenter and the paged use case, so it must follow both.
      this.refreshPresenterProvider = st6.a(RefreshPresenterFactory6.create(this.feedModule, this.listPresenterProvider, this.pagedUseCaseProvider));
      this.stringProvider = st6.a(StringFactory2.create(this.argSource));
      this.newsModule = new NewsModule();
      this.pairCheckUseCaseProvider = st6.a(SchedulerBoundFactory4.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.userFriendListUseCaseProvider = st6.a(SchedulerBoundProviderFactory3.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.followFriendsUseCaseProvider = st6.a(ModuleProvidesFactory.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      // This presenter takes the refresh presenter, params, string and three use cases through its
      // factory, not by later injection.
      this.presenterProvider = st6.a(ProfileFeedPresenterFactory.create(this.refreshPresenterProvider, this.presenterParamsProvider, this.stringProvider, this.pairCheckUseCaseProvider, this.userFriendListUseCaseProvider, this.followFriendsUseCaseProvider));
      this.contextProvider = st6.a(ContextProviderFactory4.create(this.argSource));
      this.refreshDataProvider = st6.a(RefreshDataFactory9.create(this.argSource, this.presenterParamsProvider));
      this.actionProvider = st6.a(ContextBoundProviderFactory.create(this.newsModule, this.contextProvider));
      this.advertisementCardDelegateProvider = st6.a(DataPresenterFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
      // Used both wrapped as comicAlbumSourceProvider and passed directly to the list view
      // factory.
      this.presenterFactory = ContextPresenterFactory.create(this.contextProvider, this.advertisementCardDelegateProvider);
      this.comicAlbumSourceProvider = st6.a((nv6) this.presenterFactory);
      // One GridLayoutFactory serves both the layout manager and the item decoration.
      this.gridLayoutFactory = new NewsModule.GridLayoutFactory();
      this.layoutManagerProvider = st6.a(LayoutManagerFactory3.create(this.gridLayoutFactory, this.contextProvider));
      this.itemDecorationProvider = st6.a(ItemDecorationFactory6.create(this.gridLayoutFactory));
      this.listViewProvider = st6.a(ProfileFeedRefreshListViewFactory.create(this.contextProvider, this.presenterFactory, this.comicAlbumSourceProvider, this.layoutManagerProvider, this.itemDecorationProvider));
    }

    /**
     * The presenter comes from presenterProvider, not from a fresh build per call.
     */
    public final ProfileFeedFragment injectProfileFeedFragment(ProfileFeedFragment paramProfileFeedFragment)
    {
      ProfileFeedInjector.injectPresenter(paramProfileFeedFragment, this.presenterProvider.get());
      ProfileFeedInjector.injectListView(paramProfileFeedFragment, this.listViewProvider.get());
      ProfileFeedInjector.injectDataHelper(paramProfileFeedFragment, this.comicAlbumSourceProvider.get());
      return paramProfileFeedFragment;
    }

    public CProfileFeedComponent(ArgSource paramArgSource)
    {
      initialize(paramArgSource);
    }

    @Override
    public void inject(ProfileFeedFragment paramProfileFeedFragment)
    {
      injectProfileFeedFragment(paramProfileFeedFragment);
    }
  }

  /**
   * Graph for a ProfileFeedFragment backed by ProfileFeedModule. It shares no outer repository
   * provider and lists items with a linear layout.
   */
  public final class ProfileFeedComponent
    implements ProfileFeedSubcomponent
  {
    public ProfileFeedModule feedModule;
    public ArgSource argSource;
    public SchedulerProvider2 schedulerModule;
    public NewsModule newsModule;
    public NewsModule.LinearLayoutFactory linearLayoutFactory;
    public nv6<PresenterParams> presenterParamsProvider;
    public nv6<PagedCardListSource> pagedCardListSourceProvider;
    public nv6<Scheduler> ioSchedulerProvider;
    public nv6<Scheduler> uiSchedulerProvider;
    public nv6<BaseListPresenter<CommentItem, ProfileFeedRequest, ListResult>> listPresenterProvider;
    public nv6<PagedUseCase<CommentItem, ProfileFeedRequest, ListResult>> pagedUseCaseProvider;
    public nv6<RefreshPresenter<CommentItem, ProfileFeedRequest, ListResult>> refreshPresenterProvider;
    public nv6<String> stringProvider;
    public nv6<PairCheckUseCase> pairCheckUseCaseProvider;
    public nv6<UserFriendListUseCase> userFriendListUseCaseProvider;
    public nv6<FollowFriendsUseCase> followFriendsUseCaseProvider;
    public nv6<CProfileFeedPresenter> presenterProvider;
    public nv6<Context> contextProvider;
    public nv6<RefreshData> refreshDataProvider;
    public nv6<Action2> actionProvider;
    public nv6<AdvertisementCardDelegate> advertisementCardDelegateProvider;
    public ContextPresenterFactory presenterFactory;
    public nv6<ComicAlbumSource> comicAlbumSourceProvider;
    public nv6<RecyclerView.LayoutManager> layoutManagerProvider;
    public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;
    public nv6<ProfileFeedRefreshListView> listViewProvider;

    /**
     * argSource is stored before presenterParamsProvider reads it, and the params are wired before
     * the feed source that takes them.
     */
    public final void initialize(ArgSource paramArgSource)
    {
      this.feedModule = new ProfileFeedModule();
      Preconditions.checkNotNull(paramArgSource);
      this.argSource = paramArgSource;
      this.presenterParamsProvider = st6.a(ModuleProvider2.create(this.argSource));
      // The source is built only from the module and the presenter params.
      this.pagedCardListSourceProvider = st6.a(ProfileFeedSourceFactory.create(this.feedModule, this.presenterParamsProvider));
      this.schedulerModule = new SchedulerProvider2();
      this.ioSchedulerProvider = st6.a(SchedulerFactory4.create(this.schedulerModule));
      this.uiSchedulerProvider = st6.a(SchedulerFactory5.create(this.schedulerModule));
      this.listPresenterProvider = st6.a(ReaderPresenterFactory2.create(this.feedModule, this.pagedCardListSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.pagedUseCaseProvider = st6.a(ProviderFactory3.create(this.feedModule, this.pagedCardListSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.refreshPresenterProvider = st6.a(RefreshPresenterFactory6.create(this.feedModule, this.listPresenterProvider, this.pagedUseCaseProvider));
      this.stringProvider = st6.a(StringFactory2.create(this.argSource));
      this.newsModule = new NewsModule();
      this.pairCheckUseCaseProvider = st6.a(SchedulerBoundFactory4.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.userFriendListUseCaseProvider = st6.a(SchedulerBoundProviderFactory3.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.followFriendsUseCaseProvider = st6.a(ModuleProvidesFactory.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      // All six constructor inputs must be assigned above this line.
      this.presenterProvider = st6.a(ProfileFeedPresenterFactory.create(this.refreshPresenterProvider, this.presenterParamsProvider, this.stringProvider, this.pairCheckUseCaseProvider, this.userFriendListUseCaseProvider, this.followFriendsUseCaseProvider));
      this.contextProvider = st6.a(ContextProviderFactory4.create(this.argSource));
      this.refreshDataProvider = st6.a(RefreshDataFactory9.create(this.argSource, this.presenterParamsProvider));
      this.actionProvider = st6.a(ContextBoundProviderFactory.create(this.newsModule, this.contextProvider));
      this.advertisementCardDelegateProvider = st6.a(DataPresenterFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
      // Used both wrapped as comicAlbumSourceProvider and passed directly to the list view
      // factory.
      this.presenterFactory = ContextPresenterFactory.create(this.contextProvider, this.advertisementCardDelegateProvider);
      this.comicAlbumSourceProvider = st6.a((nv6) this.presenterFactory);
      // One LinearLayoutFactory serves both the layout manager and the item decoration.
      this.linearLayoutFactory = new NewsModule.LinearLayoutFactory();
      this.layoutManagerProvider = st6.a(LayoutManagerFactory2.create(this.linearLayoutFactory, this.contextProvider));
      this.itemDecorationProvider = st6.a(ItemDecorationFactory5.create(this.linearLayoutFactory));
      this.listViewProvider = st6.a(ProfileFeedRefreshListViewFactory.create(this.contextProvider, this.presenterFactory, this.comicAlbumSourceProvider, this.layoutManagerProvider, this.itemDecorationProvider));
    }

    /**
     * Fills the presenter, list view and data helper slots in place. The presenter comes from
     * presenterProvider.
     */
    public final ProfileFeedFragment injectProfileFeedFragment(ProfileFeedFragment paramProfileFeedFragment)
    {
      ProfileFeedInjector.injectPresenter(paramProfileFeedFragment, this.presenterProvider.get());
      ProfileFeedInjector.injectListView(paramProfileFeedFragment, this.listViewProvider.get());
      ProfileFeedInjector.injectDataHelper(paramProfileFeedFragment, this.comicAlbumSourceProvider.get());
      return paramProfileFeedFragment;
    }

    public ProfileFeedComponent(ArgSource paramArgSource)
    {
      initialize(paramArgSource);
    }

    @Override
    public void inject(ProfileFeedFragment paramProfileFeedFragment)
    {
      injectProfileFeedFragment(paramProfileFeedFragment);
    }
  }
}
