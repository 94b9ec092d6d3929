/*
 * Stores and loads lists of items through HistoryStorage. The file names come from subclasses,
 * which derive them from a request: buildCacheKey handles cache requests and buildKey handles card
 * requests. loadFromCache wraps the read in an Observable that fails with
 * ReadFileCacheFailException when nothing usable is found.
 */
package unnamed;

import com.wellatro.thor.domain.exception.ReadFileCacheFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public abstract class ListCache<CacheReq extends CacheRequest, Req extends BaseCardData, Item> {

    public Observable<ArrayList<Item>> loadFromCache(final CacheReq cacheRequest) {
        return Observable.just(cacheRequest).flatMap(new Function<CacheReq, ObservableSource<ArrayList<Item>>>() {
            @Override
            public ObservableSource<ArrayList<Item>> apply(CacheReq getFileMemoryRequest) throws Exception {
                ArrayList<Item> data = readFile(buildCacheKey(getFileMemoryRequest));
                // A failed read gives an empty list from readFile, so a missing file, an
                // unreadable file and an empty saved list all end in the same error.
                if (data != null && !data.isEmpty()) {
                    return Observable.just(data);
                } else {
                    return Observable.error(new ReadFileCacheFailException("file memory is null"));
                }
            }
        });
    }

    public void saveToCache(List<Item> items, Req request) {
        // Empty lists are never written, so an earlier list cached under the same key stays in
        // place.
        if (items.isEmpty()) {
            return;
        }

        writeFile(items, buildKey(request));
    }

    public void saveToCache(List<Item> items, CacheReq memoryRequest) {
        if (items.isEmpty()) {
            return;
        }

        writeFile(items, buildCacheKey(memoryRequest));
    }

    public final void writeFile(List<Item> oneLayerCards, String fileName) {
        HistoryStorage.saveObject(oneLayerCards, fileName);
    }

    public ArrayList<Item> readFile(String fileName) {
        try {
            return (ArrayList<Item>) HistoryStorage.loadObject(fileName);
        } catch (Exception e) {
        }
        return new ArrayList();
    }

    public abstract String buildCacheKey(CacheReq getFileMemoryRequest);

    public abstract String buildKey(Req request);
}
