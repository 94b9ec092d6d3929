/*
 * Supplies sets of ObservableTransformer for injection. Each call returns a new LinkedHashSet,
 * which iterates in insertion order. The empty and card sets start empty; the default set holds a
 * single AlbumPageTransformer.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class TransformerModule {

  public Set<ObservableTransformer<TransformerInput, TransformerInput>> provideEmptyTransformers() {
    return new LinkedHashSet<>();
  }

  public Set<ObservableTransformer<TransformerInput, TransformerInput>> provideDefaultTransformers() {
    Set<ObservableTransformer<TransformerInput, TransformerInput>> transformers = new LinkedHashSet<>();
    transformers.add(new AlbumPageTransformer<TransformerInput>());
    return transformers;
  }

  public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideCardTransformers() {
    return new LinkedHashSet<>();
  }
}
