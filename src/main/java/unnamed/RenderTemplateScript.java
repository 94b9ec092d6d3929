/*
 * Builds a javascript: URL that calls window.wellatro.renderTemplate with three arguments: the
 * card data, an extra string, and base info describing the screen merged with the template
 * manager's base info. The constructors fill all three fields, so toScript can be called right
 * away.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class RenderTemplateScript implements ChameleonCallback {

    public String dataJson;
    public String baseJson;
    public String extraJson;

    public RenderTemplateScript(Object data) {
        fillDeviceInfo();
        setData(data);
        setExtra(null);
    }

    public RenderTemplateScript(Object data, String extraJson) {
        fillDeviceInfo();
        setData(data);
        setExtra(extraJson);
    }

    public final void setData(Object data) {
        // A JSONObject is passed as raw JSON, and anything else becomes a JSON string literal, so
        // abc becomes "abc". data must be non-null, since toString is called on it.
        if (data instanceof JSONObject) {
            dataJson = data.toString();
        } else {
            dataJson = JSONObject.quote(data.toString());
        }
    }

    public final void fillDeviceInfo() {
        JSONObject extra = new JSONObject();
        try {
            extra.put("platform", "Android");
            extra.put("screenWidth", ScreenUtil.getScreenWidthDp());
            extra.put("screenHeight", ScreenUtil.adjustHeight(ScreenUtil.getScreenHeight()));
            extra.put("scale", ScreenUtil.getScale());
        } catch (JSONException ignore) {
        }

        JSONObject baseJsonObj = JsonUtils2.merge(extra, TemplateResourceManager.getInstance().getBaseInfo());
        baseJson = baseJsonObj.toString();
    }

    public final void setExtra(String extraJson) {
        // extra is always quoted, so the script receives it as a string, not as an object.
        this.extraJson = JSONObject.quote(extraJson);
    }

    public String toScript() {
        String shceme = "javascript:";
        String body = String.format("window.wellatro.renderTemplate(%s, %s, %s)", dataJson, extraJson, baseJson);
        return shceme + body;
    }
}
