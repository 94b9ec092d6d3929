/*
 * Wires the channel screen and the channel list screen. A root graph holds one cached repository
 * built from a data source and a CardRepoHelper. Two kinds of subcomponent, made on demand, build
 * their own schedulers, transformer sets, use cases, presenters, adapters and RecyclerView parts
 * on top of it. Every provider is wrapped in DoubleCheck, so its first get() result is cached for
 * the life of the component that owns it. A fragment receives its presenter, adapter and list view
 * when the matching subcomponent's inject method runs, after the constructor has built all
 * providers.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListRefreshPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Dependency graph for the Migu TV channel and channel list screens.
 */
public final class DaggerMiguTvComponent implements MiguTvComponent {
    /**
     * Cached for the whole root component; both subcomponent kinds draw from the repository
     * provider below, so every subcomponent made from one root shares one repository instance.
     */
    public Provider<ChannelCardListSource> miguTvDataSourceProvider;
    public Provider<CardRepoHelper> cardRepoHelperProvider;
    public Provider<ChannelCardListPresenter> miguTvRepositoryProvider;

    /**
     * The builder carries no modules, so this only creates the root providers; DoubleCheck builds
     * nothing until a provider's get() is first called.
     */
    public DaggerMiguTvComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Builds the component with its default bindings.
     */
    public static MiguTvComponent create() {
        // Each call yields a separate graph with its own repository.
        return new Builder().build();
    }

    /**
     * Order matters. Each provider must be assigned before it is passed to a factory, because the
     * factory is handed the field's current value. Moving the repository line above the two data
     * source lines would pass null fields into PairFactory.
     */
    public final void initialize(Builder builder) {
        miguTvDataSourceProvider = DoubleCheck.provider(MiguTvDataSource_Factory.create());
        cardRepoHelperProvider = DoubleCheck.provider(CardRepoHelperFactory.create());
        miguTvRepositoryProvider = DoubleCheck.provider(PairFactory.create(miguTvDataSourceProvider, cardRepoHelperProvider));
    }

    /**
     * Each call builds a new ChannelSubcomponentImpl with fresh scheduler, transformer and view
     * providers. Two fragments injected through two calls get different presenters while sharing
     * the root repository.
     */
    @Override
    public ChannelSubcomponent convertResponse(RawResponse module) {
        return new ChannelSubcomponentImpl(module);
    }

    @Override
    public TvListSubcomponent convertRequest(ChannelContext2 module) {
        // Same pattern for the list screen: a new TvListSubcomponentImpl per call, bound to the
        // given ChannelContext2.
        return new TvListSubcomponentImpl(module);
    }

    /**
     * Non-static inner class, so it can reach the parent's miguTvRepositoryProvider. It creates
     * its own SchedulerModule, TvListTransformerModule and RecyclerViewConfig2 in initialize.
     */
    public final class TvListSubcomponentImpl implements TvListSubcomponent {
        public SchedulerModule schedulerModule;
        public TransformerModule tvListTransformerModule;
        public ChannelContext2 channelContext2;
        public RecyclerViewConfig2 recyclerViewModule;
        public Provider<Scheduler> provideIoSchedulerProvider;
        public Provider<Scheduler> provideUiSchedulerProvider;
        public Provider<Set<ObservableTransformer<TransformerInput, TransformerInput>>> provideRefreshTransformersProvider;
        public Provider<CardTransformerPresenter4> miguTvListRefreshUseCaseProvider;
        public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> provideUpdateTransformersProvider;
        public Provider<CardTransformerPresenterB> cardListUpdateUseCaseProvider;
        public Provider<Set<ObservableTransformer<TransformerInput, TransformerInput>>> provideLoadMoreTransformersProvider;
        public Provider<PagedUseCase<Card, ChannelPayload, TransformerInput>> miguTvListLoadMoreUseCaseProvider;
        public Provider<MiguTvChannelListRefreshPresenter> miguTvChannelListRefreshPresenterProvider;
        public Provider<ChannelData> provideChannelDataProvider;
        public Provider<MiguClassify> provideMiguClassifyProvider;
        public Provider<MiguTvChannelListPresenter> miguTvChannelListPresenterProvider;
        public Provider<MiguCardAdapter> miguTvChannelListAdapterProvider;
        public Provider<Context> provideContextProvider;
        public Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        public Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        public Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        public Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

