/*
 * Provider of the card transformer set taken from CardTransformersModule.cardTransformers(). get()
 * and provideTransformers() both go through provideNonNullTransformers(). That method throws via
 * Preconditions4.requireNonNull if the module returns null.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

@SuppressWarnings("all")
public final class ModuleTransformersFactory implements TypedProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> {
  public final CardTransformersModule module;

  public ModuleTransformersFactory(CardTransformersModule module) {
    this.module = module;
  }

  public static ModuleTransformersFactory create(CardTransformersModule module) {
    return new ModuleTransformersFactory(module);
  }

  public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideTransformers(CardTransformersModule module) {
    return provideNonNullTransformers(module);
  }

  public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideNonNullTransformers(CardTransformersModule module) {
    // A null set from the module is rejected here with this message instead of being passed on.
    return Preconditions4.requireNonNull(module.cardTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> get() {
    return provideTransformers(module);
  }
}
