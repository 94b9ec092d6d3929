package com.torbedor.iReader.bookshelf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Job R31, which shelf books have new chapters: two serial books read earlier are on the shelf,
 * each with the chapter list the reader kept (three chapters each); when the NOVEL tab's shelf
 * loads it asks the server, and only the book that now has more chapters (four) is marked with
 * the new count; the one whose list is complete stays unmarked.
 */
@RunWith(RobolectricTestRunner.class)
public class NewChaptersTest {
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
    public void marksTheBookWithMoreChapters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        serialBook(11001, "The Lighthouse Keeper", 3);
        serialBook(11002, "Orchard Street", 3);

        AppRun.openNovelTab(app);
        assertTrue("new chapters found", AppRun.advanceUntil(() -> DBAdapter.getInstance().queryBookID(11001).mNewChapCount > 0));
        assertEquals(4, DBAdapter.getInstance().queryBookID(11001).mNewChapCount);
        assertEquals(0, DBAdapter.getInstance().queryBookID(11002).mNewChapCount);
    }

    /** A serial book on the shelf with the chapter list the reader keeps for it. */
    private static void serialBook(int bid, String name, int chapters) throws Exception {
        BookItem book = new BookItem(PATH.getSerializedEpubBookDir(bid) + name + ".epub");
        book.mName = name;
        book.mType = 24;
        book.mBookID = bid;
        DBAdapter.getInstance().insertBook(book);
        File list = new File(PATH.getChapListPathName_New(bid));
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), ("<?xml version=\"1.0\" encoding=\"utf-8\"?><result><vs>1</vs><totalRecord>"
                + chapters + "</totalRecord></result>").getBytes(StandardCharsets.UTF_8));
    }
}
