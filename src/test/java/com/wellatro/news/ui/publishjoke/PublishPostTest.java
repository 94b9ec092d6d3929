package com.wellatro.news.ui.publishjoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newthememode.ui.reboot.publish.duanneirong.HomePagePublishDuanneirongActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job "Publish a post": the "me" tab's Short post entry opens the editor; publishing with no
 * text and no picture is refused; a text is published with the upload token the server gave the
 * user, and the server's card of the new post comes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishPostTest {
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
    public void textPostPublished() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        AppRun.signIn(app);
        RecyclerView page = AppRun.openMeTab(home);
        page.scrollToPosition(2);
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(page, "Short post") != null));
        AppRun.tapText(page, "Short post");
        Activity next = AppRun.startNext(app);
        assertTrue(next instanceof HomePagePublishDuanneirongActivity);
        HomePagePublishDuanneirongActivity editor = (HomePagePublishDuanneirongActivity) next;

        editor.findViewById(R.id.right_button).performClick();
        assertEquals("nothing to publish", editor.getString(R.string.joke_publish_publish_empty_content), AppRun.toastText());
        assertFalse(editor.isFinishing());

        String text = "Saw the new metro line open this morning, very smooth ride.";
        ((EditText) editor.findViewById(R.id.edit_jokepublish_content)).setText(text);
        editor.findViewById(R.id.right_button).performClick();
        assertTrue("published", AppRun.advanceUntil(editor::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        JSONObject card = new JSONObject(shadowOf(editor).getResultIntent().getStringExtra("card"));
        assertEquals(text, card.getString("content"));
        assertEquals(AppRun.firstUser().get("userid").getAsLong(), card.getLong("author"));
    }
}
