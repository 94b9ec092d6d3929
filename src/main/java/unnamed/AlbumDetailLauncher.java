package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

/**
 * Opens the album detail page of a rank list row (RankListAdapter / XiMaFMRankListCardViewHolder),
 * reporting it under the list's media report element.
 */
public class AlbumDetailLauncher {
    public final MediaReportElement reportElement;

    public AlbumDetailLauncher(MediaReportElement reportElement) {
        this.reportElement = reportElement;
    }

    public void launch(Context context, String docId) {
        XimaRouterActivity.launchToAlbumDetailPage(context, docId, "album", null, reportElement);
    }
}
