package com.torbedor.iReader.setting.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * Job R30, back up and restore the reader's data: from the settings' backup page the reader backs
 * up (the shelf's database and settings are copied aside); a book that then leaves the shelf comes
 * back with the restore, which asks first. A restore without a backup only says there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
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
    public void backsUpAndRestoresTheShelf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File txt = new File(app.getFilesDir(), "Harbour Lights.txt");
        Files.write(txt.toPath(), "Chapter 1\nThe lights came on one by one.\n".getBytes());
        BookItem book = new BookItem(txt.getAbsolutePath());
        book.mName = "Harbour Lights";
        book.mType = 1;
        DBAdapter.getInstance().insertBook(book);

        BaseFragment me = AppRun.tapReaderTab(AppRun.openNovelTab(app), 3);
        AppRun.tapText(me.getView(), app.getString(com.oppo.news.R.string.mine_title_setting));
        assertTrue(AppRun.advanceUntil(() -> top(me) instanceof FragmentSetting && top(me).getView() != null));
        AppRun.tapText(top(me).getView(), app.getString(com.oppo.news.R.string.setting_backup));
        ActivitySettingBackup backup = (ActivitySettingBackup) AppRun.startNext(app);
        View page = backup.getWindow().getDecorView();

        soft(app, page, com.oppo.news.R.string.setting_soft_recovery);
        assertTrue(AppRun.advanceUntil(() -> app.getString(com.oppo.news.R.string.confirm_curr_backUp_exsit).equals(AppRun.toastText())));

        soft(app, page, com.oppo.news.R.string.setting_soft_backUp);
        assertTrue("backed up", AppRun.advanceUntil(() -> app.getString(com.oppo.news.R.string.backup_data_succ).equals(AppRun.toastText())));

        DBAdapter.getInstance().deleteBook(txt.getAbsolutePath());
        assertNull(DBAdapter.getInstance().queryBook(txt.getAbsolutePath()));
        soft(app, page, com.oppo.news.R.string.setting_soft_recovery);
        AppRun.tapText(AppRun.shownDialog(), app.getString(com.oppo.news.R.string.btn_ok));
        assertTrue("restored", AppRun.advanceUntil(() -> DBAdapter.getInstance().queryBook(txt.getAbsolutePath()) != null));
        assertNotNull(DBAdapter.getInstance().queryBook(txt.getAbsolutePath()).mName);
    }

    /** Taps the backup page's settings row and then the entry of its list. */
    private static void soft(Application app, View page, int entry) throws Exception {
        Thread.sleep(600);
        AppRun.tapText(page, app.getString(com.oppo.news.R.string.setting_soft_backUp));
        AppRun.tapText(AppRun.shownDialog(), app.getString(entry));
    }

    private static BaseFragment top(BaseFragment me) {
        return ((ActivityBase) me.getActivity()).getCoverFragmentManager().getTopFragment();
    }
}
