package com.torbedor.iReader.read.ui;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ReadingSessionManager;

/**
 * Job R17, pay for a chapter: a reader whose order of a serial book's priced chapter the store holds
 * as paid reads it from the chapter's fee page: its buy button, after he signs in, gets the chapter. Its
 * auto-buy switch, turned on before buying, makes the book one whose priced chapters are bought on.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidChapterTest {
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
    public void paidChapterComesAfterBuying() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ActivityController<Activity_BookBrowser_TXT> reader = SerialBookTest.openFromStore(app);
        TextView page = ReadingLookTest.pageView(reader.get().getWindow().getDecorView());
        View frame = (View) page.getParent();
        AppRun.tap(frame, frame.getWidth() - 5, frame.getHeight() / 2f);
        assertTrue(page.getText().toString(), AppRun.advanceUntil(() -> page.getText().toString().contains("Nobody agreed about the garden")));
        SerialBookTest.buyThirdChapter(app, reader, AppRun.firstUser(), true);
        assertTrue(page.getText().toString(), AppRun.advanceUntil(() -> page.getText().toString().contains("The storm took the fence down")));
        assertTrue("its next priced chapters are bought without asking", ReadingSessionManager.isAutoOrderBook(11002));
    }
}
