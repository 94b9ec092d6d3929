package com.torbedor.iReader.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.ui.activity.ClubPlayerActivity;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.torbedor.iReader.ui.fragment.WebFragment;
import com.torbedor.iReader.voice.entity.ChapterBean;
import com.torbedor.iReader.voice.media.VoicePlayer;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Job R40, listen to an audio book: the NOVEL tab's listen channel lists the albums; a tap opens
 * the player on the album, which plays its first programme (fee answer, play token, the audio
 * fetched with it) and shows its name and length; "next" plays the second; the third,
 * priced and not bought, does not play and the app asks to buy it.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenBookTest {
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
    public void playsTheAlbumFromTheListenTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        MainTabFragment tabs = AppRun.openNovelTab(app);
        WebFragment listen = (WebFragment) AppRun.tapReaderTab(tabs, -1);
        AppRun.runPageCommand(listen.getWebView(),
                AppRun.pageCommand(URL.URL_CHANNEL_LISTEN_BOOK, "The Lighthouse Keeper, read aloud"));
        ClubPlayerActivity player = (ClubPlayerActivity) AppRun.startNext(app);

        assertTrue("plays programme 1", AppRun.advanceUntil(() -> playing(1)
                && AppRun.shownTexts(player.getWindow().getDecorView()).contains("00:00 / 00:04")));
        assertEquals(70001, VoicePlayer.getInstance().getCurrentChapter().mBookId);
        assertTrue(AppRun.shownTexts(player.getWindow().getDecorView()).containsAll(
                Arrays.asList("The Lighthouse Keeper, read aloud", "Part 1: The Island")));

        AppRun.tapText(player.getWindow().getDecorView(), ">|");
        assertTrue("plays programme 2", AppRun.advanceUntil(() -> playing(2)
                && AppRun.shownTexts(player.getWindow().getDecorView()).containsAll(
                        Arrays.asList("Part 2: The Lamp Room", "00:00 / 00:05"))));

        // The third is priced and not bought: the fee answer is unpaid; it does not play, the app asks to buy it.
        AppRun.tapText(player.getWindow().getDecorView(), ">|");
        assertTrue("asks to buy", AppRun.advanceUntil(() -> "请购买后续内容继续收听~".equals(AppRun.toastText())));
        assertFalse(playing(3));
    }

    private static boolean playing(int programme) {
        ChapterBean current = VoicePlayer.getInstance().getCurrentChapter();
        return current != null && current.mChapterId == programme && VoicePlayer.getInstance().getPlayState() == 3;
    }
}
