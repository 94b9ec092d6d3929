/*
 * Handles the cookie "path" attribute. Parsing stores the value as the cookie path, falling back
 * to "/" when jt6.b(value) is true. Matching checks both arguments and compares the origin path
 * against the cookie path with pathMatches. Validation is empty, so it never rejects a cookie.
 */
package unnamed;

import cz.msebera.android.httpclient.cookie.MalformedCookieException;

public class PathAttributeHandler implements dm6 {
    @Override
    public void a(em6 cookie, gm6 origin) throws MalformedCookieException {
    }

    /**
     * A null cookiePath counts as "/" and one trailing slash is dropped, so "/foo/" becomes
     * "/foo". "/foo" and "/foo/bar" then match, but "/foobar" does not. path must be non-null.
     */
    public static boolean pathMatches(String path, String cookiePath) {
        String normalized = cookiePath == null ? "/" : cookiePath;
        if (normalized.length() > 1 && normalized.endsWith("/")) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }
        if (path.startsWith(normalized)) {
            if (normalized.equals("/")) {
                return true;
            }
            if (path.length() == normalized.length()) {
                return true;
            }
            // 47 is the character code of '/', so a prefix match counts only when it ends at a
            // path-segment boundary.
            if (path.charAt(normalized.length()) == 47) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean b(em6 cookie, gm6 origin) {
        dt6.a(cookie, "Cookie");
        dt6.a(origin, "Cookie origin");
        // The two dt6.a checks run before matching and get the labels "Cookie" and "Cookie
        // origin".
        return PathAttributeHandler.pathMatches(origin.b(), cookie.getPath());
    }

    @Override
    public String a() {
        return "path";
    }

    @Override
    public void a(mm6 cookie, String value) throws MalformedCookieException {
        dt6.a(cookie, "Cookie");
        if(jt6.b(value)) {
            value = "/";
        }

        cookie.setPath(value);
    }
}
