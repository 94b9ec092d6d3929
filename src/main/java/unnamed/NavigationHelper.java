/*
 * Static helpers that log channel creation, pick channel error toasts and handle entry from push
 * notifications.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.List;

/**
 * Navigation helper
 *
 */


public class NavigationHelper {

    /**
     * Any actionSrc other than "webViewDiscover" is replaced by "searchResultView", so only two
     * sources reach the log: 300 for the web view value and 302 for everything else. Both branches
     * send the same analytics pair and pass a card carrying only the group ids to logPage301Event
     * with code 40.
     */
    public static void createChannel(Channel channel, String groupId, String groupFromId, String actionSrc) {
        Card card = new Card();
        card.groupFromId = groupFromId;
        card.groupId = groupId;

        ContentValues extra = new ContentValues();
        int sourceId;
        if ("webViewDiscover".equals(actionSrc)) {
            sourceId = 300;
            extra.put("actionSrc", actionSrc);
            AnalyticsReporter.reportEventWithPair((Context) null, "createChannel", "actionSrc", actionSrc);
        } else {
            actionSrc = "searchResultView";
            sourceId = 302;
            extra.put("actionSrc", actionSrc);
            AnalyticsReporter.reportEventWithPair((Context) null, "createChannel", "actionSrc", actionSrc);
        }
        LogReporter.logPage301Event(
                40,
                sourceId,
                channel,
                card,
                null,
                null,
                extra);
    }

   
    /**
     * Codes above 699 use ToastUtil's message for that code, and 5 yields an empty string. Every
     * other code gets the generic delete-failure text, so 700 gets the code-specific message while
     * 699 gets the generic one.
     */
    public static void showDeleteChannelError(int code) {
        String errorMsg = "";
        if (code > 699) {
            errorMsg = ToastUtil.getErrorMessage(code);
        } else if (code == 5) {
            errorMsg = "";
        } else {
            errorMsg = ResourceUtil.getString(R.string.delete_channel_failed);
        }
        ToastUtil.showToastIfNotEmpty(errorMsg, false);
    }

    /**
     * Same choice as showDeleteChannelError, with the create-failure text as the fallback.
     */
    public static void showCreateChannelError(int code) {
        String errorMsg = "";
        if (code > 699) {
            errorMsg = ToastUtil.getErrorMessage(code);
        } else if (code == 5) {
            errorMsg = "";
        } else {
            errorMsg = ResourceUtil.getString(R.string.create_channel_failed);
        }
        ToastUtil.showToastIfNotEmpty(errorMsg, false);
    }

    public static void openFromPushTopic(Activity activity) {
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = ActivityTaskUtil
                .getRunningTasks2(activity);
        // A null task list stops here with no navigation and no statistics.
        if (runningTaskInfos == null) {
            return;
        }
        ActivityManager.RunningTaskInfo activityTask = ActivityTaskUtil
                .findOppoNewsTask(activity);
        // An existing task is brought to the front; otherwise a statistics event (3124) and an
        // analytics event are sent and the home activity is launched with no group.
        if (activityTask != null) {
            ActivityTaskUtil.moveTaskToFront2(activity, activityTask);
        } else {
            new StatisticsEvent.EventBuilder(3124).send();
            AnalyticsReporter.reportEvent((Context) null, "openByPushTopic");
            NavibarHomeActivity.launchToGroup(activity, null, null, false);
        }
    }

    public static void handlePushClick(String source, String docId, PushMeta meta) {
        // A click without a document id or push metadata is neither logged nor counted.
        if (docId == null || meta == null) {
            return;
        }

        LogReporter.logPushEvent(
                48,
                docId, source, meta, null, null, DateUtils.getCurrentDate());
        AnalyticsReporter.reportEvent((Context) null, "clickPushDoc");
    }

}
