package com.torbedor.iReader.read.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.fileDownload.UI.ActivityAllFont;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Job R10, get and switch fonts: from the reading screen's font window the reader opens the font
 * screen; he uses the phone's serif face, then gets the store's "Digital 7" font (downloaded) and
 * uses it; the page shows each one.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingFontTest {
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
    public void systemAndStoreFont() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity_BookBrowser_TXT reader = AppRun.openBookFromShelf(app, "The Garden Path");
        View decor = reader.getWindow().getDecorView();
        TextView page = ReadingLookTest.pageView(decor);
        ReadingLookTest.openMenu(page);
        AppRun.tapText(decor, app.getString(R.string.dialog_menu_read_setting));
        AppRun.runFrames(() -> false, 400);
        AppRun.tapText(decor, app.getString(R.string.setting_font));
        ActivityAllFont fonts = (ActivityAllFont) AppRun.startNext(app);
        ActivityAllFont.getViewPager(fonts).setCurrentItem(ActivityAllFont.TAB_ENGLISH);
        View screen = fonts.getWindow().getDecorView();
        assertTrue("the store's font", AppRun.advanceUntil(() -> AppRun.viewWithText(screen, "Digital 7") != null));

        actionOf(screen, "serif").performClick();
        ReadingLookTest.closeWindows(reader);
        turnPage(page);
        assertEquals(Typeface.create("serif", Typeface.NORMAL), page.getTypeface());

        Thread.sleep(600);
        actionOf(screen, "Digital 7").performClick();
        assertTrue("downloaded", AppRun.advanceUntil(() -> app.getString(R.string.font_use)
                .equals(((TextView) actionOf(screen, "Digital 7")).getText().toString())));
        Thread.sleep(600);
        actionOf(screen, "Digital 7").performClick();
        String font = RenderConfig.fromSettings().getFontFamily();
        assertTrue(font, font.endsWith(".ttf") && new File(font).length() > 1000);
        turnPage(page);
        assertNotSame(Typeface.DEFAULT, page.getTypeface());
        assertNotSame(Typeface.create("serif", Typeface.NORMAL), page.getTypeface());
    }

    /** The action button of the font row with that name. */
    private static View actionOf(View screen, String name) {
        View row = AppRun.viewWithText(screen, name);
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (View) row.getParent();
        }
        ViewGroup r = (ViewGroup) row;
        return r.getChildAt(r.getChildCount() - 1);
    }

    private static void turnPage(TextView page) throws Exception {
        View frame = (View) page.getParent();
        AppRun.tap(frame, frame.getWidth() - 5, frame.getHeight() / 2f);
        AppRun.runFrames(() -> false, 300);
    }
}
