package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.Collections;

/**
 * Cleans each page that a list use case emits: drops null items from the page, then gives
 * subclasses the page to adjust (syncChapterRemoval). Added by the album, track and comic list
 * use cases.
 */
public class AlbumFilterTransformer<Response extends PagedItemList<Item>, Item>
        implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.map(response -> {
            if (response.items != null) {
                response.items.removeAll(Collections.singleton(null));
            }
            syncChapterRemoval(response);
            return response;
        });
    }

    /**
     * Hook run on every page after the null items are dropped; the base keeps the page as it is.
     */
    public void syncChapterRemoval(Response response) {
    }
}
