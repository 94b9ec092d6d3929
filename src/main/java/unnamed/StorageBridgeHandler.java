/*
 * A key-value bridge over two stores. fetchTopics reads the action from request.key, scope, type
 * and cate from the extras with defaults, and one key with its value from request.data. Type "mem"
 * selects the in-memory store and any other type selects the file store. The actions get, set, del
 * and append finish at once with a single response; listen returns an Observable that waits for
 * the store's notification; unknown actions yield an ActionNotFoundException error. getInstance
 * creates one shared handler lazily.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.protocal.ServiceManager;

import io.reactivex.Observable;

public class StorageBridgeHandler implements TopicApi {

    /**
     * volatile keeps the double-checked locking in getInstance from publishing a partly built
     * handler to another thread.
     */
    public volatile static StorageBridgeHandler instance;

    public DataStore memStorage;

    public DataStore fileStorage;

    public StorageBridgeHandler() {
        memStorage = new DataStore(new MemoryStore());
        fileStorage = new DataStore(new FileStore());
    }

    public static StorageBridgeHandler getInstance() {
        if (instance == null) {
            synchronized (StorageBridgeHandler.class) {
                if (instance == null) {
                    instance = new StorageBridgeHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<ApiResponse3> fetchTopics(JsonBundle request) {

        String action = request.key;
        String scope = request.extras.optString("scope", "global");
        String type = request.extras.optString("type", "mem");
        String cate = request.extras.optString("cate", "default-cate");
        // Only the first key of request.data is used. An empty data object makes Iterator.next
        // throw NoSuchElementException.
        String key = request.data.keys().next();
        // The value is stored for set and append, and is handed on as the default for get and
        // listen.
        String value = request.data.optString(key, "");
        DataStore store = TextUtils.equals(type, "mem") ? memStorage : fileStorage;
        ApiResponse3 resp = new ApiResponse3();

        if (TextUtils.equals(action, "get")) {

            resp.success(store.get(scope, cate, key, value));

            return Observable.just(resp);
        } else if (TextUtils.equals(action, "set")) {

            store.set(scope, cate, key, value);
            return Observable.just(resp);
        } else if (TextUtils.equals(action, "listen")) {

            // The shared resp object is given to the subscriber, so the listen response is filled
            // in only when the store reports a change.
            return Observable.create(new StorageListenSubscriber(this, store, scope, cate, key, value, resp));
        } else if (TextUtils.equals(action, "del")) {

            store.delete(scope, cate, key);
            return Observable.just(resp);

        } else if (TextUtils.equals(action, "append")) {

            store.append(scope, cate, key, value);
            return Observable.just(resp);
        }

        return Observable.error(new ServiceManager.ActionNotFoundException());
    }
}
