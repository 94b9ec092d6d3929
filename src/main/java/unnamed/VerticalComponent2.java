/*
 * Dagger-style component that wraps each binding in ScopedProvider and injects the results into
 * VerticalFragment2. initialize builds the providers in dependency order, because each factory
 * receives the already-built provider fields of its inputs. Data flows from a repository and two
 * schedulers, through three card loaders with their own transformer sets, into a refresh
 * presenter, then into the page presenter, the adapter chain and the recycler view. Builder
 * supplies three modules: VerticalModule is required, and the other two default to fresh
 * instances.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Object graph of the stand-alone vertical page (VerticalFragment2, opened by
 * VerticalPageActivity). Its bindings are those of the vertical channel tab
 * (AppComponent2.VerticalComponentImpl), built from the page's own VerticalModule.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class VerticalComponent2 implements ResultListener3 {
  // Built from the builder's VerticalModule. It feeds cardTransformers and the page presenter.
  public Provider<VerticalData> verticalData;

    public Provider<TaskObservableFactory3> taskObservables;

    public Provider<CardRepoHelper> newsRepository;

    // Combines taskObservables and newsRepository, and is shared by five consumers: the remote
    // store, remote, interactor, like handler and share handler.
    public Provider<CardListLoader7> verticalRepository;

    // Both schedulers come from the builder's networkModule, through different factories.
    public Provider<Scheduler> ioScheduler;

    public Provider<Scheduler> mainScheduler;

    // Of the three transformer sets, only this one depends on verticalData; the other two are
    // built from cacheModule alone.
    public Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> cardTransformers;

    public Provider<CardRequestSource2> verticalRemoteStore;

    public Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>>
      cardUpdateTransformers;

    public Provider<CardDataLoader> verticalRemote;

    // Unlike the two sets above, these transform ItemListResult rather than PagedItemList.
    public Provider<Set<ObservableTransformer<ItemListResult<Card>,
    ItemListResult<Card>>>> refreshTransformers;

    public Provider<CardListTransformers> verticalInteractor;

    // Joins the remote store, remote and interactor, which each pair the shared repository and
    // schedulers with a different transformer set.
    public Provider<VerticalRefreshPresenter> refreshPresenter;

    public Provider<IncreaseRefCountUseCase>
      likeHandler;

    public Provider<ReleaseUseCase> shareHandler;

    public Provider<VerticalPresenter> presenter;

    public Provider<Context> context;

    public Provider<RefreshData> refreshData;

    public Provider<Action2> headerPresenter;

    public Provider<AdvertisementCardDelegate> itemAdapter;

    public Provider<TransformListener> emptyViewProvider;

    // Built from the adapter, empty view and presenter. It is injected as the fragment's tracker
    // and also passed to the recycler view factory.
    public Provider<NewsListAdapter2> listenerInjector;

    public Provider<RecyclerView.LayoutManager> layoutManager;

    public Provider<RecyclerView.ItemAnimator> itemAnimator;

    public Provider<RecyclerView.ItemDecoration> itemDecoration;

    // Injected into the fragment as its helper.
    public Provider<NewsRecyclerViewV2> recyclerView;

  // All providers are built in the constructor. injectMembers can be called only after that.
  public VerticalComponent2(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Delivering a view injects the presenter, recycler view and adapter into it.
  @Override
  public void onResult(VerticalFragment2 result) {
    injectMembers(result);
  }

  // presenter.get() runs first, then recyclerView.get(), which pulls listenerInjector through its
  // factory. The tracker is taken from that same listenerInjector provider.
  public final VerticalFragment2 injectMembers(VerticalFragment2 instance) {
    VerticalFragment2_MembersInjector.injectPresenter(instance, presenter.get());
    VerticalFragment2_MembersInjector.injectHelper(instance, recyclerView.get());
    VerticalFragment2_MembersInjector.injectTracker(instance, listenerInjector.get());
    return instance;
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final Builder builder) {
    // Every binding is wrapped by ScopedProvider once, and the wrapped provider is what gets
    // passed on, so all consumers share it.
    this.verticalData = ScopedProvider.provider(VerticalDataFactory2.create(builder.verticalModule));
    this.taskObservables = ScopedProvider.provider(TaskObservableFactory3Factory.getInstance());
    this.newsRepository = ScopedProvider.provider(CardRepoHelperFactory.getInstance());
    // The factory captures the current values of taskObservables and newsRepository. Assigning
    // those fields later would hand it nulls, so the order of these lines matters.
    this.verticalRepository = ScopedProvider.provider(ComponentProvider.create(taskObservables, newsRepository));
    this.ioScheduler = ScopedProvider.provider(SchedulerFactory4.create(builder.networkModule));
    this.mainScheduler = ScopedProvider.provider(SchedulerFactory5.create(builder.networkModule));
    this.cardTransformers = ScopedProvider.provider
            (VerticalTransformersProvider.create(builder.cacheModule, verticalData));
    this.verticalRemoteStore = ScopedProvider.provider
            (CardRequestSource2_Factory.create(verticalRepository, ioScheduler, mainScheduler, cardTransformers));
    this.cardUpdateTransformers = ScopedProvider.provider
            (VerticalTransformerFactory_CreateBaseTransformersFactory.create(builder.cacheModule));
    this.verticalRemote = ScopedProvider.provider(TransformingPresenterFactory
            .create(verticalRepository, ioScheduler, mainScheduler, cardUpdateTransformers));
    this.refreshTransformers = ScopedProvider.provider
            (VerticalNcTransformersFactory.create(builder.cacheModule));
    this.verticalInteractor = ScopedProvider.provider
            (CardPresenterFactory.create(verticalRepository, ioScheduler, mainScheduler, refreshTransformers));
    // The three data-path providers above must already be assigned.
    this.refreshPresenter = ScopedProvider.provider
            (VerticalRefreshPresenterFactory.create(verticalRemoteStore, verticalRemote, verticalInteractor));
    // The raw (Provider) casts skip generic checks. The provided object's runtime type must still suit
    // the factory, or the mismatch surfaces only when get() runs.
    this.likeHandler = ScopedProvider.provider
            (AnnotatedFactory.create((Provider) verticalRepository, ioScheduler, mainScheduler));
    this.shareHandler =
            ScopedProvider.provider
                    (ShareHandlerModule.create((Provider) verticalRepository, ioScheduler, mainScheduler));
    this.presenter = ScopedProvider.provider
            (VerticalPresenterFactory.createFactory(verticalData, refreshPresenter, likeHandler, shareHandler));
    this.context = ScopedProvider.provider(VerticalModule_ProvideContextFactory.create(builder.verticalModule));
    this.refreshData = ScopedProvider.provider(VerticalModule_ProvideRefreshDataFactory.create(builder.verticalModule));
    // Depends on presenter, so presenter must be built first.
    this.headerPresenter = ScopedProvider.provider
            (Action2_Factory.create(context, (Provider) presenter));
    this.itemAdapter = ScopedProvider.provider
            (DataPresenterFactory.create(refreshData, context, headerPresenter));
    this.emptyViewProvider = ScopedProvider.provider(SingletonModelFactory.getInstance());
    this.listenerInjector = ScopedProvider.provider
            (ListenerModule.create(itemAdapter, emptyViewProvider, (Provider) presenter));
    // The layout manager, item decoration and header presenter all depend on the single context
    // binding.
    this.layoutManager = ScopedProvider.provider(LayoutManagerFactory.create(context));
    this.itemAnimator = ScopedProvider.provider(DefaultItemAnimatorProvider.getInstance());
    this.itemDecoration = ScopedProvider.provider(RecyclerViewHelper_CreateDividerFactory.create(context));
    // Built last, because it needs listenerInjector and all three view helpers.
    this.recyclerView =
            ScopedProvider.provider(NewsRecyclerViewFactory.create(context, (Provider) listenerInjector,
            layoutManager, itemAnimator, itemDecoration));
  }

  public static final class Builder {
    public VerticalModule verticalModule;

    /**
     * There is no setter for this or cacheModule, so both stay null until build fills in defaults.
     */
    public SchedulerProvider2 networkModule;

    public VerticalTransformerFactory cacheModule;

    public Builder() {}

    public Builder verticalModule(VerticalModule verticalModule) {
      // A null module is rejected here rather than in build.
      this.verticalModule = Preconditions2.checkNotNull(verticalModule);
      return this;
    }

    /**
     * Returned as ResultListener3, so callers see only onResult.
     */
    public ResultListener3 build() {
      // VerticalModule has no default. Without it, build throws an exception that names the class.
      if (verticalModule == null) {
        throw new IllegalStateException(VerticalModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new SchedulerProvider2();
      }
      if (cacheModule == null) {
        this.cacheModule = new VerticalTransformerFactory();
      }
      return new VerticalComponent2(this);
    }
  }
}
