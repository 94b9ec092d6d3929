/*
 * Holds a list of BookInfo items, keeping a reference to the list passed in rather than a copy.
 */
package unnamed;

import java.util.List;

public class ContentList {
    public final List<BookInfo> items;

    public ContentList(List<BookInfo> itemList) {
        items = itemList;
    }

    public List<BookInfo> getItems() {
        return items;
    }
}
