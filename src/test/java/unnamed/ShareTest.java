package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newsmain.widget.NewsBottomShareIcon;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "Share": on an article page the share button opens the share sheet (ShareDialogFragment)
 * with its share targets and actions. "Copy link" puts the story's share link on the clipboard,
 * "SMS" hands the title and link to the messaging app; offline, the sheet shares nothing and tells
 * the user so.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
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
    public void shareArticle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View root = AppRun.startHome(app).getWindow().getDecorView();
        assertTrue("a story card in the feed", AppRun.advanceUntil(() -> AppRun.storyCard(root) != null));
        RecyclerView.ViewHolder card = AppRun.storyCard(root);
        Card story = (Card) ((NewsBaseViewHolder<?, ?>) card).item;
        card.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewsActivity article = (NewsActivity) AppRun.startNext(app);
        assertTrue("article loaded", AppRun.advanceUntil(() -> article.mCard != null && article.mCard.title != null));

        // Offline, the sheet shares nothing and says so.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        AppRun.tapShareTarget(openSheet(article), "复制链接");
        assertEquals(app.getString(R.string.network_disconnected), AppRun.toastText());
        assertFalse(clipboard.hasPrimaryClip());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        AppRun.tapShareTarget(openSheet(article), "复制链接");
        assertTrue("link on the clipboard", AppRun.advanceUntil(() -> clipboard.hasPrimaryClip()
                && clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(story.id)));

        AppRun.tapShareTarget(openSheet(article), "短信");
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertNotNull("messaging app", sms);
        String body = sms.getStringExtra("sms_body");
        assertTrue(body, body.contains(article.mCard.title) && body.contains(story.id));
    }

    /** Taps the article's share button and returns the share sheet's view. */
    private static View openSheet(NewsActivity article) throws Exception {
        ((NewsBottomShareIcon) article.findViewById(R.id.button_share)).getNormalIcon().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : article.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareDialogFragment && f.getView() != null && f.getView().isShown()) {
                return f.getView();
            }
        }
        throw new AssertionError("share sheet");
    }
}
