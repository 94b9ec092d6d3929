package com.torbedor.iReader.bookshelf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job R03, organise the shelf: the reader makes a folder from the title bar, long-presses a book
 * (edit mode), moves it into the folder with the edit bar, then selects the other book and deletes
 * it. A second folder of the same name is not made.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganiseShelfTest {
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
    public void folderMoveAndDelete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        MainTabFragment tabs = AppRun.openNovelTab(app);
        BookShelfFragment shelf = (BookShelfFragment) tabs.getCurrentFragment();
        View root = shelf.getView();
        assertTrue(AppRun.advanceUntil(() -> BookShelfTest.names(root).size() == 2));
        String garden = BookShelfTest.cellOf(root, "The Garden Path").getBook(0).uuid;
        String welcome = BookShelfTest.cellOf(root, "Welcome to the Shelf").getBook(0).uuid;

        makeFolder(shelf, "Stories");
        assertTrue("the folder's cell", AppRun.advanceUntil(() -> folderCell(root, "Stories") != null));
        makeFolder(shelf, "Stories"); // the same name again: nothing new
        AppRun.advanceUntil(() -> false == BookShelfFragment.isBusy(shelf));

        // Edit mode, "move to", the folder.
        AppRun.longPressChild(BookShelfTest.cellOf(root, "The Garden Path"));
        assertTrue(BookShelfFragment.isInEditMode(shelf));
        tapAction(shelf, R.string.bksh_move_to);
        View picker = AppRun.shownDialog();
        assertNotNull("the folder picker", picker);
        AppRun.tapChild(folderCell(picker, "Stories"));
        assertTrue("moved", AppRun.advanceUntil(() -> "Stories".equals(classOf(garden))));
        assertTrue(AppRun.advanceUntil(() -> BookShelfTest.cellOf(root, "The Garden Path") == null
                && folderCell(root, "Stories") != null));
        assertEquals(1, DBAdapter.getInstance().queryAllShelfFolder().getCount());
        assertTrue("back to the plain shelf", AppRun.advanceUntil(() -> !BookShelfFragment.isInEditMode(shelf)));

        // Edit mode again, delete the other book.
        Thread.sleep(600);
        AppRun.longPressChild(BookShelfTest.cellOf(root, "Welcome to the Shelf"));
        tapAction(shelf, R.string.delete);
        View confirm = AppRun.shownDialog();
        assertNotNull("the delete question", confirm);
        TextView[] buttons = {null}; // the title says "Delete" too: the button is the last
        lastWithText(confirm, APP.getString(R.string.delete), buttons);
        buttons[0].performClick();
        assertTrue("deleted", AppRun.advanceUntil(() -> DBAdapter.getInstance().queryBook(welcome) == null));
        assertTrue(AppRun.advanceUntil(() -> BookShelfTest.cellOf(root, "Welcome to the Shelf") == null));
        assertNotNull(DBAdapter.getInstance().queryBook(garden));
    }

    private static void makeFolder(BookShelfFragment shelf, String name) throws Exception {
        Thread.sleep(600);
        BookShelfFragment.getAddButton(shelf).performClick();
        View dialog = AppRun.shownDialog();
        assertNotNull("the folder name question", dialog);
        AppRun.find(dialog, EditText.class).setText(name);
        AppRun.viewWithText(dialog, APP.getString(R.string.btn_ok)).performClick();
    }

    private static void tapAction(BookShelfFragment shelf, int label) throws Exception {
        assertTrue("the edit bar settles", AppRun.advanceUntil(() -> !shelf.isEditMode()));
        View bar = BookShelfFragment.getEditModeView(shelf);
        AppRun.viewWithText(bar, APP.getString(label)).performClick();
    }

    /** The shown cell of the folder of that name under v, or null. */
    private static BookImageView folderCell(View v, String name) {
        if (v instanceof BookImageView && v.isShown()) {
            BookImageView cell = (BookImageView) v;
            return cell.isFolder && name.equals(cell.getFolderName()) ? cell : null;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                BookImageView c = folderCell(((android.view.ViewGroup) v).getChildAt(i), name);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    private static String classOf(String path) {
        return DBAdapter.getInstance().queryBook(path).mClass;
    }

    private static void lastWithText(View v, String text, TextView[] out) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            out[0] = (TextView) v;
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                lastWithText(((android.view.ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }
}
