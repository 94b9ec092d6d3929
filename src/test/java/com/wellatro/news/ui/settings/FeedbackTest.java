package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.oppo.news.R;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;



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
        AppRun.signIn(app);

        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackMessageActivity.launch(settings);
        FeedbackMessageActivity screen = (FeedbackMessageActivity) AppRun.startNext(app);

        String text = "The video tab freezes after the third clip.";
        ((EditText) screen.findViewById(R.id.edt_text)).setText(text);
        screen.findViewById(R.id.txv_send).performClick();
        // The message list (not the input box) shows it once the server has taken it.
        assertTrue("the sent feedback in the conversation",
                AppRun.advanceUntil(() -> AppRun.shownTexts(screen.findViewById(R.id.lsv_message)).contains(text)));
        // Back from the conversation closes it, its network pictures and all.
        screen.onBackPressed();
        AppRun.closeScreen(screen);
        assertTrue("conversation closed", screen.isDestroyed());
    }
}
