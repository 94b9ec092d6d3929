/*
 * Syncs the current cookie string from CookieManagerUtil through a CookieWriter, skips empty
 * strings, and logs any exception instead of letting it leave run.
 */
package unnamed;

import android.text.TextUtils;

import anet.channel.util.ALog;

public final class CookieSyncTask implements Runnable {

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(CookieManagerUtil.getCookieString())) {
                CookieManagerUtil.syncCookies(new CookieManagerUtil.CookieWriter(CookieManagerUtil.getCookieString()));
            }
        } catch (Exception t) {
            ALog.e("anet.CookieManager", "", null, t);
        }
    }
}
