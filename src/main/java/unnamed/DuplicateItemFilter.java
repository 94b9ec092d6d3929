/*
 * A Consumer that deletes items from a response's own item list when their unique identifier
 * already appears in the held items list. The response is changed in place.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DuplicateItemFilter<NewsListApi extends ListRequestSupplier<UniqueItem>, UniqueItem extends Identifiable>
        implements Consumer<NewsListApi> {
    public final List<UniqueItem> items;

    public DuplicateItemFilter(List<UniqueItem> items) {
        this.items = items;
    }

    @Override
    public void accept(NewsListApi response) throws Exception {
        // The id set is rebuilt from items on each call, so later changes to the held list count.
        // For example, held ids {a, b} and response items [b, c] leave [c].
        Set<Object> uniqueIdentifies = new HashSet<>();
        for (UniqueItem item : items) {
            uniqueIdentifies.add(item.getUniqueIdentify());
        }
        Iterator<UniqueItem> it = response.getItems().iterator();
        while (it.hasNext()) {
            if (uniqueIdentifies.contains(it.next().getUniqueIdentify())) {
                // Needs response.getItems() to return a list whose iterator supports remove.
                it.remove();
            }
        }
    }
}
