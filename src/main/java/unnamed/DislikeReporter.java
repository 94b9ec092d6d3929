/*
 * Sends a dislike statistics event with fixed event, page and card codes. The action name switches
 * on channel.isBlocked. The event is submitted only for the two item types checked below: one puts
 * the channel id and name in dedicated fields, the other in generic params. Any other str builds
 * the event but never submits it.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;

public class DislikeReporter {
    public static void reportDislike(Channel channel, String str) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
        builder.page(157);
        builder.card(136);
        builder.actionName(channel.isBlocked ? "DeleteDisLike" : "DisLike");
        builder.itemType(str);
        // TextUtils.equals treats a null str as unequal here, so a null item type submits nothing.
        if (TextUtils.equals(str, "用户")) {
            builder.fromId(channel.fromId);
            builder.channelName(channel.name);
            builder.submit();
        } else if (TextUtils.equals(str, "关键词")) {
            builder.addParam("from_id", channel.fromId);
            builder.addParam("from_id_name", channel.name);
            builder.submit();
        }
    }
}
