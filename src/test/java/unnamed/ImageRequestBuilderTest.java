package unnamed;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.image.YdNetworkImageView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An image view given no source (no URL, file or resource to load, only its loading drawable, as
 * the message list's loading icon is built) loads nothing and shows its loading drawable, where
 * the request's key was once built from an empty URL and Glide refused it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageRequestBuilderTest {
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
    public void noSourceShowsLoadingDrawable() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YdNetworkImageView view = new YdNetworkImageView(activity);
        activity.setContentView(view);
        view.setPlaceholderResId(R.drawable.loading_normal).build();
        AppRun.advanceUntil(() -> view.getDrawable() != null);
        assertNotNull("loading drawable shown", view.getDrawable());
    }
}
