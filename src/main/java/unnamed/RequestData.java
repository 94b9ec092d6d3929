/*
 * Mutable holder for one request's headers, cookies, text body, raw body and URL, each set and
 * read through plain accessors. Headers, cookies, raw body and URL start as null, and the body
 * starts empty.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public final class RequestData extends DualStackUrlProvider {

    public Map<String, String> headers = null;
    public Map<String, String> cookies = null;
    public String body = "";
    public byte[] rawBody = null;
    public String url = null;

    @Override
    public final Map<String, String> getHeaders() {
        return headers;
    }

    public final void setBody(String string) {
        body = string;
    }

    public final void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public final void setRawBody(byte[] strRawBody) {
        this.rawBody = strRawBody;
    }

    @Override
    public final Map<String, String> getCookies() {
        return cookies;
    }

    public final void setUrl(String string) {
        this.url = string;
    }

    public final void setCookies(Map<String, String> map) {
        this.cookies = map;
    }

    @Override
    public final String getBody() {
        return body;
    }

    @Override
    public final String getUrl() {

        // A null or empty url defers to the parent's URL, so only a non-empty value set here
        // overrides it.
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        return super.getUrl();
    }

    @Override
    public final byte[] getRawBody() {
        return rawBody;
    }

}
