package com.torbedor.iReader.read.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.View.box.Line_SeekBar;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.setting.ui.ActivityReaderSetting;
import com.torbedor.iReader.setting.ui.FragmentSetting;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job R09, how the page looks: in a book opened from the NOVEL tab's shelf, a tap on the page's
 * middle opens the reading menu; its settings window makes the text larger (up to its largest
 * size, which it says when asked for more), puts the parchment theme on the page and the loose
 * line spacing; the brightness window sets the screen's brightness; night mode darkens the page.
 * The reading settings (me - settings - reading settings) turn the volume keys' paging off.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingLookTest {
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
    public void fontThemeSpacingBrightnessNight() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity_BookBrowser_TXT reader = AppRun.openBookFromShelf(app, "The Garden Path");
        View decor = reader.getWindow().getDecorView();
        TextView page = pageView(decor);
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, app.getResources().getDisplayMetrics());
        assertEquals(18 * sp, page.getTextSize(), 0.1);

        openMenu(page);
        AppRun.tapText(decor, app.getString(R.string.dialog_menu_read_setting));
        AppRun.runFrames(() -> false, 400);
        AppRun.viewWithText(decor, "A+").performClick();
        assertEquals(20 * sp, page.getTextSize(), 0.1);
        for (int i = 0; i < 10; i++) {
            AppRun.viewWithText(decor, "A+").performClick();
        }
        assertEquals("largest size", 32 * sp, page.getTextSize(), 0.1);
        assertEquals(app.getString(R.string.toast_font_reach_max), ShadowToast.getTextOfLatestToast());

        AppRun.tapText(decor, "Parchment");
        assertEquals(0xFF4A3B2A, page.getCurrentTextColor());
        assertEquals(0xFFF5E9C9, ((ColorDrawable) ((View) page.getParent().getParent()).getBackground()).getColor());
        ((android.support.v4.view.ViewPager) AppRun.find(decor, android.support.v4.view.ViewPager.class)).setCurrentItem(1);
        AppRun.runFrames(() -> false, 300);
        AppRun.tapText(decor, "Loose");
        assertEquals(1.5f, page.getLineSpacingMultiplier(), 0.001);
        closeWindows(reader);

        openMenu(page);
        AppRun.tapText(decor, app.getString(R.string.dialog_menu_read_bright));
        Line_SeekBar bright = AppRun.find(decor, Line_SeekBar.class);
        assertNotNull("the brightness window", bright);
        bright.getRightButton().performClick();
        assertEquals(0.51f, reader.getWindow().getAttributes().screenBrightness, 0.001);
        closeWindows(reader);

        openMenu(page);
        AppRun.tapText(decor, app.getString(R.string.menu_setting_read_mode_night));
        assertEquals(RenderConfig.NIGHT_FONT_COLOR, page.getCurrentTextColor());
        assertEquals(32 * sp, page.getTextSize(), 0.1);

        volumeKeysOff(app, reader, page);
    }

    /** The reading settings' volume-key row: the key turns the page until the row is switched off. */
    static void volumeKeysOff(Application app, Activity_BookBrowser_TXT reader, TextView page) throws Exception {
        String first = page.getText().toString();
        volumeKey(reader, android.view.KeyEvent.KEYCODE_VOLUME_DOWN);
        String second = page.getText().toString();
        assertNotEquals("the volume key turns the page (to the book's last)", first, second);

        BaseFragment me = AppRun.tapReaderTab(AppRun.openNovelTab(app), 3);
        AppRun.tapText(me.getView(), app.getString(R.string.mine_title_setting));
        BaseFragment[] top = {null};
        assertTrue(AppRun.advanceUntil(() -> (top[0] = ((ActivityBase) me.getActivity()).getCoverFragmentManager()
                .getTopFragment()) instanceof FragmentSetting && top[0].getView() != null && top[0].getView().isShown()));
        AppRun.tapText(top[0].getView(), app.getString(R.string.setting_read));
        assertTrue(AppRun.advanceUntil(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null));
        ActivityReaderSetting settings = (ActivityReaderSetting) AppRun.startNext(app);
        AppRun.runFrames(() -> false, 300);
        AppRun.tapText(settings.getWindow().getDecorView(), "Volume keys turn pages");
        AppRun.closeScreen(settings);

        volumeKey(reader, android.view.KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals("the page stays", second, page.getText().toString());
    }

    static void volumeKey(Activity_BookBrowser_TXT reader, int keyCode) throws Exception {
        reader.onKeyDown(keyCode, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keyCode));
        AppRun.runFrames(() -> false, 300);
    }

    /** A tap on the middle of the page. */
    static void openMenu(TextView page) throws Exception {
        View frame = (View) page.getParent();
        AppRun.tap(frame, frame.getWidth() / 2f, frame.getHeight() / 2f);
        AppRun.runFrames(() -> false, 400);
    }

    /** Back closes the windows over the page, one by one. */
    static void closeWindows(Activity_BookBrowser_TXT reader) throws Exception {
        for (int i = 0; i < 3; i++) {
            reader.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        }
        AppRun.runFrames(() -> false, 400);
    }

    /** The page's text view: the longest shown text. */
    static TextView pageView(View v) {
        TextView best = null;
        if (v instanceof TextView && v.isShown()) {
            best = (TextView) v;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = pageView(((ViewGroup) v).getChildAt(i));
                if (t != null && (best == null || t.getText().length() > best.getText().length())) {
                    best = t;
                }
            }
        }
        return best;
    }
}
