/*
 * Opens the album detail page for a Xima album card. onCardClick launches with a flag of true and
 * reports the click; openAlbum sends a statistics event for page 203 and card 1207, then launches
 * with the card's cType. Both build a MediaReportElement from the card and pageEnumId.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

public class XimaAlbumCardPresenter extends NewsListCardPresenter<XiMaFMAlbumCard> {
    @Override
    public void onCardClick(XiMaFMAlbumCard card) {
        MediaReportElement reportElement = MediaReportFactory2.createReportElement(card, pageEnumId);
        XimaRouterActivity.launchToAlbumDetailPage(context, card.docid, true, card, null, reportElement);
        // The click report is keyed by the page's uniqueId, so it is skipped without refresh data;
        // the launch still happens.
        if (refreshData != null) {
            CardClickReporter.getInstance().reportCardClickEvent(refreshData.uniqueId, card, 42);
        }
    }


    public void openAlbum(Context context, Card card) {
        // A null card does nothing here, and no event is sent.
        if (card == null)
            return;
        MediaReportElement reportElement = MediaReportFactory2.createReportElement(card, pageEnumId);
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(26);
        eventBuilder.page(203);
        eventBuilder.cardId(1207);
        eventBuilder.cType(card.cType);
        eventBuilder.docId(card.docid);
        eventBuilder.pageId(card.pageId);
        eventBuilder.send();
        XimaRouterActivity.launchToAlbumDetailPage(context, card.docid, card.cType, card, null, reportElement);

    }

    @Override
    public void bind(XiMaFMAlbumCard card, ConfigItem configItem) {
        super.bind(card, configItem);
    }
}
