/*
 * Wires the push-news list screen by hand. Builder requires the context module and defaults the
 * scheduler and transformer modules. initialize then chains each factory into a provider field. A
 * shared repository feeds three use cases that differ in their transformer sets, and these combine
 * into the refresh presenter and then the list presenter. The list presenter in turn feeds the
 * banner and adapter bindings and finally the recycler view. onResult is the entry point for
 * injecting a fragment.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListRefreshPresenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Component for the push-news list. Each binding is wrapped by ScopedProvider.provider. injectView
 * hands the presenter, recycler view and adapter to a PushNewsListFragment.
 */
public final class PushNewsListComponent implements OnResultListener {

    public Provider<PushNewsListData> pushNewsListData;
    public Provider<PushNewsSource> sourceProvider;
    public Provider<CardRepoHelper> dataSource;
    /**
     * The load, refresh and paging use cases and networkApi and shareApi are all built over this
     * one provider.
     */
    public Provider<CardListPresenter10> repository;
    public Provider<Scheduler> ioScheduler;
    public Provider<Scheduler> mainScheduler;
    public Provider<RefreshData> refreshData;
    /**
     * Transformers for the load use case. actionTransformers feeds the refresh use case and
     * cardTransformers feeds paging, and all three come from adapterModule and refreshData.
     */
    public Provider<Set<ObservableTransformer<CardList3, CardList3>>> transformers;
    public Provider<CardTransformerPresenter7> loadUseCase;
    public Provider<Set<ObservableTransformer<CardList3, CardList3>>> actionTransformers;
    public Provider<CardTransformerPresenter6> refreshUseCase;
    public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> cardTransformers;
    public Provider<PushNewsTransformerPresenter> pagingUseCase;
    public Provider<PushNewsListRefreshPresenter> refreshPresenter;
    public Provider<IncreaseRefCountUseCase> networkApi;
    public Provider<ReleaseUseCase> shareApi;
    public Provider<PushNewsListPresenter> presenter;
    public Provider<Context> context;
    public Provider<Action2> bannerPresenter;
    public Provider<AdvertisementCardDelegate> bannerUseCase;
    public Provider<TransformListener> adHelper;
    public Provider<NewsListAdapter2> adUseCase;
    public Provider<RecyclerView.LayoutManager> layoutManager;
    public Provider<RecyclerView.ItemAnimator> itemAnimator;
    public Provider<RecyclerView.ItemDecoration> itemDecoration;
    public Provider<NewsRecyclerViewV2> recyclerView;

