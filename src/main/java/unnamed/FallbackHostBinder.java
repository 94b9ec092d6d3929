package unnamed;

import android.os.IBinder;

/**
 * The host binder lookup that PluginHookRegistry registers with RePlugin in every process other
 * than the main one (ProcessDetector.processType != 1). The host's binder objects (HostImp,
 * LoginImp, ...) live in the main process, where HostBinderProvider hands them out; here the
 * lookup is only logged and answers no binder, so a plugin running in this process sees the
 * module as not offered.
 */
public class FallbackHostBinder implements ServiceQuery {

    @Override
    public IBinder query(String module) {
        LogUtils3.verbose("HostBinder", "query module = " + module + " outside the main process");
        return null;
    }
}
