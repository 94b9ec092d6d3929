/*
 * Builds the object graph for the news collection screen by hand and injects it into
 * NewsCollectionFragment. Builder collects four modules, build() fills in defaults and creates the
 * component, and initialize() wires providers in dependency order: data and schedulers feed a view
 * model, which feeds two presenters that are combined into the refresh presenter and then the
 * screen presenter. Context and recycler config feed the RecyclerView, which also takes the
 * adapter. Each binding is wrapped by ScopedProvider.provider, so what get() yields on repeated
 * calls depends on that wrapper.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newsmain.newscollection.presentation.NewsCollectionPresenter;
import com.wellatro.news.ui.newsmain.newscollection.presentation.NewsCollectionRefreshPresenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Dependency graph for the news collection screen. Every binding is wrapped in
 * ScopedProvider.
 */
public final class NewsCollectionComponent {
    /**
     * Every provider field is assigned only in initialize(); statisticsProvider holds the
     * NewsCollectionAdapter provider.
     */
    public Provider<CardRepoHelper> dataProvider;
    public Provider<VideoCollectionFetcher> collectionFactoryProvider;
    public Provider<CollectionViewModel> viewModelProvider;
    public Provider<Scheduler> ioSchedulerProvider;
    public Provider<Scheduler> mainSchedulerProvider;
    public Provider<Set<ObservableTransformer<CardListPage, CardListPage>>> transformersProvider;
    public Provider<CardPresenter2> reducerProvider;
    public Provider<Set<ObservableTransformer<CardListPage, CardListPage>>> secondaryTransformersProvider;
    public Provider<CardListPresenter3> interactorProvider;
    public Provider<NewsCollectionRefreshPresenter> refreshPresenterProvider;
    public Provider<NewsCollectionPresenter> presenterProvider;
    public Provider<NewsCollectionAdapter> statisticsProvider;
    public Provider<Context> contextProvider;
    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;
    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
    public Provider<NewsRecyclerViewV2> recyclerViewProvider;

    /**
     * Expects a builder that has passed through build(); a builder that skipped it hands null
     * modules to the factories.
     */
    public NewsCollectionComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory receives a provider field's current value, so a provider must be
     * assigned before any later line passes it on; moving the contextProvider line below the
     * layout manager line, for example, would hand that factory null.
     */
    public final void initialize(final Builder builder) {
        // ContextHolder2 feeds both the data provider and the context provider.
        this.dataProvider = ScopedProvider.provider(DataProviderFactory.create(Builder.getModule(builder)));
        this.collectionFactoryProvider = ScopedProvider.provider(ModelFactory.getInstance());
        this.viewModelProvider = ScopedProvider.provider(ChannelProviderFactory.create(dataProvider, collectionFactoryProvider));
        // The io and main schedulers both come from the scheduler module, through
        // SchedulerFactory4 and SchedulerFactory5.
        this.ioSchedulerProvider = ScopedProvider.provider(SchedulerFactory4.create(Builder.getSchedulerModule(builder)));
        this.mainSchedulerProvider = ScopedProvider.provider(SchedulerFactory5.create(Builder.getSchedulerModule(builder)));
        // Two transformer sets come from the same view module: this one goes to the reducer, the
        // secondary one to the interactor.
        this.transformersProvider = ScopedProvider.provider(ViewModule2_GetTransformersFactory.create(Builder.getViewModule(builder)));
        // The reducer and the interactor share the view model and both scheduler providers, and
        // differ only in their transformer set.
        this.reducerProvider = ScopedProvider.provider(ControllerFactory.create(viewModelProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider));
        this.secondaryTransformersProvider = ScopedProvider.provider(TransformerSetFactory.create(Builder.getViewModule(builder)));
        this.interactorProvider = ScopedProvider.provider(CardListPresenter3Factory.create(viewModelProvider, ioSchedulerProvider, mainSchedulerProvider, secondaryTransformersProvider));
        this.refreshPresenterProvider = ScopedProvider.provider(NewsCollectionRefreshPresenterProvider.create(reducerProvider, interactorProvider));
        this.presenterProvider = ScopedProvider.provider(NewsCollectionPresenterFactory.create(refreshPresenterProvider));
        // The same adapter provider serves both the fragment's listener field and the RecyclerView
        // factory.
        this.statisticsProvider = ScopedProvider.provider(NewsCollectionAdapter_Factory.getInstance());
        this.contextProvider = ScopedProvider.provider(ContextHolder2_GetContextFactory.create(Builder.getModule(builder)));
        // The recycler config (networkModule) supplies the layout manager and item animator; the
        // decoration needs only the context.
        this.layoutManagerProvider = ScopedProvider.provider(ConfigLayoutManagerFactory.create(Builder.getRecyclerViewConfig2(builder), contextProvider));
        this.itemAnimatorProvider = ScopedProvider.provider(ConfigItemAnimatorFactory.create(Builder.getRecyclerViewConfig2(builder)));
        this.itemDecorationProvider = ScopedProvider.provider(ConfigItemDecorationFactory.create(contextProvider));
        // statisticsProvider (the adapter) is passed as a raw Provider to fit this factory's parameter type.
        this.recyclerViewProvider = ScopedProvider.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) statisticsProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    /**
     * The returned fragment is discarded; injection happens through its fields.
     */
    public void injectMembers(NewsCollectionFragment instance) {
        injectCollectionView(instance);
    }

    /**
     * Fields are set in this order: presenter, then adapter, then RecyclerView. get() is called on
     * every injection.
     */
    public final NewsCollectionFragment injectCollectionView(NewsCollectionFragment instance) {
        NewsCollectionInjector.injectPresenter(instance, presenterProvider.get());
        NewsCollectionInjector.injectListener(instance, statisticsProvider.get());
        // The RecyclerView provider already took the adapter provider in initialize(), so this
        // get() also builds or fetches the adapter it needs.
        NewsCollectionInjector.injectHelper(instance, recyclerViewProvider.get());
        return instance;
    }

    /**
     * Only ContextHolder2 can be set from outside; build() always supplies default instances of
     * the other modules.
     */
    public static final class Builder {
        public ContextHolder2 module;
        public SchedulerProvider2 schedulerModule;
        public ViewModule2 viewModule;
        public RecyclerViewConfig2 networkModule;

        public Builder() {
        }

        /**
         * Returns this builder, so calls can be chained before build().
         */
        public Builder setModule(ContextHolder2 module) {
            this.module = Preconditions2.checkNotNull(module);
            return this;
        }

        public NewsCollectionComponent build() {
            // A component cannot be built without ContextHolder2.
            if (module == null) {
                throw new IllegalStateException(ContextHolder2.class.getCanonicalName() + " must be set");
            }
            // Defaults are created only for fields still null; because the fields are public, a
            // module assigned directly before build() is kept.
            if (schedulerModule == null) {
                this.schedulerModule = new SchedulerProvider2();
            }
            if (viewModule == null) {
                this.viewModule = new ViewModule2();
            }
            if (networkModule == null) {
                this.networkModule = new RecyclerViewConfig2();
            }
            return new NewsCollectionComponent(this);
        }
        /**
         * Static accessors that initialize() uses to read the modules build() left in place.
         */
        public static ContextHolder2 getModule(Builder builder) {
            return builder.module;
        }

        public static SchedulerProvider2 getSchedulerModule(Builder builder) {
            return builder.schedulerModule;
        }

        public static ViewModule2 getViewModule(Builder builder) {
            return builder.viewModule;
        }
        public static RecyclerViewConfig2 getRecyclerViewConfig2(Builder builder) {
            return builder.networkModule;}
    }
}
