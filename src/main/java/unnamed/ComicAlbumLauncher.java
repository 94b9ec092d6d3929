/*
 * Records a statistics event tagged with the category, then opens the album list page for the
 * given album. The event is sent before the launch, so it is recorded even if opening the page
 * throws.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

public class ComicAlbumLauncher {
    public void openAlbumListPage(Context context, String albumId, String category) {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
        eventBuilder.pageId(301);
        eventBuilder.addParam("category", category);
        eventBuilder.send();
        XimaRouterActivity.launchToAlbumListPage(context, albumId, category, MediaReportFactory2.create(null, null));
    }
}
