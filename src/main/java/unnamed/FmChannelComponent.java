/*
 * A hand-built dependency graph for the FM channel screen: initialize wires the providers once,
 * from data sources through use cases and presenters to the list view parts, and injectFields
 * hands the finished presenter, recycler view and callback to a fragment. Builder supplies the
 * three modules, of which only the channel module is required. Each provider is wrapped by
 * ScopedProvider.provider, and later factories receive earlier provider objects as arguments.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class FmChannelComponent implements ResultListener2 {
    public Provider<ChannelData> providesChannelDataProvider;

    public Provider<ChannelRefreshHelper> cardPresenterProvider;

    public Provider<ChannelNewsListLoader> cardDataSourceProvider;

    public Provider<ChannelRemoteSource> cardCacheProvider;

    public Provider<CardRepoHelper> cardRepoHelperProvider;

    public Provider<CardPresenter4> cardRepositoryProvider;

    public Provider<Scheduler> providesIOSchedulerProvider;

    public Provider<NotifyListUpdateUseCase> provide$$CardRepositoryProvider;

    public Provider<Scheduler> providesUISchedulerProvider;

    public Provider<IncreaseRefCountUseCase> provide$$CardRepositoryProvider2;

    public Provider<ReleaseUseCase> provide$$CardRepositoryProvider3;

    public Provider<ChannelConfigRepository> pageDataSourceProvider;

    public Provider<NotifyListUpdateUseCase2> provide$$PageRepositoryProvider;

    public Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> provideTransformersProvider2;

    public Provider<CardTransformerSetup> fmPresenterProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> provideRequestTransformersProvider;

    public Provider<ChannelListUseCase3> fmChannelPresenterProvider;

    public Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> provideTransformersProvider;

    public Provider<ObservableCardUseCase> pagePresenterProvider;

    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> provideChannelFetcherTransformersProvider;

    public Provider<CardPipelineWithSchedulers> fmPagePresenterProvider;

    public Provider<NormalAddCardsAndPersistUseCase> followPresenterProvider;

    public Provider<FmRefreshPresenter> provideCardListPresenterProvider;

    public Provider<FmChannelPresenter> presenterHolderProvider;

    public Provider<Context> contextProvider;

    public Provider<Action2> newsListAdapterV2Provider;

    public Provider<AdvertisementCardDelegate> newsListPresenterV2Provider;

    public Provider<RefreshData> provideRefreshDataProvider;

    public Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    public Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    public Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    public Provider<TransformListener> provideTransformListenerProvider;

    public Provider<NewsRecyclerViewV2> provideListenerProvider;

    public Provider<NewsListAdapter2> provideCallbackProvider;

    public FmChannelComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory reads provider fields at the moment it is created, so a provider
     * used as an argument must be assigned on an earlier line or null would be passed in.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final Builder builder) {
        // The channel data comes from the channel module and feeds the four transformer sets and
        // the FM channel presenter below.
        this.providesChannelDataProvider = ScopedProvider.provider(ChannelModule3_GetChannelDataFactory.create(builder.appComponent));
        this.cardPresenterProvider = ScopedProvider.provider(ChannelRefreshHelperFactory.create());
        this.cardDataSourceProvider = ScopedProvider.provider(ModuleProvider.getInstance());
        this.cardCacheProvider = ScopedProvider.provider(ChannelRemoteSourceFactory.create());
        this.cardRepoHelperProvider = ScopedProvider.provider(CardRepoHelperFactory.create());
        // The card repository is built from the four providers above it and goes, through raw
        // Provider casts, into every use case and presenter factory that follows.
        this.cardRepositoryProvider = ScopedProvider.provider(CardPresenter4Factory.create(this.cardPresenterProvider, this.cardDataSourceProvider, this.cardCacheProvider, this.cardRepoHelperProvider));
        // Both schedulers come from builder.module, which build() fills with a default
        // SchedulerProvider2.
        this.providesIOSchedulerProvider = ScopedProvider.provider(SchedulerFactory5.create(builder.module));
        // The first of the repository use cases the FM channel presenter takes; each gets the
        // repository and the IO scheduler, some also the UI scheduler.
        this.provide$$CardRepositoryProvider = ScopedProvider.provider(CardRepositoryFactory.create((Provider) this.cardRepositoryProvider, this.providesIOSchedulerProvider));
        this.providesUISchedulerProvider = ScopedProvider.provider(SchedulerFactory4.create(builder.module));
        this.provide$$CardRepositoryProvider2 = ScopedProvider.provider(AnnotatedFactory.create((Provider) this.cardRepositoryProvider, this.providesUISchedulerProvider, this.providesIOSchedulerProvider));
        this.provide$$CardRepositoryProvider3 = ScopedProvider.provider(ShareHandlerModule.create((Provider) this.cardRepositoryProvider, this.providesUISchedulerProvider, this.providesIOSchedulerProvider));
        // The page data source comes from the channel module with the IO scheduler.
        this.pageDataSourceProvider = ScopedProvider.provider(ChannelConfigRepositoryFactory.create(builder.appComponent, this.providesIOSchedulerProvider));
        this.provide$$PageRepositoryProvider = ScopedProvider.provider(NotifyListUpdateUseCase2Factory.create((Provider) this.cardRepositoryProvider, this.providesIOSchedulerProvider));
        // Five card pipelines start here, each taking the repository, both schedulers and a
        // transformer set that fmModule builds from the channel data.
        this.provideTransformersProvider2 = ScopedProvider.provider(CardTransformersFactory.create(builder.fmModule, this.providesChannelDataProvider));
        this.fmPresenterProvider = ScopedProvider.provider(FeedPresenterFactory.create(this.cardRepositoryProvider, this.providesUISchedulerProvider, this.providesIOSchedulerProvider, this.provideTransformersProvider2));
        // This request transformer set is shared by two pipelines, this one and the
        // add-cards-and-persist one.
        this.provideRequestTransformersProvider = ScopedProvider.provider(RequestTransformersFactory.create(builder.fmModule, this.providesChannelDataProvider));
        this.fmChannelPresenterProvider = ScopedProvider.provider(ChannelListUseCase3Factory.create(this.cardRepositoryProvider, this.providesUISchedulerProvider, this.providesIOSchedulerProvider, this.provideRequestTransformersProvider));
        this.provideTransformersProvider = ScopedProvider.provider(ChannelTransformers2_GetRefreshTransformersFactory.create(builder.fmModule, this.providesChannelDataProvider));
        this.pagePresenterProvider = ScopedProvider.provider(ObservableCardUseCaseFactory.create((Provider) this.cardRepositoryProvider, this.providesUISchedulerProvider, this.providesIOSchedulerProvider, this.provideTransformersProvider));
        this.provideChannelFetcherTransformersProvider = ScopedProvider.provider(ChannelFetcherTransformersFactory.create(builder.fmModule, this.providesChannelDataProvider));
        this.fmPagePresenterProvider = ScopedProvider.provider(CardListPresenterFactory.create((Provider) this.cardRepositoryProvider, this.providesUISchedulerProvider, this.providesIOSchedulerProvider, this.provideChannelFetcherTransformersProvider));
        this.followPresenterProvider = ScopedProvider.provider(ObservableFactory.create((Provider) this.cardRepositoryProvider, this.providesUISchedulerProvider, this.providesIOSchedulerProvider, this.provideRequestTransformersProvider));
        // The refresh presenter combines the five pipelines; the FM channel presenter then takes
        // it with the channel data, the use cases and the page source.
        this.provideCardListPresenterProvider = ScopedProvider.provider(FmRefreshPresenterFactory.create(this.fmPresenterProvider, this.fmChannelPresenterProvider, this.pagePresenterProvider, this.fmPagePresenterProvider, this.followPresenterProvider));
        this.presenterHolderProvider = ScopedProvider.provider(FmChannelPresenterFactory.create(this.providesChannelDataProvider, this.provide$$CardRepositoryProvider, this.provide$$CardRepositoryProvider2, this.provide$$CardRepositoryProvider3, this.pageDataSourceProvider, this.provide$$PageRepositoryProvider, this.provideCardListPresenterProvider));
        // View side: context and refresh data also come from the channel module.
        this.contextProvider = ScopedProvider.provider(ContextModuleFactory.create(builder.appComponent));
        this.provideRefreshDataProvider = ScopedProvider.provider(ChannelModule3_GetRefreshDataFactory.create(builder.appComponent));
        // The adapter needs the presenter holder, which is why it comes after the whole presenter
        // chain.
        this.newsListAdapterV2Provider = ScopedProvider.provider(Action2_Factory.create(this.contextProvider, (Provider) this.presenterHolderProvider));
        this.newsListPresenterV2Provider = ScopedProvider.provider(DataPresenterFactory.create(this.provideRefreshDataProvider, this.contextProvider, this.newsListAdapterV2Provider));
        this.provideTransformListenerProvider = ScopedProvider.provider(SingletonModelFactory.create());
        this.provideCallbackProvider = ScopedProvider.provider(ListenerModule.create(this.newsListPresenterV2Provider, this.provideTransformListenerProvider, (Provider) this.presenterHolderProvider));
        this.provideLayoutManagerProvider = ScopedProvider.provider(LayoutManagerFactory.create(this.contextProvider));
        this.provideItemAnimatorProvider = ScopedProvider.provider(DefaultItemAnimatorProvider.getInstance());
        this.provideItemDecorationProvider = ScopedProvider.provider(RecyclerViewHelper_CreateDividerFactory.create(this.contextProvider));
        // The recycler view is assigned last because it depends on the callback, layout manager,
        // item animator and divider decoration set just above.
        this.provideListenerProvider = ScopedProvider.provider(NewsRecyclerViewFactory.create(this.contextProvider, (Provider) this.provideCallbackProvider, this.provideLayoutManagerProvider, this.provideItemAnimatorProvider, this.provideItemDecorationProvider));
    }

    /**
     * Injects presenter, recycler view and callback in that order, each taken from its provider's
     * get(), and returns the same fragment.
     */
    public final FmChannelFragment injectFields(final FmChannelFragment instance) {
        ChannelPresenterInjector.injectPresenter(instance, this.presenterHolderProvider.get());
        ChannelPresenterInjector.injectListener(instance, this.provideListenerProvider.get());
        ChannelPresenterInjector.injectCallback(instance, this.provideCallbackProvider.get());
        return instance;
    }

    @Override
    public void onResult(FmChannelFragment instance) {
        // The ResultListener2 entry point only injects the fragment.
        injectFields(instance);
    }

    /**
     * Only appComponent has a setter, so the scheduler and transformer modules are always the
     * defaults made in build().
     */
    public static final class Builder {
        public ChannelModule3 appComponent;

        public ChannelTransformers2 fmModule;

        public SchedulerProvider2 module;

        public Builder() {
        }

        public Builder appComponent(final ChannelModule3 appComponent) {
            this.appComponent = Preconditions4.requireNonNull(appComponent);
            return this;
        }

        public ResultListener2 build() {
            // Without the channel module the graph cannot be wired, so build() throws
            // IllegalStateException naming ChannelModule3.
            if (this.appComponent == null) {
                throw new IllegalStateException(ChannelModule3.class.getCanonicalName() + " must be set");
            }
            if (this.module == null) {
                this.module = new SchedulerProvider2();
            }
            if (this.fmModule == null) {
                this.fmModule = new ChannelTransformers2();
            }
            return new FmChannelComponent(this);
        }
    }
}
