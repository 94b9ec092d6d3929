/*
 * Wires the object graph for the news collection screen. Builder gathers four module objects,
 * initialize wraps each factory in ScopedProvider and chains it to the providers it depends on,
 * and inject fills a NewsCollectionFragment with a presenter, a listener and a recycler view. Data
 * runs from the repository and interactor through a shared use case into two scheduled presenters,
 * which a refresh presenter combines and the fragment's presenter wraps.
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

public final class NewsCollectionDaggerComponent {

    public Provider<CardRepoHelper> repositoryProvider;

    public Provider<VideoCollectionFetcher> interactorProvider;

    public Provider<CollectionViewModel> useCaseProvider;

    public Provider<Scheduler> ioSchedulerProvider;

    public Provider<Scheduler> mainSchedulerProvider;

    public Provider<Set<ObservableTransformer<CardListPage, CardListPage>>> transformersProvider;

    public Provider<CardPresenter2> stateMachineProvider;

    public Provider<Set<ObservableTransformer<CardListPage, CardListPage>>> extraTransformersProvider;

    public Provider<CardListPresenter3> presenterHelperProvider;

    public Provider<NewsCollectionRefreshPresenter> refreshPresenterProvider;

    public Provider<NewsCollectionPresenter> presenterProvider;

    public Provider<NewsCollectionAdapter> reporterProvider;

    public Provider<Context> contextProvider;

    public Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

    public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public Provider<NewsRecyclerViewV2> recyclerViewProvider;

    /**
     * Every provider is built during construction, so the component can inject as soon as build
     * returns.
     */
    public NewsCollectionDaggerComponent(Builder builder) {

        initialize(builder);

    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final Builder builder) {
        // Order matters: factories receive the provider fields themselves, so each line must
        // follow those it depends on, or it would pass a field that is still null.
        this.repositoryProvider = ScopedProvider.provider(DataProviderFactory.create(builder.newsCollectionModule));
        this.interactorProvider = ScopedProvider.provider(ModelFactory.getInstance());
        // This one use case provider is shared by the state machine and the presenter helper
        // below, so both are fed by the same repository and interactor.
        this.useCaseProvider = ScopedProvider.provider(ChannelProviderFactory.create(repositoryProvider, interactorProvider));
        this.ioSchedulerProvider = ScopedProvider.provider(SchedulerFactory4.create(builder.schedulersModule));
        this.mainSchedulerProvider = ScopedProvider.provider(SchedulerFactory5.create(builder.schedulersModule));
        this.transformersProvider = ScopedProvider.provider(ViewModule2_GetTransformersFactory.create(builder.viewModule));
        // The state machine and the helper both take the IO and main scheduler providers; they
        // differ only in which transformer set from the view module they receive.
        this.stateMachineProvider = ScopedProvider.provider(ControllerFactory.create(useCaseProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider));
        this.extraTransformersProvider = ScopedProvider.provider(TransformerSetFactory.create(builder.viewModule));
        this.presenterHelperProvider = ScopedProvider.provider(CardListPresenter3Factory.create(useCaseProvider, ioSchedulerProvider, mainSchedulerProvider, extraTransformersProvider));
        // The refresh presenter combines the state machine and the helper, and the outer presenter
        // depends on it alone.
        this.refreshPresenterProvider =ScopedProvider.provider( NewsCollectionRefreshPresenterProvider.create(stateMachineProvider, presenterHelperProvider));
        this.presenterProvider = ScopedProvider.provider(NewsCollectionPresenterFactory.create(refreshPresenterProvider));
        // The same provider is passed to the recycler view factory below and to the fragment's
        // listener injection, so both draw from one provider.
        this.reporterProvider = ScopedProvider.provider(NewsCollectionAdapter_Factory.getInstance());
        // The context comes from newsCollectionModule, the one module build requires; the layout
        // manager, decoration and recycler view all depend on it.
        this.contextProvider = ScopedProvider.provider(ContextHolder2_GetContextFactory.create(builder.newsCollectionModule));
        this.layoutManagerProvider = ScopedProvider.provider(ConfigLayoutManagerFactory.create(builder.recyclerModule, contextProvider));
        this.itemAnimatorProvider = ScopedProvider.provider(ConfigItemAnimatorFactory.create(builder.recyclerModule));
        this.itemDecorationProvider = ScopedProvider.provider(ConfigItemDecorationFactory.create(contextProvider));
        // reporterProvider goes through a raw Provider cast to fit NewsRecyclerViewFactory's
        // parameter, which is why this method suppresses unchecked warnings.
        this.recyclerViewProvider = ScopedProvider.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) reporterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    /**
     * Discards the fragment that injectMembers returns.
     */
    public void inject(NewsCollectionFragment pi) {
        injectMembers(pi);
    }

    /**
     * Calls get on three providers, which builds whatever they need through the chains set in
     * initialize, and returns the same fragment it was given.
     */
    public final NewsCollectionFragment injectMembers(NewsCollectionFragment pi) {
        NewsCollectionInjector.injectPresenter(pi, presenterProvider.get());
        NewsCollectionInjector.injectListener(pi, reporterProvider.get());
        NewsCollectionInjector.injectHelper(pi, recyclerViewProvider.get());
        return pi;
    }

    public static final class Builder {
        public ContextHolder2 newsCollectionModule;
        public SchedulerProvider2 schedulersModule;
        public ViewModule2 viewModule;
        public RecyclerViewConfig2 recyclerModule;

        public Builder() {
        }

        /**
         * Only newsCollectionModule is mandatory; the other three fall back to default instances,
         * so initialize never receives a null module.
         */
        public NewsCollectionDaggerComponent build() {
            if (newsCollectionModule == null) {
                throw new IllegalStateException(ContextHolder2.class.getCanonicalName() + " must be set");
            }
            if (schedulersModule == null) {
                this.schedulersModule = new SchedulerProvider2();
            }
            if (viewModule == null) {
                this.viewModule = new ViewModule2();
            }
            if (recyclerModule == null) {
                this.recyclerModule = new RecyclerViewConfig2();
            }
            return new NewsCollectionDaggerComponent(this);
        }

        /**
         * Checks the argument with Preconditions4.requireNonNull before storing it; the other
         * modules have no setters and can only be set through their public fields.
         */
        public Builder setNewsCollectionModule(ContextHolder2 newsCollectionModule) {
            Preconditions4.requireNonNull(newsCollectionModule);
            this.newsCollectionModule = newsCollectionModule;
            return this;
        }
    }
}
