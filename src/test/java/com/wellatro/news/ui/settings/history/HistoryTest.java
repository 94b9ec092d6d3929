package com.wellatro.news.ui.settings.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Job "Reading and push history": a new user reads two stories from the home feed, the first of
 * them twice; the "me" tab's History entry then lists each story once, the last read first, and
 * its push tab lists the stories the server pushed (push/get-push).
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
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
    public void readStoriesAndPushesListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View feed = home.getWindow().getDecorView();
        assertTrue("two stories in the feed", AppRun.advanceUntil(() -> {
            List<RecyclerView.ViewHolder> shown = storyCards(feed, new ArrayList<>());
            if (shown.size() >= 2) {
                return true;
            }
            // A video card can fill the screen: the feed is scrolled to the story found, or on.
            if (shown.isEmpty()) {
                AppRun.storyCard(feed);
            } else {
                ((RecyclerView) shown.get(0).itemView.getParent()).scrollBy(0, Math.max(1, shown.get(0).itemView.getTop()));
            }
            return false;
        }));
        List<RecyclerView.ViewHolder> cards = storyCards(feed, new ArrayList<>());
        Card first = (Card) ((NewsBaseViewHolder<?, ?>) cards.get(0)).item;
        Card second = (Card) ((NewsBaseViewHolder<?, ?>) cards.get(1)).item;
        read(app, cards.get(1));
        read(app, cards.get(0));
        read(app, storyCards(feed, new ArrayList<>()).get(0));

        RecyclerView page = AppRun.openMeTab(home);
        page.scrollToPosition(1);
        assertTrue("History entry", AppRun.advanceUntil(() -> AppRun.viewWithText(page, "History") != null));
        View entry = AppRun.viewWithText(page, "History");
        while (!(entry.getParent() instanceof RecyclerView)) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        HistoryActivity history = (HistoryActivity) AppRun.startNext(app);
        assertTrue("both stories read", AppRun.advanceUntil(() -> history.readFragment.getView() != null
                && AppRun.shownTexts(history.readFragment.getView()).contains(second.title)));
        List<String> shown = new ArrayList<>(AppRun.shownTexts(history.readFragment.getView()));
        shown.retainAll(List.of(first.title, second.title));
        assertEquals("each once, the last read first", List.of(first.title, second.title), shown);

        history.findViewById(R.id.show_push).performClick();
        List<String> pushed = pushedTitles();
        assertTrue("pushed stories", AppRun.advanceUntil(() -> history.pushFragment.getView() != null
                && listedTexts(history.pushFragment.getView()).containsAll(pushed)));
    }

    private static void read(Application app, RecyclerView.ViewHolder card) throws Exception {
        // The history keeps the time of reading to the second.
        Thread.sleep(1100);
        card.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity article = AppRun.startNext(app);
        assertNotNull("article page", article);
        AppRun.advanceUntil(() -> false == article.isFinishing() && article.getWindow().getDecorView().getHeight() > 0);
        article.finish();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown feed cards under v that open as articles, in list order. */
    private static List<RecyclerView.ViewHolder> storyCards(View v, List<RecyclerView.ViewHolder> out) {
        if (v instanceof RecyclerView && v.isShown()) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
                if (h instanceof NewsBaseViewHolder && ((NewsBaseViewHolder<?, ?>) h).item instanceof Card
                        && ((Card) ((NewsBaseViewHolder<?, ?>) h).item).title != null) {
                    out.add(h);
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                storyCards(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The texts the list under v shows, scrolled from its first item to its last. */
    private static java.util.Set<String> listedTexts(View v) {
        java.util.Set<String> out = new java.util.LinkedHashSet<>();
        RecyclerView list = findList(v);
        if (list == null || list.getAdapter() == null) {
            return out;
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            out.addAll(AppRun.shownTexts(list));
        }
        return out;
    }

    private static RecyclerView findList(View v) {
        return AppRun.find(v, RecyclerView.class);
    }

    /** The titles of the stand-in's pushed documents. */
    private static List<String> pushedTitles() throws Exception {
        List<String> out = new ArrayList<>();
        try (java.io.InputStream in = stubserver.StubServer.class.getResourceAsStream("/stubserver/data/documents.json")) {
            com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8))
                    .getAsJsonArray().forEach(d -> {
                        if (d.getAsJsonObject().has("_push")) {
                            out.add(d.getAsJsonObject().get("title").getAsString());
                        }
                    });
        }
        return out;
    }

}
