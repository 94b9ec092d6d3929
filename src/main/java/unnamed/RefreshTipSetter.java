/*
 * Sets the label shown after a refresh from the refresh type and the number of new items. Type 29
 * gets a fixed "refresh complete" text and stops there. For a NewsListRequest the count is its
 * position when that is positive. Otherwise, and for every other response type, RealContentCounter
 * counts the items. The count then picks between an empty-result message and a message that
 * includes the count.
 */
package unnamed;

import android.content.Context;

import com.oppo.news.R;

/**
 * @see R.string#has_new_news
 * @see R.string#stock_pull_to_refresh_complete
 */
public class RefreshTipSetter<Response extends PagedItemList> extends RefreshTipTransformer2<Response> {
    public final int refreshType;

    public RefreshTipSetter(int refreshType) {
        this.refreshType = refreshType;
    }

    @Override
    public void onRefreshed(Response response) {
        if (refreshType == 29) {
            response.label = ResourceUtil.getString(R.string.stock_pull_to_refresh_complete);
            return;
        }

        RealContentCounter counter = new RealContentCounter();
        int count;
        if (response instanceof NewsListRequest) {
            NewsListRequest request = (NewsListRequest) response;
            count = request.position;
            // A non-positive position alongside a non-empty item list is reported as an analytics
            // event before the items are counted directly.
            if (count <= 0 && !request.items.isEmpty()) {
                AnalyticsReporter.reportEvent((Context) null, "apiReturnDataButCountEqualsZero");
            }
            if (count <= 0) {
                count = counter.countRealContent(response.items);
            }
        } else {
            count = counter.countRealContent(response.items);
        }

        // With no new items, type 5 gets its own message, the listed types get a blank label, and
        // every other type gets the generic empty-list text.
        if (count < 1) {
            if (refreshType == 5) {
                response.label = ResourceUtil.getString(R.string.hot_no_new_news);
            } else if (refreshType == 36
                    || refreshType == 4
                    || refreshType == 37
                    || refreshType == 15
                    || refreshType == 16
                    || refreshType == 26
                    || refreshType == 14) {
                response.label = "";
            } else {
                response.label = ResourceUtil.getString(R.string.refresh_empty_list);
            }
        } else {
            // Types 10014, 10015 and 10016 get fixed texts that ignore the count.
            if (refreshType == 10014) {
                response.label = ResourceUtil.getString(R.string.refresh_rebang_list);
            } else if (refreshType == 10015
                    || refreshType == 10016) {
                response.label = ResourceUtil.getString(R.string.refresh_kuaixun_list);
            } else if (refreshType == 32) {
                // Types 32 and the default case format the count into the string. For example, a
                // count of 8 is formatted into has_new_news.
                response.label = ResourceUtil.formatString(R.string.has_new_yidianhao_news, new Object[]{count});
            } else {
                response.label = ResourceUtil.formatString(R.string.has_new_news, new Object[]{count});
            }
        }
    }
}
