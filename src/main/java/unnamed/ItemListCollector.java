package unnamed;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Last step of the news list transformer: the fetched first page becomes the content of the
 * repository's local list (the previous cards are dropped).
 *
 * @param <R> the fetched page
 * @param <Item> its items
 */
public class ItemListCollector<R extends PagedItems<Item>, Item> implements Consumer<R> {
    public final List<Item> items;

    public ItemListCollector(List<Item> items) {
        this.items = items;
    }

    @Override
    public void accept(R response) throws Exception {
        List<Item> page = response.getItems();
        items.clear();
        if (page != null) {
            items.addAll(page);
        }
    }
}
