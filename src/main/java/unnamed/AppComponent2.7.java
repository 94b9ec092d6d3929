package unnamed;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaiXunChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaixunRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local.LocalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.olympic.OlympicTokyoPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Application-level graph. Each nested component is an inner class and passes AppComponent2.this
 * to static getters to reach application-wide dependencies, so one can only be built from an
 * existing AppComponent2 instance.
 */
public final class AppComponent2 implements ApplicationComponent {

  /**
   * Public provider fields of the application graph. They are assigned outside the code here, so
   * nothing below may assume they are set before a nested component is created.
   */
  public nv6<JokeListLoader> jokeListLoaderProvider;

  public nv6<CardDataSource> cardDataSourceProvider;

  public nv6<AdTestDataSource> adTestDataSourceProvider;

  public nv6<VideoLiveListSource> videoLiveListSourceProvider;

  public nv6<ChannelNewsLoader2> channelNewsLoader2Provider;

  public nv6<ChannelNewsLoader> channelNewsLoaderProvider;

  public nv6<ChannelRequest2> channelRequest2Provider;

  public nv6<HotSubjectDataSource> hotSubjectDataSourceProvider;

  public nv6<PresenterImpl> presenterImplProvider;

  public nv6<RefreshPresenterHolder> refreshPresenterHolderProvider;

  public nv6<ChannelDataSource> channelDataSourceProvider;

  public nv6<ChannelFeedRepository> channelFeedRepositoryProvider;

  public nv6<NewInstanceTarget> newInstanceTargetProvider;

  public nv6<CardRepoHelper> cardRepoHelperProvider;

  public nv6<CardListRepository3> cardListRepository3Provider;

  public nv6<ChannelRepository2> channelRepository2Provider;

  public nv6<ChannelStore> channelStoreProvider;

  public nv6<HotNewsListSource> hotNewsListSourceProvider;

  public nv6<NewsListLoader> newsListLoaderProvider;

  public nv6<DefaultOfflineDataSource> defaultOfflineDataSourceProvider;

  public nv6<CardRepository> cardRepositoryProvider;

  public nv6<ChannelNewsListLoader> channelNewsListLoaderProvider;

  public nv6<FlashNewsListFetcher> flashNewsListFetcherProvider;

  public nv6<ChannelCardsSource> channelCardsSourceProvider;

  public nv6<ChannelNewsLoader3> channelNewsLoader3Provider;

  public nv6<NewsListFetcher> newsListFetcherProvider;

  public nv6<ListFetcher> listFetcherProvider;

  public nv6<ChannelNewsPresenter> channelNewsPresenterProvider;

  public nv6<ChannelCacheReader> channelCacheReaderProvider;

  public nv6<NewsTaskObservables> newsTaskObservablesProvider;

  public nv6<CardListLoader5> cardListLoader5Provider;

  public nv6<CardLoader> cardLoaderProvider;

  public nv6<CardPagingLoader> cardPagingLoaderProvider;

  public nv6<CardCacheLoader> cardCacheLoaderProvider;

  public nv6<TaskLoader> taskLoaderProvider;

  /**
   * Builder carries no settings. Every build() call constructs a new AppComponent2, and nested
   * components built from different instances do not reach the same outer object.
   */
  public static final class Builder {
    /**
     * The builder itself is handed to the constructor, so whatever it holds at this point is what
     * the new component sees.
     */
    public ApplicationComponent build() {
      return new AppComponent2(this);
    }

    public Builder() {}
  }

  /** Wires the Wellatro Hao feed channel fragment. */
  public final class ChannelComponentImpl implements ChannelComponent {
    public nv6<HeaderPresenterFactory> headerPresenterFactoryProvider;

    public nv6<AdvertisementCardDelegate> adCardDelegateProvider;

    public nv6<EmptyViewProvider> emptyViewProvider;

    public nv6<NewsListAdapter2> adapterProvider;

    public nv6<RecyclerView.LayoutManager> layoutManagerProvider;

    public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;

    public nv6<NewsRecyclerViewV2> recyclerViewProvider;

    public nv6<EmptyWellatroHaoChannelView> emptyChannelViewProvider;

    public ContextModule5 contextModule;

    public SchedulerModule2 schedulerModule;

    public ChannelTransformers2 channelTransformers;

    public nv6<ChannelData> channelDataProvider;

    public nv6<ChannelRepository> channelRepositoryProvider;

    public nv6<Scheduler> ioSchedulerProvider;

    public nv6<NotifyListUpdateUseCase> listUpdateProvider;

    public nv6<Scheduler> mainSchedulerProvider;

    public nv6<IncreaseRefCountUseCase> refCountProvider;

    public nv6<ReleaseUseCase> releaseProvider;

    public nv6<ChannelRunner> runnerProvider;

    public nv6<ChannelUpdateUseCase> channelUpdateProvider;

    public nv6<Set<ObservableTransformer<CacheResult<Card>, CacheResult<Card>>>> cardTransformersProvider;

    public nv6<CardListPresenter5> cardPresenterProvider;

    public nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> listTransformersProvider;

    public nv6<ChannelListFetcher> fetcherProvider;

    public nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> fetchTransformersProvider;

    public nv6<CardUseCase> cardUseCaseProvider;

    public nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> itemTransformersProvider;

    public nv6<BaseItemList> itemListProvider;

