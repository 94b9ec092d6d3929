/*
 * Supplies the set of card-list transformers by calling NewsListModule2.createTransformers each
 * time get() runs, so every call returns whatever the module builds at that moment. get,
 * provideTransformers and proxyProvideTransformers form a chain of static delegations that ends in
 * that call.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class NewsListModule2_CreateTransformersFactory implements TypedProvider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> {
  public final NewsListModule2 module;

  public NewsListModule2_CreateTransformersFactory(NewsListModule2 module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> get() {
    return provideTransformers(module);
  }

  public static NewsListModule2_CreateTransformersFactory create(NewsListModule2 module) {
    return new NewsListModule2_CreateTransformersFactory(module);
  }

  public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> provideTransformers(NewsListModule2 instance) {
    return proxyProvideTransformers(instance);
  }

  public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> proxyProvideTransformers(NewsListModule2 instance) {
    Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformers = instance.createTransformers();
    // A null set fails here with the given message instead of reaching the consumer.
    Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }
}
