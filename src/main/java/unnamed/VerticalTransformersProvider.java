/*
 * Dagger factory that supplies the set of card-list transformers for the vertical feed. get reads
 * VerticalData from its provider and asks VerticalTransformerFactory to build the set. The set
 * goes through Preconditions4.requireNonNull with the standard non-null provides message. The
 * static methods let callers build the set without a factory instance.
 */
package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class VerticalTransformersProvider implements Factory<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> {
  public final VerticalTransformerFactory api;
  public final Provider<VerticalData> verticalData;

  public VerticalTransformersProvider(VerticalTransformerFactory api, Provider<VerticalData> verticalData) {
    this.api = api;
    this.verticalData = verticalData;
  }

  @Override
  public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> get() {
    return provideTransformers(api, verticalData);
  }

  public static VerticalTransformersProvider create(VerticalTransformerFactory api, Provider<VerticalData> verticalData) {
    return new VerticalTransformersProvider(api, verticalData);
  }

  public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> provideTransformers(VerticalTransformerFactory api, Provider<VerticalData> verticalData) {
    // Calls verticalData.get() each time, so every set is built from the provider's current value.
    return requireTransformers(api, verticalData.get());
  }

  public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> requireTransformers(VerticalTransformerFactory instance, VerticalData verticalData) {
    Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> set = instance.createVerticalTransformers(verticalData);
    // A null set is handed to Preconditions4.requireNonNull here, before it is returned to the
    // caller.
    Preconditions4.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }
}
