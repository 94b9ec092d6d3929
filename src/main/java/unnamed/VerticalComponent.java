/*
 * Dependency graph for the vertical movie-detail screen. The Builder gathers three modules, and
 * build fills in defaults and constructs the component. initialize assigns every Provider field,
 * each wrapped in ScopedProvider.provider, in dependency order. injectMembers then gives a
 * VerticalMovieDetailFragment its detail presenter, recycler view and toolbar controller from this
 * graph.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.MovieDetailPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class VerticalComponent implements VerticalMembersInjector {
  /**
   * Each field is assigned once in initialize. A factory receives the Provider object itself, not
   * its value, so a field must be assigned before any factory that takes it is created; otherwise
   * that factory holds null.
   */
  public Provider<Context> context;
  public Provider<RecyclerView.ItemAnimator> itemAnimator;
  public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> itemTransformers;
  public Provider<RecyclerView.ItemDecoration> itemDecoration;
  public Provider<CardListLoader7> repositoryImpl;

  public Provider<Scheduler> ioScheduler;

  public Provider<Scheduler> uiScheduler;

  public Provider<TransformListener> emptyFactory;

  public Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> headerTransformers;

  public Provider<VerticalData> verticalData;

  public Provider<CardRepoHelper> apiProvider;

  public Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> cardTransformers;

  public Provider<RecyclerView.LayoutManager> layoutManager;

  public Provider<CardRequestSource2> interactor;

  public Provider<RefreshData> refreshData;

  public Provider<AdvertisementCardDelegate> notifier;

  public Provider<CardDataLoader> useCase;

  public Provider<Action2> cardController;

  public Provider<CardListTransformers> reducer;

  public Provider<VerticalRefreshPresenter> refreshPresenter;

  public Provider<MovieDetailPresenter> movieDetailPresenter;

  public Provider<NewsListAdapter2> toolbarController;

  public Provider<VerticalPresenter> verticalPresenter;

  public Provider<IncreaseRefCountUseCase> loader;

  public Provider<ReleaseUseCase> pager;

  public Provider<TaskObservableFactory3> dataSource;

  public Provider<NewsRecyclerViewV2> recyclerView;

  /**
   * build calls this only after it has checked that module is set and filled in the default
   * scheduler and network modules.
   */
  public VerticalComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The raw Provider casts below, used to match factory parameter types, would otherwise raise
   * unchecked warnings.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final Builder builder) {
    // verticalData comes from the required module and is later shared by the card transformers,
    // the movie detail presenter and the vertical presenter.
    this.verticalData = ScopedProvider.provider(VerticalDataFactory2.create(builder.module));
    this.dataSource = ScopedProvider.provider(TaskObservableFactory3Factory.getInstance());
    this.apiProvider = ScopedProvider.provider(CardRepoHelperFactory.getInstance());
    // Depends on dataSource and apiProvider, so both are assigned first. The interactor, useCase,
    // reducer, loader and pager all share it.
    this.repositoryImpl = ScopedProvider.provider(ComponentProvider.create(dataSource, apiProvider));

    // Both schedulers come from the same schedulerModule through different factories. Every
    // repository-backed provider below takes the pair in io, ui order.
    this.ioScheduler = ScopedProvider.provider(SchedulerFactory4.create(builder.schedulerModule));
    this.uiScheduler = ScopedProvider.provider(SchedulerFactory5.create(builder.schedulerModule));

    // Built from networkModule plus verticalData, so it must follow verticalData.
    this.cardTransformers =
            ScopedProvider.provider(VerticalTransformersProvider.create(builder.networkModule, verticalData));
    // interactor, useCase and reducer share one shape (repository, io scheduler, ui scheduler,
    // transformer set). They differ only in using cardTransformers, headerTransformers and
    // itemTransformers respectively.
    this.interactor = ScopedProvider.provider(
            CardRequestSource2_Factory.create(repositoryImpl, ioScheduler, uiScheduler, cardTransformers));
    this.headerTransformers =
        ScopedProvider.provider(VerticalTransformerFactory_CreateBaseTransformersFactory.create(builder.networkModule));

    this.useCase = ScopedProvider.provider(
        TransformingPresenterFactory.create(repositoryImpl,
            ioScheduler,
            uiScheduler,
            headerTransformers));

    this.itemTransformers = ScopedProvider.provider(VerticalNcTransformersFactory.create(builder.networkModule));

    this.reducer = ScopedProvider.provider(
        CardPresenterFactory.create(repositoryImpl, ioScheduler, uiScheduler, itemTransformers));

    // Combines the three repository-backed providers above, so it can only be created after all
    // three.
    this.refreshPresenter =
        ScopedProvider.provider(VerticalRefreshPresenterFactory.create(interactor, useCase, reducer));

    this.movieDetailPresenter = ScopedProvider.provider(
        MovieDetailPresenterFactory.create(verticalData, refreshPresenter));

    this.context = ScopedProvider.provider(VerticalModule_ProvideContextFactory.create(builder.module));

    this.refreshData = ScopedProvider.provider(VerticalModule_ProvideRefreshDataFactory.create(builder.module));

    // The raw cast drops repositoryImpl's type argument to fit this factory; pager below does the
    // same.
    this.loader = ScopedProvider.provider(
            AnnotatedFactory.create((Provider) repositoryImpl, ioScheduler, uiScheduler));

    this.pager = ScopedProvider.provider(ShareHandlerModule.create((Provider) repositoryImpl,
            ioScheduler,
            uiScheduler));

    // Needs verticalData, refreshPresenter, loader and pager, which is why loader and pager are
    // wired before it.
    this.verticalPresenter = ScopedProvider.provider(
            VerticalPresenterFactory.createFactory(verticalData, refreshPresenter, loader, pager));

    // From here the chain runs cardController (context, verticalPresenter), then notifier
    // (refreshData, context, cardController), then toolbarController (notifier, emptyFactory,
    // verticalPresenter).
    this.cardController = ScopedProvider.provider(
        Action2_Factory.create(context, (Provider) verticalPresenter));

    this.notifier = ScopedProvider.provider(
            DataPresenterFactory.create(refreshData, context, cardController));

    this.emptyFactory = ScopedProvider.provider(SingletonModelFactory.getInstance());

    this.toolbarController = ScopedProvider.provider(
        ListenerModule.create(notifier, emptyFactory, (Provider) verticalPresenter));

    this.layoutManager = ScopedProvider.provider(LayoutManagerFactory.create(context));

    this.itemAnimator = ScopedProvider.provider(DefaultItemAnimatorProvider.getInstance());

    this.itemDecoration = ScopedProvider.provider(RecyclerViewHelper_CreateDividerFactory.create(context));

    // Assigned last because it consumes toolbarController and the three context-based layout
    // providers assigned just above.
    this.recyclerView = ScopedProvider.provider(
        NewsRecyclerViewFactory.create(context,
            (Provider) toolbarController,
            layoutManager,
            itemAnimator,
            itemDecoration));
  }

  @Override
  public void injectMembers(VerticalMovieDetailFragment videoDetailFragment) {
    injectVideoDetailFragment(videoDetailFragment);
  }

  public final VerticalMovieDetailFragment injectVideoDetailFragment(VerticalMovieDetailFragment instance) {
    // 调用 DetailMembersInjector 的静态方法注入 VerticalMovieDetailFragment
    DetailMembersInjector.injectPresenter(instance, this.movieDetailPresenter.get());
    // The recycler view goes in through injectCommentPresenter and the toolbar controller through
    // injectShareHelper, drawn from this component's providers.
    DetailMembersInjector.injectCommentPresenter(instance, this.recyclerView.get());
    DetailMembersInjector.injectShareHelper(instance, toolbarController.get());
    return instance;
  }

  public static final class Builder {
    public VerticalModule module;
    public SchedulerProvider2 schedulerModule;
    public VerticalTransformerFactory networkModule;

    public Builder() {
    }

    /**
     * Only module is required; a missing one throws IllegalStateException naming VerticalModule. A
     * missing schedulerModule or networkModule gets a fresh default instance.
     */
    public VerticalMembersInjector build() {
      if (module == null) {
        throw new IllegalStateException(VerticalModule.class.getCanonicalName() + " must be set");
      }
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerProvider2();
      }
      if (networkModule == null) {
        this.networkModule = new VerticalTransformerFactory();
      }
      return new VerticalComponent(this);
    }

    /**
     * Passes the argument through Preconditions4.requireNonNull before storing it, and returns the
     * builder so calls can be chained.
     */
    public Builder setModule(VerticalModule module) {
      Preconditions4.requireNonNull(module);
      this.module = module;
      return this;
    }
  }
}
