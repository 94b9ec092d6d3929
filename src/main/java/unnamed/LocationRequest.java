/*
 * Holds the headers, token, referer, origin, body bytes, extra bytes and flags of a request of
 * type "loc", and exposes each through a BaseRequest getter override. All fields are public and
 * start empty or null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public final class LocationRequest extends BaseRequest {
    public Map<String, String> headers = null;
    public String token = "";
    public String referer = "";
    public String origin = "";
    public byte[] body = null;
    public byte[] extra = null;
    public boolean flag = false;
    public String payload = null;
    public Map<String, String> params = null;
    public boolean enabled = false;

    public LocationRequest(final Context context, final SdkInfo sdkInfo) {
        super(context, sdkInfo);
    }

    @Override
    public final Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public final String getToken() {
        return token;
    }

    /**
     * Null or empty input is stored as "", so this setter never leaves token null.
     */
    public final void setToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            this.token = token;
        } else {
            this.token = "";
        }
    }

    @Override
    public final byte[] getBody() {
        return body;
    }

    @Override
    public final byte[] getExtra() {
        return extra;
    }

    @Override
    public final boolean isFlag() {
        return flag;
    }

    @Override
    public final String getPayload() {
        return payload;
    }

    @Override
    public final Map<String, String> getParams() {
        return params;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final String getType() {
        return "loc";
    }

    /**
     * Unlike setToken, this stores the value as given, null included.
     */
    public final void setReferer(String referer) {
        this.referer = referer;
    }

    @Override
    public final String getReferer() {
        return referer;
    }

    public final void setOrigin(String origin) {
        this.origin = origin;
    }

    @Override
    public final String getOrigin() {
        return origin;
    }

}
