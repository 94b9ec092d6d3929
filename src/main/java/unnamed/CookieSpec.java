/*
 * Contract for a cookie policy: it parses header elements for a target into em6 cookies, validates
 * and matches them, formats them back into headers, and reports its version.
 */
package unnamed;

import cz.msebera.android.httpclient.cookie.MalformedCookieException;

import java.util.List;

public interface CookieSpec {

    int getVersion();

    List<em6> parse(ElementsHolder elementsHolder, HttpTarget httpTarget) throws MalformedCookieException;

    void validate(em6 clientCookie, HttpTarget httpTarget) throws MalformedCookieException;

    boolean match(em6 clientCookie, HttpTarget httpTarget);

    List<ElementsHolder> formatCookies(List<em6> list);

    ElementsHolder getVersionHeader();
}
