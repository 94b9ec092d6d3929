package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.oppo.news.R;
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
import java.io.RandomAccessFile;

import unnamed.FileCacheUtil;

/**
 * Job "Settings: cache": the settings screen (opened as the profile page opens it) shows the
 * size of the app's cached files, and "clear cache" deletes them and shows 0M.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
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
    public void clearingTheCacheEmptiesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cached = new File(FileCacheUtil.getFilesRoot(), "cached.bin");
        cached.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(cached, "rw")) {
            f.setLength(3L * 1024 * 1024);
        }
        FontAndNightModeTest.bindOfflineService(app);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class)).setup().get();
        TextView size = settings.findViewById(R.id.cache_size);
        assertTrue("cache size shown", AppRun.advanceUntil(() -> size.isShown() && "3M".equals(size.getText().toString())));

        settings.findViewById(R.id.clear_cache_container).performClick();
        assertTrue("cache cleared", AppRun.advanceUntil(() -> size.isShown() && "0M".equals(size.getText().toString())));
        assertFalse(cached.exists());
    }
}
