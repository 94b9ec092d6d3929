/*
 * Assembles the provider graph for a business profile feed page from three modules held by
 * Builder, then injects a FeedView when onResult is called. initialize creates every provider in
 * dependency order. The tab params, one shared feed repository and two schedulers feed five
 * loaders, and those loaders combine into BProfileFeedPresenter. The context and that presenter
 * then feed the refresh data, an action handler, an ad delegate, NewsListAdapter2 and finally
 * NewsRecyclerViewV2. injectFeedPresenters hands the view its presenter, recycler view and
 * adapter, all taken from these providers.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.business.presentation.BProfileFeedPresenter;
import com.wellatro.news.profile.business.presentation.BProfileFeedRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Implements PageLoadCallback, and Builder.build() returns that interface type, so callers holding
 * the built component only see onResult.
 */
public final class BProfileFeedComponent implements PageLoadCallback {
  /**
   * The repository built from the tab params; the feed presenter and the anonymous refresh-data
   * provider both read it.
   */
  public Provider<PresenterParams> appModuleProvider;

  public Provider<TaskObservableFactory6> profileUserSessionProvider;

  public Provider<CardRepoHelper> providesFeedDataSourceProvider;

  /**
   * The single feed repository shared by all five loaders below, built from the user session
   * provider and the card data source.
   */
  public Provider<ProfileFeedRepository> getFeedPresenterSourceProvider;

  /**
   * The two schedulers come from feedModule; every loader receives this one first and
   * provideSchedulerProvider2 second.
   */
  public Provider<Scheduler> provideSchedulerProvider;

  public Provider<Scheduler> provideSchedulerProvider2;

  /**
   * Three separate transformer sets come from viewModule, one for each of the first three loaders;
   * this is the fallback set.
   */
  public Provider<Set<ObservableTransformer<CardListAdapter, CardListAdapter>>> viewTransformersNewsFeedSubscriptionImplProvideViewTransformersProvider;

  public Provider<Repository> getItemsPresenterNewsFeedSubscriptionImplProvideDataLoaderProvider;

  public Provider<Set<ObservableTransformer<CardListAdapter, CardListAdapter>>> methodTransformerRefreshImplProvideViewTransformersProvider;

  public Provider<CardRefreshPresenter> methodObserverToOnNextRefreshImplProvideListLoaderProvider;

  public Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> getMethodTransformerNewsFeedSubscriptionImplProvideViewTransformersProvider;

  public Provider<CardListInteractor> getObserverToOnNextNewsFeedSubscriptionImplProvideDataLoaderProvider;

  /**
   * Combines the item loader, the refresh loader and the card list loader.
   */
  public Provider<BProfileFeedRefreshPresenter> getRefreshPresenterProvider;

  public Provider<IncreaseRefCountUseCase> getSingleObserverToOnNextNewsFeedSubscriptionProvideDataLoaderProvider;

  public Provider<ReleaseUseCase> provideClearableListPresenterProvider;

  /**
   * The presenter that injectFeedPresenters sets on the FeedView.
   */
  public Provider<BProfileFeedPresenter> getMethodObserverToOnNextBProfileFeedProvideFeedPresentersProvider;

  public Provider<Context> jaMapProvideContextProvider;

  public Provider<RefreshData> provideDataProvider;

  public Provider<Action2> presentersSubscriptionImplProvideAdapterSourceProvider;

  public Provider<AdvertisementCardDelegate> provideObservableProvider;

  public Provider<TransformListener> provideListProvider;

  /**
   * The adapter, injected as the feed tracker and also passed into the recycler view.
   */
  public Provider<NewsListAdapter2> provideSubscriptionProvider;

  public Provider<RecyclerView.LayoutManager> methodTransformerFeedViewHolderImplLayoutManagerSourceProvider;

  public Provider<RecyclerView.ItemAnimator> methodObserverToOnCompleteFeedViewHolderImplItemAnimatorSourceProvider;

  public Provider<RecyclerView.ItemDecoration> singleTransformerNewsFeedSubscriptionImplDecorationSourceProvider;

  /**
   * The recycler view, injected as the feed helper.
   */
  public Provider<NewsRecyclerViewV2> getPresentersProvider;

