package com.wellatro.news.ui.newslist.cardWidgets.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.video.VideoManager;
import com.wellatro.video.view.BaseVideoPlayerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Job "Video tab and inline video": the home screen's Video tab shows its group's first channel
 * as video cards with their titles; a card's play button hands that card's video to the inline
 * player (through the app's video cache proxy), and another card's button switches the player to
 * its video. Offline, a play button starts nothing and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {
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
    public void playTwoVideosInline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View root = home.getWindow().getDecorView();
        assertTrue("bottom tabs", AppRun.advanceUntil(() -> AppRun.bottomTab(root, BottomTabType::isVideo) != null));
        AppRun.bottomTab(root, BottomTabType::isVideo).performClick();
        assertTrue("video cards", AppRun.advanceUntil(() -> cards(root).size() >= 2));
        List<VideoLiveBaseViewHolder<?>> cards = cards(root);
        for (VideoLiveBaseViewHolder<?> card : cards) {
            assertTrue("card has room", card.itemView.getHeight() > 0);
            assertEquals(card.card.title, ((TextView) card.itemView.findViewById(R.id.video_title)).getText().toString().trim());
        }

        // Offline: nothing plays.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        cards.get(0).playButton.performClick();
        assertEquals(app.getString(R.string.network_disconnected), AppRun.toastText());
        assertNull(player().getDataSource());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        for (int i = 0; i < 2; i++) {
            VideoLiveBaseViewHolder<?> card = cards.get(i);
            // Taps closer than half a second apart count as one (the card's click throttle).
            Thread.sleep(600);
            card.playButton.performClick();
            showSurface(root);
            String source = player().getDataSource();
            assertTrue(source, source != null && Uri.decode(source).endsWith(((VideoLiveCard) card.card).videoUrl));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Once the looper runs, the tapped video is still the player's source and plays.
            assertEquals(source, player().getDataSource());
            assertTrue("playing " + i, player().isPlaying());
        }
    }

    /** Robolectric draws no hardware layers: the video view's texture comes as a device's would. */
    private static void showSurface(View v) {
        if (v instanceof BaseVideoPlayerView) {
            TextureView texture = ((BaseVideoPlayerView) v).textureView;
            texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), v.getWidth(), v.getHeight());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                showSurface(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static IjkMediaPlayer player() {
        return (IjkMediaPlayer) VideoManager.getInstance().getPlayer();
    }


    /** The video cards shown on screen, top down. */
    private static List<VideoLiveBaseViewHolder<?>> cards(View v) {
        List<VideoLiveBaseViewHolder<?>> out = new ArrayList<>();
        if (v instanceof RecyclerView && v.isShown()) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
                if (h instanceof VideoLiveBaseViewHolder && ((VideoLiveBaseViewHolder<?>) h).card instanceof VideoLiveCard) {
                    out.add((VideoLiveBaseViewHolder<?>) h);
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(cards(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
