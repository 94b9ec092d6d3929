/*
 * Dagger factory that supplies the basic card-list transformer set from a TransformerSets2 module.
 * get, provideTransformers and provideTransformersChecked form one chain ending in
 * module.basicTransformers, whose result is passed to Preconditions4.requireNonNull before it is
 * returned. Nothing is cached, so each get call asks the module again.
 */
package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerSets2_BasicTransformersFactory
  implements Factory<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>>
{
  public final TransformerSets2 module;
  
  public TransformerSets2_BasicTransformersFactory(TransformerSets2 paramTransformerSets)
  {
    this.module = paramTransformerSets;
  }
  
  /**
   * Gives the same result as calling the constructor.
   */
  public static TransformerSets2_BasicTransformersFactory create(TransformerSets2 paramTransformerSets)
  {
    return new TransformerSets2_BasicTransformersFactory(paramTransformerSets);
  }
  
  public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> provideTransformers(TransformerSets2 paramTransformerSets)
  {
    return provideTransformersChecked(paramTransformerSets);
  }
  
  public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> provideTransformersChecked(TransformerSets2 paramTransformerSets)
  {
    Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> set = paramTransformerSets.basicTransformers();
    Preconditions4.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }
  
  @Override
  public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> get()
  {
    return provideTransformers(this.module);
  }
}
