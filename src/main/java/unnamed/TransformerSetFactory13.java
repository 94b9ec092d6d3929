package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerSetFactory13 implements TypedProvider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> {
  public final VerticalTransformerFactory module;

  public TransformerSetFactory13(VerticalTransformerFactory module) {
    this.module = module;
  }

  public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> provideTransformers(
      VerticalTransformerFactory instance) {
    return checkTransformers(instance);
  }

  public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> checkTransformers(
      VerticalTransformerFactory instance) {
    return Preconditions4.checkNotNull(instance.createBaseTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TransformerSetFactory13 create(VerticalTransformerFactory module) {
    return new TransformerSetFactory13(module);
  }

  @Override
  public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> get() {
    // Asks the module again on every call. No result is cached here.
    return provideTransformers(module);
  }
}