  /**
   * All wiring happens here. Calling the constructor directly skips build()'s null check and
   * module defaults, so a null feedModule or viewModule would reach the factories.
   */
  public BProfileFeedComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives the current value of the provider fields it depends on. A
   * field must be assigned before any later statement passes it, and moving a statement earlier
   * would hand a factory null.
   */
  public final void initialize(final Builder builder) {
    this.appModuleProvider = ScopedProvider.provider(RepositoryProvider.create(builder.appModule));

    this.profileUserSessionProvider = ScopedProvider.provider(SingletonProvider.getInstance());

    this.providesFeedDataSourceProvider = ScopedProvider.provider(ProfileTabParams_CreateStateFactory.create(builder.appModule));

    // The repository is built from the session provider and the card data source.
    this.getFeedPresenterSourceProvider = ScopedProvider.provider(TaskObservable_Factory.create(profileUserSessionProvider, providesFeedDataSourceProvider));

    this.provideSchedulerProvider = ScopedProvider.provider(SchedulerFactory4.create(builder.feedModule));

    this.provideSchedulerProvider2 = ScopedProvider.provider(SchedulerFactory5.create(builder.feedModule));

    this.viewTransformersNewsFeedSubscriptionImplProvideViewTransformersProvider = ScopedProvider.provider(TransformerProvider_ProvideFallbackTransformersFactory.create(builder.viewModule));

    // The first of five loaders on the shared repository and schedulers; this one takes the
    // fallback transformer set.
    this.getItemsPresenterNewsFeedSubscriptionImplProvideDataLoaderProvider = ScopedProvider.provider(ItemPresenterFactory.create(getFeedPresenterSourceProvider, provideSchedulerProvider, provideSchedulerProvider2, viewTransformersNewsFeedSubscriptionImplProvideViewTransformersProvider));

    this.methodTransformerRefreshImplProvideViewTransformersProvider = ScopedProvider.provider(TransformersSetFactory.create(builder.viewModule));

    // The refresh loader, which gets its own transformer set from TransformersSetFactory.
    this.methodObserverToOnNextRefreshImplProvideListLoaderProvider = ScopedProvider.provider(CardRefreshPresenter_Factory.create(getFeedPresenterSourceProvider, provideSchedulerProvider, provideSchedulerProvider2, methodTransformerRefreshImplProvideViewTransformersProvider));

    this.getMethodTransformerNewsFeedSubscriptionImplProvideViewTransformersProvider = ScopedProvider.provider(TransformerProvider_ProvideCardTransformersFactory.create(builder.viewModule));

    // The card list loader, which uses the card transformer set. The refresh presenter takes these
    // three loaders in this order.
    this.getObserverToOnNextNewsFeedSubscriptionImplProvideDataLoaderProvider = ScopedProvider.provider(CardListInteractor_Factory.create(getFeedPresenterSourceProvider, provideSchedulerProvider, provideSchedulerProvider2, getMethodTransformerNewsFeedSubscriptionImplProvideViewTransformersProvider));

    this.getRefreshPresenterProvider = ScopedProvider.provider(BProfileFeedRefreshPresenterFactory.create(getItemsPresenterNewsFeedSubscriptionImplProvideDataLoaderProvider, methodObserverToOnNextRefreshImplProvideListLoaderProvider, getObserverToOnNextNewsFeedSubscriptionImplProvideDataLoaderProvider));

    // The raw Provider casts here and below only relax the compile-time generic check; nothing is
    // converted at run time.
    this.getSingleObserverToOnNextNewsFeedSubscriptionProvideDataLoaderProvider = ScopedProvider.provider(AnnotatedFactory.create((Provider) getFeedPresenterSourceProvider, provideSchedulerProvider, provideSchedulerProvider2));

    this.provideClearableListPresenterProvider = ScopedProvider.provider(ShareHandlerModule.create((Provider) getFeedPresenterSourceProvider, provideSchedulerProvider, provideSchedulerProvider2));

    // Combines the repository, the refresh presenter and the two use cases built just above into
    // the presenter the view receives.
    this.getMethodObserverToOnNextBProfileFeedProvideFeedPresentersProvider = ScopedProvider.provider(BProfileFeedPresenterFactory.create(appModuleProvider, getRefreshPresenterProvider, getSingleObserverToOnNextNewsFeedSubscriptionProvideDataLoaderProvider, provideClearableListPresenterProvider));

    // ProfileTabParams_GetContextFactory throws when the context it is asked for is null.
    this.jaMapProvideContextProvider = ScopedProvider.provider(ProfileTabParams_GetContextFactory.create(builder.appModule));

    // The tab's refresh request, made by the module from the tab params.
    final ProfileTabParams tabParams = builder.appModule;
    // This get() calls appModuleProvider.get() when it is invoked, not while initialize runs.
    this.provideDataProvider = ScopedProvider.provider(new TypedProvider<RefreshData>() {
      @Override
      public RefreshData get() {
        return tabParams.toRefreshData(appModuleProvider.get());
      }
    });

    // The action handler is built from the context and the feed presenter.
    this.presentersSubscriptionImplProvideAdapterSourceProvider = ScopedProvider.provider(Action2_Factory.create(jaMapProvideContextProvider, (Provider) getMethodObserverToOnNextBProfileFeedProvideFeedPresentersProvider));

    this.provideObservableProvider = ScopedProvider.provider(DataPresenterFactory.create(provideDataProvider, jaMapProvideContextProvider, presentersSubscriptionImplProvideAdapterSourceProvider));

    this.provideListProvider = ScopedProvider.provider(SingletonModelFactory.getInstance());

    // The adapter is built from the ad delegate, the singleton transform listener and the feed
    // presenter.
    this.provideSubscriptionProvider = ScopedProvider.provider(ListenerModule.create(provideObservableProvider, provideListProvider, (Provider) getMethodObserverToOnNextBProfileFeedProvideFeedPresentersProvider));

    // The layout manager and the divider decoration depend on the context; the item animator
    // between them does not.
    this.methodTransformerFeedViewHolderImplLayoutManagerSourceProvider = ScopedProvider.provider(LayoutManagerFactory.create(jaMapProvideContextProvider));

    this.methodObserverToOnCompleteFeedViewHolderImplItemAnimatorSourceProvider = ScopedProvider.provider(RecyclerViewFactory_CreateItemAnimatorFactory.getInstance());

    this.singleTransformerNewsFeedSubscriptionImplDecorationSourceProvider = ScopedProvider.provider(RecyclerViewFactory_CreateDividerDecorationFactory.create(jaMapProvideContextProvider));

    // The recycler view is built from the context, the adapter, the layout manager, the item
    // animator and the decoration.
    this.getPresentersProvider = ScopedProvider.provider(NewsRecyclerViewFactory.create(jaMapProvideContextProvider, (Provider) provideSubscriptionProvider, methodTransformerFeedViewHolderImplLayoutManagerSourceProvider, methodObserverToOnCompleteFeedViewHolderImplItemAnimatorSourceProvider, singleTransformerNewsFeedSubscriptionImplDecorationSourceProvider));
  }

