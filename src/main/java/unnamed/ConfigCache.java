/*
 * Holds configuration groups parsed from text and finds the first enabled item among them. Groups
 * come from the message channel's config at construction, or from text passed to loadFromText; in
 * both paths a failed parse leaves the previous groups in place. A separate JSON path compares a
 * per-user stored value with today's date and hour to decide whether to request a remote URL, and
 * that request's listener is given this cache. refreshOnLogin requests user info only for a
 * logged-in account with a valid session.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.msg.channel.MessageChannel;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.UserInfoFetcher;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.DATE;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.net.NetRequest;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public class ConfigCache {

    public static ConfigCache instance;

    /**
     * Returns the existing instance when one is set; otherwise it builds one, and the constructor
     * loads the channel config.
     */
    public static ConfigCache getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ConfigCache.class) {
            instance = new ConfigCache();
        }
        return instance;
    }

    /**
     * Null until a parse succeeds; findEnabledItem treats null as no groups.
     */
    public ArrayList<ConfigGroup> items;

    public ConfigCache() {
        loadFromChannel();
    }

    /**
     * Scans groups in order, then each group's items in order, and returns the first enabled item,
     * or null when there is none; a null group counts as empty.
     */
    public ConfigModel.ConfigItem findEnabledItem() {
        int groupCount = items == null ? 0 : items.size();
        for (int i = 0; i < groupCount; i++) {
            ConfigGroup group = items.get(i);
            int itemCount = group == null ? 0 : group.items.size();
            for (int j = 0; j < itemCount; j++) {
                ConfigModel.ConfigItem item = group.items.get(j);
                if (item.isEnabled()) {
                    return item;
                }
            }
        }
        return null;
    }

    public void onJsonReceived(String json) {
        if (StringUtils2.isEmpty(json)) {
            return;
        }
        applyJsonConfig(json);
    }

    /**
     * Reads channel 8's config; an empty string or "ok" leaves the stream null. The groups are
     * replaced only when the parser reports success, and exceptions are swallowed, so a failure
     * keeps the old groups.
     */
    public final void loadFromChannel() {
        String channelId = String.valueOf(8);
        ByteArrayInputStream is = null;
        try {
            String str = MessageChannel.getInstance().getConfig(channelId);
            if (!StringUtils2.isEmpty(str) && !str.equalsIgnoreCase("ok")) {
                is = new ByteArrayInputStream(str.getBytes("utf-8"));
            }
            ConfigModel.ConfigParser parser = new ConfigModel.ConfigParser();
            if (parser.parse(is, false)) {
                items = parser.getGroups();
            }
        } catch (Exception ignore) {
        } finally {
            FILE.close(is);
        }
    }

    /**
     * Fetches when the stored per-user value is empty, or when it holds a dot and the part after
     * the first dot is a date other than today. On the same day it fetches only once the current
     * hour passes "time": with time "9", hour 14 fetches and hour 8 does not. A stored value
     * without a dot never fetches.
     */
    public final void applyJsonConfig(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            String newVersion = obj.optString("time", "0");
            String url = obj.optString("url", "");
            String currentUser = Account.getInstance().getUserName();
            String localVersion = SPHelper.getInstance().getString("experience_ranking_" + currentUser, "");
            if (StringUtils2.isEmpty(localVersion)) {
                fetchRemote(url);
            } else {
                if (localVersion.contains(".")) {
                    String savedDate = localVersion.split("\\.")[1];
                    String now = DATE.getDateYMD();
                    int diff = DATE.compareYMD(now, savedDate);
                    if (diff != 0) {
                        fetchRemote(url);
                    } else {
                        // Integer.decode reads a leading zero as octal, so a value such as "09"
                        // throws and ends in the catch with no fetch.
                        int n0 = Integer.decode(DATE.getDateH());
                        int n1 = Integer.decode(newVersion);
                        if (n0 > n1) {
                            fetchRemote(url);
                        }
                    }
                }
            }
        } catch (Exception ignore) {
            LOG.e(ignore);
        }
    }

    public void refreshOnLogin() {
        if (Account.getInstance().hasValidSession() && Account.getInstance().isLoggedIn()) {
            UserInfoFetcher fetcher = new UserInfoFetcher();
            fetcher.setListener(new AccountInfoCallback(this));
            // The callback object is built with this cache.
            fetcher.requestUserInfo();
        }
    }

    public void onLoginStateChanged(boolean isLogin) {
    }

    public void loadFromText(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        parseConfig(json);
    }

    /**
     * Synchronized, so concurrent calls replace the groups one at a time. Empty text or "ok"
     * returns before parsing, and a failed or throwing parse keeps the current groups.
     */
    public final synchronized void parseConfig(String json) {
        ByteArrayInputStream is = null;
        try {
            if (StringUtils2.isEmpty(json) || json.equalsIgnoreCase("ok")) {
                return ;
            }
            is = new ByteArrayInputStream(json.getBytes("utf-8"));
            ConfigModel.ConfigParser parser = new ConfigModel.ConfigParser();
            if (parser.parse(is, false)) {
                this.items = parser.getGroups();
            }
        } catch (Exception ignore) {
        } finally {
            FILE.close(is);
        }
    }

    /**
     * An empty URL is ignored; otherwise the request goes to the URL after
     * URL.appendURLParamNoSign processes it, and its listener is built with this cache.
     */
    public void fetchRemote(String url) {
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        NetRequest request = new NetRequest();
        request.setListener(new ExperienceRankingListener(this));
        request.fetch(URL.appendURLParamNoSign(url));
    }

}
