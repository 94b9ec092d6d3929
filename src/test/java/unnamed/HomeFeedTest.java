package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The home feed of a channel (NaviChannelFragment2's first channel page): a pull to refresh asks
 * the stand-in for the channel's first page again and the list is rebuilt from its answer; a load
 * more at the end of the list asks for the next page, which for the stand-in's short channel is
 * empty, so the list ends with the app's "load finished" footer.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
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
    public void refreshAndLoadMore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, UserGuideActivity.class)).setup().get();
        assertTrue("privacy dialog", AppRun.advanceUntil(() -> {
            Object f = guide.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
            return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing();
        }));
        ((DialogFragment) guide.getSupportFragmentManager().findFragmentByTag("PrivacyDialog")).getDialog()
                .findViewById(R.id.txv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity started;
        do {
            started = AppRun.startNext(app);
            assertNotNull("no home screen started", started);
        } while (!(started instanceof NavibarHomeActivity));
        View root = started.getWindow().getDecorView();
        assertTrue("feed list", AppRun.advanceUntil(() -> feed(root) != null && feed(root).getAdapter().getItemCount() > 0));
        RecyclerView list = feed(root);
        RefreshLayout refresh = (RefreshLayout) list.getParent();
        Object firstBefore = ((NewsListAdapter2) list.getAdapter()).getNewsItem(0);

        // Pull to refresh: the layout's own pull animation, released into a refresh.
        refresh.autoRefresh();
        assertTrue("refreshing", runFrames(() -> refresh.state == RefreshState.REFRESHING));
        assertTrue("refresh done", runFrames(() -> refresh.state == RefreshState.NONE));
        assertNotSame("list rebuilt from the refresh answer", firstBefore, ((NewsListAdapter2) list.getAdapter()).getNewsItem(0));

        // Load more at the end of the list: the stand-in has no next page for this channel.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.runFrames(() -> false, 1000);
        refresh.doAutoLoadMoreNow();
        String finished = app.getString(R.string.refresh_list_load_finished);
        assertTrue("load-finished footer at the end of the list", runFrames(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return AppRun.shownTexts(root).contains(finished);
        }));
    }

    /** The shown feed list of the home tab. */
    private static RecyclerView feed(View v) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() instanceof NewsListAdapter2) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = feed(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static boolean runFrames(BooleanSupplier done) throws InterruptedException {
        return AppRun.runFrames(done, 20_000);
    }
}
