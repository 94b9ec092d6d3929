package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

/**
 * The "bottom_tab" card action: opens a bottom tab of the home screen (switching in place when the
 * home screen is the page, else starting it at that tab). A tab type the app does not have opens
 * the tab's channel (fromId) as a normal channel instead.
 */
public class PageParamsHolder implements ActionListener2<PageParamsHolder.TabParams> {

    public Context context;

    /** The tab to open: its type (BottomTabType's value) and the channel it shows. */
    public static class TabParams implements ActionData {
        public String type;
        public String fromId;
    }

    @Override
    public void init(RefreshData refreshData, Context context) {
        this.context = context;
    }

    @Override
    public void setProvider(ActionEvent2<TabParams> event) {
        if (event == null || event.getData() == null || !(context instanceof Activity)) {
            return;
        }
        TabParams params = event.getData();
        BottomTabType type = BottomTabType.fromString(params.type);
        if (type != BottomTabType.NONE && BottomTabManager.getInstance().getTab(type) != null) {
            if (context instanceof NavibarHomeActivity) {
                ((NavibarHomeActivity) context).switchToBottomTabWith(type);
            } else {
                NavibarHomeActivity.launchToTab((Activity) context, type);
            }
            return;
        }
        Channel channel = ChannelManager.getInstance().getChannelByFromId(params.fromId);
        if (channel == null) {
            channel = new Channel();
            channel.fromId = params.fromId;
        }
        ChannelLauncher.openNormalChannel((Activity) context, channel, "");
    }
}
