package com.wellatro.news.ui.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.settings.FontAndNightModeTest;
import com.wellatro.news.ui.settings.SettingsActivity;
import com.wellatro.news.ui.skin.presentation.SkinLoaderActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ClickThrottle;
import unnamed.RouterHelper;
import unnamed.SkinManager;
import unnamed.SkinRepository;
import unnamed.UserPreferences;

/**
 * Job "Skin": the settings screen's skin row opens the skin picker through the app's router
 * (route /m/skin_loader); the skin on the second page, applied with the picker's button, becomes
 * the app's skin and is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinTest {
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
    public void pickedSkinIsAppliedAndKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("router ready", AppRun.advanceUntil(() -> RouterHelper.getInstance().checkInitialized()));
        FontAndNightModeTest.bindOfflineService(app);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class)).setup().get();
        settings.findViewById(R.id.skinLoader).performClick();
        Object[] next = new Object[1];
        assertTrue("skin picker opened", AppRun.advanceUntil(() -> {
            try {
                return (next[0] = AppRun.startNext(app)) != null;
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }));
        SkinLoaderActivity picker = (SkinLoaderActivity) next[0];

        String wanted = SkinRepository.getSkinIdAt(1);
        ((ViewPager) picker.findViewById(R.id.skin_choice)).setCurrentItem(1);
        picker.findViewById(R.id.skin_check).performClick();
        assertEquals(wanted, SkinManager.getInstance().getSkinId());
        assertEquals(wanted, UserPreferences.getInstance().getSkinTypeId("red"));
        // Back from the picker closes it, its network pictures and all.
        picker.onBackPressed();
        AppRun.closeScreen(picker);
        assertTrue("picker closed", picker.isDestroyed());
        // Opened again, the picker shows the applied skin's page; its button keeps that skin.
        SkinLoaderActivity again = Robolectric.buildActivity(SkinLoaderActivity.class,
                new Intent(app, SkinLoaderActivity.class)).setup().get();
        ClickThrottle.lastClickTime = 0; // the first tap is long past
        again.findViewById(R.id.skin_check).performClick();
        assertEquals("the tap counted", wanted, UserPreferences.getInstance().getLastNormalManualSkinTypeId());
        assertEquals(wanted, SkinManager.getInstance().getSkinId());
    }
}
