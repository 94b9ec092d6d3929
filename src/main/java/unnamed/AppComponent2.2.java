package unnamed;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.data.City;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.realestate.RealEstateChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.home.presentation.ComicChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramPresenter;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedPresenter;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedRefreshPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshView;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Application-wide dependency graph. Each inner component wires the scoped
 * providers of one screen and injects them into it.
 */
public final class AppComponent2 implements ApplicationComponent {
    public ValueProvider<ChannelDataSource> channelDataProvider;
    public ValueProvider<ChannelFeedSource> channelFeedProvider;
    public ValueProvider<ChannelCardSource> channelCardProvider;
    public ValueProvider<ChannelDependency> channelDataDependency;
    public ValueProvider<ChannelCache> cacheProvider;
    public ValueProvider<AdSource> adProvider;
    public ValueProvider<ChannelCacheStore> channelCacheProvider;
    public ValueProvider<BoilPointSource> boilPointProvider;
    public ValueProvider<ChannelLoader> channelLoaderProvider;
    public ValueProvider<ChannelState> channelStateProvider;
    public ValueProvider<ChannelEventSource> channelEventProvider;
    public ValueProvider<ChannelExtraSource> channelExtraProvider;
    public ValueProvider<ChannelAdapterSource> channelAdapterProvider;
    public ValueProvider<ChannelLayoutSource> channelLayoutProvider;
    public ValueProvider<BoilPointPresenter> boilPresenterProvider;
    public ValueProvider<ChannelStream> channelStreamProvider;
    public ValueProvider<AudioSource> audioProvider;
    public ValueProvider<ChannelTransformSource> channelTransformProvider;
    public ValueProvider<ChannelViewSource> channelViewProvider;
    public ValueProvider<ChannelPresentation> channelPresentationProvider;
    public ValueProvider<ChannelRouter> channelRouterProvider;
    public ValueProvider<ChannelPresenterSource> channelPresenterProvider;
    public ValueProvider<ChannelInjector> channelInjectorProvider;
    public ValueProvider<ContextSource> contextProvider;
    public ValueProvider<LayoutManagerSource> layoutManagerProvider;
    public ValueProvider<PlaybillSource> playbillProvider;
    public ValueProvider<ProgramListSource> programListProvider;
    public ValueProvider<ProgramDetailSource> programDetailProvider;
    public ValueProvider<VideoSource> videoSourceProvider;
    public ValueProvider<VideoStateSource> videoStateProvider;
    public ValueProvider<HotEventSource> hotEventProvider;
    public ValueProvider<ChannelConfigSource> channelConfigProvider;
    public ValueProvider<SettingsSource> settingsProvider;
    public ValueProvider<FeedConfigSource> feedConfigProvider;
    public ValueProvider<FeedRefreshSource> feedRefreshProvider;

    /**
     * This builder takes no settings. Each build call returns a separate AppComponent2, and inner
     * components created from different instances do not share that instance's fields.
     */
    public static final class Builder {
        public ApplicationComponent build() {
            return new AppComponent2(this);
        }

        public Builder() {
        }
    }

    /**
     * Per-screen graph for RealEstateChannelFragment. Built from a ChannelModule, it wires the
     * repository, card use cases, the normal refresh pipeline and the list views. It then hands
     * the presenter, recycler view and adapter to the fragment.
     */
    public final class NewsChannelComponentImpl implements NewsChannelComponent {
        public ChannelModule contextModule;
        public SchedulerModule schedulerModule;
        public ChannelTransformerModule channelTransformers;
        public ValueProvider<ChannelData> channelDataProvider;
        public ValueProvider<ChannelLocalSource> channelSource;
        public ValueProvider<Scheduler> ioScheduler;
        public ValueProvider<Scheduler> mainScheduler;
        public ValueProvider<ChannelSearchUseCase> textQueryUseCase;
        public ValueProvider<ChannelRepository> listFetcher;
        public ValueProvider<CardActionUseCase> notifyUseCase;
        public ValueProvider<UpdateCardUseCase> listUpdateNotifier;
        public ValueProvider<DeleteCardUseCase> releaseUseCase;
        public ValueProvider<ChannelOperationUseCase> channelConfigRepository;
        public ValueProvider<ChannelStateUseCase> eventSource;
        public ValueProvider<Set<ObservableTransformer<FetchResult<Card>, FetchResult<Card>>>> feedTransformers;
        public ValueProvider<ChannelFetchUseCase> cardListPresenter;
        public ValueProvider<Set<ObservableTransformer<ChannelResult, ChannelResult>>> loadTransformers;
        public ValueProvider<ChannelLoadMoreUseCase> channelPresenter;
        public ValueProvider<Set<ObservableTransformer<ChannelResult, ChannelResult>>> refreshTransformers;
        public ValueProvider<ChannelCacheUseCase> observableUseCase;
        public ValueProvider<Set<ObservableTransformer<UpdateResult<Card>, UpdateResult<Card>>>> itemTransformers;
        public ValueProvider<ChannelUpdateUseCase> transformerSet;
        public ValueProvider<Set<ObservableTransformer<ChannelResult, ChannelResult>>> channelTransformerSet;
        public ValueProvider<ChannelRefreshUseCase> channelViewProvider;
        public ValueProvider<NormalRefreshPresenter> normalPresenter;
        public ValueProvider<RealEstateChannelPresenter> realEstatePresenter;
        public ValueProvider<Context> contextProvider;
        public ValueProvider<RefreshData> refreshDataProvider;
        public ValueProvider<ItemClickHelper> listenerFactory;
        public ValueProvider<CardListHelper> adCardDelegate;
        public ValueProvider<EmptyViewHelper> emptyViewProvider;
        public ValueProvider<NewsAdapter> adapterProvider;
        public ValueProvider<RecyclerView.LayoutManager> layoutManagerProvider;
        public ValueProvider<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public ValueProvider<RecyclerView.ItemDecoration> itemDecorationProvider;
        public ValueProvider<NewsRecyclerViewV2> recyclerViewProvider;

