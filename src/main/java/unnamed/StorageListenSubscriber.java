/*
 * Registers a listener on the store when the Observable is subscribed. Each subscription adds its
 * own StorageListener for the same scope, cate and key, handing it the default value and that
 * subscriber's emitter.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class StorageListenSubscriber implements ObservableOnSubscribe<ApiResponse3> {

    public final DataStore store;

    public final String scope;

    public final String cate;

    /**
     * Holds the defaultValue argument, which subscribe passes to StorageListener as its name.
     */
    public final String value;

    public final String key;

    public final ApiResponse3 resp;

    public StorageListenSubscriber(StorageBridgeHandler handler, DataStore store,
                                   String scope, String cate, String key, String defaultValue, ApiResponse3 resp) {
        this.store = store;
        this.scope = scope;
        this.cate = cate;
        this.key = key;
        this.value = defaultValue;
        this.resp = resp;
    }

    @Override
    public void subscribe(ObservableEmitter<ApiResponse3> emitter) throws Exception {

        store.listen(scope, cate, key, new StorageListener(this, value, emitter));

    }

}
