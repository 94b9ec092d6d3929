package com.torbedor.iReader.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.webkit.WebView;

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
 * Job R22, the book store: the NOVEL tab's store tab shows the store's channels (the channel bar
 * the server gives) as tabs over their pages; a tap on a channel's tab shows its page, the
 * server's page of that channel, which lists the channel's books.
 */
@RunWith(RobolectricTestRunner.class)
public class BookStoreTest {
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
    public void channelsShowTheirPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainTabFragment tabs = AppRun.openNovelTab(app);
        BookLibraryFragment store = (BookLibraryFragment) AppRun.tapReaderTab(tabs, 1);
        assertTrue("the channel bar", AppRun.advanceUntil(() -> AppRun.shownTexts(store.getView())
                .containsAll(Arrays.asList("Featured", "Men", "Women"))));
        assertFalse("not one of my channels", AppRun.shownTexts(store.getView()).contains("Published"));
        assertEquals("ch_feature", channelOfPage(store));

        AppRun.viewWithText(store.getView(), "Men").performClick();
        assertTrue(AppRun.advanceUntil(() -> "ch_male".equals(channelOfPage(store))));
        String page = AppRun.page(shadowOf(shownWebView(store)).getLastLoadedUrl());
        assertTrue(page, page.contains("The Lighthouse Keeper") && !page.contains("Orchard Street"));
    }

    /** The web view of the store's page in front. */
    static WebView shownWebView(BookLibraryFragment store) {
        int current = BookLibraryFragment.getViewPager(store).getCurrentItem();
        WebFragment page = (WebFragment) BookLibraryFragment.getChannelAdapter(store).getPageFragment(current);
        assertNotNull("the page of channel " + current, page);
        return page.getWebView();
    }

    /** The channel key of the page the store shows in front, or null before it loaded. */
    static String channelOfPage(BookLibraryFragment store) {
        String url = shadowOf(shownWebView(store)).getLastLoadedUrl();
        return url == null ? null : Uri.parse(url).getQueryParameter("key");
    }
}
