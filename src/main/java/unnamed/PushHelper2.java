/*
 * Lazily created wrapper around the push SDK's PushManager, shared across the process and bound to
 * the application context. The first call to initPush sets up the SDK on a background thread.
 * Later calls turn push on if it is off, unless the app is in a small window.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.igexin.sdk.PushManager;
import com.wellatro.news.push.getui.GeTuiPushMessageService;
import com.wellatro.news.push.getui.GeTuiPushService;

public class PushHelper2 {

    public boolean initialized;
    public static PushHelper2 INSTANCE;
    public final Context appContext;

    public PushHelper2(@NonNull Context context) {
        // Holding the application context instead of the caller's context keeps the singleton from
        // retaining an activity.
        this.appContext = context.getApplicationContext();
    }

    public static PushHelper2 getInstance(@NonNull Context context) {
        if (INSTANCE == null) {
            synchronized (PushHelper2.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PushHelper2(context);
                }
            }
        }
        return INSTANCE;
    }

    public String getClientId() {
        return PushManager.getInstance().getClientid(appContext);
    }

    public void enablePushIfNeeded() {
        // This does nothing until the background setup has set initialized.
        if (!initialized) return;
        if (!PushManager.getInstance().isPushTurnedOn(appContext)) {
            PushManager.getInstance().turnOnPush(appContext);
        }
    }

    public void initPush() {
        if (initialized) {
            if (!PackageUtil.isInSmallWindow(appContext, appContext.getPackageName())) {
                enablePushIfNeeded();
            }
            return;
        }

        // The flag is checked again inside the task because two initPush calls made before the
        // first task runs would each queue a task. Setting the flag first makes the second task
        // return early.
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (initialized) return;
                initialized = true;
                PushManager.getInstance().initialize(appContext, GeTuiPushService.class);
                PushManager.getInstance().registerPushIntentService(appContext, GeTuiPushMessageService.class);
                LogUtils3.verbose("PushHelper", "GeTuiPushDelegate:init()");
            }
        });
    }

}
