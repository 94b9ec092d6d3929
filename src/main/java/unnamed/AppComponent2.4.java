package unnamed;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.content.video.VideoImmerseContract$Presenter;
import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListPresenter;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoListPresenter;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newsmain.NewsRelatedContract$Presenter;
import com.wellatro.thor.presentation.RefreshPresenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Application-level component holding the providers shared across screens. The subcomponent
 * classes are inner, not static, so each keeps a reference to this instance. They reach the shared
 * sources through AppComponent2.this and cannot be created without an enclosing component.
 */
public final class AppComponent2 implements ApplicationComponent {

  public nv6<ChannelSource> channelSourceProvider;

  public nv6<ChannelListFetcher> channelListFetcherProvider;

  public nv6<InteractiveChannelListFetcher> interactiveChannelListFetcherProvider;

  public nv6<RequestParams> requestParamsProvider;

  public nv6<HotTitleTransformer> hotTitleTransformerProvider;

  public nv6<ChannelPresenterProvider2> channelPresenterProvider;

  public nv6<ChannelRemoteSource> channelRemoteSourceProvider;

  public nv6<HotTitleManager> hotTitleManagerProvider;

  public nv6<RecyleableListDataSource> listDataSourceProvider;

  public nv6<ChannelFeedRepository> channelFeedRepositoryProvider;

  public nv6<DefaultErrorHandler> errorHandlerProvider;

  public nv6<ChannelFeedLoader> channelFeedLoaderProvider;

  public nv6<ChannelCardConverter> channelCardConverterProvider;

  public nv6<ChannelListPresenter> channelListPresenterProvider;

  public nv6<NewsListFetcher> newsListFetcherProvider;

  public nv6<ChannelNewsListLoader> channelNewsListLoaderProvider;

  public nv6<ChannelNewsLoader> channelNewsLoaderProvider;

  public nv6<ChannelNewsSource> channelNewsSourceProvider;

  public nv6<ChannelConfig> channelConfigProvider;

  /**
   * Has no setters, so every build() produces an identically configured component; each call
   * constructs a separate instance.
   */
  public static final class Builder {
    public Builder() {}

    public ApplicationComponent build() {
      return new AppComponent2(this);
    }
  }

  /**
   * Injects the related-news presenter into NewsActivity. All five use cases draw on the outer
   * relatedNewsSourceProvider with the same io and main schedulers.
   */
  public final class NewsActivitySubcomponent implements NewsActivityComponent {
    public nv6<ReleaseUseCase> releaseProvider;

    public CardPresenterModule module;

    public nv6<IncreaseRefCountUseCase> increaseRefCountProvider;

    public nv6<BaseListPresenter<Card, RelatedNewsRequest, RelatedNewsResponse>> listPresenterProvider;

    public nv6<NewsRelatedContract$Presenter> relatedPresenterProvider;

    public SchedulerProvider schedulerProvider;

    public nv6<PagedUseCase<Card, RelatedNewsRequest, RelatedNewsResponse>> pagedPresenterProvider;

    public nv6<TransformingUseCase<Card, RelatedNewsRequest, RelatedNewsResponse>> transformingPresenterProvider;

    public nv6<Scheduler> mainScheduler;

    public nv6<Scheduler> ioScheduler;

