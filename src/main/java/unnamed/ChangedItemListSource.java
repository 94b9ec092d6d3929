package unnamed;

import io.reactivex.Observable;

/**
 * Provides the list of changed items.
 */
public interface ChangedItemListSource<Item> {
  /**
   * Each emission carries the changed items wrapped in an ItemListResult.
   */
  Observable<ItemListResult<Item>> fetchChangedItemList();
}
