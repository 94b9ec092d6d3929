/*
 * Holds crash-reporting settings: callback lists for listeners and filters, lists of
 * CrashExtraProvider per type, custom string parameters and an optional ThreadErrorFilter
 * reporter.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 用于存放一些配置信息
 */
public class ReportConfig {

    /**
     * With CopyOnWriteArrayList, these lists can be iterated while other code adds to them, with
     * no ConcurrentModificationException; each iteration sees a snapshot.
     */
    @NonNull
    public final List<CrashCallback> listeners = new CopyOnWriteArrayList<>();

    @NonNull
    public final List<CrashCallback> filters = new CopyOnWriteArrayList<>();


    /**
     * This is a plain HashMap and nothing in this class adds entries to it, so getTypeListeners
     * returns null for any type without an entry.
     */
    public Map<com.bytedance.tea.crash.c, List<CrashExtraProvider>> listenersByType = new HashMap<>();

    public Map<String, String> customParams = new HashMap<>();

    @Nullable
    public ThreadErrorFilter reporter = null;

    public ReportConfig() {
        // two more lists are created here but never kept
        new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
    }


    @Nullable
    public List<CrashExtraProvider> getTypeListeners(com.bytedance.tea.crash.c type) {
        return listenersByType.get(type);
    }

    @NonNull
    public List<CrashCallback> getListeners() {
        return listeners;
    }

    @NonNull
    public List<CrashCallback> getFilters() {
        return filters;
    }

    @Nullable
    public ThreadErrorFilter getReporter() {
        return reporter;
    }

    /**
     * 添加自定义参数
     */
    public void addCustomParams(Map<? extends String, ? extends String> in) {
        // Entries are merged into the existing map, and a repeated key takes the new value. A null
        // map throws NullPointerException.
        customParams.putAll(in);
    }

    /**
     * 获取自定义参数
     */
    public Map<String, String> getCustomParams() {
        // Returns the live map, not a copy.
        return customParams;
    }

    /**
     * 设置接口上报类
     */
    public void setReporter(ThreadErrorFilter reporter) {
        this.reporter = reporter;
    }

}
