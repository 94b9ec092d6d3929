/*
 * Handles a click on an FMPayAudioCard. It opens the album detail page with a media report built
 * from the card and the refresh data, submits a statistics event, and marks the document as
 * visited.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.FMPayAudioCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

public class XimaAlbumClickHandler extends NewsListCardPresenter<FMPayAudioCard>{

    public static XimaAlbumClickHandler create(){
        return new XimaAlbumClickHandler();
    }

    @Override
    public void onCardClick(FMPayAudioCard card) {
        if (card == null) {
            // A null card launches nothing, reports nothing and marks nothing.
            return;
        }
        MediaReportElement reportObject = MediaReportFactory2.create(card, this.refreshData);
        XimaRouterActivity.launchToAlbumDetailPage(context, card.id, "album", null, reportObject);

        // The channel ids become empty strings when either refreshData or its channel is null.
        String channelId = this.refreshData != null && this.refreshData.channel != null ? this.refreshData.channel.id : "";
        String channelFromId = this.refreshData != null && this.refreshData.channel != null ? this.refreshData.channel.fromId : "";
        // Group ids fall back to AppConfig only when refreshData itself is null. A non-null
        // refreshData whose groupId is null passes null into the event.
        String groupId = this.refreshData != null ? this.refreshData.groupId : AppConfig.getInstance().groupId;
        String groupFromId = this.refreshData != null ? this.refreshData.groupFromId : AppConfig.getInstance().groupFromId;
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(26);
        builder.setCardType(95);
        builder.setChannelId(channelId);
        builder.setChannelFromId(channelFromId);
        builder.setDocId(card.id);
        builder.setGroupId(groupId);
        builder.setGroupFromId(groupFromId);
        builder.setImpId(card.impId);
        builder.setPage(17);
        builder.submit();
        // Reached for every non-null card, after the event has been submitted.
        UserDataStore.getInstance().markDocVisited(card.id, null);
    }

}
