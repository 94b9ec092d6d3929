package com.nearme.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.nearme.mcs.database.McsDao;
import com.nearme.mcs.entity.MessageEntity;
import com.nearme.mcs.entity.StatisticsEntity;
import com.nearme.mcs.service.MCSService;
import com.nearme.mcs.util.McsConstants;
import com.nearme.mcs.util.McsUtils;
import com.nearme.mcs.util.PushConfig;
import com.wellatro.news.AppRun;
import com.wellatro.news.HipuService;
import com.wellatro.news.data.PushData;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;

/**
 * Job S01, the MCS push service's start: on a device where another MCS app is registered and
 * hosts MCS, with this SDK version stored, the app's start (privacy agreed at the launcher) runs
 * StartTask, which makes this app the host and starts its push service. That service, run as the
 * host runs it, fetches the stand-in MCS server's messages and hands each to the app's receiver:
 * the news message goes to HipuService, the one of a kind the app does not show is acknowledged
 * as cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class McsStartTest {
    private static final String OTHER_APP = "com.example.otherhost";
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer(port);
    }

    @After
    public void restoreInstrumentation() throws Exception {
        AppRun.restoreInstrumentation();
    }

    @Test
    public void appStartMakesThisAppTheHostAndItsServiceDeliversTheServersMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        PackageInfo other = new PackageInfo();
        other.packageName = OTHER_APP;
        shadowOf(app.getPackageManager()).installPackage(other);
        PushConfig.setHostPkgName(OTHER_APP);
        PushConfig.enableRegisterSwitch(OTHER_APP);
        PushConfig.setSdkVersionCode(McsUtils.SDK_VERSION);

        AppRun.startHome(app);

        // The host's part: it runs each service the app starts and hands each MCS broadcast to the
        // receivers that the manifest declares for it.
        Intent shown = null;
        int broadcastsSeen = 0;
        long end = System.currentTimeMillis() + 30_000;
        while (shown == null || !hasStatus(app, "mcs-2", 6)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
            for (; broadcastsSeen < broadcasts.size(); broadcastsSeen++) {
                Intent broadcast = broadcasts.get(broadcastsSeen);
                if ((app.getPackageName() + McsConstants.MSG_RECEIVER_ACTION_SUFFIX).equals(broadcast.getAction())) {
                    for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(broadcast, 0)) {
                        ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, broadcast);
                    }
                }
            }
            Intent next = shadowOf(app).getNextStartedService();
            String started = next == null || next.getComponent() == null ? "" : next.getComponent().getClassName();
            if (started.equals(MCSService.class.getName())) {
                Robolectric.buildService(MCSService.class, next).create().startCommand(0, 1);
            } else if (started.equals(HipuService.class.getName()) && next.hasExtra("oppo_message")) {
                shown = next;
            } else if (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
        }

        assertEquals(app.getPackageName(), PushConfig.getHostPkgName());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> McsConstants.ACTIVATION_BROADCAST_ACTION
                .equals(i.getAction()) && app.getPackageName().equals(i.getStringExtra(McsConstants.REMOTE_PKG_NAME_EXTRA))));
        assertEquals("mcs-1", ((MessageEntity) shown.getParcelableExtra("oppo_message")).getGlobalId());
        assertEquals("New phone battery lasts three days in lab tests",
                ((PushData) shown.getSerializableExtra("push_data")).title);
        assertEquals(9, shown.getIntExtra("push_platform", 0));
    }

    private static boolean hasStatus(Application app, String globalId, int status) {
        List all = McsDao.queryAllStatistics(app);
        return all != null && all.stream().anyMatch(o -> globalId.equals(((StatisticsEntity) o).getGlobalId())
                && ((StatisticsEntity) o).getPhase() == status);
    }
}
