/*
 * Extends the HttpClient ClientCookie interface with setters for a cookie's comment, domain,
 * expiry date, path, secure flag and version.
 */
package unnamed;

import cz.msebera.android.httpclient.cookie.ClientCookie;

import java.util.Date;

public interface SetCookieHeader extends ClientCookie {
    void setComment(String comment);

    void setDomain(String domain);

    void setExpiryDate(Date date);

    void setPath(String path);

    void setSecure(boolean secure);

    void setVersion(int version);
}
