package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyThemePresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Application-level component. The four channel injectors below are inner classes, so each one
 * reaches this component's data sources and repositories through AppComponent2.this. Each injector
 * builds its own presenters, use cases and list views for one ChannelModule3.
 */
public final class AppComponent2 implements ApplicationComponent {
    /**
     * These are instance fields, so every injector created from one AppComponent2 sees the same
     * provider objects, and a second AppComponent2 has its own.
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
    public nv6<FeedRemoteDataSource> feedRemoteDataSourceProvider;
    public nv6<FeedRepository> feedRepositoryProvider;
    public nv6<FeedLocalDataSource> feedLocalDataSourceProvider;
    public nv6<ChannelListRepository> channelListRepositoryProvider;
    public nv6<FeedCacheDataSource> feedCacheDataSourceProvider;
    public nv6<NormalChannelDataSource> normalChannelDataSourceProvider;
    public nv6<NormalChannelRunner> normalChannelRunnerProvider;
    public nv6<HotChannelRemoteDataSource> hotChannelRemoteDataSourceProvider;
    public nv6<HotChannelRepository> hotChannelRepositoryProvider;
    public nv6<HotChannelLocalDataSource> hotChannelLocalDataSourceProvider;
    public nv6<HotChannelCacheDataSource> hotChannelCacheDataSourceProvider;
    public nv6<ChannelReadStateDataSource> channelReadStateDataSourceProvider;
    public nv6<HotListRemoteDataSource> hotListRemoteDataSourceProvider;
    public nv6<HotListLocalDataSource> hotListLocalDataSourceProvider;
    public nv6<HotListRepository> hotListRepositoryProvider;
    public nv6<CardRemoteDataSource> cardRemoteDataSourceProvider;
    public nv6<CardLocalDataSource> cardLocalDataSourceProvider;
    public nv6<CardListRepository> cardListRepositoryProvider;
    public nv6<VideoRemoteDataSource> videoRemoteDataSourceProvider;
    public nv6<VideoLocalDataSource> videoLocalDataSourceProvider;
    public nv6<VideoRepository> videoRepositoryProvider;
    public nv6<CommentRemoteDataSource> commentRemoteDataSourceProvider;
    public nv6<CommentRepository> commentRepositoryProvider;
    public nv6<JokeRemoteDataSource> jokeRemoteDataSourceProvider;
    public nv6<JokeRepository> jokeRepositoryProvider;

    /**
     * Builds the object graph for DailyChannelFragment. The use-case and refresh chain is the same
     * as in NormalChannelInjector. The runner is created per injector, and the list uses the Daily
     * layout manager, item animator and item decoration.
     */
    public final class DailyChannelInjector implements DailyChannelComponent {
        public ChannelModule3 module;
        public SchedulerProvider2 schedulerModule;
        public ChannelTransformers2 transformerModule;
        public nv6<ChannelData> channelDataProvider;
        public nv6<DailyChannelRunner> channelRunnerProvider;
        public nv6<ChannelListFetcher> channelListFetcherProvider;
        public nv6<Scheduler> schedulerProvider;
        public nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
        public nv6<Scheduler> workSchedulerProvider;
        public nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        public nv6<ReleaseUseCase> releaseUseCaseProvider;
        public nv6<ChannelConfigRepository> channelConfigRepositoryProvider;
        public nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;
        public nv6<Set<ObservableTransformer<RefreshResult<Card>, RefreshResult<Card>>>> cardListTransformersProvider;
        public nv6<CardListPresenter5> cardListPresenterProvider;
        public nv6<Set<ObservableTransformer<ChannelResult, ChannelResult>>> readCacheTransformersProvider;
        public nv6<NormalReadCacheUseCase> readCacheUseCaseProvider;
        public nv6<Set<ObservableTransformer<ChannelResult, ChannelResult>>> observableCardTransformersProvider;
        public nv6<ObservableCardUseCase> observableCardUseCaseProvider;
        public nv6<Set<ObservableTransformer<LoadMoreResult<Card>, LoadMoreResult<Card>>>> cardPipelineTransformersProvider;
        public nv6<CardPipelineWithSchedulers> cardPipelineProvider;
        public nv6<Set<ObservableTransformer<ChannelResult, ChannelResult>>> updateTransformersProvider;
        public nv6<NormalUpdateUseCase> updateUseCaseProvider;
        public nv6<NormalRefreshPresenter> refreshPresenterProvider;
        public nv6<DailyChannelPresenter> channelPresenterProvider;
        public nv6<Context> contextProvider;
        public nv6<RefreshData> refreshDataProvider;
        public nv6<Action2> actionProvider;
        public nv6<AdvertisementCardDelegate> adCardDelegateProvider;
        public nv6<TransformListener> transformListenerProvider;
        public nv6<NewsListAdapter2> adapterProvider;
        public nv6<RecyclerView.LayoutManager> layoutManagerProvider;
        public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;
        public nv6<NewsRecyclerViewV2> recyclerViewProvider;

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
            vt6.a(module);
            this.module = (ChannelModule3) module;
            // ChannelData comes from the module and feeds the fetcher and every transformer set,
            // so it is assigned first.
            this.channelDataProvider = st6.a(ChannelDataFactory2.create(this.module));
            // This runner is built per injector, unlike NormalChannelInjector, which takes its
            // runner from the enclosing component.
            this.channelRunnerProvider = st6.a(DailyChannelRunnerFactory.create());
            // The fetcher combines this injector's ChannelData and runner with the remote, local,
            // cache and read-state sources of the enclosing AppComponent2. Those sources are
            // therefore common to all channel injectors of one component.
            this.channelListFetcherProvider = st6.a(DailyChannelListFetcherFactory.create(this.channelDataProvider, AppComponent2.channelRemoteDataSource(AppComponent2.this), AppComponent2.channelLocalDataSource(AppComponent2.this), this.channelRunnerProvider, AppComponent2.channelCacheDataSource(AppComponent2.this), AppComponent2.channelReadStateDataSource(AppComponent2.this)));
            // A fresh SchedulerProvider2 is made per injector, and both schedulerProvider and
            // workSchedulerProvider are derived from this one instance.
            this.schedulerModule = new SchedulerProvider2();
            this.schedulerProvider = st6.a(SchedulerFactory5.create(this.schedulerModule));
            // The raw nv6 cast drops the generic check, so the fetcher provider can go where the
            // factory declares a different element type. Any mismatch shows up only when the
            // provided value is used.
            this.notifyListUpdateUseCaseProvider = st6.a(CardRepositoryFactory.create((nv6) this.channelListFetcherProvider, this.schedulerProvider));
            this.workSchedulerProvider = st6.a(SchedulerFactory4.create(this.schedulerModule));
            // This needs both schedulers, so workSchedulerProvider has to be assigned first even
            // though schedulerProvider was set earlier.
            this.increaseRefCountUseCaseProvider = st6.a(AnnotatedFactory.create((nv6) this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider));
            this.releaseUseCaseProvider = st6.a(ReleaseUseCaseFactory.create((nv6) this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider));
            // The config repository reads the module directly, not ChannelData.
            this.channelConfigRepositoryProvider = st6.a(ChannelConfigRepositoryFactory.create(this.module, this.schedulerProvider));
            this.notifyListUpdateUseCase2Provider = st6.a(NotifyListUpdateUseCase2Factory.create((nv6) this.channelListFetcherProvider, this.schedulerProvider));
            // Every transformer set below is built from this one ChannelTransformers2 together
            // with channelDataProvider, so this instance must exist before the first set.
            this.transformerModule = new ChannelTransformers2();
            this.cardListTransformersProvider = st6.a(CardListTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            // The four providers from here through updateUseCaseProvider share one shape: fetcher,
            // work scheduler, schedulerProvider, then their own transformer set. That is why each
            // set is assigned on the line just before.
            this.cardListPresenterProvider = st6.a(CardListPresenter5Factory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.cardListTransformersProvider));
            this.readCacheTransformersProvider = st6.a(ChannelReadCacheTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.readCacheUseCaseProvider = st6.a(NormalReadCacheUseCaseFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.readCacheTransformersProvider));
            this.observableCardTransformersProvider = st6.a(ObservableCardTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.observableCardUseCaseProvider = st6.a(ObservableCardUseCaseFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.observableCardTransformersProvider));
            this.cardPipelineTransformersProvider = st6.a(CardPipelineTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.cardPipelineProvider = st6.a(CardPipelineWithSchedulersFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.cardPipelineTransformersProvider));
            this.updateTransformersProvider = st6.a(ChannelUpdateTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.updateUseCaseProvider = st6.a(NormalUpdateUseCaseFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.updateTransformersProvider));
            // This combines the five refresh-side providers above, so all five must already be
            // assigned.
            this.refreshPresenterProvider = st6.a(NormalRefreshPresenterFactory.create(this.cardListPresenterProvider, this.readCacheUseCaseProvider, this.observableCardUseCaseProvider, this.cardPipelineProvider, this.updateUseCaseProvider));
            // The presenter takes seven providers, ending with the refresh presenter, so it can
            // only be built once the whole use-case chain exists.
            this.channelPresenterProvider = st6.a(DailyChannelPresenterFactory.create(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.releaseUseCaseProvider, this.channelConfigRepositoryProvider, this.notifyListUpdateUseCase2Provider, this.refreshPresenterProvider));
            this.contextProvider = st6.a(ChannelContextFactory.create(this.module));
            this.refreshDataProvider = st6.a(RefreshDataFactory.create(this.module));
            // Action2 and the adapter both take the channel presenter provider, so both must
            // follow its assignment.
            this.actionProvider = st6.a(Action2Factory.create(this.contextProvider, (nv6) this.channelPresenterProvider));
            this.adCardDelegateProvider = st6.a(AdvertisementCardDelegateFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
            this.transformListenerProvider = st6.a(TransformListenerFactory.create());
            this.adapterProvider = st6.a(NewsListAdapter2Factory.create(this.adCardDelegateProvider, this.transformListenerProvider, (nv6) this.channelPresenterProvider));
            // The Daily layout, animator and decoration factories are used only by the two daily
            // injectors. The other injectors use the default ones.
            this.layoutManagerProvider = st6.a(DailyLayoutManagerFactory.create(this.contextProvider));
            this.itemAnimatorProvider = st6.a(DailyItemAnimatorFactory.create());
            this.itemDecorationProvider = st6.a(DailyItemDecorationFactory.create(this.contextProvider));
            // The recycler view factory receives the adapter provider, and that same provider is
            // what injectDailyChannel later reads to hand the adapter to the fragment.
            this.recyclerViewProvider = st6.a(NewsRecyclerViewFactory.create(this.contextProvider, (nv6) this.adapterProvider, this.layoutManagerProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
        }

        /**
         * Sets presenter, recycler view and adapter on the fragment and returns that same
         * fragment. Every get() here runs after the constructor's initialize call, so every
         * provider is assigned by then.
         */
        public final DailyChannelFragment injectDailyChannel(DailyChannelFragment fragment) {
            ChannelPresenterInjector.injectPresenter(fragment, this.channelPresenterProvider.get());
            ChannelPresenterInjector.injectRecyclerView(fragment, this.recyclerViewProvider.get());
            ChannelPresenterInjector.injectAdapter(fragment, this.adapterProvider.get());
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
        public void injectMembers(DailyChannelFragment fragment) {
            injectDailyChannel(fragment);
        }
    }

    /**
     * Builds the graph for DailyThemeFragment. It matches DailyChannelInjector step for step
     * except for the DailyThemeRunner, the DailyThemeListFetcher factory and DailyThemePresenter.
     * The list keeps the Daily layout, animator and decoration.
     */
    public final class DailyThemeInjector implements DailyThemeComponent {
        public ChannelModule3 module;
        public SchedulerProvider2 schedulerModule;
        public ChannelTransformers2 transformerModule;
        public nv6<ChannelData> channelDataProvider;
        public nv6<DailyThemeRunner> channelRunnerProvider;
        public nv6<ChannelListFetcher> channelListFetcherProvider;
        public nv6<Scheduler> schedulerProvider;
        public nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
        public nv6<Scheduler> workSchedulerProvider;
        public nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        public nv6<ReleaseUseCase> releaseUseCaseProvider;
        public nv6<ChannelConfigRepository> channelConfigRepositoryProvider;
        public nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;
        public nv6<Set<ObservableTransformer<RefreshResult<Card>, RefreshResult<Card>>>> cardListTransformersProvider;
        public nv6<CardListPresenter5> cardListPresenterProvider;
        public nv6<Set<ObservableTransformer<ChannelResult, ChannelResult>>> readCacheTransformersProvider;
        public nv6<NormalReadCacheUseCase> readCacheUseCaseProvider;
        public nv6<Set<ObservableTransformer<ChannelResult, ChannelResult>>> observableCardTransformersProvider;
        public nv6<ObservableCardUseCase> observableCardUseCaseProvider;
        public nv6<Set<ObservableTransformer<LoadMoreResult<Card>, LoadMoreResult<Card>>>> cardPipelineTransformersProvider;
        public nv6<CardPipelineWithSchedulers> cardPipelineProvider;
        public nv6<Set<ObservableTransformer<ChannelResult, ChannelResult>>> updateTransformersProvider;
        public nv6<NormalUpdateUseCase> updateUseCaseProvider;
        public nv6<NormalRefreshPresenter> refreshPresenterProvider;
        public nv6<DailyThemePresenter> channelPresenterProvider;
        public nv6<Context> contextProvider;
        public nv6<RefreshData> refreshDataProvider;
        public nv6<Action2> actionProvider;
        public nv6<AdvertisementCardDelegate> adCardDelegateProvider;
        public nv6<TransformListener> transformListenerProvider;
        public nv6<NewsListAdapter2> adapterProvider;
        public nv6<RecyclerView.LayoutManager> layoutManagerProvider;
        public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;
        public nv6<NewsRecyclerViewV2> recyclerViewProvider;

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
            vt6.a(module);
            this.module = (ChannelModule3) module;
            this.channelDataProvider = st6.a(ChannelDataFactory2.create(this.module));
            // The runner is created per injector, as in DailyChannelInjector.
            this.channelRunnerProvider = st6.a(DailyThemeRunnerFactory.create());
            // The theme fetcher joins this injector's ChannelData and runner with the shared
            // sources of the enclosing component.
            this.channelListFetcherProvider = st6.a(DailyThemeListFetcherFactory.create(this.channelDataProvider, AppComponent2.channelRemoteDataSource(AppComponent2.this), AppComponent2.channelLocalDataSource(AppComponent2.this), this.channelRunnerProvider, AppComponent2.channelCacheDataSource(AppComponent2.this), AppComponent2.channelReadStateDataSource(AppComponent2.this)));
            this.schedulerModule = new SchedulerProvider2();
            this.schedulerProvider = st6.a(SchedulerFactory5.create(this.schedulerModule));
            // The raw cast lets the fetcher provider be passed where the factory declares a
            // different provider type.
            this.notifyListUpdateUseCaseProvider = st6.a(CardRepositoryFactory.create((nv6) this.channelListFetcherProvider, this.schedulerProvider));
            this.workSchedulerProvider = st6.a(SchedulerFactory4.create(this.schedulerModule));
            this.increaseRefCountUseCaseProvider = st6.a(AnnotatedFactory.create((nv6) this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider));
            this.releaseUseCaseProvider = st6.a(ReleaseUseCaseFactory.create((nv6) this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider));
            this.channelConfigRepositoryProvider = st6.a(ChannelConfigRepositoryFactory.create(this.module, this.schedulerProvider));
            this.notifyListUpdateUseCase2Provider = st6.a(NotifyListUpdateUseCase2Factory.create((nv6) this.channelListFetcherProvider, this.schedulerProvider));
            // This is one ChannelTransformers2 per injector, and all five transformer sets below
            // come from it.
            this.transformerModule = new ChannelTransformers2();
            this.cardListTransformersProvider = st6.a(CardListTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.cardListPresenterProvider = st6.a(CardListPresenter5Factory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.cardListTransformersProvider));
            this.readCacheTransformersProvider = st6.a(ChannelReadCacheTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.readCacheUseCaseProvider = st6.a(NormalReadCacheUseCaseFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.readCacheTransformersProvider));
            this.observableCardTransformersProvider = st6.a(ObservableCardTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.observableCardUseCaseProvider = st6.a(ObservableCardUseCaseFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.observableCardTransformersProvider));
            this.cardPipelineTransformersProvider = st6.a(CardPipelineTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.cardPipelineProvider = st6.a(CardPipelineWithSchedulersFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.cardPipelineTransformersProvider));
            this.updateTransformersProvider = st6.a(ChannelUpdateTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.updateUseCaseProvider = st6.a(NormalUpdateUseCaseFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.updateTransformersProvider));
            this.refreshPresenterProvider = st6.a(NormalRefreshPresenterFactory.create(this.cardListPresenterProvider, this.readCacheUseCaseProvider, this.observableCardUseCaseProvider, this.cardPipelineProvider, this.updateUseCaseProvider));
            // It is built after refreshPresenterProvider and the six channel-level providers it
            // takes.
            this.channelPresenterProvider = st6.a(DailyThemePresenterFactory.create(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.releaseUseCaseProvider, this.channelConfigRepositoryProvider, this.notifyListUpdateUseCase2Provider, this.refreshPresenterProvider));
            this.contextProvider = st6.a(ChannelContextFactory.create(this.module));
            this.refreshDataProvider = st6.a(RefreshDataFactory.create(this.module));
            // This must come after channelPresenterProvider, which it receives.
            this.actionProvider = st6.a(Action2Factory.create(this.contextProvider, (nv6) this.channelPresenterProvider));
            this.adCardDelegateProvider = st6.a(AdvertisementCardDelegateFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
            this.transformListenerProvider = st6.a(TransformListenerFactory.create());
            this.adapterProvider = st6.a(NewsListAdapter2Factory.create(this.adCardDelegateProvider, this.transformListenerProvider, (nv6) this.channelPresenterProvider));
            this.layoutManagerProvider = st6.a(DailyLayoutManagerFactory.create(this.contextProvider));
            this.itemAnimatorProvider = st6.a(DailyItemAnimatorFactory.create());
            this.itemDecorationProvider = st6.a(DailyItemDecorationFactory.create(this.contextProvider));
            this.recyclerViewProvider = st6.a(NewsRecyclerViewFactory.create(this.contextProvider, (nv6) this.adapterProvider, this.layoutManagerProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
        }

        /**
         * The injection order matches the other injectors: presenter, recycler view, adapter.
         */
        public final DailyThemeFragment injectDailyTheme(DailyThemeFragment fragment) {
            ChannelPresenterInjector.injectPresenter(fragment, this.channelPresenterProvider.get());
            ChannelPresenterInjector.injectRecyclerView(fragment, this.recyclerViewProvider.get());
            ChannelPresenterInjector.injectAdapter(fragment, this.adapterProvider.get());
            return fragment;
        }

        /**
         * All fields are populated here before the injector can be used.
         */
        public DailyThemeInjector(ChannelModule3 module) {
            initialize(module);
        }

        @Override
        public void injectMembers(DailyThemeFragment fragment) {
            injectDailyTheme(fragment);
        }
    }

    /**
     * Builds the graph for HotChannelFragment. There is no per-injector fetcher. Every use case
     * works on the hot channel repository of the enclosing AppComponent2, so hot injectors from
     * one component share it.
     */
    public final class HotChannelInjector implements HotChannelComponent {
        public ChannelModule3 module;
        public SchedulerProvider2 schedulerModule;
        public HotChannelTransformers transformerModule;
        public nv6<ChannelData> channelDataProvider;
        public nv6<Scheduler> schedulerProvider;
        public nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
        public nv6<Scheduler> workSchedulerProvider;
        public nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        public nv6<ReleaseUseCase> releaseUseCaseProvider;
        public nv6<ChannelConfigRepository> channelConfigRepositoryProvider;
        public nv6<Set<ObservableTransformer<RefreshResult<Card>, RefreshResult<Card>>>> refreshTransformersProvider;
        public nv6<HotRefreshUseCase> refreshUseCaseProvider;
        public nv6<Set<ObservableTransformer<ChannelResult, ChannelResult>>> readCacheTransformersProvider;
        public nv6<HotReadCacheUseCase> readCacheUseCaseProvider;
        public nv6<Set<ObservableTransformer<ChannelResult, ChannelResult>>> updateTransformersProvider;
        public nv6<HotUpdateUseCase> updateUseCaseProvider;
        public nv6<Set<ObservableTransformer<LoadMoreResult<Card>, LoadMoreResult<Card>>>> loadMoreTransformersProvider;
        public nv6<HotLoadMoreUseCase> loadMoreUseCaseProvider;
        public nv6<HotRefreshPresenter> refreshPresenterProvider;
        public nv6<HotChannelPresenter> channelPresenterProvider;
        public nv6<Context> contextProvider;
        public nv6<RefreshData> refreshDataProvider;
        public nv6<Action2> actionProvider;
        public nv6<AdvertisementCardDelegate> adCardDelegateProvider;
        public nv6<TransformListener> transformListenerProvider;
        public nv6<NewsListAdapter2> adapterProvider;
        public nv6<RecyclerView.LayoutManager> layoutManagerProvider;
        public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;
        public nv6<NewsRecyclerViewV2> recyclerViewProvider;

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
            vt6.a(module);
            this.module = (ChannelModule3) module;
            this.channelDataProvider = st6.a(ChannelDataFactory2.create(this.module));
            this.schedulerModule = new SchedulerProvider2();
            this.schedulerProvider = st6.a(SchedulerFactory5.create(this.schedulerModule));
            // The enclosing component's hot channel repository stands where the other chains pass
            // their own fetcher, and it is passed without a raw cast.
            this.notifyListUpdateUseCaseProvider = st6.a(CardRepositoryFactory.create(AppComponent2.hotChannelRepository(AppComponent2.this), this.schedulerProvider));
            this.workSchedulerProvider = st6.a(SchedulerFactory4.create(this.schedulerModule));
            // Both schedulers are taken here, so workSchedulerProvider is assigned on the line
            // before.
            this.increaseRefCountUseCaseProvider = st6.a(AnnotatedFactory.create(AppComponent2.hotChannelRepository(AppComponent2.this), this.workSchedulerProvider, this.schedulerProvider));
            this.releaseUseCaseProvider = st6.a(ReleaseUseCaseFactory.create(AppComponent2.hotChannelRepository(AppComponent2.this), this.workSchedulerProvider, this.schedulerProvider));
            this.channelConfigRepositoryProvider = st6.a(ChannelConfigRepositoryFactory.create(this.module, this.schedulerProvider));
            // HotChannelTransformers replaces ChannelTransformers2, and the four transformer sets
            // below are created from it with channelDataProvider.
            this.transformerModule = new HotChannelTransformers();
            this.refreshTransformersProvider = st6.a(HotRefreshTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            // The refresh, read-cache, update and load-more use cases each take the repository,
            // both schedulers and their own transformer set. Each set is assigned on the line
            // before its use case.
            this.refreshUseCaseProvider = st6.a(HotRefreshUseCaseFactory.create(AppComponent2.hotChannelRepository(AppComponent2.this), this.workSchedulerProvider, this.schedulerProvider, this.refreshTransformersProvider));
            this.readCacheTransformersProvider = st6.a(HotReadCacheTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.readCacheUseCaseProvider = st6.a(HotReadCacheUseCaseFactory.create(AppComponent2.hotChannelRepository(AppComponent2.this), this.workSchedulerProvider, this.schedulerProvider, this.readCacheTransformersProvider));
            this.updateTransformersProvider = st6.a(HotUpdateTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.updateUseCaseProvider = st6.a(HotUpdateUseCaseFactory.create(AppComponent2.hotChannelRepository(AppComponent2.this), this.workSchedulerProvider, this.schedulerProvider, this.updateTransformersProvider));
            this.loadMoreTransformersProvider = st6.a(HotLoadMoreTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.loadMoreUseCaseProvider = st6.a(HotLoadMoreUseCaseFactory.create(AppComponent2.hotChannelRepository(AppComponent2.this), this.workSchedulerProvider, this.schedulerProvider, this.loadMoreTransformersProvider));
            // The hot refresh presenter takes four use cases. There is no card list presenter and
            // no observable card use case in this chain.
            this.refreshPresenterProvider = st6.a(HotRefreshPresenterFactory.create(this.refreshUseCaseProvider, this.readCacheUseCaseProvider, this.updateUseCaseProvider, this.loadMoreUseCaseProvider));
            // There is no NotifyListUpdateUseCase2 in this graph, so the presenter takes six
            // providers.
            this.channelPresenterProvider = st6.a(HotChannelPresenterFactory.create(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.releaseUseCaseProvider, this.channelConfigRepositoryProvider, this.refreshPresenterProvider));
            this.contextProvider = st6.a(ChannelContextFactory.create(this.module));
            this.refreshDataProvider = st6.a(RefreshDataFactory.create(this.module));
            this.actionProvider = st6.a(Action2Factory.create(this.contextProvider, (nv6) this.channelPresenterProvider));
            this.adCardDelegateProvider = st6.a(AdvertisementCardDelegateFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
            this.transformListenerProvider = st6.a(TransformListenerFactory.create());
            this.adapterProvider = st6.a(NewsListAdapter2Factory.create(this.adCardDelegateProvider, this.transformListenerProvider, (nv6) this.channelPresenterProvider));
            // This uses the default layout manager, item animator and item decoration shared with
            // the normal and popular injectors.
            this.layoutManagerProvider = st6.a(LayoutManagerFactory.create(this.contextProvider));
            this.itemAnimatorProvider = st6.a(DefaultItemAnimatorProvider.getInstance());
            this.itemDecorationProvider = st6.a(ItemDecorationProvider2.create(this.contextProvider));
            this.recyclerViewProvider = st6.a(NewsRecyclerViewFactory.create(this.contextProvider, (nv6) this.adapterProvider, this.layoutManagerProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
        }

        /**
         * Presenter, recycler view and adapter are all read after initialize has assigned them.
         */
        public final HotChannelFragment injectHot(HotChannelFragment fragment) {
            ChannelPresenterInjector.injectPresenter(fragment, this.channelPresenterProvider.get());
            ChannelPresenterInjector.injectRecyclerView(fragment, this.recyclerViewProvider.get());
            ChannelPresenterInjector.injectAdapter(fragment, this.adapterProvider.get());
            return fragment;
        }

        /**
         * All fields are populated here.
         */
        public HotChannelInjector(ChannelModule3 module) {
            initialize(module);
        }

        @Override
        public void injectMembers(HotChannelFragment fragment) {
            injectHot(fragment);
        }
    }

    /**
     * Builds the graph for ChannelPushFragment. The use-case chain is the same as in the daily
     * injectors. The runner is the normalChannelRunner of the enclosing component, not a
     * per-injector one, and the list uses the default layout, animator and decoration.
     */
    public final class NormalChannelInjector implements NormalChannelComponent {
        public ChannelModule3 module;
        public SchedulerProvider2 schedulerModule;
        public ChannelTransformers2 transformerModule;
        public nv6<ChannelData> channelDataProvider;
        public nv6<ChannelListFetcher> channelListFetcherProvider;
        public nv6<Scheduler> schedulerProvider;
        public nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
        public nv6<Scheduler> workSchedulerProvider;
        public nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        public nv6<ReleaseUseCase> releaseUseCaseProvider;
        public nv6<ChannelConfigRepository> channelConfigRepositoryProvider;
        public nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;
        public nv6<Set<ObservableTransformer<RefreshResult<Card>, RefreshResult<Card>>>> cardListTransformersProvider;
        public nv6<CardListPresenter5> cardListPresenterProvider;
        public nv6<Set<ObservableTransformer<ChannelResult, ChannelResult>>> readCacheTransformersProvider;
        public nv6<NormalReadCacheUseCase> readCacheUseCaseProvider;
        public nv6<Set<ObservableTransformer<ChannelResult, ChannelResult>>> observableCardTransformersProvider;
        public nv6<ObservableCardUseCase> observableCardUseCaseProvider;
        public nv6<Set<ObservableTransformer<LoadMoreResult<Card>, LoadMoreResult<Card>>>> cardPipelineTransformersProvider;
        public nv6<CardPipelineWithSchedulers> cardPipelineProvider;
        public nv6<Set<ObservableTransformer<ChannelResult, ChannelResult>>> updateTransformersProvider;
        public nv6<NormalUpdateUseCase> updateUseCaseProvider;
        public nv6<NormalRefreshPresenter> refreshPresenterProvider;
        public nv6<NormalChannelPresenter> channelPresenterProvider;
        public nv6<Context> contextProvider;
        public nv6<RefreshData> refreshDataProvider;
        public nv6<Action2> actionProvider;
        public nv6<AdvertisementCardDelegate> adCardDelegateProvider;
        public nv6<TransformListener> transformListenerProvider;
        public nv6<NewsListAdapter2> adapterProvider;
        public nv6<RecyclerView.LayoutManager> layoutManagerProvider;
        public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;
        public nv6<NewsRecyclerViewV2> recyclerViewProvider;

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
            vt6.a(module);
            this.module = (ChannelModule3) module;
            this.channelDataProvider = st6.a(ChannelDataFactory2.create(this.module));
            // Every input except channelDataProvider comes from the enclosing component, including
            // the runner.
            this.channelListFetcherProvider = st6.a(NormalChannelListFetcherFactory.create(this.channelDataProvider, AppComponent2.channelRemoteDataSource(AppComponent2.this), AppComponent2.channelLocalDataSource(AppComponent2.this), AppComponent2.normalChannelRunner(AppComponent2.this), AppComponent2.channelCacheDataSource(AppComponent2.this), AppComponent2.channelReadStateDataSource(AppComponent2.this)));
            this.schedulerModule = new SchedulerProvider2();
            this.schedulerProvider = st6.a(SchedulerFactory5.create(this.schedulerModule));
            // The raw cast lets the fetcher provider stand in for the provider type this factory
            // declares.
            this.notifyListUpdateUseCaseProvider = st6.a(CardRepositoryFactory.create((nv6) this.channelListFetcherProvider, this.schedulerProvider));
            this.workSchedulerProvider = st6.a(SchedulerFactory4.create(this.schedulerModule));
            this.increaseRefCountUseCaseProvider = st6.a(AnnotatedFactory.create((nv6) this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider));
            this.releaseUseCaseProvider = st6.a(ReleaseUseCaseFactory.create((nv6) this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider));
            this.channelConfigRepositoryProvider = st6.a(ChannelConfigRepositoryFactory.create(this.module, this.schedulerProvider));
            this.notifyListUpdateUseCase2Provider = st6.a(NotifyListUpdateUseCase2Factory.create((nv6) this.channelListFetcherProvider, this.schedulerProvider));
            // Five transformer sets below are derived from this instance together with
            // channelDataProvider.
            this.transformerModule = new ChannelTransformers2();
            this.cardListTransformersProvider = st6.a(CardListTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.cardListPresenterProvider = st6.a(CardListPresenter5Factory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.cardListTransformersProvider));
            this.readCacheTransformersProvider = st6.a(ChannelReadCacheTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.readCacheUseCaseProvider = st6.a(NormalReadCacheUseCaseFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.readCacheTransformersProvider));
            this.observableCardTransformersProvider = st6.a(ObservableCardTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.observableCardUseCaseProvider = st6.a(ObservableCardUseCaseFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.observableCardTransformersProvider));
            this.cardPipelineTransformersProvider = st6.a(CardPipelineTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.cardPipelineProvider = st6.a(CardPipelineWithSchedulersFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.cardPipelineTransformersProvider));
            this.updateTransformersProvider = st6.a(ChannelUpdateTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.updateUseCaseProvider = st6.a(NormalUpdateUseCaseFactory.create(this.channelListFetcherProvider, this.workSchedulerProvider, this.schedulerProvider, this.updateTransformersProvider));
            // The refresh presenter needs the card list presenter and the four use cases above,
            // all already assigned.
            this.refreshPresenterProvider = st6.a(NormalRefreshPresenterFactory.create(this.cardListPresenterProvider, this.readCacheUseCaseProvider, this.observableCardUseCaseProvider, this.cardPipelineProvider, this.updateUseCaseProvider));
            // Seven providers are passed, so this presenter must follow the whole chain.
            this.channelPresenterProvider = st6.a(NormalChannelPresenterFactory.create(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.releaseUseCaseProvider, this.channelConfigRepositoryProvider, this.notifyListUpdateUseCase2Provider, this.refreshPresenterProvider));
            this.contextProvider = st6.a(ChannelContextFactory.create(this.module));
            this.refreshDataProvider = st6.a(RefreshDataFactory.create(this.module));
            // Action2 and the adapter take the channel presenter provider and must follow it.
            this.actionProvider = st6.a(Action2Factory.create(this.contextProvider, (nv6) this.channelPresenterProvider));
            this.adCardDelegateProvider = st6.a(AdvertisementCardDelegateFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
            this.transformListenerProvider = st6.a(TransformListenerFactory.create());
            this.adapterProvider = st6.a(NewsListAdapter2Factory.create(this.adCardDelegateProvider, this.transformListenerProvider, (nv6) this.channelPresenterProvider));
            this.layoutManagerProvider = st6.a(LayoutManagerFactory.create(this.contextProvider));
            this.itemAnimatorProvider = st6.a(DefaultItemAnimatorProvider.getInstance());
            this.itemDecorationProvider = st6.a(ItemDecorationProvider2.create(this.contextProvider));
            this.recyclerViewProvider = st6.a(NewsRecyclerViewFactory.create(this.contextProvider, (nv6) this.adapterProvider, this.layoutManagerProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
        }

        /**
         * The injection order is presenter, recycler view, adapter, and the same fragment is
         * returned.
         */
        public final ChannelPushFragment injectChannel(ChannelPushFragment fragment) {
            ChannelPresenterInjector.injectPresenter(fragment, this.channelPresenterProvider.get());
            ChannelPresenterInjector.injectRecyclerView(fragment, this.recyclerViewProvider.get());
            ChannelPresenterInjector.injectAdapter(fragment, this.adapterProvider.get());
            return fragment;
        }

        /**
         * All fields are populated here before the injector is used.
         */
        public NormalChannelInjector(ChannelModule3 module) {
            initialize(module);
        }

        @Override
        public void injectMembers(ChannelPushFragment fragment) {
            injectChannel(fragment);
        }
    }

    /**
     * Builds the graph for PopularChannelFragment. Like HotChannelInjector, it works on a
     * repository of the enclosing component instead of a per-injector fetcher. It also adds a
     * PopularChannelHelper that the presenter takes.
     */
    public final class PopularChannelInjector implements PopularChannelComponent {
        public ChannelModule3 module;
        public SchedulerProvider2 schedulerModule;
        public PopularChannelTransformers transformerModule;
        public nv6<ChannelData> channelDataProvider;
        public nv6<Scheduler> schedulerProvider;
        public nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
        public nv6<Scheduler> workSchedulerProvider;
        public nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        public nv6<ReleaseUseCase> releaseUseCaseProvider;
        public nv6<ChannelConfigRepository> channelConfigRepositoryProvider;
        public nv6<Set<ObservableTransformer<RefreshResult<Card>, RefreshResult<Card>>>> refreshTransformersProvider;
        public nv6<PopularRefreshUseCase> refreshUseCaseProvider;
        public nv6<Set<ObservableTransformer<ChannelResult, ChannelResult>>> readCacheTransformersProvider;
        public nv6<PopularReadCacheUseCase> readCacheUseCaseProvider;
        public nv6<Set<ObservableTransformer<ChannelResult, ChannelResult>>> updateTransformersProvider;
        public nv6<PopularUpdateUseCase> updateUseCaseProvider;
        public nv6<Set<ObservableTransformer<LoadMoreResult<Card>, LoadMoreResult<Card>>>> loadMoreTransformersProvider;
        public nv6<PopularLoadMoreUseCase> loadMoreUseCaseProvider;
        public nv6<PopularRefreshPresenter> refreshPresenterProvider;
        public nv6<Context> contextProvider;
        public nv6<PopularChannelHelper> popularChannelHelperProvider;
        public nv6<PopularChannelPresenter> channelPresenterProvider;
        public nv6<RefreshData> refreshDataProvider;
        public nv6<Action2> actionProvider;
        public nv6<AdvertisementCardDelegate> adCardDelegateProvider;
        public nv6<TransformListener> transformListenerProvider;
        public nv6<NewsListAdapter2> adapterProvider;
        public nv6<RecyclerView.LayoutManager> layoutManagerProvider;
        public nv6<RecyclerView.ItemAnimator> itemAnimatorProvider;
        public nv6<RecyclerView.ItemDecoration> itemDecorationProvider;
        public nv6<NewsRecyclerViewV2> recyclerViewProvider;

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
            vt6.a(module);
            this.module = (ChannelModule3) module;
            this.channelDataProvider = st6.a(ChannelDataFactory2.create(this.module));
            this.schedulerModule = new SchedulerProvider2();
            this.schedulerProvider = st6.a(SchedulerFactory5.create(this.schedulerModule));
            // The popular channel repository of the enclosing component replaces a fetcher and is
            // passed without a raw cast.
            this.notifyListUpdateUseCaseProvider = st6.a(CardRepositoryFactory.create(AppComponent2.popularChannelRepository(AppComponent2.this), this.schedulerProvider));
            this.workSchedulerProvider = st6.a(SchedulerFactory4.create(this.schedulerModule));
            this.increaseRefCountUseCaseProvider = st6.a(AnnotatedFactory.create(AppComponent2.popularChannelRepository(AppComponent2.this), this.workSchedulerProvider, this.schedulerProvider));
            this.releaseUseCaseProvider = st6.a(ReleaseUseCaseFactory.create(AppComponent2.popularChannelRepository(AppComponent2.this), this.workSchedulerProvider, this.schedulerProvider));
            this.channelConfigRepositoryProvider = st6.a(ChannelConfigRepositoryFactory.create(this.module, this.schedulerProvider));
            // PopularChannelTransformers supplies the four transformer sets below.
            this.transformerModule = new PopularChannelTransformers();
            this.refreshTransformersProvider = st6.a(PopularRefreshTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.refreshUseCaseProvider = st6.a(PopularRefreshUseCaseFactory.create(AppComponent2.popularChannelRepository(AppComponent2.this), this.workSchedulerProvider, this.schedulerProvider, this.refreshTransformersProvider));
            this.readCacheTransformersProvider = st6.a(PopularReadCacheTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.readCacheUseCaseProvider = st6.a(PopularReadCacheUseCaseFactory.create(AppComponent2.popularChannelRepository(AppComponent2.this), this.workSchedulerProvider, this.schedulerProvider, this.readCacheTransformersProvider));
            this.updateTransformersProvider = st6.a(PopularUpdateTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.updateUseCaseProvider = st6.a(PopularUpdateUseCaseFactory.create(AppComponent2.popularChannelRepository(AppComponent2.this), this.workSchedulerProvider, this.schedulerProvider, this.updateTransformersProvider));
            this.loadMoreTransformersProvider = st6.a(PopularLoadMoreTransformersFactory.create(this.transformerModule, this.channelDataProvider));
            this.loadMoreUseCaseProvider = st6.a(PopularLoadMoreUseCaseFactory.create(AppComponent2.popularChannelRepository(AppComponent2.this), this.workSchedulerProvider, this.schedulerProvider, this.loadMoreTransformersProvider));
            // There are four use cases, as in the hot chain: refresh, read cache, update and load
            // more.
            this.refreshPresenterProvider = st6.a(PopularRefreshPresenterFactory.create(this.refreshUseCaseProvider, this.readCacheUseCaseProvider, this.updateUseCaseProvider, this.loadMoreUseCaseProvider));
            // contextProvider is assigned earlier here than in the other injectors because the
            // helper on the next line takes it. Moving this line back below the presenter would
            // pass null to the helper factory.
            this.contextProvider = st6.a(ChannelContextFactory.create(this.module));
            // The helper takes the refresh presenter and ChannelData, so it must follow
            // refreshPresenterProvider. It must also precede channelPresenterProvider, which takes
            // the helper.
            this.popularChannelHelperProvider = st6.a(PopularChannelHelperFactory.create(this.refreshPresenterProvider, this.channelDataProvider, this.contextProvider));
            // Seven providers are passed, ending with the helper. NotifyListUpdateUseCase2 is not
            // part of this graph.
            this.channelPresenterProvider = st6.a(PopularChannelPresenterFactory.create(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.releaseUseCaseProvider, this.channelConfigRepositoryProvider, this.refreshPresenterProvider, this.popularChannelHelperProvider));
            this.refreshDataProvider = st6.a(RefreshDataFactory.create(this.module));
            // Action2 and the adapter take the channel presenter provider and must follow it.
            this.actionProvider = st6.a(Action2Factory.create(this.contextProvider, (nv6) this.channelPresenterProvider));
            this.adCardDelegateProvider = st6.a(AdvertisementCardDelegateFactory.create(this.refreshDataProvider, this.contextProvider, this.actionProvider));
            this.transformListenerProvider = st6.a(TransformListenerFactory.create());
            this.adapterProvider = st6.a(NewsListAdapter2Factory.create(this.adCardDelegateProvider, this.transformListenerProvider, (nv6) this.channelPresenterProvider));
            this.layoutManagerProvider = st6.a(LayoutManagerFactory.create(this.contextProvider));
            this.itemAnimatorProvider = st6.a(DefaultItemAnimatorProvider.getInstance());
            this.itemDecorationProvider = st6.a(ItemDecorationProvider2.create(this.contextProvider));
            this.recyclerViewProvider = st6.a(NewsRecyclerViewFactory.create(this.contextProvider, (nv6) this.adapterProvider, this.layoutManagerProvider, this.itemAnimatorProvider, this.itemDecorationProvider));
        }

        /**
         * Presenter, recycler view and adapter are read in the same order as in the other
         * injectors.
         */
        public final PopularChannelFragment injectPopular(PopularChannelFragment fragment) {
            ChannelPresenterInjector.injectPresenter(fragment, this.channelPresenterProvider.get());
            ChannelPresenterInjector.injectRecyclerView(fragment, this.recyclerViewProvider.get());
            ChannelPresenterInjector.injectAdapter(fragment, this.adapterProvider.get());
            return fragment;
        }

        /**
         * All fields are populated here.
         */
        public PopularChannelInjector(ChannelModule3 module) {
            initialize(module);
        }

        @Override
        public void injectMembers(PopularChannelFragment fragment) {
            injectPopular(fragment);
        }
    }

    /**
     * Builder for the application component. It has no setters, so build() takes nothing beyond
     * the builder itself.
     */
    public static final class Builder {
        public Builder() {
        }

        /**
         * The AccessTag parameter is unused; this overload only forwards to the no-argument
         * constructor.
         */
        public /* synthetic */ Builder(AccessTag accessTag) {
            this();
        }

        /**
         * Each call creates a new AppComponent2 with its own provider fields. Injectors made from
         * different components do not share data sources.
         */
        public ApplicationComponent build() {
            return new AppComponent2(this, null);
        }
    }
}
