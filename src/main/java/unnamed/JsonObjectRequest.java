/*
 * Request that parses an HTTP response body into a JSONObject. The body is decoded with the
 * charset named in the response headers, or UTF-8 when none is given, and the cache entry comes
 * from the same response. Encoding and JSON errors become failure responses rather than
 * exceptions.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends JsonRequestBase<JSONObject> {

    public JsonObjectRequest(int method, String url, @Nullable JSONObject requestBody,
                             @Nullable NetworkResponse3.ResponseListener<JSONObject> listener) {
        // A JSON body is sent as its string form, and a null body stays null.
        this(method, url, requestBody == null ? null : requestBody.toString(), listener);
    }

    public JsonObjectRequest(int method, String url, @Nullable String requestBody,
                             @Nullable NetworkResponse3.ResponseListener<JSONObject> listener) {
        super(method, url, requestBody, listener);
    }

    @Override
    public NetworkResponse3<JSONObject> parseNetworkResponse(HttpResponse2 response) {
        try {
            String jsonString = new String(response.data,
                    CharsetUtils.parseCharset(response.headers, "utf-8"));
            return NetworkResponse3.success(new JSONObject(jsonString),
                    CharsetUtils.parseCacheEntry(response));
        } catch (UnsupportedEncodingException e) {
            // Encoding failures carry code 604 and JSON parse failures carry code 605, so
            // listeners can tell the two apart.
            return NetworkResponse3.failure(new com.bytedance.sdk.adnet.err.e(e, 604));
        } catch (JSONException je) {
            return NetworkResponse3.failure(new com.bytedance.sdk.adnet.err.e(je, 605));
        }
    }

}
