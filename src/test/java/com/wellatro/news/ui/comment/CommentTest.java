package com.wellatro.news.ui.comment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.newsmain.NewsActivity;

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
 * Job "Comment on an article": on a story opened from the feed, a signed-in user taps the comment
 * icon (the page goes to the story's comments) and the bottom bar's "write a comment", which opens
 * the comment box; the comment sent shows in the story's comments. The user opens an article's
 * comment screen (CommentActivity, as its launcher starts it), sees the stand-in's comments on it,
 * writes a comment in the comment box (CommentDialog) and sends it; the server takes it
 * (interact/add-comment) and it then shows in the list. Before that, a tap on a reply under a
 * comment opens the comment's replies (CommentDetailActivity); there the user sends a reply from
 * the page's own box, sees it in the list and likes it; the replies, opened again, show that reply
 * and its like as the server keeps them.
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
        Activity home = AppRun.startHome(app);
        View feed = home.getWindow().getDecorView();
        AppRun.signIn(app);

        // On a story opened from the feed, the comment icon takes the reader to the comments, and
        // a tap on the bottom bar's "write a comment" opens the comment box; the comment sent
        // shows in the story's comments.
        assertTrue("a story card", AppRun.advanceUntil(() -> AppRun.storyCard(feed) != null));
        AppRun.storyCard(feed).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewsActivity story = (NewsActivity) AppRun.startNext(app);
        assertTrue("the story", AppRun.advanceUntil(() -> story.isDataLoaded));
        story.commentIcon.performClick();
        String mine = "Clear and short, thank you.";
        send(story, () -> AppRun.tapText(story.bottomBar3, story.articleCommentText.getText().toString()), mine);
        assertTrue("the comment in the story's comments", shows(story.mContentView.getNewsContentView().commentRecyclerView, mine));
        // Back from the story closes its page (its comment list, pictures and all) onto the feed.
        story.onBackPressed();
        assertTrue("the story page finishing", story.isFinishing());
        AppRun.closeScreen(story);
        assertTrue("back on home", story.isDestroyed() && !home.isFinishing() && AppRun.storyCard(feed) != null);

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

        JsonObject reply = null;
        for (JsonElement e : data("comments.json")) {
            if (e.getAsJsonObject().has("root_comment_id") && e.getAsJsonObject().get("root_comment_id").getAsString().equals(top.get("comment_id").getAsString())) {
                reply = e.getAsJsonObject();
            }
        }
        String replyText = reply.get("comment").getAsString();
        CommentDetailActivity detail = openReplies(app, screen, topText, replyText);
        // A reply sent from the replies page's own box joins its list; the user likes it there.
        String answer = "He read every penalty.";
        send(detail, answer);
        assertTrue("the reply in the replies", shows(detail.findViewById(R.id.listView), answer));
        View row = rowOf(detail, answer);
        row.findViewById(R.id.thumb_up_button).performClick();
        assertTrue("liked", AppRun.advanceUntil(() -> AppRun.shownTexts(row).contains("1")));
        AppRun.closeScreen(detail);

        // Opened again, the replies come from the server: the reply and its like kept.
        CommentDetailActivity again = openReplies(app, screen, topText, replyText);
        assertTrue("the reply kept", shows(again.findViewById(R.id.listView), answer));
        assertTrue("its like kept", AppRun.shownTexts(rowOf(again, answer)).contains("1"));
        AppRun.closeScreen(again);

        String text = "Ten days on one charge would be even better.";
        send(screen, text);
        assertTrue("the new comment in the list", AppRun.advanceUntil(() -> AppRun.shownTexts(screen.getWindow().getDecorView()).contains(text)));
    }

    /** Taps the comment's first reply under it in the article's comments and waits for the replies page to show this reply. */
    private static CommentDetailActivity openReplies(Application app, CommentActivity screen, String comment, String reply) throws Exception {
        RecyclerView list = AppRun.find(screen.getWindow().getDecorView(), RecyclerView.class);
        assertTrue("the comment", shows(list, comment));
        View under = rowOf(screen, comment).findViewById(R.id.tvReply1);
        assertTrue("the reply under it", ((TextView) under).getText().toString().contains(reply));
        under.performClick();
        Activity[] next = new Activity[1];
        assertTrue("the replies page", AppRun.advanceUntil(() -> {
            try {
                next[0] = AppRun.startNext(app);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            return next[0] instanceof CommentDetailActivity;
        }));
        CommentDetailActivity detail = (CommentDetailActivity) next[0];
        assertTrue("the replies", shows(detail.findViewById(R.id.listView), reply));
        return detail;
    }

    /** Scrolls the list row by row until a row shows the text; its rows are taller than the screen. */
    private static boolean shows(RecyclerView list, String text) throws Exception {
        int[] at = {0};
        return AppRun.advanceUntil(() -> {
            if (AppRun.viewWithText(list, text) != null) {
                return true;
            }
            list.scrollToPosition(at[0]++ % Math.max(1, list.getAdapter().getItemCount()));
            return false;
        });
    }

    /** Writes text in the screen's comment box (CommentDialog), opened from its bottom bar, and sends it. */
    private static void send(HipuBasedCommentActivity screen, String text) throws Exception {
        send(screen, () -> screen.findViewById(R.id.bottom_commment).performClick(), text);
    }

    /** Writes text in the screen's comment box (CommentDialog), opened by the tap, and sends it. */
    private static void send(HipuBasedCommentActivity screen, Runnable tap, String text) throws Exception {
        tap.run();
        shadowOf(Looper.getMainLooper()).idle();
        CommentDialog box = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentDialog) {
                box = (CommentDialog) f;
            }
        }
        assertNotNull("comment box", box);
        ((EditText) box.getDialog().findViewById(R.id.edtComment)).setText(text);
        // The send button drops taps that come within half a second of the last one (ClickThrottle2).
        Thread.sleep(600);
        box.getDialog().findViewById(R.id.btnSend).performClick();
    }

    /** The list row that shows this text. */
    private static View rowOf(Activity detail, String text) {
        View v = AppRun.viewWithText(detail.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static com.google.gson.JsonArray data(String name) throws Exception {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data/" + name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        }
    }
}
