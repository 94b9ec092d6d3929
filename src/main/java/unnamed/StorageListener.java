/*
 * Adapts a store callback to an Rx emitter. On handle it puts {key: name} into the shared
 * response, emits it and then completes, so each listen stream delivers at most one value.
 */
package unnamed;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;

import org.json.JSONException;
import org.json.JSONObject;

public class StorageListener extends JsonHandler {

    public final StorageListenSubscriber subscriber;

    public final ObservableEmitter emitter;

    public StorageListener(StorageListenSubscriber subscriber, String name, ObservableEmitter emitter) {
        super(name);
        this.subscriber = subscriber;
        this.emitter = emitter;
    }

    @Override
    public void handle(String name, int type) throws JSONException {
        JSONObject data = new JSONObject();
        data.put(subscriber.key, name);
        Emitter emitter = this.emitter;
        ApiResponse3 resp = subscriber.resp;
        resp.success(data);
        emitter.onNext(resp);
        // Completing right after the first onNext ends the stream; RxJava emitters ignore any
        // later onNext.
        this.emitter.onComplete();
    }
}
