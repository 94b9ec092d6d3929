package com.torbedor.iReader.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job R01, the reader home: the news app's novel bottom tab gives the reader's NovelFragment, which
 * shows the tab host with a bottom bar (shelf, store, [listen,] comics, me); a tap on each tab shows that
 * tab's page; the web channels (listen, comics) show the server's page of their channel.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderHomeTest {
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
    public void tabsShowTheirPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainTabFragment tabs = AppRun.openNovelTab(app);
        assertTrue("the shelf first", tabs.getCurrentFragment() instanceof BookShelfFragment);

        MainTabFragment.Tab[] bar = MainTabFragment.getTabs(tabs);
        List<Integer> ids = new ArrayList<>();
        for (int i = bar.length - 1; i >= 0; i--) {
            int id = bar[i].item.tabId;
            ids.add(id);
            assertTrue(bar[i].tabView.isShown());
            Thread.sleep(150); // a tap, not a double tap
            bar[i].tabView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            BaseFragment shown = tabs.getCurrentFragment();
            // Shelf (0), store (1), me (3) are the reader's own pages; listen (-1) and comics (2) are web channels.
            Class<?> expected = id == 0 ? BookShelfFragment.class : id == 1 ? BookLibraryFragment.class
                    : id == 3 ? MineHostFragment.class : WebFragment.class;
            assertTrue("page of tab " + id + ": " + shown, expected.isInstance(shown));
            assertTrue("tab " + id + " selected", bar[i].tabView.isSelected());
            assertTrue("page of tab " + id + " shows", shown.getView() != null && shown.getView().isShown());
            if (shown instanceof WebFragment) {
                // The web channels show the server's page of their channel.
                String url = shadowOf(((WebFragment) shown).getWebView()).getLastLoadedUrl();
                assertEquals(id == 2 ? "ch_cartoon" : "ch_listen", Uri.parse(url).getQueryParameter("key"));
                assertTrue(AppRun.page(url).contains(id == 2 ? "<h2>Comics</h2>" : "<h2>Listen</h2>"));
            }
        }
        assertTrue("shelf, store, comics, me: " + ids, ids.containsAll(Arrays.asList(0, 1, 2, 3)));
    }
}
