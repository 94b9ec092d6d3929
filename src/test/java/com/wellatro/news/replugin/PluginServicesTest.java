package com.wellatro.news.replugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.AppRun;
import com.wellatro.news.plugexport.ILogin;
import com.wellatro.news.replugin.transform.CommentTransferActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.LightMobileBindActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "Services for plug-ins": the host's binders that a plug-in asks RePlugin for by name (the
 * live-broadcast plug-in itself can't be had; the test makes its calls): "ILogin" tells a guest
 * from a signed-in user and opens the login screen; an unknown name gets nothing; the comment
 * transfer screen a plug-in starts asks the user to bind a mobile and closes when he backs out.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginServicesTest {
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
    public void pluginUsesHostServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.startHome(app);
        ILogin login = ILogin.Stub.asInterface(RePlugin.fetchHostBinder("ILogin"));
        assertEquals("a guest", 0, login.getLoginStatus());
        assertNull(RePlugin.fetchHostBinder("IUnknown"));

        login.login(0, null);
        assertTrue("signed in", AppRun.submitPassword((NormalLoginActivity) AppRun.startNext(app), AppRun.firstUser()));
        assertEquals(1, login.getLoginStatus());

        CommentTransferActivity transfer = Robolectric.buildActivity(CommentTransferActivity.class,
                new Intent(app, CommentTransferActivity.class)).setup().get();
        assertTrue("bind screen asked for", AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Activity bind = AppRun.startNext(app);
        assertTrue(bind instanceof LightMobileBindActivity);
        bind.onBackPressed();
        assertTrue("transfer screen closed", AppRun.advanceUntil(transfer::isFinishing));
    }
}
