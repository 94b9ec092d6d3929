package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job N02, the launch-screen ad: a user who has been here before (the guest account from the first
 * start) opens the app again from the launcher; the launcher asks the stand-in for the splash ads,
 * skips the one that is not for display (displayType 0), downloads the picture of the next and
 * shows it; a tap on it opens the article the ad names (D018).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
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
    public void splashAdShowsAndOpensItsArticle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.startHome(app).finish();

        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, UserGuideActivity.class)).setup().get();
        // The looper runs at a still clock, so however slow this machine is, neither the ad list's
        // fetch nor the picture's download outwaits its time limit (which would show a cached ad).
        long end = System.currentTimeMillis() + 20_000;
        while (!(splash(guide) instanceof SplashScreenFragment) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        SplashScreenFragment ad = (SplashScreenFragment) splash(guide);
        assertNotNull("splash ad shown", ad);
        assertEquals(7001, ad.config.getAid());
        ImageView picture = ad.getView().findViewById(R.id.splashScreenImageView);
        assertNotNull("ad picture", picture.getDrawable());

        picture.performClick();
        Activity article;
        do {
            article = AppRun.startNext(app);
            assertNotNull("article opened", article);
        } while (!(article instanceof NewsActivity));
        assertEquals("D018", article.getIntent().getStringExtra("docid"));
    }

    private static Fragment splash(UserGuideActivity guide) {
        return guide.getSupportFragmentManager().findFragmentById(R.id.fragment_container1);
    }
}
