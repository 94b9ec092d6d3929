/*
 * Sets the refresh tip and content tip on a fetch exception from string resources, for a
 * ChannelCardList page. Null data and error code 44 get the search_error_hint text. Failed
 * fetches, Throwable errors and every other code get empty_related_chn_news. Each handler sets
 * both tips to the same string.
 */
package unnamed;

import com.oppo.news.R;
import com.wellatro.thor.domain.exception.FetchDataFailException;
import com.wellatro.thor.domain.exception.NullDataException;

public class FetchErrorTipHandler extends AlbumPageTransformer<ChannelCardList> {
    @Override
    public void onNullData(NullDataException e) {
        e.setRefreshTip(ResourceUtil.getString(R.string.search_error_hint));
        e.setContentTip(ResourceUtil.getString(R.string.search_error_hint));
    }

    public void onFetchFailed(int page, FetchDataFailException e) {
        e.setRefreshTip(ResourceUtil.getString(R.string.empty_related_chn_news));
        e.setContentTip(ResourceUtil.getString(R.string.empty_related_chn_news));
    }

    @Override
    public void onError(int code, FetchDataFailException e) {
        // Only code 44 is matched. Every other value, including 0 or a negative one, falls through
        // to the generic text.
        if (code == 44) {
            e.setRefreshTip(ResourceUtil.getString(R.string.search_error_hint));
            e.setContentTip(ResourceUtil.getString(R.string.search_error_hint));
        } else {
            e.setRefreshTip(ResourceUtil.getString(R.string.empty_related_chn_news));
            e.setContentTip(ResourceUtil.getString(R.string.empty_related_chn_news));
        }
    }

    public void onError(Throwable error, FetchDataFailException e) {
        e.setRefreshTip(ResourceUtil.getString(R.string.empty_related_chn_news));
        e.setContentTip(ResourceUtil.getString(R.string.empty_related_chn_news));
    }
}
