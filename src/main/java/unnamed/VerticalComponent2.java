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

@SuppressWarnings({"unchecked", "rawtypes"})
public final class VerticalComponent2 implements VerticalComponentBase {
  // Every provider below is assigned once in initialize and is null until the constructor returns.
  public nv6<VerticalData> verticalData;

    public nv6<VerticalLocalStore> verticalLocalStore;

    public nv6<CardRepoHelper> newsRepository;

    public nv6<VerticalRepository> verticalRepository;

    public nv6<Scheduler> ioScheduler;

    public nv6<Scheduler> mainScheduler;

    public nv6<Set<ObservableTransformer<CardItem2<Card>, CardItem2<Card>>>> cardTransformers;

    public nv6<VerticalRemoteStore> verticalRemoteStore;

    public nv6<Set<ObservableTransformer<CardItem2<Card>, CardItem2<Card>>>>
      cardUpdateTransformers;

    public nv6<VerticalRemote> verticalRemote;

    public nv6<Set<ObservableTransformer<ItemListResult<Card>,
    ItemListResult<Card>>>> refreshTransformers;

    public nv6<VerticalInteractor> verticalInteractor;

    public nv6<VerticalRefreshPresenter> refreshPresenter;

    public nv6<CardPolicy>
      likeHandler;

    public nv6<CardFilter> shareHandler;

    public nv6<VerticalPresenter> presenter;

    public nv6<Context> context;

    public nv6<RefreshData> refreshData;

    public nv6<HeaderPresenterFactory> headerPresenter;

    public nv6<CardActionContext> itemAdapter;

    public nv6<EmptyViewProvider> emptyViewProvider;

    public nv6<ListenerFactory> listenerInjector;

    public nv6<RecyclerView.LayoutManager> layoutManager;

    public nv6<RecyclerView.ItemAnimator> itemAnimator;

    public nv6<RecyclerView.ItemDecoration> itemDecoration;

    public nv6<NewsRecyclerViewV2> recyclerView;

