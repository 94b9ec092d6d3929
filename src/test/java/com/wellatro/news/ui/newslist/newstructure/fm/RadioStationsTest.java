package com.wellatro.news.ui.newslist.newstructure.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListActivity;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job "FM stations": the feed's radio card opens the radio categories that the start-up report
 * named (fm_category); a category lists its stations (channel/fm-channels by subtype), not the
 * others'; a station opens its own page, which lists the station's programmes (its channel's
 * audio, channel/news-list-for-channel), and a programme opens its page, which fetches its
 * document and, the programme being audio, closes saying that audio is offline; each station
 * lists its own programmes.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioStationsTest {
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
    public void categoryStationsOfItsKind() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View tabs = home.findViewById(R.id.navi_tabs);
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(tabs, "Technology") != null));
        AppRun.tapText(tabs, "Technology");
        View root = home.getWindow().getDecorView();
        String categories = app.getString(R.string.classification);
        assertTrue("a story card in the feed", AppRun.advanceUntil(() -> AppRun.storyCard(root) != null));
        RecyclerView feed = (RecyclerView) AppRun.storyCard(root).itemView.getParent();
        // (looked for before each swipe up: on a taller list it is on the first screen)
        assertTrue("the radio card", AppRun.advanceUntil(() -> {
            if (AppRun.viewWithText(root, categories) != null) {
                return true;
            }
            feed.scrollBy(0, 200);
            return false;
        }));
        AppRun.tapText(root, categories);

        FMStationActivity list = (FMStationActivity) AppRun.startNext(app);
        View page = list.getWindow().getDecorView();
        assertTrue("the categories", AppRun.advanceUntil(() -> AppRun.shownTexts(page).containsAll(List.of("News radio", "Music radio", "Story radio"))));
        AppRun.tapText(page, "Music radio");

        FMStationActivity music = (FMStationActivity) AppRun.startNext(app);
        View stations = music.getWindow().getDecorView();
        assertTrue("its station", AppRun.advanceUntil(() -> AppRun.shownTexts(stations).contains("Night Jazz")));
        assertFalse("another kind's station", AppRun.shownTexts(stations).contains("Morning Radio"));
        AppRun.tapText(stations, "Night Jazz");
        Activity station = AppRun.startNext(app);
        assertTrue(station instanceof FMContentListActivity);
        assertEquals("f4002", station.getIntent().getStringExtra("from_id"));

        // The station lists its programmes (its channel's audio), not another station's; a tap opens one.
        View shown = station.getWindow().getDecorView();
        assertTrue("its programmes", AppRun.advanceUntil(() -> AppRun.shownTexts(shown).containsAll(
                List.of("Blue Hour: standards after ten", "22:00", "Midnight Trio live", "23:30", "2024.05.18"))));
        assertFalse("another station's programme", AppRun.shownTexts(shown).contains("Morning briefing: the news in five minutes"));
        assertTrue("the list has room", AppRun.find(shown, RecyclerView.class).getHeight() > 0);
        AppRun.tapText(shown, "Midnight Trio live");
        Activity programme = AppRun.startNext(app);
        assertTrue(programme instanceof NewsActivity);
        assertEquals("D023", ((Card) programme.getIntent().getSerializableExtra("newsData")).id);
        // The page fetches the programme's document; an audio document, as the app has it, is offline.
        assertTrue("the page closes", AppRun.advanceUntil(programme::isFinishing));
        assertEquals("音频已经下线", AppRun.toastText());

        // Back on the categories, the news category's station lists its own programmes.
        AppRun.closeScreen(programme);
        AppRun.closeScreen(station);
        AppRun.closeScreen(music);
        AppRun.tapText(page, "News radio");
        View news = AppRun.startNext(app).getWindow().getDecorView();
        assertTrue("the news station", AppRun.advanceUntil(() -> AppRun.shownTexts(news).contains("Morning Radio")));
        AppRun.tapText(news, "Morning Radio");
        View morning = AppRun.startNext(app).getWindow().getDecorView();
        assertTrue("its programmes", AppRun.advanceUntil(() -> AppRun.shownTexts(morning).containsAll(List.of(
                "Morning briefing: the news in five minutes", "Evening briefing: markets and weather"))));
        assertFalse("another station's programme", AppRun.shownTexts(morning).contains("Midnight Trio live"));
    }
}
