/*
 * Builds the PendingIntents for a recommendation notification: opening an article, opening
 * notification settings, opening the home screen, and a close action sent to a service. All four
 * mark the intent with the from_notification_recommend action and extra, and all four use
 * FLAG_UPDATE_CURRENT.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.push.notification.recommend.NotificationRecommendService;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.settings.notification.NotificationSettingActivity;

public class NotificationIntents2 {

    public static PendingIntent newNewsIntent(Context context, int requestCode, String docId) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.setAction("from_notification_recommend");
        intent.putExtra("source_type", 38);
        intent.putExtra("docid", docId);
        intent.putExtra("from_notification_recommend", true);
        // CLEAR_TOP with NEW_TASK brings an existing article activity forward and finishes the
        // activities above it. setFlags replaces any earlier flags rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, so reusing a
        // request code swaps in the latest docid. Distinct codes keep separate article
        // notifications apart.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent newSettingsIntent(Context context) {
        Intent intent = new Intent(context, NotificationSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("from_notification_recommend");
        intent.putExtra("from_notification_recommend", true);
        return PendingIntent.getActivity(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent newHomeIntent(Context c, int requestCode) {
        Intent intent = new Intent(c, NavibarHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("from_notification_recommend");
        intent.putExtra("from_notification_recommend", true);
        return PendingIntent.getActivity(c, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent newCloseIntent(Context context) {
        Intent intent = new Intent(context, NotificationRecommendService.class);
        intent.setAction("from_notification_recommend");
        intent.putExtra("notification_action", "notification_close");
        intent.putExtra("from_notification_recommend", true);
        // Shares request code 3 with the settings intent but stays a separate PendingIntent,
        // because one targets a service and the other an activity.
        return PendingIntent.getService(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
