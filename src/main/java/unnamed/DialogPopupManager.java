package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.news.ui.huodong.widget.webdialog.WebDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * The home screen's operational web popup (the promotion pop page by default). preload checks,
 * once the home screen is up, whether a popup may show: promotions are on and this page was not
 * shown today; it then posts a sticky DialogPopupEvent, which the home screen turns into show().
 * show opens the page in a WebDialog over the activity and records the day, so a page shows at
 * most once a day.
 */
public final class DialogPopupManager {

    public static final String PREFS_NAME = "dialog_popup";
    public static final long ONE_DAY = 24 * 60 * 60 * 1000L;

    private DialogPopupManager() {
    }

    /**
     * @param url the popup page; null means the promotion pop page
     */
    public static void preload(String url) {
        String page = TextUtils.isEmpty(url) ? PromotionManager.promotionPopUrl : url;
        if (!PromotionManager.isPromotionEnabled() || shownToday(page)) {
            return;
        }
        EventBus.getDefault().postSticky(new DialogPopupEvent(page));
    }

    public static void show(Activity activity, String url) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(url) || shownToday(url)) {
            return;
        }
        new WebDialog(activity, "other").showUrl(url);
        prefs().edit().putLong(url, System.currentTimeMillis()).apply();
    }

    private static boolean shownToday(String url) {
        return System.currentTimeMillis() - prefs().getLong(url, 0L) < ONE_DAY;
    }

    private static SharedPreferences prefs() {
        return ContextHolder4.getPreferences(PREFS_NAME);
    }
}
