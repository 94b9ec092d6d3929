package clouddownload;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.bookshelf.ui.BookShelfTest;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import unnamed.BookDownloadManager;

/**
 * Job S31, the cloud-book download: books of the cloud shelf sit on the reader's shelf without
 * their files (as a shelf restore leaves them); a tap fetches the book's download command from the
 * shelf server (CloudBookDownloadTask) and downloads the book; a book the server no longer has is
 * offered for removal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class CloudBookDownloadTest {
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
    public void tappingACloudBookDownloadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        String placeholder = cloudBook(11002, "Orchard Street");
        cloudBook(19999, "A Book Gone From The Store");
        MainTabFragment tabs = AppRun.openNovelTab(app);
        View shelf = tabs.getCurrentFragment().getView();
        assertTrue("the cloud books on the shelf", AppRun.advanceUntil(() -> BookShelfTest.cellOf(shelf, "Orchard Street") != null
                && BookShelfTest.cellOf(shelf, "A Book Gone From The Store") != null));

        Thread.sleep(600); // not a quick repeat of the click that put the recommendation pop up
        AppRun.tapChild(BookShelfTest.cellOf(shelf, "Orchard Street"));
        assertTrue("book downloaded", AppRun.advanceUntil(() -> downloaded(11002) != null));
        String text = new String(Files.readAllBytes(new File(downloaded(11002).mFile).toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.startsWith("Chapter 1"));
        assertNull("the cloud download is done", BookDownloadManager.getInstance().getTask(placeholder));

        Thread.sleep(600); // a new tap, not a quick repeat
        AppRun.tapChild(BookShelfTest.cellOf(shelf, "A Book Gone From The Store"));
        assertTrue("offered for removal", AppRun.advanceUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRun.shownTexts(d.getWindow().getDecorView())
                    .contains(app.getString(R.string.bookshelf_sync_unfound_book));
        }));
    }

    /** A shelf row of a cloud book whose file is not on the phone: its path is its uuid. */
    private static String cloudBook(int bid, String name) {
        BookItem book = new BookItem(UUID.randomUUID().toString());
        book.mBookID = bid;
        book.mName = name;
        book.mType = 1;
        DBAdapter.getInstance().insertBook(book);
        return book.mFile;
    }

    /** The shelf's book with that id once its file is there, else null. */
    private static BookItem downloaded(int bid) {
        BookItem b = DBAdapter.getInstance().queryBookID(bid);
        return b != null && new File(b.mFile).isFile() ? b : null;
    }
}
