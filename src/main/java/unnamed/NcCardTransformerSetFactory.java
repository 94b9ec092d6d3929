package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class NcCardTransformerSetFactory implements TypedProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> {
  public final CardTransformerFactory module;

  public NcCardTransformerSetFactory(CardTransformerFactory module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> get() {
    return provideInstance(module);
  }

  public static NcCardTransformerSetFactory create(CardTransformerFactory module) {
    return new NcCardTransformerSetFactory(module);
  }

  public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideInstance(
      CardTransformerFactory instance) {
    return proxyProvideTransformers(instance);
  }

  public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> proxyProvideTransformers(
      CardTransformerFactory instance) {
    // The module is called on every get, and nothing is cached here.
    Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers = instance.ncTransformers();
    // A null set from the module fails here with this message instead of reaching the consumers.
    Preconditions.checkNotNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }
}
