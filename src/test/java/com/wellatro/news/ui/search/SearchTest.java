package com.wellatro.news.ui.search;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.EntryActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;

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
import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;
import unnamed.ChannelLauncher;

/**
 * Job N32, search news and channels: the home-screen search shortcut (EntryActivity) opens the
 * search screen; a typed word lists the stand-in's channels whose names hold it
 * (channel/search-channel), and the word's result page (SearchResultPageActivity, as
 * ChannelLauncher.searchChannel opens it for a bare keyword) lists the stand-in's documents that
 * hold it and none that do not (channel/news-list-for-keyword).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private static final String WORD = "tech";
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
    public void typedWordListsChannelsAndResultPageListsDocuments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(EntryActivity.class, new Intent("wellatro.shortcut.action_search")).setup();
        SearchChannelActivity search = (SearchChannelActivity) AppRun.startNext(app);

        search.keywordEdit.setText(WORD);
        Set<String> channels = matchingChannelNames();
        assertTrue("channels matching the word", !channels.isEmpty() && AppRun.advanceUntil(
                () -> AppRun.shownTexts(search.getWindow().getDecorView()).containsAll(channels)));
        // Cleared and typed again, the same word lists its channels again.
        search.keywordEdit.setText("");
        assertTrue("list cleared", AppRun.advanceUntil(
                () -> !AppRun.shownTexts(search.getWindow().getDecorView()).containsAll(channels)));
        search.keywordEdit.setText(WORD);
        assertTrue("channels matching the word, typed again", AppRun.advanceUntil(() -> search.hintAdapter.getItemCount() > 0
                && AppRun.shownTexts(search.getWindow().getDecorView()).containsAll(channels)));

        Channel keyword = new Channel();
        keyword.name = WORD;
        ChannelLauncher.searchChannel(search, keyword);
        Activity page = AppRun.startNext(app);
        assertTrue(page instanceof SearchResultPageActivity);
        Set<String> matching = new HashSet<>();
        Set<String> others = new HashSet<>();
        documentTitles(matching, others);
        assertTrue("documents matching the word", AppRun.advanceUntil(() -> {
            Set<String> shown = AppRun.shownTexts(page.getWindow().getDecorView());
            shown.retainAll(matching);
            return !shown.isEmpty();
        }));
        Set<String> shown = AppRun.shownTexts(page.getWindow().getDecorView());
        shown.retainAll(others);
        assertTrue("no other documents: " + shown, shown.isEmpty());

        // A channel link hands its address to the web view only when the config lists its host.
        assertTrue(openLink("https://newsapp.example/topic").isFinishing());
        assertTrue("shows the channel", !openLink("https://elsewhere.example/topic").isFinishing());
    }

    private static Activity openLink(String url) {
        return Robolectric.buildActivity(SearchResultPageActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(
                "news://channel?channelid=c1010&channelname=Travel&url=" + Uri.encode(url)))).setup().get();
    }

    /** Names of the stand-in's channels that hold the word. */
    private static Set<String> matchingChannelNames() throws Exception {
        Set<String> out = new HashSet<>();
        for (JsonElement c : data("channels.json").getAsJsonObject().getAsJsonArray("channels")) {
            String name = c.getAsJsonObject().get("name").getAsString();
            if (name.toLowerCase().contains(WORD)) {
                out.add(name);
            }
        }
        return out;
    }

    /** Titles of the stand-in's documents, split by whether title, summary, keywords or source hold the word. */
    private static void documentTitles(Set<String> matching, Set<String> others) throws Exception {
        for (JsonElement e : data("documents.json").getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject();
            if (d.has("title")) {
                String text = (d.get("title") + " " + d.get("summary") + " " + d.get("keywords") + " " + d.get("source")).toLowerCase();
                (text.contains(WORD) ? matching : others).add(d.get("title").getAsString());
            }
        }
    }

    private static JsonElement data(String file) throws Exception {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data/" + file)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }
}
