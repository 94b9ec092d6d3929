package com.torbedor.iReader.setting.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.ui.fragment.AboutFragment;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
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
import java.util.List;

/**
 * Job R39, the reader's settings: "me" opens the settings page over the NOVEL tab; clearing the
 * cache empties the reader's cache folder and says so; the reading settings keep their page when
 * the screen turns; "about" shows the version over it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderSettingsTest {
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
    public void clearsCacheAndShowsAbout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainTabFragment tabs = AppRun.openNovelTab(app);
        BaseFragment me = AppRun.tapReaderTab(tabs, 3);
        AppRun.tapText(me.getView(), app.getString(com.oppo.news.R.string.mine_title_setting));
        assertTrue("the settings page shows", AppRun.advanceUntil(() -> top(me) instanceof FragmentSetting
                && shows(top(me).getView())));
        View settings = top(me).getView();

        File cached = new File(PATH.getCacheDir(), "page-1.cache");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        AppRun.tapText(settings, app.getString(com.oppo.news.R.string.setting_clear_cache));
        assertTrue(AppRun.advanceUntil(() -> app.getString(com.oppo.news.R.string.clean_cache_succ).equals(AppRun.toastText())));
        assertFalse(cached.exists());

        // The reading settings opened from here keep their page when the screen turns.
        AppRun.tapText(settings, app.getString(com.oppo.news.R.string.setting_read));
        ActivityReaderSetting reading = (ActivityReaderSetting) AppRun.startNext(app);
        reading.recreate();
        AppRun.runFrames(() -> false, 300);
        assertTrue(AppRun.shownTexts(APP.getCurrActivity().getWindow().getDecorView()).contains("Volume keys turn pages"));
        AppRun.closeScreen(reading);

        AppRun.tapText(settings, app.getString(com.oppo.news.R.string.about));
        assertTrue("about shows over the settings", AppRun.advanceUntil(() -> top(me) instanceof AboutFragment && shows(top(me).getView())));
        assertTrue(AppRun.shownTexts(top(me).getView()).contains(
                String.format(app.getString(com.oppo.news.R.string.version), Device.APP_UPDATE_VERSION)));
        List<BaseFragment> stack = ((ActivityBase) me.getActivity()).getCoverFragmentManager().getFragments();
        assertTrue(stack.toString(), stack.get(stack.size() - 2) instanceof FragmentSetting);
    }

    /** The page in front of the NOVEL tab's stack (the stack of the activity its pages see). */
    private static BaseFragment top(BaseFragment me) {
        return ((ActivityBase) me.getActivity()).getCoverFragmentManager().getTopFragment();
    }

    private static boolean shows(View v) {
        return v != null && v.isShown() && v.getHeight() > 0;
    }
}
