package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.QrCodeHandler;

/**
 * Job "QR-code login": in settings the user taps Scan; the scanner is a plug-in that can't be had
 * (the RePlugin host's stand-in installs none), so the test hands its result back as the host
 * would. A computer's login code opens the confirmation, whose button signs the computer in with
 * the account; a code that is no login code is refused by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeLoginTest {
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
    public void computerSignedInByScannedCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        AppRun.signIn(app);
        Activity settings = AppRun.openSettings(app, home);
        settings.findViewById(R.id.scan_container).performClick();

        QrCodeLoginActivity refused = scanned(app, settings, "daily_login:not-a-code");
        refused.findViewById(R.id.tv_login).performClick();
        assertTrue("refused", AppRun.advanceUntil(refused::isFinishing));
        assertEquals("not a login code: not-a-code", AppRun.toastText());

        QrCodeLoginActivity confirm = scanned(app, settings, "daily_login:PC7F3A9E21");
        assertTrue(AppRun.shownTexts(confirm.getWindow().getDecorView()).contains(confirm.getString(R.string.qrcode_login_confirm)));
        confirm.findViewById(R.id.tv_login).performClick();
        assertTrue("signed in on the computer", AppRun.advanceUntil(confirm::isFinishing));
        assertEquals("no refusal", "not a login code: not-a-code", AppRun.toastText());
    }

    /** The scanner plug-in's result for a code, as the host hands it back; the screen it opens. */
    private static QrCodeLoginActivity scanned(Application app, Activity settings, String code) throws Exception {
        Intent result = new Intent().putExtra("result_type", 0).putExtra("result_string", code);
        QrCodeHandler.onScanActivityResult(settings, 57344, Activity.RESULT_OK, result);
        Activity next;
        do {
            next = AppRun.startNext(app);
        } while (next != null && !(next instanceof QrCodeLoginActivity));
        return (QrCodeLoginActivity) next;
    }
}
