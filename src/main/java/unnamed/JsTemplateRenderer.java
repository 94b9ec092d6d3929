/*
 * Encodes a template once at construction, JSON objects through JsonEncoder and anything else as a
 * quoted string. buildRenderScript then wraps it in a javascript: URL calling
 * window.wellatro.renderTemplate with the quoted current theme name.
 */
package unnamed;

import org.json.JSONObject;

public class JsTemplateRenderer implements ChameleonCallback {
    public String data;

    public JsTemplateRenderer(Object template) {
        if (template instanceof JSONObject) {
            data = new JsonEncoder().encode((JSONObject) template);
        } else {
            data = new QuotingConverter().convert(template.toString());
        }
    }

    public String buildRenderScript() {
        QuotingConverter converter = new QuotingConverter();
        String theme = converter.convert(ThemeUtils.getThemeName());
        String renderScript = String.format("window.wellatro.renderTemplate(%s,%s)", data, theme);
        return "javascript:" + renderScript;
    }
}
