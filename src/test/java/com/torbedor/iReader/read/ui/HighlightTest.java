package com.torbedor.iReader.read.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditText;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job R12, highlight and note: a long press on the page selects its first sentence and shows the
 * highlight bar; "copy" puts the sentence on the clipboard, "highlight" keeps it as a highlight of
 * the book; a second long press on it (the bar now deletes) writes a note on it.
 */
@RunWith(RobolectricTestRunner.class)
public class HighlightTest {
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
    public void copyHighlightAndNote() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity_BookBrowser_TXT reader = AppRun.openBookFromShelf(app, "The Garden Path");
        View decor = reader.getWindow().getDecorView();
        TextView page = ReadingLookTest.pageView(decor);
        String sentence = "The gate at the end of the lane had not been opened for years.";

        AppRun.longPressChild(page);
        AppRun.tapText(decor, "复制");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sentence, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AppRun.runFrames(() -> false, 400);

        AppRun.longPressChild(page);
        AppRun.tapText(decor, "高亮");
        long bookRow = BookBrowserFragment.getReading().mBook.getBookItem().mID;
        List<BookHighLight> kept = DBAdapter.getInstance().queryHighLightsList(bookRow);
        assertEquals(1, kept.size());
        assertEquals(sentence, kept.get(0).summary);
        AppRun.runFrames(() -> false, 400);

        AppRun.longPressChild(page);
        assertNotNull("the bar deletes the highlight now", AppRun.viewWithText(decor, app.getString(R.string.high_line_delete)));
        AppRun.tapText(decor, "笔记");
        View note = AppRun.shownDialog();
        assertNotNull("the note editor", note);
        AppRun.find(note, ZyEditText.class).setText("Mira is brave");
        AppRun.tapText(note, app.getString(R.string.editor_submit));
        kept = DBAdapter.getInstance().queryHighLightsList(bookRow);
        assertEquals(1, kept.size());
        assertEquals("Mira is brave", kept.get(0).remark);
        assertEquals(sentence, kept.get(0).summary);
    }
}