        /**
         * Assignment order follows dependencies: schedulers and transformer sets first, then use
         * cases, then the refresh presenter, then the parts that read channelContext2. A provider
         * passed to a factory before it is assigned would be handed over as null.
         */
        public final void initialize(ChannelContext2 module) {
            schedulerModule = new SchedulerModule();
            provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            provideUiSchedulerProvider = DoubleCheck.provider(SchedulerModule_GetMainSchedulerFactory.create(schedulerModule));
            tvListTransformerModule = new TransformerModule();
            // The refresh set comes from the default-transformers factory; the update set further
            // down comes from a different factory with an ItemListResult element type.
            provideRefreshTransformersProvider = DoubleCheck.provider(TransformerModule_ProvideDefaultTransformersFactory.create(tvListTransformerModule));
            // All three use cases share the parent's repository provider and this subcomponent's
            // I/O and UI scheduler providers; each gets its own transformer set.
            miguTvListRefreshUseCaseProvider = DoubleCheck.provider(TransformingStoreFactory.create(miguTvRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshTransformersProvider));
            provideUpdateTransformersProvider = DoubleCheck.provider(TransformerSetFactory6.create(tvListTransformerModule));
            cardListUpdateUseCaseProvider = DoubleCheck.provider(CardPipelinePresenterFactory.create(miguTvRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateTransformersProvider));
            // Same module method as the refresh set, but wrapped in its own DoubleCheck, so the
            // load-more use case caches its result independently of the refresh use case.
            provideLoadMoreTransformersProvider = DoubleCheck.provider(TransformerModule_ProvideDefaultTransformersFactory.create(tvListTransformerModule));
            miguTvListLoadMoreUseCaseProvider = DoubleCheck.provider(MiguTvLoadMoreUseCaseFactory.create(miguTvRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreTransformersProvider));
            // Combines the refresh, card-update and load-more use cases, so those three providers
            // must already be assigned.
            miguTvChannelListRefreshPresenterProvider = DoubleCheck.provider(MiguTvChannelListRefreshPresenter_Factory.create(miguTvListRefreshUseCaseProvider, cardListUpdateUseCaseProvider, miguTvListLoadMoreUseCaseProvider));
            // The module is checked after the scheduler, transformer and use case providers are
            // created, but before any provider that reads channelContext2; a null module throws
            // here.
            Preconditions.checkNotNull(module);
            channelContext2 = module;
            this.provideChannelDataProvider = DoubleCheck.provider(ChannelContext2_ProvideChannelDataFactory.create(channelContext2));
            provideMiguClassifyProvider = DoubleCheck.provider(ChannelContext2_ProvideMiguClassifyFactory.create(channelContext2));
            // The list presenter depends on the combined refresh presenter plus the channel data
            // and MiguClassify taken from channelContext2.
            miguTvChannelListPresenterProvider = DoubleCheck.provider(MiguTvChannelListPresenterFactory.create(miguTvChannelListRefreshPresenterProvider, this.provideChannelDataProvider, provideMiguClassifyProvider));
            // The adapter takes no provider from this graph; its only input comes from
            // EmptyHelperFactory.getInstance().
            miguTvChannelListAdapterProvider = DoubleCheck.provider(MiguCardAdapter_Factory.create(EmptyHelperFactory.getInstance()));
            provideContextProvider = DoubleCheck.provider(ChannelContext2_ProvideContextFactory.create(channelContext2));
            recyclerViewModule = new RecyclerViewConfig2();
            // Layout manager and item decoration both need the Context from channelContext2, so
            // provideContextProvider is assigned just before them.
            provideLayoutManagerProvider = DoubleCheck.provider(ConfigLayoutManagerFactory.create(recyclerViewModule, provideContextProvider));
            provideItemAnimatorProvider = DoubleCheck.provider(ConfigItemAnimatorFactory.create(recyclerViewModule));
            provideItemDecorationProvider = DoubleCheck.provider(ConfigItemDecorationFactory.create(provideContextProvider));
            // The adapter provider goes through a raw Provider cast to fit the factory's
            // parameter. The list view is built from the same cached adapter that is injected into
            // the fragment.
            newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewFactory.create(provideContextProvider, (Provider) miguTvChannelListAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
        }

        /**
         * Each get() returns the cached instance, so two fragments injected through one
         * subcomponent receive the same presenter, adapter and list view.
         */
        public final MiguTvChannelListFragment injectMiguTvChannelListFragment(MiguTvChannelListFragment fragment) {
            MiguTvChannelMembersInjector.injectPresenter(fragment, miguTvChannelListPresenterProvider.get());
            MiguTvChannelMembersInjector.injectAdapter(fragment, miguTvChannelListAdapterProvider.get());
            MiguTvChannelMembersInjector.injectListView(fragment, newsRecyclerViewV2Provider.get());
            return fragment;
        }

        /**
         * Calling initialize(module) again would replace every provider and so drop all cached
         * instances.
         */
        public TvListSubcomponentImpl(ChannelContext2 module) {
            initialize(module);
        }

        /**
         * Despite sharing its name with the setup method, this overload only injects the fragment.
         */
        @Override
        public void initialize(MiguTvChannelListFragment fragment) {
            injectMiguTvChannelListFragment(fragment);
        }
    }

