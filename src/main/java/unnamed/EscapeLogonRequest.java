/*
 * Builds the "duiba/escape-logon-url" API request for the signed-in account and keeps the
 * response's "result" string for getResult2.
 */
package unnamed;

import org.json.JSONObject;

public class EscapeLogonRequest extends BaseApiTask {

	public String result;

	public EscapeLogonRequest(TaskCallback callback) {
		super(callback);
		apiUrlBuilder = new ApiRequest("duiba/escape-logon-url");
		taskName = "escape-logon-url";
		// The user id is read once, at construction, so it reflects the account at that moment.
		apiUrlBuilder.putParam("userid", String.valueOf(UserDataStore.getInstance().getAccount().userId));
	}

	public String getResult2() {
		return result;
	}

	@Override
	public void parseResponse(JSONObject object) {
		if (object == null){
			return;
		}
		// If the key is absent, result is null. A null response returns early and keeps any
		// earlier value.
		result = object.optString("result", null);
	}
}
