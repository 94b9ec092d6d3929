/*
 * When run, parses the stored cookie header string. For the first cookie whose name equals field a
 * of the object from o5.b(), it copies the cookie text, its domain and the whole raw string into
 * that object and calls its a(). Nothing happens when o5.b() returns null, and parse failures are
 * logged rather than thrown.
 */
package unnamed;

import anet.channel.util.ALog;

import java.net.HttpCookie;
import java.util.List;

/**
 * 用于保存Cookie的异步任务
 */
public final class CookieSaveTask implements Runnable {

    public final String cookieString;

    public CookieSaveTask(String cookieString) {
        this.cookieString = cookieString;
    }

    @Override
    public void run() {
        if (o5.b() == null) {
            return;
        }

        try {
            List<HttpCookie> cookies = HttpCookie.parse(cookieString);
            for (HttpCookie cookie : cookies) {
                if (cookie.getName().equals(o5.b().a)) {
                    o5.b().b = cookie.toString();
                    o5.b().d = cookie.getDomain();
                    o5.b().c = cookieString;
                    o5.b().a();
                    return;
                }
            }
        } catch (Exception e) {
            ALog.e("anet.CookieManager", "cookieMonitorSave error.", null, e, new Object[0]);
        }
    }
}
