/*
 * Sets the user-facing tips on fetch failures. Empty data shows the default no-content text in
 * both the refresh and content tips. Status 31 shows the paid-content not-logged-in text and turns
 * off retry; every other status leaves the exception unchanged.
 */
package unnamed;

import com.oppo.news.R;
import com.wellatro.thor.domain.exception.FetchDataFailException;
import com.wellatro.thor.domain.exception.NullDataException;

public class ErrorTipHandler<Response extends PagedItemList> extends AlbumPageTransformer {

    @Override
    public void onNullData(NullDataException exception) {
        exception.setRefreshTip(ResourceUtil.getString(R.string.no_content_default));
        exception.setContentTip(ResourceUtil.getString(R.string.no_content_default));
    }

    @Override
    public void onError(int status, FetchDataFailException exception) {
        if (status == 31) {
            exception.setRefreshTip(ResourceUtil.getString(R.string.xima_paid_not_login_tips));
            exception.setContentTip(ResourceUtil.getString(R.string.xima_paid_not_login_tips));
            exception.setCanRetry(false);
        }
    }
}
