/*
 * API task that posts to "user/user-info" to read or update the user's profile. One of the build
 * methods fills the request body, writeBody gzips it into the request, and parseResponse reads
 * sex, birthday, location and coin data from the "result" object.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.profile.data.CoinItem;
import com.wellatro.news.tasks.TaskExecuteException;

import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoTask2 extends BaseApiTask {

    public String sex;
    public String birthday;
    public String location;
    /**
     * Stays the empty item until a response with a "result" object is parsed.
     */
    public CoinItem coinItem = CoinItem.EMPTY_ITEM;

    public String requestBody;

    public UserInfoTask2(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("user/user-info");
        taskName = "user-info";
        apiUrlBuilder.setMethod("POST");
        // The request is marked cacheable and sent as POST.
        apiUrlBuilder.setCacheable(true);
    }

    public void buildIntroBody(String utk, String intro) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("utk", utk);
            jsonBody.put("intro", intro);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each build call overwrites requestBody, so only the last one called is sent.
        requestBody = jsonBody.toString();
    }

    public void buildUpdateBody(@NonNull String key, @NonNull String value) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("action", "update");
            jsonBody.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // e.g. buildUpdateBody("sex","1") gives {"action":"update","sex":"1"}.
        requestBody = jsonBody.toString();
    }

    @Override
    public void parseResponse(JSONObject resultObj) {
        if (resultObj == null) {
            return;
        }
        JSONObject result = resultObj.optJSONObject("result");
        if (result != null) {
            // optString gives "" for missing keys, so the fields become empty rather than null
            // once a result arrives.
            sex = result.optString("sex");
            birthday = result.optString("birthday");
            location = result.optString("location");

            coinItem = CoinItem.fromJSON(result);
        }
    }

    @Override
    public int writeBody(OutputStream os) throws TaskExecuteException {
        if (!TextUtils.isEmpty(requestBody)) {
            // The body is gzipped as it is written; the returned length comes from writeGzipBody.
            int bodyLen = writeGzipBody(os, requestBody.getBytes());
            return bodyLen;
        }
        // With no body built, nothing is written and 0 is returned.
        return 0;
    }
}
