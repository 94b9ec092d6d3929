package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.offline.OfflineDownloadService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.FontSizeManager;
import unnamed.NightModePrefs;
import unnamed.PreferenceStore;

/**
 * Job "Font size and night mode": on the settings screen (opened as the profile page opens it)
 * the font size picked from the list is applied, kept in the preferences and shown on the row;
 * the night-mode switch turns the app's mode to night.
 */
@RunWith(RobolectricTestRunner.class)
public class FontAndNightModeTest {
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
    public void largeFontIsKeptAndNightModeSwitchesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        bindOfflineService(app);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class)).setup().get();

        settings.findViewById(R.id.fontSettingLine).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView list = (ListView) Shadows.shadowOf(dialog).getView();
        list.performItemClick(null, FontSizeManager.LEVEL_LARGE, FontSizeManager.LEVEL_LARGE);
        assertEquals(FontSizeManager.LEVEL_LARGE, FontSizeManager.getFontSize());
        assertEquals(FontSizeManager.LEVEL_LARGE, PreferenceStore.getInt("font_size"));
        assertEquals(app.getString(R.string.font_size_large),
                ((TextView) settings.findViewById(R.id.text_size_hint)).getText().toString());

        boolean night = NightModePrefs.getInstance().isNightMode();
        settings.findViewById(R.id.swbtnNight).performClick();
        assertTrue("night mode changed", AppRun.advanceUntil(() -> NightModePrefs.getInstance().isNightMode() != night));
    }

    /** The settings page binds the offline-download service; the host hands it the service's own binder. */
    public static void bindOfflineService(Application app) {
        Intent intent = new Intent(app, OfflineDownloadService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OfflineDownloadService.class),
                Robolectric.buildService(OfflineDownloadService.class, intent).create().get().onBind(intent));
    }
}
