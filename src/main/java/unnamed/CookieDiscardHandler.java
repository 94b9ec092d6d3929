/*
 * Cookie attribute handler that accepts every cookie and sets the discard flag on cookies of type
 * lm6.
 */
package unnamed;

import cz.msebera.android.httpclient.cookie.MalformedCookieException;

public class CookieDiscardHandler implements dm6 {
    public CookieDiscardHandler() {
    }

    @Override
    public void a(em6 cookie, gm6 origin) throws MalformedCookieException {
    }

    @Override
    public boolean b(em6 cookie, gm6 origin) {
        return true;
    }

    @Override
    public void a(mm6 cookie, String value) throws MalformedCookieException {
        // Cookies of any other type pass without change, and the value is never read.
        if(cookie instanceof lm6) {
            lm6 attributeCookie = (lm6)cookie;
            attributeCookie.setDiscard(true);
        }

    }

    @Override
    public String a() {
        return "discard";
    }
}
