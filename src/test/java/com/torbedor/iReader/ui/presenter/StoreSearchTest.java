package com.torbedor.iReader.ui.presenter;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.torbedor.iReader.ui.fragment.BookLibraryFragment;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * Job R24, searching the store: the reader's home asks the server for the search's suggested words
 * (SearchKeysPresenter), and the store's search box offers one of them (the server's: the names of
 * its books). The search page itself lives in the downloadable search plug-in, which can't be had.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreSearchTest {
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
    public void storeSearchOffersServerWords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainTabFragment tabs = AppRun.openNovelTab(app);
        BookLibraryFragment store = (BookLibraryFragment) AppRun.tapReaderTab(tabs, 1);
        TextView search = BookLibraryFragment.getSearchView(store);
        List<String> words = Arrays.asList("The Lighthouse Keeper", "Orchard Street", "Winter Letters");
        assertTrue("a suggested word: " + search.getHint(),
                AppRun.advanceUntil(() -> search.getHint() != null && words.contains(search.getHint().toString())));
        assertTrue(BookLibraryFragment.isSearchHintEnabled(store));
    }
}
