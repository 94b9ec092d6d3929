/*
 * Builds a GET request to "pay/resource" asking for the detail of one resource by cp number and
 * resource id, along with the current user's id. When the response arrives, its "info" object is
 * mapped with Gson into a ResourceInfo, which getInfo exposes.
 */
package unnamed;

import com.google.gson.Gson;

import org.json.JSONObject;

public class PayResourceRequest extends BaseApiTask
{
  public ResourceInfo info;

  public PayResourceRequest(String cpNumber, String resourceId, TaskCallback callback)
  {
    super(callback);
    this.apiUrlBuilder = new ApiRequest("pay/resource");
    this.apiUrlBuilder.setMethod("GET");
    this.taskName = "pay-resource";
    this.enabledFlag = true;
    this.apiUrlBuilder.putParam("action", "get_detail");
    this.apiUrlBuilder.putParam("cp_number", cpNumber);
    this.apiUrlBuilder.putParam("rid", resourceId);
    // The user id is read once, when the request is constructed, not when it is sent.
    this.apiUrlBuilder.putParam("userid", UserDataStore.getInstance().getAccount().userId);
  }

  public ResourceInfo getInfo()
  {
    return this.info;
  }

  @Override
  public void parseResponse(JSONObject response)
  {
    // If the response has no "info" object, info keeps its previous value, which is null for a
    // fresh request.
    JSONObject infoJson = response.optJSONObject("info");
    if (infoJson != null)
      this.info = new Gson().fromJson(infoJson.toString(), ResourceInfo.class);
  }
}
