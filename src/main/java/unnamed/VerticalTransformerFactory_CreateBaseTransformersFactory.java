/*
 * Injection provider that returns the set of card-list transformers made by the held module's
 * createBaseTransformers, with a null result rejected.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class VerticalTransformerFactory_CreateBaseTransformersFactory implements TypedProvider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> {
  public final VerticalTransformerFactory module;

  public VerticalTransformerFactory_CreateBaseTransformersFactory(VerticalTransformerFactory module) {
    this.module = module;
  }

  public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> provideTransformers(
      VerticalTransformerFactory instance) {
    // provideTransformers only forwards to checkTransformers.
    return checkTransformers(instance);
  }

  public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> checkTransformers(
      VerticalTransformerFactory instance) {
    // createBaseTransformers runs on every call, so each get may return a new set; nothing is
    // cached in this class.
    return Preconditions4.checkNotNull(instance.createBaseTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VerticalTransformerFactory_CreateBaseTransformersFactory create(VerticalTransformerFactory module) {
    return new VerticalTransformerFactory_CreateBaseTransformersFactory(module);
  }

  @Override
  public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> get() {
    // Uses the module given at creation, which create passes straight to the constructor.
    return provideTransformers(module);
  }
}
