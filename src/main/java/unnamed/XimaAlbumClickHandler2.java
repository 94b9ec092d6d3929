/*
 * Handles a tap on an audio album item inside a boutique card: it sends a statistics event for the
 * item and opens the album detail page. setBoutiqueCard is optional; without it the event's page
 * id is empty.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.data.XiMaFMHotBoutiqueAudiosCard;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

public class XimaAlbumClickHandler2 extends CardItemHelper<XiMaFMHotBoutiqueAudiosCard> {
    public XiMaFMHotBoutiqueAudiosCard boutiqueCard;

    public void setBoutiqueCard(XiMaFMHotBoutiqueAudiosCard card) {
        this.boutiqueCard = card;
    }

    public void openAlbumDetail(Context context, final XiMaFMAlbumCard item) {
        if (null == item) {
            return;
        }

        // The report element is built from the item and this helper's refreshData and passed on to
        // the detail page.
        MediaReportElement reportProductElement = MediaReportFactory2.create(item,
                this.refreshData);

        StatisticsEvent.EventBuilder mediaBuilder = new StatisticsEvent.EventBuilder(26);
        mediaBuilder.page(203);
        mediaBuilder.card(1205);
        mediaBuilder.cType(item.cType);
        mediaBuilder.docId(item.docid);
        mediaBuilder.pageId(boutiqueCard == null ? "" : boutiqueCard.pageId);
        mediaBuilder.send();


        XimaRouterActivity.launchToAlbumDetailPage(context, item.docid, item.cType, item, null, reportProductElement);
    }
}
