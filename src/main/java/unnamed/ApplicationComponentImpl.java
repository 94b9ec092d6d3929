/*
 * Wires Dagger-style provider graphs for several news screens. An outer component holds a few
 * graph-wide singletons. Seven inner components each build, in their constructor, a chain of
 * memoizing DoubleCheck providers for one screen, then hand finished objects to a fragment,
 * activity or view holder through an inject method. The inner classes are non-static, so they
 * reach the outer instance's discovery repository, card helper or comment repository through the
 * static accessors, and every inner component made from one outer object shares those instances.
 * Inject calls get() on fields that initialize assigns, so initialize must run first; each
 * constructor calls it before returning.
 */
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Part of the application's dependency graph: the nested components wire the presenters,
 * adapters and list views of the FM station, discovery, theme discovery and profile screens.
 * AppComponent2 (the ApplicationComponent that ComponentHolder hands out) keeps one instance and
 * builds those screens' subcomponents through it.
 */
public final class ApplicationComponentImpl
{
  public Provider<JokeListLoader> jokeListLoaderProvider;
  public Provider<CardDataSource> cardDataSourceProvider;
  public Provider<AdTestDataSource> adTestDataSourceProvider;
  public Provider<ChannelDataSource> channelDataSourceProvider;
  public Provider<ChannelCardsFetcher> channelCardsFetcherProvider;
  public Provider<CardRepoHelper> cardRepoHelperProvider;
  public Provider<CardListRepository3> cardListRepositoryProvider;
  public Provider<ChannelRepository2> channelRepositoryProvider;
  public Provider<ChannelRemoteSource> channelRemoteSourceProvider;
  public Provider<HotNewsListSource> hotNewsListSourceProvider;
  public Provider<NewsListLoader> newsListLoaderProvider;
  public Provider<DefaultOfflineDataSource> defaultOfflineDataSourceProvider;
  public Provider<ChannelFeedLoader> channelFeedLoaderProvider;
  public Provider<ChannelNewsListLoader> channelNewsListLoaderProvider;
  public Provider<FlashNewsListFetcher> flashNewsListFetcherProvider;
  public Provider<ChannelCardsSource> channelCardsSourceProvider;
  public Provider<FlashNewsChannelLoader> channelNewsLoaderProvider;
  public Provider<NewsListFetcher> newsListFetcherProvider;
  public Provider<AudioSource> audioSourceProvider;
  public Provider<ChannelNewsPresenter> channelNewsPresenterProvider;
  public Provider<ChannelCacheReader> channelCacheReaderProvider;
  public Provider<NewsTaskObservables> newsTaskObservablesProvider;
  public Provider<CardListLoader5> cardListLoaderProvider;
  public Provider<CardLoader> cardLoaderProvider;
  public Provider<CardPagingLoader> cardPagingLoaderProvider;
  public Provider<CardCacheLoader> cardCacheLoaderProvider;
  public Provider<TaskLoader> taskLoaderProvider;

  /**
   * Takes no modules. Of the graph-wide providers above only the card helper is built here; the
   * nested components read it and the repositories below through the static accessors.
   */
  /** The comment repository the CProfile feed sources bind their requests to (one per graph). */
  public final Provider<ChannelRequest2> channelRequest2Provider = DoubleCheck.provider(ChannelRequest2Factory.create());

  /**
   * Java runs the channelRequest2Provider field initializer before this body, so all three outer
   * providers are assigned once the constructor returns. Each provider is wrapped by DoubleCheck,
   * whose get() creates the instance on the first call and returns that same instance afterwards.
   */
  public ApplicationComponentImpl(Builder builder) {
    // The card helper is stateless (AppComponent2 builds the same one); the discovery repository
    // holds the discovery page's cards, one per graph.
    this.cardRepoHelperProvider = DoubleCheck.provider(CardRepoHelperFactory.getInstance());
    // The repository factory receives the helper provider assigned on the line above, so the order
    // matters: with the two lines swapped, Java would pass the field's current value, null, into
    // DiscoveryRepositoryFactory.create.
    this.discoveryRepositoryProvider = DoubleCheck.provider(DiscoveryRepositoryFactory.create(this.cardRepoHelperProvider));
  }

  /** The discovery page's card list repository. */
  public Provider<CardListModel> discoveryRepositoryProvider;

  public static Provider<ChannelRequest2> cProfileRepositoryProvider(ApplicationComponentImpl component) {
    // Static accessors take the component explicitly. Inner components pass
    // ApplicationComponentImpl.this, so the provider they get is the memoized one of their
    // enclosing outer instance, and every CProfile feed created under that instance receives one
    // shared ChannelRequest2.
    return component.channelRequest2Provider;
  }

  public static Provider<CardListModel> discoveryRepositoryProvider(ApplicationComponentImpl component) {
    // DiscoveryComponent hands this provider both to its data source and to its card list
    // presenter, so they work on one CardListModel. A second DiscoveryComponent under the same
    // outer instance gets that same model, so discovery cards outlive any single discovery
    // component.
    return component.discoveryRepositoryProvider;
  }

  /** The card helper that the feed data sources (theme discover list) bind their lists to. */
  public static Provider<CardRepoHelper> feedRepositoryProvider(ApplicationComponentImpl component) {
    // Returns the very provider the outer discovery repository was built from, so the theme
    // discover data source and the discovery repository receive one memoized CardRepoHelper.
    return component.cardRepoHelperProvider;
  }

