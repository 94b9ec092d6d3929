/*
 * Keeps a map from key to an expiry time in seconds and persists it as a JSON array in an internal
 * cache file. The single instance loads that file when getInstance first creates it, and setExpiry
 * and remove rewrite the whole file only when the map changes. isLimited and showRemaining compare
 * the stored seconds, times 1000, with the server or phone time. refresh posts all stored keys to
 * the free-time endpoint when forced or when the saved request date is not today.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.sign.SignDataHelper;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.NetRequest;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeLimitManager {
    public static FreeLimitManager instance;
    /**
     * The file name is the decimal hash code of a fixed string, appended to the internal cache
     * directory path.
     */
    public static final String cacheFilePath = (PATH.getCacheDirInternal() + ".book_limit_free".hashCode());
    public ConcurrentHashMap<String, Long> limits = new ConcurrentHashMap<>();

    public FreeLimitManager() {
        String readPathContent = FILE.readPathContent(cacheFilePath);
        LOG.I("FreeLimitManager", "readPathContent array.toString():" + readPathContent);
        // A missing or blank file leaves the map empty; a malformed entry ends loading there,
        // keeping the entries read before it.
        if (readPathContent != null && !TextUtils.isEmpty(readPathContent.trim())) {
            try {
                JSONArray jSONArray = new JSONArray(readPathContent);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    this.limits.put(jSONObject.optString("a"), Long.valueOf(jSONObject.optLong("b")));
                }
            } catch (JSONException e) {
                LOG.E("log", e.getMessage());
            }
        }
    }

    public static ConcurrentHashMap getLimits(FreeLimitManager manager) {
        return manager.limits;
    }

    public static FreeLimitManager getInstance() {
        if (instance == null) {
            synchronized (FreeLimitManager.class) {
                if (instance == null) {
                    instance = new FreeLimitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Compares today's date string with the stored request_free_limit_date, ignoring case; any
     * difference counts as a new day.
     */
    public final boolean isNewDay() {
        return !SignDataHelper.getToday().equalsIgnoreCase(SPHelperTemp.getInstance().getString("request_free_limit_date", ""));
    }

    public void setExpiry(String str, long j) {
        Long l = (Long) this.limits.put(str, Long.valueOf(j));
        // put returns the previous value, so the file is rewritten for a new key or a changed time
        // but not when the same time is set again.
        if (l == null || j != l.longValue()) {
            save();
        }
    }

    public boolean isLimited(String str) {
        Long l = (Long) this.limits.get(str);
        // Limited only while the current millisecond time is below the stored seconds times 1000;
        // a stored 1000 stays limited until time 1,000,000 ms. Unknown keys are never limited.
        if (l == null || Util.getServerTimeOrPhoneTime() >= l.longValue() * 1000) {
            return false;
        }
        return true;
    }

    public void remove(String str) {
        if (this.limits.remove(str) != null) {
            save();
        }
    }

    /**
     * Rewrites the full map each time, with the key under a and the time under b, the same shape
     * the constructor reads.
     */
    public void save() {
        JSONArray jSONArray = new JSONArray();
        Iterator it = this.limits.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String str = (String) entry.getKey();
            Long l = (Long) entry.getValue();
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("a", str);
                jSONObject.put("b", l);
            } catch (JSONException e) {
                LOG.E("log", e.getMessage());
            }
            jSONArray.put(jSONObject);
        }
        FILE.writePathContent(cacheFilePath, jSONArray.toString());
        LOG.I("FreeLimitManager", "saveAll array.toString():" + jSONArray.toString());
    }

    public boolean showRemaining(String str) {
        Long l = (Long) this.limits.get(str);
        if (l == null || l.longValue() * 1000 <= Util.getServerTimeOrPhoneTime()) {
            return false;
        }
        // Remaining milliseconds are split into days, hours, minutes and seconds; for example
        // 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        long longValue = (l.longValue() * 1000) - Util.getServerTimeOrPhoneTime();
        long days = longValue / 86400000;
        long totalHours = longValue / 3600000;
        long dayHours = 24 * days;
        long hours = totalHours - dayHours;
        long totalMinutes = longValue / 60000;
        long dayMinutes = dayHours * 60;
        long hourMinutes = hours * 60;
        long minutes = totalMinutes - dayMinutes - hourMinutes;
        long seconds = longValue / 1000 - dayMinutes * 60 - hourMinutes * 60 - 60 * minutes;
        StringBuilder sb = new StringBuilder();
        sb.append("限免剩余时间：");
        // Only the two largest units are shown: days and hours, or hours and minutes, or below one
        // hour minutes and seconds.
        if (days >= 1) {
            sb.append(days);
            sb.append("天");
            sb.append(hours);
            sb.append("小时");
        } else if (hours >= 1) {
            sb.append(hours);
            sb.append("小时");
            sb.append(minutes);
            sb.append("分钟");
        } else {
            sb.append(minutes);
            sb.append("分");
            sb.append(seconds);
            sb.append("秒");
        }
        APP.sendMessageDelay(2, sb.toString(), 250L);
        return true;
    }

    public void fetchFreeTime(String str, Callback2 callback2) {
        NetRequest netRequest = new NetRequest();
        netRequest.setCallback(new LimitFreeDataCallback(this, callback2));
        try {
            netRequest.post(URL.appendURLParam(URL.URL_BOOK_FREETIME), ("bids=" + str).getBytes("UTF-8"));
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
    }

    /**
     * One request carries all stored keys joined by commas, with the trailing comma removed; an
     * empty map sends nothing.
     */
    public void refresh(boolean z) {
        if (z || isNewDay()) {
            Iterator it = this.limits.entrySet().iterator();
            StringBuilder sb = new StringBuilder();
            while (it.hasNext()) {
                sb.append((String) ((Map.Entry) it.next()).getKey());
                sb.append(",");
            }
            if (sb.length() > 0) {
                fetchFreeTime(sb.deleteCharAt(sb.length() - 1).toString(), new FreeLimitCallback(this));
            }
        }
    }

    public interface Callback2 {
        void onError();

        void onFinish();

        void onSuccess();
    }
}
