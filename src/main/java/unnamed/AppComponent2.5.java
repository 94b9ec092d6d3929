package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock.StockChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video.VideoChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestNewsListPresenter;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCAdapter;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCPresenter;
import com.wellatro.news.ui.stock.OptionalStockAdapter;
import com.wellatro.thor.presentation.RefreshPresenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Root component. Each subcomponent below is a non-static inner class, so it can only be created
 * against an existing AppComponent2. It reaches the app-level repositories through
 * AppComponent2.this, while every screen-level object is rebuilt for each subcomponent instance.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppComponent2 implements ApplicationComponent {
  public nv6<UgcDataSource> ugcDataSourceProvider;

  public nv6<NewsListDataSource> newsListDataSourceProvider;

  public nv6<NewsListLocalSource> newsListLocalSourceProvider;

  public nv6<CardLocalSource> cardLocalSourceProvider;

  public nv6<CardRemoteSource> cardRemoteSourceProvider;

  public nv6<CardCacheSource> cardCacheSourceProvider;

  public nv6<ContentSource> contentSourceProvider;

  public nv6<StockSource> stockSourceProvider;

  public nv6<ChannelLocalSource> channelLocalSourceProvider;

  public nv6<ChannelRemoteSource> channelRemoteSourceProvider;

  public nv6<ChannelCacheSource> channelCacheSourceProvider;

  public nv6<FeedRepository> feedRepositoryProvider;

  public nv6<ChannelSource> channelSourceProvider;

  public nv6<ChannelConfigSource> channelConfigSourceProvider;

  public nv6<ChannelListSource> channelListSourceProvider;

  public nv6<ChannelNewsSource> channelNewsSourceProvider;

  public nv6<ChannelVideoSource> channelVideoSourceProvider;

  public nv6<ChannelImageSource> channelImageSourceProvider;

  public nv6<ChannelTopicSource> channelTopicSourceProvider;

  public nv6<ChannelRefreshSource> channelRefreshSourceProvider;

  public nv6<RequestLocalSource> requestLocalSourceProvider;

  public nv6<RequestRemoteSource> requestRemoteSourceProvider;

  public nv6<RequestCacheSource> requestCacheSourceProvider;

  public nv6<PageLocalSource> pageLocalSourceProvider;

  public nv6<PageRemoteSource> pageRemoteSourceProvider;

  public nv6<PageCacheSource> pageCacheSourceProvider;

  public nv6<PushHistoryLocalSource> pushHistoryLocalSourceProvider;

  public nv6<PushHistoryRemoteSource> pushHistoryRemoteSourceProvider;

  public nv6<PushHistoryCacheSource> pushHistoryCacheSourceProvider;

  public nv6<ReadingHistoryLocalSource> readingHistoryLocalSourceProvider;

  public nv6<ReadingHistoryRemoteSource> readingHistoryRemoteSourceProvider;

  public nv6<UgcLocalSource> ugcLocalSourceProvider;

  public nv6<UgcRemoteSource> ugcRemoteSourceProvider;

  // Graph for PushHistoryFragment. The presenter side is built from the push-history repository of
  // the outer component, and the view side from the AppModule passed in.
  public final class PushHistorySubcomponent implements PushHistorySubcomponent1 {
    public AppModule module;

    public nv6<Context> contextProvider;

    public nv6<RefreshData> refreshDataProvider;

    public nv6<Action2> action2Provider;

    public nv6<AdvertisementCardDelegate> advertisementCardDelegateProvider;

    public nv6<TransformListener> transformListenerProvider;

    public nv6<NewsListAdapter2> newsListAdapterProvider;

    public nv6<RecyclerView.LayoutManager> layoutManagerProvider;

    public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;

    public nv6<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    public nv6<Scheduler> schedulerProvider;

    public nv6<Scheduler> schedulerProvider2;

    public SchedulerProvider2 schedulerProvider3;

    public nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    public nv6<ReleaseUseCase> releaseUseCaseProvider;

    public nv6<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider;

    public CardTransformers cardTransformers;

    public nv6<PushHistoryUseCase> pushHistoryUseCaseProvider;

    public nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers2Provider;

    public nv6<PushHistoryListPresenter> pushHistoryListPresenterProvider;

    public nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider3;

    public nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider2;

    public nv6<CardListPresenter9> cardListPresenter9Provider;

    public nv6<CardPresenter6> cardPresenter6Provider;

    public nv6<PushHistoryRefreshPresenter> pushHistoryRefreshPresenterProvider;

    public nv6<PushHistoryPresenter> pushHistoryPresenterProvider;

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
      this.schedulerProvider = st6.a(SchedulerFactory4.create(schedulerProvider3));
      this.schedulerProvider2 = st6.a(SchedulerFactory5.create(schedulerProvider3));
      this.increaseRefCountUseCaseProvider = st6.a(AnnotatedFactory.create(AppComponent2.getPushHistoryRepositoryProvider(AppComponent2.this), schedulerProvider, schedulerProvider2));
      this.releaseUseCaseProvider = st6.a(ShareHandlerModule.create(AppComponent2.getPushHistoryRepositoryProvider(AppComponent2.this), schedulerProvider, schedulerProvider2));
      // A single CardTransformers instance backs all four transformer sets: one for FlaggedList,
      // two separate PagedItemList sets for different consumers, and one for ItemListResult.
      this.cardTransformers = new CardTransformers();
      this.transformersProvider = st6.a(FeedTransformers.create(cardTransformers));
      this.pushHistoryUseCaseProvider = st6.a(PushHistoryUseCaseFactory.create(AppComponent2.getPushHistoryRepositoryProvider(AppComponent2.this), schedulerProvider, schedulerProvider2, transformersProvider));
      this.transformers2Provider = st6.a(ListTransformers.create(cardTransformers));
      this.pushHistoryListPresenterProvider = st6.a(ListPresenterFactory2.create(AppComponent2.getPushHistoryRepositoryProvider(AppComponent2.this), schedulerProvider, schedulerProvider2, transformers2Provider));
      this.transformersProvider3 = st6.a(PagedListTransformers.create(cardTransformers));
      this.cardListPresenter9Provider = st6.a(CardPresenterFactory12.create(AppComponent2.getPushHistoryRepositoryProvider(AppComponent2.this), schedulerProvider, schedulerProvider2, transformersProvider3));
      this.transformersProvider2 = st6.a(ItemTransformers.create(cardTransformers));
      this.cardPresenter6Provider = st6.a(CardPresenterFactory13.create(AppComponent2.getPushHistoryRepositoryProvider(AppComponent2.this), schedulerProvider, schedulerProvider2, transformersProvider2));
      // The refresh presenter combines the use case with the three list presenters, so all four
      // must be assigned above this line.
      this.pushHistoryRefreshPresenterProvider = st6.a(PushHistoryRefreshPresenterFactory.create(pushHistoryUseCaseProvider, pushHistoryListPresenterProvider, cardListPresenter9Provider, cardPresenter6Provider));
      // The screen presenter takes the ref-count and release use cases together with the refresh
      // presenter, all built from the same repository.
      this.pushHistoryPresenterProvider = st6.a(PushHistoryPresenterFactory.create(increaseRefCountUseCaseProvider, releaseUseCaseProvider, pushHistoryRefreshPresenterProvider));
      // The module is stored only after the presenter graph is wired. Every provider below reads
      // this.module rather than the parameter.
      vt6.a(module);
      this.module = module;
      this.contextProvider = st6.a(ContextProvider.create(this.module));
      this.refreshDataProvider = st6.a(RefreshDataFactory.create(this.module));
      // The raw nv6 cast passes the push-history presenter provider to a factory declared for a
      // differently parameterised provider. Generics are not checked across this cast, so a
      // presenter that does not fit what Action2Factory expects would fail with ClassCastException
      // only when the value is used.
      this.action2Provider = st6.a(Action2Factory.create(contextProvider, (nv6) pushHistoryPresenterProvider));
      this.advertisementCardDelegateProvider = st6.a(AdvertisementCardDelegateFactory.create(refreshDataProvider, contextProvider, action2Provider));
      this.transformListenerProvider = st6.a(TransformListenerFactory.create());
      // The same raw cast binds the adapter to the same presenter provider as Action2, while the
      // advertisement delegate carries the refresh data and context.
      this.newsListAdapterProvider = st6.a(NewsListAdapterFactory.create(advertisementCardDelegateProvider, transformListenerProvider, (nv6) pushHistoryPresenterProvider));
      this.layoutManagerProvider = st6.a(LayoutManagerFactory.create(contextProvider));
      this.itemAnimatorProvider = st6.a(ItemAnimatorFactory.create());
      this.itemDecorationProvider = st6.a(ItemDecorationFactory.create(contextProvider));
      // This is built last because it takes the adapter, layout manager, animator and decoration
      // providers assigned just above.
      this.newsRecyclerViewV2Provider = st6.a(NewsRecyclerViewFactory.create(contextProvider, (nv6) newsListAdapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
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
      PushHistoryMembersInjector.injectPresenter(iz, pushHistoryPresenterProvider.get());
      PushHistoryMembersInjector.injectRecyclerView(iz, newsRecyclerViewV2Provider.get());
      PushHistoryMembersInjector.injectAdapter(iz, newsListAdapterProvider.get());
      return iz;
    }
  }

  // Graph for ReadingHistoryFragment. Unlike push history it uses a ReadingHistoryAdapter and a
  // RecyclerViewConfig2-driven layout. Its presenter takes only the refresh presenter, with no
  // ref-count or release use cases.
  public final class ReadingHistorySubcomponent implements ReadingHistorySubcomponent1 {
    public ReadingHistoryModule module;

    public nv6<Context> contextProvider;

    public nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider;

    public nv6<CardListPresenter14> cardListPresenter14Provider;

    public TransformerSets transformerSets;

    public nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider2;

    public nv6<ReadingHistoryUseCase> readingHistoryUseCaseProvider;

    public nv6<ReadingHistoryRefreshPresenter> readingHistoryRefreshPresenterProvider;

    public nv6<ReadingHistoryPresenter> readingHistoryPresenterProvider;

    public ReadingHistoryItems readingHistoryItems;

    public nv6<ReadingHistoryAdapter> readingHistoryAdapterProvider;

    public nv6<RecyclerView.LayoutManager> layoutManagerProvider;

    public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;

    public nv6<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    public nv6<Scheduler> schedulerProvider;

    public nv6<Scheduler> schedulerProvider2;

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
      this.schedulerProvider = st6.a(SchedulerFactory4.create(schedulerProvider3));
      this.schedulerProvider2 = st6.a(SchedulerFactory5.create(schedulerProvider3));
      // One TransformerSets instance backs both PagedItemList transformer sets, one for the card
      // list presenter and one for the use case.
      this.transformerSets = new TransformerSets();
      this.transformersProvider = st6.a(ReadingHistoryTransformers.create(transformerSets));
      this.cardListPresenter14Provider = st6.a(CardListPresenter14Factory.create(AppComponent2.getReadingHistoryRepositoryProvider(AppComponent2.this), schedulerProvider, schedulerProvider2, transformersProvider));
      this.transformersProvider2 = st6.a(ReadingHistoryUseCaseTransformers.create(transformerSets));
      this.readingHistoryUseCaseProvider = st6.a(ReadingHistoryUseCaseFactory.create(AppComponent2.getReadingHistoryRepositoryProvider(AppComponent2.this), schedulerProvider, schedulerProvider2, transformersProvider2));
      // The refresh presenter needs both the card list presenter and the use case, so those two
      // must be assigned above.
      this.readingHistoryRefreshPresenterProvider = st6.a(ReadingHistoryRefreshPresenterFactory.create(cardListPresenter14Provider, readingHistoryUseCaseProvider));
      this.readingHistoryPresenterProvider = st6.a(ReadingHistoryPresenterFactory.create(readingHistoryRefreshPresenterProvider));
      vt6.a(module);
      this.module = module;
      this.contextProvider = st6.a(ReadingHistoryContextFactory.create(this.module));
      // ReadingHistoryItems is kept as a plain field, not wrapped by st6.a like the providers
      // around it. It needs contextProvider assigned first.
      this.readingHistoryItems = ReadingHistoryItems.create(contextProvider);
      this.readingHistoryAdapterProvider = st6.a(ReadingHistoryAdapterFactory.create(readingHistoryItems));
      // One RecyclerViewConfig2 instance drives both the layout manager and the item animator. The
      // decoration takes only the context.
      this.recyclerViewConfig = new RecyclerViewConfig2();
      this.layoutManagerProvider = st6.a(ConfigLayoutManagerFactory.create(recyclerViewConfig, contextProvider));
      this.itemAnimatorProvider = st6.a(ConfigItemAnimatorFactory.create(recyclerViewConfig));
      this.itemDecorationProvider = st6.a(ConfigItemDecorationFactory.create(contextProvider));
      this.newsRecyclerViewV2Provider = st6.a(NewsRecyclerViewFactory.create(contextProvider, (nv6) readingHistoryAdapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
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
      ReadingHistoryMembersInjector.injectAdapter(k1, readingHistoryAdapterProvider.get());
      ReadingHistoryMembersInjector.injectRecyclerView(k1, newsRecyclerViewV2Provider.get());
      return k1;
    }
  }

  // Graph for TestNewsListFragment. Unlike the other subcomponents it stores its module first,
  // because the transformer set, list presenter, use case, refresh presenter and refresh data all
  // read this.module.
  public final class TestNewsListSubcomponent implements TestNewsListSubcomponent1 {
    public NewsListModule2 module;

    public nv6<Context> contextProvider;

    public nv6<Action2> action2Provider;

    public nv6<AdvertisementCardDelegate> advertisementCardDelegateProvider;

    public nv6<TransformListener> transformListenerProvider;

    public nv6<NewsListAdapter2> newsListAdapterProvider;

    public nv6<RecyclerView.LayoutManager> layoutManagerProvider;

    public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;

    public nv6<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    public nv6<Scheduler> schedulerProvider;

    public nv6<Scheduler> schedulerProvider2;

    public SchedulerProvider2 schedulerProvider3;

    public nv6<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider;

    public nv6<CardRepository> cardRepositoryProvider;

    public nv6<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>> cardListPresenterProvider;

    public nv6<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> pagedUseCaseProvider;

    public nv6<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> refreshPresenterProvider45;

    public nv6<RefreshData> refreshDataProvider2;

    public nv6<TestNewsListPresenter> testNewsListPresenterProvider;

    public TestNewsListSubcomponent(NewsListModule2 module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final NewsListModule2 module) {
      vt6.a(module);
      this.module = module;
      this.schedulerProvider3 = new SchedulerProvider2();
      this.schedulerProvider = st6.a(SchedulerFactory4.create(schedulerProvider3));
      this.schedulerProvider2 = st6.a(SchedulerFactory5.create(schedulerProvider3));
      // The FlaggedList transformer set comes from the module itself rather than from a separate
      // transformer-holder object.
      this.transformersProvider = st6.a(TransformerSetFactory14.create(this.module));
      this.cardRepositoryProvider = st6.a(CardRepositoryFactory.create(AppComponent2.getTestNewsListRepositoryProvider(AppComponent2.this), schedulerProvider, schedulerProvider2, transformersProvider));
      // The list presenter and the paged use case take the test-news-list repository together with
      // the module. Only the card repository above also receives the transformer set.
      this.cardListPresenterProvider = st6.a(CardListPresenterModuleFactory.create(this.module, AppComponent2.getTestNewsListRepositoryProvider(AppComponent2.this), schedulerProvider, schedulerProvider2));
      this.pagedUseCaseProvider = st6.a(PagedUseCaseFactory.create(this.module, AppComponent2.getTestNewsListRepositoryProvider(AppComponent2.this), schedulerProvider, schedulerProvider2));
      // The refresh presenter combines the card repository, list presenter and paged use case, so
      // all three must be assigned above.
      this.refreshPresenterProvider45 = st6.a(RefreshPresenterFactory4.create(this.module, cardRepositoryProvider, cardListPresenterProvider, pagedUseCaseProvider));
      this.refreshDataProvider2 = st6.a(NewsListRefreshDataFactory.create(this.module));
      this.testNewsListPresenterProvider = st6.a(TestNewsListPresenterFactory.create(refreshPresenterProvider45, refreshDataProvider2));
      this.contextProvider = st6.a(NewsListContextFactory.create(this.module));
      // This uses the same raw cast as in the other subcomponents: the presenter provider is
      // passed unchecked to Action2Factory and, below, to NewsListAdapterFactory.
      this.action2Provider = st6.a(Action2Factory.create(contextProvider, (nv6) testNewsListPresenterProvider));
      this.advertisementCardDelegateProvider = st6.a(AdvertisementCardDelegateFactory.create(refreshDataProvider2, contextProvider, action2Provider));
      this.transformListenerProvider = st6.a(TransformListenerFactory.create());
      this.newsListAdapterProvider = st6.a(NewsListAdapterFactory.create(advertisementCardDelegateProvider, transformListenerProvider, (nv6) testNewsListPresenterProvider));
      this.layoutManagerProvider = st6.a(LayoutManagerFactory.create(contextProvider));
      this.itemAnimatorProvider = st6.a(ItemAnimatorFactory.create());
      this.itemDecorationProvider = st6.a(ItemDecorationFactory.create(contextProvider));
      this.newsRecyclerViewV2Provider = st6.a(NewsRecyclerViewFactory.create(contextProvider, (nv6) newsListAdapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    @Override
    public void inject(TestNewsListFragment t1) {
      injectMembers(t1);
    }

    public final TestNewsListFragment injectMembers(TestNewsListFragment t1) {
      TestNewsListMembersInjector.injectPresenter(t1, testNewsListPresenterProvider.get());
      TestNewsListMembersInjector.injectRecyclerView(t1, newsRecyclerViewV2Provider.get());
      TestNewsListMembersInjector.injectAdapter(t1, newsListAdapterProvider.get());
      return t1;
    }
  }

  // Despite its name, this implements VideoChannelSubcomponent, builds a VideoChannelPresenter and
  // injects VideoChannelFragment.
  public final class NormalChannelSubcomponent implements VideoChannelSubcomponent {
    public ContextModule5 module2;

    public nv6<Context> contextProvider;

    public nv6<RefreshData> refreshDataProvider;

    public nv6<Action2> action2Provider;

    public nv6<AdvertisementCardDelegate> advertisementCardDelegateProvider;

    public nv6<TransformListener> transformListenerProvider;

    public nv6<NewsListAdapter2> newsListAdapterProvider;

    public nv6<RecyclerView.LayoutManager> layoutManagerProvider;

    public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;

    public nv6<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    public nv6<VideoChannelPresenter> videoChannelPresenterProvider;

    public SchedulerProvider2 schedulerProvider;

    public nv6<Scheduler> schedulerProvider2;

    public nv6<Scheduler> schedulerProvider3;

    public nv6<ChannelListFetcher> channelListFetcherProvider;

    public nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCaseProvider;

    public nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    public nv6<ReleaseUseCase> releaseUseCaseProvider;

    public nv6<ChannelConfigRepository> channelConfigRepositoryProvider;

    public nv6<NotifyListChangeUseCase> notifyListUpdateUseCase2Provider;

    public nv6<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider;

    public nv6<ChannelData> channelDataProvider;

    public nv6<CardListPresenter5> cardListPresenter5Provider;

    public nv6<Set<ObservableTransformer<RequestPayload, RequestPayload>>> transformersProvider2;

    public nv6<BaseChannelUseCase> baseChannelUseCaseProvider;

    public ChannelTransformers2 channelTransformers;

    public nv6<Set<ObservableTransformer<RequestPayload, RequestPayload>>> transformersProvider3;

    public nv6<ObservableCardUseCase> observableCardUseCaseProvider;

    public nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider4;

    public nv6<CardPipelineWithSchedulers> cardPipelineWithSchedulersProvider;

    public nv6<Set<ObservableTransformer<RequestPayload, RequestPayload>>> transformersProvider5;

    public nv6<SchedulerHelper> schedulerHelperProvider;

    public nv6<NormalRefreshPresenter> normalRefreshPresenterProvider;

    public NormalChannelSubcomponent(ContextModule5 module2) {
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
    public final void initialize(final ContextModule5 module2) {
      vt6.a(module2);
      this.module2 = module2;
      this.channelDataProvider = st6.a(ChannelDataFactory2.create(this.module2));
      // Every use case and list presenter below draws from this one fetcher provider, which is
      // built from the channel data and five app-level sources.
      this.channelListFetcherProvider = st6.a(ChannelListFetcherFactory.create(channelDataProvider, AppComponent2.getChannelRemoteSourceProvider(AppComponent2.this), AppComponent2.getChannelCacheSourceProvider(AppComponent2.this), AppComponent2.getChannelConfigSourceProvider(AppComponent2.this), AppComponent2.getFeedRepositoryProvider(AppComponent2.this), AppComponent2.getChannelSourceProvider(AppComponent2.this)));
      this.schedulerProvider = new SchedulerProvider2();
      this.schedulerProvider2 = st6.a(SchedulerFactory5.create(schedulerProvider));
      // Both notify use cases take the fetcher through a raw cast and only the SchedulerFactory5
      // scheduler. That is why this line can run before schedulerProvider3 is assigned.
      this.notifyListUpdateUseCaseProvider = st6.a(NotifyListUpdateUseCaseFactory.create((nv6) channelListFetcherProvider, schedulerProvider2));
      this.schedulerProvider3 = st6.a(SchedulerFactory4.create(schedulerProvider));
      // The ref-count and release use cases take the fetcher, not the outer repositories used by
      // the history screens. They need schedulerProvider3, so they must stay below its assignment.
      this.increaseRefCountUseCaseProvider = st6.a(AnnotatedFactory.create((nv6) channelListFetcherProvider, schedulerProvider3, schedulerProvider2));
      this.releaseUseCaseProvider = st6.a(ShareHandlerModule.create((nv6) channelListFetcherProvider, schedulerProvider3, schedulerProvider2));
      // The config repository reads module2 directly and uses only the SchedulerFactory5
      // scheduler.
      this.channelConfigRepositoryProvider = st6.a(ChannelConfigRepositoryFactory.create(this.module2, schedulerProvider2));
      this.notifyListUpdateUseCase2Provider = st6.a(NotifyListChangeUseCaseFactory.create((nv6) channelListFetcherProvider, schedulerProvider2));
      // One ChannelTransformers2 instance backs all five transformer sets, and each set also
      // receives the channel data.
      this.channelTransformers = new ChannelTransformers2();
      this.transformersProvider = st6.a(ChannelListTransformersFactory.create(channelTransformers, channelDataProvider));
      this.cardListPresenter5Provider = st6.a(CardListPresenter5Factory.create(channelListFetcherProvider, schedulerProvider3, schedulerProvider2, transformersProvider));
      this.transformersProvider2 = st6.a(ChannelRequestTransformersFactory.create(channelTransformers, channelDataProvider));
      this.baseChannelUseCaseProvider = st6.a(BaseChannelUseCaseFactory.create(channelListFetcherProvider, schedulerProvider3, schedulerProvider2, transformersProvider2));
      this.transformersProvider3 = st6.a(ChannelObservableTransformersFactory.create(channelTransformers, channelDataProvider));
      this.observableCardUseCaseProvider = st6.a(ObservableCardUseCaseFactory.create(channelListFetcherProvider, schedulerProvider3, schedulerProvider2, transformersProvider3));
      this.transformersProvider4 = st6.a(ChannelItemTransformersFactory.create(channelTransformers, channelDataProvider));
      this.cardPipelineWithSchedulersProvider = st6.a(CardPipelineFactory.create(channelListFetcherProvider, schedulerProvider3, schedulerProvider2, transformersProvider4));
      this.transformersProvider5 = st6.a(ChannelSchedulerTransformersFactory.create(channelTransformers, channelDataProvider));
      this.schedulerHelperProvider = st6.a(SchedulerHelperFactory.create(channelListFetcherProvider, schedulerProvider3, schedulerProvider2, transformersProvider5));
      // The refresh presenter combines the list presenter and four fetcher-backed use cases, so
      // all five must be assigned above.
      this.normalRefreshPresenterProvider = st6.a(NormalRefreshPresenterFactory.create(cardListPresenter5Provider, baseChannelUseCaseProvider, observableCardUseCaseProvider, cardPipelineWithSchedulersProvider, schedulerHelperProvider));
      // The screen presenter takes the channel data, both notify use cases, ref-count, release,
      // the config repository and the refresh presenter. It must stay after all of them and before
      // Action2 and the adapter, which take its provider.
      this.videoChannelPresenterProvider = st6.a(VideoChannelPresenterFactory.create(channelDataProvider, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, notifyListUpdateUseCase2Provider, normalRefreshPresenterProvider));
      this.contextProvider = st6.a(ChannelContextFactory.create(this.module2));
      this.refreshDataProvider = st6.a(ChannelRefreshDataFactory.create(this.module2));
      this.action2Provider = st6.a(Action2Factory.create(contextProvider, (nv6) videoChannelPresenterProvider));
      this.advertisementCardDelegateProvider = st6.a(AdvertisementCardDelegateFactory.create(refreshDataProvider, contextProvider, action2Provider));
      this.transformListenerProvider = st6.a(TransformListenerFactory.create());
      this.newsListAdapterProvider = st6.a(NewsListAdapterFactory.create(advertisementCardDelegateProvider, transformListenerProvider, (nv6) videoChannelPresenterProvider));
      this.layoutManagerProvider = st6.a(LayoutManagerFactory.create(contextProvider));
      this.itemAnimatorProvider = st6.a(ItemAnimatorFactory.create());
      this.itemDecorationProvider = st6.a(ItemDecorationFactory.create(contextProvider));
      this.newsRecyclerViewV2Provider = st6.a(NewsRecyclerViewFactory.create(contextProvider, (nv6) newsListAdapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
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
      ChannelPresenterInjector.injectRecyclerView(o1, newsRecyclerViewV2Provider.get());
      ChannelPresenterInjector.injectAdapter(o1, newsListAdapterProvider.get());
      return o1;
    }
  }

  // Graph for StockChannelFragment. The presenter side mirrors NormalChannelSubcomponent line for
  // line, with the same fetcher and scheduler wiring. It differs in where the transformer sets
  // come from and in the view side, which uses OptionalStockAdapter and RecyclerViewConfig2.
  public final class StockChannelSubcomponent implements StockChannelSubcomponent1 {
    public ContextModule5 module2;

    public nv6<Context> contextProvider;

    public nv6<RefreshData> refreshDataProvider;

    public nv6<OptionalStockAdapter> optionalStockAdapterProvider;

    public nv6<RecyclerView.LayoutManager> layoutManagerProvider;

    public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;

    public nv6<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    public nv6<StockChannelPresenter> stockChannelPresenterProvider;

    public RecyclerViewConfig2 subcomponentHelper;

    public SchedulerProvider2 schedulerProvider;

    public nv6<Scheduler> schedulerProvider2;

    public nv6<Scheduler> schedulerProvider3;

    public nv6<ChannelListFetcher> channelListFetcherProvider;

    public nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCaseProvider;

    public nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    public nv6<ReleaseUseCase> releaseUseCaseProvider;

    public nv6<ChannelConfigRepository> channelConfigRepositoryProvider;

    public nv6<NotifyListChangeUseCase> notifyListUpdateUseCase2Provider;

    public nv6<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider;

    public nv6<ChannelData> channelDataProvider;

    public nv6<CardListPresenter5> cardListPresenter5Provider;

    public nv6<Set<ObservableTransformer<RequestPayload, RequestPayload>>> transformersProvider2;

    public nv6<BaseChannelUseCase> baseChannelUseCaseProvider;

    public TransformerProvider2 transformerProvider2;

    public nv6<Set<ObservableTransformer<RequestPayload, RequestPayload>>> transformersProvider3;

    public nv6<ObservableCardUseCase> observableCardUseCaseProvider;

    public nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider4;

    public nv6<CardPipelineWithSchedulers> cardPipelineWithSchedulersProvider;

    public nv6<Set<ObservableTransformer<RequestPayload, RequestPayload>>> transformersProvider5;

    public nv6<SchedulerHelper> schedulerHelperProvider;

    public nv6<NormalRefreshPresenter> normalRefreshPresenterProvider;

    public StockChannelSubcomponent(ContextModule5 module2) {
      initialize(module2);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ContextModule5 module2) {
      vt6.a(module2);
      this.module2 = module2;
      this.channelDataProvider = st6.a(ChannelDataFactory2.create(this.module2));
      this.channelListFetcherProvider = st6.a(ChannelListFetcherFactory.create(channelDataProvider, AppComponent2.getChannelRemoteSourceProvider(AppComponent2.this), AppComponent2.getChannelCacheSourceProvider(AppComponent2.this), AppComponent2.getChannelConfigSourceProvider(AppComponent2.this), AppComponent2.getFeedRepositoryProvider(AppComponent2.this), AppComponent2.getChannelSourceProvider(AppComponent2.this)));
      this.schedulerProvider = new SchedulerProvider2();
      this.schedulerProvider2 = st6.a(SchedulerFactory5.create(schedulerProvider));
      this.notifyListUpdateUseCaseProvider = st6.a(NotifyListUpdateUseCaseFactory.create((nv6) channelListFetcherProvider, schedulerProvider2));
      this.schedulerProvider3 = st6.a(SchedulerFactory4.create(schedulerProvider));
      this.increaseRefCountUseCaseProvider = st6.a(AnnotatedFactory.create((nv6) channelListFetcherProvider, schedulerProvider3, schedulerProvider2));
      this.releaseUseCaseProvider = st6.a(ShareHandlerModule.create((nv6) channelListFetcherProvider, schedulerProvider3, schedulerProvider2));
      this.channelConfigRepositoryProvider = st6.a(ChannelConfigRepositoryFactory.create(this.module2, schedulerProvider2));
      this.notifyListUpdateUseCase2Provider = st6.a(NotifyListChangeUseCaseFactory.create((nv6) channelListFetcherProvider, schedulerProvider2));
      // Of the sets built from TransformerProvider2, only the request and observable sets receive
      // the channel data. The list, item and scheduler sets are built without it.
      this.transformerProvider2 = new TransformerProvider2();
      this.transformersProvider = st6.a(StockListTransformersFactory.create(transformerProvider2));
      this.cardListPresenter5Provider = st6.a(CardListPresenter5Factory.create(channelListFetcherProvider, schedulerProvider3, schedulerProvider2, transformersProvider));
      this.transformersProvider2 = st6.a(StockRequestTransformersFactory.create(transformerProvider2, channelDataProvider));
      this.baseChannelUseCaseProvider = st6.a(BaseChannelUseCaseFactory.create(channelListFetcherProvider, schedulerProvider3, schedulerProvider2, transformersProvider2));
      this.transformersProvider3 = st6.a(StockObservableTransformersFactory.create(transformerProvider2, channelDataProvider));
      this.observableCardUseCaseProvider = st6.a(ObservableCardUseCaseFactory.create(channelListFetcherProvider, schedulerProvider3, schedulerProvider2, transformersProvider3));
      this.transformersProvider4 = st6.a(StockItemTransformersFactory.create(transformerProvider2));
      this.cardPipelineWithSchedulersProvider = st6.a(CardPipelineFactory.create(channelListFetcherProvider, schedulerProvider3, schedulerProvider2, transformersProvider4));
      this.transformersProvider5 = st6.a(StockSchedulerTransformersFactory.create(transformerProvider2));
      this.schedulerHelperProvider = st6.a(SchedulerHelperFactory.create(channelListFetcherProvider, schedulerProvider3, schedulerProvider2, transformersProvider5));
      this.normalRefreshPresenterProvider = st6.a(NormalRefreshPresenterFactory.create(cardListPresenter5Provider, baseChannelUseCaseProvider, observableCardUseCaseProvider, cardPipelineWithSchedulersProvider, schedulerHelperProvider));
      this.stockChannelPresenterProvider = st6.a(StockChannelPresenterFactory.create(channelDataProvider, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, notifyListUpdateUseCase2Provider, normalRefreshPresenterProvider));
      this.contextProvider = st6.a(ChannelContextFactory.create(this.module2));
      this.refreshDataProvider = st6.a(ChannelRefreshDataFactory.create(this.module2));
      // The stock adapter takes only context and refresh data. It gets no presenter provider, and
      // no advertisement delegate or Action2 is built for this screen.
      this.optionalStockAdapterProvider = st6.a(OptionalStockAdapterFactory.create(contextProvider, refreshDataProvider));
      // The field named subcomponentHelper holds the RecyclerViewConfig2 that drives the layout
      // manager and the animator.
      this.subcomponentHelper = new RecyclerViewConfig2();
      this.layoutManagerProvider = st6.a(ConfigLayoutManagerFactory.create(subcomponentHelper, contextProvider));
      this.itemAnimatorProvider = st6.a(ConfigItemAnimatorFactory.create(subcomponentHelper));
      this.itemDecorationProvider = st6.a(ConfigItemDecorationFactory.create(contextProvider));
      this.newsRecyclerViewV2Provider = st6.a(NewsRecyclerViewFactory.create(contextProvider, (nv6) optionalStockAdapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    @Override
    public void inject(StockChannelFragment h1) {
      injectMembers(h1);
    }

    public final StockChannelFragment injectMembers(StockChannelFragment h1) {
      ChannelPresenterInjector.injectPresenter(h1, stockChannelPresenterProvider.get());
      ChannelPresenterInjector.injectRecyclerView(h1, newsRecyclerViewV2Provider.get());
      ChannelPresenterInjector.injectAdapter(h1, optionalStockAdapterProvider.get());
      return h1;
    }
  }

  // Graph for UGCActivity. It takes a RefreshDataHolder in place of a module, and the lifecycle
  // owner, context and refresh data are all read from it.
  public final class UgcActivitySubcomponent implements UgcActivitySubcomponent2 {
    public nv6<Scheduler> schedulerProvider;

    public nv6<Scheduler> schedulerProvider2;

    public SchedulerProvider2 schedulerProvider3;

    public nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    public nv6<ReleaseUseCase> releaseUseCaseProvider;

    public nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider;

    public CardTransformerFactory cardTransformerFactory;

    public nv6<CardListUseCase2> cardListUseCase2Provider;

    public nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider2;

    public nv6<CardListLoader8> cardListLoader8Provider;

    public nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider3;

    public nv6<CardListPresenter15> cardListPresenter15Provider;

    public nv6<LifecycleOwner> lifecycleOwnerProvider;

    public nv6<UGCPresenter> uGCPresenterProvider;

    public nv6<Context> contextProvider;

    public RefreshDataHolder refreshDataHolder;

    public nv6<RefreshData> refreshDataProvider;

    public nv6<UGCAdapter> uGCAdapterProvider;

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
      this.schedulerProvider = st6.a(SchedulerFactory4.create(schedulerProvider3));
      this.schedulerProvider2 = st6.a(SchedulerFactory5.create(schedulerProvider3));
      this.increaseRefCountUseCaseProvider = st6.a(AnnotatedFactory.create(AppComponent2.getUgcRepositoryProvider(AppComponent2.this), schedulerProvider, schedulerProvider2));
      this.releaseUseCaseProvider = st6.a(ShareHandlerModule.create(AppComponent2.getUgcRepositoryProvider(AppComponent2.this), schedulerProvider, schedulerProvider2));
      // One CardTransformerFactory instance backs all three transformer sets.
      this.cardTransformerFactory = new CardTransformerFactory();
      this.transformersProvider = st6.a(JsonTransformers.create(cardTransformerFactory));
      this.cardListUseCase2Provider = st6.a(CardListUseCase2Factory.create(AppComponent2.getUgcRepositoryProvider(AppComponent2.this), schedulerProvider, schedulerProvider2, transformersProvider));
      this.transformersProvider2 = st6.a(PagedTransformers.create(cardTransformerFactory));
      this.cardListLoader8Provider = st6.a(CardListLoader8Factory.create(AppComponent2.getUgcRepositoryProvider(AppComponent2.this), schedulerProvider, schedulerProvider2, transformersProvider2));
      this.transformersProvider3 = st6.a(ItemResultTransformers.create(cardTransformerFactory));
      this.cardListPresenter15Provider = st6.a(CardListPresenter15Factory.create(AppComponent2.getUgcRepositoryProvider(AppComponent2.this), schedulerProvider, schedulerProvider2, transformersProvider3));
      vt6.a(refreshDataHolder);
      this.refreshDataHolder = refreshDataHolder;
      this.lifecycleOwnerProvider = st6.a(LifecycleOwnerFactory.create(this.refreshDataHolder));
      this.uGCPresenterProvider = st6.a(UGCPresenterFactory.create(increaseRefCountUseCaseProvider, releaseUseCaseProvider, cardListUseCase2Provider, cardListLoader8Provider, cardListPresenter15Provider, lifecycleOwnerProvider));
      this.contextProvider = st6.a(UgcContextFactory.create(this.refreshDataHolder));
      this.refreshDataProvider = st6.a(UgcRefreshDataFactory.create(this.refreshDataHolder));
      // The adapter receives the presenter provider without a raw cast, so its type is checked at
      // compile time.
      this.uGCAdapterProvider = st6.a(UGCAdapterFactory.create(contextProvider, refreshDataProvider, uGCPresenterProvider));
    }

    /**
     * This entry point is onUgcActivity rather than inject, but it performs the same member
     * injection.
     */
    @Override
    public void onUgcActivity(UGCActivity activity) {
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

  // The Builder holds no state. Each build call creates a new AppComponent2, so two calls give two
  // separate components.
  public static final class Builder {
    public Builder() {
    }

    public ApplicationComponent build() {
      return new AppComponent2(this);
    }
  }
}
