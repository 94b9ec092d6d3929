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

/**
 * Wires the FM channel screen: presenters, adapter, callback and recycler view, then injects them
 * into FmChannelFragment.
 */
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

    public Provider<ChannelProcessor> pagePresenterProvider;

    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> provideChannelFetcherTransformersProvider;

    public Provider<FmPagePresenter> fmPagePresenterProvider;

    public Provider<FollowPresenter> followPresenterProvider;

    public Provider<FmRefreshPresenter> provideCardListPresenterProvider;

    public Provider<FmChannelPresenter> presenterHolderProvider;

    public Provider<Context> contextProvider;

    public Provider<NewsListAdapter2> newsListAdapterV2Provider;

    public Provider<AdvertisementCardDelegate> newsListPresenterV2Provider;

    public Provider<RefreshData> provideRefreshDataProvider;

    public Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    public Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    public Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    public Provider<TransformListener> provideTransformListenerProvider;

    public Provider<NewsRecyclerViewV2> provideListenerProvider;

    public Provider<NewsListCallback> provideCallbackProvider;

    /**
     * All providers are built eagerly here, before any fragment is injected.
     */
    public FmChannelComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider reads fields assigned on earlier lines, so moving a line above
     * its inputs hands a null provider to a factory.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final Builder builder) {
        // Channel data comes from appComponent, which build() guarantees non-null.
        this.providesChannelDataProvider = DoubleCheck.provider(ChannelDataFactory2.create(builder.appComponent));
        this.cardPresenterProvider = DoubleCheck.provider(ChannelRefreshHelperFactory.create());
        this.cardDataSourceProvider = DoubleCheck.provider(ModuleProvider.create());
        this.cardCacheProvider = DoubleCheck.provider(ChannelRemoteSourceFactory.create());
        this.cardRepoHelperProvider = DoubleCheck.provider(CardRepoHelperFactory.create());
        // This one provider feeds every presenter and use case below, so they all share the same
        // card repository source.
        this.cardRepositoryProvider = DoubleCheck.provider(CardPresenter4Factory.create(this.cardPresenterProvider, this.cardDataSourceProvider, this.cardCacheProvider, this.cardRepoHelperProvider));
        this.providesIOSchedulerProvider = DoubleCheck.provider(SchedulerFactory5.create(builder.module));
        // Raw casts drop the generic type so the provider fits the factory signatures; the IO
        // scheduler must already exist.
        this.provide$$CardRepositoryProvider = DoubleCheck.provider(CardRepositoryFactory.create((Provider) this.cardRepositoryProvider, this.providesIOSchedulerProvider));
        this.providesUISchedulerProvider = DoubleCheck.provider(SchedulerFactory4.create(builder.module));
        this.provide$$CardRepositoryProvider2 = DoubleCheck.provider(AnnotatedFactory.create((Provider) this.cardRepositoryProvider, this.providesUISchedulerProvider, this.providesIOSchedulerProvider));
        this.provide$$CardRepositoryProvider3 = DoubleCheck.provider(ShareHandlerModule.create((Provider) this.cardRepositoryProvider, this.providesUISchedulerProvider, this.providesIOSchedulerProvider));
        this.pageDataSourceProvider = DoubleCheck.provider(ChannelConfigRepositoryFactory.create(builder.appComponent, this.providesIOSchedulerProvider));
        this.provide$$PageRepositoryProvider = DoubleCheck.provider(NotifyListUpdateUseCase2Factory.create((Provider) this.cardRepositoryProvider, this.providesIOSchedulerProvider));
        // Four transformer sets are drawn from fmModule, each keyed on the same channel data.
        this.provideTransformersProvider2 = DoubleCheck.provider(CardTransformersFactory.create(builder.fmModule, this.providesChannelDataProvider));
        this.fmPresenterProvider = DoubleCheck.provider(FeedPresenterFactory.create(this.cardRepositoryProvider, this.providesUISchedulerProvider, this.providesIOSchedulerProvider, this.provideTransformersProvider2));
        this.provideRequestTransformersProvider = DoubleCheck.provider(RequestTransformersFactory.create(builder.fmModule, this.providesChannelDataProvider));
        this.fmChannelPresenterProvider = DoubleCheck.provider(ChannelListUseCase3Factory.create(this.cardRepositoryProvider, this.providesUISchedulerProvider, this.providesIOSchedulerProvider, this.provideRequestTransformersProvider));
        this.provideTransformersProvider = DoubleCheck.provider(ChannelTransformerSetFactory3.create(builder.fmModule, this.providesChannelDataProvider));
        this.pagePresenterProvider = DoubleCheck.provider(ProcessorFactory.create(this.cardRepositoryProvider, this.providesUISchedulerProvider, this.providesIOSchedulerProvider, this.provideTransformersProvider));
        this.provideChannelFetcherTransformersProvider = DoubleCheck.provider(ChannelFetcherTransformersFactory.create(builder.fmModule, this.providesChannelDataProvider));
        this.fmPagePresenterProvider = DoubleCheck.provider(CardTransformerInjectingFactory.create(this.cardRepositoryProvider, this.providesUISchedulerProvider, this.providesIOSchedulerProvider, this.provideChannelFetcherTransformersProvider));
        // Reuses the request transformers also given to the channel list use case.
        this.followPresenterProvider = DoubleCheck.provider(FollowPresenterFactory.create(this.cardRepositoryProvider, this.providesUISchedulerProvider, this.providesIOSchedulerProvider, this.provideRequestTransformersProvider));
        // Needs all five presenter providers above to be assigned first.
        this.provideCardListPresenterProvider = DoubleCheck.provider(FmRefreshPresenterFactory.create(this.fmPresenterProvider, this.fmChannelPresenterProvider, this.pagePresenterProvider, this.fmPagePresenterProvider, this.followPresenterProvider));
        // The presenter provider is used by the adapter, the callback and the injector, so it must
        // come before them.
        this.presenterHolderProvider = DoubleCheck.provider(FmChannelPresenterFactory.create(this.providesChannelDataProvider, this.provide$$CardRepositoryProvider, this.provide$$CardRepositoryProvider2, this.provide$$CardRepositoryProvider3, this.pageDataSourceProvider, this.provide$$PageRepositoryProvider, this.provideCardListPresenterProvider));
        this.contextProvider = DoubleCheck.provider(ContextModuleFactory.create(builder.appComponent));
        this.provideRefreshDataProvider = DoubleCheck.provider(RefreshDataFactory8.create(builder.appComponent));
        // The adapter takes the presenter provider, so it must follow it.
        this.newsListAdapterV2Provider = DoubleCheck.provider(RefreshPresenterFactory3.create(this.contextProvider, (Provider) this.presenterHolderProvider));
        this.newsListPresenterV2Provider = DoubleCheck.provider(DataPresenterFactory.create(this.provideRefreshDataProvider, this.contextProvider, this.newsListAdapterV2Provider));
        this.provideTransformListenerProvider = DoubleCheck.provider(SingletonModelFactory.create());
        // The callback combines the adapter-based delegate, the transform listener and the
        // presenter.
        this.provideCallbackProvider = DoubleCheck.provider(ListenerModule.create(this.newsListPresenterV2Provider, this.provideTransformListenerProvider, (Provider) this.presenterHolderProvider));
        this.provideLayoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory.create(this.contextProvider));
        this.provideItemAnimatorProvider = DoubleCheck.provider(DefaultItemAnimatorProvider.getInstance());
        this.provideItemDecorationProvider = DoubleCheck.provider(ItemDecorationProvider2.create(this.contextProvider));
        // Built last: it needs the callback plus layout manager, animator and decoration.
        this.provideListenerProvider = DoubleCheck.provider(RecyclerViewFactory.create(this.contextProvider, (Provider) this.provideCallbackProvider, this.provideLayoutManagerProvider, this.provideItemAnimatorProvider, this.provideItemDecorationProvider));
    }

    /**
     * Sets presenter, then recycler view, then callback on the fragment and returns the same
     * instance.
     */
    public final FmChannelFragment injectFields(final FmChannelFragment instance) {
        ChannelPresenterInjector.injectPresenter(instance, this.presenterHolderProvider.get());
        ChannelPresenterInjector.injectListener(instance, this.provideListenerProvider.get());
        ChannelPresenterInjector.injectCallback(instance, this.provideCallbackProvider.get());
        return instance;
    }

    /**
     * Result callback entry point; it only performs field injection.
     */
    @Override
    public void onResult(FmChannelFragment instance) {
        injectFields(instance);
    }

    /**
     * Only appComponent is required; scheduler and transformer modules fall back to defaults.
     */
    public static final class Builder {
        public ChannelModule3 appComponent;

        public ChannelTransformers2 fmModule;

        public SchedulerProvider2 module;

        public Builder() {
        }

        /**
         * Null is rejected here rather than later in build().
         */
        public Builder appComponent(final ChannelModule3 appComponent) {
            this.appComponent = Preconditions4.requireNonNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException without appComponent; module and fmModule are created only
         * when left null.
         */
        public ResultListener2 build() {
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
