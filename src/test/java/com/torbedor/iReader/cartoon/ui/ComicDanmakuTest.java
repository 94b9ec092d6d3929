package com.torbedor.iReader.cartoon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonBookPages;
import com.torbedor.iReader.cartoon.danmu.model.Danmu;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditText;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorView;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.DanmuController;
import unnamed.DanmuManager;

/**
 * Job R45, comic bullet comments: in the comic reader the danmaku button turns them on, and the
 * first page's comments load; posting asks a guest to sign in first, then the signed-in reader's
 * comment goes to the server and runs over the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ComicDanmakuTest {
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
    public void readsAndPostsBulletComments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        MainTabFragment tabs = AppRun.openNovelTab(app);
        String detail = URL.URL_BOOK_ONLINE_DETAIL + 21001;
        ActivityOnline page = AppRun.openStorePage(app, tabs, detail);
        AppRun.runPageCommand(page.getWebView(), AppRun.pageCommand(detail, "Read"));
        ActivityCartoon comic = (ActivityCartoon) AppRun.startNext(app);
        assertTrue("pages", AppRun.advanceUntil(() -> ActivityCartoon.getPageAdapter(comic).getCount() == 3));
        CartoonBookPages.CartoonPage first = ActivityCartoon.getPageAdapter(comic).getPage(0);

        View button = comic.findViewById(R.id.cartoon_danmaku_button);
        tap(button);
        assertTrue(ActivityCartoon.isDanmakuOpen(comic));
        assertTrue("the page's comments", AppRun.advanceUntil(() -> texts(first).size() == 2));
        assertTrue(texts(first).contains("Best harbour ever"));

        // A guest is asked to sign in before posting.
        tap(button);
        AppRun.signInReader(app);
        tap(button);
        View editor = ActivityCartoon.getDanmakuEditView(comic);
        assertTrue("the editor", editor.isShown());
        ZyEditorView bar = comic.findViewById(R.id.cartoon_danmaku_editor);
        ((ZyEditText) comic.findViewById(R.id.cartoon_danmaku_text)).setText("  Go, grey cat!  ");
        ZyEditorView.getPublishView(bar).performClick();
        assertFalse("the editor closes", editor.isShown());
        assertTrue("my comment runs over the page", AppRun.advanceUntil(() -> texts(first).contains("Go, grey cat!")));
        assertEquals(3, texts(first).size());
    }

    private static void tap(View v) throws Exception {
        Thread.sleep(850); // not a quick repeat tap
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The comments in the lanes of the page's danmaku manager. */
    private static List<String> texts(CartoonBookPages.CartoonPage page) {
        List<String> out = new ArrayList<>();
        for (DanmuController lane : DanmuManager.getItems(page.getLoader())) {
            for (Danmu d : new ArrayList<>(lane.danmuSource)) {
                out.add(d.content);
            }
        }
        return out;
    }
}
