package com.wellatro.news.ui.message;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.message.presentation.ui.MessageListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.StubServer;
import unnamed.LoginService;
import unnamed.ServiceLocator;

/**
 * Job "Read my messages": the stand-in's second account opens Messages from the "me" tab; the
 * interaction tab shows the reply another user wrote to his comment (comments.json: C003 to
 * C002), the notice tab the server's notices (mine.json).
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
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
    public void replyAndNoticesListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        JsonObject bob = data("users.json").getAsJsonArray().get(1).getAsJsonObject();
        ServiceLocator.get(LoginService.class).launchNormalLogin(app, NormalLoginPosition.UNKNOW, false);
        assertTrue("signed in", AppRun.submitPassword((NormalLoginActivity) AppRun.startNext(app), bob));

        RecyclerView page = AppRun.openMeTab(home);
        page.scrollToPosition(1);
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(page, "Messages") != null));
        AppRun.tapText(page, "Messages");
        Activity messages = AppRun.startNext(app);
        assertTrue(messages instanceof MessageListActivity);
        View screen = messages.getWindow().getDecorView();
        assertTrue("the reply to his comment, with its author", AppRun.advanceUntil(() -> AppRun.shownTexts(screen)
                .containsAll(List.of("Fair point, lab numbers are always better.", "Alice"))));

        AppRun.tapText(screen, "通知");
        JsonArray notices = data("mine.json").getAsJsonObject().getAsJsonArray("notices");
        assertTrue("the notices", AppRun.advanceUntil(() -> AppRun.shownTexts(screen).containsAll(List.of(
                notices.get(0).getAsJsonObject().get("content").getAsString(),
                notices.get(1).getAsJsonObject().get("content").getAsString()))));
    }

    private static com.google.gson.JsonElement data(String name) throws Exception {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data/" + name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }
}
