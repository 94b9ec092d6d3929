/*
 * Provider that supplies the set of CardListPage transformers held by a ViewModule2. get goes
 * through provideTransformers to provideTransformersChecked, which calls getTransformers on the
 * module and passes the set to Preconditions4.requireNonNull with a message about non-@Nullable
 * @Provides methods before returning it.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ViewModule2_GetTransformersFactory
    implements TypedProvider<Set<ObservableTransformer<CardListPage, CardListPage>>> {
  /**
   * Fixed at construction; each get call asks this module for the set again rather than caching
   * it.
   */
  public final ViewModule2 module;

  public ViewModule2_GetTransformersFactory(ViewModule2 module) {
    this.module = module;
  }

  public static ViewModule2_GetTransformersFactory create(ViewModule2 module) {
    return new ViewModule2_GetTransformersFactory(module);
  }

  public static Set<ObservableTransformer<CardListPage, CardListPage>> provideTransformers(
      ViewModule2 instance) {
    return provideTransformersChecked(instance);
  }

  public static Set<ObservableTransformer<CardListPage, CardListPage>> provideTransformersChecked(
      ViewModule2 instance) {
    Set<ObservableTransformer<CardListPage, CardListPage>> transformers = instance.getTransformers();
    // The null check runs on every call, because the set is fetched from the module each time.
    Preconditions4.requireNonNull(transformers,
        "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }

  @Override
  public Set<ObservableTransformer<CardListPage, CardListPage>> get() {
    return provideTransformers(module);
  }
}