    public NewsActivitySubcomponent(CardPresenterModule cardPresenterModule) {

      initialize(cardPresenterModule);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final CardPresenterModule cardPresenterModule) {
      vt6.a(cardPresenterModule);

      // Stored before any factory call because every create() below reads the module field; moving
      // this assignment down would pass null to them.
      this.module = cardPresenterModule;
      // A new SchedulerProvider for each subcomponent instance; nothing in this file shares it
      // between subcomponents.
      this.schedulerProvider = new SchedulerProvider();

      // io comes from SchedulerFactory4 and main from SchedulerFactory5. Every factory below takes
      // them positionally as io, then main. Both are nv6<Scheduler>, so swapping them at a call
      // site still compiles.
      this.ioScheduler =
          st6
              .a(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          st6
              .a(SchedulerFactory5.create(schedulerProvider));

      // Each create() receives the current value of the fields it is given. A provider therefore
      // has to be assigned before the first line that passes it, or that factory is handed null.
      // The same rule holds in every initialize in this file.
      this.listPresenterProvider =
          st6.a(CardPresenterModule_ProvideListPresenterFactory.create(module, AppComponent2.relatedNewsSourceProvider(AppComponent2.this), ioScheduler, mainScheduler));

      this.pagedPresenterProvider =
          st6.a(CardPresenterModule_ProvidePagedUseCaseFactory.create(module, AppComponent2.relatedNewsSourceProvider(AppComponent2.this), ioScheduler, mainScheduler));

      this.transformingPresenterProvider =
          st6.a(CardPresenterModule_ProvideTransformingUseCaseFactory.create(module, AppComponent2.relatedNewsSourceProvider(AppComponent2.this), ioScheduler, mainScheduler));

      this.increaseRefCountProvider =
          st6.a(IncreaseRefCountUseCaseFactory.create(AppComponent2.relatedNewsSourceProvider(AppComponent2.this), ioScheduler, mainScheduler));

      this.releaseProvider =
          st6.a(ReleaseUseCaseFactory.create(AppComponent2.relatedNewsSourceProvider(AppComponent2.this), ioScheduler, mainScheduler));

      // Combines the list, paged, ref-count and release use cases; all of them must be assigned
      // above this line.
      this.relatedPresenterProvider =
          st6.a(CardPresenterModule_ProvidePresenterFactory.create(module, listPresenterProvider, pagedPresenterProvider, transformingPresenterProvider, increaseRefCountProvider, releaseProvider));
    }

    @Override
    public void inject(NewsActivity activity) {
      injectActivity(activity);
    }

    public final NewsActivity injectActivity(NewsActivity instance) {
      // The activity's presenter is set from get() here, so it is only present once inject() has
      // run.
      NewsActivity_MembersInjector.injectPresenter(instance, relatedPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Card list for VineActivity over the outer vine channel source. D, E and F build their data
   * source the same way.
   */
  public final class VineActivitySubcomponentA implements VineListComponent {
    public ProviderModule module;

    public nv6<CardListView> cardListViewProvider;

    public nv6<ReleaseUseCase> releaseProvider;

    public nv6<BaseCardInteractor> interactorProvider;

    public nv6<IncreaseRefCountUseCase> increaseRefCountProvider;

    public nv6<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> listPresenterProvider;

    public nv6<ChannelDataSource> dataSourceProvider;

    public SchedulerProvider schedulerProvider;

    public nv6<PagedUseCase<Card, CardGroup, PagedItemList<Card>>> pagedPresenterProvider;

    public nv6<Scheduler> mainScheduler;

    public nv6<Scheduler> ioScheduler;

    public VineActivitySubcomponentA(ProviderModule providerModule) {

      initialize(providerModule);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ProviderModule providerModule) {
      vt6.a(providerModule);

      this.module = providerModule;
      this.dataSourceProvider =
          st6
              .a(ChannelDataSourceFactory.create(AppComponent2.vineChannelSourceProvider(AppComponent2.this)));

      this.schedulerProvider = new SchedulerProvider();

      this.ioScheduler =
          st6
              .a(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          st6
              .a(SchedulerFactory5.create(schedulerProvider));

      this.listPresenterProvider =
          st6.a(ProviderModule_ProvideListPresenterFactory.create(module, dataSourceProvider, ioScheduler, mainScheduler));

      this.pagedPresenterProvider =
          st6.a(ProviderModule_ProvidePagedUseCaseFactory.create(module, dataSourceProvider, ioScheduler, mainScheduler));

      // Ref counting and release take only the main scheduler, while the list, paged and
      // interactor providers also take io.
      this.increaseRefCountProvider =
          st6.a(ProviderModule_ProvideIncreaseRefCountFactory.create(module, dataSourceProvider, mainScheduler));

      this.releaseProvider =
          st6.a(ProviderModule_ProvideReleaseFactory.create(module, dataSourceProvider, mainScheduler));

      this.interactorProvider =
          st6.a(ProviderModule_ProvideInteractorFactory.create(module, dataSourceProvider, ioScheduler, mainScheduler));

      // Takes five providers in a fixed order, all of which must be assigned above.
      this.cardListViewProvider =
          st6.a(ProviderModule_ProvideCardListViewFactory.create(module, listPresenterProvider, pagedPresenterProvider, increaseRefCountProvider, releaseProvider, interactorProvider));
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
  public final class VineActivitySubcomponentC implements VineFeedComponent {
    public VineFeedModule module;

    public nv6<Scheduler> ioScheduler;

    public nv6<VineFeedSource> channelProvider;

    public SchedulerProvider schedulerProvider;

    public nv6<RequestParams> dataSourceProvider;

    public nv6<Scheduler> mainScheduler;

    public nv6<BaseListPresenter<Card, VineFeedRequest, VineCardList>> listPresenterProvider;

    public nv6<PagedUseCase<Card, VineFeedRequest, VineCardList>> pagedPresenterProvider;

    public nv6<IncreaseRefCountUseCase> increaseRefCountProvider;

    public nv6<ReleaseUseCase> releaseProvider;

    public nv6<BaseCardInteractor> interactorProvider;

    public nv6<CardListView> cardListViewProvider;

    public VineActivitySubcomponentC(VineFeedModule vineFeedModule) {

      initialize(vineFeedModule);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final VineFeedModule vineFeedModule) {
      vt6.a(vineFeedModule);

      this.module = vineFeedModule;
      this.dataSourceProvider =
          st6
              .a(VineFeedModule_ProvideRequestParamsFactory.create(module));

      // Receives dataSourceProvider, so the request params must be assigned on the lines above.
      this.channelProvider =
          st6.a(VineFeedSourceFactory.create(AppComponent2.vineFeedSourceProvider(AppComponent2.this), dataSourceProvider));

      this.schedulerProvider = new SchedulerProvider();

      this.ioScheduler =
          st6
              .a(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          st6
              .a(SchedulerFactory5.create(schedulerProvider));

      this.listPresenterProvider =
          st6.a(VineFeedModule_ProvideListPresenterFactory.create(module, channelProvider, ioScheduler, mainScheduler));

      this.pagedPresenterProvider =
          st6.a(VineFeedModule_ProvidePagedUseCaseFactory.create(module, channelProvider, ioScheduler, mainScheduler));

      this.increaseRefCountProvider =
          st6.a(VineFeedModule_ProvideIncreaseRefCountFactory.create(module, channelProvider, mainScheduler));

      this.releaseProvider =
          st6.a(VineFeedModule_ProvideReleaseFactory.create(module, channelProvider, mainScheduler));

      this.interactorProvider =
          st6.a(VineFeedModule_ProvideInteractorFactory.create(module, channelProvider, ioScheduler, mainScheduler));

      this.cardListViewProvider =
          st6.a(VineFeedModule_ProvideCardListViewFactory.create(module, listPresenterProvider, pagedPresenterProvider, increaseRefCountProvider, releaseProvider, interactorProvider));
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
  public final class VineActivitySubcomponentD implements VineChannelComponent {
    public ComponentMarker module;

    public nv6<CardListView> cardListViewProvider;

    public nv6<ReleaseUseCase> releaseProvider;

    public nv6<BaseCardInteractor> interactorProvider;

    public nv6<IncreaseRefCountUseCase> increaseRefCountProvider;

    public nv6<Scheduler> ioScheduler;

    public nv6<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> listPresenterProvider;

    public nv6<ChannelDataSource> dataSourceProvider;

    public SchedulerProvider schedulerProvider;

    public nv6<Scheduler> mainScheduler;

    public VineActivitySubcomponentD(ComponentMarker componentMarker) {

      initialize(componentMarker);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ComponentMarker componentMarker) {
      vt6.a(componentMarker);

      this.module = componentMarker;
      this.dataSourceProvider =
          st6
              .a(ChannelDataSourceFactory.create(AppComponent2.vineChannelSourceProvider(AppComponent2.this)));

      this.schedulerProvider = new SchedulerProvider();

      this.ioScheduler =
          st6
              .a(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          st6
              .a(SchedulerFactory5.create(schedulerProvider));

      this.listPresenterProvider =
          st6.a(ComponentMarker_ProvideListPresenterFactory.create(module, dataSourceProvider, ioScheduler, mainScheduler));

      this.increaseRefCountProvider =
          st6.a(ComponentMarker_ProvideIncreaseRefCountFactory.create(module, dataSourceProvider, mainScheduler));

      this.releaseProvider =
          st6.a(ComponentMarker_ProvideReleaseFactory.create(module, dataSourceProvider, mainScheduler));

      this.interactorProvider =
          st6.a(ComponentMarker_ProvideInteractorFactory.create(module, dataSourceProvider, ioScheduler, mainScheduler));

      this.cardListViewProvider =
          st6.a(ComponentMarker_ProvideCardListViewFactory.create(module, listPresenterProvider, increaseRefCountProvider, releaseProvider, interactorProvider));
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
  public final class VineActivitySubcomponentE implements VineTopicComponent {
    public VineTopicModule module;

    public nv6<CardListView> cardListViewProvider;

    public nv6<ReleaseUseCase> releaseProvider;

    public nv6<BaseCardInteractor> interactorProvider;

    public nv6<IncreaseRefCountUseCase> increaseRefCountProvider;

    public nv6<Scheduler> ioScheduler;

    public nv6<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> listPresenterProvider;

    public nv6<ChannelDataSource> dataSourceProvider;

    public SchedulerProvider schedulerProvider;

    public nv6<Scheduler> mainScheduler;

    public VineActivitySubcomponentE(VineTopicModule vineTopicModule) {

      initialize(vineTopicModule);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final VineTopicModule vineTopicModule) {
      vt6.a(vineTopicModule);

      this.module = vineTopicModule;
      this.dataSourceProvider =
          st6
              .a(ChannelDataSourceFactory.create(AppComponent2.vineChannelSourceProvider(AppComponent2.this)));

      this.schedulerProvider = new SchedulerProvider();

      this.ioScheduler =
          st6
              .a(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          st6
              .a(SchedulerFactory5.create(schedulerProvider));

      this.listPresenterProvider =
          st6.a(VineTopicModule_ProvideListPresenterFactory.create(module, dataSourceProvider, ioScheduler, mainScheduler));

      this.increaseRefCountProvider =
          st6.a(VineTopicModule_ProvideIncreaseRefCountFactory.create(module, dataSourceProvider, mainScheduler));

      this.releaseProvider =
          st6.a(VineTopicModule_ProvideReleaseFactory.create(module, dataSourceProvider, mainScheduler));

      this.interactorProvider =
          st6.a(VineTopicModule_ProvideInteractorFactory.create(module, dataSourceProvider, ioScheduler, mainScheduler));

      this.cardListViewProvider =
          st6.a(VineTopicModule_ProvideCardListViewFactory.create(module, listPresenterProvider, increaseRefCountProvider, releaseProvider, interactorProvider));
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

    public nv6<CardListView> cardListViewProvider;

    public nv6<ReleaseUseCase> releaseProvider;

    public nv6<BaseCardInteractor> interactorProvider;

    public nv6<IncreaseRefCountUseCase> increaseRefCountProvider;

    public nv6<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> listPresenterProvider;

    public nv6<Scheduler> ioScheduler;

    public nv6<ChannelDataSource> dataSourceProvider;

    public SchedulerProvider schedulerProvider;

    public nv6<PagedUseCase<Card, CardGroup, PagedItemList<Card>>> pagedPresenterProvider;

    public nv6<Scheduler> mainScheduler;

    public VineActivitySubcomponentF(VinePlayConfig config) {

      initialize(config);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final VinePlayConfig config) {
      vt6.a(config);

      this.module = config;
      this.dataSourceProvider =
          st6
              .a(ChannelDataSourceFactory.create(AppComponent2.vineChannelSourceProvider(AppComponent2.this)));

      this.schedulerProvider = new SchedulerProvider();

      this.ioScheduler =
          st6
              .a(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          st6
              .a(SchedulerFactory5.create(schedulerProvider));

      this.listPresenterProvider =
          st6.a(VinePlayConfig_ProvideListPresenterFactory.create(module, dataSourceProvider, ioScheduler, mainScheduler));

      this.pagedPresenterProvider =
          st6.a(VinePlayConfig_ProvidePagedUseCaseFactory.create(module, dataSourceProvider, ioScheduler, mainScheduler));

      this.increaseRefCountProvider =
          st6.a(VinePlayConfig_ProvideIncreaseRefCountFactory.create(module, dataSourceProvider, mainScheduler));

      this.releaseProvider =
          st6.a(VinePlayConfig_ProvideReleaseFactory.create(module, dataSourceProvider, mainScheduler));

      this.interactorProvider =
          st6.a(VinePlayConfig_ProvideInteractorFactory.create(module, dataSourceProvider, ioScheduler, mainScheduler));

      this.cardListViewProvider =
          st6.a(VinePlayConfig_ProvideCardListViewFactory.create(module, listPresenterProvider, pagedPresenterProvider, increaseRefCountProvider, releaseProvider, interactorProvider));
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
    public nv6<RequestParams> listProvider;

    public nv6<Scheduler> ioScheduler;

    public nv6<CardListFetcher> fetcherProvider;

    public VineRelatedHelper module;

    public nv6<ReleaseUseCase> releaseProvider;

    public nv6<IncreaseRefCountUseCase> increaseRefCountProvider;

    public nv6<BaseListPresenter<Card, VideoListRequest, RequestResult>> listPresenterProvider;

    public SchedulerProvider schedulerProvider;

    public nv6<CardListView> cardListViewProvider;

    public nv6<PagedUseCase<Card, VideoListRequest, RequestResult>> pagedPresenterProvider;

    public nv6<BaseCardInteractor> interactorProvider;

    public nv6<CachedReadUseCase<Card>> cacheProvider;

    public nv6<Scheduler> mainScheduler;

    public VineActivitySubcomponentG(VineRelatedHelper vineRelatedHelper) {

      initialize(vineRelatedHelper);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final VineRelatedHelper vineRelatedHelper) {
      vt6.a(vineRelatedHelper);

      this.module = vineRelatedHelper;
      this.listProvider =
          st6
              .a(VineRelatedHelper_ProvideRequestParamsFactory.create(module));

      // Combines four outer accessors with the module's request params, so listProvider must be
      // assigned on the lines above.
      this.fetcherProvider =
          st6
              .a(VineRelatedHelper_ProvideFetcherFactory.create(module, AppComponent2.fetcherSourceProvider(AppComponent2.this), AppComponent2.fetcherCacheProvider(AppComponent2.this), AppComponent2.fetcherServiceProvider(AppComponent2.this), AppComponent2.fetcherConfigProvider(AppComponent2.this), listProvider));

      this.schedulerProvider = new SchedulerProvider();

      this.ioScheduler =
          st6
              .a(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          st6
              .a(SchedulerFactory5.create(schedulerProvider));

      this.listPresenterProvider =
          st6.a(VineRelatedHelper_ProvideListPresenterFactory.create(module, fetcherProvider, ioScheduler, mainScheduler));

      this.pagedPresenterProvider =
          st6.a(VineRelatedHelper_ProvidePagedUseCaseFactory.create(module, fetcherProvider, ioScheduler, mainScheduler));

      this.cacheProvider =
          st6.a(VineRelatedHelper_ProvideCachedReadFactory.create(module, fetcherProvider, ioScheduler, mainScheduler));

      this.increaseRefCountProvider =
          st6.a(VineRelatedHelper_ProvideIncreaseRefCountFactory.create(module, fetcherProvider, mainScheduler));

      this.releaseProvider =
          st6.a(VineRelatedHelper_ProvideReleaseFactory.create(module, fetcherProvider, mainScheduler));

      this.interactorProvider =
          st6.a(VineRelatedHelper_ProvideInteractorFactory.create(module, fetcherProvider, ioScheduler, mainScheduler));

      // Seven providers in a fixed order, including cacheProvider; every one must be assigned
      // above this line.
      this.cardListViewProvider =
          st6.a(VineRelatedHelper_ProvideCardListViewFactory.create(module, listPresenterProvider, pagedPresenterProvider, cacheProvider, increaseRefCountProvider, releaseProvider, interactorProvider));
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
  public final class VineActivitySubcomponentH implements VineVideoComponent {
    public nv6<RequestParams> listProvider;

    public nv6<Scheduler> ioScheduler;

    public nv6<CardListFetcher> fetcherProvider;

    public VineVideoModule module;

    public nv6<ReleaseUseCase> releaseProvider;

    public nv6<IncreaseRefCountUseCase> increaseRefCountProvider;

    public nv6<BaseListPresenter<Card, VideoListRequest, RequestResult>> listPresenterProvider;

    public SchedulerProvider schedulerProvider;

    public nv6<CardListView> cardListViewProvider;

    public nv6<PagedUseCase<Card, VideoListRequest, RequestResult>> pagedPresenterProvider;

    public nv6<BaseCardInteractor> interactorProvider;

    public nv6<CachedReadUseCase<Card>> cacheProvider;

    public nv6<Scheduler> mainScheduler;

    public VineActivitySubcomponentH(VineVideoModule module) {

      initialize(module);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final VineVideoModule module) {
      // Runs on the parameter before it is stored or handed to any factory.
      vt6.a(module);

      // The parameter shadows the module field, so the factory calls below spell out this.module.
      // Once this assignment has run, both names hold the same object.
      this.module = module;
      this.listProvider =
          st6
              .a(VineVideoModule_ProvideRequestParamsFactory.create(this.module));

      this.fetcherProvider =
          st6.a(VineVideoModule_ProvideFetcherFactory.create(this.module, AppComponent2.fetcherSourceProvider(AppComponent2.this), AppComponent2.fetcherCacheProvider(AppComponent2.this), AppComponent2.fetcherServiceProvider(AppComponent2.this), AppComponent2.fetcherConfigProvider(AppComponent2.this), listProvider));

      this.schedulerProvider = new SchedulerProvider();

      this.ioScheduler =
          st6
              .a(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          st6
              .a(SchedulerFactory5.create(schedulerProvider));

      this.listPresenterProvider =
          st6.a(VineVideoModule_ProvideListPresenterFactory.create(this.module, fetcherProvider, ioScheduler, mainScheduler));

      this.pagedPresenterProvider =
          st6.a(VineVideoModule_ProvidePagedUseCaseFactory.create(this.module, fetcherProvider, ioScheduler, mainScheduler));

      this.cacheProvider =
          st6.a(VineVideoModule_ProvideCachedReadFactory.create(this.module, fetcherProvider, ioScheduler, mainScheduler));

      this.increaseRefCountProvider =
          st6.a(VineVideoModule_ProvideIncreaseRefCountFactory.create(this.module, fetcherProvider, mainScheduler));

      this.releaseProvider =
          st6.a(VineVideoModule_ProvideReleaseFactory.create(this.module, fetcherProvider, mainScheduler));

      this.interactorProvider =
          st6.a(VineVideoModule_ProvideInteractorFactory.create(this.module, fetcherProvider, ioScheduler, mainScheduler));

      // Takes seven providers, cacheProvider among them; all must already be assigned.
      this.cardListViewProvider =
          st6.a(VineVideoModule_ProvideCardListViewFactory.create(this.module, listPresenterProvider, pagedPresenterProvider, cacheProvider, increaseRefCountProvider, releaseProvider, interactorProvider));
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
   * The smallest graph here: only a list presenter over the card source, with no paged, ref-count,
   * release or interactor use case.
   */
  public final class VineActivityInjector implements VineCardComponent {
    public nv6<BaseListPresenter<Card, BaseCardData, VineCardList>> presenterProvider;

    public nv6<VineCardSource> cardProvider;

    public nv6<Scheduler> ioScheduler;

    public SchedulerProvider schedulerProvider;

    public VineCardModule viewModule;

    public nv6<Scheduler> mainScheduler;

    public nv6<CardListView> cardListViewProvider;

    public VineActivityInjector(VineCardModule vineCardModule) {

      initialize(vineCardModule);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final VineCardModule vineCardModule) {
      vt6.a(vineCardModule);

      this.viewModule = vineCardModule;
      // Receives the outer vineCardSourceProvider together with the module.
      this.cardProvider =
          st6
              .a(VineCardModule_ProvideCardSourceFactory.create(viewModule, AppComponent2.vineCardSourceProvider(AppComponent2.this)));

      this.schedulerProvider = new SchedulerProvider();

      this.ioScheduler =
          st6
              .a(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          st6
              .a(SchedulerFactory5.create(schedulerProvider));

      this.presenterProvider =
          st6.a(VineCardModule_ProvideListPresenterFactory.create(viewModule, cardProvider, ioScheduler, mainScheduler));

      // Needs presenterProvider alone, so it must come after the line above.
      this.cardListViewProvider =
          st6.a(VineCardModule_ProvideCardListViewFactory.create(viewModule, presenterProvider));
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
  public final class VideoImmerseActivitySubcomponentA implements ImmersePresenterComponent {
    public nv6<IncreaseRefCountUseCase> increaseRefCountProvider;

    public nv6<BaseListPresenter<Card, ImmerseItem, RequestResult>> listPresenterProvider;

    public ImmersePresenterFactory view;

    public nv6<ReleaseUseCase> releaseProvider;

    public nv6<Scheduler> ioScheduler;

    public nv6<PagedUseCase<Card, ImmerseItem, RequestResult>> pagedPresenterProvider;

    public SchedulerProvider schedulerProvider;

    public nv6<BaseCardInteractor> interactorProvider;

    public nv6<VideoImmerseContract$Presenter> presenterProvider;

    public nv6<Scheduler> mainScheduler;

    public VideoImmerseActivitySubcomponentA(ImmersePresenterFactory factory) {
      initialize(factory);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ImmersePresenterFactory factory) {
      vt6.a(factory);

      this.view = factory;
      this.schedulerProvider = new SchedulerProvider();

      this.ioScheduler =
          st6
              .a(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          st6
              .a(SchedulerFactory5.create(schedulerProvider));

      // Listing and paging read from immerseSourceProvider. Ref counting, release and the
      // interactor below act on videoCardSourceProvider instead, so the two groups are fed by
      // different accessors on the outer component.
      this.listPresenterProvider =
          st6.a(ImmersePresenterFactory_ProvideListPresenterFactory.create(view, AppComponent2.immerseSourceProvider(AppComponent2.this), ioScheduler, mainScheduler));

      this.pagedPresenterProvider =
          st6.a(ImmersePresenterFactory_ProvidePagedUseCaseFactory.create(view, AppComponent2.immerseSourceProvider(AppComponent2.this), ioScheduler, mainScheduler));

      this.increaseRefCountProvider =
          st6.a(IncreaseRefCountUseCaseFactory.create(AppComponent2.videoCardSourceProvider(AppComponent2.this), ioScheduler, mainScheduler));

      this.releaseProvider =
          st6.a(ReleaseUseCaseFactory.create(AppComponent2.videoCardSourceProvider(AppComponent2.this), ioScheduler, mainScheduler));

      this.interactorProvider =
          st6.a(BaseCardInteractorFactory.create(AppComponent2.videoCardSourceProvider(AppComponent2.this), ioScheduler, mainScheduler));

      // All five use-case providers must be assigned above; the order of arguments follows the
      // factory's signature.
      this.presenterProvider =
          st6.a(ImmersePresenterFactory_ProvidePresenterFactory.create(view, listPresenterProvider, pagedPresenterProvider, increaseRefCountProvider, releaseProvider, interactorProvider));
    }

    @Override
    public void inject(VideoImmerseActivity activity) {
      injectActivity(activity);
    }

    public final VideoImmerseActivity injectActivity(VideoImmerseActivity instance) {
      VideoImmerseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Second VideoImmerseActivity variant. Every use case here reads from the outer
   * videoCardSourceProvider.
   */
  public final class VideoImmerseActivitySubcomponentB implements VideoImmerseComponent {
    public nv6<VideoImmerseContract$Presenter> presenterProvider;

    public VideoImmerseModule module;

    public nv6<ReleaseUseCase> releaseProvider;

    public nv6<IncreaseRefCountUseCase> increaseRefCountProvider;

    public nv6<BaseListPresenter<Card, CardRequestParams, PagedItemList<Card>>> listPresenterProvider;

    public nv6<Scheduler> ioScheduler;

    public SchedulerProvider schedulerProvider;

    public nv6<BaseCardInteractor> interactorProvider;

    public nv6<Scheduler> mainScheduler;

    public nv6<PagedUseCase<Card, CardRequestParams, PagedItemList<Card>>> pagedPresenterProvider;

    public VideoImmerseActivitySubcomponentB(VideoImmerseModule videoImmerseModule) {

      initialize(videoImmerseModule);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final VideoImmerseModule videoImmerseModule) {
      vt6.a(videoImmerseModule);

      this.module = videoImmerseModule;
      this.schedulerProvider = new SchedulerProvider();

      this.ioScheduler =
          st6
              .a(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          st6
              .a(SchedulerFactory5.create(schedulerProvider));

      this.listPresenterProvider =
          st6.a(VideoImmerseModule_ProvideListPresenterFactory.create(module, AppComponent2.videoCardSourceProvider(AppComponent2.this), ioScheduler, mainScheduler));

      this.pagedPresenterProvider =
          st6.a(VideoImmerseModule_ProvidePagedUseCaseFactory.create(module, AppComponent2.videoCardSourceProvider(AppComponent2.this), ioScheduler, mainScheduler));

      // As in the Vine subcomponents, ref counting and release receive only the main scheduler.
      this.increaseRefCountProvider =
          st6.a(VideoImmerseModule_ProvideIncreaseRefCountFactory.create(module, AppComponent2.videoCardSourceProvider(AppComponent2.this), mainScheduler));

      this.releaseProvider =
          st6.a(VideoImmerseModule_ProvideReleaseFactory.create(module, AppComponent2.videoCardSourceProvider(AppComponent2.this), mainScheduler));

      this.interactorProvider =
          st6.a(VideoImmerseModule_ProvideInteractorFactory.create(module, AppComponent2.videoCardSourceProvider(AppComponent2.this), ioScheduler, mainScheduler));

      this.presenterProvider =
          st6.a(VideoImmerseModule_ProvidePresenterFactory.create(module, listPresenterProvider, pagedPresenterProvider, increaseRefCountProvider, releaseProvider, interactorProvider));
    }

    @Override
    public void inject(VideoImmerseActivity activity) {
      injectActivity(activity);
    }

    public final VideoImmerseActivity injectActivity(VideoImmerseActivity instance) {
      VideoImmerseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builds the Oppo list fragment's presenter, adapter and recycler view. Creation follows a
   * chain: transformers, repository, refresh presenter, test presenter, action, ad delegate,
   * adapter, and finally the recycler view. Each step needs the ones before it.
   */
  public final class NewsListSubcomponentA implements OppoListComponent {
    public AdModule module;

    public nv6<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>> listPresenterProvider;

    public SchedulerProvider schedulerProvider;

    public nv6<Set<ObservableTransformer<FetchResult<Card>, FetchResult<Card>>>> transformersProvider;

    public nv6<CardRepository> repositoryProvider;

    public nv6<AdvertisementCardDelegate> adProvider;

    public nv6<Action2> actionProvider;

    public nv6<Scheduler> mainScheduler;

    public nv6<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> refreshPresenterProvider;

    public nv6<Context> contextProvider;

    public nv6<Scheduler> ioScheduler;

    public nv6<NewsRecyclerViewV2> recyclerViewProvider;

    public nv6<RefreshData> refreshDataProvider;

    public nv6<TransformListener> transformProvider;

    public nv6<NewsListAdapter2> adapterProvider;

    public nv6<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> pagedPresenterProvider;

    public TestOppoListPresenterFactory testOppoListPresenterProvider;

    public nv6<RecyclerView.LayoutManager> layoutManagerProvider;

    public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;

    public NewsListSubcomponentA(AdModule adModule) {

      initialize(adModule);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final AdModule adModule) {
      vt6.a(adModule);

      this.module = adModule;
      this.schedulerProvider = new SchedulerProvider();

      this.ioScheduler =
          st6
              .a(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          st6
              .a(SchedulerFactory5.create(schedulerProvider));

      // Needed by the repository on the next statement.
      this.transformersProvider =
          st6.a(AdModule_ProvideTransformersFactory.create(module));

      // OppoListDataSourceFactory.create() is called here and again for the list and paged
      // presenters below. This call goes through a raw nv6 cast, which the unchecked suppression
      // on initialize covers.
      this.repositoryProvider =
          st6.a(CardRepositoryFactory.create((nv6) OppoListDataSourceFactory.create(), ioScheduler, mainScheduler, transformersProvider));

      this.listPresenterProvider =
          st6.a(AdModule_ProvideListPresenterFactory.create(module, OppoListDataSourceFactory.create(), ioScheduler, mainScheduler));

      this.pagedPresenterProvider =
          st6.a(AdModule_ProvidePagedUseCaseFactory.create(module, OppoListDataSourceFactory.create(), ioScheduler, mainScheduler));

      // Needs the repository, list and paged providers, all assigned above.
      this.refreshPresenterProvider =
          st6.a(AdModule_ProvideRefreshPresenterFactory.create(module, repositoryProvider, listPresenterProvider, pagedPresenterProvider));

      this.contextProvider =
          st6
              .a(AdModule_ProvideContextFactory.create(module));

      this.refreshDataProvider =
          st6
              .a(AdModule_ProvideRefreshDataFactory.create(module));

      // Unlike its neighbours, this field is stored straight from the factory without going
      // through st6.a. It needs refreshPresenterProvider assigned first. It must exist before
      // actionProvider and adapterProvider, which both receive it through a raw nv6 cast.
      this.testOppoListPresenterProvider = TestOppoListPresenterFactory.create(refreshPresenterProvider);

      this.actionProvider =
          st6
              .a(ActionFactory.create(contextProvider, (nv6) testOppoListPresenterProvider));

      // Needs refresh data, context and the action, so it comes after all three.
      this.adProvider =
          st6.a(AdvertisementCardDelegateFactory.create(refreshDataProvider, contextProvider, actionProvider));

      this.transformProvider =
          st6
              .a(TransformListenerFactory.create());

      // Takes the ad delegate, transform listener and test presenter, so it follows them.
      this.adapterProvider =
          st6.a(NewsListAdapterFactory.create(adProvider, transformProvider, (nv6) testOppoListPresenterProvider));

      this.layoutManagerProvider =
          st6.a(LayoutManagerFactory.create(contextProvider));

      this.itemAnimatorProvider =
          st6
              .a(ItemAnimatorFactory.create());

      this.itemDecorationProvider =
          st6
              .a(ItemDecorationFactory.create(contextProvider));

      // Built last because it takes the adapter, layout manager, animator and decoration
      // providers. The adapter is passed through a raw cast.
      this.recyclerViewProvider =
          st6
              .a(NewsListModule2_ProvideListViewFactory.create(contextProvider, (nv6) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    @Override
    public void inject(OppoListFragment fragment) {
      injectOppo(fragment);
    }

    public final OppoListFragment injectOppo(OppoListFragment instance) {
      // The presenter comes from the no-argument initialize() above, so each injection constructs
      // a fresh TestOppoListPresenter rather than calling get() on testOppoListPresenterProvider.
      NewsListPresenter.injectPresenter(instance, initialize());
      NewsListPresenter.injectRecyclerView(instance, recyclerViewProvider.get());
      NewsListPresenter.injectAdapter(instance, adapterProvider.get());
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
  public final class NewsListSubcomponentB implements AdListComponent {
    public nv6<TransformListener> transformProvider;

    public nv6<Action2> actionProvider;

    public nv6<Scheduler> mainScheduler;

    public nv6<RecyclerView.LayoutManager> layoutManagerProvider;

    public nv6<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> refreshPresenterProvider;

    public nv6<Context> contextProvider;

    public nv6<Scheduler> ioScheduler;

    public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;

    public nv6<NewsRecyclerViewV2> recyclerViewProvider;

    public nv6<TestAdListPresenter> presenterProvider;

    public nv6<RefreshData> refreshDataProvider;

    public nv6<AdvertisementCardDelegate> adProvider;

    public nv6<NewsListAdapter2> adapterProvider;

    public ChannelModule3 module;

    public nv6<CardRepository> repositoryProvider;

    public nv6<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>> listPresenterProvider;

    public SchedulerProvider schedulerProvider;

    public nv6<Set<ObservableTransformer<FetchResult<Card>, FetchResult<Card>>>> transformersProvider;

    public nv6<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> pagedPresenterProvider;

    public NewsListSubcomponentB(ChannelModule3 channelModule3) {

      initialize(channelModule3);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ChannelModule3 channelModule3) {
      vt6.a(channelModule3);

      this.module = channelModule3;
      this.schedulerProvider = new SchedulerProvider();

      this.ioScheduler =
          st6
              .a(SchedulerFactory4.create(schedulerProvider));

      this.mainScheduler =
          st6
              .a(SchedulerFactory5.create(schedulerProvider));

      this.transformersProvider =
          st6.a(ChannelModule3_ProvideTransformersFactory.create(module));

      // The repository, list and paged presenters all read the outer adListSourceProvider; the
      // transformers must be assigned before this line.
      this.repositoryProvider =
          st6.a(CardRepositoryFactory.create(AppComponent2.adListSourceProvider(AppComponent2.this), ioScheduler, mainScheduler, transformersProvider));

      this.listPresenterProvider =
          st6.a(ChannelModule3_ProvideListPresenterFactory.create(module, AppComponent2.adListSourceProvider(AppComponent2.this), ioScheduler, mainScheduler));

      this.pagedPresenterProvider =
          st6.a(ChannelModule3_ProvidePagedUseCaseFactory.create(module, AppComponent2.adListSourceProvider(AppComponent2.this), ioScheduler, mainScheduler));

      this.refreshPresenterProvider =
          st6.a(ChannelModule3_ProvideRefreshPresenterFactory.create(module, repositoryProvider, listPresenterProvider, pagedPresenterProvider));

      // Wraps the refresh presenter. It must be assigned before actionProvider and
      // adapterProvider, which receive it through a raw cast.
      this.presenterProvider =
          st6.a(TestAdListPresenterFactory.create(refreshPresenterProvider));

      this.contextProvider =
          st6
              .a(ChannelModule3_ProvideContextFactory.create(module));

      this.refreshDataProvider =
          st6
              .a(ChannelModule3_ProvideRefreshDataFactory.create(module));

      this.actionProvider =
          st6
              .a(ActionFactory.create(contextProvider, (nv6) presenterProvider));

      this.adProvider =
          st6.a(AdvertisementCardDelegateFactory.create(refreshDataProvider, contextProvider, actionProvider));

      this.transformProvider =
          st6
              .a(TransformListenerFactory.create());

      this.adapterProvider =
          st6
              .a(NewsListAdapterFactory.create(adProvider, transformProvider, (nv6) presenterProvider));

      this.layoutManagerProvider =
          st6.a(LayoutManagerFactory.create(contextProvider));

      this.itemAnimatorProvider =
          st6
              .a(ItemAnimatorFactory.create());

      this.itemDecorationProvider =
          st6
              .a(ItemDecorationFactory.create(contextProvider));

      // Last in the chain, since it takes the adapter and the layout, animator and decoration
      // providers.
      this.recyclerViewProvider =
          st6.a(NewsListModule2_ProvideListViewFactory.create(contextProvider, (nv6) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    @Override
    public void inject(TestAdListFragment fragment) {
      injectList(fragment);
    }

    public final TestAdListFragment injectList(TestAdListFragment instance) {
      // The presenter, recycler view and adapter are set on the fragment in this order. The
      // recycler view provider was itself built from adapterProvider.
      TestAdListFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      TestAdListFragment_MembersInjector.injectRecyclerView(instance, recyclerViewProvider.get());
      TestAdListFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
      return instance;
    }
  }
}