        public NewsChannelComponentImpl(ChannelModule contextModule) {
            initialize(contextModule);
        }

        /**
         * Order matters here. Each factory gets the provider field as it stands when create runs,
         * so a provider must be assigned before any line that passes it on. Moving a line above
         * its dependency hands that factory null. Calling initialize a second time replaces every
         * provider, and objects already injected keep the ones from the first call.
         */
        @SuppressWarnings("unchecked")
        public final void initialize(ChannelModule contextModule) {
            // Every provider below that needs the module reads it from this.contextModule, so the
            // check comes before the first of them.
            NullChecks.checkNotNull(contextModule);
            this.contextModule = contextModule;
            this.channelDataProvider = ScopedProvider.of(ChannelModuleChannelDataFactory.create(this.contextModule));
            this.channelSource = ScopedProvider.of(ChannelLocalSourceFactory.create());
            // Each inner component creates its own SchedulerModule, so its io and main schedulers
            // come from this instance and not from the enclosing component.
            this.schedulerModule = new SchedulerModule();
            this.ioScheduler = ScopedProvider.of(IoSchedulerFactory.create(schedulerModule));
            this.mainScheduler = ScopedProvider.of(MainSchedulerFactory.create(schedulerModule));
            this.textQueryUseCase = ScopedProvider.of(ChannelSearchUseCaseFactory.create(channelSource, ioScheduler, mainScheduler));
            // The repository mixes this component's channel data with sources read through the
            // enclosing AppComponent2. Because this is an inner class, every
            // NewsChannelComponentImpl has to be created from an AppComponent2 instance.
            this.listFetcher = ScopedProvider.of(ChannelRepositoryFactory.create(channelDataProvider, AppComponent2.remoteChannelSource(AppComponent2.this), AppComponent2.localChannelSource(AppComponent2.this), AppComponent2.channelFilterSource(AppComponent2.this), AppComponent2.channelConfigSource(AppComponent2.this), AppComponent2.cardDataSource(AppComponent2.this)));
            // The raw ValueProvider cast drops the compile-time check on listFetcher, which is why
            // initialize suppresses unchecked warnings. The repository must really be of the type
            // the factory expects, or the mismatch only surfaces when the use case is built.
            this.notifyUseCase = ScopedProvider.of(CardActionUseCaseFactory.create((ValueProvider) listFetcher, mainScheduler));
            this.listUpdateNotifier = ScopedProvider.of(UpdateCardUseCaseFactory.create((ValueProvider) listFetcher, ioScheduler, mainScheduler));
            this.releaseUseCase = ScopedProvider.of(DeleteCardUseCaseFactory.create((ValueProvider) listFetcher, ioScheduler, mainScheduler));
            this.channelConfigRepository = ScopedProvider.of(ChannelModuleOperationFactory.create(this.contextModule, mainScheduler));
            this.eventSource = ScopedProvider.of(ChannelStateUseCaseFactory.create((ValueProvider) listFetcher, mainScheduler));
            this.channelTransformers = new ChannelTransformerModule();
            // There are five transformer sets, one each for fetch, load more, cache, update and
            // refresh. Each is built from the same ChannelTransformerModule and channel data and
            // feeds only its own use case.
            this.feedTransformers = ScopedProvider.of(ChannelFetchTransformersFactory.create(channelTransformers, channelDataProvider));
            this.cardListPresenter = ScopedProvider.of(ChannelFetchUseCaseFactory.create(listFetcher, ioScheduler, mainScheduler, feedTransformers));
            this.loadTransformers = ScopedProvider.of(ChannelLoadMoreTransformersFactory.create(channelTransformers, channelDataProvider));
            this.channelPresenter = ScopedProvider.of(ChannelLoadMoreUseCaseFactory.create(listFetcher, ioScheduler, mainScheduler, loadTransformers));
            this.refreshTransformers = ScopedProvider.of(ChannelCacheTransformersFactory.create(channelTransformers, channelDataProvider));
            this.observableUseCase = ScopedProvider.of(ChannelCacheUseCaseFactory.create(listFetcher, ioScheduler, mainScheduler, refreshTransformers));
            this.itemTransformers = ScopedProvider.of(ChannelUpdateTransformersFactory.create(channelTransformers, channelDataProvider));
            this.transformerSet = ScopedProvider.of(ChannelUpdateUseCaseFactory.create(listFetcher, ioScheduler, mainScheduler, itemTransformers));
            this.channelTransformerSet = ScopedProvider.of(ChannelRefreshTransformersFactory.create(channelTransformers, channelDataProvider));
            this.channelViewProvider = ScopedProvider.of(ChannelRefreshUseCaseFactory.create(listFetcher, ioScheduler, mainScheduler, channelTransformerSet));
            // The normal refresh presenter bundles the five channel use cases. The real-estate
            // presenter below wraps it together with the card and channel operation use cases.
            this.normalPresenter = ScopedProvider.of(NormalRefreshPresenterFactory.create(cardListPresenter, channelPresenter, observableUseCase, transformerSet, channelViewProvider));
            // The real-estate presenter is the only one given textQueryUseCase. That is why
            // channelSource and the search use case exist here and not in
            // ComicChannelComponentImpl.
            this.realEstatePresenter = ScopedProvider.of(RealEstateChannelPresenterFactory.create(channelDataProvider, textQueryUseCase, notifyUseCase, listUpdateNotifier, releaseUseCase, channelConfigRepository, eventSource, normalPresenter));
            this.contextProvider = ScopedProvider.of(ChannelModuleContextFactory.create(this.contextModule));
            this.refreshDataProvider = ScopedProvider.of(ChannelModuleRefreshDataFactory.create(this.contextModule));
            // The click helper and the adapter take the presenter through a raw cast, so each sees
            // it as whatever type its factory declares. Both share the one realEstatePresenter
            // provider.
            this.listenerFactory = ScopedProvider.of(ItemClickHelperFactory.create(contextProvider, (ValueProvider) realEstatePresenter));
            this.adCardDelegate = ScopedProvider.of(CardListHelperFactory.create(refreshDataProvider, contextProvider, listenerFactory));
            this.emptyViewProvider = ScopedProvider.of(EmptyViewHelperFactory.create());
            this.adapterProvider = ScopedProvider.of(NewsAdapterFactory.create(adCardDelegate, emptyViewProvider, (ValueProvider) realEstatePresenter));
            this.layoutManagerProvider = ScopedProvider.of(ChannelLayoutManagerFactory.create(contextProvider));
            this.itemAnimatorProvider = ScopedProvider.of(ChannelItemAnimatorFactory.create());
            this.itemDecorationProvider = ScopedProvider.of(ChannelItemDecorationFactory.create(contextProvider));
            // The recycler view is built around adapterProvider, and injectChannelFragment also
            // injects adapterProvider.get(). The fragment and its list see the same adapter only
            // while that provider returns one instance per component.
            this.recyclerViewProvider = ScopedProvider.of(NewsRecyclerViewFactory.create(contextProvider, (ValueProvider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
        }

        /**
         * Takes each value from its provider and hands it to the fragment: presenter first, then
         * recycler view, then adapter. Returns the same fragment it was given.
         */
        public final RealEstateChannelFragment injectChannelFragment(RealEstateChannelFragment channel) {
            ChannelFragmentInjector.injectPresenter(channel, realEstatePresenter.get());
            ChannelFragmentInjector.injectRecyclerView(channel, recyclerViewProvider.get());
            ChannelFragmentInjector.injectAdapter(channel, adapterProvider.get());
            return channel;
        }

        /**
         * The boolean is ignored; this behaves exactly like the one-argument constructor.
         */
        public NewsChannelComponentImpl(ChannelModule contextModule, boolean unused) {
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
        public ChannelModule contextModule;
        public SchedulerModule schedulerModule;
        public ChannelTransformerModule channelTransformers;
        public ValueProvider<ChannelData> channelDataProvider;
        public ValueProvider<ChannelRepository> listFetcher;
        public ValueProvider<Scheduler> mainScheduler;
        public ValueProvider<CardActionUseCase> notifyUseCase;
        public ValueProvider<Scheduler> ioScheduler;
        public ValueProvider<UpdateCardUseCase> listUpdateNotifier;
        public ValueProvider<DeleteCardUseCase> releaseUseCase;
        public ValueProvider<ChannelOperationUseCase> channelConfigRepository;
        public ValueProvider<ChannelStateUseCase> eventSource;
        public ValueProvider<Set<ObservableTransformer<FetchResult<Card>, FetchResult<Card>>>> feedTransformers;
        public ValueProvider<ChannelFetchUseCase> cardListPresenter;
        public ValueProvider<Set<ObservableTransformer<ChannelResult, ChannelResult>>> loadTransformers;
        public ValueProvider<ChannelLoadMoreUseCase> channelPresenter;
        public ValueProvider<Set<ObservableTransformer<ChannelResult, ChannelResult>>> refreshTransformers;
        public ValueProvider<ChannelCacheUseCase> observableUseCase;
        public ValueProvider<Set<ObservableTransformer<UpdateResult<Card>, UpdateResult<Card>>>> itemTransformers;
        public ValueProvider<ChannelUpdateUseCase> transformerSet;
        public ValueProvider<Set<ObservableTransformer<ChannelResult, ChannelResult>>> channelTransformerSet;
        public ValueProvider<ChannelRefreshUseCase> channelViewProvider;
        public ValueProvider<NormalRefreshPresenter> normalPresenter;
        public ValueProvider<ComicChannelPresenter> comicPresenter;
        public ValueProvider<Context> contextProvider;
        public ValueProvider<RefreshData> refreshDataProvider;
        public ValueProvider<ItemClickHelper> listenerFactory;
        public ValueProvider<CardListHelper> adCardDelegate;
        public ValueProvider<EmptyViewHelper> emptyViewProvider;
        public ValueProvider<NewsAdapter> adapterProvider;
        public ValueProvider<RecyclerView.LayoutManager> layoutManagerProvider;
        public ValueProvider<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public ValueProvider<RecyclerView.ItemDecoration> itemDecorationProvider;
        public ValueProvider<NewsRecyclerViewV2> recyclerViewProvider;

        public ComicChannelComponentImpl(ChannelModule contextModule) {
            initialize(contextModule);
        }

        @SuppressWarnings("unchecked")
        public final void initialize(ChannelModule contextModule) {
            NullChecks.checkNotNull(contextModule);
            this.contextModule = contextModule;
            this.channelDataProvider = ScopedProvider.of(ChannelModuleChannelDataFactory.create(this.contextModule));
            // The repository is built before the schedulers here. ChannelRepositoryFactory takes
            // no scheduler, so this order differs from NewsChannelComponentImpl without changing
            // what gets wired.
            this.listFetcher = ScopedProvider.of(ChannelRepositoryFactory.create(channelDataProvider, AppComponent2.remoteChannelSource(AppComponent2.this), AppComponent2.localChannelSource(AppComponent2.this), AppComponent2.channelFilterSource(AppComponent2.this), AppComponent2.channelConfigSource(AppComponent2.this), AppComponent2.cardDataSource(AppComponent2.this)));
            this.schedulerModule = new SchedulerModule();
            this.mainScheduler = ScopedProvider.of(MainSchedulerFactory.create(schedulerModule));
            this.notifyUseCase = ScopedProvider.of(CardActionUseCaseFactory.create((ValueProvider) listFetcher, mainScheduler));
            this.ioScheduler = ScopedProvider.of(IoSchedulerFactory.create(schedulerModule));
            this.listUpdateNotifier = ScopedProvider.of(UpdateCardUseCaseFactory.create((ValueProvider) listFetcher, ioScheduler, mainScheduler));
            this.releaseUseCase = ScopedProvider.of(DeleteCardUseCaseFactory.create((ValueProvider) listFetcher, ioScheduler, mainScheduler));
            this.channelConfigRepository = ScopedProvider.of(ChannelModuleOperationFactory.create(this.contextModule, mainScheduler));
            this.eventSource = ScopedProvider.of(ChannelStateUseCaseFactory.create((ValueProvider) listFetcher, mainScheduler));
            this.channelTransformers = new ChannelTransformerModule();
            // As in NewsChannelComponentImpl, there are five transformer sets from one
            // ChannelTransformerModule, each feeding only its own use case.
            this.feedTransformers = ScopedProvider.of(ChannelFetchTransformersFactory.create(channelTransformers, channelDataProvider));
            this.cardListPresenter = ScopedProvider.of(ChannelFetchUseCaseFactory.create(listFetcher, ioScheduler, mainScheduler, feedTransformers));
            this.loadTransformers = ScopedProvider.of(ChannelLoadMoreTransformersFactory.create(channelTransformers, channelDataProvider));
            this.channelPresenter = ScopedProvider.of(ChannelLoadMoreUseCaseFactory.create(listFetcher, ioScheduler, mainScheduler, loadTransformers));
            this.refreshTransformers = ScopedProvider.of(ChannelCacheTransformersFactory.create(channelTransformers, channelDataProvider));
            this.observableUseCase = ScopedProvider.of(ChannelCacheUseCaseFactory.create(listFetcher, ioScheduler, mainScheduler, refreshTransformers));
            this.itemTransformers = ScopedProvider.of(ChannelUpdateTransformersFactory.create(channelTransformers, channelDataProvider));
            this.transformerSet = ScopedProvider.of(ChannelUpdateUseCaseFactory.create(listFetcher, ioScheduler, mainScheduler, itemTransformers));
            this.channelTransformerSet = ScopedProvider.of(ChannelRefreshTransformersFactory.create(channelTransformers, channelDataProvider));
            this.channelViewProvider = ScopedProvider.of(ChannelRefreshUseCaseFactory.create(listFetcher, ioScheduler, mainScheduler, channelTransformerSet));
            this.normalPresenter = ScopedProvider.of(NormalRefreshPresenterFactory.create(cardListPresenter, channelPresenter, observableUseCase, transformerSet, channelViewProvider));
            this.comicPresenter = ScopedProvider.of(ComicChannelPresenterFactory.create(channelDataProvider, notifyUseCase, listUpdateNotifier, releaseUseCase, channelConfigRepository, eventSource, normalPresenter));
            this.contextProvider = ScopedProvider.of(ChannelModuleContextFactory.create(this.contextModule));
            this.refreshDataProvider = ScopedProvider.of(ChannelModuleRefreshDataFactory.create(this.contextModule));
            this.listenerFactory = ScopedProvider.of(ItemClickHelperFactory.create(contextProvider, (ValueProvider) comicPresenter));
            this.adCardDelegate = ScopedProvider.of(CardListHelperFactory.create(refreshDataProvider, contextProvider, listenerFactory));
            this.emptyViewProvider = ScopedProvider.of(EmptyViewHelperFactory.create());
            this.adapterProvider = ScopedProvider.of(NewsAdapterFactory.create(adCardDelegate, emptyViewProvider, (ValueProvider) comicPresenter));
            this.layoutManagerProvider = ScopedProvider.of(ChannelLayoutManagerFactory.create(contextProvider));
            this.itemAnimatorProvider = ScopedProvider.of(ChannelItemAnimatorFactory.create());
            this.itemDecorationProvider = ScopedProvider.of(ChannelItemDecorationFactory.create(contextProvider));
            this.recyclerViewProvider = ScopedProvider.of(NewsRecyclerViewFactory.create(contextProvider, (ValueProvider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
        }

        public final ComicChannelFragment injectChannelFragment(ComicChannelFragment channel) {
            ChannelFragmentInjector.injectPresenter(channel, comicPresenter.get());
            ChannelFragmentInjector.injectRecyclerView(channel, recyclerViewProvider.get());
            ChannelFragmentInjector.injectAdapter(channel, adapterProvider.get());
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
    public final class CityComponentImpl implements CityComponent {
        public SchedulerModule schedulerModule;
        public CityRequest request;
        public ValueProvider<Scheduler> ioScheduler;
        public ValueProvider<Scheduler> mainScheduler;
        public ValueProvider<CityChannelRepository> cityRepository;
        public ValueProvider<CityChannelRepository2> cityRepository2;
        public ValueProvider<CityRefreshPresenter> cityRefreshPresenter;
        public ValueProvider<AppCompatActivity> activityProvider;
        public ValueProvider<City> cityProvider;
        public ValueProvider<Boolean> refreshEnabledProvider;
        public ValueProvider<CityPresenter> cityPresenter;
        public ValueProvider<CityController> cityController;
        public ValueProvider<CityRefreshView> cityRefreshView;

        public CityComponentImpl(CityRequest request) {
            initialize(request);
        }

        @SuppressWarnings("unchecked")
        public final void initialize(CityRequest request) {
            this.schedulerModule = new SchedulerModule();
            this.ioScheduler = ScopedProvider.of(IoSchedulerFactory.create(schedulerModule));
            this.mainScheduler = ScopedProvider.of(MainSchedulerFactory.create(schedulerModule));
            // Both city repositories read the same cityDataSource from the enclosing component and
            // share this component's schedulers. The refresh presenter takes both.
            this.cityRepository = ScopedProvider.of(CityChannelRepositoryFactory.create(AppComponent2.cityDataSource(AppComponent2.this), ioScheduler, mainScheduler));
            this.cityRepository2 = ScopedProvider.of(CityChannelRepository2Factory.create(AppComponent2.cityDataSource(AppComponent2.this), ioScheduler, mainScheduler));
            this.cityRefreshPresenter = ScopedProvider.of(CityRefreshPresenterFactory.create(cityRepository, cityRepository2));
            // The null check sits after the repositories and refresh presenter are built. Those
            // steps read nothing from request, so only the providers from here on depend on it.
            NullChecks.checkNotNull(request);
            this.request = request;
            this.activityProvider = ScopedProvider.of(CityRequestActivityFactory.create(this.request));
            this.cityProvider = ScopedProvider.of(CityRequestCityFactory.create(this.request));
            this.refreshEnabledProvider = ScopedProvider.of(CityRequestRefreshEnabledFactory.create(this.request));
            this.cityPresenter = ScopedProvider.of(CityPresenterFactory.create(cityRefreshPresenter, activityProvider, cityProvider, refreshEnabledProvider));
            // The controller must come after the presenter it receives, and the refresh view after
            // the controller. All three take activityProvider.
            this.cityController = ScopedProvider.of(CityControllerFactory.create(activityProvider, cityPresenter));
            this.cityRefreshView = ScopedProvider.of(CityRefreshViewFactory.create(activityProvider, cityController));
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
    public final class ComicFeedComponentImpl implements ComicFeedComponent {
        public SchedulerModule schedulerModule;
        public MiguTransformerModule feedModule;
        public MiguFullProgramModule feedContextModule;
        public MiguRecyclerModule recyclerConfig;
        public ValueProvider<MiguProgramSource> programSource;
        public ValueProvider<MiguProgramRepository> boilPointDataSource;
        public ValueProvider<Scheduler> ioScheduler;
        public ValueProvider<Scheduler> mainScheduler;
        public ValueProvider<Set<ObservableTransformer<MiguProgramResult, MiguProgramResult>>> feedLoadTransformers;
        public ValueProvider<MiguFetchUseCase> channelHost;
        public ValueProvider<Set<ObservableTransformer<UpdateResult<Card>, UpdateResult<Card>>>> itemTransformers;
        public ValueProvider<MiguUpdateUseCase> feedPresenter;
        public ValueProvider<Set<ObservableTransformer<MiguProgramResult, MiguProgramResult>>> refreshTransformers;
        public ValueProvider<MiguRefreshUseCase> refreshPresenter;
        public MiguRefreshPresenterFactory presenterSet;
        public ValueProvider<ChannelData> channelData;
        public ValueProvider<MiguFullProgramData> miguProgramData;
        public ValueProvider<MiguFullProgramPresenter> miguPresenter;
        public ValueProvider<RefreshData> refreshData;
        public ValueProvider<Context> contextProvider;
        public ValueProvider<ItemClickHelper> listenerFactory;
        public ValueProvider<CardListHelper> adCardDelegate;
        public ValueProvider<EmptyViewHelper> emptyViewProvider;
        public ValueProvider<NewsAdapter> adapterProvider;
        public ValueProvider<RecyclerView.LayoutManager> layoutManagerProvider;
        public ValueProvider<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public ValueProvider<RecyclerView.ItemDecoration> itemDecorationProvider;
        public ValueProvider<NewsRecyclerViewV2> recyclerViewProvider;

        public ComicFeedComponentImpl(MiguFullProgramModule feedContext) {
            initialize(feedContext);
        }

        @SuppressWarnings("unchecked")
        public final void initialize(MiguFullProgramModule feedContext) {
            this.programSource = ScopedProvider.of(MiguProgramSourceFactory.create());
            this.boilPointDataSource = ScopedProvider.of(MiguProgramRepositoryFactory.create(programSource, AppComponent2.cardDataSource(AppComponent2.this)));
            this.schedulerModule = new SchedulerModule();
            this.ioScheduler = ScopedProvider.of(IoSchedulerFactory.create(schedulerModule));
            this.mainScheduler = ScopedProvider.of(MainSchedulerFactory.create(schedulerModule));
            this.feedModule = new MiguTransformerModule();
            this.feedLoadTransformers = ScopedProvider.of(MiguFetchTransformersFactory.create(feedModule));
            this.channelHost = ScopedProvider.of(MiguFetchUseCaseFactory.create(boilPointDataSource, ioScheduler, mainScheduler, feedLoadTransformers));
            this.itemTransformers = ScopedProvider.of(MiguUpdateTransformersFactory.create(feedModule));
            this.feedPresenter = ScopedProvider.of(MiguUpdateUseCaseFactory.create(boilPointDataSource, ioScheduler, mainScheduler, itemTransformers));
            this.refreshTransformers = ScopedProvider.of(MiguRefreshTransformersFactory.create(feedModule));
            this.refreshPresenter = ScopedProvider.of(MiguRefreshUseCaseFactory.create(boilPointDataSource, ioScheduler, mainScheduler, refreshTransformers));
            // Unlike its neighbours, presenterSet holds the factory itself rather than a
            // ScopedProvider.of wrapper. miguPresenter below is its only consumer in this
            // component.
            this.presenterSet = MiguRefreshPresenterFactory.create(channelHost, feedPresenter, refreshPresenter);
            // This check comes after the use cases above, which take nothing from feedContext.
            // Every provider from here on reads the module through feedContextModule.
            NullChecks.checkNotNull(feedContext);
            this.feedContextModule = feedContext;
            this.channelData = ScopedProvider.of(MiguModuleChannelDataFactory.create(feedContextModule));
            this.miguProgramData = ScopedProvider.of(MiguModuleProgramDataFactory.create(feedContextModule));
            this.miguPresenter = ScopedProvider.of(MiguFullProgramPresenterFactory.create(presenterSet, channelData, miguProgramData));
            this.refreshData = ScopedProvider.of(MiguModuleRefreshDataFactory.create(feedContextModule));
            this.contextProvider = ScopedProvider.of(MiguModuleContextFactory.create(feedContextModule));
            this.listenerFactory = ScopedProvider.of(ItemClickHelperFactory.create(contextProvider, (ValueProvider) miguPresenter));
            this.adCardDelegate = ScopedProvider.of(CardListHelperFactory.create(refreshData, contextProvider, listenerFactory));
            this.emptyViewProvider = ScopedProvider.of(EmptyViewHelperFactory.create());
            this.adapterProvider = ScopedProvider.of(NewsAdapterFactory.create(adCardDelegate, emptyViewProvider, (ValueProvider) miguPresenter));
            // The layout manager and item animator come from this component's own
            // MiguRecyclerModule. The decoration uses a Migu factory, and the recycler view is
            // built as in the other list components.
            this.recyclerConfig = new MiguRecyclerModule();
            this.layoutManagerProvider = ScopedProvider.of(MiguLayoutManagerFactory.create(recyclerConfig, contextProvider));
            this.itemAnimatorProvider = ScopedProvider.of(MiguItemAnimatorFactory.create(recyclerConfig));
            this.itemDecorationProvider = ScopedProvider.of(MiguItemDecorationFactory.create(contextProvider));
            this.recyclerViewProvider = ScopedProvider.of(NewsRecyclerViewFactory.create(contextProvider, (ValueProvider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
        }

        /**
         * Unlike the channel and talk components, this one injects the adapter before the recycler
         * view.
         */
        public final MiguFullProgramFragment injectFullProgramFragment(MiguFullProgramFragment fragment) {
            MiguFullProgramFragmentInjector.injectPresenter(fragment, miguPresenter.get());
            MiguFullProgramFragmentInjector.injectAdapter(fragment, adapterProvider.get());
            MiguFullProgramFragmentInjector.injectRecyclerView(fragment, recyclerViewProvider.get());
            return fragment;
        }

        @Override
        public void inject(MiguFullProgramFragment fragment) {
            injectFullProgramFragment(fragment);
        }
    }

    /**
     * Graph for ComicWebReaderActivity. It takes no arguments and creates its own
     * ComicReaderModule, so every instance gets its own schedulers and use cases.
     */
    public final class ComicReaderInjector implements ComicReaderComponent {
        public ComicReaderModule daggerModule;
        public ValueProvider<Scheduler> schedulerProvider;
        public ValueProvider<Scheduler> observeScheduler;
        public ValueProvider<ComicChapterUseCase> chapterUseCase;
        public ValueProvider<ComicCatalogUseCase> catalogUseCase;
        public ValueProvider<ComicReaderPresenter> readerPresenter;

        public final void initialize() {
            this.daggerModule = new ComicReaderModule();
            this.schedulerProvider = ScopedProvider.of(ComicReaderIoSchedulerFactory.create(daggerModule));
            this.observeScheduler = ScopedProvider.of(ComicReaderMainSchedulerFactory.create(daggerModule));
            // The chapter and catalog use cases read the same comicDataSource and share the same
            // two schedulers.
            this.chapterUseCase = ScopedProvider.of(ComicReaderModuleChapterFactory.create(daggerModule, AppComponent2.comicDataSource(AppComponent2.this), schedulerProvider, observeScheduler));
            this.catalogUseCase = ScopedProvider.of(ComicReaderModuleCatalogFactory.create(daggerModule, AppComponent2.comicDataSource(AppComponent2.this), schedulerProvider, observeScheduler));
            this.readerPresenter = ScopedProvider.of(ComicReaderPresenterFactory.create(chapterUseCase, catalogUseCase));
        }

        public final ComicWebReaderActivity injectComicWebReaderActivity(ComicWebReaderActivity activity) {
            ComicWebReaderActivityInjector.injectPresenter(activity, readerPresenter.get());
            return activity;
        }

        public ComicReaderInjector() {
            initialize();
        }

        @Override
        public void inject(ComicWebReaderActivity activity) {
            injectComicWebReaderActivity(activity);
        }
    }

    /**
     * Graph for VineActivity. Every use case and the presenter are produced by the
     * VineActivityModule passed in, over one VineDataSource built on the enclosing component's
     * card data source.
     */
    public final class VineComponentImpl implements VineComponent {
        public VineActivityModule vineModule;
        public SchedulerModule schedulerModule;
        public ValueProvider<VineDataSource> hotEventFetcher;
        public ValueProvider<Scheduler> ioScheduler;
        public ValueProvider<Scheduler> mainScheduler;
        public ValueProvider<ListUseCase<Card, VineRequest, ListResult<Card>>> presenter;
        public ValueProvider<UpdateCardUseCase> listUpdateNotifier;
        public ValueProvider<DeleteCardUseCase> releaseUseCase;
        public ValueProvider<VineCardInteractor> cardInteractor;
        public ValueProvider<VinePresenter> cardListView;

        public VineComponentImpl(VineActivityModule args) {
            initialize(args);
        }

        @SuppressWarnings("unchecked")
        public final void initialize(VineActivityModule args) {
            NullChecks.checkNotNull(args);
            this.vineModule = args;
            this.hotEventFetcher = ScopedProvider.of(VineDataSourceFactory.create(AppComponent2.cardDataSource(AppComponent2.this)));
            this.schedulerModule = new SchedulerModule();
            this.ioScheduler = ScopedProvider.of(IoSchedulerFactory.create(schedulerModule));
            this.mainScheduler = ScopedProvider.of(MainSchedulerFactory.create(schedulerModule));
            // The list use case and interactor take both schedulers; the update and delete use
            // cases take only the main scheduler.
            this.presenter = ScopedProvider.of(VineModuleListFactory.create(vineModule, hotEventFetcher, ioScheduler, mainScheduler));
            this.listUpdateNotifier = ScopedProvider.of(VineModuleUpdateCardFactory.create(vineModule, hotEventFetcher, mainScheduler));
            this.releaseUseCase = ScopedProvider.of(VineModuleDeleteCardFactory.create(vineModule, hotEventFetcher, mainScheduler));
            this.cardInteractor = ScopedProvider.of(VineModuleInteractorFactory.create(vineModule, hotEventFetcher, ioScheduler, mainScheduler));
            this.cardListView = ScopedProvider.of(VineModulePresenterFactory.create(vineModule, presenter, listUpdateNotifier, releaseUseCase, cardInteractor));
        }

        public final VineActivity injectVineActivity(VineActivity activity) {
            VineActivityInjector.injectPresenter(activity, cardListView.get());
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
    public final class ChannelFeedComponentImpl implements ChannelFeedComponent {
        public ChannelContext channelContext;
        public SchedulerModule schedulerModule;
        public TalkTransformerModule transformerModule;
        public ValueProvider<TalkDataSource> loaderProvider;
        public ValueProvider<ChannelDependency> channelDependency;
        public ValueProvider<TalkRepository> talkRepository;
        public ValueProvider<Scheduler> ioScheduler;
        public ValueProvider<Scheduler> mainScheduler;
        public ValueProvider<Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>>> loadTransformers;
        public ValueProvider<TalkFetchUseCase> fetchUseCase;
        public ValueProvider<Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>>> refreshTransformers;
        public ValueProvider<TalkRefreshUseCase> refreshUseCase;
        public ValueProvider<Set<ObservableTransformer<UpdateResult<Card>, UpdateResult<Card>>>> itemTransformers;
        public ValueProvider<TalkUpdateUseCase> updateUseCase;
        public ValueProvider<TalkFeedRefreshPresenter> feedRefreshPresenter;
        public ValueProvider<Integer> pageSize;
        public ValueProvider<UpdateCardUseCase> listUpdateNotifier;
        public ValueProvider<DeleteCardUseCase> releaseUseCase;
        public ValueProvider<TalkFeedPresenter> talkPresenter;
        public ValueProvider<Context> contextProvider;
        public ValueProvider<RefreshData> refreshDataProvider;
        public ValueProvider<ItemClickHelper> listenerFactory;
        public ValueProvider<CardListHelper> adCardDelegate;
        public ValueProvider<EmptyViewHelper> emptyViewProvider;
        public ValueProvider<NewsAdapter> adapterProvider;
        public ValueProvider<RecyclerView.LayoutManager> layoutManagerProvider;
        public ValueProvider<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public ValueProvider<RecyclerView.ItemDecoration> itemDecorationProvider;
        public ValueProvider<NewsRecyclerViewV2> recyclerViewProvider;

        public ChannelFeedComponentImpl(ChannelContext feedModule) {
            initialize(feedModule);
        }

        @SuppressWarnings("unchecked")
        public final void initialize(ChannelContext feedModule) {
            this.loaderProvider = ScopedProvider.of(TalkDataSourceFactory.create());
            // loaderProvider above takes nothing from feedModule. The check comes before the first
            // provider that reads channelContext.
            NullChecks.checkNotNull(feedModule);
            this.channelContext = feedModule;
            this.channelDependency = ScopedProvider.of(ChannelContextDependencyFactory.create(channelContext));
            // The repository combines the talk data source with the channel dependency taken from
            // the context passed in.
            this.talkRepository = ScopedProvider.of(TalkRepositoryFactory.create(loaderProvider, channelDependency));
            this.schedulerModule = new SchedulerModule();
            this.ioScheduler = ScopedProvider.of(IoSchedulerFactory.create(schedulerModule));
            this.mainScheduler = ScopedProvider.of(MainSchedulerFactory.create(schedulerModule));
            this.transformerModule = new TalkTransformerModule();
            this.loadTransformers = ScopedProvider.of(TalkFetchTransformersFactory.create(transformerModule));
            this.fetchUseCase = ScopedProvider.of(TalkFetchUseCaseFactory.create(talkRepository, ioScheduler, mainScheduler, loadTransformers));
            this.refreshTransformers = ScopedProvider.of(TalkRefreshTransformersFactory.create(transformerModule));
            this.refreshUseCase = ScopedProvider.of(TalkRefreshUseCaseFactory.create(talkRepository, ioScheduler, mainScheduler, refreshTransformers));
            this.itemTransformers = ScopedProvider.of(TalkUpdateTransformersFactory.create(transformerModule));
            this.updateUseCase = ScopedProvider.of(TalkUpdateUseCaseFactory.create(talkRepository, ioScheduler, mainScheduler, itemTransformers));
            // The refresh presenter bundles fetch, refresh and update. The talk presenter below
            // adds page size and the card update and delete use cases.
            this.feedRefreshPresenter = ScopedProvider.of(TalkFeedRefreshPresenterFactory.create(fetchUseCase, refreshUseCase, updateUseCase));
            // The page size comes from the ChannelContext passed in, so each talk feed can have
            // its own value. It reaches only the talk presenter.
            this.pageSize = ScopedProvider.of(ChannelContextPageSizeFactory.create(channelContext));
            // Card update and delete here run against talkRepository through a raw cast, not
            // against a ChannelRepository as in the channel components.
            this.listUpdateNotifier = ScopedProvider.of(UpdateCardUseCaseFactory.create((ValueProvider) talkRepository, ioScheduler, mainScheduler));
            this.releaseUseCase = ScopedProvider.of(DeleteCardUseCaseFactory.create((ValueProvider) talkRepository, ioScheduler, mainScheduler));
            this.talkPresenter = ScopedProvider.of(TalkFeedPresenterFactory.create(feedRefreshPresenter, pageSize, listUpdateNotifier, releaseUseCase));
            this.contextProvider = ScopedProvider.of(ChannelContextContextFactory.create(channelContext));
            this.refreshDataProvider = ScopedProvider.of(ChannelContextRefreshDataFactory.create(channelContext));
            this.listenerFactory = ScopedProvider.of(ItemClickHelperFactory.create(contextProvider, (ValueProvider) talkPresenter));
            this.adCardDelegate = ScopedProvider.of(CardListHelperFactory.create(refreshDataProvider, contextProvider, listenerFactory));
            this.emptyViewProvider = ScopedProvider.of(EmptyViewHelperFactory.create());
            this.adapterProvider = ScopedProvider.of(NewsAdapterFactory.create(adCardDelegate, emptyViewProvider, (ValueProvider) talkPresenter));
            this.layoutManagerProvider = ScopedProvider.of(TalkLayoutManagerFactory.create(contextProvider));
            this.itemAnimatorProvider = ScopedProvider.of(TalkItemAnimatorFactory.create());
            this.itemDecorationProvider = ScopedProvider.of(TalkItemDecorationFactory.create(contextProvider));
            this.recyclerViewProvider = ScopedProvider.of(NewsRecyclerViewFactory.create(contextProvider, (ValueProvider) adapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
        }

        public final TalkFeedFragment injectTalkFeedFragment(TalkFeedFragment fragment) {
            TalkFeedMembersInjector.injectPresenter(fragment, talkPresenter.get());
            TalkFeedMembersInjector.injectRecyclerView(fragment, recyclerViewProvider.get());
            TalkFeedMembersInjector.injectAdapter(fragment, adapterProvider.get());
            return fragment;
        }

        @Override
        public void inject(TalkFeedFragment fragment) {
            injectTalkFeedFragment(fragment);
        }
    }
}
