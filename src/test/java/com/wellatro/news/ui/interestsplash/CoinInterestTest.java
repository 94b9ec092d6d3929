package com.wellatro.news.ui.interestsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.content.web.EnhancedJsInterface;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.InterestConfigManager;
import unnamed.ThemeCenterFragment;

/**
 * Job N03, picking interests for the coin task: a page of the app's web view (the themes tab's
 * page here; the coin task's page is the maker's and can't be had) calls the JS bridge's
 * launchSelectInterest, as the page would; CoinInterestActivity shows the server's interests as
 * chips, a chip tapped twice is picked and dropped again (confirm stays off), two picked ones are
 * sent, the server's coins for the finished task are toasted and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinInterestTest {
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
    public void pickedInterestsAreSentAndEarnCoins() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View bar = home.findViewById(R.id.bottom_bar);
        assertTrue("themes tab", AppRun.advanceUntil(() -> AppRun.viewWithText(bar, "Themes") != null));
        AppRun.tapText(bar, "Themes");
        assertTrue("web page", AppRun.advanceUntil(() -> home.getSupportFragmentManager().findFragmentByTag("THEME") instanceof ThemeCenterFragment
                && ((ThemeCenterFragment) home.getSupportFragmentManager().findFragmentByTag("THEME")).webFragment != null));
        ThemeCenterFragment center = (ThemeCenterFragment) home.getSupportFragmentManager().findFragmentByTag("THEME");
        EnhancedJsInterface page = (EnhancedJsInterface) shadowOf(center.webFragment.webView).getJavascriptInterface("container");
        page.launchSelectInterest();

        CoinInterestActivity interests = (CoinInterestActivity) AppRun.startNext(app);
        View root = interests.getWindow().getDecorView();
        assertTrue("the server's interests", AppRun.advanceUntil(() -> AppRun.viewWithText(root, "Technology") != null
                && AppRun.viewWithText(root, "Finance") != null && AppRun.viewWithText(root, "Sports") != null));
        TextView confirm = interests.findViewById(R.id.tvConfirm);
        assertFalse("nothing picked yet", confirm.isEnabled());
        AppRun.tapText(root, "Sports");
        assertTrue(confirm.isEnabled());
        AppRun.tapText(root, "Sports");
        assertFalse("picked and dropped again", confirm.isEnabled());
        AppRun.tapText(root, "Technology");
        AppRun.tapText(root, "Finance");
        assertTrue(AppRun.viewWithText(root, "Finance").isSelected());

        confirm.performClick();
        assertTrue("closes once sent", AppRun.advanceUntil(interests::isFinishing));
        assertEquals("{\"crowd_answer\":\"Technology,Finance\"}", InterestConfigManager.getInstance().getMergedConfig());
        assertTrue(InterestConfigManager.getInstance().hasInterestBeenSelected());
        assertEquals("完成兴趣选择+20积分", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
