/*
 * Builds the config/abtest request, tagged with platform, app id, device id, device model and
 * brand, and does nothing with the reply.
 */
package unnamed;

import org.json.JSONObject;

public class ConfigAbTestRequest extends BaseApiTask {

        public ConfigAbTestRequest(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("config/abtest");
        taskName = "abtest";

                apiUrlBuilder.putParam("type", "android");
        apiUrlBuilder.putParam("appid", "YOUR_APP_ID");
        apiUrlBuilder.putParam("deviceid", DeviceInfoUtil2.getAppKey());

                // HTTPS is forced unless the app config allows plain HTTP.
                if (!AppConfig.getInstance().isPlainHttpAllowed()) {
            apiUrlBuilder.forceHttps = true;
        }
        apiUrlBuilder.putParam("device_model", RomUtil.getModel());
        apiUrlBuilder.putParam("device_brand", RomUtil.getBrand());
    }
    @Override
    public void parseResponse(JSONObject jsonResponse) {
            }
}