    /**
     * Channel screen counterpart of TvListSubcomponentImpl, with the same scheduler, transformer
     * and RecyclerView wiring. Its inputs come from a RawResponse, it has no load-more use case,
     * and its presenter also takes a position.
     */
    public final class ChannelSubcomponentImpl implements ChannelSubcomponent {
        public RawResponse rawResponse;
        public SchedulerModule schedulerModule;
        public TransformerModule channelTransformerModule;
        public RecyclerViewConfig2 recyclerViewModule;
        public Provider<ChannelData> provideChannelDataProvider;
        public Provider<Scheduler> provideIoSchedulerProvider;
        public Provider<Scheduler> provideUiSchedulerProvider;
        public Provider<Set<ObservableTransformer<TransformerInput, TransformerInput>>> provideRefreshTransformersProvider;
        public Provider<CardTransformerPresenter4> miguTvChannelRefreshUseCaseProvider;
        public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> provideUpdateTransformersProvider;
        public Provider<CardTransformerPresenterB> miguTvChannelUpdateUseCaseProvider;
        public Provider<MiguTvChannelRefreshPresenter> miguTvChannelRefreshPresenterProvider;
        public Provider<Integer> providePositionProvider;
        public Provider<MiguTvChannelPresenter> miguTvChannelPresenterProvider;
        public Provider<ChannelClassifyAdapter> miguTvChannelAdapterProvider;
        public Provider<Context> provideContextProvider;
        public Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        public Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        public Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        public Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

