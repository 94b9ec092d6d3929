/*
 * Builds a new list on each call holding one NotificationRecommendService, so a caller can modify
 * it without affecting later calls.
 */
package unnamed;

import com.wellatro.news.push.notification.recommend.NotificationRecommendService;

import java.util.ArrayList;
import java.util.List;

public final class NotificationServiceRegistry {

    public static List<Object> getRecommendServices() {
        List<Object> services = new ArrayList<>();
        services.add(new NotificationRecommendService());
        return services;
    }

}
