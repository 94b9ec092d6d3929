/*
 * Builds the crash report for ANR crashes: the base reporter fills common data first, then a
 * header with common and custom config parameters and extra environment info is attached, with the
 * current process name and a unique key.
 */
package unnamed;

import android.content.Context;

public class AnrCrashReporter extends BaseCrashReporter {
    public AnrCrashReporter(Context context, CrashController crashController, CrashFilter crashFilter) {
        super(com.bytedance.tea.crash.c.ANR, context, crashController, crashFilter);
    }

    @Override
    public CrashData fillCrashData(CrashData baseCrash) {
        baseCrash = super.fillCrashData(baseCrash);

        CrashHeader header = CrashHeader.create(context);

        header.addParams(AppConfigHolder.getCommonConfig().getParams());
        header.addParams(AppConfigHolder.getCustomConfig().getParams());
        header.setExtraInfo(CrashEnv.getExtraInfo());
        baseCrash.setHeader(header);

        baseCrash.put("process_name", ProcessUtils.getProcessName(context));
        // Called after the header is set on the report, since it takes the report, that header and
        // the crash type.
        CrashUniqueKeys.fillUniqueKey(baseCrash, header, crashType);

        return baseCrash;
    }
}
