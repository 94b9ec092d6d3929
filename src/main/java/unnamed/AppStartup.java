/*
 * Runs startup work: registers the lock-screen receiver, fetches A/B tests and flushes offline
 * logs when RefreshControlUtil allows, schedules a notification recommendation, and sets the popup
 * view's visibility from the lock state.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.lockscreen.base.LockScreenManager;
import com.wellatro.news.util.RefreshControlUtil;

public class AppStartup {

    public static void init(Context context) {
        LockScreenManager.getInstance().startRegisterLockReceiver(context);

        if (RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.AB_TEST, false)) {
            ExperimentManager.getInstance().fetchAbTest();
        }

        // ThreadUtil delays this by 10,000 ms, so it runs after init has returned.
        ThreadUtil.runDelayed(new Runnable() {
            @Override
            public void run() {
                NotificationHelper2.openNotificationRecommend2();
            }
        }, 10000L);


        ComponentRegistry.get(PopupViewContract.class).setVisible(!ScreenLockUtil.isLocked());

        if (RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.OFFLINE_LOG, true)) {
            OfflineLogUploader.flush();
        }
    }

}
