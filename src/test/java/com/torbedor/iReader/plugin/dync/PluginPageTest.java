package com.torbedor.iReader.plugin.dync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;
import com.torbedor.iReader.ui.fragment.LoadPluginFragment;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job R46, a feature in a downloadable plug-in: the shelf menu's "my feedback" is a page of a
 * plug-in that is not installed; the plug-in loader opens over the NOVEL tab, asks the server for
 * the plug-in (which can't be had: the stand-in has none), shows that it failed and asks again on
 * retry.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginPageTest {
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
    public void loaderFetchesThePlugin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainTabFragment tabs = AppRun.openNovelTab(app);
        BookShelfFragment shelf = (BookShelfFragment) AppRun.tapReaderTab(tabs, 0);
        BookShelfFragment.getMenuButton(shelf).performClick();
        Thread.sleep(600); // not a quick repeat tap
        AppRun.tapText(AppRun.shownDialog(), app.getString(com.oppo.news.R.string.my_feedback));

        assertTrue("the plug-in loader", AppRun.advanceUntil(() -> top(shelf) instanceof LoadPluginFragment));
        LoadPluginFragment loader = (LoadPluginFragment) top(shelf);
        assertEquals("pluginwebdiff_bookstore3", LoadPluginFragment.getPresenter(loader).pluginId);
        View error = LoadPluginFragment.getErrorView(loader);
        assertTrue("not available", AppRun.advanceUntil(error::isShown));
        assertTrue(AppRun.shownTexts(loader.getView()).contains(app.getString(com.oppo.news.R.string.online_net_error_tip)));

        AppRun.tapText(loader.getView(), app.getString(com.oppo.news.R.string.plugin_down));
        assertFalse("loading again", error.isShown());
        assertTrue("asked again and failed again", AppRun.advanceUntil(error::isShown));
    }

    private static BaseFragment top(BaseFragment page) {
        return ((ActivityBase) page.getActivity()).getCoverFragmentManager().getTopFragment();
    }
}
