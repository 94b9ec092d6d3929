package com.wellatro.news.ui.settings.bindMobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.bindMobile.changeBindMobile.ChangeBindMobileActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Job "Change my mobile number": from the account page, the signed-in user gives his present
 * number, the new one and the code of the picture; a number another account has is refused; for a
 * free number the code sent there (the stand-in prints it) binds it, and the account page shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeMobileTest {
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
    public void newNumberBound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        AppRun.signIn(app);
        String oldMobile = AppRun.firstUser().get("_mobile").getAsString();
        String taken = "13800000002";
        String newMobile = "13900000005";

        Activity account = AppRun.openAccountPage(app, home);
        account.findViewById(R.id.bind_mobile_layout).performClick();
        ChangeBindMobileActivity change = (ChangeBindMobileActivity) AppRun.startNext(app);
        assertNotNull(change);
        YdNetworkImageView picture = change.findViewById(R.id.captcha_image);
        assertTrue("the picture code", AppRun.advanceUntil(() -> picture.getImageUrl() != null && picture.getImageUrl().contains("captcha-")));
        String pictureCode = picture.getImageUrl().replaceAll(".*captcha-(\\d+)\\.png.*", "$1");

        ((EditText) change.findViewById(R.id.old_edt_bind_mobile)).setText(oldMobile);
        ((EditText) change.findViewById(R.id.new_edt_bind_mobile)).setText(taken);
        ((EditText) change.findViewById(R.id.edit_captcha)).setText(pictureCode);
        change.findViewById(R.id.btnNext).performClick();
        AppRun.advanceUntil(() -> AppRun.toastText() != null);
        assertFalse("another account's number is refused", change.findViewById(R.id.code) != null);

        ((EditText) change.findViewById(R.id.new_edt_bind_mobile)).setText(newMobile);
        change.findViewById(R.id.btnNext).performClick();
        assertTrue("code sent to the new number", AppRun.advanceUntil(() -> AppRun.smsCode(newMobile) != null
                && change.findViewById(R.id.code) != null));
        ((EditText) change.findViewById(R.id.code)).setText(AppRun.smsCode(newMobile));
        change.findViewById(R.id.btnFinish).performClick();
        assertTrue("bound", AppRun.advanceUntil(change::isFinishing));
        assertTrue("shown on the account page", AppRun.advanceUntil(() ->
                ((TextView) account.findViewById(R.id.txt_bind_mobile)).getText().toString().contains(newMobile.substring(7))));
    }
}
