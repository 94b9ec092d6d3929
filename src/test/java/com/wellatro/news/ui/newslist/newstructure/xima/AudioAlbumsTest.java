package com.wellatro.news.ui.newslist.newstructure.xima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.XimaAlbumDetailActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsRefreshListView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import unnamed.CountdownItem;
import unnamed.XimaPlayerHelper;

/**
 * Job "Audio albums": the feed's navigation card has an audio category (a native page,
 * fm_category); it opens the category's album list, which the stand-in's audio shop
 * (mall/miscellaneous, /metadata/albums) fills with that category's albums, the paid one too;
 * an album opens the album's detail page, which shows the album (mall/product-detail) and lists
 * its programmes, and plays it from the first one on. An audio card in the feed opens its
 * album's programme on the story page, which plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioAlbumsTest {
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
    public void categoryListsItsAlbums() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View tabs = home.findViewById(R.id.navi_tabs);
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(tabs, "Technology") != null));
        AppRun.tapText(tabs, "Technology");
        View root = home.getWindow().getDecorView();
        assertTrue("audio category on the navigation card", AppRun.advanceUntil(() -> AppRun.viewWithText(root, "Comedy") != null));
        AppRun.runFrames(() -> false, 1000);
        AppRun.tapText(root, "Comedy");

        XimaRouterActivity albums = (XimaRouterActivity) AppRun.startNext(app);
        View page = albums.getWindow().getDecorView();
        assertTrue("the category's albums", AppRun.advanceUntil(() -> AppRun.shownTexts(page).containsAll(List.of("Comedy", "Morning Laughs", "Stand-up Nights"))));
        assertFalse("another category's album", AppRun.shownTexts(page).contains("Old Roads"));
        RecyclerView list = AppRun.find(page, RecyclerView.class);
        assertTrue("the list has room", list.getHeight() > 0);

        AppRun.tapText(page, "Morning Laughs");
        Activity detail = AppRun.startNext(app);
        assertTrue(detail instanceof XimaAlbumDetailActivity);
        assertEquals("xa7101", detail.getIntent().getStringExtra("docId"));
        View shown = detail.getWindow().getDecorView();
        List<String> programmes = List.of("The Early Bus", "Coffee Queue", "Lost Umbrella");
        assertTrue("the album's details and programmes", AppRun.advanceUntil(() -> AppRun.shownTexts(shown).containsAll(
                List.of("Morning Laughs", "Ten minutes of jokes to start the day", "共3集")) && AppRun.shownTexts(shown).containsAll(programmes)));
        assertFalse("another album's programme", AppRun.shownTexts(shown).contains("Opening Set"));
        assertTrue("the programme list has room", AppRun.find(shown, XimaDetailShowsRefreshListView.class).getHeight() > 0);

        // The page plays the album from its first programme on; its control pauses it.
        Track playing = (Track) XimaPlayerHelper.getInstance().getCurrentSound();
        assertEquals(7101, playing.getAlbum().getAlbumId());
        assertTrue(programmes.contains(playing.getTrackTitle()));
        AppRun.tapText(shown, "暂停播放");
        assertFalse(XimaPlayerHelper.getInstance().isPlaying());
        assertTrue(AppRun.shownTexts(shown).contains("继续播放"));

        // An audio card in the feed opens its album on the story page at the card's programme, which plays.
        AppRun.closeScreen(detail);
        AppRun.closeScreen(albums);
        AppRun.tapText(tabs, "Sports");
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(root, "Listen: Coffee Queue") != null));
        // The host runs the audio service that the story page binds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayerService.class),
                Robolectric.setupService(AudioPlayerService.class).onBind(null));
        AppRun.tapText(root, "Listen: Coffee Queue");
        View story = AppRun.startNext(app).getWindow().getDecorView();
        assertTrue("the card's programme plays", AppRun.advanceUntil(() -> XimaPlayerHelper.getInstance().isPlaying()
                && ((Track) XimaPlayerHelper.getInstance().getCurrentSound()).getDataId() == 710102));
        assertTrue(AppRun.advanceUntil(() -> AppRun.shownTexts(story).contains("Coffee Queue")));
        assertTrue("the player has room", AppRun.find(story, SeekBar.class).getWidth() > 0);

        // Its sleep timer, custom: the wheels at 1 hour and 5 minutes (index 1) set a countdown of 65 minutes.
        AppRun.tapChild(story.findViewById(R.id.timerarea));
        View chooser = AppRun.shownDialog();
        RecyclerView options = chooser.findViewById(R.id.tempoGroup);
        assertTrue("the chooser's list has room", options.getHeight() > 0);
        // Its last row, the custom one, is below the fold: the list is swiped up to it.
        AppRun.swipeUp(chooser, options);
        AppRun.tapText(chooser, "自定义");
        View timer = AppRun.shownDialog();
        NumberPicker hourWheel = timer.findViewById(R.id.hour_picker);
        NumberPicker minuteWheel = timer.findViewById(R.id.minute_picker);
        assertTrue("the wheels have room", hourWheel.getHeight() > 0 && minuteWheel.getHeight() > 0);
        assertEquals("the minute wheel starts at 5 minutes", 1, minuteWheel.getValue());
        assertEquals(0, hourWheel.getValue());
        // A tap below the hour wheel's middle turns it on by one.
        AppRun.tap((View) hourWheel.getParent(), hourWheel.getLeft() + hourWheel.getWidth() / 2f,
                hourWheel.getTop() + hourWheel.getHeight() * 5 / 6f);
        // Robolectric draws no frames, and a wheel turns as its frames are drawn: the sheet is drawn here as the screen would.
        Canvas screen = new Canvas(Bitmap.createBitmap(timer.getWidth(), timer.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30 && hourWheel.getValue() != 1; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            timer.draw(screen);
        }
        assertEquals("the hour wheel at 1 hour", 1, hourWheel.getValue());
        assertEquals("the minute wheel still at 5 minutes", 1, minuteWheel.getValue());
        AppRun.tapChild(timer.findViewById(R.id.finish));
        assertTrue("the timer sheet closes", AppRun.shownDialog() == null);
        // The player counts down by the wall clock between its progress calls, so a busy machine may
        // already have taken a second or two off.
        int remaining = ((CountdownItem) XimaPlayerHelper.getInstance().countdown).remainingSeconds;
        assertTrue("countdown (s) near 3900: " + remaining, remaining > 3890 && remaining <= 3900);
        String left = ((TextView) story.findViewById(R.id.timer_left)).getText().toString();
        assertTrue("the label shows 1 hour 5 minutes: " + left, left.matches("01:0(5:00|4:5\\d)"));
    }
}
