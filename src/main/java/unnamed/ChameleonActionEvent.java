package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event of a bound chameleon template that the engine hands to the template runtime in its
 * WebView (JsBridgeManager.dispatchEvent): a click on a template view that has an "action"
 * (ViewActionHandler), or the end of a binding (DynamicViewBuilder.handleAction, when a card
 * lets go of its template). The runtime finds the binding by its instance id; a click carries
 * the view's "ref", its raw action and the host's event params (e.g. "refreshdata"), which the
 * runtime passes on to the native services it calls.
 */
public class ChameleonActionEvent {
    public static final String TYPE_CLICK = "click";
    public static final String TYPE_RELEASE = "release";

    public final String type;
    public final String instanceId;
    public final String ref;
    public final String action;
    public final JSONObject params;

    /** The binding with this instance id has ended. */
    public ChameleonActionEvent(String instanceId) {
        this(TYPE_RELEASE, instanceId, null, null, null);
    }

    /** A click on the view with this ref, whose template action is the given one. */
    public ChameleonActionEvent(String instanceId, String ref, String action, JSONObject params) {
        this(TYPE_CLICK, instanceId, ref, action, params);
    }

    private ChameleonActionEvent(String type, String instanceId, String ref, String action, JSONObject params) {
        this.type = type;
        this.instanceId = instanceId;
        this.ref = ref;
        this.action = action;
        this.params = params;
    }

    public JSONObject build() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("instanceId", instanceId);
            json.put("ref", ref);
            json.put("action", action);
            json.put("params", params);
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
        return json;
    }
}