  public VerticalComponent2(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Delivering a view injects the presenter, recycler view and listener factory into it.
  @Override
  public void onResult(VerticalView result) {
    injectMembers(result);
  }

  public final VerticalView injectMembers(VerticalView instance) {
    // recyclerView and listenerInjector also reach presenter through the graph, so all three use
    // the same wrapped presenter provider.
    VerticalInjector.injectPresenter(instance, presenter.get());
    VerticalInjector.injectHelper(instance, recyclerView.get());
    VerticalInjector.injectTracker(instance, listenerInjector.get());
    return instance;
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final Builder builder) {
    // Every binding is wrapped by ScopedProvider once, and the wrapped provider is what gets
    // passed on, so all consumers share it.
    this.verticalData = ScopedProvider.provider
            (VerticalDataModule_ProvideVerticalDataFactory.create(builder.verticalModule));
    this.verticalLocalStore = ScopedProvider.provider
            (VerticalLocalStoreModule_ProvideVerticalLocalStoreFactory.create());
    this.newsRepository = ScopedProvider.provider
            (NewsRepositoryModule_ProvideNewsRepositoryFactory.create(builder.verticalModule));
    this.verticalRepository = ScopedProvider.provider
            (VerticalRepositoryModule_ProvideVerticalRepositoryFactory.create(verticalLocalStore, 
            newsRepository));
    this.ioScheduler = ScopedProvider.provider
            (IoSchedulerModule_ProvideIoSchedulerFactory.create(builder.networkModule));
    this.mainScheduler = ScopedProvider.provider(IoSchedulerFactory.create(builder.networkModule));
    this.cardTransformers = ScopedProvider.provider
            (CardTransformersModule_ProvideCardTransformersFactory.create
                    (builder.cacheModule, verticalData));
    this.verticalRemoteStore = ScopedProvider.provider
            
                    (VerticalRemoteStoreModule_ProvideVerticalRemoteStoreFactory.create
                            (verticalRepository, ioScheduler, mainScheduler, cardTransformers));
    this.cardUpdateTransformers = ScopedProvider.provider
            (CardUpdateTransformersModule_ProvideCardUpdateTransformersFactory.create
                    (builder.cacheModule));
    this.verticalRemote = ScopedProvider.provider(VerticalRemoteModule_ProvideVerticalRemoteFactory
            .create(verticalRepository, ioScheduler, mainScheduler, cardUpdateTransformers));
    this.refreshTransformers = ScopedProvider.provider
            (RefreshTransformersModule_ProvideRefreshTransformersFactory.create
                    (builder.cacheModule));
    this.verticalInteractor = ScopedProvider.provider
            (VerticalInteractorModule_ProvideVerticalInteractorFactory.create
                    (verticalRepository, ioScheduler, mainScheduler, refreshTransformers));
    this.refreshPresenter = ScopedProvider.provider
            (VerticalPresenterModule_ProvideVerticalRefreshPresenterFactory.create
                    (verticalRemoteStore, verticalRemote, verticalInteractor));
    // The raw (nv6) casts skip generic checks. The provided object's runtime type must still suit
    // the factory, or the mismatch surfaces only when get() runs.
    this.likeHandler = ScopedProvider.provider
            (LikeHandlerModule_ProvideLikeHandlerFactory.create
                    ((nv6) verticalRepository, ioScheduler, mainScheduler));
    this.shareHandler = 
            ScopedProvider.provider
                    (ShareHandlerModule_ProvideShareHandlerFactory.create
                            ((nv6) verticalRepository, ioScheduler, mainScheduler));
    this.presenter = ScopedProvider.provider
            (PresenterModule2_ProvideVerticalPresenterFactory.create
                    (verticalData, refreshPresenter, likeHandler, shareHandler));
    this.context = ScopedProvider.provider
            (ContextModule3_ProvideContextFactory.create(builder.verticalModule));
    this.refreshData = ScopedProvider.provider
            (RefreshDataModule_ProvideRefreshDataFactory.create(builder.verticalModule));
    this.headerPresenter = ScopedProvider.provider
            (HeaderPresenterModule_ProvideHeaderFactory.create(context, (nv6) presenter));
    this.itemAdapter = ScopedProvider.provider
            (ItemAdapterModule_ProvideItemAdapterFactory.create(refreshData, context, 
            headerPresenter));
    this.emptyViewProvider = ScopedProvider.provider
            (EmptyViewModule_ProvideEmptyViewProviderFactory.create());
    this.listenerInjector = ScopedProvider.provider
            (ListenerModule_ProvideListenerInjectorFactory.create
                    (itemAdapter, emptyViewProvider, (nv6) presenter));
    this.layoutManager = ScopedProvider.provider
            (LayoutManagerModule_ProvideLayoutManagerFactory.create(context));
    this.itemAnimator = ScopedProvider.provider
            (ItemAnimatorModule_ProvideItemAnimatorFactory.create());
    this.itemDecoration = ScopedProvider.provider
            (ItemDecorationModule2_ProvideStringApiFactory.create(context));
    // This is built last because it needs context, listenerInjector and the three RecyclerView
    // helpers above.
    this.recyclerView = 
            ScopedProvider.provider(RecyclerViewFactory.create(context, (nv6) listenerInjector, 
            layoutManager, itemAnimator, itemDecoration));
  }

  public static final class Builder {
    public VerticalModule verticalModule;

    /**
     * networkModule and cacheModule have no setter, so they can be assigned only through these
     * public fields.
     */
    public SchedulerModule2 networkModule;

    public CacheModule cacheModule;

    public Builder() {}

    public Builder verticalModule(VerticalModule verticalModule) {
      this.verticalModule = Preconditions2.checkNotNull(verticalModule);
      return this;
    }

    /**
     * Only verticalModule is required. networkModule and cacheModule default to new instances when
     * left null.
     */
    public VerticalComponentBase build() {
      if (verticalModule == null) {
        throw new IllegalStateException(VerticalModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new SchedulerModule2();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      return new VerticalComponent2(this);
    }
  }
}
