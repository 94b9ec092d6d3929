/*
 * Injection factory for CardTransformerPresenter4. Each get resolves a ChannelCardListPresenter
 * and two schedulers and constructs the presenter from them. It then resolves the set of
 * observable transformers and injects it into the new instance through
 * CardTransformerPresenter4_MembersInjector. create is a static constructor, and
 * provideTransformingStore does the resolving and building, so every call yields a separately
 * built presenter.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class TransformingStoreFactory implements TypedProvider<CardTransformerPresenter4> {
  public final Provider<ChannelCardListPresenter> dataSourceProvider;
  public final Provider<Scheduler> subscribeScheduler;
  public final Provider<Scheduler> observeScheduler;
  public final Provider<Set<ObservableTransformer<TransformerInput, TransformerInput>>>
      transformersProvider;

  public TransformingStoreFactory(
      Provider<ChannelCardListPresenter> dataSourceProvider,
      Provider<Scheduler> subscribeScheduler,
      Provider<Scheduler> observeScheduler,
      Provider<Set<ObservableTransformer<TransformerInput, TransformerInput>>>
          transformersProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.subscribeScheduler = subscribeScheduler;
    this.observeScheduler = observeScheduler;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public CardTransformerPresenter4 get() {
    // Passes the providers themselves, so resolution happens inside provideTransformingStore on
    // each call.
    return provideTransformingStore(
        dataSourceProvider,
        subscribeScheduler,
        observeScheduler,
        transformersProvider);
  }

  public static TransformingStoreFactory create(
      Provider<ChannelCardListPresenter> dataSourceProvider,
      Provider<Scheduler> subscribeScheduler,
      Provider<Scheduler> observeScheduler,
      Provider<Set<ObservableTransformer<TransformerInput, TransformerInput>>>
          transformersProvider) {
    return new TransformingStoreFactory(
        dataSourceProvider, subscribeScheduler, observeScheduler, transformersProvider);
  }

  public static CardTransformerPresenter4 provideTransformingStore(
      Provider<ChannelCardListPresenter> dataSourceProvider,
      Provider<Scheduler> subscribeScheduler,
      Provider<Scheduler> observeScheduler,
      Provider<Set<ObservableTransformer<TransformerInput, TransformerInput>>>
          transformersProvider) {
    // The constructor receives the data source first, then the subscribe scheduler, then the
    // observe scheduler.
    CardTransformerPresenter4 instance = new CardTransformerPresenter4(dataSourceProvider.get(), subscribeScheduler.get(), observeScheduler.get());
    // The transformers are set after construction, so the constructor cannot use them.
    CardTransformerPresenter4_MembersInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }
}
