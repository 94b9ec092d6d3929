/*
 * Request that sends optional JSON parameters as a string body and decodes the response bytes into
 * a String.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class StringJsonRequest extends JsonRequestBase<String> {

  public StringJsonRequest(int method, String url, @Nullable JSONObject jsonParams,
      @Nullable NetworkResponse3.ResponseListener<String> listener) {
    // A null JSONObject passes a null body instead of calling toString on it.
    super(method, url, jsonParams == null ? null : jsonParams.toString(), listener);
  }

  @Override public NetworkResponse3<String> parseNetworkResponse(HttpResponse2 response) {
    try {
      // The charset comes from the response headers, with utf-8 passed as the default; an
      // unsupported name ends up in the failure branch below.
      String charset = CharsetUtils.parseCharset(response.headers, "utf-8");
      String parsed = new String(response.data, charset);
      return NetworkResponse3.success(parsed, CharsetUtils.parseCacheHeaders(response));
    } catch (UnsupportedEncodingException e) {
      return NetworkResponse3.failure(new com.bytedance.sdk.adnet.err.e(e, 604));
    }
  }
}
