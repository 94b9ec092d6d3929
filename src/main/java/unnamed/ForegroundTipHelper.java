package unnamed;

import android.app.Activity;

import com.wellatro.news.util.PopupTipsManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Offers the home page's daily popup tip when the app comes back from the background with the
 * home screen on top: when the tip is due and a floating item may show, it posts the same
 * PopupTipEvent that the home channel posts on its first refresh.
 */
public final class ForegroundTipHelper {

    private ForegroundTipHelper() {
    }

    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (PopupTipsManager.getInstance().isHomePageTipDue()
                && FloatingAdManager2.getInstance().canShowFloating()) {
            EventBus.getDefault().post(new PopupTipEvent());
        }
    }
}
