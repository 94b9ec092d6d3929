package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.tasks.BaseTask;

/**
 * Sends an ad's third-party monitor urls (view, click, play, download ... trackers) and fills the
 * macros in them and in click urls: __OS__ (0, Android) and __TS__ (the time of the event).
 */
public class AdMonitorReporter {

    /** The url with its event macros filled; aid is the ad whose url it is. */
    public static String processClickUrl(String url, String aid, boolean isView) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return AdvertisementCard.preReplaceMacro(url).replace("__TS__", String.valueOf(System.currentTimeMillis()));
    }

    public static String appendParam(String url, String aid, boolean isView) {
        return processClickUrl(url, aid, isView);
    }

    public static String appendQuery(String url, String aid, boolean isView) {
        return processClickUrl(url, aid, isView);
    }

    public static String buildMonitorUrl(String url, String aid, boolean isView) {
        return processClickUrl(url, aid, isView);
    }

    public static String buildClickUrl(String url, String aid, boolean isView) {
        return processClickUrl(url, aid, isView);
    }

    public static String buildUrl(String url, String aid, boolean isView) {
        return processClickUrl(url, aid, isView);
    }

    /**
     * Requests each monitor url (macros filled) once; view monitors are marked as exposures.
     * The result goes to the ad module's event listener, as for the other ad urls.
     */
    public static void reportUrls(String[] urls, String aid, boolean isView) {
        if (urls == null) {
            return;
        }
        for (String rawUrl : urls) {
            final String url = processClickUrl(rawUrl, aid, isView);
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            TencentAdItem task = new TencentAdItem(url, new TaskCallback() {
                @Override
                public void onTaskFinished(BaseTask baseTask) {
                    AdWebHost listener = AdvertisementModule.getInstance().getAdEventListener();
                    if (listener != null) {
                        listener.onLoadUrl(url, baseTask.getResult().isSuccess());
                    }
                }
            });
            task.setExposed(isView);
            task.dispatch();
        }
    }

    public static void report(String[] urls, String aid, boolean isView) {
        reportUrls(urls, aid, isView);
    }

    /**
     * Whether the view monitors of the ad may be sent now: always, unless the ad limits its
     * views (special frequency control) and has none left.
     */
    public static boolean shouldReportViewMonitor(AdvertisementCard card) {
        if (card == null) {
            return false;
        }
        if (!card.getSpecialFreqCtrl()) {
            return true;
        }
        Integer cached = AdExposeManager.exposeCounts.get(card.getAid());
        int remaining = cached != null ? cached : card.getRemainingViewNum();
        return remaining > 0;
    }
}
