package com.wellatro.news.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job "Receive content shared from another app": another app shares text; the app is among the
 * share targets (ReceiveShareActivity's SEND filter). Text with a web link opens that link in the
 * app's web page screen, titled by the text before the link (ReceiveShareService); text without a
 * link opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveShareTest {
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
    public void sharedLinkOpensInWebPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.startHome(app);
        Intent chooser = new Intent(Intent.ACTION_SEND).setType("text/plain");
        List<ResolveInfo> targets = app.getPackageManager().queryIntentActivities(chooser, 0);
        assertTrue("the app is a share target", targets.stream().anyMatch(t -> t.activityInfo.name.equals(ReceiveShareActivity.class.getName())));

        share(app, "Nothing to open here");
        assertNull("no page for text without a link", AppRun.startNext(app));

        JsonObject doc = AppRun.document("D002");
        String link = System.getProperty("news.api.base") + "contents/page?docid=D002";
        share(app, doc.get("title").getAsString() + " " + link);
        HipuWebViewActivity page = (HipuWebViewActivity) AppRun.startNext(app);
        assertTrue(shadowOf(page.mWebFragment.webView).getLastLoadedUrl().startsWith(link));
        assertEquals(doc.get("title").getAsString(), ((TextView) page.findViewById(R.id.txtTitle)).getText().toString());
    }

    /** Another app shares text: the chosen target (ReceiveShareActivity) and the service it starts run. */
    private static void share(Application app, String text) throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                .setClassName(app, ReceiveShareActivity.class.getName());
        ReceiveShareActivity target = Robolectric.buildActivity(ReceiveShareActivity.class, send).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the share screen closes", target.isFinishing());
        Intent service;
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!ReceiveShareService.class.getName().equals(service.getComponent().getClassName()));
        ReceiveShareService worker = Robolectric.buildService(ReceiveShareService.class, service).create().get();
        worker.onStartCommand(service, 0, 1);
        // The service stops itself once its worker thread has handled the share.
        assertTrue("share handled", AppRun.advanceUntil(() -> shadowOf(worker).isStoppedBySelf()));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
