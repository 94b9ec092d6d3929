package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Logs each fetched news page (its size and whether more follow) on its way through the news
 * feed pipeline (NewsListTransformer4).
 */
public class ResultLogger<R extends PagedItems> implements Consumer<R> {

    private static final String TAG = "NewsList";

    @Override
    public void accept(R response) {
        if (response != null) {
            LogUtils3.debug(TAG, "page: " + (response.getItems() == null ? 0 : response.getItems().size())
                    + " items, more: " + response.hasMore());
        }
    }
}
