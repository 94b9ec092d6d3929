package com.torbedor.iReader.online.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReaderBookOrder;

/**
 * Job R17, pay for a book: the Download of a book sold whole on its store page gets its order page
 * (ActivityFee) with the book's price; its buy button charges the whole book: unpaid, nothing comes;
 * once the test has paid, the book's chapters download and it opens at its first one.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidBookTest {
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ReaderBookOrder.answerPaid = false;
        AppRun.stopServer(port);
    }

    @After
    public void restoreInstrumentation() throws Exception {
        AppRun.restoreInstrumentation();
    }

    @Test
    public void wholeBookComesAfterPaying() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        String detail = URL.URL_BOOK_ONLINE_DETAIL + 11004;
        ActivityOnline store = AppRun.openStorePage(app, AppRun.openNovelTab(app), detail);
        AppRun.runPageCommand(store.getWebView(), AppRun.pageCommand(detail, "Download"));
        assertTrue("the order page was started", AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        ActivityFee fee = (ActivityFee) AppRun.startNext(app);
        String page = shadowOf(fee.getWebView()).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("The whole book, 2 chapters: 25 coins"));
        String buy = AppRun.pageCommand(fee.getIntent().getStringExtra("feeUrl"), "Buy the whole book");

        AppRun.runPageCommand(fee.getWebView(), buy);
        assertTrue(AppRun.advanceUntil(() -> "Pack accept fail".equals(ShadowToast.getTextOfLatestToast())));
        assertNull("unpaid: nothing opens", shadowOf(app).peekNextStartedActivity());

        ReaderBookOrder.answerPaid = true; // the test's own pay step
        AppRun.runPageCommand(fee.getWebView(), buy);
        assertTrue("the book was opened", AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Activity_BookBrowser_TXT reader = (Activity_BookBrowser_TXT) AppRun.startNext(app);
        View decor = reader.getWindow().getDecorView();
        assertTrue(AppRun.shownTexts(decor).toString(), AppRun.advanceUntil(() -> AppRun.shownTexts(decor).toString()
                .contains("The caravan reached the last well")));
        assertTrue("its second chapter came too", AppRun.advanceUntil(() -> FILE.isExist(PATH.getSerializedEpubChapPathName(11004, 2))));
    }
}