  /**
   * Holds no configuration, and build is a plain constructor call. Each build therefore yields a
   * fresh outer component with its own memoized providers, and inner components from different
   * builds share nothing through the outer level.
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
   * Builds the FM station list screen from a StationsRefreshParams: a refresh presenter combining
   * three card presenters, ref-count and release use cases, and an adapter and recycler view whose
   * context comes from the params. It reads nothing from the outer instance; its presenter config
   * takes CardRepoHelperFactory.getInstance() directly.
   */
  public final class FMStationComponent
    implements ResultCallback25
  {
    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
    public Provider<NewsRecyclerViewV2> recyclerViewProvider;
    /**
     * Stored so that the stations data, refresh data and context factories all read the one params
     * object that passed the null check.
     */
    public StationsRefreshParams stationsRefreshParams;
    public SchedulerProvider2 schedulerModule;
    public TransformerSets2 transformerSets;
    public Provider<GetStationsData> getStationsDataProvider;
    public Provider<ArticleListLoader2> articleListLoader2Provider;
    public Provider<ArticleListLoader> articleListLoaderProvider;
    public Provider<PresenterConfig> presenterConfigProvider;
    public Provider<Scheduler> ioSchedulerProvider;
    public Provider<Scheduler> uiSchedulerProvider;
    public Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> cardPresenterTransformersProvider;
    public Provider<CardPresenterImpl> cardPresenterProvider;
    public Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformerPresenterTransformersProvider;
    public Provider<CardTransformerPresenter> transformerPresenterProvider;
    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformerHostTransformersProvider;
    public Provider<CardTransformerHost> transformerHostProvider;
    public Provider<FMStationRefreshPresenter> refreshPresenterProvider;
    public Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public Provider<ReleaseUseCase> releaseUseCaseProvider;
    public Provider<RefreshData> refreshDataProvider;
    public Provider<Context> contextProvider;
    public FMStationPresenterFactory presenterFactory;
    public Provider<Action2> actionProvider;
    public Provider<AdvertisementCardDelegate> advertisementCardDelegateProvider;
    public Provider<TransformListener> transformListenerProvider;
    public Provider<NewsListAdapter2> adapterProvider;
    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    /**
     * Calls the constructor directly, so each call returns a new FMStationPresenter. Its four
     * arguments come from memoized providers, so they are the same objects on every call within
     * one component.
     */
    public final FMStationPresenter getFMStationPresenter()
    {
      return new FMStationPresenter(this.getStationsDataProvider.get(), this.refreshPresenterProvider.get(), this.increaseRefCountUseCaseProvider.get(), this.releaseUseCaseProvider.get());
    }

    /**
     * Sets the fragment's presenter, adapter and recycler view in that order. Adapter and recycler
     * view are memoized, and the recycler view's factory was given this same adapter provider, so
     * any adapter it requests is the one injected here. A second fragment injected through this
     * component gets that adapter and view but a new presenter.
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

    public final void initialize(StationsRefreshParams paramStationsRefreshParams)
    {
      // Rejects a null params object with a NullPointerException before any provider is built,
      // because the stations data, refresh data and context providers below all derive from it.
      Preconditions.checkNotNull(paramStationsRefreshParams);
      this.stationsRefreshParams = paramStationsRefreshParams;
      // Every assignment below passes earlier fields into a create call, and Java passes the value
      // each field holds at that moment, so a line moved above the one that assigns its input
      // would hand that factory a null.
      this.getStationsDataProvider = DoubleCheck.provider(GetStationsDataFactory.create(this.stationsRefreshParams));
      this.articleListLoader2Provider = DoubleCheck.provider(ArticleListLoader2Factory.getInstance());
      this.articleListLoaderProvider = DoubleCheck.provider(ArticleListLoaderFactory.getInstance());
      // The presenter config bundles the card helper with both article list loaders. All three
      // card presenters and both use cases below take this one memoized config object.
      this.presenterConfigProvider = DoubleCheck.provider(PresenterConfig_Factory.create(CardRepoHelperFactory.getInstance(), this.articleListLoader2Provider, this.articleListLoaderProvider));
      // Each inner component makes its own scheduler module; the io and ui scheduler providers
      // below both wrap factories over this one instance and are memoized for the component's
      // life.
      this.schedulerModule = new SchedulerProvider2();
      this.ioSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(this.schedulerModule));
      this.uiSchedulerProvider = DoubleCheck.provider(SchedulerFactory5.create(this.schedulerModule));
      // One TransformerSets2 yields three sets. The extended set goes to the card presenter, the
      // basic set to the transformer presenter, both over PagedItemList of Card. The feed set,
      // over ItemListResult of Card, goes to the transformer host.
      this.transformerSets = new TransformerSets2();
      this.cardPresenterTransformersProvider = DoubleCheck.provider(TransformerSets2_ExtendedTransformersFactory.create(this.transformerSets));
      this.cardPresenterProvider = DoubleCheck.provider(CardPresenterImplFactory.create(this.presenterConfigProvider, this.ioSchedulerProvider, this.uiSchedulerProvider, this.cardPresenterTransformersProvider));
      this.transformerPresenterTransformersProvider = DoubleCheck.provider(TransformerSets2_BasicTransformersFactory.create(this.transformerSets));
      this.transformerPresenterProvider = DoubleCheck.provider(CardTransformerPresenterFactory.create(this.presenterConfigProvider, this.ioSchedulerProvider, this.uiSchedulerProvider, this.transformerPresenterTransformersProvider));
      this.transformerHostTransformersProvider = DoubleCheck.provider(TransformerSets2_FeedTransformersFactory.create(this.transformerSets));
      this.transformerHostProvider = DoubleCheck.provider(CardTransformerHost_Factory.create(this.presenterConfigProvider, this.ioSchedulerProvider, this.uiSchedulerProvider, this.transformerHostTransformersProvider));
      // The refresh presenter combines the three card presenters built above. They share
      // presenterConfig and both schedulers and differ only in their transformer sets, so it can
      // only be assigned after all three.
      this.refreshPresenterProvider = DoubleCheck.provider(FMStationRefreshPresenterFactory.create(this.cardPresenterProvider, this.transformerPresenterProvider, this.transformerHostProvider));
      // The ref-count and release use cases receive the presenter config through a raw Provider
      // cast, plus the same two schedulers, so they hold the same config instance as the card
      // presenters.
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(AnnotatedFactory.create((Provider) this.presenterConfigProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.releaseUseCaseProvider = DoubleCheck.provider(ShareHandlerModule.create((Provider) this.presenterConfigProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      // Refresh data and context come from the params object and are memoized, so they stay fixed
      // for the component's life. Every view-side provider below depends on this context.
      this.refreshDataProvider = DoubleCheck.provider(StationsRefreshParams_CreateEmptyDataFactory.create(this.stationsRefreshParams));
      this.contextProvider = DoubleCheck.provider(ContextFactory.create(this.stationsRefreshParams));
      // presenterFactory is kept as is, without DoubleCheck.provider, and is passed as a provider to the action
      // and adapter providers below. It takes the same four providers that getFMStationPresenter
      // reads.
      this.presenterFactory = FMStationPresenterFactory.create(this.getStationsDataProvider, this.refreshPresenterProvider, this.increaseRefCountUseCaseProvider, this.releaseUseCaseProvider);
      // The action takes the context and the presenter factory. The advertisement delegate on the
      // next line then takes refresh data, context and this memoized action, so it must follow
      // both.
      this.actionProvider = DoubleCheck.provider(Action2_Factory.create(this.contextProvider, (Provider) this.presenterFactory));
      this.advertisementCardDelegateProvider = DoubleCheck.provider(DataPresenterFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
      // The listener provider is wrapped per component, like the rest, so it is memoized within
      // this component.
      this.transformListenerProvider = DoubleCheck.provider(SingletonModelFactory.getInstance());
      // The adapter combines the advertisement delegate, the listener and the presenter factory,
      // so it can only be assigned after all three.
      this.adapterProvider = DoubleCheck.provider(ListenerModule.create(this.advertisementCardDelegateProvider, this.transformListenerProvider, (Provider) this.presenterFactory));
      this.layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory.create(this.contextProvider));
      this.itemAnimatorProvider = DoubleCheck.provider(DefaultItemAnimatorProvider.getInstance());
      this.itemDecorationProvider = DoubleCheck.provider(RecyclerViewHelper_CreateDividerFactory.create(this.contextProvider));
      // Layout manager, animator and divider are each memoized, then passed with the context and
      // the adapter provider into the recycler view factory. The recycler view therefore comes
      // last, and the fragment gets it only after every input exists.
      this.recyclerViewProvider = DoubleCheck.provider(NewsRecyclerViewFactory.create(this.contextProvider, (Provider) this.adapterProvider, this.layoutManagerProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
    }

    @Override
    public void inject(FMStationFragment paramFMStationFragment)
    {
      // Entry point of the ResultCallback25 contract; it delegates to injectFMStationFragment and
      // drops the returned fragment, which is the same object that was passed in.
      injectFMStationFragment(paramFMStationFragment);
    }
  }

  /**
   * Builds the discovery screen from a DiscoveryModule. Unlike the FM and theme list components,
   * its presenter is memoized in presenterProvider. Its data source and card list presenter both
   * read the outer discovery repository, so the card data lives in the outer component, not here.
   */
  public final class DiscoveryComponent
    implements DataCallback2
  {
    public SchedulerProvider2 schedulerModule;
    public DiscoveryModule discoveryModule;
    public Provider<Scheduler> ioSchedulerProvider;
    public Provider<Scheduler> uiSchedulerProvider;
    public Provider<DiscoveryDataSource> discoveryDataSourceProvider;
    public Provider<CardListPresenter12> cardListPresenterProvider;
    public Provider<DiscoveryRefreshPresenter> refreshPresenterProvider;
    public Provider<ChannelData> channelDataProvider;
    public Provider<DiscoveryPresenter> presenterProvider;
    public Provider<Context> contextProvider;
    public Provider<RefreshData> refreshDataProvider;
    public Provider<Action2> actionProvider;
    public Provider<AdvertisementCardDelegate> advertisementCardDelegateProvider;
    public Provider<TransformListener> transformListenerProvider;
    public Provider<NewsListAdapter2> adapterProvider;
    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
    public Provider<NewsRecyclerViewV2> recyclerViewProvider;

    public final void initialize(DiscoveryModule paramDiscoveryModule)
    {
      // Schedulers come first because the data source and card list presenter on the next lines
      // need them. The module check can wait until later since nothing before it reads the module.
      this.schedulerModule = new SchedulerProvider2();
      this.ioSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(this.schedulerModule));
      this.uiSchedulerProvider = DoubleCheck.provider(SchedulerFactory5.create(this.schedulerModule));
      // The data source and card list presenter take the same outer repository provider plus this
      // component's schedulers; the refresh presenter two lines down combines them.
      this.discoveryDataSourceProvider = DoubleCheck.provider(DiscoveryDataFactory.create(ApplicationComponentImpl.discoveryRepositoryProvider(ApplicationComponentImpl.this), this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.cardListPresenterProvider = DoubleCheck.provider(CardListPresenter12Factory.create(ApplicationComponentImpl.discoveryRepositoryProvider(ApplicationComponentImpl.this), this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.refreshPresenterProvider = DoubleCheck.provider(DiscoveryRefreshPresenterFactory.create(this.discoveryDataSourceProvider, this.cardListPresenterProvider));
      // The check sits just before the module's first use. A null module lets the lines above run
      // but then throws NullPointerException, so the constructor fails and no component is
      // returned.
      Preconditions.checkNotNull(paramDiscoveryModule);
      this.discoveryModule = paramDiscoveryModule;
      // Channel data, context and refresh data are all read from the module, so the module object
      // given to the constructor fixes them for this component.
      this.channelDataProvider = DoubleCheck.provider(ChannelDataFactory.create(this.discoveryModule));
      // The presenter is memoized, and the action and adapter receive this same provider through
      // raw casts. Any get() they make returns the presenter the fragment receives, one per
      // component.
      this.presenterProvider = DoubleCheck.provider(DiscoveryPresenterFactory.create(this.refreshPresenterProvider, this.channelDataProvider));
      this.contextProvider = DoubleCheck.provider(DiscoveryModule_GetContextFactory.create(this.discoveryModule));
      this.refreshDataProvider = DoubleCheck.provider(RefreshDataProviderFactory.create(this.discoveryModule));
      this.actionProvider = DoubleCheck.provider(Action2_Factory.create(this.contextProvider, (Provider) this.presenterProvider));
      this.advertisementCardDelegateProvider = DoubleCheck.provider(DataPresenterFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
      this.transformListenerProvider = DoubleCheck.provider(SingletonModelFactory.getInstance());
      this.adapterProvider = DoubleCheck.provider(ListenerModule.create(this.advertisementCardDelegateProvider, this.transformListenerProvider, (Provider) this.presenterProvider));
      this.layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory.create(this.contextProvider));
      this.itemAnimatorProvider = DoubleCheck.provider(DefaultItemAnimatorProvider.getInstance());
      this.itemDecorationProvider = DoubleCheck.provider(RecyclerViewHelper_CreateDividerFactory.create(this.contextProvider));
      this.recyclerViewProvider = DoubleCheck.provider(NewsRecyclerViewFactory.create(this.contextProvider, (Provider) this.adapterProvider, this.layoutManagerProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
    }

    public final DiscoveryFragment injectDiscoveryFragment(DiscoveryFragment paramDiscoveryFragment)
    {
      // All three values are memoized. The recycler view goes in through injectTracker and the
      // adapter through injectRouter, so a second fragment injected here would share presenter,
      // view and adapter with the first.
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
      // Entry point of the DataCallback2 contract; delegates to injectDiscoveryFragment.
      injectDiscoveryFragment(paramDiscoveryFragment);
    }
  }

  /**
   * Builds the theme discover list screen from a ThemeDiscoverListModule. Its shape follows
   * FMStationComponent, but one ThemeDiscoverDataSource takes the place of the presenter config
   * for the three card presenters and the two ref-count use cases. That source is built from a use
   * case and the outer card helper.
   */
  public final class ThemeDiscoverListComponent
    implements EventListener
  {
    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
    public Provider<NewsRecyclerViewV2> recyclerViewProvider;
    public ThemeDiscoverListModule themeDiscoverListModule;
    public SchedulerProvider2 schedulerModule;
    public TransformerSetProvider5 transformerSets;
    public Provider<GetThemeDiscoverListData> getThemeDiscoverListDataProvider;
    public Provider<DiscoverListRequestFactory> themeDiscoverUseCaseProvider;
    public Provider<ThemeDiscoverDataSource> themeDiscoverDataSourceProvider;
    public Provider<Scheduler> ioSchedulerProvider;
    public Provider<Scheduler> uiSchedulerProvider;
    public Provider<Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>>> targetTransformersProvider;
    public Provider<ThemeDiscoverRefreshUseCase> transformersTargetProvider;
    public Provider<Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>>> adapterTransformersProvider;
    public Provider<ThemeDiscoverListTransformerSet> themeDiscoverAdapterProvider;
    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> cardStreamTransformersProvider;
    public Provider<CardStreamTransformer2> cardStreamTransformerProvider;
    public Provider<ThemeDiscoverListRefreshPresenter> refreshPresenterProvider;
    public Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public Provider<ReleaseUseCase> releaseUseCaseProvider;
    public Provider<RefreshData> refreshDataProvider;
    public Provider<Context> contextProvider;
    public ThemeDiscoverListPresenterFactory presenterFactory;
    public Provider<Action2> actionProvider;
    public Provider<AdvertisementCardDelegate> advertisementCardDelegateProvider;
    public Provider<TransformListener> transformListenerProvider;
    public Provider<NewsListAdapter2> adapterProvider;
    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public final ThemeDiscoverListPresenter getThemeDiscoverListPresenter()
    {
      // Like the FM version, a direct constructor call: each call yields a new presenter over the
      // memoized list data, refresh presenter and use cases.
      return new ThemeDiscoverListPresenter(this.getThemeDiscoverListDataProvider.get(), this.refreshPresenterProvider.get(), this.increaseRefCountUseCaseProvider.get(), this.releaseUseCaseProvider.get());
    }

    public final ThemeDiscoverListFragment injectThemeDiscoverListFragment(ThemeDiscoverListFragment paramThemeDiscoverListFragment)
    {
      // The presenter is new per call, while adapter and recycler view are memoized. The recycler
      // view goes in through injectRefreshList.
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
      // Null-checked first because the very next provider, the list data, and later the refresh
      // data and context are all derived from the module.
      Preconditions.checkNotNull(paramThemeDiscoverListModule);
      this.themeDiscoverListModule = paramThemeDiscoverListModule;
      this.getThemeDiscoverListDataProvider = DoubleCheck.provider(ThemeDiscoverListDataFactory.create(this.themeDiscoverListModule));
      this.themeDiscoverUseCaseProvider = DoubleCheck.provider(ThemeDiscoverUseCaseFactory.create());
      // The data source joins this component's use case with the outer card helper reached through
      // feedRepositoryProvider, so theme lists and the outer discovery repository use one helper
      // instance.
      this.themeDiscoverDataSourceProvider = DoubleCheck.provider(ThemeDiscoverDataSourceFactory.create(this.themeDiscoverUseCaseProvider, ApplicationComponentImpl.feedRepositoryProvider(ApplicationComponentImpl.this)));
      this.schedulerModule = new SchedulerProvider2();
      this.ioSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(this.schedulerModule));
      this.uiSchedulerProvider = DoubleCheck.provider(SchedulerFactory5.create(this.schedulerModule));
      // One TransformerSetProvider5 yields three sets. Two sets over PresenterTransformer values
      // go to the refresh use case and to the list transformer set. The set over ItemListResult of
      // Card goes to the card stream transformer. Each is paired with its consumer on the
      // following line.
      this.transformerSets = new TransformerSetProvider5();
      this.targetTransformersProvider = DoubleCheck.provider(TransformerSetProvider6.create(this.transformerSets));
      this.transformersTargetProvider = DoubleCheck.provider(ThemeListFactory.create(this.themeDiscoverDataSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider, this.targetTransformersProvider));
      this.adapterTransformersProvider = DoubleCheck.provider(ObservableTransformerSetFactory.create(this.transformerSets));
      this.themeDiscoverAdapterProvider = DoubleCheck.provider(ThemeAdapterFactory.create(this.themeDiscoverDataSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider, this.adapterTransformersProvider));
      this.cardStreamTransformersProvider = DoubleCheck.provider(TransformerSetFactory10.create(this.transformerSets));
      this.cardStreamTransformerProvider = DoubleCheck.provider(CardStreamTransformerFactory.create(this.themeDiscoverDataSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider, this.cardStreamTransformersProvider));
      // The refresh presenter combines the three consumers built above. All share the data source
      // and both schedulers, so they see the same list, and this line must follow all three.
      this.refreshPresenterProvider = DoubleCheck.provider(ThemeDiscoverListRefreshPresenterFactory.create(this.transformersTargetProvider, this.themeDiscoverAdapterProvider, this.cardStreamTransformerProvider));
      // The ref-count and release use cases receive the data source through a raw Provider cast,
      // so they hold the same source object as the three presenters.
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(AnnotatedFactory.create((Provider) this.themeDiscoverDataSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.releaseUseCaseProvider = DoubleCheck.provider(ShareHandlerModule.create((Provider) this.themeDiscoverDataSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      // Refresh data and context come from the module and feed every view-side provider below,
      // from the advertisement delegate down to the recycler view.
      this.refreshDataProvider = DoubleCheck.provider(AdModule_CreateRefreshDataFactory.create(this.themeDiscoverListModule));
      this.contextProvider = DoubleCheck.provider(ThemeDiscoverListModule_GetContextFactory.create(this.themeDiscoverListModule));
      // The presenter factory is built from the same four providers that
      // getThemeDiscoverListPresenter reads. The action and adapter receive it as a raw provider.
      this.presenterFactory = ThemeDiscoverListPresenterFactory.create(this.getThemeDiscoverListDataProvider, this.refreshPresenterProvider, this.increaseRefCountUseCaseProvider, this.releaseUseCaseProvider);
      this.actionProvider = DoubleCheck.provider(Action2_Factory.create(this.contextProvider, (Provider) this.presenterFactory));
      this.advertisementCardDelegateProvider = DoubleCheck.provider(DataPresenterFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
      this.transformListenerProvider = DoubleCheck.provider(SingletonModelFactory.getInstance());
      this.adapterProvider = DoubleCheck.provider(ListenerModule.create(this.advertisementCardDelegateProvider, this.transformListenerProvider, (Provider) this.presenterFactory));
      this.layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory.create(this.contextProvider));
      this.itemAnimatorProvider = DoubleCheck.provider(DefaultItemAnimatorProvider.getInstance());
      this.itemDecorationProvider = DoubleCheck.provider(RecyclerViewHelper_CreateDividerFactory.create(this.contextProvider));
      // The recycler view comes last because its factory takes the adapter provider, layout
      // manager, animator and divider assigned just above.
      this.recyclerViewProvider = DoubleCheck.provider(NewsRecyclerViewFactory.create(this.contextProvider, (Provider) this.adapterProvider, this.layoutManagerProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
    }

    @Override
    public void inject(ThemeDiscoverListFragment paramThemeDiscoverListFragment)
    {
      // Entry point of the EventListener contract; delegates to injectThemeDiscoverListFragment.
      injectThemeDiscoverListFragment(paramThemeDiscoverListFragment);
    }
  }

  /**
   * Builds the friends-activity profile feed from an ArgSource. The presenter is created by a
   * factory, then given five use cases by member injection. The list view and data helper come
   * from a context-bound presenter factory that is memoized as a ComicAlbumSource.
   */
  public final class MyFriendActivitiesComponent
    implements MyFriendActivitiesSubcomponent
  {
    public ProviderModule providerModule;
    public SchedulerProvider2 schedulerModule;
    public ArgSource argSource;
    public NewsModule newsModule;
    public NewsModule.LinearLayoutFactory linearLayoutFactory;
    public Provider<UserFollowingFeedLoader> userFollowingFeedLoaderProvider;
    public Provider<Scheduler> ioSchedulerProvider;
    public Provider<Scheduler> uiSchedulerProvider;
    public Provider<BaseListPresenter<CommentItem, FetchParams, ItemPage>> listPresenterProvider;
    public Provider<PagedUseCase<CommentItem, FetchParams, ItemPage>> pagedUseCaseProvider;
    public Provider<RefreshPresenter<CommentItem, FetchParams, ItemPage>> refreshPresenterProvider;
    public Provider<PresenterParams> presenterParamsProvider;
    public Provider<PairCheckUseCase> pairCheckUseCaseProvider;
    public Provider<UserFriendListUseCase> userFriendListUseCaseProvider;
    public Provider<FollowFriendsUseCase> followFriendsUseCaseProvider;
    public Provider<QueryUseCase> queryUseCaseProvider;
    public Provider<FollowFriendsUseCase2> followFriendsUseCase2Provider;
    public Provider<Context> contextProvider;
    public Provider<RefreshData> refreshDataProvider;
    public Provider<Action2> actionProvider;
    public Provider<AdvertisementCardDelegate> advertisementCardDelegateProvider;
    public ContextPresenterFactory presenterFactory;
    public Provider<ComicAlbumSource> comicAlbumSourceProvider;
    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
    public Provider<ProfileFeedRefreshListView> listViewProvider;

    public final MyFriendActivitiesFeedPresenter getMyFriendActivitiesFeedPresenter()
    {
      // Two steps: the factory builds the presenter from the memoized refresh presenter and
      // params, then the member injector sets its use cases. Each call yields a new presenter
      // object, while the injected use cases are the shared memoized ones.
      MyFriendActivitiesFeedPresenter localMyFriendActivitiesFeedPresenter = MyFriendActivitiesFeedPresenterFactory.create(this.refreshPresenterProvider.get(), this.presenterParamsProvider.get());
      return injectMyFriendActivitiesFeedPresenter(localMyFriendActivitiesFeedPresenter);
    }

    public final ProfileFeedFragment injectProfileFeedFragment(ProfileFeedFragment paramProfileFeedFragment)
    {
      // The data helper and the list view's ComicAlbumSource argument both come from the memoized
      // comicAlbumSourceProvider, so within one component they are the same object.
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
      // The provider module is read by the list presenter, the paged use case, the refresh
      // presenter and the query use case, so it is created before all of them.
      this.providerModule = new ProviderModule();
      // The loader is built from a TaskObservableFactory5 alone; no outer repository is
      // involved.
      this.userFollowingFeedLoaderProvider = DoubleCheck.provider(UserFollowingFeedLoader_Factory.create(TaskObservableFactory5Factory.getInstance()));
      this.schedulerModule = new SchedulerProvider2();
      this.ioSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(this.schedulerModule));
      this.uiSchedulerProvider = DoubleCheck.provider(SchedulerFactory5.create(this.schedulerModule));
      // The list presenter and paged use case read the same memoized feed loader and schedulers;
      // the refresh presenter two lines down combines them through the provider module.
      this.listPresenterProvider = DoubleCheck.provider(FriendActivitiesListPresenterFactory.create(this.providerModule, this.userFollowingFeedLoaderProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.pagedUseCaseProvider = DoubleCheck.provider(FriendActivitiesPagedUseCaseFactory.create(this.providerModule, this.userFollowingFeedLoaderProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.refreshPresenterProvider = DoubleCheck.provider(FriendActivitiesRefreshPresenterFactory.create(this.providerModule, this.listPresenterProvider, this.pagedUseCaseProvider));
      // The ArgSource is checked only here, after the feed chain above, which does not read it.
      // From here on the presenter params, context and refresh data all derive from it.
      Preconditions.checkNotNull(paramArgSource);
      this.argSource = paramArgSource;
      this.presenterParamsProvider = DoubleCheck.provider(ArgSource_ProvidePresenterParamsFactory.create(this.argSource));
      this.newsModule = new NewsModule();
      // Three use cases come from the news module with the shared schedulers. The query use case
      // reuses the feed loader, and the second follow use case also takes the presenter params.
      this.pairCheckUseCaseProvider = DoubleCheck.provider(SchedulerBoundFactory4.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.userFriendListUseCaseProvider = DoubleCheck.provider(NewsModule_ProvideListUseCaseFactory.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.followFriendsUseCaseProvider = DoubleCheck.provider(ModuleProvidesFactory.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.queryUseCaseProvider = DoubleCheck.provider(ProviderModule_ProvideQueryUseCaseFactory.create(this.providerModule, this.userFollowingFeedLoaderProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.followFriendsUseCase2Provider = DoubleCheck.provider(FollowFriendsUseCase2Factory.create(this.providerModule, this.ioSchedulerProvider, this.uiSchedulerProvider, this.presenterParamsProvider));
      this.contextProvider = DoubleCheck.provider(ArgSource_ContextFactory.create(this.argSource));
      this.refreshDataProvider = DoubleCheck.provider(ArgSource_ProvideRefreshDataFactory.create(this.argSource, this.presenterParamsProvider));
      // The action here comes from the news module and the context, not from a presenter factory
      // as in the FM, discovery and theme list components.
      this.actionProvider = DoubleCheck.provider(ContextBoundProviderFactory.create(this.newsModule, this.contextProvider));
      this.advertisementCardDelegateProvider = DoubleCheck.provider(DataPresenterFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
      // The factory is kept unwrapped and also wrapped by DoubleCheck as comicAlbumSourceProvider;
      // the list view factory receives both forms.
      this.presenterFactory = ContextPresenterFactory.create(this.contextProvider, this.advertisementCardDelegateProvider);
      this.comicAlbumSourceProvider = DoubleCheck.provider((Provider) this.presenterFactory);
      this.linearLayoutFactory = new NewsModule.LinearLayoutFactory();
      // The linear layout factory supplies both the layout manager, which also needs the context,
      // and the item decoration.
      this.layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory2.create(this.linearLayoutFactory, this.contextProvider));
      this.itemDecorationProvider = DoubleCheck.provider(ItemDecorationFactory5.create(this.linearLayoutFactory));
      this.listViewProvider = DoubleCheck.provider(ProfileFeedRefreshListViewFactory.create(this.contextProvider, this.presenterFactory, this.comicAlbumSourceProvider, this.layoutManagerProvider, this.itemDecorationProvider));
    }

    @Override
    public void inject(ProfileFeedFragment paramProfileFeedFragment)
    {
      injectProfileFeedFragment(paramProfileFeedFragment);
    }

    public final MyFriendActivitiesFeedPresenter injectMyFriendActivitiesFeedPresenter(MyFriendActivitiesFeedPresenter paramMyFriendActivitiesFeedPresenter)
    {
      // Runs after the presenter's constructor has returned, so these use cases are not available
      // inside that constructor. Three are set through ProfileFeedPresenterInjector, and two
      // through MyFriendActivitiesInjector.
      ProfileFeedPresenterInjector.injectChannelFetcher(paramMyFriendActivitiesFeedPresenter, this.pairCheckUseCaseProvider.get());
      ProfileFeedPresenterInjector.injectLifecycleHandler(paramMyFriendActivitiesFeedPresenter, this.userFriendListUseCaseProvider.get());
      ProfileFeedPresenterInjector.injectLifecycleBinder(paramMyFriendActivitiesFeedPresenter, this.followFriendsUseCaseProvider.get());
      MyFriendActivitiesInjector.injectCardAdapter(paramMyFriendActivitiesFeedPresenter, this.queryUseCaseProvider.get());
      MyFriendActivitiesInjector.injectUserHelper(paramMyFriendActivitiesFeedPresenter, this.followFriendsUseCase2Provider.get());
      return paramMyFriendActivitiesFeedPresenter;
    }
  }

  /**
   * Serves the profile page activity and its header view holder with a presenter that gets eight
   * use cases by member injection. It takes no arguments: initialize creates every module, and
   * FriendCheckModule and UserInfoModule are built inline without being kept in fields.
   */
  public final class ProfilePageComponent
    implements ProfileFeedCallback
  {
    public ProfileModule profileModule;
    public NewsModule newsModule;
    public SchedulerProvider2 schedulerModule;
    public Provider<Scheduler> ioSchedulerProvider;
    public Provider<Scheduler> uiSchedulerProvider;
    public Provider<PairCheckUseCase> pairCheckUseCaseProvider;
    public Provider<UserFriendListUseCase> userFriendListUseCaseProvider;
    public Provider<FollowFriendsUseCase> followFriendsUseCaseProvider;
    public Provider<FriendCheckUseCase> friendCheckUseCaseProvider;
    public Provider<AddToBlacklistUseCase> addToBlacklistUseCaseProvider;
    public Provider<RemoveFromBlacklistUseCase> removeFromBlacklistUseCaseProvider;
    public Provider<PagedCardListSource> pagedCardListSourceProvider;
    public Provider<UserInfoUseCase> userInfoUseCaseProvider;
    public Provider<ChannelListUseCase> channelListUseCaseProvider;

    public final ProfilePagePresenter getProfilePagePresenter()
    {
      // Each call builds a new presenter and member-injects it. The activity and the header view
      // holder therefore get separate ProfilePagePresenter objects, while the use cases inside
      // them are the memoized ones shared by both.
      ProfilePagePresenter localProfilePagePresenter = ProfilePagePresenterFactory.create();
      return injectProfilePagePresenter(localProfilePagePresenter);
    }

    public final void initialize()
    {
      // Both modules and the scheduler module are created fresh here, so two ProfilePageComponents
      // share no module or scheduler provider.
      this.profileModule = new ProfileModule();
      this.newsModule = new NewsModule();
      this.schedulerModule = new SchedulerProvider2();
      this.ioSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(this.schedulerModule));
      this.uiSchedulerProvider = DoubleCheck.provider(SchedulerFactory5.create(this.schedulerModule));
      this.pairCheckUseCaseProvider = DoubleCheck.provider(SchedulerBoundFactory4.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.userFriendListUseCaseProvider = DoubleCheck.provider(NewsModule_ProvideListUseCaseFactory.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      // The follow-friends use case comes from the news module (as in MyFriendActivitiesComponent)
      // and both schedulers.
      this.followFriendsUseCaseProvider = DoubleCheck.provider(ModuleProvidesFactory.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      // Friend check and the two blacklist use cases take only the shared schedulers, with an
      // inline module for friend check.
      this.friendCheckUseCaseProvider = DoubleCheck.provider(FriendCheckUseCaseFactory.create(new FriendCheckModule(), this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.addToBlacklistUseCaseProvider = DoubleCheck.provider(AddToBlacklistUseCase_Factory.create(this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.removeFromBlacklistUseCaseProvider = DoubleCheck.provider(RemoveFromBlacklistUseCase_Factory.create(this.ioSchedulerProvider, this.uiSchedulerProvider));
      // One paged card list source, built from SingletonFactory, backs both the user info use case
      // and the channel list use case on the next two lines, so those two see the same source
      // object.
      this.pagedCardListSourceProvider = DoubleCheck.provider(PagedCardListSourceFactory.create(SingletonFactory.getInstance()));
      this.userInfoUseCaseProvider = DoubleCheck.provider(UserInfoUseCaseFactory.create(new UserInfoModule(), this.pagedCardListSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.channelListUseCaseProvider = DoubleCheck.provider(ProvideAdPresenterFactory.create(this.profileModule, this.pagedCardListSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
    }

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

    public final ProfilePagePresenter injectProfilePagePresenter(ProfilePagePresenter paramProfilePagePresenter)
    {
      // Eight setter injections, each from a memoized provider. Because get() on a DoubleCheck
      // provider returns the first instance it made, every presenter built by this component
      // receives the same use case objects.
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

    public final ProfileFeedActivityV2 injectProfileFeedActivity(ProfileFeedActivityV2 paramProfileFeedActivityV2)
    {
      // The activity gets a freshly built presenter on every inject call.
      ProfileFeedActivityInjector.injectPresenter(paramProfileFeedActivityV2, getProfilePagePresenter());
      return paramProfileFeedActivityV2;
    }

    public final ProfileHeaderViewHolder injectProfileHeaderViewHolder(ProfileHeaderViewHolder paramProfileHeaderViewHolder)
    {
      // The view holder also gets a freshly built presenter, so it does not share a presenter
      // object with the activity, only the use cases.
      ProfileHeaderViewHolderInjector.injectPresenter(paramProfileHeaderViewHolder, getProfilePagePresenter());
      return paramProfileHeaderViewHolder;
    }

    @Override
    public void inject(ProfileFragment paramProfileFragment)
    {
    }
  }

  /**
   * Builds the profile feed for the CProfile case. Its wiring matches ProfileFeedComponent step
   * for step except for the feed module type, the card list source, which also takes the outer
   * comment repository, and a grid layout instead of a linear one.
   */
  public final class CProfileFeedComponent
    implements ResultCallback17
  {
    public RefreshPresenterFactory2 feedModule;
    public ArgSource argSource;
    public SchedulerProvider2 schedulerModule;
    public NewsModule newsModule;
    public NewsModule.GridLayoutFactory gridLayoutFactory;
    public Provider<PresenterParams> presenterParamsProvider;
    public Provider<PagedCardListSource> pagedCardListSourceProvider;
    public Provider<Scheduler> ioSchedulerProvider;
    public Provider<Scheduler> uiSchedulerProvider;
    public Provider<BaseListPresenter<CommentItem, ProfileFeedRequest, ListResult>> listPresenterProvider;
    public Provider<PagedUseCase<CommentItem, ProfileFeedRequest, ListResult>> pagedUseCaseProvider;
    public Provider<RefreshPresenter<CommentItem, ProfileFeedRequest, ListResult>> refreshPresenterProvider;
    public Provider<String> stringProvider;
    public Provider<PairCheckUseCase> pairCheckUseCaseProvider;
    public Provider<UserFriendListUseCase> userFriendListUseCaseProvider;
    public Provider<FollowFriendsUseCase> followFriendsUseCaseProvider;
    public Provider<CProfileFeedPresenter> presenterProvider;
    public Provider<Context> contextProvider;
    public Provider<RefreshData> refreshDataProvider;
    public Provider<Action2> actionProvider;
    public Provider<AdvertisementCardDelegate> advertisementCardDelegateProvider;
    public ContextPresenterFactory presenterFactory;
    public Provider<ComicAlbumSource> comicAlbumSourceProvider;
    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
    public Provider<ProfileFeedRefreshListView> listViewProvider;

    public final void initialize(ArgSource paramArgSource)
    {
      this.feedModule = new RefreshPresenterFactory2();
      // A null ArgSource throws NullPointerException right after the feed module is created,
      // before any provider exists.
      Preconditions.checkNotNull(paramArgSource);
      this.argSource = paramArgSource;
      this.presenterParamsProvider = DoubleCheck.provider(ArgSource_ProvidePresenterParamsFactory.create(this.argSource));
      // The only step that reaches the outer component. The source gets the feed module, the
      // presenter params and the shared ChannelRequest2 provider, so every CProfile feed under one
      // outer instance receives the same request object.
      this.pagedCardListSourceProvider = DoubleCheck.provider(CProfileSourceFactory.create(this.feedModule, this.presenterParamsProvider, ApplicationComponentImpl.cProfileRepositoryProvider(ApplicationComponentImpl.this)));
      this.schedulerModule = new SchedulerProvider2();
      this.ioSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(this.schedulerModule));
      this.uiSchedulerProvider = DoubleCheck.provider(SchedulerFactory5.create(this.schedulerModule));
      // The list presenter and paged use case read the same memoized source and schedulers; the
      // refresh presenter two lines down combines them through the feed module.
      this.listPresenterProvider = DoubleCheck.provider(ReaderPresenterFactory2.create(this.feedModule, this.pagedCardListSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.pagedUseCaseProvider = DoubleCheck.provider(ProviderFactory3.create(this.feedModule, this.pagedCardListSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.refreshPresenterProvider = DoubleCheck.provider(RefreshPresenterFactory6.create(this.feedModule, this.listPresenterProvider, this.pagedUseCaseProvider));
      this.stringProvider = DoubleCheck.provider(ArgSource_ProvideStringFactory.create(this.argSource));
      this.newsModule = new NewsModule();
      this.pairCheckUseCaseProvider = DoubleCheck.provider(SchedulerBoundFactory4.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.userFriendListUseCaseProvider = DoubleCheck.provider(NewsModule_ProvideListUseCaseFactory.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.followFriendsUseCaseProvider = DoubleCheck.provider(ModuleProvidesFactory.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      // Unlike MyFriendActivitiesComponent, the presenter is built in one step: its factory
      // receives refresh presenter, params, string and the three news-module use cases as
      // providers, and the result is memoized.
      this.presenterProvider = DoubleCheck.provider(ProfileFeedPresenterFactory.create(this.refreshPresenterProvider, this.presenterParamsProvider, this.stringProvider, this.pairCheckUseCaseProvider, this.userFriendListUseCaseProvider, this.followFriendsUseCaseProvider));
      this.contextProvider = DoubleCheck.provider(ArgSource_ContextFactory.create(this.argSource));
      this.refreshDataProvider = DoubleCheck.provider(ArgSource_ProvideRefreshDataFactory.create(this.argSource, this.presenterParamsProvider));
      // As in the friends feed, the action comes from the news module and the context.
      this.actionProvider = DoubleCheck.provider(ContextBoundProviderFactory.create(this.newsModule, this.contextProvider));
      this.advertisementCardDelegateProvider = DoubleCheck.provider(DataPresenterFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
      this.presenterFactory = ContextPresenterFactory.create(this.contextProvider, this.advertisementCardDelegateProvider);
      // The factory is kept unwrapped and also wrapped as comicAlbumSourceProvider; the list view
      // factory below receives both forms.
      this.comicAlbumSourceProvider = DoubleCheck.provider((Provider) this.presenterFactory);
      this.gridLayoutFactory = new NewsModule.GridLayoutFactory();
      // The grid layout factory supplies both the layout manager, which also needs the context,
      // and the item decoration, giving this feed a grid where the other profile feeds use a
      // linear layout.
      this.layoutManagerProvider = DoubleCheck.provider(GridRecyclerConfig_CreateGridLayoutManagerFactory.create(this.gridLayoutFactory, this.contextProvider));
      this.itemDecorationProvider = DoubleCheck.provider(ItemDecorationFactory6.create(this.gridLayoutFactory));
      this.listViewProvider = DoubleCheck.provider(ProfileFeedRefreshListViewFactory.create(this.contextProvider, this.presenterFactory, this.comicAlbumSourceProvider, this.layoutManagerProvider, this.itemDecorationProvider));
    }

    public final ProfileFeedFragment injectProfileFeedFragment(ProfileFeedFragment paramProfileFeedFragment)
    {
      // Presenter, list view and data helper are all memoized, so a second fragment injected
      // through this component would share all three with the first.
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
      // Entry point of the ResultCallback17 contract; delegates to injectProfileFeedFragment.
      injectProfileFeedFragment(paramProfileFeedFragment);
    }
  }

  /**
   * Builds a profile feed whose card source comes only from a ProfileFeedModule and the presenter
   * params, with no outer repository. The rest of the chain, down to the memoized presenter and
   * the linear list view, mirrors CProfileFeedComponent.
   */
  public final class ProfileFeedComponent
    implements ProfileFeedSubcomponent
  {
    public ProfileFeedModule feedModule;
    public ArgSource argSource;
    public SchedulerProvider2 schedulerModule;
    public NewsModule newsModule;
    public NewsModule.LinearLayoutFactory linearLayoutFactory;
    public Provider<PresenterParams> presenterParamsProvider;
    public Provider<PagedCardListSource> pagedCardListSourceProvider;
    public Provider<Scheduler> ioSchedulerProvider;
    public Provider<Scheduler> uiSchedulerProvider;
    public Provider<BaseListPresenter<CommentItem, ProfileFeedRequest, ListResult>> listPresenterProvider;
    public Provider<PagedUseCase<CommentItem, ProfileFeedRequest, ListResult>> pagedUseCaseProvider;
    public Provider<RefreshPresenter<CommentItem, ProfileFeedRequest, ListResult>> refreshPresenterProvider;
    public Provider<String> stringProvider;
    public Provider<PairCheckUseCase> pairCheckUseCaseProvider;
    public Provider<UserFriendListUseCase> userFriendListUseCaseProvider;
    public Provider<FollowFriendsUseCase> followFriendsUseCaseProvider;
    public Provider<CProfileFeedPresenter> presenterProvider;
    public Provider<Context> contextProvider;
    public Provider<RefreshData> refreshDataProvider;
    public Provider<Action2> actionProvider;
    public Provider<AdvertisementCardDelegate> advertisementCardDelegateProvider;
    public ContextPresenterFactory presenterFactory;
    public Provider<ComicAlbumSource> comicAlbumSourceProvider;
    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
    public Provider<ProfileFeedRefreshListView> listViewProvider;

    public final void initialize(ArgSource paramArgSource)
    {
      // This module type and RefreshPresenterFactory2 are both passed to the same
      // ReaderPresenterFactory2, ProviderFactory3 and RefreshPresenterFactory6 create calls, so
      // those calls accept either module type.
      this.feedModule = new ProfileFeedModule();
      Preconditions.checkNotNull(paramArgSource);
      this.argSource = paramArgSource;
      this.presenterParamsProvider = DoubleCheck.provider(ArgSource_ProvidePresenterParamsFactory.create(this.argSource));
      // The source is built from the module and params alone, so two ProfileFeedComponents share
      // nothing through the outer instance.
      this.pagedCardListSourceProvider = DoubleCheck.provider(ProfileFeedSourceFactory.create(this.feedModule, this.presenterParamsProvider));
      this.schedulerModule = new SchedulerProvider2();
      this.ioSchedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(this.schedulerModule));
      this.uiSchedulerProvider = DoubleCheck.provider(SchedulerFactory5.create(this.schedulerModule));
      this.listPresenterProvider = DoubleCheck.provider(ReaderPresenterFactory2.create(this.feedModule, this.pagedCardListSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.pagedUseCaseProvider = DoubleCheck.provider(ProviderFactory3.create(this.feedModule, this.pagedCardListSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.refreshPresenterProvider = DoubleCheck.provider(RefreshPresenterFactory6.create(this.feedModule, this.listPresenterProvider, this.pagedUseCaseProvider));
      this.stringProvider = DoubleCheck.provider(ArgSource_ProvideStringFactory.create(this.argSource));
      this.newsModule = new NewsModule();
      this.pairCheckUseCaseProvider = DoubleCheck.provider(SchedulerBoundFactory4.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.userFriendListUseCaseProvider = DoubleCheck.provider(NewsModule_ProvideListUseCaseFactory.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      this.followFriendsUseCaseProvider = DoubleCheck.provider(ModuleProvidesFactory.create(this.newsModule, this.ioSchedulerProvider, this.uiSchedulerProvider));
      // The presenter is memoized and takes the refresh presenter, params, string and three
      // news-module use cases, all assigned on the lines above.
      this.presenterProvider = DoubleCheck.provider(ProfileFeedPresenterFactory.create(this.refreshPresenterProvider, this.presenterParamsProvider, this.stringProvider, this.pairCheckUseCaseProvider, this.userFriendListUseCaseProvider, this.followFriendsUseCaseProvider));
      this.contextProvider = DoubleCheck.provider(ArgSource_ContextFactory.create(this.argSource));
      this.refreshDataProvider = DoubleCheck.provider(ArgSource_ProvideRefreshDataFactory.create(this.argSource, this.presenterParamsProvider));
      this.actionProvider = DoubleCheck.provider(ContextBoundProviderFactory.create(this.newsModule, this.contextProvider));
      this.advertisementCardDelegateProvider = DoubleCheck.provider(DataPresenterFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
      this.presenterFactory = ContextPresenterFactory.create(this.contextProvider, this.advertisementCardDelegateProvider);
      this.comicAlbumSourceProvider = DoubleCheck.provider((Provider) this.presenterFactory);
      this.linearLayoutFactory = new NewsModule.LinearLayoutFactory();
      // The linear layout factory supplies the layout manager and the item decoration, as in
      // MyFriendActivitiesComponent.
      this.layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory2.create(this.linearLayoutFactory, this.contextProvider));
      this.itemDecorationProvider = DoubleCheck.provider(ItemDecorationFactory5.create(this.linearLayoutFactory));
      this.listViewProvider = DoubleCheck.provider(ProfileFeedRefreshListViewFactory.create(this.contextProvider, this.presenterFactory, this.comicAlbumSourceProvider, this.layoutManagerProvider, this.itemDecorationProvider));
    }

    public final ProfileFeedFragment injectProfileFeedFragment(ProfileFeedFragment paramProfileFeedFragment)
    {
      // All three values are memoized, so repeated injection through one component hands out the
      // same presenter, list view and data helper.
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
