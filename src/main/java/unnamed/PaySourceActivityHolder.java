package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the screen a purchase was started from (XimaAlbumDetailActivity registers itself
 * before the album pay dialog opens), held weakly so a finished screen is not kept alive.
 */
public final class PaySourceActivityHolder {
    private static final PaySourceActivityHolder INSTANCE = new PaySourceActivityHolder();

    private WeakReference<Activity> activity;

    private PaySourceActivityHolder() {
    }

    public static PaySourceActivityHolder getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = activity == null ? null : new WeakReference<>(activity);
    }
}
