/*
 * Handles a route action by reading type, id and index from the event data and opening one of two
 * screens with the context stored by init. The type is compared case-insensitively with two
 * literals: the first opens the leaderboard page through XimaRouterActivity with a report element
 * built from refreshData, the second opens a board through ComicNavigator, and any other type does
 * nothing. init must run before setProvider, because routing reads both fields that init stores.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

public class ExternalRouteHandler implements ActionListener2<ExternalRouteHandler.RouteParams> {
    public Context context;
    public RefreshData refreshData;

    @Override
    public void setProvider(ActionEvent2<RouteParams> event) {
        if (event == null) {
            return;
        }
        RouteParams routeParams = event.getData();
        String type = routeParams.type;

        String id = routeParams.id;
        int index = routeParams.index;

        if ("ximafm".equalsIgnoreCase(type)) {
            MediaReportElement element = MediaReportFactory2.create(null, refreshData);
            XimaRouterActivity.launchToLeaderboardPage(context, id, index, element);

        } else if ("comic".equalsIgnoreCase(type)) {
            ComicNavigator.openBoardByType(context, id, index);
        }

    }

    @Override
    public void init(RefreshData refreshData, Context context) {
        this.context = context;
        this.refreshData = refreshData;
    }

    public static class RouteParams implements ActionData {
        public String type;
        public String id;
        public int index;
    }
}