  /**
   * Drops the instance that injectFeedPresenters returns.
   */
  @Override
  public void onResult(FeedView feedView) {
    injectFeedPresenters(feedView);
  }

  public static final class Builder {
    public ProfileTabParams appModule;

    public SchedulerProvider2 feedModule;

    public TransformerProvider viewModule;

    public Builder() {
    }

    /**
     * Only appModule has a setter, and it rejects null at once. feedModule and viewModule are
     * public fields that build() fills with defaults when they are left null.
     */
    public Builder appModule(ProfileTabParams appModule) {
      Preconditions2.requireNonNull(appModule);
      this.appModule = appModule;
      return this;
    }

    public PageLoadCallback build() {
      // Builder().build() with no appModule fails here with IllegalStateException naming
      // ProfileTabParams.
      if (appModule == null) {
        throw new IllegalStateException(ProfileTabParams.class.getCanonicalName() + " must be set");
      }
      if (feedModule == null) {
        this.feedModule = new SchedulerProvider2();
      }
      if (viewModule == null) {
        this.viewModule = new TransformerProvider();
      }
      return new BProfileFeedComponent(this);
    }
  }

  /**
   * Reads three providers and sets the presenter, recycler view and adapter on the instance
   * through ProfileFeedMembersInjector. It returns the same instance.
   */
  public final FeedView injectFeedPresenters(FeedView instance) {
    ProfileFeedMembersInjector.injectPresenter(instance, getMethodObserverToOnNextBProfileFeedProvideFeedPresentersProvider.get());
    ProfileFeedMembersInjector.injectFeedHelper(instance, getPresentersProvider.get());
    ProfileFeedMembersInjector.injectFeedTracker(instance, provideSubscriptionProvider.get());
    return instance;
  }
}
