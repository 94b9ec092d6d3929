/*
 * Checks one request's Cookie header against the cookie monitored by CookieManagerUtil, and
 * commits a miss statistic when the header lacks it. The check runs only when a monitored cookie
 * exists with a non-empty name, its domain matches the url's host, and the header is non-empty.
 * Any exception thrown while parsing the url or reporting is logged, not propagated.
 */
package unnamed;

import android.text.TextUtils;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.CookieMonitorStat;
import anet.channel.util.ALog;
import anet.channel.util.HttpUrl;

import java.net.HttpCookie;

/***
 *  currentCookie监控, 上报相关信息
 */
public final class CookieMonitorRunnable implements Runnable {

    public final String url;

    public final String cookieHeader;

    public CookieMonitorRunnable(String url, String cookieHeader) {
        this.url = url;
        this.cookieHeader = cookieHeader;
    }

    @Override
    public void run() {
        if (CookieManagerUtil.getCookie() == null) {
            return;
        }
        try {
            // The miss test is a substring search for the name followed by '=': for a monitored
            // cookie 'sid', the header 'a=1; sid=2' is not a miss, and 'xsid=2' is not one either,
            // because it also contains 'sid='.
            if (!TextUtils.isEmpty(CookieManagerUtil.getCookie().name) && HttpCookie.domainMatches(CookieManagerUtil.getCookie().domain, HttpUrl.parse(url).host()) && !TextUtils.isEmpty(cookieHeader)) {
                // cookie miss: 请求的cookie中缺少被监控的cookie
                if (!cookieHeader.contains(CookieManagerUtil.getCookie().name + '=')) {
                    // 检测到业务currentCookie miss
                    CookieMonitorStat cookieMissPointStatistic = new CookieMonitorStat(url);
                    cookieMissPointStatistic.cookieName = CookieManagerUtil.getCookie().name;
                    cookieMissPointStatistic.cookieText = CookieManagerUtil.getCookie().value;
                    cookieMissPointStatistic.setCookie = CookieManagerUtil.getCookie().setCookieHeader;
                    cookieMissPointStatistic.missType = 1;
                    AppMonitor.getInstance().commitStat(cookieMissPointStatistic);
                }
            }
        } catch (Exception e) {
            ALog.e("anet.CookieManager", "cookieMonitorReport error.", null, e);
        }
    }
}
