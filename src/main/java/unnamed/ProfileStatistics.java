/*
 * Builds and sends click statistics for the profile page, with fixed page, event and from ids.
 */
package unnamed;

import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;

public class ProfileStatistics {


    public static void reportTypeClick(String groupId, String actionType, String channelId) {
        // Uses event 2502, passes the target and action through builder setters, and sends only
        // the group as a param.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
        builder.setPageId(202);
        builder.setEventId(851);
        builder.putParam("type_id", groupId);
        builder.setFromId(Group.FROMID_MY);
        builder.setTargetId(channelId);
        builder.setActionType(actionType);
        builder.report();
    }

    public static void reportProfileLineClick(NaviProfileLineData lineData) {
        if (lineData == null) {
            return;
        }
        // A line with a non-empty collection list reports event id 851. Any other line reports
        // 850, with the same params.
        if (lineData != null && lineData.getCollections() != null && !lineData.getCollections().isEmpty()) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2501);
            builder.setPageId(202);
            builder.setEventId(851);
            builder.putParam("type_id", lineData.getGroupId());
            builder.putParam("action_type", lineData.getActionType());
            builder.putParam("target_id", lineData.getChannelId());
            builder.setFromId(Group.FROMID_MY);
            builder.report();
        } else {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2501);
            builder.setPageId(202);
            builder.setEventId(850);
            builder.putParam("type_id", lineData.getGroupId());
            builder.putParam("action_type", lineData.getActionType());
            builder.putParam("target_id", lineData.getChannelId());
            builder.setFromId(Group.FROMID_MY);
            builder.report();
        }
    }
}
