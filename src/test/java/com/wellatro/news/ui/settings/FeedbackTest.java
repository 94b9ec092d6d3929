package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;
import unnamed.LoginService;
import unnamed.ServiceLocator;

/**
 * Job "Send feedback and read replies": a signed-in user opens the feedback conversation
 * (FeedbackMessageActivity, as its launch helper starts it), writes a message and sends it; the
 * server keeps it (feedback/send-feedback) and it then shows in the conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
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
    public void sentFeedbackShowsInConversation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app);

        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackMessageActivity.launch(settings);
        FeedbackMessageActivity screen = (FeedbackMessageActivity) AppRun.startNext(app);

        String text = "The video tab freezes after the third clip.";
        ((EditText) screen.findViewById(R.id.edt_text)).setText(text);
        screen.findViewById(R.id.txv_send).performClick();
        // The message list (not the input box) shows it once the server has taken it.
        assertTrue("the sent feedback in the conversation",
                AppRun.advanceUntil(() -> AppRun.shownTexts(screen.findViewById(R.id.lsv_message)).contains(text)));
    }

    /** Signs the stand-in's first account in through the login screen (password form). */
    private static void signIn(Application app) throws Exception {
        JsonObject user;
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data/users.json")) {
            user = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray().get(0).getAsJsonObject();
        }
        ServiceLocator.get(LoginService.class).launchNormalLogin(app, NormalLoginPosition.UNKNOW, false);
        NormalLoginActivity login = (NormalLoginActivity) AppRun.startNext(app);
        login.findViewById(R.id.normal_login_with_password_label_view).performClick();
        login.findViewById(R.id.agree_login_privacy_checkbox).performClick();
        ((EditText) login.findViewById(R.id.normal_login_mobile_or_email_edit_text)).setText(user.get("_mobile").getAsString());
        ((EditText) login.findViewById(R.id.normal_login_password_edit_text)).setText(user.get("_password").getAsString());
        login.findViewById(R.id.normal_login_login_with_password_view).performClick();
        assertTrue("signed in", AppRun.advanceUntil(login::isFinishing));
    }
}
