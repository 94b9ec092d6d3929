package com.wellatro.news.ui.comment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;
import unnamed.CommentDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job "Comment on an article": a signed-in user opens an article's comment screen
 * (CommentActivity, as its launcher starts it), sees the stand-in's comments on that article,
 * writes a comment in the comment box (CommentDialog) and sends it; the server takes it
 * (interact/add-comment) and it then shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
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
    public void addedCommentShowsInList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn(app);

        // The article's most liked comment heads the list.
        JsonObject top = null;
        for (JsonElement e : data("comments.json")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.has("root_comment_id") && (top == null || c.get("like").getAsInt() > top.get("like").getAsInt())) {
                top = c;
            }
        }
        String docid = top.get("docid").getAsString();
        String topText = top.get("comment").getAsString();

        Activity article = Robolectric.buildActivity(Activity.class).setup().get();
        CommentActivity.launchActivity(article, docid, null, false);
        CommentActivity screen = (CommentActivity) AppRun.startNext(app);
        assertTrue("the article's comments", AppRun.advanceUntil(() -> AppRun.shownTexts(screen.getWindow().getDecorView()).contains(topText)));

        screen.findViewById(R.id.bottom_commment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommentDialog box = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentDialog) {
                box = (CommentDialog) f;
            }
        }
        assertNotNull("comment box", box);
        String text = "Ten days on one charge would be even better.";
        ((EditText) box.getDialog().findViewById(R.id.edtComment)).setText(text);
        // The send button drops taps that come within half a second of the last one (ClickThrottle2).
        Thread.sleep(600);
        box.getDialog().findViewById(R.id.btnSend).performClick();
        assertTrue("the new comment in the list", AppRun.advanceUntil(() -> AppRun.shownTexts(screen.getWindow().getDecorView()).contains(text)));
    }

    private static com.google.gson.JsonArray data(String name) throws Exception {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data/" + name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        }
    }
}
