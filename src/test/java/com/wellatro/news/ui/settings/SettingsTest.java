package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.guide.NormalLoginActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

import unnamed.FileCacheUtil;
import unnamed.UserDataStore;

/**
 * Job "Settings: cache, update, sign out": after the start, on the settings screen (opened as the
 * profile page opens it) of a signed-in user, the size of the app's cached files shows and "clear cache"
 * deletes them; the update check offers the server's newer release; signing out (after one
 * cancelled try) leaves the account, opens the login page and the app goes on as a new guest.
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
    public void clearCacheCheckUpdateAndSignOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.startHome(app);
        AppRun.signIn(app);
        long signedIn = UserDataStore.getInstance().getAccount().userId;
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

        settings.findViewById(R.id.update_check).performClick();
        assertTrue("newer release offered", AppRun.advanceUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView title = d == null ? null : d.findViewById(R.id.title);
            return title != null && title.getText().toString().endsWith("V6.1.0.0");
        }));
        ShadowDialog.getLatestDialog().findViewById(R.id.llCancel).performClick();

        settings.findViewById(R.id.logout_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txv_left_btn).performClick();
        assertTrue(UserDataStore.getInstance().isLoggedIn());
        settings.findViewById(R.id.logout_container).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.signoff_confirm), ((TextView) confirm.findViewById(R.id.txv_message)).getText().toString());
        confirm.findViewById(R.id.txv_right_btn).performClick();
        assertTrue(settings.isFinishing());
        assertFalse(UserDataStore.getInstance().isLoggedIn());
        assertTrue(AppRun.startNext(app) instanceof NormalLoginActivity);
        assertTrue("a new guest account", AppRun.advanceUntil(() -> {
            HipuAccount account = UserDataStore.getInstance().getAccount();
            return account.userId >= 0 && account.isAnonymous();
        }));
        assertNotEquals(signedIn, UserDataStore.getInstance().getAccount().userId);
    }
}
