package com.wellatro.news.ui.settings.wemedialogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.clearAccount.WemediaClearAccountActivity;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaChangeMobileActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;
import unnamed.LoginService;
import unnamed.ServiceLocator;

/**
 * Job N47, a we-media author's mobile: the author (the stand-in's we-media account) changes his
 * number from the account page, which sends him to the we-media flow: the code sent to his
 * present number proves it (a wrong code keeps him there), then the new number with the
 * picture's code, and the code sent to the new number binds it. Deleting his account shows the
 * we-media notice instead.
 */
@RunWith(RobolectricTestRunner.class)
public class WemediaChangeMobileTest {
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
    public void authorChangesMobile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        JsonObject author;
        try (java.io.InputStream in = StubServer.class.getResourceAsStream("/stubserver/data/users.json")) {
            author = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray().get(2).getAsJsonObject();
        }
        assertTrue(author.get("is_wemedia").getAsBoolean());
        ServiceLocator.get(LoginService.class).launchNormalLogin(app, NormalLoginPosition.UNKNOW, false);
        assertTrue("signed in", AppRun.submitPassword((NormalLoginActivity) AppRun.startNext(app), author));
        String oldMobile = author.get("_mobile").getAsString();
        String newMobile = "13900000007";

        Activity account = AppRun.openAccountPage(app, home);
        account.findViewById(R.id.bind_mobile_layout).performClick();
        WeMediaChangeMobileActivity change = (WeMediaChangeMobileActivity) AppRun.startNext(app);
        ((EditText) change.findViewById(R.id.login_mobile)).setText(oldMobile);
        change.findViewById(R.id.get_captcha).performClick();
        assertTrue("code sent to the present number", AppRun.advanceUntil(() -> AppRun.smsCode(oldMobile) != null));
        String code = AppRun.smsCode(oldMobile);
        ((EditText) change.findViewById(R.id.captcha)).setText(code.equals("000000") ? "111111" : "000000");
        change.findViewById(R.id.next).performClick();
        assertTrue("checked", AppRun.advanceUntil(() -> !change.findViewById(R.id.progressBar_layout).isShown()));
        assertNotNull("a wrong code keeps him on this step", change.findViewById(R.id.captcha));

        ((EditText) change.findViewById(R.id.captcha)).setText(code);
        change.findViewById(R.id.next).performClick();
        assertTrue("the new number's step", AppRun.advanceUntil(() -> change.findViewById(R.id.edit_captcha) != null));
        YdNetworkImageView picture = change.findViewById(R.id.captcha_image);
        assertTrue("the picture code", AppRun.advanceUntil(() -> picture.getImageUrl() != null && picture.getImageUrl().contains("captcha-")));
        ((EditText) change.findViewById(R.id.login_mobile)).setText(newMobile);
        ((EditText) change.findViewById(R.id.edit_captcha)).setText(picture.getImageUrl().replaceAll(".*captcha-(\\d+)\\.png.*", "$1"));
        change.findViewById(R.id.next).performClick();
        assertTrue("code sent to the new number", AppRun.advanceUntil(() -> AppRun.smsCode(newMobile) != null
                && change.findViewById(R.id.code) != null));
        ((EditText) change.findViewById(R.id.code)).setText(AppRun.smsCode(newMobile));
        change.findViewById(R.id.btnFinish).performClick();
        assertTrue("bound", AppRun.advanceUntil(change::isFinishing));
        assertTrue("shown on the account page", AppRun.advanceUntil(() ->
                ((TextView) account.findViewById(R.id.txt_bind_mobile)).getText().toString().contains(newMobile.substring(7))));

        // Deleting the account: an author gets the we-media notice instead, which only closes.
        account.findViewById(R.id.clear_account).performClick();
        WemediaClearAccountActivity notice = (WemediaClearAccountActivity) AppRun.startNext(app);
        assertTrue(AppRun.shownTexts(notice.getWindow().getDecorView()).contains(notice.getString(R.string.wemedia_clear_account_tip_title)));
        notice.findViewById(R.id.close_page).performClick();
        assertTrue(notice.isFinishing());
    }
}
