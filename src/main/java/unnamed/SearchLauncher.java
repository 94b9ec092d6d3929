/*
 * Starts a search from a keyword. It reports a statistics event built from the keyword, the
 * calling page's id and an optional group, opens SearchChannelActivity with the keyword and the
 * search hint string, and finally reports a "triggleSearch" analytics event. An empty keyword does
 * nothing at all.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;

public class SearchLauncher {


    public static String getSearchHint() {
        return ResourceUtil.getString(R.string.search_hint2);
    }

    public static void launchSearch(Context context, String keyword, Group group) {
        if (TextUtils.isEmpty(keyword))
            return;
        // The page id is read only from HipuBaseAppCompatActivity contexts; any other context
        // reports 0.
        int pageEnumId = 0;
        // The page id is read only for this activity type; any other context reports 0. The cast
        // expects such activities to implement PageEnumProvider.
        if (context instanceof HipuBaseAppCompatActivity) {
            pageEnumId = ((PageEnumProvider) context).getPageEnumId();
        }

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1401);
        builder.setPageEnumId(pageEnumId);
        builder.setFromSource("from_recommendation");
        builder.setKeyword(keyword);
        builder.setSearchType(0);
        // A null group simply leaves the group and from ids off the event.
        if (group != null) {
            builder.setGroupId(group.id);
            builder.setFromId(group.fromId);
        }
        builder.report();
        // context must be an Activity; any other Context throws ClassCastException here, after the
        // statistics event has already been reported.
        SearchChannelActivity.launchSearchActivity((Activity) context, null, "search", keyword, getSearchHint(), "", false, 1, 1);
        ContentValues cv = new ContentValues();
        cv.put("actionSrc", "newsListTop_New");
        cv.put("srcChnId", keyword);
        if (group != null) {
            cv.put("groupId", group.id);
            cv.put("groupFromId", group.fromId);
        }
        AnalyticsReporter.reportEvent(context, "triggleSearch");
    }
}
