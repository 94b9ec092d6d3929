/*
 * Builds the object graph for the followed-items list and injects it into
 * FollowedItemListFragment. The Builder collects four modules, and initialize turns their
 * factories into ScopedProvider-wrapped providers that reference one another. injectMembers then
 * pulls the presenter, adapter and recycler view from those providers into the fragment. Data
 * flows from CardRepoHelper through FollowedItemDataSource into the repository and card
 * transformer, then on to the refresh presenter, the list presenter, the adapter and finally
 * NewsRecyclerViewV2.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListPresenter;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListRefreshPresenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class FollowedListComponent implements FollowedComponent {
  public Provider<String> listIdProvider;

  public Provider<Scheduler> ioScheduler;

  public Provider<Scheduler> mainScheduler;

  public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> cardTransformersProvider;

  public Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider;

  public Provider<CardRepoHelper> dbHelperProvider;

  public Provider<FollowedItemDataSource> ownerProvider;

  public Provider<FollowedItemRepository> presenterProvider;

  public Provider<CardTransformerDelegate> interactorProvider;

  public Provider<FollowedItemListRefreshPresenter> refreshPresenterProvider;

  public Provider<FollowedItemListPresenter> followedPresenterProvider;

  public Provider<Context> contextProvider;

  public Provider<FollowedItemListAdapter> listenerProvider;

  public Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  public Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

  public Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

  public Provider<NewsRecyclerViewV2> recyclerViewProvider;

  /**
   * Built through Builder.build, which makes every module field non-null before initialize reads
   * them.
   */
  public FollowedListComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each provider must be assigned after the provider fields passed into its factory, because a
   * field not yet assigned is still null. Reordering these lines would hand a null provider to a
   * factory.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final Builder builder) {

    this.dbHelperProvider = ScopedProvider.provider(CardRepoHelperFactory.create(builder.module));
    this.ownerProvider = ScopedProvider.provider(OwnerFactory.create(dbHelperProvider));
    this.ioScheduler = ScopedProvider.provider(SchedulerFactory4.create(builder.presenterModule));
    this.mainScheduler = ScopedProvider.provider(SchedulerFactory5.create(builder.presenterModule));
    this.transformersProvider = ScopedProvider.provider(TransformersFactory.create(builder.dataModule));
    // presenterProvider supplies the FollowedItemRepository, built from the data source, the two
    // schedulers and the paged-list transformers.
    this.presenterProvider = ScopedProvider.provider(FollowedItemRepository_Factory.create(ownerProvider, ioScheduler, mainScheduler, transformersProvider));
    this.cardTransformersProvider = ScopedProvider.provider(TransformerSetFactory6.create(builder.dataModule));
    // interactorProvider supplies the CardTransformerDelegate; it shares the data source and
    // schedulers but uses the card-result transformer set.
    this.interactorProvider = ScopedProvider.provider(FollowedCardTransformerFactory.create(ownerProvider, ioScheduler, mainScheduler, cardTransformersProvider));
    this.refreshPresenterProvider = ScopedProvider.provider(FollowedItemListRefreshPresenterFactory.create(presenterProvider, interactorProvider));
    this.listIdProvider = ScopedProvider.provider(StringProviderFactory.create(builder.module));
    this.followedPresenterProvider = ScopedProvider.provider(FollowedPresenterFactory.create(refreshPresenterProvider, listIdProvider));
    this.contextProvider = ScopedProvider.provider(AppContextProvider.create(builder.module));
    // listenerProvider supplies the FollowedItemListAdapter, which the recycler view factory below
    // also receives.
    this.listenerProvider = ScopedProvider.provider(FollowedFactory.create(followedPresenterProvider, contextProvider));
    this.layoutManagerProvider = ScopedProvider.provider(ConfigLayoutManagerFactory.create(builder.networkModule, contextProvider));
    this.itemAnimatorProvider = ScopedProvider.provider(ItemAnimatorFactory.create(builder.networkModule));
    this.itemDecorationProvider = ScopedProvider.provider(RecyclerViewConfig2_CreateItemDecorationFactory.create(contextProvider));
    this.recyclerViewProvider = ScopedProvider.provider(NewsRecyclerViewFactory.create(contextProvider, (Provider) listenerProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
  }

  @Override
  public void injectMembers(FollowedItemListFragment followedItemListFragment) {
    injectFields(followedItemListFragment);
  }

  /**
   * Each get call resolves the chain of providers behind it; for example, the list presenter needs
   * the refresh presenter, which needs the repository and the card transformer.
   */
  public final FollowedItemListFragment injectFields(FollowedItemListFragment instance) {
    PresenterInjector.injectPresenter(instance, followedPresenterProvider.get());
    PresenterInjector.injectHandler(instance, listenerProvider.get());
    PresenterInjector.injectNewsList(instance, recyclerViewProvider.get());
    return instance;
  }


  /**
   * Only module has a setter and is required. presenterModule, dataModule and networkModule, if
   * left null, are replaced with fresh default instances in build.
   */
  public static final class Builder {
    public ContextKeyHolder module;

    public SchedulerProvider2 presenterModule;

    public PagedTransformersModule dataModule;

    public RecyclerViewConfig2 networkModule;

    public Builder() {
    }

    public Builder setModule(ContextKeyHolder module) {
      this.module = Preconditions4.requireNonNull(module);
      return this;
    }

    public FollowedComponent build() {
      // Fails fast when setModule was never called, because the helper, list id and context
      // providers all come from this module.
      if (module == null) {
        throw new IllegalStateException(ContextKeyHolder.class.getCanonicalName() + " must be set");
      }
      if (presenterModule == null) {
        this.presenterModule = new SchedulerProvider2();
      }
      if (dataModule == null) {
        this.dataModule = new PagedTransformersModule();
      }
      if (networkModule == null) {
        this.networkModule = new RecyclerViewConfig2();
      }
      return new FollowedListComponent(this);
    }
  }
}
