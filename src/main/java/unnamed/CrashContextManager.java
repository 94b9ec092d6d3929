/*
 * Holds one process-wide manager that picks a CrashReporter for each key and lets it add context
 * to CrashData. init must run before getInstance, which otherwise throws IllegalArgumentException.
 * Reporters are built lazily from the shared Context and the two assemblers, then cached in
 * reporterCache, so each key gets one reporter for the manager's life.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class CrashContextManager {

    @SuppressLint("StaticFieldLeak")
    public static volatile CrashContextManager instance;
    public Map<com.bytedance.tea.crash.c, CrashReporter> reporterCache = new HashMap<>();

    public Context context;

    public PrimaryAssembler primaryAssembler;
    public SecondaryAssembler secondaryAssembler;

    public static CrashContextManager getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("CrashContextAssembly not init");
        }
        return instance;
    }

    public CrashContextManager(@NonNull Context context) {
        this.context = context;
        this.primaryAssembler = new PrimaryAssembler(this.context);
        this.secondaryAssembler = new SecondaryAssembler(this.context);
    }

    /**
     * Only the first call creates the manager; later calls keep the first Context and ignore the
     * new one.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new CrashContextManager(context);
        }
    }

    @Nullable
    public final // com.bytedance.tea.crash.c 表示的是crash类型
    CrashReporter getOrCreateReporter(com.bytedance.tea.crash.c type) {
        CrashReporter reporter = reporterCache.get(type);
        if (reporter != null) {
            return reporter;
        }

        // JAVA, ANR and CUSTOM_JAVA each get their own reporter; any other key yields null, and
        // because null is not cached such a key goes through this switch on every call.
        switch (type) {
            case JAVA:
                reporter = new AppLogHeaderBuilder(this.context, this.primaryAssembler, this.secondaryAssembler);
                break;
            case ANR:
                reporter = new AnrCrashReporter(this.context, this.primaryAssembler, this.secondaryAssembler);
                break;
            case CUSTOM_JAVA:
                reporter = new CustomJavaCrashReporter(this.context, this.primaryAssembler, this.secondaryAssembler);
                break;
            default:
                break;
        }

        if (reporter != null) {
            reporterCache.put(type, reporter);
        }
        return reporter;
    }

    public CrashData assembleCrash(com.bytedance.tea.crash.c type, CrashData data) {
        // A null key, or a key with no reporter, returns the input data unchanged; otherwise the
        // reporter's assemble result is returned instead.
        if (type == null) {
            return data;
        }

        CrashReporter reporter = getOrCreateReporter(type);
        if (reporter != null) {
            return reporter.assemble(data);
        }
        return data;
    }

}
