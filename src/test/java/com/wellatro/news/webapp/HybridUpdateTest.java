package com.wellatro.news.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.wellatro.news.AppRun;
import com.wellatro.news.HipuService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.WebAppManager;

/**
 * Job "Background work: hybrid updates": the start-up report offers the server's newer package
 * of the hybrid pages than the one the app carries (version 1); the app's service fetches it,
 * checks its md5 and puts its pages in place, now at the package's version.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridUpdateTest {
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
    public void startFetchesTheNewerHybridPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.startHome(app);
        assertEquals(1, WebAppManager.getInstance().getConfigVersion());
        Intent[] update = new Intent[1];
        assertTrue("update asked for", AppRun.advanceUntil(() -> {
            for (Intent i = shadowOf(app).getNextStartedService(); i != null && update[0] == null; i = shadowOf(app).getNextStartedService()) {
                if (i.getIntExtra("service_type", 0) == HipuService.UPDATE_HYBRID_APP) {
                    update[0] = i;
                }
            }
            return update[0] != null;
        }));
        Robolectric.buildService(HipuService.class, update[0]).create().startCommand(0, 1);
        assertTrue("updated", AppRun.advanceUntil(() -> WebAppManager.getInstance().getConfigVersion() == 900));
        File page = new File(WebAppManager.getInstance().getWebAppLocation(), "index.html");
        assertEquals("<html><body>Hybrid pages 900</body></html>", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
    }
}
