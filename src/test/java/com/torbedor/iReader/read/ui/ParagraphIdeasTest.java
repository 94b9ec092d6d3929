package com.torbedor.iReader.read.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditText;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Job R13, other readers' ideas on a paragraph: a store book handed to the reader shows after each
 * paragraph of its page how many ideas other readers shared there (two on the first, one on the
 * second: a plain highlight and a note kept private are not counted); a tap on the first number
 * lists who wrote what there, for a signed-in reader too, and still after he wrote his own note there.
 */
@RunWith(RobolectricTestRunner.class)
public class ParagraphIdeasTest {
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
    public void paragraphCountsOpenTheirIdeas() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        MainTabFragment first = AppRun.openNovelTab(app);
        AppRun.tapText(AppRun.tapReaderTab(first, 3).getView(), app.getString(com.oppo.news.R.string.login_instantly));
        AppRun.signInReader(app);
        MainTabFragment tabs = AppRun.openNovelTab(app);
        String detail = URL.URL_BOOK_ONLINE_DETAIL + 11001;
        ActivityOnline store = AppRun.openStorePage(app, tabs, detail);
        AppRun.runPageCommand(store.getWebView(), AppRun.pageCommand(detail, "Add to shelf"));
        assertTrue("on the shelf", AppRun.advanceUntil(() -> {
            BookItem b = DBAdapter.getInstance().queryBookID(11001);
            return b != null && b.mDownStatus == 0;
        }));
        store.finish();
        File file = new File(DBAdapter.getInstance().queryBookID(11001).mFile);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/plain")
                .setClassName(app, ActivityBookShelf.class.getName());
        Robolectric.buildActivity(ActivityBookShelf.class, view).setup();
        assertTrue(AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Activity_BookBrowser_TXT reader = (Activity_BookBrowser_TXT) AppRun.startNext(app);
        TextView page = ReadingLookTest.pageView(reader.getWindow().getDecorView());

        String counted = "grey sky. (2)\nShe climbed the hundred and twelve steps before she unpacked anything. (1)\n";
        AppRun.runFrames(() -> page.getText().toString().contains(counted), 3000);
        assertTrue(page.getText().toString(), page.getText().toString().contains(counted));
        // Signed in, he is first offered the place that his cloud record holds for the book; he stays.
        String sync = app.getString(com.chaozh.iReaderFree.R.string.syc_read_progress);
        assertTrue(AppRun.advanceUntil(() -> AppRun.shownDialog() != null && AppRun.shownTexts(AppRun.shownDialog()).contains(sync)));
        AppRun.tapText(AppRun.shownDialog(), app.getString(com.chaozh.iReaderFree.R.string.btn_cancel));

        // A tap on the first paragraph's number (the host's text layout finds no offsets here: the span is clicked).
        Spanned text = (Spanned) page.getText();
        int at = text.toString().indexOf("(2)");
        text.getSpans(at, at + 3, ClickableSpan.class)[0].onClick(page);
        AppRun.advanceUntil(() -> AppRun.shownDialog() != null && AppRun.shownTexts(AppRun.shownDialog()).toString().contains("bob"));
        String ideas = AppRun.shownTexts(AppRun.shownDialog()).toString() + AppRun.toastText();
        assertTrue(ideas, ideas.contains("bob: Two crates for a whole winter?"));
        assertTrue(ideas, ideas.contains("carol: I can see it already."));
        assertFalse(ideas, ideas.contains("Steps first"));

        // The reader's own note on the first sentence, then the first number again: the others' ideas still list.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        View decor = reader.getWindow().getDecorView();
        AppRun.longPressChild(page);
        AppRun.tapText(decor, "笔记");
        AppRun.find(AppRun.shownDialog(), ZyEditText.class).setText("Mira is brave");
        AppRun.tapText(AppRun.shownDialog(), app.getString(com.chaozh.iReaderFree.R.string.editor_submit));
        AppRun.runFrames(() -> false, 400);
        Spanned again = (Spanned) page.getText();
        again.getSpans(0, again.length(), ClickableSpan.class)[0].onClick(page);
        AppRun.advanceUntil(() -> AppRun.shownDialog() != null && AppRun.shownTexts(AppRun.shownDialog()).toString().contains("bob"));
        String after = AppRun.shownTexts(AppRun.shownDialog()).toString() + AppRun.toastText();
        assertTrue(after, after.contains("bob: Two crates for a whole winter?"));
    }
}
