package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * The "tv_jump_channel" card action: jump type 0 opens the home screen's TV bottom tab (in place
 * when the home screen is the page), otherwise, or when the app has no TV tab, the TV channel
 * (fromId) opens as a channel page. Works like the "bottom_tab" action (PageParamsHolder).
 */
public class TvJumpData implements ActionListener2<TvJumpData.TvJumpInfo> {

    public Context context;

    /** Where to jump: jumpType 0 = the TV tab, else the channel fromId. */
    public static class TvJumpInfo implements ActionData {
        public int jumpType;
        public String fromId;
    }

    @Override
    public void init(RefreshData refreshData, Context context) {
        this.context = context;
    }

    @Override
    public void setProvider(ActionEvent2<TvJumpInfo> event) {
        if (event == null || event.getData() == null || !(context instanceof Activity)) {
            return;
        }
        TvJumpInfo info = event.getData();
        BottomTabType tv = BottomTabType.fromString("tv");
        if (info.jumpType == 0 && BottomTabManager.getInstance().getTab(tv) != null) {
            if (context instanceof NavibarHomeActivity) {
                ((NavibarHomeActivity) context).switchToBottomTabWith(tv);
            } else {
                NavibarHomeActivity.launchToTab((Activity) context, tv);
            }
            return;
        }
        Channel channel = ChannelManager.getInstance().getChannelByFromId(info.fromId);
        if (channel == null) {
            channel = new Channel();
            channel.fromId = info.fromId;
        }
        ChannelLauncher.openNormalChannel((Activity) context, channel, "");
    }
}
