/*
 * Builds a one-line script that calls chameleon.callback with two arguments. The first is the
 * callback name after QuotingConverter, and the second is the payload after JsonEncoder; both
 * conversions happen once, in the constructor.
 */
package unnamed;

import org.json.JSONObject;

public class ChameleonCallbackScript implements ChameleonCallback {

    public String callbackName;
    public String payload;

    public ChameleonCallbackScript(String callbackName, JSONObject payload) {
        this.callbackName = new QuotingConverter().convert(callbackName);
        this.payload = new JsonEncoder().encode(payload);
    }

    public String buildScript() {
        String profile = "";
        String format = "chameleon.callback(%s, %s);";
        profile += String.format(format, callbackName, payload);

        return profile;
    }
}
