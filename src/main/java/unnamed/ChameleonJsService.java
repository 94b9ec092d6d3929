/*
 * Bridges JavaScript module calls to the service layer. invoke sends the command with a JsonBundle
 * tagged "chameleon-js" through ServiceManager and wraps each JSONObject result in a JsResult2.
 * register adapts the bridge's event callback to a JsonMessageCallback on the shared
 * CallbackDispatcher2.
 */
package unnamed;

import com.wellatro.protocal.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class ChameleonJsService implements JsBridge.JsModuleService {

    @Override
    public Observable<JsBridge.JsResult2> invoke(String cmd, String method, JSONObject data,
                                        JSONObject opts) {
        return ServiceManager.getInstance()
                .callService(cmd, new JsonBundle("chameleon-js", method, data, opts))
                .flatMap(new Function<JSONObject, ObservableSource<JsBridge.JsResult2>>() {
                    @Override
                    public ObservableSource<JsBridge.JsResult2> apply(JSONObject result) throws Exception {
                        return Observable.just(new JsBridge.JsResult2(result));
                    }
                });
    }

    @Override
    public String register(final JsBridge.JsModuleService.EventCallback callback) {
        // Returns whatever string CallbackDispatcher2.register gives back for this registration.
        return CallbackDispatcher2.getInstance()
                .register(new JsonMessageCallback() {
                    @Override
                    public void onMessage(String id, String type, JSONObject json) {
                        callback.onMessage(id, type, json);
                    }
                });
    }
}
