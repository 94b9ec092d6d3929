/*
 * Builds a "javascript:" URL that calls window.wellatro.handleNativeAction with the converted
 * action name and the encoded params.
 */
package unnamed;

import org.json.JSONObject;

public class JavascriptCallBuilder implements ChameleonCallback {
    public String actionName;
    public String params;

    public JavascriptCallBuilder(String action, JSONObject params) {
        this.actionName = new QuotingConverter().convert(action);
        this.params = new JsonEncoder().encode(params);
    }

    public String toJavascript() {
        // Both values are spliced in verbatim, so the converters must already yield valid script
        // expressions.
        String js = String.format("window.wellatro.handleNativeAction(%s, %s)", actionName, params);
        return "javascript:" + js;
    }
}
