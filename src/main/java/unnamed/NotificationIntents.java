package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.push.notification.recommend.NotificationRecommendService;

/**
 * Builds the intents that start or stop a resident notification service (NotificationHelper2): the
 * entrance names the notification type, and the action ("notification_open" or
 * "notification_close") goes in the "notification_action" extra that NotificationBaseService
 * dispatches on. The hot-search type ("notification_type_search_hot") is served by
 * NotificationRecommendService; an unknown type gives null, which NotificationHelper2 ignores.
 */
public final class NotificationIntents {

    public static final String TYPE_SEARCH_HOT = "notification_type_search_hot";

    private NotificationIntents() {
    }

    public static Intent createIntent(String entrance, String action) {
        Context context = ContextHolder4.getCurrentContext();
        if (context == null || !TextUtils.equals(TYPE_SEARCH_HOT, entrance)) {
            return null;
        }
        Intent intent = new Intent(context, NotificationRecommendService.class);
        intent.putExtra("notification_action", action);
        return intent;
    }
}
