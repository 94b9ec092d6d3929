/*
 * Cookie spec base built on a module registry of CookieValidator handlers, which are looked up by
 * attribute name. parseCookies turns header elements into BasicClientCookies, taking the default
 * domain and path from the origin, and then lets each attribute's handler adjust the cookie. match
 * and validate run every registered handler in turn.
 */
package unnamed;

import cz.msebera.android.httpclient.cookie.ClientCookie;
import cz.msebera.android.httpclient.cookie.MalformedCookieException;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class CookieSpecBase2 extends ModuleRegistry {
    public CookieSpecBase2() {
    }

    public static String getHost(HttpTarget origin) {
        return origin.getHost();
    }

    public static String getPath(HttpTarget origin) {
        String defaultPath = origin.getPath();
        // 47 is the ASCII code of '/'. The default path is the origin path up to its last slash:
        // "/a/b/page" gives "/a/b", and "/page" gives "/" because a slash at index 0 keeps one
        // character. A path with no slash is returned unchanged.
        int lastSlashIndex = defaultPath.lastIndexOf(47);
        return lastSlashIndex >= 0 ? defaultPath.substring(0, lastSlashIndex == 0 ? 1 : lastSlashIndex) : defaultPath;
    }

    public CookieSpecBase2(Nameable... moduleClasses) {
        super(moduleClasses);
    }

    public List<ClientCookie> parseCookies(HeaderElement[] elements, HttpTarget origin) throws MalformedCookieException {
        List<ClientCookie> cookies = new ArrayList<>(elements.length);
        for (HeaderElement headerelement : elements) {
            String name = headerelement.getName();
            String value = headerelement.getValue();
            // Elements with a null or empty name produce no cookie, so the returned list can be
            // shorter than elements.
            if (name != null && !name.isEmpty()) {
                BasicClientCookie cookie = new BasicClientCookie(name, value);
                cookie.setPath(getPath(origin));
                cookie.setDomain(getHost(origin));
                NameValuePair[] attribs = headerelement.getParameters();
                // Attributes are walked from last to first, so for a repeated attribute name the
                // value listed first is applied last and is the one left on the cookie.
                for (int j = attribs.length - 1; j >= 0; j--) {
                    NameValuePair attrib = attribs[j];
                    String s = attrib.getName().toLowerCase(Locale.ROOT);
                    cookie.setAttribute(s, attrib.getValue());
                    // Handlers are keyed by the lower-cased attribute name. An attribute with no
                    // handler is still stored on the cookie as a raw attribute.
                    CookieValidator handler = findModule(s);
                    if (handler != null) {
                        handler.setCookie(cookie, attrib.getValue());
                    }
                }
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public boolean match(ClientCookie cookie, HttpTarget origin) {
        Args.notNull(cookie, "Cookie");
        Args.notNull(origin, "Cookie origin");
        // A cookie matches only if every handler agrees. With no handlers registered the result is
        // true.
        for (CookieValidator handler : getModules()) {
            if (!handler.match(cookie, origin)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void validate(ClientCookie cookie, HttpTarget origin) throws MalformedCookieException {
        Args.notNull(cookie, "Cookie");
        Args.notNull(origin, "Cookie origin");
        // Any handler may throw MalformedCookieException, which stops validation at the first
        // failing handler.
        for (CookieValidator handler : getModules()) {
            handler.validate(cookie, origin);
        }
    }
}
