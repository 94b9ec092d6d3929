/*
 * Builds a JSON string once, at construction, that describes the screen in dp plus its scale and
 * is merged with the template dimensions. getScript wraps that string in a javascript: call to
 * chameleon.init.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ChameleonScriptProvider implements ChameleonCallback {
    public String initJson;

    public ChameleonScriptProvider() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platform", "Android");
            jsonObject.put("screenWidth", ScreenUtil.px2dp(ScreenUtil.getScreenWidth()));
            jsonObject.put("screenHeight", ScreenUtil.px2dp(ScreenUtil.getScreenHeight()));
            jsonObject.put("scale", ScreenUtil.getScale());
        } catch (JSONException e) {
            // A JSONException is only logged, so initJson may still be built from a partly filled
            // object.
            LogUtils3.logException(e);
        }

        JSONObject config = TemplateResourceManager.getInstance().getDimens();
        JSONObject data = JsonUtils2.merge(jsonObject, config);
        initJson = new JsonEncoder().encode(data);
    }

    public String getScript() {
        return  "javascript:" + String.format("chameleon.init(%s);", initJson);
    }
}
