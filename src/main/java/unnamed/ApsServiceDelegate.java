/*
 * Forwards Android service lifecycle calls to an ApsServiceCore built on the application context.
 * onBind copies intent extras into key storage and parameter holders, may schedule message 9, and
 * returns the binder of a Messenger over the core's handler. onCreate stamps start times and then
 * starts the core, and onDestroy posts message 11. Failures in create and destroy are reported
 * rather than rethrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.text.TextUtils;

public final class ApsServiceDelegate {

    public ApsServiceCore core = null;
    public Context context = null;
    public Messenger messenger = null;

    public ApsServiceDelegate(Context ctx) {
        context = ctx.getApplicationContext();
        core = new ApsServiceCore(context);
    }

    public final IBinder onBind(Intent intent) {
        ApsServiceCore serviceCore = core;
        // A missing or empty extra "a" leaves the stored key untouched, but "b" is copied even
        // when it is null.
        String key = intent.getStringExtra("a");
        if (!TextUtils.isEmpty(key)) {
            ApsKeyStore.save(serviceCore.context, key);
        }
        serviceCore.bindExtra = intent.getStringExtra("b");
        ApsBindParam.set(serviceCore.bindExtra);
        String extra = intent.getStringExtra("d");
        if (!TextUtils.isEmpty(extra)) {
            ApsExtraParam.set(extra);
        }
        if ("true".equals(intent.getStringExtra("as"))) {
            Handler handler = core.handler;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(9, 100L);
            }
        }
        // Clients reach the core by sending messages through this Messenger, whose binder is what
        // the bind caller receives.
        messenger = new Messenger(core.handler);
        return messenger.getBinder();
    }

    public final void onCreate() {
        try {
            ApsServiceCore.init();
            // Both the wall-clock and the elapsed start times are in place before start() runs.
            core.startTime = TimeUtils2.nowMillis();
            core.startElapsedTime = TimeUtils2.elapsedMillis();
            core.start();
        } catch (Throwable ex) {
            CrashReporter4.report(ex, "ApsServiceCore", "onCreate");
        }
    }

    public final void onDestroy() {
        try {
            if (core != null) {
                core.handler.sendEmptyMessage(11);
            }
        } catch (Throwable ex) {
            CrashReporter4.report(ex, "ApsServiceCore", "onDestroy");
        }
    }
}
