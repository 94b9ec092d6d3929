package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.wellatro.news.ui.guide.UserGuideActivity;

/**
 * Leaves the welcome page for the app's entry (UserGuideActivity, which goes on to privacy,
 * splash and home) and closes the welcome page; posted once its page view has been reported.
 */
public class SplashRunnable implements Runnable {
    public final Activity activity;

    public SplashRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, UserGuideActivity.class));
        activity.finish();
    }
}
