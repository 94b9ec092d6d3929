/*
 * An Rx consumer that appends every item of each received supplier's list onto a list. It holds
 * that list by reference, so the creator sees the additions.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ListAppendingConsumer<NewsListApi extends ListRequestSupplier<UniqueItem>, UniqueItem extends Identifiable>
        implements Consumer<NewsListApi> {

    public final List<UniqueItem> items;

    public ListAppendingConsumer(List<UniqueItem> anItems) {
        items = anItems;
    }

    @Override
    public void accept(NewsListApi newsListApi) throws Exception {
        items.addAll(newsListApi.getItems());
    }
}
