/*
 * Replaces both the refresh tip and the content tip of a failed fetch with the default
 * service-error click string, but only when the action code is 8; any other action leaves the
 * exception unchanged.
 */
package unnamed;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.FetchDataFailException;

public class CardFetchErrorHandler<Response extends PagedItemList<Card>> extends AlbumPageTransformer<Response> {

    @Override
    public void onError(int action, FetchDataFailException exception) {
        if (action == 8) {
            exception.setRefreshTip(ResourceUtil.getString(R.string.default_service_error_click_tip));
            exception.setContentTip(ResourceUtil.getString(R.string.default_service_error_click_tip));
        }
    }
}
