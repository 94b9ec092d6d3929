package com.torbedor.iReader.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.ui.fragment.BookLibraryFragment;
import com.torbedor.iReader.ui.fragment.LoadPluginFragment;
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
 * its books). A tap on the box opens the search page, which lives in the downloadable search plug-in
 * (pluginweb_search): it goes to the plug-in loader with the word, and the plug-in can't be had.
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
        List<String> words = Arrays.asList("The Lighthouse Keeper", "Orchard Street", "Winter Letters", "The Salt Caravan");
        assertTrue("a suggested word: " + search.getHint(),
                AppRun.advanceUntil(() -> search.getHint() != null && words.contains(search.getHint().toString())));
        assertTrue(BookLibraryFragment.isSearchHintEnabled(store));

        String word = search.getHint().toString();
        Thread.sleep(600); // not a quick repeat tap
        search.performClick();
        assertTrue("the plug-in loader", AppRun.advanceUntil(() -> ((ActivityBase) store.getActivity())
                .getCoverFragmentManager().getTopFragment() instanceof LoadPluginFragment));
        LoadPluginFragment loader = (LoadPluginFragment) ((ActivityBase) store.getActivity()).getCoverFragmentManager().getTopFragment();
        assertEquals("pluginweb_search", LoadPluginFragment.getPresenter(loader).pluginId);
        assertEquals(word, loader.getArguments().getString("search_hint"));
        assertTrue("not available", AppRun.advanceUntil(LoadPluginFragment.getErrorView(loader)::isShown));
    }
}
