/*
 * Wires a dependency graph by hand: initialize builds each provider from the builder's modules and
 * from providers assigned before it, wrapping each in ScopedProvider.provider. contextProvider and
 * sourceProvider feed cacheProvider. Together with the io and main schedulers, cacheProvider feeds
 * handlerProvider with the pre-transformer set and executorProvider with the post-transformer set.
 * presenterProvider combines those two with the activity module. The inject methods hand
 * presenterProvider's Callback3 to a CommentListAdapter or a ViewState3.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class MainComponent {
  public Provider<CardRepoHelper> contextProvider;

  public Provider<VideoCollectionFetcher> sourceProvider;

  public Provider<CollectionViewModel> cacheProvider;

  public Provider<Scheduler> ioSchedulerProvider;

  public Provider<Scheduler> mainSchedulerProvider;

  public Provider<Set<ObservableTransformer<CardListPage, CardListPage>>> preTransformersProvider;

  public Provider<CardPresenter2> handlerProvider;

  public Provider<Set<ObservableTransformer<CardListPage, CardListPage>>> postTransformersProvider;

  public Provider<CardListPresenter3> executorProvider;

  public Provider<Callback3> presenterProvider;

  /**
   * initialize runs once here, so every provider is set before any inject call.
   */
  public MainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final Builder builder) {

    this.contextProvider = ScopedProvider.provider(DataProviderFactory.create(builder.appModule));

    this.sourceProvider =
        ScopedProvider.provider(ModelFactory.getInstance());

    // Factories receive the provider fields as they stand, so moving this above the two lines it
    // reads would pass null providers.
    this.cacheProvider = ScopedProvider.provider(ChannelProviderFactory.create(contextProvider, sourceProvider));

    this.ioSchedulerProvider =
        ScopedProvider.provider(SchedulerFactory4.create(builder.networkModule));

    this.mainSchedulerProvider =
        ScopedProvider.provider(SchedulerFactory5.create(builder.networkModule));

    // The pre and post transformer sets both come from cacheModule, each through its own factory.
    this.preTransformersProvider =
        ScopedProvider.provider(
            ViewModule2_GetTransformersFactory.create(builder.cacheModule));

    // handlerProvider and executorProvider share the same cache and scheduler providers and differ
    // only in their transformer set.
    this.handlerProvider =
        ScopedProvider.provider(
            ControllerFactory.create(
                cacheProvider,
                ioSchedulerProvider,
                mainSchedulerProvider,
                preTransformersProvider));

    this.postTransformersProvider =
        ScopedProvider.provider(
            TransformerSetFactory.create(builder.cacheModule));

    this.executorProvider =
        ScopedProvider.provider(
            CardListPresenter3Factory.create(
                cacheProvider,
                ioSchedulerProvider,
                mainSchedulerProvider,
                postTransformersProvider));

    this.presenterProvider =
        ScopedProvider.provider(ProvidedPresenterFactory.create(builder.activityModule, handlerProvider, executorProvider));
  }

  public void inject(CommentListAdapter commentListAdapter) {
    injectActivity(commentListAdapter);
  }

  public final CommentListAdapter injectActivity(CommentListAdapter commentListAdapter) {
    // Each inject call asks presenterProvider for the Callback3 at that moment.
    CommentListAdapterInjector.injectCallback(commentListAdapter, presenterProvider.get());
    return commentListAdapter;
  }

  public void inject(ViewState3 viewState3) {
    injectFragment(viewState3);
  }

  public final ViewState3 injectFragment(ViewState3 viewState3) {
    CallbackInjector.injectCallback(viewState3, presenterProvider.get());
    return viewState3;
  }

  /**
   * appModule and activityModule must be set before build; networkModule and cacheModule default
   * to new instances. Only the two required modules have setters, so the others can be set only
   * through their public fields.
   */
  public static final class Builder {
    public ContextHolder2 appModule;

    public SchedulerProvider2 networkModule;

    public ViewModule2 cacheModule;

    public CardPresenterFactory6 activityModule;

    public Builder() {
    }

    public MainComponent build() {
      // build throws IllegalStateException naming the module type that is missing.
      if (appModule == null) {
        throw new IllegalStateException(ContextHolder2.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new SchedulerProvider2();
      }
      if (cacheModule == null) {
        this.cacheModule = new ViewModule2();
      }
      if (activityModule == null) {
        throw new IllegalStateException(CardPresenterFactory6.class.getCanonicalName() + " must be set");
      }
      return new MainComponent(this);
    }

    public Builder setAppModule(ContextHolder2 appModule) {
      this.appModule = Preconditions4.requireNonNull(appModule);
      return this;
    }

    public Builder setActivityModule(CardPresenterFactory6 activityModule) {
      this.activityModule = Preconditions4.requireNonNull(activityModule);
      return this;
    }
  }
}
