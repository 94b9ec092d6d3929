package unnamed;

import org.json.JSONObject;

/**
 * Binds an invite code to the signed-in account (InviteCodeInputActivity): sends it as
 * "invite_code" to invite/bind-invite-code. The caller reads the transport result (getResult) and
 * the API answer (getResponse) and maps the error codes of a refused code to messages (10 bad
 * parameter, 33 not signed in, 21 server error, 683 unknown code, 684 code changed once today).
 */
public class UploadInviteCodeTask extends BaseApiTask {

    public UploadInviteCodeTask(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("invite/bind-invite-code");
        taskName = "bind-invite-code";
    }

    public void setInviteCode(String inviteCode) {
        apiUrlBuilder.putParam("invite_code", inviteCode);
    }

    /** The API answer (status, code and body) of the request. */
    public ApiResponse2 getResponse() {
        return getApiResult();
    }

    /** The answer carries nothing beyond its status, which the base class reads. */
    @Override
    public void parseResponse(JSONObject json) {
    }
}
