/*
 * Turns data into a JavaScript URL that calls window.wellatro.renderTemplate. A JSONObject is
 * encoded by JsonEncoder; anything else goes through QuotingConverter on its toString, so data
 * must not be null.
 */
package unnamed;

import org.json.JSONObject;

public class TemplateRenderScript implements ChameleonCallback {
    /**
     * The text held here is placed into the script unchanged by getScript.
     */
    public String templateJson;

    public TemplateRenderScript(Object data) {
        if (data instanceof JSONObject) {
            templateJson = new JsonEncoder().encode((JSONObject)data);
        } else {
            // not use json as input data
            QuotingConverter quotingConverter = new QuotingConverter();
            templateJson = quotingConverter.convert(data.toString());
        }
    }

    public String getScript() {
        // If templateJson is {"a":1}, this yields
        // javascript:window.wellatro.renderTemplate({"a":1}).
        return "javascript:" + String.format("window.wellatro.renderTemplate(%s)", templateJson);
    }
}
