package unnamed;

import java.util.List;

/**
 * The refresh of a channel list: checks the fetched first page like any news list (API error,
 * missing or empty list) and makes it the content of the loader's local list.
 */
public class RefreshListTransformer<R extends PagedItems<Item>, Item> extends NewsListTransformer<R, Item> {

    public RefreshListTransformer(List<Item> items) {
        super(items);
    }
}
