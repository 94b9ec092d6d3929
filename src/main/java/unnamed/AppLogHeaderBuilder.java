/*
 * Assembles crash data: on top of the base assembler's result it adds app count, tag and common
 * info, then builds a header from the context with common params, custom params and extra, and
 * passes data, header and crashType to CrashUniqueKeys.fill.
 */
package unnamed;

import android.content.Context;

public class AppLogHeaderBuilder extends CrashDataAssembler {
    public AppLogHeaderBuilder(Context context, CrashConfig p, BatteryLevelMonitor monitor) {
        super(com.bytedance.tea.crash.c.JAVA, context, p, monitor);
    }

    @Override
    public CrashData assemble(CrashData crashData) {
        final CrashData data = super.assemble(crashData);
        data.put("app_count", 1);
        data.put("magic_tag", "ss_app_log");
        addCommonInfo(data);
        CrashHeader be = CrashHeader.create(context);
        be.putParams(AppConfigHolder.getCommonParams().getParams());
        be.putParams(AppConfigHolder.getCustomParams().getParams());
        be.putExtra(CrashEnv.getExtra());
        data.setHeader(be);
        CrashUniqueKeys.fill(data, be, crashType);
        return data;
    }
}