    public PushNewsListComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The raw Provider casts below are why unchecked warnings are suppressed.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final Builder builder) {
        // Order matters: each factory receives field values, so a provider must be assigned before
        // any line that passes it. Moving loadUseCase above repository, for example, would hand
        // its factory null instead of a provider.
        this.pushNewsListData = ScopedProvider.provider(PushNewsListProvider.create(builder.pushNewsModule));
        this.sourceProvider = ScopedProvider.provider(PushNewsSourceFactory.getInstance());
        this.dataSource = ScopedProvider.provider(DataSourceFactory3.create(builder.pushNewsModule));
        // Combines the push-news source with the module's data source.
        this.repository = ScopedProvider.provider(CardListPresenter10_Factory.create(sourceProvider, dataSource));
        this.ioScheduler = ScopedProvider.provider(SchedulerFactory4.create(builder.schedulerModule));
        this.mainScheduler = ScopedProvider.provider(SchedulerFactory5.create(builder.schedulerModule));
        this.refreshData = ScopedProvider.provider(ContextModule_GetRefreshDataFactory.create(builder.pushNewsModule));
        this.transformers = ScopedProvider.provider(RefreshTransformerFactory_CreateExtendedTransformersFactory.create(builder.adapterModule, refreshData));
        this.loadUseCase = ScopedProvider.provider(LoadUseCaseFactory.create(repository, ioScheduler, mainScheduler, transformers));
        this.actionTransformers = ScopedProvider.provider(RefreshTransformersFactory.create(builder.adapterModule, refreshData));
        this.refreshUseCase = ScopedProvider.provider(RefreshUseCaseFactory.create(repository, ioScheduler, mainScheduler, actionTransformers));
        this.cardTransformers = ScopedProvider.provider(RefreshTransformerFactory_CreateCardTransformersFactory.create(builder.adapterModule, refreshData));
        this.pagingUseCase = ScopedProvider.provider(PagingUseCaseFactory.create(repository, ioScheduler, mainScheduler, cardTransformers));
        this.refreshPresenter = ScopedProvider.provider(PushNewsListRefreshPresenterFactory.create(loadUseCase, refreshUseCase, pagingUseCase));
        // Passes repository as a raw Provider, as is also done with presenter and adUseCase below,
        // so its type argument is not checked against the factory's parameter.
        this.networkApi = ScopedProvider.provider(AnnotatedFactory.create((Provider) repository, ioScheduler, mainScheduler));
        this.shareApi = ScopedProvider.provider(ShareHandlerModule.create((Provider) repository, ioScheduler, mainScheduler));
        // Built from the list data, the refresh presenter holding all three use cases, and the two
        // repository-based actions.
        this.presenter = ScopedProvider.provider(PushNewsListPresenterFactory.create(pushNewsListData, refreshPresenter, networkApi, shareApi));
        this.context = ScopedProvider.provider(ContextModule_GetContextFactory.create(builder.pushNewsModule));
        // The banner bindings depend on the presenter, so they must stay below it. adUseCase then
        // joins bannerUseCase, adHelper and the presenter.
        this.bannerPresenter = ScopedProvider.provider(Action2_Factory.create(context, (Provider) presenter));
        this.bannerUseCase = ScopedProvider.provider(DataPresenterFactory.create(refreshData, context, bannerPresenter));
        this.adHelper = ScopedProvider.provider(SingletonModelFactory.getInstance());
        this.adUseCase = ScopedProvider.provider(ListenerModule.create(bannerUseCase, adHelper, (Provider) presenter));
        this.layoutManager = ScopedProvider.provider(LayoutManagerFactory.create(context));
        this.itemAnimator = ScopedProvider.provider(DefaultItemAnimatorProvider.getInstance());
        this.itemDecoration = ScopedProvider.provider(RecyclerViewHelper_CreateDividerFactory.create(context));
        // The recycler view takes the adapter provider, so adUseCase must be assigned first.
        this.recyclerView = ScopedProvider.provider(NewsRecyclerViewFactory.create(context, (Provider) adUseCase, layoutManager, itemAnimator, itemDecoration));
    }

    @Override
    public void onResult(final PushNewsListFragment result) {
        injectView(result);
    }

    /**
     * Injects the presenter, then the recycler view, then the adapter, and returns the same
     * fragment it was given.
     */
    public final PushNewsListFragment injectView(PushNewsListFragment instance) {
        PushNewsListFragmentInjector.injectPresenter(instance, presenter.get());
        PushNewsListFragmentInjector.injectRecyclerView(instance, recyclerView.get());
        PushNewsListFragmentInjector.injectAdapter(instance, adUseCase.get());
        return instance;
    }

    public static final class Builder {
        /**
         * Required: build throws IllegalStateException naming ContextModule while this field is
         * null.
         */
        public ContextModule pushNewsModule;
        /**
         * These two fields have no setters. If they are left null, build creates a default
         * SchedulerProvider2 and a default RefreshTransformerFactory.
         */
        public SchedulerProvider2 schedulerModule;
        public RefreshTransformerFactory adapterModule;

        public Builder() {
        }

        public Builder pushNewsModule(ContextModule pushNewsModule) {
            // The module passes through NullChecks.checkNotNull before it is stored.
            NullChecks.checkNotNull(pushNewsModule);
            this.pushNewsModule = pushNewsModule;
            return this;
        }

        /**
         * Returns the component typed as OnResultListener, so callers inject a fragment by passing
         * it to onResult.
         */
        public OnResultListener build() {
            if (pushNewsModule == null) {
                throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
            }
            if (schedulerModule == null) {
                this.schedulerModule = new SchedulerProvider2();
            }
            if (adapterModule == null) {
                this.adapterModule = new RefreshTransformerFactory();
            }
            return new PushNewsListComponent(this);
        }
    }
}
