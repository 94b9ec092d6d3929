/*
 * Builds a javascript: URL that calls window.wellatro.onServiceEvent with a service name, an event
 * name and a JSON payload encoded once in the constructor. The names are placed inside single
 * quotes, and the payload goes in unquoted so the page receives it as a literal. Example: service
 * "player", event "pause" and an encoded payload {"a":1} give
 * javascript:window.wellatro.onServiceEvent('player', 'pause', {"a":1});
 */
package unnamed;

import org.json.JSONObject;

public class ServiceEventScript implements ChameleonCallback {
    public String serviceName;
    public String eventName;
    public String payloadJson;

    public ServiceEventScript(String serviceName, String eventName, JSONObject payload) {
        this.serviceName = serviceName;
        this.eventName = eventName;
        // Encoding happens once here, so later changes to the JSONObject do not show up in
        // toJavascript.
        this.payloadJson = new JsonEncoder().encode(payload);
    }

    public String toJavascript() {
        String jsonToJsString = String.format("window.wellatro.onServiceEvent('%s', '%s', %s);", serviceName, eventName, payloadJson);
        return "javascript:" + jsonToJsString;
    }
}