    public nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> refreshTransformersProvider;

    public nv6<ChannelRefreshUseCase> refreshUseCaseProvider;

    public nv6<NormalRefreshPresenter> normalRefreshProvider;

    public nv6<WellatroHaoFeedPresenter> wellatroHaoFeedProvider;

    public nv6<Context> contextProvider;

    public nv6<RefreshData> refreshDataProvider;

    /**
     * Order rule for this method: each factory receives the provider fields as they are when it is
     * called, so a field must be assigned before any line that passes it. If a line moves above
     * the one that assigns its input, a null is captured with no compile-time error. A second call
     * replaces every provider, and objects already injected stay tied to the old ones.
     */
    public final void initialize(ContextModule5 module) {
      vt6.a(module);
      contextModule = module;
      channelDataProvider = st6.a(ChannelDataFactory.create(contextModule));
      // The channel repository combines this channel's data with five dependencies from the outer
      // graph. The outer getters are called again by every component that builds its own
      // repository.
      channelRepositoryProvider = st6.a(ChannelRepositoryFactory.create(channelDataProvider,
          AppComponent2.getChannelDataProvider(AppComponent2.this),
          AppComponent2.getChannelFeedProvider(AppComponent2.this),
          AppComponent2.getChannelSourceProvider(AppComponent2.this),
          AppComponent2.getChannelCardProvider(AppComponent2.this),
          AppComponent2.getChannelDataDependency(AppComponent2.this)));
      // Each component constructs its own SchedulerModule2, so the scheduler module is never
      // shared between channel components.
      schedulerModule = new SchedulerModule2();
      ioSchedulerProvider = st6.a(IoSchedulerFactory.create(schedulerModule));
      // The raw (nv6) cast turns off generic checking here. If the repository provider's type
      // changes, the mismatch will not be reported at this call.
      listUpdateProvider = st6.a(CardRepositoryFactory.create((nv6) channelRepositoryProvider, ioSchedulerProvider));
      mainSchedulerProvider = st6.a(IoSchedulerModule.create(schedulerModule));
      // refCountProvider takes both schedulers, so mainSchedulerProvider must be assigned first
      // even though ioSchedulerProvider came earlier.
      refCountProvider = st6.a(AnnotatedFactory.create((nv6) channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider));
      releaseProvider = st6.a(ShareHandlerModule.create((nv6) channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider));
      runnerProvider = st6.a(CardListFactory.create(contextModule, ioSchedulerProvider));
      channelUpdateProvider = st6.a(ChannelUpdateUseCaseFactory.create((nv6) channelRepositoryProvider, ioSchedulerProvider));
      // Created just before the first transformer-set factory that takes it. Every
      // *TransformersFactory below needs it to be non-null.
      channelTransformers = new ChannelTransformers2();
      cardTransformersProvider = st6.a(CardTransformersFactory.create(channelTransformers, channelDataProvider));
      // Each use-case factory follows one pattern: repository, main scheduler, io scheduler, then
      // its own transformer set. The set built on the line above must therefore exist first.
      cardPresenterProvider = st6.a(TransformerInjectingFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, cardTransformersProvider));
      listTransformersProvider = st6.a(ChannelTransformerSetFactory3.create(channelTransformers, channelDataProvider));
      fetcherProvider = st6.a(ChannelTransformerSetFactory2.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, listTransformersProvider));
      fetchTransformersProvider = st6.a(FetchTransformersFactory.create(channelTransformers, channelDataProvider));
      cardUseCaseProvider = st6.a(CardListPresenterFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, fetchTransformersProvider));
      itemTransformersProvider = st6.a(ItemTransformersFactory.create(channelTransformers, channelDataProvider));
      itemListProvider = st6.a(ObservableFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, itemTransformersProvider));
      refreshTransformersProvider = st6.a(RefreshTransformersFactory.create(channelTransformers, channelDataProvider));
      refreshUseCaseProvider = st6.a(ChannelRefreshUseCaseFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, refreshTransformersProvider));
      // The refresh presenter needs all five use cases above, so this line must stay after the
      // last of them.
      normalRefreshProvider = st6.a(NormalRefreshPresenterFactory.create(cardPresenterProvider, fetcherProvider, cardUseCaseProvider, itemListProvider, refreshUseCaseProvider));
      // The channel presenter collects the list-update, ref-count, release, runner, channel-update
      // and refresh providers. Nothing on the view side is built until it exists.
      wellatroHaoFeedProvider = st6.a(WellatroHaoFeedPresenterFactory.create(channelDataProvider, listUpdateProvider, refCountProvider, releaseProvider, runnerProvider, channelUpdateProvider, normalRefreshProvider));
      // The context provider is only needed by the view-side providers below, so it comes after
      // the presenter without affecting the data side.
      contextProvider = st6.a(ContextModule_ProvideContextFactory.create(contextModule));
      refreshDataProvider = st6.a(RefreshDataFactory8.provideRefreshData(contextModule));
      headerPresenterFactoryProvider = st6.a(RefreshPresenterFactory3.create(contextProvider, (nv6) wellatroHaoFeedProvider));
      adCardDelegateProvider = st6.a(DataPresenterFactory.create(refreshDataProvider, contextProvider, headerPresenterFactoryProvider));
      emptyViewProvider = st6.a(SingletonModelFactory.create());
      adapterProvider = st6.a(ListenerModule.create(adCardDelegateProvider, emptyViewProvider, (nv6) wellatroHaoFeedProvider));
      layoutManagerProvider = st6.a(LayoutManagerFactory.create(contextProvider));
      itemAnimatorProvider = st6.a(DefaultItemAnimatorProvider.create());
      itemDecorationProvider = st6.a(ItemDecorationProvider2.create(contextProvider));
      // Built last, because it takes the adapter, layout manager, item animator and item
      // decoration providers, and all four must already be assigned.
      recyclerViewProvider = st6.a(RecyclerViewFactory.create(contextProvider, (nv6) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
      // Only the Wellatro Hao component builds this channel-specific empty view. It depends on the
      // context alone.
      emptyChannelViewProvider = st6.a(EmptyWellatroHaoChannelViewFactory.create(contextProvider));
    }

    /**
     * Hands the fragment its presenter, recycler view and adapter. The adapter comes from the same
     * provider the recycler view factory was given. This component also sets the dedicated empty
     * view.
     */
    public final WellatroHaoFeedFragment injectWellatroHaoFeedFragment(WellatroHaoFeedFragment fragment) {
      RefreshFragmentInjector.injectPresenter(fragment, wellatroHaoFeedProvider.get());
      RefreshFragmentInjector.injectRecyclerView(fragment, recyclerViewProvider.get());
      RefreshFragmentInjector.injectAdapter(fragment, adapterProvider.get());
      WellatroHaoFeedFragmentInjector.injectEmptyView(fragment, emptyChannelViewProvider.get());
      return fragment;
    }

    /**
     * initialize runs in the constructor, so every provider is set before inject can be called.
     */
    public ChannelComponentImpl(ContextModule5 module) {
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
  public final class LocalChannelComponentImpl implements LocalChannelComponent {
    public nv6<Context> contextProvider;

    public nv6<RefreshData> refreshDataProvider;

    public nv6<HeaderPresenterFactory> headerPresenterFactoryProvider;

    public nv6<AdvertisementCardDelegate> adCardDelegateProvider;

    public nv6<EmptyViewProvider> emptyViewProvider;

    public nv6<NewsListAdapter2> adapterProvider;

    public nv6<RecyclerView.LayoutManager> layoutManagerProvider;

    public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;

    public nv6<NewsRecyclerViewV2> recyclerViewProvider;

    public ContextModule5 contextModule;

    public SchedulerModule2 schedulerModule;

    public ChannelTransformers2 channelTransformers;

    public nv6<ChannelData> channelDataProvider;

    public nv6<SearchUseCase> searchProvider;

    public nv6<Scheduler> mainSchedulerProvider;

    public nv6<Scheduler> ioSchedulerProvider;

    public nv6<LocalChannelUseCase> localChannelUseCaseProvider;

    public nv6<ChannelRepository> channelRepositoryProvider;

    public nv6<NotifyListUpdateUseCase> listUpdateProvider;

    public nv6<IncreaseRefCountUseCase> refCountProvider;

    public nv6<ReleaseUseCase> releaseProvider;

    public nv6<ChannelRunner> runnerProvider;

    public nv6<ChannelUpdateUseCase> channelUpdateProvider;

    public nv6<Set<ObservableTransformer<CacheResult<Card>, CacheResult<Card>>>> cardTransformersProvider;

    public nv6<CardListPresenter5> cardPresenterProvider;

    public nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> listTransformersProvider;

    public nv6<ChannelListFetcher> fetcherProvider;

    public nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> fetchTransformersProvider;

    public nv6<CardUseCase> cardUseCaseProvider;

    public nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> itemTransformersProvider;

    public nv6<BaseItemList> itemListProvider;

    public nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> refreshTransformersProvider;

    public nv6<ChannelRefreshUseCase> refreshUseCaseProvider;

    public nv6<NormalRefreshPresenter> normalRefreshProvider;

    public nv6<LocalChannelPresenter> localPresenterProvider;

    /**
     * Same wiring as the Wellatro Hao component with one addition: a local-channel use case built
     * from a search use case and both schedulers. Here the schedulers are created before the
     * repository, because that use case needs them and does not need the repository.
     */
    public final void initialize(ContextModule5 module) {
      vt6.a(module);
      contextModule = module;
      channelDataProvider = st6.a(ChannelDataFactory.create(contextModule));
      searchProvider = st6.a(SearchUseCaseFactory.create());
      schedulerModule = new SchedulerModule2();
      mainSchedulerProvider = st6.a(IoSchedulerModule.create(schedulerModule));
      ioSchedulerProvider = st6.a(IoSchedulerFactory.create(schedulerModule));
      // Must follow both scheduler assignments and the search provider above it.
      localChannelUseCaseProvider = st6.a(LocalChannelUseCaseFactory.create(searchProvider, mainSchedulerProvider, ioSchedulerProvider));
      channelRepositoryProvider = st6.a(ChannelRepositoryFactory.create(channelDataProvider,
          AppComponent2.getChannelDataProvider(AppComponent2.this),
          AppComponent2.getChannelFeedProvider(AppComponent2.this),
          AppComponent2.getChannelSourceProvider(AppComponent2.this),
          AppComponent2.getChannelCardProvider(AppComponent2.this),
          AppComponent2.getChannelDataDependency(AppComponent2.this)));
      listUpdateProvider = st6.a(CardRepositoryFactory.create((nv6) channelRepositoryProvider, ioSchedulerProvider));
      refCountProvider = st6.a(AnnotatedFactory.create((nv6) channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider));
      releaseProvider = st6.a(ShareHandlerModule.create((nv6) channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider));
      runnerProvider = st6.a(CardListFactory.create(contextModule, ioSchedulerProvider));
      channelUpdateProvider = st6.a(ChannelUpdateUseCaseFactory.create((nv6) channelRepositoryProvider, ioSchedulerProvider));
      channelTransformers = new ChannelTransformers2();
      cardTransformersProvider = st6.a(CardTransformersFactory.create(channelTransformers, channelDataProvider));
      cardPresenterProvider = st6.a(TransformerInjectingFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, cardTransformersProvider));
      listTransformersProvider = st6.a(ChannelTransformerSetFactory3.create(channelTransformers, channelDataProvider));
      fetcherProvider = st6.a(ChannelTransformerSetFactory2.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, listTransformersProvider));
      fetchTransformersProvider = st6.a(FetchTransformersFactory.create(channelTransformers, channelDataProvider));
      cardUseCaseProvider = st6.a(CardListPresenterFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, fetchTransformersProvider));
      itemTransformersProvider = st6.a(ItemTransformersFactory.create(channelTransformers, channelDataProvider));
      itemListProvider = st6.a(ObservableFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, itemTransformersProvider));
      refreshTransformersProvider = st6.a(RefreshTransformersFactory.create(channelTransformers, channelDataProvider));
      refreshUseCaseProvider = st6.a(ChannelRefreshUseCaseFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, refreshTransformersProvider));
      normalRefreshProvider = st6.a(NormalRefreshPresenterFactory.create(cardPresenterProvider, fetcherProvider, cardUseCaseProvider, itemListProvider, refreshUseCaseProvider));
      // The local presenter takes the local-channel use case as an extra argument ahead of the
      // shared set used by the other channel presenters.
      localPresenterProvider = st6.a(LocalChannelPresenterFactory.create(channelDataProvider, localChannelUseCaseProvider, listUpdateProvider, refCountProvider, releaseProvider, runnerProvider, channelUpdateProvider, normalRefreshProvider));
      contextProvider = st6.a(ContextModule_ProvideContextFactory.create(contextModule));
      refreshDataProvider = st6.a(RefreshDataFactory8.provideRefreshData(contextModule));
      // Header factory and adapter are tied to the local presenter provider, not to a general one.
      headerPresenterFactoryProvider = st6.a(RefreshPresenterFactory3.create(contextProvider, (nv6) localPresenterProvider));
      adCardDelegateProvider = st6.a(DataPresenterFactory.create(refreshDataProvider, contextProvider, headerPresenterFactoryProvider));
      emptyViewProvider = st6.a(SingletonModelFactory.create());
      adapterProvider = st6.a(ListenerModule.create(adCardDelegateProvider, emptyViewProvider, (nv6) localPresenterProvider));
      layoutManagerProvider = st6.a(LayoutManagerFactory.create(contextProvider));
      itemAnimatorProvider = st6.a(DefaultItemAnimatorProvider.create());
      itemDecorationProvider = st6.a(ItemDecorationProvider2.create(contextProvider));
      recyclerViewProvider = st6.a(RecyclerViewFactory.create(contextProvider, (nv6) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    /**
     * Injects only presenter, recycler view and adapter. No dedicated empty view is set for this
     * fragment.
     */
    public final LocalChannelFragment injectLocalChannelPresenter(LocalChannelFragment fragment) {
      RefreshFragmentInjector.injectPresenter(fragment, localPresenterProvider.get());
      RefreshFragmentInjector.injectRecyclerView(fragment, recyclerViewProvider.get());
      RefreshFragmentInjector.injectAdapter(fragment, adapterProvider.get());
      return fragment;
    }

    public LocalChannelComponentImpl(ContextModule5 module) {
      initialize(module);
    }

    @Override
    public void inject(LocalChannelFragment fragment) {
      injectLocalChannelPresenter(fragment);
    }
  }

  /** Wires the Olympic Tokyo channel fragment. */
  public final class OlympicTokyoComponentImpl implements OlympicTokyoComponent {
    public nv6<HeaderPresenterFactory> headerPresenterFactoryProvider;

    public nv6<AdvertisementCardDelegate> adCardDelegateProvider;

    public nv6<EmptyViewProvider> emptyViewProvider;

    public nv6<NewsListAdapter2> adapterProvider;

    public nv6<RecyclerView.LayoutManager> layoutManagerProvider;

    public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;

    public nv6<NewsRecyclerViewV2> recyclerViewProvider;

    public ContextModule5 contextModule;

    public SchedulerModule2 schedulerModule;

    public ChannelTransformers2 channelTransformers;

    public nv6<ChannelData> channelDataProvider;

    public nv6<ChannelRepository> channelRepositoryProvider;

    public nv6<Scheduler> ioSchedulerProvider;

    public nv6<NotifyListUpdateUseCase> listUpdateProvider;

    public nv6<Scheduler> mainSchedulerProvider;

    public nv6<IncreaseRefCountUseCase> refCountProvider;

    public nv6<ReleaseUseCase> releaseProvider;

    public nv6<ChannelRunner> runnerProvider;

    public nv6<ChannelUpdateUseCase> channelUpdateProvider;

    public nv6<Set<ObservableTransformer<CacheResult<Card>, CacheResult<Card>>>> cardTransformersProvider;

    public nv6<CardListPresenter5> cardPresenterProvider;

    public nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> listTransformersProvider;

    public nv6<ChannelListFetcher> fetcherProvider;

    public nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> fetchTransformersProvider;

    public nv6<CardUseCase> cardUseCaseProvider;

    public nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> itemTransformersProvider;

    public nv6<BaseItemList> itemListProvider;

    public nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> refreshTransformersProvider;

    public nv6<ChannelRefreshUseCase> refreshUseCaseProvider;

    public nv6<NormalRefreshPresenter> normalRefreshProvider;

    public nv6<OlympicTokyoPresenter> olympicPresenterProvider;

    public nv6<Context> contextProvider;

    public nv6<RefreshData> refreshDataProvider;

    /**
     * The data side is wired exactly like the Wellatro Hao component. Only the presenter type and
     * the list's layout manager, animator and decoration factories differ.
     */
    public final void initialize(ContextModule5 module) {
      vt6.a(module);
      contextModule = module;
      channelDataProvider = st6.a(ChannelDataFactory.create(contextModule));
      channelRepositoryProvider = st6.a(ChannelRepositoryFactory.create(channelDataProvider,
          AppComponent2.getChannelDataProvider(AppComponent2.this),
          AppComponent2.getChannelFeedProvider(AppComponent2.this),
          AppComponent2.getChannelSourceProvider(AppComponent2.this),
          AppComponent2.getChannelCardProvider(AppComponent2.this),
          AppComponent2.getChannelDataDependency(AppComponent2.this)));
      schedulerModule = new SchedulerModule2();
      ioSchedulerProvider = st6.a(IoSchedulerFactory.create(schedulerModule));
      listUpdateProvider = st6.a(CardRepositoryFactory.create((nv6) channelRepositoryProvider, ioSchedulerProvider));
      mainSchedulerProvider = st6.a(IoSchedulerModule.create(schedulerModule));
      refCountProvider = st6.a(AnnotatedFactory.create((nv6) channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider));
      releaseProvider = st6.a(ShareHandlerModule.create((nv6) channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider));
      runnerProvider = st6.a(CardListFactory.create(contextModule, ioSchedulerProvider));
      channelUpdateProvider = st6.a(ChannelUpdateUseCaseFactory.create((nv6) channelRepositoryProvider, ioSchedulerProvider));
      channelTransformers = new ChannelTransformers2();
      cardTransformersProvider = st6.a(CardTransformersFactory.create(channelTransformers, channelDataProvider));
      cardPresenterProvider = st6.a(TransformerInjectingFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, cardTransformersProvider));
      listTransformersProvider = st6.a(ChannelTransformerSetFactory3.create(channelTransformers, channelDataProvider));
      fetcherProvider = st6.a(ChannelTransformerSetFactory2.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, listTransformersProvider));
      fetchTransformersProvider = st6.a(FetchTransformersFactory.create(channelTransformers, channelDataProvider));
      cardUseCaseProvider = st6.a(CardListPresenterFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, fetchTransformersProvider));
      itemTransformersProvider = st6.a(ItemTransformersFactory.create(channelTransformers, channelDataProvider));
      itemListProvider = st6.a(ObservableFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, itemTransformersProvider));
      refreshTransformersProvider = st6.a(RefreshTransformersFactory.create(channelTransformers, channelDataProvider));
      refreshUseCaseProvider = st6.a(ChannelRefreshUseCaseFactory.create(channelRepositoryProvider, mainSchedulerProvider, ioSchedulerProvider, refreshTransformersProvider));
      normalRefreshProvider = st6.a(NormalRefreshPresenterFactory.create(cardPresenterProvider, fetcherProvider, cardUseCaseProvider, itemListProvider, refreshUseCaseProvider));
      // The Olympic presenter takes the same seven providers as the Wellatro Hao presenter, in the
      // same order.
      olympicPresenterProvider = st6.a(OlympicTokyoPresenterFactory.create(channelDataProvider, listUpdateProvider, refCountProvider, releaseProvider, runnerProvider, channelUpdateProvider, normalRefreshProvider));
      contextProvider = st6.a(ContextModule_ProvideContextFactory.create(contextModule));
      refreshDataProvider = st6.a(RefreshDataFactory8.provideRefreshData(contextModule));
      headerPresenterFactoryProvider = st6.a(RefreshPresenterFactory3.create(contextProvider, (nv6) olympicPresenterProvider));
      adCardDelegateProvider = st6.a(DataPresenterFactory.create(refreshDataProvider, contextProvider, headerPresenterFactoryProvider));
      emptyViewProvider = st6.a(SingletonModelFactory.create());
      adapterProvider = st6.a(ListenerModule.create(adCardDelegateProvider, emptyViewProvider, (nv6) olympicPresenterProvider));
      // This list uses its own layout manager, item animator and item decoration factories, not
      // the defaults used by the Wellatro Hao, local and boil point lists.
      layoutManagerProvider = st6.a(LayoutManagerFactory6.create(contextProvider));
      itemAnimatorProvider = st6.a(ItemAnimatorProvider5.create());
      itemDecorationProvider = st6.a(RecyclerViewItemDecorationFactory.create(contextProvider));
      recyclerViewProvider = st6.a(RecyclerViewFactory.create(contextProvider, (nv6) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    /**
     * Same injection sequence as the other channels. No extra empty view is set.
     */
    public final OlympicChannelFragment2 injectOlympicChannelFragment2(OlympicChannelFragment2 fragment) {
      RefreshFragmentInjector.injectPresenter(fragment, olympicPresenterProvider.get());
      RefreshFragmentInjector.injectRecyclerView(fragment, recyclerViewProvider.get());
      RefreshFragmentInjector.injectAdapter(fragment, adapterProvider.get());
      return fragment;
    }

    public OlympicTokyoComponentImpl(ContextModule5 module) {
      initialize(module);
    }

    @Override
    public void inject(OlympicChannelFragment2 fragment) {
      injectOlympicChannelFragment2(fragment);
    }
  }

  /** Wires the boil point list fragment. */
  public final class BoilPointComponentImpl implements BoilPointComponent {
    public nv6<RecyclerView.LayoutManager> layoutManagerProvider;

    public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;

    public nv6<NewsRecyclerViewV2> recyclerViewProvider;

    public ContextModule5 contextModule;

    public SchedulerModule2 schedulerModule;

    public ChannelModule4 channelModule;

    public nv6<ChannelData> channelDataProvider;

    public nv6<Scheduler> ioSchedulerProvider;

    public nv6<NotifyListUpdateUseCase> listUpdateProvider;

    public nv6<Scheduler> mainSchedulerProvider;

    public nv6<IncreaseRefCountUseCase> refCountProvider;

    public nv6<ReleaseUseCase> releaseProvider;

    public nv6<ChannelRunner> runnerProvider;

    public nv6<Set<ObservableTransformer<CacheResult<Card>, CacheResult<Card>>>> cardTransformersProvider;

    public nv6<BoilPointCardListUseCase> cardListUseCaseProvider;

    public nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> listTransformersProvider;

    public nv6<BoilPointListFetcher> fetcherProvider;

    public nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> fetchTransformersProvider;

    public nv6<BoilPointCardUseCase> cardUseCaseProvider;

    public nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> itemTransformersProvider;

    public nv6<BoilPointItemListUseCase> itemListUseCaseProvider;

    public nv6<BoilPointListRefreshPresenter> refreshPresenterProvider;

    public nv6<BoilPointListPresenter> presenterProvider;

    public nv6<Context> contextProvider;

    public nv6<RefreshData> refreshDataProvider;

    public nv6<HeaderPresenterFactory> headerPresenterFactoryProvider;

    public nv6<AdvertisementCardDelegate> adCardDelegateProvider;

    public nv6<EmptyViewProvider> emptyViewProvider;

    public nv6<NewsListAdapter2> adapterProvider;

    /**
     * Boil point wiring builds no ChannelRepository of its own. Every repository argument comes
     * from the outer graph's boil point repository getter, and there is no channel-update use
     * case.
     */
    public final void initialize(ContextModule5 module) {
      vt6.a(module);
      contextModule = module;
      channelDataProvider = st6.a(ChannelDataFactory.create(contextModule));
      schedulerModule = new SchedulerModule2();
      ioSchedulerProvider = st6.a(IoSchedulerFactory.create(schedulerModule));
      // The outer getter is called again for each factory below. Whether every call yields the
      // same repository depends on the outer graph, not on this method.
      listUpdateProvider = st6.a(CardRepositoryFactory.create(AppComponent2.getBoilPointRepositoryProvider(AppComponent2.this), ioSchedulerProvider));
      mainSchedulerProvider = st6.a(IoSchedulerModule.create(schedulerModule));
      refCountProvider = st6.a(AnnotatedFactory.create(AppComponent2.getBoilPointRepositoryProvider(AppComponent2.this), mainSchedulerProvider, ioSchedulerProvider));
      releaseProvider = st6.a(ShareHandlerModule.create(AppComponent2.getBoilPointRepositoryProvider(AppComponent2.this), mainSchedulerProvider, ioSchedulerProvider));
      runnerProvider = st6.a(CardListFactory.create(contextModule, ioSchedulerProvider));
      // ChannelModule4 plays the role ChannelTransformers2 has elsewhere. It must be created
      // before the boil point transformer-set factories that receive it.
      channelModule = new ChannelModule4();
      cardTransformersProvider = st6.a(BoilPointCardTransformersFactory.create(channelModule, channelDataProvider));
      // Boil point use cases follow the shared pattern (repository, main scheduler, io scheduler,
      // transformer set), each with boil point specific transformers.
      cardListUseCaseProvider = st6.a(BoilPointCardListUseCaseFactory.create(AppComponent2.getBoilPointRepositoryProvider(AppComponent2.this), mainSchedulerProvider, ioSchedulerProvider, cardTransformersProvider));
      listTransformersProvider = st6.a(BoilPointListTransformersFactory.create(channelModule, channelDataProvider));
      fetcherProvider = st6.a(BoilPointListFetcherFactory.create(AppComponent2.getBoilPointRepositoryProvider(AppComponent2.this), mainSchedulerProvider, ioSchedulerProvider, listTransformersProvider));
      fetchTransformersProvider = st6.a(BoilPointFetchTransformersFactory.create(channelModule, channelDataProvider));
      cardUseCaseProvider = st6.a(BoilPointCardUseCaseFactory.create(AppComponent2.getBoilPointRepositoryProvider(AppComponent2.this), mainSchedulerProvider, ioSchedulerProvider, fetchTransformersProvider));
      itemTransformersProvider = st6.a(BoilPointItemTransformersFactory.create(channelModule, channelDataProvider));
      itemListUseCaseProvider = st6.a(BoilPointItemListUseCaseFactory.create(AppComponent2.getBoilPointRepositoryProvider(AppComponent2.this), mainSchedulerProvider, ioSchedulerProvider, itemTransformersProvider));
      // This refresh presenter takes four use cases, not the five given to NormalRefreshPresenter.
      refreshPresenterProvider = st6.a(BoilPointListRefreshPresenterFactory.create(cardListUseCaseProvider, fetcherProvider, cardUseCaseProvider, itemListUseCaseProvider));
      // Takes six providers. There is no channel-update provider, unlike the normal channel
      // presenters.
      presenterProvider = st6.a(BoilPointListPresenterFactory.create(channelDataProvider, listUpdateProvider, refCountProvider, releaseProvider, runnerProvider, refreshPresenterProvider));
      contextProvider = st6.a(ContextModule_ProvideContextFactory.create(contextModule));
      refreshDataProvider = st6.a(RefreshDataFactory8.provideRefreshData(contextModule));
      headerPresenterFactoryProvider = st6.a(RefreshPresenterFactory3.create(contextProvider, (nv6) presenterProvider));
      adCardDelegateProvider = st6.a(DataPresenterFactory.create(refreshDataProvider, contextProvider, headerPresenterFactoryProvider));
      emptyViewProvider = st6.a(SingletonModelFactory.create());
      adapterProvider = st6.a(ListenerModule.create(adCardDelegateProvider, emptyViewProvider, (nv6) presenterProvider));
      layoutManagerProvider = st6.a(LayoutManagerFactory.create(contextProvider));
      itemAnimatorProvider = st6.a(DefaultItemAnimatorProvider.create());
      itemDecorationProvider = st6.a(ItemDecorationProvider2.create(contextProvider));
      recyclerViewProvider = st6.a(RecyclerViewFactory.create(contextProvider, (nv6) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    /**
     * Injects the boil point presenter, recycler view and adapter in the same order as the other
     * fragments.
     */
    public final BoilPointListFragment injectBoilPointListFragment(BoilPointListFragment fragment) {
      RefreshFragmentInjector.injectPresenter(fragment, presenterProvider.get());
      RefreshFragmentInjector.injectRecyclerView(fragment, recyclerViewProvider.get());
      RefreshFragmentInjector.injectAdapter(fragment, adapterProvider.get());
      return fragment;
    }

    public BoilPointComponentImpl(ContextModule5 module) {
      initialize(module);
    }

    @Override
    public void inject(BoilPointListFragment fragment) {
      injectBoilPointListFragment(fragment);
    }
  }

  /** Wires the kuaixun (flash news) channel fragment. */
  public final class KuaiXunComponentImpl implements KuaiXunComponent {
    public nv6<RecyclerView.LayoutManager> layoutManagerProvider;

    public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;

    public nv6<NewsRecyclerViewV2> recyclerViewProvider;

    public ContextModule5 contextModule;

    public SchedulerModule2 schedulerModule;

    public KuaixunTransformersModule transformersModule;

    public nv6<ChannelData> channelDataProvider;

    public nv6<Scheduler> ioSchedulerProvider;

    public nv6<NotifyListUpdateUseCase> listUpdateProvider;

    public nv6<Scheduler> mainSchedulerProvider;

    public nv6<IncreaseRefCountUseCase> refCountProvider;

    public nv6<ReleaseUseCase> releaseProvider;

    public nv6<ChannelRunner> runnerProvider;

    public nv6<Set<ObservableTransformer<CacheResult<Card>, CacheResult<Card>>>> cardTransformersProvider;

    public nv6<KuaixunCardListUseCase> cardListUseCaseProvider;

    public nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> listTransformersProvider;

    public nv6<KuaixunListFetcher> fetcherProvider;

    public nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> fetchTransformersProvider;

    public nv6<KuaixunCardUseCase> cardUseCaseProvider;

    public nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> itemTransformersProvider;

    public nv6<KuaixunItemListUseCase> itemListUseCaseProvider;

    public nv6<KuaixunRefreshPresenter> kuaixunRefreshProvider;

    public nv6<KuaiXunChannelPresenter> kuaixunPresenterProvider;

    public nv6<Context> contextProvider;

    public nv6<RefreshData> refreshDataProvider;

    public nv6<HeaderPresenterFactory> headerPresenterFactoryProvider;

    public nv6<AdvertisementCardDelegate> adCardDelegateProvider;

    public nv6<EmptyViewProvider> emptyViewProvider;

    public nv6<NewsListAdapter2> adapterProvider;

    /**
     * Kuaixun wiring mirrors the boil point component: no local ChannelRepository, every
     * repository argument comes from the outer kuaixun repository getter, and there is no
     * channel-update use case.
     */
    public final void initialize(ContextModule5 module) {
      vt6.a(module);
      contextModule = module;
      channelDataProvider = st6.a(ChannelDataFactory.create(contextModule));
      schedulerModule = new SchedulerModule2();
      ioSchedulerProvider = st6.a(IoSchedulerFactory.create(schedulerModule));
      // As with boil point, the outer getter is called again for every factory that needs the
      // repository.
      listUpdateProvider = st6.a(CardRepositoryFactory.create(AppComponent2.getKuaixunRepositoryProvider(AppComponent2.this), ioSchedulerProvider));
      mainSchedulerProvider = st6.a(IoSchedulerModule.create(schedulerModule));
      refCountProvider = st6.a(AnnotatedFactory.create(AppComponent2.getKuaixunRepositoryProvider(AppComponent2.this), mainSchedulerProvider, ioSchedulerProvider));
      releaseProvider = st6.a(ShareHandlerModule.create(AppComponent2.getKuaixunRepositoryProvider(AppComponent2.this), mainSchedulerProvider, ioSchedulerProvider));
      runnerProvider = st6.a(CardListFactory.create(contextModule, ioSchedulerProvider));
      // Must be created before the four kuaixun transformer-set factories below.
      transformersModule = new KuaixunTransformersModule();
      cardTransformersProvider = st6.a(KuaixunCardTransformersFactory.create(transformersModule, channelDataProvider));
      cardListUseCaseProvider = st6.a(KuaixunCardListUseCaseFactory.create(AppComponent2.getKuaixunRepositoryProvider(AppComponent2.this), mainSchedulerProvider, ioSchedulerProvider, cardTransformersProvider));
      listTransformersProvider = st6.a(KuaixunListTransformersFactory.create(transformersModule, channelDataProvider));
      fetcherProvider = st6.a(KuaixunListFetcherFactory.create(AppComponent2.getKuaixunRepositoryProvider(AppComponent2.this), mainSchedulerProvider, ioSchedulerProvider, listTransformersProvider));
      fetchTransformersProvider = st6.a(KuaixunFetchTransformersFactory.create(transformersModule, channelDataProvider));
      cardUseCaseProvider = st6.a(KuaixunCardUseCaseFactory.create(AppComponent2.getKuaixunRepositoryProvider(AppComponent2.this), mainSchedulerProvider, ioSchedulerProvider, fetchTransformersProvider));
      itemTransformersProvider = st6.a(KuaixunItemTransformersFactory.create(transformersModule, channelDataProvider));
      itemListUseCaseProvider = st6.a(KuaixunItemListUseCaseFactory.create(AppComponent2.getKuaixunRepositoryProvider(AppComponent2.this), mainSchedulerProvider, ioSchedulerProvider, itemTransformersProvider));
      // The kuaixun refresh presenter takes four use cases, like the boil point one.
      kuaixunRefreshProvider = st6.a(KuaixunRefreshPresenterFactory.create(cardListUseCaseProvider, fetcherProvider, cardUseCaseProvider, itemListUseCaseProvider));
      // Six providers, matching the boil point presenter's shape.
      kuaixunPresenterProvider = st6.a(KuaiXunChannelPresenterFactory.create(channelDataProvider, listUpdateProvider, refCountProvider, releaseProvider, runnerProvider, kuaixunRefreshProvider));
      contextProvider = st6.a(ContextModule_ProvideContextFactory.create(contextModule));
      refreshDataProvider = st6.a(RefreshDataFactory8.provideRefreshData(contextModule));
      headerPresenterFactoryProvider = st6.a(RefreshPresenterFactory3.create(contextProvider, (nv6) kuaixunPresenterProvider));
      adCardDelegateProvider = st6.a(DataPresenterFactory.create(refreshDataProvider, contextProvider, headerPresenterFactoryProvider));
      emptyViewProvider = st6.a(SingletonModelFactory.create());
      adapterProvider = st6.a(ListenerModule.create(adCardDelegateProvider, emptyViewProvider, (nv6) kuaixunPresenterProvider));
      // Kuaixun lists use their own layout manager, item animator and decoration factories. The
      // recycler view factory stays the same.
      layoutManagerProvider = st6.a(KuaixunLayoutManagerFactory.create(contextProvider));
      itemAnimatorProvider = st6.a(KuaixunItemAnimatorFactory.create());
      itemDecorationProvider = st6.a(KuaixunItemDecorationFactory.create(contextProvider));
      recyclerViewProvider = st6.a(RecyclerViewFactory.create(contextProvider, (nv6) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    /**
     * Injects the kuaixun presenter, recycler view and adapter. The adapter comes from the
     * provider already passed to the recycler view factory.
     */
    public final KuaixunTagFragment injectKuaixunTagFragment(KuaixunTagFragment fragment) {
      RefreshFragmentInjector.injectPresenter(fragment, kuaixunPresenterProvider.get());
      RefreshFragmentInjector.injectRecyclerView(fragment, recyclerViewProvider.get());
      RefreshFragmentInjector.injectAdapter(fragment, adapterProvider.get());
      return fragment;
    }

    public KuaiXunComponentImpl(ContextModule5 module) {
      initialize(module);
    }

    @Override
    public void inject(KuaixunTagFragment fragment) {
      injectKuaixunTagFragment(fragment);
    }
  }
}
