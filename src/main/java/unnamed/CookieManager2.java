/*
 * Keeps the cookie in memory and loads it lazily; setListener must be called before getCookie,
 * reload or setCookie, since every load and save goes through the listener. Loading falls back
 * step by step. It tries listener preferences first, then a private SharedPreferences file whose
 * value is moved over and deleted. Last comes a value read by ImeiManager, tried only while
 * should_read_sd_cookie is set and not on the channel-derived day. Any non-empty cookie clears
 * that flag.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Calendar;

/**
 * 管理cookie。优先从本地读取cookie，本地没有时再尝试从sd卡读取。
 */
public class CookieManager2 {
    public String cookie;
    public LoginPresenter4 listener;
    public AccountHolder holder;

    public CookieManager2(AccountHolder holder) {
        this.holder = holder;
    }

    public void setListener(LoginPresenter4 l) {
        this.listener = l;
    }

    public String getCookie() {
        if (TextUtils.isEmpty(this.cookie)) {
            loadCookie();
        }
        return this.cookie;
    }

    public void reload() {
        loadCookie();
    }

    public final void loadCookie() {
        this.cookie = this.listener.getStringPreference("cookie", "");
        if (TextUtils.isEmpty(this.cookie)) {
            SharedPreferences pref = ContextHolder4.getCurrentContext().getSharedPreferences("cookie", 0);
            this.cookie = pref.getString("cookie", "");
            this.listener.setStringPreference("cookie", this.cookie);
            pref.edit().remove("cookie").apply();
        }
        if (TextUtils.isEmpty(this.cookie)) {
            if (shouldReadSdCookie()) {
                if (!isCookieDayMatched()) {
                    this.cookie = ImeiManager.getInstance().readImeiFromFile();
                    return;
                }
                return;
            }
            return;
        }
        disableSdCookieRead();
    }

    public boolean isCookieDayMatched() {
        // Maps the update channel to a day from 1 to 30: a hash of 65 gives 65 % 30 + 1 = 6,
        // matching on the sixth of the month; day 31 never matches.
        int cookieDay = (Math.abs(DeviceInfoUtil2.getUpdateChannel().hashCode()) % 30) + 1;
        Calendar cal = Calendar.getInstance();
        return cookieDay == cal.get(5);
    }

    public boolean shouldReadSdCookie() {
        return this.listener.getBooleanPreference("should_read_sd_cookie", true);
    }

    public void disableSdCookieRead() {
        this.listener.setBooleanPreference("should_read_sd_cookie", false);
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
        this.listener.setStringPreference("cookie", this.cookie);
        ImeiManager.getInstance().onAccountChanged(this.holder.getAccount(), cookie);
    }
}
