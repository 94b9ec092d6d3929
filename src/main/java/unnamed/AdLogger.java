/*
 * Sends ad tracking requests: each URL becomes a TencentAdItem task that is dispatched at once.
 * When a task finishes, the module's ad event listener, if one is set, gets the URL and whether
 * both the task result and the HTTP response succeeded. The create factory picks a subclass from
 * ThirdAdData.getAdType. reportClickMonitors passes every click monitor URL through resolveUrl
 * first, which in this class returns it unchanged. Exposure state lives on the shared
 * AdvertisementCard, not in the logger.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.tasks.BaseTask;

public class AdLogger {
    public AdvertisementCard card;

    public AdLogger(@NonNull AdvertisementCard card) {
        this.card = card;
    }

    /**
     * Type 1 yields a ThirdAdTracker, type 3 a ClickMacroReplacer, and any other type a plain
     * AdLogger.
     */
    public static AdLogger create(@NonNull AdvertisementCard card) {
        if (ThirdAdData.getAdType(card) == 1) {
            return new ThirdAdTracker(card);
        } else if (ThirdAdData.getAdType(card) == 3) {
            return new ClickMacroReplacer(card);
        }
        return new AdLogger(card);
    }

    /**
     * Returns true only on the first call for a third-party card, and sets thirdAdHasExpose so
     * later calls from any logger sharing the card return false. Cards that are not third-party
     * always return false.
     */
    public boolean markExposed() {
        if (ThirdAdData.isThirdAd(card)) {
            if (card.thirdAdHasExpose) {
                return false;
            } else {
                card.thirdAdHasExpose = true;
                return true;
            }
        } else {
            return false;
        }
    }

    public void reportClickMonitors() {
        // A null card or a null clickMonitorUrls array sends nothing.
        if (card != null && card.clickMonitorUrls != null) {
            ThirdAdData thirdAdData = card.thirdAdData;
            for (final String clickMonitorUrl : card.clickMonitorUrls) {
                final String url = resolveUrl(clickMonitorUrl, thirdAdData);
                new TencentAdItem(url, new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        TencentAdItem tencentTask = (TencentAdItem) task;
                        AdWebHost adEventListener = AdvertisementModule.getInstance().getAdEventListener();
                        if (adEventListener != null) {
                            adEventListener.onLoadUrl(url, tencentTask.getResult().isSuccess() && tencentTask.getResponse().isSuccess());
                        }
                    }
                }).dispatch();
            }
        }
    }

    public void logUrl(String url) {
        logUrl(url, false);
    }

    /**
     * The log flag is passed to setExposed on the task. An empty or null URL is dropped before
     * anything is logged or sent.
     */
    public void logUrl(final String url, boolean log) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (AdReporter.adLogEnabled) {
            LogUtil2.d("YdLogAdvertisement", url);
        }
        TencentAdItem task = new TencentAdItem(url, new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {
                TencentAdItem tencentTask = (TencentAdItem) task;
                AdWebHost adEventListener = AdvertisementModule.getInstance().getAdEventListener();

                if (adEventListener != null) {
                    adEventListener.onLoadUrl(url, tencentTask.getResult().isSuccess() && tencentTask.getResponse().isSuccess());
                }
            }
        });
        task.setExposed(log);
        task.dispatch();
    }

    public void logUrls(String[] urls) {
        logUrls(urls, false);
    }

    /**
     * A null array sends nothing. Entries are not checked for emptiness here, unlike the
     * single-URL overload, and each entry gets its own task.
     */
    public void logUrls(String[] urls, boolean log) {
        if (urls == null) {
            return;
        }

        for (final String url : urls) {
            if (AdReporter.adLogEnabled) {
                Log.d("YdLogAdvertisement", url);
            }

            TencentAdItem task = new TencentAdItem(url, new TaskCallback() {
                @Override
                public void onTaskFinished(BaseTask task) {
                    TencentAdItem tencentTask = (TencentAdItem) task;
                    AdWebHost adEventListener = AdvertisementModule.getInstance().getAdEventListener();
                    if (adEventListener != null) {
                        adEventListener.onLoadUrl(url, tencentTask.getResult().isSuccess() && tencentTask.getResponse().isSuccess());
                    }
                }
            });
            task.setExposed(log);
            task.dispatch();
        }
    }

    public String resolveUrl(String input) {
        return "";
    }

    public String resolveUrl(String clickMonitorUrl, ThirdAdData thirdAdData) {
        String result = clickMonitorUrl;
        return result;
    }
}
