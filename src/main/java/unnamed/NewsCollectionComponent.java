package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newsmain.newscollection.presentation.NewsCollectionPresenter;
import com.wellatro.news.ui.newsmain.newscollection.presentation.NewsCollectionRefreshPresenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Dependency graph for the news collection screen. Every binding is wrapped in
 * ScopedProvider.
 */
public final class NewsCollectionComponent implements NewsCollectionInjector {
    public Provider<CardRepoHelper> dataProvider;
    public Provider<CollectionFactory> collectionFactoryProvider;
    public Provider<CollectionViewModel> viewModelProvider;
    public Provider<Scheduler> ioSchedulerProvider;
    public Provider<Scheduler> mainSchedulerProvider;
    public Provider<Set<ObservableTransformer<CardListPage, CardListPage>>> transformersProvider;
    public Provider<CollectionReducer> reducerProvider;
    public Provider<Set<ObservableTransformer<CardListPage, CardListPage>>> secondaryTransformersProvider;
    public Provider<CollectionInteractor> interactorProvider;
    public Provider<NewsCollectionRefreshPresenter> refreshPresenterProvider;
    public Provider<NewsCollectionPresenter> presenterProvider;
    public Provider<StatisticsTracker> statisticsProvider;
    public Provider<Context> contextProvider;
    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
    public Provider<NewsRecyclerViewV2> recyclerViewProvider;

    public NewsCollectionComponent(NewsCollectionComponentBuilder builder) {
        initialize(builder);
    }

    public static NewsCollectionComponentBuilder builder() {
        return new NewsCollectionComponentBuilder();
    }

    /**
     * Order matters: each provider is passed to later factories as the value its field holds at
     * that moment. Moving a line above its dependencies would pass null.
     */
    public final void initialize(final NewsCollectionComponentBuilder builder) {
        // CollectionModule feeds both the data provider and the context provider.
        this.dataProvider = ScopedProvider.provider(CollectionDataFactory.create(NewsCollectionComponentBuilder.getModule(builder)));
        this.collectionFactoryProvider = ScopedProvider.provider(CollectionStateFactory.create());
        this.viewModelProvider = ScopedProvider.provider(CollectionRepositoryFactory.create(dataProvider, collectionFactoryProvider));
        // The io and main schedulers both come from the scheduler module, through
        // IoSchedulerModule and IoSchedulerFactory.
        this.ioSchedulerProvider = ScopedProvider.provider(IoSchedulerModule.create(NewsCollectionComponentBuilder.getSchedulerModule(builder)));
        this.mainSchedulerProvider = ScopedProvider.provider(IoSchedulerFactory.create(NewsCollectionComponentBuilder.getSchedulerModule(builder)));
        this.transformersProvider = ScopedProvider.provider(TransformerFactory.create(NewsCollectionComponentBuilder.getViewModule(builder)));
        this.reducerProvider = ScopedProvider.provider(ReducerFactory.create(viewModelProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider));
        this.secondaryTransformersProvider = ScopedProvider.provider(SecondaryTransformerFactory.create(NewsCollectionComponentBuilder.getViewModule(builder)));
        this.interactorProvider = ScopedProvider.provider(InteractorFactory.create(viewModelProvider, ioSchedulerProvider, mainSchedulerProvider, secondaryTransformersProvider));
        this.refreshPresenterProvider = ScopedProvider.provider(RefreshPresenterFactory.create(reducerProvider, interactorProvider));
        this.presenterProvider = ScopedProvider.provider(PresenterFactory.create(refreshPresenterProvider));
        this.statisticsProvider = ScopedProvider.provider(StatisticsFactory.create());
        this.contextProvider = ScopedProvider.provider(ContextFactory.create(NewsCollectionComponentBuilder.getModule(builder)));
        // The network module supplies the RecyclerView layout manager, item animator and item
        // decoration.
        this.layoutManagerProvider = ScopedProvider.provider(LayoutManagerFactory.create(NewsCollectionComponentBuilder.getNetworkModule(builder), contextProvider));
        this.itemAnimatorProvider = ScopedProvider.provider(ItemAnimatorFactory.create(NewsCollectionComponentBuilder.getNetworkModule(builder)));
        this.itemDecorationProvider = ScopedProvider.provider(ItemDecorationFactory.create(NewsCollectionComponentBuilder.getNetworkModule(builder)));
        // statisticsProvider is passed as a raw Provider to fit this factory's parameter type.
        this.recyclerViewProvider = ScopedProvider.provider(RecyclerViewFactory.create(contextProvider, (Provider) statisticsProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    @Override
    public void injectMembers(CollectionView instance) {
        injectCollectionView(instance);
    }

    /**
     * Fields are set in this order: presenter, then tracker, then RecyclerView. get() is called on
     * every injection.
     */
    public final CollectionView injectCollectionView(CollectionView instance) {
        CollectionMembersInjector.injectPresenter(instance, presenterProvider.get());
        CollectionMembersInjector.injectTracker(instance, statisticsProvider.get());
        CollectionMembersInjector.injectRecyclerView(instance, recyclerViewProvider.get());
        return instance;
    }

    /**
     * Only CollectionModule can be set from outside; build() always supplies default instances of
     * the other modules.
     */
    public static final class NewsCollectionComponentBuilder {
        public CollectionModule module;
        public SchedulerModule2 schedulerModule;
        public ViewModule2 viewModule;
        public NetworkModule networkModule;

        public NewsCollectionComponentBuilder() {
        }

        public NewsCollectionComponentBuilder setModule(CollectionModule module) {
            this.module = Preconditions2.checkNotNull(module);
            return this;
        }

        public NewsCollectionInjector build() {
            // A component cannot be built without CollectionModule.
            if (module == null) {
                throw new IllegalStateException(CollectionModule.class.getCanonicalName() + " must be set");
            }
            if (schedulerModule == null) {
                this.schedulerModule = new SchedulerModule2();
            }
            if (viewModule == null) {
                this.viewModule = new ViewModule2();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            // Each build() returns a new component with its own providers.
            return new NewsCollectionComponent(this);
        }
        public static CollectionModule getModule(NewsCollectionComponentBuilder builder) {
            return builder.module;
        }

        public static SchedulerModule2 getSchedulerModule(NewsCollectionComponentBuilder builder) {
            return builder.schedulerModule;
        }

        public static ViewModule2 getViewModule(NewsCollectionComponentBuilder builder) {
            return builder.viewModule;
        }
        public static NetworkModule getNetworkModule(NewsCollectionComponentBuilder builder) {
            return builder.networkModule;}
    }
}
