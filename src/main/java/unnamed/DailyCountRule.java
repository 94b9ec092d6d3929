/*
 * Caps how many times per day something may happen. The day's total is kept in preferences under
 * storageKey as "yyyyMMdd|count". propagateInt adds to today's total. isSatisfied allows while
 * today's total is below maxCount. getLimit takes the largest limit along the handler chain. When
 * the device switch state is 1, counting is skipped, the rule is always satisfied, and the limit
 * comes from defaultLimit.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class DailyCountRule extends ChainedHandler2 {

    public Context context;
    public boolean enabled;
    public int configLimit;// 配置的上限
    public int maxCount;// 上限阈值
    /**
     * init overwrites both of these defaults, so they only hold before a constructor runs.
     */
    public String storageKey = "iKey";
    public int defaultLimit = 0; // 默认上限。<=0表示最大限

    public DailyCountRule(Context context, boolean enabled, int limitFromConfig, int maxCount, String key) {
        init(context, enabled, limitFromConfig, maxCount, key, 0);
    }

    public DailyCountRule(Context context, boolean enabled, int limitFromConfig, int maxCount, String key, int defaultLimit) {
        init(context, enabled, limitFromConfig, maxCount, key, defaultLimit);
    }

    @Override
    public final void propagateInt(final int count) {
        if (DeviceInfoUtils.getSwitchState(context) == 1) {
            return;
        }

        long nowDateLong = System.currentTimeMillis();
        String todayDate = ByteUtils.formatDate(nowDateLong, "yyyyMMdd");
        String savedDate = CrashReportUtil.getPrefString(context, storageKey);

        // A saved total from an earlier day is dropped rather than added. For example, with "D|3"
        // saved for today D, a count of 2 writes "D|5", while a saved earlier day makes it write
        // "D|2".
        int total = count; // 今天总的次数
        if (!TextUtils.isEmpty(savedDate)) {
            String[] args = savedDate.split("\\|");
            // A malformed entry is removed, and then overwritten below with today's count.
            if (args != null && args.length >= 2) {
                String previousDate = args[0];
                if (todayDate.equals(previousDate)) {
                    total += Integer.parseInt(args[1]);
                }
            } else {
                // nuke old preferences
                CrashReportUtil.removePref(context, storageKey);
            }
        }

        CrashReportUtil.putPrefString(context, storageKey, todayDate + "|" + total);
    }

    public final void init(Context context, boolean enabled, int limitFromConfig, int maxCount, String key, int defaultLimit) {
        this.context = context;
        this.enabled = enabled;
        this.configLimit = limitFromConfig;
        this.maxCount = maxCount;
        this.storageKey = key;
        this.defaultLimit = defaultLimit;
    }

    @Override
    public final boolean isSatisfied() {
        if (DeviceInfoUtils.getSwitchState(context) == 1) {
            return true;
        }

        if (!enabled) {
            return false;
        }

        String savedDate = CrashReportUtil.getPrefString(context, storageKey);
        // No record, or a malformed one, counts as satisfied. The malformed record is also
        // removed.
        if (TextUtils.isEmpty(savedDate)) {
            return true;
        }
        String[] args = savedDate.split("\\|");
        if (args == null || args.length < 2) {
            CrashReportUtil.removePref(context, storageKey);
            return true;
        }
        String previousDate = args[0];

        long nowDateLong = System.currentTimeMillis();
        String todayDate = ByteUtils.formatDate(nowDateLong, "yyyyMMdd");

        // 正常规则 天上限内 且 次数上限内
        return !todayDate.equals(previousDate) || Integer.parseInt(args[1]) < maxCount;
    }

    @Override
    public final int getLimit() {
        int me;
        // With the switch on or no positive configLimit, a defaultLimit of 0 or less means
        // Integer.MAX_VALUE. For example, configLimit 3 with a next handler limit of 10 yields 10.
        if (DeviceInfoUtils.getSwitchState(context) == 1 || configLimit <= 0) {
            me = defaultLimit <= 0 || defaultLimit >= Integer.MAX_VALUE ? Integer.MAX_VALUE : defaultLimit;
        } else {
            me = configLimit; // 以配置为先
        }
        return next != null ? Math.max(me, next.getLimit()) : me; // 总值取最大
    }
}