        /**
         * Here the module is checked first, before any provider is created, since the very next
         * provider reads rawResponse.
         */
        public final void initialize(RawResponse module) {
            Preconditions.checkNotNull(module);
            rawResponse = module;
            provideChannelDataProvider = DoubleCheck.provider(RawResponse_ProvideChannelDataFactory.create(rawResponse));
            schedulerModule = new SchedulerModule();
            provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            provideUiSchedulerProvider = DoubleCheck.provider(SchedulerModule_GetMainSchedulerFactory.create(schedulerModule));
            channelTransformerModule = new TransformerModule();
            provideRefreshTransformersProvider = DoubleCheck.provider(TransformerModule_ProvideDefaultTransformersFactory.create(channelTransformerModule));
            // Refresh and update use cases share the root repository and this subcomponent's two
            // scheduler providers, as in the list subcomponent.
            miguTvChannelRefreshUseCaseProvider = DoubleCheck.provider(TransformingStoreFactory.create(miguTvRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshTransformersProvider));
            provideUpdateTransformersProvider = DoubleCheck.provider(TransformerSetFactory6.create(channelTransformerModule));
            miguTvChannelUpdateUseCaseProvider = DoubleCheck.provider(CardPipelinePresenterFactory.create(miguTvRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateTransformersProvider));
            // Combines only the refresh and update use cases; unlike the list refresh presenter,
            // no load-more use case is passed.
            miguTvChannelRefreshPresenterProvider = DoubleCheck.provider(MiguTvChannelRefreshPresenter_Factory.create(miguTvChannelRefreshUseCaseProvider, miguTvChannelUpdateUseCaseProvider));
            // Position is cached once per subcomponent, taken from the RawResponse given when the
            // subcomponent was made.
            providePositionProvider = DoubleCheck.provider(RawResponse_ProvidePositionFactory.create(rawResponse));
            // Argument order differs from the list presenter: channel data first, then the refresh
            // presenter, then the position.
            miguTvChannelPresenterProvider = DoubleCheck.provider(MiguTvChannelPresenterFactory.create(provideChannelDataProvider, miguTvChannelRefreshPresenterProvider, providePositionProvider));
            // Adapter built from ModelHolder_Factory.create(), independent of this graph's other
            // providers.
            this.miguTvChannelAdapterProvider = DoubleCheck.provider(ChannelClassifyAdapterFactory.create(ModelHolder_Factory.create()));
            provideContextProvider = DoubleCheck.provider(RawResponse_ProvideContextFactory.create(rawResponse));
            recyclerViewModule = new RecyclerViewConfig2();
            provideLayoutManagerProvider = DoubleCheck.provider(ConfigLayoutManagerFactory.create(recyclerViewModule, provideContextProvider));
            provideItemAnimatorProvider = DoubleCheck.provider(ConfigItemAnimatorFactory.create(recyclerViewModule));
            provideItemDecorationProvider = DoubleCheck.provider(ConfigItemDecorationFactory.create(provideContextProvider));
            // Same raw cast as in the list subcomponent; the RecyclerView receives the same cached
            // adapter that inject hands to the fragment.
            newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewFactory.create(provideContextProvider, (Provider) this.miguTvChannelAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
        }

        /**
         * Uses the ChannelFragmentHolder_MembersInjector helpers on a MiguTvChannelFragment; each
         * get() returns this subcomponent's cached instance.
         */
        public final MiguTvChannelFragment injectChannelFragmentHolder(MiguTvChannelFragment holder) {
            ChannelFragmentHolder_MembersInjector.injectPresenter(holder, miguTvChannelPresenterProvider.get());
            ChannelFragmentHolder_MembersInjector.injectAdapter(holder, miguTvChannelAdapterProvider.get());
            ChannelFragmentHolder_MembersInjector.injectRecyclerView(holder, newsRecyclerViewV2Provider.get());
            return holder;
        }

        public ChannelSubcomponentImpl(RawResponse module) {
            initialize(module);
        }

        @Override
        public void inject(MiguTvChannelFragment holder) {
            injectChannelFragmentHolder(holder);
        }
    }

    /**
     * The component needs no module from outside: the repository's parts come from no-argument
     * factories.
     */
    public static final class Builder {
        public Builder() {}

        /**
         * Each build() creates a new, independent root component.
         */
        public MiguTvComponent build() {
            return new DaggerMiguTvComponent(this);
        }
    }
}
