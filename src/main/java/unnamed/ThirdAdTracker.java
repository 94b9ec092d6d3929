/*
 * Builds and sends tracking URLs for a third-party ad card by filling in double-underscore macros.
 * resolveUrl(event) turns a download lifecycle event into an action id, stores it on the card's
 * download data and fills in the card's conversion link. resolveUrl(url, data) fills in click
 * coordinates and sizes, and reportFinish fills video-play values into each finish-monitor URL and
 * dispatches it. The three replace methods work the same way: a has...Macro check skips the scan
 * when no known macro is present, then DUNDER_PATTERN finds the macros and only known ones are
 * replaced. Sent requests report their outcome to the module's ad event listener when one is
 * registered.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.TencentAdData;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.tasks.BaseTask;

import java.util.regex.Matcher;

public class ThirdAdTracker extends AdLogger {
    public ThirdAdTracker(AdvertisementCard card) {
        super(card);
    }

    @Override
    public void logUrl(String url) {
        // Passes true as the second argument, the same way logUrls does.
        logUrl(url, true);
    }

    @Override
    public String resolveUrl(String event) {
        // The card's third-party data is cast to TencentAdData; if that data or its download data
        // is null, the result is the empty string.
        TencentAdData thirdAdData = (TencentAdData) card.thirdAdData;
        if (thirdAdData != null) {
            TencentAdData.DownloadData downloadData = thirdAdData.getDownloadData();
            if (downloadData != null) {
                // 下载事件对应的 action id
                int actionId;
                if (TextUtils.equals(event, "app_start_download")) {
                    actionId = 5;
                } else if (TextUtils.equals(event, "app_download_success")) {
                    actionId = 7;
                } else if (TextUtils.equals(event, "app_install_success")) {
                    actionId = 6;
                } else {
                    actionId = -1;
                }
                if (actionId != -1) {
                    thirdAdData.getDownloadData().setActionId(actionId);
                    return replaceDownloadMacros(card.conversionLink, downloadData);
                }
            }
        }
        return "";
    }

    public static void sendWithCallback(String url, final DownloadCallback callback) {
        // An empty URL returns at once and the callback is never called.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        TencentAdItem task = new TencentAdItem(url, new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask baseTask) {
                TencentAdItem task = (TencentAdItem) baseTask;
                AdWebHost adEventListener = AdvertisementModule.getInstance().getAdEventListener();
                // Success is reported only when both the task result and the API result succeed,
                // but the callback receives the task's download data in every case.
                if (adEventListener != null)
                    adEventListener.onLoadUrl(url, task.getResult().isSuccess() && task.getApiResult().isSuccess());
                callback.onResult(task.getDownloadData());
            }
        });
        task.setExposed(true);
        task.setState(1);
        task.dispatch();
    }

    public void reportFinish() {
        // Reporting needs both a card and its finish-monitor URLs. Each URL is resolved and
        // dispatched as a separate task, and no callback reaches the caller.
        if (card != null && card.finishMonitorUrls != null) {
            String[] finishUrl = card.finishMonitorUrls;
            TencentAdData data = (TencentAdData) card.thirdAdData;
            for (final String url : finishUrl) {
                final String resolved = replaceVideoMacros(url, data);
                TencentAdItem task = new TencentAdItem(resolved, new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask baseTask) {
                        TencentAdItem task = (TencentAdItem) baseTask;
                        AdWebHost adEventListener = AdvertisementModule.getInstance().getAdEventListener();
                        if (adEventListener != null)
                            adEventListener.onLoadUrl(resolved, task.getResult().isSuccess() && task.getApiResult().isSuccess());
                    }
                });
                task.dispatch();
            }
        }
    }

    public final String replaceClickMacros(@NonNull String url, ThirdAdData.ClickData clickData) {
        // Replaces the touch coordinate and size macros that hasSizeMacro looks for; a URL with
        // none of them, or null click data, comes back unchanged.
        if (!TextUtils.isEmpty(url) && hasSizeMacro(url) && clickData != null) {
            StringBuffer sb = new StringBuffer();
            Matcher matcher = ImageRotationUtil.DUNDER_PATTERN.matcher(url);
            // A match that none of the branches recognises gets no appendReplacement call, so its
            // text is copied through unchanged by the next append or by appendTail.
            while (matcher.find()) {
                String macro = matcher.group();
                if ("__DOWN_X__".equals(macro)) {
                    // Example: with a down x of 120, "x=__DOWN_X__&w=__WIDTH__" becomes "x=120&w="
                    // followed by the click width.
                    matcher.appendReplacement(sb, String.valueOf(clickData.getDownX()));
                } else if ("__DOWN_Y__".equals(macro)) {
                    matcher.appendReplacement(sb, String.valueOf(clickData.getDownY()));
                } else if ("__UP_X__".equals(macro)) {
                    matcher.appendReplacement(sb, String.valueOf(clickData.getUpX()));
                } else if ("__UP_Y__".equals(macro)) {
                    matcher.appendReplacement(sb, String.valueOf(clickData.getUpY()));
                } else if ("__WIDTH__".equals(macro)) {
                    matcher.appendReplacement(sb, String.valueOf(clickData.getWidth()));
                } else if ("__HEIGHT__".equals(macro)) {
                    matcher.appendReplacement(sb, String.valueOf(clickData.getHeight()));
                }
            }
            matcher.appendTail(sb);
            url = sb.toString();
        }
        return url;
    }

    public final String replaceDownloadMacros(@NonNull String url, TencentAdData.DownloadData data) {
        // Only the action id and click id macros are filled in; the action id is the value
        // resolveUrl(event) set just before calling this method.
        if (!TextUtils.isEmpty(url) && hasClickMacro(url)) {
            StringBuffer sb = new StringBuffer();
            Matcher matcher = ImageRotationUtil.DUNDER_PATTERN.matcher(url);
            while (matcher.find()) {
                String macro = matcher.group();
                if ("__ACTION_ID__".equals(macro)) {
                    matcher.appendReplacement(sb, String.valueOf(data.getActionId()));
                } else if ("__CLICK_ID__".equals(macro)) {
                    matcher.appendReplacement(sb, String.valueOf(data.getClickId()));
                }
            }
            matcher.appendTail(sb);
            url = sb.toString();
        }
        return url;
    }

    public final boolean hasSizeMacro(@NonNull String url) {
        // Empty or null input counts as having no macro.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean hasSizeMacro = url.contains("__WIDTH__")
                || url.contains("__HEIGHT__")
                || url.contains("__DOWN_X__")
                || url.contains("__DOWN_Y__")
                || url.contains("__UP_X__")
                || url.contains("__UP_Y__");
        return hasSizeMacro;
    }

    public final boolean hasVideoMacro(@NonNull String url) {
        // replaceVideoMacros checks for an empty URL before calling this method.
        boolean hasVideoMacro = url.contains("__VIDEO_TIME__")
                || url.contains("__BEGIN_TIME__")
                || url.contains("__END_TIME__")
                || url.contains("__PLAY_FIRST_FRAME__")
                || url.contains("__PLAY_LAST_FRAME__")
                || url.contains("__SCENE__")
                || url.contains("__TYPE__")
                || url.contains("__BEHAVIOR__")
                || url.contains("__STATUS__");
        return hasVideoMacro;
    }

    public final boolean hasClickMacro(@NonNull String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean hasClickMacro = url.contains("__CLICK_ID__")
                || url.contains("__ACTION_ID__");
        return hasClickMacro;
    }

    @Override
    public void logUrls(String[] urls) {
        logUrls(urls, true);
    }

    @Override
    public String resolveUrl(String url, ThirdAdData thirdAdData) {
        // Null third-party data leaves the URL unchanged; otherwise its click data fills in the
        // coordinate and size macros.
        if (!TextUtils.isEmpty(url)) {
            if (thirdAdData != null)
                return replaceClickMacros(url, thirdAdData.getClickData());
        }
        return url;

    }

    public String replaceVideoMacros(String url, TencentAdData data) {
        if (!TextUtils.isEmpty(url)) {
            if (hasVideoMacro(url)) {
                if (data != null) {
                    StringBuffer sb = new StringBuffer();
                    Matcher matcher = ImageRotationUtil.DUNDER_PATTERN.matcher(url);
                    // The nine video macros are filled from the card's video play data in a single
                    // scan, in the same way as the other replace methods.
                    TencentAdData.VideoPlayData playData = data.getVideoData();
                    while (matcher.find()) {
                        String macro = matcher.group();
                        if ("__VIDEO_TIME__".equals(macro)) {
                            matcher.appendReplacement(sb, String.valueOf(playData.getVideoTime()));
                        } else if ("__BEGIN_TIME__".equals(macro)) {
                            matcher.appendReplacement(sb, String.valueOf(playData.getBeginTime()));
                        } else if ("__END_TIME__".equals(macro)) {
                            matcher.appendReplacement(sb, String.valueOf(playData.getEndTime()));
                        } else if ("__PLAY_FIRST_FRAME__".equals(macro)) {
                            matcher.appendReplacement(sb, String.valueOf(playData.getPlayFirstFrame()));
                        } else if ("__PLAY_LAST_FRAME__".equals(macro)) {
                            matcher.appendReplacement(sb, String.valueOf(playData.getPlayLastFrame()));
                        } else if ("__SCENE__".equals(macro)) {
                            matcher.appendReplacement(sb, String.valueOf(playData.getScene()));
                        } else if ("__TYPE__".equals(macro)) {
                            matcher.appendReplacement(sb, String.valueOf(playData.getType()));
                        } else if ("__BEHAVIOR__".equals(macro)) {
                            matcher.appendReplacement(sb, String.valueOf(playData.getBehavior()));
                        } else if ("__STATUS__".equals(macro)) {
                            matcher.appendReplacement(sb, String.valueOf(playData.getStatus()));
                        }
                    }
                    matcher.appendTail(sb);
                    url = sb.toString();
                }
            }
        }
        return url;
    }

    public interface DownloadCallback {
        /**
         * Receives the download data of the request that sendWithCallback sent, once it has
         * finished.
         */
        void onResult(TencentAdData.DownloadData data);
    }
}
