/*
 * Resolves a channel action into one of four outcomes: opening the home screen at that channel,
 * only subscribing to it, switching reading inside the home screen, or opening the channel page.
 * init must run first, because setProvider reads the stored context and refresh data. When a
 * screen is launched, that context is cast to Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class ActionPresenter implements ActionListener2<ActionPresenter.ChannelRequest> {

    public RefreshData refreshData;
    public Context context;

    @Override
    public void init(RefreshData refreshData, Context context) {
        this.refreshData = refreshData;
        this.context = context;
    }

    @Override
    public void setProvider(ActionEvent2<ActionPresenter.ChannelRequest> actionEvent2) {
        if (actionEvent2 == null) {
            return;
        }
        ChannelRequest channelRequest = actionEvent2.getData();
        String channelId = channelRequest.fromId;
        Group group = null;
        // The group is looked up by the explicit group id first. If that id is empty or not in the
        // user cache, the code falls back to the group the channel cache maps the channel to.
        if (!TextUtils.isEmpty(channelRequest.groupId)) {
            group = UserDataStore.getInstance().getUserDataCache().getGroupById(channelRequest.groupId);
        }

        if (group == null) {
            group = ChannelCacheUtil.getGroupByChannelId(channelId);
        }
        //不在首页时跳转到首页的指定频道
        if (channelRequest.openInHome) {
            Context c = context;
            // Inside the home activity this branch falls through to the checks below. The last
            // flag passed is true only when the refresh data carries push metadata.
            if (!(c instanceof NavibarHomeActivity)) {
                NavibarHomeActivity.launchToGroup((Activity) c, "", channelId, false, true, refreshData != null && refreshData.pushMeta != null);
                return;
            }
        }
        //只订阅频道
        if (channelRequest.subscribeOnly) {
            // The group's id is passed together with the channel id, and an empty id is passed
            // when no group was found.
            ChannelLauncher.followChannel(group != null ? group.fromId : "", channelId);
            return;
        }
        // Only a group whose id equals the configured self id, while inside the home activity, is
        // handled in place. The click reason is recorded if present, the read tracker's source is
        // set to this group and channel, and tracking for the self id is paused.
        if (group != null && TextUtils.equals(group.fromId, AppConfig.getInstance().selfId) && context instanceof NavibarHomeActivity) {
            if (!TextUtils.isEmpty(channelRequest.reasonRead)) {
                ReadRecorder2.getInstance().recordRead(channelRequest.fromId, channelRequest.reasonRead);
            }
            ReadTracker.getInstance().setSource(group.fromId, channelId);
            ReadTracker.getInstance().pause(AppConfig.getInstance().selfId);
        } else {
            // In every other case a minimal Channel built from the request's id and name is opened
            // as a normal channel page.
            Channel channel = new Channel();
            channel.fromId = channelId;
            channel.name = channelRequest.name;

            if (TextUtils.equals("", channel.fromId)) {
                channel.name = "";
                channel.type = "video_waterfall";
                channel.setCanSubscribe();
            }
            ChannelLauncher.openNormalChannel((Activity) context, channel, "");
        }
    }

    public static class ChannelRequest implements ActionData {
        /** 频道id */
        public String fromId;
        /** 频道名 */
        public String name;
        /** 频道组id */
        public String groupId;
        /** 频道点击理由 */
        public String reasonRead;
        /** 只执行订阅频道 */
        public boolean subscribeOnly;
        /** 直接打开到首页频道 */
        public boolean openInHome;
        /** The doc the channel is recommended for (doc_id). */
        public String recommendId;
    }
}
