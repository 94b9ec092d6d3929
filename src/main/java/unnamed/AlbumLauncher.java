package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

/**
 * Opens an audio album from a row of a category's album list (XiMaFMAlbumListCardViewHolder): the
 * click is logged with the list's filter as source, then the album detail page opens.
 */
public class AlbumLauncher {

    public void launch(Context context, String docId, String ctype, String source, MediaReportElement reportElement) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(26);
        builder.page(301);
        builder.contentType(ctype);
        builder.docId(docId);
        builder.addParam("source", source);
        builder.submit();
        XimaRouterActivity.launchToAlbumDetailPage(context, docId, ctype, null, reportElement);
    }
}
